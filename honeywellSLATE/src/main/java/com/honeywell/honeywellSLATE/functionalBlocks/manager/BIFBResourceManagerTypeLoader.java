package com.honeywell.honeywellSLATE.functionalBlocks.manager;

/**
 * A class loader and cache that nothing uses: BIFBResourceManager.TYPE is loaded from its class literal.
 */
final class BIFBResourceManagerTypeLoader
{
  static Class loadClass(String paramString, boolean paramBoolean)
  {
    try
    {
      // For "[Lx;" with paramBoolean false this returns class x, the array's component type.
      Class localClass = Class.forName(paramString);
      if (!paramBoolean)
        localClass = localClass.getComponentType();
      return localClass;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // Turned into an unchecked linkage error so that type loading in static initializers needs
      // no throws clause.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  static Class typeClass;
}
