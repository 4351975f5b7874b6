package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.NReadAccessResult;
import com.tridium.bacnet.asn.NReadAccessSpec;
import com.tridium.bacnet.asn.NReadPropertyResult;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.timezone.BTimeZone;
import javax.baja.timezone.TimeZoneDatabase;
import javax.baja.util.Array;

public class BBacnetSpyder
  extends BBacnetDevice
  implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate
{
  public static final Property timeZone = newProperty(0, BTimeZone.DEFAULT, null);
  public static final Action getNetworkObject = newAction(5, new BComponent(), null);
  private String strFirmwareVersion;
  private BApplicationLogic objApplicationLogic;
  private static AsnInputStream asnIn;
  static Class class$javax$baja$sys$BComponent;
  
  /**
   * Reads property 119 of the device object as an integer and, if it differs from the station's
   * offset in minutes, switches to the first supported zone whose offset matches. If no zone
   * matches, the time zone is left as it is.
   */
  public void readAndUpdateTimeZoneFromController()
  {
    int deviceInstance = getConfig().getDeviceObject().getObjectId().getId();
    BInteger dObjT = BInteger.make(8);
    BInteger dObjId = BInteger.make(deviceInstance);
    BInteger dProp = BInteger.make(119);
    
    BComponent obj = new BComponent();
    obj.add("objectType", dObjT);
    obj.add("objectIdentifier", dObjId);
    obj.add("propertyIdentifer", dProp);
    obj.add("dataType", BInteger.make(7));
    BInteger utcOffseData = (BInteger)getNetworkObject(obj);
    
    BUtilityClass.LOG.trace("@ UTC Offset read from controller: " + utcOffseData.getInt());
    // the controller reports the offset with the opposite sign
    int currentUtcOffsetOnDevice = utcOffseData.getInt() * -1;
    int currentUtcOffsetOnDB = getTimeZone().getUtcOffset() / 60000;
    BUtilityClass.LOG.trace("@ UTC Offset of DB Timezone: " + currentUtcOffsetOnDB);
    if (currentUtcOffsetOnDevice != currentUtcOffsetOnDB)
    {
      String[] timezones = TimeZoneDatabase.getAllSupportedZoneIds();
      // The first zone in database order with the same offset is chosen. Zones that share an
      // offset are not told apart.
      for(int i = 0; i < timezones.length; i++)
      {
        BTimeZone timezone = TimeZoneDatabase.getTimeZone(timezones[i]);
        int utcOffsetOfZone = timezone.getUtcOffset() / 60000;
        if (currentUtcOffsetOnDevice == utcOffsetOfZone)
        {
          setTimeZone(timezone);
          return;
        }
      }
    }
  }
  
