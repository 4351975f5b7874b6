/*
 * Builds a view that places one drop-down and one address label per controller terminal on a fixed
 * 790 by 560 canvas around a bordered device area. It pre-selects the point already wired to each
 * terminal, and on save writes the user's choices back into the device's terminal details. Loading
 * runs in a fixed order, because each step appends widgets to viewContent at nWidgetCount:
 * snapshot the terminal array, fill drop-downs, set initial selections, add buttons, then build
 * the view. Saving runs saveTerminalDetails on a progress-dialog worker, which checks two guards,
 * writes terminal numbers, resets unassigned points to -1 and raises the device's modified flags.
 * arrInputsAndOutputs and arrIONames are indexed by terminal number, and a floating output
 * occupies two terminals, told apart by the _CLOSE and _OPEN name suffixes.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BCompatibleIOList;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.IBOTerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import java.util.Iterator;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * The <code>BWiringDiagram</code> class represents the device area displayed on the main view of the Wiring Diagram view. 
 * This class also holds the list boxes that are generated for each terminal address and lets the 
 * user assign the inputs and outputs to the terminals.
 * 
 */
public class BWiringDiagram extends BSpyderComponentView
{

//--------------------------------------------------------------------------
//Types
//--------------------------------------------------------------------------
/** the type */
public static final Type TYPE = Sys.loadType(BWiringDiagram.class);
/**
 * Gets the objects runtime Type.
 * @return the type
 */
public Type getType()
{
	return TYPE;
}

//--------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------

		/*	For generating the Device image and the dropdown Legends	*/
		
		/* Height and width of Image
		*/
		public static final int DEVICE_IMAGE_HEIGHT = 450;
		/**
		 * Both dimensions set the bounds of the bordered controller pane in createView; the row
		 * spacing in fillListDropDowns uses its own literal 450, so changing this height does not
		 * move the drop-downs.
		 */
		public static final int DEVICE_IMAGE_WIDTH = 350;

		/* Position of Image, relative to the Top Left Corner of the Viewport.
		 */
		public static final int DEVICE_IMAGE_X = 225;
		public static final int DEVICE_IMAGE_Y = 15;

		/* Intended position of the Main Viewport.
		 */
		public static final int VIEW_HEIGHT =  560;
		/**
		 * Used as the canvas view size; the scroll pane shows scroll bars only when its viewport
		 * is smaller than this.
		 */
		public static final int VIEW_WIDTH = 790;

		/* Size of Save and Reset button.
		 */
		public static final int BUTTON_WIDTH = 60;
		/**
		 * addButtons places Save at x 630 and Reset at x 700, both at y 530, inside the 790 by 560
		 * view.
		 */
		public static final int BUTTON_HEIGHT = 22;

		/**
		 * Drop-downs and labels are drawn LIST_WIDTH + 105 = 165 wide and LIST_HEIGHT tall.
		 */
		public static final int LIST_WIDTH = 60;
		public static final int LIST_HEIGHT = 20;

		/* Position of the dropdowns for the left and Right side
		 * with respect to the top left corner of the viewport.
		 */
		public static final int LEFT_LIST_X = 20;
		/**
		 * Right-column drop-downs sit at x 600 and left-column ones at x 20; left-column labels
		 * sit at RIGHT_LIST_X - 365 = 235, inside the controller pane that spans x 225 to 575.
		 */
		public static final int RIGHT_LIST_X = 600;

		public static final int LEGEND_WIDTH =  120;
		public static final int LEGEND_HEIGHT = 22;

	    /**
	     * Compared with the alignment reported for addresses that have an explicit position; any
	     * other value leaves both the drop-down and the label at x 0.
	     */
	    public static final String LEFT_ALIGN = "l";
	    public static final String RIGHT_ALIGN = "r";
		
/*
 Closed or Open for the Outputs*/
	public static final String FLOAT_CLOSE = "_CLOSE";
	/**
	 * Appended to a floating output's display name to tell its two terminals apart, and stripped
	 * again before the point is looked up in the terminal details on save.
	 */
	public static final String FLOAT_OPEN = "_OPEN";
	/**
	 * First item of every terminal's lists and the default entry in arrIONames; a terminal whose
	 * name equals this is written back as -1.
	 */
	public static final String UNASSIGNED = "--Unassigned--";

	/**
	 * These values match the cases of setModifiedFlags, which is called with the literal numbers
	 * 0, 2 and 3.
	 */
	public static final int MODIFIED_ONLY = 0;
	public static final int NV_MODIFIED = 1;
	public static final int ALL = 2;
	public static final int FB_MODIFIED = 3;


//--------------------------------------------------------------------------
// Private Member Variables
//--------------------------------------------------------------------------


