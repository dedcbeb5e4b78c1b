/*
 * Pop-up that offers one AppItem for coins and shows its cost and the balance it was given. The
 * buy button's action decides between the two outcomes, using the balance passed in and the store
 * and CloudSynchronizer singletons. The close button gets the factory's play-on action.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.AppItem;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;

/**
 * Pop-up offering one item for coins. Buying spends the coins and counts the item under its name;
 * with too few coins the insufficient-coins pop-up opens instead.
 */
public class BuyItemPopUp extends PopUp {

	private static final int MESSAGE_LABEL_Y = 290;
	private static final int AVAILABLE_COINS_LABEL_Y = 200;
	private static final int BUY_BUTTON_X = 180;
	private static final int BUY_BUTTON_Y = 80;
	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;

	SpiceGame game;
	AppItem appItem;
	/**
	 * This is the balance when the pop-up was built. The buy check uses this copy, not the store's
	 * current balance.
	 */
	int coinBalance;

	public BuyItemPopUp(Stage stage, TextureRegion popUpBoardTexture, AppItem appItem, int coinBalance,
			EntryAnimationType animationType, ExitAnimationType exitAnimationType, SpiceGame game)
	{
		super(stage, popUpBoardTexture, true, animationType, exitAnimationType);
		this.game = game;
		this.appItem = appItem;
		this.coinBalance = coinBalance;
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		float parentWidth = popUpBoardTexture.getRegionWidth();
		// An item named X that costs 20 shows "X for 20 coins".
		addLabelToPopUpGroup(appItem.getName() + " for " + appItem.getCost() + " coins", 0, MESSAGE_LABEL_Y, parentWidth, CommonAssets.popUp48);
		addLabelToPopUpGroup("You have " + coinBalance, 0, AVAILABLE_COINS_LABEL_Y, parentWidth, CommonAssets.popUp24);
		addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, BUY_BUTTON_X, BUY_BUTTON_Y, createBuyAction());
		// Placed at the buy button's x, 40 above its y, and as wide as the button texture, so the
		// text is drawn over the button.
		addLabelToPopUpGroup("Buy", BUY_BUTTON_X, BUY_BUTTON_Y + 40, InAppAssets.dollarButtonTexture.getRegionWidth(), CommonAssets.popUp24);
		addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y,
				PopUpButtonListenersFactory.createPlayOnButtonAction(this));
	}

	private Action createBuyAction() {
		return new Action() {

			@Override
			public boolean act(float delta) {
				// Closed first in both branches, before anything else opens.
				InAppPopUpManager.closeBuyPopUp();
				// An equal balance and cost is enough: 20 coins buy a 20-coin item and leave 0.
				if (coinBalance < appItem.getCost()) {
					InAppPopUpManager.showInSufficientCoinsPopUp(game, appItem.getName());
				} else {
					SpiceCoinStore.getInstance().decreaseCoinBalanceBy(appItem.getCost());
					// The count is read and written in two separate calls, so a count of 2 becomes
					// 3.
					CloudSynchronizer.getInstance().pushInt(appItem.getName(),
							CloudSynchronizer.getInstance().fetchInt(appItem.getName()) + 1);
				}
				// Returning true ends the action after a single run.
				return true;
			}
		};
	}
}
