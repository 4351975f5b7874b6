package com.honeywell.localserver.processors;

import com.coverity.security.Escape;
import com.honeywell.localserver.servlet.FAServlet;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * GetValue shortcuts handler class
 */
public class ShortcutProcessor extends Processor
{
	@Override
	public String process(JSONTokener json, int sid) throws JSONException
	{
		// Parse data
		JSONObject item = new JSONObject(json);

		// Create output container
		JSONObject result = new JSONObject();

		// Read shortcut name
		String shortcut = item.getString("sc");

		if (shortcut.equals("FA")) {
			// Retrieve module ID from query
			String moduleId = Escape.html(item.getJSONObject("d").getString("id"));

			// Prepare list of results
			String prefix = moduleId + "r";
			JSONArray resultArray = new JSONArray();

			for (Map.Entry<Integer, String> entry : FAServlet.FA_DATA.entrySet()) {
				JSONObject resultItem = new JSONObject();
				// Ids are the module id, "r", then the map key, e.g. module "M1" and key 3 give
				// "M1r3".
				resultItem.put("id", prefix + entry.getKey());
				resultItem.put("v", entry.getValue());
				resultArray.put(resultItem);
			}

			result.put("r", resultArray);
		} else {
			// Any shortcut other than "FA" gets status 1 and no "r" list.
			result.put("s", 1); // TODO: Actual error???
		}

		return result.toString();
	}
}
