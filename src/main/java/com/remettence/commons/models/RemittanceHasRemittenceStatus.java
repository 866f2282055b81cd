/*
 * Dated history entry tying one remittance to one status, with the user who set it, a free-text
 * comment and beginning and ending timestamps. Many rows can point at one remittance; Remittance
 * declares no list of them, so reading a remittance's history needs a query on this entity.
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
 * A status a remittance had or has; the open one has no ending date.
 */
@Entity
public class RemittanceHasRemittenceStatus {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * No cascade, so the remittance must already be persisted before its history entry is saved.
     */
    @ManyToOne
    private Remittance remittance;

    @ManyToOne
    private RemittanceStatus remittanceStatus;

    /**
     * The account that made the change; with no cascade it must already be stored.
     */
    @ManyToOne
    private User user;

    private String comment;

    /**
     * Timestamp precision, so several changes on one day stay ordered by time.
     */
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

    public Remittance getRemittance() {
        return remittance;
    }

    public void setRemittance(Remittance remittance) {
        this.remittance = remittance;
    }

    public RemittanceStatus getRemittanceStatus() {
        return remittanceStatus;
    }

    public void setRemittanceStatus(RemittanceStatus remittanceStatus) {
        this.remittanceStatus = remittanceStatus;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
