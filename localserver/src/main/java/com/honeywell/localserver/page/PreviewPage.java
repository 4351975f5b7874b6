/*
 * Renders a live preview of one project HTML file. The output is the head template with the
 * version, the project's JS and CSS with editor-only files skipped, and a middle resource. It
 * continues with the requested file copied from the project's web/html directory, then a footer
 * resource. The requested name is cleaned and must resolve, after canonicalisation, inside that
 * directory before it is read.
 */
package com.honeywell.localserver.page;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.templates.HtmlTemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

public class PreviewPage extends ProjectPage
{
    /**
     * Files are selected by the name prefix live or global; EditorPage also uses these prefixes
     * for its available-file lists.
     */
    protected static final String[] PREFIXES = new String[] { "live", "global" };

    private final String filename;

    public PreviewPage(String projectId, String filename) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
        super(projectId);
        this.filename = filename;
    }

    @Override
    public void write(PrintWriter output) throws IOException {
        HtmlTemplate headTemplate = new HtmlTemplate("/html/preview/head.html");
        String headContent = headTemplate.getContent().replace("%version%", Constants.VERSION);

        writeText(headContent, output);

        output.println("<!-- custom generated part start -->");

        // Sets local mode for the scripts before any project JS is written.
        output.println("<script type=\"text/javascript\">kettos.live.local = true;</script>");

        writeJS(output, true);
        writeCSS(output, true);

        output.println("<!-- custom generated part end -->");

        writeResource("/html/preview/middle.html", output);

        output.println("<!-- HTML generated part start -->");

        writeHTML(output);

        output.println("<!-- HTML generated part end -->");

        writeResource("/html/preview/foot.html", output);
    }

    private void writeHTML(PrintWriter output) throws IOException {
        File htmlDirectory = new File(String.format("%s/projects/%s/web/html", Constants.ROOT_PATH, project.id));
        String path = String.format("%s/projects/%s/web/html/%s", Constants.ROOT_PATH, project.id, filename);
        // isInsideDirectory then compares canonical paths, so a name that resolves outside
        // web/html is reported as not found rather than read.
        path = FileUtil.cleanPath(path);

        File html = new File(path);
        if (isInsideDirectory(html, htmlDirectory) && html.exists()) {
            writeFile(new FileInputStream(html), output);
        }
        else {
            // The message goes into the page body in place of the file content, so the rest of the
            // preview still renders.
            output.println("File " + html.getPath() + " not found.");
        }
    }

    private static boolean isInsideDirectory(File file, File directory) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as html2 from matching html, and it also
        // excludes the directory itself.
        return filePath.startsWith(directoryPath + File.separator);
    }

    @Override
    protected String[] getPrefixes() {
        return PREFIXES;
    }
}
