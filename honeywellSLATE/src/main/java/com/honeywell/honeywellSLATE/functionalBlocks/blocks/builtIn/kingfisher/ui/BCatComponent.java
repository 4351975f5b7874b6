/*
 * Category node that accepts only parameter children. The framework calls checkAdd before a child
 * is inserted, and anything that is not a BParamComponent is refused with a localized error before
 * the usual BComponent checks run.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.nav.tree.BNavTree;

/**
 * Category component holding parameters. Only parameters can be added
 */
public class BCatComponent extends BComponent {

    ////////////////////////////////////////////////////////////////
    //Class & Instance Fields
    ////////////////////////////////////////////////////////////////
    BNavTree navTree;

    //Type
    public static final Type TYPE = Sys.loadType(BCatComponent.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    //////////////////////////////////////////////////////////////////////
    // Component Parents
    //////////////////////////////////////////////////////////////////////

    /**
     * Reject everything added to the category that is not a parameter
     *
     */
    @Override
    public void checkAdd(String name, BValue value, int flags, BFacets f, Context cx) {
        // The instanceof test is also false for a null value, so a null child is refused here too.
        // A rejection throws before super.checkAdd is reached, so the add does not go ahead.
        if (!(value instanceof com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BParamComponent)) {
            throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Only parameters can be dropped into a Category");

        }
        super.checkAdd(name, value, flags, f, cx);
    }


}
