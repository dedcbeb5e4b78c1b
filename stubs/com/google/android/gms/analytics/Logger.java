// Stand-in for Google Analytics' log settings (com.google.android.gms.analytics.Logger).
package com.google.android.gms.analytics;

public class Logger {

    public void setLogLevel(int level) {
    }
}
