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
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

/**
 * Compilation implementation.
 */
public class BCompilation extends BComponent
        implements ICompiler {
    public ISpyderDevice objDevice;
    public Context tx;
    private String compLinkedToOverrideSlotPath;
    private Array arrCompLinedToWM;
    public BIApplication objApplication;
    public Map mapNamePVID;
    public int nStartFloat;
    public int nStartByte;
    public int nStartAnalogInput;
    public int nStartDigitalInput;
    public int nStartMicroDigitalInput;
    public WallModuleConfiguration objWallModuleConfiguration;
    public SchedulerConfigurationStore objSchedulerConfigurationStore;
    public int nFloatCounter;
    public int nByteCounter;
    public int nAnalogOutputCounter;
    public int nDigitalOutputCounter;
    public int nDigitalInputCounter;
    int nAnalogOutputMode;
    public BIApplicationManager objApplicationManager;
    public int invalidPVID;
    public Map mapSourceSlots;
    public ModelInfo objModelInfo;

    /**
     * Configures a digital input and assigns its PVID.
     */
    private final void configureDigitalInput(BBinaryInput objBinaryInput, int nDiIndex,
                                             BModulatingInput objModulatingInput) {
        int nPVID = invalidPVID;
        DigitalInputConfiguration objDigitalInputConfiguration =
                new DigitalInputConfiguration(objDevice, objModelInfo);

        boolean bOverrideInput = false;

        // On micro models the type and state settings come from the binary input's InputType and
        // InputState; a modulating input used as a digital input takes its type from its sensor
        // type instead.
        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
            if (objBinaryInput != null && objBinaryInput.get("InputType") != null
                    && objBinaryInput.get("InputState") != null) {
                String strDIType = objBinaryInput.get("InputType").toString();

                // InputType is parsed as an integer: 0 selects Maintained and 1 selects Momentary.
                // Any other number leaves the type unset, and text that is not a number throws
                // NumberFormatException.
                if (Integer.parseInt(strDIType) == 0) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Maintained));
                } else if (Integer.parseInt(strDIType) == 1) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Momentary));
                }

                String strInputState = objBinaryInput.get("InputState").toString();
                // The stored value is the inverse of InputState: "true" stores FALSE and "false"
                // stores TRUE. Any other text leaves value 2 unset.
                if (strInputState.equalsIgnoreCase("true")) {
                    objDigitalInputConfiguration.setValue(2, BBoolean.FALSE);
                } else if (strInputState.equalsIgnoreCase("false")) {
                    objDigitalInputConfiguration.setValue(2, BBoolean.TRUE);
                }
            } else if (objModulatingInput != null) {
                // SensorType must be present and hold a BInteger. Only 10 (PulseMeter) and 11
                // (Counter) set a type, and the same sensor codes are tested in getPVIDFromAI.
                int nSensorType = ((BInteger) objModulatingInput.get("SensorType")).getInt();

                if (nSensorType == 10) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.PulseMeter));
                } else if (nSensorType == 11) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Counter));
                }
                objDigitalInputConfiguration.setValue(2, BBoolean.TRUE);
            }
        }


        // When objBinaryInput is null, objModulatingInput must be non-null, because its parent is
        // used as the point component from here on.
        BComponent objComponent = null;
        if (objBinaryInput != null) {
            objComponent = (BComponent) objBinaryInput.getParent();
        } else {
            objComponent = (BComponent) objModulatingInput.getParent();
        }

        objDigitalInputConfiguration.setNPVID(invalidPVID);


        // The component counts as linked to the wall module when its slot path ord appears in
        // arrCompLinedToWM.
        boolean IsCompLinedToWM = false;
        for (int k = 0; k < arrCompLinedToWM.size(); k++) {
            if (objComponent.getSlotPathOrd().equals(arrCompLinedToWM.get(k))) {
                IsCompLinedToWM = true;
                break;
            }
        }

        if (IsCompLinedToWM) {
            // A wall-module-linked component whose path matches the override slot path gets a
            // fixed PVID from its hardware index, not a counter slot. For example, a micro start
            // of 200 with index 3 gives 203. The configuration itself keeps invalidPVID.
            if (compLinkedToOverrideSlotPath != null && compLinkedToOverrideSlotPath.equalsIgnoreCase(objComponent.getSlotPathOrd().toString())) {
                // the hard wired override input lies in the micro digital inputs or the digital inputs
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                    nPVID = nStartMicroDigitalInput + nDiIndex;
                } else {
                    nPVID = nStartDigitalInput + nDiIndex;
                }

                objDigitalInputConfiguration.setNPVID(invalidPVID);
                bOverrideInput = true;
            } else {
                // Other wall-module-linked inputs take the next float PVID on micro models and the
                // next byte PVID otherwise, and each one advances its counter.
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                    nPVID = nStartFloat + nFloatCounter++;
                } else {
                    nPVID = nStartByte + nByteCounter++;
                }
                objDigitalInputConfiguration.setNPVID(nPVID);
            }
        }


        Slot objSlot = null;
        objSlot = objComponent.getSlot("out");

        //map forward flag
        if (!mapSourceSlots.containsKey(objComponent.getSlotPathOrd() + "." + objSlot.getName())) {
            BComponent objComponentForward = objComponent;
            Object[] bordSlotPath = objComponentForward.getChildren(BOrd[].class);

            if (bordSlotPath.length > 0) {
                nPVID = nStartByte + nByteCounter++;
                objDigitalInputConfiguration.setNPVID(nPVID);
            }
        }


        // Every input that is not the override input is given a fresh PVID here. This replaces any
        // PVID assigned above, so the counters can advance more than once for a single input.
        if (!bOverrideInput) {
            if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                nPVID = nStartFloat + nFloatCounter++;
            } else {
                nPVID = nStartByte + nByteCounter++;
            }
            // When blockUUID is absent, an empty UUID is passed to the binding lookup.
            String uuid = "";
            if (objComponent.get("blockUUID") != null)
                uuid = objComponent.get("blockUUID").toString();
            AddSlatePVID(nPVID, "Byte", "Binary Input", objComponent.getParent().getName() + ':' + objComponent.getName(), 0.0f, GetBindingMRfromBlockUUID(uuid));
            objDigitalInputConfiguration.setNPVID(nPVID);
        }


        //Sourceslot
        String strNavPath = objComponent.getNavOrd().relativizeToSession().toString();
        // Consumers look the PVID up under "<nav path>/out", so this key format must match the
        // lookups in getPVIDFromBI, getPVIDFromAI and getPVIDFromNv.
        addPVIDToMap(strNavPath + "/out", nPVID);

        // The parent component must be a BInputPoint, otherwise this cast throws
        // ClassCastException.
        BInputPoint objBPriorityPoint = (BInputPoint) objComponent;
        objBPriorityPoint.setPVID(nPVID, tx);

        // The name goes into value 3 on micro models and value 1 otherwise, because value 1 holds
        // the input type on micro models.
        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
            objDigitalInputConfiguration.setValue(3, BString.make(objComponent.getName()));
        } else {
            objDigitalInputConfiguration.setValue(1, BString.make(objComponent.getName()));
        }

        // The counter keeps the highest index seen plus one, so inputs can be configured in any
        // order. For example, indices 0 and 4 leave it at 5.
        if (nDigitalInputCounter < nDiIndex + 1) {
            nDigitalInputCounter = nDiIndex + 1;
        }
    }

    /**
     * Digital Output Behaviour
     */
    protected void configureDigitalOutput(BBinaryOutput objBinaryOutput,
                                          int nDoIndex,
                                          BModulatingOutput objModulatingOutput,
                                          BDigitalOutputBehaviourEnum behaviour) {
        DigitalOutputConfiguration objDigitalOutputConfiguration =
                new DigitalOutputConfiguration(objDevice, objModelInfo);

        BComponent objComponent = null;
        boolean blnDigitalDirect = false;

        /*
        initiate blnDigitalDirect to true if Binary Output is null and
        Behaviour is DO_Direct
        */
        if (null == objBinaryOutput && behaviour == BDigitalOutputBehaviourEnum.DO_Direct) {
            blnDigitalDirect = true;
        }

        if (objBinaryOutput != null) {
            objComponent = (BComponent) objBinaryOutput.getParent();

        } else if (objModulatingOutput != null) {
            objComponent = (BComponent) objModulatingOutput.getParent();
        } else {
            // Either output must be supplied, and the binary output takes precedence when both
            // are.
            throw new NullPointerException("Binary Output and Modulating Output are null");
        }

        int nProcVarMapping = 0;
        nProcVarMapping = getPVIDFromSource(objComponent, objComponent.getSlot("in"));

        String uuid = "";
        if (objComponent.get("blockUUID") != null)
            uuid = objComponent.get("blockUUID").toString();
        // The PVID is registered even when it equals invalidPVID.
        AddSlatePVID(nProcVarMapping, "Byte", "Binary Output", objComponent.getParent().getName() + ':' + objComponent.getName(), (float) 0.0, GetBindingMRfromBlockUUID(uuid));
        if (nProcVarMapping != invalidPVID && !blnDigitalDirect) {
            objDigitalOutputConfiguration.setNPVID(nProcVarMapping);
        } else {
            objDigitalOutputConfiguration.setNPVID(invalidPVID);
        }

        objDigitalOutputConfiguration.setDoBehaviour(BDynamicEnum.make(behaviour));

        // SlowPWM reads Period, ZeroTime and FullTime from the modulating output, so that output
        // must be non-null for this behaviour.
        if (behaviour == BDigitalOutputBehaviourEnum.DO_SlowPWM) {
            final float f = ((BFloat) objModulatingOutput.get("Period")).getFloat();
            final float fZeroTime = ((BFloat) objModulatingOutput.get("ZeroTime")).getFloat();
            final float fFullTime = ((BFloat) objModulatingOutput.get("FullTime")).getFloat();


            // Each time is stored multiplied by 10, so a Period of 2.5 becomes 25.
            objDigitalOutputConfiguration.setPwmPeriod(f * 10);
            objDigitalOutputConfiguration.setPwmOnTimeZero(fZeroTime * 10);
            objDigitalOutputConfiguration.setPwmOnTimeFull(fFullTime * 10);
        }

        objDigitalOutputConfiguration.setDoName(objComponent.getName());

        // As with digital inputs, the counter keeps the highest index plus one.
        if (nDigitalOutputCounter < nDoIndex + 1) {
            nDigitalOutputCounter = nDoIndex + 1;
        }
    }

    private final void configureAnalogOutput(BModulatingOutput objModulatingOutput, int nAoIndex, BBinaryOutput objBinaryOutput) {

        // Any exception, including the NullPointerException below, is only logged at trace level,
        // so this output may be left partly configured.
        try {
            AnalogOutputConfiguration objAnalogOutputConfiguration =
                    new AnalogOutputConfiguration(objDevice, objModelInfo);
            BComponent objComponent = null;
            int nProcVarMapping = 0;

            if (objModulatingOutput != null) {
                objComponent = (BComponent) objModulatingOutput.getParent();
            } else if (objBinaryOutput != null) {
                objComponent = (BComponent) objBinaryOutput.getParent();
            } else {
                throw new NullPointerException("Binary Output and Modulating Output are null");
            }

            nProcVarMapping = this.getPVIDFromSource(objComponent, objComponent.getSlot("in"));
            objAnalogOutputConfiguration.setNPVID(nProcVarMapping);

            String strPid = "";
            strPid = "Float";
            String uuid = "";
            if (objComponent.get("blockUUID") != null)
                uuid = objComponent.get("blockUUID").toString();
            AddSlatePVID(nProcVarMapping, strPid, "Modulating Output", objComponent.getParent().getName() + ':' + objComponent.getName(), (float) 0.0, GetBindingMRfromBlockUUID(uuid));

            // set the Unit Id
            if (objModulatingOutput != null) {
                float fDigitalOutput_MIN = 0.0f;
                float fDigitalOutput_MAX = 0.0f;

                float ZeroPercent, FULLPercent;

                // The min/max pair is chosen by the application's analog type, 0 or 1. Any other
                // type leaves both at 0, and the scale below then divides by zero and becomes
                // infinite.
                if (((BApplicationLogic) objApplication).getModOpAnalogType() == 0) {
                    fDigitalOutput_MIN = objModelInfo.getIODetails((short) 2, (short) 2); //AO1_MIN
                    fDigitalOutput_MAX = objModelInfo.getIODetails((short) 2, (short) 3); //AO1_MAX
                } else if (1 == ((BApplicationLogic) objApplication).getModOpAnalogType()) {
                    fDigitalOutput_MIN = objModelInfo.getIODetails((short) 2, (short) 4); //AO2_MIN
                    fDigitalOutput_MAX = objModelInfo.getIODetails((short) 2, (short) 5); //AO2_MAX
                }

                ZeroPercent = ((BFloat) objModulatingOutput.get("ZeroPercent")).getFloat();
                FULLPercent = ((BFloat) objModulatingOutput.get("FullPercent")).getFloat();

                // linear mapping of the output range onto 0..100 percent
                float fScale = 100.0f / (fDigitalOutput_MAX - fDigitalOutput_MIN);
                // The scale and offset map MIN to 0 and MAX to 100. For example, with MIN 2 and
                // MAX 10 the scale is 12.5 and the offset is -25, so a ZeroPercent of 2 gives 0
                // and a FullPercent of 10 gives 100.
                float fOffset = 100.0f - fScale * fDigitalOutput_MAX;

                objAnalogOutputConfiguration.setNUnitId(getUnitIdIndex(fScale * ZeroPercent + fOffset, fScale * FULLPercent + fOffset, 0.0f, 100.0f));
                objAnalogOutputConfiguration.setAsDO(0.0f);
                // The mode is taken from the last modulating output configured.
                nAnalogOutputMode = objModulatingOutput.getModOutputType().getOrdinal();
            } else if (objBinaryOutput != null) {
                // A binary output on an analog channel uses unit id 0 and is flagged as a digital
                // output with 1.
                objAnalogOutputConfiguration.setNUnitId(0.0f);
                objAnalogOutputConfiguration.setAsDO(1.0f);
            }
            objAnalogOutputConfiguration.setAoName(BString.make(objComponent.getName()));

            if (nAnalogOutputCounter < nAoIndex + 1) {
                nAnalogOutputCounter = nAoIndex + 1;
            }
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in configure Analog Output");
        }
    }

    /**
     * This resolves the PVID feeding the given slot, or feeding all links when objSlot is null.
     * Sources are checked in link order, and the first one that is a wall module, function block
     * or matching I/O point decides the result.
     */
    public int getPVIDFromSource(BComponent objComponent, Slot objSlot) {
        Array nodes = new Array(BComponent[].class);
        Array slotNames = new Array(String[].class);
        BLink[] bLinks;
        int nPVID = invalidPVID;
        // The application manager is fetched lazily and cached on first use.
        if (objApplicationManager == null) {
            objApplicationManager = getApplicationManager();
        }


        if (objSlot == null) {
            bLinks = objComponent.getLinks();
        } else {
            bLinks = objComponent.getLinks(objSlot);
        }


        // When the link array is null, or no link resolves to a source component, the result is
        // invalidPVID.
        if (bLinks == null) {
            return invalidPVID;
        }
        if (bLinks.length != 0) {
            for (int k = 0; k < bLinks.length; k++) {
                BComponent sourcecomponent = objApplicationManager.getActualSourceComponent(bLinks[k], objComponent, bLinks[k].getTargetSlotName());
                String strsourcename = objApplicationManager.getActualSourceSlotName(bLinks[k], objComponent, bLinks[k].getTargetSlotName());
                if (sourcecomponent != null) {
                    nodes.add(sourcecomponent);
                    slotNames.add(strsourcename);
                }
            }
        }

        for (int i = 0; i < slotNames.size(); i++) {
            String str = (String) slotNames.get(i);
            BComponent objSteateySource = (BComponent) nodes.get(i);

            // A Schedule match does not return immediately, so a later link can replace it. If no
            // later source matches, the final line returns invalidPVID, not the scheduler PVID.
            if (objSteateySource.getType().getTypeName().equalsIgnoreCase("Schedule")) {
                nPVID = getPVIDFromScheduler(str);
            }
            if (objSteateySource.getType().getTypeName().equalsIgnoreCase("WallModule")) {
                nPVID = getPVIDFromWM(str);
                return nPVID;
            }
            if (objSteateySource instanceof BIHoneywellComponent) {
                return getPVIDFromFB(objSteateySource, str);
            } else if (objSteateySource instanceof BIOPointInterface) {
                if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromAI(objComponent, objSteateySource, objSlot, str);
                } else if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromBI(objComponent, objSteateySource, objSlot);
                } else if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject() ||
                        BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromNv(objSteateySource);
                }
            }
        }
        return invalidPVID;
    }

    /**
     * Returns the PVID of a scheduler slot.
     */
    private final int getPVIDFromScheduler(String strSlotName) {
        // Slot names are matched ignoring case, and an unknown name gives invalidPVID.
        if (strSlotName.equalsIgnoreCase("Tuncos"))
            return (int) objSchedulerConfigurationStore.getTuncos();
        else if (strSlotName.equalsIgnoreCase("CurrentState"))
            return (int) objSchedulerConfigurationStore.getCurrState();
        else if (strSlotName.equalsIgnoreCase("NextState"))
            return (int) objSchedulerConfigurationStore.getNextState();
        else
            return invalidPVID;

    }

    /**
     * Returns the PVID of a wall module slot.
     */
    private final int getPVIDFromWM(String strSlotName) {
        // Slot names are matched ignoring case, and an unknown name gives invalidPVID.
        if (strSlotName.equalsIgnoreCase("WM_SPACE_TEMP"))
            return (int) objWallModuleConfiguration.getSpaceTempOut();
        else if (strSlotName.equalsIgnoreCase("WM_SETPT"))
            return (int) objWallModuleConfiguration.getSetpointOut();
        else if (strSlotName.equalsIgnoreCase("WM_OVERRIDE"))
            return (int) objWallModuleConfiguration.getOverride();
        else if (strSlotName.equalsIgnoreCase("LED"))
            return (int) objWallModuleConfiguration.getLED();
        else
            return invalidPVID;
    }

    /**
     * Returns the PVID of a network variable.
     */
    private final int getPVIDFromNv(BComponent objIOComp) {
        int nPVID = invalidPVID;
        String strNavPath = objIOComp.getNavOrd().relativizeToSession().toString();
        String strMapKey = strNavPath + "/out";

        // An empty map means no PVIDs have been assigned yet, so every lookup reports invalidPVID.
        if (mapNamePVID.size() == 0) {
            return invalidPVID;
        } else {
            if (mapNamePVID.containsKey(strMapKey)) {
                nPVID = ((Integer) mapNamePVID.get(strMapKey)).intValue();
                return nPVID;
            }
        }

        return invalidPVID;
    }

    /**
     * Returns the PVID of a function block slot.
     */
    private final int getPVIDFromFB(BComponent objComp, String strSlotName) {
        int nPVID = invalidPVID;
        if (objComp instanceof BIHoneywellComponent) {
            String strNavPath = objComp.getNavOrd().relativizeToSession().toString();

            if (mapNamePVID.size() == 0) {
                return invalidPVID;
            } else {
                // Function block PVIDs are keyed as "<nav path>/<slot name>", unlike I/O points,
                // which always use "/out".
                strNavPath = strNavPath + "/" + strSlotName;
                if (mapNamePVID.containsKey(strNavPath)) {
                    nPVID = ((Integer) mapNamePVID.get(strNavPath)).intValue();
                    return nPVID;
                }
            }
        }

        return invalidPVID;
    }

    private final int getPVIDFromAI(BComponent objComponent, BComponent objSteateySource, Slot objSlot, String strSlotName) {
        // The wall module override fed by a pulse or counter analog input maps straight to a micro
        // digital input PVID. Its order is 1-based, so order 1 gives nStartMicroDigitalInput.
        if (objComponent.getType().getTypeName().equalsIgnoreCase("WallModule") && objSlot != null
                && objSlot.getName().equalsIgnoreCase("override")) {
            BIOComponent biio = (BIOComponent) objSteateySource.get("IOComp");
            int nSensor = BInteger.make(biio.get("SensorType").toString()).getInt();
            boolean bPulse = (nSensor == 10) ? true : false;
            boolean bCount = (nSensor == 11) ? true : false;

            if (bPulse || bCount) {
                int Terminal = biio.getTerminal1();
                IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{(int) Terminal});
                int IOOrder = getTerminalAssigmentHandler().getOrderOfIO(objIOAddressDetails);
                return nStartMicroDigitalInput + IOOrder - 1;
            }

        }


        // All other analog sources use the PVID stored under the source's "/out" key.
        String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();
        int nPVID;
        if (mapNamePVID.size() == 0) {
            return invalidPVID;
        } else {
            if (mapNamePVID.containsKey(strNavPath + "/out")) {
                nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                return nPVID;
            }
        }
        return invalidPVID;
    }

    private final int getPVIDFromBI(BComponent objComponent, BComponent objSteateySource, Slot objSlot) {
        int nPVID;
        BIOComponent biio;
        int Terminal;
        biio = (BIOComponent) objSteateySource.get("IOComp");
        if (objComponent.getType().getTypeName().equalsIgnoreCase("WallModule")) {
            // objSlot must be non-null when the target is a WallModule, because its name is read
            // here.
            if (objSlot.getName().equalsIgnoreCase("override")) {
                Terminal = biio.getTerminal1();
                IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{(int) Terminal});
                int IOOrder = getTerminalAssigmentHandler().getOrderOfIO(objIOAddressDetails);
                String strInputType = biio.get("InputType").toString();
                // InputType 1 means Momentary, as in configureDigitalInput.
                boolean bMomentary = (Integer.parseInt(strInputType) == 1) ? true : false;

                boolean bIsAI = getTerminalAssigmentHandler().isAnalogInputAddress(objIOAddressDetails);
                // A maintained input wired to an analog terminal uses the analog input range. On
                // micro models the order is treated as 1-based (minus 1), while the analog and
                // standard digital ranges add the order unchanged.
                if (bIsAI && (!bMomentary))
                    return nStartAnalogInput + IOOrder;
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel()))
                    return nStartMicroDigitalInput + IOOrder - 1;
                else
                    return nStartDigitalInput + IOOrder;
            } else {
                String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();

                if (mapNamePVID.size() == 0) {
                    return invalidPVID;
                } else {
                    if (mapNamePVID.containsKey(strNavPath + "/out")) {
                        nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                        return nPVID;
                    }
                }
            }
        } else {
            String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();

            if (mapNamePVID.size() == 0) {
                return invalidPVID;
            } else {
                if (mapNamePVID.containsKey(strNavPath + "/out")) {
                    nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                    return nPVID;
                }
            }
        }
        return invalidPVID;
    }
}
