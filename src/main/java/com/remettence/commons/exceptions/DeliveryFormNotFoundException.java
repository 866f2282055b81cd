package com.remettence.commons.exceptions;

/**
 * Thrown when the delivery form of a remittance is not stored.
 */
public class DeliveryFormNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public DeliveryFormNotFoundException(String message) {
        super(message);
    }
}
