/*
 * Serializes values into a growable in-memory byte buffer in little-endian order. Multi-byte
 * integers and floats go least significant byte first, strings and byte arrays go as zero-padded
 * or zero-terminated runs, and boolean arrays are packed eight to a byte. It can also OR bit
 * fields into bytes already written: setBitFieldMark records the current write position, and
 * writeBit, writeBooleanBit and writeSignedBit address bytes by offset from that mark, padding
 * with zero bytes as needed. The mark is the only state added to the inherited buffer and count.
 */
package com.honeywell.honeywellSLATE.util.commUtil;

import java.io.ByteArrayOutputStream;

/**
 * This class writes little-endian organized data, to a byte array.
 */
public class LittleEndianOutputStream extends ByteArrayOutputStream implements IEndianOutputStream 
{


    



    public LittleEndianOutputStream()
    {
        super();
    }

    /**
     * Returns a new array holding the bytes written so far, so later writes do not show in it.
     */
    public byte[] toByteArray()
    {
        return super.toByteArray();
    }
    
    public void writeBoolean(boolean aBoolean)
    {
        if (aBoolean == true)
            write(1);
        else
            write(0);
    }
    
    /**
     * Writes a bit string to the output stream;
     */
    public void writeBitString(boolean [] aBitString)
    {
        writeBitString(aBitString, false);
    }

    /**
     * Packs the boolean values of an array into bytes, eight to a byte,
     * most significant bit first. With isMsbFirst the array is written
     * starting from its last element, and the padding bits lead the first byte.
     * 
     */
    public void writeBitString(boolean [] aBitString, boolean isMsbFirst)
    {
        int bitStringLength = aBitString.length;
        // Bits short of a whole byte become zero padding; for 10 bits, remainder is 6 and two
        // bytes are needed.
        int remainder = 8 - (bitStringLength % 8);
        int requestedLengthInBytes = bitStringLength / 8;
        if (remainder == 8)
            remainder = 0;
        else
            requestedLengthInBytes++;
        if (isMsbFirst)
        {
            // The padding fills the top of the first byte, so the first bit lands lower: for 10
            // bits the mask starts at 0x02, and bits 9 and 8 take the two lowest positions. The
            // padded total is a multiple of eight, so the last byte is written when the mask
            // reaches zero.
            int bitMask = 0x80 >> remainder;
            int theData = 0;
            
            for (int i = bitStringLength - 1; i >= 0; i--)
            {
                if (aBitString[i])
                    theData |= bitMask;
                bitMask >>= 1;
                if (bitMask == 0) 
                {
                	write(theData);
                    theData = 0;
                    bitMask = 0x80;
                }
            }
        }
        else
        {
            int bitStringIndex = 0;
        
            for(int i = 0; i < requestedLengthInBytes; i++)
            {
                int theData = 0;
                int bitMask = 0x80;
            
                for (int j = 0; j < 8; j++)
                {
                    // Past the end of the array the bits stay zero, so for 10 bits the second byte
                    // carries bits 8 and 9 in its top two positions.
                    if (bitStringIndex < bitStringLength)
                    {
                        if (aBitString[bitStringIndex] == true)
                            theData |= bitMask;
                    }
                    bitMask >>= 1;
                    bitStringIndex++;
                }
                write(theData);
            }
        }
    }
    
    /**
     * Writes exactly requestedLength bytes, truncating longer data or padding shorter data with
     * zeros; zero writes nothing.
     */
    public void writeByteArray(byte[] data, int requestedLength)
    {
        int bytesActuallyWritten;
        if (data.length <= requestedLength)
            bytesActuallyWritten = data.length;
        else
            bytesActuallyWritten = requestedLength;
        write(data, 0, bytesActuallyWritten);
        while (bytesActuallyWritten < requestedLength)
        {
            write(0);
            bytesActuallyWritten++;
        }
    }
    
 
    private final static void log(String message)
    {
        System.out.println(message);
    }

    
    /**
     * Returns the fewest bytes that hold the value: 1 to 4 for non-negative values up to
     * 0xFFFFFFFF, and for negatives the fewest two's-complement bytes that keep the sign.
     */
    private final int findIntegerLength(long value)
        throws IllegalArgumentException
    {
        if (value == 0)
            return 1;
        else if (value > 0)
        {
            if (value <= 0xFF)
                return 1;
            else if (value <= 0xFFFF)
                return 2;
            else if (value <= 0xFFFFFF)
                return 3;
            else if (value <= 0xFFFFFFFFL)
                return 4;
            else
            	{
                throw new IllegalArgumentException("Number too big for conversion: " + Long.toHexString(value));
            	}
        }
        else
        {
            // A leading 0xFF byte can only be dropped if the byte below it
            // still has its sign bit set.
            if (value < Integer.MIN_VALUE)
            	{
                throw new IllegalArgumentException("Number too big for conversion: " + Long.toHexString(value));
            	}

            // Each step drops a leading 0xFF byte only if the next byte's top bit is set. For -129
            // (…FF7F), bit 15 is set, so it passes to the 2-byte check, where bit 7 is clear,
            // giving 2.
            if ((value & 0xFFFFFFFFFF000000L) != 0xFFFFFFFFFF000000L)
            {
            	//
            	// The upper byte is used.
            	//
            	return 4;
            }
            else if ((value & 0x800000) == 0)
            {
            	//
            	// The next byte would give us a positive value.
            	//
            	return 4;
            }
            
            if ((value & 0xFF0000) != 0xFF0000)
            {
            	//
            	// The upper byte is used.
            	//
            	return 3;
            }
            else if ((value & 0x8000) == 0)
            {
            	//
            	// The next byte would give us a positive value.
            	//
            	return 3;
            }
            
            if ((value & 0xFF00) != 0xFF00)
            {
            	//
            	// The upper byte is used.
            	//
            	return 2;
            }
            else if ((value & 0x80) == 0)
            {
            	//
            	// The next byte would give us a positive value.
            	//
            	return 2;
            }
            else
            	return 1;
        }
    }
 
