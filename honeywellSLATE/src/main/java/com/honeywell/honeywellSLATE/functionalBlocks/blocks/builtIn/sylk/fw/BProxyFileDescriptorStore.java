package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy file header holding a checksum and a length. Both are declared with u16 facets but are
 * held as floats.
 */
public class BProxyFileDescriptorStore extends BVector
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "checksum"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>checksum</code> property.
   * Checksum for this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#getChecksum
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#setChecksum
   */
  public static final Property checksum = newProperty(0, (char)-1, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  /**
   * Get the <code>checksum</code> property.
   * Checksum for this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#checksum
   */
  public float getChecksum() { return getFloat(checksum); }

  /**
   * Set the <code>checksum</code> property.
   * Checksum for this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#checksum
   */
  public void setChecksum(float v) { setFloat(checksum, v, null); }

////////////////////////////////////////////////////////////////
// Property "length"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>length</code> property.
   * Length of this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#getLength
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#setLength
   */
  public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  /**
   * Get the <code>length</code> property.
   * Length of this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#length
   */
  public float getLength() { return getFloat(length); }

  /**
   * Set the <code>length</code> property.
   * Length of this file.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore#length
   */
  public void setLength(float v) { setFloat(length, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public  Type getType() { return TYPE; }
  /**
   * Type registration for this descriptor vector.
   */
  public static final Type TYPE = Sys.loadType(BProxyFileDescriptorStore.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
