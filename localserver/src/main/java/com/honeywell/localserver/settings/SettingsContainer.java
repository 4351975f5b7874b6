package com.honeywell.localserver.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the workspace
 */
public class SettingsContainer
{
	/**
	 * Ids of the recently used projects, the most recent last
	 */
	public List<String> projects = new ArrayList<String>();
}
