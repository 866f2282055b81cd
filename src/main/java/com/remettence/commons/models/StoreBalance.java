/*
 * Dated snapshot row for a store, many per store, each holding a credit amount and the timestamp
 * it applies to.
 */
package com.remettence.commons.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The credit a store still has at a date.
 */
@Entity
public class StoreBalance {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * No cascade, so the store must already be stored.
     */
    @ManyToOne
    private Store store;

    /**
     * Held per row, apart from the store's own crediLimit field; nothing here keeps the two equal.
     */
    private Float creditLimit;

    @Temporal(TemporalType.TIMESTAMP)
    private Date balanceDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Float getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Float creditLimit) {
        this.creditLimit = creditLimit;
    }

    public Date getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(Date balanceDate) {
        this.balanceDate = balanceDate;
    }
}
