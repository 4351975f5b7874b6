/*
 * Declares the read-side contract matching the output stream. It covers fixed-width signed and
 * unsigned values, floats, booleans, text and byte arrays, plus bit fields addressed by offset and
 * bit position. It also declares position and reset calls and the same pair of calls that save and
 * restore a bit-field mark.
 */
package com.honeywell.honeywellSLATE.util.commUtil;

public interface IEndianInputStream {

	public boolean readBoolean();
	
	public int readSigned32();
	
	public long readUnsigned32();
	
	public int readUnsigned16();
	
	public int readSigned16();
	
	public int readSigned8();
	
	public int readUnsigned8();
	
	/**
	 * offset selects a byte, and byteOffset selects the bit within it where a field of bitWidth
	 * bits starts.
	 */
	public int readBit(int offset, int byteOffset, int bitWidth);

	public int readSignedBit(int offset, int byteOffset, int bitWidth);
	
	public boolean readBooleanBit(int offset, int byteOffset, int bitWidth);

	public String readString();

	public String readCharArray (int length);

	public byte[] readByteArray(int length);

	public byte[] readByteArray();

	public float readFloat();

	public double readDouble();

	public void reset();
  
  public void reset(int position);

   public int setBitFieldMark();
   
   public void resetBitFieldMark(int markPosition);

  public int position();

}
