package com.honeywell.honeywellSLATE.functionalBlocks.manager;

/**
 * A class loader and cache that nothing uses: BIFBManager.TYPE is loaded from its class literal.
 */
final class BIFBManagerTypeLoader
{
  static Class loadClass(String paramString, boolean paramBoolean)
  {
    try
    {
      // With paramBoolean false the array class is unwrapped, so "[Lx;" returns class x.
      Class localClass = Class.forName(paramString);
      if (!paramBoolean)
        localClass = localClass.getComponentType();
      return localClass;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // A missing class at this point is a broken deployment, so it is raised as a linkage error
      // rather than a checked exception.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  static Class typeClass;
}
