/*
 * Base activity that hosts the libGDX game and wires up its services. onCreate first has the
 * subclass build game through initializeGame, then inflates the main layout and embeds the game
 * view. It goes on to create the ads-backed SDK object, start the games SDK launch sequence,
 * attach an in-app billing helper as the game's biller and hand over the SessionM implementation.
 * The SDK object gets its social parts only when the games SDK reports that launch is done. The
 * billing helper receives activity results and is released in onDestroy.
 */
package in.veltafen.wordbonanza.superClasses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

import in.veltafen.ads.AdsHandler;
import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.biller.AbstractSpiceBiller;
import in.veltafen.biller.impl.SpiceBillerAndroid;
import in.veltafen.biller.impl.SpiceIabhelper;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.GameUtilsInitCallback;
import in.veltafen.games.impl.FBUtilLibGdxActivity;
import in.veltafen.games.impl.GamesSDKImpl;
import in.veltafen.spice.game.sdk.implemation.AndroidFeedBackHelper;
import in.veltafen.spice.game.sdk.implemation.AndroidShareHelper;
import in.veltafen.spice.game.sdk.implemation.SdkInterfaceImpl;
import in.veltafen.wordbonanza.R;
import in.veltafen.wordbonanza.SpiceSessionMActivity;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import org.json.JSONObject;

public abstract class BaseActivity extends FBUtilLibGdxActivity {


    /**
     * Set by the subclass in initializeGame; every later step of onCreate dereferences it.
     */
    protected WordBonanzaGame game;

    /**
     * Filled from the games SDK's AB tag properties once launch completes; stays null if that text
     * is not valid JSON.
     */
    JSONObject abPropObject;
    /**
     * Set in createGameSDKObject and used by onBackPressed.
     */
    AdsHandler adsHandlerGlobal;

    RelativeLayout adLayout;
    RelativeLayout bgLayout;
    /**
     * Public so the subclass can add its own views, such as the Plus One button in MainActivity,
     * to the same container that holds the game view.
     */
    public RelativeLayout layout;

    // Debug tag, for logging
    static final String TAG = "SpiceGame";

    // The helper object
    SpiceIabhelper mHelper;


    private SpiceSessionMActivity spiceSessionMActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because setAppView, createGameSDKObject and the biller setup below
        // all use game.
        initializeGame();



        setAppView();
        createGameSDKObject();
        // onCreate runs on the UI thread, where runOnUiThread executes the Runnable at once, so
        // the launch call starts during onCreate and not later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitForSocialSDKInit();
            }
        });



        String base64EncodedPublicKey;
        // Create the helper, passing it our context and the public key to verify signatures with
        base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        Log.d(TAG, "Creating IAB helper.");
        mHelper = new SpiceIabhelper(this, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);


        // The biller takes the game's inventory callback and SKU list, so game must already exist;
        // setBiller then gives the game its purchase path.
        AbstractSpiceBiller biller = new SpiceBillerAndroid(mHelper,this,game.getQueryInventoryFinishedCallBack(),game.getSkusList());
        game.setBiller(biller);


        spiceSessionMActivity = new SpiceSessionMActivity();
        // The icon is shown only for matching time zones, but the interface is passed to the game
        // either way.
        if(spiceSessionMActivity.isSessionMAvailable()) {
            spiceSessionMActivity.showIcon(true);
        }
        game.setSessionMInterface(spiceSessionMActivity);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }


    private void setAppView() {
        this.setContentView(R.layout.main);

        adLayout = (RelativeLayout)this.findViewById(R.id.adLayout);
        layout = (RelativeLayout)this.findViewById(R.id.gameView);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // FillResolutionStrategy stretches the game surface to fill the whole view.
        cfg.resolutionStrategy = new FillResolutionStrategy();
        View gameView = initializeForView(
                game,
                cfg
        );


        // The libGDX view goes inside the gameView container instead of replacing the content
        // view, so adLayout from the same layout stays in place.
        layout.addView(gameView);

    }

    /**
     * Subclasses must assign game here; onCreate calls this before any view or SDK setup.
     */
    public abstract void initializeGame();

    private void createGameSDKObject() {
        adsHandlerGlobal = initializeAdsHandler();

        FeedBackHelper feedBackHelper = new AndroidFeedBackHelper(this);
        ShareAppHelper shareHelper = new AndroidShareHelper(this);
        // The SDK object starts with the ads, feedback and share helpers; the FbUtil and games SDK
        // are set later in initializeSocialSDKs.
        SdkInterfaceImpl sdkObj = new SdkInterfaceImpl(null, null, adsHandlerGlobal, feedBackHelper, shareHelper);
        game.setSdkObject(sdkObj);
    }

    private void waitForSocialSDKInit() {
        System.out.println("waitForInit::called");
        // In done, the SDK object receives its social parts before setSdkInitialized is called on
        // the game.
        GamesSDKImpl.getGamesSdk().getGamesUtil().appLaunched(this, new GameUtilsInitCallback() {
            @Override
            public void done() {
                System.out.println("waitForInit::done");


                initializeSocialSDKs();
                game.setSdkInitialized();

                String abProp=GamesSDKImpl.getGamesSdk().getGamesUtil().getAbTagProps();
                try {
                    // If the property string does not parse, the exception is ignored and the game
                    // keeps whatever AB object it already had, possibly none.
                    abPropObject = new JSONObject(abProp);
                    game.setAbPropObject(abPropObject);
                } catch (Exception e) {
                }
            }
        }, false);
    }

    private void initializeSocialSDKs() {
        game.getSdkObject().setFbUtil(this);
        game.getSdkObject().setGameSDK(GamesSDKImpl.getGamesSdk());
    }



    private AdsHandler initializeAdsHandler() {

        String admobBannerID =  getString(R.string.admobbannerId);
        String adMobInterstitialId = getString(R.string.admobintertialID);
        String admoblargeBanner =  getString(R.string.admoblargeBannerID);
        String crossPromotionInterstitialId = "";
        String bannerAdId=getString(R.string.mopUbBannerAdId);
        String interstitialId=getString(R.string.mopUbInterstitialAdId);
        int adLayoutId= R.id.adLayout;

        String cbId = getString(R.string.chartBoostAdId);
        String cbSig  = getString(R.string.chartboostSig);
        String houseadVideoadIdForModPlus=getString(R.string.admobVideoAds);
        AdsHandler adsHandler = new AndroidAdsHandler(this, bannerAdId,
                admoblargeBanner, admobBannerID,admoblargeBanner,interstitialId,adMobInterstitialId,
                crossPromotionInterstitialId, adLayoutId,cbId,cbSig,houseadVideoadIdForModPlus);

        // Ads are started and then hidden at once, with a timeout of 5000 ms, which is five
        // seconds.
        adsHandler.initAds(true);
        adsHandler.setTimeoutinMiliSeconds(5000);
        adsHandler.hideAdds();
        return adsHandler;
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the ads handler; super.onBackPressed is not called, so the
        // inherited back handling does not run here.
        if(adsHandlerGlobal!=null) {
            adsHandlerGlobal.keyBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // The null check lets onDestroy run when the helper is already released.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }


    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    protected void onResume() {


        super.onResume();

    }


}
