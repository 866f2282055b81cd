package com.remettence.commons.exceptions;

/**
 * Thrown when the exchange rate of a remittance is not stored.
 */
public class ExchangeRateNotFoundException extends Exception {

    /**
     * Carries only a message; no cause is attached to this exception.
     */
    public ExchangeRateNotFoundException(String message) {
        super(message);
    }
}
