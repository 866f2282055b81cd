package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its remitter past the monthly limit.
 */
public class MaxAmountMonthlyPerRemittentException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountMonthlyPerRemittentException(String message) {
        super(message);
    }
}
