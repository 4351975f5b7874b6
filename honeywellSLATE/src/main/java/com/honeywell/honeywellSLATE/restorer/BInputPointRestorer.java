/*
 * Upgrades an input point during restore according to the version it was saved with. After the
 * inherited restore, and only when restoreFlag is set, it calls setVersion and updates the network
 * object handle name. It then runs either the time-network-point restore or the general
 * input-point restore, adds missing network facets, fixes the IO classification and adds the IO
 * terminal. Last come two version-gated fixes, one for forced values and one for analog input
 * sensor limits. Any exception ends the sequence and is only logged at trace level.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForceInputEnum;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is for restoring input Analog/Digital Points.
 * It will be called on restore of the Input Analog/Digital Points
 * @hide
 */
public class BInputPointRestorer extends BVersionManager{

	public static final Type TYPE = Sys.loadType(BInputPointRestorer.class);

	public Type getType() {
		return TYPE;
	}

	public void restore(BComponent restoreComponent) {

		try{
			super.restore(restoreComponent);

			if(restoreFlag){
				BUtilityClass.LOG.trace(new StringBuffer("Restoring the Input Point ").append(restoreComponent.getName()).toString());
				setVersion(restoreComponent, null);

				updateNetworkObjectHandleName(restoreComponent);

				boolean isTimeNetworkPt = false;

				// Only points saved before 1.18.0 are tried as time network object points. When
				// that restore returns true, the general input-point restore below is skipped.
				if(compVer.compareTo(new Version("1.18.0"))<0){
					isTimeNetworkPt = restoreTimeNetworkObjPoint(restoreComponent);
				}
				if(!isTimeNetworkPt){
					restoreInputPoints(restoreComponent);
				}
				addMissingNwFacets(restoreComponent);

				fixIOClassification(restoreComponent);

				addIOTerminal(restoreComponent);

				if((compVer.compareTo(new Version("5.0.0")) <= 0) && restoreComponent != null){
					Slot outSlot = restoreComponent.getSlot("out");
					if(Flags.isUserDefined3(restoreComponent,outSlot)){
						int sFlags = restoreComponent.getFlags(outSlot);
						// XOR with 1 << 30 (0x40000000) toggles bit 30 of the out slot's flags.
						// This runs only after isUserDefined3 has reported true.
						sFlags = sFlags ^ (1 << 30);
						restoreComponent.setFlags(outSlot, sFlags);
					}
					BInputPoint p = (BInputPoint)restoreComponent;
					BXL10NextGenPointType typ = p.getPointType();

					if(typ!=BXL10NextGenPointType.xl10_nci && typ!=BXL10NextGenPointType.xl10_constant){
						BForceInputEnum forceinput = p.getActiveMode();
						// The forced value depends on the mode: EmergencyOverride reads in1,
						// Override reads in8 and Set reads fallback. The value is kept in
						// out_ForcedSlot, which is added when absent and overwritten otherwise,
						// before the overridden input slots are cleared.
						if(forceinput == BForceInputEnum.Set  || forceinput == BForceInputEnum.Override || forceinput == BForceInputEnum.EmergencyOverride){
							double value = 0.0;
							if(forceinput == BForceInputEnum.EmergencyOverride){
								value= p.getIn1().getValue();
							}else if(forceinput == BForceInputEnum.Override){
								value= p.getIn8().getValue();
							}else if(forceinput == BForceInputEnum.Set){
								value = p.getFallback().getValue();
							}
							//Additional Slot is created to store the forced value
							if(p.get("out_ForcedSlot")==null){
								p.add("out_ForcedSlot", BDouble.make(value));
							}else{
								p.set("out_ForcedSlot", BDouble.make(value));
							}
							BUtilityClass.clearOverriddenInSlots(p);
						}
					}
				}
				if(compVer.compareTo(new Version("5.115.0"))<0){
					BInputPoint iNPutPt = (BInputPoint)restoreComponent;
					BXL10NextGenPointType pointType = iNPutPt.getPointType();
					if(pointType==BXL10NextGenPointType.xl10_ai){
						// These defaults are never written back. The flags are only restored when
						// the root item is an ISpyderDevice, and in that case they are first
						// replaced by its current values.
						int appModifiedFlag = -1;
						int compileStatusFlag = 3;
						BIOComponent ioCompRef=((BIOComponent)((iNPutPt).get("IOComp")));
						if(ioCompRef instanceof BModulatingInput) {
							int sensorType = ((BInteger)((BModulatingInput)ioCompRef).get("SensorType")).getInt();
							//Update the Input Low and Input high for defined sensor type
							if(sensorType == 0 || sensorType ==  1) {
								BILibItem dev = BUtilityClass.getRootLibItem((BILibItem)(iNPutPt).getParent());
								boolean niChangeFlagVal = false;
								if(dev instanceof ISpyderDevice) {
									appModifiedFlag = ((ISpyderDevice)dev).getAppModifiedFlag();
									compileStatusFlag = ((ISpyderDevice)dev).getCompileStatusFlag();
									niChangeFlagVal = ((ISpyderDevice)dev).getNiChangeFlag();
								}
								String sensorName = ((BModulatingInput)ioCompRef).getSensorName();
								String dataType = ((BModulatingInput)ioCompRef).getDataType(BIOMenu.lx);
								// The decimal count is the precision of the unit named by the
								// sensor's data type. Both limits from the sensor property table
								// pass through setPrecision with it before being narrowed to
								// float.
								short decimals = spyderUnits.getCategoryByUnitName(dataType).getUnitByName(dataType).getPrecision();
								double inputLow = Double.parseDouble(BIOComponent.objMIInfo.getSensorProperty(sensorName,  "InputLow"));
								float inputLowV = (float)BUtilityClass.setPrecision(inputLow, decimals);
								((BModulatingInput)ioCompRef).set("InputLow",  BFloat.make(inputLowV));
								double inputHigh = Double.parseDouble(BIOComponent.objMIInfo.getSensorProperty(sensorName,  "InputHigh"));
								float inputHighV = (float)BUtilityClass.setPrecision(inputHigh, decimals);
								((BModulatingInput)ioCompRef).set("InputHigh",  BFloat.make(inputHighV));
								// The flags captured before the InputLow and InputHigh writes are
								// written back, so appModifiedFlag, compileStatusFlag and
								// niChangeFlag end with their pre-write values.
								if(dev instanceof ISpyderDevice) {
									((ISpyderDevice)dev).setAppModifiedFlag(appModifiedFlag);
									((ISpyderDevice)dev).setCompileStatusFlag(compileStatusFlag);
									((ISpyderDevice)dev).setNiChangeFlag(niChangeFlagVal);
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}

}
