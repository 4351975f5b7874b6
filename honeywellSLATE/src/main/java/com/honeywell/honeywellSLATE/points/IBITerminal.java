package com.honeywell.honeywellSLATE.points;

//This interface defines all those methods that any class that represents
//a terminal that accepts a Integer as Terminal1 should implement
public interface IBITerminal
{
	//Method returns the input type of a terminal
	public abstract int getInputType();
	
	//Method sets the input type to the terminal
	public abstract void setInputType(int inputType);
}
