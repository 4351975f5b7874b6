package com.honeywell.localserver.parsers;

import com.honeywell.localserver.project.ProjectContainer;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parses projects XML file
 */
public class ProjectParser extends BaseParser<ProjectContainer>
{
	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 480;

	// XML paths of interest
	private static final String PATH_PROJECT = "project";
	private static final String PATH_PATHS = "project/paths";
	private static final String PATH_WIDTH = "project/settings/resolution/width";
	private static final String PATH_HEIGHT = "project/settings/resolution/height";

	// XML nodes
	private static final String NODE_FOLDER = "folder";
	private static final String NODE_PATH = "path";

	// XML attributes
	private static final String ATTR_ID = "id";
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_CREATED = "created";

	// XML values
	private static final String TYPE_LOCAL = "local";
	private static final String TYPE_GLOBAL = "global";

	/**
	 * The editor-only folder public interface. Files from this folder should not automatically be
	 * loaded with project. Instead, they must be explicitly added by user (e.g. using
	 * context-menu).
	 */
	public static final String EDITOR_ONLY = "editor-only";
	public static final String EDITOR_ONLY_JS = "editor-only-js";
	private static final String DEFAULT_EDITOR_ONLY_JS_LOCAL = "web/" + EDITOR_ONLY_JS;
	private static final String DEFAULT_EDITOR_ONLY_JS_GLOBAL = "/global/" + EDITOR_ONLY_JS;
	public static final String EDITOR_ONLY_CSS = "editor-only-css";
	private static final String DEFAULT_EDITOR_ONLY_CSS_LOCAL = "web/" + EDITOR_ONLY_CSS;
	private static final String DEFAULT_EDITOR_ONLY_CSS_GLOBAL = "/global/" + EDITOR_ONLY_CSS;

	/**
	 * Default constructor
	 *
	 * @param xml XML file
	 * @throws XMLStreamException when failed to create stream reader for XML file
	 * @throws IOException in case of file I/O problems
	 */
	public ProjectParser(File xml) throws XMLStreamException, IOException
	{
		super(xml);
	}

	/**
	 * Start parsing
	 *
	 * @return project container
	 * @throws XMLStreamException in case of XML reading problems
	 */
	@Override
	public ProjectContainer parse() throws XMLStreamException
	{
		ProjectContainer projectContainer = new ProjectContainer();

		// The file is kept on the container so the db path can later be written back to the same
		// XML through storeDbPath.
		projectContainer.xmlFile = xmlFile;

		// initialize defaults
		projectContainer.width = DEFAULT_WIDTH;
		projectContainer.height = DEFAULT_HEIGHT;

		while (streamReader.hasNext()) {
			int eventType = streamReader.next();

			switch (eventType) {
				case XMLEvent.START_ELEMENT: {
					String nodeName = streamReader.getLocalName();

					// currentPath now names the element just opened, e.g.
					// "project/settings/resolution/width", so the checks below match full paths
					// rather than bare names.
					currentPathAdd(nodeName);

					if (PATH_PROJECT.equals(currentPath)) {
						projectContainer.name = getAttribute(ATTR_NAME);
						projectContainer.id = getAttribute(ATTR_ID);

						// A missing or non-numeric created attribute yields 0 instead of failing
						// the whole parse.
						try {
							projectContainer.created = Long.parseLong(getAttribute(ATTR_CREATED));
						} catch (Exception ignore) {
							projectContainer.created = 0L;
						}
					} else if (PATH_PATHS.equals(currentPath)) {
						// parsePaths consumes the paths subtree itself, including its end tag, so
						// currentPath is popped here for that end tag.
						parsePaths(projectContainer, getAttribute(ATTR_ID));
						currentPathUp();
					} else if (PATH_WIDTH.equals(currentPath)) {
						// A non-numeric width or height throws NumberFormatException out of parse,
						// unlike the created attribute.
						projectContainer.width = Integer.parseInt(getText());
					} else if (PATH_HEIGHT.equals(currentPath)) {
						projectContainer.height = Integer.parseInt(getText());
					}
					break;
				}
				case XMLEvent.END_ELEMENT:
					// Every END_ELEMENT pops one level, keeping currentPath in step with
					// START_ELEMENT pushes outside parsePaths.
					currentPathUp();
					break;
			}
		}

		// Editor-only defaults are appended after the file's own entries, so they come last in
		// jsPaths and cssPaths.
		addDefaultEditorOnlyPaths(projectContainer);

		return projectContainer;
	}

	/**
	 * Adds default editor-only JS and CSS paths to project container.
	 * NB: project container Object will be updated by this method.
	 *
	 * @param projectContainer project container to add editor-only paths to
	 */
	private void addDefaultEditorOnlyPaths(ProjectContainer projectContainer)
	{
		// getPath uses projectContainer.id, so for "web/editor-only-js" and id "p1" this gives
		// "/projects/p1/web/editor-only-js"; the "/global/" variants stay unchanged.
		projectContainer.jsPaths.add(getPath(DEFAULT_EDITOR_ONLY_JS_LOCAL, projectContainer.id));
		projectContainer.jsPaths.add(getPath(DEFAULT_EDITOR_ONLY_JS_GLOBAL, projectContainer.id));
		projectContainer.cssPaths.add(getPath(DEFAULT_EDITOR_ONLY_CSS_LOCAL, projectContainer.id));
		projectContainer.cssPaths.add(getPath(DEFAULT_EDITOR_ONLY_CSS_GLOBAL, projectContainer.id));
	}

