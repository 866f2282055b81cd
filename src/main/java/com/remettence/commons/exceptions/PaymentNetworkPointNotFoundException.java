package com.remettence.commons.exceptions;

/**
 * Thrown when the payment network point of a remittance is not stored.
 */
public class PaymentNetworkPointNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public PaymentNetworkPointNotFoundException(String message) {
        super(message);
    }
}
