package alviRix.model;

import javax.sound.midi.Track;
import javax.swing.DefaultListModel;

/**
 * The tracks of the MIDI file opened in the MIDI file import dialog.
 */
@SuppressWarnings("serial")
public class TrackModel extends DefaultListModel<Track> {
}
