package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

/**
 * Data structure holding a value with its facets, flag and context.
 */
public class SpyderDataStruct
{
    /*
	 * Spyder Data Struct fields
	 */
    private BValue value;
    private BFacets facet;
    private int flag;
    private Context context;

    /**
     * This method returns the variable value of this data type
     * @return BValue
     */
    public BValue getValue()
    {
        return this.value;
    }

    /**
     * This method sets the variable value of this data type
     * @param value
     */
    public void setValue(BValue value)
    {
        this.value = value;
    }

    /**
     * This method returns the facet data of this variable
     * @return BFacets
     */
    public BFacets getFacet()
    {
        return this.facet;
    }

    /**
     * This method sets the facet data to this variable
     * @param facet
     */
    public void setFacet(BFacets facet)
    {
        this.facet = facet;
    }

    /**
     * This method returns the flag of this variable
     * @return int
     */
    public int getFlag()
    {
        return this.flag;
    }

    /**
     * This method sets the flag of this variable
     * @param flag
     */
    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    /**
     * This method returns the context of this variable
     * @return Context
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * This method sets the context variable to this spyder struct datatype
     * @param context
     */
    public void setContext(Context context)
    {
        this.context = context;
    }


    /**
     * This method returns the type of this structure's value, or null if there is no value
     * @return Type
     */
    public Type getType()
    {
        // A struct built with a null value reports a null type instead of throwing.
        if (this.value != null)
            return this.value.getType();
        else
            return null;
    }

    /**
     * Constructor for SpyderDataStruct
     */
    public SpyderDataStruct(int nFlags, BValue value, BFacets facets, Context ctx)
    {
        // The constructor resets the fields first and then overwrites all four of them, so this
        // reset never changes the final state.
        initFields();

        // The value and facets are kept as references, not copies, so the owner shares them with
        // the caller.
        this.value = value;
        this.facet = facets;
        this.flag = nFlags;
        this.context = ctx;
    }

    private final void initFields()
    {
        this.value = null;
        this.facet = null;
        this.flag = 0;
        this.context = null;
    }

}
