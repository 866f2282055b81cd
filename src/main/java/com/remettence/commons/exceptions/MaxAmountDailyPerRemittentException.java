package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its remitter past the daily limit.
 */
public class MaxAmountDailyPerRemittentException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountDailyPerRemittentException(String message) {
        super(message);
    }
}
