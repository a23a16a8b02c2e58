/*
 * Playback patch-type controller whose model and view hooks do nothing and which reports no MIDI
 * instrument, so it supplies only a MIDI adapter.
 */
package alviRix.ui.patch.playback;

import java.awt.Component;

import alviRix.io.midi.MidiAdapter;
import alviRix.model.instruments.MidiInstrument;
import alviRix.ui.patch.common.BaseTypeController;

public class PlaybackTypeController extends BaseTypeController {

    private PlaybackTypePanel panel = (PlaybackTypePanel) getPanel();

    public PlaybackTypeController(Component c) {
        super(c);
    }

    @Override
    public void updateModel() {
    }

    @Override
    public void resetInstrumentView() {
    }

    @Override
    public void updateInstrumentView() {
    }

    @Override
    public MidiInstrument getMidiInstrument() {
        return null;
    }

    @Override
    public MidiAdapter getMidiAdapter() {
        if(midiAdapter == null) {
            // Built on the first call as an anonymous MidiAdapter with no overrides, and the same
            // one is returned on later calls.
            midiAdapter = new MidiAdapter() {
            };
        }
        return midiAdapter;
    }
}
