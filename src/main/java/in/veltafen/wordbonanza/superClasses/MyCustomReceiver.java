/*
 * Receives push payloads through PushReceiver and writes their JSON text to the debug log; a null
 * payload's exception is caught and ignored.
 */
package in.veltafen.wordbonanza.superClasses;

import android.util.Log;

import in.veltafen.games.push.PushReceiver;

import org.json.JSONObject;

public class MyCustomReceiver extends PushReceiver {

	@Override
	public void onPushReceived(JSONObject dataJson) {
		try{
			Log.d("XXXXXXXXXXXX",dataJson.toString());
		}catch(Exception e){}
	}

}
