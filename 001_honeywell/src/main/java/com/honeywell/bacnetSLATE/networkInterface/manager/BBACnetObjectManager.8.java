package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

public class BBACnetObjectManager extends BObject implements BINIManager {

	SpyderUnits spyderUnits;

	public static final Lexicon lx;

	/**
	 * <p> Overridden method to check if SNVT name restriction while component addition is met. </p>
	 * 
	 * 
	 * @param name name of the target component.
	 * 
	 * @param value {@link BValue} object representing the value of component.
	 */

	public void checkComponentAddition(String name, BValue value) {
		// Names are compared case-insensitively. These six names may only be used by
		// AnalogValueSetPoint components, and any other type is rejected with a localized error.
		if ((name.compareToIgnoreCase("AV_occupiedCool") == 0) || (name.compareToIgnoreCase("AV_standbyCool") == 0)
				|| (name.compareToIgnoreCase("AV_unoccupiedCool") == 0)
				|| (name.compareToIgnoreCase("AV_occupiedHeat") == 0)
				|| (name.compareToIgnoreCase("AV_standbyHeat") == 0)
				|| (name.compareToIgnoreCase("AV_unoccupiedHeat") == 0)) {
			String typeName = value.getType().getTypeName();
			if (typeName.compareToIgnoreCase("AnalogValueSetPoint") != 0) {
				throw new LocalizableRuntimeException(lx.module.getModuleName(), name + ' ' + lx.getText("NameRestricted"));
			}
		}
	}

	/**
	 * 
	 * 
	 * @param component component representing the NI folder for which the restoration is to happen.
	 * 
	 * @param version version representing the application version of the restored module.
	 */
	public void restoreNI(BComponent component, Version version) {

	}

	public void restoreNIFlags(BComponent c, Version version) {

	}

	/**
	 * Check whether advanced dialog is supported for editing the
	 * constant values.
	 */
	public boolean isAdvancedDialogSupported(
			BXL10NextGenPointType xl10NextGenPointType) {
		boolean isAdvDialogApplicable = true;
		return isAdvDialogApplicable;
	}

	/**
	 * {@inheritDoc}
	 */
	public void handlePriorityArray(BComponent target, int priority,
			BLogicModifiedEnum targetFieldType, boolean isOutputTimeOutput) {
		// Do Nothing

	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isManyToOneNVI(BComponent targetComponent) {
		return false;
	}

	/**
	 * No UNVT structure validation is done here; always returns an empty list.
	 */
	public List checkAndValidateSameUnvtStructure(BIApplication importingApp,
			boolean isMnlt) {
		List errorList = new ArrayList();

		return errorList;
	}

	/**
	 * Counts the network objects of the device's control program that have
	 * fail detect enabled.
	 */
	public int getCountOfFailDetectNVs(ISpyderDevice device) {
		int failDetectCount = 0;
		// The device must be a BBacnetDevice with a ControlProgram slot holding a BIApplication,
		// or the cast fails.
		BComponent[] networkObjects = ((BIApplication) ((BBacnetDevice) device).get("ControlProgram"))
				.getListOfNetworkObjects();
		for (int i = 0; i < networkObjects.length; i++) {
			if (networkObjects[i] instanceof IFailDetect
					&& ((IFailDetect) networkObjects[i]).getBFailDetect()) {
				failDetectCount++;
			}
		}
		return failDetectCount;
	}

	/**
	 * Creates the internal data type facets, carrying over a copy of the
	 * component's enum definition when it has one.
	 */
	public BFacets createInternalDataTypeFacets(BXL10NextGenPointType pointType, String objectName, String unit,
			String fieldName, String value, int index, Array status, BComponent component) {
		BPointBean pointBean = null;
		// Without an enumUtil slot the point bean stays null, and the overload receives no enum
		// definition.
		BEnumUtil enumUtil = (BEnumUtil) component.get("enumUtil");
		if (enumUtil != null) {
			pointBean = new BPointBean();
			pointBean.setEnumUtil(enumUtil.getNewCopy());
		}
		return createInternalDataTypeFacets(pointType, pointBean, unit, value);
	}

	public String convertToNetworkUnit(BFacets sourceFacets, BFacets targetFacets) {
		return null;
	}

	public void createStructuredNVs(BIOPointInterface point, String name, String typeName, int index) {
	}

	public Array getSNVTValues(BComponent component) {
		return null;
	}

	/**
	 * Searches the objName in the component list passed.
	 * 
	 * @param objName
	 *            Name of the object.
	 * @param components
	 *            Array of components.
	 * @return Returns the Object if found, else returns null.
	 */
	private final INetworkObject getNv(String objName,
			BComponent[] components) {
		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof INetworkObject) {
					// The first INetworkObject whose name matches, ignoring case, is returned.
					if (components[i].getName().equalsIgnoreCase(objName)) {
						return (INetworkObject) components[i];
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Returns the device object as the input time object.
	 */
	public INetworkObject getInputTimeObject(BComponent[] components) {
		INetworkObject inputTimeObject = null;
		if (inputTimeObject == null) {

			// The device object doubles as the input time object. The name match ignores case, and
			// the result is null when it is absent or components is null.
			inputTimeObject = getNv("DEV_DeviceObject", components);

		}
		return inputTimeObject;
	}

	/*
	 * Not Applicable For Spyder Controller
	 */
	public INetworkObject getOutputTimeObject(BComponent[] components) {
		return null;
	}

	/**
	 * Get values for nciTempSetPoint calculation object.
	 */
	public double[] getValuesForTempSetPointCalcObject(BComponent[] components) {

		// The slots follow a fixed order: occupied, standby and unoccupied cool, then occupied,
		// standby and unoccupied heat. A missing object leaves its slot at 0.0.
		double[] objectValueArray = new double[6];

		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof INetworkObject) {

					if (components[i].getName().equalsIgnoreCase("AV_occupiedCool")) {
						objectValueArray[0] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_standbyCool")) {
						objectValueArray[1] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_unoccupiedCool")) {
						objectValueArray[2] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_occupiedHeat")) {
						objectValueArray[3] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_standbyHeat")) {
						objectValueArray[4] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_unoccupiedHeat")) {
						objectValueArray[5] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					}
				}
			}
		}
		if (objectValueArray != null) {
			return objectValueArray;
		} else {
			return null;
		}
	}

