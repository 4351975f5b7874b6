package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This is used to generate checksum
 */
public class BChecksumGenerator
    extends BObject
    implements IChecksumCRCGenerator
{
	/**
	 *         Field INITIAL_CHECKSUM_VAL
	 */
	public static final char INITIAL_CHECKSUM_VAL = (char) 0;

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	/**
	 * Return this object's type.
	 */

	public Type getType()
	{
		return TYPE;
	}

	/**
	 *         This is used to calculate checksum: the ones complement of
	 *         the sum of the first count bytes of dataBuf.
	 * 
	 * @param dataBuf
	 *            data to checksum
	 * @param count
	 *            number of bytes of dataBuf to use
	 * 
	 * @return char
	 */
	public char calculateCRCChecksum(byte[] dataBuf, int count)
	{
		// Reads the first count bytes; count must not exceed dataBuf.length, and a count of 0 or
		// less sums nothing and returns 0xFFFF.
		int i = 0;
		int outCHKSUM = 0;

		char temp = 0;
		
		// temp is a char, so the sum wraps modulo 65536. For example, bytes 0xFF and 0x02 sum to
		// 0x0101 and return 0xFEFE.
		for (i = 0; i < count; i++)
		{
			// Mask to treat the byte as unsigned
			temp += (dataBuf[i] & 0xFF);
		}
		
		// The int complement of a char is negative, and the cast back to char keeps the 16-bit
		// ones complement.
		outCHKSUM=~temp;
		
		return (char)outCHKSUM;
	}
	
	/**
	 */
	public void computeCRCChecksum()
	{
		// Nothing to compute here
	}
	
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BChecksumGenerator.class);
    
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
} // BChecksumGenerator
