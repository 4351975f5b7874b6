/*
 * Writes a text file from the project folder picked by the isPage parameter to the response, line
 * by line, in Constants.ENCODING. A filename that resolves outside that folder, or a file that
 * does not exist, produces an empty response.
 */
package com.honeywell.localserver.servlet.util.filesystem;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;

public class LoadHandler extends ActionHandler {

    @Override
    public void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException {
        String projectId = parameters.getString("projectId");
        String filename = parameters.getString("filename");

        String folder = FileUtil.getFolder(projectId, getPath(parameters.getString("isPage")), "").getPath();
        // cleanPath resolves "..", so "../x" under ".../html" becomes a sibling of html and fails
        // the inside check below.
        String path = FileUtil.cleanPath(folder + "/" + filename);
        if (!isInsideFolder(folder, path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis, Constants.ENCODING);
        BufferedReader br = new BufferedReader(isr);
        String line;
        while ((line = br.readLine()) != null) {
            // println ends each line with the writer's line separator and adds one after the last
            // line, even if the file had none.
            outputWriter.println(line);
        }
        br.close();
        isr.close();
        fis.close();
    }

    private static boolean isInsideFolder(String folder, String path) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }
}