	BListDropDown[] arrIOListDropDown;
	/**
	 * Per-terminal list of actual IO types; it starts as a fresh list holding only UNASSIGNED and
	 * is replaced when the compatibility lookup returns items.
	 */
	BList[] arrIOList;
	/**
	 * This variable will hold the transient or alternate list associated to a particular address
	 */
	BList[] arrIOAlternateList;
	/**
	 * Each entry is the drop-down's own list, so items added to it are what the user sees; it is
	 * subscribed to WiringSubscriber.
	 */
	BList[] arrCompleteIOList;
	BLabel[] arrIOLabel;
	

	/**
	 * Both buttons start disabled, and the thread that finishes a save disables them again.
	 */
	BButton btnSave, btnReset;
	BBorderPane pController;
	BGridPane pPinLabels;
	
	// main container shall hold all the widgets
	// that are placed on the viewport.
	BWidget mainContainer;
	/**
	 * Sized 2 * nNoOfPins + 3: a drop-down and a label per terminal, Save, Reset, and the
	 * controller pane in the last slot; nWidgetCount is the next free slot.
	 */
	BWidget[ ] viewContent;
	
	// Scroll Pane holding the viewport.
	BScrollPane pScrollPane;
	BLabel lblCW, lblCCW;
	private BSplitPane mainPane;
	private BLabel lblTitle, lblDescription, lblMode;
	private BImage imgMode;
	 
	/**	For Swapping the TerminalDetails, need keep track of the index in the following Arrays..*/
	
	
	int nNoOfPins;
	/**
	 * Snapshot of the handler's terminal assignment array taken at load time.
	 */
	byte[] arrTerminals;
	int nWidgetCount;
	ISpyderDevice objDevice;
	IControllerSpecificInfo objParser;
	IOModelInfo ioModelInfo;
	/**
	 * Indexed by terminal number: a copy of the point wired to that terminal, or null; arrIONames
	 * uses the same index for the shown name.
	 */
	BStruct[] arrInputsAndOutputs;
	BStruct[] arrIOComponents;
	String[] arrIONames;
	WiringSubscriber objSubscriber;
	/**
	 * Set true before each selection made by code in setInitialValues; doLoadValue sets it false
	 * once loading ends.
	 */
	boolean bSwapped;
	Lexicon lexicon;
	BITerminalAssignmentHandler objTerminalAssignmentHandler;
	/**
	 * Current save worker; created in doSaveValue and set to null by whichever finishing thread
	 * runs.
	 */
	SaveTerminalWorker worker;
	
	/**
	 * Constructor | Default
	 */
	public BWiringDiagram( )
	{
		 super( );
		 // Creates the header labels and mode image before any load, since createView and
		 // handleComponentEvent pass them on.
		 initFields();
		
	}	
	

	
	protected void doLoadValue( BObject object, Context context ) throws Exception
/**	 * This method is called when the view should display a new current object.
	 */
	{
			try{
				/*	Get the new Value from the view
				 */
				
				super.doLoadValue( object, context );
				// The loaded object must be both an ISpyderDevice and an IDeviceMode; any
				// exception in this block is only printed, which can leave the view partly built.
				this.objDevice		=	(ISpyderDevice)object; 
				
				objTerminalAssignmentHandler = objDevice.getTerminalAssignmentHandler();
				// The handler gets its device container before fillListDropDowns asks it for
				// per-address compatibility.
				objTerminalAssignmentHandler.setContainer(objDevice);
				// The device and its mode component are registered under ids 0 and 1, so their
				// events reach handleComponentEvent.
				registerForComponentEvents((BComponent)objDevice, 0);
				registerForComponentEvents(((IDeviceMode)objDevice).getObjPiranhaMode(), 1);
				ModelInfo modelInfo = objDevice.getModelInfo();
				ioModelInfo			= SpyderIOModels.getIOModelSpecInfo(modelInfo.getModelSpecificIOXmlName());
				// The pin count equals the handler's array length, and every per-terminal array in
				// this view is sized from it.
				nNoOfPins				= objTerminalAssignmentHandler.getTerminalAssignmentArray().length;
				
				arrTerminals		= new byte[nNoOfPins];
				System.arraycopy(objTerminalAssignmentHandler.getTerminalAssignmentArray(), 0, arrTerminals, 0, nNoOfPins);
								
				arrIOComponents =getTerminalDetails().getListOfInputsAndOutputs();
				modelInfo.getFixedIoXMLName();
						
					// Example: 12 pins give 27 slots, made up of 24 drop-downs and labels, 2
					// buttons and 1 controller pane.
					viewContent  = new BWidget[(2 * nNoOfPins) + 3];
				nWidgetCount = 0;

				// Must exist before fillListDropDowns and addButtons, since both subscribe widgets
				// to it.
				objSubscriber = new WiringSubscriber(this,objDevice);
				
				// Order matters: drop-downs fill the first 2 * nNoOfPins slots, setInitialValues
				// selects items in those lists, addButtons takes two more slots, and createView
				// puts the pane in the last slot.
				fillListDropDowns();
				
				setInitialValues();				
								
				addButtons();
				
				createView();

				/* The initial selections are done, changes made from now on come from the user
				*/
				bSwapped = false;
				// Supplies the progress and status texts used while saving.
				lexicon = Lexicon.make(this.getClass());
			}catch(Exception e){e.printStackTrace();}
	}
	
