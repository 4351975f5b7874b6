package com.honeywell.localserver.processors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Processes GetEnum requests
 */
public class GetEnumProcessor extends Processor
{
	@Override
	public String process(JSONTokener json, int sid) throws JSONException
	{
		// Parse data
		JSONObject item = new JSONObject(json);

		// Create output container
		JSONObject result = new JSONObject();

		// Add return ID
		result.put("id", item.get("id"));

		// Prepare list of results
		JSONArray list = new JSONArray();

		// Check if this is one particular field
		int key = item.optInt("k", -1);

		// -1 means no "k" was sent, so the full list of entries is returned; any other key returns
		// one entry.
		if (key == -1) {
			// TODO: Actual data should be loaded here!

			for (int i = 0; i < 5; i++) {
				JSONObject resultItem = new JSONObject();
				resultItem.put("k", i);
				resultItem.put("v", "value " + i);
				list.put(resultItem);
			}
		} else {
			// TODO: Actual data should be loaded here!

			JSONObject resultItem = new JSONObject();
			resultItem.put("k", key);
			resultItem.put("v", "value " + key);
			list.put(resultItem);
		}

		// Check size if we need to report an error
		if (list.length() == 0) {
			result.put("s", 1); // TODO: Actual error
		} else {
			result.put("l", list);
		}

		return result.toString();
	}
}
