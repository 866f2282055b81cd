package com.remettence.commons.data;

import com.remettence.commons.exceptions.DisabledAccountException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.InvalidAccountException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.models.IpBlackList;
import com.remettence.commons.models.LoginResponse;
import com.remettence.commons.models.User;
import com.remettence.commons.utils.AccountReference;

/**
 * Accounts: the users that sign in, and the remote addresses that may not.
 */
public class AccountData extends AbstractData {

    /**
     * Checks a login and its password and returns the account's login and full name. An unknown
     * login or another password throws InvalidAccountException, a disabled account
     * DisabledAccountException.
     */
    public LoginResponse validateAccount(AccountReference accountReference)
            throws InvalidAccountException, DisabledAccountException, NullParameterException, GeneralException {
        // Any of the three being null stops here, before the database is read.
        if (accountReference == null || accountReference.getLogin() == null || accountReference.getPassword() == null) {
            throw new NullParameterException("Parameters login and password cannot be null.");
        }
        // An unknown login throws InvalidAccountException here, before the password is compared.
        User user = accountEnabled(accountReference.getLogin());
        // The password is checked before the enabled flag, so a disabled account with a wrong
        // password reports a wrong password.
        if (!accountReference.getPassword().equals(user.getPassword())) {
            throw new InvalidAccountException("Wrong password.");
        }
        // A null enabled flag counts as disabled.
        if (!Boolean.TRUE.equals(user.getEnabled())) {
            throw new DisabledAccountException("Disabled account.");
        }
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setLogin(user.getLogin());
        // A null first or last name appears as the text null in the joined name.
        loginResponse.setFullName(user.getFirstName() + " " + user.getLastName());
        return loginResponse;
    }

    /**
     * Returns the user with that login, whose getEnabled() tells if the account may be used.
     */
    public User accountEnabled(String login) throws InvalidAccountException, GeneralException {
        try {
            // There is no ORDER BY, so when several users share a login, which one is returned is
            // up to the database.
            return first(User.class, "SELECT u FROM User u WHERE u.login = ?1", login);
        } catch (RegisterNotFoundException ex) {
            throw new InvalidAccountException("Account " + login + " not found.");
        }
    }

    public boolean isIpAddresInBlackList(String ipAddress) throws GeneralException {
        // True when at least one row holds exactly this address.
        return !query(IpBlackList.class, "SELECT b FROM IpBlackList b WHERE b.ipAddress = ?1", ipAddress).isEmpty();
    }
}
