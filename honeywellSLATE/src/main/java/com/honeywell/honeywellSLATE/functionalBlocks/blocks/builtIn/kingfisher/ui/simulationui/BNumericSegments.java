package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BEllipseGeom;
import javax.baja.gx.BPen;
import javax.baja.gx.BPolygonGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.shape.BEllipse;
import javax.baja.ui.shape.BPolygon;

/**
 * This class is used to show the Digital LED display in different
 * segments and it used also to show the override remaining time
 * in digital view
 * 
**/
public class BNumericSegments extends BWidget {
	//Numeric Segments bitwise Values 
	public static final String 
		N_0		=	"1111110", 
		N_1		=	"0000110", 
		N_2		=	"1011011", 
		N_3		=	"1001111", 
		N_4		=	"0100111", 
		N_5		=	"1101101", 
		N_6		=	"1111101", 
		N_7		=	"1000110", 
		N_8		=	"1111111", 
		N_9		=	"1101111", 
		DASH	=	"0000001";
	
	//Number Segment Starting Points and dimensions
	double dX,dY;
	double xLen,yLen;
	double dWidth;
	double sGap;
	double dCharSpace; 
	ArrayList alNumericSegments;
	BBorderPane bpColon;
	
	
	
	/**No-argument constructor for class BNumericSegments.
	 */
	public BNumericSegments() {
	}

	
	/**Constructor for class BNumericSegments.
	 * @parameter 
			dX,dY		-	initialize the starting x and y pixel position		
			xLen,yLen	-	initialize the length of one segment width and Height 
			dWidth		-	initialize Width of one segment 
			sGap		-	initialize the gap pixels between the segments
			dCharSpace	-	initialize the space between two digits
	 */
	
	public BNumericSegments(double dX,double dY,
			double xLen,double yLen,
			double dWidth,double sGap,
			double dCharSpace) {
		this.dX = dX;
		this.dY = dY;
		this.xLen = xLen;
		this.yLen = yLen;
		this.dWidth = dWidth;
		this.sGap = sGap;
		this.dCharSpace = dCharSpace;		
	}

	
	public void setColonGroup(BWidget wdtColon)
	{
		// Throws ClassCastException unless the widget is a BBorderPane; the colon must be set
		// before any show or hide method runs, as they all touch bpColon.
		bpColon = (BBorderPane)wdtColon;
	}


	/**
	 * This method used to Create the digital LED segments(7 bit wise)
	 * It Includes the Polygon Object to Display Numeric Segments in display	
	 * @parameter NA
	**/
	
