/*
 * Builds a "Fail Detect" group box that starts hidden and sits on top of the GPU heartbeat widget.
 * The box holds a True/False fail-detect radio pair, plus an integer update-rate field with a
 * range label. Subclasses fill these controls and store the loaded selection in prerbBtnFDTrue and
 * prerbBtnFDFalse. A subscriber on both buttons compares each click against those stored values
 * and reads objMacro at click time. When the device is not in engineering mode, it puts the stored
 * selection back through resetFDrbValues. Callers must place fdUpdateRateBorderPane in their own
 * layout.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

public class BFDUpdateRateWidget extends BGPUHrtBeatWidget
{

	////////////////////////////////////////////////////////////////
	// GUI
	///////////////////////////////////////////////////////////////

	protected BRadioButton rdButton;
	protected BLabel lblGPU;
	protected BBorderPane gpuGrpBox;
	protected BLabel lblUpdateRateUnit;
	protected BGridPane fdUpdateRatePane;
	protected BBorderPane fdUpdateRateBorderPane;
	/**
	 * Fail-detect selection as last loaded by a subclass; the subscriber treats any difference
	 * from this pair as a change, and resetFDrbValues restores it.
	 */
	protected boolean prerbBtnFDTrue, prerbBtnFDFalse;

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}

	private final void resetFDrbValues()
	{
		rbtnFDTrue.setSelected(prerbBtnFDTrue);
		rbtnFDFalse.setSelected(prerbBtnFDFalse);
	}

	static
	{
		TYPE = Sys.loadType(BFDUpdateRateWidget.class);
	}

	BFDUpdateRateWidget()
	{
		ToggleCommandGroup fdCommandGroup = new ToggleCommandGroup();
		rbtnFDTrue = new BRadioButton(fdCommandGroup, "True");
		rbtnFDFalse = new BRadioButton(fdCommandGroup, "False");
		// The unit label reuses the heartbeat range text.
		lblUpdateRateUnit = new BLabel(lexicon.getText("AdvancedUI.Label.SendHeartBeatRange"));
		fdUpdateRatePane = new BGridPane(1);
		fdUpdateRatePane.setValign(BValign.top);

		BFlowPane rdBtnPane = new BFlowPane();

		BGridPane innerPane = new BGridPane(2);
		innerPane.setRowGap(10);

		BLabel FDlbl = new BLabel(lexicon.getText("AdvancedUI.Label.FailDetectEnabled"));
		innerPane.add("fbLbl", FDlbl);

		rdBtnPane.add("rd1", rbtnFDTrue);
		rdBtnPane.add("space", new BLabel(" "));
		rdBtnPane.add("rd2", rbtnFDFalse);

		innerPane.add("flowPane1", rdBtnPane);

		BFlowPane txtBoxPane = new BFlowPane();
		// The trailing spaces widen the label column so the field lines up beside it.
		BLabel lblUpdateRate = new BLabel(lexicon.getText("AdvancedUI.Label.UpdateRate") + "           ");
		innerPane.add("lblUpdateRate", lblUpdateRate);

		txtUpdateRate = new BIntegerTextField();
		txtUpdateRate.setVisibleColumns(5);
		txtBoxPane.add("txtbox", txtUpdateRate);

		txtBoxPane.add("lblUpdateRate", lblUpdateRateUnit);
		innerPane.add("flowPane2", txtBoxPane);

		fdUpdateRatePane.add("innerPane", innerPane);

		fdUpdateRateBorderPane = new BBorderPane(fdUpdateRatePane, "Fail Detect");
		fdUpdateRateBorderPane.setBorder(BBorder.groove);
		// The box starts hidden.
		fdUpdateRateBorderPane.setVisible(false);

		if (fdCommandGroup != null)
		{
			new WidgetSubscriber()
			{
				public final void actionPerformed(BWidgetEvent event)
				{
					// Changing the fail detect selection is reverted when the device is not in engineering mode
					if (rbtnFDTrue.getSelected() != prerbBtnFDTrue || rbtnFDFalse.getSelected() != prerbBtnFDFalse)
					{
						// Only a click that leaves the pair different from the stored values is
						// checked. Restoring does not touch the stored pair, so later clicks are
						// compared against the same baseline.
						if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true)) resetFDrbValues();
					}
				}
			}.subscribe(new BComponent[] { rbtnFDTrue, rbtnFDFalse }, 0, null);
		}

	}

}
