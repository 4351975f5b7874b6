package com.honeywell.honeywellSLATE.points;

/**
 * Loader and cache helper for BIPointResourceManager, whose interface body cannot hold a mutable
 * static.
 */
final class BIPointResourceManager$1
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
     * Stays null until BIPointResourceManager.begin$TYPE first fills it.
     */
    static Class bIPointResourceManagerClass;
}
