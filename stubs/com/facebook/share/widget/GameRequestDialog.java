// Stand-in for the Facebook SDK's game request dialog (com.facebook.share.widget.GameRequestDialog).
// The local player has no friends here, so no request is ever sent.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

    public GameRequestDialog(Activity activity) {
    }

    public void show(GameRequestContent content) {
    }
}
