/*
 * Base for pages that render a single project. The constructor rejects unknown projects, then
 * loads the project through ProjectsCache by its XML file name. Subclasses supply the name
 * prefixes that select which JS and CSS files from the project's configured directories are
 * inlined. writeJS and writeCSS store the files they found in jsFiles and cssFiles, which later
 * writers such as file lists read, so they must be called first. Looking up files also creates any
 * missing configured directory.
 */
package com.honeywell.localserver.page;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.project.ProjectsCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

public abstract class ProjectPage extends Page
{
    /**
     * Null until writeJS or writeCSS runs, and each call replaces the list.
     */
    protected List<File> jsFiles;
    protected List<File> cssFiles;

    protected static final FilenameFilter CSS_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".css");
        }
    };

    protected static final FilenameFilter JS_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".js");
        }
    };

    /**
     * Taken from loadAndGet rather than from the cached entry; the write methods do nothing while
     * it is null.
     */
    protected final ProjectContainer project;

    protected abstract String[] getPrefixes();

    /**
     * checkProjectExistance throws first for an unknown id or for a project without a dbPath.
     */
    public ProjectPage(String id) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
        checkProjectExistance(id);
        ProjectsCache projects = ProjectsCache.getInstance();
        ProjectContainer cachedProject = projects.get(id);
        if (cachedProject == null) {
            this.project = null;
            return;
        }
        this.project = projects.loadAndGet(cachedProject.xmlFile.getName());
    }

    private void checkProjectExistance(String projectId) {
        ProjectContainer projectContainer = ProjectsCache.getInstance().get(projectId);
        if (projectContainer == null || projectContainer.dbPath == null) {
            throw new RuntimeException("Uknown project: " + ((projectId != null && projectId.length() > 0) ? projectId : "[empty]"));
        }
    }

    protected void writeJS(PrintWriter output) throws IOException {
        writeJS(output, false);
    }

    protected void writeJS(PrintWriter output, boolean isPreviewMode) throws IOException {
        if (project == null)
            return;

        output.println("<script type=\"text/javascript\">");

        jsFiles = findFiles(project.jsPaths, JS_FILTER, getPrefixes());

        for (File file : jsFiles) {
            // In preview mode any file whose absolute path contains editor-only-js is left out;
            // the editor page includes it.
            if (isPreviewMode && file.getAbsolutePath().contains("editor-only-js"))
                continue;

            writeFile(new FileInputStream(file), output);
        }

        output.println("</script>");
    }

    protected void writeCSS(PrintWriter output) throws IOException {
        writeCSS(output, false);
    }

    protected void writeCSS(PrintWriter output, boolean isPreviewMode) throws IOException {
        if (project == null)
            return;

        output.println("<style>");

        cssFiles = findFiles(project.cssPaths, CSS_FILTER, getPrefixes());

        for (File file : cssFiles) {
            if (isPreviewMode && file.getAbsolutePath().contains("editor-only-css"))
                continue;

            writeFile(new FileInputStream(file), output);
        }

        output.println("</style>");
    }

    protected List<File> findFiles(Set<String> paths, FilenameFilter filter, String[] prefixes) throws IOException {
        return findFiles(paths, filter, prefixes, false);
    }

    /**
     * Collects, from each configured directory under ROOT_PATH, the files the filter accepts whose
     * names start with one of the prefixes. Directories are visited in the set's iteration order,
     * and files within each in listFiles order. With editorOnly set, files whose absolute path
     * contains editor-only are also excluded.
     */
    protected List<File> findFiles(Set<String> paths, FilenameFilter filter, String[] prefixes, boolean editorOnly) throws IOException {
        List<File> fileList = new ArrayList<File>();
        for (String path : paths) {
            // The configured path is joined to ROOT_PATH with no separator added, so it is
            // expected to begin with one.
            File f = new File(Constants.ROOT_PATH + path);
            checkExistence(f);
            File[] fileArray = f.listFiles(filter);

            // listFiles returns null when the path is not a directory or cannot be read, and such
            // a path contributes nothing.
            if (fileArray == null)
                continue;

            ArrayList<File> files = new ArrayList<File>(Arrays.asList(fileArray));
            for (File file : files) {
                // && binds tighter than ||, so a file is skipped when it is editor-only and the
                // flag is set, or whenever its name lacks a valid prefix.
                if (editorOnly && file.getAbsolutePath().contains("editor-only")
                        || !hasValidPrefix(file.getName(), prefixes))
                    continue;

                fileList.add(file);
            }
        }

        return fileList;
    }

    protected void writeFileList(PrintWriter output, String listName, List<File> list) throws IOException {
        output.print("kettos.Editor." + listName + " = [");
        for (File file : list) {
            output.print("'" + file.getName() + "'");
            // Prints a comma between entries but not after the last one, giving output such as
            // ['a.js', 'b.js'].
            if (list.indexOf(file) + 1 < list.size()) {
                output.print(", ");
            }
        }

        output.println("];");
    }

    /**
     * Matching is a case-sensitive startsWith against each prefix in turn; an empty prefix array
     * accepts no file.
     */
    protected boolean hasValidPrefix(String filename, String[] prefixes) {
        for (int j = 0; j < prefixes.length; j++) {
            if (filename.startsWith(prefixes[j]))
                return true;
        }

        return false;
    }

    private void checkExistence(File file) throws IOException {
        // A missing directory is created. If creation fails the error is only printed, and
        // listFiles in the caller then returns null, so the path is skipped.
        if (!file.exists() && !file.mkdirs()) {
            System.out.println("Error while creating directory " + file.getAbsolutePath());
        }
    }
}
