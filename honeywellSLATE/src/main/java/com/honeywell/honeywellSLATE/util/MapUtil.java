/*
 * Searches a map, and any maps nested in its values, for a String key, comparing without regard to
 * case.
 */
package com.honeywell.honeywellSLATE.util;

import java.util.Iterator;
import java.util.Map;

public class MapUtil {
	/**
	 * Returns false for a null map or key, and keys that are not Strings never match. For
	 * {"A":{"b":1}}, the key "B" gives true, but "a" gives false, because a key whose value is a
	 * map is not compared itself.
	 */
	public static boolean isKeyExistInMap(Map map, String key)
	{
		boolean result = false;
		if(map!=null && key!= null)
		{
			Iterator itr = map.keySet().iterator();
			while(itr.hasNext() && !result)
			{
				Object k = itr.next();
				Object value = map.get(k);
				// Nested maps are searched instead of matching their own key
				if(value instanceof Map)
				{
					result = isKeyExistInMap((Map)value, key);
				}
				else if(k instanceof String)
				{
					result = key.equalsIgnoreCase((String) k);
				}
			}
		}
		return result;
	}

}
