package in.veltafen.inapp;

import in.veltafen.biller.SKU;
import in.veltafen.game.SpiceGame;

import java.util.HashMap;

/**
 * The coin packs on sale, keyed by their store ids. The prices shown until the store's come in
 * are the ones the pack buttons are named after.
 */
public class SpiceGameCoinPacksDefinitions {

    private HashMap<String, CoinPack> coinPacksMap = new HashMap<String, CoinPack>();

    public SpiceGameCoinPacksDefinitions(SpiceGame game) {
        addPack(new CoinPack("coin_pack_1", 100, "$1"));
        addPack(new CoinPack("coin_pack_2", 250, "$2"));
        addPack(new CoinPack("coin_pack_3", 1000, "$5"));
    }

    private void addPack(CoinPack pack) {
        coinPacksMap.put(pack.getId(), pack);
    }

    /**
     * Packs the store did not list keep their prices.
     */
    public void setCoinPackPrices(HashMap<String, SKU> skus) {
        for (CoinPack pack : coinPacksMap.values()) {
            SKU sku = skus.get(pack.getId());
            if (sku != null) {
                pack.setPrice(sku.getPrice());
            }
        }
    }

    public HashMap<String, CoinPack> getCoinPacksMap() {
        return coinPacksMap;
    }

    public int getNumberOfCoinsInPack(String sku) {
        return coinPacksMap.get(sku).getCoins();
    }
}
