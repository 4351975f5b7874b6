package com.honeywell.honeywellSLATE.util;

import java.util.Collection;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * BUniqueNameGenerator 
 * Utility for creating unique names in NX.
 * 
 * Can be used in 2 ways - Create a new Generator either by giving the Available Names and the New Name Set in the constructor or setting the two names via setter or appender methods.
 * When using appender methods or setter methods, call generateUniqueNameSet method to generate unique names
 *
 */
public class BUniqueNameGenerator extends BComponent 
{
	/**
	 * Registers this component type with the Baja type system.
	 */
	public static final Type	TYPE	= Sys.loadType(BUniqueNameGenerator.class);
	public Type getType() { return TYPE; }
	
	/**
	 * Set by every change to inputs; generateUniqueNameSet rebuilds only when it is true and
	 * otherwise returns the cached result.
	 */
	private boolean generateFlag = true;
	
	private int maxLength = 0;
	private boolean maxLengthFlag = false;
	
	/**
	 * Names the caller wants made unique; entries must be Strings or null.
	 */
	private Array proposedNameSet = new Array();
	private String newName = "";
	private Array newNameSet = new Array();
	boolean caseSensitive = true;
	
	/*
	 * Called when a child is added; records the unescaped name given to the new slot 
	 */
	public void added(Property prop, Context cx){
      // Records the name the framework assigned to the most recently added child; checkName reads
      // the result from here.
      newName = SlotPath.unescape(prop.getName()) ;  
	}
	
	/**
	 * Appending of an Array of strings for available names
	 * 
	 * @param updateList
	 */
	public void appendAvailableNames(Array updateList){	    
	  // An empty list returns early and leaves generateFlag unchanged.
	  if (updateList.size() == 0){
        BUtilityClass.LOG.trace("Given array is empty");
        return;
	  }
	  else{
		 // Each available name becomes a child slot, so slot naming detects clashes. Strings,
		 // components and slots are taken by name; other types are skipped. In case-insensitive
		 // mode names are lowercased.
		 for(int i=0; i<updateList.size(); i++){
		   try{		     
			 if(updateList.get(i) instanceof String){
			   if(caseSensitive)
			      add(SlotPath.escape(SlotPath.unescape(((String)updateList.get(i)).trim())), new BComponent());
			   else
			      add(SlotPath.escape(SlotPath.unescape(((String)updateList.get(i)).toLowerCase().trim())), new BComponent());
			 }else if(updateList.get(i) instanceof BComponent){
			   if(caseSensitive)
			     add(((BComponent)updateList.get(i)).getName().trim(), new BComponent());
			   else
			     add(((BComponent)updateList.get(i)).getName().toLowerCase().trim(), new BComponent());
			 }else if(updateList.get(i) instanceof Slot){
			   if(caseSensitive)  
			     add(((Slot) updateList.get(i)).getName().trim(), new BComponent());
			   else
			     add(((Slot) updateList.get(i)).getName().toLowerCase().trim(), new BComponent());
			 }
		    }
		    catch(Exception e){;} //skip logging
         }
	  }
	    generateFlag = true;
	}
	
	/**
	 * Clearing of available names
	 */
	public void clearAvailableNames(){
      // Available names are held as child components, so removing all children clears them.
      removeAll();	 
	  generateFlag = true;
	}

    public void setAvailableNames(Object[]  updateList){
	  setAvailableNames(new Array(updateList));
    }
    
    public void setAvailableNames(Collection updateList){
    	setAvailableNames(new Array(updateList));
    }
    
    public void setAvailableNames(Array updateList){
	  removeAll();
	  appendAvailableNames(updateList);
	}
	

	/**
	 * Setting additional proposed name
	 * 
	 * @param proposedName
	 */
	public void appendProposedNameSet(String proposedName){
      proposedNameSet.add(proposedName);
      generateFlag = true;
	}
	
	/**
	 * Clearing of New Name Set
	 */
	public void clearProposedNameSet(){
      proposedNameSet.clear();
      generateFlag = true;
	}
	
	/**
	 * Setting proposed name
	 * 
	 * @param proposedName
	 */
    public void setProposedNameSet(String proposedName){
      proposedNameSet.clear();
      proposedNameSet.add(proposedName);
      generateFlag = true;
    }
	
