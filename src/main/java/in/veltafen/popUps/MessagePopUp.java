/*
 * Displays a single message on a board with a close button; clicking the button runs the factory's
 * play-on action for this popup. Unlike the other popups, the caller decides through
 * shouldDisableActors whether the flag passed to PopUp is set.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class MessagePopUp extends PopUp 
{
	private static final int LABEL_X = 15;
	private static final int LABEL_Y = 270;

	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;
	
	
	String message;
	SpiceButton closeButton;
	
	public MessagePopUp(Stage popupGroupStage, TextureRegion boardTexture, EntryAnimationType entryanim,ExitAnimationType exitanim, String text
			,boolean shouldDisableActors) {
		super(popupGroupStage, boardTexture,shouldDisableActors,entryanim,exitanim);
		
		
		//add board Icon
		addIconToPopUpGroup(boardTexture, 0, 0);
		
		//add message text to label
		float width = boardTexture.getRegionWidth() - 30;
		// The label is 30 narrower than the board and starts at x 15.
		addLabelToPopUpGroup(text, LABEL_X, LABEL_Y, width,CommonAssets.popUp48);
											
		 Action playOnAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		 
		 
		 //add Close Button
		 closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, playOnAction);
		
	}
	
}
