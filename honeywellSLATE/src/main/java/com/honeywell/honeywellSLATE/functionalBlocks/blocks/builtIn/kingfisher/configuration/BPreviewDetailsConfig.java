/*
 * Holds the setting for a preview panel view as a single enum component property,
 * simulationViewType.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumSimulationViewType;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

//Config component for preview panel view
public class BPreviewDetailsConfig extends BComponent {

    /**
     * Starts as Tenant; the setter takes any BEnum, and the getter casts the stored value back to
     * BEnum.
     */
    public static final Property simulationViewType = newProperty(0, BEnumSimulationViewType.Tenant, null);

    public BEnum getSimulationViewType() {
        return (BEnum) get(simulationViewType);
    }

    public void setSimulationViewType(BEnum simulationViewType) {
        set(BPreviewDetailsConfig.simulationViewType, simulationViewType, null);
    }

    /**
     * Registers the class with the Niagara type system; getType returns it.
     */
    public static final Type TYPE = Sys.loadType(BPreviewDetailsConfig.class);

    public Type getType() {
        return TYPE;
    }
}
