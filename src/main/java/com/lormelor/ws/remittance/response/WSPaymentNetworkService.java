/*
 * A response type extending WSGenericResponse that carries payment networks. A single one goes in
 * paymentNetworkOne and a list in paymentNetwork, and both are null until set.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.PaymentNetwork;

import java.util.List;

public class WSPaymentNetworkService extends WSGenericResponse {
    PaymentNetwork paymentNetworkOne;
    /**
     * The singular name holds the list; the single item is in paymentNetworkOne.
     */
    List<PaymentNetwork> paymentNetwork;

    public PaymentNetwork getPaymentNetworkOne() {
        return paymentNetworkOne;
    }

    public void setPaymentNetworkOne(PaymentNetwork paymentNetworkOne) {
        this.paymentNetworkOne = paymentNetworkOne;
    }

    public List<PaymentNetwork> getPaymentNetwork() {
        return paymentNetwork;
    }

    public void setPaymentNetwork(List<PaymentNetwork> paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }
}
