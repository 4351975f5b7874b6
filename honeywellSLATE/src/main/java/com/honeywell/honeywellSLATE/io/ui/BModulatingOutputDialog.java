/*
 * Edits one modulating output point in a dialog whose widgets come from an XML layout. InvokeUI
 * keeps the original point, builds a working copy (a duplicate, or a new output object) and builds
 * the widget panes. makeStaticReferences looks up the named widgets, fills them with defaults and
 * subscribes their handlers. The output-type drop-down picks one of three sections (analog,
 * floating or pwm) to enable and fill. On OK, Save validates the input and checks engineering
 * mode, renames the original and writes the values into the copy. The handler then passes both
 * points and the bean map to the application manager's editObject. setDialog must be called first,
 * because OK and Cancel close that dialog.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.factory.FactoryManager;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.io.BIAnalogMO;
import com.honeywell.honeywellSLATE.io.BIFloatingMO;
import com.honeywell.honeywellSLATE.io.BIModulatingOutput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BIPwmMO;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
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
 * Implements IStaticReferenceCallback, whose makeStaticReferences receives the built widget tree;
 * this class never calls it itself. Nearly all state lives in package-private fields shared
 * between the set-up, the subscriber and the save methods.
 */
public class BModulatingOutputDialog extends BDialog implements IStaticReferenceCallback

{

  private static final boolean ZERO = false;
  private static final boolean NON_ZERO = true;

  /**
   * Assigned once in the static block at the end of the class and returned by getType.
   */
  public static final Type TYPE;

  /**
   * Units singleton; the data-category subscriber reads its unit names to rebuild the data-type
   * list.
   */
  SpyderUnits spyderUnits;

  /**
   * Layout path passed to BLayoutUtil in InvokeUI to build the panes.
   */
  String xmlPath;
  BButton bbModulatingOpHelp;
  BButton bbModulatingOpAdvanced;
  BButton bbModulatingOpOk;
  BButton bbModulatingOpCancel;
  /**
   * The "IOComp" child of objOutputPt, not of objOldPoint. Every read of stored values and every
   * attribute write goes through it, so edits land on the working copy until editObject runs.
   */
  BIModulatingOutput ObjModulatingOutput;
  BLabel lbModOpZeroPercentUnit;
  BLabel lbModOpFullPercentUnit;
  BLabel lbModOpFullPercent;
  BLabel lbModOpZeroPercent;
  BLabel lbModOpAnalogType;
  BLabel lbModOpPeriod;
  BLabel lbModOpZeroTime;
  BLabel lbModOpFullTime;
  BLabel lbModOpTravelTime;
  BLabel lbModOpTravelTimeUnit;
  BLabel lbModOpAutoSyncType;
  BLabel lbModOpAutoSyncInterval;
  BLabel lbModOpAutoSyncIntervalUnit;
  BLabel lbModOpPowerupSyncType;
  BLabel lbModOpPowerupDelay;
  BLabel lbModOpPowerupDelayUnit;
  /**
   * Holds the feature, module and binding widgets and logic. It is created in initFields, so
   * InvokeUI can fill its block fields before any layout work happens.
   */
  BSlateIOReference SlateIOReference;

  BStringTextField tfModulatingOpName;
  BFloatTextField tfModOpZeroPercent;
  BFloatTextField tfModOpFullPercent;
  BFloatTextField tfModOpPeriod;
  BFloatTextField tfModOpZeroTime;
  BFloatTextField tfModOpFullTime;
  BFloatTextField tfModOpTravelTime;
  BFloatTextField tfModOpAutoSyncInterval;
  BFloatTextField tfModOpPowerupDelay;

  /**
   * The category list drives the type list: choosing a category rebuilds eddModIpDataType from
   * that category's unit names.
   */
  BEnumDropDown eddModIpDataCat;
  BEnumDropDown eddModIpDataType;

  BEnumDropDown eddModulatingOpType;
  BEnumDropDown eddModOpAutoSyncType;
  BEnumDropDown eddModOpPowerupSyncType;
  BEnumDropDown eddModOpAnalogType;
  BBorderPaneEx bpeOpValue;
  BBorderPaneEx bpePwmConfig;
  BBorderPaneEx bpeFloatingMotorConfig;
  BBorderPaneEx bpeMotorAction;
  BRadioButton rbMotorDirect;
  BRadioButton rbMotorReverse;
  ToggleCommandGroup MotorActionGroup;
  /**
   * Panes built from the layout; InvokeUI hands back the first one as the dialog content.
   */
  BWidget panes[];
  /**
   * Category name of the selected output type, captured in SetDefaults and refreshed by each
   * non-temporary Save*Attributes call.
   */
  String sInitialDefaultOpType;
  /**
   * Enum tag of the selected output type, set at the same points as sInitialDefaultOpType.
   */
  String sInitialOpType;
  // Following flag tells whether the floating motor travel time was non-zero
  boolean bInitialTravelTime;
  /**
   * Model-specific IO description, set in makeStaticReferences. It must be set before SetDefaults,
   * because every getDefaultOutputType and getOutputType call takes it.
   */
  IOModelInfo ioModelInfo;
  BIMacro objMacroLogicObject;
  /**
   * Stays null when the parent of the root macro item is not an IDeviceMode. In that case the
   * engineering-mode failures in Save show no message, but Save still returns false.
   */
  IDeviceMode spyder;
  BIResourceManager objIResourceManager;
  /**
   * Fetched in InvokeUI and again at the start of Save, so the resource manager's current
   * validator is in use when saving.
   */
  IValidator objValidator;

  BComponent objMacroComponent;
  
  /**
   * Working copy being edited. Attributes are written into it, and it is passed to editObject
   * alongside the original.
   */
  BOutputPoint objOutputPt;
  
  /**
   * Paired by index with sAnalogTypeSymbol: entry i is the ordinal as text, and symbol i is the
   * unit shown for it. ApplyUIChangesAndSetDefaultsAsPerModopType fills both before any unit
   * lookup.
   */
  String[] sAnalogTypeOridinal;

  String[] sAnalogTypeSymbol;

  /**
   * Original point. The only direct change Save makes to it is a rename (plus removing its
   * uniqueNameGenerated slot); it is also the reference for engineering-mode checks.
   */
  private BOutputPoint objOldPoint;

  /**
   * Set through setDialog. The OK and Cancel handlers call close on it, so it must be assigned
   * before either button is pressed.
   */
  private BXL10Dialog dialog;
  
  /**
   * Analog type ordinal recorded when the analog section loads and after a real analog save; -1
   * until then. Save compares it with the drop-down to treat a changed analog type as a
   * configuration change.
   */
  private int nInitialModOpType;
  /**
   * Point configuration per NI manager, keyed by each manager's point bean name. initialize fills
   * it from the original point; getBeanMap refreshes it before the advanced dialog and before
   * editObject.
   */
  private Map beanMap;
  
  /**
   * Computed in InstantiateSubscribers; makeStaticReferences reads it afterwards to hide the
   * Advanced button.
   */
  private boolean isAdvancedDialogSupported;
  private BSlateFeature _inputFeature;
  
  /////////////////////////////////////////////////////////////////
  // Constructors
  /////////////////////////////////////////////////////////////////
  
  public BModulatingOutputDialog()
  {
      // Field set-up must run in the constructor because InvokeUI writes into SlateIOReference
      // straight away.
      initFields();
  }
  
  public Type getType(){ return TYPE; }

