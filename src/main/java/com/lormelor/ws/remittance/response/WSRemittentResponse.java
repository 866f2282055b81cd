/*
 * Adds one Remittent to the inherited code and message; its type matches what
 * PersonData.loadRemittent and saveRemittent return.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Remittent;

/**
 * Holds a single remitter.
 */
public class WSRemittentResponse extends WSGenericResponse {

    private Remittent remittent;

    public Remittent getRemittent() {
        return remittent;
    }

    public void setRemittent(Remittent remittent) {
        this.remittent = remittent;
    }
}
