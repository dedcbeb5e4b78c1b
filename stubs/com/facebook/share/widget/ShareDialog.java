// Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget.ShareDialog). There is no
// Facebook wall here, so nothing is posted.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
    }
}
