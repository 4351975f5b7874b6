/*
 * Bundles the two switches a validation job receives as hidden boolean properties:
 * generateWarnings defaults to true and updateLogger to false. The structure can be built empty or
 * with both values at once, and doValidate may overwrite generateWarnings before the job is
 * submitted.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderValidationParameters extends BStruct
{

    /**
     * Leaves both properties at their defaults, so warnings are generated and the logger is not
     * updated.
     */
    public BSpyderValidationParameters()
    {
    }

    /**
     * Sets both switches through their setters, so a new instance never keeps a default the caller
     * did not choose.
     */
    public BSpyderValidationParameters(boolean generateWarnings , boolean updateLogger)
    {
        setGenerateWarnings(generateWarnings);
        setUpdateLogger(updateLogger);
    }

    /**
     * Slot "generateWarnings"
     */
    public final static Property generateWarnings = newProperty(Flags.HIDDEN, true, null);
    public boolean getGenerateWarnings() { return getBoolean(generateWarnings); }
    public void setGenerateWarnings(boolean v) { setBoolean(generateWarnings, v, null); }
/**
 * Slot "updateLogger"
 */
public final static Property updateLogger = newProperty(Flags.HIDDEN, false, null);
public boolean getUpdateLogger() { return getBoolean(updateLogger); }
public void setUpdateLogger(boolean v) { setBoolean(updateLogger, v, null); }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSpyderValidationParameters.class);


}
