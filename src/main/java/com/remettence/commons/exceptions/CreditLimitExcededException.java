package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take a credit store below minus its credit limit.
 */
public class CreditLimitExcededException extends Exception {

    /**
     * Carries only a message; no amounts are kept for the caller.
     */
    public CreditLimitExcededException(String message) {
        super(message);
    }
}
