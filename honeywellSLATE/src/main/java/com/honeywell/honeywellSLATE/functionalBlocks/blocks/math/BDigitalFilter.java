package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

/**
 * Functional Block Name: Digital Filter<BR>
 * 
 */

public class BDigitalFilter extends BHoneywellComponent
{

	/*+***********************************************	Function block Input Properties	*************************************************************+*/
	public static final Property	x		= newProperty(268435464 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(1),"min",BDouble.make(-2147483648)),
					BFacets.make("max",BDouble.make(2147483647),"precision",BInteger.make( 6 ))));
	/**
	 * tau starts at 1 with ok status and is limited to 1 to 65535 seconds, while x starts at 0
	 * with null status.
	 */
	public static final Property	tau		= newProperty(805306376 , new BStatusNumeric( 1, BStatus.ok ),
			BFacets.make( BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(3),"min",BDouble.make(1)),
					BFacets.make("max",BDouble.make(65535),"unit",BUnit.make("s",BDimension.DEFAULT), "precision",BInteger.make( 6 ))));

	/*+***********************************************	Function block Output Properties	*************************************************************+*/
	public static final Property	Y		= newProperty(9 , new BStatusNumeric( 0, BStatus.nullStatus ),
			BFacets.make( BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(4),"min",BString.make("NV")), "precision",BInteger.make( 6 )));
	/**
	 * BInteger.MAX is the starting value, so an id that was never assigned can be told apart from
	 * a real one.
	 */
	public static final Property	y_pvid	= newProperty(Flags.HIDDEN , BInteger.MAX, BFacets.make( "PropType",BInteger.make(8)));

	/*+***********************************************	Default Functions	*************************************************************+*/
	public void started()	{ if (-1 == getNBlockID() ) createDigitalFilterProperties(); super.started(); }

	public void	 createProperties()
	{
		// The same routine runs from started when the block id is -1, so both paths add the same
		// zeroInit slot.
		createDigitalFilterProperties();
	}
	public BIcon getIcon()	{ return BIcon.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName()).append("/icons/digital_filter.png").toString()); }

	public void	 createDigitalFilterProperties()
	{
		setFBlockVersion((float) 1.0);
		// 06 is an octal literal in Java; it equals 6 only because its digits are below 8, so
		// writing a value like 08 here would not compile.
		setNBlockID(06);
		// zeroInit takes slot ID 4 after x, tau and Y, and is limited to 0 or 1; BDigFiltConfig
		// config 1 reads and writes this slot by this exact name.
		add("zeroInit", new BStatusNumeric(0, BStatus.nullStatus ), 268435460, BFacets.make( BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(7),"min",BDouble.make(0)), BFacets.make("max",BDouble.make(1), "precision",BInteger.make( 0 ))), null);//for Zero Init mapped as slot 4
	}
	
	 /**
	  * y_pvid has no description entry, so a lookup for it returns null.
	  */
	 public HashMap  getFBSlotDescrips()    {
	        HashMap fbSlotDescrips=new HashMap();		        
		        fbSlotDescrips.put("x","DIGITAL_INPUT");
				  fbSlotDescrips.put("tau","PARAMETER TO CALCULATE OUTPUT");
				  fbSlotDescrips.put("Y","OUTPUT");
				  fbSlotDescrips.put("zeroInit","ZEROINIT");
				  return fbSlotDescrips;
		    
	 }

	//region Property "x"

	/**
	 * Get the {@code x} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#x
	 */
	public BStatusNumeric getX() { return (BStatusNumeric)get(x); }

	/**
	 * Set the {@code x} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#x
	 */
	public void setX(BStatusNumeric v) { set(x,v,null); }

	//endregion Property "x"

	//region Property "tau"

	/**
	 * Get the {@code tau} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#tau
	 */
	public BStatusNumeric getTau() { return (BStatusNumeric)get(tau); }

	/**
	 * Set the {@code tau} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#tau
	 */
	public void setTau(BStatusNumeric v) { set(tau,v,null); }

	//endregion Property "tau"

	//region Property "Y"

	/**
	 * Get the {@code Y} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#Y
	 */
	public BStatusNumeric getY() { return (BStatusNumeric)get(Y); }

	/**
	 * Set the {@code Y} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#Y
	 */
	public void setY(BStatusNumeric v) { set(Y,v,null); }

	//endregion Property "Y"

	//region Property "y_pvid"

	/**
	 * Get the {@code y_pvid} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#y_pvid
	 */
	public int getY_pvid() { return getInt(y_pvid); }

	/**
	 * Set the {@code y_pvid} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDigitalFilter#y_pvid
	 */
	public void setY_pvid(int v) { setInt(y_pvid,v,null); }

	//endregion Property "y_pvid"

	//region Type

	@Override
	public Type getType() { return TYPE; }
	/**
	 * TYPE is set after the static Property fields because static initialisers run in source
	 * order.
	 */
	public static final Type TYPE = Sys.loadType(BDigitalFilter.class);

	//endregion Type

	//region Constructors
	public BDigitalFilter() {}

	public BDigitalFilter(boolean makeFresh)
	{
		if (makeFresh)
		{
			// The freshComp child is added only once, even if this constructor is reached for a
			// component that already has it.
			if (get("freshComp") == null)  // add an indicator of fresh creation
				add("freshComp", new BComponent());
		}
	}
	//endregion Constructors

}
