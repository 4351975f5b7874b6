// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.sys;

/** The runtime's platform settings. */
public final class Nre
{
  private Nre() {}

  public static Platform getPlatform() { return PLATFORM; }

  public static class Platform
  {
    /** How many backups a station save keeps (system property baja.stationSaveBackupCount, default 0). */
    public int getStationSaveBackupCount() { return Integer.getInteger("baja.stationSaveBackupCount", 0).intValue(); }
  }

  private static final Platform PLATFORM = new Platform();
}
