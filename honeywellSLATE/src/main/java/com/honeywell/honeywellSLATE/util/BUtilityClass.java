/*
 * Static helpers for a Baja component tree of devices, application logic, macros, functional
 * blocks, input and output points, and network interface (NI) folders. The searches walk that tree
 * by type. Many flag setters climb parents while they are BIMacro to reach the root application
 * logic and then its device, where revision, compile-status, NI-change and control NV RAM flags
 * are kept. Other groups convert units and round numbers, read and write the spyder.config XML
 * file, check links and knobs and record problems as error codes in a TreeMap, and run Timer tasks
 * that push an in-use value to an online device. State shared between calls lives in the static
 * iValidTargetCount and counter, the static NUMBER_FORMAT, and the instance field ObjChilds used
 * by the older search methods.
 */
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
import java.text.DecimalFormatSymbols;
import java.util.Locale;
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
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import java.math.BigDecimal;
import javax.baja.driver.BDevice;
import javax.baja.file.FilePath;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.units.BUnitConversion;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BWatchWindowSidebar;
import com.honeywell.honeywellSLATE.deviceModes.common.util.WatchSideBarUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import java.io.OutputStream;
import java.util.Stack;
import java.util.TreeMap;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Knob;
import javax.baja.util.TextUtil;
import javax.baja.util.Version;
import javax.baja.xml.XWriter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTempSetPtCalcFacetsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.util.BBitSet;
import com.honeywell.honeywellSLATE.factory.FactoryManager;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.ui.BDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import javax.baja.file.BFileSystem;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.ui.event.BWidgetEvent;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import javax.baja.control.util.BNumericOverride;
import javax.baja.driver.BDriverContainer;

