/*
 * Declares one int-returning operation taking three components, a macro, a BLogicModifiedEnum, a
 * widget and two slots; unlike the other interfaces here it does not extend BInterface, yet still
 * loads a TYPE.
 */
package com.honeywell.honeywellSLATE.networkInterface.manager;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public  interface  BINIResourceManager 
{
  public  static final  Type  TYPE   = Sys.loadType(BINIResourceManager.class);
  
  public abstract  int  calculateAndSetMemory(BComponent firstComponent, BComponent secondComponent, BIMacro macro, BLogicModifiedEnum modifiedEnum, BWidget widget, Slot firstSlot, BComponent thirdComponent, Slot secondSlot);
}
