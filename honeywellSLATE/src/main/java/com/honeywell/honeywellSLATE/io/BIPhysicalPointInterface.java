/*
 * Declares what callers need from a physical IO point without knowing its concrete class: adding
 * dynamic slots, setting classification and terminal addresses, refreshing properties for an IO
 * type, comparing points and reading back addresses. BIOComponent implements it.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPhysicalPointInterface extends BInterface
{

	public void generateDynamicProperties(String UnitType, String SubType);

	public void setIoClassification(BIOClassficationEnum ioClassification );

	public void setAddressToProperty(String[] resourceName,IOAddressDetails eachBlockAddressDetails);

	public void updateProperties(BIOTypesEnum enm,String subtype, BIOClassficationEnum ioClassification );

	public boolean compareIOObjects(BIPhysicalPointInterface mapObj);
	
	public IOAddressDetails getAddresses();
	
	/**
	 * Registers the interface with the Baja type system so components can be checked against it.
	 */
	public static final Type TYPE = Sys.loadType(BIPhysicalPointInterface.class);
}
