/*
 * Reads the pending requests from PersistenceData into a map keyed by id, lets callers read and
 * remove them, and writes the whole map back as JSON. Changes exist only in memory until
 * saveRequests runs.
 */
package in.veltafen.facebook;

import in.veltafen.games.FBAppRequest;
import in.veltafen.store.PersistenceData;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Facebook app requests the player has not dealt with yet, kept by request id and stored as
 * JSON: {"<id>": {"requestName": .., "friendId": ..}, ..}.
 */
public class FBAppRequestManager {
	private static final String STORED_REQUESTS = "FB_App_Requests";
	private static FBAppRequestManager instance;
	private HashMap<String, FBAppRequest> storedRequests = new HashMap<String, FBAppRequest>();

	public static FBAppRequestManager getInstance() {
		if (instance == null)
			instance = new FBAppRequestManager();
		return instance;
	}

	/**
	 * Stored entries are put over the current map. A second call therefore brings back requests
	 * that were removed but not yet saved. An entry lacking requestName or friendId throws
	 * JSONException.
	 */
	public void initialize() throws JSONException {
		JSONObject requestsJson = new JSONObject(PersistenceData.getInstance().getString(STORED_REQUESTS, "{}"));
		Iterator<String> ids = requestsJson.keys();
		while (ids.hasNext()) {
			String id = ids.next();
			FBAppRequest request = new FBAppRequest();
			request.requestName = requestsJson.getJSONObject(id).getString("requestName");
			request.friendId = requestsJson.getJSONObject(id).getString("friendId");
			storedRequests.put(id, request);
		}
	}

	/**
	 * This returns the live map itself, so callers' changes reach the next save.
	 */
	public HashMap<String, FBAppRequest> getStoredRequests() {
		return storedRequests;
	}

	public void removeRequest(FBAppRequest request) {
		// This removes only the first value that equals request, with no id needed. Nothing is
		// stored until saveRequests runs.
		storedRequests.values().remove(request);
	}

	public void saveRequests() throws JSONException {
		JSONObject requestsJson = new JSONObject();
		for (String id : storedRequests.keySet()) {
			JSONObject requestJson = new JSONObject();
			requestJson.put("requestName", storedRequests.get(id).requestName);
			requestJson.put("friendId", storedRequests.get(id).friendId);
			requestsJson.put(id, requestJson);
		}
		// The stored JSON is replaced whole, so requests missing from the map are dropped from
		// storage.
		PersistenceData.getInstance().setString(STORED_REQUESTS, requestsJson.toString());
	}
}
