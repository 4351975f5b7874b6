/*
 * Holds one fixed reference to a password screen pane, assigned once when constructed.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

final class BPasswordScreenPaneClosure {
  final BPasswordScreenPane pane;

  BPasswordScreenPaneClosure(BPasswordScreenPane pane) {
    this.pane = pane;
  }
}
