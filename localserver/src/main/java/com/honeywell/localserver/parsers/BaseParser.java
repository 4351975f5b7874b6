package com.honeywell.localserver.parsers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.StreamReaderDelegate;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Base of the streaming XML parsers: keeps the reader and the path of the element being read
 */
public abstract class BaseParser<T>
{
	/**
	 * The XML file being parsed
	 */
	protected final File xmlFile;

	/**
	 * Stream reader over the XML file
	 */
	protected final XMLStreamReader streamReader;

	/**
	 * Names of the open elements joined by "/", e.g. "project/settings/resolution/width"
	 */
	protected String currentPath = "";

	private final InputStream inputStream;
	private final PushBackReader reader;

	/**
	 * Opens a stream reader over the XML file
	 *
	 * @param xml XML file
	 * @throws XMLStreamException when failed to create stream reader for XML file
	 * @throws IOException in case of file I/O problems
	 */
	protected BaseParser(File xml) throws XMLStreamException, IOException
	{
		xmlFile = xml;
		inputStream = new FileInputStream(xml);

		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Coalescing makes adjacent text and CDATA arrive as one event, so getText sees whole
		// values.
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);

		// The push-back wrapper is also exposed as streamReader, so the subclasses' next() and
		// hasNext() honour a pushed-back event.
		reader = new PushBackReader(factory.createXMLStreamReader(inputStream));
		streamReader = reader;
	}

	/**
	 * Start parsing
	 *
	 * @return parsed container
	 * @throws XMLStreamException in case of XML reading problems
	 */
	public abstract T parse() throws XMLStreamException;

	/**
	 * Closes the reader and the file
	 *
	 * @throws XMLStreamException in case of XML reading problems
	 * @throws IOException in case of file I/O problems
	 */
	public void close() throws XMLStreamException, IOException
	{
		streamReader.close();
		// The input stream is closed separately, since closing an XMLStreamReader does not close
		// its underlying source.
		inputStream.close();
	}

	/**
	 * Enters an element: appends its name to the current path
	 */
	protected void currentPathAdd(String nodeName)
	{
		// The first name gets no leading "/", so paths compare exactly with constants like
		// "project/paths".
		currentPath = currentPath.isEmpty() ? nodeName : currentPath + "/" + nodeName;
	}

	/**
	 * Leaves an element: removes the last name from the current path
	 */
	protected void currentPathUp()
	{
		int index = currentPath.lastIndexOf('/');
		// A path without "/" is a single top-level name, so leaving it gives the empty path.
		currentPath = index < 0 ? "" : currentPath.substring(0, index);
	}

	/**
	 * @return the value of the attribute of the current element, or null if it has none
	 */
	protected String getAttribute(String name)
	{
		// A null namespace matches the attribute by local name in any namespace.
		return streamReader.getAttributeValue(null, name);
	}

	/**
	 * Reads the trimmed text of the element just opened. The event ending the text (its end tag)
	 * is left to the next call of next(), so the caller still sees it.
	 *
	 * @throws XMLStreamException in case of XML reading problems
	 */
	protected String getText() throws XMLStreamException
	{
		StringBuilder text = new StringBuilder();
		int eventType = streamReader.next();

		// Comments and processing instructions inside the text are skipped, so "a<!--x-->b" reads
		// as "ab".
		while (eventType == XMLEvent.CHARACTERS || eventType == XMLEvent.CDATA || eventType == XMLEvent.SPACE
			|| eventType == XMLEvent.COMMENT || eventType == XMLEvent.PROCESSING_INSTRUCTION) {
			if (eventType != XMLEvent.COMMENT && eventType != XMLEvent.PROCESSING_INSTRUCTION) {
				text.append(streamReader.getText());
			}
			eventType = streamReader.next();
		}
		// The event that stopped the loop, normally the end tag, is replayed by the next next().
		// The caller's END_ELEMENT handling therefore still runs.
		reader.pushedBack = true;

		return text.toString().trim();
	}

	/**
	 * Reads an XML file into a DOM document
	 */
	protected static Document parseDocument(File xmlFile) throws ParserConfigurationException, SAXException, IOException
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile);
	}

	/**
	 * Writes a DOM document to an XML file
	 */
	protected static void storeDocument(Document document, File xmlFile) throws TransformerException
	{
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xmlFile));
	}

	/**
	 * Stream reader that can give its current event once more
	 */
	private static class PushBackReader extends StreamReaderDelegate
	{
		private boolean pushedBack;

		PushBackReader(XMLStreamReader reader)
		{
			super(reader);
		}

		@Override
		public int next() throws XMLStreamException
		{
			// Replays the current event once without advancing the underlying reader.
			if (pushedBack) {
				pushedBack = false;
				return getEventType();
			}
			return super.next();
		}

		@Override
		public boolean hasNext() throws XMLStreamException
		{
			// A pushed-back event counts as remaining even when the underlying reader is
			// exhausted.
			return pushedBack || super.hasNext();
		}
	}
}
