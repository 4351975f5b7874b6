package com.honeywell.honeywellSLATE.points;

/**
 * A class loader and cache that nothing uses: BIPointResourceManager.TYPE is loaded from its class literal.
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
     * Never assigned.
     */
    static Class bIPointResourceManagerClass;
}
