/*
 * Adds one list field, country, to the inherited code and message; it holds all the countries
 * returned and stays null until setCountry is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Country;

import java.util.List;

/**
 * Returns the list of countries.
 */
public class WSCountryListResponse extends WSGenericResponse {

    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }
}