  /**
   * Entry point. It prepares both points and the reference data, then builds the layout.
   * Exceptions are only printed, so a failure part-way leaves later fields unset.
   */
  public BWidget InvokeUI(String xmlPath, BOutputPoint objOldPoint, BIMacro objMacroLogicObject, BStringTextField tfBlocklName)
  {

    try
    {

      this.xmlPath = xmlPath;
      // Identifies the block (name field, block type and the name of the point's parent) to
      // SlateIOReference for its feature and binding logic.
      SlateIOReference.BlockNameTextField = tfBlocklName;
      SlateIOReference.sBlockType = "Modulating Output";
      SlateIOReference.sblockControlProgramName = objOldPoint.getParent().getName().toString();

      // A point already of the ao type is duplicated with newCopy, so edits stay off the original
      // until OK. Any other type gets a fresh ao object from the controller model's IO manager.
      if (objOldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
      {
        this.objOldPoint = objOldPoint;
        objOutputPt = (BOutputPoint)objOldPoint.newCopy();
        ObjModulatingOutput = (BIModulatingOutput) objOutputPt.get("IOComp");

      }
      else
      {
        this.objOldPoint = objOldPoint;
        // objOldPoint is still kept as the original here, so Save renames it and editObject
        // receives it as the object being replaced.
        objOutputPt = (BOutputPoint) FactoryManager.getInstance().getModelFactory(objMacroLogicObject.getControllerModel()).getIOManager().createIOObject(objMacroLogicObject,BXL10NextGenPointType.xl10_ao);
        ObjModulatingOutput = (BIModulatingOutput) objOutputPt.get("IOComp");
      }

      if(objOutputPt!=null)
      {
        try
        {
          // A missing blockUUID slot makes get return null and toString throw; the catch then
          // records an empty UUID instead of aborting.
          SlateIOReference.sblockUUID = objOutputPt.get("blockUUID").toString();
        }
        catch (Exception e)
        {
          SlateIOReference.sblockUUID="";
        }


      }
      
      this.objMacroLogicObject = objMacroLogicObject;
      // Runs before the layout is built, so beanMap already holds each manager's configuration of
      // the original point when handlers first use it.
      initialize(this.objOldPoint);

      // the device that holds the root macro item
      BComponent spyderTemp = (BComponent) ((BComponent) BUtilityClass.getRootMacroItem(objMacroLogicObject)).getParent();
      if(spyderTemp != null && spyderTemp instanceof IDeviceMode)
        spyder = (IDeviceMode) spyderTemp;

      objIResourceManager = objMacroLogicObject.getResourceManagerObject();
      objValidator = objIResourceManager.getValidator();
      objMacroComponent = (BComponent) objMacroLogicObject;

      BUtilityClass.customLease((BComponent)objOutputPt, 2);
      
      // initPanes builds the widget tree and doParentAssignment passes this object to the layout
      // utility. tfModulatingOpName is assigned before that call because SetDefaults sets its
      // maximum length.
      BLayoutUtil ben = new BLayoutUtil(xmlPath);
      panes = ben.initPanes();
      this.tfModulatingOpName = tfBlocklName;
      ben.doParentAssignment(this);

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    

    return panes[0];
  }

  /**
   * Asks every NI manager for its configuration of the given point and stores the non-null answers
   * under the manager's bean name. An exception is only printed, which can leave the map partly
   * filled.
   */
  private final void initialize(BIOPointInterface  biopi)
  {
    try{
        beanMap = new HashMap();
        BINIManager[] beans = this.objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
        for(int i = 0; i < beans.length; i++)
        {
            BIOPointInterface  biopi1 = beans[i].getObjectConfiguration(objMacroLogicObject,null,biopi);
           
            if(biopi1 != null)
              beanMap.put(beans[i].getPointBeanName(), biopi1);
        }
    }catch(Exception exce){
      exce.printStackTrace();
    }
  }



  /**
   * Binds fields to widgets by the names used in the layout. A renamed widget yields null here and
   * fails later on first use. The order matters: SetDefaults needs ioModelInfo, and the Advanced
   * button check needs the flag that InstantiateSubscribers computes.
   */
  public void makeStaticReferences(BWidget bwParent)
  {

    BWidget[] todo;
    // Only direct children of the parent widget are walked, so labels nested deeper keep their own
    // alignment.
    todo = bwParent.getChildWidgets();
    for (int i = 0; i < todo.length; i++)
    {
        if(todo[i] instanceof BLabel)
        {
            ((BLabel)todo[i]).setHalign(BHalign.left);
        }
    }


    // Lets SlateIOReference build its feature widgets from the same parent before its drop-downs
    // are subscribed in InstantiateSubscribers.
    SlateIOReference.LoadFeature(objMacroLogicObject, bwParent, _inputFeature);
    eddModulatingOpType = (BEnumDropDown) bwParent.get("edd_ModulatingOpType");
    eddModIpDataCat = (BEnumDropDown) bwParent.get("edd_ModIpDataCat");
    eddModIpDataType = (BEnumDropDown) bwParent.get("edd_ModIpDataType");

    bpeOpValue = (BBorderPaneEx) bwParent.get("bpe_OpValue");
    bpeFloatingMotorConfig = (BBorderPaneEx) bwParent.get("bpe_FloatingMotorConfig");
    bpePwmConfig = (BBorderPaneEx) bwParent.get("bpe_PwmConfig");

    tfModOpZeroPercent = (BFloatTextField) bwParent.get("tf_ModOpZeroPercent");
    tfModOpFullPercent = (BFloatTextField) bwParent.get("tf_ModOpFullPercent");

    eddModOpAnalogType = (BEnumDropDown) bwParent.get("edd_ModOpAnalogType");

    lbModOpAnalogType = (BLabel) bwParent.get("lb_ModOpAnalogType");
    lbModOpZeroPercent = (BLabel) bwParent.get("lb_ModOpZeroPercent");
    lbModOpFullPercent = (BLabel) bwParent.get("lb_ModOpFullPercent");

    lbModOpZeroPercentUnit = (BLabel) bwParent.get("lb_ModOpZeroPercentUnit");
    lbModOpFullPercentUnit = (BLabel) bwParent.get("lb_ModOpFullPercentUnit");

    tfModOpPeriod = (BFloatTextField) bwParent.get("tf_ModOpPeriod");
    tfModOpZeroTime = (BFloatTextField) bwParent.get("tf_ModOpZeroTime");
    tfModOpFullTime = (BFloatTextField) bwParent.get("tf_ModOpFullTime");
    tfModOpTravelTime = (BFloatTextField) bwParent.get("tf_ModOpTravelTime");
    tfModOpAutoSyncInterval = (BFloatTextField) bwParent.get("tf_ModOpAutoSyncInterval");
    tfModOpPowerupDelay = (BFloatTextField) bwParent.get("tf_ModOpPowerupDelay");

    lbModOpPeriod = (BLabel) bwParent.get("lb_ModOpPeriod");
    lbModOpZeroTime = (BLabel) bwParent.get("lb_ModOpZeroTime");
    lbModOpFullTime = (BLabel) bwParent.get("lb_ModOpFullTime");


    eddModOpPowerupSyncType = (BEnumDropDown) bwParent.get("edd_ModOpPowerupSyncType");
    eddModOpAutoSyncType = (BEnumDropDown) bwParent.get("edd_ModOpAutoSyncType");

    lbModOpTravelTime = (BLabel) bwParent.get("lb_ModOpTravelTime");
    lbModOpTravelTimeUnit = (BLabel) bwParent.get("lb_ModOpTravelTimeUnit");

    lbModOpAutoSyncType = (BLabel) bwParent.get("lb_ModOpAutoSyncType");
    lbModOpAutoSyncInterval = (BLabel) bwParent.get("lb_ModOpAutoSyncInterval");
    lbModOpAutoSyncIntervalUnit = (BLabel) bwParent.get("lb_ModOpAutoSyncIntervalUnit");

    lbModOpPowerupSyncType = (BLabel) bwParent.get("lb_ModOpPowerupSyncType");
    lbModOpPowerupDelay = (BLabel) bwParent.get("lb_ModOpPowerupDelay");
    lbModOpPowerupDelayUnit = (BLabel) bwParent.get("lb_ModOpPowerupDelayUnit");

    // motor action radio buttons
    bpeMotorAction = (BBorderPaneEx) bwParent.get("bpe_MotorAction");
    rbMotorDirect = (BRadioButton) bwParent.get("rb_MotorDirect");
    rbMotorReverse = (BRadioButton) bwParent.get("rb_MotorReverse");
    // Each radio button gets a ToggleCommand so the two can share a ToggleCommandGroup, which
    // keeps the direct and reverse choices mutually exclusive.
    rbMotorDirect.setCommand(new ToggleCommand(rbMotorDirect, "MotorDirect"), false, false);
    rbMotorReverse.setCommand(new ToggleCommand(rbMotorReverse, "MotorReverse"), false, false);
    // group the motor action radio buttons
    MotorActionGroup = new ToggleCommandGroup();
    MotorActionGroup.add((ToggleCommand)rbMotorDirect.getCommand());
    MotorActionGroup.add((ToggleCommand)rbMotorReverse.getCommand());

    // buttons
    bbModulatingOpHelp = (BButton) bwParent.get("bb_ModulatingOpHelp");
    bbModulatingOpAdvanced = (BButton) bwParent.get("bb_ModulatingOpAdvanced");
    bbModulatingOpAdvanced.setHalign(BHalign.center);
    bbModulatingOpOk = (BButton) bwParent.get("bb_ModulatingOpOk");
    bbModulatingOpCancel = (BButton) bwParent.get("bb_ModulatingOpCancel");
    bbModulatingOpHelp.setHalign(BHalign.center);
    bbModulatingOpOk.setHalign(BHalign.center);
    bbModulatingOpCancel.setHalign(BHalign.center);

    // Must precede SetDefaults, since the type defaults are looked up through this model info.
    ioModelInfo = SpyderIOModels.getIOModelSpecInfo(objMacroLogicObject.getModelInfo().getModelSpecificIOXmlName());




    // Defaults and subscriptions share one try block. If SetDefaults throws, no handler is
    // subscribed, including OK and Cancel.
    try
    {
      SetDefaults();
      InstantiateSubscribers();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }



    // Help is enabled only inside the workbench frame, because the help handler opens the file
    // through that shell.
    if(BIOMenu.IoWbShell instanceof BNiagaraWbFrame)
    {
      bbModulatingOpHelp.setEnabled(true);
    }
    else
    {
      bbModulatingOpHelp.setEnabled(false);
    }
    // Read only after InstantiateSubscribers has queried the NI managers; before that the flag is
    // still false.
    if(!isAdvancedDialogSupported)
    {
      bbModulatingOpAdvanced.setVisible(false);
    }
  }

  /**
   * Fills the type drop-down from the IO manager's ranges for this model and selects the stored
   * OutputType ordinal. It records the initial type, then loads the matching section with
   * initialAssignment true. The 18-character limit matches the length checks in Save.
   */
  public void SetDefaults()
  {
    tfModulatingOpName.setMaximumLength(18);
    BEnumRange eRange = null;
    try
    {
      eRange = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getIOManager().getModulatingOutputTypes(objMacroLogicObject, ObjModulatingOutput, BXL10NextGenPointType.xl10_ao);
    }
    catch (Exception e)
    {
      e.printStackTrace();

    }
    eddModulatingOpType.setEnumRange(eRange, BUtilityClass.lx);
    eddModulatingOpType.setSelectedOrdinal(((BInteger) ((BComponent) ObjModulatingOutput).get("OutputType")).getInt());
    // Category name of the stored type, resolved after the selection is made so it reflects the
    // stored ordinal.
    sInitialDefaultOpType = ObjModulatingOutput.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedEnumTag());
    sInitialOpType = eddModulatingOpType.getSelectedEnumTag();

    try
    {
      ApplyUIChangesAndSetDefaultsAsPerModopType(true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }


  /**
   * Shows stored ZeroPercent and FullPercent when the drop-down still matches the stored
   * OutputType. Otherwise it shows the defaults for the newly chosen type. The analog type comes
   * from the macro component, not the point, and is recorded in nInitialModOpType for change
   * detection in Save.
   */
  public void setDefaultsForAnalog()
  {
    int nIoOrd = ((BInteger) ((BComponent) ObjModulatingOutput).get("OutputType")).getInt();
    int nCurrentModOpType = eddModulatingOpType.getSelectedOrdinal();

    if (nIoOrd == nCurrentModOpType)
    {
      tfModOpZeroPercent.setText(((BComponent) ObjModulatingOutput).get("ZeroPercent").toString());
      tfModOpFullPercent.setText(((BComponent) ObjModulatingOutput).get("FullPercent").toString());

    }
    else
    {
      // Called with the newly selected ordinal before the default getters are read; its return
      // value is not kept.
      ObjModulatingOutput.getOutputType(ioModelInfo, nCurrentModOpType);
      tfModOpZeroPercent.setText(((BIAnalogMO) ObjModulatingOutput).getDefaultZeroPercentValue());
      tfModOpFullPercent.setText(((BIAnalogMO) ObjModulatingOutput).getDefaultFullPercentValue());
    }

    tfModOpZeroPercent.setPrecisionCheck(2);
    tfModOpFullPercent.setPrecisionCheck(2);

    eddModOpAnalogType.setEnumRange(((BIAnalogMO) ObjModulatingOutput).getIOEnumRangeForModOpAnalogType(), BUtilityClass.lx);
    eddModOpAnalogType.setSelectedOrdinal((((BInteger) objMacroComponent.get("ModOpAnalogType")).getInt()));
    nInitialModOpType = eddModOpAnalogType.getSelectedOrdinal();
    // Refreshes the unit labels for the analog type just selected, using the arrays filled just
    // before this method was called.
    ChangeUnitAsPerAnalogType();

  }


  /**
   * Loads floating-motor values, either stored or type defaults, by the same ordinal comparison as
   * the analog case. bInitialTravelTime is set only on the first load, so switching types later
   * keeps the load-time flag. Travel time and power-up delay are shown truncated: 90.7 shows as
   * "90" and "2.5" as "2".
   */
  public void setDefaultsForFloating(boolean initialAssignment)
  {
    String sType = null;
    int nIoOrd = -1;
    int nCurrentModOpType = -1;
    float fTravelTime;
    int nAutoSyncType;
    String sAutoSyncInterval  = null;
    int nPowerupSyncType;
    String sPowerupDelay = null;
    String motorAction    = null;

    nIoOrd = ((BInteger) ((BComponent) ObjModulatingOutput).get("OutputType")).getInt();
    nCurrentModOpType = eddModulatingOpType.getSelectedOrdinal();

    if (nIoOrd == nCurrentModOpType)
    {
      fTravelTime = Float.parseFloat(((BComponent) ObjModulatingOutput).get("TravelTime").toString());
      nAutoSyncType = ((BInteger) ((BComponent) ObjModulatingOutput).get("AutoSyncType")).getInt();
      sAutoSyncInterval = ((BComponent) ObjModulatingOutput).get("AutoSyncInterval").toString();
      nPowerupSyncType = ((BInteger) ((BComponent) ObjModulatingOutput).get("PowerupSyncType")).getInt();
      sPowerupDelay     = ((BComponent) ObjModulatingOutput).get("PowerupDelay").toString();
      motorAction       = ((BComponent) ObjModulatingOutput).get("MotorAction").toString();

    }
    else
    {
      // sType is the type name for the newly chosen ordinal; each default getter takes it.
      sType             = ObjModulatingOutput.getOutputType(ioModelInfo, nCurrentModOpType);
      fTravelTime       = Float.parseFloat(((BIFloatingMO) ObjModulatingOutput).getDefaultTravelTime(sType));
      nAutoSyncType     = BInteger.make(((BIFloatingMO) ObjModulatingOutput).getDefaultAutoSyncType(sType)).getInt();
      sAutoSyncInterval = ((BIFloatingMO) ObjModulatingOutput).getDefaultAutoSyncInterval(sType);
      nPowerupSyncType  = BInteger.make(((BIFloatingMO) ObjModulatingOutput).getDefaultPowerupSyncType(sType)).getInt();
      sPowerupDelay     = ((BIFloatingMO) ObjModulatingOutput).getDefaultPowerupDelay(sType);
      motorAction       = ((BIFloatingMO) ObjModulatingOutput).getDefaultMotorAction(sType);
    }


    // Show the value truncated to a whole number
    tfModOpTravelTime.setText(String.valueOf((int) fTravelTime));
    // A travel time of exactly 0.0 records false; any other value, even 0.4 (shown as "0"),
    // records true.
    if(initialAssignment)
    {
      if(0.0F == fTravelTime)
      {
        bInitialTravelTime = false;
      }
      else
      {
        bInitialTravelTime = true;
      }
    }


    eddModOpAutoSyncType.setEnumRange(((BIFloatingMO) ObjModulatingOutput).getDefaultIOEnumRangeForModOpAutoSyncType(), BUtilityClass.lx);
    eddModOpAutoSyncType.setSelectedOrdinal(nAutoSyncType);
    tfModOpAutoSyncInterval.setText(sAutoSyncInterval);

    eddModOpPowerupSyncType.setEnumRange(((BIFloatingMO) ObjModulatingOutput).getDefaultIOEnumRangeForModOpPowerupSyncType(), BUtilityClass.lx);
    eddModOpPowerupSyncType.setSelectedOrdinal(nPowerupSyncType);

    // Show the value truncated to a whole number
    float powerupDelay = Float.parseFloat(sPowerupDelay);
    tfModOpPowerupDelay.setText(String.valueOf((int) powerupDelay));

    // BBoolean.TRUE is a shared instance, so identity comparison works. Only a string that yields
    // TRUE selects Direct; every other value selects Reverse.
    if(BBoolean.TRUE == BBoolean.make(motorAction))
    {
      BUtilityClass.LOG.trace("MotorDirect");
      rbMotorDirect.setSelected(true);
      rbMotorReverse.setSelected(false);
    }
    else
    {
      BUtilityClass.LOG.trace("MotorReverse");
      rbMotorDirect.setSelected(false);
      rbMotorReverse.setSelected(true);
    }

    // Setting precision
    tfModOpTravelTime.setPrecisionCheck(0);
    tfModOpAutoSyncInterval.setPrecisionCheck(1);
    tfModOpPowerupDelay.setPrecisionCheck(0);

  }

  /**
   * Same pattern as the analog case: stored Period, ZeroTime and FullTime if the type is
   * unchanged, otherwise the defaults for the selected type. All three fields take two decimals.
   */
  public void setDefaultsForPwm()
  {
    int nIoOrd = ((BInteger) ((BComponent) ObjModulatingOutput).get("OutputType")).getInt();
    int nCurrentModOpType = eddModulatingOpType.getSelectedOrdinal();

    if (nIoOrd == nCurrentModOpType)
    {
      tfModOpPeriod.setText(((BComponent) ObjModulatingOutput).get("Period").toString());
      tfModOpZeroTime.setText(((BComponent) ObjModulatingOutput).get("ZeroTime").toString());
      tfModOpFullTime.setText(((BComponent) ObjModulatingOutput).get("FullTime").toString());
    }
    else
    {
      ObjModulatingOutput.getOutputType(ioModelInfo, nCurrentModOpType);
      tfModOpPeriod.setText(((BIPwmMO) ObjModulatingOutput).getDefaultPeriodValue());
      tfModOpZeroTime.setText(((BIPwmMO) ObjModulatingOutput).getDefaultZeroTime());
      tfModOpFullTime.setText(((BIPwmMO) ObjModulatingOutput).getDefaultFullTime());
    }
    tfModOpPeriod.setPrecisionCheck(2);
    tfModOpZeroTime.setPrecisionCheck(2);
    tfModOpFullTime.setPrecisionCheck(2);
  }

  /**
   * Closing the window only closes this dialog; nothing is saved.
   */
  public void windowClosing(BWindowEvent event)
  {
    close();
  }

  /**
   * The callers pass exactly one true flag, enabling one section and greying the other two. It
   * toggles border panes, their labels, drop-downs and radio buttons; the text fields are not
   * changed here.
   */
  public void EnableDiableBorderPane(boolean bAnalog, boolean bFloatingMotor, boolean bPwm)
  {
    bpeOpValue.setEnabled(bAnalog);
    bpeOpValue.getLabel().setEnabled(bAnalog);
    eddModOpAnalogType.setEnabled(bAnalog);
    lbModOpAnalogType.setEnabled(bAnalog);
    lbModOpZeroPercent.setEnabled(bAnalog);
    lbModOpFullPercent.setEnabled(bAnalog);
    lbModOpZeroPercentUnit.setEnabled(bAnalog);
    lbModOpFullPercentUnit.setEnabled(bAnalog);


    bpeFloatingMotorConfig.setEnabled(bFloatingMotor);
    bpeFloatingMotorConfig.getLabel().setEnabled(bFloatingMotor);
    lbModOpTravelTime.setEnabled(bFloatingMotor);
    lbModOpTravelTimeUnit.setEnabled(bFloatingMotor);
    lbModOpAutoSyncType.setEnabled(bFloatingMotor);
    lbModOpAutoSyncInterval.setEnabled(bFloatingMotor);
    lbModOpAutoSyncIntervalUnit.setEnabled(bFloatingMotor);
    lbModOpPowerupSyncType.setEnabled(bFloatingMotor);
    lbModOpPowerupDelay.setEnabled(bFloatingMotor);
    lbModOpPowerupDelayUnit.setEnabled(bFloatingMotor);
    eddModOpAutoSyncType.setEnabled(bFloatingMotor);
    eddModOpPowerupSyncType.setEnabled(bFloatingMotor);
    bpeMotorAction.setEnabled(bFloatingMotor);
    bpeMotorAction.getLabel().setEnabled(bFloatingMotor);
    rbMotorDirect.setEnabled(bFloatingMotor);
    rbMotorReverse.setEnabled(bFloatingMotor);

    bpePwmConfig.setEnabled(bPwm);
    bpePwmConfig.getLabel().setEnabled(bPwm);
    lbModOpPeriod.setEnabled(bPwm);
    lbModOpZeroTime.setEnabled(bPwm);
    lbModOpFullTime.setEnabled(bPwm);
  }

  /**
   * Gives each section a border style number. The Motor Action pane always follows the
   * floating-motor setting.
   */
  public void ChangeBorderStyle(int nAnalog, int nFloatingMotor, int nPwm)
  {
    bpeOpValue.setBorder(BBorder.make(nAnalog));
    bpeFloatingMotorConfig.setBorder(BBorder.make(nFloatingMotor));
    bpeMotorAction.setBorder(BBorder.make(nFloatingMotor));
    bpePwmConfig.setBorder(BBorder.make(nPwm));
  }

  /**
   * Resolves the selected tag to a category with getDefaultOutputType and compares it
   * case-insensitively. It then enables, styles and fills the matching section. An unknown
   * category is only logged, leaving the panes as they were. initialAssignment is passed only to
   * the floating case.
   */
  public void ApplyUIChangesAndSetDefaultsAsPerModopType(boolean initialAssignment)
  {
    String sType = ObjModulatingOutput.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedEnumTag());

    if (sType.equalsIgnoreCase("Analog"))
    {
      EnableDiableBorderPane(true, false, false);
      ChangeBorderStyle(1, 4, 4);
      // The arrays must be filled before setDefaultsForAnalog, whose last step looks up units in
      // them.
      sAnalogTypeOridinal = ((BIAnalogMO) ObjModulatingOutput).getIOEnumOrdinalsForModOpAnalogType();
      sAnalogTypeSymbol = ((BIAnalogMO) ObjModulatingOutput).getIOEnumTagsForModOpAnalogType();
      setDefaultsForAnalog();
    }
    else if (sType.equalsIgnoreCase("Floating"))
    {
      EnableDiableBorderPane(false, true, false);
      ChangeBorderStyle(4, 1, 4);
      setDefaultsForFloating(initialAssignment);
    }
    else if (sType.equalsIgnoreCase("Pwm"))
    {
      EnableDiableBorderPane(false, false, true);
      ChangeBorderStyle(4, 4, 1);
      setDefaultsForPwm();
    }
    else
    {
      BUtilityClass.LOG.trace("***********************Error msg starts******************************");
      BUtilityClass.LOG.trace("Sub type: " + sType + " for " +
          eddModulatingOpType.getSelectedEnumTag() + "does not belong to analog, floating, pwm");
      BUtilityClass.LOG.trace("***********************Error msg ends******************************");
    }

  }

  /**
   * Finds the entry whose parsed ordinal equals the selected analog type and puts its symbol on
   * both unit labels. For example, ordinals {"0","1"} with symbols {"A","B"} and selection 1 show
   * "B". With no match, the labels keep their text; a non-numeric ordinal throws
   * NumberFormatException.
   */
  public void ChangeUnitAsPerAnalogType()
  {
    for (int i = 0; i < sAnalogTypeOridinal.length; i++)
    {
      if (Integer.parseInt(sAnalogTypeOridinal[i]) == eddModOpAnalogType.getSelectedOrdinal())
      {
        lbModOpZeroPercentUnit.setText(sAnalogTypeSymbol[i]);
        lbModOpFullPercentUnit.setText(sAnalogTypeSymbol[i]);
      }
    }

  }


  /**
   * Subscribes every handler. The advanced-dialog flag comes first because the Advanced button is
   * subscribed only when it is set.
   */
  public void InstantiateSubscribers()
  {

    // Advanced dialog integration
    BINIManager[] beans=this.objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
    // Stops at the first NI manager that reports support; later managers are not asked.
    for(int i=0;i<beans.length;i++)
    {
       if(isAdvancedDialogSupported)
            break;
       isAdvancedDialogSupported = beans[i].isAdvancedDialogSupported(BXL10NextGenPointType.xl10_ai);
    }


    // Subscriber for selection of Feature Category
    WidgetSubscriber functionListDropDownChangedSubscriber ;
    functionListDropDownChangedSubscriber = new WidgetSubscriber()
    {
      // A new feature category redisplays its parameters and then reloads the module list, in that
      // order.
      public final void actionPerformed(BWidgetEvent e)
      {
        SlateIOReference.DisplayFeatureParameters();
        SlateIOReference.LoadModules();
      }
    };

    functionListDropDownChangedSubscriber.subscribe(SlateIOReference.FeatureTypesDropdown.getList());

    // Subscriber for selecting Function module
    WidgetSubscriber moduleListDropDownChangedSubscriber;
    moduleListDropDownChangedSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        SlateIOReference.LoadFeatures();
      }
    };

    moduleListDropDownChangedSubscriber.subscribe(SlateIOReference.ModulesListDropDown.getList());

    // Subscriber for selecting Function Block
    WidgetSubscriber functionNameDropDownChangedSubscriber;
    functionNameDropDownChangedSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {

        SlateIOReference.FeatureSelected();

      }
    };

