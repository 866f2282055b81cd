package com.lormelor.remittance.provider.exception;

/**
 * Thrown when a remittance has no stored remitter.
 */
public class RemittentRequiredException extends Exception {

    /**
     * Carries no message, so getMessage returns null.
     */
    public RemittentRequiredException() {
        super();
    }
}
