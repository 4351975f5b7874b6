/*
 * Holds BSpyderLinkEntry structs as dynamic properties and returns them as an array. addEntry
 * stores each entry under a name built from the given number, and getLinkEntries walks the
 * properties in slot order to collect them.
 */
package com.honeywell.bacnetSLATE.dataSharing.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.SlotCursor;

public class BSpyderLinkEntryTable
    extends BComponent
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BSpyderLinkEntryTable.class);

    public javax.baja.sys.Type getType() { return TYPE; }

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * returns the BSpyderLinkEntryTable as an array of BSpyderLinkEntry.
     */
    public BSpyderLinkEntry[] getLinkEntries()
    {
        // The array is sized by the total slot count and then trimmed to the number of properties
        // actually visited.
        BSpyderLinkEntry[] entrys = new BSpyderLinkEntry[getSlotCount()];
        int               i      = 0;
        
        for (SlotCursor cursor = getProperties(); cursor.next(); )
        {
            BObject object  = (BObject)cursor.get();
            // The cast requires every property to be a BSpyderLinkEntry.
            entrys[i++] = (BSpyderLinkEntry)object;
        }
        
        BSpyderLinkEntry[] trimmed = new BSpyderLinkEntry[i];
        System.arraycopy(entrys,0,trimmed,0,i);
        return trimmed;
    }
    
    /**
     * adds a BSpyderLinkEntry to the table.
     */
    public void addEntry(BSpyderLinkEntry entry,
                         int              entryNo)
    {
        // The slot name is "e" plus the number, so entryNo 3 gives "e3".
        add("e"+entryNo, entry);
    }
}
