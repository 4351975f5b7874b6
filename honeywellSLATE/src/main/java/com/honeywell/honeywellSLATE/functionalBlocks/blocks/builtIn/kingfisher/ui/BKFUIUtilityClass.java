/*
 * Static helpers for configuration panes. It defines bit-slot indices and pane-control codes, all
 * assigned in the static initializer. Bit access scales each slot by 4 before reading or writing a
 * bit set. The border-pane helpers enable or hide the widgets inside a pane's canvas panes, and
 * can skip chosen positions. A tokenizer-based split turns a delimited string into an array.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.util.BBitSet;

public class BKFUIUtilityClass extends BObject
{
  public static final Type TYPE;
  
  /**
   * Slot indices passed to makeBitSet and getBit, which scale them by 4; they are not raw bit
   * positions.
   */
  public static int BITSET_TEMP;
  public static int BITSET_HUMIDITY;
  public static int BITSET_CO2;
  public static int BITSET_LCD;
  public static int BITSET_2WIRE;
  public static int BITSET_OVERRIDE;
  public static int BITSET_SETPOINT;
  public static int BITSET_FAN;

  public static int HIDE_BORDER_PANE;
  public static int DISABLE_BORDER_PANE;
  
  public Type getType() 
  { 
    return TYPE; 
  }
  
  static 
  {
    TYPE = Sys.loadType(BKFUIUtilityClass.class);
    
    BITSET_TEMP     = 0;
    BITSET_HUMIDITY = 1;
    BITSET_CO2      = 2;
    BITSET_LCD      = 3;
    BITSET_2WIRE    = 4;
    BITSET_OVERRIDE = 5;
    BITSET_SETPOINT = 6;
    BITSET_FAN      = 7;
    
    HIDE_BORDER_PANE    = 0;
    DISABLE_BORDER_PANE = 1;
  }
  
  /**
   * Example: BITSET_CO2 is slot 2, so bit 8 is set; BBitSet.make returns a new set built from the
   * given one.
   */
  public static BBitSet makeBitSet(BBitSet bitSet, int bitSlot, boolean bitValue)
  {
    //Every Bit address is multiplied by 4.
    return BBitSet.make(bitSet, (bitSlot * 4), bitValue);
  }
  
  public static boolean getBit(BBitSet bitSet, int bitSlot)
  {
    //Every Bit address is multiplied by 4.
    return bitSet.getBit(bitSlot * 4);
  }  
  
  public static void disableBorderPane(BBorderPane bp, boolean disableState)
  {
    disableBorderPane(bp, disableState, null);
  }
  
  public static void disableBorderPane(BBorderPane bp, boolean disableState, ArrayList disableExemption)
  {
    controlBorderpane(bp, DISABLE_BORDER_PANE, disableState, disableExemption);
  }
  
  public static void hideBorderPane(BBorderPane bp, boolean hideState)
  {
    hideBorderPane(bp, hideState, null);
  }
  
  public static void hideBorderPane(BBorderPane bp, boolean hideState, ArrayList hideExemption)
  {
    controlBorderpane(bp, HIDE_BORDER_PANE, hideState, hideExemption);
  }
  
  /**
   * Only canvas panes that are direct children of the border pane are searched, and only their
   * direct children are changed. An exemption Integer is a child index within each canvas, so
   * exempting 0 skips the first child of every canvas pane. A true state disables or hides the
   * widget; false re-enables or shows it.
   */
  private static final void controlBorderpane(BBorderPane bp, int controlType, boolean controlState, ArrayList controlExemptionArray)
  {
    BWidget[] widgetChildPaneArray = bp.getChildWidgets();
    
    for(int c = 0; c < widgetChildPaneArray.length; c++)
    {
      BWidget widget = widgetChildPaneArray[c];
      
      if(widget instanceof BCanvasPane)
      {
        BWidget[] widgetChildCanvasArray = widget.getChildWidgets();
        
        for(int cc = 0; cc < widgetChildCanvasArray.length; cc++)
        {
          widget = widgetChildCanvasArray[cc];
          boolean exemptControlFlag = false;
          if (controlExemptionArray != null)
          {
            if (controlExemptionArray.contains(new Integer(cc)))
            {
              exemptControlFlag = true;
            }
          }
          if(!exemptControlFlag)
          {
            if(controlType == DISABLE_BORDER_PANE)
              widget.setEnabled(!controlState);
            else if(controlType == HIDE_BORDER_PANE)
              widget.setVisible(!controlState);
          }
        }
      }
    }
  }
  
  /**
   * Returns null for null input. StringTokenizer treats each character of the delimiter as a
   * separator and drops empty tokens, so "a,,b" split on "," gives two elements, "a" and "b".
   */
  public static String[] split(String str, String delimiter)
  {
    String[] results = null;
    
    if(str != null)
    {
      StringTokenizer st = new StringTokenizer(str, delimiter);
      results = new String[st.countTokens()];
      int index = 0;
      
      while(st.hasMoreTokens())
        results[index++] = st.nextToken();
    }
    
    return results;
  }
}
