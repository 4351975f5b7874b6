// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.stack.transport;

import javax.baja.bacnet.BacnetException;

/** A confirmed request got no answer: the device could not be reached (timeout). */
public class TransactionException extends BacnetException
{
  public TransactionException(String msg) { super(msg); }
}
