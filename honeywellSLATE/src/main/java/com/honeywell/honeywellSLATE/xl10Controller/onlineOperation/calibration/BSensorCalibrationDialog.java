/*
 * Runs a modal dialog for calibrating a controller's sensors. InvokeUI has the subclass read the
 * sensor names, units and terminal IDs, builds the layout from XML, and creates a dialog on the
 * first pane. makeStaticReferences binds the widget fields, subscribes the button and dropdown
 * handlers, then calls SetDefaults to fill the list and read the first sensor. SetDefaults lists
 * only sensors with a configured terminal, keeping parallel arrays that map each list row to its
 * terminal number and to its index in the sensor arrays. Refresh and Calibrate use the selected
 * row to read or write values through the abstract device methods.
 */
package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.calibration;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

public abstract class BSensorCalibrationDialog extends BDialog implements IStaticReferenceCallback {


	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	//region Type

	@Override
	public Type getType() { return TYPE; }
	/**
	 * Registers this class with the Niagara type system; getType returns it.
	 */
	public static final Type TYPE = Sys.loadType(BSensorCalibrationDialog.class);

	//endregion Type

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	String sXmlPath;
	/**
	 * Panes built from the layout XML; only the first is used as the dialog content.
	 */
	BWidget[] panes;

	public BFloatTextField tfActualValue;
	public BFloatTextField tfEditValue;
	public BFloatTextField tfOffset;
	public BLabel lbActualValueUnit;
	public BLabel lbEditValueUnit;
	public BLabel lbOffsetUnit;
	public BListDropDown lddModIpName ;

	public BButton bbSensorCalibrationCalibrate;
	public BButton bbSensorCalibrationRefresh;
	public BButton bbSensorCalibrationClose;
	public BButton bbSensorCalibrationHelp;

	/**
	 * Constructor
	 */
	public BSensorCalibrationDialog()
	{
	}

	/**
	 * Constructor
	 */
	public BSensorCalibrationDialog(BWidget owner, String title, boolean modal, BWidget content) {
		super(owner, title, modal, content);
	}

	/**
	 * Subclasses fill arrSensorNames, arrSensorUnits and arrTerminalIDs here; if it throws,
	 * InvokeUI shows a device fault error and opens nothing.
	 */
	public abstract void readSensorNamesAndUnits() throws Exception;

	/***
	 * Reads the sensor data of the device and opens the sensor calibration dialog.
	 * @param xmlForSensorCalibrationDialog : path of the layout XML for 'BSensorCalibrationDialog'. 
	 * @param objBXL10NextGenRef : Device
	 * @param owner Owning BWidget
	 */
	public void InvokeUI(String xmlForSensorCalibrationDialog, ISpyderDevice objBXL10NextGenRef, BWidget owner ){

		try {
			// Stored before reading so that the subclass read can use the device.
			ObjBXL10NextGen = objBXL10NextGenRef;
			//Read data from controller
			readSensorNamesAndUnits();
		} catch (Exception e) {
			e.printStackTrace();
			BDialog.error(owner,"SensorCalibration",lx.getText("DeviceFaultError"),lx.getText("DeviceFaultErrorReason"));
			return;
		}

		this.sXmlPath = xmlForSensorCalibrationDialog;  

		// Unescapes the slot-path encoding in the device name so the title shows it as readable
		// text.
		String title=SlotPath.unescape(lx.getText("Sensor Calibration") + " screen of " + ((BComponent)objBXL10NextGenRef).getName());

		BLayoutUtil lu = new BLayoutUtil(xmlForSensorCalibrationDialog);
		panes = lu.initPanes();
		BWidget w = lu.doParentAssignment(this)[0];

		//Init warning label
		BLabel		lblWarning = (BLabel)w.get("bb_SensorCalibrationWarning");
		// text 
		lblWarning.setText("Note: Offsets are written directly to the controller and will not" +
		"\n" + "appear on wiresheet. Calibrated values need to be synced to" + 
		"\n" + "wiresheet by performing 'Sync From Field Device to Wiresheet'" + 
		"\n" + "before editing any offset values in wiresheet");
		lblWarning.setFont(BFont.make("Arial", 11, 0));
		lblWarning.setForeground(BBrush.makeSolid(BColor.red));
		
		// The new dialog goes into the static ObjNewDialog, which later error messages and the
		// Close button use as their owner.
		ObjNewDialog = new BDialog(owner,title,true,panes[0]);

		// help is only available inside a Workbench frame
		if(BWbShell.getWbShell(ObjNewDialog) instanceof BNiagaraWbFrame) {
			bbSensorCalibrationHelp.setEnabled(true);
		} else {
			bbSensorCalibrationHelp.setEnabled(false);
		}
		
		ObjNewDialog.setSize(panes[0].getWidth(), panes[0].getHeight());
		ObjNewDialog.setResizable(false);
		ObjNewDialog.setBoundsCenteredOnScreen();

		// With no sensors or no configured terminal SetDefaults has already shown an error, so the dialog is never opened.
		if (0==this.arrSensorNames.length || null == objComp) {
			return;
		}
		
		
		
		// Opens at fixed bounds, which override the size and centring set above.
		ObjNewDialog.open(200, 120, 380, 295);
	}

