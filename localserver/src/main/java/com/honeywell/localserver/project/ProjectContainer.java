package com.honeywell.localserver.project;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Project data read from a project XML file. Paths keep the order of the file.
 */
public class ProjectContainer
{
	public String id;
	public String name;
	public long created;
	public int width;
	public int height;

	/**
	 * The project XML file this container was read from
	 */
	public File xmlFile;

	public String dbPath;
	public String localHtmlPath;

	/**
	 * LinkedHashSet keeps paths in the order they were first added and drops repeats, so each path
	 * appears once, in file order.
	 */
	public final Set<String> jsPaths = new LinkedHashSet<String>();
	public final Set<String> cssPaths = new LinkedHashSet<String>();
	public final Set<String> localImgPaths = new LinkedHashSet<String>();
	public final Set<String> globalImgPaths = new LinkedHashSet<String>();
	public final Set<String> localDataPaths = new LinkedHashSet<String>();
	public final Set<String> globalDataPaths = new LinkedHashSet<String>();
	public final Set<String> globalHtmlPaths = new LinkedHashSet<String>();
}
