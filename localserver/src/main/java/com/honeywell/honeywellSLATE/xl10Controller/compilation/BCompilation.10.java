/*
 * Turns the I/O points of an XL10 controller application into controller configuration records and
 * gives each one an integer PVID drawn from float, byte and digital-input ranges. The configure
 * methods for digital inputs, digital outputs and analog outputs each build a configuration object
 * from objDevice and objModelInfo, pick or look up a PVID, record default PV data through
 * AddSlatePVID and set the point's name and behaviour. Output PVIDs come from getPVIDFromSource,
 * which follows the links into the output's in slot and dispatches on the kind of source:
 * schedule, wall module, function block, or input or network point. The start offsets, maps and
 * configuration stores are shared public state that must be filled before any configure call, and
 * the counters advance across calls.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BEnumDIInputType;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;

/**
 * Holds the compilation state in fields, most of them public, so callers can seed the start
 * offsets, maps and stores directly; the methods read and advance these fields rather than taking
 * them as arguments.
 */
public class BCompilation extends BComponent implements ICompiler {

    public ISpyderDevice objDevice;

    /**
     * Slot path that configureDigitalInput compares case-insensitively with a wall-module target's
     * slot path ord; the matching input gets a digital-input PVID instead of a float or byte one.
     */
    private String compLinkedToOverrideSlotPath = null;
    /**
     * Slot path ords checked by configureDigitalInput, where a match marks the input as a
     * wall-module target; it is read without a null check, so it must hold an Array before that
     * method runs.
     */
    private Array arrCompLinedToWM = null;

    /**
     * Context passed to BInputPoint.setPVID when a digital input's PVID is written back to its
     * point.
     */
    public Context tx = null;
    public BIApplication objApplication;
    /**
     * Keys are '<session-relative nav ord>/<slot name>' strings and values are Integer PVIDs; the
     * lookup methods return invalidPVID when the map is empty or the key is absent, and read it
     * without a null check.
     */
    public Map mapNamePVID;
    /**
     * Base of the float range: a float PVID is nStartFloat plus nFloatCounter, which is then
     * incremented, so a base of 100 with counter 3 gives 103 and leaves the counter at 4.
     */
    public int nStartFloat;
    /**
     * Base of the byte range, used the same way with nByteCounter.
     */
    public int nStartByte;
    /**
     * Base for the wall-module override input on non-micro models, offset by that input's order.
     */
    public int nStartDigitalInput;
    /**
     * Micro-model counterpart of nStartDigitalInput, also used by getPVIDFromAI for pulse meter
     * and counter inputs.
     */
    public int nStartMicroDigitalInput;
    /**
     * Supplies the PVIDs that getPVIDFromWM returns for wall module slots.
     */
    public WallModuleConfiguration objWallModuleConfiguration;
    /**
     * Supplies the PVIDs that getPVIDFromScheduler returns for schedule slots.
     */
    public SchedulerConfigurationStore objSchedulerConfigurationStore;

    /**
     * Next free offsets in the float and byte ranges; each allocation post-increments one of them,
     * so they only grow during a compilation.
     */
    public int nFloatCounter;
    public int nByteCounter;
    /**
     * Each holds one more than the highest zero-based order seen so far, raised only when a larger
     * order arrives, so the counts stay right when orders come out of sequence.
     */
    public int nAnalogOutputCounter;
    public int nDigitalOutputCounter;
    public int nDigitalInputCounter;

    /**
     * Ordinal of the output type of the last modulating output configured, overwritten by each
     * configureAnalogOutput call that has a modulating output.
     */
    int nAnalogOutputMode = 0;
    /**
     * Fetched on first use by getPVIDFromSource through getApplicationManager and kept for later
     * lookups.
     */
    public BIApplicationManager objApplicationManager = null;
    /**
     * Sentinel PVID returned or stored whenever no source or map key yields a real PVID.
     */
    public int invalidPVID;

    /**
     * Keys are '<slot path ord>.<slot name>'; configureDigitalInput uses it to test whether a
     * point's out slot is a known source, and reads it without a null check.
     */
    public Map mapSourceSlots = null;

