/*
 * Popup at a caller-given position with a two-line invitation and a horizontally centred connect
 * button. Pressing the button starts Facebook login with the level given to the constructor.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.PopUp;
import in.veltafen.ui.SpiceButton;

/** Asks the user to connect to Facebook.*/
public class ConnectToFBPopUp extends PopUp{
	ScrollPane leadersScrollPane;
	SpiceGame game;
	SpiceButton connectButton;
	int level;
	
	private static final int HIGHSCORE_LABEL_X = 15;
	private static final int HIGHSCORE_LABEL_Y = 160;
	/**
	 * Centred against secondaryPopUpBoard rather than the board passed in; a 600-wide board and a
	 * 200-wide button give x 200. This is a static initializer, so both textures must be loaded
	 * before the class is first used.
	 */
	private static final int CONNECT_BUTTON_X = SocialAssets.secondaryPopUpBoard.getRegionWidth()/2 - SocialAssets.connectFBButtonTexture.getRegionWidth()/2;
	private static final int CONNECT_BUTTON_Y = 40;
	TextureRegion popUpBoardTexture;
	public ConnectToFBPopUp(Stage stage, TextureRegion popUpBoardTexture, float leaderPopUpX, float leaderPopUpY, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,SpiceGame game, int level) {
		super(stage, leaderPopUpX, leaderPopUpY, true, entryAnimationType, exitAnimationType);
		this.game = game;
		this.level = level;
		this.popUpBoardTexture = popUpBoardTexture;
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		String highScoreText = "See how your friends\n are doing!";
		// The label is 30 narrower than the board and starts at x 15, which leaves a 15-unit
		// margin on each side.
		float textWidth = popUpBoardTexture.getRegionWidth() - 30;
		addLabelToPopUpGroup(highScoreText, HIGHSCORE_LABEL_X, HIGHSCORE_LABEL_Y, textWidth, CommonAssets.popUp48);
		
		Action connectFBButtonAction = createConnectFBButtonAction();
		connectButton = addButtonToPopUpGroup(SocialAssets.connectFBButtonTexture, CONNECT_BUTTON_X, CONNECT_BUTTON_Y, connectFBButtonAction);
	}
	
	private Action createConnectFBButtonAction() {
		Action connectFBAction = new Action() {
			@Override
			public boolean act(float delta) {
				FbHandler.loginWithfb(game,level);
				// Returning true ends the action after a single login call per press.
				return true;
			}
		};
		
		return connectFBAction;
	}	
}
