/*
 * Carries one final ZioResourceCounter reference, set once at construction.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter;

final class ZioResourceCounterClosure {
  final ZioResourceCounter counter;

  ZioResourceCounterClosure(ZioResourceCounter counter)
  {
    this.counter = counter;
  }
}
