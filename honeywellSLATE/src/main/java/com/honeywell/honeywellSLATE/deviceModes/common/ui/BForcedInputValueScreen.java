/*
 * Builds and runs a modal dialog that lets a user force or release values on selected input points
 * and on the output slots of function blocks of one device. popUpScreen expands the selection into
 * grid rows, one per out slot for a block and one per other component, and records each block
 * row's slot in objFBMap. invokePopUpScreen then calls getPane to build the six-column grid, wires
 * the buttons and per-row subscribers, and opens the dialog. Inner subscribers redraw one row on
 * mode, unit or value changes, finding the row by parsing the number at the end of widget or cell
 * names. OK writes each row back through saveIpContainerValues, and Clear strips every forced
 * value; popUpScreen must run first because every other member indexes its arrays.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.baja.control.ext.BNullProxyExt;
import javax.baja.control.util.BNumericOverride;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BExpandablePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;

public class BForcedInputValueScreen  extends BComponent
{

	/**
	 * Registers this class with the framework type system; getType returns it so instances are
	 * recognised as this component type.
	 */
	public static final Type TYPE = Sys.loadType(BForcedInputValueScreen.class);

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Name of the dynamic slot added to a function block when one of its outputs is forced;
	 * getForcedMode(BHoneywellComponent) reports Override from the slot's presence alone, without
	 * reading its value.
	 */
	private static final String STR_FORCED_MODE = "FB_Forced_Mode";
	/**
	 * The four buttons are created in invokePopUpScreen, and InstantiateSubscribers subscribes to
	 * these exact objects, so they must exist before it runs.
	 */
	BButton cancelButton;
	BButton okButton;
	BButton helpButton;
	BButton clearButton;
	/**
	 * Per-row widget arrays, all sized to rows in getPane and indexed by row number; a row holds
	 * only the widgets its kind uses, so tfValue is null for binary rows and lddBinaryValue is
	 * null for others.
	 */
	BListDropDown[] lddModeList;
	BListDropDown[] lddUnitList;
	BListDropDown[] lddBinaryValue;
	/**
	 * Sized to rows like the others, but indexed by the running count of enum-range rows rather
	 * than by row; the n-th row that has an enum range uses eddValue[n].
	 */
	BEnumDropDown eddValue[];
	BFloatTextField tfValue[];
	BFloatTextField tfLowLimit[];
	BFloatTextField tfHighLimit[];
	BTextField tfVarName[];
	/**
	 * Dialog opened by invokePopUpScreen; the OK (on success), Cancel and Clear handlers all close
	 * it.
	 */
	BInputScreen myDialog;
	/**
	 * Effective device mode captured in popUpScreen; it picks the help page, the entries of the
	 * mode list, the unit lookups and whether out_ForcedSlot bookkeeping runs (ordinal 3).
	 */
	BPiranhaModeEnum ObjModeEnum;
	SpyderUnits spyderUnits;
	BUtilityClass objUtilityClass;
	/**
	 * One entry per grid row: a function block appears once for each of its kept out slots, so
	 * several consecutive rows can hold the same block.
	 */
	BComponent[] objSelectedIOArray;
	/**
	 * Unit shown in each row before the latest unit change; UnitListWidgetSubscriber converts from
	 * it, and it is an empty string when the row shows no unit.
	 */
	String[] strPrevSelectedDataTypeArray;
	int nDataCatogoryIndex;
	int nDataTypeIndex;
	/**
	 * Row count set in popUpScreen; getPane sizes every per-row array from this field, so it must
	 * be set before getPane runs.
	 */
	int rows;
	/**
	 * Shared number formatter; popUpScreen turns grouping off and allows at most six fraction
	 * digits, so 1234.5678901 is shown as 1234.56789.
	 */
	DecimalFormat df;
	/**
	 * Scratch field that saveIpContainerValues and UnitListWidgetSubscriber overwrite with the
	 * native unit name of the point they are handling.
	 */
	String strNativeUnit;
	String strReqDataCategory;	
	String[] strDatatTypeArray;

	/**
	 * Read-only fields at the bottom of the dialog that PopulateOrdSubscriber fills with the nav
	 * ord and slot path of the row last clicked or focused.
	 */
	BTextField ordField;
	BTextField pathField;

	/**
	 * Widget that opened the screen, stored by popUpScreen.
	 */
	BWidget owner;

	/**
	 * Device owning the points; it is also cast to IOnlineNetworkInterfaceHandler for unit lookups
	 * and to BComponent to reach its ControlProgram child.
	 */
	IDeviceMode objDevice;
	
	/**
	 * Maps a BInteger row number to the out Slot that row forces on a function block; rows of
	 * other components have no entry, so lookups for them return null.
	 */
	HashMap objFBMap;

	/**
	 * Attaches the OK, Cancel, Help and Clear handlers; invokePopUpScreen calls it right after
	 * creating the buttons, since subscribe is given the button objects themselves.
	 */
	public void InstantiateSubscribers()
	{
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// saveIpContainerValues returns true when it stopped on an error dialog, so the
				// screen stays open for the user to correct the row; only a false result closes
				// it.
				boolean bError = saveIpContainerValues(event.getWidget());
				if( bError == false)
				{
					myDialog.close();
				}
			}

		}
		.subscribe(okButton);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{	
				// Cancel closes without touching any component.
				myDialog.close();
			}
		}
		.subscribe(cancelButton);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// The help page depends on the device mode; Online Debugging and Engineering share
				// one page, and any other mode opens nothing.
				if (ObjModeEnum == BPiranhaModeEnum.SimulationMode)
				{
					WbMain.openHelp(BWbShell.getWbShell(helpButton),BOrd.make("local:|module://docHoneywellSpyder/doc/Simulation/ForceInputConfiguration.html"));
				}
				else if (ObjModeEnum == BPiranhaModeEnum.OnlineDebuggingMode)
				{
					WbMain.openHelp(BWbShell.getWbShell(helpButton),BOrd.make("local:|module://docHoneywellSpyder/doc/OnlineDebugging/ForceWritePointsToController.html"));

				}
				else if(ObjModeEnum == BPiranhaModeEnum.EngineeringMode)
				{
					WbMain.openHelp(BWbShell.getWbShell(helpButton),BOrd.make("local:|module://docHoneywellSpyder/doc/OnlineDebugging/ForceWritePointsToController.html"));
					

				}
			}
		}
		.subscribe(helpButton);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{	
				// nEnumIndex counts enum-range rows in the same order getPane did, so each enum
				// row reaches the same eddValue entry it was built with.
				int nEnumIndex = -1;
				// Mode to show after clearing; it is declared outside the loop and never reset, so
				// once a point of type ordinal 0 or 2 sets it to Set, every later row is also
				// shown as Set.
				BForceInputEnum objTempEnum = BForceInputEnum.Auto;
				for(int index = 0; index < objSelectedIOArray.length; index++)
				{
					if(objSelectedIOArray[index] instanceof BInputPoint)
					{
						BInputPoint objInputPoint = (BInputPoint) objSelectedIOArray[index];
						int nTypeIndex =  objInputPoint.getPointType().getOrdinal();
						
						// For point type ordinal 4 only the binary list is emptied and disabled;
						// all other point types go through the enum or numeric branch below.
						if( 4 == nTypeIndex )
						{
							lddBinaryValue[index].setSelectedIndex(-1);
							lddBinaryValue[index].setEnabled(false);
						}
						else
						{
							if( nTypeIndex == 0 || 2 == nTypeIndex)
							{
								objTempEnum = BForceInputEnum.Set;
							}
									
						// Enum-range rows advance nEnumIndex and reset the enum dropdown; other
						// rows blank and disable the numeric value field.
						final BEnumRange objEnumRange =  objInputPoint.getRange(ObjModeEnum);
						if(objEnumRange != null)
						{
							nEnumIndex++;
							eddValue[nEnumIndex].setSelectedIndex(-1);
							eddValue[nEnumIndex].setEnabled(false);			
						}
						else
						{
						tfValue[index].setText("");
						tfValue[index].setEnabled(false);
						}
						}
					}
					else if(objSelectedIOArray[index] instanceof BHoneywellComponent)
					{
						BHoneywellComponent objFB = (BHoneywellComponent) objSelectedIOArray[index];
						// Block rows find their out slot in objFBMap by row number and ask the
						// block for that slot's enum range.
						final BEnumRange objEnumRange =  objFB.getRange((Slot)objFBMap.get(BInteger.make(index)));
						if(objEnumRange != null)
						{
							nEnumIndex++;
							eddValue[nEnumIndex].setSelectedIndex(-1);
							eddValue[nEnumIndex].setEnabled(false);			
						}
						else
						{
							tfValue[index].setText("");	
							tfValue[index].setEditable(false);
							tfValue[index].setEnabled(false);
						}

					}
					// Mode, unit and limit widgets are reset for every row whatever its component
					// kind.
					lddModeList[index].setSelectedItem(objTempEnum.getDisplayTag(null));
					lddUnitList[index].setSelectedItem(null);
					lddUnitList[index].setEnabled(false);
					tfLowLimit[index].setText("");
					tfLowLimit[index].setEditable(false);	
					tfLowLimit[index].setEnabled(false);
					tfHighLimit[index].setText("");
					tfHighLimit[index].setEditable(false);
					tfHighLimit[index].setEnabled(false);

				}
				// After the widgets are reset, forced state is stripped from every selected
				// component directly and the dialog closes; saveIpContainerValues is not called.
				cleanAllForcedValues(objSelectedIOArray);
				myDialog.close();
			}
		}
		.subscribe(clearButton);	

	}
	
	
	/**
	 * Expands the selection into grid rows and opens the dialog, or shows an error when nothing is
	 * left. Block components give one row per out slot from BUtilityClass.getOutSlots, and for
	 * BSBusWallModule only slots accepted by isInoutSlotNotLinked are kept. Example: a point
	 * followed by a block with three out slots gives rows 0 to 3, with rows 1, 2 and 3 mapped to
	 * the three slots in objFBMap.
	 */
	public void popUpScreen(final BComponent[] objComponentsToDownload, final IDeviceMode objDevice, BWidget theOwner)
	{
		// The resource manager is read from the device's ControlProgram child before the
		// empty-selection check, so objDevice must be a component with that child even when
		// nothing is selected.
		final BIResourceManager objConfig = ((BApplicationLogic) ((BComponent) objDevice).get("ControlProgram")).getResourceManagerObject();
		owner = theOwner;
		df.setGroupingSize(0);
		df.setMaximumFractionDigits(6);
		if(objComponentsToDownload != null && objComponentsToDownload.length> 0)
		{
			BUtilityClass.customLease(objComponentsToDownload, 1);
			this.objDevice = objDevice;
			ObjModeEnum =  objDevice.getEffectiveMode();
			// A new map on each call, so row numbers from an earlier opening cannot leak into this
			// one.
			objFBMap = new HashMap();
			Array objArray = new Array(BComponent.class);
			int nRows = 0;
			for(int index = 0; index < objComponentsToDownload.length; index++ )
			{
				if(objComponentsToDownload[index] instanceof BHoneywellComponent)
				{
					Slot[] fbslotArray = BUtilityClass.getOutSlots(objComponentsToDownload[index]);
					if(objComponentsToDownload[index] instanceof BSBusWallModule)
					{
						for(int inner = 0; inner < fbslotArray.length; inner++ )
						{
							if(BUtilityClass.isInoutSlotNotLinked(objComponentsToDownload[index], fbslotArray[inner], objConfig))
							{
								// nRows serves as both the insert position and the map key,
								// keeping objArray and objFBMap in step row by row.
								objArray.add(nRows, objComponentsToDownload[index]);	
								objFBMap.put(BInteger.make(nRows), fbslotArray[inner]);
							
								nRows++;
							}
						}
					}
					else
					{
						for(int inner = 0; inner < fbslotArray.length; inner++ )
						{
							objArray.add(nRows, objComponentsToDownload[index]);	
							objFBMap.put(BInteger.make(nRows), fbslotArray[inner]);
							
							nRows++;

						}
					}

				}
				else
				{
					// Any component that is not a function block takes exactly one row and has no
					// objFBMap entry.
					objArray.add(nRows, objComponentsToDownload[index]);	
				nRows++;
				}
			}
			// trim turns the collected list into the BComponent array that every other member
			// indexes by row.
			objSelectedIOArray = (BComponent[]) objArray.trim();
			rows = nRows;
			// Blocks with no out slots, or wall modules whose slots all fail isInoutSlotNotLinked,
			// can leave zero rows; the error is shown instead of an empty grid.
			if(rows > 0)
			{
				invokePopUpScreen(theOwner,objDevice);
			}
			else
			{
				BDialog.error(theOwner, "Force Values", "No Components available to do force write");
			}
		}
		else
		{
			BDialog.error(theOwner, "Force Values", "No Components available to do force write");
		}
	}



	/**
	 * Lays out the dialog from top to bottom: title, scrolling grid from getPane, spacer, path
	 * label, expandable ord and path display, spacer and button bar. The order matters: getPane
	 * creates the row widgets, the buttons are created next, InstantiateSubscribers and the
	 * per-row PopulateOrdSubscriber loop then attach to them, and only after that is the modal
	 * dialog opened.
	 */
	private final void invokePopUpScreen(final BWidget thowOwner,IDeviceMode objDevice)
	{
		if(objSelectedIOArray != null && (objSelectedIOArray.length > 0))
		{
			// This local shadows the rows field but holds the same count, since objSelectedIOArray
			// has exactly one entry per row.
			int rows =  objSelectedIOArray.length;
			BGridPane rootPane = new BGridPane(1);
			BGridPane titlePane = new BGridPane();
			titlePane.add(null, new BLabel("Force Values", BFont.make("sans-serif", 13, 1)));
			titlePane.setVisible(true);
			BGridPane gridPane = getPane(objDevice);
			gridPane.setRowGap(5);
			BCanvasPane jsp = new BCanvasPane();
			// The grid viewport is 50 pixels per row up to five rows, then a fixed 250 with
			// scrolling; 3 rows give 150 and 8 rows give 250.
			if(rows <= 5)
			{
				jsp.setViewSize(BSize.make(663,rows*50));
			}
			else
			{
				jsp.setViewSize(BSize.make(663,250));
			}
			BScrollPane scrollpane = new BScrollPane(gridPane);
			scrollpane.setVpolicy(BScrollBarPolicy.asNeeded);
			scrollpane.setHpolicy(BScrollBarPolicy.asNeeded);
			scrollpane.setContent(gridPane);
			scrollpane.setVisible(true);
			jsp.add(null, scrollpane);
			BGridPane buttonsPane = new BGridPane(3);
			buttonsPane.setHalign(BHalign.right);
			buttonsPane.setColumnGap(10);


			BCanvasPane helpPane = new BCanvasPane();
			helpButton = new BButton("Help");
			helpPane.add(null, helpButton);
			helpPane.setViewSize(BSize.make(55,20));
			final BGridPane helpButtonPane = new BGridPane(1);
			helpButtonPane.add(null, helpPane);

			BCanvasPane clearpane = new BCanvasPane();
			clearButton = new BButton(BUtilityClass.lx.get("ClearButton"));
			clearpane.add("clearButton", clearButton);
			clearpane.setViewSize(BSize.make(70, 20));
			buttonsPane.add(null, clearpane);

			BCanvasPane okButtonpane = new BCanvasPane();
			okButton = new BButton("OK");
			okButtonpane.add(null, okButton);
			okButtonpane.setViewSize(BSize.make(55, 20));
			buttonsPane.add(null, okButtonpane);

			BCanvasPane cancelButtonpane = new BCanvasPane();
			cancelButton = new BButton("Cancel");
			cancelButtonpane.add(null, cancelButton);
			cancelButtonpane.setViewSize(BSize.make(55, 20));
			buttonsPane.add(null, cancelButtonpane);

			BGridPane canvas2 = new BGridPane(2);
			// The large column gap keeps Help in the first column apart from the Clear, OK and
			// Cancel group in the second.
			canvas2.setColumnGap(410);
			canvas2.add(null, helpButtonPane);
			canvas2.add(null,buttonsPane);

			BCanvasPane jsp1 = new BCanvasPane();
			jsp1.setViewSize(BSize.make(663,3));
			BCanvasPane jsp2 = new BCanvasPane();
			jsp2.setViewSize(BSize.make(663,3));

			/* For Creating Ord Path Fields*/
			BLabel pathLabel = new BLabel("Selected point path",BFont.make("sans-serif" , 11 , 1));

			pathField = new BTextField();
			pathField.setEditable(false);
			pathField.setVisibleColumns(94);
			pathField.setExpandHeight(true);
			pathField.setVisible(true);

			BLabel ordLabel = new BLabel("Selected point ord",BFont.make("sans-serif" , 11 , 1));

			ordField = new BTextField(); 
			ordField.setEditable(false);
			ordField.setVisibleColumns(94);
			ordField.setExpandHeight(true);
			ordField.setVisible(true);

			final BEdgePane ordEdgeLayout = new BEdgePane(null,ordField,ordLabel,null,null);

			final BExpandablePane ordExpandablePane = new BExpandablePane(pathField,ordEdgeLayout);

			rootPane.add("TitlePane", titlePane);
			rootPane.add("ScrollPane", jsp);
			rootPane.add("EmptyPane1", jsp1);
			rootPane.add("pathLabel", pathLabel);
			rootPane.add("objOrdPath", ordExpandablePane);
			rootPane.add("EmptyPane2", jsp2);
			rootPane.add("BottomPane", canvas2);

			BBorderPane pane = new BBorderPane(rootPane);

			// The buttons above exist now, so their handlers can be attached.
			InstantiateSubscribers();

			// One PopulateOrdSubscriber per row listens to every widget of that row; null entries
			// are skipped because each row fills only the arrays its kind uses.
			for (int index = 0; index < tfVarName.length; index++) {
				PopulateOrdSubscriber subscriber = new PopulateOrdSubscriber();
				if(tfVarName != null && tfVarName[index] != null)
					subscriber.subscribe(tfVarName[index]);
				if(lddModeList != null && lddModeList[index] != null)
					subscriber.subscribe(lddModeList[index]);
				if(lddUnitList != null && lddUnitList[index] != null)
					subscriber.subscribe(lddUnitList[index]);
				if(lddBinaryValue != null && lddBinaryValue[index] != null)
					subscriber.subscribe(lddBinaryValue[index]);
				if(tfValue != null && tfValue[index] != null)
					subscriber.subscribe(tfValue[index]);
				if(tfLowLimit != null && tfLowLimit[index] != null)
					subscriber.subscribe(tfLowLimit[index]);
				if(tfHighLimit != null && tfHighLimit[index] != null)
					subscriber.subscribe(tfHighLimit[index]);
				if(eddValue != null && eddValue[index] != null )
					subscriber.subscribe(eddValue[index]);
			}

			// The dialog is owned by the widget passed to popUpScreen.
			myDialog = new BInputScreen(thowOwner);
			myDialog.setContent(pane);
			myDialog.setModal(true);
			myDialog.setTitle("Force Values Screen");	  
			//Disable Help button if Current wb frame is not NiagaraWbFrame
			Object wbShellFrame = BWbShell.getWbShell(myDialog);
			if (wbShellFrame instanceof BNiagaraWbFrame)
			{
				helpButton.setEnabled(true);
			}
			else 
			{
				helpButton.setEnabled(false);
			}

			// Dialog height follows the grid: rows times 50, plus 165, plus 30, so 3 rows open at
			// 345 pixels; more than five rows use a fixed 460 and rely on the scroll pane.
			if( rows <= 5)
			{

				double widgetPaneHeight = (rows*50) + 165;
				myDialog.setResizable(false);
				myDialog.open(150, 150, 740, widgetPaneHeight +30);
			}
			else
			{
				myDialog.setResizable(false);
				myDialog.open(150, 150, 740, 460);
			}
		}
		else
		{
			BDialog.error(thowOwner, "No Points Available to do Force write");
		}
	}


	/**
	 * Builds the six-column grid: a header row, then for each row a name field, mode list, unit
	 * list, value widget and low and high limit fields, so that every row fills exactly six cells.
	 * Widgets and cells are named with a prefix plus the row number, such as list3, lddUnitList3
	 * or value3, and the subscribers parse those suffixes back into rows. Enum-range rows name
	 * their mode cell with the running enum count instead, which is how eddValue positions are
	 * found later.
	 */
	public BGridPane getPane(final IDeviceMode objDevice)
	{
		BGridPane gridPane = new BGridPane();
		gridPane = new BGridPane(6);

		BLabel pointNameLabel = new BLabel(BUtilityClass.lx.getText("Input Point Name"),BFont.make("sans-serif" , 11 , 1));
		BLabel modeLabel = new BLabel(BUtilityClass.lx.getText("Mode"),BFont.make("sans-serif" , 11 , 1));
		BLabel unitLabel = new BLabel(BUtilityClass.lx.getText("Units"),BFont.make("sans-serif" , 11 , 1));
		BLabel valueLabel = new BLabel(BUtilityClass.lx.getText("Value"),BFont.make("sans-serif" , 11 , 1));
		BLabel minLowRangeLabel = new BLabel(BUtilityClass.lx.getText("Lower Range"),BFont.make("sans-serif" , 11 , 1));
		BLabel maxHighRangeLabel = new BLabel(BUtilityClass.lx.getText("Upper Range"),BFont.make("sans-serif" , 11 , 1));

		gridPane.add(null, pointNameLabel);
		gridPane.add(null, modeLabel);
		gridPane.add(null, unitLabel);
		gridPane.add(null, valueLabel);
		gridPane.add(null, minLowRangeLabel);
		gridPane.add(null, maxHighRangeLabel);

		// All per-row arrays are sized from the rows field set by popUpScreen.
		tfVarName = new BTextField[rows];
		lddBinaryValue = new BListDropDown[rows];
		lddModeList = new BListDropDown[rows];


		tfValue = new BFloatTextField[rows];
		tfLowLimit = new BFloatTextField[rows];
		tfHighLimit = new BFloatTextField[rows];
		lddUnitList = new BListDropDown[rows];
		eddValue = new BEnumDropDown[rows];
		strPrevSelectedDataTypeArray= new String[rows];

		ModeListWidgetSubscriber objModeListWidgetSubscriber = new ModeListWidgetSubscriber();
		UnitListWidgetSubscriber objUnitListWidgetSubscriber = new UnitListWidgetSubscriber();

		gridPane.setColumnGap(10);
		gridPane.setRowGap(5);

		int index = 0;		
		String strDataType = null;	
		String strVariableName = null;
		BEnumRange objEnumRange = null;
		BInputPoint objInputPoint = null;
		// Advances once per row with an enum range, so the n-th such row uses eddValue[n];
		// saveIpContainerValues and the Clear handler repeat this count the same way.
		int nEnumIndex = -1;
		Category objCategory = null;
		int nCategoryPresision = 0;
		for(index = 0; index < objSelectedIOArray.length; index++)
		{
			strVariableName = null;

			// Read-only name field; its cell name tfVarName plus row lets PopulateOrdSubscriber
			// recover the row on focus or click.
			tfVarName[index] = new BTextField("", 21);
			tfVarName[index].setEditable(false);


			gridPane.add(new StringBuffer("tfVarName").append(index).toString(), tfVarName[index]);
			lddModeList[index] = new BListDropDown();

			tfLowLimit[index] = new BFloatTextField("", 8);
			tfHighLimit[index] = new BFloatTextField("", 8);

			if(objSelectedIOArray[index] instanceof BInputPoint)
			{
				objInputPoint = (BInputPoint) objSelectedIOArray[index];
				BXL10NextGenPointType objPointType = objInputPoint.getPointType();

				strVariableName = SlotPath.unescape(objSelectedIOArray[index].getName());

				tfVarName[index].setText(strVariableName);
				objEnumRange = null;

				boolean bPointHaveEnumRange = false;
				// Points of type xl10_di get a binary value list and a fixed Override and Auto
				// mode list; units and limits stay disabled for them.
				if(objPointType != null && objPointType == BXL10NextGenPointType.xl10_di)
				{

					lddModeList[index].getList().addItem(BForceInputEnum.Override.getDisplayTag(null));
					lddModeList[index].getList().addItem(BForceInputEnum.Auto.getDisplayTag(null));
					BForceInputEnum objForcedModeSelectedEnum =  objInputPoint.getActiveMode(); 
					lddModeList[index].setSelectedItem(objForcedModeSelectedEnum.getDisplayTag(null));

					// One shared ModeListWidgetSubscriber serves every row; it tells rows apart by
					// the dropdown name set next.
					objModeListWidgetSubscriber.subscribe(lddModeList[index].getList());

					final BCanvasPane dropdownPane = new BCanvasPane();
					dropdownPane.setViewSize(BSize.make(100,20));
					// The dropdown is named list plus row; ModeListWidgetSubscriber reads this
					// name from the inner list's parent to find the row.
					dropdownPane.add(new StringBuffer("list").append(index).toString(), lddModeList[index]);

					gridPane.add(new StringBuffer("list").append(index).toString(), dropdownPane);

					lddUnitList[index] = new BListDropDown();
					lddUnitList[index].setEnabled(false);

					final BCanvasPane unitListDropdownPane = new BCanvasPane();
					unitListDropdownPane.add(new StringBuffer("lddUnitList").append(index).toString(), lddUnitList[index]);
					unitListDropdownPane.setViewSize(BSize.make(130,20));
					gridPane.add(new StringBuffer("lddUnitList").append(index).toString(), unitListDropdownPane);

					//Add binary values
					lddBinaryValue[index] = new BListDropDown();				

					// The binary list is prepared from the mode now selected: Auto-like modes
					// leave it empty and disabled, modes that carry a value fill it with 0, 1 and
					// the invalid marker.
					String strSelectedMode = lddModeList[index].getList().getSelectedItem().toString();
					double dScaledValue = 0d;

					

					if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null))||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)))
					{
						lddBinaryValue[index].setSelectedItem("");
						lddBinaryValue[index].setEnabled(false);
					}
					else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)))
					{
						lddBinaryValue[index].setEnabled(true);
						lddBinaryValue[index].getList().removeAllItems();
						lddBinaryValue[index].getList().addItem("0");
						lddBinaryValue[index].getList().addItem("1");
						lddBinaryValue[index].getList().addItem(BHoneywellUtil.getDisplayInvalidValue());
						lddBinaryValue[index].setSelectedIndex(0);
						// getForcedValue reads the slot that holds this mode's value; the cast
						// below turns a stored 1 into index 1, the entry shown as 1.
						BStatusNumeric nForcedValue = getForcedValue(strSelectedMode, objInputPoint);
						dScaledValue = nForcedValue.getValue();

						if ( BHoneywellUtil.isInvalid( dScaledValue ))  // Handle invalid value
						{
							lddBinaryValue[index].setSelectedItem(BHoneywellUtil.getDisplayInvalidValue());
						}
						else
						{
						lddBinaryValue[index].setSelectedIndex((int)dScaledValue);
					}
					}
					
					BCanvasPane valuePane = new BCanvasPane(); 

					valuePane.add(new StringBuffer("value").append(index).toString(), lddBinaryValue[index]);
					valuePane.setViewSize(BSize.make(64,20));
					gridPane.add(new StringBuffer("value").append(index).toString(), valuePane);

					tfLowLimit[index].setEnabled(false);
					gridPane.add(new StringBuffer("lowLimit").append(index).toString(), tfLowLimit[index]);
					tfHighLimit[index].setEnabled(false);
					gridPane.add(new StringBuffer("highLimit").append(index).toString(), tfHighLimit[index]);
				}
				else
				{
					strDataType = null;
					objCategory = null;
					String strCategoryName = null;
					// For other points an enum range replaces the numeric value and unit list with
					// an enum dropdown; without one the unit list is filled with every unit name
					// in the category of the point's own unit.
					objEnumRange = objInputPoint.getRange(ObjModeEnum);
					if(objEnumRange == null )
					{
						// strDataType is the point's unit name as reported by the device; its
						// category also supplies the precision applied further down.
						strDataType = ((IOnlineNetworkInterfaceHandler)objDevice).getUnitDataTypeNameOfPoint(objInputPoint,ObjModeEnum);
						strCategoryName = spyderUnits.getCategoryByUnitName(strDataType).getName();
						lddUnitList[index] = new BListDropDown();// loading Units data types based on selection
						objCategory = spyderUnits.getCategoryByUnitName(strDataType);
						Iterator objMapKeys = objCategory.getUnitsByName(false).keySet().iterator();
						while(objMapKeys.hasNext())
						{
							lddUnitList[index].getList().addItem(objMapKeys.next());
						}

					}
					else
					{
						bPointHaveEnumRange = true;
						nEnumIndex++;
						lddUnitList[index] = new BListDropDown();

					}
					// load the mode combo box
					if(1 == ObjModeEnum.getOrdinal())
					{
						lddModeList[index].getList().addItem(BForceInputEnum.Override.getDisplayTag(null));
						lddModeList[index].getList().addItem(BForceInputEnum.Auto.getDisplayTag(null));
					}
					else if (3 == ObjModeEnum.getOrdinal())
					{
						lddModeList[index].getList().addItem(BForceInputEnum.Override.getDisplayTag(null));
						lddModeList[index].getList().addItem(BForceInputEnum.Auto.getDisplayTag(null));
						if(!bPointHaveEnumRange)
						{
						lddModeList[index].getList().addItem(BForceInputEnum.Sine.getDisplayTag(null));
						lddModeList[index].getList().addItem(BForceInputEnum.Cosine.getDisplayTag(null));
						lddModeList[index].getList().addItem(BForceInputEnum.Range.getDisplayTag(null));
						lddModeList[index].getList().addItem(BForceInputEnum.ClearContinuousVal.getDisplayTag(null));
						}


					}
					// The point's active mode is preselected, and Auto is chosen when nothing ends
					// up selected.
					BForceInputEnum objForcedModeSelectedEnum =  objInputPoint.getActiveMode(); 
					if( objForcedModeSelectedEnum != null)
					{
						lddModeList[index].setSelectedItem(objForcedModeSelectedEnum.getDisplayTag(null));
					}
					if(lddModeList[index].getSelectedItem() == null)
					{
						lddModeList[index].setSelectedItem(BForceInputEnum.Auto.getDisplayTag(null));

					}
					objModeListWidgetSubscriber.subscribe(lddModeList[index].getList());

					final BCanvasPane modeListPane = new BCanvasPane();
					modeListPane.setViewSize(BSize.make(100,20));
					// Enum rows name the dropdown enumlist plus row but the grid cell enumlist
					// plus the enum count, so ModeListWidgetSubscriber can read the row from one
					// and the eddValue index from the other.
					if(!bPointHaveEnumRange )
					{
					modeListPane.add(new StringBuffer("list").append(index).toString(), lddModeList[index]);
					gridPane.add(new StringBuffer("list").append(index).toString(), modeListPane);
				}
				else
				{
					modeListPane.add(new StringBuffer("enumlist").append(index).toString(), lddModeList[index]);
					gridPane.add(new StringBuffer("enumlist").append(nEnumIndex).toString(), modeListPane);
				}

					// The unit list is subscribed for every row, including enum rows where it
					// stays empty.
					objUnitListWidgetSubscriber.subscribe(lddUnitList[index].getList());

					final BCanvasPane unitListDropdownPane = new BCanvasPane();
					unitListDropdownPane.add(new StringBuffer("lddUnitList").append(index).toString(), lddUnitList[index]);
					unitListDropdownPane.setViewSize(BSize.make(130,20));
					gridPane.add(new StringBuffer("lddUnitList").append(index).toString(), unitListDropdownPane);

					// A tfValue field and its range check are created for every non-binary row,
					// but enum rows never place it in the grid.
					tfValue[index] = new BFloatTextField("", 8);
					tfValue[index].setAllowNaN(true);
					ForcedValueSubscriber valueSubscriber = new ForcedValueSubscriber();
					valueSubscriber.setIndex(index);
					valueSubscriber.subscribe(tfValue[index]);
				


					if(bPointHaveEnumRange)
					{
						eddValue[nEnumIndex] = new BEnumDropDown();
						eddValue[nEnumIndex].setEnumRange(objEnumRange, null);					
						final BCanvasPane valuePane = new BCanvasPane(); 
						valuePane.add(new StringBuffer("value").append(index).toString(), eddValue[nEnumIndex]); 
						valuePane.setViewSize(BSize.make(64, 20));
						gridPane.add(new StringBuffer("value").append(index).toString(), valuePane);
						
					}
					else
					{
					gridPane.add(new StringBuffer("value").append(index).toString(), tfValue[index]);
					// The precision of the point's own unit is applied to the value and both limit
					// fields.
					nCategoryPresision = objCategory.getUnitByName(strDataType).getPrecision();
					tfValue[index].setPrecisionCheck((short) nCategoryPresision);	
					
					tfLowLimit[index].setPrecisionCheck((short) nCategoryPresision);
					tfHighLimit[index].setPrecisionCheck((short) nCategoryPresision);
				
					}
					gridPane.add(new StringBuffer("lowLimit").append(index).toString(), tfLowLimit[index]);
					gridPane.add(new StringBuffer("highLimit").append(index).toString(), tfHighLimit[index]);



					// The initial widget state follows the selected mode: Auto-like modes disable
					// everything, value modes show the stored forced value with read-only min and
					// max limits, and continuous modes show the stored limits enabled.
					String strSelectedMode = lddModeList[index].getList().getSelectedItem().toString();
					double dScaledValue = 0d;

					if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null))||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null))||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearContinuousVal.getDisplayTag(null)))
					{
						tfValue[index].setEnabled(false);
						tfLowLimit[index].setEnabled(false);
						tfHighLimit[index].setEnabled(false);
						lddUnitList[index].setEnabled(false);
						strPrevSelectedDataTypeArray[index]= "";
						if(bPointHaveEnumRange)
						{
							eddValue[nEnumIndex].setEnabled(false);
							eddValue[nEnumIndex].setSelectedIndex(-1);
						
						}
					}
					else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)))
					{
						if(bPointHaveEnumRange)
						{
							eddValue[nEnumIndex].setEnabled(true);					
						
							}
						else{
						tfValue[index].setEnabled(true);	
						}
						
						BStatusNumeric nForcedValue = getForcedValue(strSelectedMode, objInputPoint);
						dScaledValue = nForcedValue.getValue();
						
						// An invalid stored value shows the marker text for numeric rows and
						// selects ordinal 0 for enum rows.
						if ( BHoneywellUtil.isInvalid( dScaledValue ))  // Handle invalid value
						{
							if(bPointHaveEnumRange)
							{
								eddValue[nEnumIndex].setSelectedOrdinal(0);
													
							}
							else
							{
							tfValue[index].setText(BHoneywellUtil.getDisplayInvalidValue());
							}	
						}
						else
						{
							if(bPointHaveEnumRange)
							{
								eddValue[nEnumIndex].setSelectedOrdinal((int)dScaledValue);
													
							}
							else
							{
							
							// Stored values are in the point's internal facet unit; they are
							// converted to the unit last written for this mode, or to the point's
							// device unit when none was written, and the Unit - less category
							// skips conversion. Example: if the internal and written units differ,
							// convertUnit(internal, written, 20) gives the number displayed.
							String unitName = objInputPoint.getInternalFacetUnitName();
							String targetUnitName=null;
							String strCategory = spyderUnits.getCategoryByUnitName(unitName).getName();
							if(!strCategory.equalsIgnoreCase("Unit - less"))
							{
								targetUnitName = objInputPoint.getWrittenUnitName(strSelectedMode);
								if(targetUnitName!=null)
								{
									if(!unitName.equalsIgnoreCase(targetUnitName))
									{
										dScaledValue = objUtilityClass.convertUnit(unitName, targetUnitName, dScaledValue);
									}
								}
								else
								{
									targetUnitName = strDataType;
									if(!unitName.equalsIgnoreCase(targetUnitName))
									{
										dScaledValue = objUtilityClass.convertUnit(unitName, targetUnitName, dScaledValue);
									}
								}

							}

							tfValue[index].setText(df.format(dScaledValue));
						}
						}
						
						// Limits start as the point's min and max in its device unit and are
						// converted to the written unit when that differs; the unit list then
						// shows the written unit and is enabled only outside the Unit - less
						// category.
						if(!bPointHaveEnumRange)
						{
						double dValue = objInputPoint.getMinValue(ObjModeEnum);

						dScaledValue = dValue;
						dValue = objInputPoint.getMaxValue(ObjModeEnum);
						
						if(!strCategoryName.equalsIgnoreCase("Unit - less"))
						{
							String targetUnitName = objInputPoint.getWrittenUnitName(strSelectedMode);
							if(targetUnitName!=null)
							{
								if(!strDataType.equalsIgnoreCase(targetUnitName))
								{
									dScaledValue = objUtilityClass.convertUnit(strDataType, targetUnitName, dScaledValue);
									dValue = objUtilityClass.convertUnit(strDataType, targetUnitName, dValue);
								}
								lddUnitList[index].setSelectedItem(targetUnitName);
							}
							else
							{
								lddUnitList[index].setSelectedItem(strDataType);
							}
							lddUnitList[index].setEnabled(true);

						}
						
						else
						{
							lddUnitList[index].setSelectedItem(strDataType);
							lddUnitList[index].setEnabled(false);
						}

						// In value modes the limits are shown but not editable;
						// ForcedValueSubscriber and saveIpContainerValues compare typed values
						// against them.
						tfLowLimit[index].setText(df.format(dScaledValue));
						tfLowLimit[index].setEnabled(true);
						tfLowLimit[index].setEditable(false);

						tfHighLimit[index].setText(df.format(dValue));
						tfHighLimit[index].setEnabled(true);
						tfHighLimit[index].setEditable(false);
						// Records the displayed unit as the conversion source for the next unit
						// change.
						strPrevSelectedDataTypeArray[index] = lddUnitList[index].getList().getSelectedItem().toString();
						}
						else
						{	
							// Enum rows in value modes have no units or limits, so those widgets
							// are blanked and disabled.
							lddUnitList[index].setEnabled(false);
							
							tfLowLimit[index].setText("");
							tfLowLimit[index].setEnabled(false);
							
							tfHighLimit[index].setText("");
							tfHighLimit[index].setEnabled(false);	
						}
						}
					else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
					{
						tfValue[index].setEnabled(false);
						// Continuous modes show the low and high limits already stored on the
						// point, without any unit conversion, and enable both fields.
						double dLowLimit = objInputPoint.getLowLimitValue();
						double dHighLimit = objInputPoint.getHighLimitValue();
						tfLowLimit[index].setText(df.format(dLowLimit));
						tfHighLimit[index].setText(df.format(dHighLimit));
						String targetUnitName = objInputPoint.getWrittenUnitName(strSelectedMode);
						if(targetUnitName != null)
						{
							lddUnitList[index].setSelectedItem(targetUnitName);
						}
						else
						{
							lddUnitList[index].setSelectedItem(strDataType);
						}
						// Records the displayed unit so a later unit change converts the limits
						// from it.
						strPrevSelectedDataTypeArray[index] = lddUnitList[index].getList().getSelectedItem().toString();
						if(strCategoryName.equalsIgnoreCase("Unit - less"))
						{
							lddUnitList[index].setEnabled(false);
						}
						else
						{
							lddUnitList[index].setEnabled(true);
						}
						tfLowLimit[index].setEnabled(true);
						tfHighLimit[index].setEnabled(true);
					}

					}

			}
			else if(objSelectedIOArray[index] instanceof BHoneywellComponent)
			{
				// Function block rows offer only Override and Auto; wall modules read their mode
				// per slot from the slot's forced copy, other blocks from the block-wide
				// STR_FORCED_MODE slot.
				boolean bPointHaveEnumRange = false;	
				BHoneywellComponent objHnwFB = (BHoneywellComponent) objSelectedIOArray[index];
				Slot objFBOutSlot = (Slot)objFBMap.get(BInteger.make(index));
				objEnumRange = objHnwFB.getRange(objFBOutSlot);
				if(objEnumRange != null)
				{
					bPointHaveEnumRange = true;
					nEnumIndex++;
		
					}
				// The row name joins the block name and the unescaped out slot name with a colon.
				strVariableName = objSelectedIOArray[index].getName() + ":" +
						SlotPath.unescape(objFBOutSlot.getName());
				
				tfVarName[index].setText(strVariableName);
				lddModeList[index].getList().addItem(BForceInputEnum.Override.getDisplayTag(null));
				lddModeList[index].getList().addItem(BForceInputEnum.Auto.getDisplayTag(null));



				BForceInputEnum objForcedModeSelectedEnum = BForceInputEnum.Auto;

				if(objHnwFB instanceof BSBusWallModule)
				{
					objForcedModeSelectedEnum = getForcedMode(objHnwFB, objFBOutSlot.getName());
				}
				else
				{
					objForcedModeSelectedEnum = getForcedMode(objHnwFB);
				}

				if(objForcedModeSelectedEnum == null)
				{
					objForcedModeSelectedEnum = BForceInputEnum.Auto;
				}
				// Any null result from getForcedMode has been replaced by Auto above, so a mode is
				// always selected.
				lddModeList[index].setSelectedItem(objForcedModeSelectedEnum.getDisplayTag(null));

				objModeListWidgetSubscriber.subscribe(lddModeList[index].getList());

				final BCanvasPane modeListPane = new BCanvasPane();
				modeListPane.setViewSize(BSize.make(100,20));
				if(!bPointHaveEnumRange)
				{
				modeListPane.add(new StringBuffer("list").append(index).toString(), lddModeList[index]);
				gridPane.add(new StringBuffer("list").append(index).toString(), modeListPane);
			}
			else
			{
				modeListPane.add(new StringBuffer("enumlist").append(index).toString(), lddModeList[index]);
				// The cell prefix enumfbid has eight letters like enumlist, so the same
				// substring(8) in ModeListWidgetSubscriber reads the enum count for block rows
				// too.
				gridPane.add(new StringBuffer("enumfbid").append(nEnumIndex).toString(), modeListPane);
			}


				lddUnitList[index] = new BListDropDown();
				lddUnitList[index].setEnabled(false);
				
				final BCanvasPane unitListDropdownPane = new BCanvasPane();
				unitListDropdownPane.add(new StringBuffer("lddUnitList").append(index).toString(), lddUnitList[index]);
				unitListDropdownPane.setViewSize(BSize.make(130,20));
				gridPane.add(new StringBuffer("lddUnitList").append(index).toString(), unitListDropdownPane);

				tfValue[index] = new BFloatTextField("", 8);
				// Block value fields accept NaN only in SimulationMode.
				if(ObjModeEnum == BPiranhaModeEnum.SimulationMode )
				{
					tfValue[index].setAllowNaN(true);
				}
				ForcedValueSubscriber valueSubscriber = new ForcedValueSubscriber();
				valueSubscriber.setIndex(index);	
				valueSubscriber.subscribe(tfValue[index]);
				

				if(bPointHaveEnumRange)
				{
					eddValue[nEnumIndex] = new BEnumDropDown();
					eddValue[nEnumIndex].setEnumRange(objEnumRange, null);					
					final BCanvasPane valuePane = new BCanvasPane(); 
					valuePane.add(new StringBuffer("value").append(index).toString(), eddValue[nEnumIndex]);
					valuePane.setViewSize(BSize.make(64, 20));
					gridPane.add(new StringBuffer("value").append(index).toString(), valuePane);
					
				}
				else
				{
				gridPane.add(new StringBuffer("value").append(index).toString(), tfValue[index]);
				}

				gridPane.add(new StringBuffer("lowLimit").append(index).toString(), tfLowLimit[index]);
				gridPane.add(new StringBuffer("highLimit").append(index).toString(), tfHighLimit[index]);
								
				String strSelectedMode = lddModeList[index].getList().getSelectedItem().toString();
				double dScaledValue = 0d;
				if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))
				{		
					tfValue[index].setEnabled(false);
					tfLowLimit[index].setEnabled(false);
					tfHighLimit[index].setEnabled(false);
					if(bPointHaveEnumRange)
					{
						eddValue[nEnumIndex].setEnabled(false);
						eddValue[nEnumIndex].setSelectedIndex(-1);
					
					}
				}
				else if (strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ) 
				{
		
						// The forced value is read from the block slot named after the out slot
						// plus _ForcedSlot.
						BStatusNumeric objForcedValue =getForcedValue(objHnwFB,objFBOutSlot);
						dScaledValue = objForcedValue.getValue();
						// An invalid stored value shows the marker text in tfValue and enables it.
						if ( BHoneywellUtil.isInvalid( dScaledValue ))  // Handle Invalid Value
						{
							tfValue[index].setText(BHoneywellUtil.getDisplayInvalidValue());
							tfValue[index].setEnabled(true);
						}
						else
						{
							if(bPointHaveEnumRange)
							{
								eddValue[nEnumIndex].setEnabled(true);
								eddValue[nEnumIndex].setSelectedOrdinal((int)dScaledValue);
													
							}
							else
							{
							tfValue[index].setEnabled(true);
							tfValue[index].setText(df.format(dScaledValue));
						}
						}
						if(!bPointHaveEnumRange){
						// Block limits come from the slot's own min and max; when either is null
						// the block's default min or max is shown instead, and invalid values show
						// the marker.
						BStatusNumeric objMinValue = objHnwFB.getMinValue(objFBOutSlot);
						double dValue;
						if (objMinValue != null) 
						{
							dValue =objMinValue.getValue();
							if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
							{
								tfLowLimit[index].setText(BHoneywellUtil.getDisplayInvalidValue());
							}
							else
							{
							tfLowLimit[index].setText(df.format(dValue));
						}
						}
						else
							{
								
								tfLowLimit[index].setText(df.format(objHnwFB.getDefaultMinValue()));
							}
						   
						BStatusNumeric objMaxValue =  objHnwFB.getMaxValue(objFBOutSlot);
						if (objMaxValue != null) 
						{
							
							dValue = objMaxValue.getValue() ;							
							if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
							{
								tfHighLimit[index].setText(BHoneywellUtil.getDisplayInvalidValue());
							}
							else
							{
							tfHighLimit[index].setText(df.format(dValue));
						}
						}
						else
						{
							tfHighLimit[index].setText(df.format(objHnwFB.getDefaultMaxValue()));
						  
						}
						// Limits are enabled for reading but not editable, matching the input
						// point rows in value modes.
						tfLowLimit[index].setEnabled(true);
						tfLowLimit[index].setEditable(false);
						
						tfHighLimit[index].setEnabled(true);
						tfHighLimit[index].setEditable(false);
						}
						
						else
						{	
							// Enum block rows have no numeric range, so both limit fields are
							// blanked and disabled.
							tfLowLimit[index].setText("");
							tfLowLimit[index].setEnabled(false);
							
							tfHighLimit[index].setText("");
							tfHighLimit[index].setEnabled(false);	
						}


				}
			}
		}	
		return gridPane;
	}



	/**
	 * Applies a mode to one block row; ModeListWidgetSubscriber calls it for every row of the same
	 * block, so changing one row changes them all. nIndex is the row's eddValue position, or -1
	 * for a numeric row. Auto blanks and disables value and limits; Override on a numeric row
	 * reloads the forced value and limits the way getPane does, and on an enum row selects the
	 * first enum entry and leaves the limits disabled.
	 */
	private final void changeRedundantFbsUI(int nRow, String strSelectedMode, int nIndex)
	{
		BHoneywellComponent objHnwFB =  (BHoneywellComponent) objSelectedIOArray[nRow];
		// Sets the mode text on this row as well, since it may be a different row from the one the
		// user changed.
		lddModeList[nRow].setSelectedItem(strSelectedMode);
		if(strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))
		{		
			if(nIndex == -1)
			{
			tfValue[nRow].setText("");
			tfValue[nRow].setEnabled(false);
			}
			else
			{
			eddValue[nIndex].setSelectedIndex(-1);
			eddValue[nIndex].setEnabled(false);
			}
			tfLowLimit[nRow].setText("");
			tfHighLimit[nRow].setText("");  
			tfLowLimit[nRow].setEnabled(false);			
			tfHighLimit[nRow].setEnabled(false);	
		}
		else if (strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ) 
		{
			if(nIndex == -1)
			{
			tfValue[nRow].setEditable(true);
			tfValue[nRow].setEnabled(true);
			tfLowLimit[nRow].setEnabled(true);
			tfLowLimit[nRow].setEditable(false);
			tfHighLimit[nRow].setEnabled(true);
			tfHighLimit[nRow].setEditable(false);

			Slot objFBOutSlot = (Slot)objFBMap.get(BInteger.make(nRow));
			BStatusNumeric objForcedValue =getForcedValue(objHnwFB,objFBOutSlot);
			// A missing forced slot shows the invalid marker instead of a number.
			if (objForcedValue != null) 
			{

				double dScaledValue = objForcedValue.getValue();
				if ( BHoneywellUtil.isInvalid( dScaledValue ))  // Handle Invalid Value
				{
					tfValue[nRow].setText(BHoneywellUtil.getDisplayInvalidValue());
				}
				else
				{
				tfValue[nRow].setText(df.format(dScaledValue));
			}
			}
			else
			{
				tfValue[nRow].setText(BHoneywellUtil.getDisplayInvalidValue());
			}
			double dValue;
			BStatusNumeric objMinValue = objHnwFB.getMinValue(objFBOutSlot);
			if (objMinValue != null) 
			{
			     dValue =objMinValue.getValue();
			     if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
			     {
			    	 tfLowLimit[nRow].setText(BHoneywellUtil.getDisplayInvalidValue());
			     }
			     else
			     {
			    	 tfLowLimit[nRow].setText(df.format(dValue));
			     }
			}
			else
			{
				// When the slot has no min or max of its own, the block's defaults fill the limit
				// fields.
				tfLowLimit[nRow].setText(df.format(objHnwFB.getDefaultMinValue()));
			}
			   
			BStatusNumeric objMaxValue =  objHnwFB.getMaxValue(objFBOutSlot);
			if (objMaxValue != null) 
			{
				dValue = objMaxValue.getValue() ;							
				if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
				{
					tfHighLimit[nRow].setText(BHoneywellUtil.getDisplayInvalidValue());
				}
				else
				{
					tfHighLimit[nRow].setText(df.format(dValue));
			}
			}
			else
			{
				tfHighLimit[nRow].setText(df.format(objHnwFB.getDefaultMaxValue()));
			}  
		}
			else
			{
				eddValue[nIndex].setSelectedIndex(0);
				eddValue[nIndex].setEnabled(true);
				
				tfLowLimit[nRow].setText("");
				tfLowLimit[nRow].setEnabled(false);
				
				tfHighLimit[nRow].setText("");  
				tfHighLimit[nRow].setEnabled(false);	
			}


		}
	}

	/**
	 * Writes every row back to its component and returns true when it stopped on an error dialog.
	 * Rows are handled in order, and anything written for earlier rows stays written when a later
	 * row fails. Each row's mode text is mapped to a BForceInputEnum; Auto-like modes clear the
	 * forced value and update the mode slot, value modes validate, convert and store the forced
	 * value, and continuous modes validate and store their limits with the mode.
	 */
	public boolean saveIpContainerValues(final BWidget theOwner)
	{
		BComponent comObj = null;
		BXL10NextGenPointType objPointType = null;
		String strSelectedMode = "";
		BInputPoint objInputPoint = null;
		try
		{
			// Saving is refused while a download or upload is in progress; the check signals this
			// with LocalizableRuntimeException, whose message is shown.
			BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
		}
		catch(LocalizableRuntimeException e)
		{
			BDialog.error(theOwner, "Error", e.getMessage());
			return true;
		}
			
			boolean bError = false;
			int nEnumIndex = -1;
				for(int index = 0; index < objSelectedIOArray.length; index++)
				{
					comObj = objSelectedIOArray[index];

					strSelectedMode = lddModeList[index].getList().getSelectedItem().toString();
					BForceInputEnum objForceInputEnum = getForceInputEnum(strSelectedMode);


					if(comObj instanceof BInputPoint )
					{
						objInputPoint = (BInputPoint) comObj;

						objPointType = objInputPoint.getPointType();
						if(objPointType != null && BXL10NextGenPointType.xl10_di == objPointType)
						{			
							if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) || 
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null)) || 
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)) )
							{
								clearForcedValue(strSelectedMode, objInputPoint);
								boolean bRemoveForcedValues = false;

								// The active mode ordinal is read after clearForcedValue ran;
								// ordinals 0, 2 and 5 also remove the point's force-input slots.
								int nActiveUserMode = objInputPoint.getActiveMode().getOrdinal();
								
								
								if(0 == nActiveUserMode 
										|| 2 == nActiveUserMode
										|| 5 == nActiveUserMode)
								{
									bRemoveForcedValues = true;
								}
								if(bRemoveForcedValues)
								{
									BUtilityClass.removeForceInputSlots(objInputPoint);
								}
								// A mode slot is added only when missing and the mode is not Auto,
								// so clearing a point that never had one leaves it without one; an
								// existing slot is always updated.
								if (comObj.get("mode") == null)
								{
									if (!strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))								{					
										comObj.add("mode", objForceInputEnum );
									}
								}
								else
								{
									comObj.set("mode", objForceInputEnum);
								}
							}
							else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
							{	
								double dForcedValue = 0;
								// check for invalid Value
								if(lddBinaryValue[index].getSelectedItem().equals(BHoneywellUtil.getDisplayInvalidValue()))   //display invalid string
								{
									dForcedValue = BHoneywellUtil.FL_INVALID;
								}
								else
								{
									dForcedValue = lddBinaryValue[index].getSelectedIndex() ;
								}
								if (comObj.get("mode") == null)
								{					
									comObj.add("mode", objForceInputEnum );
								}
								else
								{
									comObj.set("mode", objForceInputEnum);
								}
								BStatusNumeric objForceValue = new BStatusNumeric(dForcedValue);
								setForcedValue(strSelectedMode, objInputPoint, objForceValue);
							}

						}
						else
						{
							boolean bPointHaveEnumRange = false;	

							// Enum rows are counted with nEnumIndex exactly as getPane counted
							// them, so the same eddValue entry is read.
							final BEnumRange objEnumRange =  objInputPoint.getRange(ObjModeEnum);
							if(objEnumRange != null)
							{
								bPointHaveEnumRange = true;
								nEnumIndex++;
							}
					
							if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) || 
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null)) || 
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)) 
								||	strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearContinuousVal.getDisplayTag(null)))
							{
								clearForcedValue(strSelectedMode, objInputPoint);

								boolean bRemoveForcedValues = false;

								int nActiveUserMode = objInputPoint.getActiveMode().getOrdinal();
								// Same rule as for binary points, with ordinal 9 also removing the
								// force-input slots.
								if(0 == nActiveUserMode 
										|| 2 == nActiveUserMode
										|| 5 == nActiveUserMode 
										|| 9 == nActiveUserMode)
								{
									bRemoveForcedValues = true;
								}
								if(bRemoveForcedValues)
								{
									BUtilityClass.removeForceInputSlots(objInputPoint);
								}

								if (comObj.get("mode") == null)
								{
									if (!strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))
									{					
										comObj.add("mode", objForceInputEnum );
									}

								}
								else
								{
									comObj.set("mode", objForceInputEnum);
								}
							}
							
							else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
							{	

								if(!bPointHaveEnumRange)
								{
								// The limits are parsed from the read-only limit fields, in the
								// unit shown in the row; the marker text, an invalid number or a
								// value outside the limits all become FL_INVALID. Example: limits
								// 0 and 100 with 150 typed store FL_INVALID, while 100 is kept.
								double dLowLimit = Double.parseDouble(tfLowLimit[index].getText());
								double dHighLimit = Double.parseDouble(tfHighLimit[index].getText());								
								double dForcedValue = 0;
								// check for invalid Value
								if(tfValue[index].getText().equals(BHoneywellUtil.getDisplayInvalidValue()))   //display invalid string
								{
									dForcedValue = BHoneywellUtil.FL_INVALID;
								}
								else
								{
									String strForceValue = tfValue[index].getText();
									double dValue = Double.parseDouble(strForceValue);
									if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
									{
										dForcedValue = BHoneywellUtil.FL_INVALID;
									}
									else
									{
										dForcedValue = BDouble.make(tfValue[index].getText()).getDouble();	
										if(!((dForcedValue >= dLowLimit) && (dForcedValue <= dHighLimit))) // check for validity of the value to be forced
										{
											dForcedValue = BHoneywellUtil.FL_INVALID;																					
										}
									}
								}
								
								// An xl10_nci point that checkIfUIConfAsBinary reports as binary
								// accepts only 0; any other value, FL_INVALID included, shows an
								// error and stops the save at this row.
								if (BXL10NextGenPointType.xl10_nci == objInputPoint.getPointType() &&objInputPoint.checkIfUIConfAsBinary((IOnlineNetworkInterfaceHandler)objDevice) &&(dForcedValue != 0) )
					    		{
					    			BDialog.error(theOwner,BUtilityClass.lx.getText("UIConfiguredAsBI1")+" "+comObj.getName()+" "+ BUtilityClass.lx.getText("UIConfiguredAsBI2"));
									return true;					    				    						
					    		}

					

								// The value is converted from the row's selected unit to the
								// point's internal facet unit before it is stored; the Unit - less
								// category skips conversion and the units slot handling.
								String strSelUnit = lddUnitList[index].getList().getSelectedItem().toString();
						
								String strCategory  = spyderUnits.getCategoryByUnitName(strSelUnit).getName();

								String strTargetUnit = "";
								if(!strCategory.equalsIgnoreCase("Unit - less"))
								{
									strTargetUnit = objInputPoint.getInternalFacetUnitName();
					
							
									if(!strSelUnit.equalsIgnoreCase(strTargetUnit))
									{
									dForcedValue = objUtilityClass.convertUnit(strSelUnit, strTargetUnit, dForcedValue);
									}
									
									
									String strNativeUnit= ((IOnlineNetworkInterfaceHandler)objDevice).getUnitDataTypeNameOfPoint(objInputPoint, ObjModeEnum);
									// A units slot records the chosen unit only when it differs
									// from the point's device unit; choosing the device unit again
									// removes the slot.
									if(!strSelUnit.equalsIgnoreCase(strNativeUnit))
									{
										if (comObj.get("units") == null)
										{
											comObj.add("units", new BStatusString((lddUnitList[index].getList().getSelectedItem()).toString()));
										}
										else
										{
											comObj.set("units", new BStatusString((lddUnitList[index].getList().getSelectedItem()).toString()));
										}
									}
									else
									{
										if (comObj.get("units") != null)
										{
											comObj.remove("units");
										}
									}
									
								}
								

								BStatusNumeric objForceValue = new BStatusNumeric(dForcedValue);
								setForcedValue(strSelectedMode, objInputPoint, objForceValue);
							}
								else
								{
									// Enum rows store the selected ordinal as the forced value.
									BStatusNumeric objForceValue = new BStatusNumeric(eddValue[nEnumIndex].getSelectedOrdinal());
									setForcedValue(strSelectedMode, objInputPoint, objForceValue);
								}
								if (comObj.get("mode") == null)
								{					
									comObj.add("mode", objForceInputEnum );
								}
								else
								{
									comObj.set("mode", objForceInputEnum);
								}
							}	 
							else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null)) ||
									strSelectedMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)) || strSelectedMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
							{	
								// Continuous modes check the limits in the selected unit against
								// the point's min and max converted to that unit: low must be
								// below high, low not below min, high not above max. Example: min
								// 0, max 100 and limits 10 to 120 fail the last check and focus
								// the high limit.
								double dLowLimit = Double.parseDouble(tfLowLimit[index].getText());
								double dHighLimit = Double.parseDouble(tfHighLimit[index].getText());
								
								double dMin =	objInputPoint.getMinValue(ObjModeEnum); 			
								double dMax = 	objInputPoint.getMaxValue(ObjModeEnum);
								 strNativeUnit= ((IOnlineNetworkInterfaceHandler)objDevice).getUnitDataTypeNameOfPoint(objInputPoint, ObjModeEnum);
								 String targetUnit = lddUnitList[index].getList().getSelectedItem().toString();
								 boolean bSame = true;
									if(!targetUnit.equalsIgnoreCase(strNativeUnit))
									{
										dMin = objUtilityClass.convertUnit(strNativeUnit, targetUnit, dMin);
										dMax = objUtilityClass.convertUnit(strNativeUnit, targetUnit, dMax);
										bSame = false;
									}
								if(dLowLimit >= dHighLimit)
								{									
									BDialog.message(theOwner,"Low Limit must be less than High Limit for "+tfVarName[index].getText());
									tfLowLimit[index].requestFocus();
									return true;
								}
								else if(dLowLimit < dMin)
								{									
									BDialog.message(theOwner,"Low Limit must be great than or equal to Min Facet Value for "+tfVarName[index].getText());
									tfLowLimit[index].requestFocus();
									return true;
								}
								else if(dHighLimit > dMax)
								{									
									BDialog.message(theOwner,"High Limit must be less than or equal to Max Facet Value for "+tfVarName[index].getText());
									tfHighLimit[index].requestFocus();
									return true;
								}
								// Both limits are stored as typed, in the selected unit, and
								// continuousUnits records that unit when it is not the device
								// unit.
								if (comObj.get("lowLimit") == null)
								{
									comObj.add("lowLimit", new BStatusNumeric(dLowLimit));
								}
								else
								{
									comObj.set("lowLimit", new BStatusNumeric(dLowLimit));
								}
								
								if (comObj.get("highLimit") == null)
								{
									comObj.add("highLimit", new BStatusNumeric(dHighLimit));
								}
								else
								{
									comObj.set("highLimit", new BStatusNumeric(dHighLimit));
								}
								if(!bSame)
								{
									if (comObj.get("continuousUnits") == null)
									{
										comObj.add("continuousUnits", new BStatusString((lddUnitList[index].getList().getSelectedItem()).toString()));
									}
									else
									{
										comObj.set("continuousUnits", new BStatusString((lddUnitList[index].getList().getSelectedItem()).toString()));
									}
									
									// Only the low limit is converted back to the device unit, and
									// that converted low limit becomes the stored continuous
									// value.
									dLowLimit = objUtilityClass.convertUnit(targetUnit, strNativeUnit, dLowLimit);
								}
								else
								{
									if (comObj.get("continuousUnits") != null)
									{										
										comObj.remove("continuousUnits");
									}
								}

								BStatusNumeric objForceValue = new BStatusNumeric(dLowLimit);
								setForcedValue(strSelectedMode, objInputPoint, objForceValue);

								// The continuous mode is kept in continuousMode, separate from the
								// mode slot that value modes use.
								if (comObj.get("continuousMode") == null)
								{					
									comObj.add("continuousMode", objForceInputEnum );
								}
								else
								{
									comObj.set("continuousMode", objForceInputEnum);
								}
							}	
						}
					}
					else if(comObj instanceof BHoneywellComponent)
					{
												
						boolean bPointHaveEnumRange = false;	
						BHoneywellComponent objHnwFB = (BHoneywellComponent) comObj;
						Slot objFBOutSlot = (Slot)objFBMap.get(BInteger.make(index));
						final BEnumRange objEnumRange =  objHnwFB.getRange(objFBOutSlot);
						if(objEnumRange != null)
						{
							bPointHaveEnumRange = true;	
							nEnumIndex++;				
						}

						// Block rows act only on Auto and Override; Auto removes the forced slots
						// and keeps the output's value with ok status.
						if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) )
						{
							clearForcedValue(objHnwFB ,objFBOutSlot,false);

						}
						
						if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) )
						{ 
							if(!bPointHaveEnumRange)
							{
							double dLowLimit = Double.parseDouble(tfLowLimit[index].getText());
							double dHighLimit = Double.parseDouble(tfHighLimit[index].getText());						
							double dForcedValue = 0;
							// check for invalid Value
							if(tfValue[index].getText().equals(BHoneywellUtil.getDisplayInvalidValue()))   //display invalid string
							{
								dForcedValue = BHoneywellUtil.FL_INVALID;
							}
							else
							{
								String strForceValue = tfValue[index].getText();
								double dValue = Double.parseDouble(strForceValue);
								if ( BHoneywellUtil.isInvalid( dValue ))  // Handle Invalid Value
								{
									dForcedValue = BHoneywellUtil.FL_INVALID;
								}
								else
								{
									dForcedValue = BDouble.make(tfValue[index].getText()).getDouble();	
									if(!((dForcedValue >= dLowLimit) && (dForcedValue <= dHighLimit))) // check for validity of the value to be forced
									{
										dForcedValue = BHoneywellUtil.FL_INVALID;																					
									}
								}
							}
							if(comObj instanceof BSBusWallModule)
							{
								Slot actualSlot = null;
								boolean bactual_slot = false;
								int nPropType = -2;
								// For wall modules a PropType facet of -1 forces the slot only
								// when isInoutSlotNotLinked accepts it; any other value, or a
								// null-valued facet that leaves nPropType at -2, forces
								// unconditionally.
								BObject propVal = objFBOutSlot.getFacets().getFacet("PropType");
								if(!propVal.isNull())
									nPropType = Integer.parseInt(propVal.toString());
								if((nPropType == -1)) 
								{
									bactual_slot =true;
									actualSlot = objFBOutSlot;
								}
								if(bactual_slot && actualSlot !=null ) 
								{
									if(BUtilityClass.isInoutSlotNotLinked(comObj, objFBOutSlot,((BApplicationLogic) ((BComponent) objDevice).get("ControlProgram")).getResourceManagerObject()))
									{								
										BStatusNumeric objforceValue = new BStatusNumeric(dForcedValue);
										setForcedValue(objHnwFB,objFBOutSlot,objforceValue,BForceInputEnum.Override);
									}
								}
								else 
								{
									BStatusNumeric objforceValue = new BStatusNumeric(dForcedValue);
									setForcedValue(objHnwFB,objFBOutSlot,objforceValue,BForceInputEnum.Override);
										
								}

							}
							else 
							{
								BStatusNumeric objforceValue = new BStatusNumeric(dForcedValue);
								setForcedValue(objHnwFB,objFBOutSlot,objforceValue,BForceInputEnum.Override);
									
							}
							
							}
							else
							{
								// Enum block rows force the selected ordinal.
								BStatusNumeric objforceValue = new BStatusNumeric(eddValue[nEnumIndex].getSelectedOrdinal());
								setForcedValue(objHnwFB,objFBOutSlot,objforceValue,BForceInputEnum.Override);
							}
						}
					}//End of HnwFb
				}
		
		return bError;
	}


	/**
	 * Returns a copy of the value stored for a mode: in8 for Override, in1 for EmergencyOverride,
	 * the fallback for Set and the continuous value for Sine, Cosine and Range; any other mode
	 * logs an error and returns null. For points other than xl10_di the copy is replaced by
	 * FL_INVALID when isInvalid rejects its text for the point's unit type.
	 */
	private final BStatusNumeric getForcedValue(String strMode, BInputPoint objInputPoint)
	{
		BStatusNumeric objForceNumeric = new BStatusNumeric();
		BStatusNumeric objForceNumericSlot = null;
		
		if ( strMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) )
		{
			objForceNumericSlot = objInputPoint.getIn8();
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) )
		{
			objForceNumericSlot = objInputPoint.getIn1();
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
		{
			objForceNumericSlot = objInputPoint.getFallback();
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null))  ||
				strMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null))  ||
				strMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
		{
					objForceNumericSlot = objInputPoint.getContinuosValue();
		}
		else
		{
			FunctionalBlockUIUtil.LOG.error(strMode + "does not have a force value");
			return null;
		}
		objForceNumeric.setStatus(objForceNumericSlot.getStatus());
		objForceNumeric.setValue(objForceNumericSlot.getValue());
		
		if (objInputPoint.getPointType() != BXL10NextGenPointType.xl10_di )
		{	
			String strCurUnitType = objInputPoint.getUnitType(ObjModeEnum);
			// The check works on the float text of the value, so 21.5 is tested as the string
			// 21.5.
			String strForceNumeric = Float.toString( (float) objForceNumeric.getValue());	
			if( BHoneywellUtil.isInvalid( strForceNumeric, strCurUnitType ))
			{
				objForceNumeric.setValue( BHoneywellUtil.FL_INVALID );
			}
		}
		return objForceNumeric;
	}




	/**
	 * Applies a forced value to an input point by mode, after turning FL_INVALID into the invalid
	 * value of the point's unit type for points other than xl10_di. Override attaches a proxy when
	 * needed and overrides; EmergencyOverride uses emergencyOverride, Set uses set and then
	 * updates facets and device, and continuous modes store the continuous value. Any other mode
	 * only logs.
	 */
	private final void setForcedValue(String strMode, BInputPoint objInputPoint, BStatusNumeric objStatusNumeric)
	{
		double dValue = objStatusNumeric.getValue();

		if(objInputPoint.getPointType() != BXL10NextGenPointType.xl10_di )
		{
			String strCurUnitType = objInputPoint.getUnitType(ObjModeEnum);

			if( BHoneywellUtil.isInvalid( dValue ) )
			{
				dValue = BHoneywellUtil.getInvalidValue( strCurUnitType );
			}
		}

		if ( strMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null))  )
		{
			
			// bProxy records whether the point had only a null proxy before AttachProxyIfNull;
			// only in that case does the thread sleep 300 ms before overriding, and an interrupt
			// is ignored.
			boolean bProxy = (objInputPoint.getProxyExt() instanceof BNullProxyExt);
			objInputPoint.AttachProxyIfNull(objDevice);
			if(bProxy)
			{
				try
				{
					Thread.sleep(300);
				}
				catch(Exception e)
				{

				}
			}
			objInputPoint.override(new BNumericOverride(dValue));
			// In mode ordinal 3 the override value is also mirrored into an out_ForcedSlot double
			// on the point, added on first use; clearForcedValue removes it when the point returns
			// to Auto.
			if(3 == ObjModeEnum.getOrdinal())
			{
				BUtilityClass.customLease(objInputPoint, 0);
				String strForcedValueSlot = "out_ForcedSlot";
				
				if(objInputPoint.get(strForcedValueSlot) == null)
				{
					objInputPoint.add(strForcedValueSlot, BDouble.make(dValue));
				}
				else
				{
					objInputPoint.setDouble(objInputPoint.getProperty(strForcedValueSlot), dValue);
				}				
			}
			
			
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) )
		{
			objInputPoint.AttachProxyIfNull(objDevice);
			objInputPoint.emergencyOverride(BDouble.make(dValue));
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
		{
			objInputPoint.AttachProxyIfNull(objDevice);
			objInputPoint.set(BDouble.make(dValue));
			objInputPoint.updateFacetsAndDeviceOnSet(objDevice, false);
		}
		else if ( strMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null))  ||
				strMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)) ||
				strMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null))
		)
		{
			// The value, possibly replaced by the unit type's invalid value, is written back into
			// the caller's BStatusNumeric before it is stored as the continuous value.
			objStatusNumeric.setValue(dValue);
			
			objInputPoint.setContinuosValue(objStatusNumeric);
		}
		else
		{
			FunctionalBlockUIUtil.LOG.error(strMode + "does not have a force value");
		}
	}





	/**
	 * Undoes the force for one mode: Auto releases the override and in mode ordinal 3 removes
	 * out_ForcedSlot, EmergencyAuto releases the emergency override, ClearSetVal clears the
	 * fallback and ClearContinuousVal clears the continuous value; any other mode text only logs.
	 */
	private final void clearForcedValue(String strMode, BInputPoint objInputPoint)
	{
		if (strMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))
		{
			objInputPoint.auto();
			if(3 == ObjModeEnum.getOrdinal())
			{
				BUtilityClass.customLease(objInputPoint, 0);
				String strForcedValueSlot = "out_ForcedSlot";
				BUtilityClass.customLease(objInputPoint, 0);
				if(objInputPoint.get(strForcedValueSlot) != null)
				{
					objInputPoint.remove(strForcedValueSlot);
				}
										
			}

		}
		else if (strMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null)))
		{
			objInputPoint.emergencyAuto();		
		}
		else if (strMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)))
		{
			objInputPoint.clearFallback(objDevice);
		}
		else if (strMode.equalsIgnoreCase(BForceInputEnum.ClearContinuousVal.getDisplayTag(null)))
		{
			objInputPoint.clearContinuosValue();
		}
		else
		{
			FunctionalBlockUIUtil.LOG.error(strMode + "does not have a force value");	
		}
	}

	
	/**
	 * Maps a display tag back to its BForceInputEnum by case-insensitive comparison against ten
	 * constants; unknown text logs an error and returns null.
	 */
	private final BForceInputEnum getForceInputEnum(String strMode)
	{
		

		if(strMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)))
		{
			return BForceInputEnum.Auto;
		}
		else if (strMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null)))
		{
			return BForceInputEnum.EmergencyAuto;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)))
		{
			return BForceInputEnum.ClearSetVal;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.ClearContinuousVal.getDisplayTag(null)))
		{
			return BForceInputEnum.ClearContinuousVal;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)))
		{
			return BForceInputEnum.Override;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)))
		{
			return BForceInputEnum.EmergencyOverride;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)))
		{
			return BForceInputEnum.Set;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null)))
		{
			return BForceInputEnum.Sine;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)))
		{
			return BForceInputEnum.Cosine;
		}
		else if(strMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
		{
			return BForceInputEnum.Range;
		}
		else
		{
			FunctionalBlockUIUtil.LOG.error(strMode + " is not of BForceInputEnum type");
		}

		return null;
	}

	
	/**
	 * Returns the block's slot named after the out slot plus _ForcedSlot, for example
	 * outA_ForcedSlot for outA, or null when that slot is absent.
	 */
	private final BStatusNumeric getForcedValue(BHoneywellComponent objHnwFB,Slot objFBOutSlot)
	{
		

		return (BStatusNumeric)objHnwFB.get(objFBOutSlot.getName()+ "_ForcedSlot");
	}

	/**
	 * Block-wide variant: Override when the STR_FORCED_MODE slot exists, Auto otherwise.
	 */
	public static BForceInputEnum getForcedMode(BHoneywellComponent objHnwFB)
	{
		if (objHnwFB.get(STR_FORCED_MODE) !=null)
		{
			return BForceInputEnum.Override;
		}
		else
		{
			return BForceInputEnum.Auto;
		}
		
	}
	/**
	 * Per-slot variant used for wall modules: Override when the out slot's _ForcedSlot copy
	 * exists, Auto otherwise.
	 */
	public static BForceInputEnum getForcedMode(BHoneywellComponent objHnwFB, String OutSlotName)
	{
		

		if (objHnwFB.get(OutSlotName +"_ForcedSlot" ) != null)
		{
			return BForceInputEnum.Override;
		}
		else
		{
			return BForceInputEnum.Auto;
		}
		
	}

	/**
	 * Forces one block output: marks the value overridden, stores the mode in STR_FORCED_MODE,
	 * keeps a copy in the out slot's _ForcedSlot and writes the value to the out slot itself; the
	 * same BStatusNumeric instance goes to both slots.
	 */
	private final void setForcedValue(BHoneywellComponent objHnwFB,Slot objFBOutSlot, BStatusNumeric objStatusNumeric, BForceInputEnum objForceEnum)
	{

		objStatusNumeric.setStatus(BStatus.overridden);

		if(objHnwFB.get(STR_FORCED_MODE) != null)
		{
			 objHnwFB.set(STR_FORCED_MODE, objForceEnum);
		}
		else
		{
			 objHnwFB.add(STR_FORCED_MODE, objForceEnum);
		}
		
		

		if(objHnwFB.get(objFBOutSlot.getName()+"_ForcedSlot") != null)
		{
			objHnwFB.set(objFBOutSlot.getName()+"_ForcedSlot", objStatusNumeric);
		}
		else
		{
			objHnwFB.add(objFBOutSlot.getName()+"_ForcedSlot", objStatusNumeric);
		}
		
		objHnwFB.set( objFBOutSlot.getName(), objStatusNumeric);

	}

	/**
	 * Releases one block output by removing STR_FORCED_MODE and the out slot's _ForcedSlot. With
	 * updateStatus false the output keeps its value but gets ok status, and only when a forced
	 * copy was actually removed; with updateStatus true the output becomes 0.0 with null status.
	 * Exceptions from the final set are printed and ignored.
	 */
	public static void clearForcedValue(BHoneywellComponent objHnwFB,Slot objFBOutSlot, boolean updateStatus)
	{
		boolean bDeleted = false;
			if(objHnwFB.get(STR_FORCED_MODE) != null)
			{
				objHnwFB.remove(STR_FORCED_MODE);
			}
			
			if(objHnwFB.get(objFBOutSlot.getName()+"_ForcedSlot") != null)
			{
				objHnwFB.remove(objFBOutSlot.getName()+"_ForcedSlot");	
				bDeleted = true;
			}
			if(!updateStatus && bDeleted)
			{
				BStatusNumeric objForceNumeric = (BStatusNumeric) objHnwFB.get(objFBOutSlot.getName());
				objForceNumeric = new BStatusNumeric(objForceNumeric.getValue(), BStatus.ok);
				try
				{
					objHnwFB.set( objFBOutSlot.getName(), objForceNumeric);
				}
				catch(Exception e)
				{
					e.printStackTrace();	
				}
			}
			else if(updateStatus)
			{
				BStatusNumeric objForceNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
				try
				{
					objHnwFB.set( objFBOutSlot.getName(), objForceNumeric);
				}
				catch(Exception e)
				{
					e.printStackTrace();	
				}
			}

	}
	
	/**
	 * Strips forcing from every selected component; null input does nothing. Input points lose
	 * their force-input slots, have in1, in8 and in9 set to 0.0 with null status and get their
	 * fallback reset, while blocks have every out slot released through clearForcedValue with
	 * updateStatus false.
	 */
	public static void cleanAllForcedValues(BComponent[] objSelectedIOs)
	{
		if(objSelectedIOs != null )
		{
		for(int index = 0; index < objSelectedIOs.length; index++)
		{
			if(objSelectedIOs[index] instanceof BInputPoint)
			{
				BUtilityClass.removeForceInputSlots(objSelectedIOs[index]);
				BInputPoint objInputPoint = (BInputPoint) objSelectedIOs[index];
				// in1 and in8 hold the EmergencyOverride and Override values read by
				// getForcedValue.
				int[] inNumber = {1,8,9};


				for(int inIndex=0;inIndex < inNumber.length ; inIndex++)
				{
					objInputPoint.set("in"+ inNumber[inIndex]  ,new BStatusNumeric(0.0, BStatus.nullStatus));
				}

				// Point type ordinal 0 gets its fallback from the value facet parsed as a number
				// with ok status, ordinals other than 0 and 2 get a null-status fallback, and
				// ordinal 2 keeps its fallback. A missing or unparsable facet logs and skips to
				// the next component.
				int nInputPointType = objInputPoint.getPointType().getOrdinal();
				if (2 != nInputPointType && 0 != nInputPointType) {
					objInputPoint.setFallback( new BStatusNumeric(0.0, BStatus.nullStatus) );
				} else if (0 == nInputPointType) {
					BFacets objFacets = objInputPoint.getFacets();
					
					String strValue = null;
					double dValue = -1.0;

					try {
						
						strValue = objFacets.gets("value","wrongValue");
						dValue = Double.parseDouble(strValue);
					} catch (Exception e) {
						FunctionalBlockUIUtil.LOG.error(e.toString());
						continue;
					}
					BStatusNumeric objStatusNumeric = new BStatusNumeric();
					objStatusNumeric.setValue(dValue);
					objStatusNumeric.setStatus(BStatus.ok);
					objInputPoint.setFallback(objStatusNumeric);
				}
			}
			else if(objSelectedIOs[index] instanceof BHoneywellComponent)
			{
				Slot[] fbSlot = BUtilityClass.getOutSlots(objSelectedIOs[index]);
				if(fbSlot != null)
				{
					for(int inIndex=0;inIndex < fbSlot.length ; inIndex++)
					{
					clearForcedValue((BHoneywellComponent)objSelectedIOs[index], fbSlot[inIndex], false);
					}
				}
			}
		}
		}
		
	}

	/**
	 * Lists every row whose component has the same handle ord as the given block, its own rows
	 * included; a block on rows 1, 2 and 3 yields 1, 2 and 3.
	 */
	private final Integer[] getRedundantFbs(BHoneywellComponent objBFb)
	{
		Array IntegerArray = new Array(Integer.class);

		if(objSelectedIOArray != null )
		{
			for(int i = 0; i < objSelectedIOArray.length; i++)
			{
				if(objSelectedIOArray[i] instanceof BHoneywellComponent)
				{
					if(objBFb.getHandleOrd().equals(objSelectedIOArray[i].getHandleOrd()))
					{
						IntegerArray.add(new Integer(i));
					}
				}
			}
		}

		return (Integer[]) IntegerArray.trim();

	}


	/**
	 * Resets all state to empty and creates the units singleton, the utility instance and a
	 * default DecimalFormat that popUpScreen configures later.
	 */
	private final void initFields()
	{
		ObjModeEnum =  null;
		spyderUnits = SpyderUnits.getInstance();
		objUtilityClass  = new BUtilityClass();
		objSelectedIOArray = null;
		strPrevSelectedDataTypeArray = null;
		nDataCatogoryIndex = -1;
		nDataTypeIndex = -1;
		rows = -1;
		df = new DecimalFormat();
		strNativeUnit = "";
		strReqDataCategory = "";
		strDatatTypeArray = null;
		ordField = null;
		pathField = null;
		owner = null;
		objDevice = null;
		
		objFBMap = null;
	}

	
	/**
	 * initFields must run before popUpScreen, which relies on df, spyderUnits and objUtilityClass.
	 */
	public BForcedInputValueScreen()
	{
		initFields();
	}
	
	/**
	 * Fills ordField and pathField with the component of the row whose widget was focused or
	 * clicked, recovering the row from the number after the widget name prefix.
	 */
	class PopulateOrdSubscriber extends WidgetSubscriber
	{
		String ord;
		String path;

		public void focusGained(final BFocusEvent event)
		{
			// Only plain text fields named tfVarName plus row are handled; substring(9) drops the
			// nine-letter prefix, so tfVarName12 gives row 12.
			String strClassName = event.getWidget().getType().getTypeName();
			if (strClassName.equals("TextField") )
			{
				BTextField textField = (BTextField)event.getWidget();
				String strCompName = textField.getName();
				if(strCompName.startsWith("tfVarName"))
				{
					int nindex = Integer.parseInt(strCompName.substring(9));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
			}
			return;
		}	

		public void mousePressed(final BMouseEvent event)
		{
			String strClassName = event.getWidget().getType().getTypeName();
			String strCompName = null;
			if (strClassName.equals("TextField"))
			{
				BTextField textField = (BTextField)event.getWidget();
				strCompName = textField.getName();
				if(strCompName.startsWith("tfVarName"))
				{
					int nindex = Integer.parseInt(strCompName.substring(9));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
			}
			else if (strClassName.equals("FloatTextField") )
			{
				BFloatTextField txtField = (BFloatTextField)event.getWidget();
				strCompName = txtField.getName();
				if(strCompName.startsWith("value"))
				{
					int nindex = Integer.parseInt(strCompName.substring(5));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				else if(strCompName.startsWith("lowLimit"))
				{
					int nindex = Integer.parseInt(strCompName.substring(8));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				else if(strCompName.startsWith("highLimit"))
				{
					int nindex = Integer.parseInt(strCompName.substring(9));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
			}
			else if (event.getWidget() instanceof BListDropDown) 
			{
				BListDropDown list = (BListDropDown) event.getWidget();
				strCompName = list.getName();
				if(strCompName.startsWith("lddUnitList"))
				{
					int nindex = Integer.parseInt(strCompName.substring(11));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				else if(strCompName.startsWith("list"))
				{
					int nindex = Integer.parseInt(strCompName.substring(4));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				else if(strCompName.startsWith("enumlist"))
				{
					int nindex = Integer.parseInt(strCompName.substring(8));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				else if(strCompName.startsWith("value"))
				{
					int nindex = Integer.parseInt(strCompName.substring(5));
					getFieldOrd(nindex);
					ordField.setText(ord);
					pathField.setText(path);
				}
				

			}
			
			return;
		}

		/**
		 * Block rows append the unescaped out slot name to the block's ord and path, giving the
		 * form block ord, slash, slot name.
		 */
		private final void getFieldOrd(int nIndex)
		{
			if(objSelectedIOArray[nIndex] instanceof BInputPoint)
			{
				ord = objSelectedIOArray[nIndex].getNavOrd().toString();
				path = objSelectedIOArray[nIndex].getSlotPathOrd().toString();
			}
			else if(objSelectedIOArray[nIndex] instanceof BHoneywellComponent)
			{
				Slot fbSlot =((Slot) (objFBMap.get(BInteger.make(nIndex))));
				ord = objSelectedIOArray[nIndex].getNavOrd().toString();
				path	= 	objSelectedIOArray[nIndex].getSlotPathOrd().toString();
				String strActualSlotName =  SlotPath.unescape(fbSlot.getName());
				ord += ( "/" + strActualSlotName);
				path += ("/"+strActualSlotName);
			}
		}

		private final void initFields()
		{
			ord = null;
			path = null;
		}
		

		/**
		 * Starts with no ord or path until a row widget is touched.
		 */
		PopulateOrdSubscriber()
		{
			super();
			initFields();
		}
	}

	/**
	 * Handles a mode change in one row. The row is taken from the dropdown name after list or
	 * enumlist; for enum rows the enclosing cell's name, after enumlist or enumfbid, gives the
	 * eddValue position. Input point rows are redrawn for the new mode much as getPane draws them,
	 * and block rows pass the mode to every row of the same block through changeRedundantFbsUI.
	 */
	public class ModeListWidgetSubscriber extends WidgetSubscriber 
	{    
		public void actionPerformed(final BWidgetEvent event) 
		{
			BList list = (BList) event.getWidget();
			String strListId = list.getParent().getName();
			int nIndex = -1;
			int nSlotNamestartIndex = -1;
			int nSlotNameEndIndex = -1;
			if (strListId.indexOf("enum")!=-1)
			{
				// the enum index is kept in the name of the enclosing grid cell
				nIndex = Integer.parseInt(list.getParent().getParent().getName().substring(8));
				nSlotNamestartIndex = 8;

			}
			else
			{
			 nSlotNamestartIndex = 4;	
			}
			// Example: a dropdown named enumlist4 in a cell named enumlist1 gives row 4 and
			// eddValue index 1.
			nSlotNameEndIndex = strListId.length();
			
			final String strRowNo = strListId.substring(nSlotNamestartIndex,nSlotNameEndIndex);

			int row = Integer.parseInt(strRowNo);
			String strSelectedMode = lddModeList[row].getList().getSelectedItem().toString();
			BComponent objSelectedComp = objSelectedIOArray[row];
			if(objSelectedComp instanceof BInputPoint)
			{

				BInputPoint objInputPoint = ((BInputPoint) objSelectedIOArray[row]);

				if(BXL10NextGenPointType.xl10_di != ((BInputPoint) objSelectedIOArray[row]).getPointType() )
				{
					if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) || strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null))
							|| strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)) || strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearContinuousVal.getDisplayTag(null)) )
					{
						if(nIndex == -1)
						{
						tfValue[row].setText("");
						tfValue[row].setEnabled(false);
						}
						else
						{
							eddValue[nIndex].setSelectedIndex(-1);
							eddValue[nIndex].setEnabled(false);
						}
						tfLowLimit[row].setText("");
						tfLowLimit[row].setEnabled(false);
						tfHighLimit[row].setText("");
						tfHighLimit[row].setEnabled(false);
						lddUnitList[row].setSelectedItem("");
						strPrevSelectedDataTypeArray[row] = "";
						lddUnitList[row].setEnabled(false);

					}
					else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
					{	
						// The stored value for the new mode is reloaded and converted to the unit
						// last written for it, or to the device unit when none was written, and
						// min and max are shown in that unit as read-only limits.
						if(nIndex == -1)
						{
						String strDefaultUnit =	((IOnlineNetworkInterfaceHandler) objDevice).getUnitDataTypeNameOfPoint(objInputPoint, ObjModeEnum);
						String strSelectedUnit = objInputPoint.getWrittenUnitName(strSelectedMode);
						String strCategory  = spyderUnits.getCategoryByUnitName(strDefaultUnit).getName();
						double dValue;
						BStatusNumeric nForcedValue = getForcedValue(strSelectedMode, objInputPoint);
						double dScaledValue= nForcedValue.getValue();
						if ( BHoneywellUtil.isInvalid( dScaledValue ))  //handle invalid value
						{
							tfValue[row].setText(BHoneywellUtil.getDisplayInvalidValue());
						}
						else
						{
				
							if(!strCategory.equalsIgnoreCase("Unit - less"))
							{
								String nativeUnit = objInputPoint.getInternalFacetUnitName();						
								if(strSelectedUnit!=null)
								{
								if(!nativeUnit.equalsIgnoreCase(strSelectedUnit))
								{
									dScaledValue = objUtilityClass.convertUnit(nativeUnit, strSelectedUnit, dScaledValue);
								}
								}
								else if(!nativeUnit.equalsIgnoreCase(strDefaultUnit))
								{
									dScaledValue = objUtilityClass.convertUnit(nativeUnit, strDefaultUnit, dScaledValue);
								}
		
							}
		
						tfValue[row].setText(df.format(dScaledValue));
						
						}
						tfValue[row].setEnabled(true);
						tfValue[row].setEditable(true);
						
						dValue = objInputPoint.getMinValue(ObjModeEnum);
					
						dScaledValue = dValue;
			
						dValue = objInputPoint.getMaxValue(ObjModeEnum);
												
						if(!strCategory.equalsIgnoreCase("Unit - less"))
						{
							if(strSelectedUnit!=null && !strDefaultUnit.equalsIgnoreCase(strSelectedUnit))
							{
								dScaledValue = objUtilityClass.convertUnit(strDefaultUnit, strSelectedUnit, dScaledValue);
								dValue = objUtilityClass.convertUnit(strDefaultUnit, strSelectedUnit, dValue);
							}
							lddUnitList[row].setEnabled(true);
							
						}
						else
						{
							lddUnitList[row].setEnabled(false);

						}
						tfLowLimit[row].setText(df.format(dScaledValue));
						tfLowLimit[row].setEnabled(true);
						tfLowLimit[row].setEditable(false);
						
						tfHighLimit[row].setText(df.format(dValue));
						tfHighLimit[row].setEnabled(true);
						tfHighLimit[row].setEditable(false);
						
						if(strSelectedUnit!=null)
						{
							lddUnitList[row].setSelectedItem(strSelectedUnit);
						}
						else
						{
							lddUnitList[row].setSelectedItem(strDefaultUnit);
						}
				
						strPrevSelectedDataTypeArray[row] = lddUnitList[row].getList().getSelectedItem().toString();
					
						}
						else
						{
							// Enum rows in value modes select the first enum entry and enable the
							// dropdown.
							eddValue[nIndex].setSelectedIndex(0);
							eddValue[nIndex].setEnabled(true);
						}
						

					}
					else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)) || strSelectedMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
					{	
						// Continuous modes start the limits at the point's min and max, converted
						// to the written unit when one exists, and make them editable, unlike the
						// stored limits getPane shows.
						tfValue[row].setText("");
						tfValue[row].setEnabled(false);

						double dValue;
						dValue = objInputPoint.getMinValue(ObjModeEnum);

						double dScaledValue = dValue;
						dValue = objInputPoint.getMaxValue(ObjModeEnum);

						String strCurUnitType = ((IOnlineNetworkInterfaceHandler) objDevice).getUnitDataTypeNameOfPoint(objInputPoint, ObjModeEnum);
						String strSelectedUnit = objInputPoint.getWrittenUnitName(strSelectedMode);

						String strCategory  = spyderUnits.getCategoryByUnitName(strCurUnitType).getName();

						if(!strCategory.equalsIgnoreCase("Unit - less"))
						{
							if(strSelectedUnit!=null && !strCurUnitType.equalsIgnoreCase(strSelectedUnit))
							{

								dScaledValue = objUtilityClass.convertUnit(strCurUnitType, strSelectedUnit, dScaledValue);
								dValue = objUtilityClass.convertUnit(strCurUnitType, strSelectedUnit, dValue);
							}
							lddUnitList[row].setEnabled(true);
						}
						else
						{
							lddUnitList[row].setEnabled(false);
						}

						tfLowLimit[row].setText(df.format(dScaledValue));
						tfLowLimit[row].setEnabled(true);
						tfLowLimit[row].setEditable(true);
						
						tfHighLimit[row].setText(df.format(dValue));
						tfHighLimit[row].setEnabled(true);
						tfHighLimit[row].setEditable(true);

						if(strSelectedUnit!=null)
						{
							lddUnitList[row].setSelectedItem(strSelectedUnit);
						}
						else
						{
							lddUnitList[row].setSelectedItem(strCurUnitType);
						}
						

						strPrevSelectedDataTypeArray[row] = lddUnitList[row].getList().getSelectedItem().toString();			


					}	
				}
			else
			{
				// xl10_di rows only toggle and reload the binary value list; the limit texts and
				// unit selection are emptied.
				if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Auto.getDisplayTag(null)) || strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyAuto.getDisplayTag(null))
						|| strSelectedMode.equalsIgnoreCase(BForceInputEnum.ClearSetVal.getDisplayTag(null)) )
				{
					lddBinaryValue[row].setSelectedItem("");
					lddBinaryValue[row].setEnabled(false);
					tfLowLimit[row].setText("");
					tfLowLimit[row].setEnabled(false);
					tfHighLimit[row].setText("");
					tfLowLimit[row].setEnabled(false);
					lddUnitList[row].setSelectedItem("");
					strPrevSelectedDataTypeArray[row] = "";
					lddUnitList[row].setEnabled(false);

				}
				else if ( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
						strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
						strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
				{	
					lddBinaryValue[row].setEnabled(true);
					
					lddBinaryValue[row].getList().removeAllItems();
				
					lddBinaryValue[row].getList().addItem("0");
					lddBinaryValue[row].getList().addItem("1");
					lddBinaryValue[row].getList().addItem(BHoneywellUtil.getDisplayInvalidValue());
					lddBinaryValue[row].setSelectedIndex(0);

					double dFlag=0.0;
					BStatusNumeric nForcedValue = getForcedValue(strSelectedMode, objInputPoint);
					dFlag= nForcedValue.getValue();

					if ( BHoneywellUtil.isInvalid( dFlag))  // Handle invalid value
					{
						lddBinaryValue[row].setSelectedItem(BHoneywellUtil.getDisplayInvalidValue());
					}
					else
					{
					lddBinaryValue[row].setSelectedIndex((int) dFlag);
				}
				
					tfLowLimit[row].setText("");
					tfLowLimit[row].setEnabled(false);
					tfHighLimit[row].setText("");
					tfLowLimit[row].setEnabled(false);
					lddUnitList[row].setSelectedItem("");
					strPrevSelectedDataTypeArray[row] = "";
					lddUnitList[row].setEnabled(false);


				}


			}
		}
		else if(objSelectedComp instanceof BHoneywellComponent)
		{
			BHoneywellComponent objHnw = (BHoneywellComponent)objSelectedComp;
			// Every row of the selected block, the changed one included, is updated; for enum rows
			// the dropdown name contains enum and its cell name after eight letters gives the
			// eddValue index.
			Integer[] intRedundantFbs = getRedundantFbs(objHnw);
			for(int row1 = 0; row1 < intRedundantFbs.length ; row1++)
			{
				int currentIndex = intRedundantFbs[row1];
				String strTemp = lddModeList[currentIndex].getName();
				int n = -1;
				if(strTemp.indexOf("enum") != -1)
				{
					n  = Integer.parseInt(lddModeList[currentIndex].getParent().getName().substring(8));
				}	

				changeRedundantFbsUI(currentIndex, strSelectedMode, n);
			}
		}
		return ; 
		}

		public ModeListWidgetSubscriber()
		{
		}

	}


	/**
	 * When a row's unit changes, converts its limits and, in value modes, its value from the
	 * previous unit to the new one, clamping to the point's min and max converted to the new unit,
	 * then applies the new unit's precision to the three fields. Picking the unit already shown
	 * does nothing. Example: if min converts to 32 and the low limit converts to 31.9, 32 is
	 * shown.
	 */
	public class UnitListWidgetSubscriber extends WidgetSubscriber 
	{    
		public void actionPerformed(final BWidgetEvent event) 
		{
			String strListId = ((BList)event.getWidget()).getParent().getName();
			// The unit list's parent is named lddUnitList plus row; substring(11) drops the
			// eleven-letter prefix.
			final String strRowNo = strListId.substring(11,strListId.length());
			int row = Integer.parseInt(strRowNo);
			if(!strPrevSelectedDataTypeArray[row].equalsIgnoreCase(lddUnitList[row].getList().getSelectedItem().toString()))
			{
				double dLowLimit, dHighLimit, dValue;
				String unitName = strPrevSelectedDataTypeArray[row];
				String targetUnitName = lddUnitList[row].getList().getSelectedItem().toString();
				BComponent comObj = objSelectedIOArray[row];
				if(comObj instanceof BInputPoint)
				{
					BInputPoint targetPoint = (BInputPoint) comObj;
			
					 strNativeUnit = ((IOnlineNetworkInterfaceHandler)objDevice).getUnitDataTypeNameOfPoint(targetPoint, ObjModeEnum);
					double dMin = targetPoint.getMinValue(ObjModeEnum);
					double dMax = targetPoint.getMaxValue(ObjModeEnum);
					if(!strNativeUnit.equalsIgnoreCase(targetUnitName))
					{
						dMin = objUtilityClass.convertUnit(strNativeUnit, targetUnitName, dMin);
						dMax = objUtilityClass.convertUnit(strNativeUnit, targetUnitName, dMax);
					}
					
					
					dLowLimit = Double.parseDouble(tfLowLimit[row].getText());
				
						dValue = objUtilityClass.convertUnit(unitName, targetUnitName, dLowLimit);
					
						if(dValue < dMin)
						{
							dValue = dMin;
						}
					tfLowLimit[row].setText(df.format(dValue).toString());
					
					dHighLimit = Double.parseDouble(tfHighLimit[row].getText());					

						dValue = objUtilityClass.convertUnit(unitName, targetUnitName, dHighLimit);
					
						if(dValue > dMax)
						{
							dValue = dMax;
						}
					tfHighLimit[row].setText(df.format(dValue).toString());

					String strSelectedMode = lddModeList[row].getList().getSelectedItem().toString();
					if( strSelectedMode.equalsIgnoreCase(BForceInputEnum.Override.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.EmergencyOverride.getDisplayTag(null)) ||
							strSelectedMode.equalsIgnoreCase(BForceInputEnum.Set.getDisplayTag(null)) )
					{	
						// The invalid marker text is left as it is; any other value is converted
						// and clamped between min and max.
						if(!tfValue[row].getText().equalsIgnoreCase( BHoneywellUtil.getDisplayInvalidValue() ))
						{	

							String strText = tfValue[row].getText();				
						dLowLimit = BDouble.make(strText).getDouble();	
						dHighLimit = objUtilityClass.convertUnit(unitName, targetUnitName, dLowLimit);

						if(dHighLimit < dMin)   // check the current value with min value
						{
							dHighLimit = dMin;
						}
						 if(dHighLimit > dMax)  // check the current value with max value
						{
							dHighLimit = dMax;
						}
						tfValue[row].setText(df.format(dHighLimit).toString());

						}
					}
					// The new unit becomes the conversion source for the next change.
					strPrevSelectedDataTypeArray[row] = lddUnitList[row].getList().getSelectedItem().toString();
				
				Category objCategory =  spyderUnits.getCategoryByUnitName(targetUnitName);				
				short sPrecision = objCategory.getUnitByName(targetUnitName).getPrecision();
				tfValue[row].setPrecisionCheck(sPrecision);
				tfLowLimit[row].setPrecisionCheck(sPrecision);
				tfHighLimit[row].setPrecisionCheck(sPrecision);
				}
			}

		}
		
		public UnitListWidgetSubscriber()
		{
		}
	}

	/**
	 * On focus loss, replaces a typed value outside the row's low and high limits with the invalid
	 * marker; setIndex must be called before the field is used. Example: limits 0 and 50 with 75
	 * typed show the marker, while 50 itself is kept.
	 */
	public class ForcedValueSubscriber extends WidgetSubscriber	
	{	
		int index;

		public void focusLost(final BFocusEvent event) 
		{
			BFloatTextField objtempTxtField = (BFloatTextField)event.getWidget();
			
			String strForceValue = objtempTxtField.getText();
			if(!strForceValue.equalsIgnoreCase( BHoneywellUtil.getDisplayInvalidValue() ))
			{	
				// The limit texts are parsed on every check, so limits rewritten by a unit change
				// are honoured.
				if( (Double.parseDouble(strForceValue)> Double.parseDouble(tfHighLimit[index].getText())) 
						|| (Double.parseDouble(strForceValue)< Double.parseDouble(tfLowLimit[index].getText() ) )  )
				{
					objtempTxtField.setText(BHoneywellUtil.getDisplayInvalidValue());
				}
		
			}
		}

		public void setIndex(int inx)
		{
			index = inx;
		}
		
		private final void initFields()
		{
			// -1 marks a subscriber whose row has not been set yet.
			index = -1;
		}
		
		public ForcedValueSubscriber()
		{
			super();
			initFields();
		}
	}
}