	protected BTerminalDetails getTerminalDetails()
	{
		BTerminalDetails objTerminalDetails = null;
		try
		{
			// Returns null when the device has no "terminalDetails" slot, because the
			// NoSuchSlotException is swallowed.
			objTerminalDetails = (BTerminalDetails)((BComponent)objDevice).get("terminalDetails");
		}
		catch (NoSuchSlotException e)
		{
			
		}
		return objTerminalDetails;	}	
	
protected void fillListDropDowns()
{
	
	int nPreAssignedPosition=0;
	int spacer = 0;
	int nNumberOfHiddenAddress =  objTerminalAssignmentHandler.getNumberOfHiddenAddress();
	// Visible terminals are split into two columns. With 11 visible, halfCount = 5,
	// secondLoopstart = 6 and spacer = 1, so indices 0 to 5 go to the right column; with 10
	// visible, indices 0 to 4 go right. Index s still counts hidden terminals.
	int halfCount = (nNoOfPins - nNumberOfHiddenAddress)/ 2;
	int secondLoopstart = halfCount;
    if ((nNoOfPins - nNumberOfHiddenAddress)%2 != 0)
    {
          secondLoopstart = halfCount + 1;
          spacer = 1;
    }  
    
	// All five per-terminal arrays share one index, the terminal number.
	arrIOListDropDown = new BListDropDown[nNoOfPins];
	arrIOList = new BList[nNoOfPins];
	arrIOAlternateList = new BList[nNoOfPins];
	arrCompleteIOList = new BList[nNoOfPins];
	arrIOLabel = new BLabel[nNoOfPins];
	
	// Initially Set all squares as "--Unassigned--" and add it to the Maincontainer
	for( int s = 0; s < nNoOfPins ; s++)
	{
		arrIOListDropDown[s] = new BListDropDown();
		// The drop-down's own list is used so that the items added below appear in it.
		arrCompleteIOList[s] = arrIOListDropDown[s].getList();

		arrIOList[s] = new BList();
		arrIOList[s].addItem(UNASSIGNED);

		arrIOAlternateList[s] = new BList();
		
		arrCompleteIOList[s].addItem(UNASSIGNED);
		arrCompleteIOList[s].setSelectedItem(UNASSIGNED);
		
		IOAddressDetails objIOAddressDetails = new IOAddressDetails();
		objIOAddressDetails.setAddrType(1);
		objIOAddressDetails.setStrAddress(new String[]{String.valueOf(s)});
		// Each terminal is queried with its index as the address string, together with all points
		// from the terminal details.
		BCompatibleIOList objCompatibleIOList = objTerminalAssignmentHandler.getCompatibleIOListForGivenAddress(objIOAddressDetails, arrIOComponents);
		
		boolean isHidden = false;
		arrIOLabel[s] = new BLabel( objCompatibleIOList.getAddressLabel());
		if (objCompatibleIOList.isHidden())
		{
			isHidden = true;
		}
		
		BList objActualTypeList = objCompatibleIOList.getActualIOTypeList();
		if(objActualTypeList.getItemCount() > 0)
		{
			 arrIOList[s]= objActualTypeList;
			for(int j = 1; j < objActualTypeList.getItemCount(); j++)
			{
				// The copy starts at index 1, so the first item of the returned list is never
				// added to the drop-down.
				arrCompleteIOList[s].addItem(objActualTypeList.getItem(j));
			}
		}
		
		BList objAlternateList = objCompatibleIOList.getSupportedIOTypeList();
		if(objAlternateList.getItemCount() > 0 && objCompatibleIOList.getSupportedIOTypeList()!= null)
		{
			arrIOAlternateList[s] = objAlternateList;
			for(int j = 1; j < objAlternateList.getItemCount(); j++)
			{
				arrCompleteIOList[s].addItem(objAlternateList.getItem(j));
			}
		}
		// Pre-assigned terminals get a disabled drop-down and lose UNASSIGNED from all three
		// lists, and the first remaining item is selected, so they cannot be left empty.
		if( objCompatibleIOList.isPreAssigned())
		{
			arrIOListDropDown[s].setEnabled(false);
			arrIOList[s].removeItem(UNASSIGNED);
			arrIOAlternateList[s].removeItem(UNASSIGNED);
			arrCompleteIOList[s].removeItem(UNASSIGNED);
			arrCompleteIOList[s].setSelectedIndex(0);
		}
		if(objCompatibleIOList.isMiscAddress())
		{
			// Only the drop-down is hidden here; its label is still placed and shown.
			arrIOListDropDown[s].setVisible(false);
		}
		String strAlign = objCompatibleIOList.getAddressAlignment();
		short nOrder = objCompatibleIOList.getAddressPosition();
		
		// Addresses without a position or alignment use the automatic two-column layout; all
		// others are placed at an explicit row.
		if(nOrder == 0 || strAlign == null)
		{
			
			// This branch is the right column, at x 600.
			if(((s<=halfCount)&& spacer==1) || ((s<halfCount)&&(spacer==0)))
			{
				viewContent[nWidgetCount] = arrIOListDropDown[s];
				nWidgetCount++;
				viewContent[nWidgetCount] = arrIOLabel[s];
				nWidgetCount++;
				if(isHidden)
				{
					arrIOListDropDown[s].setVisible(false);
					arrIOLabel[s].setVisible(false);
				}else	
				{	
					// Rows are stacked upward from the bottom. The division is integer: with 20
					// pins the spacing is 450 / 10 = 45, so the first right row is at y 410, or
					// 420 on micro models.
					double dSpacing = 450 / (nNoOfPins/2 + spacer);
					double dDropDownWidth=LIST_WIDTH+105;//165
					double dStartX = RIGHT_LIST_X ;
					double dDropDownY = 0;
					// calculation to change the drop down Y position as micro model and XL model have different height by 10px
					if(BUtilityClass.isMicroModel(objDevice.getControllerModel()))
					{
					
						// nPreAssignedPosition counts only placed, non-hidden automatic addresses,
						// so hidden ones do not leave gaps.
						dDropDownY = (465  - dSpacing *(nPreAssignedPosition + 1));
					}
					else
					{
						dDropDownY = (455  - dSpacing *(nPreAssignedPosition + 1));
					}
					arrIOListDropDown[s].setBounds( dStartX, dDropDownY, dDropDownWidth, LIST_HEIGHT);
					arrIOLabel[s].setHalign(BHalign.right);
					arrIOLabel[s].setValign(BValign.bottom);
					// calculation to change the label Y position as micro model and XL model have different height by 10px
					double dLabelY = 0;
					if(BUtilityClass.isMicroModel(objDevice.getControllerModel()))
					{
						dLabelY = (465 - 2)  - dSpacing *(nPreAssignedPosition + 1);
					}
					else
					{
						dLabelY = (455 - 2)  - dSpacing *(nPreAssignedPosition + 1);
					}
					// Right-column labels span x 400 to 565 and are right-aligned, ending just
					// left of the drop-downs at x 600.
					arrIOLabel[s].setBounds(400, dLabelY , dDropDownWidth, LIST_HEIGHT);
					nPreAssignedPosition ++;
				}
			}
			else
			{
				FunctionalBlockUIUtil.LOG.trace("Left side: " + s);
				viewContent[nWidgetCount] = arrIOLabel[s];
				nWidgetCount++;
				viewContent[nWidgetCount] = arrIOListDropDown[s];
				nWidgetCount++;
				if(isHidden)
				{
					arrIOListDropDown[s].setVisible(false);
					arrIOLabel[s].setVisible(false);
				}else	
				{
					// The left column uses nNoOfPins / 2 without spacer, and its row number
					// restarts by subtracting secondLoopstart from the running position.
					double dSpacing = 450 / (nNoOfPins/2);
					double dDropDownWidth=LIST_WIDTH+105;//165
					double dDropDownY = 0;
					// calculation to change the drop down Y position as micro model and XL model have different height by 10px
					if(BUtilityClass.isMicroModel(objDevice.getControllerModel()))
					{
						dDropDownY = 465 - dSpacing *(nPreAssignedPosition - secondLoopstart + 1);
					}
					else
					{
						dDropDownY = (460 - 5 ) - dSpacing *(nPreAssignedPosition - secondLoopstart + 1);
					}
					arrIOListDropDown[s].setBounds(LEFT_LIST_X, dDropDownY , dDropDownWidth, LIST_HEIGHT);
					arrIOLabel[s].setHalign(BHalign.left);
					arrIOLabel[s].setValign(BValign.bottom);
					// calculation to change the label Y position as micro model and XL model have different height by 10px
					double dLabelY = 0;
					if(BUtilityClass.isMicroModel(objDevice.getControllerModel()))
					{
						dLabelY = (465 -2) - dSpacing *(nPreAssignedPosition - secondLoopstart + 1);
					}
					else
					{
						dLabelY = (455 - 2) - dSpacing *(nPreAssignedPosition - secondLoopstart + 1);
					}
					// Left labels at x 235 are left-aligned, just inside the controller pane.
					arrIOLabel[s].setBounds((RIGHT_LIST_X-365),  dLabelY , dDropDownWidth, LIST_HEIGHT);
					
					nPreAssignedPosition++;
				}
			}
		}
		else
		{
			viewContent[nWidgetCount] = arrIOListDropDown[s];
			nWidgetCount++;
			viewContent[nWidgetCount] = arrIOLabel[s];
			nWidgetCount++;
			
			if(isHidden)
			{
				arrIOListDropDown[s].setVisible(false);
				arrIOLabel[s].setVisible(false);
			}else	
			{
			double dDropDownX = 0;
			double dLabelX = 0;
			double dDropDownY = 0;
			double dDropDownWidth=LIST_WIDTH+105;//165
			// the drop down Y position depends on the row spacing, which differs for micro model and XL model
			if(BUtilityClass.isMicroModel(objDevice.getControllerModel()))
			{
				// Explicit rows start at y 21, with rows 37 px apart on micro models and 22 px
				// apart otherwise; for example, row 3 on a micro model is at 21 + 37 * 2 = 95.
				dDropDownY = 21 + (37) * (nOrder - 1);
			}
			else
			{
				dDropDownY = 21 + (22) * (nOrder - 1);
			}
			if(BWiringDiagram.LEFT_ALIGN.equals(strAlign))
			{
				dDropDownX = LEFT_LIST_X;
				dLabelX = 235;
				arrIOLabel[s].setHalign(BHalign.left);
			}
			else if(BWiringDiagram.RIGHT_ALIGN.equals(strAlign))
			{
				dDropDownX = RIGHT_LIST_X;
				dLabelX = 400;
				arrIOLabel[s].setHalign(BHalign.right);
			}
			arrIOListDropDown[s].setBounds( dDropDownX, dDropDownY, dDropDownWidth, LIST_HEIGHT);
			arrIOLabel[s].setBounds( dLabelX, dDropDownY, dDropDownWidth, LIST_HEIGHT);
		}
		}
		// Subscribing every terminal's list lets WiringSubscriber see each selection change.
		objSubscriber.subscribe(arrCompleteIOList[s]);

	}	
}

//////////////////////////////////////////////////////////////////
// Initialize the Dropdowns
//////////////////////////////////////////////////////////////////
protected void setInitialValues()
{
	// Every element of arrIOComponents is cast to BIOTerminal, so each must be one; a terminal
	// value of -1 means unwired, and values at or above nNoOfPins are skipped.
	int nIndex;
	arrInputsAndOutputs = new BStruct[nNoOfPins];
	arrIONames = new String[nNoOfPins];

	for(int p = 0; p < arrIONames.length;p++)
	{
		arrIONames[p] = UNASSIGNED;
	}

	for(int k = 0; k < arrIOComponents.length; k++)
	{
		if(arrIOComponents[k] instanceof IMOTerminal)
		{
			int nTerminal1Value = ((BIOTerminal)arrIOComponents[k]).getTerminal1();
			int nTerminal2Value = ((IMOTerminal)arrIOComponents[k]).getTerminal2();
			if(-1 != nTerminal1Value && -1 != nTerminal2Value)
			{
				if(nNoOfPins > nTerminal1Value && nNoOfPins > nTerminal2Value)
				{
					// A floating point fills two slots. For example, "Damper" on terminals 3 and 4
					// yields "Damper_CLOSE" at index 3 and "Damper_OPEN" at index 4, each holding
					// its own copy of the point.
					nIndex = nTerminal1Value;
					arrInputsAndOutputs[nIndex] = ((BIOTerminal)arrIOComponents[k]).makeCopy();
					arrInputsAndOutputs[nTerminal2Value] = ((BIOTerminal)arrIOComponents[k]).makeCopy();
					arrIONames[nIndex] = arrIOComponents[k].getDisplayName(null) + FLOAT_CLOSE;
					arrIONames[nTerminal2Value] = arrIOComponents[k].getDisplayName(null) + FLOAT_OPEN;
					bSwapped = true;
					// Selecting by name only has an effect if the drop-down's list contains that
					// exact string.
					arrCompleteIOList[nIndex].setSelectedItem(arrIONames[nIndex]);
					bSwapped = true;
					arrCompleteIOList[nTerminal2Value].setSelectedItem(arrIONames[nTerminal2Value]);	
				}
			}
			else if(-1 != nTerminal1Value)
			{
				if(nNoOfPins > nTerminal1Value)
				{	
					nIndex = nTerminal1Value;
					arrInputsAndOutputs[nIndex] = ((BIOTerminal)arrIOComponents[k]).makeCopy();
					arrIONames[nIndex] = arrIOComponents[k].getDisplayName(null);
					bSwapped = true;
					arrCompleteIOList[nIndex].setSelectedItem(arrIONames[nIndex]);
				}
			}
		}
		else
		{
			int nTerminal1Value = ((BIOTerminal)arrIOComponents[k]).getTerminal1();
			if(-1 != nTerminal1Value)
			{
				if(nNoOfPins > nTerminal1Value)
				{
					nIndex = nTerminal1Value;
					arrInputsAndOutputs[nIndex] = ((BIOTerminal)arrIOComponents[k]).makeCopy();
					arrIONames[nIndex] = arrIOComponents[k].getDisplayName(null);
					bSwapped = true;
					arrCompleteIOList[nIndex].setSelectedItem(arrIONames[nIndex]);
				}
			}
		}
	}

}

//////////////////////////////////////////////////////////////////
// Add Save Reset Buttons
//////////////////////////////////////////////////////////////////
protected void addButtons()
{	
	btnSave = new BButton("Save");
	btnReset = new BButton("Reset");
	
	btnSave.setBounds((475+ 155), (495+ 35), BUTTON_WIDTH, BUTTON_HEIGHT);
	btnReset.setBounds((545+155), (495+ 35), BUTTON_WIDTH, BUTTON_HEIGHT);
	
	// The buttons take the two slots right after the terminal widgets.
	viewContent[nWidgetCount] = btnSave;
	nWidgetCount++;
	viewContent[nWidgetCount] = btnReset;
	nWidgetCount++;

	btnSave.setEnabled(false);
	btnReset.setEnabled(false);
	objSubscriber.subscribe(btnSave);
	objSubscriber.subscribe(btnReset);
}


//////////////////////////////////////////////////////////////////
// Creates the Final main view.
//////////////////////////////////////////////////////////////////
/**	 * Creates the Views Canvas holding the dropdowns, labels and buttons
	*/
protected void createView()
{	
	//Border Pane Holding controller image,pin 
	pController = new BBorderPane();
	pController.setBorder(BBorder.DEFAULT); //controller border.
	pController.setBounds(DEVICE_IMAGE_X, DEVICE_IMAGE_Y, DEVICE_IMAGE_WIDTH, DEVICE_IMAGE_HEIGHT);
	// The pane goes into the final slot, and every slot of viewContent is then added to the
	// container under the name "Widget" plus its index.
	viewContent[nWidgetCount] = pController;
	mainContainer = new BWidget();
	for(int i = 0; i < viewContent.length;i++)
	{
		mainContainer.add("Widget"+i,viewContent[i]);
	}

    BCanvasPane pane = new BCanvasPane();
    pane.setViewSize(BSize.make(VIEW_WIDTH, VIEW_HEIGHT));
    pane.add("pane", mainContainer);
    pScrollPane = new BScrollPane(new BBorderPane(pane));
    pScrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
    pScrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
    pScrollPane.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
    pScrollPane.relayout();
    pScrollPane.repaint();
    
    // Fills the title, description, mode label and mode image before they are placed in the
    // header.
    objDevice.getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle,lblDescription,lblMode,imgMode);
    // The header split pane is built once per view instance; later loads only replace its lower
    // widget, the new scroll pane.
    if(mainPane == null)
    {
	    BEdgePane titleLabelsPane = BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make("local:|module://"+ TYPE.getModule().getModuleName()+"/icons/brand_logo.png"))),lblMode,lblTitle,lblDescription);
	    mainPane = new BSplitPane();
	    mainPane.setWidget1(titleLabelsPane);
	    mainPane.setOrientation(BOrientation.vertical);
	    mainPane.setDividerPosition(3);
	    mainPane.setMoveableDivider(false);
    }
    mainPane.setWidget2(pScrollPane);
    setContent(mainPane);
}

