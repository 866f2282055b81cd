package com.lormelor.remittance.provider.exception;

/**
 * Thrown when the network does not know the bank.
 */
public class InvalidBankException extends Exception {

    /**
     * The message is what getMessage returns to whoever catches it.
     */
    public InvalidBankException(String message) {
        super(message);
    }
}
