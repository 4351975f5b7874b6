/*
 * Groups integer constants into nested classes that serve as enumerations of position, override
 * mode, fan type and update direction; each is a static final int read without an instance, and
 * the outer class registers its framework type.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUtilEnums extends BObject
{

	////////////////////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////////////////////
	public class PosIndex
	{

		public static final int left = 0;

		public static final int right = 1;

		public static final int middle = 2;

		/**
		 * all follows the three single positions, so 0 to 2 each name one position.
		 */
		public static final int all = 3;

	}


	public class OverrideValues
	{

		public static final int timed = 0;

		public static final int continuous = 1;

		public static final int noOverride = 2;

	}


	public class FanType
	{

		public static final int fanNone = 0;

		public static final int fan2Pos = 1;

		public static final int fan3Pos = 2;

		public static final int fan5Pos = 3;

	}


	public class UpdateDirection
	{

		public static final int dirIncrement = 0;
		public static final int dirDecrement = 1;

	}


	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////      
	@Override
	public Type getType() { return TYPE; }
	/**
	 * Built once by Sys.loadType and returned by getType.
	 */
	public static final Type TYPE = Sys.loadType(BUtilEnums.class);

}
