package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;

/**
 * The Schedule block's configuration dialog, opened from the block's menu (config): its two pages
 * are built from the block's layout file, and OK on the holidays page writes the listed holidays
 * to the block.
 */
public class BScheduleDialogTest
{
  /**
   * Each test gets its own temporary folder for the station's home, so files written by one run
   * never reach another.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  /**
   * The station is stopped even when an assertion fails; it stays null if the constructor threw.
   */
  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void usHolidaysLoadedAndSaved() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BSchedule schedule = new BSchedule();
    logic.add("Schedule1", schedule);
    // A new block has no holiday set, so the six counted at the end can only come from the dialog.
    assertEquals(0, holidays(schedule));

    st.workbench();
    // The answer is registered before the press that opens the dialog, and then drives the open
    // dialog.
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        d.findButton("Load US Holidays").press();
        // The page's OK is the button inside the layout's bb_HolidayOk.
        ((BAbstractButton)ControlProgramStation.find(ControlProgramStation.find(d, "bb_HolidayOk"), "Button1")).press();
        return null;
      }
    });
    st.press(schedule, "config");

    // Only the last dialog shown is checked; earlier entries in the list may belong to other
    // dialogs.
    String shown = BDialog.getShown().get(BDialog.getShown().size() - 1);
    assertTrue(shown, shown.startsWith("ScheduleDialog text=\"Schedule\""));
    // Six is the number of slots the US holiday list fills.
    assertEquals(6, holidays(schedule));
  }

  /** The holidays set in the block's ten holiday slots: a slot without a month is unused. */
  private static int holidays(BSchedule schedule)
  {
    int n = 0;
    BHoliday[] slots = schedule.getListOfHolidays().getChildren(BHoliday.class);
    for (int i = 0; i < slots.length; i++)
      if (slots[i].getMonth().getOrdinal() != BHoliday.INVALIDMONTH) n++;
    return n;
  }
}
