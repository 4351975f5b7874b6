package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.transfer.TransferFormat;
import javax.baja.util.Array;
import javax.baja.util.SortUtil;

/**
 * <code>BSoftwarePointTable</code> is a table class that shows the individual
 * input and output points of an application in a table.
 *
 * @see javax.baja.ui.table.BTable
 */
public class BSoftwarePointTable extends BTable
{
  // ***********************************************************************
  // Topic Definitions
  // ***********************************************************************
  /**
   * Slot for the <code>pointsAdded</code> topic.
   * This event is fired when points are added after a drag and drop operation.
   * @see #firePointsAdded
   */
  public static final Topic pointsAdded = newTopic(0, null);

  /** 
   * Fire an event to the <code>pointsAdded</code> slot.
   * @see #pointsAdded
   */
  public void firePointsAdded(BInteger value) { fire(pointsAdded, value, null); }

//////////////////////////////////////////////////////////////////////////////
// Constants
//////////////////////////////////////////////////////////////////////////////
  /**
   * <code>TYPE</code> is Bajavex type for this class
   */
  public static final Type TYPE = Sys.loadType(BSoftwarePointTable.class);

  /**
   * Column order fixes the layout of every row array built in populatePtTableWithPoints: display
   * name, field name text, parent slot path.
   */
  private static final String[] colNames =
	  {
		  "Point Name",
		  "Field Names",
		  "Point Container"		  
	  };

  private static final String MODULENAME = TYPE.getModule().getModuleName();

//////////////////////////////////////////////////////////////////////////////
// Member variables
//////////////////////////////////////////////////////////////////////////////
  /**
   * application in which this table view class is called and associated 
   */
  private BIApplication currentApp = null;
  /**
   * Null means no filter, so every point type is shown; an empty array means no point passes.
   */
  private int[] allowedPointTypes = null;
  private BINIManager niManager;


  
//////////////////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////////////////
  /**
   *Default constructor of the BSoftwarePointTable class use to create a 
   *object of the bsoftwarepointtable
   * 
   */
  public BSoftwarePointTable()
  {
    // Leaves allowedPointTypes null, so this constructor shows points of every type.
    initFields();
  }

  
//////////////////////////////////////////////////////////////////////////////
// Methods
//////////////////////////////////////////////////////////////////////////////
  /**
   *Constructor of the class which creates a table view for allowed point types
   */
  public BSoftwarePointTable(int[] allowedPointTypes)
  {
    initFields();
    // The array is kept by reference, so later changes made by the caller also change the filter.
    this.allowedPointTypes = allowedPointTypes;
    
  }
  public Type getType() { return TYPE; }
  
  /**
   * This function is called automatically to check the drag object and return values
   * of type int of what supported operation you have on the specified object
   * It checks here, the envelope as it contains the data of the type mark 
   * now unwrap the mark data to get the array of points 
   * if the context, the envelope or the data is missing or not a mark, 0 is returned
   * @param context context is of type transfer context
   * @see <code>TransferContext</code>
   */
  public int dragOver(TransferContext context)
  // ---------------------------------------------------------------------
  // dragOver
  // ---------------------------------------------------------------------
  {
    Object data;

    // Each check returns 0 so a drag with no mark data is refused quietly, without throwing during
    // the hover.
    if (context == null)
    {
      FunctionalBlockUIUtil.LOG.trace("dragOver transferContext is null");
      return 0;
    }

    if (context.getEnvelope() == null)
    {
      FunctionalBlockUIUtil.LOG.trace("dragOver transferContext.envelope is null");
      return 0;
    }
      TransferEnvelope envelope = context.getEnvelope();

    if (envelope.getData(TransferFormat.mark) == null)
    {
      FunctionalBlockUIUtil.LOG.trace("dragOver envelop.data is null");
      return 0;
    }
    data = envelope.getData(TransferFormat.mark);

    if( !(data instanceof Mark ) )
    {
      FunctionalBlockUIUtil.LOG.trace(new StringBuffer("dragOver data is not of type BObject[]")
                           .append(data.getClass())
                           .toString()
                          );
      return 0;
    }
    Mark marks = (Mark)data;
    
    // The result is unused; the call only reads the mark values, and the returned value does not
    // depend on them.
    marks.getValues();
    
    // drop is supported
    return 16;
  }

