package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.ITimeObject;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
    private static final int INVALID_ALARM_ID 		= 0xFF;
    private static final int MAX_STATES_FOR_MSV 	= 255;
    private static final int NUMBER_OF_BACNET_TYPES = 9;
    private static final int OFFSET_TO_FIRST_RANGE_DESCRIPTOR = 68;
    private static final int SIZE_OF_FLOAT = 4;
    private static final int SIZE_OF_BYTE = 1;
    private static final int SIZE_OF_UNIT = 6;
    private static final int LENGTH_OF_OBJ_LIST_ENTRY_OBJECT = 8;
    private static final int OFFSET_TO_SV_CONFIG = 38;
    private static final int OFFSET_TO_LOCAL_OBJECT_SETUP_HEADER = 16;
    private static final int RANGE_DESCRIPTOR_LENGTH = 30;
    private static final int SUB_RANGE_FOR_SV_MAP_OFFSET = 28672;
    private static final int SHARED_MAP_OFFSET_IN_HOST = 32;
    private static final int GPU_MULTIPLE = 5;
    private static final String PRIORITY_OVERRIDE_BLOCK_SLOTS_NAME = "priority";
    private static final String ROW_NAME = "row";
    private static final String EVENT_STATE = "EventState";
    private static final String OUT_OF_SERVICE = "OutOfService";
    private static final String NAME = "Name";
    private static final String UNITS = "Units";
    private static final String POLARITY = "Polarity";
    private static final String COV_INCREMENT = "COV_Increment";
    private static final String END = "END";
    private static final String DUMMY_STRING = "";

	public static final Type TYPE = Sys.loadType(BBacnetSpyderCompilation.class);
	public Type getType() {	return TYPE;}

    public static File objDebugFile               = null;
    public static PrintWriter objDebugFileWriter  = null;
	// CRC invalid value.
    protected static char CRC_INVALID_VALUE       = (char) -1;
    /**
     * An unconfigured schedule event uses 1440, the number of minutes in a day, one past the last
     * minute, 1439.
     */
    public static int TIME_FOR_UNCONFIG_SCHEDULE_EVENT = 1440; //24*60 = minutes in a day

    public BBacnetBindingsHeaderFile objBindingsHeader;
    public BBacnetNvConfigStore objBacnetNvConfigStore;
    public BSvMapStore objSvMapStore;
    public BSvConfigStore objSvConfigStore;
    public BVector objMainBOACFlashObject;
    private BVector objObjListEntryStore;
    private BVector objConstantsAndFlashStrings;
    private BVector objRangeDescriptorsStore;
    private BVector objFirstAIStateTextAndUserProps;
    private BVector objStateTextAndUserProps;
    private BSVConfiguration objSvConfiguration;
	BINIFolder objNIFolder;
	BBacnetSpyder objSLATEdevice;
	BSpyderIICompilation	objMainCompiler;
	BComponent[] arrNetworkObjects;
	BComponent[] arrMandatoryNetworkObjects;
	BComponent[] arrFixedNetworkObjects;
	ArrayList alBacnetNetworkObjects;
	private BBACnetFixedObjectGenerator objNVGenerator;
    private UnitsMap objUnitsMap;
    private HashMap objFloatConstantsMap;
    private HashMap objByteConstantsMap;
    private HashMap objStringsInFlashMap;
    private HashMap objUnitConstantMap;
    private boolean paddingBytesRequiredForFirstObjectsUserProps;
    private boolean paddingBytesRequiredAfterConstants;
    private boolean firstAIUserProps;
    private boolean eventStateFlag;
    private boolean outOfServiceFlag;
    public int nNvConfigCounter;
    public int nSvMapCounter;
    public int nSvConfigCounter;
    private int nSvmapCountForValidation;
    private int nCountOfOffsetsToStringsForValidation;
    private int nBacnetObjectsCounter;
    private int nConstantsAndStringsCounter;
    private int[] offsetsToRD;
    private int m_nByteCount;
    private int m_nBitCount;
    private int offsetToSvMapForRangeDescriptor;
    private int offsetConstantsAndFlashStrings;
    private int offsetToStateTextAndUserProps;
    private int offsetRangeDescriptorsEnd;
    private int offsetForFirstObjectsStateText;
    private int offsetForFirstObjectsUserProps;
    private int offsetToObjectListEntry;
    private int nStateTextAndUserPropCounter;
    private int nObjListEntryCounter;
    private int nPaddingBytesCounter;
    private int nRangeDescriptor;
    private int currentPosition;
    private int currOffsetInMap;
    private int nLength;
    private int nLengthForCRCCalculation;
    private int nCapacity;
    private int nSize;
    private int nOffset;
    private byte[] arrData;
    protected byte[] arrDataForCRCCalculation;
    protected byte[] arrDataToBeWritten;
    protected IChecksumCRCGenerator checksumCRCGenerator;
    BSpyderCompileUtility objSpyderCompileUtility;
    protected BIApplication objApplication;
    ByteArrayConversionUtil objByteConversionUtil;
    private Context tx;
    static Class class$com$honeywell$bacnetSLATE$xl10Controller$compilation$BBacnetSpyderCompilation;
    static Class class$com$honeywell$bacnetSLATE$xl10Controller$datatypes$BLocalObjectProperty;
    static Class class$com$honeywell$bacnetSLATE$xl10Controller$datatypes$BSVMapConfiguration;

	public boolean preCompile(BCompilation objCompilation)
	 {
		try
		{
		  	objMainCompiler = (BSpyderIICompilation) (Object) objCompilation;
			initialize();
		  	// Registers this compiler with the main compilation under "NetworkCompiler"; if a slot
		  	// of that name already exists, the exception lands in the catch and precompile returns
		  	// false.
		  	objMainCompiler.add("NetworkCompiler", this, 4);
		    return true;
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception in precompile: " , e);
			return false;
		}

	}

     public boolean generateNetworkObjects(BCompilation objCompilation, int nTransaction)
     {
           return true;
     }

	public boolean postCompile(Context tx)
	{
		BUtilityClass.LOG.trace("Post Compile of Bacnet Compilation :: ");
		this.tx = tx;
		fillNvConfigurationStore();
		return true;
	}

	/*
	 Compiles fixed objects, temperature setpoints and the remaining network objects; every step runs
	 even if an earlier one failed.
	*/
	public boolean compileNetworkInputs()
	{
		// The non-short-circuit & runs all three steps even after one returns false, so fixed
		// objects, setpoints and the other network objects are always attempted; using && would
		// skip later steps after the first failure.
		return true & compileFixedNetworkObjects() & compileNetworkSetpoints() & compileNetworkInputObjects();
	}

	public boolean compileFixedNetworkObjects()
	{
		try
		{
			for(int i = 0; i < arrMandatoryNetworkObjects.length; i++)
			{
				Property[] fields = ((IBACnetNwObject) arrMandatoryNetworkObjects[i]).getFields();
				for(int j = 0; j < fields.length; j++)
				{
					compileNvConfigurationDescriptorForFixedObjects(fields[j], (IBACnetNwObject) arrMandatoryNetworkObjects[i]);
				}
			}
			for(int i = 0; i < arrFixedNetworkObjects.length; i++)
			{
				Property[] fields = ((IBACnetNwObject) arrFixedNetworkObjects[i]).getFields();
				for(int j = 0; j < fields.length; j++)
				{
					compileNvConfigurationDescriptorForFixedObjects(fields[j], (IBACnetNwObject) arrFixedNetworkObjects[i]);
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	public boolean compileNetworkSetpoints()
	{
		try
		{
			// Only the first group of the sorted BACnet object list is scanned for temperature
			// setpoints.
			BComponent[] components = (BComponent[]) ((Array) alBacnetNetworkObjects.get(0)).trim();
			for(int i = 0; i < components.length; i++)
			{
				// The six setpoints are matched by exact object name; a renamed object falls
				// through to compileNetworkInputObjects instead.
				if(checkIfObjectIsTempSetpoint((IBACnetNwObject) components[i]))
				{
					Property[] fields = ((IBACnetNwObject) components[i]).getFields();
					for(int j = 0; j < fields.length; j++)
					{
						compileNvConfigurationDescriptor(fields[j], (IBACnetNwObject) components[i]);
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

    /*
     Checks if given object is temp setpoint object
    */
    private final boolean checkIfObjectIsTempSetpoint(IBACnetNwObject object)
    {
    		boolean bIsTemperatureSetPoint = false;
    		if(object.getObjectName().equals("AV_occupiedCool")||
    				object.getObjectName().equals("AV_standbyCool")||
					object.getObjectName().equals("AV_occupiedHeat")||
					object.getObjectName().equals("AV_standbyHeat")||
					object.getObjectName().equals("AV_unoccupiedCool")||
					object.getObjectName().equals("AV_unoccupiedHeat")
				)
    			bIsTemperatureSetPoint = true;
    		return bIsTemperatureSetPoint;
    }

	public boolean compileNetworkInputObjects()
	{
		try
		{
			for(int i = 0; i < arrNetworkObjects.length; i++)
			{
				// Temperature setpoints are compiled by compileNetworkSetpoints().
				if(!checkIfObjectIsTempSetpoint((IBACnetNwObject) arrNetworkObjects[i]))
				{
					Property[] fields = ((IBACnetNwObject) arrNetworkObjects[i]).getFields();
					for(int j = 0; j < fields.length; j++)
					{
						compileNvConfigurationDescriptor(fields[j], (IBACnetNwObject) arrNetworkObjects[i]);
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	public void compileNetworkInputsForOD(BCompilation objCompilation)
	{
		try
		{
			objMainCompiler = (BSpyderIICompilation) (Object) objCompilation;
			initialize();
			// Any earlier "NetworkCompiler" entry is removed first so the add below does not
			// collide with an existing slot name.
			if(objMainCompiler.get("NetworkCompiler") != null)
			{
				objMainCompiler.remove("NetworkCompiler");
			}
			objMainCompiler.add("NetworkCompiler", this, 4);
			// The result of compileNetworkInputs is not checked, so failures are visible only in
			// the trace log.
			compileNetworkInputs();
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
		}
	}

	public boolean compileNetworkOutputs()
	{
		return true;
	}

	public void compileNetworkOutputsForOD()
	{
		compileNetworkOutputs();
	}

	public void removeStores(String strStoreName)
	{
		if(get(strStoreName) != null)
		{
			remove(strStoreName);
		}
	}

	/**
	 * The stores are detached from the component first and then emptied, and every reference is
	 * cleared so the compiled data can be released.
	 */
	public void freeResources()
	{
		removeStores("NvConfigStore");
		removeStores("SvMapStore");
		removeStores("SvConfigStore");
		if(objBacnetNvConfigStore != null)
		{
			objBacnetNvConfigStore.removeAll();
		}
		if(objSvConfigStore != null)
		{
			objSvConfigStore.removeAll();
		}
		if(objSvMapStore != null)
		{
			objSvMapStore.removeAll();
		}
		if(objMainBOACFlashObject != null)
		{
			objMainBOACFlashObject.removeAll();
		}
		if(objFirstAIStateTextAndUserProps != null)
		{
			objFirstAIStateTextAndUserProps.removeAll();
		}
		if(objConstantsAndFlashStrings != null)
		{
			objConstantsAndFlashStrings.removeAll();
		}
		if(objRangeDescriptorsStore != null)
		{
			objRangeDescriptorsStore.removeAll();
		}
		if(objStateTextAndUserProps != null)
		{
			objStateTextAndUserProps.removeAll();
		}
		if(objObjListEntryStore != null)
		{
			objObjListEntryStore.removeAll();
		}
		objSLATEdevice = null;
		objNIFolder = null;
		arrNetworkObjects = null;
		arrMandatoryNetworkObjects = null;
		arrFixedNetworkObjects = null;
		alBacnetNetworkObjects = null;
		objNVGenerator = null;
		objBacnetNvConfigStore = null;
		objSvMapStore = null;
		objSvConfigStore = null;
		objFirstAIStateTextAndUserProps = null;
		objConstantsAndFlashStrings = null;
		objRangeDescriptorsStore = null;
		objStateTextAndUserProps = null;
		objMainBOACFlashObject = null;
		objObjListEntryStore = null;
		objBindingsHeader = null;
		objByteConversionUtil = null;
		arrDataToBeWritten = null;
		arrData = null;
		arrDataForCRCCalculation = null;
	}

	public void setMainCompiler(ICompiler compiler)
	{
		objMainCompiler = (BSpyderIICompilation) compiler;
	}

	public boolean initialize() throws Exception
	{
		try
		{
			objSLATEdevice = (BBacnetSpyder) objMainCompiler.objDevice;
			objApplication = objMainCompiler.objApplication;
			objNIFolder = objMainCompiler.objApplication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
			objSpyderCompileUtility = objSLATEdevice.getSpyderCompileUtility();
			ModelInfo objModelInfo = objMainCompiler.objModelInfo;
			String mandatoryObjectXMLName = objModelInfo.getMandatoryObjectXMLName();
			String fixedObjectXMLName = objModelInfo.getFixedObjectXMLName();
			objNVGenerator = new BBACnetFixedObjectGenerator(mandatoryObjectXMLName, fixedObjectXMLName);
			arrNetworkObjects = objNIFolder.getListOfNetworkObjects(null, 1);
			arrMandatoryNetworkObjects = ((BBacnetNIFolder) objNIFolder).getListOfMandatoryObjects(objNVGenerator);
			BComponent[] listOfFixedObjects = objNIFolder.getListOfFixedObjects(objNVGenerator);
			BComponent[] listOfNetworkObjects = objNIFolder.getListOfNetworkObjects(null, 5);
			// Fixed objects are followed by the network objects of category 5.
			if(listOfNetworkObjects != null)
			{
				arrFixedNetworkObjects = new BComponent[listOfFixedObjects.length + listOfNetworkObjects.length];
				System.arraycopy(listOfFixedObjects, 0, arrFixedNetworkObjects, 0, listOfFixedObjects.length);
				System.arraycopy(listOfNetworkObjects, 0, arrFixedNetworkObjects, listOfFixedObjects.length, listOfNetworkObjects.length);
			}
			else
			{
				arrFixedNetworkObjects = listOfFixedObjects;
			}
			m_nByteCount = 0;
			// The byte and bit counters reset on each initialize, so every compilation starts at
			// byte 0, bit 1.
			m_nBitCount = 1;
			BSpyderOnlineUtil util = new BSpyderOnlineUtil(objSLATEdevice);
			alBacnetNetworkObjects = util.formAllBacnetObjectsInSortedOrder(objModelInfo);
			nBacnetObjectsCounter = util.getNBacnetObjectsCounter();
			// Each store is replaced on every initialize, so counts from an earlier compilation
			// never carry into this one.
			if(get("NvConfigStore") == null)
			{
				add("NvConfigStore", new BBacnetNvConfigStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("NvConfigStore", new BBacnetNvConfigStore(objSLATEdevice, objModelInfo));
			}
			if(get("SvMapStore") == null)
			{
				add("SvMapStore", new BSvMapStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("SvMapStore", new BSvMapStore(objSLATEdevice, objModelInfo));
			}
			if(get("SvConfigStore") == null)
			{
				add("SvConfigStore", new BSvConfigStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("SvConfigStore", new BSvConfigStore(objSLATEdevice, objModelInfo));
			}
			// The store fields are read back from the slots after add or set, so they refer to the
			// instances the component holds.
			objBacnetNvConfigStore = (BBacnetNvConfigStore) get("NvConfigStore");
			objSvMapStore = (BSvMapStore) get("SvMapStore");
			objSvConfigStore = (BSvConfigStore) get("SvConfigStore");
			objFirstAIStateTextAndUserProps = new BVector();
			objConstantsAndFlashStrings = new BVector();
			objRangeDescriptorsStore = new BVector();
			objStateTextAndUserProps = new BVector();
			objMainBOACFlashObject = new BVector();
			objObjListEntryStore = new BVector();
			objBindingsHeader = new BBacnetBindingsHeaderFile();
			// The first range-descriptor offset always starts at 68, the value of
			// OFFSET_TO_FIRST_RANGE_DESCRIPTOR.
			offsetsToRD[0] = 68;
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	public boolean compilePriorityOverrideBlock(BComponent component, boolean bAssignPVID)
	{
		Property property = component.getSlot("PriorityOut").asProperty();
		// A PVID is assigned only when the PriorityOut slot appears among the compiler's source
		// slots; otherwise any PVID it holds is cleared.
		if(objMainCompiler.mapSourceSlots.containsKey(component.getSlotPathOrd() + "." + property.getName()))
		{
			if(bAssignPVID)
			{
				// PVIDs for priority outputs come from the float range: nStartFloat plus the
				// running float counter, which then moves up by one. For example, a start of 100
				// with counter 3 gives PVID 103 and leaves the counter at 4.
				int nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
				objMainCompiler.nFloatCounter++;
				String strOrd = component.getNavOrd().relativizeToSession().toString();
				String strSlotOrd = strOrd + "/PriorityOut";
				objMainCompiler.addPVIDToMap(strSlotOrd, nPVID);
				((BHoneywellComponent) component).setPVID(nPVID, property, objMainCompiler.tx);
			}
		}
		else
		{
			((BHoneywellComponent) component).clearPVID(property, objMainCompiler.tx);
		}
		return true;
	}

	private final void compileNvConfigurationDescriptorForFixedObjects(Property property, IBACnetNwObject object)
	{
		if(property != null)
		{
			BValue value = ((BComponent) object).get(property);
			boolean isOrd = value.getType().is(BOrd.TYPE);
			BIOPointInterface ioPoint;
			// An ord field is resolved against the device's component space; a field holding
			// neither an ord nor an IO point is rejected with a localizable error.
			if(isOrd)
			{
				ioPoint = (BIOPointInterface) ((BOrd) value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else
			{
				if(!(value instanceof BIOPointInterface))
				{
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid field type for network object ");
				}
				ioPoint = (BIOPointInterface) value;
			}
			// An ord that resolves to null leaves the field without any PVID change.
			if(ioPoint != null)
			{
				int nPVID;
				// Mandatory objects reach this method through the same path as fixed ones, so the
				// category string alone decides which generator table supplies the PVID.
				if(!"Fixed".equals(object.getObjectCategory()) && !"Fixed_Dropable".equals(object.getObjectCategory()))
				{
					// Objects outside the "Fixed" and "Fixed_Dropable" categories take their PVID
					// from the mandatory-object table, parsed as hex; a missing or non-hex entry
					// throws NumberFormatException, which ends compileFixedNetworkObjects with
					// false.
					nPVID = Integer.parseInt(objNVGenerator.getPVIDForMandatoryObject(object.getObjectName(), property.getName()), 16);
				}
				else if(object instanceof IUICalOffset)
				{
					try
					{
						nPVID = ((IUICalOffset) BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel())
								.getNIManager()
								.getBackendNetworkObject(objMainCompiler.objApplication, object.getObjectName(), null)[0])
								.getPVID();
					}
					catch(Exception e)
					{
						BUtilityClass.LOG.trace("Exception ", e);
						throw new LocalizableRuntimeException("honeywellSLATEtool", "UICaloffset object got some problem");
					}
				}
				else
				{
					nPVID = Integer.parseInt(objNVGenerator.getPVIDForFixedObject(object.getObjectName(), property.getName()), 16);
				}
				if(isOrd)
				{
					String strOrd = ((BComponent) ioPoint).getNavOrd().relativizeToSession().toString();
					// Setpoints and inputs map their "/out" slot, outputs map "/in", and time
					// objects map "/out"; any other object type maps the bare point ord with no
					// slot suffix.
					if(!(object instanceof INetworkSetPoint) && !(object instanceof INetworkInput))
					{
						if(object instanceof INetworkOutput)
						{
							strOrd = strOrd + "/in";
						}
						else if(object instanceof ITimeObject)
						{
							strOrd = strOrd + "/out";
						}
					}
					else
					{
						strOrd = strOrd + "/out";
					}
					objMainCompiler.addPVIDToMap(strOrd, nPVID);
					// Only setpoint, input and time objects store the PVID on the point itself,
					// and the cast assumes such points are BInputPoint.
					if(object instanceof INetworkSetPoint || object instanceof INetworkInput || object instanceof ITimeObject)
					{
						((BInputPoint) ioPoint).setPVID(nPVID, objMainCompiler.tx);
					}
				}
				else if(object instanceof INetworkSetPoint || object instanceof INetworkInput || object instanceof ITimeObject)
				{
					((BInputPoint) ioPoint).clearPVID(objMainCompiler.tx);
				}
			}
		}
	}

}
