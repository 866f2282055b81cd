package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.RatePaymentNetwork;

import java.util.List;

/**
 * Carries rate payment networks. The list field has the type's own name, so the getter and setter
 * names follow the field, and the single result sits in ratePaymentNetworkOne.
 */
public class WSRatePaymentNetworkResponse extends WSGenericResponse {

    private List<RatePaymentNetwork> RatePaymentNetwork;
    private RatePaymentNetwork ratePaymentNetworkOne;

    public List<RatePaymentNetwork> getRatePaymentNetwork() {
        return RatePaymentNetwork;
    }

    public void setRatePaymentNetwork(List<RatePaymentNetwork> RatePaymentNetwork) {
        this.RatePaymentNetwork = RatePaymentNetwork;
    }

    public RatePaymentNetwork getRatePaymentNetworkOne() {
        return ratePaymentNetworkOne;
    }

    public void setRatePaymentNetworkOne(RatePaymentNetwork ratePaymentNetworkOne) {
        this.ratePaymentNetworkOne = ratePaymentNetworkOne;
    }

   
}
