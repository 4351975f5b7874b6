package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourcePopUpBean;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

/*
 *This class collects the resource usage labels, values and percentages
 *shown in the memory usage pie chart.
 */
public class ActionShowMemoryUsage extends AbstractAction
{

    /**
     * Descp: Calculates the resource usage and sets it to resource pop up bean
     * @param resCounter resource counter bean
     * @param sBean resource pop up bean
     * @return action name for forward
     */
    public String actionShowMemoryUsage(BKFResourceCounter resCounter, BKFResourcePopUpBean sBean)
    {
        // dynamic label creation for pie chart
        ArrayList<String> label = new ArrayList<String>();

        // dynamic data collection for pie chart
        ArrayList<Integer> data = new ArrayList<Integer>();

        // Categories that count zero are left out, so the labels and values stay the same length
        // and no empty slice is drawn.
        if (resCounter.getCategoryCounter() != 0)
        {
            data.add(new Integer(resCounter.getCategoryCounter()));
            label.add("Categories");
        }
        if (resCounter.getParamCounter() != 0)
        {
            // The slice is shown only when the parameter count is non-zero, but its value also
            // includes the group interval count. If there are no parameters, the group intervals
            // are not shown.
            data.add(new Integer(resCounter.getParamCounter() + resCounter.getGroupIntervalCounter()));
            label.add("Parameters");
        }
        if (resCounter.getHSCounter() != 0)
        {
            data.add(new Integer(resCounter.getHSCounter()));
            label.add("Home Screens");
        }
        if ((resCounter.getOccOverCounter() + resCounter.getOccupancyUsageCounter()) != 0)
        {
            int usage = resCounter.getOccOverCounter() + resCounter.getOccupancyUsageCounter();
            data.add(new Integer(usage));
            label.add("Occupancy and Override");
        }
        if (resCounter.getFanCounter() != 0)
        {
            data.add(new Integer(resCounter.getFanCounter()));
            label.add("Fan usage");
        }
        if (resCounter.getSystemCounter() != 0)
        {
            data.add(new Integer(resCounter.getSystemCounter()));
            label.add("System status/command");
        }

        // below code used to calculate percentage
        int a[] = new int[label.size()];
        // Each percentage is taken against the file 1 limit, not the sum of the slices. For
        // example, 50 against a limit of 400 gives 12.5. A limit of 0 yields Infinity, or NaN when
        // the value is also 0.
        double p[] = new double[label.size()];
        String l[] = new String[label.size()];
        for (int i = 0; i < data.size(); i++)
        {
            l[i] = label.get(i);
            a[i] = data.get(i).intValue();
            p[i] = ((a[i]) / (double)(resCounter.getFile1Limit())) * 100;
        }

        // setting label to upload in multiple pie chart
        sBean.setLabels(l);
        // setting values to upload in multiple pie chart
        sBean.setValues(a);
        // setting percentage count to upload in multiple pie chart
        sBean.setPercentage(p);
        // forward name should be defined here

        return "resourceView"; // returning forward name
    }

    /**
     * @override
     * @see com.honeywell.generic.ui.framework.AbstractAction#<init>()
     */
    public ActionShowMemoryUsage()
    {}

    /**
     * Main execution logic
     * @override
     * @see com.honeywell.generic.ui.framework.IUIFwAction#execute()
     */
    public void execute() throws Exception
    {
        // A failure is only traced and leaves no forward set.
        try
        {
            BKFResourceCounter rCounter = (BKFResourceCounter)getRequest().getSession().getBean("resourceCounter");
            BKFResourcePopUpBean sBean = (BKFResourcePopUpBean)getRequest().getBean("resPopUpBean");
            String strAction = actionShowMemoryUsage(rCounter, sBean);
            getResponse().setForward(strAction);
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }
}
