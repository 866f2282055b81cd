/*
 * Finds a country's current exchange rate with one query through AbstractData.first, which keeps
 * only the first row.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.models.ExchangeRate;

/**
 * Exchange rates of countries.
 */
public class ExchangeRateData extends AbstractData {

    /**
     * The open exchange rate (no ending date) of a country. None throws RegisterNotFoundException.
     */
    public ExchangeRate lastExchangeRateByCountryId(Long countryId) throws RegisterNotFoundException, NullParameterException, GeneralException {
        // Fails at once on a null id instead of running a query with a null parameter.
        if (countryId == null) {
            throw new NullParameterException("Parameter countryId cannot be null.");
        }
        // Ties on the beginning date go to the higher id: two open rates that start on the same
        // day, with ids 7 and 9, give 9.
        return first(ExchangeRate.class, "SELECT e FROM ExchangeRate e WHERE e.country.id = ?1 AND e.endingDate IS NULL"
                + " ORDER BY e.beginingDate DESC, e.id DESC", countryId);
    }
}
