/*
 * Shows, hides or greys out the fan widgets kept in a list that the caller supplies.
 * setFanSegments must run before either show method, because it keeps that list and casts the
 * entries at the index constants into typed fields. The list must therefore hold BLabel entries at
 * 0, 5, 6 and 7 and BBoundLabel entries at 1 to 4. showFanSegment draws the active look: speed and
 * blade labels get images from the BDisplaySegments paths, and text labels turn black.
 * showFanDisabledSegment uses grey speed images and grey text instead, but keeps the normal blade
 * image.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.tridium.kitpx.BBoundLabel;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/**
 * This class contains different type of Fan segments which is used to display
 * In Fan Expanded and Collapsed view
 * 
**/

public class FanSegments {
	
	//Fan segment indices
	public static final int 
		FAN_KEY_SEG		=	0,
		FAN_BLADE_SEG	=	1,
		FAN_SPEED_1_SEG	=	2,
		FAN_SPEED_2_SEG	=	3,
		FAN_SPEED_3_SEG	=	4,
		FAN_ON_SEG		=	5,
		FAN_AUTO_SEG	=	6,
		FAN_OFF_SEG		=	7;
	/**
	 * Holds the caller's list itself, not a copy. The fallback branches index it directly by
	 * segment, so an out-of-range value throws IndexOutOfBoundsException from ArrayList.get.
	 */
	ArrayList alFanSegments;		
		
	
	BLabel lblLeftKeyFan;
	BBoundLabel blblFanBlade;
	BBoundLabel blblFanSpeed1,blblFanSpeed2,blblFanSpeed3 ;
	BLabel lblFanOn, lblFanAuto,lblFanOff;

	/**
	 * Until this runs, the typed fields are null and both show methods fail. An entry of the wrong
	 * widget kind throws ClassCastException here, not later.
	 */
	public void setFanSegments(ArrayList fanSegments)
	{
		alFanSegments = fanSegments;
		lblLeftKeyFan = (BLabel)fanSegments.get(FAN_KEY_SEG);
		blblFanBlade = (BBoundLabel)fanSegments.get(FAN_BLADE_SEG);
		blblFanSpeed1 = (BBoundLabel)fanSegments.get(FAN_SPEED_1_SEG);
		blblFanSpeed2 = (BBoundLabel)fanSegments.get(FAN_SPEED_2_SEG);
		blblFanSpeed3 = (BBoundLabel)fanSegments.get(FAN_SPEED_3_SEG);
		lblFanOn = (BLabel)fanSegments.get(FAN_ON_SEG);
		lblFanAuto = (BLabel)fanSegments.get(FAN_AUTO_SEG);
		lblFanOff = (BLabel)fanSegments.get(FAN_OFF_SEG);
	}
	
	
	public void showFanSegment(int segment, boolean show)
	{
		if(show)
		{				
			// The image is rebuilt with BImage.make on every show. This way one label can swap
			// between the normal and grey pictures, depending on which method ran last.
			if(FAN_BLADE_SEG == segment)
			{
				blblFanBlade.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_BLADE_PATH)));
				blblFanBlade.setVisible(true);
			}
			else if(FAN_SPEED_1_SEG == segment)
			{
				blblFanSpeed1.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED1_PATH)));
				blblFanSpeed1.setVisible(true);
			}
			else if(FAN_SPEED_2_SEG == segment)
			{
				blblFanSpeed2.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED2_PATH)));
				blblFanSpeed2.setVisible(true);
			}
			else if(FAN_SPEED_3_SEG == segment)
			{
				blblFanSpeed3.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED3_PATH)));
				blblFanSpeed3.setVisible(true);
			}
			else
			{				
				((BLabel)(alFanSegments.get(segment))).setForeground(BBrush.makeSolid(BColor.black));
				((BLabel)(alFanSegments.get(segment))).setVisible(true);
			}
		}
		else
		{
			((BWidget)(alFanSegments.get(segment))).setVisible(false);
		}   
	}
	   
	   public void showFanDisabledSegment(int segment, boolean show)
	   {	    
		   if(show)
		   {				
			   if(FAN_BLADE_SEG == segment)
			   {
				   blblFanBlade.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_BLADE_PATH)));
				   blblFanBlade.setVisible(true);
			   }
			   else if(FAN_SPEED_1_SEG == segment)
			   {
				   blblFanSpeed1.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED1_PATH_GRAY)));
				   blblFanSpeed1.setVisible(true);
			   }
			else if(FAN_SPEED_2_SEG == segment)
			{
				blblFanSpeed2.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED2_PATH_GRAY)));
				blblFanSpeed2.setVisible(true);
			}
			else if(FAN_SPEED_3_SEG == segment)
			{
				blblFanSpeed3.setImage(BImage.make(BOrd.make(BDisplaySegments.FAN_SPEED3_PATH_GRAY)));
				blblFanSpeed3.setVisible(true);
			}
			else
			{				
				((BLabel)(alFanSegments.get(segment))).setForeground(BBrush.makeSolid(BColor.grey));
				((BLabel)(alFanSegments.get(segment))).setVisible(true);
			}
		}
		else
		{
			// The typed fields are the same objects as the list entries. So these branches hide
			// exactly what showFanSegment's single generic setVisible(false) hides.
			if(FAN_BLADE_SEG == segment)
			{
				blblFanBlade.setVisible(false);
			}
			else if(FAN_SPEED_1_SEG == segment)
			{				
				blblFanSpeed1.setVisible(false);
			}
			else if(FAN_SPEED_2_SEG == segment)
			{
				blblFanSpeed2.setVisible(false);
			}
			else if(FAN_SPEED_3_SEG == segment)
			{
				blblFanSpeed3.setVisible(false);
			}
			else
			{				
				((BLabel)(alFanSegments.get(segment))).setVisible(false);
			}
		}
	   }
}
