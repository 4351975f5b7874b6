/*
 * Accumulates run time for a block. While the Enable and Input slots read as true, each execute
 * call advances a sub-minute counter held in this object, and that counter rolls into whole
 * minutes stored back in the block's RUNTIME_MIN slot. The total is also published as seconds,
 * hours and days. A true Preset replaces the minutes with the preset value and clears the counter.
 * The helper resolves Enable so that an unlinked enable can count as true, depending on its
 * PropType facet.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BSimulationRuntime_Acc.java
 *
 * */
/**
 * BSimulationRuntime_Acc is a runtime accumulator class
 *
*/
public class BSimulationRuntime_Acc extends BComponent implements BISimulation {
  /* ------------------------------------------------------------
             Type
     -----------------------------------------------------------*/
  public static final Type TYPE=Sys.loadType(BSimulationRuntime_Acc.class);
  public Type getType() { return TYPE; }

  /////////////////////////////////////////////////////////////////
  // Session Memory"Each Simulation Block Class"
  /////////////////////////////////////////////////////////////////
  public double RunTLoopStatic_runTSeconds;

  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////
  @SuppressWarnings("unused")
  public void execute (BComponent block, BSimulationStruct simStruct)
    {
      BStatusNumeric runTMin, presetValue, preset, enable, inpVal, Run_Time_Minutes;

      runTMin = new BStatusNumeric();
      presetValue = new BStatusNumeric();
      preset = new BStatusNumeric();
      enable = new BStatusNumeric();
      inpVal = new BStatusNumeric();
      Run_Time_Minutes = new BStatusNumeric();

      BStatusNumeric Run_Time_Days = new BStatusNumeric();
      BStatusNumeric Run_Time_Seconds = new BStatusNumeric();
      BStatusNumeric Run_Time_Hrs = new BStatusNumeric();

      BStatusNumeric totalRunTimeSecs = new BStatusNumeric();
      try {
        // The minute total is read back from the block's own RUNTIME_MIN output, so whole minutes
        // persist in the block between calls while the partial seconds live in this object's
        // field.
        runTMin.setValue(BHoneywellUtil.getDVal(block, (Slot)block.getSlot("RUNTIME_MIN")));

        BUtilityClass.LOG.trace(("The value of Runtime mins is:")+runTMin.getValue());

        // Invalid preset value, preset flag and input are each replaced with 0, so the later
        // boolean tests see them as off rather than invalid.
        presetValue.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("PresetValue")));

        if (BHoneywellUtil.isInvalid(presetValue.getValue()))
          presetValue.setValue(0);

        preset.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("Preset")));

        if (BHoneywellUtil.isInvalid(preset.getValue()))
          preset.setValue(0);

        // Enable goes through getDvalasTrue so that an unlinked enable can default to true.
        enable.setValue(getDvalasTrue(block, block.getSlot("Enable")));

        inpVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("Input")));

        if (BHoneywellUtil.isInvalid(inpVal.getValue()))
          inpVal.setValue(0);


       } catch (Exception e1) { 
    	   // Any read failure, including a non-numeric PropType facet, is only printed, and
    	   // execution continues with whatever values were set before it.
    	   e1.printStackTrace(); 
       }

      // Negative preset values are clamped to 0, so a preset never loads negative minutes.
      if (BHoneywellUtil.isInvalid(presetValue.getValue()) || (presetValue.getValue() < 0))
        {
          presetValue.setValue(0);
        }

      // Preset takes priority over counting: while it is true, minutes are held at the preset
      // value and the counter is zeroed on every call.
      if ((BHoneywellUtil.getFValAsBoolean(preset,false)))
        {
          runTMin.setValue(presetValue.getValue());
          RunTLoopStatic_runTSeconds = 0;
        }
      else
        {
          if (BHoneywellUtil.getFValAsBoolean(enable,true) && BHoneywellUtil.getFValAsBoolean(inpVal,false))
            {
              RunTLoopStatic_runTSeconds ++;
              // Example: the 60th counted call resets the counter to 0 and raises minutes from 5
              // to 6.
              if (RunTLoopStatic_runTSeconds >= 60.0)
                {
                  RunTLoopStatic_runTSeconds = 0;
                  runTMin.setValue(runTMin.getValue() + 1);
                }
            }
        }

      Run_Time_Minutes.setValue(runTMin.getValue());
      Run_Time_Seconds.setValue(runTMin.getValue() * 60.0);
     
      Run_Time_Hrs.setValue(runTMin.getValue() / 60.0);
      
      Run_Time_Days.setValue(runTMin.getValue() / 1440.0);
      
      block.set("RUNTIME_MIN", Run_Time_Minutes);

      // Seconds include the partial minute, so 90 minutes with a counter of 30 gives 5400 + 30 =
      // 5430, while hours (1.5) and days (0.0625) come from whole minutes only.
      totalRunTimeSecs.setValue(Run_Time_Seconds.getValue() + RunTLoopStatic_runTSeconds);

      block.set("RUNTIME_SEC",totalRunTimeSecs);

      block.set("RUNTIME_HRS",Run_Time_Hrs);

      block.set("RUNTIME_DAYS",Run_Time_Days);

    }

  /** Returns the value of the slot; depending on its PropType facet, an unlinked
	    slot is treated as true (1.0).*/
  private final double getDvalasTrue(BComponent block,Slot slot) {
      BFacets facets ;
      //Getting the value in facets for PropType with default value 8 in case it returns null
      facets = slot.getFacets();
      // Without a PropType facet the type stays 8, which matches no branch below, so the stored
      // slot value is returned unchanged.
      int propType = 8;
      String str=facets.gets("PropType",null);
      if (str !=null) {
          propType = Integer.parseInt(str);
        }
      //Getting the value from the Block using the slot getName
      double value = ((BStatusNumeric)block.get(slot.getName())).getValue(); 
      // Types 3 and 7 return the stored value whether or not the slot is linked.
      if (propType == 3|| (propType == 7)) {
    	  return value;
          }
      //propType 0: an unlinked slot defaults to true
      if ((propType ==0)) {
        if(block.isLinkTarget(slot)==false){
          value=1.0;
        }
        return value;
      }
      //propType 1 or 2: an unlinked slot without the user defined flag defaults to true
      if (propType == 1 || (propType == 2)) {
        // For types 1 and 2, a slot carrying the userDefined2 flag keeps its stored value even
        // when unlinked.
        if (Flags.isUserDefined2(block, slot)==false) {
          if(block.isLinkTarget(slot)==false)
        	  value=1.0;
        }
        else {
        	value=((BStatusNumeric)block.get(slot.getName())).getValue(); 
          }
      }
      return value;
  }

  private final void initFields()
    {
      RunTLoopStatic_runTSeconds = 0;
    }

  /**
   * The constructor starts the partial-minute counter at zero.
   */
  public BSimulationRuntime_Acc() {initFields(); }
}
