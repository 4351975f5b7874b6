/*
 * Lets the user pick the I/O modules of one device in a modal Niagara dialog: one table lists
 * every module type from the shared SlateModuleList.xml, the other holds the device's selection
 * from modules.xml in its station folder. The constructor loads option data, both tables and the
 * button state in that order. Widget subscribers then route double-clicks and button presses to
 * add, edit and remove, each followed by CheckButtonState. Save validates the selection, flattens
 * it with LoadSelectedModuleList, writes modules.xml and then rewrites modulebindings.xml to
 * follow new module numbers and names. The shared bModified flag drives the Save button.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.util.BUuid;
import javax.baja.util.TextUtil;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

public class BModuleSelectionDialog extends BDialog 
{

    public static final int VIEW_HEIGHT = 530;
    public static final int VIEW_WIDTH = 700;
    
    /**
     * Column positions in a selected-modules row. Rows of the all-modules table hold only the
     * first three, and AddModule and EditSelectedModule use the same positions as plain literals.
     */
    private static final int MODULE_NAME = 0;
    private static final int MODULE_DESCRIPTION = 1;
    private static final int MODULE_TYPE = 2;
    private static final int MODULE_OPTION = 3;
    private static final int MODULE_NUMBER = 4;
    private static final int MODULE_UUID = 5;

    private static final int MODULE_MAX_INDEX = 99;		// modules 00-99
    private static final int MODULE_BASE_INDEX = 1;		// base module 01
    
    /**
     * Niagara type for this class, registered by the static block at the end of the class and
     * returned by getType.
     */
    public static final Type TYPE;

    /**
     * Device whose station name and component name form the working folder. It must be set before
     * any file in that folder is read or written, which the constructor does right after
     * initDefaults.
     */
    protected ISpyderDevice objDevice;
    /**
     * When true, DebugOut appends to a local log file; initDefaults leaves it false.
     */
    protected boolean DebugTrace;
    
    /**
     * Every selectable module type, filled by ReadSlateModuleListXML with three values per row:
     * name, description and identifier as type.
     */
    protected DefaultTableModel tmAllModules;
    protected BTable tblAllModules;

    /**
     * The device's chosen modules, six values per row in the MODULE_* order. This is the working
     * copy that Save writes out.
     */
    protected DefaultTableModel tmSelectedModules;
    protected BTable tblSelectedModules;
    
    protected BButton btnAddModule;
    protected BButton btnRemoveModule;
    protected BButton btnModifySelected;
    protected BButton btnSave;
    protected BButton btnCancel;
    protected BButton btnResyncToDatabase;

    protected BCanvasPane pCanvas;

    /**
     * Set by any add, remove or edit and cleared after a save; CheckButtonState copies it into the
     * Save button's enabled state.
     */
    protected boolean bModified;
    /**
     * Plain file names that callers join to SlateDeviceWorkingDirectory(); initDefaults sets them.
     */
    protected String ModuleXMLFileName;
    protected String ModuleFeaturesXMLFileName;
    /**
     * Set by WriteSelectedModulesXML when writing throws, so the Save handler can stop before
     * touching the bindings file and keep the dialog open.
     */
    private boolean bModulesWriteFailed;

    /**
     * Parsed SlateModuleList.xml from LoadModuleInfoXML, or null when that load threw.
     */
    public XElem xmlModuleTypesRoot;
    /**
     * Option entries of every module type in load order. GetFirstOption scans this list, and the
     * edit dialog receives the same list.
     */
    public ArrayList ModuleOptionsList;
    public ArrayList ModuleTypesList;
    /**
     * Keyed by identifier + '$' + option abbreviation, with the option's index in
     * ModuleOptionsList as a string; it serves to skip duplicate options while loading.
     */
    public Hashtable hashModuleOptions;
    /**
     * Keyed by module identifier, with its index in ModuleTypesList as a string, so an identifier
     * repeated in the list file is loaded once.
     */
    public Hashtable hashModuleTypes;
    /**
     * Flat list built by LoadSelectedModuleList from the selected table plus one generated engine
     * entry per base module. WriteSelectedModulesXML, WriteModuleFeaturesXML and FixupBindingFile
     * all read it.
     */
    public ArrayList ModuleSelectedDataList;

    
    /**
     * Opens and closes the writer on each call, so nothing stays buffered between messages; a
     * write failure only prints to standard error.
     */
    public void DebugOut(String debugMessage)
	{
    	if (! DebugTrace)
    		return;
    	
        try {
        	FileWriter fstream = new FileWriter("C:\\debug.txt", true);
        	BufferedWriter out = new BufferedWriter(fstream);
        	out.write(debugMessage);
        	out.newLine();

    	    //Close the output stream
        	out.close();
        }
        catch (Exception e) { //Catch exception if any
    	    System.err.println("Error: " + e.getMessage());
    	}	//end catch
    }	//end debugOut method

    public Type getType()
    {
        return TYPE;
    }
    
    /**
     * Wires every user action to its handler. The constructor calls this once, after all widgets
     * exist, since each subscriber attaches to a field that must already hold its widget.
     */
    public void InitalizeSlateWidgetSubscribers() {
    	
        WidgetSubscriber tblAllModulesMouseClickHandler = new WidgetSubscriber() {
            public final void mousePressed(BMouseEvent e) 
            {
            	// Only double clicks with y above 18 act; CheckButtonState still runs on every
            	// press, so single clicks that change the selection also update the buttons.
            	if (e.getClickCount() == 2 && e.getY() > 18)
                {
                    int iSelectedRow;
					TableSelection tableselect;

            		tableselect = tmAllModules.getSelection();
            		if (tableselect.getRowCount() > 0) {
                        iSelectedRow = tableselect.getRow();
                        AddModule(iSelectedRow);
                        // Set even when AddModule refused the row or hit the module limit.
                        bModified = true;
            		}	//end if tableselect.getRowCount() 
                }
            	CheckButtonState();
            }
        };
        tblAllModulesMouseClickHandler.subscribe(tblAllModules);

        WidgetSubscriber tblSelectedModulesMouseClickHandler = new WidgetSubscriber() {
            public final void mousePressed(BMouseEvent e) 
            {
            	if (e.getClickCount() == 2 && e.getY() > 18)
                {
                    int iSelectedRow;
					TableSelection tableselect;

            		tableselect = tmSelectedModules.getSelection();
            		if (tableselect.getRowCount() > 0) {
                        iSelectedRow = tableselect.getRow();
                        EditSelectedModule(iSelectedRow);
                        // Set whether or not the edit dialog was confirmed.
                        bModified = true;
            		}	//end if tableselect.getRowCount() 
                }
            	CheckButtonState();
            }
        };
        tblSelectedModulesMouseClickHandler.subscribe(tblSelectedModules);

        WidgetSubscriber btnAddModuleForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {

                int iSelectedRow;
				TableSelection tableselect;
	
	        	tableselect = tmAllModules.getSelection();
        		// The selection is checked again even though the button is only enabled with one;
        		// here the button state is refreshed only when a row was selected.
        		if (tableselect.getRowCount() > 0) {
                    iSelectedRow = tableselect.getRow();
                    AddModule(iSelectedRow);
                    bModified = true;
        			
                    CheckButtonState();
        		}	//end if tableselect.getRowCount() 
            }
        };
        btnAddModuleForwardHandler.subscribe(btnAddModule);


        WidgetSubscriber btnRemoveModuleForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                int iSelectedRow;
				TableSelection tableselect;
				
				// The confirmation is asked before the selection is read.
				int resp = BDialog.confirm( btnRemoveModule, "Remove Module Warning",
						"Are you sure you want to remove this module, this action is not reversable and any wiresheet connections or configurations will be deleted");
				
				// Only a response code of 4 goes on to remove the row; any other answer leaves the
				// table and the button state untouched.
				if (resp == 4) 
				{
	            	tableselect = tmSelectedModules.getSelection();
	            	if (tableselect.getRowCount() > 0) {
	                    iSelectedRow = tableselect.getRow();
	                    // Only the table row is removed; no file changes until Save.
	                    tmSelectedModules.removeRow(iSelectedRow);
	                    bModified = true;
	            	}	//end if tableselect.getRowCount() 
	            	
		    		CheckButtonState();  
				}
				
            }
        };
        btnRemoveModuleForwardHandler.subscribe(btnRemoveModule);

        WidgetSubscriber btnModifySelectedForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                int iSelectedRow;
				TableSelection tableselect;
	
	        	tableselect = tmSelectedModules.getSelection();
        		if (tableselect.getRowCount() > 0) {
                    iSelectedRow = tableselect.getRow();
                    EditSelectedModule(iSelectedRow);
                    bModified = true;
            	}	//end if tableselect.getRowCount() 
        		
        		CheckButtonState();
            }
        };
        btnModifySelectedForwardHandler.subscribe(btnModifySelected);

        WidgetSubscriber btnSaveForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
            	// A failed validation shows its own message and leaves the dialog open. A failed
            	// modules write returns before FixupBindingFile, so the bindings file is rewritten
            	// only after modules.xml was written.
            	if (ValidateConfiguration() == true) {
                	WriteSelectedModulesXML();
                	if (bModulesWriteFailed)
                		return;
                	// FixupBindingFile rebuilds ModuleSelectedDataList itself before matching
                	// UUIDs.
                	FixupBindingFile();
                	bModified = false;
                	CheckButtonState();
                    close();
            	}
            }
        };
        btnSaveForwardHandler.subscribe(btnSave);

        WidgetSubscriber btnCancelForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                close();
            }
        };
        btnCancelForwardHandler.subscribe(btnCancel);

        // The Resync button is created hidden in the constructor.
        WidgetSubscriber btnResyncToDatabaseForwardHandler = new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {

            	// Runs even without changes. WriteSelectedModulesXML must come before
            	// WriteModuleFeaturesXML because it fills ModuleSelectedDataList, which the
            	// features writer reads. Unlike Save, there is no validation here, and a failed
            	// modules write does not stop the later steps.
            	bModified = true;
            	WriteSelectedModulesXML();		// Updates and rewrites the modules file
            	WriteModuleFeaturesXML();		// Creates a new modulefeatures.xml file
        		FixupBindingFile();				// Updates the binding file, if needed
            	btnResyncToDatabase.setEnabled(false);
            	bModified = false;
            	CheckButtonState();
            }
        };
        btnResyncToDatabaseForwardHandler.subscribe(btnResyncToDatabase);
    }	//end InitalizeSlateWidgetSubscribers()

    /**
     * Recomputes every button's enabled state from the two tables and bModified. Handlers call it
     * after each change because nothing else refreshes the buttons.
     */
    public void CheckButtonState()
    {
    	
    	// Enable the add button iff one row in the all modules list is selected
    	if (
    			(tmAllModules.getRowCount() > 0) &&
    			(tmAllModules.getSelection().getRowCount() > 0)
       )
		{
    		btnAddModule.setEnabled(true);
		} else {
			btnAddModule.setEnabled(false);
    	}

    	// Enable the remove and modify buttons iff one row in the selected module list is selected
    	if (
    			(tmSelectedModules.getRowCount() > 0) &&
    			(tmSelectedModules.getSelection().getRowCount() > 0)
       )
		{
    		btnRemoveModule.setEnabled(true);
    		btnModifySelected.setEnabled(true);
		} else {
    		btnRemoveModule.setEnabled(false);
    		btnModifySelected.setEnabled(false);
    	}

    	// Save stays disabled until something changes, and is disabled again after a successful
    	// save or resync.
    	btnSave.setEnabled(bModified);
    	
    	btnCancel.setEnabled(true);
    	
    }	//end CheckButtonState()

    /**
     * Returns false and shows a message when two selected rows share a module number, or when no
     * row has a type starting with "SB". An empty selection fails the base-module rule. A
     * non-numeric number also returns false and shows a message.
     */
    public boolean ValidateConfiguration() 
    {
        int iRowIndex;
        int iRowCount;
        Object[] rowData;
        int iModuleNumber;
        int iBaseModuleExists = 0;
    	// Numbers seen so far, compared as strings: "1" and "01" count as different here even
    	// though both parse to 1.
    	Dictionary hashModuleNumbers = new Hashtable();

        iRowCount = tmSelectedModules.getRowCount();

		for (iRowIndex = 0; iRowIndex < iRowCount; ++iRowIndex) {
			  rowData = tmSelectedModules.getRowValues(iRowIndex);
			  try {
				  iModuleNumber = Integer.parseInt(rowData[MODULE_NUMBER].toString());
			  } catch (NumberFormatException ex) {
				  ShowMessageBox("Module Number Error", "Module Number " + rowData[MODULE_NUMBER].toString() + " is not a number");
				  return false;
			  }
			  // Checked before the duplicate test, but a duplicate returns false at once, so the
			  // base-module message only shows when all numbers are unique.
			  if (rowData[MODULE_TYPE].toString().startsWith("SB"))		// it's a base module type
				  iBaseModuleExists = 1;
			  
	          if ( hashModuleNumbers.get(rowData[MODULE_NUMBER].toString()) != null ) 
	          {
	        	  ShowMessageBox("Duplicate Module Number Error", "Module Number " + rowData[MODULE_NUMBER].toString() + " is used by more than one module");
	        	  return false;
	          }    			
	          
	          hashModuleNumbers.put (rowData[MODULE_NUMBER].toString(), "0");
		}	//end for iRowIndex

		if (iBaseModuleExists == 0) 
		{
      	  ShowMessageBox("Module Selection Error", "One base module must be selected.");
      	  return false;
		}
		
        return true;
    }

    /**
     * Picks a number for a new non-base module. With numbers sorted ascending, if the highest is
     * below 99 it returns highest + 1, so gaps are not reused then: 1, 2, 5 gives 6. Only when the
     * highest is 99 or more does it scan upward from 2 for the first gap, skipping 1: 1, 2, 3, 99
     * gives 4. An empty table gives 2. If 2 through 99 are all taken the scan reaches 100 and
     * throws IndexOutOfBoundsException.
     */
    public int FindNextAvailableModuleNumber()
    		throws IndexOutOfBoundsException
    {
    	int nextAvailableNumber = MODULE_BASE_INDEX + 1;
    	int numberOfModules = tmSelectedModules.getRowCount();
    	int maxIndex = numberOfModules -1;
    	
    	int [] moduleNumberArray = new int[numberOfModules];
    	
    	// Returns before maxIndex, here -1, is used to index the array.
    	if (numberOfModules == 0) return nextAvailableNumber;
    	
        for (int i=0; i< numberOfModules; i++) {
        	Object[] rowData = tmSelectedModules.getRowValues(i);
        	// A non-numeric module number here throws NumberFormatException, which AddModule
        	// turns into a message box.
        	moduleNumberArray[i] = Integer.parseInt(rowData[MODULE_NUMBER].toString());
        }	//end for loop

        Arrays.sort( moduleNumberArray );		// ascending order
        
        // After the sort, moduleNumberArray[maxIndex] is the highest number.
        if ( moduleNumberArray[maxIndex] < MODULE_MAX_INDEX) {
        	nextAvailableNumber = moduleNumberArray[maxIndex] + 1;
        }	//end if moduleNumberArray[maxIndex] < MODULE_MAX_INDEX
        else {
        	for (int i=0; i< moduleNumberArray.length; i++) 
        	{
                if ( moduleNumberArray[i] == MODULE_BASE_INDEX ) 	// skip base module
                	continue;	
        		
                // Stops at the first number that differs from the expected next value and returns
                // that expected value.
                if ( moduleNumberArray[i] != nextAvailableNumber) {
                	break;
                }
                
                ++nextAvailableNumber;
                
            }	//end for loop
        	
            if ( nextAvailableNumber > MODULE_MAX_INDEX )
               	throw new IndexOutOfBoundsException("Maximum number of modules reached."); 
        }
    	return nextAvailableNumber;
    }	//end FindNextAvailableModuleNumber()
    
    /**
     * Copies an all-modules row into a new selected row. Base types, starting with "SB", always
     * get number "1" and are refused when any selected row's number parses to 1. Others get
     * FindNextAvailableModuleNumber(). The option defaults to the type's first option and the UUID
     * is freshly generated. Each refusal shows a message and adds nothing.
     */
    public void AddModule(int iSelectedRow) {
        Object[] rowAllModulesData;
        Object[] rowSelectedModulesData = new Object[6];
        
        rowAllModulesData = tmAllModules.getRowValues(iSelectedRow);
        
        if (rowAllModulesData[2].toString().startsWith("SB"))
        {
            // The check is on the number, not the type: a non-base row renumbered to 1 or "1.0"
            // also blocks a new base module.
            for (int iRowIndex = 0; iRowIndex < tmSelectedModules.getRowCount(); iRowIndex++)
            {
            	Object[] rowData = tmSelectedModules.getRowValues(iRowIndex);
            	int iRowModuleNumber = 0;
            	if (isNumeric(rowData[4].toString()) && Double.parseDouble(rowData[4].toString()) == 1)
            		iRowModuleNumber = 1;

                if (iRowModuleNumber == 1) {
              	  ShowMessageBox("Module Selection Error", "Only one base module can be selected.");
              	  return;
                }	//end if iRowModuleNumber	
            	
            }	//end for
        }	// end if

        rowSelectedModulesData[0] = rowAllModulesData[0];
        rowSelectedModulesData[1] = rowAllModulesData[1];
        rowSelectedModulesData[2] = rowAllModulesData[2];
        // Depends on ModuleOptionsList from LoadModuleInfoXML; a type without loaded options gets
        // "No Options".
        rowSelectedModulesData[3] = GetFirstOption(rowAllModulesData[2].toString());

        if (rowAllModulesData[2].toString().startsWith("SB"))
            rowSelectedModulesData[4] = "1";
        else
        {
            try
            {
            	rowSelectedModulesData[4] = Integer.toString(FindNextAvailableModuleNumber());
            }	//end try
            catch(IndexOutOfBoundsException | NumberFormatException e) {
              	  ShowMessageBox("Module Selection Error", e.getMessage());
              	  return;
            }	//end catch
        }	//end else

        // Stored as a BString, so later readers call toString() on this column rather than casting
        // it.
        rowSelectedModulesData[5] = BString.make(BUuid.make().toString());
        
        tmSelectedModules.addRow(rowSelectedModulesData);
        
    }	//end AddModule()

    /**
     * Opens a modal BEditModuleDialog on one selected row. When the dialog reports bResult, name,
     * description, type, option and the trimmed number are written back; the UUID column is never
     * changed here.
     */
    public void EditSelectedModule(int iSelectedRow) {
        int iRowIndex;
        int iRowCount;
        Object [] rowData;
            
        // Get the table row to edit
        rowData = tmSelectedModules.getRowValues(iSelectedRow);
        
        // Create/display the dialog
        BEditModuleDialog dlg = new BEditModuleDialog(pCanvas, null, "Edit Selected Module", true);
        // Populate the dialog with data
        dlg.ModuleOptionsList = ModuleOptionsList;
        dlg.txtModuleName.setText(rowData[0].toString());
        dlg.txtModuleDescription.setText(rowData[1].toString());
        dlg.txtModuleDescription.setEditable(false);
        dlg.txtModuleType.setText(rowData[2].toString());
        // The major type is the text before the first '.': for "ABC.2" it is "ABC", and every
        // all-modules type starting with "ABC" is offered, "ABCD.1" included, since the match is
        // by prefix.
        String [] texts = TextUtil.split(rowData[2].toString(), '.');
        String sMajorType = texts[0];
        dlg.tmAllModules = tmAllModules;
        iRowCount = tmAllModules.getRowCount();
        int listIndex = 0;
        int listItemIndex = 0;
        
        for (iRowIndex = 0; iRowIndex < iRowCount; ++iRowIndex) {
        	Object[] rowAllModuleData;
        	String sTemp = "";
        	
        	rowAllModuleData = tmAllModules.getRowValues(iRowIndex);
    		sTemp = rowAllModuleData [MODULE_TYPE].toString();
    		
    		// listItemIndex counts only added items, so listIndex is the current type's position
    		// in the dialog's list, not in the table.
    		if ( sTemp.startsWith( sMajorType) ) {
    			dlg.listModuleType.getList().addItem(sTemp);
    			if (sTemp.equals(rowData[2].toString())) {
    				listIndex = listItemIndex;
    			}
    			++listItemIndex;
    		}	//end if sTemp.startsWith       	
        }	//end for iRowIndex = 0
        
        // When no table row matched, the current type is added alone so the list is never empty.
        // When rows matched but none equals the current type exactly, the first item stays
        // selected.
        if (dlg.listModuleType.getList().getItemCount() > 0) {
            dlg.listModuleType.getList().setSelectedIndex(listIndex);
        } else {
        	dlg.listModuleType.getList().addItem(rowData[2].toString());
            dlg.listModuleType.getList().setSelectedIndex(0);
        }
        
        dlg.ShowOption(rowData[2].toString(), rowData[3].toString());

        dlg.txtModuleNumber.setText(rowData[4].toString());
        // A base number, meaning anything that parses to 1, is made read-only, so it keeps the
        // value the base-module checks look for.
        if (isNumeric(rowData[4].toString()) && Double.parseDouble(rowData[4].toString()) == 1)
        { 
            dlg.txtModuleNumber.setEditable(false);
        }
        
        // Open the dialog
        dlg.setResizable(false);
    	dlg.setSize(600, 350);    	
        dlg.setBoundsCenteredOnOwner();
        // Results are read right after open(), which relies on the dialog being modal as requested
        // when it was built.
        dlg.open();
        
        if (dlg.bResult) {
	        tmSelectedModules.set(iSelectedRow, MODULE_NAME, dlg.txtModuleName.getText());
	        tmSelectedModules.set(iSelectedRow, MODULE_DESCRIPTION, dlg.txtModuleDescription.getText());
	        tmSelectedModules.set(iSelectedRow, MODULE_TYPE, dlg.txtModuleType.getText());
	        tmSelectedModules.set(iSelectedRow, MODULE_OPTION, dlg.sModuleOptionName);
	        
	        tmSelectedModules.set(iSelectedRow, MODULE_NUMBER, dlg.txtModuleNumber.getText().trim());
	    }	//end if dlg.bResult
    }	//end EditSelectedModule()

    /**
     * Refills the all-modules table from the shared SlateModuleList.xml under the Niagara home.
     * Children of <data> become rows of name, description (falling back to the name, cut to 60
     * characters) and identifier as type. Identifiers starting with "FBE" are left out. A child
     * missing one of these elements throws, and the catch keeps the rows added before it.
     */
    public void ReadSlateModuleListXML() 
    {
        Object[] rowData;
        
        tmAllModules.removeAllRows();

        try 
        {
        	DebugOut("ReadSlateModuleListXML");

            StringBuffer sbModuleListDirectory = new StringBuffer();
            sbModuleListDirectory.append(Sys.getBajaHome());
            sbModuleListDirectory.append(File.separator);
            sbModuleListDirectory.append("Slate");
            sbModuleListDirectory.append(File.separator);
            sbModuleListDirectory.append("database");
            sbModuleListDirectory.append(File.separator);
            sbModuleListDirectory.append("SlateModuleList.xml");
            String sFullFilePath = sbModuleListDirectory.toString();

			XElem xRoot = XParser.make(new File(sFullFilePath)).parse();
			
			if (xRoot == null) {
				DebugOut("xRoot == null");
				return;				
			}	//end if xRoot == null 
			
			XElem xData = xRoot.elem("data");
			
			if (xData == null) {
				DebugOut("xData == null");
				return;				
			}	//end if xData == null
			
			DebugOut("xData.elems()     = " + xData.elems().length);

			for (int i = 0; i < xData.elems().length; ++i)
			{
				DebugOut("");				
				rowData = new Object[3];
				
				String sModuleName;
				sModuleName = "~none~";
				// Covers an element without text; name and type then default to "~none~".
				if (xData.elem(i).elem("name").text() != null)
				{
					sModuleName = xData.elem(i).elem("name").text().string();
				}
				DebugOut("Module Name = " + sModuleName);				
				rowData[MODULE_NAME] = sModuleName;				
				
				String sModuleDesc;
				sModuleDesc = "~none~";
				if (xData.elem(i).elem("description").text() != null)
				{
					sModuleDesc = xData.elem(i).elem("description").text().string();
				}	//end if (xData.elem(i).elem("description").text() != null
				else {
					sModuleDesc = sModuleName;
				}
				DebugOut("Module Description = " + sModuleDesc);				
				if (sModuleDesc.length() > 60 ) {
					rowData[MODULE_DESCRIPTION] = sModuleDesc.substring(0, 60);						
				}
				else {
					rowData[MODULE_DESCRIPTION] = sModuleDesc;						
				}
				
				
				String sModuleType;
				sModuleType = "~none~";
				if (xData.elem(i).elem("identifier").text() != null)
				{
					sModuleType = xData.elem(i).elem("identifier").text().string();
				}
				DebugOut("Module Type = " + sModuleType);				
				rowData[MODULE_TYPE] = sModuleType;

				// Checked after the row is built, so a skipped engine entry still reaches the
				// debug log.
				if (sModuleType.startsWith("FBE")) {
					// Do not add function block engines
					continue;
				}
				
				tmAllModules.addRow(rowData);

			}	// end for parse xml elements

        } catch (Exception ex) {
        	ex.printStackTrace();
        	DebugOut(ex.toString());
			
		}	// end catch
    }	//end ReadSlateModuleListXML()

