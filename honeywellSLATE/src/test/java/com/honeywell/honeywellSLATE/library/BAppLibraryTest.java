package com.honeywell.honeywellSLATE.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.baja.file.BFileSystem;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BTextField;
import javax.baja.ui.list.BCheckList;
import javax.baja.workbench.BWbShell;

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
 * macro's menu (Save to library, Load from library) and their dialogs; library items exported to
 * a jar and imported back, through the library side bar's Library options menu.
 */
public class BAppLibraryTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;
  private BXL10NextGenLibSideBar bar;

  @After
  public void close()
  {
    if (st != null) st.stop();
    // Static and shared side-bar state is reset so the next test starts with no chosen folder and
    // no open libraries.
    BXL10NextGenLibSideBar.sSelectedParentPath = null;
    if (bar != null) bar.getRootMap().clear();   // the libraries the workbench's side bars keep open
  }

  @Test
  public void macroSavedToLibraryAndLoadedIntoAnotherMacro() throws Exception
  {
    // Each test gets its own framework home, which the temporary folder rule deletes afterwards.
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
    // The default library sits in the temporary root, beside baja_home, and holds exactly one item
    // folder.
    File[] items = new File(tmp.getRoot(), "AppLib/UserDefined").listFiles();
    assertEquals(1, items.length);
    assertTrue(new File(items[0], "Tmpl.libbog").isFile());

    // Loaded from the library into M2 under the name Copy. Names in a macro are unique whatever
    // their case, so once the import has started the copy it is renamed Copy1.
    named("Copy");
    st.press(target, "LoadFromLibrary");
    BMacro loaded = (BMacro)target.get("Copy1");
    assertEquals(29, ((BAdd)loaded.get("Add1")).getNBlockID());
    // Only the EULA, save and load dialogs were shown, so no error came up.
    for (String shown : BDialog.getShown())
      assertTrue(shown, shown.startsWith("EULADialog") || shown.startsWith("SaveLibItemDialog") || shown.startsWith("LoadLibItemDialog"));
  }

  @Test
  public void exportedItemsImportBack() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BWbShell shell = st.workbench();
    BXL10NextGenLibSideBar.sSelectedParentPath = null;
    // Each macro's name answer is registered before the press that saves it.
    for (String name : new String[] { "A", "B" })
    {
      BMacro macro = new BMacro();
      logic.add(name, macro, 0, null, new BasicContext());
      named(name);
      st.press(macro, "SaveToLibrary");
    }
    // The shell's first agent is taken as the library side bar; the cast fails otherwise.
    bar = (BXL10NextGenLibSideBar)shell.getAgents(null).get(0).getInstance();
    shell.add("library", bar);

    // Both items exported to a jar chosen with Browse in the export dialog.
    String jar = BFileSystem.INSTANCE.localFileToOrd(new File(tmp.getRoot(), "lib.jar")).toString();
    // Queued answers are used in order. The export dialog comes first, then the file chooser its
    // Browse button opens.
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        ((BCheckList)ControlProgramStation.find(d, "lt_lib_item")).getSelection().selectAll();
        ((BAbstractButton)ControlProgramStation.find(d, "bt_browse")).press();
        return "bt_ok";
      }
    });
    BDialog.queueAnswer(typed(jar));
    option(bar, "Export Applications");

    // Imported back into the library that holds them: the import warns that they exist.
    BDialog.queueAnswer(typed(jar));
    option(bar, "Import Applications");
    String shown = last();
    // 0 of 2, since both items already exist in that library.
    assertTrue(shown, shown.contains("WARNING: Import not succesful") && shown.contains("0 of 2 were successfully imported."));

    // Imported into a new, empty library: the side bar shows both items there.
    BDialog.queueAnswer(typed("Lib2"));
    option(bar, "Library");
    BDialog.queueAnswer(typed(jar));
    option(bar, "Import Applications");
    assertTrue(last(), last().contains("Import succeeded"));
    String side = bar.dumpTree();
    // The match includes the tree's indentation and the items' order.
    assertTrue(side, side.contains("Lib2\"\n    TreePane center\n      NavTree tree value=\"Applications and Macros, A, B\""));
  }

  /**
   * Presses the item with the text in the menu that the side bar's Library options button drops
   * down (or in its New sub menu).
   */
  private static void option(BXL10NextGenLibSideBar bar, String text)
  {
    ((BAbstractButton)ControlProgramStation.find(bar, "Button")).press();
    // The menu the Library options button dropped down.
    BMenu menu = BMenu.getOpen();
    // The top-level items are searched first, then the New sub menu; the first match is pressed.
    BMenuItem[][] items = { menu.getMenuItems(), menu.getSubMenu("New").getMenuItems() };
    for (BMenuItem[] list : items)
      for (BMenuItem item : list)
        if (text.equals(item.getText())) { item.press(); return; }
    // A missing item fails the test here rather than leaving an answer unused.
    throw new IllegalStateException("no menu item " + text);
  }

  /** The user's answer to a file chooser or prompt: the text typed, then OK. */
  private static BDialog.Answer typed(final String text)
  {
    return new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        ((BTextField)ControlProgramStation.find(d, "message")).setText(text);
        // The returned name is the button the dialog closes with.
        return "OK";
      }
    };
  }

  private static String last()
  {
    // The dump of the most recent dialog shown.
    return BDialog.getShown().get(BDialog.getShown().size() - 1);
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
