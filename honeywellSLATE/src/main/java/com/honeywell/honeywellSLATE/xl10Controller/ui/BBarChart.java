package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BLineGeom;
import javax.baja.gx.BPen;
import javax.baja.gx.BRectGeom;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.shape.BLine;
import javax.baja.ui.shape.BRect;

/**
 * Bar chart drawn on a canvas: a Y axis with unit ticks, one or two bars per category, value
 * labels above bars, detail labels under the X axis and an optional legend. Construct it, then
 * call draw() before any layout pass.
 */
public class BBarChart extends BCanvasPane
{

  ////////////////////////////////////////////////////////////////
  //Type
  ////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BBarChart.class);

  public Type getType() { return TYPE; }

  ////////////////////////////////////////////////////////////////
  //Constructors
  ////////////////////////////////////////////////////////////////
  /**
   * Default constructor.
   */
  public BBarChart()
  {
    init();
    setSize(900D, 540D);
  }

  ////////////////////////////////////////////////////////////////
  //Components
  ////////////////////////////////////////////////////////////////
  BLine yAxis; //Y-axis line.
  BLabel[] units; //units for the axis.
  BLabel[] dashes; //dashes for units.
  double min; //minimum value.
  double max; //maximum value.
  int sType; //scaling type.
  double factor; //scaling factor.
  BLine xAxis; //x-axis line.
  int noOfBars; //number of bars.
  BRect[] firstBar; //array of bars.
  BRect[] secondBar; //array of bars.
  double[] firstbarValues; //first bar heights.
  double[] secondbarValues; //second bar heights.
  BColor[] barColors; //color of the bars.
  BLabel[] barDetails; //description about the bars
  BLabel[] bar1Values;
  BLabel[] bar2Values;
  boolean legend;
  BRect legendBox;
  BRect[] legendSymb;
  BLabel[] barText; //text description of bars.
  double xAxisLength;
  double yAxisLength;
  
  boolean isShowPercentile;

  public BLabel[] getLabels() {
    return barDetails;
  }

  /**
   * Creates and adds the axes, unit labels, bars, value labels and legend.
   */
  public void draw() {
    this.yAxis = new BLine();
    this.xAxis = new BLine();
    this.add("xaxis",xAxis);
    this.add("yaxis",yAxis);
    int minValue = (int)this.min;
    int maxValue = (int)this.max;

    // sType 1 gives linear ticks at factor * count; sType 2 gives power ticks at factor^count. Any
    // other value leaves units null, and doLayout then fails on units.length.
    if (this.sType == 1) {
      // One tick per whole number from min to max inclusive; min 0 and max 10 give 11 labels. min
      // and max are truncated to int first.
      this.units = new BLabel[(maxValue - minValue) + 1];
      this.dashes = new BLabel[this.units.length];
      String str = "";
      for (int count = minValue; count <= maxValue; count++)
      {
        if (isShowPercentile) {
          // The product of factor and count is cast to int, so factor 2.5 with count 4 shows
          // "10 %".
          str = ((int) (this.factor * count))+" %"; 
        } else {
          str = (this.factor * count)+"";
        }

        this.units[count - minValue] = new BLabel(str);
        this.dashes[count - minValue] = new BLabel("-");
        this.add("U" + (count - minValue), units[count - minValue]);

        this.add("dash" + (count - minValue), this.dashes[count - minValue]);
      }
    } else if (this.sType == 2) {
      this.units = new BLabel[(maxValue - minValue) + 1];
      this.dashes = new BLabel[this.units.length];

      for (int count = minValue; count <= maxValue; count++)
      {
        this.units[count - minValue] = new BLabel((Math.pow(this.factor, count)) + "");

        this.dashes[count - minValue] = new BLabel("-");

        this.add("U" + (count - minValue), units[count - minValue]);

        this.add("dash" + (count - minValue), this.dashes[count - minValue]);
      }
    }

    // One bar and one value label are created for each first-bar value; the number of categories
    // comes from firstbarValues.
    this.firstBar = new BRect[this.firstbarValues.length];
    this.bar1Values = new BLabel[this.firstbarValues.length];
    for (int count = 0; count < this.firstbarValues.length; count++)
    {
      firstBar[count] = new BRect();

      this.add("usage" + count, this.firstBar[count]);

      // The value label is truncated toward zero, so 42.9 shows as 42 while the bar height still
      // uses 42.9.
      int usage = (int) this.firstbarValues[count];
     
      if (isShowPercentile) {
        this.bar1Values[count] = new BLabel(Integer.toString(usage)+ '%');
      } else {
        this.bar1Values[count] = new BLabel(Integer.toString(usage));
      }

      this.add("firstvalue" + count, this.bar1Values[count]);
    }
    // Second bars exist only when the two-series constructor was used; it sets noOfBars to 2 and
    // supplies secondbarValues.
    if (2 == this.noOfBars)
    {
      this.secondBar = new BRect[this.secondbarValues.length];
      this.bar2Values = new BLabel[this.secondbarValues.length];
      for (int count = 0; count < this.secondbarValues.length; count++)
      {
        secondBar[count] = new BRect();

        this.add("total" + count, this.secondBar[count]);

        int total = (int) this.secondbarValues[count];
        this.bar2Values[count] = new BLabel(Integer.toString(total));

        this.add("secondvalue" + count, this.bar2Values[count]);
      }
    }
    for (int count = 0; count < this.barDetails.length; count++)
    {
      this.add("details" + count, this.barDetails[count]);
    }

    if (this.legend) {
      this.legendBox = new BRect();

      this.add("Legendbox", this.legendBox);

      // One legend symbol per series, so barText must hold at least noOfBars labels when legend is
      // true.
      this.legendSymb = new BRect[this.noOfBars];
      for (int count = 0; count < this.noOfBars; count++)
      {
        this.legendSymb[count] = new BRect();

        this.add("legendSymbol" + count, this.legendSymb[count]);

        this.add("bartext" + count, this.barText[count]);
      }
    }
    // Triggers doLayout, which positions everything added above.
    this.relayout();
    this.repaint();
  }

