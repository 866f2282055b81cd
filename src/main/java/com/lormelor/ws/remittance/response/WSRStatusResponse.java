/*
 * Carries RemittanceHasRemittenceStatus records, one in remittanceHasRemittenceStatus and a list
 * in remittanceHasRemittenceStatusList. Neither is filled unless its setter is called, so a reader
 * must check for null.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.RemittanceHasRemittenceStatus;

import java.util.List;

public class WSRStatusResponse extends WSGenericResponse {

    /**
     * Fields have package access, so code in this package may set them without the setters.
     */
    RemittanceHasRemittenceStatus remittanceHasRemittenceStatus;
    List<RemittanceHasRemittenceStatus> remittanceHasRemittenceStatusList;

    public RemittanceHasRemittenceStatus getRemittanceHasRemittenceStatus() {
        return remittanceHasRemittenceStatus;
    }

    public void setRemittanceHasRemittenceStatus(RemittanceHasRemittenceStatus remittanceHasRemittenceStatus) {
        this.remittanceHasRemittenceStatus = remittanceHasRemittenceStatus;
    }

    public List<RemittanceHasRemittenceStatus> getRemittanceHasRemittenceStatusList() {
        return remittanceHasRemittenceStatusList;
    }

    public void setRemittanceHasRemittenceStatusList(List<RemittanceHasRemittenceStatus> remittanceHasRemittenceStatusList) {
        this.remittanceHasRemittenceStatusList = remittanceHasRemittenceStatusList;
    }
}
