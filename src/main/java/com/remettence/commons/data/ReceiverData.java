/*
 * Looks up receivers and the place lists used with them, all through AbstractData's query helpers.
 * List methods go through list and throw EmptyListException when nothing matches. Single lookups
 * go through first or load and throw RegisterNotFoundException. The email and phone searches read
 * named request parameters with param, while loadReceiver reads the request's single id parameter.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.State;

import java.util.List;

/**
 * Receivers, found by their remitter, their person's email or phone number or their id, and the
 * places their addresses are in.
 */
public class ReceiverData extends AbstractData {

    /**
     * The first receiver of the receiver list.
     */
    public Receiver selectListReceiver() throws EmptyListException, NullParameterException, GeneralException {
        // Passes an empty WsRequest, which getReceivers ignores. When there are no receivers at
        // all, list throws EmptyListException before get(0) runs, so the index never fails.
        return getReceivers(new WsRequest()).get(0);
    }

    /**
     * The receivers linked to a remitter.
     */
    public List<Receiver> loadReceiverByRemittent(Long remittentId) throws EmptyListException, NullParameterException, GeneralException {
        if (remittentId == null) {
            throw new NullParameterException("Parameter remittentId cannot be null.");
        }
        // Reads through the RemittentHasReceiver link rows and returns their receiver side,
        // ordered by receiver id. With no DISTINCT, a receiver linked twice to the same remitter
        // appears twice.
        return list(Receiver.class, "SELECT l.receiver FROM RemittentHasReceiver l WHERE l.remittent.id = ?1 ORDER BY l.receiver.id", remittentId);
    }

    public List<Receiver> getReceivers(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        return list(Receiver.class, "SELECT r FROM Receiver r ORDER BY r.id");
    }

    /**
     * The first receiver whose person has the email in the request's parameter email.
     */
    public Receiver loadReceiverByEmail(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        // A missing email parameter throws NullParameterException from param before any query
        // runs; several matches are allowed, and the lowest id wins.
        return first(Receiver.class, "SELECT r FROM Receiver r WHERE r.person.email = ?1 ORDER BY r.id", param(request, "email"));
    }

    /**
     * The first receiver whose person has the phone number in the request's parameter phoneNumber.
     */
    public Receiver loadReceiverByPhoneNumber(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        // Same rule as the email search: a missing parameter fails before the query, and among
        // matches the lowest receiver id wins.
        return first(Receiver.class, "SELECT r FROM Receiver r WHERE r.person.phoneNumber = ?1 ORDER BY r.id", param(request, "phoneNumber"));
    }

    public Receiver loadReceiver(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Receiver.class, request);
    }

    public List<Country> loadCountry() throws EmptyListException, NullParameterException, GeneralException {
        // Hands off to a new UtilsData, so the country list and what happens when it is empty come
        // from that class.
        return new UtilsData().getCountries();
    }

    public List<State> loadStateByCountry(Long countryId) throws EmptyListException, NullParameterException, GeneralException {
        if (countryId == null) {
            throw new NullParameterException("Parameter countryId cannot be null.");
        }
        // States and cities are ordered by name, not by id as the receiver lists are.
        return list(State.class, "SELECT s FROM State s WHERE s.country.id = ?1 ORDER BY s.name", countryId);
    }

    public List<City> loadCityByState(Long stateId) throws EmptyListException, NullParameterException, GeneralException {
        if (stateId == null) {
            throw new NullParameterException("Parameter stateId cannot be null.");
        }
        return list(City.class, "SELECT c FROM City c WHERE c.state.id = ?1 ORDER BY c.name", stateId);
    }
}
