package com.lormelor.remittance.provider.exception;

/**
 * Thrown when the network does not serve the receiver's country.
 */
public class CountryNotFoundException extends Exception {

    /**
     * The message is what getMessage returns to whoever catches it.
     */
    public CountryNotFoundException(String message) {
        super(message);
    }
}
