/*
 * Draws a horizontal bar split into coloured rectangles, one per value, each as wide as its share
 * of the widget's width. displayValues scales raw values against a maximum into percentages and
 * hands them to drawRect. drawRect rebuilds the rectangles inside an inner canvas pane and asks
 * for a relayout, and doLayout then sizes and fills them. Mouse presses on the pane are re-fired
 * as events of this widget.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BRectGeom;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.shape.BRect;

public class BRectPercentBar extends BWidget
{
	BCanvasPane pane;
	BColor[] color;
	BRect[] rect;
	private BBrush[] brush;
	private double p[] ;
	private double marg ;
	private WidgetSubscriber subscriber;
	private double maxValue;
	public void setViewSize(BSize viewSize) 
	{
		pane.setViewSize(viewSize);
	}
	
	public void doLayout(BWidget[] kids) 
	{
		double x =0;
		double w ;
		double y = 0;
		pane.setBounds(0,0,getWidth(),getHeight());
		setViewSize(BSize.make(getWidth(),getHeight()));
		// Percent values map to pixels: with a width of 200 and p of {30, 50}, the bars are 60 and
		// 100 wide at x 0 and 60, leaving 40 pixels empty on the right.
		double scale = ((double)getWidth())/(100);
		// Stays null until drawRect runs, so a widget with no values lays out only the pane.
		if(rect!=null){

			for (int i=0; i <rect.length;++i){
				w = scale*p[i];
				rect[i].setGeom(BRectGeom.make(x,y,w,getHeight()));
				rect[i].setFill(BBrush.makeSolid(color[i]));
				x+=w;
			}
		}
		super.doLayout(kids);
	}
	
	// Constructors
	private final void init()
	{
		
		marg = 2;
		maxValue = 100.0;
		pane = new BCanvasPane();
	}
	
	public BRectPercentBar() 
	{
		init();
		// Re-fires presses with coordinates shifted by the source widget's position, so a press at
		// (5,3) on a rect placed at (60,0) reaches listeners as (65,3), sourced from the pane's
		// parent.
		subscriber = new WidgetSubscriber(){
			public final void mousePressed(BMouseEvent event)
			{
				BWidget widget = event.getWidget();
				double changedX = widget.getX()+event.getX();
				double changedY = widget.getY()+event.getY();
				BMouseEvent newEvent = new BMouseEvent(event.getId(),pane.getParentWidget(),event.getModifiers(),changedX,changedY,event.getClickCount(),event.isPopupTrigger());	
				fireMouseEvent(newEvent);
			}
		};
		subscriber.subscribe(pane);
		add("pane",pane);
	}
	
	/**
	 * Only later displayValues calls use the new maximum; bars already drawn keep their widths.
	 */
	public void setMax(double b){
		maxValue = b;
	}
	
	public void displayValues(double[] y, BColor[] c){
		if (y==null)
			throw new NullPointerException("percent and color cannot be passed as null");
		double total = 0;
		double[] newPercent = new double[y.length];
		// The running total is checked after each value is added, so with a maximum of 200, {150,
		// 100} throws at the second value and nothing is drawn, while {50, 100} becomes {25, 50}.
		for(int i=0;i<y.length;i++){
			
			total+=y[i];
			if(total>maxValue)
					throw new IllegalArgumentException("total of all the values exceed maxvalue");	
				newPercent[i] = (y[i]/maxValue)*(100);
	 	}
		drawRect(newPercent,c);
	}
	
	public void drawRect(double[] y,BColor[] c){
		if (y.length!=c.length)
			throw new ArrayIndexOutOfBoundsException();
		if ((y==null)||(c==null))
			throw new NullPointerException("percent and color cannot be passed as null");

		int n = y.length;
		// Removes the previous rectangles so each call shows only the new set.
		pane.removeAll();
		rect = new BRect[n];
		// The caller's arrays are kept by reference, so changing them afterwards alters the next
		// layout.
		p = y;
		color = c;
		for(int i =0;i<n;i++){
			rect[i] = new BRect();
			pane.add("rect"+i,rect[i]);
		}
		relayout();
		repaint();
		
	}
	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BRectPercentBar.class);
	
}
