/*
 * Builds a pop-up that offers three coin packs for purchase and shows the player's coin balance.
 * The constructor lays out the board, a balance label and a close button, then an icon, a
 * coin-count label and a price button for each pack. Each pack's price and coin count come from
 * the game's coin-pack definitions under the ids coin_pack_1 to coin_pack_3. Touching a price
 * button starts a purchase through the game's biller with a fresh listener. That listener removes
 * the pop-up through InAppPopUpManager, and on success it turns the bought pack id into a coin
 * count and passes it to the caller's callback.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.CoinPack;
import in.veltafen.inapp.SpiceGameCoinPacksDefinitions;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.ui.SpiceButton;

import java.util.HashMap;

public class GetCoinsPopUp extends PopUp {

	String message;
	SpiceGame game;
	/**
	 * Read only once, to build the balance label, so the text does not change while the pop-up is
	 * open.
	 */
	private int coinBalance;
	/**
	 * May be null; the success handler checks it before use.
	 */
	BuyCoinsCallBack buyCoinsCallBack;

	private static final int CLOSE_BUTTON_X = 510;
	private static final int CLOSE_BUTTON_Y = 800;

	private static final int HUNDRED_ICON_X = 100;
	private static final int HUNDRED_ICON_Y = 580;

	private static final int TWOFIFTY_ICON_X = 100;
	private static final int TWOFIFTY_ICON_Y = 390;

	private static final int THOUSAND_ICON_X = 100;
	private static final int THOUSAND_ICON_Y = 200;

	/**
	 * Coin-count labels sit 10 left of their icons; the first is 10 above its icon, and the other
	 * two share their icon's y.
	 */
	private static final int ONE_COINS_LABEL_X = 90;
	private static final int ONE_COINS_LABEL_Y = 590;

	private static final int TWO_COINS_LABEL_X = 90;
	private static final int TWO_COINS_LABEL_Y = 390;

	private static final int FIVE_COINS_LABEL_X = 90;
	private static final int FIVE_COINS_LABEL_Y = 200;

	/**
	 * Price buttons share x 300 and step down 190 per row (620, 430, 240), in line with the icon
	 * rows at 580, 390 and 200.
	 */
	private static final int ONE_X = 300;
	private static final int ONE_Y = 620;
	private static final int TWO_X = 300;
	private static final int TWO_Y = 430;
	private static final int FIVE_X = 300;
	private static final int FIVE_Y = 240;

	/**
	 * Each price label is 10 left of and 40 above its button's origin, for example 290,660 for the
	 * button at 300,620.
	 */
	private static final int ONE_LABEL_X = 290;
	private static final int ONE_LABEL_Y = 660;
	private static final int TWO_LABEL_X = 290;
	private static final int TWO_LABEL_Y = 470;
	private static final int FIVE_LABEL_X = 290;
	private static final int FIVE_LABEL_Y = 280;
	
	/**
	 * Starts at x 0 and is given the full board width at construction.
	 */
	private static final int AVAILABLE_COINS_LABEL_X = 0;
	private static final int AVAILABLE_COINS_LABEL_Y = 70; 



	
	SpiceButton closeButton;
	EmptyAbstractActorLight hundredCoinsIcon;
	EmptyAbstractActorLight twoFiftyCoinsIcon;
	EmptyAbstractActorLight thousandCoinsIcon;
	SpiceButton oneDollarButton;
	SpiceButton twoDollarsButton;
	SpiceButton fiveDollarsButton;


	public GetCoinsPopUp(Stage stage,
			TextureRegion popUpBoardTexture,
			EntryAnimationType animationType,
			ExitAnimationType exitAnimationType,
			int coinBalance,
			SpiceGame game,
			BuyCoinsCallBack buyCoinsCallBack)
	{

		super(stage, popUpBoardTexture, true, animationType, exitAnimationType);
		this.game = game;
		this.coinBalance = coinBalance;
		this.buyCoinsCallBack = buyCoinsCallBack;
		// The board is added at the group origin before any other actor; scene2d draws later
		// children on top, so this order keeps the board behind the rest.
		addIconToPopUpGroup(popUpBoardTexture,0,0);
		float popUpWidth = popUpBoardTexture.getRegionWidth();
		// A balance of 250 gives "You have 250".
		String availableCoinsMessage = "You have " + Integer.toString(coinBalance);
		addLabelToPopUpGroup(availableCoinsMessage,AVAILABLE_COINS_LABEL_X,AVAILABLE_COINS_LABEL_Y , popUpWidth, CommonAssets.popUp48);
		// Whatever this factory action does runs when the close button is pressed.
		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);
		hundredCoinsIcon = addIconToPopUpGroup(InAppAssets.hundredCoinsTexture, 
				HUNDRED_ICON_X, HUNDRED_ICON_Y);
		twoFiftyCoinsIcon = addIconToPopUpGroup(InAppAssets.twoFiftyCoinsTexture, 
				TWOFIFTY_ICON_X, TWOFIFTY_ICON_Y);
		thousandCoinsIcon = addIconToPopUpGroup(InAppAssets.thousandCoinsTexture, 
				THOUSAND_ICON_X, THOUSAND_ICON_Y);
		// Price buttons are created without an action; their purchase behaviour is attached by
		// addButtonListeners at the end of the constructor.
		oneDollarButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture
				, ONE_X, ONE_Y);
		twoDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture
				, TWO_X, TWO_Y);
		fiveDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture
				, FIVE_X, FIVE_Y);
		SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions = game.getSpiceGameCoinPacksDefinitions();
		if(spiceGameCoinPacksDefinitions != null)
		{
			HashMap<String, CoinPack> coinPacksMap = spiceGameCoinPacksDefinitions.getCoinPacksMap();
			// Only prints each pack's id and price; nothing is built from this loop.
			for(CoinPack coinpack : coinPacksMap.values()){
				System.out.print(coinpack.getId() + ".....  " + coinpack.getPrice());
			}

		}else 
		{
			System.err.print("Why No biller \n");
		}
		// HashMap.get returns null for an absent key, so coin_pack_1 must be defined or getPrice
		// throws a NullPointerException; the same holds for the next two ids.
		CoinPack oneCoinPack = spiceGameCoinPacksDefinitions.getCoinPacksMap().get("coin_pack_1");
		
		String priceOne = oneCoinPack.getPrice();
		int oneCoins = oneCoinPack.getCoins();
		
		CoinPack twoCoinPack = spiceGameCoinPacksDefinitions.getCoinPacksMap().get("coin_pack_2");
		
		String priceTwo = twoCoinPack.getPrice();
		int twoCoins = twoCoinPack.getCoins();
		
		
		CoinPack fiveCoinPack = spiceGameCoinPacksDefinitions.getCoinPacksMap().get("coin_pack_3");
		
		String priceFive = fiveCoinPack.getPrice();
		int  fiveCoins = fiveCoinPack.getCoins();
		
		
		// The price labels get the dollar button's texture width as their parent width, so they
		// span the button beneath them.
		float parentWidth = InAppAssets.dollarButtonTexture.getRegionWidth();
		addLabelToPopUpGroup(priceOne,ONE_LABEL_X,ONE_LABEL_Y, parentWidth , CommonAssets.popUp24);
		addLabelToPopUpGroup(priceTwo,TWO_LABEL_X,TWO_LABEL_Y, parentWidth , CommonAssets.popUp24);
		addLabelToPopUpGroup(priceFive,FIVE_LABEL_X,FIVE_LABEL_Y, parentWidth , CommonAssets.popUp24);
		float parentWidthLabels = InAppAssets.twoFiftyCoinsTexture.getRegionWidth();
		// A new style copies the 48 font with an orange colour and is shared by the three
		// coin-count labels.
		Label.LabelStyle style  = new Label.LabelStyle(CommonAssets.popUp48);
		style.fontColor = Color.ORANGE;
		addLabelToPopUpGroup(Integer.toString(oneCoins),ONE_COINS_LABEL_X,ONE_COINS_LABEL_Y, parentWidthLabels , style);
		addLabelToPopUpGroup(Integer.toString(twoCoins),TWO_COINS_LABEL_X,TWO_COINS_LABEL_Y, parentWidthLabels , style);
		addLabelToPopUpGroup(Integer.toString(fiveCoins),FIVE_COINS_LABEL_X,FIVE_COINS_LABEL_Y, parentWidthLabels , style);
		addButtonListeners();

	}

	/**
	 * Ties each price button to its pack id: a touch release on the one, two or five button starts
	 * a purchase of coin_pack_1, coin_pack_2 or coin_pack_3.
	 */
	private void addButtonListeners() {

		oneDollarButton.addListener(new ActorGestureListener(){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				// A new listener is made on every touch, so each purchase reports to its own
				// handler.
				PurchaseFinishedListener buyItemPurchaseFinsihedListener 
						= createBuyCoinsPurchaseFinishedListener();
				game.getBiller().startPurchase("coin_pack_1", buyItemPurchaseFinsihedListener);
			}
		});

		twoDollarsButton.addListener(new ActorGestureListener(){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				PurchaseFinishedListener buyItemPurchaseFinsihedListener 
						= createBuyCoinsPurchaseFinishedListener();
				game.getBiller().startPurchase("coin_pack_2", buyItemPurchaseFinsihedListener);			}
		});
		
		fiveDollarsButton.addListener(new ActorGestureListener(){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				PurchaseFinishedListener buyItemPurchaseFinsihedListener 
						= createBuyCoinsPurchaseFinishedListener();
				game.getBiller().startPurchase("coin_pack_3", buyItemPurchaseFinsihedListener);			
						}
		});


	}


	/**
	 * The listener reads the game and buyCoinsCallBack fields of this pop-up at the moment the
	 * biller reports, not when the listener is created.
	 */
	private PurchaseFinishedListener  createBuyCoinsPurchaseFinishedListener() {

		PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {



			@Override
			public void successfulPurchase(String purchasedItem) {

				System.out.println("Successful purchase........... " + purchasedItem);
				SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions = game.getSpiceGameCoinPacksDefinitions();
				// The purchased pack id, for example coin_pack_2, is looked up in the definitions
				// to get the number of coins to credit.
				int numberOfCoins = spiceGameCoinPacksDefinitions.getNumberOfCoinsInPack(purchasedItem);
				// The pop-up is removed before the caller's callback gets the coin count.
				InAppPopUpManager.hideGetCoinsPopUp();
				if(buyCoinsCallBack != null){
					buyCoinsCallBack.success(numberOfCoins);
				}
			}

			@Override
			public void failedPurchase() {
				// On failure the pop-up is removed first, then the failure message is shown.
				InAppPopUpManager.hideGetCoinsPopUp();
				InAppPopUpManager.showPurchaseFailedPopUp();

			}

			@Override
			public void cancelledPurchase() {
				// On cancellation the message is shown first, then this pop-up is removed.
				InAppPopUpManager.showCancelledPurchasePopUp();
				InAppPopUpManager.hideGetCoinsPopUp();

			}
		};

		return purchaseFinishedListener;

	}

}
