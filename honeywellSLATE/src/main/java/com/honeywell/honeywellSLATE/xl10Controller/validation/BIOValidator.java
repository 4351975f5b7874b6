/*
 * Checks and repairs how a control program's hardware I/O points sit on controller terminals when
 * the program is validated against a device model. validateInputsAndOutputs compares terminal
 * usage with the wiring limits and runs unit checks on modulating inputs and outputs through a
 * units validator. It also warns about floating or PWM outputs on relay models and confirms that
 * pins which become fixed still have free addresses. reassignTerminals rewrites
 * terminal1/terminal2 in two passes: it first releases pins that do not fit the new model, then
 * gives every terminal left at -1 a fresh address from the shared terminal assignment handler.
 * Results go to the IValidator's logger and to its validation-error bitmask, and listInvalidPoints
 * reports invalid software and hardware points the same way.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BIModulatingOutput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.IBITerminal;
import com.honeywell.honeywellSLATE.points.IBOTerminal;
import com.honeywell.honeywellSLATE.points.IMITerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.sync.Transaction;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BProperty;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * A Baja component so that the four modulating I/O operations can be run as component actions. Its
 * state is set once by a constructor and then shared by every validation and reassignment call.
 */
public class BIOValidator extends BComponent
{

	/////////////////////////////////////////////////////////////////
	//Action SLOTS
	////////////////////////////////////////////////////////////////

	public static final Action validateModulatingInput = newAction(Flags.HIDDEN, new BComponent(), null);
	/**
	 * Each action is hidden and takes a BComponent argument. Invoking one runs the do-method of
	 * the same name, for example deleteModulatingInput runs doDeleteModulatingInput.
	 */
	public static final Action deleteModulatingInput = newAction(Flags.HIDDEN, new BComponent(), null);
	public static final Action validateModulatingOutput = newAction(Flags.HIDDEN, new BComponent(), null);
	public static final Action deleteModulatingOutput = newAction(Flags.HIDDEN, new BComponent(), null);


	///////////////////////////////////////////////////////////////
	// Class
	/////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BIOValidator.class);

	/**
	 * Supplies the logger that every message goes to and the validation-error bitmask. When no
	 * units validator was given, it is also the component whose "UnitsValidator" child is fetched.
	 */
	IValidator objValidator;
	/**
	 * The control program being checked. It provides model info, wiring limits, the resource
	 * manager and the list of I/O.
	 */
	BIMacro objApplication;
	/**
	 * Model name passed to getModelInfo to read the target device's wiring limits and IO
	 * specification.
	 */
	String strDeviceModel;
	/**
	 * Stays null until reassignTerminals stores the controller model's IO specification here; the
	 * helpers that reassignTerminals calls then read it.
	 */
	public IOModelInfo ioModelInfo;
	/**
	 * Filled by setDataMembers from the application's resource manager, and only when an
	 * application is present.
	 */
	BIResourceManager objResourceManager;

	/**
	 * Turns the message keys such as "Validation.AIExceeds" into the text written to the logger.
	 */
	Lexicon lexicon;

	/**
	 * May be null after construction. Each method that uses it first fetches it again from the
	 * validator's "UnitsValidator" child.
	 */
	BUnitsValidator objUnitsValidator;

	/**
	 * The pool of terminal addresses that reassignTerminals, isPinOfSameType and the address
	 * helpers reserve from and release to. Only the device constructor sets it, so those methods
	 * need an object built that way.
	 */
	public BITerminalAssignmentHandler objTerminalAssignmentHandler;

	//////////////////////////////////////////////////////////////
	// Action methods
	//////////////////////////////////////////////////////////

	public BBoolean validateModulatingInput(BComponent compParam) 
	{	
		// The framework returns the result of doValidateModulatingInput(BComponent) as a BValue,
		// which is cast back to BBoolean here.
		return (BBoolean)invoke(validateModulatingInput, compParam, null);
	}

	public void deleteModulatingInput(BComponent compParam) 
	{
		// Runs doDeleteModulatingInput through the action machinery, which removes the input's
		// units from the units store.
		invoke(deleteModulatingInput, compParam, null);
	}

	public BBoolean validateModulatingOutput(BComponent compParam) 
	{	
		// Returns the BBoolean produced by doValidateModulatingOutput(BComponent), which is false
		// when the output's units are rejected.
		return (BBoolean)invoke(validateModulatingOutput, compParam, null);
	}

	public void deleteModulatingOutput(BComponent compParam) 
	{
		// Runs doDeleteModulatingOutput, which removes the output's analog units from the store.
		invoke(deleteModulatingOutput, compParam, null);
	}




	///////////////////////////////////////////////////////////////////
	//  Constructor
	///////////////////////////////////////////////////////////////////

	{
	   // Runs before either constructor body, so lexicon has a default until setDataMembers
	   // replaces it with the component's own lexicon.
	   ioModelInfo = null;
	   lexicon = BUtilityClass.lx;
	}
	
	/**
	 * Builds a validator for a macro that is used directly as the application.
	 * objTerminalAssignmentHandler stays null here, so reassignTerminals cannot be used on an
	 * object made this way.
	 */
	public BIOValidator(IValidator validator, BIMacro application, String deviceModel)
	{
		objValidator = validator;
		objApplication = application;
		setDataMembers(deviceModel);
		// The cast needs the IValidator to also be a BComponent that has a "UnitsValidator" child;
		// without one the field stays null until a later lookup.
		objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
	}

	/**
	 * Builds a validator for a device. The application is the device's "ControlProgram" child, and
	 * the terminal handler comes from the device itself.
	 */
	public BIOValidator(IValidator validator, ISpyderDevice _objApplication, String deviceModel, BUnitsValidator _objUnitsValidator)
	{
		objValidator = validator;
		// objApplication must be set before setDataMembers runs, because that method reads it to
		// fetch the resource manager.
		objApplication = (BIMacro) ((BComponent) _objApplication).get("ControlProgram");
		setDataMembers(deviceModel);
		objTerminalAssignmentHandler = _objApplication.getTerminalAssignmentHandler();
		// A units validator passed in by the caller wins; otherwise the one under the validator
		// component is used.
		if(_objUnitsValidator != null)
		{
			objUnitsValidator = _objUnitsValidator;
		}
		else
		{
			objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
		}
	}

	////////////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////

	/**
	 * Method will return Type
	 */
	public javax.baja.sys.Type getType()
	{
		return TYPE;
	}

	////////////////////////////////////////////////////////////
	// Methods
	//////////////////////////////////////////////////////

	public void setDataMembers(String _deviceModel)
	{
		// Stores the target model name that later lookups use for wiring limits and IO
		// specifications.
		strDeviceModel = _deviceModel;
		// When there is no application, the resource manager is simply left unset instead of being
		// looked up.
		if(objApplication != null)
			objResourceManager = objApplication.getResourceManagerObject();
		// Replaces the default BUtilityClass.lx set in the initializer with this component's
		// lexicon.
		lexicon = getLexicon();
	}

	/**
	 * Method will validate whether I/O Points are assigned to correct hardware channels or not  
	 * 
	 */

