package alviRix.model;

import javax.sound.midi.Track;
import javax.swing.DefaultListModel;

// SKELETON (issue 8): a placeholder so that the tree compiles; the issue replaces it.
public class TrackModel extends DefaultListModel<Track> {
}
