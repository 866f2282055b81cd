package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its receiver past the monthly limit.
 */
public class MaxAmountMonthlyPerReceiverException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountMonthlyPerReceiverException(String message) {
        super(message);
    }
}
