/*
 * Maps a controller model name to the factory that supplies that model's managers, validators and
 * point builders. Names are compared ignoring case. "Dummy" returns the in-module
 * DefaultModelFactory directly. Every other known name is resolved by loading a named class from
 * one of two bundles and calling its static getInstance through reflection. Unknown names and
 * loading failures both return null, so callers cannot tell the two apart from the result.
 * FactoryManager itself is a lazily created singleton.
 */
package com.honeywell.honeywellSLATE.factory;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.lang.reflect.Method;

/**
 * The factory manager gets the correct IModelFactory for a model name.
 */
public class FactoryManager implements IFactory {
    /**
     * Constructor
     */
    private FactoryManager() {

    }

    /**
     * Gets an instance of the FactoryManager
     * 
     * @return IFactory FactoryManager Object
     */
    public static FactoryManager getInstance() {
        // The first call creates the manager, and later calls return the same object from the
        // static field.
        if (factoryManager == null)
            factoryManager = new FactoryManager();
        return factoryManager;
    }

    /**
     * Gets an instance of the Model factory using reflection
     * 
     * @return IModelFactory ModelFactory object
     */
    private final IModelFactory getModelFactoryObject(String bundleName,
            String className) {
        // Stays null if any step below fails, because the whole lookup sits inside the try and the
        // catch only logs.
        IModelFactory factory = null;
        Class clazz = null;
        Method m = null;
        try {
            // Resolves the class by name within the given bundle. A missing bundle or class throws
            // into the catch below.
            clazz = BUtilityClass.loadClass(bundleName, className);
            // The null argument means no parameter types, so this looks up a public no-argument
            // getInstance. A class without one throws NoSuchMethodException.
            m = clazz.getMethod("getInstance", null);
            // Method.invoke ignores the receiver for a static method, so passing the Class object
            // has no effect. If the result does not implement IModelFactory, the cast throws
            // ClassCastException, which is also caught.
            factory = (IModelFactory) m.invoke((Object) clazz, null);
        } catch (Exception ex) {
            // Failures are logged only at trace level and then swallowed, so the caller just
            // receives null.
            BUtilityClass.LOG.trace("Error getting model factory:"
                    + ex.getMessage());
        }
        return factory;
    }

    /**
     * Gets the model factory for the given model name, loading it by
     * reflection except for the dummy model.
     * 
     * @return IModelFactory ModelFactory object
     */
    public IModelFactory getModelFactory(String modelName) {
        // modelName is the receiver of equalsIgnoreCase, so a null name throws
        // NullPointerException. Checks run in order and the first match wins. For example,
        // "model3" matches "Model3" and loads ModelFactory3 from honeywellLonSpyder, while the
        // BACnet names load from honeywellSLATEdevice. Nothing is cached here, so each call
        // repeats the reflective lookup.
        if (modelName.equalsIgnoreCase("Dummy"))
            return DefaultModelFactory.getInstance();
        else if (modelName.equalsIgnoreCase("Model1"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory1");
        else if (modelName.equalsIgnoreCase("Model2"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory2");
        else if (modelName.equalsIgnoreCase("Model3"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory3");
        else if (modelName.equalsIgnoreCase("Model4"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory4");
        else if (modelName.equalsIgnoreCase("Model5"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory5");
        else if (modelName.equalsIgnoreCase("Model6"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory6");
        else if (modelName.equalsIgnoreCase("MicroModel1"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.MicroModelFactory1");
        else if (modelName.equalsIgnoreCase("MicroModel2"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.MicroModelFactory2");
        else if (modelName.equalsIgnoreCase("MicroModel3"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.MicroModelFactory3");
        else if (modelName.equalsIgnoreCase("MicroModel4"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.MicroModelFactory4");
        else if (modelName.equalsIgnoreCase("MicroModel5"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.MicroModelFactory5");
        else if (modelName.equalsIgnoreCase("ModelBACnet1"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelBACnetFactory1");
        else if (modelName.equalsIgnoreCase("ModelBACnet2"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelBACnetFactory2");
        else if (modelName.equalsIgnoreCase("ModelBACnet3"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelBACnetFactory3");
        else if (modelName.equalsIgnoreCase("ModelMicroBACnet1"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelMicroBACnetFactory1");
        else if (modelName.equalsIgnoreCase("ModelMicroBACnet2"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelMicroBACnetFactory2");
        else if (modelName.equalsIgnoreCase("ModelMicroBACnet3"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelMicroBACnetFactory3");
        else if (modelName.equalsIgnoreCase("ModelMicroBACnet4"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelMicroBACnetFactory4");
        else if (modelName.equalsIgnoreCase("ModelMicroBACnet5"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelMicroBACnetFactory5");
        else if (modelName.equalsIgnoreCase("Model7"))
            return getModelFactoryObject("honeywellLonSpyder",
                    "com.honeywell.lonSpyder.factory.ModelFactory7");
        else if (modelName.equalsIgnoreCase("ModelBACnet4"))
            return getModelFactoryObject("honeywellSLATEdevice",
                    "com.honeywell.bacnetSLATE.factory.ModelBACnetFactory4");

        // Reached only when no listed name matched.
        return null;
    }

    /**
     * Null until the first getInstance call.
     */
    private static FactoryManager factoryManager = null;

}
