/*
 * Pricing key that groups dated amount rows: identified by its enterprise, country, correspondent,
 * sale type and payment method, with the amounts themselves held in SalePriceHistory rows that
 * point back to it. The history list declares no cascade, so each history row is persisted on its
 * own and must name this sale price to be linked.
 */
package com.remettence.commons.models;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The sale price of a country, sale type and correspondent, and the payment method it is for.
 */
@Entity
public class SalePrice {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Also scopes the price to an enterprise, beyond the country, sale type, correspondent and
     * payment method.
     */
    @ManyToOne
    private Enterprise enterprise;

    @ManyToOne
    private Country country;

    @ManyToOne
    private Correspondent correspondent;

    @ManyToOne
    private SaleType saleType;

    @ManyToOne
    private PaymentMethod paymentMethod;

    /**
     * Inverse view of rows whose salePrice field names this price; adding to it neither persists
     * nor links anything.
     */
    @OneToMany(mappedBy = "salePrice")
    private List<SalePriceHistory> salePriceHistorys;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Enterprise getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(Enterprise enterprise) {
        this.enterprise = enterprise;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Correspondent getCorrespondent() {
        return correspondent;
    }

    public void setCorrespondent(Correspondent correspondent) {
        this.correspondent = correspondent;
    }

    public SaleType getSaleType() {
        return saleType;
    }

    public void setSaleType(SaleType saleType) {
        this.saleType = saleType;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Not bound to XML, as each history row points back to this price.
     */
    @XmlTransient
    public List<SalePriceHistory> getSalePriceHistorys() {
        return salePriceHistorys;
    }

    public void setSalePriceHistorys(List<SalePriceHistory> salePriceHistorys) {
        this.salePriceHistorys = salePriceHistorys;
    }
}