	/**
	 * The method to determine which fields of a net work object has to be
	 * disabled while creating a new net work object.
	 */
	public BComponent getFieldsToDisable(BIMacro macro,
			BIOPointInterface iBACnetNWbject, BIOPointInterface iPointInterface) {

		BPointBean iBACnetNWbject1 = (BPointBean) iBACnetNWbject;
		BComponent disableObjTable = new BComponent();

		int objectType = iBACnetNWbject1.getObjectType();
		int proposedObjectType = -1;
		proposedObjectType = objectType;
		String objectCategory = null;
		String networkObjName = iBACnetNWbject1.getObjectName();
		// Object type 8 gets its id and update interval locked as well as its name, category, unit
		// and type.
		if (objectType == 8) {

			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableUnit", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new BStatusNumeric());
			disableObjTable.add("DisableId", new BStatusNumeric());
			disableObjTable.add("DisableUpdateInterval", new BStatusNumeric());
			return disableObjTable;
		} else if (networkObjName.startsWith("AV_UICalOffset")) {

			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableUnit", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new BStatusNumeric());
			return disableObjTable;
		}

		objectCategory = iBACnetNWbject1.getObjectCategory();
		// Mandatory and Fixed objects are disabled completely. This check comes after the two
		// early returns, so it does not apply to them.
		if (objectCategory.compareTo("Mandatory") == 0
				|| objectCategory.compareTo("Fixed") == 0) {
			disableObjTable.add("DisableAll", new BStatusNumeric());
		} else if (BacnetSpyderUtil
				.isNwObjNameForTempSetPt(networkObjName)) {
			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new  BStatusNumeric());
			
		} else if (proposedObjectType == 1 && isLogicCommandPriorityToBeDisabled(macro,iPointInterface)) {
			
			disableObjTable.add("DisableLogicCommand", new BStatusNumeric());
			
		} else if (proposedObjectType == 4 && isLogicCommandPriorityToBeDisabled(macro,iPointInterface)) {
			
			disableObjTable.add("DisableLogicCommand", new BStatusNumeric());
		}