    private final int getBitStringDataLength(int bitStringLength)
    {
        // Rounds up to whole bytes, for example 10 bits give 2.
        int expectedLength = (bitStringLength / 8);
        if ((bitStringLength % 8) != 0)
            expectedLength++;
        return expectedLength;
    }

	public void resetBitFieldMark(int mark)
	{
		bitFieldMark = mark;
	}
	
	/**
	 * Moves the mark to the current write position and returns the old mark, so a caller can
	 * restore it later with resetBitFieldMark.
	 */
	public int setBitFieldMark()
	{
		int retValue = bitFieldMark;
		bitFieldMark = super.count;
		return retValue;
	}
	
	// ORs the low "length" bits of value, shifted left by "shift", into the byte
	// at "offset" from the bit-field mark, padding the stream with zeros as needed.
	public void writeBit(int value, int offset, int shift, int length)
	{
		int loc = bitFieldMark + offset;
		
		// Pads with zero bytes until the target byte exists: with mark 10, offset 2 and 11 bytes
		// written, two zeros are added.
		while (super.count <= loc)
		{
			write(0);
		}
		
		int subfieldMaxVal = 1;
		
		// Builds a mask of length one-bits, for example length 3 gives 0b111. A length of 1 or
		// less leaves a one-bit mask.
		while (--length > 0)
		{
			subfieldMaxVal <<= 1;
			subfieldMaxVal |= 1;
		}
		
		if ((loc >= 0) && (loc < super.buf.length))
		{
			// Bits are ORed in, so bits set earlier in the byte stay set and a field can only add
			// bits.
			super.buf[loc] |= (value & subfieldMaxVal) << shift;
		}
		else
		{
			Thread.dumpStack();
		}
	}

	public void writeBooleanBit(boolean value, int offset, int shift, int length)
	{
		if (value)
			writeBit(1, offset, shift, length);
		else
			writeBit(0, offset, shift, length);
	}
	/**
	 * Writes a fixed-size field of size bytes, taking the low byte of each char, truncating or
	 * zero-padding the text.
	 */
	public void writeCharArray(String text, int size)
	{
	    char[]  array = text.toCharArray();
	    
	    for (int offset = 0; offset < size; offset++)
	    {
	        if (offset < array.length)
	            write((int)array[offset]);
	        else
	            write(0);
	    }
	}

	public void writeFloat(float aFloat)
	{
		int aLongValue = Float.floatToIntBits(aFloat);
		// Writes the IEEE 754 bit pattern least significant byte first. The write call keeps only
		// the low eight bits of each shifted value.
		write(aLongValue & 0xFF);
		write((aLongValue & 0xFF00) >> 8);
		write((aLongValue & 0xFF0000) >> 16);
		write((aLongValue & 0xFF000000) >> 24);
	}

	public void writeSigned16(int value)
	{
	    // Least significant byte first: 0x1234 gives 0x34 then 0x12, and -2 gives 0xFE then 0xFF.
	    int     lowByte = (value & 0xFF);
        int     highByte = ((value >> 8) & 0xFF);
        
        write(lowByte);
        write(highByte);
	}

	public void writeSigned32(int value)
	{
		write(value & 0xFF);
		write((value & 0xFF00) >> 8);
		write((value & 0xFF0000) >> 16);
		write((value & 0xFF000000) >> 24);
	}
    
	public void writeSigned8(int value)
	{
		write(value & 0xFF);
	}

	public void writeSignedBit(int value, int offset, int shift, int length)
	{
	    if (value < 0)
	    {
	    	// Keeps only the low length bits of a negative value in two's complement: -1 with
	    	// length 3 gives 7.
	    	int signBit = (1 << (length - 1));
	        value = value & ((signBit << 1) - 1);
	    }
	    
	    writeBit(value, offset, shift, length);
	}

	public void writeUnsigned16(int value)
	{
	    int lowByte = (value & 0x00FF);
        // Bits above the second byte are dropped, because write keeps only the low eight bits.
        int highByte = (value >> 8);
        
	    write(lowByte);
        write(highByte);
	}
	
	public void writeUnsigned8(int value)
	{
		write(value & 0xFF);
	}

	public void writeUnsigned32(long longValue)
	{
		write((int)(longValue & 0xFF));
		write((int)(longValue & 0xFF00) >> 8);
		write((int)(longValue & 0xFF0000) >> 16);
		write((int)(longValue & 0xFF000000) >> 24);
	}



	/**
	 * Writes the low byte of each char, then a terminating zero byte.
	 */
	public void writeString(String aString)
	{
		char [] charArray = aString.toCharArray();
		for (int i = 0; i < charArray.length; i++)
			write(charArray[i]);
		write(0);
	}
    
    /**
     * Starts at 0, so until setBitFieldMark is called, bit-field offsets count from the start of
     * the stream.
     */
    int bitFieldMark;
}
