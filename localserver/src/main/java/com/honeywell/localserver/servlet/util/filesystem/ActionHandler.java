package com.honeywell.localserver.servlet.util.filesystem;

import com.honeywell.localserver.servlet.util.RequestFacade;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * One file action of the file system servlet.
 */
public abstract class ActionHandler {

    /**
     * Folder of pages, relative to the project folder.
     */
    protected static final String PAGE_PATH = "web/html";

    /**
     * Folder of other files (the global scrapbook), relative to the workspace.
     */
    protected static final String SCRAPBOOK_PATH = "/global/scrapbook";

    public abstract void handleAction(RequestFacade parameters, PrintWriter outputWriter) throws IOException;

    /**
     * @param isPage "true" for a page
     * @return the folder the action works in, as FileUtil.getFolder takes it
     */
    protected String getPath(String isPage) {
        // Any value but "true" in any case, including the empty string of a missing parameter,
        // selects the scrapbook.
        return Boolean.parseBoolean(isPage) ? PAGE_PATH : SCRAPBOOK_PATH;
    }
}
