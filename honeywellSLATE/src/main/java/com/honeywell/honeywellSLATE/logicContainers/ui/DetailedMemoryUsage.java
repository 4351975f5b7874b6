package com.honeywell.honeywellSLATE.logicContainers.ui;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BMemoryDetails;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BResourceCounters;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BBarChart;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidator;

import java.util.Map;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BSize;
import javax.baja.gx.RectGeom;
import javax.baja.sys.BComponent;
import javax.baja.ui.BLabel;
import javax.baja.ui.BProgressDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BAlign;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BExpandablePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;

/**
 * Allows users to view the details of memory used by individual blocks in the control program and the
 * memory used by individual RAM pools and also the total consumption.
 */
public class DetailedMemoryUsage extends BProgressDialog.Worker
{
    private static int WIDTH=810;
    private static int HEIGHT=511;
    
    public static String CONTROL_LOOPS="ControlLoops";
    public static String SWPOINTS="SoftwarePoints";
    public static String HWPOINTS="HardwarePoints";
    public static String TOTAL_MEMORY="TotalMemory";
    
    public static String MEM_DETAILS="Block Memory Details";
    public static String RAM_POOL_DETAILS="RAM Pool Usage Details";
    static java.util.Set setOfConstants=null;
    private BIMacro objApplication=null;
    private BEdgePane widget=null;
    private boolean PROCESS_COMPLETED=false;

	/**
	 * Creates the GUI (for details part) of the resource usage dialog box.
	 * @param app            BIMacro -- An instance of BIMacro
	 */
	public void createDialog(BIMacro app)
	{
        // Progress goes up in steps of 20, 40, 60, 80, 90 and 100 between the slow stages: lease,
        // block listing, validation and building the widgets.
        updateProgress(20);
	    // Memory usage details for blocks (control loops, sw and hw points) and Total memory utilization
        BSpyderValidator sv = (BSpyderValidator)app.getResourceManagerObject().getValidator();
        BUtilityClass.customLease((BComponent)app,9);
        ISpyderDevice device=(ISpyderDevice)BUtilityClass.getRootLibItem((BILibItem)app);
        updateProgress(40);
        // Get list of blocks in this app
        BComponent blocks[]=app.getListOfBlocksInLogic();
        updateProgress(60);
        // store the source slots as string and as slot in the Source slot list. BACnet slots are also written
        // as needed
        sv.fillSourceSlotList(device);
        // Now calculate memory usage
        Map objResHash = sv.calculateMemoryUsage(app,blocks);
        // cleanUp runs only after calculateMemoryUsage, because the usage calculation depends on
        // the source slot list filled just above.
        sv.cleanUp();
        
        updateProgress(80);
		BTabbedPane blockResources=new BTabbedPane(BAlign.top);
		BLabel blockMemDet=new BLabel(MEM_DETAILS);
		BLabel ramPoolDet=new BLabel(RAM_POOL_DETAILS);
		blockResources.addPane(blockMemDet,getMemoryDetailsTab(objResHash));
		blockResources.addPane(ramPoolDet,getRAMPoolDetailsTab(objResHash));
        updateProgress(90);
		BCanvasPane canvas=new BCanvasPane();
		canvas.setViewSize(BSize.make(WIDTH,HEIGHT));
		canvas.add("Scroll",blockResources);
		BEdgePane ret1=new BEdgePane();
		ret1.setTop(canvas);
		
		// widget is null when the no-argument constructor was used, so this worker must be built
		// with the two-argument constructor before doRun.
		widget.setCenter(ret1);
        updateProgress(100);
	}
	
