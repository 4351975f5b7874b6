package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Describes one region of a binary file whose CRC may need correcting. The CRC covers length bytes
 * starting at offset, and is stored at checksumOffset.
 */
public class BFileModificationEntry extends BStruct 
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Property "isCrcCorrectionReq"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>isCrcCorrectionReq</code> property.
	 * This property is used to indicate whether CRC correction is required for
	 * the binary file or not.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#getIsCrcCorrectionReq
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#setIsCrcCorrectionReq
	 */
	public static final Property isCrcCorrectionReq = newProperty(0, false, null);
	
	/**
	 * Get the <code>isCrcCorrectionReq</code> property.
	 * This property is used to indicate whether CRC correction is required for
	 * the binary file or not.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#isCrcCorrectionReq
	 */
	public boolean getIsCrcCorrectionReq() { return getBoolean(isCrcCorrectionReq); }
	
	/**
	 * Set the <code>isCrcCorrectionReq</code> property.
	 * This property is used to indicate whether CRC correction is required for
	 * the binary file or not.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#isCrcCorrectionReq
	 */
	public void setIsCrcCorrectionReq(boolean v) { setBoolean(isCrcCorrectionReq, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "offset"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>offset</code> property.
	 * Modification CRC required starting offset in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#getOffset
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#setOffset
	 */
	public static final Property offset = newProperty(0, 0, null);
	
	/**
	 * Get the <code>offset</code> property.
	 * Modification CRC required starting offset in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#offset
	 */
	public int getOffset() { return getInt(offset); }
	
	/**
	 * Set the <code>offset</code> property.
	 * Modification CRC required starting offset in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#offset
	 */
	public void setOffset(int v) { setInt(offset, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "length"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>length</code> property.
	 * Modification CRC required length of data in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#getLength
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#setLength
	 */
	public static final Property length = newProperty(0, 0, null);
	
	/**
	 * Get the <code>length</code> property.
	 * Modification CRC required length of data in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#length
	 */
	public int getLength() { return getInt(length); }
	
	/**
	 * Set the <code>length</code> property.
	 * Modification CRC required length of data in the file.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#length
	 */
	public void setLength(int v) { setInt(length, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "checksumOffset"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>checksumOffset</code> property.
	 * Modification CRC offset in the file where the CRC
	 * present for this modification
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#getChecksumOffset
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#setChecksumOffset
	 */
	public static final Property checksumOffset = newProperty(0, 0, null);
	
	/**
	 * Get the <code>checksumOffset</code> property.
	 * Modification CRC offset in the file where the CRC
	 * present for this modification
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#checksumOffset
	 */
	public int getChecksumOffset() { return getInt(checksumOffset); }
	
	/**
	 * Set the <code>checksumOffset</code> property.
	 * Modification CRC offset in the file where the CRC
	 * present for this modification
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#checksumOffset
	 */
	public void setChecksumOffset(int v) { setInt(checksumOffset, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "fileLength"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>fileLength</code> property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#getFileLength
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#setFileLength
	 */
	public static final Property fileLength = newProperty(0, 0, null);
	
	/**
	 * Get the <code>fileLength</code> property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#fileLength
	 */
	public int getFileLength() { return getInt(fileLength); }
	
	/**
	 * Set the <code>fileLength</code> property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry#fileLength
	 */
	public void setFileLength(int v) { setInt(fileLength, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	/**
	 * Registers the struct type, so the five properties above are its only frozen slots, and they
	 * appear in this order.
	 */
	public static final Type TYPE = Sys.loadType(BFileModificationEntry.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
