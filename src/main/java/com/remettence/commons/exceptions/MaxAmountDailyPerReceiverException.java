package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its receiver past the daily limit.
 */
public class MaxAmountDailyPerReceiverException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountDailyPerReceiverException(String message) {
        super(message);
    }
}
