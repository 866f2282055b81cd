package com.remettence.commons.exceptions;

/**
 * Thrown when the remitter is not stored.
 */
public class RemittentNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public RemittentNotFoundException(String message) {
        super(message);
    }
}
