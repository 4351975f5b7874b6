/*
 * Describes one wall-module navigation entry. It has three key slots, leftKey, middleKey and
 * rightKey, each defaulting to 15 and tagged with the ub element type. A screenType enum slot
 * defaults to BScreenEnumType.Tenant and is tagged eb. The numeric facet arguments pair up:
 * leftKey and middleKey share a leading 0 and differ in the second argument (0 versus 4), while
 * rightKey and screenType share a leading 1 with the same 0 and 4 split. Every slot passes 4 as
 * the third argument. BWallModuleNavigationStore holds nine of these as row0 through row8.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWallModuleNavigation extends BVector {
	///////////////////////////////////////////////////////////////////////////////////////
	// leftKey
	///////////////////////////////////////////////////////////////////////////////////////
	
    /**
    * Slot for the <code>leftKey</code> property.
    */
    public static final Property leftKey = newProperty(0, 15, 
    		CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 0, 4, null));
    
    /**
    * Get the <code>leftKey</code> property.
    */
    public float getLeftKey() { return getFloat(leftKey); }
    
    /**
    * Set the <code>leftKey</code> property.
    */
    public void setLeftKey(float v) { setFloat(leftKey, v, null); }
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
  	// middleKey
  	///////////////////////////////////////////////////////////////////////////////////////
      
	/**
	 * Slot for the <code>middleKey</code> property.
	 */
	public static final Property middleKey = newProperty(0, 15,
			CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 4, 4, null));

	/**
	 * Get the <code>middleKey</code> property.
	 */
	public float getMiddleKey() {
		// Reads and writes go through the Baja slot, so values set by the index constructor or by
		// setMiddleKey are what this returns.
		return getFloat(middleKey);
	}

	/**
	 * Set the <code>middleKey</code> property.
	 */
	public void setMiddleKey(float v) {
		setFloat(middleKey, v, null);
	}
  
  	///////////////////////////////////////////////////////////////////////////////////////
    // rightKey
    ///////////////////////////////////////////////////////////////////////////////////////
  	
    /**
    * Slot for the <code>rightKey</code> property.
    */
    public static final Property rightKey = newProperty(0, 15, 
    		CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 0, 4, null));
    
    /**
    * Get the <code>rightKey</code> property.
    */
    public float getRightKey() { return getFloat(rightKey); }
    
    /**
    * Set the <code>rightKey</code> property.
    */
    public void setRightKey(float v) { setFloat(rightKey, v, null); }
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
    // screenType
    ///////////////////////////////////////////////////////////////////////////////////////
    /**
    * Slot for the <code>screenType</code> property.
    */
    public static final Property screenType = newProperty(0, 
    		BDynamicEnum.make(BScreenEnumType.Tenant),
    		CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,1, 4, 4, null));
    
    /**
    * Get the <code>screenType</code> property.
    */
    public BDynamicEnum getScreenType() { return (BDynamicEnum)get(screenType); }
    
    /**
    * Set the <code>screenType</code> property.
    */
    public void setScreenType(BDynamicEnum v) { set(screenType, v, null); }

	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	/**
	 * Registers the class with the Baja type system, and getType returns it for every instance.
	 */
	public static final Type TYPE = Sys.loadType(BWallModuleNavigation.class);
	
	
	/**
	 * Leaves every slot at its declared default, so leftKey is 15 and screenType is Tenant.
	 * BWallModuleNavigationStore uses this for row1 through row8.
	 */
	public BWallModuleNavigation() {
	}
	/**
	 * BWallModuleNavigationStore builds its row0 with index 0, so that row starts with leftKey 0
	 * instead of the default 15.
	 */
	public BWallModuleNavigation(int index) {
		// The int index is widened to float by the setter, so index 3 would store 3.0 in leftKey.
		setLeftKey(index);
		// Stores the same Tenant value that the screenType slot already defaults to, so both
		// constructors end with screenType Tenant.
		setScreenType(BDynamicEnum.make(BScreenEnumType.Tenant));
	}

	
}
