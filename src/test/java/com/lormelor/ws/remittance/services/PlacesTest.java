package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/**
 * Job 3: the places and people that WSReceiverMethod saves and loads.
 */
public class PlacesTest extends WebServiceTest {

    @Test
    public void savesPlacesAndPeopleAndAnswersThem() throws Exception {
        String country = call("WSReceiverMethod", "saveCountry");
        assertEquals("0", code(country));
        assertEquals("Venezuela", value(country, "name"));
        String state = call("WSReceiverMethod", "saveState");
        assertEquals("0", code(state));
        assertEquals("Dtto.Capital", value(state.substring(state.indexOf("</country>")), "name"));
        String city = call("WSReceiverMethod", "saveCity");
        assertEquals("0", code(city));
        assertEquals("Caracas", value(city, "name"));
        assertEquals("Condado", value(call("WSReceiverMethod", "saveCounty"), "name"));
        assertEquals("San Martin", value(call("WSReceiverMethod", "saveAddress"), "address"));
        String person = call("WSReceiverMethod", "savePerson");
        assertEquals("John", value(person, "firstName"));
        assertEquals("San Martin", value(person, "address"));
        assertEquals("5", query("SELECT COUNT(*) FROM Country"));

        assertEquals(Collections.nCopies(5, "Venezuela"), values(call("WSReceiverMethod", "loadCountry"), "name"));
        String states = call("WSReceiverMethod", "loadStateByCountry", value(state, "id"));
        assertEquals("0", code(states));
        assertEquals("Dtto.Capital", value(states.substring(states.indexOf("</country>")), "name"));
        String stateId = query("SELECT state_id FROM City WHERE id = " + value(city, "id"));
        assertEquals("Caracas", value(call("WSReceiverMethod", "loadCityByState", stateId), "name"));
    }

    @Test
    public void answersMissingAndUnknownPlaces() throws Exception {
        assertEquals("28", code(call("WSReceiverMethod", "loadCountry")));
        assertEquals("2", code(call("WSReceiverMethod", "loadStateByCountry")));
        assertEquals("2", code(call("WSReceiverMethod", "loadCityByState")));
        assertEquals("28", code(call("WSReceiverMethod", "loadCityByState", "99")));
    }
}
