package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ISpyderConstants;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

/**
 * <code>AlarmLogic</code> builds the alarm map for the Alarm View.
 */
public class AlarmLogic
{
    // Version to determine if the fail detect slots for sensors only. So
    // alarm will be generated only for sensors
    
	private static final Version FIRST_TOOL_VERSION_WITH_ONLY_SENSORS_IN_FD = new Version("5.100");
   
    
    /**
     * integer variable to store the major version of the tool
     * 
     */
    private int toolMajorVersion;
    /**integer variable to store the minor version of the tool*/
    private int toolMinorVersion;

    int              nAlarmIDForSensors;             // alarmID for the sensors

    int              nAlarmIDForNVs;                 // alarmID for the network
                                                // variables

    int              nAlarmIDForFBs;                 // alarmID for Control Loops

    int              nAlarmIDForInvalidConfig;       // alarmID for Invalid configuration
                                                                    
    int              nAlarmIDForWMComm;              // alarmID for WallModuld comm fail

    int              nAlarmIDForWMFailDetect;        // alarmID for WallModule fail detect


    private String                     SYLKBUS_ERROR           = "sylkBubError";
    
    /**
     * AlarmLogic default constructor.
     */
    public AlarmLogic()
    {
        initDefaults();
    }

    /**
     * Initialises the Default values. 
     */
    private final void initDefaults()
    {
        nAlarmIDForSensors = 0;
        nAlarmIDForNVs = 16;
        nAlarmIDForFBs = 48;
        nAlarmIDForInvalidConfig = 8;
        nAlarmIDForWMComm = 9;
        nAlarmIDForWMFailDetect = 80;
        SYLKBUS_ERROR = "sylkBubError";
    }
    
    
    
    
	/**
	 * Gets the Control Loops, Sensors and Fail Detect Slots of the application
	 * and generates the alarm map based on the alarms generated for each of them 
	 * @param objContainer Application Container
	 * @param lexicon Lexicon for internationalization
	 * @param map map reference
	 */
    public void generateAlarmMap(BIApplication objContainer, Lexicon lexicon, Map map)
    {
        
        ModelInfo objModelInfo = objContainer.getModelInfo();
        nAlarmIDForSensors = objModelInfo.getStartValues("SensorAlarmID");
        nAlarmIDForFBs = objModelInfo.getStartValues("FBAlarmID");
        nAlarmIDForInvalidConfig = objModelInfo.getStartValues("ConfigAlarmID");
        nAlarmIDForNVs = objModelInfo.getStartValues("NVAlarmID");

        // When the model has no FBAlarmID start value (-1), control loop alarms start at the NV
        // alarm ID, so control loop and NV alarms draw IDs from the same starting value.
        if (nAlarmIDForFBs == -1)
        {
            nAlarmIDForFBs = nAlarmIDForNVs;
        }
				
		BUtilityClass objUtilityClass =new BUtilityClass();
		HashMap objMap = new HashMap();
		String[] arrTypeName;
		Array [] arrComponents;
        arrTypeName = new String[2];
        arrTypeName[0] = BAlarm.TYPE.getTypeName();
        arrTypeName[1] = BUtilityClass.INPUT;
        arrComponents = objUtilityClass.initailiseArrayOfChildComponents(arrTypeName.length);
        // Both type names are fetched in one pass; the result maps each type name to an array of
        // matching children, and that array is read without a null check below.
        Map mapTypeNameComponents = objUtilityClass.getAllChildComponentOfType((BComponent) objContainer, arrTypeName,arrComponents, objMap);
        // Control loops alarm map creation
        createControlLoopAlarmMap(mapTypeNameComponents, arrTypeName[0], map, lexicon);

        //Sensor alarm map creation
        createSensorAlarmMap(objContainer,arrTypeName[1], mapTypeNameComponents, map, lexicon);
        
       //For sylkBus alarm Map creation
        createSylkAlarmMap(objContainer, map, lexicon);
        
        // Runs last and writes to the fixed ConfigAlarmID key, so it overwrites any earlier entry
        // that landed on the same ID.
        createInvalidConfigMap(map, lexicon, objContainer);
        

    }
    
