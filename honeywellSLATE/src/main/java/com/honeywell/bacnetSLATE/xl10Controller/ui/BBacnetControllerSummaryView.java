/*
 * Builds the summary page for a BACnet controller. It has two bordered panels, Global Update Rate
 * and Global Send HeartBeat, each with a Set button that opens a dialog and a help button, plus a
 * time-zone drop-down added to the inherited bottom grid pane. displayDetails creates the shared
 * subscriber, both panels and the button states, then places the panels in pCenterPane before
 * calling the superclass. Choosing a zone records it, enables Save and marks the view modified.
 * saveDeviceDetails writes the zone to the device only when it differs from the device's current
 * one.
 */
package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time.BacnetTimeSetUtility;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BControllerSummaryView;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.timezone.TimeZoneDatabase;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.workbench.BWbShell;

/**
 * This class is a View which displays controller specific details
 * like Global Update Rate, Global Send HeartBeat and Time Zone.
 */
@SuppressWarnings("unchecked")
public class BBacnetControllerSummaryView extends BControllerSummaryView
{

    private BLabel lblGlobalFailDetect;
    private BButton btnGlobalSet;
    private BGridPane pGlobalFailDetectPane, pHeartBeatSetPane;
    private BBorderPane pFailDetectPane, pHeartBeatPane;
    protected BListDropDown lddTimeZone;
    /**
     * Maps each name shown in the time-zone list to its zone ID. It is filled together with the
     * list, read on selection and on save, and set to null by cleanUp.
     */
    protected Map timeZoneNameToIdMap;
    protected BList lstTimeZone;
    /**
     * Set both by the list subscriber and by saveDeviceDetails from the current drop-down
     * selection.
     */
    private BTimeZone objSelectedTimeZone;
    /**
     * This is static, so all instances share it, and each panel build reassigns it. The help
     * actions pass it to WbMain.openHelp.
     */
    public static BWbShell WbShell = null;
    private BButton btnHelpIcon;
    private BButton btnHelpIcon1;
    private BButton btnHeartBeatSet;
    private BBorderPane pTimeZone;
    private BLabel lblHeartBeat;
    /**
     * Created anew on each displayDetails call; displayTimeZone subscribes the time-zone list
     * through it.
     */
    SummaryViewSubscriber objSubscriber;

    /**
     * Constructor of the Bacnet Controller Summary View
     */
    public BBacnetControllerSummaryView()
    {
        clearFields();
    }

    /**
     * This method is responsible for creating the whole panel for Controller Summary
     */

    protected void displayDetails()
    {
        // Must exist before displayTimeZone runs, because that method subscribes through it.
        objSubscriber = new SummaryViewSubscriber(this, objDevice);
        displayGlobalFailDetectTime();
        displayHeartBeatTime();
        // Must follow both display methods, which create the two Set buttons it enables or
        // disables.
        enableDisableSetButtons();
        BWidget[] coll = new BWidget[3];

        // A spacer fixed at 1 unit high forms the first row of the center grid.
        BConstrainedPane pSpcer1 = new BConstrainedPane();
        pSpcer1.setMinHeight(1d);
        pSpcer1.setMaxHeight(1d);
        BConstrainedPane pSpcer4 = new BConstrainedPane();
        pSpcer4.setMinHeight(0d);
        pSpcer4.setMaxHeight(0d);
        coll[0] = pSpcer1;
        coll[1] = pFailDetectPane;
        coll[2] = pHeartBeatPane;
        // Single-column grid with rows spacer, update-rate panel and heartbeat panel, 10 units
        // apart.
        pCenterPane = new BGridPane(1, coll);
        pCenterPane.setHalign(BHalign.left);
        pCenterPane.setValign(BValign.top);
        pCenterPane.setRowGap(10d);

        // The inherited pCenterPane is assigned before the superclass call runs.
        super.displayDetails();
    }

    /**
     * This method enables the Set buttons only when the device is in engineering mode.
     */
    protected void enableDisableSetButtons()
    {
        try
        {
            // Both Set buttons are enabled only in engineering mode; any exception from the check
            // leaves both disabled.
            if (SpyderRegistry.isDeviceInEnggMode(objDevice))
            {
                btnGlobalSet.setEnabled(true);
                btnHeartBeatSet.setEnabled(true);
            }
            else
            {
                btnGlobalSet.setEnabled(false);
                btnHeartBeatSet.setEnabled(false);
            }
        }
        catch (Exception e)
        {
            btnGlobalSet.setEnabled(false);
            btnHeartBeatSet.setEnabled(false);
        }
    }

    /**
     * This method is responsible for creating the panel for Global Update Rate
     */

