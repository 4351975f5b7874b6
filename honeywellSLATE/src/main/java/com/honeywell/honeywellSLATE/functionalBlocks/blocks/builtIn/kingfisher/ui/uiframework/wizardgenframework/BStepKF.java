/*
 * Holds one wizard step as a component: its id, the widget shown for it, a display name, a
 * description and an icon. The wizard frame reads these to build its side pane and to judge
 * visibility. A step announces changes by firing the stepModified topic with a BStepModifiedEvent.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BStepKF
  extends BComponent
{
  /**
   * Fired by fireStepModified, carrying a BStepModifiedEvent with the affected steps.
   */
  public static final Topic stepModified = newTopic(0, null);

  public static final Type TYPE = Sys.loadType(BStepKF.class);
  private int id;
  private BWidget stepWidget;
  private String stepName;
  private String stepDesc;
  private BIcon stepIcon;

  public final int getStepId()
  {
    return this.id;
  }

  public final BWidget getWidget() {
    return this.stepWidget;
  }

  public final String getStepName() {
    return this.stepName;
  }

  public final String getStepDesc() {
    return this.stepDesc;
  }

  public final BIcon getStepIcon() {
    return this.stepIcon;
  }

  public void fireStepModified(BStepModifiedEvent value)
  {
    fire(stepModified, value, null);
  }

  public Type getType()
  {
    return TYPE;
  }

  @SuppressWarnings("unused")
private BStepKF() {
  }

  /**
   * A null widget throws at once because the frame reads its visibility. Null name or description
   * become empty strings, and a null icon becomes BIcon.DEFAULT.
   */
  public BStepKF(int _id, String _stepName, String _stepDesc, BWidget _stepWidget, BIcon _stepIcon)
  {
    if (_stepWidget == null) {
      throw new NullPointerException("Step widget cannot be null");
    }
    this.id = _id;
    this.stepWidget = _stepWidget;

    if (_stepName == null) {
      this.stepName = "";
    } else {
      this.stepName = _stepName;
    }
    if (_stepDesc == null) {
      this.stepDesc = "";
    } else {
      this.stepDesc = _stepDesc;
    }

    if (_stepIcon == null) {
      this.stepIcon = BIcon.DEFAULT;
    }
    else
      this.stepIcon = _stepIcon;
  }
}