		return disableObjTable;
	}

	private final boolean isLogicCommandPriorityToBeDisabled(BIMacro macro,BIOPointInterface iPointInterface) {
		boolean disabled = false;
		try {
			BLink[] linkArr = ((BComponent) iPointInterface).getLinks();
			if (linkArr != null && linkArr.length != 0) {
				for (int i = 0; i < linkArr.length; i++) {
					// Any exception here, for example a link without a resolvable source, is
					// logged and treated as not disabled.
					if(macro.getApplicationManager().getActualSourceComponent(linkArr[i],(BComponent) iPointInterface, linkArr[i].getTargetSlotName()).getType().getTypeName().equals("PriorityOverride"))
					{
						disabled = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception occured while checking for disabling Logic command priority.", e);
		}
		return disabled;
	}

	public float[] getValueFieldRange(Map alMacrosCreated,
			BIOPointInterface iBACnetNWObject, String networkObjName,
			String unitType) {

		float[] minMaxRange = new float[2];
		// Pointer to BValue  fields of a newly created network object
		BIOPointInterface newlyCreatedObject = (BIOPointInterface) alMacrosCreated
		.get(getPointBeanName());

		float valueFieldMin = 0.0F;
		float valueFieldMax = 0.0F;

		// Unknown units leave the range at 0..0.
		Units units = spyderUnits.getCategoryByUnitName(unitType).getUnitByName(unitType);

		if (units != null) {
			valueFieldMin = units.getMin();
			valueFieldMax = units.getMax();
		}

		minMaxRange[0] = valueFieldMin;
		minMaxRange[1] = valueFieldMax;

		// objects proposed as object type 5 use a fixed 0..1 range
		if ((newlyCreatedObject instanceof BPointBean)
				&& ((BPointBean) newlyCreatedObject).getProposedObjectType() == 5) {
			minMaxRange[0] = 0;
			minMaxRange[1] = 1;
		}

		return minMaxRange;
	}

	/**
	 * Handles connecting of NM Constant to FB Constant or connecting of a NM
	 * Constant to another NM Constant or connecting of a FB Constant to another
	 * FB Constant
	 */
	public boolean handleConstantToConstantConversions(
			BIOPointInterface biopi, BIOPointInterface targetComp,
			Array status, boolean isUNVT) {

		int normalProcess = 0;
		int facetsError = 2;
		int exceptionError = 99;

		try {
			String facetUnits = targetComp.getUnitString();
			String ptValue = targetComp.getPointValue();

			BFacets nwObjectFacets = BacnetSpyderUtil
					.createInternalDataTypeFacets(
							BXL10NextGenPointType.xl10_constant, targetComp,
							facetUnits, ptValue);
			// Status codes used here are 0 for normal, 2 for a facets failure and 99 for an
			// exception. On failure the list is cleared so it holds only that code.
			if (nwObjectFacets == null) {
				if (!status.isEmpty()) {
					status.clear();
				}
				status.add(BInteger.make(facetsError));
				return false;
			} else {
				biopi.setInternalFacets(nwObjectFacets);
			}
			if (biopi
					.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
				BUtilityClass.editFBInputSlot((BIOPointInterface) biopi,
						"NcNvToConstantEdit", null, true);
				// Stale BACnet network facets are removed when the point is invalid for the NI
				// folder.
				if (((BComponent) biopi).get("BacnetNwFacets") != null) {
					((BComponent) biopi).remove("BacnetNwFacets");
				}

				status.add(BInteger.make(normalProcess));

			} else {

				BUtilityClass.editFBInputSlot(
						(BIOPointInterface) biopi, "ConstantToConstantEdit",
						ptValue, isUNVT);

				// On the valid path, status is reset to normal only when its first entry is null.
				// An empty status list is left empty.
				if (!status.isEmpty() && (BInteger) status.get(0) == null) {
					if (!status.isEmpty()) {
						status.clear();
					}
					status.add(BInteger.make(normalProcess));
				}
			}
			return true;
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception", e);
			if (!status.isEmpty()) {
				status.clear();
			}
			status.add(BInteger.make(exceptionError));
			return false;
		}
	}

	/**
	 * Checks whether the given value is valid for the enum range.
	 * 
	 * @param astraPointInterface
	 *            BIOPointInterface
	 * @param enumRange
	 *            BEnumRange
	 * @param value
	 *            String
	 * @return String
	 */
	public String isEnumRangeValid(BIOPointInterface astraPointInterface,
			BEnumRange enumRange, String value) {
		return BacnetSpyderUtil.isEnumRangeValid(astraPointInterface, enumRange, value);
	}

	public void deleteNetworkObjectField(Property field,
			INetworkObject networkObject, boolean deleteable) {
	}

	/**
	 * This method is called before folder export.
	 * 
	 * @param exportingApp
	 */
	public void handleFixedAndMandatoryObjectsForFolderExport(
			BIApplication exportingApp) {

		// Step 1. delete mandatory objects.
		deleteMandatoryNetworkObjects(exportingApp);

		// Step 2. fixed objects to custom.
		convertFixedObjectsToCustom(exportingApp);
	}

	/**
	 * Deletes the iNetObjects which has category as mandatory.
	 * 
	 * @param exportingApp
	 *            App of export folder.
	 */
	private final void deleteMandatoryNetworkObjects(
			BIApplication exportingApp) {

		BINIFolder exportingAppINIFolder = exportingApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		// Applications without a BACnet NI folder have nothing to delete or convert.
		if (exportingAppINIFolder == null) {
			return;
		}

		BComponent mandatoryNwObjectArray[] = exportingAppINIFolder
		.getListOfNetworkObjects(null, 2);

		for (int mandatoryNwObject = 0; mandatoryNwObject < mandatoryNwObjectArray.length; mandatoryNwObject++) {

			BComponent mandatoryNwObj = mandatoryNwObjectArray[mandatoryNwObject];

			// The owning application is taken two parents up from the network object: the object
			// sits in the NI folder, and the folder sits in the application.
			deleteNetworkObject((BIApplication) mandatoryNwObj.getParent().getParent(),
					mandatoryNwObj.getName(), true);

		}// for loop

	}// deleteMandatoryNetworkObjects()

	/**
	 * This method converts the fixed network object to custom network object
	 * during Folder export.
	 * 
	 * @param exportingApp
	 *            application which has fixed network objects
	 */
	private final void convertFixedObjectsToCustom(BIApplication exportingApp) {

		BINIFolder exportingAppINIFolder = exportingApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		if (exportingAppINIFolder == null) {
			return;
		}

		BComponent nwObjectArray[] = exportingAppINIFolder
		.getListOfNetworkObjects(null, 0);

		for (int nwObject = 0; nwObject < nwObjectArray.length; nwObject++) {

			BComponent nwObj = nwObjectArray[nwObject];

			String objCategory = ((IBACnetNwObject) nwObj)
			.getObjectCategory();

			// Fixed objects are deleted rather than converted. Every other listed object becomes
			// Custom.
			if ("Fixed".equals(objCategory)) {
				deleteNetworkObject((BIApplication) nwObj.getParent().getParent(), nwObj.getName(), true);
			} else {
				((INetworkObject) nwObj)
				.setObjectCategory("Custom");
			}
		}

	}// convertFixedObjectsToCustom()

	/**
	 * This method compares the existing network objects in the SPC and the
	 * network objects in the importing application. Matching nw objects are
	 * either replaced by the incoming object or remapped onto it.
	 */
	public void handleImportFolder(BIApplication importSpcApp,
			BIApplication spcToImport, boolean isUNVTExport) {

		if (importSpcApp == null || spcToImport == null) {
			return;
		}

		BINIFolder importSpcAppNiFolder = importSpcApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		BINIFolder spcToImportNiFolder = spcToImport
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		// Without an NI folder in the imported application, nothing is compared. The importing
		// application's folder is used without a null check.
		if (spcToImportNiFolder == null) {
			return;
		}
		// retrieve the network objects for exporting and importing
		// applications.
		BComponent impSpcAppNwObjects[] = importSpcAppNiFolder
		.getListOfNetworkObjects((BComponent) spcToImport, 0);

		BComponent spcToImportNwObjects[] = spcToImportNiFolder
		.getListOfNetworkObjects();

		int initialModifiedFlagImpApp = ((BILibItem) importSpcApp)
		.getModifiedFlag();

		int initialModifiedFlagSPCToImport = ((BILibItem) spcToImport)
		.getModifiedFlag();

		boolean importAppModified = false;

		boolean remapped = false;

		int numOfObjsReplaced = 0;

		BComponent existingNetworkObject = null;

		boolean  isExport = true;
		// Objects are forced to Custom on import only when the target root is not a BBacnetSpyder.
		if( BUtilityClass.getRootLibItem((BILibItem)importSpcApp) instanceof BBacnetSpyder ) {
			isExport = false;
		}

		// remove fields with invalid ords; objects left without valid fields are deleted
		for (int newNwObj = 0; newNwObj < spcToImportNwObjects.length; newNwObj++) {

			Property fields[] = ((INetworkObject) spcToImportNwObjects[newNwObj]).getFields();
			int removedFields = 0;

			for (int fld = 0; fld < fields.length; fld++) {
				if (!BApplicationManager.isOrdValid(spcToImportNwObjects[newNwObj], fields[fld],
						(BComponent) BUtilityClass.getRootMacroItem((BIMacro) spcToImportNwObjects[newNwObj].getParent()
						.getParent()))) {
					removedFields++;
					spcToImportNwObjects[newNwObj].remove(fields[fld]);
				}
			}

			// This runs before the delete check, so even objects deleted just below get their
			// category set.
			if (isExport) {
				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory("Custom");
			}

			// An object is deleted when every field failed the ord check. An object with no fields
			// also matches, since 0 >= 0.
			if (removedFields >= fields.length) {
				deleteNetworkObject((BIApplication) spcToImportNwObjects[newNwObj].getParent().getParent(),
						spcToImportNwObjects[newNwObj].getName(), false);
			}
		}

		// This walks the array captured before the cleanup loop. Objects deleted above are still
		// visited, by their old references.
		for (int newNwObj = 0; spcToImportNwObjects != null && newNwObj < spcToImportNwObjects.length; newNwObj++) {

			boolean matchFound = false;
			String spcToImprtNwObjName = ((INetworkObject) spcToImportNwObjects[newNwObj]).getDisplayName(null);

			// temp setpoint objects are looked up by name in the NI folder
			if (BacnetSpyderUtil.isNwObjNameForTempSetPt(spcToImprtNwObjName)) {
				// Temp setpoint objects are matched by name in the NI folder first. A hit that is
				// the incoming object itself does not count as a match.
				existingNetworkObject = importSpcAppNiFolder.getNetworkObject(spcToImprtNwObjName);
				if (existingNetworkObject != null && !existingNetworkObject.equals(spcToImportNwObjects[newNwObj])) {
					matchFound = true;
				}
			}

			// When the temp setpoint lookup already found a match, this name scan is skipped.
			for (int importSpcAppNwObj = 0; !matchFound && importSpcAppNwObj < impSpcAppNwObjects.length; importSpcAppNwObj++) {

				String impSpcAppNwObjName = ((INetworkObject) impSpcAppNwObjects[importSpcAppNwObj]).getDisplayName(null);

				// Display names are compared case-insensitively, and the first match wins.
				if (impSpcAppNwObjName != null && impSpcAppNwObjName.equalsIgnoreCase(spcToImprtNwObjName)) {

					existingNetworkObject = impSpcAppNwObjects[importSpcAppNwObj];
					matchFound = true;
					break;
				}

			}// inner for loop
			// Objects without a match are added as custom objects.
			if (matchFound == false) {
				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory("Custom");
				continue;
			}

			try {

				// Temp setpoint objects never reach replace or remap. Their points are mapped onto
				// the existing object, and the incoming object is removed. If mapping throws, the
				// code falls through to the normal replace or remap path.
				if (BacnetSpyderUtil.isNwObjNameForTempSetPt(spcToImportNwObjects[newNwObj].getName())) {

					// Map existing nciSetpoint object to Temp setpoint objects in importing app
					Property propArray[] = BUtilityClass.getFields((INetworkObject) spcToImportNwObjects[newNwObj], 1);

					for (int i = 0; i < propArray.length; i++) {

						String tempSetPtName = propArray[i].getName();
						mapPointToTSPObject((BInputPoint) ((INetworkObject) spcToImportNwObjects[newNwObj]).getField(tempSetPtName), existingNetworkObject);

					}// for loop ends

					// delete the objects in importing app
					deleteNetworkObject((BIApplication) spcToImportNwObjects[newNwObj].getParent().getParent(),
							spcToImportNwObjects[newNwObj].getName(), false);
					continue;
				}

			} catch (Exception e) {
				BUtilityClass.LOG.trace("Exception while mapping of nciTempSetPoints points in handleImportFolder: ",e);
			}

			// In UNVT export the incoming object takes over the existing object's category, and
			// the existing object is deleted instead.
			if (isUNVTExport) {

				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory(((INetworkObject) existingNetworkObject).getObjectCategory());
				deleteNetworkObject((BIApplication) existingNetworkObject.getParent().getParent(),
						existingNetworkObject.getName(), false);
				importAppModified = true;
				numOfObjsReplaced++;
			} else {

				remapped = compareIncomingWithExistingObjectAndRemap(spcToImportNwObjects[newNwObj], existingNetworkObject);
			}

		}// outer for loop

		// If not every existing object was replaced, the importing application counts as modified.
		if (isUNVTExport && impSpcAppNwObjects.length != numOfObjsReplaced) {
			importAppModified = true;
		}

		// This part of code will set the modified flag
		if (remapped) {
			if (importAppModified) {
				BUtilityClass.setLibItemModifiedFlag((BILibItem) spcToImport);
			} else {
				spcToImport.setModifiedFlag(1);
			}
		}
		else{
            spcToImport.setModifiedFlag(initialModifiedFlagSPCToImport);
		}
		
		if (importAppModified) {
			importSpcApp.setModifiedFlag(1);
		} else {
			importSpcApp.setModifiedFlag(initialModifiedFlagImpApp);
		}

	}

	/**
	 * This method compares the fields of the incoming and the existing network
	 * objects. Where an incoming field holds an ord and the existing one does
	 * not, and units and values match, the existing object field is pointed to
	 * the incoming point and the point's references to the incoming object are
	 * moved to the existing object. The incoming object is deleted afterwards.
	 * 
	 * @param incomingApplicationNWObject
	 *            incoming application network object
	 * @param existingNetworkObject
	 *            existing application network object
	 * @return always true
	 */
	private final boolean compareIncomingWithExistingObjectAndRemap(
			BComponent incomingApplicationNWObject,
			BComponent existingNetworkObject) {

		Property fields[] = ((INetworkObject) incomingApplicationNWObject).getFields();

		Property fieldsInExistingObj[] = ((INetworkObject) existingNetworkObject).getFields();
		
		BOrd existingHandleOrd;
		BOrd incomeHandleOrd;
		
		for (int fld = 0; fld < fieldsInExistingObj.length; fld++) {

			
			BValue fldValueInExistingObj = existingNetworkObject.get(fieldsInExistingObj[fld]);
			// Fields are paired by position: the existing object's field count drives the loop,
			// and the same index is read from the incoming object. Both objects must list their
			// fields in the same order, and the incoming array must be at least as long.
			BValue fldValueInIncomingNWObj = incomingApplicationNWObject.get(fields[fld]);
						
			// A field is only remapped when the existing field holds no ord and the incoming field
			// does; fields already bound in the existing object are kept.
			if (!(fldValueInExistingObj instanceof BOrd) && (fldValueInIncomingNWObj instanceof BOrd)) {
				
				BIOPointInterface impAppNcFi = ((INetworkObject) incomingApplicationNWObject).getField(fields[fld].getName());
				
				BIOPointInterface existingAppNcFi = ((INetworkObject) existingNetworkObject).getField(fieldsInExistingObj[fld].getName());

				String ptValueImpApp = null;

				try {
					ptValueImpApp = impAppNcFi.getPointValue();
				} catch (Exception e) {
					// without a point value only the units are compared
				}
				
				// Units must match exactly before remapping. A unit mismatch leaves this field
				// untouched and moves on to the next one.
				if (!impAppNcFi.getUnitString().equals(existingAppNcFi.getUnitString())) {
					continue;
				} 
				else if (ptValueImpApp != null && !ptValueImpApp.equals(existingAppNcFi.getPointValue())) {
					continue;
				} 
				else {
					
					// The incoming point's handle is captured before the existing field is
					// overwritten. It becomes the new value of the existing object's field.
					incomeHandleOrd = ((BComponent) impAppNcFi).getHandleOrd();
					
					// This is the existing object's own handle. It replaces any dynamic ord on the
					// point that referred to the incoming object, so the point keeps a
					// back-reference after the incoming object is deleted below.
					existingHandleOrd = existingNetworkObject.getHandleOrd();
					
					// From here on, the existing object's field points at the point that came with
					// the incoming object.
					existingNetworkObject.set(fieldsInExistingObj[fld],incomeHandleOrd);

					Property existingObjDynamcProperties[] = ((BComponent) impAppNcFi).getDynamicPropertiesArray();

					// Only dynamic ord slots equal to the incoming object's handle are redirected;
					// other ords on the point stay as they are.
					for (int cnt = 0; cnt < existingObjDynamcProperties.length; cnt++) {

						if (((BComponent) impAppNcFi).get(existingObjDynamcProperties[cnt]) instanceof BOrd) {
							BOrd dynamicProOrd = (BOrd) ((BComponent) impAppNcFi).get(existingObjDynamcProperties[cnt]);
							BOrd incomingAppNWObjectOrd = incomingApplicationNWObject.getHandleOrd();
							if(dynamicProOrd.equals(incomingAppNWObjectOrd)){
								
								((BComponent) impAppNcFi).set(existingObjDynamcProperties[cnt],existingHandleOrd);
							}
						}
					}
				}

			}

		}
		// Delete the network object
		deleteNetworkObject((BIApplication) incomingApplicationNWObject.getParent().getParent(),
				incomingApplicationNWObject.getName(), false);
				 
		
		// The result is always true, so in handleImportFolder any object that reaches remapping
		// sets remapped.
		return true;
	}

	public boolean checkNwObjForBindings(String objectName,String deviceNetworkName, BBacnetDevice bacnetDevice, int selectedObjectType,int priorityArrayIndex) {
		
		if(null == bacnetDevice || null == objectName ){
			return false;
		}
		
		boolean bindingExists = false;
		
		String priorityObjectName = null;
		BComponent parent = null;
		String targetSlotName = null;
		String sourceSlotName = null;
		try {

			// object type 86 is bound per priority slot
			if (selectedObjectType == 86) {

				// Type 86 objects are bound per priority slot. For example, objectName "AV_x" with
				// index 3 gives "AV_x_priority3".
				priorityObjectName = objectName + "_priority" + priorityArrayIndex;

			} else {

				priorityObjectName = objectName;
			}

			parent = bacnetDevice;

			BLink links[] = parent.getLinks();

			Knob[] knobArr = parent.getKnobs();

			if (links != null) {

				for (int link = 0; link < links.length; link++) {

					// get the target slot name of the existing links.
					targetSlotName = links[link].getTargetSlotName();

					if (targetSlotName == null) {
						continue;
					}

					// For type 86, the raw target slot name is compared. For other types, the
					// network object name is extracted from the object reference first.
					if (selectedObjectType == 86) {

						if (targetSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}

					} else {

						targetSlotName = LinkUtil.getNwObjectNameFromObjectRef(targetSlotName);

						// network object is bound through this link
						if (targetSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}
					}

				}// for loop.

			}
			if (knobArr != null) {

				for (int link = 0; link < knobArr.length; link++) {

					// get the source slot name of the existing knobs.
					sourceSlotName = knobArr[link].getSourceSlotName();

					if (sourceSlotName == null) {
						continue;
					}

					// Only when both index and type are -1 is the knob's source name reduced to an
					// object name and compared case-insensitively. Otherwise the raw name must
					// match exactly, case included.
					if (priorityArrayIndex == -1 && selectedObjectType == -1) {

						sourceSlotName = LinkUtil.getNwObjectNameFromObjectRef(sourceSlotName);

						// network object is bound through this knob
						if (sourceSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}

					} else {

						if (sourceSlotName.equals(priorityObjectName)) {
							return true;
						}

					}

				}// for loop.

			}
		} catch (RuntimeException re) {

			// A runtime failure is printed and reported as no binding.
			re.printStackTrace();

		}
		return bindingExists;
	}


}
