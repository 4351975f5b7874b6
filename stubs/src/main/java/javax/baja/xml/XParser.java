// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Parses XML text into an XElem tree. Whitespace-only text is dropped. */
public class XParser
{
  public static XParser make(InputStream in) { return new XParser(new InputSource(in), in); }

  public static XParser make(File file) throws IOException
  {
    InputStream in = new BufferedInputStream(new FileInputStream(file));
    return new XParser(new InputSource(in), in);
  }

  private XParser(InputSource src, java.io.Closeable closeable)
  {
    this.src = src;
    this.closeable = closeable;
  }

  /** Parses the document and closes the input. */
  public XElem parse() throws Exception { return parse(true); }

  public XElem parse(boolean close) throws Exception
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(false);
      f.setExpandEntityReferences(false);
      try { f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); }
      catch (Exception e) {}
      DocumentBuilder b = f.newDocumentBuilder();
      b.setErrorHandler(null);
      Document doc;
      try { doc = b.parse(digitNames(src)); }
      catch (org.xml.sax.SAXException e) { throw new XException(e.getMessage(), e); }
      return convert(doc.getDocumentElement());
    }
    finally
    {
      if (close) close();
    }
  }

  public void close()
  {
    try { closeable.close(); } catch (IOException e) { }
  }

  /**
   * Element names may begin with a digit (the library index is keyed by uuids). The JDK's parser
   * refuses those, so they get a prefix here that convert takes off again.
   */
  private static InputSource digitNames(InputSource src) throws IOException
  {
    if (src.getByteStream() != null)
    {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = src.getByteStream().read(buf)) > 0; ) out.write(buf, 0, n);
      String s = DIGIT_NAME.matcher(new String(out.toByteArray(), "ISO-8859-1")).replaceAll("$1" + PREFIX + "$2");
      return new InputSource(new java.io.ByteArrayInputStream(s.getBytes("ISO-8859-1")));
    }
    if (src.getCharacterStream() != null)
    {
      StringBuilder sb = new StringBuilder();
      char[] buf = new char[8192];
      for (int n; (n = src.getCharacterStream().read(buf)) > 0; ) sb.append(buf, 0, n);
      return new InputSource(new java.io.StringReader(DIGIT_NAME.matcher(sb).replaceAll("$1" + PREFIX + "$2")));
    }
    return src;
  }

  private static final java.util.regex.Pattern DIGIT_NAME = java.util.regex.Pattern.compile("(</?)([0-9])");
  private static final String PREFIX = "digit-name.";

  private static XElem convert(Element e)
  {
    String tag = e.getTagName();
    XElem x = new XElem(tag.startsWith(PREFIX) ? tag.substring(PREFIX.length()) : tag);
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); ++i)
    {
      Node a = attrs.item(i);
      x.addAttr(a.getNodeName(), a.getNodeValue());
    }
    NodeList kids = e.getChildNodes();
    StringBuilder text = null;
    for (int i = 0; i < kids.getLength(); ++i)
    {
      Node k = kids.item(i);
      if (k.getNodeType() == Node.TEXT_NODE || k.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        if (text == null) text = new StringBuilder();
        text.append(k.getNodeValue());
      }
      else if (k.getNodeType() == Node.ELEMENT_NODE)
      {
        addText(x, text);
        text = null;
        x.addContent(convert((Element) k));
      }
    }
    addText(x, text);
    return x;
  }

  private static void addText(XElem x, StringBuilder text)
  {
    if (text != null && text.toString().trim().length() > 0) x.addText(text.toString());
  }

  private final InputSource src;
  private final java.io.Closeable closeable;
}
