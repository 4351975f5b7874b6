// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/**
 * The station: root of the running component tree. startStation() does the host's start: it makes
 * this the running station, starts the tree (started, then descendantsStarted, parent first),
 * starts the services, then calls atSteadyState.
 */
public class BStation extends BComponent
{
  public static final Property stationName = newProperty(0, "station", null);

  public BStation() {}

  public String getStationName() { return getString(stationName); }

  /** Starts the station; its space's ord is the one a workbench on this host reaches it by ("local:|fox:|station:"). */
  public void startStation()
  {
    Sys.setStation(this);
    if (getComponentSpace() == null)
      new javax.baja.space.BComponentSpace(getStationName(), null, javax.baja.naming.BOrd.make("local:|fox:|station:")).setRootComponent(this);
    startTree();
    started = true;
    for (BComponent s : services())
    {
      try { ((BIService)s).serviceStarted(); } catch (Exception e) { e.printStackTrace(); }
    }
    steady = true;
    steadyTree();
  }

  public void stopStation()
  {
    stopping = true;
    for (BComponent s : services())
    {
      try { ((BIService)s).serviceStopped(); } catch (Exception e) { e.printStackTrace(); }
    }
    stopTree();
    steady = false;
    started = false;
    stopping = false;
    if (Sys.getStation() == this) Sys.setStation(null);
  }

  /** A station that is shutting down no longer counts as running while its tree stops. */
  public boolean isRunning() { return super.isRunning() && !stopping; }

  /** Saves the station: tells the save listeners, then writes the tree through the save handler. */
  public void save()
  {
    try
    {
      com.tridium.sys.station.Station.fireSave();
      if (saveHandler != null) saveHandler.run();
      com.tridium.sys.station.Station.fireSaveOk();
    }
    catch (Exception e)
    {
      com.tridium.sys.station.Station.fireSaveFail(String.valueOf(e));
      throw e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException("station save failed", e);
    }
  }

  /** The host's writer of the station file (set by whoever loaded the station). */
  public void setSaveHandler(Runnable r) { saveHandler = r; }

  List<BComponent> services()
  {
    List<BComponent> l = new ArrayList<BComponent>();
    collect(this, l);
    return l;
  }

  private static void collect(BComponent c, List<BComponent> l)
  {
    if (c instanceof BIService) l.add(c);
    for (BComponent k : c.getChildComponents()) collect(k, l);
  }

  BComponent findService(Type type)
  {
    for (BComponent s : services())
    {
      if (s.getType().is(type)) return s;
      Type[] ts = ((BIService)s).getServiceTypes();
      for (int i = 0; ts != null && i < ts.length; ++i) if (ts[i] != null && ts[i].is(type)) return s;
    }
    return null;
  }

  volatile boolean steady;
  volatile boolean started;
  private volatile boolean stopping;
  private Runnable saveHandler;

  public static final Type TYPE = Sys.loadType(BStation.class);
}