    /**
     * Model data handed to each configuration object and used for the analog output pin range.
     */
    public ModelInfo objModelInfo = null;

// Begin configureDigitalInput
    /**
     * This function configures digital input.
     */
    private void configureDigitalInput(BBinaryInput objDigInput, int nOrder, BModulatingInput objModInput)
    {
        // Value index 1 holds the input type on micro models but the name on other models, and
        // index 3 holds the name on micro models, so every index written below depends on the
        // model check.
        DigitalInputConfiguration objDigitalInputConfig = new DigitalInputConfiguration(objDevice, objModelInfo);

        boolean bWallModule = false;
        // Only micro models get an input type and state; a binary input carrying both InputType
        // and InputState is used first, and a modulating input otherwise.
        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) //Micro models
        {
            if ( objDigInput != null && objDigInput.get("InputType") != null && objDigInput.get("InputState") != null)
            {
                String objInputType = objDigInput.get("InputType").toString();
                // InputType 0 maps to Maintained and 1 to Momentary; any other number leaves index
                // 1 unset, and text that is not an integer throws NumberFormatException.
                if ( Integer.parseInt(objInputType) == 0)
                {
                    objDigitalInputConfig.setValue(1, BDynamicEnum.make(BEnumDIInputType.Maintained));
                }
                else if ( Integer.parseInt(objInputType) == 1)
                {
                    objDigitalInputConfig.setValue(1, BDynamicEnum.make(BEnumDIInputType.Momentary));
                }
                String strInputState = objDigInput.get("InputState").toString();
                // The stored state is the inverse of InputState: 'true' in any case writes FALSE,
                // 'false' writes TRUE, and other text writes nothing.
                if (strInputState.equalsIgnoreCase("true"))
                {
                    objDigitalInputConfig.setValue(2, BBoolean.FALSE);
                }
                else if ( strInputState.equalsIgnoreCase("false"))
                {
                    objDigitalInputConfig.setValue(2, BBoolean.TRUE);
                }
            }
            // If modulating Input is present
            else if ( objModInput != null )
            {
                // SensorType must be a BInteger slot; 10 selects PulseMeter and 11 Counter, any
                // other value leaves index 1 unset, and index 2 is set to TRUE in every case.
                int sCustomSensorType = ( ( BInteger )objModInput.get ("SensorType")).getInt ();
                if (sCustomSensorType == 10)
                {
                    objDigitalInputConfig.setValue(1, BDynamicEnum.make(BEnumDIInputType.PulseMeter));
                }
                else if (sCustomSensorType == 11)
                {
                    objDigitalInputConfig.setValue(1, BDynamicEnum.make(BEnumDIInputType.Counter));
                }
                objDigitalInputConfig.setValue(2, BBoolean.TRUE);
            }
        } // End
        // The configured component is the parent of whichever input was given, with the binary
        // input preferred; if both are null the dereference below throws NullPointerException.
        BComponent objBinInput = null;
        if (objDigInput != null)
        {
            objBinInput = (BComponent) objDigInput.getParent();
        }
        else
        {
            objBinInput = (BComponent) objModInput.getParent();
        }

        // Starts at invalidPVID so an input that gets no assignment below keeps the sentinel in
        // its config.
        objDigitalInputConfig.setNPVID(invalidPVID);
        int nPVID = 0;
        boolean isTargetWM = false;

        // Scans for the point's slot path ord to decide whether it is a wall-module target.
        for (int i = 0; i < arrCompLinedToWM.size(); i++)
        {
            if (objBinInput.getSlotPathOrd().equals(arrCompLinedToWM.get(i)))
            {
                isTargetWM = true;
                break;
            }
        }


