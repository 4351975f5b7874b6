/*
 * Builds a dialog that shows how much of a wall module's file space and point tables the current
 * configuration uses. The constructor reads the wall module and its resource counter from the UI
 * framework session keyed by BSBusConfigDialog.sessionId. It stores a freshly computed
 * ZioResourceCounter and the session counter's limits in fields, then turns them into one
 * percentage array that feeds both a bar chart and a Resource/Used/Max/% table. isOldZio decides
 * whether the file C entry exists, and the chart labels, the percentage array and the table rows
 * are all built in the same order under that same test, so index i names one resource everywhere.
 * A second group of helpers computes a per-file breakdown table and a ten-row usage table directly
 * from the session's BKFResourceCounter, adding an 18-unit buffer to file 1.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwSession;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BBarChart;
import com.tridium.workbench.shell.WbMain;

import javax.baja.gx.BColor;
import javax.baja.gx.RectGeom;
import javax.baja.naming.BOrd;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.workbench.BWbShell;

/**
 * All state lives in the fields below, which are only assigned in the constructor; the dialog's
 * content is built once and handed to setContent at the end of the constructor.
 */
public class BMemoryUsageDialog
  extends BDialog
{
  /**
   * Registered through Sys.loadType and returned by getType, so the framework resolves this
   * class's type from this constant.
   */
  public static final Type TYPE = Sys.loadType(BMemoryUsageDialog.class);
  /**
   * Column indexes of the six-column per-file table, where column 0 holds the feature name; the
   * values 3, 4 and 5 are also passed as the file argument to the memory-usage helpers, so those
   * helpers switch on the same numbers.
   */
  private static final int COLUMN_CURRENT_COUNT = 1;
  private static final int COLUMN_MAX_ALLOWED = 2;
  private static final int COLUMN_FILE1 = 3;
  private static final int COLUMN_FILE2 = 4;
  private static final int COLUMN_FILE4 = 5;
  /**
   * Row indexes of the per-file table, matching the order in which createMemoryUsageTable adds its
   * rows; changing a value here requires changing that row order too.
   */
  private static final int ROW_INPUT_PARAM = 0;
  private static final int ROW_OUTPUT_PARAM = 1;
  private static final int ROW_INOUT_PARAM = 2;
  private static final int ROW_SCHEDULE_PARAM = 3;
  private static final int ROW_HOME_SCREEN = 4;
  private static final int ROW_SHARED_RESOURCE = 5;
  private static final int ROW_USED_SPACE = 6;
  private static final int ROW_TOTAL_SPACE = 7;
  /**
   * Matches the literal 255 written as the home-screen maximum in populateTableColumn.
   */
  private static final int HOME_SCREEN_TOTAL_COUNT = 255;
  private static final double DOUBLE_ZERO = 0.0D;
  /**
   * Counts computed by ZioResourceCounter.count from the configuration in the constructor; the
   * one-argument getMemoryUsageByPercentage and the three-argument updateMemoryUsageTable both
   * read it, so it has to be set before either runs.
   */
  private ZioResourceCounter counter;
  /**
   * Limits taken from the session resource counter; paired with counter to form every used/max
   * pair shown in the dialog's chart and table.
   */
  private BAbstractResourceLimits limits;
  /**
   * Close button; a subscriber added in the constructor calls close() when it fires.
   */
  private BButton button;
  private BButton btnHelp;
  /**
   * Border pane wrapping the usage table; it becomes the center of the lower edge pane, under the
   * buttons.
   */
  private BBorderPane pBottomPane;
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Fills all five value columns of a table built by createMemoryUsageTable, reading the wall
   * module, resource counter and resource optimization beans from the session; the loop covers
   * columns 1 to 5 and leaves column 0, the feature names, as built.
   */
  private final void calculateFileUsage(BTable table)
  {
    DefaultTableModel tblModel = (DefaultTableModel)table.getModel();
    
    // Beans are fetched by name and cast without checks, so each name has to map to a bean of the
    // cast type or the cast throws.
    IUIFwSession session = UIFwController.getInstance().getSession(BSBusConfigDialog.sessionId);
    BSBusWallModule sbusWallModule = (BSBusWallModule)session.getBean("sBusWallModule");
    BKFConfig kfConfig = sbusWallModule.getKFConfiguration();
    BKFResourceCounter resCounter = (BKFResourceCounter)session.getBean("resourceCounter");
    BKFResourceOptimization resourceOptimization = (BKFResourceOptimization)session.getBean("resourceOptimization");
    // Ordinal of the selected wall module model; passed down so each column can test for ordinals
    // 5 and 6 on the schedule row.
    int wallModuleModelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
    for (int columnCount = 1; columnCount <= 5; columnCount++) {
      populateTableColumn(columnCount, resCounter, resourceOptimization, tblModel, wallModuleModelSelected, kfConfig);
    }
  }
  
  /**
   * Writes one column of the per-file table, picking its rows by column index; an index outside 1
   * to 5 writes nothing. Rows a column does not set keep the values added by
   * createMemoryUsageTable, for example the shared-resource row in the current-count and maximum
   * columns stays "0".
   */
  private final void populateTableColumn(int col, BKFResourceCounter resCounter, BKFResourceOptimization resourceOptimization, DefaultTableModel tblModel, int wallModuleModelSelected, BKFConfig kfConfig)
  {
    BHomeScreenConfig homescreenConfig = kfConfig.getHomeScreenConfig();
    
    // Each BHomeScreenDetailsConfig child counts as one home screen; the null checks below leave
    // the home-screen cells at their initial value if no array comes back.
    BHomeScreenDetailsConfig[] homeScreenDetail = (BHomeScreenDetailsConfig[])homescreenConfig.getChildren(BHomeScreenDetailsConfig.class);
    if (col == COLUMN_CURRENT_COUNT)
    {
      tblModel.set(ROW_INPUT_PARAM, col, new StringBuffer().append(resCounter.getInParamCount()).toString());
      tblModel.set(ROW_OUTPUT_PARAM, col, new StringBuffer().append(resCounter.getOutParamCount()).toString());
      tblModel.set(ROW_INOUT_PARAM, col, new StringBuffer().append(resCounter.getInOutParamCount()).toString());
      // The current schedule count is 1 only when the model ordinal is 5 or 6 and the schedule is
      // editable by the wall module; the maximum column below shows 1 for those models whether or
      // not the schedule is editable.
      if (((wallModuleModelSelected == 5) || (wallModuleModelSelected == 6)) && (kfConfig.getScheduleConfig().getScheduleEditableByZio())) {
        tblModel.set(ROW_SCHEDULE_PARAM, col, "1");
      } else {
        tblModel.set(ROW_SCHEDULE_PARAM, col, "0");
      }
      if (homeScreenDetail != null) {
        tblModel.set(ROW_HOME_SCREEN, col, new StringBuffer().append(homeScreenDetail.length).toString());
      }
    }
    else if (col == COLUMN_MAX_ALLOWED)
    {
      tblModel.set(ROW_INPUT_PARAM, col, new StringBuffer().append(resCounter.getResourceLimits().getInParamaterLimit()).toString());
      tblModel.set(ROW_OUTPUT_PARAM, col, new StringBuffer().append(resCounter.getResourceLimits().getOutParameterLimit()).toString());
      tblModel.set(ROW_INOUT_PARAM, col, new StringBuffer().append(resCounter.getResourceLimits().getInOutParameterLimit()).toString());
      if ((wallModuleModelSelected == 5) || (wallModuleModelSelected == 6)) {
        tblModel.set(ROW_SCHEDULE_PARAM, col, "1");
      } else {
        tblModel.set(ROW_SCHEDULE_PARAM, col, "0");
      }
      // Home-screen maximum, the same value as HOME_SCREEN_TOTAL_COUNT.
      tblModel.set(ROW_HOME_SCREEN, col, "255");
    }
    else if (col == COLUMN_FILE1)
    {
      // The file arguments 3, 4 and 5 used across these three branches equal COLUMN_FILE1,
      // COLUMN_FILE2 and COLUMN_FILE4.
      tblModel.set(ROW_INPUT_PARAM, col, new StringBuffer().append(getInParamMemoryUsage(resCounter, kfConfig, 3)).toString());
      tblModel.set(ROW_OUTPUT_PARAM, col, new StringBuffer().append(getOutParamMemoryUsage(resCounter, kfConfig, 3)).toString());
      tblModel.set(ROW_INOUT_PARAM, col, new StringBuffer().append(getInOutParamMemoryUsage(resCounter, kfConfig, 3)).toString());
      
      boolean isSpanningEnabled = false;
      if (homeScreenDetail != null)
      {
        // File 1 home-screen usage is 8 units per hidden parameter plus 3 per home screen, e.g. 2
        // hidden parameters and 3 screens give 16 + 9 = 25.
        int totalHomeScreenCount = resCounter.getHiddenParamCount() * 8 + 3 * homeScreenDetail.length;
        tblModel.set(ROW_HOME_SCREEN, col, new StringBuffer().append(totalHomeScreenCount).toString());
      }
      tblModel.set(ROW_SHARED_RESOURCE, col, new StringBuffer().append(getSharedResource(3, resourceOptimization, resCounter, kfConfig)).toString());
      tblModel.set(ROW_USED_SPACE, col, new StringBuffer().append(resCounter.getFile1Used()).toString());
      // Shows the file 1 limit less the 18-unit buffer that the ten-row percentage code adds to
      // file 1 usage, e.g. a limit of 500 shows 482.
      tblModel.set(ROW_TOTAL_SPACE, col, new StringBuffer().append(resCounter.getFile1Limit() - 18).toString());
    }
    else if (col == COLUMN_FILE2)
    {
      tblModel.set(ROW_INPUT_PARAM, col, new StringBuffer().append(getInParamMemoryUsage(resCounter, kfConfig, 4)).toString());
      tblModel.set(ROW_OUTPUT_PARAM, col, new StringBuffer().append(getOutParamMemoryUsage(resCounter, kfConfig, 4)).toString());
      tblModel.set(ROW_INOUT_PARAM, col, new StringBuffer().append(getInOutParamMemoryUsage(resCounter, kfConfig, 4)).toString());
      
      tblModel.set(ROW_SHARED_RESOURCE, col, new StringBuffer().append(getSharedResource(4, resourceOptimization, resCounter, kfConfig)).toString());
      tblModel.set(ROW_USED_SPACE, col, new StringBuffer().append(resCounter.getFile2Used()).toString());
      tblModel.set(ROW_TOTAL_SPACE, col, new StringBuffer().append(resCounter.getFile2Limit()).toString());
    }
    else if (col == COLUMN_FILE4)
    {
      tblModel.set(ROW_INPUT_PARAM, col, new StringBuffer().append(getInParamMemoryUsage(resCounter, kfConfig, 5)).toString());
      tblModel.set(ROW_OUTPUT_PARAM, col, new StringBuffer().append(getOutParamMemoryUsage(resCounter, kfConfig, 5)).toString());
      tblModel.set(ROW_INOUT_PARAM, col, new StringBuffer().append(getInOutParamMemoryUsage(resCounter, kfConfig, 5)).toString());
      // Schedule size appears only in the file 4 column; getOccupencySchedule returns 0 unless the
      // model and editability conditions hold.
      tblModel.set(ROW_SCHEDULE_PARAM, col, new StringBuffer().append(getOccupencySchedule(kfConfig)).toString());
      tblModel.set(ROW_SHARED_RESOURCE, col, new StringBuffer().append(getSharedResource(5, resourceOptimization, resCounter, kfConfig)).toString());
      tblModel.set(ROW_USED_SPACE, col, new StringBuffer().append(resCounter.getFile4Used()).toString());
      tblModel.set(ROW_TOTAL_SPACE, col, new StringBuffer().append(resCounter.getFile4Limit()).toString());
    }
  }
  
  /**
   * Adds up shared-resource usage for one file: index 3 sums weighted counts from the counter and
   * configuration children, 4 rounds a parameter count up to groups of eight, and 5 takes the
   * counter's enum usage. Any other index falls through the switch and returns 0.
   */
  private final int getSharedResource(int fileIndex, BKFResourceOptimization resourceOptimization, BKFResourceCounter resCounter, BKFConfig kfConfig)
  {
    int count = 0;
    switch (fileIndex)
    {
    case 3: 
      // File 1 weights: 8 per label, 9 per limit, and 8 + 2 + 5 = 15 per sensor parameter spread
      // over the three sensor lines, e.g. 2 sensor parameters add 30.
      count += resCounter.getLabelCount() * 8;
      count += resCounter.getLimitCount() * 9;
      count += resCounter.getSensorParamCount() * 8;
      
      count += resCounter.getSensorParamCount() * 2;
      count += resCounter.getSensorParamCount() * 5;
      BCategoryParameterConfig catParamConfig = kfConfig.getCategoryParameterConfig();
      
      // Each category detail child adds 2; no children array adds nothing.
      BCategoryDetailsConfig[] catDetailsConfig = (BCategoryDetailsConfig[])catParamConfig.getChildren(BCategoryDetailsConfig.class);
      if (catDetailsConfig != null) {
        count += catDetailsConfig.length * 2;
      }
      BOccupancyOverrideConfig occupancyOverrideConfig = kfConfig.getOccupancyOverrideConfig();
      // Each of the three override detail slots present on the occupancy override config adds 3,
      // so all three present add 9 and none adds 0.
      if (occupancyOverrideConfig.get("OccOverrideDetails") != null) {
        count += 3;
      }
      if (occupancyOverrideConfig.get("UnOccOverrideDetails") != null) {
        count += 3;
      }
      if (occupancyOverrideConfig.get("StandbyOverrideDetails") != null) {
        count += 3;
      }
      // The group interval counter is added one for one, without a weight.
      count += resCounter.getOffsetParamCount() * 8;
      count += resCounter.getGroupIntervalCounter();
      break;
    case 4: 
      // Non-hidden minus excluded plus hidden parameters, divided by 8 and rounded up: 10
      // non-hidden, 2 excluded and 3 hidden give 11 / 8 = 1.375, so 2. The 8.0 divisor keeps the
      // division in floating point so ceil sees the fraction; integer division would give 1.
      count += ((int)Math.ceil((resCounter.getNonHiddenParamCount() - resCounter.getExcludedParamCount() + resCounter.getHiddenParamCount()) / 8.0D));
      // One more unit whenever getHSCounter is positive, however large it is.
      if (resCounter.getHSCounter() > 0) {
        count++;
      }
      break;
    case 5: 
      int wallModuleModelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
      // Models with ordinal 1 or 2 add nothing to file 4's shared usage.
      if ((wallModuleModelSelected != 1) && (wallModuleModelSelected != 2)) {
        count += resCounter.getEnumMemoryUsage(resourceOptimization);
      }
      break;
    }
    return count;
  }
  
  /**
   * Input parameters use 8 units each in file 1 after excluded ones are removed; files 4 and 5
   * return 0.
   */
  private final int getInParamMemoryUsage(BKFResourceCounter resCounter, BKFConfig kfConfig, int file)
  {
    int count = 0;
    if (file == 3) {
      count += (resCounter.getInParamCount() - resCounter.getExcludeInParamCount()) * 8;
    }
    return count;
  }
  
  /**
   * Output parameters in file 1 cost 8 per non-excluded parameter plus 5 per parameter including
   * excluded ones, and 4 each in file 2; e.g. 4 outputs with 1 excluded give 3 * 8 + 4 * 5 = 44 in
   * file 1 and 16 in file 2. File 5 matches no case and returns 0.
   */
  private final int getOutParamMemoryUsage(BKFResourceCounter resCounter, BKFConfig kfConfig, int file)
  {
    int count = 0;
    int outParamCount = resCounter.getOutParamCount();
    switch (file)
    {
    case 3: 
      count += (outParamCount - resCounter.getExcludeOutParamCount()) * 8;
      count += outParamCount * 5;
      break;
    case 4: 
      count += outParamCount * 4;
    }
    return count;
  }
  
  /**
   * Same file 1 rule as outputs, 8 per non-excluded in-out parameter plus 5 per in-out parameter;
   * every other file returns 0.
   */
  private final int getInOutParamMemoryUsage(BKFResourceCounter resCounter, BKFConfig kfConfig, int file)
  {
    int count = 0;
    if (file == 3)
    {
      int inOutParamCount = resCounter.getInOutParamCount();
      count += (inOutParamCount - resCounter.getExcludeInOutParamCount()) * 8;
      count += inOutParamCount * 5;
    }
    return count;
  }
  
  /**
   * Reads the counter and configuration from the session itself and then computes the same value
   * as getTotalUsedProxyFileSize through BUtilityClass.getTotalUsedFileSize.
   */
  private final int getTotalProxyFileSize()
  {
    IUIFwSession session = UIFwController.getInstance().getSession(BSBusConfigDialog.sessionId);
    
    BKFResourceCounter resCounter = (BKFResourceCounter)session.getBean("resourceCounter");
    BSBusWallModule sbusWallModule = (BSBusWallModule)session.getBean("sBusWallModule");
    BKFConfig kfConfig = sbusWallModule.getKFConfiguration();
    int wallModuleModelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
    
    return BUtilityClass.getTotalUsedFileSize(wallModuleModelSelected, resCounter);
  }
  
  /**
   * Total used size across files as computed by BUtilityClass for the selected model ordinal;
   * feeds row 3 and its percentage in the ten-row table.
   */
  public int getTotalUsedProxyFileSize(BKFConfig kfConfig, BKFResourceCounter resCounter)
  {
    int wallModuleModelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
    return BUtilityClass.getTotalUsedFileSize(wallModuleModelSelected, resCounter);
  }
  
  /**
   * Schedule size for file 4, nonzero only for model ordinals 5 and 6 with a schedule editable by
   * the wall module. The schedule type ordinal picks the size: 0 gives 32 + 96 = 128, 1 gives 112,
   * 2 gives 212, and any other ordinal 196.
   */
  private final int getOccupencySchedule(BKFConfig kfConfig)
  {
    int count = 0;
    int wallModuleModelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
    if ((wallModuleModelSelected == 5) || (wallModuleModelSelected == 6))
    {
      BScheduleConfig scheduleConfig = kfConfig.getScheduleConfig();
      if (scheduleConfig.getScheduleEditableByZio())
      {
        BEnum scheduleType = scheduleConfig.getScheduleType();
        if (scheduleType.getOrdinal() == 0) {
          count += 32 + 96;
        } else if (scheduleType.getOrdinal() == 1) {
          count += 28 + 84;
        } else if (scheduleType.getOrdinal() == 2) {
          count += 12 + 120 + 80;
        } else {
          count += 8 + 108 + 80;
        }
      }
    }
    return count;
  }
  
  /**
   * Builds the six-column per-file table with eight rows ordered as the ROW_ constants. Every
   * value cell starts as "0" so cells a column never sets still show a number, while the
   * used-space and total-space rows hold blanks in the count and maximum columns because those
   * rows are only filled per file.
   */
  private final BTable createMemoryUsageTable()
  {
    DefaultTableModel tblMemoryUsageModel = new DefaultTableModel(new String[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.Features"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.CurrentCount"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.MaxAllowed"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.File1"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.File2"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.File4") });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.InputParam"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.OutputParam"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.InOutParam"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.Schedule"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.HomeScreen"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.Shared"), "0", "0", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.UsedSpace"), " ", " ", "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.TotalSpace"), " ", " ", "0", "0", "0" });
    return new BTable(tblMemoryUsageModel);
  }
  
  /**
   * Builds the Resource/Used/Max/% table the dialog shows. The file C row is added only when
   * isOldZio is false, giving 8 or 9 rows; the three-argument updateMemoryUsageTable walks rows
   * with a running index under the same test, so these rows must keep this order.
   */
  private final BTable getMemoryUsageTable()
  {
    DefaultTableModel tblMemoryUsageModel = new DefaultTableModel(new String[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.Resource.Lbl"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.Used.Lbl"), BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Header.Max.Lbl"), " % " });
    
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileA"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileB"), "0", "0", "0" });
    if (!isOldZio()) {
      tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileC"), "0", "0", "0" });
    }
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.TotalFileSize"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.InputParam"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Features.InOutParam"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FailDetect"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.SendTableEntries"), "0", "0", "0" });
    tblMemoryUsageModel.addRow(new Object[] { BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.GroupTableEntries"), "0", "0", "0" });
    return new BTable(tblMemoryUsageModel);
  }
  
  /**
   * Percentages in the same order as the rows of getMemoryUsageTable and the chart labels; the
   * array length of 8 or 9 follows the same isOldZio test, so count ends exactly at the array
   * length. Needs counter and limits already set.
   */
  private final double[] getMemoryUsageByPercentage(BKFConfig kfConfig)
  {
    double[] memoryDouble;
    if (isOldZio()) {
      memoryDouble = new double[8];
    } else {
      memoryDouble = new double[9];
    }
    int count = 0;
    // Percentages for files 1 and 4 divide by getFileSize alone, while the table's maximum column
    // for those rows shows the smaller of that size and the total file size.
    memoryDouble[(count++)] = getAbsPercentage(counter.getFile1Size(), limits.getFileSize(1, false, false, false));
    memoryDouble[(count++)] = getAbsPercentage(counter.getFile2Size(), limits.getFileSize(2, false, false, false));
    if (!isOldZio()) {
      memoryDouble[(count++)] = getAbsPercentage(counter.getFile4Size(), limits.getFileSize(4, false, false, false));
    }
    memoryDouble[(count++)] = getAbsPercentage(counter.getTotalFileSize(), limits.getTotalFileSize());
    memoryDouble[(count++)] = getAbsPercentage(counter.getInParamCount(), limits.getInParamaterLimit());
    memoryDouble[(count++)] = getAbsPercentage(counter.getInOutParamCount(), limits.getInOutParameterLimit());
    memoryDouble[(count++)] = getAbsPercentage(counter.getFailDetectEntryCount(), limits.getFailDetectLimit());
    memoryDouble[(count++)] = getAbsPercentage(counter.getSendTableEntryCount(), limits.getPVIDSendTableGroupIndicesLimit());
    memoryDouble[(count++)] = getAbsPercentage(counter.getGroupTableEntryCount(), limits.getPVIDGroupTableEntriesLimit());
    
    return memoryDouble;
  }
  
  /**
   * Used over max as a percentage. Over the limit the result is rounded up, e.g. 5 of 3 gives
   * 166.67 and so 167; at or under the limit it stays unrounded, e.g. 1 of 3 gives 33.33, which
   * the table then truncates to 33.
   */
  private final double getAbsPercentage(int used, int max)
  {
    double percentage = 0.0D;
    if (used > max) {
      percentage = Math.ceil((double)used / max * 100.0D);
    } else {
      percentage = (double)used / max * 100.0D;
    }
    return percentage;
  }
  
  /**
   * Ten percentages read directly from the session counter and its limits, ordered file 1, file 2,
   * file 4, total, inputs, outputs, in-outs, fail detect, send table and group table; the
   * four-argument updateMemoryUsageTable writes rows 0 to 9 in that same order.
   */
  private final double[] getMemoryUsageByPercentage(BKFConfig kfConfig, BKFResourceCounter resCounter)
  {
    double[] memoryDouble = new double[10];
    
    BGeneralSettingsConfig generalSettingsConfig = kfConfig.getGeneralSettingsConfig();
    BScheduleConfig scheduleConfig = kfConfig.getScheduleConfig();
    // Buffer added to file 1 usage here and in the four-argument updateMemoryUsageTable, and
    // subtracted from the limit in populateTableColumn: 82 used with a limit of 200 gives (82 +
    // 18) / 200 = 50%.
    int bufferSpace = 18;
    
    BAbstractResourceLimits resLimits = resCounter.getResourceLimits();
    //File Proxy usage by percentage
    memoryDouble[0] = ((double)(resCounter.getFile1Used() + bufferSpace) / resCounter.getFile1Limit() * 100.0D);
    memoryDouble[1] = ((double)resCounter.getFile2Used() / resCounter.getFile2Limit() * 100.0D);
    // File 4 shows 0% when nothing is used; the division runs only when usage is positive.
    if (resCounter.getFile4Used() > 0) {
      memoryDouble[2] = ((double)resCounter.getFile4Used() / resCounter.getFile4Limit() * 100.0D);
    } else {
      memoryDouble[2] = 0.0D;
    }
    memoryDouble[3] = ((double)getTotalUsedProxyFileSize(kfConfig, resCounter) / resLimits.getTotalFileSize() * 100.0D);
    
    //Points usage by percentage
    memoryDouble[4] = ((double)resCounter.getInParamCount() / resLimits.getInParamaterLimit() * 100.0D);
    memoryDouble[5] = ((double)resCounter.getOutParamCount() / resLimits.getOutParameterLimit() * 100.0D);
    memoryDouble[6] = ((double)resCounter.getInOutParamCount() / resLimits.getInOutParameterLimit() * 100.0D);
    
    //Fail Detect, Send Table, Group Table usage by percentage
    int failDetectCount = resCounter.getInParamCount() + resCounter.getInOutParamCount();
    // Fail-detect entries count inputs plus in-outs, and send-table entries count in-outs, outputs
    // and sensor parameters; schedule events may be added to both below.
    int sendTableCount = resCounter.getInOutParamCount() + resCounter.getOutParamCount() + resCounter.getSensorParamCount();
    
    //Add schedule event counts for models 5 and 6 when the schedule is editable from the wall module
    if (((generalSettingsConfig.getModelSelected().getOrdinal() == 5) || (generalSettingsConfig.getModelSelected().getOrdinal() == 6)) && (scheduleConfig.getScheduleEditableByZio()))
    {
      failDetectCount += resCounter.getEventCountForFailDetect(scheduleConfig.getScheduleType());
      sendTableCount += resCounter.getEventCountForSendTable(scheduleConfig.getScheduleType());
    }
    
    memoryDouble[7] = ((double)failDetectCount / resLimits.getFailDetectLimit() * 100.0D);
    memoryDouble[8] = ((double)sendTableCount / resLimits.getPVIDSendTableGroupIndicesLimit() * 100.0D);
    // Group-table usage is based on the group interval counter, the same value that file 1's
    // shared resource adds unweighted.
    memoryDouble[9] = ((double)resCounter.getGroupIntervalCounter() / resLimits.getPVIDGroupTableEntriesLimit() * 100.0D);
    return memoryDouble;
  }
  
  /**
   * Fills the Used and Max columns from counter and limits and the % column from usageByPercentage
   * cast to int, so 49.9 shows 49. The row index advances with each percentage read, so the file C
   * row is skipped under the same isOldZio test used when the table was built.
   */
  private final void updateMemoryUsageTable(BKFConfig kfConfig, DefaultTableModel tblMemoryUsageModel, double[] usageByPercentage)
  {
    int row = 0;
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getFile1Size()).toString());
    // Maximum for file 1 is capped at the total file size; file 2 below shows its file size
    // uncapped.
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(Math.min(limits.getFileSize(1, false, false, false), limits.getTotalFileSize())).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getFile2Size()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getFileSize(2, false, false, false)).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    if (!isOldZio())
    {
      tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getFile4Size()).toString());
      tblMemoryUsageModel.set(row, 2, new StringBuffer().append(Math.min(limits.getFileSize(4, false, false, false), limits.getTotalFileSize())).toString());
      tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    }
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getTotalFileSize()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getTotalFileSize()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getInParamCount()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getInParamaterLimit()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getInOutParamCount()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getInOutParameterLimit()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getFailDetectEntryCount()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getFailDetectLimit()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getSendTableEntryCount()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getPVIDSendTableGroupIndicesLimit()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.set(row, 1, new StringBuffer().append(counter.getGroupTableEntryCount()).toString());
    tblMemoryUsageModel.set(row, 2, new StringBuffer().append(limits.getPVIDGroupTableEntriesLimit()).toString());
    tblMemoryUsageModel.set(row, 3, new StringBuffer().append((int)usageByPercentage[(row++)]).toString());
    
    tblMemoryUsageModel.updateTable();
  }
  
  /**
   * Writes fixed rows 0 to 9, so it expects a ten-row model ordered like the array from the
   * two-argument getMemoryUsageByPercentage. Used values are recomputed here the same way that
   * method computes them, so each Used cell matches its percentage.
   */
  private final void updateMemoryUsageTable(BKFConfig kfConfig, BKFResourceCounter resCounter, DefaultTableModel tblMemoryUsageModel, double[] usageByPercentage)
  {
    BAbstractResourceLimits resLimits = resCounter.getResourceLimits();
    
    BGeneralSettingsConfig generalSettingsConfig = kfConfig.getGeneralSettingsConfig();
    BScheduleConfig scheduleConfig = kfConfig.getScheduleConfig();
    
    // File 1 Used includes the 18-unit buffer, matching its percentage; the Max column shows the
    // raw limit.
    tblMemoryUsageModel.set(0, 1, new StringBuffer().append(resCounter.getFile1Used() + 18).toString());
    tblMemoryUsageModel.set(0, 2, new StringBuffer().append(resCounter.getFile1Limit()).toString());
    tblMemoryUsageModel.set(0, 3, new StringBuffer().append((int)usageByPercentage[0]).toString());
    
    tblMemoryUsageModel.set(1, 1, new StringBuffer().append(resCounter.getFile2Used()).toString());
    tblMemoryUsageModel.set(1, 2, new StringBuffer().append(resCounter.getFile2Limit()).toString());
    tblMemoryUsageModel.set(1, 3, new StringBuffer().append((int)usageByPercentage[1]).toString());
    
    tblMemoryUsageModel.set(2, 1, new StringBuffer().append(resCounter.getFile4Used()).toString());
    tblMemoryUsageModel.set(2, 2, new StringBuffer().append(resCounter.getFile4Limit()).toString());
    tblMemoryUsageModel.set(2, 3, new StringBuffer().append((int)usageByPercentage[2]).toString());
    
    tblMemoryUsageModel.set(3, 1, new StringBuffer().append(getTotalUsedProxyFileSize(kfConfig, resCounter)).toString());
    tblMemoryUsageModel.set(3, 2, new StringBuffer().append(resLimits.getTotalFileSize()).toString());
    tblMemoryUsageModel.set(3, 3, new StringBuffer().append((int)usageByPercentage[3]).toString());
    
    tblMemoryUsageModel.set(4, 1, new StringBuffer().append(resCounter.getInParamCount()).toString());
    tblMemoryUsageModel.set(4, 2, new StringBuffer().append(resLimits.getInParamaterLimit()).toString());
    tblMemoryUsageModel.set(4, 3, new StringBuffer().append((int)usageByPercentage[4]).toString());
    
    tblMemoryUsageModel.set(5, 1, new StringBuffer().append(resCounter.getOutParamCount()).toString());
    tblMemoryUsageModel.set(5, 2, new StringBuffer().append(resLimits.getOutParameterLimit()).toString());
    tblMemoryUsageModel.set(5, 3, new StringBuffer().append((int)usageByPercentage[5]).toString());
    
    tblMemoryUsageModel.set(6, 1, new StringBuffer().append(resCounter.getInOutParamCount()).toString());
    tblMemoryUsageModel.set(6, 2, new StringBuffer().append(resLimits.getInOutParameterLimit()).toString());
    tblMemoryUsageModel.set(6, 3, new StringBuffer().append((int)usageByPercentage[6]).toString());
    
    // Recomputed as in getMemoryUsageByPercentage so the Used cells of rows 7 and 8 agree with
    // those percentages.
    int failDetectCount = resCounter.getInParamCount() + resCounter.getInOutParamCount();
    int sendTableCount = resCounter.getInOutParamCount() + resCounter.getOutParamCount() + resCounter.getSensorParamCount();
    //Add schedule event counts for models 5 and 6 when the schedule is editable from the wall module
    if (((generalSettingsConfig.getModelSelected().getOrdinal() == 5) || (generalSettingsConfig.getModelSelected().getOrdinal() == 6)) && (scheduleConfig.getScheduleEditableByZio()))
    {
      failDetectCount += resCounter.getEventCountForFailDetect(scheduleConfig.getScheduleType());
      sendTableCount += resCounter.getEventCountForSendTable(scheduleConfig.getScheduleType());
    }
    tblMemoryUsageModel.set(7, 1, new StringBuffer().append(failDetectCount).toString());
    tblMemoryUsageModel.set(7, 2, new StringBuffer().append(resLimits.getFailDetectLimit()).toString());
    tblMemoryUsageModel.set(7, 3, new StringBuffer().append((int)usageByPercentage[7]).toString());
    
    tblMemoryUsageModel.set(8, 1, new StringBuffer().append(sendTableCount).toString());
    tblMemoryUsageModel.set(8, 2, new StringBuffer().append(resLimits.getPVIDSendTableGroupIndicesLimit()).toString());
    tblMemoryUsageModel.set(8, 3, new StringBuffer().append((int)usageByPercentage[8]).toString());
    
    tblMemoryUsageModel.set(9, 1, new StringBuffer().append(resCounter.getGroupIntervalCounter()).toString());
    tblMemoryUsageModel.set(9, 2, new StringBuffer().append(resLimits.getPVIDGroupTableEntriesLimit()).toString());
    tblMemoryUsageModel.set(9, 3, new StringBuffer().append((int)usageByPercentage[9]).toString());
    
    tblMemoryUsageModel.updateTable();
  }
  
  /**
   * True when the selected model equals tr70 or tr70h. The session is read on every call, so the
   * constructor's several calls agree only while the selected model stays unchanged during
   * construction.
   */
  private final boolean isOldZio()
  {
    IUIFwSession session = UIFwController.getInstance().getSession(BSBusConfigDialog.sessionId);
    BSBusWallModule sbusWallModule = (BSBusWallModule)session.getBean("sBusWallModule");
    BKFConfig kfConfig = sbusWallModule.getKFConfiguration();
    boolean oldZio = false;
    if ((kfConfig.getGeneralSettingsConfig().getModelSelected().equals(BEnumWallModuleModel.tr70)) || (kfConfig.getGeneralSettingsConfig().getModelSelected().equals(BEnumWallModuleModel.tr70h))) {
      oldZio = true;
    }
    return oldZio;
  }
  
  /**
   * Loads the configuration from the session, sets counter and limits, then lays out the chart,
   * the buttons, the table and an optional error banner. counter and limits are assigned first
   * because the percentage and table helpers called later read them.
   */
  public BMemoryUsageDialog(BWidget owner, String[] rowNames, int[] rowData, double[] usageByPercentage, boolean showError)
  {
    super(owner, BUtilityClass.lx.getText("BMemoryUsageDialog.Title"), true);
    if (showError) {
      setScreenBounds(10.0D, 10.0D, 810.0D, 645.0D);
    } else {
      setScreenBounds(10.0D, 10.0D, 810.0D, 645.0D);
    }
    IUIFwSession session = UIFwController.getInstance().getSession(BSBusConfigDialog.sessionId);
    BSBusWallModule sBusWallModule = (BSBusWallModule)session.getBean("sBusWallModule");
    BKFConfig kFConfig = sBusWallModule.getKFConfiguration();
    BKFResourceCounter resCounter = (BKFResourceCounter)session.getBean("resourceCounter");
    // Counts are computed fresh from the configuration, while the limits come from the resource
    // counter already held in the session.
    counter = ZioResourceCounter.count(kFConfig);
    limits = resCounter.getResourceLimits();
    
    //Memory Usage Bar Chart
    BColor[] colors = { BColor.black, BColor.grey };
    
    // The passed-in percentages are not used; they are recalculated from the current configuration
    double[] memoryUsagePercentages = getMemoryUsageByPercentage(kFConfig);
    
    // Chart labels follow the order and length of the percentage array so each bar lines up with
    // its label.
    String[] memoryUsageIndicator;
    if (isOldZio()) {
      memoryUsageIndicator = new String[8];
    } else {
      memoryUsageIndicator = new String[9];
    }
    int count = 0;
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileA");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileB");
    if (!isOldZio()) {
      memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.FileC");
    }
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.Table.Row.TotalFileSize");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.ControllerValues.Lbl");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.NetworkSetpoint.Lbl");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.FailDetect.Lbl");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.SendTableEntries.Lbl");
    memoryUsageIndicator[(count++)] = BUtilityClass.lx.getText("BMemoryUsageDialog.GroupTableEntries.Lbl");
    BLabel[] indicators = new BLabel[memoryUsageIndicator.length];
    for (int colnt = 0; colnt < memoryUsageIndicator.length; colnt++) {
      indicators[colnt] = new BLabel(memoryUsageIndicator[colnt]);
    }
    
    BBarChart barChart = new BBarChart(1.0D, 21.0D, 1, 5, memoryUsagePercentages, colors, null, indicators, false, true);
    barChart.setSize(780.0D, 355.0D);
    barChart.draw();
    barChart.doLayout(barChart.getChildWidgets());
    barChart.repaint();
    
    BGridPane gridPane_C1 = new BGridPane(1, new BWidget[] { barChart });
    gridPane_C1.setHalign(BHalign.left);
    gridPane_C1.setValign(BValign.top);
    // Scroll bars appear only when the chart is larger than the visible pane.
    BScrollPane memoryUsagePane = new BScrollPane(gridPane_C1);
    memoryUsagePane.setHpolicy(BScrollBarPolicy.asNeeded);
    memoryUsagePane.setVpolicy(BScrollBarPolicy.asNeeded);
    memoryUsagePane.scrollToVisible(new RectGeom(20.0D, 320.0D, 795.0D, 367.0D));
    memoryUsagePane.relayout();
    memoryUsagePane.repaint();
    
    BBorderPane paneCenter = new BBorderPane(memoryUsagePane);
    paneCenter.setBounds(10.0D, 0.0D, 810.0D, 511.0D);
    this.button = new BButton(BUtilityClass.lx.getText("BMemoryUsageDialog.Label.Button.Close"));
    this.button.setPreferredSize(10.0D, 10.0D);
    this.btnHelp = new BButton(BUtilityClass.lx.getText("BMemoryUsageDialog.Button.Help"));
    // Opens a help document in the workbench shell that owns the clicked widget.
    new WidgetSubscriber() {

      public final void actionPerformed(BWidgetEvent event) {
        WbMain.openHelp(BWbShell.getWbShell(event.getWidget()), BOrd.make("local:|module://docHoneywellSpyder/doc/FunctionBlocks/BuiltIn/MemoryUsageDetails.html"));
      }
    }
      .subscribe(btnHelp);
    // Help and Close sit side by side, aligned to the right and bottom of their pane.
    BGridPane helpPane = new BGridPane(2, new BWidget[] { btnHelp, button });
    helpPane.setHalign(BHalign.right);
    helpPane.setValign(BValign.bottom);
    BBorderPane buttonPane = new BBorderPane(helpPane);
    
    paneCenter.setBounds(10.0D, 0.0D, 810.0D, 100.0D);
    // Lower section of the dialog: the button row on top and the usage table in its center.
    BEdgePane edgePane = new BEdgePane();
    
    BTable tblMemoryUsage = getMemoryUsageTable();
    updateMemoryUsageTable(kFConfig, (DefaultTableModel)tblMemoryUsage.getModel(), memoryUsagePercentages);
    
    pBottomPane = new BBorderPane(tblMemoryUsage);
    paneCenter.setBounds(10.0D, 0.0D, 810.0D, 300.0D);
    
    edgePane.setTop(buttonPane);
    edgePane.setCenter(pBottomPane);
    pBottomPane.setVisible(true);
    
    // The dialog keeps the fixed size given by setScreenBounds at the start of the constructor.
    setResizable(false);
    
    BEdgePane newEdgePane = new BEdgePane();
    
    // With showError an error icon and the memory-limit-exceeded message are placed above the
    // chart.
    if (showError)
    {
      BGridPane errorGridPane = new BGridPane(2);
      BLabel errorMsgLabel = new BLabel();
      errorMsgLabel.setText(BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
      errorMsgLabel.setHalign(BHalign.left);
      BLabel errorIconLabel = new BLabel(BDialog.ERROR_ICON);
      errorIconLabel.setHalign(BHalign.center);
      errorGridPane.add("icon", errorIconLabel);
      errorGridPane.add("errortext", errorMsgLabel);
      newEdgePane.setTop(errorGridPane);
    }
    // Final layout: the optional error row on top, the scrolling chart in the center, and the
    // buttons and table at the bottom.
    newEdgePane.setCenter(paneCenter);
    newEdgePane.setBottom(edgePane);
    // The Close button and the window's own close event both end in close(), so either way
    // dismisses the dialog the same way.
    new WidgetSubscriber() {

      public final void actionPerformed(BWidgetEvent event) {
        BMemoryUsageDialog.this.close();
      }
    }
      .subscribe(button);
    new WidgetSubscriber() {

      public final void windowClosing(BWindowEvent event)
      {
        BMemoryUsageDialog.this.close();
      }
    }
      .subscribe(this);
    
    newEdgePane.relayout();
    newEdgePane.repaint();
    setContent(newEdgePane);
    relayout();
    repaint();
  }
  
  
}
