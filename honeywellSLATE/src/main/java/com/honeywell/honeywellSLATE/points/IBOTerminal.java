package com.honeywell.honeywellSLATE.points;

//Marker interface for classes that represent a binary output terminal
public interface IBOTerminal
{
}
