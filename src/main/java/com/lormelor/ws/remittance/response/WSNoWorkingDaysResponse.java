/*
 * Carries no-working-day results: a Boolean answer to a day check, one NoWorkingDays record and a
 * list of records. Each field stays null until it is set.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.NoWorkingDays;

import java.util.List;

public class WSNoWorkingDaysResponse extends WSGenericResponse {

    /**
     * A boxed Boolean, so null means no check result was set, which is distinct from false.
     */
    Boolean checkIfNoWorkingDay;
    NoWorkingDays noWorkingDays;
    List<NoWorkingDays> noWorkingDaysList;

    public Boolean getCheckIfNoWorkingDay() {
        return checkIfNoWorkingDay;
    }

    public void setCheckIfNoWorkingDay(Boolean checkIfNoWorkingDay) {
        this.checkIfNoWorkingDay = checkIfNoWorkingDay;
    }

    public NoWorkingDays getNoWorkingDays() {
        return noWorkingDays;
    }

    public void setNoWorkingDays(NoWorkingDays noWorkingDays) {
        this.noWorkingDays = noWorkingDays;
    }

    public List<NoWorkingDays> getNoWorkingDaysList() {
        return noWorkingDaysList;
    }

    public void setNoWorkingDaysList(List<NoWorkingDays> noWorkingDaysList) {
        this.noWorkingDaysList = noWorkingDaysList;
    }
}
