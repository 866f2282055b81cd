/*
 * Loads one store from a web-service request through the inherited load(Class, WsRequest), and
 * passes its exceptions straight to the caller.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Store;

/**
 * Stores.
 */
public class StoreData extends AbstractData {

    public Store loadStore(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Store.class, request);
    }
}