    private final void createInvalidConfigMap(Map map,
            Lexicon lexicon, BIApplication objContainer)
    {
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.name = "Invalid Configuration"; 
        // The path is that of the container's parent, not the application itself, so the view
        // links to the component holding the application.
        errorDetails.slothOrdPath = ((BComponent)((BComponent)objContainer).getParent()).getSlotPathOrd().toString();
        errorDetails.errorType = ISpyderConstants.INVALID_CNFG_ERROR_TYPE;
        errorDetails.errorDescription = lexicon.getText("BAlarmsView.InvalidErrConfigDesc");
        errorDetails.status = "Normal";
        map.put(new Integer(nAlarmIDForInvalidConfig), errorDetails);
    }

    
	/**
	 * Creates the alarm Map for each Control loop in the application container
	 * @param mapTypeNameComponents Map containing Control loop objects
	 * @param ControlLoopTypeName Control loop type name
	 * @param alarmLinkedMap alarm Linked Map
	 * @param lexicon Lexicon for internationalization
	 */
	private final void createControlLoopAlarmMap(Map mapTypeNameComponents, String ControlLoopTypeName, Map alarmLinkedMap, 
        						 Lexicon lexicon)
    {
        ErrorDetails errorDetails;
        String slothOrdPath;
        BComponent[] comps = (BComponent[]) mapTypeNameComponents.get(ControlLoopTypeName);
        //alarm Map creation for each Control loop
        for(int i = 0; i < comps.length; i++)
        {
            errorDetails = new ErrorDetails();
            errorDetails.name = comps[i].getName();
            slothOrdPath = comps[i].getSlotPathOrd().toString();
            // Drops the last path segment so the stored path names the folder holding the loop; a
            // path with no '/' would make lastIndexOf return -1 and substring throw.
            errorDetails.slothOrdPath = slothOrdPath.substring(0, slothOrdPath.lastIndexOf('/'));
            errorDetails.errorType = ISpyderConstants.CONTROL_LOOP_ERROR_TYPE;
            errorDetails.errorDescription = lexicon.getText("BAlarmsView.ControlLoopErrDesc",
                                                                                    new Object[] {errorDetails.name});
            errorDetails.status = "Normal";
            // Each control loop takes the next consecutive ID, so after the loop nAlarmIDForFBs
            // points one past the last loop; the fail detect default below depends on that value.
            alarmLinkedMap.put(new Integer(nAlarmIDForFBs), errorDetails);
            nAlarmIDForFBs++;
        }
    }
	
	/**
	 * Creates the alarm Map for each Sensor defined in sensors slots
	 * @param container Application Contaioner
	 * @param sensorlistTypeName Sensor type name
	 * @param mapTypeNameComponents Map containing Sensor objects
	 * @param alarmLinkedMap alarm Linked Map
	 * @param lexicon Lexicon for internationalization
	 */
	private final void createSensorAlarmMap(BIApplication container,String sensorlistTypeName,
											  Map mapTypeNameComponents,Map alarmLinkedMap,
											  Lexicon lexicon)
    {
        ErrorDetails errorDetails;
        String slothOrdPath;

        //alarm Map creation for each analog Sensor
        BITerminalAssignmentHandler termAHObj;
        int nAOrder;
        BComponent[] comps = (BComponent[]) mapTypeNameComponents.get(sensorlistTypeName);
        for(int i = 0; i < comps.length; i++)
        {
            // Inputs without an IOComp child are skipped and get no alarm entry.
            if(((BIOComponent)comps[i].get("IOComp")) != null)
            {
                int nTerminal = ((BIOComponent)comps[i].get("IOComp")).getTerminal1();
                termAHObj = getTerminalAssignmentHandler(container);
                IOAddressDetails ioaddr = BUtilityClass.getIOAddressDetails(new int[] {nTerminal});
                // Binary inputs never raise sensor alarms; only analog input addresses that are
                // not binary inputs get an entry.
                boolean isnv = (((BIOComponent)comps[i].get("IOComp")) instanceof BBinaryInput) ? true : false;
                if((termAHObj.isAnalogInputAddress(ioaddr)) && (!(isnv)))
                {
                    // The alarm ID is the sensor start ID plus the analog input order, e.g. start
                    // 0 and order 3 give ID 3, so two sensors with the same order share one key
                    // and the later one wins.
                    nAOrder = termAHObj.getOrderOfIO(ioaddr);
                    errorDetails = new ErrorDetails();
                    errorDetails.name = comps[i].getName();
                    slothOrdPath = comps[i].getSlotPathOrd().toString();
                    errorDetails.slothOrdPath = slothOrdPath.substring(0, slothOrdPath.lastIndexOf('/'));
                    errorDetails.errorType = ISpyderConstants.SENSOR_ERROR_TYPE;
                    // IDs 0 and 7 get fixed pin-specific descriptions instead of the numbered one.
                    if (((nAOrder + nAlarmIDForSensors) == 0)
							|| ((nAOrder + nAlarmIDForSensors) == 7))
                    {
          				if((nAOrder + nAlarmIDForSensors) == 7)
                        	errorDetails.errorDescription = lexicon.getText("BAlarmsView.SensorPinSevenErrDesc");
                    	else 
							errorDetails.errorDescription = lexicon.getText("SensorPinZeroErrDesc");
                    }
                    else
                    { 
                        String strcount = String.valueOf(nAOrder);
                        errorDetails.errorDescription = lexicon.getText("BAlarmsView.SensorErrorDescription",
                                                                                            new Object[] {strcount});
                    }
                    errorDetails.status = "Normal";
                    alarmLinkedMap.put(new Integer(nAOrder + nAlarmIDForSensors), errorDetails);
                }
            }
        }
    }
	
