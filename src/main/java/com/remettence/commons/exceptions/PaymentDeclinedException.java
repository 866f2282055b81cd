package com.remettence.commons.exceptions;

/**
 * Thrown when the card payment of a web remittance was declined.
 */
public class PaymentDeclinedException extends Exception {

    /**
     * Carries only a message; the authorisation answer is not kept here.
     */
    public PaymentDeclinedException(String message) {
        super(message);
    }
}
