/*
 * Contract mapping a model name string to its model factory.
 */
package com.honeywell.honeywellSLATE.factory;

public interface IFactory
{
    /**
     * Implementations decide which factory each model name yields.
     */
    IModelFactory getModelFactory(String strModelName);
}
