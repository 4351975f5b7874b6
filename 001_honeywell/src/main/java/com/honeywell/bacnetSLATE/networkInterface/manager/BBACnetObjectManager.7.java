package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkDeviceObject;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTempSetPtCalcFacetsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.tridium.bacnet.asn.AsnOutputStream;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.enums.BBacnetBinaryPv;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BBACnetObjectManager extends BObject implements BINIManager
{
  public static final Lexicon lx;
  SpyderUnits         spyderUnits;

  public boolean checkIfValidationIsRequired(BComponent bComponent, BIMacro controlProgram)
  {
    boolean retVal = true;
    BIOPointInterface originalObject = null;
    INetworkObject moveObject = null;
    if (bComponent != null && bComponent instanceof BIOPointInterface)
    {
      try
      {
        // Leases the component with depth 0 for 10 ms so its child slots are loaded before they
        // are read.
        bComponent.lease(0, 10);// Leasing Object
        if ((originalObject = (BIOPointInterface) bComponent) != null)
        {
          BOrd[] oldChildren = (BOrd[]) bComponent.getChildren(Class.forName("javax.baja.naming.BOrd"));
          for (int i = 0; i < oldChildren.length; i++)
          {
            BComponent parentNI = (BComponent) bComponent.getParent();
            moveObject = (INetworkObject) oldChildren[i].resolve(parentNI.getComponentSpace()).get();
            if (moveObject != null)
            {
              // A network object with an empty display name makes the point not need validation.
              if ("".equalsIgnoreCase(moveObject.getDisplayName(null)))
              {
                retVal = false;
              }
              if (retVal)
              {
                String fixedDropable = moveObject.getObjectCategory();
                // Objects in the "Fixed_Dropable" category also turn validation off; once retVal
                // is false it stays false for all remaining children.
                if (fixedDropable != null && fixedDropable.equalsIgnoreCase("Fixed_Dropable"))
                {
                  retVal = false;
                }
              }
            }
          }
        }
        // With no BOrd children, or when originalObject is null, validation stays required (true).
        return retVal;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return retVal;
  }

  // -----------------------------------------------------------------------------
  // --------------Link listeners-------------
  // -----------------------------------------------------------------------------
  public int linkAddedTo(BComponent source, Slot sourceProperty, BComponent target, Slot targetProperty)
  {
    return 0;
  }

  public int linkRemovedFrom(BComponent source, Slot sourceProperty, BComponent target, Slot targetProperty)
  {
    return 0;
  }

  public String getPointBeanName()
  {
    return "Bacnet";
  }

  /**
   * Call from control program to write to the DEVICE OBJECT NS when there is an update to the _ops
   * point from the control program
   */
  public void updatePointFacetValueToDeviceNS(BIOPointInterface pOIntf, String siblingPointName, BComponent dev,
      boolean newPt)
  {
    /**
     * Only runs while the control program's compile status is 0 (not compiled) or 4 (not compiled with
     * online editing enabled).
     */
    if (null == dev || !(dev instanceof ISpyderDevice))
      return;

    BApplicationLogic logic = (BApplicationLogic) dev.get("ControlProgram");
    // Any compile status other than 0 or 4 leaves both the device and the local objects untouched.
    if ((!(logic.getCompileStatus(IBacnetConstants.NI_FOLDER_STR) == 0))
        && (!(logic.getCompileStatus(IBacnetConstants.NI_FOLDER_STR) == 4)))
    {
      return;
    }
    // Looked up through the same ControlProgram slot that was cast to BApplicationLogic above, so
    // that slot must satisfy both types.
    INetworkObject networkObj[] = getBackendNetworkObject(
        (BIApplication) dev.get("ControlProgram"), null, pOIntf);
    BFacets fcs = pOIntf.getFacets();
    // The point's own unit; it is compared with the unit of each target object below to decide
    // whether a conversion is needed.
    BUnit unit = (BUnit) fcs.get("units");
    /**
     * Get the point facets values and store it in fcsValue and units
     */
    String fcsValue = fcs.get("value").toString();
    AsnOutputStream as = new AsnOutputStream();
    /**
     * reset the OutputStream
     */
    as.reset();
    BUnit bufUnit = null;
    for (int objCount = 0; objCount < networkObj.length; objCount++)
    {
      try
      {
        if (((IDeviceMode) dev).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode)
        {
          if ((((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 2) // analog value
          )
          {
            // Ordinal 2 is analog-value, so the facet value is encoded as a BACnet REAL; a
            // non-numeric facet value throws here and is rethrown below as a
            // LocalizableRuntimeException.
            as.writeReal(Double.parseDouble(fcsValue));
          }
          else if (((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 5)// binary value
          {
            // Ordinal 5 is binary-value; the float text is truncated to int before making the
            // enumerated value, so "1.0" becomes 1 and "0.7" becomes 0.
            as.writeEnumerated(BBacnetBinaryPv.make((int) Float.parseFloat(fcsValue)));
          }
          else if (((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 19) // multistate value
          {
            // Ordinal 19 is multistate-value; the state is truncated to int, so "3.9" is written
            // as unsigned 3.
            as.writeUnsigned(BBacnetUnsigned.make((int) Float.parseFloat(fcsValue)));
          }
          // The stream is reset only once before the loop, so with several network objects each
          // encoded value is appended after the previous ones and later writes carry the bytes of
          // every earlier object too.
          byte[] value = as.toByteArray();
          // The device write happens only for a new point and only in online debugging mode; in
          // other modes only the local BACnet object below is updated.
          if (newPt)
          {
            try
            {
              // 85 is the BACnet present value property
              ((BBacnetSpyder) dev).writeProperty(((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal(),
                  ((IBACnetNwObject) networkObj[objCount]).getObjectId(), 85, value);
            }
            catch (RuntimeException re)
            {
              re.printStackTrace();
            }
          }
        }
        /**
         * get the Network object based on the object id and object type
         */
        BBacnetObject bo = ((BBacnetDevice) dev).getConfig().lookupBacnetObject(BBacnetObjectIdentifier
            .make(((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal(), // object Type
                ((IBACnetNwObject) networkObj[objCount]).getObjectId())); // ObjectID
        if (bo != null)
        {
          // For unit-less points the sibling point name text is parsed as the float value, with no
          // unit conversion; a non-numeric name fails inside the try and is only printed.
          if (BUtilityClass.getCategoryForSelectedUnit(pOIntf.getUnitString())
              .equalsIgnoreCase("Unit - less"))
          {
            try
            {
              bo.set("PresentValue", BFloat.make(siblingPointName));
            }
            catch (RuntimeException re)
            {
              re.printStackTrace();
            }
          }
          else
          {
            bufUnit = (BUnit) ((BFacets) bo.get("facets")).get("units");
            // When units differ the value is converted from the point unit to the object unit,
            // e.g. 20 in celsius written to a fahrenheit object becomes 68.
            if (!bufUnit.equals(unit))
            {
              try
              {
                bo.set("PresentValue",
                    BFloat.make(String.valueOf(BUtilityClass.convertTo(unit, bufUnit, Double.parseDouble(fcsValue)))));
              }
              catch (RuntimeException re)
              {
                BUtilityClass.LOG.trace("Exception occured while converting unit and setting value to device NS ",
                    re);
              }
            }
            else
            {
              try
              {
                // Same units: the sibling name text is used as the value, as in the unit-less
                // branch.
                bo.set("PresentValue", BFloat.make(siblingPointName));
              }
              catch (RuntimeException re)
              {
                BUtilityClass.LOG.trace("Exception occured while setting value to device NS ", re);
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        BUtilityClass.LOG.trace("Exception in updatePointFacetValueToDeviceNS of BBacnetObjectManager");
        // Any failure for one network object aborts the remaining objects in the loop.
        throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
      }
    }
  }

  public boolean isForceWriteAllowed(BComponent comp)
  {
    if (comp instanceof BHoneywellComponent)
    {
      return true;
    }
    else if (comp instanceof BInputPoint)
    {
      // Constant input points always allow a forced write; other input points are blocked only
      // when their first backing network object is a device object.
      if (BXL10NextGenPointType.xl10_constant != ((BIOPointInterface) comp).getInternalTypeOfObject())
      {
        BIApplication ctrlProg = (BIApplication) comp.getParent();
        if (ctrlProg != null && ctrlProg instanceof BIMacro)
        {
          INetworkObject[] nwObj = getBackendNetworkObject(ctrlProg, null, (BInputPoint) comp);
          // Only the first network object is examined; an empty or null result allows the write.
          if (nwObj != null && nwObj.length > 0 && (IBACnetNwObject) nwObj[0] instanceof BNetworkDeviceObject)
            return false;
        }
      }
      return true;
    }
    // Components that are neither Honeywell blocks nor input points never allow a forced write.
    return false;
  }

  public AdvDlgValidationError validate(BIMacro ctrlProg, BIOPointInterface prevObj, BIOPointInterface currentObj)
  {

    AdvDlgValidationError objectErrorObj = null;
    BPointBean prevPointObject = (BPointBean) prevObj; // Previous Object
    BPointBean currentPointObject = (BPointBean) currentObj; // Current Object
    Array warningMsgArray = new Array();
    // A null previous name counts as a change, so the new name is always checked in that case.
    boolean isNameChanged = true;
    String prevObjName = prevPointObject.getObjectName(); // previous object name
    if (prevObjName != null)
    {
      String nextObjName = currentPointObject.getObjectName(); // next object name
      if (prevObjName.equals(nextObjName))
      {
        isNameChanged = false;
      }
    }
    // For Naming
    if (isNameChanged)
    {
      if (!isNameAllowed(currentPointObject.getObjectName(), warningMsgArray))
      {
        objectErrorObj = new AdvDlgValidationError();
        objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
        String errorMessage = "Object name is not valid. Please provide some other name";
        // isNameAllowed may leave a reserved-name or prefix message in the array; it replaces the
        // generic text when present.
        Object temp = warningMsgArray.size() > 0 ? warningMsgArray.get(0) : null;
        String message = temp == null ? null : temp.toString();
        if (message != null && message.length() != 0)
          errorMessage = message;
        objectErrorObj.setErrMessage(errorMessage);
        return objectErrorObj;
      }
    }
    // Name uniqueness is checked only after the reserved-name rules pass, so a reserved name
    // reports the reserved message, not the duplicate one.
    if (isNameChanged)
    {
      if (!isUniqueNameForObject(ctrlProg, currentPointObject))
      {
        objectErrorObj = new AdvDlgValidationError();
        objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
        objectErrorObj.setErrMessage(BUtilityClass.getErrorString(56));
        return objectErrorObj;
      }
    }
    int currentObjId = currentPointObject.getObjectId();
    int currentObjType = currentPointObject.getObjectType();
    int currentProposedObjType = currentPointObject.getProposedObjectType();
    // If the user changed the proposed type, range and uniqueness are checked against the proposed
    // type instead of the current one.
    if (prevPointObject.getProposedObjectType() != currentProposedObjType)
      currentObjType = currentProposedObjType;

    if (!BacnetSpyderUtil.checkRangeOfObjectIds(BBacnetObjectType.make(currentObjType), currentObjId))
    {
      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
      objectErrorObj.setErrMessage(lx.get("BacnetObjectMGR.ObjectIdOutOfRange"));
      return objectErrorObj;
    }
    Array errorArray = new Array(BInteger.class);
    if (!isUniqueIdForObject(ctrlProg, prevPointObject, currentObjType, currentObjId, errorArray))
    {
      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);

      // When the generator gives no error code, code 53 is reported.
      int errorCode = errorArray.size() == 0 ? 53 : ((BInteger) errorArray.get(0)).getInt();

      objectErrorObj.setErrMessage(BUtilityClass.getErrorString(errorCode));
      return objectErrorObj;
    }

    // The binding check uses the previous name and proposed type, since existing bindings refer to
    // the object as it was; it returns a yes/no warning rather than an error.
    if (isBindingExists(ctrlProg, prevPointObject.getObjectName(),
        BBacnetObjectType.tag(prevPointObject.getProposedObjectType())))
    {

      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.WARNING_YES_NO);
      objectErrorObj.setTitle("Binding Warning");
      objectErrorObj.setSaveValuesOnYes(true);
      objectErrorObj.setErrMessage(
          new StringBuffer("Object(s) [").append(currentPointObject.getObjectName()).append("] attached to this point"
              + " is involved in Binding.\n Editing the same will effect bindings. Do you want to proceed?").toString());
      return objectErrorObj;

    }

    // Null means every check passed and no binding exists.
    return objectErrorObj;
  }
  
  /**
   * Checks whether the given object type and id can be used; an id that is already in use is rejected.
   */
  private final boolean isUniqueIdForObject(BIMacro controllerProgram, BPointBean previousPointBean,
      int objectTypeTag, int objectId, Array errorCodesArray)
  {
    int prevObjId = previousPointBean.getObjectId();
    // Keeping the same type and id is always allowed, so an unchanged object is not reported as
    // colliding with itself.
    if (previousPointBean.getObjectType() == objectTypeTag && prevObjId == objectId)
      return true;
    int newID = -1;
    newID = BacnetSpyderUtil.generateObjectId((BIApplication) controllerProgram, BBacnetObjectType.make(objectTypeTag),
        BInteger.make(objectId), errorCodesArray);

    // The requested id is accepted only if the generator returns it unchanged; any other id, or
    // -1, means it is taken or invalid.
    if (newID == objectId && newID != -1)
      return true;
    return false;
  }

  /**
   * 
   * Check for the Uniqness of the object type and name.
   */
  private final boolean isUniqueNameForObject(BIMacro controllerProgram, BPointBean pointBean)
  {

    String objName = pointBean.getObjectName();
    String newName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication) controllerProgram,
        BBacnetObjectType.make(pointBean.getProposedObjectType()), objName);
    if (newName == null)
      return false;
    // The generator returns a different name when the requested one is taken; the case-insensitive
    // compare accepts a case-only difference as the same name.
    if (newName.equalsIgnoreCase(objName))
      return true;
    return false;
  }

  /**
   * Returns false if the name is reserved for another object; the reason is put into warningMsgArray.
   */
  private final boolean isNameAllowed(String pointName, Array warningMsgArray)
  {
    // A null name is rejected with an empty warning array, so the caller falls back to its generic
    // message.
    if (pointName == null)
      return false;
    // The generic reserved-name message is added up front and replaced by the prefix-specific
    // messages below; a name that passes leaves it in the array.
    warningMsgArray.add("Given object name is reserved for other object.\nPlease give some other name.");
    if (BacnetSpyderUtil.isNwObjNameForTempSetPt(pointName))
    {
      return false;
    }
    // Prefix checks are case-insensitive, e.g. "av_uicaloffset2" is rejected.
    if (pointName.toLowerCase().startsWith("AV_UICalOffset".toLowerCase()))
    {
      if (warningMsgArray != null)
      {
        warningMsgArray.clear();
        warningMsgArray.add("Object Name can not start with AV_UICalOffset. Only UICalOffset object's name\n can start with AV_UICalOffset. Please give some other name.");
      }
      return false;
    }
    else if (pointName.toLowerCase().startsWith("defaultobjectref"))
    {
      if (warningMsgArray != null)
      {
        warningMsgArray.clear();
        warningMsgArray.add("Object Name can not start with defaultobjectref. In Data Sharing learn Links is using this name defaultobjectref. Please give some other name.");
      }
      return false;
    }

    return true;
  }

  /**
   * For each of the six setpoint AV objects, existing objects contribute their facets and missing
   * ones are created; the result becomes the block's ObjectFacets.
   */
  private final BStruct checkAdditionForTemperatureSetpointCalculator(BComponent value, BIMacro bacnetCtrlProg)
  {
    BIApplication rootMacro = (BIApplication) BUtilityClass.getRootMacroItem(bacnetCtrlProg);
    BBacnetNIFolder nwFolder = (BBacnetNIFolder) rootMacro.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
    Array objectListToBeCreated = new Array();
    BTSPCalcFacetsConfigContainer facetsContainer = new BTSPCalcFacetsConfigContainer();

    // check the objects present in Network Folder- occupiedCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_occupiedCool",
        "occupiedCool");
    // check the objects present in Network Folder- standbyCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_standbyCool",
        "standbyCool");
    // check the objects present in Network Folder- unoccCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_unoccupiedCool",
        "unoccupiedCool");
    // check the objects present in Network Folder- occupiedHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_occupiedHeat",
        "occupiedHeat");
    // check the objects present in Network Folder- standbyHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_standbyHeat",
        "standbyHeat");
    // check the objects present in Network Folder- unoccupiedHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_unoccupiedHeat",
        "unoccupiedHeat");

    BTSPCalcFacetsConfigContainer previousFacetsContainer = null;
    if (value != null)
    {
      // On a copy or reload the block's previous facets are reapplied to newly created objects.
      previousFacetsContainer = (BTSPCalcFacetsConfigContainer) value.get("ObjectFacets");
    }

    createAvForTempSetPointCalculator(objectListToBeCreated, bacnetCtrlProg, facetsContainer,
        previousFacetsContainer);
    // Clear the Objects
    objectListToBeCreated.clear();
    return (BStruct) facetsContainer;
  }

  private final void checkIfTSPObjectToBeCreated(BBacnetNIFolder nwFolder,
      BTSPCalcFacetsConfigContainer facetsContainer, Array objectsToBeCreated, String objName, String nwTempStpnt)
  {
    // check for the Network Temp set pt.
    INetworkObject nwSetPtObj = (INetworkObject) nwFolder.getNetworkObject(objName);
    if (nwSetPtObj == null)
    {
      // Missing objects are only queued here; they are created together so one topic list collects
      // the id-generation errors.
      objectsToBeCreated.add(objName);
    }
    else
    {
      BUtilityClass.createFacetsStructForTSP(facetsContainer, nwTempStpnt,
          nwSetPtObj.getField("PresentValue").getFacets());
    }
  }

  private final boolean createAvForTempSetPointCalculator(Array objectsToBeCreated, BIMacro ctrlProg,
      BTSPCalcFacetsConfigContainer facetsContainer, BTSPCalcFacetsConfigContainer prevFacetsContainer)
  {
    INetworkObject nwObject;
    Array topicList = new Array();
    boolean isCreatedSuccessfully = true;
    try
    {
      if (!(ctrlProg instanceof BIApplication))
        return false;

      BNetworkSetPtBean namBean;
      String catType = null;
      for (int objCnt = 0; objCnt < objectsToBeCreated.size(); objCnt++)
      {
        namBean = new BNetworkSetPtBean();
        // Temperature setpoint objects are always created in fahrenheit, matching the default
        // values set below.
        catType = spyderUnits
            .getCategoryByUnitName("fahrenheit").getName();
        namBean.setFieldName("PresentValue");
        namBean.setPointCategoryType(catType);
        namBean.setInternalUnitName("fahrenheit");
        setDefaultValueForTSPObject(namBean, objectsToBeCreated.get(objCnt).toString());
        namBean.setObjectName(objectsToBeCreated.get(objCnt).toString());
        // A null requested id lets the generator pick the next free analog-value id; any warning
        // code lands in topicList.
        namBean.setObjectId(
            BacnetSpyderUtil.generateObjectId((BIApplication) ctrlProg, BBacnetObjectType.analogValue, null, topicList));
        // Type 2 is analog-value, matching the type used for id generation.
        namBean.setObjectType(2);
        namBean.setObjectCategory("Custom");
        namBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
        BNetworkSetPtBean[] beanArray = new BNetworkSetPtBean[1];
        beanArray[0] = namBean;
        nwObject = createNetworkObject((BIApplication) ctrlProg, beanArray, null, topicList);
        if (nwObject == null)
        {
          isCreatedSuccessfully = false;
        }
        else
        {
          String nwObjName = objectsToBeCreated.get(objCnt).toString();
          // Strips the "AV_" prefix, e.g. "AV_occupiedCool" becomes "occupiedCool", the key used
          // in the facets container.
          nwObjName = nwObjName.substring(3);
          if (prevFacetsContainer != null)
          {
            // Get the facets value from the prevFacetsContainer and store in value..
            BTempSetPtCalcFacetsConfig value = (BTempSetPtCalcFacetsConfig) prevFacetsContainer.get(nwObjName);
            BUtilityClass.updateNwSetPtFacetsToPoint(nwObject.getField("PresentValue"), value);
          }
          BUtilityClass.createFacetsStructForTSP(facetsContainer, nwObjName,
              nwObject.getField("PresentValue").getFacets());
        }
      }
      // Raise a notification if object id generation reported a warning
      BIResourceManager resourceManager = ctrlProg.getResourceManagerObject();
      int errorCode = -1;
      if (topicList.size() > 0)
      {
        // Only the first code in topicList is reported, as a notification when it is a warning.
        errorCode = Integer.parseInt(topicList.get(0).toString());
      }
      if (BUtilityClass.isErrorCodeWarning(errorCode))
      {
        BLabel body = new BLabel();
        body.setText(BUtilityClass.getErrorString(errorCode));
        body.setHalign(BHalign.left);
        resourceManager.raiseNotification(body, null, 1,
            BUtilityClass.getErrorStringTitle(errorCode));
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception occurred while created objects for TSP block: ", e);
    }
    return isCreatedSuccessfully;
  }

  /**
   * Sets the default point value for a temperature setpoint object.
   * 
   * @param namBean the bean which gets the default value.
   * @param objectName Object Name for which value should be set.
   */
  private final void setDefaultValueForTSPObject(BNetworkSetPtBean namBean, String objectName)
  {
    try
    {
      // Defaults in fahrenheit: cooling 75/78/85 and heating 70/67/55 for
      // occupied/standby/unoccupied; any other name leaves the value unset.
      if ("AV_occupiedCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(75));
      }
      else if ("AV_standbyCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(78));
      }
      else if ("AV_unoccupiedCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(85));
      }
      else if ("AV_occupiedHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(70));
      }
      else if ("AV_standbyHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(67));
      }
      else if ("AV_unoccupiedHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(55));
      }
    }
    catch (Exception ex)
    {
      BUtilityClass.LOG.trace("Exception while setting default values.");
    }
  }

  /**
   * Updates the facets of the network temperature setpoint objects from the given container.
   */
  public void updateNwSetPtFacets(BIApplication appl_Obj, BTSPCalcFacetsConfigContainer containerData)
  {
    BIApplication rootMacro = (BIApplication) BUtilityClass.getRootMacroItem(appl_Obj);
    try
    {
      // Each call throws if its object is missing, and the catch then skips all the remaining
      // objects.
      updateFacetsToPoint(containerData, rootMacro, "AV_occupiedCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_standbyCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_unoccupiedCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_occupiedHeat");
      updateFacetsToPoint(containerData, rootMacro, "AV_standbyHeat");
      updateFacetsToPoint(containerData, rootMacro, "AV_unoccupiedHeat");
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception occurred while updating nw setpt facets: ", e);
    }
  }

  /**
   * This method updates the Network Settpt facets to Point
   * 
   * @param containerData container data.
   * @param rootMacro the application the network object belongs to.
   * @param networkObjName Network Obj Name.
   */
  private final void updateFacetsToPoint(BTSPCalcFacetsConfigContainer containerData, BIApplication rootMacro,
      String networkObjName)
  {
    String displayName = null;
    INetworkObject nwObj1 = null;
    nwObj1 = (INetworkObject) rootMacro.getNIFolder(IBacnetConstants.NI_FOLDER_STR)
        .getNetworkObject(networkObjName);
    displayName = ((BComponent) nwObj1).getName();
    // Drops the "AV_" prefix so the name matches the container keys, e.g. "AV_standbyHeat" to
    // "standbyHeat".
    displayName = displayName.substring(3);
    // Get the facets value from the containerData and store in value..
    BTempSetPtCalcFacetsConfig value = (BTempSetPtCalcFacetsConfig) containerData.get(displayName);
    BUtilityClass.updateNwSetPtFacetsToPoint(nwObj1.getField("PresentValue"), value);
  }

  public void fbStarted(BValue startedBlock)
  {
    BComponent cValue = null;
    if (startedBlock instanceof BTemperatureSetpointCalculator)
    {
      cValue = (BComponent) startedBlock;
      // A cut and paste within the same controller application keeps its existing objects, so
      // nothing is created then.
      if (BApplicationManager.isCutPasteOnSameControllerApplication((BComplex) startedBlock) == null)
      {
        BStruct structObjects = checkAdditionForTemperatureSetpointCalculator(cValue, (BIMacro) cValue.getParent());
        if (structObjects != null)
        {
          BComponent bcp = (BComponent) startedBlock;
          // The struct is added the first time and replaced afterwards, since adding an existing
          // slot name fails.
          if (bcp.get("ObjectFacets") == null)
            bcp.add("ObjectFacets", structObjects);
          else
            bcp.set("ObjectFacets", structObjects);
        }
      }
    }
  }
}
