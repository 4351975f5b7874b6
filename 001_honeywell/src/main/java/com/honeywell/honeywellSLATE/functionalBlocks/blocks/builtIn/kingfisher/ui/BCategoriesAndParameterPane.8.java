package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.kitpx.BBoundLabel;
import java.util.List;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;

public class BCategoriesAndParameterPane extends BKFPaneBase
{
    String sessionId;
    UIFwController cntl;
    BButton addCategory;
    BButton btnEdit;
    BButton addParameter;
    BButton btnMoveUp;
    BButton btnRemove;
    BButton btnMoveDown;
    BLabel noOfParametersField;
    BBorderPane catDetailsPane;
    BNavTree navTree;
    BTreeViewPane treeutility;
    BBorderPane catTree;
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
    BLabel noOfDecimals;
    BLabel noOfDecimals1;
    BListDropDown noOfDecimalsDrpDown;
    BBorderPane scrDispPane;
    BBorderPane paramDispPane;
    BButton previewLeftButton;
    BButton previewMiddleButton;
    public BButton previewRightButton;
    BCheckBox allowNullValueChk;
    BCheckBox allowNullValChkDynValue;
    BButton paramDetailSaveOnAdd;
    BButton paramDetailsCancelOnAdd;
    BButton paramDetailSaveOnEdit;
    BButton paramDetailsCancelOnEdit;
    BCheckBox allowNullValueChkDyn;
    BCheckBox automaticallyBindToContl;
    BListDropDown timeComponentDrpDown;
    BLabel preview;
    BListDropDown selSensorDrpDown;
    BLabel previewTopLine;
    boolean isEdit;
    boolean isCategoryEdit;
    BDialog zioParamLimitTreeDia;
    BCanvasPane treeCanvas;
    BLabel labelOnTopForPrmSeg;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BCategoryDetailsConfig;

    // A value that cannot be parsed as a number is taken to be a link
    private final boolean isParameterLinked(String value)
    {
        boolean isLinked = false;
        try
        {
            // Only the parse result matters here. Any text BFloat.make rejects, including an empty
            // string, counts as a link.
            BFloat.make(value);
        }
        catch (NumberFormatException e)
        {
            isLinked = true;
        }
        return isLinked;
    }

    // With zero decimals selected, only the integer part of the limit is returned
    private final String getLowHighLimitsValue(BValue value)
    {
        // The value must be a BFloat; any other BValue makes this cast throw ClassCastException.
        float limit = ((BFloat) value).getFloat();
        String result;
        // Index 0 of the decimals drop-down means zero decimals. The text is cut at the dot rather
        // than rounded, so 12.7 gives "12" and -3.9 gives "-3".
        if (noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
        {
            String limitText = String.valueOf(limit);
            String integerPart = null;
            int dotIndex = limitText.indexOf(".");
            // String.valueOf of a finite float always contains a dot, even in exponent form. NaN
            // and Infinity have none, and then null is returned.
            if (dotIndex != -1)
            {
                integerPart = limitText.substring(0, dotIndex);
            }
            result = integerPart;
        }
        else
        {
            result = String.valueOf(limit);
        }
        return result;
    }

    private final void loadZioParamLimitDialog()
    {
        BTreeViewPane viewPane = new BTreeViewPane();
        BParamDetailsConfig paramConfig = (BParamDetailsConfig) navTree.getSelectedObject();
        BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig) paramConfig.getParent();
        // The selected parameter is identified to the tree view by the category name joined
        // directly to the parameter name, with no separator. The selection must be a parameter
        // whose parent is a category, or these casts throw.
        viewPane.setSelectedParamName(new StringBuffer().append(catConfig.getCategoryName())
                .append(paramConfig.getParameterName()).toString());
        viewPane.createTree(null, "foo1");
        DefaultNavTreeModel model = new DefaultNavTreeModel(viewPane.root);
        BNavTree tree = new BNavTree(model);
        model.updateTree();
        model.setRootVisible(false);
        tree.relayoutSync();
        tree.setReadonly(true);
        // The closure is subscribed before the tree is wrapped and shown, so it receives events
        // from the first interaction.
        new BCategoriesAndParameterPaneClosure39(this, tree).subscribe(tree);
        BTreePane treePane = new BTreePane(tree);
        // Any tree pane from an earlier opening is removed first, so each opening adds exactly one
        // "treePane" child to the canvas.
        if (treeCanvas.get("treePane") != null)
        {
            treeCanvas.remove("treePane");
        }
        treeCanvas.add("treePane", treePane);
        treePane.setBounds(5, 5, 300.0, 150.0);
        zioParamLimitTreeDia.open(350.0, 300.0, 375.0, 225.0);
    }

