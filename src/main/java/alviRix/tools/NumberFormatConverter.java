package alviRix.tools;

/**
 * Conversions between hexadecimal strings and numbers, as the MIDI banks write them ("B0 00 00/B0 20 00/C0 00").
 */
public class NumberFormatConverter {

	public static int hexToInt(String hex) {
		return Integer.parseInt(hex.trim(), 16);
	}

	/**
	 * @return the value in two upper-case hexadecimal digits, e.g. "C0", "05"
	 */
	public static String intToHex(int value) {
		return String.format("%02x", value).toUpperCase();
	}

	public static byte stringToUnsignedByte(String hex) {
		return (byte) Integer.parseInt(hex.trim(), 16);
	}
}
