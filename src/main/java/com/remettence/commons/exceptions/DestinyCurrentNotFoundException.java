package com.remettence.commons.exceptions;

/**
 * Thrown when the destiny currency of a remittance is not stored.
 */
public class DestinyCurrentNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public DestinyCurrentNotFoundException(String message) {
        super(message);
    }
}
