package alviRix.model;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;

import alviRix.Constantes;

/*
 * This object is not a real model, but a default 20 patches model who 
 * initialize itself.
 */
public class PatchListModel extends DefaultListModel implements Cloneable{

	/**
	 * This is the backing array. getSize and getElementAt read it instead of DefaultListModel's
	 * own storage.
	 */
	private Patch[] tmpPatches;
	private boolean changed;
	
	public PatchListModel(){
		this.initModel();
		this.changed = true;
	}
	
	/**
	 * Keeps the given array itself, so later edits write into it.
	 */
	public PatchListModel(Patch[] patches){
		this.tmpPatches = patches;
		this.changed = true;
	}

	private void initModel() {
		this.tmpPatches = new Patch[Constantes.MAX_NUMBER_OF_PATCH];
		
		for(int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++){
			Patch p = new Patch();
			p.setNumero(i+1);
			tmpPatches[i] = p;
		}
	}
	
	public int getSize(){
		return this.tmpPatches.length;
	}
	
	public Object getElementAt(int index){
		return this.tmpPatches[index];
	}
	
	
	
	/**
	 * Replaces the slot without firing list events. Only the changed flag records the change.
	 */
	public void setElementAt(int index, Patch patch){
		if(this.tmpPatches[index] != null ){
			this.tmpPatches[index] = null;
		}
			
		this.tmpPatches[index] = patch;
		this.changed = true;
	}
	
	/**
	 * Edit the TmpPatch structure to move a patch
	 */
	public HashMap<Integer, Integer> moveElementFromTo(int indexFrom, int indexTo) {
		// Returns a map from each moved patch's old index to its new index. Moving 5 to 2 gives
		// {5→2, 4→5, 3→4, 2→3}. Equal indexes give {from→from}.
		HashMap<Integer, Integer> swappedIndexesMap = new HashMap<Integer, Integer>();
		
		// Sens descendant
		if(indexFrom > indexTo){
			swappedIndexesMap.put(indexFrom, indexTo);
			
			for(int i = indexFrom; i > indexTo; i--){
				// On inverse les deux patchs
				swappedIndexesMap.put(i-1, i);
				this.swapTmpPatch(i, -1);			
			}
		}
		// Sens montant
		else {		
			for(int i = indexFrom; i < indexTo; i++) {
				// On inverse les deux patchs
				swappedIndexesMap.put(i+1, i);
				this.swapTmpPatch(i, 1);
			}
			
			swappedIndexesMap.put(indexFrom, indexTo);
		}
		
		return swappedIndexesMap;
	}
	
	/**
	 * Method who swap 2 patches 
	 * @param i
	 * @param dir -1 || 1 : sens montant ou descendant
	 */
	private void swapTmpPatch(int i, int dir){
		// Both patches are cloned into the swapped slots. Observers stay with their slot, and
		// numero is reset to slot index + 1.
		Patch p1 = this.tmpPatches[i];
		Patch p2 = this.tmpPatches[i + (1 * dir)];
		
		this.tmpPatches[i + (1 * dir)] = (Patch)p1.clone();
		this.tmpPatches[i] = (Patch)p2.clone();
		
		// On remet les observers dans l'objet avant qu'il ne soit réinitialisé
		this.updateTmpPatch(i + (1 * dir), p2.getObservers());
		this.updateTmpPatch(i, p1.getObservers());
	}
	
	/**
	 * Method access to the TmpModel and update it
	 * @param index
	 * @param observers
	 */
	private void updateTmpPatch(int index, Vector observers) {
		this.tmpPatches[index].setNumero(index+1);
		this.tmpPatches[index].setObservers(observers);
		this.tmpPatches[index].notifyObservers();
	}
	
	public Patch[] getModelAsArray(){
		return this.tmpPatches;
	}

	/**
	 * Returns a copy of this model with cloned patches
	 */
	@Override
	public PatchListModel clone() {
		// Starts from a default model and overwrites each slot with a clone. This model must hold
		// at least MAX_NUMBER_OF_PATCH patches.
		PatchListModel newModel = new PatchListModel();
		for(int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++){
			newModel.setElementAt(i, (Patch)this.tmpPatches[i].clone());
		}
		this.changed = true;
		return newModel;
	}
	
	/*
	 * Reteourne true si une modification a été faîte sur le model et que le model contient des données à recharger
	 */
	public boolean isChanged(){
		return this.changed;
	}
	
	/*
	 * Spécifie que le modèle a changé
	 */
	public void setChanged(){
		this.changed = true;
	}
	 
	public void clearChanged(){
		this.changed = false;
	}
}
