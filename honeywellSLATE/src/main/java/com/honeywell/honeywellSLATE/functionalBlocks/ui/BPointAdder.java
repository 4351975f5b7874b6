/*
 * Builds a modal "Add points" dialog that lists IO points in a table and lets the user name each
 * new one before it is exposed on the application's wiresheet. The constructor turns the given
 * objects into PointRow entries, proposing unique names for new points, and shows them through a
 * PointAdderModel above a small editor for the selected row. Selection changes go through
 * pointSelectionModified, which writes the edited name back into the previously selected row
 * before loading the next; currentRow records which row the editor holds. When OK is pressed, save
 * checks every new row's name first and only then asks the network interface manager to expose
 * each one.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;

/**
 * Dialog for exposing IO points on the wiresheet of an application.
 */

public class BPointAdder extends BSimpleDialog
{

	// keeps the edited name of the previous row and loads the newly selected row into the editor
	private final void pointSelectionModified(){
		PointAdderModel model = (PointAdderModel)table.getModel();
		// The editor text is written back while currentRow still names the old row, because
		// PointRow.setPointName updates the table cell at currentRow; moving currentRow first
		// would put the name into the newly selected row.
		if(currentRow>=0){
			((PointRow)model.getSubject(currentRow)).setPointName(txfPointName.getText());
		}
		int row = table.getSelection().getRow();
		// The editor is reloaded only when the selection moves to a different row; reselecting the
		// same row or clearing the selection (row -1) leaves the editor as it is.
		if(row>=0 && currentRow!=row){
			PointRow subject = (PointRow)model.getSubject(row);
			txfPointName.setText(subject.pointName);
			txfNvName.setText(subject.getParentNwObjectNames());
			// Points that are already exposed cannot be renamed here, so the name field is
			// disabled for them.
			txfPointName.setEnabled(!subject.alreadyAdded);
			currentRow = row;
			return;
		}
		FunctionalBlockUIUtil.LOG.trace("selection is less than 0 or is equal to currentrowreturning");
  }

  public void openHelp()
  {
  	// Opens the help page in the workbench shell that contains the owner widget stored by the
  	// constructor.
  	WbMain.openHelp(BWbShell.getWbShell(myOwner), BOrd.make("local:|module://docHoneywellSpyder/doc/NVs/BacnetObjects.html"));
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointAdder.class);
  
 
 BSplitPane mainPane;
 BTable table;
 BIApplication currentApp;
 BGridPaneEx lowerPropPane;
 BStringTextField txfPointName;
 BTextField txfNvName;
 /**
  * Index of the row whose name the editor shows; it stays -1 until the first selection, which
  * makes the write-back in pointSelectionModified and save skip.
  */
 private int currentRow;
 private BINIManager niManager;
 BWidget myOwner;
  
 /**
  * Returns one PointRow per input object, in input order, or null for a null or empty array. Each
  * BIOPointInterface gets a proposed name parent_child, so a point "Temp" under "AI1" becomes
  * "AI1_Temp", made unique against the application's slots; other objects get a null name and
  * PointRow falls back to their display name.
  */
 private final PointRow[] getRows(BObject[] points)
 	{
 	  if (points == null || points.length <= 0)
 	  {
 	    return  null;
 	  }
 	  
 	  ArrayList list = new ArrayList();
 	  // BUniqueNameGenerator makes the generated names unique; names are built as parent_child
 	  BUniqueNameGenerator uniqueNmGen=new BUniqueNameGenerator(false);
 	  // A null is added for each non-point entry so that names.get(i) still matches points[i] in
 	  // the second loop.
 	  Array<String> names =new  Array<String>(String.class);
 	  BComplex pointComplex = null;
 	  for (int i=0;i<points.length;i++)
 	  {
 	    if (points[i] instanceof BIOPointInterface)
 	    {
 	      pointComplex = (BComplex)points[i];
 	      names.add(pointComplex.getParent().getDisplayName(null)+'_'+pointComplex.getDisplayName(null));
 	      //add point name restriction
 	      if(BUtilityClass.isPointIOType(((BIOPointInterface)points[i]).getInternalTypeOfObject()))
 	      {
 	      	// Once any IO-typed point is seen, both the generator and the name field are limited
 	      	// to 18 characters, and the limit stays for every later point and edit.
 	      	uniqueNmGen.setMaxLength(18);
 	      	txfPointName.setMaximumLength(18);
 	      }
 	    }
 	    else
 	    {
 	      names.add(null);
 	    }
 	  }
 	  if (names.size() > 0)
 	  {
 	    // Names are made unique against the application's slots, so proposals avoid names the
 	    // application already uses.
 	    names = uniqueNmGen.generateUniqueNameSet(((BComponent)currentApp).getSlotsArray(), names);
 	  }
 	  
 	  for (int i = 0; i < points.length; i++)
 	  {
 	    if (names.get(i) != null)
 	    {
 	      list.add(new PointRow( points[i], (String)names.get(i)));
 	    }
 	    else
 	    {
 	      list.add(new PointRow( points[i], null));
 	    }
 	  }
 		return  (PointRow[])list.toArray(new PointRow [1]);
 	}

