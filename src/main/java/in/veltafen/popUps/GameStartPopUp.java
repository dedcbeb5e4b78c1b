/*
 * Shows the pre-level popup with the level number, score, objective text, three star slots and a
 * play button. A caller may pass another popup, which is closed along with this one when play is
 * pressed, and PopUpManager's secondary popup slot is then cleared. After construction the caller
 * can replace the three labels through setStartText1..3 and light stars through setStar.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceButton;

public class GameStartPopUp extends PopUp 
{
	private static final int NEXT_BUTTON_X = 355;
	private static final int NEXT_BUTTON_Y = 85;

	private static final int PLAY_BUTTON_X = 225;
	private static final int PLAY_BUTTON_Y = 90;

	private static final int REPLAY_BUTTON_X = 87;
	private static final int REPLAY_BUTTON_Y = 85;

	private static final int SCORE_LABEL_X = 0;
	private static final int SCORE_LABEL_Y = 380;

	private static final int LEVEL_LABEL_X = 15;
	private static final int LEVEL_LABEL_Y = 670;

	private static final int OBJECTIVE_LABEL_X = 15;
	private static final int OBJECTIVE_LABEL_Y = 250;

	private static final int star_1_X = 120;
	private static final int star_1_Y = 450;

	private static final int star_2_X = 273;
	private static final int star_2_Y = 490;

	private static final int star_3_X = 424;
	private static final int star_3_Y = 450;

	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;

	SpiceButton star1;
	SpiceButton star2;
	SpiceButton star3;

	SpiceButton playButton;


	int level;
	int score;

	Label text1, text2, text3;

	PopUp primaryPopUp;
	PopUp secondaryPopUp;

	public GameStartPopUp(Stage popupGroupStage, float popUpGroupPosX,
			float popUpGroupPosY, int nLevel, int nScore,
			EntryAnimationType entryanim, ExitAnimationType exitanim,
			String objective, PopUp popUp) {
		// The disable flag is true only when no other popup is passed. When this popup is shown
		// together with another one, the flag stays off.
		super(popupGroupStage, popUpGroupPosX, popUpGroupPosY, (popUp == null),
				entryanim, exitanim);

		level = nLevel;
		score = nScore;

		// add board Icon
		addIconToPopUpGroup(CommonAssets.popUpBoardBigTexture, 0, 0);

		String nLevelString = "Level " + nLevel;
		String nScoreString = "Score " + nScore;

		// The labels use the big board's width less 30, and the level and objective labels start
		// at x 15.
		float width = CommonAssets.popUpBoardBigTexture.getRegionWidth() - 30;

		text1 = addLabelToPopUpGroup(nLevelString, LEVEL_LABEL_X, LEVEL_LABEL_Y,
				width, CommonAssets.popUpHeading);
		text2 = addLabelToPopUpGroup(nScoreString, SCORE_LABEL_X, SCORE_LABEL_Y,width,CommonAssets.popUp48);
		
		// A negative score blanks the score line: nScore -1 first builds "Score -1", which is then
		// replaced with an empty string.
		if(nScore<0)
			text2.setText("");
		
		text3 = addLabelToPopUpGroup(objective,OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y, width,CommonAssets.popUp48);

		secondaryPopUp = popUp;

		// add stars
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X,
				star_1_Y);
		disableStar2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X,
				star_2_Y);
		disableStar3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X,
				star_3_Y);

		// A second set of star buttons sits at the same spots as the black ones. setStar recolours
		// only this set and leaves the first set unchanged.
		star1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X,
				star_1_Y);
		star2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X,
				star_2_Y);
		star3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X,
				star_3_Y);

		// add Play Button
		Action playLevelAction = createPlayButtonAction();
		playButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture,
				PLAY_BUTTON_X, PLAY_BUTTON_Y, playLevelAction);
	}

	private Action createPlayButtonAction() {
		Action playAction = new Action() {
			@Override
			public boolean act(float delta) {
				Action playLevelAction = new Action() {

					@Override
					public boolean act(float delta) {
						if (ScreenManager.getCurrentGameScreen() != null)
							ScreenManager.getCurrentGameScreen().onStart();
						// Returning true tells scene2d that the action is finished.
						return true;
					}

				};

				// close receives the action that calls onStart on the current game screen, if
				// there is one. The secondary popup is closed with no follow-up action.
				close(playLevelAction);
				if (secondaryPopUp != null) {
					secondaryPopUp.close(null);
				}
				PopUpManager.getInstance().setSecondaryPopUp(null);
				return true;
			}
		};

		return playAction;
	}

	public void setStartText1(String Text) {
		// A null text is ignored and the old text stays; an empty string clears the label.
		if (Text != null)
			text1.setText(Text);
	}

	public void setStartText2(String Text) {
		if (Text != null)
			text2.setText(Text);
	}

	public void setStartText3(String Text) {
		if (Text != null)
			text3.setText(Text);
	}

	public void setStar(int nStar) {

		// Stars fill cumulatively: nStar 2 turns star1 and star2 yellow, 0 or less changes none,
		// and anything above 3 fills all three. Stars that are already yellow are not reset by a
		// lower value.
		if (nStar >= 1) {
			star1.setTextureRegion(CommonAssets.YellowStar, true);
		}
		if (nStar >= 2) {
			star2.setTextureRegion(CommonAssets.YellowStar, true);
		}
		if (nStar >= 3) {
			star3.setTextureRegion(CommonAssets.YellowStar, true);
		}

	}
}
