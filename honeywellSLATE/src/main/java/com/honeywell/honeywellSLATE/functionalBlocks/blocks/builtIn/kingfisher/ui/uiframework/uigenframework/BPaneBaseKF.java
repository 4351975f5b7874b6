package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.common.BLayoutUtilKF;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BBrush;
import javax.baja.gx.BSize;
import javax.baja.gx.BTransform;
import javax.baja.gx.Point;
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
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

/**
 * Pane widget whose size, alignment, background and scroll bar are slot properties; hit testing
 * and child coordinate mapping go through scaleTransform, which starts as BTransform.DEFAULT.
 */
public class BPaneBaseKF extends BAXComponentBaseKF {

    //region Property "prefferedWidth"

    /**
     * Slot for the <code>prefferedWidth</code> property.
     *
     * @see #getPrefferedWidth
     * @see #setPrefferedWidth
     */
    public static final Property prefferedWidth = newProperty(0, 100.0, null);

    /**
     * Get the <code>prefferedWidth</code> property.
     *
     * @see #prefferedWidth
     */
    public double getPrefferedWidth() {
        return getDouble(prefferedWidth);
    }

    /**
     * Set the prefferedWidth property.
     *
     * @see #prefferedWidth
     */
    public void setPrefferedWidth(double v) {
        setDouble(prefferedWidth, v, null);
    }

    //endregion Property "prefferedWidth"

    //region Property "prefferedHeight"

    /**
     * Slot for the <code>prefferedHeight</code> property.
     *
     * @see #getPrefferedHeight
     * @see #setPrefferedHeight
     */
    public static final Property prefferedHeight = newProperty(0, 100.0, null);

    /**
     * Get the <code>prefferedHeight</code> property.
     *
     * @see #prefferedHeight
     */
    public double getPrefferedHeight() {
        return getDouble(prefferedHeight);
    }

    /**
     * Set the <code>prefferedHeight</code> property.
     *
     * @see #prefferedHeight
     */
    public void setPrefferedHeight(double v) {
        setDouble(prefferedHeight, v, null);
    }

    //endregion Property "prefferedHeight"

    //region Property "paneName"

    /**
     * Slot for the <code>paneName</code> property.
     *
     * @see #getPaneName
     * @see #setPaneName
     */
    public static final Property paneName = newProperty(0, new String("pane name"), null);

    /**
     * Get the <code>paneName</code> property.
     *
     * @see #paneName
     */
    public String getPaneName() {
        return getString(paneName);
    }

    /**
     * Set the <code>paneName</code> property.
     *
     * @see #paneName
     */
    public void setPaneName(String v) {
        setString(paneName, v, null);
    }

    //endregion Property "paneName"

    //region Property "viewSize"

    /**
     * Slot for the <code>viewSize</code> property.
     *
     * @see #getViewSize
     * @see #setViewSize
     */
    public static final Property viewSize = newProperty(0, BSize.make(100.0, 100.0), null);

    /**
     * Get the <code>viewSize</code> property.
     *
     * @see #viewSize
     */
    public BSize getViewSize() {
        return (BSize) get(viewSize);
    }

    /**
     * Set the <code>viewSize</code> property.
     *
     * @see #viewSize
     */
    public void setViewSize(BSize v) {
        set(viewSize, v, null);
    }

    //endregion Property "viewSize"

    //region Property "scale"

    /**
     * Slot for the <code>scale</code> property.
     *
     * @see #getScale
     * @see #setScale
     */
    public static final Property scale = newProperty(0, BScaleMode.none, null);

    /**
     * Get the <code>scale</code> property.
     *
     * @see #scale
     */
    public BScaleMode getScale() {
        return (BScaleMode) get(scale);
    }

    /**
     * Set the <code>scale</code> property.
     *
     * @see #scale
     */
    public void setScale(BScaleMode v) {
        set(scale, v, null);
    }

    //endregion Property "scale"

    //region Property "halign"

    /**
     * Slot for the <code>halign</code> property.
     *
     * @see #getHalign
     * @see #setHalign
     */
    public static final Property halign = newProperty(0, BHalign.center, null);

    /**
     * Get the <code>halign</code> property.
     *
     * @see #halign
     */
    public BHalign getHalign() {
        return (BHalign) get(halign);
    }

    /**
     * Set the <code>halign</code> property.
     *
     * @see #halign
     */
    public void setHalign(BHalign v) {
        set(halign, v, null);
    }

    //endregion Property "halign"

    //region Property "valign"

    /**
     * Slot for the <code>valign</code> property.
     *
     * @see #getValign
     * @see #setValign
     */
    public static final Property valign = newProperty(0, BValign.center, null);

    /**
     * Get the <code>valign</code> property.
     *
     * @see #valign
     */
    public BValign getValign() {
        return (BValign) get(valign);
    }

    /**
     * Set the <code>valign</code> property.
     *
     * @see #valign
     */
    public void setValign(BValign v) {
        set(valign, v, null);
    }

    //endregion Property "valign"

    //region Property "background"

    /**
     * Slot for the <code>background</code> property.
     *
     * @see #getBackground
     * @see #setBackground
     */
    public static final Property background = newProperty(0, BBrush.NULL, null);

