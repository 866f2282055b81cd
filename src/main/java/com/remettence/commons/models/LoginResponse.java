package com.remettence.commons.models;

/**
 * The account data a sign-in answers with. It is not stored.
 */
public class LoginResponse {

    /**
     * Only the login and full name go back; no password or token is part of this answer.
     */
    private String login;
    private String fullName;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
