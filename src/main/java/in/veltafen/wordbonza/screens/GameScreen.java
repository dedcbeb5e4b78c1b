/*
 * Runs one puzzle level. Each constructor loads the level's layout, either by level number or from
 * a dated pack, and has game.blockCreater build the block groups. It then lays out the header, the
 * hint button and the star progress bar, and parks every block group one screen height above or
 * below its place. onStart shows a welcome toast, and onToastShown slides the groups into place.
 * Once they land, decreaseTime lets render run the clock, and touches on the groups are passed to
 * game.helper. The hint menu spends stored power-ups or coins. onTaskComplete turns elapsed time
 * into stars, score and coins, then shows an optional reward popup before calling end.
 */
package in.veltafen.wordbonza.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.category.CategoryDetails;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.FeedBackToast;
import in.veltafen.utils.MyDate;
import in.veltafen.utils.ScreenshotFactory;
import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.helper.GameScreenCallback;
import in.veltafen.wordbonza.helper.TutorialCallback;
import in.veltafen.wordbonza.object.Dynamics;
import in.veltafen.wordbonza.object.TuteStep;
import in.veltafen.wordbonza.ui.BlockGroup;
import in.veltafen.wordbonza.ui.ProgressBar;
import in.veltafen.wordbonza.utils.PowerUpUtils;
import in.veltafen.wordbonza.utils.SoundUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * game.helper receives this screen through setGameScreenCallback and through touchUpOperation, and
 * it reports merges, tutorial steps and timer stops through the callbacks at the bottom of the
 * class. The welcome toast reports back through onToastShown.
 */
public class GameScreen extends SpiceGameScreen implements GameScreenCallback, TutorialCallback, FeedBackToastCustom.ToastShownCallback {

	/**
	 * Assigned at the end of either constructor, so it refers to the most recently built screen.
	 */
	public static GameScreen gameScreen;

	WordBonanzaGame game;

	/**
	 * Per-level settings, also handed to game.helper. enableMagnet and enableGrid change this
	 * object, which changes how many icons the next rebuilt hint menu holds.
	 */
	private Dynamics dynamics;
	Label label, scoreLabel;
	/**
	 * Shared by all instances. It picks each group's off-screen direction and the word shown by
	 * the word hint.
	 */
	static Random random = new Random();
	/**
	 * lastWordShown starts at 0, so the first showNextWord adds the groups that contain word index
	 * 1.
	 */
	private int maxGroups, lastWordShown;
	private int level;
	FeedBackToast toast;
	private FeedBackToastCustom feedbackToast;
	/**
	 * timePassed grows by frame deltas only while decreaseTime is true; stars and the progress bar
	 * are measured from it.
	 */
	private float lastUpdateTime, timePassed;
	private ProgressBar bar;
	/**
	 * While false, the next tap on the hint icon rebuilds the menu from scratch, so counts and
	 * icon set reflect current power-ups and dynamics.
	 */
	protected boolean hintInitialized;

	private EmptyAbstractActorLight hintIcon;

	private Group hintsContainingGroup, hintPopup, getCoinButton;

	private PowerIcon hintWord, hintMagnet, hintGrid, hintShare;

	private EmptyAbstractActorLight hintContainer;

	private EmptyAbstractActorLight header;

	/**
	 * Number of icon slots in the hint menu; it sets the menu background's height.
	 */
	private int noOfIcon;

	/**
	 * Flipped on every hint icon tap; removeHelps also clears it when its close animation ends.
	 */
	private boolean helpShown;

	private String _headerColor = "fffab2", magnet_discription = "Correct pieces join instantly!!", grid_discription = "Need Help? Get the background grid!",
			showWord_discription = "Reveals a single correct word!";

	private Group gameScreenGroup, coinsBoard;

	/**
	 * The tutorial step being shown; null once the tutorial object runs out of steps.
	 */
	private TuteStep currentTuteStep;

	/**
	 * While true, only the block group named by currentTuteStep can be picked up.
	 */
	private boolean tuteEnabled;

	private EmptyAbstractActorLight finger;

	/**
	 * Seconds since the last touch on a block group or the hint icon. render uses it for the
	 * 8-second tutorial retry and the 18-second hint wobble.
	 */
	private float idolTime;

	/**
	 * Set the first time a tutorial is attempted, so render keeps retrying it after idle periods.
	 */
	private boolean firstTimeEnabled;

	private int _magnetHintCost = 200, _gridHintCost = 200;

	protected int _wordHintCost = 50;

	private Label discription, hintPopupAvailableCoinslabel;

	private EmptyAbstractActorLight hintAskFriend, hintSkipLevel, rays;

	private Vector2 hintWordPosition, hintGridPosition, hintAskFriendPosition, hintSkipLevelPosition, hintMagnetPosition;

	/**
	 * False until the drop-in animation has finished, and false again after stopTimer. While
	 * false, render does not advance time and block touches do nothing.
	 */
	private boolean decreaseTime;

	/**
	 * Each flag makes its star blast or alert fire only once per level.
	 */
	private boolean secondStarBlasted, firstStarBlasted, firstAlertStarted, secondAlertStarted;

	/**
	 * Layout file index passed to fileLoader and game.helper; it stays 0 for dated packs.
	 */
	private int iteration;

	/**
	 * Step order matters. Dynamics must reach game.helper before addGameElements calls
	 * createBlock. setUpScreenElements must run first because it creates label and hintIcon, which
	 * addGameElements and enableBackButtonOnIOS use.
	 */
	public GameScreen(SpiceGame game, String screenName, int level) {
		super(game, screenName, level);
		this.game = ((WordBonanzaGame) game);
		this.level = level;
		dynamics = Dynamics.getDynamics(level);

		this.game.helper.setDynamics(dynamics);

		setBackgroundTexture(GameScreenAssets.getAssetObject().gameScreen_bg);

		setUpScreenElements();
		addGameElements();
		gameScreen = this;
		System.out.println("=======level started:" + "I" + iteration + "_position.txt" + "  - level" + getLevel());
		setPopupTexts();
		enableBackButtonOnIOS();
	}

	/**
	 * Same sequence as the level constructor, but date is set before addGameElements, so the
	 * layout is read from the dated pack instead of by iteration.
	 */
	public GameScreen(SpiceGame game, String screenName, MyDate date) {
		super(game, screenName, date.getLevelNo());
		this.date = date;
		this.game = ((WordBonanzaGame) game);
		this.level = date.getLevelNo();
		dynamics = Dynamics.getDynamics(level);

		this.game.helper.setDynamics(dynamics);

		setBackgroundTexture(GameScreenAssets.getAssetObject().gameScreen_bg);

		setUpScreenElements();
		addGameElements();
		gameScreen = this;
		System.out.println("=======level started:" + "I" + iteration + "_position.txt" + "  - level" + getLevel());
		setPopupTexts();
		enableBackButtonOnIOS();
	}

	@Override
	public void onStart() {
		showWelcomMessage();
		super.onStart();
	}

