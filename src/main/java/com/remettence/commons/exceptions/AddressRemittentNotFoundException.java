package com.remettence.commons.exceptions;

/**
 * Thrown when the remitter's address of a remittance is not stored.
 */
public class AddressRemittentNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public AddressRemittentNotFoundException(String message) {
        super(message);
    }
}
