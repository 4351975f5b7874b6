package com.honeywell.honeywellSLATE.points;

/**
 * Holds the loader and class cache for BIOPointInterface. An interface cannot keep a static
 * non-final cache field itself.
 */
final class BIOPointInterface$1
{
    static Class loadClass(
                            String s,
                            boolean flag )
    {
        try
        {
            Class class1 = Class.forName( s );
            if( !flag )
                class1 = class1.getComponentType();
            return class1;
        }
        catch( ClassNotFoundException classnotfoundexception )
        {
            String s1 = classnotfoundexception.getMessage();
            throw new NoClassDefFoundError( s1 );
        }
    }

    /**
     * Stays null until begin$TYPE first fills it.
     */
    static Class bIOPointInterfaceClass;
}
