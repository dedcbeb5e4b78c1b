/*
 * libGDX Android activity that carries out the game's Facebook calls: login, logout, game requests
 * and link sharing. Login, requests and sharing are wrapped in runOnUiThread because the game
 * thread may call them, and a successful login hands the caller's Runnable back to the game thread
 * through Gdx.app.postRunnable. One CallbackManager is shared: login registers its callback on it,
 * and onActivityResult forwards every activity result to it, so login results rely on that
 * forwarding.
 */
package in.veltafen.games.impl;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import in.veltafen.games.FBUtil;

import java.util.Arrays;

/**
 * libGDX activity that makes the game's Facebook calls. They may come from the game thread, so
 * those that open Facebook's screens are moved to the UI thread.
 */
public class FBUtilLibGdxActivity extends AndroidApplication implements FBUtil {
	/**
	 * Created once per activity. The login callback registered on it fires only if
	 * onActivityResult passes results here.
	 */
	private final CallbackManager callbackManager = CallbackManager.Factory.create();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the result on after super lets the Facebook SDK match the request code to the
		// login it started. Without this line onSuccess would never run.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void loginWithFb(final Runnable onLogin) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new callback is registered on each call, before the login starts, so it is in
				// place when the result comes back.
				LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult result) {
						// A null onLogin means the caller only wants the login. Cancel is ignored
						// and errors are only printed, so onLogin runs only on success.
						if (onLogin != null)
							Gdx.app.postRunnable(onLogin);
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(FacebookException error) {
						error.printStackTrace();
					}
				});
				LoginManager.getInstance().logInWithReadPermissions(FBUtilLibGdxActivity.this,
						Arrays.asList("public_profile", "user_friends"));
			}
		});
	}

	@Override
	public void logoutFromFb() {
		LoginManager.getInstance().logOut();
	}

	@Override
	public void sendAppRequest(final String toIds, final String title, final String message,
			final String requestName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameRequestContent.Builder content = new GameRequestContent.Builder().setTitle(title)
						.setMessage(message).setData(requestName);
				// For example "12,34" becomes the recipients ["12", "34"]. A null toIds leaves the
				// recipients unset, so the dialog lets the player choose.
				if (toIds != null)
					content.setRecipients(Arrays.asList(toIds.split(",")));
				new GameRequestDialog(FBUtilLibGdxActivity.this).show(content.build());
			}
		});
	}

	@Override
	public void postOnWall(final String caption, final String description) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShareDialog.show(FBUtilLibGdxActivity.this, new ShareLinkContent.Builder()
						.setContentTitle(caption).setContentDescription(description).build());
			}
		});
	}
}
