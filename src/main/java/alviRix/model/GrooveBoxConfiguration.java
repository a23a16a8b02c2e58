package alviRix.model;

import alviRix.Constantes;
import alviRix.LocaleManager;

public class GrooveBoxConfiguration {

	// 16 Pad parts
	private int[] partStates = new int[16];
	
 	public GrooveBoxConfiguration(){
 		init();
 	}
 	
 	private void init(){
 		for(int i = 0; i < 16; i++){
 			partStates[i] = Constantes.PART_STATE.OFF;
 		}
 	}
 	
 	public int getPartState(int partNumber) throws Exception{
 		if(partNumber <= 16)
 			return partStates[partNumber - 1];
 		else{
 			throw new Exception(LocaleManager.instance.getString("exceptions.out_of_bounds"));
 		}
 	}
 	
 	public void setPartState(int partNumber, int partState) throws Exception{
 		if(partNumber <= 16)
 			partStates[partNumber - 1] = partState;
 		else{
 			throw new Exception(LocaleManager.instance.getString("exceptions.out_of_bounds"));
 		}
 	}
}
