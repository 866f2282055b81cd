/*
 * Drives saverRemittence and saverRemittenceLormelorWeb on WSRemittenceTest with positional
 * argument arrays built from store() and web(). Each case changes a single slot and checks the
 * answer code together with the rows and store balances left in the database. Later tests send
 * remittances first and then find them, total them by store and move them through statuses. The
 * web path depends on the static approval switch of CardPaymentProvider, which a test turns on and
 * resets.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lormelor.remittance.provider.CardPaymentProvider;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * Sending store and web remittances, finding them and changing their status.
 */
public class RemittanceTest extends WebServiceTest {

    /**
     * Runs before each test and seeds the odd cases as well as the usual ones: bank 2 has an empty
     * name, address 3 has an empty street, address 4 has no city name, network 2 is disabled,
     * store 2 is prepaid holding 300 and store 3 has credit of 1000000.
     */
    @Before
    public void referenceData() throws Exception {
        sql("INSERT INTO Country (name) VALUES ('United States'), ('Venezuela')",
                "INSERT INTO RemittanceStatus (name) VALUES ('STARTED'), ('PAID')",
                "INSERT INTO SaleType (name) VALUES ('Standard')",
                "INSERT INTO PaymentMethod (name) VALUES ('Cash')",
                "INSERT INTO Language (name) VALUES ('Spanish')",
                "INSERT INTO Currency (name) VALUES ('US Dollar'), ('Bolivar')",
                "INSERT INTO Bank (name) VALUES ('Banco de Venezuela'), ('')",
                "INSERT INTO Correspondent (name) VALUES ('Correspondent VE')",
                "INSERT INTO PaymentNetwork (name, enabled, country_id) VALUES ('Red VE', TRUE, 2), ('Red off', FALSE, 2)",
                "INSERT INTO DeliveryForm (name, paymentNetwork_id) VALUES ('Cash pick-up', 1)",
                "INSERT INTO ExchangeRate (amount, beginingDate, country_id) VALUES (36.5, CURRENT_TIMESTAMP, 2)",
                "INSERT INTO RatePaymentNetwork (amount, beginingDate, paymentNetwork_id) VALUES (2.5, CURRENT_TIMESTAMP, 1)",
                "INSERT INTO SalePrice (country_id, correspondent_id, saleType_id) VALUES (2, 1, 1)",
                "INSERT INTO SalePriceHistory (salePrice_id, amount, transferType, balanceTranference, beginningDate)"
                        + " VALUES (1, 5, 0, FALSE, CURRENT_TIMESTAMP)",
                "INSERT INTO Store (name, balance, crediLimit, isPrePaid) VALUES ('Credit', 0, 500, FALSE), ('Prepaid', 300, 0, TRUE),"
                        + " ('Big credit', 0, 1000000, FALSE)",
                "INSERT INTO Address (address, cityName, country_id) VALUES ('1 Main St', 'Miami', 1), ('Av Urdaneta 10', 'Caracas', 2),"
                        + " ('', 'Caracas', 2), ('No city', NULL, 2)",
                "INSERT INTO Person (firstName, lastName, enabled, address_id) VALUES ('Juan', 'Lopez', TRUE, 1),"
                        + " ('Maria', 'Rojas', TRUE, 2), ('Pedro', 'Rojas', TRUE, 2), ('Luis', 'Diaz', TRUE, 1)",
                "INSERT INTO Remittent (person_id) VALUES (1), (4)",
                "INSERT INTO Receiver (person_id) VALUES (2), (3)");
    }

    /**
     * The arguments of saverRemittence: 100 sent from remitter 1 to receiver 1 through store 1,
     * 105 paid, on payment network 1.
     */
    private Object[] store() {
        // The slots used below are: 0 the date, 2 the amount sent, 3 the amount paid, 6 the bank,
        // 9 the remitter, 10 the remitter's address, 11 the receiver, 12 the receiver's address,
        // 21 the store and 24 the payment network.
        return new Object[] {"12-12-2026", "gift", "100", "105", "false", "3650", "1", "svc", "0", "1", "1", "1", "2", "1", "1", "1",
            "1", "1", "1", "1", "2", "1", "1", null, "1", null, null, null, "1", "box1", "1"};
    }

