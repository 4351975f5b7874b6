package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.util.Lexicon;

/**
 * <p>The BEnumDropDown component is a widget that displays an enumRange
 * in a drop-down list format.<br>
 * The list displays the Tags in the EnumRange. The BEnumDropDown
 * allows the user to set and get an EnumRange along with the current selection.</p>
 *
 */
public class BEnumDropDown extends BListDropDown
{
	/**
	 * Holds one ordinal string per list position so ordinals stay linked after inserts and
	 * removals. It is filled when the list is populated and maintained by the add, insert and remove methods below.
	 */
	BList ltOrd; //for storing absolute positions of the items in list.
	                //only useful when some items added or removed from middle
	                //to link ordinal of item with what is shown in the list
	BEnum enumValue; //BEnum of this object
	BEnumRange erValue; //BEnumRange of this object
	Lexicon lx;
	
/*****************************************************************************/
//Returns the TYPE of the class for the ORD
/*****************************************************************************/
	public Type getType() { return TYPE; }
	
	public static final Type TYPE = Sys.loadType(BEnumDropDown.class);
/*****************************************************************************/
//Set the Enum to this component. The appropriate EnumRange is automatically
//picked up from this object.
/*****************************************************************************/
	 public void setEnum(BEnum baenum ,Lexicon lx)
	 {
	 	enumValue = baenum;
	 	this.lx = lx;
	 	// The range comes from the enum, so setSelectedEnum later compares against it.
	 	erValue = enumValue.getRange();
	 	populateList(baenum);
	 }



