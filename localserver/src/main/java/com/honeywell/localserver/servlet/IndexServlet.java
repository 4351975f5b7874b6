/*
 * Shows the project list page on GET and creates a new project on POST. Creation strips the
 * requested id to letters and digits and validates the name, the id, the folder and file names and
 * a positive width and height. On the first failed check it redirects back with a numeric error
 * code. On success it creates the project folder and its subfolders, creates the shared global
 * folders when none exist yet, writes the project XML from a template, registers the project with
 * SettingsParser and redirects to index.
 */
package com.honeywell.localserver.servlet;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.Library;
import com.honeywell.localserver.page.IndexPage;
import com.honeywell.localserver.parsers.SettingsParser;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;
import com.honeywell.localserver.templates.XmlTemplate;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class IndexServlet extends HttpServlet {

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        RequestFacade parameters = new RequestFacade(req);

        String projectName = parameters.getString("name");
        // Every character outside A-Z, a-z and 0-9 is removed, so "My Proj-1" becomes "MyProj1",
        // and an id made only of symbols becomes empty and hits error 2; this also keeps
        // separators and dots out of the paths built below.
        String projectId = parameters.getString("id").replaceAll("[^A-Za-z0-9]", "");
        String widthStr = parameters.getString("width");
        String heightStr = parameters.getString("height");

        String projectFolderPath = FileUtil.cleanPath(Constants.ROOT_PATH + "/projects/" + projectId);
        // The project XML file sits directly under the root, beside the projects folder, and is
        // named after the cleaned id.
        String projectFilePath = FileUtil.cleanPath(Constants.ROOT_PATH + "/" + projectId + ".xml");
        File projectFolder = new File(projectFolderPath);
        File projectFile = new File(projectFilePath);

        Integer width, height;
        try {
            width = Integer.parseInt(widthStr);
            height = Integer.parseInt(heightStr);
        } catch (NumberFormatException e) {
            width = null;
            height = null;
        }

        String error = null;
        // Checks run in order and only the first failure is reported: 1 is an empty name, 2 an
        // empty id, 3 an existing folder, 4 an existing XML file, and 5 a bad or non-positive
        // size.
        if (projectName.length() == 0) {
            error = "1";
        } else if (projectId.length() == 0) {
            error = "2";
        } else if (projectFolder.exists()) {
            error = "3";
        } else if (projectFile.exists()) {
            error = "4";
        } else if (width == null || height == null || width <= 0 || height <= 0) {
            error = "5";
        }

        if (error != null) {
            resp.sendRedirect(req.getRequestURI() + "?error=" + error);
            return;
        }

        // A failed mkdirs is only printed, and the subfolder calls below still run.
        if (!projectFolder.mkdirs()) {
            System.out.println("Error while creating project folder.");
        }

        File globalRoot = new File(Constants.ROOT_PATH + "/global");
        // Global folders are created only when the global root is missing; if the root exists but
        // lacks a subfolder, that subfolder is not made here.
        if (!globalRoot.exists()) {
            createDir(Constants.ROOT_PATH + "/global/css");
            createDir(Constants.ROOT_PATH + "/global/" + "editor-only-css");
            createDir(Constants.ROOT_PATH + "/global/js");
            createDir(Constants.ROOT_PATH + "/global/" + "editor-only-js");
            createDir(Constants.ROOT_PATH + "/global/img");
            createDir(Constants.ROOT_PATH + "/global/data");
            createDir(Constants.ROOT_PATH + "/global/scrapbook");
        }

        String projectRoot = Constants.ROOT_PATH + "/projects/" + projectId + "/";
        createDir(projectRoot + "niagara");
        createDir(projectRoot + "web/css");
        createDir(projectRoot + "web/" + "editor-only-css");
        createDir(projectRoot + "web/js");
        createDir(projectRoot + "web/" + "editor-only-js");
        createDir(projectRoot + "web/img");
        createDir(projectRoot + "web/data");
        createDir(projectRoot + "web/html");

        XmlTemplate template = new XmlTemplate("/xml/project.xml");
        template.replace("projectName", projectName);
        template.replace("projectId", projectId);
        // Stores the creation time as milliseconds since the epoch.
        template.replace("dateCreated", "" + new Date().getTime());
        // width and height are non-null here because the null case already returned with error 5.
        template.replace("width", width.toString());
        template.replace("height", height.toString());
        template.writeToFile(projectFile);

        // Registration failures are only logged; the project folder and XML file remain, and the
        // user is still redirected to the index.
        try {
            SettingsParser parser = new SettingsParser();
            parser.addProject(projectId);
            parser.close();
        } catch (XMLStreamException ex) {
            Logger.getLogger(IndexServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(IndexServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(IndexServlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformerException ex) {
            Logger.getLogger(IndexServlet.class.getName()).log(Level.SEVERE, null, ex);
        }

        // A relative redirect, resolved against the folder of the current request URL.
        resp.sendRedirect("index");
    }

    private void createDir(String path) {
        path = FileUtil.cleanPath(path);
        File dir = new File(path);
        // mkdirs also returns false when the folder already exists, so the message can appear for
        // folders that are already in place.
        if (!dir.mkdirs()) {
            System.out.println("Error while creating directory " + path);
        }
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        PrintWriter outputWriter = Library.getEncodedPrintWriter(resp);

        IndexPage page = new IndexPage(req);
        page.write(outputWriter);
        outputWriter.close();
    }

}
