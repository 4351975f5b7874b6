/*
 * Keeps the widgets for a display's system status segments (a colon plus flake and flame images)
 * and its system mode labels, and switches each one between shown, hidden and grayed. Callers
 * first pass in the widget lists through setSystemStatusSegments and setSystemModeSegments. The
 * show methods then index those lists by the segment constants, so each list must hold widgets of
 * the expected types at those positions.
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

public class SystemStatusAndModeSegments 
{
	/**
	 * The two lists share index numbers. Index 0 is the colon in both, but 1 and 2 mean flake and
	 * flame in the status list and EM dot and heat in the mode list.
	 */
	public static final int SYSTEM_COLON_SEG = 0;
	public static final int SYSTEM_STATUS_FLAKE_SEG = 1;
	public static final int SYSTEM_STATUS_FLAME_SEG = 2;
	public static final int SYSTEM_MODE_EM_DOT_SEG = 1;
	public static final int SYSTEM_MODE_HEAT_SEG = 2;
	public static final int SYSTEM_MODE_OFF_SEG = 3;
	public static final int SYSTEM_MODE_AUTO_SEG = 4;
	public static final int SYSTEM_MODE_COOL_SEG = 5;
	public static final int SYSTEM_RIGHT_KEY_SEG = 6;

	ArrayList alSystemStatusSegments;
	ArrayList alSystemModeSegments;
	
	BLabel lblSystemColon;
	BBoundLabel blblSysFlake;
	BBoundLabel blblSysFlame;
	
	BLabel lblSysEmDot;
	BLabel lblSysHeat;
	BLabel lblSysOff;
	BLabel lblSysAuto;
	BLabel lblSysCool;
	BLabel lblRightKeySystem;
	
	public SystemStatusAndModeSegments()
	{
		
	}
	
	public void setSystemStatusSegments(ArrayList alSystemStatusSegments)
	{
		this.alSystemStatusSegments = alSystemStatusSegments;
		// The list needs a BLabel at 0 and BBoundLabel entries at 1 and 2; otherwise these casts
		// throw ClassCastException, and a list shorter than three throws
		// IndexOutOfBoundsException.
		this.lblSystemColon = (BLabel)alSystemStatusSegments.get(SYSTEM_COLON_SEG);
		this.blblSysFlake = (BBoundLabel)alSystemStatusSegments.get(SYSTEM_STATUS_FLAKE_SEG);
		this.blblSysFlame = (BBoundLabel)alSystemStatusSegments.get(SYSTEM_STATUS_FLAME_SEG);
	}
	
	public void setSystemModeSegments(ArrayList alSystemModeSegments)
	{
		this.alSystemModeSegments = alSystemModeSegments;
		// This replaces the colon taken from the status list, so lblSystemColon refers to
		// whichever setter ran last. The mode list needs at least seven BLabel entries.
		this.lblSystemColon = (BLabel)alSystemModeSegments.get(SYSTEM_COLON_SEG);
		this.lblSysEmDot = (BLabel)alSystemModeSegments.get(SYSTEM_MODE_EM_DOT_SEG);
		this.lblSysHeat = (BLabel)alSystemModeSegments.get(SYSTEM_MODE_HEAT_SEG);
		this.lblSysOff = (BLabel)alSystemModeSegments.get(SYSTEM_MODE_OFF_SEG);
		this.lblSysAuto = (BLabel)alSystemModeSegments.get(SYSTEM_MODE_AUTO_SEG);
		this.lblSysCool = (BLabel)alSystemModeSegments.get(SYSTEM_MODE_COOL_SEG);
		this.lblRightKeySystem = (BLabel)alSystemModeSegments.get(SYSTEM_RIGHT_KEY_SEG);
	}
	
	/**
	 * Showing only reacts to the flake or flame index, so showing the colon does nothing. Hiding
	 * works for any index in the status list.
	 */
	public void showSystemStatusSegment(int segment,boolean show)
	{
		if(show) 
		{
			if(SYSTEM_STATUS_FLAKE_SEG == segment ) 
			{				
				// The full-color image is loaded again on every show, which replaces a gray image
				// set by showSystemStatusDisabledSegment.
				this.blblSysFlake.setImage(BImage.make(BOrd.make(BDisplaySegments.SYSTEM_FLAKE_PATH)));
				this.blblSysFlake.setVisible(true);
			} 			
			else if (SYSTEM_STATUS_FLAME_SEG == segment )
			{
				this.blblSysFlame.setImage(BImage.make(BOrd.make(BDisplaySegments.SYSTEM_FLAME_PATH)));
				this.blblSysFlame.setVisible(true);
			}
		}
		else 
		{
			((BWidget)this.alSystemStatusSegments.get(segment)).setVisible(false);
		}
	}
	
	/**
	 * Showing paints the label black, which undoes the grey set by showSystemModeDisabledSegment.
	 */
	public void showSystemModeSegment(int segment,boolean show)
	{
		if(show) 
		{
			( (BLabel) this.alSystemModeSegments.get(segment)).setForeground(BBrush.makeSolid(BColor.black));
			((BLabel) this.alSystemModeSegments.get(segment)).setVisible(true);
		}
		else 
		{
			((BWidget)this.alSystemModeSegments.get(segment)).setVisible(false);
		}
	}
	
	/**
	 * Same branches as showSystemStatusSegment but with gray images. Here hiding also reaches only
	 * the flake or flame, so any other index does nothing.
	 */
	public void showSystemStatusDisabledSegment(int segment,boolean show)
	{
		if(show) 
		{
			if(SYSTEM_STATUS_FLAKE_SEG == segment ) 
			{				
				this.blblSysFlake.setImage(BImage.make(BOrd.make(BDisplaySegments.SYSTEM_FLAKE_PATH_GRAY)));
				this.blblSysFlake.setVisible(true);
			} 			
			else if (SYSTEM_STATUS_FLAME_SEG == segment )
			{
				this.blblSysFlame.setImage(BImage.make(BOrd.make(BDisplaySegments.SYSTEM_FLAME_PATH_GRAY)));
				this.blblSysFlame.setVisible(true);
			}
		}
		else 
		{
			if(SYSTEM_STATUS_FLAKE_SEG == segment ) 
			{				
				this.blblSysFlake.setVisible(false);
			} 			
			else if (SYSTEM_STATUS_FLAME_SEG == segment )
			{
				this.blblSysFlame.setVisible(false);
			}
		}
	}
	/**
	 * Hiding also resets the foreground to black, so the label is not left grey while it is
	 * hidden.
	 */
	public void showSystemModeDisabledSegment(int segment,boolean show)
	{
		if(show) 
		{
			( (BLabel) this.alSystemModeSegments.get(segment)).setForeground(BBrush.makeSolid(BColor.grey));
			((BLabel) this.alSystemModeSegments.get(segment)).setVisible(true);
		}
		else 
		{
			( (BLabel) this.alSystemModeSegments.get(segment)).setForeground(BBrush.makeSolid(BColor.black));
			((BLabel) this.alSystemModeSegments.get(segment)).setVisible(false);
		}
	}
	
}