  /**
   * Lays out the axes, units, bars, value labels and legend.
   */
  public void doLayout(BWidget[] children)
  {
    double avWidth = this.getWidth();
    double avHeight = this.getHeight();

    this.setViewSize(BSize.make(avWidth, avHeight));

    // The Y axis runs at x = 50 from y = 10 down to 40 px above the bottom edge; the X axis starts
    // at the same point.
    this.yAxis.setGeom(BLineGeom.make(50, 10, 50, (avHeight -40)));

    this.yAxis.setPen(BPen.make(2));

    this.yAxis.setStroke(BBrush.makeSolid(BColor.black));

    this.xAxis.setGeom(BLineGeom.make(50, avHeight -40, avWidth , avHeight -40));

    this.xAxis.setPen(BPen.make(2));

    this.xAxis.setStroke(BBrush.makeSolid(BColor.black));

    double dy = this.xAxis.getGeom().y1() - 8;
    // The top tick label text is parsed back to a number to get the scale, so it must be numeric
    // once any '%' is blanked out.
    String displayStr = this.units[this.units.length - 1].getText();

    if (this.isShowPercentile) {
      displayStr = displayStr.replace('%', ' ');
    }
    // Pixels per data unit. With height 540 and a top label of 10, 500 / 10 = 50 px per unit. A
    // top label of 0 divides by zero.
    double maxPixel = (avHeight -40) /Double.parseDouble(displayStr);

    // Pixel gap between ticks; factor 2 at 50 px per unit gives 100 px.
    double unitLen = factor * maxPixel;


    for (int count = 0; count < this.units.length; count++)
    {
      // Each tick is placed at its value, min + count steps above the axis for linear ticks and
      // at factor^(min + count) for power ticks, so min 0 puts the lowest label on the axis.
      double tickLen = (this.sType == 2) ? Math.pow(this.factor, (int) this.min + count) * maxPixel : (unitLen) * ((int) this.min + count);
      this.units[count].setLayout(BLayout.make(this.xAxis.getGeom().x1() - 35, 0, dy - tickLen, 0, 40, 0, 10, 0));

      this.units[count].setHalign(BHalign.left);

      this.dashes[count].setLayout(BLayout.make(this.xAxis.getGeom().x1() - 2, 0, dy - tickLen, 0, 40, 0, 10, 0));

      this.dashes[count].setHalign(BHalign.left);

      this.dashes[count].setValign(BValign.top);
    }

    int barGap ;
    // Wider spacing between categories when two bars stand side by side.
    if (1 == this.noOfBars) {
      barGap = 75;
    } else {
      barGap = 86;
    }
    for (int count = 0; count < this.firstBar.length; count++)
    {

      double height1 = this.firstbarValues[count] * maxPixel;

      // Bars are 25 px wide and grow up from the X axis; the first category starts 20 px right of
      // the Y axis.
      this.firstBar[count].setGeom(BRectGeom.make(this.yAxis.getGeom().x1() + 20 + count * barGap, (this.xAxis.getGeom().y2()) - height1, 25, height1));

      this.firstBar[count].setFill(BBrush.makeSolid(this.barColors[0]));

      //For displaying the value of first bar
      this.bar1Values[count].setLayout(BLayout.make(this.firstBar[count].getGeom().x(), 0, this.firstBar[count].getGeom().y() - 10, 0, 25, 0, 10, 0));

      this.bar1Values[count].setHalign(BHalign.left);

      //For displaying the value of second bar
      if (2 == this.noOfBars)
      {
        double height2 = this.secondbarValues[count] * maxPixel;

        // The second bar sits 25 px to the right of the first, touching it, and is drawn 1 px
        // shorter.
        this.secondBar[count].setGeom(BRectGeom.make(yAxis.getGeom().x1() + 45 + count * barGap, (xAxis.getGeom().y2()) - height2, 25, height2 - 1));

        this.secondBar[count].setFill(BBrush.makeSolid(this.barColors[1]));

        this.bar2Values[count].setLayout(BLayout.make(this.secondBar[count].getGeom().x(), 0, this.secondBar[count].getGeom().y() - 10, 0, 25, 0, 10, 0));

        this.bar2Values[count].setHalign(BHalign.left);
      }
    }

    for (int count = 0; count < this.barDetails.length; count++)
    {
      //For displaying the bar details
      this.barDetails[count].setLayout(BLayout.make(this.xAxis.getGeom().x1() + 18 + count*(barGap - 1)  , 0, this.xAxis.getGeom().y1() + 5, 0, 86, 0, 40, 0));

      this.barDetails[count].setHalign(BHalign.left);
    }

    if (this.legend)
    {
      // The legend is fixed at 200 by 80, placed 220 px in from the right and 350 px above the X
      // axis.
      this.legendBox.setGeom(BRectGeom.make(this.xAxis.getGeom().x2() - 220, this.yAxis.getGeom().y2() - 350, 200, 80));
      this.legendBox.setStroke(BBrush.makeSolid(BColor.black));
      this.legendBox.setPen(BPen.make(2));

      for (int count = 0; count < this.noOfBars; count++)
      {
        this.legendSymb[count].setGeom(BRectGeom.make(this.legendBox.getGeom().x() + 10, this.legendBox.getGeom().y() + 10 + count*40, 20, 20));

        this.legendSymb[count].setFill(BBrush.makeSolid(this.barColors[count]));

        this.barText[count].setLayout(BLayout.make(this.legendBox.getGeom().x() + 40, 0, this.legendBox.getGeom().y() + 10 + count*40, 0, 80, 0, 20, 0));

      }
    }
    // The parent layout call comes last, after every child has its geometry set.
    super.doLayout(children);
  }


