/*
 * Subclasses IabHelper only to add a queryInventoryAsync overload that takes the listener first.
 * It prints the requested SKU ids, or a note when the list is null, then forwards to the base
 * three-argument form with true.
 */
package in.veltafen.biller.impl;

import android.content.Context;

import in.veltafen.inapp.IabHelper;

import java.util.List;

public class SpiceIabhelper extends IabHelper {

    public SpiceIabhelper(Context ctx, String base64PublicKey) {
        super(ctx, base64PublicKey);
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener,
                                    final List<String> moreSkus) {
        System.out.println("SKU list");
        if(moreSkus!=null) {
            for (String s : moreSkus) {
                System.out.print(s+" : ");
            }
        }else{
            System.out.println("Null sku list");
        }
        queryInventoryAsync(true,moreSkus,listener);
    }
}
