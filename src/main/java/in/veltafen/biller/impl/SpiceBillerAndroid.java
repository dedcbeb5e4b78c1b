/*
 * Wraps an IabHelper subclass so the game can list and buy in-app products. The constructor starts
 * billing setup. Once setup succeeds, the helper queries inventory for the given SKU ids, and
 * mGotInventoryListener turns the result into skuMap and hands it to the supplied callback.
 * Purchases go through startPurchase, whose listener reports success or failure to the caller and
 * then consumes each successful purchase. Each callback stops early if mHelper is null.
 */
package in.veltafen.biller.impl;

import android.app.Activity;
import android.util.Log;

import in.veltafen.biller.AbstractSpiceBiller;
import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.biller.QueryInventoryFinishedCallBack;
import in.veltafen.biller.SKU;
import in.veltafen.inapp.IabHelper;
import in.veltafen.inapp.IabResult;
import in.veltafen.inapp.Inventory;
import in.veltafen.inapp.Purchase;
import in.veltafen.inapp.SkuDetails;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpiceBillerAndroid extends AbstractSpiceBiller {

    String TAG = "SpiceGame";
    SpiceIabhelper mHelper;
    QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
    /**
     * Null until the first successful inventory query; each later successful query replaces it
     * with a fresh map keyed by SKU id.
     */
    HashMap<String,SKU> skuMap;
    Activity activity;

    /**
     * Setup starts straight away from the constructor, so results reach
     * queryInventoryFinishedCallBack asynchronously, possibly after the constructor has returned.
     */
    public SpiceBillerAndroid(SpiceIabhelper helper,Activity activity,QueryInventoryFinishedCallBack queryInventoryFinishedCallBack,List<String> skusList){
        this.mHelper = helper;
        this.activity = activity;
        this.queryInventoryFinishedCallBack = queryInventoryFinishedCallBack;
        setUpBiller(skusList);
    }


    private void setUpBiller(final List<String> skusList) {
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On setup failure no inventory query is made, so skuMap stays null and
                // queryInventoryFinishedCallBack is not called from this path.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing");
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                System.out.println("In - App Set up complete");
                // IAB is fully set up. Now, let's query the inventory for the requested SKUs.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // mGotInventoryListener is a field initializer, so it is already assigned before
                // the constructor body calls setUpBiller.
                mHelper.queryInventoryAsync(mGotInventoryListener,skusList);
            }
        });
    }

    @Override
    public HashMap<String, SKU> getSKUMap() {
        // Returns null until an inventory query has succeeded.
        return skuMap;
    }

    @Override
    public boolean startPurchase(final String itemId,final PurchaseFinishedListener purchasedFinishedListener) {
        // The same fixed payload and request code 1 are used for every purchase.
        String payload = "payload";
        final int requestCode = 1;

        SpiceLoggerAgent.logCustomEvent("Inapp_purchase_start", itemId);
        IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
                = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result,
                                              Purchase purchase)
            {
                Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

                // if we were disposed of in the meantime, quit.
                if (mHelper == null) {
                    if(purchasedFinishedListener == null){
                        System.out.println("Null listener ");
                    }else{
                        purchasedFinishedListener.failedPurchase();
                    }
                    return;
                }

                // A failed result may carry no Purchase, so the SKU is logged only when one is
                // present, and EmptyData is logged otherwise.
                if (result.isFailure()) {
                    System.out.println("Purchase Failed............. :(");
                    if(purchase != null){
                        SpiceLoggerAgent.logCustomEvent("Inapp_purchase_failed",purchase.getSku());
                    }else {
                        SpiceLoggerAgent.logCustomEvent("Inapp_purchase_failed","EmptyData");
                    }

                    if(purchasedFinishedListener == null){
                        System.out.println("Null listener ");
                    }else{
                        purchasedFinishedListener.failedPurchase();
                    }

                    return;
                }

                //Purchase successful. Notify the listener and consume the item

                Log.d(TAG, "Purchase successful.");
                // On success, purchase is used without a null check. The listener is told of
                // success before consumption starts, and the outcome of consumption is only
                // logged.
                SpiceLoggerAgent.logCustomEvent("Inapp_purchase_successful",purchase.getSku());
                if(purchasedFinishedListener == null){
                    System.out.println("Null listener ");
                }else{
                    purchasedFinishedListener.successfulPurchase(purchase.getSku());
                }
                // The consumption result is only printed and logged; it never reaches
                // purchasedFinishedListener.
                IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
                        new IabHelper.OnConsumeFinishedListener() {
                            public void onConsumeFinished(Purchase purchase,
                                                          IabResult result) {
                                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);


                                // if we were disposed of in the meantime, quit.
                                if (mHelper == null) return;

                                if (result.isSuccess()) {
                                    System.out.println("Item consumed provisioning it for use...");
                                }
                                else {
                                    System.out.println(" Error in consuming the item.. :(");
                                }
                                Log.d(TAG, "End consumption flow.");
                            }
                        };

                Log.d(TAG, purchase.getSku() + "purchased. Starting consumption...");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                return;
            }
        };
        mHelper.launchPurchaseFlow(activity, itemId, requestCode,
                mPurchaseFinishedListener, payload);

        // Returns false whatever happens; the real outcome arrives later through
        // purchasedFinishedListener.
        return false;
    }

    /**
     * Builds skuMap from the inventory and passes it to the callback. A failed query leaves any
     * previous skuMap unchanged and notifies nobody.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG,"Initial inventory query failed...");
                return;
            }
            else {
                Log.d(TAG, "Query inventory was successful.");
                initializeSKUMap(inventory.getSkuMap());
                // skuMap is non-null right after initializeSKUMap, so only a missing callback
                // skips the notification.
                if(queryInventoryFinishedCallBack!=null && skuMap!=null){
                    queryInventoryFinishedCallBack.done(skuMap);
                }
                Log.d(TAG,"Initial inventory query finished...");
            }

        }
    };


    /**
     * Only the map's values are read. Each SkuDetails becomes an SKU with id, price, description
     * and type, and a repeated id keeps the last entry. An empty map yields an empty but non-null
     * skuMap.
     */
    private void initializeSKUMap(Map<String,SkuDetails> map){
        skuMap = new HashMap<String, SKU>();
        for(SkuDetails skuD: map.values()){
            String id = skuD.getSku();
            System.out.println(id+" ................................");
            String price = skuD.getPrice();
            SKU sku=new SKU(id,price);
            sku.setDescription(skuD.getDescription());
            sku.setType(skuD.getType());

            skuMap.put(id,sku);
        }
    }
}
