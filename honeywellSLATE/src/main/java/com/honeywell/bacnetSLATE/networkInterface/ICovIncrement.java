/*
 * Reads and writes an object's sensor delta as a float.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface ICovIncrement
{

    public float getSenDelta();
    public void setSenDelta(float fSenDelta);

}
