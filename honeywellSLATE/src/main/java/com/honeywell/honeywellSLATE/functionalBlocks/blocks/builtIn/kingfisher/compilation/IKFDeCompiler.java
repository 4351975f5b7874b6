package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;

import java.util.Map;

import javax.baja.sys.BVector;

/**
 *
 * This is an interface that defines the actions to be taken while De-compiling
 */
public interface IKFDeCompiler 
{
	 /**
	  * Rebuilds components and the schedule and fail detect maps from the application, with at
	  * most maxEventsPerDay events per day.
	  */
	 public void fullDeCompile(BVector componentsP,BIApplication appP,Map schedulePointMapP,Map schedulePointLabelMapP,Map spyderScheduleDetailsP,Map failDetectPntMapP,int maxEventsPerDay);
	 /**
	  * Rebuilds only the components tied to the given wall module, with no schedule or fail detect
	  * maps.
	  */
	 public void quickDeCompile(BVector componentsP, BIApplication appP, BSBusWallModule busWallModule);
}
