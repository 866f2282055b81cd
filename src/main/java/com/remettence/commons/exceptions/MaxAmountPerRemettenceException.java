package com.remettence.commons.exceptions;

/**
 * Thrown when a remittance is over the limit of one remittance.
 */
public class MaxAmountPerRemettenceException extends Exception {

    /**
     * Carries only a message; the limit and amount are not kept.
     */
    public MaxAmountPerRemettenceException(String message) {
        super(message);
    }
}
