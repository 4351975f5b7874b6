/*
 * Bordered wrapper whose child is a BButton kept in the inherited ctrl field and added under the
 * name Button1. Resizing through setBounds or setSize re-fits the button to the new size, and
 * setText relabels it.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;

public class BButtonEx extends BBorderedComponent {
	
  ///////////////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////////////

  public BButtonEx() {
	  ctrl = new BButton("Button");
	  this.add("Button1", ctrl);
  }
 
  public BButtonEx(String lable) {
	  ctrl = new BButton(lable);
	  this.add("Button1", ctrl);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }

public static final Type TYPE = Sys.loadType(BButtonEx.class);

@Override
public void setBounds(double x, double y, double width, double height) {
	super.setBounds(x, y, width, height);
	// The button sits 4 units below the top and spans the full width, so a component 30 high gives
	// a button 26 high.
	ctrl.setBounds(0, 4, width, height-4);
	repaint();
}

@Override
public void setSize(double width, double height) {
	super.setSize(width, height);
	ctrl.setBounds(0, 4, width, height-4);
	repaint();
}

public void setText(String lable) {
	((BButton) ctrl).setText(lable);
}
}
