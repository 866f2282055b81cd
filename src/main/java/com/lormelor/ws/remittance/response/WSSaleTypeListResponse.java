/*
 * Extends the generic code-and-message response with a list of SaleType records, which stays null
 * until setSaleTypes is called.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.SaleType;

import java.util.List;

/**
 * Returns the list of sale types.
 */
public class WSSaleTypeListResponse extends WSGenericResponse {

    private List<SaleType> saleTypes;

    public List<SaleType> getSaleTypes() {
        return saleTypes;
    }

    public void setSaleTypes(List<SaleType> saleTypes) {
        this.saleTypes = saleTypes;
    }
}
