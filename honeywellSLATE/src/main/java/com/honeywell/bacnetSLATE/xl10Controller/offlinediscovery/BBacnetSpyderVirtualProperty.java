/*
 * Virtual BACnet property for values built locally during offline discovery. Its fromEncodedValue
 * override is empty, so encoded bytes passed to it never replace the value given at construction.
 */
package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import javax.baja.bacnet.virtual.BBacnetVirtualProperty;
import javax.baja.status.BStatus;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetSpyderVirtualProperty extends BBacnetVirtualProperty
{
	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BBacnetSpyderVirtualProperty.class);
	   
	   public void fromEncodedValue(byte[] encoded, BStatus status, Context cx)
	     {
	     }
	   /**
	    *Default Constructor
	    */
	   public BBacnetSpyderVirtualProperty()
	   {
		   // No-argument constructor, used when the framework creates the type itself.
		   super();
	   }

	   /**
	    * Constructor with parameters.
		*/
	   public BBacnetSpyderVirtualProperty(int id, BValue value,String statusFlag,boolean facetControlled)
	   {
		   // The id argument is passed on as the property id.
		   super(id,value,statusFlag,facetControlled);				
	   }
}
