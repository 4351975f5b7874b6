/*
 * Lists the entries of each folder configured for a project and resource type as a JSON array. The
 * request's path is appended to each folder, and the entries of all folders are merged. Folders
 * come before files, and each group is sorted by path.
 */
package com.honeywell.localserver.servlet.util.filesystem;

import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListHandler extends ActionHandler {

    @Override
    public void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException {

        String projectId = parameters.getString("projectId");
        String type = parameters.getString("type");
        String requestedPath = parameters.getString("path");
        boolean isGlobal = parameters.getBoolean("global");

        // Only one trailing slash is removed, so "/icons/" becomes "/icons".
        if (requestedPath.endsWith("/")) {
            requestedPath = requestedPath.substring(0, requestedPath.length() - 1);
        }

        Set<File> requestedFolders = FileUtil.getRequestedFolders(projectId, isGlobal, type, requestedPath);
        Set<File> content = getContent(requestedFolders);
        outputWriter.print(getJsonString(content));
    }

    /**
     * Entries are keyed by full path, so the same name in two folders appears twice. A folder that
     * is missing, unreadable or empty makes listFiles return null or an empty array, and the
     * folder is skipped.
     */
    private Set<File> getContent(Set<File> requestedFolders) {
        Set<File> folders = new TreeSet<>();
        Set<File> files = new TreeSet<>();
        Set<File> content = new LinkedHashSet<>();

        for (File requestedFolder : requestedFolders) {
            File[] requestedFolderContent = requestedFolder.listFiles();
            if (requestedFolderContent == null || requestedFolderContent.length == 0) {
                continue;
            }

            for (File file : requestedFolderContent) {
                if (file.isFile()) {
                    files.add(file);
                } else { // it's a directory
                    folders.add(file);
                }
            }
        }

        // LinkedHashSet maintains insertion order, so we add folders first to have them displayed at first
        content.addAll(folders);
        content.addAll(files);
        return content;
    }

    private String getJsonString(Set<File> content) {
        JSONArray result = new JSONArray();
        for (File item : content) {
            JSONObject resultItem = new JSONObject();
            // "t" is 1 for a directory and 0 otherwise, and "n" is the bare name, so a folder
            // "icons" becomes {"t":1,"n":"icons"}.
            resultItem.put("t", item.isDirectory() ? 1 : 0);
            resultItem.put("n", item.getName());
            result.put(resultItem);
        }
        return result.toString();
    }
}