     /**
       * this function is responcible for performing the action on drop on this object,
       * and here it is drop on the table and this action result in opening up the 
       * BPointAdder window for the dropped objects, after which the table is refreshed.
       * @param	context	the transfer context of the drop
       * @exception Exception.
       */

    public CommandArtifact drop(TransferContext context)
    throws Exception
    {
      	if (context == null)
      {     
         throw new IllegalArgumentException("transfer context is null");
      }

      if (context.getEnvelope() == null)
      {
        throw new IllegalArgumentException("transfer envelope is null");
      }

  
    TransferEnvelope envelope = context.getEnvelope();
    if (envelope.getData(TransferFormat.mark) == null)
    {
      throw new IllegalArgumentException("data is not in correct format");
    }
    Object data = envelope.getData(TransferFormat.mark);
    
    if (!(data instanceof Mark))
    {
    	throw new LocalizableRuntimeException(MODULENAME,"SoftwarePointTable.incorrectFormat");
    }
    
    Mark marks = (Mark)data;
    BObject[] comps = marks.getValues();
    ArrayList<BObject> selectedPoints = new ArrayList<BObject>();
    for(int i=0;i<comps.length;i++)
    {    
      selectedPoints.add(comps[i]);
    }

    // An empty mark opens no adder and fires no pointsAdded event.
    if(selectedPoints.isEmpty()){
    	return null;
    }
    // BPointAdder needs the NI manager and app set by createAndSetModel; calling drop before that
    // passes null for both.
    BPointAdder pointAdder = new BPointAdder(this,selectedPoints.toArray(new BObject[1]),currentApp,niManager);
      // The table is refreshed right after open returns, and the count sent is the number of
      // dropped objects, not the number of points actually added.
      pointAdder.open(100,100,600,400);
      
      refreshTable(selectedPoints.size());
    return null;
  }

    /**
     * Throws ClassCastException if the model was not set by createAndSetModel, and
     * IllegalStateException when it has no application.
     */
    public void refreshTable(int noOfItems){
    	((SoftwarePointModel)getModel()).populateModel();
    	((SoftwarePointModel)getModel()).updateTable(true);
    	// Listeners get the given count even when the rebuilt table holds no new rows.
    	firePointsAdded(BInteger.make(noOfItems));
    }
    
  /**
   *This function creates and sets the model of the table for the BSoftwarePointTable class.
   *Here currentApp is the application for which the table is created and is made member of this 
   *class, as is the NI manager. The model is built from the root application of currentApp.
   */
  public void createAndSetModel(BIApplication app,BINIManager niMngr)
  {
    currentApp = app;
    niManager = niMngr;
    // The model lists points from the root application, not only from the one passed in, while
    // drops still go to the passed application.
    BIApplication root = FunctionalBlockUIUtil.getRootApplication((BComponent)app);
    SoftwarePointModel model = new SoftwarePointModel(root);
    setModel(model);
  }
  
  private final void initFields()
  {
    currentApp=null;
    
  }

//////////////////////////////////////////////////////////////////////////////
// Inner Classes
//////////////////////////////////////////////////////////////////////////////

  /**
   * <code>SoftwarePointModel</code> is model of the table for this view.
   * <b>points</b>is class variable of type arraylist used to store the shown points
   * <b>application</b>BIApplication is application variable 
   */
  class SoftwarePointModel extends DefaultTableModel
  {
    BIApplication application;
    /**
     * Holds one entry per table row in the same order, so getSubject(i) returns the point of row
     * i; every change to rows must change this list as well.
     */
    ArrayList points;
    
