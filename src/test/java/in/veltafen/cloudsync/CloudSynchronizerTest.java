package in.veltafen.cloudsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;

import in.veltafen.HeadlessGame;
import in.veltafen.category.CategoryDetails;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.utils.CategoryListImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CloudSynchronizerTest {
    private WordBonanzaGame game;

    @Before
    public void setUp() {
        HeadlessGame.start();
        Gdx.app.getPreferences("PersistenceData").clear();
        game = new WordBonanzaGame(null);
    }

    @After
    public void tearDown() {
        Gdx.app.exit();
    }

    @Test
    public void levelReachedStartsAtOneAndMovesOnWithWins() {
        assertEquals(1, game.getMaxLevelReached());
        assertEquals(1, CloudSynchronizer.getInstance().getLevelReached());
        // SpiceGameScreen passes the result as "won": true is a win, which opens the next level.
        game.setMaxLevelReached(true, 159);
        assertEquals(160, game.getMaxLevelReached());
        // Losing an earlier level again, or winning the last one, opens and closes nothing.
        game.setMaxLevelReached(false, 3);
        game.setMaxLevelReached(true, 160);
        assertEquals(160, game.getMaxLevelReached());
    }

    @Test
    public void categoryWinOpensTheNextLevelUpToTheCategoryEnd() {
        game.setCategoryInterface(new CategoryListImpl());
        CategoryDetails.getCategoryList();
        assertEquals(-1, CloudSynchronizer.getInstance().getCategoryLevelReached(4));
        game.setMaxCategoryLevelReached(true, CategoryDetails.generateLevelNo(4, 9));
        assertEquals(10, CloudSynchronizer.getInstance().getCategoryLevelReached(4));
        // "Colours" (4) holds 10 levels: its last opens nothing, here or in the next category.
        game.setMaxCategoryLevelReached(true, CategoryDetails.generateLevelNo(4, 10));
        assertEquals(10, CloudSynchronizer.getInstance().getCategoryLevelReached(4));
        assertEquals(-1, CloudSynchronizer.getInstance().getCategoryLevelReached(5));
    }

    @Test
    public void dateStarsAreThoseOfItsLevelNumber() {
        MyDate date = new MyDate(new Date());
        // A date's game stores its stars under the date's level number.
        CloudSynchronizer.getInstance().setStar(date.getLevelNo(), 2);
        assertEquals(2, CloudSynchronizer.getInstance().getStar(date));
    }

    @Test
    public void valuesSurviveANewApplication() {
        PersistenceData.getInstance().setInteger("Level_Played", 7);
        CloudSynchronizer.getInstance().setSoundEnabled(false);
        Gdx.app.exit();
        // A new application reads its preferences from disk.
        HeadlessGame.start();
        assertEquals(7, PersistenceData.getInstance().getInteger("Level_Played", 1));
        assertFalse(CloudSynchronizer.getInstance().isSoundEnabled());
    }
}
