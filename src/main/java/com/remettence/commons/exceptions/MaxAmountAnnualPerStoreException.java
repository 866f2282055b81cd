package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its store past the annual limit.
 */
public class MaxAmountAnnualPerStoreException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountAnnualPerStoreException(String message) {
        super(message);
    }
}
