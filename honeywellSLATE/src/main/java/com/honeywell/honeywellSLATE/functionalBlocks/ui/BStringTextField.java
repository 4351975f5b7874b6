package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;

/**
 * The <code>BStringTextField</code> is a extended version of
 * <code>BTextField</code>.  <code>BStringTextField</code>can be used for preventing the 
 * user from entering invalid string such as:
 * grater then the limit 
 * text starting with a not allowed start character or 
 * enter any other char which is not allowed.
 *
 */
public class BStringTextField
    extends BTextField 
{

  public static final Type TYPE = Sys.loadType(BStringTextField.class);
  /**
   * Defaults to true, so text starting with a digit or an underscore is refused unless this check
   * is turned off.
   */
  private boolean startLetterCheck;
  private boolean bDefaultCheck;
  private int nTextBoxLength;
  private String text = null;
  private String invalidDefaultChars;
  private String invalidStartTextChars;
  private String invalidChars;
  
  /**
   * Default Constructors
   */
  public BStringTextField()
  {
    super();
    initFields();
    // Records the starting text so keyTyped can restore it when an edit fails validation.
    text = getText();
    // Paste is blocked in every constructor because pasted text would skip the per-key validation
    // in keyTyped.
    super.setPasteEnabled(false);
  }
  public BStringTextField(int nTextBoxLength)
  {
    super();
    initFields();
    text = getText();
    this.nTextBoxLength = nTextBoxLength;
    super.setPasteEnabled(false);
  }
  public BStringTextField(String str)
  {
    super(str);
    initFields();
    text = str;
    super.setPasteEnabled(false);
  }

  public BStringTextField(String str, int visibleColumns)
  {
    super(str, visibleColumns);
    initFields();
    text = str;
    super.setPasteEnabled(false);
  }

  public BStringTextField(String str, int visibleColumns, boolean hideCharacters)
  {
    super(str, visibleColumns, hideCharacters);
    initFields();
    text = str;
    super.setPasteEnabled(false);
  }

 
  public void setText(String text)
  {

    super.setText(text);
    // Text set from code becomes the fallback value for the next bad key, even when it would fail
    // validation.
    this.text = text;
  }
    
  public Type getType() { return TYPE; }
    
  /**
   * Paste is always kept disabled, whatever flag is passed
   */
    
  public void setPasteEnabled(boolean enabled)
  {
    super.setPasteEnabled(false);
  }
    
  /**
   * Following method ignores keys typed together with alt, control or alt graph
   * and otherwise restores the previous text if the new text is not valid
   * @param e is an BKeyEvent object of the key typed on the keyboard
   */
  public void keyTyped(BKeyEvent e){
    // Keys with modifiers are dropped, which also blocks shortcuts such as copy and cut.
    if(e.isAltDown() || e.isControlDown() || e.isAltGraphDown()){
      e.consume();
    } else {
      super.keyTyped(e);
      // The key is applied first and then undone by restoring the last valid text; for example,
      // with length limit 3, typing a fourth letter puts back the three-letter text.
      if (isTextValid(getText()))
      {
        text = this.getText();
      }
      else
        setText(text);
    }
  }
    
  /**
   * Following method restricts the user from typing/copying/cutting the control 
   * category keys 
   * @param e is the event desired by the user
   */
  public void keyPressed(BKeyEvent e){
    if(e.isAltDown() || e.isControlDown() || e.isAltGraphDown()){
      e.consume();
    } else {
      super.keyPressed(e);
    }
  }
  
  /**
   * This method sets default char check flag
   * @param bDefaultCheck
   */
  public void enableDefaultCheck(boolean bDefaultCheck)
  {
    this.bDefaultCheck = bDefaultCheck;
  }

  /**
   * This function sets the maximum text length, 0 means no limit
   * @param nTextBoxLength
   */
  public void setMaximumLength(int nTextBoxLength)
  {
    this.nTextBoxLength = nTextBoxLength;
  }
  
  /**
   * This method set the string to stroe set of Non Allowed characters
   * @param unallowedText
   */
  public void setUnAllowableCharacters(char[] unallowedText)
  {
    if (unallowedText != null)
    {
      this.invalidChars = new String(unallowedText);
    }
    else
      this.invalidChars = null;
  }
  
  /**
   * This function tells whether string start letter has to be checked as
   * per requirement
   * @param startLetterCheck
   */
  public void setStartLetterCheck(boolean startLetterCheck)
  {
    this.startLetterCheck = startLetterCheck;
  }
  
  /**
   * This function sets the invalid string starting chars
   * @param unallowedText
   */
  public void setUnallowedStartTextChars(char[] unallowedText)
  {
    // Throws NullPointerException for a null array, unlike setUnAllowableCharacters.
    this.invalidStartTextChars = new String(unallowedText);
  }
  
  public String getInvalidStartTextChars()
  {
    return invalidStartTextChars;
  }
  public void setInvalidStartTextChars(String invalidStartTextChars)
  {
    this.invalidStartTextChars = invalidStartTextChars;
  }

  public String getInvalidDefaultChars()
  {
    return invalidDefaultChars;
  }

  public void setInvalidChars(String invalidChars)
  {
    this.invalidChars = invalidChars;
  }
    
  /**
   * Checks whether the text entered in the text field is valid
   * @param str is the string that is to be checked for the validation
   * @return true if the text is valid
   */
    
  private final boolean isTextValid(String str)
  {
    boolean bret = true;
    // Null and empty text are always valid, whatever limits are set.
    if (str == null)
      return bret;    
    //The string length can be zero so if the length is zero we can return true 
    if (str.length() == 0)
      return true;
    
    // Zero means no limit; with limit 8, a ninth character makes the text invalid.
    if(nTextBoxLength != 0)
    {
      if (str.length() > nTextBoxLength)
        return false;
    }
     // It is the responsibility of the panel, who is using this control to make sure the user has not specified those invalid
    //  start characters. That is why it has been intentionally not done here.
    if(startLetterCheck){
      // Throws NullPointerException if the start check is on while invalidStartTextChars has been
      // set to null.
      if(invalidStartTextChars.indexOf(str.charAt(0)) >= 0)
        return false;
    }
    
    /*This will check all special symbol characters */
    char[] space = str.toCharArray();
    for (int i=0;i<space.length;i++)
    {
      char c = space[i];
               
        if (bDefaultCheck)
        {
          int found = invalidDefaultChars.indexOf(c);
          if (found >= 0)
          {
            bret = false;
            break;
          }
        }
        if(invalidChars != null){
          int found = invalidChars.indexOf(c);
          
          if(found >= 0){
            bret = false;
            break;
          } 
        }
    }
    
    return bret;
  }

  private final void initFields() {
    startLetterCheck = true;
    text = getText();
    bDefaultCheck = true;
    nTextBoxLength = 0;
    invalidStartTextChars = "1234567890_";
    // The default check also refuses the space character and the backslash.
    invalidDefaultChars = "!@#$%^&*()-=+|;:\"<>?,./[]{} `~'\\" ;
    invalidChars = null;
  }

}