    functionNameDropDownChangedSubscriber.subscribe(SlateIOReference.FeatureSelectDropDown.getList());

    WidgetSubscriber unitsCategorySubscriber ;
    unitsCategorySubscriber= new WidgetSubscriber()
    {
            public final void actionPerformed(BWidgetEvent e)
            {

            }
    };
    unitsCategorySubscriber.subscribe(SlateIOReference.UnitsCategoryDropDown.getList());



    // Subscriber for Clear All button
    WidgetSubscriber ClearAllButtonSubscriber ;

    ClearAllButtonSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        SlateIOReference.ClearFeatureButtonClick();
      }
    };
    ClearAllButtonSubscriber.subscribe(SlateIOReference.ClearFeatureButton);

    WidgetSubscriber ConflictExistsButtonSubscriber ;
    ConflictExistsButtonSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        SlateIOReference.ConflictExistsButtonClick();
      }
    };
    ConflictExistsButtonSubscriber.subscribe(SlateIOReference.ConflictExistsButton);

    WidgetSubscriber featureInfoButtonSubscriber ;
    featureInfoButtonSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        SlateIOReference.FeatureInfoButtonClick();
      }
    };
    featureInfoButtonSubscriber.subscribe(SlateIOReference.FeatureInfoButton);

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        // Passes false so a type switch does not overwrite bInitialTravelTime.
        ApplyUIChangesAndSetDefaultsAsPerModopType(false);
      }
    }.subscribe(eddModulatingOpType.getList());

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        ChangeUnitAsPerAnalogType();
      }
    }.subscribe(eddModOpAnalogType.getList());

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        // The help path is looked up by controller model and the IO component's type name.
        String sHelpFilePath = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getControllerSpecificInfo().getFBClassDetails(
            objMacroLogicObject.getControllerModel(),ObjModulatingOutput.getType().getTypeName(), "helpFilePath");

        WbMain.openHelp(BIOMenu.IoWbShell,BOrd.make(sHelpFilePath));
      }
    }.subscribe(bbModulatingOpHelp);


    if(bbModulatingOpAdvanced != null && isAdvancedDialogSupported)
    {
      new WidgetSubscriber()
      {

        public final void actionPerformed(BWidgetEvent event)
        {
          // Refreshes beanMap from the working copy, so the advanced dialog sees the current edits
          // rather than the state at load.
          getBeanMap(objOutputPt);
          new BSpyderAdvancedDialog(event.getWidget().getParentWidget(), objMacroLogicObject, beanMap, false, objOldPoint);

        }
      }.subscribe(bbModulatingOpAdvanced);
    }

    // OK runs these gates in order: bindings complete, no download or upload in progress, then
    // Save. Only a successful Save leads to editObject, the module binding writes and closing. Any
    // exception from Save, such as a parse failure, is shown in an error box and leaves the dialog
    // open.
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        //Added to check binding completion check
        if(!SlateIOReference.CheckBindingCompleted())
        {
          return;
        }

        //Added to check download/upload in Progress
        try
        {
          // Signals a transfer in progress by throwing LocalizableRuntimeException, whose message
          // is shown before OK stops.
          BUtilityClass.isDownloadOrUploadInProgress(((BComponent)objOldPoint.getParent()));
        }
        catch (LocalizableRuntimeException e1)
        {
          error(event.getWidget().getParentWidget(), "Error", e1.getMessage());
          return;
        }

        BUtilityClass.LOG.trace("bbModulatingOpOk");

        try
        {
          boolean result = Save(event.getWidget());
          if(result)
          {
            BIApplicationManager objApplicationManager = BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getApplicationManager();
            getBeanMap(objOutputPt);
            // beanMap is refreshed just before this call so the managers' configuration matches
            // the copy being applied.
            int errorCode = objApplicationManager.editObject(objOldPoint,objOutputPt,beanMap,event.getWidget());
            // Warning codes are shown but do not stop the flow; bindings are still saved and the
            // dialog still closes.
            if(BUtilityClass.isErrorCodeWarning(errorCode))
            {
             String erBuf = BUtilityClass.getErrorString(errorCode);
             String erTitle = BUtilityClass.getErrorStringTitle(errorCode);
             warning(event.getWidget().getParentWidget(),erTitle,erBuf);
            }
            SlateIOReference.AddModuleBindingsXML();
            SlateIOReference.SaveModuleBindingsXML();

            dialog.close();
          }
          else
          {
              BUtilityClass.LOG.trace("Values NOT saved");
          }
        }
        catch (Exception error)
        {
          error(getOwner(), error.getMessage());
        }
      }
    }.subscribe(bbModulatingOpOk);


    WidgetSubscriber bbModulatingOpCancelSubscriber;
    bbModulatingOpCancelSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        BUtilityClass.LOG.trace("bbModulatingOpCancel");
        // Cancel closes without calling Save, so the working copy's edits are dropped and the
        // original point is unchanged.
        dialog.close();
      }
    };
    bbModulatingOpCancelSubscriber.subscribe(bbModulatingOpCancel);


    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent e)
      {
        // Rebuilds the data-type list from the unit names of the chosen category and selects the
        // first. Each name is escaped with SlotPath.escape, so names that are not valid slot names
        // still form valid enum tags.
        String sCategoryName = eddModIpDataCat.getSelectedDisplayTag();
        Set objSet = spyderUnits.getCategoryByName(sCategoryName).getUnitsByName(false).keySet();
        String[] sCatName = new String[objSet.size()];
        int ii = 0;
        for (Iterator itor = objSet.iterator(); itor.hasNext(); )
        {
          String ordinal = (String) itor.next();
          sCatName[ii++] = SlotPath.escape(ordinal);
        }
        BEnumRange objEnumRange = BEnumRange.make(sCatName);
        eddModIpDataType.setEnumRange(objEnumRange);
        eddModIpDataType.setSelectedOrdinal(0);
      }
    }.subscribe(eddModIpDataCat.getList());

  }
  
  /**
   * For each NI manager, it passes the point's internal type and that manager's current beanMap
   * entry, then stores the returned configuration under the bean name. A null answer leaves the
   * earlier entry in place. Only the point's type is read from the argument.
   */
  private final void getBeanMap(BIOPointInterface  biopi)
  {
      BINIManager[] beans = this.objMacroLogicObject.getApplicationManager().getNIManagers(objMacroLogicObject);
      for(int i = 0; i < beans.length; i++)
      {
        String pointBeanType = beans[i].getPointBeanName();
        BIOPointInterface  biopi1 = beans[i].getObjectConfiguration(objMacroLogicObject,biopi.getInternalTypeOfObject() ,null,null,null,(BIOPointInterface) beanMap.get(pointBeanType));
        if(biopi1 != null)
            beanMap.put(pointBeanType, biopi1);
      }
  
  }


  /**
   * Returns false after reporting a problem, and throws on an unparsable value. It runs the
   * supported-type check, range validation, name checks, the config-change check, the rename and
   * finally the attribute write. The rename and write happen only after every check passes.
   */
  public boolean Save(BWidget widget) throws Exception 
  {
    objIResourceManager = objMacroLogicObject.getResourceManagerObject();
    objValidator = objIResourceManager.getValidator();
    // Rejects a type that the controller model cannot run before any field is validated.
    boolean isSupportedIO=BUtilityClass.getModelFactoryReference(objMacroLogicObject.getControllerModel()).getIOManager().isSupportedIO(eddModulatingOpType.getSelectedEnumTag(),ObjModulatingOutput.getType().getTypeName(),objMacroLogicObject);
    if(!isSupportedIO){
      error(widget, eddModulatingOpType.getSelectedDisplayTag() + " is not supported by the current model");
      return false;
    }
    boolean bSaved = false;
    String sType = ObjModulatingOutput.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedEnumTag());

    // Validation depends on the category: only the visible section's fields are range-checked.
    if (sType.equalsIgnoreCase("Analog"))
    {
      ValidateAnalogValues();
    }
    else if (sType.equalsIgnoreCase("Floating"))
    {
      ValidateFloatingValues();
    }
    else if (sType.equalsIgnoreCase("Pwm"))
    {
      ValidatePwmValues();
    }
    else
    {
      BUtilityClass.LOG.trace("Error in IoEnumDefs - " + sType + " not found");
    }

    boolean bNameAccepted = true;
    boolean bRename = true;
    // An unchanged name skips renaming and engineering checks but still enforces the 18-character
    // limit. When the copy has no name, the comparison is made against objOldPoint's name.
    if((objOutputPt.getName()!=null) &&(objOutputPt.getName().equals(tfModulatingOpName.getText())))
    {
      bRename = false;
      if (tfModulatingOpName.getText().length() > 18)
      {
        error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
        return false;
      }
    }
    else if((objOutputPt.getName() == null) && (objOldPoint.getName().equals(tfModulatingOpName.getText())))
    {
      bRename = false;
      if (tfModulatingOpName.getText().length() > 18)
      {
        error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
        return false;
      }
    }
    else
    {
      try
      {
        // Renaming needs engineering mode; a refusal comes back as LocalizableRuntimeException.
        // The message is titled by the device mode, and Save returns false even when no device
        // mode is known.
        objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
      }
      catch (LocalizableRuntimeException e1)
      {
        if(spyder != null)
        {
          BPiranhaModeEnum objPiranhaModeEnum = spyder.getEffectiveMode();
          if(objPiranhaModeEnum == BPiranhaModeEnum.SimulationMode)
            error(widget, BUtilityClass.lx.get("NotInEnggTitle") + " Simulation",
                e1.getMessage());
          else if(objPiranhaModeEnum == BPiranhaModeEnum.OnlineDebuggingMode)
            error(widget, BUtilityClass.lx.get("NotInEnggTitle") + " Debugging",
                e1.getMessage());
        }
        return false;
      }
      // An empty name is refused. A name over 18 characters, such as one of 19 characters, is
      // refused as well.
      if (tfModulatingOpName.getText().equals(""))
      {
        error(widget,BUtilityClass.lx.get("nameNullError"));
        return false;
      }
      else if (tfModulatingOpName.getText().length() > 18)
      {
        error(widget,BUtilityClass.lx.get("IOMaxLengthError"));
        return false;
      }

      // The original point is marked as an ao only for the name check, then its own type is
      // restored. The check thus matches the type being saved without changing the original.
      BXL10NextGenPointType  prevInternalType = objOldPoint.getPointType();
      objOldPoint.setPointType(BXL10NextGenPointType.xl10_ao);
      bNameAccepted = ((BIOComponent)ObjModulatingOutput).restrictDisplayName(objOldPoint,tfModulatingOpName.getText(), dialog, true);
      objOldPoint.setPointType(prevInternalType);
    }

    // check for engineering mode
    BOutputPoint MOTemp = null;
    BIModulatingOutput objNewTemp = null;
    try
    {
      // MOTemp is a second copy of the working point. The dialog values are written into its IO
      // component while objNewTemp still holds the working copy's unchanged values. Comparing the
      // two tells whether the IO configuration would change.
      MOTemp = (BOutputPoint)objOutputPt.newCopy();
      MOTemp.copyFrom(objOutputPt);
      
      objNewTemp = (BIModulatingOutput) objOutputPt.get("IOComp");
      saveTemporaryModOp((BIModulatingOutput)(MOTemp.get("IOComp")));
      boolean bIsEqual = true;

      // compare only the IO object
      if(sType.equalsIgnoreCase("Analog"))
      {
        // The analog type lives on the application, not on the IO component, so a change to it
        // must be detected separately.
        if( nInitialModOpType != eddModOpAnalogType.getSelectedOrdinal())
          bIsEqual = false;
      }
      if( (!(((BIModulatingOutput)(MOTemp.get("IOComp"))).equivalent(objNewTemp)) ) || ( bIsEqual == false))
      {
        BUtilityClass.LOG.trace("MO not equal");
        // A real configuration change requires engineering mode; the catch below reports a refusal
        // and returns false.
        objMacroLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_IOConfigChanged, null);
      }
    }
    catch (LocalizableRuntimeException e1)
    {
      if(spyder != null)
      {
        BPiranhaModeEnum objPiranhaModeEnum = spyder.getEffectiveMode();
        if(objPiranhaModeEnum == BPiranhaModeEnum.SimulationMode)
          error(widget, BUtilityClass.lx.get("NotInEnggTitle") + " Simulation",
              e1.getMessage());
        else if(objPiranhaModeEnum == BPiranhaModeEnum.OnlineDebuggingMode)
          error(widget, BUtilityClass.lx.get("NotInEnggTitle") + " Debugging",
              e1.getMessage());
      }
      return false;
    }

    // Checked only after the config-change check, so a rejected name still goes through that check
    // before Save returns false.
    if(!bNameAccepted)
      return false;

    if (bRename)
    {
      ((BComponent)objOldPoint.getParent()).rename(objOldPoint.getPropertyInParent(),tfModulatingOpName.getText());
    }
    // Attributes go into the working copy's IO component with the "Save" flag, which also updates
    // the initial-type fields.
    if (sType.equalsIgnoreCase("Analog"))
    {
      SaveAnalogAttributes(ObjModulatingOutput, "Save");
      bSaved = true;
    }
    else if (sType.equalsIgnoreCase("Floating"))
    {
      SaveFloatingAttributes(ObjModulatingOutput, "Save");
      bSaved = true;

    }
    else if (sType.equalsIgnoreCase("Pwm"))
    {
      SavePwmAttributes(ObjModulatingOutput, "Save");
      bSaved = true;

    }
    else
    {
      BUtilityClass.LOG.trace("Error in IoEnumDefs - " + sType + " not found");
    }
    // The uniqueNameGenerated slot is removed from both points after a save attempt gets this far.
    if(objOutputPt.get("uniqueNameGenerated")!=null)
    {
      objOutputPt.remove("uniqueNameGenerated");
    }
    if(objOldPoint.get("uniqueNameGenerated") != null)
    {
    	objOldPoint.remove("uniqueNameGenerated");
    }
    return bSaved;

  }

  /**
   * When the component's stored category is not analog, it first removes that category's dynamic
   * fields and regenerates the analog ones. Example: a pwm output loses Period, ZeroTime and
   * FullTime before ZeroPercent is set. The "saveTemporaryModOp" flag skips updating the initial
   * fields and the root application's analog type.
   */
  public void SaveAnalogAttributes(BIModulatingOutput ModulatingOutputIo, String bFlag)
  {

    String sIOType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo);
    if (!sIOType.equalsIgnoreCase("Analog"))
    {
      String[] sPhysicalProperty = ObjModulatingOutput.getDynamicFieldNames(sIOType);
      int nLength = sPhysicalProperty.length;
      for (int i = 0; i < nLength; i++)
      {
        // remove the property
        ((BComponent) ModulatingOutputIo).remove(sPhysicalProperty[i]);
      }
      ((BIOComponent) ModulatingOutputIo).setIsDynamicPropertyGenerated(false);
      ModulatingOutputIo.generateDynamicProperties(ModulatingOutputIo.getType().getTypeName(), "Analog");
    }

    ((BComponent) ModulatingOutputIo).set("OutputType", BInteger.make(eddModulatingOpType.getSelectedOrdinal()));
    boolean isTemporay = false;
    if(bFlag.equalsIgnoreCase("saveTemporaryModOp"))
      isTemporay = true;
    if(!isTemporay)
    {
      sInitialDefaultOpType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedOrdinal());
      sInitialOpType = eddModulatingOpType.getSelectedEnumTag();
    }
    ((BComponent) ModulatingOutputIo).set("ZeroPercent", BFloat.make(tfModOpZeroPercent.getText()));
    ((BComponent) ModulatingOutputIo).set("FullPercent", BFloat.make(tfModOpFullPercent.getText()));
    BComponent objComp = (BComponent)BUtilityClass.getRootMacroItem(objMacroLogicObject);
    if (objComp instanceof BIApplication)
    {
      if(!isTemporay)
      {
        ((BIApplication) objComp).setModOpAnalogType(BInteger.make(eddModOpAnalogType.getSelectedOrdinal()).getInt());
        nInitialModOpType = eddModOpAnalogType.getSelectedOrdinal();
      }
      BUtilityClass buc = new BUtilityClass();
      HashMap objChildType = new HashMap();
      String[] sTypeToLook = new String[1] ;
      sTypeToLook[0] = BApplication.TYPE.getTypeName() ;

      // Collects every BApplication below the root from the map keyed by type name, then writes
      // the selected analog type into each one.
      BComponent[] objComponents = (BComponent[])buc.getAllChildComponentOfType(objComp,sTypeToLook,buc.initailiseArrayOfChildComponents(sTypeToLook.length),objChildType).get(BApplication.TYPE.getTypeName()) ;

      // apply the analog type to every child application
      for(int i=0;i<objComponents.length;i++)
      {
        BInteger objBInteger = BInteger.make(eddModOpAnalogType.getSelectedOrdinal()) ;
        if (objComponents[i] instanceof BIApplication)
           ((BIApplication) objComponents[i]).setModOpAnalogType(objBInteger.getInt());
      }
    }
  }

  /**
   * Same category switch as the analog case, but regenerating floating fields. A non-temporary
   * save also refreshes bInitialTravelTime from the text: "0" gives false and "15" gives true.
   * MotorAction is stored as true when Direct is selected.
   */
  public void SaveFloatingAttributes(BIModulatingOutput ModulatingOutputIo, String bFlag)
  {
    // remove the properties from ModulatingOutputIo

    String sIOType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo);
    if (!sIOType.equalsIgnoreCase("Floating"))
    {
      String[] sPhysicalProperty = ObjModulatingOutput.getDynamicFieldNames(sIOType);
      int nLength = sPhysicalProperty.length;
      for (int i = 0; i < nLength; i++)
      {
        // remove the property
        ((BComponent) ModulatingOutputIo).remove(sPhysicalProperty[i]);
      }
      ((BIOComponent) ModulatingOutputIo).setIsDynamicPropertyGenerated(false);
      ModulatingOutputIo.generateDynamicProperties(ModulatingOutputIo.getType().getTypeName(), "Floating");
    }

    ((BComponent) ModulatingOutputIo).set("OutputType", BInteger.make(eddModulatingOpType.getSelectedOrdinal()));
    ((BComponent) ModulatingOutputIo).set("TravelTime", BFloat.make(tfModOpTravelTime.getText()));
    if(!bFlag.equalsIgnoreCase("saveTemporaryModOp"))
    {
      sInitialDefaultOpType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedOrdinal());
      sInitialOpType = eddModulatingOpType.getSelectedEnumTag();
      if(0.0F == Float.parseFloat(tfModOpTravelTime.getText()))
      {
        bInitialTravelTime = false;
      }
      else
      {
        bInitialTravelTime = true;
      }
    }
    ((BComponent) ModulatingOutputIo).set("AutoSyncType", BInteger.make(eddModOpAutoSyncType.getSelectedOrdinal()));
    ((BComponent) ModulatingOutputIo).set("AutoSyncInterval", BFloat.make(tfModOpAutoSyncInterval.getText()));
    ((BComponent) ModulatingOutputIo).set("PowerupSyncType",BInteger.make(eddModOpPowerupSyncType.getSelectedOrdinal()));
    ((BComponent) ModulatingOutputIo).set("PowerupDelay", BFloat.make(tfModOpPowerupDelay.getText()));
    ((BComponent) ModulatingOutputIo).set("MotorAction", BBoolean.make(rbMotorDirect.isSelected()));
  }

  /**
   * Same category switch, regenerating pwm fields, then stores Period, ZeroTime and FullTime
   * parsed from their text fields.
   */
  public void SavePwmAttributes(BIModulatingOutput ModulatingOutputIo, String sFlag)
  {
    // remove the properties from ModulatingOutputIo

    String sIOType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo);

    if (!sIOType.equalsIgnoreCase("Pwm"))
    {
      String[] sPhysicalProperty = ObjModulatingOutput.getDynamicFieldNames(sIOType);
      int nLength = sPhysicalProperty.length;
      for (int i = 0; i < nLength; i++)
      {
        // remove the property
        ((BComponent) ModulatingOutputIo).remove(sPhysicalProperty[i]);
      }
      ((BIOComponent) ModulatingOutputIo).setIsDynamicPropertyGenerated(false);
      ModulatingOutputIo.generateDynamicProperties(ModulatingOutputIo.getType().getTypeName(), "Pwm");
    }

    // get Values of according to combo selected index
    ((BComponent) ModulatingOutputIo).set("OutputType", BInteger.make(eddModulatingOpType.getSelectedOrdinal()));
    if(!sFlag.equalsIgnoreCase("saveTemporaryModOp"))
    {
      sInitialDefaultOpType = ModulatingOutputIo.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedOrdinal());
      sInitialOpType = eddModulatingOpType.getSelectedEnumTag();
    }
    ((BComponent) ModulatingOutputIo).set("Period", BFloat.make(tfModOpPeriod.getText()));
    ((BComponent) ModulatingOutputIo).set("ZeroTime", BFloat.make(tfModOpZeroTime.getText()));
    ((BComponent) ModulatingOutputIo).set("FullTime", BFloat.make(tfModOpFullTime.getText()));

  }


  /**
   * Builds the enum tag by joining the IO component's type name and the selected type tag. For
   * example, type name "X" with tag "Y" gives the tag "XY".
   */
  public BIOTypesEnum GetIoTypeOrdinal()
  {
    String sEnumSym = eddModulatingOpType.getSelectedEnumTag();
    BUtilityClass.LOG.trace("BModulatingOutput - GetIoTypeOrdinal ==>" + ObjModulatingOutput.getType().getTypeName() + sEnumSym);

    return BIOTypesEnum.make(ObjModulatingOutput.getType().getTypeName() + sEnumSym);
  }

  /**
   * Adds a Pin1 slot to the working copy if absent. Pin2 is added only when the enum ordinal
   * equals 4. Terminals are written from the last down to the first: {5,6} sets Terminal2 to 6 and
   * Terminal1 to 5. An empty array writes no terminals.
   */
  public void SaveTerminalId(int nTerminalId[],  BIOTypesEnum  objIOEnum)
  {
    int nPincount = objIOEnum.getOrdinal();

    if (objOutputPt.get("Pin1") == null)
    {
         objOutputPt.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
    }
    if(objOutputPt.get("Pin2")==null)
    {
      if(nPincount==4)
      {
        objOutputPt.add("Pin2", BString.make(""), Flags.decodeFromString("s1"));
      }
    }

    for (int i = nTerminalId.length; i > 0; i--)
    {
      ((BComponent) ObjModulatingOutput).set("Terminal" + i, BInteger.make(nTerminalId[i - 1]));
    }
  }


  /**
   * Sets each field's limits from the component's min and max, using the label text as the field
   * name in messages, then checks the typed value against them.
   */
  private final void ValidateAnalogValues() throws NumberFormatException
  {

    float fMin;
    float fMax;

    // get min ZeroPrcent value
    fMin = ((BIAnalogMO) ObjModulatingOutput).getZeroPercentMinValue();
    // get max ZeroPercent value
    fMax = ((BIAnalogMO) ObjModulatingOutput).getZeroPercentMaxValue();
    tfModOpZeroPercent.setLimitCheck(fMin, fMax, lbModOpZeroPercent.getText());
    tfModOpZeroPercent.validateRange();

    // get min FullPercent value
    fMin = ((BIAnalogMO) ObjModulatingOutput).getFullPercentMinValue();
    // get max FullPercent value
    fMax = ((BIAnalogMO) ObjModulatingOutput).getFullPercentMaxValue();
    tfModOpFullPercent.setLimitCheck(fMin, fMax, lbModOpFullPercent.getText());
    tfModOpFullPercent.validateRange();
  }

  /**
   * Travel time, auto-sync interval and power-up delay limits are all requested for the "Floating"
   * type name.
   */
  private final void ValidateFloatingValues() throws NumberFormatException
  {

    float fMin;
    float fMax;

    // get min TravelTime value
    fMin = ((BIFloatingMO) ObjModulatingOutput).getTravelTimeMinValue("Floating");
    // get max TravelTime value
    fMax = ((BIFloatingMO) ObjModulatingOutput).getTravelTimeMaxValue("Floating");
    tfModOpTravelTime.setLimitCheck(fMin, fMax, lbModOpTravelTime.getText());
    tfModOpTravelTime.validateRange();

    // get min AutoSyncInterval value
    fMin = ((BIFloatingMO) ObjModulatingOutput).getAutoSyncIntervalMinValue("Floating");
    // get max AutoSyncInterval value
    fMax = ((BIFloatingMO) ObjModulatingOutput).getAutoSyncIntervalMaxValue("Floating");
    tfModOpAutoSyncInterval.setLimitCheck(fMin, fMax, lbModOpAutoSyncInterval.getText());
    tfModOpAutoSyncInterval.validateRange();

    // get min PowerupDelay value
    fMin = ((BIFloatingMO) ObjModulatingOutput).getPowerupDelayMinValue("Floating");
    // get max PowerupDelay value
    fMax = ((BIFloatingMO) ObjModulatingOutput).getPowerupDelayMaxValue("Floating");
    tfModOpPowerupDelay.setLimitCheck(fMin, fMax, lbModOpPowerupDelay.getText());
    tfModOpPowerupDelay.validateRange();
  }

  /**
   * Zero and full time are checked twice: first against their own limits, then with the maximum
   * lowered to the entered Period. Example: Period 10 and ZeroTime 12 fail the second check even
   * if the ZeroTime maximum is higher. A non-numeric Period throws NumberFormatException.
   */
  private final void ValidatePwmValues() throws NumberFormatException
  {

    float fMin;
    float fMax;
    float fZeroTimeMin;
    float fFullTimeMin;

    // get min Period value
    fMin = ((BIPwmMO) ObjModulatingOutput).getPeriodMinValue();
    // get max Period value
    fMax = ((BIPwmMO) ObjModulatingOutput).getPeriodMaxValue();
    tfModOpPeriod.setLimitCheck(fMin, fMax, lbModOpPeriod.getText());
    tfModOpPeriod.validateRange();

    // get min ZeroTime value
    fZeroTimeMin = ((BIPwmMO) ObjModulatingOutput).getZeroTimeMinValue();
    // get max ZeroTime value
    fMax = ((BIPwmMO) ObjModulatingOutput).getZeroTimeMaxValue();
    tfModOpZeroTime.setLimitCheck(fZeroTimeMin, fMax, lbModOpZeroTime.getText());
    tfModOpZeroTime.validateRange();

    // get min FullTime value
    fFullTimeMin = ((BIPwmMO) ObjModulatingOutput).getFullTimeMinValue();
    // get max FullTime value
    fMax = ((BIPwmMO) ObjModulatingOutput).getFullTimeMaxValue();
    tfModOpFullTime.setLimitCheck(fFullTimeMin, fMax, lbModOpFullTime.getText());
    tfModOpFullTime.validateRange();

    // Set Max Value limit of "Zero Time" textfield s same as "Period"
    tfModOpZeroTime.setLimitCheck(fZeroTimeMin,
                                  Float.parseFloat(tfModOpPeriod.getText()),
                                  lbModOpZeroTime.getText());
    tfModOpZeroTime.validateRange();

    //Set Max Value limit of "Full Time" textfield s same as "Period"
    tfModOpFullTime.setLimitCheck(fFullTimeMin,
                                  Float.parseFloat(tfModOpPeriod.getText()),
                                  lbModOpFullTime.getText());
    tfModOpFullTime.validateRange();

  }
  
  /**
   * Writes the dialog values into the given component with the temporary flag. This leaves the
   * initial-type fields, bInitialTravelTime, nInitialModOpType and the root application's analog
   * type unchanged; only the comparison in Save uses the result.
   */
  private final void saveTemporaryModOp(BIModulatingOutput objBIModulatingOutput)
  {
    String sType = objBIModulatingOutput.getDefaultOutputType(ioModelInfo, eddModulatingOpType.getSelectedEnumTag());
    if (sType.equalsIgnoreCase("Analog"))
     SaveAnalogAttributes(objBIModulatingOutput, "saveTemporaryModOp");
    else if (sType.equalsIgnoreCase("Floating"))
    {
      SaveFloatingAttributes(objBIModulatingOutput, "saveTemporaryModOp");
    }
    else if (sType.equalsIgnoreCase("Pwm"))
    {
      SavePwmAttributes(objBIModulatingOutput, "saveTemporaryModOp");
    }
    else
    {
      BUtilityClass.LOG.trace("Error in IoEnumDefs - saveTemporaryModOp -" + sType + " not found");
    }
  }

  /**
   * Must be called before OK or Cancel can close the dialog; the name check in Save also receives
   * it.
   */
  public void setDialog(BXL10Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  //////////////////////////////////////////////////////////////////
  // Class Loading
  //////////////////////////////////////////////////////////////////

  static {
    TYPE = Sys.loadType(BModulatingOutputDialog.class);
  }
  
  /**
   * Resets all state to empty. nInitialModOpType starts at -1 because no analog type has been
   * recorded yet.
   */
  private final void initFields()
  {
   spyderUnits = SpyderUnits.getInstance();
   SlateIOReference = new BSlateIOReference();
   sInitialDefaultOpType = null;
   sInitialOpType = null;
   bInitialTravelTime = false;
   ioModelInfo = null;
   objMacroLogicObject = null;
   spyder = null;
   objIResourceManager = null;
   objValidator = null;
   objMacroComponent = null;
   objOutputPt = null;
   sAnalogTypeOridinal = null;
   sAnalogTypeSymbol = null;
   objOldPoint = null;
   dialog = null;
   nInitialModOpType = -1;
   isAdvancedDialogSupported = false;
   _inputFeature = new BSlateFeature(true,false, false);
   
  }
  
}
