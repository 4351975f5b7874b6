// Stand-in for the framework host: written from this project's calls; not the framework's code.
package host;

import java.io.File;

import javax.baja.io.BogDecoder;
import javax.baja.io.BogEncoder;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

/**
 * The stand-in host's start. It loads a station from a bog file, starts it the way the host does,
 * runs the actions named on the command line (waiting for the jobs they submit), prints the
 * component tree with its values and saves the station back to the file.
 *
 * Usage: host.Station FILE [SLOTPATH ACTION [ARG]]...
 * FILE is <baja_home>/stations/<name>/config.bog; without -Dbaja.home the home is taken from it.
 * An argument follows its action only when the action has a simple parameter.
 */
public class Station
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 1)
    {
      System.err.println("usage: host.Station FILE [SLOTPATH ACTION [ARG]]...");
      System.exit(2);
    }
    final File file = new File(args[0]).getAbsoluteFile();
    File stations = file.getParentFile().getParentFile();
    if (System.getProperty("baja.home") == null && stations != null && stations.getName().equals("stations"))
      System.setProperty("baja.home", stations.getParent());

    final BStation station = load(file);
    station.startStation();

    for (int i = 1; i < args.length; )
    {
      BComponent target = (BComponent)BOrd.make(slotOrd(args[i])).resolve(station).get();
      Action action = target.getAction(args[i + 1]);
      if (action == null) throw new IllegalArgumentException("no action " + args[i + 1] + " on " + args[i]);
      i += 2;
      BValue arg = action.getParameterDefault();
      if (arg instanceof BSimple && i < args.length)
        arg = (BValue)((BSimple)arg).decodeFromString(args[i++]);
      System.out.println("invoke " + target.getSlotPath() + " " + action.getName() + (arg == null ? "" : " " + arg));
      BValue result = target.invoke(action, arg);
      System.out.println("  -> " + result);
      waitForJobs();
    }

    print(station, station.getStationName(), "");
    station.setSaveHandler(new Runnable() { public void run() { save(station, file); } });
    station.save();
    station.stopStation();
    System.exit(0);
  }

  public static BStation load(File file) throws Exception
  {
    BogDecoder decoder = new BogDecoder(file);
    try { return (BStation)decoder.decodeDocument(); }
    finally { decoder.close(); }
  }

  public static void save(BComponent root, File file)
  {
    try
    {
      BogEncoder encoder = new BogEncoder(file);
      encoder.encodeDocument(root);
      encoder.close();
    }
    catch (Exception e)
    {
      throw new RuntimeException("cannot save " + file, e);
    }
  }

  static String slotOrd(String path)
  {
    return path.startsWith("slot:") ? path : "slot:" + (path.startsWith("/") ? path : "/" + path);
  }

  /** Waits until no job in the station's job service is still running. */
  public static void waitForJobs() throws InterruptedException
  {
    BJobService service = (BJobService)Sys.getService(BJobService.TYPE);
    for (boolean busy = true; busy; )
    {
      busy = false;
      BJob[] jobs = service.getJobs();
      for (int j = 0; j < jobs.length; ++j)
        if (!jobs[j].getJobState().isComplete()) busy = true;
      if (busy) Thread.sleep(100);
    }
    BJob[] jobs = service.getJobs();
    for (int j = 0; j < jobs.length; ++j)
      System.out.println("  job " + jobs[j].getName() + ": " + jobs[j].getJobState());
  }

  /** Prints the tree: one line per property, with the value of simple ones. */
  public static void print(BValue value, String name, String indent)
  {
    if (!(value instanceof BComplex))
    {
      System.out.println(indent + name + " = " + value);
      return;
    }
    BComplex c = (BComplex)value;
    System.out.println(indent + name + " (" + c.getType() + ")");
    Property[] props = c.getPropertiesArray();
    for (int i = 0; i < props.length; ++i)
      print(c.get(props[i]), props[i].getName(), indent + "  ");
  }
}
