/*
 * Checks how non-working days are set, checked and listed through WSRemittence and
 * WSRemittenceMethod. Both endpoints read and write the same dates, and one token serves many
 * calls. Setting a date that already has a row changes that row instead of adding another.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Non-working days.
 */
public class NoWorkingDaysTest extends WebServiceTest {

    @Test
    public void setsAndChecksNonWorkingDays() throws Exception {
        String token = login();
        // The arguments after the token are day, month, year, the non-working flag and a
        // description.
        assertEquals("0", code(call("WSRemittence", "setNoWorkingDay", token, "25", "12", "2026", "true", "Christmas")));
        assertEquals("0", code(call("WSRemittenceMethod", "setNoWorkingDay", token, "1", "1", "2027", "true", "New year")));
        // A date set with the flag true reads back true, while 24 December, which was never set,
        // reads false.
        assertEquals("true", value(call("WSRemittence", "checkIfNonWorkingDay", token, "25", "12", "2026"), "checkIfNoWorkingDay"));
        assertEquals("false", value(call("WSRemittenceMethod", "checkIfNonWorkingDay", token, "24", "12", "2026"), "checkIfNoWorkingDay"));
        assertEquals(Arrays.asList("Christmas", "New year"), values(call("WSRemittence", "loadNoWorkingDays", token), "description"));
    }

    @Test
    public void updatesTheRowOfADateThatHasOne() throws Exception {
        String token = login();
        call("WSRemittence", "setNoWorkingDay", token, "25", "12", "2026", "true", "Christmas");
        // The second call on the same date clears the flag and replaces the description, leaving
        // one row.
        call("WSRemittence", "setNoWorkingDay", token, "25", "12", "2026", "false", "Worked");
        assertEquals("false", value(call("WSRemittence", "checkIfNonWorkingDay", token, "25", "12", "2026"), "checkIfNoWorkingDay"));
        assertEquals(Arrays.asList("Worked"), values(call("WSRemittenceMethod", "loadNoWorkingDays", token), "description"));
    }

    @Test
    public void answersNoDaysAndMissingTokens() throws Exception {
        // With no dates stored the list answers 28. An unknown token answers 50, whereas a null
        // token is a missing field and answers 2.
        assertEquals("28", code(call("WSRemittence", "loadNoWorkingDays", login())));
        assertEquals("50", code(call("WSRemittence", "checkIfNonWorkingDay", "unknown", "25", "12", "2026")));
        assertEquals("2", code(call("WSRemittenceMethod", "setNoWorkingDay", null, "25", "12", "2026", "true", "Christmas")));
    }
}
