package com.remettence.commons.exceptions;

/**
 * Thrown when the payment network rate of a remittance is not stored.
 */
public class RatePaymentNetworkNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public RatePaymentNetworkNotFoundException(String message) {
        super(message);
    }
}
