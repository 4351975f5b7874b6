/*
 * Holds password protection settings as three component properties: an enable flag, a numeric
 * password read and written as a float, and a label string. The static PASSWORD_ENABLED and
 * PASSWORD_DISABLED fields give 1.0 and 0.0 as float values named for the two states.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPasswordConfig extends BComponent {

    /**
     * Defaults to false, so protection starts off until it is set.
     */
    public static final Property enablePwdProtection = newProperty(0, false, null);

    public boolean getEnablePwdProtection() {
        return getBoolean(enablePwdProtection);
    }

    public void setEnablePwdProtection(boolean enablePwdProtection) {
        setBoolean(BPasswordConfig.enablePwdProtection, enablePwdProtection, null);
    }

    public static final Property password = newProperty(0, 0, null);

    public float getPassword() {
        return getFloat(password);
    }

    public void setPassword(float password) {
        setFloat(BPasswordConfig.password, password, null);
    }

    public static float PASSWORD_ENABLED = 1.0f;
    public static float PASSWORD_DISABLED = 0.0f;

    /**
     * The label defaults to an empty string.
     */
    public static final Property pwdLabel = newProperty(0, "", null);

    public String getPwdLabel() {
        return getString(pwdLabel);
    }

    public void setPwdLabel(String pwdLabel) {
        setString(BPasswordConfig.pwdLabel, pwdLabel, null);
    }

    public static final Type TYPE = Sys.loadType(BPasswordConfig.class);

    public Type getType() {
        return TYPE;
    }
}
