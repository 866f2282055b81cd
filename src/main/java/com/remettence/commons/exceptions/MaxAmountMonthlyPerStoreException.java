package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its store past the monthly limit.
 */
public class MaxAmountMonthlyPerStoreException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountMonthlyPerStoreException(String message) {
        super(message);
    }
}
