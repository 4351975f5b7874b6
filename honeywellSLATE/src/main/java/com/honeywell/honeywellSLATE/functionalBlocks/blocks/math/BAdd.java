package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BTailOperationEnum;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Module Name: Add<BR>
 * 
 */

public class BAdd extends BMath
{
	/*+***********************************************	Function block Input Properties	*************************************************************+*/
	public static final Property	x1			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	/**
	 * Each input x1 to x8 is declared the same way; only the "ID" facet differs, and it runs 1 to
	 * 8 in input order, so a new input must take an ID not used by Y (9), IgnoreInvalidInput (10)
	 * or tailOperation (12).
	 */
	public static final Property	x2			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x3			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x4			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x5			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x6			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x7			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	public static final Property	x8			= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(8),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));

	/*+***********************************************	Function block Output Properties	*************************************************************+*/
	public static final Property	Y		= newProperty(9 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(9),"PropType",BInteger.make(4),"min",BString.make("NV")), "precision",BInteger.make( 6 )));
	/**
	 * y_pvid starts at BInteger.MAX, so any code reading it can tell an id that was never assigned
	 * from a real one.
	 */
	public static final Property	y_pvid	= newProperty(Flags.HIDDEN , BInteger.MAX, BFacets.make( "PropType",BInteger.make(8)));

	/*+***********************************************	Function block Configuration Properties	*************************************************************+*/
	public static final Property tailOperation = newProperty(Flags.READONLY , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make(BFacets.make( BFacets.make("ID",BInteger.make(12),"PropType",BInteger.make(7),"min",BString.make("NA")), "precision",BInteger.make( 0 )),
					BFacets.make("range",BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))));

	/*+***********************************************	Default Functions	*************************************************************+*/
	public BIcon getIcon()	{ return BIcon.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName()).append("/icons/math_func_add.png").toString()); }
	/**
	 * Only a block whose id is still -1 gets its dynamic properties here, so a block restored with
	 * an id already set does not get IgnoreInvalidInput added a second time; the id must be set
	 * inside createAddProperties for this guard to hold.
	 */
	public void started()	{ if (-1 == getNBlockID() ) createAddProperties(); super.started(); }

	public void	 createProperties()
	{
		// The same routine runs from started, so both paths leave the block with one identical set
		// of dynamic slots.
		createAddProperties();
	}

	public void	 createAddProperties()
	{
		// The version and block id are set before the dynamic slot is added, so by the time
		// started runs again getNBlockID no longer returns -1.
		setFBlockVersion((float) 1.0);
// 29 is the block id that marks this block as Add; changing it changes what the id-based checks in
// started and elsewhere treat this block as.
setNBlockID(29);
// IgnoreInvalidInput is added at run time rather than declared static, with ID 10 and an enum
// range that holds only 0 as "FALSE"; BAddConfig reads and writes this slot by this exact name, so
// renaming it breaks that config mapping.
add("IgnoreInvalidInput", new BStatusNumeric(0, BStatus.nullStatus ), 268435460, BFacets.make(BFacets.make( BFacets.make("ID",BInteger.make(10),"PropType",BInteger.make(7),"min",BString.make("NA")), BFacets.makeEnum(BEnumRange.make(new int[] {0},new String[] {"FALSE"}))), BFacets.make("precision",BInteger.make( 0 ))), null);

	}
	
	 /**
	  * Keys must match the slot names exactly; IgnoreInvalidInput and y_pvid have no entry, so
	  * callers get null for them.
	  */
	 public HashMap  getFBSlotDescrips()    {
		        HashMap fbSlotDescrips=new HashMap();		       
		        fbSlotDescrips.put("x1","Input_1 for Add block");
		        fbSlotDescrips.put("x2","Input_2 for Add block");
		        fbSlotDescrips.put("x3","Input_3 for Add block ");
		        fbSlotDescrips.put("x4","Input_4 for Add block");
		        fbSlotDescrips.put("x5","Input_5 for Add block");
		        fbSlotDescrips.put("x6","Input_6 for Add block");
		        fbSlotDescrips.put("x7","Input_7 for Add block");
		        fbSlotDescrips.put("x8","Input_8 for Add block");
		        // The description says X1 through X8 in capitals, while the slot names are lower
		        // case x1 to x8.
		        fbSlotDescrips.put("Y","Results in Addition of X1 through X8");
		        fbSlotDescrips.put("tailOperation","Operation to be applied to output Y");
				return fbSlotDescrips;
		    
	 }

	//region Property "x1"

	/**
	 * Get the {@code x1} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x1
	 */
	public BStatusNumeric getX1() { return (BStatusNumeric)get(x1); }

	/**
	 * Set the {@code x1} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x1
	 */
	public void setX1(BStatusNumeric v) { set(x1,v,null); }

	//endregion Property "x1"

	//region Property "x2"

	/**
	 * Get the {@code x2} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x2
	 */
	public BStatusNumeric getX2() { return (BStatusNumeric)get(x2); }

	/**
	 * Set the {@code x2} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x2
	 */
	public void setX2(BStatusNumeric v) { set(x2,v,null); }

	//endregion Property "x2"

	//region Property "x3"

	/**
	 * Get the {@code x3} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x3
	 */
	public BStatusNumeric getX3() { return (BStatusNumeric)get(x3); }

	/**
	 * Set the {@code x3} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x3
	 */
	public void setX3(BStatusNumeric v) { set(x3,v,null); }

	//endregion Property "x3"

	//region Property "x4"

	/**
	 * Get the {@code x4} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x4
	 */
	public BStatusNumeric getX4() { return (BStatusNumeric)get(x4); }

	/**
	 * Set the {@code x4} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x4
	 */
	public void setX4(BStatusNumeric v) { set(x4,v,null); }

	//endregion Property "x4"

	//region Property "x5"

	/**
	 * Get the {@code x5} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x5
	 */
	public BStatusNumeric getX5() { return (BStatusNumeric)get(x5); }

	/**
	 * Set the {@code x5} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x5
	 */
	public void setX5(BStatusNumeric v) { set(x5,v,null); }

	//endregion Property "x5"

	//region Property "x6"

	/**
	 * Get the {@code x6} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x6
	 */
	public BStatusNumeric getX6() { return (BStatusNumeric)get(x6); }

	/**
	 * Set the {@code x6} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x6
	 */
	public void setX6(BStatusNumeric v) { set(x6,v,null); }

	//endregion Property "x6"

	//region Property "x7"

	/**
	 * Get the {@code x7} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x7
	 */
	public BStatusNumeric getX7() { return (BStatusNumeric)get(x7); }

	/**
	 * Set the {@code x7} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x7
	 */
	public void setX7(BStatusNumeric v) { set(x7,v,null); }

	//endregion Property "x7"

	//region Property "x8"

	/**
	 * Get the {@code x8} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x8
	 */
	public BStatusNumeric getX8() { return (BStatusNumeric)get(x8); }

	/**
	 * Set the {@code x8} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#x8
	 */
	public void setX8(BStatusNumeric v) { set(x8,v,null); }

	//endregion Property "x8"

	//region Property "Y"

	/**
	 * Get the {@code Y} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#Y
	 */
	public BStatusNumeric getY() { return (BStatusNumeric)get(Y); }

	/**
	 * Set the {@code Y} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#Y
	 */
	public void setY(BStatusNumeric v) { set(Y,v,null); }

	//endregion Property "Y"

	//region Property "y_pvid"

	/**
	 * Get the {@code y_pvid} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#y_pvid
	 */
	public int getY_pvid() { return getInt(y_pvid); }

	/**
	 * Set the {@code y_pvid} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#y_pvid
	 */
	public void setY_pvid(int v) { setInt(y_pvid,v,null); }

	//endregion Property "y_pvid"

	//region Property "tailOperation"

	/**
	 * Get the {@code tailOperation} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#tailOperation
	 */
	public BStatusNumeric getTailOperation() { return (BStatusNumeric)get(tailOperation); }

	/**
	 * Set the {@code tailOperation} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd#tailOperation
	 */
	public void setTailOperation(BStatusNumeric v) { set(tailOperation,v,null); }

	//endregion Property "tailOperation"

	//region Type

	@Override
	public Type getType() { return TYPE; }
	/**
	 * TYPE must be loaded after the static Property fields above, because static initialisers run
	 * in source order.
	 */
	public static final Type TYPE = Sys.loadType(BAdd.class);

	//endregion Type

	//region Constructors
	public BAdd() {}

	public BAdd(boolean makeFresh)
	{
		if (makeFresh)
		{
			// The freshComp child marks a block built with makeFresh; the null check keeps the
			// same child from being added twice.
			if (get("freshComp") == null)  // add an indicator of fresh creation
				add("freshComp", new BComponent());
		}
	}
	//endregion Constructors

}