/**
 * This loads the module data from the selected module list into the modulesselectedlist data array.
 * 
 */
    public void LoadSelectedModuleList() 
    {
    	int iRowIndex;
    	int iRowCount;

    	// Cleared first, so each call rebuilds the list from the table alone.
    	// WriteSelectedModulesXML calls it, and FixupBindingFile calls it again.
    	ModuleSelectedDataList.clear();
    	
    	iRowCount = tmSelectedModules.getRowCount();

    	// An empty table leaves the list empty.
    	if(iRowCount <= 0) {
    		return;
    	}
    	
    	for (iRowIndex = 0; iRowIndex < iRowCount; ++iRowIndex)
    	{
    		Object [] rowData;
    		rowData = tmSelectedModules.getRowValues(iRowIndex);

    		String sModName = rowData[MODULE_NAME].toString();
    		String sModDescription = rowData[MODULE_DESCRIPTION].toString();
    		String sModType = rowData[MODULE_TYPE].toString();
    		String sModOption = rowData[MODULE_OPTION].toString(); 
    		String sModNumber = rowData[MODULE_NUMBER].toString(); 
    		String sModUuid = rowData[MODULE_UUID].toString();
    		
    		// Replace a placeholder UUID with a freshly generated one
    		if (sModUuid.startsWith("1234-124-1234")) {
    			// Only the list entry gets the new UUID and the table row keeps its value, so each
    			// call makes a different UUID for such a row.
    			sModUuid = BUuid.make().toString();
    		}
    		    		
    		ModuleSelectedDataList.add(new ModuleSelectData( sModName, sModDescription, sModType, sModOption, sModNumber, sModUuid ));

    		// A base module also gets its function block engine entry
    		if (sModType.startsWith("SB")) {
        		String newModName = "Function Block m0";
        		String newModDescription = "Function block engine for Base module";
        		// Replaces the first three characters of the base type with "FBEp": "SBxABC"
        		// becomes "FBEpABC". A base type shorter than three characters throws
        		// StringIndexOutOfBoundsException.
        		String newModType = "FBEp" + sModType.substring(3, sModType.length());
        		String newModOption = "No Options";
        		// Engine entries use number 0. They are not table rows, so ValidateConfiguration
        		// and FindNextAvailableModuleNumber never see them.
        		String newModNumber = "0";
        		// Built from the table's UUID value rather than sModUuid, so it stays the same
        		// across calls as long as the base row keeps its UUID.
        		String newModUuid = rowData[MODULE_UUID].toString() + "FBE";
        		
    			ModuleSelectedDataList.add(new ModuleSelectData( newModName, newModDescription, newModType, newModOption, newModNumber, newModUuid ));    			
    		} 
 
    	}
    	
		return;
    }	//end LoadSelectedModuleList()

