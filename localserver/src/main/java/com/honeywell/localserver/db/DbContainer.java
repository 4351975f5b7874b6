package com.honeywell.localserver.db;

import java.io.PrintWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Points of a project database
 */
public class DbContainer
{
    /**
     * Creation time: the container is up to date while no database file is newer
     */
    public final Date timestamp = new Date();

    /**
     * Points by id; each holds the attributes of its XML element
     */
    public final Map<String, Map<String, String>> points = new LinkedHashMap<String, Map<String, String>>();

    /**
     * Adds the points of another container, e.g. of one more database file
     */
    public void addContainer(DbContainer container) {
        // A point whose id is already present takes the other container's attributes but keeps its
        // original position in the LinkedHashMap.
        points.putAll(container.points);
    }

    /**
     * Writes the database path and the points as JavaScript for the editor
     *
     * @param dbPath database path, escaped for a single-quoted JavaScript string
     */
    public void writeJavaScript(PrintWriter output, String dbPath) {
        output.println("kettos.Editor.dbPath = '" + dbPath + "';");
        // JSONObject renders each point's attribute map as a nested object, keyed by point id.
        output.println("kettos.Editor.db = " + new JSONObject(points) + ";");
    }
}
