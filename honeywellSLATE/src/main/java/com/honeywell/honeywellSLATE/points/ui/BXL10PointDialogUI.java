/*
 * Builds and runs a modal editor for one logic point. The constant, network input, setpoint and
 * network output kinds get a software pane with category, unit, value, invalid and description
 * controls, while the physical input and output kinds embed a configuration view loaded by
 * reflection. A caller assigns pointType and subscriber, then calls invokeUI, which fills the
 * controls, snapshots them into the pre fields and opens the dialog. When subscriber is a
 * MyWidgetSubscriber, its actionPerformed swaps panes on a type change, rescales the value on a
 * unit change, and on OK checks mode, names and ranges before pushing the edit through each
 * network interface manager. Subclasses supply categories, units, enumerations and extra setup
 * through protected hooks whose base versions return null, false or their input.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFacetsViewer;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BApplicationDetails;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.lang.reflect.Method;
import java.util.Map;

import javax.baja.driver.BDevice;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScaleMode;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.units.BUnit;
import javax.baja.units.UnitException;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * 
 * The BXL10PointDialogUI.  This class provides editor 
 * support for adding/editing both software and physical points on both input
 * and output blocks
 * 
 *
 */
public abstract class BXL10PointDialogUI
  extends BObject
{
  // niagara properties
  public static final Type TYPE;
  public static final int INPUT  = 0;
  public static final int OUTPUT = 1;

  /**
   * Static, so it is shared by every dialog instance; invokeUI clears it on each opening, and
   * while it is true the OK handler never takes the rename-only or nothing-changed paths and
   * always goes through the full save.
   */
  public static boolean                isAdvScreenModified;
  public BWidget                       owner;
  /**
   * Must be assigned before invokeUI, which subscribes the type, unit and category lists, OK,
   * Cancel, Advanced, the invalid checkbox and the internal facet button to it; MyWidgetSubscriber
   * also subscribes the facet dialog's OK button here.
   */
  public WidgetSubscriber              subscriber;
  /**
   * The point being edited; read by nearly every method, and replaced by a fresh BInputPoint or
   * BOutputPoint when a physical point is switched to a software type, with the physical point
   * moved to oldPoint.
   */
  public BIOPointInterface             pointType;
  /**
   * Non-null only during a physical-to-software conversion; the type handler restores pointType
   * from it before acting on a new selection, and the save path renames and edits it instead of
   * pointType.
   */
  BIOPointInterface                    oldPoint;
  BIResourceManager                    resourceManager;
  public BPointXL10Dialog              dialog;
  BGridPane                            mainPane; //Main pane of Dialog Box i.e. whole
                                                 // pane
  BGridPane                            subPane;  //Sub pane in Main Pane
  /**
   * Numeric value backing constants and setpoints; showPointValue shows it, and the nvi type
   * switch parses the field into it before blanking the field so a later switch to another type
   * can restore the number.
   */
  public double                        pointValue;
  String                               pointName;
  public Lexicon                       lx;
  public BEnumDropDown                 blstType;      //to select Software or
                                                      // Physical Point
  public BListDropDown                 blstCategory;  //to select Category of Unit
  public BListDropDown                 blstUnit;      //to select Unit   
  protected SpyderUnits                spyderUnits;
  BStringTextField                     txtPointName;    //Point Name
  BTextField                           txtPointDescription; //Point Description
  public BFloatTextField               txtValue;       //Value                     
  BLabel                               lblValue;
  public BEnumDropDown                 blstValue;
  public BCanvasPane                   cPaneValueTxt;
  public BCheckBox                     ckInvalid;      //Checkbox to show NaN value
                                                      // for Float
  BLabel                               lblShare;
  BButton                              btnHelp;
  BButton                              btnOK;
  BButton                              btnCancel;
  BButton                              btnAdvanced;
  BButton                              btnInternalFacet;
  BButton                              btnFacetOK;
  BFacetsViewer                        facetsViewer;
  BXL10Dialog                          facetDialog;
  public BLabel                        lblSymbol;
  private BLabel					   lblUnit;
  public String						   oldUnit; // Previously selected unit, used for unit conversion
  /**
   * The pre fields snapshot what the dialog showed when it opened; OK compares the current
   * controls against them to choose between rename-only, no change and full save, and resetValue
   * writes them back.
   */
  String                               prePointName;
  String                               prePointType;
  String                               prePointCategory;
  String                               preUnit;
  String                               preValue;
  boolean                              preShare;
  boolean                              preInvalid;
  BEnumUtil                            preEnumUtil;
  BObject                              objViewObject; //Instance of the configuration view object
                                                      // of a physical point
  Method[]                             objViewClassMethod; //Methods of the configuration
                                                           // view object
  Class                                objViewClass;
  BGridPane                            softwarePointWidget;
  BCanvasPane                          physicalPointWidget;
  BCanvasPane                          softwarePointButtonWidget;
  BBorderPane                          MainPane;
  BBorderPane                          pMainPane;
  /**
   * Set by the type handler when a physical input or output is switched to a software type; it
   * makes the save path rename oldPoint and call editObject instead of editNetworkObject.
   */
  boolean                              isPointConversion;
  public boolean                       nciInvalidFlag;
  /**
   * Stays false until invokeUI sets it just before opening; while true, moving an nvi, nci or nvo
   * point to another type asks for confirmation, and it is cleared once the user accepts.
   */
  boolean                              typeChangeWarning;
  /**
   * Set on every event to oldPoint when a conversion is in progress, otherwise to pointType;
   * setLimits and the mode and confirmation checks read the point through it.
   */
  public BIOPointInterface             tempPoint;
  /**
   * Key returned by the first network manager that locks the point; a non-null key disables the
   * type, category, unit, value and invalid controls and is passed to the dialog.
   */
  String                               disable;
  /**
   * True for the three network kinds and false for constants; set in invokeUI only.
   */
  boolean								isNV;
  public Array							nwObjects;
  /**
   * Each entry is a String array whose first element is passed to the managers as the functional
   * point name and second as the component name when bound links are deleted after a save.
   */
  public Array							bindedNVs;
  /**
   * Filled in invokeUI from the application manager of the point's macro; every enable, range,
   * enum and save query loops over this array.
   */
  protected BINIManager[]				niManagers;
  protected BIMacro 					objMacroLogicObject;
  protected BIOPointInterface			oldPointBean;
  protected BEnumUtil					objEnumUtil;
  /**
   * Per-manager configuration beans keyed by each manager's point bean name; getValueFieldRange,
   * isEnumRangeValid and the save paths look beans up with that key and the conversion path writes
   * updated beans back.
   */
  protected Map 						beanMap;

  static
  {
    TYPE = Sys.loadType(BXL10PointDialogUI.class);
  }

  /**
   * Returns the Niagara type of this object.
   * 
   * @return This object's type
   */
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Builds the point configuration dialog for the current point and opens it.
   * <p>
   * @param widget owner of the dialog
   */
  public void invokeUI(BWidget widget)
  {
	  // Set when populatePointDialogUI throws an ArrayIndexOutOfBoundsException; the dialog still
	  // opens, and the flag is handed to open as its last argument.
	  boolean oopsInPointDialog = false;
	  // Cleared on each opening so advanced edits made in an earlier dialog do not force a full
	  // save in this one.
	  isAdvScreenModified = false;
    // pointType must already be assigned and be a component whose parent is a BIMacro; the macro's
    // controller model selects the model factory whose application manager supplies the managers
    // used by every later check.
    BIMacro parent = (BIMacro) ((BComponent) pointType).getParent();
    
    niManagers = BUtilityClass.getModelFactoryReference(parent.getControllerModel()).getApplicationManager().getNIManagers(parent);
    // Subclass setup runs after niManagers is filled and before any row is built, so overrides can
    // query the managers but must not expect the widgets to be laid out yet.
    initialize(pointType);
    
    resourceManager = parent.getResourceManagerObject();
    this.mainPane.setHalign(BHalign.left);
    this.mainPane.setValign(BValign.top);
    this.mainPane.setRowGap(14);
    this.subPane.setHalign(BHalign.left);
    this.subPane.setValign(BValign.top);
    this.subPane.setRowGap(14);

    BCanvasPane cPaneLabel3 = new BCanvasPane();
    BCanvasPane cPaneLabel4 = new BCanvasPane();
    cPaneLabel4.setViewSize(BSize.make(150.0, 20.0));
    cPaneLabel3.setViewSize(BSize.make(155.0, 20.0));
    BFlowPane fPaneName = new BFlowPane(BHalign.left);
    BLabel lblName = new BLabel("    Point Name");
    lblName.setHalign(BHalign.left);

    cPaneLabel4.add("NameLBL",lblName);
    cPaneLabel3.add("NameTXT", this.txtPointName);
    // The name field starts with the component's current slot name, which later becomes the
    // baseline for rename detection.
    this.pointName = ((BComponent) this.pointType).getName();
	txtPointName.setText(pointName);
	fPaneName.add("NameLBL",cPaneLabel4);
	fPaneName.add("NameTXT",cPaneLabel3);
	subPane.add("Name", fPaneName);

    BCanvasPane cPaneLabel1 = new BCanvasPane();
	BCanvasPane cPaneLabel2 = new BCanvasPane();
    cPaneLabel2.setViewSize(BSize.make(150.0, 20.0));
    cPaneLabel1.setViewSize(BSize.make(155.0, 20.0));
	BFlowPane fPaneType = new BFlowPane(BHalign.left);
    BLabel lblType = new BLabel("    Point Type");
    lblType.setHalign(BHalign.left);
    // The internal ordinal picks which type list is offered: 0 to 25 software input, 26 to 50
    // physical input, 51 to 75 software output, 76 to 100 physical output; for example ordinal 30
    // builds the list from getPhysicalInputEnumRange, and an ordinal outside 0 to 100 leaves
    // blstType unassigned.
    int ptType = pointType.getInternalTypeOfObject().getOrdinal();
    if (ptType >= 0 && ptType <=25)
	   this.blstType = new BEnumDropDown(getSoftwareInputEnumRange(), this.lx);
    else if (ptType >= 26 && ptType <=50)
       this.blstType = new BEnumDropDown(getPhysicalInputEnumRange(), this.lx);
    else if (ptType >= 51 && ptType <=75)
	   this.blstType = new BEnumDropDown(getSoftwareOutputEnumRange(), this.lx);
    else if (ptType >= 76 && ptType <=100)
       this.blstType = new BEnumDropDown(getPhysicalOutputEnumRange(), this.lx);
    cPaneLabel2.add("TypeLBL",lblType);
    cPaneLabel1.add("TypeDW", this.blstType);
    fPaneType.add("TypeLBL",cPaneLabel2);
    fPaneType.add("TypeDW",cPaneLabel1);
    subPane.add("Type", fPaneType);

    // Physical points show the reflected configuration view and no software pane or button row;
    // the type list is subscribed here before the view is built so a type switch reaches the
    // handler.
    if (BXL10NextGenPointType.xl10_ai == pointType.getInternalTypeOfObject()
       || BXL10NextGenPointType.xl10_ao == pointType.getInternalTypeOfObject()
       || BXL10NextGenPointType.xl10_di == pointType.getInternalTypeOfObject()
       || BXL10NextGenPointType.xl10_do == pointType.getInternalTypeOfObject())
    { 
    	isNV = false;
		blstType.setSelectedItem(lx.get(pointType.getInternalTypeOfObject().getTag()));
		this.getSubscriber().subscribe(blstType.getList());

      // Returns null when the view cannot be loaded or invoked, in which case the dialog shows
      // only the name and type rows.
      physicalPointWidget = getPhysicalPointWidget(pointType);

      if (physicalPointWidget != null)
        subPane.add("PhysicalPointPane", physicalPointWidget);

      MainPane = new BBorderPane(subPane);
      MainPane.setBorder(BBorder.none);
      pMainPane = new BBorderPane(MainPane);
      this.mainPane.add("MainPane", pMainPane);
      // This also subscribes the category and unit lists and the checkbox, which exist from
      // initFields even though the physical pane does not show them.
      this.instantiateSubscribers(widget); 
    }
    else if (BXL10NextGenPointType.xl10_constant == pointType.getInternalTypeOfObject()
             || BXL10NextGenPointType.xl10_nvi == pointType.getInternalTypeOfObject()
             || BXL10NextGenPointType.xl10_nci == pointType.getInternalTypeOfObject()
             || BXL10NextGenPointType.xl10_nvo == pointType.getInternalTypeOfObject()) 
    {	    
    	// Network input, setpoint and output count as network variables; a constant does not.
    	if (BXL10NextGenPointType.xl10_constant != pointType.getInternalTypeOfObject())
    		isNV = true;
		else
			isNV = false;
 
    	// The internal ordinal decides inside getSoftwarePointWidget whether the value row and
    	// invalid checkbox are built.
    	softwarePointWidget = getSoftwarePointWidget(ptType);
		
        subPane.add("SoftwarePointPane", softwarePointWidget);
		
        MainPane = new BBorderPane(subPane);
        pMainPane = new BBorderPane(MainPane);
        this.mainPane.add("MainPane", pMainPane);
        softwarePointButtonWidget = this.getSoftwarePointButtonWidget();
        this.mainPane.add("ButtonWidget", softwarePointButtonWidget);
        this.mainPane.setHalign(BHalign.center);
        this.mainPane.setValign(BValign.top);
        
        // An index error from the subclass populate step is printed and flagged rather than
        // allowed to abort building the dialog.
        try{
			this.populatePointDialogUI();
        }catch (ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
				oopsInPointDialog = true;
        }
        
		// The order matters: showPointValue reads the unit list filled by getSoftwarePointWidget
		// and pointValue filled by populate, setLimits needs the final unit, and the invalid check
		// depends on nciInvalidFlag set while building the value row.
		instantiateSubscribers(widget);
		this.showPointValue();
		this.unitCheck();
		this.setLimits();
		this.networkSetPointInvalidValueCheck();
		disable = this.isAllControlsDisabled(pointType);

			// When a manager locks the point, the value control that is disabled is whichever of
			// blstValue or txtValue matches the unit, since only one of them sits in the value
			// slot.
			if (disable != null) {
				
				blstType.setEnabled(false);
				blstCategory.setEnabled(false);
				blstUnit.setEnabled(false);
				if (isUnitOfTypeEnum(this.blstUnit.getSelectedItem().toString()))
					this.blstValue.setEnabled(false);
				else
					this.txtValue.setEnabled(false);
				this.ckInvalid.setEnabled(false);
			} else {
				// if Point Conversion is disabled for this point
				if (isPointConversionDisabled(pointType))
					blstType.setEnabled(false);

				// if Category is disabled for this point
				if (isCategoryDisabled(pointType))
					blstCategory.setEnabled(false);

				// if Unit is disabled for this point
				if (isInternalUnitDisabled(pointType))
					blstUnit.setEnabled(false);
			}

        	// The snapshot is taken after populate and after the enable rules run, so OK compares
        	// against exactly what the user first saw.
        	prePointCategory = (String) blstCategory.getSelectedItem();
        	preUnit = (String) blstUnit.getSelectedItem();
        	// For an enumerated unit on a constant (ordinal 0) or setpoint (ordinal 2) the
        	// baseline is the drop-down ordinal as text, for example the third entry gives "2",
        	// matching how OK reads the changed value.
        	if ( isUnitOfTypeEnum(preUnit) ) {
        		 if (blstType.getSelectedOrdinal() == 0 || blstType.getSelectedOrdinal() == 2 )
						preValue = String.valueOf(blstValue.getSelectedOrdinal()); 
				else
						preValue = txtValue.getText(); 
        	}
        	else
        		preValue = txtValue.getText(); 
			preInvalid = ckInvalid.isSelected();
			this.oldUnit = (String) blstUnit.getSelectedItem();
			// A disabled value field, as for a network input, is shown blank unless it holds NaN,
			// so the user does not see a stale number.
			if (!txtValue.isEnabled() && !(txtValue.getText().equalsIgnoreCase("NaN")))
            {
         		txtValue.setText(" ");
            }
    }
    
    // Name and type baselines are taken for both physical and software points, after the type list
    // has its selection.
    prePointName = txtPointName.getText();
    prePointType = (String) blstType.getSelectedItem();

    // The lock key is handed to the dialog; it is null when no manager locks the point.
    this.dialog = new BPointXL10Dialog(pointType, widget,
        "Configure Properties", true,
        this.mainPane, disable);
   
    dialog.setResizable(false);
    
    if ((BXL10NextGenPointType.xl10_ai == pointType.getInternalTypeOfObject()) ||
        (BXL10NextGenPointType.xl10_ao == pointType.getInternalTypeOfObject()) ||
        (BXL10NextGenPointType.xl10_di == pointType.getInternalTypeOfObject()) ||
        (BXL10NextGenPointType.xl10_do == pointType.getInternalTypeOfObject()))
    {
        // setDialog needs both the created dialog and the view class and instance left by
        // getPhysicalPointWidget, so it can only run at this point for physical points.
        setDialog();
    }
    
    dialog.setScreenSizeToPreferredSize();
    this.typeChangeWarning=true;
    // The base hook always answers YES; a subclass answering NO leaves the dialog built but never
    // opened.
    int confirmUseDueToBinding = this.checkNvForBindings();
    if (confirmUseDueToBinding == BDialog.NO){
    	return;
    }
    
    // The dialog opens at a fixed position with 15 added to the preferred width and 50 to the
    // preferred height.
    dialog.open(300.0d, 150.0d, dialog.getPreferredWidth() + 15,
                      dialog.getPreferredHeight() + 50,oopsInPointDialog);
  }


	/**
	 * Returns the point type entries offered for software inputs.
	 * @returns <code>BEnumRange</code>.
	 */
    private final BEnumRange getSoftwareInputEnumRange() {
       	// The software input choices come from the XML enum range keyed "software_input"; the
       	// output list uses "software_output".
       	return BApplicationDetails.objAXUtil.getEnumRangeFromXml("software_input");
    }

	private final  BEnumRange getPhysicalInputEnumRange() {
		return null;
	}

	private final  BEnumRange getSoftwareOutputEnumRange() {
		return BApplicationDetails.objAXUtil.getEnumRangeFromXml("software_output");
	}

	private final  BEnumRange getPhysicalOutputEnumRange() {
		return null;
	}
	
  /**
   * Hook run just before opening; the base version never blocks.
   */
  protected int checkNvForBindings()
  {
  	return BDialog.YES;
  }

/**
 * Hook run while the software pane is built, after subscribers exist are not yet wired; subclasses
 * fill the controls and pointValue here.
 */
protected void populatePointDialogUI()
  {
  	//Derived classes can implement their code
  }
  
  
  /**
   * setBlstCategory method sets categories in blstCategory List
   */
  void setBlstCategory (String[] cat) {
  	// Replaces every item in the category list; cat must not be null because its length is read,
  	// and the base getListOfCategoriesSupported returns null, so subclasses that show software
  	// points must override it.
  	BListDropDown categoryList = blstCategory;
	categoryList.getList().removeAllItems();
	for(int i = 0; i <cat.length; i++)
  		categoryList.getList().addItem(cat[i]);
  }
  
  /**
   * getSoftwarePointWidget returns the <code>BGridPane </code>element which is
   * rendered.  
   */ 
  BGridPane getSoftwarePointWidget(int ptType) {
    this.txtPointName.setMaximumLength(0);

	BGridPane gpMyContent = new BGridPane(1);
	gpMyContent.setRowGap(14.0);

	BCanvasPane cPaneBlstEnumCat = new BCanvasPane();
    BCanvasPane cPaneBlstCat = new BCanvasPane();	 
    cPaneBlstCat.setViewSize( BSize.make( 150.0, 20.0 ) );
    cPaneBlstEnumCat.setViewSize( BSize.make( 200.0, 20.0 ) );
    BFlowPane fPaneBlstAdvancedMainPane = new BFlowPane(BHalign.left);

    BLabel lblCategory = new BLabel("    Point Category");
    lblCategory.setHalign(BHalign.left);

    // Categories come from the subclass hook and the first one is selected, which drives the unit
    // label and unit list built next.
    String[] t = getListOfCategoriesSupported();
    
	setBlstCategory(t);

	//Category drop down
	this.blstCategory.setSelectedIndex(0);
	cPaneBlstCat.add("CategoryLBL", lblCategory);
	cPaneBlstEnumCat.add("CategoryDW", this.blstCategory);
    fPaneBlstAdvancedMainPane.add("CategoryLBL", cPaneBlstCat);
    fPaneBlstAdvancedMainPane.add("CategoryDW", cPaneBlstEnumCat);
	gpMyContent.add("Category", fPaneBlstAdvancedMainPane);
	
	BCanvasPane cPaneBlstEnumUnit = new BCanvasPane();
    BCanvasPane cPaneBlstUnit = new BCanvasPane();	 
    cPaneBlstUnit.setViewSize( BSize.make( 150.0, 20.0 ) );
    cPaneBlstEnumUnit.setViewSize( BSize.make( 200.0, 20.0 ) );
    BFlowPane fPaneBlstAdvancedMainPaneForUnit = new BFlowPane(BHalign.left);

    setUnitLabel((String) blstCategory.getSelectedItem());
	
	cPaneBlstUnit.add("UnitLBL", lblUnit);
	cPaneBlstEnumUnit.add("UnitDW", this.blstUnit);
	 	
	/*
	 * The support for blstUnit drop down i.e to set the unit based on unit-category
	 */
	setBlstUnit((String)blstCategory.getSelectedItem());

	//fetch Symbol for unit selected
	BUnit unit = this.spyderUnits.getUnit((String) blstCategory.getSelectedItem(), (String) blstUnit.getSelectedItem());
	// getUnit must find the pair for the first category and its first unit, since the symbol is
	// read from the result without a null check.
	this.lblSymbol.setText(unit.getSymbol());
	this.lblSymbol.setHalign(BHalign.left);

	// Button to show the internal facets for this unit of this point
	btnInternalFacet = new BButton ( BImage.make(BOrd.make("local:|module://"
					+ getType().getModule().getModuleName() + "/icons/FacetViewer.png")));

	// The 17 by 17 facet button is subscribed so MyWidgetSubscriber can open the internal data
	// type viewer for the current unit.
	BCanvasPane cPaneBtnFacetInternal = new BCanvasPane();
	cPaneBtnFacetInternal.setViewSize(BSize.make(17.0,17.0));
	cPaneBtnFacetInternal.add ( "btnInternalFacet", btnInternalFacet);
	getSubscriber().subscribe(btnInternalFacet);

	fPaneBlstAdvancedMainPaneForUnit.add("UnitLBL",cPaneBlstUnit);
	fPaneBlstAdvancedMainPaneForUnit.add("UnitDW", cPaneBlstEnumUnit);
	fPaneBlstAdvancedMainPaneForUnit.add("cPaneInternalFacet",cPaneBtnFacetInternal);
	gpMyContent.add("Unit",fPaneBlstAdvancedMainPaneForUnit);
    
    // Only internal ordinals 0 to 50, the input ranges in invokeUI, get a value row; output points
    // such as network outputs have no value or invalid controls.
    if( ptType >= 0 && ptType <=50)
    {
    	BCanvasPane cPaneLabel3 = new BCanvasPane();
    	BCanvasPane cPaneTextField3 = new BCanvasPane();
    	cPaneLabel3.setViewSize( BSize.make( 150.0, 20.0 ) );
    	BSize bL = BSize.make(125.0, 20);
    	// The value slot holds a widget named "ValueTXT" that updateValues swaps between txtValue
    	// and an enum drop-down, and the facet handler tests which one is present.
    	this.cPaneValueTxt.setViewSize(bL);
    	cPaneTextField3.setViewSize(BSize.make( 75.0, 20 ));
    	BFlowPane fPaneTextField3 = new BFlowPane(BHalign.left);

    	this.lblValue.setHalign(BHalign.left);

    	cPaneLabel3.add("ValueLBL", this.lblValue);
    	this.cPaneValueTxt.add("ValueTXT", this.txtValue);
    	cPaneTextField3.add("SymbolLBL",this.lblSymbol);
    	fPaneTextField3.add("ValueLBL",cPaneLabel3);
    	
	    BCanvasPane cPaneNetworkValue = new BCanvasPane();
	    cPaneNetworkValue.setViewSize(BSize.make( 17.0, 17.0 ));
	    	    	    
	    BGridPane gPaneValueTxt = new BGridPane(3);
	    gPaneValueTxt.setRowGap(0.0);
	    
	    gPaneValueTxt.add("ValueTXT", this.cPaneValueTxt);
	    gPaneValueTxt.add("SymbolLBL",cPaneTextField3);
	    gPaneValueTxt.add("cPaneNetworkValue",cPaneNetworkValue);
	    
	    fPaneTextField3.add("gPaneValue",gPaneValueTxt);
    	gpMyContent.add("Value",fPaneTextField3);
    		    	
    	BCanvasPane cPaneCKInvalid = new BCanvasPane();
	    cPaneCKInvalid.setViewSize( BSize.make( 125.0, 20.0 ) );
	    cPaneCKInvalid.add("ckInvalid", this.ckInvalid);
    	gPaneValueTxt.add("cPaneCKInvalid",cPaneCKInvalid);
    	
    	// The invalid checkbox is offered only for setpoints; nciInvalidFlag mirrors that choice
    	// and is read by networkSetPointInvalidValueCheck.
    	if (pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
    	{
    		this.ckInvalid.setVisible(true);
    		nciInvalidFlag = true;
    	}
    	else
    	{
    		this.ckInvalid.setVisible(false);
    		this.ckInvalid.setSelected(false);
    		nciInvalidFlag= false;
    	}
    	BCanvasPane cPaneBlank = new BCanvasPane();
    	BCanvasPane cPaneShare = new BCanvasPane();
    	cPaneBlank.setViewSize( BSize.make( 10.0, 20.0 ) );
    	cPaneShare.setViewSize( BSize.make( 15.0, 20.0 ) );    	
    	// Constant is not offered when the controller does not support it on the network
    	if(!isConstantOnNetworkSupported())
    	{
    		blstType.removeItem(2);
    		blstType.setSelectedIndex(0);
    	}
    }

		// Every type but a constant gets a description row, prefilled from the point's
		// "description" facet when one exists.
		if(BXL10NextGenPointType.xl10_constant != pointType.getInternalTypeOfObject())
    	{
			BCanvasPane cPaneLabel1 = new BCanvasPane();
	    	BCanvasPane cPaneLabel2 = new BCanvasPane();
	        cPaneLabel2.setViewSize(BSize.make(150.0,20.0));
	        cPaneLabel1.setViewSize(BSize.make(200.0,20.0));
	    	BFlowPane fPaneTextField1 = new BFlowPane(BHalign.left);
	    	BLabel lblpointDescription = new BLabel("    Point Description");
	    	lblpointDescription.setHalign(BHalign.left);
		    
		    cPaneLabel2.add("DescriptLBL",lblpointDescription);
		    cPaneLabel1.add("DescriptDW", this.txtPointDescription);
			fPaneTextField1.add("DescriptLBL",cPaneLabel2);
			fPaneTextField1.add("DescriptDW",cPaneLabel1);
			
			BFacets facetsTemp=this.pointType.getFacets();
			if(facetsTemp!=null && facetsTemp.get("description")!=null)
				this.txtPointDescription.setText(facetsTemp.get("description").toString());		
			gpMyContent.add("Descript",fPaneTextField1);
    	}
   
    return gpMyContent;
  }
  
   /**
    * The unit-less category relabels the unit row as a sub category; any other value, including
    * null, gets the unit label.
    */
   protected void setUnitLabel(String selectedCategory)
  {
  	if ( selectedCategory!=null && selectedCategory.equals("Unit - less") )
  		lblUnit.setText("    Sub Category   ");
  		else
  		lblUnit.setText("    Unit to be used within Logic       ");
  		lblUnit.setHalign(BHalign.left);
  }
  /**
   * getSubscriber method
   * @return WidgetSubscriber
   */
  protected WidgetSubscriber getSubscriber()
  {
    return this.subscriber;
  }

  /**
   * Clears and refills the unit list from the hook and selects its first entry; selectedCategory
   * must not be null, and the symbol is hidden for the unit-less category.
   */
  protected void setBlstUnit(String selectedCategory)
  {

    BListDropDown unitList = this.blstUnit;
    unitList.getList().removeAllItems();
    
   if( selectedCategory.equals("Unit - less") )
   	this.lblSymbol.setVisible(false);
   else
   	this.lblSymbol.setVisible(true);
   	
    //Fill Units for selected category
	String[] units = getSupportedUnitsForCategory (selectedCategory);

    for(int i = 0; i < units.length; i++)
    {
      unitList.getList().addItem(units[i]);
    }

    unitList.setSelectedIndex(0);
  }
  
  /**
   * Hook returning the units of a category; the base returns null, which setBlstUnit cannot
   * iterate, so subclasses override it.
   */
  protected String[] getSupportedUnitsForCategory(String category)
  {
  	String[] units = null;
	return units;
  }

  /**
   * Hook returning the category names; see setBlstCategory for why the base null result must be
   * overridden.
   */
  protected String[] getListOfCategoriesSupported()
  {
	String[] t = null;
	return t;
  }

  /**
   * getSoftwarePointButtonWidget method returns the <code>BCanvasPane</code>, holding
   * control buttons
   * @return BCanvasPane, holds control buttons 
   */
  BCanvasPane getSoftwarePointButtonWidget()
  {
  	  	
    // Lays out Help, Advanced, a spacer, OK and Cancel in a flow pane inside a 408 by 50 canvas
    // that scales to fit.
    BCanvasPane cPaneMain = null;
    cPaneMain = new BCanvasPane();
    BCanvasPane cPaneHelp = new BCanvasPane();
    BCanvasPane cPaneEmpty = new BCanvasPane();
    BCanvasPane cPaneOK = new BCanvasPane();
    BCanvasPane cPaneCancel = new BCanvasPane();
    
    
    cPaneMain.setViewSize(BSize.make(408.0,50.0));
    cPaneHelp.setViewSize(BSize.make(50.0,20));
    cPaneEmpty.setViewSize(BSize.make(150.0,20));
    cPaneOK.setViewSize(BSize.make(45.0,20));
    cPaneCancel.setViewSize(BSize.make(50.0,20));
    cPaneHelp.add("btnHelp", btnHelp);
    
    cPaneOK.add("btnOK", btnOK);
    cPaneCancel.add("btnCancel", btnCancel);
    
	// Help is enabled only when the workbench shell is a BNiagaraWbFrame.
	if(BIOMenu.IoWbShell instanceof BNiagaraWbFrame)
		btnHelp.setEnabled(true);
	else
		btnHelp.setEnabled(false);
    
    BLabel lblspace1 = new BLabel(" ");    
    
    BLabel lblspace2 = new BLabel("  ");    
    
    BFlowPane fPaneBtn = new BFlowPane();
    fPaneBtn.add("lbl1",lblspace2);   
    fPaneBtn.add("paneHelp",cPaneHelp);   
    // The button row follows the type selected in the list; if reading it throws, pt keeps the
    // point's own internal type.
    BXL10NextGenPointType  pt = pointType.getInternalTypeOfObject();
    try
	{
    	pt = getPtTypeBasedOnSelectedOrdinal();
	}
    catch (Exception e)
    {
    	
    }
    	// Advanced is always added and hidden only for constants; an unmapped selection makes pt
    	// null, so the button stays visible.
    	BCanvasPane cPaneAdvaced = new BCanvasPane();
        cPaneAdvaced.setViewSize(BSize.make(80.0,20.0));
        cPaneAdvaced.add("btnAdvanced", btnAdvanced);
        fPaneBtn.add("paneAdvanced",cPaneAdvaced);
    	
    	if (pt == BXL10NextGenPointType.xl10_constant)
    		btnAdvanced.setVisible(false);
    
    fPaneBtn.add("paneEmpty",cPaneEmpty);
    fPaneBtn.add("paneOK",cPaneOK);
    fPaneBtn.add("lbl",lblspace1);
    fPaneBtn.add("paneCancel",cPaneCancel);
    cPaneMain.add("BTN", fPaneBtn);
    
    cPaneMain.setScale(BScaleMode.fitRatio);
    return cPaneMain;
  }

  BCanvasPane getPhysicalPointWidget(BIOPointInterface pt)
  {
       BCanvasPane cpFinal = null;
       BComponent  bCom  =  (BComponent) pt;
       // The currently selected type tag, not the point's own type, chooses which configuration
       // view is loaded.
       String ptTypeName = blstType.getSelectedEnumTag();

       // Walks up the parent chain until a BIMacro is reached; the macro's controller model
       // selects the controller-specific info.
       BComponent parent = bCom ;
		while ( !( parent instanceof BIMacro ) ) 
		{
				parent = (BComponent)parent.getParent();
		}
		if ( parent instanceof BIMacro)
		{
	       	BIMacro bMac = ((BIMacro)parent);
		 	String strModel = bMac.getControllerModel();
		 	IControllerSpecificInfo csi = BUtilityClass.getModelFactoryReference(strModel).getControllerSpecificInfo();
		 	String className = null;
		 	
		 	// Each physical tag maps to the type name of its IO class; any other tag leaves
		 	// className null for the lookup.
		 	if (ptTypeName.equals("xl10_ai"))
               className = BModulatingInput.TYPE.getTypeName();
		 	else if(ptTypeName.equals("xl10_di"))
               className = BBinaryInput.TYPE.getTypeName();
		 	else if(ptTypeName.equals("xl10_ao"))
               className = BModulatingOutput.TYPE.getTypeName();
		 	else if(ptTypeName.equals("xl10_do"))
               className = BBinaryOutput.TYPE.getTypeName();
		 	
		 	// The config view is given as "<module>.<class>"
		 	String configView = csi.getFBClassDetails(strModel, className, "configView");
		 	// configView must contain a dot, and only the first dot splits it: "a.b.C" gives
		 	// module "a" and class "b.C"; the split is outside the try, so a value without a dot
		 	// throws to the caller.
		 	int indexOfFirstDot=configView.indexOf(".");
			String moduleName=configView.substring(0,indexOfFirstDot);
			String classNameStringView = configView.substring(indexOfFirstDot+1, configView.length());
			
			try
			{
				objViewClass  = Sys.loadClass(moduleName, classNameStringView);
				// The view class must have a public no-argument constructor, and its instance is
				// kept for setDialog.
				objViewObject = (BObject)objViewClass.newInstance();
				Object[] objv;
				
				BWidget widget;
				// An analog input view gets the unit as a fifth argument only once the software
				// pane exists; otherwise that slot stays null.
				if (ptTypeName.equals("xl10_ai"))
				{
				    objv =  new Object[5];
					objv[0] = csi.getFBClassDetails(strModel, className, "viewXmlPath");
					objv[1] = pt;
					objv[2] = bMac;
					objv[3] = this.txtPointName;
					
					if (softwarePointWidget != null)
					{
						objv[4] = this.blstUnit.getSelectedItem().toString();
					}
				}
				else
				{
				    objv =   new Object[4];
					objv[0] = csi.getFBClassDetails(strModel, className, "viewXmlPath");
					objv[1] = pt;
					objv[2] = bMac;
					objv[3] = this.txtPointName;
				}
				// The first public method whose name matches invokeUI in any case is called with
				// the array as its arguments, so its parameter count must be 5 for analog inputs
				// and 4 for the rest.
				objViewClassMethod = objViewClass.getMethods();
				for (int j = 0; j < objViewClassMethod.length; j++) {
					if (objViewClassMethod[j].getName().equalsIgnoreCase("InvokeUI")==false)
						continue;

					widget = (BWidget)objViewClassMethod[j].invoke(objViewObject, objv);
					cpFinal    = new BCanvasPane();
					// The wrapping canvas takes the view's current width and height.
					cpFinal.setViewSize(BSize.make( widget.getWidth(),
									widget.getHeight()));
					cpFinal.add("MyContent", widget);

					break;
				}
			}
			catch (Exception e)
			{
			}
		}

	   // Any failure loading, constructing or invoking the view is swallowed, so callers receive
	   // null.
	   return cpFinal;
  }


  /**
   * Restores the name, type, category, unit, value text and invalid state from the snapshot;
   * called when a mode check refuses an edit.
   */
  void resetValue()
  {
    this.txtPointName.setText(this.prePointName);
    this.blstType.setSelectedItem(this.prePointType);
    this.blstCategory.setSelectedItem(this.prePointCategory);
    this.blstUnit.setSelectedItem(this.preUnit);
    this.txtValue.setText(this.preValue);
    this.ckInvalid.setSelected(this.preInvalid);
  }

   protected void setLimits()
   {
   	// Enumerated units get no range or precision check because their value comes from a drop-down.
   	String strSelectedUnitName = blstUnit.getSelectedItem().toString();

   	//if unit is of type BEnumUtil don't set limit for value
   	if ( isUnitOfTypeEnum(strSelectedUnitName) )
   	{
   		return;
   	}
	
    Array arrFacets = new Array(BInteger.class);
    arrFacets.add(BInteger.make(0));
    
    float f0 = 0;
    float f1  = 0; 
    
    BIOPointInterface bOPI = null;
    // tempPoint is preferred so that during a conversion the range is asked for the point the
    // handler is working on.
    if (this.tempPoint != null)
     bOPI = this.tempPoint;
    else
    bOPI = pointType;

    /* Fetch min and max range from the network managers */
    float[] minMaxRanges = getValueFieldRange(beanMap, bOPI, this.blstCategory.getSelectedItem().toString(), this.blstUnit.getSelectedItem().toString());
    // The combined range from getValueFieldRange always includes zero, so a manager range of 5 to
    // 100 alone becomes 0 to 100.
    f0 = minMaxRanges[0];
    f1 = minMaxRanges[1];

    // Precision comes from the unit's Units record; a unit with no category or record returns
    // early and leaves the previous precision and limits on the field.
    Category category = this.spyderUnits.getCategoryByUnitName(strSelectedUnitName);

    int precision = 0;
    if ( category!=null) {
		Units unit1 = category.getUnitByName(strSelectedUnitName);
		if( unit1!=null)
        {
           precision = unit1.getPrecision();
        }    
        else
        {
           return; 
        }
    }
    else
    {
       return;
    }
    	// Precision is set before the limits, and the limit check also receives the category name.
    	this.txtValue.setPrecisionCheck(precision);
    	this.txtValue.setLimitCheck(f0, f1, (String) blstCategory.getSelectedItem());
  }

  /**
   * 
   * @param strSelectedUnitName is String selected unit name
   * @return true if selected unit is enum type
   */
  protected boolean isUnitOfTypeEnum(String strSelectedUnitName)
  {
	  // Hook telling whether a unit is enumerated; the base treats every unit as numeric.
	  return false;
  }

  private final void showPointValue()
  {
    // The type list is set to the localized label of the point's own type before the per-type
    // value display.
    String ptType =  lx.get(pointType.getInternalTypeOfObject().getTag());  
    this.blstType.setSelectedItem(ptType);

    if (pointType.getInternalTypeOfObject().getTag().equals("xl10_nvi"))
    {
      // A network input's value is parsed from the field filled by populate, kept in pointValue,
      // and shown read-only without a symbol; Double.parseDouble accepts "NaN" but throws on blank
      // or non-numeric text.
      pointValue = Double.parseDouble(this.txtValue.getText());
      this.txtValue.setEnabled(false);
      this.lblSymbol.setVisible(false);    
    }
	else if(pointType.getInternalTypeOfObject().getTag().equals("xl10_constant"))
	{ 
		// For an enumerated unit the value is truncated to an ordinal, so 2.0 selects the third
		// entry; otherwise it is shown as text.
		if (isUnitOfTypeEnum(this.blstUnit.getSelectedItem().toString()))
			this.blstValue.setSelectedOrdinal((int)pointValue);
		else 
			this.txtValue.setText(String.valueOf(pointValue));
		this.txtValue.setEnabled(true);
		this.lblSymbol.setVisible(true);
		this.lblSymbol.setEnabled(true);
	}

    else if (pointType.getInternalTypeOfObject().getTag().equals("xl10_nci"))
    {
      // The precision facet defaults to 0 when absent; the rounded value is what appears in the
      // field.
      int ptPrecision = 0;
      BFacets facets = this.pointType.getFacets();
      
      if((facets!=null) && (facets.get("precision") != null))
         ptPrecision = Integer.parseInt(facets.get("precision").toString());
      if (isUnitOfTypeEnum(this.blstUnit.getSelectedItem().toString()))
      	this.blstValue.setSelectedOrdinal((int)pointValue);
      else
      	this.txtValue.setText(String.valueOf(BUtilityClass.setPrecisionAndRoundOff(pointValue, ptPrecision, 4)));
        this.txtValue.setEnabled(true);
        this.lblSymbol.setVisible(true);
        this.lblSymbol.setEnabled(true);
    }
  }

  /**
   * Hides the symbol for the unit-less category or a network input; otherwise shows the symbol of
   * the selected unit, which spyderUnits must resolve.
   */
  private final void unitCheck()
  {
    //If Category is unit less use only Enum Unit in unit Drop down no unit
    // conversion will be done
    if ((this.blstCategory.getSelectedItem().toString().equals("Unit - less")) || (this.blstType.getSelectedEnumTag().equals("xl10_nvi")))
    {
      this.lblSymbol.setVisible(false);
    }
    else
   {
      BUnit unit = this.spyderUnits.getUnit((String) blstCategory
          .getSelectedItem(), (String) blstUnit.getSelectedItem());
      this.lblSymbol.setText(unit.getSymbol());
      this.lblSymbol.setEnabled(true);
      this.lblSymbol.setVisible(true);
    }
  }

  private final void networkSetPointInvalidValueCheck()
  {
  	
    // nciInvalidFlag is true only for setpoints; enumerated setpoints lose the checkbox because
    // NaN cannot be chosen from a drop-down.
    if (nciInvalidFlag)
    {
    	// The invalid option is not shown for enumerated values
    	if (isUnitOfTypeEnum(this.blstUnit.getSelectedItem().toString()))
    	{
    		this.ckInvalid.setSelected(false);
    		this.ckInvalid.setVisible(false);
    	}
    	else
    	{
 
    		this.ckInvalid.setVisible(true);
 	    // A NaN pointValue, or field text "Infinity" or "NaN" in any case, marks the setpoint
 	    // invalid: box ticked, text "NaN", field disabled and symbol hidden.
 	    if (Double.isNaN(pointValue) || this.txtValue.getText().equalsIgnoreCase("Infinity") || this.txtValue.getText().equalsIgnoreCase("NaN"))
 	    {
 	    	this.ckInvalid.setSelected(true);
 	    	txtValue.setText("NaN");
            this.txtValue.setEnabled(false);
            this.lblSymbol.setVisible(false);
 	    }
 	    else
 	    {
 	    	this.ckInvalid.setSelected(false);
 	    }
    	}
     }
     else //Else of nciInvalidFlag
     {
      // Non-setpoint types never keep NaN text; it is replaced with "0.0", and ordinal 0 also
      // hides the checkbox.
      if (this.txtValue.getText().equalsIgnoreCase("NaN"))
          this.txtValue.setText("0.0");
        
      if(blstType.getSelectedOrdinal() == 0)
      {
      	ckInvalid.setVisible(false);
      }
     }      
  }

  private final void instantiateSubscribers(BWidget widget)
  {

    // Both physical and software dialogs subscribe the same controls, so a single handler serves
    // both layouts.
    this.subscriber.subscribe(this.blstType.getList());
    this.subscriber.subscribe(this.blstUnit.getList());
    this.subscriber.subscribe(this.blstCategory.getList());
    this.subscriber.subscribe(this.btnOK);
    this.subscriber.subscribe(this.btnCancel);
    this.subscriber.subscribe(this.btnAdvanced);
    this.subscriber.subscribe(this.ckInvalid);
    if(btnHelp != null)
    {
    	// Help uses its own subscriber that chooses a help page from the point's internal type at
    	// click time; any other type shows a message instead.
    	WidgetSubscriber ws = new  WidgetSubscriber(){
    		public final void actionPerformed(BWidgetEvent e) {
    			String helpLink = null;
    			if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
    				helpLink = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkOutputs.html";
    		    }
    		    else if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
    		        helpLink = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkInputs.html";
    		    }
    		    else if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
    		        helpLink = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkSetpoints.html";
    		    }
    		    else if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant) {
    		        helpLink = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/Constants.html";
    		    }
    		    
    		    if(helpLink != null)
    		    {
    				BOrd xProUnitsHelp = BOrd.make(helpLink);
    				WbMain.openHelp(BIOMenu.IoWbShell, xProUnitsHelp);
    		    }
    		    else
    		    {
    		    	BDialog.message(btnHelp, "Help not available, please contact Honeywell Technical Support");
    		    }
    		}
   	  };
   	  ws.subscribe(btnHelp);
    }
    if(btnAdvanced != null)
    {
      // Advanced is handled by a separate closure that also receives the owner widget.
      new BXL10PointDialogUIClosure2(this, widget).subscribe(btnAdvanced);
    }
  }
  
  /**
   * Maps the list ordinal to a type: 0 constant, 1 network input, 2 setpoint, 51 network output;
   * any other ordinal, such as 3, returns null.
   */
  final BXL10NextGenPointType getPtTypeBasedOnSelectedOrdinal()	{
	  BXL10NextGenPointType pt = null;
	  int selOrdinal = blstType.getSelectedOrdinal();
	  switch(selOrdinal)
	  {
		  case 0://Constant
		  		pt = BXL10NextGenPointType.xl10_constant;
		  		break;
		  case 1://NVI
		  		pt = BXL10NextGenPointType.xl10_nvi;
		  		break;
		  case 2://NCI
		  		pt = BXL10NextGenPointType.xl10_nci;
		  		break;
		  case 51://NVO
		  		pt = BXL10NextGenPointType.xl10_nvo;
		  		break;
	  }
	  return pt;
  }
  /**
   * Hook run after a setpoint save the managers accepted, with the saved value text and the root
   * macro's parent.
   */
  protected void postSave(BIOPointInterface pointType, String value, BComponent bc)
  {
          
  }

  /**
   * Passes the dialog to the configuration view of a physical point.
   */
  void setDialog()
  {
	  // Hands the dialog to the physical view's setDialog method; it needs objViewClass and
	  // objViewObject from getPhysicalPointWidget.
	  Object[] objv = new Object[1];
	  objViewClassMethod = objViewClass.getMethods();
	  objv[0] = dialog;
	  for (int j = 0; j < objViewClassMethod.length; j++)
	  {
		  // Only the first method named setDialog is tried; its failure is ignored and the loop
		  // stops after that attempt either way.
		  if (!objViewClassMethod[j].getName().equalsIgnoreCase("setDialog"))
			  continue;
		  try
		  {
			  objViewClassMethod[j].invoke(objViewObject, objv);
		  }
		  catch (Exception e)
		  {
		  }
		  break;
	  }
  }

  /**
   * Selects the category and unit for the given unit name.
   */
  void setDefaults(String unitName)
  {
	  // Chooses category and unit: a known unit selects its own category, adding it to the list
	  // when missing so the selection succeeds; null falls back to Temperature with fahrenheit,
	  // and getCategoryByUnitName must find any non-null unit.
	  String unit;
	  String category;
	  if (unitName != null)
	  {
		  unit = unitName;
		  category = spyderUnits.getCategoryByUnitName(unit).getName();
		  if (!category.equalsIgnoreCase("enthalpy-delta") && !category.equalsIgnoreCase("Mass Flow"))
		  {
			  if (blstCategory.getList().indexOfItem(category) == -1)
				  blstCategory.getList().addItem(category);
		  }
		  else
		  {
			  // These categories fall back to temperature in Fahrenheit
			  unit = "fahrenheit";
			  category = "Temperature";
		  }
	  }
	  else
	  {
		  unit = "fahrenheit";
		  category = "Temperature";
	  }
	  // The order is required: selecting the category, then relabelling, then rebuilding the unit
	  // list, which selects its first entry, and only then picking the requested unit.
	  blstCategory.setSelectedItem(category);
	  setUnitLabel(category);
	  setBlstUnit(category);
	  blstUnit.setSelectedItem(unit);
  }
  
  /**
   * Handles every subscribed list and button of the dialog: mode checks, type change confirmation,
   * OK save, Cancel, the invalid checkbox, the facet viewer, and the reactions to category, unit
   * and type selections.
   */
  protected class MyWidgetSubscriber
    extends WidgetSubscriber
  {
    public void actionPerformed(BWidgetEvent event)
    {
      // Set by OK or Cancel; the dialog closes after the button handling, before the drop-down
      // reactions run.
      boolean closeDialog = false;
      // The lists were added to their panes as "CategoryDW", "UnitDW" and "TypeDW", so the name of
      // the source's parent tells which selection changed.
      String strParentNameofCategoryDwonList= (String) event.getWidget().getParentWidget().getName();
      if (oldPoint != null)
        	tempPoint = oldPoint;
      else
        	tempPoint = pointType;

        String strSelPtType = (String) blstType.getSelectedItem();
        BComponent objCompnent =  (BComponent) ((BComponent) tempPoint).getParent();
        // The root macro feeds the managers, and parent1, the root macro's parent, is tested later
        // as IDeviceMode, ISpyderDevice or BDevice.
        BIMacro objMacro = BUtilityClass.getRootMacroItem((BIMacro) objCompnent);
        objMacroLogicObject = objMacro;
        BIApplicationManager app = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
        BComponent parent1 = (BComponent) ((BComponent) BUtilityClass.getRootMacroItem((BIMacro) objCompnent)).getParent();
  		//Dont check for the 'btnAdvanced' becasue when enabling point type drop down,
		//'btnAdvanced' button also gets enabled
  		if (!(event.getWidget() == btnCancel) && !(event.getWidget() == btnInternalFacet) && 
  				!(event.getWidget() == btnOK) && !(event.getWidget() == btnFacetOK) && !(event.getWidget() == btnAdvanced)) {
  			// List and checkbox events are refused outside engineering mode: isInEngineeringMode
  			// throws, a Simulation or Online Debugging error is shown (other modes show nothing),
  			// and the controls are reset.
  			try{
  				((BIMacro) objCompnent).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
  			}
  			catch(LocalizableRuntimeException re){
				if( parent1 != null &&  parent1 instanceof IDeviceMode) {
					BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
					if ( currentMode ==  BPiranhaModeEnum.SimulationMode )
						BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Simulation", re.getMessage());
					else if ( currentMode ==  BPiranhaModeEnum.OnlineDebuggingMode )
						BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Debugging", re.getMessage());
				}
				resetValue();
				return ;
			}   			
  		}
        
  		/***** Confirm changing the point type of NVI Input, NCI Setpoint and NVO Output Points ******/
         if (((typeChangeWarning == true) && (!blstType.getSelectedEnumTag().equals("xl10_nvi")) && (tempPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi))
        		
        	|| ((typeChangeWarning == true) && (!blstType.getSelectedEnumTag().equals("xl10_nci")) && (tempPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci))
				|| ((typeChangeWarning == true) && (!blstType.getSelectedEnumTag().equals("xl10_nvo")) && (tempPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)) )	{
					// Asked only when the point started as a network input, setpoint or output and
					// the list now shows another type; NO puts the list back on the original type
					// and keeps the warning armed, YES stops further prompts in this dialog.
					int nOption = BDialog.open(event.getWidget().getParentWidget(), 
													"Point Type Change Confirmation", 
													"Some other points on network might be referring this point value. "+"\n"+
															"Changing the point type would break that reference. Do you want to continue?", 
													BDialog.YES|BDialog.NO, 
													BDialog.WARNING_ICON);
					if (nOption == BDialog.NO) {
						typeChangeWarning = true;
						blstType.setSelectedItem(lx.get(tempPoint.getInternalTypeOfObject().getTag()));
						return;
					}else{
						typeChangeWarning = false;
					}
           }
  	    
           // The facet viewer's OK closes and releases that dialog only; the point dialog stays
           // open.
           if(event.getWidget() == btnFacetOK)
           {
           	facetDialog.close();
           	facetDialog = null;
           	facetsViewer = null;
           	return;
           }
           else if (event.getWidget().getName().equals("btnOK"))
           {
           	// A missing resource manager aborts the save before any change is made.
           	if ( ((BIMacro)((BComponent) tempPoint).getParent()).getResourceManagerObject() == null)
           	{
           		BDialog.error(null, new BUtilityClass().getTextFromLexicon("ResouceManagerNullUserMessage"));
           		return;
           	}
           	// BFacets.make overlays the new description on the existing facets; when the point has
           	// no facets, the description is not stored.
           	if (txtPointDescription.isVisible())
           	{
           		BFacets f1 = pointType.getFacets();
				if(f1!=null && f1.get("description")!=null) 
				{
					BFacets facets1 = BFacets.make(f1,BFacets.make("description",txtPointDescription.getText()));
					pointType.setInternalFacets(facets1);
				}
				else if(f1!=null)
				{
					BFacets facets1 = BFacets.make(f1,BFacets.make("description",txtPointDescription.getText()));
					pointType.setInternalFacets(facets1);
				}
           	}
           	
             pointType.getInternalTypeOfObject();
              
              // The name is trimmed, so "  " counts as empty below.
              String pointName  = txtPointName.getText().trim();
              String ptTypeChanged  = (String) blstType.getSelectedItem();
              String categoryChanged = (String) blstCategory.getSelectedItem();
              String unitChanged = (String) blstUnit.getSelectedItem();
              String valueChanged = null;
              
              // Forces the full save when, in the unit-less category with the same unit, the
              // enumeration has changed since opening (preEnumUtil set and not equivalent to
              // objEnumUtil).
              boolean  unitConversionOnLastCatUnitChanged = false;
              
				if(categoryChanged.equals("Unit - less"))
				{
					if ( (preUnit.equals(unitChanged)) && (preEnumUtil!= null) && !preEnumUtil.equivalent(objEnumUtil) )
						 unitConversionOnLastCatUnitChanged = true;
					// The "custom" unit-less entry cannot be saved.
					if ( unitChanged.equals("custom") )
						{
							BDialog.error(event.getWidget().getParentWidget(), 
									new BUtilityClass().getTextFromLexicon("PointDialogUI.InvalidUnitErrorTitle") , 
									new BUtilityClass().getTextFromLexicon("PointDialogUI.InvalidUnitSelected"));
							return;
						}
				}
             //check if an enumerated value is chosen for a constant or setpoint
              if (blstType.getSelectedOrdinal() == 0 || blstType.getSelectedOrdinal() == 2)
              {
                // Read the same way as the snapshot in invokeUI, so an untouched enumerated value
                // compares equal.
                if (isUnitOfTypeEnum(unitChanged))
                	valueChanged = String.valueOf(blstValue.getSelectedOrdinal()); 
                else
                	valueChanged= txtValue.getText(); 
              }
              else
                valueChanged = txtValue.getText();
              
              // Saving is refused while a download or upload is running on the point's parent;
              // during a conversion the physical point's parent is checked.
              try
              {
            	  if(isPointConversion)
              		BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)oldPoint).getParent());
            	   else
            		BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)pointType).getParent());
              }
              catch(LocalizableRuntimeException se)
              {
              	BDialog.error(event.getWidget().getParentWidget(), "Error",se.getMessage());
              	return;
              }
              /* Show an error when the user tries to configure an internal offset
               *  for NVs bound with a BI */
              if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
              {
            	  // A setpoint bound as a binary input may only carry an offset of 0 and may not
            	  // use the hvac_emerg, hvac_mode or Occupancy units; each manager is asked, and
            	  // the first objection aborts.
            	  float newValue = (BFloat.make(valueChanged)).getFloat();  
            	  for(int i = 0; i < niManagers.length; i++)
            	  {
              	  		boolean bBoundToBi = niManagers[i].isValueValidForUICalOffset((BIApplication)objCompnent, pointType, newValue);
              	  		if(bBoundToBi && newValue != 0)
              	  		{
              	  			BDialog.error(event.getWidget().getParentWidget(), new BUtilityClass().getTextFromLexicon("UIConfiguredAsBI1") + ' ' + pointName + ' ' + 
              	  			    new BUtilityClass().getTextFromLexicon("UIConfiguredAsBI2"));
              	  			return;
              	  		}
              	  		if(bBoundToBi && (unitChanged.equalsIgnoreCase("hvac_emerg") ||
              	  				unitChanged.equalsIgnoreCase("hvac_mode") ||
              	  				unitChanged.equalsIgnoreCase("Occupancy")))
              	  		{
              	  			BDialog.error(event.getWidget().getParentWidget(), new BUtilityClass().getTextFromLexicon("UIConfiguredAsBI1") + ' ' + pointName + ' ' + 
          	  			    new BUtilityClass().getTextFromLexicon("UIConfiguredAsBI2"));
          	  			return;
              	  		}
              	  }
              }
    		   // A rename is mode-checked first; a value change is checked only when the name is
    		   // unchanged and only for constants and setpoints.
    		   if (!(prePointName.equals(pointName)))
    		   {
    			   try
    			   {
    				   ((BIMacro) objCompnent).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
    			   }
    			   catch(LocalizableRuntimeException re){
    					if( parent1 != null &&  parent1 instanceof IDeviceMode) {
    						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
    						if ( currentMode ==  BPiranhaModeEnum.SimulationMode )
    							BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Simulation", re.getMessage());
    						else if ( currentMode ==  BPiranhaModeEnum.OnlineDebuggingMode )
    							BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Debugging", re.getMessage());
    					}
    					resetValue();
    					return ;
    				}
    		   }
    		   else if (!(preValue.equals(valueChanged)))
    		   {
    			   try
    			   {
    				   if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
    					   ((BIMacro) objCompnent).isInEngineeringMode(BLogicModifiedEnum.xl10_ConstantValueChanged, null);
    				   else if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
    					   ((BIMacro) objCompnent).isInEngineeringMode(BLogicModifiedEnum.xl10_NciValueChanged, null);
    			   }
    			   catch(LocalizableRuntimeException re){
    					if( parent1 != null &&  parent1 instanceof IDeviceMode) {
    						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
    						if ( currentMode ==  BPiranhaModeEnum.SimulationMode )
    							BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Simulation", re.getMessage());
    						else if ( currentMode ==  BPiranhaModeEnum.OnlineDebuggingMode )
    							BDialog.error(event.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+ " Debugging", re.getMessage());
    					}
    					resetValue();
    					return ;
    				}
    		   }    
              // The error dialog returns to the point dialog, which stays open.
              if (pointName.equals(""))
              {
              	BDialog.open(dialog, "Error",
                      "Point Name cannot be NULL",
                      1, BDialog.ERROR_ICON);
                return;
              }
              // An unchanged numeric value is still range-checked here; changed values are checked
              // at the start of the full save.
              if ((preValue.equals(valueChanged)) && !isUnitOfTypeEnum(unitChanged))
            	  if (txtValue.getEnabled())
            	  {
        	               try {
        	               txtValue.validateRange();
        	               } catch(NumberFormatException nfe) {
        	                    BDialog.open(event.getWidget().getParentWidget(), "Error", nfe.getMessage(),
        	                                 BDialog.OK, BDialog.ERROR_ICON);
        	                    return;
        	               }

            	  }
              // Rename-only path: name changed while type, category, unit, value and advanced
              // state all match the snapshot.
              if (!(prePointName.equals(pointName)) && (prePointType.equals(ptTypeChanged))
                  && (prePointCategory.equals(categoryChanged))
                  && (preUnit.equals(unitChanged)) && (preValue.equals(valueChanged)) && !isAdvScreenModified)
              {
                // Only the name has changed
                BComponent bCom = (BComponent)pointType;

                // The resource manager refuses names it already holds.
                if (resourceManager.checkIfTheNameExist(txtPointName.getText().trim()) == true)
                {
                  BDialog.open(dialog, lx.get("nameErrorTitle"),
                               "Software Point " +
                               lx.get("nameError"),
                               BDialog.OK, BDialog.ERROR_ICON);
                  return;
                }
                
				BComponent objParent = (BComponent) pointType;
				while ( !( objParent instanceof BIMacro ) ) {
					objParent = (BComponent)objParent.getParent();
				}
						
				boolean nameFound = false;
				// The duplicate check is skipped when the names differ only in case, for example
				// renaming "Temp1" to "TEMP1".
				if (!prePointName.equalsIgnoreCase(pointName))
					nameFound = ((BIMacro)objParent).checkForDuplicateName(objParent, txtPointName.getText().trim());
			
	    		if (nameFound)
		         { 
		        	BDialog.open(dialog, lx.get("nameErrorTitle"),
		        			"Software Point " +
		        			lx.get("nameError"),
		        			BDialog.OK, BDialog.ERROR_ICON);
		        	return;
		         }
	    		// Outside engineering mode the macro records the rename.
	    		if (parent1 instanceof IDeviceMode
	    				&& ((IDeviceMode)parent1).getEffectiveMode() != BPiranhaModeEnum.EngineeringMode)
	    			((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_Renamed, null);

				// The slot is renamed in the parent and the IO terminal registered under the old
				// name is removed.
				Property property = ((BComponent)bCom.getParent()).getProperty(bCom.getName());
				((BComponent)bCom.getParent()).rename(property, txtPointName.getText().trim());
		        if(parent1 instanceof ISpyderDevice){
		           	BTerminalDetails terminalDetails = ((ISpyderDevice)parent1).getTerminalDetails();
		           	if(terminalDetails!=null)
		           		terminalDetails.deleteIOTerminal(prePointName);
		        }
                closeDialog = true;
              }
              else if ((prePointName.equals(pointName)) && (prePointType.equals(ptTypeChanged))
                  && (prePointCategory.equals(categoryChanged))
                  && (preUnit.equals(unitChanged)) && (preValue.equals(valueChanged)) && !isAdvScreenModified && unitConversionOnLastCatUnitChanged == false)
              {
                // Nothing changed, so the dialog just closes.
                closeDialog = true;
              }
              else
              {
              try
              {
              // During a conversion this is the new point's type, while originalPointType below is
              // the physical point's type.
              BXL10NextGenPointType oldPointType = pointType.getInternalTypeOfObject();
              boolean doConfigChanged = false;
              boolean isPointValueChanged = false;
              boolean isNullOrInfiniteChange = false;

              /* Get the updated values from the screen */
              if (!isUnitOfTypeEnum(unitChanged) && txtValue.getEnabled()) //If txtValue is Enabled, validate the Range value
                txtValue.validateRange();

              // During a conversion the physical point is the one renamed, mode-checked and
              // edited.
              BComponent bCom;
              BXL10NextGenPointType originalPointType;
              if (isPointConversion)
              {
                bCom = (BComponent) oldPoint;
                originalPointType = oldPoint.getInternalTypeOfObject();
              }
              else
              {
                bCom = (BComponent) pointType;
                originalPointType = pointType.getInternalTypeOfObject();
              }

              // Climbs to the enclosing macro, used for duplicate checks and logic-modified marks.
              BComponent objParent = bCom;
              while ( !( objParent instanceof BIMacro ) ) {
                objParent = (BComponent)objParent.getParent();
              }

              boolean isRenamedPoint = false;
              //need to check if the name changed 
              if (!(BXL10PointDialogUI.this.pointName.equals(txtPointName.getText().trim()))) 
              {
               	// The message differs: a plain name error when the type is unchanged and no
               	// conversion is running, otherwise the add-name error.
               	if (resourceManager.checkIfTheNameExist(txtPointName.getText().trim()) == true)
	            {
	               	if ((!isPointConversion) && (prePointType.equals(ptTypeChanged)))
	               	{
	               		BDialog.open(dialog, lx.get("nameErrorTitle"),
			              		"Software Point " +
			              		lx.get("nameError"),
			                    BDialog.OK, BDialog.ERROR_ICON);
	               		return ; 
	               	}
	              	BDialog.open(dialog, lx.get("nameErrorTitle"),
	                       	"Software Point " +
	                       	lx.get("addNameError"),
	                        BDialog.OK, BDialog.ERROR_ICON);
	               	return ;
	            }
		        // Same duplicate-name rule as the rename-only path.
		        boolean nameFound = false;
		        if (!prePointName.equalsIgnoreCase(pointName))
		        	nameFound = ((BIMacro)objParent).checkForDuplicateName(objParent, txtPointName.getText().trim());
		               
			    if (nameFound)
			    {
			    	if ((!isPointConversion) && (prePointType.equals(ptTypeChanged)))
		            {
		            	BDialog.open(dialog, lx.get("nameErrorTitle"),
				              	"Software Point " +
				              	lx.get("nameError"),
				                BDialog.OK, BDialog.ERROR_ICON);
		            	return ; 
		            }
		            BDialog.open(dialog, lx.get("nameErrorTitle"),
		                    "Software Point " + lx.get("addNameError"),
		                    BDialog.OK, BDialog.ERROR_ICON);
		            return ; 
				}
	               		
	            // Outside engineering mode the rename is recorded on the macro.
	            if(parent1 instanceof IDeviceMode) {
					BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
					if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
						((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_Renamed, null);
				}

	            // Rename with the current type set, then restore the original type
	            ((BIOPointInterface)bCom).setInternalTypeOfObject(oldPointType);
	            // For example, converting an analog input to a network input renames the physical
	            // point while it carries the network input type, then sets it back to analog
	            // input.
	            Property property = ((BComponent)bCom.getParent()).getProperty(bCom.getName());
	            ((BComponent)bCom.getParent()).rename(property, txtPointName.getText().trim());
	            ((BIOPointInterface)bCom).setInternalTypeOfObject(originalPointType);
	            if(parent1 instanceof ISpyderDevice){
	            	BTerminalDetails terminalDetails = ((ISpyderDevice)parent1).getTerminalDetails();
	            	if(terminalDetails!=null)
	            		terminalDetails.deleteIOTerminal(prePointName);
	            }
	            isRenamedPoint = true;
              }
              else
              {
            	// isRenamedPoint ends up true on both branches, so the conversion branch runs
            	// whenever isPointConversion is set.
            	isRenamedPoint = true;
              }
	          int nRet = 0;
	          // Conversion path: the new point is configured by each manager and swapped in
	          // through the application manager's editObject.
	          if (isPointConversion && isRenamedPoint)
	          {  
					if(parent1 instanceof IDeviceMode) {
						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
						if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
							((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_PointConversion, null);
					}
	                 
	                String actualPtUnit;
					String actualPtUnitValue;
	
					// Enumerated units are stored under their standard network name, and the value
					// is the drop-down ordinal for constants and setpoints.
					if (isUnitOfTypeEnum(unitChanged))
					{
						actualPtUnit = getStandardNetworkUnitName(unitChanged);
							
						if (blstType.getSelectedOrdinal() == 0 || blstType.getSelectedOrdinal() == 2)
							actualPtUnitValue = String.valueOf(blstValue.getSelectedOrdinal());
						else
							actualPtUnitValue = txtValue.getText();
						// The first manager that rejects the enumeration range stops the save with
						// its message.
						String sErrMsg = isEnumRangeValid(niManagers, unitChanged);
						if (sErrMsg !=null)
						{
							BDialog.error(dialog,
									BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeErrorTitle"),
									sErrMsg);
							return;
						}
					}
					else
					{
						actualPtUnit = (String) blstUnit.getSelectedItem();
						actualPtUnitValue = txtValue.getText();
					}
				
					// A constant whose text is NaN is stored as the utility's invalid-float
					// string.
					if (blstType.getSelectedOrdinal() == 0 && actualPtUnitValue.equalsIgnoreCase("NaN"))
					{
						actualPtUnitValue = BHoneywellUtil.getInvalidFloatStringValue();
					}
					// The value is written only for constants and setpoints, ordinals 0 and 2.
					pointType.setInternalUnitName(actualPtUnit);
					if (blstType.getSelectedOrdinal() == 0 || blstType.getSelectedOrdinal() == 2)
						pointType.setPointValue(actualPtUnitValue);
	                
	                // Each manager builds a configured bean from its current one in beanMap, and
	                // the result replaces it under the same key.
	                for(int i = 0; i < niManagers.length; i++)
	                {
	                	String pointBeanName = niManagers[i].getPointBeanName();
	                	BIOPointInterface controlPoint = niManagers[i].getObjectConfiguration(objMacroLogicObject, pointType.getInternalTypeOfObject(), actualPtUnit, actualPtUnitValue, objEnumUtil, (BIOPointInterface)beanMap.get(pointBeanName)); 
	                	beanMap.put(pointBeanName, controlPoint);
					}
					// When the returned code is not an error, the physical point takes the new
					// point's type.
					nRet = app.editObject(oldPoint, pointType, beanMap, event.getWidget());
					if (BUtilityClass.isNotError(objMacroLogicObject, nRet))
						oldPoint.setInternalTypeOfObject(pointType.getInternalTypeOfObject());
			}
			else  
			{
				// Non-conversion path: the first difference found, in the order type, category,
				// unit, value, picks the logic-modified kind; only the first three set
				// doConfigChanged.
				BUtilityClass.LOG.trace("Software Input Internal Conversion / Configuration Changes");
				if  (!prePointType.equals(ptTypeChanged))
				{
					if( parent1 instanceof IDeviceMode) {
						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
						if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
							((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_PointConversion, null);
					}
					doConfigChanged = true;
				}
				else if (!prePointCategory.equals(categoryChanged))
				{
					// Outside engineering mode a constant records a configuration change and other
					// types an addition of block; the nested if-else binds to the inner test.
					if( parent1 instanceof IDeviceMode) {
						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
						if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
							if (pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, null);
							else
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
					}
					doConfigChanged = true;
				}
				else if (!preUnit.equals(unitChanged))
				{
					if( parent1 instanceof IDeviceMode) {
						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
						if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
							if (pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, null);
							else
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
					}
					doConfigChanged = true;
				}
				else if  (!preValue.equals(valueChanged))
				{
					// A value-only change marks constants and setpoints; other types are not
					// marked.
					if( parent1 instanceof IDeviceMode) {
						BPiranhaModeEnum currentMode = ((IDeviceMode)parent1).getEffectiveMode();
						if ( currentMode != BPiranhaModeEnum.EngineeringMode ) 
							if (pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_ConstantValueChanged, null);
							else if(pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
								((BIMacro)objParent).logicModified(BLogicModifiedEnum.xl10_NciValueChanged, null);
					}
				}
				String actualPtUnit;
				String actualPtUnitValue;
				if (isUnitOfTypeEnum(unitChanged))
				{ 
					actualPtUnit = getStandardNetworkUnitName(unitChanged);
					if (blstType.getSelectedOrdinal() == 0 || blstType.getSelectedOrdinal() == 2)
						actualPtUnitValue = String.valueOf(blstValue.getSelectedOrdinal());
					else
						actualPtUnitValue = txtValue.getText();				    									
					// Same enumeration range check as the conversion path.
					String sErrMsg = isEnumRangeValid(niManagers, unitChanged);
					if (sErrMsg !=null)
					{
						BDialog.error( dialog,
								BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeErrorTitle"), 
								sErrMsg);
						return;
					}
				}
				else
				{	
					actualPtUnit = (String) blstUnit.getSelectedItem();
					actualPtUnitValue = txtValue.getText();
				}
				
				// NaN becomes the invalid-float string, then Float.parseFloat normalizes the text,
				// so "5" becomes "5.0" and "1e2" becomes "100.0"; non-numeric text throws and is
				// reported by the catch below with the dialog left open.
				if (actualPtUnitValue.equalsIgnoreCase("NaN")) { 
					actualPtUnitValue = BHoneywellUtil.getInvalidFloatStringValue();
				}
				actualPtUnitValue = String.valueOf(Float.parseFloat(actualPtUnitValue));
				
				// The four known ordinals all go through editNetworkObject; any other ordinal
				// leaves nRet at 0.
				if (blstType.getSelectedOrdinal() == 0)
				{
					// Constant
					nRet = editNetworkObject(niManagers, actualPtUnitValue, actualPtUnit);
				}
				else if (blstType.getSelectedOrdinal() == 1)
				{
					//NVI
					nRet = editNetworkObject(niManagers,actualPtUnitValue, actualPtUnit);
				}
				else if (blstType.getSelectedOrdinal() == 2)
				{
					//NCI	              	              	              	
					nRet = editNetworkObject(niManagers, actualPtUnitValue, actualPtUnit);
					boolean commsReqOk = true;
					
					// Codes of 0 or below count as accepted; a positive code counts as accepted
					// only when it is a warning.
					if (nRet > 0){
						commsReqOk = BUtilityClass.isErrorCodeWarning(nRet);
					}

					if (commsReqOk) {
						postSave(pointType, actualPtUnitValue , parent1);
						// After an accepted setpoint save, a value-only change is flagged for the
						// offset list (NaN also marks NV RAM); otherwise a Spyder device has its
						// NV RAM marked modified.
						if (doConfigChanged == false && !(valueChanged.equalsIgnoreCase(preValue)))
						{
							isPointValueChanged = true;
							if (valueChanged.equalsIgnoreCase(String.valueOf(BFloat.NaN)))
								isNullOrInfiniteChange = true;
						}
						else if (parent1 instanceof ISpyderDevice)
						{
							BUtilityClass.setControlNvRamModified((BIApplication) objParent, null, true);
						}
					}
				}
				else if (blstType.getSelectedOrdinal() == 51)
				{
					//NVO
					nRet = editNetworkObject(niManagers, actualPtUnitValue, actualPtUnit);
				}
			}        	
	               	// The save outcome is judged again for both paths from nRet.
	               	boolean commsReqOk = true;
					
					if (nRet > 0){
						commsReqOk = BUtilityClass.isErrorCodeWarning(nRet);
					}
					
					if (!commsReqOk)
					{
						BDialog.error(event.getWidget().getParentWidget(), "Error",
								BUtilityClass.getErrorString(nRet));
						closeDialog = false;
					}
					else
					{
						// An accepted nonzero code shows a warning, titled from the code when a
						// title exists.
						if (nRet != 0)
						{
							String errorTitle = BUtilityClass.getErrorStringTitle(nRet);
							if (errorTitle == null)
								BDialog.warning(event.getWidget().getParentWidget(), "Warning",
										BUtilityClass.getErrorString(nRet));
							else
								BDialog.warning(event.getWidget().getParentWidget(), errorTitle,
										BUtilityClass.getErrorString(nRet));
						}
						closeDialog = true;
						BXL10NextGenPointType newPointType = pointType.getInternalTypeOfObject();

						// Every type except network input fires a facets change on the edited
						// component.
						if(newPointType != BXL10NextGenPointType.xl10_nvi ) {
							bCom.changed(bCom.getProperty("facets"), null);
						}

						// Forced values are cleared for network inputs and setpoints.
						if (newPointType == BXL10NextGenPointType.xl10_nvi ||  newPointType== BXL10NextGenPointType.xl10_nci)
							BForcedInputValueScreen.cleanAllForcedValues(new BComponent[]{bCom});

		        	// On a Spyder device the compile status code depends on the old and new types:
		        	// constant to constant passes 1, constant to nvi passes 3, nci to nvi passes
		        	// 2; pairs not listed, such as constant to nvo, set none.
		        	if ( doConfigChanged) {
		        		if( parent1 instanceof ISpyderDevice) {
		        			if (oldPointType == BXL10NextGenPointType.xl10_constant && newPointType == BXL10NextGenPointType.xl10_constant) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 1, null);
		        			else if (oldPointType == BXL10NextGenPointType.xl10_constant && newPointType == BXL10NextGenPointType.xl10_nvi || (oldPointType == BXL10NextGenPointType.xl10_constant && newPointType == BXL10NextGenPointType.xl10_nci)) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 3, null);
		        			else if ((oldPointType == BXL10NextGenPointType.xl10_nci && newPointType == BXL10NextGenPointType.xl10_constant) || (oldPointType == BXL10NextGenPointType.xl10_nvi && newPointType == BXL10NextGenPointType.xl10_constant)) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 3, null);
		        			else if ((oldPointType == BXL10NextGenPointType.xl10_nci && newPointType == BXL10NextGenPointType.xl10_nvi) || (oldPointType == BXL10NextGenPointType.xl10_nci && newPointType == BXL10NextGenPointType.xl10_nci)) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 2, null);
		        			else if ((oldPointType == BXL10NextGenPointType.xl10_nvi && newPointType == BXL10NextGenPointType.xl10_nvi) || (oldPointType == BXL10NextGenPointType.xl10_nvi && newPointType == BXL10NextGenPointType.xl10_nci)) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 2, null);
		        			else if (oldPointType == BXL10NextGenPointType.xl10_nvo && newPointType == BXL10NextGenPointType.xl10_nvo) 
		        				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)pointType).getParent(), null, 2, null);
		        		}
		        		// Leaving the setpoint type marks NV RAM modified.
		        		if (oldPointType == BXL10NextGenPointType.xl10_nci && newPointType != BXL10NextGenPointType.xl10_nci)
		        			BUtilityClass.setControlNvRamModified((BIApplication) objParent, null, true);
		        		BUtilityClass.setNIChangeFlag((BComponent) pointType, null, 3, null);
		        		BUtilityClass.setLibItemModifiedFlag((BILibItem)((BComponent) pointType).getParent());
		        	}
			
					// if this is a controller NCI value change
					if (isPointValueChanged && parent1 instanceof ISpyderDevice)
					{
						// A setpoint value change updates the controller's offset list with the
						// parsed value and marks the setpoint values modified.
						ISpyderDevice controller = BUtilityClass.getSpyderDevice((BIMacro)objParent);
						if (controller!= null)
							controller.getSpyderDataManager().updateNSOrAIOffsetList(pointType, Float.parseFloat(valueChanged));
						BUtilityClass.setNciValuesModified((BIApplication) objParent, null);
						if (isNullOrInfiniteChange)
							BUtilityClass.setControlNvRamModified((BIApplication) objParent, null, true);
					}

					// Every manager removes the device links of every recorded bound variable.
					if(bindedNVs != null && bindedNVs.size() > 0)
					{
						for (int x = 0; x < bindedNVs.size(); x++)
						{
							String fpName = ((String[])(bindedNVs.get(x)))[0];
							String componentName = ((String[])(bindedNVs.get(x)))[1];
							for(int fbIndex = 0; fbIndex < niManagers.length; fbIndex++)
							{
								niManagers[fbIndex].deleteDeviceLinksForNetworkObject(fpName, componentName, (BDevice)parent1, true);
							}
						}
					}
					}
           }
           catch (NumberFormatException ex)
           {
              	// Raised by validateRange or the float parse; the error is shown and the dialog
              	// stays open.
              	closeDialog = false;
           	BDialog.open(event.getWidget().getParentWidget(), "Error",
            		ex.getMessage(), BDialog.OK, BDialog.ERROR_ICON);
           }
          }
         }
         else
         if (event.getWidget().getName().equals("btnCancel"))
         {
           // Cancel closes without writing anything back to the point.
           closeDialog = true;
         }
         else
         if( event.getWidget().getName().equals("ckInvalid") ) 
		{
	        // Ticking the box stores NaN and locks the field; unticking sets 0.0 and lets
	        // unitCheck restore the symbol.
	        closeDialog = false;
	        if (ckInvalid.isSelected() == true)
	        {
	        	nciInvalidFlag = true;
	        	txtValue.setEnabled(false);
	        	txtValue.setText("NaN");
        		lblSymbol.setText("");
	        	lblSymbol.setEnabled(false);		        	
	        }
	        else
	        {	
	        	nciInvalidFlag = false;
	        	txtValue.setEnabled(true);
	        	
	        	//Set Point value  to Zero on invalid value of Point
	        	txtValue.setText("0.0");
	        	lblSymbol.setEnabled(true);
	        	unitCheck();
	         }
      }else if( event.getWidget().getName().equals("btnInternalFacet") ) {
			// Facets are built by the first manager only, with mode 8 and a one-element integer
			// array holding 0.
			Object selObject = blstUnit.getSelectedItem();
			String selString = selObject.toString();
			int pointMode = 8;
			Array arr = new Array(BInteger.class);
			arr.add(BInteger.make(0));
			    BFacets objFacet = null;
				if (blstType.getSelectedOrdinal() == 0)
				{
					if (isUnitOfTypeEnum(selString))
						selString = getStandardNetworkUnitName(selString);
					// The value is read from whichever widget currently sits in the value slot:
					// the text, or the drop-down ordinal.
					if (cPaneValueTxt.get("ValueTXT") == txtValue)
						objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_constant, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, null, txtValue.getText(), pointMode, arr, false);
					else
						objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_constant, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, null, String.valueOf(blstValue.getSelectedOrdinal()), pointMode, arr, false);
				}
				else if (blstType.getSelectedOrdinal() == 1)
				{
					if (isUnitOfTypeEnum(selString))
						selString = getStandardNetworkUnitName(selString);
					objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_nvi, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, null, null, pointMode, arr, false);
				}
				else if (blstType.getSelectedOrdinal() == 51)
				{
					if (isUnitOfTypeEnum(selString))
						selString = getStandardNetworkUnitName(selString);
					objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_nvo, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, "0.0", null, pointMode, arr, false);
				}
				else if (blstType.getSelectedOrdinal() == 2)
				{
					if (isUnitOfTypeEnum(selString))
						selString = getStandardNetworkUnitName(selString);
					if (cPaneValueTxt.get("ValueTXT") == txtValue)
						objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_nci, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, null, txtValue.getText(), pointMode, arr, false);
					else
						objFacet= niManagers[0].createFacetsFromInfoForPoint(BXL10NextGenPointType.xl10_nci, null, 
							blstCategory.getSelectedItem().toString(), 
							selString, null, blstValue.getSelectedEnumTag(), pointMode, arr, false);
				}	
			// No facets means no viewer is opened.
			if (objFacet != null)
			{
				facetsViewer = new BFacetsViewer(objFacet);
				btnFacetOK = (BButton)facetsViewer.get( "btnOK" );
				subscriber.subscribe(btnFacetOK);				
				
				facetDialog = new BXL10Dialog(event.getWidget(), 
					"Internal Data Type Details", true, facetsViewer);

				facetDialog.setBoundsCenteredOnOwner();
				facetDialog.setResizable(false);
				// The viewer is taller when it contains a "lstRange" element.
				if (facetsViewer.get( "lstRange" ) != null)
					facetDialog.open(300.0D, 150.0D, 400.0D, 270.0D);
				else
					facetDialog.open(300.0D, 150.0D, 400.0D, 240.0D);
			} 
			// Returning here keeps the facet event from closing the point dialog or running the
			// drop-down reactions.
			return;
		}
		if (closeDialog == true)
		 dialog.close();

		// A new category rebuilds the unit list, selecting its first unit, and relabels the unit
		// row.
		if (strParentNameofCategoryDwonList.equals("CategoryDW"))
        {
          //change the unit list when category is changed
          setBlstUnit((String) blstCategory.getSelectedItem());
          setUnitLabel((String) blstCategory.getSelectedItem());
        }
        // Conversion must run before oldUnit is updated, because updateValues converts from
        // oldUnit to the new selection.
        if ((strParentNameofCategoryDwonList.equals("UnitDW")
          	  || (strParentNameofCategoryDwonList.equals("CategoryDW"))))
        {

          unitCheck();
          
          // Because && binds tighter than ||, this reads as (not nvi and nci) or constant, so
          // updateValues runs for setpoint and constant selections.
          if (!blstType.getSelectedEnumTag().equals("xl10_nvi") && blstType.getSelectedEnumTag().equals("xl10_nci")
		  ||
		  blstType.getSelectedEnumTag().equals("xl10_constant"))
	           {
					updateValues();
           }
          oldUnit = (String) blstUnit.getSelectedItem();
          
          networkSetPointInvalidValueCheck();
        }

        // Type change: the pane is rebuilt for the new selection, and the point object is swapped
        // when a physical point becomes a software point.
        if (strParentNameofCategoryDwonList.equals("TypeDW"))
        {
			//When the selected point type is the old Point type then only swap the point type.
			if (oldPoint != null)
			{
				// Restores the physical point first, so choosing several types in a row always
				// starts from the original point.
				pointType = oldPoint;
			}
			
			if (blstType.getSelectedEnumTag().equals("xl10_nvi"))
			{
				String unitName = null;
				if (subPane.get("PhysicalPointPane") != null)
				{
					// The physical view's data type selection becomes the default unit for the new
					// software pane.
					BEnumDropDown moduleIPDataType = (BEnumDropDown) ((BWidget) physicalPointWidget.get("MyContent")).get("edd_ModIpDataType");
					if (moduleIPDataType != null)
					{
						unitName = moduleIPDataType.getSelectedItem().toString();
					}
					subPane.remove ("PhysicalPointPane");
				}
				btnAdvanced.setVisible(true);
				// The software pane and buttons are built once; setDefaults runs only on that
				// first build.
				if(softwarePointWidget == null)
				{
					softwarePointWidget = getSoftwarePointWidget(pointType.getInternalTypeOfObject().getOrdinal());
					softwarePointButtonWidget = getSoftwarePointButtonWidget();
					setDefaults(unitName);
				}
			
				if (subPane.get("SoftwarePointPane") == null)
				{
					subPane.add("SoftwarePointPane", softwarePointWidget);
					mainPane.add("ButtonWidget", softwarePointButtonWidget);
				}

				softwarePointWidget.setVisible(true);
				softwarePointButtonWidget.setVisible(true);
				MainPane.setBorder(BBorder.make(1));
				
				// The value is kept in pointValue and the field is shown blank and read-only for a
				// network input.
				pointValue = Double.parseDouble(txtValue.getText());
				txtValue.setEnabled(false);
				cPaneValueTxt.set("ValueTXT",txtValue);
				lblSymbol.setVisible(false);
				ckInvalid.setVisible(false);
				nciInvalidFlag = false;
				txtValue.setText(" ");
				ckInvalid.setSelected(false);

				unitCheck();

				// An analog or digital input becomes a new input point of the chosen type, and the
				// physical point is held in oldPoint.
				if ((pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_ai")) || (pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_di")))
				{
					isPointConversion = true;
					oldPoint = pointType;
					pointType = new BInputPoint(true);
					pointType.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
				}
			}
			else if (blstType.getSelectedEnumTag().equals("xl10_nci"))
			{
				String unitName = null;
				if (subPane.get("PhysicalPointPane") != null)
				{
					BEnumDropDown moduleIPDataType = (BEnumDropDown) ((BWidget) physicalPointWidget.get("MyContent")).get("edd_ModIpDataType");
					if (moduleIPDataType != null)
					{
						unitName = moduleIPDataType.getSelectedItem().toString();
					}
					subPane.remove ("PhysicalPointPane");
				}
				btnAdvanced.setVisible(true);
				if(softwarePointWidget == null)
				{
					softwarePointWidget = getSoftwarePointWidget(pointType.getInternalTypeOfObject().getOrdinal());
					softwarePointButtonWidget = getSoftwarePointButtonWidget();
					setDefaults(unitName);
				}
			
				if (subPane.get("SoftwarePointPane") == null)
				{
					subPane.add("SoftwarePointPane", softwarePointWidget);
					mainPane.add("ButtonWidget", softwarePointButtonWidget);
				}

				softwarePointWidget.setVisible(true);
				softwarePointButtonWidget.setVisible(true);
				MainPane.setBorder(BBorder.make(1));
				
				txtValue.setText(String.valueOf(pointValue));	            
				txtValue.setEnabled(true);
				lblSymbol.setEnabled(true);
				lblSymbol.setVisible(true);

				// The invalid checkbox reappears only for numeric units.
				String actualPtUnitValue = blstUnit.getSelectedItem().toString();
				if(!isUnitOfTypeEnum(actualPtUnitValue))
				{
					ckInvalid.setVisible(true);
					dialog.setScreenSizeToPreferredSize();
				}
	            
				// The field is reset to 0.0 before updateValues rescales it to the selected unit.
				nciInvalidFlag=true;
				//Set Point value  to Zero on invalid value of Point
				txtValue.setText("0.0");
				ckInvalid.setSelected(false);            
	            
				updateValues();
				unitCheck();
				if ((pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_ai")) || (pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_di")))
				{
					isPointConversion = true;
					oldPoint = pointType;
					pointType = new BInputPoint(true);
					pointType.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
				}
			}
			else if (blstType.getSelectedEnumTag().equals("xl10_constant"))
			{
				String unitName = null;
				if (subPane.get("PhysicalPointPane") != null)
				{
					BEnumDropDown moduleIPDataType = (BEnumDropDown) ((BWidget) physicalPointWidget.get("MyContent")).get("edd_ModIpDataType");
					if (moduleIPDataType != null)
					{
						unitName = moduleIPDataType.getSelectedItem().toString();
					}
					subPane.remove ("PhysicalPointPane");
				}
				// Constants have no Advanced button.
				btnAdvanced.setVisible(false);
				if(softwarePointWidget == null)
				{
					softwarePointWidget = getSoftwarePointWidget(pointType.getInternalTypeOfObject().getOrdinal());
					softwarePointButtonWidget = getSoftwarePointButtonWidget();
					setDefaults(unitName);
				}
			
				if (subPane.get("SoftwarePointPane") == null)
				{
					subPane.add("SoftwarePointPane", softwarePointWidget);
					mainPane.add("ButtonWidget", softwarePointButtonWidget);
				}

				softwarePointWidget.setVisible(true);
				softwarePointButtonWidget.setVisible(true);
				MainPane.setBorder(BBorder.make(1));
				
				txtValue.setText(String.valueOf(pointValue));
				txtValue.setEnabled(true);
				lblSymbol.setEnabled(true);
				lblSymbol.setVisible(true);
				ckInvalid.setVisible(false);
				nciInvalidFlag=false;
				txtValue.setText("0.0");
				ckInvalid.setSelected(false);            
	            
				updateValues();
				unitCheck();
				if ((pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_ai")) || (pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_di")))
				{
					isPointConversion = true;
					oldPoint = pointType;
					pointType = new BInputPoint(true);
					pointType.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
				}
			}
			else if (blstType.getSelectedEnumTag().equals("xl10_nvo"))
			{
				// A network output needs no value row; setDefaults with null selects Temperature
				// and fahrenheit.
				if (subPane.get("PhysicalPointPane") != null)
				{
					subPane.remove ("PhysicalPointPane");
				}
				if(softwarePointWidget == null)
				{
					softwarePointWidget = getSoftwarePointWidget(pointType.getInternalTypeOfObject().getOrdinal());
					softwarePointButtonWidget = getSoftwarePointButtonWidget();
					setDefaults(null);
				}
				btnAdvanced.setVisible(true);
				if (subPane.get("SoftwarePointPane") == null)
				{
					subPane.add("SoftwarePointPane", softwarePointWidget);
					mainPane.add("ButtonWidget", softwarePointButtonWidget);
				}

				softwarePointWidget.setVisible(true);
				softwarePointButtonWidget.setVisible(true);
				MainPane.setBorder(BBorder.make(1));
				
				// An analog or digital output becomes a new output point of network output type.
				if ((pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_ao")) || (pointType.getInternalTypeOfObject().getTag().equalsIgnoreCase("xl10_do")))
				{
					isPointConversion = true;
					oldPoint = pointType;
					pointType = new BOutputPoint(true);
					pointType.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
				}
	         
			}
			else if ((blstType.getSelectedEnumTag().equals("xl10_ai"))
			|| (blstType.getSelectedEnumTag().equals("xl10_di"))
			|| (blstType.getSelectedEnumTag().equals("xl10_ao"))
			|| (blstType.getSelectedEnumTag().equals("xl10_do")))
				{		 			      	
					// The view is rebuilt for the restored physical point, the software panes are
					// removed, and the dialog is handed to the new view.
					physicalPointWidget = getPhysicalPointWidget(pointType);     	        
					if (subPane.get("PhysicalPointPane") != null)
						subPane.remove("PhysicalPointPane");

					subPane.add("PhysicalPointPane", physicalPointWidget);
					physicalPointWidget.setVisible(true);
					 
					if (subPane.get("SoftwarePointPane") != null)
					{
						MainPane.setBorder(BBorder.none);
						subPane.remove("SoftwarePointPane");
						mainPane.remove("ButtonWidget");
					}		
					setDialog();
		      	}
			}
			// Range limits are reapplied for software types only.
			if (  !( blstType.getSelectedEnumTag().equals("xl10_ai")|| blstType.getSelectedEnumTag().equals("xl10_di")
			|| blstType.getSelectedEnumTag().equals("xl10_ao")|| blstType.getSelectedEnumTag().equals("xl10_do") ) )		
			setLimits ();
			// A disabled non-NaN field is blanked after every event, as in invokeUI.
			if( ! txtValue.isEnabled() && !(txtValue.getText().equalsIgnoreCase("NaN")) )
		 		txtValue.setText(" ");		 		

			if( dialog!=null )
				dialog.setScreenSizeToPreferredSize();
		}	
		
		/**
		 * Checks the enumeration range of the unit against the network managers.
		 * @return an error message, or null if the range is valid
		 */	
		private final String isEnumRangeValid(BINIManager[] niManager, String unit)
		{
			// Returns null when the range is valid, otherwise an error message.
			String nwName =  unit;
			BEnumRange range = null;
			String strErrMsg = null;
			String pointDispUnit = unit;
					
			// The enumeration in the editor is used when it is the one selected; otherwise the
			// fixed enumeration is looked up by unit index, with "SNVT_" prefixed when absent, so
			// "hvac_mode" is looked up as "SNVT_hvac_mode".
			if (objEnumUtil!=null && objEnumUtil.getCurrentSelection().compareTo(pointDispUnit) ==0)
			{
				range =  objEnumUtil.getEnumRange(pointDispUnit);
			}
				else
			{
					if(!(nwName.startsWith("SNVT_")))
			    	{
			    		nwName = "SNVT_" + unit;
			    	}
			    	Category objCategory = spyderUnits.getCategoryByUnitName(nwName);
					Units objUnits = objCategory.getUnitByName(nwName);
					int iUnitId = objUnits.getIndex();
					range = BUtilityClass.getFixedEnumerationDetails(iUnitId);

			}
			
			// No range at all yields the two lexicon texts joined by a newline.
			if (range == null)
			{
						String strArray[] = new String[2];
						strArray[0] = BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRange");
						strArray[1] = BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeAction");	
						return strArray[0] + "\n" + strArray[1];
			}
			
			// The first manager that rejects the range stops the loop and its message is returned.
			for(int iCount = 0; iCount < niManager.length; iCount++)
			{
				BIOPointInterface currentPoint = (BIOPointInterface)beanMap.get(niManager[iCount].getPointBeanName());
				strErrMsg = niManager[iCount].isEnumRangeValid(currentPoint, range, unit);
					if(strErrMsg != null)
						break;
			}
			return strErrMsg;
		}
		
		/** 
		 * 
		 * Method which will edit the Network Objects.
		 */
		private final int editNetworkObject(BINIManager[] niManager, String value, String unit)
		{

			// The type to save comes from the list selection, and the point's current type is kept
			// to restore before each manager call.
			int conError = 0;
			BXL10NextGenPointType newtag = getPtTypeBasedOnSelectedOrdinal();
			BXL10NextGenPointType oldtag = pointType.getInternalTypeOfObject();
		
			for(int iCount = 0; iCount < niManager.length; iCount++)
			{
				BIOPointInterface controlPoint = niManager[iCount].getObjectConfiguration(objMacroLogicObject, newtag, unit, value, objEnumUtil, 
						(BIOPointInterface)beanMap.get(niManager[iCount].getPointBeanName()));
				// Each manager sees the point with its old type while it edits, because the loop
				// restores oldtag before every call. The new type is written back only after all
				// managers have run and the kept code is judged not to be an error.
				pointType.setInternalTypeOfObject(oldtag);
				// Every manager still edits, but the code of the first one that reports an error is
				// kept.
				int code = niManager[iCount].editNetworkObject(pointType, (BComponent)controlPoint, newtag, true);
				if (BUtilityClass.isNotError(objMacroLogicObject, conError))
					conError = code;
			}
			
			boolean isNotError = BUtilityClass.isNotError(objMacroLogicObject, conError);
            if (isNotError) {
                // Applied only when the kept code is not an error, so on failure the point keeps
                // its old type.
                pointType.setInternalTypeOfObject(newtag);
            }
            return conError;
		}

		protected MyWidgetSubscriber()
		{
		}
	}


	/**
	 * The function <code>updateValues</code> updates the value field for the newly selected unit.
	 * @return void
	 */
	private final void updateValues()
	{		
			// Limits follow the new unit unless the value is marked invalid.
			if ( ! (this.ckInvalid.isSelected()) )
				setLimits ();
			
			// A numeric category converts the value from oldUnit to the new unit; coming from an
			// enumerated unit, or when conversion throws, the field shows 0.0, and nciInvalidFlag
			// is set.
			if ( !( blstCategory.getSelectedItem().equals("Unit - less") ) ) 
			{
				BUtilityClass bmu = new BUtilityClass();
				double dbValue =  0.0;
				nciInvalidFlag = true;
				boolean flag_set = true;
				boolean prev_unit_of_type_enum  = false;
				
				prev_unit_of_type_enum = isUnitOfTypeEnum(oldUnit);
				if ( prev_unit_of_type_enum )
					flag_set = false;
				try {
					if (flag_set)
						dbValue = bmu.convertUnit(oldUnit, 
								(String) blstUnit.getSelectedItem(), 
								Double.parseDouble(txtValue.getText())); 
				} catch (UnitException e) {}
				this.cPaneValueTxt.set("ValueTXT",this.txtValue);
				this.txtValue.setText(String.valueOf(dbValue));
			}
			else
			{
				String  Choosed_Unit_Name = this.blstUnit.getSelectedItem().toString();
				// An enumerated unit-less unit swaps a new drop-down into the value slot, selects
				// its first entry, and hides the invalid checkbox.
				if(isUnitOfTypeEnum(Choosed_Unit_Name))
				{
					String sCurrentValue = "0.0";
				  
					blstValue = getDropDownForUnitOfEnumType(Choosed_Unit_Name, lx);
					blstValue.setSelectedIndex(0);	        	
					txtValue.setText(sCurrentValue);	        
					txtValue.setEnabled(true);
					ckInvalid.setSelected(false);
					cPaneValueTxt.set("ValueTXT",blstValue);
					ckInvalid.setVisible(false);
					nciInvalidFlag=false;
					dialog.setScreenSizeToPreferredSize();
				}else {
					// A numeric unit-less unit puts the text field back; only setpoints show the
					// checkbox.
					this.cPaneValueTxt.set("ValueTXT",this.txtValue);
					this.txtValue.setText(this.txtValue.getText());
					if(blstType.getSelectedOrdinal() == 2)
						this.ckInvalid.setVisible(true);
					dialog.setScreenSizeToPreferredSize();
				}
			}
	}
		
		/**
		 * Returns the enumeration entries for points with an enumerated unit.
		 * Subclasses provide the implementation.
		 * @param unitName is String
		 * @returns <code>BEnumRange</code>.
		 */
    protected BEnumRange getEnumerationRange(String unitName) 
    {

    	return null;
	}

    /**
     * Builds the value drop-down from the hook's range; the base hook returns null.
     */
    protected BEnumDropDown getDropDownForUnitOfEnumType(String unitName, Lexicon lx) {
        return new BEnumDropDown(getEnumerationRange(unitName), lx);
    }
    
