/*
 * Shows the lost-level popup. It holds a board, labels for the level, the score and "Game Lost!!",
 * three black stars, and buttons to replay the level or open the level list. The constructor
 * builds everything, and the three setters can later overwrite the labels: text1 holds the level
 * line, text2 the score line and text3 the loss message.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class LoosePopUp extends PopUp {

	
	private static final int REPLAY_BUTTON_X = 85;
	private static final int REPLAY_BUTTON_Y = 85;

	private static final int LEVELS_BUTTON_X = 355;
	private static final int LEVELS_BUTTON_Y = 85;

	private static final int LEVEL_LABEL_X = 0;
	private static final int LEVEL_LABEL_Y = 670;

	private static final int GAME_LOOSE_LABEL_X = 0;
	private static final int GAME_LOOSE_LABEL_Y = 540;
	
	private static final int SCORE_LABEL_X = 0;
	private static final int SCORE_LABEL_Y = 280;

	private static final int star_1_X = 125;
	private static final int star_1_Y = 380;

	private static final int star_2_X = 270;
	private static final int star_2_Y = 420;

	private static final int star_3_X = 425;
	private static final int star_3_Y = 380;
	
	Label text1,text2,text3;
	
	SpiceButton replayButton;
	SpiceButton levelsButton;
	
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;
	
				
	public LoosePopUp(Stage popupGroupStage, TextureRegion boardTexture,int levelId, int score, EntryAnimationType entryanim,ExitAnimationType exitanim
			) {
		super(popupGroupStage, boardTexture, true,entryanim,exitanim);
		
		
		//add board Icon
		addIconToPopUpGroup(boardTexture, 0, 0);
		
		// Unlike ExitPopUp, the label width comes from the board texture passed in, so the labels
		// match whichever board the caller supplies.
		float width = boardTexture.getRegionWidth();
		// With levelId 4 and score 1200, these read "Level 4" and "Score 1200". A negative score
		// is shown as it is, with no blanking.
		String levelString =  "Level "+levelId;
		String scoreString = "Score "+score;
		text1 = addLabelToPopUpGroup(levelString, LEVEL_LABEL_X, LEVEL_LABEL_Y, width,CommonAssets.popUpHeading);
		text2 = addLabelToPopUpGroup(scoreString, SCORE_LABEL_X, SCORE_LABEL_Y, width,CommonAssets.popUp48);
		text3 = addLabelToPopUpGroup("Game Lost!!" ,GAME_LOOSE_LABEL_X,GAME_LOOSE_LABEL_Y, width,CommonAssets.popUp72);
		
			
		//add Replay Button
		Action replayLevelAction = PopUpButtonListenersFactory.createReplayButtonAction(this, levelId);
		
		// levelId was handed to the replay action above, so this button's click is tied to this
		// level.
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayLevelAction);
		
		//add Levels Button
		Action gotoLevelsAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);
		
		levelsButton = addButtonToPopUpGroup(CommonAssets.levelButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y, gotoLevelsAction);
									
		// These stars are added with no action and are never recoloured in this class, so they
		// always show black.
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		disableStar2 = addButtonToPopUpGroup( CommonAssets.blackStar, star_2_X, star_2_Y);
		disableStar3 = addButtonToPopUpGroup( CommonAssets.blackStar, star_3_X, star_3_Y);
	}
	
	
	public void setLoseText1(String Text) 
	{
		text1.setText(Text);
	}
	
	public void setLoseText2(String Text) 
	{
		text2.setText(Text);
	}
	
	public void setLoseText3(String Text) 
	{
		text3.setText(Text);
	}
}
