/*
 * Shows the advanced dialog step for a network input point bean. The constructor builds a
 * one-column grid and adds the update-interval controls; it adds the category and unit controls
 * only in the create-new-point view. It then places the upper pane, loads values from the bean and
 * disables fields based on both beans. save applies the edited name, instance, interval and, in
 * config view, the generic values to a copy of the bean. It reports "not modified" when nothing
 * changed; otherwise it validates the copy and adopts it when validation allows. updateBeanMap
 * publishes the current bean under the key "Bacnet".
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

public class BDevObjectAdvancedUI extends BAdvancedUI implements BIWidgetStep {
    /*-
    class BDevObjectAdvancedUI
    {
        properties
        {
        }
    }
    -*/
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Accessor method for property <code>type</code>.
     */
    public Type getType() { return TYPE; }
    /**
     * Type property accessor in static form.
     */
    public static final Type TYPE = Sys.loadType(BDevObjectAdvancedUI.class);
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    private BNetworkInputBean ptBean;   
    /**
     * One-column grid with a 15-unit row gap; getContent returns it as the dialog's content.
     */
    protected BGridPane dlgGridPane;
    
    public BDevObjectAdvancedUI (BIMacro objMacro, BNetworkInputBean ptBean, boolean isCreateNewPointView, BIOPointInterface bacnetBean) {
        this.ptBean = ptBean;
        this.objMacro = objMacro;
        this.isObjConfigView = isCreateNewPointView;
        dlgGridPane = new BGridPane(1);
        dlgGridPane.setRowGap(15);
        // The widgets are built before load(), so load() can fill them; disableFields runs last,
        // after the values are in place.
        addUpdateInterval();
        if (isCreateNewPointView)
            includeCategoryUnits(objMacro, this.ptBean);
        dlgGridPane.add("w1",upperPane);
        load();
        disableFields(ptBean,bacnetBean);
    }
    
    public BIOPointInterface getBean() {
        return ptBean;
    }

    public BWidget getContent() {
        return dlgGridPane;
    }

    public String getTitle() {
        return getScreenTitle(ptBean, isObjConfigView);
    }

    public void load() {
        loadGenericValues(ptBean, isObjConfigView);   
    }

    /**
     * The new bean must be a BNetworkInputBean, or the cast throws ClassCastException.
     */
    public void resetValues(BIOPointInterface bean) {
        ptBean = (BNetworkInputBean)bean;
        load();
    }

    public AdvDlgValidationError save() {
        AdvDlgValidationError validationError = null;
        try {
            // Edits go into a copy, so ptBean stays unchanged unless the copy is adopted below.
            BNetworkInputBean tmpBean = (BNetworkInputBean)ptBean.newCopy();
            tmpBean.setObjectName(txtObjName.getText());
            // Instance and interval are parsed as ints; text such as "abc" throws
            // NumberFormatException.
            tmpBean.setObjectId(Integer.parseInt(txtObjInstance.getText()));            
            tmpBean.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText()));
            if (isObjConfigView)
                saveGenericValues(tmpBean);
            
            // When the beans are equivalent, the config view also needs equivalent enum helpers to
            // count as unmodified. If the enum helpers differ, the copy goes through validation.
            if (ptBean.equivalent(tmpBean)) {
                if (isObjConfigView && ptBean.getEnumUtil().equivalent(tmpBean.getEnumUtil())) {
                    validationError = new AdvDlgValidationError();
                    validationError.setDataModified(false);
                    return validationError;
                } else if (!isObjConfigView) {
                    validationError = new AdvDlgValidationError();
                    validationError.setDataModified(false);
                    return validationError;
                }
            }
                
            // The copy is adopted when validation returns no error, or when the returned error
            // allows saving on Yes.
            validationError = validatePtBean(ptBean, tmpBean);
            // Any exception, including a non-numeric instance or interval, is printed and
            // returned as an error.
            if (validationError == null || (validationError != null && validationError.getSaveValuesOnYes() == true))
                ptBean = tmpBean;
        } catch (Exception e) {
            e.printStackTrace();
            validationError = new AdvDlgValidationError(e.getMessage(), AdvDlgValidationError.ERROR_OK);
        }
        return validationError;
    }

    public void updateBeanMap(Map beanMap) {
        // Any earlier entry under "Bacnet" is replaced by the current bean.
        beanMap.remove("Bacnet");
        beanMap.put("Bacnet", ptBean);
    }

    public String getHelpFile() {
        return "local:|module://docHoneywellSpyder/doc/NVs/ObjectInput.html";
    }

    public int getScreenWidth() {
        // The config view is slightly wider: 123 against 120.
        return isObjConfigView ? 123 : 120;
    }
}
