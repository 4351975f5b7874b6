/*
 * Dialog step for a network output point. It wraps a BNetworkOutputBean and shows the inherited
 * generic fields, the GPU heartbeat box and a send-delta row. That row's label and pane are added
 * to or removed from upperPane under the keys "senDelta" and "senDeltaPane". load and
 * disableEnableControls check both keys before changing the row. load copies the bean into the
 * controls and records the GPU and send-delta baselines. save edits a copy and adopts it only when
 * it is unchanged-free of blocking errors or the user chooses to save.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutputBean;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

public class BNOAdvancedUI extends BGPUHrtBeatWidget implements BIWidgetStep
{

	protected BGridPane dlgGridPane;
	protected BLabel lblSenDelta;
	private BNetworkOutputBean ptBean;
	BFlowPane deltaPane;
	/**
	 * Send delta as last loaded; it starts at 0, and disableEnableControls writes it back into the
	 * field when it removes the row.
	 */
	private float preSenDeltaValue;

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}

	static
	{
		TYPE = Sys.loadType(BNOAdvancedUI.class);
	}

	/**
	 * With enableFlag true, the row is removed and the field reset to the loaded value; with
	 * false, the row is added back. Each branch acts only when both keys agree, so a half-present
	 * row is left as it is. Exceptions are printed and swallowed.
	 */
	public void disableEnableControls(boolean enableFlag)
	{
		try
		{
			if (enableFlag)
			{
				if (upperPane.get("senDelta") != null && upperPane.get("senDeltaPane") != null)
				{
					upperPane.remove("senDelta");
					upperPane.remove("senDeltaPane");
					txtSenDelta.setText("" + preSenDeltaValue);
				}
			}
			else
			{
				if (upperPane.get("senDelta") == null && upperPane.get("senDeltaPane") == null)
				{
					upperPane.add("senDelta", lblSenDelta);
					upperPane.add("senDeltaPane", deltaPane);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public BWidget getContent()
	{
		return dlgGridPane;
	}

	public void resetValues(BIOPointInterface ptBean)
	{
		this.ptBean = (BNetworkOutputBean) ptBean;
		load();
	}

	public void load()
	{
		loadGenericValues(ptBean, isObjConfigView);

		// The heartbeat time is shown even when GPU refresh is off; the field is then just
		// read-only.
		txtSndHrtBt.setText(ptBean.getGpuRefreshTime() + "");

		if (ptBean.getBGPURefresh())
		{
			rbtnGpuTrue.setSelected(true);
			// Editability is set directly here to match the loaded selection.
			txtSndHrtBt.setEditable(true);
		}
		else
		{
			rbtnGpuFalse.setSelected(true);
			txtSndHrtBt.setEditable(false);
		}

		txtSenDelta.setText(ptBean.getSenDelta() + "");

		prerbBtnGpuTrue = rbtnGpuTrue.getSelected();
		prerbBtnGpuFalse = rbtnGpuFalse.getSelected();
		// Baselines are read after the controls are filled, so later clicks and
		// disableEnableControls compare against the loaded bean.
		preSenDeltaValue = ptBean.getSenDelta();

		// An AV proposal shows the row, and a BV or MSV proposal hides it. With no proposed-type
		// buttons, as in the configuration view, the row stays as the constructor set it.
		if (rbProposedTypeAV != null && rbProposedTypeAV.isSelected())
		{
			if (upperPane.get("senDelta") == null && upperPane.get("senDeltaPane") == null)
			{
				upperPane.add("senDelta", lblSenDelta);
				upperPane.add("senDeltaPane", deltaPane);
			}
		}
		else if ((rbProposedTypeBV != null && rbProposedTypeBV.getSelected())
				|| (rbProposedTypeMSV != null && rbProposedTypeMSV.getSelected()))
		{
			if (upperPane.get("senDelta") != null && upperPane.get("senDeltaPane") != null)
			{
				upperPane.remove("senDelta");
				upperPane.remove("senDeltaPane");
			}
		}

	}

	public AdvDlgValidationError save()
	{
		AdvDlgValidationError dlgErrors = null;

		try
		{
			BNetworkOutputBean temp = (BNetworkOutputBean) ptBean.newCopy();
			temp.setObjectName(txtObjName.getText());
			temp.setObjectId(Integer.parseInt(txtObjInstance.getText()));
			// Text written by load, such as "1.5", parses back; a non-numeric entry throws, the
			// copy is dropped, and the catch returns the message.
			temp.setSenDelta(Float.parseFloat(txtSenDelta.getText()));
			temp.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText()));
			temp.setBGPURefresh(rbtnGpuTrue.isSelected());

			if (isObjConfigView) saveGenericValues(temp);

			if (rbProposedTypeAV != null && rbProposedTypeAV.isSelected()) temp.setProposedObjectType(2);
			if (rbProposedTypeMSV != null && rbProposedTypeMSV.isSelected()) temp.setProposedObjectType(19);
			if (rbProposedTypeBV != null && rbProposedTypeBV.isSelected()) temp.setProposedObjectType(5);
			// The heartbeat time is parsed only when True is selected. With False the copy keeps
			// the old time, and whatever is in the field is ignored.
			if (rbtnGpuTrue.isSelected()) temp.setGpuRefreshTime(Integer.parseInt(txtSndHrtBt.getText()));

			// Same unchanged test as the input step: the configuration view also compares enum
			// data before reporting no modification.
			if (ptBean.equivalent(temp) && isObjConfigView && (ptBean.getEnumUtil().equivalent(temp.getEnumUtil())))
			{
				dlgErrors = new AdvDlgValidationError();
				dlgErrors.setDataModified(false);
				return dlgErrors;
			}

			if (ptBean.equivalent(temp) && !isObjConfigView)
			{
				dlgErrors = new AdvDlgValidationError();
				dlgErrors.setDataModified(false);
				return dlgErrors;
			}

			// ptBean is replaced only when validation returns null or the user chose to save
			// anyway.
			dlgErrors = validatePtBean(ptBean, temp);
			if ((dlgErrors == null) || ((dlgErrors != null) && dlgErrors.getSaveValuesOnYes()))
			{
				ptBean = temp;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			dlgErrors = new AdvDlgValidationError(ex.getMessage(), AdvDlgValidationError.ERROR_OK);
		}
		return dlgErrors;
	}

	public BIOPointInterface getBean()
	{
		return ptBean;
	}

	public String getTitle()
	{
		return getScreenTitle(ptBean, isObjConfigView);
	}

	public void updateBeanMap(Map targetMap)
	{
		targetMap.remove("Bacnet");
		targetMap.put("Bacnet", ptBean);
	}

	public String getHelpFile()
	{
		if (isObjConfigView) return "local:|module://docHoneywellSpyder/doc/NVs/ObjectOutput.html";
		else return "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
	}

	public int getScreenWidth()
	{
		return 158;
	}

	private final void initPreSenDeltaValue()
	{
		preSenDeltaValue = 0;
	}

	public BNOAdvancedUI(BIMacro objMacro, BNetworkOutputBean ptBean, boolean isObjConfigView, BIOPointInterface biopi)
	{
		// Runs first, so preSenDeltaValue is 0 until load records the bean's value.
		initPreSenDeltaValue();
		this.objMacro = objMacro;
		this.isObjConfigView = isObjConfigView;
		this.ptBean = ptBean;
		lblSenDelta = new BLabel(lexicon.getText("AdvancedUI.Label.SenDelta"));
		txtSenDelta = new BFloatTextField();
		txtSenDelta.setVisibleColumns(10);

		dlgGridPane = new BGridPane(1);
		dlgGridPane.setRowGap(15);
		addUpdateInterval();
		if (!isObjConfigView)
		{
			// 1 for beans whose unit is of enum type, 2 otherwise.
			if (this.ptBean.isUnitOfEnumType()) includeProposedObjectType(1);
			else includeProposedObjectType(2);
		}
		deltaPane = new BFlowPane();
		deltaPane.add("txtSenDelta", txtSenDelta);
		// The unit label comes from the parent class and must exist before this point.
		deltaPane.add("txtSenDeltaUnit", this.lblSenDeltaUnit);

		// Object types 5 and 19 get no send delta row
		if (this.ptBean.getObjectType() != 5 && this.ptBean.getObjectType() != 19)
		{
			upperPane.add("senDelta", lblSenDelta);
			upperPane.add("senDeltaPane", deltaPane);
			// For other types the row is added but its label, field and unit start hidden;
			// deltaPane is hidden below for every type.
			txtSenDelta.setVisible(false);
			lblSenDelta.setVisible(false);
			lblSenDeltaUnit.setVisible(false);

		}
		deltaPane.setVisible(false);
		if (isObjConfigView)
		{
			includeCategoryUnits(objMacro, this.ptBean);
		}
		dlgGridPane.add("w1", upperPane);
		dlgGridPane.add("w2", gpuBorderPane);
		// load runs after the layout is assembled because it may add or remove the send-delta row
		// depending on the proposed type.
		load();

		// disableFields runs last, after load has filled every control.
		disableFields(ptBean, biopi);
	}

}
