/*
 * Builds and runs the advanced settings dialog for a physical output point, editing a
 * BNetworkPhysicalOutputBean. The constructor lays widgets into the inherited upper pane, using
 * True/False radio buttons for xl10_do points and float text fields for xl10_ao points, then calls
 * load to fill them from the bean. save writes the widget values into a copy of the bean and
 * replaces the held bean only when validation accepts it. The pre* fields hold the selections from
 * the last load, so the listeners can restore them when the device is not in engineering mode.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalOutputBean;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

/**
 * This class defines advanced dialog for Physical Output.
 */

public class BPhysicalOutputAdvancedUI  extends BFDUpdateRateWidget implements BIWidgetStep
  {
    public static final Type TYPE = Sys.loadType(BPhysicalOutputAdvancedUI.class);

    public Type getType() { return TYPE; }
    /**
     * The drop-down holds the items "1" to "16", so a priority p sits at list index p - 1.
     */
    private static final int MAX_LOGIC_COMMAND_PRIORITIES = 16;
    protected BGridPane dlgGridPane;
    protected BLabel lblSenDelta;
    protected BFloatTextField txtSenDelta;
    protected BLabel lblSenDeltaUnit;
    protected BLabel lblRelinquishUnit;
    protected BLabel lblRelinquishDefault;
    protected BLabel lblLogicCmdPriority;
    protected BLabel lblLogicCmdPriorityDesc;
    protected BFloatTextField txtRelinquishDefault;
    protected BRadioButton rbtnSenTrue;
    protected BRadioButton rbtnSenFalse;
    protected BRadioButton rbtnRelinquishTrue;
    protected BRadioButton rbtnRelinquishFalse;
    /**
     * Snapshot of the relinquish radio buttons taken at the end of load; the relinquish listener
     * compares against it and restores it.
     */
    boolean prerbtnRelinquishTrue;
    boolean prerbtnRelinquishFalse;
    /**
     * Priority that was loaded; the drop-down listener reverts to it. It is 0 until load runs, so
     * no item matches it before then.
     */
    int preLogicCommandPriority;
    private BNetworkPhysicalOutputBean ptBean;
    /**
     * Relinquish value as loaded from the bean; save compares the accepted bean against it to
     * decide whether to raise the relinquish-default-changed flag.
     */
    private float relinquishValue;

    /**
     * reset Relinquish rb values
     */
    final void resetRelinquishRbValues()
      {
        // Restores both buttons from the snapshot; the listener that calls this then sees matching
        // values and ignores the event this raises.
        rbtnRelinquishTrue.setSelected(prerbtnRelinquishTrue);
        rbtnRelinquishFalse.setSelected(prerbtnRelinquishFalse);
      }

    /**
     * Get Content
     */
    public BWidget getContent() { return dlgGridPane; }

    /**
     * The cast requires the argument to be a BNetworkPhysicalOutputBean, otherwise a
     * ClassCastException is thrown before anything is reloaded.
     */
    public void resetValues(BIOPointInterface biopi)
      {
        this.ptBean = (BNetworkPhysicalOutputBean) biopi;
        load();
      }

    public void load()
      {
        loadGenericValues(ptBean, isObjConfigView);
        if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
          {
            // Only 0 and 1 map to a button; any other value leaves the relinquish buttons and
            // relinquishValue as they were.
            if (ptBean.getRelinquishValue() == 0)
              {
                rbtnRelinquishFalse.setSelected(true);
                relinquishValue=0;
              }
            else if (ptBean.getRelinquishValue() == 1)
              {
                rbtnRelinquishTrue.setSelected(true);
                relinquishValue=1;
              }

            // Sensor delta follows the same 0 = False, 1 = True mapping for digital outputs.
            if (ptBean.getSenDelta() == 0)
              {
                rbtnSenFalse.setSelected(true);
              }
            else if (ptBean.getSenDelta() == 1)
              {
                rbtnSenTrue.setSelected(true);
              }
          }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
          {
            // Analog outputs show both values as float text, and relinquishValue keeps the exact
            // loaded float for the later comparison in save.
            txtSenDelta.setText(""+ptBean.getSenDelta());
            txtRelinquishDefault.setText(""+ptBean.getRelinquishValue());
            relinquishValue=ptBean.getRelinquishValue();
          }

        // Selects by item text and then by index, e.g. priority 5 selects item "5" at index 4.
        ddLoicCmdPriority.getList().setSelectedItem(Integer.toString(ptBean.getLogicCommandPriority()));
        ddLoicCmdPriority.getList().setSelectedIndex(ptBean.getLogicCommandPriority() - 1);
        // Read back from the list rather than from the bean, so the snapshot matches exactly what
        // the listener will read.
        preLogicCommandPriority = Integer.parseInt((String) ddLoicCmdPriority.getList().getSelectedItem());
        // Update value of SEND HEART BEAT text field.
        txtSndHrtBt.setText(""+ptBean.getGpuRefreshTime());

        // set the value of radio buttons.
        if (ptBean.getBGPURefresh())
          {
            rbtnGpuTrue.setSelected(true);
            txtSndHrtBt.setEditable(true);
          }
        else
          {
            rbtnGpuFalse.setSelected(true);
            txtSndHrtBt.setEditable(false);
          }

        if(ptBean.getBFailDetect())
          {
            rbtnFDTrue.setSelected(true);
          }
        else
          {
            rbtnFDFalse.setSelected(true);
          }
        //Update value of FAIL DETECT TIME text field.
        txtUpdateRate.setText(""+ptBean.getFailDetectTime());
        // Snapshots are taken after every widget has been set, so they reflect the loaded state.
        prerbBtnGpuTrue = rbtnGpuTrue.getSelected();
        prerbBtnGpuFalse = rbtnGpuFalse.getSelected();
        prerbBtnFDTrue = rbtnFDTrue.getSelected();
        prerbBtnFDFalse = rbtnFDFalse.getSelected();
        // The relinquish buttons exist only for xl10_do points, hence the null checks.
        if(rbtnRelinquishTrue!=null)
          prerbtnRelinquishTrue = rbtnRelinquishTrue.getSelected();
        if(rbtnRelinquishFalse!=null)
          prerbtnRelinquishFalse = rbtnRelinquishFalse.getSelected();
      }

    /**
     * to validate fields value
     */
    public AdvDlgValidationError save()
      {
        // Edits go to a copy so ptBean stays untouched unless validation accepts the changes.
        BNetworkPhysicalOutputBean bean = (BNetworkPhysicalOutputBean) ptBean.newCopy();
        bean.setObjectName(txtObjName.getText());
        // These parses are outside the try block, so a NumberFormatException from non-numeric text
        // reaches the caller.
        bean.setObjectId(Integer.parseInt(txtObjInstance.getText()));
        bean.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText()));
        bean.setLogicCommandPriority(Integer.parseInt(ddLoicCmdPriority.getSelectedItem().toString()));
        // Generic values are written only in the object configuration view.
        if(isObjConfigView)
          saveGenericValues(bean);

        if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
          {
            // When neither button is selected this saves 0.
            if(rbtnRelinquishTrue.isSelected())
              bean.setRelinquishValue(1);
            else
              bean.setRelinquishValue(0);

            if (rbtnSenTrue.isSelected())
              {
                bean.setSenDelta(1);
              }
            else
              {
                bean.setSenDelta(0);
              }
          }
        else if (ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
          {
            // Float.parseFloat accepts text such as "12.5"; non-numeric text throws here, outside
            // the try.
            bean.setRelinquishValue(Float.parseFloat(txtRelinquishDefault.getText()));
            bean.setSenDelta(Float.parseFloat(txtSenDelta.getText()));
          }

        if (rbtnFDTrue.isSelected())
          {
            bean.setBFailDetect(true);
          }
        else
          {
            bean.setBFailDetect(false);
          }
        // Fail detect time is saved whether or not fail detect is enabled.
        bean.setFailDetectTime(Integer.parseInt(txtUpdateRate.getText()));
        // Heartbeat time is saved only while GPU refresh is on; otherwise the copy keeps the old
        // time.
        if (rbtnGpuTrue.isSelected())
          {
            bean.setBGPURefresh(true);
            bean.setGpuRefreshTime(Integer.parseInt(txtSndHrtBt.getText()));
          }

        else
          {
            bean.setBGPURefresh(false);
          }
        AdvDlgValidationError e = null;
        // If the data is not modified, return an error object flagged as unmodified.
        if(ptBean.equivalent(bean))
          {
            e = new AdvDlgValidationError();
            e.setDataModified(false);
            return e;
          }
        try
          {
            // A null result means validation passed; a non-null one is accepted only when
            // getSaveValuesOnYes is true.
            e = validatePtBean(ptBean, bean);
            if (e == null || (e!= null && e.getSaveValuesOnYes()))
              {
                ptBean = bean;
                //If the relinquishValue has been changed then mark it the dirty flag
                if (ptBean.getRelinquishValue()!=relinquishValue)
                 ptBean.setRelinquishDefaultChanged(true);
              }
          }
        catch (Exception e1)
          {
            // If validatePtBean throws, e is still null, so null is returned while ptBean stays
            // the old bean.
            BUtilityClass.LOG.trace("Error during validating the point bean:" + e1.getMessage());
            e1.printStackTrace();
          }
        return e;
      }

    /**
     * Return help file path as per beans
     */
    public String getHelpFile()
      {
        // The help page depends on whether the dialog is in the object configuration view.
        if(isObjConfigView)
          return "local:|module://docHoneywellSpyder/doc/"+"NVs/ObjectOutput.html";
        else
          return "local:|module://docHoneywellSpyder/doc/"+"NVs/EditObjectDetails.html";
      }

    /**
     * Return BIOPIntreface
     */
    public BIOPointInterface getBean()
      {
        return ptBean;
      }

    /**
     * To return title of the dialog
     */
    public String getTitle()
      {
        return getScreenTitle(ptBean, isObjConfigView);
      }

    /**
     * Update Bean Map value
     */
    public void updateBeanMap(Map map)
      {
        // After an accepted save the "Bacnet" entry points to the new copy, not the bean passed
        // in.
        map.remove("Bacnet");
        map.put("Bacnet", ptBean);
      }

    /**
     * Returns the screen width of the dialog.
     *
     * @return an <code>int</code> value
     */
    public int getScreenWidth()
      {
        return 198;
      }

    private final void resetPreLogicPriority(){ preLogicCommandPriority=0; }

    /**
     * The order matters: widgets are created and laid out first, then load fills them, then
     * disableFields runs on the loaded state.
     */
    public BPhysicalOutputAdvancedUI(final BIMacro objMacro,BNetworkPhysicalOutputBean ptBean,boolean isObjConfigView, BIOPointInterface biopi)
      {
        resetPreLogicPriority();
        this.objMacro = objMacro;
        this.ptBean =  ptBean ;
        this.isObjConfigView = isObjConfigView;
        lblSenDelta = new BLabel(lexicon.getText("AdvancedUI.Label.SenDelta"));
        lblSenDelta.setVisible(false);
        lblRelinquishDefault = new BLabel(lexicon.getText("AdvancedUI.Label.RelinquishDefault"));
        txtRelinquishDefault = new BFloatTextField();
        txtRelinquishDefault.setVisibleColumns(10);
        lblLogicCmdPriority = new BLabel(lexicon.getText("AdvancedUI.Label.LogicCommandPriority"));
        ddLoicCmdPriority = new BListDropDown();
        // Items are added as strings, so the listener and load parse them back with
        // Integer.parseInt.
        for (int i = 1; i <= MAX_LOGIC_COMMAND_PRIORITIES; i++)
          {
            ddLoicCmdPriority.getList().addItem(i + "");
          }
        if (ddLoicCmdPriority != null && ddLoicCmdPriority.getList() != null)
          {
            // Reverts the priority selection when the device is not in engineering mode.
            WidgetSubscriber commandPriorityValueChangeListener = new WidgetSubscriber()
            {

              // E.g. loaded 8 and a pick of 3 while not in engineering mode puts "8" back; the
              // event from that revert finds 8 equal to the snapshot, so the engineering-mode
              // check is skipped.
              public final void actionPerformed(BWidgetEvent event)
                {
                  int selPriority = Integer.parseInt(((String) ddLoicCmdPriority.getList().getSelectedItem()));
                  if(selPriority != preLogicCommandPriority &&
                          BUtilityClass.isDeviceNotInEngineeringMode(event,objMacro, true))
                    {
                      ddLoicCmdPriority.getList().setSelectedItem(Integer.toString(preLogicCommandPriority));
                    }
                  else
                    return;
                }
            };
            commandPriorityValueChangeListener.subscribe(ddLoicCmdPriority.getList());
          }
        lblLogicCmdPriorityDesc = new BLabel(lexicon.getText("AdvancedUI.Label.LogicCommandPriorityDesc"));

        txtSenDelta = new BFloatTextField();
        txtSenDelta.setVisibleColumns(10);
        lblSenDeltaUnit = new BLabel("%");
        lblRelinquishUnit = new BLabel("%");
        // A one-column grid stacks the upper pane, the GPU pane and the fail-detect pane
        // vertically.
        dlgGridPane = new BGridPane(1);
        dlgGridPane.setRowGap(15);
        // The label is added before its editor so label and editor sit next to each other in the
        // upper pane.
        upperPane.add("relinquish", lblRelinquishDefault);
        if (this.ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
          {
            BFlowPane rdButtonsFlowPane = new BFlowPane();
            ToggleCommandGroup rdButtonGroup = new ToggleCommandGroup();
            rbtnRelinquishTrue = new BRadioButton(rdButtonGroup, "True");
            rbtnRelinquishFalse = new BRadioButton(rdButtonGroup, "False");
            rdButtonsFlowPane.add("rd1", rbtnRelinquishTrue);
            rdButtonsFlowPane.add("space", new BLabel("     "));
            rdButtonsFlowPane.add("rd2", rbtnRelinquishFalse);
            upperPane.add("flowPane", rdButtonsFlowPane);
            if (rdButtonGroup != null)
              {
                // Restores the previous relinquish selection when the device is not in engineering mode.
                WidgetSubscriber rbRelinquishListener = new WidgetSubscriber()
                {
                  public final void actionPerformed(BWidgetEvent event)
                    {
                      // Ignores events whose selection already matches the snapshot, including the
                      // one raised by resetRelinquishRbValues.
                      if(rbtnRelinquishTrue.getSelected()==prerbtnRelinquishTrue && rbtnRelinquishFalse.getSelected()==prerbtnRelinquishFalse)
                        return;
                      if(BUtilityClass.isDeviceNotInEngineeringMode(event,objMacro, true))
                        resetRelinquishRbValues();
                    }
                };
                // One listener serves both buttons of the group.
                rbRelinquishListener.subscribe(new BComponent [] {rbtnRelinquishTrue, rbtnRelinquishFalse}, 0, null);
              }
          }
        else if (this.ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
          {
            BFlowPane rdTextFlowPane = new BFlowPane();
            rdTextFlowPane.add("txtRelinquish", txtRelinquishDefault);
            rdTextFlowPane.add("relinquishUnit", lblRelinquishUnit);
            upperPane.add("txtRelinquishUnit", rdTextFlowPane);
          }
        BFlowPane flowPane2 = new BFlowPane();
        flowPane2.add("ddLogicCmdPriority", ddLoicCmdPriority);
        flowPane2.add("lblLogicCmdPriorityNote", lblLogicCmdPriorityDesc);
        upperPane.add("logicCmdPriority", lblLogicCmdPriority);
        upperPane.add("logicCmdPriorityPane", flowPane2);
        BFlowPane flowPane3 = new BFlowPane();
        flowPane3.add("txtSenDelta", txtSenDelta);
        flowPane3.add("txtSenDeltaUnit", lblSenDeltaUnit);
        // The sensor delta buttons are created for digital outputs because load and save read them
        // for xl10_do points.
        if (this.ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
          {
            ToggleCommandGroup rdButtonGroup1 = new ToggleCommandGroup();
            rbtnSenTrue = new BRadioButton(rdButtonGroup1, "True");
            rbtnSenFalse = new BRadioButton(rdButtonGroup1, "False");
            BFlowPane rdButtonsFlowPane1 = new BFlowPane();
            rdButtonsFlowPane1.add("rd1", rbtnSenTrue);
            rdButtonsFlowPane1.add("space", new BLabel("     "));
            rdButtonsFlowPane1.add("rd2", rbtnSenFalse);
          }
        else if (this.ptBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
          {
            // lblSenDelta was hidden at creation and flowPane3 is hidden below, but load still
            // fills txtSenDelta and save still parses it for analog outputs.
            upperPane.add("senDelta", lblSenDelta);
            upperPane.add("senDeltaPane", flowPane3);
          }
        flowPane3.setVisible(false);
        addUpdateInterval();
        dlgGridPane.add("w1", upperPane);
        dlgGridPane.add("w2", gpuBorderPane);
        dlgGridPane.add("w3", fdUpdateRateBorderPane);
        // load must run after every widget exists, because it sets the radio buttons and drop-down
        // created above.
        load();
        super.disableFields(ptBean, biopi);
      }
  }
