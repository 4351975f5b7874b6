package com.honeywell.localserver.servlet.util.filesystem;

/**
 * Finds the handler of a file action by its name.
 */
public class ActionDispatcher {

    /**
     * @return the handler of the action "list", "load", "save", "delete" or "rename"; null for any other
     */
    public static ActionHandler getByAction(String action) {
        // Names match exactly and case-sensitively. The literal is the receiver, so a null action
        // returns null instead of throwing. Each call makes a new handler.
        if ("list".equals(action)) {
            return new ListHandler();
        } else if ("load".equals(action)) {
            return new LoadHandler();
        } else if ("save".equals(action)) {
            return new SaveHandler();
        } else if ("delete".equals(action)) {
            return new DeleteHandler();
        } else if ("rename".equals(action)) {
            return new RenameHandler();
        }
        return null;
    }
}
