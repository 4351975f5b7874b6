/*
 * Serves and changes files stored under Constants.ROOT_PATH for the editor. GET looks up a file by
 * type, project and relative src across the candidate folders from FileUtil.getFolderPaths and
 * streams the first existing match, answering 400 when none matches. POST hands the request to the
 * ActionHandler that ActionDispatcher returns for its "action" parameter.
 */
package com.honeywell.localserver.servlet;

import com.honeywell.localserver.Constants;
import com.honeywell.localserver.Library;
import com.honeywell.localserver.project.ProjectContainer;
import com.honeywell.localserver.project.ProjectsCache;
import com.honeywell.localserver.servlet.util.CollectionUtil;
import com.honeywell.localserver.servlet.util.FileUtil;
import com.honeywell.localserver.servlet.util.RequestFacade;
import com.honeywell.localserver.servlet.util.filesystem.ActionDispatcher;
import com.honeywell.localserver.servlet.util.filesystem.ActionHandler;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileSystemServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        ServletOutputStream outputStream = resp.getOutputStream();
        RequestFacade parameters = new RequestFacade(req);

        String projectId = parameters.getString("projectId");
        String type = parameters.getString("type");
        String src = parameters.getString("src");
        boolean isGlobal = parameters.getBoolean("global");
        File file = null;
        // Whatever the cache returns for this id is passed on to getFolderPaths; a null set of
        // paths is treated as empty, which leads straight to the 400 response.
        ProjectContainer project = ProjectsCache.getInstance().get(projectId);

        Set<String> paths = FileUtil.getFolderPaths(type, isGlobal, project);

        // Folders are tried in the set's iteration order and the first hit wins, so a src present
        // in two folders is served from whichever comes first.
        for (String path : CollectionUtil.getEmptyIfNull(paths)) {
            File baseDir = new File(FileUtil.cleanPath(Constants.ROOT_PATH + path));
            path = FileUtil.cleanPath(Constants.ROOT_PATH + path + "/" + src);
            file = new File(path);
            // Skips candidates whose resolved path leaves the base folder, such as a src of
            // "../../x"; the request then falls through to the next folder or to the 400.
            if (!isWithin(baseDir, file)) {
                continue;
            }
            if (file.exists()) {
                FileUtil.sendFile(file, outputStream, resp);
                outputStream.close();
                return;
            }
        }

        resp.setStatus(400);
        outputStream.close();
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        PrintWriter outputWriter = Library.getEncodedPrintWriter(resp);
        RequestFacade parameters = new RequestFacade(req);

        String action = parameters.getString("action");

        // An unknown or missing action is only logged, and the response is then closed empty with
        // the default status.
        if (action != null) {
            ActionHandler actionHandler = ActionDispatcher.getByAction(action);
            if (actionHandler != null) {
                actionHandler.handleAction(parameters, outputWriter);
            } else {
                Logger.getLogger(FileSystemServlet.class.getName()).log(Level.SEVERE, "Unknown action");
            }
        } else {
            Logger.getLogger(FileSystemServlet.class.getName()).log(Level.SEVERE, "Action missing" + action);
        }

        outputWriter.close();

    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The added trailing
     * separator keeps "/root/img2/a.png" from matching the base "/root/img", and the base itself
     * counts as within.
     */
    private static boolean isWithin(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }


}
