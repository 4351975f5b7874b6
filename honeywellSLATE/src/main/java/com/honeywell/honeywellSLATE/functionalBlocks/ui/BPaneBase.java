/*
 * Common base for the plugin's panes. It carries layout properties such as size, scale mode,
 * alignment, background and a vertical scroll bar, and calls relayout whenever any of them
 * changes. Hit testing and point translation to and from children go through scaleTransform, so
 * child coordinates are in unscaled space. Drag and drop works through one selected widget.
 * getTransferData wraps it in a Mark, dragOver accepts a drag only in design mode, and drop moves
 * the marked widget to the drop point. Setters store the device, XML path, lexicon, parent
 * container and undo manager for subclasses to use.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BBrush;
import javax.baja.gx.BSize;
import javax.baja.gx.BTransform;
import javax.baja.gx.Point;
import javax.baja.nre.util.Array;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BScrollBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.UndoManager;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScaleMode;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BMouseWheelEvent;
import javax.baja.ui.event.BScrollEvent;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.transfer.TransferFormat;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

/**
 * Base for all the panes. Contains implementation for most of the common features of the panes
 */
public class BPaneBase extends BAXComponentBase
{
public static final Property paneName=newProperty(0,new String("pane name"),null);

public String getPaneName(){return getString(paneName);}
public void setPaneName(String v){setString(paneName,v,null);}

/**
 * View size.
 */
public static final Property viewSize=newProperty(0,BSize.make(100,100),null);

/**
 * Get the view size.
 */
public BSize getViewSize() { return (BSize)get(viewSize);}

/**
 * Set the view size.
 */
public void setViewSize(BSize v) { set(viewSize,v,null);}

/**
 * Scaling mode.
 */
public static final Property scale=newProperty(0,BScaleMode.none,null);

/**
 * Get scaling mode.
 */
public BScaleMode getScale() { return (BScaleMode)get(scale);}

/**
 * Set scaling mode.
 */
public void setScale(BScaleMode v) { set(scale,v,null);}

/**
 * Alignment property for horizontal.
 */
public static final Property halign=newProperty(0,BHalign.center,null);

/**
 * 
 * Get horizontal alignment.
 * 
 */
public BHalign getHalign() { return (BHalign)get(halign);}

/**
 * 
* Set horizontal alignment.
 * 
 */
public void setHalign(BHalign v) { set(halign,v,null);}

/**
 * Alignment property for vertical.
 */
public static final Property valign=newProperty(0,BValign.center,null);

/**
 * 
 * Get vertical alignment.
 * 
 */
public BValign getValign() { return (BValign)get(valign);}

/**
 * 
* Set vertical alignment.
 * 
 */
public void setValign(BValign v) { set(valign,v,null);}

/**
 * Background brush.
 */
public static final Property background=newProperty(0,BBrush.NULL,null);

/**
 * 
 * Get background.
 * 
 */
public BBrush getBackground() { return (BBrush)get(background);}

/**
 * 
* Set background.
 * 
 */
public void setBackground(BBrush v) { set(background,v,null);}


/**
 * vscrollBar property.
 */
public static final Property vscrollBar=newProperty(7,new BScrollBar(BOrientation.vertical),null);

/**
 * Get vscrollBar property.
 */
public BScrollBar getVscrollBar() { return (BScrollBar)get(vscrollBar); }

/**
 * Set vscrollBar property.
 */
public void setVscrollBar(BScrollBar v) { set(vscrollBar,v,null); }

/////////////////////////////////////////End Of Properties Definitions.

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BPaneBase.class);

public BPaneBase() {}

/**
 * Stores the XML path; setXmlPath sets the same field later.
 */
public BPaneBase(String sXmlPath)
{
    this.sXmlPath=sXmlPath;
}


public BComponent getParentContainer()
{
    return parentContainer;
}

public void setParentContainer(BComponent v)
{
    parentContainer = v;
}

public UndoManager getInstalledUndoManager()
{
    return undoManager;
}

public void setInstalledUndoManager(UndoManager undoManager)
{
    this.undoManager = undoManager;
}

/**
 * Relayout on any property change.
 */
public void changed(Property prop, Context cxt)
{
    // Every property change relayouts, whichever property it was.
    relayout();
}

////////////////////////////////////////////////////////////////
//// Layout
////////////////////////////////////////////////////////////////

/**
 * Use the current size as the preferred size.
 */
public void computePreferredSize()
{
    // Takes the current size as the preferred size, so the parent keeps the pane at whatever size
    // it already has.
    setPreferredSize(getWidth(),getHeight());
}

