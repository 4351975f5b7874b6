/*
 * Declares a fixed Niagara enum of physical quantity kinds, such as area, pressure, temperature
 * and volumetric flow, plus a unitless case. Each int constant gives an ordinal, and one static
 * instance is built for each ordinal through the private constructor. The make methods return
 * those shared instances by ordinal or by tag, so callers compare instances rather than create new
 * ones.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUnitTypeEnum defines the differnt unit types like Area,
 * Speed, Temperature, Volume, Voltage etc
 *
 */
public final class BUnitTypeEnum 
   extends BFrozenEnum
{
   /**
    * Ordinals 0 to 25 are contiguous, with MASS placed last at 25 after VOLUMETRIC_FLOW.
    */
   public final static int AREA          	              =0;
   public final static int CURRENT       	              =1;
   public final static int DENSITY       	              =2;
   public final static int ENERGY        	              =3;
   public final static int ENERGYTRANSFER                 =4;
   public final static int ENTHALPY      	              =5;
   public final static int ENTHALPYDELTA                  =6;
   public final static int FREQUENCY     	              =7;
   public final static int HUMIDITYABSOLUTE               =8;
   public final static int ILLUMINATION  	              =9;
   public final static int LENGTH        	              =10;
   public final static int MASS_FLOW     	              =11;
   public final static int PARTSPER_MILLION               =12;
   public final static int PERCENTAGE    	              =13;
   public final static int PRESSURE      	              =14;
   public final static int RESISTANCE    	              =15;
   public final static int REVOLUTION    	              =16;
   public final static int SPEED         	              =17;
   public final static int TEMPERATURE  	              =18;
   public final static int TEMPERATURE_DELTA              =19;
   public final static int TEMPERATURE_DELTA_PER_TIME     =20;    
   public final static int TIME		  	              =21;
   public final static int VOLTAGE       	              =22;
   public final static int VOLUME        	              =23;
   public final static int VOLUMETRIC_FLOW 	              =24;
   public final static int MASS	 	                      =25;
   /**
    * UNITLESS jumps to 255, leaving 26 to 254 unused. The 27 values therefore end at 255, and code
    * must not assume that the highest ordinal equals the count minus one.
    */
   public final static int UNITLESS                       =255;



   /**
    * Instance names mix lower-case and capitalised spellings; each holds the ordinal of the
    * matching int constant, e.g. Pressure holds 14.
    */
   public static final BUnitTypeEnum area         			   =new BUnitTypeEnum(AREA);
   public static final BUnitTypeEnum current	              =new BUnitTypeEnum(CURRENT);
   public static final BUnitTypeEnum density	              =new BUnitTypeEnum(DENSITY);
   public static final BUnitTypeEnum energy       	          =new BUnitTypeEnum(ENERGY);
   public static final BUnitTypeEnum energytransfer	          =new BUnitTypeEnum(ENERGYTRANSFER);
   public static final BUnitTypeEnum enthalpy     	          =new BUnitTypeEnum(ENTHALPY);	
   public static final BUnitTypeEnum enthalpydelta	          =new BUnitTypeEnum(ENTHALPYDELTA);
   public static final BUnitTypeEnum frequency    		      =new BUnitTypeEnum(FREQUENCY);
   public static final BUnitTypeEnum humidityabsolute		  =new BUnitTypeEnum(HUMIDITYABSOLUTE);
   public static final BUnitTypeEnum Illumination   	      =new BUnitTypeEnum(ILLUMINATION);
   public static final BUnitTypeEnum Length		 	          =new BUnitTypeEnum(LENGTH);
   public static final BUnitTypeEnum MassFlow	 			  =new BUnitTypeEnum(MASS_FLOW);
   public static final BUnitTypeEnum PartsperMillion		  =new BUnitTypeEnum(PARTSPER_MILLION);
   public static final BUnitTypeEnum Percentage    	          =new BUnitTypeEnum(PERCENTAGE);
   public static final BUnitTypeEnum Pressure	 		      =new BUnitTypeEnum(PRESSURE);
   public static final BUnitTypeEnum Resistance	 			  =new BUnitTypeEnum(RESISTANCE);
   public static final BUnitTypeEnum Revolution      		  =new BUnitTypeEnum(REVOLUTION);
   public static final BUnitTypeEnum Speed 	 				  =new BUnitTypeEnum(SPEED);
   public static final BUnitTypeEnum Temperature 	 		  =new BUnitTypeEnum(TEMPERATURE);
   public static final BUnitTypeEnum TemperatureDelta		  =new BUnitTypeEnum(TEMPERATURE_DELTA);
   public static final BUnitTypeEnum TemperatureDeltaPerTime  =new BUnitTypeEnum(TEMPERATURE_DELTA_PER_TIME);
   public static final BUnitTypeEnum Time 	 				  =new BUnitTypeEnum(TIME);
   public static final BUnitTypeEnum Voltage  		 		  =new BUnitTypeEnum(VOLTAGE);
   public static final BUnitTypeEnum Volume 		 		  =new BUnitTypeEnum(VOLUME);
   public static final BUnitTypeEnum VolumetricFlow 		  =new BUnitTypeEnum(VOLUMETRIC_FLOW);
   public static final BUnitTypeEnum Mass                     =new BUnitTypeEnum(MASS);
   public static final BUnitTypeEnum Unitless                 =new BUnitTypeEnum(UNITLESS);
	

   public static final Type TYPE = Sys.loadType(BUnitTypeEnum.class);
   public final Type getType() { return TYPE; }

   /**
    * Get a BUnitType from an ordinal.
    */
   public static final BUnitTypeEnum make(int ordinal)
   {
      // Every instance reaches the same range, and area serves as the handle. For example,
      // make(14) returns the existing Pressure instance rather than a new object.
      return (BUnitTypeEnum)area.getRange().get(ordinal, false);
   }
   
   /**
    * Get a BUnitType from a tag.
    */
   public static final BUnitTypeEnum make(String tag)
      {
         // Looks up by tag text in the shared range, so the argument must match a tag in that
         // range.
         return (BUnitTypeEnum)area.getRange().get(tag);
      }

   /**
    * Private, so outside code cannot create further values; the ordinal is handed to BFrozenEnum.
    */
   private BUnitTypeEnum(int ordinal) { super(ordinal); }
}
