package in.veltafen.inapp;

/**
 * Told how many coins were bought; the receiver credits them.
 */
public interface BuyCoinsCallBack {

    void success(int numCoins);

    void fail();
}
