/*
 * Shows the sound and notification toggles, a privacy-policy link, an optional back button and a
 * Facebook logout button. Each toggle reads its setting from CloudSynchronizer, writes the
 * opposite value and swaps the button texture to match. The logout button cannot be placed in the
 * constructor: render adds it on the first frame after the SDK reports it is initialized, so
 * showLogoutButton and hideLogoutButton do nothing until then. Leaving the screen, by back button
 * or back key, goes through ScreenManager.loadHomeScreen.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

public class SettingsScreen extends BasicScreen
{
	/**
	 * Shared instance created lazily by getInstance; game and screenName are used only on the
	 * first call, and later calls return the same screen whatever they pass.
	 */
	private static SettingsScreen instance;

	SmartModel backButton;
	SpiceButton notificationOnOffButton;
	SpiceButton soundOnOffButton;
	SpiceButton fbLogoutButton;
	private boolean logOutButtonShown;
	/**
	 * Set once the SDK is initialized so render tries to add the Facebook button just once, even
	 * when social features are off and no button is made.
	 */
	boolean hasAddedFB = false;
	SpiceGame game;

	public SettingsScreen(SpiceGame game, String screenName)
	{
		super(game, screenName);
		this.game = game;
		setBackgroundTexture(CommonAssets.backGroundTexture);
		setUpScreenElements();

		if (game.isBackButtonEnabled())
		{
			addBackButton();
		}

	}

	public static SettingsScreen getInstance(SpiceGame game, String screenName)
	{
		if (instance == null)
		{
			instance = new SettingsScreen(game, screenName);
		}
		return instance;
	}

	void addBackButton()
	{

		// Scene2d calls act each frame until it returns true; this one returns false, so clearing
		// backButton's actions ends it after one home load.
		Action HomeAction = new Action()
		{
			@Override
			public boolean act(float delta)
			{

				ScreenManager.loadHomeScreen();

				backButton.clearActions();

				return false;
			}

		};
		backButton = SpiceGraphicsUtils.getSmartImage(
				CommonAssets.backButtonTexture, HomeAction);
		// Pins the back button to the top-left corner of the stage.
		backButton.setPosition(0f, getStage().getHeight()
				- backButton.getHeight());

		getStage().addActor(backButton);

	}

	void addBannerAd()
	{
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
		{
			game.getSdkObject().showbanner();
		}
	}

	/**
	 * Positions derive from the screen size. With SCREEN_W 480 and SCREEN_H 800, the sound label
	 * sits at (80, 200) with its button at (288, 200), notification sits one quarter higher at y
	 * 400, and the privacy label spans the full width at y 50.
	 */
	private void setUpScreenElements()
	{

		float soundLabelX = AppSettings.SCREEN_W / 6f;
		float soundLabelY = AppSettings.SCREEN_H / 4f;

		float notificationLabelX = AppSettings.SCREEN_W / 6f;
		float notificationLabelY = AppSettings.SCREEN_H * 2f / 4f;

		float soundOnOffButtonX = AppSettings.SCREEN_W * 3f / 5f;
		float soundOnOffButtonY = AppSettings.SCREEN_H / 4f;

		float notificationOnOffButtonX = AppSettings.SCREEN_W * 3f / 5f;
		float notificationOnOffButtonY = AppSettings.SCREEN_H * 2f / 4f;

		addLabel("Sound", soundLabelX, soundLabelY, CommonAssets.popUp48);
		drawOnOffButton(soundOnOffButtonX, soundOnOffButtonY, "sound");

		addLabel("Notification", notificationLabelX, notificationLabelY,
				CommonAssets.popUp48);
		drawOnOffButton(notificationOnOffButtonX, notificationOnOffButtonY,
				"notification");

		Label privacyPolicyLabel = addLabel("Privacy Policy", 0,
				0.25f * (AppSettings.SCREEN_H / 4f), CommonAssets.popUp48);
		privacyPolicyLabel.setWidth(AppSettings.SCREEN_W);
		// centered
		privacyPolicyLabel.setAlignment(Align.center);
		privacyPolicyLabel.addListener(new ClickListener()
		{

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				game.showPolicy();
			}
		});
		// Listeners are attached last because they need both on/off button fields that
		// drawOnOffButton has just set.
		addButtonListeners();

	}

	private void addButtonListeners()
	{

		EventListener soundOnOffButtonListener = new ActorGestureListener()
		{
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				toggleSound();
			};
		};
		soundOnOffButton.addListener(soundOnOffButtonListener);

		EventListener notificationOnOffButtonListener = new ActorGestureListener()
		{
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				toggleNotification();
			};
		};
		notificationOnOffButton.addListener(notificationOnOffButtonListener);

	}

	/**
	 * The listener shows a progress popup before starting the Facebook logout.
	 */
	private void addFBLogoutButtonListener()
	{
		if (game.isSocialEnabled())
		{
			ActorGestureListener listener = new ActorGestureListener()
			{
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button)
				{
					super.touchUp(event, x, y, pointer, button);
					PopUpManager.getInstance().showProgressPopUp();
					FbHandler.doFBLogout(game);

				};
			};

			fbLogoutButton.addListener(listener);
		}
	}

	public void hideLogoutButton()
	{
		if (fbLogoutButton != null)
		{
			fbLogoutButton.setVisible(false);
		}
	}

	/**
	 * buttonType selects both the setting read for the starting texture and the field the new
	 * button is stored in; any other value yields an off texture and assigns no field.
	 */
	private void drawOnOffButton(float onOffButtonX, float onOffButtonY,
			String buttonType)
	{
		boolean buttonState = false;
		TextureRegion buttonTexture;
		if (buttonType == "notification")
		{
			buttonState = CloudSynchronizer.getInstance()
					.isNotificationEnabled();
		} else if (buttonType == "sound")
		{
			buttonState = CloudSynchronizer.getInstance().isSoundEnabled();
		}

		if (buttonState)
		{
			buttonTexture = CommonAssets.onButtonTexture;
		} else
		{
			buttonTexture = CommonAssets.offButtonTexture;
		}

		if (buttonType == "notification")
		{
			notificationOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		} else if (buttonType == "sound")
		{
			soundOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		}

	}

	protected void toggleNotification()
	{
		boolean isNotifEnabled = CloudSynchronizer.getInstance()
				.isNotificationEnabled();

		if (isNotifEnabled)
		{
			CloudSynchronizer.getInstance().setNotificationEnabled(false);
			notificationOnOffButton.setTextureRegion(
					CommonAssets.offButtonTexture, true);
		} else
		{
			CloudSynchronizer.getInstance().setNotificationEnabled(true);
			notificationOnOffButton.setTextureRegion(
					CommonAssets.onButtonTexture, true);
		}
	}

	/**
	 * Besides flipping the stored sound flag, this starts or stops music at once so the change
	 * takes effect without a restart.
	 */
	protected void toggleSound()
	{
		boolean isSoundEnabled = CloudSynchronizer.getInstance()
				.isSoundEnabled();

		if (isSoundEnabled)
		{
			CloudSynchronizer.getInstance().setSoundEnabled(false);
			AudioManager.getInstance().stopMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.offButtonTexture,
					true);
		} else
		{
			CloudSynchronizer.getInstance().setSoundEnabled(true);
			AudioManager.getInstance().playMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.onButtonTexture,
					true);
		}
	}

	@Override
	public void keyBackPressed()
	{

		// The base handler runs first; the home screen then loads only when ScreenManager is not
		// ignoring back events.
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent())
		{
			ScreenManager.loadHomeScreen();
		}

	}

	public void showLogoutButton()
	{
		if (fbLogoutButton != null)
		{
			fbLogoutButton.setVisible(true);
		}

	}

	/**
	 * Hides the logout button when the current game user is not Facebook-connected; with no SDK
	 * object or games SDK, visibility is left unchanged.
	 */
	private void makeLogoutButtonInvisibleIfNeeded()
	{
		if (game.getSdkObject() != null
				&& game.getSdkObject().getGamesSDK() != null)
		{
			boolean fbConnected = game.getSdkObject().getGamesSDK()
					.getCurrentGameUser().isUserFbConnected();
			if (!fbConnected && fbLogoutButton != null)
			{
				fbLogoutButton.setVisible(false);
				logOutButtonShown=false;
			}
		}

	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		if (!hasAddedFB)
		{
			if (game != null && game.isSdkInitialized())
			{
				AddFBButtonIfPossible();
				hasAddedFB = true;
			}
		}

	}

	/**
	 * The button is centred horizontally by subtracting half its width, converted from target to
	 * device size, from half the screen width, and placed three quarters up the screen; with
	 * SCREEN_H 800 that is y 600.
	 */
	private void AddFBButtonIfPossible()
	{
		if (game.isSocialEnabled())
		{
			TextureRegion fbLogoutButtonTexture = SocialAssets.logoutFBButtonTexture;
			float fbButtonX = AppSettings.SCREEN_W
					/ 2
					- SpiceUIUtils.convertFromTargetToActualDevice(fbLogoutButtonTexture
							.getRegionWidth() / 2);
			float fbButtonY = 3 * AppSettings.SCREEN_H / 4;
			fbLogoutButton = addButton(fbLogoutButtonTexture, fbButtonX,
					fbButtonY);
			makeLogoutButtonInvisibleIfNeeded();
			addFBLogoutButtonListener();

		}
	}

}
