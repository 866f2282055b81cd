/*
 * Checks that WSExchangeRateMethod stores a country's exchange rate and that WSRemittence answers
 * only the rate still open for that country. A second test shows that a token is accepted just
 * once by the saving call.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Exchange rates of countries.
 */
public class ExchangeRateTest extends WebServiceTest {

    @Test
    public void storesAnExchangeRateAndAnswersTheOpenOne() throws Exception {
        // The seeded rate of 30 for Venezuela ran from two days ago to yesterday, so it is already
        // closed when the new rate is saved.
        sql("INSERT INTO Country (name) VALUES ('Venezuela'), ('Colombia')",
                "INSERT INTO ExchangeRate (amount, beginingDate, endingDate, country_id)"
                        + " VALUES (30, DATEADD('DAY', -2, CURRENT_TIMESTAMP), DATEADD('DAY', -1, CURRENT_TIMESTAMP), 1)");
        String saved = call("WSExchangeRateMethod", "saveRatePaymentNetwork", login(), "40", "1");
        assertEquals("0", code(saved));
        assertEquals("40.0", value(saved, "amount"));
        assertEquals("Venezuela", value(saved, "name"));
        String token = login();
        // Country 1 answers 40.0 from the rate just saved, not the closed 30; Colombia has no rate
        // and answers 28.
        assertEquals("40.0", value(call("WSRemittence", "loadExchangeRateByCountryId", token, "1"), "amount"));
        assertEquals("28", code(call("WSRemittence", "loadExchangeRateByCountryId", token, "2")));
    }

    @Test
    public void takesEachTokenOnce() throws Exception {
        sql("INSERT INTO Country (name) VALUES ('Venezuela')");
        String token = login();
        call("WSExchangeRateMethod", "saveRatePaymentNetwork", token, "40", "1");
        // Reusing the spent token is refused with 50, and the table keeps only the first rate.
        assertEquals("50", code(call("WSExchangeRateMethod", "saveRatePaymentNetwork", token, "40", "1")));
        assertEquals("1", query("SELECT COUNT(*) FROM ExchangeRate"));
    }
}
