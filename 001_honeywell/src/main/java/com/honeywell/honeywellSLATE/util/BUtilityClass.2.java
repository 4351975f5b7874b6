package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

public class BUtilityClass extends BComponent {
  public static final Type TYPE;

  public static Log LOG;
    
  // Revision flag bits
  public static int DAY_LIGHT;
  public static int SCHEDULE;
  public static int HOLIDAY;
  public static int NCI_VALUES;
  public static int RELINQUISH_DEFAULT;

  /**
   *  The class which implements the TimerTask class
   *  To set the periodicity in which device is to be locked.
   */
  class NviInUseTimerTask extends TimerTask
  {
    float inUseNumber =0.0f;

    IOnlineNetworkInterfaceHandler objDevice = null;

    public NviInUseTimerTask(float inUseNumber,
      IOnlineNetworkInterfaceHandler objDevice)
    {
      this.inUseNumber = inUseNumber;
      this.objDevice = objDevice;
    }

    public void run()
    {

      objDevice.setDeviceInUse(inUseNumber);
    }
  }

  public static boolean getControlNvRamModified(BIApplication macroApplication,String nvOrdinal)
  {
     boolean rev = true;
    try{
      BComponent currentComp= (BComponent) macroApplication;
      // Climbing past every macro ancestor reaches the application logic that holds the
      // per-ordinal revision flags. The cast below throws if the top is something else, and this
      // method then returns true.
      while (currentComp.getParent() instanceof BIMacro) {
          currentComp = (BComponent) currentComp.getParent();
       }
      rev = ((BApplicationLogic)currentComp).getControlNvRamFlag(nvOrdinal);
      
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    return rev;
  }

  /**
   * Unlike the setters, there is no check that the top is application logic, so a
   * ClassCastException can escape here.
   */
  public static void resetRevisionFlag(BIApplication macroApplication,String nvOrdinal)
  {
    BComponent currentComp= (BComponent) macroApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    ((BApplicationLogic)currentComp).resetRevisionFlag(nvOrdinal);
  }

  /**
   * Set the revision flag for Relinquish
   * @param buiApplication - BIApplication
   * @param outPutPropertyName - ord for property which is modified
   */
  public static void setRelinquishDefaultValueModified(BIApplication buiApplication,String outPutPropertyName)
  {
    BComponent currentComp= (BComponent) buiApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    // Components outside application logic, or logic with no parent device, are silently skipped.
    // The cast below still throws if the parent is not an ISpyderDevice.
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      // The device-wide revision flag is merged with the relinquish bit so that earlier bits are
      // kept for this output.
      int rev = parentComp.getRevisionFlag() | RELINQUISH_DEFAULT;
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
    }

  }

