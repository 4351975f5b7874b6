package com.honeywell.honeywellSLATE.xl10Controller;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This is CRC16 checksum generator.
 */
public class BCRCGenerator
    extends BObject
    implements IChecksumCRCGenerator
{
	
	// Lookup table used by calculateCRCChecksumForBOAC
	static int[] datcrc = {
        0x0000, 0x1189, 0x2312, 0x329B, 0x4624, 0x57AD, 0x6536, 0x74BF,
        0x8C48, 0x9DC1, 0xAF5A, 0xBED3, 0xCA6C, 0xDBE5, 0xE97E, 0xF8F7,
        0x1081, 0x0108, 0x3393, 0x221A, 0x56A5, 0x472C, 0x75B7, 0x643E,
        0x9CC9, 0x8D40, 0xBFDB, 0xAE52, 0xDAED, 0xCB64, 0xF9FF, 0xE876,
        0x2102, 0x308B, 0x0210, 0x1399, 0x6726, 0x76AF, 0x4434, 0x55BD,
        0xAD4A, 0xBCC3, 0x8E58, 0x9FD1, 0xEB6E, 0xFAE7, 0xC87C, 0xD9F5,
        0x3183, 0x200A, 0x1291, 0x0318, 0x77A7, 0x662E, 0x54B5, 0x453C,
        0xBDCB, 0xAC42, 0x9ED9, 0x8F50, 0xFBEF, 0xEA66, 0xD8FD, 0xC974,
        0x4204, 0x538D, 0x6116, 0x709F, 0x0420, 0x15A9, 0x2732, 0x36BB,
        0xCE4C, 0xDFC5, 0xED5E, 0xFCD7, 0x8868, 0x99E1, 0xAB7A, 0xBAF3,
        0x5285, 0x430C, 0x7197, 0x601E, 0x14A1, 0x0528, 0x37B3, 0x263A,
        0xDECD, 0xCF44, 0xFDDF, 0xEC56, 0x98E9, 0x8960, 0xBBFB, 0xAA72,
        0x6306, 0x728F, 0x4014, 0x519D, 0x2522, 0x34AB, 0x0630, 0x17B9,
        0xEF4E, 0xFEC7, 0xCC5C, 0xDDD5, 0xA96A, 0xB8E3, 0x8A78, 0x9BF1,
        0x7387, 0x620E, 0x5095, 0x411C, 0x35A3, 0x242A, 0x16B1, 0x0738,
        0xFFCF, 0xEE46, 0xDCDD, 0xCD54, 0xB9EB, 0xA862, 0x9AF9, 0x8B70,
        0x8408, 0x9581, 0xA71A, 0xB693, 0xC22C, 0xD3A5, 0xE13E, 0xF0B7,
        0x0840, 0x19C9, 0x2B52, 0x3ADB, 0x4E64, 0x5FED, 0x6D76, 0x7CFF,
        0x9489, 0x8500, 0xB79B, 0xA612, 0xD2AD, 0xC324, 0xF1BF, 0xE036,
        0x18C1, 0x0948, 0x3BD3, 0x2A5A, 0x5EE5, 0x4F6C, 0x7DF7, 0x6C7E,
        0xA50A, 0xB483, 0x8618, 0x9791, 0xE32E, 0xF2A7, 0xC03C, 0xD1B5,
        0x2942, 0x38CB, 0x0A50, 0x1BD9, 0x6F66, 0x7EEF, 0x4C74, 0x5DFD,
        0xB58B, 0xA402, 0x9699, 0x8710, 0xF3AF, 0xE226, 0xD0BD, 0xC134,
        0x39C3, 0x284A, 0x1AD1, 0x0B58, 0x7FE7, 0x6E6E, 0x5CF5, 0x4D7C,
        0xC60C, 0xD785, 0xE51E, 0xF497, 0x8028, 0x91A1, 0xA33A, 0xB2B3,
        0x4A44, 0x5BCD, 0x6956, 0x78DF, 0x0C60, 0x1DE9, 0x2F72, 0x3EFB,
        0xD68D, 0xC704, 0xF59F, 0xE416, 0x90A9, 0x8120, 0xB3BB, 0xA232,
        0x5AC5, 0x4B4C, 0x79D7, 0x685E, 0x1CE1, 0x0D68, 0x3FF3, 0x2E7A,
        0xE70E, 0xF687, 0xC41C, 0xD595, 0xA12A, 0xB0A3, 0x8238, 0x93B1,
        0x6B46, 0x7ACF, 0x4854, 0x59DD, 0x2D62, 0x3CEB, 0x0E70, 0x1FF9,
        0xF78F, 0xE606, 0xD49D, 0xC514, 0xB1AB, 0xA022, 0x92B9, 0x8330,
        0x7BC7, 0x6A4E, 0x58D5, 0x495C, 0x3DE3, 0x2C6A, 0x1EF1, 0x0F78};
	
	/**
	 *         Constant POLYNOMIAL
	 */
	public static final short POLYNOMIAL = 0x1021; // 4129

	/**
	 *         Constant INITIAL_CRC_VAL
	 */
	public static final char INITIAL_CRC_VAL = 0xffff;

	/**
	 *         Constant CRC_HIGH_BIT
	 */
	public static final char CRC_HIGH_BIT = 0x8000;

	/**
	 *         Field objLogic
	 */
	private static BIMacro objLogic = null;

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
	 *         This is CRC16 checksum generator using the polynomial 0x1021
	 *         and the initial value 0xffff.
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
		// count bytes are read from the start of dataBuf; count must not exceed dataBuf.length,
		// and a negative count never reaches zero, so the loop runs until the index goes out of
		// bounds.
		int i = 0;
		byte [] crc = new byte[2];

		// Starts from INITIAL_CRC_VAL; with count 0 the result is 0xffff.
		char clcCrc = 0xffff;

		while (count != 0)
		{
			// The byte is sign-extended before the shift, so a negative byte also sets bits above
			// 15 in arg, but the compound assignment to the char keeps only the low 16 bits.
			int arg = (int) dataBuf[i] << 8;
			clcCrc ^= arg;
			i++;

			// One pass per bit, most significant bit first: shift left, and when the bit shifted
			// out was set, XOR in POLYNOMIAL.
			for (int j = 0; j != 8; j++)
			{
				if ((clcCrc & CRC_HIGH_BIT) != 0)
				{
					// The char shift drops bit 15, which keeps the register within 16 bits.
					clcCrc <<= 1;
					clcCrc ^= POLYNOMIAL;
				} else
				{
					clcCrc <<= 1;
				}
			}

			count--;
		}

		// Split the CRC into its high and low bytes
		crc[0] = (byte) ((clcCrc >>> 8) & 0x00ff);
		// The crc array is filled but not returned; only clcCrc reaches the caller.
		crc[1] = (byte) ((clcCrc) & 0x00ff);

		return clcCrc;
	}
	
	/**
	 *         Table driven CRC16 with the ones complement of the result.
	 * 
	 * @param dataBuf
	 *            data to checksum
	 * @param count
	 *            number of bytes of dataBuf to use
	 * 
	 * @return char
	 */
	public static char calculateCRCChecksumForBOAC(byte[] dataBuf, int count)
    {
        // This runs the register in reflected form, consuming each byte through its low bits, and
        // is a different CRC from calculateCRCChecksum; the two results are not interchangeable.
        int i = 0;
        char clcCrc = 0xffff;

        while (count != 0)
        {
        	int arg = dataBuf[i];
        	// arg is the data byte XORed with the low byte of the register; a negative byte makes
        	// arg negative.
        	arg = arg ^ ((int) clcCrc & 0x00FF);
        	// This maps a negative arg back into 0 to 255 so it can index the 256 entries of
        	// datcrc. For example, byte 0x80 (-128) XOR 0xFF gives -1, which becomes 255.
        	if (arg < 0)
        	{
        		arg = arg + 256;
        	}
        	
    		// On a char, the right shift brings zeros into the high byte.
    		clcCrc >>= 0x08;
    		
    		clcCrc ^= datcrc[arg];

            i++;
            count--;
        }
        
		// ~ on a char works in int, so the result is negative whenever clcCrc is at most 0xFFFF.
		int onesComplement = ~clcCrc;
		
		char onesComp = 0;
		
		if (onesComplement < 0)
		{
			// Adding 65536 gives the 16-bit ones complement. For example, clcCrc 0x1234 gives
			// -0x1235, then 0xEDCB.
			onesComp = (char)(65536 + onesComplement);
		} else
		{
			onesComp = (char)onesComplement;
		}

        return onesComp;
    }
	
	/**
	 *         Converts bytes to a lower case hex string.
	 * 
	 * @param byteData
	 *            bytes to convert
	 * 
	 * @return String
	 */
	public static String bytesToHex(byte[] byteData)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteData.length; i++)
		{
			// Each byte becomes two digits, so the output is twice the input length; an empty
			// array gives an empty string.
			sb.append(byteToHex(byteData[i]));
		}

		return sb.toString();
	}

	/**
	 *         Converts one byte to two lower case hex digits.
	 * 
	 * @param byteData
	 *            byte to convert
	 * 
	 * @return String
	 */
	public static String byteToHex(byte byteData)
	{
		StringBuffer sb = new StringBuffer();
		// >>> on a byte sign-extends it first, but the mask keeps only the high nibble, so 0xF0
		// gives "f0".
		sb.append(toHexChar((byteData >>> 4) & 0x0F));
		sb.append(toHexChar(byteData & 0x0F));

		return sb.toString();
	}

	/**
	 *         Converts a value from 0 to 15 to a lower case hex digit.
	 * 
	 * @param byteData
	 *            value to convert
	 * 
	 * @return char
	 */
	public static char toHexChar(int byteData)
	{
		if ((byteData >= 0) && (byteData <= 9))
		{
			return (char) ('0' + byteData);
		} else
		{
			// Only correct for 0 to 15; larger values continue past 'f', and negative values also
			// take this branch.
			return (char) ('a' + (byteData - 10));
		}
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

  public static final Type TYPE = Sys.loadType(BCRCGenerator.class);
    
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
} // BCRCGenerator
