/*
 * Defines a Baja interface holding 41 distinct int codes, one per block kind, numbered from 0 to
 * 41 with one value left out, and registers it with the framework through the TYPE field, which
 * calls Sys.loadType.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFunctionalBlocksID
{
	public final int AND = 0;
	public final int OR = 1;
	public final int XOR = 2;
	public final int ONESHOT = 3;
	public final int ANA_LATCH= 4;
	public final int HYSTREL = 5;
	public final int DIG_FILT = 6;
	public final int VELP = 7;
	public final int PID = 8;
	public final int AIA = 9;
	public final int CYCLER = 10;
	public final int STAGEDRIVER = 11;
	public final int RATE_LIM= 12;
	public final int FLOW_CNTRL = 13;
	public final int COUNTER = 14;
	public final int ALARM= 15;
	public final int OCC_ARB = 16;
	
	/**
	 * No constant has the value 17, so the codes jump from 16 to 18 here; code that treats 0 to 41
	 * as a dense range must allow for that empty slot.
	 */
	public final int MIN = 18;
	public final int MAX = 19;
	public final int AVE= 20;
	public final int COMP = 21;
	public final int SEL_PRTY = 22;
	public final int SWITCH= 23;
	public final int SELECT = 24;
	public final int ADD = 25;
	public final int SUB= 26;
	public final int MUL = 27;
	public final int DIV = 28;
	public final int SQRT = 29;
	public final int POW = 30;
	public final int ENTH = 31;
	
	public final int RATIO = 32;
	public final int LIMIT = 33;
	public final int RESET = 34;
	public final int CTRL_MODE = 35;
	public final int OVERIDE = 36;
	public final int RUNT_ACCM = 37;
	public final int GEN_SPCALC = 38;
	public final int TEMP_SPCALC = 39;
	public final int TEMP_MODE = 40;
	/**
	 * The highest code, 41, is its own value and is distinct from STAGEDRIVER at 11.
	 */
	public final int STAGEDRIVER_ADD = 41;
	
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  Type TYPE = Sys.loadType(BIFunctionalBlocksID.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
      
}