	/**
	 * Creates AlarmLinkedMap related to sylk bus fail detect slots of the application
	 * @param container Application Container
	 * @param alarmLinkedMap alarm Linked Map
	 * @param lexicon Lexicon for internationalization
	 */
	private final void createSylkAlarmMap(BIApplication container,Map alarmLinkedMap,Lexicon lexicon)
    {
        // for Model1, Model2, Model3 controllers no sylk alarms are created
        String ctrlModel = container.getControllerModel();
        // These three models return before any comm or fail detect alarm is added, and the Sylk
        // alarm IDs are left at their previous values.
        if ( (ctrlModel != null) &&
             ((ctrlModel.equalsIgnoreCase("model1"))  ||
            (ctrlModel.equalsIgnoreCase("model2")) || 
            (ctrlModel.equalsIgnoreCase("model3"))))
        {
            return;
        }


        

        ModelInfo objModelInfo = container.getModelInfo();
        nAlarmIDForWMFailDetect = objModelInfo.getStartValues("WMFDAlarmID");
        // getting start id for fail detect alarm
        if (nAlarmIDForWMFailDetect == -1)
        {
            // Without a WMFDAlarmID start value, fail detect IDs start at the sum of the NV start
            // ID and the next free control loop ID, e.g. 16 + 50 = 66 after two loops starting at
            // 48.
            nAlarmIDForWMFailDetect = nAlarmIDForFBs + nAlarmIDForNVs;
        }
        // getting start id for Comm OK/Fail Alarm
        nAlarmIDForWMComm = objModelInfo.getStartValues("WMCommAlarmID");
        // The comm alarm is added before any fail detect alarm, even when the application has no
        // Sylk devices.
        createSylkCommAlarmMap(lexicon, alarmLinkedMap);

        BISylkDevice[] objSylkDevices = SylkUtility.getAllSylkDevices(container);
        // Builds a version such as "5.100" from the stored tool version; both setters must be
        // called first, otherwise it compares "0.0" and takes the old path.
        String toolTemp = "" + getToolMajorVersion() + '.' + getToolMinorVersion();
        Version BuiltInUtilsVersion = new Version(toolTemp);
        // tool versions from 5.100 on
        if (BuiltInUtilsVersion.compareTo(FIRST_TOOL_VERSION_WITH_ONLY_SENSORS_IN_FD) >= 0)
        {
            createSylkAlarmMapForNewToolVersion(container, objSylkDevices, ctrlModel, alarmLinkedMap, lexicon);
        }
        else
        {
            createSylkAlarmMapForOldToolVersion(container, objSylkDevices, ctrlModel, alarmLinkedMap, lexicon);
        }

    }
    
