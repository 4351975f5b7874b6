/*
 * Filters each keystroke in a text editor after it has been inserted. The base controller applies
 * the key first, then the resulting text and the typed character are checked, and on any failure a
 * Backspace command removes the character again. Checks run in order: maximum length,
 * caller-supplied forbidden characters, the default punctuation set, and a rule that the text may
 * not start with a digit or underscore. Setters turn each check on or off or configure it, and the
 * constructor sets the length limit.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.text.TextController;
import javax.baja.ui.text.commands.Backspace;

/** 
 * Extends {@link TextController} to create text fields that limit the amount 
 *  of characters that may be entered in a text field. It also only allows alphanumeric
 *  characters to be entered into the text field. 
 * 
 * 
 */
public class LimitTextController extends TextController
{
    
		public void setPasteEnabled(boolean enabled)
		{
			this.getEditor().setPasteEnabled(false);
		}
	/**
	 * Removes the typed character again if the text gets too long or the character is not allowed
	 */
    public void keyTyped(BKeyEvent keyEvent)
    {
    	// True only while this keystroke is being handled; every exit path below sets it back to
    	// false.
    	bKeyTyped = true;
        // The character is inserted first, so the checks below see the text as it is after typing.
        super.keyTyped(keyEvent);
      
      char ch = keyEvent.getKeyChar();
      
      try
      { 
			  // A limit of 0 turns the length check off. Example: with a limit of 8, text that
			  // grows to 9 characters has the typed character removed.
			  if(nTextBoxLength != 0)
			  {
			  		if((getEditor().getText()).length() > nTextBoxLength)
			  		{
                         bKeyTyped = false;
                         Backspace b = new Backspace(getEditor()); 
                         b.invoke();			  			
				  		 return;	
			  		}			  
			  
			  }
			  // Null until setUnAllowableCharacters supplies an array.
			  if(szUnAllowedCharacterArray != null)
			  {
			  		for(int nIndex = 0; nIndex < szUnAllowedCharacterArray.length; nIndex++)
			  		{	  		
			  			if(ch == szUnAllowedCharacterArray[nIndex])
			  			{
                            bKeyTyped = false;
                            Backspace b = new Backspace(getEditor()); 
                            b.invoke();
				      	    return;
			  		    }
			  		}
			  
			  }
			  // Compares only the typed character, not the rest of the text, against the default
			  // set.
			  if(bDefaultCheck)
			  {
					for(int nIndex = 0; nIndex < szDefaultUnAllowedCharacterArray.length; nIndex++)
					{
						if(ch == szDefaultUnAllowedCharacterArray[nIndex])
						{
                            bKeyTyped = false;
                            Backspace b = new Backspace(getEditor()); 
                            b.invoke();
				      	   return;
						}
						
					}			  
			  }
			  // Only the first character of the whole text is tested: "9abc" and "_x" are
			  // rejected, "a9" is accepted.
			  if(!bDisableCharCheck)
			  {
			     char[] szCharArray = getEditor().getText().toCharArray() ;
				
				  if( ( szCharArray[0] == '1' ) || ( szCharArray[0] == '2') 
				  ||( szCharArray[0] == '3')  || (szCharArray[0] == '4')
				  || ( szCharArray[0] == '5' ) 
				  || ( szCharArray[0] == '6' )||(szCharArray[0] == '7' )
				  || (szCharArray[0] == '8') || ( szCharArray[0] == '9')
				  || ( szCharArray[0] == '0') || ( szCharArray[0] == '_'))
				  {
                      bKeyTyped = false;
                      Backspace b = new Backspace(getEditor()); 
                      b.invoke();
				     return;	
				  }
				
			  }

             }
          catch(Exception e)
          {
        	  // Any exception in the checks, including indexing the first character of empty text,
        	  // also removes the typed character.
        	  bKeyTyped = false;
              Backspace b = new Backspace(getEditor()); 
              b.invoke();
          	 return;	  
          }
          bKeyTyped = false;
    }
    
    
	
    
    public void disableDefaultCheck(boolean bDefaultCheckFlag)
    {
    	// The value is stored as given, so passing true keeps the default check on and false turns
    	// it off.
    	bDefaultCheck = bDefaultCheckFlag;
    }
	public void disableCharCheck(boolean bDisableCharCheckF)
	{
		// Passing true skips the leading-character rule.
		bDisableCharCheck = bDisableCharCheckF;
	}
	public void setMaximumLength(int nMaxLength)
    {
    	// Passing 0 turns the length check off.
    	nTextBoxLength = nMaxLength; 
    }   
    public void setUnAllowableCharacters(char [] szCharArray)
    {
   		// A null argument is ignored and the current array is kept.
   		if(szCharArray != null)
   			szUnAllowedCharacterArray = szCharArray;
    }
    
    ///////////////////////////////////////////////////////////////
    // Initializer
    ///////////////////////////////////////////////////////////////   
    
    /** Initialization method */
    private final void init()
    {
    	 bDefaultCheck = true;
    	 bDisableCharCheck = false;
    	 bKeyTyped = false;
    	 nTextBoxLength = 0;
    	 propertyAttached = null;
    	 szUnAllowedCharacterArray = null;
    	 // The default forbidden set is punctuation, brackets and the space character; letters,
    	 // digits and underscore are not in it.
    	 szDefaultUnAllowedCharacterArray = new char[]{'!','@', '#', '$', '%', '^', '&', '*',
    		 '(', ')' ,'-', '=', '+', '|', ';',':', '"', '<', '>', '?', ',', '.', '/',']', '[', '}','{', ' ', '`', '~', '\'','\\'};
    }
    
    /** 
     * Constructor
     */
    public LimitTextController(int nMaxLength) 
    { 
        init();
        // Assigned after init(), which would otherwise reset it to 0.
        nTextBoxLength = nMaxLength;
    }


	///////////////////////////////////////////////////////////////
	// attributes
	///////////////////////////////////////////////////////////////
	 String propertyAttached;
	 char[] szDefaultUnAllowedCharacterArray;
	 char[] szUnAllowedCharacterArray;
	 boolean bDefaultCheck;
	 boolean bKeyTyped;
	 boolean bDisableCharCheck;
	 int nTextBoxLength;
}
