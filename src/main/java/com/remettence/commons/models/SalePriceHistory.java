/*
 * Dated amount row of a sale price, carrying the amount, an integer transfer type and a balance
 * flag for the period between its beginning and ending timestamps. It owns the link to SalePrice,
 * and a remittance references the row it was priced with.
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
 * An amount of a sale price; the open one has no ending date.
 */
@Entity
public class SalePriceHistory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Owning side of SalePrice's history list; setting this is what links the row to its price.
     */
    @ManyToOne
    private SalePrice salePrice;

    /**
     * Float wrapper, so an amount never set reads as null.
     */
    private Float amount;

    /**
     * Primitive int, so an unset value reads as 0, not null.
     */
    private int transferType;

    /**
     * Primitive boolean, false until set and never null.
     */
    private boolean balanceTranference;

    @Temporal(TemporalType.TIMESTAMP)
    private Date beginningDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date endingDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SalePrice getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(SalePrice salePrice) {
        this.salePrice = salePrice;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public boolean isBalanceTranference() {
        return balanceTranference;
    }

    public void setBalanceTranference(boolean balanceTranference) {
        this.balanceTranference = balanceTranference;
    }

    public Date getBeginningDate() {
        return beginningDate;
    }

    public void setBeginningDate(Date beginningDate) {
        this.beginningDate = beginningDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }
}
