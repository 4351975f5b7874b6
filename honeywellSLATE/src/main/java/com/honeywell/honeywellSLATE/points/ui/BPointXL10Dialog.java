/*
 * Point dialog that keeps BXL10Dialog's construction unchanged. It adds an open overload that can
 * report an out-of-range value before the dialog opens.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BPointXL10Dialog extends BXL10Dialog {

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointXL10Dialog.class);
	
	
	public BPointXL10Dialog(BIOPointInterface biopi, BWidget owner, String title, boolean autoMoveScreen, BWidget content, String helpFile) {
		super(biopi, owner, title, autoMoveScreen, content, helpFile);
	}
			
	public void open(double x, double y, double width, double height, boolean showError)
	{
		// When showError is true, the localized out-of-range error is shown first. The dialog then
		// opens at the given bounds in both cases.
		if(showError)
			BDialog.error(getOwner(), BUtilityClass.lx.getText("PointDialogUI.ValueOutOfRange"));
		super.open(x, y, width, height);
	}
}
