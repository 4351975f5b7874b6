/*
 * Estimates how much memory and how many table entries a wall-module configuration needs, then
 * checks those figures against the chosen model's limits. The static count factory builds an
 * instance whose constructor walks the configuration once: updateFlags first sets the feature
 * flags, then each countTable method fills its size field, and countFileSizes adds the table sizes
 * into per-file and total sizes. Later tables read counters set by earlier ones, so the call order
 * in countResoucres must be kept. Callers read the results through the getters, print them with
 * dump, or call validateLimits, which throws a localized exception at the first limit exceeded.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.TopAlertLabelValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumSchdLabels;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.util.BBitSet;

/**
 * 
 * Helper class to count all the resources for KF container. The functionality of
 * this class is to iterate through the KF configurations and count the resource
 * memberwise
 * 
 */
public class ZioResourceCounter
{
  // PRIVATE VARIABLES

  private static Properties    scheduleLabels             = null;

  /**
   * Configuration the whole count is read from; it is set once in the constructor and every
   * counting method reads it directly.
   */
  private BKFConfig            cfg;

  /**
   * File sizes are sums of table sizes plus fixed overheads, filled only by countFileSizes after
   * all tables have been counted.
   */
  private int                  file0Size;

  private int                  file1Size;

  private int                  file2Size;

  private int                  file3Size;

  private int                  file4Size;

  private int                  file5Size;

  /**
   * Sum of files 0 to 3, plus files 4 and 5 except for the tr70 and tr70h models; validateLimits
   * compares it with the model's total file size limit.
   */
  private int                  totalFileSize;

  /**
   * Like totalFileSize but with extra fixed overheads added; it is exposed through getSizeInProxy
   * and not checked in validateLimits.
   */
  private int                  sizeInProxy;

  /**
   * Each tableNSize holds one table's size: a fixed constant, or an entry count times a fixed
   * per-entry size.
   */
  private int                  table1Size;

  private int                  table2_1Size;

  private int                  table2_2Size;

  private int                  table2_3Size;

  private int                  table2_4Size;

  private int                  table2_5Size;

  private int                  table2_6Size;

  private int                  table2_7Size;

  private int                  table2_8Size;

  private int                  table2_9Size;

  private int                  table3Size;

  private int                  table4Size;

  private int                  table5Size;

  private int                  table6Size;

  private int                  table7Size;

  private int                  table8Size;

  private int                  table9Size;

  private int                  table10Size;

  private int                  table11Size;

  private int                  table12Size;

  private int                  table13Size;

  private int                  table14Size;

  private int                  table15Size;

  private int                  table16Size;

  /**
   * Category parameters plus one extra for each home screen judged hidden; countTable7 and the 255
   * cap in validateLimits use it.
   */
  private int                  totalParamCount;

  /**
   * Counts hidden home screen parameters and also in/out parameters whose facets carry
   * forSchedule; countTable2_4 uses it to decide whether an extra category is added.
   */
  private int                  hiddenParamCount;

  private int                  enumParamCount;

  private int                  inParamCount;

  private int                  outParamCount;

  /**
   * The hidden counters record how many of each type count came from hidden home screen
   * parameters, so later tables can subtract them and count only visible ones.
   */
  private int                  inOutHiddenParamCount;

  private int                  inHiddenParamCount;

  private int                  outHiddenParamCount;

  private int                  sensorHiddenParamCount;

  private int                  sensorOffsetHiddenParamCount;

  private int                  inOutParamCount;

  /**
   * Parameter type ordinals 3, 4 and 5 all add here; ordinal 6 adds to sensorOffsetParamCount
   * instead.
   */
  private int                  sensorParamCount;

  /**
   * Can also be replaced from outside through setSensorOffsetParamCount after counting.
   */
  private int                  sensorOffsetParamCount;

  private int                  totalCategoriesCount;

  /**
   * Number of distinct lowercase labels; the category, parameter and schedule labels share one
   * set, so a repeated name is counted once.
   */
  private int                  labelCount;

  private int                  paramLimitCount;

  private int                  enumLabelCount;

  private int                  homeScreenCount;

  /**
   * Entry count for table 10, which is also used as table10Size with no per-entry multiplier.
   */
  private int                  groupTableEntryCount;

  private int                  sendTableEntryCount;

  private int                  failDetectEntryCount;

  /**
   * Largest parameter count of any single category; validateLimits rejects values above 253.
   */
  private int                  maxCategoryParams;

  /**
   * Name of the first category that reaches maxCategoryParams; it stays null if every category is
   * empty.
   */
  private String               maxParamsCategory;

  /**
   * Flags set by updateFlags before any table is counted; several table methods branch on them.
   */
  private boolean              scheduleEnabled;

  private boolean              occStatusEnabled;

  private boolean              occOverrideEnabled;

  /**
   * True only when occupancy override is enabled and at least one override detail has
   * isNetworkBypass set; countTable13 adds one entry for it.
   */
  private boolean              isNciBypassUsed;

  private boolean              fanCmdEnabled;

  /**
   * Marks the fan command as an in/out point, which moves it from the out-type group count to the
   * in/out group count and adds a fail-detect entry.
   */
  private boolean              fanCmdIsInOut;

  private boolean              sysStatusEnabled;

  private boolean              sysCmdEnabled;

  private boolean              sysCmdIsInOut;

  // constructors
  /**
   * Private constructor to protect Instance creation.
   * 
   * @param cfg
   *          KF configuration.
   */
  private ZioResourceCounter(BKFConfig cfg)
  {
    // The configuration must be stored before countResoucres runs, since every counting step reads
    // it.
    this.cfg = cfg;
    // All counting happens during construction, so a finished instance already holds every result
    // and the getters need no further calls.
    countResoucres();
  }

  /**
   * 
   * Initiates class instance and resource conting.
   * 
   * @param cfg
   *          KF configuration BKFConfig.
   * @return ZioResourceCounter.
   */
  public static ZioResourceCounter count(BKFConfig cfg)
  {
    // Each call builds a fresh instance and recounts from scratch; results are not shared between
    // instances.
    return new ZioResourceCounter(cfg);
  }

  /**
   * Method to count resources for all tables.
   */
  private void countResoucres()
  {
    // Flags come first because countTable2_2 and most later tables branch on scheduleEnabled and
    // the command flags.
    updateFlags();
    // countTable2_1 must run before countTable2_4, 7, 8, 10, 11 and 13, which read the parameter
    // type counters it fills.
    countTable1();
    countTable2_1();
    countTable2_2();
    countTable2_3();
    countTable2_4();
    countTable2_5();
    countTable2_6();
    countTable2_7();
    countTable2_8();
    countTable2_9();
    countTable3();
    countTable4();
    countTable5();
    countTable6();
    countTable7();
    countTable8();
    countTable9();
    countTable10();
    countTable11();
    countTable12();
    countTable13();
    countTable14();
    countTable15();
    // Every table must be counted before countFileSizes, which only adds the stored table sizes.
    countTable16();

    // file
    countFileSizes();
  }

