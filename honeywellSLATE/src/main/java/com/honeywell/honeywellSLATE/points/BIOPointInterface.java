/*
 * Gives callers one Baja interface for a point, so they can reach its internal point type, its
 * internal facets and facets keyed by a string, its unit string, an array of BOrd handles, its
 * validity state, its icon and a string value without knowing the concrete class. TYPE registers
 * the interface with the Baja type system when the interface is initialized. Several operations
 * come in pairs, one form taking an extra Context, string or BFacets argument, and the
 * declarations do not fix how the shorter form relates to the longer one.
 */
package com.honeywell.honeywellSLATE.points;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOPointInterface extends BInterface
{

    public static final Type TYPE = Sys.loadType( BIOPointInterface.class );

    public abstract BXL10NextGenPointType getInternalTypeOfObject();

    public abstract void setInternalTypeOfObject(
                                                  BXL10NextGenPointType typeofpoint );

    public abstract BFacets getFacets();

    /**
     * The string argument selects which facets are returned and pairs with the same string passed
     * to either setNetworkFacets overload.
     */
    public abstract BFacets getNetworkFacets(
                                              String s );

    public abstract void setInternalFacets(
                                            BFacets b );

    public abstract void setInternalFacets(
                                            BFacets bFacets,
                                            Context transaction );

    public abstract void setNetworkFacets(
                                           String s,
                                           BFacets b );

    public abstract void setNetworkFacets(
                                           String s,
                                           BFacets b,
                                           Context c );

    public abstract String getUnitString();

    public abstract String getUnitString(
                                          BFacets facets );

    public abstract BOrd[] getHandleOfHiddenObject();

    public abstract boolean updateHiddenObjectHandle(
                                                      BOrd[] currHandle,
                                                      BOrd[] oldHandle,
                                                      String objectName );

    /**
     * Invalidation comes in three forms: no argument, an ord string to check, and a network ord.
     * isPointInvalid likewise has a message-taking overload, and each returns a boolean whose
     * meaning is left to the implementer.
     */
    public abstract boolean makePointInvalid();

    public abstract boolean makePointInvalid(
                                              String ordtoCheck );

    public abstract boolean makePointInvalidForNetwork(
                                                        String networkOrd );

    public abstract boolean isPointInvalid();

    public abstract boolean isPointInvalid(
                                            String message );

    public abstract void setValidIcon();

    public abstract void setInternalUnitName(
                                              String unitType );

    public abstract void setPointValue(
                                        String s );

    public abstract String getPointValue();

    public abstract void setPointIcon(
                                       BIcon ic );
}