 	public BWidget getPointAddingPane()
 	{
 		return mainPane;
 	}
  
 	private final BPane createMainPane(PointRow[] rows){
 		BSplitPane mainPane=this.mainPane;
		PointAdderModel model = 
				new PointAdderModel(new String[]{
				"Point Name",
						"NV Name",
						"Field Name",
						"AlreadyAdded",
						"Point Container"
				}, rows	);
 		
 		// Single selection keeps one row in the editor at a time, matching the single currentRow
 		// index.
 		table.setMultipleSelection(false);
 		table.setModel(model);
 		mainPane.setWidget1(table);
 		lowerPropPane.setColumnWidth(0, 120);
    lowerPropPane.setColumnWidth(1, 300);
    lowerPropPane.setColumnAlign(BHalign.left);
    lowerPropPane.setValign(BValign.top);
    lowerPropPane.setHalign(BHalign.left);
    // Add widgets to the grid pane
    lowerPropPane.setWidget(createLowerLabel("Point Name"), 0, 0);
    lowerPropPane.setWidget(createLowerLabel("NV Name"), 1, 0);
    lowerPropPane.setWidget(txfPointName, 0, 1);
    lowerPropPane.setWidget(txfNvName, 1, 1);
    // The NV name is shown only; it is refreshed from the selected row's parent objects and never
    // written back.
    txfNvName.setEnabled(false);
    mainPane.setWidget2(lowerPropPane);
    // Wraps the split pane with an inset of 7.0 on every side.
    BBorderPane edgePane = new BBorderPane(this.mainPane,
        BInsets.make(7.0D));
    return edgePane;
 	}
 	
 	public BLabel createLowerLabel(String txt)
  {
    BLabel label = new BLabel(txt);
    label.setHalign(BHalign.left);
    return label;
  }
 	
