/*
 * Base pane for a tree of nested widgets that share four traversals: load, unload, save and reset.
 * Each traversal first visits the child widgets of this same type, depth first. It then fires
 * axPaneAction with a BPaneEvents that carries its own event code and this pane, and last checks
 * the flag that raiseException sets. A pane's flag is read only after its own event has fired, so
 * a raiseException call made by then makes that traversal throw the stored message. The fw hook
 * also takes graph paper and hatching settings and then passes every call on to the superclass.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.xl10Controller.ui.BPaneEvents;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.gx.GraphPaper;
import com.tridium.gx.GxEnv;
import com.tridium.gx.Hatching;

import javax.baja.gx.BColor;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.UndoManager;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.xml.XElem;

public class BAXComponentBase extends BTransferWidget
  implements UndoManager.Scope
{
  /**
   * Topic on which every traversal fires its BPaneEvents; the event code tells the traversals
   * apart: load 4, unload 5, save 3 and reset 6.
   */
  public static final Topic axPaneAction;
  public void fireAxPaneAction(BPaneEvents t)
  {
    fire(axPaneAction, t, null);
  }
  public Type getType() { 
    return TYPE; 
  }
  public static final Type TYPE;
  static { axPaneAction = newTopic(0, null);
    TYPE = Sys.loadType(BAXComponentBase.class); }


  private boolean paintGraphPaper = false;

  private boolean paintHatching = false;
  private GraphPaper graphPaper;
  private Hatching hatching;
  private UndoManager undoManager;
  XElem xRoot;
  public UndoManager getInstalledUndoManager()
  {
    return this.undoManager;
  }
  public void setInstalledUndoManager(UndoManager undoManager) {
    this.undoManager = undoManager;
  }
  /**
   * Children run before this pane, so a parent's event fires only after each child's load has
   * returned; if a child throws, the loop stops, later siblings are not loaded and this pane's
   * event is not fired.
   */
  public void load() throws StepContainerException
  {
    BWidget[] wChildren = getChildWidgets();
    int i = 0;
    for (int num = wChildren.length; i < num; i++)
      if ((wChildren[i] instanceof BAXComponentBase))
        ((BAXComponentBase)wChildren[i]).load();
    fireAxPaneAction(new BPaneEvents(4, this));
    if (bRaiseException)
    {
      // The flag is cleared before the throw, so one raiseException call makes one traversal fail
      // and the next one runs normally.
      bRaiseException = false;
      throw new StepContainerException (exceptionMessage);
    }
  }

  /**
   * Same order as load: children first, then this pane's event with code 5, then the flag check.
   */
  public void unload() throws StepContainerException {
    BWidget[] wChildren = getChildWidgets();
    int i = 0;
    for (int num = wChildren.length; i < num; i++)
      if ((wChildren[i] instanceof BAXComponentBase))
        ((BAXComponentBase)wChildren[i]).unload();

    fireAxPaneAction(new BPaneEvents(5, this));
    if (bRaiseException)
    {
      bRaiseException = false;
      throw new StepContainerException (exceptionMessage);
    }
  }

  /**
   * save and reset keep the same order but throw a plain Exception rather than
   * StepContainerException, so callers of these two must catch the wider type.
   */
  public void save() throws Exception
  {
    BWidget[] wChildren = getChildWidgets();
    int i = 0;
    for (int num = wChildren.length; i < num; i++)
      if ((wChildren[i] instanceof BAXComponentBase))
        ((BAXComponentBase)wChildren[i]).save();

    fireAxPaneAction(new BPaneEvents(3, this));
    if (bRaiseException)
    {
      bRaiseException = false;
      throw new Exception (this.exceptionMessage);
    }
  }
  public void reset() throws Exception {
    BWidget[] wChildren = getChildWidgets();
    int i = 0;
    for (int num = wChildren.length; i < num; i++)
      if ((wChildren[i] instanceof BAXComponentBase))
        ((BAXComponentBase)wChildren[i]).reset();
    fireAxPaneAction(new BPaneEvents(6, this));
    if (bRaiseException)
    {
      bRaiseException = false;
      throw new Exception (exceptionMessage);
    }
  }

  public void raiseError(String errorMessage) {
    this.bRaiseError = true;
    this.errorMessage = errorMessage;
  }
  /**
   * Only records the message and nothing is thrown here; whichever of load, unload, save or reset
   * runs next on this pane throws it after firing its event.
   */
  public void raiseException(String exceptionMessage) {
    this.bRaiseException = true;
    this.exceptionMessage = exceptionMessage;
  }

  public TransferEnvelope getTransferData()
    throws Exception
  {
    return null;
  }
  public CommandArtifact insertTransferData(TransferContext cx)
    throws Exception
  {
    return null;
  }
  public CommandArtifact removeTransferData(TransferContext cx)
    throws Exception
  {
    return null;
  }
  public int dragOver(TransferContext cx)
  {
    return 0;
  }
  public CommandArtifact drop(TransferContext cx)
    throws Exception
  {
    return null;
  }
  public void setBorderSelected() {
  }
  public void setBorderDesign() {
  }
  String exceptionMessage;
  boolean bRaiseException;
  String errorMessage;
  boolean bRaiseError;
  /**
   * For id 304, arg1 must be an Object[] of Boolean paint flag, Integer size and BColor, and arg2
   * an Object[] of Boolean paint flag and BColor; other shapes fail the casts.
   */
  public Object fw(int id, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    // 304 carries the graph paper and hatching settings
    if (id == 304)
    {
      Object[] graphPaperProps = (Object[])arg1;
      this.paintGraphPaper = ((Boolean)graphPaperProps[0]).booleanValue();
      if (this.paintGraphPaper)
      {
        // Created on the first enable and then kept; turning the flag off leaves the object with
        // its last size and colour, and a later enable updates that same object.
        if (this.graphPaper == null)
          this.graphPaper = GxEnv.get().makeGraphPaper();
        this.graphPaper.setSize(((Integer)graphPaperProps[1]).intValue());
        this.graphPaper.setColor((BColor)graphPaperProps[2]);
      }
      Object[] hatchingProps = (Object[])arg2;
      this.paintHatching = ((Boolean)hatchingProps[0]).booleanValue();
      if (this.paintHatching)
      {
        if (this.hatching == null) {
          this.hatching = GxEnv.get().makeHatching();
        }
        this.hatching.setColor((BColor)hatchingProps[1]);
      }
    }
    // Every id, 304 included, is passed to the superclass, so this override only adds to its
    // handling.
    return super.fw(id, arg1, arg2, arg3, arg4);
  }
  private BIcon icon;

  public BIcon getAxIcon() {
    return this.icon;
  }
  public void setAxIcon(BIcon pIcon) {
    this.icon = pIcon;
  }
  /**
   * A new pane starts with no undo manager, no pending error or exception and no icon.
   */
  public BAXComponentBase() {
    this.undoManager = null;
    this.xRoot = null;
    this.exceptionMessage = null;
    this.bRaiseException = false;
    this.errorMessage = null;
    this.bRaiseError = false;
    this.icon = null; }

}
