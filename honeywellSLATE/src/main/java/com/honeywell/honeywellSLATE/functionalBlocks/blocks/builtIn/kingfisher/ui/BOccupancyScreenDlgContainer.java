/*
 * Declares a public class with no members of its own, only those inherited from Object.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

public class BOccupancyScreenDlgContainer {
}
