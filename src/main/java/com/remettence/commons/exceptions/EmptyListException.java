package com.remettence.commons.exceptions;

/**
 * Thrown when a list has no rows.
 */
public class EmptyListException extends Exception {

    /**
     * Carries only a message; the empty list itself is not kept.
     */
    public EmptyListException(String message) {
        super(message);
    }
}
