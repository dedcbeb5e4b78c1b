package in.veltafen.utils;

import java.util.Date;

public class SpiceTimeUtils {

	/**
	 * Today's date, such as "2015-03-09".
	 */
	public String getDate() {
		return new MyDate(new Date()).getDateAsSimpleString();
	}
}
