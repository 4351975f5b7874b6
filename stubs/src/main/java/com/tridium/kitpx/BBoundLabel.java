// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.kitpx;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;

/** A label whose text is bound to a value. */
public class BBoundLabel extends BLabel
{
  public BBoundLabel() {}

  public void setBorder(BBorder border) { this.border = border; }

  private BBorder border = BBorder.none;

  public static final Type TYPE = Sys.loadType(BBoundLabel.class);
}
