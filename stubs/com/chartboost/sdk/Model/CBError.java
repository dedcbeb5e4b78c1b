// Stand-in for the Chartboost ads SDK's error kinds (com.chartboost.sdk.Model.CBError).
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError { NO_AD_FOUND }

    public enum CBClickError { }
}
