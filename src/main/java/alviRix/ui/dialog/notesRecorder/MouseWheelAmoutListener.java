package alviRix.ui.dialog.notesRecorder;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;

import alviRix.ui.components.LhrcAutoScrollPane;

/**
 * Scrolls the recorded notes by a fixed step per mouse wheel notch, about one recorded chord.
 * It attaches itself to the scroll pane it is given.
 */
public class MouseWheelAmoutListener implements MouseWheelListener {

	private static final int SCROLL_STEP = 20;

	private LhrcAutoScrollPane scrollPane;

	public MouseWheelAmoutListener(LhrcAutoScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		scrollPane.setWheelScrollingEnabled(false);
		scrollPane.addMouseWheelListener(this);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		scrollBar.setValue(scrollBar.getValue() + e.getWheelRotation() * SCROLL_STEP);
	}
}
