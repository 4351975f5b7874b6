package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkDeviceFileStore extends BVector
{
  public Type getType() { return TYPE; }
  
  // Base store has no content; subclasses report their own length.
  public int getFileLengthInBytes()
  {
      	return 0;
	
  }
  
  // Rebuilds the rows of the tables the store holds; the base store has none.
  public void addRows()
  {
  }
  
  public static final javax.baja.sys.Type TYPE;
  static { TYPE = Sys.loadType(BSylkDeviceFileStore.class); } 

}
