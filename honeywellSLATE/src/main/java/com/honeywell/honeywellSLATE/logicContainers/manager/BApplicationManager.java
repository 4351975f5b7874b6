/*
 * Prepares controller applications for folder export and import, converts input and output points
 * between constant, network and physical IO kinds, and keeps link-related resource counters in
 * step as blocks, points and links are added, started, stopped or removed. Most of the work is
 * handed on to per-model managers reached through BUtilityClass.getModelFactoryReference (IO, FB,
 * point and resource managers) and to the network interface managers that getNIManagers picks for
 * a macro; the point, link and lifecycle paths consult both. Link checks and counter updates first
 * resolve the real source and target through macros and pass-through blocks with the getActual…
 * helpers, then dispatch to special blocks or to the managers. The static LINK_ERR_STR carries the
 * message for the last link check that returned 18. Temporary slots such as cutPasteOnSameDevice,
 * isEmpty, tempUnprocessedNCIPoints and tempUnprocessedTSPPoints carry state between calls and are
 * removed by the code that consumes them.
 */
package com.honeywell.honeywellSLATE.logicContainers.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.restorer.BFbRestorer;
import com.honeywell.honeywellSLATE.restorer.BInputPointRestorer;
import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ResourceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BLibResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BLibValidator;
import java.util.HashMap;
import java.util.Vector;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;
import java.util.Map;
import javax.baja.agent.BPxView;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BUuid;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import javax.baja.sys.BInteger;
import javax.baja.sys.Slot;
import javax.baja.util.Array;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIPointResourceManager;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.units.BUnit;
import com.honeywell.honeywellSLATE.functionalBlocks.ISpecialBlock;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import java.util.Iterator;
import java.util.TreeMap;
import javax.baja.status.BStatusNumeric;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.LocalizableRuntimeException;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import javax.baja.status.BStatus;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import javax.baja.naming.SlotPath;

/**
 * Manager class for applications.
 * This class manages functions related to Application.
 */

public class BApplicationManager extends BObject implements BIApplicationManager {

	/**
	 * Registered type of this class; getType returns it so the component framework can identify
	 * instances.
	 */
	public static final Type TYPE=Sys.loadType(BApplicationManager.class);
	/**
	 * Static and shared by every instance and thread: checkLinkRelatedMemoryRequirements writes a
	 * readable message here just before it returns 18, so a caller must read it right after that
	 * call; nothing here clears it when a later check passes.
	 */
	public static String LINK_ERR_STR="";
	/**
	 * Its value 1 matches the returnType code that makes getActualSource and getActualTarget
	 * return a slot name.
	 */
	private static final int SLOT_NAME=1;
	/**
	 * Its value 0 matches the returnType code that makes getActualSource and getActualTarget
	 * return the component itself.
	 */
	private static final int COMPONENT=0;
	/**
	 * One SpyderUnits instance shared by the conversion helpers and startedForConstant to map a
	 * unit name to its category name before facets are built.
	 */
	private SpyderUnits spyderUnits = SpyderUnits.getInstance();


	/**
	 * Prepares a library item copy for export in place and returns the same object. A
	 * BSBusWallModule has every incoming link and every outgoing knob's link deactivated; a device
	 * copy gets status 0 and its address reset for library storage; any other item passes through
	 * untouched.
	 */
	public static BILibItem handleFolderExport(BILibItem copy)
	{
		if(copy instanceof BSBusWallModule)
		{
			// getLinks lists the links that end at this module and getKnobs the links that leave
			// it, so deactivating both detaches the exported copy from blocks on either side.
			BLink[] links=((BComponent)copy).getLinks();
			for(int i=0;i<links.length;i++)
				links[i].deactivate();
			Knob[] kb=((BComponent)copy).getKnobs();
			for(int i=0;i<kb.length;i++)
				kb[i].getLink().deactivate();
		}
		else if(copy instanceof ISpyderDevice)
		{
			((ISpyderDevice)copy).setDeviceStatus(0); 
			((ISpyderDevice)copy).resetDeviceAddressForLibrary();
		}	
		return copy;
	}
	
	/**
	 * Turns an application copy into its export form. The order matters: makeAppAsPerModel may
	 * return a different object than copyInstance, and every later step works on that returned
	 * copy, while the NI managers are still looked up from copyInstance.
	 */
	public static BIApplication handleFolderExport(BIApplication copyInstance,BIApplication referenceModule)
	{
		//To make the copy instance as per the model
		BIApplication copy=makeAppAsPerModel(copyInstance, referenceModule);
		// Runs the reorder check on the copy that will be exported, after it has been aligned with
		// the reference module.
		ResourceUtil.checkComponentReorderedStat((BComponent)copy);
		
		// The managers come from copyInstance's own application manager but are applied to the
		// aligned copy, so each one strips or keeps its fixed and mandatory objects before the
		// resource manager is replaced.
		BINIManager[] niMgr=copyInstance.getApplicationManager().getNIManagers(copyInstance);
		for(int i=0;i<niMgr.length;i++)
		{
			niMgr[i].handleFixedAndMandatoryObjectsForFolderExport(copy);
		}
		
		//handle Resource Manager Object before Exporting
		handleResourceManagerObject(copy);
		// handleResourceManagerObject has already swapped in a fresh library resource manager. The
		// literal "Dummy" is written on the root and every nested BIMacro; handleFolderImport
		// later overwrites it through the same helper with the target root's model.
		setControllerModelToAllChildApps(copy, "Dummy");
		
		// The root macro of the copy receives the two hidden vector holders that the import side
		// expects.
		BIMacro rootFB=BUtilityClass.getRootMacroItem(copy);
		// Each holder is added only when absent, so vectors already present on the root are kept;
		// handleFolderImport removes both holders at the end of its run.
		if(!(((BComponent)rootFB).get("tempUnprocessedNCIPoints")!=null))
			((BComponent)rootFB).add("tempUnprocessedNCIPoints", new BVector(),Flags.HIDDEN);
		if(!(((BComponent)rootFB).get("tempUnprocessedTSPPoints")!=null))
			((BComponent)rootFB).add("tempUnprocessedTSPPoints", new BVector(),Flags.HIDDEN);
		
		return copy;
	}

	/**
	 * Writes the same model name on the given macro and on every descendant of type BIMacro, so
	 * nested applications and macros never keep a different model from their root; a null array
	 * from the helper means no descendants and leaves only the root changed.
	 */
	private static final void setControllerModelToAllChildApps(BIMacro app, String controlModel)
	{
		//set control Model to app FB
		app.setControllerModel(controlModel);
		
		//set control model to all nested App/Macro(Supervisory FBs)
		BComponent[] childApps = BUtilityClass.getAllChildComponentOfInstance((BComponent)app,BIMacro.TYPE);
		for(int i=0;childApps!=null&&i<childApps.length;i++)
		{
			((BIMacro)childApps[i]).setControllerModel(controlModel);
		}
	}
	
	
	/**
	 * Rebuilds the backing objects of a newly created NI folder from the application's points:
	 * network points are restored and announced, physical IO points are announced as created, and
	 * temperature setpoint calculator blocks are restored before the manager handles special
	 * blocks once for the whole root.
	 */
	public static void createBackEndObjectsForNewNIFolder(BIApplication app,BINIManager niMgr)
	{
		BUtilityClass bUtil=new BUtilityClass();
		// A null result skips the point loop entirely, as the loop condition checks for it.
		BComponent[] points=bUtil.getChildComponentOfType((BComponent)app, BIOPointInterface.TYPE);
		for(int i=0;points!=null&&i<points.length;i++)
		{	
			BIOPointInterface iopoint=(BIOPointInterface)points[i];
			// Network points (nvi, nci, nvo) are restored first and announced afterwards, so
			// niObjectStarted sees the restored point; a restore failure is only logged and the
			// point is still announced.
			if(BXL10NextGenPointType.xl10_nvi==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_nci==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_nvo==iopoint.getInternalTypeOfObject())
			{	
				try
				{	
					if(points[i] instanceof BInputPoint)
					{
						// The restorer class follows the point's class, input or output, not its
						// internal type.
						BInputPointRestorer inputPointRestorer=new BInputPointRestorer();
						inputPointRestorer.restore(points[i]);
						// The restorer is local to this point; dropping the reference keeps
						// nothing between iterations.
						inputPointRestorer=null;
					}
					else if(points[i] instanceof BOutputPoint)
					{
						BOutputPointRestorer outputPointRestorer=new BOutputPointRestorer();
						outputPointRestorer.restore(points[i]);
						outputPointRestorer=null;
					}
				}
				catch(Exception e)
				{
					BUtilityClass.LOG.trace("Exception",	e);
				}
				niMgr.niObjectStarted(points[i]);
			}
			else if(BXL10NextGenPointType.xl10_ai==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_di==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_ao==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_do==iopoint.getInternalTypeOfObject())
			{
				// The cast assumes every physical IO point sits directly under a BIMacro.
				niMgr.ioCreated(iopoint, null, (BIMacro)points[i].getParent(), null );
			}
		}
		// Special blocks are handled only when at least one calculator exists, and
		// handleSpecialBlocks runs once after all of them are restored rather than once per block.
		BComponent[] temperatureSetPoint = bUtil.getChildComponentOfType((BComponent)app,BTemperatureSetpointCalculator.TYPE);
		if(temperatureSetPoint!=null&&temperatureSetPoint.length>0)
		{	
			BFbRestorer resto=new BFbRestorer();
			for(int i=0;i<temperatureSetPoint.length;i++)
			{
				// One restorer is reused for every calculator block.
				resto.restore(temperatureSetPoint[i]);
			}
			resto=null;
			BIMacro rootMacro=BUtilityClass.getRootMacroItem(app);
			// The root macro is passed so the manager sees every special block of the application,
			// not just the NI folder's owner.
			niMgr.handleSpecialBlocks(rootMacro);
		}
	}
	
	/**
	 * Replaces whatever sits in the root application's ResourceManager slot with a fresh
	 * BLibResourceManager holding a new BLibValidator named "Validator", hidden either way; when
	 * the root macro is not a BIApplication nothing changes.
	 */
	private static final void handleResourceManagerObject(BIApplication copy)
	{
		String objResName="ResourceManager";
		BIMacro checkObj=BUtilityClass.getRootMacroItem(copy);
		// Macros without an application root have no resource manager slot to replace.
		if(!(checkObj instanceof BIApplication))
			return;
		
		BComponent commApp=(BComponent)checkObj;
		BLibResourceManager resManager=new BLibResourceManager();
		// The validator is added before the manager is attached, so it travels with the new
		// manager in one step.
		resManager.add("Validator", new BLibValidator());
		
		// add creates the slot with HIDDEN flags directly; set keeps the existing slot and its old
		// flags, so the flags are reset to HIDDEN separately on that path.
		if(commApp.get(objResName)==null)
			commApp.add(objResName, resManager, Flags.HIDDEN);
		else
		{
			commApp.set(objResName, resManager);
			commApp.setFlags(commApp.getSlot(objResName), Flags.HIDDEN);	
		}
	}
	
	/*****
	 * make the copyInstance as per the referance module:
	 * 
	 * -- If module is exported as spanshoted(copyInstance is parent of referenced module) then 
	 * module is converted from the parent cpd to new program and the addded in the parent again
	 * 
	 * -- If normal export happens (copyInstance and referenceModule both are independant)
	 * 	then :
	 * 1. IO points are hidden if they are bind to the any external object.
	 * 2. All the NIs are hidden if any of its point is bind to the external object.
	 * 3. NIfolder from the copyInstance is added to the referenceModule.
	 * 4. RequiredNI folder is also copied to the reference module.
	 * */
	public static BIApplication makeAppAsPerModel(BIApplication copyInstance,BIApplication referenceModule)
	{
		// Works through the component views of both arguments; identity and ancestry between them
		// decide whether this is a snapshot export (copy contains the reference) or an export of
		// two independent applications.
		BComponent copyC=(BComponent)copyInstance;
		BComponent refC=(BComponent)referenceModule;
		boolean copyIsParent=false;
		boolean sameProgram=false;
		// copyIsParent is true when both are the same object or the copy is an ancestor of the
		// reference.
		if(copyC==refC||BUtilityClass.isParent(copyC, refC))
			copyIsParent=true;
		
		// sameProgram implies copyIsParent, so the conversion below still runs before the early
		// return.
		if(copyInstance==referenceModule)
			sameProgram=true;;

		if(copyIsParent)
		{
			try
			{
				// Returns the same object when the reference is already a BApplication, in which
				// case nothing is swapped.
				BIApplication res=convertMainToProgram(referenceModule);
				if(res!=referenceModule)
				{
					// The converted program takes the reference's place: the old child is removed
					// and a copy of the result is inserted under the same name.
					BComponent parentProgram=(BComponent)((BComponent)referenceModule).getParent();
					String oldName=((BComponent)referenceModule).getName();
					parentProgram.remove(((BComponent)referenceModule));
					(new Mark((BObject)res,oldName)).copyTo(parentProgram,null);
					// referenceModule now points at the converted result for every later step.
					referenceModule=res;
				}
			}
			catch(Exception e)
			{
				// A failed conversion is only logged; the export continues with the unconverted
				// reference.
				BUtilityClass.LOG.trace("Exception in makeAppAsPerModel of BAppMgr"+e);
			}
		}
		
		//This will handle the case if user is exporting and importing the same program
		if(sameProgram)
		{
			// Exporting and importing the same program needs no folder moves or ord rewriting, so
			// the (possibly converted) reference is returned at once.
			return referenceModule;
		}
		
		// The copy's managers remove network object fields; the reference's managers rebuild
		// IO-bound objects.
		BINIManager[]niManager=copyInstance.getApplicationManager().getNIManagers(copyInstance);
		BINIManager[]niManagerRef=referenceModule.getApplicationManager().getNIManagers(referenceModule);
		
		// Ordinals are looked up by tag, so the list does not depend on how the enum numbers its
		// entries.
		BEnumRange xl10TypeRange=BEnumRange.make(BXL10NextGenPointType.TYPE);
		int[] types={	xl10TypeRange.tagToOrdinal("xl10_nvi"),
						xl10TypeRange.tagToOrdinal("xl10_nci"),
						xl10TypeRange.tagToOrdinal("xl10_nvo"),
						xl10TypeRange.tagToOrdinal("xl10_ai"),
						xl10TypeRange.tagToOrdinal("xl10_di"),
						xl10TypeRange.tagToOrdinal("xl10_ao"),
						xl10TypeRange.tagToOrdinal("xl10_do")
					};
		
		// Collects the reference's network and physical IO points that lie outside copyC;
		// getIOPoints drops the exclusion when copyC is an ancestor, so in a snapshot export every
		// point under the reference is taken.
		BIOPointInterface[] points=getIOPoints((BComponent)referenceModule, types ,copyC);
		
		//external references already handled, mapped to their new handle ords
		HashMap keyValueMap=null;
		
		// Each point lists the hidden backing objects it refers to; each such object is processed
		// at most once thanks to keyValueMap.
		for (int s=0; points!=null&&s<points.length; s++)
		{
			// May be null, which the inner loop condition treats as no hidden objects.
			BOrd[] externalReferance=points[s].getHandleOfHiddenObject();
			for (int k=0; externalReferance!=null&&k<externalReferance.length; k++)
			{
				//make the copy as per reference
				if(keyValueMap==null||!keyValueMap.containsKey(externalReferance[k]))
				{
					// The ord is resolved in the copy's component space; an object that already
					// lies inside the reference but outside the copy counts as internal and is
					// skipped.
					BComponent externalRefObj=(BComponent)externalReferance[k].get(copyC.getComponentSpace());	
					if(isParentExcludeSubFolder((BComponent)referenceModule, copyC, externalRefObj))
						continue;
					// Parent and name are read before the object moves, so the copy can later be
					// put back in the same place.
					BComponent referanceParent=(BComponent)externalRefObj.getParent();
					String name=externalRefObj.getName();
					// For physical IO points the reference's NI managers rebuild the object
					// themselves; for network points the object is moved out of its current folder
					// into the reference's NI folder whose type name matches, keeping its slot
					// flags.
					if(BUtilityClass.isPointIOType(points[s].getInternalTypeOfObject()))
					{
						for(int i=0;i<niManagerRef.length;i++)
						{
							niManagerRef[i].makeAppAsPerModel(externalRefObj, points[s],referenceModule);
						}
					}
					else
					{
						// Flags are read before removal because the slot no longer exists
						// afterwards.
						int flags = referanceParent.getFlags(externalRefObj.getPropertyInParent());
						referanceParent.remove(externalRefObj);
						BINIFolder[] refFolder = referenceModule.getNIFolders();
						for(int indx=0; indx<refFolder.length; indx++)
						{
							// Folders are matched by type name, so each moved object lands in the
							// folder of the same kind.
							if(refFolder[indx].getType().getTypeName().equals(referanceParent.getType().getTypeName()))
								((BComponent)refFolder[indx]).add(name, externalRefObj, flags);
						}
					}
					
					//replace the external ord with the copy instance
					BComponent meCopy=(BComponent)externalRefObj.newCopy();
					// A copy of the object was taken above and the old handle ord is read here
					// before any field is deleted, so the copy still holds the original field ords
					// and thisOrd can be searched for in the targets.
					BOrd thisOrd=externalRefObj.getHandleOrd();
					
					//remove every external references ord
					Property[] param=((INetworkObject)externalRefObj).getFields();
					// On the moved object, each ord field whose target lies inside copyInstance
					// but outside the reference is deleted through the copy's managers; an ord
					// that cannot be resolved leaves isParent true and is deleted as well.
					for(int m=0;m<param.length;m++)
					{
						BValue v=externalRefObj.get(param[m]);
						BIOPointInterface tempEx=null;
						
						if(v instanceof BOrd)
						{
							BOrd vOrd=(BOrd)v;
							BComponent eComp=null;
							try
							{
								eComp=(BComponent)vOrd.get(externalRefObj.getComponentSpace());
							}
							catch(Exception e)
							{
								BUtilityClass.LOG.trace("Exception in makeAppAsPerModel while resolving ord"+e);
							}
							// Defaults to true, so an ord that failed to resolve is treated like
							// an internal one and removed.
							boolean isParent=true;
							if(eComp!=null)
								isParent=isParentExcludeSubFolder((BComponent)copyInstance, (BComponent)referenceModule, eComp);
							if(isParent)
							{
								for(int mm=0;mm<niManager.length;mm++)
									niManager[mm].deleteNetworkObjectField(param[m], (INetworkObject)externalRefObj,false);
							}
						}
					}
					
					//now add the instance in the copy module
					if(keyValueMap==null)
						keyValueMap = new HashMap();
					// Records the moved object's handle under the original ord, so later points
					// that share this hidden object skip it.
					keyValueMap.put(externalReferance[k], externalRefObj.getHandleOrd());
					// The hidden copy takes the old name under the old parent, standing in for the
					// moved object on the copy side.
					referanceParent.add(name, meCopy,Flags.HIDDEN);
					BOrd newOrd=meCopy.getHandleOrd();
					
					//replace the external ords with copy instance ords
					Property[] paramCopy=((INetworkObject)meCopy).getFields();
					// On the copy, each ord field is rewired: unresolvable ords are left as they
					// are, targets inside the copy but outside the reference get their
					// back-references rewritten, and other targets are replaced by unexposed
					// copies of the point.
					for(int m=0;m<paramCopy.length;m++)
					{
						BValue v=meCopy.get(paramCopy[m]);
						BIOPointInterface tempEx=null;
						if(v instanceof BOrd)
						{
							BOrd vOrd=(BOrd)v;
							BComponent eComp=null;
							try
							{
								eComp=(BComponent)vOrd.get(meCopy.getComponentSpace());
							}
							catch(Exception e)
							{
								BUtilityClass.LOG.trace("Exception in makeAppAsPerModel while resolving ord1 "+e);
							}
							// An unresolvable ord on the copy is left unchanged, unlike on the
							// moved object where it was deleted.
							if(eComp==null)
								continue;
							boolean isParent=true;
							if(eComp!=null)
								isParent=isParentExcludeSubFolder((BComponent)copyInstance, (BComponent)referenceModule, eComp);
							if(isParent)
							{	
								// Any dynamic ord property on the target that still names the
								// moved object's old handle is redirected to the copy's new
								// handle.
								Property[] com1=eComp.getDynamicPropertiesArray();
								for(int ks=0;ks<com1.length;ks++)
								{
									if(eComp.get(com1[ks]).getType().is(BOrd.TYPE))
									{
										if(((BOrd)eComp.get(com1[ks])).equals(thisOrd))
										eComp.set(com1[ks], newOrd);
									}
								}
							}
							else
							{
								// The target point is copied and converted with no network macro
								// before it replaces the ord in the copy's field.
								tempEx=(BIOPointInterface)eComp.newCopy();
								BIMacro network = null;
								BPointManager.convertToUnexposedPoint(tempEx, network,null);
								/*You should converrt the point then set it*/ 
								meCopy.set(paramCopy[m], (BValue)tempEx);
							}
						}
					}
				}
			}
		}
		// Both structures are only needed for the pass above.
		points=null;
		keyValueMap=null;
		
		//hide the network object points that are bound outside the reference module
		BINIFolder[] refFolders=referenceModule.getNIFolders();
		// Network object points bound to something outside the reference (excluding the copy) are
		// hidden and removed from their parent through hideNetworkObjectPoint.
		for(int a=0;a<refFolders.length;a++)
		{
			BComponent[] net;
			// In a snapshot export the list is taken without the extra argument; otherwise the
			// call with 0 is used.
			if(!copyIsParent)
				net=refFolders[a].getListOfNetworkObjects(copyC,0);
			else
				net=refFolders[a].getListOfNetworkObjects(copyC);
			for(int aa=0;aa<net.length;aa++)
			{
				// Each field returned for a network object holds an ord to the point it is bound
				// to.
				Property[] fields=BUtilityClass.getFields((INetworkObject)net[aa],1);
				for(int f=0;f<fields.length;f++)
				{
					BIOPointInterface point=(BIOPointInterface)((BOrd)net[aa].get(fields[f])).get(net[aa].getComponentSpace());
					// Points that stay inside the reference keep their place; all others are
					// handed to the reference's application manager to be hidden.
					if(!isParentExcludeSubFolder((BComponent)referenceModule, copyC, (BComponent)point))
						referenceModule.getApplicationManager().hideNetworkObjectPoint(point);
				}
			}
		}
		
		// A snapshot export only lets the reference's managers re-handle special blocks; nothing
		// is moved between folders.
		if(copyIsParent)
		{
			for(int u=0;u<niManagerRef.length;u++)
			{
				niManagerRef[u].handleSpecialBlocks(referenceModule);
			}
		}
		else
		{
			//Move NI objects from the copy's folders to the reference module's folders
			BINIFolder[] networkFolders=((BIApplication)copyC).getNIFolders();
			// Hidden network objects are moved folder by folder from the copy into the reference
			// folder whose type name matches, keeping the HIDDEN flag.
			BINIFolder temp= null;
			for(int i=0;i<networkFolders.length;i++)
			{
				// The object is removed from the copy folder before it is added to the reference
				// folder because a value can have only one parent.
				BComponent[] folder=networkFolders[i].getListOfNetworkObjects(null,Flags.HIDDEN);
				temp=referenceModule.getNIFolder(networkFolders[i].getType().getTypeName());
				for(int k=0;k<folder.length;k++)
				{
					String copyObjName=folder[k].getName();
					((BComponent)networkFolders[i]).remove(folder[k]);
					((BComponent)temp).add(copyObjName, folder[k], Flags.HIDDEN);
				}
				folder=null;
				// Required network objects are moved separately by the folder itself after the
				// listed objects.
				networkFolders[i].moveRequiredNetworkObject(temp);
				temp=null;
			}
			networkFolders=null;
		}
		
		// In a snapshot export a reference that still sits inside an application is detached from
		// that parent before it is returned.
		if(copyIsParent&&((BComponent)referenceModule).getParent() instanceof BIApplication)
			((BComponent)((BComponent)referenceModule).getParent()).remove((BComplex)referenceModule);
		
		return referenceModule;
	}
	
