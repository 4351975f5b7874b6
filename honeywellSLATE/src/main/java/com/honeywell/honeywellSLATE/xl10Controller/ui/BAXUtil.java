/*
 * Reads enum and property definitions from an XML file given by an ord, and turns them into Baja
 * enum values, enum ranges and drop-down contents; static helpers add unit conversion and lexicon
 * lookup. The constructor parses the file once into root. Several readers call initXML again while
 * root is still null and return null or -1 if that parse also fails. Each enum is a child of the
 * root named after the enum. Its own children use the enum tag as their element name and carry the
 * ordinal in a v attribute, and the parent carries its default ordinal in a default attribute. The
 * fill and reset methods build a range from that element, choose the selected value, and put
 * lexicon-translated tags into a BListDropDown or BEnumDropDown.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.units.BUnit;
import javax.baja.units.BUnitConversion;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

public class BAXUtil extends BObject 
{
    /* ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAXUtil.class);

  public Type getType() { return TYPE; }

    /* ------------ END BAJA AUTO GENERATED CODE -------------- */



    public void initXML() 
    {
        // A null path leaves root unchanged, so callers that check root after this call see null.
        if(sXmlPath == null)
        {
            BUtilityClass.LOG.trace("getEnumFromXml--path is null");
            return;
        }
        try
        {
            // Resolves the ord to a BIFile and parses its stream. Any failure is only logged and
            // leaves root as it was.
            this.root = XParser.make(((BIFile)BOrd.make(sXmlPath).get()).getInputStream()).parse();
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("getEnumFromXml -- exception:"+sXmlPath);
            return;
        }
    }

    /**
     * Returns one display string per ordinal, in the range's ordinal order. As a second result,
     * the enum's default tag, translated when the lexicon has it, is inserted at the start of
     * stBuffer.
     */
    public String[] getEnumTagsAndValue(String sEnumName, Lexicon lx,StringBuffer stBuffer)
    {
        String[] sEnumStrings=null; 
        int[] nEnumArray=null;
        BEnum bEnum=getEnumFromXml(sEnumName);    
        BEnumRange bRange=bEnum.getRange();
        nEnumArray=bRange.getOrdinals();
        sEnumStrings = new String[nEnumArray.length];
        if(lx != null)
        {
            for(int i=0;i< nEnumArray.length; i++)
            {
                // Looks up each tag in the lexicon and falls back to the raw tag when the lexicon
                // has no entry.
                if(lx.get(bRange.getTag(nEnumArray[i]))!=null)
                    sEnumStrings[i]=lx.get(bRange.getTag(nEnumArray[i]));
                else
                    sEnumStrings[i]=bRange.getTag(nEnumArray[i]);
            }
            if(lx.get(bEnum.getTag())!=null)
                stBuffer.insert(0,lx.get(bEnum.getTag()));
            else
                stBuffer.insert(0,bEnum.getTag());
        }
        else
        {
            for(int i=0;i< nEnumArray.length; i++)
            {
                sEnumStrings[i]=bRange.getTag(nEnumArray[i]);
            }
            stBuffer.insert(0,bEnum.getTag());
        }

        return sEnumStrings;
    }

    public BEnum getEnumFromXml(String sEnumName)
    {
        if(root == null) 
        {
            BUtilityClass.LOG.trace("getEnumFromXml -- root is null.");
            initXML();
            if(root == null)
            {
                BUtilityClass.LOG.trace("getEnumFromXml -- root is null again.");
                return null;
            }
        }

        // Example: <mode default="1"><off v="0"/><on v="1"/></mode> yields a range with ordinals 0
        // and 1 tagged off and on, and the enum returned is on.
        XElem enumElement = root.elem(sEnumName);
        String[] names = new String[enumElement.contentSize()];
        int[] values= new int[enumElement.contentSize()];

        for(int i=0; i < enumElement.contentSize(); i++)
        {
            XElem child=enumElement.elem(i);
            names[i]=child.name();
            values[i]=child.geti("v");
        }

        // The default attribute must hold an integer; otherwise parseInt throws
        // NumberFormatException.
        int nDefault = Integer.parseInt(enumElement.get("default"));
        BEnumRange bEnumRange= BEnumRange.make(values,names);
        BEnum bEnum = bEnumRange.get(nDefault);

        return bEnum;
    }


    /**
     * Unlike getEnumFromXml, this does not retry initXML; it returns null while root is null.
     */
    public BEnumRange getEnumRangeFromXml(String sEnumName)
    {
        if(root == null) 
            return null;

        XElem enumElement = root.elem(sEnumName);
        String[] names = new String[enumElement.contentSize()];
        int[] values= new int[enumElement.contentSize()];

        for(int i=0; i < enumElement.contentSize(); i++)
        {
            XElem child=enumElement.elem(i);
            names[i]=child.name();
            values[i]=child.geti("v");
        }

        return BEnumRange.make(values,names);
    }

    /**
     * Handles a two-level enum. Among the children of the named element, it picks the first whose
     * v equals filterValue and builds a range from that child's own children. Example: filterValue
     * 2 selects <group v="2"><a v="0"/><b v="1"/></group>, which gives tags a and b.
     */
    public BEnumRange getEnumSubRangeFromXml(String sEnumName,int filterValue)
    {
        if(root == null) 
            return null;

        XElem enumParentElement = root.elem(sEnumName);
        XElem enumSelectedElement=null;

        XElem[] arrayEnums = enumParentElement.elems();
        for(int i=0;i<arrayEnums.length;i++)
        {
            if(arrayEnums[i].geti("v") == filterValue )
            {
                enumSelectedElement=arrayEnums[i];
                break;
            }
        }

        String[] names = new String[enumSelectedElement.contentSize()];
        int[] values= new int[enumSelectedElement.contentSize()];

        for(int i=0; i < enumSelectedElement.contentSize(); i++)
        {
            XElem child=enumSelectedElement.elem(i);
            names[i]=child.name();
            values[i]=child.geti("v");
        }

        return BEnumRange.make(values,names);
    }

    /**
     * Maps a list position to an ordinal by taking the XML child at the same position. This
     * assumes the drop-down lists items in the same order as the enum's children in the file.
     * Example: selected index 2 returns the v of the third child.
     */
    public int getOrdOfSelectedItem(String enumName,BListDropDown listDropDown)
    {
        if(root==null)
        {
            BUtilityClass.LOG.trace("getOrdOfSelectedItem -- root is null.");
            initXML();
            if(root == null)
            {
               BUtilityClass.LOG.trace("getOrdOfSelectedItem -- root is null again.");
               return -1;
            }
        }
        XElem enumElement = root.elem(enumName);
        int selectedIndex =listDropDown.getList().getSelectedIndex();
        XElem selectedEnumElement=null;
        selectedEnumElement=enumElement.elem(selectedIndex);
        return selectedEnumElement.geti("v");
    }

    public int getOrdOfSelectedItem(String enumName,int selectedIndex)
    {
        if(root==null)
        {
            BUtilityClass.LOG.trace("getOrdOfSelectedItem -- root is null.");
            initXML();
            if(root == null)
            {
               BUtilityClass.LOG.trace("getOrdOfSelectedItem -- root is null again.");
               return -1;
            }
        }
        XElem enumElement = root.elem(enumName);
        return enumElement.elem(selectedIndex).geti("v");
    }
    
    /**
     * selectedTag must be the raw element name, not lexicon-translated text, because it is matched
     * against child element names.
     */
    public int getOrdOfSelectedItem(String enumName, String selectedTag)
    {
        if(root==null)
        {
            initXML();
            if(root == null)
            {
               return -1;
            }
        }
        XElem enumElement = root.elem(enumName);
        return enumElement.elem(selectedTag).geti("v");
    }

    /**
     * Fills the drop-down with every value of the enum and selects currentOrdinal. If
     * currentOrdinal is -1, or the range rejects it with an exception, the XML default stays
     * selected. In every branch bRange ends up as the range of the enum read from the XML.
     */
    public void fillList(String sEnumName,Lexicon lx, BListDropDown listDropDown,int currentOrdinal)
    {
        int[] nEnumArray=null;
        boolean bSelectedOrdinal=false;
        BEnumRange bRange=null;       
        BEnum bEnum=getEnumFromXml(sEnumName);    
        bRange=bEnum.getRange();
        if( currentOrdinal != -1)
        {
           try {
        		   bEnum= bRange.get(currentOrdinal);
        		   bSelectedOrdinal=true;
           }
           catch(Exception e)
           {
        	   bSelectedOrdinal=false;
        	   bRange=bEnum.getRange();
           }
        }
        else
        {
          bSelectedOrdinal=false;
          bRange=bEnum.getRange();
        }
		if(bSelectedOrdinal == true)
		  {
			bRange=bEnum.getRange( );		    
		  }
		nEnumArray=bRange.getOrdinals();		
		// A BEnumDropDown stores each ordinal together with its text; a plain drop-down stores
		// text only.
		if(( listDropDown instanceof BEnumDropDown) )
		{
				BEnumDropDown enumDropDown = (BEnumDropDown)listDropDown;
				enumDropDown.removeAllItems();
				if(lx != null)
				{
					for(int i=0;i< nEnumArray.length; i++)
					{
						if(lx.get(bRange.getTag(nEnumArray[i]))!=null)
							enumDropDown.addItem(lx.get(bRange.getTag(nEnumArray[i])),nEnumArray[i]);
						else
							enumDropDown.addItem(bRange.getTag(nEnumArray[i]),nEnumArray[i]);
					}
					// The selection uses the same translated-or-raw text that was added as an
					// item, so setSelectedItem can find it among the list entries.
					if(lx.get(bEnum.getTag())!=null)
						enumDropDown.getList().setSelectedItem(lx.get(bEnum.getTag()));
					else
						enumDropDown.getList().setSelectedItem(bEnum.getTag());
				}
				else
				{
					for(int i=0;i< nEnumArray.length; i++)
					{
						enumDropDown.addItem(bRange.getTag(nEnumArray[i]),nEnumArray[i]);
					}
					// Without a lexicon, the tag is trimmed before selection.
					enumDropDown.getList().setSelectedItem(bEnum.getTag().trim());
				}			
		}
		else
        {
	        listDropDown.getList().removeAllItems();
	        if(lx != null)
	        {
	            for(int i=0;i< nEnumArray.length; i++)
	            {
	                if(lx.get(bRange.getTag(nEnumArray[i]))!=null)
	                    listDropDown.getList().addItem(lx.get(bRange.getTag(nEnumArray[i])));
	                else
	                    listDropDown.getList().addItem(bRange.getTag(nEnumArray[i]));
	            }
	            if(lx.get(bEnum.getTag())!=null)
	                listDropDown.getList().setSelectedItem(lx.get(bEnum.getTag()));
	            else
	                listDropDown.getList().setSelectedItem(bEnum.getTag());
	        }
	        else
	        {
	            for(int i=0;i< nEnumArray.length; i++)
	            {
	                listDropDown.getList().addItem(bRange.getTag(nEnumArray[i]));
	            }
	            listDropDown.getList().setSelectedItem(bEnum.getTag().trim());
	        }
        }

    }
    /**
     * Same as the ordinal variant, but the selection is given by its raw tag. An unknown tag makes
     * the range lookup throw, which falls back to the XML default; a null tag keeps the default
     * through bFound.
     */
    public void fillList(String sEnumName,Lexicon lx, BListDropDown listDropDown,String selectedItem)
    {
        int[] nEnumArray=null;
        BEnum bEnum=null;
        boolean bFound=false;
        BEnumRange bRange=null;       
        bEnum=getEnumFromXml(sEnumName);    

        try
        {
            if(selectedItem != null)
            {
                // Looks up the enum value by tag within the range from the XML.
                bEnum=bEnum.getRange().get(selectedItem);
                bRange=bEnum.getRange( );
            }
            else
                bFound=true;            
        }
        catch(Exception e)
        {
            bRange=bEnum.getRange( );
        }
        //No item given: use the default value and its range.
        if(bFound == true)
        {
            bRange=bEnum.getRange( );
        }
        nEnumArray=bRange.getOrdinals();
        if(( listDropDown instanceof BEnumDropDown) )
        {
            BEnumDropDown enumDropDown = (BEnumDropDown)listDropDown;
            enumDropDown.removeAllItems();
            if(lx != null)
            {
                for(int i=0;i< nEnumArray.length; i++)
                {
                    if(lx.get(bRange.getTag(nEnumArray[i]))!=null)
                        enumDropDown.addItem(lx.get(bRange.getTag(nEnumArray[i])),nEnumArray[i]);
                    else
                        enumDropDown.addItem(bRange.getTag(nEnumArray[i]),nEnumArray[i]);
                }
                if(lx.get(bEnum.getTag())!=null)
                    enumDropDown.getList().setSelectedItem(lx.get(bEnum.getTag()));
                else
                    enumDropDown.getList().setSelectedItem(bEnum.getTag());
            }
            else
            {
                for(int i=0;i< nEnumArray.length; i++)
                {
                    enumDropDown.addItem(bRange.getTag(nEnumArray[i]),nEnumArray[i]);
                }
                enumDropDown.getList().setSelectedItem(bEnum.getTag().trim());
            }           
        }
        else
        {
            listDropDown.getList().removeAllItems();
            if(lx != null)
            {
                for(int i=0;i< nEnumArray.length; i++)
                {
                    if(lx.get(bRange.getTag(nEnumArray[i]))!=null)
                        listDropDown.getList().addItem(lx.get(bRange.getTag(nEnumArray[i])));
                    else
                        listDropDown.getList().addItem(bRange.getTag(nEnumArray[i]));
                }
                if(lx.get(bEnum.getTag())!=null)
                    listDropDown.getList().setSelectedItem(lx.get(bEnum.getTag()));
                else
                    listDropDown.getList().setSelectedItem(bEnum.getTag());
            }
            else
            {
                for(int i=0;i< nEnumArray.length; i++)
                {
                    listDropDown.getList().addItem(bRange.getTag(nEnumArray[i]));
                }
                listDropDown.getList().setSelectedItem(bEnum.getTag().trim());
            }
        }
    }

	   /**
	    * Returns the index of the first item equal to str regardless of case, or -1 when none
	    * matches. Every item is cast to String.
	    */
	   public int findStr(BList list,String str)
	    {
	      for(int nloop=0; nloop < list.getItemCount();nloop++)
	      {	    	
	    	  String sItem=(String)list.getItem(nloop);	    	  
	    	  if(sItem.compareToIgnoreCase(str)==0)
	    	   return nloop;
	      }
	      return -1;
	    }
    
    /**
     * Changes only the selection, not the items. It picks the same value fillList would
     * (currentOrdinal when the range accepts it, otherwise the XML default), so the drop-down
     * should already have been filled for this enum.
     */
    public void resetList(String sEnumName, Lexicon lx, BListDropDown listDropDown, int currentOrdinal)
    {
        BEnumRange bRange=null;   
        BEnum bEnum=null; 
        
        boolean bSelectedOrdinal=false;
        
        bEnum=getEnumFromXml(sEnumName);    
        bRange=bEnum.getRange();
        if( currentOrdinal != -1)
        {
           try{
        		   bEnum= bRange.get(currentOrdinal);
        		   bSelectedOrdinal=true; 
           }
           catch(Exception e)
           {
        	   bSelectedOrdinal=false; 
        	   bRange=bEnum.getRange();
           }
        	
        }
        else
            bRange=bEnum.getRange();
        if(bSelectedOrdinal == true)
        {
            bRange=bEnum.getRange( );
        }
            if(lx != null)
            {
                if(lx.get(bEnum.getTag())!=null)
                    listDropDown.setSelectedItem(lx.get(bEnum.getTag()));
                else
                    listDropDown.setSelectedItem(bEnum.getTag());
            }
            else
            {
                listDropDown.getList().setSelectedItem(bEnum.getTag().trim());
            }
    }    

    /**
     * Returns the lexicon text for the tag whose ordinal equals ordinal. Returns null when no
     * lexicon is given or the ordinal is not in the range. Unlike the other readers here, it has
     * no fallback to the raw tag.
     */
    public String getStringForOrdinal(String sEnumName,Lexicon lx,int ordinal )
    {
        int[] nEnumArray=null;
        BEnum bEnum=null;
        bEnum=getEnumFromXml(sEnumName);
        BEnumRange bRange=bEnum.getRange();
        nEnumArray=bRange.getOrdinals();
        if(lx != null)
        {
            for(int i=0;i< nEnumArray.length; i++)
            {
                if(ordinal == nEnumArray[i])
                    return lx.get(bRange.getTag(nEnumArray[i]));
            }
            
                return null;
        }
        else
        {
            return null;            
        }   
    }


    /**
     * Copies the float v attribute of each child of the two named elements into the two caller
     * arrays, by position: child i goes to index i. Each array must be at least as long as its
     * element's child count. When no XML can be loaded, the arrays are left untouched.
     */
    public void getPropertyValues(String sPropertyOne,String sPropertyTwo,float[] propertyValuesForOne,float[] PropertyValuesForTwo)
    {
        if(root==null)
        {
            BUtilityClass.LOG.trace("getPropertyValues -- root is null.");
            initXML();
            if(root == null)
            {
               BUtilityClass.LOG.trace("getPropertyValues -- root is null again.");
               return;
            }
        }
        
        BUtilityClass.LOG.trace("Property = "+sPropertyOne);
        XElem tempElement = root.elem(sPropertyOne);
        if(tempElement == null)
          BUtilityClass.LOG.trace("Property is null");
        XElem propertyElementOne = tempElement;
        int EnumRangeLength =propertyElementOne.contentSize();
        BUtilityClass.LOG.trace("EnumRangeLength = "+EnumRangeLength);
        for(int nloopi=0;nloopi<EnumRangeLength;nloopi++)
        {            
            float nValue=propertyElementOne.elem(nloopi).getf("v");
            propertyValuesForOne[nloopi]=nValue;
        }       
        
         tempElement = root.elem(sPropertyTwo);
        if(tempElement == null)
          BUtilityClass.LOG.trace("Property is null");
        XElem propertyElementTwo= tempElement;
         EnumRangeLength =propertyElementTwo.contentSize();
        BUtilityClass.LOG.trace("EnumRangeLength = "+EnumRangeLength);
        for(int nloopi=0;nloopi<EnumRangeLength;nloopi++)
        {
            float nValue=propertyElementTwo.elem(nloopi).getf("v");
            PropertyValuesForTwo[nloopi]=nValue;
        }
        
        

    }


    /**
     * Finds the first root child whose name matches elementName regardless of case, and returns
     * the named attribute of each of its children, in document order. Returns null when no child
     * matches. An XException during the walk is logged and also yields null.
     */
    public String[] getAttributesFromXml(String elementName, String attributeName)
    {
       String[] tagList=null;

       XElem[] children=null;
       boolean elementFound=false;
       XElem rootChild=null;


       try
       {
          children=root.elems();
          for(int rootLoop=0;rootLoop<children.length;rootLoop++)
          {
             String rootName=children[rootLoop].name();
             if(rootName.equalsIgnoreCase(elementName))
             {
                elementFound=true;
                rootChild=children[rootLoop];
                break;
             }
          }

          if(elementFound==true)
          {
             children=rootChild.elems();
             tagList= new String[children.length];

             for(int i=0; i<children.length; i++)
             {
                tagList[i]=children[i].get(attributeName);
             }
             return tagList;
          }
          else
             return null;
       } 
       catch (XException e) 
       {
          BUtilityClass.LOG.trace("Exception in "+elementName+"in xml file"+sXmlPath);
       }
       return null;   
     }

     /**
      * Like getAttributesFromXml, but returns only the attribute of the first grandchild whose
      * name matches childEleName regardless of case. Returns null when either element is missing.
      */
     public String getAbsAttributeFromXml(String elementName, String childEleName, String attributeName)
     {
        String attributeValue=null;
        String[] tagList=null;

        XElem[] children=null;
        boolean elementFound=false;
        XElem rootChild=null;


        try
        {
           children=root.elems();
           for(int rootLoop=0;rootLoop<children.length;rootLoop++)
           {
              String rootName=children[rootLoop].name();
              if(rootName.equalsIgnoreCase(elementName))
              {
                 elementFound=true;
                 rootChild=children[rootLoop];
                 break;
              }
           }

           if(elementFound==true)
           {
              children=rootChild.elems();
              tagList= new String[children.length];

              for(int i=0; i<children.length; i++)
              {
                if(children[i].name().equalsIgnoreCase(childEleName))
                {
                  attributeValue=children[i].get(attributeName);
                  break;
                }      
              }
              return attributeValue;
           }
           else
              return null;
        } 
        catch (XException e) 
        {
           BUtilityClass.LOG.trace("Exception in "+elementName+" in :"+childEleName+"  :"+attributeName+" in xml file "+sXmlPath);
        }
        return null;   

     }  

     /**
      * Method getLexicon
      *
      * @param c of type Class
      *
      * @returns Lexicon
      */
     public static Lexicon getLexicon(Class c)
     {
         // Returns the lexicon of the module that contains the given class.
         BModule module=Sys.getModuleForClass(c);
         return module.getLexicon();
     }

     /**
      * Method getDisplayValue
      *
      * @param unit of type String
      * @param value of type double
      *
      * @returns double
      */
     public static double getDisplayValue(String unit, double value, int conversionType)
     {
         // Converts a value from the native unit to the unit that the given BUnitConversion type
         // prefers for it. The unit name is resolved through BUtilityClass.getUnit.
         if(unit == null)
             throw new NullPointerException("Native unit cannnot be null");

         BUnit unit_1=BUtilityClass.getUnit(unit);
         BUnitConversion baxConvUnit_1= BUnitConversion.make(conversionType);

         BUnit baxConvertedUnit_1= baxConvUnit_1.getDesiredUnit(unit_1);
         return convertTo(unit_1,baxConvertedUnit_1, value);
     }

     /**
      * Method getNativeValue
      *
      * @param unit of type String
      * @param value of type double
      *
      * @returns double
      */
     public static double getNativeValue(String unit, double value, int conversionType)
     {
         if(unit == null)
             throw new NullPointerException("Native unit cannnot be null");

         BUnit unit_1=BUtilityClass.getUnit(unit);
         BUnitConversion baxConvUnit_1=BUnitConversion.make(conversionType);
         BUnit baxConvertedUnit_1=baxConvUnit_1.getDesiredUnit(unit_1);
         // Converts in the opposite direction from getDisplayValue, from the preferred unit back
         // to the native one. With the same unit and conversionType, the two methods undo each
         // other.
         return convertTo(baxConvertedUnit_1,unit_1, value);
     }

     /**
      * Symbol of the unit that the conversion type prefers. Unlike the value converters, there is
      * no explicit null check on unit.
      */
     public static String getDisplaySymbol(String unit, int conversionType)
     {
         BUnit unit_1=BUtilityClass.getUnit(unit);
         return BUnitConversion.make(conversionType).getDesiredUnit(unit_1).getSymbol();
     }

     public static double convertTo(BUnit fromUnit, BUnit toUnit, double value)
     {
        return fromUnit.convertTo(toUnit, value);
     }

     public static String getDisplaySymbol(String unit)
     {
         BUnit targetUnit=BUtilityClass.getUnit(unit);
         return targetUnit.getSymbol();
     }

    /**
     * Parses the file once at construction. A null path or a failed parse leaves root null, and
     * initXML can try again later.
     */
    public BAXUtil(String xmlPath)
    {
        
        sXmlPath=xmlPath;
        if(sXmlPath == null)
        {
            BUtilityClass.LOG.trace("getEnumFromXml--path is null");
            return ;
        }
        try
        {
            this.root = XParser.make(((BIFile)BOrd.make(sXmlPath).get()).getInputStream()).parse();
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("getEnumFromXml -- exception:"+sXmlPath);
            return ;
        }
    }
    /**
     * Ord string of the XML file, kept so that initXML can parse it again.
     */
    String sXmlPath;
    /**
     * The parsed document element, read by every lookup here. It stays null until a parse
     * succeeds.
     */
    public XElem root;
}
