/*
 * Abstract base panel for one patch type. The constructor stores the patch type and builds the
 * laser-beam, visual-effects and MIDI sub-panels, each with a titled border whose text comes from
 * the locale strings. Getters expose the sub-panels to BaseTypeController, which wires itself to
 * their controllers.
 */
package alviRix.ui.patch.common;

import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.laser.LaserBeamsConfigPanel;

public abstract class BaseTypePanel extends LhrcPanel
{	
	protected int patchType;
	
	protected BaseTypeController controler;
	protected LaserBeamsConfigPanel laserBeamsConfigPanel;
	protected VisualEffectsConfigPanel visualEffectsConfigPanel;
	protected MidiConfigPanel midiConfigPanel;

	public BaseTypePanel(int width, int height, int patchType)
	{
		super(width,height);
		// patchType must be stored before init runs, because the laser-beam panel is created with
		// it.
		this.patchType = patchType;
		
		init();
	}
	
	private void init()
	{
		// laser beams cfgpanel
		this.laserBeamsConfigPanel = new LaserBeamsConfigPanel(this.patchType);
		// Border titles are looked up by key in the inherited localeManager, so changing the
		// displayed text means editing the locale entries rather than this code.
		this.laserBeamsConfigPanel.setBorder
		(
			new LhrcTitleBorder(this.localeManager.getString("mainframe.tabs.patch.panels.laser_beams_configuration.name"))
		);
		
		// visual effects configuration
		this.visualEffectsConfigPanel = new VisualEffectsConfigPanel();
		this.visualEffectsConfigPanel.setBorder
		(
			new LhrcTitleBorder(this.localeManager.getString("mainframe.tabs.patch.panels.visual_effects.name"))
		);	
		
		// midi settings config panel
		this.midiConfigPanel = new MidiConfigPanel();
		this.midiConfigPanel.setBorder
		(
			new LhrcTitleBorder(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.name"))
		);
	}
	
	/**
	 * @return BaseTypeController
	 */
	public BaseTypeController getControler()
	{
		return this.controler;
	}	
	
	/**
	 * @return LaserBeamsConfigPanel
	 */
	public LaserBeamsConfigPanel getLaserBeamsConfigPanel()
	{
		return laserBeamsConfigPanel;
	}

	/**
	 * @return VisualEffectsConfigPanel
	 */
	public VisualEffectsConfigPanel getVisualEffectsConfigPanel()
	{
		return visualEffectsConfigPanel;
	}
	
	/**
	 * @return MidiConfigPanel
	 */
	public MidiConfigPanel getMidiConfigPanel()
	{
		return midiConfigPanel;
	}
}
