package com.honeywell.honeywellSLATE.points;

//This interface defines all those methods that any class that represents a terminal that accepts 
//unitname and sensorname as Terminal1 should implement
public interface IMITerminal
{
	//Method returns the unit name of the terminal
	public abstract String getUnitName();
	
	//Method sets the unitname for the terminal
	public abstract void setUnitName(String unit);
	
	//Method returns the sensorname of the terminal
	public abstract String getSensorName();
	
	//Method sets the sensorname for the terminal
	public abstract void setSensorName(String sensorName);
}
