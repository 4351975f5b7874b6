/*
 * Builds the list of typed values that configures one digital input, with a layout that depends on
 * the controller model. The two-argument constructor first puts the PVID struct at index 0, seeded
 * from the model's DefaultPVID start value. It then appends InputType and InputState only for
 * micro models, and DIName for every model. The model string saved during that step decides, in
 * each typed accessor, which index holds DIName and whether the micro-only entries exist, so the
 * accessors rely on that constructor order having run.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.io.BEnumDIInputType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

public class DigitalInputConfiguration implements ISpyderDatatype
{
   /**
    * PVID applies to every layout, and INPUT_TYPE, INPUT_STATE and DI_NAME_MICRO apply to micro
    * layouts. DI_NAME is the index of DIName when no micro entries precede it, which is why it
    * shares the value 1 with INPUT_TYPE.
    */
   public static final int      PVID         = 0;
   public static final int      INPUT_TYPE   = 1;
   public static final int      INPUT_STATE  = 2;
   public static final int      DI_NAME_MICRO = 3;
   public static final int      DI_NAME = 1;

   public static final String STR_INPUT_TYPE = "InputType";
   public static final String STR_INPUT_STATE = "InputState";
   public static final String STR_DI_NAME ="DIName";
   
   /**
    * Created by initFields and later placed at index 0 by initializePVID, so the list and this
    * field share one struct.
    */
   SpyderDataStruct             nPVID;
   
   private ArrayList            alDigitalInputConfig;
   private String model;  
   
   private void initFields()
   {
       nPVID=new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null),null);
       alDigitalInputConfig=null;
       model=null;
   }
   
       
   public float getNPVID()
   {
      return ((BFloat) ((SpyderDataStruct) alDigitalInputConfig.get(PVID)).getValue()).getFloat();
   }
   
   public void setNPVID(float val)
   {
        ((SpyderDataStruct) alDigitalInputConfig.get(PVID)).setValue(BFloat.make(val));
   }
   
   protected void initializePVID (ModelInfo mi)
   {
      // Starts a new list, so this must run before addDynamicProperties, which only appends to it.
      alDigitalInputConfig = new ArrayList();
      int iDefaultValue = mi.getStartValues("DefaultPVID");
      nPVID.setValue(BFloat.make(iDefaultValue));
      alDigitalInputConfig.add(nPVID);
   }

   protected void addDynamicProperties(ISpyderDevice controller)
   {
     model = controller.getControllerModel();
     // A micro model ends with four entries (PVID, InputType, InputState, DIName); any other model
     // ends with two (PVID, DIName).
     if (BUtilityClass.isMicroModel(model))
     {

       // Add the InputType, InputState if the controller is a micro model
       alDigitalInputConfig.add(new SpyderDataStruct(4, BDynamicEnum.make(BEnumDIInputType.UnDefined),CustomeFacetsUtil.makeFacets(BCustomeElementType.e8,null),null));
       alDigitalInputConfig.add(new SpyderDataStruct(4, BBoolean.DEFAULT,CustomeFacetsUtil.makeFacets(BCustomeElementType.b8,null),null));
       BUtilityClass.LOG.trace("After adding InputType and InputState ");
     }

     // Add the DIName property for all models
     alDigitalInputConfig.add(new SpyderDataStruct (4, BString.DEFAULT,CustomeFacetsUtil.makeFacets(BCustomeElementType.st,18,null),null));
   }

   /**
    * Writes by raw list index with no model check, so the caller must use the layout that matches
    * the model.
    */
   public void setValue(int valueIndex,BValue value)
   {
     ((SpyderDataStruct) alDigitalInputConfig.get(valueIndex)).setValue(value);
   }
   
   public void setInputType(BDynamicEnum value)
   {
       // On non-micro models this does nothing, since index 1 there holds DIName.
       if (BUtilityClass.isMicroModel(model))
       {       
           SpyderDataStruct sp=(SpyderDataStruct) alDigitalInputConfig.get(INPUT_TYPE);           
           sp.setValue(value);
           alDigitalInputConfig.set(INPUT_TYPE, sp);
       }    
   }
   
   public BDynamicEnum getInputType()
   {
       if (BUtilityClass.isMicroModel(model))       
       {
          return (BDynamicEnum) ((SpyderDataStruct) alDigitalInputConfig.get(INPUT_TYPE)).getValue();
       }
       else
       {
        // Non-micro models have no InputType entry, so there is nothing to return.
        return null;
       }
   }
   public BBoolean getInputState()
   {
       if (BUtilityClass.isMicroModel(model))        
       {
            return (BBoolean) ((SpyderDataStruct) alDigitalInputConfig.get(INPUT_STATE)).getValue();
       }       
       else
       {
        return null;  
       }
   }
   public void setInputState(BBoolean value)
   {
       if (BUtilityClass.isMicroModel(model))
       {       
            SpyderDataStruct sp=(SpyderDataStruct) alDigitalInputConfig.get(INPUT_STATE);           
            sp.setValue(value);
            alDigitalInputConfig.set(INPUT_STATE, sp);
       }    
   }
   public BString getDIName()
   {
       // Micro models keep DIName after InputType and InputState, at index 3; other models keep it
       // right after PVID, at index 1.
       if (BUtilityClass.isMicroModel(model))
              return (BString) ((SpyderDataStruct) alDigitalInputConfig.get(DI_NAME_MICRO)).getValue();

       else
           return (BString) ((SpyderDataStruct) alDigitalInputConfig.get(DI_NAME)).getValue();
   }
   /**
    * On non-micro models this writes index 1, the same entry getDIName reads.
    */
   public void setDIName(BString value)
   {
       if (BUtilityClass.isMicroModel(model))
       {       
           SpyderDataStruct sp=(SpyderDataStruct) alDigitalInputConfig.get(DI_NAME_MICRO);           
           sp.setValue(value); 
           alDigitalInputConfig.set(DI_NAME_MICRO, sp);
       } 
       else
       {
           SpyderDataStruct sp=(SpyderDataStruct) alDigitalInputConfig.get(DI_NAME);
           sp.setValue(value);
           alDigitalInputConfig.set(DI_NAME, sp);
       }
   }    
   public DigitalInputConfiguration()
   {
       initFields();
   }

   public void clearData()
   {
      // Drops the whole list; the accessors need the list built by the two-argument constructor
      // before they can be used again.
      alDigitalInputConfig = null;
   }

   public ArrayList getData()
   {
      return alDigitalInputConfig;
   }
   

   public void setCrc(float crc)
   {
       
   }

   public void setLength(float len)
   {
       
   }
   /**
    * Method getDataItem Zero indexed
    */
   public Object getDataItem(int index)
   {
       // Unlike DayLightSpecStore, no offset is added: index 0 returns the PVID struct.
       return alDigitalInputConfig.get(index);
   }
   public DigitalInputConfiguration(ISpyderDevice controller,ModelInfo mi)
   {
       initFields();
       initializePVID(mi);
       addDynamicProperties(controller);
   }
   
}
