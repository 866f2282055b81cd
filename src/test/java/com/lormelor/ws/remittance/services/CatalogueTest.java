/*
 * Checks the catalogue calls that WSRemittence and WSRemittenceMethod share. Rows are seeded by
 * SQL, and the same assertions run against each endpoint in turn. Results are compared as the list
 * of every "name" element in the answer, so the names of nested records, such as a state's
 * country, appear in that list too. Separate tests pin the codes for an empty list (28) and for an
 * id that is not a number (999).
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The catalogue lists of WSRemittence and WSRemittenceMethod.
 */
public class CatalogueTest extends WebServiceTest {

    @Test
    public void listsTheCataloguesOnBothEndpoints() throws Exception {
        // The ids follow insertion order: Venezuela is country 1 and Colombia is country 2, Zulia
        // and Maracaibo belong to Venezuela, and Antioquia and Medellin belong to Colombia.
        sql("INSERT INTO Country (name) VALUES ('Venezuela'), ('Colombia')",
                "INSERT INTO State (name, country_id) VALUES ('Zulia', 1), ('Antioquia', 2)",
                "INSERT INTO City (name, state_id) VALUES ('Maracaibo', 1), ('Medellin', 2)",
                "INSERT INTO County (name, state_id) VALUES ('Mara', 1)",
                "INSERT INTO SaleType (name) VALUES ('Standard')",
                "INSERT INTO PaymentMethod (name) VALUES ('Cash'), ('Card')",
                "INSERT INTO Language (name) VALUES ('Spanish')",
                "INSERT INTO RemittanceStatus (name) VALUES ('STARTED'), ('PAID')");
        for (String endpoint : Arrays.asList("WSRemittence", "WSRemittenceMethod")) {
            String token = login();
            // Countries come back sorted by name, so Colombia comes before Venezuela even though
            // it was inserted second.
            assertEquals(Arrays.asList("Colombia", "Venezuela"), values(call(endpoint, "getCountries", token), "name"));
            // The state's answer carries its country, so the name list for country 1 is the
            // country "Venezuela" followed by the state "Zulia".
            assertEquals(Arrays.asList("Venezuela", "Zulia"), values(call(endpoint, "getStatesByCountry", token, "1"), "name"));
            assertEquals("Medellin", value(call(endpoint, "getCitiesByState", token, "2"), "name"));
            // getCountriesByState is expected to answer the county Mara of state 1.
            assertEquals("Mara", value(call(endpoint, "getCountriesByState", token, "1"), "name"));
            assertEquals(Collections.singletonList("Standard"), values(call(endpoint, "getSaleTypes", token), "name"));
            assertEquals(Arrays.asList("Card", "Cash"), values(call(endpoint, "getPaymentMethods", token), "name"));
            assertEquals(Collections.singletonList("Spanish"), values(call(endpoint, "getLanguages", token), "name"));
            // Statuses keep insertion order (STARTED, then PAID), unlike the payment methods
            // above, which come back sorted as Card, Cash.
            assertEquals(Arrays.asList("STARTED", "PAID"), values(call(endpoint, "getRemittenceStatus", token), "name"));
        }
    }

    @Test
    public void answers28ForAnEmptyListAndNoListForNoStatus() throws Exception {
        String token = login();
        // With no rows seeded, every list call here answers 28, and so does a state lookup for
        // country 7, which does not exist.
        assertEquals("28", code(call("WSRemittence", "getCountries", token)));
        assertEquals("28", code(call("WSRemittenceMethod", "getSaleTypes", token)));
        assertEquals("28", code(call("WSRemittence", "getStatesByCountry", token, "7")));
        // The status list is the exception: an empty table gives code 0 and no names rather than
        // 28.
        String statuses = call("WSRemittence", "getRemittenceStatus", token);
        assertEquals("0", code(statuses));
        assertEquals(Collections.emptyList(), values(statuses, "name"));
    }

    @Test
    public void answers999ForAnIdThatIsNoNumber() throws Exception {
        // "Zulia" in place of a state id cannot be read as a number, and the call answers 999.
        assertEquals("999", code(call("WSRemittence", "getCitiesByState", login(), "Zulia")));
    }
}
