/*
 * Shared BACnet network-interface constants, all implicitly static and final: object, slot and
 * facet names, default fail-detect, refresh and update-interval values, download flags, object-ID
 * and memory-range bases, error codes, edit operation codes, help documents and proxy sizes.
 * Classes read them by name or by implementing the interface. Every value is a literal except the
 * NI folder name.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;

public interface IBacnetConstants
{

    /**
     * Taken from the registered folder type when the interface initializes, so it follows that
     * type's name. ORD_BO below is the same string.
     */
    public static final String NI_FOLDER_STR       = BBacnetNIFolder.TYPE.getTypeName();
    public static final String ORD_BO                 = NI_FOLDER_STR;
    public static final String ORD_UI_CAL_OFFSET                 = "CalOffset"; 
    public static final String UI_CAL_OFFSET_OBJECT_NAME       = "AV_UICalOffset";
    public static final String FIXED_DROPPABLE = "Fixed_Dropable";

    public static final String  CUSTOM_OBJECT      = "Custom";
    public static final String  FIXED             = "Fixed";
    public static final String  MANDATORY             = "Mandatory";
    public static final String  FIELD_NAME_UNDER_OBJECT             = "PresentValue";
    public static final String  TEMP_SET_PT_NAME             = "nciTempSetPoint";
    /**
     * Upper bound on BACnet object name length in characters. The longest fixed names here, such
     * as the 17-character AV_unoccupiedHeat, fit under it.
     */
    public static final int BACNET_OBJ_NAME_MAX_LENGTH                  = 24;
    public static final String  UICALOFFSET_CATEG             = "Unit - less";
    public static final String  UICALOFFSET_UNIT             = "VAL-float";
    public static final String  DEFAULT_BV_OBJECT_UNIT             = "VAL-ubyte";

    public static final String REMOVE_FROM_WIRESHEET_FROM_BACNET = "removeFromWiresheetFromBacnet";

    /**
     * Facet keys for a point's limits. Modulating inputs use "units" for their unit entry, while
     * other points use "UnitName".
     */
    public static final String LOW_IN_PT_FACETS ="low";
    public static final String HIGH_IN_PT_FACETS ="high";
    public static final String RANGE_IN_PT_FACETS ="range";
    
    public static final String UNITNAME_IN_PT_FACETS ="UnitName";
    public static final String UNITNAME_MODULATING_INPUT_FACETS ="units";
    public static final String TYPE_IN_PT_FACETS ="type";
    
    public static final String UBINARY_INTETNAL_UNIT_TYPE    = "U8";
    public static final String SBINARY_INTETNAL_UNIT_TYPE    = "S8";
   
    /**
     * New objects start with fail detect and GPU refresh enabled, each with a time of 60, and with
     * a sensor delta and relinquish value of 0.
     */
    public static final boolean  DEFAULT_B_FAIL_DETECT    = true;
    public static final boolean  DEFAULT_B_GPU_REFRESH    = true;
    
    public static final int DEFAULT_FAIL_DETECT_TIME                    = 60;
    public static final int DEFAULT_GPU_REFRESH_TIME                    = 60;
    public static final int DEFAULT_SDELTA_VALUE                        = 0;
    public static final int DEFAULT_RELINQUIESH_VALUE                        = 0;
    /**
     * Default throttling intervals: 1 for binary, analog-output and multistate objects, 5 for
     * network outputs and 15 for network inputs. The mapped-to-constants interval equals the
     * network-input value of 15.
     */
    public static final int DEFAULT_UPDATE_INTERVAL_BI                  = 1;
    public static final int DEFAULT_UPDATE_INTERVAL_BO                  = 1;
    public static final int DEFAULT_UPDATE_INTERVAL_AO                  = 1;
    public static final int DEFAULT_UPDATE_INTERVAL_BV                  = 1;
    public static final int DEFAULT_UPDATE_INTERVAL_MSV                  = 1;
    public static final int DEFAULT_UPDATE_INTERVAL_NO                  = 5;
    public static final int DEFAULT_UPDATE_INTERVAL_NI                  = 15;
    public static final int UPDATE_INTERVAL_MAPPED_TO_CONSTANTS                  = 15;
    /**
     * BACnet priority arrays run from 1 (highest) to 16, so logic writes default to the
     * lower-importance level 12.
     */
    public static final int DEFAULT_LOGIC_PRIORITY  = 12;
    
    // following flags are used to download the object binding information
    
    public static final int CONTROL_NV_RAM_FLAG         = 0x00000004;
    /**
     * Flags that choose which binding information is downloaded. Each is a distinct whole value
     * next to the control NV RAM flag of 4 above.
     */
    public static final int ALL                         = 0x00000005;
    public static final int MODIFIED_ONLY               = 0x00000006;
    public static final int BACNET_ONLY_NI_MODIFIED     = 0x00000007;
    public static final int CLEAR_BINDING_FLAG          = 0x0000000B;
    public static final int REVISION_FLAG               = 0x00000008;
    
    
    
    
    // object id generation
    public static final int START_OBJ_ID_FOR_IOS                   = 1;
    /**
     * I/O objects take IDs from 1 and software points from 100, which leaves 1 to 99 before
     * software points. No ID may exceed 0xFFFF, which is 65535.
     */
    public static final int START_OBJ_ID_FOR_SW_PTS                = 100;
    public static final int  MAX_POSSIBLE_OBJ_ID                   = 0XFFFF;     
    
    /**
     * Starting values per object type: AI, AV, BI and BV share 0x0061 (97), AO and BO share 0x00C7
     * (199), and MSV starts at 0x025A (602).
     */
    public static final int STARTING_MEM_FOR_AI_RANGE = 0x0061;
    public static final int STARTING_MEM_FOR_AO_RANGE = 0x00c7;
    public static final int STARTING_MEM_FOR_AV_RANGE = 0x0061;
    public static final int STARTING_MEM_FOR_BI_RANGE = 0x0061;
    public static final int STARTING_MEM_FOR_BO_RANGE = 0x00c7;
    public static final int STARTING_MEM_FOR_BV_RANGE = 0x0061;
    public static final int STARTING_MEM_FOR_MSV_RANGE = 0x025A;
    
    /**
     * Increments paired with the starts above: 0x005A (90) for AI, AV, BI and BV, 0x00C0 (192) for
     * AO and BO, and 0x022D (557) for MSV.
     */
    public static final int INC_MEM_FOR_AI_RANGE = 0x005A;
    public static final int INC_MEM_FOR_AO_RANGE = 0x00C0;
    public static final int INC_MEM_FOR_AV_RANGE = 0x005A;
    public static final int INC_MEM_FOR_BI_RANGE = 0x005A;
    public static final int INC_MEM_FOR_BO_RANGE = 0x00C0;
    public static final int INC_MEM_FOR_BV_RANGE = 0x005A;
    public static final int INC_MEM_FOR_MSV_RANGE = 0x022d;
    
    /**
     * An analog output counts 18 SVRAM entries, and every other object type counts 1.
     */
    public static final int SVRAM_COUNT_FOR_AO= 18;
    public static final int SVRAM_COUNT_FOR_OTHER_OBJS= 1;
    
    public static final int BOAC_FLASH_EXCEEDED = 35;
    public static final int OBJECT_ID_NOT_IN_RANGE = 54;
    public static final int NV_RAM_EXCEEDED                 = 29;
    
    /**
     * Edit operation codes: 0 adds, 1 deletes, 2 modifies.
     */
    public static final int MODIFY = 2;
    public static final int DELETE = 1;
    public static final int ADD = 0;
    
    public static final String OCCUPIED_COOL = "AV_occupiedCool";
    public static final String STANDBY_COOL = "AV_standbyCool";
    public static final String UNOCCUPIED_COOL = "AV_unoccupiedCool";
    
    public static final String OCCUPIED_HEAT = "AV_occupiedHeat";
    public static final String STANDBY_HEAT = "AV_standbyHeat";
    public static final String UNOCCUPIED_HEAT = "AV_unoccupiedHeat";
    public static final String NAME_FOR_PRIORITY_ALARM_MAP = "_Priority";
    public final static String NETWORK_DT_FACETS ="BacnetNwFacets";
    
    
    
    /**
     * Module help documents for the object input, output and setpoint views.
     */
    public static final String OBJECT_INPUT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/NVs/ObjectInput.html";
    public static final String OBJECT_OUTPUT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/NVs/ObjectOutput.html";
    public static final String OBJECT_SETPOINT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/NVs/ObjectSetpoint.html";
    
    public static final String DEV_OBJECT_NAME = "DEV_DeviceObject";
    public static final String ADD_BINDINGS_HELP_FILE = "local:|module://docHoneywellSpyder/doc/BindingsorDatasharing/AddBindings.html";
    public static final int BACNET_DEVICE_NAME_LENGTH = 30;
    public static final String NULL_MAC = "NULLMAC";
    
    public static final String DISPLAY_NAMES_SLOT = "displayNames";
    
    public static final String BINDING_HDR_STORE = "binding_hr_store";
    /**
     * The CRC sits at offset 4 of a downloadable file header, and binding files use file number
     * 0x0107.
     */
    public static final int BOAC2_DOWNLOADABLE_FILE_HEADER_CRC_OFFSET =  0x04;
    public static final int BOAC_BINDING_FILE_NUMBER   = 0x0107;
    
    /**
     * Proxy limits: the memory ceiling is held as a double, header and device-data checksums each
     * have length 4, and device-data rows have size 3.
     */
    public static final double PROXY_MAX_MEMORY = 4950.0;
    public static final int PROXY_HEADER_CHECKSUM_LENGTH = 4;
    
    public static final int PROXY_DEVICEDATA_CHECKSUM_LENGTH = 4;
    public static final int PROXY_DEVICEDATA_ROW_SIZE = 3;
    
}