/**
 * Returns the x offset that places content of width dw inside width w. Left gives 0, center gives
 * half the slack, and any other value gives right with a one-pixel margin. For w=100 and dw=60,
 * center is 20 and right is 39.
 */
private double doHalign(double w,double dw)
{
    BHalign a=getHalign();
    if (a==BHalign.left) return 0;
    else if (a==BHalign.center) return (w-dw) / 2;
    else return w-dw-1;
}

/**
 * Returns the y offset by the same rule as doHalign: top 0, center half the slack, bottom h-dh-1.
 */
private double doValign(double h,double dh)
{
    BValign a=getValign();
    if (a==BValign.top) return 0;
    else if (a==BValign.center) return (h-dh) / 2;
    else return h-dh-1;
}

////////////////////////////////////////////////////////////////
//// Events
////////////////////////////////////////////////////////////////

public BWidget childAt(Point pt)
{
    // Maps the point back through the inverse scale before the default hit test, so the test
    // matches where children are drawn.
    return super.childAt(scaleTransform.getInverse().transform(pt,null));
}

/**
 * Walks the children from last to first, so widgets added later come first in the result. It
 * returns null, not an empty array, when no visible child contains the point.
 */
public BWidget[] childrenAt(Point pt)
{
    pt=scaleTransform.getInverse().transform(pt,null);
    Array arr=new Array(BWidget.class);
    BWidget children[]=getChildWidgets();
    for (int i=children.length - 1; i>=0; i--)
    {
        BWidget child=children[i];
        if (child.isVisible())
            if (child.contains(pt.x - child.getX(),pt.y - child.getY()))
                arr.add(child);
    }
    if (arr.size()==0) return null;
    return(BWidget[]) arr.trim();
}

public Point translateToChild(BWidget child,Point pt)
{
    // Passes pt as the result argument, so the caller's Point can be rewritten in place.
    pt=scaleTransform.getInverse().transform(pt,pt);
    return super.translateToChild(child,pt);
}

public Point translateFromChild(BWidget child,Point pt)
{
    // Adds the child offset before scaling, the reverse order of translateToChild. The caller's
    // Point is changed in place.
    pt.x+=child.getX();
    pt.y+=child.getY();
    pt=scaleTransform.transform(pt,pt);
    return pt;
}

/**
 * Repaint on vertical scroll.
 */
public void doVscroll(BScrollEvent event)
{
    repaint();
}



public boolean isFocusTraversable()
{
    // Lets the pane take keyboard focus; the key and focus handlers below do nothing.
    return true;
}
public void focusGained(BFocusEvent event) {}

public void focusLost(BFocusEvent event) {}

public void keyPressed(BKeyEvent event) {}

public void keyReleased(BKeyEvent event) {}

public void keyTyped(BKeyEvent event) {}

/*** Mouse Support ****/
public void mousePressed(BMouseEvent event) {}

public void mouseReleased(BMouseEvent event) {}

public void mouseEntered(BMouseEvent event) {}

public void mouseExited(BMouseEvent event) {}

public void mouseMoved(BMouseEvent event) {}

public void mouseDragged(BMouseEvent event) {}

public void mousePulsed(BMouseEvent event) {}


// handle getting the wheel
public void mouseWheel(BMouseWheelEvent wev) {}

/**
 * Get the selected widget as transfer content.
 */
public TransferEnvelope getTransferData() throws Exception
{
    BUtilityClass.LOG.trace("getTransferData callback..entered");
    getChildWidgets();
    // With nothing selected, no transfer data is offered.
    if(getSelectedWidget()==null)
    {
    BUtilityClass.LOG.trace("Seleted widget is null");
    return null;
    }else
    {
        BUtilityClass.LOG.trace("getTransferData--selected widget name == "+getSelectedWidget().getName());
        // The Mark wraps the selected widget; drop reads it back through TransferFormat.mark at
        // index 0.
        return TransferEnvelope.make(new Mark(getSelectedWidget())); 
    }
}

/**
 * Insert of transfer data is not supported.
 */
public CommandArtifact insertTransferData(TransferContext cx) throws Exception
{
    BUtilityClass.LOG.trace("insertTransferData callback..entered");
    return null;
}

/**
 * Get the xml element in the document.
 */