 	/**
 	 * Runs in two passes so that no point is exposed unless every new row passes the checks. Each
 	 * failed check shows an error dialog and then throws; the base dialog's OK handler catches
 	 * this and leaves the dialog open for correction.
 	 */
 	public void save(){
		PointAdderModel model = 
				(PointAdderModel)table.getModel();
	 	// Commits the name still in the editor, which has not been written back because the
	 	// selection has not moved.
	 	if(currentRow>=0){
			((PointRow)model.getSubject(currentRow)).setPointName(txfPointName.getText());
	 	}
	 	PointRow[] rows= model.getRows();
		int i;
		for ( i = 0; i < rows.length; i++)
		{
			// Already-added rows are neither checked nor exposed, but their names still take part
			// in the duplicate comparison below.
			if(!rows[i].alreadyAdded)
			{
				//check if the name is valid and already exists and duplicate
		  	if("".equalsIgnoreCase(rows[i].pointName) || rows[i].pointName==null)
		  	{
		  		BDialog.error(this,"Invalid Point name for row "+i);
		  		throw new RuntimeException("invalid Point name");
		  	}
		  	if(((BComponent)currentApp).get(rows[i].pointName)!=null)
		  	{
		  		BDialog.error(this,"Specified name \""+rows[i].pointName+"\" already exists ");
		  		throw new RuntimeException("Specified name \""+rows[i].pointName+"\" already exists ");
		  	}
		  	for (int j = 0; j < rows.length; j++)
		    {
		      if (i != j)
		      {
		        // The comparison ignores case, so "Temp" and "temp" in two rows count as
		        // duplicates.
		        if (rows[i].pointName.equalsIgnoreCase(rows[j].pointName)) 
		        {
		        	BDialog.error(this," Duplicate Point name \""+rows[j].pointName+'\"');
		        	throw new RuntimeException(" Duplicate Point name \""+rows[j].pointName+'\"');
		        }
		      }
		    }
		  	//end check name
			}			
		}
		
		// Each new point is exposed by passing the ord of its parent object, its own slot name and
		// the chosen name to the network interface manager for the current application.
		for (i = 0; i < rows.length; i++)
		{
			if(!rows[i].alreadyAdded)
			{
	  		BComponent nwObject = (BComponent)((BComponent)rows[i].ioPoint).getParent();
	  		niManager.exposePointOnWiresheet(nwObject.getHandleOrd(), //parent of the point
	  				((BComponent)rows[i].ioPoint).getName(),
	  				rows[i].pointName, 										//get the name
	  				currentApp
	  		);
			}
	  }
	}
	
	public void addPointsFromPane(BIApplication currentApp) 
	{
	}

	/**
	 * Creates the widgets and resets state; it must run before getRows and createMainPane, which
	 * use txfPointName, the table and the grid pane.
	 */
	private final void initFields()
	{
		mainPane = new BSplitPane(BOrientation.vertical, 75.0D);
		table = new BTable();
		currentApp = null;
		lowerPropPane = new BGridPaneEx(2, 2);
		txfPointName = new BStringTextField();
		txfNvName = new BTextField();
		currentRow = -1;
		myOwner = null;
	}
	
 	/**
 	 * The objects may mix IO points to add and ords of points already exposed. currentApp must be
 	 * set before getRows, because name generation and ord resolution both read it, so a null
 	 * application is rejected before that call.
 	 */
 	public BPointAdder(BWidget owner,BObject[] rows, BIApplication currentApp,BINIManager niManager)
 	{
 		// Passes null content so the base dialog leaves its centre empty until setContent below;
 		// the last flag shows the Help button.
 		super(owner,null,"Add points",true,true);
 		this.initFields();//initialise instance vars
 	  myOwner=owner;
  	this.niManager = niManager;
  	if (currentApp == null)
  	{
  		throw new IllegalArgumentException("application logic cannot be null");
  	}
  	this.currentApp = currentApp;
    setContent(createMainPane(getRows(rows)));
    setSize(750.0D, 400.0D);
    new WidgetSubscriber()
    {
    	// Guards against re-entrant modified events: pointSelectionModified changes table cells
    	// through setPointName, and any modified event delivered while it runs returns at once.
    	private boolean handlingModified;
    	
    	{
    		initFields();
    	}
    	
    	private final void initFields()
    	{
    		handlingModified = false;
    	}
    	
    	public final void modified(BWidgetEvent widgetEvent)
    	{
    		if (handlingModified) 
    		{
    			return;
    		}
    		handlingModified = true;
    		pointSelectionModified();
    		handlingModified = false;
    	}
  }.subscribe(table);
 	}
 	
	/**
	 * Keeps the PointRow array next to the table rows it adds, so a table row index maps directly
	 * to rows[index]. Each table row gets the point's icon and the five column values from
	 * PointRow.getValueAt.
	 */
	private class PointAdderModel extends DefaultTableModel
	{
		PointRow[] rows=null;  

		/**
		 * @return the rows
		 */
		public PointRow[] getRows() {
			return rows;
		}
		
		/**
		 * @param index
		 * @return the row at the given index
		 */
		public Object getSubject(int index) {
			return rows[index];
		}

