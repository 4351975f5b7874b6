/*
 * Declares the operations an I/O manager exposes. They cover starting, stopping and removing an
 * I/O target, looking up modulating sensor names and output types for a macro's physical point,
 * building I/O point objects, a family of point-kind conversion handlers, and hooks for adding and
 * removing knobs and links. The int constants ALL, Reserved, Custom and Std (0 to 3) label I/O
 * type categories. The interface itself fixes no call order.
 */
package com.honeywell.honeywellSLATE.io.manager;

import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Extending BInterface lets Niagara handle implementing components through this interface type;
 * TYPE is resolved once through Sys.loadType when the interface initialises.
 */
public interface BIIOManager 
	extends BInterface
{
	/** Type for BIIOManager. */
	Type TYPE = Sys.loadType(BIIOManager.class);

   /*- I/O type enum values -*/
      
   int ALL = 0;   
   
   /**
    *  Reserved IO type  
    */
   int Reserved = 1;
   
   /**
    *  Custom IO type  
    */
   int Custom = 2; 
 
   /**
    *  Standard IO type  
    */
   int Std = 3; 
   
   void ioStarted(BValue target, BWidget wire);
   
   /**
    * Unlike ioStarted, this takes only the target and no wire widget.
    */
   void ioStopped(BValue target);   
   
   /**
    * Returns a boolean outcome for the removal, with the owning macro passed as context.
    */
   boolean ioRemoved(BValue target, BIMacro macro);
   
   /**
    * The caller supplies the removedComponent array, so an implementation can place components
    * into its elements for the caller to read after return.
    */
   void checkComponentRemoved(Property prop, BValue oldValue, BComponent removedComponent[]);
   
   public String[] getModulatingInputSensorNames(BIMacro macro, BIPhysicalPointInterface physicalPoint, BXL10NextGenPointType pointType);

   /**
    * Takes the same macro, physical point and point type as getModulatingInputSensorNames, but
    * returns an enum range instead of names.
    */
   public BEnumRange getModulatingOutputTypes(BIMacro macro, BIPhysicalPointInterface physicalPoint, BXL10NextGenPointType pointType);
   
   public boolean isSupportedIO(String pointType, String containerId, BIMacro physicalPoint);

   public BIOPointInterface createIOObject(com.honeywell.honeywellSLATE.logicContainers.BIMacro macroPoint, 
		                             BXL10NextGenPointType updatedphysicalPointType);
   
   /**
    * Each handle...Conversion method has this shape: the point being changed, a surrogate point
    * and the wire widget. Each returns an int whose values the implementations define.
    */
   public int handleDIToAIConversion(BIOPointInterface target, BIOPointInterface surrogate, BWidget wire);
   
   public int handleAIToAIConversion(BIOPointInterface target,
                                     BIOPointInterface surrogate,
                                     BWidget wire);
   
   public int handleAIToDIConversion(BIOPointInterface target, BIOPointInterface surrogate, BWidget wire);
   
   public int handleDIToDIConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleAOToDOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleAOToAOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleDOToAOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleDOToDOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleConstantToIOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleIOToConstantConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleNOToIOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   public int handleIOToNOConversion(BIOPointInterface target,
           BIOPointInterface surrogate,
           BWidget wire);
   
   /**
    * knobAddedTo, knobRemovedFrom and checkKnobAddTo each take a physical point with its slot and
    * an I/O component with its slot, and each returns an int.
    */
   public int knobAddedTo(BComponent physicalPoint,
                          Slot physicalPointSlot,
                          BComponent io,
                          Slot ioSlot);
   
   public int knobRemovedFrom(BComponent physicalPoint,
                               Slot physicalPointSlot,
                               BComponent io,
                               Slot ioSlot);
   
   public int checkKnobAddTo(BComponent physicalPoint, 
                             Slot physicalPointSlot, 
                             BComponent io,
                             Slot ioSlot);
   
   /**
    * A link is identified by its source component and slot and its target component and slot.
    */
   public int linkAddedTo(BComponent from, Slot fromSlot, BComponent to, Slot toSlot);
   
   public int linkRemovedFrom(BComponent from, Slot fromSlot, BComponent to, Slot toSlot);
}
