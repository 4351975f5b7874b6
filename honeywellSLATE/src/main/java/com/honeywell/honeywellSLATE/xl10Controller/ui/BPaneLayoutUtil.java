package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BAXComponentBase;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BPaneBase;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.transfer.SimpleDragRenderer;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * PaneLayoutUtil creates the Pane using  the XML Parameters passed to it and adds all the components
 *on the WDT panes 
 * 
 */

public class BPaneLayoutUtil extends BObject
{
    public Type getType()                          { return TYPE; }
    public static final Type TYPE                  = Sys.loadType(BPaneLayoutUtil.class);

    XElem xRoot;
    String sXMLPath;
    BWidget tempContainer;
    BPaneBase[] pane;
    boolean bDesignView;
    int iExistingXMLVersion;
    Lexicon lx;
    public static WidgetSubscriber ws1;
    
    /** 
	 * This method parse the existing XMl file and build the panes and it's component on the WDT canvas.
	 */
    public BPaneBase[] initPanes()
    {
    	BUtilityClass.LOG.trace("init pane Started..");
    	XElem[] panes = null;
        XElem xRoot = this.xRoot;
        
    	
        panes = xRoot.elems();
        // The array is sized by the root's content count, which can be larger than the number of
        // child elements, so trailing slots may stay null.
        pane = new BPaneBase[xRoot.contentSize()];
       
        for(int i = 0; i < panes.length; i++)
        {
       	  	try
           	{
           	  // Each pane element names its class in "type"; the class must have a public
           	  // no-argument constructor.
           	  pane[i]= ((BPaneBase)Class.forName(panes[i].get("type")).newInstance());
           	}
           	catch(Exception e)
           	{
           		BUtilityClass.LOG.trace(new StringBuffer("This class could not be instanciated :Exception------").append(panes[i].get("type")).toString());
           	}
           	
           	// If instantiation failed above, pane[i] is still null here and this call throws.
           	pane[i].setLexicon(lx);
            pane[i].setSize(panes[i].getd("w"), panes[i].getd("h"));
            pane[i].setPaneName(panes[i].name());
            pane[i].setCutEnabled(true);
            pane[i].setPasteEnabled(true);
			pane[i].enableDesignMode(bDesignView);
            pane[i].setXmlPath(sXMLPath);
            pane[i].setPaneDescription(panes[i].get("default_text"));
            BIcon icon =(BIcon)BIcon.make(BOrd.make(panes[i].get("icon_path")));
            pane[i].setAxIcon(icon);
            // Widgets are built before the pane is added, so they first land flat in tempContainer
            // and only get real parents in doParentAssignment.
            initWidgets(pane[i], panes[i]);
            tempContainer.add(pane[i].getPaneName(), pane[i]);
        }
        return pane;
    }
    
    /** 
	 *This method will create the exsiting Heirarchy of parent component in the XML files created Earlier .  It parse through the each pane & it's component to check the 
	 * parents for each component & hence builds all the existing Heirarchy of parent components on the WDT canvas. 
     */
    public BPaneBase[] doParentAssignment(IStaticReferenceCallback staticReferenceCallBack)
    {
    	// Static references are made while every widget still sits flat in tempContainer, before
    	// assignToParent moves them out.
    	staticReferenceCallBack.makeStaticReferences(tempContainer);
    	 BUtilityClass.LOG.trace("doparent assignment Started..");
    	XElem[] panes = xRoot.elems();
        
        for(int i = 0; i < panes.length; i++)
            assignToParent(pane[i], panes[i]);
        
        // Whatever assignToParent did not move is dropped here, so tempContainer is empty for the
        // next build.
        tempContainer.removeAll();
        
        return pane;
    }
    
