package com.remettence.commons.exceptions;

/**
 * Thrown when the origin currency of a remittance is not stored.
 */
public class OrigenCurrentNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public OrigenCurrentNotFoundException(String message) {
        super(message);
    }
}