@SuppressWarnings("unused")
private XElem getXElem(XElem xElem, String sElem)
{
    // Searches depth-first for the first element named sElem. A direct child match wins before any
    // deeper one, and children with no content are skipped. It returns null if nothing matches.
    XElem xParent=null;
    if((xParent=xElem.elem(sElem))!=null)
        return xParent;
    else
    {
        XElem []tElem=xElem.elems();
        for(int i=0;i<tElem.length;i++)
        {
            if(tElem[i].contentSize()==0)
                continue;
            else
            {
                if((xParent=getXElem(tElem[i],sElem))!=null)
                    return xParent;
            }
        }
        return null;
    }
}

/**
 * Remove the transfer data from a Cut operation.
 */
public CommandArtifact removeTransferData(TransferContext cx) throws Exception
{
    BUtilityClass.LOG.trace("removeTransferData callback");
    return null;
}

/**
 * Check to see if a drag could be a drop.
 */
public int dragOver(TransferContext cx)
{
    // Outside design mode it returns 0, which refuses the drag.
    if(bDesignMode)
    {
    return 32;
    }else
    return 0;
}

/**
 * Move the dropped widget to the drop location.
 */
@SuppressWarnings("deprecation")
public CommandArtifact drop(TransferContext cx) throws Exception
{
    // Expects a mark envelope whose first value is a widget, as produced by getTransferData; any
    // other content fails the casts.
    Mark mlt=(Mark)cx.getEnvelope().getData(TransferFormat.mark);
    BWidget w=(BWidget)mlt.getValue(0);
    // Keeps the widget's size and moves only its origin to the drop coordinates.
    w.setBounds(cx.getX(),cx.getY(),w.getWidth(),w.getHeight());
    w.setVisible(true);
    BUtilityClass.LOG.trace("Values moved is"+String.valueOf(w));
    return null;
}

public void doResize(String wh,double val)
{
    // "w" or "h", in any case, adds val to width or height; a negative val shrinks it, and any
    // other string changes nothing. A selected widget must exist. For example, width 80 with "W"
    // and 10 becomes 90.
    if(wh.compareToIgnoreCase("w")==0)
        getSelectedWidget().setSize((getSelectedWidget().getWidth()+val),getSelectedWidget().getHeight());
    else if(wh.compareToIgnoreCase("h")==0)
    getSelectedWidget().setSize(getSelectedWidget().getWidth(),getSelectedWidget().getHeight()+val);
}

public void setSelectedWidget(BWidget w)
{

}

public BWidget getSelectedWidget()
{
    // Read by getTransferData and doResize to decide what is dragged or resized.
    return selectedWidget;
}
public void makeStaticReferences(BWidget w)
{
    BUtilityClass.LOG.trace("makeStaticReferences .. 1");
}

/**
 * Set the device.
 */
public void setDevice(ISpyderDevice device)
{
    this.device=device;
}
public void startValidations()
{
}

/**
 * Set the xml path.
 * @param sXMLPath
 */
public void setXmlPath(String sXMLPath)
{
    this.sXmlPath=sXMLPath;
}

/**
 * Enable or disable design mode; drags are only accepted in design mode.
 * @param bDesignMode
 */
public void enableDesignMode(boolean bDesignMode)
{
    this.bDesignMode=bDesignMode;
}

/**
 * Get the pane description.
 * @return
 */
public String getPaneDescription()
{
    return sPaneDescription;
}

public void setPaneDescription(String sPaneDesc)
{
    this.sPaneDescription=sPaneDesc;
}

public void setLexicon(Lexicon lx)
{
    this.lx = lx;
}


/**
 * Get the icon of this object.
 */
public BIcon getIcon(){return icon;}

/**
 * Icon instance
 */
private static final BIcon icon=BIcon.std("widgets/canvasPane.png");

public BTransform getScaleTransform()
{
    return scaleTransform;
}

/**
 * Starts as the default transform, so until it changes, child hit testing and translation use
 * unscaled coordinates.
 */
private BTransform scaleTransform=BTransform.DEFAULT;
private double dx, dy, sx, sy;
BScrollBar scrollBar;
double itemHeight;

//Undo Manager variables
private UndoManager undoManager=null;

XElem xRoot=null;
/**
 * The widget that transfer and resize act on; null means no selection.
 */
BWidget selectedWidget=null;
String sXmlPath=null;
String sPaneDescription=null;
/**
 * False by default, so dragOver refuses drags until enableDesignMode(true) is called.
 */
boolean bDesignMode=false;
public ISpyderDevice device;
/**
 * Public, and also reachable through getParentContainer and setParentContainer.
 */
public BComponent parentContainer; 

Lexicon lx; 
}
