/*
 * Turns a label into display-safe text. A value longer than 8 characters is replaced by name,
 * except that the name "SysMode" returns "Sys Mode" at once, without filtering. Each character is
 * then mapped so that digits, '/' and '-' are kept, letters are uppercased and anything else
 * becomes a space. For example, "Fan/1a" becomes "FAN/1A" and "a_b" becomes "A B".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

public class TopAlertLabelValidator
{
	public static String getValidTopAlertLabel(String value, String name)
	{
		String returnValue = "";
		if(value.length() > 8){
			if(name.equals("SysMode"))
			{
				value ="Sys Mode";
				return value;
			}
			else 
			{
				value = name;
			}
		}
		
		char[] inputValueArray = value.toCharArray();
		
		for(int i=0;i<inputValueArray.length;i++)
		{
			char ch = inputValueArray[i];
			char actualChar = getReplacedChar(ch);
		
			returnValue = returnValue + actualChar;
		}
		
		return returnValue;
	}
	
	private static final char getReplacedChar(char ch)
	{
		char ret = ' ';
		
		if( ((Character.isDigit(ch)) || (ch == '/' )|| (ch == '-')))
		{
			ret = ch;
		}
		else if(Character.isLetter(ch))
		{
			ret = Character.toUpperCase(ch);
		}
		
		return ret;
	}
}
