/*
 * Base class a game extends to run on libGDX, tying game-specific data to shared services for
 * screens, cloud sync, leaderboards, billing, ads and social features. The constructor asks the
 * subclass for its GameData through getGameUtilities and then wires up the screen manager, cloud
 * synchronizer, leaderboards, product list and inventory callback, so getGameUtilities runs before
 * the subclass's own field initializers. Feature flags and the SDK object are set from outside and
 * are read by create(), which queues assets, shows the splash screen and applies any stored no-ads
 * choice. Level progress, settings and the no-ads flag are read from and written to
 * CloudSynchronizer, with the no-ads flag also kept in local PersistenceData.
 */
package in.veltafen.game;

import com.badlogic.gdx.Game;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.PrivacyListener;
import in.veltafen.ads.AdsHandler;
import in.veltafen.biller.AbstractSpiceBiller;
import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.biller.QueryInventoryFinishedCallBack;
import in.veltafen.biller.SKU;
import in.veltafen.category.CategoryDetails;
import in.veltafen.category.CategoryListInterface;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.facebook.LivesUtils;
import in.veltafen.inapp.SpiceGameCoinPacksDefinitions;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logging.MISLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.sdk.interfaces.GooglePlusOneInterface;
import in.veltafen.sessionmutil.SessionMInterface;
import in.veltafen.social.utils.SdkInterface;
import in.veltafen.store.PersistenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is abstract class which every game must extend.
 * <p/>
 * it is main interface between Spice SDK and Games
 *
 */

public abstract class SpiceGame extends Game {

    int lives;
    private SessionMInterface sessionMInterface;
    private boolean isEnabledBackButton = false;
    AssetsLoader resourceManager;
    private LeaderBoards leaderBoards;
    private LevelScreenType levelScreenType;
    private GooglePlusOneInterface googlePlusOneObject;
    private boolean allLevelOpen;
    private int currentLevel;
    private SdkInterface sdkObject;
    /**
     * Key for the no-ads flag in CloudSynchronizer and event name for SpiceLoggerAgent; the local
     * copy uses the separate key NO_ADS_PERSISTENCE.
     */
    private static final String NO_ADS = "NO_ADS";
    private boolean inAppEnabled;
    private boolean socialEnabled;
    private JSONObject abPropObject;
    private String iconPath;
    private boolean isScoringInAscendingOrder = false;
    private boolean isFbNotificationEnabled;
    private boolean sdkInitialized = false;
    AbstractSpiceBiller biller;
    private QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
    private List<String> skusList;
    private PurchaseFinishedListener purchaseFinishedListener;
    private SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions;
    private PrivacyListener privacyListener;
    private boolean isCouponActive = false;
    private boolean cloudSyncOn;
    /**
     * Created once in the constructor and never replaced.
     */
    public final LivesUtils livesUtils;
    /**
     * Supplied by the subclass at construction; getTotalLevels and getGameScreenFactory read from
     * it, so both throw a NullPointerException if getGameUtilities returned null.
     */
    GameData gameData;
    SpiceRefererInterface spiceRefererInterface;

    public enum LevelScreenType {
        GRID, MAP, StairMap, CATEGORY
    }

    public boolean isScoringAscending() {
        return isScoringInAscendingOrder;
    }

    public void enableScoringInAscendingOrder(boolean enable) {
        this.isScoringInAscendingOrder = enable;
    }

    public boolean isBackButtonEnabled() {
        return isEnabledBackButton;
    }

    public void enableBackButton(boolean enable) {
        this.isEnabledBackButton = enable;
    }

    public LevelScreenType getLevelScreenType() {
        return levelScreenType;
    }

    public void setLevelScreenType(LevelScreenType levelScreenType) {
        this.levelScreenType = levelScreenType;
    }

    public int getTotalLevels() {
        return gameData.getMAxLevels();
    }

    public AbstractGameScreenFactory getGameScreenFactory() {
        return gameData.getGameFactory();
    }

    public SpiceGame() {
        // GRID is the default until setLevelScreenType is called.
        setLevelScreenType(LevelScreenType.GRID);
        // Assigned before the other setup calls, so gameData is already set when this object is
        // handed to ScreenManager, CloudSynchronizer and LeaderBoards.
        gameData = getGameUtilities();
        ScreenManager.setUp(this);
        CloudSynchronizer.initialize(this);
        setLeaderBoards(new LeaderBoards(this));
        // Prepares the product IDs and the inventory callback that billing code fetches through
        // the getters below.
        setSkusList();
        setQueryInventoryFinishedCallBack();
        livesUtils = new LivesUtils();
    }

    public abstract GameData getGameUtilities();


