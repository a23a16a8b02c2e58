/*
 * Polls the open windows on a Swing timer every 100 ms, and each tick runs on the event thread. A
 * showing dialog that holds a file chooser gets fileToChoose selected and approved. Any other
 * showing dialog, except a progress dialog, is recorded in seen and then disposed. The timer
 * starts in the constructor and runs until close.
 */
package alviRix.io.vcp.task;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.Timer;

import alviRix.ui.dialog.ProgressDialog;

/**
 * Closes the modal dialogs the box jobs show (keeping their class and texts in seen), except the progress
 * dialog; in a file chooser, chooses fileToChoose.
 */
final class DialogCloser implements AutoCloseable {

	final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile because the test thread sets it while the timer reads it on the event thread.
	 */
	volatile File fileToChoose;
	private final Timer timer = new Timer(100, e -> closeDialogs());

	DialogCloser() {
		timer.start();
	}

	private void closeDialogs() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && !(window instanceof ProgressDialog)) {
				JFileChooser chooser = find(window, JFileChooser.class);
				if (chooser != null) {
					chooser.setSelectedFile(fileToChoose);
					chooser.approveSelection();
				} else {
					// For a dialog holding the labels Error and Port busy, the entry reads
					// "JDialog: Error Port busy".
					seen.add(window.getClass().getSimpleName() + ":" + texts(window));
					window.setVisible(false);
					window.dispose();
				}
			}
		}
	}

	String seenText() {
		// String.join iterates the list, so it holds the list's lock against a tick adding an
		// entry at the same time.
		synchronized (seen) {
			return String.join("\n", seen);
		}
	}

	private static String texts(Container container) {
		StringBuilder texts = new StringBuilder();
		for (Component component : container.getComponents()) {
			if (component instanceof JLabel && ((JLabel) component).getText() != null) {
				texts.append(' ').append(((JLabel) component).getText());
			} else if (component instanceof Container) {
				texts.append(texts((Container) component));
			}
		}
		return texts.toString();
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	public void close() {
		timer.stop();
	}
}
