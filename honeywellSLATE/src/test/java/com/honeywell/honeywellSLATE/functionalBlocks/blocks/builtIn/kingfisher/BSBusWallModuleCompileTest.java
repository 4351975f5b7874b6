package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleAddress;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFileStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkFileZeroStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkVersionInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.LinksInfo;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeQualifiers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.util.BBitSet;

import org.junit.Test;

/**
 * A wall module's configuration compiles into its file sections for download (as the Spyder
 * compile calls the block and writes each section into the proxy file) and decompiles from those
 * sections on upload (as the Spyder upload finds the block type from file 0 and hands it the
 * files), giving back the configuration.
 */
public class BSBusWallModuleCompileTest
{
  @Test
  public void configurationComesBackFromItsDownloadFiles() throws Exception
  {
    // TR70, TR71 and TR75 each have their own compiler and decompiler
    int[] models = { BEnumWallModuleModel.TR_70H, BEnumWallModuleModel.TR_71H, BEnumWallModuleModel.TR_75H };
    // Expected section counts, matched to models by index: the first model yields 4 file sections
    // and the other two yield 6 each.
    int[] sections = { 4, 6, 6 };
    for (int m = 0; m < models.length; m++)
    {
      BSBusWallModule wm = wallModule(models[m], 21.5f, 2f);
      BSylkDeviceDescriptor[] descriptor = new BSylkDeviceDescriptor[1];
      BBlob[] files = download(wm, descriptor);
      assertEquals(sections[m], files.length);

      BApplicationLogic uploaded = new BApplicationLogic();
      BSBusWallModule device = new BSBusWallModule();
      // Builds a file zero whose hardware table carries the descriptor's major and minor device
      // type, so the block can recognise its own compiled output the way an upload picks the block
      // type.
      BSylkFileZeroStore fileZero = new BSylkFileZeroStore();
      BSylkVersionInfo version = (BSylkVersionInfo)fileZero.getHardwareInformationTable();
      version.setDeviceType(descriptor[0].getDevTypeMajor());
      version.setDeviceTypeMinor(descriptor[0].getDevTypeMinor());
      assertTrue(device.isCurrentDeviceOfType(fileZero));
      device.fullDecompile(files, uploaded, new LinksInfo(), 3, descriptor[0]);

      BKFConfig cfg = uploaded.getChildren(BSBusWallModule.class)[0].getKFConfiguration();
      assertEquals(models[m], cfg.getGeneralSettingsConfig().getModelSelected().getOrdinal());
      assertEquals(3, cfg.getGeneralSettingsConfig().getWallModuleAdress().getOrdinal());
      // Compares everything describe captures at once; on a mismatch both texts appear in the
      // failure, so the differing parameter can be seen.
      assertEquals(describe(wm.getKFConfiguration()), describe(cfg));

      // Home screen, fan and override settings are outside describe, so they are checked one by
      // one.
      BHomeScreenDetailsConfig hs = (BHomeScreenDetailsConfig)cfg.getHomeScreenConfig().get("HS0");
      assertTrue(hs.getSetAsDefault());
      assertEquals("RoomTemp", ((BParamDetailsConfig)hs.get("param1")).getParameterName());
      assertEquals("Setpt", ((BParamDetailsConfig)hs.get("param2")).getParameterName());
      assertTrue(cfg.getFanCommandConfig().getEnableFanCommand());
      assertEquals(BInteger.make(2), cfg.getFanCommandConfig().get("FanStatus"));
      assertEquals(BInteger.make(3), cfg.getFanCommandConfig().get("DefaultFanState"));
      BOverrideDetailsConfig days = (BOverrideDetailsConfig)cfg.getOccupancyOverrideConfig().get("OccOverrideDetails");
      assertEquals(BOverrideDetailsConfig.TIMIED_DAYS_OVERRIDE_TYPE, days.getOverrideType());
      assertEquals(BInteger.make(1), days.get("minTimeDays"));
      assertEquals(BInteger.make(7), days.get("maxTimeDays"));
    }
  }

  /** A quick upload writes the changeable values of the files back onto the block that is there. */
  @Test
  public void quickUploadTakesSetpointsAndCalibrations() throws Exception
  {
    // The device side holds setpoint 23 and humidity default 4 while the block being updated holds
    // 21.5 and 2, so the assertions pass only if the values were taken from the files.
    BSBusWallModule onDevice = wallModule(BEnumWallModuleModel.TR_70H, 23f, 4f);
    BBlob[] files = download(onDevice, new BSylkDeviceDescriptor[1]);
    BSBusWallModule wm = wallModule(BEnumWallModuleModel.TR_70H, 21.5f, 2f);
    // The parent is the application logic that wallModule created when it added the block as WM.
    wm.quickDecompile(files, (BApplicationLogic)wm.getParent());
    BCategoryDetailsConfig room = (BCategoryDetailsConfig)wm.getKFConfiguration().getCategoryParameterConfig().get("Room");
    assertEquals(BFloat.make(23f), ((BParamDetailsConfig)room.get("Setpt")).get("defaultText"));
    assertEquals(BFloat.make(4f), ((BParamDetailsConfig)room.get("Hum")).get("defaultSensor"));
  }

