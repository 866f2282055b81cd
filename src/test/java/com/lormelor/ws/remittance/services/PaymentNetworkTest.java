/*
 * Checks payment networks, their delivery forms and their rates across WSPaymentNetworkMethod,
 * WSRatePaymentNetworkMethod, WSExchangeRateMethod and WSRemittence. Networks are seeded by SQL or
 * saved through the service, then read back as name lists or by counting XML elements. A token
 * spent on WSPaymentNetworkMethod is refused afterwards by it and by the other method endpoints,
 * so those calls each take a fresh login(), while WSRemittence reuses one token. Rate calls close
 * the open rate of a network before opening another, which keeps one open rate per network.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Payment networks, their delivery forms and their rates.
 */
public class PaymentNetworkTest extends WebServiceTest {

    @Test
    public void savesAndFindsPaymentNetworks() throws Exception {
        sql("INSERT INTO Country (name) VALUES ('Venezuela')",
                "INSERT INTO PaymentNetwork (name, enabled, country_id) VALUES ('Red VE', TRUE, 1)",
                "INSERT INTO DeliveryForm (name, paymentNetwork_id) VALUES ('Cash pick-up', 1), ('Deposit', 1)");
        // The saved network has no country, unlike the seeded Red VE.
        assertEquals("0", code(call("WSPaymentNetworkMethod", "savePaymentNetwork", login(), "Red Dos", "true")));
        // The list carries Red VE's country, so "Venezuela" comes before "Red VE", and Red Dos
        // adds only its own name.
        assertEquals(Arrays.asList("Venezuela", "Red VE", "Red Dos"),
                values(call("WSPaymentNetworkMethod", "loadPaymentNetwork", login()), "name"));
        String token = login();
        assertEquals(Arrays.asList("Venezuela", "Red VE"), values(call("WSRemittence", "loadPaymentNetworkByCountry", token, "1"), "name"));
        String forms = call("WSRemittence", "loadDeliveryFormByPamentNetwork", token, "1");
        // Splitting on the opening tag gives one more piece than there are tags: two forms give
        // three pieces, minus one is 2.
        assertEquals(2, forms.split("<deliveryForms>").length - 1);
        // Network 2 is the one just saved and has no forms, so it answers 28, as country 9 does.
        assertEquals("28", code(call("WSRemittence", "loadDeliveryFormByPamentNetwork", token, "2")));
        assertEquals("28", code(call("WSRemittence", "loadPaymentNetworkByCountry", token, "9")));
    }

    @Test
    public void takesEachTokenOnce() throws Exception {
        String token = login();
        // The first call with the token succeeds and spends it.
        assertEquals("0", code(call("WSPaymentNetworkMethod", "savePaymentNetwork", token, "Red Dos", "true")));
        // Every later use of the spent token answers 50, on this endpoint and on the rate and
        // exchange-rate endpoints alike.
        assertEquals("50", code(call("WSPaymentNetworkMethod", "loadPaymentNetwork", token)));
        assertEquals("50", code(call("WSPaymentNetworkMethod", "savePaymentNetwork", token, "Red Tres", "true")));
        assertEquals("50", code(call("WSRatePaymentNetworkMethod", "lastRatePaymentNetwork", token, "1")));
        assertEquals("50", code(call("WSRatePaymentNetworkMethod", "loadRatePaymentNetwork", token)));
        assertEquals("50", code(call("WSExchangeRateMethod", "lastRatePaymentNetwork", token, "1")));
        // A null or absent token is a missing field and answers 2 instead of 50.
        assertEquals("2", code(call("WSExchangeRateMethod", "lastRatePaymentNetwork", null, "1")));
        assertEquals("2", code(call("WSPaymentNetworkMethod", "loadPaymentNetwork")));
        // Only the first save went through, and none of the refused rate calls created a rate.
        assertEquals("1", query("SELECT COUNT(*) FROM PaymentNetwork"));
        assertEquals("0", query("SELECT COUNT(*) FROM RatePaymentNetwork"));
    }

    @Test
    public void savesRatesWithoutChangingTheirNetworkAndKeepsOneOpen() throws Exception {
        sql("INSERT INTO PaymentNetwork (name, enabled) VALUES ('Red 1', TRUE), ('Red 2', TRUE)");
        // Saving without a network id puts the rate on network 1, and the answer carries network
        // 1's name.
        String saved = call("WSRatePaymentNetworkMethod", "saveRatePaymentNetwork", login());
        assertEquals("0", code(saved));
        assertEquals("Red 1", value(saved, "name"));
        // The row still exists under the same name and is still enabled, so saving a rate left its
        // network unchanged.
        assertEquals("Red 1", query("SELECT name FROM PaymentNetwork WHERE id = 1 AND enabled"));

        // The open rate of network 1 is closed and another one opened on network 1; network 2,
        // which has none, gets one.
        assertEquals("Red 1", value(call("WSRatePaymentNetworkMethod", "lastRatePaymentNetwork", login(), "1"), "name"));
        // The WSExchangeRateMethod variant also opens a rate for the network it is given.
        assertEquals("Red 2", value(call("WSExchangeRateMethod", "lastRatePaymentNetwork", login(), "2"), "name"));
        // Network 1 now has the rate saved above, closed, plus one open rate; network 2 has only
        // its new open rate.
        assertEquals("2", query("SELECT COUNT(*) FROM RatePaymentNetwork WHERE paymentNetwork_id = 1"));
        assertEquals("1", query("SELECT COUNT(*) FROM RatePaymentNetwork WHERE paymentNetwork_id = 1 AND endingDate IS NULL"));
        assertEquals("1", query("SELECT COUNT(*) FROM RatePaymentNetwork WHERE paymentNetwork_id = 2 AND endingDate IS NULL"));
        String open = query("SELECT id FROM RatePaymentNetwork WHERE paymentNetwork_id = 1 AND endingDate IS NULL");
        // The id is read before the WSRemittence call, and the call returns that same open rate,
        // so this variant reads the open rate without opening another.
        assertEquals(open, value(call("WSRemittence", "lastRatePaymentNetwork", login(), "1"), "id"));

        // Three rates exist: two on network 1 and one on network 2. WSExchangeRateMethod lists
        // them without any token.
        assertEquals(3, call("WSRatePaymentNetworkMethod", "loadRatePaymentNetwork", login()).split("<ratePaymentNetwork>").length - 1);
        assertEquals(3, call("WSExchangeRateMethod", "loadRatePaymentNetwork").split("<ratePaymentNetwork>").length - 1);
        // Network 3 does not exist and has no rate, so the answer is 28.
        assertEquals("28", code(call("WSRemittence", "lastRatePaymentNetwork", login(), "3")));
    }
}