    @Override
    public void create() {
        MISLogger.logSettings();
        AppSettings.setUp();
        // Assets are queued in order: game assets, then social assets, then in-app assets; flags
        // changed after create() has run do not add them.
        AssetsLoader.getInstance(this).addToAssetsToLoadList(
                gameData.getGameAssets());
        if (isSocialEnabled()) {
            AssetsLoader.getInstance(this).addToAssetsToLoadList(
                    SocialAssets.getInstance());
            // Facebook request setup runs only when both social features and FB notifications are
            // enabled; a JSONException is printed and startup continues.
            if (isFbNotificationEnabled)
                try {
                    FBAppRequestManager.getInstance().initialize();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        // In-app assets are queued only when in-app purchases are enabled, so setInAppEnabled must
        // be called before create().
        if (isInAppEnabled())
            AssetsLoader.getInstance(this).addToAssetsToLoadList(
                    InAppAssets.getInstance());

        AssetsLoader.getInstance(this).loadSplashAssets();
        ScreenManager.loadSplashScreen();

        // A cloud value of exactly "true" turns ads off and copies the flag to local storage, so
        // it still applies when the cloud value is missing later; any other value, or null, leaves
        // ads as they are. getSdkObject must already be set for this branch.
        String noAds = CloudSynchronizer.getInstance().fetch(NO_ADS);
        if (noAds != null) {
            System.out.println("Ads disabled ..........." + noAds);
            if (noAds.equals("true")) {
                getSdkObject().getAdsHandler().disableAds();
                PersistenceData.getInstance().setString("NO_ADS_PERSISTENCE", "true");

            }

        }
        // The local flag defaults to "false", so ads stay on unless disableAds or the cloud branch
        // above has stored "true".
        String noAdsPersistence = PersistenceData.getInstance().getString("NO_ADS_PERSISTENCE", "false");
        if (noAdsPersistence != null) {
            System.out.println("Ads persistenceAds disabled ..........." + noAdsPersistence);
            if (noAdsPersistence.equals("true")) {
                getSdkObject().getAdsHandler().disableAds();

            }

        }

    }


    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Marks the SDK as ready and then reads the notification and sound settings from
     * CloudSynchronizer; the returned values are not kept here.
     */
    public void setSdkInitialized() {
        System.out.println("SpiceGame setSdkInitialized");
        this.sdkInitialized = true;
        CloudSynchronizer.getInstance().isNotificationEnabled();
        CloudSynchronizer.getInstance().isSoundEnabled();
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public boolean isCloudSyncOn() {
        return cloudSyncOn;
    }

    public void setCloudSyncOn(boolean cloudSyncOn) {
        this.cloudSyncOn = cloudSyncOn;
    }

    /**
     * Returns the total level count when all levels are open; otherwise the stored value, where a
     * negative value is reset to 1 and written back. For example, a stored -1 yields 1, while a
     * stored 0 is returned as 0.
     */
    public int getMaxLevelReached() {
        int max = 0;
        if (isAllLevelsOpen()) {
            max = getTotalLevels();
        } else {
            max = CloudSynchronizer.getInstance().getLevelReached();
            if (max < 0) {
                CloudSynchronizer.getInstance().setLevelReached(1);
                max = 1;
            }
        }
        return max;
    }

    /**
     * With won false, levelNo is stored as given. With won true, levelNo + 1 is stored only
     * while levelNo is below the total. For example, with 20 levels, 5 stores 6 and 20 stores
     * nothing.
     */
    public void setMaxLevelReached(boolean won, int levelNo) {
        if(! won){
            CloudSynchronizer.getInstance().setLevelReached(levelNo);
        }else if(won && getTotalLevels() > levelNo){

            CloudSynchronizer.getInstance().setLevelReached(levelNo + 1);
        }
    }

    /**
     * Null until setSdkObject is called; the ad-related methods in this class dereference it.
     */
    public SdkInterface getSdkObject() {
        return sdkObject;
    }

    public void setSdkObject(SdkInterface sdkObject) {
        this.sdkObject = sdkObject;
    }

    public boolean isSoundEnabled() {

        return CloudSynchronizer.getInstance().isSoundEnabled();
    }

    public boolean isNotificationenabled() {
        return CloudSynchronizer.getInstance().isNotificationEnabled();
    }

    public LeaderBoards getLeaderBoards() {
        return leaderBoards;
    }

    public void setLeaderBoards(LeaderBoards leaderBoards) {
        this.leaderBoards = leaderBoards;
    }

    public boolean isFbNotificationEnabled() {
        return isFbNotificationEnabled;
    }



    public void setFbNotificationEnabled(boolean isFbNotificationEnabled) {
        this.isFbNotificationEnabled = isFbNotificationEnabled;
    }

    public AbstractSpiceBiller getBiller() {
        return biller;
    }

    public void setBiller(AbstractSpiceBiller biller) {
        this.biller = biller;

    }

    /**
     * Turns ads off now and records the choice in three places: the cloud under NO_ADS, local
     * storage under NO_ADS_PERSISTENCE and the event log; either stored flag makes create()
     * disable ads on the next start.
     */
    public void disableAds() {
        getSdkObject().getAdsHandler().disableAds();
        CloudSynchronizer.getInstance().push(NO_ADS, "true");
        PersistenceData.getInstance().setString("NO_ADS_PERSISTENCE", "true");
        SpiceLoggerAgent.logCustomEvent(NO_ADS, "true");
    }


    public PurchaseFinishedListener getPurchaseFinishedListener() {
        return purchaseFinishedListener;
    }


    public boolean isInAppEnabled() {
        return inAppEnabled;
    }

    public void setInAppEnabled(boolean inAppEnabled) {
        this.inAppEnabled = inAppEnabled;
    }

    public boolean isSocialEnabled() {
        return socialEnabled;
    }

    public void setSocialEnabled(boolean socialEnabled) {
        this.socialEnabled = socialEnabled;
    }

    public JSONObject getAbPropObject() {
        return abPropObject;
    }

    public void setAbPropObject(JSONObject abPropObject) {
        this.abPropObject = abPropObject;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }


    /**
     * Private; only getMaxLevelReached reads it, and setAllLevelsOpen is the only way to set it.
     */
    private boolean isAllLevelsOpen() {
        return allLevelOpen;
    }


    public void setAllLevelsOpen(boolean open) {
        this.allLevelOpen = open;
    }

    public boolean isCouponSystemActive() {
        return isCouponActive;
    }

    public void enableCouponSystem(boolean isCouponActive) {
        this.isCouponActive = isCouponActive;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Delegates to the SDK's ads handler, so setSdkObject must have been called first.
     */
    public boolean isAdsEnabled() {

        return getSdkObject().getAdsHandler().isAdsEnabled();
    }

    public QueryInventoryFinishedCallBack getQueryInventoryFinishedCallBack() {
        return queryInventoryFinishedCallBack;
    }

    /**
     * Each call replaces the callback. When inventory results arrive, a new coin-pack definition
     * is built and priced from the SKU map, so getSpiceGameCoinPacksDefinitions returns null until
     * the first result and reflects the latest result afterwards.
     */
    public void setQueryInventoryFinishedCallBack() {
        queryInventoryFinishedCallBack = new QueryInventoryFinishedCallBack() {
            @Override
            public void done(HashMap<String, SKU> skuList) {
                spiceGameCoinPacksDefinitions = new SpiceGameCoinPacksDefinitions(SpiceGame.this);
                spiceGameCoinPacksDefinitions.setCoinPackPrices(skuList);

            }
        };
    }

    public SpiceGameCoinPacksDefinitions getSpiceGameCoinPacksDefinitions() {
        return spiceGameCoinPacksDefinitions;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    /**
     * Replaces the list with four product IDs: three coin packs and the no-ads product.
     */
    public void setSkusList() {
        skusList = new ArrayList<String>();
        skusList.add("coin_pack_1");
        skusList.add("coin_pack_2");
        skusList.add("coin_pack_3");
        skusList.add("no_ads");
    }

    public GooglePlusOneInterface getGooglePlusOneObject() {
        return googlePlusOneObject;
    }


    public void setGooglePlusOneObject(GooglePlusOneInterface googlePlusOneObject) {
        this.googlePlusOneObject = googlePlusOneObject;
    }

    public SessionMInterface getSessionMInterface() {
        return sessionMInterface;
    }

    public void setSessionMInterface(SessionMInterface sessionMInterface) {
        this.sessionMInterface = sessionMInterface;
    }


    public AdsHandler getAdsHandler() {
        return getSdkObject().getAdsHandler();
    }

    /**
     * Stored statically in CategoryDetails rather than in this object, so it applies to every
     * caller of CategoryDetails.
     */
    public void setCategoryInterface(CategoryListInterface categoryListImpl) {
        CategoryDetails.setCategoryObj(categoryListImpl);
    }


    /**
     * @param won        is the current level is success or Fail
     * @param cLevelCode is current level code for unlock next level and going to next level
     */
    public void setMaxCategoryLevelReached(boolean won, int cLevelCode) {
        // A loss stores the given code unchanged.
        if (!won) {
            CloudSynchronizer.getInstance().setCategoryLevelReached(
                    cLevelCode);
        } else if (won) {

            // On a win the code is split into its category and level index; the next level's code
            // is stored only while the level index is below the category's max level. For example,
            // with a max of 10, index 9 stores the next code and index 10 stores nothing.
            int catIndx = CategoryDetails.getCategoryIndex(cLevelCode);
            int maxLevel = CategoryDetails.getMaxLevel(catIndx);
            int levelIndx = CategoryDetails.getLevelIndex(cLevelCode);
            if (maxLevel > levelIndx) {

                int nLevel = CategoryDetails.getNextLevelNo(cLevelCode);
                CloudSynchronizer.getInstance().setCategoryLevelReached(nLevel);

            }

        }

    }

    public void setSpiceReffer(SpiceRefererInterface spiceRefererInterface) {
      this.spiceRefererInterface = spiceRefererInterface;
    }

    /**
     * Does nothing until a PrivacyListener has been set.
     */
    public void showPolicy(){
        if(privacyListener != null){
          privacyListener.showPolicy();;
        }
    }


    public void setPrivacyListener(PrivacyListener privacyListener){
        this.privacyListener = privacyListener;
    }

    public SpiceRefererInterface getSpiceRefererInterface(){
        return spiceRefererInterface;
    }

}
