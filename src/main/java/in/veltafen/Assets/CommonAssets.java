/*
 * Holds the shared atlases, texture regions and label styles as static fields, so any class can
 * read them once loading has run. Each atlas getter reads its internal file on first request and
 * keeps the atlas afterwards. loadImages calls the per-group loaders, which pull named regions out
 * of those atlases into the region fields. loadFont builds label styles whose fonts are scaled by
 * the world size ratio and use linear filtering. Fields stay null until their loader runs, and
 * loading uses Gdx.files, so it must run after the libGDX application has started.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Contains the common atlases, images and fonts that are used globally.
 */
public class CommonAssets implements AssetsInterface {
    //HOME SCREEN ASSETS
    public static TextureRegion playButtonTexture, laterButtonTexture, levelButtonTexture, helpButtonTexture, closeButtonTexture, fbButtonTexture, settingsButtonTexture, leaveButtonTexture, noAdsButtonTexture, feedbackButtonTexture, backGroundTexture;
    /**
     * Typed as AtlasRegion, the type findRegion returns, so these keep atlas data such as the
     * region name and packing offsets.
     */
    public static TextureAtlas.AtlasRegion dailyButtonTexture, challengeButtonTexture, classicButtonTexture;
    public static TextureRegion offButtonTexture, onButtonTexture, playOnButtonTexture, gameTitleTexture, popUpBoardTexture, shareButtonTexture;
    public static TextureRegion popUpBlackBgTexture;
    public static TextureRegion replayButtonTexture, nextButtonTexture, backButtonTexture, popUpBoardBigTexture, coinBoardTexture, blackStar, YellowStar;
    public static TextureRegion sessionMIconTexture, sessionMStarTexture;

    private static CommonAssets instance;

    /**
     * Lazily creates the instance used to call the interface loaders; the loaded assets are
     * static, so they do not depend on which instance loaded them.
     */
    public static CommonAssets getInstance() {
        if (instance == null)
            instance = new CommonAssets();
        return instance;
    }

    /**
     * Each path is resolved by Gdx.files.internal in the matching atlas getter, relative to the
     * packaged internal assets.
     */
    private static final String FILE_HOME_ATLAS = "common/home.atlas";
    private static final String FILE_BUTTONS_ATLAS = "common/buttons.atlas";
    private static final String FILE_LEVEL_ATLAS = "common/levels.atlas";
    private static final String FILE_BG_ATLAS = "common/bg.atlas";
    private static final String FILE_POPUPS_ATLAS = "common/popups.atlas";
    private static final String FILE_CATEGORY_ATLAS = "common/category.atlas";

    /**
     * Each atlas is null until its getter first loads it, and nothing in this class disposes it,
     * so its textures stay in memory once loaded.
     */
    public static TextureAtlas backGroundAtlas;
    public static TextureAtlas levelsAtlas;
    /**
     * Private, unlike the other atlases, so other code reaches it only through getCategoryAtlas.
     */
    private static TextureAtlas categoryAtlas;
    public static TextureAtlas buttonsAtlas;
    public static TextureAtlas homeAtlas;
    public static TextureAtlas popUpsAtlas;


    /**
     * Loads the levels atlas on the first call and returns the same instance afterwards; a missing
     * or unreadable file makes the TextureAtlas constructor throw.
     */
    public static TextureAtlas getLevelsAtlas() {

        if (levelsAtlas == null) {
            levelsAtlas = new TextureAtlas(Gdx.files.internal(FILE_LEVEL_ATLAS));
        }
        return levelsAtlas;
    }

    public static TextureAtlas getCategoryAtlas() {

        if (categoryAtlas == null) {
            categoryAtlas = new TextureAtlas(Gdx.files.internal(FILE_CATEGORY_ATLAS));
        }
        return categoryAtlas;
    }

    public static TextureAtlas getButtonsAtlas() {
        if (buttonsAtlas == null) {
            buttonsAtlas = new TextureAtlas(Gdx.files.internal(FILE_BUTTONS_ATLAS));
        }
        return buttonsAtlas;
    }

    public static TextureAtlas getHomeAtlas() {
        if (homeAtlas == null) {
            homeAtlas = new TextureAtlas(Gdx.files.internal(FILE_HOME_ATLAS));
        }
        return homeAtlas;
    }


