package alviRix.model.instruments;


// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public abstract class GrooveBox extends MidiInstrument {
}
