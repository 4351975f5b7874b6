package com.honeywell.honeywellSLATE.xl10Controller.upload;

final class BIUploadClassHelper
{

	BIUploadClassHelper()
	{
	}

	// with asArray false the component type of the named array class is returned
	static Class lookupClass(String className, boolean asArray)
	{
		try
		{
			Class foundClass = Class.forName(className);
			// A name such as "[Lpkg.Name;" yields the array class, and its component type is the
			// named class itself.
			return asArray? foundClass : foundClass.getComponentType();
		}
		catch(ClassNotFoundException notFound)
		{
			String message = notFound.getMessage();
			// A missing class is turned into an error, because the caller runs during static
			// initialisation.
			throw new NoClassDefFoundError(message);
		}
	}

	static Class biUploadClass = null;

}
