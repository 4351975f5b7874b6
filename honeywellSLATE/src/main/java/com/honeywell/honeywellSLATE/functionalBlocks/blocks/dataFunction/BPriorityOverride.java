/*
 * A function block component with sixteen numeric inputs, priority1 to priority16, and one numeric
 * output, PriorityOut; its shown code does the link and knob bookkeeping rather than computing the
 * output value. When links into the inputs or knobs from PriorityOut are checked, added or
 * removed, it resolves the actual source and target components through the application manager. It
 * then forwards those changes to the IO manager, to each NI manager or to the function block
 * manager, and updates memory counters through the resource manager. The fields objRootMacro,
 * objApplicationManager and objResourceManager are shared state that initialize() must fill before
 * most handlers use them. actualSourceName keeps one entry per link from each source, so a source
 * feeding several inputs is counted once per link but forwarded to a manager once.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ISpecialBlock;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Implements ISpecialBlock, so the framework asks this block to check link and knob additions
 * through the checkXxx methods and reports completed changes through the xxxAddedTo,
 * xxxRemovedFrom and linkXxx callbacks below.
 */
public class BPriorityOverride
  extends BHoneywellComponent
  implements ISpecialBlock
{
	/**
	 * Input Slot...
	 */
	
	
	
	
	
	public static final Property priority1 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	 /**
	   * Slot for property: priority2
	   * Priority .
	   */
	  public static final Property priority2 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	
	  /**
	   * Slot for property: priority3
	   * Priority .
	   */
	 
	public static final Property priority3 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority4
	   * Priority .
	   */
	 
	public static final Property priority4 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	
	/**
	   * Slot for property: priority5
	   * Priority .
	   */
	 
	public static final Property priority5 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	 * Every input slot uses the same shape: a BStatusNumeric default of 0.0 with null status, an
	 * "ID" facet equal to its priority index (here 6), PropType 0, and min and max facets equal to
	 * the 32-bit int limits, with precision 6.
	 */
	public static final Property priority6 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority7
	   * Priority .
	   */
	 
	public static final Property priority7 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	

	/**
	   * Slot for property: priority8
	   * Priority.
	   */
	 
	public static final Property priority8 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	 * Same shape as the other inputs, with "ID" 9; the IDs run 1 to 16 across the inputs, and
	 * PriorityOut takes 17.
	 */
	public static final Property priority9 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority10
	   * Priority
	   */
	  
	public static final Property priority10 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority11
	   * Priority
	   */
	  
	public static final Property priority11 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(11), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority12
	   * Priority .
	   */
	 
	public static final Property priority12 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(12), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority13
	   * Priority .
	   */
	  
	public static final Property priority13 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(13), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority14
	   * Priority .
	   */
	  
	public static final Property priority14 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(14), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	   * Slot for property: priority15
	   * Priority .
	   */
	  
	public static final Property priority15 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(15), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	/**
	 * Last input slot, "ID" 16; PriorityOut is declared next with "ID" 17, PropType 4 and a
	 * string-valued "min" facet instead of the numeric range the inputs carry.
	 */
	public static final Property priority16 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(16), "PropType", BInteger.make(0), "min", BDouble.make(-2.147483648E9D)), BFacets.make("max", BDouble.make(2.147483647E9D), "precision", BInteger.make(6))));
	
	
	
	/**
	   * Slot for property: PriorityOut
	   * Priority Out.
	   */
	  public static final Property PriorityOut = 
		  newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(17), "PropType", BInteger.make(4), "min", BString.make("NV")),BFacets.make("precision", BInteger.make(6))));

	/**
	 * Hidden int slot whose default is BInteger.MAX, with its own "PropType" facet of 8 and no
	 * "ID" facet, unlike the visible input and output slots.
	 */
	public static final Property priorityout_pvid =
		    newProperty(Flags.HIDDEN, BInteger.MAX, 
		      BFacets.make("PropType", BInteger.make(8)));

    /**
     * Reads the priority1 input; the cast holds because the slot was declared with a
     * BStatusNumeric default.
     */
    public BStatusNumeric getPriority1()
      {
        // A value with null status is the slot default and is also written back by linkRemovedFrom
        // when a link into an input is removed.
        return (BStatusNumeric)get(priority1);
      }
      /**
       * Passing a null context to set() applies the value with no extra context information.
       */
      public void setPriority1(BStatusNumeric v)
      {
        set(priority1, v, null);
      }
      
      /**
  	   * Get the <code>priority2</code> property.
  	   * Priority
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority2
  	   */
  	  public BStatusNumeric getPriority2() { return (BStatusNumeric)get(priority2); }
  	  
  	  /**
  	   * Set the <code>priority2</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority2
  	   */
  	  public void setPriority2(BStatusNumeric v) { set(priority2, v, null); }

      /**
       * Get the <code>priority3</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority3
       */
  	  public BStatusNumeric getPriority3() { return (BStatusNumeric)get(priority3); }
  	  
  	  /**
  	   * Set the <code>priority3</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority3
  	   */
  	  public void setPriority3(BStatusNumeric v) { set(priority3, v, null); }

      /**
       * Get the <code>priority4</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority4
       */
  	  public BStatusNumeric getPriority4() { return (BStatusNumeric)get(priority4); }
  	  
  	  /**
  	   * Set the <code>priority4</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority4
  	   */
  	  public void setPriority4(BStatusNumeric v) { set(priority4, v, null); }

      /**
       * Get the <code>priority5</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority5
       */
  	  public BStatusNumeric getPriority5() { return (BStatusNumeric)get(priority5); }
  	  
  	  /**
  	   * Set the <code>priority5</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority5
  	   */
  	  public void setPriority5(BStatusNumeric v) { set(priority5, v, null); }

      /**
       * Get the <code>priority6</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority6
       */
  	  public BStatusNumeric getPriority6() { return (BStatusNumeric)get(priority6); }
  	  
  	  /**
  	   * Set the <code>priority6</code> property.
  	   * Priority
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority6
  	   */
  	  public void setPriority6(BStatusNumeric v) { set(priority6, v, null); }

      /**
       * Get the <code>priority7</code> property.
       * Priority .
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority7
       */
  	  public BStatusNumeric getPriority7() { return (BStatusNumeric)get(priority7); }
  	  
  	  /**
  	   * Set the <code>priority7</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority7
  	   */
  	  public void setPriority7(BStatusNumeric v) { set(priority7, v, null); }

      /**
       * Get the <code>priority8</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority8
       */
  	  public BStatusNumeric getPriority8() { return (BStatusNumeric)get(priority8); }
  	  
  	  /**
  	   * Set the <code>priority8</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority8
  	   */
  	  public void setPriority8(BStatusNumeric v) { set(priority8, v, null); }

      /**
       * Get the <code>priority9</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority9
       */
  	  public BStatusNumeric getPriority9() { return (BStatusNumeric)get(priority9); }
  	  
  	  /**
  	   * Set the <code>priority9</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority9
  	   */
  	  public void setPriority9(BStatusNumeric v) { set(priority9, v, null); }

      /**
       * Get the <code>priority10</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority10
       */
  	  public BStatusNumeric getPriority10() { return (BStatusNumeric)get(priority10); }
  	  
  	  /**
  	   * Set the <code>priority10</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority10
  	   */
  	  public void setPriority10(BStatusNumeric v) { set(priority10, v, null); }

      /**
       * Get the <code>priority11</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority11
       */
  	  public BStatusNumeric getPriority11() { return (BStatusNumeric)get(priority11); }
  	  
  	  /**
  	   * Set the <code>priority11</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority11
  	   */
  	  public void setPriority11(BStatusNumeric v) { set(priority11, v, null); }

      /**
       * Get the <code>priority12</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority12
       */
  	  public BStatusNumeric getPriority12() { return (BStatusNumeric)get(priority12); }
  	  
  	  /**
  	   * Set the <code>priority12</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority12
  	   */
  	  public void setPriority12(BStatusNumeric v) { set(priority12, v, null); }

      /**
       * Get the <code>priority13</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority13
       */
  	  public BStatusNumeric getPriority13() { return (BStatusNumeric)get(priority13); }
  	  
  	  /**
  	   * Set the <code>priority13</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority13
  	   */
  	  public void setPriority13(BStatusNumeric v) { set(priority13, v, null); }

      /**
       * Get the <code>priority14</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority14
       */
  	  public BStatusNumeric getPriority14() { return (BStatusNumeric)get(priority14); }
  	  
  	  /**
  	   * Set the <code>priority14</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority14
  	   */
  	  public void setPriority14(BStatusNumeric v) { set(priority14, v, null); }

      /**
       * Get the <code>priority15</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority15
       */
  	  public BStatusNumeric getPriority15() { return (BStatusNumeric)get(priority15); }
  	  
  	  /**
  	   * Set the <code>priority15</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority15
  	   */
  	  public void setPriority15(BStatusNumeric v) { set(priority15, v, null); }

      /**
       * Get the <code>priority16</code> property.
       * Priority
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority16
       */
  	  public BStatusNumeric getPriority16() { return (BStatusNumeric)get(priority16); }
  	  
  	  /**
  	   * Set the <code>priority16</code> property.
  	   * Priority.
  	   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priority16
  	   */
  	  public void setPriority16(BStatusNumeric v) { set(priority16, v, null); }

    /**
     * Output slot that getValidKnobsCount and hasValidKnob look up by the name held in
     * sOutputSlotName, so the slot name and that field must stay equal.
     */
    public BStatusNumeric getPriorityOut()
      {
        // Cast is valid because PriorityOut was declared with a BStatusNumeric default.
        return (BStatusNumeric)get(PriorityOut);
      }
      /**
       * Writes the output slot directly; the shown code never computes this value itself.
       */
      public void setPriorityOut(BStatusNumeric v)
      {
        set(PriorityOut, v, null);
      }
      
    /**
     * Get the <code>priorityOut_pvid property</code>
     * PriorityOut_pvid
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priorityout_pvid
     */
    public int getPriorityout_pvid()
    {
      // Stored as a plain int; it stays at Integer.MAX_VALUE until some caller sets it.
      return getInt(priorityout_pvid);
    }
    /**
     * Set the <code>priorityOut_pvid property</code>
     * priorityOut_pvid
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride#priorityout_pvid
     */
    public void setPriorityout_pvid(int v)
    {
      // Setter for the hidden pvid slot; a null context is passed like the other setters.
      setInt(priorityout_pvid, v, null);
    }

    /**
     * @return the Type
     */
    @Override
    public Type getType() { return TYPE; }

    /**
     * On start, fixes up version and id for a new block, then rebuilds the list of source names
     * from the links that exist at that moment, before the parent start logic runs.
     */
    @Override
    public void started()
    {
      // A block id of -1 marks a block that has not been given an id yet; blocks with an assigned
      // id skip the property setup.
      if(-1 == getNBlockID())
      {
        // Sets the version to 1.0 and writes -1 back to the id, so the block stays in the
        // unassigned state until something else assigns an id.
        createPriorityOverrideProperties();
      }/* Else part is meant for already existing containers */
      // Runs before super.started() so that actualSourceName holds the current sources before any
      // later link or knob event reads it.
      fillActualSourceNameList(this);
      super.started();
    }
    /**
     * Deletes the link related memory counters when the block is stopped.
     */
    @Override
    public void stopped()
    {
      // Local alias for this block; every call below passes the block itself as the component to
      // inspect.
      BPriorityOverride bPriorityOverride = this;
      // Loads the root macro, application manager and resource manager through this block's
      // parent, which must be a BIMacro or the cast inside initialize() fails.
      initialize(bPriorityOverride);
      // Only a block that has both a resolvable knob on PriorityOut and at least one resolvable
      // input link holds counters to release.
      if(hasValidKnob(bPriorityOverride, null))
      {
        // hasValidLink counts only links whose actual source resolves, so a block whose links are
        // all broken skips the cleanup.
        if(hasValidLink(bPriorityOverride))
        {
          try
          {
            BComponent bcComponent;
            // Each link's source ord is resolved against this block's component space to find the
            // component that feeds it.
            BLink [ ] bLink = bPriorityOverride.getLinks( );

            for( int iLoop = 0; iLoop < bLink.length; iLoop++ )
            {
              // Resolving an ord that no longer points anywhere throws; the catch below ends the
              // whole loop, so links after the failing one are not processed.
              bcComponent = ( BComponent ) bLink [ iLoop ].getSourceOrd( )
                       .resolve( bPriorityOverride.getComponentSpace( ) ).get( );
              // Lets the application manager drop the memory counters tied to this link, its
              // source component and this block.
              objApplicationManager.deleteLinkRelatedMemoryCounters( bLink [ iLoop ], bcComponent,
                       bPriorityOverride );
            }
          }
          catch(Exception exc)
          {
        	/* Since this is just for deleting memory counters, hence exception is caught!*/
          }
        }
      }
    }

    /**
     * Framework hook for property creation; it reuses the same version and id setup that started()
     * applies to new blocks.
     */
    @Override
    public void createProperties()
    {
    	createPriorityOverrideProperties();
    }
    /**
     * this method returned icon
     */
    @Override
    public BIcon getIcon()
      { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/priority_override.png");}
    
    /**
     * Sets the block version and marks the block id as unassigned.
     */
    public void createPriorityOverrideProperties()
    {
      // -1 is the unassigned block id that started() tests for.
      int value = -1;
      // Block version written for every block that goes through this setup.
      float fltVersion = 1.0F;
      // Version is set before the id, so both are in place when the id change is seen.
      setFBlockVersion(fltVersion);
      // Leaves the block unassigned; started() relies on this value to decide whether to call this
      // method again.
      setNBlockID(value);
    }

    /**
     * This method returns blocks slot descriptions.
     * 
     * @return map of description of slots with their names as key.
     */
    @Override
    public HashMap getFBSlotDescrips()
    {
      // Builds a new raw map on every call, keyed by the exact slot names declared above, so a
      // renamed slot also needs its key renamed here.
      HashMap descripMap = new HashMap();
      descripMap.put("priority1", "Input with Priority one  ( Input with highest priority )");
      descripMap.put("priority2", "Input with priority two");
      descripMap.put("priority3", "Input with priority three");
      descripMap.put("priority4", "Input with priority four");
      descripMap.put("priority5", "Input with priority five");
      descripMap.put("priority6", "Input with priority six");
      descripMap.put("priority7", "Input with Priority seven");
      descripMap.put("priority8", "Input with priority eight");
      descripMap.put("priority9", "Input with priority nine");
      descripMap.put("priority10", "Input with priority ten");
      descripMap.put("priority11", "Input with priority eleven");
      descripMap.put("priority12", "Input with priority twelve");
      descripMap.put("priority13", "Input with priority thirteen");
      descripMap.put("priority14", "Input with priority fourteen");
      descripMap.put("priority15", "Input with priority fifteen");
      descripMap.put("priority16", "Input with priority sixteen");
      // The output description states the intended rule: PriorityOut follows the highest priority
      // input that is not invalid, with priority1 the highest.
      descripMap.put("PriorityOut", "Output of the the Highest priority Input which is not invalid");
      return descripMap;
    }

  
    
    /**
     * Following members are used to indicate various things which are independent of component like
     * object. Thats why initialize method grabs the values of corresponding objects.
     */
    BIMacro objRootMacro;
    /**
     * Factory for the controller model; filled by initialize() or lazily by getValidLinksCount and
     * hasValidKnob, and shared by every method that resolves actual sources or targets.
     */
    BIApplicationManager objApplicationManager;
    /**
     * Holds the name of the actual source of each link into this block, one entry per link, so
     * duplicates are expected when one source feeds several inputs.
     */
    ArrayList actualSourceName;
    /**
     * Resource manager whose marker slot "LinkCountersToBeIncremented" tells linkAddedFrom that
     * counters must be raised.
     */
    BIResourceManager objResourceManager;
    /**
     * Name of the output slot used for knob lookups; initFields resets it to the same value.
     */
    String sOutputSlotName = "PriorityOut";

    /*-
     --------------------------------------------------------------------------------------------------------------------------
      initialize method initializes members during using where and when required.
     --------------------------------------------------------------------------------------------------------------------------
       */
    private final void initialize( BComponent pPriorityObject )
    {
      // Walks up from the given component's parent to the root macro; the parent must implement
      // BIMacro, otherwise this cast throws ClassCastException.
      objRootMacro = BUtilityClass.getRootMacroItem( ( BIMacro ) pPriorityObject.getParent( ) );
      // The application manager comes from the model factory for the root macro's controller
      // model, so blocks under different controllers get different managers.
      objApplicationManager = BUtilityClass.getModelFactoryReference( objRootMacro.getControllerModel( ) ).getApplicationManager( );
      // Refreshed on each call, so the resource manager always matches the component most recently
      // passed in.
      objResourceManager = objRootMacro.getResourceManagerObject( );
    }

	/*-
     * This method fills actualsourcename array list by referring link array.
     */
    private final void fillActualSourceNameList( BComponent pPriorityOverride )
    {
      // Reads the links of the given component; for this block these are the links into its
      // inputs.
      BLink [ ] bLink = pPriorityOverride.getLinks( );
      String sLink;
      Slot scTargetSlot = null;
      // initialize() is called only when there is at least one link, so a block with no links
      // never walks to its parent here.
      if(bLink.length > 0)
      {
        initialize( pPriorityOverride );
      }

      // Adds one name per resolvable link; for example, if source A feeds priority1 and priority3
      // and source B feeds priority2, the list becomes [A, A, B] in link order.
      for( int iLoop = 0; iLoop < bLink.length; iLoop++ )
      {
        sLink = bLink [ iLoop ].getTargetSlotName( );

        // Resolves the actual source component feeding this link
        BComponent pTarget = null;
        try //Unresolved Exception is thrown as the link is not valid.
        {
          // Asks the application manager for the component that really feeds this link, given the
          // link, this block and the target slot name.
          pTarget = objApplicationManager.getActualSourceComponent( bLink [ iLoop ], pPriorityOverride,
                 sLink );
        }
        catch(UnresolvedException e)
        {
          BUtilityClass.LOG.trace( "BPriorityOverride: Unresolved Exception is thrown as the link is not valid." );
        }
        // A link whose source cannot be resolved adds nothing, so the list can be shorter than the
        // link array.
        if(null != pTarget)
        {
          // Appends without clearing, so the list only reflects the current links if it was empty
          // beforehand, as it is after construction.
          actualSourceName.add( pTarget.getName( ) );
        }
      }
    }

    /**
     * Allows only a single valid knob, and only to analog or digital output points.
     */
    @Override
    public int checkKnobAddTo( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // 0 means the knob may be added; any other value is an error code from BUtilityClass.
      int error = 0;
      
      // A PriorityOut that already drives exactly one resolvable target rejects another knob with
      // MAXIMUM_KNOB_PO.
      if( 1 == getValidKnobsCount( pFrom ) )
      {
        error = BUtilityClass.MAXIMUM_KNOB_PO;
      }
      else
      {
        // Only IO point components can be targets; any other component falls to the else branch
        // and gets INVALID_KNOB_PO.
        if( pTo instanceof BIOPointInterface )
        {
          // Nested checks accept only the xl10_ao and xl10_do point types; for example, an xl10_ao
          // target returns 0 and an xl10_di target returns INVALID_KNOB_PO.
          if( BXL10NextGenPointType.xl10_ao != ( ( BIOPointInterface ) pTo ).getInternalTypeOfObject( ) )
          {
            if( BXL10NextGenPointType.xl10_do != ( ( BIOPointInterface ) pTo ).getInternalTypeOfObject( ) )
            {
              error = BUtilityClass.INVALID_KNOB_PO;
            }
          }
        }
        else
        {
          // Non-point targets such as another function block are rejected.
          error = BUtilityClass.INVALID_KNOB_PO;
        }
      }
      // Returns the single code chosen above; no other state changes in this check.
      return error;
    }

    /**
     * Rejects links between two priority override blocks and links from constant points.
     * 
     */
    @Override
    public int checkLinkAddFrom( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      //added a null check because when we load blocks it traverse though property tree first and the from and inSlot comes as null  
      if(pFrom != null && inSlot != null)
    	  {
          // Both ends being priority override blocks is rejected with SOURCE_AND_TARGET_PO (55),
          // before any of the other checks.
          if( pFrom instanceof BPriorityOverride )
          {
            if( pTo instanceof BPriorityOverride )
            {
              return SOURCE_AND_TARGET_PO;
            }
          }
          // BInputPoint is cast to BIOPointInterface below, which assumes every BInputPoint
          // implements that interface.
          if( pFrom instanceof BInputPoint )
          {
            // An input point of type xl10_constant cannot feed a priority override and gets
            // INVALID_LINK_PO.
            if( BXL10NextGenPointType.xl10_constant == ( ( BIOPointInterface ) pFrom ).getInternalTypeOfObject( ) )
            {
              return BUtilityClass.INVALID_LINK_PO;
            }
          }
    	
          // initialize() here walks from the source component's parent, so the source must also
          // sit inside a BIMacro.
          initialize( pFrom );
          // Adds the counter marker on the resource manager when the source slot has no resolvable
          // knob yet; its return value is always 0 and is ignored.
          checkIfCountersToBeIncremented( pFrom, inSlot );
      		return 0;
    	}
      else
      {
      	// Reached when either the source component or its slot is null, returning SOURCE_IS_NULL
      	// (11).
      	return SOURCE_IS_NULL;
      }
      	
    }

    /*-
     * ---------------------------------------------------------------------------------------------------
     * When the knob  is added to the output object of priority override.

     * ---------------------------------------------------------------------------------------------------
     */
    @Override
    public int knobAddedTo( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // Stays 0 unless a manager call below changes it.
      int errorStatus = 0;
      // pFrom is the priority override block whose PriorityOut gained the knob, so the managers
      // are loaded through its parent.
      initialize( pFrom );
      // Without at least one resolvable input link there is nothing to forward, so the method
      // returns 0.
      if(( hasValidLink( pFrom )))
      {
    	// Work runs only when this knob made the count exactly one, the first resolvable target;
    	// checkKnobAddTo rejects further knobs.
    	if(getValidKnobsCount( pFrom ) == 1)
    	{
	      // Every input link is walked so each source can be reported now that the block has a
	      // valid output.
	      BLink [ ] bLink = pFrom.getLinks( );
	      // Filled for each link below with the name of the input slot that the link targets.
	      String sLink = "";
	      // Receives, for each source processed, the slot on the source component that actually
	      // feeds the link.
	      Slot  scTargetSlot =null; 
	      // NI managers are told first, with the valid knob flag true, so they update the priority
	      // array before the per-source manager calls.
	      callNIManagersToHandlePriorityOverride( pFrom, BLogicModifiedEnum.xl10_AdditionOfLink, true );
	      
	      // Working copy, so sources can be crossed off without changing actualSourceName itself.
	      ArrayList alaSourceName = new ArrayList(); 
	      // Copies this block's recorded source names; a source appearing twice in the copy is
	      // still handled once thanks to removeAllOccurance.
	      alaSourceName.addAll( this.actualSourceName );
	
	      // Each iteration overwrites errorStatus, so the value returned is the one from the last
	      // source processed.
	      for( int iLoop = 0; iLoop < bLink.length; iLoop++ )
	      {
	    	// Target slot name on this block, used to resolve the real source behind the link.
	    	sLink = bLink [ iLoop ].getTargetSlotName( );
	    	// Target component of a link read from this block, used as the context for resolving
	    	// its source.
	    	BComponent pTarget = bLink [ iLoop ].getTargetComponent( );
	    	// Can return null when the source no longer resolves; such links are skipped.
	    	BComponent pSource = objApplicationManager.getActualSourceComponent( bLink [ iLoop ], pTarget, sLink );
	    	// Links whose source does not resolve are passed over without a manager call.
	    	if( null != pSource)
	    	{
		        // Names are compared with the working copy, so two different sources with the same
		        // name would be treated as one.
		        String source_name = pSource.getName( );
		        // contains() uses equals, so the match is case-sensitive here.
		        if(true == alaSourceName.contains( source_name ))
		        {
		          // The real source slot can differ from the link's own source slot when the link
		          // passes through intermediate components, so it is asked for by name.
		          String actualsourceslot = objApplicationManager.getActualSourceSlotName( bLink [ iLoop ], pTarget, sLink );
		          // Looks up the source-side slot by the name just returned, for the counter check
		          // and the manager call that follow.
		          scTargetSlot = pSource.getSlot( actualsourceslot );
		          // Places the counter marker first, before the manager call for this source.
		          checkIfCountersToBeIncremented( pSource, scTargetSlot );
		          // Dispatches by source type to the IO, NI or function block manager as if the
		          // source had gained a knob to this block.
		          errorStatus = callRespectiveManagerForLinkAdd( pSource, scTargetSlot, pFrom, bLink [ iLoop ].getTargetSlot( ) );
		          // Removing every copy of the name ensures later links from the same source are
		          // not reported again; for example, [A, A, B] becomes [B] after A is handled.
		          removeAllOccurance( alaSourceName, source_name );
		        }
	    	}
	      }
    	}
      }
      // 0 when nothing was forwarded or every forwarded call succeeded.
      return errorStatus;
    }

    /**
     * Mirror of knobAddedTo: when PriorityOut loses its last resolvable target, every distinct
     * source is reported as removed and memory is recalculated.
     */
    @Override
    public int knobRemovedFrom( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // Stays 0 unless one of the calls below changes it.
      int errorStatus = 0;
      // Loads the managers through the block's parent before any link or knob is counted.
      initialize( pFrom );
      // A block with no resolvable input link has nothing to report when its knob goes away.
      if( hasValidLink( pFrom ) )
      {
    	// Runs only once the count of resolvable knobs has dropped to zero, that is, the output no
    	// longer drives any target.
    	if(getValidKnobsCount( pFrom ) == 0)
    	{
	        // Reads the input links again so each of their sources can be reported.
	        BLink [ ] bLink = pFrom.getLinks( );
	        // Guards the NI manager call and memory recalculation so they run only when input
	        // links exist.
	        if(bLink.length > 0)
	        {
	          // Filled per link below with the input slot name the link targets.
	          String sLink = "";
	          // Declared here but never assigned in this method.
	          String strFrom = "";
	          // Receives the real source-side slot for each source processed.
	          Slot scTargetSlot = null;
	          // NI managers are told of the removal, with the valid knob flag still true, before
	          // the per-source calls.
	          callNIManagersToHandlePriorityOverride( pFrom, BLogicModifiedEnum.xl10_RemovalOfLink, true );
	
	          // Working copy of the source names, consumed as sources are handled.
	          ArrayList alaSourceName = new ArrayList( );
	          // Built from this block's list so the recorded list stays intact for later events.
	          alaSourceName.addAll( this.actualSourceName );
	          // Same de-duplication walk as knobAddedTo; each distinct resolvable source gets
	          // exactly one removal call.
	          for( int iLoop = 0; iLoop < bLink.length; iLoop++ )
	          {
	            // Slot name on this block that the link feeds, used to resolve the real source.
	            sLink = bLink [ iLoop ].getTargetSlotName( );
	            // Target of the link, passed as context when resolving the source.
	            BComponent pTarget = bLink [ iLoop ].getTargetComponent( );
	            // Null when the link's source cannot be resolved.
	            BComponent pSource =  objApplicationManager.getActualSourceComponent( bLink [ iLoop ], pTarget, sLink );
	            // Unresolvable sources are skipped.
	            if(null != pSource)
	            {
	            // Name used to test and then cross off the working copy.
	            String source_name = pSource.getName( );
	            // Only sources still in the copy are reported, so each is handled once.
	            if(true == alaSourceName.contains( source_name ))
	            {
	              // Resolves the real source slot name through the application manager, as in
	              // knobAddedTo.
	              String actualsourceslot = objApplicationManager.getActualSourceSlotName( bLink [ iLoop ], pTarget, sLink );
	              // Slot object on the source matching that name.
	              scTargetSlot = pSource.getSlot( actualsourceslot );
	              // Manager result for this source; it is overwritten by the memory calculation
	              // below.
	              errorStatus = callRespectiveManagerForLinkRemove( pSource, scTargetSlot, pFrom, bLink [ iLoop ].getTargetSlot( ) );
	              // Crosses off every copy of this source name so later links from it are skipped.
	              removeAllOccurance( alaSourceName, source_name );
	              }
	            }
	          }
	          // Runs after all sources are reported, and its result replaces any earlier status,
	          // so the method returns what calculateAndSetMemory returns.
	          errorStatus = objResourceManager.calculateAndSetMemory( pFrom, ( BIMacro ) pFrom.getParent( ), inSlot, pTo,
	                   toSlot, BLogicModifiedEnum.xl10_RemovalOfLink ); 
	        }
    	}
      }
      // 0 when the preconditions above were not met.
      return errorStatus;
    }

    /*-
     * Link added from other components or connected from other components to priorityoverride object.
     */
    @Override
    public int linkAddedFrom( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // 0 unless the manager call below runs and reports an error.
      int errorStatus = 0;
      // Here pFrom is the source feeding this block, so initialize() resolves the managers through
      // the source's parent.
      initialize( pFrom );
      // Recorded before any check, so the name is kept even when the block has no output target
      // yet and no manager is called.
      actualSourceName.add( pFrom.getName( ) );
      // Without a resolvable target on PriorityOut nothing downstream needs to hear about the new
      // input.
      if( hasValidKnob( pTo, null ) )
      {
        // NI managers are notified with the valid knob flag false, unlike the knob handlers, which
        // pass true.
        callNIManagersToHandlePriorityOverride( pTo, BLogicModifiedEnum.xl10_AdditionOfLink, false );
        // The resource manager is leased before its marker slot is read on the next line.
        BUtilityClass.customLease( ( BComponent ) objResourceManager, 1, 100L );
        // The occurrence count is 1 only for the first link from this source; for example, if
        // source A already feeds priority1, linking A to priority2 makes the count 2 and skips the
        // call.
        if(( 1 == occuranceCount( actualSourceName, pFrom.getName( ) ) )
                 && ( null != ( ( BComponent ) objResourceManager ).get( "LinkCountersToBeIncremented" ) ))
        {
          //call respective manager
          errorStatus = callRespectiveManagerForLinkAdd( pFrom, inSlot, pTo, toSlot );
        }
      }
      // Returns the manager's code, or 0 when no call was made.
      return errorStatus;
    }

    /**
     * Mirrors linkAddedFrom for a removed input link, and also clears the input that lost its
     * link.
     */
    @Override
    public int linkRemovedFrom( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // 0 unless the removal call below returns an error.
      int errorStatus = 0;
      // Managers are loaded through the source's parent, as in linkAddedFrom.
      initialize( pFrom );
      // ArrayList.remove(Object) drops only the first matching entry, so a source that still feeds
      // other inputs stays listed.
      actualSourceName.remove( pFrom.getName( ) );
     
      // Same 0.0 value with null status that every input starts with.
      BStatusNumeric bstatus = new BStatusNumeric( 0.0, BStatus.nullStatus );
      // The input that lost its link is set back to that default, so it does not keep the last
      // value it received.
      pTo.set( toSlot.getName( ), bstatus );
      // Downstream managers are told only when PriorityOut has a resolvable target.
      if( hasValidKnob( pTo, null ) )
      {
        // NI managers get the removal with the valid knob flag false, before the source-specific
        // call.
        callNIManagersToHandlePriorityOverride( pTo, BLogicModifiedEnum.xl10_RemovalOfLink, false );
        //call respective manager
        errorStatus = callRespectiveManagerForLinkRemove( pFrom, inSlot, pTo, toSlot );
      }
      // Unlike linkAddedFrom, the removal call does not depend on how many links the source still
      // has.
      return errorStatus;
    }

    /*-
     *   Based on link added from other components, add knob call respective manager methods.
     */
    private final int callRespectiveManagerForLinkAdd( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // Stays 0 for source types that match no branch, such as input points of other types or
      // components that are not BHoneywellComponent.
      int errorStatus = 0;
      // Input points are dispatched by their internal point type; other components are handled by
      // the else-if below.
      if( pFrom instanceof BInputPoint )
      {
        // Cast assumes every BInputPoint implements BIOPointInterface.
        BXL10NextGenPointType nDested_type = ( ( BIOPointInterface ) pFrom ).getInternalTypeOfObject( );
        // Physical input types xl10_ai and xl10_di go to the IO manager.
        if( BXL10NextGenPointType.xl10_ai == nDested_type || BXL10NextGenPointType.xl10_di == nDested_type )
        {
          // Looks up the IO manager through the root macro's controller model on every call.
          errorStatus = BUtilityClass.getModelFactoryReference( objRootMacro.getControllerModel( ) ).getIOManager( ).knobAddedTo( pFrom,
                   inSlot, pTo, toSlot );
        }
        else
        {
          // Network input types xl10_nci and xl10_nvi go to the NI managers.
          if( BXL10NextGenPointType.xl10_nci == nDested_type || BXL10NextGenPointType.xl10_nvi == nDested_type )
          {
            // Casts the root macro to BIApplication; a root macro that is not a BIApplication
            // would throw here.
            BINIManager [ ] objArrNIManagers = objApplicationManager.getNIManagers( ( BIApplication ) objRootMacro );
            // Managers are called in array order.
            for( int iLoop = 0; iLoop < objArrNIManagers.length; iLoop++ )
            {
              // The first non-zero result stops the loop and is returned, so later managers are
              // not called; for example, with three managers returning 0, 7 and 0, the third is
              // never called and 7 is returned.
              errorStatus = objArrNIManagers [ iLoop ].knobAddedTo( pFrom, inSlot, pTo, toSlot );
              if(errorStatus == 0)
                continue;
              else
                return errorStatus;
            }
          }
        }
      }
      else if( pFrom instanceof BHoneywellComponent )
      {
        // Function block sources go to the function block manager.
        errorStatus = BUtilityClass.getModelFactoryReference( objRootMacro.getControllerModel( ) ).getFBManager( ).knobAddedTo(
                 pFrom, inSlot, pTo, toSlot );
      }
      // Result of the manager that handled this source, or 0.
      return errorStatus;
    }

    /*-
     *   Based on link removed from other components, remove knob call respective manager methods.
     */
    private final int callRespectiveManagerForLinkRemove( BComponent pFrom, Slot inSlot, BComponent pTo, Slot toSlot )
    {
      // Same dispatch as callRespectiveManagerForLinkAdd, calling the knobRemovedFrom variants;
      // unmatched source types yield 0.
      int errorStatus = 0;
      // Input points are split by their internal type, as in the add path.
      if( pFrom instanceof BInputPoint )
      {
        // Same BIOPointInterface cast assumption as in the add path.
        BXL10NextGenPointType nDested_type = ( ( BIOPointInterface ) pFrom ).getInternalTypeOfObject( );
        // Physical inputs go to the IO manager.
        if( BXL10NextGenPointType.xl10_ai == nDested_type || BXL10NextGenPointType.xl10_di == nDested_type )
        {
          // IO manager lookup repeats per call through the controller model.
          errorStatus = BUtilityClass.getModelFactoryReference( objRootMacro.getControllerModel( ) ).getIOManager( ).knobRemovedFrom(
                   pFrom, inSlot, pTo, toSlot );
        }
        else
        {
          // Network inputs go to every NI manager until one fails.
          if( BXL10NextGenPointType.xl10_nci == nDested_type || BXL10NextGenPointType.xl10_nvi == nDested_type )
          {
            // Needs the root macro to be a BIApplication.
            BINIManager [ ] objArrNIManagers = objApplicationManager.getNIManagers( ( BIApplication ) objRootMacro );
            // Walks the NI managers in array order.
            for( int iLoop = 0; iLoop < objArrNIManagers.length; iLoop++ )
            {
              // Stops at the first non-zero result and returns it.
              errorStatus = objArrNIManagers [ iLoop ].knobRemovedFrom( pFrom, inSlot, pTo, toSlot );
              if(errorStatus == 0)
                 continue;
              else
                return errorStatus;
            }
          }
        }
      }
      else if( pFrom instanceof BHoneywellComponent )
      {
        // Function block sources are reported to the function block manager.
        errorStatus = BUtilityClass.getModelFactoryReference( objRootMacro.getControllerModel( ) ).getFBManager( ).knobRemovedFrom(
                 pFrom, inSlot, pTo, toSlot );
      }
      // Code from whichever manager handled the source.
      return errorStatus;
    }

    /*---
     *   Lets every NI manager handle the priority array for the given component.
     */
    private final void callNIManagersToHandlePriorityOverride( BComponent pFrom, BLogicModifiedEnum nModifiedStatus,
             boolean bIsValidKnob )
    {
      // Same BIApplication cast of the root macro as the dispatch methods, so objRootMacro must
      // already be loaded by initialize().
      BINIManager [ ] objArrNIManagers = objApplicationManager.getNIManagers( ( BIApplication ) objRootMacro );
      // Every NI manager is called; there is no early exit and no return value.
      for( int iLoop = 0; iLoop < objArrNIManagers.length; iLoop++ )
      {
        // getValidLinksCount is recomputed for each manager, so each one receives the number of
        // input links whose source currently resolves.
        objArrNIManagers [ iLoop ].handlePriorityArray( pFrom, getValidLinksCount( pFrom ), nModifiedStatus, bIsValidKnob );
      }
    }

    /*-
     *   When the slot has no valid knob, adds the "LinkCountersToBeIncremented" marker slot to the resource manager.
     */
    private final int checkIfCountersToBeIncremented( BComponent pFrom, Slot inSlot )
    {
      // The outer catch turns any failure, including a null slot or unloaded managers, into a
      // trace log entry.
      try
      {
        // The marker is needed only when the given slot has no resolvable target yet.
        if( !hasValidKnob( pFrom, inSlot ) )
        {
          // Inner try covers only the marker slot handling, so a duplicate slot is ignored
          // quietly.
          try
          {
            // Refreshes the resource manager from the root macro in case it was not loaded for
            // this component.
            objResourceManager = objRootMacro.getResourceManagerObject( );
            // Leased before reading and possibly adding its slot.
            BUtilityClass.customLease( ( BComponent ) objResourceManager, 1, 100L );
            // Checks first, so an existing marker is left as it is; the catch covers a slot added
            // between the check and the add.
            if( null == ( ( BComponent ) objResourceManager ).get( "LinkCountersToBeIncremented" ) )
            {
              ( ( BComponent ) objResourceManager ).add( "LinkCountersToBeIncremented", new BStatusNumeric( ) );
            }
          }
          catch( DuplicateSlotException pe )
          {
          }
        }
      }
      catch(Exception pGException)
      {
        // Failures are only traced; the method still returns 0.
        BUtilityClass.LOG.trace( "Exception in Getting Prop Type: " + pGException );
      }
      // Callers always get 0, so they cannot tell whether the marker was added.
      return 0;
    }

    /*-
     * Counts the knobs on the output slot whose actual target component resolves.
     */
    private final int getValidKnobsCount( BComponent pPriorityObject )
    {
      // Count of knobs on PriorityOut whose real target resolves.
      int iKnobCount = 0;
      // Loads the managers for the given component, because resolving targets needs the
      // application manager.
      initialize( pPriorityObject );
      // Always reads the output slot, whatever slot triggered the event.
      Slot scOutputSlot = pPriorityObject.getSlot( sOutputSlotName );
      // All knobs on the output slot, resolvable or not.
      Knob [ ] kno = pPriorityObject.getKnobs( scOutputSlot );
      // Length is checked first so an empty knob array skips the loop.
      int page = kno.length;
      // No knobs gives a count of 0.
      if(page > 0)
      {
        // For example, two knobs where one target resolves and the other returns null give a count
        // of 1.
        for( int iLoop = 0; iLoop < kno.length; iLoop++ )
        {
          // Null means the knob no longer reaches a real component.
          BComponent pTargetComp = objApplicationManager.getActualTargetComponent( kno [ iLoop ], pPriorityObject );
          // Unresolved targets are not counted.
          if(null != pTargetComp)
          {
            // Counted once per resolvable knob; a target's name is not compared here, unlike in
            // hasValidKnob.
            iKnobCount++;
          }
        }
      }
      // The knob handlers compare this count with exactly 1 or 0 to decide whether to act.
      return iKnobCount;
    }

    /*-
     *   Counts the links of priority override whose actual source component resolves.
     *   
     *   An invalid link throws an UnresolvedException while resolving its source, so that link is not counted.
     */
    public int getValidLinksCount( BComponent pPriorityObject )
    {
      // Count of links into the given component whose real source resolves.
      int iLinkCount = 0;
      // Links into this block, that is, one per connected input.
      BLink [ ] bLink = pPriorityObject.getLinks( );
      // Target slot name of the current link, used to resolve its source.
      String sLink;
      // Holds the resolved source for each link; it is cleared at the start of every iteration.
      BComponent pTargetComp = null;
      // With no links the count stays 0 and the application manager is never looked up.
      if(bLink.length > 0)
      {
        // Loads the application manager only when no earlier call has set it, so a manager already
        // held is reused as is.
        if(null == objApplicationManager)
        {
          // Same lookup chain as initialize(), through the parent's root macro and its controller
          // model, without touching the other fields.
          objApplicationManager = BUtilityClass.getModelFactoryReference(
                   BUtilityClass.getRootMacroItem( ( BIMacro ) pPriorityObject.getParent( ) ).getControllerModel( ) )
                   .getApplicationManager( );
        }
        // For example, three links where one throws UnresolvedException and two resolve give a
        // count of 2.
        for( int iLoop = 0; iLoop < bLink.length; iLoop++ )
        {
          // Cleared each time so a value from the previous link is not counted again.
          pTargetComp = null;
          // Slot on this block that the link feeds.
          sLink = bLink [ iLoop ].getTargetSlotName( );
          // A broken link throws while its source is resolved, which is caught instead of ending
          // the count.
          try //Unresolved Exception is thrown as the link is not valid.
          {
            // Asks the application manager for the component actually feeding this link.
            pTargetComp = objApplicationManager.getActualSourceComponent( bLink [ iLoop ], pPriorityObject, sLink );
          }
          catch(UnresolvedException e)
          {
            // The broken link is only logged and left out of the count.
            BUtilityClass.LOG.trace( "BPriorityOverride: Unresolved Exception is thrown as the link is not valid." );
          }
          // Only resolved sources are counted.
          if(null != pTargetComp)
          {
            // One per resolvable link; duplicate sources each add to the count.
            iLinkCount++;
          }
        }
      }
      // Passed to the NI managers as the number of valid links and used by hasValidLink.
      return iLinkCount;
    }

    /*- 
    * Based on output slot connection, indicates knob added target components state.
    *Instance check is not required for knobs as exists only in valid set.
    */
    public boolean hasValidKnob( BComponent pEventForComp, Slot sEventOfSlot )
    {
      // Starts false, so a slot with no knobs reports no valid knob.
      boolean isValidKnob = false;
      //If pEventForSlot null its from manager call.
      if(null == sEventOfSlot)
      {
        // A null slot means the caller wants the output slot of the given component.
        sEventOfSlot = pEventForComp.getSlot( sOutputSlotName );
      }
      // Knobs on the chosen slot, which may be a source component's slot when called from
      // checkIfCountersToBeIncremented.
      Knob [ ] kno = pEventForComp.getKnobs( sEventOfSlot );
      // Length is tested before any manager lookup.
      int page = kno.length;
      // Without knobs the method returns false right away.
      if(page > 0)
      {
        // Lazily loads the application manager, the same way getValidLinksCount does.
        if(null == objApplicationManager)
        {
          // Walks through the given component's parent, which must be a BIMacro.
          objApplicationManager = BUtilityClass.getModelFactoryReference(
                   BUtilityClass.getRootMacroItem( ( BIMacro ) pEventForComp.getParent( ) ).getControllerModel( ) ).getApplicationManager( );
        }

        // Stops at the first knob whose target resolves and is named differently from this block.
        for( int iLoop = 0; iLoop < kno.length; iLoop++ )
        {
          // Resolves the real target behind the knob.
          BComponent pTargetComp = objApplicationManager.getActualTargetComponent( kno [ iLoop ], pEventForComp );

          // Unresolved targets leave the result false and the loop continues.
          if(null == pTargetComp)
          {
            isValidKnob = false;
          }
          else if(null != pTargetComp)
          {
            // Compares with this block's own name, ignoring case, whatever component was passed
            // in; for example, knobs to a target named like this block and then to an xl10_ao
            // point give false, then true.
            if(pTargetComp.getName( ).equalsIgnoreCase( getName( ) ))
            {
              // A target with this block's name does not count; later knobs are still checked.
              isValidKnob = false; // Don't stop here, checking for all cases.
            }
            else
            {
              // Any other resolved target is valid, and the loop ends here.
              isValidKnob = true;
              // Breaking keeps this true; without it a later unresolved knob would reset the
              // result to false.
              break;
            }
          }
        }
      }
      // True only if some knob reached a resolved target named differently from this block.
      return isValidKnob;
    }//End of hasValidKnob.

    /*- 
     * Based on input slot connection, indicates link added from source 
     * components state.
    */
    private final boolean hasValidLink( BComponent pPriorityOverride )
    {
      // False unless at least one link resolves.
      boolean isValidLink = false;
      // Recounts all links on each call; nothing is cached.
      int iLinkCount = getValidLinksCount( pPriorityOverride );
      // One resolvable link is enough.
      if(iLinkCount > 0)
      {
        // Any positive count is enough for the handlers to act.
        isValidLink = true;
      }
      // Guards the work in stopped(), knobAddedTo and knobRemovedFrom.
      return isValidLink;
    }
  
    /*- 
     * Removal of all the entries of the string in the array list
    */
    private final void removeAllOccurance( ArrayList alReference, String strTochkFor )
    {
      // The size is taken before removing, and each pass removes at most one entry, so this many
      // passes always clear every copy.
      int sizeAlSurceNameList = alReference.size( );
      // For example, [A, B, A] with "A" runs three passes: [B, A], then [B], then a pass that
      // changes nothing.
      for( int iLoop = 0; iLoop < sizeAlSurceNameList; iLoop++ )
      {
        // ArrayList.remove(Object) removes the first entry equal to the string, case-sensitively,
        // and does nothing once none remain.
        alReference.remove( strTochkFor );
      }
    }

    /*- 
     * Array list occurance count.
    */
    private final int occuranceCount( ArrayList alRef2Check, String strName )
    {
      // Number of entries matching the name.
      int iCountOccurance = 0;
      // The list is not changed while it is counted.
      int iLen = alRef2Check.size( );
      // Visits every entry once.
      for( int iLoop = 0; iLoop < iLen; iLoop++ )
      {
        // toString() assumes no entry is null.
        String sbufr = alRef2Check.get( iLoop ).toString( );
        // Matching ignores case; for example, ["Src", "src", "other"] counted for "SRC" gives 2.
        if(true == sbufr.equalsIgnoreCase( strName ))
        {
          // Each case-insensitive match adds one.
          iCountOccurance++;
        }
      }
      // linkAddedFrom tests this for exactly 1 to detect the first link from a source.
      return iCountOccurance;
    }

    /**
     * Package-level code, next to the two error codes this block returns itself.
     */
    final static int LINK_FROM_INPUT_SLOT = 1;
    /**
     * Returned by checkLinkAddFrom when the source component or its slot is null.
     */
    final static int SOURCE_IS_NULL = 11;
    /**
     * Returned by checkLinkAddFrom when one priority override block is linked to another.
     */
    final static int SOURCE_AND_TARGET_PO = 55;

    /**
     * Gives each instance empty state: the managers are loaded later by initialize() or lazily,
     * and the source list starts empty.
     */
    private final void initFields()
    {
  	  // Left null until initialize() runs; the dispatch methods need it loaded.
  	  objRootMacro =null;
  	  // Null here allows the lazy lookups in getValidLinksCount and hasValidKnob to run on their
  	  // first call.
  	  objApplicationManager =null;
  	  // Loaded later by initialize() or checkIfCountersToBeIncremented.
  	  objResourceManager =null;
  	  // A new list per instance, so blocks never share recorded source names.
  	  actualSourceName = new ArrayList();
  	  // Must match the name of the PriorityOut slot for knob lookups to find it.
  	  sOutputSlotName = "PriorityOut";
    }
    
    /**
     * No-argument constructor used by the framework; it sets up the fields only.
     */
    public BPriorityOverride(){
        // Runs before any framework callback can read the fields.
        initFields();
    } 
    
    /**
     * Initializes the fields and, for a fresh component, adds the "freshComp" slot.
     * @param fresh whether the component is freshly created
     */
    public BPriorityOverride(boolean fresh) {

        // Same field setup as the no-argument constructor.
        initFields();
        
    // The presence check keeps a second construction path from adding a duplicate "freshComp"
    // slot, which would throw DuplicateSlotException.
    if(fresh && (get("freshComp") == null)){
      // An empty child component under the name "freshComp" is added only for fresh blocks.
      add("freshComp", new BComponent());
    }
}
    /**
     * Type descriptor returned by getType(), loaded once in the static block below.
     */
    public static final Type TYPE;
    /**
     * String form of 0.0, the default value that every input slot starts with.
     */
    static final String DEFAULT_VALUE = "0.0";
    
    /**
     * Runs once when the class loads, after the static Property slots above are declared.
     */
    static 
    {
      // Registers this class with the framework's type system and keeps the resulting Type.
      TYPE = Sys.loadType(BPriorityOverride.class);
    }
    
}
