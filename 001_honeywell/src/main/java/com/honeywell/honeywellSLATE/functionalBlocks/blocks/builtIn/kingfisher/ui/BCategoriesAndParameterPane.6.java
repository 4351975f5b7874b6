package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import javax.baja.sys.BInteger;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BTextEditorPane;

/*
 * Widget declarations and the routines that show or hide and enable or disable
 * the category and parameter controls for each parameter type, time, dynamic
 * value, and edit mode.
 * Members used here but declared elsewhere in the class:
 *   private final int getSelectedWallModule()
 *   private final void initializeDecimalsDrpDown(BListDropDown down)
 *   private final void initializeTimeCompDrpDwn(BListDropDown down)
 *   private final void initializeIncDecDrpDown(BListDropDown down, int index)
 *   private final void initializeSensorDrpDown(BListDropDown down)
 */
public class BCategoriesAndParameterPane extends BKFPaneBase {
	
        /**
         * Add New Category Button
         */
        BButton addCategory;
        /**
         * EDIT button for category/parameter.
         */
        BButton btnEdit ;
        /**
         * ADD New Parameter Button
         */
        BButton addParameter;	
	
	/**
         * Move Up and Move Down are for moving tree nodes in treeview.
         */
        BButton btnMoveUp, btnRemove, btnMoveDown;
        /**
         * Category details pane and parameter details pane.
         */
        BBorderPane catDetailsPane,paramPane;
	
	/**
         * Navigation Tree and it's interface.
         */
        BTreeViewPane treeutility;
		
	 /**
         * Save and Cancel button for Category on ADD.
         */
        BButton catSaveOnAdd, catCancelOnAdd;
		
	/**
         * Save and Cancel button for Category on EDIT.
         */
        BButton catSaveOnEdit, catCancelOnEdit	;
	
	
	/*
	* Display menu items
	*/
	BCheckBox viewableByTenant;
	
	
	BCheckBox editableByTenant;
	
	
	BLabel noOfDecimals,noOfDecimals1;
	
	
	BListDropDown noOfDecimalsDrpDown = null;
	
	
	
	/**
         * Screen display panel.
         */
        BBorderPane scrDispPane;
		
		
	/**
         * Parameter display panel.
         */
        BBorderPane paramDispPane ;
		
	/**
         * Preview of parameter display panel.
         */
        BButton previewLeftButton,previewMiddleButton;
        public BButton previewRightButton;
	
	
	BLabel incrementDecrement,incrementDecrementTxt1;
	
	
	BListDropDown incrementDecrementDrpDown = null;
	
	
	
	BLabel defaultValue;
	BFloatTextField defaultValueTxt, defaultValueTxtForWM;
	
	
	BLabel lowLimit1, highLimit1;
	
	
	
	BFloatTextField lowLimitTxt1,highLimitTxt1;
	
	
	
	BCheckBox allowNullValueChk,allowNullValChkDynValue;
	
	
	/**
         * Save and Cancel button for parameter details on ADD.
	**/
	BButton paramDetailSaveOnAdd, paramDetailsCancelOnAdd;
		
	/**
         * Save and Cancel button for parameter details on EDIT.
         */
	BButton paramDetailSaveOnEdit, paramDetailsCancelOnEdit;
	
	BLabel  defaultSensorOffsetValue,defaultSensorOffsetValue1;
	BFloatTextField defaultSensorOffsetTxt;
	
	BLabel  showTemperatureUnits,showTemperatureUnits1;
	
	BListDropDown showTemperatureUnitsDrpDown = null;
	
	
	
	BLabel lowLimit;
	BFloatTextField lowLimitTxt;
	
	
	BLabel highLimit;
	BFloatTextField highLimitTxt;
	
	
	BCheckBox allowNullValueChkDyn ;
	
	
	BCheckBox allowNullValueChk1;
	
	
	
   	BCheckBox automaticallyBindToContl;
	
	
	
	BLabel timeComponent;
	BListDropDown timeComponentDrpDown = null;
	
	
	BCheckBox autoBindToContlDynamic;
	
	
	BLabel autoBindToContl1 ;
	
	
	