	/**
	 * Setting proposed name
	 * 
	 * @param proposedNameSet
	 */
    public void setProposedNameSet(Array proposedNameSet){
      // Keeps the caller's Array itself rather than a copy.
      this.proposedNameSet = proposedNameSet;
      generateFlag = true;
    }

    public void setProposedNameSet(Collection proposedNameSet) {
      this.proposedNameSet = new Array(proposedNameSet);
      generateFlag = true;
    }
    
    public void setProposedNameSet(Object[] proposedNameSet){
      this.proposedNameSet = new Array(proposedNameSet);
      generateFlag = true;
    }

	/**
	 * Enable checking of Maximum length of names
	 * 
	 * @param maxLenghFlag
	 */
	public void enableMaxLengthCheck(boolean maxLenghFlag){
      this.maxLengthFlag = maxLenghFlag; 
	}
	
	/**
	 * Get Max Length Check status
	 * @return boolean
	 */
	public boolean isMaxLengthCheckEnabled(){
      return maxLengthFlag;
	}
	
	/**
	 * Set the maximum length for the names
	 * 
	 * @param maxLength
	 */
	public void setMaxLength(int maxLength){
      this.maxLength = maxLength;
      // A positive length also turns on the length check, but zero or less does not turn it off.
      if(maxLength > 0)
        maxLengthFlag = true;
      generateFlag = true; 
	}
		
	/**
	 * Get the new Name Set
	 * 
	 * @return Array
	 */
	public Array getNewNameSet(){
	  return newNameSet;
	}
	
	/**
	 * Generate a Unique Name
	 * 
	 * @param updateName
	 * @return Array
	 */
	public Array generateUniqueName(Object[] updateList, String updateName){
	  setAvailableNames(updateList);
      // Adds to any names already proposed rather than replacing them.
      proposedNameSet.add(updateName);
	  return generateUniqueNameSet();
	}
	
	
	/**
	 * Generate a Unique Name
	 * 
	 * @param updateName
	 * @return Array
	 */
	public Array generateUniqueName(Collection updateList, String updateName){
      setAvailableNames(updateList);
      proposedNameSet.add(updateName);
      
      return generateUniqueNameSet();	  		  
	}
	
	
	/**
	 * Generate a Unique Name
	 * 
	 * @param updateName
	 * @return Array
	 */
	public Array generateUniqueName(Array updateList, String updateName){
      setAvailableNames(updateList);
      proposedNameSet.add(updateName);
      return generateUniqueNameSet();
	}
	
	/**
	 * Generate Unique Name Set
	 * 
	 * @param updateList
	 * @return Array
	 */
	public Array generateUniqueNameSet(Object[] updateList, Array updateNameSet){
      setAvailableNames(updateList);
      proposedNameSet = updateNameSet;
      
      return generateUniqueNameSet();
	}
	
	/**
	 * Generate Unique Name Set
	 * 
	 * @param updateList
	 * @return Array
	 */
	public Array generateUniqueNameSet(Collection updateList, Array updateNameSet){
      setAvailableNames(updateList);
      proposedNameSet = updateNameSet;
      
      return generateUniqueNameSet();
	}
	
	/**
	 * Generate Unique Name Set
	 * 
	 * @param updateList
	 * @return Array
	 */
	public Array generateUniqueNameSet(Array updateList, Array updateNameSet){
      setAvailableNames(updateList);
      proposedNameSet = updateNameSet;
      
      return generateUniqueNameSet();
	}
	
