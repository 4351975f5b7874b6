/*
 * Turns the findings held by an ISpyderLogger into a report widget for a dialog. getErrorsTables
 * reads each logger map into its own BTable and returns a fixed eight-slot array. Its first slot
 * is a header panel with the device name, model, current time and a counts summary, and each other
 * slot holds a table only when its map has entries. createErrorsReport drops the empty slots and
 * stacks the remaining tables in a scrolling, fixed-size canvas below the header. It may also add
 * an auto-rectify check box whose state the caller reads from the returned pane. The two public
 * factories differ only in the creation reason they pass.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;

import java.util.Map;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.util.Array;

/**
 * BValidationReport builds a report with tables showing 'Errors',
 * 'Warnings', 'Invalid Points', 'Invalid links/knobs', 'Duplicate object names'
 * and 'Unused blocks' collected by the logger.
 *
 */
public class BValidationReport
     extends BDialog
  {
    ////////////////////////////////////////////////////////////////
    // BInfo
    ////////////////////////////////////////////////////////////////

    public static final Type TYPE = Sys.loadType(BValidationReport.class);
    public Type getType() { return TYPE; }

     /**
      * Size in pixels of the canvas that frames the table scroll pane, so tables longer or wider
      * than 795 by 450 scroll inside it.
      */
     public static int WIDTH = 795;
     private static int HEIGHT = 450;
     private static String labelFont = "11pt";
     
     /**
      * Creation reasons passed to createErrorsReport: VALIDATE and MODEL_CHANGE show the
      * auto-rectify check box with different labels, while MACRO_ADD shows none.
      */
     private static int VALIDATE = 0;
     private static int MODEL_CHANGE = 1;
     private static int MACRO_ADD = 3;

    public static BWidget createErrorsReportForValidate(ISpyderLogger logger)
    {
    	return createErrorsReport(logger, VALIDATE);  
    }
    
    public static BWidget createErrorsReportForMacroAdded(ISpyderLogger logger)
    {
    	return createErrorsReport(logger, MACRO_ADD);  
    }
    
    /**
     * Builds an edge pane with the header and scrolling tables on top and the buttons row at the
     * bottom. The returned pane also acts as a flag holder: while the auto-rectify box is ticked
     * it carries a child named AutoRectify, so a caller can test get("AutoRectify") on it to learn
     * the choice.
     */
    private static final BWidget createErrorsReport(final ISpyderLogger logger, final int creationReason)
    {        
    	final BEdgePane edgePane = new BEdgePane();

    	BLabel mainLabel = new BLabel();
    	mainLabel.setFont(BFont.make(labelFont));
    	mainLabel.setHalign(BHalign.left);

    	// Slot 0 is always the header panel; slots 1 to 7 are null where the logger had nothing of
    	// that kind.
    	BWidget[] tablesForReport =  getErrorsTables(logger);       

    	Array validTables = new Array(BWidget.class); //Collect all the available tables
    	// Only non-null slots reach validTables, in slot order, so after trimming the header stays
    	// first. Example: with only errors and warnings logged, slots 1 and 5 survive and the
    	// trimmed array is header, errors, warnings.
    	for(int i=0;i<tablesForReport.length;i++)
    	{
    		if(tablesForReport[i] == null)
    		{
    			tablesForReport[i] = new BWidget();
    		}
    		else
    		{
    			validTables.add(tablesForReport[i]);
    		}
    	}

    	tablesForReport = (BWidget[])validTables.trim(); //Shrink the array length

    	// Because the header is always present the trimmed length is at least 1, and this
    	// container holds that length minus one tables, which is zero when nothing was logged.
    	BWidget[] tempTablesCollector = new BWidget[tablesForReport.length-1];//Prepare a container to contain tables only

    	for(int i=0;i<tempTablesCollector.length;i++)
    	{
    		//Skip tablesForReport[0], which is the report info panel
    		tempTablesCollector[i] = tablesForReport[i+1]; 
    	}

    	// One column, so each table sits under the previous one in slot order: errors, invalid
    	// points, invalid links/knobs, duplicate names, warnings, hardware invalid points, unused
    	// blocks.
    	final BGridPane tablesListPane  = new BGridPane(1, tempTablesCollector); //Put all the available tables in a single-column grid pane
    	tablesListPane.setHalign(BHalign.left);    	
        tablesListPane.setValign(BValign.top);

    	BScrollPane scrollPane = new BScrollPane(tablesListPane);
    	scrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
    	scrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
    	scrollPane.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));

    	scrollPane.relayout();
    	scrollPane.repaint();

    	//Fixed-size canvas pane holding the scroll pane
        BCanvasPane npvapane = new BCanvasPane();
        
    	// The canvas gives the scroll pane a fixed WIDTH by HEIGHT view, so scroll bars appear
    	// only when the tables exceed it.
    	npvapane.setViewSize(BSize.make(WIDTH, HEIGHT));
    	npvapane.add("Scroll", scrollPane);
    	BWidget[] tempMainContainer = {tablesForReport[0], npvapane}; // tablesForReport[0] => report info panel, npvapane->ScrollablePane
    	BGridPane mainPane = new BGridPane(1,tempMainContainer);
    	
    	final BGridPane buttonsPane = new BGridPane();
    	buttonsPane.setStretchColumn(0);
    	if(VALIDATE == creationReason || MODEL_CHANGE == creationReason) //In case of a MacroAddResult the AutoRectify Checkbox will not be shown.
    	{
    		String checkboxLabel = "";
    		if(VALIDATE == creationReason)
    		{
    			checkboxLabel+="Auto-rectify on close";
    		}
    		else
    		{
    			checkboxLabel+="Auto-rectify on save";
    		}
    		final BCheckBox fixButton = new BCheckBox(checkboxLabel);
    		boolean allowFix = true;
    		// The box is enabled only when the logger reports at least one fixable block and at
    		// least one error; otherwise it is shown but cannot be ticked.
    		if(logger.getNumberOfFixableBlocks() <= 0 || logger.getErrors().size() <=0)
    		{
    			allowFix = false;
    		}
    		fixButton.setEnabled(allowFix);
    		fixButton.setSelected(false);
    		buttonsPane.add("fixButton", fixButton);
    		
    		// Each toggle adds or removes the AutoRectify child, so its presence follows the box's
    		// current state; the removal is guarded so unticking never removes a child that is not
    		// there.
    		new WidgetSubscriber()
    		{
    			public final void actionPerformed(BWidgetEvent event)
    			{
    				boolean fixSet = ((BCheckBox)event.getWidget()).getSelected();
    				//The 'Auto Rectify' checkbox selection is communicated by adding a BStruct
    				//with key 'AutoRectify' to the 'EdgePane'.
    				if(fixSet)
    				{
    					edgePane.add("AutoRectify", new BStruct());
    				}
    				else
    				{
    					if(edgePane.get("AutoRectify") != null)
    					{
    						edgePane.remove("AutoRectify");
    					}
    				}
    			}
    		}.subscribe(fixButton);

    	}    	
    	
    	edgePane.setTop(mainPane);
    	edgePane.setBottom(buttonsPane);
    	
    	return edgePane;
    }

    /**
     * Returns eight slots: 0 header panel, 1 errors, 2 invalid points, 3 invalid links/knobs, 4
     * duplicate names, 5 warnings, 6 hardware invalid points, 7 unused blocks. A table slot is
     * filled only when its map is non-null and non-empty, and each row is a running number
     * starting at 1 followed by two text columns.
     */
    private static final BWidget[] getErrorsTables(ISpyderLogger logger)
    {
    	int errorCount = 0, warningCount = 0, invalidPointCount = 0, 
		   invalidLinksKnobsCount = 0, unusedBlockCount = 0, duplicateObjNameCount = 0;

    	String errorString = "                                                                                           "; //Padding used to widen the table columns
		String warningString = "                                                                                  ";
		String invalidString = "                                                                                  ";
		String linkString = "                                                          ";
		String duplicateNameString = "                                        ";
		String deviceNameString = " Device:";
		String deviceModelNameString = "            Device Model:";
		String dateTime = "            Date and Time:";

		String summaryLabelFont = "bold 12pt";
		String deviceNameFont = "12pt";
		String deviceValueFont = "italic 12pt";

    	BLabel summaryLabel = new BLabel();
    	summaryLabel.setFont(BFont.make(summaryLabelFont));
    	summaryLabel.setHalign(BHalign.left);
	
    	// Three label-and-value pairs: even indexes get the plain label font and odd indexes get
    	// the italic value font.
    	BLabel[] deviceLabelsAndValues = new BLabel[6];
    	deviceLabelsAndValues[0] = new BLabel(deviceNameString);
    	deviceLabelsAndValues[1] = new BLabel(logger.getDeviceName());
    	deviceLabelsAndValues[2] = new BLabel(deviceModelNameString);
    	deviceLabelsAndValues[3] = new BLabel(logger.getDeviceModel());
    	deviceLabelsAndValues[4] = new BLabel(dateTime);
    	deviceLabelsAndValues[5] = new BLabel(BAbsTime.now()+"");

    	BWidget[] arrayOfLablesAndValues = new BWidget[deviceLabelsAndValues.length];

    	for(int index=0;index< deviceLabelsAndValues.length;index++)
    	{
    		deviceLabelsAndValues[index].setHalign(BHalign.left);
    		arrayOfLablesAndValues[index] = deviceLabelsAndValues[index];
    		if(index % 2 == 0)
    		{
    			deviceLabelsAndValues[index].setFont(BFont.make(deviceNameFont));
    		}
    		else
    		{
    			deviceLabelsAndValues[index].setFont(BFont.make(deviceValueFont));
    		}
    	}
    	// The column count equals the label count, so all six labels sit in a single row.
    	BGridPane deviceDetailsPanel = new BGridPane(deviceLabelsAndValues.length, arrayOfLablesAndValues);

    	Array reportComponents = new Array();
    	reportComponents.add(new BWidget[]{deviceDetailsPanel, summaryLabel});

    	// The pair is wrapped in an Array and read back at index 0 to build a one-column panel,
    	// with the device row above the summary line.
    	BGridPane reportInfoPanel = new  BGridPane(1,(BWidget[]) reportComponents.get(0));
    	reportInfoPanel.setHalign(BHalign.left);
    	reportInfoPanel.setRowGap(8);

    	String[] errorsColumns = new String[]{"S.No.","Error               "+warningString,"Possible Corrective action"+errorString};
    	String[] warningsColumns = new String[]{"S.No.","Warning         "+warningString,"Possible Corrective action"+errorString};
    	String[] invalidPointsColumns = new String[]{"S.No.","Invalid Point "+invalidString,"Point Container              "+errorString};
    	String[] invalidLinksKnobsColumns = new String[]{"S.No.","Invalid Links/knobs "+linkString,"Link Container              "+errorString};
    	String[] duplicateNamesColumns = new String[]{"S.No.","Duplicate Network Object Names "+duplicateNameString,"Names Container              "+errorString};
    	String[] unusedBlockColumns = new String[]{"S.No.","Unused block"+invalidString,"Block Container              "+errorString};

    	DefaultTableModel errorModel = new DefaultTableModel(errorsColumns);
    	DefaultTableModel warningModel = new DefaultTableModel(warningsColumns);
    	DefaultTableModel invalidPointModel = new DefaultTableModel(invalidPointsColumns); 
    	// Hardware invalid points get their own model and table but reuse the invalid point column
    	// headers.
    	DefaultTableModel invalidPointHWModel = new DefaultTableModel(invalidPointsColumns); 
    	DefaultTableModel invalidLinksKnobsModel = new DefaultTableModel(invalidLinksKnobsColumns); 
    	DefaultTableModel duplicateObjNamesModel = new DefaultTableModel(duplicateNamesColumns); 
    	DefaultTableModel unusedBlockModel = new DefaultTableModel(unusedBlockColumns);       
    	
    	BTable errors = new BTable(errorModel);
    	BTable warnings= new BTable(warningModel);
    	BTable invalidPoints = new BTable(invalidPointModel);
    	BTable invalidPointsHW = new BTable(invalidPointHWModel);
    	BTable invalidLinksKnobs = new BTable(invalidLinksKnobsModel);
    	BTable duplicateObjNames = new BTable(duplicateObjNamesModel);
    	BTable unusedBlocks = new BTable(unusedBlockModel);

    	BWidget[] errorReportComponents = new BWidget[8];
    	errorReportComponents[0] = reportInfoPanel;

    	try
    	{
    		//Errors
    		Map errorHashMap = logger.getErrors();
    		// The error and warning maps put the key in the first text column and its value in the
    		// second, the reverse of the point, link, name and block maps below.
    		if(errorHashMap != null && errorHashMap.size() >0)
    		{
    			for( Object key : errorHashMap.keySet() )
    			{
    				String errorSource = key.toString();
    				Object[] rowFlds = new Object[errorsColumns.length];
    				rowFlds[0] = new Integer(errorCount+1);
    				rowFlds[1] = errorSource;
    				rowFlds[2] = errorHashMap.get(errorSource).toString();
    				errorModel.addRow(rowFlds);
    				errorCount++;
    			}
    			errorReportComponents[1] = errors;
    		}

    		//Invalids points
    		Map invalidPointHashMap = logger.getInvalidPoints();

    		if(invalidPointHashMap != null && invalidPointHashMap.size() >0)
    		{
    			for( Object key : invalidPointHashMap.keySet() )
    			{
    				String pointOrd = key.toString();
    				Object[] rowFlds = new Object[invalidPointsColumns.length];
    				rowFlds[0] = new Integer(invalidPointCount+1);
    				rowFlds[1] = invalidPointHashMap.get(pointOrd).toString();
    				// The second column is the key with its last path segment removed: a key of
    				// a/b/c shows a/b. A key without a slash makes lastIndexOf return -1, so
    				// substring throws, which jumps to the catch and leaves the remaining tables
    				// and the summary unfilled.
    				rowFlds[2] = pointOrd.substring(0, pointOrd.lastIndexOf("/"));
    				invalidPointModel.addRow(rowFlds);
    				invalidPointCount++;
    			}
    			errorReportComponents[2] = invalidPoints;
    		}

    		//InvalidLinks and Knobs
    		Map invalidLinksAndHnobsHashMap = logger.getInvalidLinksKnobs();

    		if(invalidLinksAndHnobsHashMap != null && invalidLinksAndHnobsHashMap.size() >0)
    		{
    			for( Object key : invalidLinksAndHnobsHashMap.keySet() )
    			{
    				String pointOrd = key.toString();
    				Object[] rowFlds = new Object[invalidLinksKnobsColumns.length];
    				rowFlds[0] = new Integer(invalidLinksKnobsCount+1);
    				rowFlds[1] = invalidLinksAndHnobsHashMap.get(pointOrd).toString();
    				rowFlds[2] = pointOrd.substring(0, pointOrd.lastIndexOf("/"));
    				invalidLinksKnobsModel.addRow(rowFlds);
    				invalidLinksKnobsCount++;
    			}
    			errorReportComponents[3] = invalidLinksKnobs;
    		}

    		//duplicate names
    		Map duplicateObjectNames = logger.getDuplicateObjNames();

    		if(duplicateObjectNames != null && duplicateObjectNames.size() >0)
    		{
    			for( Object key : duplicateObjectNames.keySet() )
    			{
    				String pointOrd = key.toString();
    				Object[] rowFlds = new Object[duplicateNamesColumns.length];
    				rowFlds[0] = new Integer(duplicateObjNameCount+1);
    				rowFlds[1] = duplicateObjectNames.get(pointOrd).toString();
    				rowFlds[2] = pointOrd.substring(0, pointOrd.lastIndexOf("/"));
    				duplicateObjNamesModel.addRow(rowFlds);
    				duplicateObjNameCount++;
    			}
    			errorReportComponents[4] = duplicateObjNames;
    		}

    		//Warnings
    		Map warningHashMap = logger.getWarnings();
    		if(warningHashMap != null && warningHashMap.size() >0)
    		{
    			for( Object key : warningHashMap.keySet() )
    			{
    				String warningSource = key.toString();
    				Object[] rowFlds = new Object[warningsColumns.length];
    				rowFlds[0] = new Integer(warningCount+1);
    				rowFlds[1] = warningSource;
    				rowFlds[2] = warningHashMap.get(warningSource).toString();
    				warningModel.addRow(rowFlds);
    				warningCount++;
    			}
    			errorReportComponents[5] = warnings;
    		}

    		//HardwarePoints point
    		Map invalidPointSourceHWMap = logger.getInvalidHWPoints();

    		if(invalidPointSourceHWMap != null && invalidPointSourceHWMap.size() >0)
    		{
    			for( Object key : invalidPointSourceHWMap.keySet() )
    			{
    				String pointOrd = key.toString();
    				Object[] rowFlds = new Object[invalidPointsColumns.length];
    				// Continues the invalid point numbering instead of restarting: with three
    				// invalid points the first hardware row is numbered 4, and the summary's
    				// invalid point figure counts both kinds.
    				rowFlds[0] = new Integer(invalidPointCount+1);
    				rowFlds[1] = invalidPointSourceHWMap.get(pointOrd).toString();
    				rowFlds[2] = pointOrd.substring(0, pointOrd.lastIndexOf("/"));
    				invalidPointHWModel.addRow(rowFlds);
    				invalidPointCount++;
    			}
    			errorReportComponents[6] = invalidPointsHW;
    		}

    		//Unused blocks
    		Map unusedBlocksHashMap = logger.getUnusedBlocks();

    		if(unusedBlocksHashMap != null && unusedBlocksHashMap.size() >0)
    		{
    			for( Object key : unusedBlocksHashMap.keySet() )
    			{
    				String blockOrd = key.toString();
    				Object[] rowFlds = new Object[unusedBlockColumns.length];
    				rowFlds[0] = new Integer(unusedBlockCount+1);
    				rowFlds[1] = unusedBlocksHashMap.get(blockOrd).toString();
    				rowFlds[2] = blockOrd.substring(0, blockOrd.lastIndexOf("/"));
    				unusedBlockModel.addRow(rowFlds);
    				unusedBlockCount++;
    			}
    			errorReportComponents[7] = unusedBlocks;
    		}

    		// Set only after every map has been read, so any exception above leaves the summary
    		// label as it was created.
    		summaryLabel.setText(" " + errorCount + " Error(s), "+ warningCount + " Warning(s), "+ invalidPointCount
    		    		+" Invalid point(s), "+ invalidLinksKnobsCount +" Invalid link(s)/knob(s), "+ duplicateObjNameCount
    		    		+" Duplicate Object Name(s), "+ unusedBlockCount +" Unused block(s)");
    	}
    	catch(Exception e)
    	{
    		// Failures are only printed; the array is still returned with whatever slots were
    		// filled before the exception.
    		e.printStackTrace();
    	}

    	return errorReportComponents;    
    }

}