/**
 * Writes every entry of ModuleSelectedDataList, including the generated engine entries, as
 * <module> children of <doc> in the device's modules file. Does nothing when the selection is
 * empty, so removing every module never clears the file. Any failure is printed, logged and shown
 * in a message.
 */
public void WriteSelectedModulesXML()
{
    // Reset on every call so a failure from an earlier save cannot block this one.
    bModulesWriteFailed = false;
    if(tmSelectedModules.getRowCount() <= 0) {
    	return;
    }
    
    // Save the module selection data to the modulesselectedlist data array
    LoadSelectedModuleList();

	try {

		XElem xRoot = new XElem();
		// set root name to "doc"
		xRoot.setName("doc");
		
        for (int i = 0; i < ModuleSelectedDataList.size(); ++i)
        {
        	// Create xml element for each module selected
        	XElem xModule = new XElem();
        	xModule.setName("module");

        	XElem mNAME = new XElem();
        	mNAME.setName("name");
        	mNAME.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModName);
        	
        	XElem mDESCRIPTION = new XElem();
        	mDESCRIPTION.setName("description");
        	mDESCRIPTION.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModDescription);

        	XElem mTYPE = new XElem();
        	mTYPE.setName("type");
        	mTYPE.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModType);

        	XElem mOPTION = new XElem();
        	mOPTION.setName("option");
        	mOPTION.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModOption);
        	
            XElem mNUMBER = new XElem();
            mNUMBER.setName("number");
            mNUMBER.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModNumber);

        	XElem mUUID = new XElem();
        	mUUID.setName("uuid");
        	mUUID.addText(((ModuleSelectData)ModuleSelectedDataList.get(i)).ModUUID);

        	XElem dTIMESTAMP = new XElem();
        	dTIMESTAMP.setName("timestamp");
        	// Each element takes the time when it is built, so values may differ between entries
        	// of one file.
        	dTIMESTAMP.addText(Long.toString(System.currentTimeMillis()));
         	
        	XElem dTOOLVERSION = new XElem();
        	dTOOLVERSION.setName("toolversion");
        	dTOOLVERSION.addText(NiagaraVersionHelper.getToolVersion());

            xModule.addContent(mNAME);
            xModule.addContent(mDESCRIPTION);
            xModule.addContent(mTYPE);
            xModule.addContent(mOPTION);
            xModule.addContent(mNUMBER);
            xModule.addContent(mUUID);
            xModule.addContent(dTIMESTAMP);
            xModule.addContent(dTOOLVERSION);

            xRoot.addContent(xModule);
                		
        }	//end for i
		
		// The file is rewritten whole; SlateDeviceWorkingDirectory creates the device folder if it
		// is missing.
		XWriter xWriter = new XWriter(new File(SlateDeviceWorkingDirectory() + ModuleXMLFileName));
		xRoot.write(xWriter);
		xWriter.close();
		
	} catch (Exception ex) {
		ex.printStackTrace();
		DebugOut(ex.toString());
		bModulesWriteFailed = true;
		ShowMessageBox("File Write Error", "The modules file could not be written: " + ex.getMessage());
	}
}	//end WriteSelectedModulesXML()