  /**
   * Set the revision flag for Schedule
   * @param buiMacro - The macro item
   * @param opName - ord for property which is modified
   */
  public static void setScheduleModified(BIMacro buiMacro,String opName)
  {
    BComponent currentComp= (BComponent) buiMacro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      int rev = parentComp.getRevisionFlag() | SCHEDULE;
      ((BApplicationLogic)currentComp).setRevisionFlag(opName,rev);
    }

  }

  /**
   * Set the revision flag for Holiday
   * @param buiMacro - The macro item
   * @param opName - ord for property which is modified
   */
  public static void setHolidayModified(BIMacro buiMacro,String opName)
  {
    BComponent currentComp= (BComponent) buiMacro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      int rev = parentComp.getRevisionFlag() | HOLIDAY;
      ((BApplicationLogic)currentComp).setRevisionFlag(opName,rev);
    }


  }

  /**
   * Set the revision flag for NCI values( Setpoints/Parameters/..etc)
   * @param buiApplication - BIApplication
   * @param outPutPropertyName - ord for property which is modified
   */
  public static void setNciValuesModified(BIApplication buiApplication,String outPutPropertyName)
  {
    BComponent currentComp= (BComponent) buiApplication;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
    
    if(!(currentComp instanceof BApplicationLogic)){ 
      return;
    }
    
    ISpyderDevice parentComp = (ISpyderDevice)currentComp.getParent();

    if (parentComp == null) { 
      return;
    }
    else {
      int rev = parentComp.getRevisionFlag() | NCI_VALUES;
      ((BApplicationLogic)currentComp).setRevisionFlag(outPutPropertyName,rev);
    }

  }
  
  /**
   * Get the device that holds the root macro item of a given macro component
   * @param macroObject - The macro item
   * @return - The owning device, or null
   */
  public static ISpyderDevice getSpyderDevice(BIMacro macroObject)
  {
    ISpyderDevice fSpyderDevice = null;
    //Get the application logic(root macro item) box from the macro item
    BIMacro appllicationLogic = getRootMacroItem(macroObject);
    if(appllicationLogic == null)return null;
    
    //Get the device object from the application logic
    BComponent spyderDevice_temp = (BComponent) ((BComponent)appllicationLogic).getParent();
    if (spyderDevice_temp != null){
      if (spyderDevice_temp instanceof ISpyderDevice){
        fSpyderDevice = (ISpyderDevice) spyderDevice_temp;
      }
    }
    return fSpyderDevice;
  }
  
  public static boolean isDayLightSavingModified(ISpyderDevice spyderBox)
  {
    boolean fDayLightSavingModified = false;

    int revisionComp = 0;
    // When the device has a "ControlProgram" child, its combined flag (null ordinal) takes
    // precedence over the device's own flag.
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = (int)spyderBox.getRevisionFlag();
    }
    // The bit test requires every bit of DAY_LIGHT to be set, so a flag value of 0 would always
    // report true.
    if((revisionComp & DAY_LIGHT) == DAY_LIGHT)
    {
      fDayLightSavingModified = true;
    }
    return fDayLightSavingModified;
  }

  public static boolean isDayLightSavingModified(BIApplication macro,String nvOrdinal)
  {
    boolean fDayLightSavingModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
    // The cast assumes the topmost non-macro ancestor is application logic, or a
    // ClassCastException is thrown.
    int rev = (int)((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & DAY_LIGHT) == DAY_LIGHT)
    {
      fDayLightSavingModified = true;
    }
    return fDayLightSavingModified;
  }
 
  /**
   * Utility method for Receiving the boolean status of revision of a particular output point(isReceived) for Relinquish Default.
   */
  public static boolean isRelinquishDefaultValueModified(BIApplication macro,String nvOrdinal)
  {
    boolean fRelinquishModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
    int rev = (int)((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & RELINQUISH_DEFAULT) == RELINQUISH_DEFAULT)
    {
      fRelinquishModified = true;
    }
    
    return fRelinquishModified;
  }

  /**
   * Utility method for Receiving the boolean status of revision of a particular output point(isReceived) for Schedule.
   */
  public static boolean isScheduleModified(BIApplication macro,String nvOrdinal)
  {
    boolean fScheduleModification = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
  
    int rev = (int)((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & SCHEDULE) == SCHEDULE)
    {
      fScheduleModification = true;
    }
    return fScheduleModification;
  }
  
  public static boolean isScheduleModified(ISpyderDevice spyderBox)
  {
    boolean fScheduleModification = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = (int)spyderBox.getRevisionFlag();
    }
    if((revisionComp & SCHEDULE) == SCHEDULE)
    {
      fScheduleModification = true;
    }
    return fScheduleModification;
  }
  
  
  
  public static boolean isHolidayModified(ISpyderDevice spyderBox)
  {
    boolean fHolidayModification = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = (int)spyderBox.getRevisionFlag();
    }
    
    if((revisionComp & HOLIDAY) == HOLIDAY)
    {
      fHolidayModification = true;
    }
    return fHolidayModification;
  }


  public static boolean isHolidayModified(BIApplication macro,String nvOrdinal)
  {
    boolean fHolidayModification = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
   
   
    

    int rev = (int)((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);

   
    if((rev & HOLIDAY) == HOLIDAY)
    {
      fHolidayModification = true;
    }
    
    return fHolidayModification;
  }

  public static boolean isNciValuesModified(ISpyderDevice spyderBox)
  {
    boolean fNciValueModified = false;

    int revisionComp = 0;
    BApplicationLogic controlProgram = (BApplicationLogic)((BComponent)spyderBox).get("ControlProgram");
    if(controlProgram != null){
      revisionComp = controlProgram.getRevisionFlag(null);
     }
    else{
      revisionComp = (int)spyderBox.getRevisionFlag();
    }
    if((revisionComp & NCI_VALUES) == NCI_VALUES)
    {
      fNciValueModified = true;
    }
    return fNciValueModified;
  }

  
  public static boolean isNciValuesModified(BIApplication macro,String nvOrdinal)
  {
    boolean fNciValueModified = false;
    BComponent currentComp= (BComponent) macro;
    while (currentComp.getParent() instanceof BIMacro) {
        currentComp = (BComponent) currentComp.getParent();
     }
      

    int rev = (int)((BApplicationLogic)currentComp).getRevisionFlag(nvOrdinal);
   
    if((rev & NCI_VALUES) == NCI_VALUES)
    {
      fNciValueModified = true;
    }
    return fNciValueModified;
  }
  /** for setting the flag for multiple compile for spyder**/
  public static void setApplicationLogicCompileStatus(BComponent cmp,Property changedProp,int mode,String propertyName) {
    BComponent tmpComp = cmp ;
    ISpyderDevice parentComp = null;


    // Whether called with the device or with a component inside its logic, this resolves the
    // owning device. A component whose topmost macro ancestor is not the application logic is
    // ignored.
    if(!(tmpComp instanceof ISpyderDevice))
    {
      while(tmpComp.getParent() instanceof BIMacro){
        tmpComp = (BComponent)tmpComp.getParent();
      }


      if(!(tmpComp instanceof BApplicationLogic)) 
      {
        return;  
      }
      parentComp = (ISpyderDevice)tmpComp.getParent();
    }
    else
    {
      parentComp = (ISpyderDevice)tmpComp;
    }


    if (parentComp == null) { 
      return;
    }
    int flag = parentComp.getCompileStatusFlag();
    // A flag of -1 leaves the compile status untouched. A flag of 3 is the upper state that every
    // path below can reach but never leave, so nothing more is worked out.
    if(-1 == flag)
    {
      return; 
    }
    //in case of multiple compile flag is 3 no need to do any calculation
    if(3 == flag)
    {
      return; 
    }
    
   if(null != changedProp)
    {
      String changedPropType =  changedProp.getType().getTypeName();  
      if(changedPropType.equalsIgnoreCase("Application")){ 
        parentComp.setCompileStatusFlag(3);
      }else if(changedProp.getType().is(BHoneywellComponent.TYPE) ||
            changedPropType.equalsIgnoreCase("ControlProgram") ||
            changedPropType.equalsIgnoreCase("Link") || changedPropType.equalsIgnoreCase("Macro"))
      { 
        //for changed prop type as a functional block, ControlProgram, Link or Macro
        if(flag == 0){
          parentComp.setCompileStatusFlag(1);
        }else if(1 == flag){
          parentComp.setCompileStatusFlag(1);
        }else if(2 == flag){
          parentComp.setCompileStatusFlag(3);
        }else if(4 == flag){  
          parentComp.setCompileStatusFlag(1);
        }
      }else if(changedPropType.equalsIgnoreCase("InputPoint") || changedPropType.equalsIgnoreCase("OutputPoint")){
        // The property is read from cmp itself, not from the device or the logic root found above,
        // so changedProp must be a slot of cmp.
        BIOPointInterface changedPropObj = (BIOPointInterface)cmp.get(changedProp);
        //for changed NI objects
        if( changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo ){
          if(flag == 0){
            parentComp.setCompileStatusFlag(2);
          }else if(2 == flag){
            parentComp.setCompileStatusFlag(2);
          }else if(1 == flag){
            parentComp.setCompileStatusFlag(3);
          }else if(4 == flag){
            parentComp.setCompileStatusFlag(2);
          }
        }
         else if(changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_ai || 
            changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_di)  {
          if(flag == 0){
            parentComp.setCompileStatusFlag(1); 
          }else if(1 == flag){
            parentComp.setCompileStatusFlag(1);
          }else if(2 == flag){
            parentComp.setCompileStatusFlag(3);
          }else if(4 == flag){  
            parentComp.setCompileStatusFlag(1);
          }
        }
        else if(changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_ao || 
            changedPropObj.getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_do)  {
          if(flag == 0 || 1 == flag || 2 == flag || 4 == flag ){
            parentComp.setCompileStatusFlag(3);
          }
        }
      }
    }
    else if(null == changedProp)
    {
      if(2 == mode){
        if(1 == flag){
          parentComp.setCompileStatusFlag(3);
        }else if(flag == 0){
          parentComp.setCompileStatusFlag(2);
        }
        else if(2 == flag){
          parentComp.setCompileStatusFlag(2);
        }
        else if(4 == flag){  
          parentComp.setCompileStatusFlag(2);
        }
      }
      else if(1 == mode)
      { 
        if(2 == flag){
          parentComp.setCompileStatusFlag(3);
        }else if(flag == 0){
          parentComp.setCompileStatusFlag(1);
        }
        else if(1 == flag){
          parentComp.setCompileStatusFlag(1);
        }
        else if(4 == flag){  
          parentComp.setCompileStatusFlag(1);
        }
      }
      else if(3 == mode)
      {
        parentComp.setCompileStatusFlag(3);
      }
    }

  }
  
  /**
   * Sets the flag to true to tell that NIs on controller is modified 
   * @param cmp
   * @param changedProp
   * @param mode
   * @param propertyName
   */
  public static void setNIChangeFlag(BComponent cmp,Property changedProp,int mode,String propertyName) {
    BComponent tmpComp = cmp ;
    ISpyderDevice parentComp = null;

    // Device resolution matches the compile-status setter. Unlike there, -1 and 3 do not block the
    // update.
    if(!(tmpComp instanceof ISpyderDevice))
    {
      while(tmpComp.getParent() instanceof BIMacro){
        tmpComp = (BComponent)tmpComp.getParent();
      }

      if(!(tmpComp instanceof BApplicationLogic)) 
      {
        return;  
      }
      parentComp = (ISpyderDevice)tmpComp.getParent();
    }
    else
    {
      parentComp = (ISpyderDevice)tmpComp;
    }


    if (parentComp == null) { 
      return;
    }
   
    // Only changes to the application, or to network-interface points, mark the interfaces as
    // changed. Physical points, blocks and links do not.
    if(null != changedProp)
    {
      String changedPropType =  changedProp.getType().getTypeName();  
      if(changedPropType.equalsIgnoreCase("Application")){ 
        parentComp.setNiChangeFlag(true);

       }else if(changedPropType.equalsIgnoreCase("InputPoint") || changedPropType.equalsIgnoreCase("OutputPoint")){
        BIOPointInterface changedPropObj = (BIOPointInterface)cmp.get(changedProp);
        //for Changed ONLY NI objects then
        if( changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi ||
            changedPropObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo ){
            parentComp.setNiChangeFlag(true);
        }
      }
    }
    else if(null == changedProp)
    {
      // Mode 1 leaves the flag alone, because it covers logic-only changes.
      if(2 == mode){       
          parentComp.setNiChangeFlag(true);
      }
      else if(3 == mode)
      {
        parentComp.setNiChangeFlag(true);
      }
    }
    
  }
  
  /**
   * This method returns the category for the passed FixedNV Name
   * @param fixedNvName FixedNV Name
   * @param fileName Path of the whole XML file
   * @return Category name
   */
  public String getFixedNvCategory(String fixedNvName,String fileName)
  {
    String nvCategory=null;
    BOrd fileOrd = null;
    BIFile xmlFile = null;
    InputStream inStream = null;
    XElem root = null;
    XElem[] appl = null;
    boolean flag=false;
    try
    {
      fileOrd = BOrd.make(fileName);
      xmlFile = (BIFile) fileOrd.get();
      inStream = xmlFile.getInputStream();
      root = XParser.make(inStream).parse();

      if (root != null)
      {
        try
        {
          appl = root.elems();

          int i;
          for(i=0;i<appl.length;i++)
          {
            // Only the first top-level "FixedNV" element is searched. Names of elements directly
            // under it are compared case-sensitively.
            if(appl[i].name().equalsIgnoreCase("FixedNV"))
            {
              flag=true;
              break;
            }
          }

          if(flag)
          {
            XElem[] point = appl[i].elems();

            for(int j = 0; j < point.length; j++)
            {
              if(point[j].name().equals(fixedNvName))
              {
                nvCategory = point[j].get("category");
                break;
              }
            }
          }
        }
        catch (XException e)
        {
          // On any parse or lookup failure, null is returned, the same as when the name is not
          // found.
          LOG.trace("Exception in NV Category... ", e);
        }
      }
    }
    catch (Exception xe)
    {
      xe.printStackTrace();
    }
    return nvCategory;
  }

  /**
   * Returns the CountsOut values for the corresponding actual value
   * @param param LinearizationData[]
   * @param value Value whose counts out is required
   * @return Counts out value for the corresponding value
   */
  public float getCountsOutValues(LinearizationData[] param,float value)
  {
    float y_intercept = 0,pt_1y_coordinate=0, pt_2y_coordinate=0 ;
    float pt_1x_coordinate=0, pt_2x_coordinate=0 ; 
    float slope = 0;
    if(param!=null)
    {
      // These reads make an array of fewer than two entries fail with an index exception before
      // the search, so at least two points are required.
      param[0].getActualValue();
      param[1].getActualValue();

      for(int i=0;i<param.length - 1;i++)
      {
        float valueTemp1 = param[i].getActualValue();
        float valueTemp2 = param[i+1].getActualValue();
        // A point lies in a segment whether the table rises or falls between neighbours, so tables
        // may be ordered either way. The first matching segment wins when a value sits on a shared
        // endpoint.
        if((value >= valueTemp1 && value <= valueTemp2)  || (value <= valueTemp1 && value >=valueTemp2 ))
        {
          pt_1x_coordinate = param[i].getActualValue();
          pt_2x_coordinate = param[i+1].getActualValue();
          
          pt_1y_coordinate = param[i].getCountsOut();
          pt_2y_coordinate = param[i+1].getCountsOut();
          break;
        }
      }
      
      // If no segment contains the value, all coordinates stay 0 and 0/0 gives NaN, so an
      // out-of-range value returns NaN rather than an extrapolated count. Two neighbours with
      // equal actual values give a zero denominator in the same way.
      float slopeNUM = pt_2y_coordinate - pt_1y_coordinate;
      float slopedenom = pt_2x_coordinate - pt_1x_coordinate;

      // Worked example: neighbours (actual 0, counts 100) and (actual 10, counts 200) give slope
      // 10 and intercept 100, so a value of 5 maps to 150 counts.
      slope = slopeNUM/slopedenom;
      
      y_intercept = pt_1y_coordinate - (slope *pt_1x_coordinate);
      
      return slope * value + y_intercept;
    }
    return 0;
  }

  /**
   * Returns the Input values for the corresponding CountsOut Values
   * @param param LinearizationData[]
   * @param value Counts out value whose input value is required
   * @return Input value for the corresponding counts out value  
   */
  public float getInputValuesFromCountsOutValues(LinearizationData[] param,float value)
  {
    float y_intercept = 0;
    float pt_1y_coordinate=0;
    float pt_2y_coordinate=0 ;
    float pt_1x_coordinate=0;
    float pt_2x_coordinate=0 ;
    float slope = 0; 
    float inputValue=0;
    if(param!=null)
    {
      // As in the forward conversion, at least two entries are required here, or the access fails.
      float temp1 = param[0].getCountsOut();
      float temp2 = param[1].getCountsOut();

      for(int i=0;i<param.length-1;i++)
      {
        float valueTemp1 = param[i].getCountsOut();
        float valueTemp2 = param[i+1].getCountsOut();
        if((value >= valueTemp1 && value <= valueTemp2) || (value <= valueTemp1 && value >= valueTemp2))
        {
          pt_1x_coordinate = param[i].getCountsOut();
          pt_2x_coordinate = param[i+1].getCountsOut();
         
          pt_1y_coordinate = param[i].getActualValue();
          pt_2y_coordinate = param[i+1].getActualValue();
          
          break;
        }
      }

      // This is the inverse of the forward conversion: counts are the x axis and actual values the
      // y axis. Counts outside every segment give NaN for the same reason as there.
      float slopeNUM = pt_2y_coordinate - pt_1y_coordinate;
      float slopedenom = pt_2x_coordinate - pt_1x_coordinate;

      slope = slopeNUM/slopedenom;
      
      y_intercept = pt_1y_coordinate - (slope * pt_1x_coordinate);
      
      inputValue =  slope * value + y_intercept ;
      }
    return inputValue;
  }

  /**
   * Sets a timertask to send periodic Inuse values.
   * @param inUseNumber Value to be sent as a periodic In use value
   * @param objDevice IOnlineNetworkInterfaceHandler object for which the In use value is to be set.
   * @param delay Time before the first in use value is set
   * @param period Time interval after which the in use value is to be set
   */
  public TimerTask setDeviceInUse(float inUseNumber,
      IOnlineNetworkInterfaceHandler objDevice,long delay, long period)
  {
    NviInUseTimerTask timerTask = new NviInUseTimerTask(inUseNumber,
        objDevice);

    Timer timer = new Timer();
    // Each call starts a separate non-daemon Timer thread. Cancelling the returned task stops its
    // runs, but the timer thread itself is never cancelled here.
    timer.scheduleAtFixedRate(timerTask, delay, period);
    return timerTask;
  }

  /**
   * Resets the In Use for the device
   * @param objDevice IOnlineNetworkInterfaceHandler object for which the In use value is to be set.
   * @param timerTask TimerTask object in which the in use value is managed.
   */
  public void resetDeviceInUse(IOnlineNetworkInterfaceHandler objDevice, TimerTask timerTask)
  {
    if (null != timerTask)
    {
      timerTask.cancel();
    }
    // The reset is sent even when there is no task, so objDevice must not be null.
    objDevice.resetDeviceInUse();
  }

  public static String trimSpaces(String value) {
    int index = 0;
    int ind = 0;
    try{
    while (ind != -1) {
      // A new buffer is built from the current string each pass because the string shrinks with
      // every deletion. A null value fails here and is rethrown as a LocalizableRuntimeException.
      StringBuffer customName = new StringBuffer(value);
      ind = value.indexOf( ' ',index);
      if (ind != -1)
        value = ((customName.deleteCharAt( ind )).toString());
      // the next character has moved into the deleted position
      index = ind;
    }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new LocalizableRuntimeException(BUtilityClass.TYPE.getModule().getModuleName(), ex.getMessage());
    }

    return value;
  }
}
