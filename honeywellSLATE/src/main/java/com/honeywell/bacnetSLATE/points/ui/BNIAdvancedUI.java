/*
 * Dialog step for a network input point. It wraps a BNetworkInputBean and shows the inherited
 * generic fields plus the fail-detect box. The constructor builds the layout, then calls load,
 * which copies the bean into the controls and records the fail-detect baseline, and then calls
 * disableFields. save works on a copy of the bean and replaces ptBean only when the copy is
 * accepted. getBean and updateBeanMap hand out whatever ptBean holds at that moment, and
 * resetValues swaps in another bean and reloads.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;

public class BNIAdvancedUI extends BFDUpdateRateWidget implements BIWidgetStep
{

	/**
	 * Current bean, replaced by resetValues or by an accepted save.
	 */
	private BNetworkInputBean ptBean;
	protected BGridPane dlgGridPane;

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}

	static
	{
		TYPE = Sys.loadType(BNIAdvancedUI.class);
	}

	public BNIAdvancedUI(BIMacro objMacro, BNetworkInputBean ptBean, boolean isObjConfigView, BIOPointInterface biopi)
	{
		this.ptBean = ptBean;
		this.objMacro = objMacro;
		this.isObjConfigView = isObjConfigView;
		dlgGridPane = new BGridPane(1);
		dlgGridPane.setRowGap(15);
		if (!isObjConfigView)
		{
			// The proposed-type choice is added only outside the object configuration view; it is
			// passed 1 for beans whose unit is of enum type and 2 otherwise.
			if (this.ptBean.isUnitOfEnumType()) includeProposedObjectType(1);
			else includeProposedObjectType(2);
		}
		addUpdateInterval();
		// Category and unit fields exist only in the configuration view, and save writes them back
		// only there.
		if (isObjConfigView) includeCategoryUnits(objMacro, this.ptBean);
		dlgGridPane.add("w1", upperPane);
		dlgGridPane.add("w2", fdUpdateRateBorderPane);
		// load must run after the layout is built because it fills these controls; disableFields
		// runs last.
		load();
		disableFields(ptBean, biopi);
	}

	public BWidget getContent()
	{
		return dlgGridPane;
	}

	public void resetValues(BIOPointInterface ptBean)
	{
		// The cast throws if the bean is not a BNetworkInputBean.
		this.ptBean = (BNetworkInputBean) ptBean;
		load();
	}

	public void load()
	{
		loadGenericValues(ptBean, isObjConfigView);

		if (ptBean.getBFailDetect()) rbtnFDTrue.setSelected(true);
		else rbtnFDFalse.setSelected(true);
		txtUpdateRate.setText(ptBean.getFailDetectTime() + "");
		// The baseline is taken after the buttons are set, so the subscriber compares clicks
		// against the loaded state.
		prerbBtnFDTrue = rbtnFDTrue.getSelected();
		prerbBtnFDFalse = rbtnFDFalse.getSelected();
	}

	/**
	 * Builds a copy with the entered values and returns a "not modified" result when nothing
	 * changed. Otherwise it validates and adopts the copy only if there are no errors or the user
	 * chose to save anyway. A non-numeric entry throws; the bean stays unchanged and the
	 * exception's message is returned as an error.
	 */
	public AdvDlgValidationError save()
	{
		AdvDlgValidationError dlgErrors = null;
		try
		{
			BNetworkInputBean temp = (BNetworkInputBean) ptBean.newCopy();
			temp.setObjectName(txtObjName.getText());
			temp.setObjectId(Integer.parseInt(txtObjInstance.getText()));
			temp.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText()));
			if (isObjConfigView) saveGenericValues(temp);

			// The proposed-type buttons exist only outside the configuration view, so each is
			// null-checked; the AV, MSV and BV buttons store 2, 19 and 5.
			if (rbProposedTypeAV != null && rbProposedTypeAV.isSelected()) temp.setProposedObjectType(2);
			if (rbProposedTypeMSV != null && rbProposedTypeMSV.isSelected()) temp.setProposedObjectType(19);
			if (rbProposedTypeBV != null && rbProposedTypeBV.isSelected()) temp.setProposedObjectType(5);
			temp.setBFailDetect(rbtnFDTrue.isSelected());
			temp.setFailDetectTime(Integer.parseInt(txtUpdateRate.getText()));

			// In the configuration view the enum data must also match before the edit counts as
			// unchanged; outside it, bean equivalence alone decides.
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

			dlgErrors = validatePtBean(ptBean, temp);
			// ptBean is replaced when validation returns null or the user chose to save anyway.
			// Otherwise the old bean stays and the errors are returned.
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
		// The "Bacnet" entry ends up holding the current bean.
		targetMap.remove("Bacnet");
		targetMap.put("Bacnet", ptBean);
	}

	public String getHelpFile()
	{
		// Each view opens its own help page.
		if (isObjConfigView) return "local:|module://docHoneywellSpyder/doc/NVs/ObjectInput.html";
		else return "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
	}

	public int getScreenWidth()
	{
		// Fixed width for this step.
		return 158;
	}

}
