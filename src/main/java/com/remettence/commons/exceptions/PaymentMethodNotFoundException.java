package com.remettence.commons.exceptions;

/**
 * Thrown when the payment method of a remittance is not stored.
 */
public class PaymentMethodNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public PaymentMethodNotFoundException(String message) {
        super(message);
    }
}
