/*
 * Response body for a city listing: the outcome code and message inherited from WSGenericResponse,
 * plus a cities list that stays null until setCities is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.City;

import java.util.List;

/**
 * Returns the cities of a state.
 */
public class WSCityListResponse extends WSGenericResponse {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