    /**
     * This function collects all the input and output points of the application
     * linked to the wiresheet, removes all rows from the table and calls
     * populatePtTableWithPoints() for the inputs and the outputs.
     */
    private final void populateModel()
    //--------------------------------------------------------------------------
    //  populateModel
    //--------------------------------------------------------------------------
    {
      BComponent[] inputpointOnCurrentWiresheet;
      BComponent[] outputpointOnCurrentWiresheet;
      
      // Stops the rebuild before any rows are cleared, so a failed call leaves the old table as it
      // was.
      if(application==null){
    	 throw new IllegalStateException("Appliaction reference is set to null");  
      }
      BUtilityClass util = new BUtilityClass();
      HashMap IOFromRuntimeKey = new HashMap();
      
      String[] names = new String[]{BUtilityClass.INPUT,BUtilityClass.OUTPUT};
      Array[] arrayElementTobEliminated = util.initailiseArrayOfChildComponents(names.length); 
      Map tempMap = util.getAllChildComponentOfType((BComponent)application,names,arrayElementTobEliminated,IOFromRuntimeKey); 
      inputpointOnCurrentWiresheet = (BComponent[]) tempMap.get(BUtilityClass.INPUT);
      outputpointOnCurrentWiresheet = (BComponent[]) tempMap.get(BUtilityClass.OUTPUT);
      // Clearing happens only after both lookups succeed, so a failed lookup never leaves the
      // table half empty.
      removeAllRows();//remove all the rows from the table
      populatePtTableWithPoints(inputpointOnCurrentWiresheet);
      populatePtTableWithPoints(outputpointOnCurrentWiresheet);
    }
    
    /**
     * This function adds the point components whose parent is an application
     * and whose type is allowed to the table, i.e.
     * 1. add the points into collection 
     * 2. get the field name(s) with the help of FunctionalBlockUIUtil class function getFieldName.
     * 3. add a row with the icon, the display name, the field name(s) and the parent slot path
     */
    private final void populatePtTableWithPoints(BComponent[] inputpointOnCurrentWiresheet) {
    	
        // A null or empty result only writes a log entry; no rows are added for it.
        if(inputpointOnCurrentWiresheet==null||inputpointOnCurrentWiresheet.length<=0){
            FunctionalBlockUIUtil.LOG.message(new StringBuffer("BSoftwarePointTable:populateModel inputoutput point on wiresheet is ")
                                                    .append(inputpointOnCurrentWiresheet)
                                                    .toString()
                                                    );
        }else{
          FunctionalBlockUIUtil.LOG.message(new StringBuffer("BSoftwarePointTable:populateModel comps")
                                                 .append(inputpointOnCurrentWiresheet)
                                                 .toString()
                                                 );
          
           for (int i=0;i<inputpointOnCurrentWiresheet.length;i++)
		   {
             // Only IO points whose direct parent is an application are listed; points nested
             // deeper are skipped.
             if ((inputpointOnCurrentWiresheet[i] instanceof BIOPointInterface)&&inputpointOnCurrentWiresheet[i].getParent() instanceof BIApplication)
             {
               // Leases the point for ten milliseconds at depth 0 so its values are loaded before
               // they are read.
               inputpointOnCurrentWiresheet[i].lease(0,10L);
               
               /**
				 * here the list of allowed point type is checked and added if its one of them or 
				 * else ignored. But if the allowed point type is set to null then this
				 * point will always be added to the list. 
				 */
			   boolean isTypeAllowed =  isPointTypeAllowed(((BIOPointInterface)inputpointOnCurrentWiresheet[i]).getInternalTypeOfObject().getOrdinal());
			   
			   if(isTypeAllowed){
	               points.add(inputpointOnCurrentWiresheet[i]);
	               
	               // The field name column is left as an empty string when the point has no hidden
	               // object handles.
	               BOrd[] supervisorsArray = 
	               ((BIOPointInterface)inputpointOnCurrentWiresheet[i]).getHandleOfHiddenObject();
	               
	               String nextName = "";
	               if(supervisorsArray != null)
	               {
	            	   // Casts niManager, which may still be null before createAndSetModel has
	            	   // run, leading to a NullPointerException here.
	            	   nextName = FunctionalBlockUIUtil.getFieldName((BIOPointInterface)inputpointOnCurrentWiresheet[i],niManager.getNIFolderTypeName()); 
	               }

	               Object[] obArray =
	               {
  			          //Object name
		               ((BComplex)inputpointOnCurrentWiresheet[i]).getDisplayName(null),//is used to get the display name of object
		               
		               //Field name(s)
		               nextName,

		               //Object Parent full path name
		               ((BComponent)((BComplex)inputpointOnCurrentWiresheet[i]).getParent()).getSlotPathOrd().toString()//is used to get the slot path of the parent of this point  
	                };
	             // The points list and the rows stay at the same index because the add above and
	             // this addRow both run under the same isTypeAllowed check.
	             addRow(BImage.make(((BComplex)inputpointOnCurrentWiresheet[i]).getIcon()),obArray);
             }
           }
         }
    }
  }
    
