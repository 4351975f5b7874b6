package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * Holds one LCD image in the static txBuffer, shared by every caller and kept between calls. Each
 * method edits that image and then re-exports all of it, so a returned bit set always shows every
 * segment, not only the ones just changed.
 */
public class BLcdUtils extends BObject {

	public static final Type TYPE = Sys.loadType(BLcdUtils.class);

	public Type getType() { return TYPE; }

	// Substitute Character 7 Segment Characters
	static final int[] str7segChar1 = { 0x77, 0x6E, 0x0F, 0x7C, 0x2F, 0x27, 0x6F, 0x76, 0x50, 0x58  } ;  //A,B,C,D,E,F,G,H,I,J
	static final int[] str7segChar2 = { 0x0E  } ;   //L
	static final int[] str7segChar3 = { 0x57, 0x5F, 0x37  } ;     //N,O,P
	static final int[] str7segChar4 = { 0x24, 0x6B, 0x2E, 0x5E  } ;               //R,S,T,U
	static final char[] str7segChar5 = { 0x7A, 0x3D, 0x00 , ' '};      //Y,Z,space,negative
	static final char[] str7segDigit = { 0x5F, 0x50, 0x3D, 0x79, 0x72, 0x6B, 0x6F, 0x51, 0x7F, 0x7B  } ;  

	// Substitute Character Ten Segment
	static final char[] str10segChar = { 0xa8e, 0xbc4, 0x18a, 0xbc0, 0x18e, 0x08e, 0x1aa, 0xa0e, 0x1c0, 0xb02,
    										0x82e, 0x10a, 0xaca, 0xa8a, 0xb8a, 0x88e, 0xbaa, 0x8ae, 0x38C,0x0C0,
    										0xb0a
    										,0x40a, 0xb4a, 0x440, 
    										0xb0c, 0x580,                 //A..Z
    										0,                //blank
    										0x4,				//negative sign								
    										0x400,				//slash
    										0x30E			//'b'   	2b
    										,0xB06			//'d'
    										,0x6			//'r'
    										,0x10e	} ;   //'t'
	static final char[] str10segDigit = { 0xb8a, 0x40, 0x986, 0xb84, 0xa0c, 0x38C, 0x38E, 0xa80, 0xb8e, 0xb8c,
											} ;  
	
	public static final int MAX_DATA_LEN = 20;
	/**
	 * Segment image in bit order: segment p lives in txBuffer[p / 8] under mask 128 >> (p % 8),
	 * most significant bit first. Only the first MAX_DATA_LEN bytes are exported, so 160 segments.
	 */
	static char[] txBuffer = new char[MAX_DATA_LEN + 1] ;

	public static final int 	FL_INVALID					=  2139095038;

	public static BBitSet dispLabel10 (StringBuffer 	displayLabel,
										BBitSet			bitSet		)	//GENERAL USE
	{

		// Eight 12-bit characters, from bit 96 down to bit 12 (96, 84, 72 and so on). Positions
		// 96, 72, 48 and 24 start on a byte boundary; the others start half-way through a byte,
		// which is why the update helpers have two branches.
		int segLocation_ = 0x60;

		// Parse each character of the label
		for(int i = 0 ; i < 8; i++)
		{

			// Needs displayLabel to hold at least 8 characters, otherwise charAt throws.
			// Punctuation other than '-' and '/' is skipped, and nothing blanks this slot first,
			// so the slot keeps whatever it showed before.
			if (Character.isLetter(displayLabel.charAt(i)) ||			//Is Letter
					Character.isWhitespace(displayLabel.charAt(i)) ||
					(displayLabel.charAt(i)) == '-' ||
					(displayLabel.charAt(i)) == '/' )			//Is Slash
			{			
				// Passes charSet 2, so a lowercase b, d, r or t is drawn with its uppercase glyph.
				UpdateAlphaTenSeg(segLocation_, displayLabel.charAt(i), 2);
			}
			else if (Character.isDigit(displayLabel.charAt(i) )) //Is Digit
				UpdateDigitTenSeg(segLocation_, displayLabel.charAt(i));


			segLocation_ = segLocation_ - 12;				// Move to the start of the next character
		}

		return convertBytesArrayToBitSetArray(bitSet);
	}

