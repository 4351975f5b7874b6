/*
 * Declares an empty, package-private final class with no members.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

final class BIFunctionalBlocksID$1 {
	
}
