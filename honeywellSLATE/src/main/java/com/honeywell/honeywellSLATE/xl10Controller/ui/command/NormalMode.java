/*
 * Switches a device back to normal mode, undoing what EngineeringMode set up. doInvoke may first
 * call modeCleanup, then runs a NormalModeWorker in a progress dialog. The worker drops the shared
 * subscriber's subscriptions and clears the device's subscriber in SpyderRegistry. It then tidies
 * the workbench tabs through handleTabs and refreshes the nav tree. handleTabs closes the tabs
 * that show the ControlProgram or its children, and uses strViewClassTypeSpec to pick the device
 * view it opens instead.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.DeviceUIUtil;

import java.util.ArrayList;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.SlotCursor;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

public class NormalMode extends Command
{
	private ISpyderDevice device;
	private ObjectSubscriber subscriber;
	private String strViewClassTypeSpec;
	private Lexicon lx;

	public CommandArtifact doInvoke() throws Exception
	{
		super.doInvoke();
		// modeCleanup is called only for effective-mode ordinals 1 and 3. If it returns 2, the
		// command stops before any dialog opens.
		if(((IDeviceMode)device).getEffectiveMode().getOrdinal() == 1||((IDeviceMode)device).getEffectiveMode().getOrdinal() == 3)
		{
			if(2==device.modeCleanup())
				return null;
		}
		BSpyderProgressDialog progressDialog =
			new BSpyderProgressDialog(getOwner(), "Normal Mode", new NormalModeWorker(device, getOwner()), null, false);
			progressDialog.setBounds(500, 300, 250, 130);
		progressDialog.startProgress();
		return null;
	}


	public BImage getIcon()
	{
		return BImage.make("module://honeywellSLATEtool/icons/Normal_mode.png");
	}

	private class NormalModeWorker extends BSpyderProgressDialog.Worker
	{
		private ISpyderDevice device;
		private BWidget owner;

		/**
		 * Progress goes 10, 50, 75, 90, 100. The subscriber must be cleared before the registry
		 * entry and tabs, matching the order EngineeringMode set them up in reverse.
		 */
		public void doRun() throws Exception
		{

			updateProgress(lx.get("DeviceModes.SwitchToNormalMode"));
			updateProgress(10);

			subscriber.unsubscribeAll();

			updateProgress(50);
			SpyderRegistry.setDeviceSubscriber(device, null);

			updateProgress(75);
			// Tab handling runs on the worker thread, and any failure inside it is caught, so the
			// nav refresh below still runs.
			handleTabs(owner, device);

			updateProgress(90);
			DeviceUIUtil.refreshNavChildren((BComponent)device);

			updateProgress(100);
		}
		public void doCancel() throws Exception
		{}

		private final void initFields() {this.device = null;this.owner = null;}

		public NormalModeWorker(ISpyderDevice device, BWidget owner)
		{
			initFields();
			this.device = device;
			this.owner = owner;
		}
	}

	/**
	 * Handles the tabs showing the ControlProgram of the device:
	 * 
	 * 1. tabs showing the ControlProgram or its children are closed, except
	 *    the selected tab.
	 * 2. if the selected tab showed one of them, the device view is shown;
	 *    otherwise the selected tab is selected again.
	 * */
	private final void handleTabs(BWidget widget, ISpyderDevice device)
	{
		// Every exception is printed and swallowed, so a failure in tab handling never ends the
		// worker.
		try
		{
			// The prefix also matches children of the ControlProgram. For example, a device at
			// ".../Dev1" gives ".../Dev1/ControlProgram", which matches
			// ".../Dev1/ControlProgram/Loop1".
			String CPNavOrd = ( (BComponent)device).getNavOrd().toString()
			+ "/ControlProgram";

			BWidget tempWidget = BWbShell.getWbShell(widget).getActiveView();
			BTabbedPane tabbedPane = null;
			// Climbs from the active view through its parents to the first enclosing tabbed pane.
			while (!(tempWidget instanceof BTabbedPane))
			{
				tempWidget = tempWidget.getParentWidget();
			}
			tabbedPane = (BTabbedPane)tempWidget;
			BLabelPane[] objs = getTabs(tabbedPane);
			BLabelPane activeTab = tabbedPane.getSelectedLabelPane();
			String activeNavOrd = null;

			// If the active tab does not hold a component view, activeNavOrd stays null, so found
			// can never become true.
			BWidget panaContent = activeTab.getContent();
			if (panaContent instanceof BWbComponentView)
			{
				activeNavOrd = ( (BComponent) ( (BWbComponentView) panaContent).
						getCurrentValue()).getNavOrd().toString();
			}

			boolean found = false;
			ArrayList list = new ArrayList();
			for (int i = 0; i < objs.length; i++)
			{
				BLabelPane labelPane = objs[i];
				BWidget cpContent = labelPane.getContent();
				// Only tabs whose content is a component view of a BComponent are compared; all
				// other tabs are left open.
				if ( (cpContent instanceof BWbComponentView) &&
						(((BWbComponentView)cpContent).getCurrentValue() instanceof BComponent))
				{
					BComponent component = (BComponent)((BWbComponentView)cpContent).getCurrentValue();
					String ord = component.getNavOrd().toString();
					/*
					 * Parallel views that are opened should be closed.. Only one active tab to
					 * be made visible finally.
					 */
					if (ord.startsWith(CPNavOrd) )
					{
						list.add(labelPane);
						if (activeNavOrd != null)
						{
							if (activeNavOrd.equals(ord))
								found = true;
						}
					}
				}
			}

			if (list.size()>0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					BLabelPane labelPane = (BLabelPane)list.get(i);
					// The active tab is never removed, even when it shows the ControlProgram.
					// Panes are removed by their content widget.
					if (labelPane != activeTab)
						tabbedPane.removePane(labelPane.getContent());
				}
			}

			// found means the active tab showed a ControlProgram component. In that case the shell
			// hyperlinks to "<device nav ord>|view:<strViewClassTypeSpec>" so the device view
			// replaces it.
			if (found)
			{
				String viewString = ( (BComponent)device).getNavOrd().toString() +
				"|view:"+ strViewClassTypeSpec;

				BOrd ord = BOrd.make(viewString);
				BWbShell.getWbShell(tabbedPane).hyperlink(ord);
			}

			if (!found)
			{
				// Otherwise the active tab is selected again after the removals.
				tabbedPane.selectLabelPane(activeTab);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Returns all the tabs interfaced with given tab pane kept in an array of BLabelPane
	 * @param tabPane represents whose tabs is to be retrieved.
	 * @return tab{@link BLabelPane} array.
	 */
	private final BLabelPane[] getTabs(BTabbedPane tabPane)
	{

		ArrayList list = new ArrayList();
		SlotCursor c = tabPane.getProperties();
		while (c.nextComponent())
		{
			if (c.get() instanceof BLabelPane)
				list.add(c.get());
		}
		BLabelPane[] labels = (BLabelPane[]) list.toArray(
				new BLabelPane[list.size()]);
		return labels;
	}

	private final void initFields() {this.device = null;this.subscriber = null;this.strViewClassTypeSpec = null;this.lx = BAXUtil.getLexicon(BApplicationLogic.class);}

	/**
	 * strViewClassTypeSpec is used only to build the device view ord in handleTabs.
	 */
	public NormalMode(BWidget widget, ISpyderDevice device,String name, ObjectSubscriber subscriber,String strViewClassTypeSpec)
	{
		super(widget,name);
		initFields();
		this.device = device;
		this.subscriber = subscriber;
		this.strViewClassTypeSpec = strViewClassTypeSpec;
	}
}
