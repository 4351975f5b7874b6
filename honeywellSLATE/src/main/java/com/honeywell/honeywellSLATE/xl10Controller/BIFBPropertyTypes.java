/*
 * Defines a Baja interface holding ten distinct int property codes, numbered consecutively from -1
 * to 8, and registers it with the framework through the TYPE field, which calls Sys.loadType.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFBPropertyTypes
{
	/**
	 * Interface fields are implicitly static, so each of these ten codes, from -1 to 8, is a
	 * compile-time constant.
	 */
	public final int INPUT_OUTPUT = -1;
	public final int INPUT_ONLY = 0;
	public final int INPUT_PARAM = 1;
	public final int PARAM_INPUT = 2;
	public final int PARAM_ONLY = 3;
	public final int OUTPUT_FLOAT = 4;
	public final int OUTPUT_BYTE = 5;
	public final int OUTPUT_SAVE = 6;
	public final int CONFIG = 7;	
	public final int UNUSED = 8;
	
	
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  Type TYPE = Sys.loadType(BIFBPropertyTypes.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
      
}