    public static TextureAtlas getPopUpsAtlas() {
        if (popUpsAtlas == null) {
            popUpsAtlas = new TextureAtlas(Gdx.files.internal(FILE_POPUPS_ATLAS));
        }
        return popUpsAtlas;
    }

    /**
     * Runs every region group. Repeated calls reuse the cached atlases and only redo the lookups,
     * except that loadHomeScreenAssets creates two new standalone textures each time.
     */
    @Override
    public void loadImages() {
        loadHomeScreenAssets();
        loadButtonAssets();
        loadLevelsAssets();
        loadPopUpAssets();
        loadCategoryAssets();
    }


    public static void loadHomeScreenAssets() {
        // The background comes from its own atlas, reached through the private getBackGroundAtlas.
        backGroundTexture = getBackGroundAtlas().findRegion("bg");

        // side buttons
        playButtonTexture = getHomeAtlas().findRegion("play");
        // findRegion returns null for a name the atlas lacks, so a renamed region shows up later
        // as a null field, not as an error here.
        dailyButtonTexture = getHomeAtlas().findRegion("daily");
        challengeButtonTexture = getHomeAtlas().findRegion("challenge");
        classicButtonTexture = getHomeAtlas().findRegion("classic");
        helpButtonTexture = getHomeAtlas().findRegion("help");
        settingsButtonTexture = getHomeAtlas().findRegion("settings");
        fbButtonTexture = getHomeAtlas().findRegion("fb_connect");

        //appname
        gameTitleTexture = getHomeAtlas().findRegion("gametitle");

        // These two images are standalone textures outside any atlas, and each call builds new
        // Texture objects for them.
        sessionMIconTexture = new TextureRegion(new Texture("common/sessionM.png"));
        sessionMStarTexture = new TextureRegion(new Texture("common/sessionM_Star.png"));
    }

    private static TextureAtlas getBackGroundAtlas() {
        if (backGroundAtlas == null) {
            backGroundAtlas = new TextureAtlas(Gdx.files.internal(FILE_BG_ATLAS));
        }

        return backGroundAtlas;
    }

    public static void loadButtonAssets() {
        replayButtonTexture = getButtonsAtlas().findRegion("replay");
        nextButtonTexture = getButtonsAtlas().findRegion("next");
        levelButtonTexture = getButtonsAtlas().findRegion("levels");
        // This field is declared below as an AtlasRegion and is filled here from the buttons
        // atlas, not by loadLevelsAssets.
        dailyPacksButtonTexture = getButtonsAtlas().findRegion("daily_packs");
        leaveButtonTexture = getButtonsAtlas().findRegion("leave");
        playOnButtonTexture = getButtonsAtlas().findRegion("playon");
        onButtonTexture = getButtonsAtlas().findRegion("on");
        offButtonTexture = getButtonsAtlas().findRegion("off");
        feedbackButtonTexture = getButtonsAtlas().findRegion("feedback");
        backButtonTexture = getButtonsAtlas().findRegion("back");
        laterButtonTexture = getButtonsAtlas().findRegion("later");
        shareButtonTexture = getButtonsAtlas().findRegion("share");
        closeButtonTexture = getButtonsAtlas().findRegion("close");
        noAdsButtonTexture = getButtonsAtlas().findRegion("no_ads");
    }

    /**
     * Level-select regions, null until loadLevelsAssets fills them from the levels atlas.
     */
    public static TextureRegion img_level_dot_next;
    public static TextureRegion img_level_dot_selected;
    public static TextureRegion img_obj_text_Levels;
    public static TextureRegion img_new_level_bg;
    public static TextureRegion img_new_level_locked_image;
    public static TextureRegion img_new_level_unlocked_image;
    public static TextureAtlas.AtlasRegion dailyPacksButtonTexture;


    public static void loadLevelsAssets() {
        // The category atlas also has a region named level_board, but each lookup is scoped to its
        // own atlas, so the two fields are separate regions.
        img_new_level_bg = getLevelsAtlas().findRegion("level_board");
        img_new_level_locked_image = getLevelsAtlas().findRegion("locked_level");
        img_new_level_unlocked_image = getLevelsAtlas().findRegion("unlock_box");
        img_level_dot_next = getLevelsAtlas().findRegion("level_dot");
        img_level_dot_selected = getLevelsAtlas().findRegion("level_selected_dot");
        img_obj_text_Levels = getLevelsAtlas().findRegion("level_text");
    }


