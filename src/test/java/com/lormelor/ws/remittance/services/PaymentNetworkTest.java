package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/**
 * Jobs 14 and 15: payment networks, their delivery forms and their rates.
 */
public class PaymentNetworkTest extends WebServiceTest {

    @Test
    public void savesAndFindsPaymentNetworks() throws Exception {
        sql("INSERT INTO Country (name) VALUES ('Venezuela')",
                "INSERT INTO PaymentNetwork (name, enabled, country_id) VALUES ('Red VE', TRUE, 1)",
                "INSERT INTO DeliveryForm (name, paymentNetwork_id) VALUES ('Cash pick-up', 1), ('Deposit', 1)");
        assertEquals("0", code(call("WSPaymentNetworkMethod", "savePaymentNetwork", login(), "Red Dos", "true")));
        assertEquals(Arrays.asList("Venezuela", "Red VE", "Red Dos"),
                values(call("WSPaymentNetworkMethod", "loadPaymentNetwork", login()), "name"));
        String token = login();
        assertEquals(Arrays.asList("Venezuela", "Red VE"), values(call("WSRemittence", "loadPaymentNetworkByCountry", token, "1"), "name"));
        String forms = call("WSRemittence", "loadDeliveryFormByPamentNetwork", token, "1");
        assertEquals(2, forms.split("<deliveryForms>").length - 1);
        assertEquals("28", code(call("WSRemittence", "loadDeliveryFormByPamentNetwork", token, "2")));
        assertEquals("28", code(call("WSRemittence", "loadPaymentNetworkByCountry", token, "9")));
    }

    @Test
    public void takesEachTokenOnce() throws Exception {
        String token = login();
        assertEquals("0", code(call("WSPaymentNetworkMethod", "savePaymentNetwork", token, "Red Dos", "true")));
        assertNull(code(call("WSPaymentNetworkMethod", "loadPaymentNetwork", token)));
        assertEquals("2", code(call("WSPaymentNetworkMethod", "loadPaymentNetwork")));
    }

    @Test
    public void savesRatesWithoutChangingTheirNetworkAndKeepsOneOpen() throws Exception {
        sql("INSERT INTO PaymentNetwork (name, enabled) VALUES ('Red 1', TRUE), ('Red 2', TRUE), ('Red 3', TRUE), ('Red 4', TRUE),"
                + " ('Red 5', TRUE), ('Red 6', TRUE)");
        String saved = call("WSRatePaymentNetworkMethod", "saveRatePaymentNetwork", login());
        assertEquals("0", code(saved));
        assertEquals("Red 1", value(saved, "name"));
        assertEquals("Red 1", query("SELECT name FROM PaymentNetwork WHERE id = 1 AND enabled"));

        // No open rate on network 6: one is opened; then it is closed and another one opened.
        assertEquals("Red 6", value(call("WSRatePaymentNetworkMethod", "lastRatePaymentNetwork", login(), "6"), "name"));
        assertEquals("0", code(call("WSExchangeRateMethod", "lastRatePaymentNetwork", "6")));
        assertEquals("2", query("SELECT COUNT(*) FROM RatePaymentNetwork WHERE paymentNetwork_id = 6"));
        assertEquals("1", query("SELECT COUNT(*) FROM RatePaymentNetwork WHERE paymentNetwork_id = 6 AND endingDate IS NULL"));
        String open = query("SELECT id FROM RatePaymentNetwork WHERE paymentNetwork_id = 6 AND endingDate IS NULL");
        assertEquals(open, value(call("WSRemittence", "lastRatePaymentNetwork", login(), "6"), "id"));

        assertEquals(3, call("WSRatePaymentNetworkMethod", "loadRatePaymentNetwork", login()).split("<ratePaymentNetwork>").length - 1);
        assertEquals(3, call("WSExchangeRateMethod", "loadRatePaymentNetwork").split("<ratePaymentNetwork>").length - 1);
        assertEquals("28", code(call("WSRemittence", "lastRatePaymentNetwork", login(), "2")));
    }
}
