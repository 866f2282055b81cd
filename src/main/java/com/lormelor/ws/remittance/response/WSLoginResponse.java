/*
 * Extends the generic code-and-message response with three strings about the signed-in account:
 * its login, its full name and its token.
 */
package com.lormelor.ws.remittance.response;

/**
 * Answers a sign-in with the token that the other operations take.
 */
public class WSLoginResponse extends WSGenericResponse {

    private String login;
    /**
     * Holds the full name exactly as the caller sets it; nothing here formats or trims it.
     */
    private String fullName;
    /**
     * The getter returns it unchanged; nothing in this class creates or checks it.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