  /**
   * Updates various boolean flags for the feature enabled through the KF
   * configuration.
   */
  private final void updateFlags()
  {
    // Schedule tables and labels count only when the schedule can be edited from the wall module.
    scheduleEnabled = cfg.getScheduleConfig().getScheduleEditableByZio();
    int occupnacyStatusDisplay = cfg.getOccupancyOverrideConfig().getOccupnacyStatusDisplay();
    // Display settings 0 and 1 turn on occupancy status; any other value leaves it off.
    occStatusEnabled = 0 == occupnacyStatusDisplay || 1 == occupnacyStatusDisplay;
    occOverrideEnabled = cfg.getOccupancyOverrideConfig().getEnableOccupancyCommand();
    fanCmdEnabled = cfg.getFanCommandConfig().getEnableFanCommand();
    fanCmdIsInOut = cfg.getFanCommandConfig().getEnableNetworkSetpoint();
    sysStatusEnabled = cfg.getSysStatusAndCommandConfig().getShowSystemStatus();
    sysCmdEnabled = cfg.getSysStatusAndCommandConfig().getEnableSystemCommand();
    sysCmdIsInOut = cfg.getSysStatusAndCommandConfig().getEnableNetworkSetpoint();

    // Starts false and becomes true only if an override entry requests network bypass.
    isNciBypassUsed = false;
    if (occOverrideEnabled)
    {
      // The child array is fetched again on each pass and each check; the loop stops at the first
      // override detail whose isNetworkBypass slot exists and is true.
      for (int i = 0, children2_Len = cfg.getOccupancyOverrideConfig().getChildren(BOverrideDetailsConfig.class).length; i < children2_Len; i++)
      {
        // A missing isNetworkBypass slot is skipped rather than treated as true.
        if (((BBoolean) cfg.getOccupancyOverrideConfig().getChildren(BOverrideDetailsConfig.class)[i].get("isNetworkBypass")) != null)
        {
          if (((BBoolean) cfg.getOccupancyOverrideConfig().getChildren(BOverrideDetailsConfig.class)[i].get("isNetworkBypass")).getBoolean())
          {
            isNciBypassUsed = true;
            break;
          }
        }
      }

    }

  }

  /**
   * 
   * Method to calculate file sizes. This method is invoked inside
   * countResources() mthod.
   */
  // file sizes
  private final void countFileSizes()
  {
    // table12Size is always 10, so file 0 is always 14.
    file0Size = table12Size + 4;

    // File1 size:
    file1Size = table1Size + table2_1Size + table2_2Size + table2_3Size + table2_4Size;
    // File 1 gathers the parameter, label, limit and category tables with tables 3 to 6, 10, 11
    // and 13; the overheads 4 and 22 add a fixed 26.
    file1Size += table3Size + table4Size + table5Size + table6Size + table10Size + table11Size + table13Size;
    file1Size += 4;
    // Example: 10 parameters, 12 labels, 3 limits, 2 categories, one home screen and no table 4
    // entries give 18+80+96+27+4+3+0+20+20 plus tables 10, 11 and 13, plus 26.
    file1Size += 22;

    // File2 size:
    file2Size = table7Size + table8Size + 4 + 2;

    // File3 size:
    file3Size = table9Size + 4;

    // File4 size:
    BEnumWallModuleModel modelSelected = (BEnumWallModuleModel) cfg.getGeneralSettingsConfig().getModelSelected();
    // Files 4 and 5 exist only for models other than tr70 and tr70h; for those two models both are
    // zero and left out of the totals below.
    if (!modelSelected.equals(BEnumWallModuleModel.tr70) && !modelSelected.equals(BEnumWallModuleModel.tr70h))
    {
      // File 4 holds the schedule tables, the enum tables 2_8 and 2_9, and table 16; with the
      // schedule off the three schedule tables are zero.
      file4Size = table2_5Size + table2_6Size + table2_7Size + table2_8Size + table2_9Size + table16Size;
      file4Size += 18; // file overhead

      // File5 size:
      file5Size = table14Size + table15Size;
      // Both tables are fixed (80 and 20), so file 5 is always 112 when present.
      file5Size += 12; // file overhead
    }
    else
    {
      // Zero sizes also let file 4 pass the file 4 check in validateLimits for these models.
      file4Size = 0;
      file5Size = 0;
    }

    // total file size
    totalFileSize = file0Size + file1Size + file2Size + file3Size;
    // The same model test is repeated, so files 4 and 5 are added only when they were computed
    // above.
    if (!modelSelected.equals(BEnumWallModuleModel.tr70) && !modelSelected.equals(BEnumWallModuleModel.tr70h))
    {
      totalFileSize += file4Size + file5Size;
    }

    // proxy file size:
    sizeInProxy = file0Size + file1Size + file2Size + file3Size + 12; // extra
                                                                      // overhead
    if (!modelSelected.equals(BEnumWallModuleModel.tr70) && !modelSelected.equals(BEnumWallModuleModel.tr70h))
    {
      // Example for a tr75 model: if files 0 to 3 add up to 400 and files 4 and 5 to 300,
      // sizeInProxy is 400+12+300+6 = 718 while totalFileSize is 700.
      sizeInProxy += file4Size + file5Size + 6; // extra overhead
    }
  }

  /**
   * 
   * Method to calculate table 1 size.
   */
  // table size
  private final void countTable1()
  {
    // Fixed size; it does not depend on the configuration.
    table1Size = 18;
  }

  /**
   * 
   * Method to calculate size for table 2-1.
   */
  private final void countTable2_1()
  {
    // Resets the counters that countTable2_1 fills; updateParameterTypeCount only ever increments
    // them.
    totalParamCount = 0;
    hiddenParamCount = 0;
    enumParamCount = 0;
    inParamCount = 0;
    inOutParamCount = 0;
    outParamCount = 0;
    sensorParamCount = 0;

    maxCategoryParams = 0;

    inHiddenParamCount = 0;
    inOutHiddenParamCount = 0;
    outHiddenParamCount = 0;
    sensorHiddenParamCount = 0;
    sensorOffsetHiddenParamCount = 0;

    // First pass: every parameter under every category counts once and is classified by type.
    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();

    for (int i = 0, children_Len = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length; i < children_Len; i++)
    {
      BCategoryDetailsConfig category = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class)[i];
      BParamDetailsConfig[] paramConfigs = category.getChildren(BParamDetailsConfig.class);
      // Strict comparison keeps the first category that reaches the maximum when several tie.
      if (maxCategoryParams < paramConfigs.length)
      {
        maxCategoryParams = paramConfigs.length;
        maxParamsCategory = category.getCategoryName();
      }
      for (int j = 0; j < paramConfigs.length; j++)
      {
        BParamDetailsConfig paramConfig = paramConfigs[j];
        // Every category parameter counts, hidden or not; only home screens below can add hidden
        // parameters.
        totalParamCount++;
        updateParameterTypeCount(paramConfig, false);
      }
    }

