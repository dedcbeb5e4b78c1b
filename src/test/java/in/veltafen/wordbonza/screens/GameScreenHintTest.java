package in.veltafen.wordbonza.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.HeadlessGame;
import in.veltafen.game.SpiceRefererInterface;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import org.junit.Test;

public class GameScreenHintTest {
    private static WordBonanzaGame game;

    /** Level 1's game screen, as the game opens it, on a 480x800 screen. */
    private static GameScreen openLevel1() {
        HeadlessGame.start();
        Gdx.app.getPreferences("PersistenceData").clear();
        game = new WordBonanzaGame(HeadlessGame.NOTHING_STORED);
        game.setSpiceReffer(new SpiceRefererInterface() {
            public void setScreenName(String screenName) {
            }
        });
        game.create();
        AppSettings.SCREEN_W = 480;
        AppSettings.SCREEN_H = 800;
        AssetsLoader.getInstance(game).loadAllAssets();
        return new GameScreen(game, "GameScreen", 1);
    }

    @Test
    public void wordHintIsBoughtWithCoinsAndRefusedWhenShort() throws Exception {
        GameScreen screen = openLevel1();
        // No stored word hints: they cost coins.
        Gdx.app.getPreferences("PersistenceData").putInteger("KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME", 1).flush();
        SpiceCoinStore.getInstance().addCoins(60);
        tap((Actor) field(screen, "hintIcon")); // opens the hint menu
        Actor hintWord = (Actor) field(screen, "hintWord");
        tap(hintWord);
        Group popup = (Group) field(screen, "hintPopup");
        tap(popup.getChildren().peek()); // the coin button
        assertEquals(10, SpiceCoinStore.getInstance().getCoinBalance());
        assertTrue(((Label) field(screen, "discription")).getText().toString().startsWith("Try finding : "));

        // 10 coins are too few: only "Get Coins" is offered. The coin store is set up as the splash
        // sets it up, but the store has not answered with its coin packs, so buying fails.
        SpiceCoinStore.getInstance().initialize(game);
        tap(hintWord);
        tap(((Group) field(screen, "getCoinButton")).getChildren().first());
        assertEquals(10, SpiceCoinStore.getInstance().getCoinBalance());
        assertEquals("NETWORK ERROR.", ((Label) field(screen, "discription")).getText().toString());
        Gdx.app.exit();
    }

    @Test
    public void aScreenshotThatCannotBeSavedIsToldInAToast() throws Exception {
        GameScreen screen = openLevel1();
        // No hint popup has been opened, and with no GL here the screenshot can't be saved.
        screen.shareScreenShot();
        Group toast = (Group) screen.getStage().getActors().peek();
        assertEquals("Can,t take Screenshot.", ((Label) toast.getChildren().peek()).getText().toString());
        Gdx.app.exit();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void tap(Actor actor) {
        InputEvent e = new InputEvent();
        e.setType(InputEvent.Type.touchUp);
        e.setStage(actor.getStage());
        actor.fire(e);
    }
}
