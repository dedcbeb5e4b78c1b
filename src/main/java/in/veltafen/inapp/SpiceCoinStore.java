package in.veltafen.inapp;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.popUps.InAppPopUpManager;

/**
 * The player's coins, kept with the rest of the progress in CloudSynchronizer. The balance works
 * without initialize(); only the get-coins flow needs the game.
 */
public class SpiceCoinStore {

    private static final String KEY_COIN_BALANCE = "KEY_COIN_BALANCE";
    private static SpiceCoinStore instance;
    private SpiceGame game;

    public static synchronized SpiceCoinStore getInstance() {
        if (instance == null) {
            instance = new SpiceCoinStore();
        }
        return instance;
    }

    public void initialize(SpiceGame game) {
        this.game = game;
    }

    public int getCoinBalance() {
        return CloudSynchronizer.getInstance().fetchInt(KEY_COIN_BALANCE);
    }

    public void addCoins(int coins) {
        CloudSynchronizer.getInstance().pushInt(KEY_COIN_BALANCE, getCoinBalance() + coins);
    }

    public void decreaseCoinBalanceBy(int coins) {
        addCoins(-coins);
    }

    /**
     * Bought coins are not credited here: the callback's owner credits them (GameScreen does).
     * Without coin packs from the store there is nothing to offer, so the flow fails.
     */
    public void launchGetCoinsFlow(BuyCoinsCallBack buyCoinsCallBack) {
        if (game == null || game.getSpiceGameCoinPacksDefinitions() == null) {
            buyCoinsCallBack.fail();
            return;
        }
        InAppPopUpManager.showGetCoinsPopUp(game, buyCoinsCallBack);
    }
}
