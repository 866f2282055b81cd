package com.lormelor.remittance.provider.exception;

/**
 * Thrown when the network does not take the amount.
 */
public class InvalidAmountException extends Exception {

    /**
     * The message is what getMessage returns to whoever catches it.
     */
    public InvalidAmountException(String message) {
        super(message);
    }
}
