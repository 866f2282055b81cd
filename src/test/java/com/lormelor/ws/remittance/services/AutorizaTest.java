package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Job 17: card authorisation.
 */
public class AutorizaTest extends WebServiceTest {

    @Test
    public void authorisesAnInitialLoad() throws Exception {
        String answer = call("WSAutorizaMethod", "autorizar", "POS", "35", "0");
        assertEquals("0", code(answer));
        assertEquals("570017", value(answer, "codigoAutorizacion"));
        assertEquals("OK", value(answer, "respuestaAutorizacion"));
    }

    @Test
    public void refusesMissingEmptyAndUnknownTransactions() throws Exception {
        String missing = call("WSAutorizaMethod", "autorizar", "POS", "35");
        assertEquals("2", code(missing));
        assertEquals("Field SubTipoTransaccion must not be Null", value(missing, "respuestaAutorizacion"));
        assertEquals("Field TipoTransaccion must not be empty",
                value(call("WSAutorizaMethod", "autorizar", "POS", "", "0"), "respuestaAutorizacion"));
        String unknown = call("WSAutorizaMethod", "autorizar", "POS", "35", "9");
        assertNull(code(unknown));
        assertEquals("NOT AUTHORIZED OPERATION", value(unknown, "respuestaAutorizacion"));
    }
}
