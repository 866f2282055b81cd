package com.remettence.commons.exceptions;

/**
 * Thrown when the correspondent of a remittance is not stored.
 */
public class CorrespondentNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public CorrespondentNotFoundException(String message) {
        super(message);
    }
}
