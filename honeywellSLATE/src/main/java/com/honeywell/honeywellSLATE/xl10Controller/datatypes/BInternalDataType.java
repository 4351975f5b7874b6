/*
 * Declares a fixed Niagara enum of internal numeric encodings: float, unsigned and signed 16-bit,
 * unsigned and signed byte, bit, and undefined. Each int constant names an ordinal, and one static
 * instance is built for each ordinal. The make methods turn an ordinal or a tag back into one of
 * those shared instances through the range they all share.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BEnum;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInternalDataType defines Internal Data Type Enumerations.
 * 
 */

public class BInternalDataType extends BFrozenEnum  
{
   public static final int IDT_FLOAT			=0;
   public static final int IDT_UINT_16    	    =1;
   public static final int IDT_SINT_16  		=2;
   public static final int IDT_UBYTE    		=3;
   public static final int IDT_SBYTE    		=4;
   public static final int IDT_UBIT      		=5;
   /**
    * Ordinals jump from 5 to 255, so the range is not contiguous and a loop over consecutive
    * ordinals after 5 will not reach undefined.
    */
   public static final int IDT_UNDEFINED      	=255;

 	public static final BInternalDataType IDT_Float = new BInternalDataType(IDT_FLOAT);
	public static final BInternalDataType IDT_UInt16 = new BInternalDataType(IDT_UINT_16);
	public static final BInternalDataType IDT_SInt16 = new BInternalDataType(IDT_SINT_16);
	public static final BInternalDataType IDT_UByte = new BInternalDataType(IDT_UBYTE);
	public static final BInternalDataType IDT_SByte = new BInternalDataType(IDT_SBYTE);
	public static final BInternalDataType IDT_UBit = new BInternalDataType(IDT_UBIT);
 	public static final BInternalDataType IDT_Undefined = new BInternalDataType(IDT_UNDEFINED);
 	
   public static final Type TYPE = Sys.loadType(BInternalDataType.class);
   /**
    * The default is undefined (ordinal 255) rather than ordinal 0.
    */
   public static final BEnum DEFAULT=IDT_Undefined;
   public Type getType() { return TYPE; }
   public static BInternalDataType make(int ordinal)
   {
      return (BInternalDataType)IDT_Float.getRange().get(ordinal, false);
   }
   
   public static BInternalDataType make(String str)
   {
      return (BInternalDataType)IDT_Float.getRange().get(str);
   }

   private BInternalDataType(int ordinal) 
   {
      super(ordinal);
   }

 }