	/* Sets static references and default values
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback#makeStaticReferences(javax.baja.ui.BWidget)
	 */
	@Override
	public void makeStaticReferences( BWidget w )
	{
		// Only the direct children of the pane are left-aligned, not nested widgets.
		BWidget[] w1 = w.getChildWidgets();
		for ( int i = 0; i < w1.length; i++ )
		{
			if ( w1[i] instanceof BLabel )
				((BLabel)w1[i]).setHalign( BHalign.left );
			else if ( w1[i] instanceof BButton)
				((BButton)w1[i]).setHalign( BHalign.left );
		}

		// These names must match the widget names in the layout XML, or the casts and later calls
		// fail.
		lddModIpName = (BListDropDown)w.get("ldd_ModIpName");
		tfActualValue = (BFloatTextField)w.get("tf_ActualValue");
		lbActualValueUnit = (BLabel)w.get("lb_ActualValueUnit");
		tfEditValue = (BFloatTextField)w.get("tf_EditValue");
		lbEditValueUnit = (BLabel)w.get("lb_EditValueUnit");
		tfOffset = (BFloatTextField)w.get("tf_Offset");
		lbOffsetUnit = (BLabel)w.get("lb_OffsetUnit");
		
		bbSensorCalibrationHelp  = (BButton)w.get("bb_SensorCalibrationHelp");
		bbSensorCalibrationCalibrate  = (BButton)w.get("bb_SensorCalibrationCalibrate");
		bbSensorCalibrationRefresh  = (BButton)w.get("bb_SensorCalibrationRefresh");
		bbSensorCalibrationClose    = (BButton)w.get("bb_SensorCalibrationClose");
		
		// Must come after the lookups above, because both the subscribers and SetDefaults use
		// these fields.
		InstantiateSubscribers();
		
		SetDefaults();

	}

