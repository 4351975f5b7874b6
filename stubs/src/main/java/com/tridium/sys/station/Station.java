// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.sys.station;

import java.util.concurrent.CopyOnWriteArrayList;

/** Station save listeners: told before and after each station save. */
public final class Station
{
  private Station() {}

  public interface SaveListener
  {
    void stationSave() throws Exception;
    void stationSaveOk() throws Exception;
    void stationSaveFail(String reason) throws Exception;
  }

  public static void addSaveListener(SaveListener l) { listeners.addIfAbsent(l); }
  public static void removeSaveListener(SaveListener l) { listeners.remove(l); }

  public static void fireSave() throws Exception
  {
    for (SaveListener l : listeners) l.stationSave();
  }

  public static void fireSaveOk()
  {
    for (SaveListener l : listeners) { try { l.stationSaveOk(); } catch (Exception e) { e.printStackTrace(); } }
  }

  public static void fireSaveFail(String reason)
  {
    for (SaveListener l : listeners) { try { l.stationSaveFail(reason); } catch (Exception e) { e.printStackTrace(); } }
  }

  private static final CopyOnWriteArrayList<SaveListener> listeners = new CopyOnWriteArrayList<SaveListener>();
}
