/*
 * Renames a file within the project folder picked by the isPage parameter; both the old and the
 * new name are joined to the requested subfolder. Both resulting paths must lie strictly inside
 * that folder before renameAndReport is called. The outcome is printed as "OK[newname]" or an
 * error line.
 */
package com.honeywell.localserver.servlet.util.filesystem;

import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RenameHandler extends ActionHandler {

    @Override
    public void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException {

        String projectId = parameters.getString("projectId");
        String newFilename = parameters.getString("new");
        String oldFilename = parameters.getString("old");
        String path = parameters.getString("folder");

        String folder = FileUtil.getFolder(projectId, getPath(parameters.getString("isPage")), "").getPath();
        // The subfolder is joined to the file name with no separator, so it must end in a slash:
        // "img/" and "a.png" give folder/img/a.png.
        String filePath = FileUtil.cleanPath(folder + "/" + path + oldFilename);
        String newFilePath = FileUtil.cleanPath(folder + "/" + path + newFilename);

        File file = new File(filePath);
        File newFile = new File(newFilePath);

        if (!isInsideFolder(folder, filePath) || !isInsideFolder(folder, newFilePath)) {
            outputWriter.print("Error! The file " + file.getName() + " could not be renamed.");
            return;
        }

        outputWriter.print(renameAndReport(file, newFile));
    }

    private static boolean isInsideFolder(String folder, String path) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    private String renameAndReport(File oldFile, File newFile) throws IOException {
        if (!oldFile.exists()) {
            return "Error! The file " + oldFile.getName() + " doesn't exist.";
        }
        // An existing target is an error unless the names differ only in letter case. "a.txt" to
        // "A.txt" makes the two tests true and false, so the case-only rename goes ahead. "a.txt"
        // to "b.txt" makes both false, so it is refused.
        if (newFile.exists() && (oldFile.getName().equalsIgnoreCase(newFile.getName()) == oldFile.getName().equals(newFile.getName()))) {
            return "Error! The file " + newFile.getCanonicalFile().getName() + " already exists.";
        }
        if (oldFile.renameTo(newFile)) {
            return "OK[" + newFile.getName() + "]";
        }
        return "Error! The file " + oldFile.getName() + " could not be renamed.";
    }
}
