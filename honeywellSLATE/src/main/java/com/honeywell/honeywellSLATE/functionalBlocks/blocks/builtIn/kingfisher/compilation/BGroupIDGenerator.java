/*
 * Hands out group IDs per type index, letting six consecutive requests of one type share an ID
 * before a fresh one is taken from a fixed pool of slots. Each new ID is the lowest unfilled slot,
 * and for types 0 to 2 a poll frequency is appended to a list in allocation order. Slots are never
 * released here, so the pool only shrinks over the object's life.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import java.util.ArrayList;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGroupIDGenerator
        extends BObject
{
    int[] types;
    int[] groupID;
    int maxGroupsAllowed;
    int startPollFrequency;
    boolean[] groupIDFilled;
    private ArrayList objPollFrequencies;
    public static final Type TYPE = Sys.loadType(BGroupIDGenerator.class);
    
    public Type getType() { return TYPE; }
    
    /**
     * Example: calls one to six for a type all return the same ID while its counter climbs from 1
     * to 6; the seventh call sees a count above 5, resets it to 1 and allocates a new ID. Returns
     * -1 when every slot is already filled.
     */
    public int generateGID(int type)
    {
        if ((this.types[type] == 0) || (this.types[type] > 5)) {
            this.types[type] = 1;
            int gid = getNextAvailableGroupID();
            
            if (gid == -1) {
                return -1;
            }
            this.groupID[type] = gid;
            
            switch (type)
            {
            case 0: 
                this.objPollFrequencies.add(new Integer(5));
                break;
            case 1: 
                this.objPollFrequencies.add(new Integer(this.startPollFrequency));
                break;
            case 2: 
                this.objPollFrequencies.add(new Integer(0));
            }
            return this.groupID[type];
        }
        this.types[type] += 1;
        return this.groupID[type];
    }
    

    private final int getNextAvailableGroupID()
    {
        for (int i = 0; i < this.maxGroupsAllowed; i++) {
            if (!this.groupIDFilled[i]) {
                this.groupIDFilled[i] = true;
                return i;
            }
        }
        return -1;
    }
    
    public ArrayList getPollFrequencies()
    {
        return this.objPollFrequencies;
    }
    
    private final void initDefaults()
    {
        this.startPollFrequency = 60;
    }
    
    public BGroupIDGenerator() { initDefaults(); }
    

    /**
     * Only this constructor allocates the arrays that generateGID relies on, and type indexes
     * passed to it must be below noOfInstances.
     */
    public BGroupIDGenerator(int noOfInstances, int maxAllowed)
    {
        initDefaults();
        
        this.objPollFrequencies = new ArrayList();
        this.maxGroupsAllowed = maxAllowed;
        this.types = new int[noOfInstances];
        this.groupID = new int[noOfInstances];
        this.groupIDFilled = new boolean[maxAllowed];
        
        for (int i = 0; i < this.types.length; i++) {
            this.types[i] = 0;
        }
        for (int i = 0; i < maxAllowed; i++) {
            this.groupIDFilled[i] = false;
        }
    }
}