public void WriteModuleFeaturesXML()
{
    int iRowIndex;
	String sModuleDescription = "";				
	String sModuleFileName = "";
	String sModuleType = "";     
	XElem moduleTag = null;

	// Tests the table, though the loop below walks ModuleSelectedDataList.
	if (tmSelectedModules.getRowCount() <= 0) {
	    return;
	    }

	String sFullFilePath = null; 
	StringBuffer sbModuleListDirectory = new StringBuffer();
	sbModuleListDirectory.append(Sys.getBajaHome());
	sbModuleListDirectory.append(File.separator);
	sbModuleListDirectory.append("Slate");
	sbModuleListDirectory.append(File.separator);
	sbModuleListDirectory.append("database");
	sbModuleListDirectory.append(File.separator);
	sbModuleListDirectory.append("SlateModuleList.xml");
	sFullFilePath = sbModuleListDirectory.toString();
	XElem slateModListRoot = null;
	XElem dataTagOfslateModListRoot = null;
	XElem featuresRoot = null;
	
	try{
		slateModListRoot = XParser.make(new File(sFullFilePath)).parse();
		if (slateModListRoot == null) {			
			return;
			}
		
		dataTagOfslateModListRoot = slateModListRoot.elem("data");
		if (dataTagOfslateModListRoot == null) {
			return;							
			}
		
		featuresRoot = new XElem();
	    // set handle name to "doc"
	    featuresRoot.setName("doc");

// Loop through each module in modulesselectedlist 
	    for (iRowIndex = 0; iRowIndex < ModuleSelectedDataList.size(); ++iRowIndex)
	    {
	        sModuleType = ((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModType;
	        
	        // An entry whose type has no matching identifier gets no <module>; an identifier
	        // listed twice yields two.
	        for (int i = 0; i < dataTagOfslateModListRoot.elems().length; i++)
	        {
		    	// create the moduleTag here that would contain the selected module configuration and its features
		        String sModIdent = "~none~";				
	    		if (dataTagOfslateModListRoot.elem(i).elem("identifier").text() != null)
	    		{
	    			sModIdent = dataTagOfslateModListRoot.elem(i).elem("identifier").text().string();		
	    		}
	    		if(sModuleType.equals(sModIdent)){
	    			// write each module configuration of the modulesselectedlist sModuleType to moduleinfo				
				 
	    			 moduleTag = new XElem();
	    			 moduleTag.setName("module");				 
	    			 XElem moduleInfoTag = new XElem();
	    			 moduleInfoTag.setName("info");				 

    	        	XElem mID = new XElem();
    	        	mID.setName("id");
    	        	// The id is "m" plus the module number, such as "m3" for module 3 and "m0" for
    	        	// an engine entry.
    	        	mID.addText("m"+((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModNumber );
    	        	
	    	        XElem mNUMBER = new XElem();
	    	        mNUMBER.setName("number");
	    	        mNUMBER.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModNumber);

	    	        XElem mTYPE = new XElem();
	    	        mTYPE.setName("type");
	    	        mTYPE.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModType);

	    	        XElem mOPTION = new XElem();
	    	        mOPTION.setName("option");
	    	        mOPTION.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModOption);
					
        	        XElem mNAME = new XElem();
                	mNAME.setName("name");
                	mNAME.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModName);
        	        
                	XElem mDESCRIPTION = new XElem();
	    	        mDESCRIPTION.setName("description");
	    	        mDESCRIPTION.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModDescription);
	    	        
	    	        XElem mUUID = new XElem();
	    	        mUUID.setName("uuid");
	    	        mUUID.addText(((ModuleSelectData)ModuleSelectedDataList.get(iRowIndex)).ModUUID);
	    	        
	    	        XElem dTOOLVERSION = new XElem();
	    	        dTOOLVERSION.setName("toolversion");
	    	        dTOOLVERSION.addText(NiagaraVersionHelper.getToolVersion());

	    	        moduleInfoTag.addContent(mID);        
	    	        moduleInfoTag.addContent(mNUMBER);
	    	        moduleInfoTag.addContent(mTYPE);
	    	        moduleInfoTag.addContent(mOPTION);
	    	        moduleInfoTag.addContent(mNAME);
	    	        moduleInfoTag.addContent(mDESCRIPTION);
	    	        moduleInfoTag.addContent(mUUID);
	    	        moduleInfoTag.addContent(dTOOLVERSION);
	    	        
	    	        //add module info to moduleTag
	    	        moduleTag.addContent(moduleInfoTag);

			        sModuleFileName = dataTagOfslateModListRoot.elem(i).elem("file").text().string();
					
					StringBuffer sbModuleFilePath = new StringBuffer();
					sbModuleFilePath.append(Sys.getBajaHome());
					sbModuleFilePath.append(File.separator);
					sbModuleFilePath.append("Slate");
					sbModuleFilePath.append(File.separator);
					sbModuleFilePath.append("database");
					sbModuleFilePath.append(File.separator);
					sbModuleFilePath.append(sModuleFileName);
					sFullFilePath = sbModuleFilePath.toString();
					
					// map the current module xml to XElem moduleRoot
					XElem moduleRoot = XParser.make(new File(sFullFilePath)).parse();
					
					// only the feature children of the data element are copied into moduleTag
					XElem moduleFeaturesRoot = moduleRoot.elem("data");
				
					// map and copy the selected module's features to moduleTag
				    for (int j = 0; j < moduleFeaturesRoot.elems().length; j++)
			        {
				    	if( moduleFeaturesRoot.elem(j).name().equals("feature"))
				    		moduleTag.addContent(moduleFeaturesRoot.elem(j).copy());
			        }			    	

				    // add the completed moduleTag to the features document
			        featuresRoot.addContent(moduleTag);				    
	    		  }
	        	}  	        
			// This write sits inside the loop over selected entries, so the file is rewritten
			// after each one and the last write holds every module. With an empty list nothing is
			// written.
			XWriter xWriter = new XWriter(new File(SlateDeviceWorkingDirectory() + ModuleFeaturesXMLFileName));
			featuresRoot.write(xWriter);
			xWriter.close();
	        }
	        } catch (Exception ex) {
		ex.printStackTrace();
		DebugOut(ex.toString());
		}
}	//end WriteModuleFeaturesXML()


