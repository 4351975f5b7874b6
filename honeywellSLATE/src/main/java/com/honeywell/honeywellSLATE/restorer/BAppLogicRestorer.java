/*
 * Upgrades control program components saved by older versions so they match the current slot
 * layout and flags. restore runs the base restore and, only when restoreFlag is set, resets the
 * library loaded flag and then applies a chain of steps, each gated on compVer: network interface
 * flags, added and removed slots, the validator, function block slot flags, device compile status
 * and network objects. compVer is read only after super.restore and setVersion have run, so that
 * order must stay. Any exception inside restore is logged at trace level, which silently skips
 * every later step. restoreNIFlags is a separate entry point that reads the version itself and
 * does nothing when isInPalette reports true.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BAppLogicRestorer extends BVersionManager
{
	public BAppLogicRestorer()
	{

	}

	public static final Type			TYPE				= Sys.loadType(BAppLogicRestorer.class);

	@Override
	public Type getType()
	{

		return TYPE;

	}

	/**
	 * Resets the loaded flag of library items with versions up to 1.7.1.
	 * 
	 * @param comp
	 */
	public static void fixLoadedFlag(BComponent comp)
	{
		try
		{
			Version compVer = null;
			boolean needRev = true;
			if (comp instanceof BILibItem)
			{
				BString tempBVer = (BString) comp.get("versionNumber");
				String veNu = null;
				if (tempBVer != null)
				{
					veNu = tempBVer.getString();
				}
				if (veNu != null)
				{
					compVer = new Version(veNu);
					needRev = (compVer.compareTo(new Version("1.7.1")) <= 0);
				}
				if ((veNu == null) || (needRev))
				{
					// The comparison is by reference, so only the item returned as its own root
					// takes the station-dependent branch; every nested item is simply cleared.
					if (BUtilityClass.getRootLibItem((BILibItem) comp) != (BILibItem) comp)
					{
						((BILibItem) comp).setLoadedAbs(false);
					}
					else
					{
						// The root item is marked as loaded only when no station is running.
						if (Sys.getStation() != null)
						{
							((BILibItem) comp).setLoadedAbs(false);
						}
						else
						{
							((BILibItem) comp).setLoadedAbs(true);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.honeywell.honeywellSLATE.restorer.BVersionManager#restore(javax.baja.sys.BComponent)
	 */
	public void restore(BComponent comp)
	{
		try
		{
			// The base restore must run first because restoreFlag, and the compVer used by every
			// version check below, are only read afterwards.
			super.restore(comp);
			if (restoreFlag)
			{
				BUtilityClass.LOG.trace("Restoring the Control Program " + comp.getName());

				fixLoadedFlag(comp);

				setVersion(comp, null);

				// The component is cast to BIMacro here, so a non-macro component throws and ends
				// the restore. Every manager gets restoreNI, but restoreNIFlags runs only for
				// components in the library.
				if (compVer.compareTo(new Version("4.0.0")) < 0)
				{
					BINIManager nim[] = BUtilityClass.getModelFactoryReference(((BIMacro) comp).getControllerModel()).getApplicationManager()
							.getNIManagers((BIMacro) comp);
					for (int i = 0; i < nim.length; i++)
					{
						if (VirtualSupport.isInLibrary(comp))
						{
							nim[i].restoreNIFlags(comp, compVer);
						}
						nim[i].restoreNI(comp, compVer);
					}
				}
				// Everything up to the end of this block applies only to programs saved before
				// 1.14.0.
				if (compVer.compareTo(new Version("1.14.0")) < 0)
				{
					// Adding revision flag to the restored entity
					if (comp.get("RevisionFlag") == null)
					{
						BUtilityClass.LOG.trace("Add the Revision Flag to the Control Program");
						comp.add("RevisionFlag", BInteger.DEFAULT);
					}

					// If control nvram flag was not there in old versions,add it
					if (comp.get("ControlNvRamFlag") == null)
					{
						BUtilityClass.LOG.trace("Adding the Control NVRam Flag to the Control Program");
						comp.add("ControlNvRamFlag", BBoolean.TRUE);
					}
					else
					{
						// When the flag slot already exists, the program is marked as NV RAM
						// modified instead of a new flag being added.
						BUtilityClass.setControlNvRamModified((BIApplication) comp, null, true);
					}

					BIResourceManager resMgrObj = (BIResourceManager) comp.get("ResourceManager");

					if (resMgrObj != null)
					{
						// Adding notifyuser flag to Resource manager
						if (((BComponent) resMgrObj).get("NotifyUser") == null)
						{
							BUtilityClass.LOG.trace("Adding the NotifyUser Flag to the Resource Manager");
							((BComponent) resMgrObj).add("NotifyUser", BInteger.make(0));
						}
						// restoreValidator rethrows its failures, so a broken validator class also
						// skips every remaining step of restore.
						if (comp instanceof BIApplication)
							restoreValidator((BIApplication) comp);
					}

					// Removing the String and Integer slot if it present
					if (comp.get("String") != null && comp.get("String").getType().equals(BString.TYPE))
					{
						BUtilityClass.LOG.trace("Removing the slot String from ControlProgram");
						comp.remove("String");
					}
					if (comp.get("Integer") != null && comp.get("Integer").getType().equals(BInteger.TYPE))
					{
						BUtilityClass.LOG.trace("Removing the slot Integer from ControlProgram");
						comp.remove("Integer");
					}
					// Removes String1, String2 and so on, stopping at the first missing index, so
					// with String1 and String3 present only String1 goes. Unlike the plain String
					// slot, each numbered slot is removed whatever its type; only the log line
					// depends on the type.
					for (int strCounter1 = 1; comp.get("String" + strCounter1) != null; strCounter1++)
					{
						if (comp.get("String" + strCounter1).getType().equals(BString.TYPE))
						{
							BUtilityClass.LOG.trace("Removing the slot String" + strCounter1 + " from ControlProgram");
						}
						comp.remove("String" + strCounter1);
					}
					for (int intCounter1 = 1; comp.get("Integer" + intCounter1) != null; intCounter1++)
					{
						if (comp.get("Integer" + intCounter1).getType().equals(BInteger.TYPE))
						{
							BUtilityClass.LOG.trace("Removing the slot Integer" + intCounter1 + " from ControlProgram");
						}
						comp.remove("Integer" + intCounter1);
					}

					// Set Library changed flag in old control programs
					if (((BILibItem) comp).getModifiedFlag() != -1)
					{
						BUtilityClass.LOG.trace("Setting LibItemModifiedFlag for Control Program");
						BUtilityClass.setLibItemModifiedFlag((BILibItem) comp);
					}
					BUtilityClass.LOG.trace("Setting ApplicationLogicCompileStatus");
					BUtilityClass.setApplicationLogicCompileStatus(comp, null, 3, null);

					BUtilityClass.LOG.trace("Setting ShortStackFlag");
					BUtilityClass.setNIChangeFlag(comp, null, 3, null);
				}

				// The UNVT structure check runs only inside a started station or on a library
				// item. One non-empty result from any manager is enough to mark the program
				// modified.
				if (compVer.compareTo(new Version("1.19.0")) < 0 && (Sys.isStationStarted() || VirtualSupport.isInLibrary(comp)))
				{
					BINIManager nim[] = BUtilityClass.getModelFactoryReference(((BIMacro) comp).getControllerModel()).getApplicationManager()
							.getNIManagers((BIMacro) comp);
					for (int i = 0; i < nim.length; i++)
					{
						if (nim[i].checkAndValidateSameUnvtStructure((BIApplication) comp, true).size() > 0)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem) comp);
						}
					}

				}

				// The bound is inclusive, so a program saved at exactly 3.0.6 is still corrected.
				if (compVer.compareTo(new Version("3.0.6")) <= 0)
				{
					BComponent componentFB[] = ((BIApplication) comp).getListOfFunctionBlocks();
					for (int componentcntr = 0; componentcntr < componentFB.length; componentcntr++)
					{
						BComponent component = componentFB[componentcntr];
						correctFBSlotTypes((BIMacro) comp, component);
					}
				}

				updateLogicCategory(comp);

				// Applies only when the parent is an ISpyderDevice. The NI folder's compile status
				// flag is copied onto the device, and a nonzero value also sets the
				// generate-network-objects flag. The device's validate status becomes 1 if the
				// folder flag, the NI modified flag or the program's modified flag is nonzero.
				if(compVer.compareTo(new Version("5.0.0")) < 0){
					BINIFolder niFolder;
					BComponent simpleDevice;
					int generateFlag;
					int oldParentFlag, oldCompileStatus;
									
					simpleDevice = (BComponent) comp.getParent();
					if(simpleDevice instanceof ISpyderDevice){
						niFolder = ((BIApplication)comp).getNIFolder(null);
						oldParentFlag =niFolder.getCompileStatusFlag();
						oldCompileStatus=niFolder.getNIModifiedFlag();
						generateFlag=((BIApplication) comp).getModifiedFlag();						
						

				       ((ISpyderDevice)simpleDevice).setCompileStatusFlag(oldParentFlag);


						if(oldParentFlag != 0){
							if(simpleDevice != null)
							{
								BUtilityClass.setGenerateNetworkObjFlag((ISpyderDevice) simpleDevice);
							}
						}
						
						if(niFolder.getCompileStatusFlag() != 0 ||	oldCompileStatus != 0 || generateFlag != 0){
							((ISpyderValidate)simpleDevice).setValidateStatus(1);							
						}					
					}
				}

				if (compVer.compareTo(new Version("5.113.0")) < 0)
				{
					// This cast to BApplicationLogic is unconditional, so any other component type
					// throws here for versions below 5.113.0.
					BINIFolder niFolder = ((BApplicationLogic) comp).getNIFolder(null);
					BUtilityClass.removeMandatoryFixedNetworkObjects((BComponent) niFolder);
				}

				// Two half-open ranges: 5.10.0 and 5.105.0 get ModifiedFlag 1, while 5.19.0,
				// 5.50.0 and 5.111.0 do not.
				if (((compVer.compareTo(new Version("5.0.0")) >= 0) && (compVer.compareTo(new Version(
						"5.19.0")) < 0))
						||

						((compVer.compareTo(new Version("5.100.0")) >= 0) && (compVer.compareTo(new Version(
								"5.111.0")) < 0)))

				{
					comp.set("ModifiedFlag", BInteger.make(1));
				}
				
				correctUiCalOffset(comp);
				
				// Generated object references are restored on the parent device only for programs
				// saved before 5.202.0.
				if ((comp.getParent() instanceof ISpyderDevice) && compVer.compareTo(new Version("5.202.0")) < 0)
				{
					((ISpyderDevice)comp.getParent()).restoreGeneratedObjReferences();
				}

			}
		}
		catch (Exception restoreEx)
		{
			BUtilityClass.LOG.trace("Exception", restoreEx);
		}

	}

	/**
	 * Method for Sync Validator class.
	 * 
	 * @param applicationLogic
	 * @throws Exception
	 */
	private final void restoreValidator(BIApplication applicationLogic) throws Exception

	{
		try
		{
			BUtilityClass.LOG.trace("Restoring the Validator");
			BIResourceManager resMgrObj = applicationLogic.getResourceManagerObject();
			String className = applicationLogic.getModelInfo().getValidatorClassName();

			int seperator = className.indexOf(".");
			Class classCondition = Sys.loadClass(className.substring(0, seperator), className.substring(seperator + 1, className.length()));

			boolean isValidatorImplemented = false;
			Class[] interfaceList = classCondition.getInterfaces();
			for (int intfaceCount = 0; intfaceCount < interfaceList.length; intfaceCount++)
			{

				if (interfaceList[intfaceCount] == IValidator.class)
				{
					isValidatorImplemented = true;
					break;
				}
			}
			if (!isValidatorImplemented)
			{
				throw new LocalizableRuntimeException(applicationLogic.getType().getModule().getModuleName(), "ValidateInterfaceNotImplemented");
			}

			IValidator chkClass = (IValidator) classCondition.newInstance();
			BUnitsValidator units;
			IValidator validator = resMgrObj.getValidator();
			// The existing validator's units validator is kept and its slot removed from the old
			// validator. Without an existing validator, the new instance's default is taken and
			// removed from it. In both cases that same object is then set on the new validator.
			if (validator != null)
			{
				units = validator.getUnitsValidator();
				((BComponent) validator).remove("UnitsValidator");
			}
			else
			{
				units = chkClass.getNewUnitsValidator();
				((BComponent) chkClass).remove("UnitsValidator");

			}
			chkClass.setUnitsValidator(units);
			resMgrObj.setValidator(chkClass);

		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception", e);

			throw new LocalizableRuntimeException(applicationLogic.getType().getModule().getModuleName(), e.getMessage());
		}

	}

	// --------------------------------------------------------------------------------
	// Handles old control programs where the slots of function blocks were not
	// flagged by their connection, hence corrects the flags of slots based on it
	// --------------------------------------------------------------------------------
	private final void correctFBSlotTypes(BIMacro comp, BComponent component)
	{
		Property[] allProps;
		allProps = component.getPropertiesArray();
		int i;
		BStatusNumeric dObj;
		int slotType = 8;
		boolean revFlagset = false;
		BLink[] links;
		String srcSlotName;
		boolean isConnectorSlot;
		boolean isConnector;
		BComponent srcComp;
		String flagVal;
		BFacets fcts;
		BFacets fcts1; // facets of the source slot
		double objVal;
		double faceVal;
		BIApplicationManager hAPManager = BUtilityClass.getModelFactoryReference(comp.getControllerModel()).getApplicationManager();
		for (i = 0; i < allProps.length; i++)
		{
			fcts = allProps[i].getFacets();
			flagVal = fcts.gets("PropType", null);
			if (flagVal != null)
			{
				slotType = Integer.parseInt(flagVal);
			}
			if (flagVal != null)
			{
				links = component.getLinks(allProps[i]);
				if (links.length > 0)
				{
					srcSlotName = hAPManager.getActualSourceSlotName(links[0], component, allProps[i].getName());
					srcComp = hAPManager.getActualSourceComponent(links[0], component, allProps[i].getName());
					if (srcComp != null)
					{
						isConnector = false;
						// Slot types 1 and 2 count as connectors only when the slot is not user defined
						isConnectorSlot = slotType == 0 || slotType == 1 && !Flags.isUserDefined2(component, allProps[i])
								|| slotType == 2 && !Flags.isUserDefined2(component, allProps[i]);

						fcts1 = srcComp.getSlotFacets(srcComp.getSlot(srcSlotName));
						faceVal = 0.0;
						if ((fcts1 != null) && fcts1.get("value") != null)
						{
							// A facet value that does not parse as a double throws out of this
							// method and is caught in restore.
							faceVal = Double.parseDouble(fcts1.get("value").toString());
						}
						if ((srcComp instanceof BHoneywellComponent))
						{
							isConnector = true;
						}
						else if (srcComp instanceof BInputPoint)
						{
							isConnector = ((((BInputPoint) srcComp).getPointType() == BXL10NextGenPointType.xl10_constant) ? false : true);
						}

						if (isConnector && !isConnectorSlot)
						{
							BUtilityClass.LOG.trace("Changing slot type to connector");
							component.setFlags(allProps[i], 268435464);
							isConnectorSlot = true;
							revFlagset = true;
						}
						else if (!isConnector && isConnectorSlot)
						{
							BUtilityClass.LOG.trace("Changing slot type to constant");
							component.setFlags(allProps[i], 805306376);
							isConnectorSlot = false;
							revFlagset = true;
						}
						// Now sync the object value with the source facet value

						if (!isConnectorSlot)
						{
							// The slot value is assumed to be a BStatusNumeric. It is overwritten
							// even when equal, but only a differing value counts as a change.
							dObj = (BStatusNumeric) component.get(allProps[i].getName());

							objVal = dObj.getValue();
							if (faceVal != objVal)
							{
								revFlagset = true;
							}
							BUtilityClass.LOG.trace("Syncing value. Old facet value: " + objVal);
							dObj.setValue(faceVal);
						}

					}
				}
			}
		}
		if (revFlagset)
		{
			// if change has been made on FB then change the component modified flag
			BUtilityClass.setLibItemModifiedFlag((BILibItem) comp);
			BINIFolder niFolders[] = ((BIApplication) comp).getNIFolders();
			for (int vendor = 0; vendor < niFolders.length; vendor++)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent) comp, null, 1,
						niFolders[vendor].getType().getTypeName());
			}

		}

	}

	/**
	 * Unlike restore, this reads the version from versionNumber itself, defaulting to "0". A
	 * program without that slot is therefore always treated as older than 4.0.0.
	 */
	public void restoreNIFlags(BApplicationLogic comp)
	{

		if (isInPalette(comp))
		{
			return;
		}

		try
		{
			String verTmp;
			Version compVer = new Version("0");

			BString tempBVer = (BString) comp.get("versionNumber");
			if (tempBVer != null)
			{
				verTmp = tempBVer.toString();
				compVer = new Version(verTmp);
			}

			if (compVer.compareTo(new Version("4.0.0")) < 0)
			{
				BINIManager nim[] = BUtilityClass.getModelFactoryReference(((BIMacro) comp).getControllerModel()).getApplicationManager()
						.getNIManagers((BIMacro) comp);

				for (int i = 0; i < nim.length; i++)
				{
					nim[i].restoreNIFlags(comp, compVer);
				}
			}

		}
		catch (Exception re)
		{
			re.printStackTrace();
		}
	}

	/**
	 * Returns true only when no station is running and the component is not in the library.
	 */
	public boolean isInPalette(BApplicationLogic comp)
	{

		if (Sys.getStation() != null || VirtualSupport.isInLibrary(comp))
		{
			return false;
		}
		return true;
	}
}