    /**
     * Sylk Alarm maP creation for old tool version
     * @param container Application Container
     * @param objSylkDevices sylk devices
     * @param ctrlModel Controller model type
     * @param alarmLinkedMap alarmMap
     * @param lexicon Lexicon reference for internalization
     */
    private final void createSylkAlarmMapForOldToolVersion(BIApplication container, BISylkDevice [] objSylkDevices, 
                                                           String ctrlModel, Map alarmLinkedMap, Lexicon lexicon)
    {
        String SNVTTypeClass;
        BHoneywellComponent linkObject = null;
        BIApplicationManager modelAppManager = BUtilityClass.getModelFactoryReference(ctrlModel).getApplicationManager();
        for(int i = 0; i < objSylkDevices.length; i++)
        {
            BISylkDevice objECC = objSylkDevices[i];
            linkObject = objECC.asHoneywellComponent();
            Slot[] slots = ((BComponent)linkObject).getSlotsArray();
            for (int j = 0; j < slots.length; j++)
            {
                Slot slot = slots[j];
                if (slot != null)
                {
                    SNVTTypeClass = slot.getFacets().gets("PropType", null);
                    checkSylkSourceSlotLinked(SNVTTypeClass, objECC, slot, modelAppManager, alarmLinkedMap, lexicon);
                } // end if
            } // end for
        } // end for
    }

    
    
	/**
	 * Sylk Alarm Map creation for new tool version
	 * @param container Application Container
	 * @param objSylkDevices sylk devices
	 * @param ctrlModel Controller model type
	 * @param alarmLinkedMap alarmMap
	 * @param lexicon Lexicon reference for internalization
	 */
	private final void createSylkAlarmMapForNewToolVersion(BIApplication container, BISylkDevice [] objSylkDevices, String ctrlModel, Map alarmLinkedMap, Lexicon lexicon)
    {
        String SNVTTypeClass;
        BIApplicationManager modelAppManager = BUtilityClass.getModelFactoryReference(ctrlModel).getApplicationManager();
        for(int i = 0; i < objSylkDevices.length; i++)
        {
            BISylkDevice objECC = objSylkDevices[i];
            ArrayList slotsList = objECC.getFailDetectSlotsArray();
            for (Iterator it = slotsList.iterator(); it.hasNext();)
            {
                Slot slot = (Slot)it.next();
                if (slot != null)
                {
                    SNVTTypeClass = slot.getFacets().gets("PropType", null);
                    checkSylkSourceSlotLinked(SNVTTypeClass, objECC, slot, modelAppManager, alarmLinkedMap, lexicon);
                } // end if
            } // end for
        } // end for
    }

    
    /**
     * Creates sylk alarm map for Slot
     * @param SNVTTypeClass Type of Slot
     * @param objECC sylk device container
     * @param slot sylk slot
     * @param modelAppManager Applicationmanger based on the type of controller
     * @param alarmLinkedMap alarmMap
     * @param lexicon Lexicon reference for internalization
     */
    private final void checkSylkSourceSlotLinked(String SNVTTypeClass, BISylkDevice objECC, Slot slot, BIApplicationManager modelAppManager, Map alarmLinkedMap,Lexicon lexicon)
    {
        BHoneywellComponent linkObject;
        Knob [] linkObjects;
        linkObject = (BHoneywellComponent) objECC;
        if(SNVTTypeClass != null)
        {
            // Only slots whose PropType facet reads 5, 4, -1 or 6 can raise a fail detect alarm;
            // slots with no PropType are ignored.
            boolean boolnviAnalogOutput = SNVTTypeClass.compareToIgnoreCase(Integer.toString(5)) == 0;
            boolean boolSNVTAnalogOutput = SNVTTypeClass.compareToIgnoreCase(Integer.toString(4)) == 0;
            boolean boolSNVTSwitch = SNVTTypeClass.compareToIgnoreCase(Integer.toString(-1)) == 0;
            boolean boolnviResetAlarm = SNVTTypeClass.compareToIgnoreCase(Integer.toString(6)) == 0;
            if(boolnviAnalogOutput || boolSNVTAnalogOutput || boolSNVTSwitch || boolnviResetAlarm)
            {
                linkObjects = linkObject.getKnobs(slot);
                if(linkObjects.length != 0)
                {
                    // only the first linked knob with a target creates the alarm
                    for (int j = 0; j < linkObjects.length; j++)
                    {
                        // A knob counts only if the application manager resolves a real target for
                        // it; unlinked or dangling knobs create no alarm.
                        if(modelAppManager.getActualTargetComponent(linkObjects[j], linkObject) != null)
                        {
                            {
                                String strSNVT = linkObjects[j].getSourceSlotName();
                                createSylkFDAlarmMap(objECC, lexicon, alarmLinkedMap, strSNVT);
                                // Returns after the first resolved knob, so a slot yields at most
                                // one alarm and one fail detect ID.
                                return;
                            }
                        } // end if
                    } // end for
                } // end if
            } // end if
        } // end if
    }

