package com.honeywell.bacnetSLATE.xl10Controller.resourceManager;

import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BMemoryDetails;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This Class is used to display RAM Pool details for Bacnet controller.
 * 
 */
public class BBacnetMemoryDetails extends BMemoryDetails
{

    /**
     * Variable which holds the present count of SV Objects configured.
     */
    public int SVCount = 0;

    /**
     * It is the Flash size used by the BOAC configuration block.
     */
    public int BOACFlash;

    /**
     * It is the RAM size used by BOAC configuration block.
     */
    public int BOACRAM;

    /**
     * It is the host RAM size.
     */
    public int hostRAM;

    /*-
     ** Constructor of Memory Details class
     **
     ** Post:    All memory sizes are zero and the details are marked valid.
     **
     */
    public BBacnetMemoryDetails()
    {
        super();
        // Each inherited size is reset here so a new instance reports zero usage until it is
        // filled in.
        NVRAM = 0;
        flash = 0;
        byteRAM = 0;
        floatRAM = 0;
        BOACFlash = 0;
        BOACRAM = 0;
        hostRAM = 0;
        // A new instance starts valid, so getValues shows "Yes" in the Valid column until invalid
        // is set.
        invalid = false;
    }

    //  Get a TypeInfo instance for this class.
    ////////////////////////////////////////////////////////////////
    public Type getType()
    {
        return TYPE;
    }

    /**
     * This method is used for getting the headers to be displayed in Table.
     * @return String represents the Headers for columns in table.
     *
     * Post:    Returns the Headers which displayed User.
     */
    public String[] getDisplayNames()
    {
        // The order here must match the order of the values from getValues, since the table pairs
        // them by position.
        String[] moduleNames = {"Block", "Type", "Float RAM", "Byte RAM", "Flash", "NV RAM", "SV Count", "BOAC RAM", "HostRAM", "Valid", "Block Container"};
        return moduleNames;
    }

    /**
     * This method is used for getting values data to be displayed in table corresponding to each header.
     * @return persents values of columns
     *
     * Post:    Returns the values of all headers.
     */
    public String[] getValues()
    {
        // The values start at the type, so they line up with the headers from "Type" onward: nine
        // values against eleven headers, with no entry for "Block" or "Block Container".
        String[] moduleValues = {type, Integer.toString(floatRAM), Integer.toString(byteRAM), Integer.toString(flash), Integer.toString(NVRAM), Integer.toString(SVCount), Integer.toString(BOACRAM), Integer.toString(hostRAM),
                (invalid ? "No" : "Yes")

        };

        return moduleValues;
    }

    public static final Type TYPE = Sys.loadType(BBacnetMemoryDetails.class);
}
