/*
 * JPA entity for a named annulment period: an int period, a free-text corresponds value, and
 * beginning and ending timestamps, where a null ending date marks the open period.
 */
package com.remettence.commons.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An annulment period; the open one has no ending date.
 */
@Entity
public class PeriodAnulment {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Free text; this class gives it no set of allowed values.
     */
    private String corresponds;

    private String name;

    /**
     * Primitive int, so it is 0 unless set and can never be null; no range is checked here.
     */
    private int period;

    /**
     * Full timestamp, so a period can start at a set time within a day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date beginningDate;

    /**
     * Null on the open period; the field is spelled endinnDate and its accessors match that
     * spelling, so queries and callers must use it exactly as written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date endinnDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCorresponds() {
        return corresponds;
    }

    public void setCorresponds(String corresponds) {
        this.corresponds = corresponds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Date getBeginningDate() {
        return beginningDate;
    }

    public void setBeginningDate(Date beginningDate) {
        this.beginningDate = beginningDate;
    }

    public Date getEndinnDate() {
        return endinnDate;
    }

    public void setEndinnDate(Date endinnDate) {
        this.endinnDate = endinnDate;
    }
}
