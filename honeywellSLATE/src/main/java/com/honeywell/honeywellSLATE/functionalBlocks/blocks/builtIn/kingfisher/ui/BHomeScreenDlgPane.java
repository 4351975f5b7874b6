/*
 * Modal dialog that lets the user pick one parameter from a navigation tree and assign it to a
 * home-screen drop-down owned by the calling pane. The constructor stores references that the
 * caller also holds (tree pane, parameter map, drop-down, option list, save button, pre-selected
 * key, drop-down index). It then builds the layout and subscribes the button and tree handlers, in
 * that order. The OK handler turns the tree selection into a "category.parameter" key and asks the
 * home screen pane whether the choice is allowed. It then updates the shared map and list, selects
 * the key in the drop-down and closes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;

import java.util.HashMap;

import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.workbench.nav.tree.BNavTree;

public class BHomeScreenDlgPane extends BDialog
{
  public static final Type TYPE;
  
  BWidget owner;
  BHomeScreenPane hsPane;
  int lddIndex;

  BTreePane treePane;

  BButton btnOk;
  BButton btnCancel;
  
  BGridPane gpButton;
  BGridPane gpMain;
  
  BNavTree navTree;
  /**
   * Shared with the caller, keyed by "category.parameter" strings; the OK handler adds entries to
   * it.
   */
  HashMap mapParam;
  
  BListDropDown lddParamList;
  BList listParamOptions;
  
  BButton btnHMScrSave;
  /**
   * Drop-down key that was selected when the dialog opened; Cancel restores it, and OK skips
   * updating the shared map and list when the new key equals it.
   */
  String preSelected;
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Closing from the window frame selects the first drop-down entry, not the pre-selected one as
   * Cancel does.
   */
  public void windowClosing(BWindowEvent ev)
  {
    lddParamList.getList().setSelectedIndex(0);
    close();
  }
  
  public void openDialog()
  {
    setContent(gpMain);
    setResizable(true);
    setBoundsCenteredOnOwner();
    open(350, 300, 375, 225);
  }
  
  /**
   * Requires treePane to be set already, because it is added into the canvas here; the constructor
   * assigns it first.
   */
  public void initializeDialogWidgets()
  {
    btnOk = new BButton("OK");
    btnOk.setEnabled(false);
    btnOk.setSize(60, 25);
    
    btnCancel = new BButton("Cancel");
    btnCancel.setSize(60, 25);
    
    // Each button sits in its own fixed 60x25 canvas so the two-column grid does not stretch it.
    BCanvasPane cpOk = new BCanvasPane();
    cpOk.add("okButton", btnOk);
    cpOk.setViewSize(BSize.make(60, 25));
    
    BCanvasPane cpCancel = new BCanvasPane();
    cpCancel.add("cancelButton", btnCancel);
    cpCancel.setViewSize(BSize.make(60, 25));
    
    BBorderPane bpButton = new BBorderPane();
    bpButton.setPadding(BInsets.make(0, 90, 0, 90));
    
    //	Init Tree Canvas Pane
    BCanvasPane cpTree = new BCanvasPane();
    cpTree.add("treePane", treePane);
    
    treePane.setBounds(5, 5, 300, 150);
    cpTree.setViewSize(BSize.make(300, 150));
    
    gpMain = new BGridPane(1);
    gpButton = new BGridPane(2);
    
    gpButton.add("okButton", cpOk);
    gpButton.add("cancelButton", cpCancel);
    bpButton.setContent(gpButton);

    gpMain.add("treeCanvas", cpTree);
    gpMain.add("bpButton", bpButton);
  }
  
  /**
   * Requires navTree, which the constructor derives from treePane before this call.
   */
  public void initializeWidgetSubscriber()
  {
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
        String selectedItem = (String)lddParamList.getList().getSelectedItem();
        BParamDetailsConfig parameter = ((BParamDetailsConfig)mapParam.get(selectedItem));
        BParamDetailsConfig nav = null;
        
        try
        {
          // A tree selection that is not a parameter (for example a category node) fails this
          // cast; the user gets an error and the dialog stays open.
          nav = (BParamDetailsConfig)navTree.getSelectedObject();
        }
        catch(Exception ex)
        {
          BDialog.error(owner, "Error", "Please select only parameter");
          return;
        }
        
        String paramName = nav.getParameterName();
        nav.setParameterName(paramName);
        BCategoryDetailsConfig category = (BCategoryDetailsConfig)nav.getParent();
        String catName = category.getCategoryName();
        String sCatAndParam = catName + "." + paramName;
        
        // Both checks return without closing, so a rejected choice leaves the dialog open for
        // another pick.
        if(hsPane.isTimeOfDaySelectedInLeftRight(nav, lddIndex))
          return;
        
        if((hsPane.rbHMMultipleParameter.getSelected()) && (hsPane.isParameterSelectedInOtherDropDown(lddIndex, sCatAndParam)))
          return;
        
        // Example: if "Zone.Temp" was pre-selected and is picked again, the map, list and save
        // button are left alone, and the key is just reselected before closing.
        if(preSelected.compareTo(sCatAndParam) != 0)
        {
          mapParam.put(catName + "." + paramName, nav);
          if(listParamOptions.get(catName + "." + paramName) == null)
            listParamOptions.addItem(catName + "." + paramName);

          btnHMScrSave.setEnabled(true);
          BHomeScreenPane.setListToLDD(lddParamList, listParamOptions);
         }
        
         lddParamList.setSelectedItem(sCatAndParam);

         close();
        }
    }.subscribe(btnOk);

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
        lddParamList.getList().setSelectedItem(preSelected);
        close();
      }
    }.subscribe(btnCancel);

    // The OK button is enabled only while the tree selection is a parameter object; otherwise it
    // is disabled, so OK is not offered for category nodes.
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent ev)
      {
        try
        {
          BParamDetailsConfig navSel = (BParamDetailsConfig) navTree.getSelectedObject();
          btnOk.setEnabled(true);
        }
        catch(Exception ex)
        {
          btnOk.setEnabled(false);
        }
      }
      
      public final void mousePressed(BMouseEvent ev)
      {
        if(navTree.getSelectedObject() instanceof BParamDetailsConfig)
        {
          btnOk.setEnabled(true);
        }
        else
        {
          btnOk.setEnabled(false);
        }
      }
    }.subscribe(navTree);
  }
  
  public BHomeScreenDlgPane(BWidget ownerPane, BHomeScreenPane hmScrPane, BTreePane tPane, HashMap map, BListDropDown lddList,
                            BList listParOptions, BButton btnSave, String selItem, int index)
  {
    super(ownerPane, "Select Parameter", true);
    
    owner = ownerPane;
    hsPane = hmScrPane;
    treePane = tPane;
    navTree = (BNavTree)treePane.getTree();
    mapParam = map;
    
    lddParamList = lddList;
    listParamOptions = listParOptions;
    btnHMScrSave = btnSave;
    preSelected = selItem;

    lddIndex = index;


    initializeDialogWidgets();
    initializeWidgetSubscriber();
  }
  
  static
  {
    TYPE = Sys.loadType(BHomeScreenDlgPane.class);
  }
}
