// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** An enumerated value: an ordinal with a tag, within a range. */
public abstract class BEnum extends BSimple implements BIEnum, javax.baja.data.BIDataValue
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();

  public String getDisplayTag(Context cx) { return getRange().getDisplayTag(getOrdinal(), cx); }

  public BEnum getEnum() { return this; }

  public String toString(Context cx) { return getDisplayTag(cx); }

  public static final Type TYPE = Sys.loadType(BEnum.class);
}
