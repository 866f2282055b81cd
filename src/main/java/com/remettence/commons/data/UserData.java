/*
 * Loads one user from a web-service request through the inherited load(Class, WsRequest), and
 * passes its exceptions straight to the caller.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.User;

/**
 * Users.
 */
public class UserData extends AbstractData {

    public User loadUser(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(User.class, request);
    }
}
