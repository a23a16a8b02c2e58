/*
 * Abstract base for the controller of one patch-type panel. The constructor takes the panel from
 * the parent class as a BaseTypePanel, hands itself to the MIDI, visual-effects and laser-beam
 * sub-controllers found on that panel, and registers the subclass's MIDI adapter with the shared
 * MIDI plug-in. updateView refreshes the three sub-views, while model updates, instrument views
 * and the adapter come from subclasses.
 */
package alviRix.ui.patch.common;

import java.awt.Component;

import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.instruments.MidiInstrument;
import alviRix.ui.BaseController;
import alviRix.ui.laser.LaserBeamsConfigController;
import alviRix.ui.patch.PatchDetailController;

public abstract class BaseTypeController extends BaseController
{
	protected PatchDetailController patchDetailControler;
	protected MidiAdapter midiAdapter;
		
	private BaseTypePanel panel;
	
	public BaseTypeController(Component c)
	{
		super(c);		
		// The cast throws ClassCastException unless getPanel returns a BaseTypePanel; its
		// sub-panels already exist, because BaseTypePanel builds them in its own constructor.
		this.panel = (BaseTypePanel)getPanel();
				
		this.panel.getMidiConfigPanel().getControler().setBaseTypeControler(this);
		this.panel.getVisualEffectsConfigPanel().getControler().setBaseTypeControler(this);
		getLaserBeamsConfigControler().setBaseTypeControler(this);
				
		// getMidiAdapter is abstract and runs here during construction, before the subclass's
		// field initializers and constructor body, so an override must not rely on them.
		MidiPlugIn.instance.setIMidiListener(getMidiAdapter());
	}
	
	public void setPatchDetailControler(PatchDetailController controler)
	{
		this.patchDetailControler = controler;
	}
	
	/**
	 * @return PatchDetailController
	 */
	public PatchDetailController getPatchDetailControler()
	{
		return this.patchDetailControler;
	}
	
	/**
	 * @return LaserBeamsConfigController
	 */
	public LaserBeamsConfigController getLaserBeamsConfigControler()
	{
		return this.panel.getLaserBeamsConfigPanel().getControler();
	}	
	
	public void updateView()
	{
		VisualEffectsConfigController visualEffectsCfgControler = this.panel.getVisualEffectsConfigPanel().getControler();
		// Each sub-controller prepares its components before its view is refreshed; the laser
		// controller is only asked to refresh.
		visualEffectsCfgControler.prepareComponents();
		visualEffectsCfgControler.updateView();
		
		MidiConfigController midiCfgControler = this.panel.getMidiConfigPanel().getControler();
		midiCfgControler.prepareComponents();
		midiCfgControler.updateView();
		
		getLaserBeamsConfigControler().updateView();
	}
	
	public abstract void updateModel();
	public abstract void resetInstrumentView();
	public abstract void updateInstrumentView();
	public abstract MidiAdapter getMidiAdapter();
	public abstract MidiInstrument getMidiInstrument();
}
