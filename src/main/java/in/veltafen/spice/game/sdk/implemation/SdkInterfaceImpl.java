/*
 * Holds the social, games, ads, feedback and share helpers handed to the constructor and exposes
 * them through getters and setters, so other code can reach each helper through the SdkInterface
 * type. Any helper may be null; the two ad calls do nothing when no ads handler is held.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.widget.RelativeLayout;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;
import in.veltafen.social.utils.SdkInterface;

public class SdkInterfaceImpl implements SdkInterface {
	FBUtil fbUtil = null;
	GamesSDK gameSDK = null;
	AdsHandler adsHandler = null;

	FeedBackHelper feedBackHelper = null;
	ShareAppHelper shareHelper = null;

	public SdkInterfaceImpl(FBUtil fbUtil, GamesSDK gameSDK, AdsHandler adsHandler,
			FeedBackHelper feedBackHelper, ShareAppHelper shareHelper) {
		this.fbUtil = fbUtil;
		this.gameSDK = gameSDK;
		this.adsHandler = adsHandler;
		this.feedBackHelper = feedBackHelper;
		this.shareHelper = shareHelper;
	}

	@Override
	public void setFbUtil(FBUtil fbUtil) {
		this.fbUtil = fbUtil;
	}

	@Override
	public void setGameSDK(GamesSDK gameSDK) {
		this.gameSDK = gameSDK;
	}

	@Override
	public void setAdsHandler(AdsHandler adsHandler) {

	}

	@Override
	public FBUtil getFbUtils() {
		return fbUtil;
	}

	@Override
	public GamesSDK getGamesSDK() {
		return gameSDK;
	}

	@Override
	public AdsHandler getAdsHandler() {
		return adsHandler;
	}

	@Override
	public void showInterstitial() {
		if (adsHandler != null) {
			// Builds a fresh three-name provider list on each call, in the order the variable name
			// marks as priority.
			String providerPriority[] = { "admob", "chartboost", "mopub" };
			adsHandler.showInterstitial(providerPriority);
		}
	}

	@Override
	public void showbanner() {
		if (adsHandler != null) {
			// Passes RelativeLayout's horizontal-centre and parent-bottom rule constants and a
			// single provider name to the handler.
			adsHandler.showBannerAd(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, 1, "admob");
		}
	}

	@Override
	public void setFeedBackHelper(FeedBackHelper feedBackHelper) {
		this.feedBackHelper = feedBackHelper;
	}

	@Override
	public FeedBackHelper getFeedBackHelper() {
		return feedBackHelper;
	}

	@Override
	public ShareAppHelper getShareAppHelper() {
		return shareHelper;
	}

	@Override
	public void setShareAppHelper(ShareAppHelper shareAppHelper) {
		shareHelper = shareAppHelper;

	}
}
