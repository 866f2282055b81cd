/*
 * Checks card authorisation on WSAutorizaMethod. It covers one approved request and the answers
 * for a missing field, an empty field, an unknown subtype and an unknown token, each read from the
 * XML answer's code and named elements.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Card authorisation.
 */
public class AutorizaTest extends WebServiceTest {

    @Test
    public void authorisesAnInitialLoad() throws Exception {
        // After the token come "POS", the TipoTransaccion "35" and the SubTipoTransaccion "0". The
        // refusals below show this order by dropping the last value and by emptying the middle
        // one.
        String answer = call("WSAutorizaMethod", "autorizar", login(), "POS", "35", "0");
        assertEquals("0", code(answer));
        assertEquals("570017", value(answer, "codigoAutorizacion"));
        assertEquals("OK", value(answer, "respuestaAutorizacion"));
    }

    @Test
    public void refusesMissingEmptyAndUnknownTransactionsAndUnknownTokens() throws Exception {
        String token = login();
        String missing = call("WSAutorizaMethod", "autorizar", token, "POS", "35");
        assertEquals("2", code(missing));
        assertEquals("Field SubTipoTransaccion must not be Null", value(missing, "respuestaAutorizacion"));
        assertEquals("Field TipoTransaccion must not be empty",
                value(call("WSAutorizaMethod", "autorizar", token, "POS", "", "0"), "respuestaAutorizacion"));
        // An unknown subtype gets no code element at all, only the refusal text.
        String unknown = call("WSAutorizaMethod", "autorizar", token, "POS", "35", "9");
        assertNull(code(unknown));
        assertEquals("NOT AUTHORIZED OPERATION", value(unknown, "respuestaAutorizacion"));
        // A token that login() never gave is refused with 50, and no authorisation code is
        // returned.
        String anonymous = call("WSAutorizaMethod", "autorizar", "unknown", "POS", "35", "0");
        assertEquals("50", code(anonymous));
        assertNull(value(anonymous, "codigoAutorizacion"));
    }
}