    /**This method initialize all the components in the XML file and adds these components to the temporary container,
     * from where doParentAssignment later moves them to their parents.
     * @param pane the pane being built
     * @param wrapper the XML element whose children describe the components
     */
    private final void initWidgets(BPaneBase pane, XElem wrapper)
    {
    	XElem[] widgets = null;
    	BWidget[] compOnPane = null;
        // One subscriber is built per call, and each nested container call replaces it, so
        // BLayoutUtil.ws1 ends up holding the last one created.
        WidgetSubscriber ws = new WidgetSubscriber()
        {
       		public final void mousePressed(BMouseEvent event)			{
       																		// Walks up through nested BBorderPaneEx containers
       																		// so the selection is set on the enclosing top-level
       																		// pane, not the inner border pane.
       																		BPaneBase parent = (BPaneBase)event.getWidget().getParentWidget();
       																		while(parent instanceof BBorderPaneEx)
       																			parent = (BPaneBase)parent.getParentWidget();
       																		
       																		parent.setSelectedWidget(event.getWidget());
       																		BUtilityClass.LOG.trace("Event performed.....");
       																	}
       		
			public final void mouseDragStarted(BMouseEvent e)
       		{
       			Mark mark = new Mark(e.getWidget());
		
       			SimpleDragRenderer renderer = new SimpleDragRenderer(mark);
		
       			// Dragging assumes every subscribed widget is a BTransferWidget; any other widget
       			// type throws ClassCastException here.
       			BTransferWidget trw = (BTransferWidget)e.getWidget();
       			trw.startDrag(e, TransferEnvelope.make(mark), renderer);
       		}
        };
        
        BLayoutUtil.ws1 = ws;
        ws1 = ws;
        widgets = wrapper.elems();
    	// Array elements are typed BAXComponentBase, so storing a BWidget that is not one throws
    	// ArrayStoreException.
    	compOnPane = new BAXComponentBase[widgets.length];

       	
	    for(int j=0; j < widgets.length; j++)
       	{
	    	
	    	try
	    	{
	    		 compOnPane[j] = (BWidget)Class.forName(widgets[j].get("type")).newInstance();
	    	}
	    	catch(Exception e)
       		{
	    		BUtilityClass.LOG.trace(new StringBuffer("Class could not be instantiated:").append(widgets[j].get("type")).toString());
	    		e.printStackTrace();
       		}
	    	BUtilityClass.LOG.trace(new StringBuffer("Type being  instanciated is == ").append(widgets[j].get("type")).toString());
	    	BUtilityClass.LOG.trace(new StringBuffer("wEle").append(widgets[j].getd("x")).toString());
	    	BUtilityClass.LOG.trace(new StringBuffer("wEle").append(widgets[j].getd("y")).toString());
	    	BUtilityClass.LOG.trace(new StringBuffer("wEle").append(widgets[j].getd("w")).toString());
	    	BUtilityClass.LOG.trace(new StringBuffer("wEle").append(widgets[j].getd("h")).toString());

       		// A failed instantiation leaves compOnPane[j] null, so this call throws.
       		compOnPane[j].setBounds(widgets[j].getd("x"), widgets[j].getd("y"), widgets[j].getd("w"), widgets[j].getd("h"));
       		String strText =null;
       		// The attribute is read only when present, so a widget without "default_text" keeps
       		// its own label text.
       		if(widgets[j].attrIndex("default_text")!=-1)
       			strText = widgets[j].get("default_text");
       		if(strText!=null)
       		{
       			if(compOnPane[j] instanceof BBorderedComponent)
       				if(((BBorderedComponent)compOnPane[j]).ctrl instanceof BLabel)
       					((BLabel)((BBorderedComponent)compOnPane[j]).ctrl).setText(lx.getText(strText));
       		}
       		// Widget names must be unique across the whole file, because every level shares the
       		// one tempContainer keyed by name.
       		tempContainer.add(widgets[j].name(), compOnPane[j]);
       		
       		if(bDesignView)
       		{
       			ws.subscribe(compOnPane[j]);
       			((BAXComponentBase)compOnPane[j]).setBorderDesign();
       		}

       		if(compOnPane[j] instanceof BBorderPaneEx)
       		{
       			((BBorderPaneEx)compOnPane[j]).setLabel(new BLabel((lx.getText(widgets[j].get("default_text")))));
       			((BBorderPaneEx)compOnPane[j]).setBorder(BBorder.solid);
       			BUtilityClass.LOG.trace("Container detected.....");
       			((BPaneBase)compOnPane[j]).setPaneName(widgets[j].name());
       			((BPaneBase)compOnPane[j]).enableDesignMode(bDesignView);
       			// Recursion passes null for the pane; nested children are added flat to
       			// tempContainer and attached to this container later by assignToParent.
       			initWidgets(null, widgets[j]);
       			((BPaneBase)compOnPane[j]).setCutEnabled(true);
       			((BPaneBase)compOnPane[j]).setPasteEnabled(true);
       			((BPaneBase)compOnPane[j]).setXmlPath(sXMLPath);
       		}        	       			
       	}
    }
    /**This method checks the parent for a particular component based on a component is added to the canvas using the parameters in the xml file
     * @param pane the parent that receives the components
     * @param wrapper the XML element whose children describe the components
     */
    private final void assignToParent(BAXComponentBase pane, XElem wrapper)
    {
    	XElem[] widgets = wrapper.elems();
    	BWidget tempComp = null;
    	
    	 for(int j=0; j < widgets.length; j++)
         {
      		// Relies on initWidgets having registered every element name in tempContainer; a
      		// missing name yields null and add fails.
      		tempComp = (BWidget)tempContainer.get(widgets[j].name());
      		tempContainer.remove(widgets[j].name());
      		pane.add(widgets[j].name(), tempComp);
      		// Any element with child content is treated as a container and must be a
      		// BAXComponentBase.
      		if(widgets[j].contentSize()!=0)
      		{
      			BUtilityClass.LOG.trace("Container detected.....1");
      			assignToParent((BAXComponentBase)tempComp, widgets[j]);
      		}
         	
         }
    }

