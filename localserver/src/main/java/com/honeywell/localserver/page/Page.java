/*
 * Base of the server's pages: a subclass writes its HTML through write and builds it from these
 * helpers, which copy plain text, classpath templates and streams to the output, escape text for
 * JavaScript strings and gather the workspace's projects. getProjects lists the XML files in
 * ROOT_PATH except the settings file, sorts them and asks ProjectsCache for each one's container.
 */
package com.honeywell.localserver.page;

import com.coverity.security.Escape;
import com.honeywell.localserver.Constants;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.project.ProjectsCache;
import com.honeywell.localserver.templates.HtmlTemplate;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Page
{
    /**
     * Every XML file in the workspace root is a project file, apart from the workspace settings
     * file, which lives there too.
     */
    private static final FilenameFilter PROJECT_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".xml") && !name.equals(Constants.SETTINGS_FILE);
        }
    };

    public abstract void write(PrintWriter output) throws IOException;

    protected void writeText(String text, PrintWriter output) throws IOException {
        output.print(text);
    }

    // Writes a resource of the classpath, e.g. "/html/editor/foot.html".
    protected void writeResource(String resource, PrintWriter output) throws IOException {
        writeText(new HtmlTemplate(resource).getContent(), output);
    }

    // Copies the stream to the output and closes it.
    protected void writeFile(InputStream input, PrintWriter output) throws IOException {
        // The stream is decoded in the server's encoding, so a file in another encoding would show
        // garbled characters.
        Reader reader = new InputStreamReader(input, Constants.ENCODING);
        char[] buffer = new char[8192];
        int length;
        // read gives -1 at the end of the stream, which ends the loop.
        while ((length = reader.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        // Ends the copied content with a line break, so whatever is written next starts on its own
        // line.
        output.println();
        reader.close();
    }

    // Escapes text for a single-quoted JavaScript string.
    protected String escapeJavaScript(String text) {
        return Escape.jsString(text);
    }

    // The projects of the workspace: every project file in ROOT_PATH, by file name.
    protected List<ProjectContainer> getProjects() throws IOException {
        List<ProjectContainer> projects = new ArrayList<ProjectContainer>();
        // listFiles gives null when ROOT_PATH is not a readable folder; that case yields an empty
        // list.
        File[] files = new File(Constants.ROOT_PATH).listFiles(PROJECT_FILTER);
        if (files == null) {
            return projects;
        }

        // All files share one parent, so sorting by path sorts them by file name and the list
        // order stays stable.
        Arrays.sort(files);
        for (File file : files) {
            ProjectContainer project = ProjectsCache.getInstance().loadAndGet(file.getName());
            // Files the cache gives no container for are skipped, not listed.
            if (project != null) {
                projects.add(project);
            }
        }
        return projects;
    }
}
