/*
 * Answers a strings request with a JSON object that echoes the request "id". When the id matches
 * the shared PATTERN, it sets status "s" 0 and puts a table of placeholder strings under "r".
 * Otherwise it sets status 1 and an error message under "em".
 */
package com.honeywell.localserver.processors;

import java.util.Arrays;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Processes GetStrings requests
 */
public class GetStringsProcessor extends Processor
{
	@Override
	public String process(JSONTokener json, int sid) throws JSONException
	{
		JSONObject resultItem = new JSONObject();
		JSONObject item = new JSONObject(json);

		if (item instanceof JSONObject) {
			String id = item.getString("id");

			resultItem.put("id", id);
			resultItem.put("s", 0);

			Strings strings = new Strings();

			Matcher matcher = PATTERN.matcher(id);
			if (!matcher.matches()) {
				resultItem.put("s", 1); // TODO: Actual error
				resultItem.put("em", "Language text widget not properly bound.");
			} else {
				// TODO: Actual data should be loaded here!
				resultItem.put("r", strings.resultArray);
			}
		}

		return resultItem.toString();
	}

	/**
	 * Data class representing strings
	 */
	private static class Strings
	{
		int LENGTH = 20;

		// String types that have one entry per instance
		Integer[] typesWithInstances = {
			10,
			11,
			12,
			13,
			14,
			15,
		};

		JSONArray resultArray = new JSONArray();

		public Strings()
		{
			// Builds 19 inner arrays for i = 1..19, each labelled type #(i-1). For i in 10..15
			// (types #9 to #14) an array holds 20 entries, k = 0..19. Every other type gets only
			// its k = 0 entry, because the loop breaks at j = 1.
			for (int i = 1; i < LENGTH; i++) {
				JSONArray stringArray = new JSONArray();
				for (int j = 0; j < LENGTH; j++) {
					JSONObject object = new JSONObject();

					object.put("k", j);
					String value = "String type #" + (i - 1);

					if (Arrays.asList(typesWithInstances).contains(i)) {
						object.put("v", value + ", instance #" + j);
					} else {
						if (j > 0) break;

						object.put("v", value);
					}
					stringArray.put(object);
				}
				resultArray.put(stringArray);
			}
		}
	}
}
