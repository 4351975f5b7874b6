/*
 * Defines a fixed set of four Piranha modes as frozen-enum singletons with ordinals 0 to 3, and
 * maps an int or a tag back to one of them through the range of the EngineeringMode instance.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.station.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Piranha Mode Enum
 */
public final class BPiranhaModeEnum extends BFrozenEnum {

    public static final int ENGINEERING_MODE = 0;

    public static final int ONLINE_DEBUGGING_MODE = 1;

    public static final int MONITORING_MODE = 2;

    public static final int SIMULATION_MODE = 3;

    public static final BPiranhaModeEnum EngineeringMode = new BPiranhaModeEnum(ENGINEERING_MODE);
    public static final BPiranhaModeEnum OnlineDebuggingMode = new BPiranhaModeEnum(ONLINE_DEBUGGING_MODE);
    public static final BPiranhaModeEnum MonitoringMode = new BPiranhaModeEnum(MONITORING_MODE);
    public static final BPiranhaModeEnum SimulationMode = new BPiranhaModeEnum(SIMULATION_MODE);


    public final Type getType() {
        return TYPE;
    }
    public static final Type TYPE;

    /**
     * Looks the ordinal up in the shared range instead of indexing the constants, so callers get
     * back one of the singleton instances declared above.
     */
    public static final BPiranhaModeEnum make(int ordinal) {
        return (BPiranhaModeEnum) EngineeringMode.getRange().get(ordinal, false);
    }

    public static final BPiranhaModeEnum make(String tag) {
        return (BPiranhaModeEnum) EngineeringMode.getRange().get(tag);
    }

    /**
     * Private so the four instances above stay the only members, each built from the int constant
     * with the same ordinal.
     */
    private BPiranhaModeEnum (int ordinal) {
        super(ordinal);
    }

    static {
        TYPE = Sys.loadType(BPiranhaModeEnum.class);
    }
}
