// Stand-in (see README): the card payment service of web remittances, which cannot be had here.
package com.lormelor.remittance.provider;

/**
 * Stand-in for the card payment service that charges the remitter of a web remittance, a remote
 * billing service that cannot be had here. It declines every charge; only a test's own call to
 * setApproving(true) makes it approve them.
 */
public class CardPaymentProvider {

    private static volatile boolean approving;

    public static void setApproving(boolean approving) {
        CardPaymentProvider.approving = approving;
    }

    /**
     * Charges an amount to the payment information paymentInfoIdRU, and tells if the charge was
     * approved.
     */
    public boolean charge(String paymentInfoIdRU, Float amount) {
        // Ignores both arguments; answers only the flag.
        return approving;
    }
}
