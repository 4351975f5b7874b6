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

/**
 * Manager class for applications.
 * This class manages functions related to Application.
 */

public class BApplicationManager extends BObject implements BIApplicationManager {

	public static final Type TYPE=Sys.loadType(BApplicationManager.class);
	public static String LINK_ERR_STR="";
	private static final int SLOT_NAME=1;
	private static final int COMPONENT=0;
	private SpyderUnits spyderUnits;


	/**
	 * Links and knob links on a wall-module copy are deactivated so that the exported item keeps
	 * no live bindings. A device copy has its status cleared to 0 and its address reset for the
	 * library.
	 */
	public static BILibItem handleFolderExport(BILibItem copy)
	{
		if(copy instanceof BSBusWallModule)
		{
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
	 * The copy is reshaped to the reference module first. Reorder status, fixed and mandatory
	 * network objects, the resource manager and the controller model are then applied to the
	 * result.
	 */
	public static BIApplication handleFolderExport(BIApplication copyInstance,BIApplication referenceModule)
	{
		//To make the copy instance as per the model
		BIApplication copy=makeAppAsPerModel(copyInstance, referenceModule);
		ResourceUtil.checkComponentReorderedStat((BComponent)copy);
		
		BINIManager[] niMgr=copyInstance.getApplicationManager().getNIManagers(copyInstance);
		for(int i=0;i<niMgr.length;i++)
		{
			niMgr[i].handleFixedAndMandatoryObjectsForFolderExport(copy);
		}
		
		//handle Resource Manager Object before Exporting
		handleResourceManagerObject(copy);
		setControllerModelToAllChildApps(copy, "Dummy");
		
		BIMacro rootFB=BUtilityClass.getRootMacroItem(copy);
		// These hidden vectors are added only when absent, so existing contents are kept.
		if(!(((BComponent)rootFB).get("tempUnprocessedNCIPoints")!=null))
			((BComponent)rootFB).add("tempUnprocessedNCIPoints", new BVector(),Flags.HIDDEN);
		if(!(((BComponent)rootFB).get("tempUnprocessedTSPPoints")!=null))
			((BComponent)rootFB).add("tempUnprocessedTSPPoints", new BVector(),Flags.HIDDEN);
		
		return copy;
	}

	/**
	 * The model is set on the given macro and on every nested macro. A null child list is
	 * tolerated.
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
	 * Network points are restored and then reported as started. A failed restore is only logged,
	 * so the start notification still runs. Physical IO points are reported as created under their
	 * parent macro.
	 */
	public static void createBackEndObjectsForNewNIFolder(BIApplication app,BINIManager niMgr)
	{
		BUtilityClass bUtil=new BUtilityClass();
		BComponent[] points=bUtil.getChildComponentOfType((BComponent)app, BIOPointInterface.TYPE);
		for(int i=0;points!=null&&i<points.length;i++)
		{	
			BIOPointInterface iopoint=(BIOPointInterface)points[i];
			if(BXL10NextGenPointType.xl10_nvi==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_nci==iopoint.getInternalTypeOfObject()||BXL10NextGenPointType.xl10_nvo==iopoint.getInternalTypeOfObject())
			{	
				try
				{	
					if(points[i] instanceof BInputPoint)
					{
						BInputPointRestorer inputPointRestorer=new BInputPointRestorer();
						inputPointRestorer.restore(points[i]);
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
				niMgr.ioCreated(iopoint, null, (BIMacro)points[i].getParent(), null );
			}
		}
		BComponent[] temperatureSetPoint = bUtil.getChildComponentOfType((BComponent)app,BTemperatureSetpointCalculator.TYPE);
		// Setpoint calculator blocks are restored one by one. Special blocks are then handled once
		// for the root macro, and only when at least one such block exists.
		if(temperatureSetPoint!=null&&temperatureSetPoint.length>0)
		{	
			BFbRestorer resto=new BFbRestorer();
			for(int i=0;i<temperatureSetPoint.length;i++)
			{
				resto.restore(temperatureSetPoint[i]);
			}
			resto=null;
			BIMacro rootMacro=BUtilityClass.getRootMacroItem(app);
			niMgr.handleSpecialBlocks(rootMacro);
		}
	}
	
	/**
	 * This applies only when the root macro is an application. Any existing ResourceManager is
	 * replaced by a new one holding a fresh Validator.
	 */
	private static final void handleResourceManagerObject(BIApplication copy)
	{
		String objResName="ResourceManager";
		BIMacro checkObj=BUtilityClass.getRootMacroItem(copy);
		if(!(checkObj instanceof BIApplication))
			return;
		
		BComponent commApp=(BComponent)checkObj;
		BLibResourceManager resManager=new BLibResourceManager();
		resManager.add("Validator", new BLibValidator());
		
		if(commApp.get(objResName)==null)
			commApp.add(objResName, resManager, Flags.HIDDEN);
		else
		{
			// The flags are set again so the slot ends up hidden on both the add and the replace
			// path.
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
		// The copy counts as the parent when it is the reference module itself or one of its
		// ancestors. In that case the module is converted in place and not merged.
		BComponent copyC=(BComponent)copyInstance;
		BComponent refC=(BComponent)referenceModule;
		boolean copyIsParent=false;
		boolean sameProgram=false;
		if(copyC==refC||BUtilityClass.isParent(copyC, refC))
			copyIsParent=true;
		
		if(copyInstance==referenceModule)
			sameProgram=true;;

		if(copyIsParent)
		{
			try
			{
				// A result other than the module itself means conversion built a new program. It
				// takes the old module's slot under the same name, and the rest of the method
				// works on the new program.
				BIApplication res=convertMainToProgram(referenceModule);
				if(res!=referenceModule)
				{
					BComponent parentProgram=(BComponent)((BComponent)referenceModule).getParent();
					String oldName=((BComponent)referenceModule).getName();
					parentProgram.remove(((BComponent)referenceModule));
					(new Mark((BObject)res,oldName)).copyTo(parentProgram,null);
					referenceModule=res;
				}
			}
			catch(Exception e)
			{
				BUtilityClass.LOG.trace("Exception in makeAppAsPerModel of BAppMgr"+e);
			}
		}
		
		//This will handle the case if user is exporting and importing the same program
		if(sameProgram)
		{
			// When the copy and the reference are the same object, there is nothing to merge. Only
			// the conversion above applies.
			return referenceModule;
		}
		
		BINIManager[]niManager=copyInstance.getApplicationManager().getNIManagers(copyInstance);
		BINIManager[]niManagerRef=referenceModule.getApplicationManager().getNIManagers(referenceModule);
		
		BEnumRange xl10TypeRange=BEnumRange.make(BXL10NextGenPointType.TYPE);
		int[] types={	xl10TypeRange.tagToOrdinal("xl10_nvi"),
						xl10TypeRange.tagToOrdinal("xl10_nci"),
						xl10TypeRange.tagToOrdinal("xl10_nvo"),
						xl10TypeRange.tagToOrdinal("xl10_ai"),
						xl10TypeRange.tagToOrdinal("xl10_di"),
						xl10TypeRange.tagToOrdinal("xl10_ao"),
						xl10TypeRange.tagToOrdinal("xl10_do")
					};
		
		BIOPointInterface[] points=getIOPoints((BComponent)referenceModule, types ,copyC);
		
		//external references already handled, mapped to their new handle ords
		HashMap keyValueMap=null;
		
		// keyValueMap records each external ord the first time it is processed. A network object
		// bound to several points is therefore moved and duplicated only once.
		for (int s=0; points!=null&&s<points.length; s++)
		{
			BOrd[] externalReferance=points[s].getHandleOfHiddenObject();
			for (int k=0; externalReferance!=null&&k<externalReferance.length; k++)
			{
				//make the copy as per reference
				if(keyValueMap==null||!keyValueMap.containsKey(externalReferance[k]))
				{
					BComponent externalRefObj=(BComponent)externalReferance[k].get(copyC.getComponentSpace());	
					// Targets inside the reference module, and not under the copy, need no
					// handling.
					if(isParentExcludeSubFolder((BComponent)referenceModule, copyC, externalRefObj))
						continue;
					BComponent referanceParent=(BComponent)externalRefObj.getParent();
					String name=externalRefObj.getName();
					if(BUtilityClass.isPointIOType(points[s].getInternalTypeOfObject()))
					{
						for(int i=0;i<niManagerRef.length;i++)
						{
							niManagerRef[i].makeAppAsPerModel(externalRefObj, points[s],referenceModule);
						}
					}
					else
					{
						// The original object moves to the reference module's folder of the same
						// type name, keeping its flags. A hidden copy then takes its old place.
						int flags = referanceParent.getFlags(externalRefObj.getPropertyInParent());
						referanceParent.remove(externalRefObj);
						BINIFolder[] refFolder = referenceModule.getNIFolders();
						for(int indx=0; indx<refFolder.length; indx++)
						{
							if(refFolder[indx].getType().getTypeName().equals(referanceParent.getType().getTypeName()))
								((BComponent)refFolder[indx]).add(name, (BComponent)externalRefObj, flags);
						}
					}
					
					//replace the external ord with the copy instance
					BComponent meCopy=(BComponent)externalRefObj.newCopy();
					// The handle ord is read after the move, so it is the ord that other fields in
					// the copy still point to.
					BOrd thisOrd=externalRefObj.getHandleOrd();
					
					//remove every external references ord
					Property[] param=((INetworkObject)externalRefObj).getFields();
					// On the moved original, fields whose ords resolve inside the copy's scope are
					// deleted. They are also deleted when the ord cannot be resolved, because
					// isParent stays true.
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
					// This stores the moved object's handle ord under the original external ord.
					keyValueMap.put(externalReferance[k], externalRefObj.getHandleOrd());
					referanceParent.add(name, meCopy,Flags.HIDDEN);
					BOrd newOrd=meCopy.getHandleOrd();
					
					//replace the external ords with copy instance ords
					Property[] paramCopy=((INetworkObject)meCopy).getFields();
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
							boolean isParent=true;
							if(eComp!=null)
								isParent=isParentExcludeSubFolder((BComponent)copyInstance, (BComponent)referenceModule, eComp);
							// References back to the moved original are retargeted to the new
							// hidden copy, by matching thisOrd among the target's dynamic ord
							// properties.
							if(isParent)
							{	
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
								// A target outside the scope is replaced by a copy converted to an
								// unexposed point. The copy module then never points outside
								// itself.
								tempEx=(BIOPointInterface)eComp.newCopy();
								BComponent network = null;
								BPointManager.convertToUnexposedPoint(tempEx, network,null);
								/*You should converrt the point then set it*/ 
								meCopy.set(paramCopy[m], (BValue)tempEx);
							}
						}
					}
				}
			}
		}
		points=null;
		keyValueMap=null;
		
		//hide the network object points that are bound outside the reference module
		BINIFolder[] refFolders=referenceModule.getNIFolders();
		for(int a=0;a<refFolders.length;a++)
		{
			BComponent[] net;
			// Only a separate copy passes the extra 0 argument when listing network objects.
			if(!copyIsParent)
				net=refFolders[a].getListOfNetworkObjects(copyC,0);
			else
				net=refFolders[a].getListOfNetworkObjects(copyC);
			for(int aa=0;aa<net.length;aa++)
			{
				Property[] fields=BUtilityClass.getFields((INetworkObject)net[aa],1);
				for(int f=0;f<fields.length;f++)
				{
					BIOPointInterface point=(BIOPointInterface)((BOrd)net[aa].get(fields[f])).get(net[aa].getComponentSpace());
					if(!isParentExcludeSubFolder((BComponent)referenceModule, copyC, (BComponent)point))
						referenceModule.getApplicationManager().hideNetworkObjectPoint(point);
				}
			}
		}
		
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
			BINIFolder temp= null;
			for(int i=0;i<networkFolders.length;i++)
			{
				// Each listed object is removed from the copy's folder and added to the matching
				// reference folder under the same name, hidden. Required network objects follow
				// the same path.
				BComponent[] folder=networkFolders[i].getListOfNetworkObjects(null,Flags.HIDDEN);
				temp=referenceModule.getNIFolder(networkFolders[i].getType().getTypeName());
				for(int k=0;k<folder.length;k++)
				{
					String copyObjName=folder[k].getName();
					((BComponent)networkFolders[i]).remove(folder[k]);
					((BComponent)temp).add(copyObjName, folder[k], Flags.HIDDEN);
				}
				folder=null;
				networkFolders[i].moveRequiredNetworkObject(temp);
				temp=null;
			}
			networkFolders=null;
		}
		
		// After an in-place conversion, the module is detached from an application parent before
		// it is returned.
		if(copyIsParent&&((BComponent)referenceModule).getParent() instanceof BIApplication)
			((BComponent)((BComponent)referenceModule).getParent()).remove((BComplex)referenceModule);
		
		return referenceModule;
	}
	
	/**
	 * This returns true when comp lies under parent and is not under exclude. It also returns true
	 * when exclude itself contains parent, because then exclude cannot cut anything out. A null
	 * exclude reduces to a plain ancestry test. For example, with parent A, exclude A/B and comp
	 * A/B/C, the result is false. With comp A/D, the result is true.
	 */
	public static boolean isParentExcludeSubFolder(BComponent parent,BComponent exclude,BComponent comp)
	{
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
	 * This keeps points whose type ordinal lies outside the range from min to max. With min 2 and
	 * max 5, ordinals 1 and 6 are kept, and 2 to 5 are dropped. Any exception yields null.
	 */
	public static BIOPointInterface[] getIOPoints(BComponent copy,int max ,int min)
	{
		BIOPointInterface[] retValue;
		try
		{
			int temp;
			Vector io=new Vector();
			BComponent[] toTest=BUtilityClass.getAllChildComponentOfInstance(copy, BIOPointInterface.TYPE);
			for(int i=0;i<toTest.length;i++)
			{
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
			return null;
		}
	
		return retValue;
	}

	public static BIOPointInterface[] getIOPoints(BComponent copy,int[] types)
	{
		return getIOPoints(copy, types,null);
	}
	
	/**
	 * This returns null on any exception, and otherwise an array that may be empty.
	 */
	public static BIOPointInterface[] getIOPoints(BComponent copy,int[] types,BComponent exclude)
	{
		BIOPointInterface[] retValue;
		try
		{
			int temp;
			BComponent[] toTest;
			// An exclude that contains copy would filter out every point, so it is ignored.
			if(BUtilityClass.isParent(exclude, copy))
				exclude=null;
			Vector io=new Vector();
			toTest=BUtilityClass.getAllChildComponentOfInstance(copy, BIOPointInterface.TYPE);
			
			for(int i=0;i<toTest.length;i++)
			{
				temp=((BIOPointInterface)toTest[i]).getInternalTypeOfObject().getOrdinal();
				// The break stops at the first matching type, so each point is added at most once.
				// A matching point under exclude is skipped.
				for(int s=0;s<types.length;s++)
				{
					if(types[s]==temp)
					{
						if(exclude==null||!BUtilityClass.isParent((BComponent)exclude, (BComponent)toTest[i]))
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
}
