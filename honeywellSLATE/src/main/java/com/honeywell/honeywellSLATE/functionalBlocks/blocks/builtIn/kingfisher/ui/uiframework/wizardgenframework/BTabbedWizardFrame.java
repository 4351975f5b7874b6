/*
 * Presents the steps of a configuration step container as a wizard. A side pane holds one row per
 * step, with a toggle link, a modified-marker icon and a name. `setCurrentSelection` is the single
 * path for moving between steps: the Next and Previous buttons and the link clicks all go through
 * it. It unloads the old step, shows the new step's widget with a button mask, then loads the new
 * step through the container. A `StepSubscriber` listens to the steps and flags the ones they
 * report as affected. Reset and finish clear those flags and call the container's reset or save.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BStep;
import com.honeywell.honeywellSLATE.xl10Controller.ui.IConfigurationStepContainer;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;

/**
 * Wizard frame that shows the steps of a configuration step container as
 * selectable links in a side pane and marks the steps that were modified.
 */

public class BTabbedWizardFrame extends BWizardFrame
{
    /**
     * Static, so these three arrays are shared by every instance of the class; `createSidePane`
     * and the constructor overwrite them.
     */
    public static BLabel[] stepLabels;
    public static BToggleButton[] linkLabel;

    public static BStep[] steps;
    /**
     * Button masks for the last, middle and first step; `getButtonMask` always ANDs them with
     * `finishFlag` before use.
     */
    public static int LAST_PANE = BWizardFrame.FINISH_ENABLE
            | BWizardFrame.PREVIOUS_ENABLE;
    public static int MIDDLE_PANE = BWizardFrame.FINISH_ENABLE
            | BWizardFrame.NEXT_ENABLE | BWizardFrame.PREVIOUS_ENABLE;
    public static int INITIAL_PANE = BWizardFrame.FINISH_ENABLE
            | BWizardFrame.NEXT_ENABLE;
    public static final Type TYPE = Sys.loadType(BTabbedWizardFrame.class);

    /**
     * 1-based index of the shown step, set to -1 during reset so that no step is unloaded before
     * step 1 is selected.
     */
    public int currentSelection;
    BCanvasPane[] linkPanes;

    /**
     * Holds the inverse of "modified": true means the step is not marked as affected.
     */
    boolean stepsVisited[];
    BLabel stepEffectLabel[];
    StepSubscriber stepEffect;
    public BGridPane leftMiddlePane;
    public BIcon affectedIcon;
    public BIcon unaffectedIcon;

    public LabelSubscriber[] subscriber;
    public BBrush selectColor;
    public BBrush unselectColor;

    public IConfigurationStepContainer container;

    /**
     * All bits set normally; after a failed container reset the FINISH_ENABLE bit is cleared, so
     * `getButtonMask` can no longer enable Finish.
     */
    public byte finishFlag;

    public void reset()
    {
        // When the dialog result equals 8, the method returns and nothing is reset.
        if (8 == promptForYesNo(getTextFromLexicon("TabbedWizardFrame.MsgConfirmReset")))
        {
            return;
        }
        resetFunction();
    }

    public void resetFunction()
    {
        try
        {
            // Re-enables Finish before trying again, in case an earlier reset failed.
            finishFlag = (byte) ~0;
            for (int i = 0; i < stepsVisited.length; i++)
            {
                setStepStatus(i, false);
            }
            MouseCursor cursor = setMouseCursor(MouseCursor.wait);
            container.reset();
            setMouseCursor(cursor);
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            // Clears the FINISH_ENABLE bit; `getButtonMask` masks with this flag, so every later
            // mask lacks Finish.
            finishFlag = (byte) (~BWizardFrame.FINISH_ENABLE);
            String errormsg = "Exception occured while resetting. You will not be able to save any changes";
            showError(errormsg, e);
        }
        // Runs whether or not the container reset failed: it deselects the current link, then -1
        // makes `setCurrentSelection` skip unloading and move straight to step 1.
        modifyLinkSelection(currentSelection, -1);
        currentSelection = -1;
        setCurrentSelection(1);
    }

