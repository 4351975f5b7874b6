/*
 * A table model that shows each BSpyderLinkEntry as one row in nine fixed columns, turning its
 * numeric link status into a text label.
 */
package com.honeywell.bacnetSLATE.dataSharing.ui;

import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntry;

import javax.baja.ui.table.DefaultTableModel;

public class LinkTableModel extends DefaultTableModel
{
  private static final String NEW_LINK_STATUS = "New Link";
  private static final String BOUND_LINK_STATUS = "Bound";
  private static final String OBSOLETE_LINK_STATUS = "Obsolete";
  private static final String NO_STATUS = "";
  
  public void addRow(BSpyderLinkEntry linkEntry)
  {
    String sLinkStatus = "";
    // Codes 0, 1 and 3 have labels; any other code, including 2, leaves the status column empty.
    switch (linkEntry.getLinkStatus())
    {
    case 0: 
      sLinkStatus = "New Link";
      break;
    case 1: 
      sLinkStatus = "Bound";
      break;
    case 3: 
      sLinkStatus = "Obsolete";
    }
    // The values follow the same order as the column names set in the public constructor.
    addRow(new Object[] {sLinkStatus, linkEntry.getDeviceStatus(), linkEntry
      .getSourceDevice(), linkEntry
      .getSourceObject(), linkEntry
      .getSourceProperty(), linkEntry
      .getTargetDevice(), linkEntry
      .getTargetObject(), linkEntry
      .getTargetProperty(), linkEntry
      .getPollPush() });
  }
  
  public LinkTableModel()
  {
    this(new String[] { "Link Status", "Device Status", "Source Device", "Source Object", "Source Property", "Target Device", "Target Object", "Target Property", "Poll/Push" });
  }
  
  private LinkTableModel(String[] columnNames)
  {
    super(columnNames);
  }
}