    /**
     * Wallmodule comm Alarm map creation
     * @param lexicon Lexicon reference for internalization
     * @param alarmLinkedMap Map reference
     */
    private final void createSylkCommAlarmMap(Lexicon lexicon, Map alarmLinkedMap)
    {
        ErrorDetails errorDetails;
        errorDetails = new ErrorDetails();
        // Empty name and path because the comm alarm belongs to no single component.
        errorDetails.name = "";
        errorDetails.slothOrdPath = "";
        errorDetails.errorType = ISpyderConstants.WALLMODULE_COMMUNICATION_ERROR_TYPE;
        errorDetails.errorDescription = lexicon.getText("BAlarmsView.WMCommErrdesc");
        errorDetails.status = "Normal";
        alarmLinkedMap.put(new Integer(nAlarmIDForWMComm), errorDetails);
    }

    /**
     * Wallmodule Fail detect alarm map creation
     * @param objECC device container
     * @param lexicon Lexicon reference for internalization
     * @param alarmLinkedMap alarm Map reference
     * @param strSNVT Wallmodule slot
     */
    private final void createSylkFDAlarmMap(BISylkDevice objECC, Lexicon lexicon, Map alarmLinkedMap, String strSNVT)
    {
        ErrorDetails errorDetails;
        errorDetails = new ErrorDetails();
        String name = objECC.asHoneywellComponent().getSlotPath().toString(); 
        int index = name.lastIndexOf("/");
        // Name is the device's last path segment plus the unescaped source slot name, e.g. "WM1:
        // temp"; the stored path is the device's parent.
        errorDetails.name = name.substring(index + 1, name.length()) + ": " + SlotPath.unescape(strSNVT);
        errorDetails.slothOrdPath = name.substring(0, index);
        errorDetails.errorType = ISpyderConstants.WALLMODULE_COMMUNICATION_FAL_DETECT_ERROR_TYPE;
        errorDetails.errorDescription = lexicon.getText(
                "BAlarmsView.WMFDErrDesc",new Object[]{SlotPath.unescape(strSNVT)});
        errorDetails.status = "Normal";
        alarmLinkedMap.put(new Integer(nAlarmIDForWMFailDetect), errorDetails);
        // Fail detect IDs are handed out in scan order, so reordering devices or slots renumbers
        // these alarms.
        nAlarmIDForWMFailDetect++;
    }
    

    /**
	 * Retrieves the Terminal Assignment Handler class
	 * @param container  Application Container
	 * @return Terminal Assignment Handler class
	 */
    private final BITerminalAssignmentHandler getTerminalAssignmentHandler(BIApplication container)
    {
        BITerminalAssignmentHandler termAssignObj = container.getResourceManagerObject().getTerminalAssignmentHandler();
        // The shared handler is pointed at this container before use, since the order of an IO is
        // looked up against it.
        termAssignObj.setContainer(container);
        return termAssignObj;
    }



    
    /**
     * Gets the alarm logic alarm id for wm comm.
     *
     * @return alarm logic alarm id for wm comm
     */
    public int getAlarmIDForWMComm()
    {
        return nAlarmIDForWMComm;
    }

    /**
     * @return Returns the toolMajorVersion.
     */
    public int getToolMajorVersion()
    {
        return toolMajorVersion;
    }

    /**
     * @param toolMajorVersion The toolMajorVersion to set.
     */
    public void setToolMajorVersion(int toolMajorVersion)
    {
        this.toolMajorVersion = toolMajorVersion;
    }

    /**
     * @return Returns the toolMinorVersion.
     */
    public int getToolMinorVersion()
    {
        return toolMinorVersion;
    }

    /**
     * @param toolMinorVersion The toolMinorVersion to set.
     */
    public void setToolMinorVersion(int toolMinorVersion)
    {
        this.toolMinorVersion = toolMinorVersion;
    }
}
