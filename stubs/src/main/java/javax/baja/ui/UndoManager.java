// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

/** Keeps the undo history of a scope (not replayed by the stand-in). */
public class UndoManager
{
  /** A widget that holds its own undo manager. */
  public static interface Scope
  {
    UndoManager getInstalledUndoManager();
    void setInstalledUndoManager(UndoManager undoManager);
  }
}
