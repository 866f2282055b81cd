package com.lormelor.ws.remittance.response;

import java.util.List;

/**
 * Returns the entire sales amount of a store.
 */
public class WSEntireSalesAmountByStoreResponse extends WSGenericResponse {

    /**
     * Elements are boxed Float, so any element may be null.
     */
    private List<Float> amounts;

    public List<Float> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<Float> amounts) {
        this.amounts = amounts;
    }
}
