package com.lormelor.remittance.provider.exception;

/**
 * Thrown when a remittance has no stored receiver.
 */
public class ReceiverRequiredException extends Exception {

    /**
     * Carries no message, so getMessage returns null.
     */
    public ReceiverRequiredException() {
        super();
    }
}
