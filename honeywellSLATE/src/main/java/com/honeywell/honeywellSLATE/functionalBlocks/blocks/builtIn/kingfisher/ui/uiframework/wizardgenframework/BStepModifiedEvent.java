/*
 * Carries the numbers of the steps affected by a change, as the payload of the stepModified topic.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStepModifiedEvent
  extends BStruct
{
  public static final Type TYPE = Sys.loadType(BStepModifiedEvent.class);
  private int[] stepsEffected;

  public int[] getStepsEffected()
  {
    return this.stepsEffected;
  }

  public Type getType()
  {
    return TYPE;
  }

  private final void initFields()
  {
    this.stepsEffected = null;
  }

  public BStepModifiedEvent() {
    initFields();
  }

  /**
   * Keeps the given array itself rather than a copy, so later changes to it show through
   * getStepsEffected.
   */
  public BStepModifiedEvent(int[] _stepsEffected) {
    initFields();
    this.stepsEffected = _stepsEffected;
  }
}
