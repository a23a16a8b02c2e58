/*
 * Builds the PLAYBACK patch panel by stacking the inherited visual-effects, MIDI and beams
 * sub-panels top to bottom with a GroupLayout, then attaching its own controller.
 */
package alviRix.ui.patch.playback;

import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.patch.common.BaseTypePanel;

/**
 * Panneau d'un patch PLAYBACK : effets visuels, MIDI et faisceaux (pas de clavier)
 */
public class PlaybackTypePanel extends BaseTypePanel {

	// Ctor

	public PlaybackTypePanel() {
		super(570, 479, Constantes.PATCH_TYPE.PLAYBACK);
		init();

		controler = new PlaybackTypeController(this);
	}

	// Initialization

	private void init() {

		// Resizing features

		GroupLayout gl_playbackDescriptionPanel = new GroupLayout(this);
		// A single parallel group aligned on the leading edge puts all three sub-panels in one
		// left-aligned column.
		gl_playbackDescriptionPanel
				.setHorizontalGroup(gl_playbackDescriptionPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(visualEffectsConfigPanel)
						.addComponent(midiConfigPanel)
						.addComponent(laserBeamsConfigPanel));
		// A sequential vertical group keeps the order on screen: visual effects on top, then MIDI,
		// then beams.
		gl_playbackDescriptionPanel.setVerticalGroup(gl_playbackDescriptionPanel.createSequentialGroup()
				.addComponent(visualEffectsConfigPanel)
				.addComponent(midiConfigPanel)
				.addComponent(laserBeamsConfigPanel));
		this.setLayout(gl_playbackDescriptionPanel);
	}
}
