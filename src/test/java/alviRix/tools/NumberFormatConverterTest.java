/*
 * Checks hex text conversions and stepping to the next MIDI bank.
 */
package alviRix.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import alviRix.io.midi.MidiBank;

class NumberFormatConverterTest {

	@Test
	void hexConversionsKeepTheBankFormat() {
		assertEquals(176, NumberFormatConverter.hexToInt("B0"));
		assertEquals("05", NumberFormatConverter.intToHex(5));
		assertEquals("C0", NumberFormatConverter.intToHex(192));
		assertEquals((byte) 0xFF, NumberFormatConverter.stringToUnsignedByte("FF"));

		MidiBank bank = new MidiBank("B0 00 00/B0 20 7F/C0 7F");
		// Program 7F wraps to 00 and carries: the B0 20 value wraps from 7F to 00, and the B0 00
		// value goes from 00 to 01.
		bank.goToNext();
		assertEquals("B0 00 01/B0 20 00/C0 00", bank.toString());
	}
}
