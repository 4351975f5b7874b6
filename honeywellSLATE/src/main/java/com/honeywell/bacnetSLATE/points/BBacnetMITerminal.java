/*
 * Terminal component on the IO terminal base class with two string properties, sensor and unit
 * name, both empty by default, and two integer ids that default to -1. Each property is read and
 * written through the property slot declared beside its accessor pair.
 */
package com.honeywell.bacnetSLATE.points;

import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IMITerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetMITerminal
        extends BIOTerminal
        implements IMITerminal
{

    public String getSensorName() { return getString(sensorName); }
    public void setSensorName(String v) { setString(sensorName, v, null); }
    public static final Property sensorName = newProperty(0, "", null);
    public String getUnitName() { return getString(unitName); }
    public void setUnitName(String v) { setString(unitName, v, null); }
    public static final Property unitName = newProperty(0, "", null);
    public int getObjectId() { return getInt(objectId); }
    public void setObjectId(int v) { setInt(objectId, v, null); }
    public static final Property objectId = newProperty(0, -1, null);
    /**
     * Stored in its own slot apart from objectId, with its own -1 default, so each id is set and
     * read independently.
     */
    public int getCaloffsetObjectId() { return getInt(caloffsetObjectId); }
    public void setCaloffsetObjectId(int v) { setInt(caloffsetObjectId, v, null); }
    public static final Property caloffsetObjectId = newProperty(0, -1, null);

    public static final Type TYPE = Sys.loadType(BBacnetMITerminal.class);

    public Type getType()
    {
        return TYPE;
    }
}
