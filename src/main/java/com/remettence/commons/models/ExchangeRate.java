/*
 * JPA entity for a country's exchange rate over a span of time: a Float amount valid from a
 * beginning timestamp to an ending timestamp, where a null ending date marks the rate that is
 * still open.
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
 * The exchange rate of a country; the open one has no ending date.
 */
@Entity
public class ExchangeRate {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as Float, so values carry single-precision rounding; a rate such as 0.1 is held only
     * approximately.
     */
    private Float amount;

    /**
     * Full timestamp rather than a plain date, so a rate can begin at a set time within a day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date beginingDate;

    /**
     * Null while this is the open rate; closing it means setting this date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date endingDate;

    /**
     * Many rates share one Country row, one per span of time.
     */
    @ManyToOne
    private Country country;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Date getBeginingDate() {
        return beginingDate;
    }

    public void setBeginingDate(Date beginingDate) {
        this.beginingDate = beginingDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
