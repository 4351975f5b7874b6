package com.honeywell.bacnetSLATE.xl10Controller.resourceManager;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BResourceCounters;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * This Class is used to Store different memory resources for Bacnet.
 *
 */
public class BBacnetResourceCounters extends BResourceCounters
{

    /**
     * Lexicon variable.
     */
    public static final Lexicon lx = BBacnetSpyder.lx;

    /**
     * It is the Flash size used by the BOAC configuration block.
     */
    public int nActualBOACFlashUsage;

    /**
     * This variable holds present SV Count.
     */
    public int nSVCount;

    /**
     * It is the RAM size used by BOAC configuration block.
     */
    public int nActualBOACRAMUsage;

    /**
     * It is the host RAM usage.
     */
    public int nActualhostRAMUsage;

    public BBacnetResourceCounters()
    {

    }

    //  Get a TypeInfo instance for this class.
    ////////////////////////////////////////////////////////////////
    public Type getType()
    {
        return TYPE;
    }

    /**
     *
     * This method Returns the total number of counters.
     * @return size, containing the number of counters.
     */
    public int getSize()
    {
        // The count is fixed at 18 and is not derived from the fields of this class.
        return 18;
    }

    /**
     *
     * This method Returns the number of RAM pool counters.
     * @return int, containing the number of counters.
     */
    public int getNumberOfRAMPoolCounters()
    {
        // This must equal the length of getValues and of both display name arrays, which all hold
        // seven entries.
        return 7;
    }

    /**
     *
     * This method Returns the Values to be displayed in Graph corresponding to each counter.
     * @return the array of the counter values.
     */
    public double[] getValues()
    {
        double[] values = new double[getNumberOfRAMPoolCounters()];

        //float RAM usage.
        values[0] = nActualFloatUsage * 4;

        //byte RAM usage
        values[1] = (nActualByteUsage + nActualByteUsage % 2);

        //Loop static RAM usage
        values[2] = (nActualLoopStaticUsage + nActualLoopStaticUsage % 2);

        //PWM Outputs
        values[3] = nPwmCount;

        //Floating Outputs
        values[4] = nFloatingMotorCount;

        //Fail Detect NI
        values[5] = (nFDCount + nFDCount % 2);

        // GPUFreshCount
        values[6] = (nGPRefreshCount + nGPRefreshCount % 2);

        return values;
    }

    /**
     *
     * This method Returns the Names to be displayed in upper part of the Graph corresponding to each curve.
     * @return the array of the counter display names.
     */
    public String[] getDisplayNamesForGraph()
    {
        // The indexes here match the indexes of getValues; reordering one array means reordering
        // the other.
        String nameForGraph[] = {"Float", "Byte", "Loop Static", "PWM", "Floating", "Fail Detect", "GPU Refresh"};
        return nameForGraph;
    }

    /**
     *
     * This method Returns the Names to be displayed in Tabular form in Bottom of the Graph.
     * @return the array of the counter display names.
     */
    public String[] getDisplayNamesForTabularView()
    {
        String tableNames[] = {"Float", "Byte", "Loop Static", "PWM Outputs",
                               "Floating Outputs", "Fail Detect NIs", "GPU Refresh NOs"
        };
        return tableNames;
    }

    /**
     * Returns the legend text for the RAM pool counters.
     *
     * @ String Returns Plain String having some information.
     */
    public String getStringLegend()
{
    // Each legend line is indented by one space, and lines are joined with newlines in the same
    // order as the counters.
    String strLegend = " " + lx.getText("RAMPool.Float");
    strLegend += "\n " + lx.getText("RAMPool.Byte");
    strLegend += "\n " + lx.getText("RAMPool.LoopStatic");
    strLegend += "\n " + lx.getText("RAMPool.PWM");
    strLegend += "\n " + lx.getText("RAMPool.Floating");
    // The last two entries use Bacnet-specific lexicon keys, while the others use the shared
    // RAMPool keys.
    strLegend += "\n " + lx.getText("BacnetRAMPool.FailDetect");
    strLegend += "\n " + lx.getText("BacnetRAMPool.GPU");


    return strLegend;
}
    public static final Type TYPE = Sys.loadType(BBacnetResourceCounters.class);
}
