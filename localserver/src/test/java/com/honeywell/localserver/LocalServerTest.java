/*
 * Starts one embedded server for the whole class and stops it at the end; the tests share the
 * workspace, so projects made by one test remain while the next runs. Every helper goes through
 * request, which sends name/value pairs and gives back status, Location header and body without
 * following redirects. start must point user.dir at the temporary workspace before server.start,
 * because the server reads its root from that property once.
 */
package com.honeywell.localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the webapp (its web.xml and webapp folder) in an embedded Jetty on a free loopback port and
 * drives each job through its servlet, on a temporary workspace folder.
 */
public class LocalServerTest
{
    /**
     * Resolved when the class loads, before start moves user.dir, so the path stays relative to
     * the real working folder.
     */
    private static final File WEBAPP = new File("src/main/webapp").getAbsoluteFile();

    private static File workspace;
    private static String userDir;
    private static Server server;
    private static String base;

    /**
     * location is null when the response has no Location header; body is empty when there is no
     * stream to read.
     */
    private static class Response
    {
        int status;
        String location;
        String body;
    }

    @BeforeClass
    public static void start() throws Exception {
        // The server serves its working directory (Constants.ROOT_PATH, read once from user.dir).
        workspace = Files.createTempDirectory("workspace").toFile().getCanonicalFile();
        // Kept so stop can put the property back for the rest of the test run.
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", workspace.getPath());

        // Port 0 lets the system choose a free port; the line that sets base reads back the one
        // chosen.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext(WEBAPP.getPath(), "/");
        // The webapp's classes are looked up in the test class path first, so servlets and tests
        // see the same Constants and its root.
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        // Restored before the folder is deleted, so nothing is left pointing at a removed
        // directory.
        System.setProperty("user.dir", userDir);
        delete(workspace);
    }

    @Test
    public void listsAndCreatesProjects() throws Exception {
        // The error numbers map to messages on the index page: 1 empty name, 2 empty id, 5 a
        // resolution that is not a positive number.
        assertRefused("1", "Project name cannot be empty.", "", "p1");
        // The id "-_-" counts as empty because the server drops such characters, just as
        // "boiler-1" becomes "boiler1" below.
        assertRefused("2", "Project ID cannot be empty.", "Name", "-_-");
        assertRefused("5", "Invalid resolution.", "Name", "p1", "800", "x");
        assertRefused("5", "Invalid resolution.", "Name", "p1", "0", "480");

        // A successful create redirects to the index and makes the project file, its folder tree
        // and the global scrapbook.
        Response created = post("index", "name", "Boiler room", "id", "boiler-1", "width", "1024", "height", "600");
        assertEquals(302, created.status);
        assertTrue(created.location, created.location.endsWith("/index"));
        assertTrue(new File(workspace, "boiler1.xml").isFile());
        assertTrue(new File(workspace, "projects/boiler1/web/editor-only-js").isDirectory());
        assertTrue(new File(workspace, "global/scrapbook").isDirectory());

        String link = "<a href=\"editor?project=boiler1\" class=\"project\">Boiler room</a>";
        assertTrue(get("index").body.contains(link));
        // The bare root serves the same index as "index".
        assertTrue(get("").body.contains(link));

        // 3 means a project folder with that id exists; 4 means only a stray project file does,
        // which the next line creates.
        assertRefused("3", "Project folder with this id already exists.", "Other", "boiler1");
        write("orphan.xml", "<project id=\"orphan\" name=\"Orphan\"/>");
        assertRefused("4", "Project file with this id already exists.", "Other", "orphan");
        // Removes the stray file so later index pages list only the projects the tests made.
        assertTrue(new File(workspace, "orphan.xml").delete());
    }

    @Test
    public void opensEditorPage() throws Exception {
        createProject("ed1", "Editor test");
        // A point whose id fits the register pattern, to check that the project database reaches
        // the editor as JSON.
        write("projects/ed1/niagara/points.xml", "<db><point id=\"M1r105\" name=\"Burner\"/></db>");
        write("projects/ed1/web/js/editor-extra.js", "var extra = 1;");

        Response page = get("editor?project=ed1");
        assertEquals(200, page.status);
        // Width and height come from createProject, which always uses 640 by 360.
        assertTrue(page.body.contains("kettos.project.init({'id': 'ed1', 'name': 'Editor test', 'width': 640, 'height': 360"));
        assertTrue(page.body.contains("var extra = 1;"));
        assertTrue(page.body.contains("kettos.Editor.includedJS = ['editor-extra.js'];"));
        assertTrue(page.body.contains("\"name\":\"Burner\""));
        File blank = new File(workspace, "global/img/blank.png");
        // Waits at most 100 times 20 ms, about two seconds.
        for (int i = 0; i < 100 && !blank.isFile(); i++) {
            Thread.sleep(20); // the default images are copied after the page is sent
        }
        assertTrue(blank.isFile());

        // An unknown project id fails with a server error, not a redirect.
        assertEquals(500, get("editor?project=nothere").status);
    }

