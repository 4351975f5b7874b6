/*
 * Builds and drives a wizard window whose steps can be hidden. A side pane lists each visible step
 * with an icon button, an affected-marker and a name, and a button row holds absolutely placed
 * Previous, Next, Finish and Reset buttons plus optional caller widgets. Navigation skips hidden
 * steps by scanning the steps array from the current selection using 1-based step numbers, while
 * the label arrays and setStepStatus use 0-based indexes. createSidePane and createButtonPane must
 * run before the color, status, reposition and dynamic-pane methods, because they create the
 * arrays and panes those methods touch. finish and finishForWindowClose unload every step through
 * the container and then save.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.IConfigurationStepContainer;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;

public class BDynamicTabbedWizardFrame
  extends BTabbedWizardFrame
{
  public static final Type TYPE = Sys.loadType(BDynamicTabbedWizardFrame.class);
  BWidget owner;
  public BWidget buttonWidget;
  /**
   * Created by createButtonPane when unset; setDynamicButtonPane(BWidget) swaps a
   * "dynamic_buttons" child or an "empty" placeholder in it.
   */
  BFlowPane flowPane;
  /**
   * Lower half of the side split pane, created by createSidePane when unset; it holds either the
   * "dynamic_sidePane" widget or an "empty" placeholder.
   */
  public BGridPane showMemUsageGrid;
  String title;
  public static BButton butPreview;
  public static BButton butSaveToLib;
  public static BButton butHelp;
  /**
   * Holds the four navigation buttons and any widgets from setDynamicButtonPane(BWidget[]), all
   * placed by absolute bounds; it is null until createButtonPane runs.
   */
  BWidget widButtonPane;

  public Type getType()
  {
    return TYPE;
  } 
  
  /**
   * Hook called once from the constructor and empty here; a subclass override runs before that
   * subclass's own field initializers.
   */
  public void initializeWidgetSubscriber() {
  }
   
  /**
   * Shows or hides the side-pane button and name label at a 0-based index, and a negative index is
   * ignored. It does not touch the step widget, so isStepVisible is unaffected.
   */
  public static void setStepVisible(boolean vis, int step) {
	if(step < 0) {
		return;
	}
    linkLabel[step].setVisible(vis);
    stepLabels[step].setVisible(vis);
    
    stepLabels[step].relayout();
}
  
  /**
   * Shows or hides Next and Previous together; both are static, so this acts on the buttons last
   * created by createButtonPane.
   */
  public static void updateWizardUI(boolean visible) {
	  butNext.setVisible(visible);
	  butPrevious.setVisible(visible);
	  butNext.relayout();
	  butPrevious.relayout();
  }
  
  // step numbers start at 1
  public boolean isStepVisible(int step) {
    // Reads the step widget's own visibility, so step 3 checks steps[2]; null steps or a number of
    // 0 or less give false.
    if ((this.steps == null) || (step <= 0)) {
      return false;
    }
    if (this.steps[(step - 1)].getWidget().getVisible()) {
      return true;
    }
    return false;
  }

  /**
   * Moves to the nearest visible step before the current one, or to 0 when there is none.
   */
  public void previous() {
    int step = getCurrentSelection();
    int prevStep = getPreviousVisibleStep(step);
    setCurrentSelection(prevStep);
  }

  /**
   * Checks step-1, step-2 and so on down to 1. For step 4 with step 3 hidden and step 2 visible,
   * i=4 checks 3, then i=3 checks 2 and returns 2. Numbers of 0 or below never count as visible,
   * so the fallback is 0.
   */
  public int getPreviousVisibleStep(int step) {
    for (int i = step; i >= 0; i--) {
      if (isStepVisible(i - 1)) {
        return i - 1;
      }
    } 
    return 0;
  }

  /**
   * Restores the starting state: all steps are marked unaffected, the container is reset under a
   * wait cursor, and the first visible step is selected.
   */
  public void resetFunction() {
    try { 
      // -1 sets every bit, so getButtonMask passes each pane mask through unchanged.
      finishFlag = -1;
      for (int i = 0; i < this.stepsVisited.length; i++) {
        setStepStatus(i, false);
      }

      MouseCursor cursor = setMouseCursor(MouseCursor.wait);
      this.container.reset();
      setMouseCursor(cursor);
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      // After a failed reset, every later mask loses the FINISH_ENABLE bits and any bit above the
      // low eight, until a reset succeeds.
      finishFlag = (byte)(0xFF ^ FINISH_ENABLE);
      showError("Exception occured while resetting. You will not be able to save any changes", e);
    }

    // Clears the highlight of the current link and records no selection before the first visible
    // step is selected.
    modifyLinkSelection(this.currentSelection, -1);
    this.currentSelection = -1;
    setCurrentSelection(getFirstVisibleStep());
  }

  /**
   * Picks the pane mask for a 1-based step and filters it by finishFlag. A lone visible step gets
   * FINISH_ENABLE, step 1 or the first visible step gets INITIAL_PANE, the last or last visible
   * step gets LAST_PANE, and others get MIDDLE_PANE; with null steps the mask is 0.
   * isLastVisibleStep(selectStep + 1) is true when no step after selectStep is visible.
   */
  public int getButtonMask(int selectStep) {
    int mask = 0;
    boolean vis = isStepVisible(selectStep);
    if (this.steps != null)
      if ((this.steps.length == 1) && (vis))
        mask = FINISH_ENABLE & finishFlag;
      else if ((selectStep == 1) || ((vis) && (getFirstVisibleStep() == selectStep)))
        mask = INITIAL_PANE & finishFlag;
      else if ((selectStep == this.steps.length) || ((vis) && (isLastVisibleStep(selectStep + 1))))
        mask = LAST_PANE & finishFlag;
      else {
        mask = MIDDLE_PANE & finishFlag;
      }
    
    return mask;
  }

  /**
   * Returns the lowest visible 1-based step, or 0 when none is visible.
   */
  public int getFirstVisibleStep() {
    for (int i = 0; i < this.steps.length; i++) {
      if (isStepVisible(i + 1)) {
        return i + 1;
      }
    }
    return 0;
  }

  /**
   * True when getNextVisibleStep(step - 1) finds no visible step numbered step or higher.
   */
  public boolean isLastVisibleStep(int step) {
    if (getNextVisibleStep(step - 1) == step - 1) {
      return true;
    }
    return false;
  }

  /**
   * Moves to the next visible step, or stays put when none follows.
   */
  public void next() {
    int step = getCurrentSelection();
    int nextStep = getNextVisibleStep(step);
    setCurrentSelection(nextStep);
  }

  /**
   * Scans steps step+1 up to steps.length. From step 2, with step 3 hidden and step 4 visible, it
   * returns 4; with none visible it returns step unchanged.
   */
  public int getNextVisibleStep(int step) {
    for (int i = step; i < this.steps.length; i++) {
      if (isStepVisible(i + 1)) {
        return i + 1;
      }
    }
    return step;
  }

  /**
   * Unloads the current step first, then every step in order, and any unload returning false stops
   * without saving. finalUnload can veto with StepContainerException; its message is shown when
   * present, and save is then skipped.
   */
  public void finish()
  {
    String msg = "";
    try {
      if (!unload(this.steps[(this.currentSelection - 1)].getStepId()))
      {
        return;
      }

      if (isAnyVisibleStepModified())
        msg = getTextFromLexicon("TabbedWizardFrame.MsgStepEffected");
      else {
        msg = getTextFromLexicon("TabbedWizardFrame.MsgConfirmCommit");
      }

      for (int i = 0; i < this.steps.length; i++) {
        if (!unload(this.steps[i].getStepId()))
        {
          return;
        }
        // Each unloaded step is marked unaffected, so a stop midway leaves earlier steps cleared
        // and later ones as they were.
        setStepStatus(i, false);
      }

      MouseCursor cursor = setMouseCursor(MouseCursor.wait);
      try {
        this.container.finalUnload();
      } catch (StepContainerException e) {
        BUtilityClass.LOG.trace(e.getMessage(), e);

        if (e.getMessage() != null) {
          showError(e.getMessage());
        }
        return;
      }
      this.container.save();
      setMouseCursor(cursor);
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      showError("Exception occurred while saving", e);
    }
  }

  /**
   * stepsVisited holds the inverse of the affected flag, so a false entry on a visible step means
   * that step was changed.
   */
  public boolean isAnyVisibleStepModified() {
    for (int i = 0; i < this.stepsVisited.length; i++) {
      if ((!this.stepsVisited[i]) && (this.steps[i].getWidget().isVisible()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Follows the same unload and save path as finish, but after unloading the current step it asks
   * the user when a visible step is marked affected. A prompt result of 8 ends without unloading
   * the rest or saving, and finalUnload is not called here.
   */
  public void finishForWindowClose()
  {
    String msg = "";
    try {
      if (!unload(this.steps[(this.currentSelection - 1)].getStepId()))
      {
        return;
      }

      if (isAnyVisibleStepModified())
        msg = getTextFromLexicon("TabbedWizardFrame.MsgStepEffected");

      if ((msg != "") && (8 == promptForYesNo(msg))) {
        return;
      }
      for (int i = 0; i < this.steps.length; i++) {
        if (!unload(this.steps[i].getStepId()))
        {
          return;
        }
        setStepStatus(i, false);
      }

      MouseCursor cursor = setMouseCursor(MouseCursor.wait);
      this.container.save();
      setMouseCursor(cursor);
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      showError("Exception occurred while saving", e);
    }
  }

  /**
   * Stores the brush and repaints only the selected buttons of currently visible steps; unselected
   * ones keep their color.
   */
  public void setSelectColor(BBrush _brush) {
    this.selectColor = _brush;
    for (int i = 0; i < linkLabel.length; i++)
      if ((isStepVisible(i + 1)) && (linkLabel[i].isSelected()))
        linkLabel[i].setBackground(this.selectColor);
  }

  /**
   * Counterpart of setSelectColor for the unselected buttons of visible steps.
   */
  public void setUnselectColor(BBrush _brush)
  {
    this.unselectColor = _brush;
    for (int i = 0; i < linkLabel.length; i++)
      if ((isStepVisible(i + 1)) && (!linkLabel[i].isSelected()))
        linkLabel[i].setBackground(this.unselectColor);
  }

  /**
   * Builds the step list as a vertical split: the top is a three-column grid with one row per step
   * visible now, and the bottom is showMemUsageGrid. With no steps it returns an empty one-column
   * grid and leaves the arrays unallocated.
   */
  public BWidget createSidePane()
  {
    BSplitPane leftSplitPane = new BSplitPane(BOrientation.vertical, 75.0D);
    leftSplitPane.setMoveableDivider(false);
    leftSplitPane.setDividerWidth(0.0D);

    if (this.steps.length <= 0) {
      return new BGridPane(1);
    }
    // All arrays are sized to every step, but only visible steps get widgets, so entries for
    // hidden steps stay null. With steps 1 and 3 visible, the grid holds link0, effect0, Label0,
    // link2, effect2 and Label2 in two rows.
    linkLabel = new BToggleButton[this.steps.length];
    this.linkPanes = new BCanvasPane[linkLabel.length];
    this.subscriber = new BTabbedWizardFrame.LabelSubscriber[linkLabel.length];

    this.stepLabels = new BLabel[linkLabel.length];
    this.stepsVisited = new boolean[linkLabel.length];
    this.stepEffectLabel = new BLabel[linkLabel.length];
    this.leftMiddlePane = new BGridPane(3);
    this.leftMiddlePane.setRowGap(12D);

    this.leftMiddlePane.setColumnGap(5);

    for (int i = 0; i < linkLabel.length; i++) {
      if (isStepVisible(i + 1)) {
        // true means unaffected; setStepStatus keeps this inverse convention.
        this.stepsVisited[i] = true;
        linkLabel[i] = new BToggleButton("");
        linkLabel[i].setImage(BImage.make(this.steps[i].getStepIcon()));
        this.linkPanes[i] = new BCanvasPane();
        this.linkPanes[i].setViewSize(BSize.make(25.0D, 25.0D));
        this.linkPanes[i].add("labelButton", linkLabel[i]);

        this.stepEffectLabel[i] = new BLabel();
        BCanvasPane pane = new BCanvasPane();
        pane.setViewSize(BSize.make(16.0D, 16.0D));
        pane.add("effectLabel", this.stepEffectLabel[i]);

        this.stepLabels[i] = new BLabel(this.steps[i].getStepName());
        this.stepLabels[i].setHalign(BHalign.left);

        // Each subscriber gets the 0-based index of the button it watches.
        this.subscriber[i] = new BTabbedWizardFrame.LabelSubscriber(i);
        this.subscriber[i].subscribe(linkLabel[i]);

        this.leftMiddlePane.add("link" + i, this.linkPanes[i]);
        this.leftMiddlePane.add("effect" + i, pane);
        this.leftMiddlePane.add("Label" + i, this.stepLabels[i]);
      }
    }
    // Applied after the buttons exist, because these setters repaint them.
    setSelectColor(BBrush.makeSolid(BColor.make("#fffffaf0")));
    setUnselectColor(BBrush.makeSolid(BColor.make(145, 156, 180)));
    this.leftMiddlePane.setValign(BValign.top);
    this.leftMiddlePane.setHalign(BHalign.left);
    setAffectedStepIcon(BIcon.make(BOrd.make("local:|module://lonhoneywellAXWizards/icons/edit.png")));

    leftSplitPane.setWidget1(this.leftMiddlePane);

    if (this.showMemUsageGrid == null) {
      this.showMemUsageGrid = new BGridPane();
    }
    leftSplitPane.setWidget2(this.showMemUsageGrid);
    this.showMemUsageGrid.setHalign(BHalign.center);
    // Drops a side widget left from an earlier call, so setDynamicSidePane can add one under the
    // same name again.
    if (this.showMemUsageGrid.get("dynamic_sidePane") != null)
      this.showMemUsageGrid.remove("dynamic_sidePane");
   
    return leftSplitPane;
  }

  /**
   * index is 0-based and effect is stored inverted: setStepStatus(2, true) sets stepsVisited[2] to
   * false and, if step 3 is visible, shows the affected icon.
   */
  public void setStepStatus(int index, boolean effect) {
    this.stepsVisited[index] = !effect;

    if (isStepVisible(index + 1)) {
      if (this.stepsVisited[index]) {
        this.stepEffectLabel[index].setImage(BImage.make(unaffectedIcon));
      }
      else
        this.stepEffectLabel[index].setImage(BImage.make(affectedIcon));
    }
  }

  /**
   * Creates fresh Next, Previous, Finish and Cancel buttons in the shared static fields and places
   * them by fixed bounds on a 790 by 25 canvas; Cancel, labelled Reset, starts hidden.
   */
  public BBorderPane createButtonPane()
  {
    BBorderPane pane = new BBorderPane();
    BCanvasPane buttonsPane = new BCanvasPane();

    butNext = new BButton(getTextFromLexicon("WizardFrame.Next"));
    butPrevious = new BButton(getTextFromLexicon("WizardFrame.Previous"));
    butFinish = new BButton(getTextFromLexicon("WizardFrame.Finish"));
    butCancel = new BButton(getTextFromLexicon("WizardFrame.Reset"));

    // flowPane is only created here, so setDynamicButtonPane(BWidget) needs this method to have
    // run.
    if (this.flowPane == null)
      this.flowPane = new BFlowPane();
    butPrevious.setBounds(335.0D, 0.0D, 60.0D, 25.0D);
    butNext.setBounds(400.0D, 0.0D, 60.0D, 25.0D);
    butFinish.setBounds(660.0D, 0.0D, 60.0D, 25.0D);
    butCancel.setBounds(725.0D, 0.0D, 60.0D, 25.0D);
    butCancel.setVisible(false);

    this.widButtonPane = new BWidget();
    this.widButtonPane.add("back", butPrevious);
    this.widButtonPane.add("next", butNext);
    this.widButtonPane.add("finish", butFinish);
    this.widButtonPane.add("cancel", butCancel);

    BBorderPane buttonPane = new BBorderPane();
    buttonPane.setPadding(BInsets.make(5, 5, 5, 5));

    buttonPane.setBorder(BBorder.none);
    buttonsPane.setViewSize(BSize.make(790, 25));

    buttonsPane.add("buttonPane", this.widButtonPane);

    buttonPane.setContent(buttonsPane);
    if (this.flowPane.get("dynamic_buttons") != null)
      this.flowPane.remove("dynamic_buttons");
    pane = buttonPane;
    return pane;
  }

  /**
   * Adds caller widgets to the button row, keeping each one's x, width and height but forcing y to
   * 0; their names run dynamicWid0, dynamicWid1 and so on.
   */
  public void setDynamicButtonPane(BWidget[] wdgts) {
    for (int i = 0; i < wdgts.length; i++)
    {
      wdgts[i].setLayout(BLayout.makeAbs(wdgts[i].getX(), 0.0D, wdgts[i].getWidth(), wdgts[i].getHeight()));
      this.widButtonPane.add("dynamicWid" + i, wdgts[i]);
    }
    this.widButtonPane.relayout();
  }

  /**
   * Each reposition method ignores y and pins the button to the top of the row; all of them need
   * createButtonPane to have run.
   */
  public void repositionNextButton(double x, double y, double width, double height)
  {
    butNext.setLayout(BLayout.makeAbs(x, 0.0D, width, height));
    this.widButtonPane.relayout();
  }

  public void repositionPreviousButton(double x, double y, double width, double height)
  {
    butPrevious.setLayout(BLayout.makeAbs(x, 0.0D, width, height));
    this.widButtonPane.relayout();
  }

  public void repositionFinishButton(double x, double y, double width, double height)
  {
    butFinish.setLayout(BLayout.makeAbs(x, 0.0D, width, height));
    this.widButtonPane.relayout();
  }

  public void repositionCancelButton(double x, double y, double width, double height)
  {
    butCancel.setLayout(BLayout.makeAbs(x, 0.0D, width, height));
    this.widButtonPane.relayout();
  }

  /**
   * Swaps flowPane content between the given widget and an empty placeholder; passing null removes
   * the widget.
   */
  public void setDynamicButtonPane(BWidget wdgt) {
    if (wdgt != null) {
      if (this.flowPane.get("empty") != null)
        this.flowPane.remove("empty");

      this.flowPane.add("dynamic_buttons", wdgt);
    }
    else {
      if (this.flowPane.get("dynamic_buttons") != null)
        this.flowPane.remove("dynamic_buttons");
      this.flowPane.add("empty", new BWidget());
    }
  }

  /**
   * Performs the same swap on showMemUsageGrid, which createSidePane creates.
   */
  public void setDynamicSidePane(BWidget wdgt) {
    if (wdgt != null) {
      if (this.showMemUsageGrid.get("empty") != null)
        this.showMemUsageGrid.remove("empty");
      this.showMemUsageGrid.add("dynamic_sidePane", wdgt);
    } else {
      if (this.showMemUsageGrid.get("dynamic_sidePane") != null)
        this.showMemUsageGrid.remove("dynamic_sidePane");
      this.showMemUsageGrid.add("empty", new BWidget());
    }
  }

  /**
   * Stores the title, makes the frame its own owner, and then calls initializeWidgetSubscriber.
   */
  public BDynamicTabbedWizardFrame(String msg, IConfigurationStepContainer _container)
  {
    super(msg, _container);
    this.title = msg;
    this.owner = this;
    initializeWidgetSubscriber();
  }
}
