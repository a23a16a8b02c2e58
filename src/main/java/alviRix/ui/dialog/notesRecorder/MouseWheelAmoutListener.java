package alviRix.ui.dialog.notesRecorder;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import alviRix.ui.components.LhrcAutoScrollPane;

// SKELETON (issue 8): a placeholder so that the tree compiles; the issue replaces it.
public class MouseWheelAmoutListener implements MouseWheelListener {

    public MouseWheelAmoutListener(LhrcAutoScrollPane scrollPane) { }
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) { }
}
