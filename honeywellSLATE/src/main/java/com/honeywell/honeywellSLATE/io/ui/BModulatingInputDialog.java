/*
 * Edits a modulating analog input point through a layout-driven dialog that works on a private
 * copy of the point and applies it to the original only on OK. InvokeUI builds the working copy: a
 * copy of an existing ai point, or a new ai object for any other point type. It then collects
 * per-interface bean configurations and builds the panes from the XML layout, which binds the
 * widgets, loads the sensor tables, subscribes handlers and fills the defaults. The sensor-type,
 * data-category and data-type drop-downs cascade into one another and into the range fields, unit
 * labels and precisions. OK runs the binding checks and Save, calls editObject to apply the copy
 * to the old point, writes the module bindings XML and closes the dialog set by setDialog, which
 * must be supplied before OK or Cancel is pressed.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.factory.FactoryManager;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.io.BIModulatingInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.unitsystems.BUnitSystem;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BPane;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

/**
 * This class is used as a handler for the modulating input dialog.
 */
public class BModulatingInputDialog extends BDialog implements
		IStaticReferenceCallback {
	/**
	 * Codes stored in the InvalidType slot. Save writes INVALID when the invalid radio button is
	 * selected and CLAMPED otherwise, and setDefaults treats a stored 1 as clamped.
	 */
	public static final int INVALID = 0;
	public static final int CLAMPED = 1;
	/**
	 * Enum tag that setOldPointConfiguration selects before applying the old point's unit, so the
	 * range fields become editable.
	 */
	public static final String CUSTOM_RESISTIVE = "CustomResistive";

	public static final String CUSTOM_VOLTAGE = "CustomVoltage";
	public static final int PULSE_METER = 10;
	public static final int COUNTER = 11;

	/**
	 * Assigned in the static block by Sys.loadType and returned by getType, which gives this
	 * dialog its framework type.
	 */
	public static final Type TYPE;

	public Type getType() {
		return TYPE;
	}

	/**
	 * Layout file name passed to InvokeUI; the panes are built from the same name.
	 */
	String xmlPath;

	/**
	 * Widgets built from the XML layout; InvokeUI returns the first one on every path.
	 */
	BWidget[] panes;

	/**
	 * The IOComp child of the working copy objInputPoint. Save writes every dialog value here,
	 * never directly to objOldPoint.
	 */
	BIModulatingInput ObjModulatingInput;

	BLabel lbOpLowUnit;

	BLabel lbOpHighUnit;

	BLabel lbIpLowUnit;

	BLabel lbIpHighUnit;

	BLabel lbOpLow;

	BLabel lbOpHigh;

	BLabel lb_ModIpType;

	BLabel lb_ModIpDataCat;

	BLabel lb_ModIpDataType;

	/**
	 * Created in initFields, so it exists before InvokeUI fills in the block name field, block
	 * type, program name and UUID. It owns the feature, module, sensor and limit widgets that the
	 * subscribers drive.
	 */
	BSlateIOReference SlateIOReference;

	BStringTextField tfModIpName;

	BFloatTextField tfIpLow;

	BFloatTextField tfOpLow;

	BFloatTextField tfIpHigh;

	BFloatTextField tfOpHigh;

	BFloatTextField tfSensorLowLimit;

	BFloatTextField tfSensorHighLimit;

	BEnumDropDown eddModIpType;

	BEnumDropDown eddModIpDataCat;

	BEnumDropDown eddModIpDataType;

	BButton bbModulatingIpHelp;
	
	BButton bbModulatingIpAdvanced;
	
	BButton bbModulatingIpOk;

	BButton bbModulatingIpCancel;

	BButton bbModulatingIpSensorLimits;

	BButton bbSensorLimitOk;

	BButton bbSensorLimitCancel;

	BRadioButton rbtnSensorLimitInvalid;

	BRadioButton rbtnSensorLimitClamp;

	BDialog dlgSensorLimits;

	int nSelectedSensorIndex;

	float fLowLimit;

	float fHighLimit;

	/**
	 * Accepted sensor limits in output units. setDefaults reads them from SensorLow/SensorHigh,
	 * setDefaultSensorLimits or validateSensorLimitsAndSave replace them, and Save writes them
	 * back.
	 */
	float fSensorLowLimit;

	float fSensorHighLimit;

	float fSlope;

	float fYIntercept;

	String strSelectedSensorName;

	String strBaseType;

	String strSelectedType;

	Array arrSensorNames;

	BUnit baseUnit;

	BUnit selectedUnit;

	BUnitSystem objUnitSystem;

	// add boolean variable to indicate unit originality
	boolean bUnitChanged;

	/**
	 * Singleton unit catalogue taken in initFields; it maps category and unit names to BUnit
	 * objects, categories and precisions.
	 */
	SpyderUnits spyderUnits;

	/**
	 * The sensor tables are parallel arrays filled in makeStaticReferences from this name list, so
	 * index i in every array describes the same sensor.
	 */
	private String[] sSensorName;

	private String[] sSensorVal;

	private String[] sSensDatCat;

	private String[] sIpLow;

	private String[] sIpHigh;

	private String[] sOpLow;

	private String[] sOpHigh;

	private String[] sInputUnit;

	private String[] sInputUnitPrecision;

	/**
	 * Starts true in initFields; setDefaults sets it from InvalidType. It selects which radio
	 * button createCenterPane turns on and is refreshed after every sensor-limit validation.
	 */
	boolean isClampedSelected;

	BIResourceManager objIResourceManager;

	IValidator objValidator;

	/**
	 * Unit display name in effect before the latest data-type change; convertValuesAsUnitChanges
	 * converts from it, and each handler updates it afterwards.
	 */
	String sPrevSelectedUnit;

	/**
	 * Compared case-insensitively with the new sensor display tag in the sensor handler; a
	 * difference sets bUnitChanged.
	 */
	String sPrevSelectedSensor;

	/**
	 * Data-type enum tag at load or after the last Save; validateAndSave2 compares the current
	 * selection with it to decide whether the IO configuration changed.
	 */
	String sInitialUnitName;

	boolean IsNameChanged;

	BIMacro objMacroLogicObject;

	/**
	 * Set only when the root macro's parent is an IDeviceMode; when null, engineering-mode
	 * refusals return false without showing a message.
	 */
	IDeviceMode spyder;

	BInputPoint objInputPoint;

	private BInputPoint objOldPoint;

	/**
	 * Set by setDialog; the OK and Cancel handlers close it, so it must be assigned before either
	 * button is used.
	 */
	private BXL10Dialog dialog;

	/**
	 * Maps each interface manager's point bean name to its configuration object. initialize seeds
	 * it from the old point, getBeanMap refreshes it, and it is passed to editObject and the
	 * advanced dialog.
	 */
	private Map beanMap;

	private boolean isAdvancedDialogSupported;

	BBorderPaneEx inputStateBorderPane;

	/**
	 * Built in initFields with flags (true, true, false) and passed to LoadFeature when the
	 * widgets are bound.
	 */
	private BSlateFeature _inputFeature;

	/**
	 * Appends msg as one line to a fixed local file, opening and closing the file on each call.
	 * Write errors go to stderr and are not thrown.
	 */
	public void DebugOut(String msg) {
		try {
			FileWriter fwDebug = new FileWriter("C:\\debug.txt", true);
			BufferedWriter bwDebug = new BufferedWriter(fwDebug);
			bwDebug.write(msg);
			bwDebug.newLine();
			bwDebug.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Entry point that prepares state and builds the UI. The constructor must already have run so
	 * SlateIOReference exists, and sUnitName is the old point's unit name, used to carry that unit
	 * into the dialog.
	 */
	public BWidget InvokeUI(String xmlFileName, BInputPoint oldPoint,
			BIMacro objMacro, BStringTextField CheckMacroBlockNameTextField,
			String sUnitName) {
		// The caller's name field becomes both SlateIOReference's block name field and
		// tfModIpName, so feature binding and Save read the same text.
		SlateIOReference.BlockNameTextField = CheckMacroBlockNameTextField;
		SlateIOReference.sBlockType = "Modulating Input";
		SlateIOReference.sblockControlProgramName = oldPoint.getParent().getName()
				.toString();
		
		this.xmlPath = xmlFileName;

		// An existing ai point is edited through a copy. Any other point type gets a freshly
		// created ai object instead. In both branches objOldPoint stays the original, which
		// editObject later updates.
		if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) {
			objOldPoint = oldPoint;
			objInputPoint = (BInputPoint) oldPoint.newCopy();
			ObjModulatingInput = (BIModulatingInput) objInputPoint.get("IOComp");
		} else {
			objOldPoint = oldPoint;

			objInputPoint = (BInputPoint) BUtilityClass
					.getModelFactoryReference(objMacro.getControllerModel())
					.getIOManager().createIOObject(objMacro,
							BXL10NextGenPointType.xl10_ai);

			ObjModulatingInput = (BIModulatingInput) objInputPoint.get("IOComp");
		}
		try {
			// If the blockUUID slot is missing or cannot be read, the UUID becomes the empty
			// string instead of failing the dialog.
			if (objInputPoint != null) {
				String blockUUID = objInputPoint.get("blockUUID").toString();
				SlateIOReference.sblockUUID = blockUUID;
			}
		} catch (Exception ex) {
			SlateIOReference.sblockUUID = "";
		}

		BUtilityClass.customLease(objInputPoint, 5);
		// objMacroLogicObject must be set before initialize, which uses it to list the interface
		// managers.
		objMacroLogicObject = objMacro;

		initialize(objOldPoint);
		Object parent = BUtilityClass
				.getRootMacroItem(objMacro);

		Object myParent = ((BComponent) parent).getParent();

		// spyder stays null unless the root macro sits directly under an IDeviceMode.
		if (myParent != null && myParent instanceof IDeviceMode) {
			spyder = (IDeviceMode) myParent;
		}
		objIResourceManager = objMacro.getResourceManagerObject();

		objValidator = objIResourceManager.getValidator();
		BLayoutUtil xmlUtility = new BLayoutUtil(xmlFileName);
		panes = xmlUtility.initPanes();
		// setDefaults, reached through makeStaticReferences, sets tfModIpName's maximum length, so
		// the field is assigned before doParentAssignment binds the layout to this dialog.
		tfModIpName = CheckMacroBlockNameTextField;
		xmlUtility.doParentAssignment(this);

		try {
			// The old unit is carried over only for non-digital-input points whose unit is not one
			// of the three enumerated names. For example, sUnitName "occupancy" keeps the sensor
			// defaults. Any exception is swallowed, which also leaves the defaults.
			if (objOldPoint != null
					&& objOldPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_di) {

				if (!sUnitName.equalsIgnoreCase("hvac_emerg")
						&& !sUnitName.equalsIgnoreCase("hvac_mode")
						&& !sUnitName.equalsIgnoreCase("occupancy")) {

					if (null == spyderUnits.getCategoryByUnitName(sUnitName)
							.getName()) {
						return panes[0];
					} else {
						setOldPointConfiguration(sUnitName);
					}
				}
			}
		} catch (Exception e) {

		}

		return panes[0];
	}

	/**
	 * This method gets beanmap
	 * 
	 * @param ipMap
	 */

	private final void initialize(BIOPointInterface ipMap) {
		// For each interface manager, asks for the configuration of the given point and stores
		// only non-null results under that manager's bean name. On an exception the map keeps
		// whatever was added before the failure.
		BIOPointInterface objInterface = null;
		try {
			beanMap = new HashMap();
			BINIManager nimgr[] = objMacroLogicObject.getApplicationManager()
					.getNIManagers(objMacroLogicObject);

			for (int i = 0; i < nimgr.length; i++) {
				objInterface = nimgr[i].getObjectConfiguration(
						objMacroLogicObject, null, ipMap);
				if (objInterface != null) {
					beanMap.put(nimgr[i].getPointBeanName(), objInterface);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches to the custom resistive sensor so the ranges are editable. It then selects the old
	 * unit's category, rebuilds the data-type list for that category, selects the old unit and
	 * refreshes the labels. Finally it sets bUnitChanged so the default sensor limits are
	 * recomputed, and refreshes the enabled state of the widgets.
	 */
	private final void setOldPointConfiguration(String sUnitName) {
		try {

			eddModIpType.setSelectedEnumTag(CUSTOM_RESISTIVE);
			setDefaultsAsPerIpType();
			changeInputUnitsPerIpType();
			enableDisableWidgetsAsPerType(eddModIpType.getSelectedEnumTag());

			String sPointDataCategory = spyderUnits.getCategoryByUnitName(
					sUnitName).getName();

			// Read before the category is changed so the check below compares the old selection
			// with the new one.
			String sSelectedCategory = eddModIpDataCat
					.getSelectedDisplayTag();

			eddModIpDataCat.setSelectedDisplayTag(sPointDataCategory);
			Category unitCategory = spyderUnits
					.getCategoryByName(sPointDataCategory);
			Set unitNames = unitCategory.getUnitsByName(false)
					.keySet();
			String[] dataTypes = new String[unitNames.size()];
			int i = 0;
			for (Iterator iterator = unitNames.iterator(); iterator.hasNext();) {
				String unitDisplayName = (String) iterator.next();
				// Unit display names are escaped so they are valid enum tags for BEnumRange.make.
				dataTypes[i++] = SlotPath.escape(unitDisplayName);
			}

			BEnumRange myRange = BEnumRange.make(dataTypes);

			int[] x = myRange.getOrdinals();

			eddModIpDataType.setEnumRange(myRange);

			eddModIpDataType.setSelectedEnumTag(sUnitName);
			sPrevSelectedSensor = eddModIpType.getSelectedDisplayTag();

			// Output values are converted only when the category is unchanged, because units of
			// the same category can be converted between one another.
			if (sSelectedCategory.equalsIgnoreCase(sPointDataCategory)) {
				changeUnitsAsPerDataType(true);
			} else {
				changeUnitsAsPerDataType(false);
			}

			sPrevSelectedUnit = eddModIpDataType.getSelectedDisplayTag();

			bUnitChanged = true;

			setDefaultSensorLimits();
			enableDisableWidgets();

		} catch (Exception e) {
			BUtilityClass.LOG.trace(
					"Exception in the method setOldPointConfiguration()", e);
		}
	}

	/**
	 * Layout callback. It left-aligns the top-level labels, looks up widgets by their layout
	 * names, hides the type labels in favour of the drop-downs, loads the sensor tables,
	 * subscribes the handlers and applies the defaults.
	 */
	public void makeStaticReferences(BWidget widget) {
		BWidget[] childWidgets = widget.getChildWidgets();
		for (int i = 0; i < childWidgets.length; i++) {
			if (childWidgets[i] instanceof BLabel) {
				((BLabel) childWidgets[i]).setHalign(BHalign.left);
			}
		}
		lb_ModIpType = (BLabel) widget.get("lb_ModIpType");
		lb_ModIpType.setVisible(false);
		lb_ModIpDataCat = (BLabel) widget.get("lb_ModIpDataCat");
		lb_ModIpDataCat.setVisible(false);
		lb_ModIpDataType = (BLabel) widget.get("lb_ModIpDataType");
		lb_ModIpDataType.setVisible(false);
		eddModIpType = (BEnumDropDown) widget.get("edd_ModIpType");
		eddModIpType.setVisible(true);
		eddModIpDataCat = (BEnumDropDown) widget.get("edd_ModIpDataCat");
		eddModIpDataCat.setVisible(true);
		eddModIpDataType = (BEnumDropDown) widget.get("edd_ModIpDataType");
		eddModIpDataType.setVisible(true);
		// Feature widgets are loaded before the subscribers below attach to SlateIOReference's
		// drop-downs and buttons.
		SlateIOReference.LoadFeature(objMacroLogicObject, widget, _inputFeature);
		tfIpLow = (BFloatTextField) widget.get("tf_IpLow");
		tfIpHigh = (BFloatTextField) widget.get("tf_IpHigh");
		tfOpLow = (BFloatTextField) widget.get("tf_OpLow");
		tfOpHigh = (BFloatTextField) widget.get("tf_OpHigh");
		lbOpHigh = (BLabel) widget.get("lb_OpHigh");
		lbOpLow = (BLabel) widget.get("lb_OpLow");
		lbOpLowUnit = (BLabel) widget.get("lb_OpLowUnit");
		lbOpHighUnit = (BLabel) widget.get("lb_OpHighUnit");
		lbIpLowUnit = (BLabel) widget.get("lb_IpLowUnit");
		lbIpHighUnit = (BLabel) widget.get("lb_IpHighUnit");
		bbModulatingIpOk = (BButton) widget.get("bb_ModulatingIpOk");
		bbModulatingIpCancel = (BButton) widget.get("bb_ModulatingIpCancel");
		bbModulatingIpSensorLimits = (BButton) widget
				.get("bb_ModulatingIpSensorLimits");
		bbModulatingIpSensorLimits.setVisible(true);
		bbModulatingIpHelp = (BButton) widget.get("bb_ModulatingIpHelp");

		inputStateBorderPane = (BBorderPaneEx) widget.get("bpe_ModOpSensor");
		inputStateBorderPane.setVisible(true);
		bbModulatingIpAdvanced = (BButton) widget.get("bb_ModulatingIpAdvanced");

		// Added for centre the button text
		bbModulatingIpAdvanced.setHalign(BHalign.center);
		bbModulatingIpOk.setHalign(BHalign.center);
		bbModulatingIpCancel.setHalign(BHalign.center);
		bbModulatingIpSensorLimits.setHalign(BHalign.center);
		bbModulatingIpHelp.setHalign(BHalign.center);

		BComponent primaryComponent = (BComponent) BUtilityClass
				.getRootMacroItem(objMacroLogicObject);

		try {

			// get Sensor types
			sSensorName =FactoryManager.getInstance().getModelFactory(((BIMacro) primaryComponent)
					.getControllerModel()).getIOManager().getModulatingInputSensorNames(objMacroLogicObject,
					ObjModulatingInput, BXL10NextGenPointType.xl10_ai);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sSensorVal = ObjModulatingInput.getSensorTypes(sSensorName,null);
		sSensDatCat = ObjModulatingInput.getSensorDataCategories(sSensorName,null);
		sIpLow = ObjModulatingInput.getSensorInputLows(sSensorName,null);
		sIpHigh = ObjModulatingInput.getSensorInputHighs(sSensorName,null);
		sOpLow = ObjModulatingInput.getSensorOutputLows(sSensorName,null);
		sOpHigh = ObjModulatingInput.getSensorOutputHighs(sSensorName,null);
		sInputUnit = ObjModulatingInput.getSensorInputUnits(sSensorName,null);
		sInputUnitPrecision = ObjModulatingInput.getSensorInputUnitPrecisions(sSensorName,null);

		ObjModulatingInput.getSensorLows(sSensorName,null);
		ObjModulatingInput.getSensorHighs(sSensorName,null);



		try {

			// Subscribers must exist before setDefaults, because setDefaults fires the sensor
			// list's action to cascade the category and data-type selections.
			InstantiateSubscribers();
			setDefaults();

		} catch (Exception e) {
			e.printStackTrace();
		}



		// Help is enabled only when the IO shell is a workbench frame, since the help handler
		// opens help through that shell.
		if (BIOMenu.IoWbShell instanceof BNiagaraWbFrame) {
			bbModulatingIpHelp.setEnabled(true);
		} else {
			bbModulatingIpHelp.setEnabled(false);
		}
		// The advanced button is hidden unless InstantiateSubscribers found a manager that
		// supports the advanced dialog.
		if (!isAdvancedDialogSupported) {
			bbModulatingIpAdvanced.setVisible(false);
		}
	}

	public void InstantiateSubscribers() {
		// Check if Advanced Dialog option need to be enabled

		BINIManager nimgr[] = objMacroLogicObject.getApplicationManager()
				.getNIManagers(objMacroLogicObject);
		// Stops at the first manager that reports advanced-dialog support for ai points; the flag
		// never goes back to false.
		for (int i = 0; i < nimgr.length; i++) {
			if (!isAdvancedDialogSupported) {
				isAdvancedDialogSupported = nimgr[i]
						.isAdvancedDialogSupported(BXL10NextGenPointType.xl10_ai);
			} else {
				break;
			}
		}

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.DisplayFeatureParameters();
				SlateIOReference.LoadModules();
			}
		}).subscribe(SlateIOReference.FeatureTypesDropdown.getList());

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.LoadFeatures();
			}
		}).subscribe(SlateIOReference.ModulesListDropDown.getList());

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.FeatureSelected();
			}
		}).subscribe(SlateIOReference.FeatureSelectDropDown.getList());
		
		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
			}
		}).subscribe(SlateIOReference.UnitsCategoryDropDown.getList());
		
		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.ClearFeatureButtonClick();
			}
		}).subscribe(SlateIOReference.ClearFeatureButton);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.ConflictExistsButtonClick();
			}
		}).subscribe(SlateIOReference.ConflictExistsButton);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.FeatureInfoButtonClick();
			}
		}).subscribe(SlateIOReference.FeatureInfoButton);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.SensorLimitButtonClick();
			}
		}).subscribe(SlateIOReference.SensorLimitsButton);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.SetSensor();
			}
		}).subscribe(SlateIOReference.SensorSelectDropDown.getList());

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.SetLimit(0);
			}
		}).subscribe(SlateIOReference.NoLimit);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.SetLimit(1);
			}
		}).subscribe(SlateIOReference.ClampLimit);

		(new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent e) {
				SlateIOReference.SetLimit(2);
			}
		}).subscribe(SlateIOReference.InvalidLimit);

		(new WidgetSubscriber() {

			// Sensor-type handler. The order matters: the sensor table sets the category and
			// ranges, the data-type list is rebuilt for that category, and then the sensor's
			// DataType unit is selected. Labels are refreshed without conversion because the
			// ranges were just reset from the table.
			public final void actionPerformed(BWidgetEvent e) {
				setDefaultsAsPerIpType();
				changeInputUnitsPerIpType();

				String selectedCategoryValue = (String) eddModIpDataCat
						.getSelectedItem();

				Category unitCategory = spyderUnits
						.getCategoryByName(selectedCategoryValue);

				if (unitCategory != null) {

					Set unitNames = unitCategory
							.getUnitsByName(false).keySet();

					String[] dataTypes = new String[unitNames.size()];
					int i = 0;


					for (Iterator iterator = unitNames.iterator(); iterator
							.hasNext();) {
						String unitDisplayName = (String) iterator.next();
						dataTypes[i++] = SlotPath.escape(unitDisplayName);
					}

					BEnumRange myRange = BEnumRange.make(dataTypes);

					eddModIpDataType.setEnumRange(myRange);
				}

				String inputUnitName = BIOComponent.objMIInfo.getSensorProperty(eddModIpType
								.getSelectedEnumTag(), "DataType");

				// Pulse_Meter and Counter keep the current engineering unit

				if (!isCounterOrPulseMeter()) {
					Category selectedCategory = spyderUnits
							.getCategoryByUnitDisplayName(inputUnitName);
					Units selectedUnit = selectedCategory
							.getUnitByDisplayName(inputUnitName);

					eddModIpDataType.setSelectedEnumTag(SlotPath
							.escape(selectedUnit.getName()));
				}
				enableDisableWidgets();

				// A change to a different sensor marks the unit as changed so the next
				// setDefaultSensorLimits recomputes the defaults.
				if (eddModIpType.getSelectedDisplayTag().compareToIgnoreCase(
						sPrevSelectedSensor) != 0) {
					bUnitChanged = true;
				}
				sPrevSelectedSensor = eddModIpType.getSelectedDisplayTag();

				changeUnitsAsPerDataType(false);
				sPrevSelectedUnit = eddModIpDataType.getSelectedDisplayTag();
			}
		}).subscribe(eddModIpType.getList());

		(new WidgetSubscriber() {

			// Category handler. It rebuilds the unit list for the chosen category and selects
			// ordinal 0. There is no conversion because values cannot be converted across
			// categories.
			public final void actionPerformed(BWidgetEvent e) {

				Category category = spyderUnits
						.getCategoryByName(eddModIpDataCat.getSelectedDisplayTag());
				Set units = category.getUnitsByName(false)
						.keySet();
				String[] dataTypes = new String[units.size()];
				int i = 0;

				for (Iterator iterator = units.iterator(); iterator.hasNext();) {
					String unitDisplayName = (String) iterator.next();
					dataTypes[i++] = SlotPath.escape(unitDisplayName);
				}

				BEnumRange myRange = BEnumRange.make(dataTypes);

				eddModIpDataType.setEnumRange(myRange);

				eddModIpDataType.setSelectedOrdinal(0);

				changeUnitsAsPerDataType(false);
				sPrevSelectedUnit = eddModIpDataType.getSelectedDisplayTag();

				SlateIOReference.DisplayUnits();
			}
		}).subscribe(eddModIpDataCat.getList());

		(new WidgetSubscriber() {

			// Data-type handler that converts the output range from sPrevSelectedUnit to the new
			// unit and then records the new unit as the starting point for the next change. For
			// example, if convertUnit maps Fahrenheit to Celsius, an output high of 212 becomes
			// 100.0.
			public final void actionPerformed(BWidgetEvent e) {

				changeUnitsAsPerDataType(true);

				sPrevSelectedUnit = eddModIpDataType.getSelectedDisplayTag();

				SlateIOReference.DisplayUnits();
			}
		}).subscribe(eddModIpDataType.getList());

		(new WidgetSubscriber() {

			// Any key released in one of the four range fields marks the unit as changed; the flag
			// is passed to getDefaultSensorLimits, which returns its new value.
			public final void keyReleased(BKeyEvent e) {

				BUtilityClass.LOG.trace("tfIpLow - keyReleased");
				bUnitChanged = true;
			}
		}).subscribe(tfIpLow);

		(new WidgetSubscriber() {

			public final void keyReleased(BKeyEvent e) {
				BUtilityClass.LOG.trace("tfIpHigh - keyReleased");
				bUnitChanged = true;
			}
		}).subscribe(tfIpHigh);

		(new WidgetSubscriber() {

			public final void keyReleased(BKeyEvent e) {
				BUtilityClass.LOG.trace("tfIpHigh - keyReleased");
				bUnitChanged = true;
			}
		}).subscribe(tfOpLow);

		(new WidgetSubscriber() {

			public final void keyReleased(BKeyEvent e) {
				BUtilityClass.LOG.trace("tfOpHigh - keyReleased");

				bUnitChanged = true;
			}
		}).subscribe(tfOpHigh);

		(new WidgetSubscriber() {
			// The help link is the helpFilePath entry of the controller-specific details for this
			// input's type name, opened in the IO shell.
			public final void actionPerformed(BWidgetEvent e) {
				String link = BUtilityClass.getModelFactoryReference(
						objMacroLogicObject.getControllerModel()).getControllerSpecificInfo()
						.getFBClassDetails(objMacroLogicObject.getControllerModel(),
								ObjModulatingInput.getType().getTypeName(),
								"helpFilePath");
				WbMain.openHelp(BIOMenu.IoWbShell,
						BOrd.make(link));
			}
		}).subscribe(bbModulatingIpHelp);

		// Subscribed only when the layout provides the button and a manager supports it. The bean
		// map is refreshed from the working copy first so the advanced dialog sees the current
		// data type.
		if (bbModulatingIpAdvanced != null && isAdvancedDialogSupported) {
			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent event) {

					getBeanMap(objInputPoint);

					BSpyderAdvancedDialog pointConfigurationDialog = new BSpyderAdvancedDialog(
							event.getWidget().getParentWidget(),
							objMacroLogicObject, beanMap, false, objOldPoint);
					BUtilityClass.LOG.trace("isDataModified="
							+ pointConfigurationDialog.isDataModified());
				}
			}).subscribe(bbModulatingIpAdvanced);
		}

		(new WidgetSubscriber() {
			// The limits dialog opens only when setDefaultSensorLimits succeeds; it fails when a
			// range field does not parse or getDefaultSensorLimits reports false.
			public final void actionPerformed(BWidgetEvent e) {
				if (setDefaultSensorLimits()) {
					openSensorLimitsDialog();
				}
			}
		}).subscribe(bbModulatingIpSensorLimits);

		(new WidgetSubscriber() {
			// OK sequence: bindings must be complete, no download or upload may be running, and
			// the values must save into the working copy. Then editObject applies the copy and
			// beans to the old point. A warning code is shown but does not stop the module
			// bindings from being saved and the dialog from closing.
			public final void actionPerformed(BWidgetEvent e) {

				if (!SlateIOReference.CheckBindingCompleted()) {
					return;
				}
				// check if download or upload is in progress
				try {

					BUtilityClass.isDownloadOrUploadInProgress((BComponent) objOldPoint.getParent());
				} catch (LocalizableRuntimeException lce) {
					BDialog.error(e.getWidget().getParentWidget(),
							"Error", lce.getMessage());
					return;
				}

				if (!validateAndSave(e.getWidget())) {
					return;
				}
				
				BIApplicationManager objApplicationManager = BUtilityClass
						.getModelFactoryReference(
								objMacroLogicObject.getControllerModel())
						.getApplicationManager();


				getBeanMap(objInputPoint);
				int retError = objApplicationManager.editObject(objOldPoint,
						objInputPoint, beanMap, e.getWidget());

				if (BUtilityClass.isErrorCodeWarning(retError)) {

					String errorMsg = BUtilityClass.getErrorString(retError);

					String title = BUtilityClass
							.getErrorStringTitle(retError);

					BDialog.warning(e.getWidget().getParentWidget(), title,
							errorMsg);
				}
				SlateIOReference.AddModuleBindingsXML();
				SlateIOReference.SaveModuleBindingsXML();
				dialog.close();
			}
		}).subscribe(bbModulatingIpOk);

		(new WidgetSubscriber() {
			// Closes without calling Save or editObject, so only the working copy has been
			// touched.
			public final void actionPerformed(BWidgetEvent e) {

				BUtilityClass.LOG.trace("bbModulatingIpCancel");
				dialog.close();
			}
		}).subscribe(bbModulatingIpCancel);

	}

	/**
	 * This method gets beanmap
	 * 
	 * @param ipMap
	 */
	private final void getBeanMap(final BIOPointInterface ipMap) {
		// Rebuilds each manager's configuration from the point type, the selected unit display
		// name, the point value and the configuration stored earlier under the same bean name. A
		// null result leaves the earlier entry in place.
		BIOPointInterface objInterface = null;
		BINIManager nimgr[] = objMacroLogicObject.getApplicationManager()
				.getNIManagers(objMacroLogicObject);
		for (int i = 0; i < nimgr.length; i++) {
			String nm = nimgr[i].getPointBeanName();
			objInterface = nimgr[i].getObjectConfiguration(objMacroLogicObject,
					ipMap.getInternalTypeOfObject(), eddModIpDataType
							.getSelectedDisplayTag(), ipMap.getPointValue(), null,
					(BIOPointInterface) beanMap.get(nm));
			if (objInterface != null) {
				beanMap.put(nm, objInterface);
			}
		}
	}

	/**
	 * Saves the dialog data; the model support check result is not used.
	 * 
	 * @param widget -
	 *            parent widget
	 * @return false if saving failed, otherwise true
	 */
	public boolean validateAndSave(BWidget widget) {
		// The return values of these calls and of isSupportedIO are discarded. Only Save() has an
		// effect, and the method returns false only when Save() fails.
		objMacroLogicObject.getModelInfo()
				.getModelSpecificIOXmlName();
		objIResourceManager = objMacroLogicObject.getResourceManagerObject();

		objValidator = objIResourceManager.getValidator();

		
		FactoryManager.getInstance().getModelFactory(objMacroLogicObject.getControllerModel())
				.getIOManager().isSupportedIO(eddModIpType.getSelectedEnumTag(),
						ObjModulatingInput.getType().getTypeName(),
						objMacroLogicObject);


		// A Save failure, such as a range field that does not parse as a float, shows the error
		// and returns false so the OK handler stops before editObject.
		try {
			Save();
		} catch (Exception e) {
			e.printStackTrace();
			BDialog.error(widget, "Error",
					"The dialog data could not be saved: " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Validate IO Name
	 * 
	 * @param widget -
	 *            parent widget for error messages
	 * @return boolean value
	 */
	public boolean validateAndSave2(BWidget widget) {
		// Stricter validation path that rejects several cases. It returns false for a sensor the
		// model does not support, invalid sensor limits for sensors other than counters or pulse
		// meters, a name over 18 characters or empty, an engineering-mode refusal, or a false
		// result from restrictDisplayName. It renames and saves only after all of these checks
		// pass.
		boolean res = true;

		objMacroLogicObject.getModelInfo()
				.getModelSpecificIOXmlName();
		objIResourceManager = objMacroLogicObject.getResourceManagerObject();

		objValidator = objIResourceManager.getValidator();

		boolean res1 = FactoryManager.getInstance().getModelFactory(objMacroLogicObject.getControllerModel())
				.getIOManager().isSupportedIO(eddModIpType.getSelectedEnumTag(),
						ObjModulatingInput.getType().getTypeName(),
						objMacroLogicObject);

		if (res1 == false) {
			BDialog.error(widget, eddModIpType.getSelectedDisplayTag()
					+ " is not supported by the current model");
			return false;
		}

		// validateSensorLimitsAndSave reads its limits from these text fields, so fresh fields are
		// loaded with the accepted limits and output precisions. This checks them against the
		// current ranges without opening the limits dialog.
		tfSensorLowLimit = new BFloatTextField();
		tfSensorHighLimit = new BFloatTextField();

		tfSensorLowLimit.setPrecisionCheck(tfOpLow.getPrecision());
		tfSensorHighLimit.setPrecisionCheck(tfOpHigh.getPrecision());
		tfSensorLowLimit.setText(String.valueOf(fSensorLowLimit));
		tfSensorHighLimit.setText(String.valueOf(fSensorHighLimit));

		if (!isCounterOrPulseMeter()) {
			if (!validateSensorLimitsAndSave()) {
				return false;
			}

		}

		// The name counts as unchanged when it matches the working copy's name, or the old point's
		// name when the copy has none. The 18-character cap matches the maximum length set in
		// setDefaults.
		IsNameChanged = true;
		if ((objInputPoint.getName() != null)
				&& (objInputPoint.getName().equals(tfModIpName.getText()))) {
			IsNameChanged = false;

			if ((tfModIpName.getText()).length() > 18) {
				BDialog.error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
		} else if (objInputPoint.getName() == null
				&& objOldPoint.getName().equals(tfModIpName.getText())) {
			IsNameChanged = false;

			if ((tfModIpName.getText()).length() > 18) {
				BDialog.error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}
		} else {
			
			try {

				// A rename needs engineering mode; isInEngineeringMode signals refusal by throwing
				// LocalizableRuntimeException.
				objMacroLogicObject.isInEngineeringMode(
						BLogicModifiedEnum.xl10_Renamed, null);

			}
			catch (LocalizableRuntimeException lce) {
				// A message is shown only in simulation or online debugging mode; the method
				// returns false in every refused case.
				if (spyder != null) {
					BPiranhaModeEnum sosPiranhaMode = spyder
							.getEffectiveMode();
					if (sosPiranhaMode == BPiranhaModeEnum.SimulationMode) {
						BDialog.error(widget, BUtilityClass.lx.get("NotInEnggTitle")
								+ " Simulation", lce.getMessage());
					} else if (sosPiranhaMode == BPiranhaModeEnum.OnlineDebuggingMode) {
						BDialog.error(widget, BUtilityClass.lx.get("NotInEnggTitle")
								+ " Debugging", lce.getMessage());
					}
				}

				return false;
			}

			if (tfModIpName.getText().equals("")) {
				BDialog.error(widget, BUtilityClass.lx.get("nameNullError"));
				return false;
			}

			if ((tfModIpName.getText()).length() > 18) {
				BDialog.error(widget, BUtilityClass.lx.get("IOMaxLengthError"));
				return false;
			}

			// restrictDisplayName is called with the old point temporarily typed as ai, and the
			// original type is restored right after. Its result is checked only after the
			// configuration-change check below.
			BXL10NextGenPointType objPointType = objOldPoint.getPointType();
			objOldPoint.setPointType(BXL10NextGenPointType.xl10_ai);
			res = ((BIOComponent) ObjModulatingInput).restrictDisplayName(
	        		objOldPoint, tfModIpName.getText() , dialog , true);
			objOldPoint.setPointType(objPointType);

		}
		try {

			// Applies the dialog values to a throwaway copy and compares it with the working
			// copy's component. A different unit or a non-equivalent component also requires
			// engineering mode for an IO configuration change.
			BInputPoint inputPoint = (BInputPoint) objInputPoint.newCopy();
			inputPoint.copyFrom(objInputPoint);

			BIModulatingInput oldMI = (BIModulatingInput) objInputPoint.get("IOComp");
			BIModulatingInput tempMI = (BIModulatingInput) inputPoint.get("IOComp");

			saveTemporaryModIp(tempMI);

			if (((!sInitialUnitName
					.equalsIgnoreCase(eddModIpDataType.getSelectedEnumTag())) || (!tempMI
					.equivalent(oldMI)))) {

				BUtilityClass.LOG.trace("MI not equal");
				objMacroLogicObject.isInEngineeringMode(
						BLogicModifiedEnum.xl10_IOConfigChanged, null);
			} 

		} catch (LocalizableRuntimeException lce) {
			if (spyder != null) {
				BPiranhaModeEnum sosPiranhaMode = spyder
						.getEffectiveMode();
				if (sosPiranhaMode == BPiranhaModeEnum.SimulationMode) {
					BDialog.error(widget, BUtilityClass.lx.get("NotInEnggTitle")
							+ " Simulation", lce.getMessage());
				} else if (sosPiranhaMode == BPiranhaModeEnum.OnlineDebuggingMode) {
					BDialog.error(widget, BUtilityClass.lx.get("NotInEnggTitle")
							+ " Debugging", lce.getMessage());
				}
			}


			return false;
		}


		if (res == false) {
			return false;
		}

		// The old point is renamed in its parent here; Save then renames the working copy, or the
		// old point again when the copy has no parent.
		if (IsNameChanged) {
			((BComponent) objOldPoint.getParent())
					.rename(objOldPoint.getPropertyInParent(), tfModIpName
							.getText());
		}
		try {
			Save();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The uniqueNameGenerated marker slot is removed from both points once the name has been
		// validated and saved.
		if (objInputPoint.get("uniqueNameGenerated") != null)
			objInputPoint.remove("uniqueNameGenerated");

		if (objOldPoint.get("uniqueNameGenerated") != null)
			objOldPoint.remove("uniqueNameGenerated");


		return true;
	}

	/**
	 * Fills the controls from the modulating input component. The sensor enum uses the numeric
	 * strings in sSensorVal as ordinals and sSensorName as tags, so every sSensorVal entry must
	 * parse as an int. The ordinal comes from SensorType, and then the Custom Resistive display
	 * tag is selected.
	 */
	public void setDefaults() {
		tfModIpName.setMaximumLength(18);

		int nIndex, i;
		int[] eddIndexes = new int[sSensorVal.length];

		for (i = 0; i < sSensorVal.length; i++) {
			eddIndexes[i] = Integer.parseInt(sSensorVal[i]);
		}

		BEnumRange myRange = BEnumRange.make(eddIndexes, sSensorName);
		eddModIpType.setEnumRange(myRange, BUtilityClass.lx);

		nIndex = ((BInteger) ((BComponent) ObjModulatingInput)
				.get("SensorType")).getInt();
		eddModIpType.setSelectedOrdinal(nIndex);
		eddModIpType.setSelectedDisplayTag("Custom Resistive");
		sPrevSelectedSensor = eddModIpType.getSelectedDisplayTag();
		// As a pick of the sensor does: its data category and data type are selected.
		eddModIpType.getList().fireActionPerformed(new BWidgetEvent(2, eddModIpType.getList()));
		// Captured after the fired cascade so the baselines reflect the unit it selected.
		sPrevSelectedUnit = eddModIpDataType.getSelectedDisplayTag();
		sInitialUnitName = eddModIpDataType.getSelectedEnumTag();

		// Stored ranges are read after the cascade so they replace the sensor-table ranges that
		// the fired action put into the fields.
		float flown = ((BFloat) ((BComponent) ObjModulatingInput).get("InputLow"))
				.getFloat();
		float fhighn = ((BFloat) ((BComponent) ObjModulatingInput)
				.get("InputHigh")).getFloat();
		float fslow = ((BFloat) ((BComponent) ObjModulatingInput)
				.get("OutputLow")).getFloat();
		float fshigh = ((BFloat) ((BComponent) ObjModulatingInput)
				.get("OutputHigh")).getFloat();

		tfIpLow.setText(String.valueOf(flown));
		tfIpHigh.setText(String.valueOf(fhighn));
		tfOpLow.setText(String.valueOf(fslow));
		tfOpHigh.setText(String.valueOf(fshigh));

		fSensorLowLimit = ((BFloat) ((BComponent) ObjModulatingInput)
				.get("SensorLow")).getFloat();
		fSensorHighLimit = ((BFloat) ((BComponent) ObjModulatingInput)
				.get("SensorHigh")).getFloat();

		int nInValidType = ((BInteger) ((BComponent) ObjModulatingInput)
				.get("InvalidType")).getInt();

		// Only a stored InvalidType of 1 (CLAMPED) selects clamping; any other value selects
		// invalid.
		isClampedSelected = (1 == nInValidType) ? true : false;
		// Labels and precisions are refreshed without conversion because the fields already hold
		// the stored values.
		changeInputUnitsPerIpType();
		changeUnitsAsPerDataType(false);

		enableDisableWidgetsAsPerType(eddModIpType.getSelectedEnumTag());
		enableDisableWidgets();

	}

	/**
	 * This is the method to save the dialog data to modulating input component.
	 */
	public void Save() {
		BUtilityClass.LOG.trace("....Saving ModIp.....");
		BIModulatingInput tempMI = (BIModulatingInput) ((BComponent) ObjModulatingInput)
				.newCopy();
		((BComponent) tempMI).copyFrom((BComponent) ObjModulatingInput);

		// Every space is removed from the name before the rename, for example "Zone Temp 1"
		// becomes "ZoneTemp1".
		char[] ch = tfModIpName.getText().toCharArray();
		char[] dup = new char[ch.length];
		char[] res;
		int k = 0;
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] != ' ') {
				dup[k++] = ch[i];
			}
		}
		res = dup;
		String strhello = String.valueOf(res);
		strhello = strhello.trim();

		// Renames the working copy when it has a parent; otherwise it renames the old point.
		if (objInputPoint.getParent() != null) {
			((BComponent) objInputPoint.getParent()).rename(objInputPoint
					.getPropertyInParent(), strhello);
		} else {
			((BComponent) objOldPoint.getParent()).rename(objOldPoint
					.getPropertyInParent(), strhello);
		}

		((BComponent) ObjModulatingInput).set("SensorType", BInteger
				.make(eddModIpType.getSelectedOrdinal()));

		spyderUnits.getUnit(eddModIpDataCat
				.getSelectedDisplayTag(), eddModIpDataType.getSelectedDisplayTag());

		BUnit currUnit = spyderUnits.getUnit(eddModIpDataType
				.getSelectedDisplayTag());

		// The unit is taken from the working point's units facet and compared by name, so
		// setDataType runs only when the selected unit differs. Its exceptions are printed and
		// ignored.
		BUnit prevUnit = (BUnit) ((BFacets) objInputPoint.getFacets()
				.newCopy()).get("units");

		BUtilityClass.LOG.trace("(1) Prev ModIp Unit ="
				+ prevUnit.getUnitName());
		BUtilityClass.LOG.trace("(2) Current ModIp Unit ="
				+ currUnit.getUnitName());

		if (!currUnit.getUnitName().equalsIgnoreCase(prevUnit.getUnitName())) {

			try {

				ObjModulatingInput.setDataType(eddModIpDataType
						.getSelectedDisplayTag());
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		((BComponent) ObjModulatingInput).set("InputLow", BFloat
				.make((tfIpLow.getText())));
		((BComponent) ObjModulatingInput).set("InputHigh", BFloat
				.make((tfIpHigh.getText())));
		((BComponent) ObjModulatingInput).set("OutputLow", BFloat
				.make((tfOpLow.getText())));
		((BComponent) ObjModulatingInput).set("OutputHigh", BFloat
				.make((tfOpHigh.getText())));
		((BComponent) ObjModulatingInput).set("InputUnit", BString
				.make(lbIpLowUnit.getText()));
		((BComponent) ObjModulatingInput).set("SensorLow", BFloat
				.make(fSensorLowLimit));
		((BComponent) ObjModulatingInput).set("SensorHigh", BFloat
				.make(fSensorHighLimit));
		// The radio buttons exist only after the limits dialog was built, so until then the stored
		// InvalidType is left unchanged.
		if (rbtnSensorLimitInvalid != null) {
			int nInValidType = (rbtnSensorLimitInvalid.getSelected()) ? INVALID
					: CLAMPED;
			((BComponent) ObjModulatingInput).set("InvalidType", BInteger
					.make(nInValidType));
		}

		// The baselines move to the saved state so later comparisons in validateAndSave2 measure
		// changes from this save.
		sInitialUnitName = eddModIpDataType.getSelectedEnumTag();
		sPrevSelectedSensor = eddModIpType.getSelectedDisplayTag();
	}

	/**
	 * Writes the same values as Save onto the given component but does not rename anything, and it
	 * calls setDataType without comparing units. validateAndSave2 uses it to build a copy for
	 * comparison.
	 */
	public void saveTemporaryModIp(BIModulatingInput tempMI) {
		((BComponent) tempMI).set("SensorType", BInteger.make(eddModIpType.getSelectedOrdinal()));

		BInputPoint parent = (BInputPoint) ((BComponent) tempMI).getParent();

		try {
			tempMI.setDataType(eddModIpDataType.getSelectedDisplayTag());
		} catch (Exception e) {
			e.printStackTrace();
		}

		((BComponent) tempMI).set("InputLow", BFloat.make((tfIpLow
				.getText())));
		((BComponent) tempMI).set("InputHigh", BFloat.make((tfIpHigh
				.getText())));
		((BComponent) tempMI).set("OutputLow", BFloat.make((tfOpLow
				.getText())));
		((BComponent) tempMI).set("OutputHigh", BFloat.make((tfOpHigh
				.getText())));
		((BComponent) tempMI).set("InputUnit", BString.make(lbIpLowUnit
				.getText()));
		((BComponent) tempMI).set("SensorLow", BFloat.make(fSensorLowLimit));
		((BComponent) tempMI).set("SensorHigh", BFloat.make(fSensorHighLimit));
		if (rbtnSensorLimitInvalid != null) {
			int nInValidType = (rbtnSensorLimitInvalid.getSelected()) ? INVALID
					: CLAMPED;
			((BComponent) tempMI).set("InvalidType", BInteger
					.make(nInValidType));
		}
	}

	/**
	 * Closing the window closes the dialog without saving.
	 */
	public void windowClosing(BWindowEvent e) {
		close();
	}

	/**
	 * This method re-sets high/low limit labels of input/output sections as per
	 * the selected data category
	 */
	public void changeUnitsAsPerDataType(boolean conversionNeeded) {
		// The output labels get the symbol of the unit chosen by category and display name. Both
		// output fields take that unit's precision, found through the category that owns the unit
		// name.
		String unitDisplayName = eddModIpDataType.getSelectedDisplayTag();
		BUnit currentUnit = spyderUnits.getUnit(eddModIpDataCat
				.getSelectedDisplayTag(), unitDisplayName);

		lbOpLowUnit.setText(currentUnit.getSymbol());
		lbOpHighUnit.setText(currentUnit.getSymbol());

		Category unitCategory = spyderUnits.getCategoryByUnitName(unitDisplayName);
		Units unit = unitCategory.getUnitByName(unitDisplayName);

		tfOpLow.setPrecisionCheck(unit.getPrecision());
		tfOpHigh.setPrecisionCheck(unit.getPrecision());

		// Only data-type and same-category changes request conversion; sensor and category changes
		// only relabel.
		if (conversionNeeded == true) {

			convertValuesAsUnitChanges();
		}

		return;
	}

	/*
	 * This method convert value to selected unit
	 */
	public void convertValuesAsUnitChanges() {

		// Low and high are converted separately from sPrevSelectedUnit to the current unit. If a
		// conversion throws, the parsed value is kept as is. Text that is not a float throws
		// before conversion. Results are written as doubles, for example "100.0".
		BUtilityClass objUnitsUtility = new BUtilityClass();
		double convertedValue = 0;

		convertedValue = Float.parseFloat(tfOpLow.getText());
		try {
			convertedValue = objUnitsUtility.convertUnit(sPrevSelectedUnit,
					eddModIpDataType.getSelectedDisplayTag(), Float
							.parseFloat(tfOpLow.getText()));

		} catch (Exception e) {
			// keep the unconverted value
		}

		double convertedHighValue = Float.parseFloat(tfOpHigh.getText());
		try {
			convertedHighValue = objUnitsUtility.convertUnit(sPrevSelectedUnit,
					eddModIpDataType.getSelectedDisplayTag(), Float
							.parseFloat(tfOpHigh.getText()));
		} catch (Exception e) {
			// keep the unconverted value
		}

		tfOpLow.setText(String.valueOf(convertedValue));
		tfOpHigh.setText(String.valueOf(convertedHighValue));
	}

	/**
	 * This method re-sets data category, low limits, high limits of sections as
	 * per the selected sensor type
	 */
	public void setDefaultsAsPerIpType() {

		// Finds the sensor by a case-insensitive tag match. Its category is looked up by display
		// name, falling back to the category name, and then the table ranges and the editable
		// state for that sensor are applied.
		for (int i = 0; i <= sSensorName.length; i++) {
			if (sSensorName[i]
					.equalsIgnoreCase(eddModIpType.getSelectedEnumTag())) {

					Category category = spyderUnits
							.getCategoryByDisplayName(sSensDatCat[i]);

					if (category == null) {

						category = spyderUnits
								.getCategoryByName(sSensDatCat[i]);
					}

					eddModIpDataCat.setSelectedItem(category.getName());

				tfIpLow.setText(sIpLow[i]);
				tfIpHigh.setText(sIpHigh[i]);
				tfOpLow.setText(sOpLow[i]);
				tfOpHigh.setText(sOpHigh[i]);
				enableDisableWidgetsAsPerType(sSensorName[i]);
				break;
			}
		}
	}

	/**
	 * This method enables/ disables some of the modIp components as per the
	 * selected sensor type
	 * 
	 * @param sSelectedSensor
	 */
	public void enableDisableWidgetsAsPerType(String sSelectedSensor) {
		// Only tags containing "Custom" (case-sensitive) leave the ranges editable. For example,
		// "CustomResistive" is editable and "Pulse_Meter" is not.
		if ((-1 == sSelectedSensor.indexOf("Custom"))) {
			tfIpLow.setEnabled(false);
			tfIpHigh.setEnabled(false);
			tfOpLow.setEnabled(false);
			tfOpHigh.setEnabled(false);
		} else {
			tfIpLow.setEnabled(true);
			tfIpHigh.setEnabled(true);
			tfOpLow.setEnabled(true);
			tfOpHigh.setEnabled(true);
		}
	}

	/**
	 * This method re-sets unit labels of input sections as per the selected
	 * sensor type
	 */
	public void changeInputUnitsPerIpType() {

		// Sets both input unit labels and input precisions from the matching sensor's table
		// entries; each precision string must parse as an int.
		for (int i = 0; i <= sSensorName.length; i++) {
			if (sSensorName[i]
					.equalsIgnoreCase(eddModIpType.getSelectedEnumTag())) {

				lbIpLowUnit.setText(sInputUnit[i]);
				lbIpHighUnit.setText(sInputUnit[i]);

				tfIpLow.setPrecisionCheck(Integer
						.parseInt(sInputUnitPrecision[i]));
				tfIpHigh.setPrecisionCheck(Integer
						.parseInt(sInputUnitPrecision[i]));

				break;
			}
		}

	}

	/**
	 * This method creates Sensor Limits dialog
	 * 
	 * 
	 */
	private final void openSensorLimitsDialog() {

		// Builds a modal limits dialog owned by the main dialog. createCenterPane recreates the
		// limit fields and radio buttons, so they are loaded afterwards from the accepted limits
		// with the output precisions. OK closes the dialog only when validation passes, while
		// Cancel and the window close leave the accepted limits unchanged.
		try {
			BPane centerPane = createCenterPane();
			BEdgePane borderedPane = new BEdgePane(null, null, null, null,
					centerPane);

			dlgSensorLimits = new BXL10Dialog(dialog, "Sensor Limits", true,
					(BPane) borderedPane);

			tfSensorLowLimit.setPrecisionCheck(tfOpLow.getPrecision());
			tfSensorHighLimit.setPrecisionCheck(tfOpHigh.getPrecision());
			BUtilityClass.LOG.trace("fSensorLowLimit: " + fSensorLowLimit);

			tfSensorLowLimit.setText(String.valueOf(fSensorLowLimit));
			tfSensorHighLimit.setText(String.valueOf(fSensorHighLimit));
			

			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent e) {
					validateSensorLimitsAndSave();
				}
			}).subscribe(bbSensorLimitOk);

			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent e) {
					dlgSensorLimits.close();
				}
			}).subscribe(bbSensorLimitCancel);

			(new WidgetSubscriber() {

				public final void windowClosing(BWindowEvent e) {
					dlgSensorLimits.close();
				}
			}).subscribe(dlgSensorLimits);

			dlgSensorLimits.open(300, 180, 330, 315);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * This method creates and returns center section of the sensor limit dialog
	 * 
	 * @return BPane
	 */
	private final BPane createCenterPane() {
		// Lays the limits dialog out with fixed pixel bounds. The unit labels copy the output unit
		// symbols because the sensor limits are in output units, and the radio selection follows
		// isClampedSelected.
		BWidget centerPane = new BWidget();

		BLabel lbSensLow = new BLabel("Low Limit");
		BLabel lbSensHigh = new BLabel("High Limit");
		BLabel lbNote1 = new BLabel();
		BLabel lbNote2 = new BLabel();
		lbNote1.setText(BUtilityClass.lx.getText("SensorLimitNote1"));
		lbNote2.setText(BUtilityClass.lx.getText("SensorLimitNote2"));
		tfSensorLowLimit = new BFloatTextField();
		tfSensorHighLimit = new BFloatTextField();

		BLabel lbSensLowUnit = new BLabel(lbOpLowUnit.getText());
		BLabel lbSensHighUnit = new BLabel(lbOpHighUnit.getText());
		BBorderPane bpSensorLimits = new BBorderPane();
		bpSensorLimits.setBorder(BBorder.make(1));
		lbSensLowUnit.setHalign(BHalign.left);
		lbSensHighUnit.setHalign(BHalign.left);

		ToggleCommandGroup sensorStateGroup = new ToggleCommandGroup();

		rbtnSensorLimitInvalid = new BRadioButton(sensorStateGroup,
				"Value is INVALID outside High and Low Limits");
		rbtnSensorLimitClamp = new BRadioButton(sensorStateGroup,
				"Clamp Value to High and Low Limits");

		if (isClampedSelected == true) {
			rbtnSensorLimitClamp.setSelected(true);
			rbtnSensorLimitInvalid.setSelected(false);
		} else {
			rbtnSensorLimitInvalid.setSelected(true);
			rbtnSensorLimitClamp.setSelected(false);
		}

		BBorderPane bpSensorStateBehavior = new BBorderPane();
		bpSensorStateBehavior.setBorder(BBorder.make(1));
		bpSensorStateBehavior.setLabel(new BLabel(
				"Sensor Readings Outside Limits"));

		bbSensorLimitOk = new BButton("Ok");
		bbSensorLimitCancel = new BButton("Cancel");

		lbNote1.setBounds(15, 10, 220, 30);
		lbNote2.setBounds(25, 25, 220, 30);
		lbSensLow.setBounds(15, 60, 50, 22);
		lbSensHigh.setBounds(15, 90, 50, 22);
		tfSensorLowLimit.setBounds(75, 60, 100, 22);
		tfSensorHighLimit.setBounds(75, 90, 100, 22);
		lbSensLowUnit.setBounds(200, 60, 80, 22);
		lbSensHighUnit.setBounds(200, 90, 80, 22);
		bpSensorLimits.setBounds(5, 5, 285, 120);
		rbtnSensorLimitInvalid.setBounds(15, 155, 160, 22);
		rbtnSensorLimitClamp.setBounds(15, 185, 180, 22);
		bpSensorStateBehavior.setBounds(5, 135, 285, 80);
		bbSensorLimitOk.setBounds(180, 230, 50, 22);
		bbSensorLimitCancel.setBounds(240, 230, 50, 22);

		BWidget[] _cPaneWidgets = { bpSensorLimits, bpSensorStateBehavior,
				lbNote1, lbNote2, lbSensLow, tfSensorLowLimit, lbSensLowUnit,
				lbSensHigh, tfSensorHighLimit, lbSensHighUnit,
				rbtnSensorLimitInvalid, rbtnSensorLimitClamp, bbSensorLimitOk,
				bbSensorLimitCancel };

		for (int iCnt = 0; iCnt < _cPaneWidgets.length; iCnt++) {
			// Children get the generated slot names Content0 to Content13 in array order.
			centerPane.add("Content" + iCnt, _cPaneWidgets[iCnt]);
		}

		BBorderPane outerPane = new BBorderPane(centerPane);
		outerPane.setBorder(BBorder.make(1));

		return outerPane;

	}

	/**
	 * This method checks whether default Sensor Limits are set
	 * 
	 * @return true/ false
	 */
	private final boolean setDefaultSensorLimits() {
		// Counters and pulse meters skip the defaults and return true. The four range values are
		// passed in the order input low, input high, output low, output high. The result array
		// holds the new bUnitChanged at 0, the low and high limits at 1 and 2, and the return
		// value at 3. Any exception returns false.
		boolean bRetVal = true;

		if (isCounterOrPulseMeter()) {
			return bRetVal;
		}

		try {

			Array arrfloat = new Array(BFloat.class);
			arrfloat.add(0, BFloat.make((tfIpLow.getText())));
			arrfloat.add(1, BFloat.make((tfIpHigh.getText())));
			arrfloat.add(2, BFloat.make((tfOpLow.getText())));
			arrfloat.add(3, BFloat.make((tfOpHigh.getText())));
			Array arrdefaultlimits=ObjModulatingInput.getDefaultSensorLimits(sSensorName,
					eddModIpType.getSelectedEnumTag(),
					eddModIpDataType.getSelectedDisplayTag(), bUnitChanged,
					arrfloat,new float[]{fSensorLowLimit,fSensorHighLimit});
			bUnitChanged=((BBoolean)arrdefaultlimits.get(0)).getBoolean();
			fSensorLowLimit=((BFloat)arrdefaultlimits.get(1)).getFloat();
			fSensorHighLimit=((BFloat)arrdefaultlimits.get(2)).getFloat();
			bRetVal=((BBoolean)arrdefaultlimits.get(3)).getBoolean();

		} catch (Exception e) {
			bRetVal = false;
			e.printStackTrace();
		}

		return bRetVal;
	}

	/**
	 * This method tries to validate Sensor Low and High Limit values. If values
	 * are within range, method saves the sensor limits and returns true.
	 * Otherwise it displays a relevant message and returns false.
	 * 
	 * 
	 */
	private final boolean validateSensorLimitsAndSave() {
		// validateSensorLimits returns whether the low and high limits are in range, plus the
		// allowed lower and upper bounds. Limits are accepted only when both are in range and high
		// is strictly greater than low, so 10 and 10 is rejected. Rejected fields are reset to the
		// last accepted limits.
		boolean bRetVal = true;
		try {
			float sensorLowLim = Float.parseFloat(tfSensorLowLimit.getText());
			float sensorHighLim = Float.parseFloat((tfSensorHighLimit
					.getText()));

			float fLowerLim = 0, fHigherLim = 0;

			// Added float array to pass into BIModulatingInput tool method for
			// validations

			Array arrfloat = new Array(BFloat.class);
			arrfloat.add(0, BFloat.make((tfIpLow.getText())));
			arrfloat.add(1, BFloat.make((tfIpHigh.getText())));
			arrfloat.add(2, BFloat.make((tfOpLow.getText())));
			arrfloat.add(3, BFloat.make((tfOpHigh.getText())));
			Array arrayResult = ObjModulatingInput
					.validateSensorLimits(sensorLowLim, sensorHighLim, arrfloat);
			boolean isSensorLowLimitInRange = ((BBoolean) arrayResult.get(0)).getBoolean();
			boolean isSensorHighLimitInRange = ((BBoolean) arrayResult.get(1)).getBoolean();
			fLowerLim=((BFloat)arrayResult.get(2)).getFloat();
			fHigherLim=((BFloat)arrayResult.get(3)).getFloat();

			if (isSensorLowLimitInRange && isSensorHighLimitInRange
					&& (sensorHighLim > sensorLowLim))
			{
				fSensorLowLimit = sensorLowLim;
				fSensorHighLimit = sensorHighLim;
				if (dlgSensorLimits != null) {
					dlgSensorLimits.close();
				}
				bRetVal = true;
			} else {
				if (!isSensorLowLimitInRange && !isSensorHighLimitInRange) {
					BDialog.error(dlgSensorLimits, "Vexor Controller",
							"The sensor low and high limits are outside the allowed range ["
									+ fLowerLim + "," + fHigherLim + "]");
					tfSensorLowLimit.setText(String.valueOf(fSensorLowLimit));
					tfSensorHighLimit.setText(String.valueOf(fSensorHighLimit));
				} else if (!isSensorLowLimitInRange) {
					BDialog.error(dlgSensorLimits, "Vexor Controller",
							"The sensor low limit is outside the allowed range ["
									+ fLowerLim + "," + fHigherLim + "]");
					tfSensorLowLimit.setText(String.valueOf(fSensorLowLimit));
				} else if (!isSensorHighLimitInRange) {
					BDialog.error(dlgSensorLimits, "Vexor Controller",
							"The sensor high limit is outside the allowed range ["
									+ fLowerLim + "," + fHigherLim + "]");
					tfSensorHighLimit.setText(String.valueOf(fSensorHighLimit));
				} else if (sensorHighLim <= sensorLowLim) {
					BDialog
							.error(dlgSensorLimits, "Vexor Controller",
									"The sensor high limit should be greater than sensor low limit.");
					tfSensorHighLimit.setText(String.valueOf(fSensorHighLimit));
					tfSensorLowLimit.setText(String.valueOf(fSensorLowLimit));
				}
				bRetVal = false;
			}
			// The clamp choice is recorded whether or not the limits were accepted, once the radio
			// buttons exist.
			if (rbtnSensorLimitClamp != null) {
				isClampedSelected = rbtnSensorLimitClamp.getSelected();
			}
		} catch (ArithmeticException ex) {
			ex.printStackTrace();
			bRetVal = false;
		} catch (Exception e) {
			e.printStackTrace();
			bRetVal = false;
		}

		return bRetVal;
	}

	/**
	 * Writes the value straight into the Terminal1 slot of the working copy's component.
	 */
	public void SaveTerminalId(int nValue) {
		BComponent objMI = (BComponent) ObjModulatingInput;

		objMI.set("Terminal1", BInteger.make(nValue));
	}

	/**
	 * Must be called before the OK or Cancel handlers run, since both close this dialog.
	 */
	public void setDialog(BXL10Dialog dialog) {
		BUtilityClass.LOG.trace("dialog class");
		this.dialog = dialog;
	}

	/**
	 * Case-insensitive check of the selected sensor tag against Pulse_Meter and Counter.
	 */
	public boolean isCounterOrPulseMeter() {
		if (eddModIpType.getSelectedEnumTag().equalsIgnoreCase("Pulse_Meter")
				|| (eddModIpType.getSelectedEnumTag()
						.equalsIgnoreCase("Counter"))) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isCounterOrPulseMeter(int index) {
		if (eddModIpType.getSelectedEnumTag().equalsIgnoreCase("Pulse_Meter")
				|| (eddModIpType.getSelectedEnumTag()
						.equalsIgnoreCase("Counter"))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The sensor-state pane and the limits button are disabled for counters and pulse meters,
	 * which have no sensor limits.
	 */
	private final void enableDisableWidgets() {
		if (isCounterOrPulseMeter()) {
			inputStateBorderPane.setEnabled(false);
			bbModulatingIpSensorLimits.setEnabled(false);
		} else {
			inputStateBorderPane.setEnabled(true);
			bbModulatingIpSensorLimits.setEnabled(true);
		}
	}

	/**
	 * Resets every state field. The constructor calls it, so SlateIOReference, spyderUnits and the
	 * feature object exist before InvokeUI runs.
	 */
	private final void initFields() {
		SlateIOReference = new BSlateIOReference();
		this.fSensorLowLimit = 0f;
		this.fSensorHighLimit = 0f;
		this.bUnitChanged = false;
		this.spyderUnits = SpyderUnits.getInstance();
		this.sSensorName = null;
		this.sSensorVal = null;
		this.sSensDatCat = null;
		this.sIpLow = null;
		this.sIpHigh = null;
		this.sOpLow = null;
		this.sOpHigh = null;
		this.sInputUnit = null;
		this.sInputUnitPrecision = null;
		this.isClampedSelected = true;
		this.objIResourceManager = null;
		this.objValidator = null;
		this.sPrevSelectedUnit = null;
		this.sPrevSelectedSensor = null;
		this.sInitialUnitName = null;
		this.IsNameChanged = true;
		this.objMacroLogicObject = null;
		this.spyder = null;
		this.objInputPoint = null;
		this.objOldPoint = null;
		this.dialog = null;
		this.isAdvancedDialogSupported = false;
		this.inputStateBorderPane = null;
		this._inputFeature = new BSlateFeature(true, true, false);
	}

	public BModulatingInputDialog() {
		initFields();
		this.bUnitChanged = false;
	}

	static {
		TYPE = Sys.loadType(BModulatingInputDialog.class);
	}
	
}
