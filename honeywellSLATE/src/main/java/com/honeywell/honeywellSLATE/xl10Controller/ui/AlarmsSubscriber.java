/*
 * Reacts to clicks on the alarms view. The refresh button redisplays the alarm details. Ticking
 * the auto-refresh check box opens a modal dialog to enter the refresh rate, and unticking it
 * clears the device's auto-refresh flag. The dialog, its text field and its OK and Cancel buttons
 * are held in fields so the anonymous subscribers can reach them after
 * createAutoAlarmRefreshDialogContent builds them. The device handle is cast to ISpyderDevice to
 * read and store the flag and the rate.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BSize;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;

/**
 * Handles action events on the Alarms view widgets
 */
class AlarmsSubscriber extends WidgetSubscriber
{

    BAlarmsView objParent;
    IOnlineNetworkInterfaceHandler objDevice;
    /**
     * Assigned just before the dialog opens; the OK and Cancel subscribers close the dialog
     * through this field.
     */
    BDialog objectDialog;
    /**
     * Replaced each time the dialog content is built; the OK subscriber parses its text as the
     * rate.
     */
    BIntegerTextField txtAlarmRefresh;
    BButton btnOK;
    BButton btnCancel;

    /**
     *  Sets default values while initialization.
     */
    public AlarmsSubscriber(BAlarmsView parent, IOnlineNetworkInterfaceHandler device)
    {
        objParent = parent;
        objDevice = device;
    }

    /**
     * Handles the refresh button and the auto alarm refresh check box.
     * Selecting the check box opens a dialog to enter the refresh rate.
     *
     * @param  event the action event
     */
    public void actionPerformed(BWidgetEvent event)
    {
        BWidget widgetObj = event.getWidget();
        if (widgetObj == objParent.btnRefresh)
        {
            // The commissioned state is passed as the first argument to displayDetails, and the
            // second is always true for a refresh click.
            boolean doLinkCheck = objParent.isCommissioned();
            objParent.displayDetails(doLinkCheck, true);
        }

        // This is a separate check rather than an else branch, but a single event widget can match
        // only one of the two.
        if (widgetObj == objParent.chkAlarmRefreshRate)
        {
            if (objParent.chkAlarmRefreshRate.getSelected())
            {
                // Building the content first creates new btnOK and btnCancel buttons, which the
                // subscribers below must attach to.
                BSplitPane alarmRefreshDialogContent = createAutoAlarmRefreshDialogContent();
                { // add events that capture cancel and ok dialog button events
                    new WidgetSubscriber()
                    {
                        public final void actionPerformed(BWidgetEvent event)
                        {
                            // Cancel unticks the box and clears the flag, so dismissing the dialog
                            // this way leaves auto-refresh off.
                            objParent.chkAlarmRefreshRate.setSelected(false);
                            ((ISpyderDevice) objDevice).setAutoAlarmRefreshFlag(false);
                            objectDialog.close();
                        }
                    }.subscribe(btnCancel);
                    
                    new WidgetSubscriber()
                    {
                        public final void actionPerformed(BWidgetEvent event)
                        {
                            int nRate = Integer.parseInt(txtAlarmRefresh.getText());
                            // The flag and rate are stored only when the view accepts the value.
                            // Otherwise an error box opens over the dialog, which stays open for
                            // another entry.
                            if(objParent.validateautoAlarmRefreshRate(nRate))
                            {
                                ((ISpyderDevice) objDevice).setAutoAlarmRefreshFlag(true);                            
                                ((ISpyderDevice) objDevice).setAutoAlarmRefreshRate(nRate);    
                                objectDialog.close();
                            }
                            else
                            {
                                BDialog.error(objectDialog, new BLabel(objParent.lexicon.getText("BAlarmsView.RefreshRateValidationError")));
                            }
                        }

                    }.subscribe(btnOK);
                }
                // The true argument makes the dialog modal. The subscribers are attached before it
                // opens, so button clicks are handled from the first one.
                objectDialog = new BDialog(objParent, "Honeywell Spyder", true, alarmRefreshDialogContent);
                objectDialog.setBoundsCenteredOnOwner();
                objectDialog.setResizable(false);
                objectDialog.open();
            }
            else
            {
                ((ISpyderDevice) objDevice).setAutoAlarmRefreshFlag(false);
            }
        }
    }

    public BSplitPane createAutoAlarmRefreshDialogContent()
    {
        BLabel alarmRefreshText = new BLabel(objParent.lexicon.getText("BAlarmsView.AutoRefreshSettingsLabel"));
        // The field is prefilled with the device's current rate, so pressing OK without editing
        // keeps that rate if it passes validation.
        int nDefaultRefreshRate = ((ISpyderDevice) objDevice).getAutoAlarmRefreshRate();
        txtAlarmRefresh = new BIntegerTextField(String.valueOf(nDefaultRefreshRate), 5);
        BLabel lblUnitText = new BLabel(objParent.lexicon.getText("BAlarmsView.UnitLabel"));
        BFlowPane objFlowPaneRefresh = new BFlowPane(BHalign.center);
        objFlowPaneRefresh.add("lblAutoRefresh", alarmRefreshText);
        objFlowPaneRefresh.add("txtAlarmRefresh", txtAlarmRefresh);
        objFlowPaneRefresh.add("lblUnit", lblUnitText);

        // create upper pane with refresh rate information.
        BCanvasPane objCanvasPaneUp = new BCanvasPane();
        objCanvasPaneUp.add("flowPane", objFlowPaneRefresh);
        {
            objCanvasPaneUp.setViewSize(BSize.make(225, 30));
        }

        btnOK = new BButton("Ok");
        btnCancel = new BButton("Cancel");
        BFlowPane objFlowPaneDialogButtons = new BFlowPane(BHalign.center);
        objFlowPaneDialogButtons.add("btnOK", btnOK);
        objFlowPaneDialogButtons.add("btnCancel", btnCancel);
        objFlowPaneDialogButtons.setAlign(BHalign.center);

        // create lower pane with the dialog buttons.
        BCanvasPane objCanvasPaneDown = new BCanvasPane();
        objCanvasPaneDown.add("btnPane", objFlowPaneDialogButtons);
        objCanvasPaneDown.setViewSize(BSize.make(120, 30));

        // The upper pane holds the rate entry and the lower pane holds the buttons. They are split
        // vertically with a fixed divider at position 50.
        BSplitPane objSplitMain = new BSplitPane();
        {
            objSplitMain.setWidget1(objCanvasPaneUp);
            objSplitMain.setWidget2(objCanvasPaneDown);
            objSplitMain.setMoveableDivider(false);
            objSplitMain.setOrientation(BOrientation.vertical);
            objSplitMain.setDividerPosition(50);

        }
        return objSplitMain;
    }
}