    @Test
    public void handlesFileActions() throws Exception {
        createProject("fs1", "Files");
        String[] page = { "projectId", "fs1", "isPage", "true" };

        // The umlauts check that text goes through form encoding, the file and back without loss.
        assertEquals("saved", action("save", page, "page", "start.html", "content", "<p>Grüße</p>"));
        assertEquals("<p>Grüße</p>", action("load", page, "filename", "start.html").trim());
        // A name that climbs out of the page folder is refused with an error text, still under
        // status 200.
        assertEquals("Error! The file ../../x.html could not be saved.", action("save", page, "page", "../../x.html", "content", ""));
        assertEquals("OK[main.html]", action("rename", page, "old", "start.html", "new", "main.html", "folder", ""));
        assertEquals("Error! The file gone.html doesn't exist.", action("rename", page, "old", "gone.html", "new", "x.html", "folder", ""));

        assertTrue(new File(workspace, "projects/fs1/web/html/parts").mkdir());
        // "t" is 1 for a folder and 0 for a file; the assertions expect the folder before the
        // file.
        JSONArray list = new JSONArray(action("list", new String[0], "projectId", "fs1", "type", "html", "path", "", "global", "false"));
        assertEquals(2, list.length());
        assertEquals("parts", list.getJSONObject(0).getString("n"));
        assertEquals(1, list.getJSONObject(0).getInt("t"));
        assertEquals("main.html", list.getJSONObject(1).getString("n"));
        assertEquals(0, list.getJSONObject(1).getInt("t"));

        Response file = get("filesystem?projectId=fs1&type=html&src=main.html&global=false");
        assertEquals(200, file.status);
        assertEquals("<p>Grüße</p>", file.body);
        // A source path with ".." is rejected with 400 instead of serving the project file.
        assertEquals(400, get("filesystem?projectId=fs1&type=html&src=../../../fs1.xml").status);

        assertEquals("OK[main.html]", action("delete", page, "fileName", "main.html").trim());
        assertFalse(new File(workspace, "projects/fs1/web/html/main.html").exists());

        // With isPage false the file goes to the global scrapbook instead of the project's page
        // folder.
        assertEquals("saved", action("save", new String[] { "projectId", "fs1", "isPage", "false" }, "page", "clip.html", "content", "x"));
        assertTrue(new File(workspace, "global/scrapbook/clip.html").isFile());
    }

    @Test
    public void setsFaRegisters() throws Exception {
        // Each set register shows as a row "<tr><td>register<td>value" in the page's table.
        assertTrue(request("GET", "fa", "register", "105", "value", "42", "submit1", "Set").body.contains("<tr><td>105<td>42\n"));

        // The text area takes one "register=value" per line; the "<" in a value comes back
        // escaped.
        String table = request("GET", "fa", "registers", "3000=a<b\n3001=7", "submit2", "Set").body;
        assertTrue(table.contains("<tr><td>3000<td>a&lt;b\n"));
        assertTrue(table.contains("<tr><td>3001<td>7\n"));

        // Setting an empty value takes the register out of the table.
        assertFalse(request("GET", "fa", "register", "3001", "value", "", "submit1", "Set").body.contains("<td>3001<"));
    }

    private static void createProject(String id, String name) throws IOException {
        assertEquals(302, post("index", "name", name, "id", id, "width", "640", "height", "360").status);
    }

    /**
     * 800 by 480 is a valid resolution, so only the name or id can cause the refusal.
     */
    private static void assertRefused(String error, String text, String name, String id) throws IOException {
        assertRefused(error, text, name, id, "800", "480");
    }

    // A refused project redirects back to the index with its error number, which shows the text.
    private static void assertRefused(String error, String text, String name, String id, String width, String height)
            throws IOException {
        Response refused = post("index", "name", name, "id", id, "width", width, "height", height);
        assertEquals(302, refused.status);
        assertTrue(refused.location, refused.location.endsWith("/index?error=" + error));
        // The Location is an absolute URL starting with base; stripping base gives the path to
        // follow by hand.
        assertTrue(get(refused.location.substring(base.length())).body.contains(text));
    }

    private static String action(String action, String[] common, String... params) throws IOException {
        // Builds "action", its name, then the common pairs, then the call's pairs, so the servlet
        // gets one flat form.
        String[] all = new String[common.length + params.length + 2];
        all[0] = "action";
        all[1] = action;
        System.arraycopy(common, 0, all, 2, common.length);
        System.arraycopy(params, 0, all, 2 + common.length, params.length);
        Response response = post("filesystem", all);
        assertEquals(200, response.status);
        return response.body;
    }

    private static Response get(String path) throws IOException {
        return request("GET", path);
    }

    private static Response post(String path, String... params) throws IOException {
        return request("POST", path, params);
    }

    // Sends name/value pairs in the query (GET) or as a form (POST); redirects are not followed.
    private static Response request(String method, String path, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        // params must hold an even count of names and values; "a","1","b","x y" gives "a=1&b=x+y".
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                 .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        boolean isGet = method.equals("GET");
        URL url = new URL(base + path + (isGet && query.length() > 0 ? "?" + query : ""));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so tests can check the 302 and its Location themselves.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(method);
        if (!isGet) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(query.toString().getBytes("UTF-8"));
            out.close();
        }

        Response response = new Response();
        response.status = connection.getResponseCode();
        response.location = connection.getHeaderField("Location");
        // From status 400 on the body is in the error stream, which may be null.
        InputStream in = response.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The "\A" delimiter makes the whole stream one token; an empty stream gives no token and
        // so an empty body.
        Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
        response.body = scanner != null && scanner.hasNext() ? scanner.next() : "";
        if (scanner != null) {
            scanner.close();
        }
        return response;
    }

    private static void write(String path, String content) throws IOException {
        File file = new File(workspace, path);
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
    }

    private static void delete(File file) {
        // Children go first because File.delete cannot remove a folder that still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
