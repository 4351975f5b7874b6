/*
 * Lets the user pick block points, shown as "block:slot" items, for a simulation log window (mode
 * 3) or a watch window (modes 0 and 1), and hands the picks back to the calling view. Three lists
 * drive it: simBlocks lists blocks with an "All" entry at index 0, outProps lists the points still
 * available for the chosen block, and pointList lists the points already picked. Parallel Arrays
 * hold one ord per list item: secondLevelOrds pairs with outProps and thrdLevelOrds pairs with
 * pointList, while selSecLevelOrds and deselSecLevelOrds carry the ords of items being moved.
 * Calls run constructor, InvokeUI, createPanesAndOpenDialog and then makeStaticReferences, the
 * IStaticReferenceCallback method that binds the named layout widgets, and the OK handler ends in
 * setSimSelectionPoint.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BExpandablePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;

/**
 * The class used for choosing the Points to be used for Simulation and Watch Window
 */

public class BPointSelectionDialog extends BDialog implements IStaticReferenceCallback
  {

/**
 * Path of the layout description that BLayoutUtil parses into the dialog's panes.
 */
String xmlPath ;

   BLabel watchLabel;
  BLabel objNote;
   BLabel objPointName;
   BLabel simPointname;
   BExpandablePane objOrdPathPane;
  
  
   BGridPane myGridPane ;
   BGridPane objGridPane;
  LabelWidgetSubscriber lblSubscriber;
  
   /**
    * Static, so every dialog instance shares it; setSimSelectionPoint fills it with a 1 for each
    * picked point and setDefaults resets it to null.
    */
   public static int [] selchkArray;
   static int iCount = 0;
   
   /**
    * Point labels gathered while a block is double clicked (clickFlag 2), then trimmed and moved
    * to pointList in one setOutProperties call.
    */
   Array  allPoints1;
   
   /**
    * Ords of the points being moved into pointList; entry j must belong to points[j] in
    * setOutProperties.
    */
   public Array selSecLevelOrds;
   /**
    * One ord per outProps item, in the same order, so an outProps index also indexes this Array.
    */
   public Array secondLevelOrds;
   /**
    * Ords of the pointList items being moved back out; entry j belongs to the j-th selected
    * pointList item.
    */
   public Array deselSecLevelOrds;
   /**
    * One ord per pointList item, in list order; trimmed to BOrd[] and passed to the view on OK.
    */
   public Array thrdLevelOrds;
   /**
    * Previous selection, held as three parallel arrays of ords, slot names and check flags.
    */
   BOrd[] prevselOrds;   
   String[] prevSelPoints;
   int[]   prevselCheckArray;

  /**
    * Constructor
    */
  public BPointSelectionDialog(BWidget owner)
    {
    // Modal, with an empty title until InvokeUI picks one by mode; initialize runs before owner is
    // stored and resets objView, so InvokeUI must come after construction.
    super(owner, "",true);
    initialize();
    this.owner = owner;
    
    }
   
  /**
    * getType
    */
  public Type getType() { return TYPE; }

 
   
  /**
   * Opens the point selection dialog for the given components and the previously selected points.
   * @param xmlPath1
   * @param localComponents
   * @param prevselOrds
   * @param prevSelPoints
   * @param prevselCheckArray
   * @param selEnabled
   * @param mode
   * @param objView1
   */
  public void InvokeUI(String xmlPath1, BComponent[] localComponents, BOrd[] prevselOrds, String[] prevSelPoints,int []prevselCheckArray,int selEnabled,BPiranhaModeEnum mode,CommonViewToolBar  objView1)
   {
   // All inputs are stored before any checks, so the early returns below still leave them set on
   // the dialog.
   this.prevselOrds = prevselOrds;
   this.prevSelPoints = prevSelPoints;
   this.prevselCheckArray = prevselCheckArray;
   // getSubsetMode always returns 1, so the Monitoring radio button starts selected.
   nsubsetMode = getSubsetMode();
   this.xmlPath = xmlPath1;
   this.localComponents = localComponents;
   // Ordinal 3 gives the simulation log title and 0 or 1 the watch window title; any other ordinal
   // leaves the title empty.
   iMode = mode.getOrdinal();
  this.objView = objView1;
    if (localComponents != null && localComponents.length > 0)
    {
      // The length check runs only when all three previous arrays are non-null; on a mismatch it
      // logs at trace level and returns without opening the dialog.
      if ((prevselOrds != null && prevSelPoints != null && prevselCheckArray != null) && 
         ((prevselOrds.length != prevSelPoints.length) || (prevselOrds.length != prevselCheckArray.length)))
      {
        BUtilityClass.LOG.trace("PoinSelectionDialog Warning : The Ord and the corresponding PointNames Length are not Equal");
        return;
      }
      if (iMode == 3)
        setTitle("Select Points to be displayed in Simulation Log Window"); 
      else if ((iMode == 1) ||(iMode == 0)) 
        setTitle("Select points for Watch Window");
    
      createPanesAndOpenDialog();    
    }
    else
    {
      // A null or empty component array shows a warning and never builds the panes.
      BDialog.warning(owner,"PoinSelectionDialog Warning", "Application does not contain linked components");
    }
   } 
    
   /**
    * This function creates the panes and Open the Dialog 
    */
   
   
   public void createPanesAndOpenDialog()
   {
    
    this.setModal(true);
    // Parsing builds the widget tree from xmlPath; doParentAssignment is given this dialog as its
    // callback target, which is how makeStaticReferences gets the parsed root.
    BLayoutUtil uiParser = new BLayoutUtil(xmlPath);
    panes  = uiParser.initPanes();
    uiParser.doParentAssignment(this);     
   
    // panes[0] is the root pane and becomes the dialog content, sized to the root's own width and
    // height.
    setContent(panes[0]);
    setSize(panes[0].getWidth(), panes[0].getHeight());
    lblSubscriber = new LabelWidgetSubscriber();
   // Opens at x 200, y 120 with a 600 by 590 size, which replaces the size set above.
   open(200.0, 120.0, 600.0, 590.0);
   }
   
  /**
   * Binds the named widgets of the parsed layout, fills the block list and restores any previous
   * selection; a lookup name missing from the layout ends in a failed cast or a null.
   */
  public void makeStaticReferences(BWidget paneRoot){

    // Only the root's direct children get aligned here: labels to the left, buttons to the center.
    BWidget[] temp = paneRoot.getChildWidgets();
    
        for(int i=0; i<temp.length; i++){
    
          if(temp[i] instanceof BLabel)
          {
            BLabel label = (BLabel)temp[i];
            label.setHalign(BHalign.left);
          }
          
          
          else if(temp[i] instanceof BButton)
          {
            BButton label = (BButton)temp[i];
            label.setHalign(BHalign.center);
          }
     
    }
        objScrollPane = (BScrollPane) paneRoot.get("lb_ScrollPane");
        objGridPane = (BGridPane) paneRoot.get("lb_pane");
        objGridPane.setColumnCount(1);
        watchLabel = (BLabel) paneRoot.get("lb_watchWindow");
        objPointName = (BLabel) paneRoot.get("lb_pointName");
        simPointname = (BLabel) paneRoot.get("lb_simpointName");
        
    // The expandable pane shows the selected block's slot path as its summary and its full ord
    // when expanded; both text fields are read-only.
    BLabel anyLabel = new BLabel("Selected Point Ord");
    pathText = new BTextField();
    ordText = new BTextField();
    BEdgePane pane = new BEdgePane(null, ordText, anyLabel, null, null);
    
    objOrdPathPane = (BExpandablePane) paneRoot.get("lb_ExpandablePane");    
    objOrdPathPane.setSummary(pathText);
    objOrdPathPane.setExpansion(pane);
    objOrdPathPane.setExpanderVisible(true);
        
        objNote = (BLabel) paneRoot.get("lb_Note");
        IpOk = (BButton) paneRoot.get("DiagnosticOk");
        IpCancel = (BButton) paneRoot.get("DiagnosticCancel");
        helpButton = (BButton) paneRoot.get("Help");
     
     this.Sel_Btn =  (BButton) paneRoot.get("Select");
     final BImage img = BImage.make(BIcon.std("next.png"));
     this.Sel_Btn.setImage(img);
  
     this.Desel_Btn =  (BButton) paneRoot.get("Deselect");
    final BImage img4 = BImage.make(BIcon.std("previous.png"));
    this.Desel_Btn.setImage(img4);
    
        simBlocks = (BList) paneRoot.get("lb_Blocks");
        pathText.setEditable(false);
        pathText.setVisibleColumns(70);
        ordText.setEditable(false);
        ordText.setVisibleColumns(70);
       // "All" always takes index 0 of simBlocks, which is why localOrds below is shifted by one.
       String label ="All";
       if(localComponents.length > 0){
       simBlocks.addItem(label);
       }
       // index 0 stands for the "All" entry
       localOrds = new BOrd[localComponents.length+1];
      localOrds[0]=null;
       for (int i = 0; i < localComponents.length; i++)
          {
           localOrds[i+1] = localComponents[i].getNavOrd();
           String strCompBlocks = localComponents[i].getNavOrd().toString();
           String strLinkedBlocks;
           BComponent comp = localComponents[i];
           // The shown block name is the text after the last "/" of its nav ord; an ord ending in
           // "/Add1" is listed as "Add1".
           int k = strCompBlocks.lastIndexOf("/");
          
           strLinkedBlocks = strCompBlocks.substring(k+1);
          
           simBlocks.addItem(strLinkedBlocks);
          }
        
        outProps = (BList) paneRoot.get("lb_Outputs");
        pointList = (BList) paneRoot.get("lb_Points");
        // Both commands join one RadioGroup, so picking one clears the other and
        // RadioGroup.selected can check the point count.
        ra = new ToggleCommand(this, "Debugging");
         rb = new ToggleCommand(this, "Monitoring");
        
        RadioGroup group =  new RadioGroup();
     
        group.add(ra);
        group.add(rb);
       BRadioButton xraBtn = new BRadioButton(ra);
       BRadioButton xrbBtn = new BRadioButton(rb);
     
       objGridPane.add(null, xraBtn);
       objGridPane.add(null, xrbBtn);

            // nsubsetMode 0 selects Debugging and 1 selects Monitoring; other values leave both
            // unselected.
            if(nsubsetMode ==0)
            ra.setSelected(true);
            else if(nsubsetMode ==1)
            rb.setSelected(true);
   
        // The scroll pane, the radio grid and the watch labels are hidden, so only the three lists
        // and the buttons are visible.
        pointList.setVisible(true);
        objScrollPane.setVisible(false);
        objGridPane.setVisible(false);
        watchLabel.setVisible(false);
        objPointName.setVisible(false);
        objPointName.setHalign(BHalign.center);
    
    // Runs after every widget above is bound, because the subscribers attach to those fields.
    InstantiateSubscribers();
    
     
   BWbShell shell = BWbShell.getWbShell(this);
   // Help is enabled only when the dialog sits inside a workbench frame shell, since the help
   // handler opens the page through that shell.
   if(shell instanceof BNiagaraWbFrame){
   helpButton.setEnabled(true);}
   else{
   helpButton.setEnabled(false);  
   }
   
   
   // Assumes prevselOrds is non-null; with one or more earlier picks, they are loaded straight
   // into pointList.
   if (prevselOrds.length > 0)
   setDefaults(localComponents);
  }
  
  /**
   * Rebuilds pointList from the previous-selection arrays, keeping thrdLevelOrds paired with it
   * item by item.
   */
  public void setDefaults(BComponent[] allComponents) 
  {
    int index =0;
    // The pairing starts from scratch, and the arrays last sent to the view are dropped.
    thrdLevelOrds.clear();
    strPropNames = null;
    strBlockNames = null;
    selchkArray = null;
    
    BComponent selComp = new BComponent();
    BComponent selComponent = null;
    
      for (int i=0;i<prevselOrds.length;i++)
      {   
          String comOrd = prevselOrds[i].toString();
          String compPropName = prevSelPoints[i].toString();
          for (int j=0;j<allComponents.length;j++)     		  
          {
            // Ords are compared as session-relative strings, so the same component matches even
            // when one ord carries a session prefix and the other does not.
            if(prevselOrds[i].relativizeToSession().toString().equals(allComponents[j].getNavOrd().relativizeToSession().toString())) 
           	{  
           	  selComponent = allComponents[j];
             }
           }  
          	  
          String selCompLabel;
          int checkValue =  prevselCheckArray[i]; 
          int k=comOrd.lastIndexOf("/");
          
          // Label as in the block list: the last "/" segment of the ord plus ":" and the unescaped
          // slot name, giving "Add1:out" for an ord ending in "/Add1" and the slot "out".
          selCompLabel =comOrd.substring(k+1);
          
               pointList.addItem(selCompLabel+":"+SlotPath.unescape(compPropName));
               thrdLevelOrds.add(prevselOrds[i]);
          }
}

  /**
    * InstantiateSubscribers
    */
  public void InstantiateSubscribers() {
  
    // OK handler: when the device-in-progress check throws, the error is shown and the dialog
    // stays open; otherwise the current pointList, empty or not, is sent to the view and the
    // dialog closes.
    final WidgetSubscriber ipOkSubscriber = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
        try
        {
          BUtilityClass.isDownloadOrUploadInProgress((BComponent) objView.getDeviceObject());
        }
        catch (LocalizableRuntimeException e)
        {
          BDialog.error(owner, "Error",e.getMessage());
          return;
        }
        if(pointList.getItemCount() > 0) {
          setSimSelectionPoint(pointList.getItemCount(),iMode);
          close(); }
          else
          {
          setSimSelectionPoint(pointList.getItemCount(),iMode);
          close();
          }
      }
    };
       ipOkSubscriber.subscribe(IpOk);
       
       // Cancel closes without calling setSimSelectionPoint, so the view keeps its earlier
       // selection.
       final WidgetSubscriber ipCancelSubscriber = new WidgetSubscriber()
     {
       public final void actionPerformed(BWidgetEvent ev)
       {
          close();
       }
     };
         ipCancelSubscriber.subscribe(IpCancel);
  
         // The help page depends on iMode; modes other than 0, 1 and 3 open nothing.
         final WidgetSubscriber helpSubscriber = new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent ev)
			{
				if(iMode == 3)
				{
					WbMain.openHelp(BWbShell.getWbShell(helpButton), BOrd.make("local:|module://docHoneywellSpyder/doc/Simulation/SelectPointsToDebugSimulate.html"));
				}
				else if ((iMode == 1) ||(iMode == 0))
				{
					WbMain.openHelp(BWbShell.getWbShell(helpButton), BOrd.make("local:|module://docHoneywellSpyder/doc/OnlineDebugging/SelectPointsToDebugOnlineDebug.html"));
				}
			}     
		};
		helpSubscriber.subscribe(helpButton);
         
         
    // Select button: copies the ords of the selected outProps indices, in index order, into
    // selSecLevelOrds, matching the item order setOutProperties receives.
    final WidgetSubscriber WidgetSubscriberSelect = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
       if(outProps.getSelectedItems().length <=0)
        BDialog.message(ev.getWidget().getParentWidget(), "Select atleast one item in the ListBox");
       else
        {
        selSecLevelOrds.clear();
       int [] selindices= outProps.getSelectedIndices();
       for(int k=0; k< selindices.length; k++)
       {
       selSecLevelOrds.add( secondLevelOrds.get(selindices[k]));
       }

       setOutProperties(outProps.getSelectedItems());
       pointList.setSelectedIndex(0);
      }
      }
    };
      WidgetSubscriberSelect.subscribe(Sel_Btn);

    // Deselect button: collects the ords of the selected pointList items from thrdLevelOrds before
    // deselectOutProperties changes that Array.
    final WidgetSubscriber DeSelectBlocks = new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
      if(pointList.getSelectedItems().length <=0)
        BDialog.message(ev.getWidget().getParentWidget(), "Select atleast one item in the ListBox");
      else
        {
        deselSecLevelOrds.clear();
            int [] selindices= pointList.getSelectedIndices();
            for(int k=0; k< selindices.length; k++)
            {
               deselSecLevelOrds.add( thrdLevelOrds.get(selindices[k]));
            }
        deselectOutProperties(pointList.getSelectedItems());
        }
        if(outProps.getItemCount() > 0)
        outProps.setSelectedIndex(0);
        
      }
    };
   
     DeSelectBlocks.subscribe(Desel_Btn);
    
    // Block list mouse handler. One click lists the block's free points in outProps; a second
    // click of a double click collects every free point of the block and moves them all to
    // pointList. clickFlag keeps its value until the next single click.
    final WidgetSubscriber SubBlockTyped = new WidgetSubscriber()
    {
      public final void mousePressed(BMouseEvent ev)
      {
      
       int index = simBlocks.getSelectedIndex(); 
       if (ev.getClickCount() == 1 )
        {
      clickFlag =1;
        // With index 0 ("All") localOrds[0] is null, but getOutProperties then ignores the ord and
        // walks every component.
        getOutProperties(index,localOrds[index]);  
        outProps.setSelectedIndex(0);
        }
     else if(ev.getClickCount() > 1)
        {
          // a double click moves all points of the block straight to the selected list
          clickFlag =2;
          selSecLevelOrds.clear();
       getOutProperties(index,localOrds[index]);
      	 // getOutProperties in clickFlag 2 fills allPoints1 and selSecLevelOrds in the same order,
      	 // so trim yields the labels matching those ords index by index.
      	 Object[] newallPoints = allPoints1.trim();
      setOutProperties(newallPoints);
             pointList.setSelectedIndex(0);
      }
        if(outProps.getItemCount() > 0)
          outProps.setSelectedIndex(0);
        if(pointList.getItemCount() > 0)
        {
          pointList.setSelectedIndex(0);
        }
      
      }
    };
       SubBlockTyped.subscribe(simBlocks);
  
      // A double click on outProps moves its selected items, the same as the Select button but
      // with no message when nothing is selected.
      final WidgetSubscriber DoubleClickSel = new WidgetSubscriber()
    {
      public final void mousePressed(BMouseEvent ev)
      {
      if (ev.getClickCount() == 2)
        {
          if(outProps.getSelectedItems().length >0){
        selSecLevelOrds.clear();
    int [] selindices= outProps.getSelectedIndices();
    for(int k=0; k< selindices.length; k++)
    {
      selSecLevelOrds.add( secondLevelOrds.get(selindices[k]));
    }
          
          setOutProperties(outProps.getSelectedItems());
       pointList.setSelectedIndex(0);
          }
        if(pointList.getItemCount() > 0)
        {
          pointList.setSelectedIndex(0);
        }
        }
      }
    };
    DoubleClickSel.subscribe(outProps);

