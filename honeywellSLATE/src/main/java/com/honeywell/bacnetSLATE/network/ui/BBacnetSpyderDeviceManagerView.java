/*
 * Table view of BACnet Spyder devices under a selected network or device folder, which also maps
 * batch operations to job types. populateDeviceList asks BacnetDeviceManagerUtil for the devices,
 * and the utility stores them back in this view through setDeviceList. The method then reads that
 * list to add one row per device: the slot path without its first name, the download status, and a
 * loading text for mode status. Finally it shows the count and calls updateModeStatusValue.
 */
package com.honeywell.bacnetSLATE.network.ui;

import com.honeywell.bacnetSLATE.network.BacnetDeviceManagerUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSetOutputsToAutoJob;
import com.honeywell.honeywellSLATE.network.jobs.BBatchJobOpEnum;
import com.honeywell.honeywellSLATE.network.ui.BSpyderDeviceManagerView;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSyncFromDBDeviceJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSyncFromFieldDeviceJob;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;

import java.util.Iterator;

import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.DefaultTableModel;

public class BBacnetSpyderDeviceManagerView extends BSpyderDeviceManagerView
{
	public Type getType()
	{
		return TYPE;
	}

	protected void doLoadValue(BObject c, Context cx) throws Exception
	{
		// Set before the superclass load, so the network label is ready while that load runs.
		strNetwork = lx.getText("BSpyderDeviceManager.bacnetNetwork.name");
		super.doLoadValue(c,cx);
		setCaptionForSetAutoMode(lx.getText("BacnetSpyderManager.AutoMode"));
	}

	protected void populateDeviceList(DefaultTableModel model, BComponent c, int colCount)
	{
		if(c instanceof BBacnetNetwork)
		{
			BacnetDeviceManagerUtil.getDeviceListUnderNetwork((BBacnetNetwork)c, this);
		}
		if(c instanceof BBacnetDeviceFolder)
		{
			BacnetDeviceManagerUtil.getDeviceListUnderBacnetFolder((BBacnetDeviceFolder)c, this);
		}

		String path="";
		Object[] rowData;
		Iterator it= getDeviceList().iterator();
		while (it.hasNext())
		{
			rowData= new Object[colCount];
			// The cast holds because the utility only adds components whose type is BBacnetSpyder.
			BBacnetSpyder b=(BBacnetSpyder)it.next();
			String[] names= b.getSlotPath().getNames();
			path="";
			// Skips the first name. For example, names [a, net, dev] build "net/dev/", and the
			// next line trims the last slash to give "net/dev".
			for (int i=1;names!=null && i <names.length; i++)
				path+=names[i]+'/';

			rowData[0]=path.substring(0,path.length()-1);
			rowData[1]=b.getDownloadStatus().getString();
			// Placeholder only; updateModeStatusValue is called once all rows are added.
			rowData[2]= lx.getText("BSpyderDeivceManager.ModeStatus.Loading");
			model.addRow(rowData);
		}
		lblCountValue.setText(String.valueOf(getDeviceList().size()));
		updateModeStatusValue(getDeviceList());
	}

	public Type getBatchOpJobType(BBatchJobOpEnum op)
	{
		// Ordinals 0 to 6 each pick a job type, and any other ordinal gives null.
		switch (op.getOrdinal())
		{
			case 0 : return BSpyderDownloadJob.TYPE;
			case 1 : return BLearnLogicJob.TYPE;
			case 2 : return BSyncFromFieldDeviceJob.TYPE;
			case 3 : return BSyncFromDBDeviceJob.TYPE;
			case 4 : return BSetOutputsToAutoJob.TYPE;
			case 5 : return BCompilationJob.TYPE;
			case 6 : return BValidationJob.TYPE;
			default : return null;
		}
	}

public static final Type TYPE = Sys.loadType(BBacnetSpyderDeviceManagerView.class);
}
