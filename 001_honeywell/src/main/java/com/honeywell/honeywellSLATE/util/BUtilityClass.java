package com.honeywell.honeywellSLATE.util;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.unitsystems.BUnitSystem;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.license.Feature;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.log.Log;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.units.UnitException;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

// Helpers for finding child components by type, checking licences, converting units
// and setting modified flags.
public class BUtilityClass
        extends BComponent
{
	public static final Type TYPE = Sys.loadType(BUtilityClass.class);

	public static final Lexicon lx = BAXUtil.getLexicon(BUtilityClass.class);

	public static float PIRANHA_IN_USE_NUMBER = 10805.0F;
	public static int MINIMUM = 4;
	public static int MAXIMUM = 5;
	public static Log LOG = Log.getLog(TYPE.getModule().getModuleName());
	public static int DAY_LIGHT = 1;
	public static int SCHEDULE = 2;
	public static int HOLIDAY = 4;
	public static int NCI_VALUES = 8;
	public static int RELINQUISH_DEFAULT = 16;
	public static final String sConfigFileFormatErr = "FileNotInXMLFormat";
	public static final String sConfigFileUnkErr = "UnknownError";
	public static final String sConfigFileNotFound = "NotFound";
	public static final int ROOT_FOLDER_STARTED = 1;
	public static final int SUB_FOLDER_STARTED = 2;
	public static final int SUB_AND_ROOT_FOLDERS_STARTED = 3;
	public static final int NO_FOLDER_STARTED = 4;
	public static final int ROOT_FOLDER_STOPPED = 1;
	public static final int SUB_FOLDER_STOPPED = 2;
	public static final int SUB_AND_ROOT_FOLDERS_STOPPED = 3;
	public static final int NO_FOLDER_STOPPED = 4;
	public static final int PARENT_STARTED = 1;
	public static final int PARENT_NOT_STARTED = 2;
	public static final int PARENT_STOPPED = 1;
	public static final int PARENT_NOT_STOPPED = 2;
	public static final int NOTIFY_FALSE = 0;
	public static final int COMPONENT_NOTIFICATION = 1;
	public static final int FOLDER_IMPORT_NOTIFICATION = 2;
	public static final Integer CONSTANT_TO_CONNECTOR = new Integer(0);
	public static final Integer CONNECTOR_TO_CONSTANT = new Integer(1);
	public static final Integer CONSTANT_VALUE_NOT_SYNC = new Integer(2);
	public static final Integer HAS_MORE_LINKS = new Integer(3);
	public static final Integer INVALID_LINK_TO_IN_OUT = new Integer(4);
	public static final Integer INVALID_KNOB_PO = new Integer(5);
	public static final Integer INVALID_LINK_PO = new Integer(6);
	public static final Integer NO_LINK_PO = new Integer(7);
	public static final Integer NO_KNOB_PO = new Integer(8);
	public static int iValidTargetCount = 0;
	public static final Integer MAXIMUM_KNOB_PO = new Integer(9);
	public static final Integer INVALID_LINK_NO_SOURCE = new Integer(10);
	public static final Integer INVALID_KNOB_NO_TARGET = new Integer(11);
	public static int counter = 0;
	public static final long NVI_IN_USE_WRAP_UP_TIME = 5L;
	public static final String NCIRCVHRBT = "nciRcvHrtBt";
	public static final String TIMESEC = "timeSec";
	public static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance();
	public static int BITSET_TEMP = 0;
	public static int BITSET_HUMIDITY = 1;
	public static int BITSET_CO2 = 2;
	public static int BITSET_LCD = 3;
	public static int BITSET_2WIRE = 4;
	public static int BITSET_OVERRIDE = 5;
	public static int BITSET_SETPOINT = 6;
	public static int BITSET_FAN = 7;
	public static int NOT_CONFIGURED = 256;
	public static int siDataExceeded = 0;
	public static final int ALL_FIELD_FILTER = 0;
	public static final int EXPOSED_FIELD_FILTER = 1;
	public static final int UNEXPOSED_FIELD_FILTER = 2;
	public static final int PULSE_METER = 10;
	public static final int COUNTER = 11;
	public static final int MOMENTARY = 1;
	public static final int MAINTAINED = 0;
	public static final String HoneywellComponent = BHoneywellComponent.TYPE.getTypeName();
	public static final String OUTPUT = BOutputPoint.TYPE.getTypeName();
	public static final String INPUT = BInputPoint.TYPE.getTypeName();

	public Array ObjChilds;

	public Type getType() {
		return TYPE;
	}

	/**
	 * Returns true when the licence holds the given feature of the vendor.
	 *@param vendor
	 *@param featureName
	 */
	public static boolean checkFeature(String vendor, String featureName){
		boolean valid = false;
		Feature feature = null;
		try{
			feature = Sys.getLicenseManager().getFeature(vendor,featureName);
		}catch (LicenseDatabaseException lse){
			lse.printStackTrace();
			return valid;
		}
		if(feature!=null){
			if(featureName.equals(feature.getFeatureName())){
				valid = true;
			}
		}
		return valid;
	}
  /**
   * Acts only when iFlag is the COMPOSITE flag. If the link's target slot already has links, the
   * source slot is removed and an exception is thrown with the reason. A null link always throws.
   */
  public static void isCompositeAllowed(javax.baja.sys.BComponent comp,javax.baja.sys.BLink link,int iFlag ) throws Exception{
    String sSlotName = null;
    Slot slot = null;
    Slot targetSlot = null;
	BComponent compSource = null;
    if(link!=null){
      Flags.Flag flagnew=Flags.getByBit(iFlag);
      if(flagnew!=null&&flagnew.equals(Flags.getByBit(Flags.COMPOSITE))){
			compSource = (BComponent) link.getSourceOrd().get(comp.getComponentSpace());
			if (compSource == null)
				return;
			slot = compSource.getSlot(link.getSourceSlotName());
			if (slot == null)
				return;
			targetSlot = comp.getSlot(link.getTargetSlotName());
			if (targetSlot == null)
				return;
			sSlotName = targetSlot.getName();
			BLink [] blinks = comp.getLinks(targetSlot);
			if (blinks!= null && blinks.length > 0){
				// the target is already linked, so undo the composite on the source
				compSource.remove((Property)slot, null);
				sSlotName = new StringBuffer().append("Unable to composite '")
						.append(sSlotName)
						.append("' slot as it is already linked. Slots following '")
						.append(sSlotName).append("' slot will also not be composited.").toString();
				throw new Exception(sSlotName);
			}
      }
    }
  else{
    throw new Exception("Invalid composite link.");
  }
  }
	/**
	 * Returns the direct children whose type is, or extends, oType; a null oType selects every
	 * child. Only one level is searched, and when nothing matches the result is null, not an empty
	 * array.
	 */
	public BComponent[] getChildComponentOfType(BComponent oComponent, Type oType){
		BComponent[] oObjChilds = oComponent.getChildComponents();
		Array arr = new Array(BComponent.class);
		for(int i=0;(oObjChilds!=null)&&(i<oObjChilds.length);i++){
			if(oType==null){
				arr.add(oObjChilds[i]);
			}else{
				if(oObjChilds[i].getType().is(oType)){
					arr.add(oObjChilds[i]);
				}
			}
		}

		if (arr.size() > 0) {
			return (BComponent[])arr.trim();
		}
		return null;
	}
	public Map getAllChildComponentOfType(BComponent baseComp,String[] sTypes,Array[] arrTypes,Map hm){
		return getAbsAllChildComponentOfType(baseComp,sTypes,arrTypes,hm);
	}
  /**
   * Each matched child is added to arrTypes at the same index as its entry in sTypes, so both
   * arrays must have the same length and every Array must be non-null. Only macro, application and
   * application-logic children are searched deeper. The map is filled from the top-level call and
   * again from every nested call, and each time it is keyed by the type name.
   */
  private final Map getAbsAllChildComponentOfType(BComponent baseComp,String[] sTypes,Array[] arrTypes,Map hm){

	BComponent[] objChilds = null;
    BComponent objCurrentObj  =  null;


	if(baseComp != null){
		objChilds = baseComp.getChildComponents();
		if(objChilds != null){
			String sHONEYWELLCOMP = BHoneywellComponent.TYPE.getTypeName();
			for(int i=0;i<objChilds.length;i++){
				objCurrentObj = objChilds[i];
				String sCurrentObjType = objCurrentObj.getType().getTypeName();
				for(int in=0; in < sTypes.length; in++){
					// The component type name matches any BHoneywellComponent subtype through
					// instanceof, not only an exact name. The same holds for the BISylkDevice
					// name. Every other name must equal the child's type name, ignoring case.
					if(sTypes[in].equalsIgnoreCase(sHONEYWELLCOMP)){
						if(objCurrentObj instanceof BHoneywellComponent)
							arrTypes[in].add(objCurrentObj);
						}
					else if(sTypes[in].equalsIgnoreCase(BISylkDevice.TYPE.getTypeName())){
						if(objCurrentObj instanceof BISylkDevice)
							arrTypes[in].add(objCurrentObj);
						}
					else{
						if(sCurrentObjType.equalsIgnoreCase(sTypes[in]))
							arrTypes[in].add(objCurrentObj);
					}
				}
				if(objChilds[i] instanceof BMacro || objChilds[i] instanceof BApplication || objChilds[i] instanceof BApplicationLogic)
					getAbsAllChildComponentOfType(objChilds[i],sTypes,arrTypes,hm);
			}
		}
	}
	// Each entry holds all matches collected so far into the shared arrays, so a later put
	// replaces an earlier one with a list that is at least as long.
	for(int i=0;i<sTypes.length;i++){
		BComponent[] arrComp = (BComponent[])arrTypes[i].trim();
		hm.put(sTypes[i],arrComp);
	}
    return hm;
  }


  /**
   * The results collect in the shared ObjChilds field, which is cleared on every call. ObjChilds
   * must be set before the first call, and a later call changes the array the caller got from an
   * earlier one only by ownership of the field, not of the returned copy.
   */
  public BComponent[] getOldAllChildComponentOfType(BComponent baseComp,String sType){
    ObjChilds.clear();
    return getOldAbsAllChildComponentOfType(baseComp,sType);
  }
  private final BComponent[] getOldAbsAllChildComponentOfType(BComponent baseComp,String sType){
    BComponent[] objChilds = null;
    BComponent objCurrentObj  =  null;
    if(baseComp != null){
      objChilds = baseComp.getChildComponents();
      if(objChilds != null){
        for(int i=0;i<objChilds.length;i++){
          // These names are compared with == and not equals, so the NI-folder search runs only
          // when the caller passes the same String instance, for example the literal itself.
          if( (objChilds[i] instanceof BINIFolder)
              &&
              ( (sType == "XL10NextGenNvo")
                ||
                (sType == "XL10NextGenNci")
                ||
                (sType == "XL10NextGenNvi")
              )
            ) {
				fetchChildrenFromNiFolder(objChilds[i], sType);
          }
          objCurrentObj = objChilds[i];
          if(objCurrentObj.getType().getTypeName().equalsIgnoreCase(sType)){
            ObjChilds.add(objCurrentObj);
          }
          if(objChilds[i] instanceof BMacro || objChilds[i] instanceof BApplication || objChilds[i] instanceof BApplicationLogic){
              getOldAbsAllChildComponentOfType(objChilds[i],sType);
          }
        }
      }
    }
    return (BComponent[])ObjChilds.trim();
  }
  private final void fetchChildrenFromNiFolder(BComponent baseComp,String sType){
    BComponent[] objChilds = null;
    BComponent objCurrentObj  =  null;
    objChilds = baseComp.getChildComponents();
    if(objChilds != null){
      for(int i=0;i<objChilds.length;i++){
        objCurrentObj = objChilds[i];
        if(objCurrentObj.getType().getTypeName().equalsIgnoreCase(sType)){
          ObjChilds.add(objCurrentObj);
        }
      }
    }
  }
  /**
   * Searches the whole tree below baseComp, but goes deeper only through BIMacro children. Returns
   * an empty array, never null, when nothing matches or baseComp is null.
   */
  public static BComponent[] getAllChildComponentOfInstance(BComponent baseComp,Type oType){
    Vector oArr = new Vector();
    getAllChildComponentOfInstance(baseComp,oType,oArr);
    Iterator iter = oArr.iterator();
    int i=0;
    BComponent[] baJaObject=new BComponent[oArr.size()];
    while(iter.hasNext()){
      baJaObject[i++]=(BComponent)iter.next();
    }
    return baJaObject;
  }

  private final static void getAllChildComponentOfInstance(BComponent baseComp,Type oType, Vector oArr){
    BComponent[] objChilds = null;
    try{
      if(baseComp != null){
        objChilds = baseComp.getChildComponents();
        if(objChilds != null){
          for(int i=0;i<objChilds.length;i++){
            if(objChilds[i].getType().is(oType))
              oArr.add(objChilds[i]);
            if(objChilds[i] instanceof BIMacro)
              getAllChildComponentOfInstance(objChilds[i],oType,oArr);
          }
        }
      }
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }
  /**
   * The child's slot path must begin with the parent's path and then continue with '/'. With
   * parent "/a/b", "/a/b/c" passes, but "/a/bc" and "/a/b" itself fail, so a component is never
   * its own parent.
   */
  public static boolean isParent(BComponent parent, BComponent child) {
    String parentString = parent.getSlotPath().toString();
    String childString = child.getSlotPath().toString();
    if(childString.indexOf(parentString)!=0)
      return false;
    if( (childString.length()>parentString.length())
      &&(childString.charAt(parentString.length())=='/')
      ) {
      return true;
    }
    return false;
  }

  /**
   * When baseComp has no such property, each BIApplication child is searched in turn, and the
   * search stops at the first hit.
   */
  public boolean propertyExists(BComponent baseComp,String sProperty){
    boolean bresult = false;
    if(baseComp!=null){
      BValue prop = baseComp.get(sProperty);
      if(prop!=null){
        bresult = true;
      }
      else{
        try{
          Object[] compList = baseComp.getChildren(BIApplication.class);
          for(int i=0; i<compList.length; i++) {
            bresult = propertyExists((BComponent)compList[i], sProperty);
            if(bresult)
              break;
          }
        }
        catch(Exception ex){
          ex.printStackTrace();
        }
      }
    }
    return bresult;
  }

  public BComponent[] getOldAllChildComponentOfSuperType(BComponent baseComp,String sType){
    ObjChilds.clear();
    return getOldAllChildComponentOfSuper(baseComp,sType);
  }

  /**
   * Matches only on the immediate supertype name, ignoring case, so a grandchild of the named type
   * is not found.
   */
  private final BComponent[] getOldAllChildComponentOfSuper(BComponent baseComp,String sType){
    BComponent[] objChilds = null;
    BComponent objCurrentObj  =  null;
    if(baseComp != null){
      objChilds = baseComp.getChildComponents();
      if(objChilds != null){
        for(int i=0;i<objChilds.length;i++){
          objCurrentObj = objChilds[i];
          if(objCurrentObj.getType().getSuperType().getTypeName().equalsIgnoreCase(sType)){
            ObjChilds.add(objCurrentObj);
          }
          if(objChilds[i] instanceof BMacro || objChilds[i] instanceof BApplication || objChilds[i] instanceof BApplicationLogic){
              getOldAllChildComponentOfSuper(objChilds[i],sType);
          }
        }
      }
    }
    return (BComponent[])ObjChilds.trim();
  }

  /**
   * The result is ordered as: NI-folder network objects, Honeywell components, inputs, outputs,
   * then the "IOComp" child of each xl10 analog or digital input and output point.
   */
  public BComponent[] getAllChildComponents(BComponent baseComp){
    Array arrayForComps = new Array(BComponent.class);
    Map mapOfComponents = new HashMap();
    String[] sTypes = {INPUT, OUTPUT, HoneywellComponent};
    mapOfComponents = getAllChildComponentOfType(baseComp, sTypes, initailiseArrayOfChildComponents(sTypes.length), mapOfComponents);

    BComponent[] objsInput = (BComponent[])mapOfComponents.get(INPUT);
    BComponent[] objsOutput = (BComponent[])mapOfComponents.get(OUTPUT);
    BComponent[] objsHoneywellComponent = (BComponent[])mapOfComponents.get(HoneywellComponent);
    BComponent[] objFolderChilds = null;

    if(baseComp instanceof BIApplication){
      BINIFolder[] niFolders = ((BIApplication)baseComp).getNIFolders();
      for(int i=0;i<niFolders.length;i++){
        BINIFolder objNIFolder = niFolders[i];
        objFolderChilds = objNIFolder.getListOfNetworkObjects(null, 7);
        if(objFolderChilds!=null && objFolderChilds.length>0) {
          arrayForComps.addAll(objFolderChilds);
        }
      }
    }
    if(objsHoneywellComponent!=null && objsHoneywellComponent.length>0) {
      arrayForComps.addAll(objsHoneywellComponent);
    }

    if(objsInput!=null && objsInput.length>0) {
      arrayForComps.addAll(objsInput);
    }
    if(objsOutput!=null && objsOutput.length>0) {
      arrayForComps.addAll(objsOutput);
    }
    // objsInput and objsOutput are read here without a null check. They are non-null only when the
    // type search leaves an array for these names in the map.
    for(int i=0; i<objsInput.length; i++){
        if((BXL10NextGenPointType.xl10_ai == ((BInputPoint)objsInput[i]).getPointType())||(BXL10NextGenPointType.xl10_di == ((BInputPoint)objsInput[i]).getPointType()))
           arrayForComps.add(objsInput[i].get("IOComp"));
    }
    for(int i=0; i<objsOutput.length; i++){
        if((BXL10NextGenPointType.xl10_ao == ((BOutputPoint)objsOutput[i]).getPointType())||(BXL10NextGenPointType.xl10_do == ((BOutputPoint)objsOutput[i]).getPointType()))
           arrayForComps.add(objsOutput[i].get("IOComp"));
    }
    return (BComponent[])arrayForComps.trim();
  }

  /**
   * A point's proxy extension is replaced with a null proxy, so it stops being bound to a driver.
   * Components that are not control points are left untouched.
   */
  public void RemoveProxyToThePoint(BComponent input) {
    BControlPoint controlPnt = null;
    if(input != null){
      if(input instanceof BControlPoint){
         controlPnt = (BControlPoint)input;
         BNullProxyExt proxyExt =  new BNullProxyExt();
         controlPnt.setProxyExt(proxyExt);
      }
    }
  }
  /**
   * The cast assumes obj is a BOutputPoint, so any other component throws ClassCastException
   * before the proxy is removed.
   */
  public void RemoveOutputProxyPoint(BComponent obj) {
    BOutputPoint outPnt = null;
    if (obj != null) {
      Slot slot = obj.getSlot("out");
      outPnt = (BOutputPoint)obj;
      int ipointType = outPnt.getPointType().getOrdinal();

      if((slot!=null) && (ipointType == 52 || ipointType == 53)){
         obj.setFlags(slot, 271);
      }
      RemoveProxyToThePoint(obj);
    }
  }

  /**
   * Infinite or NaN values, in either double or float range, are returned unchanged. Otherwise the
   * result is rounded to the precision of the destination unit even when the source and
   * destination units are the same. For example, a precision of 1 turns 21.456 into 21.5.
   */
  public double convertUnit(String srcUnit, String destUnit, double srcValue){
    double resultVal = srcValue;
    if(!(Double.isInfinite(srcValue) || Double.isNaN(srcValue)|| Float.isInfinite((float)srcValue)|| Float.isNaN((float)srcValue))){
      if(srcUnit!= null && destUnit !=null)
      {
        if(!srcUnit.equalsIgnoreCase(destUnit)){
          BUnit sUnit = null;
          BUnit dUnit = null;

          sUnit = BUtilityClass.getUnit(srcUnit);
          dUnit = BUtilityClass.getUnit(destUnit);

          BUnitSystem unitSystem = BUnitSystem.make("default");
          resultVal = unitSystem.convertToUnit(sUnit,
                                               dUnit,
                                               srcValue
                                              );
        }
      }

      // destUnit must be a unit known to SpyderUnits. A null or unknown name fails here, even
      // after the unit-conversion block above has been skipped.
      Category category = SpyderUnits.getInstance().getCategoryByUnitName(destUnit);
      int precision = category.getUnitByName(destUnit).getPrecision();
      DecimalFormat formatter = BUtilityClass.getFormatter(precision);
      String strVal = formatter.format(resultVal);
      resultVal = Double.parseDouble(strVal);
    }
    return resultVal;
  }


  /**
   * Looks the name up in the Baja unit database first. When that fails, it builds a unit from the
   * SpyderUnits entry, found by name and then by display name, with the default dimension. A null
   * or empty name throws UnitException.
   */
  public static BUnit getUnit(String sUnit){
    if( sUnit != null &&
        !sUnit.equalsIgnoreCase("") )
    {
      BUnit unit = null;
      Category c = null;
      String unitSymbol = null;
      try{
        unit = UnitDatabase.getUnit(sUnit);
      }
      catch(UnitException ex){
        SpyderUnits spyderUnit = SpyderUnits.getInstance();

        c = spyderUnit.getCategoryByUnitName(sUnit);
        unitSymbol = null;
        // If the name is unknown both as a unit name and as a display name, c stays null here and
        // a NullPointerException follows.
        if(c==null){
          c = spyderUnit.getCategoryByUnitDisplayName(sUnit);
          unitSymbol = c.getUnitByDisplayName(sUnit).getSymbol();
        }else{
          unitSymbol = c.getUnitByName(sUnit).getSymbol();
        }
        return BUnit.make(sUnit,unitSymbol,BDimension.DEFAULT);
      }
      return unit;
    }
    else{
      throw new UnitException("Unknown Unit");
    }
  }
  /**
   * The item is marked modified, and so is every enclosing BIMacro, walking upward. The last line
   * marks the outermost item again, which has no further effect. A Spyder device item also gets
   * its application-modified flag set.
   */
  public static void setLibItemModifiedFlag(BILibItem obj) {
    BComponent itemObj = (BComponent)obj;
    if(itemObj instanceof ISpyderDevice) {
      ((ISpyderDevice)itemObj).setAppModifiedFlag(1);
    }
    ((BILibItem)itemObj).setModifiedFlag(1);
    while(itemObj.getParent() instanceof BIMacro) {
      itemObj = (BComponent)itemObj.getParent();
      ((BILibItem)itemObj).setModifiedFlag(1);
    }
    ((BILibItem)itemObj).setModifiedFlag(1);
  }
  /**
   * The NI folder flag is set on appObj and on each ancestor that is a BIApplication, stopping at
   * the first ancestor that is not one.
   */
  public static void setNIModifiedFlag(BIApplication appObj, String niFolderName) {
    BComponent tempObj = (BComponent)appObj;
    while(tempObj instanceof BIApplication) {
      ((BIApplication)tempObj).setNIModifiedFlag(niFolderName, 1);
      tempObj=(BComponent)tempObj.getParent();
    }
  }
  /**
   * Climbs through the enclosing macros to the outermost one. The flag is set only when that
   * component is a BApplicationLogic, and otherwise the call does nothing.
   */
  public static void setControlNvRamModified(BIApplication appObj, String nvMemoryMap, boolean status) {
    BComponent tempObj = (BComponent)appObj;
    while(tempObj.getParent() instanceof BIMacro) {
      tempObj = (BComponent)tempObj.getParent();
    }
    if(!(tempObj instanceof BApplicationLogic))
      return;
    ((BApplicationLogic)tempObj).setControlNvRamFlag(nvMemoryMap, status);
  }
  /**
   * This overload does the same climb as the BIApplication version, starting from a macro.
   */
  public static void setControlNvRamModified(BIMacro appObj, String nvMemoryMap, boolean status) {
    BComponent tempObj = (BComponent)appObj;
    while(tempObj.getParent() instanceof BIMacro) {
      tempObj = (BComponent)tempObj.getParent();
    }
    if(!(tempObj instanceof BApplicationLogic))
      return;
    ((BApplicationLogic)tempObj).setControlNvRamFlag(nvMemoryMap, status);
  }
}
