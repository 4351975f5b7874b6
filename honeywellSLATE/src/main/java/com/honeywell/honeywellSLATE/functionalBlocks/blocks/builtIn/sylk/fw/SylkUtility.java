package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Helper class for all utilty methods required for sylk communication
 */
public class SylkUtility 
{

	public static int CHECKSUM_BYTES = 2;

	public static int LENGTH_BYTES = 2;
	
	

	/**
	 * Returns Sylk device from Array based on the sylk address	
	 * @param bApp
	 * @param sylkAddress
	 * @return
	 */
	public static BISylkDevice getSylkDevice (BIApplication bApp, int sylkAddress)
	{
		// The BIApplication is passed straight on as the BIMacro root, so the search covers
		// everything below it.
		BISylkDevice []bSylkDeviceArray = getAllSylkDevices (bApp); 
		BISylkDevice currSylkDevice = null;
		for(int i=0; i<bSylkDeviceArray.length; i++)
		{
			currSylkDevice = bSylkDeviceArray[i];
			if(currSylkDevice.getSylkAddress () == sylkAddress)
				return currSylkDevice;
		}
		// Returns null when no device has this address. If two devices share an address, the first
		// one found in depth-first order wins.
		return null;
	} 

	/**
	 * Returns an array of all the sylkdevices in the space
	 * @param bRoot
	 * @return
	 */
	public static BISylkDevice[] getAllSylkDevices(BIMacro bRoot)
	{
        Array bComps = new Array(BISylkDevice.class);
		loadAllSylkDevicesOfType(BISylkDevice.TYPE, bComps, bRoot);

        // trim() returns an array sized to the number of devices found, typed by the element class
        // given to the Array, so the cast holds. It returns an empty array when nothing matches.
        return (BISylkDevice[]) bComps.trim();

	}

	public static BISylkDevice[] getAllSylkDevicesOfType(Type type, BIApplication bRoot)
	{
        Array bComps = new Array(BISylkDevice.class);

        // For any type that is not BISylkDevice or a subtype, the result is an empty array. For a
        // subtype, every BISylkDevice is still collected, not only that subtype.
        if(type.is(BISylkDevice.TYPE))
        {
        	//only one type is enough at deep level it will be picked up
        	loadAllSylkDevicesOfType(BISylkDevice.TYPE, bComps, bRoot);
        }        

		return (BISylkDevice[]) bComps.trim();
	}

	/**
	 * Recursively collects all properties of the given type below bRoot
	 * @param type
	 * @param bComps
	 * @param bRoot
	 */
    private static final void loadAllSylkDevicesOfType(Type type, Array bComps, BIMacro bRoot)
    {
    	// bRoot must be a BComponent. The walk is depth-first over properties, and a match that is
    	// also a BIMacro is both added and searched below.
    	SlotCursor sc = ((BComponent)bRoot).getProperties();
        while( sc.next() )
        {
            BObject val = sc.get();
            if( val.getType().is(type) )
                bComps.add(val);
            if( val instanceof BIMacro)
            	loadAllSylkDevicesOfType(type, bComps, (BIMacro) val);
        }
    }
    
    /**
     * Creates a SylkModelInfo Object from the given payload
     * @param payload
     * @return
     */
    public static SylkModelInfo getSylkDeviceInfo(byte []payload)
    {
    	SylkModelInfo sylkModelInfo = new SylkModelInfo ();
		
    	// Layout: bytes 2..3 hold the data length, and the data starts at byte 4. Anything shorter
    	// than 4 bytes yields null.
    	if(payload == null || payload.length < 4)
    		return null;
    	int numBytesSent = BUtilityClass.unsignedByteArrayToInt(payload, 2, 2);
		// The declared length must fit after the 4-byte header. For example, with a 14-byte
		// payload it may be at most 10.
		if(numBytesSent <= 0 || numBytesSent > payload.length - 4)
			return null;
		// Integer division drops a trailing partial block. For example, 10 bytes with a 4-byte
		// block length gives 2 blocks and leaves 2 bytes unread.
		int numBlocks = (numBytesSent/BProxyFileDeviceData.FILE_DEVICE_DATA_LENGTH);
		int majorType = 0, minorType = 0;
		byte []coreModelInfoBytes = new byte[numBytesSent];
		System.arraycopy (payload, 4, coreModelInfoBytes, 
				0, coreModelInfoBytes.length);
		
		int startingLocation = 0;
		
		for(int i=0; i<numBlocks; i++)
		{
			// Each block's byte 1 is the major type and byte 2 the minor type. Byte 0 and any
			// later bytes are not read here.
			majorType = coreModelInfoBytes[startingLocation + 1] & 0xFF;
			minorType = coreModelInfoBytes[startingLocation + 2] & 0xFF;

			SylkDeviceModel model = new SylkDeviceModel();
			model.setMajorType(majorType);
			model.setMinorType(minorType);
			sylkModelInfo.addSylkDeviceModel(model);
			startingLocation += BProxyFileDeviceData.FILE_DEVICE_DATA_LENGTH;
		}
		sylkModelInfo.setMaxDevicesSupported(numBlocks);

		return sylkModelInfo;
    }




}
