package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBinaryOutput is the base class for all Binary Output objects.
 * Sub-classes will provide the user interface for the combination of 
 * output types that are applicable for each controller type.
 * 
 */
public class BBinaryOutput extends BIOComponent {    

  ///////////////////////////////////////////////////////////////
  // Class Type
  ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BBinaryOutput.class);  
    
  /**
   *  Empty Constructor
   */
  public BBinaryOutput() {
    // Builds an output with no controller-specific info; needed so the type system can create
    // instances reflectively.
    super();
  }

  /**
   * constructor takes controller-specific-info as argument
   * @param controllerSpecificInfo
   */
  public BBinaryOutput(IControllerSpecificInfo controllerSpecificInfo)
  {     
    // Passes the controller info up so output choices match the controller model.
    super(controllerSpecificInfo);  
  }

    /**
     * Returns this class's static TYPE; a subclass that does not override this reports as
     * BBinaryOutput.
     */
    @Override
    public Type getType() {
        return TYPE;
    }

}