    public void finish()
    {
        try
        {
            // Unloads the shown step first; if the container rejects it, the error has already
            // been shown and nothing is saved.
            if (!unload(steps[currentSelection - 1].getStepId()))
            {
                return;
            }
            String retVal = null;
            if (isAnyStepModified())
            {
                retVal = getTextFromLexicon("TabbedWizardFrame.MsgStepEffected");
            }
            else
            {
                retVal = getTextFromLexicon("TabbedWizardFrame.MsgConfirmCommit");
            }
            // Unloads every step and clears its marker; the first unload that fails stops the
            // loop, and `save` is then never called.
            for (int i = 0; i < steps.length; i++)
            {
                if (!unload(steps[i].getStepId()))
                {
                    return;
                }
                setStepStatus(i, false);
            }
            MouseCursor cursor = setMouseCursor(MouseCursor.wait);
            container.save();
            setMouseCursor(cursor);
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            String errormsg = "Exception occurred while saving";
            showError(errormsg, e);
        }
    }

    public void next()
    {
        setCurrentSelection(getCurrentSelection() + 1);
    }

    public void previous()
    {
        setCurrentSelection(getCurrentSelection() - 1);
    }

    public boolean isAnyStepModified()
    {
        // Returns true as soon as one step has a false visited flag, meaning it was marked as
        // affected.
        for (int i = 0; i < stepsVisited.length; i++)
        {
            if (!stepsVisited[i])
            {
                return true;
            }
        }
        return false;
    }

    public void linkClicked(int index)
    {
        // Link indexes are 0-based, while selections are 1-based.
        setCurrentSelection(index + 1);
    }

    protected int promptForYesNo(String prompt)
    {
        // Returns the raw `BDialog` result, which `reset` compares with a constant.
        return BDialog.open(this, getTitleText(), prompt,
                BDialog.YES | BDialog.NO, BDialog.QUESTION_ICON);
    }

    protected void showAlert(String prompt)
    {
        BDialog.open(this, getTitleText(), prompt, BDialog.OK,
                BDialog.INFO_ICON);
    }

    protected void showError(String prompt)
    {
        if (prompt != null)
        {
            BDialog.open(this, getTitleText(), prompt, BDialog.OK,
                    BDialog.ERROR_ICON);
        }
    }

    protected void showError(String message, Throwable e)
    {
        BDialog.error(this, getTitleText(), message, e);
    }

    // deselects the old link and highlights the new one (1-based, values <= 0 are ignored)
    public void modifyLinkSelection(int oldSelection, int newSelection)
    {
        // Also clears the modified marker of the newly selected step, and gives it a bold label
        // that is re-measured and redrawn so the row fits the wider text.
        if (oldSelection > 0)
        {
            linkLabel[oldSelection - 1].setSelected(false);
            linkLabel[oldSelection - 1].setBackground(unselectColor);
            stepLabels[oldSelection - 1].setFont(BFont.NULL);
        }
        if (newSelection > 0)
        {
            linkLabel[newSelection - 1].setSelected(true);
            linkLabel[newSelection - 1].setBackground(selectColor);
            setStepStatus(newSelection - 1, false);
            stepLabels[newSelection - 1].setFont(BFont.make("bold 12pt sans-serif"));
            stepLabels[newSelection - 1].computePreferredSize();
            stepLabels[newSelection - 1].relayout();
            stepLabels[newSelection - 1].repaint();
        }
        leftMiddlePane.repaint();
    }

    /**
     * Get the <code>currentSelection</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BTabbedWizardFrame#currentSelection
     */
    public int getCurrentSelection()
    {
        return currentSelection;
    }

    /**
     * Set the <code>currentSelection</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BTabbedWizardFrame#currentSelection
     */
    protected void setCurrentSelection(int curSel)
    {
        try
        {
            int oldIndex;
            oldIndex = this.currentSelection - 1;
            // No unload when nothing is selected (-1 after reset). If unloading the old step
            // fails, the selection stays where it is.
            if (currentSelection > 0)
            {
                if (!unload(steps[oldIndex].getStepId()))
                {
                    return;
                }
            }

            int newIndex;
            newIndex = curSel - 1;
            // Example with four steps, moving from 2 to 3: oldIndex 1, newIndex 2, and the mask is
            // `MIDDLE_PANE & finishFlag`. A `curSel` outside 1..steps.length throws inside the try
            // and is shown as an error.
            int buttonMask = getButtonMask(curSel);
            update(steps[newIndex].getWidget(), buttonMask, steps[newIndex].getStepDesc());
            // The selection is changed before `load`, so a load failure leaves the new step shown
            // but not loaded.
            modifyLinkSelection(currentSelection, curSel);
            currentSelection = curSel;
            if (!load(steps[newIndex].getStepId()))
            {
                return;
            }
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            String errormsg = "Exception occurred while moving to a different tab";
            showError(errormsg, e);
        }
    }

