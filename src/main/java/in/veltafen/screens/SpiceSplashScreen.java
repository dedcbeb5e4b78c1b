/*
 * Shows the logo and a loading line that grows across the screen, then loads assets on the first
 * frame after half a second. After more than one second it waits until assets are loaded and the
 * SDK is ready, cloud sync is off or the wait limit passes. Then, once, it attempts a Facebook
 * login, seeds cloud data and finishes the line animation. When the animation ends it initialises
 * the in-app stores and opens the home screen.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.SplashAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FbHandler;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.inapp.SpiceGameStore;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.SpiceStringUtils;
import in.veltafen.utils.SpiceUtils;

public class SpiceSplashScreen extends BasicScreen {

	/**
	 * Latches true after the one-time hand-off, so render never schedules it again.
	 */
	boolean spiceLoad = false;
	boolean connectionAttempted = false;
	/**
	 * Stays -1 unless social features are on; the value 1 from FbHandler gates every login
	 * attempt.
	 */
	int isUserFbConnected = -1;
	int MaxWaitTime;
	Image greenLineImage;
	Image darkGreenLineImage;

	public SpiceSplashScreen(Game game, String screenName) {

		super(game, screenName, SplashAssets.smallWhiteBg);
		// setting icon
		float x = AppSettings.SCREEN_W / 2 - SplashAssets.logoTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() / 2;
		float y = 579* AppSettings.getWorldSizeRatio();

		addIcon(SplashAssets.logoTexture, x, y);
		setSecondsTime(0);

		MaxWaitTime = 10;

		// The flag defaults to true, so the first launch may wait up to 50 seconds for the SDK
		// instead of 10; the flag is cleared at hand-off.
		if(PersistenceData.getInstance().getBoolean("FirstInstall",true)){
			MaxWaitTime = 50;
		}

		darkGreenLineImage = new Image(SplashAssets.splashDarkGreenLine);
		darkGreenLineImage.setPosition(0,
				SpiceUIUtils
				.convertFromTargetToActualDevice(562));
		float lineWidth = AppSettings.SCREEN_W;
		float lineHeight = SpiceUIUtils
				.convertFromTargetToActualDevice(SplashAssets.splashDarkGreenLine
						.getRegionHeight());
		darkGreenLineImage.setSize(lineWidth, lineHeight);
		getStage().addActor(darkGreenLineImage);

		greenLineImage = new Image(SplashAssets.loadingTexture);
		greenLineImage.setPosition(0,
				SpiceUIUtils
				.convertFromTargetToActualDevice(562));
		greenLineImage
		.setSize(
				SpiceUIUtils
				.convertFromTargetToActualDevice(6),
				SpiceUIUtils
				.convertFromTargetToActualDevice(7));
		getStage().addActor(greenLineImage);
		// Scales by SCREEN_W/(2·width) over half of splashTime; the second identical scale at
		// hand-off brings the width to its own width plus SCREEN_W.
		greenLineImage.addAction(Actions.sequence(Actions.scaleBy(
				AppSettings.SCREEN_W
				/ (greenLineImage.getWidth() * 2), 0,
				ScreenManager.splashTime / (2 * 1f)
				)));



	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// On a frame where assets finish loading this check has already failed, so hand-off
		// happens no sooner than the next frame.
		if (getSecondsTime() > 1 && AssetsLoader.isAssetLoadComplete
				&& ( ((SpiceGame) game).isSdkInitialized()  || !((SpiceGame) game).isCloudSyncOn() || getSecondsTime()>MaxWaitTime) && !spiceLoad) {

			if (((SpiceGame) game).isSocialEnabled() ) {
				isUserFbConnected = FbHandler.isUserFBConnected((SpiceGame) game);
				if(isUserFbConnected==1)
					connectionAttempted = FbHandler.loginWithfb((SpiceGame) game, -1);
			}

			
				// Runs only after the second line animation. If the first login returned false, it
				// tries again before loading the home screen.
				Action loadAction = new Action() {

					@Override
					public boolean act(float delta) {

						if (((SpiceGame) game).isInAppEnabled()) {
							VirtualStore.getInstance().initialize(
									((SpiceGame) game));
							SpiceGameStore.getInstance().initialize(
									((SpiceGame) game));
							SpiceCoinStore.getInstance().initialize(
									((SpiceGame) game));
						}
						if (((SpiceGame) game).isSocialEnabled()
								&& !connectionAttempted && isUserFbConnected==1) {
							FbHandler.loginWithfb((SpiceGame) game, -1);
						}
						ScreenManager.loadHomeScreen();
						return false;
					}
				};

				// A hand-off without the SDK logs how long it waited, when the logger store
				// exists. With the SDK, it seeds NOTIFICATION_PERCENTAGE once with a random number
				// from 1 to 1000 formatted to width 4.
				if(!((SpiceGame) game).isSdkInitialized()){
					if (SpiceLoggerAgent.store!=null){
			        	SpiceLoggerAgent.logCustomEvent("Sdk_NOT_Intialized", "TimeWaited="+getSecondsTime());

					}}else{
						if(CloudSynchronizer.getInstance().fetch("NOTIFICATION_PERCENTAGE")==null){
							CloudSynchronizer.getInstance().push("NOTIFICATION_PERCENTAGE", SpiceStringUtils.getNStringForInt(SpiceUtils.getRandomNumberBetweenRange(1, 1000),4));
						}
					}
					
				
				PersistenceData.getInstance().setBoolean("FirstInstall",false);
				

				greenLineImage.addAction(Actions.sequence(Actions.scaleBy(
						AppSettings.SCREEN_W
						/ (greenLineImage.getWidth() * 2), 0,
						ScreenManager.splashTime / (2 * 1f)), loadAction));
		
			// The settings screen instance is created here, before the home screen loads.
			SettingsScreen
			.getInstance(((SpiceGame) game),
					ScreenManager.settingsScreenName);
			spiceLoad = true;
		}
		// Asset loading runs inside this render call; the flag is set afterwards so loading
		// happens only once.
		if (getSecondsTime() > .5
				&& !AssetsLoader.isAssetLoadComplete) {
			AssetsLoader.getInstance(game).loadAllAssets();

			
			AssetsLoader.isAssetLoadComplete = true;
		}

	}

}