    /**
     * The arguments of saverRemittenceLormelorWeb: those of the store remittance, without a store,
     * with payment information at the end.
     */
    private Object[] web() {
        Object[] store = store();
        Object[] web = Arrays.copyOf(store, store.length);
        // Moving slots 22 to 30 down to 21 to 29 drops the store id in slot 21 and keeps the rest
        // in order; for example, the payment network moves from slot 24 to 23.
        System.arraycopy(store, 22, web, 21, 9);
        // Slot 30 still holds a copy of the old last value after the shift, so it is overwritten
        // with the payment reference.
        web[30] = "card-1";
        return web;
    }

    private String send(Object[] remittance) throws Exception {
        return call("WSRemittenceTest", "saverRemittence", remittance);
    }

    /**
     * Builds a fresh store argument array with one slot replaced, so no case affects the next.
     */
    private Object[] store(int index, Object value) {
        Object[] remittance = store();
        remittance[index] = value;
        return remittance;
    }

    @Test
    public void sendsAStoreRemittance() throws Exception {
        String answer = send(store());
        assertEquals("0", code(answer));
        String number = value(answer, "remittanceNumber");
        assertNotNull(number);
        assertEquals(number, query("SELECT remittanceNumber FROM Remittance"));
        assertEquals("1", query("SELECT status_id FROM Remittance"));
        assertEquals("1", query("SELECT COUNT(*) FROM RemittanceHasRemittenceStatus WHERE remittanceStatus_id = 1 AND endingDate IS NULL"));
        // Store 1 works on credit, so the 105 paid is taken from its balance of 0, leaving -105.0.
        assertEquals("-105.0", query("SELECT balance FROM Store WHERE id = 1"));
        // The test expects the same stored value in the creation date and the creation hour.
        assertEquals(query("SELECT creationDate FROM Remittance"), query("SELECT creationHour FROM Remittance"));
    }

    @Test
    public void appliesTheAmountLimits() throws Exception {
        // An amount of 3001 is refused with 22 before any daily total counts.
        assertEquals("22", code(send(store(2, "3001"))));
        // Remittances of last year count for no limit.
        sql("INSERT INTO Remittance (amountOrigin, creationDate, receiver_id, remittent_id, store_id)"
                + " VALUES (200000, DATEADD('YEAR', -1, CURRENT_TIMESTAMP), 1, 1, 3)");
        // Sending through store 3 gives room for the large store total inserted below.
        Object[] remittance = store(21, "3");
        assertEquals("0", code(send(remittance)));
        // Receiver 1 now has 100 from the first send plus 4900 inserted, so another 100 makes 5100
        // for the day and is refused with 16.
        sql("INSERT INTO Remittance (amountOrigin, creationDate, receiver_id) VALUES (4900, CURRENT_TIMESTAMP, 1)");
        assertEquals("16", code(send(remittance)));
        // Switching to receiver 2 avoids the receiver total. Remitter 1 still has 100 plus 4850,
        // and one more 100 makes 5050, which is refused with 19.
        remittance[11] = "2";
        sql("INSERT INTO Remittance (amountOrigin, creationDate, remittent_id) VALUES (4850, CURRENT_TIMESTAMP, 1)");
        String remitterLimit = send(remittance);
        assertEquals("19", code(remitterLimit));
        assertEquals("Max amount daily per remittent.", value(remitterLimit, "message"));
        // Remitter 2 has sent nothing today, so this send passes.
        remittance[9] = "2";
        assertEquals("0", code(send(remittance)));
        // Store 3 now has 100 + 100 + 49800 for the day, and one more 100 makes 50100, which is
        // refused with 26.
        sql("INSERT INTO Remittance (amountOrigin, creationDate, store_id) VALUES (49800, CURRENT_TIMESTAMP, 3)");
        String storeLimit = send(remittance);
        assertEquals("26", code(storeLimit));
        assertEquals("Max amount daily per store.", value(storeLimit, "message"));
        // Only the two accepted sends got a remittance number; the inserted rows have none.
        assertEquals("2", query("SELECT COUNT(*) FROM Remittance WHERE remittanceNumber IS NOT NULL"));
    }

