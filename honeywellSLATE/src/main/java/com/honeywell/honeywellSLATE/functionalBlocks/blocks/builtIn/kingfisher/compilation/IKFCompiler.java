/*
 * Declares the compile side for a bus wall module: compileKF returns a BSylkDeviceStore,
 * compileFailDetectTable reports a boolean result for a table, and cleanup takes no input.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.List;
import java.util.Map;

/**
 *
 * This is an interface that defines the actions to be taken while compiling
 */
public interface IKFCompiler 
{
	 /**
	  * The raw List and Map parameters carry no element types, so the expected contents are set by
	  * each implementation.
	  */
	 public BSylkDeviceStore compileKF(BSBusWallModule busWallModuleP,List actNamesP,Map pntMapP,Map labelMapP,List schedulesP, int maxEventsPerDayP,ISpyderDevice spyderDevice) ;
	 public boolean  compileFailDetectTable(List failDetectTableP);
	 public void cleanup();

}
