/*
 * Builds the start page that lists the known projects, or a welcome page when there are none. The
 * head template with the version is always written first. Projects named in the settings are then
 * moved to the front, and each project becomes a link into the editor. Both the welcome and the
 * projects templates receive an error block built from the request's error parameter, which maps
 * codes 1 to 5 to fixed messages.
 */
package com.honeywell.localserver.page;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.parsers.SettingsParser;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.settings.SettingsContainer;
import com.honeywell.localserver.templates.HtmlTemplate;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class IndexPage extends Page
{
    /**
     * Kept only so the error query parameter can be read while the page is written.
     */
    private HttpServletRequest request;

    public IndexPage(HttpServletRequest request) {
        this.request = request;
    }

    @Override
    public void write(PrintWriter output) throws IOException {
        List<ProjectContainer> projects = getProjects();

        writeTopPart(output);

        // An empty list selects the welcome template instead of the list, and no sorting is
        // attempted.
        if (projects.isEmpty()) {
            writeWelcomePart(output);
        }

        else {
            sortProjects(projects);
            writeProjectsPart(output, projects);
        }
    }

    private void writeTopPart(PrintWriter output) throws IOException {
        HtmlTemplate headTemplate = new HtmlTemplate("/html/index/head.html");
        String headContent = headTemplate.getContent().replace("%version%", Constants.VERSION);

        writeText(headContent, output);
    }

    private void writeWelcomePart(PrintWriter output) throws IOException {
        HtmlTemplate welcomeTemplate = new HtmlTemplate("/html/index/welcome.html");
        welcomeTemplate.replace("error", getErrorText());

        writeText(welcomeTemplate.getContent(), output);
    }

    private void writeProjectsPart(PrintWriter output, List<ProjectContainer> projects) throws IOException {
        HtmlTemplate projectsTemplate = new HtmlTemplate("/html/index/projects.html");
        StringBuilder html = new StringBuilder();

        for (ProjectContainer project : projects) {
            // Each project becomes one link whose query carries the project id, so following it
            // opens that project in the editor page.
            html.append("<div><a href=\"editor?project=").append(project.id)
                                                         .append("\" class=\"project\">")
                                                         .append(project.name)
                                                         .append("</a></div>\n");
        }

        projectsTemplate.replace("projects", html.toString());
        projectsTemplate.replace("error", getErrorText());

        writeText(projectsTemplate.getContent(), output);
    }

    private String getErrorText() {
        // Returns null when the parameter is absent or empty, without building any markup.
        String errorText = request.getParameter("error");
        StringBuilder html = new StringBuilder();

        if (errorText == null || errorText.isEmpty()) {
            return null;
        }

        html.append("<div class='error'><b>Error:</b> ");

        // The parameter is expected to be a decimal integer; parseInt throws NumberFormatException
        // otherwise.
        int error = Integer.parseInt(errorText);

        switch (error) {
            case 1:
                html.append("Project name cannot be empty.");
            break;

            case 2:
                html.append("Project ID cannot be empty.");
            break;

            case 3:
                html.append("Project folder with this id already exists.");
            break;

            case 4:
                html.append("Project file with this id already exists.");
            break;

            case 5:
                html.append("Invalid resolution.");
            break;
        }

        // Codes outside 1 to 5 match no case, so the block still appears but holds only the Error
        // label.
        html.append("</div>");

        return html.toString();
    }

    // Moves the projects listed in the settings to the front of the list
    private void sortProjects(List<ProjectContainer> projects) {
        // Settings come from SettingsParser and may be missing, in which case the order from
        // getProjects is kept.
        SettingsContainer settings = SettingsParser.getContainerOrNull();
        if (settings == null || settings.projects == null) { return; }

        // Each listed id is moved to index 0 in settings order, so the last listed id ends up
        // first. Example: with settings [a, b] and projects [c, a, b], step one gives [a, c, b]
        // and step two gives [b, a, c].
        for (int i = 0; i < settings.projects.size(); i++) {
            for (ProjectContainer project : projects) {
                if (project.id.equals(settings.projects.get(i))) {
                    projects.remove(project);
                    projects.add(0, project);
                    // Breaking right after the move keeps the for-each loop from continuing over a
                    // list it has just changed. Projects not named in the settings keep their
                    // relative order after the moved ones.
                    break;
                }
            }
        }
    }
}
