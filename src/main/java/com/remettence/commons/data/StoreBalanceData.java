package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.models.Store;
import com.remettence.commons.models.StoreBalance;

import java.util.Date;

/**
 * The credit that stores still have.
 */
public class StoreBalanceData extends AbstractData {

    /**
     * Stores and returns a balance row of the store whose creditLimit is the credit the store still
     * has: its credit limit plus its balance, or its balance alone for a prepaid store, which has
     * no credit.
     */
    public StoreBalance setStoreLimit(Long storeId) throws RegisterNotFoundException, NullParameterException, GeneralException {
        Store store = load(Store.class, storeId);
        StoreBalance storeBalance = new StoreBalance();
        storeBalance.setStore(store);
        // A null isPrePaid counts as not prepaid. With credit limit 500 and balance -120 the row
        // holds 380; a prepaid store with balance 200 holds 200.
        float creditLimit = Boolean.TRUE.equals(store.getIsPrePaid()) ? 0f : amount(store.getCrediLimit());
        storeBalance.setCreditLimit(creditLimit + amount(store.getBalance()));
        storeBalance.setBalanceDate(new Date());
        return save(storeBalance);
    }
}
