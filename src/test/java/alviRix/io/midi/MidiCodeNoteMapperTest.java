/*
 * Checks the two-way mapping between note names and MIDI codes: a name is a letter, an octave,
 * then an optional trailing #, so A0 is 21, A0# is 22, C4 is 60 and C8 is 108.
 */
package alviRix.io.midi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MidiCodeNoteMapperTest {

	@Test
	void noteNamesGoToMidiCodesAndBackOverTheWholeKeyboard() {
		assertEquals(21, MidiCodeNoteMapper.getMidiCodeFromNoteName("A0"));
		assertEquals(22, MidiCodeNoteMapper.getMidiCodeFromNoteName("A0#"));
		assertEquals(60, MidiCodeNoteMapper.getMidiCodeFromNoteName("C4"));
		assertEquals(108, MidiCodeNoteMapper.getMidiCodeFromNoteName("C8"));
		// Every code on the 88-key range must give a name that maps back to the same code.
		for (int code = 21; code <= 108; code++) {
			assertEquals(code, MidiCodeNoteMapper.getMidiCodeFromNoteName(MidiCodeNoteMapper.getNoteNameFromMidiCode(code)));
		}
		assertEquals("F3#", MidiCodeNoteMapper.getNoteNameFromMidiCode(54));
	}

	@Test
	void codesOutsideTheKeyboardHaveNoName() {
		// The codes just outside that range, 20 and 109, have no name.
		assertNull(MidiCodeNoteMapper.getNoteNameFromMidiCode(20));
		assertNull(MidiCodeNoteMapper.getNoteNameFromMidiCode(109));
	}
}
