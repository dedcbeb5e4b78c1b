package in.veltafen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpiceTimeUtils {

	/**
	 * Today's date, such as "2015-03-09".
	 */
	public String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