//////////////////////////////////////////////////////////////////
// Saves the terminal assignment in a progress dialog.
//////////////////////////////////////////////////////////////////
protected BObject doSaveValue( BObject object, Context context ) throws Exception
{

	String strMessage = null;
	worker = new SaveTerminalWorker();
	// The terminal writes happen in saveTerminalDetails, which the worker's doRun calls; this
	// method returns the object it was given.
	BSpyderProgressDialog progressDialog = new BSpyderProgressDialog(this,"Save Value",worker,strMessage,false);
	progressDialog.setBounds(500,300,250,130);
	progressDialog.startProgress();
	return object;
}

private final BObject saveTerminalDetails()
{
	BObject object = (BObject)objDevice;
	worker.updateProgress(lexicon.getText("saveProgress.start"));
	try
	{
		// Any exception from this check aborts the save: the worker is closed, the message is
		// shown, and handleException reloads the view.
		BUtilityClass.isDownloadOrUploadInProgress((BComponent)object);
	}
	catch (Exception e2)
	{
		worker.forceClose();
		BDialog.error(this, "Error", e2.getMessage());
		handleException();
		return object;
	}
	try
	{
		// Only a LocalizableRuntimeException from the mode check aborts here; other exceptions
		// pass out of this method.
		BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_TerminalAssignmentChanged,(IDeviceMode)object);
	}
	catch (LocalizableRuntimeException e)
	{
		worker.forceClose();
		BDialog.error(btnSave, "Error", e.getMessage());
		handleException();
		return object;
	}
	

	worker.updateProgress(10);
	// A hidden "DownloadUpload" child and an in-progress status text mark the device while saving;
	// both are removed near the end.
	BComponent objDownloadUpload = new BComponent();
	((BComponent)objDevice).add("DownloadUpload",objDownloadUpload,Flags.HIDDEN);
	((IDeviceMode)object).setSErrorStatus(lexicon.getText("terminalAssignment.inProgress"));
	ObjectSubscriber controlProgramSubscriber = new ObjectSubscriber();
	BComponent controlProgram = (BComponent)((BComponent)objDevice).get("ControlProgram");
	if(controlProgram != null)
		controlProgramSubscriber.subscribe( controlProgram );
	// The logic-modified action is recorded only when the device is not in engineering mode.
	if(!((IDeviceMode)object).isCurrentModeEngineering())
		BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_TerminalAssignmentChanged,(IDeviceMode)object);
	BStruct[] arrInputsAndOutputs = this.arrInputsAndOutputs;
	BTerminalDetails terminalDetails = getTerminalDetails();
	BStruct objIO;
	String strName;
	int nPinNumber;
	worker.updateProgress(30);
	// For each terminal holding a point, the suffix is stripped, so "Damper_OPEN" becomes
	// "Damper", and that name is looked up as a slot of the terminal details.
	for(int s =0; s <arrInputsAndOutputs.length; s++)
	{
		nPinNumber = s;
		objIO = null;
		if(arrInputsAndOutputs[s]!=null)
		{
			strName = arrIONames[s];
			if(strName != null && strName.endsWith(FLOAT_OPEN))
			{
				strName = strName.substring(0, strName.lastIndexOf(FLOAT_OPEN));
			}
			else if(strName != null && strName.endsWith(FLOAT_CLOSE))
			{
				strName = strName.substring(0, strName.lastIndexOf(FLOAT_CLOSE));
			}
			if(!(strName == null) && strName.length() > 0)
			{
				
				
				objIO = (BStruct)terminalDetails.get(strName);
			}
			if(objIO != null)
			{
				// A terminal whose shown name is UNASSIGNED writes -1 instead of its index.
				if(arrIONames[s].equalsIgnoreCase(UNASSIGNED))
				{	
					nPinNumber = -1;
				}
				if(objIO instanceof IMOTerminal)
				{	
					boolean isOutputFloat = isOutputFloating((BIOTerminal)objIO);
					// Only an _OPEN name on a floating output sets terminal2; every other case
					// sets terminal1. Any change raises flag level 2.
					if(arrIONames[s].endsWith(FLOAT_OPEN) && isOutputFloat) 
					{
						if(((IMOTerminal)objIO).getTerminal2() != nPinNumber)
							setModifiedFlags(2);
						((IMOTerminal)objIO).setTerminal2(nPinNumber);
					}
					else
					{
						if(((BIOTerminal)objIO).getTerminal1() != nPinNumber)
							setModifiedFlags(2);
						((BIOTerminal)objIO).setTerminal1(nPinNumber);
					}
				}
				else
				{
					if(((BIOTerminal)objIO).getTerminal1() != nPinNumber)
					{
						// A changed terminal raises level 2 for IBOTerminal points and level 3 for
						// the others.
						if(objIO instanceof IBOTerminal)
							setModifiedFlags(2);
						else
							setModifiedFlags(3);
					}
					((BIOTerminal)objIO).setTerminal1(nPinNumber);
				}
			}	
		}
		
	}
	
	
	worker.updateProgress(60);
	// Second pass: any point whose name is not among the names at wired terminals is reset to -1.
	// The comparison uses the stripped shown names against slot names from getName, so these must
	// match for a point to count as wired.
	BStruct[] arrPoints = terminalDetails.getListOfInputsAndOutputs();
	Array arrTotalIO = new Array(String.class);
	Array arrPointsIO = new Array(String.class);
	/**collect the names of the points that are assigned to a terminal
	*/
	for(int i =0; i < arrInputsAndOutputs.length;i++)
	{
		if(arrInputsAndOutputs[i]!=null)
		{
			strName = arrIONames[i];
			if(strName != null && strName.endsWith(FLOAT_OPEN))
			{
				strName = strName.substring(0, strName.lastIndexOf(FLOAT_OPEN));
			}
			else if(strName != null && strName.endsWith(FLOAT_CLOSE))
			{
				strName = strName.substring(0, strName.lastIndexOf(FLOAT_CLOSE));
			}
			arrTotalIO.add(strName);
		}	
	}
	/**collect the names of all the points
	*/
	for(int i=0; i < arrPoints.length;i++)
	{
		arrPointsIO.add(arrPoints[i].getName());
	}
		
	/**If a point is unconnected, its terminal value shall be set as "-1"
	*/
	Iterator iterator = arrPointsIO.iterator();
	int nLoc = 0;
	String strPointNames;
	while(iterator.hasNext())
	{
		strPointNames = (String)iterator.next();
		// nLoc keeps arrPoints in step with the iterator, because arrPointsIO was filled in the
		// same order.
		BIOTerminal objPointTerminal = (BIOTerminal)arrPoints[nLoc];
		if(!arrTotalIO.contains(strPointNames))
		{
			// For a floating output, terminal2 is cleared first and the point is then fetched
			// again by name before terminal1 is handled.
			if(isOutputFloating(objPointTerminal))
			{
				if(((IMOTerminal)objPointTerminal).getTerminal2() != -1)
					setModifiedFlags(2);
				((IMOTerminal)objPointTerminal).setTerminal2(-1);
				objPointTerminal = (BIOTerminal)terminalDetails.get(strPointNames);
			}
			
			// Clearing a wired terminal1 raises level 2 for IBOTerminal points and level 0, the
			// library item flag only, for others.
			if(objPointTerminal.getTerminal1() != -1)
			{
				if(objPointTerminal instanceof IBOTerminal)
				{
					setModifiedFlags(2);
				}
				else
					setModifiedFlags(0);
			}
			objPointTerminal.setTerminal1(-1);
		}
		nLoc++;
	}

	worker.updateProgress(lexicon.getText("save.PointDetails"));
	worker.updateProgress(80);
	// Point details are updated only after all terminal numbers have been written.
	terminalDetails.updatePointDetails();
	worker.updateProgress(90);
	
	
	controlProgramSubscriber.unsubscribeAll();
	// Both steps share one try, so the status text is cleared only if the hidden child is removed
	// without a NoSuchSlotException.
	try
	{
		((BComponent)objDevice).remove("DownloadUpload");
		((IDeviceMode)object).setSErrorStatus(new String(""));
	}
	catch (NoSuchSlotException e)
	{
	}
	worker.updateProgress(lexicon.getText("save.WiringEnd"));
	
	// The final steps run on a new thread: progress reaches 100, the modified state is cleared,
	// both buttons are disabled and the worker is released.
	Thread thread = new Thread()
	{
		public final void run()
		{
			super.run();
			worker.updateProgress(100);
			BWiringDiagram.this.clearModified();
			btnSave.setEnabled(false);
			btnReset.setEnabled(false);
			worker = null;
		}

	};
	thread.start();
	return object;
}

