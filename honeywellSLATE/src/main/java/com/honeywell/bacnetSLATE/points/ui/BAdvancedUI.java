/*
 * Builds and drives the Advanced settings panel for one BACnet point: a two-column grid
 * (upperPane) of name, field name, object type and instance rows, extended by optional sections
 * for update interval, proposed object type radios, category and unit drop-downs, and a value
 * field with a Configure Invalid check box. The constructor lays out the base rows, and the
 * add/include methods append the rest. loadGenericValues writes txtUpdateInterval, which only
 * addUpdateInterval creates. The pre* fields, oldUnit, oldProposedType and prevObjectId snapshot
 * loaded values, so edits can be rolled back when the device is not in engineering mode.
 * validatePtBean runs local range checks, then delegates to BBACnetObjectManager.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFacetsViewer;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BEnumRangeDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.units.BUnit;
import javax.baja.units.UnitException;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * Holds the advanced-dialog widgets plus the snapshot state used to restore them; listener
 * closures and subscribers read and change these fields while the dialog is open.
 */
public class BAdvancedUI
  extends BObject
{
  /**
   * Registers this class with the Baja type system; getType returns this shared instance for every
   * object of the class.
   */
  public static final Type TYPE = Sys.loadType(BAdvancedUI.class);

  /**
   * @see javax.baja.sys.BObject#getType()
   * @see javax.baja.sys.Type
   */
  public Type getType() {
    return TYPE;
  }

  /**
   * Hides the name and instance fields, then asks objMgr which widgets to lock for this macro and
   * point. The returned component acts as a set of flags: only the presence of a named property
   * matters, never its value. "DisableAll" wins over every other flag. Widgets that no setup
   * method has built are still null, which is why each optional one is checked first.
   */
  public void disableFields(BIOPointInterface pointBean, BIOPointInterface simPoint) {
    // Name and instance are hidden whatever the flags say; the enable calls below only affect
    // whether they can be edited if something later makes them visible.
    txtObjName.setVisible(false);
    txtObjInstance.setVisible(false);
    BComponent component = objMgr.getFieldsToDisable(objMacro, pointBean, simPoint);
    if (component.getProperty("DisableAll") != null) {
      txtObjName.setEnabled(false);
      txtObjInstance.setEnabled(false);

      if (objCategoriesList != null) {
        objCategoriesList.setEnabled(false);
      }

      if (objUnitsList != null) {
        objUnitsList.setEnabled(false);
      }
      if (objValueDW != null) {
        objValueDW.setEnabled(false);
      }
      if (txtValue != null) {
        txtValue.setEnabled(false);
      }

      if (rbProposedTypeAV != null) {
        rbProposedTypeAV.setEnabled(false);
      }

      if (rbProposedTypeBV != null) {
        rbProposedTypeBV.setEnabled(false);
      }

      if (rbProposedTypeMSV != null) {
        rbProposedTypeMSV.setEnabled(false);
      }

      if (txtSndHrtBt != null) {
        // The heartbeat field is made read-only with setEditable, while the other widgets in this
        // branch are disabled with setEnabled.
        txtSndHrtBt.setEditable(false);
      }
      if (txtUpdateInterval != null) {
        txtUpdateInterval.setEnabled(false);
      }
      if (rbtnFDTrue != null) {
        rbtnFDTrue.setEnabled(false);
      }
      if (rbtnFDFalse != null) {
        rbtnFDFalse.setEnabled(false);
      }
      if (rbtnGpuFalse != null) {
        rbtnGpuFalse.setEnabled(false);
      }
      if (rbtnGpuTrue != null) {
        rbtnGpuTrue.setEnabled(false);
      }
      if (txtSenDelta != null) {
        txtSenDelta.setEnabled(false);
      }
      if (rbtnSenFalse != null) {
        rbtnSenFalse.setEnabled(false);
      }
      if (rbtnSenTrue != null) {
        rbtnSenTrue.setEnabled(false);
      }
      if (txtUpdateRate != null) {
        txtUpdateRate.setEnabled(false);
      }
      if (ckInvalid != null) {
        ckInvalid.setEnabled(false);
      }
    }
    else {
      // Without DisableAll, each flag is tested on its own, so any combination of these fields can
      // end up locked; the logic-command drop-down is handled only in this branch.
      if (component.getProperty("DisableName") != null) {
        txtObjName.setEnabled(false);
      }
      if (component.getProperty("DisableId") != null) {
        txtObjInstance.setEnabled(false);
      }
      if (component.getProperty("DisableCategory") != null && objCategoriesList != null) 
      {
        objCategoriesList.setEnabled(false);
      }
      if (component.getProperty("DisableUnit") != null && objUnitsList != null) {
        objUnitsList.setEnabled(false);
      }
      if (component.getProperty("DisableLogicCommand") != null && ddLoicCmdPriority != null) 
      {
        ddLoicCmdPriority.setEnabled(false);
      }
      // One flag locks all three proposed-type radios together, so the user cannot switch the
      // object between AV, BV and MSV.
      if (component.getProperty("DisableObjectType") != null)
      {
        if (rbProposedTypeAV != null) {
          rbProposedTypeAV.setEnabled(false);
        }
        if (rbProposedTypeBV != null) {
          rbProposedTypeBV.setEnabled(false);
        }

        if (rbProposedTypeMSV != null) {
          rbProposedTypeMSV.setEnabled(false);
        }

      }
      if (component.getProperty("DisableUpdateInterval") != null && 
        txtUpdateInterval != null) {
        txtUpdateInterval.setEnabled(false);
      }
    }
  }

  /**
   * Creates the update-interval row: a label in the left grid column and, in the right, a flow
   * pane with a 3-column integer field, a time-unit label and a range hint. Everything starts
   * hidden, so the row takes its grid slots but shows nothing until a caller makes it visible.
   */
  public void addUpdateInterval()
  {
    txtUpdateInterval = new BIntegerTextField();
    txtUpdateInterval.setVisibleColumns(3);
    lblUpdateInterval = new BLabel(lexicon.getText("AdvancedUI.Label.UpdateInterval"));

    upperPane.add("lblUpdateInterval", lblUpdateInterval);

    lblUpdateIntervalRange = new BLabel(lexicon.getText("AdvancedUI.Label.UpdateIntervalRange"));

    BFlowPane bFlowPane = new BFlowPane();
    bFlowPane.add("txtUpdateInterval", txtUpdateInterval);
    bFlowPane.add("updateIntrvlUnit", new BLabel(lexicon.getText("AdvancedUI.Label.TimeUnit")));
    bFlowPane.add("lblUpdateIntervalRange", lblUpdateIntervalRange);

    upperPane.add("updateIntervalPane", bFlowPane);

    // hide
    lblUpdateInterval.setVisible(false);
    txtUpdateInterval.setVisible(false);
    lblUpdateIntervalRange.setVisible(false);

    lblUpdateInterval.setVisible(false);
    bFlowPane.setVisible(false);
  }

  /**
   * Copies a point bean into the base fields. On a non-initial load of a non-device object (type 8
   * is titled Device Object by getScreenTitle), it also selects the radio for the bean's proposed
   * type and snapshots the radio states and object id that changeProposedType and
   * resetProposedTypes restore later. Any exception is printed and swallowed, so the steps after a
   * failing one are skipped.
   */
  public void loadGenericValues(BPointBean ptBean, boolean isInitialLoad) {
    try {
      txtObjName.setText(ptBean.getObjectName());
      txtObjFieldName.setText(ptBean.getFieldName());
      // The standard BACnet object-type name comes from BBacnetObjectType.make; the proposed-type
      // branch below may replace it with a lexicon label.
      txtObjType.setText(BBacnetObjectType.make(ptBean.getObjectType()).toString());

      if (isInitialLoad == false && (ptBean.isUnitOfEnumType() || ptBean.isUnitOfTypeBinary(ptBean.getInternalUnitName())))
      {
        txtObjType.setText(BBacnetObjectType.make(ptBean.getObjectType()).toString());
      }

      // Ints become text by concatenating them with an empty string; txtUpdateInterval must
      // already exist, otherwise the catch below absorbs the failure.
      txtObjInstance.setText(ptBean.getObjectId() + "");
      txtUpdateInterval.setText(ptBean.getUpdateInterval() + "");

      // Example: a bean with proposed type 19 and an MSV radio selects MSV, sets oldProposedType
      // to 19 and shows the MultiStateValue label. The type codes match changeProposedType: 2
      // analog, 5 binary, 19 multi-state.
      if (isInitialLoad == false && ptBean.getObjectType() != 8) 
      {
        if (rbProposedTypeAV != null && ptBean.getProposedObjectType() == 2) 
        {
          rbProposedTypeAV.setSelected(true);
          oldProposedType = 2;
          txtObjType.setText(lexicon.getText("AdvancedUI.Label.AnalogValue"));
        }
        else if (rbProposedTypeMSV != null && ptBean.getProposedObjectType() == 19)
        {
          rbProposedTypeMSV.setSelected(true);
          oldProposedType = 19;
          txtObjType.setText(lexicon.getText("AdvancedUI.Label.MultiStateValue"));
        }
        else if (rbProposedTypeBV != null && ptBean.getProposedObjectType() == 5) 
        {
          rbProposedTypeBV.setSelected(true);
          oldProposedType = 5;
          txtObjType.setText(lexicon.getText("AdvancedUI.Label.BinaryValue"));
        }
        
        
        // Enum units may only map to AV or MSV. If neither radio ended up selected, AV is forced,
        // with the literal text "Analog Value" rather than the lexicon label.
        if (ptBean.isUnitOfEnumType())
        {
          boolean bAVSelected = rbProposedTypeAV.isSelected();
          boolean bMSVSelected = rbProposedTypeMSV.isSelected();
          
          if (!bAVSelected && !bMSVSelected)
          {
            txtObjType.setText("Analog Value");
            rbProposedTypeAV.setSelected(true);
          }
        }
        
        // Binary units may only map to AV or BV, and they default to AV in the same way.
        if (ptBean.isUnitOfTypeBinary(ptBean.getInternalUnitName()))
        {
          boolean bAVSelected = rbProposedTypeAV.isSelected();
          boolean bBVSelected = rbProposedTypeBV.isSelected();
          
          if (!bAVSelected && !bBVSelected)
          {
            txtObjType.setText("Analog Value");
            rbProposedTypeAV.setSelected(true);
          }

        }
        
        // oldProposedType is reset to the bean's value whatever radio was chosen above;
        // changeProposedType compares new clicks against it.
        oldProposedType = ptBean.getProposedObjectType();
        // prevObjectId is put back into the instance field when the user reselects the original
        // proposed type.
        prevObjectId = ptBean.getObjectId();
        if (rbProposedTypeAV != null) {
          preProposedTypeAV = rbProposedTypeAV.getSelected();
        }
        if (rbProposedTypeBV != null) {
          preProposedTypeBV = rbProposedTypeBV.getSelected();
        }
        if (rbProposedTypeMSV != null) {
          preProposedTypeMSV = rbProposedTypeMSV.getSelected();
        }

      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the category, unit, enum definitions and value selections back to the bean, but only in
   * the object-configuration view. isValueSet makes sure a value taken from the enum or binary
   * drop-down is not overwritten by the plain text field further down.
   */
  public void saveGenericValues(BPointBean ptbean)
  {
    try {
      if (isObjConfigView)
      {
        Array arrayList = null;
        boolean isValueSet = false;
        if (objCategoriesList != null && objCategoriesList.getList().getSelectedItem() != null)
        {
          ptbean.setPointCategoryType(objCategoriesList.getList().getSelectedItem().toString());
        }

        if (objUnitsList != null && objUnitsList.getList().getSelectedItem() != null) 
        {
          // For an enum unit on a network setpoint, the stored value is the drop-down's ordinal as
          // a string; for example, ordinal 2 is stored as "2".
          if (isUnitOfTypeEnum(objUnitsList.getList().getSelectedItem().toString())) 
          {
            if (ptbean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci &&
               blstValue != null && blstValue.getList().getSelectedItem() != null) 
            {
              ptbean.setPointValue(String.valueOf(blstValue.getSelectedOrdinal()));
              isValueSet = true;
            }
            
            ptbean.setEnumUtil(objEnumUtil.getNewCopy());
          }

          // The list shows display names (the three standard enums appear without their SNVT_
          // prefix), so the selection passes through getStandardNetworkUnitName before it is
          // stored as the internal unit name.
          ptbean.setInternalUnitName(BUtilityClass.getStandardNetworkUnitName(
              objUnitsList.getList().getSelectedItem().toString()));
        }

        // Binary-value objects (type 5) map the drop-down choice to a value string: "True" becomes
        // "1", "False" becomes "0", and "NaN" becomes the invalid-float string. isValueSet is set
        // even when none of the three labels matches.
        if (ptbean.getObjectType() == 5 &&
           objValueDW != null && objValueDW.getList().getSelectedItem() != null)
        {
          if (objValueDW.getList().getSelectedItem().toString().compareTo("True") == 0)
          {
            ptbean.setPointValue("1");
          }
          else if (objValueDW.getList().getSelectedItem().toString().compareTo("False") == 0)
          {
            ptbean.setPointValue("0");
          }
          else if (objValueDW.getList().getSelectedItem().toString().equalsIgnoreCase("nan"))
          {
            ptbean.setPointValue(BHoneywellUtil.getInvalidFloatStringValue());
          }
          isValueSet = true;
        }

        // Fallback for numeric setpoints: the text field is used only when no drop-down supplied a
        // value and the field is visible.
        if (isValueSet == false &&
           ptbean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci &&
           txtValue != null && txtValue.isVisible())
        {
          ptbean.setPointValue(txtValue.getText());
        }
        
      }
    }
    catch(Exception e) 
    {
      // Whatever was set on the bean before the exception stays set; the save is not rolled back.
      BUtilityClass.LOG.error("saveGenericValues() : Error saving data");
      e.printStackTrace();
    }
  }

  /**
   * Builds the window title. For a dialog it uses the BACnet type name plus a role suffix (Input
   * for nvi, SetPoint for nci, Output for nvo) on types 2, 19 and 5, or fixed names for physical
   * points. Otherwise it wraps a point-kind name, giving for example "Advanced (Network Setpoint)"
   * for an nci point.
   */
  public String getScreenTitle(BPointBean ptBean, boolean forDialog) 
  {
    String strTitle = null;
    if (forDialog) 
    {
      if (ptBean.getObjectType() == 8) 
      {
        // Device objects (type 8) are tested before the point-kind branches, so they get "<type
        // name> Object" whatever their internal point type.
        strTitle = BBacnetObjectType.make(ptBean.getObjectType()).toString() + " Object";
      }
      else 
      {
        if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) 
        {
          strTitle = BBacnetObjectType.make(ptBean.getObjectType()).toString();
          if (2 == ptBean.getObjectType() || 19 == ptBean.getObjectType() || 5 == ptBean.getObjectType()) 
          {
            strTitle += " Input";
          }
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) 
        {
          strTitle = BBacnetObjectType.make(ptBean.getObjectType()).toString();

          if (2 == ptBean.getObjectType() || 19 == ptBean.getObjectType() || 5 == ptBean.getObjectType()) 
          {
            strTitle += " SetPoint";
          }
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) 
        {
          strTitle = BBacnetObjectType.make(ptBean.getObjectType()).toString();
          if (2 == ptBean.getObjectType() || 19 == ptBean.getObjectType() || 5 == ptBean.getObjectType()) 
          {
            strTitle += " Output";
          }
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) 
        {
          strTitle = "Modulating Output";
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) 
        {
          strTitle = "Modulating Input";
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do) 
        {
          strTitle = "Binary Output";
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) 
        {
          strTitle = "Binary Input";
        }
      }
      return strTitle;
    }

    // In the non-dialog path the physical and setpoint kinds are tested before the device check,
    // so an nci point with type 8 is still titled Network Setpoint.
    if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) 
    {
      strTitle = "Modulating Input";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) 
    {
      strTitle = "Modulating Output";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) 
    {
      strTitle = "Binary Input";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do) 
    {
      strTitle = "Binary Output";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) 
    {
      strTitle = "Network Setpoint";
    }
    else if (ptBean.getObjectType() == 8) 
    {
      strTitle = "Device Object";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) 
    {
      strTitle = "Network Input";
    }
    else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) 
    {
      strTitle = "Network Output";
    }

    // If no branch matched, strTitle is still null, and StringBuffer.append writes the text "null"
    // into the title.
    StringBuffer content = new StringBuffer();
    content.append("Advanced (");
    content.append(strTitle);
    content.append(')');
    return content.toString();

  }

  /**
   * Resolves the enum range for a unit name. A missing "SNVT_" prefix is added, the unit is looked
   * up in spyderUnits, and its index selects a fixed enumeration. Any exception, for example a
   * name found in no category, falls back to the custom-enum lookup with the first five characters
   * removed. Example: "MyEnum" becomes "SNVT_MyEnum", fails the lookup, and "MyEnum" is passed to
   * getEnumerationRangeForCustom.
   */
  protected BEnumRange getEnumerationRange(String unit) {
    BEnumRange range = null;
    String strTempUnit = unit;

    try {
      if (strTempUnit.startsWith("SNVT_") == false) {
        StringBuffer buf = new StringBuffer();
        buf.append("SNVT_");
        buf.append(strTempUnit);
        strTempUnit = buf.toString();

      }
      range = BUtilityClass.getFixedEnumerationDetails(
    	         spyderUnits.getCategoryByUnitName(strTempUnit).getUnitByName(strTempUnit).getIndex());
    }
    catch (Exception e) {
      range = getEnumerationRangeForCustom(strTempUnit.substring(5));
    }

    return range;
  }

  /**
   * Creates objEnumUtil on first use, so callers that reach this fallback leave it non-null. The
   * "custom" placeholder maps to BEnumRange.DEFAULT; any other name returns the range registered
   * under it.
   */
  protected BEnumRange getEnumerationRangeForCustom(String unit) {
    if (objEnumUtil == null)
    {
      objEnumUtil = new BEnumUtil();
    }

    if (unit.compareTo("custom") == 0) {
      return BEnumRange.DEFAULT;
    }

    return objEnumUtil.getEnumRange(unit);
  }

  /**
   * Returns null when the enum range for the unit is acceptable, otherwise an error message;
   * validatePtBean treats a non-null result as a failure. The currently selected custom enum is
   * preferred; otherwise the fixed standard range is used. A missing range yields a two-line
   * lexicon message; anything else is judged by objMgr against pointType.
   */
  private final String isEnumRangeValid(String unit) {
    String strTempUnit = unit;
    BEnumRange range = null;

    if (objEnumUtil != null &&
    	objEnumUtil.getCurrentSelection().compareTo(unit) == 0) 
    {
      range = objEnumUtil.getEnumRange(unit);
    }
    else {
      if (strTempUnit.startsWith("SNVT_") == false) 
      {
        StringBuffer buf = new StringBuffer();
        buf.append("SNVT_");
        buf.append(strTempUnit);
        strTempUnit = buf.toString();
      }

      range = BUtilityClass.getFixedEnumerationDetails(
              spyderUnits.getCategoryByUnitName(strTempUnit).getUnitByName(strTempUnit).getIndex());
    }

    if (range == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append(lexicon.getText("PointDialogUI.UnvalidEnumRange"));
      buf.append('\n');
      buf.append(lexicon.getText("PointDialogUI.UnvalidEnumRangeAction"));
      return buf.toString();
    }
    return (objMgr.isEnumRangeValid(pointType, range, unit));
  }

  /**
   * Opens the enum-range editor for the chosen unit and folds the result into the unit list.
   * objEnumUtil is dereferenced directly, so it must already exist. A copy taken before the dialog
   * shows whether anything changed. If nothing changed, the list goes back to oldUnit and the
   * method returns. Otherwise the enum name is inserted (new enum) or swapped in place (existing
   * enum), and oldUnit becomes the new name.
   */
  final void showEnumDialogAndSetUnit(BWidget view, String value, boolean isExisting) {
    BEnumRange destrange = getEnumerationRange(value);
    if (destrange == null)
    {
      destrange = BEnumRange.DEFAULT;
    }
    
    objEnumUtil.printEnums();

    // Snapshot compared with objEnumUtil after the dialog call; if they are equivalent, the user
    // made no change.
    BEnumUtil oldenumsList = objEnumUtil.getNewCopy();
    BEnumRangeDialog.open(objMacro, view, destrange, true, objEnumUtil);

    if (objEnumUtil.equivalent(oldenumsList)) {
      // Reverting to oldUnit undoes the list selection that opened the dialog, for example the
      // "custom" entry.
      objUnitsList.setSelectedItem(oldUnit);
      if (isExisting)
      {
        objEnumUtil.setCurrentSelection(oldUnit);
      }
      else if (isUnitOfTypeCustomEnum(oldUnit))
      {
        objEnumUtil.setCurrentSelection(oldUnit);
      }

      return;
    }

    objEnumUtil.printEnums();

    String selectedEnumData = objEnumUtil.getCurrentSelection();

    if (isExisting == false) // in case of new enum selection
    {
      // populate the new enum name.
      BList unitList = objUnitsList.getList();
      int selectedIndex = unitList.getSelectedIndex();
      // Example: with "custom" selected at index 4, the new name is inserted at 4, which pushes
      // "custom" to 5, and the new name is then selected.
      unitList.insertItem(selectedIndex, selectedEnumData);

      // on success select the enum item.
      unitList.setSelectedItem(selectedEnumData);
    }
    else  // in case of existing enum selection
    {
      BList unitList = objUnitsList.getList();
      int selectedIndex = unitList.getSelectedIndex();

      // For an existing enum, the edited name goes in at the selected index and the old entry, now
      // shifted to index + 1, is removed, so the list length stays the same.
      unitList.getModel().insertItem(selectedIndex, selectedEnumData);
      
      unitList.removeItem(selectedIndex + 1);
      
    }
    getEnumerationRange(selectedEnumData);
    oldUnit = selectedEnumData;
  }

  /**
   * Matches the three fixed enum units by display name (no SNVT_ prefix), ignoring case;
   * "OCCUPANCY" counts.
   */
  private final boolean isUnitOfTypeStdEnum(String value) {
    boolean isEnum = false;
    if (value.equalsIgnoreCase("hvac_emerg") || value.equalsIgnoreCase("hvac_mode")
           || value.equalsIgnoreCase("Occupancy")) 
    {
      isEnum = true;
    }
    return isEnum;
  }


  /**
   * An enum counts as custom when objEnumUtil has one with that name; without an enum util nothing
   * is custom.
   */
  final boolean isUnitOfTypeCustomEnum(String value) {

    if (objEnumUtil == null) {
      return false;
    }
    objEnumUtil.printEnums();

    return (objEnumUtil.isEnumWithNameExisting(value));
  }

  /**
   * Standard enums are checked before custom ones; an exception during either check is printed and
   * the unit is treated as not an enum.
   */
  protected boolean isUnitOfTypeEnum(String value) {
    boolean isEnum = false;
    try {
      isEnum = isUnitOfTypeStdEnum(value);
      if (isEnum == false) 
      {
        if (isUnitOfTypeCustomEnum(value))
        {
          isEnum = true;
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return isEnum;
  }

  /**
   * Builds the value drop-down for an enum unit. Standard ranges keep the given lexicon for their
   * labels. When no standard range is found, the custom range is used and the lexicon is dropped,
   * so the drop-down gets a null lexicon.
   */
  protected BEnumDropDown getDropDownForUnitOfEnumType(String unit, Lexicon lxicon) {
    BEnumDropDown enumdd = null;
    BEnumRange range = null;
    
    try {
      range = getEnumerationRange(unit);
    }
    catch (Exception e) {
    	BUtilityClass.LOG.trace(" custom enum is selected so Std range is not present.");
    }

    if (range == null) {
      range = getEnumerationRangeForCustom(unit);
      lxicon = null;
    }
    enumdd = new BEnumDropDown(range, lxicon);

    return enumdd;
  }

  /**
   * Restores the category, unit, invalid flag and value widgets to the pre* snapshots taken during
   * setup. The value drop-down listener calls it when a change is refused because the device is
   * not in engineering mode.
   */
  public void resetCategoryUnitValues()
  {
    if (objCategoriesList != null) 
    {
      objCategoriesList.setSelectedItem(preCategory);
    }
    if (objUnitsList != null) {
      objUnitsList.setSelectedItem(preUnit);
    }
    ckInvalid.setSelected(preCheckBoxValue);

    // Only the True/False drop-down sets isValueFieldDropDown, so a drop-down showing only NaN is
    // not reselected here.
    if (isValueFieldDropDown && objValueDW != null) {
      objValueDW.setSelectedItem(preValue);
    }

    if (txtValue != null) {
      txtValue.setText(preValue);
    }

    if (blstValue != null) {
      blstValue.setSelectedOrdinal((int) prePointValue);
    }
  }

  /**
   * Outside the object-configuration view, puts back the saved selection of the radio that matches
   * oldProposedType; changeProposedType calls it after a refused change.
   */
  private final void resetProposedTypes() {
    if ((isObjConfigView == false))
    {
      if (oldProposedType == 5 && rbProposedTypeBV != null)
      {
        rbProposedTypeBV.setSelected(preProposedTypeBV);
      }
      else if (oldProposedType == 2 && rbProposedTypeAV != null)
      {
        rbProposedTypeAV.setSelected(preProposedTypeAV);
      }
      else if (oldProposedType == 19 && rbProposedTypeMSV != null)
      {
        rbProposedTypeMSV.setSelected(preProposedTypeMSV);
      }
    }
  }

  /**
   * Builds the category, unit and value section for a point and stores the macro and point for
   * later calls. Binary-value setpoints get a True/False (or NaN) drop-down plus the invalid check
   * box. Every other non-binary-value object gets category and unit drop-downs, a facet button and
   * addValueField. Binary-value objects that are not setpoints get neither. Listener closures are
   * attached to the new lists and the button.
   */
  public void includeCategoryUnits(BIMacro macro, BIOPointInterface simPoint)
  {
    objMacro = macro;

    try {
      BPointBean bacObj = (BPointBean) simPoint;
      String strPointValue = bacObj.getPointValue();

      pointType = simPoint;
      objEnumUtil = ((BPointBean) pointType).getEnumUtil();

      // The second branch runs for every object type except 5, because a type-5 setpoint is
      // already handled here.
      if (bacObj.getObjectType() == 5 &&
            pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
      {
        upperPane.add("lblValue", new BLabel("Value"));
        objValueDW = new BListDropDown();
        
        try
        {
          // A "nan" value (any case) shows a single disabled NaN entry with the invalid box
          // checked. isValueFieldDropDown stays false, and no change listener is attached.
          if (strPointValue.equalsIgnoreCase("nan") == true)
          {
            ckInvalid.setSelected(true);
            objValueDW.getList().addItem("NaN");
            objValueDW.getList().setSelectedIndex(0);
            objValueDW.setEnabled(false);
          }
          else
          {
            isValueFieldDropDown = true;

            objValueDW.getList().addItem("True");
            objValueDW.getList().addItem("False");

            // Example: "0" selects False and "1.0" selects True, each recorded in preValue. "0.5"
            // falls through to index 0 (True) and leaves preValue at "". A non-numeric value
            // throws NumberFormatException, which skips the listener subscription below.
            if (0 == Double.parseDouble(strPointValue))
            {
              objValueDW.getList().setSelectedItem("False");
              preValue = "False";
            }
            else if (1 == Double.parseDouble(strPointValue))
            {
              preValue = "True";
              objValueDW.getList().setSelectedItem("True");
            }
            else
            {
              objValueDW.getList().setSelectedIndex(0);
            }

            BAdvancedUIClosure oldNewSubs = new BAdvancedUIClosure(this, macro);
            oldNewSubs.subscribe(objValueDW.getList());
          }
        }
        catch(NumberFormatException e) 
        {
          
        }
        
        upperPane.add("objValueDW", objValueDW);

        // add check box to set invalid
        adCheckBoxInvalid();

        // The check-box snapshot is taken after the box is set up, so resetCategoryUnitValues
        // restores its loaded state.
        preCheckBoxValue = ckInvalid.getSelected();
        addCheckBoxSubscriber(false);

      }
      else if (bacObj.getObjectType() != 5 ||
          pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
      { 
        // May replace the bean's enum util with one built from the point's facets; this must
        // happen before the unit list is filled, because custom names come from objEnumUtil.
        initializeEnumUtil(simPoint);

        objCategoriesList = new BListDropDown();

        objUnitsList = new BListDropDown();

        BAdvancedUIClosure2 samUnitSubs = new BAdvancedUIClosure2(this, macro, pointType);
        samUnitSubs.subscribe(objCategoriesList.getList());

        BAdvancedUIClosure3 unitSubs = new BAdvancedUIClosure3(this, macro, pointType);
        unitSubs.subscribe(objUnitsList.getList());

        // populateCategoriesList sets strInternalUnitName, which populateUnitsForSelectedCategory
        // reads, so the calls must stay in this order.
        populateCategoriesList(simPoint);

        if (objCategoriesList.getSelectedItem() != null) {
          populateUnitsForSelectedCategory(
              pointType, (String) objCategoriesList.getSelectedItem());
          setSelectedUnit(pointType.getUnitString());
        }

        // preUnit is captured after setSelectedUnit so that it holds the unit actually shown.
        preUnit = (String) objUnitsList.getList().getSelectedItem();

        upperPane.add("objCategoriesListLbel", new BLabel("Object Category"));

        // Fixed-size canvas panes keep the drop-downs at 150 by 20 and the facet button at 17 by
        // 17, whatever their content.
        BSize size = BSize.make(150, 20);
        BCanvasPane canvas = new BCanvasPane();
        canvas.setViewSize(size);
        canvas.add("objCategoriesList", objCategoriesList);

        
          upperPane.add("categeriesCanvasPane", canvas);


        upperPane.add("objUnitsListLbl", new BLabel("Unit"));

        BFlowPane unitPane = new BFlowPane();

        BCanvasPane unitCnvsPane = new BCanvasPane();
        unitCnvsPane.setViewSize(size);
        unitCnvsPane.add("objUnitsList", objUnitsList);
        unitPane.add("objUnitsList", unitCnvsPane);

        BCanvasPane canvasPane = new BCanvasPane();
        size = BSize.make(17, 17);
        canvasPane.setViewSize(size);
        canvasPane.add("btnInternalFacet", btnInternalFacet);

        unitPane.add("btnNetworkValue", canvasPane);

        upperPane.add("unitsPane", unitPane);

        BBACnetObjectManager mgr = new BBACnetObjectManager();
        BAdvancedUIClosure4 btnFacSubs = new BAdvancedUIClosure4(this,
            simPoint, mgr);
        btnFacSubs.subscribe(btnInternalFacet);

        // oldUnit starts as the loaded unit; updateValues converts values from it, and the enum
        // dialog reverts to it.
        if (objUnitsList.getSelectedItem() != null)
        {
        	oldUnit = (String) objUnitsList.getSelectedItem();
        }

        addValueField(simPoint);

      }


    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }


  /**
   * Units that belong to no category in spyderUnits are reported as "Unit - less".
   */
  private final String getCategoryForSelectedUnit(String selUnit)
  {
	  String strCategory = "Unit - less";
	  
	  Category category = spyderUnits.getCategoryByUnitName(selUnit);
	  if(category != null) {
		  strCategory = category.getName();
	  }
	  
	  return strCategory;
  }

  /**
   * For a point whose unit is unitless and whose facets have type "UB", replaces objEnumUtil with
   * a new one holding a single enum: named by the "UnitName" facet, with the "range" facet's
   * values, and selected. Any other point keeps the enum util taken from the bean, and exceptions
   * are printed and ignored.
   */
  private final void initializeEnumUtil(BIOPointInterface simPoint)
  {
    if (simPoint == null) {
      return;
    }

    try {
      String unit = simPoint.getUnitString();
      if (unit == null)
        return;

      String strcategory = getCategoryForSelectedUnit(unit); // Get category of unit of enum (selected)
      // If category is unitless then only it will support the feature
      if (strcategory.compareTo("Unit - less") == 0) 
      {
        BFacets unitFacet = simPoint.getFacets();
        // if enum
        if (!unitFacet.isNull() && unitFacet.get("type").toString().compareTo("UB") == 0)
        {
          objEnumUtil = new BEnumUtil();
          BEnumRange range = (BEnumRange) unitFacet.get("range");
          String strCuName = unitFacet.get("UnitName").toString();
          objEnumUtil.addEnum(strCuName, range);
          objEnumUtil.setCurrentSelection(strCuName);
        }
      }
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets precision and min/max checks on the value text field for a non-enum unit. Facets are
   * built by objMgr for the current category and unit, and SpyderUnits.getRange reads them back as
   * a two-element array of minimum and maximum. The checks are applied only when spyderUnits knows
   * the unit.
   */
  protected void setLimits() 
  {
    if (objUnitsList == null || objUnitsList.getSelectedItem() == null)
    {
      return;
    }
    
    String currSelectedUnit = objUnitsList.getSelectedItem().toString();
    if (isUnitOfTypeEnum(currSelectedUnit) == false) 
    {
      String nullString = null;
      Array initials = new Array(BInteger.class);
      initials.add(BInteger.make(0));
      BInteger nullV = null;
      Object nullObj = null;

      BIOPointInterface simPoint = pointType;
      BFacets facets = objMgr.createFacetsFromInfoForPoint(simPoint.getInternalTypeOfObject(),
          simPoint, objCategoriesList.getSelectedItem().toString(), objUnitsList
              .getSelectedItem().toString(), null, nullString, 0, initials, true);

      float[] limitArray = SpyderUnits.getRange(facets, currSelectedUnit);

      float minlimit = limitArray[0];
      float maxlimit = limitArray[1];

      Category category = this.spyderUnits.getCategoryByUnitName(currSelectedUnit);
      Units spyderUnit = null;

      if (category != null) {
        spyderUnit = category.getUnitByName(currSelectedUnit);

        if (spyderUnit != null) {
          txtValue.setPrecisionCheck(spyderUnit.getPrecision());
          txtValue.setLimitCheck(minlimit, maxlimit, (String) objUnitsList.getSelectedItem());
        }
      }
    }
  }

  /**
   * Fills the category drop-down and records preCategory. Multi-state objects (type 19) get a
   * single disabled "Unit - less" entry. Other objects list every category from spyderUnits and
   * select the bean's own category.
   */
  private final void populateCategoriesList(BIOPointInterface simPoint)
  {
    BPointBean bacUtil = ((BPointBean) simPoint);

    // Read later by populateUnitsForSelectedCategory to preselect the bean's unit.
    strInternalUnitName = bacUtil.getInternalUnitName();
    if (bacUtil.getObjectType() == 19) 
    {
      objCategoriesList.getList().removeAllItems();
      objCategoriesList.getList().addItem("Unit - less");
      objCategoriesList.getList().setSelectedIndex(0);
      objCategoriesList.getList().setEnabled(false);
      preCategory = (String) objCategoriesList.getSelectedItem();
    }
    else {
      Set catSet = spyderUnits.getCategoriesList();
      Iterator catIterator = catSet.iterator();
      String categoryName = null;

      while (catIterator.hasNext()) {
        categoryName = (String) catIterator.next();
        objCategoriesList.getList().addItem(categoryName);
      }

      if ((catSet != null) && (catSet.size() > 0)) {
        objCategoriesList.setSelectedItem(bacUtil.getPointCategoryType());
        preCategory = (String) objCategoriesList.getSelectedItem();
      }

    }
  }

  /**
   * takes the actual unit(unit attached with the point) and returns the appropriate unit for 
   * representation
   * @param unit
   */
  private final String getActualUnit(String unit) { 
    // Example: "SNVT_hvac_mode" becomes "hvac_mode". Any other name, including a lowercase "snvt_"
    // form, is returned unchanged because startsWith is case-sensitive.
    if (unit.startsWith("SNVT") &&
        (unit.equalsIgnoreCase("SNVT_hvac_emerg") ||
            unit.equalsIgnoreCase("SNVT_hvac_mode") ||
            unit.equalsIgnoreCase("SNVT_Occupancy"))) {
      return unit.substring("SNVT_".length());
    }
    return unit;
  }

  /**
   * Refills the unit list for a category and selects the bean's unit when the list holds it. The
   * unit symbol label is hidden for "Unit - less". Example: in a non-MSV unitless category holding
   * SNVT_hvac_mode, the bean unit "SNVT_hvac_mode" becomes "hvac_mode", matches the stripped list
   * entry and is selected. With no match, index 0 is selected. unitCheck then updates the symbol.
   */
  final void populateUnitsForSelectedCategory(BIOPointInterface simPoint, String item) 
  {
    boolean unitMatch = false;
    objUnitsList.getList().removeAllItems();

    if(item.equals("Unit - less")) 
    {
      lblSymbol.setVisible(false);
    }
    else
    {
      lblSymbol.setVisible(true);
    }

    String[] unitList = getSupportedUnitsForCategory(simPoint, item);
    int j = 0;
    for (j = 0; j < unitList.length; j++) {
      objUnitsList.getList().addItem(unitList[j]);
    }

    objUnitsList.setSelectedIndex(0);

    String unit = getActualUnit(strInternalUnitName);
    
    for (j = 0; j < unitList.length; j++) {
      if (unitList[j].equals(unit)) {
        unitMatch = true;
      }
    }

    // An enum unit missing from the unitless list is appended so it can still be shown.
    if (unitList.length > 0 && isUnitOfTypeEnum(unit)) {
      if (item.compareTo("Unit - less") == 0 && unitMatch == false) {
        objUnitsList.getList().addItem(unit);
      }
      objUnitsList.getList().setSelectedItem(unit);
    }

    if (unitMatch) {
      objUnitsList.setSelectedItem(unit);
    }
    else {
      objUnitsList.setSelectedIndex(0);
    }
    
    unitCheck();
  }


  /**
   * Only SNVT-prefixed names are acted on: the three standard enums are selected by their stripped
   * name, and any other SNVT name is appended to the list and selected. Names without the prefix
   * leave the current selection unchanged.
   */
  private final void setSelectedUnit(String unit) {

    if (unit.startsWith("SNVT")) 
    {
      if ((unit.equalsIgnoreCase("SNVT_hvac_emerg") || unit.equalsIgnoreCase("SNVT_hvac_mode") || unit
          .equalsIgnoreCase("SNVT_Occupancy"))) 
      {
        objUnitsList.setSelectedItem(unit.substring("SNVT_".length()));
      }
      else 
      {
        objUnitsList.getList().addItem(unit);
        objUnitsList.setSelectedItem(unit);
      }
    }
  }
  
  /**
   * Shows the BUnit symbol for the selected category and unit next to the value. It is hidden for
   * "Unit - less" and whenever the value field is disabled, for example while the invalid box is
   * checked.
   */
  void unitCheck()
  {
    String currCategory = objCategoriesList.getSelectedItem().toString();
    if(currCategory.equals("Unit - less")) 
    {
      lblSymbol.setVisible(false);
    }
    else
    {
      BUnit unitSymbol = spyderUnits.getUnit((String)objCategoriesList.getSelectedItem(),
          (String)objUnitsList.getSelectedItem());
      lblSymbol.setText(unitSymbol.getSymbol());
      lblSymbol.setEnabled(true);
      lblSymbol.setVisible(true);
      if(!txtValue.isEnabled()) 
      {
        lblSymbol.setVisible(false);
      }
    }
  }

  /**
   * Returns the unit names offered for a category. "Unit - less" lists its units minus every UBIT
   * type and the three count units, with the standard enums shown without their SNVT_ prefix.
   * Multi-state objects replace that with the three fixed enums. Custom enum names and "custom"
   * follow. Other categories list their getUnitsByName(false) keys. Example for MSV: hvac_emerg,
   * hvac_mode, occupancy, any custom names, then custom.
   */
  private final String[] getSupportedUnitsForCategory(BIOPointInterface simPoint, String item) {
    Array listToBeAdded = new Array(String.class);

    if (item.equals("Unit - less")) 
    {
      Category category = spyderUnits.getCategoryByName(item);
      Map unitList = category.getUnitsByName(true);
      
      for(Iterator ite = unitList.values().iterator(); ite.hasNext();) {
        Units unit = (Units)ite.next();
        String type = unit.getType();
        String unitName = unit.getName();
        
        if(type.startsWith("UBIT") || unitName.equalsIgnoreCase("SNVT_count_inc_f") ||
            unitName.equalsIgnoreCase("SNVT_count_f") || unitName.equalsIgnoreCase("SNVT_count_inc")) {
          continue;
        }
        if(unitName.equalsIgnoreCase("SNVT_hvac_emerg") || unitName.equalsIgnoreCase("SNVT_hvac_mode") ||
            unitName.equalsIgnoreCase("SNVT_Occupancy")) {
          unitName = unitName.substring("SNVT_".length());
        }
        listToBeAdded.add(unitName);
      }
      
      // in case of MSV object populate the fixed enums
      if (((BPointBean) simPoint).getObjectType() == 19) 
      {
        listToBeAdded.clear();
        listToBeAdded.add("hvac_emerg");
        listToBeAdded.add("hvac_mode");
        listToBeAdded.add("occupancy");
      }
      addCustomEnumToUnitList(listToBeAdded);
    }
    else 
    {
      Category category = spyderUnits.getCategoryByName(item);
      Map unitList = category.getUnitsByName(false);
      listToBeAdded.addAll(unitList.keySet());
    }
    // trim returns an array of the Array's String component type sized to its contents, so the
    // cast holds.
    return (String[]) listToBeAdded.trim();
  }

  /**
   * "custom" is appended after any custom enum names as the last entry; validatePtBean rejects
   * saving while it is selected.
   */
  private final void addCustomEnumToUnitList(Array listToBeAdded) {

    if (objEnumUtil != null) 
    {
      listToBeAdded.addAll(objEnumUtil.getAllEnumNames());
    }

    listToBeAdded.add("custom");
  }

  /**
   * Swaps the value slot to an enum drop-down showing the stored ordinal; for example, "3.0"
   * parses to 3.0 and selects ordinal 3. pointValue keeps the number so
   * addSubscriberToValueDropDown can snapshot it.
   */
  private final void setValueFieldForEnum(String selectedUnit, String strPointValue) 
  {
    blstValue = getDropDownForUnitOfEnumType(selectedUnit, lx);
	pointValue = Double.parseDouble(strPointValue);
    blstValue.setSelectedOrdinal((int)pointValue);
    cPaneValueTxt.set("ValueTXT", blstValue);
	
  }
  
  /**
   * Sets up the value widget for a network setpoint from its stored value. "nan" shows the
   * invalid-float string in a disabled field with the box checked. An enum unit gets a drop-down
   * and the box is hidden. A number is rounded using the point's "precision" facet, which defaults
   * to 0. preValue records what is shown.
   */
  private final void setValueField(String selectedUnit)
  {
    if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
    {
      String strPointValue = ((BPointBean) pointType).getPointValue();
      if(strPointValue.equalsIgnoreCase("nan") == true) {
    	  String strPREScape = BHoneywellUtil.getInvalidFloatStringValue();
    	  ckInvalid.setSelected(true);
          txtValue.setEnabled(false);
          lblSymbol.setVisible(false);
          txtValue.setText(strPREScape);
          preValue = txtValue.getText();
      }
      else if(isUnitOfTypeEnum(selectedUnit) == true) {
        setValueFieldForEnum(selectedUnit, strPointValue);
        ckInvalid.setVisible(false);
      }
      else {
        ckInvalid.setSelected(false);
        txtValue.setEnabled(true);
        lblSymbol.setVisible(true);

        BFacets facet = pointType.getFacets();
        int precision = 0;
        if (facet.get("precision") != null)
        {
          precision = Integer.parseInt((facet.get("precision")).toString());
        }
        txtValue.setText(String.valueOf(BUtilityClass.setPrecisionAndRoundOff(Double.parseDouble(strPointValue), precision, 4)));
        preValue = txtValue.getText();
      }
    }
  }
  
  /**
   * Watches the enum value drop-down. Choosing an ordinal different from the loaded one, while the
   * device is not in engineering mode, restores every snapshot value. prePointValue is copied
   * before subscribing, so the comparison uses the loaded ordinal.
   */
  private final void addSubscriberToValueDropDown()
  {
    if (blstValue != null) 
    {
      prePointValue = pointValue;
      WidgetSubscriber ws = new WidgetSubscriber() 
      {
        public final void actionPerformed(BWidgetEvent widgetevent) 
        {
          if (blstValue.getSelectedOrdinal() != (int) prePointValue) 
          {
            if (BUtilityClass.isDeviceNotInEngineeringMode(widgetevent, objMacro, true)) 
            {
              resetCategoryUnitValues();
            }
          }
        }
      };
      ws.subscribe(blstValue.getList());
    }
  }

  /**
   * Puts the value text field into the single "ValueTXT" slot of cPaneValueTxt; set replaces the
   * slot when it already exists. The value is then initialised from the point. The Value row,
   * check-box row and limits are added only for network setpoints, though the check-box and
   * drop-down subscribers are attached for every point reaching this method.
   */
  public void addValueField(BIOPointInterface simPoint) 
  {
    try 
    {
      txtValue.setVisibleColumns(10);

      BSize size = BSize.make(125, 20);
      cPaneValueTxt.setViewSize(size);
      
      if (cPaneValueTxt.get("ValueTXT") == null)
      {
    	  cPaneValueTxt.add("ValueTXT", txtValue);
      }
      else 
      {
    	  cPaneValueTxt.set("ValueTXT", txtValue);
      }
      
      addCheckBoxSubscriber(true);
      if (objCategoriesList != null && objCategoriesList.getList().getSelectedItem() != null
         && objUnitsList != null && objUnitsList.getList().getSelectedItem() != null)
      {
        setValueField(objUnitsList.getList().getSelectedItem().toString());
      }
      addSubscriberToValueDropDown();
      
      if (simPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci)
      {
        return;
      }

      BLabel label = new BLabel("Value");
      upperPane.add("labelValue", label);

      BFlowPane flowPane = new BFlowPane();
      flowPane.add("txtValue", cPaneValueTxt);
      flowPane.add("unit", lblSymbol);

      upperPane.add("valuePane", flowPane);

      adCheckBoxInvalid();
      preCheckBoxValue = ckInvalid.getSelected();
      setLimits();
      
    }
    catch (Exception e) {
      BUtilityClass.LOG.trace("Error adding value field");
      e.printStackTrace();
    }
  }

    
  /**
   * The flag tells the check-box closure whether it is paired with the text value field (true) or
   * the binary-value drop-down (false).
   */
  private final void addCheckBoxSubscriber(boolean isValueTxtBox)
  {
    BAdvancedUIClosure6 ckBoxSubscriber = new BAdvancedUIClosure6(this, isValueTxtBox);
    ckBoxSubscriber.subscribe(ckInvalid);
  }

  /**
   * A blank label fills the left grid column, so the check box sits in the right column under the
   * value.
   */
  private final void adCheckBoxInvalid() {
    BSize size = BSize.make(125, 20);
    cPaneCKInvalid.setViewSize(size);

    cPaneCKInvalid.add("ckInvalid", ckInvalid);

    BFlowPane flowPane = new BFlowPane();
    flowPane.add("chkbox", cPaneCKInvalid);

    upperPane.add("space", new BLabel(" "));
    upperPane.add("ckInvalid", flowPane);
  }

  /**
   * Unlike the two-argument form, starts the new enum drop-down at its first entry instead of the
   * stored value.
   */
  final void setValueFieldForEnum(String unit) {
	blstValue = getDropDownForUnitOfEnumType(unit, lx);
	blstValue.setSelectedIndex(0);
    cPaneValueTxt.set("ValueTXT", blstValue);
  }

  /**
   * Refreshes the value widget of a network setpoint after the category or unit changed. Outside
   * "Unit - less", the text is converted from oldUnit to the selected unit; if convertUnit throws
   * UnitException, the value stays 0 and "0.0" is shown. Unitless enum units swap in a fresh
   * drop-down and reset the text to "0.0"; other unitless units put the text field back.
   */
  final void updateValues(BIOPointInterface simPoint) {

    if (simPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci) {
      return;
    }

    try {
      setLimits();

      if (!objCategoriesList.getSelectedItem().equals("Unit - less")) 
      {
        BUtilityClass buc = new BUtilityClass();

        double dblMappedValue = 0;

        try 
        {
          dblMappedValue = buc.convertUnit(oldUnit, (String) objUnitsList.getSelectedItem(), 
              Double.parseDouble(txtValue.getText()));
        }
        catch (UnitException e) 
        {
          BUtilityClass.LOG.trace("Exception while calling convertUnit", e);
        }

        cPaneValueTxt.set("ValueTXT", txtValue);
        ckInvalid.setVisible(true);
        txtValue.setText(String.valueOf(dblMappedValue));

      }
      else { // for unitless unit

        String currSelctUnit = objUnitsList.getSelectedItem().toString();

        if (isUnitOfTypeEnum(currSelctUnit) == true) {
          blstValue = getDropDownForUnitOfEnumType(currSelctUnit, lx);
          blstValue.setSelectedIndex(0);
          txtValue.setText("0.0");
          txtValue.setEnabled(true);
          ckInvalid.setSelected(false);
          cPaneValueTxt.set("ValueTXT", blstValue);
          ckInvalid.setVisible(false);
        }
        else {
          cPaneValueTxt.set("ValueTXT", txtValue);
          txtValue.setText(txtValue.getText());
          ckInvalid.setVisible(true);
        }
      }
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing here; the proposed-type listener passes false for AV and true for MSV or BV.
   */
  public void disableEnableControls(boolean isDisable) 
  {
    // do nothing
  }


  /**
   * Creates the three proposed-type radios in one toggle group and shows the subset named by
   * objectType; an unknown value leaves the pane empty. All three radios exist whatever is shown,
   * so loadGenericValues finds them non-null. Clicks call changeProposedType with 2, 19 or 5.
   */
  public void includeProposedObjectType(int objectType) {
    proposedTypePane = new BFlowPane();
    lblProposedType = new BLabel(lexicon.getText("AdvancedUI.Label.ProposedType"));
    ToggleCommandGroup tcg = new ToggleCommandGroup();
    rbProposedTypeAV = new BRadioButton(tcg, lexicon.getText("AdvancedUI.Label.AV"));
    rbProposedTypeBV = new BRadioButton(tcg, lexicon.getText("AdvancedUI.Label.BV"));
    rbProposedTypeMSV = new BRadioButton(tcg, lexicon.getText("AdvancedUI.Label.MSV"));

    WidgetSubscriber radioButtonSubscriber = new WidgetSubscriber() {
      public final void actionPerformed(BWidgetEvent event) {
        if (event.getWidget() == rbProposedTypeAV) {

          if (changeProposedType(2, event)) {
            disableEnableControls(false);
          }
        }
        else if (event.getWidget() == rbProposedTypeMSV) {

          if (changeProposedType(19, event)) {
            disableEnableControls(true);
          }
        }
        else if (event.getWidget() == rbProposedTypeBV) {

          if (changeProposedType(5, event)) {
            disableEnableControls(true);
          }
        }

      }

    };

    radioButtonSubscriber.subscribe(new BComponent[] {rbProposedTypeAV, rbProposedTypeBV,
                                                          rbProposedTypeMSV}, 0, null);


    BLabel l1 = new BLabel("   ");

    if (objectType == AV_MSV_TYPE) {
      proposedTypePane.add("lblProposedTypeAV", rbProposedTypeAV);
      proposedTypePane.add("lblSpace", l1);
      proposedTypePane.add("rbProposedTypeMSV", rbProposedTypeMSV);
    }
    else if (objectType == AV_BV_TYPE) {
      proposedTypePane.add("lblProposedTypeAV", rbProposedTypeAV);
      proposedTypePane.add("lblSpace", l1);
      proposedTypePane.add("rbProposedTypeBV", rbProposedTypeBV);
    }
    else if (objectType == AV_BV_MSV_TYPE) {
      proposedTypePane.add("lblProposedTypeAV", rbProposedTypeAV);
      proposedTypePane.add("lblSpace", l1);
      proposedTypePane.add("rbProposedTypeMSV", rbProposedTypeMSV);
      proposedTypePane.add("lblSpace", l1);
      proposedTypePane.add("rbProposedTypeBV", rbProposedTypeBV);
    }

    upperPane.add("proposedType", lblProposedType);
    upperPane.add("proposedTypePane", proposedTypePane);
  }

  /**
   * Handles a proposed-type click. A new type is refused, with the radios restored, when the
   * device is not in engineering mode; otherwise a fresh object id is generated for that type.
   * Returning to oldProposedType restores prevObjectId. Example: loaded as AV with id 7, picking
   * BV shows a generated id, and picking AV again shows 7. The type label is then updated, and the
   * method returns true unless the change was refused.
   */
  private final boolean changeProposedType(int proposedType, BWidgetEvent event) {
    boolean result = false;
    Array qualifiers = new Array();
    if (oldProposedType != proposedType) {
      if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true)) {
        resetProposedTypes();
        return false;
      }
      int strObjId = BacnetSpyderUtil.generateObjectId(
          (BIApplication) objMacro, BBacnetObjectType.make(proposedType), null, qualifiers);
      // Any qualifier reported by generateObjectId means no usable id, so an error dialog is shown
      // and the instance field is left as it was.
      if (qualifiers.size() > 0) 
      {
        BDialog.error(null,
            lexicon.getText("AdvancedUI.ErrorMsg.ErrorGeneratingObjectId"));
      }
      else {
        txtObjInstance.setText(strObjId + "");
      }
    }
    else {
      txtObjInstance.setText(prevObjectId + "");

    }

    if (proposedType == 5) {
      txtObjType.setText(lexicon.getText("AdvancedUI.Label.BinaryValue"));
    }
    else if (proposedType == 19) {
      txtObjType.setText(lexicon.getText("AdvancedUI.Label.MultiStateValue"));
    }
    else if (proposedType == 2) {
      txtObjType.setText(lexicon.getText("AdvancedUI.Label.AnalogValue"));
    }
    result = true; 

    return result;
  }


  /**
   * Returns null when the new bean passes every check, otherwise the first error found. Checks run
   * in order: non-empty name, allowed first character, update interval 0–15, instance 0–4194304,
   * numeric value range, enum range, no "custom" unit, then checks for the bean's kind. oldBean is
   * stored for performBackendValidation.
   */
  public AdvDlgValidationError validatePtBean(BIOPointInterface oldBean, BIOPointInterface newBean) 
  {
    this.oldBean = oldBean;
    AdvDlgValidationError alertMessage = null;

    BPointBean bacObj = (BPointBean) newBean;

    if (bacObj.getObjectName() == null || bacObj.getObjectName() == "" || bacObj.getObjectName().length() == 0)
    {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.EmptyObjectName"), AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }


    // Only the first character is tested: "1Fan" and "_Fan" are rejected, while "Fan_1" passes.
    String strStartStr = bacObj.getObjectName().substring(0, 1);
    if (hasInvalidCharacters(strStartStr, OBJECT_NAME_INVALID_FIRST_CHARS))
    {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidObjectName"), AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }

    if (isUpdateIntervalValid(bacObj.getUpdateInterval()) == false) 
    {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidUpdateInterval"), AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }


    if (isObjectInstanceValid(bacObj.getObjectId()) == false)
    {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidObjectId"), AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }

    if (objUnitsList != null && objUnitsList.getList().getSelectedItem() != null) 
    {
      if (isUnitOfTypeEnum(objUnitsList.getList().getSelectedItem().toString()) == false)
      {
        // add validation on unit
        if (txtValue.getEnabled()) 
        {
          try
          {
            // validateRange reports a value outside the limits from setLimits by throwing
            // NumberFormatException, and its message becomes the dialog text.
            txtValue.validateRange();
          }
          catch (NumberFormatException e) {
            BUtilityClass.LOG.trace("Exception", e);
            alertMessage = new AdvDlgValidationError(e.getMessage(), AdvDlgValidationError.ERROR_OK);
            return alertMessage;
          }

        }
      }

      if (isUnitOfTypeEnum(objUnitsList.getList().getSelectedItem().toString()))
      {
        String msg = isEnumRangeValid(objUnitsList.getList().getSelectedItem().toString());
        if (msg != null)
        {
          alertMessage = new AdvDlgValidationError();
          alertMessage.setErrMessage(msg);
          alertMessage.setTitle(lexicon.
                  getText("PointDialogUI.UnvalidEnumRangeErrorTitle"));
          alertMessage.setErrType(AdvDlgValidationError.ERROR_OK);
          return alertMessage;
        }
      }

      if (objCategoriesList != null) 
      {
        String category = objCategoriesList.getList().getSelectedItem().toString();
        if (category.equals("Unit - less") && 
        		objUnitsList.getList().getSelectedItem().toString().equals("custom")) {
          alertMessage = new AdvDlgValidationError();
          alertMessage.setErrMessage(lexicon.
              getText("PointDialogUI.InvalidUnitSelected"));
          alertMessage.setTitle(lexicon.
              getText("PointDialogUI.InvalidUnitErrorTitle"));
          alertMessage.setErrType(AdvDlgValidationError.ERROR_OK);
          return alertMessage;
        }
      }
    }

    // Kind-specific checks are picked by bean class. Setpoints go straight to backend validation,
    // and a bean matching none of these classes returns null without it.
    if (bacObj instanceof BNetworkOutputBean)
    {
      return validateNetworkOutput((BNetworkOutputBean) bacObj);
    }
    else if (bacObj instanceof BNetworkInputBean)
    {
      return validateNetworkInput((BNetworkInputBean)bacObj);
    }
    else if (bacObj instanceof BNetworkPhysicalInputBean)
    {
      return validatePhysicalInput((BNetworkPhysicalInputBean)bacObj);
    }
    else if (bacObj instanceof BNetworkPhysicalOutputBean)
    {
      return validatePhysicalOutput((BNetworkPhysicalOutputBean)bacObj);
    }
    else if (bacObj instanceof BNetworkSetPtBean)
    {
      return performBackendValidation(bacObj);
    }
    return null;
  }

  /**
   * Network outputs check the sensitivity delta first, then the heartbeat (GPU refresh time), and
   * only then the backend.
   */
  private final AdvDlgValidationError validateNetworkOutput(BNetworkOutputBean bacObj) 
  {
    AdvDlgValidationError alertMessage;

    if ((isSenDeltaValid(bacObj.getSenDelta())) == false) {
      alertMessage = new AdvDlgValidationError(
          lexicon.getText("AdvancedUI.ValidationError.InvalidSenDelta"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }
    else if ((isSndHrtBeatValid(bacObj.getGpuRefreshTime())) == false) {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidSndHrtBeat"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }
    else {
      return performBackendValidation(bacObj);
    }
  }


  /**
   * The fail-detect time shares the 0–3600 rule and reuses the InvalidUpdateRate message.
   */
  private final AdvDlgValidationError validateNetworkInput(BNetworkInputBean bacObj) {
    AdvDlgValidationError alertMessage;
    if ((isFailDetectTimeValid(bacObj.getFailDetectTime())) == false) {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidUpdateRate"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }
    else {
      return performBackendValidation(bacObj);
    }
  }


  /**
   * Physical inputs always check the heartbeat; the sensitivity delta is checked only for analog
   * inputs (xl10_ao and xl10_ai are the modulating kinds in getScreenTitle).
   */
  private final AdvDlgValidationError validatePhysicalInput(BNetworkPhysicalInputBean bacObj) 
  {
    AdvDlgValidationError alertMessage;
    if ((isSndHrtBeatValid(bacObj.getGpuRefreshTime())) == false) 
    {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidSndHrtBeat"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }
    else if (bacObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) 
    {
      if ((isSenDeltaValid(bacObj.getSenDelta())) == false) 
      {
        alertMessage = new AdvDlgValidationError(lexicon
            .getText("AdvancedUI.ValidationError.InvalidSenDelta"), AdvDlgValidationError.ERROR_OK);
        return alertMessage;
      }

    }

    return performBackendValidation(bacObj);
  }

  /**
   * The heartbeat is checked only when GPU refresh is switched on; the fail-detect time is always
   * checked. Analog outputs also need a relinquish default within 0–100 and a valid delta.
   */
  private final AdvDlgValidationError validatePhysicalOutput(BNetworkPhysicalOutputBean bacObj) {
    AdvDlgValidationError alertMessage;
    if (bacObj.getBGPURefresh() && 
    		(isSndHrtBeatValid(bacObj.getGpuRefreshTime())) == false) {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidSndHrtBeat"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }
    else if ((isFailDetectTimeValid(bacObj.getFailDetectTime())) == false) {
      alertMessage = new AdvDlgValidationError(lexicon
          .getText("AdvancedUI.ValidationError.InvalidUpdateRate"),
          AdvDlgValidationError.ERROR_OK);
      return alertMessage;
    }

    else if (bacObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) {
      if ((isRelinquishDefaultValid(bacObj.getRelinquishValue())) == false) {
        alertMessage = new AdvDlgValidationError(lexicon
            .getText("AdvancedUI.ValidationError.InvalidRelinquishValue"),
            AdvDlgValidationError.ERROR_OK);
        return alertMessage;
      }
      else if ((isSenDeltaValid(bacObj.getSenDelta())) == false) {
        alertMessage = new AdvDlgValidationError(lexicon
            .getText("AdvancedUI.ValidationError.InvalidSenDelta"),
            AdvDlgValidationError.ERROR_OK);
        return alertMessage;
      }
    }
    return performBackendValidation(bacObj);
  }


  /**
   * Both bounds are inclusive: 0 and 4194304 pass, -1 and 4194305 fail.
   */
  public static boolean isObjectInstanceValid(int objInstance) 
  {
    boolean invalid = false;

    if (objInstance < 0 || objInstance > 4194304) 
    {
      invalid = true;
    }
    return !invalid;
  }

  /**
   * Accepts 0 through 100 inclusive; for example, 100.5 fails.
   */
  public static boolean isRelinquishDefaultValid(float relinqDefault) 
  {
    boolean invalid = false;

    if (relinqDefault < 0 || relinqDefault > 100.0000f) 
    {
      invalid = true;
    }
    return !invalid;
  }


  public static boolean isSenDeltaValid(float senDelta) 
  {
    boolean invalid = false;

    // Min value is 0 and max value = 2^31 -1.
    if (senDelta < 0 || senDelta > Integer.MAX_VALUE) 
    {
      invalid = true;
    }
    return !invalid;
  }

  /**
   * Inclusive 0–3600; for example, 3601 fails.
   */
  public static boolean isSndHrtBeatValid(int sndHrtBeat) 
  {
    boolean invalid = false;

    if (sndHrtBeat < 0 || sndHrtBeat > 3600) {
      invalid = true;
    }
    return !invalid;
  }

  public static boolean isFailDetectTimeValid(int updateRate) {
    boolean invalid = false;

    if (updateRate < 0 || updateRate > 3600) {
      invalid = true;
    }
    return !invalid;
  }

  /**
   * Inclusive 0–15, so 16 fails; the same bound is applied to every bean kind.
   */
  public static boolean isUpdateIntervalValid(int updateInterval) {
    boolean invalid = false;

    if (updateInterval < 0 || updateInterval > 15) {
      invalid = true;
    }
    return !invalid;
  }

  /**
   * Returns true as soon as any character of value appears in invalidChars, and also for a null
   * argument, so callers treat null as invalid. An empty value returns false.
   */
  public static boolean hasInvalidCharacters(String value, String invalidChars) {
    if (value == null || invalidChars == null) {
      return true;
    }

    for (int i = 0; i < value.length(); i++) {
      for (int j = 0; j < invalidChars.length(); j++) {
        if (value.charAt(i) == invalidChars.charAt(j)) {
          return true;
        }
      }
    }
    return false;
  }
  

  /**
   * Passes the macro, the bean stored by validatePtBean and the edited point to objMgr; it relies
   * on validatePtBean having set oldBean first.
   */
  private final AdvDlgValidationError performBackendValidation(BIOPointInterface simPoint)
  {
    AdvDlgValidationError alertMessage = null;
    alertMessage = objMgr.validate(objMacro, oldBean, simPoint);
    return alertMessage;
  }

  /**
   * Static read access to a dialog's oldUnit, the unit selected before the latest unit change.
   */
  static String access$4(BAdvancedUI ui)
  {
    return ui.oldUnit;
  }


  protected BLabel lblObjName;


  protected BLabel lblObjectFieldName;

  protected BLabel lblObjInstance;

  protected BLabel lblObjType;

  protected BStringTextField txtObjName;

  protected BStringTextField txtObjFieldName;

  protected BTextField txtObjInstance;

  protected BStringTextField txtObjType;

  protected BIntegerTextField txtUpdateInterval;

  protected BLabel lblUpdateInterval;

  protected BLabel lblUpdateIntervalRange;


  /**
   * Combinations of proposed object type radio buttons to show.
   */
  public static final int AV_MSV_TYPE = 1;
  public static final int AV_BV_TYPE = 2;
  public static final int AV_BV_MSV_TYPE = 3;


  /**
   * Two-column grid: widgets are placed in the order they are added, so each label must be added
   * directly before its value widget to keep rows aligned.
   */
  protected BGridPane upperPane;


  /**
   * Gates saveGenericValues and resetProposedTypes; nothing in this class assigns it, so it keeps
   * the default false unless set elsewhere.
   */
  protected boolean isObjConfigView;

  protected BLabel lblProposedType;
  protected BRadioButton rbProposedTypeAV;
  protected BRadioButton rbProposedTypeBV;
  protected BRadioButton rbProposedTypeMSV;

  /**
   * Radio states captured at the end of loadGenericValues and restored by resetProposedTypes.
   */
  protected boolean preProposedTypeAV;
  protected boolean preProposedTypeBV;
  protected boolean preProposedTypeMSV;
  protected BFlowPane proposedTypePane;

  protected BIntegerTextField txtSndHrtBt;
  protected BIntegerTextField txtUpdateRate;


  protected BBorderPane gpuGrpBox;
  protected BRadioButton rbtnGpuTrue;
  protected BRadioButton rbtnGpuFalse;

  protected BRadioButton rbtnFDTrue;
  protected BRadioButton rbtnFDFalse;

  protected BFloatTextField txtSenDelta; 
  protected BRadioButton rbtnSenTrue;
  protected BRadioButton rbtnSenFalse;

  protected BListDropDown ddLoicCmdPriority;

  protected ToggleCommandGroup tcgCommand;


  /**
   * Characters an object name may not start with; validatePtBean checks only the first character
   * against this list.
   */
  public static final String OBJECT_NAME_INVALID_FIRST_CHARS = "0987654321_";

  /**
   * The bean as it was before editing, stored by validatePtBean for objMgr.validate.
   */
  private BIOPointInterface oldBean;

  protected BIMacro objMacro;

  protected boolean isContentModified;
  
  /**
   * Stay null until includeCategoryUnits builds them, and only objects other than type 5 get them;
   * methods touching them check for null first.
   */
  protected BListDropDown objCategoriesList;
  protected BListDropDown objUnitsList;
  protected BListDropDown objValueDW;
  
  private SpyderUnits spyderUnits;
  protected String strInternalUnitName;

  public BButton btnInternalFacet;

  protected BFacetsViewer facetsViewer;
  protected BXL10Dialog facetDialog;
  protected BButton btnFacetOK;

  protected boolean blnBVMVFlag;

  protected Lexicon lexicon;

  /**
   * Custom enum definitions for the unit list; taken from the bean in includeCategoryUnits,
   * possibly replaced by initializeEnumUtil, and created lazily by getEnumerationRangeForCustom.
   */
  BEnumUtil objEnumUtil;
  /**
   * Last accepted unit: the source unit for conversion in updateValues and the revert target in
   * showEnumDialogAndSetUnit.
   */
  String oldUnit;

  /**
   * The loaded proposed type and object id; changeProposedType compares clicks against the first
   * and restores the second.
   */
  private int oldProposedType;
  private int prevObjectId;

 
  /**
   * Enum value drop-down that replaces txtValue in the "ValueTXT" slot when the unit is an enum;
   * null until an enum value is shown.
   */
  private BEnumDropDown blstValue; 

  BCheckBox ckInvalid;

  /**
   * Holds one widget at a time under "ValueTXT": either txtValue or blstValue.
   */
  private BCanvasPane cPaneValueTxt;

  BFloatTextField txtValue;

  protected BLabel lblSymbol;

  /**
   * The point being edited, set by includeCategoryUnits; setLimits, setValueField and
   * isEnumRangeValid read it.
   */
  protected BIOPointInterface pointType;

  protected Lexicon lx;
  protected BCanvasPane cPaneCKInvalid;

  protected BBACnetObjectManager objMgr;
  /**
   * Numeric stored value parsed in setValueFieldForEnum; prePointValue is its snapshot at
   * subscription time, compared against drop-down ordinals.
   */
  private double pointValue;
  
  /**
   * Values shown right after setup, restored by resetCategoryUnitValues.
   */
  String preCategory;
  String preUnit;
  String preValue;
  private boolean preCheckBoxValue;
  private boolean isValueFieldDropDown;
  private double prePointValue;
  
  /**
   * Package-private constructor that builds the base rows: name, field name, object type and
   * instance. The name and instance labels start hidden, the type and field-name fields are
   * display-only, and names are limited to 24 characters. The 2-column grid is top and center
   * aligned, with gaps of 10 between rows and 30 between columns.
   */
  BAdvancedUI() {

    oldBean = null;
    objValueDW = null;

    spyderUnits = SpyderUnits.getInstance();

    strInternalUnitName = null;

    // Loads the facet-viewer icon from the tool module for the button placed beside the unit list.
    BImage image = BImage.make(BOrd.make("local:|module://honeywellSLATEtool/icons/FacetViewer.png"));

    btnInternalFacet = new BButton(image);

    facetsViewer = null;
    facetDialog = null;
    btnFacetOK = null;

    blnBVMVFlag = false;

    // lexicon and lx both point to the same BBacnetSpyder lexicon.
    lexicon = BBacnetSpyder.lx;

    oldUnit = "";

    blstValue = null;

    ckInvalid = new BCheckBox("Configure Invalid");

    cPaneValueTxt = new BCanvasPane();
    txtValue = new BFloatTextField("", 20);
    
    lblSymbol = new BLabel("");

    pointType = null;

    lx = BBacnetSpyder.lx;
    cPaneCKInvalid = new BCanvasPane();

    objMgr = new BBACnetObjectManager();
    pointValue = 0.0f;
    preCategory = "";
    preUnit = "";
    preValue = "";
    preCheckBoxValue = false;
    isValueFieldDropDown = false;
    prePointValue = 0.0f;
    
    lblObjName = new BLabel(lexicon.getText("AdvancedUI.Label.ObjectName"));
    lblObjName.setVisible(false);
    lblObjectFieldName = new BLabel(lexicon.getText("AdvancedUI.Label.ObjectFieldName"));
    lblObjInstance = new BLabel(lexicon.getText("AdvancedUI.Label.ObjectInstance"));
    lblObjInstance.setVisible(false);
    lblObjType = new BLabel(lexicon.getText("AdvancedUI.Label.ObjectType"));

    txtObjType = new BStringTextField();
    txtObjType.setEnabled(false);

    txtObjInstance = new BIntegerTextField();
    txtObjName = new BStringTextField();
    txtObjName.setMaximumLength(24);
    txtObjFieldName = new BStringTextField();
    txtObjFieldName.setEnabled(false);

    upperPane = new BGridPane(2);
    upperPane.add("name", lblObjName);
    upperPane.add("txtname", txtObjName);
    upperPane.add("lblfieldName", lblObjectFieldName);
    upperPane.add("txtObjFieldName", txtObjFieldName);

    upperPane.add("type", lblObjType);
    upperPane.add("txtType", txtObjType);
    upperPane.add("instance", lblObjInstance);
    upperPane.add("txtinstance", txtObjInstance);

    upperPane.setValign(BValign.top);
    upperPane.setHalign(BHalign.center);
    upperPane.setRowGap(10);
    upperPane.setColumnGap(30);
  }
  
    /**
     * Field initialisers run before the constructor body in Java, so this label exists even though
     * it is declared after the constructor.
     */
    protected BLabel lblSenDeltaUnit = new BLabel("");
}
