/*
 * Loads the splash group and then every group on a headless app. It then checks by reflection that
 * the listed groups have all their regions and label styles set, and also checks a few game-screen
 * fields, a font scale and the map string.
 */
package in.veltafen.Assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.HeadlessGame;
import in.veltafen.wordbonza.Assets.GameScreenAssets;

import org.junit.Test;

public class AssetsLoaderTest {

    @Test
    public void loadsSplashThenCommonMapAndEveryQueuedGroupFromTheAssetFiles() throws Exception {
        HeadlessGame.start();
        // A width of 360 on the 720-wide layout gives the ratio of 0.5 that the font scale check
        // expects.
        AppSettings.SCREEN_W = 360;
        AssetsLoader loader = AssetsLoader.getInstance(null);
        loader.addToAssetsToLoadList(new GameScreenAssets());
        loader.addToAssetsToLoadList(SocialAssets.getInstance());
        loader.addToAssetsToLoadList(InAppAssets.getInstance());

        loader.loadSplashAssets();
        assertLoaded(SplashAssets.class);
        // CommonAssets and LeadearMapAssests are checked without being queued, so loadAllAssets
        // must load them by itself.
        loader.loadAllAssets();
        for (Class<?> group : new Class<?>[] { CommonAssets.class, LeadearMapAssests.class,
                SocialAssets.class, InAppAssets.class })
            assertLoaded(group);
        // Fonts first: loadFont makes the object that loadImages then fills.
        assertNotNull(GameScreenAssets.getAssetObject().gameScreen_bg);
        assertNotNull(GameScreenAssets.getAssetObject().gridFontPlaneUi);
        // Fonts are scaled from the 720-wide layout.
        assertEquals(0.5f, CommonAssets.popUp48.font.getData().scaleX, 0f);
        assertNotNull(LeadearMapAssests.mapString);
    }

    /** Every region and label style the group declares is set. */
    private static void assertLoaded(Class<?> group) throws Exception {
        // getFields returns only public fields, and get(null) reads them as statics; a failure
        // message names the group and the field.
        for (Field field : group.getFields())
            if (TextureRegion.class.isAssignableFrom(field.getType())
                    || field.getType() == Label.LabelStyle.class)
                assertNotNull(group.getSimpleName() + "." + field.getName(), field.get(null));
    }
}
