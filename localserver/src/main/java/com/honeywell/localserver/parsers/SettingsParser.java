package com.honeywell.localserver.parsers;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.settings.SettingsContainer;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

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
 * Parses and updates the workspace settings file, e.g.
 * &lt;settings&gt;&lt;projects&gt;&lt;project&gt;id&lt;/project&gt;&lt;/projects&gt;&lt;/settings&gt;
 */
public class SettingsParser extends BaseParser<SettingsContainer>
{
	private static final String PATH_PROJECT = "settings/projects/project";

	private static final String NODE_PROJECTS = "projects";
	private static final String NODE_PROJECT = "project";

	/**
	 * Opens the settings file of the workspace, creating an empty one if there is none
	 *
	 * @throws XMLStreamException when failed to create stream reader for XML file
	 * @throws IOException in case of file I/O problems
	 */
	public SettingsParser() throws XMLStreamException, IOException
	{
		super(getSettingsFile(true));
	}

	/**
	 * With create set, a missing file is first written as an empty settings document, so the
	 * constructor never opens a file that does not exist. Without it, the file is only looked up.
	 */
	private static File getSettingsFile(boolean create) throws IOException
	{
		File file = new File(Constants.ROOT_PATH + "/" + Constants.SETTINGS_FILE);

		if (create && !file.exists()) {
			PrintWriter writer = new PrintWriter(file, Constants.ENCODING);
			writer.println("<settings><projects></projects></settings>");
			writer.close();
		}
		return file;
	}

	/**
	 * Start parsing
	 *
	 * @return settings container
	 * @throws XMLStreamException in case of XML reading problems
	 */
	@Override
	public SettingsContainer parse() throws XMLStreamException
	{
		SettingsContainer settingsContainer = new SettingsContainer();

		while (streamReader.hasNext()) {
			int eventType = streamReader.next();

			if (eventType == XMLEvent.START_ELEMENT) {
				currentPathAdd(streamReader.getLocalName());

				// Only project elements directly under settings/projects count. Ids are added in
				// file order, so the most recently used project ends up last.
				if (PATH_PROJECT.equals(currentPath)) {
					settingsContainer.projects.add(getText());
				}
			} else if (eventType == XMLEvent.END_ELEMENT) {
				currentPathUp();
			}
		}
		return settingsContainer;
	}

	/**
	 * Records the project as the most recently used one: it is moved to the end of the list
	 *
	 * @param id project ID
	 */
	public void addProject(String id) throws ParserConfigurationException, SAXException, IOException, TransformerException
	{
		Document document = parseDocument(xmlFile);
		// item(0) is the first projects element in the document. If there is none, projects is
		// null and the next line throws NullPointerException.
		Element projects = (Element) document.getElementsByTagName(NODE_PROJECTS).item(0);

		NodeList list = projects.getElementsByTagName(NODE_PROJECT);
		// The list is live and shrinks as nodes are removed, so it is walked from the end. Every
		// copy of the id is removed, compared against the stored text after trimming.
		for (int i = list.getLength() - 1; i >= 0; i--) {
			Node project = list.item(i);
			if (project.getTextContent().trim().equals(id)) {
				projects.removeChild(project);
			}
		}

		Element project = document.createElement(NODE_PROJECT);
		project.setTextContent(id);
		// Appending puts the id last, which marks it as the most recent.
		projects.appendChild(project);

		storeDocument(document, xmlFile);
	}

	/**
	 * @return the settings of the workspace, or null if there are none or they can't be read
	 */
	public static SettingsContainer getContainerOrNull()
	{
		try {
			// Checked with create off so that reading the settings never creates the file, which
			// the constructor would do.
			if (!getSettingsFile(false).exists()) {
				return null;
			}
			SettingsParser parser = new SettingsParser();
			SettingsContainer settingsContainer = parser.parse();
			parser.close();

			return settingsContainer;
		} catch (XMLStreamException ex) {
			// Read failures are logged and answered with null, the same as a missing file.
			Logger.getLogger(SettingsParser.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(SettingsParser.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}
}
