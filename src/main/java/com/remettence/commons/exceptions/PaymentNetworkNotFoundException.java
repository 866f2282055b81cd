package com.remettence.commons.exceptions;

/**
 * Thrown when the payment network of a remittance is not stored.
 */
public class PaymentNetworkNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public PaymentNetworkNotFoundException(String message) {
        super(message);
    }
}
