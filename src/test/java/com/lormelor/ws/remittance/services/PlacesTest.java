/*
 * Checks the save and load calls for places and people on WSReceiverMethod, which take XML
 * fragments naming places by name rather than by id. Each save answers the record it stored,
 * including the places nested in it. Loads then show how many rows those saves created and how
 * states and cities are found again.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The places and people that WSReceiverMethod saves and loads.
 */
public class PlacesTest extends WebServiceTest {

    /**
     * The same address is sent alone to saveAddress and, wrapped in an address element, inside
     * savePerson.
     */
    private static final String ADDRESS = "<address>Av Larco 1</address><zipCode>15074</zipCode><cityName>Miraflores</cityName>"
            + "<country><name>Peru</name></country><state><name>Lima</name></state><city><name>Miraflores</name></city>"
            + "<county><name>Callao</name></county>";

    @Test
    public void savesThePlacesAndPeopleGivenAndAnswersThem() throws Exception {
        // A country is saved from its name and short name alone.
        String country = call("WSReceiverMethod", "saveCountry", "<name>Peru</name><shortName>PE</shortName>");
        assertEquals("0", code(country));
        assertEquals("Peru", value(country, "name"));
        assertEquals("PE", value(country, "shortName"));
        // The state names its country by name, so the answer holds the country before the state;
        // Lima is read after the country element closes.
        String state = call("WSReceiverMethod", "saveState", "<name>Lima</name><country><name>Peru</name></country>");
        assertEquals("0", code(state));
        assertEquals("Lima", value(state.substring(state.indexOf("</country>")), "name"));
        // The state of a city is saved in its country, as the state of a county is.
        String city = call("WSReceiverMethod", "saveCity", "<name>Miraflores</name><state><name>Lima</name><country><name>Peru</name></country></state>");
        assertEquals("0", code(city));
        assertEquals(Arrays.asList("Miraflores", "Peru", "Lima"), values(city, "name"));
        // The county's answer follows the same order as the city's: county, country, state.
        assertEquals(Arrays.asList("Callao", "Peru", "Lima"), values(call("WSReceiverMethod", "saveCounty",
                "<name>Callao</name><state><name>Lima</name><country><name>Peru</name></country></state>"), "name"));
        String address = call("WSReceiverMethod", "saveAddress", ADDRESS);
        assertEquals("Av Larco 1", value(address, "address"));
        assertEquals("Miraflores", value(address, "cityName"));
        String person = call("WSReceiverMethod", "savePerson", "<firstName>Rosa</firstName><email>rosa@mail.example</email><address>" + ADDRESS + "</address>");
        assertEquals("Rosa", value(person, "firstName"));
        assertEquals("Av Larco 1", value(person, "address"));

        // Six Peru names are expected: saveCountry, saveState, saveCity, saveCounty, saveAddress
        // and savePerson each name Peru once.
        assertEquals(Collections.nCopies(6, "Peru"), values(call("WSReceiverMethod", "loadCountry"), "name"));
        String states = call("WSReceiverMethod", "loadStateByCountry", value(state, "id"));
        assertEquals("0", code(states));
        assertEquals("Lima", value(states.substring(states.indexOf("</country>")), "name"));
        // The city's state is a separate row from the one saveState answered, so its id is read
        // from the City table.
        String stateId = query("SELECT state_id FROM City WHERE id = " + value(city, "id"));
        assertEquals("Miraflores", value(call("WSReceiverMethod", "loadCityByState", stateId), "name"));
    }

    @Test
    public void answersMissingAndUnknownPlaces() throws Exception {
        assertEquals("28", code(call("WSReceiverMethod", "loadCountry")));
        // Without the id argument both lookups answer 2; state 99 has no cities and answers 28.
        assertEquals("2", code(call("WSReceiverMethod", "loadStateByCountry")));
        assertEquals("2", code(call("WSReceiverMethod", "loadCityByState")));
        assertEquals("28", code(call("WSReceiverMethod", "loadCityByState", "99")));
    }
}
