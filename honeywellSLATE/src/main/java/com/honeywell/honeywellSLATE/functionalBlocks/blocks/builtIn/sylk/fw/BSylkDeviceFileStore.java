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

  /**
   * For a non-Baja name the loaded class is treated as an array type and its element type is
   * returned. A missing class is rethrown as NoClassDefFoundError with the same message.
   */
  static Class resolveClass(String className, boolean isBaja) {
    try { 
      Class c = Class.forName(className); 
      if (!isBaja) c = c.getComponentType(); 
      return c; 
    }
    catch(ClassNotFoundException e) 
    { 
      String message = e.getMessage(); 
      throw new NoClassDefFoundError(message); 
    } 
  }
  static Class cachedClass;
}
