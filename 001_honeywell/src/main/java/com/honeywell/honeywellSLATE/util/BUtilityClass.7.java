package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;
import javax.baja.driver.BDevice;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BUtilityClass extends BComponent
{
	public static Log			LOG;

	public static boolean checkObjectForBindings(BINIManager nimanager,String slotName,String niObjectType,BDevice bdevice)
	 {
		 boolean isObjectBound =false;
		 if(bdevice != null && slotName != null && niObjectType!= null)
		 {
			 BLink[] linkArray =null;
			 Knob[] knobArray = null;
			 String niobject[] = null;
			 BDevice device = bdevice;
			 niobject = nimanager.getNIObjectTypeForSourceInBinding();
			 // Arrays.binarySearch needs the returned type array sorted in natural String order,
			 // otherwise a present type can be reported as absent.
			 int indexfound= Arrays.binarySearch(niobject,niObjectType);
			 if(indexfound >= 0)
			 {
				 // A match here means the slot is bound as a link target on the device, and the
				 // method returns without looking at knobs.
				 linkArray = device.getLinks();
				 for(int i=0;i<linkArray.length;i++)
				 {
					 // getTargetSlotName must not be null for any link on the device, since equals
					 // is called on it.
					 if(linkArray[i].getTargetSlotName().equals(slotName))
					 {
						 isObjectBound=true;
						 break;
					 }
				 }
				 return isObjectBound;
			 }
			 indexfound = Arrays.binarySearch(niobject,niObjectType);
			 if(indexfound >= 0)
			 {
				 knobArray = device.getKnobs();
				 for(int i=0;i<knobArray.length;i++)
				 {
					 // A slot counts as bound here when it is the source of any knob on the
					 // device.
					 if(knobArray[i].getSourceSlotName().equals(slotName))
					 {
						 isObjectBound=true;
						 break;
					 }
				 }
			 }
		 }
		 return isObjectBound;
	 }
	/**
	 * This method helps for conversion of int array to IOAddressDetails
	 * object
	 * @param address the address values
	 * @return the address details
	 */
	public static IOAddressDetails getIOAddressDetails(int[] address)
	{
		
		IOAddressDetails ioaddress =new IOAddressDetails();
		ioaddress.setAddrType(1);
		// Each address number becomes its decimal string in the same order, for example {1,12}
		// gives {"1","12"}.
		String straddress[]=new String[address.length];
		for(int i=0;i<straddress.length;i++)
		{
			straddress[i]=String.valueOf(address[i]);
		
		}
		
		ioaddress.setStrAddress(straddress);
		return ioaddress;
	}

	/*
	 * Get the NI name on basis of the controller model name.
	 */
	public static String getNIName(BIApplication biapplication)
	{
		String niName = null;
		String controllerModel = biapplication.getControllerModel();
		// Throws if getModelFactoryReference returns null for the controller model.
		niName = getModelFactoryReference(controllerModel).getNIFolder().getType().getTypeName();
		return niName;
	}

	/**
	 * List of NI Folder from registry.
	 */
	public static ArrayList getNIFoldersFromRegistry()
	{
		ArrayList niFolderArrayList = new ArrayList();
		BINIFolder niFolder = null;
		TypeInfo typeInfo = BINIFolder.TYPE.getTypeInfo();
		TypeInfo[] niFolderTypeInfo = Sys.getRegistry().getConcreteTypes(typeInfo);
		for (int i = 0; i < niFolderTypeInfo.length; i++)
		{
			// One new instance is created for each concrete registered type on every call.
			niFolder = (BINIFolder) niFolderTypeInfo[i].getInstance();
			niFolderArrayList.add(niFolder);
		}
		return niFolderArrayList;
	}

	public static void removeNameFromNetworkInterfaceNames(BComponent componentSpace,String niFolderName )
	{
		BComponent networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		try
		{
			if(networkInterfaceNames!=null)
			{
				// Removing a name that is not present raises NoSuchSlotException, which is logged
				// and not rethrown.
				networkInterfaceNames.remove(niFolderName);
			}
		}
		catch (NoSuchSlotException nssexe)
		{
			LOG.error("Error removing the niFolderName from NetworkInterfaceNames comp:"+nssexe.getMessage());
		}
	}
	/**
	 * The path is cut at the first occurrence of removeString. When it is absent the path is
	 * returned unchanged.
	 */
	public static String removeNIFolderString(String path,String removeString)
	{
		String returnString = null;
		int indexOf = path.indexOf(removeString);
		if (-1 != indexOf)
		{
			// For example, "a/b/NI/c" with "/NI" gives "a/b".
			returnString = path.substring(0, indexOf);
		}
		else
		{
			returnString=path;
		}
		return returnString;
	}
	 public static void updateNetworkInterfaceNames(BComponent componentSpace,String niName)
	 {
		BComponent networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		if(networkInterfaceNames==null)
		{
			// The names holder is created on first use so that the get that follows cannot return
			// null.
			componentSpace.add("NetworkInterfaceNames", new BComponent(),5);
			networkInterfaceNames= (BComponent)componentSpace.get("NetworkInterfaceNames");
		}
		
		// An existing name is left in place, so adding the same name twice has no effect.
		if(networkInterfaceNames.get(niName)==null)
		{
		
		networkInterfaceNames.add(niName, BString.make(niName));
		}
	}


	public static void removePointLinks(BComponent hwComp, BComponent parentComp, Slot slot)
	{
		// Follows the links of the slot back to their source components.
		// Links coming from components that are not applications or
		// macros are removed.
		BLink[] sourceComppLinks = parentComp.getLinks(slot);
		for (int i = 0; i < sourceComppLinks.length; i++)
		{
			// Links are resolved against the component space of parentComp, so all components
			// involved must live in that space.
			BComponent sourceComp = (BComponent) (sourceComppLinks[i].getSourceOrd().get(parentComp.getComponentSpace()));
			if ((sourceComp instanceof BApplication) || (sourceComp instanceof BMacro))
			{
				// find the slot of the above component
				Slot sourceSlot = sourceComp.getSlot(sourceComppLinks[i].getSourceSlotName());
				BLink[] sourSlotLink = sourceComp.getLinks(sourceSlot);
				// only the first link is handled; return if there is none
				if (sourSlotLink.length == 0)
				{
					return;
				}
				for (int j = 0; j < sourSlotLink.length; j++)
				{
					BComponent grParentComp = (BComponent) sourSlotLink[j].getSourceOrd().get(parentComp.getComponentSpace());
					if ((grParentComp instanceof BApplication) || (grParentComp instanceof BMacro))
					{
						// if the grParentComp is an application or macro,
						// reset its slot and follow the links further.
						Slot grParentslot = grParentComp.getSlot(sourSlotLink[j].getSourceSlotName());
						// The grandparent slot is cleared to 0 with null status before the chain
						// is followed one level further up.
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						// Recursion moves to the source container and its slot, one level nearer
						// the point, until a non-container source is reached.
						removePointLinks(hwComp, sourceComp, sourceSlot);
						return;
					}
					else
					{
						// otherwise remove the link.
						sourceComp.remove(sourSlotLink[j]);
				
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						sourceComp.set(sourceSlot.asProperty(), booleanval);
						return;
					}
				}
			}
			else
			{
				// A link is removed only when its source is the hardware component itself. Only
				// the first such link is removed.
				if (sourceComp.equals(hwComp))
				{
					parentComp.remove(sourceComppLinks[i]);
					break;
				}
			}
		}
	}
	public static boolean editFBInputSlot(BIOPointInterface bioInterface,String editFlag,String value,boolean callRemovePointLinks)
	{
		Stack historyStack = new Stack();
		// The walk starts from the "out" slot of the point with an empty history, and precision
		// facets are updated on the first hop.
		return editFBInputSlot(bioInterface,(BComponent)bioInterface, editFlag, value, callRemovePointLinks, historyStack, ((BComponent)bioInterface).getSlot("out"),false);
	}
	
	/**
	 * This method recursively search the input slot of the point to check if
	 * there is wiring between the FB. If there are any FB between, then it
	 * again recursively call the method. Below will be the significance of each
	 * parameter being passed. hwComp-The component whose knobs are followed,
	 * starting with the point. editFlag - This prameter determines what kind of editing:
	 * should be done for each slot 1. "ConstantToConstantEdit"-means the value
	 * and properties are to be changed 2. "NcNvEdit"- exsisting NV to new NV
	 * Edit 3. "IOEdit"- exsisting IO to new IO Edit 4. "ConstantToNcNvEdit"-
	 * Constant to NV edit 5. "NcNvToConstantEdit"- Exsisting NV to constant
	 * edit value-The value used to be changed the point value shoudl take the
	 * latest data from this parameter only. callRemovePointLinks-this
	 * determines whether to call removing point links or not for few of the
	 * edits. historyStack - the nav ords already visited. slot- The slot of
	 * hwComp. callEditPrecision - when true the precision facets are not updated.
	 */
	public static boolean editFBInputSlot(BIOPointInterface bioInterface,BComponent hwComp, String editFlag, String value,boolean callRemovePointLinks, Stack historyStack, Slot slot,boolean callEditPrecision)
	{
		// using the resolve function, if the landToObject is not mounted,
		// then in that case
		// loadSlots() should be called.
		try
		{
			// The nav ord is pushed before the knobs are walked, so a cycle such as FB1 to FB2 to
			// FB1 stops at a component already on the stack.
			historyStack.push(hwComp.getNavOrd().toString());
		
		
			// The component is leased before its knobs are read so that its slots are loaded.
			customLease(hwComp,5);
			
			
				/********************************************************************/
				// Get all the knobs from the parentComp
				/********************************************************************/
				Knob[] knobs = hwComp.getKnobs(slot);
				for (int knobsIndex = 0; knobsIndex < knobs.length; knobsIndex++)
				{
					// The target is resolved against the space of the current component, and
					// loadSlots runs before getSlot so the knob's target slot can be found.
					BComponent TargetComp = (BComponent) (knobs[knobsIndex].getTargetOrd().resolve(hwComp.getComponentSpace()).get());
					TargetComp.loadSlots();
					Slot TargetSlot = TargetComp.getSlot(knobs[knobsIndex].getTargetSlotName());
					BFacets facets = (BFacets) TargetSlot.getFacets();
					/********************************************************************/
					// Handle the constant edit
					/********************************************************************/
					if ((TargetComp instanceof BHoneywellComponent)&& editFlag.equals("ConstantToNcNvEdit"))
					{

						// PropType is stored in the facets as a string. When it is absent the
						// value 8 is used, so absent behaves like any type not named in the checks
						// below.
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							// A PropType that is not a number throws NumberFormatException here,
							// which the outer catch only traces, and the remaining knobs are
							// skipped.
							int_PropType = Integer.parseInt(sPropType);
						}
						if ((int_PropType == 1) || (int_PropType == 2) )
						{
						  try
						  {
							  // A failure to clear the flag is only traced, so one bad slot does
							  // not stop the walk over the other knobs.
							  removeFlagFromSlot(TargetComp,TargetSlot,536870912);
						  }
						  catch (Exception e)
						  {
								LOG.trace("Error: " + e);
						  }
						}
						else  if (int_PropType == 3)
						{
							if(callRemovePointLinks)
							{
								removePointLinks(hwComp,TargetComp,TargetSlot);
							}
						}
						 
					}
					else if ((TargetComp instanceof BHoneywellComponent) && (editFlag.equals("NcNvToConstantEdit")))
					{
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						switch(int_PropType)
						{
							case 0:
							{
								if(callRemovePointLinks)
								{
									removePointLinks(hwComp,TargetComp,TargetSlot);
								}
								
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							case -1:
							{
								// For PropType -1 the point links are removed even when
								// callRemovePointLinks is false.
								removePointLinks(hwComp,TargetComp,TargetSlot);
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							default:
							{
				                // For any other PropType the target takes its value from the
				                // "value" facet of the point, not from the value argument.
				                TargetComp.setFlags(TargetSlot,Flags.decodeFromString("s12"));
								facets = (BFacets) ((BComponent)bioInterface).get("facets");
								String strvalue = facets.get("value").toString();
								BStatusNumeric booleanval =(BStatusNumeric) TargetComp.get(TargetSlot.getName());
								booleanval.setValueValue(BDouble.make(strvalue));
								break;
							}
						}
					}
					else if ((TargetComp instanceof BHoneywellComponent)&& (editFlag.equals("ConstantToConstantEdit")))
					{
						// The new value is written first, but a PropType 0 slot is then reset to 0
						// with null status, so the write only lasts for other types.
						BStatusNumeric booleanval = (BStatusNumeric) TargetComp.get(TargetSlot.getName());
						booleanval.setValueValue(BDouble.make(value));
						
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						switch(int_PropType)
						{
							case 0:
							{
								if(callRemovePointLinks)
								{
								removePointLinks(hwComp,TargetComp,TargetSlot);
								}
								BStatusNumeric statusNumeric=new BStatusNumeric(0,BStatus.nullStatus);
								TargetComp.set(TargetSlot.asProperty(),statusNumeric);
								break;
							}
							default:
							{
				          		TargetComp.setFlags(TargetSlot,Flags.decodeFromString("s12"));
								facets = (BFacets) ((BComponent)bioInterface).get("facets");
								String strvalue = facets.get("value").toString();
								booleanval =(BStatusNumeric) TargetComp.get(TargetSlot.getName());
								booleanval.setValueValue(BDouble.make(strvalue));
								break;
							}
						}
					}
					else if ((TargetComp instanceof BMacro) || (TargetComp instanceof BApplication)||(TargetComp instanceof BPassThru))
					{
						// Precision is pushed only on the first hop. The recursive call passes
						// true, so deeper containers keep their precision facets.
						if(!callEditPrecision)
						{
							int pointPrecision=((BFacets)((BComponent)bioInterface).get("facets")).geti("precision",0);
							BFacets fbPointFacet= (BFacets)TargetSlot.getFacets();
							// The -2 sentinel differs from -1, so a slot with no PropType still
							// gets its precision updated.
							int pt_type=-2; // -2 means that PropType is not set
							String sPropType =(String) fbPointFacet.gets("PropType",null);
							if(sPropType!=null)
							{
								pt_type = Integer.parseInt(sPropType);
							}
							if(pt_type != -1)
							{
							updatePrecisionFacetsForPT(TargetComp,TargetSlot,pointPrecision);
							}
						
						}
						
						// search returns -1 only when the nav ord is not on the stack, which keeps
						// components already on the current path from being visited again.
						if (historyStack.search(TargetComp.getNavOrd().toString()) == -1)
						{
							editFBInputSlot(bioInterface,TargetComp, editFlag, value, callRemovePointLinks, historyStack, TargetSlot,true);
							// The pop matches the push made inside the recursive call, so sibling
							// branches can still visit this component.
							historyStack.pop();
						}
						
					}
					else if (!(TargetComp instanceof BHoneywellComponent))
					{
						/********************************************************************/
						// If the constant is deleted then remove the connection to parent
						// comp
						/********************************************************************/
						if (editFlag.equals("NcNvToConstantEdit") && callRemovePointLinks)
						{
							removePointLinks(hwComp,TargetComp,TargetSlot);
						}
					}
					else if ((TargetComp instanceof BHoneywellComponent)&& (editFlag.equals("NcNvEdit")||editFlag.equals("IOEdit")))
					{
						String sPropType =(String) facets.gets("PropType",null);
						int int_PropType = 8;
						if(sPropType!=null)
						{
							int_PropType = Integer.parseInt(sPropType);
						}
						
						if ((int_PropType == 1) || (int_PropType == 2) )
						{
							try
							{
								removeFlagFromSlot(TargetComp, TargetSlot,536870912);
							}
							catch (Exception e)
							{
								LOG.trace("Error: " + e);
							}
						}
						 else if (int_PropType == 3)
							{
								if(callRemovePointLinks)
								{
									removePointLinks(hwComp,TargetComp,TargetSlot);
								}
							}
						
					}
				}
		}
		catch(Exception e)
		{
			// Any runtime failure ends the walk early and is only traced. The caller always
			// receives true either way.
			LOG.trace("Exception", e);
		}
		return true;
	}
	
	
	/**
	 * This method helps in editing the FB's output slot.
	 * 
	 * @param bioInterface
	 *            It is the Point/H/W comp.
	 * @param methodToInvoke
	 *            the operation to perform, e.g. "IOtoNOConversion".
	 */
	public static void editFBOutputSlot(BIOPointInterface bioInterface,String methodToInvoke)
	{
		Stack historyStack = new Stack();
		editFBOutputSlot(bioInterface,(BComponent)bioInterface, methodToInvoke, historyStack);
	}

	private static final void editFBOutputSlot(BIOPointInterface bioInterface,BComponent parentComp, String methodToInvoke, Stack historyStack)
	{
		/*
		 * historyStack is used to avoid loop.To avoid same FB to be again
		 * processed.(FB1->FB2,FB2->FB1)
		 */
		historyStack.push(parentComp.getNavOrd().toString());
		// Lease before getLinks so the links of the component are loaded.
		customLease(parentComp,5);
		BLink[] fbwires = parentComp.getLinks();
		for (int i = 0; i < fbwires.length; i++)
		{
			// Links are followed backwards to their sources here, the reverse direction of
			// editFBInputSlot.
			BComponent fbComp = (BComponent) fbwires[i].getSourceOrd().resolve(parentComp.getComponentSpace()).get();
			/********************************************************************/
			// Find if the IO is associated with FB's
			/********************************************************************/
			if (fbComp instanceof BPriorityOverride && methodToInvoke.equals("IOtoNOConversion"))
			{
				if (fbComp instanceof BPriorityOverride)
				{
					BComponent finalComponent = fbComp;
					Slot fbslot = finalComponent.getSlot(fbwires[i].getSourceSlotName());
					removePointKnobs(bioInterface,finalComponent, fbslot);
				}
			}
			else if ((fbComp instanceof BIApplication) || (fbComp instanceof BPassThru)|| (fbComp instanceof BMacro))
			{
				// Containers already on the history stack are skipped, which ends FB1 to FB2 to
				// FB1 loops.
				if (historyStack.search(fbComp.getNavOrd().toString()) == -1)
				{

					editFBOutputSlot(bioInterface,fbComp, methodToInvoke, historyStack);
					historyStack.pop();
				}
			}

		}
	}
	
	private static final void removePointKnobs(BIOPointInterface bioInterface,BComponent hwComp, Slot slot)
	{
		// Follows the knobs of the slot to their target components.
		// Links into components that are not applications or macros
		// are removed.

		Knob[] sourceComppKnobs = hwComp.getKnobs(slot);
		for (int i = 0; i < sourceComppKnobs.length; i++)
		{
			BComponent sourceComp = (BComponent) (sourceComppKnobs[i].getTargetOrd().get(hwComp.getComponentSpace()));
			if ((sourceComp instanceof BApplication) || (sourceComp instanceof BMacro))
			{
				// find the slot of the above component
				Slot sourceSlot = sourceComp.getSlot(sourceComppKnobs[i].getTargetSlotName());
				Knob[] sourSlotKnobs = sourceComp.getKnobs(sourceSlot);
				// only the first knob is handled; return if there is none
				if (sourSlotKnobs.length == 0)
				{
					return;
				}
				for (int j = 0; j < sourSlotKnobs.length; j++)
				{
					// The grandparent is resolved in the space of hwComp, so both must share one
					// component space.
					BComponent grParentComp = (BComponent) sourSlotKnobs[j].getTargetOrd().get(hwComp.getComponentSpace());
					Slot grParentslot = grParentComp.getSlot(sourSlotKnobs[j].getTargetSlotName());
					if ((grParentComp instanceof BApplication) || (grParentComp instanceof BMacro))
					{
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						removePointKnobs(bioInterface,sourceComp, sourceSlot);
						return;
					}
					else
					{
						// if the grParentComp is not an application or macro,
						// remove the link.
						grParentComp.remove(getLinkForKnob(sourSlotKnobs[j], grParentComp));
						BStatusNumeric booleanval = new BStatusNumeric(0, BStatus.nullStatus);
						grParentComp.set(grParentslot.asProperty(), booleanval);
						return;
					}
				}
			}
			else
			{
				// A link is removed when its target is the point itself or a pass-through. Only
				// the first match is removed.
				if ((sourceComp.equals(bioInterface)) || (sourceComp instanceof BPassThru))
				{
					BLink link = getLinkForKnob(sourceComppKnobs[i], sourceComp);
					sourceComp.remove(link);
					break;
				}
			}
		}
	}

	/**
	 * This method helps to get the link that satisfies the knob, so that
	 * the link can be removed.
	 */
	public static BLink getLinkForKnob(Knob knob, BComponent parentComp)
	{
		BComponent foundTargetComp = null;
		BLink foundLink = null;
		BLink[] links = null;
		String targetSlotName = null;
		String sourceSlotName = null;
		try
		{
			foundTargetComp = (BComponent) knob.getTargetOrd().resolve(parentComp.getComponentSpace()).get();
			targetSlotName = knob.getTargetSlotName();
			sourceSlotName = knob.getSourceSlotName();
			if (foundTargetComp != null && targetSlotName != null)
			{
				foundTargetComp.loadSlots();
				Slot foundTargetSlot = foundTargetComp.getSlot(targetSlotName);
				if (foundTargetSlot != null)
				{
					/****************************************************************/
					// Get the link only after holding the lease.
					/****************************************************************/
					customLease(foundTargetComp,0);
					links = foundTargetComp.getLinks(foundTargetSlot);
					if (links != null)
					{
						for (int i = 0; i < links.length; i++)
						{
							// Source slot names are compared without regard to case, and the first
							// matching link is returned.
							if (links[i] instanceof BLink && links[i].getSourceSlotName().equalsIgnoreCase(sourceSlotName))
							{
								foundLink = (BLink) links[i];
								break;
							}
						}
						return foundLink;
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			// A resolve failure yields null, so callers must cope with a null link.
			e.printStackTrace();
		}
		return foundLink;
	}

	/**
	 * List of NI Manager from registry.
	 */
	public static ArrayList getNIManagersFromRegistry()
	{
		ArrayList niManagerArrayList = new ArrayList();
		BINIManager niManager = null;

		TypeInfo typeInfo = BINIManager.TYPE.getTypeInfo();
		TypeInfo[] niFolderTypeInfo = Sys.getRegistry().getConcreteTypes(typeInfo);
		for (int i = 0; i < niFolderTypeInfo.length; i++)
		{
			niManager = (BINIManager) niFolderTypeInfo[i].getInstance();
			niManagerArrayList.add(niManager);
		}
		return niManagerArrayList;
	}

	/**
	 * Function to retrieve int[] from BComponent
	 * 
	 * @param intName prefix of the slot names
	 * @param intComp component holding the values
	 */
	public static int[] getIntArrayFromComponent(String intName, BComponent intComp)
	{
		Object[] BIntComponent = null;
		try
		{
			// Every BInteger child is counted, but the values are read by name prefix+index. The
			// children must therefore be named prefix0..prefixN-1 with no other integers present,
			// or the cast on a null lookup fails.
			BIntComponent = intComp.getChildren(Class.forName("javax.baja.sys.BInteger"));
		}
		catch (ClassNotFoundException e)
		{
			LOG.trace("ClassNotFoundException",e);
		}
		// If the class lookup fails the array stays null and this line throws.
		int len = BIntComponent.length;
		int[] intArray = new int[len];
		BInteger bIntValueComp = null;
		for (int count = 0; count < len; count++)
		{
			bIntValueComp = (BInteger) intComp.get(intName + count);
			intArray[count] = bIntValueComp.getInt();
		}
		return intArray;
	}

	/**
	 * Function to retrieve String[] from BComponent
	 * 
	 * @param intName prefix of the slot names
	 * @param intComp component holding the values
	 */
	public static String[] getStringFromComponent(String intName, BComponent intComp)
	{
		Object[] BStrComponent = null;
		try
		{
			BStrComponent = intComp.getChildren(Class.forName("javax.baja.sys.BString"));
		}
		catch (ClassNotFoundException e)
		{
			LOG.trace("ClassNotFoundException",e);
		}
		// Same naming rule as the int version: only BString children named prefix0..prefixN-1 may
		// be present.
		int len = BStrComponent.length;
		String[] strArray = new String[len];
		BString bStrValueComp = null;
		for (int count = 0; count < len; count++)
		{
			bStrValueComp = (BString) intComp.get(intName + count);
			strArray[count] = bStrValueComp.toString();
		}
		return strArray;
	}

	/**
	 * Function to convert int[] to BComponent
	 * 
	 * @param intVal prefix of the slot names
	 * @param valueArray values to add
	 */
	public static BComponent addIntArrayToComponent(String intVal, int[] valueArray)
	{
		BComponent bcomp = new BComponent();
		int len = valueArray.length;

		for (int count = 0; count < len; count++)
		{
			// Slot names are prefix plus index, for example prefix "a" with {7,9} gives a0=7 and
			// a1=9, matching what getIntArrayFromComponent reads back.
			bcomp.add(intVal + count, BInteger.make(valueArray[count]));
		}
		return bcomp;
	}

	/**
	 * Function to convert String[] to BComponent
	 * 
	 * @param intVal prefix of the slot names
	 * @param strValueArray values to add
	 */
	public static BComponent addStringsToComponent(String intVal, String[] strValueArray)
	{
		BComponent bcomp = new BComponent();
		int strLen = strValueArray.length;
		for (int count = 0; count < strLen; count++)
		{
			bcomp.add(intVal + count, BString.make(strValueArray[count]));
		}
		return bcomp;
	}

	/**
	 * Returns the count of fail detect NVs of the controller as reported
	 * by its NI managers.
	 * 
	 * @param controller
	 */
	public static int getCountOfFailDetectNVs(ISpyderDevice controller)
	{
		BIApplication biapplication = (BIApplication) ((BComponent) controller).get("ControlProgram");
		BINIManager[] baNiManagerArray = biapplication.getApplicationManager().getNIManagers(biapplication);
		int count = 0;
		for (int i = 0; i < baNiManagerArray.length; i++)
		{
			BINIManager manager = baNiManagerArray[i];
			// The count is replaced on each pass, so the result comes from the last NI manager in
			// the array, or 0 when there is none.
			count = manager.getCountOfFailDetectNVs(controller);
		}
		return count;
	}

	/*
	 * Calculates the size of the NV entry in the SI data.
	 */
	public static int calculateNVSizeInSiData(String natConName)
	{
		int sizeOfNv0 = 0;
		int bLen = 0;
		int cLen = 0;
		int dLen = 0;
		int indexLen = 0;

		if (natConName != null)
		{
			bLen = 1; // For the Status tab.
			cLen = natConName.length();
			dLen = 9;
			indexLen = 1;
			// Worked size: bLen 1 + name length + 9 + index 1, so a 10-character name gives 21. A
			// null name gives 0.
			sizeOfNv0 = (bLen + cLen + dLen + indexLen);
		}
		return sizeOfNv0;
	}
	/**
	 * This method brings error dialog.
	 * @param bWidget
	 */
	public static void errorOnLonSIDataExceeded(BWidget bWidget) {
		BDialog.error(bWidget, new BUtilityClass().getTextFromLexicon("Validation.LonSIDataExceeded"), new BUtilityClass().getTextFromLexicon("Correction.LonSIDataExceeded"));
	}
	
	/**
	 * The method will return the point and ORD fields of the incoming
	 * network object.
	 * 
	 * @param niObj
	 * @return
	 */
	public static Property[] getFields(INetworkObject niObj){
		return getFields(niObj, 0);
	}
	
	/**
	 * The method will return the fields for the incoming network object based upon
	 * the field type ( 0: point and ORD fields; 1: ORD fields;
	 * 2: point fields.)
	 * 
	 * @param niObj
	 * @param type
	 * @return
	 */
	public static Property[] getFields(INetworkObject niObj, int type){

		Array outputs = null;
		try {
				// The Array is typed to Property so that trim returns a Property[] the final cast
				// accepts. The untyped fallback may not satisfy that cast.
				outputs = new Array(Class.forName("javax.baja.sys.Property"));
			} catch (Exception e) {
				outputs = new Array();
			}

		Property[] outputPropArray = ((BComponent)niObj).getPropertiesArray();

		for(int i=0; i<outputPropArray.length; i++){
			boolean canBeAdded = false;
			BValue props = ((BComponent)niObj).get(outputPropArray[i]);
			boolean isPoint = props instanceof BIOPointInterface ? true:false;
			boolean isORD = props instanceof BOrd ? true:false;

			// type 0 accepts points and ORDs, 1 only ORDs, 2 only points. Any other value returns
			// an empty array.
			if(type == 0 && (isPoint || isORD)){
				canBeAdded = true; // all point or ord objects are returned
			}else if(type == 1 && isORD){
				canBeAdded = true;
			}else if(type == 2 && isPoint){
				canBeAdded = true;
			}

			if(canBeAdded){
				outputs.add(outputPropArray[i]);
			}
		}

		return (Property[])outputs.trim();
	}

	/**This method returns the field for the given point.
	 * @param niObj
	 * @param bPoint
	 * @return Property
	 */
	public static Property getFieldForPoint(INetworkObject niObj,BIOPointInterface bPoint){
		return BPointManager.getFieldForPoint(niObj, bPoint);
	}
	
	 public static boolean isErrorCodeWarning(int errorCode)
	/**
	 * The method checks whether the error is warning or error.
	 * @param errorCode
	 * @return boolean
	 */
	 {
		// Codes not listed return false. Only 10, 50, 51 and 52 count as warnings.
		switch(errorCode)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 9:
		case 12:
		case 78:
		case 99:
			return false;
		case 10:
		case 50:
		case 51:
		case 52:
			return true;
		default:
			return false;
		}
	}

    public static String getErrorString(int faultErrorCode)
	{
		String errorString = null;
		// The lexicon is the one of the module that holds this class. Unlisted codes return null.
		Lexicon errorStringLexicon = Lexicon.make(Sys.getModuleForClass(BUtilityClass[].class).getModuleName());
		
		switch (faultErrorCode)
		{
			case 6:
				errorString = errorStringLexicon.getText("Errorstring.exception");
				break;
			
			case 7:
				errorString = errorStringLexicon.getText("memorynotenough");
				break;
			case 2:
				errorString = errorStringLexicon.getText("internalfacetserror");
				break;
			case 8:
				errorString = errorStringLexicon.getText("NciCreationError");
				break;
			
			case 9:
				errorString = errorStringLexicon.getText("NviCreationError");
				break;
				
			case 10:
				errorString = errorStringLexicon.getText("NvCountExcceds");
				break;

			case 13:
				errorString = errorStringLexicon.getText("NVMGR.NvFieldCountExcceds");
				break;
			case 12:
				errorString = errorStringLexicon.getText("NvoCreationError");
				break;
				
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 33:
			case 34:
			case 31:
			case 97:
			// These memory codes share one message. Their specific titles come from
			// getErrorStringTitle.
			errorString = errorStringLexicon.get("memoryWarning");
				break;
					
			case 32:
			{
				errorString = errorStringLexicon.get("unitStoreWarning");
			}
				break;

			case 52:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.ObjectIdCreationError");
				break;
			case 53:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.NonUniqueObjectId");
				break;
			case 56:
				errorString = errorStringLexicon.getText("BacnetObjectMGR.NonUniqueNameForObject");
				break;	
			case 99:
				errorString = errorStringLexicon.getText("Errorstring.exception");
				break;
			case 50:
				errorString = errorStringLexicon.getText("ConstValueLowLimitWarning");
				break;
			case 51:
				errorString = errorStringLexicon.getText("ConstValueHighLimitWarning");
				break;

		}
		return errorString;
	}

	public static String getErrorStringTitle(int errorCode)
	{
		String title = null;
		Lexicon errorStringTitleLexicon = Lexicon.make(Sys.getModuleForClass(BUtilityClass[].class).getModuleName());
		// Codes without a case return null, for example 6 and 99, which have messages but no
		// title.
		switch (errorCode)
		{
	
			case 10:
				title = errorStringTitleLexicon.getText("NvCountExccedsTitle");
				break;

			case 13:
				title = errorStringTitleLexicon.getText("NVMGR.NvFieldCountExccedsTitle");
				break;
			case 25:
				{
					title = errorStringTitleLexicon.get("flashMemoryTitle");
				}
				break;
			case 26:
				{
					title = errorStringTitleLexicon.get("ramPoolMemoryTitle");
				}
				break;
			case 27:
				{
					title = errorStringTitleLexicon.get("floatRamMemoryTitle");
				}
				break;
			case 28:
				{
					title = errorStringTitleLexicon.get("byteRamMemoryTitle");
				}
				break;
			case 29:
				{
					title = errorStringTitleLexicon.get("nvRamMemoryTitle");
				}
				break;
			case 30:
				{
					title = errorStringTitleLexicon.get("loopStaticMemoryTitle");
				}
				break;
			case 31:
			{
				title = errorStringTitleLexicon.get("fbCountTitle");
			}
			break;
			case 34:
			case 33:
			{
				title = errorStringTitleLexicon.get("svRamMemoryTitle");
			}
			break;
			case 32:
			{
				title = errorStringTitleLexicon.get("unitStoreTitle");
			}
		}
	
		return title;
	}
		

}
