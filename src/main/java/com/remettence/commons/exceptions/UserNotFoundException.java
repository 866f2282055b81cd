package com.remettence.commons.exceptions;

/**
 * Thrown when the user of a remittance is not stored.
 */
public class UserNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public UserNotFoundException(String message) {
        super(message);
    }
}