	public static BBitSet  dispLabel10 (StringBuffer 	displayLabel,
										BBitSet		 	bitMapSet,
										int 			displayMode	)		//FOR SUBSTITUTE DISPLAY CHAR.
	{

		int segLocation_ = 0x60;

		// Parse each character of the label
		for(int i = 0 ; i < 8; i++)
		{

			if (Character.isLetter(displayLabel.charAt(i)) ||			//Is Letter
					Character.isWhitespace(displayLabel.charAt(i)) ||
					(displayLabel.charAt(i)) == '-' ||
					(displayLabel.charAt(i)) == '/' )			//Is Slash
			{			
				UpdateAlphaTenSeg(segLocation_, displayLabel.charAt(i), displayMode);
			}
			else if (Character.isDigit(displayLabel.charAt(i) )) //Is Digit
				UpdateDigitTenSeg(segLocation_, displayLabel.charAt(i));


			segLocation_ = segLocation_ - 12;				// Move to the start of the next character
		}

		return convertBytesArrayToBitSetArray(bitMapSet);
	}

public static BBitSet  dispLabel7(StringBuffer displayLabel,
									BBitSet bitMapSet ) //GENERAL USE
{
	// Four 8-bit characters at bits 144, 136, 128 and 120, which are bytes 18 down to 15.
	int segmentLocation_ = 0x90;

	// Blanking first makes characters past a NUL or past the label's end show as blank instead of
	// keeping old glyphs.
	for (int i=0; i<4; i++)     // Blank the four Seven Segment characters
	{
		UpdateAlphaSevenSeg(segmentLocation_, ' ');
		segmentLocation_ -= 8;
	}
	segmentLocation_ = 0x90;

	// Stops early at a NUL. charAt still needs the label to reach index i, or it throws.
	for(int i = 0 ; i < 4 && (displayLabel.charAt(i) != 0x0); i++)   // Limit Character to Seven Segment (4 char)
	{
		if (Character.isLetter(displayLabel.charAt(i)) ||			//Is Letter
				Character.isWhitespace(displayLabel.charAt(i)) ||
				(displayLabel.charAt(i) == '-' ))			//Is negative sign
			
		{			
			UpdateAlphaSevenSeg(segmentLocation_,displayLabel.charAt(i));
		}
		else if (Character.isDigit(displayLabel.charAt(i)))              //Is Digit
		{
			UpdateDigitSevenSeg(segmentLocation_, displayLabel.charAt(i));
		}
		
		
		segmentLocation_ -= 8;  						// Move to the start of the next character
	}
        
  	return convertBytesArrayToBitSetArray(bitMapSet);
}


public static void UpdateAlphaTenSeg(int 	position,
									char		label, 
									int			charSet	)
{	  
  
	// position % 8 is either 0 or 4 for the 10-segment layout, since positions step by 12 from 96.
	int 	segLocation_ = position / 8;
	long 	segByteEcode 	= 0;


	// The special lowercase glyphs are used only for charSet 0 or 1. Any other letter indexes
	// str10segChar by its uppercase offset from 'A', so a letter outside A to Z throws
	// ArrayIndexOutOfBoundsException.
	if (label == ' ')                     //blank
		segByteEcode = str10segChar[26];
	else if (label == '-')                //negative
		segByteEcode = str10segChar[27];
	else if (label == '/')                //Slash
		segByteEcode = str10segChar[28];
	else if ((label == 'b') && ((charSet == 0x00)||(charSet == 0x01)))        // Label = 'b'
		segByteEcode = str10segChar[29];
	else if ((label == 'd') && ((charSet == 0x00)||(charSet == 0x01)))             // Label = 'd'
		segByteEcode = str10segChar[30];
	else if ((label == 'r') && ((charSet == 0x00)||(charSet == 0x01)))             // Label = 'r'
		segByteEcode = str10segChar[31];
	else if ((label == 't') && ((charSet == 0x00)||(charSet == 0x01)))             // Label = 't'
		segByteEcode = str10segChar[32];
    else
		segByteEcode = str10segChar[Character.toUpperCase(label) - 65];          //Character
	

	// Byte-aligned slot: the top 8 code bits fill byte n and the low 4 bits go into the high
	// nibble of byte n+1. For example, position 96 writes bytes 12 and 13.
	if (position % 8 == 0){

		long segByteTemEcode_ = (segByteEcode << 4);     // Shift 4 bits

		txBuffer[segLocation_]= (char)((txBuffer[segLocation_] & 0x001) | ((segByteTemEcode_ & 0xFF00) >> 8 ));  //Byte 1: bit 0 preserved, rest from code
		txBuffer[segLocation_+1]  = (char)(txBuffer[segLocation_+1]& 0x00F);   //First 4 bits of second byte
                                                                                      //are cleared.
		txBuffer[segLocation_+1]  = (char)(txBuffer[segLocation_+1] | ((txBuffer[segLocation_+1] & 0x010) | (segByteTemEcode_&0x00F0)));   //Byte 2 first 4 bits assigned from code
	}
	else
		{
		// Half-byte slot: code bits 11 to 8 go into the low nibble of byte n and the low 8 bits go
		// into byte n+1. Bits 0x11 of byte n+1 are kept for segments that are not part of the
		// character. For example, position 84 writes bytes 10 and 11.
		txBuffer[segLocation_] = (char)((txBuffer[segLocation_] & 0x0F0) | ((segByteEcode & 0xF00) >> 8 ));   //Last 4 bits in Byte 1 are assigned 4 bits of code

		txBuffer[segLocation_+1]=  (char)((segByteEcode & 0x00FF) |
						 (txBuffer[segLocation_+1] & 0x0011) );		//Byte 2 assigned 8 bits of code, bits 0x11 preserved
                        
               
		 }     
}


public static void  UpdateDigitTenSeg(int 	position,
									char label			)
{
	int  segLocation_ = position / 8;
    
	// label must be '0' to '9'. Any other value indexes outside the digit table.
	long 		segByteEcode	= str10segDigit[label - 48];


	if ( position % 8 == 0 ){

		long  segByteTemEcode_ = (segByteEcode << 4);  // Shift 4 bits
                
        txBuffer[segLocation_] = (char)((txBuffer[segLocation_] & 0x001) | ((segByteTemEcode_&0xFF00) >> 8));
                                                                                      		// Byte 1: bit 0 preserved, rest from code

        txBuffer[segLocation_+1] = (char)(txBuffer[segLocation_+1]& 0x00F);   				//Clear first 4 bits of Byte 2
        txBuffer[segLocation_+1] = (char)(txBuffer[segLocation_+1] | ((segByteTemEcode_&0x00F0) | 						// Assign 4bits of code to first 4 bits in Byte 2.
                                            (txBuffer[segLocation_+1]&0x010)));				// Last four bits in Byte 2 are preserved
        
	}
	else
    {
                         
        txBuffer[segLocation_] = (char)((txBuffer[segLocation_]& 0x0F0) |
                                            ((segByteEcode& 0xF00) >> 8));
		txBuffer[segLocation_+1] = (char)((segByteEcode&0x00FF) |
                                            (txBuffer[segLocation_+1]& 0x0011));
    }                         
}
                                              
public static void  UpdateAlphaSevenSeg(int 	position,
										char label			)
{
	// One byte per character. The low 7 bits are the glyph and bit 0x80 is a separate segment that
	// is kept.
	int segmentLocation_ = position / 8;			 //  144 => 18 Bytes
	// Letters that have no table entry (K, M, Q, V, W, X) keep code 0 and show blank.
	long segByteEcode_ = 0;
	
	if((Character.toUpperCase(label) <= 0x4A) && 	 //A~J
		(Character.toUpperCase(label) >= 0x41))
			segByteEcode_ = str7segChar1[Character.toUpperCase(label) - 0x41] ; 	
	else if (Character.toUpperCase(label) == 0x4C) 	 //L
				segByteEcode_ = str7segChar2[Character.toUpperCase(label) - 0x4C] ; 
	else if ((Character.toUpperCase(label) >= 0x4E) &&    //N~P
			(Character.toUpperCase(label) < 0x51))
				segByteEcode_ = str7segChar3[Character.toUpperCase(label) - 0x4E] ; 
	else if ((Character.toUpperCase(label) >= 0x52) &&   //R~U
			(Character.toUpperCase(label) < 0x56))
				segByteEcode_ = str7segChar4[Character.toUpperCase(label) - 0x52] ; 
	else if ((Character.toUpperCase(label) >= 0x59) &&   //Y~Z
				(Character.toUpperCase(label) <= 0x5A)) 
				segByteEcode_ = str7segChar5[Character.toUpperCase(label) - 0x59] ;
	else if (label == ' ') 
                                           	// blank
				segByteEcode_ = str7segChar5[2];
	else if (label == '-')        //negative     2D =>'-'   
				segByteEcode_ = str7segChar5[3];
    
    
	txBuffer[segmentLocation_] = (char)((txBuffer[segmentLocation_] & 0x80) |(segByteEcode_ & 0xFF ));  //MSB preserved
                            
}


public static void UpdateDigitSevenSeg(int 	position,
										char label			)
{
   int segmentLocation_ = position / 8;			//  144 => 18 Bytes
   
   // label must be '0' to '9'.
   long segByteEcode_ = str7segDigit[label - 0x30];
   
   
   txBuffer[segmentLocation_] = (char)((txBuffer[segmentLocation_]& 0x80) | (segByteEcode_& 0xFF));	//MSB preserved
   
   
}

