package com.honeywell.honeywellSLATE.points.ui;

/**
 * Holds a reference to its owning advanced dialog.
 */
final class BSpyderAdvancedDialogClosure
{
	  BSpyderAdvancedDialogClosure(BSpyderAdvancedDialog p_this)
	  {
	  	 this.outer = p_this;
	  }
	
	  final BSpyderAdvancedDialog outer;

}
