/*
 * Checks annulment periods on WSPeriodAnulmentMethod. Each lastPeriodAnulment call closes the open
 * period and opens a new one, so at most one has no endinnDate. Each token is accepted once.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Annulment periods.
 */
public class PeriodAnulmentTest extends WebServiceTest {

    @Test
    public void opensAPeriodAndClosesItWhenTheNextOpens() throws Exception {
        // With no periods yet, the first call opens one with no end date.
        String first = call("WSPeriodAnulmentMethod", "lastPeriodAnulment", login(), "1");
        assertEquals("0", code(first));
        assertNull(value(first, "endinnDate"));
        // The second call closes period 1, answers the new period 2 and leaves it as the only open
        // one.
        String second = call("WSPeriodAnulmentMethod", "lastPeriodAnulment", login(), "1");
        assertEquals("2", value(second, "id"));
        assertEquals("1", query("SELECT COUNT(*) FROM PeriodAnulment WHERE endinnDate IS NULL"));
        assertEquals("2", query("SELECT id FROM PeriodAnulment WHERE endinnDate IS NULL"));
        // savePeriodAnulment adds a third row, which loadPeriodAnulment then counts.
        assertEquals("0", code(call("WSPeriodAnulmentMethod", "savePeriodAnulment", login())));
        assertEquals(3, call("WSPeriodAnulmentMethod", "loadPeriodAnulment", login()).split("<periodAnulment>").length - 1);
    }

    @Test
    public void answersNoPeriodsAndTakesEachTokenOnce() throws Exception {
        String token = login();
        // With no periods the list answers 28, which still spends the token; every later call with
        // it answers 50.
        assertEquals("28", code(call("WSPeriodAnulmentMethod", "loadPeriodAnulment", token)));
        assertEquals("50", code(call("WSPeriodAnulmentMethod", "loadPeriodAnulment", token)));
        assertEquals("50", code(call("WSPeriodAnulmentMethod", "savePeriodAnulment", token)));
        assertEquals("50", code(call("WSPeriodAnulmentMethod", "lastPeriodAnulment", token, "1")));
        // A call with no token answers 2, and none of these calls stored a period.
        assertEquals("2", code(call("WSPeriodAnulmentMethod", "savePeriodAnulment")));
        assertEquals("0", query("SELECT COUNT(*) FROM PeriodAnulment"));
    }
}
