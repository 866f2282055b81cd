/*
 * Join row between one remitter and one receiver, with its own generated key, so nothing here
 * stops the same pair from being stored twice.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Links a remitter to one of its receivers.
 */
@Entity
public class RemittentHasReceiver {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * No cascade from this side; cascading runs from Receiver and Remittent to their links, not
     * back from the link.
     */
    @ManyToOne
    private Remittent remittent;

    /**
     * Owning side of Receiver's link list; this field, not that list, decides which receiver the
     * link row writes.
     */
    @ManyToOne
    private Receiver receiver;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Remittent getRemittent() {
        return remittent;
    }

    public void setRemittent(Remittent remittent) {
        this.remittent = remittent;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }
}
