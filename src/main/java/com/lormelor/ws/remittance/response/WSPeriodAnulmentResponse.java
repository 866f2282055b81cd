/*
 * Extends WSGenericResponse with two package-private fields, so classes in this package can read
 * or assign them directly as well as through the accessors.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.PeriodAnulment;

import java.util.List;

/**
 * Carries period annulments: the list, or a single one in periodAnulmentOne.
 */
public class WSPeriodAnulmentResponse extends WSGenericResponse{
    PeriodAnulment periodAnulmentOne;
    /**
     * The getter returns this list by reference, so a caller who changes it changes what this
     * response holds.
     */
    List<PeriodAnulment> periodAnulment;

    public PeriodAnulment getPeriodAnulmentOne() {
        return periodAnulmentOne;
    }

    public void setPeriodAnulmentOne(PeriodAnulment periodAnulmentOne) {
        this.periodAnulmentOne = periodAnulmentOne;
    }

    public List<PeriodAnulment> getPeriodAnulment() {
        return periodAnulment;
    }

    public void setPeriodAnulment(List<PeriodAnulment> periodAnulment) {
        this.periodAnulment = periodAnulment;
    }
}
