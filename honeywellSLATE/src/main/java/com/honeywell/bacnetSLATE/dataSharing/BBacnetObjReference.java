/*
 * Holds one BACnet object reference as named dynamic slots on a Niagara vector: integers for the
 * object identifier, property, priority index, object types, variable reference and polling
 * intervals, plus a string for the object name. Each setter removes any slot with the same name
 * before adding a new one with flag 1, so every name appears at most once and holds the latest
 * value. BBacnetRefreshJob reads the object ID, property ID and priority index of an instance and
 * matches them against binding tables read from a controller.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetObjReference extends BVector
{
	//////////////////////////////////////////////////////////////////////////
	// Slot Names
	//////////////////////////////////////////////////////////////////////////  
	static final String OBJECTID = "objectID";
	static final String PROPID = "propID"; // property Identifier
	static final String PRIORITYINDEX = "priorityIndex";
	static final String OBJTYPE = "objType"; // object Integer Type
	static final String OBJNAME = "objName"; // object name string
	static final String NWOBJTYPE = "nwObjectType";  // object BACNET Type
	static final String VARIABLEREF = "varRef";		  // variable reference NO for the obj
	static final String GPUINTERVAL = "gpuInterval";  // Group UPdate Interval for poll
	static final String FDINTERVAL = "fdInterval";   // Failure Detection Interval for poll
	//////////////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////////////
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetObjReference.class);

	
	public int getObjectID()
	{
		// Parses the slot's text form as a decimal int. The slot must have been set first; unlike
		// getObjType, there is no -1 fallback here.
		return Integer.valueOf((get(OBJECTID).toString())).intValue();
	}
	public void setObjectID(int objectID)
	{
		// Removing first means repeated calls never leave two objectID slots, and the new value
		// replaces the old one.
		if( get( OBJECTID )!=null )
			remove(OBJECTID);
		add(OBJECTID, BInteger.make(objectID),1);
			
	}
	// Reference value = (Object Type<<22)+InstanceNo.
    // we need to set the Object ID corresponding to Object Type and Instance No
	public void setObjectID(BBacnetObjectType objType,int instanceNo)
	{
		BBacnetObjectIdentifier objId;
		if( get( OBJECTID )!=null )
			remove(OBJECTID);
		// The identifier packs the type ordinal above a 22-bit instance number. For example, type
		// ordinal 2 with instance 5 gives 2*4194304+5 = 8388613, which is stored as a plain
		// BInteger.
		objId = BBacnetObjectIdentifier.make(objType.getOrdinal(),instanceNo);
		add(OBJECTID, BInteger.make(objId.getId()),1);
	}
	public int getPropID()
	{
		// Same text-parsing rule as getObjectID: the propID slot must exist before this is read.
		return Integer.valueOf((get(PROPID).toString())).intValue();
	}
	public void setPropID(int propID)
	{
		if( get( PROPID )!=null )
			remove(PROPID);
		add(PROPID, BInteger.make(propID),1);
			
	}
	
	public int getPriorityIndex()
	{
		// Matched against a controller's binding entry together with object ID and property ID, so
		// all three slots must be set before a comparison.
		return Integer.valueOf((get(PRIORITYINDEX).toString())).intValue();
	}
	public void setPriorityIndex(int pIndex)
	{
		if( get( PRIORITYINDEX )!=null )
			remove(PRIORITYINDEX);
		add(PRIORITYINDEX, BInteger.make(pIndex),1);
			
	}

	public int getObjType()
	{
	  // Returns -1 when no objType slot exists, so callers can tell an unset type from a real one.
	  BValue val = get( OBJTYPE );
	  if( val!=null )
		return Integer.valueOf((val.toString())).intValue();
	  else
        return -1;
	}
	
	public void setObjType(int type)
	{
		if( get( OBJTYPE )!=null )
			remove(OBJTYPE);
		add(OBJTYPE, BInteger.make(type),1);
			
	}
	
	public String getObjName()
	{
	  return (get(OBJNAME).toString());
	}
	
	public void setObjName(String name)
	{
		if( get( OBJNAME )!=null )
			remove(OBJNAME);
		// A null or empty name only clears the slot. No new slot is added, so getObjName must not
		// be called until a non-empty name is set again.
		if((name!=null) && (name.length()>0))
		add(OBJNAME, BString.make(name),1);
			
	}
	
	public int getNwObjType()
	{
	  // This getter and the three after it cast the slot straight to BInteger instead of parsing
	  // text, and return -1 when the slot is absent.
	  int retVal=-1;
	  BValue val = get( NWOBJTYPE );
	  if( val!=null)
		retVal = ((BInteger)val).getInt();
	  return retVal;
	}
	public int getVariableRef()
	{
	  int retVal=-1;
	  BValue val = get( VARIABLEREF );
	  if( val!=null)
		retVal = ((BInteger)val).getInt();
	  return retVal;
	}
	public int getGpuInterval()
	{
	  int retVal=-1;
	  BValue val = get( GPUINTERVAL );
	  if( val!=null)
		retVal = ((BInteger)val).getInt();
	  return retVal;
	}
	public int getFdInterval()
	{
	  int retVal=-1;
	  BValue val = get( FDINTERVAL );
	  if( val!=null)
		retVal = ((BInteger)val).getInt();
	  return retVal;
	}
		
	public void setNwObjType(int type)
	{
		if( get( NWOBJTYPE )!=null )
			remove(NWOBJTYPE);
		add(NWOBJTYPE, BInteger.make(type),1);
			
	}
	public void setVariableRef(int varRef)
	{
		if( get( VARIABLEREF )!=null )
			remove(VARIABLEREF);
		add(VARIABLEREF, BInteger.make(varRef),1);
			
	}
	public void setGpuInterval(int intervalGPU)
	{
		if( get( GPUINTERVAL )!=null )
			remove(GPUINTERVAL);
		add(GPUINTERVAL, BInteger.make(intervalGPU),1);
			
	}
	public void setFdInterval(int intervalFD)
	{
		if( get( FDINTERVAL )!=null )
			remove(FDINTERVAL);
		add(FDINTERVAL, BInteger.make(intervalFD),1);
			
	}
}
