/*
 * Wraps a single Remittance on top of WSGenericResponse. The field stays null until setRemittance
 * is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Remittance;

public class WSRemittenceResponse extends WSGenericResponse {

    private Remittance remittance;

    public Remittance getRemittance() {
        return remittance;
    }

    public void setRemittance(Remittance remittance) {
        this.remittance = remittance;
    }
}
