/*
 * Carries store-close records, one in storeClose and a list in storeCloseList. Both stay null
 * until set and are visible to the whole package.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.StoreClose;

import java.util.List;

public class WSStoreCloseResponse  extends WSGenericResponse{
    StoreClose storeClose;
    /**
     * The getter returns this list itself, not a copy.
     */
    List<StoreClose> storeCloseList;

    public StoreClose getStoreClose() {
        return storeClose;
    }

    public void setStoreClose(StoreClose storeClose) {
        this.storeClose = storeClose;
    }

    public List<StoreClose> getStoreCloseList() {
        return storeCloseList;
    }

    public void setStoreCloseList(List<StoreClose> storeCloseList) {
        this.storeCloseList = storeCloseList;
    }
}