	public ArrayList createNumericSegment(){
		
		// Four digit slots, each an array of seven polygons; the loop below fills them left to
		// right, so later indices 0-6, 7-13, 14-20 and 21-27 map to digits one to four.
		ArrayList alSegment1 = new ArrayList();
		BPolygon bpBottomSegment1[] = new BPolygon[7];
		BPolygon bpLowerLeftSegment1[] = new BPolygon[7];
		BPolygon bpUpperLeftSegment1[] = new BPolygon[7];
		BPolygon bpMidSegment1[] = new BPolygon[7];
		
		alSegment1.add(bpBottomSegment1);
		alSegment1.add(bpLowerLeftSegment1);
		alSegment1.add(bpUpperLeftSegment1);
		alSegment1.add(bpMidSegment1);
		
		BPen bpPen = BPen.make(1);
		BBrush[] bBrushSeg1 = new BBrush[2];
		bBrushSeg1[0] = BBrush.makeSolid(BColor.black);		
		bBrushSeg1[1] = BBrush.makeSolid(BColor.black);		
				
		double dX = this.dX;
		double dY = this.dY;
		BPolygon polygonEditor = null;
		
		
		/* Create the two decimal point segments */
		
		BEllipse ellipseCircle = new BEllipse(BEllipseGeom.make
				((dX + (4 * xLen + 3 * dCharSpace ) / 2 - dWidth / 2 ), 
				 (dY + yLen - dWidth /2 ),dWidth, dWidth), bBrushSeg1[0], bBrushSeg1[1], bpPen);
		// Centred in the character gap between the third and fourth digits, also on the bottom
		// line.
		BEllipse ellipseDotSegment1 = new BEllipse(BEllipseGeom.make
				((dX + (3 * xLen + 2 * dCharSpace + (dCharSpace / 2)) - dWidth / 2),
				(dY + yLen - dWidth / 2), dWidth, dWidth), bBrushSeg1[0], bBrushSeg1[1], bpPen);		
		
		
		/*  Actual logic for Create the Numeric Segment using Polygon Object to display in digital Panel  */
		for(int i=0; i < alSegment1.size();i++){
			BPolygon[] bPolygonRSandEdit = (BPolygon[])alSegment1.get(i); 
						
			double xPoints[] = new double[7];
			double yPoints[] = new double[7];
			
			xPoints[0] = dX + sGap;
			yPoints[0] = dY;
			
			xPoints[1] = dX + xLen - sGap;
			yPoints[1] = dY;
			
			xPoints[2] = dX + xLen - (3 * dWidth / 2);
			yPoints[2] = dY + dWidth;
			
			xPoints[3] = dX + (xLen / 2) + (dWidth / 2);
			yPoints[3] = dY + dWidth;
			
			xPoints[4] = dX + (xLen / 2);
			yPoints[4] = dY + (dWidth / 2);
			
			xPoints[5] = dX + (xLen / 2) - (dWidth / 2);
			yPoints[5] = dY + dWidth;
			
			xPoints[6] = dX + sGap + (3 * dWidth / 2);
			yPoints[6] = dY + dWidth;
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);			
			// Segment order within a digit is top, upper left, lower left, bottom, lower right,
			// upper right, middle; the bit strings N_0 to DASH are read in this same order.
			bPolygonRSandEdit[0] = polygonEditor;
			
			xPoints = new double[5];
			yPoints = new double[5];		
			
			xPoints[0] = dX;
			yPoints[0] = dY;
			
			xPoints[1] = dX;
			yPoints[1] = dY + (yLen / 2) - sGap;
			
			xPoints[2] = dX + dWidth / 3;
			yPoints[2] = dY + (yLen / 2) ;
					
			xPoints[3] = dX + dWidth;
			yPoints[3] = dY + (yLen / 2) - (3 * dWidth / 2);
			
			xPoints[4] = dX + dWidth;
			yPoints[4] = dY + (3 * dWidth / 2);
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[1] = polygonEditor;
			
			xPoints = new double[5];
			yPoints = new double[5];		
			
			xPoints[0] = dX + dWidth / 3;
			yPoints[0] = dY + (yLen / 2);
			
			xPoints[1] = dX;
			yPoints[1] = dY + (yLen / 2) + sGap;
			
			xPoints[2] = dX;
			yPoints[2] = dY + yLen;
					
			xPoints[3] = dX + dWidth;
			yPoints[3] = dY + yLen - (3 * dWidth / 2);
			
			xPoints[4] = dX + dWidth;
			yPoints[4] = dY + (yLen / 2) + (3 * dWidth / 2);
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[2] = polygonEditor;
			
			xPoints = new double[7];
			yPoints = new double[7];
			
			xPoints[0] = dX + sGap;
			yPoints[0] = dY + yLen;
			
			xPoints[1] = dX + xLen - sGap;
			yPoints[1] = dY + yLen;
						
			xPoints[2] = dX + xLen - (3 * dWidth / 2);
			yPoints[2] = dY + yLen - dWidth;

			xPoints[3] = dX + (xLen / 2) + (dWidth / 2);
			yPoints[3] = dY + yLen - dWidth;
			
			xPoints[4] = dX + (xLen / 2);
			yPoints[4] = dY + yLen - (dWidth / 2);
			
			xPoints[5] = dX + (xLen / 2) - (dWidth / 2);
			yPoints[5] = dY + yLen - dWidth;
			
			xPoints[6] = dX + sGap + (3 * dWidth / 2);
			yPoints[6] = dY + yLen - dWidth;
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[3] = polygonEditor;
			
			xPoints = new double[5];
			yPoints = new double[5];		
			
			xPoints[0] = dX + xLen - dWidth / 3;
			yPoints[0] = dY + (yLen / 2);
			
			xPoints[1] = dX + xLen;
			yPoints[1] = dY + (yLen / 2) + sGap;
			
			xPoints[2] = dX + xLen;
			yPoints[2] = dY + yLen;
					
			xPoints[3] = dX + xLen - dWidth;
			yPoints[3] = dY + yLen - (3 * dWidth / 2);
			
			xPoints[4] = dX + xLen - dWidth;
			yPoints[4] = dY + (yLen / 2) + (3 * dWidth / 2);
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[4] = polygonEditor;
			
			xPoints = new double[5];
			yPoints = new double[5];		
			
			xPoints[0] = dX + xLen;
			yPoints[0] = dY;
			
			xPoints[1] = dX + xLen;
			yPoints[1] = dY + (yLen / 2) - sGap;
			
			xPoints[2] = dX + xLen - dWidth / 3;
			yPoints[2] = dY + (yLen / 2) ;
					
			xPoints[3] = dX + xLen - dWidth;
			yPoints[3] = dY + (yLen / 2) - (3 * dWidth / 2);
			
			xPoints[4] = dX + xLen - dWidth;
			yPoints[4] = dY + (3 * dWidth / 2);
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[5] = polygonEditor;
			
			xPoints = new double[6];
			yPoints = new double[6];
			
			xPoints[0] = dX + (dWidth / 2);
			yPoints[0] = dY + yLen / 2;
			
			xPoints[1] = dX + dWidth + (dWidth / 2);
			yPoints[1] = dY + (yLen / 2) - (dWidth / 2);
						
			xPoints[2] = dX + xLen - dWidth - (dWidth / 2);
			yPoints[2] = dY + (yLen / 2) - (dWidth / 2);

			xPoints[3] = dX + xLen - (dWidth / 2);
			yPoints[3] = dY + yLen / 2;
			
			xPoints[4] = dX + xLen - dWidth - (dWidth / 2);
			yPoints[4] = dY + (yLen / 2) + (dWidth / 2);
			
			xPoints[5] = dX + dWidth + (dWidth / 2);
			yPoints[5] = dY + (yLen / 2) + (dWidth / 2);
			
			polygonEditor = new BPolygon(BPolygonGeom.make(xPoints, yPoints), bBrushSeg1[0],
					bBrushSeg1[1], bpPen);
			bPolygonRSandEdit[6] = polygonEditor;
			
			alSegment1.set(i,bPolygonRSandEdit);
			
			// Shifts the origin one digit to the right, so slot i starts at this.dX + i * (xLen +
			// dCharSpace); with xLen 10 and dCharSpace 4 the third digit starts 28 pixels in.
			dX += xLen + dCharSpace;
			
			
		}// END of main for loop
		// Flattened list: 28 segment polygons at indices 0-27, then the centre dot at 28 and the
		// dot between digits three and four at 29; later code reads these fixed indices.
		alNumericSegments = new ArrayList();
		for(int k=0; k < alSegment1.size();k++)
		{			
			for(int h=0; h < ((BPolygon[])(alSegment1.get(k))).length; h++)
			{
				alNumericSegments.add(((BPolygon[])(alSegment1.get(k)))[h]);
			}
		}		
		alNumericSegments.add(ellipseCircle);
		alNumericSegments.add(ellipseDotSegment1);		
		
