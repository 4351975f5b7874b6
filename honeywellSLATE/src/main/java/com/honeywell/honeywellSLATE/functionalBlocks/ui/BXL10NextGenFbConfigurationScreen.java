/*
 * Edits the properties of one function block in a modal dialog: a table lists each visible slot
 * with its type, value, show flag, optional negate flag and description, and an editor panel below
 * changes the selected row. initializeClassParameters reads the block's slots into parallel arrays
 * indexed by table row, then generateScreen builds the layout and opens a second instance of this
 * class as the visible window, while the event subscriber keeps working on the first instance's
 * state. On each row switch setLastSelectedContent saves the editor into the arrays and table, and
 * setBottomFrameObjectValues loads the next row. OK and Apply compare the edits with saved
 * baselines, ask the parent macro whether that kind of change is allowed, write memory counters
 * and the param map back to the resource manager, and write values, flags, facets and the name to
 * the block through setPropertyFacets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BAverage;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMaximum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMinimum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BPid;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BRateLimit;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BRunTimeAccumulate;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDivide;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMultiply;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.BFormat;

public class BXL10NextGenFbConfigurationScreen extends BXL10Dialog{
	public static final Type TYPE = Sys.loadType(BXL10NextGenFbConfigurationScreen.class);

	public static final BFont appFont = BFont.make("11pt Tahoma");
	public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");
	static final BBrush appRGB = BColor.make(200, 200, 200).toBrush();
	/**
	 * Lexicon for this class; setPropertyFacets reads nameErrorTitle and nameError from it for the
	 * duplicate-name error.
	 */
	public static final UiLexicon lexicon = new UiLexicon(BXL10NextGenFbConfigurationScreen.class);
	
	
	
	/**
	 * Prefixes added to a negated slot's display name: OP_NEGATION_STRING for PropType 5 slots,
	 * IP_NEGATION_STRING for all others; setPropertyFacets adds or strips them when the negate
	 * facet changes.
	 */
	private static final String IP_NEGATION_STRING="(not)";
	private static final String OP_NEGATION_STRING="(NOT)";
	
	/**
	 * Baseline copies of the per-row arrays, taken when the rows are read and again after Apply;
	 * compareFbStructure compares the current arrays against them. oldNegateValue is allocated
	 * only in the six-column layout.
	 */
	String oldValue[];
	String oldPropType[];
	String oldShowProperty[];
	String oldDescirption[];
	String oldNegateValue[];
	/**
	 * Change flags set by compareFbStructure: bFbModified for value, type, show or negate changes,
	 * bOnlyOut_OutsaveModified for an OUT/OUT_SAVE switch, bOnlyDescriptionModified for a
	 * description edit. compareFbStructure only sets them true; resetFields is the only shown
	 * place that clears them.
	 */
	boolean bFbModified;
	boolean bOnlyDescriptionModified;
	boolean bOnlyOut_OutsaveModified;
	/**
	 * Warning code passed to BUtilityClass.isErrorCodeWarning, getErrorStringTitle and
	 * getErrorString after OK or Apply; 0 clears it and the memory checks in this class set values
	 * from 25 to 29.
	 */
	int	bShowWarning;
	/**
	 * False when BUtilityClass.deviceExists finds no device for the parent macro; compile-status
	 * resets and logicModified notifications are sent only when it is true.
	 */
	boolean bDeviceExist;
	IDeviceMode objDevice;
	/**
	 * Set by setPropertyFacets when the new block name is already taken, so OK keeps the dialog
	 * open for correction.
	 */
	boolean bDonotCloseDialog;
	/**
	 * True when at least one knob of the block resolves to an actual target component;
	 * checkForParam returns at once unless it is set.
	 */
	boolean bCheckForParamExist;
	BLabel	SHOW_HIDE_PROP;
	BCheckBox PROP_CHK_BOX;
	/**
	 * Result of isResourceManagerAvailable: a device exists and resource checking is enabled.
	 * Gates the memory warnings, the counter bookkeeping and the write-back of counters and param
	 * map.
	 */
	boolean bResourceManagerChecking;
	BIResourceManager objResourceManager;
	IControllerSpecificInfo objModelParser;
	/**
	 * Param map component from the resource manager: one BStatusNumeric child per distinct
	 * constant value, named by the escaped value text, whose value counts how many references use
	 * that constant.
	 */
	BComponent paramMapObject;
	/**
	 * Numeric limits of the row shown in the editor, computed by setBottomFrameObjectValues and
	 * reused in the range error messages.
	 */
	double fPropMin;
	double fPropMax;
	/**
	 * Number of table rows: slots whose PropType facet is not 8, minus those whose toHide facet is
	 * true and the IgnoreInvalidInput slot. Sizes every per-row array.
	 */
	int nUISlotCount;
	/**
	 * Row whose values are currently in the editor panel; setLastSelectedContent and checkForParam
	 * always act on this row.
	 */
	int nLastSelectedRowIndex;
	/**
	 * Free counts loaded from the resource manager by getMemoryFreeUsedCounters and adjusted
	 * locally as edits consume or release memory.
	 */
	int nFreeByteCount;
	int nFreeFlashCount;
	int nFreeFloatCount;
	int nFreeNvRamCount;
	int nFreeRamPoolCount;
	/**
	 * Table column count: 5 normally, 6 when a slot carries a negate facet, which inserts a Negate
	 * column at index 3 and shifts Show Property and Description one to the right.
	 */
	int nColoumnCount;
	/**
	 * Used counts are deltas from this dialog's edits since the last write; setMemoryCounters
	 * sends them to the resource manager and getMemoryFreeUsedCounters resets them to zero.
	 */
	int nUsedByteCount;
	int nUsedFlashCount;
	int nUsedFloatCount;
	int nUsedNvRamCount; 
	int nUsedRamPoolCount;
	/**
	 * Parallel per-row arrays; index i is table row i. sPropMin holds NV, NA (an enum row), a
	 * number, or a PTR_ name that points at another row's value.
	 */
	String	sPropMin[];
	String	sPropMax[];
	String	strPropName[];
	String	strPropValue[];
	String	sNegateValue[];
	String	strPropType[];
	int		nPropTypeIndex[];
	String	strPropDescription[];
	String	strPropHidden[];
	/**
	 * Whether the row's slot had knobs when the dialog opened; it is not updated later, and
	 * setLastSelectedContent adjusts float, byte and RAM pool counters only for rows where it is
	 * true.
	 */
	boolean bPropLinkExist[];
	BTable objPropertyTable;
	MyWidgetSubscriber subscriber;
	DefaultTableModel ObjTableModel;
	/**
	 * The block being edited, and a copy of it taken at open and again after each Apply.
	 */
	BHoneywellComponent	objInvokingComponent;
	BHoneywellComponent	objTempInvokingComponent;
	/**
	 * The drop-downs' own item lists; the constructor replaces the fresh BList objects with
	 * PROP_CMBBox.getList() and ENUM_CMBBox.getList(), so adding items to these fills the
	 * drop-downs.
	 */
	BList PropList;
	BListDropDown PROP_CMBBox;
	BList EnumList;
	BListDropDown ENUM_CMBBox;
	BButton	OK_BTN;
	BButton APPLY_BTN;
	BButton CANCEL_BTN;
	BButton HELP_BTN;
	BCheckBox Neg_CHKBox;
	BStringTextField	FBNameTextBox;
	BStringTextField	FBTypeTextBox;
	BStringTextField	PropNameTextBox;
	BStringTextField	FBDescriptionTextBox;
	BStringTextField	PropDescriptionTextBox;
	BFloatTextField		PropValueTextBox;
	/**
	 * IgnoreInvalidInput value read at open (0 or 1); compareFbStructure compares it with the
	 * check box state.
	 */
	int oldI3Value;
	BLabel I3_PROP_LBL;
	BCheckBox I3_CHK_BOX;
	
	BLabel	FB_NAME_LBL;
	BLabel  FB_TYPE_LBL;
	BLabel	PROP_NAME_LBL;
	BLabel	FB_DESC_LBL;
	BLabel	PROP_DESC_LBL;
	BLabel	PROP_CMB_TYPE_LBL;
	BLabel	PROP_TXT_VALUE_LBL;
	BLabel	PROP_ENUM_VALUE_LBL;
	BLabel  PROP_NGT_LBL;
	
	/**
	 * Second instance of this class, opened as the visible window around the widgets built by this
	 * instance; used as the owner of message boxes and for close().
	 */
	private BXL10NextGenFbConfigurationScreen dialog;
	
	@Override
	public Type getType()
	{
		return TYPE;
	}
	
	/**
	 * Keeps the param map's reference counts in step when the constant in the last selected row
	 * changes from the value shown in the table to strReplacingValue; null on either side means no
	 * constant. Rows whose type is not CONSTANT, CONSTANT_ONLY or CONNECTOR, or a bUpdateMap of
	 * false, change nothing. A new map entry uses one flash unit and removing the last reference
	 * frees it; a negative free flash count sets warning 25. Each return path yields true, so a
	 * shortfall is reported only through bShowWarning.
	 */
	public boolean checkForParam(String strReplacingValue, boolean bUpdateMap)
	{
		// Without any resolved knob target the map is left alone.
		if(!bCheckForParamExist)
			return true;
		
		// Check where the value is constant or constantOnly, then check for param and remove/add it from paramMap
		String strReplacedValue = null;
		boolean bStatusToReturn = true;
		// The table still holds the value from before the edit, so column 2 of the last selected
		// row is the value being replaced; a blank cell means there was none.
		strReplacedValue = (ObjTableModel.getValueAt(nLastSelectedRowIndex, 2)).toString();
		if(strReplacedValue.equals(" ") || strReplacedValue.equals(""))
			strReplacedValue = null;
		
		try
		{
			// Re-formats the old value through BFloat so it is compared in a numeric form; text
			// that does not parse counts as no value.
			if(strReplacedValue != null)
				strReplacedValue = BFloat.make(strReplacedValue).toString();
		}
		catch (final NumberFormatException nfe)
		{
			strReplacedValue = null;
		}
		
		// Only constant-capable rows own param map entries; any other type returns before the map
		// is touched.
		String strTypeOfValue = (ObjTableModel.getValueAt(nLastSelectedRowIndex, 1)).toString();
		if((strTypeOfValue.compareToIgnoreCase("CONSTANT") != 0) && (strTypeOfValue.compareToIgnoreCase("CONSTANT_ONLY") != 0) && (strTypeOfValue.compareToIgnoreCase("CONNECTOR") != 0))
			return bStatusToReturn;
		
		try
		{
			// The slot count is checked below so the release and replace cases run only when the
			// map has entries.
			Slot temParam[] = paramMapObject.getSlotsArray();
			if(bUpdateMap)
			{
				// Case 1, a constant added where there was none: a missing entry is created with
				// count 1 and costs one flash unit; an existing entry just gains a reference.
				if( (strReplacedValue == null) && (strReplacingValue != null) )
				{
					// Entries are looked up, added and removed under SlotPath.escape of the value
					// text, so the same key form is used everywhere.
					BStatusNumeric paramMapValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(strReplacingValue));
					if(paramMapValue == null )
					{
						BStatusNumeric objStatusNum = new BStatusNumeric(1);
						paramMapObject.add(SlotPath.escape(strReplacingValue), objStatusNum);
						nFreeFlashCount--;
						nUsedFlashCount++;
						// Example: 0 free flash units before the add leaves -1, which records
						// warning 25 for OK or Apply to show.
						if(nFreeFlashCount < 0)
						{
							bShowWarning = 25;
							return true;
						}
						else if(nFreeFlashCount >= 0)
							bShowWarning = 0;
						return true;
					}
					else
					{
						// The count is stored as a double and truncated to int before being
						// incremented.
						int intValue = (new Double(paramMapValue.getValue())).intValue();
						paramMapValue.setValue(intValue+1);
					}
				}
				// Case 2, a constant removed: the count drops by one, and at count 1 the entry
				// itself is removed and its flash unit returned.
				if( (strReplacedValue != null) && (strReplacingValue == null) && (temParam.length != 0) )
				{
					BStatusNumeric paramMapValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(strReplacedValue));
					if(paramMapValue != null )
					{
						int intValue = (new Double(paramMapValue.getValue())).intValue();
						if(1 == intValue)
						{
							paramMapObject.remove(SlotPath.escape(strReplacedValue));
							nFreeFlashCount++;
							nUsedFlashCount--;
						}
						else
						{
							paramMapValue.setValue(intValue-1);
						}
						if(nFreeFlashCount < 0)
						{
							bShowWarning = 25;
							return true;
						}
						else if(nFreeFlashCount >= 0)
							bShowWarning = 0;
						return true;
					}
				}
				// Case 3, the value changed: the new value gains a reference, created at count 1
				// if missing, and the old one loses one. Example: old 5.0 at count 2 and no 7.0
				// entry gives 5.0 at 1, a new 7.0 at 1, and one free flash unit fewer.
				if( (strReplacedValue != null) && (strReplacingValue != null) && (strReplacedValue.compareToIgnoreCase(strReplacingValue)!=0) && (temParam.length != 0) )
				{
					BStatusNumeric paramMapValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(strReplacedValue));
					BStatusNumeric paramMapValue1 = (BStatusNumeric)paramMapObject.get(SlotPath.escape(strReplacingValue));
					// The new value already has an entry, so no flash is consumed; only the old
					// reference is released.
					if(paramMapValue1 != null)
					{
						int intValue1 = (new Double(paramMapValue1.getValue())).intValue();
						paramMapValue1.setValue(intValue1+1);
						if(paramMapValue != null )
						{
							int intValue = (new Double(paramMapValue.getValue())).intValue();
							if(1 == intValue)
							{
								paramMapObject.remove(SlotPath.escape(strReplacedValue));
								nFreeFlashCount++;
								nUsedFlashCount--;
							}
							else
							{
								paramMapValue.setValue(intValue-1);
							}
						}
					}
					else if( (paramMapValue1 == null) && (paramMapValue != null) )
					{
						int intValue = (new Double(paramMapValue.getValue())).intValue();
						if(1 == intValue)
						{
							paramMapObject.remove(SlotPath.escape(strReplacedValue));
							nFreeFlashCount++;
							nUsedFlashCount--;
						}
						else
						{
							paramMapValue.setValue(intValue-1);
						}
						BStatusNumeric objStatusNum = new BStatusNumeric(1);
						paramMapObject.add(SlotPath.escape(strReplacingValue), objStatusNum);
						nFreeFlashCount--;
						nUsedFlashCount++;
					}
					// Recomputed after the swap, since both a release and a new entry may have
					// moved the free count.
					if(nFreeFlashCount < 0)
					{
						bShowWarning = 25;
					}
					else if(nFreeFlashCount >= 0)
					{
						bShowWarning = 0;
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any failure while reading or changing the map leaves the counts as far as they got
			// and still reports true.
			return bStatusToReturn;
		}
		return bStatusToReturn;
	}
	
	/**
	 * Loads the resource manager, model parser and param map of the parent macro, decides
	 * bCheckForParamExist from the block's knobs and records whether a device exists. Returns true
	 * only when a device exists and the resource manager's check is enabled; the fields are filled
	 * even when it returns false, and the event handlers rely on objResourceManager being set.
	 */
	private final boolean isResourceManagerAvailable()
	{
		BIMacro macroObject = (BIMacro)objInvokingComponent.getParent();
		boolean bResourceCheck = false;
		objResourceManager = macroObject.getResourceManagerObject();
		objModelParser = BUtilityClass.getModelFactoryReference(macroObject.getControllerModel()).getControllerSpecificInfo();
		paramMapObject = objResourceManager.getParamMapObject();
		// The application manager resolves each knob to its actual target component; the first one
		// that resolves enables param tracking.
		BIApplicationManager applicationManager=BUtilityClass.getModelFactoryReference(macroObject.getControllerModel()).getApplicationManager();
		// A block with no knobs, or whose knobs resolve to no target, leaves bCheckForParamExist
		// false, its reset value.
		Knob knobArray[]=objInvokingComponent.getKnobs();
		if(knobArray.length==0)
			bCheckForParamExist=false;
		
		if(knobArray.length >0)
			for(int i=0;i<knobArray.length;i++){
				if(applicationManager.getActualTargetComponent(knobArray[i], objInvokingComponent)!=null)
					{
					 bCheckForParamExist=true;
					 break;
					}
			}
		
		// objDevice stays null when no device exists, because the method returns first.
		bDeviceExist = BUtilityClass.deviceExists(macroObject);
		if(!bDeviceExist)
			return false;
		// The device is the grandparent of the resource manager component.
		objDevice = (IDeviceMode)(((BComponent)((BComponent)objResourceManager).getParent()).getParent()); 
		
		// Resource checking switched off in the resource manager turns off every memory check in
		// this dialog, even with a device present.
		if(objResourceManager.isResourceManagerCheckEnabled())
			bResourceCheck = true;
		else
			return false;
		
		return bResourceCheck;
	}
	
	/**
	 * Reads the free count per memory kind (index 0 into the float count, 1 byte, 2 NV RAM, 3
	 * flash) plus the RAM pool, and zeroes the used deltas so later edits count from this point.
	 */
	private final void getMemoryFreeUsedCounters()
	{
		nFreeFloatCount 	= objResourceManager.getActualFreeMemory(BInteger.make(0));
		nFreeByteCount		= objResourceManager.getActualFreeMemory(BInteger.make(1));
		nFreeFlashCount		= objResourceManager.getActualFreeMemory(BInteger.make(3));
		nFreeNvRamCount		= objResourceManager.getActualFreeMemory(BInteger.make(2));
		nFreeRamPoolCount	= objResourceManager.getFreeRamPoolCount();
		
		nUsedByteCount		= 0;
		nUsedFlashCount		= 0;
		nUsedFloatCount		= 0;
		nUsedNvRamCount		= 0;
		nUsedRamPoolCount	= 0;
		
	}
	
	/**
	 * Closing the window closes the dialog without running the OK path.
	 */
	public void windowClosing(BWindowEvent event) {
		close();
		
	}
	
	/**
	 * Entry point after the no-argument constructor: reads every slot of invokingObjectNode into
	 * the per-row arrays and baselines, picks the five- or six-column layout, builds the table
	 * model and calls generateScreen, which opens the dialog. The node must be a
	 * BHoneywellComponent whose parent is a BIMacro.
	 */
	public void initializeClassParameters(BComponent invokingObjectNode, BWidget invokingObjectDialog)
	{
		objInvokingComponent = (BHoneywellComponent)invokingObjectNode;
		// Snapshot copy of the block taken before any edit, refreshed after each Apply.
		objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();// Create a new object and copy all data in it for Cancel operation
		objTempInvokingComponent.copyFrom(objInvokingComponent);
		// Must run before the slot loops: it sets objResourceManager and objModelParser, which
		// generateScreen and the event handlers dereference.
		bResourceManagerChecking = isResourceManagerAvailable();
		if(bResourceManagerChecking)
			getMemoryFreeUsedCounters();
		String strPropertyComponentName;
		BFacets bTemporaryFacet;
		// Slots come in getSlotsArray order, and table rows keep that order.
		Slot sourceSlotArray[] = invokingObjectNode.getSlotsArray();
		BLink[] sourceSlotLinksList;
		nUISlotCount = 0;
		
		// The first pass only counts rows so the arrays can be sized; the second pass fills them.
		for(int iTempNumber=0; iTempNumber<sourceSlotArray.length; iTempNumber++)
		{
			try
			{
				bTemporaryFacet = sourceSlotArray[iTempNumber].getFacets();
				// A slot with no PropType facet reads 8 and is not a row; among the rest, a toHide
				// facet of true removes the row again.
				if(bTemporaryFacet.geti("PropType",8) != 8 )
				{
					nUISlotCount++;
					try{
						strPropertyComponentName = bTemporaryFacet.get("toHide").toString();
						if(null != strPropertyComponentName && strPropertyComponentName.equalsIgnoreCase("true")){
							nUISlotCount--;
							continue;
						}
					}
					catch(Exception ex){}
				}
				try{
					strPropertyComponentName = sourceSlotArray[iTempNumber].getName();
					// IgnoreInvalidInput is shown as a check box above the table, so it is taken
					// back out of the row count.
					if(null != strPropertyComponentName && strPropertyComponentName.equalsIgnoreCase("IgnoreInvalidInput")){
						nUISlotCount--;
						continue;
					}
				}
				catch(Exception ex){}
				// Any slot still in play that carries a negate facet switches to the six-column
				// layout; the check on 5 makes the switch happen once.
				if(bTemporaryFacet.get("negate")!=null)
					if(nColoumnCount==5)
						nColoumnCount++;
					
			}
			catch(Exception e){}
		}
		//initializing of array for slots
		int iSlotAttachedCounter = 0;
		// Arrays are sized by nUISlotCount; the negate arrays exist only for six columns, so code
		// that reads them checks nColoumnCount first.
		sPropMin = new String[nUISlotCount]; 
		sPropMax = new String[nUISlotCount]; 
		nPropTypeIndex = new int[nUISlotCount]; 
		if(6==nColoumnCount)
			sNegateValue = new String[nUISlotCount];
		strPropValue = new String[nUISlotCount]; 
		strPropName = new String[nUISlotCount]; 
		strPropType = new String[nUISlotCount];
		bPropLinkExist = new boolean[nUISlotCount];
		strPropDescription = new String[nUISlotCount]; 
		strPropHidden = new String[nUISlotCount];
		
		oldValue = new String[nUISlotCount];
		oldPropType = new String[nUISlotCount];
		oldShowProperty = new String[nUISlotCount];
		oldDescirption = new String[nUISlotCount];
		if(6==nColoumnCount)
			oldNegateValue = new String[nUISlotCount];
		// End of array initialization
		
		// Get slot description from fBMapFile
		HashMap sourceSlotDescriptions = objInvokingComponent.getFBSlotDescrips();
		
		Knob[] sourceLinks;
		boolean b_ToHide;
		for(int iTempNumber=0; iTempNumber<sourceSlotArray.length; iTempNumber++)
		{
			try
			{
				bTemporaryFacet = sourceSlotArray[iTempNumber].getFacets();
				// Second pass: same filtering as the first, with iSlotAttachedCounter advancing
				// only for accepted rows, so row i of the arrays and of the table is the i-th
				// accepted slot.
				int nPropType = bTemporaryFacet.geti("PropType",8);
				String strLabel;
				b_ToHide = false;
				
				if(nPropType != 8 )
				{
					try{
						strLabel = bTemporaryFacet.get("toHide").toString();
						if(null != strLabel && strLabel.equalsIgnoreCase("true")){
							b_ToHide = true;
						}
					}
					catch(Exception ex){}
				}
				
				strLabel = sourceSlotArray[iTempNumber].getName();
				
				// Loads the check box from the slot value: 0 clears it, 1 selects it, and any
				// other value leaves the box and oldI3Value at their defaults.
				if(null != strLabel && strLabel.equalsIgnoreCase("IgnoreInvalidInput")){
					b_ToHide = true;
					try
					{
						BStatusNumeric bstatnumeric=(BStatusNumeric)invokingObjectNode.get("IgnoreInvalidInput");
						int i_RadioSelectedNum = (int)bstatnumeric.getValue();
						if(i_RadioSelectedNum == 0)
						{
							oldI3Value = 0;
							I3_CHK_BOX.setSelected(false);
						}
						else if(i_RadioSelectedNum == 1)
						{
							I3_CHK_BOX.setSelected(true);
							oldI3Value = 1;
						}
					}
					catch(Exception ex){}
				}
					
				if( (nPropType != 8) && !b_ToHide)
				{
					nPropTypeIndex[iSlotAttachedCounter] = nPropType;
					strPropName[iSlotAttachedCounter] = strLabel;
					// bPropLinkExist records whether the slot had knobs at open and is not
					// refreshed afterwards.
					sourceLinks = objInvokingComponent.getKnobs(sourceSlotArray[iTempNumber]);
					if(sourceLinks.length == 0)
					{
						bPropLinkExist[iSlotAttachedCounter] = false;
					}
					else
					{
						bPropLinkExist[iSlotAttachedCounter]=true;
					}
					// The min facet chooses the value kind: NV stores NV everywhere, NA marks an
					// enum whose value is the tag of the current ordinal, and anything else is a
					// numeric range whose min and max text is kept for setBottomFrameObjectValues.
					strLabel = bTemporaryFacet.get("min").toString();
					if(strLabel.compareToIgnoreCase("NV") ==0)
					{
						sPropMin[iSlotAttachedCounter] = "NV"; 
						sPropMax[iSlotAttachedCounter] = "NV"; 
						strPropValue[iSlotAttachedCounter] = "NV";
					}
					else if (strLabel.compareToIgnoreCase("NA") == 0)
					{
						sPropMin[iSlotAttachedCounter] = "NA"; 
						sPropMax[iSlotAttachedCounter] = "NA"; 
						BStatusNumeric statusNumeric;
						BEnumRange objEnumRange;
						int nRangeinitValue;
						// An NA range means there is no enum list, and strPropValue is not set in
						// this branch.
						if(!bTemporaryFacet.get("range").toString().equalsIgnoreCase("NA"))
						{
							statusNumeric = (BStatusNumeric)objInvokingComponent.get(strPropName[iSlotAttachedCounter]);
							nRangeinitValue = (int)statusNumeric.getValue();
							objEnumRange = (BEnumRange)bTemporaryFacet.get("range");
							// PID and RateLimit use an enum "disable" property, RunTimeAccumulate and Counter an enum "Enable" property
							if((objInvokingComponent instanceof BPid) || (objInvokingComponent instanceof BRateLimit))
							{
								if((strPropName[iSlotAttachedCounter] !=null) && (strPropName[iSlotAttachedCounter].equalsIgnoreCase("disable")))
								{
									// The ordinal comes from the boolean reading of the stored
									// value, false by default for disable and true by default for
									// Enable below, rather than from the raw number.
									if(BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objInvokingComponent, sourceSlotArray[iTempNumber])), false))
										nRangeinitValue = 1;
									else
										nRangeinitValue = 0;
								}
							}
							else if((objInvokingComponent instanceof BRunTimeAccumulate) || (objInvokingComponent instanceof BCounter))
							{
								if((strPropName[iSlotAttachedCounter] !=null) && (strPropName[iSlotAttachedCounter].equalsIgnoreCase("Enable")))
								{
									if(BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objInvokingComponent, sourceSlotArray[iTempNumber])), true))
										nRangeinitValue = 1;
									else
										nRangeinitValue = 0;
								}
							}
							strPropValue[iSlotAttachedCounter] = objEnumRange.getTag(nRangeinitValue);
						}
					}
					else
					{
						sPropMin[iSlotAttachedCounter] = strLabel; 
						sPropMax[iSlotAttachedCounter] = bTemporaryFacet.get("max").toString(); 
						// Formats with the slot facets, then BUtilityClass.recreateValueString
						// rewrites the text before it becomes both the displayed value and the
						// baseline.
						double dPropertyValue = ((BStatusNumeric)objInvokingComponent.get(strPropName[iSlotAttachedCounter])).getValue();
						String strPropertyValue = BDouble.toString(dPropertyValue, bTemporaryFacet);
						strPropertyValue = BUtilityClass.recreateValueString(strPropertyValue);
						strPropValue[iSlotAttachedCounter] = strPropertyValue;
					}
					sourceSlotLinksList = invokingObjectNode.getLinks(sourceSlotArray[iTempNumber]);
					// Show Property starts as NO only for a slot that is neither summary-flagged
					// nor linked; either condition gives YES.
					if( !Flags.isSummary(invokingObjectNode, sourceSlotArray[iTempNumber])
							&& (sourceSlotLinksList.length == 0) )				
						strPropHidden[iSlotAttachedCounter]= "NO";
					else
						strPropHidden[iSlotAttachedCounter]= "YES";
					
					// PropType to type text: 0 CONNECTOR_ONLY, 1 and 2 CONSTANT when the slot has
					// userDefined2 else CONNECTOR, 3 CONSTANT_ONLY, 4 and 5 OUT_SAVE with
					// userDefined2 else OUT, 6 OUT_SAVE, 7 setPoint. Connector-only and output
					// rows get a blank value, and output and setPoint rows get NA for Show
					// Property.
					if(nPropTypeIndex[iSlotAttachedCounter] == 0)
					{
						strPropType[iSlotAttachedCounter] = "CONNECTOR_ONLY";
						strPropValue[iSlotAttachedCounter] = " ";
					}
					else if( (nPropTypeIndex[iSlotAttachedCounter] == 1)
							|| (nPropTypeIndex[iSlotAttachedCounter] == 2) )
					{
						if( Flags.isUserDefined2(invokingObjectNode, sourceSlotArray[iTempNumber]))
						{
							strPropType[iSlotAttachedCounter] = "CONSTANT";
						}
						else
						{
							strPropType[iSlotAttachedCounter] = "CONNECTOR";
						}
					}
					else if(nPropTypeIndex[iSlotAttachedCounter] == 3)
					{
						strPropType[iSlotAttachedCounter] = "CONSTANT_ONLY";
					}
					else if( (nPropTypeIndex[iSlotAttachedCounter] == 4)
							|| (nPropTypeIndex[iSlotAttachedCounter] == 5) )
					{
						strPropValue[iSlotAttachedCounter] = " ";
						if( Flags.isUserDefined2(invokingObjectNode, sourceSlotArray[iTempNumber]) )
							strPropType[iSlotAttachedCounter] = "OUT_SAVE";
						else
							strPropType[iSlotAttachedCounter] = "OUT";
						strPropHidden[iSlotAttachedCounter] = "NA";
					}
					else if( nPropTypeIndex[iSlotAttachedCounter] == 6 )
					{
						strPropType[iSlotAttachedCounter] = "OUT_SAVE";
						strPropValue[iSlotAttachedCounter] = " ";
						strPropHidden[iSlotAttachedCounter] = "NA";
					}
					else if( nPropTypeIndex[iSlotAttachedCounter] == 7 )
					{
						strPropType[iSlotAttachedCounter] = "setPoint";
					strPropHidden[iSlotAttachedCounter] = "NA";
					}
					
					Object slotDescription = null;
					if(sourceSlotDescriptions != null){
						  slotDescription = sourceSlotDescriptions.get(strPropName[iSlotAttachedCounter]);
					}
					
					if(slotDescription == null)
					{
						strPropDescription[iSlotAttachedCounter] = "Description"; 
					}
					else
					{
						strPropDescription[iSlotAttachedCounter] = (String)slotDescription;
					}
					
					// Baselines for compareFbStructure, copied after all rewrites above so an
					// untouched row compares equal.
					oldValue[iSlotAttachedCounter] = strPropValue[iSlotAttachedCounter];
					oldPropType[iSlotAttachedCounter] = strPropType[iSlotAttachedCounter];
					oldShowProperty[iSlotAttachedCounter] = strPropHidden[iSlotAttachedCounter];
					oldDescirption[iSlotAttachedCounter] = strPropDescription[iSlotAttachedCounter];
					
					if(6==nColoumnCount)
					{
						String strNegate=null;
						// No negate facet on this row: NA, which later leaves the negate box
						// disabled. The continue skips the shared increment below, so the counter
						// is advanced here.
						try
						{
							strNegate = ((bTemporaryFacet.get("negate")).toString());
						}
						catch (Exception e) 
						{
							sNegateValue[iSlotAttachedCounter] = "NA";
							oldNegateValue[iSlotAttachedCounter] = sNegateValue[iSlotAttachedCounter];
							iSlotAttachedCounter++;
							continue;
						}
						
				    	// Negate facet text 0 maps to false and 1 to true.
				    	if(strNegate.compareToIgnoreCase("0") == 0)
				    	{
				    		sNegateValue[iSlotAttachedCounter] = "false" ;
				    	}
				    	else if(strNegate.compareToIgnoreCase("1") == 0)
				    	{
				    		sNegateValue[iSlotAttachedCounter] = "true";
				    	}
				    	oldNegateValue[iSlotAttachedCounter] = sNegateValue[iSlotAttachedCounter];
					}
					
					iSlotAttachedCounter++;
				}
	
			}
			catch(Exception e){}
		}
		String[] strTableColumns;
		
		// Header text by layout; these indexes fix which model column every later
		// ObjTableModel.set call writes.
		strTableColumns =  new String[nColoumnCount];
		strTableColumns[0] = new String("Name");
		strTableColumns[1] = new String("Type");
		strTableColumns[2] = new String("Value");
		if(nColoumnCount==5)
		{
			strTableColumns[3] = new String("Show Property");
			strTableColumns[4] = new String("Description");
		}
		else
		{
			strTableColumns[3] = new String("Negate");
			strTableColumns[4] = new String("Show Property");
			strTableColumns[5] = new String("Description");
		}
		ObjTableModel = new DefaultTableModel(strTableColumns);
		// iSlotAttachedCounter rows were filled, and that count, not nUISlotCount, is how many
		// rows generateScreen adds.
		generateScreen(iSlotAttachedCounter, invokingObjectDialog);
	}

	/**
	 * Fills the table model from the per-row arrays, lays out the description panel, the table and
	 * the editor panel, loads row 0 into the editor, subscribes the event handler and opens a new
	 * dialog instance around the layout. Row 0 is read directly, so at least one row must exist.
	 */
	private final void generateScreen(int objectCount, BWidget invokingObjectDialog)
	{
		
		Object[] tempRow;
		for(int iTempNumber=0; iTempNumber < objectCount;  iTempNumber++)
		{
			try
			{
				// Cells are placed in the column order chosen in initializeClassParameters.
				tempRow = new Object[nColoumnCount];
				tempRow[0] = strPropName[iTempNumber];
				tempRow[1] = strPropType[iTempNumber];
				// Connector and output rows show a blank value even when strPropValue holds text.
				if((strPropType[iTempNumber].equalsIgnoreCase("CONNECTOR"))
						|| (strPropType[iTempNumber].equalsIgnoreCase("CONNECTOR_ONLY"))
						|| (strPropType[iTempNumber].equalsIgnoreCase("OUT"))
						|| (strPropType[iTempNumber].equalsIgnoreCase("OUT_SAVE")))
				{
					tempRow[2] = " ";
				}
				else
				{
					tempRow[2] = strPropValue[iTempNumber];
				}
				if(nColoumnCount==5)
				{
					// NA Show Property, used for outputs and setPoints, shows as an empty cell.
					if(strPropHidden[iTempNumber].equalsIgnoreCase("NA"))
						tempRow[3] = "";
					else
						tempRow[3] = strPropHidden[iTempNumber];
					tempRow[4] = strPropDescription[iTempNumber];
				}
				else if(nColoumnCount==6)
				{
					// Six-column rows put Negate at index 3; NA shows as a blank.
					if(sNegateValue[iTempNumber].compareToIgnoreCase("NA")==0)
						tempRow[3] =" ";
					else
						tempRow[3] = sNegateValue[iTempNumber];
					if(strPropHidden[iTempNumber].equalsIgnoreCase("NA"))
						tempRow[4] = "";
					else
						tempRow[4] = strPropHidden[iTempNumber];
					tempRow[5] = strPropDescription[iTempNumber];
				}
				ObjTableModel.addRow(tempRow);
			}
			catch(Exception e){}
		}
		// The name field starts with the block name; OK and Apply compare against it to detect a
		// rename.
		FBNameTextBox.setText(objInvokingComponent.getName());
		String objtype=new String((objInvokingComponent.getType()).toString());
		// Keeps the type string after its first colon; with no colon indexOf gives -1 and the
		// whole string is kept.
		String strippedobjtype = objtype.substring(objtype.indexOf(":")+1, objtype.length());
		FBTypeTextBox.setText(strippedobjtype);
		
		BWidget[] baseDataFramePanel = {FB_NAME_LBL , FBNameTextBox, FB_TYPE_LBL , FBTypeTextBox};
		BWidget[] descriptionDataFramePanel = {FB_DESC_LBL, FBDescriptionTextBox};
		
		BWidget[] ignoreI3WidgetArray = {I3_PROP_LBL, I3_CHK_BOX};
		BGridPane I3Pane = null;
		// The Ignore invalid input row is added only when the block has that slot; the divider
		// positions and window height below are larger to make room for it.
		if(null != objInvokingComponent.get("IgnoreInvalidInput"))
		{
			I3Pane = new BGridPane(2, ignoreI3WidgetArray);
			I3Pane.setHalign(BHalign.left);
			I3Pane.setValign(BValign.top);
			I3Pane.setColumnGap(10.0);
		}
		
		BGridPane gPane = new BGridPane(4, baseDataFramePanel);
		gPane.setHalign(BHalign.left);
		gPane.setValign(BValign.top);
		gPane.setColumnGap(10.0);
		BGridPane gPane1 = new BGridPane(2, descriptionDataFramePanel);
		gPane1.setHalign(BHalign.left);
		gPane1.setValign(BValign.top);
		gPane1.setColumnGap(10.0);
		BWidget[] wgtArray = null;
		if(null != I3Pane)
			wgtArray = new BWidget[] {gPane, gPane1, I3Pane};	
		else
			wgtArray = new BWidget[] {gPane, gPane1};
		BGridPane imgPanel = new BGridPane(1,wgtArray);
		imgPanel.setHalign(BHalign.left);
		imgPanel.setValign(BValign.top);
		imgPanel.setRowGap(10.0);
		
		// Top part: the block description panel above the property table, split at a fixed
		// position.
		BBorderPane propPanel = new BBorderPane(imgPanel,"Block Description");
		objPropertyTable.setModel(ObjTableModel);
		objPropertyTable.setMultipleSelection(false);
		
		BBorderPane p2 = new BBorderPane(objPropertyTable, "Block Configuration");
		BEdgePane ep = new BEdgePane();
		ep.setCenter(p2);
		
		BSplitPane sp = new BSplitPane(propPanel, ep);
		sp.setOrientation(BOrientation.vertical);
		if(null != objInvokingComponent.get("IgnoreInvalidInput"))
			sp.setDividerPosition(41.0);
		else
			sp.setDividerPosition(37.0);
		sp.setMoveableDivider(false);
		// The editor starts on row 0; the property name and description fields are read-only.
		PropNameTextBox.setText(strPropName[0]);
		PropNameTextBox.setEnabled(false);
		PropDescriptionTextBox.setText(strPropDescription[0]);
		PropDescriptionTextBox.setEnabled(false);
		
		
		BWidget[] h53 = { PROP_NAME_LBL, PropNameTextBox,
				PROP_CMB_TYPE_LBL,PROP_CMBBox};
		
		BWidget[] h54={PROP_TXT_VALUE_LBL, PropValueTextBox};
		
		BWidget[] h56={PROP_ENUM_VALUE_LBL, ENUM_CMBBox};

		BWidget[] h55={PROP_NGT_LBL, Neg_CHKBox};
		
		BWidget[] h59={SHOW_HIDE_PROP, PROP_CHK_BOX};

		BWidget[] h58={PROP_DESC_LBL, PropDescriptionTextBox};
		
		BWidget[] h57={OK_BTN, APPLY_BTN, CANCEL_BTN};

		// Each editor line is a grid pane; the text value line and the enum value line occupy the
		// panel together, and setBottomFrameObjectValues makes one of them visible per row.
		BGridPane dP3 = new BGridPane(4, h53);
		dP3.setColumnGap(8.0);
		BGridPane dP4 = new BGridPane(2, h54);
		dP4.setColumnGap(8.0);
		BGridPane dP5 = new BGridPane(2, h56);
		dP5.setColumnGap(8.0);	
		BGridPane dP9 = new BGridPane(2, h55);
		dP4.setColumnGap(8.0);
		BGridPane dP10 = new BGridPane(2, h59);
		dP10.setColumnGap(12.0);
		BGridPane dP11 = new BGridPane(2, h58);
		dP11.setColumnGap(8.0);	
		// OK, Apply and Cancel sit right-aligned and Help left-aligned, split by a fixed divider.
		// actionPerformed tells the buttons apart by their text, so the labels must keep matching
		// Ok, Apply, Cancel and Help ignoring case.
		BFlowPane dP12 = new BFlowPane(BHalign.right,15,15);
		dP12.add("Ok", OK_BTN);
		dP12.add("Apply", APPLY_BTN);
		dP12.add("Cancel", CANCEL_BTN);
		dP12.doLayout(h57);
		
		BWidget[] h60={HELP_BTN};
		BFlowPane dP13 = new BFlowPane(BHalign.left,15,15);
		dP13.add("Help", HELP_BTN);
		dP13.doLayout(h60);
		
		BSplitPane dP14 =null;
		dP14 = new BSplitPane(dP13, dP12);
		dP14.setMoveableDivider(false);
		
		BWidget[]   wgtArray2 = {dP3,dP4,dP5,dP9,dP10,dP11};
		// The enum value widgets start hidden, and the negate line is hidden in the five-column
		// layout.
		PROP_ENUM_VALUE_LBL.setVisible(false);
		ENUM_CMBBox.setVisible(false);
		if(nColoumnCount==5)
		{
			PROP_NGT_LBL.setVisible(false);
			Neg_CHKBox.setVisible(false);
		}
		// Row 0 is loaded before the panes are assembled, so widget states are set when the dialog
		// opens.
		setBottomFrameObjectValues(0);
		BGridPane gP2 = new BGridPane(1,wgtArray2);
		gP2.setHalign(BHalign.left);
		gP2.setValign(BValign.top);
		gP2.setColumnGap(10.0);
		gP2.setRowGap(5);
		BBorderPane dataPanel = new BBorderPane(gP2,"Configuration Editor");
		// Whole layout: the top split above the editor panel, with the button bar at the bottom.
		BSplitPane cp = new BSplitPane(sp, dataPanel);
	    cp.setOrientation(BOrientation.vertical);
	    if(null != objInvokingComponent.get("IgnoreInvalidInput"))
	    	cp.setDividerPosition(65.0);
	    else
	    	cp.setDividerPosition(60.0);
	    cp.setMoveableDivider(false);
	    
	    BEdgePane epOut = new BEdgePane();
	    epOut.setCenter(cp);
	    epOut.setBottom(dP14);
	    
	    // The block type name keys the description lookup in the model parser; a null result shows
	    // a blank.
	    String strTempImagePath = objInvokingComponent.getType().getTypeName();
	    
	    String strInvokingDialogName = objInvokingComponent.getDisplayName(null);
	    String propDescription = objModelParser.getFBDetails(strTempImagePath, "description");
	    if(propDescription != null)
    		FBDescriptionTextBox.setText(propDescription);
	    else
	    	FBDescriptionTextBox.setText(" ");
	    
	    // The subscriber is an inner class of this instance, so edits update this instance's
	    // arrays, not those of the dialog instance created below. ENUM_CMBBox is not subscribed;
	    // its choice is read when the row is saved.
	    subscriber = new MyWidgetSubscriber();
		subscriber.subscribe(PROP_CMBBox);
		subscriber.subscribe(HELP_BTN);
		subscriber.subscribe(OK_BTN);
		subscriber.subscribe(APPLY_BTN);
		subscriber.subscribe(CANCEL_BTN);
		subscriber.subscribe(objPropertyTable);
		
	    BBorderPane p4 = new BBorderPane(epOut);
	    // Help is enabled only when the menu shell is a Workbench frame, since actionPerformed
	    // opens help through it.
	    if(BXL10NextGenFbMenuCommands.FbShell instanceof BNiagaraWbFrame)
	    	HELP_BTN.setEnabled(true);
		else
			HELP_BTN.setEnabled(false);
	    
	     	
		// The five-argument constructor runs resetFields on the new instance, so its own data and
		// widget fields stay null and it only hosts p4; true opens it modal.
		dialog = new BXL10NextGenFbConfigurationScreen(objInvokingComponent, invokingObjectDialog ,
				strInvokingDialogName, true, p4);
		// Fixed position and size, not resizable; the window is 25 units taller when the Ignore
		// invalid input row is present.
		dialog.setResizable(false);
		if(objInvokingComponent.get("IgnoreInvalidInput") != null)
			dialog.open(250.0,130.0,500.0,490.0);
		else	
			dialog.open(250.0,130.0,500.0,465.0);
		
	}

	/**
	 * Handles the type drop-down, the table selection and the buttons. nRowIndex is the row from
	 * the latest table event, while the outer nLastSelectedRowIndex is the row held in the editor;
	 * both point at the same row after a successful switch.
	 */
	class MyWidgetSubscriber extends WidgetSubscriber{
		int nRowIndex;
		/**
		 * Starts at row 0, matching the row generateScreen loads first.
		 */
		private final void resetRowIndex()
		{
			nRowIndex = 0;
		}

		MyWidgetSubscriber()
		{
			resetRowIndex();
		}
		/**
		 * Reacts to a new choice in the type drop-down by enabling or disabling the value editor
		 * and the Show Property box for row nRowIndex; it writes nothing to the arrays, which
		 * happens when the row is saved.
		 */
		public void modified(BWidgetEvent event){
			BWidget wgt = event.getWidget();
			// Resolves the application manager from the controller model of the resource manager's
			// parent macro, so objResourceManager must already be set.
			BIApplicationManager manager=BUtilityClass.getModelFactoryReference(((BIMacro)(((BComponent)objResourceManager).getParent())).getControllerModel()).getApplicationManager();
			if(wgt instanceof BListDropDown)
			{
				// CONNECTOR: a linked slot must stay shown, so its box is forced on and locked; an
				// unlinked slot's box follows its stored Show Property.
				if((PROP_CMBBox.getSelectedItem().toString()).equalsIgnoreCase("CONNECTOR"))
				{
					if(nRowIndex!=-1)
					{
					
						Slot slot=objInvokingComponent.getSlot(strPropName[nRowIndex]);
						int linkCount=objInvokingComponent.getLinks(slot).length;
						if(linkCount>0)
						{
							PropValueTextBox.setText(" ");
							PropValueTextBox.setEnabled(false);
							PROP_CHK_BOX.setSelected(true);
							PROP_CHK_BOX.setEnabled(false);
						}
						else if(linkCount == 0)
						{
							PROP_CHK_BOX.setSelected(true);
							if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
								PROP_CHK_BOX.setSelected(true);
							else
								PROP_CHK_BOX.setSelected(false);
						}
					}
					// A connector holds no constant, so whichever value editor is showing is
					// cleared or disabled.
					if(PropValueTextBox.isVisible())
					{
						PropValueTextBox.setText(" ");
						PropValueTextBox.setEnabled(false);
					}
					else if(ENUM_CMBBox.isVisible())
					{
						ENUM_CMBBox.setEnabled(false);
					}
				}
				else if((PROP_CMBBox.getSelectedItem().toString()).equalsIgnoreCase("CONSTANT"))
				{
					// CONSTANT: the value editor is reopened with the row's saved constant, and
					// the Show Property box is locked only when the slot has links.
					if(nRowIndex!=-1)
					{
						
						
						Slot slot=objInvokingComponent.getSlot(strPropName[nRowIndex]);
						BLink[] linkArray =objInvokingComponent.getLinks(slot);
						int nLinkCount=linkArray.length;
						if(nLinkCount==0)
						{
							if(PropValueTextBox.isVisible())
							{
								PropValueTextBox.setText(" ");
								PropValueTextBox.setEnabled(true);
								PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
							}
							PROP_CHK_BOX.setEnabled(true);
							if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
							{
								PROP_CHK_BOX.setSelected(true);
							}
							else
							{
								PROP_CHK_BOX.setSelected(false);
							}
						}
						if(nLinkCount>0)
						{
							PROP_CHK_BOX.setEnabled(false);
							if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
							{
								PROP_CHK_BOX.setSelected(true);
							}
							else
							{
								PROP_CHK_BOX.setSelected(false);
							}
							if(PropValueTextBox.isVisible())
							{
								PropValueTextBox.setText(" ");
								PropValueTextBox.setEnabled(true);
								PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
							}
								
						}
						// Each link is traced to its actual source; a source other than a constant
						// input point leaves the value editable and the box following the stored
						// Show Property.
						for(int i=0;i<nLinkCount;i++)
						{
							BComponent sourceComponent=manager.getActualSourceComponent(linkArray[i], objInvokingComponent, strPropName[nRowIndex]);
							if(sourceComponent!=null)
							{
								if(sourceComponent instanceof BInputPoint)
								{
									BXL10NextGenPointType t=((BInputPoint)sourceComponent).getInternalTypeOfObject();
									if(t!=BXL10NextGenPointType.xl10_constant)
									{
										
										if(PropValueTextBox.isVisible())
										{
											PropValueTextBox.setEnabled(true);
										}
										if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
										{
											PROP_CHK_BOX.setSelected(true);
										}
										else
										{
											PROP_CHK_BOX.setSelected(false);
										}
									}
								}
								else
								{
									
									if(PropValueTextBox.isVisible())
									{
										PropValueTextBox.setEnabled(true);
									}
									if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
									{
										PROP_CHK_BOX.setSelected(true);
									}
									else
									{
										PROP_CHK_BOX.setSelected(false);
									}
								}
							}
						}	
						// When the slot's source has several knobs, the value is locked to the
						// saved one and the property kept shown.
						if(manager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nRowIndex]), objInvokingComponent))
						{
							if(PropValueTextBox.isVisible())
							{
								PropValueTextBox.setEnabled(false);
								PropValueTextBox.setText(strPropValue[nRowIndex]);
							}
							PROP_CHK_BOX.setEnabled(false);
							PROP_CHK_BOX.setSelected(true);
						}
						// For enums the saved tag is reselected; if no item ends up selected, the
						// first tag is chosen.
						if(ENUM_CMBBox.isVisible())
						{
							ENUM_CMBBox.setEnabled(true);
							ENUM_CMBBox.setSelectedItem(strPropValue[nLastSelectedRowIndex]);
							
							if(ENUM_CMBBox.getSelectedItem()==null)
							{
								ENUM_CMBBox.setSelectedIndex(0);
							}
						}
					}
				}
			}
		}
		
		/**
		 * Handles a row change made with the keyboard, with the same steps as mouseReleased: no
		 * selection or the same row does nothing, otherwise the editor is saved to the old row and
		 * the new row loaded. A numeric row is left only when its value passes validation and is
		 * registered in the param map; a NumberFormatException puts the selection back on the old
		 * row and shows the valid range.
		 */
		public void keyReleased(BKeyEvent event)
		{
			BWidget wgt = event.getWidget();
			if(wgt instanceof BTable)
			{
				BTable tblPropTableFromEvent = (BTable)wgt;
				// The selection's row is -1 when nothing is selected.
				TableSelection tblTmSelection = (TableSelection)tblPropTableFromEvent.getSelection();
				int selectedRow = tblTmSelection.getRow();
				if(selectedRow == (-1))
					return;
				
				// nRowIndex follows the table even when the switch below is refused.
				nRowIndex = selectedRow;
				if(selectedRow == nLastSelectedRowIndex)
				{
					return;
				}
				
				// NA and NV rows have no numeric value to check, so they are saved and left
				// directly.
				if( (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
				{
					setLastSelectedContent();
					nLastSelectedRowIndex = selectedRow;
					setBottomFrameObjectValues(selectedRow);
				}
				else if(PropValueTextBox.isEnabled())
				{
					try
					{
						if(PropValueTextBox.validateRangeForDouble())
						{
							// Re-formats through Float so the key matches the form checkForParam
							// compares, for example 5 becomes 5.0.
							String strReplacingValue = (new Float(PropValueTextBox.getText())).toString(); 
							boolean bParamStatus = checkForParam(strReplacingValue, true);
							if(bParamStatus)
							{
								setLastSelectedContent();
								// The old row is saved before nLastSelectedRowIndex moves, so
								// setLastSelectedContent still writes to the old index.
								nLastSelectedRowIndex = selectedRow;
								setBottomFrameObjectValues(selectedRow);
							}
							else
							{
								// Refused switch: the old row is reselected so the table and the
								// editor agree.
								tblTmSelection.select(nLastSelectedRowIndex, true);
								BDialog.message(dialog.getOwner(), "Not Enough Flash Memory For Current Value.");
							}
						}
					}
					catch(NumberFormatException nfe)
					{
						tblTmSelection.select(nLastSelectedRowIndex, true);
						// Limits are rounded to BHoneywellComponent.PARAM_PRECISION for the
						// message only.
						double fValidMin = BUtilityClass.setPrecision(fPropMin, BHoneywellComponent.PARAM_PRECISION);
						double fValidMax = BUtilityClass.setPrecision(fPropMax, BHoneywellComponent.PARAM_PRECISION);
						BDialog.message(dialog.getOwner(), "Invalid Range for "+strPropName[nLastSelectedRowIndex] + ". Valid range is between ["+ fValidMin +", " + fValidMax + ']');
					}
				}
				else
				{
					// The value box is disabled. A row switched to connector holds no constant, so
					// its param map reference is released.
					if(((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONNECTOR"))
						checkForParam(null, true);
					setLastSelectedContent();
					nLastSelectedRowIndex = selectedRow;
					setBottomFrameObjectValues(selectedRow);
				}
			}
		}
		
		/**
		 * Same row-switch logic as keyReleased, for selections made with the mouse.
		 */
		public void mouseReleased(BMouseEvent event)
		{
			BWidget wgt = event.getWidget();
			if(wgt instanceof BTable)
			{
				BTable tblPropTableFromEvent = (BTable)wgt;
				TableSelection tblTmSelection = (TableSelection)tblPropTableFromEvent.getSelection();
				int selectedRow = tblTmSelection.getRow();
				if(selectedRow == (-1))
					return;
				
				nRowIndex = selectedRow;
				
				if(selectedRow == nLastSelectedRowIndex)
				{
					return;
				}
				if( (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
				{
					setLastSelectedContent();
					nLastSelectedRowIndex = selectedRow;
					setBottomFrameObjectValues(selectedRow);
				}
				else if(PropValueTextBox.isEnabled())
				{
					try
					{
						if(PropValueTextBox.validateRangeForDouble())
						{
							String strReplacingValue = (new Float(PropValueTextBox.getText())).toString(); 
							boolean bParamStatus = checkForParam(strReplacingValue, true);
							if(bParamStatus)
							{
								setLastSelectedContent();
								nLastSelectedRowIndex = selectedRow;
								setBottomFrameObjectValues(selectedRow);
							}
							else
							{
								tblTmSelection.select(nLastSelectedRowIndex, true);
								BDialog.message(dialog.getOwner(), "Not Enough Flash Memory For Current Value.");
							}
						}
					}
					catch(NumberFormatException nfe)
					{
						tblTmSelection.select(nLastSelectedRowIndex, true);
						double fValidMin = BUtilityClass.setPrecision(fPropMin, BHoneywellComponent.PARAM_PRECISION);
						double fValidMax = BUtilityClass.setPrecision(fPropMax, BHoneywellComponent.PARAM_PRECISION);
						BDialog.message(dialog.getOwner(), "Invalid Range for "+strPropName[nLastSelectedRowIndex] + ". Valid range is between ["+ fValidMin +", " + fValidMax + ']');
					}
				}
				else
				{
					if(((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONNECTOR"))
						checkForParam(null, true);
					setLastSelectedContent();
					nLastSelectedRowIndex = selectedRow;
					setBottomFrameObjectValues(selectedRow);
				}
			}
		}
		/**
		 * Dispatches on button text. OK and Apply save the editor, work out what changed, ask the
		 * parent macro whether that kind of change is allowed, then write counters, param map and
		 * block and send change notifications; OK then closes, Apply refreshes the baselines and
		 * stays open. Cancel only closes, and Help opens the block's help file.
		 */
		public void actionPerformed(BWidgetEvent event) {
			BWidget wgt = event.getWidget();
			if(wgt instanceof BButton){
				if(((BButton)wgt).getText().compareToIgnoreCase("Ok") == 0)
				{
					try 
					{
						// Check for modes before committing the changes, if the block is part of a download or upload
						BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());
						
						// A rename needs its own engineering-mode check; a
						// LocalizableRuntimeException from either check is shown and stops the OK.
						if(FBNameTextBox.getText().equals(objInvokingComponent.getName())!=true){
							BIMacro parent=(BIMacro)objInvokingComponent.getParent();
							parent.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,null);
						}
					} catch (LocalizableRuntimeException e) {
						BDialog.error(event.getWidget(), "Error", e.getMessage());
						return;
					}
					
					String nameText = FBNameTextBox.getText();
					// An empty name is refused before anything is saved.
					if(nameText.equalsIgnoreCase("") || nameText == null)
					{
						BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
						return;
						
					}
					
					
					// Compared ignoring case, while setPropertyFacets renames on any exact
					// difference, including case alone.
					boolean b_nameModified = true;
					if( FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) ==0)
						b_nameModified = false;
					// A block with an IgnoreInvalidInput slot under a Spyder1 root application
					// logic cannot have it selected; errors while resolving the root are ignored.
					if(null != objInvokingComponent.getSlot("IgnoreInvalidInput"))
					{
						try
						{
							BIMacro macroRoot = BUtilityClass.getRootMacroItem((BIMacro) objInvokingComponent.getParent());
							if(BUtilityClass.isSpyder1Model(macroRoot.getControllerModel()))
							{
								if((macroRoot instanceof BApplicationLogic) && I3_CHK_BOX.isSelected())
								{
									BDialog.message(dialog.getOwner(), new BUtilityClass().getTextFromLexicon("IgnoreInvalidInputNotSupportedInSelectedModel"));
									return;
								}
							}
						}
						catch(Exception ex){}
					}
					else
					{
						// These eight arithmetic block types are refused when they lack the
						// IgnoreInvalidInput slot, with a message from the lexicon.
						if(objInvokingComponent instanceof BAdd ||
								objInvokingComponent instanceof BSubtract ||
								objInvokingComponent instanceof BMultiply ||
								objInvokingComponent instanceof BDivide ||
								objInvokingComponent instanceof BRatio ||
								objInvokingComponent instanceof BAverage ||
								objInvokingComponent instanceof BMaximum ||
								objInvokingComponent instanceof BMinimum)
						{
							BDialog.message(dialog.getOwner(), new BUtilityClass().getTextFromLexicon("MissingPropertyIgnoreInvalidInput"));
							return;
						}
						
					}
					// Three variants follow, chosen as for a row switch: NA or NV rows, rows with
					// an enabled value box that is validated first, and rows whose value box is
					// disabled.
					if( (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
					{
						setLastSelectedContent();
						// compareFbStructure sets the flags that choose the engineering-mode
						// check, in priority order: structure change, OUT/OUT_SAVE change,
						// description change.
						compareFbStructure();
						if(bFbModified)
						{
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
						}
						else
						{
							if(bOnlyOut_OutsaveModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
								}
							}
							else if(bOnlyDescriptionModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
								}
							}
						}
						// Counters and param map are written back only when resource checking
						// applies.
						if(bResourceManagerChecking)
						{
							setMemoryCounters();
							objResourceManager.setParamMapObject(paramMapObject);
						}
						// Writes the arrays to the block; on a duplicate name it sets
						// bDonotCloseDialog and writes nothing.
						setPropertyFacets();
						
						// A structure change marks the library item modified and, with a device,
						// resets the compile status and reports RemovalOfBlock unless the block
						// was renamed.
						if(bFbModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
							if(bDeviceExist)
							{
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								if(!b_nameModified)
								{
									IDeviceMode	deviceObject = objDevice;
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,deviceObject);
								}
							}
						}
						// An OUT/OUT_SAVE change also marks control NV RAM modified before
						// reporting ConfigChanged.
						if(bOnlyOut_OutsaveModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());

							if(bDeviceExist)
							{
								BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(), null, true);
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.logicModified(BLogicModifiedEnum.xl10_ConfigChanged,objDevice);
							}
						}
						if(bOnlyDescriptionModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());

							if(bDeviceExist)
							{
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
							}
						}
						// Any pending warning code is shown before closing; a duplicate name keeps
						// the dialog open.
						if(!bDonotCloseDialog)
						{
							if(BUtilityClass.isErrorCodeWarning(bShowWarning))
							{
								BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
							}
							// dialog is the window instance created in generateScreen; closing it
							// ends the editing session.
							dialog.close();
						}
					}
					else if(PropValueTextBox.isEnabled())
					{
						try
						{
							if(PropValueTextBox.validateRangeForDouble())
							{
								String strReplacingValue = (new Float(PropValueTextBox.getText())).toString(); 
								// Same validation and param map registration as a row switch; the
								// Not Enough Flash message is the branch for a false result.
								boolean bParamStatus = checkForParam(strReplacingValue, true);
								if(bParamStatus)
								{
									setLastSelectedContent();
									compareFbStructure();
									if(bFbModified)
									{
										try 
										{
											BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
											parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
										} catch (LocalizableRuntimeException e) {
											BDialog.error(event.getWidget(), "Error", e.getMessage());
											return;
										}
									}
									else
									{
										if(bOnlyOut_OutsaveModified)
										{
											try 
											{
												BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
												parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
											} catch (LocalizableRuntimeException e) {
												BDialog.error(event.getWidget(), "Error", e.getMessage());
												return;
											}
										}
										else if(bOnlyDescriptionModified)
										{
											try 
											{
												BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
												parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
											} catch (LocalizableRuntimeException e) {
												BDialog.error(event.getWidget(), "Error", e.getMessage());
												return;
											}
										}
									}
									if(bResourceManagerChecking)
									{
										setMemoryCounters();
										objResourceManager.setParamMapObject(paramMapObject);
									}
									setPropertyFacets();
									if(bFbModified)
									{
										BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
										if(bDeviceExist)
										{
											BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
											if(!b_nameModified)
											{
												IDeviceMode deviceObject = objDevice;
												BIMacro parentComp =(BIMacro)((BComponent)objInvokingComponent).getParent();
												parentComp.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,deviceObject);
											}
										}
									}
									if(bOnlyOut_OutsaveModified)
									{
										BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());

										if(bDeviceExist)
										{
											BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(), null, true);
											BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
											IDeviceMode	deviceObject = objDevice;
											BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
											parent.logicModified(BLogicModifiedEnum.xl10_ConfigChanged,deviceObject);
										}
									}
									if(bOnlyDescriptionModified)
									{
										BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());

										if(bDeviceExist)
										{
											BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
											IDeviceMode	deviceObject = objDevice;
											BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
											parent.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged,deviceObject);
										}
									}
									if(!bDonotCloseDialog)
									{
										if(BUtilityClass.isErrorCodeWarning(bShowWarning))
										{
											BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
										}
										dialog.close();
									}
								}
								else
								{
									BDialog.message(dialog.getOwner(), "Not Enough Flash Memory For Current Value.");
								}
							}
						}
						catch(NumberFormatException nfe)
						{
							// A value that is not a number still runs the RemovalOfBlock mode
							// check; if that passes, the valid range is shown and the dialog stays
							// open.
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
							double fValidMin = BUtilityClass.setPrecision(fPropMin, BHoneywellComponent.PARAM_PRECISION);
							double fValidMax = BUtilityClass.setPrecision(fPropMax, BHoneywellComponent.PARAM_PRECISION);
							BDialog.message(dialog.getOwner(), "Invalid Range for "+strPropName[nLastSelectedRowIndex] + ". Valid range is between ["+ fValidMin +", " + fValidMax + ']');
						}
					}
					else
					{
						// Disabled value box: a CONNECTOR choice releases the row's param map
						// reference before saving.
						if(((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONNECTOR"))
							checkForParam(null, true);
						setLastSelectedContent();
						compareFbStructure();
						if(bFbModified)
						{
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
						}
						else
						{
							if(bOnlyOut_OutsaveModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
							else if(bOnlyDescriptionModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
						}
						if(bResourceManagerChecking)
						{
							setMemoryCounters();
							objResourceManager.setParamMapObject(paramMapObject);
						}
						setPropertyFacets();
						if(bFbModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
							if(bDeviceExist)
							{
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								if(!b_nameModified)
								{
									IDeviceMode	deviceObject = objDevice;
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,deviceObject);
								}
							}
						}
						if(bOnlyOut_OutsaveModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
							if(bDeviceExist)
							{
								BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(), null, true);
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								IDeviceMode	deviceObject = objDevice;
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.logicModified(BLogicModifiedEnum.xl10_ConfigChanged,deviceObject);
							}
						}
						if(bOnlyDescriptionModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
							if(bDeviceExist)
							{
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
								IDeviceMode	deviceObject = objDevice;
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged,deviceObject);
							}
						}
						if(!bDonotCloseDialog)
						{
							if(BUtilityClass.isErrorCodeWarning(bShowWarning))
							{
								BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
							}
							dialog.close();
						}
					}
				}
				
				// Apply repeats OK's checks and writes but does not close; the notifications below
				// run once after whichever branch saved the row.
				if(((BButton)wgt).getText().compareToIgnoreCase("Apply") == 0)
				{
					try 
					{
						// Check for modes before committing the changes, if the block is part of a download or upload
						BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());
						
						if(FBNameTextBox.getText().equals(objInvokingComponent.getName())!=true){
							BIMacro parent=(BIMacro)objInvokingComponent.getParent();
							parent.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,null);
						}
					} catch (LocalizableRuntimeException e) {
						BDialog.error(event.getWidget(), "Error", e.getMessage());
						return;
					}
					
					String nameText1 = FBNameTextBox.getText();
					if(nameText1.equalsIgnoreCase("") || nameText1 == null)
					{
						BDialog.message(dialog.getOwner(), "Block name cannot be empty");
						return;
					}
					
					boolean b_nameModified1 = true;
					if( FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) ==0)
						b_nameModified1 = false;
					
					if(null != objInvokingComponent.getSlot("IgnoreInvalidInput"))
					{
						try
						{
							BIMacro macroRoot = BUtilityClass.getRootMacroItem( (BIMacro)objInvokingComponent.getParent());
							if(BUtilityClass.isSpyder1Model(macroRoot.getControllerModel()))
							{
								if((macroRoot instanceof BApplicationLogic) && I3_CHK_BOX.isSelected())
								{
									BDialog.message(dialog.getOwner(), new BUtilityClass().getTextFromLexicon("IgnoreInvalidInputNotSupportedInSelectedModel"));
									return;
								}
							}
						}
						catch(Exception ex){}
					}
					else
					{
						if(objInvokingComponent instanceof BAdd ||
								objInvokingComponent instanceof BSubtract ||
								objInvokingComponent instanceof BMultiply ||
								objInvokingComponent instanceof BDivide ||
								objInvokingComponent instanceof BRatio ||
								objInvokingComponent instanceof BAverage ||
								objInvokingComponent instanceof BMaximum ||
								objInvokingComponent instanceof BMinimum)
						{
							BDialog.message(dialog.getOwner(), new BUtilityClass().getTextFromLexicon("MissingPropertyIgnoreInvalidInput"));
							return;
						}
					}
					
					if( (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
					{
						setLastSelectedContent();
						compareFbStructure();
						if(bFbModified)
						{
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
						}
						else
						{
							if(bOnlyOut_OutsaveModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
							else if(bOnlyDescriptionModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
						}
						if(bResourceManagerChecking)
						{
							setMemoryCounters();
							objResourceManager.setParamMapObject(paramMapObject);
						}
						setPropertyFacets();
					}
					else if(PropValueTextBox.isEnabled())
					{
						try
						{
							if(PropValueTextBox.validateRangeForDouble())
							{
								String strReplacingValue = (new Float(PropValueTextBox.getText())).toString(); 
								boolean bParamStatus = checkForParam(strReplacingValue, true);
								if(bParamStatus)
								{
									setLastSelectedContent();
									compareFbStructure();
									if(bFbModified)
									{
										try 
										{
											BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
											parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
										} catch (LocalizableRuntimeException e) {
											BDialog.error(event.getWidget(), "Error", e.getMessage());
											return;
										}
									}
									else
									{
										if(bOnlyOut_OutsaveModified)
										{
											try 
											{
												BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
												parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
											} catch (LocalizableRuntimeException e) {
												BDialog.error(event.getWidget(), "Error", e.getMessage());
												return;
											}
										}
										else if(bOnlyDescriptionModified)
										{
											try 
											{
												BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
												parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
											} catch (LocalizableRuntimeException e) {
												BDialog.error(event.getWidget(), "Error", e.getMessage());
												return;
											}
										}
									}
									if(bResourceManagerChecking)
									{
										setMemoryCounters();
										objResourceManager.setParamMapObject(paramMapObject);
									}
									setPropertyFacets();
								}
								else
								{
									BDialog.message(dialog.getOwner(), "Not Enough Flash Memory For Current Value.");
								}
							}
						}
						catch(NumberFormatException nfe)
						{
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
							
							double fValidMin = BUtilityClass.setPrecision(fPropMin, BHoneywellComponent.PARAM_PRECISION);
							double fValidMax = BUtilityClass.setPrecision(fPropMax, BHoneywellComponent.PARAM_PRECISION);
							BDialog.message(dialog.getOwner(), "Invalid Range for "+strPropName[nLastSelectedRowIndex] + ". Valid range is between ["+ fValidMin +", " + fValidMax + ']');
						}
					}
					else
					{
						if(((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONNECTOR"))
							checkForParam(null, true);
						setLastSelectedContent();
						compareFbStructure();
						if(bFbModified)
						{
							try 
							{
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
							} catch (LocalizableRuntimeException e) {
								BDialog.error(event.getWidget(), "Error", e.getMessage());
								return;
							}
						}
						else
						{
							if(bOnlyOut_OutsaveModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
							else if(bOnlyDescriptionModified)
							{
								try 
								{
									BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
									parent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
								} catch (LocalizableRuntimeException e) {
									BDialog.error(event.getWidget(), "Error", e.getMessage());
									return;
								}
							}
						}
						if(bResourceManagerChecking)
						{
							setMemoryCounters();
							objResourceManager.setParamMapObject(paramMapObject);
						}
						setPropertyFacets();
					}
					// Same notification rules as OK, using the flags left by compareFbStructure.
					if(bFbModified)
					{
						BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
						if(bDeviceExist)
						{
							BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
							if(!b_nameModified1)
							{
								IDeviceMode	deviceObject = objDevice;
								BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
								parent.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,deviceObject);
							}
						}
					}
					if(bOnlyOut_OutsaveModified)
					{
						BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
						
						if(bDeviceExist)
						{
							BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(), null, true);
							BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
							IDeviceMode	deviceObject = objDevice;
							BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
							parent.logicModified(BLogicModifiedEnum.xl10_ConfigChanged,deviceObject);
						}
					}
					if(bOnlyDescriptionModified)
					{
						BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
						if(bDeviceExist)
						{
							BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
							IDeviceMode	deviceObject = objDevice;
							BIMacro parent=(BIMacro)((BComponent)objInvokingComponent).getParent();
							parent.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged,deviceObject);
						}
					}
					
					// updating the oldvalues to reset the dirty check
					for(int iSlotAttachedCounter = 0; iSlotAttachedCounter < nUISlotCount; iSlotAttachedCounter++)
					{
						oldValue[iSlotAttachedCounter] = strPropValue[iSlotAttachedCounter];
						oldPropType[iSlotAttachedCounter] = strPropType[iSlotAttachedCounter];
						oldShowProperty[iSlotAttachedCounter] = strPropHidden[iSlotAttachedCounter];
						oldDescirption[iSlotAttachedCounter] = strPropDescription[iSlotAttachedCounter];
						if(6==nColoumnCount)
							oldNegateValue[iSlotAttachedCounter] = sNegateValue[iSlotAttachedCounter];
					}
					
					// A fresh snapshot of the block after the writes.
					objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
					objTempInvokingComponent.copyFrom(objInvokingComponent);
				if(BUtilityClass.isErrorCodeWarning(bShowWarning))
				{
					BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
				}
				
					// The editor is reloaded from the arrays for the row it was showing, so
					// enabled states and warnings match the saved values.
					nRowIndex = nLastSelectedRowIndex;
					setBottomFrameObjectValues(nRowIndex);
				}
				// Cancel closes the dialog instance; changes already written by Apply stay on the
				// block.
				if(((BButton)wgt).getText().compareToIgnoreCase("Cancel") == 0)
				{
					dialog.close();
				}
				if(((BButton)wgt).getText().compareToIgnoreCase("Help") == 0)
				{
					// The help path comes from the model parser's helpFilePath entry for this
					// block type and controller model; without an entry nothing opens. The parser
					// is looked up here in case it was never set.
					BOrd helpURlPath = null;
					BIMacro rootParent = (BIMacro)objInvokingComponent.getParent(); 
					if(objModelParser == null)
					{
						objModelParser = BUtilityClass.getModelFactoryReference(rootParent.getControllerModel()).getControllerSpecificInfo();
					}
					String strModel = rootParent.getControllerModel();
					String strFB = objInvokingComponent.getType().getTypeName();
					String strFbListFilePath = objModelParser.getFBClassDetails(strModel, strFB, "helpFilePath");	
					if(strFbListFilePath != null)
					{
						helpURlPath = BOrd.make(strFbListFilePath);
						WbMain.openHelp(BXL10NextGenFbMenuCommands.FbShell, helpURlPath);
					}
				}
			}
		}
	}

	/**
	 * Loads row currentSelectedRow into the editor panel: refills the type drop-down with the
	 * choices that row's PropType allows, shows the text or enum value editor, sets limits, the
	 * negate and Show Property boxes and the matching memory warning, then reselects
	 * nLastSelectedRowIndex in the table. Callers move nLastSelectedRowIndex to the same row
	 * first; generateScreen calls it with both at 0.
	 */
	private final void setBottomFrameObjectValues(int currentSelectedRow) {
		BIApplicationManager manager=BUtilityClass.getModelFactoryReference(((BIMacro)(((BComponent)objResourceManager).getParent())).getControllerModel()).getApplicationManager();
		
		PROP_CMBBox.setEnabled(true);
		// The drop-down is emptied before each fill, since PropList is the drop-down's own list.
		if(PropList.getItemCount() > 0)
		{
			PropList.removeAllItems();
		}
		if(!PropValueTextBox.getEnabled())
			PropValueTextBox.setEnabled(true);
		PROP_TXT_VALUE_LBL.setVisible(true);
		PropValueTextBox.setVisible(true);
		PROP_ENUM_VALUE_LBL.setVisible(false);
		ENUM_CMBBox.setVisible(false);
		PropValueTextBox.setText(" ");
		// Name and description come from the arrays, and the description stays read-only.
		PropNameTextBox.setText(strPropName[currentSelectedRow]);
		PropDescriptionTextBox.setText(strPropDescription[currentSelectedRow]);
		PropDescriptionTextBox.setEnabled(false);
		
		// NA Show Property leaves the box cleared and locked; otherwise the box follows the stored
		// YES or NO.
		if(strPropHidden[currentSelectedRow].equalsIgnoreCase("NA"))
		{
			PROP_CHK_BOX.setSelected(false);
			PROP_CHK_BOX.setEnabled(false);
		}
		else
		{
			if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
				PROP_CHK_BOX.setSelected(true);
			else
				PROP_CHK_BOX.setSelected(false);
			PROP_CHK_BOX.setEnabled(true);
		}
		
		if(6==nColoumnCount)
		{
			Neg_CHKBox.setEnabled(true);
			String strNegate= sNegateValue[currentSelectedRow];
	    	// Negate box: true or false sets it, anything else such as NA clears and locks it.
	    	if(strNegate.equalsIgnoreCase("false"))
	    	{
	    		Neg_CHKBox.setSelected(false) ;
	    	}
	    	else if(strNegate.equalsIgnoreCase("true"))
	    	{
	    		Neg_CHKBox.setSelected(true);
	    	}
	    	else
	    	{
	    		Neg_CHKBox.setSelected(false) ;
	    		Neg_CHKBox.setEnabled(false);
	    	}
		}
		
		// Numeric rows only: the limits feed the text field's limit check and the range messages,
		// with a precision check of 6.
		if( (sPropMin[currentSelectedRow].compareToIgnoreCase("NA") != 0)
				&& (sPropMin[currentSelectedRow].compareToIgnoreCase("NV") != 0) )
		{
			// Limits given as PTR_<property> take the current value of that property
			String strValue = sPropMin[currentSelectedRow];
			if(strValue.startsWith("PTR_"))
			{
				fPropMin = getCurrentValueOfPTR(strValue, "MINIMUM");
			}
			else
			{
				// Plain limits are parsed as float and then widened to double, so text like 0.1
				// keeps float rounding.
				fPropMin = Float.parseFloat(sPropMin[currentSelectedRow]);
			}
			
			strValue = sPropMax[currentSelectedRow];
			if(strValue.startsWith("PTR_"))
			{
				fPropMax = getCurrentValueOfPTR(strValue, "MAXIMUM");
			}
			else
			{
				fPropMax = Float.parseFloat(sPropMax[currentSelectedRow]);
			}
			
			PropValueTextBox.setLimitCheck(fPropMin, fPropMax, strPropName[currentSelectedRow]);
			PropValueTextBox.setPrecisionCheck(6);
		}
		
		// NA rows use the enum drop-down, filled with the tags of the slot's range in getOrdinals
		// order; an NA range leaves it empty.
		if(sPropMin[currentSelectedRow].compareToIgnoreCase("NA") == 0)
		{
			PROP_TXT_VALUE_LBL.setVisible(false);
			PropValueTextBox.setVisible(false);
			PROP_ENUM_VALUE_LBL.setVisible(true);
			ENUM_CMBBox.setVisible(true);
			if(EnumList.getItemCount() > 0)
			{
				EnumList.removeAllItems();
			}
			
			// The range is taken from the live slot facets, not from the values read at open.
			BFacets compoentFacets = (objInvokingComponent.getSlot(strPropName[currentSelectedRow])).getFacets();

			if(!compoentFacets.get("range").toString().equalsIgnoreCase("NA"))
			{
				BEnumRange range = (BEnumRange)compoentFacets.get("range");

				int[] ordinalValues = range.getOrdinals();

				for(int i = 0; i < ordinalValues.length; i++)
				{
					EnumList.addItem(range.getTag(ordinalValues[i]));

				}
				

			}
		}
		// PropType 0: CONNECTOR_ONLY is the only choice and is locked; a linked slot keeps the
		// property shown.
		if(nPropTypeIndex[currentSelectedRow] == 0)
		{
			Slot slot=objInvokingComponent.getSlot(strPropName[currentSelectedRow]);
			int linkCount=objInvokingComponent.getLinks(slot).length;
			if(linkCount >0){
				PROP_CHK_BOX.setEnabled(false);
				PROP_CHK_BOX.setSelected(true);
			}
			if(linkCount==0){
				PROP_CHK_BOX.setEnabled(true);
				if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
				{
					PROP_CHK_BOX.setSelected(true);
				}
				else
				{
					PROP_CHK_BOX.setSelected(false);
				}
			}
			
			PropList.addItem("CONNECTOR_ONLY");
			PROP_CMBBox.setSelectedIndex(0);
			PROP_CMBBox.setEnabled(false);
			if(PropValueTextBox.isVisible())
			{
				PropValueTextBox.setEnabled(false);
			}
			else if(ENUM_CMBBox.isVisible())
			{
				ENUM_CMBBox.setEnabled(false);
			}
		}
		else if(nPropTypeIndex[currentSelectedRow] == 1)
		{
			// PropType 1 lists CONNECTOR then CONSTANT, so index 0 is CONNECTOR; PropType 2 below
			// lists them the other way round, so the selected index differs for the same type
			// text.
			Slot slot=objInvokingComponent.getSlot(strPropName[currentSelectedRow]);
			int linkCount=objInvokingComponent.getLinks(slot).length;
			if(linkCount >0){
				PROP_CHK_BOX.setEnabled(false);
				PROP_CHK_BOX.setSelected(true);
			}
			PropList.addItem("CONNECTOR");
			PropList.addItem("CONSTANT");
			if(strPropType[currentSelectedRow].equalsIgnoreCase("CONNECTOR"))
			{
				if(linkCount == 0)
				{
					PROP_CHK_BOX.setEnabled(true);
					if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
					{
						PROP_CHK_BOX.setSelected(true);
					}
					else
					{
						PROP_CHK_BOX.setSelected(false);
					}
				}
				PROP_CMBBox.setSelectedIndex(0);
				if(PropValueTextBox.isVisible())
				{
					PropValueTextBox.setEnabled(false);
				}
				else if(ENUM_CMBBox.isVisible())
				{
					ENUM_CMBBox.setEnabled(false);
				}
				// A connector row refreshes the flash warning from the current free count.
				if(bResourceManagerChecking)
				{
					if(nFreeFlashCount < 0 )
					{
						bShowWarning = 25;
					}
					else if(nFreeFlashCount >= 0)
						bShowWarning = 0;
				}
			}
			else if(strPropType[currentSelectedRow].equalsIgnoreCase("CONSTANT"))
			{
				if(linkCount == 0)
				{
					PROP_CHK_BOX.setEnabled(true);
					if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
					{
						PROP_CHK_BOX.setSelected(true);
					}
					else
					{
						PROP_CHK_BOX.setSelected(false);
					}
				}
				PROP_CMBBox.setSelectedIndex(1);
				if(PropValueTextBox.isVisible())
				{
					// A source with several knobs locks the constant and keeps the property shown.
					if(manager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[currentSelectedRow]), objInvokingComponent))
					{
						PropValueTextBox.setEnabled(false);
						PROP_CHK_BOX.setEnabled(false);
						PROP_CHK_BOX.setSelected(true);
					}
					else
						PropValueTextBox.setEnabled(true);
					PropValueTextBox.setText(strPropValue[currentSelectedRow]);
				}
				else if(ENUM_CMBBox.isVisible())
				{
					ENUM_CMBBox.setEnabled(true);
					ENUM_CMBBox.setSelectedItem(strPropValue[currentSelectedRow]);
				}
			}
		}
		else if(nPropTypeIndex[currentSelectedRow] == 2)
		{
			Slot slot=objInvokingComponent.getSlot(strPropName[currentSelectedRow]);
			int linkCount=objInvokingComponent.getLinks(slot).length;
			if(linkCount>0){
				PROP_CHK_BOX.setEnabled(false);
				PROP_CHK_BOX.setSelected(true);
			}
			PropList.addItem("CONSTANT");
			PropList.addItem("CONNECTOR");
			if(strPropType[currentSelectedRow].equalsIgnoreCase("CONSTANT"))
			{
				if(linkCount == 0)
				{
					PROP_CHK_BOX.setEnabled(true);
					if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
					{
						PROP_CHK_BOX.setSelected(true);
					}
					else
					{
						PROP_CHK_BOX.setSelected(false);
					}
				}
				PROP_CMBBox.setSelectedIndex(0);
				if(PropValueTextBox.isVisible())
				{
					if(manager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[currentSelectedRow]), objInvokingComponent))
					{
						PropValueTextBox.setEnabled(false);
						PROP_CHK_BOX.setEnabled(false);
						PROP_CHK_BOX.setSelected(true);
					}
					else
						PropValueTextBox.setEnabled(true);
					PropValueTextBox.setText(strPropValue[currentSelectedRow]);
				}
				else if(ENUM_CMBBox.isVisible())
				{
					ENUM_CMBBox.setEnabled(true);
					ENUM_CMBBox.setSelectedItem(strPropValue[currentSelectedRow]);
				}
			}
			else if(strPropType[currentSelectedRow].equalsIgnoreCase("CONNECTOR"))
			{
				if(linkCount == 0)
				{
					PROP_CHK_BOX.setEnabled(true);
					if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
					{
						PROP_CHK_BOX.setSelected(true);
					}
					else
					{
						PROP_CHK_BOX.setSelected(false);
					}
				}
				PROP_CMBBox.setSelectedIndex(1);
				if(PropValueTextBox.isVisible())
				{
					PropValueTextBox.setEnabled(false);
				}
				else if(ENUM_CMBBox.isVisible())
				{
					ENUM_CMBBox.setEnabled(false);
				}
				if(bResourceManagerChecking)
				{
					if(nFreeFlashCount < 0 )
					{
						bShowWarning = 25;
					}
					else if(nFreeFlashCount >= 0)
						bShowWarning = 0;
				}
			}
		}
		else if(nPropTypeIndex[currentSelectedRow] == 3)
		{
			// PropType 3: CONSTANT_ONLY is the only choice and is locked, with the value editable
			// unless the source has several knobs.
			Slot slot=objInvokingComponent.getSlot(strPropName[currentSelectedRow]);
			int linkCount=objInvokingComponent.getLinks(slot ).length;
			if(linkCount >0){
				PROP_CHK_BOX.setEnabled(false);
				PROP_CHK_BOX.setSelected(true);
			}
			if(linkCount == 0)
			{
				PROP_CHK_BOX.setEnabled(true);
				if(strPropHidden[currentSelectedRow].equalsIgnoreCase("YES"))
				{
					PROP_CHK_BOX.setSelected(true);
				}
				else
				{
					PROP_CHK_BOX.setSelected(false);
				}
			}
			
			PropList.addItem("CONSTANT_ONLY");
			PROP_CMBBox.setSelectedIndex(0);
			PROP_CMBBox.setEnabled(false);
			if(PropValueTextBox.isVisible())
			{
				
				if(manager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[currentSelectedRow]), objInvokingComponent))
				{
					PropValueTextBox.setEnabled(false);
					PROP_CHK_BOX.setEnabled(false);
					PROP_CHK_BOX.setSelected(true);
				}
				else
					PropValueTextBox.setEnabled(true);
				PropValueTextBox.setText(strPropValue[currentSelectedRow]);
			}
			else if(ENUM_CMBBox.isVisible())
			{
				ENUM_CMBBox.setEnabled(true);
				ENUM_CMBBox.setSelectedItem(strPropValue[currentSelectedRow]);
			}
		}
		else if( (nPropTypeIndex[currentSelectedRow] == 4)
				|| (nPropTypeIndex[currentSelectedRow] == 5) )
		{
			// PropType 4 and 5 are outputs: always shown, value editor off, choice between OUT and
			// OUT_SAVE.
			PROP_CHK_BOX.setEnabled(false);
			PROP_CHK_BOX.setSelected(true);
			PropList.addItem("OUT");
			PropList.addItem("OUT_SAVE");
			if(PropValueTextBox.isVisible())
			{
				PropValueTextBox.setEnabled(false);
			}
			else if(ENUM_CMBBox.isVisible())
			{
				ENUM_CMBBox.setEnabled(false);
			}
			
			// Warnings from the current free counts: OUT with no free NV RAM gives 29; OUT_SAVE of
			// PropType 4 gives 27 for negative free floats or 26 for fewer than 4 pool units, and
			// PropType 5 gives 28 for negative free bytes or 26 for a negative pool. Example: 3
			// free pool units on a PropType 4 OUT_SAVE row gives 26.
			if(strPropType[currentSelectedRow].equalsIgnoreCase("OUT"))
			{
				PROP_CMBBox.setSelectedIndex(0);
				if(bResourceManagerChecking)
				{
					if(nFreeNvRamCount <= 0)
					{
						bShowWarning = 29;
					}
					else
					{
						bShowWarning = 0;
					}
				}
			}
			else
			{
				PROP_CMBBox.setSelectedIndex(1);
				if(nPropTypeIndex[currentSelectedRow] == 4)
				{
					if(bResourceManagerChecking)
					{
						if(nFreeFloatCount < 0)
						{
							bShowWarning = 27;
						}
						else if(nFreeRamPoolCount < 4)
						{
							bShowWarning = 26;
						}
						else
						{
							bShowWarning = 0;
						}
					}
				}
				if(nPropTypeIndex[currentSelectedRow] == 5)
				{
					if(bResourceManagerChecking)
					{
						if(nFreeByteCount < 0)
						{
							bShowWarning = 28;
						}
						else if(nFreeRamPoolCount < 0)
						{
							bShowWarning = 26;
						}
						else
						{
							bShowWarning = 0;
						}
					}
				}
			}
		}
		else if(nPropTypeIndex[currentSelectedRow] == 6)
		{
			// PropType 6 offers only OUT_SAVE_ONLY, locked; setLastSelectedContent has no branch
			// for that text, so its generic branch copies whichever value editor is visible.
			PROP_CHK_BOX.setEnabled(false);
			PROP_CHK_BOX.setSelected(true);
			
			if(PropValueTextBox.isVisible())
			{
				PropValueTextBox.setEnabled(false);
			}
			else if(ENUM_CMBBox.isVisible())
			{
				ENUM_CMBBox.setEnabled(false);
			}
			
			PropList.addItem("OUT_SAVE_ONLY");
			
			PROP_CMBBox.setSelectedIndex(0);
			PROP_CMBBox.setEnabled(false);
		}
		else if(nPropTypeIndex[currentSelectedRow] == 7)
		{
			// PropType 7 shows its own type text as the only choice and keeps the value editable.
			PROP_CHK_BOX.setEnabled(false);
			PROP_CHK_BOX.setSelected(false);
			PropList.addItem(strPropType[currentSelectedRow]);
			PROP_CMBBox.setSelectedIndex(0);
			PROP_CMBBox.setEnabled(false);
            if(PropValueTextBox.isVisible())
            {
                PropValueTextBox.setEnabled(true);
                PropValueTextBox.setText(strPropValue[currentSelectedRow]);
            }
            else if(ENUM_CMBBox.isVisible())
            {
                ENUM_CMBBox.setEnabled(true);
                ENUM_CMBBox.setSelectedItem(strPropValue[currentSelectedRow]);
            }
		}
		// Numeric setPoints replace the precision check of 6 set above with 0.
		if((strPropType[currentSelectedRow].equalsIgnoreCase("setPoint"))
					&& (sPropMin[currentSelectedRow].compareToIgnoreCase("NA") != 0))
		{
			PropValueTextBox.setPrecisionCheck(0);
		}
		(objPropertyTable.getSelection()).select(nLastSelectedRowIndex, true);
	}

	/**
	 * Copies the editor panel back into the arrays and table row for nLastSelectedRowIndex, so it
	 * must run before nLastSelectedRowIndex moves. The chosen type text decides which value is
	 * kept, and an OUT/OUT_SAVE switch moves memory between the free and used counters.
	 */
	private final void setLastSelectedContent() {
		// Negate is saved only when its box is enabled, so NA rows keep NA.
		if((nColoumnCount == 6) && Neg_CHKBox.isEnabled())
		{
			if(Neg_CHKBox.isSelected())
			{
				sNegateValue[nLastSelectedRowIndex] = "true";
				ObjTableModel.set(nLastSelectedRowIndex, 3, "true");
			}
			else
			{
				sNegateValue[nLastSelectedRowIndex] = "false";
				ObjTableModel.set(nLastSelectedRowIndex, 3, "false");
			}
		}
		// CONNECTOR clears the value cell; strPropValue becomes 0.0 only when the text box is
		// enabled, otherwise it keeps the old constant.
		if( ((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONNECTOR") )
		{
			strPropType[nLastSelectedRowIndex] = "CONNECTOR";
			ObjTableModel.set(nLastSelectedRowIndex, 1, "CONNECTOR");
			ObjTableModel.set(nLastSelectedRowIndex, 2, "");
			if(PropValueTextBox.isEnabled())
			{
				strPropValue[nLastSelectedRowIndex] = "0.0";
				ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
			}
			else if(ENUM_CMBBox.isVisible())
			{
				ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
			}
		}
		else if( ((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONSTANT") )
		{
			strPropType[nLastSelectedRowIndex] = "CONSTANT";
			ObjTableModel.set(nLastSelectedRowIndex, 1, "CONSTANT");
			if(PropValueTextBox.isVisible())
			{
				// The text is kept as typed; the Float re-formatting in the handlers is used only
				// for the param map key.
				strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
				ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
			}
			else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
			{
				if((ENUM_CMBBox.getSelectedItem()).toString() != null)
					strPropValue[nLastSelectedRowIndex] = (ENUM_CMBBox.getSelectedItem()).toString();
				ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
			}
		}
		else if( ((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("OUT") )
		{
			// Counter bookkeeping compares with strPropType before it is overwritten below, so
			// saving the same choice twice counts once. Example: a linked PropType 4 row going
			// from OUT_SAVE to OUT frees one NV RAM unit and takes one float and 4 pool units;
			// going back reverses it.
			if(bResourceManagerChecking)
			{
				if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0)
				{
					nFreeNvRamCount++;
					nUsedNvRamCount--;
				}
				if(bPropLinkExist[nLastSelectedRowIndex])
				{
					if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0)
					{
						if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
						{
							nFreeFloatCount--;
							nUsedFloatCount++;
							nFreeRamPoolCount -= 4;
							nUsedRamPoolCount += 4;
						}
						else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
						{
							nFreeByteCount--;
							nUsedByteCount++;
							nFreeRamPoolCount -= 1;
							nUsedRamPoolCount += 1;
						}
					}
				}
			}
			strPropType[nLastSelectedRowIndex] = "OUT";
			ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT");
		}
		else if( ((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("OUT_SAVE") )
		{
			// Inverse of the OUT case: OUT to OUT_SAVE takes an NV RAM unit and, for a linked row,
			// returns the float or byte and pool units.
			if(bResourceManagerChecking)
			{
				if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0)
				{
					nFreeNvRamCount--;
					nUsedNvRamCount++;
				}
				if(bPropLinkExist[nLastSelectedRowIndex])
				{
					if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0)
					{
						if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
						{
							nFreeFloatCount++;
							nUsedFloatCount--;
							nFreeRamPoolCount += 4;
							nUsedRamPoolCount -= 4;
						}
						else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
						{
							nFreeByteCount++;
							nUsedByteCount--;
							nFreeRamPoolCount += 1;
							nUsedRamPoolCount -= 1;
						}
					}
				}
			}
			strPropType[nLastSelectedRowIndex] = "OUT_SAVE";
			ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT_SAVE");
		}
		else if( ((PROP_CMBBox.getSelectedItem()).toString()).equalsIgnoreCase("CONSTANT_ONLY") )
		{
			if(PropValueTextBox.isVisible())
			{
				strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
				ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
			}
			else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
			{
				strPropValue[nLastSelectedRowIndex] = (ENUM_CMBBox.getSelectedItem()).toString();
				ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
			}
		}
		else
		{
			if(PropValueTextBox.isVisible())
			{
				strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
				ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
			}
			else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
			{
				strPropValue[nLastSelectedRowIndex] = (ENUM_CMBBox.getSelectedItem()).toString();
				ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
			}
		}
		// Show Property and description go to columns 3 and 4, or to 4 and 5 when the Negate
		// column is present.
		if(nColoumnCount==5)
		{
			if(PROP_CHK_BOX.isSelected())
			{
				String hiddenText = "YES";
				ObjTableModel.set(nLastSelectedRowIndex, 3, hiddenText);
				strPropHidden[nLastSelectedRowIndex] = hiddenText;
			}
			else
			{
				String hiddenText = "NO";
				ObjTableModel.set(nLastSelectedRowIndex, 3, hiddenText);
				strPropHidden[nLastSelectedRowIndex] = hiddenText;
			}
	
			ObjTableModel.set(nLastSelectedRowIndex, 4, PropDescriptionTextBox.getText());
			strPropDescription[nLastSelectedRowIndex] = PropDescriptionTextBox.getText();
		}
		else if(nColoumnCount==6)
		{
			if(PROP_CHK_BOX.isSelected())
			{
				String hiddenText = "YES";
				ObjTableModel.set(nLastSelectedRowIndex, 4, hiddenText);
				strPropHidden[nLastSelectedRowIndex] = hiddenText;
			}
			else
			{
				String hiddenText = "NO";
				ObjTableModel.set(nLastSelectedRowIndex, 4, hiddenText);
				strPropHidden[nLastSelectedRowIndex] = hiddenText;
			}
	
			ObjTableModel.set(nLastSelectedRowIndex, 5, PropDescriptionTextBox.getText());
			strPropDescription[nLastSelectedRowIndex] = PropDescriptionTextBox.getText();
		}

	}

	/**
	 * Sends the used deltas to the resource manager per memory kind and the pool count, then
	 * reloads the free counts, which zeroes the deltas; calling it again without new edits sends
	 * zeros.
	 */
	private final void setMemoryCounters() {
		objResourceManager.setActualMemory(BInteger.make(0), BInteger.make(nUsedFloatCount));
		objResourceManager.setActualMemory(BInteger.make(1), BInteger.make(nUsedByteCount));
		objResourceManager.setActualMemory(BInteger.make(3), BInteger.make(nUsedFlashCount));
		objResourceManager.setActualMemory(BInteger.make(2), BInteger.make(nUsedNvRamCount));
		// The RAM pool goes through its own setter with the remaining arguments 0.
		objResourceManager.setRamPoolCount(nUsedRamPoolCount, 0, 0, 0, 0, 0);
		getMemoryFreeUsedCounters();
	}

	/**
	 * Writes the saved arrays to the block: the IgnoreInvalidInput value, then for each row its
	 * value, links, slot flags, negate facet and display name, and finally the new block name. A
	 * new name already used in the parent macro or known to the resource manager stops all writes
	 * and sets bDonotCloseDialog instead. Each row runs in its own try, so a failing row is logged
	 * and later rows still run.
	 */
	private final void setPropertyFacets() {
		bDonotCloseDialog = false;
		boolean	b_ResultOfComparison = false;
		// Name unchanged ignoring case: no duplicate check is made.
		if((FBNameTextBox.getText()).equalsIgnoreCase(objInvokingComponent.getName()))
		{;}
		else
		{
			// Either the parent macro's checkForDuplicateName or the resource manager's
			// checkIfTheNameExist finding the name blocks all writes.
			if(((BIMacro)objInvokingComponent.getParent()).checkForDuplicateName((BComponent)objInvokingComponent.getParent(), FBNameTextBox.getText()))
			{
				b_ResultOfComparison = true;
			}
			if(objResourceManager.checkIfTheNameExist(FBNameTextBox.getText()))
			{
				b_ResultOfComparison = true;
			}
		}
		BIApplicationManager manager=BUtilityClass.getModelFactoryReference( ( (BIMacro)((BComponent)objResourceManager).getParent() ).getControllerModel()).getApplicationManager();
		if(b_ResultOfComparison == false)
		{
			// Set IgnoreInvalidInput from the check box
			Slot I3_Slot = objInvokingComponent.getSlot("IgnoreInvalidInput");
			if(null != I3_Slot)
			{
				if(I3_CHK_BOX.isSelected())
				{
					((BStatusNumeric)objInvokingComponent.get(I3_Slot.getName())).setValue(1.0);
				}
				else
				{
					((BStatusNumeric)objInvokingComponent.get(I3_Slot.getName())).setValue(0.0);
				}
			}
			
			for(int iTempCount = 0; iTempCount < nUISlotCount; iTempCount++)
			{
				try
				{
					// Rows are matched to slots by name; a name that is not found skips the row.
					Slot currentSelectedSlot = objInvokingComponent.getSlot(strPropName[iTempCount]);
					if(currentSelectedSlot != null)
					{
						// Each type writes a fixed flag mask; each YES variant differs from its NO
						// variant by 8.
						if(strPropType[iTempCount].equalsIgnoreCase("CONNECTOR_ONLY"))
						{
							if(strPropHidden[iTempCount].equalsIgnoreCase("YES"))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x10000008);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x10000000);
							}
						}
						else if(strPropType[iTempCount].equalsIgnoreCase("CONNECTOR"))
						{
							// A slot that was a constant (userDefined2 set) and is now a connector
							// has the block's slots named by its links' display names removed and
							// gets a 0 value with null status.
							if(Flags.isUserDefined2(objInvokingComponent, currentSelectedSlot))
							{
								BLink[] slotAssociatedLinks = objInvokingComponent.getLinks(currentSelectedSlot);
								for(int linkLoopCount = 0; linkLoopCount < slotAssociatedLinks.length; linkLoopCount++)
								{
									Slot linkedSlot = objInvokingComponent.getSlot(slotAssociatedLinks[linkLoopCount].getDisplayName(null));
									objInvokingComponent.remove(linkedSlot.asProperty());
								}
								BStatusNumeric st=new BStatusNumeric(0,BStatus.nullStatus);
								objInvokingComponent.set(currentSelectedSlot.asProperty(), st);
							}							
							
							if(strPropHidden[iTempCount].equalsIgnoreCase("YES"))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x10000008);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x10000000);
							}
						}
						else if(strPropType[iTempCount].equalsIgnoreCase("CONSTANT"))
						{
							// Text true and false become 1 and 0; any other text must parse as a
							// double, or the row's catch logs it.
							String change=strPropValue[iTempCount];
							double dPropertyValue;
				        	if((change != null) && (change.length() != 0))
				        	{
				        		if(change.equalsIgnoreCase("false"))
				        			change = "0";
				        		else if(change.equalsIgnoreCase("true"))
				        			change = "1";
				        		// Double.valueOf rejects text such as NV or a blank, which ends
				        		// this row in the catch below.
				        		dPropertyValue = java.lang.Double.valueOf(change);
				        		BStatusNumeric stat1=new BStatusNumeric(dPropertyValue,BStatus.ok);
				        		objInvokingComponent.set(currentSelectedSlot.asProperty(), stat1);
				        	}
				        	// A slot that was a connector (no userDefined2) has its link-named
				        	// slots removed and the value written again.
				        	if(!Flags.isUserDefined2(objInvokingComponent, currentSelectedSlot))
				        	{
					        	BLink[] slotAssociatedLinks = objInvokingComponent.getLinks(currentSelectedSlot);
								for(int linkLoopCount = 0; linkLoopCount < slotAssociatedLinks.length; linkLoopCount++)
								{
									Slot linkedSlot = objInvokingComponent.getSlot(slotAssociatedLinks[linkLoopCount].getDisplayName(null));
									objInvokingComponent.remove(linkedSlot.asProperty());
								}
								change=strPropValue[iTempCount];
					        	if((change != null) && (change.length() != 0))
					        	{
					        		if(change.equalsIgnoreCase("false"))
					        			change = "0";
					        		else if(change.equalsIgnoreCase("true"))
					        			change = "1";
					        		dPropertyValue = java.lang.Double.valueOf(change);
					        		BStatusNumeric stat1=new BStatusNumeric(dPropertyValue,BStatus.ok);
					        		objInvokingComponent.set(currentSelectedSlot.asProperty(), stat1);
					        	}
				        	}
				        	
							
				        	// Linked constant input points get the new value in their value facet,
				        	// so the source carries the same constant.
				        	BLink linkArray[] = objInvokingComponent.getLinks(currentSelectedSlot);
				        	for(int iLinkCount = 0; iLinkCount < linkArray.length; iLinkCount++)
				        	{
				        		BComponent actualSourceComponent = manager.getActualSourceComponent(linkArray[iLinkCount], objInvokingComponent, strPropName[iTempCount]);
							if(actualSourceComponent != null)
							{
				        		if(actualSourceComponent instanceof BInputPoint)
				        		{
				        			if(((BInputPoint)actualSourceComponent).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
				        			{
				        				((BInputPoint)actualSourceComponent).setInternalFacets(BFacets.make(((BInputPoint)actualSourceComponent).getFacets(), BFacets.make("value", strPropValue[iTempCount])));
				        			}
				        		}
							}
				        	}
				        	if(strPropHidden[iTempCount].equalsIgnoreCase("YES"))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x30000008);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x30000000);
							}
						}
						else if(strPropType[iTempCount].equalsIgnoreCase("CONSTANT_ONLY"))
						{
				        	// CONSTANT_ONLY updates linked constant points first, then the slot
				        	// value.
				        	BLink linkArray[] = objInvokingComponent.getLinks(currentSelectedSlot);
				        	for(int iLinkCount = 0; iLinkCount < linkArray.length; iLinkCount++)
				        	{
				        		BComponent actualSourceComponent = manager.getActualSourceComponent(linkArray[iLinkCount], objInvokingComponent, strPropName[iTempCount]);
								if(actualSourceComponent != null)
								{
					        		if(actualSourceComponent instanceof BInputPoint)
					        		{
					        			if(((BInputPoint)actualSourceComponent).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
					        			{
					        				((BInputPoint)actualSourceComponent).setInternalFacets(BFacets.make(((BInputPoint)actualSourceComponent).getFacets(), BFacets.make("value", strPropValue[iTempCount])));
					        			}
					        		}
								}
				        	}
				        	String change=strPropValue[iTempCount];
				        	if((change != null) && (change.length() != 0))
				        	{
				        		if(change.equalsIgnoreCase("false"))
				        			change = "0";
				        		else if(change.equalsIgnoreCase("true"))
				        			change = "1";
				        		double dPropertyValue = java.lang.Double.valueOf(change);
				        		BStatusNumeric stat1=new BStatusNumeric(dPropertyValue,BStatus.ok);
				        		objInvokingComponent.set(currentSelectedSlot.asProperty(), stat1);
				        	}
				        	if(strPropHidden[iTempCount].equalsIgnoreCase("YES"))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x30000008);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x30000000);
							}
						}
						else if(strPropType[iTempCount].equalsIgnoreCase("OUT"))
						{
							// One of four masks is picked by whether the slot already has
							// userDefined3 and userDefined4 set; OUT_SAVE below uses its own four
							// masks under the same tests.
							if( Flags.isUserDefined3(objInvokingComponent, currentSelectedSlot)
								&& Flags.isUserDefined4(objInvokingComponent, currentSelectedSlot))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0xC0000009);
							}
							else if( Flags.isUserDefined3(objInvokingComponent, currentSelectedSlot) )
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x40000009);
							}
							else if( Flags.isUserDefined4(objInvokingComponent, currentSelectedSlot) )
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x80000009);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x00000009);
							}
						}
						else if(strPropType[iTempCount].equalsIgnoreCase("OUT_SAVE"))
						{
							if( Flags.isUserDefined3(objInvokingComponent, currentSelectedSlot)
								&& Flags.isUserDefined4(objInvokingComponent, currentSelectedSlot))
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0xE0000009);
							}
							else if( Flags.isUserDefined3(objInvokingComponent, currentSelectedSlot) )
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x60000009);
							}
							else if( Flags.isUserDefined4(objInvokingComponent, currentSelectedSlot) )
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0xA0000009);
							}
							else
							{
								objInvokingComponent.setFlags(currentSelectedSlot, 0x20000009);
							}
						}
						else if((strPropType[iTempCount].equalsIgnoreCase("setPoint"))
									&& (sPropMin[iTempCount].compareToIgnoreCase("NA") != 0) && (sPropMin[iTempCount].compareToIgnoreCase("NV") != 0))
						{
				        	// Numeric setPoint: the text is written as the value; an empty value
				        	// leaves the slot as it is.
				        	String change=strPropValue[iTempCount];
				        	if((change != null) && (change.length() != 0))
				        	{
				        		double dPropertyValue = java.lang.Double.valueOf(change);
				        		BStatusNumeric stat1=new BStatusNumeric(dPropertyValue,BStatus.ok);
				        		objInvokingComponent.set(currentSelectedSlot.asProperty(), stat1);
				        	}
						}
						//change the facet here  on basis of sNegateValue array
						BFacets facets = currentSelectedSlot.getFacets();
						// The negate facet is rewritten from sNegateValue, then the display name
						// gains or loses its marker. Example: an input named in1 with negate 1
						// becomes (not)in1, and with negate 0 only the text after the marker is
						// kept.
						if(nColoumnCount==6)
						{
							try
							{
								if(sNegateValue[iTempCount].equalsIgnoreCase("true"))
									facets  = BFacets.make(facets, BFacets.make("negate", "1"));
								else if(sNegateValue[iTempCount].equalsIgnoreCase("false"))
									facets  = BFacets.make(facets, BFacets.make("negate", "0"));
								// The merged facets are written back before the name is adjusted,
								// then read again from the slot.
								objInvokingComponent.setFacets(currentSelectedSlot, facets);

								//Change the Name of property with NOT
								facets = currentSelectedSlot.getFacets();
								String actualPropertyNameWithNot = objInvokingComponent.getDisplayName(currentSelectedSlot, null);
								
								// Outputs (PropType 5) are prefixed with "(NOT)", inputs with "(not)"
								int negateVal=-99;
								// negate is read back as a BString and PropType as a BInteger; -99
								// means the facet is absent, which changes nothing.
								if(facets.get("negate")!=null)
									 negateVal=Integer.parseInt(((BString)facets.get("negate")).getString());

								int PropertyTypeOld=-99;
								if(facets.get("PropType")!=null)
									PropertyTypeOld=((BInteger)facets.get("PropType")).getInt();
								if(negateVal==0)
								{
									if(PropertyTypeOld==5 && actualPropertyNameWithNot.indexOf(OP_NEGATION_STRING)!=-1)
									{
										// Removal keeps only the text after the first marker;
										// anything before it is dropped.
										actualPropertyNameWithNot=actualPropertyNameWithNot.substring(actualPropertyNameWithNot.indexOf(OP_NEGATION_STRING)+OP_NEGATION_STRING.length());
										objInvokingComponent.setDisplayName(objInvokingComponent.getProperty(currentSelectedSlot.getName()), BFormat.make(actualPropertyNameWithNot), null);
									}
									else if(actualPropertyNameWithNot.indexOf(IP_NEGATION_STRING)!=-1)
									{
										actualPropertyNameWithNot=actualPropertyNameWithNot.substring(actualPropertyNameWithNot.indexOf(IP_NEGATION_STRING)+IP_NEGATION_STRING.length());
										objInvokingComponent.setDisplayName(objInvokingComponent.getProperty(currentSelectedSlot.getName()), BFormat.make(actualPropertyNameWithNot), null);
									}
								}
								else if(negateVal==1)
								{
									if(PropertyTypeOld==5)
									{
										// A name already starting with the marker is left alone,
										// so repeated saves add it once.
										if(!actualPropertyNameWithNot.startsWith(OP_NEGATION_STRING))
										{
											actualPropertyNameWithNot=new StringBuffer(OP_NEGATION_STRING).append(actualPropertyNameWithNot).toString();
											objInvokingComponent.setDisplayName(objInvokingComponent.getProperty(currentSelectedSlot.getName()), BFormat.make(actualPropertyNameWithNot), null);
										}
									}
									else
									{
										if(!actualPropertyNameWithNot.startsWith(IP_NEGATION_STRING))
										{
											actualPropertyNameWithNot=new StringBuffer(IP_NEGATION_STRING).append(actualPropertyNameWithNot).toString();
											objInvokingComponent.setDisplayName(objInvokingComponent.getProperty(currentSelectedSlot.getName()), BFormat.make(actualPropertyNameWithNot), null);
										}
									}
								}
							}
							catch(Exception expoption){}
						}
						
				// Enum setPoints store the position of the matching tag within getOrdinals(), not
				// the ordinal itself; no match leaves the value unchanged.
				if( (nPropTypeIndex[iTempCount] == 7) && ( ((sPropMin[iTempCount].compareToIgnoreCase("NA") == 0)) || ((sPropMin[iTempCount].compareToIgnoreCase("NV") == 0)) ) )
				{
					if( (sPropMin[iTempCount].compareToIgnoreCase("NA") == 0)
							&& (!facets.get("range").toString().equalsIgnoreCase("NA")) )
					{
						BEnumRange objEnumRange = (BEnumRange)facets.get("range");
						
						int[] nEnumRangeRawValues = objEnumRange.getOrdinals();
					
						for(int nEnumRangeLoopCount = 0; nEnumRangeLoopCount < nEnumRangeRawValues.length; nEnumRangeLoopCount++)
						{
							if((objEnumRange.getTag(nEnumRangeRawValues[nEnumRangeLoopCount])).compareToIgnoreCase(strPropValue[iTempCount]) == 0)
							{
								double dEnumRangeValue = (BDouble.make(nEnumRangeLoopCount)).getDouble();
								BStatusNumeric stat1=new BStatusNumeric(dEnumRangeValue,BStatus.ok);
								objInvokingComponent.set(currentSelectedSlot.asProperty(), stat1);
								break;
							}
						}
					}
				}
					}
				}
				catch(Exception e)
				{
					BUtilityClass.LOG.trace("Exception in setPropertyFacets: "+e );
					e.printStackTrace();
				}
			}
			
			// Renames with SlotPath.escape of the text, so characters not allowed in slot names
			// are escaped.
			if( !( FBNameTextBox.getText()).equals( objInvokingComponent.getName() ) )
			{
				String temp = SlotPath.escape(FBNameTextBox.getText());
				( (BComponent)objInvokingComponent.getParent() ).rename( objInvokingComponent.getParent().getProperty(objInvokingComponent.getName()), temp);
			}
		}
		else if(b_ResultOfComparison == true)
		{
			bDonotCloseDialog = true;
			BDialog.error(dialog.getOwner(),lexicon.get("nameErrorTitle"),"Function block " + lexicon.get("nameError"));
		}

	}
	
	/**
	 * Sets the change flags by comparing the current arrays with the baselines; it never clears
	 * them. A value change counts only for rows that were not connectors, a type change only for
	 * rows that were not outputs, a Show Property change only where it was not NA, plus negate and
	 * the IgnoreInvalidInput box. Each loop stops at its first hit.
	 */
	private final void compareFbStructure()
	{
		try
		{
			for(int index = 0; index < nUISlotCount; index++)
			{
				// A description change on any row sets bOnlyDescriptionModified.
				if(!( oldDescirption[index].equalsIgnoreCase(strPropDescription[index]) ))
				{
					bOnlyDescriptionModified = true;
					break;
				}
			}
			for(int index = 0; index < nUISlotCount; index++)
			{
				if( (oldPropType[index].equalsIgnoreCase("OUT"))
						|| (oldPropType[index].equalsIgnoreCase("OUT_SAVE")) )
				{
					if(! (oldPropType[index].equalsIgnoreCase(strPropType[index])) )
					{
						bOnlyOut_OutsaveModified = true;
						break;
					}
				}
			}
			for(int index = 0; index < nUISlotCount; index++)
			{
				// Connectors hold no stored constant, so their value is not compared.
				if(!oldPropType[index].equalsIgnoreCase("CONNECTOR_ONLY") && !oldPropType[index].equalsIgnoreCase("CONNECTOR"))
				{
					if(!( oldValue[index].equalsIgnoreCase(strPropValue[index]) ))
					{
						bFbModified = true;
						break;
					}
				}
				if(!oldPropType[index].equalsIgnoreCase("OUT") && !oldPropType[index].equalsIgnoreCase("OUT_SAVE"))
				{
					if(! (oldPropType[index].equalsIgnoreCase(strPropType[index])) )
					{
						bFbModified = true;
						break;
					}
				}
				if(!oldShowProperty[index].equalsIgnoreCase("NA"))
				{
					if(!( oldShowProperty[index].equalsIgnoreCase(strPropHidden[index]) ))
					{
						bFbModified = true;
						break;
					}
				}
				if(6==nColoumnCount)
				{
					if(!( oldNegateValue[index].equalsIgnoreCase(sNegateValue[index]) ))
					{
						bFbModified = true;
						break;
					}
				}
				
			}
			// IgnoreInvalidInput is checked last; a change there sets bFbModified.
			if(null != objInvokingComponent.get("IgnoreInvalidInput"))
			{
				int i_RadioSelected = 0;				
				if(I3_CHK_BOX.isSelected())
					i_RadioSelected = 1;
				if(oldI3Value != i_RadioSelected)
				{
					bFbModified = true;
					return;
				}
			}
		}
		catch(NullPointerException npe)
		{
			// A null entry stops the comparison, keeping the flags found so far.
			npe.printStackTrace();
		}
	}

	/**
	 * Resolves a PTR_ limit: strips the four-character prefix and finds the row with that name
	 * ignoring case. A constant row gives its current value; a connector row gives its own min or
	 * max, chosen by strMaxMin; no matching row gives 0. Example: PTR_setLow with row setLow
	 * holding constant 12.5 gives 12.5.
	 */
	private final double getCurrentValueOfPTR(String PropMin, String strMaxMin)
	{
		String strPropertyName = PropMin.substring(4);
		for(int i=0;i<strPropName.length;i++)
		{
			if(strPropName[i].equalsIgnoreCase(strPropertyName))
			{
				if(strPropType[i].equalsIgnoreCase("CONNECTOR") || strPropType[i].equalsIgnoreCase("CONNECTOR_ONLY"))
				{
					if(strMaxMin != null && strMaxMin.equalsIgnoreCase("MINIMUM"))
						return Double.parseDouble( sPropMin[i]);
					else if(strMaxMin != null && strMaxMin.equalsIgnoreCase("MAXIMUM"))
						return Double.parseDouble( sPropMax[i]);
				}
				else
					return Double.parseDouble( strPropValue[i]);
			}
		}
		return 0;
	}
	
	/******************************************************************
	  * Constructors
	  ******************************************************************/
	  private final void resetFields()
	  {
		// Puts every field back to its default: five columns, device assumed present, row 0
		// selected, and all widgets, arrays and counters cleared. Both constructors call it; only
		// the no-argument one then builds the widgets.
		oldValue= null;
		oldPropType= null;
		oldShowProperty= null;
		oldDescirption= null;
		oldNegateValue= null;
		bFbModified= false;
		bOnlyDescriptionModified= false;
		bOnlyOut_OutsaveModified= false;
		bShowWarning= 0;
		bDeviceExist= true;
		objDevice= null;
		bDonotCloseDialog= false;
		bCheckForParamExist=false;
		PROP_CHK_BOX = null;
		bResourceManagerChecking= false;
		objResourceManager= null;
		objModelParser= null;
		paramMapObject= null;
		nUISlotCount= 0;
		nLastSelectedRowIndex= 0;
		nFreeByteCount= 0;
		nFreeFlashCount= 0;
		nFreeFloatCount= 0;
		nFreeNvRamCount= 0;
		nFreeRamPoolCount= 0;
		nColoumnCount= 5;
		nUsedByteCount= 0;
		nUsedFlashCount= 0;
		nUsedFloatCount= 0;
		nUsedNvRamCount= 0; 
		nUsedRamPoolCount= 0;
		objPropertyTable= null;
		subscriber = null;
		ObjTableModel= null;
		objInvokingComponent= null;
		objTempInvokingComponent= null;
		PropList= null;
		PROP_CMBBox= null;
		EnumList= null;
		ENUM_CMBBox= null;
		Neg_CHKBox= null;
		FBNameTextBox= null;
		FBTypeTextBox= null;
		PropNameTextBox= null;
		FBDescriptionTextBox= null;
		PropDescriptionTextBox= null;
		PropValueTextBox= null;
		oldI3Value = 0;
		I3_PROP_LBL = null;
		I3_CHK_BOX = null;
		this.dialog=null;
	  }
	  /**
	   * Constructs the visible window around root; resetFields runs after the superclass
	   * constructor, leaving this instance with null widgets and data.
	   */
	  public BXL10NextGenFbConfigurationScreen(BIXL10VirtualChild owner, BWidget invokingObjectDialog, String title, boolean modal, BWidget root){
		super(owner, invokingObjectDialog, title, modal, root);
			resetFields();
	  }
	  
	  /**
	   * Builds all widgets of the editor; initializeClassParameters must be called next to load a
	   * block and open the dialog.
	   */
	  public BXL10NextGenFbConfigurationScreen(){
		  resetFields();
		  // The table gets its model later, in generateScreen.
		  objPropertyTable = new BTable();
		  objPropertyTable.sizeColumnsToFit();
		  objPropertyTable.setController(new NvTableController());
		  
		FB_NAME_LBL = new BLabel("Block Name: ");
		FBNameTextBox = new BStringTextField();
		// Block names are limited to 30 characters and property descriptions to 45.
		FBNameTextBox.setMaximumLength(30);
		FB_TYPE_LBL = new BLabel("Block Type: ");
		FBTypeTextBox = new BStringTextField();
		// The block type field is read-only.
		FBTypeTextBox.setEnabled(false);
		FBTypeTextBox.setMaximumLength(20);
		FBTypeTextBox.setVisibleColumns(20);
		PROP_NAME_LBL = new BLabel("Property Name: ");
		PropNameTextBox = new BStringTextField();
		FB_DESC_LBL = new BLabel("Description: ");
		FBDescriptionTextBox = new BStringTextField();
		FBDescriptionTextBox.setEditable(false);
		FBDescriptionTextBox.setVisibleColumns(52);
		
		I3_PROP_LBL = new BLabel("Ignore invalid input: ");
		I3_CHK_BOX = new BCheckBox();
		
		PROP_DESC_LBL = new BLabel("Property Description: ");
		PropDescriptionTextBox = new BStringTextField();
		PropDescriptionTextBox.setStartLetterCheck(false);
		PropDescriptionTextBox.setMaximumLength(45);	
		PropDescriptionTextBox.setVisibleColumns(45);
		PropDescriptionTextBox.enableDefaultCheck(false);
		PropValueTextBox = new BFloatTextField();
		Neg_CHKBox = new BCheckBox();
		HELP_BTN = new BButton("Help");
		HELP_BTN.setPreferredSize(50.0, 10.0);
		OK_BTN = new BButton("OK");
		OK_BTN.setPreferredSize(50.0, 10.0);
		APPLY_BTN = new BButton("Apply");
		APPLY_BTN.setPreferredSize(50.0, 10.0);
		CANCEL_BTN = new BButton("Cancel");
		CANCEL_BTN.setPreferredSize(50.0, 10.0);
		PropList = new BList();
		PROP_CMBBox = new BListDropDown();
		PropList=PROP_CMBBox.getList();
		EnumList = new BList();
		ENUM_CMBBox = new BListDropDown();
		EnumList=ENUM_CMBBox.getList();
		
		PROP_CMB_TYPE_LBL = new BLabel("Property Type: ");
		PROP_TXT_VALUE_LBL = new BLabel("Property Value: ");
		PROP_ENUM_VALUE_LBL = new BLabel("Property Value: ");
		PROP_NGT_LBL = new BLabel("Property Negate: ");
		
		
		SHOW_HIDE_PROP = new BLabel("Show Property: ");
		PROP_CHK_BOX = new BCheckBox();
	}

	/**
	 * Installed on the property table by the no-argument constructor.
	 */
	class NvTableController extends TableController{
		// Header clicks are ignored
		protected void headerPressed(BMouseEvent event, int column)
		{
		}

		NvTableController()
		{
		}
	}
	
}
