/*
 * Builds a "GPU" group box that starts hidden, with a True/False radio pair and an integer
 * send-heartbeat field. Whether the field is editable follows the selection. Subclasses load the
 * selection and store it in prerbBtnGpuTrue and prerbBtnGpuFalse. A subscriber on both buttons
 * puts those values back through resetGPUrbValues when the selection differs and the device is not
 * in engineering mode. Otherwise it makes the field editable or read-only to match the current
 * buttons.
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
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

public class BGPUHrtBeatWidget extends BAdvancedUI
{

	////////////////////////////////////////////////////////////////
	// GUI
	///////////////////////////////////////////////////////////////

	protected BLabel lblSndHrtBt, lblGPU, lblSndHrtBtUnit;
	protected BBorderPane gpuBorderPane;
	/**
	 * GPU selection as last loaded; it is the baseline for detecting a changed click and the value
	 * that resetGPUrbValues restores.
	 */
	protected boolean prerbBtnGpuTrue, prerbBtnGpuFalse;

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}

	private final void resetGPUrbValues()
	{
		rbtnGpuTrue.setSelected(prerbBtnGpuTrue);
		rbtnGpuFalse.setSelected(prerbBtnGpuFalse);
	}

	static
	{
		TYPE = Sys.loadType(BGPUHrtBeatWidget.class);
	}

	BGPUHrtBeatWidget()
	{
		super();

		// Both buttons share this toggle group, which makes them one exclusive choice.
		tcgCommand = new ToggleCommandGroup();
		rbtnGpuTrue = new BRadioButton(tcgCommand, "True");
		rbtnGpuFalse = new BRadioButton(tcgCommand, "False");
		BFlowPane rdBtnPane = new BFlowPane();
		BGridPane bGridPane = new BGridPane(2);
		bGridPane.setRowGap(10);

		BLabel gpuLbl = new BLabel("GPU");
		bGridPane.add("gpulbl", gpuLbl);
		rdBtnPane.add("rd1", rbtnGpuTrue);
		rdBtnPane.add("space", new BLabel(" "));
		rdBtnPane.add("rd2", rbtnGpuFalse);
		bGridPane.add("rds", rdBtnPane);
		BFlowPane secondPane = new BFlowPane();
		lblSndHrtBt = new BLabel(lexicon.getText("AdvancedUI.Label.SendHeartBeat") + "     ");
		bGridPane.add("sndHrtBtlbl", lblSndHrtBt);
		lblSndHrtBtUnit = new BLabel(lexicon.getText("AdvancedUI.Label.SendHeartBeatRange"));
		txtSndHrtBt = new BIntegerTextField();
		txtSndHrtBt.setVisibleColumns(5);
		secondPane.add("txtbox", txtSndHrtBt);
		secondPane.add("lbl", lblSndHrtBtUnit);
		bGridPane.add("secondPane", secondPane);
		gpuBorderPane = new BBorderPane(bGridPane, "GPU");
		gpuBorderPane.setBorder(BBorder.groove);
		// Both the inner grid and its border pane start hidden.
		bGridPane.setVisible(false);
		gpuBorderPane.setVisible(false);

		if (tcgCommand != null)
		{
			new WidgetSubscriber()
			{
				public final void actionPerformed(BWidgetEvent event)
				{
					// A changed selection is reverted when the device is not in engineering mode;
					// otherwise the heartbeat field follows the selection
					if ((rbtnGpuTrue.getSelected() != prerbBtnGpuTrue || rbtnGpuFalse.getSelected() != prerbBtnGpuFalse)
							&& BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true))
					{
						// Reverting skips the editability update, so the field keeps the state it
						// had for the restored selection.
						resetGPUrbValues();
					}
					else
					{
						// Reached when the selection is unchanged or the device is in engineering
						// mode. With True selected the field ends editable, and with False it ends
						// read-only. If neither is selected, the second test leaves it editable.
						if (rbtnGpuTrue.isSelected()) txtSndHrtBt.setEditable(true);
						else txtSndHrtBt.setEditable(false);
						if (rbtnGpuFalse.isSelected()) txtSndHrtBt.setEditable(false);
						else txtSndHrtBt.setEditable(true);
					}
				}
			}.subscribe(new BComponent[] { rbtnGpuTrue, rbtnGpuFalse }, 0, null);

		}

	}

}
