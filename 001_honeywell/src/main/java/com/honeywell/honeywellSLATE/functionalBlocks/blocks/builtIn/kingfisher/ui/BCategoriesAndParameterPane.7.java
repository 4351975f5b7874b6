package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import javax.baja.data.BIDataValue;
import javax.baja.gx.BColor;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.util.BBitSet;
import javax.baja.workbench.nav.tree.BNavTree;

public class BCategoriesAndParameterPane
    extends BKFPaneBase
{
    BCategoryParameterConfig bCategoryParamConfig;
    String sessionId;
    UIFwController cntl;
    BButton addCategory;
    BButton btnEdit;
    BButton addParameter;
    BButton btnMoveUp;
    BButton btnRemove;
    BButton btnMoveDown;
    BStringTextField catTextField;
    BTextField catDescription;
    BLabel noOfParametersField;
    BBorderPane catDetailsPane;
    BNavTree navTree;
    BTreeViewPane treeutility;
    BBorderPane paramPane;
    BButton catSaveOnAdd;
    BButton catCancelOnAdd;
    BButton catSaveOnEdit;
    BButton catCancelOnEdit;
    BStringTextField parameterNameTxt;
    BCheckBox viewableByTenant;
    BCheckBox editableByTenant;
    BTextField parameterDescTxt;
    BListDropDown parameterTypeDrpDown;
    BListDropDown noOfDecimalsDrpDwn;
    BListDropDown noOfDecimalsDrpDown;
    BBorderPane scrDispPane;
    BBorderPane paramDispPane;
    BDisplaySegments paramDisplaySegments;
    public BButton previewRightButton;
    BListDropDown incrementDecrementDrpDown;
    BFloatTextField defaultValueTxt;
    BFloatTextField defaultValueTxtForWM;
    BFloatTextField lowLimitTxt1;
    BFloatTextField highLimitTxt1;
    BCheckBox allowNullValChkDynValue;
    BButton paramDetailSaveOnAdd;
    BButton paramDetailsCancelOnAdd;
    BButton paramDetailSaveOnEdit;
    BButton paramDetailsCancelOnEdit;
    BFloatTextField defaultSensorOffsetTxt;
    BListDropDown showTemperatureUnitsDrpDown;
    BFloatTextField defaultValueTxtDynamic;
    BFloatTextField lowLimitTxt;
    BFloatTextField highLimitTxt;
    BCheckBox allowNullValueChkDyn;
    BListDropDown incDecDrpDown1;
    BListDropDown timeComponentDrpDown;
    BCheckBox autoBindToContlDynamic;
    BLabel autoBindToContl1;
    BLabel preview;
    BListDropDown selSensorDrpDown;
    BListDropDown noOfDecimalsDrpDownSensor;
    BLabel previewTopLine;
    boolean isEdit;
    boolean isCategoryEdit;
    Map incDecValueToIndexMap;
    Map incDecIndexToValueMap;
    String lastPossibleParamName;
    BEnumRange eParameterType;
    BCheckBox cbxParamEnumerator;
    BTextEditorPane txtFldParamEnumerator;
    BButton btnDefineEnumRange;
    BCheckBox cbxParamEnumerator_1;
    BTextEditorPane txtFldParamEnumerator_1;
    BButton btnDefineEnumRange_1;
    BCheckBox cbxParamEnumerator_2;
    BTextEditorPane txtFldParamEnumerator_2;
    BButton btnDefineEnumRange_2;
    BDialog zioParamEnumLibDia;
    BButton btnZioEnumLibCancel;
    BDialog zioParamLimitTreeDia;
    BButton btnHighLimitBrowse;
    BButton btnLowLimitBrowse;
    BButton btnLowLimitBrowse1;
    BButton btnHighLimitBrowse1;
    BCanvasPane treeCanvas;
    BButton btnParamLimitDilOk;
    BButton btnParamLimitDilCancel;
    BFloatTextField tempLimitText;
    BListDropDown zioEnumLibDropDown;
    BTable zioEnumLibTable;
    Properties enumProp;
    BIntegerTextField txtFldOrdinal;
    BStringTextField txtFldEnumTextValue;
    BIntegerTextField txtFldDefaultOrdinal;
    BStringTextField txtFldDefaultEnumTextValue;
    BButton btnZioEnumLibAdd;
    BButton btnZioEnumLibModify;
    BButton btnZioEnumLibRemoveItem;
    BButton btnZioEnumLibSelect;
    BTextEditorPane tempParamEnumTextEditor;
    BButton btnZioEnumLibRemove;
    BButton btnZioEnumLibSave;
    BStringTextField txtFldZioLibEnumName;
    BLabel labelOnTopForPrmSeg;
    
    public void loadSubscribersForThePane()
    {
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The suggested name is checked for being empty. An empty or null name means no category node is
  // created.
  String catName = BCategoriesAndParameterPane.this.getPossibleCategoryName(BCategoriesAndParameterPane.this.navTree);
  if ((catName != null) && (catName.length() > 0))
  {
    BCategoriesAndParameterPane.this.treeutility.createCategory(BCategoriesAndParameterPane.this.navTree, catName);
    BCategoriesAndParameterPane.this.catTextField.setText(catName);
    // The name field is limited to 8 characters here, as it is for every name field in this pane.
    BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.catTextField, 8);
    
    BCategoriesAndParameterPane.this.catDescription.setText("");
    BCategoriesAndParameterPane.this.setWidgetsOnAddCategory();
    
    BCategoriesAndParameterPane.this.catDetailsPane.setLabel(new BLabel(catName + " Details"));
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    // The new node is scrolled into view through the tree's current selection, so this relies on
    // createCategory having selected it.
    BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  }
}
}.subscribe(this.addCategory);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selectedNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // A parameter needs a category, or a parameter inside one, to be selected. Without a selection,
  // an error is shown and nothing is created.
  if ((selectedNode == null) || (selectedNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectCategory"));
    return;
  }
  String paramName = BCategoriesAndParameterPane.this.getPossibleParameterName(BCategoriesAndParameterPane.this.navTree);
  // lastPossibleParamName keeps the generated name so that later code can compare it with what the
  // user typed.
  BCategoriesAndParameterPane.this.lastPossibleParamName = paramName;
  BCategoriesAndParameterPane.this.treeutility.createParameter(BCategoriesAndParameterPane.this.navTree, paramName);
  
  BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.parameterNameTxt, 8);
  BCategoriesAndParameterPane.this.parameterNameTxt.setText(paramName);
  BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescControllerValues"));
  
  // Every type-specific field is reset to its first entry or to blank, so values from the last
  // parameter edited do not carry over.
  BCategoriesAndParameterPane.this.parameterTypeDrpDown.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.incDecDrpDown1.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
  
  BCategoriesAndParameterPane.this.lowLimitTxt.setText("");
  BCategoriesAndParameterPane.this.lowLimitTxt1.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxt.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxtDynamic.setText("");
  BCategoriesAndParameterPane.this.highLimitTxt1.setText("");
  BCategoriesAndParameterPane.this.highLimitTxt.setText("");
  
  BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText("");
  BCategoriesAndParameterPane.this.timeComponentDrpDown.setSelectedIndex(0);
  
  BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(false);
  BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(false);
  BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(false);
  // Label segments start out selectable because a new parameter is not an enumerator.
  BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  
  BCategoriesAndParameterPane.this.initializeDecimalsDrpDown(BCategoriesAndParameterPane.this.noOfDecimalsDrpDwn);
  
  BCategoriesAndParameterPane.this.setWidgetsOnAddParameter();
  BCategoriesAndParameterPane.this.paramPane.setLabel(new BLabel(paramName + " Details"));
  
  BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  try
  {
    // The default segment bitset is shown for a new parameter. A failure here is only logged, so
    // the add continues.
    BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(BBitSet.DEFAULT);
  }
  catch (Exception ex)
  {
    BUtilityClass.LOG.trace(ex.getMessage(), ex);
  }
}
}.subscribe(this.addParameter);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The parent name is read before the move, while the selection still points at the node being
  // moved.
  String parentNodeName = BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getParent().getText();
  // getPreviousNode returns null when there is no node to swap with. Then only the preview is
  // refreshed, and no reorder request is sent.
  String ddata = BCategoriesAndParameterPane.this.treeutility.getPreviousNode();
  BCategoriesAndParameterPane.this.treeutility.moveUp(event.getWidget());
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  if (ddata != null)
  {
    // The reorder call is given the moved node, the node it swapped with, and their parent, so the
    // stored order matches the tree.
    BCategoriesAndParameterPane.this.callActionReorder(BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getText(), ddata, parentNodeName);
  }
  else
  {
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.previewTopLine.setVisible(true);
    BCategoriesAndParameterPane.this.scrDispPane.setVisible(true);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
  }
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // After every move, the schedule-category check runs again on whatever is selected now.
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.btnMoveUp);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  String parentNodeName = BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getParent().getText();
  // This mirrors Move Up, using getNextNode for the node to swap with.
  String ddata = BCategoriesAndParameterPane.this.treeutility.getNextNode();
  BCategoriesAndParameterPane.this.treeutility.moveDown(event.getWidget());
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  if (ddata != null)
  {
    BCategoriesAndParameterPane.this.callActionReorder(BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getText(), ddata, parentNodeName);
  }
  else
  {
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.previewTopLine.setVisible(true);
    BCategoriesAndParameterPane.this.scrDispPane.setVisible(true);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
  }
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.btnMoveDown);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  if ((selNode == null) || (selNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectNodeToEdit"));
    return;
  }
  BCategoriesAndParameterPane.this.preview.setVisible(false);
  // isCategory picks between the category and the parameter form. Both end up with the add/edit
  // buttons turned off.
  if (BCategoriesAndParameterPane.this.treeutility.isCategory())
  {
    BCategoriesAndParameterPane.this.isCategoryEdit = true;
    
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(true);
    BCategoriesAndParameterPane.this.catSaveOnEdit.setVisible(true);
    // Save on edit starts disabled and is enabled only after a change. This is why the cancel
    // handlers ask for confirmation only when it is enabled.
    BCategoriesAndParameterPane.this.catSaveOnEdit.setEnabled(false);
    BCategoriesAndParameterPane.this.catCancelOnEdit.setVisible(true);
    BCategoriesAndParameterPane.this.catSaveOnAdd.setVisible(false);
    BCategoriesAndParameterPane.this.catCancelOnAdd.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    
    // The node is looked up again by its escaped category name, so the form shows the stored model
    // and not just the tree's object.
    BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)selNode;
    if ((bCategoryDetailsCnfg != null) && (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(bCategoryDetailsCnfg.getCategoryName())) != null))
    {
      BCategoryDetailsConfig category_details_config = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(bCategoryDetailsCnfg.getCategoryName()));
      if (category_details_config != null)
      {
        BCategoriesAndParameterPane.this.catTextField.setText(category_details_config.getCategoryName());
        
        BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.catTextField, 8);
        BCategoriesAndParameterPane.this.catDescription.setText(category_details_config.getDescription());
        
        // The count shown is the number of BParamDetailsConfig children only. Other slots on the
        // category are not counted.
        int paramCount = category_details_config.getChildren(BParamDetailsConfig.class).length;
        BCategoriesAndParameterPane.this.noOfParametersField.setText(BInteger.make(paramCount).toString());
        BCategoriesAndParameterPane.this.catDetailsPane.setLabel(new BLabel(bCategoryDetailsCnfg.getCategoryName() + " Details"));
      }
      
    }
    
  } else
  {
    BCategoriesAndParameterPane.this.setWidgetsOnParameterEdit();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    // For a parameter, the parent category is found first, and the parameter is looked up under it
    // by its escaped slot name.
    BCategoryDetailsConfig cat_details_config_ = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(cat_details_config_.getCategoryName())) != null)
    {
      BCategoryDetailsConfig category_details_config = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(cat_details_config_.getCategoryName()));
      if (category_details_config.get(selNode.getName()) != null)
      {
        // The pane title shows the unescaped name, so characters that were escaped in the slot
        // name appear as typed.
        BCategoriesAndParameterPane.this.paramPane.setLabel(new BLabel(SlotPath.unescape(selNode.getName()) + " Details"));
        
        BParamDetailsConfig param_details_config = (BParamDetailsConfig)category_details_config.get(selNode.getName());
        
        BCategoriesAndParameterPane.this.parameterNameTxt.setText(param_details_config.getParameterName());
        BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.parameterNameTxt, 8);
        BCategoriesAndParameterPane.this.parameterDescTxt.setText(param_details_config.getDescription());
        BCategoriesAndParameterPane.this.viewableByTenant.setSelected(param_details_config.getViewableByTenant());
        BCategoriesAndParameterPane.this.editableByTenant.setSelected(param_details_config.getEditableByTenant());
        BBitSet parameterBitset = param_details_config.getParameterBitset();
        // A parameter saved without a segment bitset falls back to the default segments, so
        // showSelectedLabels always gets a value.
        if (parameterBitset == null) {
          parameterBitset = BBitSet.DEFAULT;
        }
        try
        {
          BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(parameterBitset);
        }
        catch (Exception ex)
        {
          BUtilityClass.LOG.trace(ex.getMessage(), ex);
        }
        // isEdit is set before the drop-down changes, so that the type listener can tell a load
        // from a user change.
        if (param_details_config.getParameterType() != null) {
          BCategoriesAndParameterPane.this.isEdit = true;
        }
        // This reads the type ordinal directly into the drop-down index, so the drop-down order
        // has to match the ordinal order of the parameter-type enum.
        BCategoriesAndParameterPane.this.parameterTypeDrpDown.setSelectedIndex(param_details_config.getParameterType().getOrdinal());
        // Types 3, 4 and 5 share the sensor widgets. Type 3 is handled again below and also gets
        // its temperature unit.
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4))
        {
          BCategoriesAndParameterPane.this.updateUIWidForSensors();
          BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt());
          
          float f1 = ((BFloat)param_details_config.get("defaultSensor")).getFloat();
          int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
          if (index == 0) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
          } else if (index == 1) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
          } else if (index == 2) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
          }
          // With 0 decimals, the fractional part of the float's string form is cut off. For
          // example, 2.0 is shown as "2". The string form has no dot only for values printed in
          // exponent form, and then the field is set to null.
          if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
          {
            String def_sensor_value_string = String.valueOf(f1);
            String value = null;
            int dotIndex = def_sensor_value_string.indexOf(".");
            if (dotIndex != -1) {
              value = def_sensor_value_string.substring(0, dotIndex);
            }
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(value);
          }
          else
          {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(f1));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3)
        {
          BCategoriesAndParameterPane.this.updateUIWidForTempFromWM();
          BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt());
          
          float f1 = ((BFloat)param_details_config.get("defaultSensor")).getFloat();
          int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
          if (index == 0) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
          } else if (index == 1) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
          } else if (index == 2) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
          }
          if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
          {
            String def_sensor_value_string = String.valueOf(f1);
            String value = null;
            int dotIndex = def_sensor_value_string.indexOf(".");
            if (dotIndex != -1) {
              value = def_sensor_value_string.substring(0, dotIndex);
            }
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(value);
          }
          else
          {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(f1));
          }
          BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("tempUnit").toString()).getInt());
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0)
        {
          BCategoriesAndParameterPane.this.updateUIWidForValFrmCont();
          // When the parameter is an enumerator, the decimals drop-down is turned off because enum
          // values have no precision.
          if (!param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(param_details_config.getIsEnumerator());
            BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText("");
            BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected());
          }
          else
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.setEnabled(false);
            BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(param_details_config.getIsEnumerator());
            
            // The range is wrapped at 30 columns to fit the narrow text editor. A second wrap
            // leaves text that is already wrapped unchanged.
            String wrapedTextDyn = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
            
            BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText(WordWrap.wrap(wrapedTextDyn, 30));
            BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected());
          }
          // The label segments can be chosen only for numeric parameters, so they are greyed out
          // while the enumerator box is ticked.
          BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected(), BColor.oliveDrab);
        }
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
        {
          BCategoriesAndParameterPane.this.updateUIWidForValFrmWMOrSensOff(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex(), param_details_config.getIsEnumerator());
          if (!param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
            if (index == 0)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(0);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
            }
            else if (index == 1)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(1);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(1);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
            }
            else if (index == 2)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(2);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(2);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
            }
            BFloat defValue = (BFloat)param_details_config.get("defaultText");
            
            float f1 = defValue.getFloat();
            if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
            {
              String def_text_value_string = String.valueOf(f1);
              String value = null;
              // The stored null sentinel is checked first so that its float digits are never cut
              // and shown as a number.
              if (!defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                int dotIndex = def_text_value_string.indexOf(".");
                if (dotIndex != -1) {
                  value = def_text_value_string.substring(0, dotIndex);
                }
              }
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setText(value);
              } else if (defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("NULL");
              }
              else
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText(value);
              }
            }
            else
            {
              // With 1 or 2 decimals, the value is rounded first. For example, 21.4999 with 1
              // decimal becomes 21.5.
              float tempValue2 = (float)BUtilityClass.setPrecisionAndRoundOff(f1, BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), 6);
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
              {
                BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(tempValue2));
              }
              else if (defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("NULL");
              }
              else
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText(String.valueOf(tempValue2));
              }
            }
            int decimals = BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt();
            BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, decimals);
            
            // incDecIndexToValueMap is the reverse of incDecValueToIndexMap. It turns the stored
            // index back into the text shown in the drop-down. The list must be rebuilt for the
            // saved decimals first (line above), or that text would not be present.
            BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().setSelectedItem(BCategoriesAndParameterPane.this.incDecIndexToValueMap.get(param_details_config.get("incDec").toString()).toString());
            
            BValue low = param_details_config.get("lowLimit");
            BValue high = param_details_config.get("highLimit");
            // String limits are linked parameter references. Alphanumeric mode is turned on only
            // long enough to set the text, then turned off, so that typing is numeric again.
            if ((low instanceof BString))
            {
              BCategoriesAndParameterPane.this.lowLimitTxt1.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.lowLimitTxt1.setText(low.toString());
              BCategoriesAndParameterPane.this.lowLimitTxt1.setAlphaNumeric(false);
            }
            if ((high instanceof BString))
            {
              BCategoriesAndParameterPane.this.highLimitTxt1.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.highLimitTxt1.setText(high.toString());
              BCategoriesAndParameterPane.this.highLimitTxt1.setAlphaNumeric(false);
            }
            // Numeric limits go through getLowHighLimitsValue so that the text matches the chosen
            // precision.
            if ((low instanceof BFloat)) {
              BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(low));
            }
            if ((high instanceof BFloat)) {
              BCategoriesAndParameterPane.this.highLimitTxt1.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(high));
            }
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            BCategoriesAndParameterPane.this.selSensorDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("Sensor").toString()).getInt());
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1)
          {
            BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(param_details_config.getIsEnumerator());
            if (param_details_config.getIsEnumerator())
            {
              String wrapedText = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
              
              BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText(WordWrap.wrap(wrapedText, 30));
            }
            else
            {
              BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText("");
            }
            BCategoriesAndParameterPane.this.btnDefineEnumRange_1.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected());
            // The allow-null option applies only to numeric values, so it is hidden for
            // enumerators.
            BCategoriesAndParameterPane.this.allowNullValueChkDyn.setVisible(!BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected());
            if (param_details_config.get("allowNullChk") != null) {
              BCategoriesAndParameterPane.this.allowNullValueChkDyn.setSelected(((BBoolean)param_details_config.get("allowNullChk")).getBoolean());
            }
            BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected(), BColor.oliveDrab);
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
        {
          BCategoriesAndParameterPane.this.updateUIWidForTime();
          BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("timeComponent").toString()).getInt());
          // Time component 0 is always bound to the controller, so the box is forced on and
          // locked.
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0)
          {
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
            BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
          }
          else
          {
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(true);
            
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(BBoolean.make(param_details_config.get("autoBind").toString()).getBoolean());
            
            BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(true);
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2)
        {
          BCategoriesAndParameterPane.this.updateUIWidForDynamicValue(param_details_config.getIsEnumerator());
          if (!param_details_config.getIsEnumerator())
          {
            int decimals = BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt();
            
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
            if (index == 0)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(0);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(0);
            }
            else if (index == 1)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(1);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(1);
            }
            else if (index == 2)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(2);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(2);
            }
            BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, decimals);
            
            BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().setSelectedItem(BCategoriesAndParameterPane.this.incDecIndexToValueMap.get(param_details_config.get("incDec").toString()).toString());
            
            BValue low = param_details_config.get("lowLimit");
            BValue high = param_details_config.get("highLimit");
            if ((low instanceof BString))
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.lowLimitTxt.setText(low.toString());
              BCategoriesAndParameterPane.this.lowLimitTxt.setAlphaNumeric(false);
            }
            if ((high instanceof BString))
            {
              BCategoriesAndParameterPane.this.highLimitTxt.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.highLimitTxt.setText(high.toString());
              BCategoriesAndParameterPane.this.highLimitTxt.setAlphaNumeric(false);
            }
            if ((low instanceof BFloat)) {
              BCategoriesAndParameterPane.this.lowLimitTxt.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(low));
            }
            if ((high instanceof BFloat)) {
              BCategoriesAndParameterPane.this.highLimitTxt.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(high));
            }
            BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(param_details_config.getIsEnumerator());
            BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(!BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected());
            if (param_details_config.get("allowNullChk") != null) {
              BCategoriesAndParameterPane.this.allowNullValChkDynValue.setSelected(BBoolean.make(param_details_config.get("allowNullChk").toString()).getBoolean());
            }
          }
          BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(param_details_config.getIsEnumerator());
          if (param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(false);
            
            String wrapedTextDyn = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
            BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText(WordWrap.wrap(wrapedTextDyn, 30));
          }
          else
          {
            BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText("");
          }
          BCategoriesAndParameterPane.this.btnDefineEnumRange_2.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected());
          BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected(), BColor.oliveDrab);
        }
        int timeCompIndex = BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex();
        // editableByTenant can be enabled only when the parameter can be seen by tenants, and only
        // for types 1, 2, 6, or 7 with a time component other than 0.
        if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
        {
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)) {
            BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
          }
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (timeCompIndex != 0)) {
            BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
          }
        }
        try
        {
          // The segments are shown a second time after the type widgets are set up, because
          // changing the type can reset the segment display.
          BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(param_details_config.getParameterBitset());
        }
        catch (Exception ex)
        {
          BUtilityClass.LOG.trace(ex.getMessage(), ex);
        }
      }
    }
  }
}
}.subscribe(this.btnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  if ((selNode == null) || (selNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectNodeToRemove"));
    return;
  }
  BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, false);
  // Once the last category is removed, only adding a category makes sense, so every button that
  // needs a selection is turned off.
  if (!BCategoriesAndParameterPane.this.treeutility.categoriesExist)
  {
    BCategoriesAndParameterPane.this.addParameter.setEnabled(false);
    BCategoriesAndParameterPane.this.btnEdit.setEnabled(false);
    BCategoriesAndParameterPane.this.btnRemove.setEnabled(false);
    BCategoriesAndParameterPane.this.btnMoveUp.setEnabled(false);
    BCategoriesAndParameterPane.this.btnMoveDown.setEnabled(false);
  }
  BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
  BCategoriesAndParameterPane.this.paramPane.setVisible(false);
  
  BCategoriesAndParameterPane.this.showScreenPreview();
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
  // The button state is worked out again from the tree after the removal, because the selection
  // has changed.
  BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
}
}.subscribe(this.btnRemove);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Saving closes category edit mode whatever the result, so isCategoryEdit is cleared first.
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "addCategory");
  BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
  
  bCategoryDetailsCnfg.setCategoryName(BCategoriesAndParameterPane.this.catTextField.getText());
  bCategoryDetailsCnfg.setDescription(BCategoriesAndParameterPane.this.catDescription.getText());
  
  BSBusWallModule wallModule = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
  // This fetches the wall module's configuration before the request is submitted. The returned
  // value itself is not used here.
  wallModule.getKFConfiguration();
  
  UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // Every resource-limit outcome counts as a saved category. The warning is shown and the tree is
  // still updated, so these names mean "added, but over a limit", not "rejected".
  if ((response.getForwardCfg().getName().equalsIgnoreCase("success")) || (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("maxCategoriesLimitExceeded")))
  {
    // The saved category is looked up again under its escaped name, because children of
    // bCategoryParamConfig are keyed by SlotPath-escaped names.
    BCategoryDetailsConfig cDetailsConfig = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText()));
    if (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("maxCategoriesLimitExceeded"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BCategoriesAndParameterPane.CategoriesLimitExceededWarningTitle"), BUtilityClass.lx.getText("BCategoriesAndParameterPane.CategoriesLimitExceededWarningMessage"));
    }
    // If the lookup finds nothing (for example, an unexpected forward name), the new tree node
    // stays in edit mode, and the user can still save or cancel.
    if (cDetailsConfig != null)
    {
      cDetailsConfig.setCheckNeeded(true);
      BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.catTextField.getText(), cDetailsConfig);
      BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
      BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
      BCategoriesAndParameterPane.this.paramPane.setVisible(false);
      BCategoriesAndParameterPane.this.showScreenPreview();
      BCategoriesAndParameterPane.this.treeutility.categoriesExist = true;
      BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
      BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
    }
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
  {
    String stdTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Time");
    String setTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetTime");
    String setDateLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetDate");
    String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
    // The invalid-name message takes four reserved labels from the lexicon, which the user may not
    // use as category names.
    BDialog.error(null, "Invalid Category Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidCategoryName", new Object[] { scheduleLabel, stdTimeLabel, setTimeLabel, setDateLabel }));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
  {
    BDialog.error(null, "Category Description should be not be less than 1 and more than 255 characters");
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
  {
    BDialog.error(null, "Category Name Already Exists", new BUtilityClass().getTextFromLexicon("categoryNameExists"));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
  {
    BDialog.error(null, "Category could not be added");
  }
}
}.subscribe(this.catSaveOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "editCategory");
  BCategoryDetailsConfig actualBeanCopy = (BCategoryDetailsConfig)(BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // The framework bean is fetched and then replaced just below by a copy of the selected node.
  // This way the edit starts from the node's current children, and the tree object is not changed
  // until the request succeeds.
  BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
  
  // The edit works on a copy. If validation fails, the category still shown in the tree keeps its
  // old name and description.
  BCategoryDetailsConfig bCopy = (BCategoryDetailsConfig)actualBeanCopy.newCopy();
  request.addBean("categoryDetailsConfig", bCopy);
  
  bCopy.setCategoryName(BCategoriesAndParameterPane.this.catTextField.getText());
  bCopy.setDescription(BCategoriesAndParameterPane.this.catDescription.getText());
  
  // Validation is turned on, and the original name is passed along. This lets the duplicate-name
  // check ignore the category's own current name.
  bCopy.setValidationNeeded(true);
  if (actualBeanCopy.getCategoryName() != null) {
    bCopy.setOriginalCategoryName(actualBeanCopy.getCategoryName());
  }
  UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // Unlike add, "maxCategoriesLimitExceeded" is not accepted here, because editing does not change
  // the number of categories.
  if ((response.getForwardCfg().getName().equalsIgnoreCase("success")) || (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")))
  {
    if (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    } else if (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    } else if (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText())) != null)
    {
      BCategoryDetailsConfig cDetialsConfig = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText()));
      cDetialsConfig.setCheckNeeded(true);
      BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.catTextField.getText(), cDetialsConfig);
    }
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
    BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
  {
    String stdTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Time");
    String setTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetTime");
    String setDateLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetDate");
    String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
    BDialog.error(null, "Invalid Category Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidCategoryName", new Object[] { scheduleLabel, stdTimeLabel, setTimeLabel, setDateLabel }));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
  {
    BDialog.error(null, "Category Description should be not be less than 1 and more than 255 characters");
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
  {
    BDialog.error(null, "Category Name Already Exists", new BUtilityClass().getTextFromLexicon("categoryNameExists"));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
  {
    BDialog.error(null, "Category could not be added");
  }
}
}.subscribe(this.catSaveOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // 4 is the dialog's yes answer. The temporary node created by Add Category is removed only when
  // the user confirms the cancel.
  if (4 == BCategoriesAndParameterPane.this.messageOnCatCancel())
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    // The true flag is what sets cancel-removal apart from the Remove button, which passes false.
    BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, true);
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.setButtonStatus();
    BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
    BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
    BCategoriesAndParameterPane.this.showScreenPreview();
  }
}
}.subscribe(this.catCancelOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Precision settings are reset before the form is read, so the checks do not use state left over
  // from an earlier type.
  BCategoriesAndParameterPane.this.resetPrecisionValues();
  
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  
  BParamDetailsConfig oTempParamDetailsConfig = new BParamDetailsConfig();
  try
  {
    // When a parameter node is selected, the parameter is added to its parent category.
    if (!BCategoriesAndParameterPane.this.treeutility.isCategory()) {
      selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    }
    if (selNode != null)
    {
      for (int i = 0; i < BCategoriesAndParameterPane.this.bCategoryParamConfig.getPropertiesArray().length; i++) {}
      // The category is looked up by the raw slot name. This works because selNode's name is
      // already escaped.
      if ((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName()) != null)
      {
        BCategoriesAndParameterPane.this.updateParameterNameOnAddEdit();
        
        oTempParamDetailsConfig.setParameterName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
        oTempParamDetailsConfig.setOriginalParamName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
        oTempParamDetailsConfig.setViewableByTenant(BCategoriesAndParameterPane.this.viewableByTenant.getSelected());
        oTempParamDetailsConfig.setEditableByTenant(BCategoriesAndParameterPane.this.editableByTenant.getSelected());
        
        oTempParamDetailsConfig.setDescription(BCategoriesAndParameterPane.this.parameterDescTxt.getText());
        oTempParamDetailsConfig.setParameterType(BCategoriesAndParameterPane.this.eParameterType.get(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        oTempParamDetailsConfig.setParameterBitset(BCategoriesAndParameterPane.this.paramDisplaySegments.getSelectedLabel());
        // Indices 3, 4 and 5 are the sensor-reading types. They keep only decimals and a default
        // sensor value, plus a temperature unit for 3.
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4)) {
          // Blank required fields stop the save here, before any request is built.
          if (!(BCategoriesAndParameterPane.this.validateTextFieldForSensors()))
          {
            BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
            return;
          }
          oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
          oTempParamDetailsConfig.add("defaultSensor", BFloat.make(BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.getText()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) {
          oTempParamDetailsConfig.add("tempUnit", BInteger.make(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().getSelectedIndex()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0) {
          if (BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected())
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator.getText()));
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
          }
        }
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
        {
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) && (BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected()))
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText()));
            if (!BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText().trim().equals("")) {
              // An enumerator parameter stores the ordinal of its default enum entry as its
              // default value. This happens only when the range text is not blank.
              oTempParamDetailsConfig.add("defaultText", BFloat.make(oTempParamDetailsConfig.getDefaultEnum().getOrdinal()));
            }
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            if (!BCategoriesAndParameterPane.this.validateTextFieldForSensOffAndValFrmWM(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()))
            {
              BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
              return;
            }
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
            if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
            {
              oTempParamDetailsConfig.add("defaultText", BFloat.make(BCategoriesAndParameterPane.this.defaultValueTxt.getText()));
            }
            else
            {
              String defValue = BCategoriesAndParameterPane.this.defaultValueTxtForWM.getText();
              // "null" in any case is stored as the shared FL_VALID_NULL sentinel. The edit path
              // above turns it back into "NULL".
              if (defValue.equalsIgnoreCase("null"))
              {
                oTempParamDetailsConfig.add("defaultText", BFloat.make((float)BHoneywellUtil.FL_VALID_NULL));
              }
              else
              {
                try
                {
                  // These words are rejected by name, because BFloat.make would accept them as NaN
                  // or infinity rather than throw.
                  if ((defValue.equalsIgnoreCase("nan")) || (defValue.equalsIgnoreCase("+inf")) || (defValue.equalsIgnoreCase("-inf")))
                  {
                    BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                    
                    return;
                  }
                  oTempParamDetailsConfig.add("defaultText", BFloat.make(defValue));
                }
                catch (Exception nfe)
                {
                  BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                  
                  return;
                }
              }
            }
            // The drop-down shows the step as display text, and incDecValueToIndexMap turns it
            // back into the stored index. A value missing from the map would throw, and the outer
            // catch would only log it.
            oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
            BFloat offLow = null;
            BFloat offHigh = null;
            BIDataValue lowLimit = null;
            BIDataValue highLimit = null;
            // A limit that does not parse as a number is kept as a string. Such a limit is a
            // reference to another parameter in the "Category.Parameter" form that the browse
            // dialog writes.
            try
            {
              lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
            }
            catch (NumberFormatException nfe)
            {
              lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
            }
            try
            {
              highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
            }
            catch (NumberFormatException nfe)
            {
              highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
            }
            oTempParamDetailsConfig.add("lowLimit", lowLimit);
            oTempParamDetailsConfig.add("highLimit", highLimit);
            if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
            {
              // Sensor offset uses its own decimals drop-down. So any "noOfDecimals" written above
              // from the shared drop-down is replaced, not added twice.
              if (oTempParamDetailsConfig.get("noOfDecimals") != null) {
                oTempParamDetailsConfig.set("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
              } else {
                oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
              }
              // incDec is removed and added again rather than set, so that the last value written
              // wins and only one slot exists.
              if (oTempParamDetailsConfig.get("incDec") != null) {
                oTempParamDetailsConfig.remove("incDec");
              }
              oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
              
              // The sensor index is stored as a plain integer, and the edit flow reads it back
              // with BInteger.make(...).
              oTempParamDetailsConfig.add("Sensor", BInteger.make(BCategoriesAndParameterPane.this.selSensorDrpDown.getList().getSelectedIndex()));
            }
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) {
            oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValueChkDyn.getSelected()));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
        {
          oTempParamDetailsConfig.add("timeComponent", BInteger.make(BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().getSelectedIndex()));
          oTempParamDetailsConfig.add("autoBind", BBoolean.make(BCategoriesAndParameterPane.this.autoBindToContlDynamic.getSelected()));
          // Time components other than 0 get fixed numeric ranges. For example, index 1 allows 0
          // to 23 and index 2 allows 0 to 59, all with 0 decimals and incDec index 2. Index 0 adds
          // no limits.
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 1)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(23.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 2)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(59.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 3)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(31.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 4)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(12.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 5)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            // The year range runs from 2008 to 2099 inclusive.
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(2008.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(2099.0F));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2)
        {
          if (BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected())
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.getText()));
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            if (!BCategoriesAndParameterPane.this.validateTextFieldForDynamicValue())
            {
              BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
              return;
            }
            BFloat offLow = null;
            BFloat offHigh = null;
            BIDataValue lowLimit = null;
            BIDataValue highLimit = null;
            try
            {
              lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
            }
            catch (NumberFormatException nfe)
            {
              lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
            }
            try
            {
              highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
            }
            catch (NumberFormatException nfe)
            {
              highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
            }
            oTempParamDetailsConfig.add("lowLimit", lowLimit);
            oTempParamDetailsConfig.add("highLimit", highLimit);
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
            
            oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
          }
          // For dynamic values, allowNullChk is stored in both the enumerator and the numeric
          // case. On edit, the numeric branch reads it back.
          oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValChkDynValue.getSelected()));
        }
      }
      IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "addParameter");
      BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
      // Category names travel in the request unescaped. The framework escapes them again when it
      // looks up the slot.
      bCategoryDetailsCnfg.setCategoryName(SlotPath.unescape(selNode.getName()));
      // For a new parameter, name and description checks on the category are turned off, so that
      // only the parameter is validated.
      bCategoryDetailsCnfg.setValidationNeeded(false);
      bCategoryDetailsCnfg.setCheckNeeded(false);
      bCategoryDetailsCnfg.add("tempParam", oTempParamDetailsConfig);
      
      // Validation runs on a separate request first and gets its own copy of the temporary
      // parameter. The "tempParam" instance stays attached to the addParameter request, and one
      // component cannot be a child of two parents.
      IUIFwRequest vRequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeAddedOrEdited");
      vRequest.addBean("invokedActionName", "addParameter");
      BSBusWallModule model = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
      
      // Resource limits depend on the wall module model that is selected. They are used only to
      // fill the numbers into the limit warnings.
      BEnumWallModuleModel enWallModule = (BEnumWallModuleModel)model.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
      BAbstractResourceLimits rLimit = ResourceLimitsFactory.getResourceLimit(enWallModule);
      
      BCategoryDetailsConfig bCategoryDetailsCnfg11 = (BCategoryDetailsConfig)vRequest.getBean("categoryDetailsConfig");
      bCategoryDetailsCnfg11.setCategoryName(SlotPath.unescape(selNode.getName()));
      bCategoryDetailsCnfg11.setValidationNeeded(false);
      bCategoryDetailsCnfg11.setCheckNeeded(false);
      // newCopy is needed because oTempParamDetailsConfig is already added under "tempParam" of
      // the other request's bean.
      bCategoryDetailsCnfg11.add("tempParam", oTempParamDetailsConfig.newCopy());
      
      // The 3 only marks that no warning dialog has been shown yet. The add goes ahead only if the
      // user answers 1 to a limit warning, or if validation returned "success" outright.
      int i = 3;
      UIFwResponse verifyResp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(vRequest);
      if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
      {
        // The warning reports the input, in-out and output parameter limits of the selected model.
        i = BDialog.warning(null, BUtilityClass.lx.getText("parameterExceededTitle"), BUtilityClass.lx.getText("parameterExceeded", new Object[] { new Integer(rLimit.getInParamaterLimit()), new Integer(rLimit.getInOutParameterLimit()), new Integer(rLimit.getOutParameterLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed.title"), BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalGroupTableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDGroupTableEntriesLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalFailDetectCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getFailDetectLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalSendTableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDSendTableGroupIndicesLimit()) }));
      }
      // A limit warning does not stop the add on its own. When the user accepts the warning (the
      // dialog returns 1), the real addParameter request is still sent.
      if ((i == 1) || (verifyResp.getForwardCfg().getName().equalsIgnoreCase("success")))
      {
        UIFwResponse resp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
        if (resp.getForwardCfg().getName().equalsIgnoreCase("success"))
        {
          BParamDetailsConfig paramDetails = null;
          // After success, the saved parameter is read back from the model rather than from the
          // temporary bean, so that the tree node points at the stored component.
          if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName()) != null) {
            paramDetails = (BParamDetailsConfig)((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName())).get(SlotPath.escape(BCategoriesAndParameterPane.this.parameterNameTxt.getText()));
          }
          if (paramDetails != null)
          {
            BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.parameterNameTxt.getText(), paramDetails);
            // Saving a sensor offset or a wall-module reading refreshes the default values that
            // depend on it, so related fields stay in step.
            if (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue)
            {
              int sensorIndex = BInteger.make(paramDetails.get("Sensor").toString()).getInt();
              
              BCategoriesAndParameterPane.this.updateSensorDefaultValue(sensorIndex);
            }
            else if ((paramDetails.getParameterType() == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.CO2FromWallModule) || (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.HumidityFromWallModule))
            {
              BEnumParameterTypeDrpDown key = (BEnumParameterTypeDrpDown)paramDetails.getParameterType();
              
              BCategoriesAndParameterPane.this.updateDefaultValue(key);
            }
          }
          BCategoriesAndParameterPane.this.showScreenPreview();
          
          BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
          BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
          BCategoriesAndParameterPane.this.paramPane.setVisible(false);
          BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
          BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("limitEmpty"))
        {
          BDialog.error(null, "Limit values cannot be less than 0 or Blank");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidLimit"))
        {
          BDialog.error(null, "Invalid Parameter Configuration", new BUtilityClass().getTextFromLexicon("invalidLimit"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
        {
          String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
          BDialog.error(null, "Invalid Parameter Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidParameterName", new Object[] { scheduleLabel }));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
        {
          BDialog.error(null, "Parameter Description should not be less than 1 and more than 255 characters");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
        {
          BDialog.error(null, "Parameter Name Already Exists", new BUtilityClass().getTextFromLexicon("nameExists"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDefaultSensorValue"))
        {
          BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("parametetTypeNotSupported"))
        {
          BDialog.error(null, "Multiple Sensors of the Same Type are Not Supported");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("typeMismatch"))
        {
          BCategoriesAndParameterPane.this.showDialogForParamTypeNotSupported();
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("error"))
        {
          BDialog.error(null, "Parameter could not be added");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDecimalValues"))
        {
          // The error text has to use the decimals drop-down that was actually used: for sensor
          // offset (6) that is the sensor one.
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex(), 6));
          }
          else if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2))
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
          }
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidForOffset"))
        {
          String key = (String)resp.getBean("offsetParamName");
          BDialog.error(null, "Error:Invalid Default Sensor Offset Value", "The Default Sensor Offset Value is invalid for the parameter " + key + "." + "\nThe value should lie between the Low Limit and High Limit" + "\n" + "of " + key + ' ' + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidDefaultValueForSensor2"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidForSensors"))
        {
          String sensorParamname = (String)resp.getBean("sensorParamName");
          BDialog.error(null, "Error:Invalid Default Value", "The Default Value is invalid for the parameter " + sensorParamname + "." + "\nThe Value should be in sync with No of Decimals of " + sensorParamname + "." + "\n" + "So you can not update this parameter's default value.");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidValues"))
        {
          BInteger exceptionBean = (BInteger)resp.getBean("noOfDecimals");
          BDialog.error(null, "Invalid Value", BCategoriesAndParameterPane.this.strErrorForNoOfDecimalsValidation(exceptionBean.getInt()));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidRangeForIncDec"))
        {
          BDialog.error(null, "Invalid Increment/Decrement value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidRangeForIncDec"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("InvalidNullValue"))
        {
          BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidForValueFromWM"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("emptyEnumKeyValue")) {
          BDialog.error(null, "Empty Enum Text", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Empty"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("associateParamNotExists")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Invalid"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("enumParamAssociation")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Enum"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("exceedParamEnumLimit")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("maxParamCountPerCategory")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidIncDecValue")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.IncDec.Error.Msg"));
        }
      }
    }
  }
  catch (Exception err)
  {
    // Any exception in the save is only logged. The details pane stays open so that the user can
    // correct and save again.
    BUtilityClass.LOG.trace(err.getMessage(), err);
  }
  // Focus goes back to the tree on every path, so that keyboard navigation continues after the
  // save.
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailSaveOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Time component 0 forces the auto-bind box on and locks it, whatever type was chosen before.
  if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0)
  {
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
  }
  int index = BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex();
  // Changing the type rebuilds the widgets and clears the enumerator state. Stored values appear
  // again only through the Edit button.
  if ((index == 3) || (index == 5) || (index == 4)) {
    BCategoriesAndParameterPane.this.updateUIWidForSensors();
  }
  if (index == 3)
  {
    BCategoriesAndParameterPane.this.initializeTemperatureDrpDown(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown);
    BCategoriesAndParameterPane.this.updateUIWidForTempFromWM();
  }
  if (index == 0)
  {
    BCategoriesAndParameterPane.this.updateUIWidForValFrmCont();
    BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(false);
    BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText("");
    BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(false);
    BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  }
  if ((index == 1) || (index == 6))
  {
    BCategoriesAndParameterPane.this.updateUIWidForValFrmWMOrSensOff(index, false);
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(false);
      BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText("");
      BCategoriesAndParameterPane.this.btnDefineEnumRange_1.setEnabled(false);
      BCategoriesAndParameterPane.this.allowNullValueChkDyn.setVisible(true);
      BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
    }
    if (index == 6)
    {
      BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTemperatureOffset"));
      BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(1);
      BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
      BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(2);
      // A new temperature offset starts with a range of -5 to 5 and incDec index 2.
      BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
      BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
      float selectedTempUnit = BCategoriesAndParameterPane.this.getTheDefaultSensorValue(0);
      String defValue = String.valueOf(selectedTempUnit);
      int dotIndex = defValue.indexOf(".");
      // 99999 is treated as "no default available", so the field keeps its current text. Other
      // values are cut at the dot. For example, 72.0 becomes "72".
      if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
        BCategoriesAndParameterPane.this.defaultValueTxt.setText(defValue.substring(0, dotIndex));
      } else if (selectedTempUnit != 99999.0F) {
        BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(selectedTempUnit));
      }
    }
  }
  if (index == 7)
  {
    BCategoriesAndParameterPane.this.updateUIWidForTime();
    if ((BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0) && (BCategoriesAndParameterPane.this.autoBindToContlDynamic.isEnabled()))
    {
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
      BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
    }
  }
  if (index == 2)
  {
    BCategoriesAndParameterPane.this.updateUIWidForDynamicValue(false);
    BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(false);
    BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText("");
    BCategoriesAndParameterPane.this.btnDefineEnumRange_2.setEnabled(false);
    BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(true);
    BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  }
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
  {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    else
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
    // For a time parameter on component 0, tenant editing is always off, even when it can be
    // viewed.
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
  }
  // Sensor types get their default offset from the current model. The same 99999 "no value" rule
  // applies.
  if ((index == 3) || (index == 5) || (index == 4))
  {
    float selectedTempUnit = BCategoriesAndParameterPane.this.getTheOffsetDefaultvalue(index);
    String defValue = String.valueOf(selectedTempUnit);
    int dotIndex = defValue.indexOf(".");
    if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(defValue.substring(0, dotIndex));
    } else if (selectedTempUnit != 99999.0F) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(selectedTempUnit));
    }
  }
}
}.subscribe(this.parameterTypeDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // This is the same confirm rule as category cancel: the placeholder parameter node is removed
  // only when the answer is 4.
  if (4 == BCategoriesAndParameterPane.this.messageOnParamCancel())
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, true);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailsCancelOnAdd);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // 5 is only a value other than 4. When save is disabled (nothing was changed), the edit closes
  // without asking.
  int dialog = 5;
  if (BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.isEnabled()) {
    dialog = BCategoriesAndParameterPane.this.messageOnParamCancel();
  }
  if ((4 == dialog) || (!BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.isEnabled()))
  {
    BCategoriesAndParameterPane.this.isEdit = false;
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailsCancelOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  try
  {
    // Precision is reset here for the same reason as in the add save.
    BCategoriesAndParameterPane.this.resetPrecisionValues();
    
    IUIFwRequest vRequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeEdited");
    
    int i = 3;
    
    // The editParameter request is built first, but it is sent only after both validation requests
    // pass.
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "editParameter");
    BComponent parentNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    BParamDetailsConfig paramDetails = (BParamDetailsConfig)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
    
    BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    BCategoryDetailsConfig bCategoryDetailsCnfg11 = (BCategoryDetailsConfig)vRequest.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg11.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    // The parameter name may be changed before it is read from the text field, so this runs before
    // oTempParamDetailsConfig is filled.
    BCategoriesAndParameterPane.this.updateParameterNameOnAddEdit();
    
    BParamDetailsConfig oTempParamDetailsConfig = new BParamDetailsConfig();
    oTempParamDetailsConfig.setParameterName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
    
    oTempParamDetailsConfig.setViewableByTenant(BCategoriesAndParameterPane.this.viewableByTenant.getSelected());
    oTempParamDetailsConfig.setEditableByTenant(BCategoriesAndParameterPane.this.editableByTenant.getSelected());
    
    oTempParamDetailsConfig.setDescription(BCategoriesAndParameterPane.this.parameterDescTxt.getText());
    oTempParamDetailsConfig.setParameterType(BCategoriesAndParameterPane.this.eParameterType.get(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
    oTempParamDetailsConfig.setParameterBitset(BCategoriesAndParameterPane.this.paramDisplaySegments.getSelectedLabel());
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4)) {
      if (BCategoriesAndParameterPane.this.validateTextFieldForSensors())
      {
        oTempParamDetailsConfig.add("defaultSensor", BFloat.make(BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.getText()));
        
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
      }
      else
      {
        BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
        return;
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) {
      oTempParamDetailsConfig.add("tempUnit", BInteger.make(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().getSelectedIndex()));
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0) {
      if (BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected())
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator.getText()));
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
      }
    }
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
    {
      if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) && (BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected()))
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText()));
        if (!BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText().trim().equals("")) {
          oTempParamDetailsConfig.add("defaultText", BFloat.make(oTempParamDetailsConfig.getDefaultEnum().getOrdinal()));
        }
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        if (!BCategoriesAndParameterPane.this.validateTextFieldForSensOffAndValFrmWM(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()))
        {
          BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
          return;
        }
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
        {
          oTempParamDetailsConfig.add("defaultText", BFloat.make(BCategoriesAndParameterPane.this.defaultValueTxt.getText()));
        }
        else
        {
          String defValue = BCategoriesAndParameterPane.this.defaultValueTxtForWM.getText();
          if (defValue.equalsIgnoreCase("null"))
          {
            oTempParamDetailsConfig.add("defaultText", BFloat.make((float)BHoneywellUtil.FL_VALID_NULL));
          }
          else
          {
            try
            {
              if ((defValue.equalsIgnoreCase("nan")) || (defValue.equalsIgnoreCase("+inf")) || (defValue.equalsIgnoreCase("-inf")))
              {
                BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                
                return;
              }
              oTempParamDetailsConfig.add("defaultText", BFloat.make(defValue));
            }
            catch (Exception nfe)
            {
              BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
              
              return;
            }
          }
        }
        oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
        BFloat offLow = null;
        BFloat offHigh = null;
        BIDataValue lowLimit = null;
        BIDataValue highLimit = null;
        try
        {
          lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
        }
        catch (NumberFormatException nfe)
        {
          lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
        }
        try
        {
          highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
        }
        catch (NumberFormatException nfe)
        {
          highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
        }
        oTempParamDetailsConfig.add("lowLimit", lowLimit);
        oTempParamDetailsConfig.add("highLimit", highLimit);
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
        {
          if (oTempParamDetailsConfig.get("noOfDecimals") != null) {
            oTempParamDetailsConfig.set("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
          } else {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
          }
          if (oTempParamDetailsConfig.get("incDec") != null) {
            oTempParamDetailsConfig.remove("incDec");
          }
          oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
          
          oTempParamDetailsConfig.add("Sensor", BInteger.make(BCategoriesAndParameterPane.this.selSensorDrpDown.getList().getSelectedIndex()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) {
          oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValueChkDyn.getSelected()));
        }
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
    {
      oTempParamDetailsConfig.add("timeComponent", BInteger.make(BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().getSelectedIndex()));
      oTempParamDetailsConfig.add("autoBind", BBoolean.make(BCategoriesAndParameterPane.this.autoBindToContlDynamic.getSelected()));
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 1)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(23.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 2)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(59.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 3)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(31.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 4)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(12.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 5)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(2008.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(2099.0F));
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) {
      if (BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected())
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.getText()));
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        if (!BCategoriesAndParameterPane.this.validateTextFieldForDynamicValue())
        {
          BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
          return;
        }
        BFloat offLow = null;
        BFloat offHigh = null;
        BIDataValue lowLimit = null;
        BIDataValue highLimit = null;
        try
        {
          lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
        }
        catch (NumberFormatException nfe)
        {
          lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
        }
        try
        {
          highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
        }
        catch (NumberFormatException nfe)
        {
          highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
        }
        oTempParamDetailsConfig.add("lowLimit", lowLimit);
        oTempParamDetailsConfig.add("highLimit", highLimit);
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
        
        oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
        oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValChkDynValue.getSelected()));
      }
    }
    // The original escaped slot name is turned back into the display name, so the edit can find
    // the existing parameter even when its name was changed in the text field.
    oTempParamDetailsConfig.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    
    bCategoryDetailsCnfg.setValidationNeeded(true);
    bCategoryDetailsCnfg.add("tempParam", oTempParamDetailsConfig);
    
    new BParamDetailsConfig();
    
    // The validation copies need the original name. Without it, a renamed parameter would look
    // like a new one and could be reported as a duplicate of itself.
    bCategoryDetailsCnfg11.setValidationNeeded(true);
    BParamDetailsConfig paramDetailsCopy = (BParamDetailsConfig)oTempParamDetailsConfig.newCopy();
    paramDetailsCopy.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    bCategoryDetailsCnfg11.add("tempParam", paramDetailsCopy);
    
    IUIFwRequest crequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeAddedOrEdited");
    crequest.addBean("invokedActionName", "editParameter");
    BCategoryDetailsConfig bCategoryDetailsCnfg1 = (BCategoryDetailsConfig)crequest.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg1.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    bCategoryDetailsCnfg1.setValidationNeeded(true);
    bCategoryDetailsCnfg1.setCheckNeeded(false);
    new BParamDetailsConfig();
    BParamDetailsConfig paramDetailsCopy1 = (BParamDetailsConfig)oTempParamDetailsConfig.newCopy();
    paramDetailsCopy1.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    bCategoryDetailsCnfg1.add("tempParam", paramDetailsCopy1);
    
    // This is the same sentinel as in the add flow: only 1 (the user accepted a limit warning) or
    // a plain "success" lets the edit go on.
    int i1 = 3;
    UIFwResponse verifyResp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(crequest);
    
    BSBusWallModule model = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
    
    BEnumWallModuleModel enWallModule = (BEnumWallModuleModel)model.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
    BAbstractResourceLimits rLimit = ResourceLimitsFactory.getResourceLimit(enWallModule);
    if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("parameterExceededTitle"), BUtilityClass.lx.getText("parameterExceeded", new Object[] { new Integer(rLimit.getInParamaterLimit()), new Integer(rLimit.getInOutParameterLimit()), new Integer(rLimit.getOutParameterLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed.title"), BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalGroupTableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDGroupTableEntriesLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalFailDetectCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getFailDetectLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalSendTableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDSendTableGroupIndicesLimit()) }));
    }
    // Edit is a three-step chain. First crequest checks the resource limits. Then vRequest checks
    // home-screen and time-of-day usage. Only then does the editParameter request apply the
    // change.
    if ((i1 == 1) || (verifyResp.getForwardCfg().getName().equalsIgnoreCase("success")))
    {
      // The second check may return "paramExists". The user is then asked to confirm, and that
      // answer is stored in i.
      UIFwResponse resp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(vRequest);
      if (resp.getForwardCfg().getName().equalsIgnoreCase("timeOfDaySelectedInLeftRight"))
      {
        // "HSContainingTOD" lists the home screens involved, joined with ", ". For example, a list
        // of A and B gives "A, B".
        ArrayList list = (ArrayList)resp.getBean("HSContainingTOD");
        StringBuffer buffer = new StringBuffer("");
        for (int count = 0; count < list.size(); count++)
        {
          buffer.append(list.get(count).toString());
          if (list.size() > count + 1) {
            buffer.append(", ");
          }
        }
        String timeOfDaySelectedInLeftRight = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRight");
        
        String message1 = timeOfDaySelectedInLeftRight + '\n' + buffer + '\n';
        message1 = message1 + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRight1");
        
        String lblTextOnError = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRightTitle");
        
        BDialog.error(null, lblTextOnError, message1);
      }
      if (resp.getForwardCfg().getName().equalsIgnoreCase("paramExists"))
      {
        ArrayList list = (ArrayList)resp.getBean("HomeScreenNames");
        StringBuffer buffer = new StringBuffer("");
        for (int count = 0; count < list.size(); count++)
        {
          buffer.append(list.get(count).toString());
          if (list.size() > count + 1) {
            buffer.append(", ");
          }
        }
        String message = new BUtilityClass().getTextFromLexicon("paramEditInHomeScreen");
        message = message + '\n' + buffer.toString() + '\n' + new BUtilityClass().getTextFromLexicon("paramEditInHomeScreen1");
        
        String header = "Parameter Change May Affect Home Screen";
        // 12 asks for a yes/no dialog. The edit is applied below only when the answer is 4, the
        // value the other confirmations in this pane also treat as yes.
        i = BDialog.open(null, header, message, 12);
      }
      // i still holds 3 unless the home-screen dialog ran. So "timeOfDaySelectedInLeftRight" shows
      // its error and does not reach the edit request.
      if ((i == 4) || (resp.getForwardCfg().getName().equalsIgnoreCase("success")))
      {
        UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
        if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
        {
          // The edited parameter is read back under its new escaped name, so the tree node points
          // at the stored component.
          if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(parentNode.getName()) != null)
          {
            BParamDetailsConfig paramDetails1 = (BParamDetailsConfig)((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(parentNode.getName())).get(SlotPath.escape(BCategoriesAndParameterPane.this.parameterNameTxt.getText()));
            BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.parameterNameTxt.getText(), paramDetails1);
            if (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue)
            {
              int sensorIndex = BInteger.make(paramDetails1.get("Sensor").toString()).getInt();
              
              BCategoriesAndParameterPane.this.updateSensorDefaultValue(sensorIndex);
            }
            else if ((paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.CO2FromWallModule) || (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.HumidityFromWallModule))
            {
              BEnumParameterTypeDrpDown key = (BEnumParameterTypeDrpDown)paramDetails1.getParameterType();
              
              BCategoriesAndParameterPane.this.updateDefaultValue(key);
            }
            // isEdit is cleared only once the stored parameter has been found and the tree
            // updated.
            BCategoriesAndParameterPane.this.isEdit = false;
          }
          BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
          BCategoriesAndParameterPane.this.paramPane.setVisible(false);
          BCategoriesAndParameterPane.this.showScreenPreview();
          BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
          BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("limitEmpty"))
        {
          BDialog.error(null, "Limit values cannot be less than 0 or Blank");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidLimit"))
        {
          BDialog.error(null, "Invalid Parameter Configuration", new BUtilityClass().getTextFromLexicon("invalidLimit"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
        {
          String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
          BDialog.error(null, "Invalid Parameter Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidParameterName", new Object[] { scheduleLabel }));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
        {
          BDialog.error(null, "Parameter Description should not be less than 1 and more than 255 characters");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
        {
          BDialog.error(null, "Parameter Name Already Exists", new BUtilityClass().getTextFromLexicon("nameExists"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDefaultSensorValue"))
        {
          BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("parametetTypeNotSupported"))
        {
          BDialog.error(null, "Multiple Sensors of the Same Type are Not Supported");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("typeMismatch"))
        {
          BCategoriesAndParameterPane.this.showDialogForParamTypeNotSupported();
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
        {
          BDialog.error(null, "Parameter could not be added");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDecimalValues"))
        {
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex(), 6));
          }
          else if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2))
          {
            // The edit path always uses type 1 to word this message, even for type 2. Only the
            // sensor type passes its own index.
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), 1));
          }
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidForOffset"))
        {
          String key = (String)response.getBean("offsetParamName");
          BDialog.error(null, "Error:Invalid Default Sensor Offset Value", "The Default Sensor Offset Value is invalid for the parameter " + key + "." + "\nThe value should lie between the Low Limit and High Limit" + "\n" + "of " + key + ' ' + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidDefaultValueForSensor2"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidForSensors"))
        {
          String sensorParamname = (String)response.getBean("sensorParamName");
          BDialog.error(null, "Error:Invalid Default Value", "The Default Value is invalid for the parameter " + sensorParamname + "." + "\nThe Value should be in sync with No of Decimals of " + sensorParamname + "." + "\n" + "So you can not update this parameter's default value.");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidValues"))
        {
          BInteger exceptionBean = (BInteger)response.getBean("noOfDecimals");
          BDialog.error(null, "Invalid Value", BCategoriesAndParameterPane.this.strErrorForNoOfDecimalsValidation(exceptionBean.getInt()));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidRangeForIncDec"))
        {
          BDialog.error(null, "Invalid Increment/Decrement value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidRangeForIncDec"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("InvalidNullValue"))
        {
          BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidForValueFromWM"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("emptyEnumKeyValue")) {
          BDialog.error(null, "Empty Enum", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Empty"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("associateParamNotExists")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Invalid"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("enumParamAssociation")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Enum"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("exceedParamEnumLimit")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidIncDecValue")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.IncDec.Error.Msg"));
        }
      }
    }
  }
  catch (Exception err)
  {
    BUtilityClass.LOG.trace(err.getMessage(), err);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailSaveOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The step list depends on the decimals, so it is rebuilt every time the decimals change.
  BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getSelectedIndex());
  
  int SelIndex = BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex();
  if (SelIndex == 1)
  {
    BFloat lowLimit = null;
    BFloat highLimit = null;
    // Linked limits (parameter references) are not parsed and are left alone. Only numeric limits
    // are checked against the new precision.
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.lowLimitTxt1.getText())) {
      lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
    }
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.highLimitTxt1.getText())) {
      highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
    }
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(0);
      // A numeric limit that no longer fits the precision is reset. For example, with 1 decimal an
      // invalid low limit becomes 0.0 and an invalid high limit becomes 9999.
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(0).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(1);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BFloat.make(0.0F).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(2);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText("0.00");
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
  }
  if (SelIndex == 2)
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    BFloat lowLimit = null;
    BFloat highLimit = null;
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.lowLimitTxt.getText())) {
      lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
    }
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.highLimitTxt.getText())) {
      highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
    }
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(0);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText(BInteger.make(0).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(1);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText(BFloat.make(0.0F).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(2);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText("0.00");
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
  }
  if ((SelIndex == 3) || (SelIndex == 5) || (SelIndex == 4))
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    if (index == 0) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
    }
    if (index == 1) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
    }
    if (index == 2) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
    }
  }
}
}.subscribe(this.noOfDecimalsDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int selsectedIndex = BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex();
  // Component 0 locks auto-bind on. Any other component turns auto-bind back on but lets the user
  // clear it.
  if (selsectedIndex == 0)
  {
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    if (!BCategoriesAndParameterPane.this.autoBindToContlDynamic.isSelected()) {
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    }
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(true);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(true);
  }
  // For visible types 1, 2 and 7, tenant editing is enabled only when the time component is not 0.
  // Otherwise it is cleared.
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected()) {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      if (selsectedIndex != 0) {
        BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
      } else {
        BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      }
    }
  }
  // The description follows the time component, so any description typed by the user is replaced
  // on every change.
  String paramDesc = BCategoriesAndParameterPane.this.setTimeParmeterDescriptionText(selsectedIndex);
  
  BCategoriesAndParameterPane.this.parameterDescTxt.setText(paramDesc);
}
}.subscribe(this.timeComponentDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int index = BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex();
  // Choosing a sensor also fixes the parameter name and description. Index 2 gives "CO2OFST",
  // index 1 gives "RHOFST", and any other index gives "TEMPOFST".
  if (BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex() == 2)
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("CO2OFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescCO2Offset"));
  }
  else if (BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex() == 1)
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("RHOFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescHumidityOffset"));
  }
  else
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("TEMPOFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTemperatureOffset"));
  }
  if (index == 0)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    // Temperature (index 0) starts with 1 decimal and a range of -5 to 5. Humidity starts with 0
    // decimals and -5 to 5. CO2 starts with 0 decimals and -100 to 100.
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(1);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(1);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
  }
  if (index == 1)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
  }
  if (index == 2)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-100).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(100).toString());
  }
  float selectedTempUnit = BCategoriesAndParameterPane.this.getTheDefaultSensorValue(index);
  String defValue = String.valueOf(selectedTempUnit);
  int dotIndex = defValue.indexOf(".");
  if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
    BCategoriesAndParameterPane.this.defaultValueTxt.setText(defValue.substring(0, dotIndex));
  } else if (selectedTempUnit != 99999.0F) {
    BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(selectedTempUnit));
  }
  // After the defaults are filled in, the precision checks are set to 0 for all three fields,
  // whatever decimals were chosen above.
  BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
  BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
  BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
}
}.subscribe(this.selSensorDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  // This is the same pattern as parameter-edit cancel. The confirm dialog appears only when there
  // are unsaved changes, that is, when the save button is enabled.
  int i = 5;
  if (BCategoriesAndParameterPane.this.catSaveOnEdit.isEnabled()) {
    i = BCategoriesAndParameterPane.this.messageOnCatCancel();
  }
  if ((4 == i) || (!BCategoriesAndParameterPane.this.catSaveOnEdit.isEnabled()))
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.showScreenPreview();
  }
}
}.subscribe(this.catCancelOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Ticking or clearing viewability always clears the editable box. It stays enabled only for
  // types 1, 2, 6 and 7, and not for time component 0.
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
  {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    else
    {
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    }
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
  }
  else
  {
    BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
  }
}
}.subscribe(this.viewableByTenant);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The step list is rebuilt from the sensor decimals drop-down, which is separate from the shared
  // one.
  BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
  if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex();
    // These limits are parsed without the linked-parameter check that the shared decimals listener
    // uses.
    BFloat lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
    BFloat highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(0).toString());
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(1);
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BFloat.make(0.0F).toString());
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(2);
      
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText("0.00");
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
  }
}
}.subscribe(this.noOfDecimalsDrpDownSensor.getList());
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Soft-key selection is updated first, then the selected node is scrolled into view and the
  // schedule check runs again.
  BCategoriesAndParameterPane.this.setSoftKeySelection();
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.previewRightButton);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // When null is allowed, the default field accepts text, so "NULL" can be typed. Otherwise it
  // accepts digits only.
  if (BCategoriesAndParameterPane.this.allowNullValueChkDyn.isSelected())
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(true);
  }
}
}.subscribe(this.allowNullValueChkDyn);
      
      // The same switch runs on key presses. This keeps the field's input mode correct even if the
      // box changed without an action event.
      new WidgetSubscriber()
      {
        public final void keyPressed(BKeyEvent event)

{
  if (BCategoriesAndParameterPane.this.allowNullValueChkDyn.isSelected())
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(true);
  }
}
}.subscribe(this.defaultValueTxtForWM);
      
      // All three enumerator editors share one library-dialog handler type, so each button gets
      // its own instance.
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange);
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange_1);
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange_2);
      
      // Each enumerator check box gets its own instance of the same check-box handler.
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator);
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator_1);
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator_2);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Cancel only closes the library dialog. The parameter's range text is left unchanged.
  BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
}
}.subscribe(this.btnZioEnumLibCancel);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // tempLimitText records which limit field the parameter browser will fill. The OK handler writes
  // into whichever field was set last.
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.lowLimitTxt;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  // Choosing a linked limit counts as a change, so Save is enabled even when nothing was typed.
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnLowLimitBrowse);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.highLimitTxt;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnHighLimitBrowse);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.lowLimitTxt1;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnLowLimitBrowse1);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.highLimitTxt1;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnHighLimitBrowse1);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The browser's tree lives in the "treePane" child of the canvas. A category node is not a
  // parameter, so the cast assumes a parameter was selected.
  BParamDetailsConfig param = (BParamDetailsConfig)((BNavTree)((BTreePane)BCategoriesAndParameterPane.this.treeCanvas.get("treePane")).getTree()).getSelectedObject();
  if (param != null)
  {
    BCategoryDetailsConfig cat = (BCategoryDetailsConfig)param.getParent();
    BCategoriesAndParameterPane.this.tempLimitText.setAlphaNumeric(true);
    // A linked limit is stored as "Category.Parameter". The save path keeps it as a string because
    // it will not parse as a float.
    BCategoriesAndParameterPane.this.tempLimitText.setText(cat.getCategoryName() + '.' + param.getParameterName());
    
    BCategoriesAndParameterPane.this.tempLimitText.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.zioParamLimitTreeDia.close();
  }
}
}.subscribe(this.btnParamLimitDilOk);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Cancel closes the browser without writing into tempLimitText.
  BCategoriesAndParameterPane.this.zioParamLimitTreeDia.close();
}
}.subscribe(this.btnParamLimitDilCancel);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Picking a library entry clears the table and the input fields first, so rows from the previous
  // entry never mix in.
  DefaultTableModel tableModel = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  tableModel.removeAllRows();
  
  BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
  BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
  
  BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
  BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  
  String selEnumName = (String)BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem();
  String enumValue = "";
  String defaultEnum = "";
  
  BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
  if (BCategoriesAndParameterPane.this.enumProp != null)
  {
    enumValue = BCategoriesAndParameterPane.this.enumProp.getProperty(selEnumName);
    if ((enumValue != null) && (!"".equals(enumValue)))
    {
      // A library value has the form "ordinal=text, ordinal=text|defaultOrdinal=defaultText".
      // Everything after the last "|" is the default. For example, "0=Off, 1=On|0=Off" gives two
      // rows and the default 0/Off.
      defaultEnum = enumValue.substring(enumValue.lastIndexOf("|") + 1);
      enumValue = enumValue.substring(0, enumValue.lastIndexOf("|"));
    }
  }
  // An empty or missing library value leaves the table empty and the name field blank.
  if ((enumValue == null) || ("".equals(enumValue))) {
    return;
  }
  String[] data = BKFUIUtilityClass.split(enumValue, ",");
  for (int i = 0; i < data.length; i++)
  {
    String[] keyValues = BKFUIUtilityClass.split(data[i], "=");
    
    // Each pair must contain "=", or keyValues[1] does not exist.
    tableModel.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
  }
  if (defaultEnum != null)
  {
    String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
    BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
    BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
  }
  BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(selEnumName);
}
}.subscribe(this.zioEnumLibDropDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  String[][] data = new String[tempTable.getRowCount()][2];
  for (int i = 0; i < data.length; i++)
  {
    data[i][0] = ((String)tempTable.getValueAt(i, 0));
    data[i][1] = ((String)tempTable.getValueAt(i, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionAddParamEnum");
  // A blank ordinal is not sent, and the server reports it as "invalidEnumOrdinal". Otherwise
  // parseInt normalises the text. For example, "007" is sent as "7".
  if (!"".equals(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())) {
    request.addBean("eunmOrdinal", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
  }
  request.addBean("eunmText", BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText());
  // The existing rows are sent so the server can reject a duplicate ordinal ("enumExist") or too
  // many rows.
  request.addBean("existingEnum", data);
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // The enum dialog handlers compare forward names with equals, so they match case exactly. The
  // parameter handlers use equalsIgnoreCase.
  if (response.getForwardCfg().getName().equals("success"))
  {
    // The row is added locally only after the server accepts it. The text goes through
    // convertInvalidEnumCharacters, so the table holds the same value that gets stored.
    tempTable.addRow(new String[] { String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())), BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText().trim()) });
    
    tempTable.updateTable();
    BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumOrdinal"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumText"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.DisTag.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("enumExist"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.exists"));
  }
  else if (response.getForwardCfg().getName().equals("maximumEnumRows"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Count.Exceed"));
  }
}
}.subscribe(this.btnZioEnumLibAdd);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  TableSelection selection = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection();
  int selectedRow = selection.getRow();
  // getRow returns -1 when no row is selected.
  if (selectedRow == -1)
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Empty.Row.Selected.Modify"));
    
    return;
  }
  DefaultTableModel table = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  // Every row except the one being modified
  String[][] data = new String[table.getRowCount() - 1][2];
  int j = 0;
  for (int i = 0; i < data.length; i++)
  {
    if (i == selectedRow) {
      j++;
    }
    int row = j++;
    data[i][0] = ((String)table.getValueAt(row, 0));
    data[i][1] = ((String)table.getValueAt(row, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionModifyParamEnum");
  if (!"".equals(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())) {
    request.addBean("eunmOrdinal", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
  }
  request.addBean("eunmText", BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText());
  request.addBean("existingEnum", data);
  // The selected row index goes with the request, so the server knows which existing entry is
  // being replaced.
  request.addBean("selectedRow", new Integer(selectedRow));
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  if (response.getForwardCfg().getName().equals("success"))
  {
    if (selectedRow != -1)
    {
      // The ordinal is normalised with parseInt before it is written back. For example, "05"
      // becomes "5".
      table.set(selectedRow, 0, String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
      
      table.set(selectedRow, 1, BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText()));
    }
    // The selection is cleared after a modify, so the next Modify needs a new row to be chosen.
    selection.deselect(selectedRow);
    BCategoriesAndParameterPane.this.zioEnumLibTable.setSelection(selection);
    BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
    table.updateTable();
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumOrdinal"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumText"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.DisTag.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("enumExist"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.exists"));
  }
}
}.subscribe(this.btnZioEnumLibModify);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int selectedRow = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection().getRow();
  BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
  if (selectedRow != -1)
  {
    DefaultTableModel table = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
    table.removeRow(selectedRow);
    table.updateTable();
    // After a row is removed, the first remaining row is selected, so the next Modify or Remove
    // has a target.
    if (table.getRowCount() > 0)
    {
      TableSelection selection = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection();
      selection.deselectAll();
      selection.select(0);
      BCategoriesAndParameterPane.this.zioEnumLibTable.setSelection(selection);
    }
  }
  else
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Empty.Row.Selected"));
  }
}
}.subscribe(this.btnZioEnumLibRemoveItem);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  StringBuffer value = new StringBuffer();
  // An empty table closes the dialog and clears the parameter's range text, which makes the
  // enumerator range empty.
  if (tempTable.getRowCount() > 0)
  {
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionSelectParamEnumLib");
    if ((BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText().trim()))) {
      // The default ordinal is normalised before it is sent. A blank value is not sent, and the
      // server answers "emptyDefaultValue".
      request.addBean("defaultValue", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText())));
    }
    if ((BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText().trim()))) {
      request.addBean("defaultDisplay", BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
    }
    IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
    if (response.getForwardCfg().getName().equals("success"))
    {
      for (int i = 0; i < tempTable.getRowCount(); i++)
      {
        value.append(tempTable.getValueAt(i, 0));
        value.append("=");
        value.append(tempTable.getValueAt(i, 1));
        if (i + 1 != tempTable.getRowCount()) {
          value.append(", ");
        }
      }
      // This builds the same "pairs|default" format that the library uses. For example, rows 0/Off
      // and 1/On with default 0/Off give "0=Off, 1=On|0=Off".
      value.append("|" + Integer.parseInt(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText()) + '=' + BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
      String wrapedText = WordWrap.wrap(value.toString(), 30);
      
      // tempParamEnumTextEditor is whichever of the three enumerator editors opened the dialog, so
      // the result goes back to that parameter type.
      BCategoriesAndParameterPane.this.tempParamEnumTextEditor.setText(WordWrap.wrap(wrapedText, 30));
      BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
    }
    else if (response.getForwardCfg().getName().equals("emptyDefaultValue"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Empty"));
    }
    else if (response.getForwardCfg().getName().equals("emptyDefaultDisplay"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Empty"));
    }
    else if (response.getForwardCfg().getName().equals("invalidDefaultValue"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Value.Invalid"));
    }
    else if (response.getForwardCfg().getName().equals("invalidDefaultDisplay"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Invalid"));
    }
  }
  else
  {
    BCategoriesAndParameterPane.this.tempParamEnumTextEditor.setText("");
    BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
  }
}
}.subscribe(this.btnZioEnumLibSelect);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  String selEnumName = (String)BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem();
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  // Index 0 is the "select" placeholder, so it can never be removed. The removal also needs a yes
  // (4) in the confirm dialog.
  if ((selEnumName != null) && (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedIndex() > 0) && (BDialog.confirm(null, BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Remove.Confirm.Title"), BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Remove.Confirm.Msg")) == 4))
  {
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionRemoveParamEnumLib");
    request.addBean("selectedEnum", selEnumName);
    IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
    if (response.getForwardCfg().getName().equals("success"))
    {
      BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
      BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
      // The server returns the whole updated library, and the drop-down is rebuilt from it instead
      // of being patched.
      BCategoriesAndParameterPane.this.enumProp = ((Properties)response.getBean("zioEnumLibraryProp"));
      BList comboBox = BCategoriesAndParameterPane.this.zioEnumLibDropDown.getList();
      
      comboBox.removeAllItems();
      comboBox.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));
      tempTable.removeAllRows();
      tempTable.updateTable();
      BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
      BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
      BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
      if (BCategoriesAndParameterPane.this.enumProp != null)
      {
        for (Object key : BCategoriesAndParameterPane.this.enumProp.keySet()) {
          comboBox.addItem(key);
        }
        // After a removal, the placeholder is selected. This makes the check below false, so the
        // table stays empty.
        BCategoriesAndParameterPane.this.zioEnumLibDropDown.setSelectedIndex(0);
        if ((BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem() != null) && (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedIndex() > 0))
        {
          String selectedEnum1 = null;
          String defaultEnum = "";
          if (BCategoriesAndParameterPane.this.enumProp != null)
          {
            String selEnDeflT = BCategoriesAndParameterPane.this.enumProp.getProperty(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
            defaultEnum = selEnDeflT.substring(selEnDeflT.lastIndexOf("|") + 1);
            selectedEnum1 = selEnDeflT.substring(0, selEnDeflT.lastIndexOf("|"));
          }
          if (selectedEnum1 != null)
          {
            String[] data = BKFUIUtilityClass.split(selectedEnum1, ",");
            for (int i = 0; i < data.length; i++)
            {
              String[] keyValues = BKFUIUtilityClass.split(data[i], "=");
              
              tempTable.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
            }
            if (defaultEnum != null)
            {
              String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
              BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
              BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
            }
            BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
          }
        }
      }
      // The success message appears after the drop-down and table have been rebuilt.
      BDialog.message(null, "Msg ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Success.Msg"));
    }
    else if (response.getForwardCfg().getName().equals("error"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Remove.Msg"));
    }
  }
}
}.subscribe(this.btnZioEnumLibRemove);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  String value = "";
  String[][] data = new String[tempTable.getRowCount()][2];
  for (int i = 0; i < data.length; i++)
  {
    data[i][0] = ((String)tempTable.getValueAt(i, 0));
    data[i][1] = ((String)tempTable.getValueAt(i, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionSaveParamEnumLib");
  request.addBean("selectedEnumName", BCategoriesAndParameterPane.this.txtFldZioLibEnumName.getText());
  // The rows are sent as a String[n][2] of ordinal and text, taken from the table as it is now.
  request.addBean("enumRange", data);
  if ((BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText().trim()))) {
    // The default ordinal is sent as typed here, not passed through parseInt as in the select
    // handler.
    request.addBean("defaultValue", BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText());
  }
  if ((BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText().trim()))) {
    request.addBean("defaultDisplay", BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
  }
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  if (response.getForwardCfg().getName().equals("success"))
  {
    BCategoriesAndParameterPane.this.enumProp = ((Properties)response.getBean("zioEnumLibraryProp"));
    BList comboBox = BCategoriesAndParameterPane.this.zioEnumLibDropDown.getList();
    comboBox.removeAllItems();
    comboBox.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));
    tempTable.removeAllRows();
    tempTable.updateTable();
    BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
    BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
    if (BCategoriesAndParameterPane.this.enumProp != null)
    {
      for (Object key : BCategoriesAndParameterPane.this.enumProp.keySet()) {
        comboBox.addItem(key);
      }
      // After a save, the first real entry (index 1, after the placeholder) is selected and loaded
      // into the table. Properties has no key order, so this is not always the entry that was just
      // saved.
      BCategoriesAndParameterPane.this.zioEnumLibDropDown.setSelectedIndex(1);
      if (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem() != null)
      {
        String selectedEnum = null;
        String defaultEnum = "";
        if (BCategoriesAndParameterPane.this.enumProp != null)
        {
          String selEnDeflT = BCategoriesAndParameterPane.this.enumProp.getProperty(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
          
          // Stored entries always contain "|". Without it, lastIndexOf gives -1, and the whole
          // string would count as the default.
          defaultEnum = selEnDeflT.substring(selEnDeflT.lastIndexOf("|") + 1);
          selectedEnum = selEnDeflT.substring(0, selEnDeflT.lastIndexOf("|"));
        }
        if (selectedEnum != null)
        {
          String[] data1 = BKFUIUtilityClass.split(selectedEnum, ",");
          for (int i = 0; i < data1.length; i++)
          {
            String[] keyValues = BKFUIUtilityClass.split(data1[i], "=");
            
            tempTable.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
          }
          if (defaultEnum != null)
          {
            String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
            BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
            BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
          }
          BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
        }
      }
    }
    // The save confirmation is shown only on "success". Each failure name has its own error
    // message.
    BDialog.message(null, "Msg ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Save.Msg"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumName"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.EnumName.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("emptyKeyValuePair"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.keyvalue"));
  }
  else if (response.getForwardCfg().getName().equals("emptyDefaultValue"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("emptyDefaultDisplay"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidDefaultValue"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Value.Invalid"));
  }
  else if (response.getForwardCfg().getName().equals("invalidDefaultDisplay"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Invalid"));
  }
  else if (response.getForwardCfg().getName().equals("maximumEnumRows"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Count.Exceed"));
  }
}
}.subscribe(this.btnZioEnumLibSave);
    }
  }
