/*
 * A table accepts dropped components and appends each one's "Child" and "Parent" property values
 * as a new row with an empty third cell. The one-argument constructor stores the model in dtm,
 * which drop then writes to.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferFormat;

public class BMyTable extends BTable {

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMyTable.class);

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

	public BMyTable()
	{
		
	}
	
	public BMyTable(TableModel tblMdl)
	{
	
		super(tblMdl);
		// The model must be a DefaultTableModel, or this cast throws ClassCastException.
		dtm = (DefaultTableModel)tblMdl;
	}
	
	// overriden method
	public int dragOver(TransferContext cx)
	{
		
		// Returns the same value, 32, for every drag, whatever is being dragged.
		return 32;
	}
	
	//---------------------------------------------------------------
	// dnd
	//---------------------------------------------------------------

	// overriden method
  public CommandArtifact drop(TransferContext cx) throws Exception
  {			
	try
	{
	  // Only the first marked object (index 0) is used, so a multi-item drop adds one row.
	  Mark mlt=(Mark)cx.getEnvelope().getData(TransferFormat.mark);
	  BObject compReceived=mlt.getValue(0);
	  BComponent cmp=compReceived.asComponent();
	 	  
	  Object nvTable_Content[] = new Object[3];
	  nvTable_Content[0]=cmp.get("Child");
	  nvTable_Content[1]=cmp.get("Parent");
	  nvTable_Content[2] = "";
	 	    
	  // If any step above throws, the row is skipped and the stack trace printed. This includes
	  // dtm being null after the no-argument constructor.
	  dtm.addRow(nvTable_Content);
	  }
	  catch(Exception e)
	  {
	  	e.printStackTrace();
	  }
    return null;
  }
  
	/**
	 * Assigned only by the one-argument constructor.
	 */
	public DefaultTableModel dtm = null;

}