// Helpers for finding child components by type, checking licences, converting units
// and setting modified flags.
public class BUtilityClass
        extends BComponent
{
	/**
	 * Type registered with the Baja runtime; its module name also names the log and the lexicon
	 * used for exceptions below.
	 */
	public static final Type TYPE = Sys.loadType(BUtilityClass.class);

	/**
	 * Lexicon for this class's module, read for the dialog titles in isDeviceNotInEngineeringMode.
	 */
	public static final Lexicon lx = BAXUtil.getLexicon(BUtilityClass.class);

	/**
	 * Value passed to setDeviceInUse by checkAndSetDeviceInUsePeriodically, so it is what the
	 * timer task pushes to the device on every run.
	 */
	public static float PIRANHA_IN_USE_NUMBER = 10805.0F;
	/**
	 * Selectors for getCurrentValueOfPTR: MINIMUM returns the referenced slot's min facet and
	 * MAXIMUM its max facet when that slot is not flagged userDefined2.
	 */
	public static int MINIMUM = 4;
	public static int MAXIMUM = 5;
	/**
	 * Log named after this module; most exceptions caught below are written to its trace level.
	 */
	public static Log LOG = Log.getLog(TYPE.getModule().getModuleName());
  // Revision flag bits
	public static int DAY_LIGHT = 1;
	/**
	 * The bits are powers of two so they can be ORed into one revision int; SCHEDULE | NCI_VALUES
	 * is 10, and each is...Modified check tests one bit with a mask.
	 */
	public static int SCHEDULE = 2;
	public static int HOLIDAY = 4;
	public static int NCI_VALUES = 8;
	public static int RELINQUISH_DEFAULT = 16;
	/**
	 * Message texts of the exceptions thrown by getConfigToolVersion, getConfigValue and
	 * setConfigValue; getConfigValue and setConfigValue turn every failure into the UnknownError
	 * text.
	 */
	public static final String sConfigFileFormatErr = "FileNotInXMLFormat";
	public static final String sConfigFileUnkErr = "UnknownError";
	public static final String sConfigFileNotFound = "NotFound";
	/**
	 * These four values are the numbers getStartedFlagStatus returns; the STOPPED set below has
	 * the numbers getStoppedFlagStatus returns.
	 */
	public static final int ROOT_FOLDER_STARTED = 1;
	public static final int SUB_FOLDER_STARTED = 2;
	public static final int SUB_AND_ROOT_FOLDERS_STARTED = 3;
	public static final int NO_FOLDER_STARTED = 4;
	public static final int ROOT_FOLDER_STOPPED = 1;
	public static final int SUB_FOLDER_STOPPED = 2;
	public static final int SUB_AND_ROOT_FOLDERS_STOPPED = 3;
	public static final int NO_FOLDER_STOPPED = 4;
	/**
	 * PARENT_STARTED and PARENT_NOT_STARTED are the two numbers getStartedFlagStatusOnParent
	 * returns.
	 */
	public static final int PARENT_STARTED = 1;
	public static final int PARENT_NOT_STARTED = 2;
	public static final int PARENT_STOPPED = 1;
	public static final int PARENT_NOT_STOPPED = 2;
	public static final int NOTIFY_FALSE = 0;
	public static final int COMPONENT_NOTIFICATION = 1;
	public static final int FOLDER_IMPORT_NOTIFICATION = 2;
	/**
	 * Codes stored as TreeMap values by hasValidKnobs, hasValidLink and checkValidLinkKnob; the
	 * map key names the slot and component, and the value tells which rule failed.
	 */
	public static final Integer CONSTANT_TO_CONNECTOR = new Integer(0);
	public static final Integer CONNECTOR_TO_CONSTANT = new Integer(1);
	public static final Integer CONSTANT_VALUE_NOT_SYNC = new Integer(2);
	public static final Integer HAS_MORE_LINKS = new Integer(3);
	public static final Integer INVALID_LINK_TO_IN_OUT = new Integer(4);
	public static final Integer INVALID_KNOB_PO = new Integer(5);
    // error codes for Link validation methods
	public static final Integer INVALID_LINK_PO = new Integer(6);
	public static final Integer NO_LINK_PO = new Integer(7);
	public static final Integer NO_KNOB_PO = new Integer(8);
	/**
	 * Static count of targets found from a priority override block during one validation run; the
	 * public hasValidKnobs and hasValidLink entries reset it to 0, and checkValidLinkKnob records
	 * MAXIMUM_KNOB_PO once it passes 1.
	 */
	public static int iValidTargetCount = 0;
	public static final Integer MAXIMUM_KNOB_PO = new Integer(9);
	public static final Integer INVALID_LINK_NO_SOURCE = new Integer(10);
	public static final Integer INVALID_KNOB_NO_TARGET = new Integer(11);
	/**
	 * Static field set back to 0 at the end of each recursive hasValidKnobs call;
	 * getUniqueValueArray declares a local variable of the same name that hides it.
	 */
	public static int counter = 0;
	public static final long NVI_IN_USE_WRAP_UP_TIME = 5L;
	public static final String NCIRCVHRBT = "nciRcvHrtBt";
	public static final String TIMESEC = "timeSec";
	/**
	 * Parser shared by the parse helpers; it uses the default locale, so the decimal and grouping
	 * separators follow that locale.
	 */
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
	/**
	 * Type names used as keys of the map built by getAllChildComponentOfType; the
	 * HoneywellComponent key is matched by instanceof, the other two by exact name.
	 */
	public static final String HoneywellComponent = BHoneywellComponent.TYPE.getTypeName();
	public static final String OUTPUT = BOutputPoint.TYPE.getTypeName();
	public static final String INPUT = BInputPoint.TYPE.getTypeName();

	/**
	 * Accumulator for getOldAllChildComponentOfType and getOldAllChildComponentOfSuperType; each
	 * public call clears it first, so the returned array holds only that call's matches.
	 */
	public Array ObjChilds = new Array(BComponent.class);

	public Type getType() {
		return TYPE;
	}

	/**
	 * Returns true when the licence holds the given feature of the vendor.
	 *@param vendor
	 *@param featureName
	 */
	public static boolean checkFeature(String vendor, String featureName){
		// Asks the Baja license manager for the feature; a license database error is printed and
		// counts as not licensed, and a returned feature counts only when its name equals
		// featureName.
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
   * A null link throws at once, and a flag other than COMPOSITE returns without checks. For
   * COMPOSITE the source component, source slot and target slot are resolved, and the method
   * returns quietly if any is missing. When the target slot already has links, the source property
   * is removed and an exception carrying a user message is thrown, so the caller sees the
   * composite refused.
   */
  public static void isCompositeAllowed(javax.baja.sys.BComponent comp,javax.baja.sys.BLink link,int iFlag ) throws Exception{
    String sSlotName = null;
    Slot slot = null;
    Slot targetSlot = null;
	BComponent compSource = null;
    if(link!=null){
      // Flags.getByBit maps the single bit in iFlag to its flag object; only the COMPOSITE flag
      // goes on to the checks.
      Flags.Flag flagnew=Flags.getByBit(iFlag);
      if(flagnew!=null&&flagnew.equals(Flags.getByBit(Flags.COMPOSITE))){
			// The source ORD is resolved within comp's own component space.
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
				// The message names the slot twice and tells the user that later slots are not
				// composited either.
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
	 * Looks only at the direct children of oComponent. A null oType takes every child; otherwise
	 * Type.is also accepts subtypes. Returns null rather than an empty array when nothing matches,
	 * so callers must test for null.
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
	/**
	 * sTypes and arrTypes must have the same length, and arrTypes must hold one empty Array per
	 * type, as initailiseArrayOfChildComponents builds. hm receives one BComponent[] per type name
	 * and is also returned.
	 */
	public Map getAllChildComponentOfType(BComponent baseComp,String[] sTypes,Array[] arrTypes,Map hm){
		return getAbsAllChildComponentOfType(baseComp,sTypes,arrTypes,hm);
	}
  /**
   * Depth-first walk: each child is tested against every requested name, then the walk descends
   * into BMacro, BApplication and BApplicationLogic children only, so children of other containers
   * are not reached. The Arrays in arrTypes are shared by every level, so matches accumulate; each
   * level writes trimmed copies into hm and the outermost level writes last, so the final map
   * holds every match.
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
					// Two names get instanceof tests so subclasses match: the BHoneywellComponent
					// type name and the BISylkDevice type name. Every other name must equal the
					// child's own type name, ignoring case, so subclasses of those types are not
					// found.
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
	// Runs at every recursion level and writes each key even when nothing matched it, so every
	// requested name is present in hm afterwards.
	for(int i=0;i<sTypes.length;i++){
		BComponent[] arrComp = (BComponent[])arrTypes[i].trim();
		hm.put(sTypes[i],arrComp);
	}
    return hm;
  }


  /**
   * Older search by exact type name, case ignored, collected in the ObjChilds field, which is
   * cleared here.
   */
  public BComponent[] getOldAllChildComponentOfType(BComponent baseComp,String sType){
    ObjChilds.clear();
    return getOldAbsAllChildComponentOfType(baseComp,sType);
  }
  /**
   * Descends into BMacro, BApplication and BApplicationLogic children. The == tests compare string
   * references, so an NI folder's children are gathered only when the caller passes string objects
   * identical to these literals, for example the literals themselves.
   */
  private final BComponent[] getOldAbsAllChildComponentOfType(BComponent baseComp,String sType){
    BComponent[] objChilds = null;
    BComponent objCurrentObj  =  null;
    if(baseComp != null){
      objChilds = baseComp.getChildComponents();
      if(objChilds != null){
        for(int i=0;i<objChilds.length;i++){
          if( (objChilds[i] instanceof BINIFolder)
              &&
              ( (sType == "XL10NextGenNvo")
                ||
                (sType == "XL10NextGenNci")
                ||
                (sType == "XL10NextGenNvi")
              )
            ) {
				// Only the folder's direct children are added here; the folder itself is then also
				// tested against sType by the lines below.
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
    // Each recursive level trims and returns an array too, but callers ignore it; the outermost
    // trim is the result.
    return (BComponent[])ObjChilds.trim();
  }
  /**
   * Adds the direct children of an NI folder whose type name matches sType, ignoring case, to
   * ObjChilds.
   */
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
   * Static deep search using Type.is, so subtypes match; unlike getChildComponentOfType it returns
   * an empty array, not null, when nothing is found.
   */
  public static BComponent[] getAllChildComponentOfInstance(BComponent baseComp,Type oType){
    Vector oArr = new Vector();
    // The Vector is filled depth-first: a matching child is added before its own children are
    // searched.
    getAllChildComponentOfInstance(baseComp,oType,oArr);
    Iterator iter = oArr.iterator();
    int i=0;
    BComponent[] baJaObject=new BComponent[oArr.size()];
    while(iter.hasNext()){
      baJaObject[i++]=(BComponent)iter.next();
    }
    return baJaObject;
  }

  /**
   * Recurses into every BIMacro child, a wider set than the BMacro, BApplication and
   * BApplicationLogic trio used by the name searches. Any exception is printed and the partial
   * result kept.
   */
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
   * True only when child lies strictly below parent in the slot-path tree. The prefix test alone
   * is not enough, because for parent "/a/b" the path "/a/bc" also starts with it, so the
   * character after the prefix must be '/'. Example: "/a/b/c" gives true; "/a/bc" and "/a/b"
   * itself give false.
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
   * Looks for a slot named sProperty on baseComp and, if there is none, searches its BIApplication
   * children depth-first, stopping at the first hit. A null baseComp gives false; exceptions from
   * the child search are printed and give false for that branch.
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

  /**
   * Matches children whose immediate supertype has the given name, ignoring case; a type two
   * levels below that supertype is not matched. Uses and clears ObjChilds like
   * getOldAllChildComponentOfType.
   */
  public BComponent[] getOldAllChildComponentOfSuperType(BComponent baseComp,String sType){
    ObjChilds.clear();
    return getOldAllChildComponentOfSuper(baseComp,sType);
  }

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
   * Gathers, in this order: network objects from every NI folder when baseComp is a BIApplication,
   * functional blocks, input points, output points, and lastly the "IOComp" child of each AI, DI,
   * AO or DO point.
   */
  public BComponent[] getAllChildComponents(BComponent baseComp){
    Array arrayForComps = new Array(BComponent.class);
    Map mapOfComponents = new HashMap();
    String[] sTypes = {INPUT, OUTPUT, HoneywellComponent};
    // One search for three type names, so the tree is walked once; each key of the returned map
    // holds a BComponent[].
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
    // Only AI and DI input points and AO and DO output points add their IOComp child; points of
    // other types appear only as points.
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
   * Swapping the proxy extension for a BNullProxyExt detaches the control point from its driver
   * proxy; input that is not a BControlPoint is ignored.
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
   * The component must be a BOutputPoint, as it is cast before any type check. For point type
   * ordinals 52 and 53 the flags of the "out" slot are replaced by the fixed value 271; in every
   * case the proxy is then replaced by a null proxy.
   */
  public void RemoveOutputProxyPoint(BComponent component) {
    BOutputPoint outPnt = null;
    if (component != null) {
      Slot slot = component.getSlot("out");
      outPnt = (BOutputPoint)component;
      int ipointType = outPnt.getPointType().getOrdinal();

      if((slot!=null) && (ipointType == 52 || ipointType == 53)){
         component.setFlags(slot, 271);
      }
      RemoveProxyToThePoint(component);
    }
  }

  /**
   * NaN and infinite inputs, and values that overflow float, are returned unchanged. Otherwise the
   * value is converted when the unit names differ, ignoring case, and then rounded to the
   * precision of destUnit's entry in SpyderUnits. Example: a converted 72.46 with destination
   * precision 1 formats as "72.5" and parses back to 72.5. Equal names still pass through the
   * rounding step.
   */
  public double convertUnit(String srcUnit, String destUnit, double srcValue){
    double resultVal = srcValue;
    // The float casts catch values such as 1e300 that are finite as a double but infinite as a
    // float.
    if(!(Double.isInfinite(srcValue) || Double.isNaN(srcValue)|| Float.isInfinite((float)srcValue)|| Float.isNaN((float)srcValue))){
      if(srcUnit!= null && destUnit !=null)
      {
        if(!srcUnit.equalsIgnoreCase(destUnit)){
          BUnit sUnit = null;
          BUnit dUnit = null;

          sUnit = BUtilityClass.getUnit(srcUnit);
          dUnit = BUtilityClass.getUnit(destUnit);

          // The "default" unit system performs the conversion between the two resolved units.
          BUnitSystem unitSystem = BUnitSystem.make("default");
          resultVal = unitSystem.convertToUnit(sUnit,
                                               dUnit,
                                               srcValue
                                              );
        }
      }

      Category category = SpyderUnits.getInstance().getCategoryByUnitName(destUnit);
      int precision = category.getUnitByName(destUnit).getPrecision();
      // getFormatter uses '.' as the decimal separator whatever the default locale, so
      // Double.parseDouble can read the text back.
      DecimalFormat formatter = BUtilityClass.getFormatter(precision);
      String strVal = formatter.format(resultVal);
      resultVal = Double.parseDouble(strVal);
    }
    return resultVal;
  }


  /**
   * Resolves a unit name first from the Baja UnitDatabase and, if that throws, from SpyderUnits by
   * unit name or else by display name. The fallback builds a new BUnit from the name and the
   * symbol found there, with BDimension.DEFAULT. A null or empty name throws UnitException.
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
   * Marks the item modified, and also the device's application when the item is a device, then
   * marks every BIMacro ancestor up to the first parent that is not one.
   */
  public static void setLibItemModifiedFlag(BILibItem libItem) {
    BComponent itemObj = (BComponent)libItem;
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
   * Sets the named NI folder's modified flag on appObj and on each ancestor that is also a
   * BIApplication, stopping at the first that is not.
   */
  public static void setNIModifiedFlag(BIApplication appObj, String niFolderName) {
    BComponent tempObj = (BComponent)appObj;
    while(tempObj instanceof BIApplication) {
      ((BIApplication)tempObj).setNIModifiedFlag(niFolderName, 1);
      tempObj=(BComponent)tempObj.getParent();
    }
  }
  /**
   * Climbs to the topmost BIMacro ancestor; the flag is set only when that root is a
   * BApplicationLogic, and nothing happens otherwise. The BIMacro overload below does the same.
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
  public static void setControlNvRamModified(BIMacro appObj, String nvMemoryMap, boolean status) {
    BComponent tempObj = (BComponent)appObj;
    while(tempObj.getParent() instanceof BIMacro) {
      tempObj = (BComponent)tempObj.getParent();
    }
    if(!(tempObj instanceof BApplicationLogic))
      return;
    ((BApplicationLogic)tempObj).setControlNvRamFlag(nvMemoryMap, status);
  }

  /**
   *  The class which implements the TimerTask class
   *  To set the periodicity in which device is to be locked.
   */
  class NviInUseTimerTask extends TimerTask
  {
    /**
     * Value sent to the device each time the task runs.
     */
    float inUseNumber =0.0f;

    IOnlineNetworkInterfaceHandler objDevice = null;

    /**
     * Timer that runs this task; setDeviceInUse sets it so that cancel can stop the timer's thread
     * as well.
     */
    Timer timer = null;

    public NviInUseTimerTask(float inUseNumber,
      IOnlineNetworkInterfaceHandler objDevice)
    {
      this.inUseNumber = inUseNumber;
      this.objDevice = objDevice;
    }

    /**
     * Runs on the Timer's own thread once per period.
     */
    public void run()
    {

      objDevice.setDeviceInUse(inUseNumber);
    }

    /**
     * Cancels this task and then its timer, which ends the timer's thread; super.cancel's result
     * is returned.
     */
    public boolean cancel()
    {
      boolean result = super.cancel();
      if (timer != null)
      {
        timer.cancel();
      }
      return result;
    }
  }

  /**
   * Reads the control NV RAM flag from the root application logic. The result defaults to true: if
   * the root is not a BApplicationLogic the cast throws, the exception is printed and true is
   * returned.
   */
  public static boolean getControlNvRamModified(BIApplication macroApplication,String nvOrdinal)
  {
     boolean rev = true;
    try{
      BComponent currentComp= (BComponent) macroApplication;
      while (currentComp.getParent() instanceof BIMacro) {
          currentComp = (BComponent) currentComp.getParent();
       }
      rev = ((BApplicationLogic)currentComp).getControlNvRamFlag(nvOrdinal);
      
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    return rev;
  }

  /**
   * Clears the revision flag for nvOrdinal on the root application logic; the root must be a
   * BApplicationLogic or the cast throws.
   */
  public static void resetRevisionFlag(BIApplication macroApplication,String nvOrdinal)
  {
    BComponent currentComp= (BComponent) macroApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    ((BApplicationLogic)currentComp).resetRevisionFlag(nvOrdinal);
  }

  /**
   * Set the revision flag for Relinquish
   * @param buiApplication - BIApplication
   * @param outPutPropertyName - ord for property which is modified
   */
  public static void setRelinquishDefaultValueModified(BIApplication buiApplication,String outPutPropertyName)
  {
    BComponent currentComp= (BComponent) buiApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    // The application logic's parent must be an ISpyderDevice, as it is cast without a check; the
    // device's current revision flag is the base that the new bit is ORed into.
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      // Example: a device flag of 2 (SCHEDULE) gives 2 | 16 = 18, stored under outPutPropertyName
      // on the application logic.
      int rev = parentComp.getRevisionFlag() | RELINQUISH_DEFAULT;
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
    }

  }

  /**
   * Set the revision flag for Schedule
   * @param buiMacro - The macro item
   * @param opName - ord for property which is modified
   */
  public static void setScheduleModified(BIMacro buiMacro,String opName)
  {
    BComponent currentComp= (BComponent) buiMacro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      // Same pattern as the relinquish setter: the device flag ORed with SCHEDULE, which is 2,
      // stored under opName; a device flag of 8 gives 10.
      int rev = parentComp.getRevisionFlag() | SCHEDULE;
      ((BApplicationLogic)currentComp).setRevisionFlag(opName,rev);
    }

  }

  /**
   * Set the revision flag for Holiday
   * @param buiMacro - The macro item
   * @param opName - ord for property which is modified
   */
  public static void setHolidayModified(BIMacro buiMacro,String opName)
  {
    BComponent currentComp= (BComponent) buiMacro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      // HOLIDAY is 4, so a device flag of 3 becomes 7.
      int rev = parentComp.getRevisionFlag() | HOLIDAY;
      ((BApplicationLogic)currentComp).setRevisionFlag(opName,rev);
    }


  }

  /**
   * Set the revision flag for NCI values( Setpoints/Parameters/..etc)
   * @param buiApplication - BIApplication
   * @param outPutPropertyName - ord for property which is modified
   */
  public static void setNciValuesModified(BIApplication buiApplication,String outPutPropertyName)
  {
    BComponent currentComp= (BComponent) buiApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      // NCI_VALUES is 8; a device flag of 0 gives 8 and a flag of 8 stays 8.
      int rev = parentComp.getRevisionFlag() | NCI_VALUES;
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
    }

  }
  
  /**
   * Get the device that holds the root macro item of a given macro component
   * @param macroObject - The macro item
   * @return - The owning device, or null
   */
  public static ISpyderDevice getSpyderDevice(BIMacro macroObject)
  {
    // Returns null when the root macro has no parent or its parent is not an ISpyderDevice.
    ISpyderDevice fSpyderDevice = null;
    //Get the application logic(root macro item) box from the macro item
    BIMacro appllicationLogic = getRootMacroItem(macroObject);
    if(appllicationLogic == null)return null;
    
    //Get the device object from the application logic
    BComponent spyderDevice_temp = (BComponent) ((BComponent)appllicationLogic).getParent();
    if (spyderDevice_temp != null){
      if (spyderDevice_temp instanceof ISpyderDevice){
        fSpyderDevice = (ISpyderDevice) spyderDevice_temp;
      }
    }
    return fSpyderDevice;
  }
  
  /**
   * Reads the flag from the device's "ControlProgram" child with a null key when that child
   * exists, otherwise from the device itself, then tests the DAY_LIGHT bit. Example: a flag of 9
   * is 8 | 1, so the result is true.
   */
  public static boolean isDayLightSavingModified(ISpyderDevice spyderBox)
  {
    boolean fDayLightSavingModified = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = spyderBox.getRevisionFlag();
    }
    if((revisionComp & DAY_LIGHT) == DAY_LIGHT)
    {
      fDayLightSavingModified = true;
    }
    return fDayLightSavingModified;
  }

  /**
   * Per-property form: climbs to the root macro, which must be a BApplicationLogic, and tests
   * DAY_LIGHT in the revision flag stored for nvOrdinal.
   */
  public static boolean isDayLightSavingModified(BIApplication macro,String nvOrdinal)
  {
    boolean fDayLightSavingModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
    int rev = ((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & DAY_LIGHT) == DAY_LIGHT)
    {
      fDayLightSavingModified = true;
    }
    return fDayLightSavingModified;
  }
 
  /**
   * Utility method for Receiving the boolean status of revision of a particular output point(isReceived) for Relinquish Default.
   */
  public static boolean isRelinquishDefaultValueModified(BIApplication macro,String nvOrdinal)
  {
    // Climbs to the root like the other per-property checks and tests bit 16; a stored flag of 18
    // gives true, a flag of 2 gives false.
    boolean fRelinquishModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
    int rev = ((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & RELINQUISH_DEFAULT) == RELINQUISH_DEFAULT)
    {
      fRelinquishModified = true;
    }
    
    return fRelinquishModified;
  }

  /**
   * Utility method for Receiving the boolean status of revision of a particular output point(isReceived) for Schedule.
   */
  public static boolean isScheduleModified(BIApplication macro,String nvOrdinal)
  {
    boolean fScheduleModification = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
  
    int rev = ((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & SCHEDULE) == SCHEDULE)
    {
      fScheduleModification = true;
    }
    return fScheduleModification;
  }
  
  /**
   * Same source order as isDayLightSavingModified; SCHEDULE is bit 2, so a flag of 6 gives true
   * and a flag of 5 gives false.
   */
  public static boolean isScheduleModified(ISpyderDevice spyderBox)
  {
    boolean fScheduleModification = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = spyderBox.getRevisionFlag();
    }
    if((revisionComp & SCHEDULE) == SCHEDULE)
    {
      fScheduleModification = true;
    }
    return fScheduleModification;
  }
  
  
  
  /**
   * HOLIDAY is bit 4: a flag of 12 gives true and a flag of 10 gives false.
   */
  public static boolean isHolidayModified(ISpyderDevice spyderBox)
  {
    boolean fHolidayModification = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = spyderBox.getRevisionFlag();
    }
    
    if((revisionComp & HOLIDAY) == HOLIDAY)
    {
      fHolidayModification = true;
    }
    return fHolidayModification;
  }


  /**
   * Per-property holiday check; the root macro must be a BApplicationLogic.
   */
  public static boolean isHolidayModified(BIApplication macro,String nvOrdinal)
  {
    boolean fHolidayModification = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
   
    

    int rev = ((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & HOLIDAY) == HOLIDAY)
    {
      fHolidayModification = true;
    }
    
    return fHolidayModification;
  }

  /**
   * NCI_VALUES is bit 8: a flag of 9 gives true and a flag of 7 gives false.
   */
  public static boolean isNciValuesModified(ISpyderDevice spyderBox)
  {
    boolean fNciValueModified = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = spyderBox.getRevisionFlag();
    }
    if((revisionComp & NCI_VALUES) == NCI_VALUES)
    {
      fNciValueModified = true;
    }
    return fNciValueModified;
  }

  
  /**
   * Per-property NCI check; the root macro must be a BApplicationLogic.
   */
  public static boolean isNciValuesModified(BIApplication macro,String nvOrdinal)
  {
    boolean fNciValueModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
      

    int rev = ((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);
   
    if((rev & NCI_VALUES) == NCI_VALUES)
    {
      fNciValueModified = true;
    }
    return fNciValueModified;
  }
  /** for setting the flag for multiple compile for spyder**/
  public static void setApplicationLogicCompileStatus(BComponent cmp,Property changedProp,int mode,String propertyName) {
    BComponent tmpComp = cmp ;
    ISpyderDevice parentComp = null;


    // A device passed in is used directly; any other component climbs to its root macro, which
    // must be a BApplicationLogic, and that logic's parent is the device.
    if(!(tmpComp instanceof ISpyderDevice))
    {
      while(tmpComp.getParent() instanceof BIMacro){
        tmpComp = (BComponent)tmpComp.getParent();
      }


      if(!(tmpComp instanceof BApplicationLogic)) 
      {
        return;  
      }
      parentComp = (ISpyderDevice)tmpComp.getParent();
    }
    else
    {
      parentComp = (ISpyderDevice)tmpComp;
    }


    if (parentComp == null) { 
      return;
    }
    // Statuses -1 and 3 are left as they are. Otherwise block-side changes lead to 1, NI-side
    // changes to 2, and a change of one kind on top of the other already recorded gives 3.
    // Statuses 0 and 4 are handled like no change recorded. Example: status 2 plus a functional
    // block change becomes 3.
    int compileStatus = parentComp.getCompileStatusFlag();
    if(-1 == compileStatus)
    {
      return; 
    }
    //in case of multiple compile flag is 3 no need to do any calculation
    if(3 == compileStatus)
    {
      return; 
    }
    
   if(null != changedProp)
    {
      String changedPropType =  changedProp.getType().getTypeName();  
      // A changed property whose type is named "Application" goes straight to 3.
      if(changedPropType.equalsIgnoreCase("Application")){ 
        parentComp.setCompileStatusFlag(3);
      }else if(changedProp.getType().is(BHoneywellComponent.TYPE) ||
            changedPropType.equalsIgnoreCase("ControlProgram") ||
            changedPropType.equalsIgnoreCase("Link") || changedPropType.equalsIgnoreCase("Macro"))
      { 
        //for changed prop type as a functional block, ControlProgram, Link or Macro
        if(compileStatus == 0){
          parentComp.setCompileStatusFlag(1);
        }else if(1 == compileStatus){
          parentComp.setCompileStatusFlag(1);
        }else if(2 == compileStatus){
          parentComp.setCompileStatusFlag(3);
        }else if(4 == compileStatus){  
          parentComp.setCompileStatusFlag(1);
        }
      }else if(changedPropType.equalsIgnoreCase("InputPoint") || changedPropType.equalsIgnoreCase("OutputPoint")){
        // The changed property's value is read from cmp, the component passed in, not from the
        // climbed root, and must implement BIOPointInterface.
        BIOPointInterface changedPropObj = (BIOPointInterface)cmp.get(changedProp);
        //for changed NI objects
        if( changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo ){
          if(compileStatus == 0){
            parentComp.setCompileStatusFlag(2);
          }else if(2 == compileStatus){
            parentComp.setCompileStatusFlag(2);
          }else if(1 == compileStatus){
            parentComp.setCompileStatusFlag(3);
          }else if(4 == compileStatus){
            parentComp.setCompileStatusFlag(2);
          }
        }
         else if(changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_ai || 
            changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_di)  {
          if(compileStatus == 0){
            parentComp.setCompileStatusFlag(1); 
          }else if(1 == compileStatus){
            parentComp.setCompileStatusFlag(1);
          }else if(2 == compileStatus){
            parentComp.setCompileStatusFlag(3);
          }else if(4 == compileStatus){  
            parentComp.setCompileStatusFlag(1);
          }
        }
        else if(changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_ao || 
            changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_do)  {
          // AO and DO point changes set 3 from any status 0, 1, 2 or 4.
          if(compileStatus == 0 || 1 == compileStatus || 2 == compileStatus || 4 == compileStatus ){
            parentComp.setCompileStatusFlag(3);
          }
        }
      }
    }
    else if(null == changedProp)
    {
      // With no changed property, mode picks the kind of change: 2 acts like an NI change, 1 like
      // a block change, and 3 forces 3; any other mode changes nothing.
      if(2 == mode){
        if(1 == compileStatus){
          parentComp.setCompileStatusFlag(3);
        }else if(compileStatus == 0){
          parentComp.setCompileStatusFlag(2);
        }
        else if(2 == compileStatus){
          parentComp.setCompileStatusFlag(2);
        }
        else if(4 == compileStatus){  
          parentComp.setCompileStatusFlag(2);
        }
      }
      else if(1 == mode)
      { 
        if(2 == compileStatus){
          parentComp.setCompileStatusFlag(3);
        }else if(compileStatus == 0){
          parentComp.setCompileStatusFlag(1);
        }
        else if(1 == compileStatus){
          parentComp.setCompileStatusFlag(1);
        }
        else if(4 == compileStatus){  
          parentComp.setCompileStatusFlag(1);
        }
      }
      else if(3 == mode)
      {
        parentComp.setCompileStatusFlag(3);
      }
    }

  }
  
  /**
   * Sets the flag to true to tell that NIs on controller is modified 
   * @param cmp
   * @param changedProp
   * @param mode
   * @param propertyName
   */
  public static void setNIChangeFlag(BComponent cmp,Property changedProp,int mode,String propertyName) {
    // Resolves the device the same way as setApplicationLogicCompileStatus; with no device the
    // call does nothing.
    BComponent tmpComp = cmp ;
    ISpyderDevice parentComp = null;

    if(!(tmpComp instanceof ISpyderDevice))
    {
      while(tmpComp.getParent() instanceof BIMacro){
        tmpComp = (BComponent)tmpComp.getParent();
      }

      if(!(tmpComp instanceof BApplicationLogic)) 
      {
        return;  
      }
      parentComp = (ISpyderDevice)tmpComp.getParent();
    }
    else
    {
      parentComp = (ISpyderDevice)tmpComp;
    }


    if (parentComp == null) { 
      return;
    }
   
    // This method only ever sets the flag to true: for a changed "Application", for changed NCI,
    // NVI or NVO points, or, with no changed property, for mode 2 or 3.
    if(null != changedProp)
    {
      String changedPropType =  changedProp.getType().getTypeName();  
      if(changedPropType.equalsIgnoreCase("Application")){ 
        parentComp.setNiChangeFlag(true);

       }else if(changedPropType.equalsIgnoreCase("InputPoint") || changedPropType.equalsIgnoreCase("OutputPoint")){
        BIOPointInterface changedPropObj = (BIOPointInterface)cmp.get(changedProp);
        //for Changed ONLY NI objects then
        if( changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo ){
            parentComp.setNiChangeFlag(true);
        }
      }
    }
    else if(null == changedProp)
    {
      if(2 == mode){       
          parentComp.setNiChangeFlag(true);
      }
      else if(3 == mode)
      {
        parentComp.setNiChangeFlag(true);
      }
    }
    
  }
  
  /**
   * This method returns the category for the passed FixedNV Name
   * @param fixedNvName FixedNV Name
   * @param fileName Path of the whole XML file
   * @return Category name
   */
  public String getFixedNvCategory(String fixedNvName,String fileName)
  {
    // Loads the XML file named by the ORD string, takes the first top-level "FixedNV" element, and
    // returns the "category" attribute of its child whose element name equals fixedNvName exactly.
    // Returns null when the element or attribute is absent or a step throws; XML errors inside are
    // logged at trace level and other errors printed.
    String nvCategory=null;
    BOrd fileOrd = null;
    BIFile xmlFile = null;
    InputStream inStream = null;
    XElem root = null;
    XElem[] appl = null;
    boolean fixedNvFound=false;
    try
    {
      fileOrd = BOrd.make(fileName);
      xmlFile = (BIFile) fileOrd.get();
      inStream = xmlFile.getInputStream();
      root = XParser.make(inStream).parse();

      if (root != null)
      {
        try
        {
          appl = root.elems();

          int i;
          // i is declared outside the loop because its final value indexes the FixedNV element
          // used below.
          for(i=0;i<appl.length;i++)
          {
            if(appl[i].name().equalsIgnoreCase("FixedNV"))
            {
              fixedNvFound=true;
              break;
            }
          }

          if(fixedNvFound)
          {
            XElem[] point = appl[i].elems();

            for(int j = 0; j < point.length; j++)
            {
              if(point[j].name().equals(fixedNvName))
              {
                nvCategory = point[j].get("category");
                break;
              }
            }
          }
        }
        catch (XException e)
        {
          LOG.trace("Exception in NV Category... ", e);
        }
      }
    }
    catch (Exception xe)
    {
      xe.printStackTrace();
    }
    return nvCategory;
  }

  /**
   * Returns the CountsOut values for the corresponding actual value
   * @param param LinearizationData[]
   * @param value Value whose counts out is required
   * @return Counts out value for the corresponding value
   */
  public float getCountsOutValues(LinearizationData[] param,float value)
  {
    // Piecewise-linear interpolation: finds the first pair of neighbouring entries whose actual
    // values bracket value, in either order, and evaluates the line through their (actual, counts)
    // points. Example: entries (0, 0) and (10, 100) with value 5 give slope 10, intercept 0,
    // result 50. The table needs at least two entries; if no pair brackets value, every coordinate
    // stays 0 and the result is NaN from 0/0. A null table gives 0.
    float y_intercept = 0,pt_1y_coordinate=0, pt_2y_coordinate=0 ;
    float pt_1x_coordinate=0, pt_2x_coordinate=0 ; 
    float slope = 0;
    if(param!=null)
    {
      param[0].getActualValue();
      param[1].getActualValue();

      for(int i=0;i<param.length - 1;i++)
      {
        float valueTemp1 = param[i].getActualValue();
        float valueTemp2 = param[i+1].getActualValue();
        // Testing both orders lets the table run rising or falling.
        if((value >= valueTemp1 && value <= valueTemp2)  || (value <= valueTemp1 && value >=valueTemp2 ))
        {
          pt_1x_coordinate = param[i].getActualValue();
          pt_2x_coordinate = param[i+1].getActualValue();
          
          pt_1y_coordinate = param[i].getCountsOut();
          pt_2y_coordinate = param[i+1].getCountsOut();
          break;
        }
      }
      
      float slopeNUM = pt_2y_coordinate - pt_1y_coordinate;
      float slopedenom = pt_2x_coordinate - pt_1x_coordinate;

      slope = slopeNUM/slopedenom;
      
      // Intercept from the first point: b = y1 - slope * x1, so the line passes through both
      // bracketing entries.
      y_intercept = pt_1y_coordinate - (slope *pt_1x_coordinate);
      
      return slope * value + y_intercept;
    }
    return 0;
  }

  /**
   * Returns the Input values for the corresponding CountsOut Values
   * @param param LinearizationData[]
   * @param value Counts out value whose input value is required
   * @return Input value for the corresponding counts out value  
   */
  public float getInputValuesFromCountsOutValues(LinearizationData[] param,float value)
  {
    // Inverse of getCountsOutValues: brackets the counts value between neighbouring counts entries
    // and interpolates the actual value. Example: entries (actual 0, counts 0) and (actual 10,
    // counts 100) with counts 50 give 5. The same rules hold: at least two entries, NaN when no
    // pair brackets the value, 0 for a null table.
    float y_intercept = 0;
    float pt_1y_coordinate=0;
    float pt_2y_coordinate=0 ;
    float pt_1x_coordinate=0;
    float pt_2x_coordinate=0 ;
    float slope = 0; 
    float inputValue=0;
    if(param!=null)
    {
      float temp1 = param[0].getCountsOut();
      float temp2 = param[1].getCountsOut();

      for(int i=0;i<param.length-1;i++)
      {
        float valueTemp1 = param[i].getCountsOut();
        float valueTemp2 = param[i+1].getCountsOut();
        if((value >= valueTemp1 && value <= valueTemp2) || (value <= valueTemp1 && value >= valueTemp2))
        {
          pt_1x_coordinate = param[i].getCountsOut();
          pt_2x_coordinate = param[i+1].getCountsOut();
         
          pt_1y_coordinate = param[i].getActualValue();
          pt_2y_coordinate = param[i+1].getActualValue();
          
          break;
        }
      }

      float slopeNUM = pt_2y_coordinate - pt_1y_coordinate;
      float slopedenom = pt_2x_coordinate - pt_1x_coordinate;

      slope = slopeNUM/slopedenom;
      
      y_intercept = pt_1y_coordinate - (slope * pt_1x_coordinate);
      
      inputValue =  slope * value + y_intercept ;
      }
    return inputValue;
  }

  /**
   * Sets a timertask to send periodic Inuse values.
   * @param inUseNumber Value to be sent as a periodic In use value
   * @param objDevice IOnlineNetworkInterfaceHandler object for which the In use value is to be set.
   * @param delay Time before the first in use value is set
   * @param period Time interval after which the in use value is to be set
   */
  public TimerTask setDeviceInUse(float inUseNumber,
      IOnlineNetworkInterfaceHandler objDevice,long delay, long period)
  {
    // delay and period are in milliseconds, as Timer.scheduleAtFixedRate takes them; each run
    // calls setDeviceInUse on the device with inUseNumber. The returned task is the one
    // resetDeviceInUse expects.
    NviInUseTimerTask timerTask = new NviInUseTimerTask(inUseNumber,
        objDevice);

    Timer timer = new Timer();
    // Each call starts a separate non-daemon Timer thread. Cancelling the returned task stops its
    // runs and also cancels its timer thread.
    timerTask.timer = timer;
    timer.scheduleAtFixedRate(timerTask, delay, period);
    return timerTask;
  }

  /**
   * Resets the In Use for the device
   * @param objDevice IOnlineNetworkInterfaceHandler object for which the In use value is to be set.
   * @param timerTask TimerTask object in which the in use value is managed.
   */
  public void resetDeviceInUse(IOnlineNetworkInterfaceHandler objDevice, TimerTask timerTask)
  {
    // Cancelling the task also cancels its timer thread; the device's in-use state is reset
    // afterwards, and a null task only resets the device.
    if (null != timerTask)
    {
      timerTask.cancel();
    }
    objDevice.resetDeviceInUse();
  }

  public static String trimSpaces(String value) {
    // Removes every space character, not only leading and trailing ones: "a b  c" becomes "abc".
    // Tabs and other whitespace are kept. Any exception is printed and rethrown as a
    // LocalizableRuntimeException with the module name as lexicon.
    int index = 0;
    int ind = 0;
    try{
    while (ind != -1) {
      StringBuffer customName = new StringBuffer(value);
      // Each pass copies the current text into a new buffer and deletes one space; the loop ends
      // when indexOf finds no more.
      ind = value.indexOf( ' ',index);
      if (ind != -1)
        value = ((customName.deleteCharAt( ind )).toString());
      // the next character has moved into the deleted position
      index = ind;
    }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new LocalizableRuntimeException(BUtilityClass.TYPE.getModule().getModuleName(), ex.getMessage());
    }

    return value;
  }

    public static BWidget createErrorsWidget() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("This list of errors is also present at ")
                .append(Sys.getBajaHome().getAbsolutePath()).append("\\Validations\\Error.txt\n");
        sbuf.append("This list of warnings is also present at ")
                .append(Sys.getBajaHome().getAbsolutePath()).append("\\Validations\\Warning.txt");

        int errCount = 0;
        int wrnCount = 0;
        BLabel totalNumOfErrors = new BLabel();
        BLabel location = new BLabel(sbuf.toString());
        location.setHalign(BHalign.left);
        totalNumOfErrors.setHalign(BHalign.left);
        BList errorList = new BList();
        errorList.setBounds(0, 0, 400, 300);

        try {

            String path = Sys.getBajaHome().getAbsolutePath().concat("//Validations");
            java.io.File errorDirectory = new java.io.File(path);
            java.io.File lookupTableFile = new java.io.File(errorDirectory, "Error.txt");
            if (!lookupTableFile.isFile())
                lookupTableFile.createNewFile();
            java.io.FileReader lookupTableFileReader = null;
            lookupTableFileReader = new java.io.FileReader(lookupTableFile);
            java.io.BufferedReader br = new java.io.BufferedReader(lookupTableFileReader);
            String h1 = "********************Errors********************";
            String rd = "";
            errorList.addItem(h1);
            // The first line of each file is read and discarded before listing starts.
            br.readLine();
            while ((rd = br.readLine()) != null) {
                if (rd.compareTo("") != 0) {
                    errorList.addItem(rd);
                    if (rd.charAt(0) == '-')
                        errCount++;

                }
            }
            errorList.addItem("");
            h1 = "********************Warnings********************";
            errorList.addItem(h1);
            java.io.File lookupTableFile1 = new java.io.File(errorDirectory, "Warning.txt");
            if (!lookupTableFile1.isFile())
                lookupTableFile1.createNewFile();
            java.io.FileReader lookupTableFileReader1 = null;
            lookupTableFileReader1 = new java.io.FileReader(lookupTableFile1);
            java.io.BufferedReader br1 = new java.io.BufferedReader(lookupTableFileReader1);
            br1.readLine();
            while ((rd = br1.readLine()) != null) {
                if (rd.compareTo("") != 0) {
                    errorList.addItem(rd);
                    if (rd.charAt(0) == '-')
                        wrnCount++;

                }
            }
            totalNumOfErrors.setText(new StringBuffer().append(errCount).append(" Error(s), ")
                    .append(wrnCount).append(" Warning(s)").toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BCanvasPane center = new BCanvasPane();
        // The canvas view size fixes the scrolled area at 550 by 300 whatever the number of lines.
        center.setViewSize(BSize.make(550, 300));
        center.add("pane", errorList);
        BScrollPane sp = new BScrollPane(center);
        sp.setHpolicy(BScrollBarPolicy.asNeeded);
        sp.setVpolicy(BScrollBarPolicy.asNeeded);
        sp.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
        sp.relayout();

        sp.repaint();
        BEdgePane pane = new BEdgePane();

        pane.setTop(sp);
        pane.setCenter(totalNumOfErrors);
        pane.setBottom(location);
        return pane;
    }

    public static BILibItem getRootLibItem(BILibItem item) {
        // Climbs while the parent is a BILibItem; an item whose parent is not one is its own root.
        BComponent ref = (BComponent) item;
        while (ref.getParent() instanceof BILibItem) {
            ref = (BComponent) ref.getParent();
        }

        return (BILibItem) ref;
    }

    public static BIMacro getRootMacroItem(BIMacro item) {
        // The same climb for BIMacro; many flag methods above repeat this loop inline.
        BComponent ref = (BComponent) item;
        while (ref.getParent() instanceof BIMacro) {
            ref = (BComponent) ref.getParent();
        }
        return (BIMacro) ref;
    }

    public static boolean deviceExists(BIMacro item) {
        // True when the root macro's parent is a BDevice; any exception, such as a failed cast,
        // gives false.
        boolean deviceExists = false;
        try {
            BComponent ref = (BComponent) getRootMacroItem(item);
            BComplex parent = ref.getParent();
            if ((parent != null) && (parent instanceof BDevice)) {
                deviceExists = true;
            }

        } catch (Exception ex) {
            deviceExists = false;
        }

        return deviceExists;
    }

    /**
     * utility method to get input Socket of particular point
     * @param macroComp - macroComponent where input Socket of particular point type required
     * @param pointType - type of required point
     * @param ctxt - context passed on when clearing the PVID of an invalid point
     */
    public static BComponent[] getInputs(BComponent macroComp, BXL10NextGenPointType pointType, Context ctxt) {
        // Deep search for input points under macroComp, keeping those of pointType that have an
        // "IOComp" child. A valid point contributes its IOComp, not itself; an invalid one
        // contributes nothing and has its PVID cleared with ctxt, so calling this method can
        // change points.
        Array componentArray = new Array(BComponent.class);
        // A throwaway instance is needed because getAllChildComponentOfType and
        // initailiseArrayOfChildComponents are instance methods.
        BUtilityClass bUC = new BUtilityClass();
        String[] inptx = new String[1];
        inptx[0] = INPUT;
        Map inputs = new HashMap();
        inputs = bUC.getAllChildComponentOfType(macroComp, inptx, bUC.initailiseArrayOfChildComponents(inptx.length), inputs);
        BComponent[] inArr = (BComponent[]) inputs.get(INPUT);

        for (int i = 0; i < inArr.length; i++) {
            BInputPoint ipt = (BInputPoint) inArr[i];
            if (ipt.getPointType() == pointType) {
                if (ipt.get("IOComp") != null) {
                    if (!((BIOPointInterface) ipt).isPointInvalid()) {
                        componentArray.add((BComponent) ipt.get("IOComp"));
                    } else {//invalid point: clear its PVID
                        ipt.clearPVID(ctxt);
                    }
                }
            }
        }

        return (BComponent[]) componentArray.trim();
    }

    public static BComponent[] getOutputs(BComponent macroComp, BXL10NextGenPointType pointType) {

        // Same search for output points of pointType, returning their IOComp children; invalid
        // points are skipped without being changed.
        Array componentArray = new Array(BComponent.class);
        BUtilityClass bUC = new BUtilityClass();
        String[] inptx = new String[1];
        inptx[0] = OUTPUT;
        Map inputs = new HashMap();
        inputs = bUC.getAllChildComponentOfType(macroComp, inptx, bUC.initailiseArrayOfChildComponents(inptx.length), inputs);
        BComponent[] outArr = (BComponent[]) inputs.get(OUTPUT);

        for (int i = 0; i < outArr.length; i++) {

            BOutputPoint opt = (BOutputPoint) outArr[i];
            if (opt.getPointType() == pointType) {
                if (opt.get("IOComp") != null) {

                    if (!((BIOPointInterface) opt).isPointInvalid()) {
                        componentArray.add((BComponent) opt.get("IOComp"));
                    }
                }
            }
        }
        return (BComponent[]) componentArray.trim();

    }

    /**
     * Method to get All inpuit & output points(AI_1, DI_1 & AO_1, DO_1 points only)
     *
     * @param macro
     * @return BComponent[]
     */
    public BComponent[] getIOPoints(BComponent macro) {
        // Returns the points themselves, not their IOComp children: AI and DI inputs first, then
        // AO and DO outputs, each group in search order.
        BComponent[] ioPoints = new BComponent[0];
        Array inPointsArray = new Array(BComponent.class);
        String[] combonants = new String[2];
        Map childComponent;
        BComponent[] inPoints;
        BComponent[] outPoints;
        combonants[0] = INPUT;
        combonants[1] = OUTPUT;
        childComponent = new HashMap();
        Map all = getAllChildComponentOfType(macro, combonants, initailiseArrayOfChildComponents(combonants.length), childComponent);
        inPoints = (BComponent[]) all.get(INPUT);
        outPoints = (BComponent[]) all.get(OUTPUT);
        if (inPoints != null && inPoints.length > 0) {
            for (int i = 0; i < inPoints.length; i++) {
                //Identify AI_1 or DI_1 points
                if ((BXL10NextGenPointType.xl10_ai == ((BInputPoint) inPoints[i]).getPointType()) || (BXL10NextGenPointType.xl10_di == ((BInputPoint) inPoints[i]).getPointType())) {
                    inPointsArray.add(inPoints[i]);
                }
            }
        }
        if (outPoints != null && outPoints.length > 0) {
            for (int i = 0; i < outPoints.length; i++) {
                //Identify AO_1 or DO_1 points
                if ((BXL10NextGenPointType.xl10_ao == ((BOutputPoint) outPoints[i]).getPointType()) || (BXL10NextGenPointType.xl10_do == ((BOutputPoint) outPoints[i]).getPointType())) {
                    inPointsArray.add(outPoints[i]);
                }
            }

        }
        ioPoints = (BComponent[]) inPointsArray.trim();

        return ioPoints;
    }

    /**
     * Method to get the display value for the respective native value
     * @param slotName slot name
     * @param nativeValue value of the slot in native unit
     * @param enumOfUnit enum constant value
     * @return displayValue value in the displayable unit
     */
    public static double getDisplayValue (String slotName, double nativeValue, int enumOfUnit) {
        // slotName is passed to BUnit.getUnit, so it must hold the native unit's name.
        // BUnitConversion.make(enumOfUnit) selects the unit system, whose desired unit for the
        // native unit is the display unit, and the value is converted from native to display. A
        // null name throws NullPointerException.
        if (slotName == null) {
            throw new NullPointerException ("Native unit cannnot be null");
        } else {
            double displayValueOfUnit = 0;
            int systemSetUnit = enumOfUnit;
            BUnit nativeUnit = BUnit.getUnit (slotName);
            BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
            BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
            displayValueOfUnit = convertTo (nativeUnit, displayUnit, nativeValue);
            return displayValueOfUnit;
        }
    }

    /**
     * Method to get the native value for the respective displayable value
     * @param slotName slot name
     * @param displayValue value of the slot in displayable unit
     * @param enumOfUnit enum constant value
     * @return value in the native unit
     */
    public static double getNativeValue (String slotName, double displayValue, int enumOfUnit) {
        // Same lookups as getDisplayValue but converts from the display unit back to the native
        // unit, so the two calls undo each other up to floating-point rounding.
        if (slotName == null) {
            throw new NullPointerException ("Native unit cannnot be null");
        } else {
            double displayValueOfUnit = 0;
            int systemSetUnit = enumOfUnit;
            BUnit nativeUnit = BUnit.getUnit (slotName);
            BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
            BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
            displayValueOfUnit = convertTo (displayUnit, nativeUnit, displayValue);
            return displayValueOfUnit;
        }
    }

    /**
     * Method to get the display unit symbol
     * @param slotName slot name
     * @param enumOfUnit enum constant value
     * @return unitSymbol unit symbol will be returned
     */
    public static String getDisplaySymbol (String slotName, int enumOfUnit) {
        // Symbol of the unit that the selected unit system shows for the native unit named by
        // slotName.
        String unitSymbol = null;
        int systemSetUnit = enumOfUnit;
        BUnit nativeUnit = BUnit.getUnit (slotName);
        BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
        BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
        unitSymbol = displayUnit.getSymbol ();
        return unitSymbol;
    }

    /**
     * Method to do the conversion from one unit to other
     * @param fromUnit native unit where value needs to be get converted
     * @param toUnit display unit where the value needs to be converted
     * @param value value of the unit to be converted
     * @return convertedValue value will be returned for the converted unit
     */
    public static double convertTo (BUnit fromUnit, BUnit toUnit, double value) {
        // Delegates to BUnit.convertTo; fromUnit must not be null.
        return fromUnit.convertTo (toUnit, value);

    }

    /**
     * Method to get the Title Bar. A BEdgePane is created and the
     * graphical components to get the Title Bar are added and are returned
     * from this function.
     * @param logo Logo to be shown.
     * @param mode Mode/Version to be shown.
     * @param title Content Tab's title to be shown.
     * @param desc Content Tab's description to be shown.
     * @return the title pane.
     */
    public static BEdgePane getTitleGrid (BLabel logo, BLabel mode, BLabel title, BLabel desc) {

        // Mode, title and description sit left-aligned in a flow pane on one side of a split pane
        // and the centred logo on the other; the split pane gets 70 as its divider setting, and
        // its divider has zero width and cannot be moved.
        BEdgePane topPane = new BEdgePane ();
        BBorderPane borderPane = new BBorderPane ();
        borderPane.setBorder (BBorder.none);
        borderPane.setMargin (BInsets.make (0, 0, 0, 0));
        borderPane.setPadding (BInsets.make (0, 0, 0, 10));
        BSplitPane splitPane = new BSplitPane (BOrientation.horizontal, 70);
        splitPane.setDividerWidth (0);
        splitPane.setMoveableDivider (false);
        BFlowPane flowPane = new BFlowPane ();
        flowPane.setAlign (BHalign.left);
        flowPane.add ("mode", mode);
        flowPane.add ("titleText", title);
        flowPane.add ("descText", desc);
        BGridPane logoGrid = new BGridPane (1);
        logoGrid.setHalign (BHalign.right);
        logo.setHalign (BHalign.center);
        logoGrid.add ("logoPane", logo);
        splitPane.setWidget1 (flowPane);
        splitPane.setWidget2 (logoGrid);
        topPane.setTop (new BBorderPane (splitPane, BInsets.make (0, 5, 0, 0)));
        return topPane;
    }

    /**
     * This method return boolean value for any component is it many for one or not
     * @param inSocket
     * @return boolean value for any component is it many for one or not
     */
    public static boolean isManyToOneNVI (BComponent inSocket) {
        // inSocket's parent must be a BIMacro. Each NI manager that supports network units
        // overwrites the answer, so the last such manager in array order decides; with none the
        // result is false.
        boolean gatewayTrue = false;

        BIMacro prootMacro = BUtilityClass.getRootMacroItem ((BIMacro)inSocket.getParent ());
        BINIManager[] spyderNIMManager = prootMacro.getApplicationManager ().getNIManagers ((BIMacro)inSocket.getParent ());
        for (int ij = 0; ij < spyderNIMManager.length; ij++) {
            if (spyderNIMManager[ij].isNetworkUnitSupported ()) {
                gatewayTrue = spyderNIMManager[ij].isManyToOneNVI (inSocket);
            }
        }
        return gatewayTrue;
    }

    /**
     * Method to get PTR(t)'s limit on slots or TestValue value of BHoneywellComponent.
     * @param comp - BHoneywell Component whose slot's MaxLimit needs to be fetched.
     * @param slotName - slot name
     * @return max of slot
     */
    public static Double getMaxValueOfProperty (BHoneywellComponent comp, String slotName) {
        // Reads the slot's "max" facet: absent or "NA" in any case gives null; text starting with
        // "PTR" is resolved by getCurrentValueOfPTR with MAXIMUM; anything else must parse as a
        // double, or NumberFormatException propagates.
        BFacets props = comp.getSlotFacets (comp.getSlot (slotName));
        if (props.get ("max") == null) {
            return null;
        }
        String maxLimit = props.get ("max").toString ();
        if (maxLimit.compareToIgnoreCase ("NA") == 0) {
            return null;
        }
        Double max;
        if (maxLimit.startsWith ("PTR")) {
            max = new Double (getCurrentValueOfPTR (comp, maxLimit, MAXIMUM));
        } else {
            max = new Double (Double.parseDouble (maxLimit));
        }

        return max;
    }

    /**
     * Method to get PTR(t)'s limit on slots or TestValue value of BHoneywellComponent.
     * @param comp - BHoneywell Component whose slot's MinLimit needs to be fetched.
     * @param slotName - slot name
     * @return min of slot
     */
    public static Double getMinValueOfProperty (BHoneywellComponent comp, String slotName) {
        // Mirror of getMaxValueOfProperty for the "min" facet, resolving "PTR" text with MINIMUM.
        BFacets props = comp.getSlotFacets (comp.getSlot (slotName));
        if (props.get ("min") == null) {
            return null;
        }
        String minLimit = props.get ("min").toString ();
        if (minLimit.compareToIgnoreCase ("NA") == 0) {
            return null;
        }

        Double min;
        if (minLimit.startsWith ("PTR")) {
            min = new Double (getCurrentValueOfPTR (comp, minLimit, MINIMUM));
        } else {
            min = new Double (Double.parseDouble (minLimit));
        }

        return min;
    }

    /**
     * Method to calculate actual limit at PTR(t), when no min/max defined in PTR.
     * @param component BHoneywellComponent
     * @param ss PTR slot name for e.g "PTR Offset Min"
     * @param minORmax MINIMUM/MAXIMUM
     * @return calculated min/max value
     */
    private static final double getCurrentValueOfPTR (BHoneywellComponent component, String ss, int minORmax) {
        // ss holds facet text such as "PTR Offset Min"; dropping its first four characters leaves
        // the referenced slot name, here "Offset Min". If that slot is not flagged userDefined2
        // the result is its own min or max facet, otherwise its current numeric value. Only slots
        // carrying both min and max facets are considered, and 0 is returned when the referenced
        // slot is not among them.
        boolean notUserDefined = false;
        ss = ss.substring (4);
        if (!Flags.isUserDefined2 (component, component.getSlot (ss))) {
            notUserDefined = true;
        }
        Slot[] slots = component.getSlotsArray ();
        double valueOfSlot = 0d;
        for (int j = 0; j < slots.length; j++) {
            String propName = slots[j].getName ();
            if (((slots[j].getFacets () != null) && ((slots[j].getFacets ().get ("min") != null) && (slots[j].getFacets ().get ("max") != null)))) {
                String minLimit = slots[j].getFacets ().get ("min").toString ();
                String maxLimit = slots[j].getFacets ().get ("max").toString ();
                // Each such slot's value must be a BStatusNumeric, since it is cast before the
                // name test.
                valueOfSlot = ((BStatusNumeric)component.get (slots[j].getName ())).getValue ();
                if (propName.equalsIgnoreCase (ss)) {
                    if (notUserDefined && (minORmax == MINIMUM)) {
                        return Double.parseDouble (minLimit);
                    } else if (notUserDefined && (minORmax == MAXIMUM)) {
                        return Double.parseDouble (maxLimit);
                    } else {
                        return valueOfSlot;
                    }
                }
            }
        }
        return 0d;
    }

    /**
     * This method sets the precision value
     * @param value
     * @param precision
     * @return formated value
     */
    public static double setPrecision (double value, int precision) {
        if (!Double.isInfinite (value) && !Double.isNaN (value) && !Float.isInfinite ((float)value) && !Float.isNaN ((float)value))//NaN and infinite values are returned unchanged
        {
            // Rounds through DecimalFormat, whose default rounding is half-even. The maximum
            // fraction digits come from precision, and at least one fraction digit and one integer
            // digit are kept: setPrecision(3.14159, 2) gives 3.14 and setPrecision(2.0, 3) gives
            // 2.0. For precision 0, raising the minimum to 1 lifts the maximum with it, so one
            // fraction digit remains.
            int minIntegerDigits = 1;
            int minFractionDigits = 1;
            DecimalFormat twoFractionDigits = new DecimalFormat ("####.00");
            twoFractionDigits.setMaximumFractionDigits (precision);
            twoFractionDigits.setMinimumFractionDigits (minFractionDigits);
            twoFractionDigits.setMinimumIntegerDigits (minIntegerDigits);
            // The formatted text is read back with Double.parseDouble, which accepts only '.' as
            // the decimal separator.
            return Double.parseDouble (twoFractionDigits.format (value));
        }

        return value;
    }

    /**
     * This method round value upto particular no of decimal places specified in precision.
     * @param value
     * @param precision
     * @param roundDir             BigDecimal rounding mode:-
     *                             //public static final int ROUND_UP = 0;
     *                             //public static final int ROUND_DOWN = 1;
     *                             //public static final int ROUND_CEILING = 2;
     *                             //public static final int ROUND_FLOOR = 3;
     *                             //public static final int ROUND_HALF_UP = 4;
     *                             //public static final int ROUND_HALF_DOWN = 5;
     *                             //public static final int ROUND_HALF_EVEN = 6;
     *                             //public static final int ROUND_UNNECESSARY = 7;
     * @return formated value
     */
    public static double setPrecisionAndRoundOff (double value, int precision, int roundDir) {
        if (!Double.isInfinite (value) && !Double.isNaN (value) && !Float.isInfinite ((float)value) && !Float.isNaN ((float)value)) {
            //For negative values ROUND_UP becomes ROUND_DOWN and ROUND_DOWN becomes ROUND_UP.
            if ((value < 0) && (roundDir == BigDecimal.ROUND_UP)) {
                roundDir = BigDecimal.ROUND_DOWN;
            } else if ((value < 0) && (roundDir == BigDecimal.ROUND_DOWN)) {
                roundDir = BigDecimal.ROUND_UP;
            }
            // new BigDecimal(double) keeps the exact binary value of the double, then dividing by
            // 1 to precision places applies roundDir. Example: 1.234 with precision 2 and ROUND_UP
            // gives 1.24, while -1.234 with ROUND_UP is swapped to ROUND_DOWN above and gives
            // -1.23, so ROUND_UP moves toward the larger value for both signs.
            BigDecimal totalAmtBD = new BigDecimal (value);
            totalAmtBD = totalAmtBD.divide (new BigDecimal (1), precision, roundDir);
            return totalAmtBD.doubleValue ();
        }
        return value;
    }

    public static int getPrecision (double value) {
        // Counts the digits after the point in Double.toString's text, advancing one place at a
        // time until the remaining digits parse to 0 or the end is reached. Trace for 1.25 (text
        // "1.25", point at index 1): the loop runs twice, moving the index to 3 and the count to
        // 2, then stops because index 4 is the end, giving 2. For 1.0 the fraction "0" parses to 0
        // and the result is 0.
        String doubleVal = Double.toString (value);
        int x = doubleVal.indexOf (".");
        String resultString = doubleVal;
        int precisionVal = 0;
        int len = doubleVal.length ();

        try {
            if (-1 == x) {
                return 0;
            } else {
                resultString = resultString.substring (x + 1);
                // Stopping once the remaining digits parse to zero keeps trailing zeros out of the
                // count.
                while ((0 != Double.parseDouble (resultString)) && ((x + 1) < len)) {
                    resultString = doubleVal;
                    resultString = resultString.substring (x + 1);
                    x += 1;
                    precisionVal += 1;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace ();
        }

        return precisionVal;
    }

    /**
     * Method to remove flag from the slot.
     * @param comp - BComponent on which slot's flag to be removed
     * @param slot - slot of a component
     * @param flag - flag number
     */
    public static void removeFlagFromSlot (BComponent comp, Slot slot, int flag) {
        // Works on the encoded text of the flags: finds flag's encoding inside the slot's
        // encoding, cuts one character at that position and decodes the rest. flag should
        // therefore be a single flag bit, whose encoding is one character; when it is not present
        // the slot is left untouched.
        String searchStr = Flags.encodeToString (flag);
        String flagStr = Flags.encodeToString (comp.getFlags (slot));
        int indexof = flagStr.indexOf (searchStr);
        if (indexof == -1) {
            return;
        }
        String newFlags = "";
        if (flagStr.length () > (indexof + 1)) {
            newFlags = flagStr.substring (0, indexof) + flagStr.substring (indexof + 1);
        } else {
            newFlags = flagStr.substring (0, indexof);
        }

        comp.setFlags (slot, Flags.decodeFromString (newFlags));
    }

    public static Slot[] getOutSlots (BComponent comp) {
        // Input points yield their "out" slot. For other components, slots whose PropType facet is
        // 4, 5, 6 or -1 are taken; a slot without the facet keeps -2 and is skipped. A null
        // component gives no slots.
        Array slotArray = new Array(Slot.class);
        if (comp != null) {
            if (comp instanceof BInputPoint) {
                slotArray.add (comp.getSlot ("out"));
            } else {
                Slot[] slots = comp.getSlotsArray ();
                if (slots != null) {
                    for (int k = 0; k < slots.length; k++) {
                        int pt = -2;
                        if (slots[k].getFacets () != null) {
                            String ptStr = slots[k].getFacets ().gets ("PropType", null);
                            if (ptStr != null) {
                                // A PropType that is not an integer throws NumberFormatException
                                // out of this method.
                                pt = Integer.parseInt (ptStr);
                            }

                            if ((pt == 4) || (pt == 5) || (pt == 6) || (pt == -1)) {
                                slotArray.add (slots[k]);
                            }
                        }
                    }
                }
            }
        }

        return (Slot[]) slotArray.trim();
    }

    public static int getStartedFlagStatusOnParent (BIMacro macro) {

        // 1 when the macro's parent has a "SkipStartedProcessing" slot; 2 otherwise, including
        // when there is no parent.
        if (((((BComponent)macro).getParent () != null) && (((BComponent)((BComponent)macro).getParent ()).get ("SkipStartedProcessing") != null))) {

            return 1;
        }
        return 2;
    }

    /**
     * This method return flag value depends upon Satrted and stoipped flag are set or nit of macro and parent container
     * @param macro
     * @return  1 means only started flag will be executed for start outputs
     * 2 means only start block stuff will be executed i.e initialization and input
     * 3 means both will be not be executed for Start outputs
     * 4 means both will be executed for Start outputs
     */
    public static int getStartedFlagStatus (BIMacro macro) {

        // The root macro's flag is tested first, so a flagged root gives 1 whatever the macro has;
        // a flag only on the macro gives 2, and no flag gives 4. When macro is itself the root
        // both reads hit the same component, so the result is 1 or 4.
        int parentFlag = 0;
        int macroFlag = 0;

        if (((BComponent)getRootMacroItem (macro)).get ("SkipStartedProcessing") != null) {

            parentFlag = 1;
        }
        if (((BComponent)macro).get ("SkipStartedProcessing") != null) {
            macroFlag = 1;
        }

        if (parentFlag != 0) {
            return 1;
        }
        if ((macroFlag != 0) && (parentFlag == 0)) {
            return 2;
        }
        if ((macroFlag != 0) && (parentFlag != 0)) {
            return 3;
        }
        if ((macroFlag == 0) && (parentFlag == 0)) {
            return 4;
        }
        return -1;
    }

    /**
     * This method return flag value depends upon Satrted and stoipped flag are set or nit of macro and parent container
     * @param macro
     * @return  1 means only started flag will be executed for OnStop Inputs
     * 2 means only skip the block compute i.e output will not get not be copied from macro to container
     * 3 means both will not be copied from macro to container
     * 4 means both will be copied from macro to container
     */
    public static int getStoppedFlagStatus (BIMacro macro) {

        // Same decision as getStartedFlagStatus using the "SkipStoppedProcessing" slot.
        int parentFlag = 0;
        int macroFlag = 0;
        if (((BComponent)getRootMacroItem (macro)).get ("SkipStoppedProcessing") != null) {

            parentFlag = 1;
        }
        if (((BComponent)macro).get ("SkipStoppedProcessing") != null) {
            macroFlag = 1;
        }

        if (parentFlag != 0) {
            return 1;
        }
        if ((macroFlag != 0) && (parentFlag == 0)) {
            return 2;
        }
        if ((macroFlag != 0) && (parentFlag != 0)) {
            return 3;
        }
        if ((macroFlag == 0) && (parentFlag == 0)) {
            return 4;
        }
        return -1;
    }

    /**
     * Sets the validation status on the root library item of the given macro component
     * @param macro
     * @param flag
     */
    public static void setValidationStatusFlag (BIMacro macro, int flag) {

        // Sets the status on the root library item only when that root implements ISpyderValidate;
        // a null macro is ignored.
        if (macro == null) {
            return;
        }

        BILibItem rootMacroItem = getRootLibItem ((BILibItem)macro);
        if ((rootMacroItem != null) && (rootMacroItem instanceof ISpyderValidate)) {
            ((ISpyderValidate)rootMacroItem).setValidateStatus (flag);
        }

    }

    /**
     * Sets the validation status on the given item
     * @param libItem
     * @param flag
     */
    public static void setValidationStatusFlag (ISpyderValidate libItem, int flag) {

        if (libItem == null) {
            return;
        }

        libItem.setValidateStatus (flag);

    }

    public static BIFile getConfigFilePath (final BWbShell objBWbShell) {
        // Web profiles read "spyder.config" under the station's nav root through a "|file:^" ORD.
        // Other profiles use the Baja home folder: backslashes become '/', makeFile is called for
        // the path in that file space, and the file ORD is resolved. Any exception is printed and
        // null returned, which callers report as NotFound.
        try {
            BWbProfile profile = objBWbShell.getProfile ();
            if (profile instanceof BIWebProfile) {
                BOrd navRootOrd = profile.getNavRootOrd ();
                return (BIFile)BOrd.make (navRootOrd.toString () + "|file:^spyder.config").get ();
            } else {
                String bajaHome = Sys.getBajaHome ().toString ();
                bajaHome = bajaHome.replace ('\\', '/');
                BIFile bIFile = (BIFile)BOrd.make ("local:|file:/" + bajaHome).get ();
                bIFile.getFileSpace ().makeFile (new FilePath ("/" + bajaHome + "/spyder.config"));
                return (BIFile)BOrd.make ("local:|file:/" + bajaHome + "/spyder.config").get ();
            }
        } catch (Exception th) {
            th.printStackTrace ();
            return null;
        }
    }

    /**
     * Returns the config tool version from spyder.config file
     *
     * @param objBWbShell
     * @return
     * @throws Exception
     */
    public static String getConfigToolVersion (final BWbShell objBWbShell) throws Exception {
        // Throws "NotFound" when the file cannot be located and "FileNotInXMLFormat" when parsing
        // yields no root element; returns "" when there is no toolVersion element, else its "v"
        // attribute. Parser exceptions propagate unchanged.
        final BIFile fileConfig = getConfigFilePath (objBWbShell);
        if (fileConfig == null) {
            throw new Exception ("NotFound");
        } else {
            final XParser parser = XParser.make (fileConfig.getInputStream ());
            final XElem docElement = parser.parse ();
            if (docElement == null) {
                throw new Exception ("FileNotInXMLFormat");
            } else {
                XElem xElemConfigTool = docElement.elem ("toolVersion");
                if (xElemConfigTool == null) {
                    return "";
                } else {
                    return xElemConfigTool.get ("v");
                }
            }
        }
    }

    /**
     * Returns value tag from spyder.config file for the specified key
     *
     * @param key
     * @param objBWbShell
     * @return
     * @throws Exception
     */
    public static String getConfigValue (String key, final BWbShell objBWbShell) throws Exception {
        // Returns the "v" attribute of the top-level element named key, or null when there is
        // none. Every exception inside, including the NotFound and FileNotInXMLFormat ones thrown
        // here, is replaced by "UnknownError" in the outer catch, so callers only ever see that
        // text.
        try{
        final BIFile fileConfig = getConfigFilePath (objBWbShell);
        if (fileConfig == null) {
            throw new Exception ("NotFound");
        } else {

            XElem docElement = null;
            try {
                docElement = XParser.make (fileConfig.getInputStream ()).parse ();
            } catch (Exception e) {
                throw new Exception ("FileNotInXMLFormat");
            }

            if (docElement == null) {
                throw new Exception ("FileNotInXMLFormat");
            } else {
                final XElem xElemTool = docElement.elem (key);
                if (xElemTool == null) {
                    return null;
                } else {
                    String value = xElemTool.get ("v");

                    BWbProfile profile = objBWbShell.getProfile ();
                    if (profile instanceof BIWebProfile) {

                        // For web profiles a value holding a "local:|fox:" ORD loses its first 11
                        // characters, the length of that prefix, and gets the profile's nav root
                        // ORD in front instead.
                        if ((value.indexOf ("local:|fox:")) != -1) {
                            final String navRootOrd = profile.getNavRootOrd ().toString ();
                            final String subStr = value.substring (11);
                            value = navRootOrd + subStr;
                        }
                    }

                    return value;
                }
            }
        }}catch (Exception e) {
            throw new Exception ("UnknownError");
        }
    }

	/*
	 * Function Name :getToolPatchVersion Function Description : This function
	 * is used to get the tool patch version and returns the patch version.
	 * Possible Values : string Notes:
	 */
	public static String getToolPatchVersion() {
		// Joins the fourth and later dot-separated parts of the module's vendor version:
		// "a.b.c.d.e" gives "d.e", and a version with fewer than four parts gives "".
		Version currentModuleVersion = TYPE.getModule().getVendorVersion();
		String patchVersion = "";
		String moduleVersionArray[] = TextUtil.split(currentModuleVersion
				.toString(), '.');
		if (moduleVersionArray != null && moduleVersionArray.length >= 4) {
			for (int i = 3; i < moduleVersionArray.length; i++) {
				patchVersion = patchVersion + moduleVersionArray[i] + '.';
			}
			// Drops the '.' appended after the last part.
			patchVersion = patchVersion.substring(0, patchVersion.length() - 1);
		}
		return patchVersion;
	}

	/*
	 * Function Name :setConfigValue Function Description : This function is
	 * used for setting the configdata with the value passed. Parameters:
	 * String key - name of the element whose "v" attribute is set. String
	 * value - value to be put. The tool patch version is written to the
	 * "toolVersion" element as well. A config file that cannot be parsed is
	 * replaced by an empty config. Always returns null.
	 */
	public static String setConfigValue(String strKey, String strValue,
			BWbShell shell) throws Exception {
		try {
			BIFile configFile = getConfigFilePath(shell);
			if (configFile == null) {
				throw new Exception("NotFound");
			}
			XElem elemConfigDetails = null;
			try {
				elemConfigDetails = XParser.make(configFile
						.getInputStream()).parse();
			} catch (Exception e) {
				OutputStream out = configFile.getOutputStream();
				out.write(new String("<config> </config>").getBytes());
				out.flush();
				out.close();
				elemConfigDetails = XParser.make(configFile
						.getInputStream()).parse();
			}
			if (elemConfigDetails == null) {
				throw new Exception("FileNotInXMLFormat");
			}
			// Each save also stamps toolVersion with the current patch version, unless that
			// version is empty, in which case the element is left as it was.
			XElem toolVersionXElem = elemConfigDetails.elem("toolVersion");
			String strPatchVersion = getToolPatchVersion();
			if (strPatchVersion != null && strPatchVersion.length() > 0) {
				if (toolVersionXElem == null) {
					XElem newtoolVersionXElem = new XElem("toolVersion");
					newtoolVersionXElem.addAttr("v", strPatchVersion);
					elemConfigDetails.addContent(newtoolVersionXElem);
				} else {
					toolVersionXElem.setAttr("v", strPatchVersion);
				}

			}
			XElem deviceUnitXElem = elemConfigDetails.elem(strKey);
			if (null == deviceUnitXElem) {
				XElem newDeviceUnitXElem = new XElem(strKey);
				newDeviceUnitXElem.addAttr("v", strValue);
				elemConfigDetails.addContent(newDeviceUnitXElem);
			} else {
				deviceUnitXElem.setAttr("v", strValue);
			}
			// The whole document is written back, replacing the file's previous contents.
			XWriter xwriter = new XWriter(configFile.getOutputStream());
			elemConfigDetails.write(xwriter);
			xwriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("UnknownError");
		}
		return null;
	}

	/*
	 * Function Name :convertToNetworkUnit Function Description : This function
	 * is to get the actual unit to be sent based on the network Type
	 */
	public static String convertToNetworkUnit(BFacets inputFacets,
			BFacets unitFacets, BINIManager[] networkInterface) {
		// The last NI manager that supports network units, in array order, gives the result; null
		// when none does.
		String strNetworkUnit = null;
		for (int i = 0; i < networkInterface.length; i++) {
			if (networkInterface[i].isNetworkUnitSupported()) {
				strNetworkUnit = networkInterface[i].convertToNetworkUnit(
						inputFacets, unitFacets);
			}
		}
		return strNetworkUnit;
	}

	/*
	 * Function Name :clearSelPtsInAppLogic Function Description : This function
	 * is clear the selected points present in the spyder object. 1. Clear the
	 * user defined 4 flag on the out slots of the BInputPoints and the
	 * BHoneywellComponents. 2. If the sidebar is opened for this device, replace
	 * its watch window points with an empty component. Then fire the points
	 * changed event.
	 */
	public static void clearSelPtsInAppLogic(BApplicationLogic appLogic) {
		// The application logic's device is fetched first; its mode object is used after the flag
		// clearing below.
		ISpyderDevice spyder = appLogic.getSpyder();

		if (appLogic != null) {
			BComponent allBInputPointsSlots[] = getAllChildComponentOfInstance(
					appLogic, BInputPoint.TYPE);
			BComponent allBHoneywellCompSlots[] = getAllChildComponentOfInstance(
					appLogic, BHoneywellComponent.TYPE);
			if (allBInputPointsSlots != null) {
				for (int i = 0; i < allBInputPointsSlots.length; i++) {
					if (allBInputPointsSlots[i] != null) {
						Slot outSlot = allBInputPointsSlots[i]
								.getSlot("out");
						// XOR clears USER_DEFINED_4 here because it runs only when that flag is
						// set.
						if (Flags.isUserDefined4(allBInputPointsSlots[i], outSlot)) {
							int flags = allBInputPointsSlots[i].getFlags(outSlot);
							flags ^= Flags.USER_DEFINED_4;
							allBInputPointsSlots[i].setFlags(outSlot, flags);
						}
					}
				}
			}
			if (allBHoneywellCompSlots != null) {
				for (int i = 0; i < allBHoneywellCompSlots.length; i++) {
					if (allBHoneywellCompSlots[i] != null) {
						Slot[] outSlots = getOutSlots(allBHoneywellCompSlots[i]);
						if (outSlots != null) {
							for (int j = 0; j < outSlots.length; j++) {
								if (Flags.isUserDefined4(
										allBHoneywellCompSlots[i], outSlots[j])) {
									int flags = allBHoneywellCompSlots[i]
											.getFlags(outSlots[j]);
									flags ^= Flags.USER_DEFINED_4;
									allBHoneywellCompSlots[i].setFlags(outSlots[j],
											flags);
								}
							}
						}
					}
				}
			}

		}
		// The device must implement IDeviceMode; the object from getObjPiranhaMode holds the watch
		// window points.
		BPiranhaMode wlModeEnum = ((IDeviceMode) spyder).getObjPiranhaMode();

		BComponent selectedDev = BWatchWindowSidebar.getSelectedDevice();
		// The watch list is replaced only when the sidebar is open on this same device; the
		// points-changed event fires in every case.
		if ((BWatchWindowSidebar.isSidebarOpened)
				&& ((selectedDev != null) && selectedDev.equals(spyder))) {
			wlModeEnum.getWatchWindowPoints().removeAll();
			wlModeEnum.setWatchWindowPoints(new BComponent());
			wlModeEnum.setBPointsChanged(true);
		}
		WatchSideBarUtil.firePointsChangedEvent((IOnlineNetworkInterfaceHandler)spyder);
	}

	public static String readControllerModelFromDevice(ISpyderDevice device) {

		return device.readControllerModelFromDevice();
	}

	/*
	 * Function Name : setModelForAllLibItems Function Description : This
	 * function is set the model of the lib items
	 */
	public static void setModelForAllLibItems(BComponent parentObj, String model) {
		Object iMacroChildren[] = null;
		try {
			// Sets the model on every BIMacro child and then recurses into it, so all nested
			// macros get it; parentObj itself is not changed. A missing class is printed and ends
			// the walk.
			Class classObject = Class
					.forName("com.honeywell.honeywellSLATE.logicContainers.BIMacro");

			iMacroChildren = parentObj.getChildren(classObject);

			for (int i = 0; i < iMacroChildren.length; i++) {
				((BIMacro) iMacroChildren[i]).setControllerModel(model);
				setModelForAllLibItems((BComponent) iMacroChildren[i], model);
			}

		}

		catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}

	/*
	 * Function Name : isDownloadOrUploadInProgress Function Description :To
	 * inform the user that the download or upload operation is in progress.
	 * Throws a LocalizableRuntimeException with the device's error status when
	 * the device holds a "DownloadUpload" slot, otherwise returns false.
	 */

	public static boolean isDownloadOrUploadInProgress(BComponent object) {
		boolean isInProgress = false;
		BIMacro macroItem = null;
		ISpyderDevice spyder = null;
		try {
			// Resolves the device: a device is used directly together with its "ControlProgram"; a
			// BIMacro climbs to its root; any other component uses its parent's root, and a parent
			// that is not a BIMacro makes the cast fail and the method return false.
			if (object instanceof ISpyderDevice) {
				spyder = (ISpyderDevice) object;
				macroItem = (BIMacro) object.get("ControlProgram");
			} else if (object instanceof BIMacro) {
				macroItem = getRootMacroItem((BIMacro) object);
			} else {
				macroItem = getRootMacroItem((BIMacro) object.getParent());
			}
		} catch (Exception exp) {
			return false;
		}
		// From a root application logic, the device is taken as its parent only while isLoaded is
		// false.
		if (spyder == null && macroItem != null
				&& macroItem instanceof BApplicationLogic) {
			if (!((BApplicationLogic) macroItem).isLoaded()) {
				spyder = (ISpyderDevice) ((BComponent) macroItem).getParent();
			}
		}
		// This is to check whether the device is in DL/UL.
		if ((spyder != null)
				&& ((BComponent) spyder).get("DownloadUpload") != null) {
			// The "DownloadUpload" slot is the marker added by addDownloadUploadProperty, which
			// also stores the operation as the error status used as this exception's text.
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					((IDeviceMode) spyder).getSErrorStatus());
		}

		return isInProgress;
	}

	/*
	 * Function Name : getFixedEnumerationDetails Function Description : This
	 * function is created to send the fixed enumeration details. Parameters:
	 * int Notes : It takes the integer passed to it and gets the enumeration
	 * for the enumeration range constructed.
	 */
	public static BEnumRange getFixedEnumerationDetails(int cacheId) {
		// Ordinals and tags pair up by position, and the "Nul" entry of each table has ordinal -1.
		// An unknown id passes both arrays to BEnumRange.make as null.
		int[] nvEnumeration = null;
		String[] strVals = null;
		switch (cacheId) {
		case 103: { // SNVT_HVAC_EMERG
			nvEnumeration = new int[7];
			nvEnumeration[0] = 0;
			nvEnumeration[1] = 1;
			nvEnumeration[2] = 2;
			nvEnumeration[3] = 3;
			nvEnumeration[4] = 4;
			nvEnumeration[5] = 5;
			nvEnumeration[6] = -1;
			strVals = new String[] { "emergNormal", "emergPressurize",
					"emergDepressurize", "emergPurge", "emergShutdown",
					"emergFire", "emergNul" };
			break;
		}

		case 108: { // SNVT_HVAC_MODE
			nvEnumeration = new int[22];
			nvEnumeration[0] = -1;
			nvEnumeration[1] = 0;
			nvEnumeration[2] = 1;
			nvEnumeration[3] = 2;
			nvEnumeration[4] = 3;
			nvEnumeration[5] = 4;
			nvEnumeration[6] = 5;
			nvEnumeration[7] = 6;
			nvEnumeration[8] = 7;
			nvEnumeration[9] = 8;
			nvEnumeration[10] = 9;
			nvEnumeration[11] = 10;
			nvEnumeration[12] = 11;
			nvEnumeration[13] = 12;
			nvEnumeration[14] = 13;
			nvEnumeration[15] = 14;
			nvEnumeration[16] = 15;
			nvEnumeration[17] = 16;
			nvEnumeration[18] = 17;
			nvEnumeration[19] = 18;
			nvEnumeration[20] = 19;
			nvEnumeration[21] = 20;
			strVals = new String[] { "hvacNul", "hvacAuto", "hvacHeat",
					"hvacMrgWrmup", "hvacCool", "hvacNightPurge",
					"hvacPreCool", "hvacOff", "hvacTest", "hvacEmergHeat",
					"hvacFanOnly", "hvacFreeCool", "hvacIce", "hvacMaxHeat",
					"hvacEconomy", "hvacDehumid", "hvacCalibrate",
					"hvacEmergCool", "hvacEmergSteam", "hvacMaxCool",
					"hvacHvcLoad", "hvacNoLoad" };
			break;
		}
		case 109: { // SNVT_OCCUPANCY
			nvEnumeration = new int[5];
			nvEnumeration[0] = 0;
			nvEnumeration[1] = 1;
			nvEnumeration[2] = 2;
			nvEnumeration[3] = 3;
			nvEnumeration[4] = -1;
			strVals = new String[] { "ocOccupied", "ocUnoccupied", "ocBypass",
					"ocStandby", "ocNul" };
			break;
		}

		default: {
			break;
		}
		}
		return BEnumRange.make(nvEnumeration, strVals);
	}

	/*
	 * Function Name :isUnitOfTypeStdEnum Function Description : This function
	 * is Should provide the check that the Unit is of type Std.Enum. If it is
	 * of Std.Enum Unit then it is treated as in local enum itself.
	 */

	public static boolean isUnitOfTypeStdEnum(String networkUnit) {
		// Drops the first five characters when "SNVT_" occurs in the name, then compares with the
		// three enum unit names ignoring case; "SNVT_hvac_mode" and "Occupancy" both give true.
		boolean isUnitTypeStdEnum = false;
		if (networkUnit.indexOf("SNVT_") >= 0)
			networkUnit = networkUnit.substring(5);

		if (networkUnit.equalsIgnoreCase("hvac_emerg")
				|| networkUnit.equalsIgnoreCase("hvac_mode")
				|| networkUnit.equalsIgnoreCase("Occupancy"))
			isUnitTypeStdEnum = true;

		return isUnitTypeStdEnum;

	}

	/*
	 * Function Name :getStandardNetworkUnitName Function Description : This
	 * function prefixes "SNVT_" to the unit name when the unit is of type
	 * Std.Enum.
	 */

	public static String getStandardNetworkUnitName(String networkUnit) {

		// Example: "hvac_mode" becomes "SNVT_hvac_mode"; names that are not standard enums are
		// returned unchanged.
		if (isUnitOfTypeStdEnum(networkUnit))
			networkUnit = new StringBuffer("SNVT_").append(networkUnit)
					.toString();

		return networkUnit;

	}

	/*
	 * Function Name : customLease Function Description : Leases the component
	 * Notes :
	 */
	public static synchronized void customLease(BComponent component) {
		// Every lease helper acts only while Sys.getStation() is null and does nothing otherwise.
		// This form leases for 60000 ms with 0 as the second argument to BComponent.lease.
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, 0, 60000L);
		}
	}

	/*
	 * Function Name : customLease Function Description : Leases the components
	 * for the given lease time, only when not running in a station. Parameter :
	 * component - 1-D Array of components to be leased
	 */
	public static synchronized void customLease(BComponent[] component, int pos,
			long leaseTime) {
		if (Sys.getStation() == null) {
			try {
				// Failures are logged at trace level only, so the caller is not told when a lease
				// fails.
				BComponent.lease(component, pos, leaseTime);
			} catch (Exception e) {
				LOG.trace(e.getMessage(), e);
			}
		}
	}

	/**
	 * Wraps the component in an array and forwards pos and leaseTime.
	 */
	public static synchronized void customLease(BComponent component, int pos,
			long leaseTime) {
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, pos, leaseTime);

		}
	}

	/**
	 * Uses the default lease time of 60000 ms.
	 */
	public static synchronized void customLease(BComponent[] component, int pos) {
		if (Sys.getStation() == null) {
			customLease(component, pos, 60000L);
		}
	}

	// customLease for single baja component
	public static synchronized void customLease(BComponent component, int pos) {
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, pos, 60000L);
		}
	}

	/*
	 * Function Name :recreateValueString Function Description : This function
	 * removes the trailing zeros after the decimal point of a given numeric
	 * value, keeping at least one digit after the decimal point.
	 */

	public static String recreateValueString(String value) {
		// Strips trailing zeros but keeps one digit after the point: "12.500" gives "12.5",
		// "12.000" gives "12.0", and "12" without a point is returned unchanged.
		StringBuffer local_sbValue = new StringBuffer(value);
		int iDecPntIndex = value.indexOf(".");
		if (-1 == iDecPntIndex) {
			return value;
		}

		int length = local_sbValue.length();
		// The length > index + 2 test keeps at least one character after the point.
		while ((length > (iDecPntIndex + 2) && ((local_sbValue.charAt(length - 1) == '0')))) {
			local_sbValue.deleteCharAt(length - 1);
			length = local_sbValue.length();
		}
		return local_sbValue.toString();
	}

	/*
	 * Function Name :clearPoint Function Description : This function is to
	 * clear the Forced values & Fault & Out values based on the active level &
	 * the point type.
	 */

	public static void clearPoint(BInputPoint point,
			IDeviceMode objSpyderObjectFather, int force, BPiranhaModeEnum piranhaSlotEnum) {

		// type is the point type ordinal and activeIndex the active mode ordinal; the branches
		// compare them with fixed numbers. force selects one of two clearing paths, 8 or 4; any
		// other value goes straight to the final fallback step.
		int type = point.getPointType().getOrdinal();
		int activeIndex = -1;

		if (force == 8) {
			// For type 2 in active mode 3 or 1, the current out value is copied into the point and
			// pushed to the device, with isSpyder true when the device's requested mode ordinal is
			// 1, then in1, in8 and in9 are reset to null status.
			if (2 == type) {
				activeIndex = point.getActiveMode().getOrdinal();
				if ((3 == activeIndex)
						|| (1 == activeIndex)) {
					point.set(BDouble
							.make(point.getOut().getValue()));

					boolean isSpyder = false;
					if (1 == objSpyderObjectFather
							.getRequestedMode().getOrdinal()) {
						isSpyder = true;
					}
					point.updateFacetsAndDeviceOnSet(objSpyderObjectFather,
							isSpyder);
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}

				} else if ((6 == activeIndex)
						|| (7 == activeIndex)
						|| (8 == activeIndex)) {
					// In active modes 6, 7 and 8 the fallback value is copied instead, the force
					// slots are removed and the same in slots reset.
					point.set(BDouble
							.make(point.getFallback()
									.getValue()));
					point.updateFacetsAndDeviceOnSet(
							objSpyderObjectFather, false);
					BUtilityClass.removeForceInputSlots(point);
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}
				}
			} else if (4 == type
					|| 3 == type) {
				// Types 3 and 4 clear their forced values only when the requested mode ordinal is
				// 1; type 1 does so only for a many-to-one NVI.
				if (1 == objSpyderObjectFather
						.getRequestedMode().getOrdinal()) {

					BComponent[] fltsArr = new BComponent[] { point };
					BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
				}
			}
			else if (1 == type) {
				if (1 == objSpyderObjectFather
						.getRequestedMode().getOrdinal()) {
					if (isManyToOneNVI(point)) {
						BComponent[] fltsArr = new BComponent[] { point };
						BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
					}
				}
			}
		} else if (force == 4) {
			// With force 4, type 2 points in modes 1, 3, 6, 7 or 8 lose their force slots and in
			// slots; the fallback is refreshed from the facet value only when piranhaSlotEnum's
			// ordinal is 1. Other types have their forced values cleaned.
			if (2 == type) {
				activeIndex = point.getActiveMode().getOrdinal();
				if ((3 == activeIndex)
						|| (1 == activeIndex)
						|| (6 == activeIndex)
						|| (7 == activeIndex)
						|| (8 == activeIndex)) {
					boolean isSpyder = false;
					if (1 == piranhaSlotEnum
							.getOrdinal()) {
						point.updateFallbackWithFacetValue();
						isSpyder = true;
					}
					BUtilityClass.removeForceInputSlots(point);
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}

					point.updateFacetsAndDeviceOnSet(objSpyderObjectFather,
							isSpyder);
				}
			} else {
				BComponent[] fltsArr = new BComponent[] { point };
				BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
			}
		}
		// This is to find out the active level & change the Fallback of the
		// Points in the table.
		activeIndex = point.getActiveMode().getOrdinal();
		// Uses the active mode re-read after the steps above: type 2 points with piranhaSlotEnum
		// ordinal 1 outside modes 1 and 3 take the facet value as fallback and are pushed to the
		// device.
		if ((2 == type)
				&& (1 == piranhaSlotEnum
						.getOrdinal())
				&& (3 != activeIndex)
				&& (1 != activeIndex)) {
			point.updateFallbackWithFacetValue();
			point.updateFacetsAndDeviceOnSet(objSpyderObjectFather, false);
		}
		return;
	}

	/*
	 * Function Name :hasValidKnobs Function Description : To return a TreeMap
	 * with the invalid knob information found under the component.
	 */
	public static TreeMap hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, boolean checkForValidKnobsWithinLib) {

		// Resets the static iValidTargetCount and uses a fresh map and stack, so results of
		// earlier runs do not carry over. The TreeMap sorts keys, and a second problem with the
		// same key replaces the first.
		TreeMap invalidComponentsMap = new TreeMap();
		Stack compStack = new Stack();
		iValidTargetCount = 0;
		hasValidKnobs(appObj, realParentObj, slotObj,
				hasValidKnobsAndLinks, invalidComponentsMap, compStack,
				checkForValidKnobsWithinLib);
		return invalidComponentsMap;
	}

	/**
	 * Function Name :hasValidKnobs Function Description : To fill the given
	 * TreeMap with the invalid knob information found under the component.
	 */
	public static void hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			Stack compStack) {
		// Same reset as the five-argument entry, with checkForValidKnobsWithinLib false; the
		// caller supplies the map and stack.
		iValidTargetCount = 0;
		hasValidKnobs(appObj, realParentObj, slotObj,
				hasValidKnobsAndLinks, invalidComponentsMap, compStack, false);
	}

	/*
	 * Function Name :hasValidKnobs Function Description : This function is used
	 * to walk through and find if there are any invalid knobs for points inside
	 * the comp passed. If this is passed with the Root component, then it
	 * returns if there are any invalid knobs through out the Application Logic.
	 * Unless hasValidKnobsAndLinks is set, the function returns once an invalid
	 * knob is found.
	 */

	public static void hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			Stack compStack, boolean checkForValidKnobsWithinLib) {

		// Depth-first over knobs: the component's nav ORD is pushed on compStack, and the caller
		// pops it after the recursive call returns, while the outermost push stays. With slotObj
		// null every knob is checked, otherwise only knobs from that slot.
		try {

			compStack.push(appObj.getNavOrd().toString());
			Knob iPointKnobs[] = null;
			if (slotObj == null)
				iPointKnobs = appObj.getKnobs();
			else
				iPointKnobs = appObj.getKnobs(slotObj);
			BOrd targetOrd = null;
			
			// The application manager comes from the model factory of the root macro above appObj,
			// so appObj must lie under a BIMacro.
			BIApplicationManager iApplicationManager = getModelFactoryReference(getRootMacroItemFromComp(appObj)
					.getControllerModel()).getApplicationManager();
			
			BComponent iPointTarget = null;
			for (int i = 0; i < iPointKnobs.length; i++) {
				targetOrd = iPointKnobs[i].getTargetOrd();
				iPointTarget = null;
				try {
					iPointTarget = (BComponent) (targetOrd.resolve(appObj
							.getComponentSpace())).get();
				} catch (UnresolvedException unre) {
					LOG
							.trace(new StringBuffer(
									"BUtilityClass: Unresolved Exception is thrown as the knob is not valid.")
									.append(unre).toString());
					// Key format "name@sourceSlot&slotPathOrd.sourceSlot"; an unresolvable target
					// is recorded as INVALID_KNOB_NO_TARGET and the next knob is checked.
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(appObj.getName())
											.append('@')
											.append(
													iPointKnobs[i]
															.getSourceSlotName()
															.toString())
											.append('&')
											.append(
													appObj.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													iPointKnobs[i]
															.getSourceSlotName())
											.toString(), INVALID_KNOB_NO_TARGET);
					continue;
				}
				// A target outside realParentObj's application is recorded with the same code.
				if ((iPointTarget != null)
						&& (!iApplicationManager
								.isSourceAndTargetUnderSameApplication(
										realParentObj, iPointTarget))) {
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(appObj.getName())
											.append('@')
											.append(
													iPointKnobs[i]
															.getSourceSlotName()
															.toString())
											.append('&')
											.append(
													appObj.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													iPointKnobs[i]
															.getSourceSlotName())
											.toString(), INVALID_KNOB_NO_TARGET);
				} else {
					Slot targetslot = null;
					String strTargetSlotName = null;
					strTargetSlotName = iPointKnobs[i].getTargetSlotName();
					iPointTarget.loadSlots();
					targetslot = iPointTarget.getSlot(strTargetSlotName);
					// Functional blocks and output points are checked by checkValidLinkKnob with
					// realParentObj as the source; unless hasValidKnobsAndLinks is set, the search
					// stops at the first entry in the map.
					if (iPointTarget instanceof BHoneywellComponent
							|| iPointTarget instanceof BOutputPoint) {
						checkValidLinkKnob(realParentObj, iPointTarget,
								targetslot, invalidComponentsMap,
								checkForValidKnobsWithinLib);
						if ((invalidComponentsMap.size() > 0)
								&& (!hasValidKnobsAndLinks)) {
							return;
						}

					} else if ((iPointTarget instanceof BMacro)
							|| (iPointTarget instanceof BApplication)
							|| (iPointTarget instanceof BPassThru)) {
						// Start: To take care of incomplete Links inside the
						// library item.
						if (iPointTarget.getLinks(targetslot).length > 1) {
							// A container or pass-through whose target slot has more than one
							// incoming link gets HAS_MORE_LINKS under the key "slot@handleOrd".
							invalidComponentsMap
									.put(
											new StringBuffer()
													.append(targetslot.getName())
													.append('@')
													.append(
															iPointTarget
																	.getHandleOrd()
																	.toString())
													.toString(),
											HAS_MORE_LINKS);

							if (!hasValidKnobsAndLinks) {
								return;
							}

						}
						// End: To take care of incomplete Links inside the
						// library item.

						// Check the knobs inside the lib items, skipping
						// components already on the stack to avoid an
						// infinite loop.
						if (compStack.search(iPointTarget.getNavOrd()
								.toString()) == -1) {

							// Recursion follows the same slot into the container; the stack test
							// keeps a container already on the current path from being entered
							// again.
							hasValidKnobs(iPointTarget, realParentObj,
									targetslot, hasValidKnobsAndLinks,
									invalidComponentsMap, compStack,
									checkForValidKnobsWithinLib);
							compStack.pop();
						}
					}
				}
			}
			counter = 0;
		} catch (Exception ex) {
			// An exception ends this level with a trace log, and entries already in the map
			// remain.
			LOG.trace("Exception", ex);
		}
		return;
	}

	/*
	 * Function Name :hasValidLink Function Description : To fill the given
	 * TreeMap with the invalid link information of the component.
	 */

	public static void hasValidLink(BComponent appObj, boolean hasValidKnobs,
			TreeMap invalidComponents) {
		// Resets iValidTargetCount and runs the check with checkForValidKnobsWithinLib false; the
		// caller supplies the map.
		iValidTargetCount = 0;
		hasValidLink(appObj, hasValidKnobs, invalidComponents, false);
	}

	/*
	 * Function Name :hasValidLink Function Description : Checks the links of
	 * the component and puts the invalid ones into the given TreeMap.
	 */

	public static void hasValidLink(BComponent realParentObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			boolean checkForValidKnobsWithinLib) {
		// Loads slots before reading links, then takes each link into realParentObj and asks the
		// application manager for its actual source.
		try {
			// Load the slots so that the links are up to date.
			realParentObj.loadSlots();

			BLink[] iPointLinks = realParentObj.getLinks();
			BLink objLinks = null;
			BIApplicationManager iApplicationManager = getModelFactoryReference(getRootMacroItemFromComp(realParentObj)
					.getControllerModel()).getApplicationManager();
			for (int i = 0; i < iPointLinks.length; i++) {
				objLinks = iPointLinks[i];

				String strTargetSlotName = objLinks.getTargetSlotName();
				BComponent iPointSource = null;
				boolean isInvalidSource = false;
				// An unresolvable source or a LocalizableRuntimeException marks the link invalid,
				// and so does a resolved source on a target slot whose name starts with "Pin".
				try {
					iPointSource = iApplicationManager
							.getActualSourceComponent(objLinks, realParentObj,
									strTargetSlotName, true);
				} catch (UnresolvedException e) {
					isInvalidSource = true;
				} catch (LocalizableRuntimeException e) {
					isInvalidSource = true;
				}
				if (iPointSource != null
						&& objLinks.getTargetSlotName().startsWith("Pin")) {
					isInvalidSource = true;
				}
				if (isInvalidSource) {
					// Key format "name@targetSlot&slotPathOrd.targetSlot" with
					// INVALID_LINK_NO_SOURCE.
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(realParentObj.getName())
											.append('@')
											.append(
													objLinks
															.getTargetSlotName()
															.toString())
											.append('&')
											.append(
													realParentObj
															.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													objLinks
															.getTargetSlotName())
											.toString(), INVALID_LINK_NO_SOURCE);

				}
				if (iPointSource != null) {
					// Resolved sources are also checked by checkValidLinkKnob;
					// checkForValidKnobsWithinLib arrives there as bLinkFromReverseLink, which
					// skips the userDefined2 and value checks.
					checkValidLinkKnob(iPointSource, realParentObj,
							realParentObj.getSlot(strTargetSlotName),
							invalidComponentsMap, checkForValidKnobsWithinLib);

					if ((invalidComponentsMap.size() > 0)
							&& (!hasValidKnobsAndLinks))
						return;
				}
			}

		} catch (Exception ex) {
			LOG.trace("Exception", ex);
		}
		return;
	}

	/*
	 * Function Name : getRootMacroItemFromComp Parameters : BComponent
	 * Function Description : This function calls getRootMacroItem method and
	 * returns the root macro item
	 *
	 */
	public static BIMacro getRootMacroItemFromComp(BComponent mComp) {
		// obtaining the BIMacro parent of input component
		while (!(mComp instanceof BIMacro)) {
			// Climbs to the first BIMacro at or above mComp and then to its root; a component with
			// no BIMacro above it reaches a null parent and throws.
			mComp = (BComponent) mComp.getParent();
		}
		return getRootMacroItem((BIMacro) mComp);
	}

    public static float parseFloat(final String arg) throws ParseException
    {
        // Parses with the shared default-locale NumberFormat and narrows the result.
        // NumberFormat.parse reads the number at the start and ignores any rest, so "12abc" gives
        // 12; text with no leading number throws ParseException.
        return parse(arg).floatValue();
    }

    public static double parseDouble(final String arg) throws ParseException
    {
        return parse(arg).doubleValue();
    }

    public static int parseInt(final String arg) throws ParseException
    {
        // intValue truncates any fraction, so "7.9" gives 7.
        return parse(arg).intValue();
    }

    public static byte parseByte(final String arg) throws ParseException
    {
        // byteValue keeps the low eight bits, so "300" gives 44.
        return parse(arg).byteValue();
    }

    public static long parseLong(final String arg) throws ParseException
    {
        return parse(arg).longValue();
    }

    public static short parseShort(final String arg) throws ParseException
    {
        return parse(arg).shortValue();
    }

    /**
     * NumberFormat.parse returns a Long for whole numbers and a Double otherwise; the callers
     * narrow from that.
     */
    private static final Number parse(final String arg) throws ParseException
    {
        return NUMBER_FORMAT.parse(arg);
    }

    /**
     * Applies the link rules between a source and its actual target slot and records codes under
     * the key "targetSlot@targetHandleOrd". propType comes from the target slot's PropType facet;
     * a slot without that facet keeps 8, which no case below handles.
     */
    private static final void checkValidLinkKnob(BComponent source, BComponent actualTarget, Slot targetSlot, TreeMap treeMap, boolean bLinkFromReverseLink)
    {

        try
        {
            BComponent target = actualTarget;

            BFacets bSlotFacets = null;
            // 8 when the slot has no "PropType" facet
            int propType = 8;

            String slotName = targetSlot.getName() + '@' + target.getHandleOrd().toString();

            // A target slot with more than one incoming link is recorded as HAS_MORE_LINKS and no
            // other rule is checked.
            if (target.getLinks(targetSlot).length > 1)
            {
                treeMap.put(slotName, HAS_MORE_LINKS);
                return;
            }

            // prevents to link a constant point to a slot of another point
            if(source instanceof BIOPointInterface)
            {
                BIOPointInterface sourcePoint = (BIOPointInterface)source;

                // Constant source points: PropType 0 or -1 gives CONSTANT_TO_CONNECTOR; 1 or 2
                // gives CONSTANT_TO_CONNECTOR when the slot lacks userDefined2 and
                // CONSTANT_VALUE_NOT_SYNC when it has it but the values differ; 3 compares values
                // only. A constant into an output point is CONSTANT_TO_CONNECTOR. The reverse-link
                // flag skips the checks for 1, 2 and 3.
                if(sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                {
                    if(target instanceof BHoneywellComponent)
                    {
                        String targetSlotType = null;
                        bSlotFacets = targetSlot.getFacets();
                        targetSlotType = bSlotFacets.gets("PropType", null);

                        propType = 8;
                        if(targetSlotType != null)
                        {
                            propType = Integer.parseInt(targetSlotType);
                        }

                        switch(propType)
                        {
                            case 0:
                            case -1:
                                treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                                break;
                            case 1:
                            case 2:
                                if(!bLinkFromReverseLink)
                                {
                                    if(!Flags.isUserDefined2(target, targetSlot))
                                    {
                                        // flag is not set.. means changes made
                                        treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                                    }
                                    else if(Flags.isUserDefined2(target, targetSlot))
                                    {
                                        // The constant's text value is parsed as a double and
                                        // compared exactly with the slot's numeric value; any
                                        // difference records CONSTANT_VALUE_NOT_SYNC.
                                        BStatusNumeric targetValue = (BStatusNumeric)target.get(targetSlot.getName());
                                        // check for value changes
                                        if(Double.parseDouble(sourcePoint.getPointValue()) != targetValue.getValue())
                                        {
                                            treeMap.put(slotName, CONSTANT_VALUE_NOT_SYNC);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if(!bLinkFromReverseLink)
                                {
                                    BStatusNumeric targetValue = (BStatusNumeric)target.get(targetSlot.getName());
                                    // check for value changes
                                    if(Double.parseDouble(sourcePoint.getPointValue()) != targetValue.getValue())
                                    {
                                        treeMap.put(slotName, CONSTANT_VALUE_NOT_SYNC);
                                    }
                                }
                                break;
                        }
                    }
                    else if(target instanceof BOutputPoint)
                    {
                        treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                    }
                }
                else
                if(sourcePoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
                {
                    // Non-constant source points into a block: PropType 3 gives
                    // CONNECTOR_TO_CONSTANT; 1 or 2 with userDefined2 set and no reverse flag
                    // gives the same; -1 gives INVALID_LINK_TO_IN_OUT when the source is an AI or
                    // DI point.
                    if(target instanceof BHoneywellComponent)
                    {
                        String targetSlotType = null;
                        bSlotFacets = targetSlot.getFacets();
                        targetSlotType = bSlotFacets.gets("PropType", null);

                        propType = 8;
                        if(targetSlotType != null)
                        {
                            propType = Integer.parseInt(targetSlotType);
                        }

                        switch(propType)
                        {
                            case 3:
                                // check connector to constant link
                                treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                                break;
                            case 1:
                            case 2:
                                if(!bLinkFromReverseLink && Flags.isUserDefined2(target, targetSlot))
                                {
                                    // check for user defined flag
                                    treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                                }
                                break;
                            case -1:
                                // check for analog or digital input point
                                if(sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai
                                    || sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                                {
                                    treeMap.put(slotName, INVALID_LINK_TO_IN_OUT);
                                }
                                break;

                        }
                    } // else source not constant
                }
            }

            else
            // executes if source is a functional block
            if(source instanceof BHoneywellComponent)
            {
                // Block-to-block links follow the same rules for PropType 3 and for 1 and 2; -1 is
                // recorded only when the target is a BSBusWallModule.
                if(target instanceof BHoneywellComponent)
                {
                    String targetSlotType = null;
                    bSlotFacets = targetSlot.getFacets();
                    targetSlotType = bSlotFacets.gets("PropType", null);

                    propType = 8;
                    if(targetSlotType != null)
                    {
                        propType = Integer.parseInt(targetSlotType);
                    }

                    switch(propType)
                    {
                        case 3:
                            treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                            break;
                        case 1:
                        case 2:
                            if(!bLinkFromReverseLink && Flags.isUserDefined2(target, targetSlot))
                            {
                                treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                            }
                            break;
                        case -1:
                            // check for wall module and in/out point
                            if(target instanceof BSBusWallModule && propType == -1)
                            {
                                treeMap.put(slotName, INVALID_LINK_TO_IN_OUT);
                            }
                            break;
                    }
                }
                // check the targets linked from a priority override
                if(source instanceof BPriorityOverride)
                {
                    // Each call for a priority override source adds one to the static
                    // iValidTargetCount, so the second target in a run gets MAXIMUM_KNOB_PO; a
                    // target that is not an AO or DO point gets INVALID_KNOB_PO.
                    if(actualTarget != null)
                    {

                        iValidTargetCount++;
                        if(iValidTargetCount > 1)
                        {
                            treeMap.put(slotName, MAXIMUM_KNOB_PO);
                        }

                        if(actualTarget instanceof BIOPointInterface)
                        {
                            BIOPointInterface targetPoint = (BIOPointInterface)actualTarget;
                            if(!((BXL10NextGenPointType.xl10_ao == targetPoint.getInternalTypeOfObject()) || (BXL10NextGenPointType.xl10_do == targetPoint.getInternalTypeOfObject())))
                            {
                                treeMap.put(slotName, INVALID_KNOB_PO);
                            }
                        }
                        else
                        {
                            treeMap.put(slotName, INVALID_KNOB_PO);
                        }
                    }
                }
                // check for constant input point connected to PO
                if(source != null)
                {
                    // A constant input point linked into a priority override is recorded as
                    // INVALID_LINK_PO.
                    if(target instanceof BPriorityOverride)
                    {
                        if(source instanceof BInputPoint)
                        {
                            if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)source).getInternalTypeOfObject())
                            {
                                treeMap.put(slotName, INVALID_LINK_PO);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception excep)
        {
            // An exception, such as a target slot without facets, ends the check with a trace log
            // and leaves earlier entries in place.
            LOG.trace("Exception", excep);
        }
    }

    public static void subscribeComponent(BComponent subscriber)
    {
        // A device forwards to its "ControlProgram" when that child is a virtual parent; a virtual
        // child subscribes its parent; a virtual parent is marked in use. Null and other
        // components are ignored.
        if(subscriber != null)
        {
            if(subscriber instanceof ISpyderDevice)
            {
                BIXL10VirtualParent xl10Virtual = (BIXL10VirtualParent)subscriber.get("ControlProgram");

                if(xl10Virtual != null)
                {
                    xl10Virtual.componentInUse();
                }
            }
            else if(subscriber instanceof BIXL10VirtualChild)
            {
                ((BIXL10VirtualChild)subscriber).subscribeVirtualParent();
            }
            else if(subscriber instanceof BIXL10VirtualParent)
            {
                ((BIXL10VirtualParent)subscriber).componentInUse();
            }
        }
    }

    public static void unsubscribeComponent(BComponent subscriber)
    {
        // Mirror of subscribeComponent, calling the not-in-use and unsubscribe methods.
        if(subscriber != null)
        {
            if(subscriber instanceof ISpyderDevice)
            {
                BIXL10VirtualParent xl10Virtual = (BIXL10VirtualParent)subscriber.get("ControlProgram");

                if(xl10Virtual != null)
                {
                    xl10Virtual.componentNotInUse();
                }
            }
            else if(subscriber instanceof BIXL10VirtualChild)
            {
                ((BIXL10VirtualChild)subscriber).unsubscribeVirtualParent();
            }
            else if(subscriber instanceof BIXL10VirtualParent)
            {
                ((BIXL10VirtualParent)subscriber).componentNotInUse();
            }
        }
    }

    /**
     * Validates the Unvt structure of the application through its NI managers.
     * @param app
     * @return the list returned by the last NI manager
     */
    public static List checkAndValidateSameUnvtStructure(BIApplication app, boolean forceSync)
    {
        // Each NI manager validates in turn, but only the last manager's list is returned; with no
        // managers the result is an empty list.
        List proxyList = new ArrayList();
        BINIManager[] niManagers = getRootMacroItem(app).getApplicationManager().getNIManagers(app);
        for(int i = 0; i < niManagers.length; i++)
        {
            proxyList = niManagers[i].checkAndValidateSameUnvtStructure(app, forceSync);
        }
        return proxyList;
    }

    /**
     * To get the error messages for Link Validation Cases.
     * 
     * @param iErrCode
     * @return
     */
    public static String getLinkRelatedErrorMessage(int iErrCode)
    {
        // Fixed English texts by code; codes without a case, such as 2 or 10, give null.
        String sMsg;
        switch(iErrCode)
        {
            case 1:
                sMsg = "Link From Selected Slot Not Allowed";
                break;

            case 6:
                sMsg = "Already Connected To A Override Property Of Wall Module..";
                break;

            case 7:
                sMsg = "Cannot Connect To A Override Property Of Wall Module..";
                break;

            case 8:
                sMsg = "Source and Target Component are in Different Container..";
                break;

            case 9:
                sMsg = "Either Source or Target Component is NULL..";
                break;

            case 11:
                sMsg = "Either Actual Source Component or Source Slot is NULL..";
                break;
            case 12:
                sMsg = "Target Property Is Already Linked..";
                break;

            case 13:
                sMsg = "Either Actual Target Component or Target Slot is NULL..";
                break;

            case 14:
                sMsg = "Actual Target Slot Is Configured As CONSTANT..";
                break;

            case 15:
                sMsg = "Actual Source Component Is CONSTANT..";
                break;
            case 16:
                sMsg = "CONSTANT Blocks can ONLY be connected to CONSTANT, CONSTANT_ONLY and CONNECTOR SLOTS of A Functional Block..";
                break;

            case 17:
                sMsg = "CONSTANT_ONLY Slots can ONLY be connected from a CONSTANT Block..";
                break;

            case 20:
                sMsg = "IN_OUT Slots can ONLY be connected from points of NVI or NCI..";
                break;

            case 21:
                sMsg = "Source connected to some other component. Hence cannot give input to IN_OUT Property of Wall Module..";
                break;

            case 22:
                sMsg = "Source connected to IN_OUT Property of Wall Module. Hence cannot give input to any other component..";
                break;

            default:
                sMsg = null;
                break;
        }
        return sMsg;
    }

    /**
     * This method will return a Map of the network objects of the given BIApplication's NI folder, keyed by name
     * @param app
     * @return
     */
    public static Map getNetworkVariableMap(BIApplication app)
    {
        // Objects of the NI folder returned for a null type, keyed by component name; a later
        // object with the same name replaces an earlier one.
        Map NVMap = new HashMap();
        BComponent[] networkVariablesComp = app.getNIFolder(null).getListOfNetworkObjects();
        for(int k = 0; k < networkVariablesComp.length; k++)
        {
            NVMap.put(networkVariablesComp[k].getName(), networkVariablesComp[k]);
        }
        return NVMap;
    }

    public static BBitSet makeBitSet(BBitSet refSet, int index, boolean value)
    {
        // Each logical index occupies every fourth bit: index 0 is bit 0 and index 2 is bit 8.
        // Callers keep the set this returns.
        return BBitSet.make(refSet, index * 4, value);

    }

    public static boolean getBit(BBitSet refSet, int index)
    {
        // Reads a logical index with the same spacing, so getBit(makeBitSet(s, 3, true), 3) is
        // true.
        return refSet.getBit(index * 4);
    }
    
    public String getTextFromLexicon(String key)
    {
    	// Uses this instance's lexicon, so static callers create a throwaway instance first.
    	return this.getLexicon().getText(key);
    }
    
    /**
    * This method will identify the prerequisite for Temp Setpoint
    * generation. Identify if the point is attached to a Temp Setpoint
    * Block and if yes, then modify the
    * <tempUnprocessedTSPPoints> BVector on the macro.
    * @param point
    * @param macro
    * @param baseType
    * @return
    */
    public static boolean createMapOfUnProcessedTempSetPointObjects(
           BIOPointInterface point, 
           BIMacro macro, 
           String baseType)
    {
       // point must be a BInputPoint; a failed cast, like any other exception, gives false. A
       // point not attached to a temperature setpoint block returns false without changes.
       boolean isAttachedToTSP = false;
       try
       {
          BInputPoint ipPoint = (BInputPoint)point;
          String tspBlockName = ipPoint.isAttachedToTempSetPointBlock();
          if(tspBlockName == null)
          {
              return isAttachedToTSP;
          }
          
          // The macro's "tempUnprocessedTSPPoints" vector is created on first use with flag value
          // 4.
          BVector applicationProp = (BVector)((BComponent)macro).get("tempUnprocessedTSPPoints");
          if(applicationProp == null)
          {
              applicationProp = new BVector();
              ((BComponent)macro).add("tempUnprocessedTSPPoints", applicationProp, 4);
          }
          
          // baseType is stored once; a later call with another base type leaves the first value.
          if(applicationProp.get("baseType") == null)
          {
              applicationProp.add("baseType", BString.make(baseType));
          }
          
          // One entry per setpoint block name, holding the handle ORD of the first point seen;
          // later points for the same block are not recorded.
          if(applicationProp.get(tspBlockName) == null)
          {
              applicationProp.add(tspBlockName, ipPoint.getHandleOrd());
          }
          isAttachedToTSP = true;
       }
       catch(Exception e)
       {
          isAttachedToTSP = false;
          LOG.trace("Exception while creating map of unprocessed points: ", e);
       }
       return isAttachedToTSP; 
    }
    
    /**
    * This method will add or overwrite the facets in the temp setpoint 
    * struct object of every temp setpoint block under the root macro
    * @param macro
    * @param blockSlot
    * @param facets
    */
    public static void addOrSetFacetsToAllTSPBlocks(BIMacro macro, String blockSlot, BFacets facets)
    {
        // Searches from the root macro, so every temperature setpoint calculator in the
        // application is updated, not only those under macro.
        BComponent root = (BComponent)BUtilityClass.getRootMacroItem(macro);
        BComponent[] tspBlocks = getAllChildComponentOfInstance(
        root, 
        BTemperatureSetpointCalculator.TYPE);
        for(int k = 0; k < tspBlocks.length; k++)
        {
            addOrSetFacetsToTSPBlock(tspBlocks[k], blockSlot, facets);
        }
    }
    
    public static void addOrSetFacetsToTSPBlock(BComponent tspBlock, String blockSlot, BFacets facets)
    {
        try
        {
            // A block without "ObjectFacets" gets a new container; otherwise a copy is edited and
            // set back, so the stored container is replaced as a whole.
            if(tspBlock.get("ObjectFacets") == null)
            {
                BTSPCalcFacetsConfigContainer container = new BTSPCalcFacetsConfigContainer();
                createFacetsStructForTSP(container, blockSlot, facets);
                tspBlock.add("ObjectFacets", container);
            }
            else
            {
                BTSPCalcFacetsConfigContainer container = (BTSPCalcFacetsConfigContainer)tspBlock.get("ObjectFacets").newCopy();
                createFacetsStructForTSP(container, blockSlot, facets);
                tspBlock.set("ObjectFacets", container);
            }
        }
        catch(Exception e)
        {
            LOG.trace("Exception while adding-setting facets to tsp block: " ,e);
        }
    }
    
    public static void createFacetsStructForTSP(BTSPCalcFacetsConfigContainer configContainer, String slotName, BFacets modifiedFacets)
    {
        try
        {
            // modifiedFacets must hold "value" and "UnitName"; an absent one throws and is only
            // logged. Slot names other than the six listed change nothing.
            String propValue = modifiedFacets.get("value").toString();
            String propUnit = modifiedFacets.get("UnitName").toString();
            
            BTempSetPtCalcFacetsConfig tspFacetCfg = null;
            if("occupiedCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getOccupiedCool();
            }
            else if("occupiedHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getOccupiedHeat();
            }
            else if("unoccupiedCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getUnoccupiedCool();
            }
            else if("unoccupiedHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getUnoccupiedHeat();
            }
            else if("standbyCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getStandbyCool();
            }
            else if("standbyHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getStandbyHeat();
            }
            if(tspFacetCfg != null)
            {
                tspFacetCfg.setPropUnit(propUnit);
                tspFacetCfg.setPropValue(propValue);
            }
        }
        catch(Exception e)
        {
            LOG.trace("Exception occured while creating struct facets for TSP block");
        }
    }

    public static void updateNwSetPtFacetsToPoint(BIOPointInterface point, BTempSetPtCalcFacetsConfig tspFacetCfg)
    {
        // Builds value, UnitName and units facets from the stored config and merges them into the
        // point's facets. An empty or null unit makes getUnit throw UnitException out of this
        // method.
        String propValue = tspFacetCfg.getPropValue();
        String propUnit = tspFacetCfg.getPropUnit();
        
        BFacets newFacets = 
            BFacets.make(
            BFacets.make(
            BFacets.make("value", propValue), 
                         BFacets.make("UnitName", propUnit)), BFacets.make
                    ("units", BUtilityClass.getUnit(propUnit)));
        
        point.setInternalFacets(BFacets.make(point.getFacets(), newFacets));
    }
    
    public static void moveRequiredNetworkObject(BINIFolder sysNIFolder, BINIFolder rtFolder, String networkObjName)
    {
       // Moves a network object from the system NI folder to rtFolder. Nothing happens when
       // rtFolder is null or the object is not found; any exception is logged at trace level,
       // possibly after part of the move.
       try
       {
          if(rtFolder == null)
          {
             return;
          }
          
          INetworkObject networkObj = (INetworkObject)sysNIFolder.getNetworkObject(networkObjName);

          if(networkObj == null)
          {
             return;
          }
          
          // Type 1 selects only the ORD fields, each pointing at a connected point.
          Property[] connectedProps = BUtilityClass.getFields(networkObj, 1);
          
          BComponent sysFolder = (BComponent)((BComponent)sysNIFolder).getParent();
          
          for(int k = 0; k < connectedProps.length; k++)
          {
             BOrd connectedOrd = (BOrd)((BComponent)networkObj).get(connectedProps[k]);
             
             BIOPointInterface pt = (BIOPointInterface)connectedOrd.resolve(sysFolder.getComponentSpace()).get();
             
             Property correspondingField = BPointManager.getFieldForPoint(networkObj, pt);
             
             BComponent sysFolderApp = (BComponent)pt;
             
             // Points stored in the system folder's parent, directly or deeper, are copied, turned
             // into unexposed points under rtFolder's parent macro, and set on the network
             // object's matching field; fields for other points keep their ORD.
             if(sysFolder.equals((BComponent)sysFolderApp.getParent()) 
             || isParent(sysFolder, (BComponent)sysFolderApp.getParent()))
             {
                pt = (BIOPointInterface)sysFolderApp.newCopy();
                
                BPointManager.convertToUnexposedPoint(pt, (BIMacro)((BComponent)rtFolder).getParent(), rtFolder.getType().getTypeName());
                
                // Set the unexposed copy on the network object's field
                ((BComponent)networkObj).set(correspondingField.getName(), (BComponent)pt);
             }
          }
          
          ((BINIFolder)((BComponent)networkObj).getParent()).removeObject(networkObjName);
          
          // The object is removed from its old folder first and then added to rtFolder under the
          // same name.
          rtFolder.addObject(networkObj, networkObjName);
       }
       catch(Exception e)
       {
          LOG.trace("Error while moving TempSetpoints network object: ", e);
       }
    }

    public static BOrd[] getCurrentInterfaceOrds(BComponent inputComp, String name)
    {
       // Returns the dynamic properties whose value is a BOrd and whose name starts with name, in
       // property order.
       Property[] props = inputComp.getDynamicPropertiesArray();
       
       Array ords = new Array(BOrd.class);
       
       for(int k = 0; k < props.length; k++)
       {
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(props[k].getName().startsWith(name))
             {
                ords.add(inputComp.get(props[k]));
             }
          }
       }
       
       Object toTrim = ords.trim();
       return (BOrd[])toTrim;
    }
    public static boolean removeOtherInterfacesCompsIfRequired(BIMacro rootMacro, 
                                                               BIOPointInterface point,
                                                               String ordName,
                                                               String componentName)
    {
       // Acts only when the root macro has a device above it. Removes BOrd properties whose names
       // do not start with ordName and BFacets properties other than componentName and "facets";
       // returns true if anything was removed.
       if(rootMacro == null)
       {
          return false;
       }
       
       BComponent inputComp = (BComponent)point;
       if(!BUtilityClass.deviceExists(rootMacro))
       {
          return false;
       }
       boolean bCompsReomved = false;
       Property[] props = inputComp.getDynamicPropertiesArray();
       for(int k = 0; k < props.length; k++)
       {
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(! props[k].getName().startsWith(ordName))
             {
                inputComp.remove(props[k]);
                
                bCompsReomved = true;
             }
          }
          else if(props[k].getType().getTypeName().equals(BFacets.TYPE.getTypeName()))
          {
             if(!props[k].getName().equals(componentName))
             {
                if(props[k].getName().compareToIgnoreCase("facets") != 0)
                {
                   inputComp.remove(props[k]);
                   
                   bCompsReomved = true;
                }
             }
          }
       }
       return bCompsReomved;
    }

    public static boolean removeCurrentInterfaceOrds(BComponent inputComp, String name)
    {
       // Counterpart of getCurrentInterfaceOrds: removes exactly the BOrd properties it would
       // return.
       boolean isRemoved = false;
       Property[] props = inputComp.getDynamicPropertiesArray();
       for(int k = 0; k < props.length; k++)
       {
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(props[k].getName().startsWith(name))
             {
                inputComp.remove(props[k]);
                isRemoved = true;
             }
          }
       }
       return isRemoved;
    }

    /**
     * This method will return true if not error else it will false.
     * 
     * @param macro
     * @param errorCode
     * @return
     */
    public static boolean isNotError(BIMacro macro, int errorCode)
    {
       // Code 0 and the warning codes of isErrorCodeWarning count as not an error.
       boolean isNotError = false;
       if(errorCode == 0 || BUtilityClass.isErrorCodeWarning(errorCode))
              {
                 isNotError = true;
              }
  return isNotError;
    }
    /**
     * This method will return true if the point type is one of the IO types
     * else false will return.
     * @param  stype
     * @return true or false
     */
   public static boolean isPointIOType(BXL10NextGenPointType stype)
   {
       // True for point type ordinals 3, 4, 52 and 53, the same set isPointInvalid checks for
       // terminal assignment.
       boolean isIOType = false;
       switch(stype.getOrdinal())
       {
           case 3:
           case 4:
           case 52:
           case 53:
               isIOType = true;
               break;
           }
       return isIOType;
   }
   /**
    * to remove all ords of given component.
    */
   public static void removeAllOrds(BValue comp )
   {
       // comp must be a BComponent; a failed cast is printed like any other exception.
       try
       {
           BComponent component = (BComponent)comp;
           Property[] props = component.getDynamicPropertiesArray();
           for(int k = 0; k < props.length; k++)
           {
               if(component.get(props[k]).getType() == BOrd.TYPE)
               {
                   ((BComponent)comp).remove(props[k]);
               }
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
   }

	/**
	 * Checks a new value a_strValue for point a_this and reports problems only through a_Err,
	 * which is cleared before each code is added, so it holds at most the latest one. The method
	 * returns true on every path.
	 */
	public static boolean isValidValue(BComponent a_this,String a_strValue , Array a_Err )
	{
		BIMacro			  ParentOfPoint	    = (BIMacro)a_this.getParent();
		// a_this's parent must be a BIMacro, which supplies the resource manager and the
		// controller model.
		BIResourceManager pr   = ParentOfPoint.getResourceManagerObject();
		BIApplicationManager appMgr =
			BUtilityClass.getModelFactoryReference(ParentOfPoint.getControllerModel()).getApplicationManager();
		//Start looping on all the targets
		Knob []  allKnobs = a_this.getKnobs();
		boolean isValid=true;
		Knob key = null;
		int temp=0;
		BComponent pParentComp = null;
		for(int index =0; index < allKnobs.length ; index++)
		{
			// For each knob the actual target is resolved; for a functional block, the first of
			// its own knobs with a resolvable target triggers validateAndUpdateParamMap, and a
			// false result adds code 25. A constant passes its current value as the old value.
			pParentComp = appMgr.getActualTargetComponent(allKnobs[index], a_this);
			if(pParentComp instanceof BHoneywellComponent)
			{
				Knob[] individualKnobs = pParentComp.getKnobs();
				for(int s =0 ;s< individualKnobs.length;s++){
					BComponent target = appMgr.getActualTargetComponent(individualKnobs[s],pParentComp);
					if(target== null)
						continue;
					else
					{
						boolean status =true;
						if(((BIOPointInterface)a_this).getInternalTypeOfObject()== BXL10NextGenPointType.xl10_constant)
							status =pr.validateAndUpdateParamMap(	((BIOPointInterface)a_this).getPointValue(),a_strValue,true);
						else	
							status =pr.validateAndUpdateParamMap(	null,a_strValue,true);
						
						if(status == false)
						{	
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(25));
						}
					}
					break;
				}
				// key and temp record the last block target and how many block targets were seen.
				key= allKnobs[index];
				temp++;
			}
		}
		
		
		// The range check runs only for a constant with exactly one block target: min text
		// starting with "N" skips it; "PTR" limits resolve through getMinValueOfProperty and
		// getMaxValueOfProperty; above max adds 51 and below min adds 50. Text that is not a
		// number is accepted.
		if(((BIOPointInterface)a_this).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
		{
			if(temp ==1 && pParentComp!= null)
			{
				try
				{
					String targetSlotName=appMgr.getActualTargetSlotName(key,a_this);
					float val = 0.0f,min=0.0f,max=0.0f;
					Slot targetSlot=pParentComp.getSlot(targetSlotName);
					BFacets propFacets=targetSlot.getFacets();
					String min1=propFacets.get("min").toString();
					if(min1.startsWith("N")){
						isValid =true;
					}
					else if(min1.startsWith("N")==false){
						String max1=propFacets.get("max").toString();
						if(min1.startsWith("PTR")){
							min = getMinValueOfProperty((BHoneywellComponent)pParentComp,targetSlotName).floatValue();	
						}else
							min = Float.parseFloat(min1);
						if(max1.startsWith("PTR")){
							max = getMaxValueOfProperty((BHoneywellComponent)pParentComp,targetSlotName).floatValue();
						}else
							max =Float.parseFloat(max1);

						val = Float.parseFloat(a_strValue);
						
						if(val > max)
						{
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(51));
						}
						else if(val < min)
						{
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(50));
						}
					}
				}
				catch(NumberFormatException e)
				{
					isValid=true;
				}
			}
		}
		
		return isValid;
	}
	
	public static BFacets resetFacetToFloat(BFacets f, String facetName) {
		// Replaces facetName's value with a BFloat: a string is parsed and a number read with
		// getf. Returns null when anything throws, such as a string that is not a number.
		BFacets facets = null;
		try {
			BObject facetValue = f.get(facetName);
			BFloat precisionValue = null;
			if (facetValue instanceof BString) {
				precisionValue = BFloat.make(facetValue.toString());
			} else if (facetValue instanceof BNumber) {
				precisionValue = BFloat.make(f.getf(facetName, 0));
			}
			
			facets = BFacets.make(f, BFacets.make(facetName, precisionValue));
		} catch(Exception e) {
			return null;
		}
		return facets;
	}
	
	public static IModelFactory getModelFactoryReference(String xl10ModelNo)
	{
		// Factory for the controller model, from the FactoryManager singleton.
		return FactoryManager.getInstance().getModelFactory(xl10ModelNo);
	}
	
	public static BBitSet decodeFromString(String a_str)
	{
		// Returns BBitSet.EMPTY when the text cannot be decoded.
		BBitSet bits = BBitSet.EMPTY;
		try
		{	
			bits = (BBitSet)bits.decodeFromString(a_str);
		}
		catch(IOException e)
		{
			LOG.trace("Exception thrown while converting from String to BitSet", e);
		}
		return bits;
	}
	
	public static BFacets getFacets(String encodedFacets) {
		// Returns null when the encoded text cannot be decoded.
		BFacets facets = null;

		try
		{
			facets = BFacets.make(encodedFacets);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return facets;
	}

	/**
	 * Generates the wall module details bitset from the Temp, Humidity
	 * and CO2 facets of the property for the given app instance.
	 * 
	 * @param a_nAppInstance
	 * @param a_pProperty
	 * @return
	 */
	public static BBitSet genWMDetailsBitset(int a_nAppInstance, Property[] a_pProperty){
		
		// Reads Temp, Humidity and CO2 booleans from the facets of a_pProperty[a_nAppInstance]
		// into logical indexes 0, 1 and 2, which makeBitSet places at bits 0, 4 and 8. Instances
		// other than 0, 1 and 2 give the empty set, and the array must reach the index used.
		BBitSet bBitSet = BBitSet.EMPTY;
		
		if(a_nAppInstance == 0)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[0].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[0].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[0].getFacets().getb("CO2", false));
			
		}
		else if(1 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[1].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[1].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[1].getFacets().getb("CO2", false));
			
		}
		else if(2 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[2].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[2].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[2].getFacets().getb("CO2", false));
		}
		return bBitSet;
	}
	
	/**
	 * Generates the wall module details bitset from the Temp, Humidity
	 * and CO2 facets of the property for the given app instance;
	 * bits 3 and 4 are set to the given flag.
	 * 
	 * @param a_nAppInstance
	 * @param a_pProperty
	 * @param a_bValid
	 * @return bBitSet
	 */
	public static BBitSet genWMDetailsBitset(int a_nAppInstance, Property[] a_pProperty, boolean a_bValid){
		
		// Accepts instances 0 to 4 and also sets logical indexes 3 and 4, bits 12 and 16, to
		// a_bValid. Example: instance 1 with only Temp true and a_bValid true sets bits 0, 12 and
		// 16.
		BBitSet bBitSet = BBitSet.EMPTY;
		
		if(a_nAppInstance == 0)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[0].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[0].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[0].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(1 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[1].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[1].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[1].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(2 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[2].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[2].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[2].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(3 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[3].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[3].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[3].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(4 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[4].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[4].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[4].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		return bBitSet;
	}
	
	public static final int unsignedByteArrayToInt(byte[] b, int offset, int length) {
		// Copies length bytes starting at offset and decodes them; offset + length must stay
		// within b.
		byte[] bTemp = new byte[length] ;
		for(int i =0; i < length; i++)
		{
			bTemp[i]=b[offset+i] ;
		}
		return	unsignedByteArrayToInt(bTemp) ;
	}
	
	
	/**
	 * Big-endian decode of 2 or 4 bytes: {0x01, 0x02} gives 258. Any other length gives -1, and a
	 * 4-byte value with the top bit set comes out negative because int is signed.
	 */
	public static final int unsignedByteArrayToInt(byte[] b) {
		int nTemp = 0 ;

		if( b.length == 2 ) {
			nTemp = nTemp | ((b[0] & 0xff)) ;
			nTemp = (nTemp << 8) | (b[1] & 0xff) ;
		} else if( b.length == 4 ) {
			nTemp = nTemp | ((b[0] & 0xff)) ;
			nTemp = (nTemp << 8) | (b[1] & 0xff) ;
			nTemp = (nTemp << 8) | (b[2] & 0xff) ;
			nTemp = (nTemp << 8) | (b[3] & 0xff) ;
		} else {
			nTemp = -1 ;
		}
		return nTemp ;
	}
	
	public static byte[] swapByteArray(byte[] b, int offset, int length) {

		// Reverses the range in place and returns the same array: {1, 2, 3, 4} with offset 1 and
		// length 3 becomes {1, 4, 3, 2}.
		int j=0;
		int i=offset;

		for(i=offset,j=(offset+length-1) ; i<j; j--,i++) {
			byte tempByte = b[j];
			b[j] =b[i];
			b[i] = tempByte;
		}
		return b;
	}
	/**Checks whether the string contains a decimal point
	 * @param a_number Number to be checked 
	 * @return boolean true or false whether the number is decimal or not
	 */
	public static boolean isDecimalValue(String a_number)
	{
		// Any '.' counts, so "1.0" and "." both give true; a number written with an exponent but
		// no point gives false.
		int decimalPosition=-1;;
		decimalPosition=a_number.indexOf(".");
		if(-1!=decimalPosition)
		{ // value is decimal
			return true;
		}
		return false;
	}

	/** remove the charecter from string
	 * @param a_SourceString string on which removing has to be performed.
	 * @param a_CharToRemove the charecter to be removed 
	 * @return result string after removing the all charecters from source string.
	 */
	public static String removeCharFromString(String a_SourceString,String a_CharToRemove)
	{
		// Each pass cuts one character at the first match, so a one-character a_CharToRemove is
		// removed everywhere: "a-b-c" with "-" gives "abc". A null source returns null.
		String ResultString=null;
		String tmp="";
		ResultString=a_SourceString;
		if(ResultString!=null)
		{
			int tmpIndex=-1;

			while(-1!=ResultString.indexOf(a_CharToRemove))
			{
				tmp="";
				tmpIndex=ResultString.indexOf(a_CharToRemove);
				tmp=ResultString.substring(0,tmpIndex);						
				ResultString=tmp+ResultString.substring(tmpIndex+1,ResultString.length());
			}

		}
		return ResultString;
	}


	/**
	 * Get LibItem UUID for the applicationContant 
	 * @param _applicationId applicationID for standard application whose libItemUUID is 
	 * required
	 * @return UUID= UUID string for the corresponding applicationConstant 
	 */
	public static String getKFLibItemUUID(int _applicationId)
	{
		// Loads the items of the library bog named by the module ORD and returns the UUID of the
		// first wall module whose application id matches; null when none matches or any step
		// throws.
		String UUID=null;
		BILibItem[] pLibItems=null;
		try 
		{
			pLibItems= BAppLibrary.getLibItemFromStdLibrary("local:|module://StandardApps/StandardApps.libbog");
			if(pLibItems==null)
			{
				return UUID;
			}
			for(int i=0; i<pLibItems.length;i++)
			{
				if(pLibItems[i] instanceof BSBusWallModule)
				{
					if(_applicationId == ((BSBusWallModule)pLibItems[i]).getApplicationId())
					{
						UUID=((BSBusWallModule)pLibItems[i]).getUUID();
						return UUID;
					}
				}
			}
		}
		catch (Exception e) 
		{
			return UUID;
		}
		return UUID;
	}

	public static ICompiler getCompiler(ModelInfo a_info) throws LocalizableRuntimeException
	{
		// Creates the class named in the model info by reflection; when it cannot be created or is
		// of the wrong kind, an error is logged and null returned, so callers must test for null.
		Object pObj =instantiateUtilityClass(a_info.getCompileClassName());
		if(pObj instanceof ICompiler)
			return (ICompiler)pObj;
		else
		{
			LOG.error("ICompiler interface not implemented"); 
			return null;
		}
	}
	
	public static IDeviceFileWriter getDeviceFileWriter(ModelInfo a_info) throws LocalizableRuntimeException
	{
		// Same pattern for the device file writer class.
		Object pObj =instantiateUtilityClass(a_info.getDeviceFileWriterClassName());
		if(pObj instanceof IDeviceFileWriter)
			return (IDeviceFileWriter)pObj;
		else
		{
			LOG.error("IDeviceFileWriter interface not implemented"); 
			return null;
		}
	}

	public static BIUpload getUploader(ModelInfo a_info)	throws LocalizableRuntimeException
	{
		// Same pattern for the upload class.
		Object pObj =instantiateUtilityClass(a_info.getUploadClassName());
		if(pObj instanceof BIUpload)
			return (BIUpload)pObj;
		else
		{
			LOG.error("BIUpload interface not implemented"); 
			return null;
		}
	}

	/**
	 * Instantiates a class given as "module.className".
	 * @param _classWithPackageName
	 * @return the new instance, or null if it could not be created
	 */
	private final static Object instantiateUtilityClass(String _classWithPackageName) 
	{
		// The text before the first '.' is the module name and the rest the class name:
		// "mod.pkg.Cls" loads pkg.Cls from module mod. Reflection failures are printed and give
		// null; text without a '.' throws StringIndexOutOfBoundsException.
		Object pObj = null;
		try {
			int index = _classWithPackageName.indexOf(".");
			String a_module = _classWithPackageName.substring(0,index);
			String a_class = _classWithPackageName.substring(index+1,_classWithPackageName.length());
			pObj=Sys.loadClass(a_module,a_class).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return pObj;
	}
	
	public static int[] getUniqueValueArray(int[] _originalValues) {

		// we use this array to store the unique values
		int[] finalValues = new int[_originalValues.length];
		// Marker for values outside 0..255
		int addressBeyondRange = 0x100 ;
		// This local hides the static counter; it is the next candidate for a replacement value
		// and only grows.
		int counter = 0;
		Set<Integer> set = new HashSet<Integer>();

		// Store all unique address first in final values and unique set.
		for (int i = 0; i < _originalValues.length; i++) {
			// In-range values 0 to 255 keep their value the first time they appear; repeats get
			// the smallest unused value at or above counter. Out-of-range values are marked 0x100
			// and replaced in the second pass.
			if ((_originalValues[i] >= 0) && (_originalValues[i] < 0x100)) {
				if (set.add(new Integer(_originalValues[i])) == false) {
					while (set.add(new Integer(counter++)) != true) { }
					finalValues[i] = counter - 1;
				} else {
					finalValues[i] = _originalValues[i];
				}
			} else {
				finalValues[i] = addressBeyondRange;
			}
		}

		// Change values in final values where range greater than 255
		for (int i = 0; i < finalValues.length; i++) {
			// Trace for {5, 5, 300, 0}: 5 stays; the repeated 5 gets 0; 300 is marked; 0 is now
			// taken, so it gets 1; the second pass gives the marked entry 2. Result {5, 0, 2, 1}.
			if (finalValues[i] == addressBeyondRange) {
				while (set.add(new Integer(counter++)) != true) { }
				finalValues[i] = counter - 1;
			}
		}
		return finalValues;
	}

	public static void resetSBusConfigFlags(BApplicationLogic APpLogic)
	{
		// Every wall module of the application logic has its configuration flags reset.
		BComponent []  WMs=APpLogic.getSBusWallModules();
		for(int i=0;i< WMs.length;i++)
		{
			((BSBusWallModule)WMs[i]).getKFConfiguration().resetFlags();
		}
	}
	
	public static void autoFixErrors(BWidget _view, BIApplication _app,ISpyderLogger _Logger) {
		// Runs only when the view has an "AutoRectify" slot: the validator's
		// fixFunctionalBlockDefinition gets the blocks the logger lists, then terminals are
		// reassigned on the root library item, which must be an ISpyderDevice.
		if(_view.get("AutoRectify") != null) {
			IValidator pValidator = _app.getResourceManagerObject().getValidator(); 
	    	pValidator.fixFunctionalBlockDefinition(_Logger.getBlocksToFix(((BComponent)pValidator).getComponentSpace()), true);
	    	ISpyderDevice dev =((ISpyderDevice) BUtilityClass.getRootLibItem((BILibItem) _app));
	    	pValidator.reassignTerminals(dev, (dev).getControllerModel());
		}
	}
	
	public static void updateSBusWMSettingsForLib(BSBusWallModule wallModule,
			String libItemName, BAppLibrary lib) {
		// Sets app_type to 2, stores the library and parent-library ORDs, clears the four modified
		// flags, sets block id 253, and names the block after the library item.
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("app_type", BInteger.make(2));
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("libraryPath", BOrd.make(lib.getLibPathOrd()));
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("parentLibPath", BOrd.make(lib.getLibParentPathOrd()));
		wallModule.getKFConfiguration().setOtherConfigurationModified(false);
		wallModule.getKFConfiguration().setHomeScreenModified(false);
		wallModule.getKFConfiguration().setOffsetModified(false);
		wallModule.getKFConfiguration().setSetPointModified(false);
		wallModule.setNBlockID(253);
    	wallModule.getKFConfiguration().getGeneralSettingsConfig().setBlockName(libItemName);
    }
	
	public static boolean isInoutSlotNotLinked(BComponent target, Slot inoutSlot, BIResourceManager bResourceManager)
	{
		// True for anything but a BSBusWallModule and for slots whose PropType is not -1. For a -1
		// slot, false once any incoming link resolves to an actual source; true when there are no
		// links or none resolve.
		boolean retVal = true; // return true for all non-KF Linkables and for inout slot.
		Slot slot = null; // Variable for hold in out slot.
		if(!(target instanceof BSBusWallModule)){		
			return retVal;
		}
		int nSlotPropertyType = -2; // Default slot property type.
		
		String strPropType = inoutSlot.getFacets().gets("PropType", null);
		if(null != strPropType)
			nSlotPropertyType = Integer.parseInt(strPropType);
		if(-1 == nSlotPropertyType)
		{
			slot = inoutSlot;
		}
		if(null != slot)
		{
			BLink[] links = target.getLinks(slot);
			if(null != links && links.length > 0)
			{
				// The resource manager's parent must be a BIMacro; its controller model selects
				// the application manager.
				BIMacro pAppLogic =  (BIMacro)((BComponent) bResourceManager).getParent();
				BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(pAppLogic.getControllerModel()).getApplicationManager();
				for(int nLinksCount = 0 ; nLinksCount < links.length ; nLinksCount++)
				{
					if(null == appMgr.getActualSourceComponent(links[nLinksCount], target, slot.getName())) {
						retVal = true;
					}
					else{ // Atleast One Link is valid.
						retVal = false;
						break;
					}
				}
			}
		}
		
		return retVal;
	}
	
	public static boolean isTargetSlotInout(BComponent source,Slot inoutSlot,BIResourceManager bResourceManager)
	{
		// source must be a BInputPoint. True when any knob from inoutSlot reaches an actual target
		// slot whose PropType is -1.
		BInputPoint targetBlock = (BInputPoint)source;
		boolean retVal = false;
		Knob[] knobs = targetBlock.getKnobs(inoutSlot);
		if(null != knobs && knobs.length > 0)
		{
			BIMacro pAppLogic =  (BIMacro)((BComponent) bResourceManager).getParent();
			BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(pAppLogic.getControllerModel()).getApplicationManager();
			for(int nKnobCount = 0 ; nKnobCount< knobs.length ; nKnobCount++)
			{
				BComponent pTarget =  appMgr.getActualTargetComponent(knobs[nKnobCount], targetBlock);
				if(null != pTarget)
				{
					String strPropType = pTarget.getSlot(appMgr.getActualTargetSlotName(knobs[nKnobCount], targetBlock)).getFacets().gets("PropType", null);
					int nSlotPropertyType = -2; // Default slot property type.
					if(null != strPropType)
						nSlotPropertyType = Integer.parseInt(strPropType);
					if(-1 == nSlotPropertyType)
					{
						retVal = true;
					}
				}
			}
		}
		return retVal;
	}

	public static void updatePrecisionFacetsForPT(BComponent Source,Slot SourceSlot, BComponent pTarget, Slot targetSlot)
	{
		// Copies the source slot's precision facet, 0 when absent, onto the target and through
		// containers; target slots with PropType -1 keep theirs.
		int nPrecision = Source.getSlotFacets(SourceSlot).geti("precision", 0);
		
		int nSlotPropertyType = -2; // Default slot property type.
		String strPropType = targetSlot.getFacets().gets("PropType", null);
		if(null != strPropType)
		{
			nSlotPropertyType = Integer.parseInt(strPropType);
		}
		// inout slots keep their precision
		if(-1 == nSlotPropertyType)
			return;
		
		updatePrecisionFacetsForPT(pTarget, targetSlot, nPrecision);
	}
	
	public static boolean updatePrecisionFacetsForPT(BComponent SourceComponent,Slot SourceSlot,int nPrecision)
	{
		BFacets facets = SourceSlot.getFacets();
		facets = BFacets.make(facets,BFacets.make("precision",nPrecision));
		// Leases the component for 10 ms before reading its knobs.
		customLease(SourceComponent,0,10L);
		
		if ((SourceComponent instanceof BPassThru) || (SourceComponent instanceof BApplication) || (SourceComponent instanceof BMacro)) {
			Knob[] knobs = SourceComponent.getKnobs(SourceSlot);
			if (null != knobs && knobs.length > 0) {
				for(int nKnobCount = 0 ; nKnobCount < knobs.length ; nKnobCount++){
					BComponent pTarget = (BComponent) knobs[nKnobCount].getTargetOrd().get(SourceComponent.getComponentSpace());
					Slot pTargetSlot = pTarget.getSlot(knobs[nKnobCount].getTargetSlotName());
					if(true == updatePrecisionFacetsForPT(pTarget, pTargetSlot, nPrecision))
					{
						SourceComponent.setFacets(SourceSlot,facets);
						if(nKnobCount == (knobs.length - 1))
						{
							return true;
						}
					}
					else
					{
						if((SourceComponent instanceof BPassThru)	&& (nKnobCount == (knobs.length - 1)))
						{
							SourceComponent.setFacets(SourceSlot,facets);
							return true;
						}
					}
				}
			}
			else
			{
				if(SourceComponent instanceof BPassThru){
					SourceComponent.setFacets(SourceSlot,facets);
					return true;
				}
			}
		}
		return false;
	}
	
	private final static boolean isActualTargetPT(BComponent Source,Slot SourceSlot)
	{
		// Checks knobs in order: the first container target decides through recursion, a
		// pass-through target gives true, and other targets are skipped; false when none decides.
		customLease(Source,5);
		Knob[] knobs = Source.getKnobs(SourceSlot);
		for(int nKnobCount = 0 ; nKnobCount < knobs.length ; nKnobCount++){
			BComponent pTarget = (BComponent) knobs[nKnobCount].getTargetOrd().get(Source.getComponentSpace());
			Slot pTargetSlot = pTarget.getSlot(knobs[nKnobCount].getTargetSlotName());
			
			if (pTarget instanceof BApplication || pTarget instanceof BMacro)
				return isActualTargetPT(pTarget,pTargetSlot);
			else {
				if (pTarget instanceof BPassThru)
					return true;
			}
		}
		return false;
	}
	
	public static void deleteLinksForNetworkObject(BINIManager _niManager, String _niObjectName, String _niTypeName, BComponent _HoneywellCompnent)
	{
		// Arrays.binarySearch needs the manager's type-name arrays sorted. A target-side type
		// removes every link into the component's slot named after the NI object; a source-side
		// type removes every link into each slot its knobs reach, including links from other
		// sources.
		if ((_HoneywellCompnent == null)|| (_niObjectName == null) || (_niTypeName == null))
		{
			return;
		}
		BComponent pHoneywellComponent=_HoneywellCompnent;
		BILibItem pLibItem=null;
		Slot deviceSpecificSlot=null;

		String[]  niSourceTypeNames=_niManager.getNIObjectTypeForSourceInBinding();
		String[]  niTargetTypeNames=_niManager.getNIObjectTypeForTargetInBinding();

		if(-1!=Arrays.binarySearch(niTargetTypeNames,_niTypeName))
		{
			pHoneywellComponent.loadSlots();
			deviceSpecificSlot=pHoneywellComponent.getSlot(_niObjectName);
			if(deviceSpecificSlot!=null)
			{
				BLink[] pLinks=pHoneywellComponent.getLinks(deviceSpecificSlot);
				for (int i =0;i<pLinks.length ;i++ )
				{
					pHoneywellComponent.remove(pLinks[i]);
				}
			}
		}
		//If this device specific slot is value/source slot
		else if(-1!=Arrays.binarySearch(niSourceTypeNames,_niTypeName))
		{
			pHoneywellComponent.loadSlots(); 
			deviceSpecificSlot=pHoneywellComponent.getSlot(_niObjectName);

			if(deviceSpecificSlot!=null)
			{
				Knob[] pKnobs=pHoneywellComponent.getKnobs(deviceSpecificSlot);
				for(int i =0;i<pKnobs.length;i++)
				{
					Knob pKnob=pKnobs[i];
					BComponent pTargetComponent=(BComponent)pKnob.getTargetOrd().resolve(pHoneywellComponent.getComponentSpace()).get();
					String   pTargetSlotName=pKnob.getTargetSlotName();
					if(pTargetComponent!=null)
					{
						pTargetComponent.loadSlots();
						Slot pDeviceTargetSlot = pTargetComponent.getSlot(pTargetSlotName);
						if(pDeviceTargetSlot!=null)
						{
							BLink[] pLinks=pTargetComponent.getLinks(pDeviceTargetSlot);
							for (int j =0;j<pLinks.length ;j++ )
							{

								pTargetComponent.remove(pLinks[j]);
							}
						}

					}
				}
			}
		}
	}

	public static boolean checkObjectForBindings(BINIManager nimanager,String slotName,String niObjectType,BDevice bdevice)
	 {
		 // For a source-side type, true when any link on the device targets slotName; for a
		 // target-side type, true when any knob of the device leaves slotName. Both lookups use
		 // binarySearch, so the type arrays must be sorted.
		 boolean isObjectBound =false;
		 if(bdevice != null && slotName != null && niObjectType!= null)
		 {
			 BLink[] linkArray =null;
			 Knob[] knobArray = null;
			 String niobject[] = null;
			 BDevice device = bdevice;
			 niobject = nimanager.getNIObjectTypeForSourceInBinding();
			 int indexfound= Arrays.binarySearch(niobject,niObjectType);
			 if(indexfound >= 0)
			 {
				 linkArray = device.getLinks();
				 for(int i=0;i<linkArray.length;i++)
				 {
					 if(linkArray[i].getTargetSlotName().equals(slotName))
					 {
						 isObjectBound=true;
						 break;
					 }
				 }
				 return isObjectBound;
			 }
			 indexfound = Arrays.binarySearch(nimanager.getNIObjectTypeForTargetInBinding(),niObjectType);
			 if(indexfound >= 0)
			 {
				 knobArray = device.getKnobs();
				 for(int i=0;i<knobArray.length;i++)
				 {
					 if(knobArray[i].getSourceSlotName().equals(slotName))
					 {
						 isObjectBound=true;
						 break;
					 }
				 }
			 }
		 }
		 return isObjectBound;
	 }
	/**
	 * This method helps for conversion of int array to IOAddressDetails
	 * object
	 * @param address the address values
	 * @return the address details
	 */
	public static IOAddressDetails getIOAddressDetails(int[] address)
	{
		
		// Sets address type 1 and turns each int into its decimal text, keeping the order.
		IOAddressDetails ioaddress =new IOAddressDetails();
		ioaddress.setAddrType(1);
		String straddress[]=new String[address.length];
		for(int i=0;i<straddress.length;i++)
		{
			straddress[i]=String.valueOf(address[i]);
		
		}
		
		ioaddress.setStrAddress(straddress);
		return ioaddress;
	}

	/*
	 * Get the NI name on basis of the controller model name.
	 */
	public static String getNIName(BIApplication application)
	{
		// Type name of the NI folder that the model factory of the application's controller model
		// provides.
		String niName = null;
		String controllerModel = application.getControllerModel();
		niName = getModelFactoryReference(controllerModel).getNIFolder().getType().getTypeName();
		return niName;
	}

	/**
	 * List of NI Folder from registry.
	 */
	public static ArrayList getNIFoldersFromRegistry()
	{
		// One new instance per concrete BINIFolder type in the registry.
		ArrayList niFolderArrayList = new ArrayList();
		BINIFolder niFolder = null;
		TypeInfo typeInfo = BINIFolder.TYPE.getTypeInfo();
		TypeInfo[] niFolderTypeInfo = Sys.getRegistry().getConcreteTypes(typeInfo);
		for (int i = 0; i < niFolderTypeInfo.length; i++)
		{
			niFolder = (BINIFolder) niFolderTypeInfo[i].getInstance();
			niFolderArrayList.add(niFolder);
		}
		return niFolderArrayList;
	}

	public static void removeNameFromNetworkInterfaceNames(BComponent componentSpace,String niFolderName )
	{
		// Removes the NI name entry; a missing entry is logged as an error and otherwise ignored.
		BComponent networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		try
		{
			if(networkInterfaceNames!=null)
			{
				networkInterfaceNames.remove(niFolderName);
			}
		}
		catch (NoSuchSlotException nssexe)
		{
			LOG.error("Error removing the niFolderName from NetworkInterfaceNames comp:"+nssexe.getMessage());
		}
	}
	public static String removeNIFolderString(String path,String removeString)
	{
		// Cuts path at the first occurrence of removeString: "a/b/X/c" with "X" gives "a/b/"; with
		// no occurrence path is returned unchanged.
		String returnString = null;
		int indexOf = path.indexOf(removeString);
		if (-1 != indexOf)
		{
			returnString = path.substring(0, indexOf);
		}
		else
		{
			returnString=path;
		}
		return returnString;
	}
	 public static void updateNetworkInterfaceNames(BComponent componentSpace,String niName)
	 {
		// Creates the "NetworkInterfaceNames" child with flag value 5 on first use, then adds
		// niName as a string slot named after itself unless one exists, so each name is stored
		// once.
		BComponent networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		if(networkInterfaceNames==null)
		{
			componentSpace.add("NetworkInterfaceNames", new BComponent(),5);
			networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		}
		
		if(networkInterfaceNames.get(niName)==null)
		{
		
		networkInterfaceNames.add(niName, BString.make(niName));
		}
	}


	public static void removePointLinks(BComponent hwComp, BComponent parentComp, Slot slot)
	{
		// Follows the links of the slot back to their source components.
		// Links coming from components that are not applications or
		// macros are removed.
		BLink[] sourceComppLinks = parentComp.getLinks(slot);
		for (int i = 0; i < sourceComppLinks.length; i++)
		{
			BComponent sourceComp = (BComponent) (sourceComppLinks[i].getSourceOrd().get(parentComp.getComponentSpace()));
			if ((sourceComp instanceof BApplication) || (sourceComp instanceof BMacro))
			{
				// find the slot of the above component
				Slot sourceSlot = sourceComp.getSlot(sourceComppLinks[i].getSourceSlotName());
				BLink[] sourSlotLink = sourceComp.getLinks(sourceSlot);
				// only the first link is handled; return if there is none
				if (sourSlotLink.length == 0)
				{
					return;
				}
				// Only the first link of the container's source slot is acted on: a container
				// source there has its slot reset to a null numeric and the walk moves one level
				// up through sourceComp; any other source loses that link and the container's slot
				// is reset.
				for (int j = 0; j < sourSlotLink.length; j++)
				{
					BComponent grParentComp = (BComponent) sourSlotLink[j].getSourceOrd().get(parentComp.getComponentSpace());
					if ((grParentComp instanceof BApplication) || (grParentComp instanceof BMacro))
					{
						// if the grParentComp is an application or macro,
						// reset its slot and follow the links further.
						Slot grParentslot = grParentComp.getSlot(sourSlotLink[j].getSourceSlotName());
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						removePointLinks(hwComp, sourceComp, sourceSlot);
						return;
					}
					else
					{
						// otherwise remove the link.
						sourceComp.remove(sourSlotLink[j]);
				
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						sourceComp.set(sourceSlot.asProperty(), booleanval);
						return;
					}
				}
			}
			else
			{
				// A direct link from hwComp is removed and the loop ends.
				if (sourceComp.equals(hwComp))
				{
					parentComp.remove(sourceComppLinks[i]);
					break;
				}
			}
		}
	}
	public static boolean editFBInputSlot(BIOPointInterface bioInterface,String editFlag,String value,boolean callRemovePointLinks)
	{
		// Starts at the point's own "out" slot with a fresh history stack and precision copying
		// enabled.
		Stack historyStack = new Stack();
		return editFBInputSlot(bioInterface,(BComponent)bioInterface, editFlag, value, callRemovePointLinks, historyStack, ((BComponent)bioInterface).getSlot("out"),false);
	}
	
	/**
	 * This method recursively search the input slot of the point to check if
	 * there is wiring between the FB. If there are any FB between, then it
	 * again recursively call the method. Below will be the significance of each
	 * parameter being passed. hwComp-The component whose knobs are followed,
	 * starting with the point. editFlag - This prameter determines what kind of editing:
	 * should be done for each slot 1. "ConstantToConstantEdit"-means the value
	 * and properties are to be changed 2. "NcNvEdit"- exsisting NV to new NV
	 * Edit 3. "IOEdit"- exsisting IO to new IO Edit 4. "ConstantToNcNvEdit"-
	 * Constant to NV edit 5. "NcNvToConstantEdit"- Exsisting NV to constant
	 * edit value-The value used to be changed the point value shoudl take the
	 * latest data from this parameter only. callRemovePointLinks-this
	 * determines whether to call removing point links or not for few of the
	 * edits. historyStack - the nav ords already visited. slot- The slot of
	 * hwComp. callEditPrecision - when true the precision facets are not updated.
	 */
	public static boolean editFBInputSlot(BIOPointInterface bioInterface,BComponent hwComp, String editFlag, String value,boolean callRemovePointLinks, Stack historyStack, Slot slot,boolean callEditPrecision)
	{
		// using the resolve function, if the landToObject is not mounted,
		// then in that case
		// loadSlots() should be called.
		try
		{
			// The nav ORD is pushed so a container already on the path is not entered again; the
			// caller pops it after recursion.
			historyStack.push(hwComp.getNavOrd().toString());
		
		
			customLease(hwComp,5);
			
			
				/********************************************************************/
				// Get all the knobs from the parentComp
				/********************************************************************/
				Knob[] knobs = hwComp.getKnobs(slot);
				// Each branch depends on the target type and editFlag; PropType is read from the
				// target slot's facets and is 8 when absent, which matches no numbered case.
				for (int knobsIndex = 0; knobsIndex < knobs.length; knobsIndex++)
				{
					BComponent TargetComp = (BComponent) (knobs[knobsIndex].getTargetOrd().resolve(hwComp.getComponentSpace()).get());
					TargetComp.loadSlots();
					Slot TargetSlot = TargetComp.getSlot(knobs[knobsIndex].getTargetSlotName());
					BFacets facets = (BFacets) TargetSlot.getFacets();
					/********************************************************************/
					// Handle the constant edit
					/********************************************************************/
					if ((TargetComp instanceof BHoneywellComponent)&& editFlag.equals("ConstantToNcNvEdit"))
					{

						// For ConstantToNcNvEdit, PropType 1 or 2 slots lose the flag with value
						// 536870912, and PropType 3 slots lose their links from the point when
						// callRemovePointLinks is set.
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						if ((int_PropType == 1) || (int_PropType == 2) )
						{
						  try
						  {
							  removeFlagFromSlot(TargetComp,TargetSlot,536870912);
						  }
						  catch (Exception e)
						  {
								LOG.trace("Error: " + e);
						  }
						}
						else  if (int_PropType == 3)
						{
							if(callRemovePointLinks)
							{
								removePointLinks(hwComp,TargetComp,TargetSlot);
							}
						}
						 
					}
					else if ((TargetComp instanceof BHoneywellComponent) && (editFlag.equals("NcNvToConstantEdit")))
					{
						// For NcNvToConstantEdit, PropType 0 removes links when allowed and resets
						// the slot; -1 removes links and resets whatever callRemovePointLinks
						// says; other types get the flags decoded from "s12" and take the point's
						// "value" facet as their value.
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						switch(int_PropType)
						{
							case 0:
							{
								if(callRemovePointLinks)
								{
									removePointLinks(hwComp,TargetComp,TargetSlot);
								}
								
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							case -1:
							{
								removePointLinks(hwComp,TargetComp,TargetSlot);
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							default:
							{
				                TargetComp.setFlags(TargetSlot,Flags.decodeFromString("s12"));
								facets = (BFacets) ((BComponent)bioInterface).get("facets");
								String strvalue = facets.get("value").toString();
								BStatusNumeric booleanval =(BStatusNumeric) TargetComp.get(TargetSlot.getName());
								booleanval.setValueValue(BDouble.make(strvalue));
								break;
							}
						}
					}
					else if ((TargetComp instanceof BHoneywellComponent)&& (editFlag.equals("ConstantToConstantEdit")))
					{
						// ConstantToConstantEdit first writes value into the slot; PropType 0 then
						// resets it to a null numeric, and other types are overwritten with the
						// point's "value" facet.
						BStatusNumeric booleanval = (BStatusNumeric) TargetComp.get(TargetSlot.getName());
						booleanval.setValueValue(BDouble.make(value));
						
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						switch(int_PropType)
						{
							case 0:
							{
								if(callRemovePointLinks)
								{
								removePointLinks(hwComp,TargetComp,TargetSlot);
								}
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							default:
							{
				          		TargetComp.setFlags(TargetSlot,Flags.decodeFromString("s12"));
								facets = (BFacets) ((BComponent)bioInterface).get("facets");
								String strvalue = facets.get("value").toString();
								booleanval =(BStatusNumeric) TargetComp.get(TargetSlot.getName());
								booleanval.setValueValue(BDouble.make(strvalue));
								break;
							}
						}
					}
					else if ((TargetComp instanceof BMacro) || (TargetComp instanceof BApplication)||(TargetComp instanceof BPassThru))
					{
						// Precision is copied only at the first level, because the recursive call
						// passes callEditPrecision true; slots with PropType -1 keep theirs.
						if(!callEditPrecision)
						{
							int pointPrecision=((BFacets)((BComponent)bioInterface).get("facets")).geti("precision",0);
							BFacets fbPointFacet= (BFacets)TargetSlot.getFacets();
							int pt_type=-2; // -2 means that PropType is not set
							String sPropType =(String) fbPointFacet.gets("PropType",null);
							if(sPropType!=null)
							{
								pt_type = Integer.parseInt(sPropType);
							}
							if(pt_type != -1)
							{
							updatePrecisionFacetsForPT(TargetComp,TargetSlot,pointPrecision);
							}
						
						}
						
						if (historyStack.search(TargetComp.getNavOrd().toString()) == -1)
						{
							editFBInputSlot(bioInterface,TargetComp, editFlag, value, callRemovePointLinks, historyStack, TargetSlot,true);
							historyStack.pop();
						}
						
					}
					else if (!(TargetComp instanceof BHoneywellComponent))
					{
						/********************************************************************/
						// If the constant is deleted then remove the connection to parent
						// comp
						/********************************************************************/
						if (editFlag.equals("NcNvToConstantEdit") && callRemovePointLinks)
						{
							// Targets that are not functional blocks lose their links only for
							// NcNvToConstantEdit with callRemovePointLinks set.
							removePointLinks(hwComp,TargetComp,TargetSlot);
						}
					}
					else if ((TargetComp instanceof BHoneywellComponent)&& (editFlag.equals("NcNvEdit")||editFlag.equals("IOEdit")))
					{
						// NcNvEdit and IOEdit follow the same rules as ConstantToNcNvEdit.
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						
						if ((int_PropType == 1) || (int_PropType == 2) )
						{
							try
							{
								removeFlagFromSlot(TargetComp, TargetSlot,536870912);
							}
							catch (Exception e)
							{
								LOG.trace("Error: " + e);
							}
						}
						 else if (int_PropType == 3)
							{
								if(callRemovePointLinks)
								{
									removePointLinks(hwComp,TargetComp,TargetSlot);
								}
							}
						
					}
				}
		}
		catch(Exception e)
		{
			LOG.trace("Exception", e);
		}
		// Returns true on every path; errors are only logged.
		return true;
	}
	
	
	/**
	 * This method helps in editing the FB's output slot.
	 * 
	 * @param bioInterface
	 *            It is the Point/H/W comp.
	 * @param methodToInvoke
	 *            the operation to perform, e.g. "IOtoNOConversion".
	 */
	public static void editFBOutputSlot(BIOPointInterface bioInterface,String methodToInvoke)
	{
		// Starts the backward walk from the point with a fresh history stack.
		Stack historyStack = new Stack();
		editFBOutputSlot(bioInterface,(BComponent)bioInterface, methodToInvoke, historyStack);
	}

	private static final void editFBOutputSlot(BIOPointInterface bioInterface,BComponent parentComp, String methodToInvoke, Stack historyStack)
	{
		/*
		 * historyStack is used to avoid loop.To avoid same FB to be again
		 * processed.(FB1->FB2,FB2->FB1)
		 */
		historyStack.push(parentComp.getNavOrd().toString());
		customLease(parentComp,5);
		BLink[] fbwires = parentComp.getLinks();
		for (int i = 0; i < fbwires.length; i++)
		{
			// Each link's source is resolved; priority override sources have their knobs removed
			// only for "IOtoNOConversion", and applications, pass-throughs and macros are walked
			// into.
			BComponent fbComp = (BComponent) fbwires[i].getSourceOrd().resolve(parentComp.getComponentSpace()).get();
			/********************************************************************/
			// Find if the IO is associated with FB's
			/********************************************************************/
			if (fbComp instanceof BPriorityOverride && methodToInvoke.equals("IOtoNOConversion"))
			{
				if (fbComp instanceof BPriorityOverride)
				{
					BComponent finalComponent = fbComp;
					Slot fbslot = finalComponent.getSlot(fbwires[i].getSourceSlotName());
					removePointKnobs(bioInterface,finalComponent, fbslot);
				}
			}
			else if ((fbComp instanceof BIApplication) || (fbComp instanceof BPassThru)|| (fbComp instanceof BMacro))
			{
				if (historyStack.search(fbComp.getNavOrd().toString()) == -1)
				{

					editFBOutputSlot(bioInterface,fbComp, methodToInvoke, historyStack);
					historyStack.pop();
				}
			}

		}
	}
	
	private static final void removePointKnobs(BIOPointInterface bioInterface,BComponent hwComp, Slot slot)
	{
		// Follows the knobs of the slot to their target components.
		// Links into components that are not applications or macros
		// are removed.

		Knob[] sourceComppKnobs = hwComp.getKnobs(slot);
		for (int i = 0; i < sourceComppKnobs.length; i++)
		{
			BComponent sourceComp = (BComponent) (sourceComppKnobs[i].getTargetOrd().get(hwComp.getComponentSpace()));
			if ((sourceComp instanceof BApplication) || (sourceComp instanceof BMacro))
			{
				// find the slot of the above component
				Slot sourceSlot = sourceComp.getSlot(sourceComppKnobs[i].getTargetSlotName());
				Knob[] sourSlotKnobs = sourceComp.getKnobs(sourceSlot);
				// only the first knob is handled; return if there is none
				if (sourSlotKnobs.length == 0)
				{
					return;
				}
				// As in removePointLinks, only the first knob of the container slot is handled: a
				// container target has its slot reset and the walk moves one level, and any other
				// target loses the matching link and has its slot reset.
				for (int j = 0; j < sourSlotKnobs.length; j++)
				{
					BComponent grParentComp = (BComponent) sourSlotKnobs[j].getTargetOrd().get(hwComp.getComponentSpace());
					Slot grParentslot = grParentComp.getSlot(sourSlotKnobs[j].getTargetSlotName());
					if ((grParentComp instanceof BApplication) || (grParentComp instanceof BMacro))
					{
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						removePointKnobs(bioInterface,sourceComp, sourceSlot);
						return;
					}
					else
					{
						// if the grParentComp is not an application or macro,
						// remove the link.
						grParentComp.remove(getLinkForKnob(sourSlotKnobs[j], grParentComp));
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						return;
					}
				}
			}
			else
			{
				// A direct knob to the point or to a pass-through has its link removed at that
				// target and the loop ends.
				if ((sourceComp.equals(bioInterface)) || (sourceComp instanceof BPassThru))
				{
					BLink link = getLinkForKnob(sourceComppKnobs[i], sourceComp);
					sourceComp.remove(link);
					break;
				}
			}
		}
	}

	/**
	 * This method helps to get the link that satisfies the knob, so that
	 * the link can be removed.
	 */
	public static BLink getLinkForKnob(Knob knob, BComponent parentComp)
	{
		BComponent foundTargetComp = null;
		BLink foundLink = null;
		BLink[] links = null;
		String targetSlotName = null;
		String sourceSlotName = null;
		try
		{
			// Resolves the knob's target and returns the first link into the target slot whose
			// source slot name matches the knob's, ignoring case; the source component is not
			// compared. Returns null when a step finds nothing; runtime exceptions are printed.
			foundTargetComp = (BComponent) knob.getTargetOrd().resolve(parentComp.getComponentSpace()).get();
			targetSlotName = knob.getTargetSlotName();
			sourceSlotName = knob.getSourceSlotName();
			if (foundTargetComp != null && targetSlotName != null)
			{
				foundTargetComp.loadSlots();
				Slot foundTargetSlot = foundTargetComp.getSlot(targetSlotName);
				if (foundTargetSlot != null)
				{
					/****************************************************************/
					// Get the link only after holding the lease.
					/****************************************************************/
					customLease(foundTargetComp,0);
					links = foundTargetComp.getLinks(foundTargetSlot);
					if (links != null)
					{
						for (int i = 0; i < links.length; i++)
						{
							if (links[i] instanceof BLink && links[i].getSourceSlotName().equalsIgnoreCase(sourceSlotName))
							{
								foundLink = links[i];
								break;
							}
						}
						return foundLink;
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		return foundLink;
	}

	/**
	 * List of NI Manager from registry.
	 */
	public static ArrayList getNIManagersFromRegistry()
	{
		// One new instance per concrete BINIManager type in the registry.
		ArrayList niManagerArrayList = new ArrayList();
		BINIManager niManager = null;

		TypeInfo typeInfo = BINIManager.TYPE.getTypeInfo();
		TypeInfo[] niFolderTypeInfo = Sys.getRegistry().getConcreteTypes(typeInfo);
		for (int i = 0; i < niFolderTypeInfo.length; i++)
		{
			niManager = (BINIManager) niFolderTypeInfo[i].getInstance();
			niManagerArrayList.add(niManager);
		}
		return niManagerArrayList;
	}

	/**
	 * Function to retrieve int[] from BComponent
	 * 
	 * @param intName prefix of the slot names
	 * @param intComp component holding the values
	 */
	public static int[] getIntArrayFromComponent(String intName, BComponent intComp)
	{
		// Counts the BInteger children and reads slots named intName0, intName1 and so on, the
		// layout addIntArrayToComponent writes; a gap in the numbering throws when the missing
		// slot is read.
		Object[] BIntComponent = null;
		try
		{
			BIntComponent = intComp.getChildren(Class.forName("javax.baja.sys.BInteger"));
		}
		catch (ClassNotFoundException e)
		{
			LOG.trace("ClassNotFoundException",e);
		}
		int len = BIntComponent.length;
		int[] intArray = new int[len];
		BInteger bIntValueComp = null;
		for (int count = 0; count < len; count++)
		{
			bIntValueComp = (BInteger) intComp.get(intName + count);
			intArray[count] = bIntValueComp.getInt();
		}
		return intArray;
	}

	/**
	 * Function to retrieve String[] from BComponent
	 * 
	 * @param intName prefix of the slot names
	 * @param intComp component holding the values
	 */
	public static String[] getStringFromComponent(String intName, BComponent intComp)
	{
		// Same layout for BString children, as addStringsToComponent writes.
		Object[] BStrComponent = null;
		try
		{
			BStrComponent = intComp.getChildren(Class.forName("javax.baja.sys.BString"));
		}
		catch (ClassNotFoundException e)
		{
			LOG.trace("ClassNotFoundException",e);
		}
		int len = BStrComponent.length;
		String[] strArray = new String[len];
		BString bStrValueComp = null;
		for (int count = 0; count < len; count++)
		{
			bStrValueComp = (BString) intComp.get(intName + count);
			strArray[count] = bStrValueComp.toString();
		}
		return strArray;
	}

	/**
	 * Function to convert int[] to BComponent
	 * 
	 * @param intVal prefix of the slot names
	 * @param valueArray values to add
	 */
	public static BComponent addIntArrayToComponent(String intVal, int[] valueArray)
	{
		// {7, 9} with prefix "v" gives slots v0 = 7 and v1 = 9 on a new component.
		BComponent container = new BComponent();
		int len = valueArray.length;

		for (int count = 0; count < len; count++)
		{
			container.add(intVal + count, BInteger.make(valueArray[count]));
		}
		return container;
	}

	/**
	 * Function to convert String[] to BComponent
	 * 
	 * @param intVal prefix of the slot names
	 * @param strValueArray values to add
	 */
	public static BComponent addStringsToComponent(String intVal, String[] strValueArray)
	{
		// Same slot naming for strings: {"x", "y"} with prefix "s" gives s0 and s1.
		BComponent container = new BComponent();
		int strLen = strValueArray.length;
		for (int count = 0; count < strLen; count++)
		{
			container.add(intVal + count, BString.make(strValueArray[count]));
		}
		return container;
	}

	/**
	 * Returns the count of fail detect NVs of the controller as reported
	 * by its NI managers.
	 * 
	 * @param controller
	 */
	public static int getCountOfFailDetectNVs(ISpyderDevice controller)
	{
		// Each manager's count replaces the previous one, so the last manager decides; the device
		// must have a "ControlProgram" application.
		BIApplication application = (BIApplication) ((BComponent) controller).get("ControlProgram");
		BINIManager[] baNiManagerArray = application.getApplicationManager().getNIManagers(application);
		int count = 0;
		for (int i = 0; i < baNiManagerArray.length; i++)
		{
			BINIManager manager = baNiManagerArray[i];
			count = manager.getCountOfFailDetectNVs(controller);
		}
		return count;
	}

	/*
	 * Calculates the size of the NV entry in the SI data.
	 */
	public static int calculateNVSizeInSiData(String natConName)
	{
		// Size is 1 + name length + 9 + 1: a 7-character name gives 18 and a null name gives 0.
		int sizeOfNv0 = 0;
		int bLen = 0;
		int cLen = 0;
		int dLen = 0;
		int indexLen = 0;

		if (natConName != null)
		{
			bLen = 1; // For the Status tab.
			cLen = natConName.length();
			dLen = 9;
			indexLen = 1;
			sizeOfNv0 = (bLen + cLen + dLen + indexLen);
		}
		return sizeOfNv0;
	}
	/**
	 * This method brings error dialog.
	 * @param bWidget
	 */
	public static void errorOnLonSIDataExceeded(BWidget bWidget) {
		// Title and message come from the lexicon keys for the exceeded LON SI data case.
		BDialog.error(bWidget, new BUtilityClass().getTextFromLexicon("Validation.LonSIDataExceeded"), new BUtilityClass().getTextFromLexicon("Correction.LonSIDataExceeded"));
	}
	
	/**
	 * The method will return the point and ORD fields of the incoming
	 * network object.
	 * 
	 * @param niObj
	 * @return
	 */
	public static Property[] getFields(INetworkObject niObj){
		// Type 0 returns both point and ORD fields.
		return getFields(niObj, 0);
	}
	
	/**
	 * The method will return the fields for the incoming network object based upon
	 * the field type ( 0: point and ORD fields; 1: ORD fields;
	 * 2: point fields.)
	 * 
	 * @param niObj
	 * @param type
	 * @return
	 */
	public static Property[] getFields(INetworkObject niObj, int type){

		// The Array is typed to Property so trim returns a Property[]; if that class cannot be
		// loaded an untyped Array is used.
		Array outputs = null;
		try {
				outputs = new Array(Class.forName("javax.baja.sys.Property"));
			} catch (Exception e) {
				outputs = new Array();
			}

		Property[] outputPropArray = ((BComponent)niObj).getPropertiesArray();

		for(int i=0; i<outputPropArray.length; i++){
			boolean canBeAdded = false;
			BValue props = ((BComponent)niObj).get(outputPropArray[i]);
			boolean isPoint = props instanceof BIOPointInterface ? true:false;
			boolean isORD = props instanceof BOrd ? true:false;

			// Type 0 takes points and ORDs, 1 ORDs only, 2 points only; any other type returns no
			// fields.
			if(type == 0 && (isPoint || isORD)){
				canBeAdded = true; // all point or ord objects are returned
			}else if(type == 1 && isORD){
				canBeAdded = true;
			}else if(type == 2 && isPoint){
				canBeAdded = true;
			}

			if(canBeAdded){
				outputs.add(outputPropArray[i]);
			}
		}

		return (Property[])outputs.trim();
	}

	/**This method returns the field for the given point.
	 * @param niObj
	 * @param bPoint
	 * @return Property
	 */
	public static Property getFieldForPoint(INetworkObject niObj,BIOPointInterface bPoint){
		// Delegates to BPointManager.getFieldForPoint.
		return BPointManager.getFieldForPoint(niObj, bPoint);
	}
	
	 public static boolean isErrorCodeWarning(int errorCode)
	/**
	 * The method checks whether the error is warning or error.
	 * @param errorCode
	 * @return boolean
	 */
	 {
		// Only 10, 50, 51 and 52 are warnings; every other code, listed or not, counts as an
		// error.
		switch(errorCode)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 9:
		case 12:
		case 78:
		case 99:
			return false;
		case 10:
		case 50:
		case 51:
		case 52:
			return true;
		default:
			return false;
		}
	}

    public static String getErrorString(int faultErrorCode)
	{
		// Looks up a lexicon text by code; codes without a case give null, and the memory codes
		// share one text.
		String errorString = null;
		Lexicon errorStringLexicon = Lexicon.make(Sys.getModuleForClass(BUtilityClass[].class).getModuleName());
		
		switch (faultErrorCode)
		{
			case 6:
				errorString = errorStringLexicon.getText("Errorstring.exception");
				break;
			
			case 7:
				errorString = errorStringLexicon.getText("memorynotenough");
				break;
			case 2:
				errorString = errorStringLexicon.getText("internalfacetserror");
				break;
			case 8:
				errorString = errorStringLexicon.getText("NciCreationError");
				break;
			
			case 9:
				errorString = errorStringLexicon.getText("NviCreationError");
				break;
				
			case 10:
				errorString = errorStringLexicon.getText("NvCountExcceds");
				break;

			case 13:
				errorString = errorStringLexicon.getText("NVMGR.NvFieldCountExcceds");
				break;
			case 12:
				errorString = errorStringLexicon.getText("NvoCreationError");
				break;
				
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 33:
			case 34:
			case 31:
			case 97:
			errorString = errorStringLexicon.get("memoryWarning");
				break;
					
			case 32:
			{
				errorString = errorStringLexicon.get("unitStoreWarning");
			}
				break;

			case 52:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.ObjectIdCreationError");
				break;
			case 53:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.NonUniqueObjectId");
				break;
			case 56:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.NonUniqueNameForObject");
				break;	
			case 99:
				errorString = errorStringLexicon.getText("Errorstring.exception");
				break;
			case 50:
				errorString = errorStringLexicon.getText("ConstValueLowLimitWarning");
				break;
			case 51:
				errorString = errorStringLexicon.getText("ConstValueHighLimitWarning");
				break;

		}
		return errorString;
	}

	public static String getErrorStringTitle(int errorCode)
	{
		// Same lexicon; titles exist only for the listed codes, and other codes give null.
		String title = null;
		Lexicon errorStringTitleLexicon = Lexicon.make(Sys.getModuleForClass(BUtilityClass[].class).getModuleName());
		switch (errorCode)
		{
	
			case 10:
				title = errorStringTitleLexicon.getText("NvCountExccedsTitle");
				break;

			case 13:
				title = errorStringTitleLexicon.getText("NVMGR.NvFieldCountExccedsTitle");
				break;
			case 25:
				{
					title = errorStringTitleLexicon.get("flashMemoryTitle");
				}
				break;
			case 26:
				{
					title = errorStringTitleLexicon.get("ramPoolMemoryTitle");
				}
				break;
			case 27:
				{
					title = errorStringTitleLexicon.get("floatRamMemoryTitle");
				}
				break;
			case 28:
				{
					title = errorStringTitleLexicon.get("byteRamMemoryTitle");
				}
				break;
			case 29:
				{
					title = errorStringTitleLexicon.get("nvRamMemoryTitle");
				}
				break;
			case 30:
				{
					title = errorStringTitleLexicon.get("loopStaticMemoryTitle");
				}
				break;
			case 31:
			{
				title = errorStringTitleLexicon.get("fbCountTitle");
			}
			break;
			case 34:
			case 33:
			{
				title = errorStringTitleLexicon.get("svRamMemoryTitle");
			}
			break;
			case 32:
			{
				title = errorStringTitleLexicon.get("unitStoreTitle");
			}
		}
	
		return title;
	}

    //Builds the enum util of a unit-less universal binary point from its facets
    public static BEnumUtil getEnumUtilForPoint(BIOPointInterface ioPointInterface){
    	// Builds an enum util only for a point whose unit's category is "Unit - less", which is
    	// also the answer for unknown units, and whose "type" facet is "UB", using its "range" and
    	// "UnitName" facets; any failure gives null.
    	BEnumUtil enumDefineForUniversalPoint = null;
    	String getUnitString = ioPointInterface.getUnitString();
    	try{    		
    		if(getUnitString == null)
    			return null;
    		if(getCategoryForSelectedUnit(getUnitString).compareTo("Unit - less") != 0)
    			return null;
    		BFacets pointFacets = ioPointInterface.getFacets();
        	if(pointFacets.get("type").toString().compareTo("UB") != 0)
        		return null;
        	String selectedEnum = null;
        	enumDefineForUniversalPoint = new BEnumUtil();
        	BEnumRange enumRange = (BEnumRange)pointFacets.get("range");
        	String enumUnitName = pointFacets.get("UnitName").toString();
        	enumDefineForUniversalPoint.addEnum(enumUnitName,enumRange);
        	selectedEnum = enumUnitName;
        	enumDefineForUniversalPoint.setCurrentSelection(selectedEnum);        	
    	}catch(Exception e){
    		LOG.trace(" Exception occured while getting enum util so enum util might not be present");
    		return null;
    	}
        	return enumDefineForUniversalPoint;
    }
    
    public static String getCategoryForSelectedUnit(String selectedUnit){
    	// Units with no SpyderUnits category fall back to "Unit - less".
    	Category unitByUnitName = SpyderUnits.getInstance().getCategoryByUnitName(selectedUnit);
    	if(unitByUnitName == null)
    		return "Unit - less";
        return unitByUnitName.getName();
    }
    
    //Gets the terminal assignment handler from the given application
    public static BITerminalAssignmentHandler getTerminalAssignmentHandler(BIApplication application){
       	// Handler from the application's resource manager.
       	return application.getResourceManagerObject().getTerminalAssignmentHandler();
    }
    
    //Extracts the debuggable analog and digital output points from the given BApplicationLogic
    public static BComponent[] extractDebuggableOutputPointsFromApplicationLogic(BApplicationLogic applicationLogic){
    	// The application logic's output points, filtered to AO and DO.
    	BComponent[] listOfOutputPoints = applicationLogic.getListOfOutputPoints();
    	
    	return extractDebuggableOutputPointsFromComponentsArray(listOfOutputPoints);
     }
    
    public static BComponent[] extractDebuggableOutputPointsFromComponentsArray(BComponent[] outputPoints){
    	// Each entry must be a BOutputPoint; AO and DO points are kept in order.
    	ArrayList<BComponent> componentsArray = new ArrayList<>();
    	for(int i = 0;i < outputPoints.length;i++)
    	{
    		BOutputPoint layinputPoints = (BOutputPoint)outputPoints[i];
    		if(BXL10NextGenPointType.xl10_ao == layinputPoints.getPointType() || BXL10NextGenPointType.xl10_do == layinputPoints.getPointType()){
    			componentsArray.add(layinputPoints);
    		}	    			
    	}
        return componentsArray.toArray(new BComponent[0]);
    }
    
    public static BIMacro getParentMacro(BComponent component){
    	    	// Find the parent item      
        BComponent parentItem = (BComponent) component.getParent();
        
        // Nearest ancestor that is a BIApplication or BIMacro; a component with no such ancestor
        // recurses to a null parent and throws.
        BIMacro macro = null;
        if((parentItem instanceof BIApplication) || (parentItem instanceof BIMacro))
        	macro = (BIMacro) parentItem;
        else
        	macro = getParentMacro(parentItem);
        return macro;
    }
    
      
    public static boolean isMaintained(String m){
    	// A null mode counts as maintained; the other three checks give false for null.
    	if(m==null || m.equalsIgnoreCase("Maintained"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isMomentary(String m){
    	if(m!=null && m.equalsIgnoreCase("Momentary"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isPulseMeter(String m){
    	if(m!=null && m.equalsIgnoreCase("Pulse_Meter"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isCounter(String m){
    	if(m!=null && m.equalsIgnoreCase("Counter"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isMicroModel(String networkType){
   	 // True only for the ten listed names, ignoring case; a null name throws.
   	 if(!networkType.equalsIgnoreCase("MicroModel1") 
   			 && !networkType.equalsIgnoreCase("MicroModel2") 
   			 && !networkType.equalsIgnoreCase("MicroModel3") 
   			 && !networkType.equalsIgnoreCase("MicroModel4") 
   			 && !networkType.equalsIgnoreCase("MicroModel5")
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet1") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet2") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet3") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet4") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet5"))
   		 return false;
   	 
   	 return true;
    }
    
    public static boolean isSpyder1Model(String networkType){
   	 // True only for the three listed names, ignoring case.
   	 if(!networkType.equalsIgnoreCase("Model1") 
   			 && !networkType.equalsIgnoreCase("Model2") 
   			 && !networkType.equalsIgnoreCase("Model3"))   			     			
   		 return false;
   	 
   	 return true;
    }

    public static boolean isSpyderRelayModel(String networkType){
   	 // True only for the two listed names, ignoring case.
   	 if(!networkType.equalsIgnoreCase("Model7") 
   			 && !networkType.equalsIgnoreCase("ModelBACnet4"))
   		 return false;
   	 
   	 return true;
    }

    public static boolean makePointInvalidForNetwork(BComponent point, String networkName){
        // For each dynamic ORD property: one that no longer resolves is removed; one that resolves
        // to a network object is removed when networkName is null or the property name starts with
        // it. The result is true when any ORD failed to resolve or reached a network object, even
        // if that property was kept.
        Property[] dynamicPropertiesArray = point.getDynamicPropertiesArray();
        boolean bool = false;
        for(int i = 0;dynamicPropertiesArray != null && i < dynamicPropertiesArray.length;i++){
        	BValue object = (BValue)point.get(dynamicPropertiesArray[i].getName());
        	if(object instanceof BOrd){
        		BOrd objectOrd = (BOrd)object; 
        		try{
        			BComponent resolvedObject = ((BComponent)objectOrd.resolve(point.getComponentSpace()).get());
        			if(resolvedObject instanceof INetworkObject){
        				if(networkName == null){
        					point.remove(dynamicPropertiesArray[i]);
        				}
        				else if(dynamicPropertiesArray[i].getName().startsWith(networkName)){
                    	    point.remove(dynamicPropertiesArray[i]);                    	                    	                        	    	
                    	}
        				
        				bool = true;
        			}
        		}catch(UnresolvedException unresolveException){
        			point.remove(dynamicPropertiesArray[i]);
        			bool = true;
        		}
        	}
        }
        
        return bool;
    }

    public static boolean removedObjectOrdFromPoint(BComponent point, String ordToRemove){
        // Removes ORD properties that fail to resolve or reach a network object named ordToRemove,
        // ignoring case; returns true on every path.
        Property[] dynamicPropertiesArray = point.getDynamicPropertiesArray();
        for(int i = 0;i < dynamicPropertiesArray.length;i++){
        	BValue object = (BValue)point.get(dynamicPropertiesArray[i].getName());
        	if(object instanceof BOrd){
        		BOrd objectOrd = (BOrd)object;    	         		
            	try{
            	    BComponent resolvedObject = ((BComponent)objectOrd.resolve(point.getComponentSpace()).get());                        	    
            	    if(resolvedObject instanceof INetworkObject && 
            	    	resolvedObject.getName().equalsIgnoreCase(ordToRemove)){                    	    
            	   	    point.remove(dynamicPropertiesArray[i]);                        	    
            	    }
            	}catch(UnresolvedException unresolveException){
            		point.remove(dynamicPropertiesArray[i]);                        	    
            	}
        	}
        }
         
        return true;
    }
    
    public static BFacets getNetworkFacetFromPoint(BControlPoint controlPoint, String facetName){
    	BFacets returnVal = null;
    	// The named property must hold BFacets, or the cast throws.
    	returnVal = (BFacets)controlPoint.get(facetName);   	
    	return returnVal;
    }
    
    public static boolean isPointInvalidForParticularInterface(BIOPointInterface ioP, String interfaceType){
    	// Resolves each ORD property whose name starts with interfaceType, and only the last one
    	// decides: invalid unless it is a network object. No such ORD, or any resolve failure,
    	// gives invalid.
    	BOrd[] interfaceSlots = null;
    	BValue namedSlot = null;    	
    	try{
    	    interfaceSlots = getCurrentInterfaceOrds((BComponent)ioP, interfaceType);
    		for(int i = 0;i < interfaceSlots.length;i++){
    			namedSlot = (BValue)interfaceSlots[i].resolve(((BComponent)ioP).getComponentSpace()).get();
    		}
    	}catch(Exception ex){
    		return true;
    	}
    	if(!(namedSlot instanceof INetworkObject))
    		return true;
    	else
    		return false;
    }
    
    
    /*
     * Check if any network interface folder is modified
     */
    public static boolean isNIFolderModified(BIApplication application){
    	// True when any NI folder of the application, or of any nested child application, has
    	// modified flag 1.
    	boolean isModified = false;
    	
    	BINIFolder[] niFolders = application.getNIFolders();
    	for(int j=0; niFolders !=null && j< niFolders.length; j++){
    		if(niFolders[j].getNIModifiedFlag() == 1){
    			return true;
    		}    		
    	}
   	
    	//Check in sub devices (if any)
    	BComponent applicationComponent = (BComponent)application;    	
    	BIApplication[] subDevices = (BIApplication[])applicationComponent.getChildren(BIApplication.class);    	
    	for(int i = 0; i< subDevices.length; i++){
    		if(isNIFolderModified(subDevices[i]))
    			return true;
    	}
    
    	return isModified;
    }
    
	public static boolean isPointInvalid(BIOPointInterface ioObject, String networkInterfaceTypeFromPersistenceDialog){	    
	    // Ordinal 0 is valid.
	    BComponent point = (BComponent)ioObject;		
		boolean pointInvalidFlag = false;
	    BComponent ioParent = (BComponent)point.getParent();
	    
		switch(ioObject.getInternalTypeOfObject().getOrdinal()){
		    case 0 : 
		    	pointInvalidFlag = false;
		    	break;	    
        	case 1 :
        	case 2 :			        	
        	case 51:	
        		// Ordinals 1, 2 and 51: a point inside a network object is valid; otherwise the
        		// given interface type is checked, or without one every NI folder of the parent
        		// application, and any failure makes the point invalid.
        		if(point.getParent() instanceof INetworkObject)
        			return false;
        	    if(networkInterfaceTypeFromPersistenceDialog != null)
        	    	pointInvalidFlag = isPointInvalidForParticularInterface(ioObject, networkInterfaceTypeFromPersistenceDialog);
        	    else if((ioParent instanceof BIApplication)){
        			BIApplication application = (BIApplication)ioParent;
        	        BINIFolder[] allNetworkInterface = application.getNIFolders();
        	        for(int t= 0; t< allNetworkInterface.length; t++){
        	        	if(allNetworkInterface[t] != null && isPointInvalidForParticularInterface(ioObject, allNetworkInterface[t].getType().getTypeName())){
		        	        pointInvalidFlag = true;
		        	        break;
	        	        }
	        	     }
                 }
        	        	    
        	    break;
        	case 3 :
        	case 4 :
        	case 52:
            case 53: 
        		// Ordinals 3, 4, 52 and 53 are invalid when an NI manager reports them unmapped,
        		// when they have no "IOComp", or when "Pin1" is absent or "Unassigned".
        		if((ioParent instanceof BIApplication)){
        			BIApplication application = (BIApplication)ioParent;
        			BINIManager[] niManagers = application.getApplicationManager().getNIManagers(application);
        			for(int i =0; i< niManagers.length; i++){
        				if(!niManagers[i].areIOPointsMappedToNetworkObjects(ioObject)){
        					//Point is not mapped to a network object, thus invalid
        					pointInvalidFlag = true;
        					break;
        				}
        			}
        		}
        		//Also check if its not assigned a terminal
     				if(point.get("IOComp") == null){
     					pointInvalidFlag = true;
     					break;
     				}        		
		
				if(point.get("Pin1") == null || point.get("Pin1").toString().equalsIgnoreCase("Unassigned")){
					pointInvalidFlag = true;
					break;
				}														
        }      
        
   	
	    return pointInvalidFlag;		
	}	
    
    /**
     * Shows an error if the device of the given macro is in simulation or online debugging mode.
     * @param aEvent
     * @param macro
     * @param displayMessage
     * @return true if the device is in simulation or online debugging mode
     */
    public static boolean isDeviceNotInEngineeringMode(BWidgetEvent aEvent, BIMacro macro, boolean displayMessage){
    	//Check if the device is in Engineering mode
    	BILibItem libItem = getRootLibItem((BILibItem)macro);
    	// isInEngineeringMode signals a non-engineering state by throwing
    	// LocalizableRuntimeException. Only simulation and online debugging modes of the root
    	// device give true, with an optional error dialog; any other mode, or no device, gives
    	// false.
    	BComponent device = null;
    	
    	if(libItem instanceof ISpyderDevice){
			device = (BComponent)libItem;
		}
    	
    	try{
    		macro.isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock, null);    		
    	}catch(LocalizableRuntimeException le){    		
    		if(device != null && device instanceof IDeviceMode){
    			BPiranhaModeEnum currentMode = ((IDeviceMode)device).getEffectiveMode();		
    			if(currentMode == BPiranhaModeEnum.SimulationMode){
    				if(displayMessage)
    					BDialog.error(aEvent.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+" Simulation", le.getMessage());
    				return true;
    			}else if(currentMode == BPiranhaModeEnum.OnlineDebuggingMode){    				
    				if(displayMessage)
    					BDialog.error(aEvent.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+" Debugging", le.getMessage());
    				return true;
    			}
    		}
    	}
    	return false;
    }

      
    public static BComponent getNetworkObject(BINIFolder currentNetworkFolder, String objectName){
    	// Searches every NI folder beside currentNetworkFolder in its parent application, then,
    	// for child applications, their folder of the same type, recursively; the first name
    	// match, ignoring case, wins.
    	if(objectName == null)
    		return null;
    	if(currentNetworkFolder == null)
    		return null;
    	BComponent parent = (BComponent)((BComponent)currentNetworkFolder).getParent();
    	if(parent!=null && parent instanceof BIApplication){ 
			BComponent[] components = parent.getChildComponents();
			BComponent comp = null;
			for(int counter =0; counter< components.length; counter++){
				if(components[counter] instanceof BINIFolder){
					comp = getNetworkObjectFromNiFolder((BINIFolder)components[counter], objectName);
			        if(comp != null){ 	            	  
		                return comp;
		            }
				}else if(components[counter] instanceof BIApplication){
					BIApplication mainApplication = (BIApplication)components[counter];
					BINIFolder niFolder = mainApplication.getNIFolder(currentNetworkFolder.getType().getTypeName());
					comp = getNetworkObject(niFolder, objectName);
					if(comp != null){	    					
		                return comp;
	                }					  				  
				}
			}
    	}
        return null;
    }
    
    private final static BComponent getNetworkObjectFromNiFolder(BINIFolder currentNetworkFolder, String objectName){
    	// Looks at direct children only.
    	BComponent[] components = ((BComponent)currentNetworkFolder).getChildComponents();
        
        for(int counter =0; counter< components.length; counter++){
        	if(components[counter] instanceof INetworkObject && objectName.compareToIgnoreCase(components[counter].getName())==0)
                return components[counter];
        }
           
        return null;
    }
    
    public static String getUnitString(BFacets facets){
    	// Text of the "UnitName" facet; null facets or an absent facet give null.
    	String unitString = null;
    	if(facets != null){
	    	try{	    		
	    		unitString = facets.get("UnitName").toString();	    		
	    	}catch(Exception ex){
	    		return null; 
	    	}
    	}
    	return unitString;
    }
    
    public static boolean isUIConfiguredAsBinary(String dutyCycle, BIApplication application){
    	boolean returnVal = false;
    	// A name containing "uiCalOffset" after its first character becomes the terminal label "UI
    	// " plus the text after those 11 characters, so "xuiCalOffset3" gives "UI 3". The result
    	// is true when a binary input's parent point has that label in "Pin1".
    	String terminalOnDeviceOfTypeUI = new String("");
    	if(dutyCycle.indexOf("uiCalOffset") > 0){
    		terminalOnDeviceOfTypeUI = new StringBuffer().append("UI ").append(dutyCycle.substring(dutyCycle.indexOf("uiCalOffset")+11)).toString();
    	}

    	BComponent[] listOfInputsAndOutputs = application.getListOfInputsAndOutputs();
		for(int counter =0; counter < listOfInputsAndOutputs.length; counter++){
			BIOComponent comp = (BIOComponent)listOfInputsAndOutputs[counter];
			if(comp instanceof BBinaryInput){
				BComponent ioP = (BComponent)comp.getParent();
				// The parent's "Pin1" must be a BString, or the cast throws.
				BString slotName = (BString)ioP.get("Pin1");
				if((slotName.toString()).equals(terminalOnDeviceOfTypeUI)){
					returnVal = true;
					break;
				}
			}
		} 
    	return returnVal;
    }

    public static BApplicationLogic getApplicationLogic(BComponent component){
    	// Walks up from component: returns it if it is an application logic, or a device's
    	// "ControlProgram"; gives null once the chain leaves BILibItem ancestors or runs out of
    	// parents.
    	BComponent current = component;
    	BApplicationLogic appLogic = null;
    	while(true){
    		if(current instanceof BApplicationLogic){
    			appLogic = (BApplicationLogic)current;
    	    	return appLogic;    			
    		}

    		if(current instanceof BDevice){
    			appLogic = (BApplicationLogic)current.get("ControlProgram");
    	    	return appLogic;
    		}
    		
    		current = (BComponent)current.getParent();
    		if(current == null)
    			break;
    		else if(!(current instanceof BILibItem)){
    			break;
    		}
    	}
    	return appLogic;
    }
    
    public static Class loadClass(String moduleName, String className) throws ClassNotFoundException{
    	// With a module name, loads through the Baja module; without one, through Class.forName; a
    	// null className gives null.
    	Class newClass = null;
        if(moduleName != null && className != null)
            newClass = Sys.loadClass(moduleName, className);
        else
        if(className != null)
        {
            newClass = Class.forName(className);
        }
        return newClass;
    }
    
    /***
     * Returns true if the given property is one of the internal flag slots
     * that should not be processed
     */
    public static boolean skipProcessForFlags(Property property){
    	if(property == null){
    		return false;
    	}
		// "Upload" is skipped only when the property's type is a BComponent; the other names are
		// skipped whatever their type.
		String slotName = property.getName();
		
		if(slotName.equals("SkipStartedProcessing") ||
			slotName.equals("SkipStoppedProcessing") ||				
			slotName.equals("cutPasteOnSameDevice") ||
			slotName.equals("tempUnprocessedApps") ||
			slotName.equals("tempUnprocessedNCIPoints") ||
			slotName.equals("tempUnprocessedTSPPoints") ||
			slotName.equals("freshComp")||
			(slotName.equals("Upload") && property.getType().is(BComponent.TYPE)) ||
			slotName.equals("isEmpty"))
			return true;
		else
			return false;
	}
    
    public static boolean getBooleanFromNumeric(int i){
    	// Zero and negative values are false.
    	if(i<=0)
    		return false;
    	else
    		return true;
    }

	
	/**
	 * Sets the device in use periodically while in Online Mode, based on the
	 * device heart beat time.
	 * @param xl10DeviceHandler
	 * @return the timer task, or null if the heart beat time is zero
	 */
	public TimerTask checkAndSetDeviceInUsePeriodically(IOnlineNetworkInterfaceHandler xl10DeviceHandler) {
        TimerTask deviceInUseTimer = null;        

        boolean skipPeriodicUpdate = false;
        // Heartbeat in seconds: above 5, five seconds are subtracted; 0 turns periodic updates off
        // and returns null; values above 0 up to 5 are used as they are. Example: 60 gives a first
        // push after 55000 ms and then one every 55000 ms.
        double xl10HeartBeatTime = xl10DeviceHandler.getDeviceHeartBeatTime();
        
        //Set the boolean to true if no need to set periodic updates
        if(xl10HeartBeatTime > 5){
	       	xl10HeartBeatTime = xl10HeartBeatTime - 5;
        }else if(xl10HeartBeatTime == 0)
        	skipPeriodicUpdate = true;
                   
        // The delay and the period are the same value in milliseconds.
        double delayValue = xl10HeartBeatTime * 1000;
        double updateGap = delayValue;
        
        if(!skipPeriodicUpdate)
        	deviceInUseTimer = setDeviceInUse(PIRANHA_IN_USE_NUMBER,xl10DeviceHandler, (long)delayValue, (long)updateGap);
        return deviceInUseTimer;
    }
    
    public static DecimalFormat         getFormatter(int digits)
    {
      // Pattern "#0" plus digits zeros after '.': getFormatter(2) gives "#0.00", so 3.14159
      // formats as "3.14"; digits of 0 or less give "#0".
      StringBuffer buf = new StringBuffer(16);
      buf.append("#0");
      if (digits > 0)
      {
         buf.append('.');
         for (int i = 0; i < digits; ++i)
            buf.append('0');
      }
      // The decimal point is always '.', so the text parses back whatever the default locale.
      return new DecimalFormat(buf.toString(), new DecimalFormatSymbols(Locale.US));
    }
    
    /**
     * Shows the license agreement dialog for the given component
     * @param comp
     */
    public static void showLicenseDetails(BComponent comp) {

    	// Uses the shared dialog instance, creating its view for comp before checking agreement.
    	BEULADialog eula = BEULADialog.getInstance();
    	eula.createView(comp);
        eula.checkLicenseAgreed();	                                    	
    }
    
	public static void updateVersionNumber(BComponent component, BString versionNumber)
	{            
		// Adds "versionNumber" with flag value 4 the first time and sets it afterwards; any
		// exception is ignored.
		try{
			//Adding Application Version Number
			if(component.get("versionNumber") == null)
				component.add("versionNumber", versionNumber, 4);
			else
				component.set("versionNumber", versionNumber);
			
	    }catch (Exception e) {
		}
	}
	
	public Array[] initailiseArrayOfChildComponents(int arraySize){
		// One empty BComponent Array per requested type, the shape getAllChildComponentOfType
		// fills.
		Array[] array = new Array[arraySize];
	    for(int i = 0; i < arraySize; i++){
	   	  array[i] = new Array(BComponent.class);	                    	   	  
	    }
	    
	    return array;    
	}
	
    	/**
     * This method waits till the given job completes execution
     *
     * @param job
     * @param worker
     */
    public static void waitUntilJobCompletion(BJob job, BSpyderProgressDialog.Worker worker) {
        // Adds a "StatusText" slot that the worker shows beside the progress value; the loop below
        // polls every 100 ms.
        job.add("StatusText",BString.make("Operation is in progress"));

        while (true)
        {            
            int progress = job.getProgress();

            if(worker!=null){            

                worker.updateProgress(progress);
                worker.updateProgress(job.get("StatusText").toString());}

            // Exit requires a non-running state and either progress at 100 or a complete job, so
            // a job that reports 100 while still running keeps the loop polling every 100 ms, and a
            // job that fails or is canceled before 100 ends the wait. Only a successful job is
            // removed from its parent; failed or canceled jobs stay for inspection. The loop has no
            // timeout, so a job that never completes blocks the caller forever.
            if ((progress == 100 || job.getJobState().isComplete()) && !BJobState.running.equals(job.getJobState())){
                // Condition for successful completion
                if (BJobState.success.equals(job.getJobState()))
                {
                    BComponent jobcomp = (BComponent) job.getParent();
                    jobcomp.remove(job);
                }
                break;
            }
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
    
    /**
     * Same wait without progress reporting.
     */
    public static void waitUntilJobCompletion(BJob job) {
    	waitUntilJobCompletion(job, null);    	    	        
    }
    
    public static String getDefaultLibraryPath(){
    	String parentPath = null;
    	    
    	// ORD of the Baja home's parent folder with "/AppLib" appended.
    	BOrd baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
    	parentPath = baseOrd + "/AppLib";
        	    
    	return parentPath;
    }
    
    public static String getParentLibPath(BWbShell wb) 
   {
	   // Web profiles use the nav root with "|file:^"; otherwise the "libraryParentPath" config
	   // value, or the Baja home's parent folder when that value is absent or reading it throws.
	   // Backslashes become '/'.
	   String folderPathOrd = null;
	   BOrd baseOrd;
       BWbProfile profile = null;
       
       try {
   	  	   profile = wb.getProfile();
        } catch(Exception e) {
        	e.printStackTrace();
        }
       
   		if ( profile instanceof BIWebProfile ) 
   		{
   			baseOrd = profile.getNavRootOrd();
   			folderPathOrd = baseOrd.toString()+"|file:^";
   		}
   		else 
   		{
   				String configValue;
   				try {
   					configValue = getConfigValue("libraryParentPath", wb);
					if(configValue != null)
						folderPathOrd = configValue;
					else{
						baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
   						folderPathOrd = baseOrd.toString();
					}
		   			
   				} catch (Exception e) {
   					baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
					folderPathOrd = baseOrd.toString();
				} 
   		}
   		return folderPathOrd.replace('\\', '/');
   }
   
   
   
   public static String replaceChar(String fullStr, char chFrom, char chTo)
   {
           // Gives the same result as String.replace(chFrom, chTo).
           String newStr = "";
           char[] cArray = fullStr.toCharArray();
          for (int i = 0; i < cArray.length; i++)
           {
                  if (chFrom != cArray[i])      
                         newStr += String.valueOf(cArray[i]);
                   else
                         newStr += String.valueOf(chTo);
           }
           return newStr;
   }
   
   //Sets the given pvid as a facet of the point
   public static void setPVIDToPoint(BIOPointInterface ioPInt, int defaultPvid, Context context){
	   // Adds or replaces the "pvid" facet and sets the facets with context.
	   BFacets facets = ioPInt.getFacets();
	   BFacets newFacets = null; 
	   if(facets == null)
		   newFacets =	BFacets.make("pvid", BInteger.make(defaultPvid));
	   else
		   newFacets =	BFacets.make(facets,"pvid", BInteger.make(defaultPvid));
	   
	   ioPInt.setInternalFacets(newFacets, context);
   }
   
   public static int getPVIDFromPoint(BIOPointInterface ioPInt){
	   // BInteger.MAX's int is returned when there are no facets or no "pvid"; doesFBHasValidPVID
	   // and doesPointHasValidPVID treat that value as no valid PVID.
	   BFacets facets = ioPInt.getFacets();
	   if(facets == null)
		   return BInteger.MAX.getInt();
	   if(facets.get("pvid") != null)
		   return ((BInteger)facets.get("pvid")).getInt();
	   else
		   return BInteger.MAX.getInt(); 	   
   }
   
   //Returns the slot path of the input point linked to the Override slot of a wall module, if its ordinal is 3 or 4
   public static String isOverrideSlotLinkedToIO(BComponent srcComp,String slotName, BComponent destComp){
	   // The target's type name must equal BWallModule's exactly, so subtypes do not count; the
	   // slot must be "Override", ignoring case; the source must be an input point with internal
	   // ordinal 3 or 4. Otherwise null.
	   String returnVal = null;
	   if(destComp.getType().getTypeName().equals(BWallModule.TYPE.getTypeName()))
		   if("Override".equalsIgnoreCase(slotName))
			   if(srcComp instanceof BInputPoint){
				   BInputPoint inputPoint = (BInputPoint)srcComp;
				   int ordinalNo = inputPoint.getInternalTypeOfObject().getOrdinal();
				   if(ordinalNo == 3
						   || ordinalNo == 4)
					   returnVal = srcComp.getSlotPathOrd().toString();   			   			  
			   }      	   
	   return returnVal;
   } 

    public static void addDownloadUploadProperty(BComponent comp, String operation) {

        // Replaces any old marker with a new empty component with flag value 4 and sets the
        // device's error status to operation; isDownloadOrUploadInProgress throws with that text
        // while the marker exists. comp must implement IDeviceMode.
        BComponent bComp = new BComponent();
        if (comp.get("DownloadUpload") != null) {
            comp.remove("DownloadUpload");
        }
        comp.add("DownloadUpload",bComp, 4);
        ((IDeviceMode) comp).setSErrorStatus(operation);
    }

    public static void removeDownloadUploadProperty(BComponent comp) {

        // Removes the marker and clears the status text, the counterpart of
        // addDownloadUploadProperty.
        if (comp.get("DownloadUpload") != null) {
            comp.remove("DownloadUpload");
        }
        ((IDeviceMode) comp).setSErrorStatus ("");
    }

    public static void setGenerateNetworkObjFlag(ISpyderDevice comp) {

        // Logical index 0 of NvModifiedFlag, which is bit 0.
        comp.setNvModifiedFlag(makeBitSet(comp.getNvModifiedFlag(), 0, true));
    }

    public static void resetGenerateNetworkObjFlag(ISpyderDevice comp) {

        comp.setNvModifiedFlag(makeBitSet(comp.getNvModifiedFlag(), 0, false));
    }

    public static boolean isGenerateNetworkObjFlagSet(ISpyderDevice comp) {

        return getBit(comp.getNvModifiedFlag(), 0);
    }

    public static void setDeviceNIChangeFlag(ISpyderDevice comp, boolean niChangeFlag) {

        // Prefers the "ControlProgram" application logic, called with a null key, and uses the
        // device itself only when there is none; the revision number, compile status and control
        // NV RAM setters below follow the same pattern.
        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setNIChangeFlag(null, niChangeFlag);
        } else {
            comp.setNiChangeFlag(niChangeFlag);
        }
    }

    public static void resetRevisionFlag(ISpyderDevice comp) {

        // Clears every revision bit on the device.
        comp.setRevisionFlag(0);
    }

    public static void setDeviceRevisionNumber(ISpyderDevice comp, int revNum) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setRevisionNumber(revNum);
        } else {
            comp.setRevisionNumber(revNum);
        }
    }

    public static void setDeviceRevisionFlag(ISpyderDevice comp, int revFlag) {

        // ORs the bits in and updates the device status: a flag of 2 with revFlag 8 becomes 10.
        revFlag = comp.getRevisionFlag() | revFlag;

        comp.setRevisionFlag(revFlag);
        BDeviceUtil.setDeviceStatus(comp, revFlag, true);
    }

    public static void resetDeviceRevisionFlag(ISpyderDevice comp, int revFlag) {

        // XOR clears a bit only when it is set and sets it when clear, so callers pass bits that
        // are currently set: 10 with revFlag 8 gives 2.
        revFlag = (comp.getRevisionFlag() ^ revFlag);
        comp.setRevisionFlag(revFlag);
        BDeviceUtil.setDeviceStatus(comp, revFlag, true);
    }

    public static void setDeviceCompileStatusFlag(ISpyderDevice comp,
                                                  int compileFlag) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setCompileStatus(null, compileFlag);
        } else {
            comp.setCompileStatusFlag(compileFlag);
        }
    }

    public static void setDeviceControlNvRamFlag(ISpyderDevice comp,
                                                 boolean controlNvRamFlag) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setControlNvRamFlag(null, controlNvRamFlag);
        } else {
            comp.setControlNvRamFlag(controlNvRamFlag);
        }
    }

    public static void verifyApplication(ISpyderDevice comp) {
        // Throws LocalizableRuntimeException for model "Dummy", for a mode other than engineering,
        // and while a download or upload marker exists, checked in that order.
        verifyModeAndModelOfDevice(comp);
        isDownloadOrUploadInProgress((BComponent) comp);
    }

    public static void verifyModeAndModelOfDevice (ISpyderDevice comp){
    	if (comp.getControllerModel().compareToIgnoreCase("Dummy") == 0){
    		throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "ModelNotSelected");
    	}

 	   if (!((IDeviceMode) comp).isCurrentModeEngineering()) {
 		   throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
 	   }
    }

    /**
     * Tells whether an application logic has no children and no network objects.
     *
     * @param comp BIMacro
     * @return boolean
     */
    public static boolean isApplicationLogicEmpty(BIMacro comp) {
        // Anything that is not an application logic counts as empty. An application logic is empty
        // when it has no nav children and none of its NI folders lists network objects with filter
        // 1.
        boolean isEmpty = true;

        if (comp instanceof BApplicationLogic) {
            if (((BApplicationLogic) comp).getNavChildren().length == 0) {
                BINIFolder[] niFolder = ((BApplicationLogic) comp).getNIFolders();
                for (int i = 0; i < niFolder.length; i++) {
                    if (niFolder[i].getListOfNetworkObjects(null, 1).length > 0) {
                        return false;                        
                    }
                }
            } else {
                isEmpty = false;
            }
        }
        return isEmpty;

    }

    /**
     * getSubscribedCompList
     *
     * @param comp BComponent
     * @param isFBLogic boolean
     * @param notFBAndMacrosAlso boolean
     * @return Array[]
     */
    public static Array[] getSubscribedCompList(BComponent comp,
                                                boolean isFBLogic,
                                                boolean notFBAndMacrosAlso) {
        // Returns four Arrays: [0] blocks and [1] their out slot names, index-aligned with one
        // entry per slot, so a block with two out slots appears twice; [2] points and [3] their
        // slot names, also aligned.
        BComponent component = null;
        if (comp instanceof BComponent) {
            component = comp;
        }
        Array compList = new Array(BComponent.class);
        Array slotList = new Array();
        Array nonHFBCompList = new Array(BComponent.class);
        Array compIntegerValueList = new Array();

        Array[] arg = new Array[] {
            compList, slotList, nonHFBCompList, compIntegerValueList
        };
                                // comp must not be null.
                                BComponent[] children = component.
                getChildComponents();

        arg = fillSubscribedCompList(arg, children, isFBLogic, notFBAndMacrosAlso);

        return arg;

    }
    public static Array[] fillSubscribedCompList(Array[] arg, BComponent[] children,
                                                 boolean isFBLogic,
                                                 boolean notFBAndMacrosAlso) {
        // A block already in [0] is skipped; with notFBAndMacrosAlso its link sources are added
        // too.
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof BHoneywellComponent) {
                if (!arg[0].contains(children[i])) {
                    Slot[] slotsSubs = getOutSlots(children[i]);
                    if (slotsSubs != null) {
                        for (int k = 0; k < slotsSubs.length; k++) {
                            if (slotsSubs[k] != null) {
                                arg[0].add(children[i]);
                                arg[1].add(slotsSubs[k].getName());
                            }
                        }
                    }
                    if (notFBAndMacrosAlso) {
                        BLink[] links = children[i].getLinks();
                        if (links != null) {
                            BComponent[] comp = getLinkedSourceComponent(links,
                                    children[i]);
                            if (comp != null) {
                                // Nested calls pass false for notFBAndMacrosAlso, so blocks
                                // reached through links do not pull in their own sources.
                                arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                            }
                        }
                    }
                }
            } else if (children[i] instanceof BInputPoint && ((BInputPoint) children[i]).getPointType().getOrdinal() != 0) {
                // Input points with a type ordinal other than 0 add their "out" slot.
                if (!arg[2].contains(children[i])) {
                	Slot slotSubs = children[i].getSlot("out");
                    arg[2].add(children[i]);
                    arg[3].add(slotSubs.getName());
                }
            } else if (children[i] instanceof BOutputPoint) {
                if (!arg[2].contains(children[i])) {
                    // Output points with ordinal 52 or 53 add their "in" slot; every output
                    // point's link sources are then followed.
                    int controlBitOrdinal = ((BOutputPoint) children[i]).getPointType().getOrdinal();
                    if ((controlBitOrdinal == 52) || (controlBitOrdinal == 53)) {
                    	Slot slotSubs = children[i].getSlot("in");
                        arg[2].add(children[i]);
                        arg[3].add(slotSubs.getName());
                   }
                    BLink[] links = children[i].getLinks();

                    if (links != null) {
                        BComponent[] comp = getLinkedSourceComponent(links,
                                children[i]);
                        if (comp != null) {
                            arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                        }
                    }
                }
            }
            else if (children[i] instanceof BIMacro) {
                // For macros, isFBLogic walks all children; otherwise only the components reached
                // through composite slots are added.
                if (isFBLogic) {
                    arg = fillSubscribedCompList(arg, children[i].getChildComponents(),
                                                 isFBLogic, notFBAndMacrosAlso);
                } else {
                    BComponent[] assistant = getCompositedComponent(children[i]);
                    if (assistant != null) {
                        arg = fillSubscribedCompList(arg, assistant, isFBLogic, false);
                    }
                }

            } else if (children[i] instanceof BPassThru) {
                // Pass-throughs contribute the sources of their links.
                BLink[] links = children[i].getLinks();

                if (links != null) {
                    BComponent[] comp = getLinkedSourceComponent(links,
                            children[i]);
                    if (comp != null) {
                        arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                    }
                }

            }

        }
        return arg;
    }


    public static Array[] getSubscribedCompListWithValidPVIDS(BComponent comp,
			boolean isFBLogic, boolean notFBAndMacrosAlso) {
		// Same result shape as getSubscribedCompList, with PVID filtering at the first level.
		BComponent component = null;
		if (comp instanceof BComponent) {
			component = comp;
		}
		Array compList = new Array(BComponent.class);
		Array slotList = new Array();
		Array nonHFBCompList = new Array(BComponent.class);
		Array compIntegerValueList = new Array();

		Array[] arg = new Array[] {
				compList, slotList, nonHFBCompList, compIntegerValueList
		};
		BComponent[] children = component.
				getChildComponents();
		
		arg = fillSubscribedCompListWithValidPVID(arg, children, isFBLogic,
				notFBAndMacrosAlso);
		return arg;
	}
	/**
	 * Like fillSubscribedCompList, but only adds slots and points with a valid PVID.
	 *
	 * @param arg
	 * @param children
	 * @param isFBLogic
	 * @param notFBAndMacrosAlso
	 * @return
	 */
	private final static Array[] fillSubscribedCompListWithValidPVID(Array[] arg, BComponent[] children,
			boolean isFBLogic, boolean notFBAndMacrosAlso) {
		// Differs from fillSubscribedCompList in three ways: block out slots and points are added
		// only with a valid PVID, output points of ordinal 52 or 53 add their "out" slot rather
		// than "in", and nested calls use fillSubscribedCompList, so deeper components are not
		// PVID-filtered.
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof BHoneywellComponent) {
				if (!arg[0].contains(children[i])) {
					Slot[] slotsSubs = getOutSlots(children[i]);
					if (slotsSubs != null) {
						for (int k = 0; k < slotsSubs.length; k++) {
							// check for valid pvid for each out slot
							if (slotsSubs[k] != null) {
								if(doesFBHasValidPVID(children[i], slotsSubs[k])){
								    arg[0].add(children[i]);
								    arg[1].add(slotsSubs[k].getName());
								}
							}
						}
					}
					if (notFBAndMacrosAlso) {
						BLink[] links = children[i].getLinks();
						if (links != null) {
							BComponent[] comp = getLinkedSourceComponent(links,
									children[i]);
							if (comp != null) {
								arg = fillSubscribedCompList(arg, comp,
										isFBLogic, false);
							}
						}
					}
				}
			} else if (children[i] instanceof BInputPoint
					&& ((BInputPoint) children[i]).getPointType().getOrdinal() != 0) {
				if (!arg[2].contains(children[i])) {
					// before proceeding check whether the point has a valid pvid.
					if(doesPointHasValidPVID(children[i])){
					Slot slotSubs = children[i].getSlot("out");
					arg[2].add(children[i]);
					arg[3].add(slotSubs.getName());
					}
				}
			} else if (children[i] instanceof BOutputPoint) {
				if (!arg[2].contains(children[i])) {
					int controlBitOrdinal = ((BOutputPoint) children[i])
							.getPointType().getOrdinal();
					if ((controlBitOrdinal == 52)
							|| (controlBitOrdinal == 53)) {
						// before proceeding check whether the point has a valid pvid.
						if(doesPointHasValidPVID(children[i])){
						Slot slotSubs = children[i].getSlot("out");
						arg[2].add(children[i]);
						arg[3].add(slotSubs.getName());
						}
					}
					BLink[] links = children[i].getLinks();

					if (links != null) {
						BComponent[] comp = getLinkedSourceComponent(links,
								children[i]);
						if (comp != null) {
							arg = fillSubscribedCompList(arg, comp, isFBLogic,
									false);
						}
					}
				}
			}
			else if (children[i] instanceof BIMacro) {
				if (isFBLogic) {
					arg = fillSubscribedCompList(arg,
							children[i].getChildComponents(), isFBLogic,
							notFBAndMacrosAlso);
				} else {
					BComponent[] assistant = getCompositedComponent(children[i]);
					if (assistant != null) {
						arg = fillSubscribedCompList(arg, assistant, isFBLogic,
								false);
					}
				}

			} else if (children[i] instanceof BPassThru) {
				BLink[] links = children[i].getLinks();

				if (links != null) {
					BComponent[] comp = getLinkedSourceComponent(links,
							children[i]);
					if (comp != null) {
						arg = fillSubscribedCompList(arg, comp, isFBLogic,
								false);
					}
				}

			}

		}
		return arg;
	}
	private final static boolean doesFBHasValidPVID(BComponent fb, Slot slot){
		// A PVID equal to BInteger.MAX's int means none is assigned.
		boolean result = true;
		int dummyPVID = BInteger.MAX.getInt();
		int pvid = ((BHoneywellComponent) fb).getPVID(slot);
		dummyPVID = BInteger.MAX.getInt();
		if(dummyPVID ==pvid){
			result = false;
		}
		return result;
	}
	
	private final static boolean doesPointHasValidPVID (BComponent point){
		// Components other than input and output points count as valid.
		boolean result = true;
		int pvid = 0xff;
		int dummyPVID = BInteger.MAX.getInt();
		if (point instanceof BOutputPoint) {
			pvid = ((BOutputPoint) point).getPVID();
			if(dummyPVID == pvid){
				result = false;
			}
		} else if (point instanceof BInputPoint) {
			pvid = ((BInputPoint) point).getPVID();
			if(dummyPVID == pvid){
				result = false;
			}
		}
		return result;
	}
	
    /**
     * getLinkedSourceComponent
     *
     * @param linkList BLink[]
     * @param comp BComponent
     * @return BComponent[]
     */
    public static BComponent[] getLinkedSourceComponent(BLink[] linkList,
            BComponent comp) {

        // Actual sources of the links, found through a new application manager per link; null
        // sources are dropped.
        Array linkedComp = new Array(BComponent.class);

        for (int i = 0; i < linkList.length; i++) {

            BIApplicationManager appManager = new BApplicationManager();
            BComponent bco = appManager.getActualSourceComponent(linkList[i],
                    comp, linkList[i].getTargetSlotName());

            if (bco != null) {
                linkedComp.add(bco);
            }

        }
        return (BComponent[]) linkedComp.trim();
    }

    /**
     * getCompositedComponent
     *
     * @param comp BComponent
     * @return BComponent[]
     */
    public static BComponent[] getCompositedComponent(BComponent comp) {
        // For each composite slot, collects the actual targets of its knobs and the actual sources
        // of its links; null results are added as they are, and fillSubscribedCompList's type
        // tests pass over them.
        Slot[] compSlot = comp.getSlotsArray();
        Array compositedComp = new Array(BComponent.class);
        for (int i = 0; i < compSlot.length; i++) {
            if (Flags.isComposite(comp, compSlot[i])) {
                Slot slot = compSlot[i];

                Knob[] knob = comp.getKnobs(slot);
                BComponent bCompTemp = null;

                BIApplicationManager appManager = new BApplicationManager();

                if (knob != null) {
                    for (int j = 0; j < knob.length && knob != null; j++) {
                        bCompTemp = appManager.getActualTargetComponent(knob[j],
                                comp);
                        compositedComp.add(bCompTemp);
                    }
                }

                BLink[] link = comp.getLinks(slot);
                if (link != null) {
                    for (int j = 0; j < link.length; j++) {

                        bCompTemp = appManager.getActualSourceComponent(link[j],
                                comp, slot.getName());

                        compositedComp.add(bCompTemp);
                    }

                }
            }
        }
        return (BComponent[]) compositedComp.trim();
    }

    public static void removeMandatoryFixedNetworkObjects(BComponent comp) {
        // Removes the "MandatoryNetworkObjNames" slot and every dynamic network object whose
        // category is "Fixed" or "Mandatory", ignoring case.
        if (comp.get("MandatoryNetworkObjNames") != null) {
            comp.remove("MandatoryNetworkObjNames");
        }

        Property[] properties = comp.getDynamicPropertiesArray();
        for (int i = 0; i < properties.length; i++) {
            BValue value = comp.get(properties[i]);
            if (value instanceof INetworkObject) {
                String objectCategory = ((INetworkObject) value).getObjectCategory();
                if (("Fixed".equalsIgnoreCase(objectCategory)) ||
                    ("Mandatory".equalsIgnoreCase(objectCategory))) {
                    comp.remove(properties[i]);
                }
            }
        }

    }

    public static boolean isPaletteComponentSpace(BComponent comp) {
        // True when the component space's text contains ".palette" after its first character.
        if (comp.getComponentSpace().toString().indexOf(".palette") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void clearOverriddenInSlots(BInputPoint pointComp) {
    	// in1, in8 and in9 are reset to null status.
    	int[] arraySlotNum = {1,8,9};
    	
    	for(int arrayNo=0;arrayNo<arraySlotNum.length;arrayNo++){
    		pointComp.set("in"+arraySlotNum[arrayNo], new BStatusNumeric(0,BStatus.nullStatus));
    	}
    	int pointOrdinal = pointComp.getPointType().getOrdinal();
        // Ordinals 2 and 0 take the "value" facet as fallback with ok status; an absent facet
        // yields the text "wrongValue", which fails to parse and falls to
        // BHoneywellUtil.FL_INVALID. Other ordinals get positive infinity with null status.
        if(pointOrdinal==2||pointOrdinal ==0){
        	BFacets pointFacets = pointComp.getFacets();
        	double wrongValue=-1.0;
        	try{
        		wrongValue = Double.parseDouble(pointFacets.gets("value", "wrongValue"));
        	}catch (NumberFormatException e) {
        		wrongValue = Double.parseDouble(String.valueOf(BHoneywellUtil.FL_INVALID));
			} catch (Exception e) {
				// ignore.
			}
            BStatusNumeric outSlotval = new BStatusNumeric();
            outSlotval.setValue(wrongValue);
            outSlotval.setStatus(BStatus.ok);
            pointComp.setFallback(outSlotval);
        } else {   
            BStatusNumeric outSlotval = new BStatusNumeric();
            outSlotval.setValueValue(BDouble.POSITIVE_INFINITY);
            outSlotval.setStatus(BStatus.nullStatus);
            pointComp.setFallback(outSlotval);
        }
    }      

    public static void clearOverriddenValuesAndSlots(BInputPoint pointComp) {
        // Force slots are removed before the in slots are reset and the fallback rebuilt.
        removeForceInputSlots(pointComp);
        clearOverriddenInSlots(pointComp);
    }
    
    public static void restoreOverriddenValuesAndSlots(BInputPoint pointComp) {        
    	// A saved "out_ForcedSlot" becomes a numeric override; otherwise, with a "lowLimit" slot,
    	// modes 6, 7, 8, 4 and 0 take the low limit as continuous value and other modes are left
    	// alone; with neither, the continuous value is reset to null status.
    	Property forceSlotProp = pointComp.getProperty("out_ForcedSlot");
		if(forceSlotProp!=null){
			pointComp.override( new BNumericOverride(pointComp.getDouble(forceSlotProp)));
		} else if (pointComp.get("lowLimit") != null){
			int pointModeOrdinal = pointComp.getActiveMode().getOrdinal();
			if ( 6 == pointModeOrdinal || 7 == pointModeOrdinal || 8 == pointModeOrdinal ) {             
	            if (pointComp.get("lowLimit") != null) {
	            pointComp.setContinuosValue(new BStatusNumeric(pointComp.getLowLimitValue()));
	            }
	        } else if ( ( 4 == pointModeOrdinal || pointModeOrdinal == 0 ) && pointComp.get("lowLimit") != null ) {
	        	pointComp.setContinuosValue(new BStatusNumeric(pointComp.getLowLimitValue()));
			}
		} else {	        	
			pointComp.setContinuosValue(new BStatusNumeric(0,BStatus.nullStatus));
		}
    }
    
    public static void clearOverriddenValues(BInputPoint pointComp) {
    }
    
    public static void removeForceInputSlots(BComponent pointComp){
        // "out_ForcedSlot" is removed only from input points; the limit, mode and unit slots from
        // any component that has them.
        if (pointComp instanceof BInputPoint) {
        	Property forceSlotProp = pointComp.getProperty("out_ForcedSlot");
        	if(forceSlotProp!=null){
        	    pointComp.remove(forceSlotProp);
        	}
        }
    	
    	if (pointComp.get("lowLimit") != null) {
            pointComp.remove("lowLimit");
        }

        if (pointComp.get("highLimit") != null) {
            pointComp.remove("highLimit");
        }

        if (pointComp.get("mode") != null) {
            pointComp.remove("mode");
        }

        if (pointComp.get("continuousMode") != null) {
            pointComp.remove("continuousMode");
        }
        if (pointComp.get("units") != null) {
            pointComp.remove("units");
        }

        if (pointComp.get("continuousUnits") != null) {
            pointComp.remove("continuousUnits");
        }
    }
    
    public static void backupOverriddenValues(BInputPoint pointComp) {
    }

    /**
     * getTotalUsedFileSize
     *
     * @param deviceNVFirmwareVersion int
     * @param iless BKFResourceCounter
     * @return int
     */
    public static int getTotalUsedFileSize(int deviceNVFirmwareVersion,
                                                  BKFResourceCounter iless) {
        // used sizes of files 1 and 2 plus their fixed overheads
        int anNvAppSize = 30 + (iless.getFile1Used() + 18 + 62 + iless.getFile2Used() + 2);
        // Files 1 and 2 total used1 + used2 + 120 after this line; used sizes 100 and 50 give 270.
        anNvAppSize += 8;

        // files 4 and 5 only count for firmware versions other than 1 and 2
        if (deviceNVFirmwareVersion != 1 && deviceNVFirmwareVersion != 2) {
            // These two lines add used4 + used5 + 30, so sizes 10 and 20 turn the example's 270
            // into 330.
            anNvAppSize += iless.getFile4Used() + 14 + iless.getFile5Used() + 8;
            anNvAppSize += 8;
        }
        return anNvAppSize ;
    }
    /**
     * Walks up the parents of the given complex to its driver container.
     *
     * @param comp
     * @return the BDriverContainer
     */
    public static BDriverContainer getDriver(BComplex comp){
         // Nearest BDriverContainer at or above comp; null when there is none or comp is null.
         BComplex compLocal = null;
         if ((comp != null) && (comp instanceof BComplex)) {
         		compLocal =  comp;
         }
         while (compLocal != null) {
      	         if (compLocal instanceof BDriverContainer) {
      	        	 break;
      	         }
         		compLocal = compLocal.getParent();
         }
         return	 (BDriverContainer) compLocal;
    }
    
    public static boolean isValidHexString(String hexStr){
    	try{
	    	// Parses as hexadecimal: "FF" gives true, "100" (256) false, "-1" false, and text that
	    	// is not hex false.
	    	long val = Long.parseLong(hexStr, 16);
			return ((val >= 0) && (val <= 255));
    	}
    	catch (NumberFormatException e){
    		return false;
    	}
    }

	/**
	 * No-argument constructor, used by getInputs, getOutputs and errorOnLonSIDataExceeded, which
	 * need an instance.
	 */
	public BUtilityClass() {
	}
}
