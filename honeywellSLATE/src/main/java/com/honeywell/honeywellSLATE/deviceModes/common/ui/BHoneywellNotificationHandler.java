package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BValidationReport;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.util.BNotificationHandler;

/**
 * Shows a BHoneywellNotification as a modal dialog chosen by its notificationType.
 */
public class BHoneywellNotificationHandler extends BNotificationHandler
{
    
    // region Type
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BHoneywellNotificationHandler.class);
    // endregion Type
    
    /**
     ************************************************************************
     * Handle a notification by opening the dialog that matches its
     * notification type.
     *
     * @param shell Workbench shell
     * @param notification Details to handle
     * @param c Context
     ************************************************************************
     */
    public void handle(BWbShell shell, BNotification notification, Context c) {
        try{
            
            // Unpack notification
            if (notification instanceof BHoneywellNotification) {
                BHoneywellNotification n = (BHoneywellNotification) notification;
                BComponent component = n.getDetails();
                
                BWidget widget = null;
                
                // The details component is turned into a widget: used directly, wrapped in a
                // validation report for loggers and validators, or replaced by a placeholder
                // label.
                if (component instanceof BWidget) {
                    widget = (BWidget) component;
                }
                else if (component instanceof ISpyderLogger) {
                    widget = BValidationReport.createErrorsReportForMacroAdded((ISpyderLogger) component);
                }
                else if (component instanceof IValidator) {
                    widget = BValidationReport.createErrorsReportForMacroAdded(((IValidator)component).getSpyderLogger());
                }
                else {
                    widget = new BLabel("Unknown Notification");
                }
                
                // The widget pulled from details is replaced with an empty widget before the
                // dialog opens, so the notification no longer refers to the widget being shown.
                n.setDetails(new BWidget());
                
                
                int notificationType = n.getNotificationType();
                String title = n.getTitle();
                // Values outside 0..4 log an error and open no dialog.
                switch (notificationType) {
                    case BHoneywellNotification.MESSAGE_DIALOG:
                        openMessageDialog(shell, title, widget);
                        break;
                    case BHoneywellNotification.WARNING_DIALOG:
                        openWarningDialog(shell, title, widget);
                        break;
                    case BHoneywellNotification.ERROR_DIALOG:
                        openErrorDialog(shell, title, widget);
                        break;
                    case BHoneywellNotification.CONFIRM_DIALOG:
                        openConfirmDialog(shell, title, widget);
                        break;
                    case BHoneywellNotification.FILE_OPEN_DIALOG:
                        openFileOpenDialog(shell, title, widget);
                        break;
                    default:
                        FunctionalBlockUIUtil.LOG.error("Notification type is invalid");
                }
            }
            else {
                FunctionalBlockUIUtil.LOG.error("Notification is not of type BHoneywellNotification");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     ************************************************************************
     * Display Message Dialog
     *
     * @param shell Parent component
     * @param title Title of dialog
     * @param content Content of dialog
     ************************************************************************
     */
    public void openMessageDialog(BWidget shell, String title, BWidget content) {
        // The shell may be null when raised from a proxy component; no parent widget is supplied
        // in that case.
        BDialog.message(shell, title, content);
    }
    
    /**
     ************************************************************************
     * Display Warning Dialog
     *
     * @param shell Parent component
     * @param title Title of dialog
     * @param content Content of dialog
     ************************************************************************
     */
    public void openWarningDialog(BWidget shell, String title, BWidget content) {
        BDialog.warning(shell, title, content);
    }
    
    /**
     ************************************************************************
     * Display Error Dialog
     *
     * @param shell Parent component
     * @param title Title of dialog
     * @param content Content of dialog
     ************************************************************************
     */
    public void openErrorDialog(BWidget shell, String title, BWidget content) {
        BDialog.error(shell, title, content);
    }
    
    /**
     ************************************************************************
     * Display Confirm Dialog
     *
     * @param shell Parent component
     * @param title Title of dialog
     * @param content Content of dialog
     ************************************************************************
     */
    public void openConfirmDialog(BWidget shell, String title, BWidget content) {
        BDialog.confirm(shell, title, content);
    }
    
    /**
     ************************************************************************
     * File open dialog; currently does nothing.
     *
     * @param shell Parent component
     * @param title Title of dialog
     * @param content Content of dialog
     ************************************************************************
     */
    public void openFileOpenDialog(BWidget shell, String title, BWidget content) {
    }
}
