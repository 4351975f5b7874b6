/*
 * Implements a Workbench dialog that edits a stage-driver function block: its maximum stage count,
 * its lead-lag choice, per-stage show or hide, property descriptions and its name. The no-argument
 * instance builds the widgets, initializeClassParameters fills a five-column table from the
 * block's slots, and generateScreen lays everything out and opens a second instance as the window.
 * MyWidgetSubscriber routes table, checkbox and button events back into the first instance. On OK
 * or Apply, checkStagesAndBlockCount adds or removes stage slots and computes memory deltas for
 * setMemoryCounters, then setPropertyFacets writes values, flags and any rename onto the block.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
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
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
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
import javax.baja.ui.BTextField;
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
import javax.baja.ui.util.UiLexicon;

/**
 * Editing state lives on the instance made by the no-argument constructor and filled by
 * initializeClassParameters; the window instance created in generateScreen only displays that
 * instance's widgets, and all handlers run on the builder.
 */
public class BXL10NextGenStgDriverConfigurationScreen extends BXL10Dialog
{
	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BXL10NextGenStgDriverConfigurationScreen.class);
	public static final BFont appFont = BFont.make("11pt Tahoma");
	public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");
	static final BBrush appRGB = BColor.make(200, 200, 200).toBrush();
	/**
	 * Supplies the title and text of the duplicate-name error shown by setPropertyFacets.
	 */
	public static final UiLexicon lexicon = new UiLexicon(BXL10NextGenStgDriverConfigurationScreen.class);
	
	/**
	 * maxStgs value read when the screen opens and replaced after each Apply; compareFbStructure
	 * compares the requested count against it.
	 */
	int nOldNumberOfStages = 0;
	/**
	 * Lead-lag tag selected when the screen opened or at the last Apply, compared ignoring case in
	 * compareFbStructure.
	 */
	String oldLeadLagString = null;
	/**
	 * Column-4 text per table row, indexed by row, taken in generateScreen and again after Apply.
	 */
	String[] oldDescription = null;
	/**
	 * Set by compareFbStructure; when true, bOnlyDescriptionModified stays false because the
	 * comparison returns early.
	 */
	boolean bFbModified = false;
	boolean bOnlyDescriptionModified = false;
	/**
	 * When false, OK and Apply skip the device-related NV RAM, compile-status and logicModified
	 * calls.
	 */
	boolean bDeviceExist = true;
	IDeviceMode objDevice = null;	
	/**
	 * Set by setPropertyFacets when the new name is already taken, so OK leaves the window open.
	 */
	boolean bDonotCloseDialog = false ;

	/**
	 * True only when a device exists and the resource manager has checking enabled; it gates the
	 * free-memory comparisons and the call to setMemoryCounters.
	 */
	boolean bResourceManagerChecking = false;
	IControllerSpecificInfo objModelParser = null;	
	BIResourceManager objResourceManager = null;
	/**
	 * Bounds read from the maxStgs min and max facets; they set the text box limits and appear in
	 * the range error message.
	 */
	float fPropMin;
	float fPropMax;
	
	/**
	 * Table columns by index: 0 name, 1 type, 2 value, 3 show/hide, 4 description; every
	 * getValueAt and set call relies on this order.
	 */
	int	nColoumnCount = 5;
	/**
	 * Row whose values are shown in the lower editor; it starts at 0 and changes only after that
	 * row's edits are saved.
	 */
	int nLastSelectedRowIndex = 0;
	/**
	 * Free counts from the resource manager, refreshed by getActualMemoryFreeUsedCounters after
	 * each commit.
	 */
	int nActualFreeRamPoolCount = 0;
	int nActualFreeByteCount = 0;
	int nActualFreeNvRamCount = 0;
	int nActualFreeFloatCount = 0;
	/**
	 * Deltas computed by checkStagesAndBlockCount: positive means more is needed, negative means
	 * some is released; setMemoryCounters consumes and zeroes them.
	 */
	int nRequiredByteCount = 0;
	int nRequiredNvRamCount = 0;
	int nRequiredFloatCount = 0;
	int nFreeNumberOfBlock = 0;
	int nNumberOfBlockRequired = 0;

	/**
	 * Per-row stage checkbox; it is not subscribed for events, so its state is only read when the
	 * row is saved.
	 */
	BLabel STG_SHOW_HIDE;
	BCheckBox STG_CHK_BOX = null;

	/**
	 * Show-all checkbox; it is subscribed, and it is the only checkbox whose clicks reach
	 * mouseReleased.
	 */
	BLabel SHOW_HIDE_ALL_STG;
	BCheckBox SHOW_HIDE_ALL_CHK_BOX = null;

	/**
	 * Property table; its single-row selection drives which row the lower editor shows.
	 */
	BTable objPropertyTable = null;
	MyWidgetSubscriber subscriber = null;
	DefaultTableModel ObjTableModel = null;

	/**
	 * The block being edited; every write in setPropertyFacets and the stage methods goes to this
	 * component directly.
	 */
	BHoneywellComponent objInvokingComponent = null;
	/**
	 * Copy of the block taken when the screen opens and refreshed after each Apply.
	 */
	BHoneywellComponent objTempInvokingComponent = null;

	/**
	 * Replaced in the constructor by the dropdown's own list, so items added here appear in
	 * ENUM_CMBBox.
	 */
	BList EnumList = null;
	BListDropDown ENUM_CMBBox = null;

	BButton OK_BTN;
	BButton APPLY_BTN;
	BButton CANCEL_BTN;

	BButton HELP_BTN;

	BTextField propTypeTxt = null;
	/**
	 * Holds the maximum stage count as text; OK, Apply and compareFbStructure parse it with new
	 * Float, so non-numeric text raises NumberFormatException.
	 */
	BFloatTextField PropValueTextBox = null;
	BStringTextField FBNameTextBox = null;
	BStringTextField FBTypeTextBox = null;
	BStringTextField PropNameTextBox = null;
	BStringTextField FBDescriptionTextBox = null;
	BStringTextField PropDescriptionTextBox = null;
	
	BLabel PROP_CMB_TYPE_LBL;
	BLabel PROP_TXT_VALUE_LBL;
	BLabel PROP_ENUM_VALUE_LBL;
	
	BLabel FB_NAME_LBL;
	BLabel FB_TYPE_LBL;
	BLabel PROP_NAME_LBL;
	BLabel FB_DESC_LBL;
	BLabel PROP_DESC_LBL;
	
	/**
	 * The window instance built in generateScreen; handlers use it as the owner of message boxes
	 * and to close the window.
	 */
	private BXL10NextGenStgDriverConfigurationScreen dialog;

	public void windowClosing(BWindowEvent event)
	{
		// Closing the window from its frame closes it without committing any pending edits.
		this.close();
	}
	
	/*checking resource manager availability and retrieving all required references*/
	private final boolean isResourceManagerAvailable()
	{
		// The block must sit directly under a BIMacro or the cast throws. Sets objResourceManager,
		// objModelParser, bDeviceExist and objDevice as side effects; returns false with no device
		// before objDevice is set, otherwise returns the resource manager's check setting.
		BIMacro objParent = (BIMacro) this.objInvokingComponent.getParent();

		objResourceManager = objParent.getResourceManagerObject();
		objModelParser = BUtilityClass.getModelFactoryReference(objParent.getControllerModel()).getControllerSpecificInfo();

		bDeviceExist = BUtilityClass.deviceExists(objParent);
		if(!bDeviceExist)
		{
			return false;
		}

		// The device is the grandparent of the resource manager component.
		objDevice = (IDeviceMode)((BComponent)((BComponent)objResourceManager).getParent()).getParent();

		if(objResourceManager.isResourceManagerCheckEnabled())
		{
			return true;
		}
		return false;
	}
	/**
	 * Memory codes 1, 2 and 0 here are the same codes setMemoryCounters writes with
	 * nRequiredByteCount, nRequiredNvRamCount and nRequiredFloatCount, so each free count pairs
	 * with its delta. Only the byte and NV RAM deltas are cleared here; the float and block deltas
	 * are left as they are.
	 */
	private final void getActualMemoryFreeUsedCounters()
	{
		nActualFreeByteCount = objResourceManager.getActualFreeMemory(BInteger.make(1));
		nActualFreeNvRamCount = objResourceManager.getActualFreeMemory(BInteger.make(2));
		nActualFreeRamPoolCount = objResourceManager.getFreeRamPoolCount();
		nActualFreeFloatCount = objResourceManager.getActualFreeMemory(BInteger.make(0));
		nRequiredByteCount = 0;
		nRequiredNvRamCount = 0;
		nFreeNumberOfBlock = objResourceManager.getFreeBlockCount();
	}
	
	/**
	 * Must run after the no-argument constructor, because it writes into the widgets that
	 * constructor creates. It copies the block, checks resources, builds one table row per
	 * connector or output slot, fills the maximum-stage and lead-lag editors, sets the show-all
	 * checkbox and then calls generateScreen to open the window.
	 */
	public void initializeClassParameters(BComponent objLinkedEntity, BWidget parentDialog)
	{
		int nTotalStagesToBeShown = 0;
		objInvokingComponent = (BHoneywellComponent)objLinkedEntity;
		objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
		objTempInvokingComponent.copyFrom(objInvokingComponent);

		// Free counts are read only when checking is on; otherwise they stay at zero and the
		// comparisons that use them are skipped.
		bResourceManagerChecking = isResourceManagerAvailable();
		if(bResourceManagerChecking)
		{
			this.getActualMemoryFreeUsedCounters();
		}

		String[] sColumnHeading = new String[nColoumnCount];
		sColumnHeading[0] = new String("Name");
		sColumnHeading[1] = new String("Type");
		sColumnHeading[2] = new String("Value");		
		sColumnHeading[3] = new String("Show Stages");	
		sColumnHeading[4] = new String("Description");	

		ObjTableModel = new DefaultTableModel(sColumnHeading);
		Slot lstSlots[] = objLinkedEntity.getSlotsArray();

		// Default 8 means a slot without a PropType facet; such slots produce no row and no editor
		// value.
		int nPropType = 8;
		HashMap slotDescriptionTable = objInvokingComponent.getFBSlotDescrips();
		// Each slot is handled inside its own try, so a slot whose handling throws adds no row and
		// the loop goes on with the next slot.
		for(int nCount=0; nCount < lstSlots.length; nCount++)
		{
			BFacets objFacets;
			try
			{
				objFacets = lstSlots[nCount].getFacets();

				try
				{
					nPropType = objFacets.geti("PropType", 8);
				}
				catch(Exception ex)
				{
				}

				if(nPropType != 8 && nPropType != 8)
				{
					String sType = null;
					String sValue = null;
					// The min facet chooses the editor: "NA" marks an enum slot (only leadLag with
					// a range is shown in the dropdown), "NV" gives no editor, and any other text
					// is the numeric lower bound of maxStgs.
					String nPropMin = objFacets.get("min").toString();

					if (nPropMin != null && nPropMin.compareToIgnoreCase("NA") == 0)
					{
						if((lstSlots[nCount].getName().equalsIgnoreCase("leadLag")) 
								&& !(objFacets.get("range").toString().equalsIgnoreCase("NA")) )

						{
							// The slot's numeric value is used as an ordinal; for example, value 1
							// selects the tag that the range assigns to ordinal 1.
							int nValue = (int) ((BStatusNumeric)objLinkedEntity.get(lstSlots[nCount].getName())).getValue();
							BEnumRange objInt = (BEnumRange) objFacets.get("range");

							sValue  = objInt.getTag(nValue);

							int[] ordinals = objInt.getOrdinals();
							for(int i = 0; i < ordinals.length; i++)
							{
								EnumList.addItem(objInt.getTag(ordinals[i]));
							}
							ENUM_CMBBox.setSelectedItem(sValue);
							// Baseline for compareFbStructure, taken from the dropdown after
							// selection.
							oldLeadLagString  = ENUM_CMBBox.getSelectedItem().toString();
						}
					}
					else if (nPropMin != null && nPropMin.compareToIgnoreCase("NV") != 0)
					{
						sValue = String.valueOf(((BStatusNumeric)objLinkedEntity.get(lstSlots[nCount].getName())).getValue());
						// Keeps only the integer part, for example value 4.0 becomes "4".
						PropValueTextBox.setText(sValue.substring(0, sValue.indexOf(".")));
						
						fPropMin = Float.parseFloat(nPropMin);
						fPropMax = Float.parseFloat(objFacets.get("max").toString());
						PropValueTextBox.setLimitCheck(fPropMin, fPropMax, "Maximum Stages");
						// Precision 0 together with the min/max limits means only whole stage
						// counts in range pass validateRange.
						PropValueTextBox.setPrecisionCheck(0);

					}
					// Only property types 0 and 5 give a table row: 0 as CONNECTOR_ONLY and 5 as
					// OUT, both with a blank value column.
					if(nPropType == 0)
					{
						sType = "CONNECTOR_ONLY";
						sValue = " ";
					}
					else if(nPropType == 5)
					{
						sValue = " ";
						sType = "OUT";
					}

					if(sType.equalsIgnoreCase("OUT") || sType.equalsIgnoreCase("CONNECTOR_ONLY"))
					{
						Object[] oRow = new Object[nColoumnCount];								
						oRow[0] = lstSlots[nCount].getName();
						oRow[1] = sType;
						oRow[2] = sValue;

						if (sType.compareToIgnoreCase("OUT") == 0)
						{
							// The Show column mirrors the slot's summary flag; connector rows get
							// a blank cell so the stage checkbox stays disabled for them.
							if(Flags.isSummary(objInvokingComponent, lstSlots[nCount]))
							{
								oRow[3]=  "SHOW";
							}						
							else
							{
								oRow[3]=  "HIDE";
							}
						}
						else
						{
							oRow[3] = " ";
						}
						oRow[4] =  "Description";

						// Descriptions come from the block's slot description map by slot name,
						// with "Description" when the map or the entry is missing.
						String description = null;
						if(slotDescriptionTable != null)
						{
							description  = (String)slotDescriptionTable.get(lstSlots[nCount].getName());
						}
						if(description == null)
						{
							oRow[4] =  "Description";
						}
						else
						{
							oRow[4] =  description;
						}
						ObjTableModel.addRow(oRow);
						nTotalStagesToBeShown++;
					}
				}
			}
			catch(Exception ex)
			{

			}
		}
		// With zero stages show-all is cleared and disabled; otherwise it starts checked only when
		// no OUT row is HIDE, for example three OUT rows all SHOW leave it checked.
		int nStagesShown=new Float(PropValueTextBox.getText()).intValue();

		if(!(nStagesShown == 0))
		{
			boolean bFound = false;
			int numberofrows = ObjTableModel.getRowCount();
			for(int i = 0; i < numberofrows; i++)
			{
				if((ObjTableModel.getValueAt(i,1).toString().equalsIgnoreCase("OUT")) 
						&& (ObjTableModel.getValueAt(i,3).toString().equalsIgnoreCase("HIDE")))
				{
					SHOW_HIDE_ALL_CHK_BOX.setSelected(false);
					bFound = true;
					break;
				}
			}

			if(!bFound)
			{
				SHOW_HIDE_ALL_CHK_BOX.setSelected(true);
			}
			SHOW_HIDE_ALL_CHK_BOX.setEnabled(true);
		}
		else
		{
			SHOW_HIDE_ALL_CHK_BOX.setSelected(false);
			SHOW_HIDE_ALL_CHK_BOX.setEnabled(false);
		}
		generateScreen(nTotalStagesToBeShown, parentDialog);
	}

	/**
	 * Nests the constructor-built widgets into grid, border, split and edge panes, fills name,
	 * type and description, snapshots the descriptions, shows row 0 in the editor, subscribes
	 * events and opens a new instance of this class as the window around the layout.
	 */
	private final void generateScreen(int nTotalStagesToBeShown, BWidget parentDialog)
	{
		BGridPane gridPanelOuter;
		BGridPane gridPanelInner;
		BGridPane gridPanelInner1;
		BSplitPane splitPaneRightUpper;
		BEdgePane edgePanelRight;
		
		BSplitPane splitPaneRight;
		BSplitPane splitPaneSouth;
		BBorderPane edgePaneOuter = null;

		BBorderPane edgePanelMost = null;

		FBNameTextBox.setText(objInvokingComponent.getName());
		String str = new String(objInvokingComponent.getType().toString());
		// Keeps the text after the first colon, for example "module:TypeName" gives "TypeName".
		String strFBType = str.substring(str.indexOf(":")+1, str.length());
		FBTypeTextBox.setText(strFBType);
			
		BWidget widgetArray[] = new BWidget[] {FB_NAME_LBL, FBNameTextBox, FB_TYPE_LBL, FBTypeTextBox};
		gridPanelInner = new BGridPane(4, widgetArray);
		gridPanelInner.setHalign(BHalign.left);
		gridPanelInner.setValign(BValign.top);
		gridPanelInner.setColumnGap(10d);
		gridPanelInner.setRowGap(10d);
	
		widgetArray = new BWidget[] {FB_DESC_LBL, FBDescriptionTextBox};
		gridPanelInner1 = new BGridPane(2, widgetArray);
		gridPanelInner1.setHalign(BHalign.left);
		gridPanelInner1.setValign(BValign.top);
		gridPanelInner1.setColumnGap(10d);
		gridPanelInner1.setRowGap(10d);
	
	
		widgetArray = new BWidget[] {gridPanelInner, gridPanelInner1};
		gridPanelOuter = new BGridPane(1, widgetArray);
		gridPanelOuter.setHalign(BHalign.left);
		gridPanelOuter.setValign(BValign.top);
		gridPanelOuter.setRowGap(10d);
		BBorderPane edgePanelLeft = new BBorderPane(gridPanelOuter, "Block Description");

		widgetArray = new BWidget[] {PROP_TXT_VALUE_LBL, PropValueTextBox, PROP_ENUM_VALUE_LBL, ENUM_CMBBox, SHOW_HIDE_ALL_STG, SHOW_HIDE_ALL_CHK_BOX};
		gridPanelInner = new BGridPane(4, widgetArray);
		gridPanelInner.setHalign(BHalign.left);
		gridPanelInner.setValign(BValign.top);
		gridPanelInner.setColumnGap(10d);
		gridPanelInner.setRowGap(8d);
		BBorderPane edgePanelRight1 = new BBorderPane(gridPanelInner);

		widgetArray = new BWidget[] {edgePanelLeft, edgePanelRight1};
		gridPanelOuter = new BGridPane(1, widgetArray);				
		gridPanelOuter.setHalign(BHalign.left);
		gridPanelOuter.setValign(BValign.top);
		gridPanelOuter.setRowGap(8d);
		BBorderPane edgePane = new BBorderPane(gridPanelOuter, "");

		{
			objPropertyTable.setModel(ObjTableModel);
			objPropertyTable.setMultipleSelection(false);
			BBorderPane borderPaneRight = new BBorderPane(objPropertyTable, "Block Configuration");
			edgePanelRight = new BEdgePane();
			edgePanelRight.setCenter(borderPaneRight);
		}

		splitPaneRightUpper = new BSplitPane(edgePane, edgePanelRight);
		splitPaneRightUpper.setOrientation(BOrientation.vertical);
		// Divider positions are fixed and not movable, so the window keeps the same proportions at
		// its fixed size.
		splitPaneRightUpper.setDividerPosition(52);
		splitPaneRightUpper.setMoveableDivider(false);

		{
			//----- second part starts here
			widgetArray = new BWidget[] {PROP_NAME_LBL, PropNameTextBox, PROP_CMB_TYPE_LBL, propTypeTxt};
			BGridPane gridPanelInner11 = new BGridPane(2, widgetArray);
			gridPanelInner11.setColumnGap(8d);
			gridPanelInner11.setRowGap(8d);

			widgetArray = new BWidget[] {STG_SHOW_HIDE, STG_CHK_BOX};
			BGridPane gridPanelInner12 = new BGridPane(2, widgetArray);
			gridPanelInner12.setColumnGap(15d);

			widgetArray = new BWidget[] {PROP_DESC_LBL, PropDescriptionTextBox};
			BGridPane gridPanelInner13 = new BGridPane(2, widgetArray);
			gridPanelInner13.setColumnGap(8d);

			BFlowPane flowPanelBottom = new BFlowPane(BHalign.right, 15, 15);

			// Buttons are added by name and laid out in order; actionPerformed tells them apart by
			// their text.
			flowPanelBottom.add("Ok", OK_BTN);
			flowPanelBottom.add("Apply",APPLY_BTN);

			flowPanelBottom.add("Cancel", CANCEL_BTN);

			widgetArray = new BWidget[] {OK_BTN, APPLY_BTN, CANCEL_BTN};
			flowPanelBottom.doLayout(widgetArray);

			BFlowPane flowPanelBottom1 = new BFlowPane(BHalign.left, 15, 15);
			flowPanelBottom1.add("Help",HELP_BTN);
			widgetArray = new BWidget[] {HELP_BTN};
			flowPanelBottom1.doLayout(widgetArray);

			splitPaneSouth = new BSplitPane(flowPanelBottom1,flowPanelBottom);
			splitPaneSouth.setMoveableDivider(false);

			widgetArray = new BWidget[] {gridPanelInner11, gridPanelInner12, gridPanelInner13};
			gridPanelOuter = new BGridPane(1, widgetArray);
			gridPanelOuter.setHalign(BHalign.left);
			gridPanelOuter.setValign(BValign.top);
			gridPanelOuter.setColumnGap(10d);
			gridPanelOuter.setRowGap(8d);

			edgePaneOuter = new BBorderPane(gridPanelOuter, "Configuration Editor");
		}
		splitPaneRight = new BSplitPane(splitPaneRightUpper, edgePaneOuter);	
		splitPaneRight.setOrientation(BOrientation.vertical);
		splitPaneRight.setDividerPosition(70);
		splitPaneRight.setMoveableDivider(false);

		BEdgePane edgePaneRight = new BEdgePane();

		edgePaneRight.setCenter(splitPaneRight);
		edgePaneRight.setBottom(splitPaneSouth);

		String nameofFB = objInvokingComponent.toString();

		StringBuffer sb = new StringBuffer(nameofFB);		
		String sFBFacet = null;
		try
		{
			// Drops the first space of the block's string form to build the key for getFBDetails;
			// with no space, indexOf returns -1, deleteCharAt throws, and the catch keeps the
			// original string.
			nameofFB = sb.deleteCharAt(nameofFB.indexOf(' ')).toString();
		}
		catch(Exception ex)
		{
		}

		String sFBDisplayName = null;	
		sFBDisplayName = objInvokingComponent.getDisplayName(null);
		sFBFacet = objModelParser.getFBDetails(nameofFB, "description");
		// A missing description shows a single space rather than leaving the field empty.
		if(sFBFacet == null)
		{
			FBDescriptionTextBox.setText(" ");
		}
		else
		{
			FBDescriptionTextBox.setText(sFBFacet);
		}

		edgePanelMost = new BBorderPane(edgePaneRight);

		oldDescription = null;
		// Baseline for compareFbStructure; it has to be taken after the table is fully filled so
		// the row indexes match.
		oldDescription = new String[ObjTableModel.getRowCount()];
		for(int i = 0; i < ObjTableModel.getRowCount(); i++)
		{
			oldDescription[i]  = ObjTableModel.getValueAt(i,4).toString();
		}


		// nLastSelectedRowIndex is already 0, so the selection made inside matches the row shown;
		// this reads row 0 and so relies on the table having at least one row.
		setBottomFrameObjectValues(0);

		// Only these six widgets send events to the handlers; the stage checkbox and text fields
		// are read when a row is saved or a button is pressed.
		subscriber=  new MyWidgetSubscriber();

		subscriber.subscribe(this.HELP_BTN);
		subscriber.subscribe(this.OK_BTN);
		subscriber.subscribe(this.APPLY_BTN);
		subscriber.subscribe(this.CANCEL_BTN);
		subscriber.subscribe(this.objPropertyTable);
		subscriber.subscribe(this.SHOW_HIDE_ALL_CHK_BOX);

		// Help opens only when the shell is a Workbench frame, since the help handler passes that
		// shell to WbMain.openHelp.
		if(BXL10NextGenFbMenuCommands.FbShell instanceof BNiagaraWbFrame)
			this.HELP_BTN.setEnabled(true);
		else
			this.HELP_BTN.setEnabled(false);

		if(objInvokingComponent != null)
		{			
			Slot objMaxStageSlot = objInvokingComponent.getSlot("maxStgs");
			// Baseline stage count for compareFbStructure, read from the block's maxStgs value.
			nOldNumberOfStages = (int) ((BStatusNumeric)objInvokingComponent.get(objMaxStageSlot.getName())).getValue();
		}
		else
			BUtilityClass.LOG.trace(" STAGE DRIVER: objInvokingComponent is NULL ");

		// The new instance's constructor calls initDefaults, so it holds none of this instance's
		// state and only displays edgePanelMost; the handlers keep running here and use dialog for
		// owners and closing.
		dialog  = new BXL10NextGenStgDriverConfigurationScreen(objInvokingComponent, parentDialog, sFBDisplayName,  true, edgePanelMost);
		dialog.setResizable(false);
		dialog.open(180d,100d,520d,570d);
	}

	/**
	 * Copies row nRowIndex into the lower editor: name, description, type text and the stage
	 * checkbox, which is enabled only for OUT rows while show-all is off. It then selects
	 * nLastSelectedRowIndex in the table, so callers set that field to nRowIndex before calling.
	 */
	private final void setBottomFrameObjectValues(int nRowIndex)
	{		
		propTypeTxt.setText("");		
		PropNameTextBox.setText(ObjTableModel.getValueAt(nRowIndex,0).toString());
		String sPropType = ObjTableModel.getValueAt(nRowIndex,1).toString();
		ObjTableModel.getValueAt(nRowIndex,2).toString();		
		PropDescriptionTextBox.setText(ObjTableModel.getValueAt(nRowIndex,4).toString());
		Slot lstSlot = objInvokingComponent.getSlot(ObjTableModel.getValueAt(nRowIndex,0).toString());		
		if(sPropType.compareToIgnoreCase("OUT") == 0)
		{			
			STG_CHK_BOX.setEnabled(true);
			if((ObjTableModel.getValueAt(nRowIndex,3).toString().compareToIgnoreCase("SHOW")) == 0)
			{
				STG_CHK_BOX.setSelected(true);
			}
			else
			{
				STG_CHK_BOX.setSelected(false);
			}

			if(SHOW_HIDE_ALL_CHK_BOX.isSelected())
				STG_CHK_BOX.setEnabled(false);			
		}
		else
		{			
			STG_CHK_BOX.setSelected(false);
			STG_CHK_BOX.setEnabled(false);
		}

		BFacets objFacets = null;
		if(lstSlot != null)
		{
			objFacets = lstSlot.getFacets();
		}

		// The type text is set only for types 0 and 5; it was cleared at the top, so any other
		// type shows blank.
		int nPropType = objFacets.geti("PropType", 8);
		
		if(nPropType == 0)
		{
			propTypeTxt.setText("CONNECTOR_ONLY");			
		}
		else if (5 == nPropType)
		{
			propTypeTxt.setText("OUT");
		}

		objPropertyTable.getSelection().select(nLastSelectedRowIndex, true);
	}

	/**
	 * Writes the editor back into row nLastSelectedRowIndex, so it must run before that index
	 * changes or before a commit, or the edits to that row are lost. The Show column changes only
	 * for OUT rows, judged by the type text box.
	 */
	private final void setLastSelectedContent()
	{
		if((propTypeTxt.getText()).compareToIgnoreCase("OUT") == 0)
		{			
			if(STG_CHK_BOX.isSelected())
			{
				ObjTableModel.set(nLastSelectedRowIndex,3,"SHOW");
			}
			else
			{
				ObjTableModel.set(nLastSelectedRowIndex,3,"HIDE");
			}
		}

		ObjTableModel.set(nLastSelectedRowIndex,4,PropDescriptionTextBox.getText());
	}

	private final void setMemoryCounters()
	{
		// Each float counts as four pool units, for example one float and two bytes give 1 * 4 + 2
		// = 6.
		int nTotalRequiredRamPoolCount = nRequiredFloatCount * 4 + nRequiredByteCount;

		objResourceManager.setActualMemory(BInteger.make(1), BInteger.make(nRequiredByteCount));
		objResourceManager.setActualMemory(BInteger.make(2), BInteger.make(nRequiredNvRamCount));
		objResourceManager.setActualMemory(BInteger.make(0), BInteger.make(nRequiredFloatCount));
		objResourceManager.setRamPoolCount(nTotalRequiredRamPoolCount,0,0,0,0,0);
		objResourceManager.setUsedBlockCount(nNumberOfBlockRequired);

		// Refreshing the free counts and then zeroing the deltas means the next Apply computes its
		// needs from the state just committed.
		this.getActualMemoryFreeUsedCounters();
		nRequiredFloatCount = 0;
		nRequiredByteCount = 0;
		nRequiredNvRamCount = 0;
		nNumberOfBlockRequired=0;
	}

	/**
	 * Writes the edits onto the block: the maxStgs value, the leadLag value, the flags of each OUT
	 * slot from the Show column, and the rename. A duplicate name blocks only the rename; the
	 * other writes have already been made when the error is shown.
	 */
	private final void setPropertyFacets()
	{
		boolean bNameExist = false;
		bDonotCloseDialog = false ;
		// The duplicate-name check runs only when the name actually changed. It searches both the
		// parent macro and the resource manager, and a hit from either one blocks the rename.
		if(!FBNameTextBox.getText().equalsIgnoreCase(objInvokingComponent.getName()))
		{
			BIMacro objParent = (BIMacro) objInvokingComponent.getParent();
			bNameExist = objParent.checkForDuplicateName((BComponent)objInvokingComponent.getParent(), FBNameTextBox.getText());
			bNameExist = objResourceManager.checkIfTheNameExist(FBNameTextBox.getText()) || bNameExist;
		}

		{			
			//set max stages slot
			String nPropMin = objInvokingComponent.getSlot("maxStgs").getFacets().get("min").toString();
			// maxStgs is written only when its min facet is a number, the same case in which
			// initializeClassParameters filled the text box.
			if (nPropMin.compareToIgnoreCase("NA") !=0 && nPropMin.compareToIgnoreCase("NV") != 0)
			{
				((BStatusNumeric)objInvokingComponent.get("maxStgs")).setValueValue(BDouble.make(PropValueTextBox.getText())); 
			}

			//set leadlag slot
			BFacets objFacets = null;
			objFacets =  objInvokingComponent.getSlot("leadLag").getFacets();

			if(objFacets.get("min").toString().compareToIgnoreCase("NA") == 0)
			{
				// Stores the position i of the matching tag within getOrdinals(), not the ordinal
				// itself.
				BEnumRange objInt = (BEnumRange) objFacets.get("range");
				int[] ordinals = objInt.getOrdinals();
				for(int i = 0; i < ordinals.length; i++)
				{			 								
					if((objInt.getTag(ordinals[i]).compareToIgnoreCase(ENUM_CMBBox.getSelectedItem().toString())) == 0)
					{
						((BStatusNumeric)objInvokingComponent.get("leadLag")).setValueValue(BDouble.make(i)); 
						break;
					}
				}
			}


			Slot lstSlot = null;
			int numberofrows = ObjTableModel.getRowCount();
			// Rows whose slot no longer exists are skipped, and an exception on one row is logged
			// while the others still get their flags.
			for(int nRowIndex = 0; nRowIndex < numberofrows; nRowIndex++)
			{
				try
				{
					lstSlot = objInvokingComponent.getSlot(ObjTableModel.getValueAt(nRowIndex,0).toString());
					if(lstSlot != null)
					{
						if (((ObjTableModel.getValueAt(nRowIndex,1).toString()).equalsIgnoreCase("OUT")))
						{
							// Shown stages get summary and readonly (9); the user-defined 3/4 bits are kept
							if((ObjTableModel.getValueAt(nRowIndex,3).toString()).compareToIgnoreCase("SHOW") == 0)
							{
								if(Flags.isUserDefined3(objInvokingComponent, lstSlot) && Flags.isUserDefined4(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,-1073741815);
								}
								else if(Flags.isUserDefined3(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,1073741833);
								}
								else if(Flags.isUserDefined4(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,-2147483639);
								}
								else
								{
									objInvokingComponent.setFlags (lstSlot,9);
								}
							}
							else 
							{
								// Each hidden constant is the matching shown constant minus 9, for
								// example 1073741833 - 9 = 1073741824, so hiding keeps the same
								// high bits; setFlags replaces the slot's whole flag set, so any
								// other flag is cleared in both cases.
								if(Flags.isUserDefined3(objInvokingComponent, lstSlot) && Flags.isUserDefined4(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,-1073741824);
								}
								else if(Flags.isUserDefined3(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,1073741824);
								}
								else if(Flags.isUserDefined4(objInvokingComponent, lstSlot))
								{
									objInvokingComponent.setFlags (lstSlot,Integer.MIN_VALUE);
								}
								else
								{
									objInvokingComponent.setFlags (lstSlot,0);
								}
							}
						}
					}
				}
				catch(Exception ex)
				{
					BUtilityClass.LOG.trace("Exception in setPropertyFacets: "+ex);
				}
			}

			// This rename test is case-sensitive while the duplicate search used equalsIgnoreCase,
			// so a change only in letter case skips the search and still renames; the new name is
			// escaped with SlotPath.escape first.
			if(!bNameExist && !(FBNameTextBox.getText().equals(objInvokingComponent.getName())))
			{
				((BComponent)objInvokingComponent.getParent()).rename(objInvokingComponent.getParent().getProperty(objInvokingComponent.getName()),SlotPath.escape((String) FBNameTextBox.getText()));
			}
		}
		if(bNameExist)
		{
			if(bNameExist)
			{
				// Keeps the dialog open after an OK press so the user can correct the name. Only
				// the rename has been skipped at this point.
				bDonotCloseDialog = true;
				BDialog.error(dialog.getOwner(), lexicon.get("nameErrorTitle"), "Function block "+lexicon.get("nameError"));
			}
		}
	}

	/**
	 * Compares the stored maxStgs and lead-lag with the requested ones, stores the byte, NV RAM,
	 * float and block deltas for setMemoryCounters, and adds or removes stage slots. Returns 0 or
	 * the code of the last check that failed, since later checks overwrite earlier codes; -1 means
	 * a needed slot is missing and nothing is changed.
	 */
	private final int checkStagesAndBlockCount()
	{
		Slot objMaxStageSlot = objInvokingComponent.getSlot("maxStgs");
		Slot objLeadLagSlot = objInvokingComponent.getSlot("leadLag");

		if (objMaxStageSlot == null || objLeadLagSlot == null)
		{
			BUtilityClass.LOG.trace("maxStagesSlot or leadLagSlot is NULL");
			return -1;
		}

		int nReturn = 0;
		int nExistingStageCountValue = 0;
		int nExistingBitByteCount = 0;
		int nExistingBitNVRamCount = 0;
		int nExistingBlockCount = 0;
		String sReqLeadLagTag = null;
		int nReqStageCountValue = 0;
		int nReqBitByteCount = 0;
		int nReqBitNVRamCount = 0;
		int nReqBlockCount = 0;

		nExistingStageCountValue = (int) ((BStatusNumeric)objInvokingComponent.get("maxStgs")).getValue();
		if(nExistingStageCountValue > 0)
		{
			// Bytes are stages divided by 8 and rounded up, for example 10 stages give 1 with
			// remainder 2, so 2 bytes.
			nExistingBitByteCount = nExistingStageCountValue/8;
			int rem = nExistingStageCountValue%8;
			if(rem != 0)
			{
				nExistingBitByteCount = nExistingBitByteCount+1;
			}
		}
		BFacets objFacets = objLeadLagSlot.getFacets();
		int nExistingLeadLagValue = (int) ((BStatusNumeric)objInvokingComponent.get("leadLag")).getValue();
		BEnumRange objRangeFacet = (BEnumRange) objFacets.get("range");
		objRangeFacet.getOrdinals();
		String sExistingLeadLagValue  = objRangeFacet.getTag(nExistingLeadLagValue);
		// NV RAM bits equal the stage count only under LL_RUNEQ; any other lead-lag uses none.
		if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") == 0)
		{
			nExistingBitNVRamCount = nExistingStageCountValue;
		}

		int nRem = 0;
		if(nExistingStageCountValue > 0)
		{
			// Existing blocks are (stages - 5) / 8 rounded up when the remainder is nonzero, for
			// example 10 gives 0 with remainder 5, so 1; 3 gives -2 / 8 = 0 in Java with remainder
			// -2, so also 1.
			nExistingBlockCount = (nExistingStageCountValue - 5)/8 ;
			nRem = (nExistingStageCountValue - 5)%8;
			if(nRem != 0)
			{
				nExistingBlockCount = nExistingBlockCount + 1;
			}
		}

		nReqStageCountValue = new Float(PropValueTextBox.getText()).intValue();
		sReqLeadLagTag = ENUM_CMBBox.getSelectedItem().toString();
		if(nReqStageCountValue > 0)
		{
			nReqBitByteCount = nReqStageCountValue/8;
			int rem = nReqStageCountValue%8;
			if(rem != 0)
			{
				nReqBitByteCount = nReqBitByteCount+1;
			}
		}
		if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") == 0)
		{
			nReqBitNVRamCount = nReqStageCountValue;
		}
		if(nReqStageCountValue > 0)
		{
			// Required blocks are (stages - 5) / 8 + 1, for example 10 gives 0 + 1 = 1 and 20
			// gives 1 + 1 = 2.
			nReqBlockCount = (nReqStageCountValue - 5)/8 + 1;
		}

		// Growing branch: a byte shortfall returns 28, or 26 if the RAM pool is also short; the
		// free-memory checks here run only when bResourceManagerChecking is true.
		if(nExistingStageCountValue < nReqStageCountValue)
		{
			nRequiredByteCount = nReqBitByteCount - nExistingBitByteCount; 
			if(bResourceManagerChecking && (nActualFreeByteCount - nRequiredByteCount) < 0)
			{
				nReturn = 28;

				if((nActualFreeRamPoolCount - nRequiredByteCount) < 0)
				{
					nReturn = 26;
				}
			}

			if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") == 0)
			{
				nRequiredNvRamCount = nReqBitNVRamCount - nExistingBitNVRamCount; 

				if(bResourceManagerChecking  && (nActualFreeNvRamCount - nRequiredNvRamCount) < 0)
				{
					nReturn = 29;
				}
			}
			else if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") != 0)
			{
				if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") == 0)
				{
					// Leaving LL_RUNEQ gives back all NV RAM bits the old stage count used, as a
					// negative delta.
					nRequiredNvRamCount = -nExistingBitNVRamCount; 
				}
				else if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") != 0)
				{
					nRequiredNvRamCount = 0; 
				}
			}
			nNumberOfBlockRequired = nReqBlockCount - nExistingBlockCount;
			// When the stage count grows, a block shortage is reported and the stage slots are
			// still created, as when the count shrinks.
			if(bResourceManagerChecking && (nFreeNumberOfBlock - nNumberOfBlockRequired) < 0)
			{
				nReturn = 31;
			}

			// New slots are numbered on from the existing count, for example 4 to 6 stages adds
			// STAGE5 and STAGE6.
			createStagesForStageDriver((nReqStageCountValue - nExistingStageCountValue) , nExistingStageCountValue);
		}
		else if(nExistingStageCountValue > nReqStageCountValue)
		{
			nRequiredByteCount = nReqBitByteCount - nExistingBitByteCount; 
			if(bResourceManagerChecking && (nActualFreeByteCount - nRequiredByteCount) < 0)
			{
				nReturn = 28;

				if((nActualFreeRamPoolCount - nRequiredByteCount) < 0)
				{
					nReturn = 26;
					return nReturn;
				}
			}

			if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") == 0)
			{
				nRequiredNvRamCount = nReqBitNVRamCount - nExistingBitNVRamCount; 
				if(bResourceManagerChecking && (nActualFreeNvRamCount - nRequiredNvRamCount) < 0)
				{
					nReturn = 29;
				}
			}
			else if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") != 0)
			{
				if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") == 0)
				{
					nRequiredNvRamCount = -nExistingBitNVRamCount; 
				}
				else if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") != 0)
				{
					nRequiredNvRamCount = 0; 
				}
			}
			nNumberOfBlockRequired = nReqBlockCount - nExistingBlockCount;
			if(bResourceManagerChecking && (nFreeNumberOfBlock - nNumberOfBlockRequired) < 0)
			{
				nReturn = 31;
			}
			// Removes the highest-numbered stages, which are the last rows of the table.
			deleteStagesFromStageDriver((nExistingStageCountValue - nReqStageCountValue));
		}
		else if(nExistingStageCountValue == nReqStageCountValue)
		{
			if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") == 0)
			{
				nRequiredNvRamCount = nReqBitNVRamCount - nExistingBitNVRamCount; 

				if(bResourceManagerChecking && (nActualFreeNvRamCount - nRequiredNvRamCount) < 0 )
				{
					nReturn = 29;
				}
			}
			else if(sReqLeadLagTag.compareToIgnoreCase("LL_RUNEQ") != 0)
			{
				if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") == 0)
				{
					nRequiredNvRamCount = -nExistingBitNVRamCount; 
				}
				else if(sExistingLeadLagValue.compareToIgnoreCase("LL_RUNEQ") != 0)
				{
					nRequiredNvRamCount = 0; 
				}
			}

		}
		// Crossing five stages changes the float need by one, for example 4 to 8 adds one and 8 to
		// 3 gives one back; this shortfall check does not depend on bResourceManagerChecking.
		if(nExistingStageCountValue <= 5 && nReqStageCountValue > 5)
		{
			nRequiredFloatCount = nRequiredFloatCount + 1;
			if((nActualFreeFloatCount - nRequiredFloatCount) < 0)
			{
				nReturn = 27;
			}
		}
		else if(nExistingStageCountValue > 5 && nReqStageCountValue <= 5)
		{
			nRequiredFloatCount = nRequiredFloatCount - 1;
		}
		return nReturn;
	}

	/**
	 * For each new stage, adds an output slot with PropType 5, min "NA" and a False/True enum,
	 * appends a SHOW row with a default description, then adds a hidden pvid slot. For example,
	 * existing 4 and nCount 2 give STAGE5 and STAGE6 with descriptions "STAGE5output" and
	 * "STAGE6output", plus stage5_pvid and stage6_pvid set to BInteger.MAX.
	 */
	private final void createStagesForStageDriver(int nCount, int nExistingStageCount)
	{
		for(int i=1; i<= nCount;i++)
		{
			BFacets zeroOneFacets =  BFacets.make(BFacets.make("PropType",5), BFacets.make("min","NA"));
			BFacets stage_OutPutFacets = BFacets.make(zeroOneFacets, BFacets.make("precision", BInteger.make(1)));
			int[] propvalue = new int[]{0,1};
			String[] slotTags = new String[]{"False","True"};
			BFacets zeroOneEnumFacet = BFacets.makeEnum(BEnumRange.make(propvalue, slotTags));
			stage_OutPutFacets = BFacets.make(stage_OutPutFacets,zeroOneEnumFacet);
			// The slot starts with flags 0; OK and Apply call setPropertyFacets after this, which
			// turns the row's SHOW into the slot's summary flags.
			objInvokingComponent.add(new StringBuffer("STAGE").append(nExistingStageCount+i).toString(), new BStatusNumeric(0, BStatus.nullStatus), 0 , stage_OutPutFacets, null);

			Object[] oRowData = new Object[5];
			oRowData[0] = new StringBuffer("STAGE").append(nExistingStageCount+i).toString();
			oRowData[1] = "OUT";
			oRowData[2] = "";
			oRowData[3] = "SHOW";					
			oRowData[4] = new StringBuffer("STAGE").append(nExistingStageCount+i).append("output").toString();									
			ObjTableModel.addRow(oRowData);
		}


		BFacets pvidFacets =  null;
		String sPropName = null;
		for(int i=1; i<= nCount;i++)
		{
			pvidFacets = BFacets.make("PropType",8);
			sPropName = new StringBuffer("stage").append(nExistingStageCount+i).append("_pvid").toString();
			objInvokingComponent.add(sPropName, BInteger.MAX, Flags.HIDDEN, pvidFacets, null);
		}

	}

	/**
	 * Removes the last nCount table rows and their slots, relying on stage rows sitting at the end
	 * of the table as createStagesForStageDriver appends them. Links on the target components fed
	 * by each slot are removed first, then the slot and its pvid companion.
	 */
	private final void deleteStagesFromStageDriver(int nCount)
	{			
		int numberofrows = ObjTableModel.getRowCount();
		String sName = null;		

		for(int nIndex = 0;  nIndex < nCount; nIndex++)
		{
			sName = SlotPath.escape(ObjTableModel.getValueAt(numberofrows-1,0).toString());
			Slot objTempSlot = objInvokingComponent.getSlot(sName);

			Knob[] knobs = objInvokingComponent.getKnobs(objTempSlot);

			for(int i = 0; i <knobs.length; i++)
			{
				// Each knob's target is resolved in the block's component space; loadSlots makes
				// sure the target slot can be found before its links are removed.
				BComponent comp = (BComponent) knobs[i].getTargetOrd().resolve(objInvokingComponent.getComponentSpace()).get();
				String targetSlotName = knobs[i].getTargetSlotName();
				if(comp != null) 
				{
					comp.loadSlots();
					BLink[] links;
					Slot targetSlot = comp.getSlot(targetSlotName);
					if(targetSlot != null)  
					{
						links = comp.getLinks(targetSlot);
						for(int j = 0; j < links.length; j++)
						{
							comp.remove(links[j]);
						}
					}
				}
			}

			objInvokingComponent.remove(sName);
			sName = sName.toLowerCase();
			// Rebuilds the pvid name the way createStagesForStageDriver built it, for example
			// STAGE7 becomes stage7_pvid.
			sName = sName + "_pvid";
			objInvokingComponent.remove(sName);		    		    
			ObjTableModel.removeRow(numberofrows-1);
			numberofrows = numberofrows - 1;
		}
	}
	/**
	 * Only acts when show-all is checked, setting SHOW on every OUT row; unchecking leaves the
	 * Show column as it is.
	 */
	private final void showHideStages()
	{
		int nRowCount = ObjTableModel.getRowCount();

		if(SHOW_HIDE_ALL_CHK_BOX.isSelected())
		{

			for(int i = 0; i < nRowCount; i++)
			{
				if(ObjTableModel.getValueAt(i,1).toString().equalsIgnoreCase("OUT"))
				{
					ObjTableModel.set(i,3,"SHOW");
				}
			}
		}
	}

	/**
	 * A change of stage count or lead-lag sets bFbModified and returns, so
	 * bOnlyDescriptionModified stays false even if descriptions also differ. Otherwise each row's
	 * description is compared by index, ignoring case. Callers run setLastSelectedContent first so
	 * the editor's text is already in the table.
	 */
	private final void compareFbStructure()
	{
		bFbModified = false;
		bOnlyDescriptionModified = false;

		int nReqStageCountValue = new Float(PropValueTextBox.getText()).intValue();
		if(nOldNumberOfStages !=  nReqStageCountValue)
		{
			bFbModified = true;
			return;
		}

		if(!(oldLeadLagString).equalsIgnoreCase( ENUM_CMBBox.getSelectedItem().toString()))
		{
			bFbModified = true;
			return;
		}

		int length =  oldDescription.length;
		for(int i = 0; i < length; i++)
		{
			if(!((oldDescription[i]).equalsIgnoreCase(ObjTableModel.getValueAt(i,4).toString())))
			{
				bOnlyDescriptionModified = true;
				break;
			}			
		}
	}

 	// -----------------  INNER CLASSES  --------------------

	
	class MyWidgetSubscriber extends WidgetSubscriber
	{
		/**
		 * When a key moves the table selection to another real row (not -1), the old row's edits
		 * are saved before the editor shows the new one.
		 */
		public void keyReleased(BKeyEvent event)
		{
			BWidget widget = event.getWidget();
			if(widget instanceof BTable)
			{
				int nRowIndex = ((BTable)widget).getSelection().getRow();

				if(!(nRowIndex == -1)&&(!(nRowIndex == nLastSelectedRowIndex)))
				{
					setLastSelectedContent();
					nLastSelectedRowIndex = nRowIndex;
					setBottomFrameObjectValues(nRowIndex);
				}
			}
		}


		/**
		 * Same save-then-switch rule as keyReleased for mouse selection; a click on the
		 * already-selected row does nothing.
		 */
		public void mouseReleased(BMouseEvent event)
		{
			BWidget widget = event.getWidget();
			if(widget instanceof BTable)
			{
				int nRowIndex = ((BTable)widget).getSelection().getRow();

				if(!(nRowIndex == -1)&&(!(nRowIndex == nLastSelectedRowIndex)))
				{
					setLastSelectedContent();
					nLastSelectedRowIndex = nRowIndex;
					setBottomFrameObjectValues(nRowIndex);
				}
			}
			// Checking show-all forces every OUT row to SHOW and locks the stage checkbox on an
			// OUT row; unchecking only re-enables that checkbox and does not restore earlier HIDE
			// values.
			if(widget instanceof BCheckBox)
			{
				if(SHOW_HIDE_ALL_CHK_BOX.isSelected())
				{
					showHideStages();			
					if(ObjTableModel.getValueAt(nLastSelectedRowIndex, 1).toString().equalsIgnoreCase("OUT"))
					{
						STG_CHK_BOX.setSelected(true);
						STG_CHK_BOX.setEnabled(false);
					}
				}
				else
				{
					if(!SHOW_HIDE_ALL_CHK_BOX.isSelected())
					{
						if(ObjTableModel.getValueAt(nLastSelectedRowIndex, 1).toString().equalsIgnoreCase("OUT"))
						{
							STG_CHK_BOX.setEnabled(true);
						}
					}
				}
			}
		}

		/**
		 * Buttons are matched by their text ignoring case, so the button created as "OK" matches
		 * "Ok".
		 */
		public void actionPerformed(BWidgetEvent event)
		{
			BWidget widget = event.getWidget();
			if (widget instanceof BButton)
			{
				if (((BButton)widget).getText().compareToIgnoreCase("Ok") == 0)
				{
					try
					{
					  // Stop user from renaming while a download or upload is in progress
					  BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());
					  if(!(FBNameTextBox.getText().equals(objInvokingComponent.getName())))
					  {                                 
						  BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
						  objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
					  } 
					}
					catch (LocalizableRuntimeException e1)
					{
						BDialog.error(event.getWidget(), "Error", e1.getMessage());
						return;
					}

					// Stop user from assigning an empty block name
					String sFBInstanceName = FBNameTextBox.getText();
					if(sFBInstanceName.equalsIgnoreCase("") || sFBInstanceName == null)
					{
						BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
						return;
					}

					// bRename ends up true when the name is unchanged apart from case; only then
					// is logicModified called after the other modification flags are set.
					boolean bRename = true;
					if(((FBNameTextBox.getText()).compareToIgnoreCase(objInvokingComponent.getName()) != 0))
					{
						bRename = false;				
					}

					// The current row is saved before the comparison so an edit still in the
					// editor counts as a change.
					setLastSelectedContent();					
					compareFbStructure();

					// Engineering-mode permission is asked before any write, so a refusal leaves
					// the block untouched.
					if(bFbModified)
					{
						try
						{
							BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
							objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
						}
						catch (LocalizableRuntimeException e1)
						{
							BDialog.error(event.getWidget(), "Error", e1.getMessage());
							return;
						}
					}
					else if(bOnlyDescriptionModified)
					{
						try
						{
							BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
							objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
						}
						catch (LocalizableRuntimeException e1)
						{
							BDialog.error(event.getWidget(), "Error", e1.getMessage());
							return;
						}
					}

					try
					{
						if(PropValueTextBox.validateRange())
						{
							// This call already adds or deletes stage slots, so everything after
							// it writes onto an already reshaped block; -1 returns before anything
							// is written.
							int nErrorCode = checkStagesAndBlockCount();
							if(nErrorCode == -1)
							{
								return;
							}
							if(bResourceManagerChecking)
							{
								// Runs after the deltas are computed and before the facets are
								// written; it is skipped when checking is off, leaving the deltas
								// in the fields.
								setMemoryCounters();
							}
							setPropertyFacets();
							if(bFbModified)
							{
								BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());
								if (bDeviceExist) 
								{
									BUtilityClass.setControlNvRamModified((BIMacro) objInvokingComponent.getParent(), null, true);
									BUtilityClass.setApplicationLogicCompileStatus((BComponent) objInvokingComponent.getParent(), null, 1, null);
									if (bRename) 
									{
										((BIMacro) ((BComponent)objInvokingComponent).getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
									}
								}

							}
							else if(bOnlyDescriptionModified)
							{
								BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());
								if (bDeviceExist) 
								{
									BUtilityClass.setApplicationLogicCompileStatus((BComponent) objInvokingComponent.getParent(), null, 1, null);
									((BIMacro) ((BComponent)objInvokingComponent).getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
								}
							}

							// Warnings are shown after the changes are applied; BUtilityClass
							// decides which codes count as warnings.
							if(BUtilityClass.isErrorCodeWarning(nErrorCode))
							{
								BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(nErrorCode), BUtilityClass.getErrorString(nErrorCode));
							}
							// A duplicate name keeps the window open so the user can pick another
							// name.
							if(!bDonotCloseDialog)
							{
								dialog.close();
							}
						}
					}
					catch(NumberFormatException e)
					{
						// Raised when the stage text cannot be parsed as a number.
						BDialog.message(dialog.getOwner(), "Invalid Range for Maximum Stages. Valid range is between ["+fPropMin+", "+fPropMax+']');
						e.printStackTrace();
					}
				}
				// Same checks and writes as OK, but the window stays open and the applied state
				// becomes the new baseline.
				if (((BButton)widget).getText().compareToIgnoreCase("Apply") == 0)
				{
					try
					{
					  // Stop user from renaming while a download or upload is in progress
					  BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());
					  if(!(FBNameTextBox.getText().equals(objInvokingComponent.getName())))
					  { 
						  BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
						  objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
					  }
					}
					catch (LocalizableRuntimeException e1)
					{
						BDialog.error(event.getWidget(), "Error", e1.getMessage());
						return;
					}

					// Stop user from assigning an empty block name
					String sFBInstanceName = FBNameTextBox.getText();
					if(sFBInstanceName.equalsIgnoreCase("") || sFBInstanceName == null)
					{
						BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
						return;
					}
					
					boolean bRename = true;
					if(((FBNameTextBox.getText()).compareToIgnoreCase(objInvokingComponent.getName()) != 0))
					{
						bRename = false;				
					}

					setLastSelectedContent();

					compareFbStructure();
					if(bFbModified)
					{
						try
						{
							BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
							objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
						}
						catch (LocalizableRuntimeException e1)
						{
							BDialog.error(event.getWidget(), "Error", e1.getMessage());
							return;
						}
					}
					else if(bOnlyDescriptionModified)
					{
						try
						{
							BIMacro objParent = (BIMacro) ((BComponent) objInvokingComponent).getParent();
							objParent.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
						}
						catch (LocalizableRuntimeException e1)
						{
							BDialog.error(event.getWidget(), "Error", e1.getMessage());
							return;
						}
					}

					try
					{
						if(PropValueTextBox.validateRange())
						{
							int nErrorCode = checkStagesAndBlockCount();
							if(nErrorCode != -1)
							{
								if(bResourceManagerChecking)
								{
									setMemoryCounters();
								}
								setPropertyFacets();
								int nCurrentStageCount = new Float(PropValueTextBox.getText()).intValue();
								// Show-all is enabled only while the applied stage count is above
								// zero, matching the rule used when the screen opens.
								if(nCurrentStageCount > 0)
								{
									SHOW_HIDE_ALL_CHK_BOX.setEnabled(true);
								}
								else if(nCurrentStageCount == 0)
								{
									SHOW_HIDE_ALL_CHK_BOX.setEnabled(false);
								}
								if(BUtilityClass.isErrorCodeWarning(nErrorCode))
								{
									BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(nErrorCode), BUtilityClass.getErrorString(nErrorCode));
								}
							}
						if(bFbModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());
							if (bDeviceExist) 
							{
								BUtilityClass.setControlNvRamModified((BIMacro) objInvokingComponent.getParent(), null, true);
								BUtilityClass.setApplicationLogicCompileStatus((BComponent) objInvokingComponent.getParent(), null, 1, null);
								if(bRename)
								{
									((BIMacro) ((BComponent)objInvokingComponent).getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
								}
							}

						}
						else if(bOnlyDescriptionModified)
						{
							BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());
							if (bDeviceExist) 
							{
								BUtilityClass.setApplicationLogicCompileStatus((BComponent) objInvokingComponent.getParent(), null, 1, null);
								((BIMacro) ((BComponent)objInvokingComponent).getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
							}
						}
						// Re-snapshots descriptions, lead-lag, stage count and the block copy so
						// the next compareFbStructure measures changes from this Apply.
						oldDescription = null;
						oldDescription = new String[ObjTableModel.getRowCount()];
						for(int i = 0; i < ObjTableModel.getRowCount(); i++)
						{
							oldDescription[i]  = ObjTableModel.getValueAt(i,4).toString();
						}

						oldLeadLagString = ENUM_CMBBox.getSelectedItem().toString();
						int nMaxStages = new Float(PropValueTextBox.getText()).intValue();
						nOldNumberOfStages = nMaxStages;

						objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
						objTempInvokingComponent.copyFrom(objInvokingComponent);
						}
					}
					catch(NumberFormatException e)
					{
						BDialog.message(dialog.getOwner(), "Invalid Range for Maximum Stages. Valid range is between ["+fPropMin+", "+fPropMax+']');
						e.printStackTrace();
					}
				}
				if (((BButton)widget).getText().compareToIgnoreCase("Cancel") == 0)
				{
					// Closes without undoing anything an earlier Apply already wrote to the block.
					dialog.close();
				}
				if (((BButton)widget).getText().compareToIgnoreCase("Help") == 0)
				{
					String helpstring = null;
					BIMacro objParent = null;
					objParent = (BIMacro) objInvokingComponent.getParent();
					// The model parser is loaded on demand here, because
					// isResourceManagerAvailable may not have been called on this instance.
					if(objModelParser == null )
					{
						objModelParser = BUtilityClass.getModelFactoryReference(objParent.getControllerModel()).getControllerSpecificInfo();
					}
					// Help opens only when the class details give a help file path for this block
					// type.
					helpstring = objModelParser.getFBClassDetails(objParent.getControllerModel(), objInvokingComponent.getType().getTypeName(), "helpFilePath");	        
					if(helpstring != null)
						WbMain.openHelp(BXL10NextGenFbMenuCommands.FbShell, BOrd.make(helpstring));
				}
			}
		} // END actionPerformed()
	}

	/**
	 * Gives header presses an empty handler, so clicking a column header has no effect through
	 * this controller.
	 */
	class NvTableController extends TableController
	{
		protected void headerPressed(BMouseEvent evt, int col)
		{		
		}
	}

	private final void initDefaults()
	{
		// Both constructors call this, so the window instance created in generateScreen holds no
		// widgets or block references of its own.
		nOldNumberOfStages = 0;
		oldLeadLagString = null;
		oldDescription = null;
		bFbModified = false;
		bOnlyDescriptionModified = false;
		bDeviceExist = true;
		objDevice = null;
		bDonotCloseDialog = false ;
		bResourceManagerChecking = false;
		objModelParser = null;
		objResourceManager = null;
		nColoumnCount = 5;
		nLastSelectedRowIndex = 0;
		nActualFreeRamPoolCount = 0;
		nActualFreeByteCount = 0;
		nActualFreeNvRamCount = 0;
		nActualFreeFloatCount = 0;
		nRequiredByteCount = 0;
		nRequiredNvRamCount = 0;
		nRequiredFloatCount = 0;
		nFreeNumberOfBlock = 0;
		nNumberOfBlockRequired = 0;
		STG_CHK_BOX = null;
		SHOW_HIDE_ALL_CHK_BOX = null;
		objPropertyTable = null;
		subscriber = null;
		ObjTableModel = null;
		objInvokingComponent = null;
		objTempInvokingComponent = null;
		EnumList = null;
		ENUM_CMBBox = null;
		propTypeTxt = null;
		PropValueTextBox = null;
		FBNameTextBox = null;
		FBTypeTextBox = null;
		PropNameTextBox = null;
		FBDescriptionTextBox = null;
		PropDescriptionTextBox = null;
		dialog = null;
	}

	/**
	 * Window constructor: passes the prebuilt layout to the base dialog and then clears its own
	 * state.
	 */
	public BXL10NextGenStgDriverConfigurationScreen(BIXL10VirtualChild objParent, BWidget widget, String title, boolean allowCancel, BWidget content)
	{
		super(objParent, widget, title, allowCancel, content);
		initDefaults();
	}
	
	public BXL10NextGenStgDriverConfigurationScreen()
	{		
		// Builder constructor: creates all widgets; initializeClassParameters must follow before
		// the screen can open.
		initDefaults();
		objPropertyTable = new BTable();
		objPropertyTable.sizeColumnsToFit();
		NvTableController controller = new NvTableController();
		objPropertyTable.setController(controller);

		FB_NAME_LBL  = new BLabel("Block Name: ");
		FBNameTextBox = new BStringTextField();
		// Block names are limited to 30 characters in the editor.
		FBNameTextBox.setMaximumLength(30);
	
		FB_TYPE_LBL  = new BLabel("Block Type: ");
		FBTypeTextBox = new BStringTextField();
		FBTypeTextBox.setEnabled(false);
		FBTypeTextBox.setMaximumLength(20);
		FBTypeTextBox.setVisibleColumns(20);
		
		PROP_NAME_LBL  = new BLabel("Property Name: ");
		PropNameTextBox = new BStringTextField();
		PropNameTextBox.setEnabled(false);
	
		FB_DESC_LBL  = new BLabel("Description: ");
		FBDescriptionTextBox = new BStringTextField();
		// The block description is shown read-only; it comes from the model parser, not from the
		// user.
		FBDescriptionTextBox.setEditable(false);
		FBDescriptionTextBox.setVisibleColumns(52);
	
		PROP_DESC_LBL  = new BLabel("Property Description: ");
		PropDescriptionTextBox = new BStringTextField();
		PropDescriptionTextBox.setStartLetterCheck(false);
		PropDescriptionTextBox.setMaximumLength(45);
		PropDescriptionTextBox.setVisibleColumns(45);
		// Property descriptions may start with any character and are limited to 45, with the
		// default check turned off.
		PropDescriptionTextBox.enableDefaultCheck(false);

		propTypeTxt = new BTextField();
		propTypeTxt.setEnabled(false);
		propTypeTxt.setVisibleColumns(16);

		HELP_BTN = new BButton("Help");
		HELP_BTN.setText("Help");
		HELP_BTN.setPreferredSize(50d,10d);
		
		OK_BTN = new BButton("OK");
		OK_BTN.setPreferredSize(50d,10d);

		APPLY_BTN = new BButton("Apply");
		APPLY_BTN.setPreferredSize(50d,10d);

		CANCEL_BTN = new BButton("Cancel");
		CANCEL_BTN.setPreferredSize(50d,10d);

		EnumList = new BList();
		ENUM_CMBBox = new BListDropDown();
		// The BList made above is replaced by the dropdown's own list, so addItem calls in
		// initializeClassParameters fill the dropdown.
		EnumList = ENUM_CMBBox.getList();

		PropValueTextBox = new BFloatTextField();

		PROP_CMB_TYPE_LBL  = new BLabel("Property Type: ");
		PROP_TXT_VALUE_LBL  = new BLabel("Maximum Stages: ");
		PROP_ENUM_VALUE_LBL  = new BLabel("Lead Lag: ");
		
		STG_SHOW_HIDE = new BLabel("Show Stages:");
		SHOW_HIDE_ALL_STG = new BLabel("Show All Stages:");

		STG_CHK_BOX = new BCheckBox(); 
		SHOW_HIDE_ALL_CHK_BOX = new BCheckBox();
	
	}
	
}
