/*
 * Fixed-size, application-modal dialog that follows a BaseWorker through a ProgressController. The
 * constructor builds the inner panel first, then creates the controller and hands it the worker.
 * Activating the window calls runProgress, while closing it or pressing Cancel calls
 * cancelProgress. Getters expose the panel and progress bar so the controller can update them.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;

import alviRix.io.vcp.task.BaseWorker;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcProgressBar;

public class ProgressDialog extends LhrcDialog {
	private ProgressPanel progressPanel;
	private ProgressController controller;

	/**
	 * Reads the controller field only when an event fires, so the constructor must have set it by
	 * then; windowActivated fires on every activation, not just the first showing.
	 */
	private WindowAdapter windowAdapter = new WindowAdapter() {
	@Override
	public void windowActivated(WindowEvent e) {
		controller.runProgress();
	}
	
	@Override
	public void windowClosing(WindowEvent evt) {
		controller.cancelProgress();
	}
	};
	/**
	 * init runs first so the panel and progress bar exist when ProgressController is created with
	 * this dialog.
	 */
	public ProgressDialog(BaseWorker worker) {
		super(MainFrame.instance);
		init();
		controller = new ProgressController(this);
		controller.initWorker(worker);
	}

	private void init() {
		setResizable(false);
		this.setLhrcDimension(300, 125);
		// While the dialog is visible, input to all other windows of the application is blocked.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		progressPanel= new ProgressPanel();
		this.getContentPane().add(progressPanel,BorderLayout.CENTER);
		setLocationRelativeTo(null);
		addWindowListener(windowAdapter);
		pack();
	}
	
	public ProgressPanel getProgressPanel(){
		return this.progressPanel;
	}

	public LhrcProgressBar getProgressBar() {
		return progressPanel.getProgressBar();
	}
	
	public ProgressController getController()
	{
		return controller;
	}
	
	/**
	 * The subclass which contains the progressBar and the InfoMessage
	 */
	public class ProgressPanel extends LhrcPanel{
		
		private LhrcProgressBar progressBar;
		private LhrcLabel messageLabel;
		private LhrcButton cancelButton;
		
		public ProgressPanel() {
			super(300,125);
			init();
		}
		
		private void init(){

			messageLabel = new LhrcLabel("");
			
			// Sets the enclosing dialog's title through ProgressDialog.this.
			ProgressDialog.this.setTitle(localeManager.getString("dialogs.progress.titles.in_progress"));
			
			progressBar = new LhrcProgressBar(273, 21);
			progressBar.setStringPainted(true);
			// A range of 0 to 100 makes the value a percentage, drawn as text on the bar.
			progressBar.setMinimum(0);
			progressBar.setMaximum(100);
			progressBar.setValue(0);
			
			cancelButton = new LhrcButton(70,23,localeManager.getString("dialogs.common.buttons.cancel"));
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					controller.cancelProgress();
				}
			});	
		
			// One column indented 10 pixels: the message is left-aligned, the bar and Cancel
			// button are centred beneath it, and each row is separated by a 10-pixel gap.
			GroupLayout gl_contentPanel = new GroupLayout(this);
			gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(messageLabel)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
							.addComponent(progressBar)
							.addComponent(cancelButton)
							)
						)
			);
			gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(Alignment.CENTER)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGap(10)
						.addComponent(messageLabel)
						.addGap(10)
						.addComponent(progressBar)
						.addGap(10)
						.addComponent(cancelButton)
						.addGap(9)
					)
			);
			this.setLayout(gl_contentPanel);
		}

		public LhrcProgressBar getProgressBar(){
			return progressBar;
		}
		public void setInfoMessage(String message){
			this.messageLabel.setText(message);
		}
	}


	
}