    /**
     * Get the <code>background</code> property.
     *
     * @see #background
     */
    public BBrush getBackground() {
        return (BBrush) get(background);
    }

    /**
     * Set the <code>background</code> property.
     *
     * @see #background
     */
    public void setBackground(BBrush v) {
        set(background, v, null);
    }

    //endregion Property "background"

    //region Property "vscrollBar"

    /**
     * Slot for the <code>vscrollBar</code> property.
     *
     * @see #getVscrollBar
     * @see #setVscrollBar
     */
    public static final Property vscrollBar = newProperty(7, new BScrollBar(BOrientation.vertical), null);

    /**
     * Get the <code>vscrollBar</code> property.
     *
     * @see #vscrollBar
     */
    public BScrollBar getVscrollBar() { return (BScrollBar) get(vscrollBar); }

    /**
     * Set the <code>vscrollBar</code> property.
     *
     * @see #vscrollBar
     */
    public void setVscrollBar(BScrollBar v) {
        set(vscrollBar, v, null);
    }

    //endregion Property "vscrollBar"

    public Type getType() {
        return TYPE;
    }

    public BComponent getParentContainer() {
        return parentContainer;
    }

    public void setParentContainer(BComponent parent) {
        this.parentContainer = parent;
    }

    public UndoManager getInstalledUndoManager() {
        return undoManager;
    }

    public void setInstalledUndoManager(UndoManager undoManager) {
        this.undoManager = undoManager;
    }

    /**
     * Any property change triggers a relayout, whichever slot changed and whatever the context.
     */
    public void changed(Property prop, Context cx) {
        relayout();
    }

    /**
     * Preferred size comes only from the prefferedWidth and prefferedHeight slots (default 100 x
     * 100), never from the children.
     */
    public void computePreferredSize() {
        setPreferredSize(getPrefferedWidth(), getPrefferedHeight());
    }

     /**
      * Returns the x offset for content of prefWidth inside availWidth; for example 300 available
      * and 100 preferred gives 0 for left, 100 for center and 199 for right. The result is
      * negative when content is wider than the space.
      */
     private final double doHalign(double availWidth, double prefWidth) {
        BHalign a = getHalign();
        if (a == BHalign.left) return 0;
        if (a == BHalign.center) return (availWidth - prefWidth) / 2;
        return availWidth - prefWidth - 1;  // right
    }
    /**
     * Same rule as doHalign on the vertical axis: 300 and 100 give 0 for top, 100 for center and
     * 199 for bottom.
     */
    private final double doValign(double availHeight, double prefHeight) {
        BValign a = getValign();
        if (a == BValign.top) return 0;
        if (a == BValign.center) return (availHeight - prefHeight) / 2;
        return availHeight - prefHeight - 1;  // bottom
    }

    /**
     * The point arrives in pane coordinates and is mapped through the inverse scale transform
     * before the normal child lookup.
     */
    public BWidget childAt(Point p) {
        Point pp = scaleTransform.getInverse().transform(p, null);
        return super.childAt(pp);
    }

    /**
     * Visible children under the point are collected from last to first, so the topmost child
     * comes first. Returns null rather than an empty array when nothing is hit.
     */
    public BWidget[] childrenAt(Point p)  {
        Point pp = scaleTransform.getInverse().transform(p, null);
        Array acc = new Array(BWidget.class);
        BWidget[] ch = getChildWidgets();
        for (int i = ch.length - 1; i >= 0; i--) {
            BWidget child = ch[i];
            if (!child.isVisible()) continue;
            // contains takes child-local coordinates, so the child's origin is subtracted from the
            // unscaled point.
            if (child.contains(pp.x - child.getX(), pp.y - child.getY())) acc.add(child);
        }
        if (acc.size()==0)
            return null;
        else
        return (BWidget[])acc.trim();
    }

    public Point translateToChild(BWidget child, Point p) {
        // The inverse transform writes its result back into p, so the caller's point is changed in
        // place.
        Point pp = scaleTransform.getInverse().transform(p, p);
        return super.translateToChild(child, pp);
    }

    /**
     * Reverse of translateToChild: the child offset is added first and the scale is applied after
     * it, both on p itself.
     */
    public Point translateFromChild(BWidget child, Point p) {
        p.x += child.getX();
        p.y += child.getY();
        return scaleTransform.transform(p, p);
    }


    /**
     * Scrolling only repaints; the children are not laid out again.
     */
    public void doVscroll(BScrollEvent e) {
        //update the view
        repaint();
    }

    //region Events

    public boolean isFocusTraversable() {
        return true;
    }

    public void focusGained(BFocusEvent event){/**/}

    public void focusLost(BFocusEvent event) {/**/}

    public void keyPressed(BKeyEvent event) {/**/}

    public void keyReleased(BKeyEvent event) {/**/}

    public void keyTyped(BKeyEvent event) { /**/}

    public void mousePressed(BMouseEvent event) {/**/}

    public void mouseReleased(BMouseEvent event) {/**/}

    public void mouseEntered(BMouseEvent event) {/**/}

