/*
 * Drives the simulated wall module LCD through its keys and checks what it draws. A proxy stands
 * in for the display and keeps the last frame refreshed on the test thread. A TR70 configuration
 * with a Room and a Vent category is compiled for simulation and given to the state machine. After
 * power-up and view selection, each key press is followed by a comparison of the captured frame
 * with a category screen built through BLcdUtils. The finally block cancels the state machine's
 * timers whatever the assertions do.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.category;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.limits;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.param;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BIKFDisplay;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.baja.ui.BLabel;
import javax.baja.util.BBitSet;

import org.junit.Test;

/**
 * The preview simulates the wall module's LCD from the configuration compiled for simulation: in
 * the contractor view the right key steps through the categories, showing each one's label, and
 * the middle key opens a category's parameters, from which the left key comes back.
 */
public class BKFStateMachineTest
{
  /** The last frame the state machine drew on the calling thread (its timers draw on their own). */
  private BBitSet frame;

  @Test
  public void keysStepThroughTheCategoriesOnTheLcd()
  {
    // Captured so that refreshes made by the state machine's timer threads are ignored and cannot
    // overwrite the frame between a key press and its assertion.
    final Thread caller = Thread.currentThread();
    BIKFDisplay display = (BIKFDisplay)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { BIKFDisplay.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          if (m.getName().equals("refresh") && Thread.currentThread() == caller) frame = (BBitSet)args[0];
          // Methods returning BLabel get a fresh label and all other calls return null, so the
          // state machine can run without a real display.
          return m.getReturnType() == BLabel.class ? new BLabel() : null;
        }
      });
    BBasicKFCompiler compiler = new BBasicKFCompiler();
    // Compiled before the state machine is built because the compiler is the configuration object
    // it reads.
    compiler.compileKFForSimulation(wallModule());
    BKFStateMachine lcd = new BKFStateMachine();
    lcd.setKFConfigObject(compiler);
    lcd.setKFDisplayObject(display);
    try
    {
      lcd.powerUpNavigation();
      // Selects the view whose categories the right key steps through.
      lcd.dispSelectedViewOption(1);
      lcd.dispRightKeyPress();
      assertEquals(categoryScreen("ROOM"), frame);
      lcd.dispRightKeyPress();
      assertEquals(categoryScreen("VENT"), frame);
      // With only two categories, the third press wraps around to the first.
      lcd.dispRightKeyPress();
      assertEquals(categoryScreen("ROOM"), frame);
      lcd.dispMiddleKeyPress();
      // Opening a category draws its parameters, so the test only checks that the category screen
      // is gone.
      assertFalse(categoryScreen("ROOM").equals(frame));
      lcd.dispLeftKeyPress();
      assertEquals(categoryScreen("ROOM"), frame);
    }
    finally
    {
      // Without this, timers started by the presses would keep drawing after the test ends.
      lcd.cancelAllTimers();
    }
  }

  /** A category screen: its label, with the marks for "has parameters" and "more categories". */
  private static BBitSet categoryScreen(String label)
  {
    BBitSet lcd = BLcdUtils.setDisplaySegments(0, BLcdUtils.clearLCDBuffer(BBitSet.EMPTY));
    lcd = BLcdUtils.setDisplaySegments(157, lcd);
    lcd = BLcdUtils.setDisplaySegments(152, lcd);
    StringBuffer text = new StringBuffer(label);
    while (text.length() < 8) text.append('\0');
    return BLcdUtils.dispLabel10(text, lcd);
  }

  private static BSBusWallModule wallModule()
  {
    BSBusWallModule wm = new BSBusWallModule();
    BKFConfig cfg = wm.getKFConfiguration();
    cfg.getGeneralSettingsConfig().setModelSelected(BEnumWallModuleModel.tr70h);
    setpoint(cfg, "Room", "Setpt");
    setpoint(cfg, "Vent", "Flow");
    return wm;
  }

  private static void setpoint(BKFConfig cfg, String category, String name)
  {
    limits(param(category(cfg, category), name, BEnumParameterTypeDrpDown.ValueFromWallModule, 2, -1), 10f, 30f, 21.5f, 1);
  }
}
