/*
 * Keeps an integer state per groove box part in a fixed array, with every entry set to OFF on
 * construction and read or written by 1-based part number.
 */
package alviRix.model;

import alviRix.Constantes;
import alviRix.LocaleManager;

public class GrooveBoxConfiguration {

	// 16 Pad parts
	private int[] partStates = new int[Constantes.MAX_NUMBER_OF_GROOVEBOX_PART];
	
 	public GrooveBoxConfiguration(){
 		init();
 	}
 	
 	private void init(){
 		for(int i = 0; i < Constantes.MAX_NUMBER_OF_GROOVEBOX_PART; i++){
 			partStates[i] = Constantes.PART_STATE.OFF;
 		}
 	}
 	
 	/**
 	 * Part 1 reads index 0, and a number above the maximum raises an Exception with the localized
 	 * out-of-bounds message.
 	 */
 	public int getPartState(int partNumber) throws Exception{
 		if(partNumber <= Constantes.MAX_NUMBER_OF_GROOVEBOX_PART)
 			return partStates[partNumber - 1];
 		else{
 			throw new Exception(LocaleManager.instance.getString("exceptions.out_of_bounds"));
 		}
 	}
 	
 	public void setPartState(int partNumber, int partState) throws Exception{
 		if(partNumber <= Constantes.MAX_NUMBER_OF_GROOVEBOX_PART)
 			partStates[partNumber - 1] = partState;
 		else{
 			throw new Exception(LocaleManager.instance.getString("exceptions.out_of_bounds"));
 		}
 	}
}
