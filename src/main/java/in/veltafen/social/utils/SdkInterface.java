/*
 * Defines a registry that hands out the social, games, ads, feedback and share helpers through
 * getter and setter pairs, plus two calls that display ads. SdkInterfaceImpl below is one
 * implementation.
 */
package in.veltafen.social.utils;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;

public interface SdkInterface {

	void setFbUtil(FBUtil fbUtil);

	void setGameSDK(GamesSDK gameSDK);

	void setAdsHandler(AdsHandler adsHandler);

	FBUtil getFbUtils();

	GamesSDK getGamesSDK();

	AdsHandler getAdsHandler();

	void showInterstitial();

	void showbanner();

	void setFeedBackHelper(FeedBackHelper feedBackHelper);

	FeedBackHelper getFeedBackHelper();

	ShareAppHelper getShareAppHelper();

	void setShareAppHelper(ShareAppHelper shareAppHelper);
}
