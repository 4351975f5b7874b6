package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import javax.baja.xml.XElem;

public class Wiring {

	private short pins ;
	private PhysicalPoint analogInputs ;
	private PhysicalPoint digitalInputs ;
	private PhysicalPoint analogOutputs ;
	private PhysicalPoint digitalOutputs ;
	private PhysicalPoint misc ;
	
	/**
	 * This method loads the Physical Point values
	 * @param xelem--XElem is the object containing information about wiring
	 */
	public void load(XElem xelem){

		XElem AnalogInputs_Words = xelem.elem("Analog_Inputs") ;
		XElem DigitalInputs_Words = xelem.elem("Digital_Inputs") ;
		XElem AnalogOutputs_Words = xelem.elem("Analog_Outputs") ;
		XElem DigitalOutputs_Words = xelem.elem("Digital_Outputs") ;
		XElem Misc_Words = xelem.elem("Misc") ;

		Terminal[] AITerminals ;		

		// Each of the five groups must have its element, or the first elems call on it throws
		// before any field is set.
		XElem[] AItWords = AnalogInputs_Words.elems("Terminal") ;

		// The array length comes from the Terminal elements actually present, not from the "count"
		// attribute.
		AITerminals = new Terminal[AItWords.length] ;

		// The null check runs after AItWords.length was already read, so an empty group only means
		// zero passes.
		for (int i = 0 ;   AItWords != null &&  i < AItWords.length ; i++){
			// Missing "alignment" gives null and missing "position" gives 0; the other attributes
			// must be present.
			AITerminals[i] = new Terminal((short)AItWords[i].geti("v"),
					AItWords[i].get("n"),
					(short)AItWords[i].geti("assigned"),
					(short)AItWords[i].geti("fixed"),
					(short)AItWords[i].geti("hidden"),
					AItWords[i].get("alignment",null),
					(short)AItWords[i].geti("position",0));
		}

		// Count and terminals are taken separately, so count may differ from the number of
		// terminals.
		PhysicalPoint AI = new PhysicalPoint((short) AnalogInputs_Words.geti("v"),
				(short) AnalogInputs_Words.geti("count"),
				AITerminals);
		
		Terminal[] DITerminals ;		

		XElem[] DItWords = DigitalInputs_Words.elems("Terminal") ;
		DITerminals = new Terminal[DItWords.length] ;

		for (int i = 0 ; DItWords != null && i < DItWords.length ; i++){
			DITerminals[i] = new Terminal((short)DItWords[i].geti("v"),
					DItWords[i].get("n"),
					(short)DItWords[i].geti("assigned"),
					(short)DItWords[i].geti("fixed"),
					(short)DItWords[i].geti("hidden"),
					DItWords[i].get("alignment",null),
					(short)DItWords[i].geti("position",0));
		}

		PhysicalPoint DI = new PhysicalPoint((short) DigitalInputs_Words.geti("v"),
				(short) DigitalInputs_Words.geti("count"),
				DITerminals);
		
		Terminal[] AOTerminals ;		

		XElem[] AOtWords = AnalogOutputs_Words.elems("Terminal") ;
		AOTerminals = new Terminal[AOtWords.length] ;

		for (int i = 0 ; AOtWords != null && i < AOtWords.length ; i++){
			AOTerminals[i] = new Terminal((short)AOtWords[i].geti("v"),
					AOtWords[i].get("n"),
					(short)AOtWords[i].geti("assigned"),
					(short)AOtWords[i].geti("fixed"),
					(short)AOtWords[i].geti("hidden"),
					AOtWords[i].get("alignment",null),
					(short)AOtWords[i].geti("position",0));
		}

		// Only analog outputs carry the volt and milliamp limits, so they use the longer
		// constructor.
		PhysicalPoint AO = new PhysicalPoint( (short) AnalogOutputs_Words.geti("v"),
				(short) AnalogOutputs_Words.geti("count"),
				AOTerminals,
				(short) AnalogOutputs_Words.geti("voltsLow"),
				(short) AnalogOutputs_Words.geti("voltsHigh"),
				(short) AnalogOutputs_Words.geti("mAmpsLow"),
				(short) AnalogOutputs_Words.geti("mAmpsHigh")
		);
		
		Terminal[] DOTerminals ;		

		XElem[] DOtWords = DigitalOutputs_Words.elems("Terminal") ;
		DOTerminals = new Terminal[DOtWords.length] ;

		for (int i = 0 ; DOtWords != null && i < DOtWords.length ; i++){
			DOTerminals[i] = new Terminal((short)DOtWords[i].geti("v"),
					DOtWords[i].get("n"),
					(short)DOtWords[i].geti("assigned"),
					(short)DOtWords[i].geti("fixed"),
					(short)DOtWords[i].geti("hidden"),
					DOtWords[i].get("alignment",null),
					(short)DOtWords[i].geti("position",0));
		}

		PhysicalPoint DO = new PhysicalPoint((short) DigitalOutputs_Words.geti("v"),
				(short) DigitalOutputs_Words.geti("count"),
				DOTerminals);	
		
		Terminal[] MISCTerminals ;		

		XElem[] MISCtWords = Misc_Words.elems("Terminal") ;
		MISCTerminals = new Terminal[MISCtWords.length] ;

		for (int i = 0 ; MISCtWords != null &&  i < MISCtWords.length ; i++){
			MISCTerminals[i] = new Terminal((short)MISCtWords[i].geti("v"),
					MISCtWords[i].get("n"),
					(short)MISCtWords[i].geti("assigned"),
					(short)MISCtWords[i].geti("fixed"),
					(short)MISCtWords[i].geti("hidden"),
					MISCtWords[i].get("alignment",null),
					(short)MISCtWords[i].geti("position",0));
		}

		PhysicalPoint MISC_Terminals = new PhysicalPoint((short) Misc_Words.geti("v"),
				(short) Misc_Words.geti("count"),
				MISCTerminals);	
		
		// Fields are set only after all five groups parsed, so a failure partway leaves the
		// previous wiring in place.
		setPins((short) xelem.geti("pins")) ;
		setAnalogInputs(AI) ;
		setDigitalInputs(DI) ;
		setAnalogOutputs(AO) ;
		setDigitalOutputs(DO) ;
		setMisc(MISC_Terminals) ;
	}

