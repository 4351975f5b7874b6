/*
 * Static helpers for XL10 virtual components. They find a child's virtual parent by walking up its
 * ancestors and build nav ords. They create and recognise a context flagged with a "load" facet.
 * They keep virtual parents as bog files named by UUID under the station home's virtualXL10
 * directory and decode them back. They also check whether a component lies inside a loaded library
 * item.
 */
package com.honeywell.honeywellSLATE.xl10virtual;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.File;

import javax.baja.io.BogDecoder;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.util.BUuid;

public class VirtualSupport
{
  /**
   * BackupVirtualListener copies this directory on each station save.
   */
  public static File DIRECTORY = new File(Sys.getStationHome(), "virtualXL10");

  /**
   * Returns the nearest ancestor implementing BIXL10VirtualParent, or null when comp is not a
   * BComplex or no ancestor matches.
   */
  public static BIXL10VirtualParent getVirtualParent(BIXL10VirtualChild  comp)
  {
    if ((comp == null) || !(comp instanceof BComplex))
    {
      return null;
    }
    BComplex cparent = ((BComplex) comp).getParent();
    while (cparent != null)
    {
      if (cparent instanceof BIXL10VirtualParent)
      {
        return (BIXL10VirtualParent) cparent;
      }
      else cparent = cparent.getParent();
    }
    return null;
  }

  /**
   * Joins the parent's nav ord and the child's slot name with '/', so a parent ord ending "/Logic"
   * and child "AI1" gives ".../Logic/AI1". It throws if comp is not a component and returns null
   * if the parent or its ord is missing.
   */
  public static BOrd getChildNavOrd(BIXL10VirtualChild  comp)
  {
    if (comp == null || !(comp instanceof BComponent))
    {
      throw new IllegalArgumentException("child == null || !(child instanceof BComponent)");
    }
    BComponent comp_ = (BComponent) comp;
    BComponent logic = (BComponent) comp_.getParent();
    if(logic == null)return null;
    BOrd logicOrd = logic.getNavOrd();
    if(logicOrd == null || logicOrd.isNull())
      return null;
    
    return BOrd.make(logicOrd.toString() + '/' + comp_.getName());
  }

  /**
   * Always returns BOrd.NULL, whatever parent is passed.
   */
  public static BOrd getParentNavOrd(BIXL10VirtualParent  parent)
  {
    return BOrd.NULL;
  }

  /**
   * Paired with isLoadContext, which recognises the "load" = true facet set here.
   */
  public static Context getLoadContext()
  {
    return new BasicContext(BFacets.make("load", true));

  }

  /**
   * True only when the context carries a BBoolean "load" facet that is true; a null context,
   * missing facets or a non-boolean value give false.
   */
  public static boolean isLoadContext(Context cx)
  {
    if(cx == null) return false;
    if(cx.getFacets() == null)
      return false;
    BObject val = cx.getFacet("load");
    if(val != null && val instanceof BBoolean)
    {
      return ((BBoolean) val).getBoolean();
    }
    return false;
  }

  /**
   * Creates the directory if needed even when the UUID is invalid. It returns the path
   * "<uuid>.bog" whether or not that file exists yet.
   */
  public static File getXL10VirtualFile(BUuid uuid)
  {
    File dir = DIRECTORY;


    if(!dir.exists())dir.mkdirs();

    if(uuid == null||BUuid.NULL.equals(uuid)) return null;

    String fileName = getBogFileName(uuid);
    if(fileName == null ||fileName.equalsIgnoreCase("")) return null;

    File file = new File(dir, fileName);

    return file;
  }


  /**
   * Null when the directory is missing; otherwise it returns every entry, not just bog files.
   */
  public static File[] getBogFileNames()
  {
    File dir = DIRECTORY;

    if(!dir.exists()) return null;

    return dir.listFiles();
  }

  /**
   * Returns null if the file is missing, decoding fails (the stack trace is printed) or the root
   * is not a virtual parent; the decoder is closed in every case.
   */
  public static BIXL10VirtualParent getComponentFromBog(File file)
  {
    if (file == null || !file.exists()) return null;
    BogDecoder dec = null;
    try
    {
      dec = new BogDecoder(file);
      BValue comp = dec.decodeDocument(true);
      if(comp instanceof BIXL10VirtualParent)
        return (BIXL10VirtualParent) comp;
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();

      return null;
    }
    finally
    {
      if (dec != null)
      {
        dec.close();
        dec = null;
      }
    }
  }

  public static BIXL10VirtualParent getComponentFromBog(BUuid uuid)
  {
    File file = getXL10VirtualFile(uuid);
    return getComponentFromBog(file);
  }

  /**
   * Returns null unless the decoded virtual parent is a BApplicationLogic.
   */
  public static BApplicationLogic getApplicationLogicFromBog(BUuid uuid)
  {
    BIXL10VirtualParent vparent = getComponentFromBog(uuid);
    if(vparent == null || !(vparent instanceof BApplicationLogic)) return null;
    return (BApplicationLogic) vparent;
  }

  private final static String getBogFileName(BUuid uuid)
  {
    return uuid.toString() + ".bog";
  }

  private VirtualSupport()
  {
  }
  
  /**
   * Checks comp itself and then each ancestor for the nearest BILibItem. It returns false when
   * there is none, and otherwise that item's isLoaded result. Any exception during the walk is
   * logged and gives false.
   */
  public static boolean isInLibrary(BComponent comp) 
  {
    try
    {
      // walk up to the nearest enclosing library item
      BComponent component = comp;
      while (component != null)
      {
        if(component instanceof BILibItem)
        {
          break;
        }
        component = (BComponent) component.getParent();
      }
      
      if(!(component instanceof BILibItem)){
        return false;
      }
      
      return ((BILibItem)component).isLoaded();
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception while checking is in library in virtual support",e);
      return false;
    }
  }
}
