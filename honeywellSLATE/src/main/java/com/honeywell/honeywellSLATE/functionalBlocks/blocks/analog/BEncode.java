/*
 * Describes an encode function block with inEnum and Disable inputs, nine in slots, nine out
 * slots, and OUTPUT and FIRE results, each tagged with facets such as ID, PropType, min, max and
 * precision. in1 to in9, out1 to out6, OUTPUT and FIRE are static properties. out7 to out9 are
 * added at run time by createEncodeProperties, which also stamps block ID 28 and version 1.0.
 * started() runs that creation only while the block ID is still -1. getParamValue and
 * setParamValue pack a number into three byte-sized slots as six hex digits and unpack it, and
 * getFBSlotDescrips supplies help text by slot name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEncode
  extends BHoneywellComponent
{
  /**
   * inEnum and Disable start with null status. Every numeric slot in this class has min 0 and max
   * 255, the range of one byte, except FIRE, whose max is 1.
   */
  public static final Property inEnum = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(1), 
    "PropType", BInteger.make(0), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property Disable = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(2), 
    "PropType", BInteger.make(0), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  /**
   * The in and out slots start at 0 with ok status. Their facet IDs run from in1=3 to in9=11 and
   * from out1=12 to out6=17, which leaves 18 to 20 for the dynamic out7 to out9.
   */
  public static final Property in1 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(3), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in2 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(4), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in3 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(5), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in4 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(6), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in5 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(7), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in6 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(8), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in7 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(9), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in8 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(10), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property in9 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(11), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  
  /**
   * out1 to out6 are static properties with typed accessors. out7 to out9 have no Property
   * constant and are reached only by slot name.
   */
  public static final Property out1 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(12), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property out2 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(13), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property out3 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(14), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property out4 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(15), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property out5 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(16), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property out6 = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    BFacets.make(BFacets.make("ID", BInteger.make(17), 
    "PropType", BInteger.make(3), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  
  /**
   * OUTPUT (ID 21) and FIRE (ID 22) start with null status, so they read as unset until a value is
   * written.
   */
  public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(21), 
    "PropType", BInteger.make(5), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(6))));
  public static final Property FIRE = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    BFacets.make(BFacets.make("ID", BInteger.make(22), 
    "PropType", BInteger.make(5), 
    "min", BDouble.make(0.0D)), 
    BFacets.make("max", BDouble.make(1.0D), "precision", BInteger.make(6))));
  
  /**
   * Hidden int slots that hold BInteger.MAX until something assigns them, one for each of OUTPUT
   * and FIRE.
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
  public static final Property fire_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
  
  public BStatusNumeric getInEnum()
  {
    return (BStatusNumeric)get(inEnum);
  }
  
  public void setInEnum(BStatusNumeric v)
  {
    set(inEnum, v, null);
  }
  
  public BStatusNumeric getDisable()
  {
    return (BStatusNumeric)get(Disable);
  }
  
  public void setDisable(BStatusNumeric v)
  {
    set(Disable, v, null);
  }
  
  public BStatusNumeric getIn1()
  {
    return (BStatusNumeric)get(in1);
  }
  
  public void setIn1(BStatusNumeric v)
  {
    set(in1, v, null);
  }
  
  public BStatusNumeric getIn2()
  {
    return (BStatusNumeric)get(in2);
  }
  
  public void setIn2(BStatusNumeric v)
  {
    set(in2, v, null);
  }
  
  public BStatusNumeric getIn3()
  {
    return (BStatusNumeric)get(in3);
  }
  
  public void setIn3(BStatusNumeric v)
  {
    set(in3, v, null);
  }
  
  public BStatusNumeric getIn4()
  {
    return (BStatusNumeric)get(in4);
  }
  
  public void setIn4(BStatusNumeric v)
  {
    set(in4, v, null);
  }
  
  public BStatusNumeric getIn5()
  {
    return (BStatusNumeric)get(in5);
  }
  
  public void setIn5(BStatusNumeric v)
  {
    set(in5, v, null);
  }
  
  public BStatusNumeric getIn6()
  {
    return (BStatusNumeric)get(in6);
  }
  
  public void setIn6(BStatusNumeric v)
  {
    set(in6, v, null);
  }
  
  public BStatusNumeric getIn7()
  {
    return (BStatusNumeric)get(in7);
  }
  
  public void setIn7(BStatusNumeric v)
  {
    set(in7, v, null);
  }
  
  public BStatusNumeric getIn8()
  {
    return (BStatusNumeric)get(in8);
  }
  
  public void setIn8(BStatusNumeric v)
  {
    set(in8, v, null);
  }
  
  public BStatusNumeric getIn9()
  {
    return (BStatusNumeric)get(in9);
  }
  
  public void setIn9(BStatusNumeric v)
  {
    set(in9, v, null);
  }
  
  public BStatusNumeric getOut1()
  {
    return (BStatusNumeric)get(out1);
  }
  
  public void setOut1(BStatusNumeric v)
  {
    set(out1, v, null);
  }
  
  public BStatusNumeric getOut2()
  {
    return (BStatusNumeric)get(out2);
  }
  
  public void setOut2(BStatusNumeric v)
  {
    set(out2, v, null);
  }
  
  public BStatusNumeric getOut3()
  {
    return (BStatusNumeric)get(out3);
  }
  
  public void setOut3(BStatusNumeric v)
  {
    set(out3, v, null);
  }
  
  public BStatusNumeric getOut4()
  {
    return (BStatusNumeric)get(out4);
  }
  
  public void setOut4(BStatusNumeric v)
  {
    set(out4, v, null);
  }
  
  public BStatusNumeric getOut5()
  {
    return (BStatusNumeric)get(out5);
  }
  
  public void setOut5(BStatusNumeric v)
  {
    set(out5, v, null);
  }
  
  public BStatusNumeric getOut6()
  {
    return (BStatusNumeric)get(out6);
  }
  
  public void setOut6(BStatusNumeric v)
  {
    set(out6, v, null);
  }
  
  public BStatusNumeric getOUTPUT()
  {
    return (BStatusNumeric)get(OUTPUT);
  }
  
  public void setOUTPUT(BStatusNumeric v)
  {
    set(OUTPUT, v, null);
  }
  
  public BStatusNumeric getFIRE()
  {
    return (BStatusNumeric)get(FIRE);
  }
  
  public void setFIRE(BStatusNumeric v)
  {
    set(FIRE, v, null);
  }
  
  public int getOutput_pvid()
  {
    return getInt(output_pvid);
  }
  
  public void setOutput_pvid(int v)
  {
    setInt(output_pvid, v, null);
  }
  
  public int getFire_pvid()
  {
    return getInt(fire_pvid);
  }
  
  public void setFire_pvid(int v)
  {
    setInt(fire_pvid, v, null);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void started()
  {
    // -1 means createEncodeProperties has not run yet. Once that method sets the block ID to 28,
    // this check fails on later starts, so out7 to out9 are not added a second time.
    if (-1 == getNBlockID()) {
      createEncodeProperties();
    }
    super.started();
  }
  

  /**
   * Delegates to the same routine started() uses. Call it only when out7 to out9 are absent,
   * because add rejects a slot name that is already in use.
   */
  public void createProperties() { createEncodeProperties(); }
  
  public static final Type TYPE = Sys.loadType(BEncode.class);
  
  /**
   * Builds a 24-bit value with byte0 as the high byte. Each argument is written as two hex digits,
   * the three are joined, and the six-digit string is parsed back as hex. For 1, 2 and 3 the
   * string is 010203, which gives 66051. Each argument must lie in 0..255 so that it contributes
   * exactly two digits.
   */
  public static float getParamValue(int byte0, int byte1, int byte2) {
    float value = 0.0F;
    
    String byte0String = Integer.toHexString(byte0);
    String byte1String = Integer.toHexString(byte1);
    String byte2String = Integer.toHexString(byte2);
    
    // Single hex digits get a leading zero, so 10 becomes 0a rather than a, which keeps every byte
    // in its own two-digit position.
    String byte0ResultString = (byte0String.length() == 1 ? "0" : "") + byte0String;
    String byte1ResultString = (byte1String.length() == 1 ? "0" : "") + byte1String;
    String byte2ResultString = (byte2String.length() == 1 ? "0" : "") + byte2String;
    
    int finalResult = Integer.parseInt(byte0ResultString + byte1ResultString + byte2ResultString, 16);
    
    // The int-to-float widening is exact for in-range inputs, because the result is at most
    // 16777215, which a float represents exactly.
    value = finalResult;
    
    return value;
  }
  
  /**
   * Inverse of getParamValue. The value is truncated to an int, written in hex, left-padded to six
   * digits, and split into three two-digit bytes, high byte first. Each byte is written with ok
   * status into the slot named by the matching Property. For 66051 the hex is 10203, padded to
   * 010203, so byte0 gets 1, byte1 gets 2 and byte2 gets 3. The value should lie in 0..16777215 so
   * that it fits six hex digits.
   */
  public void setParamValue(float val, Property byte0, Property byte1, Property byte2)
  {
    String hexString = Integer.toHexString((int)val);
    // len is zero or negative when the hex string already has six or more digits, and the loop
    // then runs zero times. In that case only the first six digits are split.
    int len = 6 - hexString.length();
    for (int i = 0; i < len; i++) {
      hexString = "0" + hexString;
    }
    String byte0String = hexString.substring(0, 2);
    String byte1String = hexString.substring(2, 4);
    String byte2String = hexString.substring(4, 6);
    
    int byte0Int = Integer.parseInt(byte0String, 16);
    int byte1Int = Integer.parseInt(byte1String, 16);
    int byte2Int = Integer.parseInt(byte2String, 16);
    
    // Setting by slot name means the same call reaches static slots and the dynamically added out7
    // to out9.
    BStatusNumeric byte0Val = new BStatusNumeric(byte0Int, BStatus.ok);
    set(byte0.getName(), byte0Val);
    
    BStatusNumeric byte1Val = new BStatusNumeric(byte1Int, BStatus.ok);
    set(byte1.getName(), byte1Val);
    
    BStatusNumeric byte2Val = new BStatusNumeric(byte2Int, BStatus.ok);
    set(byte2.getName(), byte2Val);
  }
  
  public BIcon getIcon()
  {
    // The ord is built from the module name at run time and points to select.png in that module's
    // icons folder.
    String selectIcon = "module://" + TYPE.getModule().getModuleName() + "/icons/select.png";
    return BIcon.make(selectIcon);
  }
  
  public void createEncodeProperties() {
    // Setting block ID 28 here is what makes started() skip this method on later starts, because
    // the ID is then no longer -1.
    int nblockID = 28;
    
    setFBlockVersion(1.0F);
    setNBlockID(nblockID);
    // The dynamic out7 to out9 use PropType 7, precision 0, the next facet IDs 18 to 20, and null
    // status. The static out slots use PropType 3, precision 6 and ok status.
    BFacets out = BFacets.make(BFacets.make("ID", BInteger.make(18), 
      "PropType", BInteger.make(7), 
      "min", BDouble.make(0.0D)), 
      
      BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(0)));
    add("out7", new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460, 
      out, null);
    BFacets out1 = BFacets.make(BFacets.make("ID", BInteger.make(19), 
      "PropType", BInteger.make(7), 
      "min", BDouble.make(0.0D)), 
      
      BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(0)));
    add("out8", new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460, 
      out1, null);
    BFacets out2 = BFacets.make(BFacets.make("ID", BInteger.make(20), 
      "PropType", BInteger.make(7), 
      "min", BDouble.make(0.0D)), 
      
      BFacets.make("max", BDouble.make(255.0D), "precision", BInteger.make(0)));
    add("out9", new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460, 
      out2, null);
  }
  
  public HashMap getFBSlotDescrips()
  {
    // Keys are slot names and cover both the static slots and the dynamic out7 to out9; the pvid
    // slots have no entry.
    HashMap slotDescrips = new HashMap();
    slotDescrips.put("inEnum", "Input of Encode block. This value will be compared with in1 to in9 to set an output");
    slotDescrips.put("Disable", "When this slot is set, all matches will be disabled and inEnum will be set as output");
    
    slotDescrips.put("in1", "Input 1 for Encode block");
    slotDescrips.put("in2", "Input 2 for Encode block");
    slotDescrips.put("in3", "Input 3 for Encode block");
    slotDescrips.put("in4", "Input 4 for Encode block");
    slotDescrips.put("in5", "Input 5 for Encode block");
    slotDescrips.put("in6", "Input 6 for Encode block");
    slotDescrips.put("in7", "Input 7 for Encode block");
    slotDescrips.put("in8", "Input 8 for Encode block");
    slotDescrips.put("in9", "Input 9 for Encode block");
    slotDescrips.put("out1", "Encoded Output for In1");
    slotDescrips.put("out2", "Encoded Output for In2");
    slotDescrips.put("out3", "Encoded Output for In3");
    slotDescrips.put("out4", "Encoded Output for In4");
    slotDescrips.put("out5", "Encoded Output for In5");
    slotDescrips.put("out6", "Encoded Output for In6");
    slotDescrips.put("out7", "Encoded Output for In7");
    slotDescrips.put("out8", "Encoded Output for In8");
    slotDescrips.put("out9", "Encoded Output for In9");
    
    slotDescrips.put("OUTPUT", "If any match is found for inEnum, output will be set to matching value");
    slotDescrips.put("FIRE", "FIRE will be set to true when a match is found for inEnum");
    
    return slotDescrips;
  }
  
  public BEncode() {}
  
  /**
   * With create set, a child named freshComp is added unless one already exists. The no-argument
   * constructor adds nothing.
   */
  public BEncode(boolean create)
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
