/*
 * Models a modulating output point that sits under a block component, which in turn sits under a
 * macro or application container. Most methods are lookups: they read per-subtype defaults and
 * min/max limits from objMOInfo, by subtype index 0 to 3 or by name, and read shared enum ranges
 * from ioCommonInfo. When Terminal1 or Terminal2 changes, the changed overloads find the macro two
 * levels up and call updateTerminals, which records the terminal on the parent block and rewrites
 * its Pin1 or Pin2 label. Pin1 is filled from GetSlateResource, which matches the parent's
 * blockUUID against the station's modulebindings.xml, while OutputType is stored as an ordinal
 * into a range built from the model's supported IO names.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BAnalogOutputModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.io.ui.BSlateIOReference;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Map;
import java.util.Set;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * One component type implements all three modulating interfaces; which subtype applies is kept in
 * the OutputType slot rather than in the class.
 */
public class BModulatingOutput extends BIOComponent
  implements BIAnalogMO, BIFloatingMO, BIPwmMO
{
  /**
   * Second terminal number, an int slot flagged USER_DEFINED_1 whose default of -1 is set in the
   * static block; getAddresses also reports -1 when this slot is absent.
   */
  public static final Property Terminal2;
  public static final Type TYPE;
  /**
   * Cached enclosing application, null from both constructors and filled on the first
   * getModOutputType call.
   */
  public BIApplication objLogic;

  public int getTerminal2()
  {
    return getInt(Terminal2);
  }
  public void setTerminal2(int v) {
    setInt(Terminal2, v, null); }

  public Type getType() {
    return TYPE; }

  /**
   * Opens the file in append mode, writes one line and closes it on every call; any exception is
   * printed to standard error and not rethrown.
   */
  public void DebugOut(String txt)
  {
    try {
      FileWriter fstream = new FileWriter("C:\\debug.txt", true);
      BufferedWriter out = new BufferedWriter(fstream);
      out.write(txt);
      out.newLine();
      out.close();
    }
    catch (Exception e) {
      System.err.println("Error: " + e.getMessage());
    }
  }

  /**
   * Precondition: the component must sit somewhere under a BIApplication; if no ancestor
   * implements it, objLogic stays null and the next line throws NullPointerException.
   */
  public BAnalogOutputModeEnum getModOutputType()
  {
    if (this.objLogic == null) {
      this.objLogic = ((BIApplication)getApplicationLogicRef());
    }

    int nModOutputType = this.objLogic.getModOpAnalogType();
    return BAnalogOutputModeEnum.make(nModOutputType);
  }

  /**
   * Subtype index 0 supplies ZeroPercent and FullPercent; this getter and the five after it return
   * that subtype's default as a string and its limits as floats.
   */
  public String getDefaultZeroPercentValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("ZeroPercent").getValue();
  }

  public String getDefaultFullPercentValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("FullPercent").getValue();
  }

  public float getZeroPercentMinValue() {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("ZeroPercent").getMinValue();
  }

  public float getZeroPercentMaxValue() {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("ZeroPercent").getMaxValue();
  }

  public float getFullPercentMinValue() {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("FullPercent").getMinValue();
  }

  public float getFullPercentMaxValue() {
    return this.objMOInfo.getModulatingOutputType((short)0).getIOProperty("FullPercent").getMaxValue();
  }

  /**
   * The second argument picks which attribute of each ModOpAnalogType entry comes back, "v" here
   * and "sym" in the next method.
   */
  public String[] getIOEnumOrdinalsForModOpAnalogType()
  {
    return this.ioCommonInfo.getIOEnumValues("ModOpAnalogType", "v");
  }

  public String[] getIOEnumTagsForModOpAnalogType()
  {
    return this.ioCommonInfo.getIOEnumValues("ModOpAnalogType", "sym");
  }

  public BEnumRange getIOEnumRangeForModOpAnalogType()
  {
    BEnumRange range = null;
    range = this.ioCommonInfo.getIOEnumRange("ModOpAnalogType");
    return range;
  }

  /**
   * Only the exact strings "0" to "3", compared case-insensitively, map to an index; any other
   * text leaves shIOType at -1.
   */
  public String[] getDynamicFieldNames(String subType)
  {
    short shIOType = -1;

    if (subType.equalsIgnoreCase("0"))
      shIOType = 0;
    else if (subType.equalsIgnoreCase("1"))
      shIOType = 1;
    else if (subType.equalsIgnoreCase("2"))
      shIOType = 2;
    else if (subType.equalsIgnoreCase("3")) {
      shIOType = 3;
    }

    Map propertiesMap = null;

    // Indexes 1 to 3 look the subtype up by number, but 0 and -1 both fall to the by-name lookup;
    // for example "2" uses subtype 2, while "0" is looked up as the name "0".
    if (shIOType > 0) {
      propertiesMap = this.objMOInfo.getModulatingOutputType(shIOType).getIOProperty();
    }
    else propertiesMap = this.objMOInfo.getModulatingOutputByType(subType).getIOProperty();

    // The order of the returned names is the iteration order of the map's key set.
    Set keySet = propertiesMap.keySet();
   
    return (String[])keySet.toArray(new String[keySet.size()]);
  }

  /**
   * Defaults in this group use the subtype named by strType, whereas the TravelTime,
   * AutoSyncInterval and PowerupDelay limit getters read subtype 1 whatever strType holds.
   */
  public String getDefaultTravelTime(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("TravelTime").getValue();
  }

  public float getTravelTimeMinValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("TravelTime").getMinValue();
  }

  public float getTravelTimeMaxValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("TravelTime").getMaxValue();
  }

  public String getDefaultAutoSyncType(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("AutoSyncType").getValue();
  }

  public String getDefaultAutoSyncInterval(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("AutoSyncInterval").getValue();
  }

  public float getAutoSyncIntervalMinValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("AutoSyncInterval").getMinValue();
  }

  public float getAutoSyncIntervalMaxValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("AutoSyncInterval").getMaxValue();
  }

  public String getDefaultPowerupSyncType(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("PowerupSyncType").getValue();
  }

  public String getDefaultPowerupDelay(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("PowerupDelay").getValue();
  }

  public float getPowerupDelayMinValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("PowerupDelay").getMinValue();
  }

  public float getPowerupDelayMaxValue(String strType)
  {
    return this.objMOInfo.getModulatingOutputType((short)1).getIOProperty("PowerupDelay").getMaxValue();
  }

  public String getDefaultMotorAction(String strType)
  {
    return this.objMOInfo.getModulatingOutputType(strType).getIOProperty("MotorAction").getValue();
  }

  /**
   * Both sync-type ranges come from the shared ioCommonInfo rather than from per-subtype data.
   */
  public BEnumRange getDefaultIOEnumRangeForModOpAutoSyncType()
  {
    return this.ioCommonInfo.getIOEnumRange("ModOpAutoSyncType");
  }

  public BEnumRange getDefaultIOEnumRangeForModOpPowerupSyncType()
  {
    return this.ioCommonInfo.getIOEnumRange("ModOpPowerupSyncType");
  }

  /**
   * Subtype index 2 supplies Period, ZeroTime and FullTime; these getters return its default as a
   * string and its limits as floats.
   */
  public String getDefaultPeriodValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("Period").getValue();
  }

  public float getPeriodMinValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("Period").getMinValue();
  }

  public float getPeriodMaxValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("Period").getMaxValue();
  }

  public float getZeroTimeMinValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("ZeroTime").getMinValue();
  }

  public float getZeroTimeMaxValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("ZeroTime").getMaxValue();
  }

  public float getFullTimeMinValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("FullTime").getMinValue();
  }

  public float getFullTimeMaxValue()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("FullTime").getMaxValue();
  }

  public String getDefaultZeroTime()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("ZeroTime").getValue();
  }

  public String getDefaultFullTime()
  {
    return this.objMOInfo.getModulatingOutputType((short)2).getIOProperty("FullTime").getValue();
  }

  /**
   * Starts at the parent and climbs until an ancestor implements BIApplication, returning null if
   * the root is passed; every ancestor on the way must be a BComponent or the cast throws.
   */
  private final BComponent getApplicationLogicRef()
  {
    BComponent comp = (BComponent)getParent();

    while (comp != null) {
      if ((comp instanceof BIApplication)) break;
      comp = (BComponent)comp.getParent();
    }

    return comp;
  }

  /**
   * A supplied appLogic provides the model info for the given controller model; otherwise the
   * grandparent, the macro holding the block, is used. Nothing happens while the component has no
   * parent.
   */
  public void changed(Property prop, String strControllerModel, BApplicationLogic appLogic)
  {
    BIMacro macro = null;

    if (getParent() != null) {
      macro = appLogic == null ? 
        (BIMacro)getParent().getParent() : 
        appLogic;

      ModelInfo modelInfo = macro.getModelInfo(strControllerModel);
      updateTerminals(prop, strControllerModel, modelInfo);
    }
  }

  /**
   * Always resolves the macro from the grandparent, because appLogic is passed as null.
   */
  public void changed(Property property, String strControllerModel) {
    this.changed(property, strControllerModel, null);
  }

  public void changed(Property prop, Context cntx)
  {
    // Returns early while the component is being decoded, so loading a saved station does not
    // rewrite terminals or pin labels.
    if ((cntx != null) && (cntx.equals(Context.decoding))) {
      return;
    }

    BIMacro macro = null;

    if (getParent() != null) {
      // Unlike the overload above, the controller model and model info come from the macro itself;
      // the grandparent must implement BIMacro or this cast throws.
      macro = (BIMacro)getParent().getParent();

      if (macro != null) {
        String strControllerModel = macro.getControllerModel(); 
        ModelInfo modelInfo = macro.getModelInfo();

        updateTerminals(prop, strControllerModel, modelInfo);
      }
    }
  }

  /**
   * Acts only for Terminal1 and Terminal2 and ignores any other property. Each branch first
   * records the terminal number on the parent block, then rewrites the pin label only if the
   * parent already has that Pin slot.
   */
  private final void updateTerminals(Property property, String strControllerModel, ModelInfo modelInfo)
  {
    BComplex objParent = getParent();

    if (property == Terminal1) {
      BTerminalDetails.updateIOTerminal(
        (BComponent)objParent, 
        "terminal1", 
        getTerminal1());

      if (objParent.get("Pin1") != null) {
        String pinName = 
          modelInfo.getWiring().getPinLabel(strControllerModel, 
          getTerminal1());

        // Create the block UUID if the parent doesn't have one yet
        try {
          // An absent slot makes this call throw, which routes control to the add below;
          // GetSlateResource needs this slot to find the block in modulebindings.xml.
          objParent.get("blockUUID").toString();
        }
        catch (Exception e) {
          ((BComponent)objParent).add(
            "blockUUID", 
            BString.make(BUuid.make().toString()), 
            null);
        }

        // Pin1 gets the resource id from the module bindings, or "Unassigned" when none matches,
        // rather than the wiring pin label.
        objParent.set("Pin1", 
          BString.make(GetSlateResource())
          );
      }

    }
    else if (property == Terminal2) {
      BTerminalDetails.updateIOTerminal(
        (BComponent)objParent, 
        "terminal2", 
        getTerminal2());

      if (objParent.get("Pin2") != null) { 
        String pinName = 
          modelInfo.getWiring().getPinLabel(strControllerModel, 
          getTerminal2());

        // A terminal with no wiring label is shown as "Unassigned".
        if (pinName != null) {
          objParent.set("Pin2", 
                        BString.make(pinName));
        }
        else {
          objParent.set("Pin2", 
            BString.make("Unassigned"));
        }
      }
    }
  }

  /**
   * After the inherited handling, copies a Terminal2 label onto the parent's Pin2 slot when that
   * slot exists; a null label becomes "Unassigned", the same as in updateTerminals.
   */
  public void setLabelInWireSheet(Property labelProp, String labelName)
  {
    super.setLabelInWireSheet(labelProp, labelName);

    BComplex objParent = getParent();

    if ((objParent != null) && (objParent.get("Pin2") != null) && 
      (labelProp == Terminal2)) {
      BUtilityClass.customLease(this, 2);
      if (labelName != null)
        objParent.set("Pin2", BString.make(labelName));
      else
        objParent.set("Pin2", BString.make("Unassigned"));
    }
  }

  /**
   * The result stays "Unassigned" when there is no parent, no macro above it, no blockUUID slot,
   * an unparsable bindings file, or no entry matching the block's UUID.
   */
  public String GetSlateResource()
  {
    String strResrcNo = "Unassigned";
    BComplex objParent = getParent();
    if (objParent != null)
    {
      BIMacro macro = (BIMacro)objParent.getParent();
      if (macro != null)
      {
        ISpyderDevice spyder = macro.getSpyder(); 
        // The bindings path is built from the station name and the device component's name, so
        // renaming either one changes which file is read.
        String strStationName = spyder.getStationName().getString();
        String strSpyderName = ((BComponent)spyder).getName();
        String strBlockName = ((BComponent)getParent()).getName();
        
        String strBlockDesc;
        try
        {
          strBlockDesc = objParent.get("blockUUID").toString();
        }
        catch(Exception ex)
        {
          // No block UUID
          return strResrcNo;
        }
        
       // The station's module bindings map block UUIDs to resource ids
       String strFilePath = Sys.getBajaHome() + File.separator + "stations" 
          + File.separator + strStationName + File.separator
          + strSpyderName + File.separator +
          "modulebindings.xml";
       XElem root;
       try
       {
         root = XParser.make(new File(strFilePath)).parse();
       }
       catch(Exception ex)
       {
         return strResrcNo;
       }
       
       // Scans the root's children in order and stops at the first whose blockUUID text equals
       // this block's UUID; each child must have blockUUID and resourceid elements.
       for(int i = 0; i < root.elems().length; i++)
       {
         if(root.elem(i).elem("blockUUID").text().string().equals(strBlockDesc))
         {
           strResrcNo = root.elem(i).elem("resourceid").text().string();
           // The raw resourceid is returned only after BSlateIOReference.ConvertFromModuleZero has
           // converted it.
           return BSlateIOReference.ConvertFromModuleZero(strResrcNo);
         }
       }
      }
    }
    return strResrcNo;
  }

  /**
   * Builds the allowed range from the model's classifications for this type and returns the tag of
   * the stored OutputType ordinal; setOutputType uses the same range, so a tag written there reads
   * back here.
   */
  public String getOutputType(IOModelInfo ioModelInfo)
  {
    String[] filters = ioModelInfo.getIOClassfications(getType().getTypeName());
    String[] ioenums = ioModelInfo.getSupportedIONames(getType().getTypeName(), filters);

    BEnumRange range = this.objMOInfo.getModulatingOutputEnumRange(ioenums);
    int ordinal = ((BInteger)get("OutputType")).getInt();

    return range.getTag(ordinal);
  }

  /**
   * Uses the same filtered range as the method above, but converts an ordinal supplied by the
   * caller.
   */
  public String getOutputType(IOModelInfo ioModelInfo, int ordinal)
  {
    String[] filters = ioModelInfo.getIOClassfications(getType().getTypeName());
    String[] ioenums = ioModelInfo.getSupportedIONames(getType().getTypeName(), filters);

    BEnumRange range = this.objMOInfo.getModulatingOutputEnumRange(ioenums);

    return range.getTag(ordinal);
  }

  /**
   * Uses only the Custom classification. An ordinal present in that range returns its tag; any
   * other ordinal is translated to a subtype name by ioCommonInfo.
   */
  public String getDefaultOutputType(IOModelInfo ioModelInfo, int ordinal)
  {
    String tag = null;
    String[] filters = { "Custom" };
    String[] ioenums = ioModelInfo.getSupportedIONames(getType().getTypeName(), filters);
    BEnumRange range = this.objMOInfo.getModulatingOutputEnumRange(ioenums);

    boolean isOrdinal = range.isOrdinal(ordinal);

    if (isOrdinal)
      tag = range.getTag(ordinal);
    else {
      tag = this.ioCommonInfo.getModOpSubType(ordinal);
    }
    return tag;
  }

  /**
   * A tag already in the Custom range is returned unchanged; any other tag is translated by
   * getModOpSubType.
   */
  public String getDefaultOutputType(IOModelInfo ioModelInfo, String tag)
  {
    String[] filters = { "Custom" };
    String[] ioenums = ioModelInfo.getSupportedIONames(getType().getTypeName(), filters);
    BEnumRange range = this.objMOInfo.getModulatingOutputEnumRange(ioenums);

    if (range.isTag(tag)) {
      return tag;
    }
    return this.ioCommonInfo.getModOpSubType(tag);
  }

  public String getDefaultOutputType(IOModelInfo ioModelInfo)
  {
    return getDefaultOutputType(ioModelInfo, ((BInteger)get("OutputType")).getInt());
  }

  /**
   * Stores the tag's ordinal within the range for the current classification; a tag outside that
   * range throws and OutputType is left unchanged.
   */
  public void setOutputType(IOModelInfo ioModelInfo, String tag)
    throws Exception
  {
    String[] filters = ioModelInfo.getIOClassfications(getType().getTypeName());
    String[] ioenums = ioModelInfo.getSupportedIONames(getType().getTypeName(), filters);
    BEnumRange range = this.objMOInfo.getModulatingOutputEnumRange(ioenums);

    if (range.isTag(tag)) {
      int ordinal = range.tagToOrdinal(tag);
      set("OutputType", BInteger.make(ordinal));
    } else {
      throw new Exception(tag + " does not match with " + range);
    }
  }

  /**
   * The order matters: the default tag comes from the Custom range and the current OutputType
   * ordinal, it is stored using the current classification's range, and only then does the
   * classification switch to Custom. If that tag is not in the current range, setOutputType throws
   * before the classification changes.
   */
  public void convertToCustomIO(IOModelInfo ioModelInfo)
    throws Exception
  {
    String tag = getDefaultOutputType(ioModelInfo);

    setOutputType(ioModelInfo, tag);

    setIoClassification(BIOClassficationEnum.Custom);
  }
  public void SaveTerminalId(int nTerm) {
  }

  /**
   * Returns two strings, Terminal1 then Terminal2, with address type 1; for example, terminals 5
   * and 6 give {"5","6"}, and a missing Terminal2 slot gives "-1" in second place.
   */
  public IOAddressDetails getAddresses()
  {
    int[] addressArray = new int[2];
    addressArray[0] = ((BInteger)get("Terminal1")).getInt();
    if (get("Terminal2") != null)
      addressArray[1] = ((BInteger)get("Terminal2")).getInt();
    else {
      addressArray[1] = -1;
    }

    String[] strArrAddress = new String[addressArray.length];
    for (int nLoop = 0; nLoop < strArrAddress.length; nLoop++) {
      strArrAddress[nLoop] = String.valueOf(addressArray[nLoop]);
    }

    IOAddressDetails addressDetails = new IOAddressDetails();
    addressDetails.setAddrType(1);
    addressDetails.setStrAddress(strArrAddress);

    return addressDetails;
  }

  /**
   * Returns false for another modulating output on the same Terminal1 and true when the terminals
   * differ; if the cast or the call throws, for example for another output class, it returns
   * false.
   */
  public boolean compareIOObjects(BIPhysicalPointInterface objIOs)
  {
    boolean flag = false;
    try {
      if (((BModulatingOutput)objIOs).getTerminal1() == getTerminal1())
      {
        return false;
      }
      return true;
    } catch (Exception e) {
    }
    return flag;
  }

  /**
   * Any ModOpAnalogType other than 0 or 1 leaves both limits at 0.0. Existing PinLow or PinHigh
   * slots are kept, so a later mode change does not update them unless
   * removeAnalogOutputUnitDetails runs first.
   */
  public void addAnalogOutputUnitDetails()
  {

    BComponent objParent = (BComponent)getParent();
    BUtilityClass.customLease(objParent);
    float minValue = 0.0F, maxValue = 0.0F;
    int modAnalogOPType = -1;

    // Get the parent object, and get modop types
    BIMacro objParentMaco = BUtilityClass.getRootMacroItem((BIMacro) objParent.getParent());
    // The root macro is cast to BIApplication, so the root must implement both interfaces.
    BIApplication objParentLogic = (BIApplication) objParentMaco;
    modAnalogOPType = objParentLogic.getModOpAnalogType();

    IIOInfoInterface objModellInfo = BUtilityClass.getModelFactoryReference(objParentMaco.getControllerModel())
      .getIoInfoObject();

    // 0 = voltage output, 1 = current output
    if (modAnalogOPType == 0) {
      minValue = objModellInfo.getVoltsLowForAO();
      maxValue = objModellInfo.getVoltsHighForAO();
    } 
    else if (1 == modAnalogOPType) {
      minValue = objModellInfo.getMAmpsLowForAO();
      maxValue = objModellInfo.getMAmpsHighForAO();
    }

    if (objParent.get("PinLow") == null)
      objParent.add("PinLow", BFloat.make(minValue));
    if (objParent.get("PinHigh") == null) {
      objParent.add("PinHigh", BFloat.make(maxValue));
    }

  }

  /**
   * Removes only the slots that exist, so calling it twice, or before the add, has no further
   * effect.
   */
  public void removeAnalogOutputUnitDetails()
  {
    BComponent objParent = (BComponent)getParent();
    BUtilityClass.customLease(objParent);

    if (objParent.get("PinLow") != null)
      objParent.remove("PinLow");
    if (objParent.get("PinHigh") != null)
      objParent.remove("PinHigh");
  }

  static
  {
    Terminal2 = newProperty(Flags.USER_DEFINED_1, -1, null);
    TYPE = Sys.loadType(BModulatingOutput.class);
  }
  public BModulatingOutput()
  {
    this.objLogic = null;
  }

  /**
   * Both constructors leave objLogic null, so the application is looked up on first use.
   */
  public BModulatingOutput(IControllerSpecificInfo modelFactory)
  {
    super(modelFactory);
    this.objLogic = null;
  }
}
