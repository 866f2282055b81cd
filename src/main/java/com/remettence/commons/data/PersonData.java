/*
 * Thin wrappers over AbstractData. The four save methods each hand off to save, which merges in
 * one transaction and returns the row read again. The two loads take the id from the request.
 * Callers must use the object that is returned, not the one they passed in, because merge does not
 * attach its argument.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.Person;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.Remittent;

/**
 * People and their addresses. A receiver or a remitter is saved with its person, the person's
 * address and its link rows (to remitters or to stores).
 */
public class PersonData extends AbstractData {

    /**
     * Because save only links the rows it refers to by id, an address must be saved here before a
     * person that refers to it.
     */
    public Address saveAddress(Address address) throws NullParameterException, GeneralException {
        return save(address);
    }

    public Person savePerson(Person person) throws NullParameterException, GeneralException {
        return save(person);
    }

    public Receiver saveReceiver(Receiver receiver) throws NullParameterException, GeneralException {
        return save(receiver);
    }

    public Remittent saveRemittent(Remittent remittent) throws NullParameterException, GeneralException {
        return save(remittent);
    }

    /**
     * Takes the id from request.getParam(); a null request throws NullParameterException.
     */
    public Address loadAddress(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Address.class, request);
    }

    public Remittent loadRemittent(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Remittent.class, request);
    }
}
