/*
 * Checks sign-in on both endpoints against the single account that WebServiceTest seeds, the token
 * each sign-in returns, and how later calls treat that token. A token from either endpoint works
 * on the other. A logout, a disabled account or a blacklisted address refuses the token
 * afterwards.
 */
package com.lormelor.ws.remittance.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Signing in and out, and the token and account checks of every call.
 */
public class SignInTest extends WebServiceTest {

    @Test
    public void signsInAndOutWithAToken() throws Exception {
        // Calls loginWS directly, not through login(), to check the fields besides the token.
        // fullName joins the seeded firstName and lastName.
        String answer = call("WSRemittence", "loginWS", "operator", "secret");
        assertEquals("0", code(answer));
        String token = value(answer, "token");
        assertNotNull(token);
        assertEquals("operator", value(answer, "login"));
        assertEquals("Ana Perez", value(answer, "fullName"));
        assertEquals("0", code(call("WSRemittence", "getRemittenceStatus", token)));
        assertEquals("0", code(call("WSRemittence", "logoutWS", token)));
        assertEquals("50", code(call("WSRemittence", "getRemittenceStatus", token)));
    }

    @Test
    public void signsInOnWSRemittenceMethodWithTheSameTokens() throws Exception {
        String answer = call("WSRemittenceMethod", "loginWS", "operator", "secret");
        assertEquals("Ana Perez", value(answer, "fullName"));
        String token = value(answer, "token");
        assertEquals("0", code(call("WSRemittence", "getRemittenceStatus", token)));
        assertEquals("0", code(call("WSRemittenceMethod", "logoutWS", token)));
        // A second logout with the same token answers 50, as getRemittenceStatus does after logout
        // in the test above.
        assertEquals("50", code(call("WSRemittenceMethod", "logoutWS", token)));
    }

    @Test
    public void refusesWrongAndMissingCredentialsAndTokens() throws Exception {
        assertEquals("1", code(call("WSRemittence", "loginWS", "operator", "wrong")));
        assertEquals("1", code(call("WSRemittence", "loginWS", "nobody", "secret")));
        // call leaves out arguments that are missing or null, so these requests lack the password
        // or the login and answer 2, as does getCountries without a token.
        assertEquals("2", code(call("WSRemittence", "loginWS", "operator")));
        assertEquals("2", code(call("WSRemittenceMethod", "loginWS", null, "secret")));
        assertEquals("2", code(call("WSRemittence", "getCountries")));
        assertEquals("50", code(call("WSRemittence", "getCountries", "unknown")));
    }

    @Test
    public void refusesADisabledAccountAtSignInAndAfter() throws Exception {
        String token = login();
        // Disables every account, which here is only the seeded one, after its token was issued.
        sql("UPDATE users SET enabled = FALSE");
        assertEquals("3", code(call("WSRemittence", "loginWS", "operator", "secret")));
        assertEquals("3", code(call("WSRemittenceMethod", "loginWS", "operator", "secret")));
        assertEquals("3", code(call("WSRemittence", "getRemittenceStatus", token)));
    }

    @Test
    public void refusesABlackListedAddressAtSignInAndAfter() throws Exception {
        String token = login();
        // call posts to localhost, so blacklisting the loopback address refuses the caller itself,
        // both at sign-in and for a token it already holds.
        sql("INSERT INTO IpBlackList (ipAddress) VALUES ('127.0.0.1')");
        assertEquals("1", code(call("WSRemittence", "loginWS", "operator", "secret")));
        assertEquals("1", code(call("WSRemittenceMethod", "loginWS", "operator", "secret")));
        assertEquals("1", code(call("WSRemittenceMethod", "getRemittenceStatus", token)));
    }
}
