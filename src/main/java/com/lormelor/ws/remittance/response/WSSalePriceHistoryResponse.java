package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.SalePriceHistory;

import java.util.List;

/**
 * Carries sale price history. The list is in salePriceHistory and a single entry is in
 * salePriceHistoryOne.
 */
public class WSSalePriceHistoryResponse extends WSGenericResponse {

    List<SalePriceHistory> salePriceHistory;
    SalePriceHistory salePriceHistoryOne;

    public List<SalePriceHistory> getSalePriceHistory() {
        return salePriceHistory;
    }

    public void setSalePriceHistory(List<SalePriceHistory> salePriceHistory) {
        this.salePriceHistory = salePriceHistory;
    }

    public SalePriceHistory getSalePriceHistoryOne() {
        return salePriceHistoryOne;
    }

    public void setSalePriceHistoryOne(SalePriceHistory salePriceHistoryOne) {
        this.salePriceHistoryOne = salePriceHistoryOne;
    }
}
