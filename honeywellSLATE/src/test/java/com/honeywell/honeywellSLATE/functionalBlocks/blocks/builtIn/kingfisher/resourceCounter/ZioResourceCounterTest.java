package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.category;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.limits;
import static com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModuleCompileTest.param;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

import javax.baja.sys.LocalizableRuntimeException;

import org.junit.Test;

/**
 * Finishing the wizard counts the configuration's resources and checks them against the limits
 * of the selected wall module model: a configuration over a limit is reported.
 */
public class ZioResourceCounterTest
{
  @Test
  public void configurationOverTheModelsLimitIsReported()
  {
    // 20 set-points are one more output than a TR70 takes, but fit a TR71
    BKFConfig cfg = setpoints(BEnumWallModuleModel.TR_70H, 20);
    // Each set-point counts as one output parameter, so the count equals the number of set-points
    // added.
    assertEquals(20, ZioResourceCounter.count(cfg).getOutParamCount());
    LocalizableRuntimeException e = limitError(cfg, true);
    assertEquals("parameterExceeded", e.getLexiconKey());
    // The message names the model's limit of 19, one below the 20 counted.
    assertTrue(e.getMessage(), e.getMessage().contains("19 output"));
    // The same 20 set-points on a TR71 raise nothing.
    assertEquals(null, limitError(setpoints(BEnumWallModuleModel.TR_71H, 20), true));

    // 60 set-points fit a TR71's parameter limits but not its proxy file memory
    cfg = setpoints(BEnumWallModuleModel.TR_71H, 60);
    assertEquals("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg", limitError(cfg, true).getLexiconKey());
    // With the memory check off, the same 60 set-points pass, so the failure above comes from the
    // proxy file memory alone.
    assertEquals(null, limitError(cfg, false));
  }

  /** The error validating the limits reports, or null if the configuration is within them. */
  private static LocalizableRuntimeException limitError(BKFConfig cfg, boolean checkMemory)
  {
    try
    {
      // Returning normally means every checked limit held; the first limit exceeded throws
      // instead.
      ZioResourceCounter.count(cfg).validateLimits(checkMemory);
      return null;
    }
    catch (LocalizableRuntimeException e)
    {
      return e;
    }
  }

  private static BKFConfig setpoints(int model, int count)
  {
    BSBusWallModule wm = new BSBusWallModule();
    BKFConfig cfg = wm.getKFConfiguration();
    cfg.getGeneralSettingsConfig().setModelSelected(BEnumWallModuleModel.make(model));
    BCategoryDetailsConfig category = category(cfg, "Room");
    // The set-points are SP0, SP1, …, each with low 0, default 50 and its own high of 100 + i
    // (100, 101, …).
    for (int i = 0; i < count; i++)
      limits(param(category, "SP" + i, BEnumParameterTypeDrpDown.ValueFromWallModule, 1, -1), 0f, 100f + i, 50f, 0);
    return cfg;
  }
}
