// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A component that serves others: found through Sys.getService by one of its service types. */
public interface BIService extends BInterface
{
  Type[] getServiceTypes();
  void serviceStarted() throws Exception;
  void serviceStopped() throws Exception;

  Type TYPE = Sys.loadType(BIService.class);
}