	BLabel preview;
	BLabel selectSensor;
	BListDropDown selSensorDrpDown = null;
    
	BLabel noOfDecimalsSensor,noOfDecimalsTxt1Sensor;
	BListDropDown noOfDecimalsDrpDownSensor = null;
	
        BLabel previewTopLine;
	
	boolean isEdit;
		
	/****************************************************************************
     *	Enumerated Parameter fields defintions
     *****************************************************************************/
	
    /**
    * Enumeration widgets
    */
        BCheckBox cbxParamEnumerator ;
        BTextEditorPane txtFldParamEnumerator ;
        BButton btnDefineEnumRange ;

    /**
    * Enumeration grp1 widgets
    */  
	
	BCheckBox cbxParamEnumerator_1;
        BTextEditorPane txtFldParamEnumerator_1 ;
	BButton btnDefineEnumRange_1 ;


	/**
    * Enumeration grp2 widgets
    */
	
	BCheckBox cbxParamEnumerator_2  ;
	BTextEditorPane txtFldParamEnumerator_2 ;
	BButton btnDefineEnumRange_2 ;
	
    /**
    * Limits Button
    */
    BButton btnHighLimitBrowse ;
    BButton btnLowLimitBrowse  ;

    /**
    * grp1 Limits Button
    */
    BButton btnLowLimitBrowse1 ;
    BButton btnHighLimitBrowse1;
    BLabel labelOnTopForPrmSeg;
	
    /**
     * Sets up the widgets for a value from the wall module or a sensor offset.
     * @param paramValueType parameter value type
     * @param isLocked when true, the editable value widgets are disabled
     */
    public void updateUIWidForValFrmWMOrSensOff(int paramValueType, boolean isLocked)
    {
        final int valueType = paramValueType;
        
        noOfDecimals.setVisible(true);    
        noOfDecimals1.setVisible(true);
        noOfDecimalsDrpDown.setVisible(true);
       
        
        editableByTenant.setEnabled(false);
        
        initializeDecimalsDrpDown(noOfDecimalsDrpDown);
        
        defaultValue.setVisible(true);

        // Type 6 keeps its default in defaultValueTxt and every other type uses
        // defaultValueTxtForWM; only the field matching the type stays visible, and it is reset to
        // 0 each time this runs.
        if(valueType == 6)
        {
            defaultValueTxt.setVisible(true);
            defaultValueTxt.setText(BInteger.make(0).toString());
            treeutility.setTextController(defaultValueTxt, 5);
            defaultValueTxtForWM.setVisible(false);
        }
        else
        {
            defaultValueTxtForWM.setVisible(true);
            defaultValueTxtForWM.setText(BInteger.make(0).toString());
            treeutility.setTextController(defaultValueTxtForWM, 5);
            defaultValueTxt.setVisible(false);
        }

        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);
        
       
        incrementDecrement.setVisible(true);
        incrementDecrementTxt1.setVisible(true);  
        
        incrementDecrementDrpDown.setVisible(true);
        // Must follow initializeDecimalsDrpDown above, because the increment choices are built
        // from the decimals index just selected; swapping the two calls would build them from a
        // stale index.
        initializeIncDecDrpDown(incrementDecrementDrpDown, noOfDecimalsDrpDown.getSelectedIndex());

        // All four null-value check boxes start hidden; for type 1 on the other wall modules,
        // allowNullValueChkDyn is shown again further down.
        allowNullValueChk1.setVisible(false);
        allowNullValueChk.setVisible(false);
        allowNullValChkDynValue.setVisible(false);
        allowNullValueChkDyn.setVisible(false);

        // The limits reset to 0 and 9999 each time, so switching the value type drops limits typed
        // earlier.
        lowLimit1.setVisible(true);
        highLimit1.setVisible(true);
        lowLimitTxt1.setVisible(true);
        lowLimitTxt1.setText(BInteger.make(0).toString()); 
        treeutility.setTextController(lowLimitTxt1, 5);
        highLimitTxt1.setVisible(true);  
        highLimitTxt1.setText(BInteger.make(9999).toString());
        treeutility.setTextController(highLimitTxt1, 5);
        