	/**
	 * This method gets the type of the IO
	 * @param short type--Type of the IO input
	 * @return the physical point for the type, or null for an unknown type
	 */
	public PhysicalPoint getIOType(short type){
		// Type codes are 1 AI, 2 AO, 3 DI, 4 DO; the misc group cannot be reached through this
		// lookup.
		switch(type){
		case 1:return getAnalogInputs();
		case 2:return getAnalogOutputs();
		case 3:return getDigitalInputs();
		case 4:return getDigitalOutputs();
		default:return null;
		}
	}

	/**
	 * This method returns true if the pin is assigned else false.
	 * @param int pinValue--pin to be checked for assignment
	 * @return true if the pin is found and assigned, else false
	 */
	public boolean isPinAssigned(int pinValue) {
		// Groups are searched in the order AI, AO, DI, DO, and the first terminal whose v matches
		// decides the result.
		PhysicalPoint pointType ;

		Terminal[] terminalPoints ;
		pointType = getAnalogInputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				boolean assigned= false ;
				// Only an assigned value of exactly 1 counts as assigned.
				if(terminalPoints[i].getAssigned() == 1)
					assigned =true ;
				return assigned ;
			}

		pointType = getAnalogOutputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				boolean  assigned= false ;
				if(terminalPoints[i].getAssigned() == 1)
					assigned =true ;
				return assigned ;
			}
		pointType = getDigitalInputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				boolean assigned= false ;
				if(terminalPoints[i].getAssigned() == 1)
					assigned =true ;
				return assigned ;
			}

		pointType = getDigitalOutputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				boolean assigned= false ;
				if(terminalPoints[i].getAssigned() == 1)
					assigned =true ;
				return assigned ;
			}
		return false ;

	}

	/**
	 * This method checks whether the pin exists in any of the IO types
	 * @param int pinValue--pin to be checked if present 
	 * @return this method returns true if the pin is present else false
	 */
	public boolean isPinPresent(int pinValue){
		// Misc terminals are not searched, so a pin only in misc reports false.
		PhysicalPoint pointType ;

		Terminal[] terminalPoints ;
		pointType = getAnalogInputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				return true ;
			}

		pointType = getAnalogOutputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				return true ;
			}

		pointType = getDigitalInputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				return true ;
			}

		pointType = getDigitalOutputs() ;
		terminalPoints = pointType.getTerminals() ;

		for(int i = 0 ; i < terminalPoints.length ; i++)
			if(pinValue == terminalPoints[i].getV()){
				return true ;
			}
		return false ;

	}

	/**
	 * This method looks up the label of a pin
	 * @param Slot string--Name of the module
	 * @param int pin--pin value
	 * @return this returns the name of the pin if found in the module else null
	 */
	public String getPinLabel(String slot, int pin){
		// The slot argument is not used; the pin is looked up the same way as in isPinPresent.
		PhysicalPoint pointValue;
		Terminal[] terminals ;
		pointValue = getAnalogInputs() ;
		terminals = pointValue.getTerminals() ;
		for(int i = 0 ; i < terminals.length ; i++)
			if(pin == terminals[i].getV()){
				return terminals[i].getN() ;
			}
		pointValue = getAnalogOutputs() ;
		terminals = pointValue.getTerminals() ;
		for(int i = 0 ; i < terminals.length ; i++)
			if(pin == terminals[i].getV()){
				return terminals[i].getN() ;
			}
		pointValue = getDigitalInputs() ;
		terminals = pointValue.getTerminals() ;
		for(int i = 0 ; i < terminals.length ; i++)
			if(pin == terminals[i].getV()){
				return terminals[i].getN() ;
			}
		pointValue = getDigitalOutputs() ;
		terminals = pointValue.getTerminals() ;
		for(int i = 0 ; i < terminals.length ; i++)
			if(pin ==terminals[i].getV()){
				return terminals[i].getN() ;
			}

		return null ;
	}

	/**
	 * This method returns a detail of a terminal
	 * @param short type--Type of the module
	 * @param int terminal_Number--Index of the terminal
	 * @param short attribute--attribute for which the details are to be returned
	 * @return this method returns the details/properties of the selected pin, or -1 if there are no terminals
	 */
	public short getPinDetails(short type ,int terminal_number , short attribute){
		// An unknown type gives a null point, and the next line then throws a
		// NullPointerException.
		PhysicalPoint point = getIOType(type);
		Terminal[] terminalPoints = point.getTerminals() ;
		// An index outside the terminal array still throws; the -1 result applies only to an empty
		// group.
		if(terminalPoints.length >0)
			return terminalPoints[terminal_number].getDetail(attribute) ;
		else
			return -1 ;
	}

	/**
	 * This method returns maximum number of digital inputs configurable
	 * @return int
	 */
	public int getMaxConfigurableDIs()
	{
		int configuredDIs = 0;
		// The loop runs to the declared count, so a count above the number of terminals throws.
		short maxDIs = getDigitalInputs().getCount();
		for(int i = 0; i< maxDIs; i++)
		{
			// Here hidden terminals are subtracted, while the AI, AO and DO versions test detail
			// attribute 4.
			if(1 == getDigitalInputs().getTerminals()[i].getHidden()) configuredDIs++; 
		}
		return (maxDIs - configuredDIs);
	}

	/**
	 * This method returns pin count
	 * @return short
	 */
	public short getPins() {
		return pins;
	}

	/**
	 * This method sets pin
	 * @param short pins
	 */
	public void setPins(short pins) {
		this.pins = pins;
	}

	/**
	 * This method returns analog input
	 * @return PhysicalPoint
	 */
	public PhysicalPoint getAnalogInputs() {
		return analogInputs;
	}

	/**
	 * This method sets analog input
	 * @param PhysicalPoint analogInputs
	 */
	public void setAnalogInputs(PhysicalPoint analogInputs) {
		this.analogInputs = analogInputs;
	}

	/**
	 * This method returns digital input
	 * @return PhysicalPoint
	 */
	public PhysicalPoint getDigitalInputs() {
		return digitalInputs;
	}

	/**
	 * This method sets digital input
	 * @param PhysicalPoint digitalInputs
	 */
	public void setDigitalInputs(PhysicalPoint digitalInputs) {
		this.digitalInputs = digitalInputs;
	}

	/**
	 * This method returns analog output
	 * @return PhysicalPoint
	 */
	public PhysicalPoint getAnalogOutputs() {
		return analogOutputs;
	}

	/**
	 * This method sets analog output
	 * @param PhysicalPoint analogOutputs
	 */
	public void setAnalogOutputs(PhysicalPoint analogOutputs) {
		this.analogOutputs = analogOutputs;
	}

	/**
	 * This method returns get digital outputs
	 * @return PhysicalPoint
	 */
	public PhysicalPoint getDigitalOutputs() {
		return digitalOutputs;
	}

	/**
	 * This method sets digital outputs
	 * @param PhysicalPoint digitalOutputs
	 */
	public void setDigitalOutputs(PhysicalPoint digitalOutputs) {
		this.digitalOutputs = digitalOutputs;
	}

	/**
	 * This method returns miscellaneous
	 * @return PhysicalPoint
	 */
	public PhysicalPoint getMisc() {
		return misc;
	}

	/**
	 * This method sets miscellaneous
	 * @param PhysicalPoint misc
	 */
	public void setMisc(PhysicalPoint misc) {
		this.misc = misc;
	}

	/**
	 * This method returns maximum number of analog inputs configurable
	 * @return int
	 */
	public int getMaxConfigurableAIs() 
	{
		int configuredAIs = 0;
		short maxAIs = 0;
		try
		{
			maxAIs = getAnalogInputs().getCount();
			for(int i = 0; i< maxAIs; i++)
			{
				// Type 1 selects analog inputs in getIOType.
				if(1 == getPinDetails((short) 1, i, (short) 4)) configuredAIs++; 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
			// Any failure, including a count above the terminal array, yields 0 configurable
			// points.
			return 0;
		}
		return (maxAIs - configuredAIs);
	}

	/**
	 * This method returns maximum number of digital outputs configurable
	 * @return int
	 */
	public int getMaxConfigurableDOs() 
	{
		int configuredDOs = 0;
		short maxDOs = 0;
		try
		{
			maxDOs = getDigitalOutputs().getCount();
			for(int i = 0; i< maxDOs; i++)
			{
				// Type 4 selects digital outputs in getIOType.
				if(1 == getPinDetails((short) 4, i, (short) 4)) configuredDOs++; 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
			return 0;
		}
		return (maxDOs - configuredDOs);
	}


	/**
	 * This method returns maximum number of analog outputs configurable
	 * @return int
	 */
	public int getMaxConfigurableAOs() 
	{
		int configuredAOs = 0;
		short maxAOs = 0;
		try
		{
			maxAOs = getAnalogOutputs().getCount();
			for(int i = 0; i< maxAOs; i++)
			{
				// Type 2 selects analog outputs in getIOType.
				if(1 == getPinDetails((short) 2, i, (short) 4)) configuredAOs++; 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
			return 0;
		}
		return (maxAOs - configuredAOs);
	}


	/**
	 * This method initializes all the member variables
	 */
	private final void init() {
		pins = 0;
		analogInputs = null ;
		digitalInputs = null ;
		analogOutputs = null ;
		digitalOutputs = null ;
		misc = null;		
	}

	public Wiring() {
		init();
	}
}
