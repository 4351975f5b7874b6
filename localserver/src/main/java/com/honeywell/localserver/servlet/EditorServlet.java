/*
 * Serves the editor page for the project named by the "project" request parameter. Each request
 * first registers that project with SettingsParser, then builds an EditorPage from it, confirms
 * the project folder under Constants.ROOT_PATH exists and writes the page. Only after the response
 * writer is closed does it copy the bundled default images into the shared global image folder. A
 * settings failure is logged and the request goes on, a page build failure sends the exception
 * message as the body and stops, and a missing project folder ends the request with an
 * IOException.
 */
package com.honeywell.localserver.servlet;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.Library;
import com.honeywell.localserver.page.EditorPage;
import com.honeywell.localserver.parsers.SettingsParser;
import com.honeywell.localserver.servlet.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

public class EditorServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        PrintWriter outputWriter = Library.getEncodedPrintWriter(resp);
        String project = req.getParameter("project");

        // Failures while adding the project to settings are only logged, so the page is still
        // built even if the settings were not updated.
        try {
            SettingsParser parser = new SettingsParser();
            parser.addProject(project);
            parser.close();
        } catch (XMLStreamException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformerException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
        }
        EditorPage page;
        // Any of the three parse failures writes the exception message into the response and
        // returns, so neither the folder check nor the image copy runs.
        try {
            page = new EditorPage(project);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
            outputWriter.println(ex.getMessage());
            return;
        } catch (SAXException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
            outputWriter.println(ex.getMessage());
            return;
        } catch (XPathExpressionException ex) {
            Logger.getLogger(EditorServlet.class.getName()).log(Level.SEVERE, null, ex);
            outputWriter.println(ex.getMessage());
            return;
        }
        String path = FileUtil.cleanPath(Constants.ROOT_PATH + "/projects/" + project);
        File projectDir = new File(path);

        // Thrown to the container rather than written to the writer; nothing has been printed to
        // the page output at this point.
        if (!projectDir.exists()) {
            throw new IOException("Project directory '" + projectDir.getCanonicalPath() + "' does not exists!");
        }

        page.write(outputWriter);
        outputWriter.close();
        // Runs after the writer is closed, so the time spent copying and any copy failure do not
        // change what the client has already received.
        checkDefaultImages();
    }

    /**
     * Copies the default images to the /global/img folder, skipping files that already exist there.
     */
    private void checkDefaultImages() {
        // getRealPath maps the web application's /img/default folder to a file system path.
        String sourcePath = getServletContext().getRealPath("/img/default");
        File source = new File(sourcePath);
        File destination = new File(Constants.ROOT_PATH + "/global/img");

        try {
            copyDirectory(source, destination);
        } catch (IOException ex) {
            Logger.getLogger(IndexServlet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Copy a directory to a new place; existing target files are left untouched.
     */
    protected void copyDirectory(File sourceLocation, File targetLocation) throws IOException {

        // Recurses through the source tree, creating each missing target folder before copying
        // into it; a failed mkdir is only printed, and the children are still attempted.
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                if (!targetLocation.mkdir()) {
                    System.out.println("Error while creating directory " + targetLocation.getAbsolutePath());
                }
            }

            String[] children = sourceLocation.list();
            // list() returns null when the folder cannot be read, which ends this branch without
            // copying anything.
            if (children == null) {
                return;
            }

            for (String child : children) {
                copyDirectory(new File(sourceLocation, child), new File(targetLocation, child));
            }
        } else {
            // An existing target file is kept as it is, so images already in the destination,
            // including changed copies, are never overwritten.
            if (targetLocation.exists()) {
                return;
            }

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which stops the loop, and each pass writes only
            // the len bytes actually read; for example, a 2500 byte file is written as 1024, 1024
            // and 452.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }
}
