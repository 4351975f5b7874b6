/*
 * Holds temperature, humidity and CO2 calibration values as three f32 properties that default to
 * 0.0. It also swaps the byte order of their raw form in a response buffer.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to store BKF sensors calibration values
 *
 */
public class BSensorCalibration extends BVector
{
  public static final Property tempCalibration = newProperty(0, 0.0F,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null));

  public float getTempCalibration()
  {
    return getFloat(tempCalibration);
  }
  public void setTempCalibration(float v)
  {
    setFloat(tempCalibration, v, null);
  }

  public static final Property humidityCalibration = newProperty(0, 0.0F,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null));

  public float getHumidityCalibration()
  {
    return getFloat(humidityCalibration);
  }
  public void setHumidityCalibration(float v)
  {
    setFloat(humidityCalibration, v, null);
  }

  public static final Property co2Calibration = newProperty(0, 0.0F,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null));

  public float getCo2Calibration()
  {
    return getFloat(co2Calibration);
  }
  public void setCo2Calibration(float v)
  {
    setFloat(co2Calibration, v, null);
  }

  public BSensorCalibration()
  {
  }
  public Type getType(){ return TYPE;}
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BSensorCalibration.class);}
  
  // swaps the byte order of the three 4-byte calibration floats
  public void changeEndinessAndUpdateTableLength(byte[] response,int offset,int length)
  {
    // The loop handles three back-to-back 4-byte groups from offset: with offset 20 it touches
    // bytes 20 to 23, 24 to 27 and 28 to 31. The buffer must therefore hold 12 bytes from offset.
    for(int i =0;i<3;i++)
    {
      BUtilityClass.swapByteArray(response,offset + i*4,4);
    }  
    
  }
}