	/**
	 * Generate Unique Name Set
	 * 
	 * @return Array
	 */
	public Array generateUniqueNameSet(){
      if(generateFlag){
    	newNameSet.clear();
    	String unescapedStr;
        // Returns null, not an empty Array, if either input is empty; the cached flag stays true.
        if(proposedNameSet.size() == 0 && getChildComponents().length == 0){
          BUtilityClass.LOG.trace("Pls set the available Names & New Name Set");
	      return null;
        }
        else if(getChildComponents().length == 0){
          BUtilityClass.LOG.trace("Pls set the available Names");
	      return null;
        }
        else if(proposedNameSet.size() == 0){
          BUtilityClass.LOG.trace("Pls set the New Name Set");
	      return  null;
        }

        for(int i=0; i<proposedNameSet.size(); i++){
  		  // A non-String entry throws ClassCastException here.
  		  String newname = (String) this.proposedNameSet.get(i);
          if (newname != null) {
        	unescapedStr = SlotPath.unescape(newname);
        	if(caseSensitive)
              checkName(unescapedStr);
        	else
        	  checkName(unescapedStr.toLowerCase());
            
            if(maxLengthFlag)
              checkNameWithLength();
            
            // Restores the caller's casing. For example, "Fan" with "fan" already taken gives
            // "fan1" and then "Fan1": the digit suffix is kept and the prefix is taken from the
            // original.
            if(!caseSensitive) {
              /* makes sure that given the name the case of the unescapedStr letters is maintained,
               * since checkName() was called with the lowercase name
               */
            	int splitIndex = 0;
                int i3 = 0;
                try {
                  // Walks left while the tail still parses as a number; the first failure leaves
                  // i2 at the last non-digit position.
                  for(splitIndex = newName.length()-1; splitIndex > 0; splitIndex--)
                    Integer.parseInt(newName.substring(splitIndex));
                }
                catch(Exception e) {
                  String numberSuffix = newName.substring(splitIndex+1, newName.length());  // retrieve the numbers at the end of the name 
                  String namePrefix = newName.substring(0, splitIndex+1);                 // retrieve the part of the name prior numbers
                  newName = (unescapedStr.substring(0, namePrefix.length())) + numberSuffix;
                }
            }
            
            newNameSet.add(newName);
          }
          else {
            // Null keeps its place, so output positions match input positions.
            newNameSet.add(null);
          }
        }
      
        // checkName added each result as a child slot; these are removed so the available set
        // holds only the original names.
        for(int j=0; j<newNameSet.size(); j++){
          // we need this because checkName method does the update right now.
          if (newNameSet.get(j) != null) {
            if(caseSensitive) {
              remove(SlotPath.escape((String)newNameSet.get(j)));
            }
            else if(get(SlotPath.escape(((String)newNameSet.get(j)).toLowerCase())) != null) {
              remove(SlotPath.escape(((String)newNameSet.get(j)).toLowerCase()));
            }
          }
        }
      
        generateFlag = false;
      }
      return newNameSet;
	}
	
