/*
 * Extends the generic code-and-message response with a list of PaymentMethod records, which stays
 * null until setPaymentMethods is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.PaymentMethod;

import java.util.List;

/**
 * Returns the list of payment methods.
 */
public class WSPaymentMethodListResponse extends WSGenericResponse {

    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
