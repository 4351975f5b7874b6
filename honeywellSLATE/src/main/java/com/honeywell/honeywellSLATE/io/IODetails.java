/*
 * Holds the attributes of one I/O device: its type enum, address details, sub type string,
 * classification enum and a flag for whether the address should be reset. Each is read and written
 * through a plain getter and setter.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;

/**
 * This class contains attributes of an I/O device.
 *
 */
public class IODetails {

	private BIOTypesEnum	objTypesEnum;
	private IOAddressDetails	addresses;
	private String	subType;
	private BIOClassficationEnum objIOClassfication;
	private boolean	resetAddress;

	public BIOTypesEnum getObjTypesEnum() {
		return objTypesEnum;
	}

	public void setObjTypesEnum(BIOTypesEnum objTypesEnum) {
		this.objTypesEnum = objTypesEnum;
	}

	public IOAddressDetails getAddresses() {
		return addresses;
	}

	public void setAddresses(IOAddressDetails addresses) {
		this.addresses = addresses;
	}

	public BIOClassficationEnum getObjIOClassfication() {
		return objIOClassfication;
	}

	public void setObjIOClassfication(BIOClassficationEnum objIOClassfication) {
		this.objIOClassfication = objIOClassfication;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public boolean isResetAddress() {
		return resetAddress;
	}
	/**
	 * Sets if the address to be reset.
	 * @param resetAddress boolean flag
	 */
	public void setResetAddress(boolean resetAddress) {
		this.resetAddress = resetAddress;
	}
	/**
	 * Only the type and the reset flag are set here. Addresses, sub type and classification keep
	 * Java's default of null, so a new object reports no type, no addresses and no reset.
	 */
	private final void initFields() {
		objTypesEnum = null;
		resetAddress = false;
	}

	public IODetails() {
		initFields();
	}
}