		/**
		 * @param columnNames
		 * @param rows
		 */
		public PointAdderModel(String[] columnNames, PointRow[] rows) {
			super(columnNames);
			this.rows = rows;
			// A null rows array, as getRows returns for empty input, leaves the table empty.
			if(this.rows!=null)
				for (int i = 0; i < rows.length; i++){
					Object[] values = new Object[getColumnCount()];
					for (int j = 0; j < values.length; j++){
						values[j] = rows[i].getValueAt(j);// specify the cell value
					}    
					addRow(BImage.make(rows[i].getRowIcon()), values);// add the row to the table model
				}
		}

		/**
		 * Sorting is off so the displayed order stays equal to the rows array order that
		 * getSubject and currentRow index.
		 */
		public boolean isColumnSortable(int col)
		{
			return false;
		}
}

	/**
	 * One table entry: the IO point, the name it will be exposed under, and whether it is already
	 * exposed in the application.
	 */
	private class PointRow{
  	boolean alreadyAdded ;
  	String pointName;
  	BIOPointInterface ioPoint;
			/**
		 * @return the icon of the point
		 */
		public BIcon getRowIcon() {
			// If the icon cannot be read, the default icon is used so the row can still be shown.
			try{
				return ((BComplex)ioPoint).getIcon();
			}catch(Exception ioe){
				return BIcon.DEFAULT;
			}
		}
		/**
		 * @param i
		 * @return the cell element
		 */
		public String getValueAt(int i) {
			// Column 0 shows the display name for exposed points and the editable name otherwise,
			// 1 the parent object names, 2 the original display name for new points only, 3 Yes or
			// No for alreadyAdded, and 4 the parent's slot path for exposed points; any other
			// index gives an empty string.
			switch(i){
				case 0:
					if(this.alreadyAdded)
						return ((BComplex)this.ioPoint).getDisplayName(null);
					else
						return this.pointName;
				case 1:
					return this.getParentNwObjectNames();
				
				case 2:
					if(this.alreadyAdded)return "";
					return ((BComplex)this.ioPoint).getDisplayName(null);
				case 3:
					if(this.alreadyAdded)
						return "Yes";
					else
						return "No";
 
				case 4:
					if(this.alreadyAdded){
						if(this.ioPoint instanceof BComponent)
						return (
								(BComponent)((BComponent)this.ioPoint)
								.getParent()
								).getSlotPathOrd()
								.toString();
					}
					return "";
			}
			return "";
		}
		private final void initFields(){  
			this.alreadyAdded = false;  
			this.pointName = null;
			this.ioPoint  = null;  
		}
		/**
		 * @return the parentNwObjectNames
		 */
		public String getParentNwObjectNames() {
			//get the parent names
			return FunctionalBlockUIUtil.getParentNwObjectNames(ioPoint);
		
		}

		// updates the name and the name cell of the current table row
		public void setPointName(String pointName) {
			// The cell written is the one at currentRow, not this row's own index, so this must be
			// called while currentRow still points at this row.
			this.pointName = pointName;
			((PointAdderModel)table.getModel()).set(currentRow, 0, this.pointName);
		}

		/**
		 * A BOrd marks a point already on the wiresheet: it is resolved in the application's
		 * component space and marked added, and an ord that resolves to nothing throws. A
		 * BIOPointInterface is a new point, anything else throws, and a null pointName falls back
		 * to the point's display name.
		 */
		public PointRow(BObject point,String pointName){
			initFields();
			if(point instanceof BOrd)
			{
				if((point =((BOrd)point).get(
						((BComponent)currentApp)
						.getComponentSpace()
					))!=null)
				{
					this.ioPoint	=((BIOPointInterface)point);
					this.alreadyAdded=true;
				}
				else
				{
						throw new IllegalArgumentException("The point is not available for the corresponding ord");
				}
			}
			else if(point instanceof BIOPointInterface)
			{
					this.alreadyAdded=false ;
					this.ioPoint=((BIOPointInterface)point);
			}else
				throw new IllegalArgumentException("not a point or BOrd  "+point);
			
			if(pointName==null)
				this.pointName=((BComplex)ioPoint).getDisplayName(null);
			else
				this.pointName=pointName;
		}
		
  }

}
