// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.job;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The points found by a point discovery (its rows are its BDiscoveryPoint children). */
public class BDiscoveryPointTable extends BComponent
{
  public BDiscoveryPointTable() {}

  public BDiscoveryPointTable(BDiscoveryPoint[] points)
  {
    for (int i = 0; i < points.length; i++) add("point" + (i + 1), points[i]);
  }

  public BDiscoveryPoint[] getPoints() { return getChildren(BDiscoveryPoint.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscoveryPointTable.class);
}
