package com.honeywell.honeywellSLATE.points;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.baja.sys.BEnumRange;

import org.junit.Test;

/**
 * The enum set copied before an edit, as the point dialogs keep it, and the set after it: an edit
 * that keeps the number of enums still counts as a change.
 */
public class BEnumUtilTest
{
  @Test
  public void editedEnumsAreNotEquivalent()
  {
    BEnumUtil before = new BEnumUtil();
    before.addEnum("Fan", BEnumRange.make(new String[] { "Off", "On" }));
    assertTrue(before.getNewCopy().equivalent(before));

    BEnumUtil ranged = before.getNewCopy();
    ranged.setEnum("Fan", "Fan", BEnumRange.make(new String[] { "Off", "Low", "High" }));
    assertFalse(ranged.equivalent(before));

    BEnumUtil renamed = before.getNewCopy();
    renamed.setEnum("Fan", "Speed", before.getEnumRange("Fan"));
    assertFalse(renamed.equivalent(before));
  }
}