	public boolean validateInputsAndOutputs(BComponent[] _objInputsAndOutputs)
	{
		// Starts true and is cleared by any failed check; the method returns it, so true means
		// every check passed. The checks keep running after a failure, so all problems found are
		// logged in one run.
		boolean validationFailed = true;

		try
		{
			// Wiring limits of the target device model, not the application's current model.
			int maxAIs = objApplication.getModelInfo(strDeviceModel).getWiring().getMaxConfigurableAIs();
			int maxDIs = objApplication.getModelInfo(strDeviceModel).getWiring().getMaxConfigurableDIs();
			int maxAOs = objApplication.getModelInfo(strDeviceModel).getWiring().getMaxConfigurableAOs();
			int maxDOs = objApplication.getModelInfo(strDeviceModel).getWiring().getMaxConfigurableDOs();	        

			// This local handler hides the field of the same name, and getTerminalAssigmentHandler
			// binds it to the application before the usage counts are read.
			BITerminalAssignmentHandler objTerminalAssignmentHandler = getTerminalAssigmentHandler();

			int analogInputUsage = objTerminalAssignmentHandler.getAnalogInputUsage(true);
			int digitalInputUsage = objTerminalAssignmentHandler.getDigitalInputUsage(true);
			int analogOutputUsage = objTerminalAssignmentHandler.getAnalogOutputUsage(true);
			int digitalOutputUsage = objTerminalAssignmentHandler.getDigitalOutputUsage(true);

			// Fetched here before the loop because both unit checks and the error messages after
			// them read it.
			if(objUnitsValidator == null)
			{
				objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
			}

			// Example: maxAIs 6 and analogInputUsage 8 log "… Limit=6 Usage=8" with the matching
			// correction text and clear the result, but the remaining checks still run.
			if(analogInputUsage > maxAIs)
			{
				validationFailed = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.AIExceeds") + ' ' + lexicon.getText("Validation.Limit") + '='+ maxAIs+ ' ' + lexicon.getText("Validation.Usage") + '='+ analogInputUsage, lexicon.getText("Correction.AIExceeds"));
			}

			if(digitalInputUsage > maxDIs)
			{
				validationFailed = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.DIExceeds") + ' ' + lexicon.getText("Validation.Limit") + '='+ maxDIs+ ' ' + lexicon.getText("Validation.Usage") + '='+ digitalInputUsage, lexicon.getText("Correction.DIExceeds"));
			}

			if(analogOutputUsage > maxAOs)
			{
				validationFailed = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.AOExceeds") + ' ' + lexicon.getText("Validation.Limit") + '='+ maxAOs+ ' ' + lexicon.getText("Validation.Usage") + '='+ analogOutputUsage, lexicon.getText("Correction.AOExceeds"));
			}

			if(digitalOutputUsage > maxDOs)
			{
				validationFailed = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.DOExceeds") + ' ' + lexicon.getText("Validation.Limit") + '='+ maxDOs+ ' ' + lexicon.getText("Validation.Usage") + '='+ digitalOutputUsage, lexicon.getText("Correction.DOExceeds"));
			}

			// Warnings are on by default; when running inside a station, the configuration service
			// decides whether they are shown.
			boolean disPlayWarnings = true;
			if(Sys.getStation() != null)
			{	
				BSpyderConfigurationService spyderConfigure = BSpyderConfigurationService.getInstance(((BComponent)objApplication.getSpyder()).getComponentSpace());
				disPlayWarnings = spyderConfigure.getValidateForWarnings();
			}

			// IO specification of the application's own model. It is used to decide each
			// modulating output's default output type.
			IOModelInfo ioModelSpecInfo = SpyderIOModels.getIOModelSpecInfo(objApplication.getModelInfo().getModelSpecificIOXmlName());
			boolean isFloatingResolution = false;
			boolean isPWMPresent = false;

			for(int i=0;i<_objInputsAndOutputs.length;i++)
			{
				BComponent objIO = _objInputsAndOutputs[i];

				// Each entry's parent must be a BIOPointInterface; a corrupted point is logged as
				// an error but is still checked below.
				if(BPointManager.isPointCorrupted(objApplication.getModelInfo(), ((BIOPointInterface)objIO.getParent())))
				{
					validationFailed = false; 
					objValidator.getLogger().logError(objIO.getParent().getName() + " is having invalid configuration.", "Delete the IO and create again.");
				}

				if(objIO instanceof BModulatingInput)
				{
					String strSensorName = ((BModulatingInput)objIO).getSensorName();

					// Pulse meter and counter inputs carry no units, so they are skipped before
					// any unit check.
					if(BUtilityClass.isPulseMeter(strSensorName) || BUtilityClass.isCounter(strSensorName))
					{
						continue;
					}

					// The parent point is passed because the check reads the point's "IOComp"
					// child.
					BBoolean blnResult = doValidateModulatingInput((BComponent) objIO.getParent(), objUnitsValidator);

					if(!blnResult.getBoolean())
					{
						validationFailed = false;							

						objValidator.getLogger().logError(objUnitsValidator.getUnitsError(), objUnitsValidator.getUnitsErrorCorrection());
						// The loop stops at the first unit failure, so later I/O are not
						// unit-checked. The fixed-pin check after the loop still runs.
						break;
					}
				}
				else if(objIO instanceof BModulatingOutput)
				{
					String strOutPutType = ((BModulatingOutput)objIO).getDefaultOutputType(ioModelSpecInfo);
					if(strOutPutType.equalsIgnoreCase("Analog"))
					{
						((BIModulatingOutput)objIO).addAnalogOutputUnitDetails();
						// The analog unit details are attached only for this check and removed
						// right after, so the output carries them only while it is being checked.
						BBoolean blnResult = doValidateModulatingOutput((BComponent) objIO.getParent(), objUnitsValidator);
						((BIModulatingOutput)objIO).removeAnalogOutputUnitDetails();
						if(!blnResult.getBoolean())
						{
							validationFailed = false;							

							objValidator.getLogger().logError(objUnitsValidator.getUnitsError(), objUnitsValidator.getUnitsErrorCorrection());							
							break;
						}
					}
					else if(strOutPutType.equalsIgnoreCase("Floating") && BUtilityClass.isSpyderRelayModel(objApplication.getControllerModel()))
					{
						// Only sets a flag, so any number of floating outputs on a relay model
						// produce a single warning after the loop.
						isFloatingResolution = true;
					}
					else if(strOutPutType.equalsIgnoreCase("Pwm"))
					{
						if(BUtilityClass.isSpyderRelayModel(objApplication.getControllerModel()))
						{
							// PWM is flagged only on relay models; PWM outputs on other models
							// pass with no message.
							isPWMPresent = true;
						}
					}
				}
			}

			// Warnings are logged only when the configuration allows them, and they never clear
			// the result.
			if(isFloatingResolution && disPlayWarnings)
			{
				objValidator.getLogger().logWarning(lexicon.getText("Validation.FloatingResolution"), lexicon.getText("Correction.NoAction"));
			}

			if(isPWMPresent && disPlayWarnings)
			{
				objValidator.getLogger().logWarning(lexicon.getText("Validation.PwmNotSupported"), lexicon.getText("Correction.PwmNotSupported"));
			}

			// Casts the application to BIApplication. A failure there, or any exception inside the
			// helper, counts as missing pins.
			if(!areFixedPinsAvailable((BIApplication)objApplication))
			{
				validationFailed = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.InsufficientPins"), lexicon.getText("Correction.InsufficientPins"));
			}

		}

		catch(Exception excep)
		{
			// Any exception in the checks above turns the result into a failure; it is only
			// traced, and nothing goes to the validator's logger.
			validationFailed = false;
			FunctionalBlockUIUtil.LOG.trace("Exception in IO Validator", excep);
		}

		return validationFailed;
	}

	/**
	 * Checks one modulating input point's units against the shared units store and returns the
	 * outcome as a BBoolean. A failure also sets bit 8 in the validator's error mask.
	 */
	public BBoolean doValidateModulatingInput(BComponent _objIOComponent, BUnitsValidator _objUnitsValidator)
	{
		// The point keeps its I/O component under "IOComp"; if that child is missing the method
		// returns TRUE without checking anything.
		BModulatingInput objMI = (BModulatingInput)_objIOComponent.get("IOComp");

		try
		{
			boolean isValidationSuccessfull = false;

			if(objMI != null)
			{
				// Pulse meters and counters pass without touching the units store.
				if(BUtilityClass.isPulseMeter(objMI.getSensorName()) || BUtilityClass.isCounter(objMI.getSensorName()))
				{
					isValidationSuccessfull = true;
				}
				else
				{
					// The units validator records the input's units and returns false when they
					// are rejected.
					isValidationSuccessfull = _objUnitsValidator.fillAnalogInputUnits(objMI);

					_objUnitsValidator.displayStores();

					if(!isValidationSuccessfull)
					{
						// ORs in bit 8 so that error bits set by other checks are kept; for
						// example a mask of 4 becomes 12.
						objValidator.setValidationError(objValidator.getValidationError() | 8);	
					}
				}

				return BBoolean.make(isValidationSuccessfull);
			}
		}
		catch(LocalizableRuntimeException objExcep)
		{
			FunctionalBlockUIUtil.LOG.trace("Exception in IO Validator", objExcep);
			// Only this localizable runtime exception is turned into FALSE; any other exception
			// reaches the caller.
			return BBoolean.FALSE;
		}

		return BBoolean.TRUE;
	}

	/**
	 * Single-argument form used by the action. It makes sure the units validator is loaded and
	 * then delegates.
	 */
	public BBoolean doValidateModulatingInput(BComponent _objIOComponent)
	{
		if(objUnitsValidator == null)
		{
			objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
		}

		return doValidateModulatingInput(_objIOComponent, objUnitsValidator);
	}

	/**
	 * Takes a modulating input's units out of the shared store, the reverse of
	 * doValidateModulatingInput.
	 */
	public void doDeleteModulatingInput(BComponent _objIOComp)
	{
		BModulatingInput objMI = (BModulatingInput)_objIOComp.get("IOComp");

		if(objUnitsValidator == null)
		{
			objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
		}

		String strSensorName = objMI.getSensorName();

		// Pulse meters and counters never had units added, so only other sensors are removed from
		// the store.
		if(!BUtilityClass.isPulseMeter(strSensorName) && !BUtilityClass.isCounter(strSensorName))
		{
			objUnitsValidator.removeAnalogInputUnits(objMI);
		}
		// Called whether or not anything was removed, so the stores are shown after every delete.
		objUnitsValidator.displayStores();
	}


	/**
	 * Output counterpart of the input check. There is no pulse or counter exemption, and any
	 * Exception leads to FALSE.
	 */
	public BBoolean doValidateModulatingOutput(BComponent _objIOComponent, BUnitsValidator _objUnitsValidator)
	{
		BModulatingOutput objMO = (BModulatingOutput)_objIOComponent.get("IOComp");

		try
		{
			boolean isValidationSuccessfull = false;

			if(objMO != null)
			{
				isValidationSuccessfull = _objUnitsValidator.fillAnalogOutputUnits(objMO);

				_objUnitsValidator.displayStores();

				if(!isValidationSuccessfull)
				{
					// Same bit 8 as for inputs, so the error mask does not show whether an input
					// or an output failed.
					objValidator.setValidationError(objValidator.getValidationError() | 8);
				}				
				return BBoolean.make(isValidationSuccessfull);
			}
		}
		catch(Exception objExcep)
		{
			FunctionalBlockUIUtil.LOG.trace("Exception in IO Validator", objExcep);	
			return BBoolean.FALSE;
		}

		return BBoolean.TRUE;
	}

	/**
	 * Single-argument form used by the action; it loads the units validator when needed and
	 * delegates.
	 */
	public BBoolean doValidateModulatingOutput(BComponent _objIOComponent)
	{
		if(objUnitsValidator == null)
		{
			objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
		}

		return doValidateModulatingOutput(_objIOComponent, objUnitsValidator);
	}

	public void doDeleteModulatingOutput(BComponent _objIOComp)
	{	
		BModulatingOutput objMO = (BModulatingOutput)_objIOComp.get("IOComp");

		if(objUnitsValidator == null)
			objUnitsValidator = (BUnitsValidator)((BComponent)objValidator).get("UnitsValidator");
		// Unlike the input delete, analog output units are always removed, whatever the output
		// type.
		objUnitsValidator.removeAnalogOutputUnits(objMO);
		objUnitsValidator.displayStores();
	}