  /** Element qualifiers, which say how a file's fields are packed, come back from their string form. */
  @Test
  public void qualifiersComeBackFromTheirStringForm() throws Exception
  {
    // Covers both constant qualifiers and both make overloads: one with a type and a count, one
    // with a type and four floats.
    BCustomeQualifiers[] q = { BCustomeQualifiers.BOOLEAN, BCustomeQualifiers.ENUM, BCustomeQualifiers.make(BCustomeElementType.c8, 4),
      BCustomeQualifiers.make(BCustomeElementType.e8, 0f, 5f, 1f, 255f) };
    // Each qualifier's encoded string doubles as the failure message, so a failing case names
    // itself.
    for (int i = 0; i < q.length; i++)
      assertEquals(q[i].encodeToString(), q[i], q[i].decodeFromString(q[i].encodeToString()));
  }

  /** Compiles as the Spyder compile does and returns each file section as the proxy file holds it. */
  private static BBlob[] download(BSBusWallModule wm, BSylkDeviceDescriptor[] descriptor)
  {
    // one remote PVID for each block output the Spyder compile finds (out, in-out, sensors, fan, override)
    List outputPVIDs = new ArrayList();
    // Eight consecutive PVIDs, 0x2001 to 0x2008 (8193 to 8200).
    for (int i = 0; i < 8; i++) outputPVIDs.add(Integer.valueOf(0x2001 + i));
    // The empty maps and list, the 0 and the null fill compile's remaining parameters. The
    // returned store holds a DeviceDescriptor entry and FileSection entries numbered from 0.
    BSylkDeviceStore store = wm.compile(outputPVIDs, new HashMap(), new HashMap(), new ArrayList(), 0, null);
    descriptor[0] = (BSylkDeviceDescriptor)store.get("DeviceDescriptor");
    List files = new ArrayList();
    // Sections are read in index order from FileSection0 until the first missing index, so a gap
    // in the numbering would cut the list short.
    for (int i = 0; store.get("FileSection" + i) != null; i++)
    {
      BSylkDeviceFileStore file = (BSylkDeviceFileStore)store.get("FileSection" + i);
      // The section's descriptor child is removed before its fields are converted, so the blob
      // holds the section without it.
      file.remove("descriptor");
      files.add(BBlob.make(new ByteArrayConversionUtil().toByteArrayInLittleEndianFormat(file)));
    }
    return (BBlob[])files.toArray(new BBlob[files.size()]);
  }

  /** A wall module configured the way the wizard's beans hold it, inside an application logic. */
  private static BSBusWallModule wallModule(int model, float setpoint, float humidity)
  {
    BSBusWallModule wm = new BSBusWallModule();
    BKFConfig cfg = wm.getKFConfiguration();
    // The model comes from the caller; the address is always 3, which the round-trip test expects
    // back.
    cfg.getGeneralSettingsConfig().setModelSelected(BEnumWallModuleModel.make(model));
    cfg.getGeneralSettingsConfig().setWallModuleAdress(BEnumWallModuleAddress.make(3));
    // Room gets four parameters of different types: an editable setpoint with limits, a
    // temperature and a humidity from the wall module, and a value from the controller.
    BCategoryDetailsConfig room = category(cfg, "Room");
    // Tenant level 2 makes Setpt viewable and editable, and segment 1 sets only bit 1 of its
    // bitset.
    BParamDetailsConfig p = param(room, "Setpt", BEnumParameterTypeDrpDown.ValueFromWallModule, 2, 1);
    limits(p, 10f, 30f, setpoint, 1);
    p.add("allowNullChk", BBoolean.make(false));
    p = param(room, "RoomTemp", BEnumParameterTypeDrpDown.TemperatureFromWallModule, 1, 0);
    p.add("noOfDecimals", BInteger.make(1));
    p.add("defaultSensor", BFloat.make(1.5f));
    p.add("tempUnit", BInteger.make(0));
    // The humidity default comes from the argument; this is how the quick-upload test tells the
    // device's values from the block's.
    p = param(room, "Hum", BEnumParameterTypeDrpDown.HumidityFromWallModule, 1, -1);
    p.add("noOfDecimals", BInteger.make(0));
    p.add("defaultSensor", BFloat.make(humidity));
    p = param(room, "FromCtl", BEnumParameterTypeDrpDown.ValueFromController, 0, -1);
    p.add("noOfDecimals", BInteger.make(0));
    BCategoryDetailsConfig vent = category(cfg, "Vent");
    // Flow is a dynamic value, so describe leaves out its default (50) and compares only its
    // limits and decimals.
    limits(param(vent, "Flow", BEnumParameterTypeDrpDown.DynamicValue, 2, 9), 0f, 100f, 50f, 2);
    // A sensor offset limited to -5..5 with default 1.5 and Sensor 0.
    p = param(vent, "TmpOff", BEnumParameterTypeDrpDown.SensorOffsetValue, 2, -1);
    limits(p, -5f, 5f, 1.5f, 1);
    p.add("Sensor", BInteger.make(0));

    // One default home screen that shows copies of RoomTemp and Setpt. Each copy has a
    // categoryName facet of Room, and the screen's bitSet is a copy of Setpt's bitset.
    BHomeScreenDetailsConfig hs = new BHomeScreenDetailsConfig();
    hs.setHomescreenName("Main");
    hs.setSetAsDefault(true);
    hs.add("param1", room.get("RoomTemp").newCopy(), 0, BFacets.make("categoryName", "Room"), null);
    hs.add("param2", room.get("Setpt").newCopy(), 0, BFacets.make("categoryName", "Room"), null);
    hs.add("bitSet", ((BParamDetailsConfig)room.get("Setpt")).getParameterBitset());
    cfg.getHomeScreenConfig().add("HS0", hs);
    // Fan command enabled with FanStatus 2 and DefaultFanState 3; the round-trip test checks these
    // exact values.
    cfg.getFanCommandConfig().setEnableFanCommand(true);
    cfg.getFanCommandConfig().add("FanStatus", BInteger.make(2));
    cfg.getFanCommandConfig().add("DefaultFanState", BInteger.make(3));
    cfg.getOccupancyOverrideConfig().setEnableOccupancyCommand(true);
    // Occupied override timed in days, from 1 to 7.
    BOverrideDetailsConfig days = new BOverrideDetailsConfig();
    days.setOverrideType(BOverrideDetailsConfig.TIMIED_DAYS_OVERRIDE_TYPE);
    days.add("minTimeDays", BInteger.make(1));
    days.add("maxTimeDays", BInteger.make(7));
    cfg.getOccupancyOverrideConfig().add("OccOverrideDetails", days);

    new BApplicationLogic().add("WM", wm);
    return wm;
  }

