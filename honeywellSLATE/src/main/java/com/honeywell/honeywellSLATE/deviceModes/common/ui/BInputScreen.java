/*
 * Provides a modal dialog with an empty title, owned by the given shell. InstantiateSubscribers
 * must be called with the buttons before a click has any effect.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;

public class BInputScreen extends BDialog
{
	// region Type
	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BInputScreen.class);
	// endregion Type
	
	//region Constructor
	public BInputScreen(BWidget shell)
	{
		super(shell, "" , true);
	}
	//endregion Constructor
	
	//region Methods
	public void InstantiateSubscribers(final BButton[] button)
	{
		
		// Shows a message over the clicked widget, then closes this dialog; only button[1] is
		// subscribed, so the array needs at least two entries.
		WidgetSubscriber okButtonSubscriber = new WidgetSubscriber() {
				public void actionPerformed(BWidgetEvent ev)
				{
					BDialog.message(ev.getWidget(),"this is in subscriber button");
					close();
				}
		}; 
		 okButtonSubscriber.subscribe(button[1]);
	}
	
	
	public class OkButtonSubscriber extends WidgetSubscriber {
		 
		public void actionPerformed(BWidgetEvent ev)
		{
			BDialog.message(ev.getWidget(),"this is ok button");
		}
	}
	
	@Override
	public void windowClosing(BWindowEvent event)
	{
		this.close();
	}
	//endregion Methods
}