/**
 * Closes the progress and reloads the view after a failed save.
 */
private final void handleException()
{
	// Relies on worker still being set; it finishes the progress, reloads the device into the view
	// so the edits are discarded, and releases the worker.
	Thread thread = new Thread()
	{
		public final void run()
		{
			super.run();
			worker.updateProgress(100);
			loadValue((BObject) objDevice);
			worker = null;
		}};thread.start();
}

/**
 * Sets the modified and compile status flags of the device for the given kind of change.
 * @param param the kind of change
 */
private final void setModifiedFlags(int param)
{
	// Case 0 marks only the library item as modified. Case 2 also sets the logic compile status to
	// 3 and the NI change flag. Case 3 sets the compile status to 1. Case 1 has no break, so it
	// runs case 2's steps.
	switch(param)
 	{
 		case 0:
		{
			BUtilityClass.setLibItemModifiedFlag(objDevice);
			break;
		}
 		case 1: 
 		{
 			
 		}
 		case 2:
 		{
 			BUtilityClass.setLibItemModifiedFlag(objDevice);
 			BUtilityClass.setApplicationLogicCompileStatus((BComponent)objDevice, null, 3,null);
 			BUtilityClass.setNIChangeFlag((BComponent)objDevice,null,3,null);
 			break;
 		}
 		case 3:
 		{
 			BUtilityClass.setLibItemModifiedFlag(objDevice);
 			BUtilityClass.setApplicationLogicCompileStatus((BComponent)objDevice, null, 1,null);
 			break;
 		}
 	}
}

