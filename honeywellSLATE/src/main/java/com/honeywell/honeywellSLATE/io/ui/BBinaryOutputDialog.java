/*
 * Opens a dialog for editing one binary output point and applies the edits when OK is pressed.
 * InvokeUI picks or creates a working copy of the point, records block details in a
 * BSlateIOReference, builds a bean map from the network-interface managers and loads the layout.
 * makeStaticReferences then finds the widgets, attaches the event subscribers and shows the
 * current output state. On OK, Save checks the name and output state, then the application manager
 * merges the copy into the live point using the bean map. setDialog must be called before OK or
 * Cancel is used, because both handlers close that dialog.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Dialog used to configure Binary Outputs of type BBinaryOutput.
 */
public class BBinaryOutputDialog extends BDialog implements IStaticReferenceCallback{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Registers this class with the Niagara type system; getType returns this instance.
   */
  public static final Type TYPE = Sys.loadType(BBinaryOutputDialog.class);
		
		/**
		* Initializes BBinaryOutputDialog.
		*  @param paneName The name of the layout to be loaded.
		*  @param objOldPoint The BOutputPoint object.
		*  @param objMacroLogicObject The macro object.
		*  @param field The BStringTextField holding the block name.
		*/		
	public BWidget InvokeUI(String paneName, BOutputPoint objOldPoint, BIMacro objMacroLogicObject, BStringTextField field)
	{
	    // The whole setup sits in one try block: any exception is printed, and the method still
	    // goes on to return panes[0].
	    try {
	        // These values go into the per-dialog BSlateIOReference, which the feature, module and
	        // binding handlers read later.
	        SlateIOReference.BlockNameTextField=field;
	        SlateIOReference.sBlockType = "Binary Output";
	        SlateIOReference.sblockControlProgramName = objOldPoint.getParent().getName().toString();
	        
	        // A point that is already a digital output (xl10_do) is edited through a copy of
	        // itself. Any other point makes the IO manager create a new xl10_do point for the
	        // macro. In both cases the BBinaryOutput comes from the copy's "IOComp" slot, and
	        // objOldPoint stays the point that is updated on OK.
	        if ((objOldPoint.getInternalTypeOfObject()) == BXL10NextGenPointType.xl10_do)
	        {
	            this.objOldPoint = objOldPoint;
				// newCopy keeps the dialog's edits away from the live point until editObject
				// applies them.
				this.objOutputPt = (BOutputPoint)objOldPoint.newCopy();
				this.ObjBinaryOutput = (BBinaryOutput)objOutputPt.get("IOComp");    
	        }
	        else //UI is launched from logic block
	        {            
				BIIOManager ioManager = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getIOManager();
			    this.objOldPoint = objOldPoint;
				this.objOutputPt = (BOutputPoint)ioManager.createIOObject(objMacroLogicObject,BXL10NextGenPointType.xl10_do);
				this.ObjBinaryOutput = (BBinaryOutput)objOutputPt.get("IOComp");
	        }
		    
	        if (objOutputPt != null) {
	            // If reading "blockUUID" throws, for example because the slot is missing and get
	            // returns null, the recorded UUID becomes an empty string.
	            try {
	                String blockUuid = objOutputPt.get("blockUUID").toString();
	                SlateIOReference.sblockUUID = blockUuid;
	    		} catch (Exception e4) {
	    			SlateIOReference.sblockUUID = "";
	    		} 
	    	}		        
	        
			// This must be assigned before initialize runs, because initialize asks this macro for
			// its NI managers.
			this.objMacroLogicObject = objMacroLogicObject;
			initialize(this.objOldPoint);
	        // spyder is set only when the root macro's parent implements IDeviceMode. When it
	        // stays null, Save still rejects a change outside engineering mode but shows no
	        // message.
	        BComponent component = (BComponent)BUtilityClass.getRootMacroItem(objMacroLogicObject);
	        BComponent thisParent = (BComponent)component.getParent();
	        if(thisParent != null && thisParent instanceof IDeviceMode){
	        	spyder = (IDeviceMode)thisParent;
	        }
	        
			// Create and intialize Layout Utility Class               
	        BLayoutUtil layoutUtil = new BLayoutUtil(paneName);
	        
			// Initialize all UI components in presentation layer
	        panes = layoutUtil.initPanes();            
	        
	        // Make local parent assignments
	        tfBinaryOpName = field;
	        
	        // Hands this dialog, which implements IStaticReferenceCallback, to the layout utility
	        // as the parent of the loaded panes.
	        layoutUtil.doParentAssignment(this);
	      
			
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The first pane is the content the caller puts into the dialog.
        return panes[0];
	}
	
	/**
	* Initializes the map with BIOPointInterface pointing to BIOPoint.
	* This map is passed to multiple layers to get UI configuration 
	* objects.
	* @param biopi BIOPointInterface
	*/
	private final void initialize(BIOPointInterface biopi)
	{
		// Builds a new map on each call. For every NI manager that returns a configuration for the
		// point, the map gets an entry keyed by that manager's bean name. A manager that returns
		// null adds nothing, and a repeated bean name replaces the earlier entry. An exception is
		// only printed, so the map may be left partly filled.
		try {
			beanMap = new HashMap();
	        BINIManager niManagers[] = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject); 
	        BIOPointInterface lValidIOPtInterface = null;
	        for(int i=0;i<niManagers.length;i++){
	        	lValidIOPtInterface = niManagers[i].getObjectConfiguration(objMacroLogicObject,null,biopi);
	        	if(lValidIOPtInterface!=null){
	        		beanMap.put(niManagers[i].getPointBeanName(),lValidIOPtInterface);
	        	}
	        }	        	        
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Creates references for all UI widgets. Initializes dropdowns, radiobuttons etc.
	 * instantiates subscribers.
	 * @param content The BWidget to be converted to this dialog.
	 */
    public void makeStaticReferences(BWidget content) 
    {
		// Only the direct child widgets of the content are checked, so labels nested deeper keep
		// their alignment.
		BWidget labels[] = content.getChildWidgets();
		for(int i = 0; i < labels.length; i++)
		{
			if(labels[i] instanceof BLabel)
				((BLabel)labels[i]).setHalign(BHalign.left);
		}     
		
        // Fills the feature toolbar widgets for this macro. outputFeature is the BSlateFeature
        // built in initFields.
        SlateIOReference.LoadFeature(objMacroLogicObject,content,outputFeature);
		
		rbEnergOn = (BRadioButton)content.get("rb_EnergOn");
		rbEnergOff = (BRadioButton)content.get("rb_EnergOff");
		
		// Putting both toggle commands into one ToggleCommandGroup makes the two radio buttons
		// mutually exclusive.
		rbEnergOn.setCommand(new ToggleCommand(rbEnergOn, "EnergOn"), false,false);
		rbEnergOff.setCommand(new ToggleCommand(rbEnergOff, "EnergOff"), false,false);
		outputStateGroup = new ToggleCommandGroup();
		outputStateGroup.add((ToggleCommand)rbEnergOn.getCommand());
		outputStateGroup.add((ToggleCommand)rbEnergOff.getCommand());			    			

        bbBinaryOpHelp = (BButton)content.get("bb_BinaryOpHelp");
        bbBinaryOpAdvanced = (BButton)content.get("bb_BinaryOpAdvanced");
        bbBinaryOpAdvanced.setHalign(BHalign.center);
        bbBinaryOpOk = (BButton)content.get("bb_BinaryOpOk");
        bbBinaryOpCancel = (BButton)content.get("bb_BinaryOpCancel");
        
        bbBinaryOpHelp.setHalign(BHalign.center);
		bbBinaryOpOk.setHalign(BHalign.center);
		bbBinaryOpCancel.setHalign(BHalign.center);
        // Has to run after the buttons are fetched, since it subscribes to them. It also sets
        // isAdvancedDialogSupported, which is read a few lines below.
        InstantiateSubscribers();
        setDefaults();        
        // Help is enabled only when the shell is a BNiagaraWbFrame.
        if(BIOMenu.IoWbShell instanceof BNiagaraWbFrame) bbBinaryOpHelp.setEnabled(true);
        else bbBinaryOpHelp.setEnabled(false);            
        
        if (isAdvancedDialogSupported == false)
        	bbBinaryOpAdvanced.setVisible(false);
	}
	
    /**
     * Limits the name length and selects the radio button matching the output state.
     */
    public void setDefaults() {
		//Set name length
		tfBinaryOpName.setMaximumLength(18);
		// The 18-character limit set above matches the length checks in Save. OutputState is read
		// as text and turned into a BBoolean. TRUE selects "energized on"; any other value selects
		// "energized off".
		BBoolean OutputState= BBoolean.make(ObjBinaryOutput.get("OutputState").toString());
		if(BBoolean.TRUE==OutputState){
			rbEnergOn.setSelected(true);
			rbEnergOff.setSelected(false);
		}
		else{
			rbEnergOn.setSelected(false);
			rbEnergOff.setSelected(true);
		}
    }
	  
	/**
     * Determines whether the advanced dialog is supported and instantiates
     * subscribers to listen to events on widgets.
     */
    public void InstantiateSubscribers() 
    {
		// Stops at the first manager that reports support. Each manager is queried with the
		// xl10_ai point type.
		BINIManager niManagers[] = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject); 
		     		
        for(int i=0;i<niManagers.length && isAdvancedDialogSupported==false;i++){
        	isAdvancedDialogSupported = niManagers[i].isAdvancedDialogSupported(BXL10NextGenPointType.xl10_ai);			        	
        }         

        /**
         * Displays feature parameters and loads modules in Feature selection toolbar.
         */
        new WidgetSubscriber()  {
            // Choosing a feature type shows its parameters and then reloads the module list.
            public final void actionPerformed(BWidgetEvent event) {
            		    SlateIOReference.DisplayFeatureParameters();
		            SlateIOReference.LoadModules(); 
            }
        }.subscribe(SlateIOReference.FeatureTypesDropdown.getList());

        /**
         * Loads features in Feature selection toolbar.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.LoadFeatures(); 
            }
        }.subscribe(SlateIOReference.ModulesListDropDown.getList());

        /**
         * Feature is selected from drop down.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.FeatureSelected(); 
            }
        }.subscribe(SlateIOReference.FeatureSelectDropDown.getList());
        
        /**
         * Register for units category selection event; no action is taken.
         */
        new WidgetSubscriber()  {
            // This listener is subscribed but does nothing.
            public final void actionPerformed(BWidgetEvent event) {
            }
        }.subscribe(SlateIOReference.UnitsCategoryDropDown.getList());
        
        /**
         * Instantiates a class object to handle clearing feature selection.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.ClearFeatureButtonClick(); 
            }
        }.subscribe(SlateIOReference.ClearFeatureButton);

        /**
         * Handles the conflict exists button.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.ConflictExistsButtonClick(); 
            }
        }.subscribe(SlateIOReference.ConflictExistsButton);

        /**
         * Handles the feature info button.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.FeatureInfoButtonClick(); 
            }
        }.subscribe(SlateIOReference.FeatureInfoButton);

        /**
         * When Help is selected, the help file configured for the
         * Binary Output block is opened.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
            		// The help path is looked up in the controller-specific class details, using
            		// the binary output's type name and the "helpFilePath" key.
            		String helpLink = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getControllerSpecificInfo().getFBClassDetails(objMacroLogicObject.getControllerModel(),ObjBinaryOutput.getType().getTypeName(),"helpFilePath");
        		    WbMain.openHelp(BIOMenu.IoWbShell,BOrd.make(helpLink));
                    
            }
        }.subscribe(bbBinaryOpHelp);

        /**
         * When Advanced is selected from Binary output Dialog
         * the Advanced dialog is reached
         */
        if(bbBinaryOpAdvanced!=null && isAdvancedDialogSupported==true){
	        // Subscribed only when the button exists and some manager supports the advanced
	        // dialog.
	        new WidgetSubscriber()  {
	            public final void actionPerformed(BWidgetEvent event) {
	            	// Refreshes the shared bean map from the working copy so the advanced dialog
	            	// edits current values. The OK handler uses the same map.
	            	getBeanMap(objOutputPt);
	            	BSpyderAdvancedDialog dialog = new BSpyderAdvancedDialog(event.getWidget().getParentWidget(),objMacroLogicObject,beanMap,false,objOldPoint);        	
	        		BUtilityClass.LOG.trace("isModified="+dialog.isDataModified());
	            }
	        }.subscribe(bbBinaryOpAdvanced);
        }
        /**
         * When Ok button is selected, the values provided by user are validated
         * and saved, and the dialog is closed.
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
		            
            	// While bindings are incomplete, the click is ignored and the dialog stays open.
            	if(!SlateIOReference.CheckBindingCompleted()){
			        return;
            	}
           	    
            	try{
           	    	// If a download or upload is running on the point's parent, this check throws.
           	    	// Its message is shown and the dialog stays open.
           	    	BComponent oldPoint = (BComponent)objOldPoint.getParent();
           	    	BUtilityClass.isDownloadOrUploadInProgress(oldPoint);           	    	
           	    }
           	    catch(LocalizableRuntimeException ex){
           	  		error(event.getWidget(), "Error", ex.getMessage());
           	  		return;
           	    }
           	  
					// editObject runs only when Save accepts the values. Otherwise only a trace
					// line is logged and the dialog stays open.
					if(Save(event.getWidget())){
                    BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getApplicationManager();
					getBeanMap(objOutputPt);
					// Passes the live point, the edited copy and the refreshed bean map. A warning
					// result is shown, but the dialog still closes. No other result code is
					// checked here.
					int result = appMgr.editObject(objOldPoint,objOutputPt,beanMap,event.getWidget());
					if(BUtilityClass.isErrorCodeWarning(result)){
						String errorMessage = BUtilityClass.getErrorString(result);
						String errorTitle = BUtilityClass.getErrorStringTitle(result);
						BDialog.warning(event.getWidget(), errorTitle, errorMessage);
					}
					// Module bindings are added and saved before the dialog closes. dialog is the
					// BXL10Dialog given to setDialog.
					SlateIOReference.AddModuleBindingsXML();
					SlateIOReference.SaveModuleBindingsXML();
					dialog.close();
		            }           
	    		    else{
	    		    	BUtilityClass.LOG.trace("Values NOT saved"); 
		            }
            }
        }.subscribe(bbBinaryOpOk);
        
        /**
         * When Cancel is selected, the dialog is closed without any operation
         */
        new WidgetSubscriber()  {
            public final void actionPerformed(BWidgetEvent event) {
                 // Closes without calling Save or editObject.
                 dialog.close();
            }
        }.subscribe(bbBinaryOpCancel);
    }
	
	/**
	 * Refreshes the bean map with the configuration of each NI manager for the given point.
	 */
	private final void getBeanMap(BIOPointInterface biopi){
        // For each manager, the bean stored earlier under its name is passed back in. A null from
        // getObjectConfiguration leaves the old entry in place.
        BINIManager niManagers[] = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject); 
        for(int i=0;i<niManagers.length;i++){
	        String beanName = niManagers[i].getPointBeanName();
	        BIOPointInterface bean = niManagers[i].getObjectConfiguration(objMacroLogicObject,biopi.getInternalTypeOfObject(),biopi.getUnitString(),null,null,(BIOPointInterface)beanMap.get(beanName));
	        if (bean != null) {
	        	beanMap.put(beanName, bean);
	        }	        	        	        	
        }	        		
	}
  
