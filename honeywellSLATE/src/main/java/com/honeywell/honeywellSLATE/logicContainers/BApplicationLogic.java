/*
 * Implements the application logic container that sits under a controller device (ISpyderDevice)
 * or inside another application, holding function blocks, input and output points, NI folders and
 * a hidden ResourceManager child. Several property setters mirror their value onto the parent
 * device, and the component callbacks (checkAdd, added, checkRemove, removed, reordered, renamed)
 * validate edits, mark the logic and device as modified, and delegate bookkeeping to an
 * application manager resolved from the controller model. Library-item methods copy identity,
 * UUIDs and NI folder UUIDs between items and regenerate them after a modification. Lifecycle
 * callbacks use marker slots such as SkipStartedProcessing, SkipStoppedProcessing and Upload to
 * skip work during loads and uploads, register a station save listener, and write or delete a
 * zipped bog file for each device.
 */
package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.BackupVirtualListener;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;
import com.tridium.sys.station.Station;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.BPxView;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BProxyExt;
import javax.baja.file.BIFile;
import javax.baja.io.BogEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;
import javax.baja.util.BWsTextBlock;
import javax.baja.util.Lexicon;

/**
 * Title:        BApplicationLogic.java
 */
public class BApplicationLogic extends BPointDeviceExt implements BIApplication, BILibItem, BIXL10VirtualParent
{

	/**
	 * Frame properties behind the getters and setters below: the first argument is the slot flags
	 * and the second the default value. ModifiedFlag starts at -1 and is read-only; added() treats
	 * -1 as the sign that content is being added for the first time.
	 */
	public static final Property ModifiedFlag= newProperty(Flags.READONLY, -1, null);
	public static final Property loaded= newProperty(5, false, null);
	public static final Property controllerModel= newProperty(Flags.READONLY, "Model1", null);
	public static final Property logicCategory= newProperty(Flags.READONLY, 1, null);
	public static final Property appFeatures= newProperty(Flags.READONLY, 0, null);
	/**
	 * Takes a BVector of links; invoking it runs doCheckLink, which hands the vector to the
	 * model's application manager.
	 */
	public static final Action checkLink=newAction(0, new BVector(), null);
	
	public static final Property DeviceClass= newProperty(5, new String("52:00"), null);
	/**
	 * Starts at -1; the setter writes only this local copy, while the overload taking a folder
	 * name forwards to the device.
	 */
	public static final Property compileStatus= newProperty(0, -1, null);
	public static final Property shortStackFlag= newProperty(0, true, null);
	public static final Property RevisionFlag= newProperty(0, 0, null);
	public static final Property ControlNvRamFlag= newProperty(0, false, null);
	public static final Property ModOpAnalogType= newProperty(0, 0, null);
	public static final Property UUID= newProperty(0, new String(""), null);
	public static final Property LogicName= newProperty(0, new String(""), null);
	public static final Property version= newProperty(0, new String("1"), null);
	public static final Property LogicType= newProperty(0, 1, null);
	public static final Property Vendor= newProperty(0, new String("Honeywell"), null);
	public static final Property attachment= newProperty(5, new BComponent(), null);
	public static final Property description= newProperty(0, new String(""), null);
	public static final Property revisionNumber= newProperty(0, 0, null);
	/**
	 * Starts as BUuid.NULL and is overwritten by saveToBogFile with the UUID of the bog file it
	 * writes.
	 */
	public static final Property virtualGUID= newProperty(5, BUuid.NULL, null);
	public static final Property versionNumber= newProperty(5, new String("0.0.0"), null);
	/**
	 * Invoking these actions runs the matching do-method: setParser runs the empty doSetParser,
	 * and the three hidden ones run doGetConnetedComponents, doIsLogicRunning and
	 * doGetWatchWindowPoints.
	 */
	public static final Action setParser=newAction(0, null);
	public static final Action getConnetedComponents=newAction(Flags.HIDDEN, null);
	public static final Action isLogicRunning=newAction(Flags.HIDDEN, null);
	public static final Action getWatchWindowPoints=newAction(Flags.HIDDEN, null);

	public String getControllerModel()
	{
	  return getString(controllerModel);
	}
	
	/**
	 * The local property is written first, then copied as a BString into the parent's
	 * "controllerModel" slot when the parent is a device. Nested logic under another application
	 * does not touch any device.
	 */
	public void setControllerModel(String v)
	{
		setString(controllerModel, v, null);
		BComplex parent = this.getParent();
		if (parent instanceof ISpyderDevice)
			parent.set("controllerModel", BString.make(v));
	}
	
	public int getLogicCategory()
	{
	  return getInt(logicCategory);
	}
	
	/**
	 * Mirrors the category into the device's "appLogicCategory" slot before storing it locally;
	 * descendantsStarted uses this setter to turn a stored 0 into 1 on both sides.
	 */
	public void setLogicCategory(int v)
	{
		BComplex parent = getParent();
		if(parent instanceof ISpyderDevice)
			parent.set("appLogicCategory", BInteger.make(v));
		
		setInt(logicCategory, v, null);
	}
	
	public int getAppFeatures()
	{
	  return getInt(appFeatures);
	}
	
	/**
	 * Same mirroring as the category setter, into the device's "appLogicFeatures" slot.
	 */
	public void setAppFeatures(int v)
	{
		BComplex parent = getParent();
		if(parent instanceof ISpyderDevice)
			parent.set("appLogicFeatures", BInteger.make(v));
		
		setInt(appFeatures, v, null);
	}
	
	/**
	 * Returns the BInteger that doCheckLink produces through the application manager.
	 */
	public BInteger checkLink(BVector inLinks) 
	 {
	 	return (BInteger)invoke(checkLink, inLinks,null);
	 } 

	public String getDeviceClass()
	{
	  return getString(DeviceClass);
	}
	
	public void setDeviceClass(String v)
	{
	  setString(DeviceClass, v, null);
	}
	
	public int getCompileStatus()
	{
	  return getInt(compileStatus);
	}
	
	public void setCompileStatus(int v)
	{
	  setInt(compileStatus, v, null);
	}
	
	public boolean getShortStackFlag()
	{
	  return getBoolean(shortStackFlag);
	}
	
	public void setShortStackFlag(boolean v)
	{
	  setBoolean(shortStackFlag, v, null);
	}
	
	public int getRevisionFlag()
	{
	  return getInt(RevisionFlag);
	}
	
	public void setRevisionFlag(int v)
	{
	  setInt(RevisionFlag, v, null);
	}
	
	public boolean getControlNvRamFlag()
	{
	  return getBoolean(ControlNvRamFlag);
	}
	
	public void setControlNvRamFlag(boolean v)
	{
	  setBoolean(ControlNvRamFlag, v, null);
	}
	
	public int getModOpAnalogType()
	{
	  return getInt(ModOpAnalogType);
	}
	
	/**
	 * Compile status is set to 1 only when the value really changes; storing the same value again
	 * leaves compile status as it was.
	 */
	public void setModOpAnalogType(int v)
	{
		if (getInt(ModOpAnalogType) != v)
		{
			BUtilityClass.setApplicationLogicCompileStatus(this, null, 1, null);
		}
	    setInt(ModOpAnalogType, v, null);
	}
	
	public String getUUID()
	{
	  return getString(UUID);
	}
	
	public void setUUID(String v)
	{
	  setString(UUID, v, null);
	}
	
	public String getLogicName()
	{
	  return getString(LogicName);
	}
	
	public void setLogicName(String v)
	{
	  setString(LogicName, v, null);
	}
	
	public String getVersion()
	{
	  return getString(version);
	}
	
	public void setVersion(String v)
	{
	  setString(version, v, null);
	}
	
	public int getLogicType()
	{
	  return getInt(LogicType);
	}
	
	public void setLogicType(int v)
	{
	  setInt(LogicType, v, null);
	}
	
	public String getVendor()
	{
	  return getString(Vendor);
	}
	
	public void setVendor(String v)
	{
	  setString(Vendor, v, null);
	}
	
	public BComponent getAttachment()
	{
	  return (BComponent)get(attachment);
	}
	
	public void setAttachment(BComponent v)
	{
	  set(attachment, v, null);
	}
	
	public String getDescription()
	{
	  return getString(description);
	}
	
	public void setDescription(String v)
	{
	  setString(description, v, null);
	}
	
	public int getRevisionNumber()
	{
	  return getInt(revisionNumber);
	}
	
	/**
	 * Pushes the number to the owning device (found through getDevice) before storing it here;
	 * without a device only the local property changes.
	 */
	public void setRevisionNumber(int v)
	{
		ISpyderDevice spDevice = getSpyder();
		if(spDevice != null)
			spDevice.setRevisionNumber(v);
		
	    setInt(revisionNumber, v, null);
	}
	
	public BUuid getVirtualGUID()
	{
	  return(BUuid)get(virtualGUID);
	}
	
	public void setVirtualGUID(BUuid v)
	{
	  this.set(virtualGUID, v, null);
	}
	
	public String getVersionNumber()
	{
	  return getString(versionNumber);
	}
	
	public void setVersionNumber(String v)
	{
	  setString(versionNumber, v, null);
	}
	
	public void setParser()
	{
	  invoke(setParser,null,null);
	}

	/**
	 * Returns a component whose slots a0, a1, ... hold session-relative ords of the selectable
	 * blocks, or null when there are none.
	 */
	public BComponent getConnetedComponents()
	{
	  return (BComponent)invoke(getConnetedComponents,null,null);
	}
	
	public BBoolean isLogicRunning()
	{
	  return (BBoolean)invoke(isLogicRunning,null,null);
	}
	
