/*
 * Collects a module's name, description, type, I/O option and number in a dialog whose widgets sit
 * at fixed coordinates on a canvas placed at the bottom of an edge pane. Callers must assign
 * ModuleOptionsList and tmAllModules, and fill the type drop-down, before use. ShowOption fills
 * the option drop-down from ModuleOptionsList. The OK handler validates the inputs, calls save to
 * resolve the chosen option to its abbreviation, fires OKPressed and closes. Cancel and window
 * closing go through closeWindow, which clears bResult, fires CancelPressed and closes.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.table.DefaultTableModel;

/**
 * BEditModuleDialog
 */
/*
  This component is a dialog to edit the name, description, type,
  I/O option and number of a module.
*/
public class BEditModuleDialog extends BDialog
{
  /////////////////////////////////////////////////////////////////
  // Public Events
  /////////////////////////////////////////////////////////////////

	public static final Topic OKPressed = newTopic(0,null);
	/**
	 * Fired only after the OK handler's checks pass and save has run, so listeners can read
	 * bResult, sModuleOptionName and the text fields.
	 */
	public void fireOKPressed(BWidgetEvent event) { fire(OKPressed, event, null); }

	public static final Topic CancelPressed = newTopic(0,null);
	/**
	 * Fired from closeWindow after cancel has set bResult to false; both the Cancel button and
	 * window closing reach it.
	 */
	public void fireCancelPressed(BWidgetEvent event) { fire(CancelPressed, event, null); }

