// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.gx;

import javax.baja.gx.BColor;

/** Hatching settings; nothing is painted. */
public class Hatching
{
  public void setColor(BColor color) { this.color = color; }

  private BColor color = BColor.lightGrey;
}