		return alNumericSegments;
	}// ****** End of createNumericSegment() Method ****** //

	
	
	
	/**
	 * This method used for Display the override remaining time that is shown in the 
	 * digital LED segment for the Upper left and Right side display
	 * In this method Upper left side i.e.,Two digit setting through method and at the 
	 * same time the Upper right side i.e., Two digit setting through method		 
	 * @parameter String Remaining time hours / day
	 * @parameter String Remaining time minutes
	 * 
	**/
	
	public void showOverrideRemainingTime(String remaining_hours, 
			String remaining_minutes ) throws Exception
	{
		// Clears everything first so digits from an earlier value do not remain where the new
		// value has fewer digits.
		hideAllNumericSegments();
		
		if(remaining_hours == null) throw new Exception("Hour value is null");
		if(remaining_minutes == null) throw new Exception("Minute value is null");
		
		showValuesInLeftSide(remaining_hours);		
		showValuesInRightSide(remaining_minutes, false);
		// The colon is shown only in the hours/minutes form, never for the day form.
		bpColon.setVisible(true);
		
	}
	
	
	
	
	/**
	 * This method used for Display the Day part for the 
	 * override remaining for the digital LED segment for the Upper left and Right side display
	 * It is used for Display the Day part at first days and remaining hh:mm part in upper digital 
	 * segment through different method.
	 * In this method Upper right side i.e., One digit setting of Day part.
	 * @parameter String Remaining time in First part (days)
	 * 
	**/
	
	public void showOverrideRemainingTime(String remaining_first_part) throws Exception
	{
		hideAllNumericSegments();
		
		if(remaining_first_part == null)
			throw new Exception("Day value is null");
		
		// Day values are not zero-padded, so a single day digit lights only the rightmost slot.
		showValuesInRightSide(remaining_first_part, true);
	}
	
	

	
	
	/**
	 * This method used for Hide all the numeric segments, the decimal points
	 * and the colon
	 * 		 
	 * @parameter NA
	 * 
	**/
	public void hideAllNumericSegments()
	{		
		// Requires createNumericSegment to have run first, otherwise alNumericSegments is null.
		for(int i=0; i < alNumericSegments.size();i++)
		{
			((BWidget)(alNumericSegments.get(i))).setVisible(false);			
		}
		bpColon.setVisible(false);
	}	

	
	
