/*
 * Renders the editor page for one project as a single HTML document: a head template with the
 * version filled in, a generated block, then a footer resource. The project's database container
 * is taken from DbCache when the page is constructed. The generated block writes, in order, the
 * project's JS files, the project and editor metadata, the database as JavaScript and the CSS
 * files. It ends with the lists of included and available JS and CSS file names.
 */
package com.honeywell.localserver.page;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.db.DbCache;
import com.honeywell.localserver.db.DbContainer;
import com.honeywell.localserver.templates.HtmlTemplate;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

public class EditorPage extends ProjectPage
{
    /**
     * The inherited writeJS and writeCSS include only files whose names start with one of these
     * prefixes.
     */
    protected static final String[] PREFIXES = new String[] { "editor", "global" };

    private List<File> jsAvailableFiles;
    private List<File> cssAvailableFiles;

    private final DbContainer db;

    public EditorPage(String id) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
        super(id);
        db = DbCache.getInstance().get(id);
    }

    @Override
    public void write(PrintWriter output) throws IOException {
        HtmlTemplate headTemplate = new HtmlTemplate("/html/editor/head.html");
        String headContent = headTemplate.getContent().replace("%version%", Constants.VERSION);

        writeText(headContent, output);

        output.println("<!-- generated part start -->");

        // writeIncludedFileList must run after writeJS and writeCSS, because it prints the jsFiles
        // and cssFiles lists that those calls fill.
        writeJS(output);
        writeProjectAndEditorInfo(output);
        writeDb(output);
        writeCSS(output);
        writeIncludedFileList(output);

        output.println("<!-- generated part end -->");

        writeResource("/html/editor/foot.html", output);
    }

    private void writeProjectAndEditorInfo(PrintWriter output) throws IOException {
        output.println("<script type=\"text/javascript\">");
        // The id and name go through escapeJavaScript because they sit inside single-quoted
        // JavaScript literals; width, height and created are written unquoted as they are.
        output.println("kettos.project.init({'id': '" + escapeJavaScript(project.id) + "', 'name': '"
                      + escapeJavaScript(project.name) + "', 'width': " + project.width
                      + ", 'height': " + project.height + ", 'created': " + project.created
                      + ", });");
        output.println("kettos.Editor.version = '" + Constants.VERSION + "';");
        output.println("kettos.Editor.releaseDate = " + Constants.RELEASE_DATE.getTime() + ";");

        output.println("</script>");
    }

    private void writeDb(PrintWriter output) throws IOException {
        output.println("<script type=\"text/javascript\">");

        // Backslashes become forward slashes so a Windows working directory gives a
        // slash-separated path; the project's dbPath is appended with no separator added.
        String dbPath = Constants.ROOT_PATH.replace("\\", "/") + project.dbPath;
        db.writeJavaScript(output, escapeJavaScript(dbPath));

        output.println("</script>");
    }

    protected void writeIncludedFileList(PrintWriter output) throws IOException {
        output.println("<script type=\"text/javascript\">");

        writeFileList(output, "includedJS", jsFiles);
        writeFileList(output, "includedCSS", cssFiles);

        // The available lists use the preview prefixes with editorOnly set. They therefore hold
        // files whose names start with live or global and whose absolute path does not contain
        // editor-only.
        jsAvailableFiles = findFiles(project.jsPaths, JS_FILTER, PreviewPage.PREFIXES, true);
        cssAvailableFiles = findFiles(project.cssPaths, CSS_FILTER, PreviewPage.PREFIXES, true);

        writeFileList(output, "availableJS", jsAvailableFiles);
        writeFileList(output, "availableCSS", cssAvailableFiles);

        output.println("</script>");
    }

    @Override
    protected String[] getPrefixes() {
        return PREFIXES;
    }
}
