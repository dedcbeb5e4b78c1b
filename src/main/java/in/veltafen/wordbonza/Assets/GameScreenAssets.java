/*
 * Loads the game screen's atlas regions and bitmap fonts into one shared static instance, asset2,
 * which screens read through getAssetObject. Each asset is looked up in a primary source first
 * and, if missing, in a fallback: the second atlas before the first, and the "font2/" folder
 * before "font/". loadFont always replaces asset2 with a new instance, while loadImages fills
 * regions on the existing one and creates it only when null. loadFont must therefore run before
 * loadImages, or the loaded regions are lost. Fonts are scaled by the world size ratio and given
 * linear filtering as they load.
 */
package in.veltafen.wordbonza.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsInterface;

public class GameScreenAssets implements AssetsInterface {
    /**
     * Loading of atlas
     **/
    private static final String GAME_SCREEN_ATLAS = "game/gameScreen.atlas";
    /**
     * Passed as the primary atlas in initGameScreenAsset, so a region present in both atlases
     * comes from this one; GAME_SCREEN_ATLAS is only the fallback.
     */
    private static final String GAME_SCREEN_ATLAS_2 = "game/gameScreen_2.atlas";
    /**
     * Shared instance filled by the loaders; it is null until loadFont or loadImages has run.
     */
    public static GameScreenAssets asset2;

    /**
     * Actually fonts declaration
     **/
    public BitmapFont blockFont;
    public BitmapFont bookmanOldBold74Stork;
    public BitmapFont machineBT56;
    public BitmapFont machineBT58Stork;
    public BitmapFont machineBT58White;
    public BitmapFont welcomeFontPlaneUi;
    public BitmapFont bookmanOld44BStork;
    /**
     * gridText and gridFont are loaded from separate files ("gridText.fnt" and "gridFont.fnt") and
     * are distinct objects.
     */
    public BitmapFont gridText,gridFont;
    public BitmapFont gridFocusFont;
    public BitmapFont gridFocusFont58;
    public BitmapFont shadowGridFont;
    public BitmapFont gridFontPlaneUi;
    public BitmapFont gridFontSmallPlaneUi;
    public BitmapFont gridFontFocusPlaneUi;
    public BitmapFont gridFontSmallFocusPlaneUi;
    public BitmapFont headerFontPlaneUi;
    public BitmapFont gridPlacedFont;
    public BitmapFont gridPlacedFontSmall;
    public BitmapFont popupFont;
    public BitmapFont popupHeaderFont;
    public BitmapFont popup_buttonfont;

    public BitmapFont hintHeaderFont, hintDiscriptionFont, hintCoinFont, hintCountFont;

    public BitmapFont gift_awesomeText,gift_powerupText,gift_youWonText;

    /*************************************************************************
     *               TextureAtlas.AtlasRegion For  game_theme                  *
     *************************************************************************/
    public TextureAtlas.AtlasRegion gameScreen_bg;
    public TextureAtlas.AtlasRegion gameScreen_block;
    public TextureAtlas.AtlasRegion gameScreen_block_focus;
    public TextureAtlas.AtlasRegion gameScreen_block_placed;
    public TextureAtlas.AtlasRegion gameScreen_block_placeholder;

    public TextureAtlas.AtlasRegion gameScreen_target_block;
    public TextureAtlas.AtlasRegion gameScreen_target_block_shadow;
    public TextureAtlas.AtlasRegion gameScreen_target_block_glow;
    public TextureAtlas.AtlasRegion gameScreen_theme_UI_frame;

