package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.models.Store;
import com.remettence.commons.models.StoreClose;

import java.util.Date;

/**
 * Closings of stores.
 */
public class StoreCloseData extends AbstractData {

    /**
     * Stores a closing of a store at a date. An unknown store throws RegisterNotFoundException.
     */
    public StoreClose setStoreClose(Long storeId, Date closeDate) throws RegisterNotFoundException, NullParameterException, GeneralException {
        StoreClose storeClose = new StoreClose();
        // The store is loaded first, so an unknown id throws before anything is saved. closeDate
        // is stored as given.
        storeClose.setStore(load(Store.class, storeId));
        storeClose.setCloseDate(closeDate);
        return save(storeClose);
    }
}
