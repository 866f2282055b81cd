/*
 * Extends the generic code-and-message response with a single Autoriza result and a list of them,
 * each behind a plain getter and setter; autorizar fills only the single result.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.response.WSGenericResponse;
import com.remettence.commons.models.Autoriza;

import java.util.List;

public class WSAutorizaResponse extends WSGenericResponse {

    Autoriza autoriza;
    List<Autoriza> autorizaList;

    public Autoriza getAutoriza() {
        return autoriza;
    }

    public void setAutoriza(Autoriza autoriza) {
        this.autoriza = autoriza;
    }

    public List<Autoriza> getAutorizaList() {
        return autorizaList;
    }

    public void setAutorizaList(List<Autoriza> autorizaList) {
        this.autorizaList = autorizaList;
    }
}
