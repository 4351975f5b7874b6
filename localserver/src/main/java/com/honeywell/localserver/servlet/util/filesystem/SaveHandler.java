/*
 * Writes the request's content as a file in the project folder picked by the isPage parameter,
 * encoded with Constants.ENCODING, and prints "saved". The trimmed page name is joined to the
 * folder. A result outside the folder prints an error and writes nothing.
 */
package com.honeywell.localserver.servlet.util.filesystem;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SaveHandler extends ActionHandler {

    @Override
    public void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException {
        String projectId = parameters.getString("projectId");
        String filename = parameters.getString("page").trim();
        String content = parameters.getString("content");

        String folder = FileUtil.getFolder(projectId, getPath(parameters.getString("isPage")), "").getPath();
        String path = FileUtil.cleanPath(folder + "/" + filename);
        if (!isInsideFolder(folder, path)) {
            outputWriter.print("Error! The file " + filename + " could not be saved.");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (!file.renameTo(file)) {
                System.out.println("Error while saving/renaming file " + path);
            }
        }

        // FileOutputStream creates the file or truncates an existing one, so the previous contents
        // are replaced rather than appended to.
        FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter osw = new OutputStreamWriter(fos, Constants.ENCODING);
        BufferedWriter bufferedWriter = new BufferedWriter(osw);
        bufferedWriter.append(content);
        // Closing the BufferedWriter flushes the buffered text to the file; without this step the
        // content could be lost.
        bufferedWriter.close();

        osw.close();
        fos.close();

        // "saved" is printed only after writing succeeds; an IOException from opening or writing
        // propagates to the caller instead.
        outputWriter.print("saved");
    }

    private static boolean isInsideFolder(String folder, String path) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }
}
