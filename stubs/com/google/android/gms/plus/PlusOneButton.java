// Stand-in for the Google +1 button (com.google.android.gms.plus.PlusOneButton): an empty view.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {

    public PlusOneButton(Context context) {
        super(context);
    }

    public void setAnnotation(int annotation) {
    }

    public void setSize(int size) {
    }

    public void initialize(String url, int activityRequestCode) {
    }
}