/**
 * Refills the selected table from the device's modules.xml. Each child of the root must have name,
 * description, type, option, number and uuid elements with text, otherwise the loop throws and
 * stops, keeping rows already added. Engine entries, whose type starts with "FBE", are skipped
 * because LoadSelectedModuleList recreates them from the base row on every save.
 */
public void ReadSelectedModulesXML()
{
    Object[] rowData;
    
    tmSelectedModules.removeAllRows();

    try 
    {
    	
		StringBuffer sbModuleFilePath = new StringBuffer();
		sbModuleFilePath.append(SlateDeviceWorkingDirectory());
		sbModuleFilePath.append(ModuleXMLFileName);
		String sFullFilePath = sbModuleFilePath.toString();
		
		XElem xRoot = XParser.make(new File(sFullFilePath)).parse();

		DebugOut("root.name   = " + xRoot.name());
		DebugOut("root.elems()     = " + xRoot.elems().length);
		DebugOut("root.elems(module) = " + xRoot.elems("module").length);
		
        // All children are read, not only <module> ones; the count of <module> children is only
        // logged.
        for (int i = 0; i < xRoot.elems().length; i++)
        {
        	DebugOut("");				

            rowData = new Object[6];

            String sModuleName = xRoot.elem(i).elem("name").text().string();								
            DebugOut("Module Name = " + sModuleName);					
            rowData[MODULE_NAME] = sModuleName;
            
            String sModuleDesc = xRoot.elem(i).elem("description").text().string();								
            DebugOut("Module Description = " + sModuleDesc);					
            if (sModuleDesc.length() > 60 ) {
            	rowData[MODULE_DESCRIPTION] = sModuleDesc.substring(0, 60);						
            }
            else {
            	rowData[MODULE_DESCRIPTION] = sModuleDesc;
            }
    		
            String sModuleType = xRoot.elem(i).elem("type").text().string();				
            DebugOut("Module Type = " + sModuleType);				
            rowData[MODULE_TYPE] = sModuleType;

            String sModuleOption = xRoot.elem(i).elem("option").text().string();				
            DebugOut("Module Option = " + sModuleOption);				
            rowData[MODULE_OPTION] = sModuleOption;

            String sModuleNumber = xRoot.elem(i).elem("number").text().string();				
            DebugOut("Module Number = " + sModuleNumber);				
            rowData[MODULE_NUMBER] = sModuleNumber;

            String sModuleUuid = xRoot.elem(i).elem("uuid").text().string();

            // Same placeholder rule as in LoadSelectedModuleList, applied here so the table row
            // itself gets a fresh UUID on load.
            if (sModuleUuid.startsWith("1234-124-1234")) {
            	sModuleUuid = BUuid.make().toString();
            }
            
            rowData[MODULE_UUID] = sModuleUuid;
            
            if (sModuleType.startsWith("FBE")) {
                // Do not add function block engines
                continue;
        	}
            
            tmSelectedModules.addRow(rowData);
        }	// end for parse xml elements
			
    } catch (Exception ex) {
    	ex.printStackTrace();
    	DebugOut(ex.toString());
		
	}	// end catch
}	//end ReadSelectedModulesXML()



