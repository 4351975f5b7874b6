package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.NavTreeNode;

/**
 * BCategoriesAndParameterPane is to show the tree view categories for Parameters Configuration.
 */
public class BCategoriesAndParameterPane extends BKFPaneBase {
    // DECLARATION of BUI Components
    BCategoryParameterConfig bCategoryParamConfig;
    BButton btnEdit,addParameter, btnMoveUp, btnRemove, btnMoveDown;
    BNavTree navTree;
    BTreeViewPane treeutility;

    BStringTextField parameterNameTxt;
    BCheckBox viewableByTenant, editableByTenant;
    BDisplaySegments paramDisplaySegments;
    public BButton  previewRightButton;
    // ---------------------------------
    // variables related to Parameters Screen
    BTextField parameterDescTxt;
    BListDropDown parameterTypeDrpDown, noOfDecimalsDrpDwn;

    BFloatTextField  highLimitTxt;
    BFloatTextField  lowLimitTxt;

    BListDropDown incrementDecrementDrpDown;
    BFloatTextField defaultValueTxt;
    BFloatTextField  defaultValueTxtForWM;
    BFloatTextField  lowLimitTxt1;
    BFloatTextField  highLimitTxt1;
    BCheckBox allowNullValueChk;
    BCheckBox allowNullValChkDynValue;
    BFloatTextField  defaultSensorOffsetTxt;
    BListDropDown showTemperatureUnitsDrpDown;

    BCheckBox allowNullValueChkDyn, automaticallyBindToContl;
    BListDropDown timeComponentDrpDown;
    BCheckBox autoBindToContlDynamic;
    BLabel autoBindToContl1;

    BListDropDown selSensorDrpDown;
    BListDropDown noOfDecimalsDrpDownSensor;

    BLabel preview;

    ParamTextFieldSubscriber objParamTextFieldSubscriber;
    ParamOtherWidgetsSubscriber objParamOtherWidgetsSubscriber;


