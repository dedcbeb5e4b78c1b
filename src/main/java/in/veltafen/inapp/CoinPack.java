/*
 * A coin pack sold in the store: its store id, the coins it gives, and a price text that setPrice
 * replaces once the store's price is known.
 */
package in.veltafen.inapp;

public class CoinPack {

    private String id;
    private int coins;
    private String price;

    public CoinPack(String id, int coins, String price) {
        this.id = id;
        this.coins = coins;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
