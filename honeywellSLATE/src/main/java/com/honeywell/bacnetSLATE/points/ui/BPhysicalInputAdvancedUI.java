/*
 * Builds the advanced dialog step for a physical input bean, with a sensor delta control chosen by
 * the point's internal type and a heartbeat refresh section inherited from the base widget. The
 * constructor creates the controls, load copies the bean into them, and save parses them back into
 * a copy of the bean. That copy replaces the held bean only after validation passes or the user
 * accepts its warning. Analog inputs edit the delta as a float; digital inputs use a True/False
 * pair stored as 1 or 0; other types skip the delta entirely.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalInputBean;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

public class BPhysicalInputAdvancedUI extends BGPUHrtBeatWidget implements BIWidgetStep
{

    protected BGridPane dlgGridPane;
    protected BLabel lblSenDelta;
    protected BRadioButton rbtnSenTrue;
    protected BRadioButton rbtnSenFalse;
    protected BNetworkPhysicalInputBean ptBean;

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BPhysicalInputAdvancedUI.class);

    public BWidget getContent() {
        return dlgGridPane;
    }

    public void resetValues(BIOPointInterface oldMap) {
        ptBean = (BNetworkPhysicalInputBean)oldMap;
        load();
    }

    public void load()
    {

        loadGenericValues(ptBean, isObjConfigView);

        // Analog inputs show the delta as text, so a stored 0.5 appears as "0.5".
        if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) {
            txtSenDelta.setText(ptBean.getSenDelta() + "");
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) {
            // Only 0 and 1 select a button; any other stored delta leaves the constructor's
            // default of True selected.
            if (ptBean.getSenDelta() == 0)
                rbtnSenFalse.setSelected(true);
            if (ptBean.getSenDelta() == 1)
                rbtnSenTrue.setSelected(true);
        }
        txtSndHrtBt.setText(ptBean.getGpuRefreshTime()+"");
        // The refresh time text is always filled, but can be edited only while refresh is turned
        // on.
        if (ptBean.getBGPURefresh()){
            rbtnGpuTrue.setSelected(true);
            txtSndHrtBt.setEditable(true);  
        }
        else {
            txtSndHrtBt.setEditable(false);
            rbtnGpuFalse.setSelected(true);     
        }
        // Keeps the GPU button states as they stood right after loading, in fields inherited from
        // the base widget.
        prerbBtnGpuTrue= rbtnGpuTrue.getSelected();
        prerbBtnGpuFalse= rbtnGpuFalse.getSelected();
    }

    public AdvDlgValidationError save()
    {
        AdvDlgValidationError advDlgError = null;
        try
        {
            // Working on a copy leaves the held bean untouched when a parse throws or validation
            // rejects the edit.
            BNetworkPhysicalInputBean newMap = (BNetworkPhysicalInputBean)ptBean.newCopy();

            newMap.setObjectName(txtObjName.getText());
            newMap.setObjectId(Integer.parseInt(txtObjInstance.getText()));
            newMap.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText()));

            if (isObjConfigView) 
            {
                saveGenericValues(newMap);
            }

            if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) {
                // Any state other than True selected is saved as 0.
                if (rbtnSenTrue.isSelected())
                    newMap.setSenDelta(1);
                else newMap.setSenDelta(0);
            }
            else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) {
                // Text that does not parse as a float throws, and the catch block turns that into
                // an OK-only error.
                newMap.setSenDelta(Float.parseFloat(txtSenDelta.getText()));
            }
            // The refresh time is parsed only when refresh is on; otherwise the copy keeps its old
            // time, so bad text in the disabled field raises no error.
            if (rbtnGpuTrue.isSelected()){
                newMap.setGpuRefreshTime(Integer.parseInt(txtSndHrtBt.getText()));
                newMap.setBGPURefresh(true);
            }
            else 
                newMap.setBGPURefresh(false);

            // Bean equivalence alone decides that nothing changed; no enum data or view flag is
            // checked here.
            if (ptBean.equivalent(newMap)) 
            {
                advDlgError = new AdvDlgValidationError();
                advDlgError.setDataModified(false);
                return advDlgError;
            }

            advDlgError = validatePtBean(ptBean,newMap);

            // The copy is kept when validation finds nothing or the user's answer allows saving;
            // otherwise the old bean stays held.
            if (advDlgError == null || (advDlgError != null && advDlgError.getSaveValuesOnYes()))
            {
                ptBean = newMap;    
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();        
            // The exception message becomes an OK-only error result, and the held bean is left as
            // before.
            advDlgError = new AdvDlgValidationError(e.getMessage(), AdvDlgValidationError.ERROR_OK);
        }
        
        return advDlgError;
    }

    public String getHelpFile()
    {
        return isObjConfigView ? "local:|module://docHoneywellSpyder/doc/NVs/ObjectInput.html" : "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
    }

    public BIOPointInterface getBean() {
        return ptBean;
    }

    public String getTitle()  {
        return getScreenTitle(ptBean, isObjConfigView);
    }

    public void updateBeanMap(Map map)
    {
        // Afterwards the map's "Bacnet" entry is the current bean, whether or not save replaced
        // it.
        map.remove("Bacnet");
        map.put("Bacnet", ptBean);
    }

    public int getScreenWidth()
    {
        return 158;
    }

    public BPhysicalInputAdvancedUI(BIMacro objMacro, BNetworkPhysicalInputBean ptBeanMap,  boolean isObjConfigView, BIOPointInterface parentBeanMap)
    {

        this.objMacro = objMacro;
        ptBean = ptBeanMap;

        this.isObjConfigView = isObjConfigView;
        
        // The delta label starts hidden, as does the analog delta pane below, yet load and save
        // still read and write txtSenDelta.
        lblSenDelta = new BLabel(lexicon.getText("AdvancedUI.Label.SenDelta"));
        lblSenDelta.setVisible(false);
        txtSenDelta = new BFloatTextField();
        txtSenDelta.setVisibleColumns(10);

        dlgGridPane = new BGridPane(1);
        dlgGridPane.setRowGap(15);
        
        // Both buttons share one toggle group, so selecting one clears the other; True starts
        // selected.
        if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) {
            BFlowPane pane = new BFlowPane();
            ToggleCommandGroup group = new ToggleCommandGroup();
            rbtnSenTrue = new BRadioButton(group, "True");
            rbtnSenFalse = new BRadioButton(group, "False");
            pane.add("rbtnSenTrue", rbtnSenTrue);
            pane.add("space", new BLabel("     "));
            pane.add("rbtnSenFalse", rbtnSenFalse);
            rbtnSenTrue.setSelected(true);
        }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) {
            BFlowPane pane = new BFlowPane();
            pane.add("txtSenDelta",txtSenDelta);
            pane.add("txtSenDeltaUnit", lblSenDeltaUnit);
            upperPane.add("senDelta", lblSenDelta);
            upperPane.add("senDeltaPane", pane);
            pane.setVisible(false);
        }

        addUpdateInterval();

        dlgGridPane.add("w1",upperPane);    
        dlgGridPane.add("w2",gpuBorderPane); 

        // load must follow control creation since it writes into the delta controls and GPU
        // fields; disableFields then acts on the loaded state.
        load();
        disableFields(ptBeanMap, parentBeanMap);
    }

}
