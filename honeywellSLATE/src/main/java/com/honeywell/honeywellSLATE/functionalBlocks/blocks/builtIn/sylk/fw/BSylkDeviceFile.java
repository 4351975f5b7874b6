package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileDescriptor;

import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One device file. It pairs its proxy file descriptor with the raw binary contents.
 */
public  class BSylkDeviceFile 
extends BStruct
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	
	////////////////////////////////////////////////////////////////
	// Property "descriptor"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>descriptor</code> property.
	 * Device File Descriptor
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#getDescriptor
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#setDescriptor
	 */
	public static final Property descriptor = newProperty(0, new BProxyFileDescriptor(), null);
	
	/**
	 * Get the <code>descriptor</code> property.
	 * Device File Descriptor
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#descriptor
	 */
	public BProxyFileDescriptor getDescriptor() { return (BProxyFileDescriptor)get(descriptor); }
	
	/**
	 * Set the <code>descriptor</code> property.
	 * Device File Descriptor
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#descriptor
	 */
	public void setDescriptor(BProxyFileDescriptor v) { set(descriptor, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "fileData"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>fileData</code> property.
	 * binary data blob
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#getFileData
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#setFileData
	 */
	public static final Property fileData = newProperty(0, BBlob.make(null), null);
	
	/**
	 * Get the <code>fileData</code> property.
	 * binary data blob
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#fileData
	 */
	public BBlob getFileData() { return (BBlob)get(fileData); }
	
	/**
	 * Set the <code>fileData</code> property.
	 * binary data blob
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFile#fileData
	 */
	public void setFileData(BBlob v) { set(fileData, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public  Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceFile.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
}
