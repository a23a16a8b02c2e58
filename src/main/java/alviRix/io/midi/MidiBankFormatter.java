package alviRix.io.midi;

/**
 * Format MIDI bank data
 *
 */
public class MidiBankFormatter {
	/**
	 * Determine is midi bank is sysex
	 * @param bank  the MIDI bank to test
	 * @return true if the bank is sysex, otherwise, false
	 */
	public static boolean isSysEx(String bank){
		if (bank.startsWith("SYSEX")){
			return true;
		}

		return false;
	}

	/**
	 * Format MIDI bank data.
	 * This function is used to identify the bank format internally.
	 *
	 * @param bank  a MIDI bank data
	 * @return formated bank
	 */
	public static String format(String bank){
		return "SYSEX-" + bank;
	}
}
