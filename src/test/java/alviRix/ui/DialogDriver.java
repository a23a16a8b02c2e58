package alviRix.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import alviRix.ui.dialog.CloneObjectDialog;
import alviRix.ui.dialog.ProgressDialog;

/**
 * Test helper: answers the modal dialogs the tested code opens, from the event thread, as a user would.
 * A file chooser gets the file given; a copy dialog copies to the first free item; an option pane gets "yes".
 */
public class DialogDriver implements ActionListener {

	/**
	 * A Swing Timer fires on the event thread, which keeps pumping events while a modal dialog
	 * shows, so every 50 ms tick can answer it.
	 */
	private final Timer timer = new Timer(50, this);
	public File file;
	/**
	 * The chooser whose approval is queued, so a later tick does not select and approve it a
	 * second time.
	 */
	private JFileChooser approving;
	public final List<String> messages = new ArrayList<>();

	public DialogDriver() {
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		for (Window window : Window.getWindows()) {
			if (!(window instanceof JDialog) || !window.isShowing())
				continue;
			if (window instanceof ProgressDialog) {
				// A window manager activates a newly shown dialog, which starts its job; Xvfb alone may not, when the
				// dialog shows as another one closes. Starting a job that runs already does nothing.
				((ProgressDialog) window).getController().runProgress();
				continue;
			}
			if (window instanceof CloneObjectDialog) {
				((CloneObjectDialog) window).getControler().cloneObject();
				continue;
			}
			JFileChooser chooser = find(window, JFileChooser.class);
			JOptionPane pane = find(window, JOptionPane.class);
			if (chooser != null) {
				if (chooser == approving)
					continue; // it asks a question, answered at a next tick
				chooser.setSelectedFile(file);
				approving = chooser;
				// Approval waits for a later event so that this tick ends; a question the chooser
				// then opens is answered by the next ticks while approveSelection waits on it.
				SwingUtilities.invokeLater(() -> {
					chooser.approveSelection();
					approving = null;
				});
			} else if (pane != null) {
				// Every message is kept in order, so a test can check what the user would have
				// read.
				messages.add(String.valueOf(pane.getMessage()));
				// Setting the value closes a pane's dialog as a Yes click would.
				pane.setValue(JOptionPane.YES_OPTION);
			}
		}
	}

	/**
	 * Searches depth first and returns the first match, or null when there is none.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Every component of that type in the container, at any depth. */
	public static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/** Runs on the event thread and rethrows what failed there. */
	public static void onEdt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Errors are rethrown as they are, assertion failures among them, so a failed check on
			// the event thread fails the calling test.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}
}