    /**
	 * @param allowedPointType the point type ordinal to check
	 * @return true if no allowed point types are set or the type is one of them
	 */
	private final boolean isPointTypeAllowed(int allowedPointType) {
		//if the allowed points array is null then return true
		if(allowedPointTypes==null) return true;
		
		// Linear scan; duplicate entries in the filter do no harm.
		for(int i=0; i<allowedPointTypes.length; i++){
			if(allowedPointTypes[i]==allowedPointType){				
				return true;
			}
		}
		return false;
	}

	public Object getSubject(int index)
    //--------------------------------------------------------------------------
    //  getSubject
    //--------------------------------------------------------------------------
    {
    	return points.get(index);
    }
  
        
    public boolean isColumnSortable(int col)
    //---------------------------------------------------------------------
    // isColumnSortable
    //---------------------------------------------------------------------
    {
        return true;
    }
        
    public void removeAllRows()
    //---------------------------------------------------------------------
    // removeAllRows
    //---------------------------------------------------------------------
    {
        try {
                points.clear();
        } catch(Exception e) {
            FunctionalBlockUIUtil.LOG.error("Exception occurred while removing all items: ");
        }
        // The rows are cleared even if clearing the list failed, so the two stay in step.
        super.removeAllRows();
    }
        
    public synchronized void sortByColumn(int index, boolean dir)
    //---------------------------------------------------------------------
    // sortByColumn
    //---------------------------------------------------------------------
    {
  		try
        {
            // Sorts the points list with the same key and direction used for the rows, so
            // getSubject still lines up after the table sort.
            Object[] sortColumn = getColumnValues(index);
            Object[] temp = new Object[sortColumn.length];
            
            // Copies only as many points as there are column values; if the list were shorter,
            // arraycopy throws and the catch below rebuilds the table.
            System.arraycopy(points.toArray(), 0, temp, 0, sortColumn.length);

            SortUtil.sort(sortColumn, temp, dir);

            points.clear();
            
            for(int j=0; j < temp.length; j++)
            {
                points.add(temp[j]);
            }

            //Now do the table sort
            super.sortByColumn(index, dir);
        }
        catch (RuntimeException re)
        {
            // On any failure the model is rebuilt from the application, which restores the row and
            // point pairing but also fires pointsAdded.
            refreshTable(points.size());
        }
    }
        
    public void removeRow(int index)
    //---------------------------------------------------------------------
    // removeRow
    //---------------------------------------------------------------------
    {
    	try
        {
            points.remove(index);
        }
        catch (Exception e)
        {
            FunctionalBlockUIUtil.LOG.error(new StringBuffer("Exception occurred while removing item: ")
            		                             .append(index)
            		                             .toString());
        }
        // The row is removed even when the list removal failed, so the row and point lists can
        // drift apart here.
        super.removeRow(index);
    }
	
    private final void initFields() {
		application = null;
		points = new ArrayList();
	}
    
    public SoftwarePointModel(BIApplication application)
    //---------------------------------------------------------------------
    // constructors
    //---------------------------------------------------------------------
    {
      super(colNames);
      initFields();
      this.application=application;
      // Builds the rows during construction, so the constructor throws when the application is
      // null.
      populateModel();
    }
  }
}
