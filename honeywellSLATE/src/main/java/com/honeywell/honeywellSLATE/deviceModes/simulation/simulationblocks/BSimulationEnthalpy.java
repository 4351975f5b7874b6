package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationEnthalpy extends BComponent implements BISimulation {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BSimulationEnthalpy.class);

///// PUBLIC DECLARATIONS
public void execute(BComponent blk, BSimulationStruct simulationStruct) {
	BStatusNumeric t = new BStatusNumeric();
	BStatusNumeric rth = new BStatusNumeric();
	BStatusNumeric limTemp = new BStatusNumeric();
	BStatusNumeric limRth = new BStatusNumeric();
	BStatusNumeric Y = new BStatusNumeric();

	try {

		t.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("t")));
		rth.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("rth")));
	} catch (Exception E)
	{
		E.printStackTrace();
	}
	double PDS = 0;
	double pressure = 0;
	double humidity = 0.0;


	// Temperature outside 0..120 gives invalid rather than a clamp, as the fallback is FL_INVALID.
	limTemp.setValue(BHoneywellUtil.limitInput(t, /*nMin*/0, /*nMax*/120, BHoneywellUtil.FL_INVALID).getValue());
	// Relative humidity outside 0..100 likewise becomes invalid.
	limRth.setValue(BHoneywellUtil.limitInput(rth, /*nMin*/0, /*nMax*/100, BHoneywellUtil.FL_INVALID).getValue());

	//Calculate enthalpy
	//Calculate Saturation Partial Vapour Pressure
	//Partial vapour pressure at saturation corresponding to temp (PSI)
	//0.4204 * 8th power of (92.02% + temp in fraction of 180degree F) times 10^-1.

	if (BHoneywellUtil.isInvalid(limTemp.getValue()) || BHoneywellUtil.isInvalid(limRth.getValue())) {
		Y.setValue(BHoneywellUtil.FL_INVALID);
	} else {
		BUtilityClass.LOG.trace("The value of LimTemp is:" + limTemp.getValue());
		// Saturation pressure in psi; at 70 the base is 0.9202 + 70/180 = 1.309, which to the 8th
		// is about 8.62, times 0.4204 gives about 3.63 before the divide by 10.
		PDS = 0.4204 * Math.pow((0.9202 + (limTemp.getValue()/180)),8);
		BUtilityClass.LOG.trace("The value of PDS is:" + PDS);
		// After this division, PDS at 70 is about 0.363 psi.
		PDS = PDS/10;
		BUtilityClass.LOG.trace("The value of PDS is:" + PDS);
		//PDS saturation partial vapour pressure
		//Calculate pressure 
		//vapour pressure (PSI), fraction rh * Partial vapour pressure at saturation 
		pressure = PDS * (limRth.getValue()/100);
		BUtilityClass.LOG.trace("The value of pressure is:" + pressure);
		//Calculate Humidity
		//0.622 * (pressure/(atomspheric pressure - pressure))
		humidity = (0.622) * (pressure / (14.7 - pressure));
		//Humidity is unitless
		BUtilityClass.LOG.trace("The value of Humidity is:" + humidity);
		//Calculate Enthalpy
		//Total enthalpy is the sensible heat of the dry air plus the latent heat of the water vapor portion of air
		//(0.2398 * Temp) + ( humidity * (1061.37 + (0.4443 * temp)))
		Y.setValue((0.2398 * limTemp.getValue()) + (humidity * (1061.37 + (0.4443 * limTemp.getValue()))));
		//Enthalpy is in unit of Btu/pound
		BUtilityClass.LOG.trace("The value of Enthalpy is:" + Y);
	} 
	// Written every run, invalid whenever either input was out of range or unreadable.
	blk.set("Y", Y);
}

}
