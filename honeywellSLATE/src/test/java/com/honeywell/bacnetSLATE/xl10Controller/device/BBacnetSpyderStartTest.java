package com.honeywell.bacnetSLATE.xl10Controller.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.tree.BTree;
import javax.baja.ui.tree.TreeNode;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.sidebar.BPaletteSideBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BAnd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.tridium.workbench.nav.ComponentMenu;

/**
 * The station shipped with the host example starts from its file, and the device's start-up adds
 * its parts: the network's BacnetNetMgmt, the configuration service, the binding util, the
 * obsolete link list and the terminal assignment handler. A controller and blocks are added from
 * the module's palette in the workbench.
 */
public class BBacnetSpyderStartTest
{
  /**
   * A fresh folder per test, so each test copies the shipped home anew and the shipped one is left
   * as it is.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void stationStartsAndDeviceAddsItsParts() throws Exception
  {
    // The station is loaded but not started, so the removals below happen before start-up runs.
    BStation station = SpyderStationFixture.shippedStation(tmp.newFolder("baja_home"));
    BComponent network = (BComponent)BOrd.make("slot:/Drivers/BacnetNetwork").resolve(station).get();
    BComponent services = (BComponent)station.get("Services");
    BBacnetSpyder device = network.getChildren(BBacnetSpyder.class)[0];
    // BacnetNetMgmt and the configuration service are transient: only start-up puts them there.
    // The parts the file holds are taken out, so start-up has to add them again.
    assertNull(network.get("BacnetNetMgmt"));
    assertNull(services.get("ConfigurationService"));
    // These are removed before startStation. Removed after it, the checks below could not show
    // that start-up adds them.
    device.remove("BacnetBindingUtil");
    device.remove("obsolete_link_list");
    device.remove("TerminalAssignmentHandler");

    // The station is stopped in finally, so a failed assertion does not leave it running.
    station.startStation();
    try
    {
      assertTrue(device.isRunning());
      assertNotNull(network.get("BacnetNetMgmt"));
      // The slot's flags are compared as a whole, so any other flag set on the slot fails this
      // check.
      assertEquals(6, network.getFlags(network.getSlot("BacnetNetMgmt")));
      assertNotNull(services.get("ConfigurationService"));
      assertNotNull(device.get("BacnetBindingUtil"));
      assertNotNull(device.get("obsolete_link_list"));
      assertNotNull(device.get("TerminalAssignmentHandler"));
      assertEquals("ModelBACnet1", device.getControllerModel());
    }
    finally
    {
      station.stopStation();
    }
  }

  /**
   * In the workbench, the module's palette: the BACnet controller dragged onto the network starts
   * as the shipped one does, and blocks dragged onto its control program are added and started.
   * The palette items' own menus are the palette's (no views, no actions).
   */
  @Test
  public void controllerAndBlocksAddedFromThePalette() throws Exception
  {
    BStation station = SpyderStationFixture.shippedStation(tmp.newFolder("baja_home"));
    // The station runs before the drop, because the dropped controller is expected to be running
    // at once.
    station.startStation();
    BWbShell shell = new BWbShell();
    shell.setProfile(new BWbXL10Profile(shell));
    shell.open();
    try
    {
      BPaletteSideBar palette = new BPaletteSideBar();
      shell.add("palette", palette);
      // Accepted before the palette opens, since the module's workbench parts are behind the
      // licence agreement.
      ControlProgramStation.acceptLicenceAgreement();
      BComponent root = palette.open("honeywellSLATEtool").getRootComponent();
      BNavTree tree = palette.getTree();
      BMenu menu = ComponentMenu.makePopup(tree, (BComponent)root.get("BACnetController"));
      assertNull(menu.get("views"));
      assertNull(menu.get("actions"));
      assertNotNull(menu.get("copy"));
      menu = ComponentMenu.makePopup(tree, (BComponent)((BComponent)root.get("math")).get("Add"));
      assertNull(menu.get("views"));
      assertNull(menu.get("actions"));

      BComponent network = (BComponent)BOrd.make("slot:/Drivers/BacnetNetwork").resolve(station).get();
      // The shipped controller is the reference: the dropped one's parts must have the same types
      // and model.
      BBacnetSpyder shipped = (BBacnetSpyder)network.get("BACnetController");
      drag(tree, "BACnetController");
      drop(network);
      // The drop names the new controller BACnetController1, because BACnetController is already
      // taken on the network.
      BBacnetSpyder device = (BBacnetSpyder)network.get("BACnetController1");
      assertTrue(device.isRunning());
      for (String part : new String[] { "BacnetBindingUtil", "obsolete_link_list", "TerminalAssignmentHandler" })
        assertEquals(shipped.get(part).getType(), device.get(part).getType());
      assertEquals(shipped.getControllerModel(), device.getControllerModel());

      // The control program is loaded before blocks are dropped on it. join gives it 20 s and
      // returns false if the job is still running.
      assertTrue(((BJob)device.loadControlProgram().get(station)).join(20000));
      BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
      drag(tree, "math", "Add");
      drop(logic);
      drag(tree, "logic", "And");
      drop(logic);
      // Start-up gives each block its id and stamps its version in place of the palette's fresh marker.
      BAdd add = (BAdd)logic.get("Add");
      BAnd and = (BAnd)logic.get("And");
      assertEquals(29, add.getNBlockID());
      assertEquals(0, and.getNBlockID());
      assertNull(add.get("freshComp"));
      assertNotNull(and.get("versionNumber"));
      // Dropping the blocks marks the program as modified.
      assertEquals(1, logic.getModifiedFlag());
    }
    finally
    {
      shell.close();
      // Dialog answers are cleared so a queued one cannot answer a dialog in another test.
      BDialog.clearAnswers();
      station.stopStation();
    }
  }

  /** Drags a palette item out of the palette: its folders opened with a double click, it pressed, then dragged. */
  private static void drag(BNavTree tree, String... path)
  {
    // Each folder on the path gets two clicks to open it, and the item itself a single press. The
    // row is looked up again for each step, because opening a folder shifts the shown rows.
    for (int i = 0; i < path.length; i++) mouse(tree, BMouseEvent.MOUSE_PRESSED, row(tree, path[i]), i < path.length - 1 ? 2 : 1);
    mouse(tree, BMouseEvent.MOUSE_DRAGGED, row(tree, path[path.length - 1]), 1);
  }

  /** Drops the drag on a component's node in a nav tree. */
  private static void drop(BComponent target) throws Exception
  {
    // A nav tree rooted at the target. The point (1, 1) lies in its first row, as in mouse().
    BTransferWidget.dropOn(new BNavTree(target), 1, 1);
  }

  private static int row(BTree tree, String name)
  {
    // Only the rows now shown are searched, and the first match by text wins.
    TreeNode[] shown = tree.getShownNodes();
    for (int i = 0; i < shown.length; i++) if (shown[i].getText().equals(name)) return i;
    throw new AssertionError(name + " not shown");
  }

  private static void mouse(BTree tree, int id, int row, int clicks)
  {
    // y = row * ROW_HEIGHT + 1 lands one pixel inside the row's top edge. For example, row 3 gives
    // 3 * ROW_HEIGHT + 1.
    tree.fireMouseEvent(new BMouseEvent(id, tree, 0, 1, row * BTree.ROW_HEIGHT + 1, clicks, false));
  }
}
