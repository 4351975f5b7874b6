/*
 * Defines an output point that lives inside an application or macro logic container and carries a
 * point type, per-network facet sets and hidden-object handles as dynamic properties. On start it
 * restores saved state, creates an "in" input slot with a precision facet and tells the parent
 * macro that a block was added; on stop it reports the removal. Link additions are checked through
 * the parent macro: doCheckLink leaves a "doCheckLinkCalled" marker that added() later consumes to
 * flag the logic as modified. Link and slot removals are reported back to the macro. Virtual-tree
 * navigation and leasing are delegated to VirtualSupport.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import javax.baja.agent.AgentList;
import javax.baja.control.BNumericPoint;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;

/**
 * Numeric control point acting as an output block. Its valid parents are limited by isParentLegal,
 * and most macro interaction happens in the slot and lifecycle callbacks below.
 */
public class BOutputPoint extends BNumericPoint implements BIOPointInterface, BIXL10VirtualChild
{
/*-
 class BOutputPoint
!{
!  properties
!  {
!    pointType:BXL10NextGenPointType
!  }
!}
-*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.honeywell.honeywellSLATE.points.BOutputPoint(3612475185)1.0$ @*/
  
  //region Property "pointType"
  
  /**
   * Slot for the {@code pointType} property.
   * @see com.honeywell.honeywellSLATE.points.BOutputPoint#getPointType
   * @see com.honeywell.honeywellSLATE.points.BOutputPoint#setPointType
   */
  public static final Property pointType = newProperty(0, BXL10NextGenPointType.make(4), null);
  
  /**
   * Get the {@code pointType} property.
   * @see com.honeywell.honeywellSLATE.points.BOutputPoint#pointType
   */
  public BXL10NextGenPointType getPointType() { return (BXL10NextGenPointType)get(pointType); }
  
  /**
   * Set the {@code pointType} property.
   * @see com.honeywell.honeywellSLATE.points.BOutputPoint#pointType
   */
  public void setPointType(BXL10NextGenPointType v) { set(pointType, v, null); }
  
  //endregion Property "pointType"

  //region Type

  public Type getType() { return TYPE; }
  /**
   * Type registration required by the framework for every Baja component class.
   */
  public static final Type TYPE = Sys.loadType(BOutputPoint.class);

  //endregion Type
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public boolean isParentLegal(javax.baja.sys.BComponent component)
    {
      // Type names are compared case-insensitively, so a type name that matches one of the listed
      // names qualifies even if it does not implement the container interfaces.
      String componentTypeName = component.getType().getTypeName();
      // Application and macro containers are accepted by interface; the listed network output
      // container types are accepted by type name only.
      if(component instanceof BIApplication || component instanceof BIMacro || componentTypeName.equalsIgnoreCase("XL10NextGenNvo") || componentTypeName.equalsIgnoreCase("NetworkOutput") || componentTypeName.equalsIgnoreCase("AnalogValueOutput") || componentTypeName.equalsIgnoreCase("BinaryValueOutput") || componentTypeName.equalsIgnoreCase("MultiStateValueOutput") || componentTypeName.equalsIgnoreCase("NetworkAnalogOutput") || componentTypeName.equalsIgnoreCase("NetworkBinaryOutput")) {
    	return true;
    }
    return false;
    }

    /**
     * Collects every child value of type BOrd, which is how the hidden-object handles added by
     * updateHiddenObjectHandle are stored.
     */
    public BOrd[] getHandleOfHiddenObject() {
    BOrd[] ords = null;
    try {
        // The class object is loaded by name and passed to getChildren, which filters the children
        // to that class.
        Class cls = Class.forName("javax.baja.naming.BOrd");
        ords = (BOrd[])getChildren(cls);
    } catch (Exception e) {
        BUtilityClass.LOG.trace("BOutputPoint:"+"getHandleOfHiddenObject() - Exception", e);
    }
    
    // An empty result is reported as null, so callers test for null rather than for length zero.
    if (ords.length==0)
        return null;
    
    return ords;
    }