    public int getButtonMask(int currentSelection)
    {
        int buttonMask;
        // The single-step case is checked first, because with one step `currentSelection` equals
        // both 1 and `steps.length`.
        if (steps.length == 1)
        {
            // only one step
            buttonMask = BWizardFrame.FINISH_ENABLE & finishFlag;
        }
        else if (currentSelection == steps.length)
        {
            // atleast two steps
            // at last pane
            buttonMask = LAST_PANE & finishFlag;
        }
        else if (currentSelection == 1)
        {
            // at first pane
            buttonMask = INITIAL_PANE & finishFlag;
        }
        else
        {
            // at middle panes
            buttonMask = MIDDLE_PANE & finishFlag;
        }
        return buttonMask;
    }

    /**
     * Only a `StepContainerException` is caught here: its message is shown and false is returned.
     * Other exceptions reach the caller's catch.
     */
    public boolean load(int stepId)
    {
        try
        {
            container.load(stepId);
            return true;
        }
        catch (StepContainerException e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            showError(e.getMessage());
        }
        return false;
    }

    public boolean unload(int stepId)
    {
        try
        {
            container.unload(stepId);
            return true;
        }
        catch (StepContainerException e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            showError(e.getMessage());
        }
        return false;
    }

    public void setStepStatus(int index, boolean modified)
    {
        // Stores the inverse of `modified` and swaps the marker icon to match.
        stepsVisited[index] = !modified;
        if (stepsVisited[index])
        {
            stepEffectLabel[index].setImage(BImage.make(unaffectedIcon));
        }
        else
        {
            stepEffectLabel[index].setImage(BImage.make(affectedIcon));
        }
    }

    /**
     * To mark a step as modified, this method must be called. The param here
     * gives the identifier of the step that was effected. The identifier is
     * unique to the step container. During step creation, this identifier must
     * be passed to create a step.
     *
     * @param stepId The unique identifier of the step.
     */
    public void setStepEffected(int stepId) throws Exception
    {
        setStepStatus(findStepIndex(stepId), true);
    }

    /**
     * Linear search by step id; an id that no step has throws, and `StepSubscriber` catches that.
     */
    private final int findStepIndex(int stepId) throws Exception
    {
        for (int i = 0; i < steps.length; i++)
        {
            if (steps[i].getStepId() == stepId)
            {
                return i;
            }
        }
        throw new Exception("step id not found");
    }

    /**
     * Recolors only the links that are selected now; unselected links keep their color until
     * `modifyLinkSelection` or `setUnselectColor` repaints them.
     */
    public void setSelectColor(BBrush color)
    {
        this.selectColor = color;
        for (int i = 0; i < linkLabel.length; i++)
        {
            if (linkLabel[i].isSelected())
            {
                linkLabel[i].setBackground(selectColor);
            }
        }
    }

    public void setUnselectColor(BBrush color)
    {
        this.unselectColor = color;
        for (int i = 0; i < linkLabel.length; i++)
        {
            if (!linkLabel[i].isSelected())
            {
                linkLabel[i].setBackground(unselectColor);
            }
        }
    }

    public void setAffectedStepIcon(BIcon icon)
    {
        this.affectedIcon = icon;
    }

    public void setUnaffectedStepIcon(BIcon icon)
    {
        this.unaffectedIcon = icon;
    }

