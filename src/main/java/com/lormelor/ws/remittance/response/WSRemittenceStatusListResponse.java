/*
 * Returns a list of RemittanceStatus values on top of WSGenericResponse. getRemittanceStatuses
 * yields null, not an empty list, if the setter was never called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.RemittanceStatus;

import java.util.List;

public class WSRemittenceStatusListResponse  extends WSGenericResponse{

    private List<RemittanceStatus> remittanceStatuses;

    public List<RemittanceStatus> getRemittanceStatuses() {
        return remittanceStatuses;
    }

    public void setRemittanceStatuses(List<RemittanceStatus> remittanceStatuses) {
        this.remittanceStatuses = remittanceStatuses;
    }
}
