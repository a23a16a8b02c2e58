package alviRix.model;

import java.util.Objects;

import alviRix.Constantes;

/**
 * MusicNote represents a MIDI note.
 *
 */
public class MusicNote implements Comparable, Cloneable{
	
	/**
	 * Names are a letter, then a one-digit octave at index 1, then "#" for a sharp, such as "C4"
	 * or "C4#". Every method here reads that layout.
	 */
	private String noteName;
	private byte velocityOn;
	private byte velocityOff;
	
	
	public MusicNote(String note, byte veloOn, byte veloOff){
		this.noteName = note;
		this.velocityOn = veloOn;
		this.velocityOff = veloOff;
	}
	
	public MusicNote(String note) {
		this(note, 
				(byte)Constantes.VELOCITY_SCALING_TYPE.STATIC_ON, 
				(byte)Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF);
	}
	
	public String getNoteName() {
		return noteName;
	}
	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}
	public byte getVelocityOn() {
		return velocityOn;
	}
	public void setVelocityOn(byte velocity) {
		this.velocityOn = velocity;
	}
	public byte getVelocityOff() {
		return velocityOff;
	}
	public void setVelocityOff(byte velocity) {
		this.velocityOff = velocity;
	}
	
	/**
	 * Equality and hash use only the name, so two notes that differ only in velocity are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		MusicNote note = (MusicNote) obj;
		if(!Objects.equals(note.getNoteName(), this.noteName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(noteName);
	}

	/**
	 * Orders by octave first. Within an octave the order is C<D<E<F<G<A<B, and a sharp comes after
	 * its natural: "B3" < "C4" < "C4#" < "D4".
	 */
	@Override
	public int compareTo(Object note) {
		String noteName1 = this.getNoteName();
		String noteName2 = ((MusicNote)note).getNoteName();
		
		int nbCharNote1 = noteName1.length();
		int nbCharNote2 = noteName2.length();
		
		int octave1 = Character.digit(noteName1.charAt(1), 10);
		int octave2 = Character.digit(noteName2.charAt(1), 10);
		
		char note1 = noteName1.charAt(0);
		char note2 = noteName2.charAt(0);
		// On test d'abord les octaves pour savoir si on est plus grand ou plus petit
		if(octave1 > octave2)
			return 1;										// La note est plus grande
		else if(octave1 < octave2)
			return -1;										// La note est plus petite
		else {
			// On test les lettres pour la même octave
			if(note1 == note2){
				
				// On test si elles ont le même nombre de caractères
				if(nbCharNote1 == nbCharNote2)
					return 0;
				else if(nbCharNote1 > nbCharNote2)
					return 1;
				else 
					return -1;
			}else if(note1 == 'A' || note1 == 'B'){

				if(note2 == 'A' || note2 == 'B')
					if(note1 == note2)
						return 0;
					else if(note1 < note2)
						return -1;
					else 
						return 1;
				else	
					if(note2 == 'C' || note2 == 'D' || note2 == 'E' || note2 == 'F' || note2 == 'G')
						return 1;
					else if(note1 < note2)
						return -1;
					else
						return 1;
			}else if(note2 == 'A' || note2 == 'B'){
				if(note1 == 'C' || note1 == 'D' || note1 == 'E' || note1 == 'F' || note1 == 'G')
					return -1;
				else if(note1 < note2)
					return -1;
				else
					return 1;
			} else {
				if(note1 == note2)
					return 0;
				else if(note1 < note2)
					return -1;
				else 
					return 1;
			}
		}
	}
	
  /*
	* Passe à la Note précédente disponible
	*/
	public void updateToPreviousNote(){
		updateNote(0);
	}
	
	/*
	 * Passe à la Note suivante disponible
	 */ 
	public void updateToNextNote(){
		updateNote(1);
	}
	
	/*
	 * Passe à la Note précédente ou suivante selon param dir = 0 : previous ou dir = 1 : next
	 */
	private void updateNote(int dir){
		// For a sharp such as "C4#", note becomes "C#" below, so it can be found in NOTE_NAMES.
		String note = noteName.substring(0, 1);
		int nbCharNote = noteName.length();
		// On récupère l'octave de la note
		int octave = Character.digit(noteName.charAt(1), 10);
		
		// On teste pour voir si la note possède une altération
		if(nbCharNote == 3)
			note = noteName.replaceAll("[0-9]","");
			
		// On test si le niveau limite a été atteint
		if(noteName.equals("C8") && dir == 1){
			// On est arrivé au end de IHM, on reset à la valeur minimmennte
			this.noteName = "A0";
		}else if(noteName.equals("A0") && dir == 0){
			// On est au front de l'IHM, on remonte à la valeur maxi
			this.noteName = "C8";
		} else {
			// Steps one entry through NOTE_NAMES. C8 and A0 have already wrapped to each other
			// above.
			int index = Constantes.NOTE_NAMES.indexOf(note); // Index de la note dans la liste
			
			// valeurs bornes
			int d = -1;
			int limiteLow = 0;
			int limiteHigh = Constantes.NOTE_NAMES.size()-1;
			
			// dir = 1 pour next, décrémentation pour previous
			if(dir == 1){
				d = 1;
				limiteLow = Constantes.NOTE_NAMES.size()-1;
				limiteHigh = 0;
			}
			// At the first entry (previous) or the last entry (next), the name jumps to the other
			// end of the list and the octave moves by d.
			if(index == (limiteLow)){
				// Si on est à niveau for, on revient au niveau for de la note suivante/precedente
				noteName = Constantes.NOTE_NAMES.get(limiteHigh);
				// On incrémente ou deincrémente l'octave selon le sens
				noteName = noteName+(octave+d);
			} else {
				note = Constantes.NOTE_NAMES.get(index+d);
				// Two-character entries are sharps. The "#" goes after the octave so the digit
				// stays at index 1.
				if(note.length() == 2){
					// Il s'agit d'un dièse ou d'un bémol, inversion de caractères pour inclure l'octave dans la note
					noteName = note.charAt(0)+Integer.toString(octave)+"#";
				} else {
					// Sinon on peut ajouter l'octave simplement derrière
					noteName = note+octave;
				}
			}
		}
	}
	
	/*
	 * Passe à l'octave précédente
	 */
  public void updateToPreviousOctave(){
		updateOctave(0);
	}
  
  /*
   * Passe à l'octave suivante
   */
	public void updateToNextOctave(){
		updateOctave(1);
	}
	
	/*
	 * Passe à l'octave précédente ou suivante selon param dir = 0 : previous ou dir = 1 : next
	 */
	private void updateOctave(int dir){
		// dir 1 raises the octave, dir 0 lowers it, and any other value keeps it. The letter and
		// any "#" are kept, with no wrap. The octave must stay one digit for charAt(1) to read it.
		String note = noteName.substring(0, 1);
		int nbCharNote = noteName.length();
		
		// On récupère l'octave de la note
		int octave = Character.digit(noteName.charAt(1), 10);
		
		// On incrémente ou décrémente l'octave selon le sens
		if(dir == 1){
			octave++;
		} else if(dir == 0){
			octave--;
		}
		
		
		// On recontruit la note.
		noteName = note+Integer.toString(octave);
		
		// On rajoute un # si la note possède une altération.
		if(nbCharNote == 3)
			noteName = noteName+"#";
	} 
	
	/**
	 * Returns a copy of this note
	 */
	@Override
	protected Object clone(){
		// Strings are immutable, so copying the three fields gives an independent note.
		return new MusicNote(this.noteName, this.velocityOn, this.velocityOff);
	}
}
