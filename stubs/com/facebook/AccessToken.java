// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken). There is no Facebook
// here: the stand-in LoginManager sets a token for the local player and clears it on logout.
package com.facebook;

public class AccessToken {

    private static volatile AccessToken currentAccessToken;
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
