/*
 * Build-time program that stamps the web app's scripts and styles with version 1.2.38. It first
 * prepends a VERSION declaration to live.js. It then renames each .js and .css file in the js and
 * css folders to name.1.2.38.ext, except names whose prefix is in SKIP_PREFIX. The locations are
 * relative to the working directory.
 */
package com.honeywell.localserver.servlet.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

/**
 * Standalone util class to rename certain files by version.
 *
 */
public class VersionMarker {

    private static final String JS_LOCATION = "src/main/webapp/js/";
    private static final String CSS_LOCATION = "src/main/webapp/css/";
    private static final String LIVE_JS_LOCATION = JS_LOCATION + "live.js";

    /**
     * Files with names starting with any of these prefixes do not need to be renamed by version.
     */
    private static final List<String> SKIP_PREFIX = Arrays.asList("index", "editor", "resizable", "dialog");

    /**
     * live.js is updated before the js folder is renamed, because the renaming also moves live.js
     * to live.1.2.38.js. Only insertVersionIntoLiveJs throws IOException, so such a failure also
     * skips both renaming passes.
     */
    public static void main(String args[]) {

        try {
            insertVersionIntoLiveJs(LIVE_JS_LOCATION);
            appendVersionToFiles(JS_LOCATION, "js");
            appendVersionToFiles(CSS_LOCATION, "css");
        } catch (IOException e) {
            System.out.println("ERROR: Unable to write version info into the live.js file: " + e.toString());
        }
    }

    private static void appendVersionToFiles(String location, String extension) {
        File dir = new File(location);
        if (!dir.exists()) {
            System.out.println(String.format("INFO: Location %s. not found.", location));
            return;
        }

        File[] files = dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The leading dot keeps, for example, ".json" files out of the ".js" pass.
                return name.endsWith("." + extension);
            }
        });

        if (files == null) {
            return;
        }

        for (File file : files) {
            String fileName = file.getName();

            // The prefix is the text before the first dot, so "index.min.js" has prefix "index"
            // and is skipped.
            String fileNamePrefix = fileName.split("\\.")[0];
            if (SKIP_PREFIX.contains(fileNamePrefix)) {
                System.out.println(String.format("INFO: Skipped renaming file %s.", fileName));
                continue; // exclude certain files
            }

            // Drops the extension and then any trailing three-number version, so "app.1.2.37.js"
            // and "app.js" both give base "app" and the new name "app.1.2.38.js".
            String baseName = fileName.substring(0, fileName.length() - extension.length() - 1).replaceFirst("\\.\\d+\\.\\d+\\.\\d+$", "");
            String newFileName = String.format("%s.%s.%s", baseName, "1.2.38", extension);
            if (fileName.equals(newFileName)) {
                System.out.println(String.format("INFO: Skipped renaming the same file name of %s to %s.", fileName, newFileName));
                continue; // exclude the same file names
            }

            // The concatenation relies on location ending in a slash, as both folder constants do.
            // An existing file with the target name is deleted first, so the rename does not
            // collide with it.
            File newFile = new File(location + newFileName);
            try {
                if (newFile.exists()) {
                    if (newFile.delete()) {
                        System.out.println(String.format("INFO: Deleted existing file %s.", newFileName));
                    }
                }
            } catch (Exception e){
                System.out.println(String.format("ERROR: Exception while deleting existing file %s. Exception text: %s", newFileName, e.getMessage()));
            }

            if (file.renameTo(newFile)) {
                System.out.println(String.format("INFO: File %s was renamed to %s.", fileName, newFileName));
            } else {
                System.out.println(String.format("INFO: Error while renaming file %s to %s.", fileName, newFileName));
            }
        }
    }

    /**
     * Adds a version declaration to the beginning of the live.js file, unless it already starts with one
     */
    private static void insertVersionIntoLiveJs(String liveJsLocation) throws IOException {

        String versionDeclaration = "var VERSION";
        
        File f = new File(liveJsLocation);
        if(!f.exists()){
        	System.out.println(String.format("INFO: Location %s. not found.", liveJsLocation));
        	return;
        }

        // Mode "rws" opens the file for reading and writing, with content and metadata written
        // synchronously to the device.
        RandomAccessFile file = new RandomAccessFile(f, "rws");
        
        // The length check comes first because readLine returns null on an empty file. An empty
        // file falls through and ends up holding only the declaration.
        if (file.length() > 0 && file.readLine().contains(versionDeclaration)) {
            file.close();
            System.out.println("INFO: Skipping the live.js version update");
            return;
        }

        System.out.println("INFO: Updating the live.js with a version information.");
        
        // The whole file is read into memory and written back after the new first line, so the
        // file grows by the declaration's length. writeBytes keeps only the low byte of each
        // character.
        byte[] text = new byte[(int) file.length()];
        file.seek(0);
        file.readFully(text);
        file.seek(0);
        file.writeBytes(versionDeclaration + " = '" + "1.2.38" + "';" + "\r\n");
        file.write(text);
        file.close();
    }
}
