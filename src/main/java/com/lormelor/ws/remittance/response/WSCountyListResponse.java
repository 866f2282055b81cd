/*
 * Adds one list field, countys, to the inherited code and message; it stays null until setCountys
 * fills it with the counties to return.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.County;

import java.util.List;

/**
 * Returns the counties of a state.
 */
public class WSCountyListResponse extends WSGenericResponse {

    private List<County> countys;

    public List<County> getCountys() {
        return countys;
    }

    public void setCountys(List<County> countys) {
        this.countys = countys;
    }
}
