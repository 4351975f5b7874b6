/*
 * Edits a binary input point in a dialog. InvokeUI prepares a working point: a copy of the old
 * point when it is already a binary input, otherwise a new binary input from the IO manager. It
 * then fills the shared BSlateIOReference and collects each network interface manager's point
 * configuration into beanMap. makeStaticReferences finds widgets by their layout names, wires
 * their subscribers and loads current values, so it needs InvokeUI's fields to be set first. The
 * OK handler runs Save, then passes the old point, working point and refreshed beanMap to the
 * application manager's editObject, saves module bindings and closes the dialog.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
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
import javax.baja.util.Lexicon;

public class BBinaryInputDialog extends BDialog implements IStaticReferenceCallback
{
    /**
     * Path of the layout XML given to InvokeUI, from which the panes are built.
     */
    String xmlPath;
    BWidget[] panes;
    SpyderUnits spyderUnits;
    ToggleCommandGroup inputStateGroup;
    /**
     * The "IOComp" child of objInputPoint; Save writes the chosen input state and type into it,
     * never into the old point's component.
     */
    BBinaryInput ObjBinaryInput;
    BStringTextField tfBinaryIpName;
    BButton bbBinaryIpHelp;
    BButton bbBinaryIpAdvanced;
    BButton bbBinaryIpOk;
    BButton bbBinaryIpCancel;
    BRadioButton rbNorOpen;
    BRadioButton rbNorClose;
    /**
     * Created in initFields and shared with the feature widgets; InvokeUI gives it the name field,
     * block type, program name and UUID, and later subscribers call into it.
     */
    BSlateIOReference SlateIOReference;
    BEnumDropDown eddModIpDataCat;
    BEnumDropDown eddModIpDataType;
    BIMacro objMacroLogicObject;
    IDeviceMode spyder;
    /**
     * Working point handed to editObject as the new version; either a copy of objOldPoint or a
     * freshly created binary input point.
     */
    BInputPoint objInputPoint;
    /**
     * Point the dialog was opened for; Save renames it in place and restores its point type after
     * the name check.
     */
    private BInputPoint objOldPoint;
    /**
     * Set through setDialog; OK and Cancel close it and Save passes it to restrictDisplayName, so
     * it must be set before those run.
     */
    private BXL10Dialog dialog;
    private Lexicon lx;
    /**
     * Keyed by each network interface manager's point bean name; initialize creates it and
     * getBeanMap refreshes its entries before the advanced dialog or editObject use it.
     */
    private Map beanMap;
    /**
     * Set in InstantiateSubscribers; when still false the Advanced button gets no subscriber and
     * is hidden.
     */
    private boolean isAdvancedDialogSupported;
    BLabel lblInputType;
    BEnumDropDown inputTypeDrpDown;
    BIResourceManager objIResourceManager;
    /**
     * Input type ordinal read from the component in setDefaults; stays 0 when the component has no
     * InputType.
     */
    int oldInputType;
    BLabel note1;
    BLabel note2;
    private BSlateFeature _inputFeature;
    
    
    public Type getType() {return TYPE;}
    public static final Type TYPE;
    /**
     * Returns the first pane built from xmlPath; any exception is only printed, so the caller
     * still receives panes[0].
     */
    public BWidget InvokeUI(String xmlPath,BInputPoint oldPoint,BIMacro pid,BStringTextField nameTextField) {
        try
        {
            this.xmlPath=xmlPath;
            // The shared reference keeps the caller's name field so it can read the block name
            // itself.
            SlateIOReference.BlockNameTextField=nameTextField;

            
            SlateIOReference.sBlockType="Binary Input";

             // The old point's parent name is used as the control program name, so the point must
             // have a parent.
             SlateIOReference.sblockControlProgramName=oldPoint.getParent().getName().toString();
            // Converting another point type creates a new xl10_di point instead of copying; either
            // way the original point is not changed until editObject runs.
            if(oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) 
            
              {
            objOldPoint=oldPoint;
            
            objInputPoint = (BInputPoint) oldPoint.newCopy();
            ObjBinaryInput=(BBinaryInput) objInputPoint.get("IOComp");
            }
            else
            {
              
                BIIOManager objIIOManager=BUtilityClass.getModelFactoryReference(pid.getControllerModel()).getIOManager();
                objOldPoint=oldPoint;
                objInputPoint = (BInputPoint)objIIOManager.createIOObject(pid,BXL10NextGenPointType.xl10_di);
                ObjBinaryInput=(BBinaryInput) objInputPoint.get("IOComp");
              
            }
               													
            // Any exception, such as the working point having no blockUUID slot, leaves the UUID
            // as an empty string.
            if(objInputPoint != null)
            {
			try
			{
				 SlateIOReference.sblockUUID=objInputPoint.get("blockUUID").toString();
                  
			}
			catch (Exception e)
			{
                SlateIOReference.sblockUUID="";
			}
            }
            
            objMacroLogicObject=pid;
           // initialize needs objMacroLogicObject, which is set just above; it gathers
           // configuration for the old point rather than the working copy.
           objIResourceManager = objMacroLogicObject.getResourceManagerObject();
            initialize(objOldPoint);
            
            
             BComponent spyderBlk = null;
			 // The root macro's parent is the device; only when it is an IDeviceMode is spyder
			 // set, which Save uses to title mode errors.
			 spyderBlk =(BComponent ) ((BComponent) BUtilityClass.getRootMacroItem(pid)).getParent();
			if (spyderBlk != null)
			{
				if (spyderBlk instanceof IDeviceMode)
				{
					spyder = (IDeviceMode) spyderBlk;
				}
			}
                        
            BLayoutUtil layoututil = new BLayoutUtil(xmlPath);
            panes = layoututil.initPanes();
            tfBinaryIpName = nameTextField;
            // The layout gets this dialog as its parent callback after the name field is stored,
            // since setDefaults later uses tfBinaryIpName.
            layoututil.doParentAssignment(this);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return panes[0];
        
    }
    
    /* COLLECT THE POINT CONFIGURATION OF EVERY NETWORK INTERFACE MANAGER INTO THE BEAN MAP */
    
    private final void  initialize(BInputPoint pt)
    {
        try
        {
        	if(objMacroLogicObject == null)
        	{
        		// Fallback when no macro is known yet: the root macro found from the point's
        		// parent.
        		objMacroLogicObject = BUtilityClass.getRootMacroItem( (BIMacro) ((BComplex)pt).getParent());
        	}
            // A fresh map on each call, so a manager that now returns null leaves no stale entry.
            beanMap = new HashMap();                                            // create a new instance
            BINIManager niInterArray[];                                         // Gets the object configuration of all the switches
            niInterArray = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
            for(int i=0;i < niInterArray.length;i++)
            {
                // Managers that return null configuration for this point are left out of the map.
                BIOPointInterface pointIF =  niInterArray[i].getObjectConfiguration(objMacroLogicObject,null,pt);
                if(pointIF != null)
                	beanMap.put(niInterArray[i].getPointBeanName(),pointIF);
            }           
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
                                    					
    }

    /* CREATE STATIC REFERENCES AND STORE GIVEN UI COMPONENTS IN DATA MEMBERS,
       INVOKE InstantiateSubscribers() TO INSTANTIATE THEIR LISTENERS
    */

    @Override
    public void makeStaticReferences(BWidget parent)
    {


        // Only direct child widgets that are labels are left-aligned.
        BWidget[] widgetArray  = parent.getChildWidgets();
        for (int i = 0; i < widgetArray.length; i++)
        {
            if (widgetArray[i] instanceof BLabel)
            {
            	((BLabel)widgetArray[i]).setHalign(BHalign.left);
               
            }
        }
        SlateIOReference.LoadFeature(objMacroLogicObject,parent,_inputFeature);
        // These names must match the widget names in the layout XML.
        rbNorOpen= (BRadioButton) parent.get("rb_NorOpen");
        rbNorClose= (BRadioButton) parent.get("rb_NorClose");
        eddModIpDataCat = (BEnumDropDown) parent.get("edd_ModIpDataCat");
        eddModIpDataType = (BEnumDropDown) parent.get("edd_ModIpDataType");
        bbBinaryIpHelp=(BButton) parent.get("bb_BinaryIpHelp");
        bbBinaryIpAdvanced=(BButton) parent.get("bb_BinaryIpAdvanced");
        bbBinaryIpAdvanced.setHalign(BHalign.center);
        bbBinaryIpOk=(BButton) parent.get("bb_BinaryIpOk");
        bbBinaryIpCancel=(BButton) parent.get("bb_BinaryIpCancel");
        bbBinaryIpHelp.setHalign(BHalign.center);
        bbBinaryIpOk.setHalign(BHalign.center);
        bbBinaryIpCancel.setHalign(BHalign.center);
        rbNorOpen.setCommand(new ToggleCommand(rbNorOpen,"NorOpen"),false, false );
        rbNorClose.setCommand(new ToggleCommand(rbNorClose,"NorClose"), false, false);
        // Grouping the two toggle commands keeps normally open and normally closed mutually
        // exclusive.
        inputStateGroup= new ToggleCommandGroup();
        inputStateGroup.add((ToggleCommand)rbNorOpen.getCommand());
        inputStateGroup.add((ToggleCommand)rbNorClose.getCommand());
        lblInputType = (BLabel) parent.get("lbl_Input_Type");
        inputTypeDrpDown = (BEnumDropDown) parent.get("Input_Type_Drop_Down"); 
        // InstantiateSubscribers runs before the Advanced button check below because it sets
        // isAdvancedDialogSupported; setDefaults needs the radio buttons and input type drop-down
        // found above.
        InstantiateSubscribers();
        setDefaults();
        note1 = (BLabel) parent.get("lb_IpStateNote1");
        note2 = (BLabel) parent.get("lb_IpStateNote2");
         // Micro controller models hide both input state notes.
         if(BUtilityClass.isMicroModel(objMacroLogicObject.getControllerModel()))
        {
            note1.setVisible(false);
            note2.setVisible(false);
        }
        // Help is enabled only when the IO shell is a BNiagaraWbFrame, since the help subscriber
        // opens help in that shell.
        if(BIOMenu.IoWbShell instanceof BNiagaraWbFrame)
        	bbBinaryIpHelp.setEnabled(true);
        else bbBinaryIpHelp.setEnabled(false);
        if(isAdvancedDialogSupported == false)
        	bbBinaryIpAdvanced.setVisible(false);
    }

    /*SET VARIOUS PROPERTIES AND DEFAULT VALUES TO UI COMPONENTS*/
    
    public void setDefaults()
    {
        // 18 is the same limit that Save checks for the name.
        tfBinaryIpName.setMaximumLength(18);
        BUtilityClass.customLease(ObjBinaryInput);
        
        // InputState holds a boolean as text; "true" selects normally open, and any other value
        // selects normally closed.
        if(BBoolean.TRUE ==(BBoolean.make(ObjBinaryInput.get("InputState").toString())))
        {
            rbNorOpen.setSelected(true);
            rbNorClose.setSelected(false);
        }
        else
        {
            rbNorOpen.setSelected(false);
            rbNorClose.setSelected(true);
        }

        // The drop-down lists the input names that this controller model's IO spec supports for
        // the binary input type, grouped by its classifications.
        IOModelInfo tempIOModelInfo = SpyderIOModels.getIOModelSpecInfo(objMacroLogicObject.getModelInfo().getModelSpecificIOXmlName());
    	String[] classifications = tempIOModelInfo.getIOClassfications(ObjBinaryInput.getType().getTypeName());
    	String[] typeNames = tempIOModelInfo.getSupportedIONames(ObjBinaryInput.getType().getTypeName(), classifications);
    	inputTypeDrpDown.setEnumRange(BEnumRange.make(typeNames), BUtilityClass.lx);
    	// The stored InputType is used as an index; for example InputType 2 selects the third
    	// supported name, and a missing InputType selects the first.
    	if(ObjBinaryInput.get("InputType") != null)
    	{
    		oldInputType = BInteger.make(ObjBinaryInput.get("InputType").toString()).getInt();
    		inputTypeDrpDown.setSelectedIndex(BInteger.make(ObjBinaryInput.get("InputType").toString()).getInt());
    	}
    	else
    	{
    		inputTypeDrpDown.setSelectedIndex(0);
    	}
    	

    }

    /*DEFINE ACTIONLISTENER USING ANONYMOUS INNER CLASS FOR EVERY WIGDET
      LINK THOSE LISTENERS TO THE CORRESPONDING WIDGETS
    */
    
    public void InstantiateSubscribers()
    {
    	BINIManager niInterArray[] = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
	    // The loop stops at the first manager that reports advanced dialog support.
	    for(int i=0;i < niInterArray.length;i++)
	    {
	    	if(isAdvancedDialogSupported)
	    		break;
	    	isAdvancedDialogSupported = niInterArray[i].isAdvancedDialogSupported(BXL10NextGenPointType.xl10_ai);
	    }
        // Changing the feature type redisplays its parameters and reloads the modules; changing
        // the module reloads the features.
        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.DisplayFeatureParameters();
                    SlateIOReference.LoadModules();
                }
            }.subscribe(SlateIOReference.FeatureTypesDropdown.getList());
        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event) {
                    SlateIOReference.LoadFeatures();

                }
            }.subscribe(SlateIOReference.ModulesListDropDown.getList());


