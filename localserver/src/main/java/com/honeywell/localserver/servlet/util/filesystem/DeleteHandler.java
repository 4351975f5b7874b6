/*
 * Deletes one file named by the request from the project folder picked by the isPage parameter,
 * and prints "OK[name]" or an error line. projectId and fileName are passed through Escape.html
 * before use.
 */
package com.honeywell.localserver.servlet.util.filesystem;

import com.coverity.security.Escape;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DeleteHandler extends ActionHandler {

    @Override
    public void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException {
        String projectId = Escape.html(parameters.getString("projectId"));
        String filename = Escape.html(parameters.getString("fileName"));
        String folder = FileUtil.getFolder(projectId, getPath(parameters.getString("isPage")), "").getPath();
        String path = FileUtil.cleanPath(folder + "/" + filename);
        File file = new File(path);
        // The delete runs only when the cleaned path lies strictly inside the folder; File.delete
        // removes a directory only when it is empty.
        String message = (isInsideFolder(folder, path) && file.delete()) ? "OK[" + filename + "]" : "Error! The file " + filename + " could not be deleted.";
        outputWriter.println(message);
    }

    /**
     * Path.startsWith compares whole name elements, so "/base2/x" does not count as inside
     * "/base".
     */
    private static boolean isInsideFolder(String folder, String path) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }
}