	/**
	 * True when comp lies under parent but not under exclude; when exclude is itself an ancestor
	 * of parent the exclusion covers everything and is ignored. Example: parent /A, exclude /A/B:
	 * comp /A/y gives true, comp /A/B/x gives false; with exclude / both give true.
	 */
	public static boolean isParentExcludeSubFolder(BComponent parent,BComponent exclude,BComponent comp)
	{
		// No exclusion: plain ancestry test.
		if(exclude==null)
			return BUtilityClass.isParent(parent, comp);
		if(BUtilityClass.isParent(parent, comp))
		{
			if(BUtilityClass.isParent(exclude, parent)||!BUtilityClass.isParent(exclude, comp))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Collects every BIOPointInterface under copy whose type ordinal lies outside the closed range
	 * min..max. Example: min 3 and max 4 keep points with ordinals 0, 1, 2 or 51 and skip 3 and 4.
	 * Any exception yields null.
	 */
	public static BIOPointInterface[] getIOPoints(BComponent copy,int max ,int min)
	{
		BIOPointInterface[] retValue;
		try
		{
			int temp;
			Vector io=new Vector();
			// Uses the all-descendants helper, so points in nested macros are included.
			BComponent[] toTest=BUtilityClass.getAllChildComponentOfInstance(copy, BIOPointInterface.TYPE);
			for(int i=0;i<toTest.length;i++)
			{
				// A point is kept when its ordinal is above max or below min.
				temp=((BIOPointInterface)toTest[i]).getInternalTypeOfObject().getOrdinal();
				if(temp> max || temp< min)
				{
					io.add(toTest[i]);
				}
			}
			if(io==null)
				return null;
			retValue=	new BIOPointInterface[io.size()];
			for(int j=0;j<retValue.length;j++)
				retValue[j]=(BIOPointInterface)(io.get(j));
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception in getIOPoints of BAppMgr "+e);
			// Callers must handle null as well as an empty array.
			return null;
		}
	
		return retValue;
	}

	public static BIOPointInterface[] getIOPoints(BComponent copy,int[] types)
	{
		// Same as the three-argument form with no excluded subtree.
		return getIOPoints(copy, types,null);
	}
	
	/**
	 * Collects every BIOPointInterface under copy whose type ordinal appears in types, leaving out
	 * points under exclude; returns null on any exception.
	 */
	public static BIOPointInterface[] getIOPoints(BComponent copy,int[] types,BComponent exclude)
	{
		BIOPointInterface[] retValue;
		try
		{
			int temp;
			BComponent[] toTest;
			// When exclude contains copy, excluding it would drop every point, so the exclusion is
			// dropped instead.
			if(BUtilityClass.isParent(exclude, copy))
				exclude=null;
			Vector io=new Vector();
			toTest=BUtilityClass.getAllChildComponentOfInstance(copy, BIOPointInterface.TYPE);
			
			for(int i=0;i<toTest.length;i++)
			{
				temp=((BIOPointInterface)toTest[i]).getInternalTypeOfObject().getOrdinal();
				// Stops at the first matching ordinal, so a duplicate entry in types never adds
				// the same point twice.
				for(int s=0;s<types.length;s++)
				{
					if(types[s]==temp)
					{
						// A matching point is kept only when no exclusion applies or it is not
						// under exclude.
						if(exclude==null||!BUtilityClass.isParent(exclude, toTest[i]))
						io.add(toTest[i]);
						break;
					}	
				}
			}
			if(io==null)
				return null;
			retValue=	new BIOPointInterface[io.size()];
			for(int i=0;i<retValue.length;i++)
				retValue[i]=(BIOPointInterface)(io.get(i));
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception in getIOPoints -1- of BAppMgr "+e);
			return null;
		}

		return retValue;
	}

    public Type getType() {
        return TYPE;
    }


    /**
     * Converts an application to <code>BApplication</code> instance
     *
     * @param a <code>BIApplication</code> instance
     * @return the <code>BIApplication</code> instance converted to
     *         <code>BApplication</code>, otherwise null
     */
    private static final BIApplication convertMainToProgram(BIApplication a) {
        // Builds a fresh BApplication from any other application type by moving its dynamic
        // properties in a scratch space; the input itself is only copied, never changed.
        try {
            Mark mark = null;
            BIApplication srcApp = null;
            BApplication destApp = null;
            // An application that already has the target class is returned as it is, which
            // makeAppAsPerModel treats as no conversion.
            if (a instanceof BApplication)
                return a;
            // Creating new component space
            BComponentSpace cSpace = new BComponentSpace("foo", null, BOrd.make("foo1:"));
            // The scratch space with a BUnrestrictedFolder root gives both the source copy and the
            // new application a parent to live in while properties move between them.
            destApp = new BApplication(true);
            BUnrestrictedFolder unRestFolder = new BUnrestrictedFolder(); // Using UnRestricted Folder to
                                                                          // pack program elements
            cSpace.setRootComponent(unRestFolder);

            // A copy of the input is placed under its item name, so the input's own tree is left
            // untouched.
            mark = new Mark((BObject) a, ((BILibItem) a).getItemName());
            mark.copyTo(unRestFolder, null);
            // copyTo inserts copies, so both working objects are fetched back from the folder by
            // name.
            srcApp = (BIApplication) unRestFolder.get(((BILibItem) a).getItemName());
            mark = new Mark(destApp, "newApp");
            mark.copyTo(unRestFolder, null);
            destApp = (BApplication) unRestFolder.get("newApp");
            // Copying common attributes
            ((BILibItem) destApp).copyFromLibItem((BILibItem) srcApp);
            // The controller model and revision number are copied explicitly in addition to
            // copyFromLibItem.
            destApp.setControllerModel(srcApp.getControllerModel());
            // Setting the RevNumber of App
            destApp.setRevisionNumber(srcApp.getRevisionNumber());
            // The property array is taken once before the loop because removing properties changes
            // the source's slot list.
            Property[] plist = ((BComplex) srcApp).getDynamicPropertiesArray();
            BObject[] objs = new BObject[plist.length]; // Hold temporary reference of the objects
            BValue val = null;
            int flags = 0;
            // Each value is removed from the source before being added to the destination, since a
            // value can be parented only once; a failure on one property is logged and the rest
            // still move.
            for (int i = 0; i < plist.length; i++) {
                try {
                    val = ((BComponent) srcApp).get(plist[i]);
                    ((BComponent) srcApp).remove(plist[i]);
                    destApp.add(plist[i].getName(), val);
                    flags = ((BComponent) srcApp).getFlags(plist[i]);
                    destApp.setFlags(destApp.getSlot(plist[i].getName()), flags);
                } catch (Exception e) {
                    BUtilityClass.LOG.trace("Exception in convertMainToProgram of BAppMgr " + e);
                }
            }
            // Emptying the folder and clearing the root detaches destApp, so the caller receives
            // an unparented application ready to be copied in.
            unRestFolder.removeAll();
            cSpace.setRootComponent(null);
            return destApp;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in convertMainToProgram -1- of BAppMgr " + e);
        }
        // Null signals a failure in the conversion as a whole.
        return null;
    }


    /**
     * Called from BApplication CheckAdd. Used to handle Cut Copy Paste for the
     * Same controller Application from within the same hierarchy.
     *
     * @param app <code>BIApplication</code>
     * @param op  <code>BValue</code>
     * @param cx  <code>Context</code>
     * @return true or false
     */
    public static boolean handleCheckAdd(BIApplication app, BValue op, Context cx) {
        // Only a BasicContext is examined; any other context gives false, and so do commit,
        // copying and decoding. Without the "niagaraAutoStart" facet it is a cut and paste: the
        // pasted component is marked with its current name when its old root equals this
        // application's root, and false is returned. With the facet present it returns true, which
        // lets checkComponentAddition run its checks.
        if (cx instanceof BasicContext) {
            if (cx.equals(Context.commit) || cx.equals(Context.copying) || cx.equals(Context.decoding)) {
                return false;
            }
            // The facet's absence is what separates a user paste from an auto-started addition.
            if (cx.getFacet("niagaraAutoStart") == null) {// Cut paste
                if (op instanceof BComponent) {
                    BComponent copy_op = (BComponent) op;
                    // A parentless component has no old root to compare, so it is never marked.
                    if (copy_op.getParent() != null) {
                        BComponent copyRoot = (BComponent) BUtilityClass.getRootMacroItem((BIMacro) copy_op.getParent());
                        if (copyRoot != null && (BComponent) BUtilityClass.getRootMacroItem(app) == copyRoot) {
                            // The stored name is what isCutPasteOnSameControllerApplication
                            // returns; while the slot exists, the started and stopped handlers
                            // skip their IO and NI notifications.
                            copy_op.add("cutPasteOnSameDevice", BString.make(copy_op.getName()));
                        }
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * It removes the handling object from the source application. This method is
     * used to handle cut and paste operation of Objects within the same controller
     * Application.
     *
     * @param op <code> BComponent</code> copied object
     * @return true on success, false if the removal failed
     */
    public static boolean clearCutPasteHandlingObjects(BComponent op) {
        // Returns true both when the marker was removed and when there was none; false only when
        // removal threw.
        try {
            if (op.get("cutPasteOnSameDevice") != null) {
                op.remove("cutPasteOnSameDevice");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks whether the copied object in cut paste from the same controller
     * applications. It returns the original source name
     *
     * @param c <code>BComplex</code> copied object
     * @return null or source name
     */
    public static String isCutPasteOnSameControllerApplication(BComplex c) {
        // Null means the component was not cut and pasted inside the same controller application;
        // otherwise the text of the stored marker value is returned.
        BValue bv = null;
        if ((bv = (BValue) c.get("cutPasteOnSameDevice")) == null) {
            return null;
        }
        return bv.toString();
    }


    /**
     * Compare src and dest facet objects.
     *
     * @param src  a <code>BFacets</code> instance
     * @param dest a <code>BFacets</code> instance
     * @return true if both hold equivalent values for the same keys else false
     */
    public static boolean equalsIgnoreOrder(BFacets src, BFacets dest) {
        // Compares by key lookup, so key order does not matter but the key counts must match.
        // Numbers are compared numerically, with a string parsed as a double when the other side
        // is a number. Example: src precision BInteger 2 and dest precision BString "2" both
        // become 2.0 and match; "abc" fails to parse, is caught, and gives false.
        BObject srcObj = null, destObj = null;
        try {
            String[] srcPropertyNames = src.list();
            String[] destPropertyNames = dest.list();

            // Different counts can never match, so the loop is skipped.
            if (srcPropertyNames.length != destPropertyNames.length) {
                return false;
            }

            for (int i = 0; i < srcPropertyNames.length; i++) {
                srcObj = (BObject) src.get(srcPropertyNames[i]);
                // The dest value is looked up with the src key, so a key missing in dest appears
                // as null.
                destObj = (BObject) dest.get(srcPropertyNames[i]);
                // Both sides start at 0.0 and are overwritten only by a successful conversion.
                double srcVal = 0d, destVal = 0d;
                // if one of it is BNumber
                if (srcObj instanceof BNumber || destObj instanceof BNumber) {
                    // get value of the src Facet Obj
                    if (srcObj instanceof BNumber) {
                        // A number on one side forces a numeric comparison; a side that is neither
                        // number nor string ends the comparison with false.
                        srcVal = ((BNumber) (srcObj)).getDouble();
                    } else if (srcObj instanceof BString) {
                        srcVal = Double.parseDouble(((BString) srcObj).encodeToString());
                    } else {
                        return false;
                    }
                    // get value of the dest Facet Obj
                    if (destObj instanceof BNumber) {
                        destVal = ((BNumber) (destObj)).getDouble();
                    } else if (destObj instanceof BString) {
                        destVal = Double.parseDouble(((BString) destObj).encodeToString());
                    } else {
                        return false;
                    }
                    if (!BDouble.equals(srcVal, destVal)) {
                        return false;
                    }
                } else {
                    // A key present on one side only gives false; a key null on both sides is
                    // skipped.
                    if ((srcObj == null || destObj == null) && srcObj != destObj) {
                        return false;
                    } else {
                        if (srcObj == null || destObj == null)
                            continue;
                    }

                    // equivalent currently seems ok as we mainly deal with constant facet types..
                    if (!srcObj.equivalent(destObj)) {
                        // Non-numeric values must be equivalent, not merely equal in text.
                        return false;
                    }
                }

            }

            return true;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in equalsIgnoreOrder of BAppMgr " + e);
        }
        return false;


    }


    /**
     *
     * @param parentComponent -- source component
     * @param property        -- property to check
     * @param comparatorObj   -- what would act as the parent
     * @return true if the property is not an ord or its target is valid, else false
     */
    public static boolean isOrdValid(BComponent parentComponent, Property property, BComponent comparatorObj) {

        // A non-ord property passes at once.
        if (!parentComponent.get(property).getType().is(BOrd.TYPE))
            return true; // since it is not a BOrd.. hence will return true

        BOrd value = (BOrd) parentComponent.get(property);

        BComponent parent = null;
        try {
            // Resolving in the owner's component space makes relative ords work; any resolve
            // failure is caught and gives false.
            parent = (BComponent) value.get(parentComponent.getComponentSpace());

            // check parent-child relationship
            if (!BUtilityClass.isParent(comparatorObj, parent)) {
                // The target must lie under comparatorObj.
                return false;
            }

            // check sibling
            BOrd[] siblings = (BOrd[]) parent.getChildren((Class.forName("javax.baja.naming.BOrd")));
            BOrd handleOrd = parentComponent.getHandleOrd();
            for (int i = 0; i < siblings.length; i++) {
                if (siblings[i].equals(handleOrd)) {
                    return true; // found
                }
            }
            return false;

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Mod Op AnalogType changes done in backend from the editor in controller.
     *
     * @param mainApp    					BIApplication containing the fixed physical IO points data from the
     *     controller
     * @param importedApp 				BIApplication to be imported in the library Editor Manager
     * @param isReplaceDownload  Does replace download of the Application in controller or not
     */
    public static void handleModOpAnalogType(BIApplication mainApp, BIApplication importedApp,
                                             boolean isReplaceDownload) {
        // On a replace download the imported value is written into mainApp. Otherwise, when the
        // two values differ, the imported application takes mainApp's value and is marked
        // modified; equal values change nothing.
        if (isReplaceDownload)
            mainApp.setModOpAnalogType(importedApp.getModOpAnalogType());
        else if (importedApp.getModOpAnalogType() != mainApp
                .getModOpAnalogType()) {
            importedApp.setModOpAnalogType(mainApp.getModOpAnalogType());
            BUtilityClass.setLibItemModifiedFlag((BILibItem) importedApp);
        }
    }


    /**
     * This method is to handle Import of Folder Commands. The importedApp
     * application is updated according to the mainApp application modified by the
     * operator
     *
     * @param mainApp     BIMacro to be get imported
     * @param importedApp BIMacro to be added in lib tree
     * @param isReplace   true if it is Replace operation
     */
    public static void handleFolderImport(BIMacro mainApp, BIMacro importedApp, boolean isReplace) {
        BIMacro newApp = null;
        int modifiedFlag = 0;
        BBoolean isEmpty = null;
        boolean isAppEmpty = false;
        // The isEmpty marker is read and removed at once, so it applies to this import only;
        // isAppEmpty later decides whether the incoming logic's features are copied.
        if (((BComponent) mainApp).get("isEmpty") != null) {
            isEmpty = ((BBoolean) ((BComponent) mainApp).get("isEmpty"));
            isAppEmpty = isEmpty.getBoolean();
            ((BComponent) mainApp).remove("isEmpty");
        }
        // have to handle two cases
        String errString = isCutPasteOnSameControllerApplication((BComplex) importedApp);
        // An item pasted within the same controller application is left as it is; the isEmpty
        // marker has already been consumed at this point.
        if (errString != null) {
            return;
        }
        try {
            ((BILibItem) importedApp).setLoadedAbs(false);

            // Holds the stored logic of a not-yet-loaded application logic, which replaces newApp
            // in the full-application branch.
            BIMacro virMacro = null;
            // Zones, macros and other non-application BIMacro items stop here, after only the
            // loaded flag was cleared.
            if (importedApp instanceof BIMacro && !(importedApp instanceof BIApplication)) {// if it is Zone, SPT or
                // Macro Points and not Application
                return;
            } else if (importedApp instanceof BApplicationLogic
                    && !BUtilityClass.getRootLibItem((BILibItem) importedApp).isLogicLoaded()) {
                // The virtual GUID identifies the stored logic to reload when the root library
                // item has no loaded logic.
                BUuid vGUID = ((BApplicationLogic) importedApp).getVirtualGUID();
                virMacro = VirtualSupport.getApplicationLogicFromBog(vGUID);
            }


            /*
             * If the root element on which the folder is copy-paste operation is an
             * Application then set the controller type of the sub application in case
             * target controller is of different model type.
             */
            BComponent app = (BComponent) mainApp;
            // The imported tree takes the target root's controller model, overwriting the model
            // written on export.
            BComponent rootApp = (BComponent) BUtilityClass.getRootMacroItem(mainApp);
            String controllerModel = ((BIMacro) rootApp).getControllerModel();
            setControllerModelToAllChildApps(importedApp, controllerModel);
            // The library item holding the target root is marked modified with flag 1.
            if (rootApp.getParent() instanceof BILibItem) {
                ((BILibItem) rootApp.getParent()).setModifiedFlag(1);
            }

            newApp = importedApp;
            // The imported item's loaded state mirrors the target's.
            if (!((BILibItem) mainApp).isLoaded()) {
                ((BILibItem) newApp).setLoaded(false);
            } else {
                ((BILibItem) newApp).setLoaded(true);
            }


            // The target's modified flag is saved because the px handling below can change it; it
            // is restored, or zeroed on a replace, right after.
            int oldMainAppFlag = mainApp.getModifiedFlag();
            // For an unloaded target the imported px files are copied into its file space; for a
            // loaded target its px information is saved to the library path derived from its
            // absolute ord.
            if (!((BILibItem) app).isLoaded()) {
                loadPxInfo(app, (BILibItem) newApp);
            } else {
                // loaded application: store its px information in the library
                String libPath = BAppLibrary.getLibPathFromAbsPath(app.getAbsoluteOrd().toString());
                // The library is built per call from that path.
                BAppLibrary tempLib = new BAppLibrary(libPath);
                tempLib.savePxInformation((BILibItem) app, null);
            }
            // A replace resets the target's modified flag to 0; otherwise the saved value is put
            // back.
            if (isReplace) {
                mainApp.setModifiedFlag(0);
            } else {
                mainApp.setModifiedFlag(oldMainAppFlag);
            }
            // The root of the target supplies the NI folders and the temporary holders used below.
            BIMacro rootMainApp = BUtilityClass.getRootMacroItem(mainApp);
            // For sub applications each NI manager merges the imported folders into the target
            // root, told whether the target was empty.
            if (importedApp instanceof BISubApplication) {
                BINIManager[] niManager = ((BIApplication) mainApp).getApplicationManager().getNIManagers(mainApp);
                for (int i = 0; i < niManager.length; i++) {
                    niManager[i].handleImportFolder((BIApplication) rootMainApp, (BIApplication) newApp,
                            isAppEmpty);
                }
            }

            // Only a loaded target starts the imported component; the modified flag read before
            // the start is written back afterwards so starting does not leave it changed.
            if (((BILibItem) mainApp).isLoaded() && true) {
                BValue value = null;
                value = (BValue) importedApp;
                modifiedFlag = ((BILibItem) value).getModifiedFlag();
                try {
                    // Set to loaded
                    if (value instanceof BComponent && !(value instanceof BApplicationLogic)) {
                        ((BComponent) value).start();
                    }

                    // Start failures are logged and the loaded flag may already be set, the flag
                    // restore still runs.
                    if (value instanceof BILibItem) {
                        ((BILibItem) value).setLoaded(true);
                    }
                } catch (Exception e) {
                    BUtilityClass.LOG.trace(
                            "Exception starting the added component '" + ((BComponent) value).getName() + "' in library",
                            e);
                }

                ((BILibItem) value).setModifiedFlag(modifiedFlag);
            }

            // The modified flag is saved again so removing ResourceManager and clearing
            // attachments do not change it.
            modifiedFlag = newApp.getModifiedFlag();

            // The imported item's own resource manager slot is dropped before it joins the target.
            if (((BComponent) newApp).get("ResourceManager") != null) {
                ((BComponent) newApp).remove("ResourceManager");
            }

            ((BILibItem) newApp).setAttachments(null);
            ((BILibItem) newApp).setModifiedFlag(modifiedFlag);

            // Sub application path: features are copied into an empty target, the holders are
            // ensured on the root, and the ModOp analog type is reconciled.
            if (importedApp instanceof BISubApplication) {// for sub Application


                // Only an empty target takes over the incoming category, features and revision.
                if (isAppEmpty == true) {
                    setFeaturesOfIncomingLogic(mainApp, newApp);
                }



                // Adding the temporary unprocessed point holders to the main application.

                if (((BComponent) rootMainApp).get("tempUnprocessedNCIPoints") == null) {
                    ((BComponent) rootMainApp).add("tempUnprocessedNCIPoints", new BVector(), 0x4);
                }
                // Both holders are present before handleModOpAnalogType and are removed at the end
                // of this method.
                if (((BComponent) rootMainApp).get("tempUnprocessedTSPPoints") == null) {
                    ((BComponent) rootMainApp).add("tempUnprocessedTSPPoints", new BVector(), 0x4);
                }
                // On a replace, mainApp takes the imported value; otherwise the imported app takes
                // mainApp's.
                handleModOpAnalogType((BIApplication) mainApp, (BIApplication) newApp, isReplace);


            } else if (importedApp instanceof BIApplication) {
                // A full application is rebuilt as a new BApplication under the imported item's
                // name.
                String name = ((BComponent) newApp).getName();
                // A virtual application is replaced by its reloaded logic before anything is
                // copied from it.
                if (virMacro != null) /// means it was virtual application and is imported
                    newApp = virMacro;
                // The version string is carried over when present.
                BApplication app1 = new BApplication();
                String prop = "versionNumber";/* BApp version */
                BString appVerStr = (BString) ((BComponent) importedApp).get(prop);
                if (appVerStr != null) {
                    app1.add(prop, appVerStr);
                }

                // Application logic has its NI flags restored before its attributes are copied.
                if (newApp instanceof BApplicationLogic) {
                    new BAppLogicRestorer().restoreNIFlags((BApplicationLogic) newApp);
                }
                // The new application takes the library attributes and stays unloaded.
                app1.copyFromLibItem((BILibItem) newApp);
                app1.setLoaded(false);

                if (isAppEmpty == true) {

                    setFeaturesOfIncomingLogic(mainApp, newApp);
                }

                {/*
                     * The below block of code is to add the Dynamic Properties of BApplicationLogic
                     * object to the new Empty BApplication from BApplicationLogic that being
                     * generated. This is a specific requirement for BApplicationLogic creation using
                     * Copy/Paste operation.
                     */
                    app.remove((BComponent) importedApp);
                    // The imported item was removed from the target just above; its dynamic
                    // properties are now moved one by one into app1 with their flags, each removed
                    // first because a value can only have one parent.
                    Property[] plist = ((BComplex) newApp).getDynamicPropertiesArray();

                    BValue v = null;
                    int flgs = 0;
                    // A failure on one property is logged and the rest still move.
                    for (int i = 0; i < plist.length; i++) {
                        try {
                            v = ((BComponent) newApp).get(plist[i]);
                            ((BComponent) newApp).remove(plist[i]);
                            app1.add(plist[i].getName(), v);
                            flgs = ((BComponent) newApp).getFlags(plist[i]);
                            app1.setFlags(app1.getSlot(plist[i].getName()), flgs);
                        } catch (Exception e) {
                            BUtilityClass.LOG.trace(
                                    "Exception copying the dynamic properties to the newly created BApplication from BApplicationLogic, during"
                                            + "BApplicationLogic copy paste",
                                    e);
                        }
                    }

                }

                // The new application starts unmodified; a replace marks the target with -1.
                app1.setModifiedFlag(0);
                if (isReplace) {
                    ((BILibItem) app).setModifiedFlag(-1);
                }
                // The SkipStartedProcessing child is added only when absent.
                if (app1.get("SkipStartedProcessing") == null) {
                    app1.add("SkipStartedProcessing", new BComponent(), 0x6);
                }

                // Fixed mandatory network objects are stripped from every NI folder of the new
                // application before it is inserted.
                BINIFolder[] networkFolder = ((BIApplication) app1).getNIFolders();
                for (int i = 0; networkFolder != null && i < networkFolder.length; i++) {
                    BUtilityClass.removeMandatoryFixedNetworkObjects((BComponent) networkFolder[i]);
                }
                // copyTo inserts a copy of app1 under the imported name, so app1 itself stays
                // detached.
                Mark m = new Mark(app1, name);
                m.copyTo(app, null);
            }
            // A replace copies the imported UUID onto the target and, for applications, the NI
            // uuid of each folder from the imported folder of the same type.
            if (isReplace) {
                mainApp.setUUID(newApp.getUUID());
                if (mainApp instanceof BIApplication && newApp instanceof BIApplication) {
                    BINIFolder[] mainFolder = ((BIApplication) mainApp).getNIFolders();
                    for (int i = 0; i < mainFolder.length; i++) {
                        BINIFolder[] importedFolder = ((BIApplication) newApp).getNIFolders();
                        for (int j = 0; j < importedFolder.length; j++) {
                            // Type identifies the folder uniquely
                            if (mainFolder[i].getType().equals(importedFolder[j].getType())) {
                                // The first imported folder of matching type wins.
                                mainFolder[i].setNIuuid(importedFolder[j].getNIuuid());
                                break;
                            }
                        }
                    }
                }
            }
            // The compile status of the target is updated once the import has settled.
            BUtilityClass.setApplicationLogicCompileStatus((BComponent) mainApp, null, 3, null);
            // Reset the bvector . This is required for further calls.
            BValue unpNci = ((BComponent) rootMainApp).get("tempUnprocessedNCIPoints");
            // Both holders are removed so the next import or export starts without them.
            if (unpNci != null) {
                ((BComponent) rootMainApp).remove("tempUnprocessedNCIPoints");
            }
            BValue unpTsp = ((BComponent) rootMainApp).get("tempUnprocessedTSPPoints");
            if (unpTsp != null) {
                ((BComponent) rootMainApp).remove("tempUnprocessedTSPPoints");
                unpTsp = null;
            }

        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in handleFolderImport of BAppMgr", e);
        }
    }



    /**
     * Copies library attributes into mainApp; category and features are copied only when the
     * incoming category is non-zero, while the revision always comes from the imported root and a
     * device at the top of the target gets its template set from the incoming values.
     */
    private static final void setFeaturesOfIncomingLogic(BIMacro mainApp, BIMacro importedApp) {
        ((BILibItem) mainApp).copyFromLibItem((BILibItem) importedApp);
        int logicCat = ((BIApplication) importedApp).getLogicCategory();
        int features = ((BIApplication) importedApp).getAppFeatures();


        // A zero category leaves mainApp's category and features as they were.
        if (logicCat != 0) {
            ((BIApplication) mainApp).setLogicCategory(logicCat);
            ((BIApplication) mainApp).setAppFeatures(features);
        }

        ((BIApplication) mainApp)
                .setRevisionNumber(((BIApplication) BUtilityClass.getRootMacroItem(importedApp)).getRevisionNumber());
        // get the top root lib
        BILibItem topItem = BUtilityClass.getRootLibItem((BILibItem) mainApp);

        // The device template is set even when the category is 0.
        if (topItem instanceof ISpyderDevice) {
            ((ISpyderDevice) topItem).setDeviceTemplate(logicCat, features);
        }
    }



    /**
     * It copies the PX templates and endorses them with the logic. This method is
     * called to handle cut paste of pxs for the library item and all of its child
     * library items.
     *
     * @param app      BComponent Application for which Px File is being searched for.
     * @param importedApp -- Library Item for which px info is to be resolved
     **/
    public static void loadPxInfo(BComponent app, BILibItem importedApp) {
        {
            // The item itself and every descendant library item are processed in turn.
            BComponent rootComp = (BComponent) importedApp;
            loadPxInfoAbs(app, importedApp);

            // Uses the all-descendants helper, so nested library items are covered.
            BComponent[] comps = BUtilityClass.getAllChildComponentOfInstance(rootComp, BILibItem.TYPE);
            for (int i = 0; i < comps.length; i++) {
                loadPxInfoAbs(app, (BILibItem) comps[i]);
            }
        }
    }


    /**
     * Called by loadPxInfo (). Method which is called to handle cut paste of pxs
     * within the loader. It copies the PX templates and endorses them with the
     * logic
     *
     * @param app      BComponent Application for which Px File is being searched for.
     * @param importedApp -- Library Item for which px info is to be resolved
     **/
    private static final void loadPxInfoAbs(BComponent app, BILibItem importedApp) {
        // Copies each px file referenced by the item's BPxView children into the target station's
        // file space and points the view at the copy; non-components are ignored.
        if (importedApp instanceof BComponent) {
            BComponent comp = (BComponent) importedApp;
            try {
                BPxView[] pxViewList = (BPxView[]) comp
                        .getChildren((Class.forName("javax.baja.agent.BPxView")));
                // A null view list means no views.
                for (int i = 0; pxViewList != null && i < pxViewList.length; i++) {
                    BOrd fileOrd = pxViewList[i].getPxFile();
                    String controllerDBPath = app.getAbsoluteOrd().toString();
                    // Keeps the prefix up to and including the first ":|". Example:
                    // "local:|slot:/Apps/A" gives "local:|".
                    String foxAbsPath = controllerDBPath.substring(0, controllerDBPath.indexOf(":|") + 2);
                    BIFile sourceFile = null, targetParentFile = null;
                    try {
                        sourceFile = (BIFile) fileOrd.get();
                        // if px file is null or ord is from file:^, it is no need to do any thing.
                        if (sourceFile == null || sourceFile.getAbsoluteOrd().toString().indexOf("file:^") != -1) {
                            continue;
                        }
                    } catch (Exception e) {
                        BUtilityClass.LOG.trace("Exception in loadPxInfoAbs of BAppMgr " + e);
                        // A failure to read one view's file skips only that view.
                        continue;
                    }
                    try {
                        // The "fox:|file:^" form is tried first; if it throws, the plain "file:^"
                        // form under the same prefix is used.
                        targetParentFile = (BIFile) BOrd.make(foxAbsPath + "fox:|file:^").get();
                    } catch (Exception e) {
                        targetParentFile = (BIFile) BOrd.make(foxAbsPath + "file:^").get();
                    }
                    FilePath pxDirPath = new FilePath("^px/" + importedApp.getItemName() + "/"
                            + sourceFile.getFileName());
                    BIFile destfile = targetParentFile.getFileSpace().makeFile(pxDirPath);
                    // The whole source content is written into the new file.
                    destfile.write(sourceFile.read());
                    BOrd ord = BOrd.make("file:^px/" + importedApp.getItemName() + "/" + sourceFile.getFileName());
                    // The view now refers to the copied file by a local "file:^" ord.
                    pxViewList[i].setPxFile(ord);
                }
            } catch (Exception e) {
                // A failure outside the per-file blocks stops processing the remaining views of
                // this item.
                BUtilityClass.LOG.trace("Exception in loadPxInfoAbs -1- of BAppMgr " + e);
            }
        }
    }




    /**
     * Launches appropriate editor for the point depending on the point in and out
     * link information.
     *
     * @param inPoint   the input point
     * @param outPoint  the output point
     * @param nodeMap   map containing objects to be created
     * @param parent    widget used as the parent for the editors
     */
    public int editObject(BIOPointInterface inPoint, BIOPointInterface outPoint, Map nodeMap, BWidget parent) {
        // Routes by the class of inPoint, input or output, not by its internal type; any other
        // class leaves the result 0.
        int retVal = 0;
        if (inPoint instanceof BInputPoint) {
            retVal = editObjectForInputPoint(inPoint, outPoint, nodeMap, parent);
        } else if (inPoint instanceof BOutputPoint) {
            retVal = editObjectForOutputPoint(inPoint ,outPoint, nodeMap, parent);
        }
        // The terminal entry of the edited point is deleted and added again so it reflects the
        // point after the conversion.
        BTerminalDetails terminalDetails = getTerminalDetails((BIMacro) ((BComplex)inPoint).getParent());
        if(terminalDetails != null){
        	terminalDetails.deleteIOTerminal(((BComponent)inPoint).getName());
        	terminalDetails.addIOTerminal(inPoint);
        }
        return retVal;
    }


    /**
     * Method to handle Edit for an input point. Depending on the internal type of
     * the input point the matching conversion handler is invoked. The library item
     * is marked as modified when the point type or its IO component changed and no
     * error was reported.
     *
     * @param inputPoint    In Point 				Input point object.
     * @param outPoint      Out Point 			Out point to which the input point is connected.
     * @param createdPoints Map created points 	Map containing the points to be created
     * @param parent        Parent Widget 		Widget used as the parent for the editors launched
     * @return int the result code of the MI or BI conversion, otherwise 0
     */
    private final int editObjectForInputPoint(BIOPointInterface inputPoint, BIOPointInterface outPoint, Map createdPoints, BWidget parent) {
        // Marks the library item modified when the point type changes, or when the type is a
        // physical IO kind and the IO component differs, provided the conversion did not report an
        // error.
        int retVal = 0;
        boolean isNetWorkPropertiesChange = false;

        // A change of internal type is always a network property change.
        if (inputPoint.getInternalTypeOfObject().getOrdinal() != outPoint.getInternalTypeOfObject().getOrdinal()) {
            isNetWorkPropertiesChange = true;
        } else if (BUtilityClass.isPointIOType(inputPoint.getInternalTypeOfObject())) {
            // With an unchanged IO type only a different IO component counts as a change.
            isNetWorkPropertiesChange = !((BComponent) inputPoint).get("IOComp")
                    .equivalent(((BComponent) outPoint).get("IOComp"));
        }
        BIMacro macro = (BIMacro) ((BComplex) inputPoint).getParent(); // getting it from the original macro ...
        try {
            // Dispatches on the current type ordinal of the input point: ordinal 0 goes to the
            // constant handler, 1 and 2 to the network handler, 3 and 4 to the two IO dispatchers;
            // only the last two store their result code.
            switch (inputPoint.getInternalTypeOfObject().getOrdinal()) {
                case 0: {
                    // The result of this handler is not stored, so retVal stays 0 here.
                    handleConstantToIOConversion(inputPoint, outPoint, createdPoints, parent);
                }
                break;
                case 1:
                case 2: {
                    // The result of this handler is not stored either.
                    handleNIToIOConversion(inputPoint, outPoint, createdPoints, parent);
                }
                break;
                case 3: {
                    retVal = handleConversionFromMI(inputPoint, outPoint, createdPoints, macro, parent);
                }
                break;
                case 4: {
                    retVal = handleConversionFromBI(inputPoint, outPoint, createdPoints, macro, parent);
                }
                break;

                default:
                    break;

            }

        } catch (Exception e) {
            // A failing handler is logged; retVal keeps its last value and the modified check
            // still runs.
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
        if (isNetWorkPropertiesChange && isNotError(macro, retVal)) {
            // The modified flag goes on the point's parent library item.
            BILibItem rootItem = (BILibItem) ((BComponent) inputPoint).getParent();
            BUtilityClass.setLibItemModifiedFlag(rootItem);
        }
        return retVal;
    }
	/**
	 * This method handles the conversion between DI and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleConversionFromBI(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack)
	{
	// Dispatches on the target type ordinal of the edited point: 4 to the same-kind handler, 0 to
	// the constant conversion, 1 and 2 to the network conversion, 3 to the other IO kind.
	int result=0;
	// Device presence is read before the conversion runs.
	boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
	switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
	{
	
	case 4:
		result = handleDIToDIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
	case 0:
		// After a successful conversion to constant the FB input slot is edited and, with a device
		// present, the compile status of the parent is updated with status 1.
		result =handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		if(isNotError(currentMacro,result))
		{
			BUtilityClass.editFBInputSlot(inputPoint,"NcNvToConstantEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
			}
		}
		break;
		
	case 1:
	case 2:
		// The network conversion updates FB slots and compile status itself.
		result =handleIOToNINSConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		break;
		
	case 3:
		// the result of this conversion is not returned
		handleDIToAIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
		default:
		break;
	}
	return result;
	}
	
	/**
	 * This method handles the conversion between AI and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleConversionFromMI(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack)
	{
	// Mirror of handleConversionFromBI for the other IO kind: 4 and 3 go to the IO-to-IO handlers,
	// 0 to constant, 1 and 2 to network.
	int result=0;
	boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
	switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
	{
	case 4:
		// This result is returned, unlike the same-kind conversion below.
		result =handleAIToDIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
	case 3:
		// the result of this conversion is not returned
		handleAIToAIConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
		break;

	case 0:
		// Same constant follow-up as in handleConversionFromBI: FB slot edit, then compile status
		// 1 when a device exists.
		result =handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		if(isNotError(currentMacro,result))
		{
			BUtilityClass.editFBInputSlot(inputPoint,"NcNvToConstantEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
			}
		}
		break;
		
	case 1:
	case 2:
		result =handleIOToNINSConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		break;
		
		default:
		break;
	}
	return result;
	}
	
	/**
	 * This method handles the conversion between AI and AI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleAIToAIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// The IO manager is called only when the IO component changed; ioModified always runs so
		// the NI managers see the edit.
		boolean isFacetsModified = true;
		//check if IOComponent is modified or not
		if (((BComponent) inputPoint).get("IOComp").equivalent(
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		// The clone keeps the point as it was before any change, for the NI managers' previous
		// configuration.
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();				
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		int result = 0;
		//call ioManager's handleAIToAIConversion if IOComponent is modified 
		if(isFacetsModified) {
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			result = ioManager.handleAIToAIConversion(inputPoint, outputPoint, callBack);			
		}
		// Taken after the IO manager call, so this clone carries any change that call made to
		// outputPoint.
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		// The FB input slot and compile status are updated only for a real IO component change
		// without error.
		if (isFacetsModified && isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot(inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method handles the conversion between DI and DI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleDIToDIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// Same flow as the AI-to-AI handler, except that the output clone is taken before the IO
		// manager runs.
		boolean isFacetsModified = true;
		//check if IOComponent is modified or not
		if (((BComponent) inputPoint).get("IOComp").equivalent(
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		int result = 0;
		// Taken before the IO manager call, so it holds outputPoint as the editor supplied it.
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		//call ioManager's handleDIToDIConversion if IOComponent is modified 
		if(isFacetsModified) {
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			result = ioManager.handleDIToDIConversion(inputPoint, outputPoint, callBack);			
		}
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		// Slot edit and compile status only follow a changed IO component without error.
		if (isFacetsModified && isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot(inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method handles the conversion between AI and DI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleAIToDIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// The IO manager is always called here, since a change of kind always changes the IO.
		int result = 0;
			BIOPointInterface existumPointClone = (BIOPointInterface)((javax.baja.sys.BComponent)inputPoint).newCopy();
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
			// Both clones are taken before the IO manager call.
			BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
			result = ioManager.handleAIToDIConversion(inputPoint, outputPoint, callBack);
			ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
			if (isNotError(currentMacro,result)) {
				// This path edits the FB input slot with "NcNvEdit", unlike the other IO handlers.
				BUtilityClass.editFBInputSlot(inputPoint,"NcNvEdit",null,true);
				if (isDevicePresent)
				{
					BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
							1,null);
				}
			}
		return result;
	}
	
	/**
	 * This method handles the conversion between DI and AI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleDIToAIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// Same as the AI-to-DI handler, but the FB input slot is edited with "IOEdit".
		int result = 0;
		BIOPointInterface existumPointClone = (BIOPointInterface)javax.baja.sys.BComplex.class.cast(inputPoint).newCopy();
		BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		// Its result is lost by handleConversionFromBI, which does not store it.
		result = ioManager.handleDIToAIConversion(inputPoint, outputPoint, callBack);			
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		if (isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot(inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method is used to convert IO to Network Output or Network Input Points.
	 * This is achieved by first converting IO to constant Point and then editing
	 * the network data points.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return int
	 */
	private final int handleIOToNINSConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		// A single zero entry is the property list passed to the facet builders.
		Array	propertyList	= new Array(BInteger.class);
		propertyList.add(BInteger.make(0));
		boolean result = true;
		int resultint = 0;
        String valueToEditInProjectDB = null;
        // The new value comes from the edited point's facets when a value key is present.
        if (null != outputPoint.getFacets().get("value")) {
            valueToEditInProjectDB = outputPoint.getFacets().get("value").toString();
        }
		String unit = outputPoint.getUnitString();

		// Units without a category name fall back to "Unit - less".
		String categoryName = spyderUnits.getCategoryByUnitName(unit).getName();
		if (categoryName==null)
			categoryName="Unit - less"; 
		
		BIMacro currentMacro = (BIMacro)((BComponent)inputPoint).getParent();
		BINIManager[] managers = getNIManagers(currentMacro);		
		// Every NI manager must produce the same facets for the network point; any disagreement
		// yields null.
		BFacets newIOFacets = createAndCheckFacetsForNIManagers(inputPoint, hm_namePoint,categoryName, unit, null, valueToEditInProjectDB, 8,propertyList, managers);
		
		// Disagreeing managers stop the conversion with code 2 before anything is changed.
		if(newIOFacets == null) {
			return 2;
		}
			((BInputPoint)outputPoint).setInternalFacets(BFacets.NULL);
			// again assigning the new facets to output facets.
			outputPoint.setInternalFacets(newIOFacets);
			// Its result code is ignored; the network step below decides the outcome.
			handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
			
			 // Read the value from the output point facets.
			String valueToEditInLogic=null ;
            // The value is read again from the output facets after the constant conversion.
            if (null != outputPoint.getFacets().get("value")) {
                valueToEditInLogic = outputPoint.getFacets().get("value").toString();
            }
			BIResourceManager iResourceManager = currentMacro.getResourceManagerObject();
			// A value rejected by the resource manager sets code 25, which stops the network edits
			// below unless it counts as a warning.
			if(!(iResourceManager.validateAndUpdateParamMap(null, valueToEditInLogic,true)))	{	
				resultint =  25 ;				
			}

			// edit the network data point.
			
			for(int i=0;i<managers.length;i++) {
				// Each manager edits only while the code so far is 0 or a warning; the point is
				// typed as constant before each edit. Once a manager returns an error the
				// remaining managers are skipped and result turns false.
				if(resultint==0 || BUtilityClass.isErrorCodeWarning(resultint))	{
					inputPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
					resultint = managers[i].editNetworkObject(inputPoint, (BComponent)hm_namePoint.get(managers[i].getPointBeanName()), 
							outputPoint.getInternalTypeOfObject(), false);				
				}
				else
					result=false;
			}

			// Edit the slots of FB if result of all the operations is always true.

			if(result)	{
				// The FB input slot and compile status are updated only when no manager was
				// skipped.
				BUtilityClass.editFBInputSlot(inputPoint,"ConstantToNcNvEdit",null,true);

				if (BUtilityClass.deviceExists(currentMacro))
				{
					BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
					3,null);
				}
			}
		return resultint;
	}
	
	/**
	 * This method is used to convert the input IO point to 
	 * constant point by calling IO manager.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return int
	 */
	private final int handleIOToConstantConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		// Converts a physical IO point into a constant: facets for the new point are agreed by the
		// NI managers first, the IO manager performs the change, and every NI manager is told that
		// the old IO point was removed.
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		Array	propertyList	= new Array(BInteger.class);
		propertyList.add(BInteger.make(0));
        String valueToEditInProjectDB = null;
        if (null != outputPoint.getFacets().get("value")) {
                valueToEditInProjectDB = outputPoint.getFacets().get("value").toString(); // setting new value for a new type of point.				
        }

		String unit = outputPoint.getUnitString();
		// Units without a category name fall back to "Unit - less".
		String categoryName = spyderUnits.getCategoryByUnitName(unit).getName();
		if (categoryName==null)
			categoryName="Unit - less"; 
		
		BINIManager[] managers = getNIManagers(currentMacro);
		// The clone preserves the IO point as it was, which is what ioRemoved needs to find the
		// old objects.
		BIOPointInterface existumPointClone = (BIOPointInterface)((BComplex)inputPoint).newCopy();
		// Facets are built before the IO manager changes the point.
		BFacets ncnvobjfacets = createAndCheckFacetsForNIManagers(inputPoint, hm_namePoint,categoryName, unit, null, valueToEditInProjectDB, 8, propertyList, managers);
		int resultint = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager().handleIOToConstantConversion(inputPoint, outputPoint, callBack);
		for(int i = 0; i < managers.length; i++) {
				managers[i].ioRemoved(existumPointClone, currentMacro, callBack); 
		}
		// The facets agreed before the conversion become the point's internal facets.
		inputPoint.setInternalFacets(ncnvobjfacets);
		return resultint;
	}
	
	/**
	 * Checks through BUtilityClass whether the error code is not an error.
	 * @param currentMacro
	 * @param errorCode
	 * @return
	 */
	private final boolean isNotError(BIMacro currentMacro, int errorCode)
	{
		// Delegates to BUtilityClass.isNotError for the given macro and code.
		return BUtilityClass.isNotError(currentMacro, errorCode);
	}
		
	/**
	 * Creates the facets, using the values passed in arguments, for input pointInterface & calls the  
	 * method in the NI managers to check if the network points can be created or not
	 * @param inputPoint
	 * @param hmPointNameBean
	 * @param categoryName
	 * @param unit
	 * @param informationType 
	 * @param value 
	 * @param supervisory 
	 * @param propertyList
	 * @param managers
	 * @return the common facets, or null if the managers disagree or there are none
	 */
	private final BFacets createAndCheckFacetsForNIManagers(BIOPointInterface inputPoint, Map hmPointNameBean, String categoryName, String unit, String informationType, String value, int supervisory, Array propertyList, BINIManager[] managers)
	{
		// Asks each manager to build facets for the point bean it owns in hmPointNameBean, using
		// its own getPointBeanName key, then returns the first set only when all are equal.
		// Example: two managers both giving {units=%, value=50} return that set; if the second
		// differs the result is null. No managers also gives null.
		BFacets[] facets = new BFacets[managers.length];
    	BIOPointInterface poi = null;
    	BXL10NextGenPointType point_type = null;
    	int equalFacetIndex = 0;    	
		for(int i=0;i<managers.length;i++)	{
			poi = (BIOPointInterface)hmPointNameBean.get(managers[i].getPointBeanName());
			point_type = poi.getInternalTypeOfObject();
			facets[i] = managers[i].createFacetsFromInfoForPoint(point_type, poi, categoryName, unit, null, value, supervisory, propertyList, false);
		}
		// Any set unequal to the first marks disagreement.
		for(int i=1;i<facets.length;i++)
			if(!(facets[0].equals(facets[i])))
				equalFacetIndex=2;
		
		BFacets newIOFacets = null;
		if(facets.length!=0 && equalFacetIndex!=2)
			newIOFacets = facets[0];
		return newIOFacets;
	}
			
	/**
	 * This method handles the conversion from network data point to Input/Output point types.
	 * This is achieved by first editing the network objects to constant points and then
	 * converting the constant point to the IO point.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int handleNIToIOConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		// Turns a network point into physical IO in two steps: each NI manager first edits its
		// network object into a constant configuration, then the constant handler performs the IO
		// conversion.
		int result = 0;
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		BINIManager[] managers = null;
        BIOPointInterface poi = null;
		try
		{
			managers = getNIManagers(currentMacro);
			for(int i=0;i<managers.length ; i++) {
				
				// Each manager builds its own constant configuration from the current point.
				poi = managers[i].getObjectConfiguration(currentMacro, BXL10NextGenPointType.xl10_constant, inputPoint);
				// Only the last manager's code is kept in result.
				result = managers[i].editNetworkObject(inputPoint, (BComponent)poi, BXL10NextGenPointType.xl10_constant, false);
			}

			// Set the point type as constant before entering handleConstantToIOConversion().
			inputPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
			// The point is already typed as constant; the IO step runs only when the last manager
			// reported no error.
			if (isNotError(currentMacro,result)) {
				handleConstantToIOConversion(inputPoint, outputPoint, hm_namePoint, callBack);
			}
			// The code returned is the network edit code, not the IO conversion code.
			return result;
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace (exp.getMessage(), exp);
		}
		return result;
	
	}

	/**
	 * This method is used to convert the Constant point to IO point by calling
	 * the IO manager and notifying the NI managers of the created IO.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int handleConstantToIOConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack){
		// The output facets are captured before the IO manager runs and written back after the NI
		// managers have handled ioCreated, so the point ends with the editor's facets.
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		BFacets infacet=outputPoint.getFacets();
		// The IO manager performs the actual conversion.
		int resultInt=BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager().handleConstantToIOConversion(inputPoint, outputPoint, callBack);
		BINIManager[] managers = getNIManagers(currentMacro);
		boolean result = true;
		
		for(int i=0;i<managers.length;i++)	{
				managers[i].ioCreated(inputPoint, (BIOPointInterface)hm_namePoint.get(managers[i].getPointBeanName()), currentMacro, callBack);
				// result stays true only when the IO code is 0 or a warning; since that code does
				// not change inside the loop, every iteration gives the same answer, and no
				// managers leaves it true.
				if(result && (resultInt == 0 || BUtilityClass.isErrorCodeWarning(resultInt))) 
					result=true;
				else
					result=false;
		}
		inputPoint.setInternalFacets(infacet);
		
		// On success the FB input slot and compile status are updated.
		if(result) {
			BUtilityClass.editFBInputSlot(inputPoint,"ConstantToNcNvEdit",null,true);

			if (BUtilityClass.deviceExists((BIMacro)((BComplex)inputPoint).getParent()))
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,3,null);
			}
		}
		return resultInt;
	}

	private final void updateOutSlotFacet(BIOPointInterface inputPoint,BIOPointInterface outputPoint)
	{
		if (inputPoint == null || outputPoint == null)
			return;
		if (!(inputPoint instanceof BOutputPoint))
			return;
		int type;
		type = outputPoint.getInternalTypeOfObject().getOrdinal();
		Slot slot=((BComponent)inputPoint).getSlot("out");
		if(51==type)
		{
			((BComponent)inputPoint).setFlags(slot,271);
		}
		else
		{
			if (Flags.isHidden((BComponent)inputPoint, slot))
			{
				int flags=((BComponent)inputPoint).getFlags(slot);
				// clear the hidden flag
				flags=flags ^ 4;
				((BComponent)inputPoint).setFlags(slot, flags);
			}
		}
	}
	
	/**
	 * This method handles the conversion between output points and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int editObjectForOutputPoint(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		// Output counterpart of editObjectForInputPoint: marks the library item modified when the
		// type changes or a physical IO point gets a different IO component, provided no error was
		// reported.
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();  
		boolean bIsConversionNOTOBIO = false;
		// first check for different point types, and then for a changed IO component
		if (inputPoint.getInternalTypeOfObject().getOrdinal() != outputPoint
				.getInternalTypeOfObject().getOrdinal()) {
			// A change of internal type is always a change.
			bIsConversionNOTOBIO = true;
		}
		else {
			if (BUtilityClass.isPointIOType(inputPoint.getInternalTypeOfObject())) {
				if (((BComponent) inputPoint).get("IOComp").equivalent(
						((BComponent) outputPoint).get("IOComp"))) {
					bIsConversionNOTOBIO = false;
				}
				else {
					bIsConversionNOTOBIO = true;
				}
			}

		}
		
		int resultInt = 0;
		try
		{
			// Dispatches on the current ordinal: 52 and 53 go to the two IO output dispatchers, 51
			// to the network-to-IO conversion; any other ordinal does nothing.
			switch (inputPoint.getInternalTypeOfObject().getOrdinal()) 
			{
			case 52:
				resultInt = handleConversionFromMO(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);					
				break;
			case 53:
				resultInt = handleConversionFromDO(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);					
				break;
			case 51:
				resultInt = handleNOToIOConversion(inputPoint, outputPoint, hm_namePoint, currentMacro, callBack);
				break;
			default:
				break; 
			}
		}
		catch (Exception exp)
		{
			// A failing handler is logged; resultInt keeps its last value.
			BUtilityClass.LOG.trace (exp.getMessage(), exp);
		}
		if(bIsConversionNOTOBIO && isNotError(currentMacro,resultInt)) {
			BUtilityClass.setLibItemModifiedFlag((BILibItem)((BComponent)inputPoint).getParent());
		}
		return resultInt;
	}

	private final int handleConversionFromMO(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// Dispatches on the target ordinal: 52 to the same kind, 53 to the other IO kind, 51 to
		// the network output conversion.
		int result = 0;
		switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
		{
		case 52:
			result = handleAOToAOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);	
			break;
		case 53:
			result = handleAOToDOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		case 51:
			result = handleIOToNOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		default:
			break; 
		}
		return result;
	}

	private final int handleAOToAOConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// Always returns 0; the IO manager's code only decides whether the compile status is
		// updated.
		int result = 0;
		boolean isFacetsModified = true;
		// Equivalent IO components mean nothing needs to reach the controller.
		if (((BComponent) inputPoint).get("IOComp").equivalent(				
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		try {
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		BIOPointInterface poi_Clone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
			// The IO manager runs only when the IO component differs; ioModified runs either way.
			if(isFacetsModified) {
				 BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
				 result = ioManager.handleAOToAOConversion(inputPoint, outputPoint, callBack);
			}
			ioModified(inputPoint, existumPointClone, poi_Clone , hm_namePoint,currentMacro, callBack,result);
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace ("Exception in handleAOToAOConversion of BAppMgr "+exp);
		}
		
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		// Compile status 1 is set only for a changed IO component, a present device and no error.
		if (isFacetsModified && isDevicePresent && isNotError(currentMacro,result)) {
			BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
		}
		return 0;
	}

	private final int handleConversionFromDO(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// Dispatches on the target ordinal: 52 to the other IO kind, 53 to the same kind, 51 to
		// the network output conversion.
		int result = 0;
		switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
		{
		case 52:
			result = handleDOToAOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);					
			break;
		case 53:
			result = handleDOToDOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		case 51:
			result = handleIOToNOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		default:												 
			break;
		}
		return result;
	}

	private final int handleDOToAOConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		 // The IO manager is fetched before the clones are taken; both clones hold the points as
		 // they were before the conversion.
		 BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
		int result = 0;
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		BIOPointInterface poi_Clone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		try {
			// Failures inside the conversion are logged and result keeps 0.
			result = ioManager.handleDOToAOConversion(inputPoint, outputPoint, callBack);
			ioModified(inputPoint, existumPointClone, poi_Clone , hm_namePoint,currentMacro, callBack,result);
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace ("Exception in handleDOToAOConversion of BAppMgr "+exp);
		}
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		// Compile status 3 is set when a device exists and the code is not an error.
		if (isDevicePresent && isNotError(currentMacro,result)) {
			 BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,3,null);
		}
		return result;
	}

    /**
     * Reacts to a component being started under a macro: ignores unloaded application logic,
     * renames duplicates when the macro's started status is 4, and for this module's types cleans
     * FB slots and notifies the FB and NI managers, or hands points to the point start handlers.
     * The cut and paste marker is cleared on every exit.
     */
    public void componentStarted(BValue component){
        try{
            BComplex parent=((BComponent)component).getParent();
            // Components not directly under a BIMacro are ignored, except for the marker cleanup
            // in finally.
            if(parent instanceof BIMacro){
                BIMacro macro=(BIMacro)parent;
                BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(macro);
                BApplicationLogic applicationLogic = null;

                if(rootMacroItem instanceof BApplicationLogic){
                    applicationLogic = (BApplicationLogic) rootMacroItem;
                }//end if

                if(applicationLogic != null){
                    // Start events for application logic whose logic is neither loaded nor itself
                    // loaded are ignored.
                    if(!applicationLogic.isLogicLoaded() && !applicationLogic.isLoaded()){
                        return;
                    }//end if
                }//end if

                String classType = component.getType().toString();
                // Keeps the module part of the type spec. Example: "myModule:Add" gives
                // "myModule".
                String packageLabel = classType.substring(0 , classType.indexOf( ":"));

                if(  4 == BUtilityClass.getStartedFlagStatus(macro)){
                    // Components carrying an "upload" slot keep their name.
                    if(((BComponent)component).get("upload") == null){
                        generateUniqueName(component, parent);
                    }//end if
                }//end if
                // Only types from this class's own module are processed further.
                if(packageLabel.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0 ){
                    if(component instanceof BHoneywellComponent){
                        // FB slots whose links are gone are cleared before the managers see the
                        // block.
                        cleanSlots((BComponent)component);

                        // Temperature setpoint calculators are announced to every NI manager
                        // before the FB manager.
                        if(component instanceof BTemperatureSetpointCalculator){
                            BINIManager[] niManagers = getNIManagers(macro);
                            for(int i = 0; i < niManagers.length; i++){
                                niManagers[i].fbStarted(component);
                            }//end for
                        }//end if
                        // A parent with started status 2 stops here, before the FB manager is
                        // notified.
                        if( 2 ==  BUtilityClass.getStartedFlagStatus(((BIMacro)((BComponent)component).getParent()))){
                            return;
                        }//end if

                        // The FB manager of the root's controller model receives the root and the
                        // started block.
                        BUtilityClass.getModelFactoryReference(rootMacroItem.getControllerModel()).getFBManager().fbStarted(rootMacroItem,(BComponent)component);
                    }else{
                        // Other types are routed by type name: sub applications, macros, input
                        // points and output points; anything else is ignored.
                        if(component.getType().getTypeName().compareToIgnoreCase("Application") == 0&& (component instanceof BISubApplication)){
                            startedForApplication(component);
                        }else if(component.getType().getTypeName().compareToIgnoreCase("Macro") == 0&& (component instanceof BIMacro)){
                            startedForMacro(component);
                        }else if(component.getType().getTypeName().equalsIgnoreCase("InputPoint")){
                              startedForInputPoint(component);

                        }else if(component.getType().getTypeName().equalsIgnoreCase("OutputPoint")){
                            startedForOutputPoint(component);
                        }//end if
                    }//end else
                    // The marker has served its purpose once the component has started.
                    if(component instanceof BComponent)
                        clearCutPasteHandlingObjects((BComponent)component);
          }//end if
        }//end if
			}catch(Exception e)
			{
				BUtilityClass.LOG.trace("Exception in componentStarted of BAppMgr "+e);
			}finally{
			     // Cleanup in finally also covers the early returns and any exception above.
			     if(component instanceof BComponent)
		           clearCutPasteHandlingObjects((BComponent)component);
			}

		}

    //function creates unique name as per requirement if per cut and paste as duplicate
    private final void generateUniqueName(BValue component,BComplex parent){
        // Renames a pasted component when the name generator, run against its siblings' slot names
        // and the suffix "0", proposes a different name than the current one.
        String source_componentName = component.asComponent().getName();
        Slot[] slotarray = parent.getSlotsArray();
        // The component's own slot is removed from the list so its current name does not count as
        // taken.
        Array arr = new Array(slotarray);
        arr.remove(parent.getSlot(source_componentName));
        String extension = "0";
        boolean isAppendWithSpecialSymbol = false;
        BUniqueNameGenerator generator = new BUniqueNameGenerator(arr,source_componentName,Integer.parseInt(extension),isAppendWithSpecialSymbol);
        // Only the first proposed name is used.
        String modifiedName = (String)generator.generateUniqueNameSet().get(0);
        //after obtaining the unique name with a suffix 0 if the result is not equal to comparing with the source component then a name is need to be set
        if(!modifiedName.equalsIgnoreCase(source_componentName)){
            // The slot is looked up by the old name and renamed on the parent.
            Property c = parent.getProperty(source_componentName);
            ((BComponent)parent).rename(c, modifiedName);
        }//end if
    }//end generateUniqueName


    /**
     * Get the event that a InputPoint has been started
     *
     *
     */
    private final void startedForInputPoint(BValue input){
      // Routes a started input point by internal type: constants get default facets, nvi and nci
      // are announced to the NI managers, ai and di start their IO and are announced as created
      // unless pasted on the same controller or restored by an upload.
      BIMacro macro=null;

      if(macro==null)
        macro=(BIMacro)((BComplex)input).getParent();


      BIOPointInterface inputPoint=(BIOPointInterface)input;

      // Constant points only need their facets completed.
      if(BXL10NextGenPointType.xl10_constant == inputPoint.getInternalTypeOfObject())
      {
          try
          {
                 startedForConstant(input);
          }//end try
          catch(Exception e)
          {
                BUtilityClass.LOG.trace( "Exception in startedForInputPoint -constant - of BAppMgr " + e);
          }//end catch
      }//end if
      else if(BXL10NextGenPointType.xl10_nvi == inputPoint.getInternalTypeOfObject()){
          try{
                  // Each NI manager is told a network input object started.
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                        niManagers[i].niObjectStarted(input);
                  }//end for
                  return;
          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -nvi- of BAppMgr " + e);
          }//end catch
      }//end else if
      else if(BXL10NextGenPointType.xl10_nci == inputPoint.getInternalTypeOfObject())
      {
          try{
              BINIManager[] niManagers = getNIManagers(macro);
              for(int i = 0; i < niManagers.length; i++){
                    niManagers[i].niObjectStarted(input);
              }//end for
              return;
          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -nci- of BAppMgr " + e);
          }//end catch
      }//end else if

      else if(BXL10NextGenPointType.xl10_ai == inputPoint.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == inputPoint.getInternalTypeOfObject())
      {
          try{
              // The IO manager is always told the IO started, even for pasted points.
              BIIOManager ioManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();

              ioManager.ioStarted(input,null);
              // Points cut and pasted within the same application are not announced again.
              String cutineSourceApp = isCutPasteOnSameControllerApplication((BComplex)input);
              if(cutineSourceApp != null)
                return;

              BComponent upload_Component = (BComponent)((BComponent)input).get("IOComp");
              // Points restored by an upload are not announced to the NI managers again
              if(upload_Component == null || upload_Component.get("upload") == null){
                  // The facets are saved before the NI managers run and put back afterwards, so
                  // ioCreated cannot leave them changed.
                  BFacets tempFacets = inputPoint.getFacets();
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                          niManagers[i].ioCreated((BIOPointInterface)input,null,macro,null);
                  }//end for
                  inputPoint.setInternalFacets(tempFacets);

                  // The new IO point is added to the device's terminal list when the device has
                  // one.
                  BTerminalDetails terminalDetails = getTerminalDetails( macro );
                  if( terminalDetails != null ){
                      terminalDetails.addIOTerminal( (BIOPointInterface) input );
                  }//end if
              }//end if

          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -IO - of BAppMgr " + e);
          }//end catch
      }//end IO

    }//end startedForInputPoint


    /**
     * Fills a constant input point's facets with defaults for any missing key and sets its
     * internal facets, preferring facets built by the NI managers.
     */
    private final void startedForConstant( BValue component )
	  {
       try{
              // Points cut and pasted within the same application keep their facets.
              String cutineSourceApp = isCutPasteOnSameControllerApplication((BComponent)component);
              if(cutineSourceApp != null)
              {
                 return;
              }//end if
              try
              {
                    BInputPoint constantInputPoint=(BInputPoint)component;
                    BFacets facets=constantInputPoint.getFacets();
                    String valueInFacets = null;
                    String unitNameInFacets = null;
                    BUnit unitsInFacets = null;
                    String minInFacets = null;
                    String maxInFacets = null;
                    String typeInFacets = null;
                    // Each present key is read as text; a missing key makes the read throw, which
                    // is swallowed.
                    if(facets != null){
                        try{
                                valueInFacets = facets.get( "value").toString();
                                unitNameInFacets = facets.get("UnitName").toString();
                                unitsInFacets = (BUnit)facets.get("units");
                                minInFacets = facets.get("min").toString();
                                maxInFacets = facets.get("max").toString();
                                typeInFacets = facets.get("type").toString();
                        }//end try
                        catch(Exception ex){}
                    }//end if

                    // Used when the facets carry no unit name or units.
                    String unitName = "fahrenheit";
                    BUnit fahrenheit = BUtilityClass.getUnit( unitName );
                    BFacets f1,f2,f3,f4,f5,f6;
                    // Defaults: value "0.0", UnitName "fahrenheit", units from that name, min
                    // "-459.67", max "3.40E+38", type "f32"; each step merges one key into the
                    // facets built so far, so f6 holds all six.
                    if(valueInFacets == null){
                        f1 = BFacets.make(facets,BFacets.make("value","0.0"));
                    }else{
                        f1 = BFacets.make(facets,BFacets.make("value",valueInFacets));
                    }//end else
                    if(unitNameInFacets == null){
                        unitNameInFacets = unitName;
                        f2 = BFacets.make(f1,BFacets.make("UnitName",unitNameInFacets));
                    }else{
                        f2 = BFacets.make(f1,BFacets.make("UnitName",unitNameInFacets));
                    }//end else
                    if(unitsInFacets == null)
                            f3 = BFacets.make(f2,BFacets.make("units",fahrenheit));
                    else
                            f3 = BFacets.make(f2,BFacets.make("units",unitsInFacets));
                    if(minInFacets == null){
                        minInFacets = "-459.67";
                        f4 = BFacets.make(f3,BFacets.make("min",BFloat.make(minInFacets)));
                    }//end if
                    else{
                        f4 = BFacets.make(f3,BFacets.make("min",BFloat.make(minInFacets)));
                    }//end else
                    if(maxInFacets == null){
                        maxInFacets = "3.40E+38";
                        f5 = BFacets.make(f4,BFacets.make("max",BFloat.make(maxInFacets)));
                    }//end if
                    else
                        f5 = BFacets.make(f4,BFacets.make("max",BFloat.make(maxInFacets)));
                    if(typeInFacets == null){
                          typeInFacets = "f32";
                          f6 = BFacets.make(f5,BFacets.make("type",typeInFacets));
                    }//end if
                    else
                      f6 = BFacets.make(f5,BFacets.make("type",typeInFacets));

                    //Initially fill the array with a single zero value
                    Array myArray = new Array(BInteger.class);
                    // A single zero entry is the property list the managers expect.
                    BInteger temp = BInteger.make(0);
                    myArray.add(temp);
                    // The category comes from the possibly defaulted unit name.
                    String category = spyderUnits.getCategoryByUnitName(unitNameInFacets).getName();
                    BIMacro macro=(BIMacro) ((BComplex)component).getParent();
                    BIApplicationManager appMgr=null;
                    BINIManager[] niManagers;
                    // The enum util, when the point has one, reaches the managers inside a
                    // temporary component.
                    BEnumUtil enumUtil = BUtilityClass.getEnumUtilForPoint( (BIOPointInterface) component );
                    BComponent tempInternalFacets = new BComponent();
                    if( enumUtil != null ){
                        tempInternalFacets.add( "enumUtil", enumUtil );
                    }//end if
                    BFacets internalFacets = null;
                    appMgr=macro.getApplicationManager();
                    niManagers = appMgr.getNIManagers(macro);

                    // Each manager's facets replace the previous ones, so with several managers
                    // the last non-null result stands; a null result falls back to the merged
                    // defaults.
                    for(int i = 0; i < niManagers.length; i++){
                        internalFacets = niManagers[i].createInternalDataTypeFacets(BXL10NextGenPointType.xl10_constant,category,unitNameInFacets,null,valueInFacets,0,myArray,tempInternalFacets);
                        if(null != internalFacets){
                                constantInputPoint.setInternalFacets(internalFacets);
                        }//end if
                        else{
                                if(null !=  f6)
                                        constantInputPoint.setInternalFacets(f6);
                        }//end else
                    }//end for
              }//end try
              catch(Exception e){
                  BUtilityClass.LOG.trace("Exception in startedForConstant  of BAppMgr "+e);
              }//end catch
          }//end try
          catch(Exception e){
                BUtilityClass.LOG.trace("Exception in startedForConstant -1- of BAppMgr "+e);
          }//end catch

	  }//end startedForConstant


    /**
     * Get the event that a OutputPoint has been started
     *
     *
     */
    private final void startedForOutputPoint( BValue output ){
      // Routes a started output point: nvo is announced to the NI managers, ao and do start their
      // IO and are announced as created unless pasted on the same controller or restored by an
      // upload; memory is then recalculated unless the macro's started status is 2.
      BIMacro macro=null;
      if(macro==null)
      macro=(BIMacro)((BComplex)output).getParent();

      BIOPointInterface outputPoint=(BIOPointInterface)output;

      // Network output points only need the NI managers' start handling.
      if(BXL10NextGenPointType.xl10_nvo == outputPoint.getInternalTypeOfObject())
      {
          try{
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                        niManagers[i].niObjectStarted(output);
                  }//end for
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in startedForOutputPoint -nvo-  of BAppMgr " + e);
          }//end catch
      }//end if
      else if(BXL10NextGenPointType.xl10_ao == outputPoint.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == outputPoint.getInternalTypeOfObject())
      {
          try{
              // The IO manager is always told the IO started.
              BIIOManager ioManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
              ioManager.ioStarted(output,null);

              // Pasted points return here, which also skips the memory calculation below.
              String cutineSourceApp= isCutPasteOnSameControllerApplication((BComplex)output);
              if(cutineSourceApp != null){
                      return;
              }//end if
              // Uploaded points return as well, skipping the NI announcement and the memory
              // calculation.
              BComponent upload_Component=(BComponent)((BComponent)output).get("IOComp");
              // Points restored by an upload are not announced to the NI managers again
              if(upload_Component != null && upload_Component.get("upload") != null){
                      return;
              }//end if
              // The facets are saved before ioCreated and restored afterwards.
              BFacets tempFacets = outputPoint.getFacets();
              BINIManager[] niManagers = getNIManagers(macro);
              for(int i = 0; i < niManagers.length; i++){
                      niManagers[i].ioCreated((BIOPointInterface)output,null,macro,null);
              }//end for
              outputPoint.setInternalFacets(tempFacets);
              BTerminalDetails terminalDetails = getTerminalDetails( macro );
              if( terminalDetails != null ){
                  terminalDetails.addIOTerminal( (BIOPointInterface) output );
              }//end if
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in startedForOutputPoint -IO-  of BAppMgr " + e);
          }
      }//end IO

      // Reached by every point type except the early returns above.
      BIPointResourceManager pointResourceManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getPointResourceManager();
      // Memory is recalculated as an added block for the output point.
      if( 2 != BUtilityClass.getStartedFlagStatus(macro))
        pointResourceManager.calculateAndSetMemory( (BComponent) output , null,null,null,null,macro, BLogicModifiedEnum.xl10_AdditionOfBlock,null);

    }//end startedForOutputPoint


		/**
		 * Converts an analog output point into a digital output point.
		 *
		 *
		 */
		private final int handleAOToDOConversion( BIOPointInterface point,BIOPointInterface newInputPoint,Map hm,BIMacro macro,BWidget widget)
		{
			// Always returns 0; the IO manager's code is only used for the NI managers and the
			// compile status.
			BIOPointInterface tempPoint=(BIOPointInterface)((BComplex)point).newCopy();
			try{

				// Both clones are taken before the IO manager changes anything.
				BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();

				BIOPointInterface finalPoint = (BIOPointInterface)((BComplex)newInputPoint).newCopy();

				//Actual IO Modification in the controller happens here.
				int errorCode = ioManager.handleAOToDOConversion( point, newInputPoint, widget );

				// The NI managers are told of the change whatever the code, and receive it so they
				// can skip rebuilding the old configuration.
				ioModified(point,tempPoint,finalPoint,hm,macro,widget,errorCode);


				// Compile status 3 is set with a device and no error.
				if(BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode)){
					BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
				}//end if
			}catch(Exception e){
				BUtilityClass.LOG.trace("Exception in handleAOToDOConversion of BAppMgr "+e);
			}
			return 0;
		}

    // The NI managers see the point as the IO manager left it (IO component and facets of one
    // type) and the old configuration made from previousPoint; the final facets are applied afterwards.
    private final void ioModified(BIOPointInterface point,BIOPointInterface previousPoint,BIOPointInterface finalPoint,Map hm,BIMacro macro,BWidget widget,int errorCode){

        // Captured before any manager runs, so the final facets survive their edits.
        BFacets finalFacets = finalPoint.getFacets();
        BIOPointInterface previousTempPoint = null;
        BINIManager[] managers=getNIManagers(macro);

        for(int i=0;i<managers.length;i++){
            // The previous configuration is built only when the IO code is 0 or a warning;
            // otherwise each manager receives null as the previous point.
            if(errorCode == 0 || BUtilityClass.isErrorCodeWarning(errorCode)){
                previousTempPoint=managers[i].getObjectConfiguration( macro,null,previousPoint);
            }//end if
            managers[i].ioModified(point,previousTempPoint,(BIOPointInterface)hm.get(managers[i].getPointBeanName()),macro,widget);
        }//end for
        // The saved final facets are written back once every manager is done.
        point.setInternalFacets( finalFacets );
    }

    /**
     * Converts a digital output point into another digital output point.
     * The controller is only updated when the IO component differs.
     *
     */
    private final int handleDOToDOConversion( BIOPointInterface point,BIOPointInterface newOutputPoint,Map hm,BIMacro macro,BWidget widget){
        // The IO manager is called only when the two IO components are not equivalent.
        BValue nextParentInput=((BComponent)point).get("IOComp");
        BValue nextParentOutput=((BComponent)newOutputPoint).get("IOComp");
        boolean retCode=nextParentInput.equivalent(nextParentOutput);
        retCode=!retCode;

        // Both clones are taken before any change.
        BIOPointInterface tempPoint=(BIOPointInterface)((BComponent)point).newCopy();
        BIOPointInterface finalPoint = (BIOPointInterface)((BComplex)newOutputPoint).newCopy();

        int errorCode = 0;
        if( retCode ){
            BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
            //Actual IO Modification in the controller happens here.
            errorCode = ioManager.handleDOToDOConversion( point, newOutputPoint, widget );
        }//end if


        // The NI managers are told of the edit even when the IO component did not change.
        ioModified(point,tempPoint,finalPoint,hm,macro,widget,errorCode);

        // Compile status 1 follows only a real IO change on a present device without error.
        if(BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode) && retCode){
            BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 1 , null );
        }//end if
        return 0;

    }



    /**
     * Call when converting IO to NO
     *
     *
     */
    private final int handleIOToNOConversion( BIOPointInterface point,BIOPointInterface originalPoint,Map hm,BIMacro macro,BWidget widget){
            // Turns a physical IO output into a network output: each NI manager first edits its
            // network object to the target type, then the IO manager converts the point when the
            // last manager's code is not an error.
            int errorCode = 0;
            try{
                  BIOPointInterface tempPoint=(BIOPointInterface)((BComplex)point).newCopy();
                  BINIManager[] managers=getNIManagers(macro);
                  for(int i = 0; i < managers.length; i++){
                      BINIManager manager=managers[i];
                      // Only the last manager's code is kept.
                      errorCode=manager.editNetworkObject(point,(BComponent)hm.get(manager.getPointBeanName()),originalPoint.getInternalTypeOfObject(),false);
                  }//end for
                  if(isNotError(macro,errorCode)){
                      BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
                      //Actual IO Modification in the controller happens here.
                      errorCode = ioManager.handleIOToNOConversion( point, originalPoint, widget );
                  }//end if

                  boolean deviceExists=BUtilityClass.deviceExists(macro);
                  // On success the FB output slot is edited and compile status 3 is set when a
                  // device exists.
                  if(isNotError(macro,errorCode)){
                      BUtilityClass.editFBOutputSlot(point,"IOtoNOConversion");
                      if(deviceExists == true){
                          BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
                      }//end if
                  }//end if
                    return errorCode;
            }//end try
            catch(Exception e){
                    BUtilityClass.LOG.trace("Exception in handleIOToNOConversion of BAppMgr "+e);
            }//end catch
            return errorCode;
    }



    /**
     * Calls for replacing the NotOutputPoint with IOPoint
     *
     *
     */
    private final int handleNOToIOConversion( BIOPointInterface point,BIOPointInterface originalPoint,Map hm,BIMacro macro,BWidget widget)
    {
        // Turns a network output into a physical IO output: the NI managers edit their objects
        // with the flag set to true, the IO manager then converts unconditionally, and on success
        // each manager is told the IO was created.
        int errorCode = 0;
        try{
            BINIManager[] managers = getNIManagers(macro);
            // The target facets are captured before any change and applied at the end.
            BFacets f = originalPoint.getFacets();

            for(int i = 0; i < managers.length; i++){
                BINIManager manager = managers[i];
                // These codes are overwritten by the IO manager's code below.
                errorCode=manager.editNetworkObject(point,(BComponent)hm.get(manager.getPointBeanName()),originalPoint.getInternalTypeOfObject(),true);
            }//end for

            BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
            //Actual IO Modification in the controller happens here.
            errorCode = ioManager.handleNOToIOConversion( point, originalPoint, widget );

             for( int i = 0; i < managers.length; i++){
                    // ioCreated is called only when the IO code is 0 or a warning.
                    if( errorCode == 0 || BUtilityClass.isErrorCodeWarning( errorCode )){
                        managers[i].ioCreated(point,(BIOPointInterface)hm.get(managers[i].getPointBeanName()),macro,widget);
                     }//end if
             }//end for
            point.setInternalFacets(f);

            // Compile status 3 with a device and no error.
            if( BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode)){
                BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
            }//end if
            return errorCode;
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in handleNOToIOConversion of BAppMgr " + e );
            }//end catch
        return errorCode;
    }//end handleNOToIOConversion


    /**
     * Adds the model's resource manager under ResourceManager, hidden, only when the slot is
     * absent and the model supplies one; errors are logged at error level.
     */
    public static final void restoreResourceManager( BApplicationLogic appLogic ){
            try{
                  BObject resourceManager = (BObject)BUtilityClass.getModelFactoryReference(appLogic.getControllerModel()).getResourceManager();
                  if( resourceManager != null && appLogic.get("ResourceManager") == null){
                    appLogic.add("ResourceManager",(BValue)resourceManager,Flags.HIDDEN,null);
                  }//end if
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.error("restoreResourceManager - Error restoring Resource Manager " + e);
          }//end catch

    }//end restoreResourceManager

    /**
     * Returns the terminal details of the Spyder device holding the macro, or null.
     *
     */
    private final BTerminalDetails getTerminalDetails( BIMacro macro ){
        // The device is the parent of the root macro; only an ISpyderDevice is asked for
        // terminalDetails, and a missing slot gives null.
        if( macro == null ){
            return null;
        }//end if
        BTerminalDetails details = null;
        BComponent device = (BComponent)((BComponent)BUtilityClass.getRootMacroItem( macro )).getParent();
        if( device instanceof ISpyderDevice ){
            try{
                details = (BTerminalDetails)device.get( "terminalDetails" );
            }//end try
            catch( NoSuchSlotException e ){
                return null;
            }//end catch
        }//end if
        return details;
    }//end getTerminalDetails

    public void componentStopped(BValue component)
    {
        try
        {
            BIMacro macro = null;
            if(macro == null)
                macro = (BIMacro)getMacroRef((BComponent)component);
            // The resource manager is looked up before any type test, so it is always requested
            // for the started macro.
            BIResourceManager resourceManager = macro.getResourceManagerObject();
            String compType = component.getType().getTypeName();
            // Keeps the module part of the type spec, as in componentStarted.
            String baseComp = component.getType().toString();
            baseComp = baseComp.substring(0, baseComp.indexOf(":"));
            // Only this module's types are handled: FB blocks are reported to the FB manager
            // unless cut and pasted on the same controller; input and output points go to
            // componentStoppedForPoint; applications and macros are ignored.
            if(baseComp.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0)
                if(component instanceof BIHoneywellComponent)
                {
                    if(isCutPasteOnSameControllerApplication((BComponent)component) == null)
                    {
                        BIFBManager fbManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getFBManager();
                        fbManager.fbStopped(component);
                    }
                } else
                if(compType.compareToIgnoreCase("Application") != 0 || !(component instanceof BISubApplication))
                {
                    // A type named "Macro" that is a BIMacro does nothing; other types reach the
                    // point test.
                    if(compType.compareToIgnoreCase("Macro") != 0 || !(component instanceof BIMacro))
                        if(component.getType().getTypeName().equalsIgnoreCase("InputPoint") || component.getType().getTypeName().equalsIgnoreCase("OutputPoint"))
                            componentStoppedForPoint(component, resourceManager);
                }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace((new StringBuffer("Exception in componentStopped of BAppMgr ")).append(e).toString());
        }
    }

    public void componentStoppedForPoint(BValue component, BIResourceManager resourceManager)
    {
        try
        {
            BIOPointInterface ioObject = (BIOPointInterface)component;
            if(ioObject != null)
            {
                // Physical IO points stop their IO and, while their parent still runs, are removed
                // from the NI managers and the terminal list; network points are reported to the
                // NI managers as stopped.
                if(BXL10NextGenPointType.xl10_ai == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_ao == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == ioObject.getInternalTypeOfObject())
                    try
                    {
                        BIMacro macro = null;
                        if(macro == null)
                            macro = (BIMacro)getMacroRef((BComponent)component);
                        BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
                        // Points cut and pasted within the same application are left alone.
                        if(isCutPasteOnSameControllerApplication((BComplex)component) != null)
                            return;
                        // The name is read before ioStopped so the terminal entry can be deleted
                        // by name afterwards.
                        String objName = ((BComponent)component).getName();
                        ioManager.ioStopped(component);
                        // A parent that is no longer running is being removed as a whole, so the
                        // NI and terminal cleanup is skipped.
                        if(!((BComponent)((BComponent)component).getParent()).isRunning())
                            return;
                        BINIManager niManagers[] = getNIManagers(macro);
                        for(int i = 0; i < niManagers.length; i++)
                            niManagers[i].ioRemoved((BIOPointInterface)component, macro, null);

                        BTerminalDetails terminalDetails = getTerminalDetails(macro);
                        if(terminalDetails != null)
                            terminalDetails.deleteIOTerminal(objName);
                    }
                    catch(Exception e)
                    {
                        BUtilityClass.LOG.trace("Exception removing the object attached to the IO", e);
                    }
                else
                if(ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci || ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
                {
                    BIMacro macro = null;
                    if(macro == null)
                        macro = (BIMacro)getMacroRef((BComponent)component);
                    BINIManager niManagers[] = getNIManagers(macro);
                    for(int i = 0; i < niManagers.length; i++)
                        niManagers[i].niObjectStopped(component);

                }
            }
            // After the type handling, every link ending at the point has its source resolved and
            // its counters decremented.
            try
            {
                BComponent parent = (BComponent)component;
                // The loop body runs once and then breaks.
                for(BLink links[] = parent.getLinks(); links != null;)
                {
                    for(int i = 0; i < links.length; i++)
                    {
                        // Link sources are resolved in the point's component space.
                        BComponent sourceBlock = (BComponent)links[i].getSourceOrd().resolve(parent.getComponentSpace()).get();
                        deleteLinkRelatedMemoryCounters(links[i], sourceBlock, (BComponent)component);
                    }

                    // Any exception while walking the links is swallowed.
                    break;
                }

            }
            catch(Exception exception) { }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace((new StringBuffer("Exception in componentStoppedForPoint of BAppMgr ")).append(e).toString());
        }
    }

    // Walks up the parent chain until the enclosing macro is found.
    private final BComponent getMacroRef(BComponent component)
    {
        BComponent parent;
        // Stops at the first ancestor implementing BIMacro, which may be the direct parent.
        for(parent = (BComponent)component.getParent(); !(parent instanceof BIMacro); parent = (BComponent)parent.getParent());
        return parent;
    }

    /**
     * Runs after a link is added: resolves the real source and target through containers and
     * pass-throughs, marks wall modules as having modified links, sets values on blocks reached
     * through a container target, and lets special blocks or the FB, IO, NI or point manager
     * update their counters. Returns the managers' code or 0.
     */
    public int incrementLinkRelatedMemoryCounters(BLink link, BComponent sourceBlock, BComponent destinationBlock)
    {
        int response = 0;
        BComponent sourceComp = sourceBlock;
        BComponent destComp = destinationBlock;
        BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)sourceComp.getParent());
        // The notification flag is set before the checking test, so it is set even when the method
        // returns early.
        parentMacro.getResourceManagerObject().setNotificationFlag(1);
        BIFBManager fbManager = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getFBManager();
        BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
        // With resource checking off no counter is changed.
        if(!parentMacro.getResourceManagerObject().getBResourceManagerChecking()) {
            return response;
        }
        // Point sources that the NI managers say need no validation are skipped.
        if(sourceBlock instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceBlock, (BIMacro)((BComponent)parentMacro.getResourceManagerObject()).getParent())) {
            return response;
        }
        Slot sourceSlot = null;
        BComponent actualSourceComp = null;
        Slot targetSlot = null;
        BComponent actualTargetComp = null;
        // FB sources are used as they stand.
        if(sourceBlock instanceof BHoneywellComponent)
        {
            sourceBlock.loadSlots();
            sourceSlot = link.getSourceSlot();
            actualSourceComp = sourceBlock;
        } else
        if(sourceBlock instanceof BInputPoint)
        {
            // Input points count as real sources only for ai, di, nvi, nci and constant types.
            if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
            {
                sourceBlock.loadSlots();
                sourceSlot = link.getSourceSlot();
                actualSourceComp = sourceBlock;
            }
        } else
        {
            // Resolve the real source behind a container or pass-through
            sourceBlock.loadSlots();
            // Other sources are containers: the first link into the source slot is followed back
            // to the real block and slot, using the slot's display name.
            Slot tsourceSlot = link.getSourceSlot();
            BLink slinks[] = sourceBlock.getLinks(tsourceSlot);
            if(slinks.length > 0)
                actualSourceComp = getActualSourceComponentType(slinks[0], sourceBlock, tsourceSlot.getDefaultDisplayName(null));
            // A pass-through found as the real source gives no slot here.
            if(actualSourceComp != null && !(actualSourceComp instanceof BPassThru))
            {
                String tslot = getActualSourceSlotName(slinks[0], sourceBlock, tsourceSlot.getDefaultDisplayName(null));
                actualSourceComp.loadSlots();
                sourceSlot = actualSourceComp.getSlot(tslot);
            }
            // A pass-through source with no resolvable upstream block is its own source.
            if(actualSourceComp == null && (sourceBlock instanceof BPassThru))
            {
                sourceSlot = tsourceSlot;
                actualSourceComp = sourceBlock;
            }
        }
        // FB targets are used as they stand.
        if(destComp instanceof BHoneywellComponent)
        {
            targetSlot = link.getTargetSlot();
            actualTargetComp = destComp;
        } else
        if(destComp instanceof BOutputPoint)
        {
            // Output points count as real targets only for ao, do and nvo types.
            if(BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)destComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == ((BIOPointInterface)destComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface)destComp).getInternalTypeOfObject())
            {
                targetSlot = link.getTargetSlot();
                actualTargetComp = destComp;
            }
        } else
        {
            // Resolve the real target behind a container or pass-through
            destComp.loadSlots();
            // Containers are followed forward along the first knob of the target slot.
            Knob propKnob[] = destComp.getKnobs(link.getTargetSlot());
            if(propKnob.length > 0)
            {
                actualTargetComp = getActualTargetComponentType(propKnob[0], destComp);
                if(actualTargetComp == null && (destComp instanceof BPassThru))
                {
                    targetSlot = link.getTargetSlot();
                    actualTargetComp = destComp;
                }
                // A chain that ends at a pass-through adds no counters.
                if(actualTargetComp != null && (actualTargetComp instanceof BPassThru))
                    return 0;
            }
            if(actualTargetComp != null)
            {
                String tslot = getActualTargetSlotName(propKnob[0], destComp);
                actualTargetComp.loadSlots();
                targetSlot = actualTargetComp.getSlot(tslot);
            }
        }

