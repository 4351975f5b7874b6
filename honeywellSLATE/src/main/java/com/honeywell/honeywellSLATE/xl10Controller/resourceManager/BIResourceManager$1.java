package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

/**
 * A class loader and cache that nothing uses: BIResourceManager.TYPE is loaded from its class literal.
 */
final class BIResourceManager$1 {

	static Class class_(String clsName, boolean isClass) {
		try {
			Class cls = Class.forName(clsName);
			// An array descriptor is resolved to its element class, which is the interface itself.
			if (!isClass)
				cls = cls.getComponentType();
			return cls;
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class interfaceClass; /* synthetic field */
}