/**
 * doRun performs the whole save; doCancel is empty, so cancelling does not interrupt it.
 */
class SaveTerminalWorker extends BSpyderProgressDialog.Worker
{
	public void doCancel() throws Exception
	{
		
	}
	public void doRun() throws Exception
	{
		saveTerminalDetails();
	}	
		
}

/**
 * Returns true only for an IMOTerminal whose model's default output type equals "Floating",
 * ignoring case; null and other terminals return false.
 */
public boolean isOutputFloating(BIOTerminal objTerminal)
{
	if(objTerminal == null)
		return false;
	if(objTerminal instanceof IMOTerminal )
	{
			String outputType = BUtilityClass.getModelFactoryReference(objDevice.getControllerModel()).getIoInfoObject().getDefaultOutputType(objTerminal);
			if(outputType.equalsIgnoreCase("Floating"))
				return true;
	}
	return false;
}

public BToolBar getViewToolBar()
{
	// The current value must be an ISpyderDevice; its shared toolbar object builds on the base
	// view's toolbar.
	return ((ISpyderDevice) getCurrentValue()).getCommonViewToolBarObject().getViewToolBar(this,super.getViewToolBar());
}

	public void handleComponentEvent(BComponentEvent objComponentEvent)
	{
		// Passes the device and the header widgets along so the base view can refresh the header
		// when a registered component changes.
		super.handleComponentEvent(objComponentEvent, objDevice, lblTitle, lblDescription, lblMode, imgMode);
	}

	public void validateComplete()
{
		

		
		

}


/**
 * mainPane starts null so the first createView builds the header, and bSwapped starts true until
 * the first load finishes.
 */
private final void initFields()
{
	/*	Initialisations*/
	mainPane=null;
	lblTitle = new BLabel( );
	lblDescription = new BLabel( );
	lblMode = new BLabel( );
	imgMode = BImage.make(BOrd.make("local:|module://"+ TYPE.getModule().getModuleName()+"/icons/engineering_view.png"));
	ioModelInfo = null;
	bSwapped = true;
}

}
