/*
 * Reads payment-network rates through AbstractData: one query returns a network's current rate,
 * picked by first, and another lists every rate ordered by id.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.RatePaymentNetwork;

import java.util.List;

/**
 * Rates of payment networks.
 */
public class RatePaymentNetworkData extends AbstractData {

    /**
     * The open rate (no ending date) of a payment network. None throws RegisterNotFoundException.
     */
    public RatePaymentNetwork lastRatePaymentNetwork(Long paymentNetworkId) throws RegisterNotFoundException, NullParameterException, GeneralException {
        // Rejected at once, so callers get NullParameterException instead of a query bound to
        // null.
        if (paymentNetworkId == null) {
            throw new NullParameterException("Parameter paymentNetworkId cannot be null.");
        }
        // Among the open rows, the latest beginning date wins and the higher id breaks ties; for
        // example, rows with ids 3 and 5 that start on the same day give 5.
        return first(RatePaymentNetwork.class, "SELECT r FROM RatePaymentNetwork r WHERE r.paymentNetwork.id = ?1 AND r.endingDate IS NULL"
                + " ORDER BY r.beginingDate DESC, r.id DESC", paymentNetworkId);
    }

    /**
     * Every rate of every payment network.
     */
    public List<RatePaymentNetwork> loadPaymentNetwork(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        // The request argument is not read; an empty table throws EmptyListException from list.
        return list(RatePaymentNetwork.class, "SELECT r FROM RatePaymentNetwork r ORDER BY r.id");
    }
}