    public TextureAtlas.AtlasRegion gameScreen_preGame_pop_up_board;
    public TextureAtlas.AtlasRegion gameScreen_block_shadow;
    public TextureAtlas.AtlasRegion gameScreen_block_focus_shadow;
    public TextureRegion gameScreen_transparent_black;
    /**
     * The star flash fields are TextureRegion because they come from the indexed findRegion
     * overload, which returns that type.
     */
    public TextureRegion gameScreen_star_flesh1;
    public TextureRegion gameScreen_star_flesh2;
    public TextureRegion gameScreen_star_flesh3;
    public TextureRegion gameScreen_star_flesh4;
    public TextureAtlas.AtlasRegion gameScreen_tuteFinger;
    public TextureAtlas.AtlasRegion gameScreen_lower_bar;
    public TextureAtlas.AtlasRegion gameScreen_bar_empty;
    public TextureAtlas.AtlasRegion gameScreen_bar_full;
    public TextureAtlas.AtlasRegion gameScreen_bar_outline;
    public TextureAtlas.AtlasRegion gameScreen_star;
    public TextureAtlas.AtlasRegion gameScreen_star_blank;
    public TextureAtlas.AtlasRegion gameScreen_star_anim2;
    public TextureAtlas.AtlasRegion gameScreen_star_anim3;
    public TextureAtlas.AtlasRegion gameScreen_star_anim4;
    public TextureAtlas.AtlasRegion gameScreen_star_anim5;
    public TextureAtlas.AtlasRegion gameScreen_star_anim6;
    public TextureAtlas.AtlasRegion gameScreen_hint_button;
    public TextureAtlas.AtlasRegion gameScreen_magnet_icon;
    public TextureAtlas.AtlasRegion gameScreen_magnet_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_gridReveal_icon;
    public TextureAtlas.AtlasRegion gameScreen_gridReveal_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_wordReveal_icon;
    public TextureAtlas.AtlasRegion gameScreen_wordReveal_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_askFriend_icon;
    public TextureAtlas.AtlasRegion gameScreen_askFriend_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_skipLevel_icon;
    public TextureAtlas.AtlasRegion gameScreen_hint_menu_bg;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_board;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_arrow;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_totalCoinsBoard;
    public TextureAtlas.AtlasRegion gameScreen_hint_count_bg;
    public TextureAtlas.AtlasRegion gameScreen_back_button;
    public TextureAtlas.AtlasRegion gameScreen_gift_ray;
    public TextureAtlas.AtlasRegion gameScreen_gift_popup;
    public TextureAtlas.AtlasRegion gameScreen_gift_coin_icon;

    /**
     * Six frames of the indexed "join" region, filled in order by initGameScreenAsset.
     */
    public TextureRegion[] gameScreen_Join_anim_frames;

    public Drawable selectedDrawle;

    /**
     * finishLoading blocks until both atlases are loaded, so the get calls below never see a
     * half-loaded atlas. asset2 is reused when present, so fonts set by an earlier loadFont stay
     * on the same object.
     */
    private static void loadGameScreenAssets() {
        AssetManager assetManager = new AssetManager();
        assetManager.load(GAME_SCREEN_ATLAS, TextureAtlas.class);
        assetManager.load(GAME_SCREEN_ATLAS_2, TextureAtlas.class);
        assetManager.finishLoading();
        if (asset2 == null)
            asset2 = new GameScreenAssets();
        // The argument order makes GAME_SCREEN_ATLAS_2 the primary atlas and GAME_SCREEN_ATLAS the
        // fallback.
        initGameScreenAsset(asset2, assetManager.get(GAME_SCREEN_ATLAS_2, TextureAtlas.class), assetManager.get(GAME_SCREEN_ATLAS, TextureAtlas.class));
    }

