package in.veltafen.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import in.veltafen.HeadlessGame;
import in.veltafen.store.PersistenceData;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import org.junit.After;
import org.junit.Test;

public class LivesUtilsTest {

    @After
    public void tearDown() {
        Gdx.app.exit();
    }

    private static void setRefillTimerStartedMinutesAgo(int minutes) {
        PersistenceData.getInstance().setString("Life_Timer_Start",
                Long.toString(System.currentTimeMillis() - minutes * 60 * 1000L));
    }

    @Test
    public void livesDecreaseRefillWithTimeAndReadFull() {
        HeadlessGame.start();
        Gdx.app.getPreferences("PersistenceData").clear();
        LivesUtils lives = new WordBonanzaGame(null).livesUtils;

        assertEquals("Full", lives.getCurrentFormatedTime());
        // Two lost games; the first starts the 30 minute refill timer.
        lives.decreaseLifeByOne();
        lives.decreaseLifeByOne();
        assertEquals(3, lives.getLives());
        assertTrue(lives.getCurrentFormatedTime().matches("29:5\\d"));

        setRefillTimerStartedMinutesAgo(31);
        assertEquals(4, lives.getLives());
        assertTrue(lives.getCurrentFormatedTime().matches("2[89]:\\d\\d"));
        setRefillTimerStartedMinutesAgo(61);
        assertEquals(5, lives.getLives());
        assertEquals("Full", lives.getCurrentFormatedTime());
    }
}
