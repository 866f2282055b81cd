package com.remettence.commons.exceptions;

/**
 * Thrown when the bank of a remittance is not stored.
 */
public class BankNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public BankNotFoundException(String message) {
        super(message);
    }
}
