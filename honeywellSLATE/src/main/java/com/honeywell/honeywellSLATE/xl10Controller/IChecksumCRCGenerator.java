package com.honeywell.honeywellSLATE.xl10Controller;

// Represents a interface for a CRC Generator algorithm that is used to generate the
//  the CRC checksum byte when passed in an array of bytes.
//
public interface IChecksumCRCGenerator
{

	/** 
	 * Calculates CRC Checksum 
	 * @param ByteArray
	 * @param nNoOfBytes
	 */
	public char calculateCRCChecksum(byte[] ByteArray, int nNoOfBytes); 

	/**  
	 * Does a final computation of the CRC checksum as per algorithm.
	 */
	public void computeCRCChecksum(); 

}