    /**
     * Assigns every region field by its atlas name. A name missing from both atlases leaves that
     * field null, and no error is raised here.
     */
    private static void initGameScreenAsset(GameScreenAssets assetObject, TextureAtlas atlas, TextureAtlas coppingAtlas) {
        assetObject.gameScreen_bg = findRegion("bg", atlas, coppingAtlas);
        assetObject.gameScreen_block = findRegion("block", atlas, coppingAtlas);
        assetObject.gameScreen_block_focus = findRegion("block_focus", atlas, coppingAtlas);
        assetObject.gameScreen_block_placed = findRegion("block_placed", atlas, coppingAtlas);
        assetObject.gameScreen_block_placeholder = findRegion("block_placeholder", atlas, coppingAtlas);
        assetObject.gameScreen_target_block = findRegion("target_block", atlas, coppingAtlas);
        assetObject.gameScreen_target_block_shadow = findRegion("target_block_shadow", atlas, coppingAtlas);
        assetObject.gameScreen_target_block_glow = findRegion("target_block_glow", atlas, coppingAtlas);
        assetObject.gameScreen_theme_UI_frame = findRegion("theme_UI_frame", atlas, coppingAtlas);

        assetObject.gameScreen_preGame_pop_up_board = findRegion("preGame_pop_up_board", atlas, coppingAtlas);
        assetObject.gameScreen_block_shadow = findRegion("block_shadow", atlas, coppingAtlas);
        assetObject.gameScreen_block_focus_shadow = findRegion("block_focus_shadow", atlas, coppingAtlas);
        // The atlas name "dark_bg" differs from the field name; a rename in the atlas must be
        // matched here.
        assetObject.gameScreen_transparent_black = findRegion("dark_bg", atlas, coppingAtlas);

        assetObject.gameScreen_lower_bar = findRegion("lower_bar", atlas, coppingAtlas);
        assetObject.gameScreen_bar_empty = findRegion("bar_empty", atlas, coppingAtlas);
        assetObject.gameScreen_bar_full = findRegion("bar_full", atlas, coppingAtlas);
        assetObject.gameScreen_bar_outline = findRegion("bar_outline", atlas, coppingAtlas);
        assetObject.gameScreen_star = findRegion("star", atlas, coppingAtlas);
        assetObject.gameScreen_star_blank = findRegion("star_blank", atlas, coppingAtlas);
        assetObject.gameScreen_star_anim2 = findRegion("star_anim2", atlas, coppingAtlas);
        assetObject.gameScreen_star_anim3 = findRegion("star_anim3", atlas, coppingAtlas);
        assetObject.gameScreen_star_anim4 = findRegion("star_anim4", atlas, coppingAtlas);
        assetObject.gameScreen_star_anim5 = findRegion("star_anim5", atlas, coppingAtlas);
        assetObject.gameScreen_star_anim6 = findRegion("star_anim6", atlas, coppingAtlas);
        // The flash frames use atlas indices 2 to 5, so flesh1 holds "starFlash" index 2 and
        // flesh4 holds index 5.
        assetObject.gameScreen_star_flesh1 = findRegion("starFlash", atlas, coppingAtlas, 2);
        assetObject.gameScreen_star_flesh2 = findRegion("starFlash", atlas, coppingAtlas, 3);
        assetObject.gameScreen_star_flesh3 = findRegion("starFlash", atlas, coppingAtlas, 4);
        assetObject.gameScreen_star_flesh4 = findRegion("starFlash", atlas, coppingAtlas, 5);
        assetObject.gameScreen_hint_button = findRegion("hint_button", atlas, coppingAtlas);
        assetObject.gameScreen_magnet_icon = findRegion("magnet_icon", atlas, coppingAtlas);
        assetObject.gameScreen_magnet_focus_icon = findRegion("magnet_icon_focus", atlas, coppingAtlas);
        assetObject.gameScreen_gridReveal_icon = findRegion("gridReveal_icon", atlas, coppingAtlas);
        assetObject.gameScreen_gridReveal_focus_icon = findRegion("gridReveal_icon_focus", atlas, coppingAtlas);
        assetObject.gameScreen_wordReveal_icon = findRegion("wordReveal_icon", atlas, coppingAtlas);
        assetObject.gameScreen_wordReveal_focus_icon = findRegion("wordReveal_icon_focus", atlas, coppingAtlas);
        assetObject.gameScreen_askFriend_icon = findRegion("askFriend_icon", atlas, coppingAtlas);
        assetObject.gameScreen_askFriend_focus_icon = findRegion("askFriend_icon_focus", atlas, coppingAtlas);
        assetObject.gameScreen_hint_menu_bg = findRegion("hint_menu_bg", atlas, coppingAtlas);
        assetObject.gameScreen_hint_popup_board = findRegion("hint_popup_board", atlas, coppingAtlas);
        assetObject.gameScreen_hint_popup_arrow = findRegion("hint_popup_arrow", atlas, coppingAtlas);
        assetObject.gameScreen_hint_popup_totalCoinsBoard = findRegion("hint_popup_totalCoinsBoard", atlas, coppingAtlas);
        // The hint counter background comes from the atlas region named "powerup_indicator".
        assetObject.gameScreen_hint_count_bg = findRegion("powerup_indicator", atlas, coppingAtlas);
        assetObject.gameScreen_back_button = findRegion("back_button", atlas, coppingAtlas);
        assetObject.gameScreen_gift_ray = findRegion("gift_popup_rays", atlas, coppingAtlas);
        assetObject.gameScreen_gift_popup = findRegion("gift_popup", atlas, coppingAtlas);
        assetObject.gameScreen_gift_coin_icon = findRegion("coin_icon", atlas, coppingAtlas);
        // Slot i receives "join" index i + 1, so slot 0 holds frame 1 and slot 5 holds frame 6.
        assetObject.gameScreen_Join_anim_frames = new TextureRegion[6];
        assetObject.gameScreen_Join_anim_frames[0] = findRegion("join", atlas, coppingAtlas, 1);
        assetObject.gameScreen_Join_anim_frames[1] = findRegion("join", atlas, coppingAtlas, 2);
        assetObject.gameScreen_Join_anim_frames[2] = findRegion("join", atlas, coppingAtlas, 3);
        assetObject.gameScreen_Join_anim_frames[3] = findRegion("join", atlas, coppingAtlas, 4);
        assetObject.gameScreen_Join_anim_frames[4] = findRegion("join", atlas, coppingAtlas, 5);
        assetObject.gameScreen_Join_anim_frames[5] = findRegion("join", atlas, coppingAtlas, 6);
    }

