/*
 * Modal Niagara dialog that reads a controller's clock through a TimeSet, lets the user edit the
 * date and time, and writes them back. createDialog must run before the dialog is shown. It
 * fetches the device time, falls back to the PC clock if any value is out of range, builds the two
 * field editors and the buttons, and wires their events. open marks the device as in use and may
 * start a periodic task; close, also reached from the window's close event, hands that task back
 * when resetting the in-use state. The Set button stays disabled until an editor reports a change
 * or the PC-clock fallback is used, and is disabled again after a write that completes or fails
 * with a localized error.
 */
package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.time;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.tridium.workbench.fieldeditors.BAbsTimeFE;
import com.tridium.workbench.fieldeditors.BDateFE;
import com.tridium.workbench.fieldeditors.BTimeFE;

import java.util.TimerTask;

import javax.baja.log.Log;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BMonth;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.util.Lexicon;

public class BTimeDialog extends BDialog {
    /**
     * Lexicon that supplies every label and message text in the dialog.
     */
    public static final Lexicon lx = BAXUtil.getLexicon(BTimeDialog.class);

    /**
     * initFields runs before timeSet is stored, so its reset of timeSet to null does not wipe the
     * supplied value.
     */
    public BTimeDialog(BWidget owner, TimeSet timeSet) {
        super(owner, "Time Set", true);
        initFields();
        this.timeSet = timeSet;
    }