    private final void changeParamLabelsStatus(List labels, boolean enabled, BColor color)
    {
        if (labels != null)
        {
            // Entries that are not BBoundLabel are skipped silently. A null list is a no-op.
            for (int i = 0; i < labels.size(); i++)
            {
                if (labels.get(i) instanceof BBoundLabel)
                {
                    BBoundLabel label = (BBoundLabel) labels.get(i);
                    label.setForeground(BBrush.makeSolid(color));
                    label.setEnabled(enabled);
                }
            }
        }
    }

    private final void showDialogForParamTypeNotSupported()
    {
        String sensorName;
        // Index 5 is reported as humidity, 4 as CO2 and 6 as the sensor picked in the sensor
        // drop-down. Any other type gets a generic mismatch error and returns before the wall
        // module is looked up.
        if (parameterTypeDrpDown.getSelectedIndex() == 5)
        {
            sensorName = "HUMIDITY Sensor";
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 4)
        {
            sensorName = "CO2 Sensor";
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 6)
        {
            sensorName = new StringBuffer()
                    .append(BEnumParamSensors.make(selSensorDrpDown.getSelectedIndex()).getTag().toUpperCase())
                    .append(" Sensor").toString();
        }
        else
        {
            BDialog.error(null, "Error:Parameter type not supported",
                    "Parameter type does not match the selected wallmodule type");
            return;
        }
        // The model tag comes from the session's wall module bean. This needs a live session
        // holding "sBusWallModule".
        String modelTag = ((BSBusWallModule) cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration()
                .getGeneralSettingsConfig().getModelSelected().getTag();
        // The message is built from three lexicon pieces, in order: the sensor name after the
        // first, the upper-cased model tag after the second, then the third.
        String message = new StringBuffer()
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM1"))
                .append(' ').append(sensorName).append(".\n").toString();
        message = new StringBuffer().append(message)
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM2"))
                .toString();
        message = new StringBuffer().append(message).append(' ').append(modelTag.toUpperCase()).append(' ').toString();
        BDialog.error(null, "Error:Sensor type not supported",
                new StringBuffer().append(message)
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM3"))
                .toString());
    }

    public void load() throws StepContainerException
    {
        ((BKFContainer)getContainer()).setActivePane(this);
        // Widgets are initialized only for LCD models. The pane is made active regardless.
        if(((BKFContainer) getContainer()).isLCDModel())
            initializeWidgets();
    }
    
    private final int messageOnCatCancel()
    {
        // Returns the BDialog result for a YES/NO prompt, so callers compare it with BDialog.YES.
        return BDialog.open(this,"Warning: Changes Will be Lost", new BUtilityClass().getTextFromLexicon("cancelCatChanges"),BDialog.YES_NO);
    }
    private final int messageOnParamCancel()
    {
        return BDialog.open(this,"Warning: Changes Will be Lost ", new BUtilityClass().getTextFromLexicon("cancelParamChanges"),BDialog.YES_NO);
    }
    
    
    private final void setWidgetsOnAddCategory()
    {
        catDetailsPane.setVisible(true);
        catSaveOnEdit.setVisible(false);
        catCancelOnEdit.setVisible(false);
        previewTopLine.setVisible(false);
        scrDispPane.setVisible(false);
        paramPane.setVisible(false);
        labelOnTopForPrmSeg.setVisible(false);
        paramDispPane.setVisible(false);
        catCancelOnAdd.setVisible(true);
        catSaveOnAdd.setVisible(true);
        // A new category starts with a parameter count of zero.
        noOfParametersField.setText(BInteger.make(0).toString());
    }
    
    private final void setWidgetsOnAddParameter()
    {
        catDetailsPane.setVisible(false);
        paramPane.setVisible(true);
        catDetailsPane.setVisible(false);
        // Widgets are hidden first and the mandatory ones then re-shown. Reversing these calls
        // would leave the mandatory fields hidden.
        onLoadInVisibleWidgets();
        setMandatoryWidgetsVisible();
        labelOnTopForPrmSeg.setVisible(true);
        paramDispPane.setVisible(true);
        paramDetailSaveOnEdit.setVisible(false);
        paramDetailsCancelOnEdit.setVisible(false);
        paramDetailSaveOnAdd.setVisible(true);
        paramDetailsCancelOnAdd.setVisible(true);
        allowNullValueChk.setSelected(false);
        allowNullValueChkDyn.setSelected(false);
        allowNullValChkDynValue.setSelected(false);
        // A new parameter defaults to binding to the controller, with all null-value options off.
        automaticallyBindToContl.setSelected(true);
        noOfDecimalsDrpDown.setEnabled(true);
        
    }

    private final void setMandatoryWidgetsVisible()
    {
        parameterNameTxt.setVisible(true);
        viewableByTenant.setVisible(true);
        viewableByTenant.setSelected(false);
        editableByTenant.setVisible(true);
        // Editable-by-tenant starts disabled and unchecked, since viewable is reset to unchecked
        // just above.
        editableByTenant.setEnabled(false);
        editableByTenant.setSelected(false);
        parameterDescTxt.setVisible(true);
        parameterTypeDrpDown.setVisible(true);
        // Resetting the type to index 0 also puts the naming rule back to lower case.
        parameterTypeDrpDown.setSelectedIndex(0);
        noOfDecimalsDrpDown.setVisible(true);
        noOfDecimals.setVisible(true);
        noOfDecimals1.setVisible(true);
    }
    
    /*** Refuses to unload while a category or parameter edit is pending
     * or a category holds more than 253 parameters.
     * @throws StepContainerException
     */
    public void unload() throws StepContainerException
    {
        
        // If Add Category is disabled while neither a category nor a parameter edit is open, an
        // add is still in progress, so the pane refuses to unload.
        if(!isEdit && !isCategoryEdit && !addCategory.getEnabled())
        {
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else if(isEdit && paramDetailSaveOnEdit.getVisible() && paramDetailSaveOnEdit.isEnabled())
        {   
            
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else if(isCategoryEdit && catSaveOnEdit.getVisible() && catSaveOnEdit.isEnabled())
        {   
           
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else
        {
            
            { 
            	BCategoryParameterConfig bp_conf = ((BSBusWallModule)(cntl.getSession(sessionId).getBean("sBusWallModule"))).getKFConfiguration().getCategoryParameterConfig();
            	
            	Class catClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BCategoryDetailsConfig;
            	if(catClass == null)
            	{
            		// The array class is resolved by name on first use and cached in the static
            		// field, so later unloads skip the lookup. The resulting class is what
            		// getChildren is asked to match.
            		catClass = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;", false);
            		class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BCategoryDetailsConfig = catClass;
            	}
            	BCategoryDetailsConfig[] arrayCat =  (BCategoryDetailsConfig[])bp_conf.getChildren(catClass);
            	
                if(arrayCat != null && arrayCat.length>0)
            	{
                	for(int i=0;i<arrayCat.length;i++)
                	{
                		BCategoryDetailsConfig bcd_conf = arrayCat[i];
                		Class paramClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
                		if(paramClass == null)
                		{
                			// Same lazy lookup and caching as for the category array class, here
                			// for the parameter array type.
                			paramClass = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;", false);
                			class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig = paramClass;
                		}
                		BParamDetailsConfig[] arrayParams =  (BParamDetailsConfig[])bcd_conf.getChildren(paramClass);
                		// A category may hold at most 253 parameters. Any category over that count
                		// blocks the unload, even after every edit check has passed.
                		if(arrayParams != null && arrayParams.length>253)
                		{
                			throw new StepContainerException(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
                		}
                	}
            	}
               
            };
            
                 
          
            // The edit flags are cleared only after all checks pass. A thrown exception therefore
            // leaves the pane state untouched.
            isCategoryEdit = false;
            isEdit = false;
            catDetailsPane.setVisible(false);
            paramPane.setVisible(false);
            catTree.setEnabled(true);
            
            // The helper tree may not have been built yet, so it is only re-enabled when present.
            if(treeutility.navTree !=null)
            {
                
                treeutility.navTree.setEnabled(true);
            }
            addCategory.setEnabled(true);
            
            
            showScreenPreview();	// Refresh the preview pane on unload 
        }
        
    }

    // Adjusts the case of the parameter name to suit the selected parameter type
    private final void updateParameterNameOnAddEdit()
    {
        String name = parameterNameTxt.getText();
        // Type 0 is all lower case. Types 1, 3, 4, 5 and 6 are all upper case. Type 2 is
        // capitalised, first letter upper and the rest lower, so "rOOM" becomes "Room". Type 7
        // follows the time component: index 0 is lower case, any other is capitalised. Other
        // indexes leave the name unchanged.
        if (parameterTypeDrpDown.getSelectedIndex() == 0)
        {
            parameterNameTxt.setText(name.toLowerCase());
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 1 || parameterTypeDrpDown.getSelectedIndex() == 3
                || parameterTypeDrpDown.getSelectedIndex() == 5 || parameterTypeDrpDown.getSelectedIndex() == 4
                || parameterTypeDrpDown.getSelectedIndex() == 6)
        {
            parameterNameTxt.setText(name.toUpperCase());
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 2)
        {
            // An empty name is skipped because substring(0, 1) would throw on it.
            if (name != null && !name.equalsIgnoreCase(""))
            {
                parameterNameTxt.setText(name.substring(0, 1).toUpperCase().concat(name.substring(1).toLowerCase()));
            }
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 7)
        {
            if (timeComponentDrpDown.getSelectedIndex() == 0)
            {
                parameterNameTxt.setText(name.toLowerCase());
            }
            else if (name != null && !name.equalsIgnoreCase(""))
            {
                parameterNameTxt.setText(name.substring(0, 1).toUpperCase().concat(name.substring(1).toLowerCase()));
            }
        }
    }
    
    /*************************************************************************
     * Subscriber used to update the preview on tree select
     */
    private final void loadSubscriberForNavTree()
    {
        // Both mouse presses and actions on the tree refresh the same preview and button state.
        new WidgetSubscriber()
        {
        	public final void mousePressed(BMouseEvent event)
        	{
        		setPreviewAndBtnStatus();
        	}
        	
        	public final void actionPerformed(BWidgetEvent event)
        	{
        		setPreviewAndBtnStatus();
        	}
        	
        	private final void setPreviewAndBtnStatus()
        	{
        		
        		// The right preview button is re-enabled on every selection change, before the
        		// selection is checked.
        		previewRightButton.setEnabled(true);
        		if(scrDispPane.getVisible() || paramDispPane.getVisible())
        		{
        			catTree.setEnabled(true);
        			treeutility.navTree.setEnabled(true);
        		}
        		
        		// With nothing selected, the item buttons are disabled and the whole preview is
        		// hidden.
        		BComponent component = (BComponent)navTree.getSelectedObject();
        		
        		if(component == null)
        		{
        			btnEdit.setEnabled(false);
        			btnRemove.setEnabled(false);
        			btnMoveDown.setEnabled(false);
        			btnMoveUp.setEnabled(false);
        			previewTopLine.setVisible(false);
        			scrDispPane.setVisible(false);
        			preview.setVisible(false);
        			previewLeftButton.setVisible(false);
        			previewMiddleButton.setVisible(false);
        			previewRightButton.setVisible(false);
        		}
        		else
        		{
        			btnEdit.setEnabled(true);
        			btnRemove.setEnabled(true);
        			btnMoveDown.setEnabled(true);
        			btnMoveUp.setEnabled(true);
        			previewTopLine.setVisible(true);
        			scrDispPane.setVisible(true);
        			preview.setVisible(true);
        			previewLeftButton.setVisible(true);
        			previewMiddleButton.setVisible(true);
        			previewRightButton.setVisible(true);
        		}
        		// The preview is redrawn before the button status is set. The schedule check runs
        		// last, so its restrictions override the generic enabling above.
        		showScreenPreview();
        		if(component == null)
        			setButtonStatus(false);
        		else
        			
        			setButtonStatus(true);
        		
        		treeutility.setButtonStatus();
        		checkScheduleCategory(component);
        	}
        }.subscribe(navTree);
    }
    
    private final void checkScheduleCategory(BComponent selectedObject)
    {
    	// Categories flagged forSchedule or forTime cannot take new parameters and cannot be
    	// edited or removed. Only schedule categories also lose move up and move down, so time
    	// categories can still be reordered.
    	if(selectedObject != null && selectedObject.getType() == BCategoryDetailsConfig.TYPE)
    	{
    		BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig)selectedObject;
    		boolean isSchedule = catConfig.getCategoryFacets().getb("forSchedule", false);
    		boolean isTime = catConfig.getCategoryFacets().getb("forTime", false);

    		if(isSchedule || isTime)
    		{
    			addParameter.setEnabled(false);
    			btnEdit.setEnabled(false);
    			btnRemove.setEnabled(false);
    			if(isSchedule)
    			{
    				btnMoveDown.setEnabled(false);
    				btnMoveUp.setEnabled(false);
    			}
    		}
    		else
    		{
    			addParameter.setEnabled(true);
    			btnEdit.setEnabled(true);
    			btnRemove.setEnabled(true);
    		}
    	}
    	// A parameter flagged forTime is fully locked: no add, edit, remove or move. Both facet
    	// flags default to false when absent.
    	if(selectedObject != null && selectedObject.getType() == BParamDetailsConfig.TYPE)
    	{
    		BParamDetailsConfig paramConfig = (BParamDetailsConfig)selectedObject;
    		boolean isTime = paramConfig.getParamFacets().getb("forTime", false);

    		if(isTime)
    		{
    			addParameter.setEnabled(false);
    			btnEdit.setEnabled(false);
    			btnRemove.setEnabled(false);
    			btnMoveDown.setEnabled(false);
    			btnMoveUp.setEnabled(false);
    		}
    		else
    		{
    			addParameter.setEnabled(true);
    			btnEdit.setEnabled(true);
    			btnRemove.setEnabled(true);
    			btnMoveDown.setEnabled(true);
    			btnMoveUp.setEnabled(true);
    		}
    	}
    }
    
    
    
}
