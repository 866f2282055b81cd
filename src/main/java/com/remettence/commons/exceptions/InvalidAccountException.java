package com.remettence.commons.exceptions;

/**
 * Thrown when no account has that login and password, or the remote address is black-listed.
 */
public class InvalidAccountException extends Exception {

    /**
     * One type covers both failures, so callers cannot tell them apart.
     */
    public InvalidAccountException(String message) {
        super(message);
    }
}
