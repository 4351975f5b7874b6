package com.honeywell.honeywellSLATE.util.commUtil;

/**
 * Reads what BigEndianOutputStream writes: multi-byte values most significant byte first, and bit
 * fields read from bytes placed relative to a movable mark.
 */
public class BigEndianInputStream implements IEndianInputStream {
	byte[] buf;
	int pos = 0;
	/**
	 * Base index that readBit offsets are measured from, as bitFieldMark in the writer.
	 */
	int bitFieldMark = 0;

	public BigEndianInputStream(byte[] data) {
		buf = data;
	}

	// Next byte as 0..255; past the end of the data it reads 0.
	private int read() {
		if (pos < buf.length) return buf[pos++] & 0xFF;
		// pos still advances past the end, so position() can exceed buf.length.
		pos++;
		return 0;
	}

	public boolean readBoolean() {
		return read() != 0;
	}

	public int readSigned32() {
		int b3 = read();
		int b2 = read();
		int b1 = read();
		int b0 = read();
		// The top byte carries the sign, e.g. bytes FF FF FF FE give -2.
		return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
	}

	public long readUnsigned32() {
		// Masking into a long drops the sign extension, e.g. -2 becomes 4294967294.
		return readSigned32() & 0xFFFFFFFFL;
	}

	public int readUnsigned16() {
		int msb = read();
		int lsb = read();
		return (msb << 8) | lsb;
	}

	public int readSigned16() {
		// The cast sign-extends 16 bits, e.g. 0xFFFE gives -2.
		return (short) readUnsigned16();
	}

	public int readSigned8() {
		return (byte) read();
	}

	public int readUnsigned8() {
		return read();
	}

	/**
	 * Reads a bitWidth-bit field at bit position byteOffset of byte (mark + offset); the read
	 * position moves past that byte, as the writer's padding does.
	 */
	public int readBit(int offset, int byteOffset, int bitWidth) {
		int loc = bitFieldMark + offset;
		// pos only moves forward, so reading an earlier field in the same byte never rewinds it.
		if (pos <= loc) pos = loc + 1;
		int scaleValue = 1;
		// Mask of bitWidth low bits, e.g. 3 gives 0b111; 0 or 1 gives 1.
		while (--bitWidth > 0) {
			scaleValue = 1 | (scaleValue << 1);
		}
		if (loc >= 0 && loc < buf.length) {
			return ((buf[loc] & 0xFF) >> byteOffset) & scaleValue;
		}
		return 0;
	}

	/**
	 * A field whose top bit is set reads as negative.
	 */
	public int readSignedBit(int offset, int byteOffset, int bitWidth) {
		int value = readBit(offset, byteOffset, bitWidth);
		// E.g. width 4 and raw 0b1101 (13) give 13 - 16 = -3.
		if (bitWidth > 0 && (value & (1 << (bitWidth - 1))) != 0) {
			value -= (1 << bitWidth);
		}
		return value;
	}

	public boolean readBooleanBit(int offset, int byteOffset, int bitWidth) {
		return readBit(offset, byteOffset, bitWidth) != 0;
	}

	/**
	 * Reads bytes up to and including a 0 terminator, one char per byte.
	 */
	public String readString() {
		StringBuffer sb = new StringBuffer();
		// Without a terminator it reads to the end of the data.
		while (pos < buf.length) {
			int c = read();
			if (c == 0) break;
			sb.append((char) c);
		}
		return sb.toString();
	}

	/**
	 * Reads length bytes, one char per byte; the zero padding after the text is dropped.
	 */
	public String readCharArray(int length) {
		StringBuffer sb = new StringBuffer();
		boolean end = false;
		for (int i = 0; i < length; i++) {
			int c = read();
			// Bytes after the first 0 are still consumed, so pos always advances by length.
			if (c == 0) end = true;
			if (!end) sb.append((char) c);
		}
		return sb.toString();
	}

	public byte[] readByteArray(int length) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			b[i] = (byte) read();
		}
		return b;
	}

	/**
	 * Reads the rest of the data.
	 */
	public byte[] readByteArray() {
		// Math.max keeps the length at zero when pos is already past the end.
		return readByteArray(Math.max(0, buf.length - pos));
	}

	public float readFloat() {
		return Float.intBitsToFloat(readSigned32());
	}

	public double readDouble() {
		long high = readUnsigned32();
		long low = readUnsigned32();
		// The high word comes first in the data, so it must be read first.
		return Double.longBitsToDouble((high << 32) | low);
	}

	public void reset() {
		pos = 0;
		bitFieldMark = 0;
	}

	public void reset(int position) {
		// Unlike reset(), this leaves the bit field mark unchanged.
		pos = position;
	}

	/**
	 * Moves the mark to the current read position and returns the previous mark.
	 */
	public int setBitFieldMark() {
		int origBitFieldMark = bitFieldMark;
		bitFieldMark = pos;
		return origBitFieldMark;
	}

	public void resetBitFieldMark(int markPosition) {
		bitFieldMark = markPosition;
	}

	public int position() {
		return pos;
	}
}
