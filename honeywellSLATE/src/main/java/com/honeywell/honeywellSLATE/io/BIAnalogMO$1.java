/*
 * Loads a class by name, optionally unwrapping an array class to its element type.
 */
package com.honeywell.honeywellSLATE.io;

final class BIAnalogMO$1
{
  static Class loadClass(String className, boolean keepArrayType)
  {
    try {
      Class loadedClass = Class.forName(className);
      // Non-array classes yield null here.
      if (!keepArrayType)
        loadedClass = loadedClass.getComponentType();
      return loadedClass; } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
