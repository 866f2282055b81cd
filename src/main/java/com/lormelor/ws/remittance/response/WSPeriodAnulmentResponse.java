package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.PeriodAnulment;

import java.util.List;

/**
 * Carries period annulments. The list field is named like its element type, so inside this class
 * PeriodAnulment as an expression refers to the field.
 */
public class WSPeriodAnulmentResponse extends WSGenericResponse{
    PeriodAnulment periodAnulmentOne;
    List<PeriodAnulment> PeriodAnulment;

    public PeriodAnulment getPeriodAnulmentOne() {
        return periodAnulmentOne;
    }

    public void setPeriodAnulmentOne(PeriodAnulment periodAnulmentOne) {
        this.periodAnulmentOne = periodAnulmentOne;
    }

    public List<PeriodAnulment> getPeriodAnulment() {
        return PeriodAnulment;
    }

    public void setPeriodAnulment(List<PeriodAnulment> PeriodAnulment) {
        this.PeriodAnulment = PeriodAnulment;
    }
}
