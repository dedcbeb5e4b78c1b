/*
 * Builds a confirmation popup that asks the player whether to leave. It holds a board image, a
 * question label and two buttons whose click actions come from PopUpButtonListenersFactory: one
 * leaves using the given category and date, the other returns to play. All wiring happens in the
 * constructor, and nothing is changed afterwards.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;
import in.veltafen.utils.MyDate;

public class ExitPopUp extends PopUp {

	private static final float LEAVE_BUTTON_X = 305;
	private static final float LEAVE_BUTTON_Y = 110;
	
	private static final float PLAYON_BUTTON_X = 40;
	private static final float PLAYON_BUTTON_Y = 110;
	
	private static final float LEAVE_LABEL_X = 0;
	private static final float LEAVE_LABEL_Y = 270;
	
	String exitText = "Really want to leave ?";
	SpiceButton leaveButton;
	SpiceButton playOnButton;
	public ExitPopUp(Stage popupGroupStage, TextureRegion boardTexture, EntryAnimationType entryanim,ExitAnimationType exitanim, int category, MyDate date) {
		// The true argument is the flag MessagePopUp exposes as shouldDisableActors, so this popup
		// always has it set.
		super(popupGroupStage, boardTexture, true,entryanim,exitanim);
		
		
		//add board Icon
		addIconToPopUpGroup(boardTexture, 0, 0);
		
		//add exit message label
		float width = CommonAssets.popUpBoardTexture.getRegionWidth();
		// The width comes from CommonAssets.popUpBoardTexture, not from the boardTexture argument,
		// so a different board still gets a label sized to the shared board.
		addLabelToPopUpGroup(exitText,LEAVE_LABEL_X,LEAVE_LABEL_Y,width,CommonAssets.popUp48);
		
		//add Leave Button
		Action leaveLevelAction = PopUpButtonListenersFactory.createLeaveButtonAction(this, category,date);
		// The leave action carries category and date, so they must be known when the popup is
		// built.
		leaveButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEAVE_BUTTON_X, LEAVE_BUTTON_Y, leaveLevelAction);
		
		//add Play on Button
		Action backToGameAction = PopUpButtonListenersFactory.createExitPlayOnButtonAction(this);
		playOnButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAYON_BUTTON_X, PLAYON_BUTTON_Y, backToGameAction);
		
	}
	
}
