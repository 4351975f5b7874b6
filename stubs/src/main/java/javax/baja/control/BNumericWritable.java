// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.control;

import javax.baja.control.enums.BPriorityLevel;
import javax.baja.control.util.BNumericOverride;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A writable numeric point. Its out is the first of in1..in16 whose status is valid (in1 the
 * highest priority), else its fallback. The actions write the usual levels: emergencyOverride /
 * emergencyAuto level 1, override / auto level 8, set the fallback.
 */
public class BNumericWritable extends BNumericPoint
{
  public static final Property in1 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }
  public void setIn1(BStatusNumeric v) { set(in1, v, null); }
  public static final Property in2 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }
  public void setIn2(BStatusNumeric v) { set(in2, v, null); }
  public static final Property in3 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }
  public void setIn3(BStatusNumeric v) { set(in3, v, null); }
  public static final Property in4 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }
  public void setIn4(BStatusNumeric v) { set(in4, v, null); }
  public static final Property in5 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn5() { return (BStatusNumeric)get(in5); }
  public void setIn5(BStatusNumeric v) { set(in5, v, null); }
  public static final Property in6 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn6() { return (BStatusNumeric)get(in6); }
  public void setIn6(BStatusNumeric v) { set(in6, v, null); }
  public static final Property in7 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn7() { return (BStatusNumeric)get(in7); }
  public void setIn7(BStatusNumeric v) { set(in7, v, null); }
  public static final Property in8 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn8() { return (BStatusNumeric)get(in8); }
  public void setIn8(BStatusNumeric v) { set(in8, v, null); }
  public static final Property in9 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn9() { return (BStatusNumeric)get(in9); }
  public void setIn9(BStatusNumeric v) { set(in9, v, null); }
  public static final Property in10 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn10() { return (BStatusNumeric)get(in10); }
  public void setIn10(BStatusNumeric v) { set(in10, v, null); }
  public static final Property in11 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn11() { return (BStatusNumeric)get(in11); }
  public void setIn11(BStatusNumeric v) { set(in11, v, null); }
  public static final Property in12 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn12() { return (BStatusNumeric)get(in12); }
  public void setIn12(BStatusNumeric v) { set(in12, v, null); }
  public static final Property in13 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn13() { return (BStatusNumeric)get(in13); }
  public void setIn13(BStatusNumeric v) { set(in13, v, null); }
  public static final Property in14 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn14() { return (BStatusNumeric)get(in14); }
  public void setIn14(BStatusNumeric v) { set(in14, v, null); }
  public static final Property in15 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn15() { return (BStatusNumeric)get(in15); }
  public void setIn15(BStatusNumeric v) { set(in15, v, null); }
  public static final Property in16 = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getIn16() { return (BStatusNumeric)get(in16); }
  public void setIn16(BStatusNumeric v) { set(in16, v, null); }

  public static final Property fallback = newProperty(0, new BStatusNumeric(0, BStatus.nullStatus), null);
  public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }
  public void setFallback(BStatusNumeric v) { set(fallback, v, null); }

  public static final Action emergencyOverride = newAction(0, BDouble.make(0), null);
  public void emergencyOverride(BDouble v) { invoke(emergencyOverride, v, null); }

  public static final Action emergencyAuto = newAction(0, null);
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }

  public static final Action override = newAction(0, new BNumericOverride(), null);
  public void override(BNumericOverride v) { invoke(override, v, null); }

  public static final Action auto = newAction(0, null);
  public void auto() { invoke(auto, null, null); }

  public static final Action set = newAction(0, BDouble.make(0), null);
  public void set(BDouble v) { invoke(set, v, null); }

  public void doEmergencyOverride(BDouble v) { setIn1(new BStatusNumeric(v.getDouble())); }
  public void doEmergencyAuto() { setIn1(new BStatusNumeric(0, BStatus.nullStatus)); }
  /**
   * This stub writes only the value into in8, with no duration, so the override holds until auto
   * clears it. In Niagara, an override can carry a duration and then releases itself when that
   * time runs out.
   */
  public void doOverride(BNumericOverride v) { setIn8(new BStatusNumeric(v.getValue())); }
  public void doAuto() { setIn8(new BStatusNumeric(0, BStatus.nullStatus)); }
  public void doSet(BDouble v) { setFallback(new BStatusNumeric(v.getDouble())); }

  /** The level that drives out now. */
  public BPriorityLevel getActiveLevel()
  {
    Property[] ins = inputs();
    for (int i = 0; i < ins.length; i++)
      if (((BStatusNumeric)get(ins[i])).getStatus().isValid()) return BPriorityLevel.make(i + 1);
    return BPriorityLevel.fallback;
  }

  /** out, brought up to date with the inputs first. */
  public BStatusNumeric getOut()
  {
    // This stub recomputes out from the inputs each time it is read. In Niagara, getOut only reads
    // the property, which the point's own execution keeps up to date.
    execute();
    return super.getOut();
  }

  public void set(Property prop, BValue value, Context cx)
  {
    super.set(prop, value, cx);
    if (prop == fallback || isInput(prop)) execute();
  }

  public void started() throws Exception
  {
    super.started();
    execute();
  }

  /** Sets out from the active level's input. */
  private void execute()
  {
    if (executing) return;
    executing = true;
    try
    {
      BPriorityLevel level = getActiveLevel();
      BStatusNumeric src = level == BPriorityLevel.fallback ? getFallback() : (BStatusNumeric)get(inputs()[level.getOrdinal() - 1]);
      BStatus status = src.getStatus();
      int o = level.getOrdinal();
      if (o == 1 || o == 8) status = BStatus.make(status.getBits() | BStatus.OVERRIDDEN);
      BStatusNumeric cur = (BStatusNumeric)get(out);
      if (cur != null && cur.getStatus().equals(status) && Double.compare(cur.getValue(), src.getValue()) == 0) return;
      setOut(new BStatusNumeric(src.getValue(), status));
    }
    finally { executing = false; }
  }

  private static boolean isInput(Property p)
  {
    Property[] ins = inputs();
    for (int i = 0; i < ins.length; i++) if (ins[i] == p) return true;
    return false;
  }

  private static Property[] inputs() { return new Property[] { in1, in2, in3, in4, in5, in6, in7, in8, in9, in10, in11, in12, in13, in14, in15, in16 }; }

  private boolean executing;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericWritable.class);
}
