package com.honeywell.localserver.parsers;

import com.honeywell.localserver.db.DbContainer;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * Parses one XML file of a project database: every element with an id attribute is a point
 */
public class DbParser extends BaseParser<DbContainer>
{
	private static final String ATTR_ID = "id";

	/**
	 * Default constructor
	 *
	 * @param xml XML file
	 * @throws XMLStreamException when failed to create stream reader for XML file
	 * @throws IOException in case of file I/O problems
	 */
	public DbParser(File xml) throws XMLStreamException, IOException
	{
		super(xml);
	}

	/**
	 * Start parsing
	 *
	 * @return database container with the points of this file
	 * @throws XMLStreamException in case of XML reading problems
	 */
	@Override
	public DbContainer parse() throws XMLStreamException
	{
		DbContainer dbContainer = new DbContainer();

		while (streamReader.hasNext()) {
			// Any element at any depth with an id attribute becomes a point, the root included.
			if (streamReader.next() == XMLEvent.START_ELEMENT && getAttribute(ATTR_ID) != null) {
				Map<String, String> point = new LinkedHashMap<String, String>();

				for (int i = 0; i < streamReader.getAttributeCount(); i++) {
					// Attributes are keyed by local name, so prefixed attributes sharing a local
					// name overwrite each other.
					point.put(streamReader.getAttributeLocalName(i), streamReader.getAttributeValue(i));
				}
				// A later element with the same id replaces the earlier point's attributes but
				// keeps its position.
				dbContainer.points.put(getAttribute(ATTR_ID), point);
			}
		}
		return dbContainer;
	}
}