    public void mouseExited(BMouseEvent event) {/**/}

    public void mouseMoved(BMouseEvent event){/**/}

    public void mouseDragged(BMouseEvent event) {/**/}

    public void mousePulsed(BMouseEvent event) {/**/}

    public void mouseWheel(BMouseWheelEvent event) {/**/}
    //endregion Events

    //region Transfer

    public TransferEnvelope getTransferData() throws Exception {
        // Only the selected widget is wrapped in a Mark; with no selection the method returns
        // null.
        BWidget[] selwid = getChildWidgets();
        if (getSelectedWidget() == null)
            return null;
        else {
            Mark m = new Mark(getSelectedWidget());
            return TransferEnvelope.make(m);
        }
    }

    /**
     * The transferred Mark is expected to hold a BWidget at index 0; any other data fails at the
     * cast with ClassCastException. Null is returned, so nothing is recorded for undo.
     */
    public CommandArtifact insertTransferData(TransferContext cx) throws Exception {
        Mark m = (Mark)cx.getEnvelope().getData(TransferFormat.mark);
        BWidget obj = (BWidget)m.getValue(0);
        BLayoutUtilKF ui = new BLayoutUtilKF(false, sXmlPath, lx);
        repaint();
        return null;
    }
    /**
     * Depth-first search for an element named sName: direct children of xRoot come first, then the
     * search goes down into non-empty children in order. Returns the first match, or null if there
     * is none.
     */
    private final XElem getXElem(XElem xRoot, String sName) {
        XElem xTemp1 = null, xTemp;
        xTemp = xRoot.elem(sName);
        if (xTemp != null)
            return xTemp;
        XElem[] children = xRoot.elems();
        for (int i = 0; i < children.length; i++) {
            // Children with no content are skipped, since there is nothing below them to search.
            if(children[i].contentSize() != 0)
           if ((xTemp = getXElem(children[i], sName)) != null) {
                xTemp1 = xTemp;
                break;
            }
        }

        return xTemp1;
    }
    public CommandArtifact removeTransferData(TransferContext cx) throws Exception {
        return null;
    }

    /**
     * Accepts a drag only while design mode is on; 0 refuses the drop.
     */
    public int dragOver(TransferContext cx) {
        if (bDesignMode)
            return 32;
        else
            return 0;
    }
    //endregion

    //region ResizeEvents
    public void doResize(String sHandle, double dDelta)
    {
        // Handle "w" grows the selected widget's width by dDelta and "h" grows its height,
        // ignoring case. Any other handle does nothing, and a negative dDelta shrinks the widget.
        // Throws NullPointerException if nothing is selected.
        if ( sHandle.compareToIgnoreCase("w") == 0) {
            getSelectedWidget().setSize( getSelectedWidget().getWidth() + dDelta, getSelectedWidget().getHeight() );
        } else if ( sHandle.compareToIgnoreCase("h") == 0 ) {
            getSelectedWidget().setSize( getSelectedWidget().getWidth(), getSelectedWidget().getHeight() + dDelta );
        }
    }
    public BWidget getSelectedWidget() { return selectedWidget; }
    //endregion

    public void makeStaticReferences( BWidget widget)   {

    }

    public void setDevice(ISpyderDevice device) {
        this.device = device;
    }

    public void startValidations() {
    }

    public void setXmlPath(String sXmlPath) {
        this.sXmlPath = sXmlPath;
    }
    public void enableDesignMode(boolean bDesignMode) {
        this.bDesignMode = bDesignMode;
    }
    public String getPaneDescription() {
        return sPaneDescription;
    }
    public void setPaneDescription(String sPaneDescription) {
        this.sPaneDescription = sPaneDescription;
    }
    public void setLexicon(Lexicon lx) {
        this.lx = lx;
    }

    public BIcon getIcon() {
        return icon;
    }

    public BTransform getScaleTransform() {
        return scaleTransform;
    }

    //region Type

    public static final Type TYPE = Sys.loadType(BPaneBaseKF.class);


    private static final BIcon icon = BIcon.std("widgets/canvasPane.png");

    //endregion Type

    //region Fields

    private BTransform scaleTransform;
    private double dx, dy, sx, sy;

    BScrollBar scrollBar;
    double itemHeight;
    private UndoManager undoManager;
    XElem xRoot;
    BWidget selectedWidget;

    String sXmlPath;
    String sPaneDescription;
    boolean bDesignMode;
    public BComponent parentContainer;
    public ISpyderDevice device;
    Lexicon lx;

    /**
     * Sets the transform to the identity default before the transform methods can use it; those
     * methods would throw NullPointerException on a null transform.
     */
    private final void initFields() {
        scaleTransform = BTransform.DEFAULT;
        undoManager = null;
        xRoot = null;
        selectedWidget = null;
        sXmlPath =  null;
        sPaneDescription = null;
        bDesignMode = false;
    }

    public BPaneBaseKF() {
        initFields();
    }

    /**
     * initFields clears sXmlPath, so the path must be assigned after that call.
     */
    public BPaneBaseKF(String sXmlPath) {
        initFields();
        this.sXmlPath = sXmlPath;
    }

    //endregion Fields
}
