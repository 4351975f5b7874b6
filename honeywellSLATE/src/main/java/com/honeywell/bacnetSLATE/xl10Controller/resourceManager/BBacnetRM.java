/*
 * Tracks how much controller memory, RAM pool, function-block, SV and BOAC capacity an application
 * uses, and checks edits of BACnet network objects, links and parameters against limits read from
 * the macro's model info. Callers build per-object counter arrays with calculateMemoryForTheObject
 * or the link handlers, then pass old and new arrays to updateMemoryForTheObject, which goes
 * through the updateMemoryCounters action to doUpdateMemoryCounters; that applies the differences
 * to the stored counters and returns a nonzero code for the first limit exceeded. Flash, byte,
 * float and NV RAM bookkeeping is delegated to a ResourceUtil built in the constructor, while
 * pool, fail-detect, GPU refresh, block, SV and BOAC counts live in this component's properties.
 * The 19-entry counter arrays share one index layout across all these methods, and objMacro, which
 * the link handlers read, is cached by started.
 */
package com.honeywell.bacnetSLATE.xl10Controller.resourceManager;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.restorer.BBacnetRMRestorer;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.restorer.BRMRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ResourceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.BXL10NextGenParser;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.DisplayDetails;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;

/**
 * BBacnetRM
 */

public class BBacnetRM extends BComponent implements BIResourceManager
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	//@formatter:off

	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.memFlash(289228143)
	 * Memory size for Flash
	 */
	public static final Property memFlash = newProperty(0, new BMemoryStructure(), null);

	/**
	 * Get memFlash.
	 * Memory size for Flash
	 */
	public BMemoryStructure getMemFlash() { return (BMemoryStructure)get(memFlash); }

	/**
	 * Set memFlash.
	 * Memory size for Flash
	 */
	public void setMemFlash(BMemoryStructure v) { set(memFlash,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "MemNvRAM"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.memNvRAM(2092957904)
	 * Memory size for NV Ram
	 */
	public static final Property memNvRAM = newProperty(0, new BMemoryStructure(), null);

	/**
	 * Get memNvRAM.
	 * Memory size for NV Ram
	 */
	public BMemoryStructure getMemNvRAM() { return (BMemoryStructure)get(memNvRAM); }

	/**
	 * Set memNvRAM.
	 * Memory size for NV Ram
	 */
	public void setMemNvRAM(BMemoryStructure v) { set(memNvRAM,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "MemByteRAM"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.memByteRAM(67056961)
	 * Memory size for Byte RAM
	 */
	public static final Property memByteRAM = newProperty(0, new BMemoryStructure(), null);

	/**
	 * Get memByteRAM.
	 * Memory size for Byte RAM
	 */
	public BMemoryStructure getMemByteRAM() { return (BMemoryStructure)get(memByteRAM); }
	

	/**
	 * Set memByteRAM.
	 * Memory size for Byte RAM
	 */
	public void setMemByteRAM(BMemoryStructure v) { set(memByteRAM,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "MemFloatRAM"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.memFloatRAM(59744024)
	 * Memory size for Float RAM
	 */
	public static final Property memFloatRAM = newProperty(0, new BMemoryStructure(), null);

	/**
	 * Get memFloatRAM.
	 * Memory size for Float RAM
	 */
	public BMemoryStructure getMemFloatRAM() { return (BMemoryStructure)get(memFloatRAM); }

	/**
	 * Set memFloatRAM.
	 * Memory size for Float RAM
	 */
	public void setMemFloatRAM(BMemoryStructure v) { set(memFloatRAM,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "MemLoopStatic"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.memLoopStatic(1268323982)
	 * Memory size for Loop Static
	 */
	public static final Property memLoopStatic = newProperty(0, new BMemoryStructure(), null);

	/**
	 * Get memLoopStatic.
	 * Memory size for Loop Static
	 */
	public BMemoryStructure getMemLoopStatic() { return (BMemoryStructure)get(memLoopStatic); }

	/**
	 * Set memLoopStatic.
	 * Memory size for Loop Static
	 */
	public void setMemLoopStatic(BMemoryStructure v) { set(memLoopStatic,v,null); }
	
	////////////////////////////////////////////////////////////////
	// Property "NMaxRamPoolCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nMaxRamPoolCount(3373962515)
	 * RAM Pool count for all memory except flash
	 */
	public static final Property nMaxRamPoolCount = newProperty(0, 0, null);

	/**
	 * Get nMaxRamPoolCount.
	 * RAM Pool count for all memory except flash
	 */
	public int getNMaxRamPoolCount() { return getInt(nMaxRamPoolCount); }

	/**
	 * Set nMaxRamPoolCount.
	 * RAM Pool count for all memory except flash
	 */
	public void setNMaxRamPoolCount(int v) { setInt(nMaxRamPoolCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NUsedRamPoolCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedRamPoolCount(1007843279)
	 * ISS Pool count for all memory except flash
	 */
	public static final Property nUsedRamPoolCount = newProperty(0, 0, null);


	/**
	 * Get nUsedRamPoolCount.
	 * ISS Pool count for all memory except flash
	 */
	public int getNUsedRamPoolCount() { return getInt(nUsedRamPoolCount); }

	/**
	 * Set nUsedRamPoolCount.
	 * ISS Pool count for all memory except flash
	 */
	public void setNUsedRamPoolCount(int v) { setInt(nUsedRamPoolCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NUsedSvRamPoolCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedSvRamPoolCount(4075605394)
	 * (N)ISS Pool/SV RAM Pool count for all memory except flash
	 */
	public static final Property nUsedSvRamPoolCount = newProperty(0, 0, null);

	/**
	 * Get nUsedSvRamPoolCount.
	 * (N)ISS Pool/SV RAM Pool count for all memory except flash
	 */
	public int getNUsedSvRamPoolCount() { return getInt(nUsedSvRamPoolCount); }

	/**
	 * Set nUsedSvRamPoolCount.
	 * (N)ISS Pool/SV RAM Pool count for all memory except flash
	 */
	public void setNUsedSvRamPoolCount(int v) { setInt(nUsedSvRamPoolCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NMaxLoopStaticCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nMaxLoopStaticCount(1115030538)
	 * Max Number of Statics for Loops
	 */
	public static final Property nMaxLoopStaticCount = newProperty(0, 0, null);

	/**
	 * Get nMaxLoopStaticCount.
	 * Max Number of Statics for Loops
	 */
	public int getNMaxLoopStaticCount() { return getInt(nMaxLoopStaticCount); }

	/**
	 * Set nMaxLoopStaticCount.
	 * Max Number of Statics for Loops
	 */
	public void setNMaxLoopStaticCount(int v) { setInt(nMaxLoopStaticCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NUsedLoopStaticCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedLoopStaticCount(2123493468)
	 * Used Number of Statics for Loops
	 */
	public static final Property nUsedLoopStaticCount = newProperty(0, 0, null);

	/**
	 * Get nUsedLoopStaticCount.
	 * Used Number of Statics for Loops
	 */
	public int getNUsedLoopStaticCount() { return getInt(nUsedLoopStaticCount); }

	/**
	 * Set nUsedLoopStaticCount.
	 * Used Number of Statics for Loops
	 */
	public void setNUsedLoopStaticCount(int v) { setInt(nUsedLoopStaticCount,v,null); }


	////////////////////////////////////////////////////////////////
	// Property "NUsedFDCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedFDCount(1062540894)
	 * Used count for Fail Detect Calculation
	 */
	public static final Property nUsedFDCount = newProperty(0, 0, null);

	/**
	 * Get nUsedFDCount.
	 * Used count for Fail Detect Calculation
	 */
	public int getNUsedFDCount() { return getInt(nUsedFDCount); }

	/**
	 * Set nUsedFDCount.
	 * Used count for Fail Detect Calculation
	 */
	public void setNUsedFDCount(int v) { setInt(nUsedFDCount,v,null); }


	////////////////////////////////////////////////////////////////
	// Property "NUsedGPURefreshCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedGPURefreshCount(144172263)
	 * Used count for GPU Refresh Calculation
	 */
	public static final Property nUsedGPURefreshCount = newProperty(0, 0, null);

	/**
	 * Get nUsedGPURefreshCount.
	 * Used count for GPU Refresh Calculation
	 */
	public int getNUsedGPURefreshCount() { return getInt(nUsedGPURefreshCount); }

	/**
	 * Set nUsedGPURefreshCount.
	 * Used count for GPU Refresh Calculation
	 */
	public void setNUsedGPURefreshCount(int v) { setInt(nUsedGPURefreshCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NMaxFBCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nMaxFBCount(191396324)
	 * Max functional Block count
	 */
	public static final Property nMaxFBCount = newProperty(0, 0, null);

	/**
	 * Get nMaxFBCount.
	 * Max functional Block count
	 */
	public int getNMaxFBCount() { return getInt(nMaxFBCount); }

	/**
	 * Set nMaxFBCount.
	 * Max functional Block count
	 */
	public void setNMaxFBCount(int v) { setInt(nMaxFBCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "NUsedFBCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedFBCount(1621903976)
	 * Used functional Block count
	 */
	public static final Property nUsedFBCount = newProperty(0, 0, null);

	/**
	 * Get nUsedFBCount.
	 * Used functional Block count
	 */
	public int getNUsedFBCount() { return getInt(nUsedFBCount); }

	/**
	 * Set nUsedFBCount.
	 * Used functional Block count
	 */
	public void setNUsedFBCount(int v) { setInt(nUsedFBCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "BResourceManagerChecking"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.bResourceManagerChecking(2902506291)
	 * If true then Resource Manager checking is enabled else it is disabled
	 */
	public static final Property bResourceManagerChecking = newProperty(0, true, null);

	/**
	 * Get bResourceManagerChecking.
	 * If true then Resource Manager checking is enabled else it is disabled
	 */
	public boolean getBResourceManagerChecking() { return getBoolean(bResourceManagerChecking); }

	/**
	 * Set bResourceManagerChecking.
	 * If true then Resource Manager checking is enabled else it is disabled
	 */
	public void setBResourceManagerChecking(boolean v) { setBoolean(bResourceManagerChecking,v,null); }


	////////////////////////////////////////////////////////////////
	// Property "bStopUserWhenPotentialMemoryIncrease"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.bStopUserWhenPotentialMemoryIncrease(3020684332)
	 * If it is true, we fix the used counters as allocated memory and check against the limit when potential memory for an object increases
	 */
	public static final Property bStopUserWhenPotentialMemoryIncrease = newProperty(0, false, null);

	/**
	 * Get bStopUserWhenPotentialMemoryIncrease.
	 * If it is true, we fix the used counters as allocated memory and check against the limit when potential memory for an object increases
	 */
	public boolean getBStopUserWhenPotentialMemoryIncrease() { return getBoolean(bStopUserWhenPotentialMemoryIncrease); }

	/**
	 * Set bStopUserWhenPotentialMemoryIncrease.
	 * If it is true, we fix the used counters as allocated memory and check against the limit when potential memory for an object increases
	 */
	public void setBStopUserWhenPotentialMemoryIncrease(boolean v) { setBoolean(bStopUserWhenPotentialMemoryIncrease,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "startFlag"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.startFlag(4209297699)
	 * startflag to prevent repeated start flag in case of resource manager has property which occurs in multiple places. Ex Validator
	 */
	public static final Property startFlag = newProperty(0, true, null);

	/**
	 * Get startFlag.
	 * startflag to prevent repeated start flag in case of resource manager has property which occurs in multiple places. Ex Validator
	 */
	public boolean getStartFlag() { return getBoolean(startFlag); }

	/**
	 * Set startFlag.
	 * startflag to prevent repeated start flag in case of resource manager has property which occurs in multiple places. Ex Validator
	 */
	public void setStartFlag(boolean v) { setBoolean(startFlag,v,null); }

	////////////////////////////////////////////////////////////////
	// Action "UpdateMemoryCounters"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the UpdateMemoryCounters action.
	 */
	public static final Action updateMemoryCounters = newAction(0,new BComponent(),null);

	/**
	 * Invoke the UpdateMemoryCounters.
	 */
	public BInteger  updateMemoryCounters(BComponent parameter) { return (BInteger)invoke(updateMemoryCounters,parameter,null); }

	////////////////////////////////////////////////////////////////
	// Property "nMaxSVCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nMaxSVCount(348101428)
	 * Max SV allowed limit between boac and host
	 */
	public static final Property nMaxSVCount = newProperty(0, 0, null);

	/**
	 * Get nMaxSVCount.
	 * Max SV allowed limit between boac and host
	 */
	public int getNMaxSVCount() { return getInt(nMaxSVCount); }

	/**
	 * Set nMaxSVCount.
	 * Max SV allowed limit between boac and host
	 */
	public void setNMaxSVCount(int v) { setInt(nMaxSVCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "nUsedSVCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedSVCount(1611185036)
	 * Used SV count between boac and host
	 */
	public static final Property nUsedSVCount = newProperty(0, 0, null);

	/**
	 * Get nUsedSVCount.
	 * Used SV count between boac and host
	 */
	public int getNUsedSVCount() { return getInt(nUsedSVCount); }

	/**
	 * Set nUsedSVCount.
	 * Used SV count between boac and host
	 */
	public void setNUsedSVCount(int v) { setInt(nUsedSVCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "maxHostSVRam"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.maxHostSVRam(715448246)
	 * Max host SV Ram
	 */
	public static final Property maxHostSVRam = newProperty(0, 0, null);

	/**
	 * Get maxHostSVRam.
	 * Max host SV Ram
	 */
	public int getMaxHostSVRam() { return getInt(maxHostSVRam); }

	/**
	 * Set maxHostSVRam.
	 * Max host SV Ram
	 */
	public void setMaxHostSVRam(int v) { setInt(maxHostSVRam,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "usedHostSVRam"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.usedHostSVRam(1508401277)
	 * Used host SV Ram
	 */
	public static final Property usedHostSVRam = newProperty(0, 0, null);

	/**
	 * Get usedHostSVRam.
	 * Used host SV Ram
	 */
	public int getUsedHostSVRam() { return getInt(usedHostSVRam); }

	/**
	 * Set usedHostSVRam.
	 * Used host SV Ram
	 */
	public void setUsedHostSVRam(int v) { setInt(usedHostSVRam,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "maxBoacSVRam"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.maxBoacSVRam(2818007590)
	 * Max Boac SV Ram
	 */
	public static final Property maxBoacSVRam = newProperty(0, 0, null);

	/**
	 * Get maxBoacSVRam.
	 * Max Boac SV Ram
	 */
	public int getMaxBoacSVRam() { return getInt(maxBoacSVRam); }

	/**
	 * Set maxBoacSVRam.
	 * Max Boac SV Ram
	 */
	public void setMaxBoacSVRam(int v) { setInt(maxBoacSVRam,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "usedBoacSVRam"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.usedBoacSVRam(1992642696)
	 * Used Boac SV Ram
	 */
	public static final Property usedBoacSVRam = newProperty(0, 0, null);

	/**
	 * Get usedBoacSVRam.
	 * Used Boac SV Ram
	 */
	public int getUsedBoacSVRam() { return getInt(usedBoacSVRam); }

	/**
	 * Set usedBoacSVRam.
	 * Used Boac SV Ram
	 */
	public void setUsedBoacSVRam(int v) { setInt(usedBoacSVRam,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "maxBoacFlash"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.maxBoacFlash(485513040)
	 * Max Flash allocated for boac
	 */
	public static final Property maxBoacFlash = newProperty(0, 0, null);

	/**
	 * Get maxBoacFlash.
	 * Max Flash allocated for boac
	 */
	public int getMaxBoacFlash() { return getInt(maxBoacFlash); }

	/**
	 * Set maxBoacFlash.
	 * Max Flash allocated for boac
	 */
	public void setMaxBoacFlash(int v) { setInt(maxBoacFlash,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "usedBoacFlash"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.usedBoacFlash(3703369740)
	 * Flash allocated for boac
	 */
	public static final Property usedBoacFlash = newProperty(0, 0, null);

	/**
	 * Get usedBoacFlash.
	 * Flash allocated for boac
	 */
	public int getUsedBoacFlash() { return getInt(usedBoacFlash); }

	/**
	 * Set usedBoacFlash.
	 * Flash allocated for boac
	 */
	public void setUsedBoacFlash(int v) { setInt(usedBoacFlash,v,null); }

	////////////////////////////////////////////////////////////////
	// Property "nUsedNetObjCount"
	////////////////////////////////////////////////////////////////
	
	/*@ $honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM.nUsedNetObjCount(1614607234)
	 * Used count of network objects
	 */
	public static final Property nUsedNetObjCount = newProperty(0, 0, null);

	/**
	 * Get nUsedNetObjCount.
	 * Used count of network objects
	 */
	public int getNUsedNetObjCount() { return getInt(nUsedNetObjCount); }

	/**
	 * Set nUsedNetObjCount.
	 * Used count of network objects
	 */
	public void setNUsedNetObjCount(int v) { setInt(nUsedNetObjCount,v,null); }

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BBacnetRM.class);

	//@formatter:on

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	private static final int MAX_COUNT_NOT_APPLICABLE = -2;
	/**
	 * Object name left out of fail-detect accounting in both calculateMemoryForObject and
	 * calculateSvRamMemory; an object with exactly this name never adds fail-detect counts or
	 * fail-detect SV RAM bits there, whatever its flag says.
	 */
	private static final String AV_InUse = "AV_InUse";

	/**
	 * Delegate built in the constructor around this manager; flash, byte, float and NV RAM counts,
	 * limit resets, the param map rebuild and notifications all go through it, so it must exist
	 * before any public memory method runs.
	 */
	ResourceUtil objResUtil;
	/**
	 * Set by initializeParserObject during started to the shared BACnet parser instance and
	 * returned by getModelParserObject; it stays null if started returns early.
	 */
	public BXL10NextGenParser objModelParser;
	/**
	 * Macro cached by started from objResUtil.getMacroRef and reused on later starts; the link
	 * handlers and checkIfMemToBeUpdated read its application manager, so they need started to
	 * have run first.
	 */
	BIMacro objMacro;
	/**
	 * Validator obtained from the controller model's factory and also stored in the hidden
	 * Validator slot; stopped removes the slot and sets this field back to null.
	 */
	IValidator objValidator;

	/**
	 * Filled by addNotificationError and addNotificationMessage; both lists are created in
	 * initFields and are only appended to in this class.
	 */
	List strNotificationError;
	List strNotificationMessage;

	@Override
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Fetches the parser singleton; started calls this after its early-return check and before
	 * resetResourceCounters, so the parser is in place whenever limits are first computed.
	 */
	public void initializeParserObject()
	{
		objModelParser = BBacnetXL10NextGenParser.getInstance();
	}

	/**
	 * Calls resetResourceCounters() only when the macro is loaded for the first time.
	 */
	@Override
	public void started() throws Exception
	{
		// Any exception from the steps below is printed and swallowed, so started itself never
		// throws and later steps may be left undone.
		try
		{

			super.started();
			BRMRestorer restorer = null;
			try
			{

				// Saved state is restored into this component before any counter is read; a failed
				// restore is only traced and start continues with whatever values are present.
				restorer = new BBacnetRMRestorer();
				restorer.restore(this);
			}
			catch (Exception e)
			{
				BUtilityClass.LOG.trace("Exception", e);
			}
			restorer = null;
			String controllerModel;
			// The macro is looked up once through objResUtil, which the constructor has already
			// created, and the cached reference is reused on later starts.
			if (objMacro == null)
			{
				objMacro = (BIMacro) getMacroRef(); 											
			}
			controllerModel = objMacro.getControllerModel();
			boolean start = getStartFlag();
			BComponent objParentObject = null;
			// When startFlag is false and the parent library item is not loaded, start stops here,
			// leaving the parser, validator, NotifyUser slot and network-object count untouched.
			// The parent must implement BILibItem for this cast.
			if (!start && !((BILibItem) getParent()).isLoaded())
			{
				return;
			}
			initializeParserObject();
			// nMaxFBCount stays 0 until resetResourceCounters sets it from the ControlLoop
			// capacity, so limits are computed on the first start and kept from saved state
			// afterwards.
			if (getNMaxFBCount() == 0)
			{
				resetResourceCounters(objMacro); 									
			}
			objParentObject = (BComponent) getParent();

			// The validator comes from the factory of the macro's controller model; it is added as
			// a hidden slot only when none exists yet, so an existing Validator slot is not
			// replaced.
			objValidator = BUtilityClass.getModelFactoryReference(controllerModel).getValidator(); 
			if (objValidator != null && get("Validator") == null)
			{
				add("Validator", (BValue) objValidator, Flags.HIDDEN); 		
			}
			// The units validator is created once and initialized with the parent macro and its
			// controller model; the parent must implement BIMacro for these casts.
			if (objValidator.getUnitsValidator() == null)
			{
				BUnitsValidator unitsValidatorObj = objValidator.getNewUnitsValidator();
				objValidator.setUnitsValidator(unitsValidatorObj);
				objValidator.getUnitsValidator().initialize((BIMacro) objParentObject, ((BIMacro) objParentObject).getControllerModel());						
			}
			// NotifyUser starts at 0; getNotificationFlag and setNotificationFlag also add it on
			// demand if it is still missing.
			if (get("NotifyUser") == null)
			{
				add("NotifyUser", BInteger.make(0));
			}
		// Only a count of 0 is seeded, so a network-object count restored from saved state is not
		// overwritten by the hidden count.
		if (getNUsedNetObjCount() == 0)
		{
			// Initialize the network object count with the hidden network objects on start.
			int hiddenNetObjCount = objValidator.getHiddenNetworkObjectsCount((BIApplication) objMacro);																						  					
			setNUsedNetObjCount(hiddenNetObjCount);
		}
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Sets the limits for MaxFB counters and free flash, RAMPool, LoopStatic etc.
	 * 
	 * @param macroObj
	 */
	public void resetResourceCounters(BIMacro macroObj)
	{
		// ResourceUtil first resets its own flash, float, byte and RAM limits from the model info;
		// the BACnet-specific limits below follow from the same ModelInfo.
		ModelInfo objMI = macroObj.getModelInfo();
		objResUtil.resetResourceCounters(objMI);
		short maxControlLoopLimit = objMI.getFileVariables("ControlLoop").getCapacity();
		// The BOAC flash limit is the raw range of the BOACFlash memory structure, while both SV
		// RAM limits are multiplied by 8 so they share the bit units of calculateSvRamMemory;
		// getDisplayDetails divides them by 8 again for its byte columns.
		setMaxBoacFlash(objMI.getMemoryStructure("BOACFlash").getRange());
		setMaxBoacSVRam((objMI.getMemoryStructure("BOACSVRam").getRange()) * 8);
		setMaxHostSVRam((objMI.getMemoryStructure("HostSVRam").getRange()) * 8);
		// SvMapEntryConfig capacity becomes the SV count limit and ControlLoop capacity the
		// function-block limit; e.g. capacities 200 and 100 give nMaxSVCount 200 and nMaxFBCount
		// 100. Used counts are not touched.
		resetComponentMaxLimits(BInteger.make(objMI.getFileVariables("SvMapEntryConfig").getCapacity()), BInteger.make(maxControlLoopLimit)); 	
		// The param map used by validateAndUpdateParamMap is created empty only when missing, so
		// existing reference counts survive a reset.
		if (get("objParamMap") == null) 
		{
			add("objParamMap", new BComponent());
		}
	}

	/**
	 * Both macro lookups are delegated to objResUtil; started uses getMacroRef, and
	 * getNoOfFloatByteMemoryForLinks uses getApplicationLogicRef to reach the controller model.
	 */
	protected BComponent getMacroRef()
	{
		return objResUtil.getMacroRef();
	}

	protected BComponent getApplicationLogicRef()
	{
		return objResUtil.getApplicationLogicRef();
	}

	/**
	 * Writes absolute limits, not deltas; the matching used counts keep their current values.
	 */
	private final void resetComponentMaxLimits(BInteger maxSvLimitOfHostBoac, BInteger maxControlLoop)
	{
		int hostSvCount = maxSvLimitOfHostBoac.getInt();  							

		setNMaxFBCount(maxControlLoop.getInt()); 
		setNMaxSVCount(hostSvCount); 															
	}

	/**
	 * Delegates to the static ResourceUtil check; counterUsed is passed through unchanged.
	 */
	public void checkComponentNameForIllegalCharacters(String componentName, int counterUsed)
	{
		ResourceUtil.checkComponentNameForIllegalCharactersStat(componentName, counterUsed);
	}

	/**
	 * Returns a 13-entry array in which only entries 0 to 5 and 12 are copied from ResourceUtil's
	 * function-block result; every other entry, and the whole array when that result is null,
	 * stays 0.
	 */
	public int[] calculateMemoryForTheObject(BComponent component)
	{
		int[] allDeltas = new int[13];
		int[] returnedDeltas = objResUtil.calculateMemoryForFB(component);
		if (returnedDeltas != null)
		{
			for (int i = 0; i < 6; ++i)
			{
				allDeltas[i] = returnedDeltas[i];
			}
			allDeltas[12] = returnedDeltas[12];
			return allDeltas;
		}
		else
		{
			return allDeltas;
		}
	}

	/**
	 * Both components must implement INetworkObject, since they are cast before the private
	 * overload runs; action 0 creates, 1 deletes and 2 modifies, and blockApplication adds the
	 * BOAC flash change to entry 17.
	 */
	public int[] calculateMemoryForTheObject(BComponent oldObj, BComponent newComponent, int action, boolean blockApplication)
	{

		return calculateMemoryForTheObject((INetworkObject) oldObj, (INetworkObject) newComponent, action, blockApplication);
	}

	/**
	 * Builds a 19-entry delta in the shared layout: oldObj's counts go into allDeltas, and for
	 * modify newObj's counts into allActualCounters. calculateMemoryForAOBO then adds
	 * link-dependent fail-detect and GPU terms to allDeltas, and getFinalCounters turns the result
	 * into actual minus old, which for delete is plain negation.
	 */
	private final int[] calculateMemoryForTheObject(INetworkObject oldObj, INetworkObject newObj, int action, boolean blockApplication)
	{
		final int TOTAL_DELTA_COUNTERS = 19;
		int[] allDeltas = new int[TOTAL_DELTA_COUNTERS];
		int[] allActualCounters = new int[TOTAL_DELTA_COUNTERS];
		getCounterForParticularObject(oldObj, allDeltas);
		if (2 == action)
		{
			getCounterForParticularObject(newObj, allActualCounters);
		}
		calculateMemoryForAOBO(oldObj, newObj, allDeltas, action);
		// getFinalCounters must run after calculateMemoryForAOBO so the output-object terms are
		// subtracted together with the rest of the old counts.
		getFinalCounters(allDeltas, allActualCounters, action);
		if (blockApplication)
		{
			// BOAC flash is added after getFinalCounters so the sign already chosen by
			// getBoacFlashMemory is not flipped; e.g. deleting an analog input that formed a range
			// of its own adds -97 - 26 = -123 to entry 17.
			int boacFlashDelta = getBoacFlashMemory(oldObj, newObj, action);
			allDeltas[17] += boacFlashDelta;
		}
		return allDeltas;
	}

	/**
	 * Fills the given array in place: entries 0, 2, 3, 6 and 7 from calculateMemoryForObject, 14
	 * with the SV count for the type, 15 and 16 with host and BOAC SV RAM bits, and 18 with 1 for
	 * the object itself. The object must implement IBACnetNwObject; an exception is printed and
	 * leaves whatever entries were already set.
	 */
	private final void getCounterForParticularObject(INetworkObject object, int[] allDeltas)
	{
		try
		{
			int[] allCounterForGivenComponent = allDeltas;
			calculateMemoryForObject(object, allCounterForGivenComponent);
			allDeltas[14] = getSvCountForType(((IBACnetNwObject) object).getObjectType());
			allDeltas[15] = calculateHostSVRamMemory(object);
			allDeltas[16] = calculateBoacSVRamMemory(object);
			allDeltas[18] = 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Only the two output object types tested below get these terms. Fail detect costs 16 minus
	 * the number of links feeding the output and GPU refresh costs links plus one; e.g. 3 links
	 * through a priority override give 13 and 4. Analog outputs also carry the fail-detect term
	 * times 8 in SV RAM entries 15 and 16.
	 */
	private final void calculateMemoryForAOBO(INetworkObject originalObject, INetworkObject synchronizedObjects, int[] counterUsed, int action)
	{
		int objectType = ((IBACnetNwObject) originalObject).getObjectType().getOrdinal();
		// 1 = analog output, 4 = binary output
		if ((objectType == 1) || (objectType == 4))
		{
			final int TWO_BYTE_COUNTER = 16;
			final int FAIL_DETECT_INDEX = 6;
			final int GPU_INDEX = 7;
			int failDetectDelta = 0;
			int gpuRefreshDelta = 0;
			// Create uses fixed amounts and returns before any link lookup: 16 for fail detect in
			// entries 0 and 6, plus 128 in entries 15 and 16 for an analog output, and 1 for GPU
			// refresh in entries 0 and 7.
			if (action == 0)
			{
				IFailDetect failDetectObject = (IFailDetect) originalObject;
				boolean bFailDetect = failDetectObject.getBFailDetect();
				if (bFailDetect)
				{
					counterUsed[0] += TWO_BYTE_COUNTER;
					counterUsed[FAIL_DETECT_INDEX] += TWO_BYTE_COUNTER;
					if (objectType == 1)
					{
						counterUsed[15] += TWO_BYTE_COUNTER * 8;
						counterUsed[16] += TWO_BYTE_COUNTER * 8;
					}
				}
				bFailDetect = ((IGpuRefresh) failDetectObject).getBGPURefresh();
				if (bFailDetect == true)
				{
					++counterUsed[GPU_INDEX];
					counterUsed[0] += 1;
				}
				return;
			}
			int numberOfLinks = getNoOfLinksForAOBOObject(originalObject, synchronizedObjects, action);
			boolean bFailDetect = ((IFailDetect) originalObject).getBFailDetect();
			boolean bGpuRefresh = ((IGpuRefresh) originalObject).getBGPURefresh();
			// Delete records the current cost of each enabled feature here; getFinalCounters later
			// negates it together with the old counts, which frees it.
			if (action == 1)
			{
				if (bFailDetect)
				{
					failDetectDelta = TWO_BYTE_COUNTER - numberOfLinks;
				}
				if (bGpuRefresh)
				{
					gpuRefreshDelta = numberOfLinks + 1;
				}
			}
			else if (action == 2)
			{
				// Modify yields a term only for a flag that differs between old and new. A flag
				// switched on in the new object gives a negative term because these values sit
				// with the old counts that getFinalCounters subtracts; e.g. fail detect switched
				// on with 3 links gives -13 here and +13 in the final delta.
				IFailDetect synchronizedObject = (IFailDetect) synchronizedObjects;
				boolean bTempFailDetect = synchronizedObject.getBFailDetect();
				if (bFailDetect != bTempFailDetect)
				{
					if (!bFailDetect && bTempFailDetect)
					{
						failDetectDelta = -(TWO_BYTE_COUNTER - numberOfLinks);
					}
					else
					{
						failDetectDelta = (TWO_BYTE_COUNTER - numberOfLinks);
					}
				}
				bTempFailDetect = ((IGpuRefresh) synchronizedObject).getBGPURefresh();
				if (bGpuRefresh != bTempFailDetect)
				{
					if (!bGpuRefresh && bTempFailDetect)
					{
						gpuRefreshDelta = -(numberOfLinks + 1);
					}
					else
					{
						gpuRefreshDelta = numberOfLinks + 1;
					}
				}
			}

			// Entry 0 takes both terms and entries 6 and 7 one each; e.g. failDetectDelta 13 and
			// gpuRefreshDelta 4 add 17 to entry 0.
			counterUsed[0] = counterUsed[0] + failDetectDelta + gpuRefreshDelta;
			counterUsed[FAIL_DETECT_INDEX] += failDetectDelta;
			counterUsed[GPU_INDEX] += gpuRefreshDelta;
			if (objectType == 1)
			{
				counterUsed[15] += failDetectDelta * 8;
				counterUsed[16] += failDetectDelta * 8;
			}
		}
	}

	/**
	 * Finds the component behind the object's BOrd fields, resolving in the new object's component
	 * space when one is given and otherwise in the original's, then counts links on it. With
	 * several BOrd fields the last one resolved wins; a failed resolve keeps the previous result,
	 * and no fields or no resolved component give 0.
	 */
	private final int getNoOfLinksForAOBOObject(INetworkObject originalObject, INetworkObject synchronizedObjects, int action)
	{
		Property fields[] = originalObject.getFields();
		if ((fields == null) || (fields.length == 0))
		{
			return 0;
		}

		BComponent synchronizedObject = null;
		try
		{
			for (int j = 0; j < fields.length; j++)
			{
				BValue fieldObj = ((BComponent) originalObject).get(fields[j]);
				if (fieldObj.getType().is(BOrd.TYPE))
				{
					if (synchronizedObjects != null)
					{
						synchronizedObject = (BComponent) ((BOrd) fieldObj).resolve(((BComponent) synchronizedObjects).getComponentSpace()).get();
					}
					else
					{
						synchronizedObject = (BComponent) ((BOrd) fieldObj).resolve(((BComponent) originalObject).getComponentSpace()).get();
					}
				}
			}
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace(new StringBuffer("Exception in calculateAndSetMemoryForAOBO").append(e).toString());
		}

		if (synchronizedObject == null)
		{
			return 0;
		}
		BLink[] linkOnAOBO = synchronizedObject.getLinks();
		return getNoOfLinksToAOBOPoint(synchronizedObject, linkOnAOBO, action);
	}

	/**
	 * Only the first link is examined. If its actual source, found through the macro's application
	 * manager, is a PriorityOverride, the count is the number of links on that override; otherwise
	 * a direct link counts 1, except on delete where it counts 0. No links give 0.
	 */
	private final int getNoOfLinksToAOBOPoint(BComponent point, BLink[] linkOnAOBO, int action)
	{

		if ((linkOnAOBO == null) || (linkOnAOBO.length == 0))
		{
			return 0;
		}

		int countLinks = 0;
		BIMacro macroObject = BUtilityClass.getParentMacro(point);
		BLink singleLink = linkOnAOBO[0];
		String slotNameObject = singleLink.getTargetSlotName();
		BComponent actualSource = macroObject.getApplicationManager().getActualSourceComponent(singleLink, point, slotNameObject);
		if ((actualSource.getType().getTypeName().equals("PriorityOverride")))
		{
			BLink[] linkOnPO = actualSource.getLinks();
			if (linkOnPO != null)
			{
				countLinks = linkOnPO.length;
			}
		}
		else if (1 == action)
		{
			countLinks = 0;
		}
		else
		{
			countLinks = 1;
		}
		return countLinks;
	}

	/**
	 * Create keeps the deltas as computed. Delete and modify replace each entry with actual minus
	 * delta: for delete the actual array is all zeros, so 5 becomes -5; for modify an old 5 and
	 * new 7 give 2.
	 */
	private final void getFinalCounters(int allDeltas[], int allActualCounters[], int action)
	{

		if (action == 0)
		{
			return;
		}
		for (int i = 0; i < allActualCounters.length; ++i)
		{
			allDeltas[i] = allActualCounters[i] - allDeltas[i];
		}
	}

	/**
	 * Adds the object's own cost to the given array without clearing it. A physical output adds 1
	 * to entries 2 and 3 and 4 to entry 0, then returns, so its flags are not counted here; other
	 * objects add 1 to entries 0 and 6 for fail detect unless named AV_InUse, 1 to entries 0 and 7
	 * for GPU refresh, and 1 to entry 3 for a set point.
	 */
	private final void calculateMemoryForObject(INetworkObject object, int resourcesRequired[])
	{
		if (object instanceof INetworkPhysicalOutput)
		{
			++resourcesRequired[3];
			++resourcesRequired[2];
			resourcesRequired[0] += 4;
			return;
		}
		if ((object instanceof IFailDetect) && (object instanceof IBACnetNwObject))
		{
			if (!((IBACnetNwObject) object).getObjectName().equals(AV_InUse) && (((IFailDetect) object).getBFailDetect() == true))
			{
				resourcesRequired[0] += 1;
				resourcesRequired[6] += 1;
			}
		}
		if ((object instanceof IGpuRefresh))
		{
			if ((((IGpuRefresh) object).getBGPURefresh() == true))
			{
				resourcesRequired[0] += 1;
				resourcesRequired[7] += 1;
			}
		}
		if (object instanceof INetworkSetPoint)
		{
			++resourcesRequired[3];
		}
	}

	/**
	 * The multi-component case is handled wholly by ResourceUtil.
	 */
	public int[] calculateMemoryForTheObject(BComponent componentList[])
	{
		return objResUtil.calculateMemoryForTheObject(componentList);
	}

	/**
	 * Delegates to the static ResourceUtil reorder check.
	 */
	public void checkComponentReordered(BComponent currentlySelectedComponent)
	{
		ResourceUtil.checkComponentReorderedStat(currentlySelectedComponent);
	}

	/**
	 * Free pool is max minus used, less 1 for each of the fail-detect, GPU refresh and byte counts
	 * that is odd; getUsedRamPoolCount adds the same ones, so free plus used always equals the
	 * max. E.g. max 100, used 40, fail detect 3, GPU 2 and byte 5 give 60 - 1 - 1 = 58.
	 */
	public int getFreeRamPoolCount()
	{
		int tempCount = 0;
		int tempCalculatedCount = getNMaxRamPoolCount() - getNUsedRamPoolCount(); 
		// check for boundary condition.
		// Incase of all invisible objects, if used count is odd we must reduce
		// free count by 1.

		if (getNUsedFDCount() % 2 != 0)
		{
			--tempCalculatedCount;
		}
		if (getNUsedGPURefreshCount() % 2 != 0)
		{
			--tempCalculatedCount;
		}
		if (getActualUsedMemory(BInteger.make(1)) % 2 != 0)
		{
			--tempCalculatedCount;
		}
		return tempCalculatedCount;
	}

	/**
	 * Point pairs are sized entirely by ResourceUtil.
	 */
	public int[][] calculateMemoryForThePoints(BIOPointInterface[] selObj, BIOPointInterface[] items)
	{
		return objResUtil.calculateMemoryForThePoints(selObj, items);
	}

	public boolean checkIfTheNameExist(String componentName)
	{
		return false;
	}

	public void freeActualDeletedMemory(int totalCountFlash, int totalCountByte, int totalCountFloat, int totalCountNvRam, int totalstaticsCount)
	{
		objResUtil.freeActualDeletedMemory(totalCountFlash, totalCountByte, totalCountFloat, totalCountNvRam, totalstaticsCount);
	}

	/**
	 * Memory keys follow the rows of getDisplayDetails: 0 Float RAM, 1 Byte RAM, 2 Non Volatile
	 * RAM and 3 Flash.
	 */
	public int getActualFreeMemory(BInteger memoryKey)
	{
		return objResUtil.getActualFreeMemory(memoryKey);
	}

	public int getActualUsedMemory(BInteger memoryKey)
	{
		return objResUtil.getActualUsedMemory(memoryKey);
	}

	/**
	 * Can go negative; doUpdateMemoryCounters treats a negative value after blocks were added as
	 * overflow and returns 31.
	 */
	public int getFreeBlockCount()
	{
		return getNMaxFBCount() - getNUsedFBCount();
	}

	public int getMaxRamPoolCount()
	{
		return getNMaxRamPoolCount();
	}

	/**
	 * Counts the link memory a block or output point needs into three entries: 0 and 1, named
	 * float and byte, and 2 for xl10_nci sources. For a block, each slot whose PropType facet is 0
	 * to 3 is checked, and only the first link whose actual source is neither null nor a priority
	 * override decides, since every branch below ends the link loop. Other components return all
	 * zeros.
	 */
	public int[] getNoOfFloatByteMemoryForLinks(BComponent component)
	{
		final int FLOAT_COUNT_INDEX = 0;
		final int BYTE_COUNT_INDEX = 1;

		int counterUsed[] = new int[3];
		counterUsed[FLOAT_COUNT_INDEX] = 0;
		counterUsed[1] = 0;
		counterUsed[2] = 0;
		Slot slotObject = null;
		// PropType used while no slot has supplied a PropType facet
		int proptype = 8;
		BComponent sourceObject = null;
		// The application manager comes from the model factory of the application logic's
		// controller model and is used to follow each link through to its actual source component
		// and slot.
		BIApplicationManager applicationObjRef = BUtilityClass.getModelFactoryReference(((BIMacro) getApplicationLogicRef()).getControllerModel()).getApplicationManager();
		if ((component instanceof BHoneywellComponent))
		{
			// A priority override without a valid knob costs nothing; otherwise its priority array
			// is refreshed through the first NI manager of its parent macro before its own slots
			// are counted.
			if ((component instanceof BPriorityOverride))
			{
				if (!((BPriorityOverride) (Object) component).hasValidKnob(component, null))
				{
					return counterUsed;
				}
				applicationObjRef.getNIManagers((BIMacro) (component).getParent())[0].handlePriorityArray(component,
						((BPriorityOverride) (Object) component).getValidLinksCount(component), BLogicModifiedEnum.xl10_AdditionOfLink, true);
			}
			Slot slotObjectsList[] = component.getSlotsArray();
			for (int i = 0; i < slotObjectsList.length; i++)
			{
				try
				{
					// proptype is declared outside the loop, so a slot without a PropType facet
					// reuses the value parsed for an earlier slot, or 8 if none was parsed, and 8
					// skips the slot. A non-numeric facet throws and the catch below skips that
					// slot.
					String propType = slotObjectsList[i].getFacets().gets("PropType", null);
					if (propType != null)
					{
						proptype = Integer.parseInt(propType);
					}
					// only links into slots of PropType 0 to 3 are counted
					if ((0 == proptype) || (1 == proptype) || (2 == proptype) || (3 == proptype))
					{
						BLink currentAllLink[] = component.getLinks(slotObjectsList[i]);
						int sourcePropType = 8;
						for (int j = 0; j < currentAllLink.length; j++)
						{
							// Links from missing or priority-override sources are passed over so
							// the next link on the same slot is tried.
							sourceObject = applicationObjRef.getActualSourceComponent(currentAllLink[j], component, slotObjectsList[i].getName());
							if ((sourceObject == null) || (sourceObject instanceof BPriorityOverride))
							{
								continue;
							}
							if (sourceObject instanceof BHoneywellComponent)
							{
								// For a block source the PropType of the actual source slot
								// decides: 4 counts in entry 1 and 5 in entry 0, each only when
								// the slot lacks the platform's userDefined2 flag; any other type
								// counts nothing. In every case the link loop ends.
								slotObject = sourceObject.getSlot(applicationObjRef.getActualSourceSlotName(currentAllLink[j], component, slotObjectsList[i].getName()));
								String sourceProp = slotObject.getFacets().gets("PropType", null);
								if (sourceProp != null)
								{
									sourcePropType = Integer.parseInt(sourceProp);
								}
								if (sourcePropType == 4)
								{
									boolean isUserDefined2 = Flags.isUserDefined2(sourceObject, slotObject);
									if (isUserDefined2 == true)
									{
										break;
									}
									else
									{
										counterUsed[BYTE_COUNT_INDEX]++;
										break;
									}
								}
								else
								{
									if (sourcePropType == 5)
									{
										boolean isUserDefined2 = Flags.isUserDefined2(sourceObject, slotObject);
										if (isUserDefined2 == true)
										{
											break;
										}
										else
										{
											counterUsed[FLOAT_COUNT_INDEX]++;
											break;
										}
									}
									break;
								}
							}
							if (sourceObject instanceof BInputPoint)
							{
								// An xl10_nvi source is classed by its type facet: F32, U16 and
								// S16 count in entry 1, the byte and bit types listed in entry 0,
								// anything else nothing. A source without an out slot counts
								// nothing, and a missing type facet throws into the slot's catch.
								if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
								{
									Slot nviSlot = sourceObject.getSlot("out");
									if (nviSlot != null)
									{
										String type = ((BInputPoint) sourceObject)
												.getFacets().get("type").toString();
										if (type.equalsIgnoreCase("F32") || type.equalsIgnoreCase("U16") || type.equalsIgnoreCase("S16")) { 
											counterUsed[BYTE_COUNT_INDEX]++;
											break;
										}
										if (type.equalsIgnoreCase("UB") || type.equalsIgnoreCase("U8") || type.equalsIgnoreCase("S8") || type.equalsIgnoreCase("UBIT1") || type.equalsIgnoreCase("UBIT2") || type.equalsIgnoreCase("UBIT3") || type.equalsIgnoreCase("UBIT4") || type.equalsIgnoreCase("UBIT5") || type.equalsIgnoreCase("UBIT6") || type.equalsIgnoreCase("UBIT7")) { 
											counterUsed[FLOAT_COUNT_INDEX]++;
											break;
										}
										break;
									} 
									break;
								} 
								else if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
								{ 
									// Added Network Float RAM for NCI in sylk
									counterUsed[2]++;
									break;
								} 
								else if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
								{
									// Sylk Discrete Input point is input of variable block
									counterUsed[FLOAT_COUNT_INDEX]++;
								} 
							} 
							// Reached for an xl10_di source and any other input type, so each slot
							// adds at most one count.
							break;
						}
					}
				}
				catch (Exception e)
				{
					// Do nothing as there is a possibility of null
					// satement
				}
			}
			// Because each slot counts at most once, a block with two qualifying input slots fed
			// from counted sources returns a total of 2.
			return counterUsed;
		}
		else
		{
			// For an output point only links into its in slot are checked, and the first usable
			// source returns at once with the same classification as for blocks.
			if ((component instanceof BOutputPoint))
			{
				Slot inSlot = component.getSlot("in");
				if (inSlot != null)
				{
					BLink currentAllLink[] = component.getLinks(inSlot);
					for (int i = 0; i < currentAllLink.length; i++)
					{
						sourceObject = applicationObjRef.getActualSourceComponent(currentAllLink[i], component, inSlot.getName());
						if ((sourceObject == null) || (sourceObject instanceof BPriorityOverride))
						{
							continue;
						}
						if (sourceObject instanceof BHoneywellComponent)
						{
							slotObject = sourceObject.getSlot(applicationObjRef.getActualSourceSlotName(currentAllLink[i], component, inSlot.getName()));
							BFacets sourceFacets = slotObject.getFacets();
							int sourcePropType = 8;
							String sourceProp = sourceFacets.gets("PropType", null); 
							if (sourceProp != null)
							{
								sourcePropType = Integer.parseInt(sourceProp);
							}
							if (sourcePropType == 4)
							{
								boolean isUserDefined2 = Flags.isUserDefined2(sourceObject, slotObject);
								if (isUserDefined2 == false)
								{
									counterUsed[BYTE_COUNT_INDEX]++;
								}
								return counterUsed;
							}
							else if (sourcePropType == 5)
							{
								boolean isUserDefined2 = Flags.isUserDefined2(sourceObject, slotObject);
								if (isUserDefined2 == false)
								{
									counterUsed[FLOAT_COUNT_INDEX]++;
								}
								return counterUsed;
							}
							else
							{
								return counterUsed;
							}
						} 
						else if (sourceObject instanceof BInputPoint)
						{

							if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
							{
								Slot outSlot = sourceObject.getSlot("out");
								if (outSlot != null)
								{
									String type = ((BInputPoint) sourceObject) 
											.getFacets().get("type").toString(); 
									if (type.equalsIgnoreCase("F32") || type.equalsIgnoreCase("U16") || type.equalsIgnoreCase("S16")) { 
										counterUsed[BYTE_COUNT_INDEX]++;
										return counterUsed;
									}
									if (type.equalsIgnoreCase("UB") || type.equalsIgnoreCase("U8") || type.equalsIgnoreCase("S8") || type.equalsIgnoreCase("UBIT1") || type.equalsIgnoreCase("UBIT2") || type.equalsIgnoreCase("UBIT3") || type.equalsIgnoreCase("UBIT4") || type.equalsIgnoreCase("UBIT5") || type.equalsIgnoreCase("UBIT6") || type.equalsIgnoreCase("UBIT7")) { 
										counterUsed[FLOAT_COUNT_INDEX]++;
										return counterUsed;
									}
									return counterUsed;

								}
								else
								{
									return counterUsed;
								}
							} 
							else if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
							{
								// Added Network Float RAM for NCI in sylk
								counterUsed[2]++;
								return counterUsed;
							} 
							else if (((BIOPointInterface) sourceObject).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
							{
								// Sylk Discrete Input point is input of
								// variable block
								counterUsed[FLOAT_COUNT_INDEX]++;
								return counterUsed;
							} 
							else
							{
								return counterUsed;
							}
						} 
						else
						{
							return counterUsed;
						}
					}
				}
			}
		}
		// Also reached when an output point has no in slot or only skipped links.
		return counterUsed;
	}

	// returns notification status of Resource manager.
	public int getNotificationFlag()
	{
		// Reading creates the slot with 0 when missing, so this getter can add a slot to the
		// component.
		if (null == get("NotifyUser"))
		{
			add("NotifyUser", BInteger.make(0));
			return 0;
		}
		else
		{
			return ((BInteger) get("NotifyUser")).getInt();
		}

	}

	// returns complete paramMap present on RM.
	public BComponent getParamMapObject()
	{

		// Null if neither resetResourceCounters nor setParamMapObject has added the slot;
		// validateAndUpdateParamMap then fails inside its catch.
		return (BComponent) get("objParamMap");
	}

	/*
	 * Replaces the paramMap present in RM with currentRMObj. If no paramMap is
	 * present yet, an empty one is added instead.
	 */
	public void setParamMapObject(BComponent currentRMObj)
	{
		try
		{
			// The old slot is removed first so the same name can be added again with the new
			// component.
			if (get("objParamMap") != null)
			{
				remove("objParamMap");
				add("objParamMap", currentRMObj);
			}
			else
			{
				add("objParamMap", new BComponent());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// validates if a paramMap entry is Valid, If setMap is true sets the updated ParamMap
	public boolean validateAndUpdateParamMap(String oldValue, String newValue, boolean setMap)
	{
		// The param map holds one BStatusNumeric per escaped value name, used as a reference
		// count. totalUsedSlots ends as the net change in distinct names, from -1 to 1, which is
		// compared with free memory of key 3 and, when setMap is set under a device, applied to
		// it. E.g. old A with count 1 and new B absent removes A and adds B, net 0.
		BComponent paramMapObj = null;
		BStatusNumeric currVal = null;
		boolean proxyValid = true;
		int totalUsedSlots = 0;
		int newVal = 0;
		try
		{
			if (oldValue != null)
			{
				BUtilityClass.LOG.trace(new StringBuffer("Old Value In Resource Manager: ").append(oldValue).toString());
			}
			if (newValue != null)
			{
				BUtilityClass.LOG.trace(new StringBuffer("New Value In Resource Manager: ").append(newValue).toString());
			}
			paramMapObj = getParamMapObject();
			Slot currSlotObjects[] = paramMapObj.getSlotsArray();
			// Old value: a count of 1 removes the entry and frees one slot, a higher count is
			// decremented, and an unknown value changes nothing.
			if (oldValue != null)
			{
				if (currSlotObjects.length != 0)
				{
					currVal = (BStatusNumeric) paramMapObj.get(SlotPath.escape(oldValue));
					if (currVal != null)
					{
						int tempVal = new Double(currVal.getValue()).intValue();
						if (tempVal == 1)
						{
							BUtilityClass.LOG.trace("VUP old value remove");
							paramMapObj.remove(SlotPath.escape(oldValue));
							--totalUsedSlots;
						}
						else
						{
							BUtilityClass.LOG.trace("VUP old value decrement");
							currVal.setValue(tempVal - 1);
						}
					}
				}
			}
			if (newValue != null)
			{
				// currSlotObjects was read before any old entry was removed, so this empty check
				// reflects the map as it was on entry; a known value only gains a reference, an
				// unknown one adds an entry with count 1.
				if (currSlotObjects.length == 0)
				{
					BUtilityClass.LOG.trace("VUP new value add");
					BStatusNumeric paramMapStatus = new BStatusNumeric(1);
					paramMapObj.add(SlotPath.escape(newValue), paramMapStatus);
					totalUsedSlots++;
				}
				else
				{
					currVal = (BStatusNumeric) paramMapObj.get(SlotPath.escape(newValue));
					if (currVal != null)
					{
						BUtilityClass.LOG.trace("VUP new value increment");
						newVal = new Double(currVal.getValue()).intValue();
						currVal.setValue(newVal + 1);
					}
					else
					{
						BUtilityClass.LOG.trace("VUP new value add 2");
						BStatusNumeric paramMapStatus = new BStatusNumeric(1);
						paramMapObj.add(SlotPath.escape(newValue), paramMapStatus);
						totalUsedSlots++;
					}
				}
			}
			// Valid when the net new names fit in the free key-3 memory; e.g. net 1 with free 0 is
			// invalid, while net 0 with free 0 is valid.
			if (totalUsedSlots > this.getActualFreeMemory(BInteger.make(3)))
			{
				proxyValid = false;
			}
			else
			{
				proxyValid = true;
			}
			if (setMap)
			{
				BUtilityClass.LOG.trace(new StringBuffer("VUP nUsedFlashCount: ").append(totalUsedSlots).toString());
				setParamMapObject(paramMapObj);
				// Flash usage is updated only when the manager's grandparent is a device; the map
				// itself is stored either way.
				if ((BComponent) getParent().getParent() instanceof ISpyderDevice)
				{
					setActualMemory(BInteger.make(3), BInteger.make(totalUsedSlots));
				}
			}
			return proxyValid;
		}
		catch (Exception e)
		{
			// Any failure, such as a missing param map, reports the change as valid.
			BUtilityClass.LOG.trace("Error in checking Flash Memory Map");
			return true;
		}
	}

	/**
	 * Returns the fail-detect, GPU refresh or byte (memory key 1) count by name, ignoring case;
	 * any other name gives 0.
	 */
	public int getRamPoolRelatedSpecificCounters(String String)
	{
		int count = 0;
		if (String.equalsIgnoreCase("FailDetect"))
		{
			count = getNUsedFDCount();
		}

		else if (String.equalsIgnoreCase("GPURefresh"))
		{
			count = getNUsedGPURefreshCount();
		}

		else if (String.equalsIgnoreCase("Byte"))
		{
			count = getActualUsedMemory(BInteger.make(1));
		}
		return count;
	}

	/**
	 * Mirror of getFreeRamPoolCount: adds 1 for each odd fail-detect, GPU refresh or byte count;
	 * e.g. used 40 with fail detect 3, GPU 2 and byte 5 shows 42.
	 */
	public int getUsedRamPoolCount()
	{
		int tempCount = 0;
		tempCount = getNUsedRamPoolCount();
		if (getNUsedFDCount() % 2 != 0)
		{
			++tempCount;
		}
		if (getNUsedGPURefreshCount() % 2 != 0)
		{
			++tempCount;
		}
		if ((getActualUsedMemory(BInteger.make(1))) % 2 != 0)
		{
			++tempCount;
		}
		return tempCount;
	}

	public int getMaximumBlockLimit()
	{
		return getNMaxFBCount();
	}

	/**
	 * Reads the Validator slot rather than the cached objValidator field, so it returns what
	 * setValidator last stored.
	 */
	public IValidator getValidator()
	{
		return (IValidator) get("Validator");
	}

	public void createErrorWarningMessageAndRaiseNotification(List errorMessage, List warningMessage)
	{
		objResUtil.createErrorWarningMessageAndRaiseNotification(errorMessage, warningMessage);
	}

	/**
	 * Passes a null property name to the four-argument form.
	 */
	public void raiseNotification(BWidget resNotificationObj, BWidget treeViewObj, int notificationType)
	{
		raiseNotification(resNotificationObj, treeViewObj, notificationType, null);
	}

	public void raiseNotification(BWidget resNotificationObj, BWidget treeViewObj, int notificationType, String propName)
	{
		objResUtil.raiseNotification(resNotificationObj, treeViewObj, notificationType, propName);
	}

	public void recreateParamMapObject(Map newParamMap)
	{
		objResUtil.recreateParamMapObject(newParamMap);
	}

	public void resetMemoryCounters(BInteger flashSize, BInteger floatSize, BInteger byteSize)
	{
		objResUtil.resetMemoryCounters(flashSize, floatSize, byteSize);
	}

	public void resetRamPoolLimit(BInteger ramPoolSize, BInteger staticSize)
	{
		objResUtil.resetRamPoolLimit(ramPoolSize, staticSize);
	}

	/**
	 * Callers in this class pass signed amounts: positive to use memory and negative to free it.
	 */
	public void setActualMemory(BInteger memoryKey, BInteger memoryToFree)
	{
		objResUtil.setActualMemory(memoryKey, memoryToFree);
	}

	// sets the notification flag.
	public void setNotificationFlag(int notification)
	{
		// A stored 2 is never lowered to 1; any other value, including 0, overwrites. E.g. stored
		// 2 and new 1 keeps 2, while stored 2 and new 0 gives 0.
		if (null == get("NotifyUser"))
		{
			add("NotifyUser", BInteger.make(notification));
		}
		else
		{
			if (notification == 1)
			{
				if (getNotificationFlag() == 2)
				{
					return;
				}
			}
			set("NotifyUser", BInteger.make(notification));
		}
	}

	public void setPotentialMemory(BInteger memoryKey, BInteger memoryToAllocate)
	{
	}

	/**
	 * Adds signed deltas to the used RAM pool, loop static, fail-detect and GPU refresh counts;
	 * doUpdateMemoryCounters passes entries 0, 5, 6 and 7 here.
	 */
	public void setRamPoolCount(int ramPoolCount, int loopStaticCount, int failDetectCount, int nUsedGPURefreshCount, int numberOfFlags, int numberOfFloatsDistinct)
	{
		int tempRamCount = getNUsedRamPoolCount();
		int tempLoopStCount = getNUsedLoopStaticCount();
		int tempFDCount = getNUsedFDCount();
		int tempGPUCount = getNUsedGPURefreshCount();
		tempRamCount += ramPoolCount;
		tempLoopStCount += loopStaticCount;
		tempFDCount += failDetectCount;
		tempGPUCount += nUsedGPURefreshCount;
		setNUsedRamPoolCount(tempRamCount); 	 							
		setNUsedLoopStaticCount(tempLoopStCount); 							
		setNUsedFDCount(tempFDCount);	 										
		setNUsedGPURefreshCount(tempGPUCount);	 							
	}

	/**
	 * Unlike the six-argument form, this overload overwrites the four counters with absolute
	 * values.
	 */
	public void setRamPoolCount(int ramPoolCount, int loopStaticCount, int failDetectCount, int nUsedGPURefreshCount, int numberOfFlags, int numberOfFloatsDistinct, boolean labelDefinedLabelRef)
	{
		setNUsedRamPoolCount(ramPoolCount);
		setNUsedLoopStaticCount(loopStaticCount);
		setNUsedFDCount(failDetectCount);
		setNUsedGPURefreshCount(nUsedGPURefreshCount);
	}

	/**
	 * Adds a signed delta; a negative blockCount frees blocks.
	 */
	public void setUsedBlockCount(int blockCount)
	{
		setNUsedFBCount(getNUsedFBCount() + blockCount);
	}

	/**
	 * Adds the Validator slot when missing and otherwise replaces its value; unlike started, the
	 * slot is not hidden here.
	 */
	public void setValidator(IValidator validatorObj)
	{
		if (null == get("Validator"))
		{
			add("Validator", (BValue) validatorObj);
		}
		else
		{
			set("Validator", (BValue) validatorObj);
		}
	}

	/**
	 * Overwrites six counters with absolute values in this fixed order: host SV RAM, network
	 * objects, BOAC SV RAM, SV count, BOAC flash, function blocks; arrays of any other length are
	 * ignored.
	 */
	public void updateCounters(int[] counterUsed)
	{
		if (6 == counterUsed.length)
		{
			setUsedHostSVRam(counterUsed[0]);
			setNUsedNetObjCount(counterUsed[1]);
			setUsedBoacSVRam(counterUsed[2]);
			setNUsedSVCount(counterUsed[3]);
			setUsedBoacFlash(counterUsed[4]);
			setNUsedFBCount(counterUsed[5]);
		}
	}

	/**
	 * ResourceUtil packs the arrays into a component; invoking the updateMemoryCounters action
	 * runs doUpdateMemoryCounters, whose code is returned, 0 meaning no limit exceeded. Either
	 * array may be null; a null old array is applied as a pure addition.
	 */
	public int updateMemoryForTheObject(int[] oldCounters, int[] newCounters)
	{
		BComponent tempCompObj = objResUtil.updateMemoryForTheObject(oldCounters, newCounters);
		return ((BInteger) this.invoke(updateMemoryCounters, tempCompObj)).getInt();
	}

	/**
	 * Reads entries 0 to 12 from the NewCounters and OldCounters children, applies new, minus old,
	 * or new minus old to each store, then checks limits for entries the new counts raised. Entry
	 * 1 goes to memory key 1, 2 to key 0, 3 to key 2, 4 to key 3, 0 and 5 to 7 to setRamPoolCount,
	 * 12 to blocks. Any exception is printed and 0 returned.
	 */
	public BInteger doUpdateMemoryCounters(BComponent tempComp)
	{
		BInteger status = BInteger.make(0);
		int[] newObjectCounts = null;
		int[] oldObjectCounts = null;
		try
		{
			// Only new counters means an addition; entries 13 to 18 stay 0 here and
			// setBacnetSpecifiCounters fills 14 to 18 later.
			if (tempComp.get("NewCounters") != null && tempComp.get("OldCounters") == null)
			{
				newObjectCounts = new int[19];
				BComponent newCounterComp = (BComponent) tempComp.get("NewCounters");
				newObjectCounts[0] = ((BInteger) newCounterComp.get("newCounter0")).getInt();
				newObjectCounts[1] = ((BInteger) newCounterComp.get("newCounter1")).getInt();
				newObjectCounts[2] = ((BInteger) newCounterComp.get("newCounter2")).getInt();
				newObjectCounts[3] = ((BInteger) newCounterComp.get("newCounter3")).getInt();
				newObjectCounts[4] = ((BInteger) newCounterComp.get("newCounter4")).getInt();
				newObjectCounts[5] = ((BInteger) newCounterComp.get("newCounter5")).getInt();
				newObjectCounts[6] = ((BInteger) newCounterComp.get("newCounter6")).getInt();
				newObjectCounts[7] = ((BInteger) newCounterComp.get("newCounter7")).getInt();
				newObjectCounts[8] = ((BInteger) newCounterComp.get("newCounter8")).getInt();
				newObjectCounts[9] = ((BInteger) newCounterComp.get("newCounter9")).getInt();
				newObjectCounts[10] = ((BInteger) newCounterComp.get("newCounter10")).getInt();
				newObjectCounts[11] = ((BInteger) newCounterComp.get("newCounter11")).getInt();
				newObjectCounts[12] = ((BInteger) newCounterComp.get("newCounter12")).getInt();
			}

			else if (tempComp.get("NewCounters") == null && tempComp.get("OldCounters") != null)
			{
				// Only old counters means a removal.
				oldObjectCounts = new int[19];
				BComponent tempCompOldComp = (BComponent) tempComp.get("OldCounters");
				oldObjectCounts[0] = ((BInteger) tempCompOldComp.get("oldCounter0")).getInt();
				oldObjectCounts[1] = ((BInteger) tempCompOldComp.get("oldCounter1")).getInt();
				oldObjectCounts[2] = ((BInteger) tempCompOldComp.get("oldCounter2")).getInt();
				oldObjectCounts[3] = ((BInteger) tempCompOldComp.get("oldCounter3")).getInt();
				oldObjectCounts[4] = ((BInteger) tempCompOldComp.get("oldCounter4")).getInt();
				oldObjectCounts[5] = ((BInteger) tempCompOldComp.get("oldCounter5")).getInt();
				oldObjectCounts[6] = ((BInteger) tempCompOldComp.get("oldCounter6")).getInt();
				oldObjectCounts[7] = ((BInteger) tempCompOldComp.get("oldCounter7")).getInt();
				oldObjectCounts[8] = ((BInteger) tempCompOldComp.get("oldCounter8")).getInt();
				oldObjectCounts[9] = ((BInteger) tempCompOldComp.get("oldCounter9")).getInt();
				oldObjectCounts[10] = ((BInteger) tempCompOldComp.get("oldCounter10")).getInt();
				oldObjectCounts[11] = ((BInteger) tempCompOldComp.get("oldCounter11")).getInt();
				oldObjectCounts[12] = ((BInteger) tempCompOldComp.get("oldCounter12")).getInt();
			}

			else if (tempComp.get("NewCounters") != null && tempComp.get("OldCounters") != null)
			{
				// Both present means a modification, applied below as the difference.
				newObjectCounts = new int[19];
				oldObjectCounts = new int[19];
				BComponent tempCompNewComp = (BComponent) tempComp.get("NewCounters");
				BComponent tempCompOldComp = (BComponent) tempComp.get("OldCounters");
				newObjectCounts[0] = ((BInteger) tempCompNewComp.get("newCounter0")).getInt();
				newObjectCounts[1] = ((BInteger) tempCompNewComp.get("newCounter1")).getInt();
				newObjectCounts[2] = ((BInteger) tempCompNewComp.get("newCounter2")).getInt();
				newObjectCounts[3] = ((BInteger) tempCompNewComp.get("newCounter3")).getInt();
				newObjectCounts[4] = ((BInteger) tempCompNewComp.get("newCounter4")).getInt();
				newObjectCounts[5] = ((BInteger) tempCompNewComp.get("newCounter5")).getInt();
				newObjectCounts[6] = ((BInteger) tempCompNewComp.get("newCounter6")).getInt();
				newObjectCounts[7] = ((BInteger) tempCompNewComp.get("newCounter7")).getInt();
				newObjectCounts[8] = ((BInteger) tempCompNewComp.get("newCounter8")).getInt();
				newObjectCounts[9] = ((BInteger) tempCompNewComp.get("newCounter9")).getInt();
				newObjectCounts[10] = ((BInteger) tempCompNewComp.get("newCounter10")).getInt();
				newObjectCounts[11] = ((BInteger) tempCompNewComp.get("newCounter11")).getInt();
				newObjectCounts[12] = ((BInteger) tempCompNewComp.get("newCounter12")).getInt();
				oldObjectCounts[0] = ((BInteger) tempCompOldComp.get("oldCounter0")).getInt();
				oldObjectCounts[1] = ((BInteger) tempCompOldComp.get("oldCounter1")).getInt();
				oldObjectCounts[2] = ((BInteger) tempCompOldComp.get("oldCounter2")).getInt();
				oldObjectCounts[3] = ((BInteger) tempCompOldComp.get("oldCounter3")).getInt();
				oldObjectCounts[4] = ((BInteger) tempCompOldComp.get("oldCounter4")).getInt();
				oldObjectCounts[5] = ((BInteger) tempCompOldComp.get("oldCounter5")).getInt();
				oldObjectCounts[6] = ((BInteger) tempCompOldComp.get("oldCounter6")).getInt();
				oldObjectCounts[7] = ((BInteger) tempCompOldComp.get("oldCounter7")).getInt();
				oldObjectCounts[8] = ((BInteger) tempCompOldComp.get("oldCounter8")).getInt();
				oldObjectCounts[9] = ((BInteger) tempCompOldComp.get("oldCounter9")).getInt();
				oldObjectCounts[10] = ((BInteger) tempCompOldComp.get("oldCounter10")).getInt();
				oldObjectCounts[11] = ((BInteger) tempCompOldComp.get("oldCounter11")).getInt();
				oldObjectCounts[12] = ((BInteger) tempCompOldComp.get("oldCounter12")).getInt();
			}

			// An addition applies the new counts and, on this path, also the SV, BOAC and
			// network-object counts.
			if (oldObjectCounts == null && newObjectCounts != null)
			{
				setActualMemory(BInteger.make(1), BInteger.make(newObjectCounts[1]));
				setActualMemory(BInteger.make(0), BInteger.make(newObjectCounts[2]));
				setActualMemory(BInteger.make(2), BInteger.make(newObjectCounts[3]));
				setActualMemory(BInteger.make(3), BInteger.make(newObjectCounts[4]));
				setRamPoolCount(newObjectCounts[0], newObjectCounts[5], newObjectCounts[6], newObjectCounts[7], newObjectCounts[8], newObjectCounts[9]);
				setUsedBlockCount(newObjectCounts[12]);
				setBacnetSpecifiCounters(tempComp, newObjectCounts);
			}

			else if (newObjectCounts == null && oldObjectCounts != null)
			{
				// A removal negates every old count; e.g. an old entry 12 of 1 frees one block.
				setActualMemory(BInteger.make(1), BInteger.make(-oldObjectCounts[1]));
				setActualMemory(BInteger.make(0), BInteger.make(-oldObjectCounts[2]));
				setActualMemory(BInteger.make(2), BInteger.make(-oldObjectCounts[3]));
				setActualMemory(BInteger.make(3), BInteger.make(-oldObjectCounts[4]));
				setRamPoolCount(-oldObjectCounts[0], -oldObjectCounts[5], -oldObjectCounts[6], -oldObjectCounts[7], -oldObjectCounts[8], -oldObjectCounts[9]);
				setUsedBlockCount(-oldObjectCounts[12]);

			}

			else if (oldObjectCounts != null && newObjectCounts != null)
			{
				// A modification applies differences; e.g. new entry 2 of 3 against old 5 frees 2
				// from key 0.
				setActualMemory(BInteger.make(1), BInteger.make(newObjectCounts[1] - oldObjectCounts[1]));
				setActualMemory(BInteger.make(0), BInteger.make(newObjectCounts[2] - oldObjectCounts[2]));
				setActualMemory(BInteger.make(2), BInteger.make(newObjectCounts[3] - oldObjectCounts[3]));
				setActualMemory(BInteger.make(3), BInteger.make(newObjectCounts[4] - oldObjectCounts[4]));
				setRamPoolCount(newObjectCounts[0] - oldObjectCounts[0], newObjectCounts[5] - oldObjectCounts[5], newObjectCounts[6] - oldObjectCounts[6], newObjectCounts[7] - oldObjectCounts[7], newObjectCounts[8] - oldObjectCounts[8], newObjectCounts[9] - oldObjectCounts[9]);
				setUsedBlockCount(newObjectCounts[12] - oldObjectCounts[12]);
			}

			// used to throw static ram exceeded notification
			if (newObjectCounts != null && newObjectCounts[0] > 0)
			{
				// Checks run in a fixed order and the first failure returns its code: 26 RAM pool,
				// 27 key 0, 28 key 1, 25 key 3, 29 key 2, 31 blocks, then 32 to 35 for SV count,
				// host SV RAM, BOAC SV RAM and BOAC flash. Each fires only when its new entry is
				// positive, so freeing never reports overflow. The counters stay updated when a
				// code is returned.
				if (getFreeRamPoolCount() < 0)
				{
					return BInteger.make(26);
				}
			}
			if (newObjectCounts != null && newObjectCounts[2] > 0)
			{
				if (getActualFreeMemory(BInteger.make(0)) < 0)
				{
					return BInteger.make(27);
				}
			}
			if (newObjectCounts != null && newObjectCounts[1] > 0)
			{
				if (getActualFreeMemory(BInteger.make(1)) < 0)
				{
					return BInteger.make(28);
				}
			}
			if (newObjectCounts != null && newObjectCounts[4] > 0)
			{
				if (getActualFreeMemory(BInteger.make(3)) < 0)
				{
					return BInteger.make(25);
				}
			}
			if (newObjectCounts != null && newObjectCounts[3] > 0)
			{
				if (getActualFreeMemory(BInteger.make(2)) < 0)
				{
					return BInteger.make(29);
				}
			}
			if (newObjectCounts != null && newObjectCounts[12] > 0)
			{
				if (getFreeBlockCount() < 0)
				{
					return BInteger.make(31);
				}
			}
			// boac specific checks for SV count, SV RAM and flash.
			if (newObjectCounts != null && newObjectCounts[14] > 0)
			{
				// BACnet limits compare used against max directly, so reaching the max exactly
				// still passes.
				if (getNUsedSVCount() > getNMaxSVCount())
				{
					return BInteger.make(32);
				}
			}
			if (newObjectCounts != null && newObjectCounts[15] > 0)
			{
				if (getUsedHostSVRam() > getMaxHostSVRam())
				{
					return BInteger.make(33);
				}
			}
			if (newObjectCounts != null && newObjectCounts[16] > 0)
			{
				if (getUsedBoacSVRam() > getMaxBoacSVRam())
				{
					return BInteger.make(34);
				}
			}
			if (newObjectCounts != null && newObjectCounts[17] > 0)
			{
				if (getUsedBoacFlash() > getMaxBoacFlash())
				{
					return BInteger.make(35);
				}
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Reads entries 14 to 18 from NewCounters and adds them to the SV count, host and BOAC SV RAM,
	 * BOAC flash and network-object count. A missing or non-integer entry stops the reads, leaving
	 * it and later entries at 0. This runs before the limit checks, which read entries 14 to 17
	 * filled here.
	 */
	private final void setBacnetSpecifiCounters(BComponent tempComp, int[] newObjectCounts)
	{

		BComponent newCounterComp = (BComponent) tempComp.get("NewCounters");
		try
		{
			newObjectCounts[14] = ((BInteger) newCounterComp.get("newCounter14")).getInt();
			newObjectCounts[15] = ((BInteger) newCounterComp.get("newCounter15")).getInt();
			newObjectCounts[16] = ((BInteger) newCounterComp.get("newCounter16")).getInt();
			newObjectCounts[17] = ((BInteger) newCounterComp.get("newCounter17")).getInt();
			newObjectCounts[18] = ((BInteger) newCounterComp.get("newCounter18")).getInt();
		}
		catch (Exception e)
		{
		}
		setNUsedSVCount(getNUsedSVCount() + newObjectCounts[14]);
		setUsedHostSVRam(getUsedHostSVRam() + newObjectCounts[15]);
		setUsedBoacSVRam(getUsedBoacSVRam() + newObjectCounts[16]);
		setUsedBoacFlash(getUsedBoacFlash() + newObjectCounts[17]);
		setNUsedNetObjCount(getNUsedNetObjCount() + newObjectCounts[18]);
	}

	public void updateMemoryStructures(BInteger label, BMemoryStructure memStrucObj)
	{
		objResUtil.updateMemoryStructures(label, memStrucObj);
	}

	/**
	 * Unit-store validation is done entirely by ResourceUtil.
	 */
	public void validateAndUpdateUnitStore(BIPhysicalPointInterface identifierObj, boolean bLabel, BWidget parentObj)
	{
		objResUtil.validateAndUpdateUnitStore(identifierObj, bLabel, parentObj);
	}

	/**
	 * Checks whether an edit fits: operationInfo holds what the edit frees and operationInfo1 what
	 * it needs, and each free amount plus freed must cover the need; e.g. free blocks 2, freed 1
	 * and needed 3 passes. The last two checks add freed entries 11 and 12 to cover needed entries
	 * 8 and 9. Only freeing always passes, and two nulls give false.
	 */
	public boolean validateObjectEdit(int[] operationInfo, int[] operationInfo1)
	{

		boolean isValid = false;
		int temp = getFreeRamPoolCount();

		int temp1 = getActualFreeMemory(BInteger.make(1));
		int temp2 = getActualFreeMemory(BInteger.make(0));
		int temp3 = getActualFreeMemory(BInteger.make(2));
		int temp4 = getActualFreeMemory(BInteger.make(3));
		int temp5 = getActualFreeMemory(BInteger.make(4));
		int temp6 = temp;
		// temp6 and temp7 add back the 1 that getFreeRamPoolCount took off for an odd fail-detect
		// or GPU refresh count.
		if (getRamPoolRelatedSpecificCounters("FailDetect") % 2 != 0)
		{
			++temp6;
		}
		int temp7 = temp;
		if (getRamPoolRelatedSpecificCounters("GPURefresh") % 2 != 0)
		{
			++temp7;
		}
		int temp8 = getFreeRamPoolCount();
		int temp9 = getFreeBlockCount();
		// Needs only: every free amount must already cover the need, with no credit from freed
		// memory.
		if (operationInfo == null && operationInfo1 != null)
		{
			if (temp >= operationInfo1[0] && temp1 >= operationInfo1[1] && temp2 >= operationInfo1[2] && temp3 >= operationInfo1[3] && temp4 >= operationInfo1[4] && temp5 >= operationInfo1[5] && temp6 >= operationInfo1[6] && temp7 >= operationInfo1[7] && temp8 >= operationInfo1[8] && temp9 >= operationInfo1[9])
			{
				isValid = true;
			}
		}
		else if (operationInfo1 == null && operationInfo != null)
		{
			isValid = true;
		}
		else if (operationInfo != null && operationInfo1 != null)
		{
			if (temp + operationInfo[0] >= operationInfo1[0] && temp1 + operationInfo[1] >= operationInfo1[1] && temp2 + operationInfo[2] >= operationInfo1[2] && temp3 + operationInfo[3] >= operationInfo1[3] && temp4 + operationInfo[4] >= operationInfo1[4] && temp5 + operationInfo[5] >= operationInfo1[5] && temp6 + operationInfo[6] >= operationInfo1[6] && temp7 + operationInfo[7] >= operationInfo1[7] && temp8 + operationInfo[11] >= operationInfo1[8] && temp9 + operationInfo[12] >= operationInfo1[9])
			{
				isValid = true;
			}
		}

		return isValid;
	}

	/**
	 * Appends without any check; the lists keep growing for the life of this component.
	 */
	public void addNotificationError(Object Obj)
	{
		strNotificationError.add(Obj);
	}

	public void addNotificationMessage(Object Obj)
	{
		strNotificationMessage.add(Obj);
	}

	/**
	 * Returns how many ranges of consecutive object ids of the edited object's type the edit adds
	 * or removes, comparing maps built from the parent application's network-object list. E.g. a
	 * before map of ids 1, 2, 3 and an after map of 1 and 3 give 2 - 1 = +1. The parent must
	 * implement BIApplication; any exception gives 0.
	 */
	private final int getNoOfRangesToUpdate(INetworkObject objectBeingModified, INetworkObject operationObjects, int actionRM)
	{

		try
		{
			BComponent networkObjectComp[] = (((BIApplication) getParent()).getNIFolder(IBacnetConstants.NI_FOLDER_STR)).getListOfNetworkObjects();
			BBacnetObjectType objectType = ((IBACnetNwObject) objectBeingModified).getObjectType();
			// Previous range calculation
			SortedMap prevRangeAnobs = getMapForRangeBeforeOperation(operationObjects, actionRM, networkObjectComp, objectType);
			int prevRangeCount = getNoOfRanges(prevRangeAnobs, actionRM);
			prevRangeAnobs.clear();

			// New range calculation
			SortedMap newRangeAnobs = getMapForRangeAfterOperation(objectBeingModified, operationObjects, actionRM, networkObjectComp, objectType);
			int newRangeCount = getNoOfRanges(newRangeAnobs, actionRM);
			return (newRangeCount - prevRangeCount);
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception occured in getNoOfRangesToUpdate while getting range to update ", e);
			return 0;
		}
	}

	/**
	 * Collects every listed network object of the given type into a map sorted by id; on modify
	 * the id of operationObjects is left out. Objects with equal ids collapse into one entry.
	 */
	private final SortedMap getMapForRangeBeforeOperation(INetworkObject operationObjects, int actionRM, BComponent[] networkObjectComp, BBacnetObjectType objectType)
	{

		SortedMap map = new TreeMap();
		int synchronizedObjId = -1;
		// action 2 = modify
		if (2 == actionRM)
		{
			synchronizedObjId = ((IBACnetNwObject) operationObjects).getObjectId();
		}

		for (int i = 0; i < networkObjectComp.length; i++)
		{
			if (((IBACnetNwObject) networkObjectComp[i]).getObjectType() == objectType)
			{
				int objId = ((IBACnetNwObject) networkObjectComp[i]).getObjectId();
				if (synchronizedObjId != objId)
				{
					map.put(BInteger.make(objId), networkObjectComp[i]);
				}
			}
		}
		return map;
	}

	/**
	 * On create the map starts with the created object, then every listed object of the same type
	 * is added except the deleted or modified object's id. A listed object with the created id
	 * replaces it, so that id is counted once. An exception prints and returns what was collected.
	 */
	private final SortedMap getMapForRangeAfterOperation(INetworkObject objectBeingModified, INetworkObject operationObjects, int actionRM, BComponent[] networkObjectComp, BBacnetObjectType objectType)
	{

		SortedMap rangeMapPossibleAnos = new TreeMap();
		try
		{
			int objId = -1;
			int removeObjectId = -1;
			// actions: 0 = create, 1 = delete, 2 = modify
			if (actionRM == 0)
			{
				objId = ((IBACnetNwObject) objectBeingModified).getObjectId();
				rangeMapPossibleAnos.put(BInteger.make(objId), objectBeingModified);
			}
			else if (actionRM == 1)
			{
				removeObjectId = ((IBACnetNwObject) objectBeingModified).getObjectId();
			}
			else if (actionRM == 2)
			{
				removeObjectId = ((IBACnetNwObject) objectBeingModified).getObjectId();
			}
			for (int i = 0; i < networkObjectComp.length; i++)
			{
				if (((IBACnetNwObject) networkObjectComp[i]).getObjectType() == objectType)
				{
					objId = ((IBACnetNwObject) networkObjectComp[i]).getObjectId();
					if (removeObjectId != objId)
					{
						rangeMapPossibleAnos.put(BInteger.make(objId), networkObjectComp[i]);
					}
				}
			}
			return rangeMapPossibleAnos;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return rangeMapPossibleAnos;

	}

	/**
	 * Walks ids in ascending order and starts a new range when an id is not exactly one above the
	 * previous, or the two objects differ in variable type, COV increment, analog units or MSV
	 * facets. E.g. ids 1, 2, 3 and 7 with matching properties give 2 ranges; if only id 3 has
	 * another unit, 3. An empty map gives 0.
	 */
	private final int getNoOfRanges(SortedMap rangeObjects, int actionRM)
	{
		int noOfRanges = 0;
		boolean isConsecutive = false;
		BInteger prevObjId = null;
		Set rangeObjectIds = rangeObjects.keySet();
		for (Iterator rangeObjectIterator = rangeObjectIds.iterator(); rangeObjectIterator.hasNext();)
		{
			BInteger objId = (BInteger) rangeObjectIterator.next();
			int currentObjId = objId.getInt();
			if (prevObjId != null)
			{
				if (prevObjId.getInt() == (currentObjId - 1))
				{
					IBACnetNwObject prevObject = (IBACnetNwObject) rangeObjects.get(prevObjId);
					IBACnetNwObject currObject = (IBACnetNwObject) rangeObjects.get(objId);
					if (BacnetSpyderUtil.isVariableTypeMismatching(prevObject, currObject)) 
					{
						isConsecutive = false;
					}
					// additional logic to see if delta between two Objects is equal.
					if (isConsecutive != false && prevObject instanceof ICovIncrement && currObject instanceof ICovIncrement)
					{
						if (((ICovIncrement) prevObject).getSenDelta() != ((ICovIncrement) currObject).getSenDelta())
						{
							isConsecutive = false;
						}
					}
					if (isConsecutive != false)
					{
						switch (prevObject.getObjectType().getOrdinal())
						{
						// analog input, analog value
						case 0:
						case 2:
							if (!areAnalogObjectsInSequence(prevObject, currObject, actionRM))
							{
								isConsecutive = false;
							}
							break;
						// multi-state value
						case 19:
							if (!areMSVObjectsInSequence(prevObject, currObject))
							{
								isConsecutive = false;
							}
							break;
						default:
							break;
						}
					}
				}
				else
				{
					isConsecutive = false;
				}
			}
			if (isConsecutive == false)
			{
				noOfRanges++;
			}
			prevObjId = objId;
			// Reset to true so the next id continues the range until a check clears it; the first
			// id always starts a range because the flag begins false.
			isConsecutive = true;
		}
		return noOfRanges;
	}

	/**
	 * Compares the value facet as strings and the range facet by enum-range equivalence on the
	 * objects' internal data points; a missing facet throws, which getNoOfRangesToUpdate turns
	 * into 0.
	 */
	private final boolean areMSVObjectsInSequence(IBACnetNwObject prevObj, IBACnetNwObject currObj)
	{
		final String VALUE_STR = "value";
		final String MSV_RANGE_STR = "range";
		BFacets facetsCurrent = getInternalDataTypeFacets(prevObj);
		BFacets facetsNextComp = getInternalDataTypeFacets(currObj);
		if (facetsCurrent.get(VALUE_STR).toString().compareTo((facetsNextComp.get(VALUE_STR).toString())) != 0)
		{
			return false;
		}
		if (!((BEnumRange) facetsCurrent.get(MSV_RANGE_STR)).equivalent((BEnumRange) facetsNextComp.get(MSV_RANGE_STR)))
		{
			return false;
		}
		return true;

	}

	/**
	 * Unit names come from the UnitName facet when present and otherwise from the units facet's
	 * BUnit; the two names must match exactly.
	 */
	private final boolean areAnalogObjectsInSequence(IBACnetNwObject prevObj, IBACnetNwObject currObj, int actionRM)
	{
		final String SENSOR_UNIT_STR = "UnitName";
		final String SENSOR_UNIT_FACETS_STR = "units";
		BFacets facetsCurrent = getInternalDataTypeFacets(prevObj);
		String currentUnit = null;
		if (facetsCurrent.get(SENSOR_UNIT_STR) != null)
		{
			currentUnit = facetsCurrent.get(SENSOR_UNIT_STR).toString();
		}
		else
		{
			currentUnit = ((BUnit) facetsCurrent.get(SENSOR_UNIT_FACETS_STR)).getUnitName();
		}
		BFacets facetsNextComp = getInternalDataTypeFacets(currObj);
		String nextUnit = null;
		if (facetsNextComp.get(SENSOR_UNIT_STR) != null)
		{
			nextUnit = facetsNextComp.get(SENSOR_UNIT_STR).toString();
		}
		else
		{
			nextUnit = ((BUnit) facetsNextComp.get(SENSOR_UNIT_FACETS_STR)).getUnitName();
		}
		if (currentUnit.compareTo(nextUnit) != 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Uses the object's first field only: a BOrd is resolved in this manager's component space and
	 * an embedded IO point is used directly. Any other value leaves the point null, and no fields
	 * at all also throw.
	 */
	private final BFacets getInternalDataTypeFacets(INetworkObject anobs)
	{
		Property[] p = anobs.getFields();
		BIOPointInterface internalDataType = null;
		BValue property = ((BComponent) anobs).get(p[0]);
		if (property.getType().is(BOrd.TYPE))
		{
			internalDataType = (BIOPointInterface) ((BOrd) ((BComponent) anobs).get(p[0])).resolve(getComponentSpace()).get();
		}
		else if (property instanceof BIOPointInterface)
		{
			internalDataType = (BIOPointInterface) property;
		}
		return internalDataType.getFacets();
	}

	/**
	 * Common method for calculating HOST and BOAC SV RAM memory, in bits.
	 * 
	 * @param objectAfterDelete
	 *            of type INetworkObject
	 * @return int
	 */
	private final int calculateSvRamMemory(INetworkObject objectAfterDelete)
	{
		int ramMemoryUsageHolder = 0;
		boolean bFailDetect = false;
		// Fail detect adds bits here only for analog input and value; the output types get their
		// fail-detect bits from calculateMemoryForAOBO instead.
		if ((objectAfterDelete instanceof IFailDetect) && (objectAfterDelete instanceof IBACnetNwObject))
		{
			if (!((IBACnetNwObject) objectAfterDelete).getObjectName().equals(AV_InUse))
			{
				bFailDetect = ((IFailDetect) objectAfterDelete).getBFailDetect();  
			}
		}
		BBacnetObjectType bacnetObjectType = ((IBACnetNwObject) objectAfterDelete).getObjectType();
		// Every object type except device (8) starts with 2.
		if (8 != bacnetObjectType.getOrdinal())
		{
			ramMemoryUsageHolder += 2; 
		}

		// Worked totals: analog input 34, or 42 with fail detect; analog output (2 + 32) * 18 + 16
		// = 628; binary output (2 + 8) * 18 + 16 = 196; binary input or value 10; multi-state
		// value 18; device 0; any other type 2.
		switch (bacnetObjectType.getOrdinal())
		{
		// analog input
		case 0:
		{
			// 4 Bytes for Present Value.
			ramMemoryUsageHolder += 32;

			if (bFailDetect)
			{
				// 1 Byte for Fail Detect Value.
				ramMemoryUsageHolder += 8;
			}
			break;
		}
		// analog output
		case 1:
		{
			// 4 Bytes for Present Value.
			ramMemoryUsageHolder += 32;
			// repeated for each of the 18 priority slots, plus 16
			ramMemoryUsageHolder *= 18;
			ramMemoryUsageHolder += 16; 	 
			break;
		}
		// analog value
		case 2:
		{
			// 4 Bytes for Present Value.
			ramMemoryUsageHolder += 32;
			if (bFailDetect)
			{
				// 1 Byte for Fail Detect Value.
				ramMemoryUsageHolder += 8;
			}
			break;
		}
		// binary input
		case 3:
		{
			// 1 Byte for Present Value.
			ramMemoryUsageHolder += 8;
			break;
		}
		// binary output
		case 4:
		{
			// 1 Byte for Present Value.
			ramMemoryUsageHolder += 8;
			// repeated for each of the 18 priority slots, plus 16
			ramMemoryUsageHolder *= 18;
			ramMemoryUsageHolder += 16; 	 
			break;
		}
		// binary value
		case 5:
		{
			// 1 Byte for Present Value.
			ramMemoryUsageHolder += 8;
			break;
		}
		// multi-state value
		case 19:
		{
			// 2 Bytes for Present Value.
			ramMemoryUsageHolder += 16;
			break;
		}
		default:
		{
			break;
		}
		}
		return ramMemoryUsageHolder;
	}

	/**
	 * Per-type amounts form two figures; the range change from getNoOfRangesToUpdate is multiplied
	 * by the per-range figure and their difference is added once with the sign of the change. E.g.
	 * an analog input change of +2 ranges gives 90 * 2 + 7 = 187, and -1 gives -97. Create then
	 * adds 26 and delete subtracts 26.
	 */
	private final int getBoacFlashMemory(INetworkObject oldObj, INetworkObject newObj, int action)
	{
		int flashCount = 0;
		int initialFlashCount = 0;
		int actualFlashCount = 0;

		BBacnetObjectType bacnetObjectType = ((IBACnetNwObject) oldObj).getObjectType();
		switch (bacnetObjectType.getOrdinal()) {
		// analog input
		case 0:
		{
			initialFlashCount += 97;
			actualFlashCount += 90; 				 
			break;
		}
		// analog output
		case 1:
		{
			initialFlashCount += 199;
			actualFlashCount += 192; 				 
			break;
		}
		// analog value
		case 2:
		{
			initialFlashCount += 97;
			actualFlashCount += 90; 				 
			break;
		}
		// binary input
		case 3:
		{
			initialFlashCount += 97;
			actualFlashCount += 90; 				 
			break;
		}
		// binary output
		case 4:
		{
			initialFlashCount += 199;
			actualFlashCount += 192; 				 
			break;
		}
		// binary value
		case 5:
		{
			initialFlashCount += 97;
			actualFlashCount += 90; 				 
			break;
		}
		// multi-state value
		case 19:
		{
			initialFlashCount += 602;
			actualFlashCount += 557; 				 
			break;
		}
		default:
		{
			break;
		}
		}
		// Types without amounts still compute the range change, which then contributes 0 because
		// both figures are 0.
		int numberOfRanges = getNoOfRangesToUpdate(oldObj, newObj, action);
		if (numberOfRanges != 0)
		{
			flashCount += actualFlashCount * numberOfRanges + (initialFlashCount - actualFlashCount) * Integer.signum(numberOfRanges);
		}
		if (action == 0)
		{
			// Creation adds the fixed 26 per object and deletion frees it; modify changes flash
			// only through the range count.
			flashCount += 26;
		}
		else if (action == 1)
		{
			flashCount -= 26;
		}
		return flashCount;
	}


	/***
	 * Number of SVs used by an object of the given type.
	 * @param bacnetObjectType
	 * @return svCount of type integer.
	 */
	private final int getSvCountForType(BBacnetObjectType bacnetObjectType)
	{
		// Output types take 18, device 0 and every other type 1; e.g. creating an analog value
		// adds 1 to the used SV count.
		int svCount = 0;

		switch (bacnetObjectType.getOrdinal())
		{
		// analog output, binary output
		case 1:
		case 4:
		{
			svCount = 18;
			break;
		}
		// device
		case 8:
		{
			break;
		}
		default:
		{
			svCount = 1;
			break;
		}
		}
		return svCount;
	}


	/* ****************************************************************
	 * calculateHostSVRamMemory()
	 * @param objectAfterCreation
	 * @return int
	 *****************************************************************/
	public int calculateHostSVRamMemory(INetworkObject objectAfterCreation)
	{
		// Host and BOAC figures share one calculation, so entries 15 and 16 always receive the
		// same value from getCounterForParticularObject.
		return calculateSvRamMemory(objectAfterCreation);
	} 

	/* ****************************************************************
	 * calculateBoacSVRamMemory()
	 * @param objectAfterCreation
	 * @return int
	 *****************************************************************/
	public int calculateBoacSVRamMemory(INetworkObject objectAfterCreation)
	{
		return calculateSvRamMemory(objectAfterCreation);
	}



	/**
	 * Null until started has called initializeParserObject.
	 */
	public IControllerSpecificInfo getModelParserObject()
	{
		return objModelParser;
	}

	/**
	 * Only link addition and removal change memory here; any other event returns 0 with no update.
	 * A nonzero result is the limit code from doUpdateMemoryCounters.
	 */
	public int calculateAndSetMemory(BComponent point, BIMacro macro, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		int updateMemory = 0;
		if ((BLogicModifiedEnum.xl10_AdditionOfLink == eventType) || (BLogicModifiedEnum.xl10_RemovalOfLink == eventType))
		{
			updateMemory = handleSpecificMemoryUpdationForLink(point, macro, slot, anobs, slt, eventType);
		}
		return updateMemory;
	}

	/**
	 * Dispatches on the link target anobs: a priority override, or an IO point whose internal type
	 * ordinal is 52 or 53; anything else returns 0 with no update.
	 */
	private final int handleSpecificMemoryUpdationForLink(BComponent point, BIMacro macro, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		int returnCode = 0;
		if (anobs instanceof BPriorityOverride)
		{
			returnCode = handlelinkToPO(point, slot, anobs, slt, eventType);
		}
		else if (anobs instanceof BIOPointInterface)
		{
			BIOPointInterface io = (BIOPointInterface) anobs;
			int enumOrdinal = io.getInternalTypeOfObject().getOrdinal();
			// 52 = analog output point, 53 = digital output point
			if (52 == enumOrdinal)
			{
				returnCode = handlelinkToAO(point, slot, anobs, slt, eventType);
			}
			else if (53 == enumOrdinal)
			{
				returnCode = handlelinkToDO(point, slot, anobs, slt, eventType);
			}
		}
		return returnCode;
	}

	/**
	 * Follows the override's first knob to the component it feeds and charges one link's worth for
	 * each flag set on that component's backend network object. An override without knobs gives 0.
	 */
	private final int handlelinkToPO(BComponent point, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		int retCode = 0;
		Knob links[] = anobs.getKnobs();
		if ((links == null) || (links.length == 0))
		{
			return retCode;
		}
		Knob link = links[0];
		BIApplicationManager applManager = objMacro.getApplicationManager();
		BComponent targetCompo = applManager.getActualTargetComponent(link, anobs);
		boolean allActions[] = checkIfMemToBeUpdated(targetCompo);
		boolean action0 = allActions[0];
		boolean action1 = allActions[1];
		int failDetectCount = 0;
		int gpuRefreshCount = 0;
		int count = 1;
		if (action0)
		{
			failDetectCount = count;
		}
		if (action1)
		{
			gpuRefreshCount = count;
		}
		retCode = updateMemForAOBOLinkHandling(targetCompo, eventType, failDetectCount, gpuRefreshCount);
		return retCode;
	}

	/**
	 * Adding a link lowers fail detect by the count and raises GPU refresh, and removing one does
	 * the reverse, matching the 16 minus links and links plus one costs of calculateMemoryForAOBO.
	 * E.g. adding one link to an analog output with both flags set gives fail detect -1, GPU +1,
	 * entry 0 as 0 and -8 in entries 15 and 16.
	 */
	private final int updateMemForAOBOLinkHandling(BComponent tCompo, BLogicModifiedEnum eventType, int failDetectCount, int gpuRefreshCount)
	{
		if (BLogicModifiedEnum.xl10_AdditionOfLink == eventType)
		{
			failDetectCount = -failDetectCount;
		}
		else if (BLogicModifiedEnum.xl10_RemovalOfLink == eventType)
		{
			gpuRefreshCount = -gpuRefreshCount;
		}
		int indexOfFailDetect = 6;
		int indexOfGpuRefresh = 7;
		int totalMemUpdate = failDetectCount + gpuRefreshCount;
		int nMaxFlagCntMemoryForRamTable[] = new int[19];
		nMaxFlagCntMemoryForRamTable[indexOfFailDetect] = failDetectCount;
		nMaxFlagCntMemoryForRamTable[indexOfGpuRefresh] = gpuRefreshCount;
		nMaxFlagCntMemoryForRamTable[0] = totalMemUpdate;

		if ((tCompo instanceof BIOPointInterface))
		{
			int enumOrdinal = ((BIOPointInterface) tCompo).getInternalTypeOfObject().getOrdinal();
			// analog output point
			if (52 == enumOrdinal)
			{
				nMaxFlagCntMemoryForRamTable[15] = failDetectCount * 8;
				nMaxFlagCntMemoryForRamTable[16] = failDetectCount * 8;
			}
		}
		// The array goes in as new counters only, so negative entries skip the limit checks and
		// positive ones are checked.
		return updateMemoryForTheObject(null, nMaxFlagCntMemoryForRamTable);
	}

	private final int handlelinkToAO(BComponent point, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		return handlelinkToIO(point, slot, anobs, slt, eventType);
	}

	private final int handlelinkToDO(BComponent point, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		return handlelinkToIO(point, slot, anobs, slt, eventType);
	}

	/**
	 * A link from a priority override counts as all of that override's valid links, so the costs
	 * move by that many; any other source counts 1.
	 */
	private final int handlelinkToIO(BComponent point, Slot slot, BComponent anobs, Slot slt, BLogicModifiedEnum eventType)
	{
		int retCode = 0;
		boolean allActions[] = checkIfMemToBeUpdated(anobs);
		boolean action0 = allActions[0];
		boolean action1 = allActions[1];
		int failDetectCount = 0;
		int gpuRefreshCount = 0;
		int count = 1;
		if ((point instanceof BPriorityOverride))
		{
			count = ((BPriorityOverride) (Object) point).getValidLinksCount(point);
		}
		if (action0)
		{
			failDetectCount = count;
		}
		if (action1)
		{
			gpuRefreshCount = count;
		}
		retCode = updateMemForAOBOLinkHandling(anobs, eventType, failDetectCount, gpuRefreshCount);
		return retCode;
	}

	/**
	 * Looks up the backend network objects for the IO point through the first NI manager of the
	 * cached macro and reads the fail-detect and GPU flags of the first one; with none found both
	 * are false. tCompo must be an IO point whose parent is an application.
	 */
	private final boolean[] checkIfMemToBeUpdated(BComponent tCompo)
	{
		boolean action0 = false;
		boolean action1 = false;
		BIApplicationManager applicationManager = objMacro.getApplicationManager();
		INetworkObject temAno[] = applicationManager.getNIManagers(objMacro)[0].getBackendNetworkObject((BIApplication) tCompo.getParent(), null, (BIOPointInterface) tCompo);
		if ((temAno == null) || (temAno.length == 0))
		{
			return new boolean[]{action0, action1};
		}
		if (((temAno[0] instanceof IFailDetect)) && (((IFailDetect) temAno[0]).getBFailDetect() == true))
		{
			action0 = true;
		}
		if ((temAno[0] instanceof IGpuRefresh))
		{
			if (((IGpuRefresh) temAno[0]).getBGPURefresh() == true)
			{
				action1 = true;
			}
		}

		return new boolean[]{action0, action1};
	}

	/**
	 * After super.stopped the hidden Validator slot is removed and the cached validator emptied
	 * and dropped; exceptions here are ignored.
	 */
	@Override
	public void stopped() throws Exception
	{
		super.stopped();
		try
		{
			if (get("Validator") != null)
			{
				remove("Validator");
			}
			if (objValidator != null)
			{
				((BComponent) objValidator).removeAll();
			}
			objValidator = null;
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Builds rows for the resource view. The summary form has three rows: used blocks against the
	 * ControlLoop capacity, used network objects with no maximum (-2), and assigned physical IO
	 * against the configurable totals. The tabular form has ten rows pairing memory keys, RAM
	 * pool, BOAC and host figures, SV count and proxy size with their limits.
	 */
	public DisplayDetails[] getDisplayDetails(boolean isTabular) {

		BIMacro equipMacro = (BIMacro) getParent();
		DisplayDetails[] detailsObjs = null;
		if (!isTabular)
		{
			final String[] strLabels = { "Function blocks",
					"Bacnet Object Count",
					"Physical Inputs/Outputs*" };

			detailsObjs = new DisplayDetails[strLabels.length];
			for (int i = 0; i < strLabels.length; i++)
			{
				detailsObjs[i] = new DisplayDetails();
				detailsObjs[i].labelName = strLabels[i];
			}
			int nMaxAI = equipMacro.getModelInfo().getWiring().getMaxConfigurableAIs();
			int nMaxDI = equipMacro.getModelInfo().getWiring().getMaxConfigurableDIs();
			int nMaxAO = equipMacro.getModelInfo().getWiring().getMaxConfigurableAOs();
			int nMaxDO = equipMacro.getModelInfo().getWiring().getMaxConfigurableDOs();

			final BITerminalAssignmentHandler terminalAssignmentObj = getTerminalAssignmentHandler();
			// The handler is re-bound to this macro, replacing the device container set by
			// getTerminalAssignmentHandler; a null handler throws here.
			terminalAssignmentObj.setContainer(equipMacro);
			detailsObjs[0].nUsedCount = getNUsedFBCount();
			detailsObjs[1].nUsedCount = getNUsedNetObjCount();
			// Analog inputs are queried with true and the other three kinds with false; the four
			// usages are summed into one row.
			detailsObjs[2].nUsedCount = terminalAssignmentObj.getAnalogInputUsage(true)
					+ terminalAssignmentObj.getAnalogOutputUsage(false)
					+ terminalAssignmentObj.getDigitalInputUsage(false)
					+ terminalAssignmentObj.getDigitalOutputUsage(false);
			detailsObjs[0].nMAxCount = equipMacro.getModelInfo().getFileVariables("ControlLoop").getCapacity();
			detailsObjs[1].nMAxCount = MAX_COUNT_NOT_APPLICABLE;
			detailsObjs[2].nMAxCount = nMaxAI + nMaxDI + nMaxAO + nMaxDO;
		}
		else
		{
			final String[] strLabels = { "Float RAM*",
					"Byte RAM", "Flash*",
					"Non Volatile RAM*", "  RAM Pool",
					"  BOAC Flash", "BOAC RAM",
					"Host RAM", "  SV Count",
					"Proxy" };

			final String[] strTabularLabels = { "Float RAM*",
					"Byte RAM", "Flash*",
					"Non Volatile RAM*", "RAM Pool",
					"BOAC Flash (Kilobytes)",
					"BOAC RAM (bytes)",
					"Host RAM (bytes)",
					"SV Count", "Proxy" };

			detailsObjs = new DisplayDetails[strLabels.length];
			for (int i = 0; i < strLabels.length; i++)
			{
				detailsObjs[i] = new DisplayDetails();
				detailsObjs[i].labelName = strLabels[i];
				detailsObjs[i].tabularNames = strTabularLabels[i];
			}
			// Rows follow labels, not key order: key 0 Float RAM, 1 Byte RAM, 3 Flash, 2 Non
			// Volatile RAM.
			detailsObjs[0].nUsedCount = getActualUsedMemory(BInteger.make(0));
			detailsObjs[1].nUsedCount = getActualUsedMemory(BInteger.make(1));
			detailsObjs[2].nUsedCount = getActualUsedMemory(BInteger.make(3));
			detailsObjs[3].nUsedCount = getActualUsedMemory(BInteger.make(2));
			detailsObjs[4].nUsedCount = getUsedRamPoolCount();

			// boac info
			detailsObjs[5].nUsedCount = getUsedBoacFlash() / 1000.0;
			// BOAC flash is shown divided by 1000, and SV RAM bits are rounded up to whole bytes;
			// e.g. 628 bits show as 79.
			detailsObjs[6].nUsedCount = Math.ceil(getUsedBoacSVRam() / 8.0);
			detailsObjs[7].nUsedCount = Math.ceil(getUsedHostSVRam() / 8.0);
			detailsObjs[8].nUsedCount = getNUsedSVCount();
			detailsObjs[9].nUsedCount = getUsedProxyMemory((BIApplication)equipMacro);

			// Memory Structure info
			detailsObjs[0].nMAxCount = equipMacro.getModelInfo().getMemoryStructure("ControlFloat").getRange();
			detailsObjs[1].nMAxCount = equipMacro.getModelInfo().getMemoryStructure("ControlByte").getRange();
			detailsObjs[2].nMAxCount = equipMacro.getModelInfo().getMemoryStructure("ControlFlash").getRange();
			detailsObjs[3].nMAxCount = equipMacro.getModelInfo().getMemoryStructure("ControlNvRam").getRange();

			detailsObjs[4].nMAxCount = getMaxRamPoolCount();
			// boac info
			detailsObjs[5].nMAxCount = getMaxBoacFlash() / 1000.0;
			// Limits are divided by 8 without rounding, since resetResourceCounters stored them as
			// range times 8; a range of 512 shows as 512.
			detailsObjs[6].nMAxCount = getMaxBoacSVRam() / 8.0;
			detailsObjs[7].nMAxCount = getMaxHostSVRam() / 8.0;
			detailsObjs[8].nMAxCount = getNMaxSVCount();
			// The proxy limit is the fixed value from getMaxProxyMemory, not taken from the model
			// info.
			detailsObjs[9].nMAxCount = getMaxProxyMemory();

		}

		return detailsObjs;
	}

	/**
	 * Sums the proxy file sizes of every device SylkUtility finds in the application; with none it
	 * returns 0.
	 */
	private final double getUsedProxyMemory(BIApplication app){
		double used = 0.0;
		BISylkDevice[] devs = SylkUtility.getAllSylkDevices(app);
		if(devs != null && devs.length > 0)
		{
			for(int i = 0; i < devs.length; i++)
			{
				used = used + devs[i].getSizeInProxyFile();
			}
		}
		else
		{
			return used;
		}

		return used;
	}
	private final double getMaxProxyMemory(){
		return 4950.0;

	}
	/**
	 * Walks to the root macro item's device and binds its terminal assignment handler to that
	 * device; a null pointer on the way is swallowed and null returned.
	 */
	public BITerminalAssignmentHandler getTerminalAssignmentHandler()
	{
		BComponent modObj = null;
		BITerminalAssignmentHandler termAssignObj = null;
		try
		{
			modObj = (BComponent) BUtilityClass.getRootMacroItemFromComp((BComponent) this.getParent()).getSpyder();

		}
		catch (NullPointerException e)
		{
		}
		if (modObj != null)
		{
			termAssignObj = ((ISpyderDevice) modObj).getTerminalAssignmentHandler();
			termAssignObj.setContainer((ISpyderDevice) modObj);
		}
		return termAssignObj;
	}

	/**
	 * Reports the bResourceManagerChecking property, which defaults to true.
	 */
	public boolean isResourceManagerCheckEnabled()
	{
		return getBResourceManagerChecking();
	}

	/**
	 * INITIALIZE global variables
	 */
	private final void initFields()
	{
		// Resets the cached references and creates fresh notification lists; since it nulls
		// objResUtil, the constructor must create ResourceUtil only after calling it.
		objResUtil = null;

		objModelParser = null;
		objMacro = null;

		strNotificationError = new ArrayList();
		strNotificationMessage = new ArrayList();

	}

	public BBacnetRM()
	{
		initFields();
		// Created after initFields, which would otherwise null it; ResourceUtil receives this
		// manager before any property is set or started runs.
		objResUtil = new ResourceUtil(this);
	}

}
