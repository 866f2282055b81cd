package com.remettence.commons.exceptions;

/**
 * Thrown when the payment network of a remittance is disabled.
 */
public class RemittenceNotAvailableException extends Exception {

    /**
     * Carries only a message; the disabled network itself is not kept.
     */
    public RemittenceNotAvailableException(String message) {
        super(message);
    }
}
