/*
 * Provides the editor pane of a schedule dialog: it shows a block's days in a summary bar and lets
 * the user edit four timed events for the selected day. reset copies every day of a BSchedule into
 * working BScheduleDay objects and loads day 0; picking another day in the summary reloads the
 * four time editors and four state dropdowns through SummarySubscriber. Apply writes the editors
 * back into the selected working day, and save later copies all working days into the block,
 * flagging the macro and device only when something changed. makeStaticReferences must run first,
 * since it builds the summary, editors and subscriptions that reset and load use.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleOccEventEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleUnoccEventEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BPaneBase;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BButtonEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.gx.BBrush;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BPane;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BSchedulePage extends BPaneBase {


    /**
     * Niagara type handle for this class, returned by getType.
     */
    public static final Type TYPE = Sys.loadType(BSchedulePage.class);
    ///////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////
    private static int noOfPanes = 3;
    private static int summaryPaneIndex = 0;
    private static int eventPaneIndex = 1;
    private static int statePaneIndex = 2;
    /**
     * Summary bar holding every working day; its selected index decides which entry of scheduleDay
     * the editors read and write.
     */
    private BScheduleSummary summary;
    private BMenu scheduleCopyMenu;
    private BEnumDropDown ddOcc1;
    private BEnumDropDown ddOcc2;
    private BEnumDropDown ddUnocc1;
    private BEnumDropDown ddUnocc2;
    private BWbFieldEditor tfeOcc1;
    private BWbFieldEditor tfeOcc2;
    private BWbFieldEditor tfeUnocc1;
    private BWbFieldEditor tfeUnocc2;
    private BBorderPaneEx[] borderPane;
    private BPane[] panes;
    /**
     * Row i of the event grid pairs label i, dropDown i and fieldEditors i; labels 0-3 are the
     * event rows, 4-7 the legend, so 8 of the 10 slots are used.
     */
    private BLabel[] label;
    private BasicContext context;
    private BEnumDropDown[] dropDown;
    private BWbFieldEditor[] fieldEditors;
    /**
     * Last state ordinal loaded or picked for each of the four dropdowns.
     */
    private int[] states;
    private BButton butApplyEvent;
    /**
     * Fill cursors for label, dropDown and fieldEditors; they only grow, so createPanes can run
     * once per page, and a second run throws ArrayIndexOutOfBoundsException at label[10].
     */
    private int currentLabel;
    private int currentDropDown;
    private int currentFieldEditors;
    /**
     * Working copies of the block's days; edits stay here until save, and entries are null until
     * reset fills them.
     */
    private BScheduleDay[] scheduleDay;
    /**
     * Index of the day chosen by Copy, or -1 when nothing has been copied.
     */
    private int copiedSchedule;
    BScheduleDialog parent;
    BSchedule ObjScheduleBlock;
    BScheduleContainer objScheduleContainer;
    BButtonEx bbeScheduleHelp;
    BButtonEx bbeScheduleOk;
    BButtonEx bbeScheduleCancel;
    BButton bbScheduleHelp;
    BButton bbScheduleOk;
    BButton bbScheduleCancel;

    /**
     * Call Schedule to set default state
     * @param index : index of schedule to focus
     */
    public void changeScheduleIndex(int index) {
        // The selection is set before the editors are filled so the summary and editors point at
        // the same day.
        summary.setSelectedIndex(index);
        updateScheduleFieldWith(index);
    }

    /**
     * Writes the edited events into the currently selected schedule day.
     */
    public void applyEvent() {

        // Each row writes its editor time and dropdown ordinal into event i of the selected day; a
        // row whose save throws is only printed and skipped, and the remaining rows are still
        // written.
        for (int i = 0; i < fieldEditors.length; i++) {
            try {
                scheduleDay[summary.getSelectedIndex()].setEvent(i, (BTime) fieldEditors[i].saveValue(), dropDown[i].getSelectedOrdinal());
            } catch (CannotSaveException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Handing the day back to the summary makes the bar redraw with the new events.
        summary.setSelectedSchedule(scheduleDay[summary.getSelectedIndex()]);
    }

    ///////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////
    private final boolean isDuplicateTimeConfigured() {

        // Collects every editor's time, then compares each pair of enabled rows by time-of-day
        // millis; for example 08:00 in rows 0 and 2, both enabled, returns true, while a disabled
        // row is ignored.
        BTime[] tempTime = new BTime[fieldEditors.length];

        for (int i = 0; i < fieldEditors.length; i++) {
            try {
                tempTime[i] = (BTime) fieldEditors[i].saveValue();
            } catch (CannotSaveException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < tempTime.length; i++) {
            if (!fieldEditors[i].isEnabled()) continue;
            for (int j = 0; j < tempTime.length; j++) {
                if (i == j) {
                    continue;
                }
                if (!fieldEditors[j].isEnabled()) {
                    continue;
                }
                if (tempTime[i].getTimeOfDayMillis() == tempTime[j].getTimeOfDayMillis()) {
                    return true;
                }
            }
        }
        return false;
    }

    private final void updateScheduleFieldWith(int i) {

        populateScheduleFields(i);
        // The border title comes from the lexicon key built from the index, e.g. day 3 reads
        // "SchedulePage.eventsforday3".
        borderPane[eventPaneIndex].setLabel(new BLabel(getTextFromLexicon(new StringBuffer("eventsforday").append(i).toString())));

    }

    /**
     * Loads the events of the given schedule day into the editors.
     */
    private final void populateScheduleFields(int i) {

        // Loads the times first, then the states; a null start time is shown as midnight by
        // setFieldEditorValue.
        for (int eventIndex = 0; eventIndex < fieldEditors.length; eventIndex++) {
            setFieldEditorValue(eventIndex, scheduleDay[i].getEvent(eventIndex).getStartTime());
            fieldEditors[eventIndex].repaint();
        }
        for (int eventIndex2 = 0; eventIndex2 < dropDown.length; eventIndex2++) {
            // The states cache is refreshed together with the dropdowns so both hold the loaded
            // ordinals.
            states[eventIndex2] = scheduleDay[i].getEvent(eventIndex2).getState().getOrdinal();
            dropDown[eventIndex2].setSelectedOrdinal(states[eventIndex2]);
            dropDown[eventIndex2].repaint();
        }
    }

    /**
     * Loads a time into a field editor, midnight when no time is set.
     */
    private final void setFieldEditorValue(int i, BTime t) {
        // Uses the shared context so the editor hides time zone and seconds.
        if (t == null) {
            fieldEditors[i].loadValue(BTime.MIDNIGHT, context);
        } else {
            fieldEditors[i].loadValue(t, context);
        }
    }

    /**
     * Copies the edited schedule days into the schedule block.
     */
    public void save() {
        // Builds two copies of the block, one untouched and one with the edits applied, so a
        // change can be detected before the live block is modified.
        BComponent parentBlock = null;
        boolean changeFlag = false;
        BSchedule oldScheduleCopyBlock = (BSchedule) ObjScheduleBlock.newCopy();
        oldScheduleCopyBlock.copyFrom(ObjScheduleBlock);
        BSchedule newScheduleCopyBlock = (BSchedule) ObjScheduleBlock.newCopy();
        newScheduleCopyBlock.copyFrom(ObjScheduleBlock);

        for (int z = 0; z < scheduleDay.length; z++) {
            BScheduleDay s = newScheduleCopyBlock.getScheduleProperty(z);

            // Each day has exactly four events, matching the four editor rows.
            for (int eventIndex = 0; eventIndex < 4; eventIndex++) {
                s.getEvent(eventIndex).setStartTime(scheduleDay[z].getEvent(eventIndex).getStartTime());
                s.getEvent(eventIndex).setState(scheduleDay[z].getEvent(eventIndex).getState());
            }
        }

        // Only a real difference marks the parent macro, which must be a BIMacro, and sets
        // changeFlag.
        if (!oldScheduleCopyBlock.equivalent(newScheduleCopyBlock)) {
            parentBlock = (BComponent) ObjScheduleBlock.getParent();
            ((BIMacro) parentBlock).isInEngineeringMode(BLogicModifiedEnum.xl10_ScheduleConfigChanged, null);
            changeFlag = true;
        }

        // The live block is overwritten from the working days whether or not anything changed.
        for (int accessDay = 0; accessDay < scheduleDay.length; accessDay++) {
            BScheduleDay s = ObjScheduleBlock.getScheduleProperty(accessDay);

            for (int eventIndex = 0; eventIndex < 4; eventIndex++) {
                s.getEvent(eventIndex).setStartTime(scheduleDay[accessDay].getEvent(eventIndex).getStartTime());
                s.getEvent(eventIndex).setState(scheduleDay[accessDay].getEvent(eventIndex).getState());
            }
        }

        // Device follow-up happens only on change: the root macro's parent is taken as the device,
        // binaries are rebuilt only when its compile status flag is 0 or 4, and the macro is
        // marked modified before the export warning check.
        if (changeFlag) {
            BComponent macro = (BComponent) ObjScheduleBlock.getParent();
            if (BUtilityClass.deviceExists((BIMacro) macro)) {
                macro = (BComponent) BUtilityClass.getRootMacroItem((BIMacro) macro);
                ISpyderDevice iDevice = (ISpyderDevice) (macro.getParent());
                if (((iDevice.getCompileStatusFlag() == 0) || (4 == iDevice.getCompileStatusFlag()))) {
                    iDevice.getSpyderDataManager().updateScheduleBinaries(ObjScheduleBlock);
                }
                BUtilityClass.setScheduleModified(((BIMacro) parentBlock), null);
                ((BIMacro) parentBlock).logicModified(BLogicModifiedEnum.xl10_ScheduleConfigChanged, null);

                {
                    // validateScheduleObject returning true shows a warning dialog; the save
                    // itself is already done.
                    if (iDevice.validateScheduleObject()) {
                        BDialog.warning(parent, "Warning", BUtilityClass.lx.getText("Validation.Schedule.ContainsScheduleExport"));
                    }
                }
            }
        }
    }

    /**
     * Called when the Ok button is pressed
     */
    public boolean saveContainer() {

        // A LocalizableRuntimeException from either call shows an error dialog and returns false,
        // which keeps the dialog open because the Ok handler closes only on true.
        try {
            BUtilityClass.isDownloadOrUploadInProgress(ObjScheduleBlock);
            objScheduleContainer.savePanes();
        }
        catch (LocalizableRuntimeException e) {
            BDialog.error(parent, "Error", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * <p>A fresh set of parameters is passed to reload page</p>
     */
    public void reset(BSchedule s, BScheduleDialog scDialog, BScheduleContainer oSCon) {

        // Replaces the dialog, block and container references before rebuilding the working days
        // from the new block.
        parent = scDialog;
        ObjScheduleBlock = s;
        objScheduleContainer = oSCon;

        for (int i = 0; i < scheduleDay.length; i++) {
            s.getSlotsArray();
            BScheduleDay sd = s.getScheduleProperty(i);
            // Each working day is a fresh BScheduleDay filled event by event, so edits do not
            // reach the block until save.
            scheduleDay[i] = new BScheduleDay();

            for (int j = 0; j < 4; j++) {
                scheduleDay[i].getEvent(j).setStartTime(sd.getEvent(j).getStartTime());
                scheduleDay[i].getEvent(j).setState(sd.getEvent(j).getState());
            }
            summary.setSchedule(i, scheduleDay[i]);
        }
        // Selects day 0 and clears any copy, since the copied index referred to the previous
        // working days.
        changeScheduleIndex(0);
        copiedSchedule = -1;
    }

    ///////////////////////////////////////////////////////////////////
    // Inner Classes
    ///////////////////////////////////////////////////////////////////
    class SummarySubscriber extends Subscriber {

        public void event(BComponentEvent e) {
            // Only events with id 5 carrying a BInteger are used; the integer is taken as the
            // newly selected day index and the editors are reloaded for it.
            if (e.getId() == 5) {
                BValue x = e.getValue();
                if (x instanceof BInteger) {
                    updateScheduleFieldWith(((BInteger) x).getInt());
                }
            }
        }
    }

    class EventStateSubscriber extends WidgetSubscriber {

        /**
         * Row of the event grid this subscriber serves.
         */
        int index;

        public void actionPerformed(BWidgetEvent e) {
            // Records the picked ordinal for this row.
            states[index] = dropDown[index].getSelectedOrdinal();
        }

        public void modified(BWidgetEvent e) {
            // The subscriber is also attached to the dropdown's list, so events from other widgets
            // are ignored here.
            if (!(e.getWidget() instanceof BEnumDropDown)) {
                return;
            }
            int i = dropDown[index].getSelectedOrdinal();
            // Ordinal 255 resets the row to midnight, moves focus to the dropdown and disables the
            // time editor, so isDuplicateTimeConfigured skips it; any other ordinal re-enables the
            // editor.
            if (i == 255) {
                setFieldEditorValue(index, BTime.MIDNIGHT);
                dropDown[index].requestFocus();
                fieldEditors[index].setReadonly(true);
                fieldEditors[index].setEnabled(false);
            } else {
                fieldEditors[index].setReadonly(false);
                fieldEditors[index].setEnabled(true);
            }
        }

        private final void initialize() {
            index = 0;
        }

        /**
         * initialize zeroes index before the given row is stored.
         */
        EventStateSubscriber(int i) {
            initialize();
            index = i;
        }
    }

    class CopyCommand extends Command {

        public CommandArtifact doInvoke() throws Exception {

            // Only the index is stored, so a Paste reads the source day as it is at paste time,
            // including edits made after Copy.
            copiedSchedule = summary.getSelectedIndex();
            return null;
        }

        CopyCommand() {
            super(summary, "Copy");
        }
    }

    class PasteCommand extends Command {

        public CommandArtifact doInvoke() throws Exception {

            // Without a prior Copy, Paste does nothing.
            if (copiedSchedule == -1) {
                return null;
            }
            // Pasting copies the source day into the currently selected day, then redraws and
            // reloads the editors.
            updateCurrentSchedule(scheduleDay[copiedSchedule]);
            return null;
        }

        PasteCommand() {
            super(summary, "Paste");
        }
    }

    class DeleteCommand extends Command {

        public CommandArtifact doInvoke() throws Exception {

            // Delete overwrites the selected day with the unconfigured schedule.
            updateCurrentSchedule(BScheduleDay.UNCONFIGUREDSCHEDULE);
            return null;
        }

        DeleteCommand() {
            super(summary, "Delete");
        }
    }

    private final void createPanes() {

        // Builds all three panes; it uses context through createTimeFE, so context must be set
        // first.
        summary = new BScheduleSummary();
        panes[summaryPaneIndex] = summary;

        // The popup menu of the summary bar offers Copy, Paste, a separator and Delete.
        scheduleCopyMenu.add(getTextFromLexicon("Copy"), new CopyCommand());
        scheduleCopyMenu.add(getTextFromLexicon("Paste"), new PasteCommand());
        scheduleCopyMenu.add("Seperator", new BSeparator(BOrientation.horizontal));
        scheduleCopyMenu.add(getTextFromLexicon("Delete"), new DeleteCommand());
        summary.setScheduleBarPopupMenu(scheduleCopyMenu);
        currentLabel = 0;

        // These four keys become labels 0-3, the event rows in this order.
        String eventLabels[] = { "Occ1", "Unocc1", "Occ2", "Unocc2" };
        int initialLabel = 0;

        for (int i = 0; i < eventLabels.length; i++) {
            setCurrentLabel(eventLabels[i]);
        }

        BEnumRange occupied = BScheduleOccEventEnums.Occupied.getRange();
        BEnumRange unoccupied = BScheduleUnoccEventEnums.Unoccupied.getRange();

        // Dropdown rows alternate the occupied and unoccupied enum ranges, starting with occupied
        // in row 0.
        ddOcc1 = setCurrentDropDown(occupied);
        ddUnocc1 = setCurrentDropDown(unoccupied);
        ddOcc2 = setCurrentDropDown(occupied);
        ddUnocc2 = setCurrentDropDown(unoccupied);

        // Time editors fill fieldEditors 0-3 in call order.
        tfeOcc1 = fieldEditors[currentFieldEditors++] = createTimeFE();
        tfeOcc2 = fieldEditors[currentFieldEditors++] = createTimeFE();
        tfeUnocc1 = fieldEditors[currentFieldEditors++] = createTimeFE();
        tfeUnocc2 = fieldEditors[currentFieldEditors++] = createTimeFE();

        butApplyEvent = new BButton(getTextFromLexicon("ApplyEvent"));

        panes[eventPaneIndex] = new BGridPaneEx(5, 3, 100, 20);
        ((BGridPaneEx) panes[eventPaneIndex]).setColumnAlign(BHalign.right);
        ((BGridPaneEx) panes[eventPaneIndex]).setHalign(BScheduleContainer.HALIGN);
        ((BGridPaneEx) panes[eventPaneIndex]).setValign(BScheduleContainer.VALIGN);
        ((BGridPaneEx) panes[eventPaneIndex]).setColumnWidth(0, 40);
        ((BGridPaneEx) panes[eventPaneIndex]).setColumnWidth(2, 80);

        ((BGridPaneEx) panes[eventPaneIndex]).setRowGap(5);
        ((BGridPaneEx) panes[eventPaneIndex]).setColumnGap(10D);

        // Labels, dropdowns and editors each stack down columns 0, 1 and 2 from row 0; the apply
        // button sits in row 4, column 2.
        int rowSpan = 4;
        addToGrid(rowSpan, 0, (BGridPaneEx) panes[eventPaneIndex], label, 0);
        addToGrid(rowSpan, 1, (BGridPaneEx) panes[eventPaneIndex], dropDown, 0);
        addToGrid(rowSpan, 2, (BGridPaneEx) panes[eventPaneIndex], fieldEditors, 0);
        addToGrid(1, 4, 2, (BGridPaneEx) panes[eventPaneIndex], new BWidget[] { butApplyEvent }, 0);

        // Legend swatches in the same order as stateLabels below: unconfigured, occupied,
        // unoccupied, standby.
        BCanvasPane colorPanes[] = new BCanvasPane[4];
        for (int i = 0; i < colorPanes.length; i++) {
            colorPanes[i] = new BCanvasPane();
        }
        colorPanes[0].setBackground(BBrush.makeSolid(BScheduleDay.UNCONFIGUREDCOLOR));
        colorPanes[1].setBackground(BBrush.makeSolid(BScheduleDay.OCCUPIEDCOLOR));
        colorPanes[2].setBackground(BBrush.makeSolid(BScheduleDay.UNOCCUPIEDCOLOR));
        colorPanes[3].setBackground(BBrush.makeSolid(BScheduleDay.STANDBYCOLOR));

        // After the four event labels currentLabel is 4, so the legend labels occupy indices 4-7
        // and the loop below left-aligns exactly those.
        initialLabel = currentLabel;

        String stateLabels[] = { "NoEvent", "Occupied", "Unoccupied", "Standby" };
        for (int i = 0; i < stateLabels.length; i++) {
            setCurrentLabel(stateLabels[i]);
        }

        for (int i = initialLabel; i < currentLabel; i++) {
            label[i].setHalign(BHalign.left);
        }

        panes[statePaneIndex] = new BGridPaneEx(4, 2, 30, 25);
        ((BGridPaneEx) panes[statePaneIndex]).setRowGap(5);
        ((BGridPaneEx) panes[statePaneIndex]).setColumnWidth(1, 240);
        ((BGridPaneEx) panes[statePaneIndex]).setColumnWidth(0, 30);
        // Legend labels start at initialLabel in column 1, their swatches in column 0.
        addToGrid(4, 1, (BGridPaneEx) panes[statePaneIndex], label, initialLabel);
        addToGrid(4, 0, (BGridPaneEx) panes[statePaneIndex], colorPanes, 0);
    }

    private final void setUpGrid(BGridPaneEx grid) {
    }

    /**
     * Called by createPanes; adds the widgets to the given column starting at row 0.
     * @param buddyGap
     * @param i column
     * @param bgx
     * @param buddies
     * @param initialIndex
     */
    private final void addToGrid(int buddyGap, int i, BGridPaneEx bgx, BWidget buddies[], int initialIndex) {
        // Shorthand that always starts at row 0.
        addToGrid(buddyGap, 0, i, bgx, buddies, initialIndex);
    }

    private final void addToGrid(int buddyGap, int row, int col, BGridPaneEx bgx, BWidget buddies[], int initialIndex) {
        BScheduleContainer.addToGrid(buddyGap, row, col, bgx, buddies, initialIndex);
    }

    /**
     * Called by createPanes
     */
    private final BWbFieldEditor createTimeFE() {

        // Editor is made for a BTime and starts at midnight, shown without seconds or time zone.
        BWbFieldEditor temp = BWbFieldEditor.makeFor(BTime.DEFAULT);
        temp.loadValue(BTime.MIDNIGHT, context);
        return temp;
    }

    private final BLabel setCurrentLabel(String key) {

        // Post-increment stores the label and advances the cursor, so currentLabel - 1 is the
        // label just created.
        label[currentLabel++] = new BLabel(getTextFromLexicon(key));
        label[currentLabel - 1].setHalign(BScheduleContainer.labelHALIGN);
        return label[currentLabel - 1];
    }

    private final String getTextFromLexicon(String key) {
        // Every key is prefixed, e.g. "Copy" becomes "SchedulePage.Copy".
        return BScheduleMenu.lx.getText(new StringBuffer("SchedulePage.").append(key).toString());
    }

    private final BEnumDropDown setCurrentDropDown(BEnumRange range) {

        // Same cursor pattern as setCurrentLabel, using the BScheduleMenu lexicon for the enum
        // names.
        dropDown[currentDropDown++] = new BEnumDropDown(range, BScheduleMenu.lx);
        return dropDown[currentDropDown - 1];
    }

    private final void updateCurrentSchedule(BScheduleDay scheduleDay1) {

        // Copies the given day into the selected working day, redraws the bar and reloads the
        // editors.
        int scheduleSummaryIndex = summary.getSelectedIndex();
        scheduleDay[scheduleSummaryIndex].setSchedule(scheduleDay1);
        summary.setSelectedSchedule(scheduleDay[scheduleSummaryIndex]);
        populateScheduleFields(scheduleSummaryIndex);
    }

    ///////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////
    private final void initialize() {

        ///////////////////////////
        // Init Vars
        ///////////////////////////
        scheduleCopyMenu = new BMenu();
        // Sizes fix the page at three panes, eight days and four events per day.
        borderPane = new BBorderPaneEx[noOfPanes];
        panes = new BPane[noOfPanes];
        label = new BLabel[10];
        dropDown = new BEnumDropDown[4];
        fieldEditors = new BWbFieldEditor[4];
        states = new int[4];
        currentLabel = 0;
        currentDropDown = 0;
        currentFieldEditors = 0;
        scheduleDay = new BScheduleDay[8];
        copiedSchedule = -1;
        objScheduleContainer = null;
    }

    public BSchedulePage() {
        initialize();
    }

    public void load() throws StepContainerException {

        // Reloads the editors for the current selection; reset must have filled scheduleDay first
        // or the lookup hits a null day.
        changeScheduleIndex(summary.getSelectedIndex());
    }

    public void makeStaticReferences(BWidget parent) {

        super.makeStaticReferences(parent);

        // Buttons
        bbeScheduleHelp = (BButtonEx) parent.get("bb_ScheduleHelp");
        // Each named BButtonEx wraps the real button in ctrl, which receives the subscriptions.
        bbScheduleHelp = (BButton) bbeScheduleHelp.ctrl;
        bbeScheduleOk = (BButtonEx) parent.get("bb_ScheduleOk");
        bbScheduleOk = (BButton) bbeScheduleOk.ctrl;
        bbeScheduleCancel = (BButtonEx) parent.get("bb_ScheduleCancel");
        bbScheduleCancel = (BButton) bbeScheduleCancel.ctrl;
        // Help is enabled only when the schedule shell is a BNiagaraWbFrame.
        if(BScheduleMenu.scheduleWbShell instanceof BNiagaraWbFrame)
        {
        	bbScheduleHelp.setEnabled(true);
        }
        else
        {
        	bbScheduleHelp.setEnabled(false);
        }
        new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                // climb to the outermost enclosing macro
                BComponent slateObject = ObjScheduleBlock;
                // Climbs while the parent is a BIMacro, ending on the outermost macro above the
                // block.
                while(slateObject.getParent() instanceof BIMacro)
                {
                	slateObject = (BComponent) slateObject.getParent();
                }
                if(slateObject instanceof BIMacro)
                {
                BIMacro m=(BIMacro) slateObject ;
	            // The help path comes from the controller model's class details for this block
	            // type under "scheduleHelpFilePath" and is opened as an ord.
	            String Uri=BUtilityClass.getModelFactoryReference(m.getControllerModel())
	                    .getControllerSpecificInfo()
	                    .getFBClassDetails(m.getControllerModel(),ObjScheduleBlock.getType().getTypeName(),"scheduleHelpFilePath");
	            WbMain.openHelp(BScheduleMenu.scheduleWbShell,BOrd.make(Uri));
                }
            }
        }.subscribe(bbScheduleHelp);

        new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                // Ok closes the dialog only when saving succeeded.
                if (saveContainer()) {
                    BSchedulePage.this.parent.close();
                }

            }
        }.subscribe(bbScheduleOk);

        new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                // Cancel closes without saving; the working days are discarded and rebuilt by the
                // next reset.
                BSchedulePage.this.parent.close();
            }
        }.subscribe(bbScheduleCancel);

        // Border panes are found by name in the parent widget and must exist there.
        borderPane[summaryPaneIndex] = (BBorderPaneEx) parent.get("ScheduleSummary");
        borderPane[eventPaneIndex] = (BBorderPaneEx) parent.get("Events");
        borderPane[statePaneIndex] = (BBorderPaneEx) parent.get("States");

        BFacets timeFacet = BFacets.make(BFacets.make("showTimeZone", false), BFacets.make("showSeconds", false));

        // Facets hide time zone and seconds; every time editor load uses this context.
        context = new BasicContext(new BasicContext(), timeFacet);

        createPanes();

        // Each built pane becomes its border pane's content, sized to the border pane and offset 5
        // from its top.
        for (int i = 0; i < noOfPanes; i++) {
            borderPane[i].setContent(panes[i]);
            panes[i].setBounds(0D, 5, borderPane[i].getWidth(), borderPane[i].getHeight());
        }

        (new SummarySubscriber()).subscribe(summary);
        // Each dropdown is subscribed both itself and through its list, with a subscriber bound to
        // its row.
        EventStateSubscriber eventStateSubscribers[] = new EventStateSubscriber[dropDown.length];

        for (int i = 0; i < dropDown.length; i++) {
            eventStateSubscribers[i] = new EventStateSubscriber(i);
            eventStateSubscribers[i].subscribe(dropDown[i].getList());
            eventStateSubscribers[i].subscribe(dropDown[i]);
        }

        new WidgetSubscriber() {
            public final void actionPerformed(BWidgetEvent e) {
                // Apply writes the editors into the selected working day only; the block changes
                // later on save.
                applyEvent();
            }
        }.subscribe(butApplyEvent);
    }

    /**
     * Reports the type registered in TYPE.
     */
    public Type getType() {
        return TYPE;
    }

}