        //Set the Override PVID
        if (isTargetWM)
        {
            // The override input takes a digital-input PVID at its order, so a base of 20 and
            // order 2 give 22; its config keeps invalidPVID, and bWallModule skips the allocation
            // further down.
            if (null != compLinkedToOverrideSlotPath && compLinkedToOverrideSlotPath.equalsIgnoreCase(objBinInput.getSlotPathOrd().toString()))
            {
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) //Micro models
                {
                    nPVID = nStartMicroDigitalInput + nOrder;
                }
                else
                {
                    nPVID = nStartDigitalInput + nOrder;
                }
                objDigitalInputConfig.setNPVID(invalidPVID);
                bWallModule = true;
            }
            else
            {
                // Other wall-module targets take the next float PVID on micro models or the next
                // byte PVID otherwise, and that value goes into the config.
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) //Micro models use float PVIDs
                {
                    nPVID = nStartFloat + nFloatCounter++;
                }
                else
                {
                    //For Spyder
                    nPVID = nStartByte + nByteCounter++;
                }
                objDigitalInputConfig.setNPVID(nPVID);
            }
        }

        //A point whose out slot is not a known source but which has ord children gets a byte PVID
        Slot objSlot = objBinInput.getSlot("out");
        // Builds the key in mapSourceSlots form: slot path ord, a dot, then the out slot's name.
        boolean hasValidKnob = mapSourceSlots.containsKey(objBinInput.getSlotPathOrd() + "." + objSlot.getName());
        // A point whose out slot is not a known source but which holds BOrd children takes another
        // byte PVID, on every model.
        if (!hasValidKnob && ((BOrd[]) objBinInput.getChildren(BOrd.class)).length > 0)
        {
            nPVID = nStartByte + nByteCounter++;
            objDigitalInputConfig.setNPVID(nPVID);
        }

        // Every input except the override one gets a fresh float or byte PVID here; it replaces
        // any value chosen above and is the one recorded as PV data, stored in the config and
        // written to the point.
        if (bWallModule == false)
        {
            if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) //Micro models use float PVIDs
            {
                nPVID = nStartFloat + nFloatCounter++;
            }
            else
            {
                //For Spyder
                nPVID = nStartByte + nByteCounter++;
            }

            // blockUUID is optional; an empty string is passed on when the slot is absent.
            String sBlockUUID = "";
            if (objBinInput.get("blockUUID") != null)
            {
                sBlockUUID = objBinInput.get("blockUUID").toString();
            }
            //Added default PV data for valuePoint
            AddSlatePVID(nPVID, "Byte", "Binary Input", objBinInput.getParent().getName() + ":" + objBinInput.getName(), 0.0f, GetBindingMRfromBlockUUID(sBlockUUID));
            objDigitalInputConfig.setNPVID(nPVID);
        }
        //Map the point's out slot to its PVID
        String strNameToMap = objBinInput.getNavOrd().relativizeToSession().toString();
        strNameToMap = strNameToMap + "/" + "out";

        addPVIDToMap(strNameToMap, nPVID);

        ((BInputPoint) objBinInput).setPVID(nPVID, tx);

        // The name goes to index 3 on micro models and to index 1 elsewhere, matching the layout
        // used above.
        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) //Micro models
        {
            objDigitalInputConfig.setValue(3, BString.make(objBinInput.getName()));
        }
        else
        {
            objDigitalInputConfig.setValue(1, BString.make(objBinInput.getName()));
        }

        //0 based DI counter
        if (nDigitalInputCounter < nOrder + 1)
            nDigitalInputCounter = nOrder + 1;
    } // End configureDigitalInput()

