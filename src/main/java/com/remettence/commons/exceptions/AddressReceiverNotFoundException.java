package com.remettence.commons.exceptions;

/**
 * Thrown when the receiver's address of a remittance is not stored.
 */
public class AddressReceiverNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public AddressReceiverNotFoundException(String message) {
        super(message);
    }
}
