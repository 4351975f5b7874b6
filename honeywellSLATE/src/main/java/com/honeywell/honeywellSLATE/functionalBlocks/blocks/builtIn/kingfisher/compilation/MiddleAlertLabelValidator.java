/*
 * Turns a label into display-safe text. A value longer than 4 characters is replaced by name, and
 * name is not length-checked. Digits and '-' are kept. Letters in the upper set are made
 * uppercase, and b, d, r and t are made lowercase. Any other character becomes a space, so "abc1"
 * becomes "AbC1" and "kx" becomes two spaces.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

public class MiddleAlertLabelValidator
{
	protected static String getValidMiddleAlertLabel(String value, String name)
	{
		String returnValue = "";
		
		if(value.length() > 4)
		{
			value = name;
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
		String ret = " ";
		
		// The upper set is checked first, and matching ignores case, so 'R' and 'r' both come out
		// as 'r'.
		if( ((Character.isDigit(ch)) || (ch == '-')))
		{
			ret = ch + "";
		}
		else if(Character.isLetter(ch) && isValidUpperCaseChar(ch) )
		{
			ret = ((ch +"").toUpperCase());
		}
		else if(Character.isLetter(ch) && isValidLowerCaseChar(ch)){
			ret = ((ch + "").toLowerCase());
		}
		
		return ret.charAt(0);
	}
	
	private static final boolean isValidUpperCaseChar(char ch)
	{
		boolean status = false;
		
		int len = validUpperCaseChars.length;
		for(int i = 0; i< len; i++)
		{
			// The loop does not stop at the first match; the result is the same.
			if((validUpperCaseChars[i]+"").equalsIgnoreCase(ch+"") == true)
			{
				status = true;
			}
		}
		
		return status;
	}
	
	private static final boolean isValidLowerCaseChar(char ch)
	{
		boolean status = false;
		
		int len = validLowerCaseChars.length;
		for(int i = 0; i< len; i++)
		{
			if((validLowerCaseChars[i]+"").equalsIgnoreCase(ch+"") == true)
			{
				status = true;
			}
		}
		
		return status;
	}
	
	public static char [] validUpperCaseChars = {'A', 'C', 'E', 'F', 'G', 'H', 'I', 'J', 'L', 'N','O', 'P', 'S', 'U', 'Y', 'Z'};
	public static char [] validLowerCaseChars = {'b', 'd', 'r', 't'};
}