/**
 * Rewrites modulebindings.xml in the device folder so each binding follows its module's current
 * number and name. Bindings are matched to ModuleSelectedDataList by moduleUUID. A matched binding
 * whose modulename is not "m<number>: <name>" gets that name and a renumbered resourceid. Only
 * matched bindings go into the new file, so bindings of removed modules are dropped. Errors are
 * printed and logged only.
 */
public void FixupBindingFile()
{
	String sModuleName;
	String sResourceID;
	String sNewResourceID;
	
	LoadSelectedModuleList();
	
	
    try 
    {
    	
		StringBuffer sbModuleFilePath = new StringBuffer();
		sbModuleFilePath.append(SlateDeviceWorkingDirectory());
		sbModuleFilePath.append("modulebindings.xml");
		String sFullFilePath = sbModuleFilePath.toString();
		
		XElem xRoot = XParser.make(new File(sFullFilePath)).parse();

		// A bindings file with no children is left as it is.
		if (xRoot.elems().length == 0) {
			return;
		}	// end if
		
		XElem xTail = null;
		XElem xTmp = new XElem();
		xTmp.setName("doc");

        for (int i = 0; i < xRoot.elems().length; i++)
        {
			// Children without moduleUUID are skipped and so are not carried into the new file.
			if (xRoot.elem(i).elem("moduleUUID") == null)
				continue;
			sModuleName = xRoot.elem(i).elem("moduleUUID").text().toString();
			
    		for ( int iIndex1 = 0; iIndex1 < ModuleSelectedDataList.size(); ++iIndex1)
            {
    			if (sModuleName.equals(((ModuleSelectData)ModuleSelectedDataList.get(iIndex1)).ModUUID)) {

    				xTail = xRoot.elem(i).copy();
    				String sTmp = "m" + ((ModuleSelectData)ModuleSelectedDataList.get(iIndex1)).ModNumber + ": " + ((ModuleSelectData)ModuleSelectedDataList.get(iIndex1)).ModName;
	                // Bindings whose name already matches are copied unchanged, resourceid
	                // included.
	                if (! xTail.elem("modulename").text().toString().equals(sTmp)) {
	                	xTail.elem("modulename").clearContent();
	                	xTail.elem("modulename").addText(sTmp);
	                	
	                	String sLeadChar = "r";
		    			sResourceID = xTail.elem("resourceid").text().toString();
		    			String [] oTexts;
		    			// Finds the separator letter by trying 'r', then 't', then 'k', and keeps
		    			// the text after it. Example: for a module renumbered to 5, resourceid
		    			// "m3r12" splits on 'r' into "m3" and "12" and becomes "m5r12". If no
		    			// letter splits the value, resourceid is left as it was.
		    			oTexts = TextUtil.split(sResourceID, 'r');
		    			if (oTexts.length > 1) {
		    				sLeadChar = "r";
		    			}
		    			else {
		    				oTexts = TextUtil.split(sResourceID, 't');
		    				if (oTexts.length > 1){
			    				sLeadChar = "t";	
		    				}
		    				else {
			    				oTexts = TextUtil.split(sResourceID, 'k');	
			    				if (oTexts.length > 1)
			    					sLeadChar = "k";
		    				}

		    			}
		    			if (oTexts.length > 1){
		    	        	xTail.elem("resourceid").clearContent();
		    				sNewResourceID = "m" + ((ModuleSelectData)ModuleSelectedDataList.get(iIndex1)).ModNumber + sLeadChar + oTexts[1];
			    			xTail.elem("resourceid").addText(sNewResourceID);
		    			}
	                }
	                
	                xTmp.addContent(xTail);	                
    				break;
    			}	//end if sModuleName.equals
            }	// end for	
        }	// end for parse xml elements
        
		// The new content goes to a side file first. The steps below then keep one backup: the old
		// backup is deleted, the current file becomes modulebindings.old.xml and the side file
		// takes the current name.
		XWriter xWriter = new XWriter(new File(SlateDeviceWorkingDirectory() + "modulebindings.new.xml"));
		xTmp.write(xWriter);
		xWriter.close();
		
		// Delete any old backup
	    File fileOldFile = new File (SlateDeviceWorkingDirectory() + "modulebindings.old.xml");
	    if (fileOldFile.exists()) {
	    	fileOldFile.delete();
	    }	// end if fileOldFile
		
		// Backup the current file
	    File file600 = new File (SlateDeviceWorkingDirectory() + "modulebindings.xml");
	    if (file600.exists()) {
	    	file600.renameTo(new File (SlateDeviceWorkingDirectory() + "modulebindings.old.xml"));
	    }	// end if file600

	    // Write the new file to be the only one there.	    
	    File file601 = new File (SlateDeviceWorkingDirectory() + "modulebindings.new.xml");
	    if (file601.exists()) {
	    	file601.renameTo(new File (SlateDeviceWorkingDirectory() + "modulebindings.xml"));
	    }	// end if file601
		
    } catch (Exception ex) {
    	ex.printStackTrace();
    	DebugOut(ex.toString());
		
	}	// end catch
}	//end FixupBindingFile()

