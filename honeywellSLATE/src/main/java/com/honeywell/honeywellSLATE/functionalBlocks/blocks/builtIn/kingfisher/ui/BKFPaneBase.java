/*
 * Abstract widget base for configuration panes that carries a pane name and a reference to its
 * container. It supplies empty load, save, unload and reset hooks for subclasses to override. The
 * load and unload hooks are declared to throw StepContainerException, so callers must handle that
 * exception.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXContainerKF;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public abstract class BKFPaneBase extends BWidget implements IStaticReferenceCallback
{
  /*---------------------------------------------------------------
   * General Pane Base class.
   *------------------------------------------------------------------*/
  
  public static final Type TYPE;

  String paneName;
  BAXContainerKF kfContainer;

  public Type getType()
  {
    return TYPE;
  }

  /**
   * No-op default; subclasses override load, save, unload and reset as needed.
   */
  public void load() throws StepContainerException
  {
  }

  public void save()
  {
  }

  public void unload() throws StepContainerException
  {
  }
    
  public void reset()
  {
  }

  public BAXContainerKF getContainer()
  {
    return kfContainer;
  }

  public void setContainer(BAXContainerKF container)
  {
    this.kfContainer = container;
  }

  public void setPaneName(String paneName)
  {
    this.paneName = paneName;
  }

  public String getPaneName()
  {
    return this.paneName;
  }

  static
  {
    TYPE = Sys.loadType(BKFPaneBase.class);
  }
}
