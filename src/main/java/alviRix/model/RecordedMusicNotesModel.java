package alviRix.model;

import java.util.ArrayList;
import javax.swing.DefaultListModel;

// SKELETON (issue 8): a placeholder so that the tree compiles; the issue replaces it.
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecordedMusicNotesModel extends DefaultListModel {

    @Override
    public ArrayList<MusicNote> getElementAt(int index) { return (ArrayList<MusicNote>) super.getElementAt(index); }
    public void addNotesOn(ArrayList<MusicNote> notes) { }
    public void addNoteOff(MusicNote note) { }
}
