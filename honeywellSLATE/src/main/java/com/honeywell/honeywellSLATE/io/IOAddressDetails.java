/*
 * Pairs an integer address type code with an array of address strings; the constants supply three
 * type codes, which the setter does not check.
 */
package com.honeywell.honeywellSLATE.io;

public class IOAddressDetails
{
	public static final int StringType = 0;
	public static final int intType = 1;
	public static final int IPAddress = 2;

	int addrType;
	String[] strAddress;
	public int getAddrType()
	{
		return addrType;
	}
	public void setAddrType(int addrType)
	{
		this.addrType = addrType;
	}
	public String[] getStrAddress()
	{
		return strAddress;
	}
	/**
	 * Keeps the caller's array reference.
	 */
	public void setStrAddress(String[] strAddress)
	{
		this.strAddress = strAddress;
	}
}
