/*
 * Builds the singleton home screen, placing the title and a column of buttons scaled by the world
 * size ratio, and starts the music. The challenge and category buttons load the same levels screen
 * after setting a different level screen type, and the daily button loads the daily screen. Except
 * on iOS, the screen also gets a no-ads purchase button and a settings button. A SessionM icon,
 * badge and label are added when that service reports itself available. The Facebook button is
 * added from render once the SDK is initialized, and render also hides the no-ads button whenever
 * ads are disabled.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.popUps.InAppPopUpManager;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

public class HomeScreen extends BasicScreen {

	/**
	 * Created by the first getInstance call; later calls return it and ignore their arguments.
	 */
	private static HomeScreen homeScreenInstance;
	private SpiceButton sessionMPortalButton;
	private SpiceButton sessionMStar;
	private Label sessionMUnclaimedAchievment;
	private Label messageNumberLabel;
	private SmartModel categoryButton ;
	private SmartModel challengeButton;
	private SmartModel dailyButton;
	private SmartModel connectWithFbButton;
	private SmartModel settingBtn;
	private SmartModel noAdsBtn;
	private boolean acceptPopUpShown;
	/**
	 * Set after the Facebook-button step has run in render, so that step runs at most once per
	 * instance.
	 */
	boolean hasAddedFB=false;
	SpiceGame game;
	/**
	 * True while the Facebook button is on stage and meant to show; cleared when the user is
	 * already connected.
	 */
	boolean connectWithFBButtonAdded ;

	private HomeScreen(SpiceGame game, String screenName, TextureRegion texture) {
		super(game, screenName, texture);
		this.game = game;
		System.out.println("Spice hasAddedFB=" + hasAddedFB
				+ "game.isSdkInitialized() " + game.isSdkInitialized());
		// Debug logging of the login state, only when the SDK object and its games SDK exist.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getGamesSDK() != null) {
			System.out
					.println("Spice game.isSdkInitialized() "
							+ game.isSdkInitialized()
							+ " loggedin="
							+ game.getSdkObject().getGamesSDK()
									.getCurrentGameUser().isUserFbConnected());

		}
		connectWithFBButtonAdded = false;

		
		// game title image
		float x = AppSettings.SCREEN_W / 2.0f
				- (CommonAssets.gameTitleTexture.getRegionWidth() * AppSettings
						.getWorldSizeRatio()) / 2.0f;
		// Vertical positions come from a fixed layout scaled by the world size ratio: title at
		// 700, then buttons at 600, 450, 300 and 150.
		float y = 700f * AppSettings.getWorldSizeRatio();

		addIcon(CommonAssets.gameTitleTexture, x, y);
		setUpHomeScreenButtons();
		enableSound();
		setAcceptPopUpShown(false);
		game.getSpiceRefererInterface().setScreenName(HomeScreen.class.getSimpleName());
	}

	private void enableSound() {
		AudioManager.getInstance().playMusic();
	}

	/**
	 * The game is cast to SpiceGame, so any other Game type fails here on the first call.
	 */
	public static HomeScreen getInstance(Game game,
			String screenName) {
		if (homeScreenInstance == null) {
			homeScreenInstance = new HomeScreen((SpiceGame) game,screenName,
					CommonAssets.backGroundTexture);
		}

		return homeScreenInstance;
	}

	public void setUpHomeScreenButtons() {
	
		
		// The challenge and category actions differ only in the level screen type they set before
		// loading the levels screen.
		Action challengeScreenAction = new Action() 
		{
			@Override
			public boolean act(float delta) {
				game.setLevelScreenType(SpiceGame.LevelScreenType.MAP);
				ScreenManager.loadLevelsScreen();
				return true;
			} 
		};
		Action categoryScreenAction = new Action() 
		{
			@Override
			public boolean act(float delta) {
				game.setLevelScreenType(SpiceGame.LevelScreenType.CATEGORY);
				ScreenManager.loadLevelsScreen();
				return true;
			} 
		};
		
		Action dailyScreenAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				ScreenManager.loadDailyLevelsScreen();
				return true;
			}
		};

		Action SettingAction = new Action()
		{
			@Override
			public boolean act(float delta) {
				ScreenManager.loadSettingsScreen();

				return true;
			}

		};	
		
		float challengeButtonX = AppSettings.SCREEN_W/ 2.0f - (CommonAssets.challengeButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2.0f;
		float challengeButtonY = 600f * AppSettings.getWorldSizeRatio();
		
		float categoryButtonX = AppSettings.SCREEN_W/ 2.0f - (CommonAssets.classicButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2.0f;
		float categoryButtonY = 450f * AppSettings.getWorldSizeRatio();
		
		challengeButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.challengeButtonTexture, challengeButtonX, challengeButtonY, challengeScreenAction);
		getStage().addActor(challengeButton);

		categoryButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.classicButtonTexture, categoryButtonX, categoryButtonY, categoryScreenAction);
		getStage().addActor(categoryButton);
		
		
		//Daily Pack button
		float dailyButtonX = AppSettings.SCREEN_W / 2.0f - (CommonAssets.classicButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2.0f;
		float dailyButtonY = 300f * AppSettings.getWorldSizeRatio();
		
		dailyButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.dailyButtonTexture, dailyButtonX, dailyButtonY, dailyScreenAction);
		
		getStage().addActor(dailyButton);
		
		
		// The SessionM controls are added only when the interface exists and reports SessionM as
		// available.
		if(game.getSessionMInterface() != null && game.getSessionMInterface().isSessionMAvailable()){
			addSessionMButton();
		}
		// On iOS neither the no-ads nor the settings button is created, which leaves both fields
		// null there; render calls hideAdsButton only off iOS.
		if (Gdx.app.getType() != Application.ApplicationType.iOS) {
			Action noAdsAction = new Action() 	
			{
				@Override
				public boolean act(float delta) {
					PurchaseFinishedListener purchaseFinishedListener =  new PurchaseFinishedListener() {
						
						@Override
						public void cancelledPurchase() {
							InAppPopUpManager.showCancelledPurchasePopUp();
						}
						
						@Override
						public void successfulPurchase(String appItemId) {
							 System.out.println("Successful purchase........... "+appItemId);
							 // Ads are switched off on the game; render hides the no-ads button on
							 // any frame in which isAdsEnabled reports false.
							 game.disableAds();
						}
						
						@Override
						public void failedPurchase() {
							System.out.println("failed purchse .......");
							InAppPopUpManager.showPurchaseFailedPopUp();
						}
					};
					game.getBiller().startPurchase("no_ads", purchaseFinishedListener);
					
					return true;
				} 
			};
	
			
			// The bottom row at 150 uses three slots: no-ads at a quarter of the width, Facebook
			// at half and settings at three quarters.
			float noAdsButtonX = AppSettings.SCREEN_W / 4.0f - (CommonAssets.noAdsButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2.0f;
			float noAdsButtonY = 150f * AppSettings.getWorldSizeRatio();
			
			float settingButtonX = AppSettings.SCREEN_W*3.0f / 4.0f - (CommonAssets.settingsButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2.0f;
			float settingButtonY = 150f * AppSettings.getWorldSizeRatio();
			
			noAdsBtn = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.noAdsButtonTexture, noAdsButtonX, noAdsButtonY, noAdsAction);
			getStage().addActor(noAdsBtn);
			
			settingBtn = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.settingsButtonTexture, settingButtonX, settingButtonY, SettingAction);
			getStage().addActor(settingBtn);
		
		}
	}

	private void addSessionMButton(){
		float sessionMButtonX = 25 * AppSettings.getWorldSizeRatio();
		float sessionMButtonY = 1175f * AppSettings.getWorldSizeRatio();
		Action sessionMButtonAction = new Action() 	{
			@Override
			public boolean act(float delta) {
				
				System.out.println("Session M not null ");
				if(game.getSessionMInterface() != null)
					game.getSessionMInterface().openPortal();
				else
					System.out.println("Session M null ");

				return true;
			} 
		};
		

			sessionMPortalButton = new SpiceButton(CommonAssets.sessionMIconTexture, sessionMButtonX, sessionMButtonY, sessionMButtonAction, SpiceButton.ButtonPressEffect.SHIFT_RIGHT_DOWN);
			getStage().addActor(sessionMPortalButton);
			
			
			float sessionMStarX = 61 * AppSettings.getWorldSizeRatio();
			float sessionMStarY = 1160f * AppSettings.getWorldSizeRatio();
			
			sessionMStar = new SpiceButton(CommonAssets.sessionMStarTexture, sessionMStarX, sessionMStarY);
			getStage().addActor(sessionMStar);
			// The badge starts hidden, and its label below starts empty.
			sessionMStar.setVisible(false);
			

			
			float sessionMStarLabelY = 1177f * AppSettings.getWorldSizeRatio();
			
			sessionMUnclaimedAchievment = new Label("",CommonAssets.sessionMFont);
			// The label is as wide as the badge texture in device units, so its centred, wrapped
			// text lines up over the badge.
			float width = SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.sessionMStarTexture.getRegionWidth());
			sessionMUnclaimedAchievment.setWidth(width);
			// centered
			sessionMUnclaimedAchievment.setAlignment(Align.center);
			sessionMUnclaimedAchievment.setWrap(true);
			sessionMUnclaimedAchievment.setPosition(sessionMStarX, sessionMStarLabelY);
			getStage().addActor(sessionMUnclaimedAchievment);
			
	}
	private void AddFBButtonIfPossible() {
		if (game.isSocialEnabled()) {
			Action fbButtonListener = new Action() {
				@Override
				public boolean act(float delta) {
					// Starts the Facebook login with argument 0 and then clears the button's
					// actions; returning false means the action does not report itself finished.
					FbHandler.loginWithfb(game,0);
					connectWithFbButton.clearActions();
					return false;
				}

			};

			float fbButtonX = AppSettings.SCREEN_W * 2.0f / 4.0f
					- (CommonAssets.fbButtonTexture.getRegionWidth() * AppSettings
							.getWorldSizeRatio()) / 2.0f;
			float fbButtonY = 150f * AppSettings.getWorldSizeRatio();

			connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(
					SocialAssets.connectFBButtonTexture, fbButtonX,	fbButtonY,
					fbButtonListener);
			connectWithFBButtonAdded = true;
			getStage().addActor(connectWithFbButton);
			// The button is always added first and then hidden when the current user is already
			// Facebook-connected.
			if (game.getSdkObject() != null
					&& game.getSdkObject().getGamesSDK() != null) {
				boolean fbConnected = game.getSdkObject().getGamesSDK()
						.getCurrentGameUser().isUserFbConnected();
				if (fbConnected) {
					connectWithFbButton.setVisible(false);
					connectWithFBButtonAdded = false;
				}
			}
		}

		
	}
	
	
	
	@Override
	public void keyBackPressed() {
		super.keyBackPressed();

		// The back key does nothing when ScreenManager says to ignore it; otherwise an open
		// accept-request popup is closed first, and only without one does the game end.
		if(!ScreenManager.isIgnoreKeyBackEvent()) {

			if(PopUpManager.getInstance().isAcceptRequestPopUpShown()){
				PopUpManager.getInstance().closeAcceptRequestPopUp();

			}else{
				ScreenManager.end();
			}
		}
	}

	/**
	 * Requires the Facebook button to exist, which happens only after render has run
	 * AddFBButtonIfPossible with social features enabled.
	 */
	public void showLoginButton() {
		connectWithFbButton.setVisible(true);
	}

	public void hideLoginButton() {
		connectWithFbButton.setVisible(false);
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// Checked every frame until the SDK reports it is initialized, then done once.
		if (!hasAddedFB && game!=null && game.isSdkInitialized()) {
			AddFBButtonIfPossible();
			hasAddedFB = true;
		}

		if (Gdx.input.isKeyPressed(64)) {}
		if (Gdx.app.getType() != Application.ApplicationType.iOS) {
			if(!game.isAdsEnabled()) {
				hideAdsButton();
			}
		}
	}

	/**
	 * Reset to false in the constructor; this screen only stores and returns it.
	 */
	public boolean isAcceptPopUpShown() {
		return acceptPopUpShown;
	}

	public void setAcceptPopUpShown(boolean acceptPopUpShown) {
		this.acceptPopUpShown = acceptPopUpShown;
	}
	
	public void hideAdsButton()
	{
		noAdsBtn.setVisible(false);
	}
}