 /*****************************************************************************/
 //Set the input EnumRang to this object
 /*****************************************************************************/
	  public void setEnumRange(BEnumRange baenumrange , Lexicon lx)
	  {
		 erValue = baenumrange;
		 this.lx = lx;
		 
	  	 populateList(baenumrange);
	  }
	  public void setEnumRange(BEnumRange baenumrange)
	  {
		 erValue = baenumrange;
	  	 populateList(baenumrange);
	  }
/*******************************************************************************/
//Polpulate the list component with tags from the BEnum passed
/******************************************************************************/
	  private final  void populateList(BEnum baenum)
	  {
	  	BEnumRange ber = baenum.getRange();
	  	int ord[] = ber.getOrdinals();

	  	// Rebuilding the list also clears ltOrd.
	  	this.getList().removeAllItems();
	  	ltOrd.removeAllItems();

	  	for(int i=0;i<ord.length;i++)
	  	{
	  		String tag = ber.getTag(ord[i]);
	  		if(lx != null)
	  		{
	  			if(lx.get(tag) != null)
	  				this.getList().addItem(lx.get(tag));
	  			else
	  				this.getList().addItem(tag);
	  		}
	  		else
	  			this.getList().addItem(ber.getTag(ord[i]));
	  		ltOrd.addItem(String.valueOf(ord[i]));
	  		// Each ordinal adds exactly one item, so list index i matches ord[i].
	  		if(ord[i] == baenum.getOrdinal())
	  			this.setSelectedIndex(i);
	  	}

	  }

/********************************************************************************/
//Populate the list with EnumRange tags
/********************************************************************************/
private final void populateList(BEnumRange berange)
{
	// No selection is made here; the caller has to choose one.
	int ord[] = berange.getOrdinals();

	this.getList().removeAllItems();
	ltOrd.removeAllItems();

	for(int i=0;i<ord.length;i++)
	{
		if(lx != null)
		{
	  		if(lx.get(berange.getTag(ord[i])) != null)
	  			this.getList().addItem(lx.get(berange.getTag(ord[i])));
	  		else
	  			this.getList().addItem(SlotPath.unescape(berange.getTag(ord[i])));
		}
		else
			this.getList().addItem(SlotPath.unescape(berange.getTag(ord[i])));
		ltOrd.addItem(String.valueOf(ord[i]));

	}
}

/********************************************************************************/
//Set the the Enum of the same EnumRange
/********************************************************************************/
public boolean setSelectedEnum(BEnum baenum) throws Exception
{
	// Only enums from the same range are accepted; with no range set this throws.
	if(!baenum.getRange().equals(erValue)) throw new Exception("EnumRange of the passed Enum doesn't match.");

	int ord[] = erValue.getOrdinals();

	for(int i=0;i<ord.length;i++)
	{
		if(ord[i] == baenum.getOrdinal())
			this.setSelectedIndex(i);
	}
	return true;
}
/***********************************************************************************/
//Set the BEnum to the enum tag string
/***********************************************************************************/
public void setSelectedEnumTag(String enumstring)
{
	// The tag is mapped through the range to an ordinal. An unknown tag selects nothing new.
	int ordinal = erValue.tagToOrdinal(enumstring);
	setSelectedOrdinal(ordinal);
}
/*********************************************************************************/
//Set the selected tag of the list
/********************************************************************************/
public void setSelectedDisplayTag(String tag)
{
	this.setSelectedItem(tag);
}
/**************************************************************************************/
//Set the selected Enum to the ordinal passed.
/**************************************************************************************/
public void setSelectedOrdinal(int i)
{
	  int ord[] = erValue.getOrdinals();

	  for(int j=0;j<ord.length;j++)
	  {
	  	if(ord[j]==i)
	   	this.setSelectedIndex(j);
	  }
}
/***************************************************************************************/
//Get ordinal value of the currently selected Enum
/***************************************************************************************/
public int getSelectedOrdinal()
{
	int ord[] = erValue.getOrdinals();

	// The selected index is used as a position in the range's ordinals, which only holds for lists
	// filled by populateList.
	return ord[this.getSelectedIndex()];
}

/*****************************************************************************************/
//Get the current selected BEnum value object
/*****************************************************************************************/
public BEnum getSelectedEnum()
{
	// Builds a new enum from the range instead of returning the one passed to setEnum.
	return BDynamicEnum.make(erValue.getOrdinals()[this.getSelectedIndex()],erValue);
}
/*****************************************************************************************/
//Get the currently selected tag of the list
/****************************************************************************************/
public String getSelectedDisplayTag()
{
	return (String)this.getSelectedItem();
}

/*******************************************************************************************/
//Get the currently selected Enum tag string
/*******************************************************************************************/
public String getSelectedEnumTag()
{
	return this.getSelectedEnum().getTag();
}

/**
 * Add an item to the end of the list.
 * @param item  The item to be added to the list.
 * @param ordinal The ordinal as added to the enum.
 */

public void addItem(Object item, int ordinal)
{
	getList().addItem(item);
	// ltOrd is kept index-aligned with the visible list.
	ltOrd.addItem(String.valueOf(ordinal));	//Linking ordinal to the positing of list

}
/**
 * Remove the item at the specified position from the list.
 * @param   index  the position of the item to be removed from the list.
 */
public void removeItem(int index)
{
	String strSelectedItem = (String)getList().getSelectedItem();
	String item = (String)getList().getItem(index);

	getList().removeItem(index);
	// Removing from both lists keeps their indexes aligned.
	ltOrd.removeItem(index); //to move always one place top

    // The previous selection is kept unless the removed item had the same text, ignoring case.
    if(strSelectedItem != null && strSelectedItem.compareToIgnoreCase(item)!=0)
    {
      getList().setSelectedItem(strSelectedItem);
    }
    else
    {
        // This falls back to the last item; an empty list gives index -1.
        getList().setSelectedIndex(getList().getItemCount()  -1);
    }
    repaint();
}
/**
 * Remove the specified item from the list.
 * @param    item   the item to be removed from the list.
 */
public void removeItem(Object item)
{
     String strSelectedItem = (String)getList().getSelectedItem();
     String strItem = (String)item;

     int index = getList().indexOfItem(item);
     getList().removeItem(item);
    ltOrd.removeItem(index);//to move always one place top
    if(strSelectedItem != null && strSelectedItem.compareToIgnoreCase(strItem)!=0)
    {
      getList().setSelectedItem(strSelectedItem);
    }
    else
    {
        getList().setSelectedIndex(getList().getItemCount()  -1);
    }
    repaint();
}
/***************************************************************************************/
//Method added to support removing of ITEM LINKED TO A PARTICULAR ORDINAL
/**************************************************************************************/
public void removeListItem(int ordinal)
{	
	
	// The ordinal is looked up in ltOrd first, since its list position can differ from the
	// ordinal.
	int index = ltOrd.indexOfItem(String.valueOf(ordinal));
	
	String strSelectedItem = (String)getList().getSelectedItem();
	String item = (String)getList().getItem(index);

	getList().removeItem(index);
	// This removes by value, which is the same entry found above.
	ltOrd.removeItem(String.valueOf(ordinal)); //to move always one place top

    if(strSelectedItem != null && strSelectedItem.compareToIgnoreCase(item)!=0)
    {
      getList().setSelectedItem(strSelectedItem);
    }
    else
    {
        getList().setSelectedIndex(getList().getItemCount()  -1);
    }
    repaint();
}


/**
 * Insert the specified item to the list at the specified position.
 * @param    item   the component to insert.
 * @param    index   the position at which to insert the component
 */
public void insertItem(int index, Object item, int ordinal)
{
     String strSelectedItem = (String)getList().getSelectedItem();
     getList().insertItem(index, item);
     ltOrd.insertItem(index,String.valueOf(ordinal));
     // Re-selects by text, because the insert shifts indexes.
     getList().setSelectedItem(strSelectedItem);
     repaint();
}
/**************************************************************************************/
//method added to support retrieval of correct ordinal from ltOrd
/*************************************************************************************/
public int getSelectedOrdinalFromList()
{
	// Reads the ordinal from ltOrd, which holds one ordinal per list position.
	int intOrd = Integer.parseInt((String)ltOrd.getItem(getList().getSelectedIndex()));
	return intOrd;
}
/***********************************************************************************/
//More lower level method, returns ordinal at the index passed
/***********************************************************************************/
public int getOrdinalFromList(int index)
{
	return Integer.parseInt((String)ltOrd.getItem(index));
}
/********************************************************************************/
//method to select the item in the list
/*******************************************************************************/
public void setSelectedOrdinalOfList(int ordinal)
{
	int index = ltOrd.indexOfItem(String.valueOf(ordinal));
	getList().setSelectedIndex(index);
	repaint();
}
/*******************************************************************************/
//remove All Items from the List
/******************************************************************************/
public void removeAllItems()
{
	getList().removeAllItems();
	ltOrd.removeAllItems();
}
/*******************************************************************************/
//Field initialisation shared by the constructors
/*******************************************************************************/
private final void init()
{
	// Each instance gets its own empty ordinal list before any list is filled.
	ltOrd = new BList();
	enumValue = null;
	erValue = null;
	lx = null;
}


/*******************************************************************************/
//Constructors
/*******************************************************************************/
	  public BEnumDropDown()
	  {
	     init();
  	  }

/*******************************************************************************/
//Constructor
/*******************************************************************************/
  public BEnumDropDown(BEnum be,Lexicon lexicon)
  {
      init();
      setEnum(be, lexicon);
  }
  
/*****************************************************************************/
//Constructor
/*****************************************************************************/
  
 public BEnumDropDown(BEnumRange ber, Lexicon lexicon)
 {
	 init();
	 setEnumRange(ber, lexicon);
 }
}
