/*
 * Join row between one store and one remitter, with its own generated key, so nothing here
 * prevents duplicate pairs.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Links a store to one of its remitters.
 */
@Entity
public class StoreHasRemittent {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * No cascade toward the store, so it must already exist when the link is saved.
     */
    @ManyToOne
    private Store store;

    /**
     * Owning side of Remittent's link list; the remitter's cascade can save this row, but this
     * field must still name that remitter.
     */
    @ManyToOne
    private Remittent remittent;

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

    public Remittent getRemittent() {
        return remittent;
    }

    public void setRemittent(Remittent remittent) {
        this.remittent = remittent;
    }
}
