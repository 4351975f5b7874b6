package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

/**
  * Holds a reference to the owning pie chart pane.
  */
final class BPieChartPaneClosure
{
  /**
   * The owner is fixed when the object is constructed and cannot be changed afterwards.
   */
  BPieChartPaneClosure( BPieChartPane gParent )
  {
    owner = gParent;
  }

  final BPieChartPane owner;
}