  public static BCategoryDetailsConfig category(BKFConfig cfg, String name)
  {
    BCategoryDetailsConfig category = new BCategoryDetailsConfig();
    category.setCategoryName(name);
    // The category is stored under its own name, so get(name) finds it later.
    cfg.getCategoryParameterConfig().add(name, category);
    return category;
  }

  /** A parameter the tenant may not see (0), see (1) or edit (2), showing the LCD label segment given (-1: none). */
  public static BParamDetailsConfig param(BCategoryDetailsConfig category, String name, BEnumParameterTypeDrpDown type, int tenant, int segment)
  {
    BParamDetailsConfig p = new BParamDetailsConfig();
    p.setParameterName(name);
    p.setParameterType(type);
    // Tenant 0 gives neither flag, 1 gives viewable only, and 2 or more gives viewable and
    // editable.
    p.setViewableByTenant(tenant > 0);
    p.setEditableByTenant(tenant > 1);
    // With a negative segment the bitset is left as it is. Otherwise only that bit is set,
    // starting from an empty bitset.
    if (segment >= 0) p.setParameterBitset(BUtilityClass.makeBitSet(BBitSet.EMPTY, segment, true));
    category.add(name, p);
    return p;
  }

  /**
   * Adds the fields of a limited value: decimals, default (defaultText), a step of 1, and the low
   * and high limits. It returns p so it can wrap a param call.
   */
  public static BParamDetailsConfig limits(BParamDetailsConfig p, float low, float high, float value, int decimals)
  {
    p.add("noOfDecimals", BInteger.make(decimals));
    p.add("defaultText", BFloat.make(value));
    p.add("incDec", BInteger.make(1));
    p.add("lowLimit", BFloat.make(low));
    p.add("highLimit", BFloat.make(high));
    return p;
  }

  /** The categories and what the download carries of their parameters (a dynamic value's default stays in the controller). */
  private static String describe(BKFConfig cfg)
  {
    StringBuffer s = new StringBuffer();
    // A key a parameter lacks is appended as null, so a key present on only one side shows up as a
    // difference.
    String[] keys = { "defaultText", "lowLimit", "highLimit", "noOfDecimals", "defaultSensor", "Sensor" };
    BCategoryDetailsConfig[] cats = cfg.getCategoryParameterConfig().getChildren(BCategoryDetailsConfig.class);
    for (int c = 0; c < cats.length; c++)
    {
      s.append(cats[c].getCategoryName()).append(":\n");
      BParamDetailsConfig[] params = cats[c].getChildren(BParamDetailsConfig.class);
      for (int i = 0; i < params.length; i++)
      {
        BParamDetailsConfig p = params[i];
        s.append(p.getParameterName()).append(' ').append(p.getParameterType()).append(p.getViewableByTenant())
          .append(p.getEditableByTenant()).append(p.getParameterBitset());
        // For DynamicValue parameters the loop starts at index 1, which skips defaultText.
        for (int k = p.getParameterType() == BEnumParameterTypeDrpDown.DynamicValue ? 1 : 0; k < keys.length; k++)
          s.append(' ').append(keys[k]).append('=').append(p.get(keys[k]));
        s.append('\n');
      }
    }
    return s.toString();
  }
}
