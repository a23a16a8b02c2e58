/*
 * Parses a bank string of three slash-separated groups of hex bytes (bank select MSB control
 * change, bank select LSB control change, program change) into int fields, and rebuilds the string
 * from them. The string is the source of truth: each step re-decodes it, adjusts only the three
 * data values, then re-encodes, so toString always returns the current bank.
 */
package alviRix.io.midi;

import alviRix.tools.NumberFormatConverter;

/**
 * This class handles MIDI bank data
 *
 */
public class MidiBank {
	private String    bank;

	private int       BnMsb;
	private int       BnMsbCCcode;
	private int       BnMsbCCdata;

	private int       BnLsb;
	private int       BnLsbCCcode;
	private int       BnLsbCCdata;

	private int       Cn;
	private int       CnData;

	/**
	 * Default bank with all three data values at zero.
	 */
	public MidiBank(){
		bank = "B0 00 00/B0 20 00/C0 00";
		decode();
	}

	public MidiBank(String bank){
		this.bank = bank;
		decode();
	}

	/**
	 * Update all received bank data
	 *
	 * @param bank Raw midi data
	 */
	public void update(String bank){
		this.bank = bank;
		decode();
	}

	public int getBnMsb() {
		return BnMsb;
	}

	public int getBnMsbCCcode() {
		return BnMsbCCcode;
	}

	public int getBnMsbCCdata() {
		return BnMsbCCdata;
	}

	public int getBnLsb() {
		return BnLsb;
	}

	public int getBnLsbCCcode() {
		return BnLsbCCcode;
	}

	public int getBnLsbCCdata() {
		return BnLsbCCdata;
	}

	public int getCn() {
		return Cn;
	}

	public int getCnData() {
		return CnData;
	}

	@Override
	public String toString(){
		return bank;
	}

	/**
	 * Split MIDI bank data
	 */
	private void decode(){
		// Expects at least three parts, the first two holding three space-separated tokens and the
		// third holding two; a shorter string throws ArrayIndexOutOfBoundsException.
		String[] parts = bank.split("/");
		String[] controlChangeBankMSB = parts[0].split(" ");
		String[] controlChangeBankLSB = parts[1].split(" ");
		String[] programChangeProgNumber = parts[2].split(" ");

		// Control Change
		// Bank Select MSB
		BnMsb          = NumberFormatConverter.hexToInt(controlChangeBankMSB[0]);
		BnMsbCCcode    = NumberFormatConverter.hexToInt(controlChangeBankMSB[1]);
		BnMsbCCdata    = NumberFormatConverter.hexToInt(controlChangeBankMSB[2]);

		// Bank Select LSB
		BnLsb          = NumberFormatConverter.hexToInt(controlChangeBankLSB[0]);
		BnLsbCCcode    = NumberFormatConverter.hexToInt(controlChangeBankLSB[1]);
		BnLsbCCdata    = NumberFormatConverter.hexToInt(controlChangeBankLSB[2]);

		// Program Change
		Cn     = NumberFormatConverter.hexToInt(programChangeProgNumber[0]);
		CnData = NumberFormatConverter.hexToInt(programChangeProgNumber[1]);
	}

	/**
	 * Rebuild bank value
	 */
	private void encode(){
		// Status and controller bytes are written back unchanged; only the data values can differ
		// after a step.
		bank =
			NumberFormatConverter.intToHex(BnMsb)
			+ " "
			+ NumberFormatConverter.intToHex(BnMsbCCcode)
			+ " "
			+ NumberFormatConverter.intToHex(BnMsbCCdata)
			+ "/"
			+ NumberFormatConverter.intToHex(BnLsb)
			+ " "
			+ NumberFormatConverter.intToHex(BnLsbCCcode)
			+ " "
			+ NumberFormatConverter.intToHex(BnLsbCCdata)
			+ "/"
			+ NumberFormatConverter.intToHex(Cn)
			+ " "
			+ NumberFormatConverter.intToHex(CnData);
	}

	/**
	 * Go to the next bank
	 */
	public void goToNext(){
		// Re-parse first so the step starts from the stored string rather than stale fields.
		decode();
		CnData++;

		// Carry like an odometer: program 127 becomes 0 and the LSB data advances, for example
		// from 3 to 4.
		if (CnData > 127){
			CnData = 0;
			BnLsbCCdata++;

			if (BnLsbCCdata > 127){
				BnLsbCCdata = 0;
				BnMsbCCdata++;

				// Stay on the last bank
				if (BnMsbCCdata > 127){
					// Past the top, all three values are pinned to 127, so repeated calls leave
					// the bank unchanged.
					BnLsbCCdata = 127;
					BnMsbCCdata = 127;
					CnData = 127;
				}
			}
		}

		encode();
	}

	/**
	 * Go to the previous bank
	 */
	public void goToPrevious(){
		decode();
		CnData--;

		if (CnData < 0){
			CnData = 127;
			BnLsbCCdata--;

			if (BnLsbCCdata < 0){
				BnLsbCCdata = 127;
				BnMsbCCdata--;

				// Stay on the first bank
				if (BnMsbCCdata < 0){
					// Below 0/0/0, all three values are reset to 0 instead of wrapping to the top.
					BnLsbCCdata = 0;
					BnMsbCCdata = 0;
					CnData = 0;
				}
			}
		}

		encode();
	}
}
