// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Exports a station schedule to a BACnet Schedule object of the device; skipWrites names (as
 * facets set true) the Schedule object's properties that are not written.
 */
public class BBacnetScheduleExport extends BComponent
{
  public static final Property skipWrites = newProperty(0, BFacets.NULL, null);
  public BFacets getSkipWrites() { return (BFacets)get(skipWrites); }
  public void setSkipWrites(BFacets v) { set(skipWrites, v, null); }

  public BBacnetScheduleExport() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetScheduleExport.class);
}