  /**
   * Each check builds a new BDeviceUtil bound to the current application logic. That logic can be
   * null until one of the update methods has run.
   */
  public void checkRemove(Property prop, Context context)
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    bDeviceUtil.checkRemove(prop, context);
  }
  
  /**
   * Throws when the model read from the device is not programmable. Any exception raised by the
   * firmware read or the configuration check is caught here and resets the device-in-use state, so
   * the brand-mismatch exception does not reach the caller.
   */
  public void validateUpload()
  {
    String sModel = BUtilityClass.readControllerModelFromDevice(this);
    if (!isProgrammable(sModel)) {
      throw new LocalizableRuntimeException("honeywellSLATEtool", "NotProgrammable");
    }
    try
    {
      readFirmwareVersion();
      if (!checkConfigurationBeforeUpload(getControllerModel())) {
        throw new LocalizableRuntimeException("honeywellSLATEtool", "The configuration in the device is not supported for this brand");
      }
    }
    catch (Exception exception)
    {
      resetDeviceInUse();
    }
  }
  
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context) {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    bDeviceUtil.checkAdd(name, value, flags, facets, context);
  }
  
  /**
   * Runtime exceptions from the reorder check are printed and swallowed, so a reorder is never
   * blocked by them.
   */
  public void checkReorder(Property[] property, Context context)
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    try {
    	bDeviceUtil.checkReorder(property, context);
    } catch (RuntimeException e) {
    	e.printStackTrace();
    }
  }
  
  /**
   * The hardware id is the present value (85) of object type 2, instance 0, read as a float and
   * truncated to int.
   */
  public int getHwId()
  {
    BInteger dObjT = BInteger.make(2);
    BInteger dObjId = BInteger.make(0);
    BInteger dProp = BInteger.make(85);
    BComponent obj = new BComponent();
    obj.add("objectType", dObjT);
    obj.add("objectIdentifier", dObjId);
    obj.add("propertyIdentifer", dProp);
    obj.add("dataType", BInteger.make(5));
    BFloat fData = (BFloat)getNetworkObject(obj);
    return fData.getInt();
  }
  
  /**
   * Returns the first model name whose ModelInfo matches both the hardware id and the firmware
   * model read from the device. Returns null when nothing matches or any read fails.
   */
  public String readControllerModelFromDevice()
  {
    try
    {
      BComponent obj = new BComponent();
      obj.add("objectType", BInteger.make(2));
      obj.add("objectIdentifier", BInteger.make(0));
      obj.add("propertyIdentifer", BInteger.make(85));
      obj.add("dataType", BInteger.make(5));
      int hwId = ((BFloat)getNetworkObject(obj)).getInt();
      int fwModel = readDeviceFwModel();
      
      for (Iterator i = getSpyderModels().getListOfModels().iterator(); i.hasNext();)
      {
        Object model = i.next();
        Map modelInfoMap = (Map)getSpyderModels().getModels().get(model);
        for (Iterator j = modelInfoMap.values().iterator(); j.hasNext();)
        {
          ModelInfo modelInfo = (ModelInfo)j.next();
          if ((modelInfo.getHwId() == hwId) && (modelInfo.getFwModel() == fwModel))
          {
            return (String)model;
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }
  
  public void checkModel(BIApplication app)
    throws Exception
  {
    BSpyderDownloadUtility bSpyderDownloadUtility = null;
    bSpyderDownloadUtility = new BSpyderDownloadUtility(this);
    bSpyderDownloadUtility.checkModel();
  }
  
  public void checkAndUpdateFwModel(String currDeviceModel)
    throws Exception
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, null);
    bDeviceUtil.checkAndUpdateFwModel(currDeviceModel);
  }
  
  /**
   * Builds the version as major.build.minor from instances 3, 4 and 2. The string is assembled in
   * that order, not in instance order. For example, major 2, build 15 and minor 7 give "2.15.7".
   * If a read fails, the previous value is kept.
   */
  public void readFirmwareVersion()
  {
    try
    {
      BInteger dObjT = BInteger.make(2);
      BInteger dObjId = BInteger.make(3);
      BInteger dProp = BInteger.make(85);
      BComponent obj = new BComponent();
      obj.add("objectType", dObjT);
      obj.add("objectIdentifier", dObjId);
      obj.add("propertyIdentifer", dProp);
      obj.add("dataType", BInteger.make(5));
      BFloat majorVersion = (BFloat)getNetworkObject(obj);
      
      dObjT = BInteger.make(2);
      dObjId = BInteger.make(4);
      dProp = BInteger.make(85);
      BComponent obj2 = new BComponent();
      obj2.add("objectType", dObjT);
      obj2.add("objectIdentifier", dObjId);
      obj2.add("propertyIdentifer", dProp);
      obj2.add("dataType", BInteger.make(5));
      BFloat buildVersion = (BFloat)getNetworkObject(obj2);
      
      dObjT = BInteger.make(2);
      dObjId = BInteger.make(2);
      dProp = BInteger.make(85);
      BComponent obj3 = new BComponent();
      obj3.add("objectType", dObjT);
      obj3.add("objectIdentifier", dObjId);
      obj3.add("propertyIdentifer", dProp);
      obj3.add("dataType", BInteger.make(5));
      BFloat minorVersion = (BFloat)getNetworkObject(obj3);
      
      this.strFirmwareVersion = new StringBuffer().append(majorVersion.getInt()).append('.').append(buildVersion.getInt()).append('.').append(minorVersion.getInt()).toString();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  /**
   * With bSlateToNCValue true, the parameter is "presentValue" and lookup failures are only
   * printed. With it false, the parameter is "Present Value". In both cases setpoints with no
   * matching BACnet object are skipped.
   */
  public void updateNetworkConfigValues(boolean bSlateToNCValue)
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BComponent[] comps = this.objApplicationLogic.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
    
    int j = 0;Array array = new Array(class$javax$baja$sys$BComponent != null ? class$javax$baja$sys$BComponent : (class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false)));
    for (int i = 0; i < comps.length; i++) {
      if ((comps[i] instanceof INetworkSetPoint))
      {
        array.add(comps[i]);
        j++;
      }
    }    BComponent[] niSetPoints = (BComponent[])array.trim();
    
    BComponent levelObj = null;
    BBacnetObject bobj = null;
    
    Map networkVariableMap = BUtilityClass.getNetworkVariableMap(this.objApplicationLogic);
    BValue presentVal = null;INetworkObject asdsNetworkvarObj = null;BValue overrideObjRef = null;
    
    for (int k = 0; k < niSetPoints.length; k++)
    {
      String parameter = null;
      BComponent facetObject = null;
      BBacnetObjectIdentifier oid = null;
      // Only object types 2, 5 and 19 get an identifier; any other type is looked up with a null
      // oid.
      if (2 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(2, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      } else if (5 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(5, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      } else if (19 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(19, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      }
      if (bSlateToNCValue) {
        try
        {
          parameter = "presentValue";
          // If this lookup throws, bobj keeps the value from the previous iteration and that
          // object is processed again.
          bobj = (BBacnetObject)getConfig().lookupBacnetObject(oid);
          if (bobj == null) {
            continue;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      } else {
        parameter = "Present Value";
        
        bobj = (BBacnetObject)getConfig().lookupBacnetObject(oid);
        if (bobj == null) {
          continue;
        }
      }
      presentVal = (BValue)niSetPoints[k].get("PresentValue");
      

      asdsNetworkvarObj = (INetworkObject)networkVariableMap.get(bobj.getName());
      // Fields are updated only for objects with no network variable entry or whose entry is not
      // marked modified, so local edits are not overwritten.
      if ((asdsNetworkvarObj == null) || (!asdsNetworkvarObj.getBObjectModified()))
      {
        resolveOrdAndUpdateFields(presentVal, bobj, parameter, networkVariableMap);
      }
      
    }
  }
  
  /**
   * Sorts the network objects into four groups: setpoints that are not calibration offsets, analog
   * outputs, binary outputs and calibration offsets. The checks run in that order and each object
   * lands in the first group it matches. The groups are then refreshed in the order setpoints,
   * calibration offsets, analog outputs, binary outputs.
   */
  public void updateNetworkObjectsForQuickUpload()
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BComponent[] comps = this.objApplicationLogic.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
    
    Array setPointArray = new Array(class$javax$baja$sys$BComponent != null ? class$javax$baja$sys$BComponent : (class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false)));
    Array aoArray = new Array(class$javax$baja$sys$BComponent != null ? class$javax$baja$sys$BComponent : (class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false)));
    Array boArray = new Array(class$javax$baja$sys$BComponent != null ? class$javax$baja$sys$BComponent : (class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false)));
    Array uiCalOffsetArray = new Array(class$javax$baja$sys$BComponent != null ? class$javax$baja$sys$BComponent : (class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false)));
    for (int i = 0; i < comps.length; i++) {
      if (((comps[i] instanceof INetworkSetPoint)) && (!(comps[i] instanceof IUICalOffset)))
      {
        setPointArray.add(comps[i]);
      }
      else if ((comps[i] instanceof BNetworkAnalogOutput))
      {
        aoArray.add(comps[i]);
      }
      else if ((comps[i] instanceof BNetworkBinaryOutput))
      {
        boArray.add(comps[i]);
      }
      else if ((comps[i] instanceof IUICalOffset))
      {
        uiCalOffsetArray.add(comps[i]);
      }
    }
    BComponent[] setPoints = (BComponent[])setPointArray.trim();
    BComponent[] aos = (BComponent[])aoArray.trim();
    BComponent[] bos = (BComponent[])boArray.trim();
    BComponent[] uiCalOffsets = (BComponent[])uiCalOffsetArray.trim();
    
    updateNetworkConfigValue(setPoints);
    
    updateUICalOffsetValue(uiCalOffsets);
    
    updateAoRelinquishDefaultValue(aos);
    
    updateBoRelinquishDefaultValue(bos);
  }
  
  private final void updateUICalOffsetValue(BComponent[] nwObjs)
  {
    updateNetworkConfigValue(nwObjs);
  }
  
  private final void updateAoRelinquishDefaultValue(BComponent[] aosToProcess)
  {
    updateRelinquishDefaultValue(aosToProcess, 1);
  }
  
  private final void updateBoRelinquishDefaultValue(BComponent[] bosToProcess)
  {
    updateRelinquishDefaultValue(bosToProcess, 4);
  }
  
  /**
   * Reads property 104 for each object. Type 4 is decoded as an enumerated and type 1 as a float.
   * A failure on one object is only traced, and the loop carries on with the rest.
   */
  private final void updateRelinquishDefaultValue(BComponent[] nwObjlistToProcess, int nwObjType)
  {
    for (int i = 0; i < nwObjlistToProcess.length; i++)
    {
      int nwObjId = ((IBACnetNwObject)nwObjlistToProcess[i]).getObjectId();
      
      try
      {
        byte[] byteKeePropertyVal = readProperty(nwObjType, nwObjId, 104);
        // asnIn is a shared static stream, so this decoding is not safe to run on two devices at
        // the same time.
        asnIn.setBuffer(byteKeePropertyVal);
        if (nwObjType == 4)
        {
          int propertyVal = asnIn.readEnumerated();
          ((BNetworkBinaryOutput)nwObjlistToProcess[i]).setRelinquishValue(propertyVal);
        }
        else if (nwObjType == 1)
        {
          BFloat propertyVal = asnIn.readFloat();
          ((BNetworkAnalogOutput)nwObjlistToProcess[i]).setRelinquishValue(propertyVal.getFloat());
        }
      }
      catch (Exception e)
      {
        BUtilityClass.LOG.trace(e.getMessage());
      }
    }
  }
  
  private final void updateNetworkConfigValue(BComponent[] niSetPoints)
  {
    readAndUpdatePoints(niSetPoints);
  }
  
  public void readAndUpdatePoints(BComponent[] niSetPoints)
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BIOPointInterface bobj = null;
    
    BValue presentVal = null;
    INetworkObject asdsNetworkvarObj = null;
    
    Map offsetVsValueMap = new HashMap();
    for (int i = 0; i < niSetPoints.length; i++)
    {
      // present values are requested in batches of up to eleven objects
      Vector nReadAccessSpecsList = new Vector();
      int t = 0;
      for (int k = i; (k < niSetPoints.length) && (10 >= t); k++)
      {
        BBacnetObjectIdentifier oid = null;
        
        if (2 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(2, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        } else if (5 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(5, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        } else if (19 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(19, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        }
        // Property 85 is read for every object. If the type ordinal is not 2, 5 or 19, oid is
        // still null when it is passed here.
        NReadAccessSpec nReadAccessSpec = new NReadAccessSpec(oid, 85);
        
        nReadAccessSpecsList.add(nReadAccessSpec);
        t++;
      }
      try
      {
        Vector nreadAccessResultList = ((BBacnetNetwork)getNetwork()).getBacnetComm().readPropertyMultiple(getAddress(), nReadAccessSpecsList);
        
        for (Iterator id = nreadAccessResultList.iterator(); id.hasNext();)
        {
          NReadAccessResult nReadAccess = (NReadAccessResult)id.next();
          
          BBacnetObjectIdentifier readObjOI = nReadAccess.getObjectId();
          int readObjTyp = readObjOI.getObjectType();
          Vector nReadPropertyResults = nReadAccess.getListOfResults();
          
          // Each value is decoded by object type: 2 as a float, 5 as an enumerated, 19 as an
          // unsigned. Any other type leaves 0.0.
          double nsValue = 0.0D;
          for (Iterator nReadPropertyResultsList = nReadPropertyResults.iterator(); nReadPropertyResultsList.hasNext();)
          {
            NReadPropertyResult nReadPropertyResult = (NReadPropertyResult)nReadPropertyResultsList.next();
            
            byte[] propertyValue = nReadPropertyResult.getPropertyValue();
            asnIn.setBuffer(propertyValue);
            if (readObjTyp == 2)
            {
              BFloat propertyVal = asnIn.readFloat();
              nsValue = propertyVal.getFloat();
            }
            else if (readObjTyp == 5)
            {
              nsValue = asnIn.readEnumerated();
            }
            else if (readObjTyp == 19)
            {
              nsValue = asnIn.readUnsigned().getInt();
            }
            bobj = null;
            presentVal = (BValue)niSetPoints[i].get("PresentValue");
            if (presentVal != null)
            {
              if ((presentVal instanceof BOrd)) {
                bobj = (BIOPointInterface)((BOrd)presentVal).resolve(getComponentSpace()).get();
              } else if ((presentVal instanceof BIOPointInterface)) {
                bobj = (BIOPointInterface)presentVal;
              }
              // bobj stays null when PresentValue is neither an ord nor a point, and that makes
              // this line throw.
              BFacets bfacets = bobj.getFacets();
              BUtilityClass.LOG.trace(new StringBuffer().append("Quick Upload.. NS value read from device:: ").append(nsValue).toString());
              // The outer index i is advanced here once per property result that has a
              // PresentValue, instead of in the inner loop. This pairs each result with its
              // setpoint, so the results must come back in request order, and from here on
              // niSetPoints[i - 1] is the entry being handled.
              i++;

              boolean bOverrideInd = false;
              // In online debugging mode the device value only goes into the point's fallback;
              // facets, the modified flag and the NV RAM map are left alone.
              if (getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode)
              {
                BInputPoint fallBackPoint = (BInputPoint)bobj;
                fallBackPoint.setFallback(new BStatusNumeric(nsValue));
              }
              else
              {
                String presentValueStr = bfacets.get("value").toString();
                String nsValueToSet = String.valueOf(nsValue);
                
                bobj.setInternalFacets(BFacets.make(bfacets, BFacets.make("value", nsValueToSet)));
                
                // i was already advanced, so i - 1 is the setpoint that matches the current
                // result.
                asdsNetworkvarObj = (INetworkObject)niSetPoints[i - 1];
                asdsNetworkvarObj.setBObjectModified(false);
                // Only values that differ from the stored facet are queued for the NV RAM update.
                // The map is keyed by the point's offset, so if two points share an offset, the
                // later one wins.
                if (!presentValueStr.equals(nsValueToSet)) {
                  updateMapToUpdateControlNvRamSection(offsetVsValueMap, bobj, nsValueToSet);
                }
                BBacnetObject cObj = (BBacnetObject)getConfig().lookupBacnetObject(readObjOI);
                if (cObj != null)
                {
                  BINIManager[] iNIManagerList = BUtilityClass.getModelFactoryReference(this.objApplicationLogic.getControllerModel()).getApplicationManager().getNIManagers(this.objApplicationLogic);
                  for (int k1 = 0; k1 < iNIManagerList.length; k1++) {
                    iNIManagerList[k1].updatePointFacetValueToDeviceNS(bobj, String.valueOf(nsValue), cObj, bOverrideInd);
                  }
                }
              }
            }
          }
        }
      }
      catch (BacnetException be)
      {
        BUtilityClass.LOG.trace("Problem while reading present value from device", be);
      }
    }
    // The queued NV RAM changes are written once, after every batch has been read. The NS and AI
    // offset lists are then cleared.
    ISpyderDataManager spyderDataManager = getSpyderDataManager();
    spyderDataManager.updateControlNvRamBinaries(offsetVsValueMap);
    spyderDataManager.removeNSList();
    spyderDataManager.removeAIOffsetList();
  }
  

  /**
   * Repeats the value comparison the caller already made. Points with no "offset" slot are left
   * out of the map.
   */
  private final void updateMapToUpdateControlNvRamSection(Map offsetVsValueMap, BIOPointInterface bobj, String nsValueToSet)
  {
    BFacets bfacets = bobj.getFacets();
    String presentValueStr = bfacets.get("value").toString();
    if (!presentValueStr.equals(nsValueToSet))
    {
      BInteger offset = (BInteger)((BComponent)bobj).get("offset");
      if (offset != null)
      {
        int off = offset.getInt();
        // nsValueToSet comes from String.valueOf(double), so it always parses, for example "21.5"
        // becomes 21.5f.
        offsetVsValueMap.put(new Integer(off), new Float(Float.parseFloat(nsValueToSet)));
      }
    }
  }
}
