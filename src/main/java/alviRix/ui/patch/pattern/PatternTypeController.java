/*
 * Pattern patch-type controller that hands its work to the groovebox controller held by its
 * panel's groovebox panel. Both view refreshes call that controller's updateView, and the MIDI
 * instrument it reports is that controller's groovebox.
 */
package alviRix.ui.patch.pattern;

import java.awt.Component;

import alviRix.io.midi.MidiAdapter;
import alviRix.model.instruments.MidiInstrument;
import alviRix.ui.patch.common.BaseTypeController;

public class PatternTypeController extends BaseTypeController {

	private PatternTypePanel panel = (PatternTypePanel) getPanel();

	public PatternTypeController(Component c) {
		super(c);
		// Runs after the panel field initializer, which runs once super(c) returns, so panel is
		// set here. Registers this controller so the groovebox controller can reach it.
		getGrooveboxControler().setPatternTypeControler(this);
	}

	@Override
	public void updateModel() {
	}

	@Override
	public void resetInstrumentView() {
		getGrooveboxControler().updateView();
	}

	@Override
	public void updateInstrumentView() {
	    getGrooveboxControler().updateView();
	}

	@Override
	public MidiInstrument getMidiInstrument() {
		return getGrooveboxControler().getGrooveBox();
	}
	
	private GrooveboxController getGrooveboxControler(){
	    return panel.getGrooveBoxPanel().getControler();
	}

	@Override
    public MidiAdapter getMidiAdapter() { 
        if(midiAdapter == null) {
            midiAdapter = new MidiAdapter() {
            };
        }
        return midiAdapter;
    }

}
