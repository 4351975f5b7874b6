/*
 * Declares the write operations a big-endian message builder provides, including bit-field writes
 * relative to a saved mark.
 */
package com.honeywell.honeywellSLATE.util.commUtil;

public interface IEndianOutputStream {
   public int setBitFieldMark();

  public void resetBitFieldMark(int markPosition);
   
  public void writeUnsigned8(int data);

  public void writeSigned8(int data);

  public void writeSigned16(int data);

  public void writeUnsigned16(int data);

  public void writeUnsigned32(long data);

  public void writeSigned32(int data);
  
  /**
   * maxScale is the width of the field in bits, and value is masked to that width.
   */
  public void writeBit(int value, int offset, int byteOffset, int maxScale);

  public void writeSignedBit(int value, int offset, int byteOffset, int maxScale);

  public void writeFloat(float data);

  public void writeCharArray(String s, int length);

   public void writeBooleanBit(boolean value, int offset, int byteOffset, int maxScale);

	public void writeBoolean(boolean bool);

	public void writeByteArray(byte[] b, int length);
  
}