// Begin configureDigitalOutput
    /**
     * This function configures digital output and also supports Digital Output Behavior
     */
    protected void configureDigitalOutput(BBinaryOutput objBinOutput, int nOrder, BModulatingOutput objModOutput, BDigitalOutputBehaviourEnum doType)
    {
        // Takes the PVID of whatever drives the output's in slot and stores it in a DO record
        // together with the behaviour, the name and, for slow PWM, the timing.
        DigitalOutputConfiguration objDigitalOutputConfig = new DigitalOutputConfiguration(objDevice, objModelInfo);

        BComponent objDigitalOutput = null;

        // A direct-behaviour DO built from a modulating output with no binary output keeps
        // invalidPVID in its config even when its source has a PVID.
        boolean isFloatingMotorDO = ((null == objBinOutput) && (doType == BDigitalOutputBehaviourEnum.DO_Direct));

        // if binary output is added No need to check for OBOO.
        // Check for OBOO in binary output if binary output is not added
        if (objBinOutput != null)
        {
            objDigitalOutput = (BComponent) objBinOutput.getParent();
        }
        else
        {
            // With neither output given the method throws before any PV data or counter changes.
            if (objModOutput == null)
            {
                throw new NullPointerException("Binary Output and Modulating Output are null");
            }
            else
            {
                objDigitalOutput = (BComponent) objModOutput.getParent();
            }
        }

        int nPvid = 0;
        // Follows the links into the in slot; invalidPVID comes back when nothing recognised is
        // linked there.
        nPvid = getPVIDFromSource(objDigitalOutput, objDigitalOutput.getSlot("in"));

        String sBlockUUID = "";
        if (objDigitalOutput.get("blockUUID") != null)
        {
            sBlockUUID = objDigitalOutput.get("blockUUID").toString();
        }
        //Added default PV data for valuePoint
        AddSlatePVID(nPvid, "Byte", "Binary Output", objDigitalOutput.getParent().getName() + ":" + objDigitalOutput.getName(), 0, GetBindingMRfromBlockUUID(sBlockUUID));
        // AddSlatePVID above has already run with the PVID as found, including invalidPVID; only
        // the config is switched to the sentinel here.
        if (invalidPVID == nPvid || isFloatingMotorDO)
        {
            objDigitalOutputConfig.setNPVID(invalidPVID);
        }
        else
        {
            objDigitalOutputConfig.setNPVID(nPvid);
        }
        objDigitalOutputConfig.setDoBehaviour(BDynamicEnum.make(doType));

        //PWM Slow
        if (doType == BDigitalOutputBehaviourEnum.DO_SlowPWM)
        {
            // This branch reads Period, ZeroTime and FullTime from the modulating output, so it
            // needs objModOutput non-null and those slots holding BFloat values.
            float fPeriod = ((BFloat) objModOutput.get("Period")).getFloat();
            float fTimeZero = ((BFloat) objModOutput.get("ZeroTime")).getFloat();
            float fTimeFull = ((BFloat) objModOutput.get("FullTime")).getFloat();
            // Times are stored multiplied by 10, so a Period of 2.5 becomes 25.0.
            objDigitalOutputConfig.setPwmPeriod(fPeriod * 10.0f);
            objDigitalOutputConfig.setPwmOnTimeZero(fTimeZero * 10.0f);
            objDigitalOutputConfig.setPwmOnTimeFull(fTimeFull * 10.0f);
        }

        //setDo_name
        objDigitalOutputConfig.setDoName(objDigitalOutput.getName());


        //0 based DO counter
        if (nDigitalOutputCounter < nOrder + 1)
            nDigitalOutputCounter = nOrder + 1;


    }//END configureDigitalOutput()

    /**
     * This function configures analog output and also supports MO Behavior
     */
    private void configureAnalogOutput(BModulatingOutput objModOutput, int nOrder, BBinaryOutput objBinOutput)
    {
        // Any exception in this method, including the null-output NullPointerException below, is
        // traced and rethrown, so compileModulatingOutputs reports the failure.
        try
        {
            // Builds an AO record from the output's in-slot PVID; a modulating output also gets a
            // scaled unit id, while a binary output driving the AO is flagged as used as DO.
            AnalogOutputConfiguration objAnalogOutputConfig = new AnalogOutputConfiguration(objDevice, objModelInfo);

            int nPvid = 0;
            BComponent objAnalogOutput;

            // The modulating output is used when both outputs are given.
            if (null != objModOutput)
            {
                objAnalogOutput = (BComponent) objModOutput.getParent();
            }
            else
            {
                if (null == objBinOutput)
                    throw new NullPointerException("Binary Output and Modulating Output are null");
                objAnalogOutput = (BComponent) objBinOutput.getParent();
            }

            // Unlike configureDigitalOutput, the PVID is stored as found, even when it is
            // invalidPVID.
            nPvid = getPVIDFromSource(objAnalogOutput, objAnalogOutput.getSlot("in"));
            objAnalogOutputConfig.setNPVID(nPvid);
            String sBlockUUID = "";
            if (objAnalogOutput.get("blockUUID") != null)
            {
                sBlockUUID = objAnalogOutput.get("blockUUID").toString();
            }
            //Added default PV data for valuePoint
            AddSlatePVID(nPvid, "Float", "Modulating Output", objAnalogOutput.getParent().getName() + ":" + objAnalogOutput.getName(), 0.0f, GetBindingMRfromBlockUUID(sBlockUUID));

            //If MO input is present
            if (null != objModOutput)
            {
                float fActuatorLow = 0.0f, fActuatorHigh = 100.0f, fPinLow = 0.0f, fPinHigh = 0.f;
                // Analog type 0 reads the pin limits from model IO details 2/2 and 2/3, and type 1
                // from 2/4 and 2/5; this cast requires objApplication to be a BApplicationLogic.
                if (0 == ((BApplicationLogic) objApplication).getModOpAnalogType())
                {
                    fPinLow = objModelInfo.getIODetails((short) 2, (short) 2);
                    fPinHigh = objModelInfo.getIODetails((short) 2, (short) 3);
                }
                else if (1 == ((BApplicationLogic) objApplication).getModOpAnalogType())
                {
                    fPinLow = objModelInfo.getIODetails((short) 2, (short) 4);
                    fPinHigh = objModelInfo.getIODetails((short) 2, (short) 5);
                }

                // ZeroPercent and FullPercent must be BFloat slots; they replace the 0 and 100
                // defaults set above.
                fActuatorLow = (((BFloat) objModOutput.get("ZeroPercent")).getFloat());
                fActuatorHigh = (((BFloat) objModOutput.get("FullPercent")).getFloat());

                float fSlope = 0.0f, fIntercept = 0.0f;
                float fLow = 0.0f, fHigh = 0.0f, fLowLimit = 0.0f, fHighLimit = 0.0f;
                // Slope and intercept map the pin range onto 0 to 100: pins 0 and 10 give slope 10
                // and intercept 0, so ZeroPercent 2 and FullPercent 10 give fLow 20 and fHigh 100.
                fSlope = 100.0f / (fPinHigh - fPinLow);
                fIntercept = 100.0f - (fSlope * fPinHigh);

                //(slope, base, actuatorLow, Actuator HIGH)
                fLow = fSlope * fActuatorLow + fIntercept;
                fHigh = fSlope * fActuatorHigh + fIntercept;
                fLowLimit = 0.0f;
                fHighLimit = 100.0f;
                // getUnitIdIndex receives the scaled low and high values together with fixed
                // limits of 0 and 100.
                objAnalogOutputConfig.setNUnitId(getUnitIdIndex(fLow, fHigh, fLowLimit, fHighLimit));
                objAnalogOutputConfig.setAsDO(0.0f);
                // Keeps the output type ordinal in the shared nAnalogOutputMode field.
                nAnalogOutputMode = objModOutput.getModOutputType().getOrdinal();
            }
            //Analog Output Direct
            else
            {
                // An AO driven by a binary output gets unit id 0 and is flagged as used as DO with
                // 1.0.
                objAnalogOutputConfig.setNUnitId(0.0f);
                objAnalogOutputConfig.setAsDO(1.0f);
            }
            objAnalogOutputConfig.setAoName(BString.make(objAnalogOutput.getName()));
            //0 based AO counter
            if (nAnalogOutputCounter < nOrder + 1)
                nAnalogOutputCounter = nOrder + 1;
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace("Exception in configure Analog Output");
            // RuntimeExceptions are rethrown with their own type; checked ones are wrapped so the
            // signature needs no throws clause.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    }//END configureAO()


    /**
     * This function returns PVID from FB, AI, DI ,WM, NCI , nvi and scheduller
     */
    public int getPVIDFromSource(BComponent objTarget, Slot objProperty)
    {
        // Collects the resolved sources of the links into objProperty, or of every link on
        // objTarget when objProperty is null, then returns a PVID from the first source whose kind
        // it recognises.
        Array arrSrcComponent = new Array(BComponent.class);
        Array arrSrcSlotName = new Array(String.class);
        BLink[] arrTempLinks = null;
        String strSourceSlotName = null;
        int nLinkCount = 0;


        if (null == objApplicationManager)
        {
            objApplicationManager = getApplicationManager();
        }

        if (null == objProperty)
        {
            arrTempLinks = objTarget.getLinks();
        }
        else
        {
            arrTempLinks = objTarget.getLinks(objProperty);
        }

        // A null link array leaves nothing to resolve, so the sentinel comes back at once.
        if (null == arrTempLinks)
            return invalidPVID;

        nLinkCount = arrTempLinks.length;

        if (0 != nLinkCount)
        {
            nLinkCount = 0;

            for (int nLink = 0; nLink < arrTempLinks.length; nLink++)
            {
                // The manager resolves each link to its actual source component and slot; links
                // with no resolvable component are dropped, which keeps the two arrays aligned by
                // index.
                BComponent tempSrcComp = objApplicationManager.getActualSourceComponent(arrTempLinks[nLink], objTarget, arrTempLinks[nLink].getTargetSlotName());
                String tempSrcName = objApplicationManager.getActualSourceSlotName(arrTempLinks[nLink], objTarget, arrTempLinks[nLink].getTargetSlotName());
                if (null != tempSrcComp)
                {
                    arrSrcComponent.add(tempSrcComp);
                    arrSrcSlotName.add(tempSrcName);
                }
            }
        }

        // The first source that is a Schedule, a WallModule, a BIHoneywellComponent, or an
        // xl10_ai, xl10_di, xl10_nvi or xl10_nci point decides the result even when its own lookup
        // returns invalidPVID; other IO point types pass on to the next source.
        for (int nIndex1 = 0; nIndex1 < arrSrcSlotName.size(); nIndex1++)
        {
            strSourceSlotName = (String) arrSrcSlotName.get(nIndex1);
            BComponent objSourceComponent = (BComponent) arrSrcComponent.get(nIndex1);

            //If Schedule
            if (objSourceComponent.getType().getTypeName().equalsIgnoreCase("Schedule"))
            {
                // A Schedule source takes its PVID from the scheduler configuration.
                return getPVIDFromScheduler(strSourceSlotName);

            }

            //If Wall Module
            if (objSourceComponent.getType().getTypeName().equalsIgnoreCase("WallModule"))
            {
                return getPVIDFromWM(strSourceSlotName);
            }

            //If function block
            else if (objSourceComponent instanceof BIHoneywellComponent)
            {
                // Any BIHoneywellComponent counts as a function block, looked up by its nav ord
                // and the source slot name.
                return getPVIDFromFB(objSourceComponent, strSourceSlotName);
            }

            //If AI, DI
            else if (objSourceComponent instanceof BIOPointInterface)
            {
                // AI sources also receive the target and property, so the wall module override
                // case can be detected.
                if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface) objSourceComponent).getInternalTypeOfObject())
                {
                    return getPVIDFromAI(objTarget, objSourceComponent, objProperty, strSourceSlotName);
                }
                else if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface) objSourceComponent).getInternalTypeOfObject())
                {
                    return getPVIDFromBI(objTarget, objSourceComponent, objProperty);
                }
                else if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) objSourceComponent).getInternalTypeOfObject() ||
                        BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) objSourceComponent).getInternalTypeOfObject())
                {
                    return getPVIDFromNv(objSourceComponent);
                }
            }
        }
        // Reached when there are no links, no resolvable source, or only unrecognised sources.
        return invalidPVID;
    }//END getPVIDFromSource


    /**
     * Maps the Tuncos, CurrentState and NextState slots, matched case-insensitively, to the values
     * held in objSchedulerConfigurationStore cast to int; any other slot gives invalidPVID.
     */
    private int getPVIDFromScheduler(String strSourceSlotName)
    {
        if (strSourceSlotName.equalsIgnoreCase("Tuncos"))
        {
            return (int) objSchedulerConfigurationStore.getTuncos();
        }
        else if (strSourceSlotName.equalsIgnoreCase("CurrentState"))
        {
            return (int) objSchedulerConfigurationStore.getCurrState();
        }
        else if (strSourceSlotName.equalsIgnoreCase("NextState"))
        {
            return (int) objSchedulerConfigurationStore.getNextState();
        }

        return invalidPVID;
    }


    /**
     * Maps WM_SPACE_TEMP, WM_SETPT, WM_OVERRIDE and LED, matched case-insensitively, to the values
     * held in objWallModuleConfiguration cast to int; any other slot gives invalidPVID.
     */
    private int getPVIDFromWM(String strSourceSlotName)
    {
        if (strSourceSlotName.equalsIgnoreCase("WM_SPACE_TEMP"))
        {
            return (int) objWallModuleConfiguration.getSpaceTempOut();
        }

        else if (strSourceSlotName.equalsIgnoreCase("WM_SETPT"))
        {
            return (int) objWallModuleConfiguration.getSetpointOut();
        }

        else if (strSourceSlotName.equalsIgnoreCase("WM_OVERRIDE"))
        {
            return (int) objWallModuleConfiguration.getOverride();
        }

        else if (strSourceSlotName.equalsIgnoreCase("LED"))
        {
            return (int) objWallModuleConfiguration.getLED();
        }

        return invalidPVID;
    }


    /**
     * Looks up '<session-relative nav ord>/out' for a network point; the source slot name is not
     * used, so every link from the point resolves to its out PVID.
     */
    private int getPVIDFromNv(BComponent objSourceComponent)
    {
        String strNVOrd = objSourceComponent.getNavOrd().relativizeToSession().toString();
        strNVOrd = strNVOrd + "/" + "out";

        if (0 == mapNamePVID.size())
            return invalidPVID;

        if (mapNamePVID.containsKey(strNVOrd))
        {
            return (Integer) mapNamePVID.get(strNVOrd);
        }

        return invalidPVID;
    }//END  getPVIDFromNv


    /**
     * Looks up '<block nav ord>/<source slot name>', so each output slot of a block has its own
     * entry.
     */
    private int getPVIDFromFB(BComponent objSourceComponent, String strFieldName)
    {
        String strBlockName;
        if (objSourceComponent instanceof BIHoneywellComponent)
        {
            strBlockName = objSourceComponent.getNavOrd().relativizeToSession().toString();

            if (0 == mapNamePVID.size())
                return invalidPVID;

            String strKey = strBlockName + "/" + strFieldName;
            if (mapNamePVID.containsKey(strKey))
            {
                Integer temp = (Integer) mapNamePVID.get(strKey);
                return temp;
            }
        }
        return invalidPVID;
    }

