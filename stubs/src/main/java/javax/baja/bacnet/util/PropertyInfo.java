// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.util;

/**
 * What the standard (ASHRAE 135) says of a property of an object type: the type of its value (a
 * type spec), whether it is an array (and of what size) or a list, and which facets of the point
 * it follows ("no" for none).
 */
public final class PropertyInfo
{
  /** The info of a property of an object type, or null when objects of that type don't have it. */
  public static PropertyInfo make(int objectType, int propertyId)
  {
    int[] req = requiredProperties(objectType);
    boolean has = false;
    for (int i = 0; i < req.length; i++) if (req[i] == propertyId) has = true;
    if (!has && !isOptional(objectType, propertyId)) return null;
    boolean analog = objectType <= 2;
    boolean binary = objectType >= 3 && objectType <= 5;
    boolean multi = objectType == 13 || objectType == 14 || objectType == 19;
    switch (propertyId)
    {
      case 75: return new PropertyInfo("bacnet:BacnetObjectIdentifier", false, false, 0, "no");
      case 77: case 28: case 121: case 70: case 44: case 12: case 4: case 46:
        return new PropertyInfo("baja:String", false, false, 0, "no");
      case 79: return new PropertyInfo("bacnet:BacnetObjectType", false, false, 0, "no");
      case 85: case 104:
        if (analog) return new PropertyInfo("baja:Float", false, false, 0, "units");
        if (binary) return new PropertyInfo("bacnet:BacnetBinaryPv", false, false, 0, "range");
        if (multi) return new PropertyInfo("bacnet:BacnetUnsigned", false, false, 0, "range");
        return null;
      case 87:
        return new PropertyInfo("bacnet:BacnetPriorityValue", true, false, 16, "no");
      case 111: return new PropertyInfo("bacnet:BacnetBitString", false, false, 0, "no");
      case 36: return new PropertyInfo("bacnet:BacnetEventState", false, false, 0, "no");
      case 81: case 99: case 13: return new PropertyInfo("baja:Boolean", false, false, 0, "no");
      case 117: return new PropertyInfo("baja:String", false, false, 0, "no");
      case 22: return new PropertyInfo("baja:Float", false, false, 0, "units");
      case 74: case 120: case 98: case 139: case 62: case 11: case 73: case 155: case 42:
        return new PropertyInfo("bacnet:BacnetUnsigned", false, false, 0, "no");
      case 110: return new PropertyInfo("baja:String", true, false, 0, "no");
      case 76: return new PropertyInfo("bacnet:BacnetObjectIdentifier", true, false, 0, "no");
      case 96: case 97: return new PropertyInfo("bacnet:BacnetBitString", false, false, 0, "no");
      case 107: return new PropertyInfo("bacnet:BacnetSegmentation", false, false, 0, "no");
      case 30: return new PropertyInfo("bacnet:BacnetAddress", false, true, 0, "no");
    }
    return new PropertyInfo(null, false, false, 0, "no");
  }

  /** The required properties of an object type (ASHRAE 135, clause 12), in their usual order. */
  public static int[] requiredProperties(int objectType)
  {
    switch (objectType)
    {
      case 0: case 2: return new int[] { 75, 77, 79, 85, 111, 36, 81, 117 };
      case 1: return new int[] { 75, 77, 79, 85, 111, 36, 81, 117, 87, 104 };
      case 3: return new int[] { 75, 77, 79, 85, 111, 36, 81, 84 };
      case 4: return new int[] { 75, 77, 79, 85, 111, 36, 81, 84, 87, 104 };
      case 5: return new int[] { 75, 77, 79, 85, 111, 36, 81 };
      case 13: case 19: return new int[] { 75, 77, 79, 85, 111, 36, 81, 74 };
      case 14: return new int[] { 75, 77, 79, 85, 111, 36, 81, 74, 87, 104 };
      case 8: return new int[] { 75, 77, 79, 112, 121, 120, 70, 44, 12, 98, 139, 97, 96, 76, 62, 107, 11, 73, 155, 30 };
      case 10: return new int[] { 75, 77, 79, 43, 42, 71, 13, 99, 41 };
    }
    // Any other object type gets only these three properties, though the standard requires more of
    // most object types.
    return new int[] { 75, 77, 79 };
  }

  private static boolean isOptional(int objectType, int propertyId)
  {
    switch (propertyId)
    {
      case 28: case 103: return true;
      case 22: return objectType <= 2;
      case 87: case 104: return objectType == 2 || objectType == 5 || objectType == 19;
      case 110: case 4: case 46: return objectType >= 3 && objectType <= 5 || objectType == 13 || objectType == 14 || objectType == 19;
    }
    return false;
  }

  private PropertyInfo(String type, boolean array, boolean list, int size, String facetControl)
  {
    this.type = type;
    this.array = array;
    this.list = list;
    this.size = size;
    this.facetControl = facetControl;
  }

  /** The type spec of the value (of an element, for an array or a list), or null if unknown. */
  public String getType() { return type; }
  public boolean isArray() { return array; }
  public boolean isList() { return list; }
  /** An array's fixed size, 0 if it varies. */
  public int getSize() { return size; }
  /** Which of the point's facets the value follows ("no" for none). */
  public String getFacetControl() { return facetControl; }

  private final String type;
  private final boolean array;
  private final boolean list;
  private final int size;
  private final String facetControl;
}
