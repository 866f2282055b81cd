/*
 * Receiver role of a person, joined to remitters through link rows rather than a direct
 * many-to-many. Saving or merging a receiver cascades both to its person and to any link rows in
 * its list.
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
 * A person who receives remittances.
 */
@Entity
public class Receiver {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private Person person;

    /**
     * The link's receiver field owns this relation, so adding to this list alone writes no key;
     * each link must have its receiver set.
     */
    @OneToMany(mappedBy = "receiver", cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private List<RemittentHasReceiver> remittentHasReceivers;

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
     * Hidden from XML binding, because each link points back to this receiver and the output would
     * otherwise loop.
     */
    @XmlTransient
    public List<RemittentHasReceiver> getRemittentHasReceivers() {
        return remittentHasReceivers;
    }

    public void setRemittentHasReceivers(List<RemittentHasReceiver> remittentHasReceivers) {
        this.remittentHasReceivers = remittentHasReceivers;
    }
}
