package com.honeywell.localserver.project;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.parsers.ProjectParser;
import com.honeywell.localserver.servlet.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

/**
 * Project containers cache
 */
public class ProjectsCache
{
	/**
	 * Singleton instance
	 */
	private static ProjectsCache instance = null;

	/**
	 * Projects cache: Maps project IDs to projects
	 */
	private final Map<String, ProjectContainer> cache = new HashMap<>();

	/**
	 * Singleton instance getter
	 *
	 * @return the singleton instance
	 */
	public static ProjectsCache getInstance()
	{
		// Lazy creation is unsynchronized, so concurrent first calls may build separate instances.
		if (instance == null) {
			instance = new ProjectsCache();
		}

		return instance;
	}

	/**
	 * Hidden constructor
	 */
	private ProjectsCache()
	{
	}

	/**
	 * Reset cache
	 */
	public void reset()
	{
		cache.clear();
	}

	/**
	 * Parse projects XML and refresh cache
	 *
	 * @param filename XML
	 * @return project container
	 */
	public ProjectContainer loadAndGet(String filename)
	{
		ProjectContainer project = null;
		try {
			// The file is resolved under Constants.ROOT_PATH and passed through FileUtil.cleanPath
			// before opening.
			String path = FileUtil.cleanPath(Constants.ROOT_PATH + "/" + filename);
			File xml = new File(path);
			ProjectParser parser = new ProjectParser(xml);

			project = parser.parse();

			if (project != null) {
				// Cached under the id read from the XML, which may differ from the file name used
				// to load it.
				cache.put(project.id, project);
			}

			// Skipped when parsing throws, leaving the parser unclosed.
			parser.close();
		} catch (XMLStreamException ex) {
			Logger.getLogger(ProjectsCache.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(ProjectsCache.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Returns null when the file cannot be read or parsed; the failure is only logged.
		return project;
	}

	/**
	 * Get data container corresponding to particular project ID
	 *
	 * @param id project ID
	 * @return project data container
	 */
	public ProjectContainer get(String id)
	{
		if (cache.get(id) == null) {
			// A miss loads "<id>.xml"; if that file declares another id, later lookups of this id
			// miss again and reload.
			return loadAndGet(id + ".xml");
		}
		return cache.get(id);
	}
}