    /**
     * With oldHOs null, every entry of newHOs is stored under a new numbered name; otherwise
     * oldHOs and newHOs are paired by index and each old handle is replaced by, or removed for,
     * its new partner.
     */
    public boolean updateHiddenObjectHandle(BOrd[] oldHOs, BOrd[] newHOs, String prefix) { // a null entry in newHOs removes the matching handle

        BUtilityClass.customLease(this, 0);
        BOrd hiddenObjectOrd = null;
        boolean success = false;
        Property[] props = null;
        String propName = "";

        // Add path: each handle gets the next free name from getNextPropName, for example "ho3"
        // when "ho0" and "ho2" already exist.
        if (oldHOs == null) {
            for (int i = 0; i < newHOs.length; i++) {
                propName = getNextPropName(prefix);
                // If a property with the generated name already exists it is overwritten instead
                // of added, which avoids a duplicate-slot error.
                if (get(propName)!=null)
                    set(propName, newHOs[i]);
                else {
                    add(propName, newHOs[i]);
                }
            }
        } else {
            // The property array is a snapshot taken once, so a removal during the loop does not
            // shift the indexes being scanned.
            props = getDynamicPropertiesArray();
            for (int i = 0; i < oldHOs.length; i++){
                for(int j=0;j<props.length;j++){
                    // Only dynamic properties that hold a BOrd and whose name starts with the
                    // prefix are treated as handles.
                    if(get(props[j]).getType()==BOrd.TYPE){
                        if(props[j].getName().startsWith(prefix)) {
                            hiddenObjectOrd = (BOrd)get(props[j].getName());
                            if (hiddenObjectOrd.equals(oldHOs[i])) {
                                if (newHOs[i] == null)
                                    remove(props[j].getName());
                                else
                                    set(props[j].getName(), newHOs[i]);
                                // Ends the inner scan after the first match, so each old handle
                                // changes at most one property.
                                j = props.length;
                            }
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Finds the largest numeric suffix among BOrd-valued dynamic properties named with the prefix
     * and returns prefix plus that number plus one; with none present the result ends in 0.
     */
    public String getNextPropName(String prefix) {
        Property[] props = getDynamicPropertiesArray();
        Object value = null;
        String propString = "";
        int maxIntValue = -1;

        // Example with prefix "HO" and properties HO0 and HO4: maxIntValue becomes 4, then 5, and
        // the result is "HO5".
        for (int i = props.length - 1; i >= 0; i--) {
            value = get(props[i]);
            if (value instanceof BOrd) {
                propString = props[i].getName();
                // The match only requires the prefix to appear somewhere in the name, yet the
                // number is read from the characters after the first prefix.length() characters.
                if (propString.indexOf(prefix, 0) != -1) {
                    // The remaining suffix must parse as an integer for decode to succeed.
                    int index = BInteger.decode(propString.substring(prefix.length()));
                    if( maxIntValue < index)
                        maxIntValue = index;
                }
            }
        }
        // Starting from -1 makes the first handle use suffix 0.
        maxIntValue+=1;
        propString = prefix + String.valueOf(maxIntValue);
        return propString;
    }

    /**
     * The internal object type is simply the pointType property.
     */
    public BXL10NextGenPointType getInternalTypeOfObject() {
    	return this.getPointType();
    }


    public void setInternalTypeOfObject(BXL10NextGenPointType typeOfObject) {
    	this.setPointType(typeOfObject);
    }

    /**
     * Network facets are stored as dynamic properties named after the network; see
     * setNetworkFacets.
     */
    public BFacets getNetworkFacets(String netName) {
    	return BUtilityClass.getNetworkFacetFromPoint(this, netName);
    }

    public void setInternalFacets(BFacets fs) {
        this.setComponentFacets(fs, null);
    }

    /**
     * Updates both the point's own facets and the facets of the "in" slot; see setComponentFacets.
     */
    public void setInternalFacets(BFacets fs, Context ctx) {
        this.setComponentFacets(fs,ctx);
    }

    public void setNetworkFacets(String netName, BFacets fs) {
    	setNetworkFacets(netName, fs, null);
    }

    /**
     * The facet set is stored as a property named after the network: added the first time,
     * overwritten afterwards.
     */
    public void setNetworkFacets(String netName, BFacets fs, Context cx) {    
    	    	
       if(this.get(netName)==null)
    	   this.add(netName, fs,cx);
       else{
    	   Property prop = this.getProperty(netName);
    	   this.set(prop, fs,cx);
       }
    }
    
    /**
     * Walks all properties and reacts to two of them: the "facets" property receives fs, and the
     * "in" slot gets a precision of 6 whose other facets depend on the point type.
     */
    private final void setComponentFacets(BFacets fs, Context ctx){
        Property[] propArray = getPropertiesArray();
        for (int i = 0; i < propArray.length; i++) {
            if (propArray[i].getName().compareToIgnoreCase("facets")== 0) {
                set(facets, fs, ctx);
            } else if(propArray[i].getName().equalsIgnoreCase("in")){
                BFacets oldFacets;
                BFacets newFacets;
                // Point types with ordinals 52 and 53 get a precision-only facet set on "in";
                // every other type keeps its current facets with precision forced to 6.
                switch (getPointType().getOrdinal()) {
                    case 52:
                    case 53: {
                        newFacets = BFacets.make("precision", BDouble.make(6));
                        setFacets(propArray[i], newFacets, ctx);
                        break;
                    }
                    default: {
                        oldFacets = getFacets();
                        // Merging the current facets with a precision entry overrides any existing
                        // precision, for example precision 2 becomes 6.
                        newFacets = BFacets.make(oldFacets, BFacets.make("precision", BDouble.make(6)));
                        // Merging the old facets again with a set that already contains them
                        // leaves the result unchanged, so precision stays 6.
                        newFacets = BFacets.make(oldFacets, newFacets);
                        setFacets(propArray[i], newFacets, ctx);
                    }
                }

            }
        }
    }

    public String getUnitString() {
    	return this.getUnitString(this.getFacets());
    }

    public String getUnitString(BFacets facets) {
    	return BUtilityClass.getUnitString(facets);
    }

    /**
     * The webConvert argument is not used; the method returns the "UnitName" facet as text.
     */
    public String getUnitString(boolean webConvert) {
    	String unitName=null;
    	BFacets fs = this.getFacets();
    	if(fs != null) {
        	try{
        		// If the key is absent the lookup yields null and toString throws inside the try,
        		// so the method falls through and returns null.
        		unitName= (fs.get("UnitName")).toString();
        		if(unitName!=null)
        			return unitName;
        	}catch(Exception exe){

        	}
        }
    	return null;
    }

  	public boolean makePointInvalidForNetwork(String netName)
    {
        // The network name selects which network's object reference is checked or cleared inside
        // the utility.
        return BUtilityClass.makePointInvalidForNetwork(this, netName);
    }

  	public boolean makePointInvalid()
    {
        // A null network name is passed through to the utility unchanged.
        return BUtilityClass.makePointInvalidForNetwork(this, null);
    }

  	public boolean makePointInvalid(String netName)
    {
        // Unlike makePointInvalidForNetwork, this overload routes to the utility that removes the
        // object ORD for the network.
        return BUtilityClass.removedObjectOrdFromPoint(this, netName);
    }

  	public boolean isPointInvalid()
  	{
        // A null network name is passed through, matching makePointInvalid().
        return isPointInvalid(null);
  	}

  	public boolean isPointInvalid(String netName)
  	{
      return BUtilityClass.isPointInvalid(this, netName);
  	}

  	public void setValidIcon() {

    }

    public BOutputPoint()
    {
        // Every construction runs the module compatibility check first.
        ModuleChecker.checkModuleCompatibility();
    }

    public BOutputPoint(boolean isFreshComp)
   {
        ModuleChecker.checkModuleCompatibility();
       // A fresh component is tagged with a "freshComp" child, added only once.
       if (isFreshComp)
            if (get("freshComp") == null)
                add("freshComp", new BComponent());
    }

    /**
     * Hides the wire sheet, property sheet and category sheet views; the slot sheet is hidden as
     * well unless the application debug flag is set.
     */
    public AgentList getAgents(Context cx) {


        AgentList agents = super.getAgents(cx);
        for(int i=0;i<agents.size();i++){
            if(agents.get(i).getAgentType().getTypeName().equals("WireSheet")){
                // Decrementing i after a removal keeps the loop on the same index, so the element
                // that moved into it is not skipped.
                agents.remove(i--);
            }
            else if(agents.get(i).getAgentType().getTypeName().equals("PropertySheet")){
                agents.remove(i--);
            }
            else if(agents.get(i).getAgentType().getTypeName().equals("CategorySheet")){
                agents.remove(i--);
            }
            else if (!BApplicationLogic.bDebugFlag)
            if(agents.get(i).getAgentType().getTypeName().equals("SlotSheet")){
                agents.remove(i--);
            }
        }
        return agents;
    }
    public void started() {
       try{
            // The framework start runs first; the restore and slot setup below depend on the
            // component already being started.
            super.started();
            try {
                // When the enclosing macro is also an application, the restorer from its
                // controller model's factory is used; otherwise a new standalone restorer restores
                // the point.
                BIMacro parentComp = BUtilityClass.getParentMacro((BComponent) this);
                 if ((parentComp instanceof BIApplication) && (parentComp instanceof BIMacro)) {
                    BUtilityClass.getModelFactoryReference(parentComp.getControllerModel()).getOutputPointRestorer().restore(this);
                } else {
                    BOutputPointRestorer restorer = new BOutputPointRestorer();
                    restorer.restore(this);
                }
            } catch(Exception e){
                // Restore failures are only logged, so the point still finishes starting.
                BUtilityClass.LOG.trace("Exception",e);
            }
            BComplex parent=this.getParent();
            
            // A parent macro can ask its children to skip the rest of start-up, for example while
            // it is being bulk-loaded.
            if( parent instanceof BIMacro && (((BIMacro)parent).getSkipStarted()) ){
                return;
            }
            
            int ordinal = this.getPointType().getOrdinal();
            // Created only once; later starts find the existing "in" slot and keep its value and
            // facets.
            if(this.get("in")==null)
            {
                //*
                //* Precision
                //*
                BFacets facet = BFacets.NULL;
                BFacets facet1;
                // Same per-type precision rule as in setComponentFacets: ordinals 52 and 53 get
                // precision only, others merge precision 6 into the point's facets.
                switch (ordinal) {
                    case 52:
                    case 53: {
                        facet = BFacets.make("precision", BDouble.make(6));
                        break;
                    }
                    default: {
                        facet1 = this.getFacets();
                        facet = BFacets.make(facet1, BFacets.make("precision", BDouble.make(6)));
                        facet = BFacets.make(facet1, facet);
                    }
                }

                // The new input starts at 0.0 with null status, and its slot flags are given as a
                // raw bit mask.
                this.add("in", new BStatusNumeric(0.0, BStatus.nullStatus), 268435464, facet, null);
                // Moves "in" to the top of the slot order.
                this.reorderToTop(this.getProperty("in"));
            }
            Slot outPropertySlot = this.getSlot("out");
            // The "out" slot's flags are reset to a fixed raw mask on every start.
            if(outPropertySlot !=null)
                this.setFlags(outPropertySlot ,271);

            if(parent instanceof BIMacro)
            {
                BIMacro parentMacro = (BIMacro)parent;
 
                // When the parent's started flag status is not 1, the point registers with the
                // macro and reports a block addition; otherwise only the network object ORDs are
                // checked, which may mark the point invalid.
                if(1 != BUtilityClass.getStartedFlagStatus(parentMacro))
                {
                    ((BIMacro)this.getParent()).componentStarted(this);
                    parentMacro.logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
                }
                else
                {
                    BPointManager.checkNwObjectOrdAndMakePointInvalid(this);
                }

                
            }
    }catch(Exception e)
    {
        e.printStackTrace();
    }
    finally{
        // Runs even if start-up failed: a non-null proxy extension is removed through the utility,
        // and errors from that are ignored.
        try {
            BUtilityClass utilityClass = new BUtilityClass();
            if (!(this.getProxyExt() instanceof BNullProxyExt))
            {
                utilityClass.RemoveOutputProxyPoint(this);
            }
        } catch (Exception e)
        {
        } finally 
        {

        	// The cut-and-paste marker is removed on each start, so it only affects a single start
        	// cycle.
        	if(((BComponent)this).get("cutPasteOnSameDevice")!=null) { ((BComponent)this).remove("cutPasteOnSameDevice"); }
        }
    }

    }
    /**
     * Reverse of started: when the parent's stopped flag status is not 1 and the macro has a
     * resource manager, the point is unregistered from the macro.
     */
    public void stopped() {
        try{
            super.stopped();
            BComplex parent = this.getParent();
            if (parent instanceof BIMacro) {
                BIMacro parentMacro=(BIMacro)parent;
                if(1 != BUtilityClass.getStoppedFlagStatus(parentMacro))
                {

                    BIResourceManager resourceManager = (parentMacro).getResourceManagerObject();
                                if ( resourceManager != null ) {

                                            ((BIMacro)this.getParent()).componentStopped(this);
                                            // The block removal is only reported while the parent
                                            // is still running, so stopping the whole container
                                            // does not report each child.
                                            if(((BComponent)parent).isRunning())
                                            {
                                                ((BIMacro)parent).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, null);
                                            }
                                }
                }
            }
        } catch(java.lang.Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Only the NVO, analog-output and digital-output point types get custom icons; any other type
     * keeps the superclass icon.
     */
    public BIcon getIcon() {
        BIcon icon = super.getIcon();
        if(this.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo){
            // The invalid icon is shown only when the point is invalid and its parent is an
            // application; an invalid point under another parent shows the normal icon.
            if(this.isPointInvalid()){
              BComplex parent = this.getParent();
              if(parent != null && parent instanceof BIApplication){
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/nv_outputs_publish_invalid.png");
              }
              else
              {
                  icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/nv_outputs_publish.png");
              }
       
            } else
            {
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/nv_outputs_publish.png");
            }
        } else if(this.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao){
            if(this.isPointInvalid()){
              BComplex parent = this.getParent();
              if(parent != null && parent instanceof BIApplication){
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/modulating_output_invalid.png");
              }
              else
              {
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/modulating_output.png");
              }
       
            } else
            {
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/modulating_output.png");
            }
        } else if(this.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do){
            if(this.isPointInvalid()){
              BComplex parent = this.getParent();
              if(parent != null && parent instanceof BIApplication){
                icon = BIcon.make("module://" +TYPE.getModule().getModuleName()+"/icons/Binary_output_invalid.png");
              }
              else
              {
                    icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/digital_output.png");
                }

            } else {
                icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/digital_output.png");
            }
        }
                return icon;
    }

    /**
     * Merges or creates the "UnitName" facet and writes it through setInternalFacets, so the "in"
     * slot's facets are refreshed as well.
     */
    public void setInternalUnitName(String unitName) {
    	BFacets fs = getFacets();
    	if(fs != null) {
    		fs = BFacets.make(fs, BFacets.make("UnitName", unitName));
    	}
    	else {
    		fs = BFacets.make("UnitName", unitName);
    	}
    	setInternalFacets(fs);
    

    }
    
    public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx){
    	
    	 // Unparented points and loads in a virtual load context skip every check, including the
    	 // framework's own checkAdd.
    	 if (getParent() == null) {
             return;
         }
    	 if( (cx!=null) &&(VirtualSupport.isLoadContext(cx))){
         	return;
         } 
    	 
    	 super.checkAdd(name, value, flags, facets, cx);
    	 
    	  // Only links get extra validation, and only for interactive BasicContext additions;
    	  // commit, copy and decode contexts pass unchecked.
    	  if (value instanceof BLink) {
               // A null context is not a BasicContext, so it also returns here.
               if (!(cx instanceof BasicContext)) {
                   return;
               }

               if ((cx == null)
                       || cx.equals(Context.commit)
                       || cx.equals(Context.copying)
                       || cx.equals(Context.decoding)) {
            	   return;
               }
               
            	   BLink link = (BLink) value;
                   try{
                	   // A rejected composite link surfaces as an exception, which is rethrown
                	   // with the module name so that the add is refused.
                	   BUtilityClass.isCompositeAllowed(this, link, flags);
                   }
                   catch(Exception e){
                       throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),e.getMessage());
                   }
               
              
           }

      	  if  ((value.getType().getTypeName().equalsIgnoreCase("Link")) ||(value.getType().getTypeName().equalsIgnoreCase("StatusNumeric")) ){
              return;
          }
    
      
          if((name != null) && (name.compareToIgnoreCase("wsAnnotation") == 0) )
          {
              return;
          }

      
    }
    
    protected LinkCheck doCheckLink(BComponent sourceObj, Slot sourceSlot, Slot targetSlot, Context context) {
		super.doCheckLink(sourceObj, sourceSlot, targetSlot, context);
		// Only interactive BasicContext checks go through the macro rules; any other context falls
		// to the final valid result.
		if( ( context instanceof BasicContext ) )
        {
            if ( context == null
                    || context.equals( Context.commit )
                    || context.equals( Context.copying )
                    || context.equals( Context.decoding ) )
            {
                return LinkCheck.makeValid();
            }

            BIResourceManager device=null;

            // The link rules below need a macro parent; under any other legal parent type the
            // link is accepted as in the other contexts.
            if (!(this.getParent() instanceof BIMacro))
            {
                // The rules need a macro parent; without one the link is accepted.
                return LinkCheck.makeValid();
            }
            device = ((BIMacro)this.getParent()).getResourceManagerObject();

             if(device != null)
             {

            int isValidLinkAddition=0;

            try
            {
            	// The parent macro returns a code: 0 means allowed, 18 maps to the standard link
            	// error text, and other codes are turned into a message by the utility.
            	isValidLinkAddition = ((BIMacro)((BComponent)this).getParent()).checkLinkAddedToComponent(sourceObj, sourceSlot, targetSlot, this);
            }
            catch(LocalizableRuntimeException e)
            {
                return LinkCheck.makeInvalid(e.getMessage());
            }

            if(isValidLinkAddition == 0)
            {
                try
                {
                    // The modified flag is saved and written back after the marker is added, so
                    // adding the marker leaves the macro's modified state as it was.
                    int linkModifiedFlag = ((BIMacro)((BComponent)this).getParent()).getModifiedFlag();
                    // marker consumed by added() once the link is actually added
                    if(((BComponent)this).get("doCheckLinkCalled") == null)
                    {
                        ((BComponent)this).add("doCheckLinkCalled", new BStatusNumeric());
                    }

                    ((BIMacro)((BComponent)this).getParent()).setModifiedFlag(linkModifiedFlag);
                } catch (DuplicateSlotException ex )
                {

                }

                // The marker left above tells added() that this link passed an interactive check.
                return LinkCheck.makeValid();
            }
            else if(18 == isValidLinkAddition)
            {
                return LinkCheck.makeInvalid(BApplicationManager.LINK_ERR_STR);
            }
            else
            {
                   // A code with no message falls through and is accepted like the no-device case
                   // below.
                   String errorMsg = BUtilityClass.getLinkRelatedErrorMessage(isValidLinkAddition);
                              if(errorMsg != null)
                                return LinkCheck.makeInvalid(errorMsg);
            }
             }


            try
            {
                // Reached when the macro has no resource manager or the error code has no message;
                // the marker is still set so added() will process the link.
                int linkModifiedFlag = ( ( BIMacro ) ( ( BComponent ) this ).getParent() ).getModifiedFlag();
                if(((BComponent)this).get("doCheckLinkCalled") == null)
                {
                    ((BComponent)this).add("doCheckLinkCalled", new BStatusNumeric());
                }
                ((BIMacro)((BComponent)this).getParent()).setModifiedFlag(linkModifiedFlag);
            } catch ( DuplicateSlotException ex )
            {
        

            }

                    return LinkCheck.makeValid();
                }

  	       return LinkCheck.makeValid();
    }
    
    /**
     * Runs after a property is added; only links added under a macro parent outside a virtual load
     * are forwarded to the macro.
     */
    public void added(Property property, Context cx) {
		
    	super.added(property, cx);
        if (!(getParent() instanceof BIMacro)) {
            return;
        }
        if( (cx!=null) && VirtualSupport.isLoadContext(cx)) {
        	return;
        }
        
        if (property.getType().getTypeName().compareToIgnoreCase("Link") == 0){

                     BLink bLink = (BLink) this.get(property);
                     IDeviceMode deviceModeObject = null;
                     BIResourceManager resourceManager;
                     resourceManager = (((BIMacro)this.getParent()).getResourceManagerObject());
                     
                     if ( resourceManager != null ) {

  
                             try {
                                    BComponent source = null;
                                    // The source component is used directly when available;
                                    // otherwise its ORD is resolved in this component space.
                                    BComponent sourceComponent = bLink.getSourceComponent();
                                    source = sourceComponent;
                                    if (source == null) {

                                        BOrd bOrd = bLink.getSourceOrd();
                                        source = (BComponent) bOrd.resolve(getComponentSpace()).get();
                                    }
                                     // The macro validates and records the link; a warning code
                                     // raises a notification through the resource manager instead
                                     // of refusing the link.
                                     int returnValue=((BIMacro)((BComponent)this).getParent()).linkAdded(bLink, source, this);
                                     if (BUtilityClass.isErrorCodeWarning(returnValue)) {
                                        BLabel message = new BLabel();
                                        message.setText(BUtilityClass.getErrorString(returnValue));
                                        message.setHalign(BHalign.left);
                                        resourceManager.raiseNotification(message, null, 1, BUtilityClass.getErrorStringTitle(returnValue));
                                    }

                            } catch(UnresolvedException une){
                            }
                     }

                   // The marker exists only when doCheckLink approved the link interactively, so
                   // copied or decoded links do not mark the logic as changed.
                   if( get("doCheckLinkCalled") != null )
                 {

                     int linkModifiedFlag = ( ( BIMacro ) ( ( BComponent ) this ).getParent() ).getModifiedFlag();
                     // The marker is removed with the macro's modified flag saved and restored,
                     // then the library item is flagged explicitly.
                     remove("doCheckLinkCalled");

                     ( ( BIMacro ) ( ( BComponent ) this ).getParent() ).setModifiedFlag(linkModifiedFlag);
                     BUtilityClass.setLibItemModifiedFlag((BILibItem)this.getParent());

                      if(BUtilityClass.deviceExists(((BIMacro)this.getParent())))
                      {
                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)this.getParent(), property, -1, null);
                          BUtilityClass.setNIChangeFlag((BComponent)this.getParent(), property, -1, null);
                          // The device mode is taken as the grandparent of the resource manager
                          // component.
                          deviceModeObject= (IDeviceMode)((BComponent)resourceManager).getParent().getParent();

                          ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, deviceModeObject);
                      }

                 }
                } //end of link add path
    }
    

    /**
     * Runs before a property is removed. Link removals other than PinLow and PinHigh first check
     * for a running download or upload and for engineering mode on the macro.
     */
    public void checkRemove(Property prop, Context cx){
       
    	final BComplex parent = this.getParent();
    	 if (parent != null) {
             if (!prop.getName().equalsIgnoreCase("PinLow") && !prop.getName().equalsIgnoreCase("PinHigh") && prop.getType().getTypeName().equalsIgnoreCase("Link")) {
                 BUtilityClass.isDownloadOrUploadInProgress(this);
             
                 ((BIMacro)parent).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink, null);
               }

             
             try{
            	 // Removing a numeric value slot first removes links into it, then, through each
            	 // knob, the links on other components that take this slot as their source.
            	 if (prop.getType().getTypeName().equalsIgnoreCase("StatusNumeric")) 
                 {
                     BLink[] linkArr= getLinks(getSlot(prop.getName()));
            	 for(int i=0;i<linkArr.length;i++)
            	    {
            	     remove(linkArr[i]);	
					}
            	 Knob[] knobArr=getKnobs(getSlot(prop.getName()));
            	 for(int i=0;i<knobArr.length;i++)
            	 {
            		 
            		 BOrd p= (BOrd)knobArr[i].getTargetOrd();
            		 BComponent pc = (BComponent)p.resolve(getComponentSpace()).get();
            		 
            		 if(pc !=null)
            		 {
            			 String ints= knobArr[i].getTargetSlotName();
            			 // Slots on the target are loaded before its links are read, so links on a
            			 // component whose slots are not yet loaded are still found.
            			 pc.loadSlots();
                		 BLink[] linkArr2= pc.getLinks(pc.getSlot(ints));
                		 for(int j=0;j<linkArr2.length;j++)
                 	    {
                			BOrd so= (BOrd)linkArr2[j].getSourceOrd();
           		            BComponent sor=(BComponent)so.resolve(pc.getComponentSpace()).get();
           		            if(sor !=null)
			                {
			                // Only links whose resolved source is this point are removed; other
			                // links into the same target slot stay.
			                if(sor.equals(this))
			                {
			                pc.remove(linkArr2[j]);
			                
			                }
                      	    }
			                  
				
                 	   }
                		
            		 }
            		
				} 
            	 return;
                  }   	 
             }catch (Exception e) {

                 e.printStackTrace();
               }
               
    	}
      }
 
    
    /**
     * Runs after removal; the value of the removed property is passed in, since it is no longer in
     * the slot.
     */
    public void removed(Property prop, BValue value, Context cx) {
	
        if (getParent() == null) {
            return;
        }
         if( (cx!=null) && VirtualSupport.isLoadContext(cx)) {
            	   
            return;
        }
        
        try {
 
        	
            final BComplex parent = this.getParent();
            if (parent != null) {
                // Removing the IOComp property frees this point's IO terminal on the device,
                // looked up by the point's name.
                if (prop.getName().equalsIgnoreCase("IOComp")) {
                    ISpyderDevice spyder = ((BIMacro) parent).getSpyder();
                    if  (spyder !=null) {
                        BTerminalDetails terminalDetails = spyder.getTerminalDetails();
                        if (terminalDetails != null) {
                            terminalDetails.deleteIOTerminal(getName());
                        }
                    }
               } else if (value.getType().getTypeName().equalsIgnoreCase("Link")) {
                    BIResourceManager resourceManager = (((BIApplication) parent).getResourceManagerObject());
                    BLink bLink = (BLink) value;

                    if (resourceManager != null) {
        
                        try {
                            // The source is resolved from its ORD because the link is already
                            // detached.
                            BOrd sourceOrd = bLink.getSourceOrd();

                            BComponent sourceComp = (BComponent) sourceOrd.resolve(getComponentSpace()).get();
                            ((BIMacro) getParent()).linkRemoved(bLink, sourceComp, this);
                      
                            BUtilityClass.setLibItemModifiedFlag((BILibItem) parent);
                            if(BUtilityClass.deviceExists(((BIMacro)this.getParent()))){
                                 BUtilityClass.setApplicationLogicCompileStatus((BComponent)this.getParent(), prop, -1, null);
                                 BUtilityClass.setNIChangeFlag((BComponent)this.getParent(), prop, -1, null);
                                 IDeviceMode deviceModeObject = (IDeviceMode)((BComponent)resourceManager).getParent().getParent();

                                 ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, deviceModeObject);
                            }
                            
                        } catch (UnresolvedException ure) {
                            // If the source can no longer be resolved, the macro is not told about
                            // the link, but the modified, compile and change flags are still set.
                            BUtilityClass.setLibItemModifiedFlag((BILibItem) parent);
                             if(BUtilityClass.deviceExists(((BIMacro)this.getParent()))){
                                 BUtilityClass.setApplicationLogicCompileStatus((BComponent)this.getParent(), prop, -1, null);
                                 BUtilityClass.setNIChangeFlag((BComponent)this.getParent(), prop, -1, null);
                                 IDeviceMode deviceModeObject = (IDeviceMode)((BComponent)resourceManager).getParent().getParent();

                                 ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, deviceModeObject);
                            }
                        }
                    }
                }
            }
        }   catch(Exception e) {
            // Any failure during removal is only logged, so the removal itself still stands.
            BUtilityClass.LOG.trace("Exception removing the Link from the point: " + this.getName(), e);
        }
    }
    
    /**
     * The point value is stored as a "value" facet and written through setInternalFacets like
     * other facet changes.
     */
    public void setPointValue(String value)
    {
        BFacets facets = getFacets();
        if (facets != null)
        {
            facets = BFacets.make(facets, BFacets.make("value" , value));
        }
        else
        {
            facets = BFacets.make("value" , value);
        }
        setInternalFacets(facets);
    }

    public String getPointValue()
    {
        // A facet set without a "value" key leaves the result null.
        String pointValue = null;
        BFacets facets = getFacets();
        if (facets != null)
        {
            // A facet set without a "value" key leaves the result null.
            if (facets.get("value") != null)
                pointValue = facets.get("value").toString();
        }
        return pointValue;
    }

    public void setPointIcon(BIcon pointIcon)
    {
        // The icon is replaced only if an "icon" slot already exists; this method never adds one.
        if(this.get("icon") != null)
        {
            set("icon",pointIcon);
        }
    }

    /////////////////////////////////////////////////////////////////
    // Virtual support
    /////////////////////////////////////////////////////////////////

    public BIXL10VirtualParent getVirtualParent()
    {
        // Virtual parent lookup is delegated to VirtualSupport.
        return VirtualSupport.getVirtualParent(this);
    }


    public BComponent getVirtualParentComponent()
    {
        BIXL10VirtualParent virtualParent = getVirtualParent();
        // A virtual parent that is not a component yields null, so callers only lease real
        // components.
        if (virtualParent != null && virtualParent instanceof BComponent)
        {
            return (BComponent)virtualParent;
        }
        return null;
    }


    public void leaseVirtualParent(int millis)
    {
        BComponent parent = getVirtualParentComponent();
        if (parent != null)
        {
            // The lease length is passed in milliseconds.
            BUtilityClass.customLease(parent, 0, millis);
        }
    }


    public void leaseVirtualParent()
    {
        // Default lease of 60000 ms, which is one minute.
        leaseVirtualParent(60000);
    }


    public void subscribeVirtualParent()
    {
        if (getVirtualParent() != null)
        {
            // Marks the virtual parent as in use; unsubscribeVirtualParent reverses it.
            getVirtualParent().componentInUse();
        }
    }


    public void unsubscribeVirtualParent()
    {
        if (getVirtualParent() != null)
        {
            getVirtualParent().componentNotInUse();
        }
    }


    public final BOrd getNavOrd()
    {
        // Inside a library the normal navigation ORD is used; elsewhere the point is addressed as
        // a child of its virtual parent.
        if (VirtualSupport.isInLibrary(this))
        {
            return super.getNavOrd();
        }

        return VirtualSupport.getChildNavOrd(this);
    }

    public void setPVID(int pointVirtualId, Context cx)
    {
        // The point virtual id is stored and read by the utility class rather than by a slot on
        // this class.
        BUtilityClass.setPVIDToPoint(this, pointVirtualId,cx);
    }

    public int getPVID()
    {
        return BUtilityClass.getPVIDFromPoint(this);
    }
    
    public void descendantsStarted() throws Exception{
    	
    	 // The "upload" marker is cleared only after all descendants have started, so it lasts
    	 // through exactly one start cycle.
    	 super.descendantsStarted();
    	 
    	 if(this.get("upload") !=null ){
    		 this.remove("upload");
    	 }
    }
}
