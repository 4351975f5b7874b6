/*
 * Wraps a Baja dialog around an optional virtual child and an optional warning text. Opening
 * through the no-argument open() shows license details for the child and subscribes the child's
 * virtual parent before the window opens. close() unsubscribes before the window goes away, so the
 * subscription lasts while the dialog is open. A window-initiated close first records a flag and
 * then runs the same close path. When the window opens, a non-null warning is shown in a separate
 * warning dialog. Constructors that take a point interface require that it also be a virtual
 * child.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWindowEvent;

/** 
 * Extends {@link BDialog}: subscribes its virtual child while open and
 * shows an optional warning when the window is opened.
 */
public class BXL10Dialog extends BDialog
{
    ///////////////////////////////////////////////////////////////
    // Baja Runtime
    ///////////////////////////////////////////////////////////////

    
    /** 
     * @return the <code>Type</code> for this Object. 
     */
    public Type getType() { return TYPE; }
    
    
    /**
     * @see javax.baja.ui.BWindow#windowClosing(BWindowEvent)
     */
    public void windowClosing(BWindowEvent event)
    {
        // Set before close() so callers of getWindowClosing can tell a close started from the
        // window frame from a direct call to close(), which leaves the flag alone.
        isWindowClosing = true;
        BUtilityClass.LOG.trace("dialog windowClosing");
        // Goes through the overridden close so the child's virtual parent is unsubscribed on this
        // path too.
        this.close();
    }
    
    
	/**
     * Opens this window in the current desktop.
     * 
     * @param left The x-coord of the upper left corner of this window.
     * @param top The y-coord of the upper left corner of this window.
     * @param width The width of this window.
     * @param height The height of this window.
     */
    public void open(double left, double top, double width, double height)
    {
        BUtilityClass.LOG.trace("dialog open(paranms)");
        // The child is cast even when it is null, since casting null succeeds, so a null child
        // reaches showLicenseDetails as null.
        BUtilityClass.showLicenseDetails((BComponent)child);
        super.open(left, top, width, height);

    }
    
    /**
     * Opens this window in the current desktop.
     */
    public void open()
    {
        BUtilityClass.LOG.trace("dialog open");
        BUtilityClass.showLicenseDetails((BComponent)child);
        // Subscribes before the window opens; this pairs with the unsubscribe in close().
        if(child != null)
            child.subscribeVirtualParent();
        super.open();
    }    
    
    /**
     * Closes this window, removing it from the current desktop.
     */
    public void close()
    {
        BUtilityClass.LOG.trace("dialog close");
        // Undoes the subscribe done in open(); skipped when no child was given.
        if(child != null)
            child.unsubscribeVirtualParent();
        super.close();
    }
    
    
   /**
    * @see javax.baja.ui.BWindow#windowOpened(BWindowEvent)
    */
   public void windowOpened(BWindowEvent event)
   {
       
       try
       {
           // A null warning, the default set by init(), shows nothing.
           if(warning != null)
           {
               // The warning dialog is owned by this dialog's owner, not by this dialog itself.
               BDialog.warning(getOwner(), "Warning", warning);
           }
      
       }
       catch(Exception e)
       {
           // Failures while showing the warning are logged at trace level only, so they never stop
           // the window from opening.
           BUtilityClass.LOG.trace("Exception", e);
       }
       
   }
   
    ///////////////////////////////////////////////////////////////
    // Parameters
    ///////////////////////////////////////////////////////////////       
    
    public boolean getWindowClosing()
    {
        // True only after windowClosing has run.
        return isWindowClosing;
    }
    ///////////////////////////////////////////////////////////////
    // Initializer
    ///////////////////////////////////////////////////////////////   
    
    /** Initialization method */
    private final void init()
        {
            // Every constructor calls this after super(...) and only then sets child or warning,
            // so those assignments must come after init() or they would be reset to null.
            child = null;
            warning = null;
            isWindowClosing = false;
        }
    

    /** 
     * Constructor
     */
    public BXL10Dialog() { init(); }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BWidget owner, String title, boolean modal, BWidget content) 
    { 
        super(owner, title, modal, content); 
        init(); 
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BWidget owner, String title, boolean modal, BWidget content, String strWarning) 
    { 
        super(owner, title, modal, content); 
        init();
        warning = strWarning; 
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIXL10VirtualChild biChild, BWidget owner, String title, boolean modal, BWidget content) 
    { 
        super(owner, title, modal, content); 
        init();
        child = biChild;
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIXL10VirtualChild biChild, BWidget owner, String title, boolean modal, BWidget content, String strWarning) 
    { 
        super(owner, title, modal, content); 
        init();
        child = biChild;
        warning = strWarning; 
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIXL10VirtualChild biChild, BWidget owner, String title, boolean modal) 
    { 
        super(owner, title, modal);
        init();
        child = biChild;
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIXL10VirtualChild biChild, BWidget owner, String title, boolean modal, String strWarning) 
    {
        super(owner, title, modal);
        init();
        child = biChild;
        warning = strWarning;
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIOPointInterface biopi,BWidget owner, String title, boolean modal, BWidget content) 
    { 
        super(owner, title, modal, content); 
        init();
        // A point that is not also a virtual child is rejected with an exception, so child only
        // ever holds a virtual child.
        if(biopi instanceof BIXL10VirtualChild)
        {
            child = (BIXL10VirtualChild)biopi;
        }
        else
        {
            throw new IllegalArgumentException("Child should be of type BIXL10VirtualChild");
        }
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIOPointInterface biopi,BWidget owner, String title, boolean modal, BWidget content, String strWarning) 
    { 
        super(owner, title, modal, content); 
        init();
        if(biopi instanceof BIXL10VirtualChild)
        {
            child = (BIXL10VirtualChild)biopi;
            warning = strWarning; 
        }
        else
        {
            throw new IllegalArgumentException("Child should be of type BIXL10VirtualChild");
        }
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIOPointInterface biopi, BWidget owner, String title, boolean modal) 
    { 
        super(owner, title, modal);
        init();
        if(biopi instanceof BIXL10VirtualChild)
        {
            child = (BIXL10VirtualChild)biopi;

        }
        else
        {
            throw new IllegalArgumentException("Child should be of type BIXL10VirtualChild");
        }
    }
    
    /** 
     * Constructor
     */
    public BXL10Dialog(BIOPointInterface biopi, BWidget owner, String title, boolean modal, String strWarning) 
    {
        super(owner, title, modal);
        init();
        if(biopi instanceof BIXL10VirtualChild)
        {
            child = (BIXL10VirtualChild)biopi;
            warning = strWarning;
        }
        else
        {
            throw new IllegalArgumentException("Child should be of type BIXL10VirtualChild");
        }

    }

    ///////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////
    
    private BIXL10VirtualChild child;
    
    /**
     * Package-private; holds the text that windowOpened shows, or null for none.
     */
    String warning;
    
    private boolean isWindowClosing;

	/**
	 * Registers the class with the Baja type system; getType returns this value.
	 */
	public static final Type TYPE = Sys.loadType(BXL10Dialog.class);
}