	/**
	 * selectSegment uses the same bit numbering as txBuffer. Only 0 to 159 show up in the exported
	 * bit set.
	 */
	public static BBitSet setDisplaySegments (int selectSegment,
												BBitSet         bitSet            )
	{
		  // Turn on Segment
		txBuffer[selectSegment / 8] |= 128 >> selectSegment % 8;

		return convertBytesArrayToBitSetArray(bitSet);
	}


    public static BBitSet clrDisplaySegment (	int 		clrDisplaySegment,
												BBitSet         bitSet            )
	{
              // Turn off Segment

               txBuffer[clrDisplaySegment / 8] &= ~(128 >> clrDisplaySegment % 8);

         return convertBytesArrayToBitSetArray(bitSet);
	}

        
    public static BBitSet clearLCDBuffer ( BBitSet		bitSet )
    {
    	 for (int i = 0 ;i < MAX_DATA_LEN ;i++)
			txBuffer[i] = 0;

        bitSet = convertBytesArrayToBitSetArray(bitSet);
        return bitSet;
    }        



	/**
	 * Rewrites all 160 bits on every call, MSB first per byte, so bit i*8+j is byte i shifted left
	 * j times. The same on/off state is mirrored into bitSetArray. makeBitSet's return value is
	 * reassigned because it may return a different object.
	 */
	static BBitSet convertBytesArrayToBitSetArray(BBitSet bitSet)					//GENERAL USE
	{
		char cTemp = 0;
		int bitLocation = 0;



		for (int i = 0; i < MAX_DATA_LEN; i++) {				// Convert Byte by byte
			cTemp = txBuffer[i];

			for (int  j = 0; j < 8; j++)  {                // Convert bit by bit
				bitLocation = i * 8 + j;

				if ((cTemp & 0x80) == 0x00) {
					// Turn off Segment Light on the LCD
					bitSet = BUtilityClass.makeBitSet(bitSet,bitLocation , false);
					bitSetArray[bitLocation] = 0;
				}
				else {
					// Turn on Segment Light on the LCD
					bitSet = BUtilityClass.makeBitSet(bitSet,bitLocation , true);
					bitSetArray[bitLocation] = 1;

				}
				cTemp = (char)(cTemp << 1);
			}
		}

		return bitSet;
	}


    /**
     * 168 entries, one per txBuffer bit including the unexported last byte. The conversion fills
     * only the first 160.
     */
    public static int[] bitSetArray = new int[168];           
}																											// class BLcdUtils
