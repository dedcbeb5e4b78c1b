// Stand-in for the Chartboost ads SDK's log settings (com.chartboost.sdk.Libraries.CBLogging).
package com.chartboost.sdk.Libraries;

public class CBLogging {

    public enum Level { ALL }
}
