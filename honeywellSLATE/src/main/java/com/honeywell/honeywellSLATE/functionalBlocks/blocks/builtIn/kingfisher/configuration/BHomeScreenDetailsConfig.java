/*
 * Holds the settings of one home screen as Baja properties: a name, a description, an integer
 * option type, a default flag and a hidden update rate. The changed callback reacts only to edits
 * of the update rate. On such an edit it walks up the parent chain to the nearest BSBusWallModule
 * and sets that module's sbusModified flag, so the wall module is marked as modified.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BHomeScreenDetailsConfig extends BComponent 
{

/**
 * HomeScreen name
 */
public static final Property homescreenName = newProperty(0, new String(""), null);

public String getHomescreenName() { return getString(homescreenName); }

public void setHomescreenName(String v) { setString(homescreenName, v, null); }

/**
 * Description for homescreen
 */
public static final Property description = newProperty(0, new String(""), null);

public String getDescription() { return getString(description); }

public void setDescription(String v) { setString(description, v, null); }

public static final Property optionType = newProperty(0, 0, null);

public int getOptionType() { return getInt(optionType); }

public void setOptionType(int v) { setInt(optionType, v, null); }

/**
 * true for setAsDefault 
 * false for not as default
 */
public static final Property setAsDefault = newProperty(0, false, null);

public boolean getSetAsDefault() { return getBoolean(setAsDefault); }

public void setSetAsDefault(boolean v) { setBoolean(setAsDefault, v, null); }

/**
 * Rate at which home screen is updated, in seconds
 * (precision 3, range 0.3 - 300).
 */
public static final Property homeScreenUpdateRate = newProperty(Flags.HIDDEN, 10.0F,
      BFacets.makeNumeric(BUnit.make("time", "seconds", BDimension.DEFAULT), BInteger.make(3), BDouble.make(0.3), BDouble.make(300.0)));

/**
 * The default is 10 seconds. The facets describe seconds, 3 decimal places and a range of 0.3 to
 * 300, while this setter passes the value straight to setFloat.
 */
public float getHomeScreenUpdateRate()
{
  return getFloat(homeScreenUpdateRate);
}

public void setHomeScreenUpdateRate(float v)
{
  setFloat(homeScreenUpdateRate, v, null);
}

public static final Type TYPE;

static
{
  TYPE = Sys.loadType(BHomeScreenDetailsConfig.class);
}

public Type getType()
{
  return TYPE;
}

//HomescreenUpdateRate change flag  to set the wallModule sbusModifed flag when
//Homescreen details is changed
public void changed(Property property, Context context)
{
	//   Ignore changes without a context
	if (context == null)
	{
		// The setters in this class pass a null context, so changes made through them end here and
		// never mark the wall module.
		return;
	}
	
	// Changes applied while decoding or copying the component are skipped as well.
	if (!context.equals(Context.decoding) && !context.equals(Context.copying) )        
	{
		// Slots are matched by name, so any other property change leaves the wall module
		// untouched.
		if(property.getName().equals(homeScreenUpdateRate.getName()))
			{
			// Climbs through the ancestors and flags only the nearest BSBusWallModule. If there is
			// none, the loop ends at the top of the tree without flagging anything.
			for(BComplex parent = this.getParent(); parent!=null; parent = ((BComponent)parent).getParent())
			{
				if(parent instanceof  BSBusWallModule)
				{
					((BSBusWallModule)parent).setSbusModified(true);
					break;
				}
			}
				
			}
	
	  }
	  

}

}
