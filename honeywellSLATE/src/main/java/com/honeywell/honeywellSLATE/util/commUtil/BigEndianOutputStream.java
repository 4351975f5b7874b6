/*
 * Serializes values into a growable in-memory byte buffer, most significant byte first.
 * Fixed-width numbers, booleans and text are appended at the end of the buffer. Bit-field writes
 * instead OR bits into an existing byte at bitFieldMark plus offset, and append zero bytes first
 * if that byte does not exist yet. A caller marks the start of a packed group with
 * setBitFieldMark, writes bits at offsets relative to that mark, and then restores the saved mark
 * with resetBitFieldMark.
 */
package com.honeywell.honeywellSLATE.util.commUtil;

import java.io.ByteArrayOutputStream;

public class BigEndianOutputStream extends ByteArrayOutputStream implements IEndianOutputStream {
	/**
	 * Buffer index that bit-field offsets are measured from; it starts at 0 and is changed only by
	 * the two mark methods.
	 */
	int bitFieldMark = 0;
	
	public void writeByteArray(byte[] b){
		write(b,0,b.length);
	}
	public void writeByteArray(byte[] b, int length){
		// The array is truncated or zero-padded to exactly length bytes; for example, 3 bytes with
		// length 5 gives the 3 bytes followed by 2 zeros.
		int size = (b.length <= length) ?  b.length : length;
		write(b,0,size);
		for (int i=size;i<length;i++) {
			write(0);
		}
	}
	public void writeCharArray(String text, int length){
		char[] valchar = text.toCharArray();
		for (int i=0;i<length;i++) {
			if (i < valchar.length) {
				// write keeps only the low 8 bits of each char.
				write(valchar[i]);
			}
			else {
				write(0);
			}
		}
	}

	public void writeString(String text) {
		char[] c =  text.toCharArray();
		for (int i = 0; i < c.length; i++) {
			write(c[i]);
		}
		// The zero byte after the chars terminates the string.
		write(0);
	} 	
  
  public void writeBooleanBit(boolean value, int offset,int byteOffset, int maxScale){
    if(value) writeBit(1,offset,byteOffset,maxScale);
    else writeBit(0,offset,byteOffset,maxScale);
  }

  public void writeBit(int value, int offset, int byteOffset, int maxScale){
		// pad until the target byte relative to the bit field mark exists
		while(count <= bitFieldMark+offset) write(0x00);
    // Builds a mask of maxScale one-bits; for example, maxScale 3 goes 1, 0b11, 0b111, while 0 or
    // 1 gives 1.
    int scaleValue = 1;
    while(--maxScale > 0){
      scaleValue = 1 | (scaleValue << 1);
    }

    if(bitFieldMark+offset >= 0 && bitFieldMark+offset < buf.length){
      // Bits are ORed in, so bits that are already set stay set, and writing 0 clears nothing; for
      // example, value 5, maxScale 3 and byteOffset 2 add 0b10100 to the byte.
      buf[bitFieldMark+offset] |= ((value & scaleValue) << byteOffset);
    } else Thread.dumpStack();
  } 	

	/**
	 * Negative values are written as their two's-complement pattern in maxScale bits, e.g.
	 * maxScale 4 and value -3 give 0b1101.
	 */
	public void writeSignedBit(int value, int offset,int byteOffset, int maxScale) {
		int value1 = value;
		// Non-negative values pass through unchanged, and writeBit masks them to maxScale bits.
		if (value < 0) {
			int mask = (0x01 << maxScale) - 1;
			value1 = value & mask;
		}
		writeBit(value1, offset,byteOffset, maxScale);
	} 

	public void writeBoolean(boolean bool) {
		if (bool){
			write(0x01);
		}else{
			write(0x00);
		}
	}

	public void writeSigned16 (int data) {
		int msb = ((data >> 8) & 0xFF) ;
		int lsb = data & 0xFF;
		write(msb);
		write(lsb);
	} 

	public void writeUnsigned16 (int data) {
		int msb = ((data >> 8) & 0xFF) ;
		int lsb = data & 0xFF;
		write(msb);
		write(lsb);
	} 

	public void writeSigned8 (int data) {
		int msb = data & 0xFF;
		write(msb);
	} 

	public void writeUnsigned8 (int data) {
		int msb = data & 0xFF;
		write(msb);
	} 


	public void writeSigned32 (int data) {
		int mask3 = 0xFF000000;
		int mask2 = 0x00FF0000;
		int mask1 = 0x0000FF00;
		int mask0 = 0x000000FF;
		write(((data & mask3) ) >> 24);
		write(((data & mask2) ) >> 16);
		write(((data & mask1) ) >> 8);
		write(((data & mask0) ));
	} 

	public void writeUnsigned32 (long data) {
		long mask3 = 0xFF000000;
		long mask2 = 0x00FF0000;
		long mask1 = 0x0000FF00;
		long mask0 = 0x000000FF;
		write((int)((data & mask3) ) >> 24);
		write((int)((data & mask2) ) >> 16);
		write((int)((data & mask1) ) >> 8);
		write((int)((data & mask0) ));
	} 

	public void writeFloat(float data) {
		long mask3 = 0xFF000000;
		long mask2 = 0x00FF0000;
		long mask1 = 0x0000FF00;
		long mask0 = 0x000000FF;
		int value = Float.floatToIntBits(data);
		write((int)((value & mask3) ) >> 24);
		write((int)((value & mask2) ) >> 16);
		write((int)((value & mask1) ) >> 8);
		write((int)((value & mask0) ));
	} 

	public void writeDouble(double data) {
		long mask7 = 0xFF00000000000000L;
		long mask6 = 0x00FF000000000000L;
		long mask5 = 0x0000FF0000000000L;
		long mask4 = 0x000000FF00000000L;
		long mask3 = 0x00000000FF000000L;
		long mask2 = 0x0000000000FF0000L;
		long mask1 = 0x000000000000FF00L;
		long mask0 = 0x00000000000000FFL;
		long value = Double.doubleToLongBits(data);
		write((int)((value & mask7) >> 56));
		write((int)((value & mask6) >> 48));
		write((int)((value & mask5) >> 40));
		write((int)((value & mask4) >> 32));
		write((int)((value & mask3) >> 24));
		write((int)((value & mask2) >> 16));
		write((int)((value & mask1) >> 8));
		write((int)((value & mask0) ));
	}

  	/**
  	 * Returns the previous mark so that nested bit groups can restore it with resetBitFieldMark.
  	 */
  	public int setBitFieldMark(){
  		int origBitFieldMark = bitFieldMark;
  		bitFieldMark = count;
  		return origBitFieldMark;
  	}

  	public void resetBitFieldMark(int markPosition){
  		bitFieldMark = markPosition;
  	}
	public BigEndianOutputStream() {
		super();
	}

	public BigEndianOutputStream(int aInitialSize) {
		super(aInitialSize);
	}
}
