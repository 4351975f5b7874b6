/*
 * Builds and opens a modal dialog that shows the advanced configuration screens supplied by the
 * network-interface managers of a macro's application. The constructor resets fields, keeps the
 * first bean of the bean map as the restore point, and then calls createUI. createUI fetches the
 * managers, sorts them by type name, asks each one for an advanced screen step, and chooses a
 * layout: one framed screen, one surviving screen, or a tabbed pane. The OK handler saves each
 * step in turn, shows validation errors, and updates the shared bean map before closing. Cancel
 * and closing the window set the cancelled flag, and closing removes temporary NVs from the
 * application.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * BSpyderAdvancedDialog manages the advanced screen dialog.
 */
public class BSpyderAdvancedDialog
   extends BObject
{
   public static final Type TYPE = Sys.loadType(BSpyderAdvancedDialog.class);

   public Type getType() { return TYPE; }

   /**
    * Static and shared by every instance; each createUI call replaces it, and dialogCloseAction
    * closes whatever it currently holds.
    */
   protected static BXL10Dialog dialog;

   /**
    * Static array with one slot per manager, reallocated by each initialiseNIManagers call; slots
    * are filled only in the multi-screen branch of createUI, and only for steps that are not null.
    */
   public static BWidget[] contentPane = null;

   /**
    * When true, createUI shows only the first manager's screen even if several managers exist, and
    * dialogCloseAction skips temporary NV removal.
    */
   protected boolean objectConfigView;
   protected BButton btnOK;
   protected BButton btnHelp;
   protected BButton btnCancel;

   /**
    * dlgRef, tabLabel, content and screenWidths are parallel arrays that use the same index as the
    * sorted niManagers array; a null dlgRef entry marks a manager that supplied no screen.
    */
   protected BIWidgetStep[] dlgRef;
   protected String[] tabLabel;
   protected BWidget owner;
   /**
    * Value taken from the bean map at construction; steps get it through resetValues to restore
    * their fields when a save is refused.
    */
   protected BIOPointInterface preBean;
   protected Map beanMap;

   protected BEdgePane mainDlgContent;
   protected BBorderPane borderPane;

   /**
    * Two slots: index 0 holds the dialog body (a single screen or the tabbed pane), index 1 holds
    * the button row.
    */
   protected BWidget[] tmpWidgets;
   private BIMacro objMacro;

   private boolean isDataModified;
   private boolean hasUserCancelled;
   protected Lexicon lx;

   protected BINIManager[] niManagers;
   BAdvCustomTabbedPane tabbedPane;
   BWidget[] content;
   BIOPointInterface currentPoint;
   private boolean isLibrary;
   /**
    * Number of null steps counted in createUI; 0 builds tabs, 1 shows the remaining screen alone,
    * and 2 or more shows an error with no dialog.
    */
   private int nInvalidCount;
   /**
    * Preferred width reported by each step, left at 0 for null steps; getBottomPane sizes its
    * spacer from entry 0.
    */
   private float[] screenWidths;
   
   /**
    * Initialise NIManager/NIUIPluginManager and get the Advanced screen widgets
    */
   private final void initialiseNIManagers()
   {    	
	    try
	    {
	    	//Just to make sure that the workbench shell is set properly in static variable
	    	//in BIOMenu class 
	    	if (BIOMenu.IoWbShell == null)
			{
	    		// The help button's enabled state and the help viewer both read this static shell,
	    		// so it is filled from the owner's shell when still unset.
	    		BIOMenu.IoWbShell = (BWbShell)owner.getShell();
			}
	    	
            niManagers = objMacro.getApplicationManager().getNIManagers(objMacro);
                        
            // Returning here leaves dlgRef null, so createUI logs an error and builds no dialog.
            if( (niManagers == null) || (niManagers.length == 0))
            {
                return;
            }
            // The managers are copied into a list, sorted by type name, and written back, so every
            // later index follows alphabetical order; for example "BACnetObjectManager" lands
            // before "LonNIManager" because 'B' sorts before 'L'.
            ArrayList arrList = new ArrayList();
            
            for (int i=0; i<niManagers.length; i++)
            {
            	arrList.add(niManagers[i]);
            }
            Collections.sort(arrList, new NIManagerComparator());
            
            for(int i=0; i<niManagers.length; i++)
            {
            	niManagers[i] = (BINIManager) arrList.get(i);
            }
            
            content = new BWidget[niManagers.length];
            // Only two slots: body and button row.
            tmpWidgets = new BWidget[2];
            dlgRef = new BIWidgetStep[niManagers.length];
            tabLabel = new String[niManagers.length]; 
            contentPane = new BWidget[niManagers.length];
            screenWidths = new float[niManagers.length];
            /* Populate the dialog array with the different Manager UI */
            for(int i = 0; i<niManagers.length; i++)
            {
                BUtilityClass.LOG.trace(new StringBuffer("niManager[i]").append(niManagers[i].getType().getTypeName()).toString());
                // A factory may return null; createUI counts those entries as invalid and leaves
                // their content, contentPane and width slots empty.
                dlgRef[i] = niManagers[i].getAdvancedUIFactory().getAdvancedUI(owner, beanMap, objMacro, objectConfigView, currentPoint);
                tabLabel[i] = niManagers[i].getTabTitleForAdvScreen();
                if(dlgRef[i]!= null)
                	screenWidths[i] = dlgRef[i].getScreenWidth();
            }//for-loop  
	    }
	    catch (Exception e)
	    {
            // Any exception is logged and swallowed, so the arrays may be only partly filled, or
            // dlgRef may still be null, when createUI continues.
            BUtilityClass.LOG.error(new StringBuffer("Error getting the advanced screens:").append(e.getMessage()).toString());
            e.printStackTrace();
	    }
   }
   
	/**
	 * Arrange the widgets in the dialog
	 */
	public void createUI(BWidget p_dlgOwner)
	{
        // The buttons must exist before subscribeHelp and getBottomPane run, because both use
        // them.
        btnOK                        = new BButton("OK");
        btnCancel                    = new BButton("Cancel");
        btnHelp                      = new BButton("Help");

        // get manager advanced UI
        initialiseNIManagers();
        
		// Covers both an empty manager list and a failure during initialisation; no dialog is
		// opened in either case.
		if(dlgRef == null || dlgRef.length==0)
		{
            BUtilityClass.LOG.error("PointAdvDlgFactory returned no advanced dialogs");
			return;
		}
		subscribeHelp();
        // A single step, or any number of steps in object config view, shows only index 0; because
        // the array is known to be non-empty here, the length >= 1 test always holds.
        if ( (dlgRef.length == 1) || ((dlgRef.length >= 1) && (objectConfigView)))
        {
        	BUtilityClass.LOG.trace(new StringBuffer("dlgRef[0]=").append(dlgRef[0]).toString());
            if (dlgRef[0] == null)
            {
                // With the first step missing, an error box replaces the dialog and nothing is
                // opened.
                BDialog.error(p_dlgOwner, lx.getText("AdvancedUI.ErrorMsg.CannotShowAdvancedScreenInvalidPoint"));
                return;
            }

            content[0] = dlgRef[0].getContent();
            tmpWidgets[0] = content[0];
        }//if(dlgRef.length == 1)
        else if(dlgRef.length > 1)
        {
        	// Marks which managers produced a screen, so the one-invalid case below can find the
        	// surviving one.
        	boolean[] isValidNIManager = new boolean[niManagers.length];
        	for (int i=0; i<isValidNIManager.length; i++)
            {
        		isValidNIManager[i] = true;
            }        	
        	for(int i =0 ; i<dlgRef.length; i++)
        	{           		
        		if(dlgRef[i] == null)
        		{
        			BUtilityClass.LOG.trace(new StringBuffer("False for ").append(niManagers[i].getType().getTypeName()).toString());
        			isValidNIManager[i] = false;
        		}
        	}
        	// Collects content for each present step and counts the missing ones in nInvalidCount.
        	for(int i = 0; i < dlgRef.length; i++)
        	{
                if(dlgRef[i] == null)
                {
                    BUtilityClass.LOG.trace("getContent returned null...");
                    nInvalidCount++;
                    continue;
                }//if
                content[i]= dlgRef[i].getContent();
                contentPane[i] = content[i];
        	}//for
        	
        	if(nInvalidCount >= 2)
            {
                BDialog.error(p_dlgOwner,"Error", lx.getText("AdvancedUI.ErrorMsg.CannotShowAdvancedScreen"));
                return;
            }//if
        	else if(nInvalidCount == 1)
        	{
        		// Picks the last valid index; with two managers and one null step, this is the
        		// other manager's screen.
        		for(int i=0; i < niManagers.length; i++)
        		{
        			if(isValidNIManager[i])
        			{
        				tmpWidgets[0] = content[i];
        			}
        		}//for
        	}//if
        	else if(nInvalidCount == 0)
        	{
        		// All steps are present, so each screen becomes a tab labelled with its manager's
        		// tab title.
        		tabbedPane = new BAdvCustomTabbedPane(p_dlgOwner, dlgRef);
        		for(int i=0; i<dlgRef.length; i++)
        		{
        			// Content of a manager whose type name is BACnetObjectManager is cast to
        			// BGridPane and given a 15-pixel row gap and vertical centering.
        			if(niManagers[i].getType().getTypeName().equals("BACnetObjectManager"))
        			{
    					((BGridPane) content[i]).setRowGap(15);
    					((BGridPane) content[i]).setValign(BValign.center);
        			}
    				if( i == 0)
                        tabbedPane.addPane(tabLabel[i], contentPane[i]);
                    else
                    	tabbedPane.addPane(tabLabel[i], contentPane[i]);
                    
        			// Set for every tab added; it selects the padded edge-pane layout and the
        			// fixed 370x390 opening size below.
        			isLibrary = true;
        		}//if
        		tmpWidgets[0] = tabbedPane;
        	}//else if
        }//elseif
        
        // One subscriber serves OK and Cancel; its handler ignores Help, whose action comes from
        // the subscriber installed by subscribeHelp.
        MyWidgetSubscriber ms = new MyWidgetSubscriber();
        ms.subscribe(btnOK);
        ms.subscribe(btnCancel);
        ms.subscribe(btnHelp);
        BFlowPane bottomPane = getBottomPane();

        tmpWidgets[1] = bottomPane;

        // Help is enabled only when the shell is a BNiagaraWbFrame.
        if (BIOMenu.IoWbShell instanceof BNiagaraWbFrame)
            btnHelp.setEnabled(true);
        else
            btnHelp.setEnabled(false);

        // Default title; it is replaced only when the first step exists and the first manager's
        // type name is one of the two checked below.
        String s_dlgTitle = "(Advanced)Network Object";
        
        if ((dlgRef != null) && (dlgRef.length >= 1) && (dlgRef[0] != null))
        {
	        if(niManagers[0].getType().getTypeName().equals("BACnetObjectManager"))
	        {
	        	// In object config view the owner's display name chooses a prefix: with a step
	        	// title "X", "Button1" gives "Add X" and "Button2" gives "Edit X".
	        	if((objectConfigView) && (owner.getDisplayName(null).equals("Button1")))
	            	s_dlgTitle = new StringBuffer("Add ").append(dlgRef[0].getTitle()).toString();
	        	else if ((objectConfigView) && (owner.getDisplayName(null).equals("Button2")))
	            	s_dlgTitle = new StringBuffer("Edit ").append(dlgRef[0].getTitle()).toString();
	        	else
	        		s_dlgTitle = dlgRef[0].getTitle();
	        }//if
	        else if(niManagers[0].getType().getTypeName().equals("LonNIManager"))
	        {
	        	s_dlgTitle = dlgRef[0].getTitle();
	        }//if
        }//if
        
        // Extra height added to the preferred height when the dialog opens; 135 by default and 80
        // in the framed layout.
        int d_screenHeight = 135;
        	
        // && binds tighter than ||, so this reads: (a single step, or several in config view) with
        // BACnetObjectManager first, OR more than one step with exactly one invalid and that one
        // at index 1.
        if( ((dlgRef!= null) && (dlgRef.length == 1)
        		|| ((dlgRef!= null) && (dlgRef.length > 1) && (objectConfigView)))
        		&& (niManagers[0].getType().getTypeName().equals("BACnetObjectManager"))||((dlgRef.length > 1)&&(nInvalidCount == 1)
        				&&(dlgRef[1]==null))) 
        {
        	d_screenHeight = 80;
        	BGridPane mainPane = new BGridPane(1);        	
            // The framed layout wraps the body in a grooved border titled "Object Composition",
            // with the button row below.
            BBorderPane bdrPane = new BBorderPane(tmpWidgets[0], "Object Composition");
        	bdrPane.setBorder(BBorder.groove);
        	mainPane.add("content",bdrPane);
            BFlowPane fp= new BFlowPane();
        	fp.add("bottomPane", tmpWidgets[1]);
            mainPane.add("bottom", fp);
        	mainPane.setRowGap(15);
        	dialog = new BXL10Dialog(p_dlgOwner, s_dlgTitle, true,mainPane);
        }
        else if(isLibrary)
        {
            // Tabbed layout: the tabbed pane sits in the shared edge pane and is padded by 1 on
            // every side.
            mainDlgContent.setCenter(tmpWidgets[0]);
            mainDlgContent.setBottom(new BBorderPane(tmpWidgets[1]));
            borderPane = new BBorderPane(mainDlgContent);
            borderPane.setPadding(BInsets.make(1));
            dialog = new BXL10Dialog(p_dlgOwner, s_dlgTitle, true, borderPane);
        }
        else
        {
        	// Remaining cases, such as one surviving screen that is not at index 1, show the body
        	// without a border.
        	BBorderPane bdrPane = new BBorderPane(tmpWidgets[0]);
            bdrPane.setBorder(BBorder.none);
            mainDlgContent.setCenter(bdrPane);
            mainDlgContent.setBottom(tmpWidgets[1]);
            BEdgePane mainPane = new BEdgePane();
            mainPane.setCenter(mainDlgContent);
            // A blank label adds space under the buttons.
            mainPane.setBottom(new BLabel(" "));
            dialog = new BXL10Dialog(p_dlgOwner, s_dlgTitle, true, mainPane);
        }       
        dialog.setBoundsCenteredOnOwner();
        dialog.setScreenSizeToPreferredSize();
        dialog.setResizable(false);
        
        // Tabbed dialogs open at 400,180 with a fixed 370x390 size; others use preferred size plus
        // margins, so a 300x200 preferred size in the framed layout opens at 350x280.
        if(isLibrary)
        	dialog.open(400, 180, 370,390);    
        else
        	dialog.open(400,180,dialog.getPreferredWidth()+50, dialog.getPreferredHeight()+d_screenHeight);
        // A dialog closed through its window frame is treated as a cancel.
        if(dialog.getWindowClosing()){
        	// Passing false skips dialog.close(), since the window is already closing; only the
        	// temporary NV cleanup runs.
        	this.hasUserCancelled = true;
			this.isDataModified = false;
			dialogCloseAction(false);
        }       
	}
    
    /**
     * Handles OK and Cancel; any exception is logged and the dialog stays open.
     */
    private class MyWidgetSubscriber extends WidgetSubscriber
    {
        public void actionPerformed(BWidgetEvent e)
        {
            try
            {
                if (e.getWidget() == btnOK)
                {
                    // The dialog closes after the loop only when at least one step saved and the
                    // loop ran to the end without a break; any break keeps it open unless that
                    // branch closed it.
                    boolean saved = false;
                    int i = 0;
                    for(; i < dlgRef.length; i++ )
                    {
                        AdvDlgValidationError error = null;
                        if(dlgRef[i] == null)
                            continue;
                        
                        // A step labelled "Lon NV" closes the dialog at once without calling its
                        // save; steps after it are not processed.
                        if(tabLabel[i].equals("Lon NV"))
                        {
                        	dialogCloseAction(true);
                        	break;
                        }
                        else
                        	error = dlgRef[i].save();
                        
                        // Reads a static flag in BXL10PointDialogUI; when it is set, the bean map
                        // is updated from the step before the save result is examined.
                        if(BXL10PointDialogUI.isAdvScreenModified)
                        { 
                        	dlgRef[i].updateBeanMap(beanMap);
                        }
                        
                        if (error != null)
                        {
                            // An error that reports no data change closes the dialog as
                            // unmodified, and later steps are skipped.
                            if(error.isDataModified() == false)
                            {
                                BUtilityClass.LOG.trace("Data is not modified, setting data modified flag false");
                                isDataModified = false;
                                dialogCloseAction(true);
                                break;
                            }
                            // If the device is not in engineering mode, the step is restored from
                            // preBean and the dialog stays open.
                            if(BUtilityClass.isDeviceNotInEngineeringMode(e, objMacro, true) )
							{
						        dlgRef[i].resetValues(preBean);
								break;
							}
                            BUtilityClass.LOG.trace("Validation errors found in the advanced screen");
                            // displayError returns false for plain errors, plain warnings, and a
                            // No answer; the step may be reset, and the tab switches to the
                            // failing step unless "Bacnet Object" is selected.
                            if (false == displayError(error))
                            {
                            	dlgRef[i].updateBeanMap(beanMap);
                            	if(error.getSaveValuesOnYes())
                            	{
                            		dlgRef[i].resetValues(preBean);
                            	}
                                if(tabbedPane!=null)
                                {
                                	if(tabbedPane.getSelectedTab().equals("Bacnet Object"))
                                	{
                                		break;
                                	}
                                	else
                                	{
                                		tabbedPane.selectPane(contentPane[i]);
                                		break;
                                	}
                                }
                                break;
                            }
                            else
                            {
                            	// A Yes answer on a yes/no warning counts as saved, and the loop
                            	// moves on to the next step.
                            	dlgRef[i].updateBeanMap(beanMap);
                            	saved = true;
                            }
                        }
                        else if (error == null)
                        {
                            BUtilityClass.LOG.trace("There are no validation errors in the advanced screen");
							if(BUtilityClass.isDeviceNotInEngineeringMode(e, objMacro, true) )
								{
						        dlgRef[i].resetValues(preBean);
								break;
								}
							// A clean save sets the shared modified flag so later steps and other
							// dialogs see the change.
							if(!BXL10PointDialogUI.isAdvScreenModified)
								BXL10PointDialogUI.isAdvScreenModified = true;
							dlgRef[i].updateBeanMap(beanMap);
                            saved = true;
                        }                                                
                    }
                    
                    // With two steps that both save, i ends at 2, which equals the length, so the
                    // dialog closes; a break at i = 0 leaves it open.
                    if (saved && i == dlgRef.length)
                        dialogCloseAction(true);
                } // if(e.getWidget() == btnOK)

                if (e.getWidget() == btnCancel)
                {
                    hasUserCancelled = true;
                    // Cancel clears the modified flag and closes the dialog after the temporary NV
                    // cleanup.
                    isDataModified = false;
                    dialogCloseAction(true);
                }
            }// try
            catch (Exception ex)
            {
                BUtilityClass.LOG.error(new StringBuffer("Error processing advanced Screen: ").append(ex.getMessage()).toString());
                ex.printStackTrace();
            }	
        }
    }
  
  /*Comparator class for sorting the NI Managers by their type name. */
  
	 class NIManagerComparator implements Comparator
	 {
	        public int compare (Object arg0, Object arg1) 
	        {
	        	// Orders managers by case-sensitive lexicographic comparison of their type names.
	        	return ((BINIManager) arg0).getType().getTypeName().compareTo(((BINIManager) arg1).getType().getTypeName()) ;
	        }
	}

	/*
	 * This function creates the bottom pane of the advanced dialog.
	 */
	private final BFlowPane getBottomPane()
	{
		// Centered row of Help, spacer, OK, a blank label, and Cancel, each button in a fixed-size
		// canvas.
		BFlowPane bottomPane = new BFlowPane();
		bottomPane.setAlign(BHalign.center);
		
		//Sub Bottom Pane
		BCanvasPane okButtonPane = new BCanvasPane();
		okButtonPane.setViewSize(BSize.make(50, 20));
		
		BCanvasPane cancelButtonPane = new BCanvasPane();
		cancelButtonPane.setViewSize(BSize.make(55, 20));
		
		okButtonPane.add("ok", btnOK);      
		cancelButtonPane.add("cancel", btnCancel);
		
		BCanvasPane helpButtonPane = new BCanvasPane();
		helpButtonPane.setViewSize(BSize.make(55, 20));
		
		helpButtonPane.add("btnHelp", btnHelp);
		
		BCanvasPane space = new BCanvasPane();

		BSize d_space = BSize.make(5, 20);
		
		// The spacer is 5 pixels wide by default; when only the first screen can be showing, it
		// takes that screen's width, so a width of 200 gives a 200x20 spacer.
		if( (dlgRef.length == 1) 
				|| ((dlgRef.length > 1) && 
				(dlgRef[1] == null)))
		{   			
			d_space = BSize.make(screenWidths[0], 20);	 		
		}
 		
		space.setViewSize(d_space);
		
		bottomPane.add("btnHelp",helpButtonPane);
		bottomPane.add("space1", space);
	   bottomPane.add("okBtn",okButtonPane);
	   
	   bottomPane.add("space", new BLabel(" "));
	   bottomPane.add("cancelBtn",cancelButtonPane);
		
		return bottomPane;
	}

	/**
	 * This function subscribe the Help button	
	 */
	private final void subscribeHelp()
	{
		if(btnHelp!=null)
			{
				new WidgetSubscriber()
				{
					public final void actionPerformed(BWidgetEvent e)
					{
	                    // Starts from the first step's help file; in the non-tabbed case the last
	                    // non-null step's file wins, and in the tabbed case a fixed page is chosen
	                    // by the selected tab's title.
	                    String help_file_name = null;
	                    if(dlgRef[0] != null)
	                    help_file_name = dlgRef[0].getHelpFile();
	                    
						// True for a single step, or when either of the first two steps is
						// missing, which are the cases with no tabbed pane.
						if(dlgRef.length <= 1 || dlgRef[0]==null || dlgRef[1] == null)
						{	                    
		                    for(int i =0; i < dlgRef.length; i++)
		                    {
		                        if(dlgRef[i] == null)
		                            continue;
		                        else						
		                        	help_file_name = dlgRef[i].getHelpFile();
		                    }//for
						}
	                    else if(dlgRef.length > 1 && tabbedPane != null)
	                    {
	                    	if((tabbedPane.getSelectedTab()).equals("Bacnet Object"))
	                    		help_file_name = "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
							else if((tabbedPane.getSelectedTab()).equals("Lon NV"))
		                        help_file_name = "local:|module://docHoneywellSpyder/doc/NVs/EditNV.html";
	                    }//if
	                    // With no help file found, a message box is shown instead of the help
	                    // viewer.
	                    if(help_file_name != null)
	                    	WbMain.openHelp(BIOMenu.IoWbShell, BOrd.make(help_file_name));
	                    else
	                    	BDialog.message(btnHelp, "Help not available, please contact Contoso Technical Support");
					}//actionPerformed
				}.subscribe(btnHelp);
			}
            
	}//method

/**
 * This function works as handler for close action performed.
 */
	private final void dialogCloseAction(boolean closeDlg)
	{
		// Cleanup is skipped in object config view unless dlgRef is empty; otherwise each
		// LonNIManager removes the temporary NV it created for the current point.
		if((dlgRef.length < 1) || !(objectConfigView))
		{
			for(int i = 0; (niManagers != null) && (i < niManagers.length) ; i++)
			{
				if(niManagers[i].getType().getTypeName().equals("LonNIManager"))
					niManagers[i].removeTempNVFromApp(currentPoint);
			}
		}	
        // False is passed only from the window-closing path, where the dialog is already closing.
        if (closeDlg)
        	dialog.close();
	}
    
    /**
     * Returns the value of the first key in the map's iteration order and stores it in preBean;
     * returns null for an empty map.
     */
    private final BIOPointInterface keepOriginalData()
    {
        for (Iterator beanIterator = beanMap.keySet().iterator(); beanIterator.hasNext(); )
        {
            String key = beanIterator.next().toString();
            preBean = (BIOPointInterface) beanMap.get(key);
            return preBean;
        }                        
        return null;
    }
    
    /**
     * Returns true only when a WARNING_YES_NO error is answered Yes; every other type, including
     * unknown ones, returns false after any message box closes.
     */
    private final boolean displayError(AdvDlgValidationError error)
    {
        BGridPane labelPane = new BGridPane(1);
        labelPane.setRowGap(15);
        labelPane.setValign(BValign.center);
        
			// A null message is replaced with placeholder text so the label always has a string.
			if(error.getErrMessage() == null)
				error.setErrMessage("Null Error Message");
			
        if (error.getErrType() == AdvDlgValidationError.ERROR_OK)
        {
        	// Each branch uses the error's own title when one is set, and otherwise "Error" or
        	// "Warning".
        	String title = "Error";
			if(error.getTitle()!=null)
				title = error.getTitle();
            BDialog.error(owner, title, new BLabel(error.getErrMessage()));
            return false;
        }
        else if (error.getErrType() == AdvDlgValidationError.WARNING_OK)
        {   
			String title = "Warning";
			if(error.getTitle()!=null)
				title = error.getTitle();
            BDialog.warning(owner, title, new BLabel(error.getErrMessage()));
            return false;
        }
        else if (error.getErrType() == AdvDlgValidationError.WARNING_YES_NO)
        {
			String title = "Warning";
			if(error.getTitle()!=null)
				title = error.getTitle();
			int result = BDialog.open(owner, title, new BLabel( error.getErrMessage() ),  BDialog.YES | BDialog.NO);
			if( result == BDialog.YES )
				return true;
			else
				return false;
                  }
		    else
		    	return false;
	                }
    
    public boolean isDataModified()
    {
        return isDataModified;
    }

    public boolean hasUserCancelled()
    {
        return hasUserCancelled;
    }

    /**
     * Static accessors for the private flags, taking the instance as their argument.
     */
    static boolean access$1(BSpyderAdvancedDialog advancedDialog)
    {
        return advancedDialog.isDataModified;
    }

    static boolean access$5(BSpyderAdvancedDialog advancedDialog)
    {
        return advancedDialog.hasUserCancelled;
    }

    /**
     * Runs first in the constructor so that counters and cached arrays start empty before createUI
     * fills them.
     */
    private final void initialiseFields()
    {
        tmpWidgets      = null;
        // The lexicon comes from the module holding this class.
        lx              = Sys.getModuleForClass(BSpyderAdvancedDialog.class).getLexicon();
        niManagers      = null;     
        tabbedPane		= null;
        content			= null;
        currentPoint	= null;
        isLibrary = false;
        nInvalidCount   = 0;
    } 

    /**
     * Order matters: fields are reset first, mainDlgContent must exist before createUI because the
     * non-framed layouts call setCenter on it, and createUI runs inside the constructor, so the
     * dialog opens during construction.
     */
    public BSpyderAdvancedDialog(BWidget owner, BIMacro objMacro, Map beanMap, boolean objectConfigView, BIOPointInterface currPoint)
    {
        initialiseFields();        
        this.owner = owner;
        this.objMacro = objMacro;
        this.beanMap = beanMap;
        this.preBean = keepOriginalData();
        this.objectConfigView = objectConfigView;
        // Starts true; only Cancel, closing the window, or an unmodified-data error set it to
        // false.
        this.isDataModified = true;
        this.hasUserCancelled = false;
        this.mainDlgContent = new BEdgePane();
        this.currentPoint = currPoint;
        
        this.createUI(owner);
    }
}
