/*
 * Holds process-wide values shared by the server. These are the working directory used as the root
 * for project paths, the settings file name, the version string, and a release date read from this
 * class file's last-modified time.
 */
package com.honeywell.localserver;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

public class Constants
{
    public static final String ROOT_PATH = System.getProperty("user.dir");
    public static final String SETTINGS_FILE = "_settings.xml";
    public static final String VERSION = "1.2.38";
    public static final Date RELEASE_DATE = getBuildDate();

    public static String ENCODING = "utf-8";

    /**
     * Returns the last-modified time of the loaded Constants.class resource. It returns null when
     * the resource cannot be found or opening its connection throws.
     */
    private static Date getBuildDate() {
        try {
            URL file = Constants.class.getResource("Constants.class");
            if (file == null)
                return null;

            return new Date(file.openConnection().getLastModified());
        }
        catch (IOException ex) {
            System.out.println("ERROR: Unable to get last modified time: " + ex.getMessage());

            return null;
        }
    }
}
