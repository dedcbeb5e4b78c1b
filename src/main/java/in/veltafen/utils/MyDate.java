package in.veltafen.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.badlogic.gdx.utils.Array;

/**
 * A day with a daily pack.
 */
public class MyDate {

	private Date date;

	public MyDate(Date date) {
		this.date = date;
	}

	/**
	 * Today first, then each day before it.
	 */
	public static Array<MyDate> getPreviousDates(int n) {
		Array<MyDate> dates = new Array<MyDate>();
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < n; i++) {
			dates.add(new MyDate(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		return dates;
	}

	/**
	 * Such as "20150309": the pack's folder on the server and its storage key.
	 */
	public String getDateAsFileName() {
		return format("yyyyMMdd");
	}

	public String getDateAsSimpleString() {
		return format("yyyy-MM-dd");
	}

	/**
	 * The file name as a number, such as 20150309: above 1000 like the category levels, so the
	 * game screen shows no level line, and read as category * 10000 + level * 10 its category
	 * (the year) is far past the real ones.
	 */
	public int getLevelNo() {
		return Integer.parseInt(getDateAsFileName());
	}

	@Override
	public String toString() {
		return format("dd MMM yyyy");
	}

	private String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