/* ------------------------------------------------
StartInternalMethod
------------------------------------------------ */
/* Below Method used to Display two values 
   in colon left side of Upper Segment: 
 */
	private final void showValuesInLeftSide(String remaining_hours)throws Exception{		
	
	/*
	 * Digits are assigned from the rightmost position of the
	 * upper left side segment		
	 */
	 
	if(remaining_hours == null)
		throw new Exception("Parameter String Value is null");
	else if("".equals(remaining_hours.trim()))
	{
		return;
	}
	else
	{
	// Fills digits from the rightmost slot leftwards; for "5" only i = 1 runs, putting '5' in slot
	// 1. Strings longer than two make the index negative and throw.
	for(int i = 1; i >= 2 - remaining_hours.length();i--)
	{
		
		String strBitwiseValue1 = null;
		
		//First Upper Left Side Bit Wise Segment Value
		strBitwiseValue1 = getNumericBitSet(remaining_hours.charAt(i - (2 - remaining_hours.length())));
		
		// Characters other than 0-9 and '-' give null and leave that slot dark.
		if(strBitwiseValue1 != null)
		{		
			int iStartSegment0 = 0;
		
			switch(i){
			case 0: iStartSegment0 = 0; break;
			case 1: iStartSegment0 = 7; break;
			}
			
			updateNumericDisplay(strBitwiseValue1,iStartSegment0);
		}// *** Untill Here The Upper Left Segment is Updated ***
		
	} // *********** End of for Loop ************ //	
	}// End of Else
}
/*Below Method used to Display Two values in colon right side of Upper Segment with condition: 
 * 			remaining_first_part (If Day part) is shown as it is
 * 			remaining_first_part (If hh or mm part) of one digit is prefixed with 0
 * 			Supported characters: 0,1,2,3,4,5,6,7,8,9,-
return: No Return
 */
	private final void showValuesInRightSide(String remaining_first_part, boolean isDayFormat)throws Exception{
	
	/*
	 * Digits are assigned from the rightmost position of the
	 * upper right side segment		
	 */
	 
	if(remaining_first_part == null)
		throw new Exception("Parameter String is null");
	else if("".equals(remaining_first_part.trim()))
	{
		return;
	}
	else
	{ 
	
	/*
	 * 	Checking the length = 1 then it is prefixed with "0" 
	 */
	if((1 == remaining_first_part.length()) && (! isDayFormat) )
	{
		// A single hour or minute digit is padded, so "7" shows as "07".
		remaining_first_part = new StringBuffer("0").append(remaining_first_part).toString();
	}	
	/*
	 * This For Loop is used to assign the values upper right two digit Segment 
	 */
	
	for(int j = 1; j >= 2 - remaining_first_part.length(); j--)
	{
	
		String strBitwiseValue1 = null;						
	
		strBitwiseValue1 = getNumericBitSet(remaining_first_part.charAt(j - (2 - remaining_first_part.length())));
		if(strBitwiseValue1 != null)
		{		
			int iStartSegment1 = 0;
			
			switch(j){
			case 0: iStartSegment1 = 14; break;
			case 1: iStartSegment1 = 21; break;
			}
			
			//Below Method used for update the Segment with false or true
			updateNumericDisplay(strBitwiseValue1,iStartSegment1);
			
		}
	} // ******* End of For Loop ********//

	} //end of else		
}

	

	
	/**
	 * The below method is used to show up to 5 characters
	 * {0,1,2,3,4,5,6,7,8,9,.} like 11.00,5.50 etc 
	 * 
	 * @parameter:     String (value)
	 * @Returns     :     NA
	 */
	
	 
	public void showValueInMiddlePosition(String strValue) throws Exception{
	
	/* Logic: Remove All the Below Segment values before execute the for loop from starting 
		      in middle Segment: 1st digit: 0, 2nd digit: 1, 3rd digit: 2, 4th digit: 3 	 */
	
	hideAllNumericSegments();
		
	int decimal=0;
	
	if(strValue == null)
		throw new Exception("Parameter String is null");
	else if("".equals(strValue.trim()))
	{
		return;
	}
	else
	{
	
		/*
		 * Below if used for trim the string value to length five			
		 */
			
		if(5 < strValue.length()){
			
			// Input is cut to five characters, the room for four digits plus one point.
			strValue = strValue.substring(0,5);				
		}
		/*
		 * If it is not a decimal value	
		 */
			
		if(! BUtilityClass.isDecimalValue(strValue)){
			
			if(4 < strValue.length()){
				
				// Whole numbers too long for four digits show as "9999".
				strValue = "9999";
			}
		}// End of outer if
			
			else{
				/*
				 * For decimal value
				 * check the decimal point i.e. '.' position from the starting position of the string
				 */
				
				if(5 < strValue.indexOf(".")){
					strValue = "9999";
				}				
			
			else{
				
				if(5 < strValue.length()){				
				strValue = strValue.substring(0,5);				
				
				// After cutting, a trailing '.' is dropped, e.g. "1234." becomes "1234".
				for(int i=0;i<=5;i++)
				{									
					if(i == strValue.length())
						if((i-1) == strValue.indexOf("."))
							strValue = strValue.substring(0,i-1);					
				}
				}
			}
							
			//below if condition used for check in a decimal value that is has two char after '.'
			if(BUtilityClass.isDecimalValue(strValue)){
				
			if(2 == strValue.substring(strValue.indexOf(".")+1, strValue.length()).length()){						
				decimal = 2;
				
			}
			else if(1 == strValue.substring(strValue.indexOf(".")+1, strValue.length()).length()){
				decimal = 1;			
			}				
				
			//If more than two characters follow the Decimal point '.'
				else if(2 < strValue.substring(strValue.indexOf(".")+1, strValue.length()).length()){						
					decimal = 2;
					// Keeps two places only, so "1.234" becomes "1.23".
					strValue = strValue.substring(0,strValue.indexOf(".") + 3);  //Here index of '.' + 3 in is included
				}
			
			
			/*
			 * Below removes '.' from decimal string	
			 */
						
			strValue = BUtilityClass.removeCharFromString(strValue , ".");
			
						
			}//outer if
			
	}//end of else
									
		
	/*
	 * This Below For Loop is used to assign the values Only in Middle Segment of the full string 
	 */
	for(int i = 3; i >= 4 - strValue.length(); i--){
				
	String strBitwiseValue1 = null;
		
		//Below Middle Segment bitwise value
		strBitwiseValue1 = getNumericBitSet(strValue.charAt(i - (4 - strValue.length())));

		if(strBitwiseValue1 != null){				
			
			int iStartSegment0 = 0;
			
			/*
			 * Below if condition check both string length (<=2) and decimal (=0)
			 * then assigning the values to Middle Segment starting at value 2
			 */
			if((2 >= strValue.length()) && (decimal == 0)){			
				if(i == 2) iStartSegment0 = 7;
				if(i == 3) iStartSegment0 = 14;
			
			}
			else
			{
				switch(i){
					case 0: iStartSegment0 = 0; break;
					case 1: iStartSegment0 = 7; break;
					case 2: iStartSegment0 = 14; break;
					case 3: iStartSegment0 = 21; break;
				}
			}
			
			/*
			 * Below Method used for update the Segment with false or true
			 */
			
			updateNumericDisplay(strBitwiseValue1,iStartSegment0);					
			
			if(1 == decimal){												
				((BWidget)(alNumericSegments.get(29))).setVisible(true);
			}
			else
				((BWidget)(alNumericSegments.get(29))).setVisible(false);
			
			if(2 == decimal){				
				((BWidget)(alNumericSegments.get(28))).setVisible(true);
			}
			else
				((BWidget)(alNumericSegments.get(28))).setVisible(false);
			
		}//if
				
	}//for loop
}	
}



