package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Parameter component that may not hold child slots.
 */
public class BParamComponent extends BComponent {
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE;

	static {
		TYPE = Sys.loadType(BParamComponent.class);
	}


	/**
	 * Rejects every child being added by throwing a
	 * LocalizableRuntimeException.
	 *
	 * @param name  name of the child being added
	 * @param value the child object.
	 * @param flags BSlot flags of the child object.
	 * @param facets BFacets object.
	 * @param context Context object.
	 */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context) {
		throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Parameter cant have leaf");
	}


	public BParamComponent() {
		super();
	}

}
