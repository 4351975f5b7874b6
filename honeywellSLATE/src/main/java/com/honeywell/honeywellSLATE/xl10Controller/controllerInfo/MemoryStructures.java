/*
 * Keeps a start location and range given at construction. initFields zeroes both, and the
 * constructor then overwrites them.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

public class MemoryStructures
{
    
    private int startLoc;
    
    private int range;
    
    public int getStartLoc(){
        return startLoc;
    }
    
    public int getRange(){
        return range;
    }
	
	private final void initFields()
	{
		startLoc=0;
		range=0;
	}
	
	
    public MemoryStructures(int start,int endRange){
    	initFields();
        startLoc=start;
        range=endRange;
    }
}