    private final void displayGlobalFailDetectTime()
    {
        lblGlobalFailDetect = new BLabel();
        // Wrapped at 70 characters so the label stays narrow beside the buttons.
        String strMessage = WordWrap.wrap("Rate at which the controller expects an update " + " from the source object", 70);
        lblGlobalFailDetect.setText(strMessage);
        lblGlobalFailDetect.setHalign(BHalign.left);

        btnGlobalSet = new BButton("Set");

        BIcon icoHelpImage = BIcon.make(BOrd.make("local:|module://icons/x32/question.png"));
        btnHelpIcon = new BButton(BImage.make(icoHelpImage));

        BCanvasPane pLeftHelpIconPane = new BCanvasPane();
        pLeftHelpIconPane.add("btnHelpIcon", btnHelpIcon);

        pLeftHelpIconPane.setViewSize(BSize.make(32, 32));

        // The help button works only when the shell is a BNiagaraWbFrame; otherwise it is
        // disabled.
        WbShell = getWbShell();
        if (WbShell instanceof BNiagaraWbFrame)
        {
            btnHelpIcon.setEnabled(true);
        }
        else
        {
            btnHelpIcon.setEnabled(false);
        }

        BWidget[] collLeftPane = new BWidget[2];
        collLeftPane[0] = btnGlobalSet;
        collLeftPane[1] = pLeftHelpIconPane;

        BGridPane pFailDetectLeftGridPane = new BGridPane(2, collLeftPane);
        pFailDetectLeftGridPane.setColumnGap(10d);
        pFailDetectLeftGridPane.setRowGap(10d);

        BWidget[] coll = new BWidget[2];
        coll[0] = lblGlobalFailDetect;
        coll[1] = pFailDetectLeftGridPane;
        pGlobalFailDetectPane = new BGridPane(2, coll);
        pGlobalFailDetectPane.setHalign(BHalign.left);
        pGlobalFailDetectPane.setValign(BValign.top);
        pGlobalFailDetectPane.setColumnGap(70d);
        pGlobalFailDetectPane.setRowGap(10d);

        pFailDetectPane = new BBorderPane(pGlobalFailDetectPane, "Global Update Rate");

        // Opens the update-rate dialog for this device, anchored on the Set button, then passes
        // the event on to the base handler.
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent event)
            {
                new BGlobalUpdateRateDialog().invokeUI((BComponent) objDevice, btnGlobalSet);
                super.actionPerformed(event);
            }
        }.subscribe(btnGlobalSet);

        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent event)
            {
                BOrd helpFileOrd = null;
                String _tempString = "local:|module://docHoneywellSpyder/doc/GlobalUpdateRate.html";

                if (_tempString != null)
                {
                    helpFileOrd = BOrd.make(_tempString);

                    // Opens the update-rate help page in the shared shell.
                    WbMain.openHelp(WbShell, helpFileOrd);
                }
                else
                {
                    BDialog.message(btnHelpIcon, "Help not available, please contact Honeywell Technical Support");
                }

                super.actionPerformed(event);
            }
        }.subscribe(btnHelpIcon);

    }

    /**
     * This method is responsible for creating the panel for Time Zone.
     */
    protected void displayTimeZone()
    {
        lddTimeZone = new BListDropDown();
        lstTimeZone = lddTimeZone.getList();
        BLabel lblTimeZone = new BLabel(BUtilityClass.lx.getText("Time Zone"));
        timeZoneNameToIdMap = new HashMap();
        // Fills the list and the name-to-ID map in one call, so each listed name can be resolved
        // on selection.
        BacnetTimeSetUtility.fillTimeZoneList((BBacnetSpyder) objDevice, lstTimeZone, timeZoneNameToIdMap);
        BWidget[] collTimeZone = new BWidget[2];
        collTimeZone[0] = lblTimeZone;
        collTimeZone[1] = lddTimeZone;

        BGridPane pTimeZone1 = new BGridPane(2, collTimeZone);
        pTimeZone1.setHalign(BHalign.left);
        pTimeZone1.setValign(BValign.top);
        pTimeZone1.setColumnGap(20d);
        pTimeZone1.setRowGap(10d);

        pTimeZone = new BBorderPane(pTimeZone1, "Time Zone");
        pTimeZone.setPadding(BInsets.make(10, 195, 10, 10));

        // Added to the inherited bottom grid pane, not to pCenterPane.
        pBottomGridPane.add("TimeZone", pTimeZone);

        objSubscriber.subscribe(lddTimeZone.getList(), 1);
    }

    /**
     * <p>This method writes the selected time zone to the device if it
     * was changed, then saves the remaining details.</p>
     */
    protected BObject saveDeviceDetails()
    {
        BTimeZone timeZone = ((BBacnetSpyder) objDevice).getTimeZone();
        boolean isTimeZoneChanged = false;

        // A null selection counts as unchanged, so the device's time zone is left as it is.
        String sTimeZone = (String) lddTimeZone.getSelectedItem();
        if (sTimeZone != null)
        {
            String sTimeZoneID = (String) timeZoneNameToIdMap.get(sTimeZone);

            // Display name to ID to zone. For example, picking a name whose ID gives a zone
            // equivalent to the device's leaves isTimeZoneChanged false and skips the write.
            objSelectedTimeZone = TimeZoneDatabase.getTimeZone(sTimeZoneID);
            //if the time zone is changed i.e changed by the user
            if (!timeZone.equivalent(objSelectedTimeZone))
                isTimeZoneChanged = true;
        }
        if (isTimeZoneChanged)
        {
            ((BBacnetSpyder) objDevice).setTimeZone(objSelectedTimeZone);
        }
        // The remaining details are saved by the superclass, whether or not the time zone changed.
        return super.saveDeviceDetails();
    }

    /**
     * This method is responsible for creating the panel for Heart Beat time.
     */

    private final void displayHeartBeatTime()
    {
        // Built the same way as the update-rate panel, with its own Set and help buttons.
        lblHeartBeat = new BLabel();
        String strMessage = WordWrap.wrap("Rate at which the controller sends out updates to the target object", 70);
        lblHeartBeat.setText(strMessage);
        lblHeartBeat.setHalign(BHalign.left);

        btnHeartBeatSet = new BButton("Set");

        BIcon icoHelpImage = BIcon.make(BOrd.make("local:|module://icons/x32/question.png"));
        btnHelpIcon1 = new BButton(BImage.make(icoHelpImage));

        WbShell = getWbShell();
        if (WbShell instanceof BNiagaraWbFrame)
        {
            btnHelpIcon1.setEnabled(true);
        }
        else
        {
            btnHelpIcon1.setEnabled(false);
        }
        BCanvasPane pLeftHelpIconPane = new BCanvasPane();
        pLeftHelpIconPane.add("btnHelpIcon1", btnHelpIcon1);

        pLeftHelpIconPane.setViewSize(BSize.make(32, 32));

        BWidget[] collLeftPane = new BWidget[2];
        collLeftPane[0] = btnHeartBeatSet;
        collLeftPane[1] = pLeftHelpIconPane;

        BGridPane pHeartBeatLeftGridPane = new BGridPane(2, collLeftPane);
        pHeartBeatLeftGridPane.setColumnGap(10d);
        pHeartBeatLeftGridPane.setRowGap(10d);

        BWidget[] coll = new BWidget[2];
        coll[0] = lblHeartBeat;
        coll[1] = pHeartBeatLeftGridPane;
        pHeartBeatSetPane = new BGridPane(2, coll);
        pHeartBeatSetPane.setHalign(BHalign.left);
        pHeartBeatSetPane.setValign(BValign.top);
        pHeartBeatSetPane.setColumnGap(85d);
        pHeartBeatSetPane.setRowGap(10d);

        pHeartBeatPane = new BBorderPane(pHeartBeatSetPane, "Global Send HeartBeat");

        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent event)
            {
                // Opens the heartbeat dialog for this device, anchored on its Set button.
                new BHeartBeatSetDialog().invokeUI((BComponent) objDevice, btnHeartBeatSet);
                super.actionPerformed(event);
            }
        }.subscribe(btnHeartBeatSet);
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent event)
            {
                BOrd helpFileOrd = null;
                String _tempString = "local:|module://docHoneywellSpyder/doc/GlobalHeartBeat.html";

                if (_tempString != null)
                {
                    helpFileOrd = BOrd.make(_tempString);

                    // Opens the heartbeat help page in the shared shell.
                    WbMain.openHelp(WbShell, helpFileOrd);
                }
                else
                {
                    BDialog.message(btnHelpIcon, "Help not available, please contact Honeywell Technical Support");
                }

                super.actionPerformed(event);
            }
        }.subscribe(btnHelpIcon1);

    }

    protected void cleanUp()
    {
        super.cleanUp();
        // Drops references to the time-zone widgets and map after the superclass cleanup.
        timeZoneNameToIdMap = null;
        lddTimeZone = null;
        lstTimeZone = null;

    }

    private final void clearFields()
    {
        timeZoneNameToIdMap = null;
    }

    /**
     * Inner class that reads and writes the outer view's fields: the drop-down, the map,
     * objSelectedTimeZone and btnSave.
     */
    class SummaryViewSubscriber extends WidgetSubscriber
    {
        protected BBacnetControllerSummaryView objOwner;
        ISpyderDevice objDevice;

        public SummaryViewSubscriber()
        {
            super();
        }

        public SummaryViewSubscriber(BBacnetControllerSummaryView objOwner, ISpyderDevice objDev)
        {
            super();
            this.objOwner = objOwner;
            this.objDevice = objDev;
        }

        public void actionPerformed(BWidgetEvent event)
        {
            super.actionPerformed(event);

            // Only events from the time-zone list are acted on; others reach the base handler
            // alone.
            if (event.getWidget() == objOwner.lstTimeZone)
            {
                String timeZoneName = (String) lddTimeZone.getSelectedItem();
                String timeZoneID = (String) timeZoneNameToIdMap.get(timeZoneName);
                // Resolves the chosen name through the map, the same way saveDeviceDetails does.
                objSelectedTimeZone = TimeZoneDatabase.getTimeZone(timeZoneID);

                // Enabling Save and marking the view modified lets the new zone reach
                // saveDeviceDetails.
                btnSave.setEnabled(true);

                objOwner.setModified();
            }

        }
    }

    //  Get a TypeInfo instance for this class.
    ////////////////////////////////////////////////////////////////
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BBacnetControllerSummaryView.class);
}
