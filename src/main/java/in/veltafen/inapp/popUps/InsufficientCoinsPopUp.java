/*
 * Shows a "Not Enough Coins!" message with a get-coins button and a close button. The get-coins
 * action removes this pop-up through InAppPopUpManager and then starts SpiceCoinStore's get-coins
 * flow. It passes a callback that only logs the number of coins bought and ignores failure.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.ui.SpiceButton;

public class InsufficientCoinsPopUp extends PopUp{
	
	SpiceButton getCoinsButton;
	SpiceButton closeButton;
	SpiceGame game;
	String appItemName;
	/**
	 * Starts at x 0 and is given the board's full width.
	 */
	private static final int MESSAGE_LABEL_X = 0;
	private static final int MESSAGE_LABEL_Y = 290;
	
	private static final int GET_COINS_BUTTON_X = 180;
	private static final int GET_COINS_BUTTON_Y = 80;
	

	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;

	

	public InsufficientCoinsPopUp(
			Stage stage,
			TextureRegion popUpBoardTexture,
			EntryAnimationType animationType,
			ExitAnimationType exitAnimationType,
			SpiceGame game,
			String appItemName)
	{
		super(stage, popUpBoardTexture, true, animationType, exitAnimationType);


		this.game = game;
		this.appItemName = appItemName;
		addIconToPopUpGroup(popUpBoardTexture,0,0);
		
		float parentWidth = popUpBoardTexture.getRegionWidth();

		String message = "Not Enough Coins!";
		addLabelToPopUpGroup(message,MESSAGE_LABEL_X,MESSAGE_LABEL_Y, parentWidth , CommonAssets.popUp48);
		
		// The action must exist before the button is built, because it is handed to the button at
		// creation.
		Action getCoinsButtonAction = createGetCoinsAction();
		
		getCoinsButton = addButtonToPopUpGroup(InAppAssets.getCoinsTexture, GET_COINS_BUTTON_X, GET_COINS_BUTTON_Y
				, getCoinsButtonAction);
		
		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y
				, closeAction);
	}

	private Action createGetCoinsAction() {
		// Returning true from act tells scene2d the action has finished, so each trigger runs it
		// once.
		Action getCoinsAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// The manager removes the insufficient-coins pop-up it created last, which is this
				// one when it was opened through showInSufficientCoinsPopUp.
				InAppPopUpManager.closeInsufficientCoinsPopUp();
				BuyCoinsCallBack callBack = new BuyCoinsCallBack() {
					
					@Override
					public void success(int numCoins) {
						System.out.println("coins bought" + numCoins);						
					}
					
					@Override
					public void fail() {
						
					}
				};
				SpiceCoinStore.getInstance().launchGetCoinsFlow(callBack);
				return true;
			}
		};
		return getCoinsAction;
	}


}
