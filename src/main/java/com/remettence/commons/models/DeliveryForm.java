/*
 * JPA entity for a named way of delivering, linked many-to-one to the PaymentNetwork that offers
 * it, so one network may have several delivery forms.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A way a payment network delivers a remittance.
 */
@Entity
public class DeliveryForm {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * Foreign key to the network; the enabled flag lives on PaymentNetwork, not here, so a
     * delivery form has no on or off state of its own.
     */
    @ManyToOne
    private PaymentNetwork paymentNetwork;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public void setPaymentNetwork(PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }
}
