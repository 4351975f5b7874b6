package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

/**
 * This class is used to get functions related to physical point details.
 * 
 */
public class PhysicalPoint
{
	
    private short v;
    private short count;
    private short voltsLow;
    private short voltsHigh;
    private short mAmpsLow;
    private short mAmpsHigh;
    private Terminal terminals[];
    
    /**
	 * This method is used to get physical point value.
	 */
    public short getV()
    {
        return v;
    }

    /**
	 * This method is used to get physical point count.
	 */
    public short getCount()
    {
        return count;
    }

    /**
	 * This method is used to get terminals.
	 */
    public Terminal[] getTerminals()
    {
        return terminals;
    }
    
    /**
	 * This method is used to get volts low value.
	 */
	public short getVoltsLow()
	{
		return voltsLow;
	}
	
	/**
	 * This method is used to get volts high value.
	 */
	public short getVoltsHigh()
	{
		return voltsHigh;
	}
	
	/**
	 * This method is used to get MAmps low value.
	 */
	public short getMAmpsLow()
	{
		return mAmpsLow;
	}
	
	/**
	 * This method is used to get MAmps High value.
	 */
	public short getMAmpsHigh()
	{ 
		return mAmpsHigh;
	}

	/**
	 * This method is used to get IO details.
	 * Index 0: value, 1: count, 2: volts low, 3: volts high, 4: mAmps low, 5: mAmps high.
	 */
	public short getIODetails(short value)
	{
		// The index maps to a fixed field order: 0 value, 1 count, 2 volts low, 3 volts high, 4
		// mAmps low, 5 mAmps high.
		switch(value)
		{
			case 0:
				return getV();
				
			case 1:
				return getCount();
				
			case 2:
				return getVoltsLow();
				
			case 3:
				return getVoltsHigh();
				
			case 4:
				return getMAmpsLow();
				
			case 5:
				return getMAmpsHigh();
		}
		// Any other index gives -1, so a stored -1 cannot be told apart from a bad index.
		return -1;
	}
	
	private final void initFields()
	{
		v = 0;
		count = 0;
		voltsLow = 0;
		voltsHigh = 0;
		mAmpsLow = 0;
		mAmpsHigh = 0;
		terminals = null;
	}
	    
    /**
     * This constructor leaves the volts and mAmps limits at 0.
     */
    public PhysicalPoint(short v, short count, Terminal terminals[])
    {
    	super();
    	initFields();
        this.v = v;
        this.count = count;
        // The caller's array is kept as given, and getTerminals returns that same array.
        this.terminals = terminals;
    }
    
    public PhysicalPoint(short v, short count, Terminal terminals[],short voltsLow,
    		            short voltsHigh,short mAmpsLow,short mAmpsHigh)
    {
        super();
        initFields();
        this.v = v;
        this.count = count;
        this.terminals = terminals;
        this.voltsLow = voltsLow;
        this.voltsHigh = voltsHigh;
        this.mAmpsLow = mAmpsLow;
        this.mAmpsHigh = mAmpsHigh;
    }
    
}
