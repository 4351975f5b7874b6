/*
 * Declares what a KF simulation state machine must offer: wiring in the display and the compiled
 * configuration, a power-up navigation step, one handler for each display key (left, right,
 * middle, up, down), and selecting a view option by number.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BIKFDisplay;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIKFStateMachine
{

   Type TYPE = Sys.loadType(BIKFStateMachine.class);

   
  void powerUpNavigation();
  
  void setKFDisplayObject(BIKFDisplay value);
  
  void setKFConfigObject(BBasicKFCompiler value);
  
  void dispLeftKeyPress();
  
  void dispRightKeyPress();
  
  void dispMiddleKeyPress();
  
  void dispUpKeyPress();
  
  void dispDownKeyPress();
  
  void dispSelectedViewOption(int value);
  

}