	/**
	 * Pulls steps until one names an existing block group, skipping null steps. It returns,
	 * leaving the tutorial off, as soon as getNextStep yields null inside the loop.
	 */
	private void enableTutorial() {
		currentTuteStep = game.blockCreater.tutorialObject.getNextStep();
		while (currentTuteStep == null || game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId()) == null) {
			currentTuteStep = game.blockCreater.tutorialObject.getNextStep();
			if (currentTuteStep == null)
				return;
		}
		// A step for block 1 is not animated: the group is snapped to the step's end cell and the
		// next step is tried at once. Because tuteEnabled is still false,
		// enableDynamicTutorialIfApplicable re-enters this method.
		if (currentTuteStep.getBlockId() == 1) {
			BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(1);
			// Cell-to-stage mapping with grid rows counted from the top. For example, with
			// 60-pixel cells, column 2, 8 rows, row 3 and the shadow at (30, 40), the group lands
			// at (150, 340).
			blockGroup.setPosition(game.blockButton_Width * currentTuteStep.getFingerEndPoint().x + game.blockCreater.getBlockGroup_shadow().getX(), game.blockButton_Height
					* (game.rows - currentTuteStep.getFingerEndPoint().y) + game.blockCreater.getBlockGroup_shadow().getY());
			enableDynamicTutorialIfApplicable();
		} else {
			tuteEnabled = true;

			// The hand texture is loaded only once per screen and the same actor is reused for
			// later steps.
			if (finger == null) {
				TextureRegion hand = new TextureRegion(new Texture(Gdx.files.internal("game/hand.png")));
				finger = new EmptyAbstractActorLight(hand.getRegionWidth(), hand.getRegionHeight(), true);
				finger.setTextureRegion(hand, true);
			}
			gameScreenGroup.addActor(finger);

			showCurrentTuteStep();
		}

	}

	/**
	 * Shared by the first display of a step and by repeateStep. A null step simply switches the
	 * tutorial flag off.
	 */
	private void showCurrentTuteStep() {
		if (currentTuteStep == null) {
			tuteEnabled = false;
		} else {
			game.blockCreater.blockGroup_glow.setVisible(true);
			// Re-adding the finger moves it to the end of the group's children, so it draws above
			// the block groups.
			gameScreenGroup.addActor(finger);
			showMessage(currentTuteStep.getMessage());
			showFingerAnimation(finger, currentTuteStep.getFingerStartPoint(), currentTuteStep.getFingerEndPoint());
		}
	}

	/**
	 * Overwrites the step's start point with the group's current position; repeateStep later
	 * returns the group to that spot.
	 */
	private void showFingerAnimation(EmptyAbstractActorLight actor, Vector2 fingerStartPoint, Vector2 fingerEndPoint) {
		BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId());

		fingerStartPoint.x = blockGroup.getX();
		fingerStartPoint.y = blockGroup.getY();
		// Groups with zero width or height get half a cell added, so the finger still aims at a
		// cell centre.
		float xAddition = (blockGroup.getWidth() == 0 ? game.blockButton_Width / 2 : 0), yAddition = (blockGroup.getHeight() == 0 ? game.blockButton_Height / 2 : 0);
		// Loops forever: jump instantly to the group's centre, glide for 1 second to the target
		// cell's centre, then pause 0.4 seconds. Subtracting the finger height puts the finger's
		// top edge on the point. For a group at (100, 200), 120 by 60, with an 80-high finger, the
		// jump goes to (160, 150).
		actor.addAction(forever(sequence(moveTo(fingerStartPoint.x + (blockGroup.getWidth() / 2) + xAddition, (fingerStartPoint.y - finger.getHeight())
				+ (blockGroup.getHeight() / 2) + yAddition), moveTo(game.blockButton_Width * fingerEndPoint.x + game.blockCreater.getBlockGroup_shadow().getX() + (blockGroup.getWidth() / 2)
				+ xAddition, game.blockButton_Height * (game.rows - fingerEndPoint.y) + game.blockCreater.getBlockGroup_shadow().getY() - finger.getHeight() + (blockGroup.getHeight() / 2)
				+ yAddition, 1), delay(.4f))));
	}

	private void showMessage(String message) {
	}

	/**
	 * Adds the back button on every platform and mirrors the hint icon horizontally. With a screen
	 * width of 480 and the icon at x 400 with width 64, the button sits at x 16 on the same row.
	 */
	private void enableBackButtonOnIOS() {
		SmartModel backBtn = getBackButton(CommonAssets.backButtonTexture);
		getStage().addActor(backBtn);
		backBtn.setPosition(AppSettings.SCREEN_W - (hintIcon.getX() + hintIcon.getWidth()), hintIcon.getY());
	}

	private void setPopupTexts() {
		// Levels numbered above 1000 get empty first start and win texts.
		if (level > 1000) {
			setStartText1("");
			setWinText1("");
		}
		setStartText3(dynamics.getStartLevelText());
		setHighestScoreBeatenFBWallPostCaption("Crossed Level " + "\"" + level + "\"" + " with maximum score");
		setHighestScoreFBWallPostDescription("https://play.google.com/store/apps/details?id=APP_PACKAGE_NAME");
		setHighestScorePopUpAchievedHighestScoreText("Crossed Level " + "\"" + level + "\"" + " with maximum score");
		setHighestScorePopUpEncouragementText("Awesome !!");
		setScoreBeatenPopUpFBNotificationString("Challenge ");
	}

	/**
	 * A message that is blank after trimming shows no toast and starts play at once. Otherwise the
	 * blocks are brought down from onToastShown, so this toast is what starts play.
	 */
	private void showWelcomMessage() {
		final String msg = dynamics.getWelcomeMessage();
		// Only a non-null message that is blank after trimming skips the toast; a null message
		// still goes on to build one.
		if (msg != null && msg.trim().equals("")) {
			onToastShown();
			return;
		}
		LabelStyle style = new LabelStyle();
		style.font = GameScreenAssets.getAssetObject().welcomeFontPlaneUi;
		// The x position centres the text using the glyph-width sum from getBoundsWidth; the y
		// position is mid-screen. Passing this makes the toast call back into onToastShown.
		feedbackToast = new FeedBackToastCustom(msg, 4.5f, (AppSettings.SCREEN_W - getBoundsWidth(style.font, msg)) / 2, AppSettings.SCREEN_H / 2, style, this);
		getStage().addActor(feedbackToast);
	}

	/**
	 * Shows a full-screen image from a freshly loaded texture; the first touch-up anywhere on it
	 * removes it.
	 */
	private void addTutorialImage(String tutorialImageName) {
		Texture texture = new Texture(Gdx.files.internal(tutorialImageName));
		Drawable tBg = new TextureRegionDrawable(new TextureRegion(texture));
		final Image imgbg = new Image(tBg, Scaling.stretch);
		imgbg.setFillParent(true);
		getStage().addActor(imgbg);
		imgbg.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				imgbg.remove();
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	private void addGameElements() {

		// Dated packs read a single file. Numbered levels start at iteration 1, and a failed read
		// drops iteration to 0, which ends the loop and throws.
		if (date != null) {
			game.fileLoader.readFile(date);
		} else {

			iteration = 1;

			while (iteration > 0 && !game.fileLoader.readFile(level, iteration)) {
				iteration--;
			}
			if (iteration == 0)
				throw new RuntimeException("Iteration files found");
		}
		System.out.println("=====string:" + game.fileLoader.play_message);

		gameScreenGroup = new Group();
		// Must come before anything that reads block groups, star thresholds or tutorialObject
		// from blockCreater.
		game.blockCreater.createBlock(level, dynamics);
		label.setText("" + game.fileLoader.play_message);
		game.helper.setLevel(level);
		game.helper.setIteration(iteration);
		game.helper.setGameScreenCallback(this);

		// The two extra arguments give the 3-star and 2-star thresholds as fractions of the 1-star
		// time, which mark where those stars sit on the bar.
		bar = new ProgressBar(AppSettings.SCREEN_W * 0.9f, AppSettings.SCREEN_H * 0.1f, game.blockCreater.secondsToAchieve3Stars / game.blockCreater.secondsToAchieve1Stars, game.blockCreater.secondsToAchieve2Stars
				/ game.blockCreater.secondsToAchieve1Stars);
		bar.setPosition(AppSettings.SCREEN_W * 0.05f, AppSettings.SCREEN_H * 0.885f);
		bar.setProgress(100);
		// Tutorial levels never put the bar on the stage, although render still updates it.
		if (game.blockCreater.tutorialObject == null)
			getStage().addActor(bar);

		// Children draw in insertion order, so the glow, shadow and final-block layers sit under
		// every block group added later.
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_Glow());
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_shadow());
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_finalBlock());

		game.blockCreater.getBlockGroup_shadow().setVisible(dynamics.isShadowVisible());

		// Any touch in the play area dismisses a welcome toast that has not finished, closes the
		// hint popup, and folds the hint menu.
		gameScreenGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (feedbackToast != null && !feedbackToast.toastShown)
					feedbackToast.removeToast(GameScreen.this);
				removeHintPopup();
				removeHelps(null);
				super.touchDown(event, x, y, pointer, button);
			}

		});

		maxGroups = game.blockCreater.getBlockGroups().keySet().size();

		// In sequence mode only the groups containing word 1 are placed now; later groups join
		// through onMerged.
		if (dynamics.isShowWordsInSequence())
			showNextWord();
		else {
			for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
				final BlockGroup group = game.blockCreater.getBlockGroups().get(key);
				this.addClickListner(group);
				gameScreenGroup.addActor(group);
			}

		}
		getStage().addActor(gameScreenGroup);

		// Runs after the groups are created, so every group, including those not yet on stage in
		// sequence mode, starts off-screen.
		moveBlockGroupsUpward();
	}

	/**
	 * Each moveTo here has no duration, so the jump is instant. A missing entry in the initial
	 * position map is created at the origin, so moveBlockGroupsDownward later finds the same
	 * Vector2.
	 */
	private void moveBlockGroupsUpward() {
		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			Vector2 point = game.blockCreater.getInitialPositionMap().get(key);
			BlockGroup group = game.blockCreater.getBlockGroups().get(key);
			group.clearActions();
			if (point == null) {
				point = new Vector2(0, 0);
				game.blockCreater.getInitialPositionMap().put(key, point);
			}
			// push each group one screen height above or below its final place
			group.addAction(moveTo(point.x, point.y + ((random.nextInt(2) == 0 ? -1 : 1) * AppSettings.SCREEN_H)));
		}
	}

	/**
	 * Staggers groups by 0.1 seconds, each sliding for 0.5 seconds. With 5 groups the last lands
	 * at 0.9 seconds, and the timer starts at 5 × 0.1 + 0.5 = 1.0 second.
	 */
	private void moveBlockGroupsDownward() {
		float delayCount = 0f;
		float delay = .1f, duration = 0.5f;

		ArrayList<Integer> keys = new ArrayList<Integer>(game.blockCreater.getBlockGroups().keySet());
		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			Vector2 point = game.blockCreater.getInitialPositionMap().get(key);
			if (point == null)
				point = new Vector2(0, 0);
			if (point == null)
				continue;
			keys.remove(key);
			final BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(key);
			blockGroup.clearActions();
			// Clamps the stored target, changing the map entry itself, so the group's top stays at
			// or below game.topHeight. With topHeight 700, height 120 and y 620, the target
			// becomes 580.
			if (point.y > game.topHeight - blockGroup.getHeight()) {
				point.y = game.topHeight - blockGroup.getHeight();
			}
			// The post-increment gives the first group no delay and each following group 0.1
			// seconds more.
			blockGroup.addAction(delay(delayCount++ * delay, moveTo(point.x, point.y, duration, Interpolation.sineIn)));
		}
		// Each inline Action returns true, so it runs once and finishes. The timer starts first,
		// then one second later the tutorial check runs.
		gameScreenGroup.addAction(delay(delayCount * delay + duration, new Action() {

			@Override
			public boolean act(float delta) {
				decreaseTime = true;
				gameScreenGroup.addAction(delay(1, new Action() {

					@Override
					public boolean act(float delta) {
						enableDynamicTutorialIfApplicable();
						return true;
					}
				}));
				return true;
			}
		}));

	}

	/**
	 * Does nothing on levels without a tutorial object or while a step is showing. It marks that a
	 * tutorial exists so render retries it after idle time.
	 */
	protected void enableDynamicTutorialIfApplicable() {
		if (game.blockCreater.tutorialObject != null && !tuteEnabled) {
			firstTimeEnabled = true;
			enableTutorial();
			idolTime = 0;
		}
	}

	/**
	 * Adds and arms every group containing the next word index. The index moves on even when no
	 * group matched.
	 */
	private void showNextWord() {
		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			final BlockGroup group = game.blockCreater.getBlockGroups().get(key);
			if (group.containsWordIndex(lastWordShown + 1)) {
				addClickListner(group);
				gameScreenGroup.addActor(group);
			}
		}
		lastWordShown++;

	}

	private void setUpScreenElements() {
		// The header band covers the top 12% of the screen; the title label sits inside it at
		// 90.5% of the height.
		header = addIcon(GameScreenAssets.getAssetObject().gameScreen_theme_UI_frame, AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.12f, 0, AppSettings.SCREEN_H * 0.88f);
		LabelStyle style = new LabelStyle();
		style.font = GameScreenAssets.getAssetObject().headerFontPlaneUi;
		label = addLabel("" + game.fileLoader.play_message, 0, 0, style);
		label.setWidth(AppSettings.SCREEN_W);
		label.setHeight(AppSettings.SCREEN_H * 0.08f);
		label.setAlignment(Align.center);
		label.setPosition(0, AppSettings.SCREEN_H * 0.905f);
		TextureAtlas.AtlasRegion gameScreen_hint_button = GameScreenAssets.getAssetObject().gameScreen_hint_button;
		float iconWidth = AppSettings.getWorldSizeRatio() * GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionWidth();
		float iconHeight = AppSettings.getWorldSizeRatio() * GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionHeight();
		// Centres the icon within a column as wide as the hint menu at the right edge: x = W −
		// (menuW + iconW) / 2. With W 480, menuW 100 and iconW 60 this gives 400, matching the
		// menu placed flush right.
		float iconX = AppSettings.SCREEN_W - (GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionWidth() * AppSettings.getWorldSizeRatio())
				- (((GameScreenAssets.getAssetObject().gameScreen_hint_menu_bg.getRegionWidth() * AppSettings.getWorldSizeRatio()) - (GameScreenAssets.getAssetObject().gameScreen_hint_button
						.getRegionWidth() * AppSettings.getWorldSizeRatio())) / 2);
		float headerY = header.getY();
		// Vertically centred within the header band.
		hintIcon = addIcon(gameScreen_hint_button, iconWidth, iconHeight, iconX, (header.getHeight() - (GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionHeight() * AppSettings
				.getWorldSizeRatio())) / 2 + headerY);
		hintIcon.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Cancels any wobble and restores rotation and scale before the menu toggles.
				hintIcon.clearActions();
				hintIcon.setRotation(0);
				hintIcon.setScale(1);
				idolTime = 0;
				removeHintPopup();
				if (helpShown)
					removeHelps(null);
				else {
					if (!hintInitialized) {
						initializeHints();
					}
					showHelps();
				}

				helpShown = !helpShown;
				// Raises the icon to the top of its parent so it draws over the opened menu.
				hintIcon.setZIndex(hintIcon.getParent().getChildren().size - 1);

			}

		});
	}

	protected void initializeHints() {
		// A rebuilt menu replaces the old one on the stage.
		if (hintsContainingGroup != null)
			hintsContainingGroup.remove();
		hintsContainingGroup = new Group();
		// Slots: the word hint always, plus share on platforms other than iOS. A slot is added for
		// grid when the shadow is hidden and for magnet when basic mode is off, giving 1 to 4
		// icons.
		if (Gdx.app.getType() == ApplicationType.iOS)
			noOfIcon = 1;
		else
			noOfIcon = 2;
		
		if (!dynamics.isShadowVisible())
			noOfIcon++;
		if (!dynamics.isBasicEnabled())
			noOfIcon++;
		float gap = (GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) * 0.6f;
		// Height = iconH/2 + (iconH + gap) × n + gap, with gap = 0.6 × icon height. With 50-pixel
		// icons and n = 2 this is 25 + 160 + 30 = 215.
		hintsContainingGroup.setSize(GameScreenAssets.getAssetObject().gameScreen_hint_menu_bg.getRegionWidth() * AppSettings.getWorldSizeRatio(), hintIcon.getHeight() / 2
				+ ((GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) + gap) * noOfIcon + gap);
		hintContainer = new EmptyAbstractActorLight(hintsContainingGroup.getWidth(), hintsContainingGroup.getHeight(), false);
		hintContainer.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_menu_bg, true);
		hintsContainingGroup.addActor(hintContainer);
		// Slot numbers count down from the top: y = height − iconH/2 − (iconH + gap) × slot. In
		// the 215 example, slot 1 is at 110 and slot 2 at 30, so the last icon sits one gap above
		// the bottom.
		int slot = 1;
		hintWord = new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon, GameScreenAssets.getAssetObject().gameScreen_wordReveal_focus_icon, _wordHintCost,
				(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth() * AppSettings.getWorldSizeRatio()), (GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon
						.getRegionHeight() * AppSettings.getWorldSizeRatio()),

				(hintContainer.getWidth() - (GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth() * AppSettings.getWorldSizeRatio())) / 2,
				hintContainer.getHeight() - hintIcon.getHeight() / 2
						- (((GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) + gap) * slot),
				PowerUpUtils.getNumOfWordRevielPower());
		hintWord.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (hintPopup != null)
					hintPopup.remove();
				showHintPopup(hintWord, PowerUpUtils.getNumOfWordRevielPower());
			}
		});
		hintsContainingGroup.addActor(hintWord);
		if (!dynamics.isBasicEnabled()) {
			slot++;
			hintMagnet = new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_magnet_icon, GameScreenAssets.getAssetObject().gameScreen_magnet_focus_icon, _magnetHintCost,
					(GameScreenAssets.getAssetObject().gameScreen_magnet_icon.getRegionWidth() * AppSettings.getWorldSizeRatio()), (GameScreenAssets.getAssetObject().gameScreen_magnet_icon
							.getRegionHeight() * AppSettings.getWorldSizeRatio()),

					(hintContainer.getWidth() - (GameScreenAssets.getAssetObject().gameScreen_magnet_icon.getRegionWidth() * AppSettings.getWorldSizeRatio())) / 2,
					hintContainer.getHeight() - hintIcon.getHeight() / 2
					- (((GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) + gap) * slot), PowerUpUtils.getNumOfMegnetPower());
			hintMagnet.addListener(new ActorGestureListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (hintPopup != null)
						hintPopup.remove();
					showHintPopup(hintMagnet, PowerUpUtils.getNumOfMegnetPower());
				}
			});
			hintsContainingGroup.addActor(hintMagnet);
		}
		if (!dynamics.isShadowVisible()) {
			slot++;
			hintGrid = new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon, GameScreenAssets.getAssetObject().gameScreen_gridReveal_focus_icon, _gridHintCost,
					(GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon.getRegionWidth() * AppSettings.getWorldSizeRatio()), (GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon
							.getRegionHeight() * AppSettings.getWorldSizeRatio()),

					(hintContainer.getWidth() - (GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon.getRegionWidth() * AppSettings.getWorldSizeRatio())) / 2,
					hintContainer.getHeight() - hintIcon.getHeight() / 2
					- (((GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) + gap) * slot), PowerUpUtils.getNumOfGridRevielPower());
			hintGrid.addListener(new ActorGestureListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (hintPopup != null)
						hintPopup.remove();
					showHintPopup(hintGrid, PowerUpUtils.getNumOfGridRevielPower());
				}
			});
			hintsContainingGroup.addActor(hintGrid);
		}
		// Share has no cost or count. Its tap folds the menu and takes the screenshot only after
		// the fold animation finishes, so the menu is hidden by then.
		if (!(Gdx.app.getType() == ApplicationType.iOS)) {
			slot++;
			hintShare = new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_askFriend_icon, GameScreenAssets.getAssetObject().gameScreen_askFriend_focus_icon, 0,
					(GameScreenAssets.getAssetObject().gameScreen_askFriend_icon.getRegionWidth() * AppSettings.getWorldSizeRatio()), (GameScreenAssets.getAssetObject().gameScreen_askFriend_icon
							.getRegionHeight() * AppSettings.getWorldSizeRatio()),

					(hintContainer.getWidth() - (GameScreenAssets.getAssetObject().gameScreen_askFriend_icon.getRegionWidth() * AppSettings.getWorldSizeRatio())) / 2,
					hintContainer.getHeight() - hintIcon.getHeight() / 2
					- (((GameScreenAssets.getAssetObject().gameScreen_askFriend_icon.getRegionHeight() * AppSettings.getWorldSizeRatio()) + gap) * slot), 0);
			hintShare.addListener(new ActorGestureListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (hintPopup != null)
						hintPopup.remove();
					removeHelps(new Runnable() {

						@Override
						public void run() {
							shareScreenShot();
						}
					});
				}
			});
			hintsContainingGroup.addActor(hintShare);
		}
		// Flush with the right screen edge, with the top edge at the hint icon's vertical centre.
		hintsContainingGroup.setPosition(AppSettings.SCREEN_W - hintsContainingGroup.getWidth(), hintIcon.getY() - hintsContainingGroup.getHeight() + hintIcon.getHeight() / 2);
		// With the origin at the top edge, the Y scaling in showHelps and removeHelps unrolls and
		// rolls the menu from the top.
		hintsContainingGroup.setOriginY(hintsContainingGroup.getHeight());
		getStage().addActor(hintsContainingGroup);
		hintInitialized = true;
	}

	/**
	 * If the screenshot cannot be saved, a toast says so: the share icon has already closed the
	 * hint popup.
	 */
	protected void shareScreenShot() {
		final String filePath = ScreenshotFactory.saveScreenshot();
		System.out.println("Saving screen shot....");
		if (filePath == null) {
			LabelStyle style = new LabelStyle();
			style.font = GameScreenAssets.getAssetObject().welcomeFontPlaneUi;
			getStage().addActor(new FeedBackToastCustom("Can,t take Screenshot.", 4.5f, 0, 0, style, null));
		} else {
			game.getSdkObject().getShareAppHelper().shareScreenShot(filePath);
		}
	}

	protected void showBuyPopup(PowerIcon powerIcon, int cost) {

	}

	private int getWordHintCost() {
		return _wordHintCost;
	}

	protected int getGridCost() {
		return _gridHintCost;
	}

	protected int getMagnetCost() {
		return _magnetHintCost;
	}

	/**
	 * Builds the popup for one power. With count 1 or more, Enable spends a stored power. With no
	 * stock but enough coins, the cost button spends coins instead. Otherwise Get Coins is
	 * offered. The title and text are chosen by identity: anything other than the magnet or grid
	 * icon is treated as the word hint.
	 */
	protected void showHintPopup(final PowerIcon hintClicked, int count) {
		hintPopup = new Group();
		deselectPowers();
		hintClicked.setSelected(true);
		EmptyAbstractActorLight groupBg = new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_hint_popup_board.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_hint_popup_board.getRegionHeight(), true);
		groupBg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_popup_board, true);

		EmptyAbstractActorLight boardArraow = new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow.getRegionHeight(), true);
		boardArraow.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow, true);
		float arrowOverlapAmount = boardArraow.getWidth() * 0.18f;
		hintPopup.setSize(groupBg.getWidth(), groupBg.getHeight());
		// The board sits left of the hint icon, with its top aligned to the icon's top. The arrow
		// overlaps the board by 18% of the arrow's width.
		hintPopup.setPosition(hintIcon.getX() - boardArraow.getWidth() - (groupBg.getWidth() - arrowOverlapAmount), hintIcon.getY() + hintIcon.getHeight() - groupBg.getHeight());
		// Places the arrow so its middle lines up with the middle of the clicked icon, converting
		// the icon's y from menu coordinates into board coordinates.
		float arrowYPosition = groupBg.getHeight() - (hintIcon.getHeight() / 2 + (hintsContainingGroup.getHeight() - (hintClicked.getY() + ((hintClicked.getHeight() - boardArraow.getHeight()) / 2))));
		boardArraow.setPosition(groupBg.getWidth() - (arrowOverlapAmount), (arrowYPosition));
		hintPopup.addActor(groupBg);
		hintPopup.addActor(boardArraow);
		coinsBoard = addCoins(hintPopup);
		Label header = addHintHeader(hintPopup, hintClicked == hintMagnet ? "Enable Magnet" : (hintClicked == hintGrid ? "Enable Grid" : "Show Word"), this.coinsBoard.getY());
		this.discription = addHintDiscription(hintPopup, hintClicked == hintMagnet ? magnet_discription : (hintClicked == hintGrid ? grid_discription : showWord_discription), header.getY());
		if (count < 1) {
			// Uses greater-or-equal, so a balance of exactly the cost, such as 200 for 200, can
			// still buy.
			if (SpiceCoinStore.getInstance().getCoinBalance() >= hintClicked.getCost()) {
				final Group useButton = addCostButton(hintPopup, (int) hintClicked.getCost());
				useButton.addListener(new ActorGestureListener() {

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						// Coins are taken before the hint is enabled. The button is removed at
						// once so it cannot be tapped twice. Stored counts are left alone
						// (decrease is false).
						SpiceCoinStore.getInstance().decreaseCoinBalanceBy((int) hintClicked.getCost());
						useButton.remove();
						addCloseButton(hintPopup);
						enableHint(hintClicked, false);
					}
				});

			} else {
				getCoinButton = addHintPopupButtonWithText(hintPopup, "Get Coins", new ActorGestureListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if (Gdx.app.getType() == ApplicationType.iOS) {
							// On iOS, free grants of 100 coins stop once the running total reaches
							// 1000. At 900 a tap grants 100, reaching 1000; the next tap only
							// shows the message.
							if (PowerUpUtils.getFreeCoinsGiven() < 1000) {
								SpiceCoinStore.getInstance().addCoins(100);
								PowerUpUtils.setFreeCoinsGiven(PowerUpUtils.getFreeCoinsGiven() + 100);
								discription.setText("Thanks for playing, here's 100 coins.");
								// The coin board is rebuilt rather than relabelled, so its width
								// fits the new balance.
								coinsBoard.remove();
								coinsBoard = addCoins(hintPopup);
								getCoinButton.remove();
								addCloseButton(hintPopup);
							} else {
								discription.setText("Play levels to get more coins.");
							}
						} else {
							startInApp();
						}
					}
				});
			}
		} else {
			final EmptyAbstractActorLight useButton = addUseButton(hintPopup, count);
			useButton.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					useButton.remove();
					addCloseButton(hintPopup);
					enableHint(hintClicked, true);
				}
			});
		}
		getStage().addActor(hintPopup);
	}

	/**
	 * Clearing hintInitialized makes the next hint icon tap rebuild the menu with the updated
	 * counts.
	 */
	protected void addCloseButton(final Group popup) {
		addHintPopupButtonWithText(popup, "Close", new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				removeHintPopup();
				removeHelps(null);
				hintInitialized = false;
			}
		});
	}

	protected void startInApp() {
		// Both outcomes write into discription and hintPopupAvailableCoinslabel, the labels of the
		// most recently built popup.
		BuyCoinsCallBack callback = new BuyCoinsCallBack() {

			@Override
			public void success(int coins) {
				System.out.println("coins bought-------" + coins);
				SpiceCoinStore.getInstance().addCoins(coins);
				hintPopupAvailableCoinslabel.setText("" + SpiceCoinStore.getInstance().getCoinBalance());
			}

			@Override
			public void fail() {
				discription.setText("NETWORK ERROR.");

			}
		};
		SpiceCoinStore.getInstance().launchGetCoinsFlow(callback);
	}

	private void deselectPowers() {
		if (hintWord != null)
			hintWord.setSelected(false);
		if (hintMagnet != null)
			hintMagnet.setSelected(false);
		if (hintGrid != null)
			hintGrid.setSelected(false);

	}

	/**
	 * Sized to the text width plus 20 and the cap height plus 40, centred horizontally, 10% of the
	 * popup height above its bottom. The label ignores touches, so taps reach the board.
	 */
	private EmptyAbstractActorLight addUseButton(Group group, int count) {
		LabelStyle style = new LabelStyle();
		style.font = LeadearMapAssests.leaderBoardFont.font;
		String text = "Enable";
		Label label = new Label(text, style);
		label.setTouchable(Touchable.disabled);

		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(getBoundsWidth(style.font, text) + 20, getBoundsHeight(style.font, text) + 40, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);

		group.addActor(coinBoard);
		coinBoard.setPosition((group.getWidth() - coinBoard.getWidth()) / 2, group.getHeight() * 0.1f);
		group.addActor(label);
		label.setPosition(coinBoard.getX() + 10, coinBoard.getY() + (((coinBoard.getHeight() * 0.922f) - getBoundsHeight(style.font, text)) / 2));
		coinBoard.setTouchable(Touchable.enabled);
		return coinBoard;
	}

	/**
	 * Wraps the board and label in one group so the caller can remove both with a single call. The
	 * listener sits on the board alone.
	 */
	private Group addHintPopupButtonWithText(Group group, String text, ActorGestureListener actorGestureListener) {
		LabelStyle style = new LabelStyle();
		style.font = LeadearMapAssests.leaderBoardFont.font;
		Label label = new Label(text, style);
		label.setTouchable(Touchable.disabled);

		EmptyAbstractActorLight labelBoard = new EmptyAbstractActorLight(getBoundsWidth(style.font, text) + 20, getBoundsHeight(style.font, text) + 40, false);
		labelBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);

		Group boardGroup = new Group();
		boardGroup.setSize(labelBoard.getWidth(), labelBoard.getHeight());
		boardGroup.setPosition((group.getWidth() - boardGroup.getWidth()) / 2, group.getHeight() * 0.1f);

		group.addActor(boardGroup);
		boardGroup.addActor(labelBoard);
		boardGroup.addActor(label);

		label.setPosition(10, ((labelBoard.getHeight() * 0.922f) - getBoundsHeight(style.font, text)) / 2);
		labelBoard.addListener(actorGestureListener);
		labelBoard.setTouchable(Touchable.enabled);
		return boardGroup;
	}

	/**
	 * decrease is true only when a stored power was used, which lowers both the saved count and
	 * the icon's shown count. The coin label is refreshed at the end for the coin-spending path.
	 */
	protected void enableHint(PowerIcon hintClicked, boolean decrease) {
		if (hintClicked == hintMagnet) {
			enableMagnet();
			this.discription.setText("Magnet Enabled");
			SpiceLoggerAgent.logCustomEvent("MagnetHintUsed", "" + level);
			if (decrease) {
				PowerUpUtils.megnetPowerUsed();
				hintMagnet.decreaseCount();
			}
		} else if (hintClicked == hintGrid) {
			enableGrid();
			this.discription.setText("Grid Enabled");
			SpiceLoggerAgent.logCustomEvent("GridHintUsed", "" + level);
			if (decrease) {
				PowerUpUtils.gridPowerUsed();
				hintGrid.decreaseCount();
			}
		} else {
			// The word hint names a random word that has not been formed yet.
			this.discription.setText("Try finding : " + getANonRevieledWord());
			SpiceLoggerAgent.logCustomEvent("WordHintUsed", "" + level);
			if (decrease) {
				PowerUpUtils.wordPowerUsed();
				hintWord.decreaseCount();
			}
		}
		hintPopupAvailableCoinslabel.setText("" + SpiceCoinStore.getInstance().getCoinBalance());
	}

	/**
	 * The rebuild flag is reset only when a popup has been created.
	 */
	protected void removeHintPopup() {
		if (hintPopup != null) {
			hintPopup.remove();
			hintInitialized = false;
		}
	}

	/**
	 * Board wide enough for the coin icon, the cost text and 30 pixels of padding, centred 10%
	 * above the popup's bottom.
	 */
	private Group addCostButton(Group group, int cost) {
		EmptyAbstractActorLight coin = new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(), LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon, true);
		coin.setTouchable(Touchable.disabled);
		LabelStyle style = new LabelStyle();
		style.font = LeadearMapAssests.leaderBoardFont.font;
		String coins = "" + cost;
		Label label = new Label(coins, style);
		label.setTouchable(Touchable.disabled);

		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth() + getBoundsWidth(style.font, coins) + 30, coin.getHeight() + 20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);

		Group coinBoardGroup = new Group();
		coinBoardGroup.setSize(coinBoard.getWidth(), coinBoard.getHeight());
		coinBoardGroup.setPosition((group.getWidth() - coinBoard.getWidth()) / 2, group.getHeight() * 0.1f);

		group.addActor(coinBoardGroup);
		coinBoardGroup.addActor(coinBoard);
		coinBoardGroup.addActor(coin);
		coin.setPosition(10, ((coinBoard.getHeight() * 0.07800001f)) + (((coinBoard.getHeight() * 0.922f) - coin.getHeight()) / 2));
		coinBoardGroup.addActor(label);
		label.setPosition(coin.getX() + coin.getWidth() + 10, ((coinBoard.getHeight() * 0.922f) - getBoundsHeight(style.font, coins)) / 2);

		return coinBoardGroup;
	}

	/**
	 * Stores the label in discription, which later button handlers overwrite with status text. It
	 * wraps at 80% of the popup width and is centred.
	 */
	private Label addHintDiscription(Group hintPopup, String string, float topActorYPosition) {
		LabelStyle style = new LabelStyle();
		style.font = GameScreenAssets.getAssetObject().hintDiscriptionFont;
		this.discription = new Label(string, style);
		discription.setWrap(true);
		discription.setWidth(hintPopup.getWidth() * 0.8f);
		discription.setAlignment(Align.center);
		discription.setPosition((hintPopup.getWidth() - discription.getWidth()) / 2, (hintPopup.getHeight() - discription.getHeight()) / 2);
		hintPopup.addActor(discription);
		return discription;

	}

	/**
	 * Adds the raw glyph widths of characters the font has, skipping missing ones and ignoring
	 * spacing and kerning, then scales by the world size ratio. Any exception, such as null text,
	 * leaves the width at 0. Glyph widths 20 and 18 at ratio 1.5 give 57.
	 */
	public static float getBoundsWidth(BitmapFont font, String text) {
		float width = 0;

		try {
			char[] textChars = text.toCharArray();

			for (int i = 0; i < textChars.length; ++i) {
				Glyph g = font.getData().getGlyph(textChars[i]);
				if (g != null)
					width += g.width;
			}
		} catch (Exception e) {

		}
		return AppSettings.getWorldSizeRatio() * width;
	}

	/**
	 * Returns the font's cap height whatever the text, without the world size scaling.
	 */
	public static float getBoundsHeight(BitmapFont font, String text) {
		return font.getCapHeight();
	}

	private Label addHintHeader(Group hintPopup, String string, float topActorYPosition) {
		LabelStyle style = new LabelStyle();
		style.font = GameScreenAssets.getAssetObject().hintHeaderFont;
		Label header = new Label(string, style);
		// Centred horizontally, three cap heights below the given y.
		header.setPosition((hintPopup.getWidth() - getBoundsWidth(style.font, string)) / 2, topActorYPosition - (getBoundsHeight(style.font, string)) * 3);
		hintPopup.addActor(header);
		return header;
	}

	/**
	 * Placed in the popup's top-right corner. The balance label is kept in a field so purchase and
	 * enable handlers can update it.
	 */
	private Group addCoins(Group group) {
		EmptyAbstractActorLight coin = new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(), LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon, true);

		LabelStyle style = new LabelStyle();
		style.font = LeadearMapAssests.leaderBoardFont.font;
		String coins = "" + SpiceCoinStore.getInstance().getCoinBalance();
		this.hintPopupAvailableCoinslabel = new Label(coins, style);

		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth() + getBoundsWidth(style.font, coins) + 30, coin.getHeight() + 20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);
		Group coinBoardGroup = new Group();
		coinBoardGroup.setSize(coinBoard.getWidth(), coinBoard.getHeight());
		coinBoardGroup.setPosition(group.getWidth() - coinBoard.getWidth(), group.getHeight() - coinBoard.getHeight());

		group.addActor(coinBoardGroup);
		coinBoardGroup.addActor(coinBoard);
		coinBoardGroup.addActor(coin);
		coin.setPosition(10, ((coinBoard.getHeight() * 0.07800001f)) + (((coinBoard.getHeight() * 0.922f) - coin.getHeight()) / 2));
		coinBoardGroup.addActor(hintPopupAvailableCoinslabel);
		hintPopupAvailableCoinslabel.setPosition(coin.getX() + coin.getWidth() + 10, coinBoard.getY() + (((coinBoard.getHeight() * 0.922f) - getBoundsHeight(style.font, coins)) / 2));
		return coinBoardGroup;
	}

	/**
	 * Snaps the Y scale to 1, shrinks it to 0 over 0.5 seconds, then hides the menu, clears
	 * helpShown and runs the runnable. Without a menu nothing happens, the runnable included.
	 */
	private void removeHelps(final Runnable runnable) {
		if (hintsContainingGroup != null) {
			hintsContainingGroup.addAction(sequence(scaleTo(1, 1), scaleTo(1, 0, 0.5f, Interpolation.swingIn), new Action() {

				@Override
				public boolean act(float delta) {
					hintsContainingGroup.setVisible(false);
					helpShown = false;
					if (runnable != null)
						runnable.run();
					return true;
				}
			}));
		}
	}

	/**
	 * Needs the menu to exist already; the hint icon handler builds it first when hintInitialized
	 * is false.
	 */
	private void showHelps() {
		hintsContainingGroup.setVisible(true);
		hintsContainingGroup.addAction(sequence(scaleTo(1, 0), scaleTo(1, 1, 0.5f, Interpolation.swingOut)));
	}

	/**
	 * Changes the shared dynamics, so the next rebuilt menu drops the magnet icon.
	 */
	private void enableMagnet() {
		Dynamics.enableBasic(dynamics);
	}

	private void enableGrid() {
		// After the change the shadow's visibility is read again from dynamics, and the next
		// rebuilt menu drops the grid icon.
		Dynamics.enableDynamicShadow(dynamics, false);
		game.blockCreater.getBlockGroup_shadow().setVisible(dynamics.isShadowVisible());
	}

	private String getANonRevieledWord() {
		String w;
		int index;
		// Keeps drawing random indexes until it finds a word not in formedWords (compared with
		// equals), so at least one word must still be unformed.
		do {
			index = random.nextInt(game.blockCreater.wordList.size);
			w = game.blockCreater.wordList.get(index);
		} while (game.blockCreater.formedWords.contains(w, false));
		return w;
	}

	private void addClickListner(final BlockGroup group) {
		final ClickListener clickListener = new ClickListener() {
			private boolean picked;

			@Override
			public boolean handle(Event e) {
				// Once a group is picked, every event goes through, so drags continue even when
				// the pointer leaves the blocks.
				if (picked)
					return super.handle(e);
				else {
					// only accept a touch that lands on an actual block of the group
					InputEvent event = (InputEvent) e;
					float x = event.getStageX(), y = event.getStageY();
					Vector2 point = new Vector2(x, y);

					Actor target = event.getTarget();

					while (target != null && !(target instanceof BlockGroup)) {
						target = target.getParent();
					}
					if (target == null)
						return super.handle(e);
					else {
						BlockGroup blockGroup = ((BlockGroup) target);
						point = blockGroup.stageToLocalCoordinates(point);
						System.out.println("=====tracking touch:" + "handle" + "     x:" + point.x + "   y:" + point.y);
						// A touch inside the group's bounds but on no block returns false and is
						// not handled here.
						if (blockGroup.getActorAt(point.x, point.y) == null) {
							return false;
						} else
							return super.handle(e);
					}

				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				idolTime = 0;
				// Before the drop-in finishes, touches are still claimed but do nothing.
				if (decreaseTime) {
					if (!(event.getListenerActor() instanceof BlockGroup))
						return true;
					// During a tutorial only the step's group responds, and picking it removes the
					// finger and glow.
					if (tuteEnabled) {
						if (!event.getListenerActor().equals(game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId())))
							return true;
						clearTute();
					}
					picked = true;
					SoundUtils.getInstance().playTouchDownSound(game);
					game.helper.touchDownOperation((BlockGroup) event.getListenerActor(), x, y);
				}
				// Always returns true, so this listener also receives the drag and touch-up events
				// for the touch.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (picked && ((event.getListenerActor() instanceof BlockGroup))) {
					game.helper.dragToOperation((BlockGroup) event.getListenerActor(), x, y);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				idolTime = 0;
				if (picked) {
					picked = false;

					if (!(event.getListenerActor() instanceof BlockGroup))
						return;
					// The tutorial path hands the helper the step's target cell and the finger, so
					// the move can be checked against the step.
					if (tuteEnabled) {
						if (event.getListenerActor().equals(game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId()))) {
							game.helper.touchUpOperation((BlockGroup) event.getListenerActor(), x, y, 0, true, currentTuteStep.getFingerEndPoint(), GameScreen.this, finger);
						}
					} else {
						game.helper.touchUpOperation((BlockGroup) event.getListenerActor(), x, y, 0, false, null, GameScreen.this, finger);
					}
				}
			}
		};

		group.addListener(clickListener);
		// The group itself is not a hit target; only its child blocks are.
		group.setTouchable(Touchable.childrenOnly);
	}

	/**
	 * Needs the finger actor, which exists once a tutorial step has been shown.
	 */
	protected void clearTute() {
		game.blockCreater.blockGroup_glow.setVisible(false);
		finger.clearActions();

		finger.remove();
	}

	@Override
	public void render(float delta) {
		idolTime += delta;
		// After 8 idle seconds the tutorial is retried; this has no effect while a step is already
		// showing.
		if (idolTime > 8 && firstTimeEnabled) {
			enableDynamicTutorialIfApplicable();

		}
		// Wobbles the hint icon every 18 idle seconds while the menu is closed, restarting the
		// idle count.
		if (idolTime > 18 && !helpShown) {

			wobbleButton(hintIcon);

			idolTime = 0;

		}
		// For thresholds of 60 (3 stars), 90 (2 stars) and 120 (1 star): star 1 alerts at 50 and
		// blasts at 60, and star 2 alerts at 80 and blasts at 90. At 30 seconds the bar shows (120
		// − 30) / 120 = 0.75. After 120 seconds the bar keeps its last value.
		if (decreaseTime) {
			timePassed += delta;
			if (timePassed > game.blockCreater.secondsToAchieve2Stars && !secondStarBlasted) {
				secondStarBlasted = true;
				bar.blastStar(2);
			}
			if (timePassed > game.blockCreater.secondsToAchieve3Stars && !firstStarBlasted) {
				firstStarBlasted = true;
				bar.blastStar(1);
			}
			if (timePassed > game.blockCreater.secondsToAchieve2Stars - 10 && !secondAlertStarted) {
				secondAlertStarted = true;
				bar.alertStar(2);
			}
			if (timePassed > game.blockCreater.secondsToAchieve3Stars - 10 && !firstAlertStarted) {
				firstAlertStarted = true;
				bar.alertStar(1);
			}
			float progress = game.blockCreater.secondsToAchieve1Stars - timePassed;
			if (progress >= 0)
				bar.setProgress(progress / game.blockCreater.secondsToAchieve1Stars);
		}
		if (lastUpdateTime != getSecondsTime()) {
			lastUpdateTime = getSecondsTime();
		}
		if (getSecondsTime() == 2) {
		}
		super.render(delta);
	}

	private void wobbleButton(EmptyAbstractActorLight btn) {
		btn.setOrigin(btn.getWidth() / 2, btn.getHeight() / 2);
		float toScale = 1.2f, duration = 1.2f, angle = 20f, repeat = 0f, time = 0.2f;
		EffectsClass.create_Shake_BTN(btn, toScale, duration, angle, repeat, time, new Action() {

			@Override
			public boolean act(float delta) {

				return true;
			}
		});
	}

	/**
	 * Stars come from timePassed truncated to whole seconds. The coin award is words × stars, so 6
	 * words with 2 stars gives 12 coins. The end call waits until the reward popup, if any, is
	 * closed.
	 */
	public void onTaskComplete(boolean result, String reason, String levelData) {
		game.getSessionMInterface().logAchievement("win");

		bar.stopAlert();

		int starCount = getStarsCountForTime((int) timePassed);

		setStar(starCount);
		setScore(calculateScore(starCount));
		setWinText3(getWinText(starCount));
		String levelName = "" + level;
		// Numbered levels at or past the first category level show the category's level name
		// instead of the number.
		if(date==null&&level >= CategoryDetails.getFirstCategoryLevelNo())
			levelName = CategoryDetails.getLevelName(level);
		String text = "Crossed Level " + levelName + " with " + getScore() + " score";
		if (date != null) {
			text = "Completed " + date.toString() + " Pack with " + getScore() + " score";
		}
		setHighestScoreBeatenFBWallPostCaption(text);
		setHighestScorePopUpAchievedHighestScoreText(text);
		SpiceCoinStore.getInstance().addCoins(game.blockCreater.wordList.size * 1 * starCount);

		addRays();
		handleReward(new Runnable() {

			@Override
			public void run() {
				end(result, reason, levelData, new Runnable() {

					@Override
					public void run() {
						game.getSessionMInterface().logAchievement("high_score_in_a_challenge");
					}
				});

			}
		});

	}

	/**
	 * Any star count other than 1, 2 or 3 falls back to "GREAT!".
	 */
	private String getWinText(int starCount) {
		String s = "";
		switch (starCount) {
		case 3:
			s = "AWESOME!";
			break;
		case 2:
			s = "GREAT!";
			break;
		case 1:
			s = "GOOD!";
			break;
		default:
			s = "GREAT!";
			break;
		}
		return s;
	}

	/**
	 * Created once as a full-screen layer and kept fully transparent until handleReward fades it
	 * in.
	 */
	private void addRays() {
		if (rays == null) {
			rays = new EmptyAbstractActorLight(AppSettings.SCREEN_W, AppSettings.SCREEN_H, true);
			rays.addAction(alpha(0));
			rays.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_gift_ray, true);
			rays.setPosition((AppSettings.SCREEN_W - rays.getWidth()) / 2, (AppSettings.SCREEN_H - rays.getHeight()) / 2);
			getStage().addActor(rays);
		}
		rays.addAction(alpha(0));
	}

	private void handleReward(final Runnable end) {

		// Levels with no reward type, or already rewarded, go straight to end.
		if (dynamics.getRewardType() == null || PowerUpUtils.isRewardGivenOnLevel(level)) {
			end.run();
			return;
		}
		// The level is marked as rewarded when the popup opens; the reward itself is granted only
		// when Next is tapped.
		PowerUpUtils.rewardGivenOnLevel(level, true);
		final Group group = createGiftPopup(dynamics.getRewardType(), dynamics.getRewardCount(), new Runnable() {

			@Override
			public void run() {
				if (dynamics.getRewardType() == Dynamics.REWARD_TYPE_COINS) {
					SpiceCoinStore.getInstance().addCoins(dynamics.getRewardCount());
				} else if (dynamics.getRewardType() == Dynamics.REWARD_TYPE_GRID_REVIEL) {
					PowerUpUtils.earnGridRevielPower(dynamics.getRewardCount());
				} else if (dynamics.getRewardType() == Dynamics.REWARD_TYPE_MEGNET) {
					PowerUpUtils.earnMegnetPower(dynamics.getRewardCount());
				} else if (dynamics.getRewardType() == Dynamics.REWARD_TYPE_WORD_REVIEL) {
					PowerUpUtils.earnWordRevielPower(dynamics.getRewardCount());
				}
				end.run();
			}

		});
		// Starts above the screen and slides to the centre in 0.5 seconds. The rays, created by
		// addRays just before, fade in as it arrives.
		group.setPosition((AppSettings.SCREEN_W - group.getWidth()) / 2, AppSettings.SCREEN_H + group.getHeight());
		group.addAction(moveTo((AppSettings.SCREEN_W - group.getWidth()) / 2, (AppSettings.SCREEN_H - group.getHeight()) / 2, 0.5f));
		rays.addAction(sequence(delay(0.5f, alpha(1, 0.5f))));
		getStage().addActor(group);

	}

	/**
	 * The Next button removes the popup before running the callback that grants the reward and
	 * ends the level.
	 */
	private Group createGiftPopup(String rewardType, int rewardCount, final Runnable runnable) {
		final Group group = new Group();
		EmptyAbstractActorLight popupBg = new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_gift_popup.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_gift_popup.getRegionHeight(), true);
		popupBg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_gift_popup, true);
		group.addActor(popupBg);
		group.setSize(popupBg.getWidth(), popupBg.getHeight());

		LabelStyle headerStyle = new LabelStyle();
		headerStyle.font = GameScreenAssets.getAssetObject().gift_awesomeText;
		Label header = new Label("AWESOME!", headerStyle);
		header.setPosition((group.getWidth() - header.getWidth()) / 2, group.getHeight() * 0.7f);
		group.addActor(header);
		LabelStyle youWonStyle = new LabelStyle();
		youWonStyle.font = GameScreenAssets.getAssetObject().gift_powerupText;

		Label youWon = new Label("You Won", youWonStyle);
		youWon.setPosition((group.getWidth() - youWon.getWidth()) / 2, group.getHeight() * 0.55f);
		group.addActor(youWon);

		Group rewardView = getRewardView(rewardType, rewardCount);
		rewardView.setPosition((group.getWidth() - rewardView.getWidth()) / 2, group.getHeight() * 0.3f);
		// Coin rewards sit higher in the popup than power rewards.
		if (rewardType == Dynamics.REWARD_TYPE_COINS)
			rewardView.setPosition((group.getWidth() - rewardView.getWidth()) / 2, group.getHeight() * 0.37f);
		group.addActor(rewardView);

		final EmptyAbstractActorLight next = new EmptyAbstractActorLight(CommonAssets.nextButtonTexture.getRegionWidth(), CommonAssets.nextButtonTexture.getRegionHeight(), true);
		next.setTextureRegion(CommonAssets.nextButtonTexture, true);
		next.setPosition((group.getWidth() - next.getWidth()) / 2, group.getHeight() * 0.2f);
		group.addActor(next);
		next.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				group.remove();
				runnable.run();
			}
		});

		return group;
	}

	private Group getRewardView(String rewardType, int rewardCount) {

		return rewardType == Dynamics.REWARD_TYPE_COINS ? getCoinRewardView(rewardCount) : getPowerRewardView(rewardType, rewardCount);
	}

	/**
	 * The description sits at the bottom. Above it, the icon and the "x N" count form a row
	 * centred over the description's width.
	 */
	private Group getPowerRewardView(String rewardType, int rewardCount) {
		LabelStyle powerDiscStyle = new LabelStyle();
		powerDiscStyle.font = GameScreenAssets.getAssetObject().gift_youWonText;
		Label powerDisc = new Label(getPowerDisc(rewardType), powerDiscStyle);
		powerDisc.setPosition(10, 10);
		EmptyAbstractActorLight powerIcon = getPowerIcon(rewardType);

		LabelStyle powerCountStyle = new LabelStyle();
		powerCountStyle.font = GameScreenAssets.getAssetObject().gift_powerupText;
		Label powerCount = new Label(" x " + rewardCount, powerCountStyle);
		powerCount.setPosition(10, 10);

		powerIcon.setPosition((powerDisc.getWidth() - (powerIcon.getWidth() + powerCount.getWidth() + 10)) / 2 + 10, powerDisc.getY() + powerDisc.getHeight() + 10);
		powerCount.setPosition(powerIcon.getWidth() + powerIcon.getX() + 10, powerDisc.getY() + powerDisc.getHeight() + 10);

		Group container = new Group();
		container.setSize(20 + powerDisc.getWidth(), 30 + powerDisc.getHeight() + Math.max(powerIcon.getHeight(), powerCount.getHeight()));

		container.addActor(powerDisc);
		container.addActor(powerCount);
		container.addActor(powerIcon);

		return container;
	}

	private CharSequence getPowerDisc(String rewardType) {
		// Anything other than magnet or grid gets the word-reveal text.
		return rewardType == Dynamics.REWARD_TYPE_MEGNET ? "Enable Magnet Power-up" : (rewardType == Dynamics.REWARD_TYPE_GRID_REVIEL ? "Reveal Grid Power-up" : "Reveal a Word Power-up");
	}

	private EmptyAbstractActorLight getPowerIcon(String rewardType) {

		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight(), true);
		// Anything other than word or magnet gets the grid icon.
		icon.setTextureRegion(
				rewardType == Dynamics.REWARD_TYPE_WORD_REVIEL ? GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon : (rewardType == Dynamics.REWARD_TYPE_MEGNET ? GameScreenAssets.getAssetObject().gameScreen_magnet_icon
						: GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon), true);
		return icon;
	}

	/**
	 * The count label comes first, with the coin icon 10 pixels to its right.
	 */
	private Group getCoinRewardView(int rewardCount) {

		LabelStyle coinCountStyle = new LabelStyle();
		coinCountStyle.font = GameScreenAssets.getAssetObject().gift_powerupText;
		Label coinCount = new Label(rewardCount + "", coinCountStyle);
		coinCount.setPosition(10, 10);

		EmptyAbstractActorLight coinIcon = new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon.getRegionWidth(),
				GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon.getRegionHeight(), true);
		coinIcon.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon, true);
		coinIcon.setPosition(coinCount.getX() + coinCount.getWidth() + 10, 10);
		Group container = new Group();
		container.setSize(30 + coinIcon.getWidth() + coinCount.getWidth(), 20 + Math.max(coinIcon.getHeight(), coinCount.getHeight()));
		container.addActor(coinCount);
		container.addActor(coinIcon);
		return container;
	}

	/**
	 * Scores from getSecondsTime, not timePassed. Each star is worth 1000, and each second left
	 * before a threshold earns 30, 20 or 10 points in the 3-, 2- and 1-star bands, with the later
	 * bands counted in full. For 60/90/120 at 40 seconds: 600 + 600 + 300 = 1500 time points.
	 */
	private int calculateScore(int starCount) {
		int starBonus = starCount * 1000;
		int timeScore = 0;

		if (game.blockCreater.secondsToAchieve3Stars - this.getSecondsTime() > 0) {
			timeScore = (int) (((int) ((int) ((game.blockCreater.secondsToAchieve3Stars - this.getSecondsTime()) * 30) + (game.blockCreater.secondsToAchieve2Stars - game.blockCreater.secondsToAchieve3Stars) * 20)) + (game.blockCreater.secondsToAchieve1Stars - game.blockCreater.secondsToAchieve2Stars) * 10);
		} else {
			if (game.blockCreater.secondsToAchieve2Stars - this.getSecondsTime() > 0) {
				timeScore = (int) ((int) (timeScore + (game.blockCreater.secondsToAchieve2Stars - this.getSecondsTime()) * 20) + (game.blockCreater.secondsToAchieve1Stars - game.blockCreater.secondsToAchieve2Stars)
						* 10);
			} else {
				if (game.blockCreater.secondsToAchieve1Stars - this.getSecondsTime() > 0) {
					timeScore = (int) (timeScore + (game.blockCreater.secondsToAchieve1Stars - this.getSecondsTime()) * 10);
				}
			}
		}

		return starBonus + timeScore;
	}

	private int getStarsCountForTime(int time) {
		// Tutorial levels always earn 3 stars.
		if (game.blockCreater.tutorialObject != null)
			return 3;
		// The comparisons are strict, so finishing at exactly 60 against a 3-star threshold of 60
		// earns 2 stars.
		if (time < game.blockCreater.secondsToAchieve3Stars)
			return 3;
		else if (time < game.blockCreater.secondsToAchieve2Stars)
			return 2;
		return 1;
	}

	@Override
	public void onMerged() {
		// In sequence mode, once the visible pieces have fused into a single group, the next
		// word's groups are added.
		if (isAllMerged())
			showNextWord();
	}

	private boolean isAllMerged() {
		final int count = countValidBlockGroups();
		System.out.println("====remaining groups:" + gameScreenGroup.getChildren().size);
		return count == 1;
	}

	/**
	 * Only BlockGroup children count; the glow, shadow, final-block layers and finger are skipped.
	 */
	private int countValidBlockGroups() {
		int count = 0;
		SnapshotArray<Actor> groups = gameScreenGroup.getChildren();
		for (Actor actor : groups) {
			if (actor instanceof BlockGroup)
				count++;
		}
		return count;
	}

	@Override
	public void stepCorrectlyDone() {
		// Ends the current step. The next one is queued at once only while the shadow is hidden;
		// otherwise render's idle retry brings it up later.
		tuteEnabled = false;
		clearTute();
		if (!dynamics.isShadowVisible())
			enableDynamicTutorialIfApplicable();
	}

	@Override
	public void repeateStep(BlockGroup blockGroup) {
		// The start point was set to the group's position when the step began, so the group
		// returns to where it started before the step replays.
		blockGroup.setPosition(currentTuteStep.getFingerStartPoint().x, currentTuteStep.getFingerStartPoint().y);
		showCurrentTuteStep();
	}

	@Override
	public void onToastShown() {
		// The end of the welcome toast starts the drop-in, which in turn starts the timer.
		moveBlockGroupsDownward();
	}

	@Override
	public void stopTimer() {
		// Freezes the clock and, with it, block touches.
		decreaseTime = false;

	}

}
