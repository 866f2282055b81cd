/*
 * Carries sale prices, one in salePrice and a list in salePriceList. Either may be filled
 * independently, and both stay null until set.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.SalePrice;

import java.util.List;

public class WSSalePriceResponse extends  WSGenericResponse {
    SalePrice salePrice;
    /**
     * Stored and returned as the same list reference.
     */
    List<SalePrice> salePriceList;

    public SalePrice getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(SalePrice salePrice) {
        this.salePrice = salePrice;
    }

    public List<SalePrice> getSalePriceList() {
        return salePriceList;
    }

    public void setSalePriceList(List<SalePrice> salePriceList) {
        this.salePriceList = salePriceList;
    }
}
