package com.honeywell.localserver.processors;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Processes one kind of live data request
 */
public abstract class Processor
{
	/**
	 * Id of a bound value: module id, "r", register number, e.g. "M1r3" (see ShortcutProcessor)
	 */
	protected static final Pattern PATTERN = Pattern.compile("(\\w+)r(\\d+)");

	/**
	 * @param json request data
	 * @param sid session id
	 * @return the response as JSON text
	 * @throws JSONException in case of malformed request data
	 */
	public abstract String process(JSONTokener json, int sid) throws JSONException;
}
