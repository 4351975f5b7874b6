/*
 * Compiles a wall module block and a schedule block of a controller application into configuration
 * stores and PVID (point value ID) assignments. Each block is compiled in two passes selected by
 * bForInputs. The output pass gives each output slot listed in mapSourceSlots the next number from
 * a float or byte pool (start value plus counter), records it in the store, in the name-to-PVID
 * map and on the block slot, and clears the PVID of every other output slot. The input pass takes
 * PVIDs from linked sources, adds flagged parameters to the constants pool, and writes schedule
 * events and holidays through the static helper. The counters, stores and lazily fetched
 * application manager are shared across calls. The wall module output pass resets every
 * configuration field to invalidPVID, so it has to run before the input pass.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHoliday;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHolidayArray;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDay;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleEvent;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpec;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidaySchedule;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.baja.nre.util.Array;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BLink;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;

public class BCompilation extends BComponent implements ICompiler {
    /**
     * Constant values, appended at index nConstantsCount whenever a new flash PVID is given to a
     * parameter value.
     */
    public float[] arrConstants;
    public ISpyderDevice objDevice;
    public IControllerSpecificInfo objModelParser = null;
    IFunctionBlockConfig objBlockConfig;
    public Context tx = null;
    /**
     * Components linked to the wall module LED slot, read by getLEDPvid; when it is null or empty,
     * the LED gets a float PVID.
     */
    private Array arrCompLinedToLEDSlot = null;

    public BIApplication objApplication;
    /**
     * Base of each PVID range; a PVID is the base plus the matching counter, e.g. nStartFloat 100
     * with nFloatCounter 3 gives 103.
     */
    public int nStartFloat;
    public int nStartByte;
    public int nStartFlash;
    public int nStartAnalogOutput;

    public WallModuleConfigurationStore objWallModuleConfigurationStore;
    public WallModuleConfiguration objWallModuleConfiguration;
    public SchedulerConfigurationStore objSchedulerConfigurationStore;
    public ScheduleEventConfigurationStore objScheduleEventConfigurationStore;
    public HolidayStore objHolidayStore;

    /**
     * Next free offset in each pool, post-incremented on every allocation so that each PVID in a
     * pool is handed out once while the counters keep growing.
     */
    public int nFloatCounter;
    public int nByteCounter;
    public int nFlashCounter;
    public int nConstantsCount;

    public BIApplicationManager objApplicationManager = null;

    /**
     * Marker written into configuration fields that have no PVID, and compared with source PVIDs
     * to reject unresolved inputs.
     */
    public int invalidPVID;
    /**
     * Keys have the form slotPathOrd + "." + slotName; an output slot gets a PVID only if its key
     * is present.
     */
    public Map mapSourceSlots = null;
    public ModelInfo objModelInfo = null;
    
    
    /**
     * Compiles the wall module function block: its outputs, or its inputs and configuration.
     * @param objWallModuleBlock the wall module block
     * @param bForInputs true to compile the inputs, false to compile the outputs
     * @return true on success, false on failure
     */
    private boolean compileWallModuleBlock(BComponent objWallModuleBlock, boolean bForInputs) {
        int nInPVID = 0, nOutPVID = 0;
        int nOptimizeArrayIndex;
        String strNameToMap = "";
        String[] arrInputs = {"SpaceTemp", "SetPoint", "Override", "EffectiveOverrideState"};
        String[] arrFloatOutputs = {"WM_SPACE_TEMP", "WM_SETPT"};
        String[] arrByteOutputs = {"WM_OVERRIDE", "LED"};
        try {
        	// Get the connections to this wallmodule
            BLink[] tempLinkArray = objWallModuleBlock.getLinks();
            // Only links whose actual source component resolves are kept, and nLinkCount becomes
            // their number; with no links it stays 0, which later skips the wall module input
            // loop.
            int nLinkCount = tempLinkArray.length;
            BLink[] arrLinks = new BLink[nLinkCount];
            if(null == objApplicationManager) {
                objApplicationManager = getApplicationManager();
            }
            if(0 != tempLinkArray.length) {
                nLinkCount = 0;
                for(int nLink = 0; nLink < tempLinkArray.length; nLink++) {
                    if(null == this.objApplicationManager.getActualSourceComponent(tempLinkArray[nLink], objWallModuleBlock, tempLinkArray[nLink].getTargetSlotName())) {
                        continue;
                    }

                    arrLinks[nLinkCount++] = tempLinkArray[nLink];
                }//End For loop
            }
            if(false == bForInputs) {
                // All nine fields start as invalidPVID, so any output not keyed in mapSourceSlots
                // and any input compiled later without a valid source reads as unassigned.
                objWallModuleConfiguration.setSpaceTempOut(invalidPVID);
                objWallModuleConfiguration.setSetpointOut(invalidPVID);
                objWallModuleConfiguration.setOverride(invalidPVID);
                objWallModuleConfiguration.setLED(invalidPVID);
                objWallModuleConfiguration.setBypassTime(invalidPVID);
                objWallModuleConfiguration.setSpaceTempIn(invalidPVID);
                objWallModuleConfiguration.setSetpointIn(invalidPVID);
                objWallModuleConfiguration.setOverrideButton(invalidPVID);
                objWallModuleConfiguration.setEffectiveOverrideIn(invalidPVID);

                // Index 0 is WM_SPACE_TEMP and index 1 is WM_SETPT; each keyed output takes the
                // next float PVID, e.g. nStartFloat 100 and nFloatCounter 3 give 103 and then 104.
                for(int nIndex1 = 0; nIndex1 < arrFloatOutputs.length; nIndex1++) {
                    Slot objSlot = objWallModuleBlock.getSlot(arrFloatOutputs[nIndex1]);
                    boolean hasValidKnobs = mapSourceSlots.containsKey(objWallModuleBlock.getSlotPathOrd() + "." + objSlot.getName());
                    if (hasValidKnobs) {
                        nOutPVID = nStartFloat + nFloatCounter++;

                        if (0 == nIndex1) {
                            objWallModuleConfiguration.setSpaceTempOut(nOutPVID);
                        }

                        if (1 == nIndex1) {
                            objWallModuleConfiguration.setSetpointOut(nOutPVID);
                        }

                        // The map name is the session-relative nav ord plus "/" and the output
                        // name, so each output of each block has its own entry.
                        strNameToMap = objWallModuleBlock.getNavOrd().relativizeToSession().toString();
                        strNameToMap = strNameToMap + "/" + arrFloatOutputs[nIndex1];
                        addPVIDToMap(strNameToMap, nOutPVID);

                        ((BHoneywellComponent) objWallModuleBlock).setPVID(nOutPVID, objSlot, tx);
                    } else {
                        ((BHoneywellComponent) objWallModuleBlock).clearPVID(objSlot, tx);
                    }
                }

                // WM_OVERRIDE takes the next byte PVID, while LED takes its number from
                // getLEDPvid, which may use the analog output range or the float pool instead.
                for(int nIndex2 = 0; nIndex2 < arrByteOutputs.length; nIndex2++) {
                    Slot objSlot = objWallModuleBlock.getSlot(arrByteOutputs[nIndex2]);
                    boolean hasValidKnobs = mapSourceSlots.containsKey(objWallModuleBlock.getSlotPathOrd() + "." + objSlot.getName());
                    if (hasValidKnobs) {
                        if (0 == nIndex2) {
                            nOutPVID = nStartByte + nByteCounter++;
                            objWallModuleConfiguration.setOverride(nOutPVID);
                        }

                        if (1 == nIndex2) {
                            nOutPVID = getLEDPvid(objWallModuleBlock);
                            objWallModuleConfiguration.setLED(nOutPVID);
                        }

                        strNameToMap = objWallModuleBlock.getNavOrd().relativizeToSession().toString();
                        strNameToMap = strNameToMap + "/" + arrByteOutputs[nIndex2];
                        addPVIDToMap(strNameToMap, nOutPVID);

                        ((BHoneywellComponent) objWallModuleBlock).setPVID(nOutPVID, objSlot, tx);
                    } else {
                        ((BHoneywellComponent) objWallModuleBlock).clearPVID(objSlot, tx);
                    }
                }
            }//end if
            else {
                //Compile bypass time
                Slot objSlot = objWallModuleBlock.getSlot("bypassTime");
                // Bypass time is either taken from a linked source, when its links validate and
                // the slot lacks the userDefined2 flag, or, when flagged, compiled as a constant
                // parameter.
                BLink[] linksOnSlot = objWallModuleBlock.getLinks(objSlot);
                boolean hasValidLinks = validateLinks(linksOnSlot, objWallModuleBlock);
                if (hasValidLinks && !Flags.isUserDefined2(objWallModuleBlock, objSlot)) {
                    // The source PVID is stored only if it is valid; otherwise the field keeps the
                    // invalidPVID written by the output pass.
                    if (invalidPVID != (nInPVID = getPVIDFromSource(objWallModuleBlock, objSlot))) {
                        objWallModuleConfiguration.setBypassTime(nInPVID);
                    }
                } else if (Flags.isUserDefined2(objWallModuleBlock, objSlot)) {
                    objSlot.getFacets();

                    // The parameter value is the numeric value of the slot's BStatusNumeric.
                    Float fParamValue = new Float(((BStatusNumeric) objWallModuleBlock.get(objSlot.getName())).getValue());

                    // When getParamValue gives -1, the value gets a new flash PVID (nStartFlash +
                    // nFlashCounter) and is registered and appended to arrConstants; any other
                    // result is used directly as the PVID, so no new flash PVID is used.
                    if (-1 == (nOptimizeArrayIndex = getParamValue(fParamValue, nStartFlash + nFlashCounter))) {
                        AddSlatePVID(nStartFlash + nFlashCounter, "Float Constant", "Constant", "Constant", fParamValue.floatValue(), "");
                        nInPVID = nStartFlash + nFlashCounter++;
                        arrConstants[nConstantsCount++] = fParamValue.floatValue();
                    } else {
                        nInPVID = nOptimizeArrayIndex;
                    }
                    objWallModuleConfiguration.setBypassTime(nInPVID);
                }

                // Compile inputs
                if (nLinkCount > 0) {
                    // The input names map in order to space temp in, setpoint in, override button
                    // and effective override in; a slot only gets a value when its links validate
                    // and the source PVID is not invalidPVID.
                    for (int nIndex = 0; nIndex < arrInputs.length; nIndex++) {
                        objSlot = objWallModuleBlock.getSlot(arrInputs[nIndex]);
                        linksOnSlot = objWallModuleBlock.getLinks(objSlot);
                        hasValidLinks = validateLinks(linksOnSlot, objWallModuleBlock);

                        if (hasValidLinks) {
                            nInPVID = getPVIDFromSource(objWallModuleBlock, objSlot);
                            if (invalidPVID != nInPVID) {
                                if (0 == nIndex) {
                                    objWallModuleConfiguration.setSpaceTempIn(nInPVID);
                                }

                                if (1 == nIndex) {
                                    objWallModuleConfiguration.setSetpointIn(nInPVID);
                                }

                                if (2 == nIndex) {
                                    objWallModuleConfiguration.setOverrideButton(nInPVID);
                                }

                                if (3 == nIndex) {
                                    objWallModuleConfiguration.setEffectiveOverrideIn(nInPVID);
                                }
                            }
                        }
                    }
                }

                //Load the block's config class to get the wall module type and override type
                String strFunctionBlockName = objWallModuleBlock.toString();
                // Removes spaces from the block's display name so that it matches the model
                // parser's block name, e.g. "Wall Module" becomes "WallModule"; the loop ends when
                // indexOf returns -1.
                try {
                    int nStartIndex = 0;    
                    int nSpaceIndex = 0;
                    while (nSpaceIndex != -1) {
                    	StringBuffer sTemp = new StringBuffer(strFunctionBlockName);
                        nSpaceIndex = strFunctionBlockName.indexOf(' ', nStartIndex);
                        if (nSpaceIndex != -1) {
                            strFunctionBlockName = sTemp.deleteCharAt(nSpaceIndex).toString();
                        }
                        nStartIndex = nSpaceIndex + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The configuration class is named as module.Class and split at the first dot; a
                // name without a dot makes substring throw, and the outer catch then returns
                // false.
                String strConfigClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(), strFunctionBlockName, "configParameter");
                int nDotIndex = strConfigClassName.indexOf(".");
                String strModuleName = strConfigClassName.substring(0, nDotIndex);
                String strClassName = strConfigClassName.substring(nDotIndex + 1, strConfigClassName.length());
                try {
                    // If loading or instantiating fails, the error is printed and objBlockConfig
                    // keeps its earlier value, so the getConfig calls below run on that earlier
                    // object, or throw and return false when it is still null.
                    Class objConfigClass = Sys.loadClass(strModuleName, strClassName);
                    objBlockConfig = (IFunctionBlockConfig) objConfigClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Config1 gives the wall module type and config2 the override type, both stored as
                // dynamic enum ordinals.
                Short shConfig1 = new Short(objBlockConfig.getConfig1((BHoneywellComponent) objWallModuleBlock));
                Short shConfig2 = new Short(objBlockConfig.getConfig2((BHoneywellComponent) objWallModuleBlock));

                objWallModuleConfiguration.setWMType(BDynamicEnum.make(shConfig1.intValue()));
                objWallModuleConfiguration.setWMOverrideType(BDynamicEnum.make(shConfig2.intValue()));
                // The single wall module configuration is always stored at index 0 of its store.
                objWallModuleConfigurationStore.setWallModuleConfiguration(0, objWallModuleConfiguration);

            }
            return(true);

        } catch(Exception e) {
            // Any exception in either pass is printed and reported as false; fields written before
            // the failure stay as written.
            e.printStackTrace();
            return(false);
        }
    }

    /**
     * Returns the LED PVID: the analog output's PVID when exactly one analog output
     * is linked to the LED slot, otherwise a new float PVID.
     * @param wallModule the wall module function block
     * @return LED PVID
     */
    private int getLEDPvid(BComponent wallModule)
    {
        int pvid = 0;
        List analogOutputs = new ArrayList();

        if (null == objApplicationManager) {
            objApplicationManager = getApplicationManager();
        }
        // Collects the terminal of each linked component's "IOComp" child whose terminal address
        // is an analog output.
        if (null != arrCompLinedToLEDSlot && 0 < arrCompLinedToLEDSlot.size()) {
            for (int i =0; i < arrCompLinedToLEDSlot.size(); i++) {
                BComponent target = (BComponent) arrCompLinedToLEDSlot.get(i);

                BIOComponent component = (BIOComponent) target.get("IOComp");
                IOAddressDetails objIOAddressDetails =
                        BUtilityClass.getIOAddressDetails(new int[] {component.getTerminal1()});
                if (getTerminalAssigmentHandler().isAnalogOutputAddress(objIOAddressDetails)) {
                        analogOutputs.add(new Integer(component.getTerminal1()));
                }
            }
        }
        // Exactly one analog output gives nStartAnalogOutput plus that output's IO order, e.g. 200
        // + 2 = 202; none or several give the next float PVID and advance nFloatCounter.
        if (analogOutputs.size() == 1) {
            IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(
                    new int[] {((Integer)analogOutputs.get(0)).intValue()});
            pvid = nStartAnalogOutput + getTerminalAssigmentHandler().getOrderOfIO(
                                                        objIOAddressDetails);
        } else {
            pvid = nStartFloat + nFloatCounter++;
        }
        return pvid;
    }
    


    
    /**
     * Copies the device's start day and month into slot 0 (spring) and its end day and month into
     * slot 1 (fall); any exception returns false, and a spec already written stays in the store.
     */
    public static boolean compileDaylightSavings(DayLightSpecStore objDayLightSpecStore,
            ISpyderDevice objDevice) {
        try {

            BDayLightSavings objDayLightSavings = objDevice.getDaylightSavings();
            DayLightSpec objDayLightSpecSpring = new DayLightSpec();
            DayLightSpec objDayLightSpecFall = new DayLightSpec();

            objDayLightSpecSpring.setDay(objDayLightSavings.getStartDay());
            objDayLightSpecSpring.setMonth(objDayLightSavings.getStartMonth());

            objDayLightSpecFall.setDay(objDayLightSavings.getEndDay());
            objDayLightSpecFall.setMonth(objDayLightSavings.getEndMonth());

            objDayLightSpecStore.setDayLightSpec(0, objDayLightSpecSpring);
            objDayLightSpecStore.setDayLightSpec(1, objDayLightSpecFall);

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Compiles the schedule events and holidays of a schedule block into the stores.
     * @param objScheduleBlock the schedule block
     * @param objScheduleEventConfigurationStore store for the schedule events
     * @param objHolidayStore store for the holidays
     * @param objDevice the device being compiled
     * @param objModelInfo model info giving the holiday capacity
     */
    public static void compileScheduleBlockForInputs(BSchedule objScheduleBlock,
                                                ScheduleEventConfigurationStore
                                                objScheduleEventConfigurationStore,
                                                HolidayStore objHolidayStore,
                                                ISpyderCompile objDevice,
                                                ModelInfo objModelInfo) {
         // Schedule Event Configuration
        int nEventIndex = 0;

        // Scans every slot of the schedule block and uses only properties whose type name is
        // ScheduleDay, ignoring case.
        Slot arrScheduleDays[] = objScheduleBlock.getSlotsArray();
        for (int nIndex = 0; nIndex < arrScheduleDays.length; nIndex++) {
             if (null != arrScheduleDays[nIndex]) {
                 Property blockProperty = arrScheduleDays[nIndex].asProperty();
                 String strType = blockProperty.getType().getTypeName();
                 if (strType.equalsIgnoreCase("ScheduleDay")) {
                     BScheduleDay objDay = (BScheduleDay)objScheduleBlock.get(arrScheduleDays[nIndex].getName());
                     // Each day has four events; only events with a start time are written, and
                     // nEventIndex advances only for them, so the written events fill consecutive
                     // store indices.
                     for (int nIndex1 = 0; nIndex1 < 4; nIndex1++) {
                         ScheduleEventConfiguration objScheduleEventConfiguration = new ScheduleEventConfiguration();
                         BScheduleEvent objEvent = objDay.getEvent(nIndex1);

                         BTime tCurrentTime = objEvent.getStartTime();
                         if (null != tCurrentTime) {
                             // Start time becomes minutes since midnight and is split into two
                             // bytes, e.g. 07:30 gives 450, so high 1 and low 194 (256 + 194).
                             int nTime = (tCurrentTime.getHour() * 60) + tCurrentTime.getMinute();
                             BEnum objState = objEvent.getState();

                             // A state ordinal of 255 replaces the time with the device's value
                             // for unconfigured events.
                             if(255 == objState.getOrdinal()) {
                                 nTime = objDevice.getTimeForUnconfiguredScheduleEvent();
                             }
                             int nTimeHigh = nTime / 256;
                             int nTimeLow = nTime % 256;

                             objScheduleEventConfiguration.setState(BDynamicEnum.make(objState));
                             objScheduleEventConfiguration.setTimeHigh(nTimeHigh);
                             objScheduleEventConfiguration.setTimeLow(nTimeLow);

                             objScheduleEventConfigurationStore.setScheduleEvenConfig(
                                     nEventIndex++, objScheduleEventConfiguration);
                         }
                     }
                 }
             } //End for strType
         } //End for - Set Events

         //The number of holidays is the controller's holiday capacity
         int nNumHolidays = objModelInfo.getFileVariables("Holiday").getCapacity();
         BHolidayArray arrHolidays = (BHolidayArray) objScheduleBlock.get("ListOfHolidays");
         // Holiday i goes to store index i; the loop stops at the capacity or at the first holiday
         // with a zero month, day or duration.
         for (int nIndex = 0; nIndex < nNumHolidays; nIndex++) {
             HolidaySchedule objHolidaySchedule = new HolidaySchedule();
             BHoliday objHoliday = arrHolidays.getHoliday(nIndex);
             int nMonth = objHoliday.getMonth().getOrdinal();
             int nDay = objHoliday.getDay().getOrdinal();
             int nDuration = objHoliday.getDuration();
             //A holiday with a zero month, day or duration ends the list
             if(0 == nMonth || 0 == nDay || 0 == nDuration) {
                 break;
             }

             objHolidaySchedule.setMonth(nMonth);
             objHolidaySchedule.setDay(nDay);
             objHolidaySchedule.setDuration(nDuration);

             objHolidayStore.setHolidaySchedule(nIndex, objHolidaySchedule);
         }

        return ;
     }

     private boolean compileScheduleBlock(BComponent objScheduleBlock, boolean bForInputs) {
         int nOutPVID = 0;
         String[] arrFloatOutputs = {"TUNCOS"};
         String[] arrByteOutputs = {"CURRENT_STATE", "NEXT_STATE"};

         if (null == objApplicationManager) {
             objApplicationManager = getApplicationManager();
         }

         try {
             // Keeps only links whose actual source component resolves, counting them in
             // nLinkCount, as the wall module compile does.
             BLink[] tempLinkArray = objScheduleBlock.getLinks();
             int nLinkCount = tempLinkArray.length;
             BLink[] arrLinks = new BLink[nLinkCount];

             if(0 != tempLinkArray.length) {
                 nLinkCount = 0;
                 for(int nLink = 0; nLink < tempLinkArray.length; nLink++) {
                     if(null == this.objApplicationManager.
                        getActualSourceComponent(tempLinkArray[nLink], objScheduleBlock,
                                                 tempLinkArray[nLink].getTargetSlotName())) {
                         continue;
                     }

                     arrLinks[nLinkCount++] = tempLinkArray[nLink];
                 }//End For loop
             }

             if(false == bForInputs) {
                 // Tuncos, current state and next state start as invalidPVID, so outputs not keyed
                 // in mapSourceSlots read as unassigned.
                 objSchedulerConfigurationStore.setTuncos(invalidPVID);
                 objSchedulerConfigurationStore.setCurrState(invalidPVID);
                 objSchedulerConfigurationStore.setNextState(invalidPVID);

                 for(int nIndex1 = 0; nIndex1 < arrFloatOutputs.length; nIndex1++) {
                     Slot objSlot = objScheduleBlock.getSlot(arrFloatOutputs[nIndex1]);
                     boolean hasValidKnobs = mapSourceSlots.containsKey(objScheduleBlock.getSlotPathOrd() + "." + objSlot.getName());
                     if (hasValidKnobs) {
                         nOutPVID = nStartFloat + nFloatCounter++;
                         // TUNCOS is the only float output, so index 0 is the only case; it takes
                         // the next float PVID and is recorded in the store, map and slot.
                         if(0 == nIndex1) {
                             objSchedulerConfigurationStore.setTuncos(nOutPVID);
                             String strNameToMap = objScheduleBlock.getNavOrd().relativizeToSession().toString();
                             strNameToMap = strNameToMap + "/" + arrFloatOutputs[nIndex1];
                             addPVIDToMap(strNameToMap, nOutPVID);
                             ((BHoneywellComponent)objScheduleBlock).setPVID(nOutPVID, objSlot, tx);
                         }
                     } else {
                         ((BHoneywellComponent)objScheduleBlock).clearPVID(objSlot, tx);
                     }
                 }

                 for(int nIndex2 = 0; nIndex2 < arrByteOutputs.length; nIndex2++) {
                     Slot objSlot = objScheduleBlock.getSlot(arrByteOutputs[nIndex2]);
                     boolean hasValidKnobs = mapSourceSlots.containsKey(objScheduleBlock.getSlotPathOrd() + "." + objSlot.getName());
                     if (hasValidKnobs) {
                         // CURRENT_STATE and NEXT_STATE each take the next byte PVID when keyed,
                         // e.g. nStartByte 50 and nByteCounter 0 give 50 and 51.
                         nOutPVID = nStartByte + nByteCounter++;

                         if(0 == nIndex2) {
                             objSchedulerConfigurationStore.setCurrState(nOutPVID);
                         }

                         if(1 == nIndex2) {
                             objSchedulerConfigurationStore.setNextState(nOutPVID);
                         }
                         String strNameToMap = objScheduleBlock.getNavOrd().relativizeToSession().toString();
                         strNameToMap = strNameToMap + "/" + arrByteOutputs[nIndex2];
                         addPVIDToMap(strNameToMap, nOutPVID);
                         ((BHoneywellComponent)objScheduleBlock).setPVID(nOutPVID, objSlot, tx);
                     } else {
                         ((BHoneywellComponent)objScheduleBlock).clearPVID(objSlot, tx);
                     }
                 }
              } else { //Proccess Inputs
                 // The input pass delegates to the static helper; if objDevice is not an
                 // ISpyderCompile the cast throws, and the catch returns false.
                 compileScheduleBlockForInputs((BSchedule)objScheduleBlock,
                                          objScheduleEventConfigurationStore,
                                          objHolidayStore,
                                          (ISpyderCompile)objDevice, objModelInfo);
             }

             return(true);

         } catch(Exception e) {
             e.printStackTrace();
             return(false);
         }
     }

}
