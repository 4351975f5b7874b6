package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BWizardFrame;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wall-module wizard, opened from the block's menu (config) in a controller's control program
 * and built from its layout files: its categories step refuses a name that exists, and Finish saves
 * the categories, the parameter and the home screen onto the block. The device's compile then
 * compiles the block, and the LCD preview opened from the block shows the saved home screen. On a
 * conventional wall module, Finish writes the typed bypass time and keeps the stored module type.
 */
public class WizardLayoutTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void finishSavesTheConfiguration() throws Exception
  {
    File home = tmp.newFolder("baja_home");
    st = new ControlProgramStation(home);
    final BSBusWallModule target = new BSBusWallModule();
    st.open().add("WallModule1", target);
    st.workbench();
    // Two dumps of the widget tree: the first page, then the page after Next.
    final String[] trees = new String[2];

    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog wizard)
      {
        trees[0] = wizard.dumpTree();
        BWizardFrame.butNext.press();
        trees[1] = wizard.dumpTree();
        category(wizard, "Zone");
        category(wizard, "Vent");
        // The second Zone brings the "Category Name Already Exists" dialog. Cancel then asks
        // whether to lose changes, and the queued Yes answers it.
        category(wizard, "Zone");
        // The second Zone is refused; its details are dropped.
        BDialog.queueAnswer("Yes");
        press(wizard, "Category_Details_Add_Cancel");
        click(find(wizard, "tree"), 0, 1);
        press(wizard, "Category_Scr_Add_Parameter");
        ((BTextField)find(wizard, "Parameter_Name_Txt")).setText("SetPt");
        press(wizard, "Parameter_Details_Save_On_Add");
        BWizardFrame.butNext.press();
        press(wizard, "HM_Scr_Add_Btn");
        // "More" in the middle drop-down picks the parameter from a tree of the categories.
        BDialog.queueAnswer(new BDialog.Answer()
        {
          public Object answer(BDialog select)
          {
            // A double click on row 0, then a single click on row 1.
            click(find(select, "tree"), 0, 2);
            click(find(select, "tree"), 1, 1);
            select.findButton("OK").press();
            return null;
          }
        });
        click(((BListDropDown)find(find(wizard, "HM_Segment_Pane"), "ldd_mid_home_option")).getList(), 1, 2);
        press(wizard, "HM_Scrn_Save_Btn");
        BWizardFrame.butFinish.press();
        return null;
      }
    });
    st.press(target, "config");

    assertNotNull("the wizard dialog did not open", trees[0]);
    assertTrue(trees[0], trees[0].contains("GeneralSettingsPane content"));
    assertTrue(trees[1], trees[1].contains("CategoriesAndParameterPane content"));
    assertFalse(trees[1], trees[1].contains("GeneralSettingsPane"));
    // Finish closed the wizard without an error or a question.
    assertEquals("[S-Bus Wall Module Configuration Wizard, Category Name Already Exists, Warning: Changes Will be Lost, Select Parameter]", titles());
    BCategoryParameterConfig categories = target.getKFConfiguration().getCategoryParameterConfig();
    // Two categories, because the repeated Zone was refused.
    assertEquals(2, categories.getChildren(BCategoryDetailsConfig.class).length);
    assertEquals("Vent settings", ((BCategoryDetailsConfig)categories.get("Vent")).getDescription());
    // A value from the controller is named in lower case.
    BParamDetailsConfig setpt = (BParamDetailsConfig)((BComponent)categories.get("Zone")).get("setpt");
    assertNotNull(setpt);
    BHomeScreenDetailsConfig hs = (BHomeScreenDetailsConfig)target.getKFConfiguration().getHomeScreenConfig().get("HS0");
    assertTrue(hs.getSetAsDefault());
    assertEquals("setpt", ((BParamDetailsConfig)hs.get("param2")).getParameterName());

    // The device's compile compiles the block (in the station's folder, which holds its file on a host).
    new File(home, "stations/station").mkdirs();
    SpyderStationFixture.installTools(home);
    BJob job = (BJob)((BOrd)st.device.invoke(st.device.getAction("compile"), BBoolean.TRUE)).resolve(st.station).get();
    // The join waits at most 20 seconds. If the job fails, its log becomes the assertion message.
    assertTrue(job.join(20000));
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());

    // The preview of the reopened wizard shows the home screen: the controller's value, not known
    // offline, as "----". Closing with No leaves a new category off the block.
    final List<String> lit = new ArrayList<String>();
    // Answers left over from the first run are cleared, so the reopened wizard sees only those
    // queued below.
    BDialog.clearAnswers();
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog wizard)
      {
        BDialog.queueAnswer(new BDialog.Answer()
        {
          public Object answer(BDialog preview) { lit(preview, lit); return null; }
        });
        wizard.findButton("Preview").press();
        BWizardFrame.butNext.press();
        category(wizard, "Fan");
        BDialog.queueAnswer("No");
        return "Cancel";
      }
    });
    st.press(target, "config");
    assertEquals("[numericSeg6, numericSeg13, numericSeg20, numericSeg27]", lit.toString());
    assertNull(categories.get("Fan"));
    // Every queued answer was used: the preview's answer and the No.
    assertEquals(0, BDialog.getQueuedAnswerCount());
  }

  @Test
  public void finishOnAConventionalModuleKeepsItsWallModuleType() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    final BWallModule target = new BWallModule();
    st.open().add("WallModule1", target);
    st.workbench();
    final String[] tree = new String[1];

    // The block's menu (config) opens the wizard on the conventional module; the user types a new
    // bypass time and presses Finish, which runs the wall module configuration screen's OK.
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog wizard)
      {
        tree[0] = wizard.dumpTree();
        ((BTextField)find(wizard, "Time_In_Minutes_Text")).setText("30");
        BWizardFrame.butFinish.press();
        return null;
      }
    });
    st.press(target, "config");

    assertNotNull("the wizard dialog did not open", tree[0]);
    assertTrue(tree[0], tree[0].contains("GeneralSettingsPane content"));
    // A default of -99 makes a missing facet fail the check, instead of passing as 0.
    assertEquals(30, target.getSlotFacets(target.getSlot("bypassTime")).getd("value", -99), 0);
    // The stored type (T7770, ordinal 0) stays: the screen has no type to pick, so none is written.
    assertEquals(0, target.getSlotFacets(target.getSlot("WallModuleType")).getd("value", -99), 0);
  }

  private static void category(BWidget wizard, String name)
  {
    press(wizard, "Category_Scr_Add_Category");
    ((BTextField)find(wizard, "Category_Name_Txt")).setText(name);
    ((BTextField)find(wizard, "Category_Description_Txt")).setText(name + " settings");
    press(wizard, "Category_Details_Add_Save");
  }

  /** The titles of the dialogs shown, in order. */
  private static String titles()
  {
    List<String> titles = new ArrayList<String>();
    for (String shown : BDialog.getShown())
      titles.add(shown.split("\"")[1].trim());
    return titles.toString();
  }

  /** The names of the shown digit segments of the LCD. */
  private static void lit(BWidget w, List<String> lit)
  {
    // A hidden widget is skipped together with all its children, so only visible segments are
    // collected.
    if (!w.isVisible()) return;
    if (w.getName() != null && w.getName().startsWith("numericSeg")) lit.add(w.getName());
    BWidget[] kids = w.getChildWidgets();
    for (int i = 0; i < kids.length; i++) lit(kids[i], lit);
  }

  /** A mouse press on a row of a tree or a list. */
  private static void click(BWidget w, int row, int clicks)
  {
    // Rows are taken as 20 pixels high, and the press lands 5 pixels into the row. For example,
    // row 1 gives y = 25, at x = 5.
    w.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, w, 0, 5, row * 20 + 5, clicks, false));
  }

  private static void press(BWidget root, String name)
  {
    ((BAbstractButton)find(root, name)).press();
  }
}
