/*
 * Applies the show-system-status choice from the request to the wall-module configuration in the
 * session. When the choice is on, fixed default codes are written to the OFF, HEAT, COOL and
 * REHEAT values. When it is off, all four are set to the not-configured value that the constructor
 * stores in invalid. The resource optimizer is told of the choice, and resource use for the
 * selected model is then counted against the per-file and total limits. The result picks the
 * forward "memUsageExceeded", "totalProxyFileSizeExceed" or "success"; any exception is logged at
 * trace level and leaves the forward unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Decription :Class for System Status & System Command Config Screen in Bus Wall Module
 *
 */
public class ActionShowSysStatus extends AbstractAction
{

    /**
     * Invalid integer for not configured value
     */
    int invalid;

    /**
     * Execution logic
     */
    public void execute() throws Exception
    {
        // Fetched outside the try, so an exception here is thrown to the caller instead of being
        // logged.
        IUIFwRequest request = getRequest();

        try
        {
            // getting requested value
            BSBusWallModule sBusWall = ((BSBusWallModule)request.getSession().getBean("sBusWallModule"));
            BKFConfig cofig = sBusWall.getKFConfiguration();

            if (sBusWall != null)
            {
                BSysStatusAndCommandConfig sSysStatus = sBusWall.getKFConfiguration().getSysStatusAndCommandConfig();
                BSystemStatusValuesConfig sSysStatusValues = sSysStatus.getSysStatusValuesConfig();
                // Raised every time this branch runs, whether or not any status value actually
                // changes.
                cofig.setOtherConfigurationModified(true);
                // sub request
                BSysStatusAndCommandConfig sysStatus = (BSysStatusAndCommandConfig)request.getBean("sysStatusAndCommandConfig");
                BSystemStatusValuesConfig sysStatusValues = (BSystemStatusValuesConfig)request.getBean("systemStatusValuesConfig");
                // set property in session bean
                sSysStatus.setShowSystemStatus(sysStatus.getShowSystemStatus());
                
                BKFResourceOptimization rOptimization = (BKFResourceOptimization) request.getSession().getBean(
                        "resourceOptimization");
                // The optimizer receives the raw checkbox value and is called for both true and
                // false.
                rOptimization.systemStatusSelected(sysStatus.getShowSystemStatus());
                
                if (sysStatus.getShowSystemStatus())
                {
                	int tmp[] = new int[4], d_value[] = new int[4];
                	tmp[0] = sysStatusValues.getSysOff();
                	tmp[1] = sysStatusValues.getSysHeat();
                	tmp[2] = sysStatusValues.getSysCool();
                	tmp[3] = sysStatusValues.getSysReheat();
                	// When the checkbox is on, the session always gets these fixed codes, not the
                	// values the request carried.
                	d_value[0] = 255; d_value[1] = 2; d_value[2] = 0;
                	d_value[3] = 1;

                    // OFF value
                    sSysStatusValues.setSysOff(d_value[0]);

                    // HEAT value
                    sSysStatusValues.setSysHeat(d_value[1]);

                    // COOL value
                    sSysStatusValues.setSysCool(d_value[2]);

                    // REHEAT value
                    sSysStatusValues.setSysReheat(d_value[3]);
                }
                else
                {
                    // OFF value
                    sSysStatusValues.setSysOff(invalid);

                    // HEAT value
                    sSysStatusValues.setSysHeat(invalid);

                    // COOL value
                    sSysStatusValues.setSysCool(invalid);

                    // REHEAT value
                    sSysStatusValues.setSysReheat(invalid);
                }
            }
            
            // Counting runs after the session values are updated, so the size check includes this
            // request's changes.
            ZioResourceCounter counter = ZioResourceCounter.count(cofig);
            
            BAbstractResourceLimits limit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)cofig.
            		getGeneralSettingsConfig().getModelSelected());
            // Written as limit < count, so a size equal to its limit passes; files 1, 2 and 4 are
            // tested before the total, so exceeding both reports memUsageExceeded.
            if ((limit.getFileSize(1, false, false, false) < counter.getFile1Size())
                    || (limit.getFileSize(2, false, false, false) < counter.getFile2Size())
                    || (limit.getFileSize(4, false, false, false) < counter.getFile4Size()))
            {
                getResponse().setForward("memUsageExceeded");
            }
            else if(counter.getTotalFileSize() > limit.getTotalFileSize())
            {
                getResponse().setForward("totalProxyFileSizeExceed");
            }
            else
            {
            	// forward name should be defined here
            	getResponse().setForward("success");
            }
        }
        catch (Exception e)
        {
            // Only logged; values already written to the session before the failure remain.
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }

    /**
     * Initialize method
     */
    private final void initialize()
    {
        // Stored once per instance, so every unchecked submit writes the same not-configured value
        // to all four status values.
        invalid = BUtilityClass.NOT_CONFIGURED;
    }

    /**
     * Constructor
     */
    public ActionShowSysStatus()
    {
        // Must run here so that invalid holds NOT_CONFIGURED, not the int default of 0, before
        // execute uses it.
        initialize();
    }
}
