package com.honeywell.honeywellSLATE.util;

/**
 *  Utility Class for String related functions
 */

public final class StringUtils 
{
    /**
    * This method strips the quotes from the string
    *
    * @param sTemp String to be parsed
    * @return String with quotes stripped.
    */
    public static String stripQuotes (String sTemp)
    {
        // Throws NullPointerException on null input.
        String inputLine = sTemp;
        char ch;
        StringBuffer newLine = new StringBuffer ();
        for (int i = 0; i < inputLine.length(); i++) 
        {
            ch = inputLine.charAt(i);  
            // Removes every double quote, not only the outer pair. For example, a"b"c becomes abc.
            // Single quotes are kept.
            if (ch != '"')
            {
               newLine.append(ch);
            }
        }
        return newLine.toString ();
    }
}
