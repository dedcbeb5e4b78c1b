/*
 * Shows the win screen after a level. It holds a board, "Congrats!!" and "You Win" labels, three
 * black star images, and buttons to replay the level or go to the level list.
 * PopUpButtonListenersFactory builds both click actions, and the level number passed in is handed
 * to the replay action so that click is tied to this level. Everything is set up once in the
 * constructor.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class GameCompletePopUp extends PopUp {

	private static final int REPLAY_BUTTON_X = 87;
	private static final int REPLAY_BUTTON_Y = 85;
	
	private static final int LEVELS_BUTTON_X = 355;
	private static final int LEVELS_BUTTON_Y = 85;
	
	private static final int CONGRATS_LABEL_X = 0;
	private static final int CONGRATS_LABEL_Y = 280;
	
	private static final int WIN_LABEL_X = 0;
	private static final int WIN_LABEL_Y = 540;
	
	private static final int star_1_X = 125;
	private static final int star_1_Y = 450;
	
	private static final int star_2_X = 270;
	private static final int star_2_Y = 490;
	
	private static final int star_3_X = 425;
	private static final int star_3_Y = 450;
	
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;
	
	SpiceButton replayButton;
	SpiceButton levelsButton;		
	
	public GameCompletePopUp(Stage popupGroupStage, TextureRegion boardTexture, int level, EntryAnimationType entryanim,ExitAnimationType exitanim) {
		super(popupGroupStage, boardTexture, true,entryanim,exitanim);
		
		//add board Icon
		addIconToPopUpGroup(boardTexture, 0, 0);
		float width = CommonAssets.popUpBoardTexture.getRegionWidth();
		// Both labels start at x 0 and span the width of the shared popUpBoardTexture, using the
		// same popUp72 font. They differ only in height: the win line sits at y 540, above the
		// congratulations line at 280.
		addLabelToPopUpGroup("Congrats!!" ,CONGRATS_LABEL_X,CONGRATS_LABEL_Y,width,CommonAssets.popUp72);
		addLabelToPopUpGroup("You Win" ,WIN_LABEL_X,WIN_LABEL_Y,width,CommonAssets.popUp72);
		
		//add Replay Button
		Action replayLevelAction = PopUpButtonListenersFactory.createReplayButtonAction(this, level);
		
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayLevelAction);
		
		//add Levels Button
		Action gotoLevelsAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);
		
		levelsButton = addButtonToPopUpGroup(CommonAssets.levelButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y, gotoLevelsAction);
									
		 addButtonListeners(level);
		 
		 // These star buttons get no action, so they act as plain images. All three stay black,
		 // since this class has no method that recolours them.
		 disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		 disableStar2 = addButtonToPopUpGroup( CommonAssets.blackStar, star_2_X, star_2_Y);
		 disableStar3 = addButtonToPopUpGroup( CommonAssets.blackStar, star_3_X, star_3_Y);
		 
	}
	
	private void addButtonListeners(int level) {
		
	}
}
