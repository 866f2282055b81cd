package com.remettence.commons.exceptions;

/**
 * Thrown when the store is not stored.
 */
public class StoreNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public StoreNotFoundException(String message) {
        super(message);
    }
}
