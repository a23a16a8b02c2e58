package alviRix.ui.components.renderer;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.MouseInputAdapter;
import alviRix.ui.dialog.notesRecorder.NotesRecorderController;

// SKELETON (issue 8): a placeholder so that the tree compiles; the issue replaces it.
@SuppressWarnings("rawtypes")
public class RecordedMusicNotesCellRenderer extends JLabel implements ListCellRenderer {

    private MouseInputAdapter handler = new MouseInputAdapter() { };
    public void setNotesRecorderControler(NotesRecorderController controler) { }
    public MouseInputAdapter getHandler(JList list) { return handler; }
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) { return this; }
}