	/**
	 * Parse 'paths' node
	 *
	 * @param projectContainer OUT parameter
	 * @param id current folder id
	 * @throws XMLStreamException in case of XML reading problems
	 */
	private void parsePaths(ProjectContainer projectContainer, String id) throws XMLStreamException
	{
		// Reads until a folder is entered or an element other than folder or path closes; each
		// nested folder recurses with its own id and the caller returns as soon as it does.
		while (streamReader.hasNext()) {
			int eventType = streamReader.next();

			switch (eventType) {
				case XMLEvent.START_ELEMENT: {
					String nodeName = streamReader.getLocalName();

					if (NODE_FOLDER.equals(nodeName)) {
						parsePaths(projectContainer, getAttribute(ATTR_ID));
						// Returning here ends the outer level, so the rest of the paths subtree is
						// read by the nested call.
						return;
					}

					// <path>
					String type = getAttribute(ATTR_TYPE);

					// Each path element is filed under the id of the folder that encloses it, not
					// the path's own attributes.
					recognizePath(projectContainer, id, type);
					break;
				}
				case XMLEvent.END_ELEMENT:
					String nodeName = streamReader.getLocalName();

					// Closing paths (or any foreign element) ends the scan; folder and path end
					// tags are stepped over.
					if (!NODE_FOLDER.equals(nodeName) && !NODE_PATH.equals(nodeName)) {
						return;
					}
					break;
			}
		}
	}

	/**
	 * Recognize and save path in project container Object
	 *
	 * @param projectContainer OUT parameter
	 * @param id path id
	 * @param type path type
	 * @throws XMLStreamException in case of stream reading failures
	 */
	private void recognizePath(ProjectContainer projectContainer, String id, String type)
		throws XMLStreamException
	{
		// getText reads the path element's text; relative text is resolved against the project id.
		String path = getPath(getText(), projectContainer.id);

		if (id.equals("db")) {
			// Only the last db path is kept, as it is for local html; other kinds accumulate in
			// lists.
			projectContainer.dbPath = path;
		} else if (id.equals("js")) {
			projectContainer.jsPaths.add(path);
		} else if (id.equals("css")) {
			projectContainer.cssPaths.add(path);
		} else if (id.equals("img")) {
			// Path entries whose type is neither local nor global are dropped for img, data and
			// html.
			if (isLocal(type)) {
				projectContainer.localImgPaths.add(path);
			} else if (isGlobal(type)) {
				projectContainer.globalImgPaths.add(path);
			}
		} else if (id.equals("data")) {
			if (isLocal(type)) {
				projectContainer.localDataPaths.add(path);
			} else if (isGlobal(type)) {
				projectContainer.globalDataPaths.add(path);
			}
		} else if (id.equals("html")) {
			if (isLocal(type)) {
				projectContainer.localHtmlPath = path;
			} else if (isGlobal(type)) {
				projectContainer.globalHtmlPaths.add(path);
			}
		}
		// TODO Any other folders of interest that we should parse?
	}

	/**
	 * Check whether it is local or global path type
	 *
	 * @param type path type
	 * @return true if type equals "local"
	 */
	private boolean isLocal(String type)
	{
		// A null type, from a missing attribute, counts as neither local nor global.
		return type != null && type.equals(TYPE_LOCAL);
	}

	/**
	 * Check whether it is local or global path type
	 *
	 * @param type path type
	 * @return true if type equals "global"
	 */
	private boolean isGlobal(String type)
	{
		return type != null && type.equals(TYPE_GLOBAL);
	}

	/**
	 * Check whether path is absolute or relative
	 *
	 * @param path path to be checked
	 * @param projectId project ID
	 * @return absolute path
	 */
	private String getPath(String path, String projectId)
	{
		// Check workspace path
		if (path.contains(":")) {
			// It's some sort of workspace path like w:/global/somePath/someFile.png
			return path;
		}

		// Check absolute path
		if (path.startsWith("/")) {
			// It's an absolute path like /some/path/to/file.png
			return path;
		}

		// Convert relative path to absolute
		return "/projects/" + projectId + "/" + path; // TODO Hardcoded "projects" path?
	}

	/**
	 * Stores path to database in project XML file
	 *
	 * @param xmlFile XML file
	 * @param dbPath path to project database
	 * @return true if path is stored successfully
	 * @throws ParserConfigurationException if problems with parser
	 * @throws IOException if problems accessing file
	 * @throws SAXException if problems with XML document
	 * @throws TransformerException if problems closing document
	 */
	public static boolean storeDbPath(File xmlFile, String dbPath)
		throws ParserConfigurationException, IOException, SAXException, TransformerException
	{
		// Edits via a DOM copy of the file, independent of any streaming parser open on it.
		Document document = parseDocument(xmlFile);

		Node db = getDbNode(document);
		// Only an existing text child is replaced; a db path element with no content leaves the
		// file unchanged and returns false.
		if (db != null && db.getFirstChild() != null) {
			db.getFirstChild().setTextContent(dbPath);

			storeDocument(document, xmlFile);

			return true;
		}

		return false;
	}

	/**
	 * Gets the <code>&lt;path&gt;</code> node corresponding to the Project Database.
	 *
	 * @param document project document
	 * @return <code>&lt;path&gt;</code> node corresponding to the Project Database
	 */
	private static Node getDbNode(Document document)
	{
		NodeList list = document.getElementsByTagName(NODE_FOLDER);
		Node db = null;

		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);

			// Uses the first folder with id "db" and the first path element anywhere beneath it.
			if (element.getAttribute(ATTR_ID).equals("db")) {
				db = element.getElementsByTagName(NODE_PATH).item(0);
				break;
			}
		}
		return db;
	}
}
