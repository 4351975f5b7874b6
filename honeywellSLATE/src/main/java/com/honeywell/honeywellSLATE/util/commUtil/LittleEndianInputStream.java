package com.honeywell.honeywellSLATE.util.commUtil;

/**
 * Reads what LittleEndianOutputStream writes: multi-byte values least significant byte first.
 * Bytes, bit fields, strings and byte arrays are read as in BigEndianInputStream.
 */
public class LittleEndianInputStream extends BigEndianInputStream {

	public LittleEndianInputStream(byte[] data) {
		super(data);
	}

	public int readSigned32() {
		int b0 = readUnsigned8();
		int b1 = readUnsigned8();
		int b2 = readUnsigned8();
		int b3 = readUnsigned8();
		// Shifting b3 into bits 24 to 31 makes the result negative when b3 is 0x80 or more, so
		// bytes FE FF FF FF give -2.
		return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
	}

	public int readUnsigned16() {
		int lsb = readUnsigned8();
		int msb = readUnsigned8();
		return (msb << 8) | lsb;
	}

	public double readDouble() {
		long low = readUnsigned32();
		long high = readUnsigned32();
		return Double.longBitsToDouble((high << 32) | low);
	}
}
