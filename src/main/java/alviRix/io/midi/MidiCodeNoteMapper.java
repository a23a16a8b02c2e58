package alviRix.io.midi;

import alviRix.Constantes;
import alviRix.model.MusicNote;

/**
 * Note names ("C4", "A0#": the sharp after the octave) to MIDI codes and back. C4 = 60, A0 = 21, C8 = 108.
 */
public class MidiCodeNoteMapper {

	public static final int FIRST_NOTE_CODE = 21;
	public static final int LAST_NOTE_CODE = 108;

	public static byte getMidiCodeFromNoteName(String noteName) {
		boolean sharp = noteName.endsWith("#");
		String letter = noteName.substring(0, 1) + (sharp ? "#" : "");
		int octave = Integer.parseInt(noteName.substring(1, sharp ? noteName.length() - 1 : noteName.length()));
		return (byte) (12 * (octave + 1) + Constantes.NOTE_NAMES.indexOf(letter));
	}

	public static byte getMidiCodeFromMusicNote(MusicNote musicNote) {
		return getMidiCodeFromNoteName(musicNote.getNoteName());
	}

	/**
	 * @return the note name, or null for a code outside the keyboard (A0..C8)
	 */
	public static String getNoteNameFromMidiCode(int code) {
		if (code < FIRST_NOTE_CODE || code > LAST_NOTE_CODE) {
			return null;
		}
		String name = Constantes.NOTE_NAMES.get(code % 12);
		return name.substring(0, 1) + (code / 12 - 1) + name.substring(1);
	}
}
