/*
 * Drop-down of enum values that remembers a default entry and switches back to it whenever it is
 * disabled. The default is set by the ordinal constructor or the three-argument setEnumRange, and
 * both throw InvalidEnumException for an ordinal outside the range. clearDefault stops the revert
 * but keeps the stored value.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BDefaultEnumDropDown extends BEnumDropDown {
	
  ///////////////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////////////

  public BDefaultEnumDropDown() {
	  this.init();
	 
  }
  public BDefaultEnumDropDown(BEnumRange er,Lexicon lex,int ordinal) {
	  this();
	  if(er.isOrdinal(ordinal))
		  super.setEnumRange(er, lex);
	  else 
		  throw new InvalidEnumException("The default ordinal is not in the specified enum range");
		 // Reached only when the ordinal is valid, since the else branch throws.
		 defaultEnum = er.get(ordinal);
		 defValSet = true;
		 this.er = er;
	
	 	 
  }

 BEnum defaultEnum;
 BEnumRange er;
 boolean defValSet;
////////////////////////////////////////////////////////////////
//Initializer
////////////////////////////////////////////////////////////////

private void init(){
	er = null;
	defValSet = false;
}
 
 /**
  * Method to set the enum range for the drop down.
  * @param newRange the enum range to set.
  * @param lex the lexicon.
  * @param defaultOrdinal the default ordinal, which must be in the range.
  */
 public void setEnumRange(BEnumRange newRange, final Lexicon lex, int defaultOrdinal)
 {
	  if(!newRange.isOrdinal(defaultOrdinal))
		  throw new InvalidEnumException("The default ordinal is not in the specified enum range");

	  // The old selection is cleared before the new range replaces the items, and the default
	  // ordinal is selected at the end.
	  getList().getSelection().deselectAll();
	  super.setEnumRange(newRange, lex);
	  defaultEnum = newRange.get(defaultOrdinal);
	  defValSet = true;
	  er = newRange;
	  setSelectedOrdinal(defaultOrdinal);
 }

 public void clearDefault(){
	 defValSet = false;
 }
 public void setEnabled(boolean b){
	    // Only disabling with a default set reverts the selection; enabling leaves it alone. A
	    // failed revert is printed, and the widget is still disabled.
	    if (defValSet && !b){
	    	try{
	    	this.setSelectedEnum(defaultEnum);
	    	}catch (Exception e){
	    		e.printStackTrace();
	    	}
	    }
	  super.setEnabled(b);
	 }	
public Type getType() { return TYPE; }

public static final Type TYPE = Sys.loadType(BDefaultEnumDropDown.class);

}
