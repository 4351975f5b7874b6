// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.gx;

import javax.baja.gx.BColor;

/** Background grid settings; nothing is painted. */
public class GraphPaper
{
  public void setSize(int size) { this.size = size; }
  public void setColor(BColor color) { this.color = color; }

  private int size = 10;
  private BColor color = BColor.lightGrey;
}
