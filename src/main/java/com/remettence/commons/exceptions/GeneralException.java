package com.remettence.commons.exceptions;

/**
 * Thrown when the database could not be read or written.
 */
public class GeneralException extends Exception {

    public GeneralException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying database error as the cause, so its stack trace survives.
     */
    public GeneralException(String message, Throwable cause) {
        super(message, cause);
    }
}
