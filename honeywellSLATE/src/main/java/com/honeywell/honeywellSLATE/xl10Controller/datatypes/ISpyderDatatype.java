/*
 * Contract for objects holding an untyped item list, read whole or by index, cleared, with float
 * CRC and length setters.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

public interface ISpyderDatatype
{
	static final int	CRC		= 0;
	static final int	LENGTH	= 1;

	public ArrayList getData();

	public void clearData();

	public Object getDataItem( int index );

	public void setCrc( float crc );

	public void setLength( float length );
}
