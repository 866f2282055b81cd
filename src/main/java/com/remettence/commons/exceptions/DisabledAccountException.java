package com.remettence.commons.exceptions;

/**
 * Thrown when the account is disabled.
 */
public class DisabledAccountException extends Exception {

    /**
     * Carries only a message; the account itself is not kept here.
     */
    public DisabledAccountException(String message) {
        super(message);
    }
}
