// Stand-in for the Chartboost ads SDK's error kinds (com.chartboost.sdk.Model.CBError).
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError { }

    public enum CBClickError { }
}
