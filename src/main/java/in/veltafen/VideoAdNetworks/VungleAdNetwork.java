/*
 * Connects the game to the Vungle video ad SDK. initVideoAds starts the SDK's shared instance and
 * registers this object for its events, and the show, pause and resume methods forward to that
 * instance. Of the events, only onVideoView reaches the game: it passes whether the video was
 * watched to its end to the listener given through setVideoAdListner.
 */
package in.veltafen.VideoAdNetworks;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import in.veltafen.VideoAdsMediation.VideoAdListener;

public class VungleAdNetwork implements EventListener{
	
	private VideoAdListener videoAdListner;
	
	/**
	 * Registering this object here is what routes the SDK's events, and so onVideoView, to the
	 * listener.
	 */
	public void initVideoAds(Activity activty, String vungleAdID){
		
		VunglePub.getInstance().init(activty, vungleAdID);
		VunglePub.getInstance().setEventListeners(this);
		
		System.out.println("VungleAdNetwork.initVideoAds()");
		Log.d("VideoAdsMediation", "VungleAdNetwork.initVideoAds()");
	}
	
	public boolean isVungleVideoAvailable() {
		Log.d("VideoAdsMediation", "isVungleVideoAvailable() : " + VunglePub.getInstance().isAdPlayable());
		return VunglePub.getInstance().isAdPlayable();
	}

	public void showVideo() {
		VunglePub.getInstance().playAd();
	}
	
	public void onPause() {
		VunglePub.getInstance().onPause();
	}

	public void onResume() {
		VunglePub.getInstance().onResume();
	}

	public void onStart() {
		
	}
	

	@Override
	public void onAdEnd(boolean wasCallToActionClicked) {
		Log.i("VideoAdsMediation", "onAdEnd"+ wasCallToActionClicked);
		// The listener hears of the end once, from onVideoView, which tells whether the video was
		// watched to its end.
		
	}

	@Override
	public void onAdStart() {
		System.out.println("VungleAdNetwork.onAdStart()");
		
	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {
		
				
	}

	@Override
	public void onAdUnavailable(String reason) {
		System.out.println("VungleAdNetwork.onAdUnavailable()");
		
	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		// With no listener set the result is dropped, and the watched and total milliseconds are
		// never passed on.
		if (videoAdListner != null) {
			videoAdListner.onAdEnd(isCompletedView);
		}
	}
	
	public void setVideoAdListner(VideoAdListener videoAdListener) {
        this.videoAdListner = videoAdListener;
    }
	
}
