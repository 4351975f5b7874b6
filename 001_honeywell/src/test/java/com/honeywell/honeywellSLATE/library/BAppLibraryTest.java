package com.honeywell.honeywellSLATE.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;

/**
 * A macro of a control program saved to the library and loaded into another macro, through the
 * macro's menu (Save to library, Load from library) and their dialogs.
 */
public class BAppLibraryTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close()
  {
    if (st != null) st.stop();
    BXL10NextGenLibSideBar.sSelectedParentPath = null;
  }

  @Test
  public void macroSavedToLibraryAndLoadedIntoAnotherMacro() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    Context wiresheet = new BasicContext();
    BMacro source = new BMacro();
    logic.add("M1", source, 0, null, wiresheet);
    source.add("Add1", new BAdd(), 0, null, wiresheet);
    BMacro target = new BMacro();
    logic.add("M2", target, 0, null, wiresheet);
    target.add("copy", new BAdd(), 0, null, wiresheet);
    st.workbench();
    BXL10NextGenLibSideBar.sSelectedParentPath = null;   // no library folder chosen yet

    // Saved as a new macro named Tmpl, into the default library (AppLib beside the framework home).
    named("Tmpl");
    st.press(source, "SaveToLibrary");
    File[] items = new File(tmp.getRoot(), "AppLib/UserDefined").listFiles();
    assertEquals(1, items.length);
    assertTrue(new File(items[0], "Tmpl.libbog").isFile());

    // Loaded from the library into M2 under the name Copy. Names in a macro are unique whatever
    // their case, so once the import has started the copy it is renamed Copy1.
    named("Copy");
    st.press(target, "LoadFromLibrary");
    BMacro loaded = (BMacro)target.get("Copy1");
    assertEquals(29, ((BAdd)loaded.get("Add1")).getNBlockID());
    for (String shown : BDialog.getShown())
      assertTrue(shown, shown.startsWith("EULADialog") || shown.startsWith("SaveLibItemDialog") || shown.startsWith("LoadLibItemDialog"));
  }

  /** The user's answer to the next library dialog: the item's name, then OK. */
  private static void named(final String name)
  {
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        ((BTextField)ControlProgramStation.find(d, "tf_name")).setText(name);
        return "bt_ok";
      }
    });
  }
}
