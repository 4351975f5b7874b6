/*
 * Carries a dialog request, made of a details component, a dialog kind and a title, as a
 * notification that ends up as a Workbench dialog. raise(BComponent) picks the route. Outside a
 * station it hands itself straight to a new BHoneywellNotificationHandler, with a shell taken from
 * a widget or with no shell for a component in a proxy space. Inside a station it tags itself with
 * the caller's remote VM id and fires through the job service.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.tridium.util.ContextThread;

import javax.baja.job.BJobService;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

/**
 * Honeywell Notification
 */
public class BHoneywellNotification
        extends BNotification {
    
    /**
     * Values for notificationType: the handler opens a message, warning, error or confirm dialog
     * for 0 to 3, does nothing for 4, and logs an error for any other value.
     */
    public static final int MESSAGE_DIALOG = 0;
    public static final int WARNING_DIALOG = 1;
    public static final int ERROR_DIALOG = 2;
    public static final int CONFIRM_DIALOG = 3;
    public static final int FILE_OPEN_DIALOG = 4;
    
    /*-
     class BHoneywellNotification
     {
     properties
     {
     details : BComponent {
     default {[ new BLabel("Unknown Notification") ]}
     }
     notificationType : int {
     default {[ 0 ]}
     }
     title : string {
     default {[ "Honeywell Spyder" ]}
     }
     }
     }
     -*/
    
    //region Property "details"
    
    public static final Property details = newProperty(0, new BLabel("Unknown Notification"), null);
    
    /**
     * Get the {@code details} property.
     * @see #setDetails
     */
    public BComponent getDetails() {
        return (BComponent)get(details);
    }
    
    /**
     * Set the {@code details} property.
     * @see #getDetails
     */
    public void setDetails(BComponent v) {
        set(details, v, null);
    }
    
    //endregion Property "details"
    
    //region Property "notificationType"
    
    public static final Property notificationType = newProperty(0, 0, null);
    
    /**
     * Get the {@code notificationType} property.
     * @see #setNotificationType
     */
    public int getNotificationType() {
        return getInt(notificationType);
    }
    
    /**
     * Set the {@code notificationType} property.
     * @see #getNotificationType
     */
    public void setNotificationType(int v) {
        setInt(notificationType, v, null);
    }
    
    //endregion Property "notificationType"
    
    //region Property "title"
    
    public static final Property title = newProperty(0, "Honeywell Spyder", null);
    
    /**
     * Get the {@code title} property.
     * @see #setTitle
     */
    public String getTitle() {
        return getString(title);
    }
    
    /**
     * Set the {@code title} property.
     * @see #getTitle
     */
    public void setTitle(String v) {
        setString(title, v, null);
    }
    
    //endregion Property "title"
    
    //region Type
    
    @Override
    public Type getType() {
        return TYPE;
    }
    
    public static final Type TYPE = Sys.loadType(BHoneywellNotification.class);
    
    //endregion Type
    
    public BHoneywellNotification() {
    }
    
    /**
     * Each constructor sets only the properties it is given; the rest keep their defaults, such as
     * type 0 for a message dialog.
     */
    public BHoneywellNotification(BComponent details, String title, int notificationType) {
        setDetails(details);
        setNotificationType(notificationType);
        setTitle(title);
    }
    
    public BHoneywellNotification(BComponent details, int notificationType) {
        setDetails(details);
        setNotificationType(notificationType);
    }
    
    public BHoneywellNotification(String title, int notificationType) {
        setTitle(title);
        setNotificationType(notificationType);
    }
    
    public BHoneywellNotification(BComponent details, String title) {
        setDetails(details);
        setTitle(title);
    }
    
    public BHoneywellNotification(BComponent details) {
        setDetails(details);
    }
    
    public BHoneywellNotification(int notificationType) {
        setNotificationType(notificationType);
    }
    
    public BHoneywellNotification(String title) {
        setTitle(title);
    }
    
    /**
     ************************************************************************
     * Raise Details
     ************************************************************************
     */
    private final void raise() {
        FunctionalBlockUIUtil.LOG.trace("Raise");
        try {
            // Reads the remote VM id from the facets of the current thread's context; if the
            // thread is not a ContextThread the cast fails and the error is wrapped below.
            BString uuid = (BString) (((ContextThread) Thread.currentThread()).getContext().getFacets().get("foxRemoteVmUuid"));
            // The id is kept as a dynamic vmUuid slot, added on the first raise and overwritten on
            // later ones, since adding a slot name that already exists would fail.
            if (this.get("vmUuid") == null) {
                this.add("vmUuid", uuid);
            }
            else {
                this.set("vmUuid", uuid);
            }
        }
        catch (Exception e) {
            throw new BajaRuntimeException("raise() failed. Cannot find vmUuid", e);
        }
        // Fires only after vmUuid is set, so the notification leaves tagged with the VM that
        // raised it.
        BJobService.getService().fireNotification(this);
    }
    
    /**
     ************************************************************************
     * Raise Message
     *
     * @param c Component to determine mode
     ************************************************************************
     */
    public void raise(BComponent c) {
        // A null station means this runs outside a station, so the dialog is handled locally
        // instead of being fired.
        if ((Sys.getStation()) == null) {
            if (c == null) {
                FunctionalBlockUIUtil.LOG.trace("BComponent passed is null");
            }
            else {
                BHoneywellNotificationHandler nh = new BHoneywellNotificationHandler();

                // A widget supplies its own Workbench shell as the dialog parent.
                if (c instanceof BWidget) {
                    BWbShell shell = BWbShell.getWbShell((BWidget) c);
                    nh.handle(shell, this, null);
                }
                else {
                    BWbShell shell = null;
                    {
                        BComponentSpace cs = c.getComponentSpace();
                        // With a null space, or one that is not a proxy space, no dialog is shown
                        // and nothing is fired.
                        if (cs == null) {
                            FunctionalBlockUIUtil.LOG.trace("Component space is null");
                        }
                        else if (cs.isProxyComponentSpace()) {
                            // shell is still null here, so the dialog opens with no parent shell.
                            nh.handle(shell, this, null);
                        }
                    }
                }
            }
        }
        else {
            raise();
        }
    }
    
}
