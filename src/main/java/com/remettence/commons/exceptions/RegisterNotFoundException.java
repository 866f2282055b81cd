package com.remettence.commons.exceptions;

/**
 * Thrown when a row is not stored.
 */
public class RegisterNotFoundException extends Exception {

    /**
     * Carries only a message; the missing key is not kept separately.
     */
    public RegisterNotFoundException(String message) {
        super(message);
    }
}
