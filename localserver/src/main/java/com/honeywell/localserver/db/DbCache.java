/*
 * Keeps one parsed database container per project id and rebuilds it when the project's XML db
 * files change. A lookup finds the project in ProjectsCache, resolves its dbPath against the
 * working directory and lists the .xml files there. The cached container is reused only while none
 * of those files is newer than its timestamp. Otherwise each file is parsed with DbParser and
 * merged into a fresh container, which replaces the map entry. The single instance is created on
 * the first getInstance call, and its map is shared by every caller.
 */
package com.honeywell.localserver.db;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.parsers.DbParser;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.project.ProjectsCache;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

public class DbCache
{
    private static final FilenameFilter XML_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".xml");
        }
    };

    private static DbCache instance = null;

    private final Map<String, DbContainer> cache = new HashMap<String, DbContainer>();

    public static DbCache getInstance() {
        if (instance == null)
            instance = new DbCache();

        return instance;
    }

    private DbCache() {}

    /**
     * Refreshes the entry before reading it, so the returned container reflects the db files as
     * they are at this call.
     */
    public DbContainer get(String id) {
        prepareContainer(id);

        return cache.get(id);
    }

    private void prepareContainer(String id) {
        DbContainer container = cache.get(id);
        DbContainer actualContainer = getActualContainer(container, id);

        // When the cached object itself is handed back, equals holds and the map is not rewritten;
        // a newly built container replaces the old entry.
        if (!actualContainer.equals(container))
            cache.put(id, actualContainer);
    }

    private DbContainer getActualContainer(DbContainer container, String projectId) {
        ProjectContainer project = ProjectsCache.getInstance().get(projectId);

        if (project == null)
            return container;

        File dbDirectory = new File(getPath(project.dbPath));
        File[] files = dbDirectory.listFiles(XML_FILTER);

        // The cached container is reused only while no db file is newer than it
        if (dbDirectory.isDirectory() && files != null && container != null
                && isContainerUpToDate(files, container.timestamp.getTime()))
            return container;

        // A file that fails to parse is logged and skipped, so the new container holds only the
        // files that parsed; with no listable directory it stays empty.
        DbContainer result = new DbContainer();
        if (files != null) {
            for (File dbFile : files) {
                try {
                    DbParser parser = new DbParser(dbFile);
                    result.addContainer(parser.parse());

                    parser.close();
                }

                catch (XMLStreamException ex) {
                    Logger.getLogger(DbCache.class.getName()).log(Level.SEVERE, null, ex);
                }

                catch (IOException ex) {
                    Logger.getLogger(DbCache.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return result;
    }

    /**
     * Example: a container stamped at 1000 ms with files modified at 900 and 1200 is stale,
     * because 1000 < 1200; equal times still count as current.
     */
    private boolean isContainerUpToDate(File[] files, long containerTimestamp) {
        for (File dbFile : files)
            if (containerTimestamp < dbFile.lastModified())
                return false;

        return true;
    }

    /**
     * A path containing a colon, such as a drive-letter path, is returned as given. Otherwise one
     * leading and one trailing slash or backslash are stripped and the rest is joined under
     * ROOT_PATH, so "/db/" becomes ROOT_PATH + "/db".
     */
    private String getPath(String path) {
        if (path.contains(":"))
            return path;

        if (path.startsWith("/") || path.startsWith("\\"))
            path = path.substring(1);

        if (path.endsWith("/") || path.endsWith("\\"))
            path = path.substring(0, path.length() - 1);

        return Constants.ROOT_PATH + "/" + path;
    }
}