	/**
	 * Fits every terminal of the device to its controller model in two passes that share one
	 * transaction. The first pass releases or keeps each assigned pin according to fixed-pin
	 * rules, pin presence, pre-assignment and pin type, and logs each reassignment. The second
	 * pass gives every terminal still at -1 a new address. Each change sets the device's modified
	 * flag, and point details are refreshed at the end even after an exception.
	 */
	public void reassignTerminals(ISpyderDevice _objDevice, String _strCurrentModelOfDevice)
    {
        // The model recorded on the device; _strCurrentModelOfDevice is the other model whose IO
        // specification the terminals are compared against.
        String strModelForControllerObject = _objDevice.getControllerModel();
        
        // objIOInfoInterste and ioModelInfo describe the controller model, while
        // objIOInfoInterste1 and ioModelSpecInfo describe the current model, as the four lookups
        // below show.
        IIOInfoInterface objIOInfoInterste = BUtilityClass.getModelFactoryReference(strModelForControllerObject).getIoInfoObject();
        IOModelInfo ioModelSpecInfo = SpyderIOModels.getIOModelSpecInfo(_objDevice.getModelInfo(_strCurrentModelOfDevice).getModelSpecificIOXmlName());

        IIOInfoInterface objIOInfoInterste1 = BUtilityClass.getModelFactoryReference(_strCurrentModelOfDevice).getIoInfoObject();
        ioModelInfo = SpyderIOModels.getIOModelSpecInfo(_objDevice.getModelInfo(strModelForControllerObject).getModelSpecificIOXmlName());
        // Holds the primary pin at index 0 and the secondary pin used by modulating outputs at
        // index 1, where -1 means no pin.
        int terminalAddress[] = new int[]{-1,-1}; 
        boolean blnIsTerminalAssigned = false; 
        boolean blnIsTerminalCustom = false;
        boolean blnIsTerminalFixed = false;
        boolean blnIsFixedType = false;
        boolean blnIsFixedPinDevice = false;
        
        
        BTerminalDetails deviceTerminalDetails = (BTerminalDetails)((BComponent)_objDevice).get("terminalDetails");                
        
        // Every set below goes through this one transaction, which is committed after each release
        // and at the end of each terminal, so later writes start from the committed state.
        Transaction objTransaction = deviceTerminalDetails.getComponentSpace().newTransaction();
        BStruct[] terminals = deviceTerminalDetails.getListOfInputsAndOutputs();
        String strName;
        try
        {            
	        for (int i=0;i < terminals.length;i++)
	        {
	            BIOTerminal term=(BIOTerminal)terminals[i];
	            strName = term.getName();   
                BUtilityClass.LOG.trace("IN ReassignTerminals strName--->" + strName);
	            // The four flags are recomputed for each terminal: Custom and FixedPinDevice come
	            // from the controller model's specification, Fixed and FixedType from the current
	            // model's.
	            blnIsTerminalAssigned =false;
	            blnIsTerminalCustom = ioModelInfo.isFixedIO(term);
	            blnIsTerminalFixed = ioModelSpecInfo.isFixedIO(term);
                blnIsFixedType = ioModelSpecInfo.isFixedIoType(term);
                blnIsFixedPinDevice = ioModelInfo.isFixedIoType(term);
	            terminalAddress = new int[]{-1,-1};
	            terminalAddress[0] = term.getTerminal1();
	            terminalAddress[1] = -1;
	            
                // A terminal that the controller model treats neither as fixed I/O nor as a fixed
                // type is reclassified as Custom before its pin is examined.
                if((!blnIsTerminalCustom) && (!blnIsFixedPinDevice))
	            {
	                BProperty property = term.getProperty("ioClassification");   
	                term.set(property, BIOClassficationEnum.Custom, objTransaction);
	            }            
	                
	            // Terminals without a pin are left for the second pass, except on fixed-pin
	            // devices, where even an unassigned terminal is examined here.
	            if(-1 != terminalAddress[0] || blnIsFixedPinDevice)
	            {    	                
	               if(term instanceof IMITerminal)
	                {
	                    // On a fixed-pin device, the fixed type registered at the current pin is
	                    // compared with the sensor name, ignoring case; null means the pin has no
	                    // fixed type.
	                    if(blnIsFixedPinDevice && blnIsFixedType)
	                    {
	                        String strFixedPinType = ioModelInfo.getFixedTypeIO(terminalAddress,"ModulatingInput");
	                        String currentPinType = ((IMITerminal)term).getSensorName();
	                        if(strFixedPinType == null || strFixedPinType.compareToIgnoreCase(currentPinType) != 0)
	                        {
	                            String[] strPins = ioModelInfo.getFixedIOPins("ModulatingInput",currentPinType);
	                            // The helper releases the pin and clears terminal1 itself. When it
	                            // returns false, continue skips the address handling for this
	                            // terminal.
	                            if(!checkIfPinIsSupported(strPins,term,terminalAddress,objTransaction))
	                            {
	                                terminalAddress[0]=-1;
	                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.FixedMIPinNotAvailable"));
	                                continue;
	                            }
	                            else
	                            {
	                                _objDevice.setModifiedFlag(1);
	                                blnIsTerminalAssigned = true;
	                            }
	                        }
	                    }
	                    else if(_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1()) && !objTerminalAssignmentHandler.isPinPreAssigned((short)1,term.getTerminal1(),strModelForControllerObject))
	                    {   
	                        // Reached when the pin exists on the wiring and is not pre-assigned. A
	                        // sensor the controller model does not support becomes custom I/O and
	                        // is marked for a fresh address.
	                        if (!isIOSupported(term,ioModelInfo,ioModelSpecInfo))
	                        {
	                            try
	                            {
	                                // A failed conversion is only traced; the pin is still
	                                // released and the terminal still gets a new address.
	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
	                            }
	                            catch(Exception e)
	                            {
	                                BUtilityClass.LOG.trace("2 - Problem while converting IO to Custom IO",e);
	                            }
	                            unassignAddresses(terminalAddress);
	                            BProperty property = term.getProperty("terminal1");  
	                            term.set(property, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            blnIsTerminalAssigned = true; 
	                            objValidator.getLogger().logAction(strName +' '+ lexicon.getText("Action.ConvertToCustom"), lexicon.getText("Reason.ConvertToCustom"));
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.ConvertToCustom"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                        else if(blnIsFixedPinDevice && blnIsFixedType)
                            {	                            

	                            // Same fixed-type comparison as above, but here a free pin from
	                            // the list for this sensor type is searched for.
	                            String strFixedPinType = ioModelInfo.getFixedTypeIO(terminalAddress,"ModulatingInput");
	                            String currentPinType = ((IMITerminal)term).getSensorName();

	                            if(strFixedPinType == null || strFixedPinType.compareToIgnoreCase(currentPinType) != 0)
	                            {
	                            	boolean found = false;
	                                String[] strPins = ioModelInfo.getFixedIOPins("ModulatingInput",currentPinType);
                                    if(strPins != null)
                                    {
	                                	for(int x=0; x<strPins.length; x++)
	                                	{
	                                		int pin = Integer.parseInt(strPins[x]);
	                                		IOAddressDetails ioAddressDetails1 = BUtilityClass.getIOAddressDetails(new int[]{pin});
		                                	// Takes the first listed pin that the handler reports
		                                	// free, provided the terminal's pin still matches its
		                                	// kind. The old pin is released and the new one is
		                                	// stored in terminalAddress.
		                                	if(objTerminalAssignmentHandler.isAddressAvailable(ioAddressDetails1) && isPinOfSameType(term, objIOInfoInterste))
		                                	{
		                                		found = true;
		                                        unassignAddresses(terminalAddress);
		                                        BProperty property = term.getProperty("terminal1");  
		                                        term.set(property, BInteger.make(-1), objTransaction);
	                                            objTransaction.commit();
	                                            terminalAddress[0] = pin;
		                                        // Left false so that setAddresses further down
		                                        // reserves exactly the pin that was found, rather
		                                        // than asking the pool for any address.
		                                        blnIsTerminalAssigned = false;
		                                        break;	
		                                	}
	                                	}
                                    }
	                                if(found == false)
	                                {
	                                	// With no free fixed pin, only sensors that have a
	                                	// modulating input subtype are converted to custom and
	                                	// given a new address. Any other sensor keeps its current
	                                	// pin, which is reserved again below.
	                                	if(BIOComponent.ioCommonInfo.getModInputSubType(currentPinType) != null)
	                                	{
        	                                try
        	                                {
        	                                    term.convertToCustomIO(objIOInfoInterste, ioModelInfo, objTransaction);
        	                                }
        	                                catch(Exception e)
        	                                {
        	                                    BUtilityClass.LOG.trace("3 - Problem while converting IO to Custom IO",e);
        	                                }
        	                                unassignAddresses(terminalAddress);
        	                                BProperty property = term.getProperty("terminal1");  
        	                                term.set(property, BInteger.make(-1), objTransaction);
                                            objTransaction.commit();
        	                                blnIsTerminalAssigned = true; 
        	                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.FixedPinNotAvailable"));
        	                                _objDevice.setModifiedFlag(1);
	                                	}
	                                }
	                            }
                            }
                        
	                        else if(blnIsTerminalCustom && !blnIsTerminalFixed)
	                        {
	                            // The pin is fixed on the controller model but not on the current
	                            // one, so it is released and a new address is requested.
	                            unassignAddresses(terminalAddress);
	                            BProperty property = term.getProperty("terminal1");  
	                            term.set(property, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            blnIsTerminalAssigned = true;
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.CustomToFixed"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                        else if(((!blnIsTerminalCustom && !blnIsTerminalFixed) || (!blnIsFixedType && !blnIsFixedPinDevice))
	                                && (!isPinOfSameType(term,objIOInfoInterste) || (!blnIsFixedPinDevice && blnIsTerminalFixed)))
	                        {
	                            // Reached when the terminal is not fixed, or not fixed-typed, on
	                            // either side, and either its pin type no longer matches or the
	                            // pin is fixed only in the current model; the pin is then
	                            // released.
	                            unassignAddresses(terminalAddress);
	                            BProperty property = term.getProperty("terminal1");  
	                            term.set(property, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            blnIsTerminalAssigned = true;
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.PinType"));
	                            _objDevice.setModifiedFlag(1);
	                        } 
	                         
	                    }	                    
	                    else
	                    {
	                        // The pin is missing from the wiring or pre-assigned; only terminals
	                        // that are fixed and fixed-typed in the current model are converted to
	                        // custom before their pin is released.
	                        if(blnIsTerminalFixed && blnIsFixedType)
                            {
                                try
                                {
                                    term.convertToCustomIO(objIOInfoInterste, ioModelInfo, objTransaction);
                                }
                                catch(Exception e)
                                {
                                    BUtilityClass.LOG.trace("1 - Problem while converting IO to Custom IO",e);
                                }                                
                            }
	                        unassignAddresses(terminalAddress);
                            BProperty property = term.getProperty("terminal1");  
                            term.set(property, BInteger.make(-1), objTransaction);
                            objTransaction.commit();
	                        blnIsTerminalAssigned = true;
	                        objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
	                        _objDevice.setModifiedFlag(1);
	                    }
	                    
	                    // True means a new address is needed: fixed-pin devices let the handler
	                    // pick a fixed pin, while others take the next free modulating input
	                    // address.
	                    if(blnIsTerminalAssigned)
	                    {
	                        if(blnIsFixedPinDevice)
	                        {
	                            objTerminalAssignmentHandler.findFixedPinAndAssign(term, objTransaction);
	                        }
	                        else
	                        {
	                            terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingInput);
	                            BProperty property = term.getProperty("terminal1");
	                            term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
	                        }	                        
	                    }
	                    else 
	                    {
	                        // Otherwise the pin in terminalAddress is kept and reserved in the
	                        // pool, either the old pin or the fixed pin found above.
	                        setAddresses(BIOTypesEnum.ModulatingInput, terminalAddress);
	                        BProperty property = term.getProperty("terminal1");
                            term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
	                    }
	                  	                    
	                }
	               	               
	                else if(term instanceof IBITerminal)
	                {
	                    // addrType is 1 when the current pin lies in the analog-input range and 3
	                    // otherwise; that value is what isPinPreAssigned is asked about.
	                    IOAddressDetails details = BUtilityClass.getIOAddressDetails(new int[]{term.getTerminal1()});
	                    int addrType;
	                    if (objTerminalAssignmentHandler.isAnalogInputAddress(details))
                        {
                            addrType = 1;
                        }
                        else
                        {
                            addrType = 3;
                        }
                      
                        if(blnIsFixedPinDevice && blnIsFixedType)
	                    {
	                        String[] strPinNames = ioModelInfo.getFixedIONames("BinaryInput");
	                        // only the first fixed binary input type is checked
	                        if(strPinNames.length > 0)
	                        {
	                            String[] strPins = ioModelInfo.getFixedIOPins("BinaryInput",strPinNames[0]);
	                            // Only the first fixed binary input type's pin list is tried. On
	                            // failure, terminal1 has already been cleared by the helper and
	                            // the terminal waits for the second pass.
	                            if(!checkIfPinIsSupported(strPins,term,terminalAddress,objTransaction))
	                            {
	                                terminalAddress[0]=-1;
	                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned") + ' ' + strName,lexicon.getText("Reason.FixedBIPinNotAvailable"));
	                            }
	                            else
	                            {
	                                _objDevice.setModifiedFlag(1);
	                                objTerminalAssignmentHandler.findFixedPinAndAssign(term, objTransaction);
	                            }
	                        }                            
	                    }
                        else if(_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1()) && !objTerminalAssignmentHandler.isPinPreAssigned((short)addrType,term.getTerminal1(),strModelForControllerObject))
                        {
                            // A binary input sitting on a pin that the controller model fixes for
                            // modulating inputs is moved to the next free binary input address.
                            if(isFixedAnalogInputPin(term.getTerminal1(),ioModelInfo))
                            {
                                unassignAddresses(terminalAddress);
                                BProperty prop = term.getProperty("terminal1");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
                                terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryInput);
                                BProperty newTerminalProp = term.getProperty("terminal1");
                                term.set(newTerminalProp, BInteger.make(terminalAddress[0]), objTransaction);
                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.CustomToFixed"));
                                _objDevice.setModifiedFlag(1);
                            }
                            else
                            {
                                // A pin whose address class does not fit a binary input is swapped
                                // for a new binary input address; a fitting pin is left alone.
                                if(!isPinOfSameType(term,objIOInfoInterste))
                                {
                                    unassignAddresses(terminalAddress);
                                    BProperty prop = term.getProperty("terminal1");
                                    term.set(prop, BInteger.make(-1), objTransaction);
                                    objTransaction.commit();
                                    terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryInput);
                                    BProperty newTerminalProp = term.getProperty("terminal1");
                                    term.set(newTerminalProp, BInteger.make(terminalAddress[0]), objTransaction);
                                    objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PinType"));
                                    _objDevice.setModifiedFlag(1);
                                }
                            }
                        }
	                    else
	                    {
	                        // Pin missing from the wiring or pre-assigned: the point moves to the
	                        // next free binary input address.
	                        unassignAddresses(terminalAddress);
	                        BProperty prop = term.getProperty("terminal1");
                            term.set(prop, BInteger.make(-1), objTransaction);
                            objTransaction.commit();
	                        terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryInput);
	                        BProperty property = term.getProperty("terminal1");
	                        term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
	                        objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
	                        _objDevice.setModifiedFlag(1);
	                    }	                    
	                }
	               
	                else if(term instanceof IBOTerminal)
	                {
	                    // addrType 2 when the pin is in the analog-output range and 4 otherwise;
	                    // it is passed to the pre-assignment check below.
	                    IOAddressDetails details = BUtilityClass.getIOAddressDetails(new int[]{term.getTerminal1()});
	                    int addrType;
	                    if (objTerminalAssignmentHandler.isAnalogOutputAddress(details))
                        {
                            addrType = 2;
                        }
                        else
                        {
                            addrType = 4;
                        }
                        
                        if(_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1()) && !objTerminalAssignmentHandler.isPinPreAssigned((short)addrType,term.getTerminal1(),strModelForControllerObject))
                        {
                            // A binary output on a pin the controller model fixes for analog
                            // outputs is moved to a free binary output address.
                            if(objTerminalAssignmentHandler.isFixedAnalogOutputPin(term.getTerminal1(),ioModelInfo))
                            {
                                unassignAddresses(terminalAddress);
                                BProperty prop = term.getProperty("terminal1");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
                                terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryOutput);
                                BProperty property = term.getProperty("terminal1");
                                term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.CustomToFixed"));
                                _objDevice.setModifiedFlag(1);
                            }
                            else if(!isPinOfSameType(term,objIOInfoInterste))
                            {
                                unassignAddresses(terminalAddress);
                                BProperty prop = term.getProperty("terminal1");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
                                terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryOutput);
                                BProperty property = term.getProperty("terminal1");
                                term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PinType"));
                                _objDevice.setModifiedFlag(1);
                            }                            
                        }
                        else
                        {
                            // Pin missing from the wiring or pre-assigned, so the binary output
                            // takes the next free binary output address.
                            unassignAddresses(terminalAddress);
                            BProperty prop = term.getProperty("terminal1");
                            term.set(prop, BInteger.make(-1), objTransaction);
                            objTransaction.commit();
                            terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryOutput);
                            BProperty property = term.getProperty("terminal1");
                            term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
                            _objDevice.setModifiedFlag(1);
                            
                        }
	                }
	                
	                else if(term instanceof IMOTerminal)
	                {
	                    // Modulating outputs may use a second pin, which is loaded so that both
	                    // pins are released or kept together.
	                    terminalAddress[1] = ((IMOTerminal)term).getTerminal2();
	                    // The default type comes from the current model, while the current output
	                    // type comes from the controller model; they can differ for the same
	                    // terminal.
	                    String strDefaultOutPut  = objIOInfoInterste1.getDefaultOutputType(term);
	                    String strCurrentOutPut = objIOInfoInterste.getOutputType(term); 
	                    // On a fixed-pin device a type mismatch only leaves the terminal
	                    // unassigned, so the support and fixed-pin checks below decide what
	                    // happens.
	                    if(blnIsFixedPinDevice && blnIsFixedType)
                        {
                            String currentPinType = objIOInfoInterste1.getOutputType(term);
                            String strFixedPinType = ioModelInfo.getFixedTypeIO(terminalAddress,"ModulatingOutput");
                            if(strFixedPinType == null || strFixedPinType.compareToIgnoreCase(currentPinType) != 0)
                            {                                
                                blnIsTerminalAssigned = false;
                            }
                        }
	                    else if(strDefaultOutPut.compareToIgnoreCase("Floating") == 0)
	                    {
	                        // A floating output uses two pins, each checked for presence and for
	                        // pre-assignment as type 4. A failing first pin converts the output to
	                        // custom and releases both pins.
	                        if(!_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1())|| objTerminalAssignmentHandler.isPinPreAssigned((short)4,term.getTerminal1(),strModelForControllerObject))
	                        {
	                            blnIsTerminalAssigned = true;
	                            try
	                            {
	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
	                            }
	                            catch(Exception e)
	                            {
	                                BUtilityClass.LOG.trace("4 - Problem while converting IO to Custom IO",e);
	                            }
	                            unassignAddresses(terminalAddress);
	                            BProperty prop = term.getProperty("terminal1");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            prop = term.getProperty("terminal2");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                        
	                        // The second pin is checked the same way, but it acts only when the
	                        // first pin did not, so the output is converted and logged once.
	                        if(!_objDevice.getModelInfo().getWiring().isPinPresent(((IMOTerminal)term).getTerminal2())|| objTerminalAssignmentHandler.isPinPreAssigned((short)4,((IMOTerminal)term).getTerminal2(),strModelForControllerObject))
	                        {
	                            if(!blnIsTerminalAssigned)
	                            {
    	                            blnIsTerminalAssigned = true;
    	                            try
    	                            {
    	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
    	                            }
    	                            catch(Exception e)
    	                            {
    	                                BUtilityClass.LOG.trace("5 - Problem while converting IO to Custom IO",e);
    	                            }
    	                            unassignAddresses(terminalAddress);
    	                            BProperty prop = term.getProperty("terminal1");
    	                            term.set(prop, BInteger.make(-1), objTransaction);
    	                            prop = term.getProperty("terminal2");
                                    term.set(prop, BInteger.make(-1), objTransaction);
                                    objTransaction.commit();
    	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
    	                            _objDevice.setModifiedFlag(1);
	                            }
	                        }
	                    }
	                    else if(strDefaultOutPut.compareToIgnoreCase("Pwm") == 0)
	                    {
	                        // PWM on a relay model loses both pins and skips the rest of this
	                        // pass. The second pass also gives no address to PWM on relay models,
	                        // so both terminals stay at -1.
	                        if(BUtilityClass.isSpyderRelayModel(_objDevice.getControllerModel()))
	                        {
	                            unassignAddresses(terminalAddress);
	                            BProperty prop = term.getProperty("terminal1");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            prop = term.getProperty("terminal2");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            _objDevice.setModifiedFlag(1);
	                            continue;
	                        }
	                        else if(!_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1())|| objTerminalAssignmentHandler.isPinPreAssigned((short)4,term.getTerminal1(),strModelForControllerObject))
	                        {
	                            // PWM on other models is released only when its first pin is
	                            // missing or pre-assigned as type 4.
	                            blnIsTerminalAssigned = true;
	                            try
	                            {
	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
	                            }
	                            catch(Exception e)
	                            {
	                                BUtilityClass.LOG.trace("6 - Problem while converting IO to Custom IO",e);
	                            }
	                            unassignAddresses(terminalAddress);
	                            BProperty prop = term.getProperty("terminal1");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            prop = term.getProperty("terminal2");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                    }
	                    else
	                    {
	                        // Analog and other default types check the first pin as type 2 before
	                        // being converted and released.
	                        if(!_objDevice.getModelInfo().getWiring().isPinPresent(term.getTerminal1())|| objTerminalAssignmentHandler.isPinPreAssigned((short)2,term.getTerminal1(),strModelForControllerObject))
	                        {
	                            try
	                            {
	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
	                            }
	                            catch(Exception e)
	                            {
	                                BUtilityClass.LOG.trace("7 - Problem while converting IO to Custom IO",e);
	                            }
	                            unassignAddresses(terminalAddress);
	                            BProperty prop = term.getProperty("terminal1");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            prop = term.getProperty("terminal2");
                                term.set(prop, BInteger.make(-1), objTransaction);
                                objTransaction.commit();
	                            blnIsTerminalAssigned = true;
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PreAssigned"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                    }	                   	                    
	                    // Outputs that none of the checks above released go through the support
	                    // and fixed-pin rules here.
	                    if(!blnIsTerminalAssigned)
	                    {                        
	                        // An output type the controller model does not support is converted to
	                        // the default output, both pins are released and new addresses are
	                        // requested.
	                        if(!isIOSupported(term,ioModelInfo,ioModelSpecInfo))
	                        {
	                            try
	                            {
	                                term.convertToCustomIO(objIOInfoInterste, ioModelInfo,objTransaction);
	                            }
	                            catch(Exception e)
	                            {
	                                BUtilityClass.LOG.trace("8 - Problem while converting IO to Custom IO",e);
	                            }
	                            unassignAddresses(terminalAddress);
	                            BProperty prop = term.getProperty("terminal1");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            prop = term.getProperty("terminal2");
	                            term.set(prop, BInteger.make(-1), objTransaction);
	                            objTransaction.commit();
	                            blnIsTerminalAssigned = true;
	                            // Actuator outputs get their own message before the common
	                            // reassigned entry.
	                            if(strCurrentOutPut != null && (strCurrentOutPut.compareTo("Actuator") == 0))
	                            {
	                            	objValidator.getLogger().logAction(strName + " of type Actuator " + lexicon.getText("Action.ConvertToMODefault"), lexicon.getText("Reason.ConvertToDefault"));
	                            }
	                            else
	                            {
	                            	objValidator.getLogger().logAction(strName +' '+ lexicon.getText("Action.ConvertToDefault"), lexicon.getText("Reason.ConvertToDefault"));
	                            }
	                            objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.ConvertToDefault"));
	                            _objDevice.setModifiedFlag(1);
	                        }
	                        else
	                        {
	                            // A terminal that is not fixed in the controller model is still
	                            // treated as custom when either of its pins is a fixed
	                            // analog-output pin there.
	                            if(!blnIsTerminalCustom)
	                            {
	                                if(!areBothPinsCustom((IMOTerminal)term, ioModelInfo))
	                                {
	                                    blnIsTerminalCustom = true;
	                                }
	                            }
	                            if((blnIsTerminalCustom && blnIsTerminalFixed) || (blnIsFixedPinDevice && blnIsFixedType))
	                            {
	                                String strFixedPinType = ioModelInfo.getFixedTypeIO(terminalAddress,"ModulatingOutput");
	                                String currentPinType = objIOInfoInterste1.getOutputType(term);
	                                if(strFixedPinType == null  || strFixedPinType.compareToIgnoreCase(currentPinType) != 0)
	                                {
	                                    boolean pinFound = false;
	                                    boolean isFloatingOutput = false;
	                                    // Floating outputs need two free pins from the fixed list;
	                                    // any other type needs one.
	                                    if(strDefaultOutPut.compareToIgnoreCase("Floating") == 0)
	                                    {
	                                        isFloatingOutput = true;
	                                    }
	                                    boolean isFloatingPin = false;
	                                    int intFirstPin = -1;
	                                    String[] strPins = ioModelInfo.getFixedIOPins("ModulatingOutput",currentPinType);
	                                    
	                                    IOAddressDetails details = null;
	                                    int intPin =-1;
	                                    
                                        // Example: list ["7","8","9"] with 7 taken. A non-floating
                                        // output gets 8. A floating output records 8 as the first
                                        // pin and then takes 9, so terminalAddress becomes {8,9}.
                                        for(int j=0;j<strPins.length;j++)
                                        {
                                            intPin = Integer.parseInt(strPins[j]);
                                            details = BUtilityClass.getIOAddressDetails(new int[]{intPin});
    	                                    if(objTerminalAssignmentHandler.isAddressAvailable(details))
    	                                    {
    	                                        if(!isFloatingOutput)
    	                                        {
    	                                        	pinFound = true;
    	                                            unassignAddresses(terminalAddress);
    	                                            BProperty prop = term.getProperty("terminal1");
    	                                            term.set(prop, BInteger.make(-1), objTransaction);
    	                                            prop = term.getProperty("terminal2");
                                                    term.set(prop, BInteger.make(-1), objTransaction);
                                                    objTransaction.commit();
    	                                            terminalAddress[0] = intPin;
    	                                            blnIsTerminalAssigned = false;
    	                                            break;
    	                                        }
    	                                        // a floating output needs two free pins
    	                                        if(isFloatingPin)
    	                                        {
    	                                        	pinFound = true;
    	                                            unassignAddresses(terminalAddress);
    	                                            BProperty prop = term.getProperty("terminal1");
    	                                            term.set(prop, BInteger.make(-1), objTransaction);
    	                                            prop = term.getProperty("terminal2");
                                                    term.set(prop, BInteger.make(-1), objTransaction);
                                                    objTransaction.commit();
    	                                            terminalAddress[0] = intFirstPin;
    	                                            terminalAddress[1] = intPin;
    	                                            blnIsTerminalAssigned = false;
    	                                            break;
    	                                        }
    	                                        intFirstPin = intPin;
    	                                        isFloatingPin = true;
    	                                    }
                                        }
	                                    if(!pinFound)
	                                    {
	                                        // No suitable fixed pin: both pins are released. An
	                                        // Actuator on a fixed-pin device stays at {-1,-1} and
	                                        // is reserved as such; any other output asks the pool
	                                        // for a new address.
	                                        unassignAddresses(terminalAddress);
	                                        BProperty prop = term.getProperty("terminal1");
	                                        term.set(prop, BInteger.make(-1), objTransaction);
	                                        prop = term.getProperty("terminal2");
                                            term.set(prop, BInteger.make(-1), objTransaction);
                                            objTransaction.commit();
                                            if(strCurrentOutPut != null && strCurrentOutPut.equalsIgnoreCase("Actuator") && blnIsFixedPinDevice)
                                            {
                                                terminalAddress[0] = -1;
                                                terminalAddress[1] = -1;
                                                blnIsTerminalAssigned = false;
                                            }
                                            else
                                            {
                                            	blnIsTerminalAssigned = true;
                                            }
	                                        objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.FixedMOPinNotAvailable"));
	                                        _objDevice.setModifiedFlag(1);	                                        
	                                    }
	                                }	                                
	                            }
	                            else if(blnIsTerminalCustom && !blnIsTerminalFixed)
	                            {
	                                // The terminal is custom but not fixed in the current model,
	                                // so it is released and a new output address follows.
	                                unassignAddresses(terminalAddress);
	                                BProperty prop = term.getProperty("terminal1");
	                                term.set(prop, BInteger.make(-1), objTransaction);
	                                prop = term.getProperty("terminal2");
	                                term.set(prop, BInteger.make(-1), objTransaction);
                                    objTransaction.commit();
	                                blnIsTerminalAssigned = true;
	                                objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.CustomToFixed"));
	                                _objDevice.setModifiedFlag(1);
	                            }
	                            else if((!blnIsTerminalCustom) && (!blnIsTerminalFixed))
	                            {
	                                // For outputs fixed on neither side, only a pin of the wrong
	                                // address class is released.
	                                if(!isPinOfSameType(term,objIOInfoInterste))
	                                {
	                                    unassignAddresses(terminalAddress);
	                                    BProperty prop = term.getProperty("terminal1");
	                                    term.set(prop, BInteger.make(-1), objTransaction);
	                                    prop = term.getProperty("terminal2");
                                        term.set(prop, BInteger.make(-1), objTransaction);
                                        objTransaction.commit();
	                                    blnIsTerminalAssigned = true;
	                                    objValidator.getLogger().logAction(lexicon.getText("Action.Reassigned")+' '+strName,lexicon.getText("Reason.PinType"));
	                                    _objDevice.setModifiedFlag(1);
	                                }
	                                
	                            }
	                        }
	                    }
	                    // A new address is taken from the pool that matches the default output
	                    // type. A floating output gets one only if the handler confirms two are
	                    // available; otherwise both pins stay -1.
	                    if(blnIsTerminalAssigned)
	                    {
	                        if((strDefaultOutPut.compareToIgnoreCase("Analog") == 0))
	                        {
	                            terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputAnalog);
	                        }
	                        else if (strDefaultOutPut.compareToIgnoreCase("Pwm") == 0)
	                        {
	                            terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputPwm);
	                        }
	                        else if(strDefaultOutPut.compareToIgnoreCase("Floating") == 0)
	                        {
	                        	if(objTerminalAssignmentHandler.checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputFloating))
	                        		terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputFloating);
	                        	else
	                        	{
	                        		// Writes to the two-entry array set up for this terminal.
	                        		terminalAddress[1]=-1;
	                        		terminalAddress[0] = -1; 
	                        	}
	                        }
	                        BProperty property = term.getProperty("terminal1");
                            term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
                            property = term.getProperty("terminal2");
                            // The Analog and PWM pools may return a single entry, and terminal2 is
                            // then written as -1.
                            term.set(property, BInteger.make(terminalAddress.length > 1 ? terminalAddress[1] : -1), objTransaction);
	                    }
	                    else
	                    {
	                        // The kept pins are reserved in the pool under the matching type. Both
	                        // terminals are cleared and committed before the final values are
	                        // written.
	                        if((strDefaultOutPut.compareToIgnoreCase("Analog") == 0))
	                        {
	                            setAddresses(BIOTypesEnum.ModulatingOutputAnalog, terminalAddress);
	                        }
	                        else if (strDefaultOutPut.compareToIgnoreCase("Pwm") == 0)
	                        {
	                            setAddresses(BIOTypesEnum.ModulatingOutputPwm, terminalAddress);
	                        }
	                        else if(strDefaultOutPut.compareToIgnoreCase("Floating") == 0)
	                        {
	                            setAddresses(BIOTypesEnum.ModulatingOutputFloating, terminalAddress);
	                        }
	                        BProperty property = term.getProperty("terminal1");
                            term.set(property, BInteger.make(-1), objTransaction);
                            property = term.getProperty("terminal2");
                            term.set(property, BInteger.make(-1), objTransaction);
                            objTransaction.commit();
                            property = term.getProperty("terminal1");
                            term.set(property, BInteger.make(terminalAddress[0]), objTransaction);
                            property = term.getProperty("terminal2");
                            term.set(property, BInteger.make(terminalAddress[1]), objTransaction);
	                    }
	                    
	                }
	                // Commits this terminal's remaining writes before the next one is examined.
	                objTransaction.commit();
	            }	            
	        }//End of for loop for IO points                              
        }
        catch(Exception e)
        {
            // An exception ends the first pass early, but the second pass below still runs over
            // every terminal.
            BUtilityClass.LOG.trace("Error while reassigning terminals", e);
        }
          
        try
        {
            for (int i=0;i < terminals.length;i++)
            {
                strName = terminals[i].getName();
                
                // Both indexes are refreshed for each terminal, so no pin carries over from the
                // previous terminal into the floating-output logic below.
                terminalAddress = new int[]{((BIOTerminal)terminals[i]).getTerminal1(), -1};
                // Only terminals left at -1 by the first pass, or unassigned from the start, get
                // an address here.
                if (-1 == terminalAddress[0])
                {
                    
                    if(terminals[i] instanceof IMITerminal)
	                {
                        // Fixed-type inputs let the handler choose a fixed pin; all other
                        // modulating inputs take the next free modulating input address.
                        if(ioModelInfo.isFixedIoType((BIOTerminal)terminals[i]))
                        {
                            terminalAddress = objTerminalAssignmentHandler.findFixedPinAndAssign((BIOTerminal)terminals[i],objTransaction);
                        }
                        else if(!ioModelInfo.isFixedIoType((BIOTerminal)terminals[i]))
                        {
                            terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingInput);
                        }  
	                }
                    else if(terminals[i] instanceof IBITerminal)
                    {
                        // Fixed-type binary inputs get nothing here and keep -1.
                        if(!ioModelInfo.isFixedIoType((BIOTerminal)terminals[i]))
                        {
                            terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryInput);
                        }
                    }
                    else if(terminals[i] instanceof IBOTerminal)
                    {
                        terminalAddress = getAndSetAddresses(BIOTypesEnum.BinaryOutput);
                    }
                    else if(terminals[i] instanceof IMOTerminal)
                    {                        
                        // The output type used in this pass comes from the controller model.
                        String strOutPutType = objIOInfoInterste.getDefaultOutputType((BIOTerminal)terminals[i]);

                        // Fixed-type outputs search the controller model's fixed pins with the
                        // same one-pin or two-pin rule as the first pass. If no pin is free, both
                        // terminals stay -1.
                        if(ioModelInfo.isFixedIoType((BIOTerminal)terminals[i]))
                        {
                            BIOTerminal term = (BIOTerminal)terminals[i];
                            boolean isFloatingOutput = false;
                            if(strOutPutType.compareToIgnoreCase("Floating") == 0)
                            {
                                isFloatingOutput = true;
                            }
                            boolean isFloatingPin = false;
                            int intFirstPin = -1;
                            String currentPinType = objIOInfoInterste1.getOutputType(term);
                            String[] strPins = ioModelInfo.getFixedIOPins("ModulatingOutput",currentPinType);
                            IOAddressDetails details = null;
                            int intPin =-1;
                            for(int j=0;j<strPins.length;j++)
                            {
                                intPin = Integer.parseInt(strPins[j]);
                                details = BUtilityClass.getIOAddressDetails(new int[]{intPin});
                                if(objTerminalAssignmentHandler.isAddressAvailable(details))
                                {
                                    if(!isFloatingOutput)
                                    {
                                        objTerminalAssignmentHandler.unassignAddresses(BUtilityClass.getIOAddressDetails(terminalAddress));
                                        BProperty prop = term.getProperty("terminal1");
                                        term.set(prop, BInteger.make(-1), objTransaction);
                                        prop = term.getProperty("terminal2");
                                        term.set(prop, BInteger.make(-1), objTransaction);
                                        objTransaction.commit();
                                        terminalAddress[0] = intPin;
                                        break;
                                    }
                                    // a floating output needs two free pins
                                    if(isFloatingPin)
                                    {
                                        objTerminalAssignmentHandler.unassignAddresses(BUtilityClass.getIOAddressDetails(terminalAddress));
                                        BProperty prop = term.getProperty("terminal1");
                                        term.set(prop, BInteger.make(-1), objTransaction);
                                        prop = term.getProperty("terminal2");
                                        term.set(prop, BInteger.make(-1), objTransaction);
                                        objTransaction.commit();
                                        terminalAddress[0] = intFirstPin;
                                        terminalAddress[1] = intPin;
                                        break;
                                    }
                                    intFirstPin = intPin;
                                    isFloatingPin = true;
                                }
                            }
                            BProperty prop = term.getProperty("terminal1");
                            term.set(prop, BInteger.make(terminalAddress[0]), objTransaction);
                            prop = term.getProperty("terminal2");
                            term.set(prop, BInteger.make(terminalAddress[1]), objTransaction);
                        }
                        else
                        {
                            // Non-fixed outputs take the next free address of their type; a type
                            // other than Analog, Pwm or Floating gets no address.
                            if(strOutPutType.compareToIgnoreCase("Analog") == 0)
                            {
                                terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputAnalog);
                            }
                            else if (strOutPutType.compareToIgnoreCase("Pwm") == 0)
                            {
                                // PWM on relay models gets no address, so the terminal stays
                                // unassigned at -1.
                                if(!BUtilityClass.isSpyderRelayModel(_objDevice.getControllerModel()))
                                {
                                    terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputPwm);
                                }
                            }
                            else if(strOutPutType.compareToIgnoreCase("Floating") == 0)
                            {
                                terminalAddress = getAndSetAddresses(BIOTypesEnum.ModulatingOutputFloating);
                            }
                            // terminal2 is written only for non-fixed outputs here; fixed outputs
                            // had both terminals written above.
                            BProperty property = terminals[i].getProperty("terminal2");
                            terminals[i].set(property, BInteger.make(terminalAddress.length > 1 ? terminalAddress[1] : -1), objTransaction);
                        }
                    }
                    
                    // terminal1 is always written, even when it stays -1, but an assignment is
                    // logged and the device marked modified only for a real pin.
                    BProperty property = terminals[i].getProperty("terminal1");
                    terminals[i].set(property, BInteger.make(terminalAddress[0]), objTransaction);       
                    if(-1 != terminalAddress[0])
                    {
                    	objValidator.getLogger().logAction(lexicon.getText("Action.Assigned")+' '+strName,strName + ' ' + lexicon.getText("Reason.UnassignedPoint"));
                    	_objDevice.setModifiedFlag(1);
                    }
                }
                objTransaction.commit();
            }//end of for loop
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("Error while resetting terminals..", e);            
        }
        // Refreshes the device's point details after both passes, including after caught
        // exceptions.
        deviceTerminalDetails.updatePointDetails();
    }
	
	/**
	 * Turns the pins into strings and asks the handler to reserve them under the given I/O type,
	 * with the address type always 1. For example {12,-1} is passed as ["12","-1"].
	 */
	private final void setAddresses(BIOTypesEnum enuIOtType, int[]  address)
    {	        
        String strAddress[] = new String[address.length];
        for(int i=0; i < strAddress.length; i++)
            strAddress[i] = String.valueOf(address[i]);
        IOAddressDetails ioAddresssDetails = new IOAddressDetails();
        ioAddresssDetails.setAddrType(1);
        ioAddresssDetails.setStrAddress(strAddress);
        objTerminalAssignmentHandler.setAddresses(enuIOtType,ioAddresssDetails);
    	
    }
    
    /**
     * Takes the handler from the application's resource manager and points it at the application
     * on every call. This is separate from the objTerminalAssignmentHandler field.
     */
    private final BITerminalAssignmentHandler getTerminalAssigmentHandler()
    {
        BITerminalAssignmentHandler objTAHandler = objApplication.getResourceManagerObject().getTerminalAssignmentHandler();
        objTAHandler.setContainer(objApplication);
        return objTAHandler;
    }    
    
    /**
     * Reserves the next free address of the given type and returns it as ints. The length follows
     * the handler's result, which is why callers check length before reading index 1.
     */
    private final int[] getAndSetAddresses(BIOTypesEnum enuBIOType)
    {
        String[] strAddress = objTerminalAssignmentHandler.getAndSetAddressesForIO(enuBIOType).getStrAddress();
        int [] address = new int[strAddress.length];
        for(int i=0; i < strAddress.length; i++)
        {
            address[i] = Integer.parseInt(strAddress[i]);
        }
        return address;
    }
    
    /**
     * Releases the given pins back to the pool, built the same way as in setAddresses, -1 entries
     * included.
     */
    private final void unassignAddresses(int[]  address)
    {
        String strAddress[] = new String[address.length];
        for(int i=0; i < strAddress.length; i++)
            strAddress[i] = String.valueOf(address[i]);   
        
        IOAddressDetails ioAddresssDetails = new IOAddressDetails();
        ioAddresssDetails.setAddrType(1);
        ioAddresssDetails.setStrAddress(strAddress);
        objTerminalAssignmentHandler.unassignAddresses(ioAddresssDetails);
    }
    
    /**
     * Checks whether the controller model supports a terminal's type. Inputs are judged by sensor
     * name, and outputs by the tag of their output type in the current model's range. Other kinds
     * of terminal always count as unsupported.
     */
    private final boolean isIOSupported(BStruct term, IOModelInfo ioModelInfo, IOModelInfo ioModelSpecInfo)
    {        
        if(term instanceof IMITerminal)
        {
            String strSensorName = ((IMITerminal)term).getSensorName();
            // Supported names are collected over all modulating input classifications of the
            // controller model.
            Array<Object> objMIPinOption = new Array<Object>(ioModelInfo.getSupportedIONames("ModulatingInput", ioModelInfo.getIOClassfications("ModulatingInput")));
            if(strSensorName != null && objMIPinOption.contains(strSensorName))
            {
                return true;
            }
        }
        else if(term instanceof IMOTerminal)
        {
            String[] strMOPinTypes = ioModelSpecInfo.getSupportedIONames("ModulatingOutput",ioModelSpecInfo.getIOClassfications("ModulatingOutput"));
            // The output type is mapped to a tag through the enum range built from the current
            // model's names, then looked up in the controller model's list.
            String strMOPinType = BIOComponent.objMOInfo.getModulatingOutputEnumRange(strMOPinTypes).getTag(((IMOTerminal)term).getOutputType()); 
            Array<Object> objMOPinOptions = new Array<Object>(ioModelInfo.getSupportedIONames("ModulatingOutput",ioModelInfo.getIOClassfications("ModulatingOutput")));
            if(strMOPinType != null && objMOPinOptions.contains(strMOPinType))
            {                
                return true;
            }
        }  
        return false;
    }
    
    /**
     * Collects every invalid I/O point of the macro and logs a message for each. Software points
     * are errors and set bit 4. Hardware points are reported by pin and mapping state, and an
     * assigned, mapped one is collected without a message.
     */
    public BIOPointInterface[] listInvalidPoints(BIApplication objNewMacro)
    {
    	Array<BIOPointInterface> objListOfInvalidPoints = new Array<BIOPointInterface>(BIOPointInterface.class);
    	BComponent[] objListOfPoints = objNewMacro.getListOfPoints();
    	BINIManager[] niManagers; 
    	for(int iCount = 0; iCount < objListOfPoints.length; iCount++)
    	{
    		// Anything that is not an I/O point is ignored.
    		if(!(objListOfPoints[iCount] instanceof BIOPointInterface))
    		{
    			continue;
    		}
    		BIOPointInterface objPoint = (BIOPointInterface) (objListOfPoints[iCount]);
    		if(objPoint.isPointInvalid())
			{
    			objListOfInvalidPoints.add(objPoint);    
    			if(objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci|| objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
				{
    				objValidator.getLogger().logInvalidPoint(objListOfPoints[iCount].getName() + ' ' + lexicon.getText("Validation.InvalidPoint"), objListOfPoints[iCount].getSlotPathOrd().toString());
    				objValidator.getLogger().logError(lexicon.getText("Validation.InvalidSWPoints"), lexicon.getText("Correction.InvalidSWPoints"));
    				// Bit 4 is ORed in, so other error bits survive; for example a mask of 8
    				// becomes 12.
    				objValidator.setValidationError(objValidator.getValidationError() | 4);
				}
    			
    			
    			else if(objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai || objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao|| objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di || objPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
				{

    				boolean isUnmapped = false;
    				BIMacro objParent = BUtilityClass.getParentMacro((BComponent) objPoint);
    				niManagers = objParent.getApplicationManager().getNIManagers(objParent);
    				
					boolean bProptyPin1Unassigned = false;

    				int count = -1;

    				// isUnmapped becomes true when any one NI manager reports the point as not
    				// mapped to network objects; an empty manager list leaves it false.
    				for(count = 0; count < niManagers.length; count++)
    				{
    					if(!niManagers[count].areIOPointsMappedToNetworkObjects(objPoint))
    					{
    						isUnmapped = true;
    					}
    				}   

    				// A missing "Pin1" slot or a value that reads "Unassigned" in any case both
    				// count as having no pin.
    				if(objListOfPoints[iCount].get("Pin1") == null || objListOfPoints[iCount].get("Pin1").toString().equalsIgnoreCase("Unassigned"))
    				{
    					bProptyPin1Unassigned = true;
    				}				

    				boolean showWarnings = true;

					if(Sys.getStation() != null)
    				{	
	    				BSpyderConfigurationService spyderConfigure = BSpyderConfigurationService.getInstance(((BComponent)objNewMacro.getSpyder()).getComponentSpace());
	    				showWarnings = spyderConfigure.getValidateForWarnings();
    				}

    				// No pin but mapped gives one warning entry; no pin and unmapped gives two
    				// entries and a warning. Both are shown only when warnings are enabled.
    				if(bProptyPin1Unassigned && !isUnmapped)
    				{
    					if(showWarnings)
    					{
	    					objValidator.getLogger().logInvalidHWPoint(objListOfPoints[iCount].getName() + ' ' + lexicon.getText("Validation.UnassignedIO"), objListOfPoints[iCount].getSlotPathOrd().toString());
							objValidator.getLogger().logWarning(lexicon.getText("Validation.InvalidHWPoints"),lexicon.getText("Correction.noOrdIO"));
						}
    				}
    				
    				else if(bProptyPin1Unassigned && isUnmapped)
    				{
    					if(showWarnings)
    					{
	    					objValidator.getLogger().logInvalidHWPoint(objListOfPoints[iCount].getName() + ' ' + lexicon.getText("Validation.UnassignedIO"), objListOfPoints[iCount].getSlotPathOrd().toString());
	    					objValidator.getLogger().logInvalidHWPoint(objListOfPoints[iCount].getName() + ' ' + lexicon.getText("Validation.noOrdIO"), objListOfPoints[iCount].getSlotPathOrd().toString());
							objValidator.getLogger().logWarning(lexicon.getText("Validation.InvalidHWPoints"),lexicon.getText("Correction.noOrdIO"));
    					}
					}

    				else if(!bProptyPin1Unassigned && isUnmapped)
    				{
    					// A point with a pin but no mapping is always an error, whatever the
    					// warning setting.
    					objValidator.getLogger().logInvalidPoint(objListOfPoints[iCount].getName() + ' ' + lexicon.getText("Validation.noOrdIO"), objListOfPoints[iCount].getSlotPathOrd().toString());
    					objValidator.getLogger().logError(lexicon.getText("Validation.InvalidHWPoints"), lexicon.getText("Correction.noOrdIO"));
					}	
				}
    		}	
    	}
		// Trims the list to the BIOPointInterface array it was typed for.
		return (BIOPointInterface[]) objListOfInvalidPoints.trim();
    }
    
    /**
     * Decides whether the terminal's current pin lies in an address range that suits its kind.
     * Inputs fit analog-input pins, binary inputs also fit digital-input pins, and analog and
     * binary outputs fit analog-output pins. Floating and PWM outputs need digital-output pins.
     */
    private final boolean isPinOfSameType(BIOTerminal _objPinTerminal,IIOInfoInterface objIOInfoInterface)
    {
        boolean blnIsOfFloatingType = false;
        boolean blnIsInputPin = false;
        boolean blnIsBinaryInput = false;
        boolean blnIsOfAnalogCompatibleType = false;
        boolean blnIsBinaryOutput = false;
        String strPinType = null;
        boolean blnIsPWM = false;
        IOAddressDetails ioAddressDetails; 
        int[] intAddresses = new int[]{-1,-1};
        
        if(_objPinTerminal instanceof IMITerminal || _objPinTerminal instanceof IBITerminal)
        {
            blnIsInputPin = true;            
        }
        
        if(_objPinTerminal instanceof IBITerminal)
        {
            blnIsBinaryInput = true;
        }
        
        if(_objPinTerminal instanceof IMOTerminal)
        {
            strPinType = objIOInfoInterface.getDefaultOutputType(_objPinTerminal);
            if(strPinType.compareToIgnoreCase("Analog") == 0)
            {
                blnIsOfAnalogCompatibleType = true;
            }
            else
            {
                blnIsBinaryOutput = true;
            }
            
            if(strPinType.compareToIgnoreCase("Pwm") == 0)
            {
                blnIsPWM = true;
            }
            
            if(strPinType.compareToIgnoreCase("Floating") == 0)
            {
                blnIsOfFloatingType = true;
            }
        }
        
        if(_objPinTerminal instanceof IBOTerminal)
        {
            blnIsBinaryOutput = true;
            blnIsOfAnalogCompatibleType = true;
        }
        
        // Final value of the binary-output flag: only floating, PWM and binary output terminals
        // are binary outputs. An Analog output ends up false here even though the else branch
        // above set it to true.
        blnIsBinaryOutput = blnIsOfFloatingType || blnIsPWM || _objPinTerminal instanceof IBOTerminal;
        
        intAddresses[0] = _objPinTerminal.getTerminal1();
        if(_objPinTerminal instanceof IMOTerminal)
        {
            intAddresses[1] = ((IMOTerminal)_objPinTerminal).getTerminal2();
        }
        
        if(-1 != intAddresses[0])
        {            
            ioAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{intAddresses[0]});
            // The checks run in order and the first match decides. Example: a binary output on an
            // analog-output pin returns true at the analog-output check before the digital-output
            // checks.
            if(objTerminalAssignmentHandler.isAnalogInputAddress(ioAddressDetails) && blnIsInputPin)
            {
                return true;
            }
            if(objTerminalAssignmentHandler.isDigitalInputAddress(ioAddressDetails) && blnIsBinaryInput)
            {
                return true;
            }
            if(objTerminalAssignmentHandler.isAnalogOutputAddress(ioAddressDetails) && blnIsOfAnalogCompatibleType)
            {
                return true;
            }
            // A floating, PWM or binary output whose first pin is not a digital output is rejected
            // at once.
            if(!objTerminalAssignmentHandler.isDigitalOutputAddress(ioAddressDetails) && blnIsBinaryOutput)
            {
                return false;
            }
            if(objTerminalAssignmentHandler.isDigitalOutputAddress(ioAddressDetails) && blnIsPWM)
            {
                return true;
            }
        }
        
        // Example: a binary output on a digital-output pin passes every check above, has no second
        // pin, and returns true through the else branch.
        if(-1 != intAddresses[1])
        {
            ioAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{intAddresses[1]});
            if(objTerminalAssignmentHandler.isDigitalOutputAddress(ioAddressDetails) && blnIsBinaryOutput)
            {
                return true;
            }
        }
        else
        {
            if(_objPinTerminal instanceof IBOTerminal)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gathers the pins of every fixed modulating input type in the model and compares them as
     * strings, so pin 5 matches "5".
     */
    public boolean isFixedAnalogInputPin(int intActualPin,IOModelInfo ioModelInfoObject)
    {
    	String[] strPinTypes = ioModelInfoObject.getFixedIONames("ModulatingInput");
    	Array<String> strArrFixedAIPins = new Array<String>(String.class);
    	for(int i=0;i<strPinTypes.length;i++)
    	{
    		String[] strPins = ioModelInfoObject.getFixedIOPins("ModulatingInput", strPinTypes[i]);
    		strArrFixedAIPins.addAll(strPins);
			
    	}
    	if(strArrFixedAIPins.contains(Integer.toString(intActualPin)))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * True only when neither the first nor the second pin is a fixed analog-output pin in the
     * given model.
     */
    private final boolean areBothPinsCustom(IMOTerminal _objTerminal, IOModelInfo objIOModelInfo)
    {
        boolean blnAreBothCustomPins = false;
        
        boolean blnIsPrimaryFixed = objTerminalAssignmentHandler.isFixedAnalogOutputPin(((BIOTerminal)_objTerminal).getTerminal1(),objIOModelInfo);        
        boolean blnIsSecondaryFixed = objTerminalAssignmentHandler.isFixedAnalogOutputPin(_objTerminal.getTerminal2(),objIOModelInfo);
        
        if(!blnIsPrimaryFixed && !blnIsSecondaryFixed)
        {
            blnAreBothCustomPins = true;
        }
        return blnAreBothCustomPins;
    }
    
    /**
     * For each I/O, compares whether its pin is fixed under the application's model and under the
     * device model. When a pin becomes fixed, or a fixed pin's type changes, the pool must still
     * have an address of that kind; the first kind without one makes the method return false.
     */
    private final boolean areFixedPinsAvailable(BIApplication application)
    {
        IOModelInfo appIOModelInfo = SpyderIOModels.getIOModelSpecInfo(application.getModelInfo().getModelSpecificIOXmlName());
        IOModelInfo deviceIOModelInfo = SpyderIOModels.getIOModelSpecInfo(application.getModelInfo(strDeviceModel).getModelSpecificIOXmlName());
        
        try
        {
            boolean blnIsFixedIO = false; 
            boolean blnIsFixedIOAfter = false;
            boolean blnFixedIOFinalAfter = false;
            
            BComponent[] ios = application.getListOfInputsAndOutputs();
            int[] intPins = new int[]{-1,-1};
            
            for(int i=0;i<ios.length;i++)
            {
                BIOComponent objIO = (BIOComponent)ios[i];
                blnFixedIOFinalAfter = false;
                
                intPins[0] = objIO.getTerminal1();
                intPins[1] = -1;
                                
                if((objIO instanceof BBinaryInput))
                {                        
                    // Binary inputs count as fixed when their pin is one of the model's fixed
                    // modulating input pins.
                    blnIsFixedIO = isFixedAnalogInputPin(intPins[0],appIOModelInfo);
                    blnIsFixedIOAfter = isFixedAnalogInputPin(intPins[0],deviceIOModelInfo);
                }
                else if((objIO instanceof BBinaryOutput))
                {                        
                    blnIsFixedIO = getTerminalAssigmentHandler().isFixedAnalogOutputPin(intPins[0],appIOModelInfo);                    
                    blnIsFixedIOAfter = getTerminalAssigmentHandler().isFixedAnalogOutputPin(intPins[0],deviceIOModelInfo);
                }
                else if((objIO instanceof BModulatingInput))
                {
                    int intAdressesAfter;
                    int inPartialAppDetails = 0;
                    int inPartialDeviceDetails = 0;
                    if(intPins[0] != -1)
                    {
                        // The pin's position in order is looked up in the wiring; a modulating
                        // input counts as fixed only when that wiring lookup with arguments 1 and
                        // 3 returns 1.
                        intAdressesAfter = getTerminalAssigmentHandler().getOrderOfIO(BUtilityClass.getIOAddressDetails(new int[]{intPins[0]}));                               
                        inPartialAppDetails = application.getModelInfo().getWiring().getPinDetails((short)1, intAdressesAfter, (short)3);
                    }
                    if(appIOModelInfo.isFixedIO(objIO) && inPartialAppDetails == 1)                    
                        blnIsFixedIO = true;                    
                    else
                        blnIsFixedIO = false;
                    
                    if(intPins[0] != -1)
                    {
                        intAdressesAfter = getTerminalAssigmentHandler().getOrderOfIO(BUtilityClass.getIOAddressDetails(new int[]{intPins[0]}));
                        
                        // The device side is only read when the position is below the device's AI
                        // limit, so positions past the limit leave it at 0, which means not fixed.
                        if(intAdressesAfter < application.getModelInfo(strDeviceModel).getWiring().getMaxConfigurableAIs())
                        {
                            inPartialDeviceDetails = application.getModelInfo(strDeviceModel).getWiring().getPinDetails((short)1, intAdressesAfter, (short)3);
                        }
                    }
                    if(deviceIOModelInfo.isFixedIO(objIO) && inPartialDeviceDetails == 1)
                        blnIsFixedIOAfter = true;                    
                    else
                        blnIsFixedIOAfter = false;                        
                }
                else
                {
                    blnIsFixedIO = appIOModelInfo.isFixedIO(objIO);                    
                    blnIsFixedIOAfter = deviceIOModelInfo.isFixedIO(objIO);
                }
                
                if(!blnIsFixedIO && blnIsFixedIOAfter)
                {
                    blnFixedIOFinalAfter = true;
                }
                else if(blnIsFixedIO && blnIsFixedIOAfter)
                {
                    // A pin fixed in both models still needs reassignment when the device model's
                    // fixed type at that pin differs from the I/O's sensor or output type, or is
                    // null.
                    if(objIO instanceof BModulatingInput)
                    {
                        String strFixedPinType = deviceIOModelInfo.getFixedTypeIO(intPins,"ModulatingInput");
                        if(strFixedPinType == null || strFixedPinType.compareToIgnoreCase(((BModulatingInput)objIO).getSensorName()) != 0)
                        {                        
                            blnFixedIOFinalAfter = true;
                        }
                    }
                    else if(objIO instanceof BModulatingOutput)
                    {
                        intPins[1] = ((BModulatingOutput)objIO).getTerminal2();
                        String strFixedPinType = deviceIOModelInfo.getFixedTypeIO(intPins,"ModulatingOutput");
                        if(strFixedPinType == null || strFixedPinType.compareToIgnoreCase(((BModulatingOutput)objIO).getOutputType(appIOModelInfo)) != 0)
                        {                                              
                            blnFixedIOFinalAfter = true;
                        }
                    }
                }
                
                if(blnFixedIOFinalAfter)
                {
                    if(objIO instanceof BModulatingInput)
                    {
                        if(!(getTerminalAssigmentHandler().checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingInput)))
                        {
                            return false;
                        }
                    }
                    else if(objIO instanceof BModulatingOutput && ((BModulatingOutput)objIO).getDefaultOutputType(appIOModelInfo).compareToIgnoreCase("Floating") == 0)
                    {
                        // Only floating modulating outputs are checked here; other output types
                        // never fail this test.
                        if(!(getTerminalAssigmentHandler().checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputFloating)))
                        {
                            return false;
                        }
                    }
                    
                    if(objIO instanceof BBinaryInput)
                    {                        
                        if(!(getTerminalAssigmentHandler().checkAvailabilityOfAddresses(BIOTypesEnum.BinaryInput)))
                        {
                            return false;
                        }
                    }
                    else if(objIO instanceof BBinaryOutput)
                    {                        
                        if(!(getTerminalAssigmentHandler().checkAvailabilityOfAddresses(BIOTypesEnum.BinaryOutput)))
                        {
                            return false;
                        }
                    }
                }
            }  
            return true;
        }
        catch(Exception e)
        {
            FunctionalBlockUIUtil.LOG.trace("Exception in IO Validator",e);   
            // An exception is treated as missing pins, which the caller logs as an
            // insufficient-pins error.
            return false;
        }
        
    }
    
    /**
     * Counts the application's points of type xl10_ao and xl10_do together.
     */
    public int getNumberOfPhysicalOutputs()
    {
        BComponent[] objPhysicalOutputs = BUtilityClass.getOutputs((BComponent)objApplication, BXL10NextGenPointType.xl10_ao);
        
        BComponent[] objFloatingOutputs = BUtilityClass.getOutputs((BComponent)objApplication, BXL10NextGenPointType.xl10_do);
        
        return (objPhysicalOutputs.length + objFloatingOutputs.length);
    }
    
    /**
     * Only the first pin in the list decides the result. A pin other than -1 releases the terminal
     * and returns true, while -1 also marks it Fixed and returns false. An empty list returns true
     * and changes nothing.
     */
    private final boolean checkIfPinIsSupported(String[] _strPins, BIOTerminal term, int[] _terminalAddress, Transaction objTransaction) throws Exception
    {
        for(int j=0;j<_strPins.length;j++)
        {
            int intPin = Integer.parseInt(_strPins[j]);
            if(intPin != -1)
            {
                // Both branches release the old pins, clear terminal1 and commit before returning,
                // so the caller gets a terminal with no pin.
                unassignAddresses(_terminalAddress);
                BProperty prop = term.getProperty("terminal1");
                term.set(prop, BInteger.make(-1), objTransaction);
                objTransaction.commit();
                return true;
            }
            else
            {
                unassignAddresses(_terminalAddress);
                BProperty prop = term.getProperty("terminal1");
                term.set(prop, BInteger.make(-1), objTransaction);
                BProperty prop1 = term.getProperty("ioClassification");
                term.set(prop1, BIOClassficationEnum.Fixed, objTransaction);
                objTransaction.commit();
                return false;
            }
        }
        
        return true;
    }
 
}