    public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEditModuleDialog.class);

	// Column indices of the module table rows
	private static final int MODULE_NAME = 0;
	/**
	 * Column positions in each row of tmAllModules; the type-change handler reads the type and
	 * description columns.
	 */
	private static final int MODULE_DESCRIPTION = 1;
	private static final int MODULE_TYPE = 2;
	private static final int MODULE_OPTION = 3;
	private static final int MODULE_NUMBER = 4;
	private static final int MODULE_UUID = 5;
	
	// Buttons
	private BButton butOK, butCancel;
 
	  /** Name. */
    public BTextField		txtModuleName;
	   /** Description. */
    public BTextField		txtModuleDescription;
    
    /** Type. */
    public BTextField		txtModuleType;
    /** Number. */
    public BTextField		txtModuleNumber;
    
    /** Type Selection. */
    public BListDropDown	listModuleType;
    /** I/O Option Selection. */
    public BListDropDown	listModuleOption;
    
    // Module Option Name
	public String sModuleOptionName;
	
	// Result
	public boolean bResult;

	// Module Options Information List
	public ArrayList		ModuleOptionsList;
  /////////////////////////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////////////////////////

	private BEdgePane contentPane;
	  /** All Modules (this could be a lot) */
	  public DefaultTableModel		tmAllModules;
 	  /**
 	   * Gates DebugOut; init sets it to false.
 	   */
 	  public boolean DebugTrace;

  /////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////

  public void DebugOut(String sOutput)
  {
  	try 
  	{
 	 	if(DebugTrace == true)
	    {
   			BufferedWriter bwOut;
	   		// The file is opened in append mode on every call and closed after one line is
	   		// written; any I/O error is printed to stderr and otherwise ignored.
	   		FileWriter fwOut = new FileWriter ("C:\\debug.txt", true);
   			bwOut = new BufferedWriter (fwOut);
   			bwOut.write (sOutput);
   			bwOut.newLine();
   			bwOut.close();
 	   }
  	} catch(Exception e)
  	{
       System.err.println("Error: " + e.getMessage());
  	}
  }
  // Show Module Options
  public void ShowOption(String sModuleIdent, String sModuleOptionAbbr) 
  {
  	int nIndex;
  	int nListBoxIndex;
  	
  	// nIndex counts only the entries added for this module, so it tracks their drop-down position.
  	// Example: entries with idents A, B, A and abbreviations x, y, z; ShowOption("A", "z") adds
  	// two items and selects index 1. Items are appended without clearing, so the list should start
  	// empty.
  	nIndex = 0;
  	nListBoxIndex = 0;
  	
  	for(int i=0; i < ModuleOptionsList.size(); i++)
  	{
   		if(((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleIdent.equals(sModuleIdent))
  		{
  			listModuleOption.getList().addItem(((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleOptionName);
  			if(((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleOptionAbbr.equals(sModuleOptionAbbr))
  			{
  				nListBoxIndex = nIndex;
  			}
  			nIndex++;
  		}
  	}
  		  
  	if(listModuleOption.getList().getItemCount() > 0)
   		listModuleOption.getList().setSelectedIndex(nListBoxIndex);  	
  	else
  	{
  		// With no matching entries, the placeholder is added and selected; save falls back to the
  		// same string when nothing matches.
  		listModuleOption.getList().addItem("No Options");
  		listModuleOption.getList().setSelectedIndex(0);
  	}
  	
  	// Stores the abbreviation passed in, not the display name; save later overwrites it.
  	sModuleOptionName = sModuleOptionAbbr; 
  }
  
  // Show Message Box
  public void ShowMessageBox(String sTitle, String sMessage) 
  {
    BDialog.message(this, sTitle, sMessage);
  }
  
   // Test for a numeric string
  public boolean isNumeric(String s)
  {
    boolean bIsNum;

    try
    {
     	// Accepts any string Double.parseDouble parses, including decimals and exponent forms; the
     	// parsed value is discarded.
     	double d = Double.parseDouble(s);
    }catch(NumberFormatException nfe)
    {
      bIsNum = false;
      return bIsNum;
    }
    bIsNum = true;
    return bIsNum;
  }
  
  
  
  public void save()
  {
  	// true marks the OK path; cancel sets it false.
  	bResult = true;

  	String sLookupString = (String)listModuleOption.getSelectedItem();
 	   
    // The drop-down selection is copied into txtModuleType so that the lookup below and later
    // readers of the field see the chosen type.
    txtModuleType.setText((String)listModuleType.getSelectedItem());
	for(int i=0; i < ModuleOptionsList.size(); i++)
	{
   		// An entry must match both the selected type and the selected option's display name; the
   		// first match wins and its abbreviation is stored.
   		if(((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleIdent.equals(txtModuleType.getText()) &&
   		   ((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleOptionName.equals(sLookupString) )
 		{
  			sModuleOptionName = ((BModuleSelectionDialog.ModuleOptionInfo)ModuleOptionsList.get(i)).sModuleOptionAbbr;
  			return;
  		}
  	} 
  	
   	// Reached when nothing matches, such as when the "No Options" placeholder is selected.
   	sModuleOptionName = "No Options";
  } 
  
  public void cancel()
  {
  	bResult = false;
  } 
  
  public void setContent(BWidget content)
  {
  	// Places caller content in the center of contentPane, above the canvas at its bottom.
  	contentPane.setCenter(content);
  }
  
  // Close callback
  public final void closeWindow(BWidgetEvent e)
  {
    // Any exception from cancel or from CancelPressed listeners is swallowed, so close always
    // runs.
    try
    {
      cancel();
      fireCancelPressed(e);
    }
    catch (Exception ex)
    {

    }
    close();
  }

  public void windowClosing(BWindowEvent event) { closeWindow(event); }
  private final void init()
  {
	  sModuleOptionName = "";
	  bResult = false;
	  // Stays null until a caller assigns it; ShowOption and save iterate it. tmAllModules is also
	  // left unset here, and the type-change handler reads it.
	  ModuleOptionsList = null;
	  contentPane = new BEdgePane();
	  DebugTrace = false;
  }
  /////////////////////////////////////////////////////////////////
  // Constructor
  /////////////////////////////////////////////////////////////////
  public BEditModuleDialog(BWidget owner, BWidget content, String title, boolean bModal)
  {
    super(owner, title, bModal);
    init();
    
    // Use "absolute" layout instead of the default.

    BLabel labelModuleName = new BLabel("Module Name");
    labelModuleName.setLayout(BLayout.makeAbs(20, 15, 100, 30));
	labelModuleName.setHalign(BHalign.left);
	labelModuleName.setValign(BValign.center);
 
    txtModuleName = new BTextField("");
	txtModuleName.setLayout(BLayout.makeAbs(130, 20, 240, 20));
	
    BLabel labelModuleDescription = new BLabel("Module Description");
    labelModuleDescription.setLayout(BLayout.makeAbs(20, 55, 100, 30));
	labelModuleDescription.setHalign(BHalign.left);
	labelModuleDescription.setValign(BValign.center);
	
    txtModuleDescription = new BTextField("");
    txtModuleDescription.setLayout(BLayout.makeAbs(130, 60, 350, 20));
     
    BLabel labelModuleType = new BLabel("Module Type");
    labelModuleType.setLayout(BLayout.makeAbs(20, 95, 100, 30));
	labelModuleType.setHalign(BHalign.left);
	labelModuleType.setValign(BValign.center);
	
    txtModuleType = new BTextField("");
    txtModuleType.setLayout(BLayout.makeAbs(130, 100, 120, 20));

    listModuleType = new BListDropDown();
    // Shares the type text field's position and is wider, so it covers that field; the text field
    // is kept in step with it in code.
    listModuleType.setLayout(BLayout.makeAbs(130, 100, 180, 20));
    
    BLabel labelModuleOption = new BLabel("Module I/O Option");
    labelModuleOption.setLayout(BLayout.makeAbs(20, 135, 100, 30));
	labelModuleOption.setHalign(BHalign.left);
	labelModuleOption.setValign(BValign.center);
	
    listModuleOption = new BListDropDown();
    listModuleOption.setLayout(BLayout.makeAbs(130, 140, 180, 20));
        
    BLabel labelModuleNumber = new BLabel("Module Number");
    labelModuleNumber.setLayout(BLayout.makeAbs(20, 175, 100, 30));
	labelModuleNumber.setHalign(BHalign.left);
	labelModuleNumber.setValign(BValign.center);

    txtModuleNumber = new BTextField("");
    txtModuleNumber.setLayout(BLayout.makeAbs(130, 180, 25, 20));

    // Default buttons
    butOK = new BButton("OK");
	butOK.setLayout(BLayout.makeAbs(130, 240, 80, 20));

	butCancel = new BButton("Cancel");
	butCancel.setLayout(BLayout.makeAbs(250, 240, 80, 20));
	
	// Use a Pane or Composite to add children, since populating a layout with multiple strings.
    BCanvasPane canvasPane = new BCanvasPane();
    // 550 by 300 holds the absolute layouts: the description field ends at x 480 and the buttons
    // sit at y 240.
    canvasPane.setViewSize(BSize.make(550,300));
    canvasPane.add("Label1",labelModuleName);
    canvasPane.add("Label2",labelModuleDescription);
    canvasPane.add("Label3",labelModuleType);
    canvasPane.add("Label4",labelModuleNumber);
    canvasPane.add("Label5",labelModuleOption);

    canvasPane.add("txtModuleName",txtModuleName);
    canvasPane.add("txtModuleDescription",txtModuleDescription);
    canvasPane.add("txtModuleType",txtModuleType);
    canvasPane.add("listModuleType",listModuleType);
    canvasPane.add("txtModuleNumber",txtModuleNumber);
    canvasPane.add("listModuleOption",listModuleOption);
    canvasPane.add("butOK",butOK);
    canvasPane.add("butCancel",butCancel);
       
    
    // contentPane goes through the base setContent with the canvas at its bottom; the overridden
    // setContent fills its center.
    contentPane.setBottom(canvasPane);
    // The base setContent installs contentPane itself; the overridden setContent would only fill
    // the pane's center.
    super.setContent(contentPane);
  
    if (content != null)
    {
	    setContent(content); 
    }
	
    
   // Event Handlers
   
   // OK Button     
   new WidgetSubscriber()
   {
	   public final void actionPerformed(BWidgetEvent e)
       {
 		   	try
 		   	{
 		   		String sModuleType;
 		   		String sModuleNumber;
 		   		int nModuleNumber;
 		   		
 		   		sModuleType = (String)listModuleType.getSelectedItem();
				txtModuleType.setText(sModuleType);

				// Types starting with "SB" need only a numeric module number, with no range check.
				if(txtModuleType.getText().startsWith("SB"))
	 		   	{
	        		sModuleNumber = (String)txtModuleNumber.getText();
	        		if(!isNumeric(sModuleNumber.trim())) 
		   			{
		 		    	ShowMessageBox("Out of Range Error", "Module number must be a value 1"); 
		 		    	return;
	 		  		}
	 		   	} else // All others
	 		   	{
	        		sModuleNumber = (String)txtModuleNumber.getText();
	        		if(!isNumeric(sModuleNumber.trim())) 
		   			{
		 		    	ShowMessageBox("Out of Range Error", "Module number must be a value 2 - 99"); 
		 		    	return;
	 		  		} 
		 		   	else
		 		   	{
		 		   		// Other types need an integer from 2 to 99 after trimming, so " 7 " is
		 		   		// accepted and "100" is rejected.
		 		   		nModuleNumber = Integer.parseInt(sModuleNumber.trim());
		 		   		if(nModuleNumber < 2 || nModuleNumber > 99)
		 		   		{
			 		    	ShowMessageBox("Out of Range Error", "Module number must be a value 2 - 99"); 
			 		    	return;
		 		   		}
		 		   	}
	 		   	}
	 		   	// Check out module name lengths
	 		   	if(txtModuleName.getText().length() > 25)
	 		   	{
 	 		    	// The untrimmed length is checked, so spaces count: 25 characters pass and 26
 	 		    	// fail.
 	 		    	ShowMessageBox("Out of Range Error", "Module name must be less than 26 characters"); 
 	 		   		return;
	 		   	}
	 		   	
	 		   	// A name of only spaces passes the length check above but is rejected here.
	 		   	if(txtModuleName.getText().trim().length() == 0)
	 		   	{
 	 		    	ShowMessageBox("Out of Range Error", "Module name must have at least one character"); 
 	 		   		return;
	 		   	}
	 		   		 
 	 		   	// save runs before the event fires so listeners see the resolved option and
 	 		   	// bResult set to true.
 	 		   	save();
 	 		  		
  	    	  	// Send the event to handler,
	 		   	// we're closing the dialog.
 	 		   	fireOKPressed(e);
   		 		// Any exception in this handler is caught below and nothing is shown, which leaves
   		 		// the dialog open.
   		 		close();
 		   	}
 		   	catch(Exception ex)
     	  	{
     	  		// do nothing
     	  	}
    }    
   }.subscribe(butOK);

   // Cancel Button
   new WidgetSubscriber()
   {
	public final void actionPerformed(BWidgetEvent e)
	{    	  	
       // Same path as closing the window: bResult is cleared and CancelPressed is fired.
       closeWindow(e);
	}    
   }.subscribe(butCancel);

     // List Change event handler
   new WidgetSubscriber()
     {
      public final void actionPerformed(BWidgetEvent e)
      {
		  // Set the type and then set the description
		  String sModuleType;
	  	  
		  // Subscribed to the drop-down's inner list, so it runs when the type selection changes.
		  sModuleType = (String)listModuleType.getSelectedItem();
		  txtModuleType.setText(sModuleType);

		  // Set the description
		  for(int i=0; i < tmAllModules.getRowCount(); i++)
		  {
			  // Every row is scanned and the last row whose type matches sets the description; if
			  // no row matches, the description is left as it was.
			  Object[] RowValues = tmAllModules.getRowValues(i);
			  
			  if(RowValues[MODULE_TYPE].toString().equals(sModuleType))
			  {
				  txtModuleDescription.setText(RowValues[MODULE_DESCRIPTION].toString());
			  }
		  }
      }
     }.subscribe(listModuleType.getList());



  }
}
