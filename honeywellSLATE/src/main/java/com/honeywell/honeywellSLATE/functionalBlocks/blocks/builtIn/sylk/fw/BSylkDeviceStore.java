/*
 * Keeps a sylk device's file stores as dynamic child properties and adds up their byte lengths.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

/**
 * This class is representing the FileStore of sylk device.
 */
public class BSylkDeviceStore extends BVector
{
  public javax.baja.sys.Type getType() { return TYPE; }
  
  public int getLengthInBytes()
  {
    int totalSize = 0;
    Property [] listOfBattFiles = this.getDynamicPropertiesArray();
    
    // Each dynamic property must hold a BSylkDeviceFileStore, or the cast throws. An empty store
    // gives 0. A single BSylkFileZeroStore with length 10 gives 10 + 4 = 14.
    for(int i =0; i < listOfBattFiles.length ; i++)
      totalSize +=((BSylkDeviceFileStore)this.get(listOfBattFiles[i])).getFileLengthInBytes();
    return totalSize;
  }
  
  public static final javax.baja.sys.Type TYPE;
  static { TYPE = Sys.loadType(BSylkDeviceStore.class); } 

}
