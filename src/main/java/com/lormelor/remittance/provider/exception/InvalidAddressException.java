package com.lormelor.remittance.provider.exception;

/**
 * Thrown when the network cannot deliver to the receiver's address.
 */
public class InvalidAddressException extends Exception {

    /**
     * The message is what getMessage returns to whoever catches it.
     */
    public InvalidAddressException(String message) {
        super(message);
    }
}