    /**
     * Finds a region by name and index, falling back to coppingAtlas when the primary atlas has no
     * match. coppingAtlas is dereferenced on every miss, so it must be non-null whenever the
     * primary atlas lacks the region.
     */
    private static TextureRegion findRegion(String fileName, TextureAtlas atlas, TextureAtlas coppingAtlas, int index) {
        TextureAtlas.AtlasRegion region = atlas.findRegion(fileName, index);
        if (region == null)
            region = coppingAtlas.findRegion(fileName, index);
        return region;
    }

    /**
     * Finds a region by name alone. When the primary atlas misses, the fallback is tried only if
     * coppingAtlas is non-null; otherwise null is returned.
     */
    private static TextureAtlas.AtlasRegion findRegion(String fileName, TextureAtlas atlas, TextureAtlas coppingAtlas) {
        TextureAtlas.AtlasRegion region = atlas.findRegion(fileName);
        if (region == null && coppingAtlas != null)
            region = coppingAtlas.findRegion(fileName);
        return region;
    }


    /**
     * No animations are loaded; all frame data is set up by loadImages.
     */
    @Override
    public void loadAnimations() {

    }

    /**
     * No sounds are loaded for this screen.
     */
    @Override
    public void loadSound() {
    }

    /**
     * Releases nothing; fonts and atlas textures stay in memory.
     */
    public static void dispose() {
    }

    @Override
    public void loadImages() {
        // Loads both atlases and assigns the region fields on asset2.
        loadGameScreenAssets();
    }

    /**
     * Returns null if neither loader has run yet.
     */
    public static GameScreenAssets getAssetObject(){
        return asset2;
    }

    @Override
    public void loadFont() {
        // Always creates a new instance, discarding any regions on an older asset2; this is why
        // loadImages must come after this call.
        asset2 = new GameScreenAssets();
        // Each font is tried in "font2/" first, then in "font/". For example, gridFont tries
        // "font2/gridFont.fnt" and then "font/gridFont.fnt".
        loadFontForGameAsset(asset2, "font2/", "font/");
    }

