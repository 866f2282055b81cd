package com.remettence.commons.utils;

/**
 * The login and password that an account is signed in with.
 */
public class AccountReference {

    /**
     * Neither field is checked or copied, and both stay null until their setters run.
     */
    private String login;
    private String password;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
