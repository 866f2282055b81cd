package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its store past the daily limit.
 */
public class MaxAmountDailyPerStoreException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountDailyPerStoreException(String message) {
        super(message);
    }
}
