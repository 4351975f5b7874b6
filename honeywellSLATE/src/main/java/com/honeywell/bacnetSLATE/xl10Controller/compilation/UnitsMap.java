/*
 * Builds a fixed lookup table from unit names to integer unit codes, filled entirely by the
 * constructor, so each new UnitsMap starts with the same entries and callers read a code with the
 * inherited get. Keys must match exactly, including case and spacing, and get returns null for a
 * name that is not listed. Several names share one code, so the table only works in the direction
 * from name to code.
 */
package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import java.util.HashMap;

/**
 * Extends HashMap rather than wrapping one, so every inherited mutator stays available, and a
 * caller's put or remove changes only that instance's table.
 */
public class UnitsMap
    extends HashMap<String, Integer>
{
	
	/**
	 * Fills the table with plain put calls. HashMap keeps one value per key, so a later put of a
	 * name already present replaces the earlier code, and the last entry for a name wins.
	 */
	public UnitsMap()
	{
		



        // Codes do not follow the order of the names; for example, square foot is 1 while square
        // inch is 115. No code can be worked out from a neighbouring one, so each must be looked
        // up.
        put( "square meter",                 new Integer( 0 ) );
        put( "square centimeter",            new Integer( 116 ) );
        put( "square inch",                  new Integer( 115 ) );
        put( "square foot",                  new Integer( 1 ) );
        
        
        put( "ampere",                     new Integer( 3 ) );
        put( "milliampere",                     new Integer( 2 ) );
        
        
        // The key writes cubicmeter as one word, so a lookup of "kilograms per cubic meter" with a
        // space returns null.
        put( "kilograms per cubicmeter",               new Integer( 186 ) );
       
        
        put( "kilowatt hour",                        new Integer( 19 ) );
        put( "megabtu",                        new Integer( 148 ));
        put( "joule",                       new Integer( 16 ) );
        put( "btu",                  new Integer( 20 ) );
        put( "kilobtu",                 new Integer( 147 ) );
        put( "watt hour",                  new Integer( 18 ) );
        
        
        put( "watt",                         new Integer( 47 ) );
        put( "kilowatt",                     new Integer( 48 ) );
        
        put( "btus per hour",                      new Integer( 50 ) );
       
        
        put( "kilojoules per kilogram",               new Integer( 149 ) );
        put( "btu per pound",               new Integer( 117 ) );
        
        
        // Delta forms have their own keys and codes, separate from the absolute forms above. For
        // example, kilojoules per kilogram gives 149, while its delta form gives 218.
        put( "delta kilojoules per kilogram",               new Integer( 218 ) );
        put( "delta btus per pound",               new Integer( 219 ) );
        
        
        put( "kilohertz",                    new Integer( 129 ) );
        
        put( "hertz",                        new Integer( 27 ) );
        put( "megahertz",                    new Integer( 130 ) );
        
        
        
        put( "grams per kilogram",                   new Integer( 28 ) );
        put( "pounds per pound",               new Integer( 217 ) );
        
        
        
        put( "lux",                          new Integer( 37 ) );
        put( "footcandles",              new Integer( 38 ) );
        
        
        
        put( "meter",                       new Integer( 31 ) );
        
        put( "centimeter",                  new Integer( 118 ) );
        put( "millimeter",                    new Integer( 30 ) );
        
        put( "inch",                  new Integer( 32 ) );
        put( "foot",                   new Integer( 33 ) );
        
        
        
        put( "kilograms per second",                   new Integer( 42 ) );
        put( "kilograms per minute",                    new Integer( 43 ) );
        
        put( "pounds per second",                 new Integer( 119 ) );
        put( "pounds per minute",                    new Integer( 45 ) );
        put( "pounds per hour",                      new Integer( 46 ) );
        
        
        
        put( "parts per million",                    new Integer( 96 ) );
       
        
        
        put( "percent",          new Integer( 98 ) );
        
        put( "pascal",                      new Integer( 53 ) );
        put( "kilopascal",                  new Integer( 54 ) );
        put( "inches of water",                      new Integer( 58 ) );
        put( "pounds per square inch",                      new Integer( 56 ) );
        put( "bar",                         new Integer( 55 ) );
        
        
        
        put( "ohm",                          new Integer( 4 ) );
        put( "kilohm",                      new Integer( 122 ) );
        put( "megohm",                      new Integer( 123 ) );
        
        
        

        
        put( "revolutions per minute",       new Integer( 104 ) );
        
        
        
        put( "meters per second",           new Integer( 74 ) );
        put( "feet per second",              new Integer( 76 ) );
        put( "feet per minute",              new Integer( 77 ) );
        
       
        
        put( "celsius",                       new Integer( 62 ) );
        put( "kelvin",                        new Integer( 63 ) );
        put( "fahrenheit",                    new Integer( 64 ) );
        // Absolute scales and degree differences are separate keys: "kelvin" gives 63 but "kelvin
        // degrees" gives 121. A caller must choose the key that matches whether it means a reading
        // or a difference.
        put( "kelvin degrees",                        new Integer( 121 ) );
        put( "fahrenheit degrees",                    new Integer( 120 ) );
        
        // Rate-of-change units carry their time base in the key, so per minute and per hour are
        // distinct entries with unrelated codes, 92 and 181 here.
        put( "degrees celsius per minute",           new Integer( 92 ) );
        put( "degrees kelvin per hour",           new Integer( 181 ) );
        put( "degrees fahrenheit per hour",           new Integer( 93 ) );
        
        
        put( "hour",                        new Integer( 71 ) );
        put( "minute",                      new Integer( 72 ) );
        put( "second",                      new Integer( 73 ) );
        put( "year",                     new Integer( 67 ));
        // "ampere" was already put above with code 3, so this put replaces 3 with 3 and the map
        // still holds a single ampere entry.
        put( "ampere",                      new Integer(3) );
        
        put( "day",                     new Integer( 70 ) );
        
        put( "millisecond",                     new Integer( 159 ) );
        
        // These type and bit-width names all map to 95, as do some names further down. A reverse
        // search by code 95 would match many names, and HashMap iteration order decides which one
        // is met first.
        put( "VAL-float", new Integer( 95 ) );        
        put( "VAL-sint16", new Integer( 95 ) );
        put( "VAL-uint16", new Integer( 95 ) );
        put( "VAL-sbyte", new Integer( 95 ) );
        put( "VAL-ubyte", new Integer( 95 ) );
        put( "UBIT", new Integer( 95 ) );
        put( "2Bits", new Integer( 95 ) );
        put( "3Bits", new Integer( 95 ) );
        put( "4Bits", new Integer( 95 ) );
        put( "5Bits", new Integer( 95 ) );
        put( "6Bits", new Integer( 95 ) );
        put( "7Bits", new Integer( 95 ) );
        
        
        put( "volt",                        new Integer( 5 ) );
        put( "millivolt",                   new Integer( 124 ) );
        put( "kilovolt",                    new Integer( 6 ) );
        
        
        
        put( "cubic meter",             new Integer( 80 ) );
        
        put( "liter",                   new Integer( 82 ) );
        
        put( "cubic foot",                 new Integer( 79 ) );
        
        // Flow keys differ only in their volume and time words, so "liters per second" (87) and
        // "liters per hour" (136) must be spelled out in full to be found.
        put( "liters per second",            new Integer( 87 ) );
        put( "liters per hour",            new Integer( 136 ) );
        put( "milliliters per second",        new Integer( 198 ) );
        
        put( "cubic meters per second",        new Integer( 85 ) );
        put( "cubic meters per hour",        new Integer( 135 ) );
        
        put( "cubic feet per minute",             new Integer( 84 ) );
        
        put("gallons per minute",              new Integer( 89 ));

         put( "pound",                       new Integer( 40 ) );
        put( "ton",                    new Integer(41) );
        
        
        put( "kilogram",                    new Integer(39) );
        put( "gram",                    new Integer( 95 ) );


        // The last three keys carry the SNVT_ prefix and, like the type names, resolve to 95. As
        // with every other entry, they are exact, case-sensitive keys.
        put( "SNVT_hvac_emerg",  new Integer( 95 ) );
        put( "SNVT_hvac_mode",  new Integer( 95 ) );
        put( "SNVT_occupancy",  new Integer( 95 ) );
        
        
		
	}
    
}
