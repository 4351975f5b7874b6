/*
 * Shows a dialog where the user ticks BACnet devices from the network that owns the given link
 * manager, and on OK records their handle ords as one comma-separated string.
 * showSelectDevicesDialog must run first: it stores the manager, loads the layout from XML and
 * wraps it in a canvas inside the one-column grid. makeStaticReferences looks the widgets up by
 * name, then wires the buttons and fills the list. The check list items and alDeviceList stay
 * index-aligned, so a selected index maps straight to its device ord, which callers read through
 * getSelectedDeviceOrd.
 */
package com.honeywell.bacnetSLATE.dataSharing.ui;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.gx.BSize;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.ListSelection;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;

public class BSelectDevices
  extends BDialog
  implements IStaticReferenceCallback
{
  public static final Type TYPE;
  
  static
  {
    TYPE = Sys.loadType(BSelectDevices.class);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  private BWidget[] panes;
  private BXL10Dialog dialog;
  private BGridPane mainGridPane;
  private BCheckList bclSelectedDevices;
  private BCheckBox bcbSelectAll;
  private BButton btnOk;
  private BButton btnCancel;
  private BBacnetNetMgmt linkManager;
  /**
   * Handle ords of the listed devices, in the same order as the check list items; null until
   * fillInitialValues runs.
   */
  private ArrayList alDeviceList;
  /**
   * Selected ords joined with commas and ending in a trailing comma; only OK sets it, so Cancel
   * leaves it as it was (null on a fresh instance).
   */
  private String sSelectedDeviceOrd;
  
  public void showSelectDevicesDialog(BWidget bwidget, BBacnetNetMgmt bBacnetNetMgmt)
  {
    // Stored before the layout is built because fillInitialValues reads its parent network during
    // the widget lookup.
    linkManager = bBacnetNetMgmt;
    BWidget bw = createDialog("local:|module://honeywellSLATEdevice/XL10NextGenXML/SelectDevice.xml");
    BCanvasPane bCanvasPane = new BCanvasPane();
    // The canvas view takes the loaded root widget's own size, so the whole layout is shown
    // unscaled.
    bCanvasPane.setViewSize(BSize.make(bw.getWidth(), bw.getHeight()));
    bCanvasPane.add("MyContent", bw);
    mainGridPane.add("ActualDialog", bCanvasPane);
    mainGridPane.setHalign(BHalign.center);
    mainGridPane.setValign(BValign.top);
    
    dialog = new BXL10Dialog(bwidget, "Select Device", true, mainGridPane);
    
    dialog.setResizable(false);
    dialog.setScreenSizeToPreferredSize();
    dialog.setBoundsCenteredOnOwner();
    // Pads the preferred size by 15 in width and 30 in height, so a 400 by 300 preference opens at
    // 415 by 330.
    dialog.setSize(dialog.getPreferredWidth() + 15.0D, dialog.getPreferredHeight() + 30.0D);
    dialog.open();
  }
  
  public BWidget createDialog(String filePath)
  {
    try
    {
      BLayoutUtil formPane = new BLayoutUtil(filePath);
      panes = formPane.initPanes();
      // This dialog is passed as the IStaticReferenceCallback, whose makeStaticReferences binds
      // the named widgets.
      formPane.doParentAssignment(this);
      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The first pane is the root widget that the caller places in the canvas.
    return panes[0];
  }
  
  public void makeStaticReferences(BWidget bWidget)
  {
    bcbSelectAll = ((BCheckBox)bWidget.get("bcb_SelectAll"));
    bclSelectedDevices = ((BCheckList)bWidget.get("bcl_SelectedDevices"));
    btnOk = ((BButton)bWidget.get("bb_Ok"));
    btnCancel = ((BButton)bWidget.get("bb_Cancel"));
    // The widget fields must be assigned before this call and before fillInitialValues, since both
    // use them.
    instantiateSubscribers();
    
    fillInitialValues();
  }
  
  private final void instantiateSubscribers()
  {
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent bwe)
      {
        dialog.close();
      }
    }.subscribe(btnCancel);
    
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent bwe)
      {
        setSelectedDeviceOrd();
        dialog.close();
      }
    }.subscribe(btnOk);
    
    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent bwe)
      {
        chooseAllDevice(bcbSelectAll.isSelected());
      }
    }.subscribe(bcbSelectAll);
    
    new WidgetSubscriber()
    {
      public final void mouseReleased(BMouseEvent bme)
      {
        super.mouseReleased(bme);
        // This only clears Select All when some item is unticked; ticking every item by hand does
        // not set it again.
        resetSelectAllButton();
      }
    }.subscribe(bclSelectedDevices);
  }
  
  private final void fillInitialValues()
  {
    // The link manager's parent must be a BBacnetNetwork, otherwise this cast throws a
    // ClassCastException.
    BBacnetNetwork bBacnetNetwork = (BBacnetNetwork)linkManager.getParent();
    LinkUtil.leaseAllFolders(bBacnetNetwork);
    BBacnetDevice[] devList = bBacnetNetwork.getDeviceList();
    int arrayLength = devList.length;
    String networkName = bBacnetNetwork.getName();
    int length = networkName.length() + 1;
    alDeviceList = new ArrayList();
    for (int count = 0; count < arrayLength; count++) {
      // Only bindable devices are listed, so list positions need not match positions in devList.
      if (LinkUtil.isBindableDevice(devList[count]))
      {
        String path = devList[count].getSlotPath().getBody();
        // Keeps the part of the path after the last occurrence of the network name and its slash:
        // for network "BacnetNetwork" (13 chars, so the offset is 14) and path
        // "/Drivers/BacnetNetwork/Dev1", the name starts at 9 + 14 = 23, giving "Dev1".
        String deviceName = path.substring(path.lastIndexOf(networkName) + length);
        bclSelectedDevices.addItem(deviceName);
        // This is added in step with the item above, so item i and ord i always describe the same
        // device.
        alDeviceList.add(devList[count].getHandleOrd());
      }
    }
  }
  
  protected void chooseAllDevice(boolean isAllSelect)
  {
    ListSelection listSelection = bclSelectedDevices.getSelection();
    if (isAllSelect) {
      listSelection.selectAll();
    } else {
      listSelection.deselectAll();
    }
    // The changed selection is written back so the list shows it.
    bclSelectedDevices.setSelection(listSelection);
  }
  
  protected void resetSelectAllButton()
  {
    if (bcbSelectAll.isSelected())
    {
      int count = bclSelectedDevices.getItemCount();
      for (int i = 0; i < count; i++) {
        if (!bclSelectedDevices.isSelected(i))
        {
          bcbSelectAll.setSelected(false);
          break;
        }
      }
    }
  }
  
  private final void setSelectedDeviceOrd()
  {
    String strOrd = "";
    int[] selectedIndices = bclSelectedDevices.getSelectedIndices();
    for (int i = 0; i < selectedIndices.length; i++)
    {
      // For instance, with ords A, B and C and indices 0 and 2 selected, the result is "A,C,".
      strOrd = strOrd + alDeviceList.get(selectedIndices[i]) + ',';
    }
    sSelectedDeviceOrd = strOrd;
  }
  
  final BString getSelectedDeviceOrd()
  {
    // Returns null both before OK has been pressed and when OK was pressed with nothing selected.
    return (sSelectedDeviceOrd != null) && (sSelectedDeviceOrd.length() > 0) ? BString.make(sSelectedDeviceOrd) : null;
  }
  
  private final void initFields()
  {
    dialog = null;
    // A grid with one column holds the canvas added in showSelectDevicesDialog.
    mainGridPane = new BGridPane(1);
    alDeviceList = null;
  }
  
  public BSelectDevices()
  {
    initFields();
  }
}
