/*
 * JPA entity for one calendar date with a Boolean status and a description, recording whether that
 * date is, or was, a non-working day.
 */
package com.remettence.commons.models;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A date that is, or was, a non-working day.
 */
@Entity
public class NoWorkingDays {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Mapped as DATE, so any time of day is dropped on storage; the column name is set to
     * no_working_date rather than taken from the field name.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "no_working_date")
    private Date date;

    /**
     * Boxed Boolean, so it may be null as well as true or false; code reading it must allow for
     * null before unboxing.
     */
    private Boolean status;

    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
