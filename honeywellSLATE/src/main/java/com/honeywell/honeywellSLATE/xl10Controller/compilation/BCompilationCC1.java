/*
 * Supplies the CC1 floating-motor steps of the inherited compilation: one hook creates the
 * floating-motor store from the device and model info, and the other turns a modulating output
 * into two direct digital outputs plus a configuration record kept in that store. The record's
 * values come from slots on the output point, and each record is written at the inherited
 * floating-motor index, which advances by one per motor.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorStoresCC1;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompilationCC1 extends BSpyderIICompilation {

    public static final Type TYPE = Sys.loadType(BCompilationCC1.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Must run before configureFloatingMotor, which writes every record into the store created
     * here.
     */
    protected void initializeFloatingMotor() {
        objFloatingMotorStoresCC1 = new FloatingMotorStoresCC1(objDevice, objModelInfo);
    }

    protected void configureFloatingMotor(BModulatingOutput outputPoint, int nOpenIndex,
            int nCloseIndex) {
        BComponent output = (BComponent) outputPoint.getParent();
        // Both motor lines first become ordinary direct digital outputs; the motor record then
        // names them by absolute output number.
        configureDigitalOutput(null, nOpenIndex, outputPoint, BDigitalOutputBehaviourEnum.DO_Direct);
        configureDigitalOutput(null, nCloseIndex, outputPoint, BDigitalOutputBehaviourEnum.DO_Direct);
        int newPvid;

        FloatingMotorConfigurationCC1 objFMConfig = new FloatingMotorConfigurationCC1(objModelInfo);
        Slot slotPVID = output.getSlot("in");

        // The PVID comes from whatever feeds the parent's "in" slot and is written both to the
        // record and to the output point within the current transaction.
        newPvid = getPVIDFromSource(output, slotPVID);
        objFMConfig.setNPVID(newPvid);
        ((BOutputPoint) output).setPVID(newPvid, tx);

        // travel time and powerup delay are scaled by 10
        int nTravelTime = Math.round(((BFloat) outputPoint.get("TravelTime")).getFloat() * 10);
        // The scaling is applied to the float value, so a delay of 2.7 becomes 27.
        int nTravelTime_sec = Math.round(((BFloat) outputPoint.get("PowerupDelay")).getFloat() * 10);
        boolean bMotorAction = ((BBoolean) outputPoint.get("MotorAction")).getBoolean();
        BDynamicEnum powerUpSync = BDynamicEnum.make(((BInteger) outputPoint.get("PowerupSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpPowerupSyncType"));
        BDynamicEnum autoSync = BDynamicEnum.make(((BInteger) outputPoint.get("AutoSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpAutoSyncType"));
        int autoSyncInSec = ((BFloat) outputPoint.get("AutoSyncInterval")).getInt();

        objFMConfig.setTravelTime(nTravelTime);
        objFMConfig.setPowerUpDelayTime(nTravelTime_sec);
        // Indexes are relative to the first digital output; with nStartDigitalOutput 4 and
        // nCloseIndex 1 the close output is 5.
        objFMConfig.setCloseOutput(nStartDigitalOutput + nCloseIndex);
        objFMConfig.setOpenOutput(nStartDigitalOutput + nOpenIndex);
        // Reverse action is the opposite of the MotorAction slot, so MotorAction true gives a
        // non-reversed motor.
        objFMConfig.setReverseAction(!bMotorAction);
        objFMConfig.setPowerUpSync(BDynamicEnum.make(powerUpSync));
        objFMConfig.setAutoSync(BDynamicEnum.make(autoSync));
        objFMConfig.setAutoSyncInterval(autoSyncInSec);

        objFMConfig.setDriveResolution(1.0F);
        // The index is shared across calls; incrementing after storing puts the next motor in the
        // next slot.
        objFloatingMotorStoresCC1.setFloatingMotorConfigurationCC1(nFloatingMotorIndex, objFMConfig);
        nFloatingMotorIndex++;
    }
}