    /**
     * Category-screen regions, null until loadCategoryAssets fills them from the category atlas.
     */
    public static TextureAtlas.AtlasRegion category_categ_board;
    public static TextureAtlas.AtlasRegion category_current_level_board;
    public static TextureAtlas.AtlasRegion category_level_board;
    public static TextureAtlas.AtlasRegion category_lock;
    public static TextureAtlas.AtlasRegion category_profile_pic;
    public static TextureAtlas.AtlasRegion category_selected_categ_board;
    public static TextureAtlas.AtlasRegion category_star;
    public static TextureAtlas.AtlasRegion category_star_disabled;

    public static void loadCategoryAssets() {

        category_categ_board = getCategoryAtlas().findRegion("categ_board");
        category_current_level_board = getCategoryAtlas().findRegion("current_level_board");
        category_level_board = getCategoryAtlas().findRegion("level_board");
        category_lock = getCategoryAtlas().findRegion("lock");
        category_profile_pic = getCategoryAtlas().findRegion("profile_pic");
        category_selected_categ_board = getCategoryAtlas().findRegion("selected_categ_board");
        category_star = getCategoryAtlas().findRegion("star");
        category_star_disabled = getCategoryAtlas().findRegion("star_disabled");


    }

    public static void loadPopUpAssets() {
        popUpBlackBgTexture = getPopUpsAtlas().findRegion("black_bg");
        popUpBoardTexture = getPopUpsAtlas().findRegion("pop_up_board");
        popUpBoardBigTexture = getPopUpsAtlas().findRegion("win_popup_board");
        blackStar = getPopUpsAtlas().findRegion("star_disable");
        // The filled star comes from star and the empty one from star_disable, both in the popups
        // atlas.
        YellowStar = getPopUpsAtlas().findRegion("star");
        coinBoardTexture = getPopUpsAtlas().findRegion("coin_board");
    }

    /**
     * Null until loadFont runs; each style gets only its font set here.
     */
    public static Label.LabelStyle popUp24, popUp40, popUp48,popUp72, popUpHeading, categoryStyle,sessionMFont;


    @Override
    public void loadFont() {

        popUp48 = new Label.LabelStyle();
        popUp48.font = loadFontUsingFilter("common/BELGOTH48.fnt");

        popUp72 = new Label.LabelStyle();
        popUp72.font = loadFontUsingFilter("common/BELGOTH72.fnt");



        popUp24 = new Label.LabelStyle();
        popUp24.font = loadFontUsingFilter("common/font24.fnt");

        popUp40 = new Label.LabelStyle();
        // The style named popUp40 is loaded from the font38 file.
        popUp40.font = loadFontUsingFilter("common/font38.fnt");

        popUpHeading = new Label.LabelStyle();
        popUpHeading.font = loadFontUsingFilter("common/pop_up.fnt");

        categoryStyle = new Label.LabelStyle();
        categoryStyle.font = loadFontUsingFilter("common/categoryFont.fnt");

        sessionMFont = new Label.LabelStyle();
        sessionMFont.font = loadFontUsingFilter("common/sessionMFont.fnt");
    }

    /**
     * Loads a .fnt file from internal storage without flipping, scales it by
     * AppSettings.getWorldSizeRatio(), and returns a new font on every call. Example: with a ratio
     * of 0.5, a font drawn at 48 pixels comes out at 24.
     */
    public static BitmapFont loadFontUsingFilter(String fontname) {

        BitmapFont font = new BitmapFont(Gdx.files.internal(fontname), false);
        font.getData().setScale(AppSettings.getWorldSizeRatio());
        // A font can span several texture pages. The loop sets linear filtering on each page so
        // scaled glyphs are smoothed, where the libGDX default nearest filter would make them
        // blocky.
        for (int i = 0; i < font.getRegions().size; i++) {
            font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        return font;
    }

    /**
     * Required by AssetsInterface; this class loads no animations or sounds.
     */
    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadSound() {

    }
}
