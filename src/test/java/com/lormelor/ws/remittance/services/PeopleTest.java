/*
 * Checks saving remitters for a store and receivers for a remitter, and finding receivers again by
 * email, phone or remitter. Searches go through WSRemittence with a token and through
 * WSReceiverMethod without one, and both must return the same id. WSReceiverMethod's XML save path
 * is also covered. Two helpers give fixed argument lists, so each test varies only the token, the
 * store or the remitter.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

/**
 * Receivers saved and found, and remitters saved for a store.
 */
public class PeopleTest extends WebServiceTest {

    /**
     * Runs before each test. The United States places (id 1) serve remitters, Venezuela (id 2)
     * serves receivers, Miami-Dade is the only county and store 1 is the only store.
     */
    @Before
    public void places() throws Exception {
        sql("INSERT INTO Country (name) VALUES ('United States'), ('Venezuela')",
                "INSERT INTO State (name, country_id) VALUES ('Florida', 1), ('Distrito Capital', 2)",
                "INSERT INTO City (name, state_id) VALUES ('Miami', 1), ('Caracas', 2)",
                "INSERT INTO County (name, state_id) VALUES ('Miami-Dade', 1)",
                "INSERT INTO Store (name, balance, crediLimit, isPrePaid) VALUES ('Store Miami', 0, 500, FALSE)");
    }

    private String saveRemittent(String token, String storeId) throws Exception {
        // After the names, phone and email come four place ids, all 1 to match the rows above,
        // then the street, the zip code and the store the remitter is saved for.
        return call("WSRemittence", "saveRemittent", token, "Juan", "Jose", "Lopez", "Diaz", "3055550101", "juan@mail.example",
                "1", "1", "1", "1", "1 Main St", "33101", storeId);
    }

    private String saveReceiver(String token, String remittentId) throws Exception {
        // This receiver mixes place forms: country "2", the state by name, city "2" and the county
        // "none". Then come the street, the zip code and the remitter the receiver belongs to.
        return call("WSRemittence", "saveReceiver", token, "Maria", "Luisa", "Rojas", "Mora", "582125550102", "maria@mail.example",
                "2", "Distrito Capital", "2", "none", "Av Urdaneta 10", "1010", remittentId);
    }

    @Test
    public void savesARemitterForAStore() throws Exception {
        String answer = saveRemittent(login(), "1");
        assertEquals("0", code(answer));
        assertEquals("Juan", value(answer, "firstName"));
        // Cutting the answer at the county element makes the first "name" found the county's, not
        // a name that appears earlier.
        assertEquals("Miami-Dade", value(answer.substring(answer.indexOf("<county>")), "name"));
        // The answer holds other ids before the remitter's, so the search starts at the remitter
        // element.
        String remittentId = value(answer.substring(answer.indexOf("<remittent>")), "id");
        // Saving also links the remitter to the store in StoreHasRemittent.
        assertEquals("1", query("SELECT store_id FROM StoreHasRemittent WHERE remittent_id = " + remittentId));
    }

    @Test
    public void refusesARemitterOfAnUnknownStoreOrWithoutToken() throws Exception {
        // Store 9 does not exist and gives 12; an unknown token gives 50; neither attempt leaves a
        // remitter behind.
        assertEquals("12", code(saveRemittent(login(), "9")));
        assertEquals("50", code(saveRemittent("unknown", "1")));
        assertEquals("0", query("SELECT COUNT(*) FROM Remittent"));
    }

    @Test
    public void savesAReceiverOfARemitterAndFindsIt() throws Exception {
        String token = login();
        String remittent = saveRemittent(token, "1");
        String remittentId = value(remittent.substring(remittent.indexOf("<remittent>")), "id");
        String answer = saveReceiver(token, remittentId);
        assertEquals("0", code(answer));
        String receiverId = value(answer, "id");
        // A state given by name is kept as a name, a county that is no id is left out.
        assertEquals("Distrito Capital", value(answer, "stateName"));
        assertNull(value(answer, "county"));

        // WSRemittence finds the receiver by email and by phone with the token.
        assertEquals(receiverId, value(call("WSRemittence", "loadReceiverByEmail", token, "maria@mail.example"), "id"));
        assertEquals(receiverId, value(call("WSRemittence", "loadReceiverByPhoneNumber", token, "582125550102"), "id"));
        // WSReceiverMethod finds the same receiver without a token, and also by the remitter it
        // was saved for.
        assertEquals(receiverId, value(call("WSReceiverMethod", "loadReceiverByEmail", "maria@mail.example"), "id"));
        assertEquals(receiverId, value(call("WSReceiverMethod", "loadReceiverByPhoneNumber", "582125550102"), "id"));
        assertEquals(receiverId, value(call("WSReceiverMethod", "loadReceiverByRemittent", remittentId), "id"));
    }

    @Test
    public void savesTheReceiverGivenToWSReceiverMethodAndListsIt() throws Exception {
        // WSReceiverMethod takes the whole person as an XML fragment, with its address and places
        // given by name.
        String answer = call("WSReceiverMethod", "saveReceiver", "<person><lastName>Quispe</lastName><email>rosa@mail.example</email>"
                + "<address><address>Av Larco 1</address><country><name>Peru</name></country><state><name>Lima</name></state>"
                + "<city><name>Miraflores</name></city><county><name>Callao</name></county></address></person>");
        assertEquals("0", code(answer));
        assertEquals("rosa@mail.example", value(answer, "email"));
        // getReceivers and listReceiver both answer the one saved receiver.
        assertEquals("Quispe", value(call("WSReceiverMethod", "getReceivers"), "lastName"));
        assertEquals("Quispe", value(call("WSReceiverMethod", "listReceiver"), "lastName"));
    }

    @Test
    public void answersUnknownRemittersAndReceivers() throws Exception {
        String token = login();
        // Remitter 9 does not exist, so saving a receiver for it answers 30.
        assertEquals("30", code(saveReceiver(token, "9")));
        assertEquals("28", code(call("WSRemittence", "loadReceiverByEmail", token, "nobody@mail.example")));
        assertEquals("28", code(call("WSReceiverMethod", "loadReceiverByPhoneNumber", "0")));
        assertEquals("28", code(call("WSReceiverMethod", "loadReceiverByRemittent", "9")));
        assertEquals("28", code(call("WSReceiverMethod", "getReceivers")));
        // With the remitter id left out the answer is 2, for a missing field.
        assertEquals("2", code(call("WSReceiverMethod", "loadReceiverByRemittent")));
        // A token that login() never gave answers 50 on WSRemittence.
        assertEquals("50", code(call("WSRemittence", "loadReceiverByPhoneNumber", "unknown", "0")));
    }
}