	public BComponent getWatchWindowPoints()
	{
	  return(BComponent)invoke(getWatchWindowPoints,null,null);
	}
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogic.class);

	public int getModifiedFlag()
	{
		return getInt(ModifiedFlag);
	}

	/**
	 * Does not write the local ModifiedFlag property; the value goes only to the parent device's
	 * app modified flag. While the SkipStoppedProcessing marker exists (added in stopped) the call
	 * does nothing, so teardown does not mark the device modified.
	 */
	public void setModifiedFlag(int modifiedFlag)
	{
		if (get("SkipStoppedProcessing") == null)
		{

			BComplex cObject = getParent();

			if(cObject instanceof ISpyderDevice)
			{
				ISpyderDevice spyder = (ISpyderDevice)cObject;
				spyder.setAppModifiedFlag(modifiedFlag);
			}
		}
	}

	public boolean getLoaded()
	{
		return getBoolean(loaded);
	}

	/**
	 * Loaded state is kept only on the root library item: when this is the root it stores the
	 * flag, otherwise it hands the flag to the root. isLoaded reads it back from the root the same
	 * way.
	 */
	public void setLoaded(boolean loadedFlag)
	{
		BILibItem libItem = BUtilityClass.getRootLibItem((BILibItem)this);
		if (libItem == this)
		{
			setBoolean(loaded, loadedFlag, null);
		}
		else
		{
			libItem.setLoaded(loadedFlag);
		}
	}
	
	/**
	 * Writes the local flag directly and skips the redirect to the root item.
	 */
	public void setLoadedAbs(boolean loadedFlag)
	{
		setBoolean(loaded, loadedFlag, null);
	}
	
	/**
	 * The resource manager is looked up on the topmost application; if none exists the call throws
	 * NullPointerException.
	 */
	public void enableValidation(boolean isValidationOn)
	{
		BIResourceManager mngr = getResourceManagerObject();
		mngr.setBResourceManagerChecking(isValidationOn);
	}


	/**
	 * getListOfBlocksInLogic searches from the parent component. BHoneywellComponent and
	 * BInputPoint entries accepted by the device toolbar's isSelectPointComponent are recorded by
	 * nav ord; SBus wall modules must first pass the slot test below. Other component types are
	 * ignored.
	 */
	public BComponent doGetConnetedComponents()
	{
		BComponent[] blocksInLogic = getListOfBlocksInLogic();
		BComponent connetedComponents = new BComponent();
		// The parent is cast to ISpyderDevice without a check, so with any other parent this
		// throws ClassCastException.
		ISpyderDevice spyderObj = (ISpyderDevice)getParent();
		CommonViewToolBar commonToolBarObject = spyderObj.getCommonViewToolBarObject();
		if (blocksInLogic != null && blocksInLogic.length > 0)
		{
			// The manager is cached in the field and resolved from the controller model only on
			// first use.
			if (objApplicationManager == null)
		        objApplicationManager = getApplicationManager();

			// j counts only accepted components, so the slot names stay contiguous from a0;
			// doGetWatchWindowPoints depends on this because it reads "a" + i for every i below
			// the property count.
			int j = 0;
			for (int i = 0, len = blocksInLogic.length; i < len; i++)
			{
				if (blocksInLogic[i] instanceof BHoneywellComponent)
				{
					boolean found = false;
					// A wall module is kept only when one slot qualifies: a PropType 4, 5 or 6
					// slot with a knob whose actual target resolves, or a PropType -1 slot that
					// has no links or has a link whose actual source resolves to null. For
					// example, a module whose only PropType slot is -1 with no links is kept; one
					// whose 4-typed slot has no knobs and no other slot qualifies is skipped.
					if(blocksInLogic[i] instanceof BSBusWallModule)
					{
						BComponent confBlock = blocksInLogic[i];

						// the wall module is only offered when one of its slots is linked
						Slot[] sysSlots = confBlock.getSlotsArray();
						for(int il = 0;il<sysSlots.length;il++)
						{
							// Slots are classified by their "PropType" facet. Slots without it are
							// ignored. Setting found breaks out as soon as one slot qualifies.
							String lastStr = sysSlots[il].getFacets().gets("PropType",null);
							if(lastStr!=null)
							{
								// parseInt throws NumberFormatException on a non-numeric facet
								// value, and nothing here catches it.
								int last = Integer.parseInt(lastStr);
								if (last == 4 || last == 5 || last == 6)
								{
									Slot tempSlot = sysSlots[il];				
									Knob[] knobs = confBlock.getKnobs(tempSlot);
									if (knobs != null && knobs.length>0)
									{
										for (int ilm = 0; ilm < knobs.length; ilm++)
										{
											BComponent targetComponent = objApplicationManager.getActualTargetComponent(knobs[ilm], confBlock);
											if (targetComponent != null)
											{
												found = true;
												break;
											}
										}
									}
									// Stops scanning the module's remaining slots once one has
									// qualified.
									if(found)
										break;
								}
								else if (last == -1)
								{
									Slot tempSlot = sysSlots[il];
									BLink[] links = confBlock.getLinks(tempSlot);
									if (links != null && links.length>0)
									{
										for (int ilm = 0; ilm < links.length; ilm++)
										{
											BComponent sourceComponent = objApplicationManager.getActualSourceComponent(links[ilm], confBlock, tempSlot.getName());
											if (sourceComponent == null)
											{
												found = true;
												break;
											}
										}

										if (found)
											break;
									}
									else
									{
										// A -1 slot with no links at all also qualifies the
										// module.
										found = true;
										break;
									}
								}
							}
						}
						// Modules with no qualifying slot skip the toolbar test and are not
						// listed.
						if (!found)
							continue;
					}

					if (commonToolBarObject.isSelectPointComponent((BHoneywellComponent)blocksInLogic[i],true))
					{
						// The ord is relativized to the session so doGetWatchWindowPoints can
						// resolve it again against this component.
						BOrd naviOrds = (BOrd)blocksInLogic[i].getNavOrd();
						naviOrds = naviOrds.relativizeToSession();
						connetedComponents.add("a" + j,naviOrds);
						j++;
					}
				}
				else if (blocksInLogic[i] instanceof BInputPoint)
				{
					if (commonToolBarObject.isSelectPointComponent((BInputPoint)blocksInLogic[i],true))
					{
						BOrd naviOrds = (BOrd)blocksInLogic[i].getNavOrd();
						naviOrds = naviOrds.relativizeToSession();
						connetedComponents.add("a" + j,naviOrds);
						j++;
					}
				}
			}

			// The container is never null here, so only its property count decides between
			// returning it and returning null.
			if (connetedComponents != null && connetedComponents.getPropertiesArray().length > 0)
				return connetedComponents;

			else
				return null;
		}
		return null;
	}
	
	/**
	 * The custom attribute always reads 0, and the setter below keeps nothing.
	 */
	public int getCustomAttr()
	{
		return 0;
	}
	
	public void setCustomAttr(int cAttr)
	{
        
    }

	public void itemStarted(){
		
	}
	
	public boolean isLoaded()
	{
		return isRootLoaded(this);
	}
	
	/**
	 * Reads the loaded flag of the root library item above inItem, not of inItem itself.
	 */
	public static boolean isRootLoaded(BILibItem inItem)
	{
		BILibItem libItem = BUtilityClass.getRootLibItem(inItem);
		return libItem.getLoaded();
	}

	/**
	 * Called from the constructor: an empty UUID is replaced with a freshly generated one and an
	 * empty name with the default logic name, so existing values are kept.
	 */
	public void initialize()
	{
		if(getUUID().compareToIgnoreCase("")==0)
			   setUUID(BUuid.make().toString());

		if(getLogicName().compareToIgnoreCase("")==0)
			   setLogicName("SpyderApplicationLogic");
	}

	/**
	 * Each component is copied with newCopy and the copy is added under the original's name; the
	 * original objects are not attached to this logic.
	 */
	public void setItemComponents(BComponent [] components)
	{
		BComponent[] clonedComponents = new BComponent[components.length];
		for(int i = 0 ; i < components.length ; i++)
		{
			clonedComponents[i] = (BComponent)components[i].newCopy();
			this.add(components[i].getName(), clonedComponents[i]);
		}
	}
		 
	/**
	 * Returns this component's own child components as the item content.
	 */
	public BComponent [] getItemComponents()
	{
		return getChildComponents();
	}

	public String getItemName()
	{
		return getLogicName();
	}

	public void setItemName(String Name)
	{
  		setLogicName(Name);
	}

	public int getItemType()
	{
		return getLogicType();
	}

	public void setItemType(int type)
	{
		 setLogicType(type);
	}

	public BILibItem copyFromLibItem(BILibItem fromItem)
	{
		return copyFromLibItemS(fromItem, this);
	}
	
	/**
	 * Copies identity fields and attachments onto toItem, then for applications copies each NI
	 * folder's modified flag and uuid onto the target folder stored under the same type name.
	 * Child library items of toItem are then copied recursively from the same-named children of
	 * fromItem. The return value is always null.
	 */
	static public BILibItem copyFromLibItemS(BILibItem fromItem, BILibItem toItem)
	{
		toItem.setUUID(fromItem.getUUID());
		toItem.setItemName(fromItem.getItemName());
		toItem.setVersion(fromItem.getVersion());
		toItem.setItemType(fromItem.getItemType());
		toItem.setVendor(fromItem.getVendor());
		toItem.setModifiedFlag(fromItem.getModifiedFlag());
		toItem.setAttachments(fromItem.getAttachments());
		toItem.setDescription(fromItem.getDescription());

		if (fromItem instanceof BIApplication && toItem instanceof BIApplication)
		{
			BINIFolder[] NIFolders = ((BIApplication)fromItem).getNIFolders();
			for (int i=0; i<NIFolders.length; i++)
			{
				String folderType = NIFolders[i].getType().getTypeName();

				// NI folders are stored as slots named after their type name (see started), so the
				// type name is the lookup key on the target.
				BINIFolder dstNIFolder = (BINIFolder)((BComponent)toItem).get(folderType);
				if (dstNIFolder != null)
				{
					dstNIFolder = (BINIFolder)((BComponent)toItem).get(folderType);
					dstNIFolder.setNIModifiedFlag(NIFolders[i].getNIModifiedFlag());
					dstNIFolder.setNIuuid(NIFolders[i].getNIuuid());
					
					BComponent parent = (BComponent)((BComponent)toItem).getParent();
					// Each matching folder writes its uuid to the device's app UUID, so with
					// several folders the last one in NetworkInterfaceNames order is what the
					// device keeps.
					if (parent instanceof ISpyderDevice)
					{
						ISpyderDevice dstSpDevice = (ISpyderDevice)parent;
						dstSpDevice.setAppUUID(dstNIFolder.getNIuuid());
					}
				}
			}
		}

		try
		{
			BComponent dstComp = (BComponent)toItem;
			// The element class is the filter passed to getChildren, which returns a typed array of
			// matching children.
			BILibItem[] toChildComp =((BILibItem[])dstComp.getChildren(BILibItem.class));

			// Children of toItem with no same-named child in fromItem are left as they are; any
			// exception here is swallowed, leaving earlier children copied.
			for (int i=0; i<toChildComp.length; i++)
			{
				BILibItem fromChildComp = (BILibItem)((BComponent)fromItem).get(( (BComponent)toChildComp[i]).getName().trim());
				if (fromChildComp != null)
				{
					toChildComp[i].copyFromLibItem(fromChildComp);
				}
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}

	/**
	 * Returns the BOrd children of the attachment component as a typed array; if getAttachment or
	 * getChildren throws, the exception is swallowed and null is returned.
	 */
	public BOrd[] getAttachments()
	{
		Object Ords=null;

		try
		{
			BComponent bcompo=getAttachment();

			Ords=bcompo.getChildren(BOrd.class);
		}
		catch(Exception e){}

		return (BOrd[])Ords;
	}

	/**
	 * Each ord is resolved to a BIFile and stored under its escaped file name; a null array stores
	 * an empty container. Both paths replace the whole attachment component.
	 */
	public void setAttachments(BOrd[] ords)
	{
		BComponent con=new BComponent();
		if(ords!=null)
		{
			for(int i=0;i<ords.length;i++)
			{
				BIFile file=(BIFile)ords[i].get();
			 	String name=file.getFileName();
				con.add(SlotPath.escape(name),ords[i]);
			}
		}
		else
		{
			setAttachment(con);
			return;
		}
		setAttachment(con);
	}

	/**
	 * Regenerates identifiers with no source item and always reports success.
	 */
	public boolean updateItemState()
	{
		setNewUUID(this, null);
		return true;
	}

	/**
	 * When fromItem is modified (flag 1) it takes either fresh UUIDs (no source) or the source
	 * item's UUID and matching NI uuids, then its modified and NI modified flags are cleared and
	 * its child library items are processed. An unmodified item goes to checkAndSetUUID, which
	 * only touches NI folders flagged as modified. Exceptions are printed and swallowed, so steps
	 * already done stay applied.
	 */
	static public void setNewUUID(BILibItem fromItem, BILibItem item)
	{
		try
		{
			String uuid = null;
			if (item!=null)
			{
				uuid = item.getUUID();
			}
			
			if (fromItem.getModifiedFlag() == 1)
			{
				if (uuid==null)
				{
					// Without a source, the item and every NI folder get new random UUIDs, and
					// each folder's uuid is pushed to the parent device as the app UUID.
					fromItem.setUUID(BUuid.make().toString());
	
					if (fromItem instanceof BIApplication)
					{
						BINIFolder[] NIFolders = ((BIApplication)fromItem).getNIFolders();
						for (int i=0; i<NIFolders.length; i++)
						{
							NIFolders[i].setNIuuid(BUuid.make().toString());
							
							BComponent parent = (BComponent)((BComponent)fromItem).getParent();
							if (parent!=null && parent instanceof ISpyderDevice)
							{
								ISpyderDevice dstSpDevice = (ISpyderDevice)parent;
								if (dstSpDevice!=null)
								{
									dstSpDevice.setAppUUID(NIFolders[i].getNIuuid());
								}
							}
						}
					}
				}
				else
				{
					fromItem.setUUID(uuid);
					setNIuuidFromSourceLibItem(item, fromItem);
				}
				// Clearing the flag goes through the item's own setModifiedFlag, which for this
				// class forwards to the parent device.
				fromItem.setModifiedFlag(0);
				if(fromItem instanceof BIApplication)
					((BIApplication)fromItem).resetNIModifiedFlag(null);
				
				BComponent dstComp = (BComponent)fromItem;
				boolean set = false;
				BILibItem[] subAppsLogic =(BILibItem[])dstComp.getChildren(BILibItem.class);
				// A single sub-application child shares the parent's new UUID only when there are
				// no network objects at all and the remaining block count is zero.
				if(subAppsLogic.length == 1 && (subAppsLogic[0] instanceof BISubApplication) && getNetworkObjectsCount((BIApplication)fromItem, 7) == 0)
				{
					// Counts child components minus the ResourceManager, the NetworkInterfaceNames
					// container and each BString in it, minus 2 more. For example, 6 child
					// components with a ResourceManager and a NetworkInterfaceNames holding one
					// name give 6-1-1-1-2 = 1, so the shared-UUID branch is skipped.
					int blocks = ((BComponent)fromItem).getChildComponents().length;
					if(((BComponent)fromItem).get("ResourceManager") != null)
						blocks--;
					if(((BComponent)fromItem).get("NetworkInterfaceNames") != null)
					{
						blocks--;
						blocks -= ((BComponent)((BComponent)fromItem).get("NetworkInterfaceNames")).getChildren(BString.class).length;
					}
					blocks -= 2;
					if(blocks == 0)
					{
						if( ((BISubApplication)subAppsLogic[0]).getLogicCategory() == ((BIApplication)fromItem).getLogicCategory() )
						{
							//set newUUID for SubAppLogic
							setNewUUID(subAppsLogic[0], fromItem);
							set = true;
						}
					}
				}

				if(!set)
				{	
					// Otherwise each child library item regenerates independently with no source.
					for (int i=0; i<subAppsLogic.length; i++)
					{
						setNewUUID(subAppsLogic[i], null);
					}
				}

			}
			else
			{
				checkAndSetUUID(item, fromItem);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	} // setNewUUID(..)

	/**
	 * Sums getCountOfAllNetworkObjectsInNIFolder over every NI folder of the application;
	 * setNewUUID requires a sum of zero.
	 */
	private final static int getNetworkObjectsCount(BIApplication application, int type)
	{
		int objectsCount = 0;
		BINIFolder[] niFolders = application.getNIFolders();
		
		for(int i = 0; i < niFolders.length; i++)
			objectsCount += niFolders[i].getCountOfAllNetworkObjectsInNIFolder();

		return objectsCount;
	}
	
	private final static void setNIuuidFromSourceLibItem(BILibItem item, BILibItem fromItem)
	{
		// copies the NI uuids of the source item onto the matching NI folders of fromItem
		if (!(fromItem instanceof BIApplication))
		{
			return;
		}
		
		BINIFolder[] clonedItemNIFolders = ((BIApplication)fromItem).getNIFolders();

		for (int i=0; i<clonedItemNIFolders.length; i++)
		{
			// The source is cast to BIApplication without a check; folders are matched by exact
			// type equality, and a folder with no match keeps its uuid.
			BINIFolder[] NIFolders = ((BIApplication)item).getNIFolders();
			for (int j=0; j<NIFolders.length; j++)
			{
				if(clonedItemNIFolders[i].getType().equals(NIFolders[j].getType()))
				{
					clonedItemNIFolders[i].setNIuuid(NIFolders[j].getNIuuid());
					break;
				}
			}
		}
	}
	
	/**
	 * For each NI folder whose NI modified flag is 1: with a source item, the folder takes the
	 * uuid of the source folder of the same type and its flag is cleared, then the item takes the
	 * source's UUID. Without a source, the folder and the item get fresh UUIDs and the device's
	 * app UUID is updated. Child applications are then processed with no source.
	 */
	static private final void checkAndSetUUID(BILibItem item, BILibItem fromItem)
	{
		if (!(fromItem instanceof BIApplication))
		{
			return;
		}
		
		BINIFolder[] NIFolders = ((BIApplication)fromItem).getNIFolders();
		for (int i=0; i<NIFolders.length; i++)
		{
			if (1 == NIFolders[i].getNIModifiedFlag())
			{
				if (null != item)
				{
					BINIFolder[] clonedItemNIFolders = ((BIApplication)item).getNIFolders();
					for (int j=0; j<clonedItemNIFolders.length; j++)
					{
						if(NIFolders[i].getType().equals(clonedItemNIFolders[j].getType()))
						{								
							NIFolders[i].setNIuuid(clonedItemNIFolders[j].getNIuuid());
							((BIApplication)fromItem).resetNIModifiedFlag(NIFolders[i].getType().getTypeName());
							break;
						}
					}
					// Runs for every modified folder even when no same-typed source folder was
					// found, so the item UUID can change while that folder's flag stays set.
					fromItem.setUUID(item.getUUID());
				}
				else
				{
					NIFolders[i].setNIuuid(BUuid.make().toString());
					// With several modified folders the item UUID is regenerated once per folder
					// and the last one remains.
					fromItem.setUUID(BUuid.make().toString());
					((BIApplication)fromItem).resetNIModifiedFlag(NIFolders[i].getType().getTypeName());
					
					BComponent parent = (BComponent)((BComponent)fromItem).getParent();
					if (parent!=null && parent instanceof ISpyderDevice)
					{
						ISpyderDevice dstSpDevice = (ISpyderDevice)parent;
						dstSpDevice.setAppUUID(NIFolders[i].getNIuuid());
					}
				}
			}
		
		}

		BComponent dstComp = (BComponent)fromItem;
		BIApplication[] subAppsLogic =((BIApplication[])dstComp.getChildren(BIApplication.class));
		for(int i = 0; i < subAppsLogic.length; i++)
				checkAndSetUUID(null, (BILibItem)subAppsLogic[i]);

	}
	
/**
 * After super.stopped, a running station deletes the bog file through handleCut unless the logic
 * is in a library or the parent carries a modeSwitch marker. The save listener is then removed and
 * SkipStoppedProcessing is added so later flag setters stop forwarding to the device; the
 * modeSwitch marker is removed last, after it has been read. getParent() must be non-null here.
 */
public void stopped() throws Exception      
    {
	   super.stopped(); 
       BValue modeSwitchObj = getParent().get("modeSwitch");
       if (isStationRunning() && !isInLibrary() && modeSwitchObj == null)
    	   handleCut(null);
       
       revokeListeningSave();
	   if(get("SkipStoppedProcessing")==null)
		   add("SkipStoppedProcessing", BInteger.make(1));
       
	   if (modeSwitchObj != null)
		   ((BComponent)getParent()).remove("modeSwitch");
    }
	
	/**
	 * Removes the marker added in stopped(), so setModifiedFlag and setCompileStatus forward to
	 * the device again.
	 */
	public void descendantsStopped()
    { 
		if(get("SkipStoppedProcessing")!=null)
		   remove("SkipStoppedProcessing");
    }

/**
 * Restores state after the children have started: runs the restorer, replaces category 0 with 1,
 * drops tempUnprocessedApps, resets network setpoint flags when NCI values are unmodified, and
 * resets SBus configuration flags when the device's compile status flag is 0. The finally block
 * removes the SkipStartedProcessing marker from started() and clears cut/paste handling objects
 * even when a step throws.
 */
public void descendantsStarted() throws Exception
    {
		try
		{
			super.descendantsStarted();
			boolean isPaste = false;
			
			BComplex parentObject = (BComplex)getParent();
			
			if (parentObject != null)
			{
			     if (parentObject.get("Upload")!=null)
			     {
			    	 isPaste = true;			    
			     }
			}
			
			if (get("Upload")!=null)
				 isPaste = true;
			
			try{
				// Restorer failures are only traced, so the remaining steps still run.
				BAppLogicRestorer restoreObject = new BAppLogicRestorer();
				restoreObject.restoreNIFlags(this);
				restoreObject.restore(this);
			    restoreObject = null;
			}
			catch (Exception e) {
				BUtilityClass.LOG.trace("Exception", e);
			}
			
			if (getLogicCategory() == 0)
				setLogicCategory(1);
			
			if ((BVector)get("tempUnprocessedApps") != null)
				remove("tempUnprocessedApps");
			if (parentObject != null)
			{
				// Both checks cast the parent to ISpyderDevice; with any other parent the cast
				// throws out of the method after the finally block runs.
				if (!BUtilityClass.isNciValuesModified((ISpyderDevice)parentObject))
				{
					String model = ((ISpyderDevice)parentObject).getControllerModel();
					objApplicationManager = BUtilityClass.getModelFactoryReference(model).getApplicationManager();					
					BINIManager[] objNetworkManager = objApplicationManager.getNIManagers(this);
					// Only the first NI manager returned for this logic has its setpoint flag
					// reset.
					if (objNetworkManager != null && objNetworkManager[0] != null)
						objNetworkManager[0].resetNetworkSetpointModifiedFlag(this);
				}
				if (((ISpyderDevice)parentObject).getCompileStatusFlag() == 0)
					BUtilityClass.resetSBusConfigFlags(this);
			}
		}
		finally
		{
			if (get("SkipStartedProcessing") != null)
				remove("SkipStartedProcessing");
			
			BApplicationManager.clearCutPasteHandlingObjects(this);
		}
    }

	/**
	 * Startup order matters: super.started, then the SkipStartedProcessing marker (removed again
	 * by descendantsStarted), then NI folders, the save listener and the virtual file handling.
	 * During station startup the method returns before creating a ResourceManager, so that
	 * creation only happens on later starts.
	 */
	public void started()  
    {
    
		try
		{
		   super.started();       
		   setSpyder();
		   if(get("SkipStartedProcessing")==null)
		   	add("SkipStartedProcessing", new BComponent(), 6);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
		if (objApplicationManager == null)
			objApplicationManager = getApplicationManager();

		// The backup listener is installed only inside a running station.
		if(isStationRunning())
			BackupVirtualListener.InstallListener();

		// Loaded logic with no device (library or palette) gets every NI folder from the registry;
		// otherwise, once startup is over, only the model's own folder is added. Each folder is
		// stored under its type name and recorded in NetworkInterfaceNames so getNIFolders can
		// find it.
		if(isLoaded() && !BUtilityClass.deviceExists(this))
		{
			BINIFolder NIFolder = null;
			
			ArrayList objNiList = BUtilityClass.getNIFoldersFromRegistry();
			
			for(int i = 0; i < objNiList.size(); i++)
			{
				NIFolder = (BINIFolder) objNiList.get(i);
				String niFolderName = NIFolder.getType().getTypeName();
				if(get(niFolderName) == null)
					add(niFolderName, (BValue)NIFolder, 4);
				
				updateNetworkInterfaceNames(niFolderName);
			}
		}
		else if (!isStationStartup())
		{
			BINIFolder NIFolder = (BINIFolder)((BComponent)BUtilityClass.getModelFactoryReference(getControllerModel()).getNIFolder());
			String niFolderName = NIFolder.getType().getTypeName();
			if(get(niFolderName) == null)
				add(niFolderName, (BValue)NIFolder, 4);
			
			updateNetworkInterfaceNames(niFolderName);
		}
		
		listenToStationSave();
		
		
		// Virtual file handling runs only for logic that is not loaded and not being uploaded.
		if (!isLoaded() && !isUpLoadgoingOn())
			virtualStarted();
		
		if (isStationStartup())
			return;
	
		boolean resourceManagerExists = false;

		
		// resourceManagerExists records whether the ResourceManager was already present; fixed
		// network objects are generated only for one created in this call.
		if(get("ResourceManager") == null)
		{
			try
			{
				String model = getControllerModel();
				// The controller-specific info is cached in the field on first need and kept
				// afterwards.
				if (XL10NextGenParserObject == null)
					XL10NextGenParserObject = BUtilityClass.getModelFactoryReference(model).getControllerSpecificInfo();

				BObject rmObject = (BObject)BUtilityClass.getModelFactoryReference(getControllerModel()).getResourceManager();
				if(rmObject != null && get("ResourceManager") == null)
					add("ResourceManager", (BValue)rmObject, Flags.HIDDEN, null);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		else
			resourceManagerExists = true; 

		try
		{
			// For loaded logic the resource manager is started explicitly; if none exists the
			// resulting NullPointerException is caught and printed.
			if(isLoaded())
			{
				BIResourceManager rm = getResourceManagerObject();
				((BComponent)rm).started();
			}

			if(!resourceManagerExists)
			{
				BIResourceManager ma = getResourceManagerObject();
				BUtilityClass.getModelFactoryReference(getControllerModel()).getNIManager().generateFixedNetworkObjects(ma);

				// The -1 value goes to the parent device through setModifiedFlag unless
				// SkipStoppedProcessing is present.
				this.setModifiedFlag(-1);

				if (!isLoaded())
				{
					ISpyderDevice device = (ISpyderDevice)getParent();
					if(device != null)
						((BComponent)device).get("Upload");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cutPasteOnSameDevice marker is removed whether or not the steps above failed.
			if (get("cutPasteOnSameDevice") != null)
				remove("cutPasteOnSameDevice");
		}
    }

	public void updateNetworkInterfaceNames(String niFolderName)
	{
		BUtilityClass.updateNetworkInterfaceNames(this, niFolderName);
	}

	public BIResourceManager getResourceManagerObject()
	{
		return getResourceManagerObjectS(this);
	}

	/**
	 * Climbs while the parent is a BIMacro and then recurses on the topmost one, whose parent is
	 * not a BIMacro, so that call reads its "ResourceManager" slot. For example, called on macro B
	 * inside application A under a device, it climbs to A and returns A's ResourceManager, or null
	 * if A has none.
	 */
	static public BIResourceManager getResourceManagerObjectS(BIMacro inApp)
	{
		// the resource manager lives on the topmost application logic
		BComponent todasBoottomeApp = (BComponent)inApp;
		BComplex parent = todasBoottomeApp.getParent();
		if (parent instanceof BIMacro)
		{
			while(todasBoottomeApp.getParent() instanceof BIMacro)
				todasBoottomeApp = (BComponent)((BComplex)todasBoottomeApp.getParent());

			return getResourceManagerObjectS((BIMacro)todasBoottomeApp);
		}
		return (BIResourceManager)(todasBoottomeApp).get("ResourceManager");
	}

	/**
	 * Fetches the controller-specific info from the model factory on each call; the field set by
	 * setXMLParserObject is not consulted.
	 */
	public BObject getXMLParserObject()
	{
		String model = getControllerModel();
		return (BObject)BUtilityClass.getModelFactoryReference(model).getControllerSpecificInfo();
	}

	public void setXMLParserObject(IControllerSpecificInfo inXMLParserObject)
	{
		XL10NextGenParserObject = inXMLParserObject;
	}

	public void doSetParser()
	{
	}
	
	/**
	 * Runs before a child is added; throwing vetoes the addition. Macros are told to skip started
	 * processing before any early return. The remaining checks run only for a BasicContext other
	 * than commit, copying or decoding: engineering mode, an isEmpty marker, bookmark rejection,
	 * model validation, and rejection of loaded wall modules or macros that are in a modified
	 * state.
	 */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		if (value instanceof BIMacro)
			((BIMacro)value).setSkipStarted(true);
		
		//check for null parent
		if(this.getParent()== null)
		   return;
		
		if ( (cx!=null) && ( VirtualSupport.isLoadContext(cx) ) )
			return;
		// A null context fails this test too, so the null checks that follow never see null.
		if(!(cx instanceof BasicContext))
			return;
			
		if ((cx != null) && (!cx.equals(Context.commit)) && (!cx.equals( Context.copying)) && (!cx.equals( Context.decoding)))
		{
			BUtilityClass.customLease(this);
			
			if(get("Upload")==null)
				BUtilityClass.isDownloadOrUploadInProgress(this);
			// isInEngineeringMode can throw, which vetoes the add; loaded logic skips the check.
			isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock, null);

			resourceMngr = getResourceManagerObject();
			// Validation also runs when no resource manager exists, but then
			// checkComponentAddition is skipped.
			if(resourceMngr == null || resourceMngr.getBResourceManagerChecking())
			{
				boolean isEmpty;
				
				if(BUtilityClass.isApplicationLogicEmpty(this))
					isEmpty = true;
				else
					isEmpty = false;
				
				// Records whether the logic was empty before this addition; added() removes the
				// marker after a macro has been added.
				if(get("isEmpty") == null)
					add("isEmpty", BBoolean.make(isEmpty));
				else
					set("isEmpty", BBoolean.make(isEmpty));
				
				
				if (value instanceof BBookmark)
				{			
					throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),lx.getText("Application.BookMarkError"));
				}
				BIApplicationManager objApplicationManager =BUtilityClass.getModelFactoryReference(getControllerModel()).getApplicationManager();	
				
				if(resourceMngr != null)
					objApplicationManager.checkComponentAddition(this,name, value, flags, facets, cx);

				if (value instanceof BSBusWallModule)
				{
					BBitSet modifiedFlags = ((BSBusWallModule) value).getKFConfiguration().getModifiedFlag();
							
					// A loaded wall module is rejected when its modified flag is 1 or any of bits
					// 0 to 3 of its configuration's modified set is on. For example, flag 0 with
					// only bit 2 set is still rejected.
					if (((BILibItem)value).getLoaded() && 
							((((BILibItem)value).getModifiedFlag() == 1) || 
							(BUtilityClass.getBit(modifiedFlags, 0)) ||
							(BUtilityClass.getBit(modifiedFlags, 1)) ||
							(BUtilityClass.getBit(modifiedFlags, 2)) ||
							(BUtilityClass.getBit(modifiedFlags, 3)))	)							

					{
						throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),BUtilityClass.lx.getText("SBusWMIsInModifiedState"));
					}
				}
				if(value instanceof BIMacro)
				{	
					BILibItem item = (BILibItem)value;
					// Unloaded macros are accepted without the modified-state check.
					if (!item.getLoaded())
						return;
					else
					{
						BIMacro macro = (BIMacro)value;
						if (macro.getModifiedFlag() == 1)
						{
      						throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),BUtilityClass.lx.getText("AppIsInModifiedState"));						
						}
					}
				}
			}
			
		}// Context check
	}
	

	/**
	 * When no resource manager exists and the parent is not a macro, the class named by the model
	 * info is loaded, checked to be a BIResourceManager, and a second instance is added as a
	 * hidden ResourceManager and started. The validator then initializes it with the blocks in the
	 * logic. Any exception, including a still-missing manager under a macro parent, makes the
	 * method return false.
	 */
	public boolean initResourceManager()
	{

		try
		{
			BIResourceManager resourceManager = getResourceManagerObject();
			if(resourceManager == null)	
			{			
				if (!(getParent() instanceof BIMacro))
				{
					try
					{
						String rmClassName = getModelInfo().getResourceMgrClassName();
						int indexOfDot = rmClassName.indexOf(".");
						// The name is split at its first dot into module name and class name; for
						// example "mod.BRm" loads class "BRm" from module "mod". A name with no
						// dot makes substring throw, which the inner catch prints.
						Class ResourceManagerClass = Sys.loadClass(rmClassName.substring(0, indexOfDot),rmClassName.substring(indexOfDot + 1, rmClassName.length()));
						Object rmInterface = ResourceManagerClass.newInstance();

						if (!(rmInterface instanceof BIResourceManager))
						{
							throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),"ResourceManagerInterfaceNotImplemented");
						}

						rmInterface = null;
						// The first instance only served the interface check; this second instance
						// is the one stored.
						BObject rmObject = (BObject)ResourceManagerClass.newInstance();

						if(rmObject != null)
						{
							if(get("ResourceManager") == null)
								add("ResourceManager", (BValue)rmObject, Flags.HIDDEN, null);

							resourceManager = getResourceManagerObject();
							((BComponent)resourceManager).started();
						}

					}   
					catch(Exception e) {
						e.printStackTrace();
					}
				}

			}
			
			resourceManager.getValidator().initializeResourceManager(this,getListOfBlocksInLogic());
		}
		catch(Exception e)
		{
			return false;
		}

		return true;
	}
	
	/**
	 * Runs after a child is added. It returns early without a parent, in a load context, for
	 * skip-flagged properties, when validation is off or the parser is missing, and for text
	 * blocks. Otherwise it sets the notification flag, marks this item modified, sets device
	 * compile and NI change flags, lets the application manager check the addition, imports
	 * macros, and for loaded logic starts the new child and marks it loaded.
	 */
	public void added(Property prop, Context cx)
	{ 
		try
		{
			//check for null parent
			if(this.getParent()== null)
			   return;
			
			try
			{
				if ( (cx!=null) && ( VirtualSupport.isLoadContext(cx) ) )
					return;
			}
			catch(Exception ex)
			{
				FunctionalBlockUIUtil.LOG.error("error in added of BApplicationLogic");
				return;
				
			}

			//if flag is LoadLibItemFlag,error string,customtransient then skip
			if(BUtilityClass.skipProcessForFlags(prop))
				return;
		
			BIResourceManager rm = getResourceManagerObject();
	
			//resource is null for respective model then break from here
			if(rm == null || !rm.getBResourceManagerChecking())
				return;

			//confirm that parser object is loaded before going for validation
			if(rm.getModelParserObject() == null)
				return;
		
			BValue value = (BValue)get(prop);
			
			if(value instanceof BWsTextBlock)
				return;
			
			// Notification flag 1 marks points and function blocks, 2 marks applications and
			// macros; other values leave the flag unchanged.
			if ((value instanceof BInputPoint) || (value instanceof BOutputPoint) || (value instanceof BHoneywellComponent))
				rm.setNotificationFlag(1);
			else if((value instanceof BApplication) || (value instanceof BMacro))
				rm.setNotificationFlag(2);
		
			boolean flagChanged = false;
			// The local ModifiedFlag keeps its -1 default because setModifiedFlag forwards to the
			// device instead of writing it; within this class only syncDeviceDetails writes it.
			if (getModifiedFlag() == -1)
			{
				flagChanged = true;
			}
			
			boolean deviceAddition = flagChanged;
			
			// Annotations, PX views, network objects, resource managers, the NetworkInterfaceNames
			// container and NI folders do not mark the item modified.
			if ((prop.getName().compareTo("wsAnnotation")!=0) && !(value instanceof BPxView) && !(value instanceof INetworkObject)  && !(value instanceof BIResourceManager) && !prop.getName().equalsIgnoreCase("NetworkInterfaceNames") && !(value instanceof BINIFolder))
				BUtilityClass.setLibItemModifiedFlag((BILibItem)this);

			if (BUtilityClass.deviceExists(this))
			{
				// Type names are compared case-insensitively; NV and NCI types, the
				// ResourceManager and NI containers do not change compile status.
				String addedLibItemType = prop.getType().getTypeName();
	
				if (!(addedLibItemType.equalsIgnoreCase("XL10NextGenNvi")))
					if (!(addedLibItemType.equalsIgnoreCase("XL10NextGenNvo")))
						if (!(addedLibItemType.equalsIgnoreCase("XL10NextGenNci")))
							if (!(addedLibItemType.equalsIgnoreCase("ResourceManager")))
								if ( !prop.getName().equalsIgnoreCase("NetworkInterfaceNames") && !(value instanceof BINIFolder))
								{
									BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
									BUtilityClass.setNIChangeFlag(this, prop, -1, null);							
								}

					// Analog and digital output points additionally set compile status and NI
					// change flag to 2.
					if (value instanceof BIOPointInterface)
						if ( (BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)value).getInternalTypeOfObject() ) ||
							    (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)value).getInternalTypeOfObject()) )
						{
							BUtilityClass.setApplicationLogicCompileStatus(this, null, 2, null);
								BUtilityClass.setNIChangeFlag(this, null, 2, null);							

						}
			}

			if (objApplicationManager == null)
				objApplicationManager = getApplicationManager();
	
			objApplicationManager.checkAddedComponent(this, prop, cx);

			// Macro additions pass deviceAddition, the value captured before this item was marked
			// modified, to the folder import.
			if(this.get(prop) instanceof BIMacro)
			{
				BApplicationManager.handleFolderImport((BIApplication)this,(BIMacro)get(prop),deviceAddition);
				if(get("isEmpty")!= null)
					remove("isEmpty");
			}
	
			// Loaded logic starts the new child itself and returns.
			if (isLoaded())
			{
				try
				{
					value = (BValue)get(prop);
					if (value instanceof BComponent)
						((BComponent)value).start();
					
					if (value instanceof BILibItem)
						((BILibItem)value).setLoaded(true);
				}
				catch(Exception e){
					
					logExceptionTrace(e);
				}
				return;
			}
		}
		catch(Exception e)
		{
			logExceptionTrace(e);
		}
	}

	/**
	 * Runs before a child is removed and can veto through isInEngineeringMode. Nothing is checked
	 * during an upload, in a load context, or for non-BasicContext, commit, copying or decoding
	 * contexts. For blocks and points it releases link memory counters for each incoming link; for
	 * applications it checks removal of exported inputs and outputs unless this is a
	 * same-controller cut/paste.
	 */
	public void checkRemove(Property prop, Context cx)
	{
		if(this.getParent()== null)
		   return;
		
		if (this.get("Upload") != null)
		   return;
			
		if ( (cx!=null) && ( VirtualSupport.isLoadContext(cx) ) )
			return;
		if(!(cx instanceof BasicContext))
			return;
		
		if ((cx != null) && (!cx.equals(Context.commit)) && (!cx.equals( Context.copying)) && (!cx.equals( Context.decoding)))
		{
			BUtilityClass.isDownloadOrUploadInProgress(this);
			// Removing a link is reported as link removal, anything else as block removal.
			if (get(prop) instanceof BLink)
				isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink, null);
			
			else
				isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, null);

			resourceMngr = getResourceManagerObject();

			if (objApplicationManager == null)
				objApplicationManager = getApplicationManager();

			// Unsubscribed or unmounted logic skips the counter release.
			if(!this.isSubscribed())
			{
			  return;
			}

			if(!isMounted())
			{
			  return;
			}

			try
			{
				// is() also matches subtypes of the function block type.
				if(prop.getType().is(BHoneywellComponent.TYPE))
				{

					try
					{
				    	BComponent compo = (BComponent)get(prop);
				    	BComponent SourceCompo;

				    	BLink[] links = compo.getLinks();
				    	for(int i = 0; i < links.length; i++)
				    	{

				    		BOrd ra = links[i].getSourceOrd();
				    		
				    		// Each link's source ord is resolved in the component space to find
				    		// the source block for the counter update.
				    		SourceCompo = (BComponent)ra.resolve(compo.getComponentSpace()).get();
							objApplicationManager.deleteLinkRelatedMemoryCounters(links[i], SourceCompo, (BHoneywellComponent)this.get(prop));
				    	}
				    // An exception on any link stops the loop and is swallowed, so the remaining
				    // links keep their counters.
				    return;
					}
					catch(Exception e) {}

				}
				else if (prop.getType().getTypeName().equalsIgnoreCase("InputPoint") || prop.getType().getTypeName().equalsIgnoreCase("OutputPoint"))
				{
					try
					{
				    	BComponent compo = (BComponent)get(prop);
				    	BComponent SourceCompo;

				    	BLink[] links = compo.getLinks();
				    	for(int i = 0; i < links.length; i++)
				    	{

				    		BOrd ra = links[i].getSourceOrd();
				    		
				    		SourceCompo = (BComponent)ra.resolve(compo.getComponentSpace()).get();
							objApplicationManager.deleteLinkRelatedMemoryCounters(links[i], SourceCompo, (BComponent)this.get(prop));
				    	}
				    return;
					}
					catch(Exception e) {}

				}
				else if (prop.getType().getTypeName().equalsIgnoreCase("Application"))
				{
					BComponent macroToRemove = (BComponent)get(prop);
					if (macroToRemove != null && BApplicationManager.isCutPasteOnSameControllerApplication(macroToRemove) == null)
					{
						try
						{
							BUtilityClass objImport = new BUtilityClass();
							HashMap hashMap = new HashMap();
							String[] inComponentBlocks = new String[]{BUtilityClass.INPUT,BUtilityClass.OUTPUT};

							Map allExportedBlocks = objImport.getAllChildComponentOfType(macroToRemove, inComponentBlocks, objImport.initailiseArrayOfChildComponents(inComponentBlocks.length), hashMap);

							BComponent exportedCompo = null;

							BComponent[] inputBlockInsideApplication = (BComponent[])allExportedBlocks.get(BUtilityClass.INPUT);

							if(inputBlockInsideApplication != null)
							{						
								for(int j=0; j<inputBlockInsideApplication.length; j++)
								{
									exportedCompo = (BComponent)inputBlockInsideApplication[j].getParent();
									objApplicationManager.checkComponentRemoval((BIMacro)macroToRemove, exportedCompo.getProperty(inputBlockInsideApplication[j].getName()),null);
								}
							}
							BComponent[] outputBlockInsideApplication = (BComponent[])allExportedBlocks.get(BUtilityClass.OUTPUT);

							if(outputBlockInsideApplication != null)
							{
								for(int j=0; j<outputBlockInsideApplication.length; j++)
								{
									exportedCompo = (BComponent)outputBlockInsideApplication[j].getParent();
									objApplicationManager.checkComponentRemoval((BIMacro)macroToRemove, exportedCompo.getProperty(outputBlockInsideApplication[j].getName()),null);
								}
							}

							// After the exported points are checked, the removed application is
							// adjusted to the root macro's model.
							BApplicationManager.makeAppAsPerModel((BIApplication)macroToRemove,(BIApplication)BUtilityClass.getRootMacroItem(this));
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				} 

			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}// Context check
	}

	/**
	 * Runs after a child has been removed. The Upload marker (a plain BComponent), text blocks and
	 * skip-flagged properties are ignored. Other removals mark the item modified, set device
	 * compile status and NI change flag, and let the application manager update its records from
	 * the parent's remaining children.
	 */
	public void removed(Property prop,BValue value,Context cx)
	{
		//check for null parent
		if(this.getParent()== null)
		   return;
		
		if (cx!=null && VirtualSupport.isLoadContext(cx))
			return;

		if(BUtilityClass.skipProcessForFlags(prop))
			return;

		BValue removedObject = (BValue)this.get(prop);
		if(prop.getName().equalsIgnoreCase("Upload") 
				&& removedObject.getType().getTypeName().equalsIgnoreCase(BComponent.TYPE.getTypeName()))
			return;
		
		if(removedObject instanceof BWsTextBlock)
			return;
		
		if ((prop.getName().compareTo("wsAnnotation")!=0) && !(removedObject instanceof BPxView) && !(removedObject instanceof INetworkObject) && !(removedObject instanceof BIResourceManager)  && !prop.getName().equalsIgnoreCase("NetworkInterfaceNames") && !(removedObject instanceof BINIFolder))
			BUtilityClass.setLibItemModifiedFlag((BILibItem)this);

	   resourceMngr = getResourceManagerObject();
	   if ( BUtilityClass.deviceExists(this) )
       {
           String removedLibItemType = prop.getType().getTypeName();

		    if (!(removedLibItemType.equalsIgnoreCase("XL10NextGenNvi")))
			if ( !(removedLibItemType.equalsIgnoreCase("XL10NextGenNvo")) )
			 if ( !(removedLibItemType.equalsIgnoreCase("XL10NextGenNci")) )
			  if ( !(removedLibItemType.equalsIgnoreCase("ResourceManager")) )
			  	if ( !prop.getName().equalsIgnoreCase("NetworkInterfaceNames") && !(removedObject instanceof BINIFolder))
                  {
                      BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
					  BUtilityClass.setNIChangeFlag(this, prop, -1, null);							

                  }

           // Removing an output point also sets compile status and NI change flag to 2; removing
           // an application notifies the manager.
           if ( (prop.getType().getTypeName()).equalsIgnoreCase("OutputPoint") )
            {
                 BUtilityClass.setApplicationLogicCompileStatus(this, null, 2, null);
									BUtilityClass.setNIChangeFlag(this, null, 2, null);							

             }
            else if (removedLibItemType.equalsIgnoreCase("Application"))
            {
            	objApplicationManager.appRemoved((BIMacro)value, this);
            }
       }
      
		BComponent parentCompo = getParentComponent();
		BComponent[] objlistcomp;
		// The remaining children of the parent component are passed as the current list.
		objlistcomp = parentCompo.getChildComponents(); // get the property of the parent of the currently being removed component

		if (objApplicationManager == null)
			objApplicationManager = getApplicationManager();

		//If blocks are input/output 
		if((value instanceof BInputPoint) || (value instanceof BOutputPoint ))
			objApplicationManager.checkComponentRemoved(prop,value,objlistcomp);
		else
		{
			try
			{
				if(resourceMngr != null)
				{
					objApplicationManager.checkComponentRemoved(prop,value,objlistcomp);
					resourceMngr.checkComponentReordered(this);
				}
			}
			catch(Exception e)
			{
				logExceptionTrace(e);
			}
		}

	}

	/**
	 * Inside a station the list is returned unfiltered. In the tool, unloaded logic outside the
	 * palette on a device not in engineering mode gets no views (null). Otherwise views are
	 * filtered: device-rooted logic shows the split wire sheet and hides the plain wire sheet,
	 * other logic the reverse, and a fixed set of sheets and managers is removed.
	 */
	public AgentList getAgents(Context cx)
	{

		AgentList objList = super.getAgents(cx);
		BStation station = Sys.getStation();

		if (station != null)
			return objList;

		if (this.getParent() instanceof ISpyderDevice)
		{
			ISpyderDevice spDevice = (ISpyderDevice)this.getParent();
			if (!this.isLoaded() && !BUtilityClass.isPaletteComponentSpace(this) && !SpyderRegistry.isDeviceInEnggMode(spDevice) )
				return null;
		}
		
		BILibItem objLibItem = BUtilityClass.getRootLibItem((BILibItem)this);

		for(int index = 0; index < objList.size(); index++)
		{
			if (objLibItem instanceof ISpyderDevice)
				if(objList.get(index).getAgentType().getTypeName().equals("BacnetObjectManagerView"))
					{ objList.remove(index--); continue; }

			if (objLibItem instanceof ISpyderDevice)
				if(objList.get(index).getAgentType().getTypeName().equals("LonNvManagerView") && objLibItem.getType().getTypeName().equals("BacnetSpyder" ) )
					{ objList.remove(index--); continue; }

			if (objLibItem instanceof ISpyderDevice)
			{
				if(objList.get(index).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView"))
					objList.toTop(index);
				else if(objList.get(index).getAgentType().getTypeName().equals("WireSheet"))
					{ objList.remove(index--); continue; }
				else if(objList.get(index).getAgentType().getTypeName().equals("SlotSheet"))
					if (bDebugFlag != true)
						{ objList.remove(index--); continue; }
			}
			else
			{
				if(objList.get(index).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView"))
					{ objList.remove(index--); continue; }
				else if(objList.get(index).getAgentType().getTypeName().equals("WireSheet"))
					objList.toTop(index);
				else if(objList.get(index).getAgentType().getTypeName().equals("SlotSheet"))
					if (bDebugFlag != true)
						{ objList.remove(index--); continue; }
			}

			if(objList.get(index).getAgentType().getTypeName().equals("LonPointManager"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("ResourceUsage"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("SlotSheet"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("Details"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("LinkSheet"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("CategorySheet"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("PropertySheet"))
				{ objList.remove(index--); continue; }

			if(objList.get(index).getAgentType().getTypeName().equals("ResourceUsage"))
			{
				if (isLoaded())
				{
					objLibItem = BUtilityClass.getRootLibItem((BILibItem)this);
					if (!(objLibItem instanceof ISpyderDevice))
						{ objList.remove(index--); continue; }
				}
			}

			if(objList.get(index).getAgentType().getTypeName().equals("PointManager"))
				{ objList.remove(index--); continue; }
		}

		AgentInfo[] hxView = objList.list();
				
		// Walking from the end and moving each hx:HxPxView to the top leaves the first one found
		// topmost; for views at positions 2 and 5, toTop(5) then toTop(2) puts position 2 first.
		for (int i = (hxView!=null?hxView.length:0)-1; i>=0; i--)
		{
			if (hxView[i].getAgentType().toString().equals("hx:HxPxView"))
			{
				objList.toTop(hxView[i].getDisplayName(null));
			}
		}
				
		return objList;
	}


	/**
	 * Resolves each aN ord from getConnetedComponents back to a component. For input points and
	 * function blocks, every out slot with the userDefined4 flag is recorded in a child component
	 * with value 0, stored under the escaped handle ord of the block. Returns null when nothing is
	 * connected or no slot qualifies.
	 */
	public BComponent doGetWatchWindowPoints()
	{

		BComponent compoToPlaceInWatchWindow = new BComponent();
		BComponent connComponent = null;
		connComponent = this.getConnetedComponents();

		if (connComponent != null && connComponent.getPropertiesArray().length > 0)
		{
			BComponent[] waypoints = new BComponent[connComponent.getPropertiesArray().length];
			for (int i = 0; i < connComponent.getPropertiesArray().length; i++)
			{
				waypoints[i] = (BComponent)(((BOrd)connComponent.get("a" + i)).get(this));
				if (waypoints[i] instanceof BInputPoint || waypoints[i] instanceof BHoneywellComponent)
				{
					BComponent idSlots = new BComponent();

					BInteger idValueSlot = BInteger.make(0);
					Slot[] comSlot = BUtilityClass.getOutSlots(waypoints[i]);

					for (int k = 0; k < comSlot.length; k++)
					{
						if (Flags.isUserDefined4(waypoints[i], comSlot[k]))
							idSlots.add(comSlot[k].getName(),idValueSlot);
					}

					if (idSlots.getSlotCount() > 0)
						compoToPlaceInWatchWindow.add(SlotPath.escape((waypoints[i].getHandleOrd()).toString()),idSlots);
				}

			}
			if (compoToPlaceInWatchWindow.getSlotCount() > 0)
				return compoToPlaceInWatchWindow;
			else
				return null;
		}
		return null;
	}

	/**
	 * The search starts at the parent component rather than at this logic; null when there is no
	 * parent.
	 */
	public BComponent[] getListOfFunctionBlocks()
	{
		BComponent[] objCompo = null;
		BComponent p = getParentComponent();
		if(p != null)
		{
			BUtilityClass utility =  new BUtilityClass();
			HashMap myHashMap = new HashMap();
			String[] paramterToIdentifyObject = new String[]{BUtilityClass.HoneywellComponent};
			Map hashMapOfComponents = utility.getAllChildComponentOfType(p,paramterToIdentifyObject,utility.initailiseArrayOfChildComponents(paramterToIdentifyObject.length),myHashMap);
			objCompo = (BComponent[])hashMapOfComponents.get(BUtilityClass.HoneywellComponent);
		}
		return objCompo;
	}


	public BComponent[] getListOfInputPoints()
	{
		BComponent[] objCompoInputPoints = null;
		BComponent p = getParentComponent();
		if(p != null)
		{
			BUtilityClass utility =  new BUtilityClass();
			HashMap myHashMap = new HashMap();
			String[] paramterToIdentifyObject = new String[]{BUtilityClass.INPUT};
			Map hashMapOfComponents = utility.getAllChildComponentOfType(p,paramterToIdentifyObject,utility.initailiseArrayOfChildComponents(paramterToIdentifyObject.length),myHashMap);
			objCompoInputPoints = (BComponent[])hashMapOfComponents.get(BUtilityClass.INPUT);
		}
		return objCompoInputPoints;
	}

	public BComponent[] getListOfOutputPoints()
	{
		BComponent[] objCompoOutpoutPoints = null;

		BComponent p = getParentComponent();
		if(p != null)
		{
			BUtilityClass utility =  new BUtilityClass();
			HashMap myHashMap = new HashMap();
			String[] paramterToIdentifyObject = new String[]{BOutputPoint.TYPE.getTypeName()};
			Map hashMapOfComponents = utility.getAllChildComponentOfType(p,paramterToIdentifyObject,utility.initailiseArrayOfChildComponents(paramterToIdentifyObject.length),myHashMap);
			objCompoOutpoutPoints = (BComponent[])hashMapOfComponents.get(BOutputPoint.TYPE.getTypeName());
		}
		return objCompoOutpoutPoints;
	}

	/**
	 * Collects the IOComp children of points found under this logic, in the order AI, DI, DO, AO;
	 * points without an IOComp are skipped. The two temporary arrays are cleared and reused for
	 * the outputs. For example, inputs ai1 and di1 and outputs ao1 and do1, all with IOComp, give
	 * [ai1, di1, do1, ao1] IOComps.
	 */
	public BComponent [] getListOfInputsAndOutputs()
	{
		Array AIList = new Array(BComponent.class);
		
		Array DIList = new Array(BComponent.class);
		
		Array PIOList = new Array(BComponent.class);
		
		HashMap myHashMap = new HashMap();
		String[] param = new String[]{BUtilityClass.INPUT,BUtilityClass.OUTPUT};
		BUtilityClass utility =  new BUtilityClass();
		Map hashMapOfComponents = utility.getAllChildComponentOfType(this,param,utility.initailiseArrayOfChildComponents(param.length),myHashMap);
		BComponent[] objCompoInputPoints = (BComponent[])hashMapOfComponents.get(BUtilityClass.INPUT);


		for(int i=0; i<objCompoInputPoints.length; i++)
		{
			BInputPoint inputPoint = (BInputPoint)objCompoInputPoints[i];

			if (inputPoint.getPointType() == BXL10NextGenPointType.xl10_ai)
			{
				if (inputPoint.get("IOComp") != null)
					AIList.add((BComponent)inputPoint.get("IOComp"));
			}
			else if (inputPoint.getPointType() == BXL10NextGenPointType.xl10_di)
			{
				if (inputPoint.get("IOComp") != null)
					DIList.add((BComponent)inputPoint.get("IOComp"));
			}
		}

		// trim returns a BComponent[] because each Array was created with BComponent.class.
		BComponent[] arr = (BComponent[])AIList.trim();
		PIOList.addAll(arr);

		arr = (BComponent[])DIList.trim();
		PIOList.addAll(arr);

		AIList.clear();
		DIList.clear();
		arr = null;


		BComponent[] objCompoOutpoutPoints = (BComponent[])hashMapOfComponents.get(BUtilityClass.OUTPUT);


		for(int i=0; i<objCompoOutpoutPoints.length; i++)
		{
			BOutputPoint oPoint = (BOutputPoint)objCompoOutpoutPoints[i];

			if (oPoint.getPointType() == BXL10NextGenPointType.xl10_do)
			{
				if (oPoint.get("IOComp") != null)
					AIList.add((BComponent)oPoint.get("IOComp"));
			}
			else if (oPoint.getPointType() ==  BXL10NextGenPointType.xl10_ao)
			{
				if (oPoint.get("IOComp") != null)
					DIList.add((BComponent)oPoint.get("IOComp"));
			}
		}

		arr = (BComponent[])AIList.trim();
		PIOList.addAll(arr);

		arr = (BComponent[])DIList.trim();
		PIOList.addAll(arr);

		AIList.clear();
		DIList.clear();
		arr = null;
		return (BComponent[])PIOList.trim();

	}

	public BComponent [] getListOfNetworkObjects()
	{
		return getListOfNetworkObjects(null);
	}

	/**
	 * A null type is passed through to the folder; without a matching NI folder the result is
	 * null.
	 */
	public BComponent [] getListOfNetworkObjects(BComponent type)
	{
		BINIFolder objNetworkFolder = getNIFolder(null);
		return (objNetworkFolder != null) ? objNetworkFolder.getListOfNetworkObjects(type) : null;
	}

	public BComponent [] getListOfNetworkObjects(BComponent type, int searchFlag)
	{
		return getListOfNetworkObjects(type, searchFlag, null);
	}

	public BComponent [] getListOfNetworkObjects(BComponent type, int searchFlag, String niFolderName)
	{
		// A null folder name falls back to the default name from getNIName.
		BINIFolder objNetworkFolder = getNIFolder(niFolderName);
		return (objNetworkFolder != null) ? objNetworkFolder.getListOfNetworkObjects(type, searchFlag) : null;
	}

	/**
	 * Returns every child component found from the parent component, or null when there is no
	 * parent.
	 */
	public BComponent [] getListOfBlocksInLogic()
	{
		BComponent[] objCompo = null;
		BComponent p = getParentComponent();
		if(p != null)
		{
			BUtilityClass utility =  new BUtilityClass();
			objCompo = utility.getAllChildComponents(p);
		}
		return objCompo;
	}


	public BComponent[] getModulatingInputs(Context cx)
	{
		return BUtilityClass.getInputs(this, BXL10NextGenPointType.xl10_ai, cx);
	}


	public BComponent[] getModulatingOutputs()
	{
		return BUtilityClass.getOutputs(this, BXL10NextGenPointType.xl10_ao);
	}


	public BComponent[] getBinaryInputs(Context cx)
	{
		return BUtilityClass.getInputs(this, BXL10NextGenPointType.xl10_di, cx);
	}


	public BComponent[] getBinaryOutputs()
	{
		return BUtilityClass.getOutputs(this, BXL10NextGenPointType.xl10_do);
	}

	public BComponent[] getListOfPoints()
	{
		return BUtilityClass.getAllChildComponentOfInstance(this, BIOPointInterface.TYPE);
	}

	/**
	 * Never vetoes a reorder.
	 */
	public void checkReorder(Property[] props, Context cx)
	{
		//check for null parent
		if(this.getParent()== null)
		   return;
	}

	/**
	 * The resource manager re-checks order before the load-context test, so it runs even during
	 * loads. Outside loads the item is marked modified, and with a device compile status and NI
	 * change flag become 3 and the device's control NV RAM flag is set.
	 */
	public void reordered(Context cx) 
    {
		super.reordered(cx);
		
		resourceMngr = getResourceManagerObject();
		if(resourceMngr != null)
			resourceMngr.checkComponentReordered(this);
		
		try
		{
			if ( (cx!=null) && ( VirtualSupport.isLoadContext(cx) ) )
				return;
		
		}
		catch(Exception ex)
		{
			FunctionalBlockUIUtil.LOG.error("error in reordered of BApplicationLogic");
			
		}
		BUtilityClass.setLibItemModifiedFlag((BILibItem)this);
		
		if (BUtilityClass.deviceExists(this))
		{
			BUtilityClass.setApplicationLogicCompileStatus(this, null, 3, null);
			BUtilityClass.setNIChangeFlag(this, null, 3, null);
			ISpyderDevice objSpyderDevice = getSpyder();
			BUtilityClass.setDeviceControlNvRamFlag(objSpyderDevice, true);
		}
		
    }

	/**
	 * Skips annotations and PX views. Function blocks are told their old name before the skip-flag
	 * test. Then the item is marked modified, a device-mode parent of the root macro is notified,
	 * and IO terminals are renamed for analog and digital points. Function blocks return before
	 * compile status changes; other renames set status and NI change flag to 1 when a device mode
	 * was found.
	 */
	public void renamed(Property prop, String oldName, Context cx)
	{
		if (prop.getName().compareTo("wsAnnotation") != 0)
			if (!(get(prop) instanceof BPxView))
			{
				BValue value = (BValue)get(prop);

				if(value instanceof BHoneywellComponent)
					((BHoneywellComponent)value).nameChanged(oldName,cx);
				if(BUtilityClass.skipProcessForFlags(prop))
					return;
				BUtilityClass.setLibItemModifiedFlag((BILibItem)this);
				
				BComplex mayParent = ((BComponent)BUtilityClass.getRootMacroItem(this)).getParent();
				IDeviceMode objDeviceMode = null;
				if (mayParent instanceof IDeviceMode)
				{
					objDeviceMode  = (IDeviceMode)mayParent;
					logicModified(BLogicModifiedEnum.xl10_Renamed, objDeviceMode);
				}
				if(cx != null)
				{
					if( cx!=null && cx instanceof BasicContext)
					{
						if(prop.getType().getTypeName().equalsIgnoreCase(BInputPoint.TYPE.getTypeName()) || prop.getType().getTypeName().equalsIgnoreCase(BOutputPoint.TYPE.getTypeName()))
						{
							// The slot is already renamed here, so it is looked up under the new
							// name.
							BIOPointInterface biopi = (BIOPointInterface)get(prop.getName());
							if ( (BXL10NextGenPointType.xl10_ai == biopi.getInternalTypeOfObject() ) ||
							 (BXL10NextGenPointType.xl10_di == biopi.getInternalTypeOfObject() ) ||
							 (BXL10NextGenPointType.xl10_ao == biopi.getInternalTypeOfObject() ) ||
							 (BXL10NextGenPointType.xl10_do == biopi.getInternalTypeOfObject() ) )
							{
								if (mayParent instanceof ISpyderDevice)
									BTerminalDetails.renameIOTerminal((ISpyderDevice)mayParent, prop.getName(), oldName);  // module terminal rename
							}
						}
					}
				}
				
				if (prop.getType().is(BHoneywellComponent.TYPE))
				{
					return;
				}
				if (objDeviceMode instanceof IDeviceMode)
				{
					BUtilityClass.setApplicationLogicCompileStatus(this, prop, 1, null);
					BUtilityClass.setNIChangeFlag(this, prop, 1, null);							
				}
			}
	}
	
	/**
	 * The framework check runs first; during an upload no further check is made. getSpyder must
	 * return a device here, otherwise the get call throws NullPointerException. A non-null message
	 * id from LogicContainerUtility becomes a localized IllegalNameException that vetoes the
	 * rename.
	 */
	public void checkRename(Property prop, String newName, Context cx)
	{
		super.checkRename(prop, newName, cx);
		
		BComponent ph = (BComponent)getSpyder();
		if(ph.get("Upload") != null)
			return;
			
		String sMessageID;
		sMessageID = LogicContainerUtility.checkRename(prop, newName, this);
		if (sMessageID != null)
		{
			throw new IllegalNameException("honeywellSLATEtool", BUtilityClass.lx.get(sMessageID), null, null);
		}
		
	}
	
	/**
	 * Only devices and applications are accepted as parents.
	 */
	public boolean isParentLegal(BComponent parent)
	{
		if(	(!(parent instanceof ISpyderDevice)) && (!(parent instanceof BIApplication)))
			return false;

		return true;
	}
	
	public boolean isChildLegal(BComponent child)
	{
		return true;
	}
	
	public static final BIcon icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/application.png");
	public BIcon getIcon() { return icon; }
	/**
	 * Static, so one value applies to every instance; getAgents reads it when deciding on
	 * SlotSheet.
	 */
	public static boolean bDebugFlag = true;


	/**
	 * Loaded logic always returns 0. Without a given device mode the root library item is used
	 * when it is one; otherwise 0 is returned.
	 */
	public int logicModified(BLogicModifiedEnum modification, IDeviceMode deviceMode) {

		if (isLoaded()) {
			return 0;
		}

		BILibItem spObj = null;

		if (deviceMode == null) {
			spObj = BUtilityClass.getRootLibItem(this);
			if (!(spObj instanceof IDeviceMode)) {
				return 0;
			}
			deviceMode = (IDeviceMode)spObj;
		}
		return BDeviceModeActions.logicModified(modification, deviceMode);
	}

	/**
	 * Resolves the device mode like logicModified; BDeviceModeActions may throw
	 * LocalizableRuntimeException, which lets checkAdd and checkRemove veto the edit.
	 */
	public int isInEngineeringMode(BLogicModifiedEnum modification, IDeviceMode deviceMode) throws LocalizableRuntimeException {

		if (isLoaded()) {
			return 0;
		}

		BILibItem spObj = null;

		if (deviceMode == null) {
			spObj = BUtilityClass.getRootLibItem(this);
			if (!(spObj instanceof IDeviceMode)) {
				return 0;
			}
			deviceMode = (IDeviceMode)spObj;
		}
		return BDeviceModeActions.isInEngineeringMode(modification, deviceMode);
	}


	/**
	 * Serialises under the device's load lock, which replaces the field's own lock object.
	 * virtualGUID is set before encoding, so the written document carries the UUID of its own
	 * file. The bog file is zipped; encoding is skipped without a parent, and exceptions are
	 * swallowed.
	 */
	public void saveToBogFile(BUuid uuid) throws IOException {
	
		BogEncoder bogEncoder;
		File f;
		
		loadLock = ((ISpyderDevice)this.getParent()).getDeviceLoadLock();
		synchronized(loadLock) {

			try {
				f = this.getVirtualBogFile(uuid);
				bogEncoder = new BogEncoder(f);
				bogEncoder.setZipped(true);
			
				this.setVirtualGUID(uuid);
	
				if (this.getParent() != null) {
					bogEncoder.encodeDocument(this);
				}
				bogEncoder.close();
				bogEncoder = null;
				FunctionalBlockUIUtil.LOG.message("Virtual bog file saved for the device '"+ getParent().getName() +'\'');		
			} catch (Exception e) {
			}
		}

	}

	/**
	 * The virtual support layer maps the UUID to the file location.
	 */
	private final File getVirtualBogFile(BUuid uuid) {
	   return VirtualSupport.getXL10VirtualFile(uuid);
	}
	
	public boolean isLogicLoaded() {
		return ((ISpyderDevice)getParent()).getLogicLoaded();
	}
	
	public ISpyderDevice getSpyder()
	{
        ISpyderDevice spyderDevice = null;
        BDevice device = this.getDevice();
        if ( (device != null) && (device instanceof ISpyderDevice) )
        {
           spyderDevice = (ISpyderDevice)device;
        }
        return spyderDevice;
	}

	public boolean checkForDuplicateName(BComponent dCompo, String tempPropName)
	{
		boolean found = false;
		try
		{
			Slot[] freshSlots = dCompo.getSlotsArray();
			for (int i = 0; i < freshSlots.length; i++)
			{
				if (tempPropName.equalsIgnoreCase(freshSlots[i].getName()))
				{
					found = true;
					break;
				}
			}
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception", e);
		}
		return found;
	}
	
	/**
	 * Returns in a library when logic is not loaded, without a device, during station startup, or
	 * with a modeSwitch marker. A device with a NULL virtual file name gets a new one and nothing
	 * else happens. Otherwise a pending cut (beingCut) is treated as cut/paste and keeps the file
	 * name, while anything else is a copy/paste that assigns a new name.
	 */
	private final void virtualStarted() {
	
		if ( (isInLibrary()) && (!isLogicLoaded() == true) ) {
			return;		
		}
		
		ISpyderDevice spyderDevice = this.getSpyder();
		
		if ( spyderDevice == null ) {
			return ;
		}
		
		if ( spyderDevice.getVirtualFileName().equals(BUuid.NULL) ) {
			spyderDevice.setVirtualFileName(BUuid.make());
			return;
		}

		if ( isStationStartup() ) {
			return;
		}
		if (this.getParent().get("modeSwitch") != null)
			return;			
		if ( isCutPaste() ) {
			handleCutPaste();
						
		} else {
			handleCopyPaste();
		}			
	}
	
	/**
	 * In a station, startup lasts until the station reports started; without one, until the system
	 * reaches steady state.
	 */
	private final boolean isStationStartup() {
	
		boolean startup = false;
		
		BStation station = Sys.getStation();
		
		if ( station != null ) {
			startup = !Sys.isStationStarted();
		} else {
			startup = !Sys.atSteadyState();
		}
		
		return startup;
	}
	
	/**
	 * The listening flag, guarded by listenLock, makes registration happen once even when started
	 * runs repeatedly; revokeListeningSave mirrors it.
	 */
	private final void listenToStationSave() {
		synchronized(listenLock) {
			if ( listening == false ) {
				Station.addSaveListener(listener);
				listening = true;
				
			}
		}
	}
	
	private final void revokeListeningSave() {
		synchronized(listenLock) {	
			if ( listening == true ) {
				Station.removeSaveListener(listener);
				listening = false;
				
			}
		}
	}

	public void spy(SpyWriter out) throws Exception
	{
		super.spy(out);
		out.startProps("Virtual Implementation");
		out.prop("logicLoaded: ", isLogicLoaded());
		out.prop("inUseCount ", inUseCount);
		out.prop("Station StartUp:", isStationStartup());
		out.prop("StationRunning", isStationRunning());
		out.prop("isInLibrary", isInLibrary());
		out.prop("listening", listening);
	}
	
	/**
	 * Cancels any pending unload and, only inside a station, schedules a new one UNLOAD_TIME
	 * seconds later. Each call creates a new Timer.
	 */
	public void unsubscribed() {
		if ( timerTask != null) {
			timerTask.cancel();
		}
		if (Sys.getStation() != null) {
			timerTask = performUnload(UNLOAD_TIME);
		}
	}
	
	private class UnloadTask extends TimerTask
	{
		/**
		 * Runs on the timer thread; the parent device, if present, unloads its control program.
		 */
		public void run()
		{		
			ISpyderDevice parentDevice = (ISpyderDevice)getParent();			
			if ( (parentDevice != null) ) {
				parentDevice.unloadControlProgram();
			}
		}
	}
	
	/**
	 * Seconds are converted to milliseconds: 5 gives a 5000 ms delay.
	 */
	public TimerTask performUnload(int seconds) {
		
		UnloadTask task = new UnloadTask();
		new Timer().schedule(task, seconds * 1000);
		
		return task;
	}
	
	/**
	 * The counter is guarded by inUseLock; decrementing from 0 would give -1 and is clamped back
	 * to 0.
	 */
	public final void componentInUse() {
		synchronized(inUseLock) {
				++inUseCount;
		}
	}
	
	public final void componentNotInUse() {
		synchronized(inUseLock) {
				--inUseCount;
				if ( inUseCount <= 0 ) {
					inUseCount = 0;
				} 
		}
	}
	
	/**
	 * Called from stopped in a running station: beingCut makes the next start take the cut/paste
	 * path, and the device's current bog file is deleted.
	 */
	public void handleCut(Object oldParent) {
		
		beingCut = true;
		deleteBogFile();
	}
	
	public void handleCutPaste() {
		beingCut = false;
	}
	
	/**
	 * Copy/paste: resets the in-use count, gives the device a new virtual file name, and moves
	 * ResourceManager to the top under the load context. The modified flag, parent modified flag
	 * and validate status read beforehand are written back afterwards, so the reorder leaves them
	 * unchanged. Without a device it only resets the count.
	 */
	public void handleCopyPaste() {
		
		if (inUseCount > 0)
			inUseCount = 0;
	
		ISpyderDevice sDevice = this.getSpyder();
		if (sDevice == null) {
			return;
		}
		sDevice.setVirtualFileName(BUuid.make());
		
		try {
			int modifyFlag = this.getModifiedFlag();
			BComponent controllerObject = (BComponent)this.getParent();
			BILibItem controllerDeviceObject = null;
			if (controllerObject != null && controllerObject instanceof BILibItem)
			   controllerDeviceObject = (BILibItem)controllerObject;

			int validFlag = 1;
			int parentModifyFlag = -2;
			if (controllerDeviceObject != null)
			{
				validFlag = ((ISpyderValidate)controllerDeviceObject).getValidateStatus();
				parentModifyFlag = controllerDeviceObject.getModifiedFlag();
			}
			Property property = this.getProperty("ResourceManager");
			if (property != null)
				this.reorderToTop(property, VirtualSupport.getLoadContext());
			
			this.setModifiedFlag(modifyFlag);
			if (controllerDeviceObject != null)
			{
				controllerDeviceObject.setModifiedFlag(parentModifyFlag);
				((ISpyderValidate)controllerDeviceObject).setValidateStatus(validFlag);
			}
			
		} catch (Exception e) {
		   FunctionalBlockUIUtil.LOG.trace("Excepotion raised while reordering to top :"+e);
		}
	}
	
	private final void deleteBogFile() {
		
		File f;

		// getSpyder must return a device here; the file name comes from the device's current
		// virtual file UUID.
		f = getVirtualBogFile(this.getSpyder().getVirtualFileName());
		if ( (f != null) && (f.exists()) == true ) { 
			boolean status = f.delete();
			FunctionalBlockUIUtil.LOG.trace("Deleting file operation returned "+status);	
		}
	}
	
	private final boolean isStationRunning() {
		BStation station = Sys.getStation();
		if ( station == null ) {
			return false;
		}
		return station.isRunning();
	}
	
	private final boolean isInLibrary() {
		return VirtualSupport.isInLibrary(this);
	}

	/**
	 * True only after startup and while beingCut is still set from handleCut.
	 */
	private final boolean isCutPaste() {
		boolean retVal = false;
		
		if ((this.isStationStartup() == false) && (beingCut == true)) {
			retVal = true;
		}
		
		return retVal;
	}
	
	private final void beforeUnload() {
		if (get("SkipStoppedProcessing")==null)
		   add("SkipStoppedProcessing", BInteger.make(1));
	}
	
	public BComponent [] getSBusWallModules()
	{
		return getBuiltInBlocks(BSBusWallModule.TYPE.getTypeName());
	}
	
	/**
	 * Uses the type name as the search key and returns the matching array from the result map, or
	 * null without a parent.
	 */
	public BComponent [] getBuiltInBlocks(String blocks)
	{
		BComponent[] objCompo = null;
		BComponent p = getParentComponent();
		if(p != null)
		{
			BUtilityClass utility =  new BUtilityClass();
			HashMap myHashMap = new HashMap();
			String[] paramterToIdentifyObject = new String[]{blocks};
			Map hashMapOfComponents = utility.getAllChildComponentOfType(p,paramterToIdentifyObject,utility.initailiseArrayOfChildComponents(paramterToIdentifyObject.length),myHashMap);
			objCompo = (BComponent[])hashMapOfComponents.get(paramterToIdentifyObject[0]);
		}
		return objCompo;
	}
	
	private final void afterUnload() {
		if (get("SkipStoppedProcessing")!=null)
			   remove("SkipStoppedProcessing");
	}

	/**
	 * An upload counts as in progress when the Upload marker sits on the device or on this logic.
	 */
	public boolean isUpLoadgoingOn() {
		
		boolean retCode = false;
		
		if ( (this.getSpyder() != null && ((BComponent)this.getSpyder()).get("Upload") != null) || (get("Upload") != null) )
		{
			
			retCode = true;
		}
		
		return retCode;
	}

	/**
	 * Set to true by a parent logic's checkAdd when this macro is added.
	 */
	public boolean getSkipStarted() {
		return skipStarted;
	}

	public void setSkipStarted(boolean skipStarted) {
		this.skipStarted = skipStarted;
	}

	/**
	 * Clears the cached resource manager and passes cleanup to the parent, which must be a
	 * BILibItem.
	 */
	public void cleanUp()
	{
		resourceMngr = null;
		((BILibItem)getParent()).cleanUp();
	}

	public void setInUseCount(int inUseCount) {
		this.inUseCount = inUseCount;
	}

	public int getInUseCount() {
		return inUseCount;
	}

	public Type getDeviceType()
	{
		return BDevice.TYPE;
	}
	
	/**
	 * This class itself serves as the point folder type for the device extension.
	 */
	public Type getPointFolderType()
	{
		return BApplicationLogic.TYPE;
	}
	
	public Type getProxyExtType()
	{
		return BProxyExt.TYPE;
	}
	
	/**
	 * These callbacks resolve the manager lazily and forward to it; exceptions are printed and
	 * swallowed, so linkAdded then returns 0.
	 */
	public void componentStarted(BValue compo)    
		{
		try
		{
			if (objApplicationManager == null)
		objApplicationManager = getApplicationManager();

			objApplicationManager.componentStarted(compo);
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
     }
    
    public void componentStopped(BValue compo) 
    	{
		try
		{
			if (objApplicationManager == null)
		objApplicationManager = getApplicationManager();

			objApplicationManager.componentStopped(compo);
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
					
    	}
    
    public int linkAdded(BLink link, BComponent sourceComp, BComponent destinationComp)    
		{
    	int retVal = 0;
		try
		{
			if (objApplicationManager == null)
		objApplicationManager = getApplicationManager();

			retVal = objApplicationManager.linkAdded(link, sourceComp, destinationComp);
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return retVal;	
     }
	
    public void linkRemoved(BLink link, BComponent sourceComp, BComponent destinationComp)    
		{
		try
		{
			if (objApplicationManager == null)
		objApplicationManager = getApplicationManager();

			objApplicationManager.linkRemoved(link, sourceComp, destinationComp);
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
     }
    /**
     * Unlike the link callbacks, exceptions from the manager propagate to the caller.
     */
    public int checkLinkAddedToComponent(BComponent src, Slot dest, Slot source, BComponent handle)    
		{
    	int result = 0;

    		if (objApplicationManager == null)
    		objApplicationManager = getApplicationManager();

    		result = objApplicationManager.checkLinkAddedToComponent(src, dest,source,  handle);
		
		return result;
     }
	
	/**
	 * Resolves the manager from the current controller model on every call; callers cache it in
	 * objApplicationManager only while that field is null.
	 */
	public BIApplicationManager getApplicationManager()
		{
	    return BUtilityClass.getModelFactoryReference(getControllerModel()).getApplicationManager();
	    }

	/**
	 * A null name falls back to the default NI name; folders are slots named after their type
	 * name, so an unknown name gives null.
	 */
	public BINIFolder getNIFolder(String fName)
	{
		if(fName == null)
			fName = BUtilityClass.getNIName((BIApplication)this);

		return (BINIFolder)(this.get(fName));
	}

	/**
	 * Folder names come from the BString children of NetworkInterfaceNames; with no such container
	 * the result is empty, and a name with no matching slot gives a null entry.
	 */
	public BINIFolder[] getNIFolders()
	{
		BComponent fNames = this.getNetworkInterfaceNames();
		BString[] fNameStrings = (BString[])fNames.getChildren(BString.class);
	
		BINIFolder[] folders = new BINIFolder[fNameStrings.length];
		for(int i = 0; i < fNameStrings.length; i++)
		{
			folders[i] = (BINIFolder)this.get(fNameStrings[i].getString());
		}

		return folders;
	}

	/**
	 * A null name applies the flag to every NI folder; a named folder must exist or the call
	 * throws NullPointerException.
	 */
	public void setNIModifiedFlag(String fName, int modifiedFlag)
	{
		if(fName == null)
		{
			BINIFolder[] niFolders = this.getNIFolders();
			for(int i = 0; i < niFolders.length; i++)
				niFolders[i].setNIModifiedFlag(modifiedFlag);

			return;
		}

		BINIFolder niFolder = getNIFolder(fName);
		niFolder.setNIModifiedFlag(modifiedFlag);
	}

	public void resetNIModifiedFlag(String fName)
	{
		setNIModifiedFlag(fName, 0);
	}

	public void setNIuuid(String fName, String uuid)
	{
		if(fName == null)
		{
			BINIFolder[] niFolders = this.getNIFolders();
			for(int i = 0; i < niFolders.length; i++)
				niFolders[i].setNIuuid(uuid);

			return;
		}

		BINIFolder niFolder = getNIFolder(fName);
		niFolder.setNIuuid(uuid);
	}

	public String getNIuuid(String fName)
	{
		if(fName == null)
			fName = BUtilityClass.getNIName((BIApplication)this);

		BINIFolder niFolder = getNIFolder(fName);

		return (niFolder.getNIuuid());
	}

	public int getNIModifiedFlag(String fName)
	{
		if(fName == null)
			fName = BUtilityClass.getNIName((BIApplication)this);

		BINIFolder niFolder = getNIFolder(fName);
		return (niFolder.getNIModifiedFlag());
	}

	/**
	 * The flag lives on the device for all folder names; without a device it reads as true.
	 */
	public boolean getNIChangeFlag(String fName)		
	{
	  ISpyderDevice objSpyderDevice = getSpyder();
	  return (objSpyderDevice != null) ? objSpyderDevice.getNiChangeFlag() : true;
	}

	public void setNIChangeFlag(String fName, boolean niChangeFlag)
	{		
		ISpyderDevice objSpyderDevice = getSpyder();
		if (objSpyderDevice != null)
			objSpyderDevice.setNiChangeFlag(niChangeFlag);
	}
	
	public int getRevisionFlag(String fName)	
	{		
		ISpyderDevice objSpyderDevice = getSpyder();
		return (objSpyderDevice != null) ? objSpyderDevice.getRevisionFlag() : 0;		
	}

	public void setRevisionFlag(String fName, int revisionFlag)
	{		
	  ISpyderDevice objSpyderDevice = getSpyder();
	  if (objSpyderDevice != null)
		objSpyderDevice.setRevisionFlag(revisionFlag);
	}
	
	public void resetRevisionFlag(String fName)
	{
	  ISpyderDevice objSpyderDevice = getSpyder();
	  if (objSpyderDevice != null)
		objSpyderDevice.setRevisionFlag(0);
	}

	public int getCompileStatus(String fName)	
	{		
		ISpyderDevice objSpyderDevice = getSpyder();
		return (objSpyderDevice != null) ? objSpyderDevice.getCompileStatusFlag() : -1;		
	}

	/**
	 * The device is not updated while the SkipStoppedProcessing marker exists.
	 */
	public void setCompileStatus(String fName, int compileStatus)
	{		
	  ISpyderDevice objSpyderDevice = getSpyder();
	  if (objSpyderDevice != null && get("SkipStoppedProcessing") == null)
		objSpyderDevice.setCompileStatusFlag(compileStatus);
	}
		
	public boolean getControlNvRamFlag(String fName)
	{		
			ISpyderDevice objSpyderDevice = getSpyder();
			return (objSpyderDevice != null) ? objSpyderDevice.getControlNvRamFlag() : true;
	}

	public void setControlNvRamFlag(String fName, boolean controlNvRamFlag)
	{
		ISpyderDevice objSpyderDevice = getSpyder();
		if (objSpyderDevice != null)
			objSpyderDevice.setControlNvRamFlag(controlNvRamFlag);
	}

	/**
	 * When the container is missing a new detached component is returned, so edits to it are not
	 * stored; setNetworkInterfaceNames adds or replaces the slot.
	 */
	public BComponent getNetworkInterfaceNames()
	{
		return (get("NetworkInterfaceNames") == null) ? new BComponent() : (BComponent)get("NetworkInterfaceNames");
	}
	
	public void setNetworkInterfaceNames(BComponent comp)
	{
		if(get("NetworkInterfaceNames") == null)
			add("NetworkInterfaceNames", comp);
		else
			set("NetworkInterfaceNames", comp);
	}

	public BBoolean doIsLogicRunning()
	{
		return BBoolean.make(isRunning());
	}

	private final void logExceptionTrace(Exception e) {
		BUtilityClass.LOG.trace(e.getMessage(), e);
	}
	
	/**
	 * True only with no station and outside a library.
	 */
	public boolean isInPalette() {
		BStation station = Sys.getStation();

		if (station == null) {
			if (!isInLibrary()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public ModelInfo getModelInfo()
	{
		return(getModelInfo(getControllerModel()));
	}

	/**
	 * Model information comes from the device; without one the result is null.
	 */
	public ModelInfo getModelInfo(String model)
	{
		ISpyderDevice spyder = getSpyder();
		return (spyder != null) ? spyder.getModelInfo(model) : null;
	}

	public ModelInfo getModelInfo(String model, int rev)
	{
		ISpyderDevice spyder = getSpyder();
		return (spyder != null) ? spyder.getModelInfo(model, rev) : null;
		
	}

	public ModelInfo getModelInfoByDispName(String desc)
	{
		ISpyderDevice spyder = getSpyder();
		return (spyder != null) ? spyder.getModelInfoByDispName(desc) : null;
	}

	public void setSpyder()
	{
		getSpyder();
	}

	/**
	 * Copies the device's controller model and app modified flag onto applObj with raw setters, so
	 * nothing is mirrored back to the device. When the model changed and a resource manager
	 * exists, it gets the new model's validator, reset counters and a units validator (failures
	 * only traced). Finally an empty app UUID on this logic's parent device is filled from the
	 * default NI folder's uuid.
	 */
	public void syncDeviceDetails(ISpyderDevice devObj, BApplicationLogic applObj)
	{
		String oldModel = applObj.getString(controllerModel);
		String newModel = ((BComponent)devObj).getString(((BComponent)devObj).getProperty("controllerModel"));
		applObj.setString(applObj.getProperty("controllerModel"), newModel);
		applObj.setInt(applObj.getProperty("ModifiedFlag"), devObj.getAppModifiedFlag());
		if (!oldModel.equals(newModel))
		{
			BIResourceManager resourceMgr = applObj.getResourceManagerObject();
			if (resourceMgr != null)
			{
				IValidator validator = BUtilityClass.getModelFactoryReference(newModel).getValidator();
				resourceMgr.setValidator(validator);
				resourceMgr.resetResourceCounters(applObj);
				try
				{
					BUnitsValidator unitsValidator = new BUnitsValidator();
					unitsValidator.initialize(applObj, newModel);
					validator.setUnitsValidator(unitsValidator);
				} catch(Exception e)
				{
					BUtilityClass.LOG.trace("Error while adding UnitsValidator");
				}
			}

		}
		BComplex appMgrCompo = this.getParent();
		if (appMgrCompo instanceof ISpyderDevice)
		{
			ISpyderDevice pSpDevice = (ISpyderDevice)appMgrCompo;
			if (pSpDevice.getAppUUID().equalsIgnoreCase(""))
			{
				pSpDevice.setAppUUID(getNIFolder(null).getNIuuid());
			}
		}
	}


	public BInteger doCheckLink(BVector inLinks)
	{
		return  getApplicationManager().checkLink(inLinks, this);
	}
	/**
	 * Runs in the constructor before initialize, so the listener closure, locks, lexicon and
	 * caches exist before any callback.
	 */
	private final void initFields() {
		listener = new BApplicationLogicClosure(this);
		inUseCount = 0;
		inUseLock = new Object();
		listening = false;
		beingCut = false;
		

		loadLock = new Object();
		listenLock = new Object();
		timerTask = null;
		resourceMngr = null;
		objApplicationManager = null;
		XL10NextGenParserObject = null;
        lx = BAXUtil.getLexicon(BApplicationLogic.class);
		skipStarted = false;
	}

	/**
	 * Order: fields first, then the module compatibility check, then default UUID and name.
	 */
	public BApplicationLogic() 
	{
		super();
		initFields();
		ModuleChecker.checkModuleCompatibility();
		initialize();
	}


	/**
	 * Station save listener registered by started and removed by stopped.
	 */
	Station.SaveListener listener;	
	private int inUseCount;
	private Object inUseLock;
	private boolean listening; 
	private boolean beingCut;
	/**
	 * Delay in seconds before an unsubscribed logic unloads the device's control program.
	 */
	private static final int UNLOAD_TIME = 5;

	/**
	 * Replaced by the device's load lock each time saveToBogFile runs.
	 */
	Object loadLock;
	private Object listenLock;
	private TimerTask timerTask;
	/**
	 * Cached by checkAdd, checkRemove, removed and reordered, and cleared by cleanUp.
	 */
	BIResourceManager resourceMngr;
	BIApplicationManager objApplicationManager;
	IControllerSpecificInfo XL10NextGenParserObject;
	private Lexicon lx;
	private boolean skipStarted;
    
}
