package alviRix.model;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListModel;

import alviRix.Constantes;

public class PlayListModel extends DefaultListModel {

	private PlayList[] tmpPlayLists;
	
	public PlayListModel(){
		this.initModel();
	}
	
	/**
	 * Keeps the given array itself, not a copy.
	 */
	public PlayListModel(PlayList[] playLists){
		this.tmpPlayLists = playLists;
	}
	
	private void initModel(){
		this.tmpPlayLists = new PlayList[Constantes.MAX_NUMBER_OF_PLAYLIST];
		
		for(int i = 0; i < Constantes.MAX_NUMBER_OF_PLAYLIST; i++){
			PlayList p = new PlayList();
			p.setNumero(i+1);
			tmpPlayLists[i] = p;
		}
	}
	
	public int getSize(){
		return this.tmpPlayLists.length;
	}
	
	public Object getElementAt(int index){
		return this.tmpPlayLists[index];
	}
	
	public void setElementAt(int index, PlayList playList){
		if(this.tmpPlayLists[index] != null ){
			this.tmpPlayLists[index] = null;
		}
			
		this.tmpPlayLists[index] = playList;
	}
	
	/**
	 * Getter to collect this Model as an Array
	 * @return the PlayList[] holding all playlists of the model
	 */
	public PlayList[] getModelAsArray(){
		return this.tmpPlayLists;
	}
	
	/**
	 * Edit the TmpPlaylist structure to move a playlist
	 */
	public void moveElementFromTo(int indexFrom, int indexTo){
		// Moves the playlist one slot at a time. Each swap renumbers both slots to index + 1.
		if(indexFrom > indexTo)
			for(int i = indexFrom; i > indexTo; i--){
				// On inverse les deux playlists
				this.swapTmpPatch(i, -1);
			}
		else
			for(int i = indexFrom; i < indexTo; i++){
				// On inverse les deux playlists
				this.swapTmpPatch(i, 1);			}
	}
	
	/**
	 * Method who swap 2 playlists 
	 * @param i
	 * @param dir -1 || 1 : sens montant ou descendant
	 */
	private void swapTmpPatch(int i, int dir){
		// Playlists swap as clones, so references held elsewhere still point to the old objects.
		PlayList p1 = this.tmpPlayLists[i];
		PlayList p2 = this.tmpPlayLists[i + (1 * dir)];
		
		this.tmpPlayLists[i + (1 * dir)] = (PlayList)p1.clone();
		this.tmpPlayLists[i] = (PlayList)p2.clone();
		
		this.tmpPlayLists[i + (1 * dir)].setNumero(i + (1 * dir) + 1);
		this.tmpPlayLists[i].setNumero(i + 1);
	}
	
	/**
	 * Update each PlayListElements patch link with the complete patchList in parameter
	 */
	public void updatePatchInPlayListElements(HashMap<Integer, Integer> swappedPatchIndexes, PatchListModel patchListModel){
		// Call this with the map returned by PatchListModel.moveElementFromTo. An element still
		// holding a replaced Patch sees its old numero, because swaps renumber only the clones, so
		// numero - 1 is the former index. That patch is replaced by the one now at the new index.
		// Disabled playlists are skipped.
		for(int i = 0; i < Constantes.MAX_NUMBER_OF_PLAYLIST; i++){
			if(this.tmpPlayLists[i].isEnable()){
				ArrayList<PlayListElement> elements = this.tmpPlayLists[i].getPlayListElements();
				
				for (PlayListElement element : elements) {
					// n => former index of the element's patch
					int n = element.getPatch().getNumero() - 1;
					
					if(swappedPatchIndexes.containsKey(n)){
						int m = swappedPatchIndexes.get(n); 
						Patch patch = (Patch)patchListModel.getElementAt(m);
						
						element.setPatch(patch);
					}
						
				}
			}
		}
	}
}
