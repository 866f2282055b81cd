/*
 * Adds a state list to the inherited code and message; it matches the List<State> that
 * ReceiverData.loadStateByCountry returns.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.State;

import java.util.List;

/**
 * Returns the states of a country.
 */
public class WSStateListResponse extends WSGenericResponse {

    private List<State> state;

    public List<State> getState() {
        return state;
    }

    public void setState(List<State> state) {
        this.state = state;
    }
}
