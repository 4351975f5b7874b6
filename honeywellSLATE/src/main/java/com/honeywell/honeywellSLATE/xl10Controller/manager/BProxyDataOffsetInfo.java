package com.honeywell.honeywellSLATE.xl10Controller.manager;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BProxyDataOffsetInfo holds the offset and length of proxy point data.
 */

public class BProxyDataOffsetInfo
  extends BStruct
{    

  	/**
  	 * The first argument is the offset and the second is the length.
  	 */
  	public BProxyDataOffsetInfo(int offset, int length) {
    	this.setOffset(offset);   
    	this.setLength(length);
  	}

  
  	/**
  	 * Baja creates instances of registered types through this no-argument constructor, giving
  	 * offset -1 and length 0.
  	 */
  	public BProxyDataOffsetInfo(){}

  	///////////////////////////////////////////////////////////////
  	// Properties
  	///////////////////////////////////////////////////////////////
  
  	//offset
  	public static final Property offset = newProperty(0, -1, null);

  	/** Get method for offset */
  	public int getOffset() {return getInt(offset); }
  	/** Set method for offset */
  	public void setOffset(int v) { setInt(offset, v, null); }
  
  	//length
  	public static final Property length = newProperty(0, 0, null);

  	/** Get method for length */
  	public int getLength() {return getInt(length); }
  	/** Set method for length */
  	public void setLength(int v) { setInt(length, v, null); }


	///////////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////////

	@Override
	public Type getType(){ return TYPE; }
	/**
	 * The type is registered with Sys once, when the class loads.
	 */
	public static final Type TYPE = Sys.loadType(BProxyDataOffsetInfo.class);

}
