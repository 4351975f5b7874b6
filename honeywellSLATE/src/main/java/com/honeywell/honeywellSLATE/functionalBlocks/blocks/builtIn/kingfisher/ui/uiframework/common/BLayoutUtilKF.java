/*
 * Builds widget trees from an XML layout and later moves each widget under its final parent. The
 * constructor parses the XML named by an ord into xRoot. initPanes creates one pane per top-level
 * element and one widget per nested element, by reflection on the "type" attribute, and adds all
 * of them by element name to one flat tempContainer. doParentAssignment then lets a callback take
 * references from that container, re-parents each widget following the XML nesting, and empties
 * the container. initPanes must therefore run before doParentAssignment, and element names must be
 * unique across the whole file.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.common;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BKFPaneBase;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BAlphaNumericSegments;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BNumericSegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.File;

import javax.baja.file.BIFile;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.gx.BLineGeom;
import javax.baja.gx.BPen;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.shape.BLine;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 *
 *Class to Read XML and assign it to a common parent 
 *
 */
public class BLayoutUtilKF extends BObject{
    
	 public static final Type TYPE;
	 public static WidgetSubscriber ws1;
	 
    static
    {    	
		TYPE = Sys.loadType(BLayoutUtilKF.class);
    }
   /**
    * The type of this object.
   **/     
 
    public Type getType() 
    {
    	return BLayoutUtilKF.TYPE;
    	}
    
    /**
     * Stays null if the constructor cannot read the XML, in which case initPanes fails on its
     * first line.
     */
    public XElem xRoot;
    String sXMLPath;
    BWidget tempContainer;
    /**
     * Filled in the order of xRoot.elems(), and doParentAssignment relies on the same order to
     * pair each pane with its element.
     */
    BWidget[] pane;
    boolean bDesignView;
    
    /*variables to check whether the local copy of xml is valid*/
    String sLocalXmlPath;
    /**
     * Stays -1 until a file has been parsed. copyXmlLocally compares it with the source's
     * "version" attribute.
     */
    int iExistingXMLVersion;
    BWidget alphaNumWid;
	Lexicon lx;
	BAlphaNumericSegments objAlphaNumericSegment;
	BNumericSegments objNumericSegment;
    
    /**
     * Initializes the panes
     */
    public BWidget[] initPanes()
    {
    	XElem currRoot = xRoot;
    	XElem[] paneRoots = currRoot.elems();
    	pane = new BWidget[currRoot.contentSize()];
    	
    	for(int i=0;i<paneRoots.length;i++)
    	{
    		/*first make the pane*/
    		
    		
    		try
    		{
    			// A class that cannot be created is only traced, and the entry stays null.
    			pane[i] = (BWidget) (Class.forName(paneRoots[i].get("type"))).newInstance();
    		} 
    		catch (Exception e)
    		{
    			BUtilityClass.LOG.trace(e.getMessage(),e);
    		}
    	
    		/*then make the essential content*/
    		initWidgets(paneRoots[i]);
    		
    		
    		/*also set panename*/
    		
    		if(pane[i] instanceof BKFPaneBase)
    		((BKFPaneBase)pane[i]).setPaneName(paneRoots[i].name());       
    		
    		/*Assign the pane as a temp child*/
    		tempContainer.add(paneRoots[i].name(), pane[i]);
    	}
    	
    	return pane;
    	
    }
    
