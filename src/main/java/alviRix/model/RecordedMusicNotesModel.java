package alviRix.model;

import java.util.ArrayList;
import javax.swing.DefaultListModel;

import alviRix.Constantes;

/**
 * The chords recorded by the notes recorder, one per future laser beam.
 * A raw list model: the recorder's list is declared JList&lt;ArrayList&lt;String&gt;&gt;, yet its elements are
 * ArrayList&lt;MusicNote&gt;.
 */
@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class RecordedMusicNotesModel extends DefaultListModel {

	@Override
	public ArrayList<MusicNote> getElementAt(int index) {
		return (ArrayList<MusicNote>) super.getElementAt(index);
	}

	/**
	 * Adds a chord: copies of the notes held together, so that no two chords (and then no two beams) share a note.
	 * @param musicNotes the notes, their release velocity still unknown
	 */
	public void addNotesOn(ArrayList<MusicNote> musicNotes) {
		ArrayList<MusicNote> chord = new ArrayList<MusicNote>();
		for (MusicNote musicNote : musicNotes) {
			chord.add((MusicNote) musicNote.clone());
		}
		addElement(chord);
	}

	/**
	 * Gives the release velocity of a note to the recorded notes of that name whose release velocity is still unknown.
	 * @param musicNote the released note and its release velocity
	 */
	public void addNoteOff(MusicNote musicNote) {
		for (int i = 0; i < getSize(); i++) {
			for (MusicNote recordedNote : getElementAt(i)) {
				if (recordedNote.equals(musicNote) && recordedNote.getVelocityOff() == (byte) Constantes.VELOCITY_SCALING_TYPE.UNKOWN) {
					recordedNote.setVelocityOff(musicNote.getVelocityOff());
				}
			}
		}
	}
}
