package in.veltafen.utils;

public class SpiceStringUtils {

	/**
	 * Pads the value with leading zeros to width digits: (7, 4) gives "0007".
	 */
	public static String getNStringForInt(int value, int width) {
		String string = Integer.toString(value);
		while (string.length() < width)
			string = "0" + string;
		return string;
	}
}
