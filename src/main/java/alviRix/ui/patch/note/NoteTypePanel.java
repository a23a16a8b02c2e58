/*
 * Builds the note patch panel: the base class is set up with a fixed size and the NOTE patch type,
 * then a titled keyboard panel is stacked under the three inherited config panels. A
 * NoteTypeController is attached last, and every action event sent to this panel asks it to update
 * the model.
 */
package alviRix.ui.patch.note;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.patch.common.BaseTypePanel;

public class NoteTypePanel extends BaseTypePanel implements ActionListener {

	// Components
	private MasterKeyboardPanel masterKeyboardPanel;

	// Ctor

	public NoteTypePanel() {
		super(570, 479, Constantes.PATCH_TYPE.NOTE);
		// init reads inherited panels and localeManager, so it must run after the super call.
		init();

		// Created after init so the controller sees the finished components.
		controler = new NoteTypeController(this);

		return;
	}

	// Initialization

	private void init() {

		masterKeyboardPanel = new MasterKeyboardPanel();
		masterKeyboardPanel.setBorder(
				new LhrcTitleBorder(localeManager.getString("mainframe.tabs.patch.panels.notes_selection.name")));

		// Resizing features

		GroupLayout gl_noteDescriptionPanel = new GroupLayout(this);
		gl_noteDescriptionPanel
				.setHorizontalGroup(gl_noteDescriptionPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(visualEffectsConfigPanel)
						.addComponent(midiConfigPanel)
						.addComponent(laserBeamsConfigPanel)
						.addComponent(masterKeyboardPanel));
		// Stacks the panels top to bottom in this order, while the horizontal group left-aligns
		// them.
		gl_noteDescriptionPanel.setVerticalGroup(gl_noteDescriptionPanel.createSequentialGroup()
				.addComponent(visualEffectsConfigPanel)
				.addComponent(midiConfigPanel)
				.addComponent(laserBeamsConfigPanel)
				.addComponent(masterKeyboardPanel));
		this.setLayout(gl_noteDescriptionPanel);
	}

	// Getters & Setters

	public MasterKeyboardPanel getMasterKeyboardPanel() {
		return masterKeyboardPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Relies on the controller set in the constructor.
		getControler().updateModel();
	}

}
