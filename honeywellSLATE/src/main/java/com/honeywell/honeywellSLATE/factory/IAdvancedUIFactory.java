/*
 * Declares one factory method that builds a BIWidgetStep from a widget, a map, a macro, a flag and
 * a point.
 */
package com.honeywell.honeywellSLATE.factory;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * @hidden
 */
public interface IAdvancedUIFactory
{
 /**
  * Registers the interface with the Baja type system when the interface is initialized.
  */
 public static final Type TYPE = Sys.loadType(IAdvancedUIFactory.class);
 /** @hidden */
public abstract BIWidgetStep getAdvancedUI(BWidget  arg_0, Map  arg_1, BIMacro  arg_2, boolean  arg_3, BIOPointInterface  arg_4);
}