/**
 * Fills ModuleTypesList and ModuleOptionsList from SlateModuleList.xml and each type's feature
 * file, with the two hash tables mapping keys to list indexes. A type's options are read only when
 * the first child of its feature file's <data> is <options>. Each option needs name, abbreviation,
 * description and enable text. Any exception sets xmlModuleTypesRoot to null and keeps whatever
 * was added before it.
 */
public void LoadModuleInfoXML()
    {
        int i;
        int j;
        int iOptionIndex;
        int iModuleIndex;
        String sModuleFilePath;  
    	String sModuleOptionName;
		String sModuleOptionAbbr;
		String sModuleOptionDescription;
		String sModuleOptionEnable; 
		String sModuleIdent;

    	// All four collections are cleared first, so a second call rebuilds them rather than
    	// appending.
    	ModuleOptionsList.clear();
        ModuleTypesList.clear();
        hashModuleOptions.clear();
        hashModuleTypes.clear();
        
    	// load the module list
    	sModuleFilePath = Sys.getBajaHome() + File.separator + "Slate" + File.separator + "database" + File.separator + "SlateModuleList.xml";
    	
        try 
        {
        	iModuleIndex = 0;
        	iOptionIndex = 0;
        	//
        	// Parse the xml file into XElem datastructure
        	//
			xmlModuleTypesRoot = XParser.make(new File(sModuleFilePath)).parse();
			
			XElem xMainRoot = xmlModuleTypesRoot.elem("data");
			
			for (i = 0; i < xMainRoot.elems().length; ++i)
			{
				sModuleIdent = xMainRoot.elem(i).elem("identifier").text().string();

				// Is this a new module ident
				if (hashModuleTypes.get(sModuleIdent) == null) 
				{
					// Create a new module type class
					ModuleTypeInfo objModuleType = new ModuleTypeInfo();
					objModuleType.sModuleIdent = sModuleIdent;
					objModuleType.sModuleFileName = xMainRoot.elem(i).elem("file").text().string();
			    	
					//
					// Parse the module feature xml file into XElem datastructure
					//
			    	sModuleFilePath = Sys.getBajaHome() + File.separator + "Slate" + File.separator + "database" + File.separator + objModuleType.sModuleFileName;
			    	
					objModuleType.xmlModuleFeaturesRoot = XParser.make(new File(sModuleFilePath)).parse();

					// Get the list of options
				    XElem xFeatureRoot = objModuleType.xmlModuleFeaturesRoot.elem("data");
                    if (xFeatureRoot.elem(0).name().equals("options"))
                    {
	                    XElem xModuleRoot = xFeatureRoot.elem(0);
	                    for (j = 0; j < xModuleRoot.elems().length; ++j)
	    				{
	    					// Create a new module option class
	    					ModuleOptionInfo objModuleOption = new ModuleOptionInfo();
					
	    					sModuleOptionName = xModuleRoot.elem(j).elem("name").text().string();
	    					sModuleOptionAbbr = xModuleRoot.elem(j).elem("abbreviation").text().string();
	    					sModuleOptionDescription = xModuleRoot.elem(j).elem("description").text().string();
	    					sModuleOptionEnable = xModuleRoot.elem(j).elem("enable").text().string();

	    					objModuleOption.sModuleIdent = objModuleType.sModuleIdent;
	    					objModuleOption.sModuleOptionName = sModuleOptionName;
	    					objModuleOption.sModuleOptionAbbr = sModuleOptionAbbr;
	    					objModuleOption.sModuleOptionDescription = sModuleOptionDescription;
	    					objModuleOption.sModuleOptionEnable = sModuleOptionEnable;
					
	    					// Is this a new module option
	    					if (hashModuleOptions.get(objModuleOption.sModuleIdent + '$' + objModuleOption.sModuleOptionAbbr) == null) 
	    					{
	    						ModuleOptionsList.add(objModuleOption);
	    						hashModuleOptions.put(objModuleOption.sModuleIdent + '$' + objModuleOption.sModuleOptionAbbr, Integer.toString(iOptionIndex));
	    						++iOptionIndex;
	    					}	//end if hashModuleOptions
	    				}	//end for j
                	
                    }	//end if options
                    
                    ModuleTypesList.add(objModuleType);
                    
                    hashModuleTypes.put(sModuleIdent, Integer.toString(iModuleIndex));
                    ++iModuleIndex;
					
				}	//end if hashModuleTypes
			}	//end for i
        	
        } catch (Exception ex) {
			xmlModuleTypesRoot = null;
		}	// end catch
    }	//end LoadModuleInfoXML()

	/**
	 * Returns the abbreviation of the first option loaded for the identifier, meaning the first
	 * non-duplicate child of that type's <options> element. Gives "No Options" when the type has
	 * no options or option loading failed before reaching it.
	 */
	public String GetFirstOption(String sModuleIdent)
	{
        int iOptionIndex;
        
		for (iOptionIndex = 0; iOptionIndex < ModuleOptionsList.size(); ++iOptionIndex)
		{
			if (((ModuleOptionInfo)ModuleOptionsList.get(iOptionIndex)).sModuleIdent.equals(sModuleIdent)) 
			{
				return ((ModuleOptionInfo)ModuleOptionsList.get(iOptionIndex)).sModuleOptionAbbr;												
			}
		}
		
		return "No Options";
	}	//end GetFirstOption()
	
    /**
     * Builds <Niagara home>/stations/<station name>/<device component name>/. mkdir creates only
     * the last folder, so the station folder must already exist. The trailing separator lets
     * callers append a file name directly.
     */
    public String SlateDeviceWorkingDirectory()
    {
        String sFileDirectory;
        
        // create and get the xl 10 folder of current station and device.
		StringBuffer sb = new StringBuffer();
		sb.append(Sys.getBajaHome());
		sb.append(File.separator);
		sb.append("stations");
		sb.append(File.separator);
		sFileDirectory = objDevice.getStationName().getString();
		sb.append(sFileDirectory);
		sb.append(File.separator);
		sFileDirectory = ((BComponent)objDevice).getName();
		sb.append(sFileDirectory);
			
		sFileDirectory = sb.toString();
		File file = new File(sFileDirectory);
		
		if (!file.isDirectory())
		{
			file.mkdir();
		}
        
        return sFileDirectory + File.separator;
    }	//end SlateDeviceWorkingDirectory()
    
    public void ShowMessageBox(String sTitle, String sMessage)
	{
		// Every validation and file error message in this class goes through here.
		BDialog.message(this, sTitle, sMessage);
	}	//end ShowMessageBox()

    /**
     * Accepts anything Double.parseDouble accepts, so "01", "1.0" and " 1 " all count and equal 1
     * in the base-number checks. A null string throws NullPointerException rather than returning
     * false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Double.parseDouble(str);
        }
        catch(NumberFormatException e) 
        {
            return false;
        }	// end catch
    
        return true;
    }	//end isNumeric()

    // Field defaults used by the constructor
    private final void initDefaults()
    {
        objDevice = null;
        DebugTrace = false;
        
        bModified = false;
        ModuleXMLFileName = "modules.xml";
        ModuleFeaturesXMLFileName = "modulefeatures.xml";
        xmlModuleTypesRoot = null;
        // The collections are created here so the load methods can clear and fill them.
        ModuleOptionsList = new ArrayList();
        ModuleTypesList = new ArrayList();
        hashModuleOptions = new Hashtable();
        hashModuleTypes = new Hashtable();
	    ModuleSelectedDataList = new ArrayList();
    }	//end initDefaults()

    // Constructor methods
    public BModuleSelectionDialog(BWidget owner, BWidget bwidget, String title, boolean modal, ISpyderDevice objdevice)
    {
        super(owner, title, modal);

        // Runs before objDevice is set and before any load, so later code finds empty collections
        // rather than null ones.
        initDefaults();
        
        objDevice = objdevice;
        
        BLabel lblSelectModule = new BLabel("Select Module", BFont.make("14.0pt Tahoma"));
        lblSelectModule.setLayout(BLayout.makeAbs(50.0D, 10D, 190D, 30D));
        lblSelectModule.setHalign(BHalign.left);
        
        String tmAllModulesColumns[] = new String[] {
                "Name                                  ", "Description                                             ", "Type        "
            }
         ;
        tmAllModules = new DefaultTableModel(tmAllModulesColumns);
        tblAllModules = new BTable(tmAllModules);
        tblAllModules.setLayout(BLayout.makeAbs(50D, 40D, 650D, 152D));
        // Single selection keeps getSelection().getRow() pointing at the one row the user picked;
        // every handler reads only that row.
        tblAllModules.setMultipleSelection(false);
        
        btnAddModule = new BButton("Add Module");
        btnAddModule.setLayout(BLayout.makeAbs(180D, 210D, 120D, 30D));
        
        btnRemoveModule = new BButton("Remove Selected");
        btnRemoveModule.setLayout(BLayout.makeAbs(480D, 430D, 120D, 30D));
        btnRemoveModule.setEnabled(false);
        
        BLabel lblSelectedModules = new BLabel("Selected", BFont.make("14.0pt Tahoma"));
        lblSelectedModules.setLayout(BLayout.makeAbs(50D, 230D, 70D, 30D));
        lblSelectedModules.setHalign(BHalign.left);
        
        String tmModsColumns[] = new String[] {
                "Name                                  ", "Description                                                                 ", "Type              ", "I/O Option         ", "Module #      ", 
                "Unique ID #"
            }
         ;
        tmSelectedModules = new DefaultTableModel(tmModsColumns);
        tblSelectedModules = new BTable(tmSelectedModules);
        tblSelectedModules.setLayout(BLayout.makeAbs(50D, 260D, 700D, 158D));
        // Same single-row rule as the all-modules table, which Remove and Modify rely on.
        tblSelectedModules.setMultipleSelection(false);
        
        btnModifySelected = new BButton("Modify Selected");
        btnModifySelected.setLayout(BLayout.makeAbs(620D, 430D, 120D, 30D));
        btnModifySelected.setEnabled(false);
        
        btnSave = new BButton("Save");
        btnSave.setLayout(BLayout.makeAbs(180D, 470D, 100D, 30D));
        btnSave.setEnabled(false);

        btnCancel = new BButton("Cancel");
        btnCancel.setLayout(BLayout.makeAbs(320D, 470D, 100D, 30D));
        btnCancel.setEnabled(true);
        
        btnResyncToDatabase = new BButton("Resync to Database");
        btnResyncToDatabase.setLayout(BLayout.makeAbs(580D, 470D, 200D, 30D));
        btnResyncToDatabase.setEnabled(true);
        // Hidden from the start, so its handler only runs if the button is made visible.
        btnResyncToDatabase.setVisible(false);
        
        pCanvas = new BCanvasPane();
        pCanvas.setViewSize(BSize.make(800D, 530D));
        pCanvas.add("Label1", lblSelectModule);
        pCanvas.add("AllModuleTable", tblAllModules);
        pCanvas.add("AddModuleButton", btnAddModule);
        pCanvas.add("RemoveModuleButton", btnRemoveModule);
        pCanvas.add("Label2", lblSelectedModules);
        pCanvas.add("SelectedModuleTable", tblSelectedModules);
        pCanvas.add("ModifySelectedButton", btnModifySelected);
        pCanvas.add("SaveButton", btnSave);
        pCanvas.add("CancelButton", btnCancel);
        pCanvas.add("ResyncButton", btnResyncToDatabase);
        
        setContent(pCanvas);

        InitalizeSlateWidgetSubscribers();
        
        // Option data comes first, so GetFirstOption works for later adds. Then both tables are
        // filled, and CheckButtonState runs last with bModified false, leaving Save disabled.
        LoadModuleInfoXML();
        ReadSlateModuleListXML();
        ReadSelectedModulesXML();
        CheckButtonState();
    }	//end Constructor

	
	static
	{
		// Registers the Niagara type once, when the class loads.
		TYPE = Sys.loadType(BModuleSelectionDialog.class);
	}

	/**
	 * One entry per distinct module identifier, holding its feature file name and parsed feature
	 * document.
	 */
	public class ModuleTypeInfo {
		String sModuleIdent;
		String sModuleFileName;
		XElem xmlModuleFeaturesRoot;
		
		private final void initFields() {
			sModuleIdent = "";
			sModuleFileName = "";
			xmlModuleFeaturesRoot = null;
		} //initFields()
		
		public ModuleTypeInfo() {
			initFields();
		}	//end constructor

	}	//end class ModuleTypeInfo
	
	/**
	 * One selectable option of a module type; sModuleIdent ties it to its type and forms the first
	 * half of its hashModuleOptions key.
	 */
	public class ModuleOptionInfo {
		String sModuleIdent;
		String sModuleOptionName;
		String sModuleOptionAbbr;
		String sModuleOptionDescription;
		String sModuleOptionEnable; 
		
		private final void initFields() {
			sModuleIdent = "";
			sModuleOptionName = "";
			sModuleOptionAbbr = "";
			sModuleOptionDescription = "";
			sModuleOptionEnable = "";
		} //initFields()
		
		public ModuleOptionInfo() {
			initFields();
		}	//end constructor

	}	//end class ModuleOptionInfo
	

	/**
	 * One flattened selection row as written to files. ModUUID is the key FixupBindingFile matches
	 * bindings against, and ModNumber feeds the "m" prefixes in ids, names and resource ids.
	 */
	public class ModuleSelectData {
		public String ModName; 
		public String ModDescription; 
		public String ModType; 
		public String ModOption; 
		public String ModNumber; 
		public String ModUUID;
		
		ModuleSelectData( String _ModName, String _ModDescription, String _ModType, String _ModOption, String _ModNumber, String _ModUUID) 
		{
			ModName = _ModName; 
		    ModDescription = _ModDescription; 
			ModType = _ModType;
			ModOption = _ModOption;
			ModNumber = _ModNumber;
			ModUUID = _ModUUID;
			}
		} //class ModuleSelectData

}	//end class