// A double click on pointList moves its selected items back, the same as the Deselect button.
final WidgetSubscriber DoubleClickUnsel = new WidgetSubscriber()
    {
      public final void mousePressed(BMouseEvent ev)
      {
      if (ev.getClickCount() == 2)
        {
         if(pointList.getSelectedItems().length >0){
        deselSecLevelOrds.clear();
        int [] selindices= pointList.getSelectedIndices();
            for(int k=0; k< selindices.length; k++)
            {
               deselSecLevelOrds.add( thrdLevelOrds.get(selindices[k]));
            }
        deselectOutProperties(pointList.getSelectedItems());}
        if(outProps.getItemCount() > 0)
        {
          outProps.setSelectedIndex(0);
        }
        }
      }
    };
    DoubleClickUnsel.subscribe(pointList);
    
    }
     /**
    * This Method is called when Window Event is called
    * @param event
    */
  public void windowClosing(BWindowEvent event)
  {
    {
      // Closing through the window frame only closes the dialog and sends no selection to the
      // view.
      this.close();
    }
  }
 
    /**
     * Toggles the named run-time label between highlighted (navy background, white text) and plain
     * (null background, black text) and returns its new background color; with no matching name it
     * returns the previous lblColor.
     */
    public BColor changeColor(String labelname )
    {
    for(int i=0;i<ObjLabels.size();i++)
      {
    
        if(((BLabel)ObjLabels.get(i)).getName().equals(labelname)){

         if(((BLabel)ObjLabels.get(i)).getBackground() == BBrush.makeSolid(BColor.NULL)) 
           {   ((BLabel)ObjLabels.get(i)).setBackground(BBrush.makeSolid(BColor.navy));
               lblColor = BColor.navy;
               ((BLabel)ObjLabels.get(i)).setForeground(BBrush.makeSolid(BColor.white));
       
           }
           else
           {
               ((BLabel)ObjLabels.get(i)).setBackground(BBrush.makeSolid(BColor.NULL));
               lblColor = BColor.NULL;
               ((BLabel)ObjLabels.get(i)).setForeground(BBrush.makeSolid(BColor.black));
           }
      }
    }
  return lblColor;
    }

    /**
    * This function is used for setting values for Output Property List for Each Block on the Right Hand Side BList.
    *
      * @param position1 index in the block list, 0 for all blocks
      * @param ord11 ord of the selected block
      */
     public void getOutProperties(final int position1,  final BOrd ord11)
    {
   
    if(outProps.getItemCount() > 0)
     {
       outProps.removeAllItems();       

     }
  
      allPoints1.clear();
    secondLevelOrds.clear();
    if(position1 == 0)
    {
      pathText.setText("All Blocks are Selected");
      ordText.setText("All Blocks are Selected");
     
    // Component j is paired with localOrds[j+1] because of the one-place shift for "All".
    for (int j = 0; j < localComponents.length ; j++)
    {  getOutPropertiesForDisplay( localComponents[j],localOrds[j+1]);
    }
    }
    else
    {
        ordText.setText(ord11.toString());
        selectedComp = new BComponent();
        // Finds the component whose ord matches ord11; with position1 2 this is
        // localComponents[1], stored at localOrds[2].
        for ( int j = 1; j < localOrds.length; j++)
        {       
          if(localOrds[j].relativizeToSession().toString().equals(ord11.relativizeToSession().toString())) 
             selectedComp = localComponents[(j-1)];
        }
     
      pathText.setText(selectedComp.getSlotPathOrd().toString());
       
         getOutPropertiesForDisplay(selectedComp, ord11);
    
    }
    }
    public void getOutPropertiesForDisplay(BComponent allComponentsEach, final BOrd ord11)
    {
      // The resource manager comes from the device object's "ControlProgram" child and is only
      // used to filter wall-module slots.
      BIResourceManager IResManager = ((BApplicationLogic) ((BComponent) this.objView.getDeviceObject()).get("ControlProgram")).getResourceManagerObject();
      
      // Two kinds of component give points: typed components offer each qualifying slot, and input
      // points offer only "out".
      if (allComponentsEach.getType().is(BHoneywellComponent.TYPE))
      {
        Slot[] outPoints =  allComponentsEach.getSlotsArray(); 
        for(int k=0;k<outPoints.length ;++k)
        {
          try 
          {
          boolean bOutputReq = true;
          // For a wall module a slot is offered only when isInoutSlotNotLinked agrees; other
          // components skip this check.
          if(allComponentsEach instanceof BSBusWallModule)
               bOutputReq = BUtilityClass.isInoutSlotNotLinked(allComponentsEach,
                                                          outPoints[k],
                                                                  IResManager);
          if (bOutputReq && outPoints[k].getFacets() != null)
          {
            
            int label = 0; 
              CommonViewToolBar.getSelectSlotPropType(outPoints[k]);
                // Slots also need facets and must pass the view's isSelectPointSlot test.
                if(objView.isSelectPointSlot((BHoneywellComponent)allComponentsEach, outPoints[k],true))
                 {
                   // skip points that are already in the selected list
                   int bFound=1;
                   // Relies on thrdLevelOrds and pointList sharing indices; a point counts as
                   // taken only when both the ord and the "name:slot" label match.
                   for(int i=0;i<thrdLevelOrds.size();i++)
                   { 
                     if( ((BOrd)thrdLevelOrds.get(i)).relativizeToSession().toString().equals(allComponentsEach.getNavOrd().relativizeToSession().toString()) 
                         &&(pointList.getItem(i).toString().equals(allComponentsEach.getName() + ":" + SlotPath.unescape(outPoints[k].getName()))))
                       {
                           bFound =0;
                           break;
                       }
                   }
                   if(bFound ==1) 
                   {
                     if(clickFlag ==1)
                     outProps.addItem(allComponentsEach.getName() + ":" + SlotPath.unescape(outPoints[k].getName()));
                     else if(clickFlag ==2)
                     {
                     allPoints1.add(allComponentsEach.getName() + ":" + SlotPath.unescape(outPoints[k].getName()));   
                     selSecLevelOrds.add(ord11);
                     }
                     // Added in both click modes, so after a double click secondLevelOrds holds
                     // ords for points that never appear in outProps.
                     secondLevelOrds.add( ord11);
                   }

                 }
               }

            }  catch (Exception e) 
            {
              
              // A failure on one slot is printed and the loop moves on to the next slot.
              e.printStackTrace();
            }
        }
      }
      else if (allComponentsEach instanceof BInputPoint )
      { 
        String propslotName = "out";
        int bFound = 1;
        for( int i=0;i<thrdLevelOrds.size();i++)
        {
          if(((BOrd)thrdLevelOrds.get(i)).relativizeToSession().toString().equals(allComponentsEach.getNavOrd().relativizeToSession().toString()) 
             &&(pointList.getItem(i).toString().equals(allComponentsEach.getName() + ":" + propslotName)))
          {
            bFound =0;
            break;
          }
        }
        if(bFound ==1)
        {        
          if(clickFlag ==1)
          outProps.addItem(allComponentsEach.getName() + ":" + propslotName);
          else if(clickFlag ==2)
          {
          allPoints1.add(allComponentsEach.getName() + ":" + propslotName);
          selSecLevelOrds.add(ord11);
          }
          secondLevelOrds.add( ord11);
        }
      }    
     }
     
    /**
     * Method used to set the values to the Left Right Hand Side Objects after clicking the Select Button.
     * @param points
    */ 
    public void setOutProperties(Object[] points)
  { int index = 0;
    int [] selIdx = outProps.getSelectedIndices();
        // With a single point the selection stays at its index, moved back one when it was the
        // last item; picking index 4 of 5 items leaves index 3, the new last item.
        if(points.length ==1)
        {
        index = outProps.getSelectedIndex();
        if(outProps.getItemCount() == index+1)
        index-=1;
        }
     
    for( int j =0; j< points.length; j++)
    {    
       pointList.addItem(points[j]);
       thrdLevelOrds.add(selSecLevelOrds.get(j));
       // The ord is removed at the index of its point in the output list, so the output list and
       // its ords stay paired.
       secondLevelOrds.remove(selIdx.length == points.length ? selIdx[j] - j : 0);
    }
    outProps.removeSelectedItems();
    outProps.setSelectedIndex(index);
  }
  
  /**
   * Method used to set the values to the Left Right Hand Side Objects after clicking the DeSelect Button.
   *
      * @param points
   */
 
  public void deselectOutProperties(Object[] points)
    {
    int selIndex = simBlocks.getSelectedIndex();
    int [] selIdx = pointList.getSelectedIndices();
    int index = 0;
        // Same reselection rule as setOutProperties, here applied to pointList.
        if(points.length ==1)
        {
        index = pointList.getSelectedIndex();
        if(pointList.getItemCount() == index+1)
        index-=1;
        }
   
     for(int j=0; j < points.length; j++)
     {
       if(simBlocks.getSelectedItems().length > 0)
       {
        if ((simBlocks.getSelectedItem().toString().equals("All")) )
        {          
          outProps.addItem(points[j]);
          secondLevelOrds.add( deselSecLevelOrds.get(j));
          // selIdx[j] - j offsets the earlier removals, as in setOutProperties, keeping
          // thrdLevelOrds paired with pointList.
          thrdLevelOrds.remove(selIdx[j] - j);
          pointList.removeSelectedItems();   
        }
        else if(((BOrd)deselSecLevelOrds.get(j)).relativizeToSession().toString().equals(localOrds[selIndex].relativizeToSession().toString()))
        {
          outProps.addItem(points[j]);
          secondLevelOrds.add( deselSecLevelOrds.get(j));
          thrdLevelOrds.remove(selIdx[j] - j);
          pointList.removeSelectedItems();   
        }
         else 
        { 
          thrdLevelOrds.remove(selIdx[j] - j);
          pointList.removeSelectedItems();   
        }
       }
       else
       {
           thrdLevelOrds.remove(selIdx[j] - j); 
           pointList.removeSelectedItems();  
       } 
    
      }
      pointList.setSelectedIndex(index);
      }
    
  
  /**
   * Variant for run-time labels in myGridPane: for each name it finds the label and its text,
   * finds the matching "block:escapedSlot" entry in labelsArrayList, removes the label and check
   * widgets, and updates the lists as the array-based variant does.
   */
  public void deselectOutProperties(ArrayList removeLabels,ArrayList removeCheckLbl,int size)
    {
    int selIndex = simBlocks.getSelectedIndex();
    try{
     for(int j=0; j < size; j++)
     {
      for(int k =0; k<ObjLabels.size();k++)
    { 
      if(((BLabel)ObjLabels.get(k)).getName().equals(removeLabels.get(j).toString()))
     {
      lblPosition = k;
      // labelText and lblPosition keep their previous values when no label matches, and the loop
      // goes on with them.
      labelText = ((BLabel)ObjLabels.get(k)).getText();
      break;
      }
    } 
      for(int k =0; k<labelsArrayList.size();k++)
       {  
        int selectionIndex =labelText.indexOf(":");      
        // labelsArrayList keeps slot names escaped, so the label text is split at its first ":"
        // and the slot part escaped before comparing.
        if(labelsArrayList.get(k).toString().equals(labelText.substring(0,selectionIndex)+":"+SlotPath.escape(labelText.substring(selectionIndex+1,labelText.length())))){
         position = k;
         break;
       }
     }
       
      myGridPane.remove(removeLabels.get(j).toString());
      myGridPane.remove(removeCheckLbl.get(j).toString());   
      if(simBlocks.getSelectedItems().length > 0)
    {
      
      if ((simBlocks.getSelectedItem().toString().equals("All")) )
        {
          outProps.addItem(labelText);
          secondLevelOrds.add( deselSecLevelOrds.get(j));
          // Removes by value, so the first equal ord in thrdLevelOrds goes, not a positional
          // entry.
          thrdLevelOrds.remove(deselSecLevelOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
       }
        else if(((BOrd)deselSecLevelOrds.get(j)).relativizeToSession().toString().equals(localOrds[selIndex].relativizeToSession().toString()))
        {
          outProps.addItem(labelText);
          secondLevelOrds.add( deselSecLevelOrds.get(j));
          thrdLevelOrds.remove(deselSecLevelOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
       }
         else 
        {
          thrdLevelOrds.remove(deselSecLevelOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
       }
   
      }
      else
      {
        thrdLevelOrds.remove(deselSecLevelOrds.get(j)); 
        labelsArrayList.remove(position);
        ObjLabels.remove(lblPosition);
        ObjChecks.remove(lblPosition);
      } 
    
      }
       // The caller's lists are emptied only when every entry was handled; an exception leaves
       // them as they were and is logged at trace level.
       removeCheckLbl.clear();
       removeLabels.clear();
     }
     catch (Exception e1)
     {
     BUtilityClass.LOG.trace("The Exception is:" + e1.getMessage());
     e1.printStackTrace();
     }
    
     }
    
    /**
    * Returns the items currently in the selected points list.
    * @return
    */
  public ArrayList Save()
 {
      objArrayList = new ArrayList();    
      
      for (int k=0; k < pointList.getItemCount(); k++)
      {
       objArrayList.add(pointList.getItem(k));
      }

    return objArrayList;
 }
  
  /**
   * For passing the Selected Points to Calling View Port.
   * @param size
   * @param mode
   */
  public void setSimSelectionPoint( int size ,int mode)
    {
    
    strBlockNames = new String[pointList.getItemCount()];
    strPropNames = new String[pointList.getItemCount()];
    selchkArray = new int[pointList.getItemCount()];


    for(int j =0; j<pointList.getItemCount(); j++)
    {
    String selPoint = pointList.getItem(j).toString();
    // Splitting at the last colon keeps any colon in the block part; "Add1:out" gives "Add1" and
    // "out".
    int index = pointList.getItem(j).toString().lastIndexOf(":");
    strBlockNames[j] = selPoint.substring(0,index);
    strPropNames[j] = selPoint.substring(index+1,selPoint.length());
    selchkArray[j] =1;
    }
    
  // The BOrd[] cast works because initialize creates thrdLevelOrds with BOrd.class; mode is passed
  // as both the first and last argument.
  objView.SetPointSelection(mode, (BOrd[])thrdLevelOrds.trim(), strPropNames,selchkArray, mode);
  }
  
  /**
   * Returns the default subset mode, which selects Monitoring.
   * @return
   */
  private final int getSubsetMode()
    {
    return 1;
    }
  
    
  /**
   * Initializes The Parameters
   */
  private void initialize()
  {
    selectedComp = null;
    watchLabel = null;
    objNote = null;
    objPointName = null;
    simPointname = null;
    ordText = null;
    pathText = null;
    objOrdPathPane = null;
    
     // Two-column grid that holds the run-time label and check widget pairs.
     myGridPane =  new BGridPane(2);
    objGridPane = null;
    lblSubscriber = null;
    objScrollPane = null;
    lblColor = null;
    objArrayList = null;
    objWatchList = null;
    labelsArrayList = new ArrayList();
    ObjLabels = new ArrayList();
    ObjChecks = new ArrayList();
    selChecks = new ArrayList();
    coloredLabels = new ArrayList();
    coloredChecks = new ArrayList();
    monLabels = new ArrayList();
    monObjLabels = new ArrayList();
    monObjOrds = new ArrayList();
    selCommand = null;
   
    // -1 until InvokeUI stores the mode ordinal, so help does nothing and no title is set before
    // then.
    iMode = -1;
    iRemove = 0;
    index = null;
    index1 = null;
    position = 0;
    lblPosition = 0;
    labelText = null; 
    size =0;
     numProps = 0;
    watchWinRowVals = null;
    selectedBlocks = null;
     localOrds = null;
    secondLevelOrds = new Array(BOrd.class);
    selSecLevelOrds =  new Array(BOrd.class);
    deselSecLevelOrds =  new Array(BOrd.class);
    thrdLevelOrds =  new Array(BOrd.class);
    prevselOrds = null;   
    prevSelPoints = null;
    prevselCheckArray = null;
    objModeUI = null;
    // Starts in single-click mode, so point lookups fill outProps until a block is double clicked.
    clickFlag =1;
    allPoints1 = new Array(Object.class);
    
    objView = null;
  }
  
  /**
   *  Toggle group for the Debugging and Monitoring radio buttons.
   */
  class RadioGroup extends ToggleCommandGroup 
    {
    /**
     * After the base class records the choice, picking Debugging with more than 14 entries in
     * labelsArrayList warns and asks; when confirm returns 4, entries from index 14 on are
     * removed, and otherwise the group switches back to Monitoring.
     */
    protected void selected(ToggleCommand command) 
    {
      super.selected(command);

      if (ra.isSelected() && (labelsArrayList.size() > 14))
        {
        message(command.getShell(),"Debugging mode allows only 14 pts to be selected. Do you want to delete other points");
        int lookup = confirm(command.getShell(),"Are you sure to delete the extra points");
    
        if(lookup == 4) 
          { 
          int labSize = labelsArrayList.size() ;
          // With 17 entries this gathers indices 14, 15 and 16, leaving 14 entries after
          // deleteExtraPoints.
          for (int i=14; i < labSize; i++)
          {
          String sTemp = ((BLabel)ObjLabels.get(i)).getName();
          monLabels.add(labelsArrayList.get(i));
          monObjLabels.add(sTemp);
          monObjOrds.add(thrdLevelOrds.get(i));
          }  
          deleteExtraPoints(monLabels,monObjLabels,monObjOrds,monLabels.size());
          }
        else 
          {
          message(command.getShell(),"You are still in Monitoring Mode");
          rb.setSelected(true);
         }        
     } 
            
    } 
     /**
      * Removes the given run-time labels, their check widgets and their ords, returning points to
      * outProps under the same block rule as deselectOutProperties; all three input lists are
      * emptied afterwards.
      */
     public void deleteExtraPoints(final ArrayList removeLabels,final ArrayList removeObjs,final ArrayList removeOrds,int size)
    {
    int selIndex = simBlocks.getSelectedIndex();
    try{
     for(int j=0; j < size; j++)
     {
      String label = removeObjs.get(j).toString();
      // The first five characters of the label name are dropped and the rest is the suffix of the
      // paired check widget, named "Check" plus that suffix.
      String labelnum = label.substring(5,label.length());
       
      for(int k =0; k<ObjLabels.size();k++)
        { 
          if(((BLabel)ObjLabels.get(k)).getName().equals(label))
          {
           lblPosition = k;
           labelText = ((BLabel)ObjLabels.get(k)).getText();
          }
         } 
      // Needs both the escaped label text and the ord to match, and keeps the last match; without
      // one, position keeps its previous value.
      for(int k =0; k<labelsArrayList.size();k++)
       {  
        int selectionIndex =labelText.indexOf(":");      
        if((labelsArrayList.get(k).toString().equals(labelText.substring(0,selectionIndex)+":"+SlotPath.escape(labelText.substring(selectionIndex+1,labelText.length())))) && (( (BOrd) removeOrds.get(j)).relativizeToSession().toString().equals((( (BOrd)thrdLevelOrds.get(k)).relativizeToSession().toString())))){
          position = k;
         }
      }
       
      myGridPane.remove(label);
      myGridPane.remove("Check"+labelnum);   
      if(simBlocks.getSelectedItems().length > 0)
    {
      
      if ((simBlocks.getSelectedItem().toString().equals("All")) )
        {
        
          outProps.addItem(labelText);
          secondLevelOrds.add( removeOrds.get(j));
          thrdLevelOrds.remove(removeOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
      
        }
        else if(((BOrd)removeOrds.get(j)).relativizeToSession().toString().equals(localOrds[selIndex].relativizeToSession().toString()))
        {
          outProps.addItem(labelText);
          secondLevelOrds.add( removeOrds.get(j));
          thrdLevelOrds.remove(removeOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
        }
        else 
      {
          thrdLevelOrds.remove(removeOrds.get(j));
          labelsArrayList.remove(position);
          ObjLabels.remove(lblPosition);
          ObjChecks.remove(lblPosition);
       
      }
   
      }
      else
      {
        thrdLevelOrds.remove(removeOrds.get(j)); 
        labelsArrayList.remove(position);
        ObjLabels.remove(lblPosition);
        ObjChecks.remove(lblPosition);
      }
          
      }
     removeLabels.clear();
     removeObjs.clear();
     removeOrds.clear();
     }
     catch (Exception e1)
     {
     BUtilityClass.LOG.trace("The Exception is:" + e1.getMessage());
     e1.printStackTrace();
     }
   
    }

}
     /**
   * Subscriber that toggles the highlight of the run-time created labels and tracks the highlighted ones.
   */        
                         
  class LabelWidgetSubscriber extends WidgetSubscriber
    {
    
      /**
       * The widget name minus its first five characters gives the suffix of its check widget; the
       * label is recorded as highlighted when changeColor returns a non-null color and unrecorded
       * otherwise.
       */
      public void mousePressed(BMouseEvent ev)
      {
        String select = ev.getWidget().getName();
        
        index1 = select.substring(5, select.length());

      if((changeColor(select)) != BColor.NULL){
        coloredLabels.add( select);
         coloredChecks.add("Check"+index1);
      }
      else {
        coloredLabels.remove(select);
        coloredChecks.remove("Check"+index1);
      }
      }
      
    }
    
   /**
    * Radio choice at open time: 0 is Debugging, 1 is Monitoring.
    */
   int nsubsetMode;
   BModeUI objModeUI;
   /**
    * Supplies the device object for the in-progress check and the resource manager, filters
    * candidate slots, and receives the final selection.
    */
   private CommonViewToolBar objView;
   /**
    * Parent widget for the warning and error dialogs.
    */
   BWidget owner;
    public static final Type TYPE;
    static
    {
      TYPE = Sys.loadType(BPointSelectionDialog.class);
    }
  /**
   * Panes from the layout parser; index 0 is the content root.
   */
  BWidget[] panes;
  BList simBlocks ;
  BList outProps ;
  BList pointList ;
   BButton IpOk;
   BButton IpCancel;
   BButton Sel_Btn;
   BButton Desel_Btn;
   BButton helpButton;
  BTextField ordText;
  BTextField pathText;
  BColor lblColor;
  BScrollPane objScrollPane;
  ArrayList objArrayList;
  ArrayList saveArray;
  ArrayList objWatchList;
  /**
   * Block and slot names built by setSimSelectionPoint, one per pointList item.
   */
  String[] strBlockNames;
  String[] strPropNames;
  /**
   * Point names in "block:escapedSlot" form for the run-time labels, compared against label text
   * after escaping.
   */
  ArrayList labelsArrayList ;
  /**
   * Run-time label widgets and their check widgets; the same index is removed from both, so they
   * must stay the same length and order.
   */
  ArrayList ObjLabels;  
  ArrayList ObjChecks;
  ArrayList selChecks;
  /**
   * Names of the highlighted labels and of their check widgets, kept by LabelWidgetSubscriber.
   */
  ArrayList coloredLabels;
  ArrayList coloredChecks;
  /**
   * Scratch lists filled by RadioGroup and emptied by deleteExtraPoints.
   */
  ArrayList monLabels;
  ArrayList monObjLabels;
  ArrayList monObjOrds;
  /**
   * ra is the Debugging command and rb the Monitoring command.
   */
  ToggleCommand ra;
  ToggleCommand rb;
  ToggleCommand selCommand;
  /*
   Current mode ordinal value.
   */
  int iMode;
  int iRemove;
  String index;
  String index1;
  /**
   * Shared scratch indices and text, set by the removal loops and read straight after in the same
   * iteration.
   */
  int position;
  int lblPosition;
  String labelText; 
  int size;
  int numProps;
  /**
   * 1 sends found points to outProps and 2 sends them to allPoints1 and selSecLevelOrds; set by
   * the block-list mouse handler.
   */
  int clickFlag;
   
   Object[] watchWinRowVals;
   Object[] selectedBlocks;
   /**
    * Index 0 is null for "All"; index i+1 holds the nav ord of localComponents[i].
    */
   BOrd localOrds[];
   BComponent[] localComponents;
   BComponent[] selComponents;
   BComponent selectedComp;
    
}
