package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Works out EFF_TEMP_MODE (0 off, 1, 2 auto, 3, 255 opstart) and EFF_SETPT from the command mode,
 * system switch, supply temperature and space temperature. The logic differs by controlType: 1
 * uses one path, any other value uses the other.
 */
public class BSimulationTempMode extends BComponent implements BISimulation {
	public static final Type TYPE = Sys.loadType(BSimulationTempMode.class);

	public Type getType() {
		return TYPE;
	}

	public void execute(BComponent bc, BSimulationStruct currentSimulationStruct) {

		BStatusNumeric nModeCmd = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nSwitchVal = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nTempMode = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nModeArb = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nEffSpaceTemp = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nCoolingSP = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nHeatingSP = new BStatusNumeric(); // DOUBLE
		BStatusNumeric nSupplyTemp = new BStatusNumeric(); // DOUBLE
		boolean bRet;

		BStatusNumeric pParam = new BStatusNumeric(); // DOUBLE

		// These init defaults are overwritten at once by the stored previous mode on the next
		// executed line, so they never reach the output.
		if ((currentSimulationStruct.doInit) && (BHoneywellUtil.getDVal(bc, bc.getSlot("controlType")) == 1)) {
			nTempMode.setValue(0.0);// default to off
		} else if ((currentSimulationStruct.doInit) && (BHoneywellUtil.getDVal(bc, bc.getSlot("controlType")) != 1)) {
			nTempMode.setValue(2.0);// default to Auto

		}

		// Mode state carries over between scans in instance fields, so the result depends on the
		// previous call.
		nModeArb.setValue(TempModeLoopStatic_prevModeArb);
		nTempMode.setValue(TempModeLoopStatic_prevTempMode);

		pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("effCoolSP")));
		// An invalid setpoint falls back to 75 for cooling and 68 for heating.
		nCoolingSP.setValue( !BHoneywellUtil.isInvalid(pParam.getValue()) ? pParam.getValue() : 75.0);

		pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("effHeatSP")));
		nHeatingSP.setValue( !BHoneywellUtil.isInvalid(pParam.getValue()) ? pParam.getValue() : 68.0);

		pParam.setValue( BHoneywellUtil.getDVal(bc, bc.getSlot("cmdMode")));// get Command Mode value
		if (BHoneywellUtil.isInvalid(pParam.getValue())) {
			nModeCmd.setValue( 0);// default to OFF
		} else {
			// cmdMode is limited to 0..255 so that the exact equality tests below see a bounded
			// value.
			pParam.setValue( BHoneywellUtil.limitInput(pParam, 0, 255, 0 ).getValue());
			nModeCmd.setValue( pParam.getValue());

		}

		if (BHoneywellUtil.getDVal(bc, bc.getSlot("controlType")) == 1) {
			pParam.setValue( BHoneywellUtil.getDVal(bc, bc.getSlot("EFF_TEMP_MODE")));// get CM's current mode
																					// value
			if (!(BHoneywellUtil.isInvalid(pParam.getValue()))) {
				pParam.setValue( BHoneywellUtil.limitInput(pParam, (0), (255), (0) ).getValue());
				nTempMode.setValue( pParam.getValue());
				// Modes other than 0, 1, 2, 3 and 255 are treated as off in this controlType path.
				if ((nTempMode.getValue() != 0) && (nTempMode.getValue() != 1) && (nTempMode.getValue() != 2)
						&& (nTempMode.getValue() != 3) && (nTempMode.getValue() != 255)) {
					nTempMode.setValue( 0);// default to OFF
				}
			} else {
				nTempMode.setValue( 0);// default to OFF
			}

			if ((nModeCmd.getValue() == 0) && (nTempMode.getValue() != 0) &&
					(nTempMode.getValue() != 1)) {
				nTempMode.setValue( 0);// OFF
			}

			// Command 3 forces opstart and 4 forces auto. Any command above 4 except 255 forces
			// off. Only commands 0, 1, 2 and 255 go on to arbitration.
			if (nModeCmd.getValue() == 3) {
				nTempMode.setValue( 255);// Optimal Start
			} else if (nModeCmd.getValue() == 4) {
				nTempMode.setValue( 2);// Auto
			} else if ((nModeCmd.getValue() > 4) && (nModeCmd.getValue() != 255)) {
				nTempMode.setValue( 0);// off
			} else {
				pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("supplyTemp")));
				if (!  BHoneywellUtil.isInvalid(pParam.getValue())) {
					// The supply temperature is clamped to 0..255, and an invalid value passes
					// through unchanged so the check below can see it.
					if (pParam.getValue() < 0) {
						pParam.setValue( 0);// Set temperature Value to 0
					}
					if (pParam.getValue() > 255) {
						pParam.setValue( 255);// Set temperature Value to 255
					}
				}
				nSupplyTemp.setValue( pParam.getValue());
				if (!   BHoneywellUtil.isInvalid(nSupplyTemp.getValue())) {
					// Between 70 and 75 inclusive nModeArb is left unchanged, so it keeps last
					// scan's value as a hysteresis band.
					if (nSupplyTemp.getValue() < 70) {
						if (nModeCmd.getValue() == 2)// stay in auto
						{
							nModeArb.setValue( 2);// auto
						} else {
							nModeArb.setValue( 0);// off
						}
					} else if (nSupplyTemp.getValue() > 75)// turn CM on
					{
						nModeArb.setValue( 1);// on
					}
				} else if (nModeCmd.getValue() != 0) {
					if ((nModeCmd.getValue() == 1) || (nModeCmd.getValue() == 2)) {
						nModeArb.setValue( nModeCmd.getValue());
					} else // use the command from system switch or FANMODE if set to Optimal Start or Auto
							// command modes at a fan run mode
					{
						if (nModeCmd.getValue() == 4) {
							nModeArb.setValue( 1);// on
						} else {
							nModeArb.setValue( 0);// off
						}
					}
				} else if (nModeCmd.getValue() == 0) {
					pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("sysSwitch")));
					if (!(BHoneywellUtil.isInvalid(pParam.getValue()))) {
						nSwitchVal.setValue( pParam.getValue());
						if (nSwitchVal.getValue() == 1)// system switch in HEATINGONLY sets CM to auto
						{
							nModeArb.setValue( 2);// auto
						} else if (nSwitchVal.getValue() == 2)// turn CM on if system switch is in COOLINGONLY
						{
							nModeArb.setValue( 1);// on
						} else if (nSwitchVal.getValue() == 3)// system switch in AUTO
						{
							nModeArb.setValue( 1);// on
						} else if (nSwitchVal.getValue() == 255)// system switch in EMERGENCYHEAT or EMERGENCYCOOL
						{
							nModeArb.setValue( 3);// OPSTART
						} else if (nSwitchVal.getValue() == 0)// system switch in OFF sets CM to off
						{
							nModeArb.setValue( 0);// off
						} else {
							nModeArb.setValue( 0);// off
						}
					} else {
						nModeArb.setValue( 0);// off
					}
				} else {
					nModeArb.setValue( 0);// off
				}

				// Arbitration value 1 maps to auto, 2 to off and 3 to opstart. Otherwise only
				// modes 0 and 1 are kept.
				if (nModeArb.getValue() == 1)// turn CM on
				{
					nTempMode.setValue( 2);// auto
				} else if (nModeArb.getValue() == 2)// turn CM off
				{
					nTempMode.setValue( 0);// off
				} else if (nModeArb.getValue() == 3)// use Optimal Start mode
				{
					nTempMode.setValue( 255);// OPSTART
				} else {
					if ((nTempMode.getValue() != 1) && (nTempMode.getValue() != 0)) {
						nTempMode.setValue( 0);// off
					}
				}

				if ((nModeArb.getValue() == 0) && (nTempMode.getValue() != 0) && (nTempMode.getValue() != 2) &&
						(nTempMode.getValue() != 1)) {
					nTempMode.setValue( 0);// off
				}

				/*---------------------control cooling-----------------------------*/
				pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("spaceTemp")));
				if (!(BHoneywellUtil.isInvalid(pParam.getValue()))) {
					if (pParam.getValue() < 0) {
						pParam.setValue( 0);// Set temperature Value to 0
					}
					if (pParam.getValue() > 255) {
						pParam.setValue( 255);// Set temperature Value to 255
					}
				}
				nEffSpaceTemp.setValue( pParam.getValue());// effective space temperature is the value used for
															// automatic operation

				bRet =   BHoneywellUtil.getFValAsBoolean( new BStatusNumeric( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("allowAutoChange"))),true);

				if ((BHoneywellUtil.isInvalid(nEffSpaceTemp.getValue()))) {
					nTempMode.setValue( 0);// off
				} else {
					if (bRet) {
						// bRet is already true here. Switching to mode 1 needs the space
						// temperature below the heating setpoint and more than 1 below the cooling
						// setpoint. For example, with setpoints of 68 and 75, a space temperature
						// of 67 selects mode 1.
						if ((nTempMode.getValue() == 0) && (nModeArb.getValue() != 2) && (bRet == true) &&
								((nEffSpaceTemp.getValue() < nHeatingSP.getValue()) &&
										(nEffSpaceTemp.getValue() < (nCoolingSP.getValue() - 1)))) {
							nTempMode.setValue( 1);// cooling
						}
						// Leaving mode 1 needs the space temperature above the cooling setpoint
						// and more than 1 above the heating setpoint. The 1-degree margins keep
						// the mode from toggling near a setpoint.
						if ((nTempMode.getValue() == 1) &&
								((nEffSpaceTemp.getValue() > nCoolingSP.getValue()) &&
										(nEffSpaceTemp.getValue() > (nHeatingSP.getValue() + 1)))) {
							nTempMode.setValue( 0);// off
						}

					} // end bRet = true
				}
			}
		}

		else {

			pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("EFF_TEMP_MODE")));// get CM's current mode
																					// value
			if (!(BHoneywellUtil.isInvalid(pParam.getValue()))) {
				pParam.setValue( BHoneywellUtil.limitInput(pParam, (0), (255), (0) ).getValue());
				nTempMode.setValue( pParam.getValue());
				if ((nTempMode.getValue() != 0) && (nTempMode.getValue() != 1) && (nTempMode.getValue() != 2)
						&& (nTempMode.getValue() != 3) && (nTempMode.getValue() != 255)) {
					// In this path, modes outside the allowed set, and an invalid current mode,
					// default to auto instead of off.
					nTempMode.setValue( 2);// default to Auto

				}
			} else {
				nTempMode.setValue( 2);// default to Auto
			}

			if ((nModeCmd.getValue() == 0) && (nTempMode.getValue() != 0) &&
					(nTempMode.getValue() != 2)) {
				nTempMode.setValue( 2);// Auto
			}

			if ((nModeCmd.getValue() > 0) && (nModeCmd.getValue() <= 4))// use the input from the mode control
			{

				// Commands 1..4 map straight to modes: 1 auto, 2 off, 3 opstart, 4 mode 3.
				switch ((int) nModeCmd.getValue()) {
				case 1:
					nTempMode.setValue( 2);// set CM to auto
					break;
				case 2:
					nTempMode.setValue( 0);// turn CM off
					break;
				case 3:
					nTempMode.setValue( 255);// set CM to opstart
					break;
				case 4:
					nTempMode.setValue( 3);
					break;
				} // end switch
			} else if ((nModeCmd.getValue() > 4) && (nModeCmd.getValue() != 255)) {
				nTempMode.setValue( 2);// Auto
			} else {
				pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("sysSwitch")));
				// nSwitchVal keeps its default when sysSwitch is invalid, so the switch tests
				// below still run on that default.
				if ((BHoneywellUtil.isInvalid(pParam.getValue()))) {
					nTempMode.setValue( 2);// default to Auto since SysSwitch is not valid

				} else {
					nSwitchVal.setValue( pParam.getValue());
				}

				if ((nSwitchVal.getValue() != 0) && (nSwitchVal.getValue() != 1) && (nSwitchVal.getValue() != 2) &&
						(nSwitchVal.getValue() != 3) && (nSwitchVal.getValue() != 255)) {
					nTempMode.setValue( 2);// Auto
				}

				if ((nSwitchVal.getValue() == 0) && (nTempMode.getValue() != 0) && (nTempMode.getValue() != 2)) {
					nTempMode.setValue( 2);// Auto
				}

				if (nSwitchVal.getValue() == 1)// set CM to off since system switch is in HEATINGONLY
				{
					nTempMode.setValue( 0);// off
				} else if (nSwitchVal.getValue() == 2)// set CM to auto since system switch is in COOLINGONLY
				{
					nTempMode.setValue( 2);// auto
				} else if (nSwitchVal.getValue() == 3)
				{
					nTempMode.setValue( 3);
				} else if (nSwitchVal.getValue() == 255) {
					// Set CM to OPSTART
					nTempMode.setValue( 255);// OPSTART
				} else // system switch in AUTO or OFF
				{
					/*---------------------control heating and cooling-----------------------------*/

					pParam.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("spaceTemp")));
					if (!(BHoneywellUtil.isInvalid(pParam.getValue()))) {
						if (pParam.getValue() < 0) {
							pParam.setValue( 0);// Set temperature Value to 0

						}
						if (pParam.getValue() > 255) {
							pParam.setValue( 255);// Set temperature Value to 255

						}
					}
					nEffSpaceTemp.setValue( pParam.getValue());// effective space temperature is the value used for
																	// automatic operation

					bRet =    BHoneywellUtil.getFValAsBoolean( new BStatusNumeric(
							 BHoneywellUtil.getDValInvalid(bc, bc.getSlot("allowAutoChange"))),true);

					if (BHoneywellUtil.isInvalid(nEffSpaceTemp.getValue())) {
						nTempMode.setValue( 2);// default to Auto

					} else if (bRet == true)// Override mode which will provide safety conditions for fan that may
											// not have a space temp sensor wired into PLC and allows for a user
											// to manually turn on the fan
					{
						// The heating setpoint is capped at the cooling setpoint only for this
						// comparison. The capped value is also what reaches EFF_SETPT when the
						// mode is not 0.
						if (nHeatingSP.getValue() > nCoolingSP.getValue())// make the heating setpoint = the
																			// cooling setpoint if it's set
																			// higher
						{
							nHeatingSP.setValue( nCoolingSP.getValue());
						}
						// With both setpoints at 70, a space temperature of 69 turns off to auto,
						// and 71 turns auto to off.
						if (nTempMode.getValue() == 0)// if CM is off check if space temp exceeds the heating sp
						{
							if (nEffSpaceTemp.getValue() < nHeatingSP.getValue()) {
								nTempMode.setValue( 2);// auto // Turn on Cooling
							}
						} else if ((nTempMode.getValue() == 2)// if CM is in auto check if the space temp
																				// exceeds the cooling sp
								&& (nEffSpaceTemp.getValue() > nCoolingSP.getValue())) {
							nTempMode.setValue( 0);// off // Turn off Cooling
						}
						// Only off and auto are allowed to leave this branch.
						if (!((nTempMode.getValue() == 0) || (nTempMode.getValue() == 2)))// Only cooling is
																										// active
																										// in
																										// this
																										// mode
						{
							nTempMode.setValue( 2);// auto // turn on cooling if not already on

						}
					} // end bRet = true

				}

			}

		}

		// Mode 0 reports the cooling setpoint and every other mode reports the heating setpoint.
		if (nTempMode.getValue() == 0)
		{
			bc.set("EFF_SETPT", nCoolingSP);
		}
		else
		{
			bc.set("EFF_SETPT", nHeatingSP);
		}

		// These values are stored for the next scan and must be saved before the call returns,
		// because the next call reads them in place of the init defaults.
		TempModeLoopStatic_prevModeArb = nModeArb.getValue();
		TempModeLoopStatic_prevTempMode = nTempMode.getValue();

		bc.set("EFF_TEMP_MODE", nTempMode);

		return;

	}

	public double TempModeLoopStatic_prevModeArb ;// value of previous ModeArb from last scan
	public double TempModeLoopStatic_prevTempMode ;// value of TempMode from last scan

}
