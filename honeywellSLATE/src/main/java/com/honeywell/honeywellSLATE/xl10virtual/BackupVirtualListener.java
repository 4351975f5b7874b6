/*
 * Backs up the station's virtualXL10 directory whenever the station is saved. stationSave copies
 * the directory into a sibling ".bak" folder, then renameToBackup purges old numbered backups and
 * renames the copy into a new one, keeping the platform's station-save backup count. A single
 * shared instance is registered with the station through InstallListener and unregistered through
 * removeListener.
 */
package com.honeywell.honeywellSLATE.xl10virtual;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.tridium.sys.Nre;
import com.tridium.sys.station.Station;

import java.io.File;
import java.io.IOException;

import javax.baja.file.FileUtil;

public class BackupVirtualListener implements Station.SaveListener
{

  public synchronized void stationSave() throws Exception
  {
    try
    {
      // With no virtual directory there is nothing to back up, so the save passes silently.
      if (VirtualSupport.DIRECTORY.exists())
      {
        File src = VirtualSupport.DIRECTORY;
        File backup = new File(src.getParentFile(), src.getName() + ".bak");
        // A leftover .bak folder is removed first so the copy does not merge into its old content.
        if(backup.exists())
        {
          FileUtil.delete(backup);
          FunctionalBlockUIUtil.LOG.trace("virtualXL10.bak folder exist hence deleting");
        }
        FunctionalBlockUIUtil.LOG.trace("virtual bog file backing up in progress...");
        FileUtil.copyDir(src, backup);
       // Rename the backup directory to step the backup numbers.
        int maxBackups = Nre.getPlatform().getStationSaveBackupCount();
        File newDir = null;
        try
        {
          newDir = renameToBackup(backup,maxBackups);
          FunctionalBlockUIUtil.LOG.trace("virtual bog backup is successful");
        }
        catch(Exception e)
        {
          FunctionalBlockUIUtil.LOG.error("back up for virtual directory: Exception while trying to rename the direcotry "+e);
        }
        // newDir is null both when the rename threw and when renameToBackup returned null, for
        // example with a backup count of zero, so the temporary .bak copy is discarded.
        if (newDir == null)
        {
          FunctionalBlockUIUtil.LOG.error("back up for virtual directory: failed");
          FileUtil.delete(backup);
        }
      }
    }
      catch (Exception e)
    {
        FunctionalBlockUIUtil.LOG.warning("Back up for virtual directory failed", e);
    }


  }


  public static File renameToBackup(File file,int maxBackups) throws Exception
  {
    if (file.exists() == false)
    {
      FunctionalBlockUIUtil.LOG.error("back up for virtual directory: file does not exist");
      return null;
    }
    if (file.isDirectory())
    {
      File dir = file.getParentFile();
      if (dir == null)
      {
        FunctionalBlockUIUtil.LOG.error("back up for virtual directory: parent directory does not exist");
        return null;
      }
      String name = file.getName();
      // The name is cut at its first dot, so "virtualXL10.bak" becomes "virtualXL10" and older
      // backups of that base name are found.
      int dot = name.indexOf('.');
      if (dot > -1)name = name.substring(0, dot);

      // purge extra backups
      File[] backups = FileUtil.getBackups(dir, name);

      // Deletes every backup from index maxBackups-1 on, leaving room for the one about to be
      // made; with maxBackups 3 and five backups found, indices 2 to 4 go, and with maxBackups 0
      // all of them go.
      for(int i = Math.max(0, maxBackups - 1); i < backups.length; i++)
      {
        try
        {
          FileUtil.delete(backups[i]);
        }
        catch(IOException e)
        {
          FunctionalBlockUIUtil.LOG.error("back up for virtual directory: unable to delete file " + backups[i] + ' ' + e);
        }

      }
      // A count of zero means no backups are kept, so nothing is renamed and null is returned.
      if (maxBackups != 0) return FileUtil.renameToBackup(file);
      else return null;
    }
    else
      return FileUtil.renameToBackup(file,maxBackups);
  }

  /**
   * Save outcome callbacks are not used; all the work happens in stationSave.
   */
  public void stationSaveOk() throws Exception
  {

  }

  public void stationSaveFail(String param) throws Exception
  {

  }
  /**
   * Registers at most one listener, since the static field is checked and set under the class
   * lock.
   */
  public static synchronized void InstallListener()
  {
    if(LISTENER == null)
    {
      LISTENER = new BackupVirtualListener();
      Station.addSaveListener(LISTENER);
     }
  }

  public static synchronized void removeListener()
  {
    if(LISTENER != null)
    {
      Station.removeSaveListener(LISTENER);
      LISTENER = null;
    }
  }
  /**
   * Private so that instances come only from InstallListener.
   */
  private BackupVirtualListener(){}
   ///////////////////////////////////////////////////////////
   // Static Fields
   ///////////////////////////////////////////////////////////

   private static BackupVirtualListener LISTENER = null;


}