    public BWidget createSidePane()
    {
        // With no steps an empty grid is returned and none of the per-step arrays are allocated.
        if (steps.length <= 0)
        {
            return new BGridPane(1);
        }

        linkLabel = new BToggleButton[steps.length];
        linkPanes = new BCanvasPane[linkLabel.length];
        subscriber = new LabelSubscriber[linkLabel.length];
        stepLabels = new BLabel[linkLabel.length];
        stepsVisited = new boolean[linkLabel.length];
        stepEffectLabel = new BLabel[linkLabel.length];
        // Three columns, so each step takes one row: link button, marker icon, name. Child names
        // are suffixed with the step index to keep them distinct.
        leftMiddlePane = new BGridPane(3);
        leftMiddlePane.setRowGap(12);
        leftMiddlePane.setColumnGap(5);
        for (int i = 0; i < linkLabel.length; i++)
        {
            // all the steps are assumed not modified. the modification
            // is reported to this step by steps' impl
            stepsVisited[i] = true;
            linkLabel[i] = new BToggleButton("");
            linkLabel[i].setImage(BImage.make(steps[i].getStepIcon()));
            linkPanes[i] = new BCanvasPane();
            linkPanes[i].setViewSize(BSize.make(25, 25));
            linkPanes[i].add("labelButton", linkLabel[i]);

            stepEffectLabel[i] = new BLabel();
            BCanvasPane effectPane = new BCanvasPane();
            effectPane.setViewSize(BSize.make(16, 16));
            effectPane.add("effectLabel", stepEffectLabel[i]);

            stepLabels[i] = new BLabel(steps[i].getStepName());

            // Each button gets its own subscriber, which carries the 0-based index passed to
            // `linkClicked`.
            subscriber[i] = new LabelSubscriber(i);
            subscriber[i].subscribe(linkLabel[i]);

            leftMiddlePane.add("link" + i, linkPanes[i]);
            leftMiddlePane.add("effect" + i, effectPane);
            leftMiddlePane.add("Label" + i, stepLabels[i]);
        }
        // by default
        setSelectColor(BBrush.makeSolid(BColor.make("#fffffaf0")));
        setUnselectColor(BBrush.makeSolid(BColor.make(145, 156, 180)));
        leftMiddlePane.setValign(BValign.top);
        leftMiddlePane.setHalign(BHalign.left);
        // Only the affected icon gets a default; the unaffected icon stays as `initFields` left it
        // unless `setUnaffectedStepIcon` is called.
        setAffectedStepIcon(BIcon.make(BOrd.make("local:|module://lonhoneywellAXWizards/icons/edit.png")));
        return (leftMiddlePane);
    }

    protected void subscribeStepEvents()
    {
        // Needs `stepEffect` to be assigned first, which the constructor does just before this
        // call.
        for (int i = 0; i < steps.length; i++)
        {
            stepEffect.subscribe(steps[i]);
        }
    }

    public Type getType()
    {
        return TYPE;
    }

    /**
     * Runs at the start of the constructor, before the side pane and `resetFunction` read these
     * fields.
     */
    private final void initFields()
    {
        unaffectedIcon = null;
        selectColor = BBrush.NULL;
        unselectColor = BBrush.NULL;
        finishFlag = (byte) ~0;
    }

    // constructor starts
    public BTabbedWizardFrame(String title, IConfigurationStepContainer container)
    {
        super(title);
        initFields();
        // `getSteps` is called twice; only the first result is checked for null.
        if (container.getSteps() == null)
        {
            throw new NullPointerException("Steps cannot be null");
        }
        this.container = container;
        BStep[] steps = container.getSteps();
        // Copies the container's array into the static field so that later changes to the
        // container's array do not alter the wizard's step list.
        BTabbedWizardFrame.steps = new BStep[steps.length];
        System.arraycopy(steps, 0, BTabbedWizardFrame.steps, 0, steps.length);
        // Order matters: the side pane needs `steps`, the subscriber must exist before
        // `subscribeStepEvents`, and `resetFunction` comes last to clear markers and select step
        // 1.
        setLeftMiddleWidget(createSidePane());
        stepEffect = new StepSubscriber();
        subscribeStepEvents();
        resetFunction();
    }

    class LabelSubscriber extends WidgetSubscriber
    {
        int index;

        public void actionPerformed(BWidgetEvent event)
        {
            ((BToggleButton) event.getWidget()).setSelected(false);
            linkClicked(index);
        }

        LabelSubscriber(int i)
        {
            index = i;
        }
    }

    class StepSubscriber extends Subscriber
    {
        public void event(BComponentEvent event)
        {
            // Only events whose id equals 5 and whose value is a `BStepModifiedEvent` are handled;
            // all others are ignored.
            if (event.getId() == 5)
            {
                BValue val = event.getValue();
                if (val instanceof BStepModifiedEvent)
                {
                    stepModifiedEvent((BStepModifiedEvent) val);
                }
            }
        }

        public void stepModifiedEvent(BStepModifiedEvent evt)
        {
            // A null array means no step is marked. Unknown ids are printed and skipped, and the
            // remaining ids are still processed.
            int[] affectedSteps = evt.getStepsEffected();
            if (affectedSteps == null)
            {
                return;
            }
            for (int i = 0; i < affectedSteps.length; i++)
            {
                try
                {
                    setStepEffected(affectedSteps[i]);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

}
