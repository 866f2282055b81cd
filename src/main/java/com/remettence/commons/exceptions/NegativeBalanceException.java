package com.remettence.commons.exceptions;

/**
 * Thrown when an amount would be negative: a prepaid store's balance, or a sale price.
 */
public class NegativeBalanceException extends Exception {

    /**
     * One type covers both a balance and a sale price going negative.
     */
    public NegativeBalanceException(String message) {
        super(message);
    }
}
