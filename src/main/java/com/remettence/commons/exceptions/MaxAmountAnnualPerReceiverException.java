package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its receiver past the annual limit.
 */
public class MaxAmountAnnualPerReceiverException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountAnnualPerReceiverException(String message) {
        super(message);
    }
}
