/*
 * Holds the data for one step of a multi-step UI: a numeric id, the widget shown for the step, a
 * name, a description and an icon, all fixed at construction and read back through final getters.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BStep extends BComponent {

	private int id;

	private BWidget stepWidget;

	private String stepName;
	
	private String stepDesc;
	
	private BIcon stepIcon;

	public final int getStepId() {
		return id;
	}

	public final BWidget getWidget() {
		return stepWidget;
	}

	public final String getStepName() {
		return stepName;
	}
	
	public final String getStepDesc() {
		return stepDesc;
	}
	
	public final BIcon getStepIcon() {
		return stepIcon;
	}

	// //////////////////////////////////////////////////////////////
	// BInfo
	// //////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BStep.class);	
	public Type getType()
	{		
		return TYPE;
	}
	
	// //////////////////////////////////////////////////////////////
	// Constructor(s)
	// //////////////////////////////////////////////////////////////	

	private BStep(){} 
	
	/**
	 * Requires a widget and throws NullPointerException before assigning any field when it is
	 * null; a null name or description becomes an empty string and a null icon becomes
	 * BIcon.DEFAULT, so no getter of a step built here returns null.
	 */
	public BStep(int id, String name, String desc, BWidget widget, BIcon icon) {
		if (widget == null) {
			throw new NullPointerException("Step widget cannot be null");
		}

		this.id = id;
		
		//Set Step Widget
		stepWidget = widget;

		//Set Step Name
		if (name == null) {
			stepName = "";
		} else {
			stepName = name;
		}

		//Set Step Description
		if (desc == null) {
			stepDesc = "";
		} else {
			stepDesc = desc;
		}

		//Set Step Icon
		if (icon == null) {
			stepIcon = BIcon.DEFAULT;	
		} else {
			stepIcon = icon;	
		}

	}
}
