/*
 * Widget listener tied to a categories-and-parameters pane and its parameter tree, which switches
 * the pane's OK button on or off as the user acts on the tree.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;

import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.workbench.nav.tree.BNavTree;

final class BCategoriesAndParameterPaneClosure39
  extends WidgetSubscriber
{

  public final void actionPerformed(BWidgetEvent bwidgetevent)
  {
    try
    {
      pane.btnParamLimitDilOk.setEnabled(true);
    }
    catch(Exception e)
    {
    pane.btnParamLimitDilOk.setEnabled(false);
    }
  }

  // Enable the OK button only while a parameter is selected in the tree
  public final void mousePressed(BMouseEvent bMouseEvent)
  {
    // The selection is cast to BParamDetailsConfig, so the tree is expected to give that type or
    // null. A press with nothing selected gives null, which takes the else branch and disables the
    // button.
    BParamDetailsConfig selected = (BParamDetailsConfig)navTree.getSelectedObject();
    if(selected!=null)
      pane.btnParamLimitDilOk.setEnabled(true);
    else
      pane.btnParamLimitDilOk.setEnabled(false);
  }
     final BCategoriesAndParameterPane pane;
     final BNavTree navTree;

  BCategoriesAndParameterPaneClosure39(BCategoriesAndParameterPane pane, BNavTree paramTree)
  {
        this.pane = pane;
        navTree=paramTree;
  }
}
