/*
 * Checks store closing and the credit answer, for a credit store and a prepaid store on both
 * endpoints, and the code each endpoint gives for an unknown store.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * Store closings and the credit stores still have.
 */
public class StoreTest extends WebServiceTest {

    @Before
    public void stores() throws Exception {
        // Store 1 owes 150 against a crediLimit of 500; store 2 is prepaid and holds 300.
        sql("INSERT INTO Store (name, balance, crediLimit, isPrePaid) VALUES ('Credit', -150, 500, FALSE), ('Prepaid', 300, 50, TRUE)");
    }

    @Test
    public void closesStores() throws Exception {
        String token = login();
        assertEquals("Credit", value(call("WSRemittence", "setStoreClose", token, "1"), "name"));
        assertEquals("Prepaid", value(call("WSRemittenceMethod", "setStoreClose", token, "2"), "name"));
        assertEquals("2", query("SELECT COUNT(*) FROM StoreClose"));
        // For store 9, which does not exist, WSRemittence answers 12 while WSRemittenceMethod
        // answers 28.
        assertEquals("12", code(call("WSRemittence", "setStoreClose", token, "9")));
        assertEquals("28", code(call("WSRemittenceMethod", "setStoreClose", token, "9")));
    }

    @Test
    public void answersTheCreditOrBalanceOfAStore() throws Exception {
        String token = login();
        String credit = call("WSRemittence", "setStoreCreditLimit", token, "1");
        // For the credit store the answer is the limit plus the balance, 500 + (-150) = 350.0. For
        // the prepaid store it is the balance of 300.0 alone. The 350.0 is also written to
        // StoreBalance, as the query below checks.
        assertEquals("350.0", value(credit, "storeBalance"));
        assertEquals("500.0", value(credit, "limiteCredito"));
        assertEquals("false", value(credit, "isPrepaid"));
        String prepaid = call("WSRemittence", "setStoreCreditLimit", token, "2");
        assertEquals("300.0", value(prepaid, "storeBalance"));
        assertEquals("true", value(prepaid, "isPrepaid"));
        assertEquals("350.0", value(call("WSRemittenceMethod", "setStoreCreditLimit", token, "1"), "storeBalance"));
        assertEquals("300.0", value(call("WSRemittenceMethod", "setStoreCreditLimit", token, "2"), "storeBalance"));
        assertEquals("350.0", query("SELECT creditLimit FROM StoreBalance WHERE id = 1"));
        assertEquals("12", code(call("WSRemittence", "setStoreCreditLimit", token, "9")));
        assertEquals("28", code(call("WSRemittenceMethod", "setStoreCreditLimit", token, "9")));
    }
}
