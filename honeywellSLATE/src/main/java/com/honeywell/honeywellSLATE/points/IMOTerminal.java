package com.honeywell.honeywellSLATE.points;

//This interface defines all those methods that any class that represents a terminal that accepts 
//Terminal2 should implement
public interface IMOTerminal
{
	//Method returns the Terminal2 number of the Terminal
	public abstract int getTerminal2();
	
	//Method sets the Terminal2 number of the Terminal
	public abstract void setTerminal2(int terminal2Num);
	
	//Method returns the OutputType of the terminal
	public abstract int getOutputType();
	
	//Method sets the OutputType for the terminal
	public abstract void setOutputType(int outputType);
}
