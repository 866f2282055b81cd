/*
 * Extends the generic code-and-message response with two separate fields, a remittance list and
 * one remittance; a caller fills the one its operation produces, and the other stays null.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Remittance;

import java.util.List;

/**
 * Carries remittances: the list in remittance and a single one in remittanceOne.
 */
public class WSRemittanceResponse extends WSGenericResponse {

    private List<Remittance> remittance;
    /**
     * Not derived from the list; setting either field leaves the other unchanged.
     */
    private Remittance remittanceOne;

    public List<Remittance> getRemittance() {
        return remittance;
    }

    public void setRemittance(List<Remittance> remittance) {
        this.remittance = remittance;
    }

    public Remittance getRemittanceOne() {
        return remittanceOne;
    }

    public void setRemittanceOne(Remittance remittanceOne) {
        this.remittanceOne = remittanceOne;
    }
}