/****** Init function, to be called from invoke of base class *******/
    protected void initialize(BIOPointInterface logicPoint) {}

    /**
     * Hook giving the network name of an enumerated unit; the base returns the name unchanged.
     */
    protected String getStandardNetworkUnitName(String unitName) {
    	return unitName;
    }
    
	/**
	 * The first non-null key from the managers wins; an exception ends the search and keeps
	 * whatever was found.
	 */
	private final String isAllControlsDisabled(BIOPointInterface logicPoint)
    {
		String Key = null;
    	try
    	{
    		int i = 0;
    		while(Key == null && i < niManagers.length)
    		{
    			Key = niManagers[i++].isAllControlsDisabled(logicPoint);
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return Key;
    }
	
	/**
	 * True when any manager, asked in order until one answers true, disables type conversion;
	 * exceptions end the search.
	 */
	private final boolean isPointConversionDisabled(BIOPointInterface logicPoint)
    {
		boolean bDisabled = false;

        try {
            int i = 0;
            while(bDisabled == false && i < niManagers.length)
            {
                bDisabled = niManagers[i++].isPointConversionDisabled(logicPoint);
            }
        }
        catch(Exception e)
        {

        }
        return bDisabled;
	}
	
	/**
	 * Same first-true search for disabling the category list.
	 */
	private final boolean isCategoryDisabled(BIOPointInterface logicPoint)
    {
		boolean bDisabled = false;
    	try
    	{
    		int i = 0;
    		while(bDisabled == false && i < niManagers.length)
    		{
    			bDisabled = niManagers[i++].isCategoryDisabled(logicPoint);
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return bDisabled;
	}
	/**
	 * Same first-true search for disabling the unit list.
	 */
	private final boolean isInternalUnitDisabled(BIOPointInterface logicPoint)
    {
		boolean bDisabled = false;
    	try
    	{
    		int i = 0;
    		while(bDisabled == false && i < niManagers.length)
    		{
    			bDisabled = niManagers[i++].isInternalUnitDisabled(logicPoint);
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return bDisabled;
	}
	
	/**
	 * True when any manager supports a constant on the network; exceptions end the search.
	 */
	private final boolean isConstantOnNetworkSupported()
    {
		boolean bSupported = false;
    	try
    	{
    		int i = 0;
    		while(bSupported == false && i < niManagers.length)
    		{
    			bSupported = niManagers[i++].isConstantOnNetworkSupported();
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return bSupported;
	}
	
	/**
	 * Both bounds start at 0 and widen to the lowest minimum and highest maximum, so ranges of -10
	 * to 50 and 5 to 100 give -10 to 100; an exception keeps the bounds found so far.
	 */
	private final float[] getValueFieldRange(Map pointsMap, BIOPointInterface logicPoint, String category, String unit)
	{
		float f0 = 0;
	    float f1  = 0;
		
		try	{
					
			for(int i = 0; i < niManagers.length; i++){
					float[] ret = niManagers[i].getValueFieldRange(pointsMap, logicPoint, category, unit);
					if(ret[0] < f0) f0 = ret[0];
					if(ret[1] > f1) f1 = ret[1];
			}
		}catch (Exception e){
			
		}
		
		return new float[]{f0, f1};
	}

/**
 * Creates the widgets shared by both layouts and resets every other field; pointType and
 * subscriber stay null until the caller sets them.
 */
private final void initFields() {
		subscriber = null;									
		pointType = null;									
		oldPoint = null;									
		resourceManager = null;									
		dialog =  null;									
		mainPane = new BGridPane(1);									
		subPane = new BGridPane(1);									
		pointValue = (double)0;									
		pointName = null;									
		// The lexicon of this class's module localizes type labels and error titles.
		lx = Sys.getModuleForClass(BXL10PointDialogUI.class).getLexicon();									
		blstCategory = new BListDropDown();									
		blstUnit = new BListDropDown();									
		spyderUnits = SpyderUnits.getInstance();									
		txtPointName = new BStringTextField("", 20);									
		txtPointDescription = new BTextField("", 100);									
		txtValue = new BFloatTextField("", 20);									
		lblValue = new BLabel("    Value");									
		blstValue = null;									
		cPaneValueTxt = new BCanvasPane();									
		ckInvalid = new BCheckBox("Configure Invalid");									
		lblShare = null;									
		btnHelp = new BButton("Help");									
		btnOK = new BButton("OK");									
		btnCancel = new BButton("Cancel");									
		btnAdvanced = new BButton("Advanced");									 									
		btnInternalFacet = null;								
		btnFacetOK = null;									
		facetsViewer = null;									
		facetDialog = null;									
		lblSymbol = new BLabel("");									
		lblUnit = new BLabel("    Unit to be used within Logic       ");
		oldUnit = "";									
		prePointName = "";									
		prePointType = "";									
		prePointCategory = "";									
		preUnit = "";									
		preValue = "";									
		preShare = false;									
		preInvalid = false;									
		preEnumUtil = null;									
		objViewObject = null;									
		objViewClassMethod = null;									
		objViewClass = null;									
		softwarePointWidget = null;									
		physicalPointWidget = null;									
		softwarePointButtonWidget = null;									
		MainPane = null;									
		pMainPane = null;									
		isPointConversion = false;
		nciInvalidFlag = false;
		typeChangeWarning = false;
		tempPoint = null;
		disable = null;
		isNV = false;
		nwObjects = null;
		bindedNVs = null;
  		niManagers = null;
}
/**
 * Widgets exist after construction, but nothing is laid out until invokeUI.
 */
public BXL10PointDialogUI() {
	initFields();  	
}
}