    /**
     * Returns true only when the device time was read and every widget was built. A localized read
     * failure shows an error and returns false, and any other exception is traced and returns
     * false.
     */
    public boolean createDialog() {
        try {
            lblDate = new BLabel(lx.getText("time.dialog.date"));
            lblTime = new BLabel(lx.getText("time.dialog.time"));
            btnSet = new BButton(lx.getText("time.dialog.set"));
            btnCancel = new BButton(lx.getText("time.dialog.close"));
            // Set starts disabled so nothing is written until there is a change to send.
            btnSet.setEnabled(false);
            int deviceTime [] = null;
            try {
                deviceTime = timeSet.getDeviceTime();
            } catch (LocalizableRuntimeException lre) {
                LOG.trace(lre.getLexiconKey(), lre);
                BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(lre.getLexiconKey(), lre.getLexiconArguments()));
                return false;
            }
            // deviceTime holds year, month (1 to 12), day, hour, minute and second at indices 0 to
            // 5. An array shorter than six throws, and the outer catch turns that into a false
            // return.
            nYear = deviceTime[0];
            nMonth = deviceTime[1];
            nDay = deviceTime[2];
            nHour = deviceTime[3];
            nMinute = deviceTime[4];
            nSecond = deviceTime[5];

            // Any field out of range, for example month 13 or hour 24, replaces the device time
            // with the PC's current time. Set is then enabled so the user can push the PC time at
            // once.
            if(nYear < 0 || nYear > 3000 || nMonth < 1 || nMonth > 12 ||
                    nDay < 1 || nDay > 31 || nHour < 0 || nHour > 23 ||
                    nMinute < 0 || nMinute > 59 || nSecond < 0 || nSecond > 59) {
                BDialog.error(getOwner(), lx.getText("time.error.dialog.header"),
                        (new StringBuffer()).append(lx.getText("InvalidTimeInDevice")).append(lx.getText("PCTime")).append('\n').append(lx.getText("ClickSet")).toString());
                objAbsTime = BAbsTime.now();
                btnSet.setEnabled(true);
            } else {
                // Device months are 1-based while BMonth.make takes a zero-based ordinal, so
                // device month 3 becomes BMonth.make(2), March; milliseconds are set to 0.
                objAbsTime = BAbsTime.make(nYear, BMonth.make(nMonth - 1), nDay, nHour, nMinute, nSecond, 0);
            }
            // Both editors start from the same BAbsTime; setTime later takes the date from one and
            // the time of day from the other.
            dateEditor = new BDateFE(objAbsTime);
            timeEditor = new BTimeFE(objAbsTime);
            // Fixed layout: labels at x 20 and editors at x 80 on rows y 10 and 40, with the
            // buttons side by side at y 78, inside a 220 by 140 content widget.
            dateEditor.setBounds(80, 10D, 127D, 22D);
            timeEditor.setBounds(80, 40D, 100D, 22D);
            lblDate.setBounds(20, 10D, 25D, 22D);
            lblTime.setBounds(20, 40D, 25D, 22D);
            btnSet.setBounds(112D, 78D, 50D, 22D);
            btnCancel.setBounds(167D, 78D, 50D, 22D);
            content = new BWidget();
            content.add("dateLabel", lblDate);
            content.add("timeLabel", lblTime);
            content.add("dateFE", dateEditor);
            content.add("timeFE", timeEditor);
            content.add("set", btnSet);
            content.add("cancel", btnCancel);
            content.setBounds(5, 5, 220D, 140D);
            setContent(new BBorderPane(content, BBorder.solid));
            (new WidgetSubscriber() {
                public final void actionPerformed(BWidgetEvent event) {
                    try {
                        // Throws while a download or upload is in progress on the device. Its
                        // message is then shown and the write is skipped, which leaves Set
                        // enabled.
                        BUtilityClass.isDownloadOrUploadInProgress((BComponent)timeSet.getDevice());
                    } catch (Exception ex) {
                        BDialog.error(event.getWidget(),ex.getMessage());
                        return;
                    }
                    setTime();
                }

            })
                    .subscribe(btnSet);            
            (new WidgetSubscriber() {
                public final void actionPerformed(BWidgetEvent event) {
                    close();
                }

            }).subscribe(btnCancel);
            (new WidgetSubscriber() {
                // An edit in either editor re-enables Set.
                public final void modified(BWidgetEvent event) {
                    btnSet.setEnabled(true);
                }

            }).subscribe(dateEditor);
            (new WidgetSubscriber() {
                public final void modified(BWidgetEvent event) {
                    btnSet.setEnabled(true);
                }

            }).subscribe(timeEditor);
            return true;
        } catch (Exception ex) {
            LOG.trace("Exception creating the dialog", ex);
            return false;
        }
    }

    /**
     * Passes the device and the task started in open to resetDeviceInUse, then drops the reference
     * so a repeated close does not pass the same task again.
     */
    public void close() {
        IOnlineNetworkInterfaceHandler deviceUtil = ((IOnlineNetworkInterfaceHandler)timeSet.getDevice());
        (new BUtilityClass()).resetDeviceInUse(deviceUtil, nviInUseTimerTask);
        nviInUseTimerTask = null;
        super.close();
    }

    public void open(double x, double y, double width, double height) {
        IOnlineNetworkInterfaceHandler deviceUtil = ((IOnlineNetworkInterfaceHandler)timeSet.getDevice());
        // The periodic task starts only when checkAndSetDeviceInUse returns true. Otherwise
        // nviInUseTimerTask stays null and the dialog still opens.
        if(deviceUtil.checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER)) {
            nviInUseTimerTask = (new BUtilityClass()).checkAndSetDeviceInUsePeriodically(deviceUtil);
        }
        super.open(x, y, width, height);
    }

    private final void setTime() {
        try {
            // Each editor's saveValue is given objAbsTime as the base value; dDate supplies the
            // date and dTime the time of day for setTime.
            BAbsTime dDate = (BAbsTime)dateEditor.saveValue(objAbsTime, null);
            BAbsTime dTime = (BAbsTime)timeEditor.saveValue(objAbsTime, null);
            try {
                timeSet.setTime(dDate, dTime);
            } catch (ActionInvokeException aex) {
                btnSet.setEnabled(false);
                if(aex.getCause() instanceof LocalizableRuntimeException) {
                    handleSetTimeException((LocalizableRuntimeException)aex.getCause());
                } else {
                    throw aex;
                }
                return;
            } catch (LocalizableRuntimeException lre) {
                btnSet.setEnabled(false);
                handleSetTimeException(lre);
                return;
            }
            // Only a write that returns normally shows the confirmation; Set is then disabled
            // until the next edit.
            BDialog.message(getOwner(), "Honeywell Spyder", lx.getText("TimeSet"));
            btnSet.setEnabled(false);
        } catch (Exception ex) {
            LOG.trace("Exception in setting the time", ex);
            BDialog.error(getOwner(), "Honeywell Spyder", lx.getText("InvalidTimeFormat"));
        }
    }

    /**
     * The exception's arguments are read as lexicon keys. Two give the message and its details,
     * one gives the message alone, and any other count is only traced.
     */
    private final void handleSetTimeException(LocalizableRuntimeException lre) {
        LOG.trace(lre.getLexiconKey(), lre);
        Object args[] = lre.getLexiconArguments();
        if(args.length == 2) {
            BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(args[0].toString()), lx.getText(args[1].toString()));
        } else
        if(args.length == 1) {
            BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(args[0].toString()));
        }
    }

    /**
     * Routes the window's close button through close so the in-use state is reset on that path
     * too.
     */
    public void windowClosing(BWindowEvent event) {
        close();
    }

    public Type getType() {
        return TYPE;
    }

    /**
     * Points the logger at the shared utility log and clears timeSet and the timer task.
     */
    private final void initFields() {
        LOG = BUtilityClass.LOG;
        timeSet = null;
        nviInUseTimerTask = null;
    }

    private BLabel lblDate;
    private BLabel lblTime;
    private BWidget content;
    private BButton btnSet;
    private BButton btnCancel;
    private BAbsTimeFE timeEditor;
    private BDateFE dateEditor;
    /**
     * Last values read from the device, with the month 1-based; the PC-clock fallback does not
     * update them.
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    private int nHour;
    private int nMinute;
    private int nSecond;
    /**
     * Base value for both editors: the device time or, if that was out of range, the PC time.
     */
    private BAbsTime objAbsTime;
    private Log LOG;
    private TimeSet timeSet;
    /**
     * Task returned by checkAndSetDeviceInUsePeriodically in open. It is null when open started
     * none and after close.
     */
    private TimerTask nviInUseTimerTask;
    public static final Type TYPE = Sys.loadType(BTimeDialog.class);



}
