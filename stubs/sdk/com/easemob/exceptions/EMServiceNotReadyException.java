package com.easemob.exceptions;

/**
 * Stand-in for the Easemob chat SDK's exception thrown when a call is placed before sign-in.
 */
public class EMServiceNotReadyException extends Exception {

	public EMServiceNotReadyException(String message) {
		super(message);
	}
}
