/*
 * Static entry points create and remove the in-app purchase pop-ups on the current screen's stage.
 * Static fields keep the most recent buy-item, insufficient-coins, get-coins, failure and
 * cancellation pop-ups, and each show call overwrites its field. The close methods for buy-item
 * and insufficient-coins pop-ups dereference their field without a check, so the matching show
 * method must have run first. hideGetCoinsPopUp does nothing until a get-coins pop-up exists.
 */
package in.veltafen.inapp.popUps;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.AppItem;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.popUps.MessagePopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceUIUtils;

public class InAppPopUpManager {
	
	private static BuyItemPopUp buyItemPopUp;
	static InsufficientCoinsPopUp inSufficientCoinsPopUp;
	static GetCoinsPopUp getCoinsPopUp;
	static MessagePopUp purchaseFailedPopUp;
	static MessagePopUp purchaseCancelledPopUp;

	
	public static void showBuyAppItemPopUp(String appItemName, SpiceGame game){
		
		// A pop-up is built only when VirtualStore knows the name; otherwise nothing is shown and
		// buyItemPopUp keeps its previous value.
		AppItem appItem = VirtualStore.getInstance().getItemForName(appItemName);
		if(appItem != null){
			buyItemPopUp = new BuyItemPopUp(
					ScreenManager.getCurrentGameScreen().getStage(),
					InAppAssets.popUpBoardTexture, 
					appItem,
					SpiceCoinStore.getInstance().getCoinBalance(),
					PopUp.EntryAnimationType.SWING_FROM_TOP,
					PopUp.ExitAnimationType.NONE,game);
			
		}
		
		 
	}
	
	
	public static void showInSufficientCoinsPopUp(SpiceGame game,String appItemName){
		
		inSufficientCoinsPopUp = new InsufficientCoinsPopUp(ScreenManager
				.getCurrentGameScreen().getStage(), CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP, game, appItemName);
		
		 
	}
	
	public static void showMessagePopUp(String message){
		
		// No reference is stored, so this pop-up cannot be removed through the manager.
		new MessagePopUp(ScreenManager
				.getCurrentGameScreen().getStage(), CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP, message, true);
		
		 
	}
	
	public static void closeBuyPopUp()
	{
		buyItemPopUp.remove();
		
	}
	
	public static void  showGetCoinsPopUp(SpiceGame game, BuyCoinsCallBack buyCoinsCallBack){
		// The balance shown is read from SpiceCoinStore when the pop-up is opened.
		getCoinsPopUp = new GetCoinsPopUp(ScreenManager.getCurrentGameScreen().getStage(), 
				InAppAssets.popUpBoardTexture, PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP
				, SpiceCoinStore.getInstance().getCoinBalance(), game, buyCoinsCallBack);
	}

	public static void closeInsufficientCoinsPopUp() {
		inSufficientCoinsPopUp.remove();

	}
	
	public static void  showPurchaseFailedPopUp()
	{
		String message = "Purchase Failed\n"
				+ " Try again later";

		// Uses ScreenManager.getCurrentStage rather than the current game screen's stage used by
		// the other show methods.
		purchaseFailedPopUp = new MessagePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP, message,true);
	}

	public static void hideGetCoinsPopUp()
	{
		if(getCoinsPopUp != null){
			getCoinsPopUp.remove();
		}
	}

	public static void showCancelledPurchasePopUp() {
		String message = "Purchase Cancelled";

		SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);

		SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

		purchaseCancelledPopUp = new MessagePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP, message,true);
		
	}

	

}
