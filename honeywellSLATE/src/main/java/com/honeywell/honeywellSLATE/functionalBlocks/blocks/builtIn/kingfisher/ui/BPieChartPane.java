/*
 * Builds a read-only memory-usage report: a pie chart of per-function shares, a table of bytes and
 * percentages, advice text and, unless an error is being shown, a fixed table of typical
 * per-component sizes. The constructor does all the work in one pass. It sums the input bytes and
 * percentages, appends one balancing slice when the percentages do not total 100, and feeds the
 * same extended arrays to both the chart and the table. The balancing slice's byte count comes
 * from the file limit held by the session's resource counter. `doLayout` then places whichever
 * widgets the constructor added, so both must agree on `errorMessage`.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.baja.chart.BChartPane;
import javax.baja.chart.BPieChart;
import javax.baja.chart.ChartController;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;

/**
 * Pane showing the memory usage distribution as a pie chart with tables.
 * This class extends the BCanvasPane class.
 */
public class BPieChartPane
  extends BCanvasPane
{
  private final void initFields()
  {
    centerText =
        "To optimize memory usage, consider the following strategies:\n \n    "
            +
            "\t> Remove parameters that are not critical to effective operations\n"
            +
            "    \t> Minimize the number of adjustable value parameters\n    "
            +
            "\t> Reduce the number of home screen options\n   " + "" +
            " \t> Remove some occupancy override settings\n   \t > Use fewer categories for your parameters";

    bottomText = "Typical memory usage for\neach component are shown\nin the " +
        "table to the right:";
    // Both totals are reset here because the constructor adds into them; they cover only the
    // caller's entries, never the appended slice.
    totalUsedMem = 0;
    totalPercentage = 0;
  }

  public BPieChartPane(String xmlData, String[] percentageNames,
                       int[] percentageBytes, double[] percentages,
                       boolean errorMessage)
  {
    initFields();

    this.errorMessage = errorMessage;

    topLabel =
        new BLabel(
            "The distribution of memory usage for current configuration is as follows:");
    topLabel.setHalign(BHalign.left);
    topLabel.setPadding(BInsets.make(0, 0, 0, 5));
    centerLabel = new BLabel(centerText);
    centerLabel.setHalign(BHalign.left);
    centerLabel.setPadding(BInsets.make(0, 0, 0, 5));
    bottomLabel = new BLabel(bottomText);
    bottomLabel.setHalign(BHalign.left);
    bottomLabel.setPadding(BInsets.make(0, 0, 0, 50));
    // These arrays start at the input length and are replaced by one-longer arrays only when a
    // balancing slice is needed.
    String[] percentageNamesExtn = new String[percentageNames.length];
    double[] percentagesExtn = new double[percentages.length];
    int[] percentageBytesExtn = new int[percentageBytes.length];
    // The loop is bounded by `percentageBytes.length`, so `percentages` and `percentageNames` must
    // be at least that long.
    for (int i = 0; i < percentageBytes.length; i++)
    {
      totalUsedMem += percentageBytes[i];
      totalPercentage += percentages[i];
    }
    // The sum is cast to float before comparing, so tiny double rounding left after adding the
    // shares does not by itself add an extra slice.
    if ((float) totalPercentage != 100)
    {
      percentageNamesExtn = new String[percentageNames.length + 1];
      percentagesExtn = new double[percentages.length + 1];
      percentageBytesExtn = new int[percentageBytes.length + 1];
    }
    for (int i = 0; i < percentageBytes.length; i++)
    {
      percentageNamesExtn[i] = percentageNames[i];
      percentagesExtn[i] = percentages[i];
      percentageBytesExtn[i] = percentageBytes[i];
    }
    // If the shares total 115, the slice is "Memory Exceeded" with value -15 and bytes equal to
    // used minus limit. The table later prints it as 15 through `Math.abs`.
    if ((float) totalPercentage > 100)
    {
      percentageNamesExtn[percentageNames.length] = "Memory Exceeded";
      percentagesExtn[percentages.length] = 100 - totalPercentage;
      percentageBytesExtn[percentageBytes.length] =
          totalUsedMem - getFile1Limit();
    } else if ((float) totalPercentage < 100)
    {
      percentageNamesExtn[percentageNames.length] = "Free Memory";
      percentagesExtn[percentages.length] = 100 - totalPercentage;
      percentageBytesExtn[percentageBytes.length] =
          getFile1Limit() - totalUsedMem;
    }

    BPieChart pieChart =
        new BPieChart(percentageNamesExtn, percentagesExtn);
    cpane = new BChartPane(pieChart);

    // Replaces the chart pane's controller with the empty subclass defined below.
    cpane.setController(new CustomizedChartController());

    tablePane = createTable(percentageNamesExtn, percentageBytesExtn,
                            percentagesExtn);
    add("label", topLabel);
    add("chart", cpane);
    add("table", tablePane);
    add("centerLabel", centerLabel);
    // When `errorMessage` is true, the bottom label and table are never created or added. They
    // stay null, which `doLayout` relies on.
    if (!errorMessage)
    {
      bottomTablePane = createBottomTable();
      add("bottomLabel", bottomLabel);
      add("bottomTable", bottomTablePane);
    }
    cpane.setZoomEnabled(false);
    relayout();
    repaint();
  }

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Forces a fixed 620 by 750 size and view size on every layout, then positions each child before
   * the canvas lays them out. The bottom widgets are positioned only in the same case in which the
   * constructor created them.
   */
  public void doLayout(BWidget[] array)
  {
    setSize(620, 750);
    setViewSize(BSize.make(620, 750));
    topLabel.setLayout(BLayout.make(0, 1, 0, 1, 100,
                                    1, 5, 1));
    cpane.setLayout(BLayout.make(5, 1, 8, 1, 50,
                                 1, 35, 1));
    tablePane.setLayout(BLayout.make(56, 1, 10, 1, 40,
                                     1, 30, 1));
    centerLabel.setLayout(BLayout.make(0, 1, 40, 1, 100,
                                       1, 20, 1));
    if (!errorMessage)
    {
      bottomLabel.setLayout(BLayout.make(0, 1, 60, 1,
                                         50, 1, 20, 1));
      bottomTablePane.setLayout(BLayout.make(50, 1, 55,
                                             1, 50, 1,
                                             30, 1));
    }
    super.doLayout(array);
  }

  /**
   * Fills one row per entry, formatting percentages with at most one decimal, e.g. 12.345 becomes
   * "12.3". It then adds a total row from the fields rather than from the arrays passed in.
   */
  private final BPane createTable(String[] columnNames, int[] percentageBytes,
                                  double[] percentages)
  {
    DefaultTableModel m = null;

    String[] name = {"Function", "Bytes", "%"};
    m = new DefaultTableModel(name);

    int temp = 0;
    for (int i = 0; i < columnNames.length; i++)
    {
      List vector = new ArrayList();
      vector.add(columnNames[i]);
      vector.add(new Integer(percentageBytes[i]));
      // Tracks the longest function name so the total row's label can be indented past it.
      if (columnNames[i].length() > temp)
      {
        temp = columnNames[i].length();
      }
      vector.add(new DecimalFormat("0.#").format(Math.abs(percentages[i])));
      m.addRow(vector);
    }
    String space = " ";
    // The padding is one space plus temp+5 more, then " Total". For a longest name of 15
    // characters, that puts 22 spaces before "Total".
    for (int i = 0; i < (temp + 5); i++)
    {
      space = space + ' ';
    }
    String tot = space + " Total";
    List vecObj = new ArrayList();
    vecObj.add(tot);
    vecObj.add(new Integer(totalUsedMem));
    vecObj.add(new DecimalFormat("0.#").format(totalPercentage));
    m.addRow(vecObj);

    BTable table = new BTable(m);
    BGridPane pane = new BGridPane(1);
    pane.add("table", table);
    return pane;
  }

  /**
   * Rows are fixed byte sizes for each kind of component and do not depend on the constructor's
   * input.
   */
  private final BPane createBottomTable()
  {
    DefaultTableModel m = null;

    String[] name = {"Component", "Bytes"};
    m = new DefaultTableModel(name);

    List vector = new ArrayList();
    vector.add("Sensor parameter");
    vector.add(new Integer(46));
    m.addRow(vector);
    vector.clear();
    vector.add("Time parameter");
    vector.add(new Integer(34));
    m.addRow(vector);
    vector.clear();
    vector.add("Dynamic value parameter");
    vector.add(new Integer(34));
    m.addRow(vector);
    vector.clear();
    vector.add("Value from wall module parameter");
    vector.add(new Integer(34));
    m.addRow(vector);
    vector.clear();
    vector.add("Sensor offset value parameter");
    vector.add(new Integer(34));
    m.addRow(vector);
    vector.clear();
    vector.add("Occupancy override setting");
    vector.add(new Integer(21));
    m.addRow(vector);
    vector.clear();
    vector.add("Value from controller parameter");
    vector.add(new Integer(18));
    m.addRow(vector);
    vector.clear();
    vector.add("Category");
    vector.add(new Integer(10));
    m.addRow(vector);
    vector.clear();
    vector.add("Fan command setting");
    vector.add(new Integer(5));
    m.addRow(vector);
    vector.clear();
    vector.add("System command setting");
    vector.add(new Integer(5));
    m.addRow(vector);
    vector.clear();
    vector.add("Home screen option");
    vector.add(new Integer(3));
    m.addRow(vector);

    BTable table = new BTable(m);
    BGridPane pane = new BGridPane(1);
    pane.add("table", table);
    return pane;
  }

  /**
   * Fetches the resource counter bean from the configuration dialog's session. Any exception is
   * only traced, and the method then returns 0.
   */
  private final int getFile1Limit()
  {
    int file1Limit = 0;
    try
    {
      BKFResourceCounter res = ( (BKFResourceCounter) UIFwController.
                                getInstance()
                                .getSession(BSBusConfigDialog.sessionId).
                                getBean(
          "resourceCounter"));
      file1Limit = res.getFile1Limit();
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }

    return file1Limit;
  }

  private class CustomizedChartController
      extends ChartController
  {
  }

  /*
   * This creates the static Type field
   */
  public static final javax.baja.sys.Type TYPE;

  /*
   * Fields
   */
  BChartPane cpane;
  /**
   * The bottom pane stays null when `errorMessage` is true.
   */
  BPane tablePane, bottomTablePane;

  BLabel topLabel, centerLabel, bottomLabel;
  String centerText, bottomText;
  boolean errorMessage;
  /**
   * Sums of the caller's bytes and percentages, used for the balancing slice and the table's total
   * row.
   */
  int totalUsedMem;
  double totalPercentage;

  static
  {
    TYPE = Sys.loadType(BPieChartPane.class);
  }

}
