/*
 * Brings a BACnet network object component up to date after the base version manager's restore,
 * but only when restoreFlag is set. Each step is gated on the component's saved version compVer:
 * points with certain unit names flag the owning application's NI folder for recompilation, a set
 * point's value facet is rewritten, icons are replaced on network input and output objects, and
 * facets are corrected on set points named AV_occupiedCool and the like. The steps run in a fixed
 * order within one restore call and share only the inherited restoreFlag and compVer fields.
 */
package com.honeywell.bacnetSLATE.restorer;

import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.restorer.BVersionManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BBACnetObjectRestorer
  extends BVersionManager
{
  public static final Type TYPE = Sys.loadType(BBACnetObjectRestorer.class);
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Runs the base restore first, because restoreFlag and compVer are read only after that call and
   * every step below depends on what it leaves in them.
   */
  public void restore(BComponent component)
  {
    super.restore(component);
    if (restoreFlag)
    {
      setVersion(component, null);
      // Components saved before 4.3.0 are scanned property by property, and a point whose unit
      // matches one of the names below marks the whole application for recompilation.
      if (compVer.compareTo(new Version("4.3.0")) < 0)
      {
        Property[] properties = component.getDynamicPropertiesArray();
        for (int i = 0; i < properties.length; i++)
        {
          BValue value = component.get(SlotPath.escape(properties[i].getName()));
          BIOPointInterface point = null;
          // A dynamic property holds either the point itself or an ord to it, and an ord is
          // resolved in the component's own space.
          if ((value instanceof BIOPointInterface))
          {
            point = (BIOPointInterface)value;
          }
          else if ((value instanceof BOrd))
          {
            point = (BIOPointInterface)((BOrd)value).resolve(component.getComponentSpace()).get();
          }
          // The UnitName facet's text is matched exactly, so its case and spelling must agree with
          // the listed names.
          String unitName = point.getFacets().get("UnitName").toString();
          if ((unitName.equals("square foot")) || (unitName.equals("centimeter")) || (unitName.equals("pounds per second")) || (unitName.equals("revolutions per minute")) || (unitName.equals("kelvin degrees")) || (unitName.equals("fahrenheit degrees")) || (unitName.equals("degrees celsius per minute")) || (unitName.equals("degrees kelvin per hour")) || (unitName.equals("year")) || (unitName.equals("day")) || (unitName.equals("millisecond")) || (unitName.equals("kilovolt")) || (unitName.equals("microsecond")) || (unitName.equals("nanosecond")) || (unitName.equals("juilian month")) || (unitName.equals("celsius degrees")) || (unitName.equals("kilometer")) || (unitName.equals("micrometer")) || (unitName.equals("kiloliter")) || (unitName.equals("milliliter")))
          {
            // The flags are set on the root application and its BACnet NI folder, not on the
            // component, and the compile status is set to 2.
            BIApplication application = (BIApplication)BUtilityClass.getRootMacroItem(BUtilityClass.getParentMacro(component));
            application.setModifiedFlag(1);
            BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
            niFolder.setNIChangeFlag(true);
            niFolder.setCompileStatusFlag(2);
            niFolder.setControlNvRamFlag(true);
          }
        }
      }
      // Applies to BAnalogValueSetPoint components: the point behind PresentValue has its value
      // facet rewritten through setInternalFacets.
      if (((compVer.compareTo(new Version("4.1.1")) >= 0) || (compVer.compareTo(new Version("4.4.0")) <= 0)) && ((component instanceof BAnalogValueSetPoint)))
      {
        BIOPointInterface point = null;
        BFacets facets = null;
        BValue value = component.get("PresentValue");
        if ((value instanceof BIOPointInterface))
        {
          point = (BIOPointInterface)value;
        }
        else if ((value instanceof BOrd))
        {
          point = (BIOPointInterface)((BOrd)value).resolve(component.getComponentSpace()).get();
        }
        facets = point.getFacets();
        String facetValue = facets.get("value").toString();
        // A "max" value in any case becomes "NaN", so facets with value=MAX are rewritten with
        // value=NaN and their other keys are merged in unchanged.
        if (facetValue.equalsIgnoreCase("max"))
        {
          BFacets valueFacet = BFacets.make("value", "NaN");
          BFacets mergedFacets = BFacets.make(facets, valueFacet);
          point.setInternalFacets(mergedFacets);
        }
        else
        {
          // Otherwise the value is written back in its string form, so a value facet that was not
          // a string is stored as text afterwards.
          BFacets valueFacet = BFacets.make("value", facetValue);
          BFacets mergedFacets = BFacets.make(facets, valueFacet);
          point.setInternalFacets(mergedFacets);
        }
      }
      // Before 4.9.0, icons are replaced only on components that already have one. The branches
      // are tried in order and the first matching type wins, so an INetworkInput gets the inputs
      // icon even if it is also one of the later types.
      if (compVer.compareTo(new Version("4.9.0")) < 0) {
        if ((component instanceof INetworkInput))
        {
          if (component.getIcon() != null) {
            component.set("icon", BIcon.make("module://honeywellSLATEtool/icons/nv_inputs_define.png"));
          }
        }
        else if ((component instanceof BNetworkAnalogInput))
        {
          if (component.getIcon() != null) {
            component.set("icon", BIcon.make("module://honeywellSLATEtool/icons/modulating_input.png"));
          }
        }
        else if ((component instanceof BNetworkBinaryInput))
        {
          if (component.getIcon() != null) {
            component.set("icon", BIcon.make("module://honeywellSLATEtool/icons/digital_input.png"));
          }
        }
        else if ((component instanceof BNetworkAnalogOutput))
        {
          if (component.getIcon() != null) {
            component.set("icon", BIcon.make("module://honeywellSLATEtool/icons/modulating_output.png"));
          }
        }
        else if (((component instanceof BNetworkBinaryOutput)) && 
          (component.getIcon() != null)) {
          component.set("icon", BIcon.make("module://honeywellSLATEtool/icons/digital_output.png"));
        }
      }
      if (compVer.compareTo(new Version("5.113")) < 0)
      {
        String name = component.getName();
        // Names are compared ignoring case, and the cast to INetworkObject requires every
        // component with one of these names to implement it.
        if (("AV_occupiedCool".equalsIgnoreCase(name)) || ("AV_occupiedHeat".equalsIgnoreCase(name)) || ("AV_unoccupiedCool".equalsIgnoreCase(name)) || ("AV_unoccupiedHeat".equalsIgnoreCase(name)) || ("AV_standbyCool".equalsIgnoreCase(name)) || ("AV_standbyHeat".equalsIgnoreCase(name)))
        {
          correctNciTSPFacet(((INetworkObject)component).getField("PresentValue"));
        }
      }
    }
  }
}