// Begin getPVIDFromAI
    /**
     * This function returns corresponding PVID
     */

    private int getPVIDFromAI(BComponent objTarget, BComponent objSourceComponent, Slot objProperty, String strFieldName)
    {
        //Special case for the wall module override
        if (objTarget.getType().getTypeName().equalsIgnoreCase("WallModule") && (null != objProperty) && objProperty.getName().equalsIgnoreCase("override"))
        {
            // Check if this AI is a pulse meter or not
            BIOComponent objIOComp = (BIOComponent) objSourceComponent.get("IOComp");
            // Applies only when the target is a WallModule linked through its override slot;
            // SensorType is parsed from its string form, and 10 and 11 are the values
            // configureDigitalInput maps to PulseMeter and Counter.
            int iSensorType = BInteger.make(objIOComp.get("SensorType").toString()).getInt();
            boolean pulseMeter = (iSensorType == 10);
            boolean counter = (iSensorType == 11);

            if (pulseMeter || counter)
            {
                // Need to get order of this IOAddress
                int nTerminalNumber = objIOComp.getTerminal1();
                IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{nTerminalNumber});
                // The result lines up with nStartMicroDigitalInput + nOrder in
                // configureDigitalInput's override branch; a base of 40 and order 3 give 42.
                int nOrder = getTerminalAssigmentHandler().getOrderOfIO(objIOAddressDetails);
                //Subtract 1 to provide zero based index
                return nStartMicroDigitalInput + nOrder - 1;
            }
        }

        // The passed field name is replaced by the AI's nav ord, so the lookup targets the point's
        // out entry whatever slot the link came from.
        strFieldName = objSourceComponent.getNavOrd().relativizeToSession().toString();

        if (0 == mapNamePVID.size())
            return invalidPVID;

        if (mapNamePVID.containsKey(strFieldName + "/" + "out"))
        {
            return (Integer) mapNamePVID.get(strFieldName + "/" + "out");
        }
        return invalidPVID;
    }


} // End BCompilation class