   public BWidget[] doParentAssignment(IStaticReferenceCallback obj)
    {
	   // This is the only point where every widget, nested ones included, can be found by name in
	   // tempContainer, because the loop below moves them out.
	   obj.makeStaticReferences(tempContainer);
	   	 
	   
 	   XElem[] paneRoots = xRoot.elems();
    		
    	for(int i=0;i<paneRoots.length;i++)
    	{
    		/*then move the pane's widgets to their parents*/
    		
    		assignToParent(pane[i],paneRoots[i]);
    		
    	}
    	
    	
    	// After the loop only the panes are left in the container, and they are removed here.
    	tempContainer.removeAll();
		return pane;
    }
    
    
    /**
     * Initializes the widgets on the screen
     * 
     * @param paneRoot
     */
    private final void initWidgets(XElem paneRoot)
    {
    	// An empty subscriber, attached to widgets only in design view.
    	WidgetSubscriber subscriber = new WidgetSubscriber(){
    	};
    
    	XElem[] widgetRoot = paneRoot.elems();
    	BWidget[] widgets = new BWidget[widgetRoot.length];
    	
    	for(int j=0;j<widgetRoot.length;j++)
    	{
    		/*initialize the widget acc. to type*/
    		
    		try
    		{
    			widgets[j] = (BWidget) (Class.forName(widgetRoot[j].get("type"))).newInstance();
    		} 
    		catch (Exception e)
    		{
    			BUtilityClass.LOG.trace(e.getMessage(),e);
    		}
    		/*set its bounds*/
    		if(!(widgets[j]instanceof BAlphaNumericSegments) && !(widgets[j]instanceof BNumericSegments))
    		widgets[j].setBounds(widgetRoot[j].getd("x"),widgetRoot[j].getd("y"),widgetRoot[j].getd("w"),widgetRoot[j].getd("h"));
    		
    		// Default text is a lexicon key. For example, default_text="k" sets the label text to
    		// lx.getText("k").
    		String sDefaultText=null;
    		if(widgetRoot[j].attrIndex("default_text") != -1)
    		{
    			sDefaultText=widgetRoot[j].get("default_text");
    		}
    		// Segment widgets skip the x/y/w/h bounds. The reflected instance is replaced by one
    		// built from the x, y, xLength, yLength, width, gap and charSpace attributes, and the
    		// field keeps only the last one built.
    		if(widgets[j] instanceof BAlphaNumericSegments){
    			objAlphaNumericSegment=new BAlphaNumericSegments(widgetRoot[j].getd("x"),widgetRoot[j].getd("y"),widgetRoot[j].getd("xLength"),widgetRoot[j].getd("yLength"),widgetRoot[j].getd("width"),widgetRoot[j].getd("gap"),widgetRoot[j].getd("charSpace"));
    			widgets[j]=objAlphaNumericSegment;
    		}
    		 if(widgets[j] instanceof BNumericSegments){
    			objNumericSegment=new BNumericSegments(widgetRoot[j].getd("x"),widgetRoot[j].getd("y"),widgetRoot[j].getd("xLength"),widgetRoot[j].getd("yLength"),widgetRoot[j].getd("width"),widgetRoot[j].getd("gap"),widgetRoot[j].getd("charSpace"));
    			widgets[j]=objNumericSegment;
    		}
    		 
    		if(sDefaultText != null && widgets[j] instanceof BWidget && widgets[j] instanceof BLabel)
    			((BLabel)widgets[j]).setText((lx.getText(sDefaultText)));
    		
    		// Nested widgets also land in this one flat container, so two elements with the same
    		// name collide.
    		tempContainer.add(widgetRoot[j].name(), widgets[j]);
    		
    		
    		
    		if(bDesignView)
    		{
    			subscriber.subscribe(widgets[j]);//adding subscriber for each widget
    		}
    		
    		/*repeat it if it is a container*/
    		if(widgets[j] instanceof BPane)
    		{
    			// A border pane gets its label from default_text, a solid border, no padding, and
    			// an empty canvas sized to the widget, which assignToParent later fills.
    			if(widgets[j] instanceof BBorderPane)
    			{
    				((BBorderPane)widgets[j]).setLabel(new BLabel(lx.getText((widgetRoot[j].get("default_text")))));
    				((BBorderPane)widgets[j]).setBorder(BBorder.solid);
    				((BBorderPane)widgets[j]).setPadding(BInsets.NULL);
    				BCanvasPane dummyPane = new BCanvasPane();
    				dummyPane.setViewSize(BSize.make(widgets[j].getWidth(),widgets[j].getHeight()));
    				((BBorderPane)widgets[j]).setContent(dummyPane);
    			}
    			// The recursion adds the children to tempContainer, not to this pane;
    			// assignToParent builds the nesting later.
    			initWidgets(widgetRoot[j]);
    		}
    	}
    }
    
    public boolean isDesignMode()
    {
        // Returns true whatever bDesignView holds.
        return true;
    }
    
    public void backup()
    {
    }
    
    public void restore()
    {
    	
    	Object xml = null;
		XWriter writer = null;
		
		try {
			// Rewrites the local copy from the source every time. If reading or opening fails, it
			// returns without writing, and xRoot is never changed.
			xml = XParser.make( ((BIFile)BOrd.make(sXMLPath).get()).getInputStream() ).parse();
			
			writer = new XWriter(new File(sLocalXmlPath));
		
		} catch (Exception e) {
			return;
		}
		((XElem)xml).write(writer);
		writer.close();
    	
    }
    
