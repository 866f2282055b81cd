/*
 * Adds two private fields to WSGenericResponse that are reached only through the accessors. Unlike
 * the package-access fields of the sibling response types, other classes cannot set them directly.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.RatePaymentNetwork;

import java.util.List;

/**
 * Carries rate payment networks: the list, or a single result in ratePaymentNetworkOne.
 */
public class WSRatePaymentNetworkResponse extends WSGenericResponse {

    /**
     * The getter hands back this same list object, and it stays null until setRatePaymentNetwork
     * is called.
     */
    private List<RatePaymentNetwork> ratePaymentNetwork;
    private RatePaymentNetwork ratePaymentNetworkOne;

    public List<RatePaymentNetwork> getRatePaymentNetwork() {
        return ratePaymentNetwork;
    }

    public void setRatePaymentNetwork(List<RatePaymentNetwork> ratePaymentNetwork) {
        this.ratePaymentNetwork = ratePaymentNetwork;
    }

    public RatePaymentNetwork getRatePaymentNetworkOne() {
        return ratePaymentNetworkOne;
    }

    public void setRatePaymentNetworkOne(RatePaymentNetwork ratePaymentNetworkOne) {
        this.ratePaymentNetworkOne = ratePaymentNetworkOne;
    }

   
}