/**
 * This Private method sets the visibility of the seven segments
 * of one digit, starting at iStartpoint, from the bit string
 * @parameters String  
 * 			   iStartpoint		
**/
	private final void updateNumericDisplay(String bitValue,int iStartpoint)
	{

		// Sets seven consecutive visibility flags starting at iStartpoint; bit strings must be
		// seven characters long and iStartpoint at most 21.
		for(int j = 0; j < bitValue.length(); j++){
			if('1' == bitValue.charAt(j)){					
							
				((BWidget)(alNumericSegments.get(iStartpoint))).setVisible(true);//Display is black
				iStartpoint++;
			}
			else{
				((BWidget)(alNumericSegments.get(iStartpoint))).setVisible(false);//Display is white
				iStartpoint++;
			}
		}
		
	}
	
	
	/**
	 * The below method is used to  check which digit which contains the 
	 * matching bitwise values of number like 0,1,2,3,4,5,6,7,8,9
	 * 
	 * @parameter:     Numeric Character 
	 * @return     :     String 
	  */
	
	private final String getNumericBitSet(char charValue){				
	
	String strBitwiseValue1 = null;			
	//bitwise value for each array index in display
			
			switch(charValue)
			{
			case '0': strBitwiseValue1 = N_0; break;				
			case '1': strBitwiseValue1 = N_1; break;							
			case '2': strBitwiseValue1 = N_2; break;							
			case '3': strBitwiseValue1 = N_3; break;				
			case '4': strBitwiseValue1 = N_4; break;							
			case '5': strBitwiseValue1 = N_5; break;							
			case '6': strBitwiseValue1 = N_6; break;							
			case '7': strBitwiseValue1 = N_7; break;							
			case '8': strBitwiseValue1 = N_8; break;							
			case '9': strBitwiseValue1 = N_9; break;							
			case '-': strBitwiseValue1 = DASH; break;				
			}				
	
	return strBitwiseValue1 ;
	}
	
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNumericSegments.class);


}
