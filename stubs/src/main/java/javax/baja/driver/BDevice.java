// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver;

import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A field device under a device network. Its status shows whether it is disabled (enabled
 * false), down (its last ping failed) or in fault; health tells the last ping's result.
 */
public abstract class BDevice extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /** The last ping's result: "ok" or "fail: cause", with its time. */
  public static final Property health = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getHealth() { return getString(health); }

  public static final Action ping = newAction(0, null);
  public void ping() { invoke(ping, null, null); }
  public void doPing() { doPingDevice(); }

  /** Checks that the device answers; ends in pingOk or pingFail. */
  public void doPingDevice() {}

  public boolean isDown() { return getStatus().isDown(); }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDisabled() { return getStatus().isDisabled(); }

  /** A device that can't work at all (here: one not under a network). */
  public boolean isFatalFault() { return getNetwork() == null; }

  /** The last ping succeeded: the device is no longer down. */
  public void pingOk()
  {
    setStatusBit(BStatus.DOWN, false);
    setString(health, "ok " + BAbsTime.now(), null);
  }

  /** The last ping failed: the device is down. */
  public void pingFail(String cause)
  {
    setStatusBit(BStatus.DOWN, true);
    setString(health, "fail " + BAbsTime.now() + ": " + cause, null);
  }

  public void started() throws Exception
  {
    super.started();
    setStatusBit(BStatus.DISABLED, !getEnabled());
  }

  public void changed(Property p, javax.baja.sys.Context cx)
  {
    super.changed(p, cx);
    if (p == enabled) setStatusBit(BStatus.DISABLED, !getEnabled());
  }

  private void setStatusBit(int bit, boolean on)
  {
    int bits = getStatus().getBits();
    int nb = on ? bits | bit : bits & ~bit;
    if (nb != bits) setStatus(BStatus.make(nb));
  }

  /** Marks the device as about to be moved (cut, to be pasted elsewhere). */
  public void setPendingMove(boolean v) { pendingMove = v; }
  public boolean isPendingMove() { return pendingMove; }
  private boolean pendingMove;

  /** The network this device is (directly or in folders) under. */
  public BDeviceNetwork getNetwork()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
    return null;
  }

  /** The driver's log. */
  public Log getLog() { return Log.getLog(getType().getModule().getModuleName()); }
  public Log log() { return getLog(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);
}
