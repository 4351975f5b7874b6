package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BEnumUtil;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;

/**
 * Modal editor of a point's custom enumeration: its name and its entries, written
 * "ordinal=tag, ordinal=tag, ...". It edits the given BEnumUtil in place. When the util's current
 * selection is "custom" a new enumeration is created; otherwise the selected one is edited (and
 * renamed when the name changes). On OK the result is stored in the util and becomes its current
 * selection; on cancel the util is left unchanged, which callers detect by comparing it with a
 * copy taken before.
 */
public class BEnumRangeDialog
  extends BGridPane
{
  /**
   * Every dialog's TYPE is loaded once per class.
   */
  public static final Type TYPE = Sys.loadType(BEnumRangeDialog.class);
  public Type getType() { return TYPE; }

  private static final String CUSTOM = "custom";

  BTextField txtName;
  BTextField txtEntries;

  /**
   * Builds an empty two-column pane; txtName and txtEntries stay null.
   */
  public BEnumRangeDialog()
  {
    super(2);
  }

  BEnumRangeDialog(String name, String entries, boolean editable)
  {
    super(2);
    txtName = new BTextField(name, 30, editable);
    txtEntries = new BTextField(entries, 60, editable);
    add("nameLabel", new BLabel("Enumeration Name"));
    add("name", txtName);
    add("entriesLabel", new BLabel("Entries (ordinal=tag, ...)"));
    add("entries", txtEntries);
  }

  /**
   * Opens the editor on the given range. macro is the macro that holds the point (the editor reads
   * nothing from it); editable false shows the enumeration read-only and leaves enums unchanged.
   */
  public static void open(BIMacro macro, BWidget owner, BEnumRange range, boolean editable, BEnumUtil enums)
  {
    String oldName = enums.getCurrentSelection();
    // A null selection is treated like "custom", so a new enumeration is created; the check
    // ignores case.
    boolean create = oldName == null || CUSTOM.equalsIgnoreCase(oldName);
    String name = create ? enums.getNewUniqueEnumName() : oldName;
    // A null range opens with the entries of BEnumRange.DEFAULT.
    String entries = rangeToText(range == null ? BEnumRange.DEFAULT : range);
    String title = create ? "New Enumeration" : "Edit Enumeration";

    // After an error the dialog reopens with the user's last name and entries, so nothing typed is
    // lost.
    while (true)
    {
      BEnumRangeDialog content = new BEnumRangeDialog(name, entries, editable);
      int result = BDialog.open(owner, title, content, BDialog.OK_CANCEL);
      // Cancel, or any result in read-only mode, returns with enums untouched.
      if (result != BDialog.OK || !editable) return;

      name = content.txtName.getText().trim();
      entries = content.txtEntries.getText();
      String error = null;
      BEnumRange newRange = null;
      if (name.length() == 0)
        error = "Enter a name for the enumeration.";
      else if (CUSTOM.equalsIgnoreCase(name))
        error = "\"" + name + "\" is reserved; choose another name.";
      else if ((create || !name.equals(oldName)) && enums.isEnumWithNameExisting(name))
        error = "An enumeration named \"" + name + "\" already exists.";
      else
      {
        try
        {
          newRange = textToRange(entries);
        }
        catch (Exception e)
        {
          error = e.getMessage();
        }
      }

      if (error == null)
      {
        if (create)
          enums.addEnum(name, newRange);
        else
          enums.setEnum(oldName, name, newRange);
        enums.setCurrentSelection(name);
        return;
      }
      BDialog.error(owner, title, error);
    }
  }

  /**
   * Writes the form textToRange reads: ordinals 0 and 1 with tags off and on give "0=off, 1=on".
   */
  static String rangeToText(BEnumRange range)
  {
    StringBuffer sb = new StringBuffer();
    int[] ordinals = range.getOrdinals();
    for (int i = 0; i < ordinals.length; i++)
    {
      if (i > 0) sb.append(", ");
      sb.append(ordinals[i]).append('=').append(range.getTag(ordinals[i]));
    }
    return sb.toString();
  }

  /**
   * Parses "ordinal=tag" entries separated by commas; ordinals and tags must be unique and at
   * least one entry is needed.
   */
  static BEnumRange textToRange(String text)
    throws Exception
  {
    ArrayList ordinals = new ArrayList();
    ArrayList tags = new ArrayList();
    // Tags cannot hold commas: "1=a,b" yields an entry "b", which fails for lacking '='. Blank
    // entries are skipped.
    StringTokenizer st = new StringTokenizer(text, ",");
    while (st.hasMoreTokens())
    {
      String entry = st.nextToken().trim();
      if (entry.length() == 0) continue;
      // Only the first '=' splits, so "2=a=b" gives ordinal 2 and tag "a=b".
      int eq = entry.indexOf('=');
      if (eq < 0) throw new Exception("Entry \"" + entry + "\" is not of the form ordinal=tag.");
      Integer ordinal;
      try
      {
        // Signs are accepted, so "-1=x" is valid; a value outside the int range fails like any
        // non-number.
        ordinal = Integer.valueOf(entry.substring(0, eq).trim());
      }
      catch (NumberFormatException e)
      {
        throw new Exception("Entry \"" + entry + "\" has no whole-number ordinal.");
      }
      String tag = entry.substring(eq + 1).trim();
      if (tag.length() == 0) throw new Exception("Entry \"" + entry + "\" has no tag.");
      if (ordinals.contains(ordinal)) throw new Exception("Ordinal " + ordinal + " is used twice.");
      // Tags compare case-sensitively, so "On" and "on" may both appear.
      if (tags.contains(tag)) throw new Exception("Tag \"" + tag + "\" is used twice.");
      ordinals.add(ordinal);
      tags.add(tag);
    }
    if (ordinals.size() == 0) throw new Exception("Enter at least one entry.");
    // Entries keep the typed order; ords and the tags array stay parallel.
    int[] ords = new int[ordinals.size()];
    for (int i = 0; i < ords.length; i++) ords[i] = ((Integer)ordinals.get(i)).intValue();
    return BEnumRange.make(ords, (String[])tags.toArray(new String[tags.size()]));
  }
}