    @Test
    public void refusesADisabledNetworkAndWhatTheStoreCannotPay() throws Exception {
        // Network 2 is disabled and answers 23.
        assertEquals("23", code(send(store(24, "2"))));
        // Store 2 is prepaid with 300. Paying 301 is refused with 25, while paying exactly 300
        // passes and empties its balance.
        Object[] prepaid = store(21, "2");
        prepaid[3] = "301";
        assertEquals("25", code(send(prepaid)));
        prepaid[3] = "300";
        assertEquals("0", code(send(prepaid)));
        assertEquals("0.0", query("SELECT balance FROM Store WHERE id = 2"));
        // Store 1 has a credit limit of 500. Paying 501 is refused with 24, while paying 500
        // passes and leaves -500.0.
        assertEquals("24", code(send(store(3, "501"))));
        assertEquals("0", code(send(store(3, "500"))));
        assertEquals("-500.0", query("SELECT balance FROM Store WHERE id = 1"));
    }

    @Test
    public void answersTheRefusalsOfTheCorrespondentNetwork() throws Exception {
        // Each row gives a slot, a value and the message the correspondent network answers with
        // code 800: amount 0, the address with no street, address 1, which is in Miami, for the
        // receiver, and the bank with an empty name.
        String[][] refusals = {{"5", "0", "Monto Invalido"}, {"12", "3", "Direcci\u00f3n invalida"}, {"12", "1", "Ciudad invalida"},
            {"6", "2", "Banco desconocido"}};
        for (String[] refusal : refusals) {
            String answer = send(store(Integer.parseInt(refusal[0]), refusal[1]));
            assertEquals("800", code(answer));
            assertEquals(refusal[2], value(answer, "message"));
        }
        // No refused remittance is stored.
        assertEquals("0", query("SELECT COUNT(*) FROM Remittance"));
    }

    @Test
    public void answersTheCodeOfEachRecordThatIsMissing() throws Exception {
        // Each pair is a slot and the code expected when that slot holds 99, an id with no row.
        // Slots 9, 15, 16, 22 and 30 share 41, while the others each answer their own code.
        int[][] missing = {{21, 12}, {6, 9}, {9, 41}, {10, 7}, {11, 40}, {12, 8}, {13, 10}, {15, 41}, {16, 41}, {19, 14}, {20, 15},
            {22, 41}, {24, 47}, {30, 41}, {28, 13}};
        for (int[] record : missing) {
            assertEquals("argument " + record[0], String.valueOf(record[1]), code(send(store(record[0], "99"))));
        }
        // A date written as year/month/day is refused with 6.
        assertEquals("6", code(send(store(0, "2026/12/12"))));
        // An address with neither a city nor a city name is no address to send from or to.
        assertEquals("7", code(send(store(10, "4"))));
        // The same address 4 given as the receiver's address is refused with 8.
        assertEquals("8", code(send(store(12, "4"))));
        // In the web arguments slot 10 is still the remitter's address, because the shift only
        // moved slots from 22 onwards.
        Object[] web = web();
        web[10] = "4";
        assertEquals("7", code(call("WSRemittenceTest", "saverRemittenceLormelorWeb", web)));
        assertEquals("0", query("SELECT COUNT(*) FROM Remittance"));
    }

    @Test
    public void sendsAWebRemittanceOnceThePaymentIsApproved() throws Exception {
        // With the card provider not approving, the web remittance answers 31 and nothing is
        // stored.
        assertEquals("31", code(call("WSRemittenceTest", "saverRemittenceLormelorWeb", web())));
        assertEquals("0", query("SELECT COUNT(*) FROM Remittance"));
        CardPaymentProvider.setApproving(true);
        try {
            String answer = call("WSRemittenceTest", "saverRemittenceLormelorWeb", web());
            assertEquals("0", code(answer));
            assertNotNull(value(answer, "remittanceNumber"));
            assertEquals(value(answer, "creationDate"), value(answer, "creationHour"));
        } finally {
            // The switch is static, so it is reset in finally to keep later tests from sending
            // with approval on.
            CardPaymentProvider.setApproving(false);
        }
        // The web remittance has no store, and store 1's balance stays at 0.
        assertNull(query("SELECT store_id FROM Remittance"));
        assertEquals("0.0", query("SELECT balance FROM Store WHERE id = 1"));
    }