// Choosing a feature, clearing it, and the conflict and info buttons are all handled by the shared
// reference.
new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent event) {
            SlateIOReference.FeatureSelected();
        }
    }.subscribe(SlateIOReference.FeatureSelectDropDown.getList());
new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent event) {
       
        }
    }.subscribe(SlateIOReference.UnitsCategoryDropDown.getList());

new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent event) {
            SlateIOReference.ClearFeatureButtonClick();
        }
    }.subscribe(SlateIOReference.ClearFeatureButton);
        
 new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent event) {
            SlateIOReference.ConflictExistsButtonClick();
        }
    }.subscribe(SlateIOReference.ConflictExistsButton);
        
new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent event) {
            SlateIOReference.FeatureInfoButtonClick();
        }
    }.subscribe(SlateIOReference.FeatureInfoButton);

        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event) {
                   
                    // The help file path comes from the controller-specific class details for this
                    // block type under "helpFilePath".
                    String helpFileRel = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getControllerSpecificInfo().getFBClassDetails(objMacroLogicObject.getControllerModel(), ObjBinaryInput.getType().getTypeName(),"helpFilePath");
                    WbMain.openHelp(BIOMenu.IoWbShell,BOrd.make(helpFileRel));
                   

                }

            }.subscribe(bbBinaryIpHelp);
        // The advanced dialog gets beanMap refreshed from the working point, together with the old
        // point.
        if(bbBinaryIpAdvanced != null && isAdvancedDialogSupported)
        {
        	  new WidgetSubscriber()
        	  {
        		  public final void actionPerformed(BWidgetEvent event) 
        		  {
        			  getBeanMap(objInputPoint);
        			  new BSpyderAdvancedDialog(event.getWidget().getParentWidget(),objMacroLogicObject,beanMap,false,objOldPoint);
          	      }
          	  }.subscribe(bbBinaryIpAdvanced);
        } 
        // The order here matters: bindings must be complete, no download or upload may be running,
        // and Save must succeed before editObject changes anything.
        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event) {
				
				
                    if(!SlateIOReference.CheckBindingCompleted())
			return;

					try
					{
						BUtilityClass.isDownloadOrUploadInProgress((BComponent) objOldPoint.getParent());
					}catch (LocalizableRuntimeException e)
					{
						BDialog.error(event.getWidget(), "Error", e.getMessage());
						return;
					}
                    if(Save(event.getWidget())){
                      
                     
                       
                        BIApplicationManager ObjAppManager=BUtilityClass.getModelFactoryReference( objMacroLogicObject.getControllerModel()).getApplicationManager();
                        getBeanMap(objInputPoint);
                        // editObject receives both points and the refreshed beanMap; a warning
                        // code is shown, but the bindings are still saved and the dialog still
                        // closes.
                        int retVal = ObjAppManager.editObject(objOldPoint,objInputPoint,beanMap, event.getWidget());

                        if(BUtilityClass.isErrorCodeWarning(retVal))
                        {
                            String error = BUtilityClass.getErrorString(retVal);
                            String errorTitle = BUtilityClass.getErrorStringTitle(retVal);
                            BDialog.warning(event.getWidget(),errorTitle,error);
                        }
                        	SlateIOReference.AddModuleBindingsXML();
                            SlateIOReference.SaveModuleBindingsXML();
                            dialog.close();
                    }
                    else
                    {
                        BUtilityClass.LOG.trace("ERROR: VALUES ARE NOT SAVED");
                    }

                }

            }.subscribe(bbBinaryIpOk);

        // Cancel only closes the dialog; the working copy was never attached, so nothing is
        // applied.
        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event) {
                    dialog.close();

                }

            }.subscribe(bbBinaryIpCancel);
        new WidgetSubscriber()
            {
                public final void actionPerformed(BWidgetEvent event)
                {
                    // The selected data category's unit names become the data type choices; for
                    // example, a category with 3 units gives 3 tags with ordinal 0 selected.
                    Set uns = spyderUnits.getCategoryByName(eddModIpDataCat.getSelectedDisplayTag()).getUnitsByName(false).keySet();
                    String [] rngStr = new String[uns.size()];
                    int i=0;
                    for(Iterator it =uns.iterator() ; it.hasNext(); )
                    {
                        String name = (String)it.next();
                        // Unit names are escaped so that each one is a valid enum tag.
                        name = SlotPath.escape(name);
                        rngStr[i++] = name;
                    }
                    BEnumRange enumRange = BEnumRange.make(rngStr);
                    eddModIpDataType.setEnumRange(enumRange);
                    eddModIpDataType.setSelectedOrdinal(0);

                }

            }.subscribe(eddModIpDataCat.getList());


    }
    
    /**
     * Each manager gets its current map entry as a base and returns updated configuration from the
     * point's type and value; a null result keeps the previous entry, and beanMap must already
     * exist from initialize.
     */
    private final void getBeanMap(BIOPointInterface pt)
    {
    	  BINIManager niInterArray[];                                         // Gets the object configuration of all the switches
          niInterArray = objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
          for(int i=0;i < niInterArray.length;i++)
          {
              String beanNAme = niInterArray[i].getPointBeanName();
              BIOPointInterface pointIF =  niInterArray[i].getObjectConfiguration(objMacroLogicObject,pt.getInternalTypeOfObject(),null,pt.getPointValue(),null,(BIOPointInterface)beanMap.get(beanNAme));
              if(pointIF != null)
            	  beanMap.put(beanNAme,pointIF);
          }           

    }
    
    /* INSTANTIATE VARIABLES AS NEEDED FROM INFORMATION EXCHANGED WITH WIDGETS
       SAVE INFORMATION TO CORRESPONDING FIELDS
       ON ERROR TELL SOMETHING TO THE USER
    */
    
    public boolean Save(BWidget parent)
    {
        // check holds the display name check result; textFieldUpdate says whether the old point
        // must be renamed.
        boolean check = true;
		boolean textFieldUpdate = true;
        // An unchanged name, compared with the working point or, when that has no name, with the
        // old point, needs no rename and no engineering mode check; only its length is checked.
        if(objInputPoint.getName()!= null && objInputPoint.getName().equals(tfBinaryIpName.getText()))
        {
			textFieldUpdate = false;
			if(tfBinaryIpName.getText().length()>18)
			{
				BDialog.error(parent, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
        }
        else if(objInputPoint.getName()== null && objOldPoint.getName().equals(tfBinaryIpName.getText()))
        {
			textFieldUpdate = false;
			if(tfBinaryIpName.getText().length()>18)
			{
				BDialog.error(parent, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
        }
		else
		{
			try
			{
				// A rename requires engineering mode, and this call throws
				// LocalizableRuntimeException otherwise; the error title names simulation or
				// debugging mode, and any other mode fails without a dialog.
				objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,null);
			}
			catch(LocalizableRuntimeException e)
			{
				if(spyder!=null)
				{
					BPiranhaModeEnum mode = spyder.getEffectiveMode();
					if( mode== BPiranhaModeEnum.SimulationMode )
					{
						BDialog.error(parent, lx.get("NotInEnggTitle")+" Simulation",e.getMessage());
					}
					else if( mode== BPiranhaModeEnum.OnlineDebuggingMode)
					{
						BDialog.error(parent, lx.get("NotInEnggTitle")+" Debugging" ,e.getMessage());


					}                                   
				}
				return false;
			}
			if (tfBinaryIpName.getText().equals(""))
			{
				BDialog.error(parent, BUtilityClass.lx.get("nameNullError"));
				return false;
			}
			else if(tfBinaryIpName.getText().length()>18)
			{
				BDialog.error(parent, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
			else
			{
				// The old point is treated as xl10_di during the name check and then gets its
				// previous type back, so the check sees the point as a binary input.
				BXL10NextGenPointType type = objOldPoint.getPointType();
				objOldPoint.setPointType(BXL10NextGenPointType.xl10_di);
				check=ObjBinaryInput.restrictDisplayName(objOldPoint,tfBinaryIpName.getText(),dialog,true);
				objOldPoint.setPointType(type);
			}
		}
		try
		{
			// A copy carrying the new radio and drop-down values is compared with the current
			// component; only a real change must pass the IO configuration engineering mode check.
			BBinaryInput newObjBinaryInput=(BBinaryInput) ObjBinaryInput.newCopy();
											newObjBinaryInput.copyFrom(ObjBinaryInput);
											newObjBinaryInput.set("InputState",BBoolean.make(rbNorOpen.isSelected()));
											newObjBinaryInput.set("InputType",BInteger.make(inputTypeDrpDown.getSelectedOrdinal()));
											if(newObjBinaryInput.equivalent(ObjBinaryInput)==false)
											{
												BUtilityClass.LOG.trace("BI not equal");
												objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_IOConfigChanged,null);
											}
		}
		catch(LocalizableRuntimeException e)
		{
			if(spyder!=null)
			{
				BPiranhaModeEnum mode = spyder.getEffectiveMode();
				if( mode== BPiranhaModeEnum.SimulationMode )
				{
					BDialog.error(parent, lx.get("NotInEnggTitle")+" Simulation",e.getMessage());
				}
				else if( mode== BPiranhaModeEnum.OnlineDebuggingMode)
				{
					BDialog.error(parent, lx.get("NotInEnggTitle")+" Debugging" ,e.getMessage());


				}                                   
                            }
                            return false;

                        }
                	// A rejected display name returns here, before any rename happens.
                	if(! check)
        			return false;
        		if(textFieldUpdate)
        		((BComponent)objOldPoint.getParent()).rename(objOldPoint.getPropertyInParent(), tfBinaryIpName.getText());

    
                // Any uniqueNameGenerated marker is removed from both the working point and the
                // old point.
                if(objInputPoint.get("uniqueNameGenerated") != null)
                {
                    objInputPoint.remove("uniqueNameGenerated");
                }

                if(objOldPoint.get("uniqueNameGenerated") != null)
                {
                    objOldPoint.remove("uniqueNameGenerated");
                }

                
                if(check)
                {
            	// The chosen values go into the working point's IOComp, which editObject receives
            	// as the new configuration.
            	ObjBinaryInput.set("InputState",BBoolean.make(rbNorOpen.isSelected()));
                        ObjBinaryInput.set("InputType",BInteger.make(inputTypeDrpDown.getSelectedOrdinal()));
                }
                else
                    return false;
                return true;
	}
        /**
    	 * Closes the dialog when its window is closing.
    	 */ 
    	public void windowClosing(BWindowEvent ev)
    	{
    		// Closing the window closes the dialog without saving.
    		close();
    	}
    
        /**
         * Called by the owner so OK and Cancel can close the enclosing dialog.
         */
        public void setDialog(BXL10Dialog parent)
                {dialog = parent;}

    /* REGISTER THE NIAGARA TYPE OF THIS CLASS */
    
    static
    {
        // Registers this class's type with the framework; getType returns it.
        TYPE = Sys.loadType(BBinaryInputDialog.class);
    }
    

    
    /* SET THE DEFAULT VALUES OF THE FIELDS,
       InvokeUI MUST BE CALLED AFTERWARDS TO BUILD THE DIALOG
    */
    
    private final void initFields()
    {
    	// Resets every field to a known state; InvokeUI fills the real point and macro later.
    	spyderUnits = SpyderUnits.getInstance();
        bbBinaryIpAdvanced = null;
        SlateIOReference=new BSlateIOReference();
        objMacroLogicObject = null;
        spyder = null;
        objInputPoint = null;
        objOldPoint = null;
        dialog = null;
        lx = BUtilityClass.lx;
        isAdvancedDialogSupported = false;
        lblInputType = null;
        inputTypeDrpDown = null;
        objIResourceManager = null;
        oldInputType = 0;
        _inputFeature=new BSlateFeature(true,true,true);

    }
    
    
    /**
     * Only sets field defaults; the widgets exist after InvokeUI builds the layout.
     */
    public BBinaryInputDialog() {
        initFields();
    }
    
    
}