	/**
	 * Set Defaults
	 */
	public void SetDefaults(){

		BUtilityClass.LOG.trace("....Start Of SetDefaults....");

		tfActualValue.setEnabled(false);
		tfOffset.setEnabled(false);

		// Each holds one entry per listed row: the terminal number and the sensor's position in
		// arrSensorNames.
		Array objCompArray = new Array(Integer.class);
		Array sensorIdxArray = new Array(Integer.class);

		//Populate listdropdown box with the name of sensors present on field device
		if (0 < this.arrSensorNames.length) {

			for (int nIIndex = 0; nIIndex  < this.arrSensorNames.length; nIIndex++){

				try {

					// A null name is skipped, so it gets no row and the arrays stay aligned only
					// with the listed sensors.
					if (null == this.arrSensorNames[nIIndex]) {

						continue;
					}

					BUtilityClass.LOG.trace (nIIndex + ":" + this.arrSensorNames[nIIndex]);
					
					// A non-numeric terminal ID throws here and is caught below, so that sensor is
					// left out of the list.
					int nTermNoConfigured = Integer.parseInt(arrTerminalIDs[nIIndex]);
					BUtilityClass.LOG.trace ("nTermNoConfigured = " +  nTermNoConfigured);

					// A terminal of -1 means the sensor is not wired. For example, terminals
					// {"3","-1","5"} give objComp {3,5} and arrSensorIndexes {0,2}.
					if (nTermNoConfigured != -1) {
						BList modIpNameList = lddModIpName.getList();
						modIpNameList.addItem(arrSensorNames[nIIndex]);	
						objCompArray.add(new Integer(nTermNoConfigured)); 
						sensorIdxArray.add(new Integer(nIIndex));
					}
					FunctionalBlockUIUtil.LOG.trace ("sensor name: " + this.arrSensorNames[nIIndex]);
					FunctionalBlockUIUtil.LOG.trace ("Terminal: " + nTermNoConfigured);

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			BUtilityClass.LOG.trace ("objCompArray.size() = " + objCompArray.size());
			
			// Sensors exist but none has a terminal; objComp stays null, which makes InvokeUI
			// return without opening the dialog.
			if (0 >= (objCompArray.size())){
				BDialog.error(ObjNewDialog, lx.getText("SensorCalibration"), lx.getText("BSensorCalibrationDialog.NoInputsErrForSenseCalibrate"));
				return;
				
			}
			
			// Array built with Integer.class, so trim returns an Integer[] sized to the added
			// entries.
			objComp = (Integer[])objCompArray.trim();
			arrSensorIndexes = (Integer[])sensorIdxArray.trim();
			
			//Read Data Of First Analog Input
			lddModIpName.setSelectedIndex(0);
			// Unit labels are read from arrSensorUnits through the sensor index of the list row.
			nCurrentSelectedSensor = 0;
			ChangeUnitsAsPerModIpType();

			// Reads the live values of the first listed sensor, which matches the selection just
			// set.
			String sTempTerminalconfigured = objComp[0].toString();
			
			try {

				GetValuesFromController(sTempTerminalconfigured);

			} catch (Exception e) {

				e.printStackTrace();
				BDialog.error(ObjNewDialog, lx.getText("DeviceFaultError"));
			}

		}else{	
			BDialog.error(ObjNewDialog, lx.getText("SensorCalibration"), lx.getText("BSensorCalibrationDialog.NoInputsErr"));
			if (ObjNewDialog != null) ObjNewDialog.close();
		}
	}

	/**
	 * Get Calibration Values From Field Device.
	 * 
	 * @param sTerminalconfigured
	 * @throws Exception 
	 */
	public void GetValuesFromController(String sTerminalconfigured) throws Exception{

		// Terminal numbers below zero are refused with an exception, so the text fields keep their
		// old values.
		if(0 <= Integer.parseInt(sTerminalconfigured)){

			BUtilityClass.LOG.trace ("sTerminalconfigured = " + sTerminalconfigured);
			String sTerminalOrderConfigured = sTerminalconfigured ;

			String[] sValues = new String[3];
			// The subclass returns the actual value, the edit value and the current offset, in
			// that order; the array allocated above is replaced.
			sValues = getValuesFromControllerForCalibration(sTerminalconfigured);

			tfActualValue.setText(sValues[0]);
			tfEditValue.setText(sValues[1]);
			tfOffset.setText(sValues[2]);

		} else {
			throw new Exception("Terminal ID Less than Zero");
		}


	}

	/**
	 * Subscribe all buttons to their eventHandler event
	 */
	public void InstantiateSubscribers(){

		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent event) 
			{
				// The list row indexes objComp, not arrSensorNames, because unconfigured sensors
				// were left out of the list.
				Integer nSelectedIndex = objComp[lddModIpName.getSelectedIndex()];
				BUtilityClass.LOG.trace ("lddModIpName.getSelectedIndex() = " + lddModIpName.getSelectedIndex());
				BUtilityClass.LOG.trace ("Selected pin = " + nSelectedIndex);
				// Stored before the unit and refresh calls, since both read the current row from
				// this field.
				nCurrentSelectedSensor = lddModIpName.getSelectedIndex();
				ChangeUnitsAsPerModIpType();
				Refresh();

			}   
		}.subscribe(lddModIpName.getList());

		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent event) 
			{
				Calibrate();
			}   
		}.subscribe(bbSensorCalibrationCalibrate);
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent event) 
			{
				Refresh();
			}   
		}.subscribe(bbSensorCalibrationRefresh);
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent event) 
			{
				ObjNewDialog.close();
			}   
		}.subscribe(bbSensorCalibrationClose);
		new WidgetSubscriber()
		{
			@Override
			public void actionPerformed(BWidgetEvent event) {
				// Opens the sensor calibration help page from the doc module in the Workbench
				// shell that holds the help button.
				WbMain.openHelp(BWbShell.getWbShell(bbSensorCalibrationHelp), 
                        BOrd.make("local:|module://docHoneywellSpyder/doc/SensorCalibration/SensorCalibration.html"));
			}   
		}.subscribe(bbSensorCalibrationHelp);
	}

	/**
	 * Calibrate
	 */
	public void Calibrate(){

		String sTerminalOrderConfigured = objComp[nCurrentSelectedSensor].toString() ;
		// The new offset moves the reading to the entered value. For example, actual 72.5, edit 70
		// and offset 1 give 70 - 72.5 + 1 = -1.5.
		float fNewOffSet = Float.parseFloat(tfEditValue.getText())-Float.parseFloat( tfActualValue.getText()) + Float.parseFloat(tfOffset.getText());
		tfOffset.setText(String.valueOf(fNewOffSet));

		// The offset field is updated before the write, so it shows the new value even if the
		// device write does not take.
		setValuesToControllerafterCalibration(sTerminalOrderConfigured, fNewOffSet);

		BUtilityClass.LOG.trace("fNewOffSet = " + fNewOffSet);
		BUtilityClass.LOG.trace("tfEditValue = " + tfEditValue.getText());
		BUtilityClass.LOG.trace("tfActualValue = " + tfActualValue.getText());

		try {
			// The device takes some time to apply the new value; refreshing too early shows the old one
			Thread.sleep(getRefreshWaitTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reads the values back for the same row, so the fields show what the device now reports.
		Refresh();
	}

	/**
	 * Refresh 
	 */
	public void Refresh(){
		try {
			
			// Both the terminal lookup and the name in the log go through the row-to-sensor maps
			// built by SetDefaults.
			String sTerminalconfigured = objComp[nCurrentSelectedSensor].toString();
			BUtilityClass.LOG.trace ("Refresh = " + arrSensorNames[arrSensorIndexes[nCurrentSelectedSensor].intValue()]);
			BUtilityClass.LOG.trace ("sTerminalconfigured = " + sTerminalconfigured);
			
			GetValuesFromController(sTerminalconfigured);
		} catch (Exception e) {

			e.printStackTrace();
			BDialog.error(ObjNewDialog, lx.getText("DeviceFaultError"));
		}

	}

	/**  windowClosing */
	public void windowClosing(BWindowEvent e)
	{
		// Closes this dialog object, not the static ObjNewDialog.
		close();
	}

	/**
	 * Change Units
	 */
	public void ChangeUnitsAsPerModIpType() {

		BUtilityClass.LOG.trace ("ChangeUnitsAsPerModIpType: nCurrentSelectedSensor: " + nCurrentSelectedSensor);

		// Converts the list row to the original sensor index, because arrSensorUnits is indexed
		// like arrSensorNames.
		int nSensor = arrSensorIndexes[nCurrentSelectedSensor].intValue();
		lbActualValueUnit.setText(arrSensorUnits[nSensor]);
		lbEditValueUnit.setText(arrSensorUnits[nSensor]);
		lbOffsetUnit.setText(arrSensorUnits[nSensor]);
	}

    /**
     * Writes the computed offset to the given terminal of the device.
     */
    public abstract void setValuesToControllerafterCalibration(String sTerminalOrderConfigured, float fNewOffSet);

    /**
     * Must return at least three strings: actual value, edit value and offset.
     */
    public abstract String[] getValuesFromControllerForCalibration(String sTerminalconfigured);

    /**
     * Milliseconds that Calibrate sleeps before refreshing; the wait blocks the thread handling
     * the button event.
     */
    public abstract long getRefreshWaitTime();


	/**
	 * Terminal number per list row; null until SetDefaults finds at least one configured sensor.
	 */
	public Integer[] objComp = null;
	/**
	 * Position in arrSensorNames for each list row, parallel to objComp.
	 */
	private Integer[] arrSensorIndexes = null;

	/**
	 * Selected list row; -1 until SetDefaults selects row 0.
	 */
	public int     nCurrentSelectedSensor = -1;
	public ISpyderDevice ObjBXL10NextGen;
	/**
	 * Static, so every instance and every call of InvokeUI share the most recently created dialog.
	 */
	public static BDialog ObjNewDialog = null;
	public String[] arrSensorNames;
	public String[] arrSensorUnits;
	public String[] arrTerminalIDs;

	/**
	 * Localized texts used for the dialog's titles and error messages.
	 */
	public static final Lexicon lx = BAXUtil.getLexicon(BSensorCalibrationDialog.class);

}