        selectSensor.setVisible(false);
        selSensorDrpDown.setVisible(false);
        noOfDecimalsSensor.setVisible(false);
        noOfDecimalsTxt1Sensor.setVisible(false);
        
        noOfDecimalsDrpDownSensor.setVisible(false);

        // When adding, the limits and default start with precision 0; type 6 raises this to 1
        // further down. In edit mode the precision is left as it is so stored values are not
        // rechecked.
        if(!isEdit)
        {
          lowLimitTxt1.setPrecisionCheck(0);
          highLimitTxt1.setPrecisionCheck(0);

          if(paramValueType == 6)
            defaultValueTxt.setPrecisionCheck(0);
          else
            defaultValueTxtForWM.setPrecisionCheck(0);

        }

        // Read once and used by both the type 6 and type 1 branches. Module types 3, 4, 5 and 6
        // get the limit browse buttons, and for type 1 also the enumeration group 1 widgets.
        final int wallModuleType = getSelectedWallModule();

        // type 6: the sensor decimals setting replaces the general one
        if(valueType == 6)
        {
          // The general decimals label and drop-down are hidden here even though they were shown
          // at the top, so this block must stay after that setup.
          noOfDecimals.setVisible(false);
          noOfDecimals1.setVisible(false);
          noOfDecimalsDrpDown.setVisible(false);

          allowNullValueChkDyn.setVisible(false);

          selectSensor.setVisible(true);
          selSensorDrpDown.setVisible(true);
          noOfDecimalsSensor.setVisible(true);
          noOfDecimalsTxt1Sensor.setVisible(true);
          
          noOfDecimalsDrpDownSensor.setVisible(true);
          // Type 6 fills the sensor decimals drop-down as well as the general one filled above,
          // which is now hidden.
          initializeDecimalsDrpDown(noOfDecimalsDrpDownSensor);

          initializeSensorDrpDown(selSensorDrpDown);

          if(!isEdit)
          {
            // Must stay after the precision-0 block above so that 1 wins for type 6.
            defaultValueTxt.setPrecisionCheck(1);
            lowLimitTxt1.setPrecisionCheck(1);
            highLimitTxt1.setPrecisionCheck(1);
          }

        if(3 == wallModuleType || 4 == wallModuleType || 5 == wallModuleType || 6 == wallModuleType)
          {
            btnLowLimitBrowse1.setVisible(true);
            btnHighLimitBrowse1.setVisible(true);
          }
          else
          {
            btnLowLimitBrowse1.setVisible(false);
            btnHighLimitBrowse1.setVisible(false);

          }
          // Type 6 never shows enumeration group 1, whatever the wall module.
          cbxParamEnumerator_1.setVisible(false);
          txtFldParamEnumerator_1.setVisible(false);
          btnDefineEnumRange_1.setVisible(false);
        }

        // Type 6 and type 1 exclude each other, so at most one of these two branches changes the
        // shared browse buttons.
        if(valueType == 1)
        {
          viewableByTenant.setVisible(true);
          viewableByTenant.setEnabled(true);
          editableByTenant.setEnabled(false);

        if(3 == wallModuleType || 4 == wallModuleType || 5 == wallModuleType || 6 == wallModuleType)
          {
            cbxParamEnumerator_1.setVisible(true);
            txtFldParamEnumerator_1.setVisible(true);
            btnDefineEnumRange_1.setVisible(true);
            btnLowLimitBrowse1.setVisible(true);
            // A selected enumerator rules out a null value: the dynamic null check box is cleared
            // and hidden so the two cannot both be on.
            if(cbxParamEnumerator_1.isSelected() == true ){
              allowNullValueChkDyn.setSelected(false);
              allowNullValueChkDyn.setVisible(false);
            }
            btnHighLimitBrowse1.setVisible(true);
          }
          else
          {
            // On other modules the enumerator is cleared as well as hidden, so a selection left
            // from an earlier module cannot carry over unseen.
            cbxParamEnumerator_1.setSelected(false);
            cbxParamEnumerator_1.setVisible(false);
            txtFldParamEnumerator_1.setVisible(false);
            btnDefineEnumRange_1.setVisible(false);
            allowNullValueChkDyn.setVisible(true);
            btnLowLimitBrowse1.setVisible(false);
            btnHighLimitBrowse1.setVisible(false);
          }

          // These two are locked only for type 1; the controls below are locked for every type.
          noOfDecimalsDrpDown.setEnabled(!isLocked);
          defaultValueTxtForWM.setEnabled(!isLocked);
        }