    @Test
    public void findsSentRemittances() throws Exception {
        // This runs before any send, so the list is empty; WSRemittanceMethod is called here
        // without a token.
        assertEquals("28", code(call("WSRemittanceMethod", "loadRemittance")));
        String number = value(send(store()), "remittanceNumber");
        // A second remittance paying 210 through store 1.
        send(store(3, "210"));
        String token = login();
        // Both endpoints find a remittance by its number. An unknown number gives 28, a missing
        // number gives 2, and a null or unknown token gives 50.
        assertEquals(number, value(call("WSRemittence", "getRemittancesByRemittanceNumber", token, number), "remittanceNumber"));
        assertEquals(number, value(call("WSRemittenceTest", "getRemittancesByRemittanceNumber", token, number), "remittanceNumber"));
        assertEquals("28", code(call("WSRemittenceTest", "getRemittancesByRemittanceNumber", token, "none")));
        assertEquals("2", code(call("WSRemittence", "getRemittancesByRemittanceNumber", token)));
        assertEquals("50", code(call("WSRemittence", "getRemittancesByRemittanceNumber", null, number)));
        assertEquals("50", code(call("WSRemittenceTest", "getRemittancesByRemittanceNumber", "unknown", number)));

        // Dates for the search are given as yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both remittances share the first two ids and today's date, so two are found. Changing
        // either id to 2, or searching days in 2000, finds none and answers 28.
        assertEquals(2, values(call("WSRemittence", "searchRemittance", token, "1", "1", today, today), "remittanceNumber").size());
        assertEquals("28", code(call("WSRemittence", "searchRemittance", token, "1", "2", today, today)));
        assertEquals("28", code(call("WSRemittence", "searchRemittance", token, "1", "1", "2000-01-01", "2000-01-02")));
        assertEquals("28", code(call("WSRemittence", "searchRemittance", token, "2", "1", today, today)));

        // Store 1's sales are the two amounts paid, 105 + 210 = 315.0.
        assertEquals("315.0", value(call("WSRemittence", "loadEntireSalesAmountByStore", token, "1"), "amounts"));
        assertEquals(2, values(call("WSRemittanceMethod", "loadRemittance"), "remittanceNumber").size());
        // Saving with no arguments answers 2.
        assertEquals("2", code(call("WSRemittanceMethod", "saveRemittance")));
    }

    @Test
    public void changesTheStatusOfARemittance() throws Exception {
        send(store());
        String token = login();
        // The arguments are the remittance, the new status, a third id and the comment. Moving to
        // PAID updates status_id and leaves PAID as the only open history row.
        String paid = call("WSRemittence", "updateRemittenceStatus", token, "1", "2", "1", "paid");
        assertEquals("0", code(paid));
        assertEquals("paid", value(paid, "comment"));
        assertEquals("2", query("SELECT status_id FROM Remittance"));
        assertEquals("2", query("SELECT remittanceStatus_id FROM RemittanceHasRemittenceStatus WHERE endingDate IS NULL"));
        assertEquals("0", code(call("WSRemittenceMethod", "updateRemittenceStatus", token, "1", "1", "1", "back")));
        assertEquals("1", query("SELECT status_id FROM Remittance"));
        // The first status row plus one row for each change gives 3 rows; each change closes the
        // open row, so one stays open.
        assertEquals("3", query("SELECT COUNT(*) FROM RemittanceHasRemittenceStatus"));
        assertEquals("1", query("SELECT COUNT(*) FROM RemittanceHasRemittenceStatus WHERE endingDate IS NULL"));
    }

    @Test
    public void refusesAStatusOfAnUnknownOrUnstartedRemittance() throws Exception {
        String token = login();
        // Remittance 9 does not exist and answers 28.
        assertEquals("28", code(call("WSRemittence", "updateRemittenceStatus", token, "9", "2", "1", "paid")));
        sql("INSERT INTO Remittance (amountOrigin) VALUES (10)");
        // The inserted remittance has no status. Unknown status 9 answers 28, while a known status
        // answers 2, and status_id stays null.
        assertEquals("28", code(call("WSRemittence", "updateRemittenceStatus", token, "1", "9", "1", "paid")));
        assertEquals("2", code(call("WSRemittenceMethod", "updateRemittenceStatus", token, "1", "2", "1", "paid")));
        assertNull(query("SELECT status_id FROM Remittance"));
    }
}