	/**
	 * Validates the name and output state, renames the point if needed.
	 * @return true if the values were accepted
	 */
	public boolean Save(BWidget widget)
	{
		// The name text is handled in one of three cases. It equals the copy's name; or the copy
		// has no name and the text equals the live point's name; in either case only the length is
		// checked. Any other text is a rename. Example: with both names "BO1", typing "BO1" only
		// checks the length, while typing "Fan" takes the rename path.
		boolean nameRenamed = false;
		boolean isSaved = true;
  
	    if ((objOutputPt.getName() != null) && ((objOutputPt.getName()).equals((tfBinaryOpName.getText()))))
	    {
			nameRenamed = false;
			//if Name is specified but exceeds the maximum length
			if((tfBinaryOpName.getText().length())>18)
			{
				error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}		
        }
		else if ((objOutputPt.getName() == null) && ((objOldPoint.getName()).equals((tfBinaryOpName.getText()))))
		{
			nameRenamed = false;

			//if Name is specified but exceeds the maximum length
			if((tfBinaryOpName.getText().length())>18)
			{
				error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
		}
        else 
        {
            try{
                // Renaming requires engineering mode, and this call throws otherwise. An error is
                // shown only for simulation or online debugging mode. In every case the method
                // returns false.
                objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
            }
            catch(LocalizableRuntimeException ex){
                if(spyder != null){
                	
                	BPiranhaModeEnum mode = spyder.getEffectiveMode();
                	if(mode == BPiranhaModeEnum.SimulationMode)
		            	error(widget, BUtilityClass.lx.get("NotInEnggTitle")+" Simulation", ex.getMessage());
		            else if(mode == BPiranhaModeEnum.OnlineDebuggingMode)
		            	error(widget, BUtilityClass.lx.get("NotInEnggTitle")+" Debugging", ex.getMessage());
                }
		    	return false;
            }
            
			nameRenamed = true;
			   
			//if Name is not specified
			if(tfBinaryOpName.getText().equals(""))
			{
				// An empty name is rejected only when renaming, since an empty text never equals
				// an existing name in the branches above.
				error(widget, BUtilityClass.lx.get("nameNullError"));
				return false;
			}
			
			//if Name is specified but exceeds the maximum length
			if((tfBinaryOpName.getText().length())>18)
			{
				error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
	        
	        // The point type is set to xl10_do only while restrictDisplayName checks the new name,
	        // then restored. The result is held in isSaved.
	        BXL10NextGenPointType oldType = objOldPoint.getPointType();
	        objOldPoint.setPointType(BXL10NextGenPointType.xl10_do);
	        isSaved = ObjBinaryOutput.restrictDisplayName(objOldPoint, tfBinaryOpName.getText(),dialog,true);
			objOldPoint.setPointType(oldType);
            
        }
		try{
            // Compares a copy carrying the chosen output state with the current binary output.
            // Only a real change needs the engineering-mode check for an IO configuration change,
            // and a throw there returns false.
            BBinaryOutput tempBO = (BBinaryOutput)ObjBinaryOutput.newCopy();
            tempBO.copyFrom(ObjBinaryOutput);
    		tempBO.set("OutputState",BBoolean.make(rbEnergOn.isSelected()));
            if( !tempBO.equivalent(ObjBinaryOutput)){
                BUtilityClass.LOG.trace( "BO not equal");
                objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_IOConfigChanged, null);
            }
        }
		catch(LocalizableRuntimeException ex){
            if(spyder != null){
            	BPiranhaModeEnum mode = spyder.getEffectiveMode();
             	if(mode == BPiranhaModeEnum.SimulationMode)
	            	error(widget, BUtilityClass.lx.get("NotInEnggTitle")+" Simulation", ex.getMessage());
	            else if(mode == BPiranhaModeEnum.OnlineDebuggingMode)
	            	error(widget, BUtilityClass.lx.get("NotInEnggTitle")+" Debugging", ex.getMessage());
            }	    		
            return false;
        }
					
		// A name rejected by restrictDisplayName stops the save before any rename or marker
		// removal.
		if(!isSaved)
		{		
		    return false;
		} 
		
		// Renames the live point's slot in its parent to the new text.
		if(nameRenamed)
		{
			((BComponent)objOldPoint.getParent()).rename(objOldPoint.getPropertyInParent(), tfBinaryOpName.getText());
		}
        
  
		// Removes the "uniqueNameGenerated" slot from both the copy and the live point when it is
		// present.
		if (objOutputPt.get("uniqueNameGenerated") != null) {
			objOutputPt.remove("uniqueNameGenerated");
		}
		if (objOldPoint.get("uniqueNameGenerated") != null) {
			objOldPoint.remove("uniqueNameGenerated");
		}
		if(!isSaved)
		{		
		    return false;
		}          
		// Writes the chosen state onto the working copy's binary output. The OK handler then
		// applies the copy to the live point through editObject.
		ObjBinaryOutput.set("OutputState",BBoolean.make(rbEnergOn.isSelected()));
		return true;
	}
	
    /**
     * Closing the window closes the dialog without saving.
     */
    public void windowClosing(BWindowEvent event) {
        close();
    }

	/**
	 * Stores the dialog that the OK and Cancel handlers close and that restrictDisplayName
	 * receives.
	 */
	public void setDialog(BXL10Dialog dialog) {		
		this.dialog = dialog;
	}
	
	private BButton bbBinaryOpAdvanced;
	private BButton bbBinaryOpCancel;
	private BButton bbBinaryOpHelp;
	private BButton bbBinaryOpOk;
	/**
	 * The "IOComp" child of the working copy, which holds OutputState.
	 */
	private BBinaryOutput ObjBinaryOutput;
	/**
	 * The live point; it is renamed in Save and updated by editObject on OK.
	 */
	private BOutputPoint objOldPoint;
	/**
	 * The working copy that collects the edits until OK.
	 */
	private BOutputPoint objOutputPt;
	private BIMacro objMacroLogicObject;
	private BRadioButton rbEnergOn;
	private BRadioButton rbEnergOff;
	private ToggleCommandGroup outputStateGroup;
	private BStringTextField tfBinaryOpName;
	private BWidget[] panes;   
	/**
	 * Holds the block details and feature widgets shared by this dialog's handlers.
	 */
	private BSlateIOReference SlateIOReference;
	private IDeviceMode spyder;
	
    /**
     * Maps each NI manager's point bean name to its configuration for this point.
     */
    private Map beanMap;
	private boolean isAdvancedDialogSupported;
	private BSlateFeature outputFeature;
	private BXL10Dialog dialog;
	
	/**
	 * Called from the constructor, so each dialog gets its own BSlateIOReference and
	 * BSlateFeature, and spyder, the points and the dialog reference start out null.
	 */
	private final void initFields()
	{
		
		SlateIOReference = new BSlateIOReference();
		objMacroLogicObject = null;
		spyder = null;
		objOutputPt = null;
		objOldPoint=null;
		dialog = null;
		isAdvancedDialogSupported = false;
		outputFeature = new BSlateFeature(true,false, true);

	}
	
	public BBinaryOutputDialog()
	{
		initFields();
	}

}
