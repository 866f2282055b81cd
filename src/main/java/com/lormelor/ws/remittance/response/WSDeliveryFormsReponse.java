/*
 * Holds delivery-form results for a response: a single form, a list, or both. Each is left null
 * until its setter is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.DeliveryForm;

import java.util.List;

public class WSDeliveryFormsReponse extends WSGenericResponse {
    DeliveryForm deliveryForm;
    /**
     * The getter returns this same list object, not a copy.
     */
    List<DeliveryForm> deliveryForms;

    public DeliveryForm getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(DeliveryForm deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public List<DeliveryForm> getDeliveryForms() {
        return deliveryForms;
    }

    public void setDeliveryForms(List<DeliveryForm> deliveryForms) {
        this.deliveryForms = deliveryForms;
    }

}