    // home screen params
    BHomeScreenConfig homeScreenConfig = cfg.getHomeScreenConfig();
    // Second pass: each home screen may add at most one hidden parameter, depending on whether its
    // label and bit set match what its parameters give.
    for (int i = 0, children2_Len = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class).length; i < children2_Len; i++)
    {
      BHomeScreenDetailsConfig homeScreen = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class)[i];

      BString labelName = (BString) homeScreen.get("labelName");

      BParamDetailsConfig[] homeScreenParams = homeScreen.getChildren(BParamDetailsConfig.class);

      boolean isParameterHidden = false;
      // With a label and exactly one parameter, the screen is hidden when the label differs from
      // the real parameter name, ignoring case, or the parameter's bit set differs from the
      // screen's bitSet slot.
      if (labelName != null && 1 == homeScreenParams.length)
      {
        BParamDetailsConfig actualParamCfgForHomeScreen = getActualParamCfgForHomeScreen(homeScreenParams[0],
            homeScreen);
        // The real parameter is looked up in its category first, so renamed or edited category
        // entries are compared rather than the copy under the home screen.
        if (!labelName.getString().equalsIgnoreCase(actualParamCfgForHomeScreen.getParameterName())
            || !actualParamCfgForHomeScreen.getParameterBitset()
                .equals(homeScreen.get("bitSet")))
        {
          isParameterHidden = true;
        }
      }
      else
      {
        // With no label or with several parameters, the real parameters' bit sets are ORed
        // together and must equal the screen's bitSet slot exactly, or the screen counts as
        // hidden.
        BBitSet bitSet = BBitSet.EMPTY;
        for (int index = 0; index < homeScreenParams.length; index++)
        {
          BParamDetailsConfig actualParamCfgForHomeScreen = getActualParamCfgForHomeScreen(
              homeScreenParams[index], homeScreen);
          // Example: parameters with bits {0} and {1} give {0,1}; a screen bitSet of {0,1} is not
          // hidden, one of {0,1,2} is.
          bitSet = orIt(bitSet, actualParamCfgForHomeScreen.getParameterBitset());
        }
        if (!bitSet.equals(homeScreen.get("bitSet")))
        {
          isParameterHidden = true;
        }
      }
      // A screen with no parameters never adds a hidden parameter, even if its bit sets do not
      // match.
      if (homeScreenParams.length > 0 && isParameterHidden)
      {
        hiddenParamCount++;
        totalParamCount++;
        // The hidden parameter takes the type of the screen's last parameter, and the true flag
        // also raises the matching hidden counter.
        updateParameterTypeCount(homeScreenParams[homeScreenParams.length - 1], true);
      }
    }

    // Eight per parameter; for example 25 category parameters and 2 hidden screens give 27 × 8 =
    // 216.
    table2_1Size = totalParamCount * 8;
  }

  /**
   * Resolves a home screen parameter to the matching parameter inside its category, using the
   * categoryName facet on the screen's slot for that parameter.
   */
  private final BParamDetailsConfig getActualParamCfgForHomeScreen(BParamDetailsConfig paramConfig,
      BHomeScreenDetailsConfig homeScreen)
  {
    BParamDetailsConfig actualParamCfg = paramConfig;
    // No categoryName facet means the parameter is used as given.
    String categoryName = homeScreen.getSlot(paramConfig.getName()).getFacets().gets("categoryName", null);
    if (categoryName != null)
    {
      BCategoryDetailsConfig b1 = (BCategoryDetailsConfig) cfg.getCategoryParameterConfig()
          .get(SlotPath.escape(categoryName));

      // Category and parameter names are passed through SlotPath.escape because slots are looked
      // up by escaped name.
      actualParamCfg = b1 == null ? null
          : (BParamDetailsConfig) b1.get(SlotPath.escape(actualParamCfg.getParameterName()));
    }
    // If the category or the parameter is not found, the home screen's own copy is returned, so
    // the result is never null for a non-null input.
    return actualParamCfg == null ? paramConfig : actualParamCfg;
  }

  /**
   * Bitwise OR of two bit sets, built bit by bit with BBitSet.make starting from an empty set.
   */
  private final BBitSet orIt(BBitSet set1, BBitSet set2)
  {
    BBitSet outBits = BBitSet.EMPTY;

    // Only bits 0 to 31 are combined; any higher bits in either input are not in the result.
    int n = 32;

    for (int i = 0; i < n; i++)
    {
      boolean b = set1.getBit(i) || set2.getBit(i) ? true : false;
      // Each call returns a new set with bit i updated, so the result is reassigned every pass.
      outBits = BBitSet.make(outBits, i, b);
    }

    return outBits;
  }

  /**
   * Updates various parameter type counts.
   * 
   * @param paramConfig
   *          Parameter to be examined.
   * @param itIsHiddenParamFromScheduleParams
   *          True if the parameter is counted as a hidden parameter.
   */
  private final void updateParameterTypeCount(BParamDetailsConfig paramConfig, boolean itIsHiddenParamFromScheduleParams)
  {
    // Enum parameters count here whatever their type, and the hidden flag does not affect this
    // count.
    if (paramConfig.getIsEnumerator())
      enumParamCount++;

    // Parameter type ordinals: 0 is in, 1 out, 2 in/out, 3 to 5 sensor, 6 sensor offset, 7 a time
    // value; any other ordinal adds to no type count.
    switch (paramConfig.getParameterType().getOrdinal())
    {
      case 0:
        inParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          inHiddenParamCount++;
        break;
      case 1:
        outParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          outHiddenParamCount++;
        break;
      case 2:
        // An in/out parameter whose facets have forSchedule true counts as hidden instead of
        // in/out, and this happens whether or not the hidden flag was passed.
        if (!paramConfig.getParamFacets().getb("forSchedule", false))
        {
          inOutParamCount++;
          if (itIsHiddenParamFromScheduleParams)
            inOutHiddenParamCount++;
        }
        else
        {
          // This adds to hiddenParamCount but not totalParamCount, which the caller has already
          // raised.
          hiddenParamCount++;
        }
        break;
      // Ordinals 3, 4 and 5 are handled the same way and all count as sensors.
      case 3:
        sensorParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          sensorHiddenParamCount++;
        break;
      case 4:
        sensorParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          sensorHiddenParamCount++;
        break;
      case 5:
        sensorParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          sensorHiddenParamCount++;
        break;
      case 6:
        // Sensor offsets are counted apart from sensors and checked against their own limit in
        // validateLimits.
        sensorOffsetParamCount++;
        if (itIsHiddenParamFromScheduleParams)
          sensorOffsetHiddenParamCount++;
        break;
      case 7:
        // A time value counts as an in parameter only when its timeComponent slot exists and is 0;
        // a missing slot or any other value makes it in/out.
        BInteger timeFacet = (BInteger) paramConfig.get("timeComponent");
        if (timeFacet != null && 0 == timeFacet.getInt())
        {
          inParamCount++;
          if (itIsHiddenParamFromScheduleParams)
            inHiddenParamCount++;
        }
        else
        {
          inOutParamCount++;
          if (itIsHiddenParamFromScheduleParams)
            inOutHiddenParamCount++;
        }
        break;
    }
  }

  /**
   * Counts labels from various specific configuration area.<br>
   * Result is assigned to private class variable.
   */
  private final void countTable2_2()
  {
    // Labels are stored lowercase in a list that drops duplicates, so names differing only in case
    // share one entry.
    List labels = new UniqueObjectList();

    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();

    for (int i = 0, children_Len = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length; i < children_Len; i++)
    {
      BCategoryDetailsConfig category = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class)[i];
      // Category names share the set with parameter names, so a parameter named like its category
      // adds nothing.
      labels.add(category.getCategoryName().toLowerCase());

      BParamDetailsConfig[] paramConfigs = category.getChildren(BParamDetailsConfig.class);
      for (int j = 0; j < paramConfigs.length; j++)
      {
        labels.add(paramConfigs[j].getParameterName().toLowerCase());
      }
    }

    if (scheduleEnabled)
    {
      // The schedule label and the per-type day labels count only when the schedule is editable.
      labels.add("Schedule".toLowerCase());

      // add schedule labels
      switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
      {
        // Schedule type ordinals 0 to 3 choose 8-day, 7-day, 521-day or 52-day labels; any other
        // ordinal adds only the schedule label.
        case 0:
          add8DayScheduleLabels(labels);
          break;

        case 1:
          add7DayScheduleLabels(labels);
          break;

        case 2:
          add521DayScheduleLabels(labels);
          break;

        case 3:
          add52DayScheduleLabels(labels);
          break;
      }
    }

    // occupancy override
    BOccupancyOverrideConfig occupancyOverrideConfig = cfg.getOccupancyOverrideConfig();
    // Each enabled override type adds one label; repeated types collapse to one entry.
    if (occupancyOverrideConfig.getEnableOccupancyCommand())
    {
      for (int i = 0, children2_Len = occupancyOverrideConfig.getChildren(BOverrideDetailsConfig.class).length; i < children2_Len; i++)
      {
        BOverrideDetailsConfig overrideDetails = occupancyOverrideConfig.getChildren(BOverrideDetailsConfig.class)[i];
        switch (overrideDetails.getOverrideType())
        {
          case 0:
          {
            labels.add("HOLD".toLowerCase());
            break;
          }
          case 1:
          {
            labels.add("HOURS".toLowerCase());
            break;
          }
          case 2:
          {
            labels.add("DAYS".toLowerCase());
            break;
          }
        }
      }
    }

    // label param name on home screen
    BHomeScreenConfig homeScreenConfig = cfg.getHomeScreenConfig();
    for (int i = 0, children2_Len = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class).length; i < children2_Len; i++)
    {
      BHomeScreenDetailsConfig homeScreen = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class)[i];

      BParamDetailsConfig[] homeScreenParams = homeScreen.getChildren(BParamDetailsConfig.class);

      BString labelName = (BString) homeScreen.get("labelName");
      // A home screen label counts only when it is non-empty, the screen has exactly one
      // parameter, and the label differs from that parameter's name, ignoring case.
      if (labelName != null && labelName.getString().length() > 0 && 1 == homeScreenParams.length)
      {
        if (!homeScreenParams[0].getParameterName().equalsIgnoreCase(labelName.getString()))
        {
          labels.add(labelName.getString().toLowerCase());
        }
      }
    }

    labelCount = labels.size();
    // Eight per distinct label; for example 12 labels give 96.
    table2_2Size = labelCount * 8;
  }

  /**
   * 
   * Adds schedule related lables to labels, list for scheduleType 8DAY.
   * 
   * @param labels
   *          List of labels.
   */
  private void add8DayScheduleLabels(List labels)
  {
    // Adds eight day labels (ordinals 1 to 6, then 0 and 7) and then four period labels for each
    // of ordinals 10 to 17: at most 8 + 32 = 40 entries before duplicates are dropped.
    labels.add(getTopAlertLabel(1));
    labels.add(getTopAlertLabel(2));
    labels.add(getTopAlertLabel(3));
    labels.add(getTopAlertLabel(4));
    labels.add(getTopAlertLabel(5));
    labels.add(getTopAlertLabel(6));
    labels.add(getTopAlertLabel(0));
    labels.add(getTopAlertLabel(7));

    // day programs, four periods each
    String weekLabel = null;
    // Period labels are the day-program label followed by 1 to 4, for example a label "x" adds
    // "x1" to "x4".
    for (int i = 10; i <= 17; i++)
    {
      weekLabel = getTopAlertLabel(i);
      labels.add(weekLabel + "1");
      labels.add(weekLabel + "2");
      labels.add(weekLabel + "3");
      labels.add(weekLabel + "4");
    }
  }

  /**
   * 
   * Gets topAlerts enumrange labels.
   * 
   * @param ordinal
   *          Type of enumRange to be retrieved.
   * @return topAlert label val.
   */
  private String getTopAlertLabel(int ordinal)
  {
    // An instance at ordinal 0 is built only to reach the shared enum range and lexicon; the
    // requested ordinal is looked up in that range.
    BEnumSchdLabels alertLabels = BEnumSchdLabels.make(0);
    BEnumRange range = alertLabels.getRange();

    // The raw tag is the key for the lexicon property, while the display tag is passed separately.
    String tag = range.getTag(ordinal);
    Properties properties = alertLabels.getLexicon().getModuleProperties();

    // TopAlertLabelValidator picks the label from the display tag and the lexicon value; trimming
    // and lowercasing keep it matching the lowercase entries already in the label list.
    return TopAlertLabelValidator
        .getValidTopAlertLabel(range.getDisplayTag(ordinal, null), properties.getProperty(tag))
        .trim().toLowerCase();
  }

  /**
   * 
   * Adds schedule related lables to labels, list for scheduleType 7DAY.
   * 
   * @param labels
   *          List of labels.
   */
  private void add7DayScheduleLabels(List labels)
  {
    // Same pattern as the 8-day list without ordinals 7 and 17: seven day labels plus four period
    // labels for each of ordinals 10 to 16, at most 35 entries.
    labels.add(getTopAlertLabel(1));
    labels.add(getTopAlertLabel(2));
    labels.add(getTopAlertLabel(3));
    labels.add(getTopAlertLabel(4));
    labels.add(getTopAlertLabel(5));
    labels.add(getTopAlertLabel(6));
    labels.add(getTopAlertLabel(0));

    // day programs, four periods each
    String weekLabel = null;
    for (int i = 10; i <= 16; i++)
    {
      weekLabel = getTopAlertLabel(i);
      labels.add(weekLabel + "1");
      labels.add(weekLabel + "2");
      labels.add(weekLabel + "3");
      labels.add(weekLabel + "4");
    }
  }

  /**
   * 
   * Adds schedule related lables to labels, list for scheduleType 521DAY.
   * 
   * @param labels
   *          List of labels.
   */
  private void add521DayScheduleLabels(List labels)
  {
    // Three day labels (ordinals 8, 9, 7) and four period labels for each of ordinals 17 to 19, at
    // most 15 entries.
    labels.add(getTopAlertLabel(8));
    labels.add(getTopAlertLabel(9));
    labels.add(getTopAlertLabel(7));

    // day programs, four periods each
    String weekLabel = null;
    // Ordinal 17 also appears in the 8-day list, but only one schedule type's labels are added per
    // count.
    for (int i = 17; i <= 19; i++)
    {
      weekLabel = getTopAlertLabel(i);
      labels.add(weekLabel + "1");
      labels.add(weekLabel + "2");
      labels.add(weekLabel + "3");
      labels.add(weekLabel + "4");
    }
  }

  /**
   * 
   * Adds schedule related lables to labels, list for scheduleType 52DAY.
   * 
   * @param labels
   *          List of labels.
   */
  private void add52DayScheduleLabels(List labels)
  {
    // Two day labels and four period labels for each of ordinals 18 and 19, at most 10 entries.
    labels.add(getTopAlertLabel(8));
    labels.add(getTopAlertLabel(9));

    // day programs, four periods each
    String weekLabel = null;
    for (int i = 18; i <= 19; i++)
    {
      weekLabel = getTopAlertLabel(i);
      labels.add(weekLabel + "1");
      labels.add(weekLabel + "2");
      labels.add(weekLabel + "3");
      labels.add(weekLabel + "4");
    }
  }

  /**
   * Counts parameter Limits from various specific configuration area.<br>
   * Result is assigned to private class variable.
   */
  private final void countTable2_3()
  {
    // Limit sets are deduplicated by a key string, so parameters with the same step and range
    // share one entry.
    List paramLimits = new UniqueObjectList();

    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();

    for (int i = 0, children_Len = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length; i < children_Len; i++)
    {
      BCategoryDetailsConfig category = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class)[i];

      BParamDetailsConfig[] paramConfigs = category.getChildren(BParamDetailsConfig.class);
      for (int j = 0; j < paramConfigs.length; j++)
      {
        BParamDetailsConfig paramConfig = paramConfigs[j];
        // Enum parameters have no numeric limits and are skipped here.
        if (!paramConfig.getIsEnumerator())
        {
          // The key is incDec_lowLimit_highLimit built from the slot values; a missing slot is
          // appended as the text null.
          StringBuffer sb = new StringBuffer();
          sb.append(paramConfig.get("incDec")).append('_');
          sb.append(paramConfig.get("lowLimit")).append('_');
          sb.append(paramConfig.get("highLimit"));
          String value = sb.toString();
          // A parameter with none of the three slots is left out; keys are lowercased before
          // deduplication.
          if (!value.equals("null_null_null"))
            paramLimits.add(value.toLowerCase());
        }
      }
    }

    // occupancy override
    BOccupancyOverrideConfig occupancyOverrideConfig = cfg.getOccupancyOverrideConfig();

    for (int i = 0, children2_Len = occupancyOverrideConfig.getChildren(BOverrideDetailsConfig.class).length; i < children2_Len; i++)
    {
      BOverrideDetailsConfig overrideDetails = occupancyOverrideConfig.getChildren(BOverrideDetailsConfig.class)[i];

      BBoolean isNetworkBypass = (BBoolean) overrideDetails.get("isNetworkBypass");
      // Network bypass overrides add no limit entry; a missing isNetworkBypass slot counts as not
      // bypass.
      if (isNetworkBypass == null || !isNetworkBypass.getBoolean())
      {
        switch (overrideDetails.getOverrideType())
        {
          case 0:
          {
            break;
          }
          case 1:
          {
            // All four hour and minute slots must exist, since getInt is called on them directly.
            BInteger minHours = (BInteger) overrideDetails.get("minTimeHours");
            BInteger maxHours = (BInteger) overrideDetails.get("maxTimeHours");

            BInteger minMin = (BInteger) overrideDetails.get("minTimeMinutes");
            BInteger maxMin = (BInteger) overrideDetails.get("maxTimeMinutes");

            // Hours and minutes are merged into minutes, for example 1 hour 30 minutes gives 90.
            int min = minHours.getInt() * 60 + minMin.getInt();
            int max = maxHours.getInt() * 60 + maxMin.getInt();

            // Example: a range of 1:30 to 8:00 gives the key 10_90_480; the 10_ prefix keeps these
            // keys apart from parameter keys and day keys.
            StringBuffer sb = new StringBuffer();
            sb.append("10_");
            sb.append(min).append('_');
            sb.append(max);
            String value = sb.toString();
            if (!("10_null_null".equals(value)))
              paramLimits.add(value);
            break;
          }
          case 2:
          {
            // Day values are appended as objects, so a missing slot shows as null in the key.
            BInteger minDays = (BInteger) overrideDetails.get("minTimeDays");
            BInteger maxDays = (BInteger) overrideDetails.get("maxTimeDays");

            StringBuffer sb = new StringBuffer();

            // Example: 1 to 7 days gives the key 1_1_7; if both slots are missing the key is
            // 1_null_null and is skipped.
            sb.append("1_");
            sb.append(minDays).append('_');
            sb.append(maxDays);
            String value = sb.toString();
            if (!("1_null_null".equals(value)))
              paramLimits.add(value);

            break;
          }
        }
      }
    }
    paramLimitCount = paramLimits.size();
    // Nine per distinct limit set; for example 3 parameter sets and one hours override give 4 × 9
    // = 36.
    table2_3Size = paramLimitCount * 9;
  }

  /**
   * Counts categories from various specific configuration area.<br>
   * Result is assigned to private class variable.
   */
  private final void countTable2_4()
  {
    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();
    // Starts from the number of configured categories; hidden parameters may need one more.
    totalCategoriesCount = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length;

    if (scheduleEnabled)
    {
      // one hidden parameter does not need an extra category when the schedule is enabled
      if (hiddenParamCount - 1 > 0)
        totalCategoriesCount++;
    }
    else if (hiddenParamCount > 0)
    {
      // Example: 4 categories with the schedule off and any hidden parameter give 5; with the
      // schedule on, at least 2 hidden parameters are needed for the fifth.
      totalCategoriesCount++;
    }
    // Two per category, so 5 categories give 10.
    table2_4Size = totalCategoriesCount * 2;
  }

  /**
   * 
   * Counts table for 2_5.
   */
  private final void countTable2_5()
  {
    // With the schedule disabled this table is empty, as are tables 2_6 and 2_7.
    if (!scheduleEnabled)
    {
      table2_5Size = 0;
      return;
    }

    // One entry per day program: 8, 7, 3 or 2 by schedule type ordinal; an unknown ordinal leaves
    // 0.
    int entryCount = 0;
    switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
    {
      case 0:
        entryCount = 8;
        break;

      case 1:
        entryCount = 7;
        break;

      case 2:
        entryCount = 3;
        break;

      case 3:
        entryCount = 2;
        break;
    }

    // Four per entry, for example the 7-day type gives 28.
    table2_5Size = entryCount * 4;
  }

  /**
   * 
   * Counts table for 2_6.
   */
  private final void countTable2_6()
  {
    // Four periods per day program, so entries are 4 × the day count used in countTable2_5.
    if (!scheduleEnabled)
    {
      table2_6Size = 0;
      return;
    }

    int entryCount = 0;
    switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
    {
      case 0:
        entryCount = 8 * 4;
        break;

      case 1:
        entryCount = 7 * 4;
        break;

      case 2:
        entryCount = 3 * 4;
        break;

      case 3:
        entryCount = 2 * 4;
        break;
    }

    // Three per entry; for example the 8-day type gives 32 × 3 = 96.
    table2_6Size = entryCount * 3;
  }

  /**
   * 
   * Counts table for 2_7.
   */
  private final void countTable2_7()
  {
    // Only schedule type ordinals 2 and 3 use this table; ordinals 0 and 1 leave it at zero.
    if (!scheduleEnabled)
    {
      table2_7Size = 0;
      return;
    }

    int entryCount = 0;
    switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
    {
      case 0:
        // Ordinals 0 and 1 fall through with entryCount still 0, so the size ends at 0.
        break;

      case 1:
        break;

      case 2:
        entryCount = 5 * 4;
        break;

      case 3:
        entryCount = 5 * 4;
        break;
    }

    // Ordinals 2 and 3 give 20 entries × 4 = 80.
    table2_7Size = entryCount * 4;
  }

  /**
   * Counts enum parameter structure table size.<br>
   * Result is assigned to private class variable.
   */
  private final void countTable2_8()
  {
    // Local key type pairing an enum range with a default value, so two enum parameters share one
    // entry only when both match.
    class ZioEnum
    {
      public BEnumRange range;

      public BEnum      defaultVal;

      /**
       * The list only ever holds ZioEnum values, which this cast relies on; no hashCode override
       * is needed because the list compares with equals alone.
       */
      public boolean equals(Object r)
      {
        ZioEnum other = (ZioEnum) r;

        return (range.equals(other.range) && defaultVal.equals(other.defaultVal));
      }

    }

    // Duplicate range and default pairs are dropped by the list's equals-based add.
    List enumParams = new UniqueObjectList();

    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();

    for (int i = 0, children_Len = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length; i < children_Len; i++)
    {
      BCategoryDetailsConfig category = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class)[i];

      BParamDetailsConfig[] paramConfigs = category.getChildren(BParamDetailsConfig.class);
      for (int j = 0; j < paramConfigs.length; j++)
      {
        BParamDetailsConfig paramConfig = paramConfigs[j];
        if (paramConfig.getIsEnumerator())
        {
          ZioEnum zioEnum = new ZioEnum();
          zioEnum.range = paramConfig.getEnumRange();
          zioEnum.defaultVal = paramConfig.getDefaultEnum();
          // Example: three enum parameters where two share both range and default give two
          // entries.
          enumParams.add(zioEnum);
        }
      }
    }

    // Three per distinct pair, so two entries give 6.
    table2_8Size = enumParams.size() * 3;

  }

  /**
   * 
   * Calculates size of table2_9.
   */
  private final void countTable2_9()
  {

    // Distinct enum ranges give the label count; default values not found in any of those ranges
    // are kept apart as extra labels.
    List enumRanges = new UniqueObjectList();
    List freeEnums = new UniqueObjectList();

    BCategoryParameterConfig categoryParameterConfig = cfg.getCategoryParameterConfig();

    for (int i = 0, children_Len = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class).length; i < children_Len; i++)
    {
      BCategoryDetailsConfig category = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class)[i];

      BParamDetailsConfig[] paramConfigs = category.getChildren(BParamDetailsConfig.class);
      for (int j = 0; j < paramConfigs.length; j++)
      {
        BParamDetailsConfig paramConfig = paramConfigs[j];
        if (paramConfig.getIsEnumerator())
        {

          // The range is added before the search, so the parameter's own range is always among
          // those searched.
          enumRanges.add(paramConfig.getEnumRange());

          // a default value not found in any collected range counts as an extra label
          BEnum defEnum = paramConfig.getDefaultEnum();

          // A default counts as found when some collected range maps its ordinal to an entry with
          // the same ordinal and tag.
          boolean isFoundInRanges = false;
          for (Iterator rangeIterator = enumRanges.iterator(); rangeIterator.hasNext();)
          {
            BEnumRange range = (BEnumRange) rangeIterator.next();
            // Only ranges collected so far are searched, so the result can depend on the order
            // parameters are visited.
            BEnum aEnum = range.get(defEnum.getOrdinal());
            if ((aEnum.getOrdinal() == defEnum.getOrdinal()) && (aEnum.getTag().equals(defEnum.getTag())))
            {
              isFoundInRanges = true;
              break;
            }
          }

          // Defaults not found in any range count once each, deduplicated by equals.
          if (!isFoundInRanges)
          {
            // does free list contain the def enum?
            if (!freeEnums.contains(defEnum))
            {
              freeEnums.add(defEnum);
            }
          }
        }
      }
    }

    // Each distinct range adds its number of ordinals; for example ranges of 2 and 3 values plus
    // one extra default give 6 labels.
    enumLabelCount = 0;
    BEnumRange[] range = (BEnumRange[]) enumRanges.toArray(new BEnumRange[enumRanges.size()]);
    for (int j = 0; j < range.length; j++)
    {
      enumLabelCount += range[j].getOrdinals().length;
    }

    enumLabelCount += freeEnums.size();

    // Five per label, so 6 labels give 30.
    table2_9Size = enumLabelCount * 5;

  }

  /**
   * Counts home screen from various specific configuration area.<br>
   * Result is assigned to private class variable.
   */
  private final void countTable3()
  {
    BHomeScreenConfig homeScreenConfig = cfg.getHomeScreenConfig();
    // homeScreenCount is set here and set again in countTable16 to the same value.
    homeScreenCount = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class).length;
    // Three per home screen; for example 4 screens give 12.
    table3Size = homeScreenCount * 3;
  }

  /**
   * 
   * Calculates table 4 size
   */
  private final void countTable4()
  {
    int entryCount = 0;
    // Each selected occupancy state adds one entry; a missing slot counts as not selected.
    BBoolean occupied = (BBoolean) cfg.getOccupancyOverrideConfig().get("isOccupiedSelected");
    BBoolean unOccupied = (BBoolean) cfg.getOccupancyOverrideConfig().get("isUnOccupiedSelected");
    BBoolean standby = (BBoolean) cfg.getOccupancyOverrideConfig().get("isStandbySelected");

    if (occupied != null && occupied.getBoolean())
      entryCount++;
    if (unOccupied != null && unOccupied.getBoolean())
      entryCount++;
    if (standby != null && standby.getBoolean())
      entryCount++;

    // At most three entries, so at most 9.
    table4Size = entryCount * 3;
  }

  /**
   * 
   * Calculates table 5 size.
   */
  private final void countTable5()
  {
    // Tables 5 and 6 have fixed sizes that do not depend on the configuration.
    table5Size = 20;
  }

  /**
   * 
   * Calculte table 6 size.
   */
  private final void countTable6()
  {
    table6Size = 20;
  }

  /**
   * 
   * Calcualtes table7 size.
   */
  private final void countTable7()
  {
    // One unit per started group of eight parameters, for example 17 parameters give ceil(2.125) =
    // 3.
    table7Size = (int) Math.ceil(totalParamCount / 8.0f);

    // extra packet for setasdefault
    BHomeScreenConfig homeScreenConfig = cfg.getHomeScreenConfig();
    for (int i = 0, children2_Len = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class).length; i < children2_Len; i++)
    {
      BHomeScreenDetailsConfig homeScreen = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class)[i];
      // Any number of set-as-default home screens adds only one, since the loop stops at the
      // first.
      if (homeScreen.getSetAsDefault())
      {
        table7Size++;
        break;
      }
    }
  }

  /**
   * 
   * Calculates table 8 size.
   */
  private final void countTable8()
  {
    // Four per out parameter, hidden ones included, plus four for each command that qualifies
    // below.
    table8Size = outParamCount * 4;

    BFanCommandConfig fanCommandConfig = cfg.getFanCommandConfig();
    boolean isFanCmdEnabled = fanCommandConfig.getEnableFanCommand();
    boolean isFanCmdNetworkSetPoint = fanCommandConfig.getEnableNetworkSetpoint();

    // The fan command adds four only when enabled, not a network setpoint, and its values
    // configuration exists.
    if (isFanCmdEnabled && (!isFanCmdNetworkSetPoint) && (fanCommandConfig.getFanCommandValuesConfig() != null))
    {
      table8Size += 4;
    }

    BOccupancyOverrideConfig occupancyOverrideConfig = cfg.getOccupancyOverrideConfig();
    boolean isOccCmdEnabled = occupancyOverrideConfig.getEnableOccupancyCommand();
    // Occupancy override adds four when enabled and its values configuration exists; it has no
    // network setpoint condition.
    if (isOccCmdEnabled && (occupancyOverrideConfig.getOccupancyValuesConfig() != null))
    {
      table8Size += 4;
    }

    BSysStatusAndCommandConfig sysStatusAndCommandConfig = cfg.getSysStatusAndCommandConfig();
    // The fan variables are reused for the system command, which follows the same rule as the fan
    // command.
    isFanCmdEnabled = sysStatusAndCommandConfig.getEnableSystemCommand();
    isFanCmdNetworkSetPoint = sysStatusAndCommandConfig.getEnableNetworkSetpoint();

    if (isFanCmdEnabled && (!isFanCmdNetworkSetPoint) && (sysStatusAndCommandConfig.getSysCmdValuesConfig() != null))
    {
      table8Size += 4;
    }

  }

  /**
   * 
   * Calculates table 9 size.
   */
  private final void countTable9()
  {
    // Fixed size, so file 3 is always 16.
    table9Size = 12;
  }

  /**
   * 
   * Counts the entire table 10 size.
   */
  private final void countTable10()
  {
    // Hidden home screen parameters are subtracted so only visible points are grouped.
    int outParamCount_ = outParamCount - outHiddenParamCount;
    int inOutParamCount_ = inOutParamCount - inOutHiddenParamCount;

    groupTableEntryCount = 0;

    // All visible sensors share one group entry, whatever their number.
    if (sensorParamCount - sensorHiddenParamCount > 0)
    {
      groupTableEntryCount++;
    }

    // Out-type points are grouped six per entry, and commands not in/out join this group.
    float count = outParamCount_;

    if (occOverrideEnabled)
      count += 1;
    if (fanCmdEnabled && !fanCmdIsInOut)
      count += 1;
    if (sysCmdEnabled && !sysCmdIsInOut)
      count += 1;

    // Example: 7 visible out parameters plus occupancy override and fan command give 9, so
    // ceil(1.5) = 2 entries.
    groupTableEntryCount += (int) Math.ceil(count / 6.0f);

    // The count is reused for in/out points, which include in/out commands and schedule points.
    count = inOutParamCount_;

    if (fanCmdEnabled && fanCmdIsInOut)
      count += 1;
    if (sysCmdEnabled && sysCmdIsInOut)
      count += 1;

    // Schedule points are added only when the schedule is on and the model is tr75 or tr75h.
    if (scheduleEnabled && isSchduleSupported())
    {
      switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
      {
        case 0:
        case 2:
        {
          count += 32;
          break;
        }
        case 1:
        case 3:
        {
          count += 28;
          break;
        }
      }
    }
    // Example: 4 in/out parameters plus 28 schedule points give 32, so ceil(5.33) = 6 entries;
    // with a sensor entry and 2 out entries the total is 9.
    groupTableEntryCount += (int) Math.ceil(count / 6.0f);

    // The entry count is the table size itself, with no per-entry multiplier.
    table10Size = groupTableEntryCount;

  }

  /**
   * 
   * Calcualtes table11 size.
   */
  private final void countTable11()
  {
    int outParamCount_ = outParamCount - outHiddenParamCount;
    int inOutParamCount_ = inOutParamCount - inOutHiddenParamCount;

    // One send entry per visible sensor, out and in/out point; hidden ones are subtracted as in
    // countTable10.
    sendTableEntryCount = sensorParamCount - sensorHiddenParamCount + outParamCount_ + inOutParamCount_;

    if (occOverrideEnabled)
      sendTableEntryCount += 1;
    // Each enabled command adds one entry whether or not it is in/out, unlike the split used in
    // countTable10.
    if (fanCmdEnabled)
      sendTableEntryCount += 1;
    if (sysCmdEnabled)
      sendTableEntryCount += 1;

    // Schedule ordinals 0 and 2 add 32 points and 1 and 3 add 28, only on tr75 and tr75h models.
    if (scheduleEnabled && isSchduleSupported())
    {
      switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
      {
        case 0:
        case 2:
        {
          sendTableEntryCount += 32;
          break;
        }
        case 1:
        case 3:
        {
          sendTableEntryCount += 28;
          break;
        }
      }
    }

    // Five per entry; for example 40 entries give 200.
    table11Size = sendTableEntryCount * 5;
  }

  /**
   * 
   * Calculates table 12 size.
   */
  private final void countTable12()
  {
    // Fixed size; file 0 is derived from it.
    table12Size = 10;
  }

  // table13
  /**
   * 
   * Utility methods used to count added to schedule features like bypass, fan
   * system command , occupancy override etc, for the table13.
   */
  private final void countTable13()
  {
    // Fail detection covers visible in and in/out points; out and sensor points are not included.
    failDetectEntryCount = inParamCount - inHiddenParamCount + (inOutParamCount - inOutHiddenParamCount);

    // Occupancy status, in/out fan and system commands, system status and network bypass each add
    // one entry when active.
    if (occStatusEnabled)
      failDetectEntryCount++;
    if (fanCmdEnabled && fanCmdIsInOut)
      failDetectEntryCount++;
    if (sysCmdEnabled && sysCmdIsInOut)
      failDetectEntryCount++;
    if (sysStatusEnabled)
      failDetectEntryCount++;
    if (isNciBypassUsed)
      failDetectEntryCount++;

    // Four entries per day program here (32, 28, 12 or 8 by type), unlike the 32 or 28 used in
    // tables 10 and 11.
    if (scheduleEnabled && isSchduleSupported())
    {
      switch (cfg.getScheduleConfig().getScheduleType().getOrdinal())
      {
        case 0:
        {
          failDetectEntryCount += 8 * 4;
          break;
        }
        case 1:
        {
          failDetectEntryCount += 7 * 4;
          break;
        }
        case 2:
        {
          failDetectEntryCount += 3 * 4;
          break;
        }
        case 3:
        {
          failDetectEntryCount += 2 * 4;
          break;
        }
      }
    }

    // Two per entry; for example 5 visible points, one status flag and a 2-day schedule give 14
    // entries, size 28.
    table13Size = failDetectEntryCount * 2;
  }

  /**
   * 
   * Calculates table 14 size.
   */
  private final void countTable14()
  {
    // Tables 14 and 15 have fixed sizes and feed only file 5.
    table14Size = 80;
  }

  /**
   * 
   * Calculates table 15 size.
   */
  private final void countTable15()
  {
    table15Size = 20;
  }

  /**
   * 
   * Calculates table16 size.
   */
  private final void countTable16()
  {
    BHomeScreenConfig homeScreenConfig = cfg.getHomeScreenConfig();
    // Sets homeScreenCount again to the same value countTable3 found, since both count the same
    // children.
    homeScreenCount = homeScreenConfig.getChildren(BHomeScreenDetailsConfig.class).length;

    table16Size = homeScreenCount * 2;
  }

  /**
   * 
   * check whether the model is TR75 or not
   * 
   * @return boolean
   */
  private boolean isSchduleSupported()
  {
    boolean schduleSupported = false;
    // Only the tr75 and tr75h models get schedule points in tables 10, 11 and 13.
    if (cfg.getGeneralSettingsConfig().getModelSelected().equals(BEnumWallModuleModel.tr75)
        || cfg.getGeneralSettingsConfig().getModelSelected().equals(BEnumWallModuleModel.tr75h))
    {
      schduleSupported = true;
    }
    return schduleSupported;
  }

  // getters for calculated values
  public int getFile0Size()
  {
    return file0Size;
  }

  public int getFile1Size()
  {
    return file1Size;
  }

  public int getFile2Size()
  {
    return file2Size;
  }

  public int getFile3Size()
  {
    return file3Size;
  }

  public int getFile4Size()
  {
    return file4Size;
  }

  public int getFile5Size()
  {
    return file5Size;
  }

  public int getTotalParamCount()
  {
    return totalParamCount;
  }

  public int getHiddenParamCount()
  {
    return hiddenParamCount;
  }

  public int getEnumParamCount()
  {
    return enumParamCount;
  }

  public int getInParamCount()
  {
    return inParamCount;
  }

  public int getOutParamCount()
  {
    return outParamCount;
  }

  public int getInOutParamCount()
  {
    return inOutParamCount;
  }

  public int getSensorParamCount()
  {
    return sensorParamCount;
  }

  public int getTotalCategoriesCount()
  {
    return totalCategoriesCount;
  }

  public int getLabelCount()
  {
    return labelCount;
  }

  public int getParamLimitCount()
  {
    return paramLimitCount;
  }

  public int getEnumLabelCount()
  {
    return enumLabelCount;
  }

  public int getHomeScreenCount()
  {
    return homeScreenCount;
  }

  public int getGroupTableEntryCount()
  {
    return groupTableEntryCount;
  }

  public int getSendTableEntryCount()
  {
    return sendTableEntryCount;
  }

  public int getFailDetectEntryCount()
  {
    return failDetectEntryCount;
  }

  public boolean isScheduleEnabled()
  {
    return scheduleEnabled;
  }

  /**
   * @return the sizeInProxy
   */
  public int getSizeInProxy()
  {
    return sizeInProxy;
  }

  /**
   * @return the sensorOffsetParamCount
   */
  public int getSensorOffsetParamCount()
  {
    return sensorOffsetParamCount;
  }

  /**
   * @param sensorOffsetParamCount
   *          the sensorOffsetParamCount to set
   */
  public void setSensorOffsetParamCount(int sensorOffsetParamCount)
  {
    // Replaces the counted value; later calls to getActualSensorOffsetParamCount and
    // validateLimits use the new value with the existing hidden count.
    this.sensorOffsetParamCount = sensorOffsetParamCount;
  }

  public int getActualSensorOffsetParamCount()
  {
    // Visible sensor offsets only, the figure validateLimits compares with the model's offset
    // limit.
    return sensorOffsetParamCount - sensorOffsetHiddenParamCount;
  }

  public int getActualSensorParamCount()
  {
    // Visible sensors only, matching the sensor check in validateLimits.
    return sensorParamCount - sensorHiddenParamCount;
  }

  /**
   * method to print all calculated counts out
   */
  public void dump()
  {
    // Prints the stored results to standard output; the duration shown covers only the printing,
    // since all counting finished at construction.
    long startTime = Clock.millis();

    // file size
    System.out.println("file0Size: " + file0Size);
    System.out.println("file1Size: " + file1Size);
    System.out.println("file2Size: " + file2Size);
    System.out.println("file3Size: " + file3Size);
    System.out.println("file4Size: " + file4Size);
    System.out.println("file5Size: " + file5Size);
    System.out.println("totalFileSize: " + totalFileSize);
    System.out.println("sizeInProxy: " + sizeInProxy);
    System.out.println("");

    // table size
    System.out.println("table1Size: " + table1Size);
    System.out.println("table2_1Size: " + table2_1Size);
    System.out.println("table2_2Size: " + table2_2Size);
    System.out.println("table2_3Size: " + table2_3Size);
    System.out.println("table2_4Size: " + table2_4Size);
    System.out.println("table2_5Size: " + table2_5Size);
    System.out.println("table2_6Size: " + table2_6Size);
    System.out.println("table2_7Size: " + table2_7Size);
    System.out.println("table2_8Size: " + table2_8Size);
    System.out.println("table2_9Size: " + table2_9Size);
    System.out.println("table3Size: " + table3Size);
    System.out.println("table4Size: " + table4Size);
    System.out.println("table5Size: " + table5Size);
    System.out.println("table6Size: " + table6Size);
    System.out.println("table7Size: " + table7Size);
    System.out.println("table8Size: " + table8Size);
    System.out.println("table9Size: " + table9Size);
    System.out.println("table10Size: " + table10Size);
    System.out.println("table11Size: " + table11Size);
    System.out.println("table12Size: " + table12Size);
    System.out.println("table13Size: " + table13Size);
    System.out.println("table14Size: " + table14Size);
    System.out.println("table15Size: " + table15Size);
    System.out.println("table16Size: " + table16Size);
    System.out.println("");

    // parameters count
    System.out.println("totalParamCount: " + totalParamCount);
    System.out.println("hiddenParamCount: " + hiddenParamCount);
    System.out.println("enumParamCount: " + enumParamCount);
    System.out.println("inParamCount: " + inParamCount);
    System.out.println("outParamCount: " + outParamCount);
    System.out.println("inOutParamCount: " + inOutParamCount);
    System.out.println("sensorParamCount: " + sensorParamCount);
    System.out.println("");

    // category count
    System.out.println("totalCategoriesCount: " + totalCategoriesCount);
    System.out.println("");

    // lables count
    System.out.println("labelCount: " + labelCount);
    System.out.println("paramLimitCount: " + paramLimitCount);
    System.out.println("enumLabelCount: " + enumLabelCount);
    System.out.println("homeScreenCount: " + homeScreenCount);

    // table entry counts
    System.out.println("groupTableEntryCount: " + groupTableEntryCount);
    System.out.println("sendTableEntryCount: " + sendTableEntryCount);
    System.out.println("failDetectEntryCount: " + failDetectEntryCount);

    System.out.println("");
    System.out.println("scheduleEnabled: " + scheduleEnabled);

    long duration = Clock.millis() - startTime;
    System.out.println("\nDuration: " + duration + " ms\n");

  }

  /**
   * 
   * Method for validating limits of the KF resources.
   * 
   * @param checkMemLimit
   *          Need for controlling memory limit validation.
   * @throws LocalizableRuntimeException
   */
  public void validateLimits(boolean checkMemLimit)
  {
    // Limits depend on the selected model, which must be a BEnumWallModuleModel since it is cast
    // directly.
    BAbstractResourceLimits rl = ResourceLimitsFactory
        .getResourceLimit((BEnumWallModuleModel) cfg.getGeneralSettingsConfig().getModelSelected());
    String moduleName = BEnumWallModuleModel.TYPE.getModule().getModuleName();

    // The same three limits are passed as message arguments whichever of the three parameter
    // checks fails.
    Object args[] = new Object[] { new Integer(rl.getInParamaterLimit()),
        new Integer(rl.getInOutParameterLimit()), new Integer(rl.getOutParameterLimit()) };

    // parameter limits
    if (rl.getInParamaterLimit() < inParamCount)
    {
      // Checks run in a fixed order and the first failure throws, so only one problem is reported
      // per call; these three use raw counts that include hidden parameters.
      throw new LocalizableRuntimeException(moduleName, "parameterExceeded", args);
    }
    if (rl.getInOutParameterLimit() < inOutParamCount)
    {
      throw new LocalizableRuntimeException(moduleName, "parameterExceeded", args);
    }
    if (rl.getOutParameterLimit() < outParamCount)
    {
      throw new LocalizableRuntimeException(moduleName, "parameterExceeded", args);
    }

    // send table limits
    if (rl.getPVIDSendTableGroupIndicesLimit() < sendTableEntryCount)
    {
      // Send, group and fail-detect entry counts are compared with model limits exactly as
      // computed by tables 10, 11 and 13.
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.SendTable.Limit.Exceed.Error.Msg",
          new Object[] { new Integer(rl.getPVIDSendTableGroupIndicesLimit()) });
    }

    // group table limits
    if (rl.getPVIDGroupTableEntriesLimit() < groupTableEntryCount)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.GroupTable.Limit.Exceed.Error.Msg",
          new Object[] { new Integer(rl.getPVIDGroupTableEntriesLimit()) });
    }

    // table13 limits
    if (rl.getFailDetectLimit() < failDetectEntryCount)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.FailDetect.Limit.Exceed.Error.Msg",
          new Object[] { new Integer(rl.getFailDetectLimit()) });
    }

    // sensor limits
    if (rl.getOffsetParameterLimit() < (sensorOffsetParamCount - sensorOffsetHiddenParamCount))
    {
      // Sensor and offset limits apply to visible counts only, with hidden home screen parameters
      // subtracted.
      throw new LocalizableRuntimeException(moduleName, "FinishClick.KFOffsetParameterExceeded",
          new Object[] { new Integer(rl.getOffsetParameterLimit()) });
    }
    if (rl.getSensorParameterLimit() < (sensorParamCount - sensorHiddenParamCount))
    {
      throw new LocalizableRuntimeException(moduleName, "FinishClick.KFSensorParameterExceeded",
          new Object[] { new Integer(rl.getSensorParameterLimit()) });
    }

    // Total parameters, categories, enum parameters, enum labels, labels, home screens and limit
    // sets each have a fixed cap of 255 that is the same for every model.
    int totalActualParamCount = totalParamCount;

    if (totalActualParamCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "FinishClick.TotalParamCountExceed");
    }

    if (totalCategoriesCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.Categories.Limit.Exceed.Error.Msg");
    }

    if (enumParamCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.Enum.parameter.Limit.Exceed.Error.Msg");
    }
    // table2_9
    if (enumLabelCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName,
          "BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit");
    }
    // table2_2
    if (labelCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.Label.Limit.Exceed.Error.Msg");
    }

    if (homeScreenCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "BHomeScreenPane.HSCountValidationMessage");
    }

    if (paramLimitCount > 255)
    {
      throw new LocalizableRuntimeException(moduleName, "BKFContainer.Parameter.Limits.Count.Exceed.Error.Msg");
    }

    // A single category may hold at most 253 parameters, measured by maxCategoryParams from
    // countTable2_1.
    if (maxCategoryParams > 253)
    {
      throw new LocalizableRuntimeException(moduleName, "BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed");
    }

    // check memory limits
    if (checkMemLimit)
    {
      // file1 & file2
      if (rl.getFileSize(1, false, false, false) < file1Size)
      {
        // Memory checks run only when checkMemLimit is true; files 1, 2 and 4 are checked against
        // the model's per-file sizes, then the total.
        throw new LocalizableRuntimeException(moduleName, "BKFContainer.MemoryLimit.Exceed.Error.Msg");
      }

      if (rl.getFileSize(2, false, false, false) < file2Size)
      {
        throw new LocalizableRuntimeException(moduleName, "BKFContainer.MemoryLimit.Exceed.Error.Msg");
      }
      // file4
      if (rl.getFileSize(4, false, false, false) < file4Size)
      {
        // For tr70 and tr70h file4Size is 0, so this check passes for any non-negative limit.
        throw new LocalizableRuntimeException(moduleName, "BKFContainer.MemoryLimit.Exceed.Error.Msg");
      }

      // total file size validation
      if (rl.getTotalFileSize() < totalFileSize)
      {
        // The total is checked against totalFileSize, not sizeInProxy, even though the message key
        // names the proxy file.
        throw new LocalizableRuntimeException(moduleName,
            "BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg");
      }
    }
  }

  public int getTotalFileSize()
  {
    return totalFileSize;
  }

  /**
   * List that ignores an added element when an equal one is already present; only add(Object)
   * filters, other insertion methods of ArrayList do not.
   */
  private class UniqueObjectList extends ArrayList
  {
    @Override
    public boolean add(Object obj)
    {
      // contains scans the list with equals, so each add costs time linear in the list size.
      if (!contains(obj))
      {
        return super.add(obj);
      }
      // Returning false tells the caller the element was already present and was not stored.
      return false;
    }
  }
}
