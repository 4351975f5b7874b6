/*
 * Answers a value request whose body is a JSON array. Each object element's "id" is echoed in a
 * result, with a random value string from 0 to 100 under "v" when the id matches the shared
 * PATTERN, or status "s" 1 otherwise. Non-object elements are skipped, and all results go under
 * "r".
 */
package com.honeywell.localserver.processors;

import java.util.Random;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Processes GetValue requests
 */
public class GetValueProcessor extends Processor
{
	@Override
	public String process(JSONTokener json, int sid) throws JSONException
	{
		// Parse data
		JSONArray ids = new JSONArray(json);

		// Create output container
		JSONObject result = new JSONObject();

		// Prepare list of results
		JSONArray resultArray = new JSONArray();

		for (int i = 0; i < ids.length(); i++) {
			Object item = ids.get(i);
			if (item instanceof JSONObject) {
				String id = ((JSONObject) item).getString("id");
				JSONObject resultItem = new JSONObject();

				resultItem.put("id", id);

				Matcher matcher = PATTERN.matcher(id);
				if (matcher.matches()) {
					// TODO: Actual data should be loaded here!

					String value = new Random().nextInt(101) + "";

					resultItem.put("v", value);
				} else {
					resultItem.put("s", 1); // TODO: Actual error
				}

				resultArray.put(resultItem);
			}
		}

		result.put("r", resultArray);

		return result.toString();
	}
}
