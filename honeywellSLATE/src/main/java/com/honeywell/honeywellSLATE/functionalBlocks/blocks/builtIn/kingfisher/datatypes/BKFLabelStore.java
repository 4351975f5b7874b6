/*
 * Keeps a variable set of label rows, named row0, row1 and so on, with the inherited length
 * counter tracking how many rows exist. Rows are added as empty placeholders or from a list of
 * names, and removed by name. reorderRows then renames the surviving rows to consecutive names.
 * The endian method only sets the counter from the table size.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BKFLabelStore holding label rows
 */
public class BKFLabelStore 
    extends BKFStore
{  

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFLabelStore.class);

  //endregion Type

  //################################ Methods Start ################################
  
  public void addRows(int nRows)
  {
    for(int i = 0; i < nRows; i++)
    {
        if(this.getProperty("row"+i) == null)
            add("row"+i, new BKFLable());//Add an empty label table
    }
  }
  
  public void changeEndinessAndUpdateTableLength(byte[] fileData, int currOffset,int tableLen)
  {
        // Counts eight bytes per row, so a 40-byte table gives 5; the bytes and offset are left
        // untouched.
        this.setLengthCounter(tableLen/8); 
  }
  
  public void removeRows(int nRowsToRemove, List labelsToRemove)
  {
      for(int i = 0; i < nRowsToRemove; i++)
      {
        // Only indices below nRowsToRemove are checked, and removal leaves gaps in the row names.
        if((this.get("row"+i) != null) && labelsToRemove.contains(((BKFLable)this.get("row"+i)).getLabelName()))
            remove("row"+i);//remove the BKFLabel whose name is in the list
      }
  }
  
  public void reorderRows()
  {
      // Children are collected before removeAll so they can be re-added in their current order
      // under gap-free names.
      BKFLable[] lstSavedLables = (BKFLable[]) getChildren(BKFLable.class);
      this.removeAll();
      if(lstSavedLables!=null)
      {
          for(int i=0; i<lstSavedLables.length;i++)
          {
              if(this.get("row"+i)!=null)
                  this.set("row"+i, lstSavedLables[i]);
              else
                  this.add("row"+i, lstSavedLables[i]);
          }
          setLengthCounter(lstSavedLables.length);
      }
  }
  
  public void addRows(List lstAddLables)
  {

      // Numbering continues from the counter, so the counter must equal the number of rows already
      // named from row0.
      int count=this.getLengthCounter();
      for(int i =0 ; i <lstAddLables.size() ; i++)
      {
          BKFLable newLable = new BKFLable();
          newLable.setLabelName((String) lstAddLables.get(i));
          this.add("row"+(count++), newLable);
          this.setLengthCounter(count);
      }
  }
  
  //################################ Methods End ################################
}