    /**
     * removes the trailing underscore at the end of the name
     *  
     * @param name
     * @return String without underscore(_) at the end
     */
    private final String removeUnderscoreFromEnd(String name){
        try{
          // The loop condition also holds for an empty string (-1 equals -1), so substring then
          // throws, which is printed and ends the loop.
          while (name.lastIndexOf('_') == name.length()-1) {
            name = name.substring(0, name.length()-1); // drop the trailing underscore
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      return name;
    }	
	
	/**
	 * Checks and gives a unique name
	 * 
	 * @param name
	 */
	private final void checkName(String name){
	  try{ 
            // The generator must sit in a component space so Mark.copyTo can add children with
            // unique names; the framework appends a number on a clash.
            BComponentSpace space = new BComponentSpace("foo",null,BOrd.make("foo:"));
            space.setRootComponent(this);         					
	  	  	
	  	  	try{
                String stripName2 = removeUnderscoreFromEnd(name);
                Mark mark2 = new Mark(new BComponent(),stripName2.trim());
                // Adding the child triggers added(), which stores the unique name in newName.
                mark2.copyTo(this, null);
	    	  
	  	  	  // If the numbered name is too long, the suffix is removed and the base is marked
	  	  	  // again.
	  	  	  if(this.maxLengthFlag && newName.length() > this.maxLength){
                  this.remove(SlotPath.escape(newName));
                  int i = 0;
                  try {
                    for(i = newName.length()-1; i > 0; i--)
                      Integer.parseInt(newName.substring(i));
                  }catch(Exception e){
                    stripName2 = newName.substring(0, i+1); // retrieve the part of the name prior numbers
                  }
                    String stripname = removeUnderscoreFromEnd(stripName2);
                    Mark mark3 = new Mark(new BComponent(),stripname.trim());
                    mark3.copyTo(this, null);
	  	  	  }	    	    	  	  	  
	  	  	}catch(Exception e){
	  	 	  BUtilityClass.LOG.trace("Exception",e);
	  	  	}		
	   }catch(Exception e){
          BUtilityClass.LOG.trace("Exception",e);
	   }
	}
	
		
	/**
	 * checks for maxlength and gives correct uniquenames with appropriate lengths
	 */
	private final void checkNameWithLength(){

      // Keeps cutting one character from before the numeric suffix until the name fits; the
      // recursion ends once the name length is within maxLength.
      if(newName.length() > maxLength){
        this.remove(SlotPath.escape(newName));
        checkName(reduceLength(newName));
        checkNameWithLength();
      }
	}
	
	/**
	 * This method reduces length of the long strings
	 * reduces the character towards end
	 *  
	 * @param name
	 * @return String
	 */
	private final String reduceLength(String name){
	  int i = 0;
	  String stripname = "";
	  try {
        // Finds where the numeric tail starts; the catch keeps the text before the character at
        // index i. For example, "Pump12" gives "Pum".
        for(i = name.length()-1; i > 0; i--){
          stripname = name.substring(i);
          Integer.parseInt(stripname);
        }
        
	  }catch(Exception e){
		stripname = name.substring(0, i);
	  }
	
	  return stripname;
	}
	
	
	/**
	 * Case sensitivity is fixed here; the other fields keep their defaults.
	 */
	public BUniqueNameGenerator(boolean caseSensitive){
	  this.caseSensitive = caseSensitive;
	}
	
	 /**
	 * @param updateList
	 * @param updateNameSet
	 */
	  public BUniqueNameGenerator(Array updateList, String updateNameSet, int maxLength, boolean caseSensitive)
	  {
	    this.caseSensitive = caseSensitive;
        setAvailableNames(updateList);
        this.proposedNameSet.add(updateNameSet);
        this.maxLength = maxLength;
        if(maxLength > 0)
          this.maxLengthFlag = true;
	  }
	    
	  /**
     * @param updateList
     * @param updateNameSet
     */
      public BUniqueNameGenerator(Array updateList, Array updateNameSet, int maxLength, boolean caseSensitive)
      {
        this.caseSensitive = caseSensitive;
        setAvailableNames(updateList);
        this.proposedNameSet = updateNameSet;
        this.maxLength = maxLength;
        if(maxLength > 0)
          this.maxLengthFlag = true;
      }

  /**
   * @param updateList
   * @param updateNameSet
   */
    public BUniqueNameGenerator(Collection updateList, String updateNameSet, int maxLength,
            boolean caseSensitive)
    {
      this.caseSensitive = caseSensitive;
      setAvailableNames(updateList);
      this.proposedNameSet.add(updateNameSet);
      this.maxLength = maxLength;
      if(maxLength > 0)
        this.maxLengthFlag = true;
    }

    /**
     * @param updateList
     * @param updateNameSet
     */
      public BUniqueNameGenerator(Collection updateList, Array updateNameSet, int maxLength,
             boolean caseSensitive)
      {
        this.caseSensitive = caseSensitive;
        setAvailableNames(updateList);
        this.proposedNameSet = updateNameSet;
        this.maxLength = maxLength;
        if(maxLength > 0)
          this.maxLengthFlag = true;
      }
  
	/**
	 * @param updateList
	 * @param updateNameSet
	 */
	  public BUniqueNameGenerator(Object[] updateList, String updateNameSet, int maxLength,
	             boolean caseSensitive)
	  {
	    this.caseSensitive = caseSensitive;
	    setAvailableNames(updateList);
	    this.proposedNameSet.add(updateNameSet);
	    this.maxLength = maxLength;
	    if(maxLength > 0)
	      this.maxLengthFlag = true;
	  }
	    
	  /**
	   * @param updateList
	   * @param updateNameSet
	   */
	    public BUniqueNameGenerator(Object[] updateList, Array updateNameSet, int maxLength,
	           boolean caseSensitive)
	    {
   	    this.caseSensitive = caseSensitive;
	      setAvailableNames(updateList);
	      this.proposedNameSet = updateNameSet;
	      this.maxLength = maxLength;
	      if(maxLength > 0)
	        this.maxLengthFlag = true;
	    }
   
}
