/*
 * Holds the parameter pane as one fixed reference, set once when the object is built.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

final class BCategoriesAndParameterPaneClosure
{
  final BCategoriesAndParameterPane pane;

  BCategoriesAndParameterPaneClosure(BCategoriesAndParameterPane pane)
  {
    this.pane = pane;
  }
}
