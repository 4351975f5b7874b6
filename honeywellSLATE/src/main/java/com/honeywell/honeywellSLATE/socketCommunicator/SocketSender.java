/*
 * Declares a public class with no fields or methods, only Java's implicit no-argument constructor.
 */
package com.honeywell.honeywellSLATE.socketCommunicator;

public class SocketSender {

}
