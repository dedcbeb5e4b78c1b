package in.veltafen.games.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the game's push messages and hands their extras to onPushReceived as one JSON object.
 */
public abstract class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		JSONObject dataJson = new JSONObject();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				try {
					dataJson.put(key, extras.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		onPushReceived(dataJson);
	}

	public abstract void onPushReceived(JSONObject dataJson);
}
