/*
 * Popup for when lives run out: headings reading "No more lives" and "Time to next life", a
 * countdown label, and close and ask buttons. The ask button sends an "ask_life" Facebook
 * notification and closes the popup when the user is connected; otherwise it starts a Facebook
 * login. Every frame, act rereads game.livesUtils.getCurrentFormatedTime(). The value "Full"
 * blanks both headings and shows "Lives full", and any other value becomes the timer text. The
 * value "00:00" clears the "No more lives" heading.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.ui.SpiceButton;

public class AskLivesPopUp extends PopUp{
	SpiceGame game;
	private static final int ASK_BUTTON_X = 210,ASK_BUTTON_Y = 125;
	private static final int CLOSE_BUTTON_X = 570, CLOSE_BUTTON_Y = 690;
	private static final int NO_MORE_LABEL_X = 0, NO_MORE_LABEL_Y = 600;
	private static final int TIME_TO_NEXT_LIFE_X = 0, TIME_TO_NEXT_LIFE_Y = 500;
	private static final int TIMER_LABEL_X = 0, TIMER_LABEL_Y = 350;
	
	String askLifeFBString 	= "I am stuck! Send me a new life";
	String noLivesText		= "No more lives";
	String timeToNextLife	= "Time to next life";
	Label noMoreLivesLabel;
	Label timeToNextLifeLabel;
	Label timerLabel;
	SpiceButton closeButton;
	SpiceButton askButton;
	
	public AskLivesPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,SpiceGame game) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		this.game = game;

		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// The labels start at x 0 and span the whole board width.
		float textWidth = popUpBoardTexture.getRegionWidth();
		noMoreLivesLabel = addLabelToPopUpGroup(noLivesText, NO_MORE_LABEL_X, NO_MORE_LABEL_Y, textWidth, CommonAssets.popUp48);
		timeToNextLifeLabel = addLabelToPopUpGroup(timeToNextLife, TIME_TO_NEXT_LIFE_X, TIME_TO_NEXT_LIFE_Y, textWidth, CommonAssets.popUp48);
		
		// The close button reuses the factory's play-on action, bound to this popup.
		Action closeButtonAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeButtonAction);
		
		Action askButtonAction = createAskButtonAction();
		askButton = addButtonToPopUpGroup(SocialAssets.askButtonTexture, ASK_BUTTON_X, ASK_BUTTON_Y, askButtonAction);
		
		Label.LabelStyle popUp48 = CommonAssets.popUp48;
		game.livesUtils.updateLives();
		timerLabel = addLabelToPopUpGroup(game.livesUtils.getCurrentFormatedTime(), TIMER_LABEL_X, TIMER_LABEL_Y, textWidth, CommonAssets.popUp48);
	}

	private Action createAskButtonAction() {
		Action askButtonAction = new Action() {
			@Override
			public boolean act(float delta) {
				// isUserFBConnected returns an int, and only 1 counts as connected.
				if(FbHandler.isUserFBConnected(game)==1){
					FbHandler.sendFbNotification(game, null, null, askLifeFBString, "ask_life");
					PopUpManager.getInstance().closeAskLifePopUp();
				}else{
					// Login is started with 0 here, while ConnectToFBPopUp passes its level.
					FbHandler.loginWithfb(game,0);
				}
				
				return true;
			}
		};
		return askButtonAction;
	}	
	
	@Override
	public void act(float delta) {
		// "Full" is a special value of the formatted time. Once blanked, the headings stay empty,
		// because act never restores their text.
		if(game.livesUtils.getCurrentFormatedTime().equals("Full")){
			noMoreLivesLabel.setText("");
			timeToNextLifeLabel.setText("");
			timerLabel.setText("Lives full");
		}
		else{
			timerLabel.setText(game.livesUtils.getCurrentFormatedTime());
		}
		if(game.livesUtils.getCurrentFormatedTime().equals("00:00")){
			noMoreLivesLabel.setText("");
		}
		if(game.livesUtils.getCurrentFormatedTime().equals("00:00")){
			noMoreLivesLabel.setText("");
		}
		// super.act runs after the text updates, so the popup's own actions still advance each
		// frame.
		super.act(delta);
	}
	
}