	/**
	 * Returns memory details for various blocks as a table.
	 * @param hash                    Map -- Mappings of blocks to their memory usage details
     * @return			              BWidget -- Widget containing memory usage details for blocks
	 */
	private final BWidget getMemoryDetailsTab(Map hash)
	{
		BWidget ret=null;
		String headers[]=null;
		String temp=null;
		// All three maps are dereferenced without a null check, so the result of
		// calculateMemoryUsage must always contain these keys, even when a map is empty.
		Map controlLoopMap=(Map)hash.get(CONTROL_LOOPS);
		Map swPointMap=(Map)hash.get(SWPOINTS);
		Map hwPointMap=(Map)hash.get(HWPOINTS);
		if (controlLoopMap.size()>0)
		{
			// Column headers come from the first entry of the first non-empty map, so every
			// BMemoryDetails is assumed to share the same display names; the control loop map is
			// checked first, then software points, then hardware points.
			headers=((BMemoryDetails)controlLoopMap.get(controlLoopMap.keySet().iterator().next().toString())).getDisplayNames();
		}
		else if (swPointMap.size()>0)
		{
			headers=((BMemoryDetails)swPointMap.get(swPointMap.keySet().iterator().next().toString())).getDisplayNames();
		}
		else if (hwPointMap.size()>0)
		{
			headers=((BMemoryDetails)hwPointMap.get(hwPointMap.keySet().iterator().next().toString())).getDisplayNames();
		}
		
		if ((controlLoopMap.size()>0)||(hwPointMap.size()>0)||(swPointMap.size()>0))
		{
            DefaultTableModel model=new DefaultTableModel(headers);
            BTable table=new BTable(model); 
            
            // Each row is built as the block name, then every value from getValues(), then the
            // parent path, so headers.length must equal getValues().length + 2 or the last write
            // overflows the array.
            Object row[]=new Object[headers.length];
			BMemoryDetails memDetails=null;
			java.util.Iterator iter=controlLoopMap.keySet().iterator();
			while (iter.hasNext())
			{
				row=new Object[headers.length];
				temp=iter.next().toString();
				// Keys are slash-separated paths, and the part after the last slash is shown as
				// the block name. For "app/loop1", the name column gets "loop1" and the path
				// column gets "app".
				String val=temp.substring(temp.lastIndexOf("/")+1);
				memDetails=(BMemoryDetails)controlLoopMap.get(temp);
				int j=0;
				row[j]=val;
				String[] rowVal=memDetails.getValues();
				for (int i=0 ; i<rowVal.length; i++)
				{
					row[++j]=rowVal[i];
				}
				// A key with no slash makes lastIndexOf return -1, and substring(0,-1) throws
				// here, so every key must contain at least one slash.
				row[++j]=temp.substring(0,temp.lastIndexOf("/"));
                model.addRow(row);
			}
			
			iter=swPointMap.keySet().iterator();
			while (iter.hasNext())
			{
				row=new Object[headers.length];
				temp=iter.next().toString();
				String val=temp.substring(temp.lastIndexOf("/")+1);
				memDetails=(BMemoryDetails)swPointMap.get(temp);
				int j=0;
				row[j]=val;
				String[] rowVal=memDetails.getValues();
				for (int i=0 ; i<rowVal.length; i++)
				{
					row[++j]=rowVal[i];
				}
				row[++j]=temp.substring(0,temp.lastIndexOf("/"));
				// For software points, a trailing "/bacnetnifolder" segment in the parent path is
				// dropped (compared ignoring case), so the point is shown under the folder that
				// holds it.
				String tempVal=(String)row[j];
				String temp1=null;
				try
				{
					temp1=tempVal.substring((tempVal).lastIndexOf("/"),tempVal.length());
					if (temp1.equalsIgnoreCase("/bacnetnifolder"))
						row[j]=tempVal.substring(0,tempVal.lastIndexOf("/"));
				}catch(Exception e)
				{
                    // When the parent path has no slash, substring(-1, ...) throws, and the cell
                    // keeps the plain parent path.
                    row[j]=temp.substring(0,temp.lastIndexOf("/"));
				}
                model.addRow(row);
			}
			
			iter=hwPointMap.keySet().iterator();
			while (iter.hasNext())
			{
				row=new Object[headers.length];
				temp=iter.next().toString();
				String val=temp.substring(temp.lastIndexOf("/")+1);
				memDetails=(BMemoryDetails)hwPointMap.get(temp);
				int j=0;
				row[j]=val;
				String[] rowVal=memDetails.getValues();
				for (int i=0 ; i<rowVal.length; i++)
				{
					row[++j]=rowVal[i];
				}
				row[++j]=temp.substring(0,temp.lastIndexOf("/"));
                model.addRow(row);
			}
			ret=table;
		}
		else // No entries in all the tables
			ret=new BLabel(" Blocks/points, (if present) in the Control Program are not using up any memory");
        BGridPane memPane=new BGridPane(1, new BWidget[]{ret});
        memPane.setHalign(BHalign.left);
        memPane.setValign(BValign.top);
		BScrollPane scrollPane=new BScrollPane(memPane);
        scrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
        scrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
        scrollPane.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
        scrollPane.relayout();
        scrollPane.repaint();
		BBorderPane pane=new BBorderPane(scrollPane);
		pane.setBounds(10,0,WIDTH,HEIGHT);
		return pane;
	}
	
