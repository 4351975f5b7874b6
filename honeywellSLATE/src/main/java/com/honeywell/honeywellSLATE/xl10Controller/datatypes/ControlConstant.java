package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

/**
 * Contains all Control Constants datatypes and some standard functions for
 * accessing it.
 * 
 */
public class ControlConstant implements ISpyderDatatype {

    // Data
	private SpyderDataStruct crc;
	    /**
	     * Layout of the list: index 0 is crc, 1 is length, and 2 onward are the constants. That is
	     * why item access adds 2.
	     */
	    private SpyderDataStruct length;
	    private ArrayList alControlContants;

	    /**
	     *	Common fuction that will set datatypes to default values
	     */
	    public void addDetails(ISpyderDevice basDevice, ModelInfo modelInfo)
	    {
		// The list is rebuilt on every call, so earlier values are dropped. crc and length are the
		// same objects each time, so their values carry over.
		alControlContants = new ArrayList();
		alControlContants.add(crc);
		alControlContants.add(length);
		short constantsTableSize = modelInfo.getFileVariables("ControlConstants").getCapacity();
	    
		// One f32 slot starting at 0.0 is added per entry of the model's ControlConstants
		// capacity. With a capacity of 4 the list holds 6 entries.
		for (int index = 0; index < constantsTableSize; index++)
	    	alControlContants.add(new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null));
	    }
	    /**
	     *	Common fuction that will set the value of the UserVar
	     *	
	     */
	   
	    public void setValue(int varIndex, BFloat value) {
		((SpyderDataStruct) alControlContants.get(varIndex + 2)).setValue(value);
	    }
	     /**
	     	 * get this ControlConstants crc value
	     	 */
	    public float getCrc() {
	    return ((BFloat) ((SpyderDataStruct) alControlContants.get(0)).getValue()).getFloat();
	    }

	    /**
	     	 * set this ControlConstants crc value
	     	 */
	      public void setCrc(float v) {
	      	((SpyderDataStruct) alControlContants.get(0)).setValue(BFloat.make(v));
	     	 }
    
	   /**
	     * get the ControlContant length
	     */
	    public float getLength() {
	    return ((BFloat) ((SpyderDataStruct) alControlContants.get(1)).getValue()).getFloat();
	    }

	    /**
	     	 * set this ControlConstants length 
	     	 */
	      public void setLength(float v) {
	     ((SpyderDataStruct) alControlContants.get(1)).setValue(BFloat.make(v));
	     	    }    

	    /**
	     * Common fuction that will free allocated datatypes
	     */
	    public void clearData() {
		// After this, every accessor throws NullPointerException until addDetails runs again.
		alControlContants = null;
	    }
	    
	    /**
	     * @return Values for all the Controlvariables in this Control Routine		
	     * Return type is ArrayList
	     */
	    public ArrayList getData() {
		return alControlContants;
	    }

	    /**
	     * @return Value for particular Control Variables
	     */
	    public Object getDataItem(int index) {
		return alControlContants.get(index + 2);
	    }

	    /**
	     * Common fuction that performs inditialization activities
	     */
	    private final void init() {
		// crc and length are tagged u16, unlike the f32 constants, though both hold a BFloat.
		crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		// The list stays null until addDetails is called, so the default constructor leaves the
		// getters unusable.
		alControlContants = null;
	    }

	    /**
	     * Default constructor
	     * @see #init()
	     */
	    public ControlConstant() {
		        super();
		init();
	    }

	    /**
	     * Constructor
	     * <p>User this constructor if device and modelinfo is known
	     * @param basDevice ISpyderDevice to communicate with
	     * @param modelInfo Information about the Controller on basDevice
		 * @see #init()
	     */
	    public ControlConstant(ISpyderDevice basDevice, ModelInfo modelInfo) {
		// init must run first so that crc and length exist before addDetails puts them in the
		// list.
		init();
	        addDetails(basDevice,modelInfo);
	        
	    }
}
