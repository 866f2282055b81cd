package com.remettence.commons.exceptions;

/**
 * Thrown when a required parameter is null.
 */
public class NullParameterException extends Exception {

    /**
     * Carries only a message naming nothing else; no cause is attached.
     */
    public NullParameterException(String message) {
        super(message);
    }
}
