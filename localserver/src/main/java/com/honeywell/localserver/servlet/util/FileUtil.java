/*
 * Serves project files over HTTP and finds the on-disk folders that the file-system handlers work
 * in. getRequestedFolders looks up the project in ProjectsCache and asks getFolderPaths for the
 * configured folder paths of a resource type. It turns each path into a File through getFolder,
 * which builds the path under Constants.ROOT_PATH, normalizes it with cleanPath and creates it
 * when missing. sendFile picks a Content-Type from the file name, sets the length and copies the
 * bytes to the response stream.
 */
package com.honeywell.localserver.servlet.util;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.project.ProjectsCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

public class FileUtil {
    /**
     * Resource type keys accepted by getFolderPaths; any other type yields no folder paths.
     */
    public static final String TYPE_IMG = "img";
    public static final String TYPE_DATA = "data";
    public static final String TYPE_HTML = "html";
    public static final String TYPE_SCRAPBOOK = "scrapbook";

    /**
     * Content type and length are set before any body bytes are written, as response headers
     * require. Both streams are closed in the finally block, so the caller's output stream is
     * closed too.
     */
    public static void sendFile(File file, OutputStream outputStream, HttpServletResponse resp)
            throws FileNotFoundException, IOException {

        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        String mimeType = null;
        // Determine known mime types, and if found, it automatically send in the
        // content type header so the browser renders the correct content
        String fileName = file.getName();
        if (fileName.endsWith(".mp3")) {
            mimeType = "audio/mpeg";
        } else if (fileName.endsWith(".avi")) {
            mimeType = "video/avi";
        } else if (fileName.endsWith(".gif")) {
            mimeType = "image/gif";
        } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")) {
            mimeType = "image/jpeg";
        } else if (fileName.endsWith(".png")) {
            mimeType = "image/png";
        } else if (fileName.endsWith(".html") || fileName.endsWith(".htm")) {
            mimeType = "text/html";
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            mimeType = "application/msword";
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            mimeType = "application/excel";
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            mimeType = "application/mspowerpoint";
        } else if (fileName.endsWith(".odt")) {
            mimeType = "application/vnd.oasis.opendocument.text";
        } else if (fileName.endsWith(".ods")) {
            mimeType = "application/vnd.oasis.opendocument.spreadsheet";
        } else if (fileName.endsWith(".odp")) {
            mimeType = "application/vnd.oasis.opendocument.presentation";
        } else {
            // For names not matched above, the extension becomes the subtype, so "notes.csv" gives
            // "application/csv". A name without a dot makes lastIndexOf return -1, so the whole
            // name becomes the subtype.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            mimeType = "application/" + extension;
        }

        if (mimeType != null) {
            resp.setContentType(mimeType);
        }

        // Get the size of the file so it can send the length in a header for the user to view progress
        resp.setContentLength((int) file.length());

        try {
            input = new BufferedInputStream(new FileInputStream(file));
            output = new BufferedOutputStream(outputStream);

            // Write the file contents to the output stream
            byte[] buffer = new byte[8192];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
        }

    }

    /**
     * Returns one folder per configured path of the given type, deduplicated by the HashSet. An
     * unknown type gives an empty set, while an unknown projectId makes getFolderPaths throw.
     * getFolder has already tried to create each missing folder.
     */
    public static Set<File> getRequestedFolders(String projectId, boolean isGlobal, String type, String requestedPath)
            throws FileNotFoundException {

        Set<File> folders = new HashSet<File>();

        ProjectContainer project = ProjectsCache.getInstance().get(projectId);
        Set<String> folderPaths = getFolderPaths(type, isGlobal, project);

        if (folderPaths != null) {
            for (String folderPath : folderPaths) {
                File folder = getFolder(projectId, folderPath, requestedPath);
                folders.add(folder);
            }
        }

        return folders;
    }

    /**
     * Chooses the project's global or local path set for img, data and html; local html has a
     * single path, which is wrapped in a new set. Scrapbook maps to "/global/scrapbook" whatever
     * isGlobal is, and any other type returns null.
     */
    public static Set<String> getFolderPaths(String type, boolean isGlobal, ProjectContainer project)
            throws FileNotFoundException {

        if (project == null) {
            throw new RuntimeException("Project does not exists for given URL parameters");
        }

        if (TYPE_IMG.equals(type)) {
            if (isGlobal) {
                return project.globalImgPaths;
            } else {
                return project.localImgPaths;
            }
        } else if (TYPE_DATA.equals(type)) {
            if (isGlobal) {
                return project.globalDataPaths;
            } else {
                return project.localDataPaths;
            }
        } else if (TYPE_HTML.equals(type)) {
            if (isGlobal) {
                return project.globalHtmlPaths;
            } else {
                Set<String> folderPaths = new HashSet<>();
                folderPaths.add(project.localHtmlPath);
                return folderPaths;
            }
        } else if (TYPE_SCRAPBOOK.equals(type)) {
            Set<String> folderPaths = new HashSet<>();
            folderPaths.add("/global/scrapbook");
            return folderPaths;
        }

        return null;
    }

    public static File getFolder(String projectId, String folderPath, String requestedPath)
            throws FileNotFoundException {

        // Support global resource path, or content path.
        // If global, append to ROOT_PATH directly. Otherwise prepend ROOT_PATH/projects/projectId.
        String path;

        if (folderPath.startsWith("/")) {
            path = Constants.ROOT_PATH + folderPath + requestedPath;
        } else {
            // For example, projectId "p1", folderPath "img" and requestedPath "/icons" give
            // ROOT_PATH/projects/p1/img/icons before cleanPath resolves any "." or ".." parts.
            path = Constants.ROOT_PATH + "/projects/" + projectId + "/" + folderPath + requestedPath;
        }

        path = cleanPath(path);

        File folder = new File(path);
        // A missing folder is created together with any missing parents. If that fails, the error
        // is only printed and the File is still returned.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                System.out.println("Error while creating directory " + path);
            }
        }
        return folder;
    }

    /**
     * Normalizes the path, removing redundant name elements
     * @param path
     * @return cleaned path
     */
    public static String cleanPath(String path) {
        return Paths.get(path).normalize().toString();
    }
}