    /**When a user simply drags the mouse of the component from one pane and adds to other ,this method is called and it updates the existing XMl parameters for the particular component. 
     * @param widget
     * @param targetPane
     */
    public void moveControl(BWidget widget, BPaneBase targetPane)
    {
    	String widgetName = widget.getName();
    	BWidget currentParent = widget.getParentWidget();
    	String currentParentName = ((BPaneBase)currentParent).getPaneName();
    	// The widget's XML node is located through its current parent's pane name, so the tree and
    	// the XML are changed in step: XML first, then the widgets.
    	XElem cParent = getXElem(xRoot, currentParentName);    	
    	XElem cChild = cParent.elem(widgetName);    	
    	XElem nParent = getXElem(xRoot, targetPane.getPaneName());   		
    	cParent.removeContent(cChild);
    	nParent.addContent(cChild);
    	currentParent.remove(widgetName);  
    	               	
    	targetPane.add(widgetName, widget);
    }

    /** When user simply takes from palette and drops it on different panes, this method is called and it updates the existing XMl parameters for the particular component.
	 */	
    public void addControl(BWidget control, BPaneBase parentContainer, String labelText){
        XElem widgetXMLElem = new XElem(control.getName());        
        // Keeps only the text after the last ':' of the type spec; a type written as "module:Name"
        // gives "Name".
        String WCDashTN = control.getType().toString().substring(control.getType().toString().lastIndexOf(':')+1); 
        widgetXMLElem.addAttr("type", new StringBuffer("com.honeywell.framework.dragdrop.B").append(WCDashTN.trim()).toString());
        //Add the bounds x, y, w, h
        widgetXMLElem.addAttr("x",String.valueOf(control.getX()));
        widgetXMLElem.addAttr("y",String.valueOf(control.getY()));                
		widgetXMLElem.addAttr("w",String.valueOf(control.getWidth()));
		widgetXMLElem.addAttr("h",String.valueOf(control.getHeight()));
        widgetXMLElem.addAttr("default_text",labelText);
		
        // Plain controls and border panes go into their parent's XML; any other pane becomes a new
        // top-level element under the root.
        if(!(control instanceof BPaneBase) || (control instanceof BBorderPaneEx))
        {
            XElem parentXElem = getXElem(xRoot, parentContainer.getPaneName());
            parentXElem.addContent(widgetXMLElem);
			if(bDesignView)
			{
				ws1.subscribe(control);
				((BAXComponentBase)control).setBorderDesign();
			}
        }
        else
        {
			((BPaneBase)control).setPaneName(control.getName());
			((BPaneBase)control).setCutEnabled(true);
        	((BPaneBase)control).setPasteEnabled(true);
        	((BPaneBase)control).enableDesignMode(bDesignView);
            ((BPaneBase)control).setXmlPath(sXMLPath);
            

            // A new top-level pane is taken off the widget it was dropped on; only its XML is
            // added here.
            parentContainer.remove(control.getName());
            xRoot.addContent(widgetXMLElem);
        }
    }
    /**
     * @param root the base XMl element 
     * @param name the name of the xml element to be searched
     * @return the matching element, or null if none is found
     */
    private final XElem getXElem(XElem root, String name){
        XElem ret = null;
        // Direct children are checked first, then a depth-first search; the first match wins if
        // names repeat.
        if((ret = root.elem(name)) != null)
            return ret;
        
        XElem[] panes = root.elems();
        for(int i = 0; i < panes.length; i++){
        	if(panes[i].contentSize() != 0){
                if((ret = getXElem(panes[i], name)) != null)
                    return ret;
            }
        }
        return null;
    }
    /**
     * Loads the layout XML file for the PaneLayoutUtil class
     * @param isDesignView
     * @param xmlPath Name of XMl file
     * @param lx1 Lexicon instance of the XML paramters which should be applied
     */
    public BPaneLayoutUtil(boolean isDesignView, String xmlPath, Lexicon lx1)
    {
    	initFields();
        sXMLPath = xmlPath;
        this.lx = lx1;
        bDesignView = isDesignView;
        
    	try
		{
        	// On a load or parse failure xRoot stays null and the version stays -1; initPanes and
        	// later calls then throw.
        	xRoot = XParser.make(((BIFile)BOrd.make(sXMLPath).get()).getInputStream()).parse();
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception in layoututil constructor 1");
			return;
		}
    	iExistingXMLVersion = xRoot.geti("version");
    	BUtilityClass.LOG.trace(new StringBuffer("Existing version is == ").append(String.valueOf(iExistingXMLVersion)).toString());
    }

    public boolean isDesignMode()
    {
    	// Always true, whatever value bDesignView holds.
    	return true;
    }
    /**
     * This method initializes the class variables
     */
    private final void initFields()
    {
        xRoot = null;
        tempContainer = new BWidget();
        pane = null;
        bDesignView = false;
        iExistingXMLVersion = -1;
    }
    
}