    private static void loadFontForGameAsset(GameScreenAssets assetObject, String folder, String coppingFolder) {
        assetObject.bookmanOldBold74Stork = loadFont("BookmanOld74BStork.fnt", folder, coppingFolder);
        assetObject.machineBT56 = loadFont("MachineBT56.fnt", folder, coppingFolder);
        assetObject.machineBT58Stork = loadFont("MachinOld58Stork.fnt", folder, coppingFolder);
        assetObject.machineBT58White = loadFont("MachinOld58White.fnt", folder, coppingFolder);
        assetObject.bookmanOld44BStork = loadFont("BookmanOld44BStork.fnt", folder, coppingFolder);
        assetObject.gridText = loadFont("gridText.fnt", folder, coppingFolder);
        assetObject.gridFont  = loadFont("gridFont.fnt", folder, coppingFolder);
        assetObject.gridFocusFont = loadFont("gridFocus.fnt",folder,coppingFolder);
        assetObject.gridFocusFont58 = loadFont("gridFocus58.fnt",folder,coppingFolder);
        assetObject.shadowGridFont = loadFont("shadowGrid40.fnt",folder,coppingFolder);
        assetObject.gridFontPlaneUi  = loadFont("block.fnt", folder, coppingFolder);
        assetObject.gridFontSmallPlaneUi = loadFont("block_small.fnt",folder,coppingFolder);
        assetObject.gridFontFocusPlaneUi  = loadFont("block_focus.fnt", folder, coppingFolder);
        assetObject.gridFontSmallFocusPlaneUi = loadFont("block_focus_small.fnt",folder,coppingFolder);
        assetObject.headerFontPlaneUi = loadFont("header.fnt",folder,coppingFolder);
        // welcomeFontPlaneUi and hintHeaderFont load the same file but get two separate BitmapFont
        // objects, so changing one does not affect the other.
        assetObject.welcomeFontPlaneUi = loadFont("hint_popup_powerup_name.fnt",folder,coppingFolder);

        assetObject.hintHeaderFont = loadFont("hint_popup_powerup_name.fnt",folder,coppingFolder);
        assetObject.hintDiscriptionFont = loadFont("hint_popup_powerup_descrp.fnt",folder,coppingFolder);
        assetObject.hintCoinFont = loadFont("hint_popup_coins.fnt",folder,coppingFolder);
        assetObject.hintCountFont = loadFont("powerup_number.fnt",folder,coppingFolder);

        assetObject.gift_awesomeText = loadFont("gift_awesomeText.fnt",folder,coppingFolder);
        assetObject.gift_powerupText = loadFont("gift_powerupText.fnt",folder,coppingFolder);
        assetObject.gift_youWonText = loadFont("gift_youWonText.fnt",folder,coppingFolder);

        assetObject.gridPlacedFont  = loadFont("block_placed.fnt", folder, coppingFolder);
        assetObject.gridPlacedFontSmall = loadFont("block_placed_small.fnt", folder, coppingFolder);
    }

    /**
     * Returns the primary font when it loads, otherwise the fallback. If both fail, the result is
     * null and the caller's field stays null.
     */
    private static BitmapFont loadFont(String fileName, String folder, String coppingFolder) {
        BitmapFont font = loadFontUsingFilter(folder + fileName);
        if (font == null) {
            font = loadFontUsingFilter(coppingFolder + fileName);
        }
        return font;
    }

    /**
     * Load the particular font using filter from given path.
     *
     * @param file path of the font file
     * @return {@link BitmapFont}, or null if loading failed
     */

    public static BitmapFont loadFontUsingFilter(String file) {
        // Starting from null lets a failure in the constructor return null, which is what sends
        // loadFont to the fallback folder.
        BitmapFont font = null;
        try {
            font = new BitmapFont(Gdx.files.internal(file), false);
            // Scales glyph metrics by the world size ratio, so text sizes follow the same ratio as
            // the rest of the world.
            font.getData().setScale(AppSettings.getWorldSizeRatio());
            // A font can span several texture pages, so each page region gets its own filter.
            for (int i = 0; i < font.getRegions().size; i++) {
                // Linear filtering for both minification and magnification smooths glyph edges
                // once the scale above is not 1.
                font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        } catch (Exception e) {

        }
        // Any exception is swallowed. If it is thrown after the constructor succeeds, the font
        // returned is non-null but only partly configured, and loadFont will not try the fallback.
        return font;
    }
}