    public void copyXmlLocally()
    {
    	
    	Object xml = null;
		XWriter writer = null;
		
		try {
			xml = XParser.make( ((BIFile)BOrd.make(sXMLPath).get()).getInputStream() ).parse();
			
			// Skips the write when a local copy exists and the source version matches the loaded
			// one. For example, loaded 3 and source 3 returns at once, leaving xRoot as it was.
			if(new File(sLocalXmlPath).exists())
			{
				int iTempVersionNo = ((XElem)xml).geti("version");
				if(iExistingXMLVersion == iTempVersionNo)
					return;
			}
				
			writer = new XWriter(new File(sLocalXmlPath));
		
		} catch (Exception e) {
			return;
		}
		((XElem)xml).write(writer);
		writer.close();
		
		try {
			// Reads back the written copy, so xRoot and the version now come from the local file.
			xml = XParser.make( new File(sLocalXmlPath) ).parse();
			
		}
		catch(Exception e)
		{
			return;
		}
		
		xRoot = (XElem)xml;
		iExistingXMLVersion = xRoot.geti("version");
    	
    }
   
    /**
     * Assigns the widgets to a common parent with the help of XML file
     * @param parent
     * @param paneRoot
     */
    
    private final void assignToParent(BWidget parent,XElem paneRoot)
    {
    	XElem[] widgetRootElems = paneRoot.elems();
    	for(int i=0;i<widgetRootElems.length;i++)
    	{
    		
    		// Removing the widget from tempContainer first unparents it before it is added to its
    		// real parent.
    		BWidget widget= (BWidget) tempContainer.get(widgetRootElems[i].name());
    		tempContainer.remove(widgetRootElems[i].name());
    		
    		// A child of a border pane goes into the canvas content with an absolute layout taken
    		// from its bounds. A BLine becomes a horizontal 2-wide black line from (x,y) to
    		// (width,y), so x=10, y=20, w=100 draws from (10,20) to (100,20).
    		if(parent instanceof BBorderPane)
    		{
    			widget.setLayout( BLayout.makeAbs(widget.getX(),widget.getY(), widget.getWidth(), widget.getHeight()));
    			
    			((BBorderPane)parent).getContent().add(widgetRootElems[i].name(), widget);
    			
    		}
    		else if(widget instanceof BLine)
    		{
    			((BLine)widget).setGeom(BLineGeom.make(widget.getX(),widget.getY(),widget.getWidth(),widget.getY()));
    			((BLine)widget).setPen(BPen.make((float)2));
    			((BLine)widget).setStroke(BBrush.makeSolid(BColor.black));
    		
    			parent.add(widgetRootElems[i].name(), widget);
    		}
    		else
    			parent.add(widgetRootElems[i].name(), widget);
    		
    		// Elements that have children recurse with this widget as their parent, which rebuilds
    		// the nesting that initWidgets flattened.
    		if(widgetRootElems[i].contentSize() != 0)
    		{
    			assignToParent(widget,widgetRootElems[i]);
    		}
    	}
    	
    }
    	
    /**
     * returns XElem from the xml data tree given with XElem name given
     * 
     * @param paneElem
     * @param name
     * @return XElem with the given name
     */
    private final XElem getXElem(XElem paneElem, String name){
    	XElem resultXElem = null;
    	XElem[] widgetElems = null;
    	// Checks the direct children first, then searches depth first through elements that have
    	// content. Returns null when no element has that name.
    	if((resultXElem=paneElem.elem(name)) != null){
    		return resultXElem;
    	}
    	widgetElems = paneElem.elems();
    	for(int i=0;i<widgetElems.length;i++){
    		if(widgetElems[i].contentSize() != 0){
    			if((resultXElem=getXElem(widgetElems[i], name)) != null){
    				return resultXElem;
    			}
    		}
    	}
    	return null;
    }
    
    
    private final void init()
    {
    	xRoot = null;
        // Each instance gets its own holding container.
        tempContainer = new BWidget();
        pane = null;
        bDesignView = false;
        iExistingXMLVersion = -1;
        alphaNumWid = new BWidget();
    }

    public BLayoutUtilKF(boolean designMode, String path,Lexicon lexIntstance)
    {
    	init();
    	sXMLPath = path;
		lx = lexIntstance;
        bDesignView = designMode;
        
    	Object xml = null;
		
		// If parsing fails, the error is only traced, leaving xRoot null and the version at -1.
		try {
			xml = XParser.make( ((BIFile)BOrd.make(path).get()).getInputStream() ).parse();
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(),e);
			return;
		}
		xRoot = (XElem)xml;    
        iExistingXMLVersion = xRoot.geti("version");
                
    }
    
}
