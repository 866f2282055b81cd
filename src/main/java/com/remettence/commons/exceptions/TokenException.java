package com.remettence.commons.exceptions;

/**
 * Thrown when the token is unknown.
 */
public class TokenException extends Exception {

    /**
     * Carries only a message; the unknown token is not kept here.
     */
    public TokenException(String message) {
        super(message);
    }
}
