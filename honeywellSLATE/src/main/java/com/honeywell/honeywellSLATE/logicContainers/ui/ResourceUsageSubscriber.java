package com.honeywell.honeywellSLATE.logicContainers.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.ui.BDialog;
import javax.baja.ui.BProgressDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BEdgePane;

/**
 * Allows opening the detailed resource usage dialog box
 */
class ResourceUsageSubscriber extends WidgetSubscriber 
{
	BResourceUsage objOwner=null;
    BIMacro objApplication=null;
    
	public void actionPerformed(BWidgetEvent evt)
	{
        final BWidget src = evt.getWidget();
        try
		{
        	//Prevent operation while a download or upload is in progress
            try
            {
            	// This call is expected to throw when a download or upload is running, and the
            	// exception message is shown to the user. The cast needs objApplication to be a
            	// BComponent.
            	BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objApplication).getParent());

			}catch(Exception e)
			{
				BDialog.error(objOwner, "Error", e.getMessage());
				return;
			}
            
	        if (src == objOwner.btnDetMemUsage)
	        {
	            // Allow opening a new view with details of memory usage by various blocks
	            // and RAM pool usage. This is a readonly view.
	            new Thread()
	            {
	                public final void run()
	                {
	                    BEdgePane pane=new BEdgePane();
	                    DetailedMemoryUsage worker=new DetailedMemoryUsage(objApplication,pane);
	                    BProgressDialog.open(objOwner,"Opening memory usage details...",(BProgressDialog.Worker)worker);
	                    // open is expected to return only after the worker finishes or is
	                    // cancelled, and the details are shown only when the worker completed
	                    // normally.
	                    if(worker.isProcessCompleted()==true)
	                    {
	                        // Display the resource usage details view for this user
	                        BDialog.message(objOwner,"Honeywell Spyder - Memory usage details",pane);
	                    }
	                }
	            }.start();
	        }
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * Constructors
	 */
	public ResourceUsageSubscriber()
	{
		super();
	}
	/**
	 * Standard Constructor
	 * @param owner    BResourceUsage -- An instance of Resource Usage
	 */
	public ResourceUsageSubscriber(BResourceUsage owner,BIMacro app)
	{
		objOwner=owner;
        objApplication=app;
	}
}
