package com.honeywell.honeywellSLATE.util.commUtil;

import javax.baja.sys.BFacets;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

// Context that compares equal to any context whose facets set "noWrite".
final class NoWriteContext extends BasicContext
{


    // Public Methods
    public final boolean equals(Object obj)
    {
        // The facet is read from any context passed in, so a non-Context argument throws
        // ClassCastException instead of returning false.
        if (obj == null || !((Context)obj).getFacets().getb("noWrite", false))
            return false;
        else
            return true;
    }

    // Package Constructor
    NoWriteContext(ByteArrayConversionUtil aByteArrayConversionUtil, BFacets facets)
    {
        super(facets);
        owner = aByteArrayConversionUtil;
    }

    // Owner Instance
    final ByteArrayConversionUtil owner;
}
