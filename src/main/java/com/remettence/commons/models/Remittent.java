/*
 * Sender role of a person, linked to stores through StoreHasRemittent rows. Persist and merge
 * cascade to its person and to link rows placed in its list, so a new sender, its person and its
 * store links can be saved in one call.
 */
package com.remettence.commons.models;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A person who sends remittances.
 */
@Entity
public class Remittent {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private Person person;

    /**
     * Inverse side: the link's remittent field holds the key, so each link added here must also
     * have its remittent set.
     */
    @OneToMany(mappedBy = "remittent", cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private List<StoreHasRemittent> storeHasRemittents;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    /**
     * Kept out of XML binding, since each link refers back to this remitter.
     */
    @XmlTransient
    public List<StoreHasRemittent> getStoreHasRemittents() {
        return storeHasRemittents;
    }

    public void setStoreHasRemittents(List<StoreHasRemittent> storeHasRemittents) {
        this.storeHasRemittents = storeHasRemittents;
    }
}
