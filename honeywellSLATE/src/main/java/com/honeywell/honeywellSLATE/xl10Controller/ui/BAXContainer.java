/*
 * Hosts a wizard's configuration panes as numbered steps. Each constructor has BPaneLayoutUtil
 * build the panes from an XML layout, wraps each pane in a BStep whose id equals its array index
 * and whose title and description come from the lexicon, links every pane back to this container,
 * and then starts the panes' validations. Load and unload act on the pane behind one step. Save
 * and reset walk every step in order and then call the empty finalSave or finalReset hooks, which
 * subclasses may override. saveAll unloads every step before saving, and failures reach the user
 * through an error dialog.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BPaneBase;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

public class BAXContainer
    extends BComponent
    implements IConfigurationStepContainer, IStaticReferenceCallback
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Topic axContainerAction = newTopic(0,null);

  /**
   * Fires axContainerAction with the pane event as its argument and no context.
   */
  public void fireAxContainerAction(BPaneEvents e) { fire(axContainerAction,e,null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAXContainer.class);

  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public BStep getStep(String sPaneName) 
    {
        // Compares pane names without regard to case and returns the step at the same index; this
        // works because both constructors size steps to panes.length. Returns null when no pane
        // name matches.
        for(int i=0;i< steps.length;i++) 
            if(panes[i].getPaneName().compareToIgnoreCase(sPaneName)==0)
                return steps[i];

        return null;
    }

    public void makeStaticReferences(BWidget widget) 
    {
        for(int i=0; i<panes.length; i++)
            panes[i].makeStaticReferences(widget);
    }

    public void startValidations() 
    {
        for(int i=0; i<panes.length; i++) 
            panes[i].startValidations();
    }

    public BStep[] getSteps() 
    { return steps; }

    public void load(int stepId) throws StepContainerException 
    {
        // Remembers the requested step before asking its pane to load; the widget is cast to
        // BPaneBase, so each step must wrap a BPaneBase.
        selectedStepId=stepId;
        ((BPaneBase)(steps[stepId].getWidget())).load();
    }

    public void finalLoad() 
    { 
    }

    public void save() 
    {
        try
        {
            // Any exception from one pane's save stops the loop, so later panes are not saved and
            // finalSave is skipped. The error is printed, traced and shown in an error dialog.
            for(int i=0;i< steps.length;i++) 
                ((BPaneBase)(steps[i].getWidget())).save();

            finalSave();
        }
        catch(Exception e)
        { 
            e.printStackTrace();
            BUtilityClass.LOG.trace("Save Exception::"+e.getMessage()) ; 
            showError(e.getMessage());
        }
    }

    public void finalSave() 
    { 
    }

    public void unload(int stepId) throws StepContainerException 
    {
        ((BPaneBase)(steps[stepId].getWidget())).unload();
        // finalUnload runs after every single-step unload, not once at the end of saveAll.
        finalUnload();
    }

    public void finalUnload() {}

    public void reset() 
    {
        try
        {
            // If one pane's reset fails, the method returns at once: later panes are not reset and
            // finalReset is skipped. Unlike save, no dialog is shown.
            for(int i=0;i< steps.length;i++) 
                ((BPaneBase)(steps[i].getWidget())).reset();
        }
        catch(Exception e)
        { 
            e.printStackTrace();
            BUtilityClass.LOG.trace("Reset Exception::"+e.getMessage()) ;        
            return; 
        }
        finalReset();
    }

    public void finalReset() 
    { 
    }

    public BComponent[] getPanes() { return panes; }

    protected void showError(String message) 
    {
        BDialog.open(null, "AX Wizard", message, 1, BDialog.ERROR_ICON);
    }

    /**
     * Turns a StepContainerException from unload into a false result after showing its message, so
     * saveAll can stop without throwing.
     */
    private final boolean axUnload(int stepId) 
    {
        try 
        { 
            unload(stepId); 
            return true; 
        } 
        catch(StepContainerException e) 
        { 
            e.printStackTrace(); 
            showError(e.getMessage()); 
            return false; 
        }
    }

    public void saveAll() 
    {
        // Steps are unloaded in array order by their own ids, which equal their indices. The first
        // failed unload ends saveAll before save runs, so nothing is saved unless every pane
        // unloads.
        for(int i=0; i< steps.length; i++)
        {
            if(axUnload(steps[i].getStepId()) == false)
                return;
        }
        save();
    }

    private final void initFields()
    {
        // Sets defaults; the constructors then overwrite bDesignView and xmlPath with their
        // arguments.
        selectedStepId=0;
        bDesignView=false;
        owner=null;
        xmlPath=null;    
    }

    public BAXContainer(boolean bDesignView,String xmlPath, Lexicon lexicon)  
    {
        initFields();
        this.bDesignView=bDesignView;
        this.xmlPath=xmlPath;
        
        BPaneLayoutUtil aXUtil= new BPaneLayoutUtil(bDesignView,xmlPath,lexicon);
        panes = aXUtil.initPanes();
        aXUtil.doParentAssignment(this);
        steps=new BStep[panes.length];
        for(int i=0;i<steps.length;i++) 
        {
            // The step id is the array index i, which is what getStep's index match and saveAll's
            // unload by id rely on.
            steps[i] = new BStep(i,
                lexicon.getText(panes[i].getPaneName()),
                lexicon.getText(panes[i].getPaneDescription()),
                panes[i],panes[i].getAxIcon());

            panes[i].setParentContainer(this);    
        }
        // Validations start only after every pane has been given this container as its parent.
        startValidations();
    }

    public BAXContainer(boolean bDesignView,String xmlPath, BObject object,Lexicon lexicon)
    {
        initFields();
        this.bDesignView=bDesignView;
        this.xmlPath=xmlPath;
        // The object must implement ISpyderDevice, or this cast throws ClassCastException before
        // any pane is built.
        device = (ISpyderDevice)object;
        
        BPaneLayoutUtil aXUtil= new BPaneLayoutUtil(bDesignView,xmlPath,lexicon);
        panes = aXUtil.initPanes();
        aXUtil.doParentAssignment(this);
        steps=new BStep[panes.length];
        for(int i=0;i<steps.length;i++) 
        {
            // Each pane gets the device before its step is created.
            panes[i].setDevice(((ISpyderDevice)object));
            steps[i] = new BStep(i,
                lexicon.getText(panes[i].getPaneName()),
                lexicon.getText(panes[i].getPaneDescription()),
                panes[i],panes[i].getAxIcon());
                    
            panes[i].setParentContainer(this);    
        }
        startValidations();
    }

    /**
     * Index of the step last passed to load; 0 until then.
     */
    int selectedStepId;
    boolean bDesignView;  
    BWidget owner;
    BPaneBase[] panes;
    BStep[] steps;
    String xmlPath;
    
    ISpyderDevice device;
    /**
     * The lexicon of the module that holds this class, fetched once when the class is initialized.
     */
    public static Lexicon lx= BAXUtil.getLexicon(BAXContainer.class);
    

}