    public void setSoftKeySelection() {
        if (navTree != null)
        {
            // Advances the selection to the next node and wraps at the end. A category moves to
            // the next category. A parameter moves to the next parameter, or else to the first
            // parameter of the next category that has any.
            NavTreeNode objInitNode = (NavTreeNode) navTree.getSelection().getNode();

            NavTreeNode selParent = null;
            NavTreeNode siblingNode = null, selGrand = null, siblingNode1 = null;
            // The preview button is enabled before the move, so it stays usable whichever node
            // ends up selected.
            previewRightButton.setEnabled(true);
            if (treeutility.isCategory())
            {
                selParent = (NavTreeNode) navTree.getSelection().getNode().getParent();
                int loc = selParent.getChildIndex(objInitNode);
                if (loc < (selParent.getChildCount() -1)) {
                    siblingNode = (NavTreeNode) selParent.getChild(loc+1);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                } else {
                    // The last category wraps to the first one, so repeated presses cycle through
                    // all categories.
                    siblingNode = (NavTreeNode) selParent.getChild(0);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                }
            } else {
              //get parent & grand parent of selected node
                selParent = (NavTreeNode) navTree.getSelection().getNode().getParent();
                selGrand = (NavTreeNode) navTree.getSelection().getNode().getParent().getParent();
                //get the location of selected node from the sibling list
                int loc = selParent.getChildIndex(objInitNode);
                //select the node adjacent to the selected node if it exist
                if (loc < (selParent.getChildCount() -1)) {
                    siblingNode = (NavTreeNode) selParent.getChild(loc+1);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                } else {
                    //update the sibling parent node
                    if (selGrand.getChildIndex(selParent)+1 != selGrand.getChildCount()) {
                        siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(selParent)+1);
                    }
                    if (siblingNode != null) {
                        int count1 = selGrand.getChildIndex(objInitNode) + 1;
                        int count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                        for (int i = count1; i <= count2; i++) {
                            // Categories without parameters are skipped, because only a parameter
                            // node can take the selection here. The search goes on to the next
                            // category.
                            if (siblingNode.getChildCount()>0) {
                                //get identifier name for the default selection
                                BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                showScreenPreview();
                                treeutility.setButtonStatus();
                                return;
                            }
                            //Increment the siblings node
                            if (selGrand.getChildIndex(siblingNode)+1 < (selGrand.getChildCount())) {
                                siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode)+1);
                                if(siblingNode.getChildCount()>0) {
                                    BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                    return;
                                }
                            } else {
                                //go to first node & skip the node selected
                                siblingNode = (NavTreeNode) selGrand.getChild(0);
                                if (siblingNode.getChildCount()>0) {
                                    BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                } else {
                                    //if the above said node contains no leaf node then select next node
                                    count1 = selGrand.getChildIndex(siblingNode) + 1;
                                    count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                                    // the outer loop counter is advanced here as well
                                    for (i = count1; i <= count2; i++) {
                                        if (siblingNode.getChildCount()>0) {
                                            //get identifier name for the default selection
                                            BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                            showScreenPreview();
                                            treeutility.setButtonStatus();
                                            break;
                                        }
                                        try {
                                            // getChild past the last category throws. The catch
                                            // ends the search and leaves the current selection as
                                            // it was.
                                            siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode)+1);
                                        } catch (Exception e1) {
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }else{
                        //get the first sibling node & skip the node selected
                        siblingNode1 = (NavTreeNode) selGrand.getChild(0);
                        if (siblingNode1.getChildCount() > 0) {
                            BTreeViewPane.setFocusSelection(siblingNode1, siblingNode1.getChild(0).getText(), navTree);
                            showScreenPreview();
                            treeutility.setButtonStatus();
                            return;
                        } else {
                            //if the above said node contains no leaf node then select next node
                            int count1 = selGrand.getChildIndex(siblingNode1) + 1;
                            int count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                            for (int i = count1; i <= count2; i++) {
                                if (siblingNode1.getChildCount()>0) {
                                    //get identifier name for the default selection
                                    BTreeViewPane.setFocusSelection(siblingNode1, siblingNode1.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                    break;
                                }
                                try {
                                    // Running off the end of the category list throws here. The
                                    // exception is logged at trace level and the search stops
                                    // without changing the selection.
                                    siblingNode1 = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode1)+1);
                                } catch (Exception e) {
                                    BUtilityClass.LOG.trace(e.getMessage(), e);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /***
     * This method provides String Message based on input Error code & Input Type Code(type of message)
     * @param errorCode
     * @param typeOfMsg
     * @return String message
     */
    private final String strErrorForDecimalValidation(int errorCode,int typeOfMsg) {
        // Type codes outside 1 to 6 fall through both branches and get an empty message.
        String errorMsgString="";
        // type codes 2, 1 and 6 are limit errors, 4, 3 and 5 are default value errors
        if((typeOfMsg == 2) ||
                (typeOfMsg == 1) || (typeOfMsg == 6)) {
            if (typeOfMsg == 1) {
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidLimitsForValFromWM");
            } else {
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidLimits");
            }
        }else{
            if((typeOfMsg == 4)||(typeOfMsg == 3)||
                    (typeOfMsg == 5)){
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidDefaultSensorValue");

            }

        }
        return errorMsgString;

    }
    /***
     * This method is to set Label for Category or Parameter in Preview panel
     */
    private final void setPreviewLabel() {
        String strGroupName="", strSlotName="";
        // A null selection clears the preview label instead of showing a stale name.
        BComponent rootNode = (BComponent) navTree.getSelectedObject();
        if(rootNode!=null) {
            // A selection with no name still gets a label, using an empty name in the parentheses.
            if (rootNode.getName() != null) {
                strGroupName = rootNode.getName();
                // The slot name is unescaped so the label shows the readable name rather than the
                // escaped slot form.
                strSlotName = SlotPath.unescape(strGroupName);
            }
            if (treeutility.isCategory()) {
                preview.setText("Category (" + strSlotName + ") Preview:");
            } else {
                preview.setText("Parameter (" + strSlotName + ") Preview:");

            }
        }
        else {
            preview.setText("");
        }
    }
        /***
         * This method provides subscription for the Parameter Widgets
         */
    private final void subscribeParameterWidgets() {
        // Every editable parameter widget is subscribed, so a change in any of them reaches the
        // parameter subscribers. A widget added to the pane must also be added here, or its edits
        // go unnoticed.
        objParamOtherWidgetsSubscriber.subscribe(incrementDecrementDrpDown.getList());
        // Text fields go to the text-field subscriber, while lists, check boxes and labels go to
        // the other-widgets subscriber.
        objParamTextFieldSubscriber.subscribe(defaultValueTxt);
        objParamTextFieldSubscriber.subscribe(defaultValueTxtForWM);
        objParamTextFieldSubscriber.subscribe(lowLimitTxt1);
        objParamTextFieldSubscriber.subscribe(highLimitTxt1);
        objParamOtherWidgetsSubscriber.subscribe(allowNullValueChk);
        objParamOtherWidgetsSubscriber.subscribe(allowNullValChkDynValue);
        objParamTextFieldSubscriber.subscribe(defaultSensorOffsetTxt);
        objParamOtherWidgetsSubscriber.subscribe(showTemperatureUnitsDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(allowNullValueChkDyn);
        objParamOtherWidgetsSubscriber.subscribe(automaticallyBindToContl);
        objParamOtherWidgetsSubscriber.subscribe(timeComponentDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(autoBindToContlDynamic);
        objParamOtherWidgetsSubscriber.subscribe(autoBindToContl1);
        objParamOtherWidgetsSubscriber.subscribe(selSensorDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(viewableByTenant);
        objParamOtherWidgetsSubscriber.subscribe(noOfDecimalsDrpDownSensor.getList());
        objParamOtherWidgetsSubscriber.subscribe(editableByTenant);
        objParamTextFieldSubscriber.subscribe(parameterDescTxt);
        objParamTextFieldSubscriber.subscribe(parameterNameTxt);
        objParamTextFieldSubscriber.subscribe(lowLimitTxt);
        objParamTextFieldSubscriber.subscribe(highLimitTxt);
        objParamOtherWidgetsSubscriber.subscribe( paramDisplaySegments.getLabelSegmentsToSubscribe(),1,null);
        objParamOtherWidgetsSubscriber.subscribe(noOfDecimalsDrpDwn.getList());
        objParamOtherWidgetsSubscriber.subscribe(parameterTypeDrpDown.getList());

    }

    private final float getTheOffsetDefaultvalue(int typeOfOffset) {
        boolean blnIsThere = false;
        // 99999 is returned when no SensorOffsetValue parameter matches the type code. It lies
        // outside the range that chkIfLimitValueValid accepts, which tops out at 9999.
        float offsetValue = 99999.0f;
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] categoryDetails = null;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;
        for (int i = 0; i < paramLength; i++) {
            categoryDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = categoryDetails.length;
            for (int j = 0; j < paramLength1; j++) {
                if ((BEnumParameterTypeDrpDown) categoryDetails[j].getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue) {
                    int sensorVal = BInteger.make(categoryDetails[j].get("Sensor").toString()).getInt();
                    // sensor 0, 1 and 2 match offset type codes 3, 5 and 4
                    if(sensorVal==0 && typeOfOffset==3) {
                        blnIsThere=true;
                    }else if(sensorVal==1 && typeOfOffset==5) {
                        blnIsThere = true;
                    }else if(sensorVal==2 && typeOfOffset==4) {
                        blnIsThere = true;
                    }
                    if (blnIsThere) {
                        // The first matching offset parameter in tree order wins, across all
                        // categories. Any later parameters with the same sensor are ignored.
                        offsetValue=((BFloat) categoryDetails[j].get("defaultText")).getFloat();
                        return offsetValue;
                    }


                }
            }
        }
        return offsetValue;
    }


    private final float getTheDefaultSensorValue(int sensorType) {
        boolean blnIsThere = false;
        // Stays 99999 when no wall-module parameter of the requested type exists, or when
        // sensorType is anything other than 0, 1 or 2.
        float sensorValue = 99999.0f;
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] categoryDetails = null;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;
        for (int i = 0; i < paramLength; i++) {
            categoryDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = categoryDetails.length;
            for (int j = 0; j < paramLength1; j++) {
                BEnumParameterTypeDrpDown paramtype = null;
                paramtype = (BEnumParameterTypeDrpDown) categoryDetails[j].getParameterType();
                // sensor types 0, 1 and 2: temperature, humidity and CO2 from the wall module
                if(sensorType==0)
                {
                    if(paramtype==BEnumParameterTypeDrpDown.TemperatureFromWallModule) {
                        blnIsThere = true;
                    }else{
                        blnIsThere = false;
                    }
                }else if(sensorType==1)
                {
                    if(paramtype==BEnumParameterTypeDrpDown.HumidityFromWallModule){
                        blnIsThere = true;
                    }else {
                        blnIsThere = false;
                    }

                }else if(sensorType==2)
                {
                    if(paramtype == BEnumParameterTypeDrpDown.CO2FromWallModule){
                        blnIsThere = true;
                    }else{
                        blnIsThere = false;
                    }
                }
                if (blnIsThere) {
                    // The first wall-module parameter of the requested type in tree order supplies
                    // the value.
                    sensorValue=((BFloat) categoryDetails[j].get("defaultSensor")).getFloat();
                    return sensorValue;
                }
            }
        }
        return sensorValue;
    }

    private final void setButtonStatus() {
        // Buttons are only disabled here, when the tree has no roots. Nothing in this method
        // enables them again.
        if (navTree.getModel().getRootCount() == 0) {
            setButtonStatus(false);
        }
    }
    private final void setButtonStatus(boolean status) {
        // Every action button and the preview button share one state, so they are always enabled
        // or disabled together.
        addParameter.setEnabled(status);
        btnEdit.setEnabled(status);
        btnRemove.setEnabled(status);
        btnMoveUp.setEnabled(status);
        btnMoveDown.setEnabled(status);
        previewRightButton.setEnabled(status);
    }

    private final boolean chkIfLimitValueValid(BFloat simulationSts,int fromWhichControl)
    {
        boolean chkLimitStatus=true;
        float fVal = simulationSts.getFloat();
        // Accepts -999 to 9999 inclusive. For example, 9999.0 and -999.0 pass, while 9999.5 and
        // -999.1 fail.
        if (!((fVal > 9999.0f) || (fVal < -999.0f))) {
            chkLimitStatus=true;
        }else{
            chkLimitStatus=false;
        }
        return chkLimitStatus;

    }


    public boolean updateDefaultValue(BEnumParameterTypeDrpDown enumType){
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] paramDropParameterDetails = null;
        BParamDetailsConfig currentParameter = null;
        int sensorVal=-1;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;

        for (int i = 0; i < paramLength; i++) {
            paramDropParameterDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = paramDropParameterDetails.length;

            for (int j = 0; j < paramLength1; j++) {
                currentParameter = paramDropParameterDetails[j];
                // Every SensorOffsetValue parameter bound to the matching sensor is edited, not
                // just the first one. The result is always true.
                if( (BEnumParameterTypeDrpDown) currentParameter.getParameterType() ==BEnumParameterTypeDrpDown.SensorOffsetValue) {
                    sensorVal = BInteger.make(currentParameter.get("Sensor").toString()).getInt();
                    // Sensor values 0, 1 and 2 pair with temperature, humidity and CO2, the same
                    // mapping used by getTheOffsetDefaultvalue.
                    if(sensorVal==0 && enumType==BEnumParameterTypeDrpDown.TemperatureFromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }else if(sensorVal==1 && enumType==BEnumParameterTypeDrpDown.HumidityFromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }else if(sensorVal==2 && enumType==BEnumParameterTypeDrpDown.CO2FromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }
                }
            }
        }

        return true;
    }

}