	/**
	 * Returns the memory usage details of RAM pools as a bar chart, a collapsed table and a legend below it.
	 * @param hash                    Map -- Hash containing mappings of requested RAM pools and their allocation
     * @return			              BWidget  -- widget containing the detailed RAM pool memory usage graph
	 */
	private final BWidget getRAMPoolDetailsTab(Map hash)
	{
		BColor[] clr={BColor.black,BColor.grey};
		String[] labelN=null;
		double[] dVal=null;
		BLabel[] bars=null;
		// TOTAL_MEMORY must map to a BResourceCounters, because this cast and the calls below have
		// no fallback.
		BResourceCounters resCnt=(BResourceCounters)hash.get(TOTAL_MEMORY);
		labelN=resCnt.getDisplayNamesForGraph();
		bars=new BLabel[labelN.length];
		for (int i=0;i<labelN.length;i++)
			bars[i]=new BLabel(labelN[i]);
		dVal=resCnt.getValues();
        BBarChart bc=new BBarChart((double)1,(double)24,1,180,dVal,clr,null,bars,false);
        bc.draw(); 
        bc.doLayout(bc.getChildWidgets()); 
        bc.repaint();
        BWidget[] canvasChildren=new BWidget[]{bc};
        BGridPane chartPane=new BGridPane(1, canvasChildren);
        chartPane.setHalign(BHalign.left);
        chartPane.setValign(BValign.top);
        
		// Start creating the table which is to be shown in the expandable pane below the chart
        String headers[]={"","Used Memory   "};
        labelN = resCnt.getDisplayNamesForTabularView();
        DefaultTableModel model=new DefaultTableModel(headers);
		BTable table=new BTable(); 
		table.setModel(model);
        Object row[] = new Object[headers.length];
		for (int i=0 ; i<labelN.length ; i++)
		{
			row = new Object[headers.length];
			row[0]=labelN[i];
			// dVal comes from the graph values and is indexed by the tabular names, so getValues()
			// must hold at least as many entries as getDisplayNamesForTabularView(), or this
			// throws.
			row[1]=new Double(dVal[i]);
            model.addRow(row);
		}
        // Now that the table is created, create an expandable pane and add the table into it
        BExpandablePane expPane=new BExpandablePane(new BLabel(" Tabular view"),table);
        expPane.setExpanded(false);
        expPane.setSummaryBackground(BBrush.makeSolid(BColor.lightGray));
        
        // Now, create the chart legend
        String legendDisplayValue=resCnt.getStringLegend();
        BLabel legend=new BLabel(legendDisplayValue);
        legend.setHalign(BHalign.left);
        BCanvasPane canvasLegend=new BCanvasPane();
        canvasLegend.setViewSize(BSize.make(WIDTH-40,141));
        canvasLegend.setBackground(BBrush.makeSolid(BColor.lightGray));
        canvasLegend.add("legend",legend);
        BWidget chartChildren[]=new BWidget[]{chartPane,expPane,canvasLegend};
        BGridPane gridPane=new BGridPane(1, chartChildren);
        gridPane.setHalign(BHalign.left);
        gridPane.setValign(BValign.top);
		BScrollPane scrollPane=new BScrollPane(gridPane);
        scrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
        scrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
        // Scrolls the viewport to the area below the chart, which holds the tabular view and the
        // legend.
        scrollPane.scrollToVisible(new RectGeom(20,320,WIDTH-15,367));
        scrollPane.relayout();
        scrollPane.repaint();
		BBorderPane pane=new BBorderPane(scrollPane);
		pane.setBounds(10,0,WIDTH,HEIGHT);
		
		BEdgePane edgePane=new BEdgePane();
		edgePane.setTop(pane);
		return edgePane;
	}

	public void doCancel() throws Exception
    {
        // Cancelling leaves the flag false, so the caller does not open the result dialog.
        PROCESS_COMPLETED=false;
    }

	/**
	 * Builds the memory usage details view and marks the process as completed.
	 */
    public void doRun() throws Exception
    {
        PROCESS_COMPLETED=false;
        createDialog(objApplication);
        PROCESS_COMPLETED=true;
    }

    public boolean isProcessCompleted()
    {
        return PROCESS_COMPLETED;
    }

    private final void initFields()
    {
        PROCESS_COMPLETED = false;
    }

    public DetailedMemoryUsage()
    {
        initFields();
    }

    /**
     * pane is filled in place by createDialog and later shown by the caller, so the caller keeps
     * its own reference to it.
     */
    public DetailedMemoryUsage(BIMacro app,BEdgePane pane)
    {
        initFields();
        objApplication=app;
        widget=pane;
    }
}
