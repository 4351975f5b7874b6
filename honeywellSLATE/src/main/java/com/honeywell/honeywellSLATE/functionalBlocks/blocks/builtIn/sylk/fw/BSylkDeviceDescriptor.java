package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Per-device descriptor. Its first three fields share one ub byte: 4 bits for the address from bit
 * 0, 3 bits for spaceBits from bit 4, and 1 bit for deviceDisable at bit 7.
 */
public class BSylkDeviceDescriptor extends BVector
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "destinationAddress"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>destinationAddress</code> property.
   * Address at which the device is configured.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#getDestinationAddress
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#setDestinationAddress
   */
  public static final Property destinationAddress = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 0, (byte)4, null));

  /**
   * Get the <code>destinationAddress</code> property.
   * Address at which the device is configured.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#destinationAddress
   */
  public float getDestinationAddress() { return getFloat(destinationAddress); }

  /**
   * Set the <code>destinationAddress</code> property.
   * Address at which the device is configured.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#destinationAddress
   */
  public void setDestinationAddress(float v) { setFloat(destinationAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "spaceBits"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>spaceBits</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#getSpaceBits
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#setSpaceBits
   */
  public static final Property spaceBits = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 4, (byte)3, null));

  /**
   * Get the <code>spaceBits</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#spaceBits
   */
  public float getSpaceBits() { return getFloat(spaceBits); }

  /**
   * Set the <code>spaceBits</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#spaceBits
   */
  public void setSpaceBits(float v) { setFloat(spaceBits, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceDisable"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>deviceDisable</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#getDeviceDisable
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#setDeviceDisable
   */
  public static final Property deviceDisable = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 7, (byte)1, null));

  /**
   * Get the <code>deviceDisable</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#deviceDisable
   */
  public float getDeviceDisable() { return getFloat(deviceDisable); }

  /**
   * Set the <code>deviceDisable</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#deviceDisable
   */
  public void setDeviceDisable(float v) { setFloat(deviceDisable, v, null); }

////////////////////////////////////////////////////////////////
// Property "devTypeMajor"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>devTypeMajor</code> property.
   * Major version of the device. 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#getDevTypeMajor
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#setDevTypeMajor
   */
  public static final Property devTypeMajor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  /**
   * Get the <code>devTypeMajor</code> property.
   * Major version of the device. 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#devTypeMajor
   */
  public float getDevTypeMajor() { return getFloat(devTypeMajor); }

  /**
   * Set the <code>devTypeMajor</code> property.
   * Major version of the device. 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#devTypeMajor
   */
  public void setDevTypeMajor(float v) { setFloat(devTypeMajor, v, null); }

////////////////////////////////////////////////////////////////
// Property "devTypeMinor"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>devTypeMinor</code> property.
   * Minor version of the device.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#getDevTypeMinor
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#setDevTypeMinor
   */
  public static final Property devTypeMinor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  /**
   * Get the <code>devTypeMinor</code> property.
   * Minor version of the device.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#devTypeMinor
   */
  public float getDevTypeMinor() { return getFloat(devTypeMinor); }

  /**
   * Set the <code>devTypeMinor</code> property.
   * Minor version of the device.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor#devTypeMinor
   */
  public void setDevTypeMinor(float v) { setFloat(devTypeMinor, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public  Type getType() { return TYPE; }
  /**
   * Type registration. The order of the slots defines the encoded layout.
   */
  public static final Type TYPE = Sys.loadType(BSylkDeviceDescriptor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
