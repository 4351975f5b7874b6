package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BWizardFrame;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;

import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wall-module wizard opens from its layout files the way the wire sheet's "config" command
 * opens it, and its categories step adds a category to the session's configuration.
 */
public class WizardLayoutTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void clearAnswers()
  {
    BDialog.clearAnswers();
  }

  @Test
  public void categoriesStepAddsACategory() throws Exception
  {
    System.setProperty("baja.home", tmp.newFolder("baja_home").getPath());
    BXL10NextGenFbMenuCommands.FbShell = new BWbShell();
    BSBusWallModule target = new BSBusWallModule();
    // The block sits in a controller's control program, as on the wire sheet.
    BApplicationLogic program = new BApplicationLogic();
    new BBacnetSpyder().add("ControlProgram", program);
    program.add("WallModule1", target);
    final String[] trees = new String[2];
    final BCategoryDetailsConfig[] added = new BCategoryDetailsConfig[1];

    BDialog.clearAnswers();
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog wizard)
      {
        trees[0] = wizard.dumpTree();
        BWizardFrame.butNext.press();
        trees[1] = wizard.dumpTree();
        press(wizard, "Category_Scr_Add_Category");
        ((BTextField)find(wizard, "Category_Name_Txt")).setText("Zone");
        ((BTextField)find(wizard, "Category_Description_Txt")).setText("Zone settings");
        press(wizard, "Category_Details_Add_Save");
        BSBusWallModule wm = (BSBusWallModule)BSBusConfigDialog.c.getSession(BSBusConfigDialog.sessionId).getBean("sBusWallModule");
        added[0] = (BCategoryDetailsConfig)wm.getKFConfiguration().getCategoryParameterConfig().get("Zone");
        // Leave through the wizard's Cancel button, and do not save the change.
        BDialog.queueAnswer("No");
        return "Cancel";
      }
    });
    new BSBusConfigDialog().initializeClassParameters(target, null);

    assertNotNull("the wizard dialog did not open", trees[0]);
    assertTrue(trees[0], trees[0].contains("GeneralSettingsPane content"));
    assertTrue(trees[1], trees[1].contains("CategoriesAndParameterPane content"));
    assertFalse(trees[1], trees[1].contains("GeneralSettingsPane"));
    assertNotNull("category not in the session configuration", added[0]);
    assertEquals("Zone settings", added[0].getDescription());
    // The session edited a copy: the block itself is unchanged after No.
    assertNull(target.getKFConfiguration().getCategoryParameterConfig().get("Zone"));
    // Only the wizard and its save-on-close question were shown: no step reported an error.
    assertEquals(BDialog.getShown().toString(), 2, BDialog.getShown().size());
    assertEquals(0, BDialog.getQueuedAnswerCount());
  }

  private static void press(BWidget root, String name)
  {
    ((BAbstractButton)find(root, name)).press();
  }
}
