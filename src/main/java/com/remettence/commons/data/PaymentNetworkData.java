/*
 * Three read-only lookups built on AbstractData.list. Each orders its rows by id so the order is
 * stable, and each throws EmptyListException instead of returning an empty list.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.models.DeliveryForm;
import com.remettence.commons.models.PaymentNetwork;

import java.util.List;

/**
 * Payment networks and their delivery forms.
 */
public class PaymentNetworkData extends AbstractData {

    public List<PaymentNetwork> loadPaymentNetwork() throws EmptyListException, NullParameterException, GeneralException {
        return list(PaymentNetwork.class, "SELECT p FROM PaymentNetwork p ORDER BY p.id");
    }

    public List<PaymentNetwork> loadPaymentNetworkByCountryId(Long countryId) throws EmptyListException, NullParameterException, GeneralException {
        // The country id is bound as ?1 through query, which binds its parameters in the order
        // given.
        return list(PaymentNetwork.class, "SELECT p FROM PaymentNetwork p WHERE p.country.id = ?1 ORDER BY p.id", countryId);
    }

    public List<DeliveryForm> loadDeliveryFormByPaymentNetworkId(Long paymentNetworkId) throws EmptyListException, NullParameterException, GeneralException {
        // A delivery form points to its network through paymentNetwork, so this filters on the id
        // of that link; no match throws EmptyListException.
        return list(DeliveryForm.class, "SELECT d FROM DeliveryForm d WHERE d.paymentNetwork.id = ?1 ORDER BY d.id", paymentNetworkId);
    }
}
