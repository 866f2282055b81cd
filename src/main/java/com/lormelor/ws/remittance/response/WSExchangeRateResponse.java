/*
 * Pairs the inherited outcome code and message with a single ExchangeRate kept in exchangeRateOne,
 * which stays null until setExchangeRateOne is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.ExchangeRate;

/**
 * Carries one exchange rate.
 */
public class WSExchangeRateResponse extends WSGenericResponse {

    private ExchangeRate exchangeRateOne;

    public ExchangeRate getExchangeRateOne() {
        return exchangeRateOne;
    }

    public void setExchangeRateOne(ExchangeRate exchangeRateOne) {
        this.exchangeRateOne = exchangeRateOne;
    }
}