  private void init()
  {
    this.xAxisLength = 660D;
    this.yAxisLength= 500D;
    this.isShowPercentile = false;
  }

  /**
   * Single-series chart that can also format tick and first-bar labels as percentages.
   */
  public BBarChart(double min, double max, int sType, double factor, double[] firstbarValues, BColor[] barColors, BLabel[] barText, BLabel[] barDetails, boolean legend,boolean showPercenatile)
  {
    // The percentile flag is set after the delegated constructor, because that constructor runs
    // init(), which resets the flag to false.
    this(min, max, sType, factor, firstbarValues, barColors, barText, barDetails, legend);
    this.isShowPercentile = showPercenatile;
  }

  /**
   * Constructor for class BBarChart.
   * @param min minimum value of Y-axis.
   * @param max maximum value of Y-axis.
   * @param sType scaling type.
   * @param factor scaling factor.
   * @param firstbarValues first bar heights.
   * @param secondbarValues second bar heights.
   * @param barColors colors of the bars.
   * @param barText text description for the bar color.
   * @param barDetails description about the bars.
   * @param legend show or hide the legend.
   */
  public BBarChart(double min, double max, int sType, double factor, double[] firstbarValues, double[] secondbarValues, BColor[] barColors, BLabel[] barText, BLabel[] barDetails, boolean legend)
  {
    this.init();
    this.min = min;
    this.max = max;
    this.sType = sType;
    this.factor = factor;

    this.firstbarValues = new double[firstbarValues.length];
    // Keeps the caller's array, not a copy, so later changes by the caller show up in the chart.
    this.firstbarValues = firstbarValues;
    this.noOfBars = 2;

    this.secondbarValues = new double[secondbarValues.length];
    this.secondbarValues = secondbarValues;

    this.barColors = new BColor[barColors.length];
    this.barColors = barColors;

    // barText is only kept when legend is true, because only the legend reads it.
    if (legend)
    {
      this.barText = new BLabel[barText.length];
      this.barText = barText;
    }

    this.barDetails = new BLabel[barDetails.length];
    this.barDetails = barDetails;

    this.legend = legend;

    this.setSize(900D, 540D);
  }


  /**
   * Constructor for class BBarChart.
   * @param min minimum value of the graph.
   * @param max maximum value of the graph.
   * @param sType scaling type.
   * @param factor scaling factor.
   * @param firstbarValues first bar heights.
   * @param barColors colors of the bars.
   * @param barText text description for the bar color.
   * @param barDetails description about the bars.
   * @param legend show the legend.
   */
  public BBarChart(double min, double max, int sType, double factor, double[] firstbarValues, BColor[] barColors, BLabel[] barText, BLabel[] barDetails, boolean legend)
  {
    this.init();
    this.min = min;
    this.max = max;
    this.sType = sType;
    this.factor = factor;

    this.firstbarValues = new double[firstbarValues.length];
    this.firstbarValues = firstbarValues;
    this.noOfBars = 1;

    this.barColors = new BColor[barColors.length];
    this.barColors = barColors;

    if (legend)
    {
      this.barText = new BLabel[barText.length];
      this.barText = barText;
    }

    this.barDetails = new BLabel[barDetails.length];
    this.barDetails = barDetails;

    this.legend = legend;
    this.setSize(900D, 540D);
  }
}
