/*
 * Drives the sale-price operations of WSRemittenceMethod, plus one lookup on WSRemittence, over
 * SOAP against a fresh database holding one row of each reference table and one sale price with no
 * payment method. One test saves and reads sale prices and adds two amounts to sale price 1. The
 * other checks that refused input writes no amount.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * Sale prices and the history of their amounts.
 */
public class SalePriceTest extends WebServiceTest {

    @Before
    public void referenceData() throws Exception {
        // These rows go into the empty per-test database, so each seeded row is addressed as id 1.
        // The sale price leaves paymentMethod_id unset.
        sql("INSERT INTO Country (name) VALUES ('Venezuela')", "INSERT INTO SaleType (name) VALUES ('Standard')",
                "INSERT INTO Enterprise (name) VALUES ('Lormelor')", "INSERT INTO PaymentMethod (name) VALUES ('Cash')",
                "INSERT INTO Correspondent (name) VALUES ('Correspondent VE')",
                "INSERT INTO SalePrice (enterprise_id, country_id, correspondent_id, saleType_id) VALUES (1, 1, 1, 1)");
    }

    @Test
    public void savesSalePricesAndKeepsOneOpenAmount() throws Exception {
        String token = login();
        String saved = call("WSRemittenceMethod", "saveSalePrice", token, "1", "1", "1", "1");
        assertEquals("0", code(saved));
        // Searching from the enterprise element makes value pick the name nested there rather than
        // an earlier name element in the answer.
        assertEquals("Lormelor", value(saved.substring(saved.indexOf("<enterprise>")), "name"));
        assertEquals("Lormelor", query("SELECT name FROM Enterprise"));
        assertEquals("Cash", value(saved.substring(saved.indexOf("<paymentMethod>")), "name"));
        assertEquals("1", query("SELECT paymentMethod_id FROM SalePrice WHERE id = 2"));
        // Splitting on the element gives one more piece than its count, so 3 means two sale
        // prices: the seeded one and the one just saved as id 2.
        assertEquals(3, call("WSRemittenceMethod", "loadSalePriceList", token).split("<salePriceList>").length);
        String loaded = call("WSRemittenceMethod", "loadSalePrice", token, "1");
        assertEquals("Standard", value(loaded.substring(loaded.indexOf("<saleType>")), "name"));

        assertEquals("0", code(call("WSRemittenceMethod", "createSalePriceHistory", token, "1", "5.0", "1", "false")));
        // Adding a second amount ends the first, so only one history stays without endingDate. The
        // last history and the country lookup both give 7.5.
        assertEquals("0", code(call("WSRemittenceMethod", "createSalePriceHistory", token, "1", "7.5", "2", "true")));
        String last = call("WSRemittenceMethod", "loadLastSalePriceHistoryBySalePriceId", token, "1");
        assertEquals("7.5", value(last, "amount"));
        assertEquals("true", value(last, "balanceTranference"));
        assertEquals("1", query("SELECT COUNT(*) FROM SalePriceHistory WHERE endingDate IS NULL"));
        assertEquals("7.5", value(call("WSRemittence", "loadSalePriceByCountryId", token, "1", "1", "1"), "amount"));
    }

    @Test
    public void refusesNegativeAmountsAndUnknownSalePrices() throws Exception {
        String token = login();
        assertEquals("25", code(call("WSRemittenceMethod", "createSalePriceHistory", token, "1", "-1", "1", "false")));
        assertEquals("28", code(call("WSRemittenceMethod", "createSalePriceHistory", token, "9", "1", "1", "false")));
        // Sale price 1 exists but has no history yet, which answers the same code 28 as an unknown
        // id.
        assertEquals("28", code(call("WSRemittenceMethod", "loadLastSalePriceHistoryBySalePriceId", token, "1")));
        assertEquals("28", code(call("WSRemittenceMethod", "loadSalePrice", token, "9")));
        assertEquals("28", code(call("WSRemittence", "loadSalePriceByCountryId", token, "1", "1", "9")));
        assertEquals("0", query("SELECT COUNT(*) FROM SalePriceHistory"));
    }
}
