package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBinaryInput is the base class for all Binary Input objects.
 * Sub-classes will provide the user interface for the combination of 
 * input types that are applicable for each controller type.
 * 
 */
public class BBinaryInput extends BIOComponent{    

  ///////////////////////////////////////////////////////////////
  // Class Type
  ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BBinaryInput.class);  
  
  /**
   *  Empty Constructor
   */
  public BBinaryInput()
  {
    // Builds an input with no controller-specific info attached; the type system needs this
    // no-argument form to create instances.
    super();
  }
  
  /**
   * constructor takes controller type information as argument
   * @param controllerSpecificInfo
   */
  public BBinaryInput(IControllerSpecificInfo controllerSpecificInfo){        
     // Passes the controller info up so the shared component logic can offer only the input types
     // valid for that controller.
     super(controllerSpecificInfo);
  }

    /**
     * Returns the management Type of this object.
     *
     * @return Type of this object.
     */
    @Override
    public Type getType() {
        // Returns the TYPE loaded once per class, so subclasses must override this again or they
        // report as BBinaryInput.
        return TYPE;
    }


}