        // The lock is applied after all visibility changes, so widgets hidden above still get
        // their enabled state and show it correctly when made visible later.
        incrementDecrementDrpDown.setEnabled(!isLocked);
        lowLimitTxt1.setEnabled(!isLocked);
        highLimitTxt1.setEnabled(!isLocked);
        btnLowLimitBrowse1.setEnabled(!isLocked);
        btnHighLimitBrowse1.setEnabled(!isLocked);
        // Enumeration group 0 and group 2, the time controls and the dynamic value limits belong
        // to other parameter types and are always hidden here.
        cbxParamEnumerator.setVisible(false);
        txtFldParamEnumerator.setVisible(false);
        btnDefineEnumRange.setVisible(false);

        cbxParamEnumerator_2.setVisible(false);
        txtFldParamEnumerator_2.setVisible(false);
        btnDefineEnumRange_2.setVisible(false);

        timeComponent.setVisible(false);
        timeComponentDrpDown.setVisible(false);

        autoBindToContlDynamic.setVisible(false);
        autoBindToContl1.setVisible(false);
        automaticallyBindToContl.setVisible(false);
        lowLimit.setVisible(false);
        lowLimitTxt.setVisible(false);

        highLimit.setVisible(false);
        highLimitTxt.setVisible(false);

        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);

        defaultSensorOffsetTxt.setVisible(false);

        /** Limits Button for Dynamic value group **/
        btnLowLimitBrowse.setVisible(false);
	btnHighLimitBrowse.setVisible(false);
        
    }
    
    /**
     * Sets up the widgets for a time parameter.
     */
    public void updateUIWidForTime()
    {
        timeComponent.setVisible(true);
        timeComponentDrpDown.setVisible(true);
        // Reloads the time component choices each time this runs.
        initializeTimeCompDrpDwn(timeComponentDrpDown);

        autoBindToContlDynamic.setVisible(true);
        // Auto-bind starts selected for every time parameter, replacing any earlier choice.
        autoBindToContlDynamic.setSelected(true);
        
        autoBindToContl1.setVisible(true);

        // Viewable stays user-controlled while editable is always off for time parameters.
        viewableByTenant.setEnabled(true);
        editableByTenant.setEnabled(false);

        noOfDecimals.setVisible(false);
        noOfDecimals1.setVisible(false);
        
        noOfDecimalsDrpDown.setVisible(false);

        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);
        defaultSensorOffsetTxt.setVisible(false);
        
        defaultValue.setVisible(false);

        // Time parameters have no default, decimals, increment, limits, sensor or enumeration
        // controls, so every one of them is hidden.
        defaultValueTxt.setVisible(false);
        defaultValueTxtForWM.setVisible(false);
        
        incrementDecrement.setVisible(false);
        incrementDecrementTxt1.setVisible(false);
        
        incrementDecrementDrpDown.setVisible(false);
        
        
        lowLimit1.setVisible(false);
        highLimit1.setVisible(false);
        
        lowLimitTxt1.setVisible(false);
        
        highLimitTxt1.setVisible(false);
        
        allowNullValueChk.setVisible(false);
                
        lowLimit.setVisible(false);
        lowLimitTxt.setVisible(false);
        
        highLimit.setVisible(false);
        highLimitTxt.setVisible(false);
       
        allowNullValChkDynValue.setVisible(false);
       
        selectSensor.setVisible(false);
        selSensorDrpDown.setVisible(false);
        noOfDecimalsSensor.setVisible(false);
        noOfDecimalsTxt1Sensor.setVisible(false);
        
        noOfDecimalsDrpDownSensor.setVisible(false);
       
        allowNullValueChkDyn.setVisible(false);

        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);

        cbxParamEnumerator.setVisible(false);
        txtFldParamEnumerator.setVisible(false);
        btnDefineEnumRange.setVisible(false);

        cbxParamEnumerator_1.setVisible(false);
        txtFldParamEnumerator_1.setVisible(false);
        btnDefineEnumRange_1.setVisible(false);

        cbxParamEnumerator_2.setVisible(false);
        txtFldParamEnumerator_2.setVisible(false);
        btnDefineEnumRange_2.setVisible(false);
        
        btnLowLimitBrowse.setVisible(false);
        btnHighLimitBrowse.setVisible(false);
        
        btnLowLimitBrowse1.setVisible(false);
        btnHighLimitBrowse1.setVisible(false);

    }
    
    /**
     * Sets up the widgets for a dynamic value parameter.
     * @param isLocked when true, the editable value widgets are disabled
     */
    public void updateUIWidForDynamicValue(boolean isLocked)
    {
        // Dynamic values use the lowLimitTxt/highLimitTxt pair, not the group 1 pair used for wall
        // module and sensor offset values; limits reset to 0 and 9999.
        lowLimit.setVisible(true);
        lowLimitTxt.setVisible(true);
        lowLimitTxt.setText(BInteger.make(0).toString());
        treeutility.setTextController(lowLimitTxt, 5);
        highLimit.setVisible(true);
        highLimitTxt.setVisible(true);
        highLimitTxt.setText(BInteger.make(9999).toString());
        // Precision 0 is applied only when adding, so editing keeps the stored precision.
        if(!isEdit)
        {
          lowLimitTxt.setPrecisionCheck(0);
          highLimitTxt.setPrecisionCheck(0);
        }
        treeutility.setTextController(highLimitTxt, 5);
        
        noOfDecimals.setVisible(true);
        noOfDecimals1.setVisible(true);
      
        noOfDecimalsDrpDown.setVisible(true);
        initializeDecimalsDrpDown(noOfDecimalsDrpDown);
        
        incrementDecrement.setVisible(true);
        incrementDecrementTxt1.setVisible(true);
        
        
        incrementDecrementDrpDown.setVisible(true);

        // Must follow initializeDecimalsDrpDown, because the increment choices depend on the
        // decimals index.
        initializeIncDecDrpDown(incrementDecrementDrpDown, noOfDecimalsDrpDown.getSelectedIndex());

        editableByTenant.setEnabled(false);

        // Shown and cleared on every call; the module check below may hide it again.
        allowNullValChkDynValue.setVisible(true);
        allowNullValChkDynValue.setSelected(false);
               
        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);
        defaultSensorOffsetTxt.setVisible(false);
        
        defaultValue.setVisible(false);
        defaultValueTxt.setVisible(false);
        defaultValueTxtForWM.setVisible(false);
        
        lowLimit1.setVisible(false);
        highLimit1.setVisible(false);
        
        lowLimitTxt1.setVisible(false);
        highLimitTxt1.setVisible(false);
        
        allowNullValueChk.setVisible(false);
        selectSensor.setVisible(false);
        selSensorDrpDown.setVisible(false);
        noOfDecimalsSensor.setVisible(false);
        noOfDecimalsTxt1Sensor.setVisible(false);
        
        noOfDecimalsDrpDownSensor.setVisible(false);
        
        autoBindToContlDynamic.setVisible(false);
        autoBindToContl1.setVisible(false);
        
        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);
       
        timeComponent.setVisible(false);
        timeComponentDrpDown.setVisible(false);
        allowNullValueChkDyn.setVisible(false);
        
        // Module types 3, 4, 5 and 6 get enumeration group 2 and the limit browse buttons.
        final int dispType = getSelectedWallModule();
        
        if(3 == dispType || 4 == dispType || 5 == dispType || 6 == dispType)
        {
          cbxParamEnumerator_2.setVisible(true);
          txtFldParamEnumerator_2.setVisible(true);
          btnDefineEnumRange_2.setVisible(true);
          btnLowLimitBrowse.setVisible(true);
          btnHighLimitBrowse.setVisible(true);
          // A selected enumerator excludes a null value, so the null check box is cleared and
          // hidden.
          if(cbxParamEnumerator_2.isSelected() == true ){
            allowNullValChkDynValue.setSelected(false);
            allowNullValChkDynValue.setVisible(false);
          }
        }
        else
        {
          // Clearing the enumerator on other modules keeps a hidden selection from affecting the
          // null option or saved data.
          cbxParamEnumerator_2.setSelected(false);
          cbxParamEnumerator_2.setVisible(false);
          txtFldParamEnumerator_2.setVisible(false);
          btnDefineEnumRange_2.setVisible(false);

          btnLowLimitBrowse.setVisible(false);
          btnHighLimitBrowse.setVisible(false);
          allowNullValChkDynValue.setVisible(true);
        }

        cbxParamEnumerator.setVisible(false);
        txtFldParamEnumerator.setVisible(false);
        btnDefineEnumRange.setVisible(false);

        cbxParamEnumerator_1.setVisible(false);
        txtFldParamEnumerator_1.setVisible(false);
        btnDefineEnumRange_1.setVisible(false);

        btnLowLimitBrowse1.setVisible(false);
        btnHighLimitBrowse1.setVisible(false);
        
        // The lock is applied last so it covers the widgets whatever visibility the branches above
        // gave them.
        lowLimitTxt.setEnabled(!isLocked);
        highLimitTxt.setEnabled(!isLocked);
        noOfDecimalsDrpDown.setEnabled(!isLocked); 
        incrementDecrementDrpDown.setEnabled(!isLocked);
        btnLowLimitBrowse.setEnabled(!isLocked);
        btnHighLimitBrowse.setEnabled(!isLocked);
    }
    
    /**
     *  Shows the parameter panes and edit buttons while Editing Parameter.
     */
    private final void setWidgetsOnParameterEdit() {
        // Only the parameter side is shown in edit mode; category panes and buttons from add or
        // edit are hidden.
        catDetailsPane.setVisible(false);
        catSaveOnEdit.setVisible(false);
        catCancelOnEdit.setVisible(false);

        catDetailsPane.setVisible(false);

        labelOnTopForPrmSeg.setVisible(true);              
        paramDispPane.setVisible(true);                        

        catSaveOnAdd.setVisible(false);
        catCancelOnAdd.setVisible(false);

        paramPane.setVisible(true);

        paramDetailSaveOnAdd.setVisible(false);
        paramDetailsCancelOnAdd.setVisible(false);

        // The edit save button starts disabled on every call; cancel is usable at once.
        paramDetailSaveOnEdit.setVisible(true);  
        paramDetailSaveOnEdit.setEnabled(false);
        paramDetailsCancelOnEdit.setVisible(true);

     }

    /**
     * Enables or disables the buttons and shows or hides the previews while adding or editing Category/Parameter.
     * @param visibleStatus Flag to state visibility status.
     */
    private final void btnStatusOnAddEdit(boolean visibleStatus) {

        // Pass false while an add or edit is open, so the tree, the navigation buttons and the
        // previews cannot change the selection under the open details; pass true to restore them.
        addParameter.setEnabled(visibleStatus);
        addCategory.setEnabled(visibleStatus);
        btnEdit.setEnabled(visibleStatus);
       
        btnRemove.setEnabled(visibleStatus);
        btnMoveDown.setEnabled(visibleStatus);
        btnMoveUp.setEnabled(visibleStatus);

        previewTopLine.setVisible(visibleStatus);
        scrDispPane.setVisible(visibleStatus);

        // The tree is disabled along with the buttons, so a different node cannot be selected
        // mid-edit.
        treeutility.navTree.setEnabled(visibleStatus);
        
        
        
        preview.setVisible(visibleStatus);  

        previewLeftButton.setVisible(visibleStatus);
        previewMiddleButton.setVisible(visibleStatus);
        previewRightButton.setVisible(visibleStatus);
        
        
       
    }



}