        // Wall modules at either end record that their links changed.
        if(actualSourceComp != null)
            if(actualSourceComp instanceof BSBusWallModule){
                ((BSBusWallModule)actualSourceComp).getKFConfiguration().setKFLinkModified(true);
            }
        if(actualTargetComp != null)
            if(actualTargetComp instanceof BSBusWallModule){
                ((BSBusWallModule)actualTargetComp).getKFConfiguration().setKFLinkModified(true);
            }
        // Counters change only with a resolved target block and slot.
        if(actualTargetComp != null && targetSlot != null)
        {
            // A pass-through source adds no counters.
            if(actualSourceComp != null && (actualSourceComp instanceof BPassThru)){
                return 0;
            }

            if(actualSourceComp != null && sourceSlot != null)
            {
                // A resolved source point that needs no validation is skipped as well.
                if(actualSourceComp instanceof BIOPointInterface && !checkIfValidationIsRequired(actualSourceComp, (BIMacro)((BComponent)parentMacro.getResourceManagerObject()).getParent()))
                    return 0;
                BComponent modifySourceComp = actualSourceComp;
                actualSourceComp.loadSlots();
                actualTargetComp.loadSlots();
                // A container target is expanded into every FB or output slot it finally feeds,
                // keyed "slotName@handleOrd".
                if(destComp instanceof BIMacro || destComp instanceof BPassThru)
                {
                    // Keys are "slotName@ord" of every block reached through the container
                    TreeMap allLinks = new TreeMap();
                    getAllValidLinks(destComp, link.getTargetSlot(), allLinks);
                    if(allLinks != null && allLinks.size() > 0)
                    {
                        String curOrd;
                        // The loop ends when the iterator is exhausted.
                        for(Iterator linIterator = allLinks.keySet().iterator(); linIterator != null;)
                        {
                            if(!linIterator.hasNext())
                                break;
                            curOrd = (String)linIterator.next();
                            if(curOrd != null)
                            {
                                // Splits the key at "@". Example: "in2@<handle ord>" gives slot
                                // name "in2" and the handle ord after it.
                                String slotOrd = curOrd.substring(0, curOrd.indexOf("@"));
                                String linkOrd = curOrd.substring(curOrd.indexOf("@") + 1);
                                BOrd ord = BOrd.make(linkOrd);
                                if(ord != null)
                                {
                                    BComponent curComp = (BComponent)ord.resolve(destComp.getComponentSpace()).get();
                                    if(curComp != null && (curComp instanceof BHoneywellComponent))
                                    {
                                        curComp.loadSlots();
                                        if(slotOrd != null)
                                        {
                                            Slot curSlot = curComp.getSlot(slotOrd);
                                            // Only FB endpoints are adjusted; the handling depends
                                            // on the kind of resolved source.
                                            if(curSlot != null && modifySourceComp != null)
                                                if(modifySourceComp instanceof BHoneywellComponent)
                                                    try
                                                    {
                                                        // For FB sources, an endpoint slot with PropType "1"
                                                        // or "2" that carries the user-defined-2 flag has
                                                        // its flags replaced by a fixed value.
                                                        BFacets propFacets = curSlot.getFacets();
                                                        if(propFacets != null)
                                                        {
                                                            String propType = propFacets.gets("PropType", null);
                                                            if(propType != null && (propType.equals("1") || propType.equals("2")) && Flags.isUserDefined2(curComp, curSlot))
                                                                curComp.setFlags(curSlot, 0x10000008);
                                                        }
                                                    }
                                                    catch(Exception e)
                                                    {
                                                        BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated of BAppMgr ")).append(e).toString());
                                                    }
                                                else
                                                if(modifySourceComp instanceof BInputPoint)
                                                    if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject())
                                                    {
                                                        try
                                                        {
                                                            // Same flag rule for ai, di, nvi and nci input
                                                            // points.
                                                            BFacets propFacets = curSlot.getFacets();
                                                            if(propFacets != null)
                                                            {
                                                                String propType = propFacets.gets("PropType", null);
                                                                if(propType != null && (propType.equals("1") || propType.equals("2")) && Flags.isUserDefined2(curComp, curSlot))
                                                                    curComp.setFlags(curSlot, 0x10000008);
                                                            }
                                                        }
                                                        catch(Exception e)
                                                        {
                                                            BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated -1- of BAppMgr ")).append(e).toString());
                                                        }
                                                    } else
                                                    if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject())
                                                        try
                                                        {
                                                            // Constant sources push their value into endpoint
                                                            // slots with PropType "1", "2" or "3".
                                                            BFacets propFacets = curSlot.getFacets();
                                                            if(propFacets != null)
                                                            {
                                                                String propType = propFacets.gets("PropType", null);
                                                                if(propType != null && (propType.equals("1") || propType.equals("2") || propType.equals("3")))
                                                                {
                                                                    String oldValue = null;
                                                                    // The old value is read only when the slot already
                                                                    // carries the user-defined-2 flag; otherwise null is
                                                                    // passed as old value.
                                                                    if(Flags.isUserDefined2(curComp, curSlot))
                                                                        oldValue = ((BDouble)((BStatusNumeric)curComp.get(curSlot.getName())).getValueValue()).toString();
                                                                    // The new value is the constant's facet "value".
                                                                    // Example: value "72.0" becomes 72.0 in the endpoint
                                                                    // slot.
                                                                    String newValue = ((BIOPointInterface)modifySourceComp).getFacets().get("value").toString();
                                                                    // The resource manager is told the parameter changed
                                                                    // from old to new before the slot is written.
                                                                    parentMacro.getResourceManagerObject().validateAndUpdateParamMap(oldValue, newValue, true);
                                                                    // The extra flag bit is added only when the
                                                                    // user-defined-2 flag is not yet set.
                                                                    if(!Flags.isUserDefined2(curComp, curSlot))
                                                                        curComp.setFlags(curSlot, curComp.getFlags(curSlot) | 0x20000000);
                                                                    ((BStatusNumeric)curComp.get(curSlot.getName())).setValueValue(BDouble.make(newValue));
                                                                }
                                                            }
                                                        }
                                                        catch(Exception e)
                                                        {
                                                            BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated -2- of BAppMgr ")).append(e).toString());
                                                        }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // From here on sourceBlock is the resolved source, so the type dispatch below uses
                // the real block.
                if(actualSourceComp != null)
                    sourceBlock = actualSourceComp;
                // Special blocks handle their own counters; the source is asked first, then the
                // target.
                if(actualSourceComp instanceof ISpecialBlock){
                    return ((ISpecialBlock)actualSourceComp).knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                }
                if(actualTargetComp instanceof ISpecialBlock){
                    return ((ISpecialBlock)actualTargetComp).linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                }
                // FB sources: the FB manager records the link on an FB target, and its knob result
                // is returned.
                if(sourceBlock instanceof BHoneywellComponent)
                {
                    if((actualTargetComp instanceof BHoneywellComponent))
                        fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                    response = fbManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                } else
                if(sourceBlock instanceof BInputPoint)
                {
                    BIIOManager IOManager = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
                    // ai and di sources: the FB manager handles an FB target first, and the IO
                    // manager is asked only when that gave 0.
                    if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject()){
                        if((actualTargetComp instanceof BHoneywellComponent)){
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        if(response == 0){
                            response = IOManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        return response;
                    }
                    if(BXL10NextGenPointType.xl10_di == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject()){
                        if((actualTargetComp instanceof BHoneywellComponent)){
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        if(response == 0){
                            response = IOManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        return response;
                    }
                    // nvi and nci sources: each NI manager is asked in turn and the first non-zero
                    // code is returned; otherwise the method returns the last code at the end.
                    if(BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        if((actualTargetComp instanceof BHoneywellComponent))
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        BINIManager niManagers[] = getNIManagers((BIApplication)parentMacro);
                        for(int i = 0; i < niManagers.length; i++)
                        {
                            response = niManagers[i].knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                            if(response != 0)
                                return response;
                        }
                    } else
                    if(BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        if((actualTargetComp instanceof BHoneywellComponent))
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        BINIManager niManagers[] = getNIManagers((BIApplication)parentMacro);
                        for(int i = 0; i < niManagers.length; i++)
                        {
                            response = niManagers[i].knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                            if(response != 0)
                                return response;
                        }
                    } else
                    if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        // Constant sources are handed to the point manager; its result is not
                        // stored.
                        BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointManager().knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                    }
                }
            } else
            {
                // No usable source: drop the pending counter marker
                BComponent temp = (BComponent)parentMacro.getResourceManagerObject();
                // The resource manager is leased before its pending marker is removed, so the
                // removal happens on a loaded component.
                BUtilityClass.customLease(temp, 1, 100L);
                if(temp.get("LinkCountersToBeIncremented") != null)
                    temp.remove("LinkCountersToBeIncremented");
            }
        } else
        {
            // No usable target: drop the pending counter marker
            BComponent temp = (BComponent)parentMacro.getResourceManagerObject();
            // Same cleanup when no usable target was found.
            BUtilityClass.customLease(temp, 1, 100L);
            if(temp.get("LinkCountersToBeIncremented") != null)
                temp.remove("LinkCountersToBeIncremented");
        }
        return response;
    }

    /**
     * Mirror of incrementLinkRelatedMemoryCounters for a removed link: marks wall modules,
     * resolves real source and target through containers using the link's slot names, and lets
     * special blocks or the FB, IO or NI managers release their counters.
     */
    public void deleteLinkRelatedMemoryCounters(BLink link, BComponent source, BComponent target)
    {
        if ((source != null) && (source instanceof BSBusWallModule))
        {
            ((BSBusWallModule)source).getKFConfiguration().setKFLinkModified(true);
        }
        if ((target != null) && (target instanceof BSBusWallModule))
        {
            ((BSBusWallModule)target).getKFConfiguration().setKFLinkModified(true);
        }
        // The root macro is found through the source's parent, so the source must still be
        // attached.
        BIMacro currentMacro = (BIMacro)source.getParent();
        currentMacro = BUtilityClass.getRootMacroItem(currentMacro);
        BIFBManager bfbmgr = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getFBManager();
        BIIOManager bIOMgr = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();

        // With resource checking off nothing is released.
        if (!currentMacro.getResourceManagerObject().getBResourceManagerChecking())
        {
            return;
        }
        // Point sources that need no validation release nothing.
        if (source instanceof BIOPointInterface)
        {
            boolean blnValidationRequired = checkIfValidationIsRequired(source, (BIMacro)((BComponent)currentMacro.getResourceManagerObject()).getParent());
            if (!blnValidationRequired)
            {
                return;
            }
        }
        BComponent actualSourceComponent = null;
        BComponent actualTargetComponent = null;
        Slot actualSourceSlot = null;
        Slot actualTargetSlot = null;
        // FB sources are used with the link's source slot name.
        if (source instanceof BHoneywellComponent)
        {
            source.loadSlots();
            actualSourceSlot = source.getSlot(link.getSourceSlotName());
            actualSourceComponent = source;
        }
        else if (source instanceof BInputPoint)
        {
            // Input points count as real sources only for ai, di, nvi, nci and constant types.
            if ((BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_di == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)source).getInternalTypeOfObject()))
            {
                source.loadSlots();
                actualSourceSlot = source.getSlot(link.getSourceSlotName());
                actualSourceComponent = source;
            }
        }
        else
        {
            // Containers are followed back along the first link into the source slot.
            source.loadSlots();
            Slot sourceFBSlot = source.getSlot(link.getSourceSlotName());
            BLink[] sourceXLinks = source.getLinks(sourceFBSlot);
            if (sourceXLinks.length > 0)
            {
                actualSourceComponent = this.getActualSourceComponentType(sourceXLinks[0], source, sourceFBSlot.getDefaultDisplayName(null));
            }

            if ((actualSourceComponent == null) && (source instanceof BPassThru))
            {
                actualSourceSlot = sourceFBSlot;
                actualSourceComponent = source;
            }

            // A chain ending at a pass-through releases no counters.
            if ((actualSourceComponent != null) && (actualSourceComponent instanceof BPassThru))
            {
                return;
            }

            if (actualSourceComponent != null)
            {
                actualSourceComponent.loadSlots();
                String slotName = this.getActualSourceSlotName(sourceXLinks[0], source, sourceFBSlot.getDefaultDisplayName(null));
                if (slotName != null)
                {
                    actualSourceSlot = actualSourceComponent.getSlot(slotName);
                }
            }
        }
        // A resolved wall module source records the change.
        if ((actualSourceComponent != null) && (actualSourceComponent instanceof BSBusWallModule))
        {
            ((BSBusWallModule)actualSourceComponent).getKFConfiguration().setKFLinkModified(true);
        }
        // Nothing is released without a resolved source slot.
        if ((actualSourceComponent != null) && (actualSourceSlot != null))
        {
            if (actualSourceComponent instanceof BIOPointInterface)
            {
                boolean blnValidationRequired = checkIfValidationIsRequired(actualSourceComponent, (BIMacro)((BComponent)currentMacro.getResourceManagerObject()).getParent());
                if (!blnValidationRequired)
                {
                    return;
                }
            }
            target.getType().getTypeName();
            // FB targets are used with the link's target slot name.
            if (target instanceof BHoneywellComponent)
            {
                actualTargetSlot = target.getSlot(link.getTargetSlotName());
                actualTargetComponent = target;
            }
            else if (target instanceof BOutputPoint)
            {
                // Output points count as real targets only for ao, do and nvo types.
                if ((BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)target).getInternalTypeOfObject())
                        || (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)target).getInternalTypeOfObject())
                        || (BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface)target).getInternalTypeOfObject()))
                {
                    actualTargetSlot = target.getSlot(link.getTargetSlotName());
                    actualTargetComponent = target;
                }
            }
            else
            {
                // Containers are followed forward along the first knob of the target slot.
                target.loadSlots();
                Slot targetFBSlot = target.getSlot(link.getTargetSlotName());
                Knob[] targeXLinks = target.getKnobs(targetFBSlot);
                if (targeXLinks.length > 0)
                {
                    actualTargetComponent = this.getActualTargetComponentType(targeXLinks[0], target);
                    if ((actualTargetComponent == null) && (target instanceof BPassThru))
                    {
                        actualTargetSlot = targetFBSlot;
                        actualTargetComponent = target;
                    }
                    if ((actualTargetComponent != null) && (actualTargetComponent instanceof BPassThru))
                    {
                        // A pass-through final target releases nothing.
                        return;
                    }
                }
                if (actualTargetComponent != null)
                {
                    String slotName = this.getActualTargetSlotName(targeXLinks[0], target);
                    actualTargetComponent.loadSlots();
                    actualTargetSlot = actualTargetComponent.getSlot(slotName);
                }
            }
            if ((actualTargetComponent != null) && (actualTargetComponent instanceof BSBusWallModule))
            {
                ((BSBusWallModule)actualTargetComponent).getKFConfiguration().setKFLinkModified(true);
            }
            // Both ends resolved: the dispatch below releases the counters once.
            if ((actualTargetComponent != null) && (actualTargetSlot != null))
            {
                actualSourceComponent.loadSlots();
                actualTargetComponent.loadSlots();
                if (actualSourceComponent != null)
                {
                    // source now names the real source, so the type tests below use it.
                    source = actualSourceComponent;
                }
                // Unlike the add path, a special target block takes precedence over a special
                // source block.
                if (actualTargetComponent instanceof ISpecialBlock)
                {
                    ((ISpecialBlock)actualTargetComponent).linkRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent,
                            actualTargetSlot);
                }
                else if (actualSourceComponent instanceof ISpecialBlock)
                {
                    ((ISpecialBlock)actualSourceComponent).knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent,
                            actualTargetSlot);
                }
                else
                {
                    // The FB manager releases the link on an FB target, then the source kind
                    // decides who releases the knob.
                    if (actualTargetComponent instanceof BHoneywellComponent)
                    {
                        bfbmgr.linkRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                    }
                    if (source instanceof BHoneywellComponent)
                    {
                        bfbmgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                    }
                    else if (source instanceof BInputPoint)
                    {
                        // ai and di sources release through the IO manager, nvi and nci through
                        // every NI manager; constant sources release nothing here.
                        if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            bIOMgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                        }
                        else if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            bIOMgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                        }
                        else if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            BINIManager iamMgr[] = getNIManagers((BIApplication)currentMacro);
                            for (int iCount = 0; iCount < iamMgr.length; iCount++)
                            {
                                iamMgr[iCount].knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                            }
                        }
                        else if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            BINIManager iamMgr[] = getNIManagers((BIApplication)currentMacro);
                            for (int iCount = 0; iCount < iamMgr.length; iCount++)
                            {
                                iamMgr[iCount].knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                            }
                        }

                    }
                }
            }
        }
    }

    public void checkComponentRemoved(Property property, BValue oldValue, BComponent[] comps)
    {
        // The first entry of comps gives the parent that lost the value; recursion passes the
        // child list so this still holds.
        BComponent component = comps[0];
        BIMacro parentNew = (BIMacro)component.getParent();

        // With resource checking off on the parent nothing is released.
        if ((parentNew != null) && (parentNew.getResourceManagerObject() != null) &&
            (!parentNew.getResourceManagerObject().getBResourceManagerChecking()))
        {
            return;
        }
        // A removed macro is walked child by child unless it was cut for a paste on the same
        // controller.
        if (oldValue instanceof BMacro)
        {
            String cutPasteString = isCutPasteOnSameControllerApplication((BComponent)oldValue);
            if (cutPasteString == null)
            {
                BComponent[] childComponents = ((BComponent)oldValue).getChildComponents();
                for (int iCount = 0; iCount < childComponents.length; iCount++)
                {
                    Property property1 = ((BComponent)oldValue).getProperty(childComponents[iCount].getName());
                    checkComponentRemoved(property1, childComponents[iCount], childComponents);
                }
            }
        }
        else if (oldValue instanceof BApplication)
        {
            // A removed application has the logic of its own parent re-applied for the parent
            // macro's model.
            BIMacro macroParent = (BIMacro)(((BComplex)oldValue).getParent());
            setApplicationLogicAsPerModel(macroParent.getControllerModel(), (BIApplication)((BComplex)oldValue).getParent());
        }
        else if ((oldValue instanceof BInputPoint) || (oldValue instanceof BOutputPoint))
        {

            // Physical IO points are handed to the IO manager; network points to every NI manager.
            if (((((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)) || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do))
            {
                BUtilityClass.getModelFactoryReference(parentNew.getControllerModel()).getIOManager().checkComponentRemoved(property, oldValue, comps);
            }
            else if ((((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci))
            {
                BINIManager iamMgr[] = getNIManagers(parentNew);
                for (int iCount = 0; iCount < iamMgr.length; iCount++)
                {
                    iamMgr[iCount].checkComponentRemoved(parentNew, oldValue);
                }
            }
        }
    }


    /*
    * method to get all the valid links of a component
    */


    public static void getAllValidLinks(BComponent component, Slot slot, TreeMap treeValidSourceSlots)
    {
        // Collects into treeValidSourceSlots every FB or output slot that a slot finally feeds,
        // keyed "targetSlotName@handleOrd" with value 1; other targets are followed through their
        // own slot. The TreeMap keeps each key once and sorts them. Null arguments add nothing.
        Knob[] knobs = null;
        String targetSlotName = null;
        if ((component == null) || (treeValidSourceSlots == null) || (slot == null))
        {
            return;
        }
        knobs = component.getKnobs(slot);
        for (int iCount = 0; iCount < knobs.length; iCount++)
        {
            // Knob targets are resolved in the component's own space.
            BObject boTarget = knobs[iCount].getTargetOrd().resolve(component.getComponentSpace()).get();
            BComponent targetComponent = (BComponent)boTarget;
            targetComponent.loadSlots();
            targetSlotName = knobs[iCount].getTargetSlotName();
            Slot targetSlot = targetComponent.getSlot(targetSlotName);
            if ((targetComponent instanceof BHoneywellComponent) || (targetComponent instanceof BOutputPoint))
            {
                // Endpoints are recorded; containers and pass-throughs are recursed into.
                treeValidSourceSlots.put(targetSlotName + '@' + targetComponent.getHandleOrd().toString(), BInteger.make(1));
            }
            else
            {
                getAllValidLinks(targetComponent, targetSlot, treeValidSourceSlots);
            }
        }
    }

    /**
     * Walks back from a link to the block that really produces the value: an FB or input point is
     * returned directly; for a container the knob leading to targetComp's slot gives the inner
     * slot, whose incoming links are followed recursively; a container slot with no incoming link
     * is returned only when its type name is "PassThru". Unresolved ords and cross-application
     * links give null.
     */
    public BComponent getActualSourceComponentType(BLink link, BComponent targetComp, String targetSlotName)
    {
        if ((link == null) || (targetComp == null))
        {
            return null;
        }
        BObject boSource = null;
        BComponent sourceComp = null;
        try
        {
            boSource = link.getSourceOrd().resolve(targetComp.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        sourceComp = (BComponent)boSource;
        if (sourceComp != null)
        {
            // Source and target must sit under the same top application.
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(sourceComp, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
        if ((sourceComp instanceof BHoneywellComponent) || (sourceComp instanceof BInputPoint))
        {
            return sourceComp;
        }
        Knob[] knobs = null;
        String sourceSlotName = null;
        // The source is leased before its knobs are read.
        BUtilityClass.customLease(sourceComp, 0, 1000L);
        knobs = sourceComp.getKnobs();
        for (int iCount = 0; iCount < knobs.length; iCount++)
        {
            String targetSlotNameTemp = knobs[iCount].getTargetSlotName();
            // The matching knob must end at the given slot name and at targetComp itself.
            if (targetSlotNameTemp.equals(targetSlotName))
            {
                BObject boTarget = null;
                boTarget = knobs[iCount].getTargetOrd().resolve(sourceComp.getComponentSpace()).get();
                if (boTarget == null)
                {
                    continue;
                }
                if (targetComp.equals(boTarget))
                {
                    sourceSlotName = knobs[iCount].getSourceSlotName();
                    break;
                }
            }
        }

        if (sourceSlotName == null)
        {
            return null;
        }
        Slot sourceSlot = sourceComp.getSlot(sourceSlotName);
        if (sourceSlot == null)
        {
            return null;
        }
        BLink xlinks[] = sourceComp.getLinks(sourceSlot);
        if (xlinks.length > 0)
        {
            // The first upstream link that resolves wins.
            for (int iCount = 0; iCount < xlinks.length; iCount++)
            {
                BLink xlink = xlinks[iCount];
                BComponent tmpSourceComp = getActualSourceComponentType(xlink, sourceComp, sourceSlotName);
                if (tmpSourceComp != null)
                {
                    return tmpSourceComp;
                }
            }
            return null;
        }
        else
        {
            Type type = sourceComp.getType();
            String strType = type.getTypeName();
            if (strType.equalsIgnoreCase("PassThru"))
            {
                return sourceComp;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Resolves the real source component without throwing for cross-application links.
     */
    public BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName)
    {
        return (BComponent)this.getActualSource(link, target, targetSlotName, 0, false);
    }

    /**
     * Same, optionally throwing when source and target are in different applications.
     */
    public BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName, boolean throwExceptionIfSrcTrgtUnderSameApplication)
    {
        return (BComponent)this.getActualSource(link, target, targetSlotName, 0, throwExceptionIfSrcTrgtUnderSameApplication);
    }

    /**
     * Walks back along links until an FB or input point is found; returnType 0 returns that
     * component, 1 its source slot name, other values null. Unlike getActualSourceComponentType it
     * follows the link's own source slot and returns null for a container slot without incoming
     * links.
     */
    private final Object getActualSource(BLink link, BComponent target, String targetSlotName, int returnType, boolean throwExceptionIfSrcTrgtUnderSameApplication)
    {
        if ((link == null) || (target == null))
        {
            return null;
        }
        BObject boSource = null;
        BComponent sourceComp = null;
        boSource = link.getSourceOrd().resolve(target.getComponentSpace()).get();
        sourceComp = (BComponent)boSource;
        if (sourceComp != null)
        {
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(sourceComp, target);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                // A caller may ask for an exception instead of null on a cross-application link.
                if (throwExceptionIfSrcTrgtUnderSameApplication)
                {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), BUtilityClass.lx.get(("Validation.srcTrgInDiffDevice")));
                }
                else
                {
                    return null;
                }
            }
        }
        else
        {
            return null;
        }
        if ((sourceComp instanceof BHoneywellComponent) || (sourceComp instanceof BInputPoint))
        {
            if (returnType == 0)
            {
                return sourceComp;
            }
            else if (1 == returnType)
            {
                return link.getSourceSlotName();
            }
            return null;
        }

        String sourceSlotName = null;
        sourceSlotName = link.getSourceSlotName();
        if (sourceSlotName == null)
        {
            return null;
        }
        Slot sourceSlot = sourceComp.getSlot(sourceSlotName);
        if (sourceSlot == null)
        {
            return null;
        }
        // The first upstream link that resolves wins.
        BLink xlinks[] = sourceComp.getLinks(sourceSlot);
        if (xlinks.length > 0)
        {
            for (int iCount = 0; iCount < xlinks.length; iCount++)
            {
                BLink xlink = xlinks[iCount];
                Object tmpSourceComp = getActualSource(xlink, sourceComp, sourceSlotName, returnType, throwExceptionIfSrcTrgtUnderSameApplication);
                if (tmpSourceComp != null)
                {
                    return tmpSourceComp;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }


    public String getActualSourceSlotName(BLink link, BComponent target, String targetSlotName)
    {
        // Resolves the slot name on the real source block.
        return (String)this.getActualSource(link, target, targetSlotName, 1, false);
    }


    public BComponent getActualTargetComponent(Knob knob, BComponent source)
    {
        // Resolves the real target component reached along a knob.
        return (BComponent)this.getActualTarget(knob, source, 0);
    }

    public String getActualTargetSlotName(Knob knob, BComponent source)
    {
        // Resolves the slot name on the real target block.
        return (String)this.getActualTarget(knob, source, 1);
    }

    /**
     * Walks forward along knobs until an FB or output point is found; returnType 0 returns it, 1
     * the knob's target slot name, other values null. A container slot without outgoing knobs
     * gives null.
     */
    public Object getActualTarget(Knob knob, BComponent source, int returnType)
    {
        if ((knob == null) || (source == null))
        {
            return null;
        }
        BObject boTarget = null;
        BComponent targetComp = null;
        try
        {
            boTarget = knob.getTargetOrd().resolve(source.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        targetComp = (BComponent)boTarget;

        if (targetComp != null)
        {
            // Source and target must sit under the same top application.
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(source, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }

        if ((targetComp instanceof BHoneywellComponent) || (targetComp instanceof BOutputPoint))
        {
            if (returnType == 0)
            {
                return targetComp;
            }
            else if (1 == returnType)
            {
                return knob.getTargetSlotName();
            }
            return null;
        }

        String targetSlotName = null;
        targetSlotName = knob.getTargetSlotName();
        if (targetSlotName == null)
        {
            return null;
        }
        targetComp.loadSlots();
        Slot targetSlot = targetComp.getSlot(targetSlotName);
        // The first downstream knob that resolves wins.
        Knob tknobs[] = targetComp.getKnobs(targetSlot);
        if (tknobs.length > 0)
        {
            for (int iCount = 0; iCount < tknobs.length; iCount++)
            {
                Knob tknob = tknobs[iCount];
                Object tmpTargetComp = getActualTarget(tknob, targetComp, returnType);
                if (tmpTargetComp != null)
                {
                    return tmpTargetComp;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * Like getActualTarget with returnType 0, except that a container slot with no outgoing knob
     * returns the container when it is a BPassThru.
     */
    public BComponent getActualTargetComponentType(Knob knob, BComponent source)
    {
        if ((knob == null) || (source == null))
        {
            return null;
        }
        BObject boTarget = null;
        BComponent targetComp = null;
        try
        {
            boTarget = knob.getTargetOrd().resolve(source.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        targetComp = (BComponent)boTarget;

        if (targetComp != null)
        {
            // Slots are loaded before the application test.
            targetComp.loadSlots();
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(source, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }

        if ((targetComp instanceof BHoneywellComponent) || (targetComp instanceof BOutputPoint))
        {
            return targetComp;
        }

        String targetSlotName = null;
        targetSlotName = knob.getTargetSlotName();
        if (targetSlotName == null)
        {
            return null;
        }
        // The target is leased before its slot and knobs are read.
        BUtilityClass.customLease(targetComp, 0, 1000L);
        Slot targetSlot = targetComp.getSlot(targetSlotName);
        Knob tknobs[] = targetComp.getKnobs(targetSlot);
        if (tknobs.length > 0)
        {
            for (int iCount = 0; iCount < tknobs.length; iCount++)
            {
                Knob tknob = tknobs[iCount];
                BComponent tmpTargetComp = getActualTargetComponentType(tknob, targetComp);
                if (tmpTargetComp != null)
                {
                    return tmpTargetComp;
                }
            }
            return null;
        }
        else
        {
            if (targetComp instanceof BPassThru)
            {
                return targetComp;
            }
            return null;
        }
    }


    /**
     * Walks back along the links into a slot and returns true as soon as an upstream component has
     * more than one knob; exceptions give false.
     */
    public boolean isSourceHavingMultipleKnobs(Slot slot, BComponent source)
    {
        if ((slot == null) && (source == null))
        {
            return false;
        }
        try
        {
            source.loadSlots();
            BLink[] links = source.getLinks(slot);
            BComponent sourceComponent;
            String sourceSlotName;
            Slot sourceSlot;
            for (int iCount = 0; iCount < links.length; iCount++)
            {
                sourceComponent = (BComponent)links[iCount].getSourceOrd().resolve(source.getComponentSpace()).get();
                sourceSlotName = links[iCount].getSourceSlotName();
                if (sourceComponent != null)
                {
                    sourceComponent.loadSlots();
                    sourceSlot = sourceComponent.getSlot(sourceSlotName);
                    if (sourceSlot != null)
                    {
                        // The count covers every knob on the component, not just those on the
                        // linked slot.
                        if (sourceComponent.getKnobs().length > 1)
                        {
                            return true;
                        }
                        // Only the first resolvable link is followed further.
                        return isSourceHavingMultipleKnobs(sourceSlot, sourceComponent);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            BUtilityClass.LOG.trace("Exception in isSourceHavingMultipleKnobs of BAppMgr " + ex);
        }
        return false;
    }


    /**
     * Climbs from each component's parent while the next parent is a BIMacro and compares the two
     * tops. Example: a block in macro M inside application A under a device gives A; two blocks
     * meeting at A return true. A null argument gives false.
     */
    public boolean isSourceAndTargetUnderSameApplication(BComponent source, BComponent target)
    {
        if ((source == null) || (target == null))
        {
            return false;
        }
        BComponent sourceMacroOrApp;
        BComponent targetMacroOrApp;
        sourceMacroOrApp = (BComponent)source.getParent();
        targetMacroOrApp = (BComponent)target.getParent();
        while (sourceMacroOrApp.getParent() instanceof BIMacro)
        {
            sourceMacroOrApp = (BComponent)sourceMacroOrApp.getParent();
        }
        while (targetMacroOrApp.getParent() instanceof BIMacro)
        {
            targetMacroOrApp = (BComponent)targetMacroOrApp.getParent();
        }
        if (!sourceMacroOrApp.equals(targetMacroOrApp))
        {
            return false;
        }
        return true;
    }

    //-------------------------------------------------------------------------
    // Datalink Counters specific methods
    //-------------------------------------------------------------------------

    public int linkAdded(BLink link, BComponent source, BComponent target)
    {
        // Adding a link updates the counters.
        return incrementLinkRelatedMemoryCounters(link, source, target);
    }

    public void linkRemoved(BLink link, BComponent source, BComponent target)
    {
        // Removing a link releases the counters.
        deleteLinkRelatedMemoryCounters(link, source, target);
    }

    public int checkLinkAddedToComponent(BComponent component, Slot slot, Slot slot2, BComponent component2)
    {
        // Checking a planned link delegates to the memory requirement check.
        return checkLinkRelatedMemoryRequirements(component, slot, slot2, component2);
    }
    private final boolean isLinkAllowedToTarget(BComponent targetComponent, Slot targetSlot) {
        Knob knob[] = targetComponent.getKnobs (targetSlot);
        boolean boolIsAllowedLink = true;
        // Knob to validate
        if (knob.length > 0){
            for (int i=0; i < knob.length; i++){
                BComponent targetCompType = getActualTargetComponent(knob[i], targetComponent);
                String  targetSlotName = null;
                if (targetCompType != null){
                    targetSlotName  = getActualTargetSlotName(knob[i], targetComponent);
                    if (targetSlotName != null) {
                        targetCompType.loadSlots();
                        Slot finalTargetSlot  = targetCompType.getSlot(targetSlotName);
                        if (finalTargetSlot != null) {
                            try {
                                if(finalTargetSlot.getFacets().gets("PropType", null) != null) {
                                    if(finalTargetSlot.getFacets().gets("PropType", null).toString().equalsIgnoreCase("-1"))
                                        boolIsAllowedLink =  false;
                                    else
                                        boolIsAllowedLink =  false;
                                } else
                                    boolIsAllowedLink =  false;
                            } catch (Exception ex) {
                                BUtilityClass.LOG.trace("Exception in isLinkAllowedToTarget of BAppMgr " + ex);
                            }
                        }
                    }
                }
            }
            return boolIsAllowedLink;
        }
        else
            return boolIsAllowedLink;
    }
    /**
     * A slot carrying the user-defined-1 flag counts as an input; for FB blocks a PropType of "-1"
     * overrides that. Slots without the flag, or any exception, give false.
     */
    public boolean checkIfLinkIsFromInputSlot(BComponent sourceComponent, Slot sourceSlot) {
        try {
            if (Flags.isUserDefined1(sourceComponent, sourceSlot)) {
                if (sourceComponent instanceof BHoneywellComponent){
                    String startFlag = sourceSlot.getFacets().gets("PropType", null);
                    if (startFlag != null) {
                        if(startFlag.equalsIgnoreCase("-1"))
                          return false;
                        else
                          return true;
                    }else
                        return true;
                    
                } else
                    return true;        
            } else
                return false;   
        }catch ( Exception ex) {
            return false;
        }
    }

    public int checkLinkRelatedMemoryRequirements(BComponent sourceComponent, Slot sourceSlot, Slot targetSlot, BComponent targetComponent) {
        // Checks whether a planned link may be made and returns 0 when it may, otherwise a code;
        // code 18 comes with a message in LINK_ERR_STR. The checks run in order: container rules,
        // endpoint resolution, input slots, same application, validation, single incoming link,
        // then the special block and manager checks.
        BIMacro dwgDoc = (BIMacro) sourceComponent.getParent();
        dwgDoc = BUtilityClass.getRootMacroItem(dwgDoc);
      BIFBManager fbMgr = null;
        // The upload test runs only when the parent of the root lacks an "Upload" slot.
        BComplex complexObject= ((BComponent)dwgDoc).getParent();
        if (complexObject != null) {
            if (complexObject.get("Upload") == null)
            {
                BUtilityClass.isDownloadOrUploadInProgress((BComponent) complexObject);
            }
        }
        fbMgr = BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getFBManager();
        BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getIOManager();
        BComponent sourceVessel = (BComponent) sourceComponent.getParent();
        // The source's macro is asked about engineering mode for a link addition.
        if (sourceVessel instanceof BIMacro) {
            ((BIMacro)sourceVessel).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfLink, null);
        }
        boolean boolResourceManagerChecking = true;
        boolResourceManagerChecking = dwgDoc.getResourceManagerObject().getBResourceManagerChecking();
        // With resource checking off every link passes.
        if (!boolResourceManagerChecking)
            return 0;
        if (sourceComponent != null && targetComponent != null && sourceSlot != null && targetSlot != null){ 
            // A container or pass-through target is checked across all blocks it feeds; the first
            // entry's code selects the error.
            if (targetComponent instanceof BIMacro || targetComponent instanceof BPassThru) {
               
               TreeMap sampleNode = BUtilityClass.hasValidKnobs(targetComponent, sourceComponent,targetSlot,false, true);
               int sampleCurID = 0;
                if ((sampleNode != null) && sampleNode.size() > 0){
                    // The code is the first value in the map; its key names the offending slot.
                    sampleCurID = Integer.parseInt(sampleNode.values().toArray()[0].toString());
                    String sampleCompNode =(String) sampleNode.firstKey();
                    // Each recognised code sets its message and returns 18.
                    if (BUtilityClass.CONSTANT_TO_CONNECTOR.intValue() == sampleCurID){
                        LINK_ERR_STR = "CONSTANT Blocks can ONLY be connected to CONSTANT, CONSTANT_ONLY and CONNECTOR SLOTS of A Functional Block..";
                        return 18;
                    } else if (BUtilityClass.CONNECTOR_TO_CONSTANT.intValue() == sampleCurID){
                        LINK_ERR_STR = "CONSTANT_ONLY Slots can ONLY be connected from a CONSTANT Block..";
                        return 18;
                    } else if (BUtilityClass.HAS_MORE_LINKS.intValue() == sampleCurID){
                      if(sampleCompNode != null) {
                          // The key holds "slotName@ord"; the ord is resolved relative to the
                          // source to name the offending block.
                          int firstIndex = sampleCompNode.indexOf("@");
                          BOrd ord = BOrd.make(sampleCompNode.substring(firstIndex + 1));
                          if(ord != null) {
                            BComponent compType = (BComponent)ord.resolve(sourceComponent).get();
                            String sampleSlotName = sampleCompNode.substring(0, firstIndex);
                            if(compType != null && sampleSlotName != null)
                              LINK_ERR_STR = "Slot '" + sampleSlotName + "' of " + compType.getName() + " is having more than one incoming link";
                            else    
                              LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";
                          } else
                            LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";
                      }else
                        LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";

                        return 18;
                    } else  if (BUtilityClass.INVALID_LINK_TO_IN_OUT.intValue() == sampleCurID) {
                        LINK_ERR_STR = "IN_OUT slot can only be connected from points of NVI or NCI.";
                        return 18;
                    } else if (BUtilityClass.INVALID_KNOB_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "PO block can be connected to MO/BO blocks only.";
                        return 18;
                    } else if (BUtilityClass.INVALID_LINK_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "Constant blocks cannot be connected to PO block.";
                        return 18;
                    } else if (BUtilityClass.MAXIMUM_KNOB_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "PO block can have only one valid knob.";
                        return 18;
                    }
                }
            }
            BComponent sourceCompType = null;
            Slot sourceCompSlot = null;
            BIOPointInterface sourceIO = null;
            BComponent targetCompType = null;
            Slot targetCompSlot = null;
            BIOPointInterface targetIO = null;
         // Now we need to check basic logic of whether passing valid connection or not for bLink with source   
            if (sourceComponent instanceof BHoneywellComponent) {
                // FB sources are used as they stand.
                sourceCompSlot = sourceSlot;
                sourceCompType = sourceComponent;
            } else if (sourceComponent instanceof BInputPoint) {
                sourceIO = (BIOPointInterface)sourceComponent;
                // Input points count as real sources only for ai, di, nvi, nci and constant types.
                if (BXL10NextGenPointType.xl10_ai == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == sourceIO.getInternalTypeOfObject() || 
                        BXL10NextGenPointType.xl10_nvi == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_constant == sourceIO.getInternalTypeOfObject()){
                    sourceCompSlot = sourceSlot;
                    sourceCompType = sourceComponent;
                }
            }else {
                // Containers are followed back along the first link into the source slot.
                BLink links[] = null;
                sourceComponent.loadSlots();
                links = sourceComponent.getLinks(sourceSlot);
                if (links.length > 0) {
                    sourceCompType = getActualSourceComponentType(links[0], sourceComponent, sourceSlot.getDefaultDisplayName(null));
                }
                if (sourceCompType != null && !(sourceCompType instanceof BPassThru)) {
                    sourceCompType.loadSlots();
                    String finalSourceSlotName = getActualSourceSlotName(links[0], sourceComponent, sourceSlot.getDefaultDisplayName(null));
                    if (finalSourceSlotName != null) {
                        sourceCompSlot = sourceCompType.getSlot(finalSourceSlotName);
                    }
                }
                // A pass-through without an upstream block is its own source.
                if (sourceCompType == null && sourceComponent instanceof BPassThru){
                    sourceCompSlot = sourceSlot;
                    sourceCompType = sourceComponent;
                } 
            }
         // Now we need to check basic logic of whether passing valid connection or not for bLink with target
            if (targetComponent instanceof BHoneywellComponent) {
                // FB targets are used as they stand.
                targetCompSlot = targetSlot;
                targetCompType = targetComponent;
            } else if (targetComponent instanceof BOutputPoint) {
                targetIO = (BIOPointInterface)targetComponent;
                if (BXL10NextGenPointType.xl10_ao == targetIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == targetIO.getInternalTypeOfObject() || 
                        BXL10NextGenPointType.xl10_nvo == targetIO.getInternalTypeOfObject()){
                    targetCompSlot = targetSlot;
                    targetCompType = targetComponent;
                }
                // Output point slots whose name starts with "Pin" are refused with code 1.
                if (targetSlot.getName().startsWith("Pin"))
                    return 1;
            } else {
                // Containers are followed forward along the first knob of the target slot.
                targetComponent.loadSlots();
                Knob knobArray[] = targetComponent.getKnobs(targetSlot);
                if (knobArray.length > 0) {
                    targetCompType = getActualTargetComponentType(knobArray[0],targetComponent);
                }
                if (targetCompType == null && targetComponent instanceof BPassThru){
                    targetCompSlot = targetSlot;
                    targetCompType = targetComponent;
                }
                // A chain ending at a pass-through passes.
                if (targetCompType != null && targetCompType instanceof BPassThru){
                    return 0;    
                }
                if (targetCompType != null) {
                    String targetCompSlotName = getActualTargetSlotName(knobArray[0], targetComponent);      
                    targetCompType.loadSlots();
                    targetCompSlot = targetCompType.getSlot(targetCompSlotName);
                }
            }
            
            //    Error conditions to check
            if (targetCompType == null || targetCompSlot == null) {
                // An unresolved target gives 13 and an unresolved source 11.
                return 13;
            }            
            if (sourceCompType == null || sourceCompSlot == null) {
                return 11;
            }
           
            int result = 0;            
            
            //Getting Source and Target Component object and Slot object
            sourceCompType.loadSlots();
            targetCompType.loadSlots();
            
            // A link that leaves an input slot, on the drawn block or on the resolved one, is
            // refused with 1.
            if (checkIfLinkIsFromInputSlot(sourceComponent, sourceSlot))
                return 1;
            if (checkIfLinkIsFromInputSlot(sourceCompType, sourceCompSlot))
                return 1;            
            // A source in another application gives 8.
            if (!isSourceAndTargetUnderSameApplication(sourceCompType, targetComponent))
                return 8;
            

            // Points that need no validation pass.
            if (sourceComponent instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceComponent, (BIMacro)((BComponent)dwgDoc.getResourceManagerObject()).getParent())) {
                return 0;
            }
            if (sourceCompType instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceCompType, (BIMacro)((BComponent)dwgDoc.getResourceManagerObject()).getParent())) {
                return 0;
            }

            //The target slot shall not allow more than one input
            try {
                BComponent comp = null;
                BLink fromLinkArr[] = null;
                // A target slot without fan-in that already has a resolvable source refuses the
                // link with 12.
                if (!Flags.isFanIn(targetCompType, targetCompSlot)) {
                    targetCompType.loadSlots();
                    fromLinkArr = targetCompType.getLinks(targetCompSlot);
                    if (fromLinkArr.length > 0) {
                        for (int i = 0; i < fromLinkArr.length; i++){
                            comp = getActualSourceComponent(fromLinkArr[i],targetCompType, targetCompSlot.getDefaultDisplayName(null));
                            if (comp != null) {
                                result = 12;
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception Ex){
                BUtilityClass.LOG.trace("Exception in Accessing Target Component or Slot in doCheckLink of Resource Manager.." + Ex);
            }
            // From here the resolved source replaces the drawn one for the type dispatch.
            if (sourceCompType != null)
                sourceComponent = sourceCompType;
            // Special blocks check the link themselves, source first, mapping their own codes to
            // 18 with a message.
            if (sourceCompType instanceof ISpecialBlock) {
                int retValue = 0;
                retValue = ((ISpecialBlock) sourceCompType).checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                if (BUtilityClass.MAXIMUM_KNOB_PO.intValue() == retValue) {
                    LINK_ERR_STR = "PO block can have only one valid knob.";
                    return 18;
                }  else if (BUtilityClass.INVALID_KNOB_PO.intValue() == retValue) {
                    LINK_ERR_STR = "PO block can be connected to MO/BO blocks only.";
                    return 18;
                }
                return retValue;
            } else if (targetCompType instanceof ISpecialBlock) {
                int retValue = 0;
                retValue = ((ISpecialBlock) targetCompType).checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                if (BUtilityClass.INVALID_LINK_PO.intValue() == retValue) {
                    LINK_ERR_STR = "Constant blocks cannot be connected to PO block.";
                    return 18;
                }
                return retValue;
            } else if (sourceComponent instanceof BHoneywellComponent) {
                // FB sources: the link check on an FB target comes first, then the knob check.
                if (targetCompType instanceof BHoneywellComponent) {
                    int linkResult = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    if (linkResult != 0){
                        return linkResult ;
                    }
                }
                return fbMgr.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
            }
            else if (sourceComponent instanceof BInputPoint) {
                sourceIO = (BIOPointInterface)sourceComponent;
                BIIOManager ioMgr1 = BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getIOManager();
                // ai and di sources: FB link check first, then the IO manager's knob check.
                if (BXL10NextGenPointType.xl10_ai == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    } 
                    if (result != 0){
                        return result ;
                    }
                    return ioMgr1.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                } else if (BXL10NextGenPointType.xl10_di == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    } 
                    if (result != 0){
                        return result ;
                    }
                    result = ioMgr1.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    return result;                    
                } else if (BXL10NextGenPointType.xl10_nvi == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            return result ;
                        }
                    } 
                    // nvi and nci sources: every NI manager is asked until one returns non-zero.
                    BINIManager[] niArray=getNIManagers((BIApplication)dwgDoc);
                    for(int i=0;i<niArray.length;i++)
                    {
                        result = niArray[i].checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            break ;
                        }
                    }
                    return result;
                } else if (BXL10NextGenPointType.xl10_nci == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            return result ;
                        }
                    } 
                    BINIManager[] niArray=getNIManagers((BIApplication)dwgDoc);
                    for(int i=0;i<niArray.length;i++)
                    {
                        result = niArray[i].checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            break ;
                        }
                    }
                    return result;
                } else if (BXL10NextGenPointType.xl10_constant == sourceIO.getInternalTypeOfObject()) {
                    // Constant sources may only feed FB blocks; any other target gives 15.
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        return result;
                        } else {
                        return 15;
                    }
                } 
            }
            // Input points of other types pass with 0.
            return result;
        }
        // A missing component or slot gives 9.
        return 9;
    }

    public void cleanSlots(BComponent sourceObject) {
        // Clears inputs whose links are gone and forced outputs on FB blocks, and the unlinked
        // "in" slot of output points or the unlinked "Pass" slot of pass-throughs.
        try {
            if (sourceObject instanceof BHoneywellComponent){
                boolean boolIsWallModule = sourceObject instanceof BSBusWallModule;
                Property[] propeties = sourceObject.getPropertiesArray();
                if (propeties != null) {
                    for (int i = 0; i < propeties.length; i++){
                        if (sourceObject.get(propeties[i]) instanceof BStatusNumeric) {
                            BFacets facetsObject=propeties[i].getFacets();
                            if(facetsObject==null)continue;
                            int startSpecialBlockID = -2;
                            // The text value is parsed first, then replaced by geti with a default
                            // of 8.
                            String startFlg = facetsObject.gets("PropType", null);
                            if(startFlg!=null)startSpecialBlockID = Integer.parseInt(startFlg);  
                            startSpecialBlockID=facetsObject.geti("PropType", 8);
                            // PropType 0 to 3 and -1 mark inputs, which are cleared when unlinked;
                            // a -1 value always takes this first branch.
                            if(startSpecialBlockID==0||startSpecialBlockID==1||startSpecialBlockID==2||startSpecialBlockID==3||startSpecialBlockID==-1){//input
                                BLink arrLks[] = sourceObject.getLinks(propeties[i]);
                                boolean forced = false;
                                forced = Flags.isUserDefined2(sourceObject, propeties[i]);
                                checkLinksAndClear(sourceObject, propeties[i], arrLks, forced);
                            }else if(startSpecialBlockID == 4||startSpecialBlockID == 5||startSpecialBlockID == 6||startSpecialBlockID ==-1){//output
                                BForcedInputValueScreen.clearForcedValue((BHoneywellComponent)sourceObject, propeties[i], true);
                            }
                        }
                    }
                }
            } else if (sourceObject instanceof BOutputPoint) {
                Property propObj = sourceObject.getProperty("in");
                BLink arrLks[] = sourceObject.getLinks(propObj);
                checkLinksAndClear(sourceObject, propObj, arrLks, false);
            } else  if (sourceObject instanceof BPassThru) {
                Property propObj = sourceObject.getProperty("Pass");
                BLink arrLks[] = sourceObject.getLinks(propObj);
                checkLinksAndClear(sourceObject, propObj, arrLks, false);
            }
        }catch (Exception ex) {
            BUtilityClass.LOG.trace("Exception in cleanSlots of BResourceManager." + ex);
        }
    }
    private final void clearSlots(BComponent compType, Slot slotToClear,boolean boolForcedFlag){
        // An unforced slot gets a new value 0 with null status; a forced slot keeps its value and
        // only its status becomes ok.
        if (!boolForcedFlag) {
            BStatusNumeric statusNumberic = new BStatusNumeric();
            statusNumberic.setStatus(BStatus.nullStatus);
            statusNumberic.setValue(0);//this is for clearing the value when link is deleted.
            compType.set(slotToClear.getName(), statusNumberic);
        }else {
            ((BStatusNumeric)compType.get(slotToClear.getName())).setStatus(BStatus.ok);
        }
    }
    
    private final void checkLinksAndClear(BComponent sourceObject, Slot propObj, BLink[] arrLink,boolean boolForcedFlag){
        // A slot with no incoming link is cleared; links coming from a BMacro are followed into
        // that macro's slot recursively; links from any other source leave the slot as it is.
        if (arrLink==null || (arrLink != null && arrLink.length == 0)){
            clearSlots(sourceObject, propObj,boolForcedFlag);
        }else {
            for (int i = 0; i < arrLink.length; i++) {
                BComponent sourceComp = arrLink[i].getSourceComponent();
                if (sourceComp instanceof BMacro){
                    Slot sourceCompSlot = arrLink[i].getSourceSlot();
                    checkLinksAndClear(sourceComp, sourceCompSlot, sourceComp.getLinks(sourceCompSlot), boolForcedFlag);
                }
            }
        }
    }

    public static boolean setApplicationLogicAsPerModel(String strModel, BIApplication appData){
        // Always returns true; the validator's work runs only when the resource manager has a
        // validator.
        boolean bool = true;
        BIResourceManager resourceManager = appData.getResourceManagerObject();
        IValidator validator = ((BIMacro)appData).getResourceManagerObject().getValidator();
        if (validator != null)
            validator.handleSpecialBlocks(appData);
        // With a device present the resource manager is initialised, the fixed and mandatory
        // network objects are created for the model, and the manager is initialised once more with
        // the same block list.
        if (validator != null && BUtilityClass.deviceExists(appData)) {
            resourceManager.setValidator(validator);
            BComponent[] listofBlocks = appData.getListOfBlocksInLogic();
            validator.initializeResourceManager(appData,listofBlocks);
            validator.createFixedNetworkObjects(appData,strModel);
            validator.createMandatoryNetworkObjects(appData);
            validator.initializeResourceManager(appData,listofBlocks);
        }
        return bool;
    }

    /**
     * When component added to macro or application,
     * set flags on ExecutionOrder for any WallModule/Schedule blocks,
     * otherwise checks the execution order of the added component.
     */
    @Override
    public void checkAddedComponent(BComponent p_addedComponent, Property prop, Context cx)
    {
        // Hides ExecutionOrder on wall modules and schedules and runs the reorder check for other
        // blocks, applications and macros; only with resource checking on are network objects also
        // passed to the NI managers.
        BValue value = p_addedComponent.get(prop); 
        BComponent addedComponent = p_addedComponent;
        BIMacro rootMacroLevel = BUtilityClass.getRootMacroItem((BIMacro) p_addedComponent);
        BIResourceManager resourceManager = rootMacroLevel.getResourceManagerObject();  
                                                                        
        // With checking off the same block handling applies but network objects are not checked.
        if (!resourceManager.getBResourceManagerChecking())
        {
            if (value instanceof BApplication)
                resourceManager.checkComponentReordered(addedComponent);
            else if (value instanceof BMacro)
                resourceManager.checkComponentReordered(addedComponent);
            else if (value instanceof BHoneywellComponent)
            {
                // These block types have their ExecutionOrder slot hidden instead of a reorder
                // check.
                if ((value instanceof BWallModule
                    || value instanceof BSchedule
                    || value instanceof BSBusWallModule))
                {
                    Slot execOrderSlot = ((BHoneywellComponent) p_addedComponent.get(prop)).getSlot("ExecutionOrder");
                    ((BHoneywellComponent) p_addedComponent.get(prop)).setFlags(execOrderSlot, Flags.HIDDEN);
                }
                else
                {
                    resourceManager.checkComponentReordered(addedComponent);
                }
            }  
            return;    
        }
        
        if (value instanceof BApplication)
        {
            resourceManager.checkComponentReordered(addedComponent);
        }
        else if (value instanceof BMacro)
        {
            resourceManager.checkComponentReordered(addedComponent);
        }
        else if (value instanceof BHoneywellComponent)
        {
            if (value instanceof BWallModule
                    || value instanceof BSchedule
                    || value instanceof BSBusWallModule)
            {
                Slot execOrderSlot = ((BHoneywellComponent) p_addedComponent.get(prop)).getSlot("ExecutionOrder");
                ((BHoneywellComponent) p_addedComponent.get(prop)).setFlags(execOrderSlot, Flags.HIDDEN);
            }
            else
            {
                resourceManager.checkComponentReordered(addedComponent);
            }
        }
        else if (value instanceof INetworkObject)
        {
            // Each NI manager checks an added network object.
            BINIManager[] p_networkManagers_v = getNIManagers(rootMacroLevel);
            for (int index = 0; index < p_networkManagers_v.length; index++)
            {
                p_networkManagers_v[index].checkAddedComponent(p_addedComponent, prop, cx);
            }
        }
    }
   
    @Override
    public void checkComponentRemoval(BIMacro p_parentComponent,
        Property p_property,
        BComponent[] p_curOutOfServiceItems)
    {
        // Only with resource checking on are removed network points (nvi, nci, nvo) passed to
        // every NI manager; other properties are ignored.
        BIMacro rootMacroLevel = BUtilityClass.getRootMacroItem(p_parentComponent);
        if (rootMacroLevel.getResourceManagerObject().getBResourceManagerChecking())
        {
            String p_type = p_property.getType().getTypeName();  
            // The check is by the property's type name, so only input and output points proceed.
            if (p_type.equalsIgnoreCase("InputPoint") || p_type.equalsIgnoreCase("OutputPoint"))
            {
                try
                {
                    BIOPointInterface p_point_I = (BIOPointInterface) ((BComponent)p_parentComponent).get(p_property);
                  
                    if (p_point_I != null
                            && (p_point_I.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi
                                    || p_point_I.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci 
                                    || p_point_I.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo))

                    {
                        BINIManager[] p_networkManagers_v = getNIManagers(rootMacroLevel);
                        for (int index = 0; index < p_networkManagers_v.length; index++)
                        {
                            p_networkManagers_v[index].checkComponentRemoval(p_parentComponent,
                                    p_property,
                                    p_curOutOfServiceItems);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Catch the Exceptions and does not allow them propagate.
                    BUtilityClass.LOG.trace(new StringBuffer("Exception in checkComponentRemoval of BAppMgr").append(e)
                        .toString());
                }
            }
        }
    }
    
    
    /**
     * Method to get the available NI managers on the system depending on the controller model.
     */
    public BINIManager[] getNIManagers(BIMacro p_appOrMacroItem)
    {
        // A loaded item under an ISpyderDevice uses the single NI manager of its controller model;
        // a loaded item under anything else uses every manager in the registry; an unloaded item
        // uses its model's manager.
        BINIManager[] p_networkManagers_v = null;
        if (((BILibItem) p_appOrMacroItem).isLoaded())
        {
            if (BUtilityClass.getRootLibItem((BILibItem) p_appOrMacroItem) instanceof ISpyderDevice)
            {
                BINIManager p_niManager_i = BUtilityClass.getModelFactoryReference(p_appOrMacroItem.getControllerModel())
                        .getNIManager();
                p_networkManagers_v = new BINIManager[] { p_niManager_i };
            }
            else
            {
                ArrayList neiManager_v = BUtilityClass.getNIManagersFromRegistry();
                
                p_networkManagers_v = new BINIManager[neiManager_v.size()];
                
                for (int index = 0; index < neiManager_v.size(); index++)
               {
                    p_networkManagers_v[index] = (BINIManager) neiManager_v.get(index);
               }
            }
        }
        else
        {
            BINIManager p_niManager_i = BUtilityClass.getModelFactoryReference(p_appOrMacroItem.getControllerModel())
                    .getNIManager();
            p_networkManagers_v = new BINIManager[] { p_niManager_i };
        }
        return p_networkManagers_v;
    }
    
    public BINIManager getTypeSpecificNiManager(BIMacro p_appOrMacroItem, String niManagerTypeString)
    {
        // Returns the first manager whose type name equals the given string, or null.
        BINIManager[] p_networkManagers_v = getNIManagers(p_appOrMacroItem);
        BINIManager p_niManager_i = null;
        for (int index = 0; index < p_networkManagers_v.length; index++){
            if (p_networkManagers_v[index].getType().getTypeName().equals(niManagerTypeString))
            {
                p_niManager_i = p_networkManagers_v[index];
                break;
            }
        }
        
        return p_niManager_i;
    }
 
     
    public void startedForApplication(BValue p_cLib_mn)
    {}

    public void startedForMacro(BValue p_cLib_mn)
    {}

    public void checkComponentAddition(BComponent p_p_parentComponent_mn,
        String p_value_v_mn,
        BValue p_type_mn,
        int p_index_mn,
        BFacets p_facets_mn,
        Context p_cx_mn)
    {
        // Vetoes an addition by throwing LocalizableRuntimeException; otherwise returns normally
        // after the NI managers and name checks have run.
        BIMacro p_parentComponent_s = (BIMacro) p_p_parentComponent_mn;

        // For applications, handleCheckAdd decides: false ends the check here, so the NI and name
        // checks below run only when it returns true.
        if (p_p_parentComponent_mn instanceof BIApplication)
        {
            if (!handleCheckAdd((BIApplication) p_p_parentComponent_mn, p_type_mn, p_cx_mn))
            {
                return;
            }
        }

        // Every NI manager sees the name and value first.
        BINIManager[] p_networkManagers_v = getNIManagers(p_parentComponent_s);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            p_networkManagers_v[index].checkComponentAddition(p_value_v_mn, p_type_mn);
        }

        // Keeps the module part of the type spec.
        String strType = p_type_mn.getType().toString();
        String module = strType.substring(0, strType.indexOf(":"));
        // Name checks get limit 30 for FB blocks, 18 for physical IO points and 0 for the other
        // checked kinds.
        if (p_type_mn instanceof BHoneywellComponent)
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 30);
        }
        else if(p_type_mn instanceof BMacro )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);
        }
        else if(p_type_mn instanceof BApplication )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);
        }
        else if(p_type_mn instanceof BPassThru )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);            
        }
        else if(p_type_mn instanceof BInputPoint ||  p_type_mn instanceof BOutputPoint)
        {
            if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                    || BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                            || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                                    || BXL10NextGenPointType.xl10_do == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject())
                 {
                     ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 18);
                 }
                 else
                 {
                     ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);            
                 }
        }
        
        // Macros refuse nested applications or control programs and temperature setpoint
        // calculators.
        if (((BComponent) p_parentComponent_s).getType().getTypeName().equalsIgnoreCase("Macro"))
        {
            if (p_type_mn.getType().getTypeName().equalsIgnoreCase("ControlProgram")
                    || p_type_mn.getType().getTypeName().equalsIgnoreCase("Application"))
            {
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "CannotDropOnMacro");
            }
            else if(p_type_mn instanceof BTemperatureSetpointCalculator)            
            {
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "MacroDoNotSupportNV");
            }
                
        }

        // Blocks of this module must implement BIHoneywellComponent; points marked
        // PointGettingExposed are accepted at once; other types of this module and every type of
        // other modules must be supported by the controller model.
        if (module.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0)
        {
            if (p_type_mn instanceof BHoneywellComponent)
            {
                if (!(p_type_mn instanceof BIHoneywellComponent))
                {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BlockNotSupported");
                }
            }
            else if ( p_type_mn instanceof BInputPoint || p_type_mn instanceof BOutputPoint )
            {
                if (((BComponent)p_type_mn).get(SlotPath.escape("PointGettingExposed")) != null)
                {
                    return;
                }
                if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                        || BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                     || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject() )
                {
                }
                else if (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject())
                {
                }
            }
            else
            {
                checkIfComponentAddedIsSupportedInXML(module, p_type_mn.getType().getTypeName(), p_parentComponent_s);
            }
        }
        else if (module.compareToIgnoreCase(TYPE.getModule().getModuleName()) != 0)
        {
            checkIfComponentAddedIsSupportedInXML(module, p_type_mn.getType().getTypeName(), p_parentComponent_s);
        }
    }
    
    /**
     * Throws when the controller model of the parent does not list the module and type as
     * supported.
     */
    private final void checkIfComponentAddedIsSupportedInXML(String moduleName,
        String typeName,
        BIMacro p_parentComponent_s)
    {
        boolean componentSupported = BUtilityClass.getModelFactoryReference(p_parentComponent_s.getControllerModel())
                .getControllerSpecificInfo().checkComponentSupport(moduleName, typeName);
        
        if (!componentSupported)
        {
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BlockNotSupported");
        }
    }
    

    public void pointModified(BIMacro appMacro,
        BINIManager p_curManager,
        BIOPointInterface pointIO,
        BIOPointInterface dwgPoint,
        BIOPointInterface ioPoint,
        BXL10NextGenPointType dwgType,
        BEnumUtil enumUtil,
        boolean emulationCheckNeeded)
    {
        
        // Every NI manager other than the one that reported the change rebuilds its configuration
        // from the edited point and edits its network object.
        BINIManager[] p_networkManagers_v = getNIManagers(appMacro);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            // Managers are compared by type name, so the reporting manager is skipped.
            if( p_networkManagers_v[index].getType().getTypeName().equals(p_curManager.getType().getTypeName()) ) 
            {
                continue;
            }
            else  // call other network managers
            {
                
                BEnumUtil choices = null;
                if (enumUtil != null)
                {
                    // Each manager gets its own copy of the enum choices.
                    choices = enumUtil.getNewCopy();
                }
                
                BIOPointInterface dwgTobeUsed = p_networkManagers_v[index].getObjectConfiguration(appMacro, ioPoint.getInternalTypeOfObject(),pointIO);
                // The drawing point's unit is applied to the configuration before the final one is
                // built.
                dwgTobeUsed.setInternalUnitName(dwgPoint.getUnitString());
                BComponent configuredPoint = (BComponent) p_networkManagers_v[index].getObjectConfiguration(appMacro,
                        ioPoint.getInternalTypeOfObject(),
                        ioPoint.getUnitString(),
                        ioPoint.getPointValue(),
                        choices,
                        dwgTobeUsed);
                
                // The edit uses the drawing type and the emulation flag given by the caller.
                p_networkManagers_v[index].editNetworkObject(pointIO, configuredPoint, dwgType, emulationCheckNeeded);
            }
        }
    }
    
    public BInteger isAttachedToUICalOffset(BValue p_value)
    {
        // Asks every registered manager and returns the first non-null offset, or null.
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            BInteger offset = ((BINIManager) p_netMgrs_v.get(i)).isAttachedToUICalOffset(p_value);
            if (offset != null)
            {
                return offset;
            }
        }
        return null;
    }
    
    /**
     * Check for Backend UI Cal with all the NI Managers
     */
    public boolean hasBackendUiCalOffset(BInputPoint inputPoint_I)
    {
        // Combines the managers' answers with AND, so one false makes the result false; no
        // managers gives true.
        BINIManager[] p_networkManagers_v = getNIManagers((BIMacro) inputPoint_I.getParent());
        boolean result = true;
        for (int i = 0; i < p_networkManagers_v.length; i++)
        {
            result &= p_networkManagers_v[i].hasBackendUiCalOffset(inputPoint_I);
            
        }
        return result;
    }
    
    /**
     * Attach Backend UI Cal for all the NI Managers
     */
    public void attachNewUiCalOffset(BInputPoint inputPoint_I)
    {
        // Every NI manager attaches its own offset object.
        BINIManager[] p_networkManagers_v = getNIManagers((BIMacro) inputPoint_I.getParent());
        for (int i = 0; i < p_networkManagers_v.length; i++)
        {
            p_networkManagers_v[i].attachNewUiCalOffset(inputPoint_I);            
        }
    }
    
    public String isAttachedToTimeObject(BInputPoint currentFrom_s)
    {
        // Returns the first name reported by a registered manager, or null.
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            String name = ((BINIManager) p_netMgrs_v.get(i)).isAttachedToTimeObject(currentFrom_s);
            if (name != null)
            {
                return name;
            }
        }
        return null;
    }
    
    public String isAttachedToTempSetPointBlock(BInputPoint currentFrom_s)
    {
        // Returns the first name reported by a registered manager, or null.
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            String name = ((BINIManager) p_netMgrs_v.get(i)).isAttachedToTempSetPointBlock(currentFrom_s);
            if (name != null)
            {
                return name;
            }
        }
        return null;
    }
    
    public void handleExposingOfSpecialBackendObjects(BIOPointInterface p_ioPoint,
        BIApplication p_proj,
        String p_uniqueNameForXL5KNetworkManager)
    {
        try
        {
            // Runs only when the specialObjectExposed marker is present, and consumes it.
            if(((BComponent) p_ioPoint).get("specialObjectExposed")!=null){
                ((BComponent) p_ioPoint).remove("specialObjectExposed");
                BINIManager[] p_networkManagers_v = getNIManagers(p_proj);
                for (int index = 0; index < p_networkManagers_v.length; index++)
                {
                    BINIManager nwMgr = p_networkManagers_v[index];
                    // The manager whose type name matches the given name is skipped.
                    if (nwMgr != null && !nwMgr.getType().getTypeName().equalsIgnoreCase(p_uniqueNameForXL5KNetworkManager))
                    {
                        nwMgr.handleMappingOfTempSetPointObjects(p_ioPoint, BUtilityClass.getRootMacroItem(p_proj));
                    }
                }
            }    
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace("inside handleExposingOfSpecialBackendObjects of BApplicationManager: ", e);
        }
        
    }
    
    public void hideNetworkObjectPoint(BIOPointInterface inputPoint)
    {
        // Every NI manager hides its object for the point, then the point is marked and removed
        // from its parent.
        BIMacro appMacro = (BIMacro)((BComponent) inputPoint).getParent();
        BINIManager[] p_networkManagers_v = getNIManagers(appMacro);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            // Managers run while the point is still attached to its macro.
            p_networkManagers_v[index].hideNetworkObjectPoint(inputPoint, appMacro);
        }
        ((BComponent) inputPoint).add("removeFromWireSheet", new BStatusNumeric());
        
        ((BComponent)((BComponent) inputPoint).getParent()).remove((BComponent) inputPoint);
        
    }

    
    private final boolean checkIfValidationIsRequired(BComponent p_pointIO,BIMacro macroInstance)
    {
        // Stops at the first manager that says no validation is needed; no managers gives true.
        BINIManager[] p_networkManagers_v = getNIManagers(macroInstance);
        boolean result = true;
        for(int i=0;result && i<p_networkManagers_v.length;i++)
        {
            result = p_networkManagers_v[i].checkIfValidationIsRequired(p_pointIO,macroInstance);
        }
        
        return result;
        
    }
    public void appRemoved(BIMacro p_macroToBeRemoved,BIMacro parentMacro)
    {
        // Terminal entries are deleted for every physical IO point in the removed macro; the IO
        // manager's ioRemoved is called until it returns true and not after.
        BComponent[] ioArray = BUtilityClass.getAllChildComponentOfInstance((BComponent)p_macroToBeRemoved,BIOPointInterface.TYPE);
        BIIOManager ioM = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
        BTerminalDetails termDetails = getTerminalDetails(parentMacro);
        boolean isIoRemoved = false;             
        for (int index = 0; index < ioArray.length; index++)
        {
            BComponent curComp = ioArray[index];
            if (BUtilityClass.isPointIOType(((BIOPointInterface) curComp).getInternalTypeOfObject()))
            {
                if (termDetails != null)
                    termDetails.deleteIOTerminal(curComp.getName());
                if (!isIoRemoved)
                    isIoRemoved = ioM.ioRemoved(curComp, parentMacro);
            }
        }
    }
    
    /**
     * autoRenameObjects if we have similar network objects present in the application
     * @param p_curApp - The Application/Macro being added.
     */
    
    public static void autoRenameObjects(BIApplication p_curApp)
    {
        BINIManager[] nwManagers;
        String nwObjectName = null;
        // Reused across managers and cleared for each one.
        Set existingObjectNames = new HashSet();
        
          
        // The root application keeps its names; only a nested application is renamed.
        BIApplication rootApplication = (BIApplication)BUtilityClass.getRootMacroItem(p_curApp);
        if (rootApplication == p_curApp) //this is the root
            return;
       
        // Managers come from the root's model factory.
        nwManagers = BUtilityClass.getModelFactoryReference(rootApplication.getControllerModel())
                .getApplicationManager().getNIManagers(rootApplication);
        
        //if no nw mgrs, then return
        if (nwManagers == null)
        {
            return;
        }
        
        // One generator serves all managers, with limits and names reset per manager.
        BUniqueNameGenerator uniqueName = new BUniqueNameGenerator(false);
        String newObjectName = null;
        
        BIApplication rootApp_i = rootApplication;
        for (int i = 0; i < nwManagers.length ; i++)
        {
            BINIManager curNwMgr = nwManagers[i];
            
            // An empty list ends the whole method, including for managers not yet visited.
            BComponent[] curNwObjectList = rootApp_i.getNIFolder(curNwMgr.getNIFolderTypeName()).getListOfNetworkObjects((BComponent)p_curApp, 6);
                      
            if (curNwObjectList != null && curNwObjectList.length == 0) //if no nw objects present, dont bother with renaming
            {
                return;
            }
            else  //there are nw objects under the Application /macro 
            {
                // The names already present for this manager become the names the generator must
                // avoid.
                existingObjectNames.clear();
                
                for (int j = 0; j < curNwObjectList.length; j++)
                {
                    existingObjectNames.add(curNwObjectList[j].getName());                    
                }
                
                // New names respect the manager's maximum length.
                uniqueName.setMaxLength(curNwMgr.getNetworkObjectMaxNameLength());
                uniqueName.clearAvailableNames();
                uniqueName.setAvailableNames(existingObjectNames);
                
                // Objects of the incoming application in the folder named after the manager's
                // folder type.
                BComponent[] incomingNetworkList = getIncomingAppNetworkObjects(curNwMgr.getNIFolderTypeName(), p_curApp);
                for (int k = 0; incomingNetworkList != null && k < incomingNetworkList.length; k++)
                {                         
                    BComponent inCurComp = incomingNetworkList[k];
                    nwObjectName = inCurComp.getName();
                   
                    // Only non-empty names that clash with an existing one are renamed.
                    if ((nwObjectName != null) && !nwObjectName.equals("") && existingObjectNames.contains(nwObjectName))
                    {
                        uniqueName.setProposedNameSet(nwObjectName);
                        Array nameSet = uniqueName.generateUniqueNameSet();
                        newObjectName = (String) nameSet.get(0); // get the unique name from nameset
                      
                        // Each generated name joins the taken set, so two incoming objects with
                        // the same name get different new names.
                        uniqueName.appendAvailableNames(nameSet);
                                              
                        // The manager renames the object from the old name to the new one.
                        curNwMgr.renameNetworkObject(inCurComp, nwObjectName, newObjectName);
                    }                    
                }             
            }
        }
    }

    private final static BComponent[] getIncomingAppNetworkObjects(String curMgr,BIApplication p_curApp)
    {
        BINIFolder[] niFolders = p_curApp.getNIFolders();
        if(niFolders == null)
            return null;
        
        for(int z=0;z<niFolders.length;z++)
        {
            // Folders are matched by component name against the manager's folder type name.
            if(((BComponent)niFolders[z]).getName().compareTo(curMgr)==0)
            {
                return (niFolders[z].getListOfNetworkObjects(null,1));
            }
        }
        
        return null;
    }
    
    public BInteger checkLink(BVector p_updateValue_mn, BComponent p_rootOfSource_mn)
    {
        // Reads source and target ords and the two slot names from the vector keys "source",
        // "target", "srcSlotName" and "tgtSlotName", resolving the ords relative to the given
        // root.
        BComponent evalSrc = (BComponent) ((BOrd) p_updateValue_mn.get("source")).get(p_rootOfSource_mn);
        BComponent evalTgt = (BComponent) ((BOrd) p_updateValue_mn.get("target")).get(p_rootOfSource_mn);
        Slot src_Slot = evalSrc.getSlot(((BString) p_updateValue_mn.get("srcSlotName")).getString());
        Slot tgt_Slot = evalTgt.getSlot(((BString) p_updateValue_mn.get("tgtSlotName")).getString());
        // The code of the link check is returned as a BInteger.
        int ret_Val = checkLinkRelatedMemoryRequirements(evalSrc, src_Slot, tgt_Slot, evalTgt);
        
        // Precision facets are updated only when the link passes.
        if (ret_Val == 0)
        {
            BUtilityClass.updatePrecisionFacetsForPT(evalSrc, src_Slot, evalTgt, tgt_Slot);
        }
        return BInteger.make(ret_Val);
    }
    
    public BApplicationManager()
    {
    }
}
