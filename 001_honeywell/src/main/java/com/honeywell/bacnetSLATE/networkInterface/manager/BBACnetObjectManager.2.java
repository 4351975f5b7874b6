package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.util.Array;

/*
 * Manager for BACnet network objects: creates, edits and exposes network
 * objects and keeps their references and point links in step.
 */
public class BBACnetObjectManager extends BObject implements BINIManager
{
    public INetworkObject createNetworkObject(BIApplication application, BIOPointInterface[] points, BIOPointInterface[] oldPoints, Array reasons, boolean creationContext)
    {
        INetworkObject newNwObject = null;
        int retVal = 0;

        try
        {
          // Points and oldPoints are matched by index. A length mismatch would misalign ords
          // written back in setNwObjectOrdToPoint, so it is rejected with code 99.
          if ((points == null) || (points.length <= 0) ||
            ((oldPoints != null) && (points.length != oldPoints.length)))
          {
            reasons.add(BInteger.make(99));
            return null;
          }

          // The first point decides the block type and the backend object id for the whole object.
          // The remaining points are mapped only through mapObjectToPoint.
          BXL10NextGenPointType pointBlockType = points[0].getInternalTypeOfObject();
          int backendObjId = ((BPointBean)points[0]).getObjectId();

          newNwObject = createBackendObject(application, 
            points[0], pointBlockType);

          if (newNwObject == null)
          {
            reasons.add(BInteger.make(99));
            return null;
          }

          String objectName = ((IBACnetNwObject)newNwObject).mapObjectToPoint(application, 
            points, oldPoints, reasons);

          ((IBACnetNwObject)newNwObject).setObjectName(objectName);
          ((IBACnetNwObject)newNwObject).setObjectId(backendObjId);

          // Outside a creation context the object is only built and named. It is not added to the
          // NI folder, memory is not recomputed, and no flags change.
          if (!(creationContext)) {
            return newNwObject;
          }

          int manageC = 0;
          int nvRamStatus = BUtilityClass.getStartedFlagStatus(application);
          // Memory accounting is skipped when the started flag status is 2 or no device exists.
          // manageC then stays 0 and adds no reason code.
          if ((2 != nvRamStatus) && BUtilityClass.deviceExists(application))
          {
            manageC = BUtilityClass.getModelFactoryReference(application.getControllerModel()).getNIResourceManager()
              .calculateAndSetMemory((BComponent)newNwObject, 
              null, application, BLogicModifiedEnum.xl10_AdditionOfBlock, null, null, null, null);
          }

          BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
          // The object is re-read by name after adding, and that stored instance gets the flags
          // and the handle ord, not newNwObject.
          niFolder.addObject(newNwObject, objectName);
          INetworkObject obj = niFolder.getObject(objectName);

          // Each old point is pointed at the folder copy's handle ord, so later edits can resolve
          // the live network object from the point.
          setNwObjectOrdToPoint(points, oldPoints, 
            ((BComponent)niFolder.getObject(objectName)).getHandleOrd());

          ((IBACnetNwObject)obj).setBObjectModified(true);
          setFlagsForOperation(application, null, null, 2);
          setControlNvRamFlag(application, obj);

          // retVal is never reassigned from 0, so this branch adds nothing.
          if (retVal != 0) {
            reasons.add(BInteger.make(retVal));
          }
          if (manageC != 0) {
            reasons.add(BInteger.make(manageC));
          }

          return obj;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // On exception a generic code 99 is reported only if no more specific reason was recorded
        // first.
        if (reasons.size() == 0) {
          reasons.add(BInteger.make(99));
        }
        return null;
    }

    private final void setControlNvRamFlag(BIApplication application, INetworkObject obj)
    {
        Property[] propArray = obj.getFields();
        if ((propArray == null) || (propArray.length == 0)) {
            return; }
        BIOPointInterface point = null;
        // The first field is either an ord to the point or the point value itself. An ord is
        // resolved in the application's component space before the flag is set.
        BValue fldValue = ((BComponent)obj).get(propArray[0]);
        if (fldValue.getType().is(BOrd.TYPE))
            point = (BIOPointInterface)((BOrd)fldValue).resolve(((BComponent)application).getComponentSpace()).get();
        else {
            point = (BIOPointInterface)fldValue;
        }
        setControlNvRamFlag(application, point);
    }

    private final void setNwObjectOrdToPoint(BIOPointInterface[] points, BIOPointInterface[] oldPoints, BOrd handleToNwObject)
    {
        try
        {
          for (int i = 0; i < points.length; i++)
          {
            // Only positions with an old point get the ord. The slot name is always ORD_BO
            // followed by "0", and it is added on first use and overwritten after that.
            if ((oldPoints == null) || (oldPoints[i] == null)) {
              continue; }
            BIOPointInterface oldPoint = oldPoints[i];
            if (oldPoint != null)
            {
              String ordString = IBacnetConstants.ORD_BO + '0';
              BValue lOrdObj = ((BComponent)oldPoint).get(ordString);

              if (lOrdObj == null)
                ((BComponent)oldPoint).add(ordString, handleToNwObject);
              else {
                ((BComponent)oldPoint).set(ordString, handleToNwObject);
              }
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          throw new LocalizableRuntimeException("Error while setting ord to point.", 
            e.toString());
        }
    }

    public void deleteDeviceLinksForNetworkObject(String nwObjectName, String objtype, BDevice parentDevice, boolean inverseRefExposedOnTempSet)
    {
        // Links for an inverse reference exposed on the temporary setpoint are left untouched.
        if (inverseRefExposedOnTempSet) {
          return;
        }

        deleteDeviceBacnetLinksForNwObj(nwObjectName, objtype, 
          (BBacnetDevice)parentDevice, 
          false);
    }

    public boolean editFBInputSlot(BIOPointInterface oldPoint, String slotName, String value, boolean flag)
    {
        BUtilityClass.editFBInputSlot(oldPoint, slotName, value, flag);

        // The flag passed in is echoed back unchanged, whatever the utility call did.
        return flag;
    }

    public int editNetworkObject(BIOPointInterface newPoint, BComponent pointComponent, BXL10NextGenPointType type, boolean updateOnly)
    {
        BIMacro macro = getParent((BComponent)newPoint);

        BXL10NextGenPointType oldPointType = newPoint.getInternalTypeOfObject();
        BIOPointInterface oldPoint = getObjectConfiguration(macro, 
          newPoint.getInternalTypeOfObject(), newPoint);
        INetworkObject oldObject = null;

        // A snapshot of the network object is taken before the edit, so handleBacnetObjReference
        // can diff old against new after the bean is changed. Ordinal 0, the constant case, has no
        // backing network object.
        if (oldPointType.getOrdinal() != 0)
        {
          INetworkObject[] netObj = getBackendNetworkObject((BIApplication)macro, null, newPoint);
          if ((netObj != null) && (netObj[0] != null)) {
            oldObject = (INetworkObject)((BComponent)netObj[0]).newCopy();
          }
        }

        Array results = new Array();
        BIOPointInterface newPointBean = null;
        try
        {
          BComponent actualBean = BacnetSpyderUtil.getNetworkObjectConfigBeanHandler().getActualBean(macro, newPoint, 
            pointComponent);
          // A missing config bean ends the edit with code 6, before any type handling.
          if (actualBean == null)
            return 6;

          newPointBean = (BIOPointInterface)actualBean;

          // The switch dispatches on the point's type before the edit. IO types 3 and 4 return 0
          // directly, so they never reach the reference update at the end.
          switch (oldPointType.getOrdinal())
          {
          case 0:
            handleConstantEdit(newPoint, newPointBean, updateOnly);
            break;
          case 1:
            handleEditForNI(newPoint, newPointBean, type, results, updateOnly);
            break;
          case 2:
            handleEditForNS(newPoint, newPointBean, type, results, updateOnly);
            break;
          case 51:
            handleEditForNO(newPoint, newPointBean, type, results, updateOnly);
            break;
          case 3:
          case 4:
            oldPoint = getObjectConfiguration(macro, null, newPoint);
            ioModified(newPoint, oldPoint, newPointBean, macro, null);
            return 0;
          case 52:
          case 53:
            handlePhysicalOutputEdit(newPoint, newPointBean, type, results);
            // When a physical output stays a physical output, its first result is returned at
            // once, bypassing reference handling. Conversion to type 51 falls through to the
            // shared tail.
            switch (type.getOrdinal())
            {
            case 52:
            case 53:
              if (results.size() > 0) {
                return ((BInteger)results.get(0)).getInt();
              }
              return 0;
            }
          }

          if (results.size() == 0)
            results.add(BInteger.make(0));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        // Runs only when the first result is zero or negative. If an exception is thrown before
        // any result is added, results is empty and this get throws instead of returning.
        if (((BInteger)results.get(0)).getInt() <= 0)
          handleBacnetObjReference(newPoint, macro, oldPoint, oldObject, newPointBean);

        return ((BInteger)results.get(0)).getInt();
    }

    private final boolean handlePhysicalOutputEdit(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPointType, Array results)
    {
        boolean isDatatypechanged = true;

        switch (newPointType.getOrdinal()) {
        case 51:
          isDatatypechanged = handleIOToNOConversion(newPoint, updatedPoint, results);
          break;
        case 52:
        case 53:
          BIMacro macro = getParent((BComponent)newPoint);
          BIOPointInterface oldPoint = getObjectConfiguration(macro, null, newPoint);
          ioModified(newPoint, oldPoint, updatedPoint, macro, null);
        }

        return isDatatypechanged;
    }

    private final void handleBacnetObjReference(BIOPointInterface oldPoint, BIMacro macro, BIOPointInterface updatedOldPoint, INetworkObject oldNwObject, BIOPointInterface updatedNewPoint)
    {
        try
        {
          if (oldNwObject == null)
            return;
          INetworkObject aNewObj = null;
          if (updatedNewPoint.getInternalTypeOfObject().getOrdinal() != 0)
          {
            INetworkObject[] netObj = getBackendNetworkObject((BIApplication)macro, null, oldPoint);
            if ((netObj != null) && (netObj[0] != null)) {
              aNewObj = (INetworkObject)((BComponent)netObj[0]).newCopy();
            }
          }
          // Device links and references exist only when the root macro sits directly under a
          // BBacnetDevice. Any other placement skips all reference upkeep.
          BComplex macroItem = ((BComponent)BUtilityClass.getRootMacroItem(macro)).getParent();
          if ((macroItem == null) || (!(macroItem instanceof BBacnetDevice)))
            return;

          BBacnetNetMgmt linkManager = LinkUtil.getLinkManager((BBacnetDevice)macroItem);

          // oldNwObject was already checked at entry, so this null check never fires for it. It
          // only guards the two point beans.
          if ((updatedNewPoint == null) || (updatedOldPoint == null) || (oldNwObject == null)) {
            return;
          }

          boolean isObjIDModified = false;
          boolean isObjPropModified = false;
          boolean isUnitModified = false;
          boolean isFDGPUModified = false;
          boolean isObjNameChg = false;
          boolean isStatusChanged = false;

          BPointBean point = (BPointBean)updatedOldPoint;
          BPointBean newPoint = (BPointBean)updatedNewPoint;

          BBacnetObjectIdentifier oldId = BBacnetObjectIdentifier.make(point.getObjectType(), point.getObjectId());

          BBacnetObjectIdentifier newId = BBacnetObjectIdentifier.make(newPoint.getObjectType(), newPoint.getObjectId());

          // Only the numeric instance id is compared. A type-only change shows up through the
          // proposed-type check instead.
          if (oldId.getId() != newId.getId()) {
            isObjIDModified = true;
          }
          if (point.getProposedObjectType() != newPoint.getProposedObjectType())
          {
            isObjPropModified = true;
          }
          if (!(point.getInternalUnitName().equalsIgnoreCase(newPoint.getInternalUnitName()))) {
            isUnitModified = true;
          }
          if (!(point.getObjectName().equalsIgnoreCase(newPoint.getObjectName()))) {
            isObjNameChg = true;
          }
          // Fail-detect and refresh settings are compared only when both old and new objects carry
          // the interface. A change of object kind leaves isFDGPUModified false.
          if ((oldNwObject instanceof IFailDetect) && (aNewObj instanceof IFailDetect))
          {
            if (((IFailDetect)oldNwObject).getBFailDetect() != ((IFailDetect)aNewObj).getBFailDetect())
            {
              isFDGPUModified = true;
            }
            if (((IFailDetect)oldNwObject).getFailDetectTime() != ((IFailDetect)aNewObj).getFailDetectTime())
            {
              isFDGPUModified = true;
            }
          }
          if ((oldNwObject instanceof IGpuRefresh) && (aNewObj instanceof IGpuRefresh))
          {
            if (((IGpuRefresh)oldNwObject).getBGPURefresh() != ((IGpuRefresh)aNewObj).getBGPURefresh())
            {
              isFDGPUModified = true;
            }
            if (((IGpuRefresh)oldNwObject).getGpuRefreshTime() != ((IGpuRefresh)aNewObj).getGpuRefreshTime())
            {
              isFDGPUModified = true;
            }
          }

          // A non-null bindings result sends stale device links one way. Deleted objects drop
          // links and references. Identity, proposed type, unit or name changes drop links.
          // Failure-detect or refresh changes only mark the device link status false.
          if (checkNwObjForBindings(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, -1, -1))
          {
            if (aNewObj == null) {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);

              LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
              return;
            }

            if ((isObjIDModified) || (isObjPropModified) || (isUnitModified) || (isObjNameChg))
            {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);

              isStatusChanged = true;
            }

            if ((isFDGPUModified) && (linkManager != null)) {
              linkManager.changeLinkStatusOnDevice((BBacnetDevice)macroItem, 
                ((IBACnetNwObject)oldNwObject).getObjectName(), false);
            }
            // Setpoint objects get their device links deleted even with nothing else changed,
            // unless the identity branch above has already deleted them.
            if (((aNewObj instanceof INetworkSetPoint)) && (!(isStatusChanged)))
            {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);
            }

          }
          else if (aNewObj == null) {
            LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
          }

          if (isObjIDModified) {
            // aNewObj may be null here when no bindings exist and the point became a constant. The
            // cast and getObjectId would then fail, and the RuntimeException catch below swallows
            // it.
            editObjectIDOfObjReferenceOnDevice((IBACnetNwObject)aNewObj, ((IBACnetNwObject)aNewObj).getObjectId(), (BBacnetDevice)macroItem);
          }
          if (isFDGPUModified) {
            editFDGPUOfObjReferenceOnDevice((IBACnetNwObject)aNewObj, (BBacnetDevice)macroItem);
          }
          // References keyed on name, proposed type or unit are dropped rather than edited.
          // Identifier and fail-detect/refresh changes are edited in place above.
          if ((isObjPropModified) || (isUnitModified) || (isObjNameChg)) {
            LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
          }

          // Existing references get their object type rewritten to match the new kind. Setpoints
          // return early so the input branch never also applies.
          if ((aNewObj instanceof INetworkSetPoint)) {
            LinkUtil.editObjTypeOfObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem, 2); return;
          }
          if ((aNewObj instanceof INetworkInput))
            LinkUtil.editObjTypeOfObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem, 
              0);
        }
        catch (RuntimeException e)
        {
          BUtilityClass.LOG.trace("Exception: ", e);
        }
    }

    private final void handleEditForNO(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        // An invalid point is treated as new. Its id and name are set and a fresh network object
        // is created, with the edited bean as the new point and the original as the old point.
        if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
          setIdAndNameForInvalidPointBean(newPoint, updatedPoint);
          createNetworkObject((BIApplication)getParent((BComponent)newPoint), new BIOPointInterface[] { updatedPoint }, new BIOPointInterface[] { newPoint }, results);

        }
        else if (handleFixedDropable(newPoint, updatedPoint, results) == 1)
        {
          handleNOEdit(newPoint, updatedPoint, newPreviousPointType, results, updateOnly);
        }
    }

    private final boolean handleEditForNS(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        boolean isDatatypechanged = true;
        try
        {
          if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
            setIdAndNameForInvalidPointBean(newPoint, updatedPoint);

            // The previous-type argument picks the conversion for an invalid point. A type other
            // than nvi, nci or constant leaves isDatatypechanged true with no conversion done.
            if (newPreviousPointType == BXL10NextGenPointType.xl10_nvi)
              isDatatypechanged = handleConstantToNIConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_nci)
              isDatatypechanged = handleConstantToNSConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_constant)
              isDatatypechanged = handleConstantToConstantConversion(newPoint, updatedPoint, results, updateOnly);
          }
          else if (handleFixedDropable(newPoint, updatedPoint, results) == 1) {
            isDatatypechanged = handleNSEdit(newPoint, updatedPoint, updateOnly);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          isDatatypechanged = false;
        }
        return isDatatypechanged;
    }

    private final boolean handleEditForNI(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        boolean isDatatypechanged = true;
        try
        {
          if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
            setIdAndNameForInvalidPointBean(newPoint, updatedPoint);

            if (newPreviousPointType == BXL10NextGenPointType.xl10_nvi)
              isDatatypechanged = handleConstantToNIConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_nci)
              isDatatypechanged = handleConstantToNSConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_constant)
              isDatatypechanged = handleConstantToConstantConversion(newPoint, updatedPoint, results, updateOnly);
          }
          else if (handleFixedDropable(newPoint, updatedPoint, results) == 1) {
            isDatatypechanged = handleNIEdit(newPoint, updatedPoint, updateOnly);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          isDatatypechanged = false;
        }
        return isDatatypechanged;
    }

    private final int handleFixedDropable(BIOPointInterface oldPoint, BIOPointInterface newPoint, Array results)
    {
        INetworkObject[] oldNwObj = null;

        // A null lookup is reported as code 78 with return 0, so the caller skips the normal edit.
        // Only index 0 of the returned array is examined.
        oldNwObj = getBackendNetworkObject((BIApplication)getParent((BComponent)oldPoint), null, oldPoint);

        if (oldNwObj == null) {
          results.add(BInteger.make(78));
          return 0;
        }

        String objectCategory = oldNwObj[0].getObjectCategory();

        boolean isFixedDropable = objectCategory.equals("Fixed_Dropable");

        // Fixed objects are not edited further; fixed-dropable ones only get their facets refreshed.
        if ((isFixedDropable) || (objectCategory.equals("Fixed")))
        {
          if (isFixedDropable)
          {
            BFacets pointFacets = 
              BacnetSpyderUtil.createInternalDataTypeFacets(oldPoint.getInternalTypeOfObject(), newPoint, ((BPointBean)newPoint).getInternalUnitName(), ((BPointBean)newPoint).getPointValue());

            oldPoint.setInternalFacets(pointFacets);

            setNetworkFacets(oldPoint, BacnetSpyderUtil.createNetworkFacets(
              oldPoint.getInternalTypeOfObject(), newPoint, ((BPointBean)newPoint).getInternalUnitName(), ((BPointBean)newPoint).getPointValue(), pointFacets));
          }

          return 0;
        }

        return 1;
    }

    private final boolean isObjectOfNetworkType(BXL10NextGenPointType type)
    {
        if ((type == BXL10NextGenPointType.xl10_nci) || (type == BXL10NextGenPointType.xl10_nvi) || (type == BXL10NextGenPointType.xl10_nvo)) {
          return true;
        }
        return false;
    }

    private final boolean isPointIOType(BXL10NextGenPointType type)
    {
        boolean isPointIOType = false;
        switch (type.getOrdinal())
        {
        case 3:
        case 4:
        case 52:
        case 53:
          isPointIOType = true;
        }

        return isPointIOType;
    }

    public boolean exposePointOnWiresheet(BOrd ord, String propertyName, String pointName, BIApplication parentMacrobl)
    {
      if ((ord == null) || (propertyName == null) || (pointName == null) || (parentMacrobl == null))
        return false;

      // A resolved object that is not an INetworkObject fails this cast inside no try. Only later
      // failures are caught and turned into false.
      INetworkObject nwObject = (INetworkObject)ord.resolve(((BComponent)parentMacrobl).getComponentSpace()).get();
      if (nwObject == null)
        return false;
      try
      {
        BIOPointInterface exposedPointConfig = (BIOPointInterface)((BComplex)nwObject).get(((BComponent)nwObject).getProperty(propertyName));

        BIOPointInterface exposedPoint = BUtilityClass.getModelFactoryReference(parentMacrobl.getControllerModel())
          .createPoint(exposedPointConfig.getInternalTypeOfObject());
        exposedPoint.setInternalFacets(exposedPointConfig.getFacets());

        exposedPoint.setNetworkFacets("BacnetNwFacets", 
          exposedPointConfig.getNetworkFacets("BacnetNwFacets"));

        BOrd[] oldords = { ord };
        updatehandleToThePoint(exposedPoint, oldords);

        // The marker slot tells the application manager whether this is a temporary-setpoint
        // object or an ordinary BACnet exposure.
        if (BacnetSpyderUtil.isNwObjNameForTempSetPt(((BComponent)nwObject).getName())) {
          ((BComponent)exposedPoint).add(SlotPath.escape("specialObjectExposed"), new BStatusNumeric());
        }
        else {
          ((BComponent)exposedPoint).add(SlotPath.escape("PointGettingExposedForBacnet"), new BStatusNumeric());
        }

        ((BComponent)parentMacrobl).add(SlotPath.escape(pointName), (BValue)exposedPoint);

        // The point is re-read from the parent after adding, so the handle ord belongs to the
        // mounted copy. The network object's property then holds that ord instead of the config
        // bean.
        exposedPoint = (BIOPointInterface)((BComponent)parentMacrobl).get(SlotPath.escape(pointName));
        BOrd eOrd = ((BComponent)exposedPoint).getHandleOrd();

        Property property = ((BComplex)nwObject).getProperty(propertyName);
        if (eOrd != null) {
          ((BComplex)nwObject).set(property, eOrd);
        }

        parentMacrobl.getApplicationManager()
          .handleExposingOfSpecialBackendObjects(exposedPoint, parentMacrobl, getType().getTypeName());

        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }return false;
    }

    private final void updatehandleToThePoint(BIOPointInterface userPoint, BOrd[] oldNwSrcOrds)
    {
        String ordString = null;
        if (oldNwSrcOrds != null)
        {
          // Every existing ord-valued dynamic slot is removed first, so the new ORD_BO0..n slots
          // replace any stale references. With a single source ord this writes only ORD_BO0.
          Property[] props = ((BComplex)userPoint).getDynamicPropertiesArray();
          BValue lOrdObj;
          for (int i = 0; i < props.length; i++)
          {
            lOrdObj = ((BComplex)userPoint).get(props[i]);

            if (lOrdObj.getType() == BOrd.TYPE)
            {
              ((BComponent)userPoint).remove(props[i]);
            }

          }

          for (int i = 0; i < oldNwSrcOrds.length; i++)
          {
            ordString = IBacnetConstants.ORD_BO + i;
            lOrdObj = ((BComplex)userPoint).get(ordString);

            if (lOrdObj == null)
              ((BComponent)userPoint).add(ordString, oldNwSrcOrds[i]);
          }
        }
    }

    private final String getPrefixForObjectName(BBacnetObjectType objectType)
    {
        if (objectType == null) {
          return null;
        }
        return BBacnetObjectType.getShortTag(objectType.getOrdinal());
    }
}
