package in.veltafen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class MyDateTest {

    @Test
    public void previousDatesRunBackFromTodayAndKeyEachDay() {
        // 40 days always cross a month end.
        Array<MyDate> dates = MyDate.getPreviousDates(40);
        assertEquals(40, dates.size);
        Calendar day = Calendar.getInstance();
        for (MyDate date : dates) {
            String name = String.format("%04d%02d%02d", day.get(Calendar.YEAR),
                    day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            // The file name is the server folder and the stored pack's key.
            assertEquals(name, date.getDateAsFileName());
            // Stars and scores are kept under the level number: clear of levels 1..160 and of
            // the category codes (category * 10000 + level * 10).
            assertEquals(Integer.parseInt(name), date.getLevelNo());
            assertTrue(date.getLevelNo() / 10000 >= 1000);
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
    }
}
