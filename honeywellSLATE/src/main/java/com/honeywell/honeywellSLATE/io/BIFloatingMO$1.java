/*
 * Loads a class by name, optionally returning an array class's element type instead.
 */
package com.honeywell.honeywellSLATE.io;

final class BIFloatingMO$1
{
  static Class loadClass(String className, boolean keepArrayType)
  {
    try {
      Class loadedClass = Class.forName(className);
      if (!keepArrayType)
        loadedClass = loadedClass.getComponentType();
      return loadedClass; } catch (ClassNotFoundException e) {
      // A missing class surfaces as a NoClassDefFoundError carrying the original message.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
