/*
 * Shows modal warning, information, error and question dialogs parented on the main frame, with
 * localized titles. The question methods return the JOptionPane choice, which callers compare
 * against the YES, NO, CANCEL and CLOSED constants.
 */
package alviRix.ui.dialog;

import javax.swing.JOptionPane;

import alviRix.LocaleManager;
import alviRix.ui.MainFrame;

public class MessageDialog {

	public static final int YES = JOptionPane.YES_OPTION;
	public static final int NO = JOptionPane.NO_OPTION;
	public static final int CANCEL = JOptionPane.CANCEL_OPTION;
	public static final int CLOSED = JOptionPane.CLOSED_OPTION;

	/**
	 * Titles are looked up once, when the class is first loaded, so a later locale change does not
	 * alter them.
	 */
	private static String warning = LocaleManager.instance.getString("dialogs.common.titles.warning");
	private static String information = LocaleManager.instance.getString("dialogs.common.titles.information");
	private static String error = LocaleManager.instance.getString("dialogs.common.titles.error");
	private static String question = LocaleManager.instance.getString("dialogs.common.titles.question");

	public static void showWarning(String message) {
		JOptionPane.showMessageDialog(MainFrame.instance, message, warning, JOptionPane.WARNING_MESSAGE);
	}

	public static void showInformation(String message) {
		JOptionPane.showMessageDialog(MainFrame.instance, message, information, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showError(String message) {
		JOptionPane.showMessageDialog(MainFrame.instance, message, error, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns YES or NO, or CLOSED when the user dismisses the dialog without choosing.
	 */
	public static int showYesNoQuestion(String message) {
		return JOptionPane.showConfirmDialog(MainFrame.instance, message, question, JOptionPane.YES_NO_OPTION);
	}

	/**
	 * Works like the yes/no question, but CANCEL is a third possible answer.
	 */
	public static int showYesNoCancelQuestion(String message) {
		return JOptionPane.showConfirmDialog(MainFrame.instance, message, question, JOptionPane.YES_NO_CANCEL_OPTION);
	}

}
