/*
 * Builds a scrollable level map screen. The constructor creates a ChallengeMap scaled by the world
 * size ratio, wraps it in a ScrollPane, and overlays a coin counter, an optional back button and,
 * when social features and notifications are both on, a lives and timer group plus a message
 * button with a count label. On the first render the pane scrolls once to the user's marker, and
 * every render after that refreshes lives and timer and hides the message widgets once no stored
 * requests remain. The back key closes an open social pop-up before falling back to the home
 * screen.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.leaderboard.map.ChallengeMap;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

public class LeaderBoardMapScreen extends BasicScreen
{

	SmartModel backButton;
	SmartModel lifeIcon;
	protected ChallengeMap map;
	LivesIconGroup timerGroup;

	/**
	 * Y positions in target-device units, converted through SpiceUIUtils before use.
	 */
	private final int LIVES_ICON_Y  = 1100;
	private final int MESSAGES_ICON_Y = 980;

	/**
	 * Cleared after the first render, so the map jumps to the user only once and the player can
	 * scroll freely afterwards.
	 */
	boolean firsttimeScroll = true;


	ScrollPane pane;

	LivesIconGroup livesGroup;
	SpiceButton messageButton;

	private Label messageNumberLabel;


	public LeaderBoardMapScreen(SpiceGame game, String screenName)
	{
		super(game, screenName);
		// Must run before the scaling below, since map stays null until initMap creates it.
		initMap();
		map.setScaleX(AppSettings.getWorldSizeRatio());
		map.setScaleY(AppSettings.getWorldSizeRatio());
		// Margins are 5% of the stage scaled by the world ratio; with ratio 1 and a 720-wide stage
		// the margin is 36, which shrinks the map and grows the pane by the same amount.
		float extraWid = getStage().getWidth()*(AppSettings.getWorldSizeRatio()*0.05f);
		float extraHyt = getStage().getHeight()*(AppSettings.getWorldSizeRatio()*0.05f);
		map.setSize(map.getScaleX()*map.getWidth()-extraWid,map.getScaleY()*map.getHeight()-extraHyt);

		pane = new ScrollPane(map);
		pane.setBounds(0, SpiceUIUtils.convertFromTargetToActualDevice(130),getStage().getWidth()+extraWid,getStage().getHeight()+extraHyt);
		// Overscroll is off on both axes, so dragging stops at the map edges.
		pane.setOverscroll(false, false);
		getStage().addActor(pane);
		addCoins();
		if(game.isBackButtonEnabled())
		{
			addBackButton();
		}

		if(game.isSocialEnabled()&&game.isFbNotificationEnabled())
		{
			livesGroup = new LivesIconGroup(SocialAssets.lifeIconTexture,CommonAssets.popUp40);
			livesGroup.setPosition(0, SpiceUIUtils.convertFromTargetToActualDevice(LIVES_ICON_Y));
			getStage().addActor(livesGroup);

			/*
			 *Message icon and label
			 */
			float messageButtonX = SpiceUIUtils.convertFromTargetToActualDevice(5);
			float messageButtonY = SpiceUIUtils.convertFromTargetToActualDevice(MESSAGES_ICON_Y);
			messageButton = addButton(SocialAssets.messageButtonTexture,messageButtonX,messageButtonY);
			addMessageButtonListener();
			// Hidden until the stored request count below turns out to be positive.
			messageButton.setVisible(false);

			messageNumberLabel = new Label("",CommonAssets.popUp72);
			messageNumberLabel.setColor(Color.DARK_GRAY);
			messageNumberLabel.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(80), SpiceUIUtils.convertFromTargetToActualDevice(80));
			messageNumberLabel.setVisible(false);
			getStage().addActor(messageNumberLabel);

			// The count is read once here; render only hides these widgets, so requests stored
			// later do not reveal them while this screen lives.
			int noOfMessages = FBAppRequestManager.getInstance().getStoredRequests().size();
			System.out.println("Leader board map No of new messages:"+noOfMessages);
			if(noOfMessages>0)
			{
				messageButton.setVisible(true);
				messageNumberLabel.setText("" + noOfMessages);
				messageNumberLabel.setVisible(true);
			}
		}

		game.getSpiceRefererInterface().setScreenName(LeaderBoardMapScreen.class.getSimpleName());

	}

	



	private void addCoins() 
	{
		EmptyAbstractActorLight coin=new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(),LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon, true);
		
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		int coins = SpiceCoinStore.getInstance().getCoinBalance();
		
		String coinsString =Integer.toString(coins);
		
		Label label=new Label(coinsString, style);
		
		
		// Width is coin width plus the scaled text width plus 30 (10 before the coin, 10 between
		// coin and label, 10 after the label); height adds 20. The board is placed flush right at
		// 90% of screen height.
		EmptyAbstractActorLight  coinBoard=new EmptyAbstractActorLight (coin.getWidth() + getBoundsWidth(style.font,coinsString) + 30, coin.getHeight() + 20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);
		getStage().addActor(coinBoard);
		
		coinBoard.setPosition(getStage().getWidth()-coinBoard.getWidth(),AppSettings.SCREEN_H*0.9f);
		
		getStage().addActor(coin);
		// Centres the coin vertically in a band 0.922 of the board height tall that starts 0.078
		// of the height above the board's bottom.
		coin.setPosition(coinBoard.getX()+10,coinBoard.getY()+coinBoard.getHeight()*0.07800001f+(coinBoard.getHeight()*0.922f-coin.getHeight())/2);
		
		getStage().addActor(label);
		// Centres the text in the lower 0.922 of the board, using cap height as the text height.
		label.setPosition(coin.getX()+coin.getWidth()+10,coinBoard.getY()+(coinBoard.getHeight()*0.922f-getBoundsHeight(style.font, coinsString))/2);
	}





	void addBackButton()
	{

		// Returning false keeps a libGDX action running, so clearing the button's actions is what
		// stops loadHomeScreen from being called again on the next frames.
		Action HomeAction = new Action(){
			@Override
			public boolean act(float delta) 
			{
				ScreenManager.loadHomeScreen();
				backButton.clearActions();
				return false;
			}		
		};

		backButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.backButtonTexture, HomeAction);
		backButton.setPosition(0, getStage().getHeight() - backButton.getHeight());	
		getStage().addActor(backButton);
	}






	private void initMap()
	{
		setBackgroundTexture(CommonAssets.backGroundTexture);
		int highestLevelCompleted = ((SpiceGame)game).getMaxLevelReached();
		int totalLevels =  ((SpiceGame)game).getTotalLevels();
		//Create the map for the Leaderboard
		 
		map = new ChallengeMap(((SpiceGame)game).getMaxLevelReached(),game,SpiceUIUtils.convertFromTargetToActualDevice(720));
		map.animateUserFromPreviousLevelToNextLevel();
	}






	@Override
	public void render(float delta) 
	{
		super.render(delta);
		if(pane!=null && firsttimeScroll)
		{

			// Scroll coordinates are multiplied by the map scale because the user position is in
			// unscaled map space; y is lowered by 200 target units so the marker sits above the
			// bottom of the view.
			pane.scrollTo(map.getUserPositionX()*map.getScaleX(),map.getUserPositionY()*map.getScaleY()-SpiceUIUtils.convertFromTargetToActualDevice(200),getStage().getWidth()*0.5f,getStage().getHeight()*0.1f);
			// Applies the scroll at once instead of letting the pane slide to it.
			pane.updateVisualScroll();
			firsttimeScroll = false;
		}

		// Same condition as in the constructor, which guarantees livesGroup, messageButton and
		// messageNumberLabel were created.
		if(((SpiceGame)game).isSocialEnabled()&&((SpiceGame)game).isFbNotificationEnabled())
		{
			updateTheTimer();
			displayLives();
			if(FBAppRequestManager.getInstance().getStoredRequests().size()==0)
			{
				messageButton.setVisible(false);
				messageNumberLabel.setVisible(false);
			}
		}
	}

	private void updateTheTimer()
	{
		livesGroup.updateTimer(((SpiceGame)game).livesUtils.getCurrentFormatedTime());
	}
	private void displayLives()
	{
		livesGroup.updateLives(Integer.toString(((SpiceGame)game).livesUtils.getLives()));
	}
	@Override
	public void keyBackPressed()
	{
		super.keyBackPressed();
		// Only one pop-up closes per press: ask-life is checked first, then accept-request, and
		// home loads only when neither is shown.
		if(!ScreenManager.isIgnoreKeyBackEvent())
		{
			if(((SpiceGame)game).isSocialEnabled() && ((SpiceGame)game).isFbNotificationEnabled())
			{
				 if(PopUpManager.getInstance().isAskLifePopUpShown())
				 {
					 System.out.println("Ask life pop up shown");
					 PopUpManager.getInstance().closeAskLifePopUp();
				 }
				 else if(PopUpManager.getInstance().isAcceptRequestPopUpShown())
				 {
				       System.out.println("Accept request pop up shown");
				       PopUpManager.getInstance().closeAcceptRequestPopUp(); 
				 }
				 else
				 {
					 ScreenManager.loadHomeScreen();
				 }
			}
			else
			{
				ScreenManager.loadHomeScreen();
			}
		}
	}
	private void addMessageButtonListener()
	{
		messageButton.addListener(new ActorGestureListener()
		{

			// Overrides this to detect "touchUp" events, which means that a
			// "click" has occured
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// The super call keeps the gesture listener's touch tracking intact before the
				// request pop-up opens.
				super.touchUp(event, x, y, pointer, button);

				PopUpManager.getInstance().showAcceptRequestPopUp((SpiceGame)game);
			}
		});
	}
	/**
	 * Adds up the width of each glyph found in the font, ignoring advance and kerning; characters
	 * with no glyph add 0, and any exception returns the partial sum. With glyph widths of 10,
	 * "120" gives 30 times the world ratio.
	 */
	public static float getBoundsWidth(BitmapFont font,String text) 
	{
		float width=0;
		try {
			char[] textChars = text.toCharArray();
			for(int i = 0;i<textChars.length;i++)
			{

				BitmapFont.Glyph  g = font.getData().getGlyph(textChars[i]);
				if(g!=null)
					width+=g.width;
			}
		} catch (Exception e) {
		}
		

		return width*AppSettings.getWorldSizeRatio();
	}
	/**
	 * Returns the font's cap height whatever the text is, so it only fits single-line text.
	 */
	public static float getBoundsHeight(BitmapFont font,String text) 
	{
		return font.getCapHeight();
	}

}
