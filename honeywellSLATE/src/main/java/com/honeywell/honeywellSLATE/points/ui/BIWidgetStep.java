/*
 * Contract for one page of the advanced point dialog. Each page loads from and saves to a point
 * bean and supplies its widget, title, help file and width. The tabbed pane treats a null result
 * from save as success.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public interface BIWidgetStep
{
  	public AdvDlgValidationError save();
  	public void load();
 	public BIOPointInterface getBean();
 	public String getHelpFile();
	public BWidget getContent();
	public String getTitle();
	
	public void resetValues(BIOPointInterface bioPoint);
	
	public static final Type TYPE = Sys.loadType(BIWidgetStep.class);
	public void updateBeanMap(Map screenBean);
	
	public int getScreenWidth();
}
