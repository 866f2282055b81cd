package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance would take its remitter past the annual limit.
 */
public class MaxAmountAnnualPerRemittentException extends Exception {

    /**
     * Carries only a message; the limit and total are not kept.
     */
    public MaxAmountAnnualPerRemittentException(String message) {
        super(message);
    }
}
