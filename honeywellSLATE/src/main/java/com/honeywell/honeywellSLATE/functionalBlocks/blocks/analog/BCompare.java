/*
 * Describes a compare function block as a component with two numeric inputs, onHyst and offHyst,
 * and two slots added at run time: an enumerated operation and a False/True OUTPUT. The static
 * properties carry facets such as ID, PropType, min, max and precision. createCompareProperties
 * adds the run-time slots and stamps block ID 24 and version 1.0. started() runs that creation
 * only while the block ID is still -1, so it happens before the base class starts.
 * getFBSlotDescrips supplies help text keyed by slot name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompare
  extends BHoneywellComponent
{
  /**
   * Both inputs start at 0 with null status, so they read as unset until a value is linked or
   * written. Their min and max facets span the signed 32-bit integer range.
   */
  public static final Property input1 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(1), 
    "PropType", BInteger.make(1), 
    "min", BDouble.make("-2147483648")), 
    BFacets.make("max", BDouble.make("2147483647"), "precision", BInteger.make(6))));
  public static final Property input2 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(2), 
    "PropType", BInteger.make(1), 
    "min", BDouble.make("-2147483648")), 
    BFacets.make("max", BDouble.make("2147483647"), "precision", BInteger.make(6))));
  /**
   * The hysteresis slots start at 0 with ok status, unlike the inputs. Their range runs from 0 up
   * to the unsigned 32-bit maximum 4294967295.
   */
  public static final Property onHyst = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(3), 
    "PropType", BInteger.make(2), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make("4294967295"), "precision", BInteger.make(6))));
  public static final Property offHyst = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(4), 
    "PropType", BInteger.make(2), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make("4294967295"), "precision", BInteger.make(6))));
  
  /**
   * Hidden int slot that holds BInteger.MAX until something assigns it.
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
  
  public BStatusNumeric getInput1()
  {
    return (BStatusNumeric)get(input1);
  }
  
  public void setInput1(BStatusNumeric v)
  {
    set(input1, v, null);
  }
  
  public BStatusNumeric getInput2()
  {
    return (BStatusNumeric)get(input2);
  }
  
  public void setInput2(BStatusNumeric v)
  {
    set(input2, v, null);
  }
  
  public BStatusNumeric getOnHyst()
  {
    return (BStatusNumeric)get(onHyst);
  }
  
  public void setOnHyst(BStatusNumeric v)
  {
    set(onHyst, v, null);
  }
  
  public BStatusNumeric getOffHyst()
  {
    return (BStatusNumeric)get(offHyst);
  }
  
  public void setOffHyst(BStatusNumeric v)
  {
    set(offHyst, v, null);
  }
  
  public int getOutput_pvid()
  {
    return getInt(output_pvid);
  }
  
  public void setOutput_pvid(int v)
  {
    setInt(output_pvid, v, null);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void started()
  {
    // -1 means createCompareProperties has not run yet. Once that method sets the block ID to 24,
    // this check fails on later starts, so the dynamic slots are not added a second time.
    if (-1 == getNBlockID()) {
      createCompareProperties();
    }
    super.started();
  }
  
  /**
   * Delegates to the same routine started() uses. Call it only when operation and OUTPUT are
   * absent, because add rejects a slot name that is already in use.
   */
  public void createProperties()
  {
    createCompareProperties();
  }
  
  public static final Type TYPE = Sys.loadType(BCompare.class);
  
  public BIcon getIcon()
  {
    // The ord is built from the module name at run time, so it follows the module the type was
    // loaded from.
    String compareIcon = "module://" + TYPE.getModule().getModuleName() + "/icons/compare.png";
    return BIcon.make(compareIcon);
  }
  
  public void createCompareProperties()
  {
    float fblockVersion = 1.0F;
    int nblockID = 24;
    
    setFBlockVersion(fblockVersion);
    setNBlockID(nblockID);
    
    // The tags pair with the values array by position, so operation 0 is Equals, 1 is LessThan and
    // 2 is GreaterThan.
    String[] strTagsEnters = { "Equals", "LessThan", "GreaterThan" };
    int[] values = { 0, 1, 2 };
    BEnumRange operationEnum = BEnumRange.make(values, strTagsEnters);
    BFacets operationFacets = BFacets.make(BFacets.make("ID", BInteger.make(10), 
      "PropType", BInteger.make(7), 
      "min", BString.make("NA")), BFacets.make("range", operationEnum, "precision", BInteger.make(0)));
    // operation gets facet ID 10, apart from the static slots' IDs 1 to 4, and starts with null
    // status.
    add("operation", new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460, operationFacets, null);
    BFacets id = BFacets.make("ID", 5);
    
    String[] strTags1 = { "False", "True" };
    int[] values1 = { 0, 1 };
    // OUTPUT's facets merge the ID 5 facet, negate "0", PropType 5 and min "NA" with a False/True
    // enum (0 and 1) and precision 6.
    BFacets resultEnum1 = BFacets.make(BFacets.make(BFacets.make(id, BFacets.make("negate", BString.make("0"), "PropType", BInteger.make(5), "min", BString.make("NA"))), 
      BFacets.makeEnum(BEnumRange.make(values1, strTags1))), 
      BFacets.make("precision", BInteger.make(6)));
    add("OUTPUT", new BStatusNumeric(0.0D, BStatus.nullStatus), 9, resultEnum1, null);
  }
  
  public HashMap getFBSlotDescrips()
  {
    // Keys are the slot names, including the dynamic operation and OUTPUT; output_pvid has no
    // entry.
    HashMap slotDescrips = new HashMap();
    slotDescrips.put("input1", "Input_1 for Compare block");
    slotDescrips.put("input2", "Input_2 for Compare block");
    slotDescrips.put("onHyst", "(Value + or - Input 2) for which the output will remain true");
    slotDescrips.put("offHyst", "(Value + or - Input 2) for which the output will remain false");
    slotDescrips.put("operation", "Modes of Comparison : Greater than , Less than or Equal to");
    
    slotDescrips.put("OUTPUT", "Output for Compare block TRUE (1) or FALSE (0)");
    
    return slotDescrips;
  }
  
  public BCompare() {}
  
  /**
   * With create set, a child named freshComp is added unless one already exists. The no-argument
   * constructor adds nothing.
   */
  public BCompare(boolean create)
  {
    if (create)
    {
      if (get("freshComp") == null)
      {
        add("freshComp", new BComponent());
      }
    }
  }
}
