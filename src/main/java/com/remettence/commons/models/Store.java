/*
 * Store record with a name, a current balance, a credit limit and a prepaid flag; it holds these
 * values only and applies no payment rule itself.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A store that sends remittances; a prepaid store pays from its balance, a credit store up to its credit limit.
 */
@Entity
public class Store {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * Float wrappers for both money fields, null until set.
     */
    private Float balance;

    private Float crediLimit;

    /**
     * Boolean wrapper, so it may be null as well as true or false; its getter is named
     * getIsPrePaid, not isPrePaid.
     */
    private Boolean isPrePaid;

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

    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public Float getCrediLimit() {
        return crediLimit;
    }

    public void setCrediLimit(Float crediLimit) {
        this.crediLimit = crediLimit;
    }

    public Boolean getIsPrePaid() {
        return isPrePaid;
    }

    public void setIsPrePaid(Boolean isPrePaid) {
        this.isPrePaid = isPrePaid;
    }
}
