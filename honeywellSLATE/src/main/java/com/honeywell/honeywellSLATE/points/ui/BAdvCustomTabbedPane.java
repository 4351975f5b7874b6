/*
 * Switches the advanced point dialog between its two content panes when a tab is clicked, and
 * validates the first step before leaving it. selectionModified stores the clicked label. On "Lon
 * NV" it calls save on dlgRef[0]. If the result reports modified data, the user stays on pane 0
 * and the result is shown through displayError. Otherwise the shared static dialog is resized and
 * pane 1 is selected. On "Bacnet Object" the dialog is resized to a fixed size and pane 0 is shown
 * again.
 */
package com.honeywell.honeywellSLATE.points.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BAlign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;

public class BAdvCustomTabbedPane extends BTabbedPane{
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAdvCustomTabbedPane.class);
	
	/**
	 * Element 0 must be the step whose save is checked before the "Lon NV" pane is shown.
	 */
	BIWidgetStep dlgRef[];
	BWidget owner;
	
	private String strSelectedTabName;
	
	protected void selectionModified(BLabelPane tabButton) 
	{	
		strSelectedTabName = tabButton.getLabel().getText();		
		
		// getSelectedTab returns the label text stored just above, so this compares the clicked
		// tab's text. Labels other than these two change nothing.
		if(getSelectedTab().equals("Lon NV"))
		{
			{	
				// On tab selection save values of the BACnet tab
				AdvDlgValidationError objErrors=dlgRef[0].save();
				// A non-null error whose isDataModified is false takes the else branch. The switch
				// then goes ahead and that error is not displayed.
				if (objErrors!=null && objErrors.isDataModified()){
					selectPane(BSpyderAdvancedDialog.contentPane[0]);
					displayError(objErrors);
				}
				else{
					
					// The size grows from the preferred size, for example a preferred 300 by 200
					// gives a 350 by 335 window at position 400, 180.
					BSpyderAdvancedDialog.dialog.setScreenBounds(400, 180,BSpyderAdvancedDialog.dialog.getPreferredWidth()+50, BSpyderAdvancedDialog.dialog.getPreferredHeight()+135);
					selectPane(BSpyderAdvancedDialog.contentPane[1]);
					// Only a null save result sets the shared modified flag. A non-null result
					// that was let through leaves the flag unchanged.
					if (objErrors==null){
						if(!BXL10PointDialogUI.isAdvScreenModified){
							BXL10PointDialogUI.isAdvScreenModified=true;
						}
					}
				}

			}
			
		}
		else if(getSelectedTab().equals("Bacnet Object"))
		{
			BSpyderAdvancedDialog.dialog.setScreenBounds(400, 180,370, 390);
			selectPane(BSpyderAdvancedDialog.contentPane[0]);
			 
		}
	}		
	
	public String getSelectedTab()
	{
		return strSelectedTabName;
	}
	
	/***
	 * This method shall be used to display error in the tab selection changing event
	 * @param objAdvValidationError - a warning or an error to display
	 * @return : true for selected yes or false for selected as no.
	 ***/
	private final boolean displayError(AdvDlgValidationError objAdvValidationError)
	{
		BGridPane cpPane = new BGridPane(1);
		cpPane.setRowGap(15.0);
		cpPane.setValign(BValign.center);
		// A null message is replaced so that every branch below has text for its BLabel.
		if (objAdvValidationError.getErrMessage()==null)
			objAdvValidationError.setErrMessage("Null Error Message");
		if(objAdvValidationError.getErrType() == AdvDlgValidationError.ERROR_OK)
		{
			String strTitle="Error";
			if (objAdvValidationError.getTitle()!=null)
				strTitle=objAdvValidationError.getTitle();
			BDialog.error(owner,strTitle,
							new BLabel(objAdvValidationError.getErrMessage()));
			
			return false;
		}
		else if(objAdvValidationError.getErrType() == AdvDlgValidationError.WARNING_OK)
		{
			String strTitle="Warning";
			if (objAdvValidationError.getTitle()!=null)
				strTitle=objAdvValidationError.getTitle();
			BDialog.warning(owner, strTitle,
									new BLabel(objAdvValidationError.getErrMessage()));
			return false;
		}
		else if(objAdvValidationError.getErrType() == AdvDlgValidationError.WARNING_YES_NO)
		{
			String strTitle="Warning";
			if (objAdvValidationError.getTitle()!=null)
				strTitle=objAdvValidationError.getTitle();
			// 12 = yes/no buttons
			int v = BDialog.open(
			    owner, strTitle, new BLabel(objAdvValidationError.getErrMessage()),
			      12);
			boolean bYesPressed=false;
			// 4 = yes pressed
			if(v == 4)
			{
				bYesPressed=true;
			}
			// Only the yes/no warning can return true, and only when the dialog result equals the
			// yes code.
			return bYesPressed;
		}
		// Type codes outside the three constants, such as the -1 default, show no dialog and
		// return false.
		return false;
	}
	
	private final void initFields()
	{
		owner = null;
		strSelectedTabName = "";
	}
	
	public BAdvCustomTabbedPane(BWidget owner, BIWidgetStep dlgRef[]) 
	{
		super(BAlign.top);
		initFields();
		strSelectedTabName = getSelectedTab();
		this.dlgRef = dlgRef;
		this.owner=owner;
	}
}
