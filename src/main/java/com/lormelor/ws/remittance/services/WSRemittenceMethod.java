/*
 * Exposes a stateless SOAP endpoint for a remittance back office. It covers login and logout,
 * reference lists (remittance statuses, countries, states, cities, counties, sale types, payment
 * methods, languages), sale prices and their history, non-working days, remittance status changes,
 * store closes and store credit limits. Every operation except loginWS takes a token. Apart from
 * logoutWS, each runs the same gate in the same order: null token, token-to-consumer lookup
 * through LormelorAuthProvider, enabled check on that consumer's account, then a blacklist check
 * on the caller's remote address. Only then does it call a commons data class and map the outcome
 * to a string code plus the message ResponseCodes.codes holds for it, "0" meaning success.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSCityListResponse;
import com.lormelor.ws.remittance.response.WSCountryListResponse;
import com.lormelor.ws.remittance.response.WSCountyListResponse;
import com.lormelor.ws.remittance.response.WSLanguageListResponse;
import com.lormelor.ws.remittance.response.WSLoginResponse;
import com.lormelor.ws.remittance.response.WSNoWorkingDaysResponse;
import com.lormelor.ws.remittance.response.WSPaymentMethodListResponse;
import com.lormelor.ws.remittance.response.WSRStatusResponse;
import com.lormelor.ws.remittance.response.WSRemittenceStatusListResponse;
import com.lormelor.ws.remittance.response.WSSalePriceHistoryResponse;
import com.lormelor.ws.remittance.response.WSSalePriceResponse;
import com.lormelor.ws.remittance.response.WSSaleTypeListResponse;
import com.lormelor.ws.remittance.response.WSStateListResponse;
import com.lormelor.ws.remittance.response.WSStoreBalanceResponse;
import com.lormelor.ws.remittance.response.WSStoreCloseResponse;
import com.remettence.commons.data.AccountData;
import com.remettence.commons.data.NoWorkingDaysData;
import com.remettence.commons.data.RemittanceData;
import com.remettence.commons.data.RemittanceHasRemittenceStatusData;
import com.remettence.commons.data.SalePriceData;
import com.remettence.commons.data.StoreBalanceData;
import com.remettence.commons.data.StoreCloseData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.CreditLimitExcededException;
import com.remettence.commons.exceptions.DisabledAccountException;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.InvalidAccountException;
import com.remettence.commons.exceptions.NegativeBalanceException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Correspondent;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.County;
import com.remettence.commons.models.Enterprise;
import com.remettence.commons.models.Language;
import com.remettence.commons.models.LoginResponse;
import com.remettence.commons.models.NoWorkingDays;
import com.remettence.commons.models.PaymentMethod;
import com.remettence.commons.models.RemittanceHasRemittenceStatus;
import com.remettence.commons.models.RemittanceStatus;
import com.remettence.commons.models.SalePrice;
import com.remettence.commons.models.SalePriceHistory;
import com.remettence.commons.models.SaleType;
import com.remettence.commons.models.State;
import com.remettence.commons.models.StoreBalance;
import com.remettence.commons.models.StoreClose;
import com.remettence.commons.utils.AccountReference;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import net.oauth.lormelor.provider.core.LormelorAuthProvider;

/**
 * As an EJB stateless bean, instances are pooled and may serve different callers in turn, so
 * nothing per request is kept in fields. Each public method becomes a web service operation under
 * the name given in its operationName attribute.
 */
@WebService
@Stateless
public class WSRemittenceMethod {

    /**
     * Injected by the container. getMessageContext() on it returns the message context of the
     * invocation being served, which is how each method reaches the HTTP request and the caller's
     * address.
     */
    @Resource
    WebServiceContext context;

    /**
     * The only operation that needs no token. It checks both credentials for null, validates them
     * through AccountData, rejects blacklisted caller addresses, then issues an access token for
     * the login. On success the response carries code "0", the login and full name from the
     * validation result, and the new token. On failure it carries only a code and its message.
     */
    @WebMethod(operationName = "loginWS")
    public WSLoginResponse loginWS(String login,
            String password) {
        // Created before the try so that every catch can fill it; whichever path runs, this one
        // object is returned.
        WSLoginResponse response = new WSLoginResponse();
        try {

            // A null login or password maps to code "2"; empty strings pass this check and go on
            // to validation.
            if (login == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            if (password == null) {
                throw new NullParameterException("Parameter password cannot be null.");
            }
            MessageContext mc = context.getMessageContext();
            // MessageContext.SERVLET_REQUEST is a static key read here through the instance. Its
            // value is the HTTP servlet request, and every gated operation in this class reads the
            // caller's address the same way.
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            // getRemoteAddr gives the address of the connecting client or of the last proxy in
            // front of it, so behind a proxy the blacklist check sees the proxy's address.
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            AccountReference accountReference = new AccountReference();
            accountReference.setLogin(login);
            accountReference.setPassword(password);
            // Credentials are validated before the address check, so when validateAccount throws,
            // the blacklist is never consulted and the caller gets whatever code that exception
            // maps to below.
            LoginResponse loginResponse = accountData.validateAccount(accountReference);
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                 throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // Reached only once validation and the address check have both passed, so a failed
            // login never creates a token.
            String token = LormelorAuthProvider.generateAccessToken(login);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setLogin(loginResponse.getLogin());
            response.setFullName(loginResponse.getFullName());
            response.setToken(token);
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));         
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Ends a session by removing the consumer bound to the token. Unlike the other token-taking
     * operations, it also calls validateToken, and it does not check whether the account is
     * enabled or the address blacklisted.
     */
    @WebMethod(operationName = "logoutWS")
    public WSLoginResponse logoutWS(String token) {
        WSLoginResponse response = new WSLoginResponse();

        try {
            // The null check comes before any provider call and maps to "2".
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            // A token unknown to the provider yields no consumer. Both this case and a failed
            // validateToken map to code "50".
            String consumer = LormelorAuthProvider.retrieveConsumer(token);
            if (consumer == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            // Reached only after both token checks pass, so an unknown or invalid token never
            // removes anything.
            LormelorAuthProvider.removeConsumer(token);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Returns the list of remittance statuses to an authenticated, enabled caller from a
     * non-blacklisted address.
     */
    @WebMethod(operationName = "getRemittenceStatus")
    public WSRemittenceStatusListResponse getRemittenceStatus(String token) {
        WSRemittenceStatusListResponse response = new WSRemittenceStatusListResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            // Created empty and passed to getRemittenceStatus with no parameter set on it.
            WsRequest request = new WsRequest();
            // The consumer id found for the token is what the account check below is keyed on. A
            // null means the provider does not know the token and maps to code "50".
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            // The enabled check runs before the blacklist check, so a disabled account calling
            // from a blacklisted address gets "3", not "1". The returned object is dereferenced
            // directly, so a null result would throw NullPointerException and end as "999".
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            RemittanceData remittenceData = new RemittanceData();
            // The fresh list is immediately replaced by the data call's result, so the response
            // carries exactly what getRemittenceStatus returns.
            List<RemittanceStatus> remittenceStatus = new ArrayList<RemittanceStatus>();            
            remittenceStatus = remittenceData.getRemittenceStatus(request);
            response.setCode("0");
            // The success message here is the literal "exito" rather than the text looked up for
            // code "0".
            response.setMessage("exito");
            response.setRemittanceStatuses(remittenceStatus);
         } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException e) {
        	e.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
          } catch (Exception e) {
        	e.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Returns the countries from UtilsData.getCountries(), which takes no arguments, behind the
     * same gate as the other operations.
     */
    @WebMethod(operationName = "getCountries")
    public WSCountryListResponse getCountries(String token) {
        WSCountryListResponse response = new WSCountryListResponse();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }  
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            UtilsData utilsData = new UtilsData();
            Map<String, Object> parameters = new HashMap<String, Object>();
            request.setParam(Country.USA);
            List<Country> countries = utilsData.getCountries();
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCountry(countries);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Returns the states of one country. countryCode must be decimal text that fits in a long; for
     * example "58" becomes 58L and is passed under the "countryId" key.
     */
    @WebMethod(operationName = "getStatesByCountry")
    public WSStateListResponse getStatesByCountry(String token, String countryCode) {
        WSStateListResponse response = new WSStateListResponse();

        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            Map<String, Object> params = new HashMap<String, Object>();
            // Long.parseLong throws NumberFormatException for null, blank or non-numeric text such
            // as "VE". That unchecked exception reaches the catch-all and is returned as "999",
            // not as the null-parameter code "2".
            params.put("countryId", Long.parseLong(countryCode));
            request.setParams(params);
            // The data layer receives the country id only through the params map, under the key
            // set above.
            List<State> states = utilsData.getStateByCountry(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setState(states);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Same gate and same parsing as getStatesByCountry, but the number is passed under "stateId"
     * and the result comes from getCitiesByState.
     */
    @WebMethod(operationName = "getCitiesByState")
    public WSCityListResponse getCitiesByState(String token, String stateCode) {
        WSCityListResponse response = new WSCityListResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            Map<String, Object> params = new HashMap<String, Object>();
            // A null or non-numeric stateCode fails here with NumberFormatException and ends as
            // "999"; only a null token produces "2".
            params.put("stateId", Long.parseLong(stateCode));
            request.setParams(params);
            List<City> cities = utilsData.getCitiesByState(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCities(cities);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Published under the operation name "getCountriesByState" while the Java method is
     * getCountiesByState. Clients use the annotation's name, so only changing the annotation
     * alters what callers must send.
     */
    @WebMethod(operationName = "getCountriesByState")
    public WSCountyListResponse getCountiesByState(String token, String stateCode) {
        WSCountyListResponse response = new WSCountyListResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            
            Map<String, Object> params = new HashMap<String, Object>();
            // Uses the same "stateId" key as the city lookup, and the value is parsed exactly as
            // there.
            params.put("stateId", Long.parseLong(stateCode));
            request.setParams(params);
            // An empty result reported as EmptyListException becomes "28". The list is set before
            // the code, but both are set only when no exception was thrown.
            List<County> counties = utilsData.getCountiesByState(request);
            response.setCountys(counties);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Returns sale types from RemittanceData for an empty WsRequest, behind the usual gate.
     */
    @WebMethod(operationName = "getSaleTypes")
    public WSSaleTypeListResponse getSaleTypes(String token) {
        WSSaleTypeListResponse response = new WSSaleTypeListResponse();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            RemittanceData remittenceData = new RemittanceData();

            List<SaleType> saleTypes = new ArrayList<SaleType>();
            // The data call's list replaces the empty one created just before it, so the response
            // carries the data layer's list as returned.
            saleTypes = remittenceData.getSaleTypes(request);
            response.setSaleTypes(saleTypes);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Returns payment methods from RemittanceData for an empty WsRequest. Failure codes match
     * getSaleTypes exactly.
     */
    @WebMethod(operationName = "getPaymentMethods")
    public WSPaymentMethodListResponse getPaymentMethods(String token) {
        WSPaymentMethodListResponse response = new WSPaymentMethodListResponse();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            RemittanceData remittenceData = new RemittanceData();
            List<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();
            paymentMethods = remittenceData.getPaymentMethods(request);
            response.setPaymentMethods(paymentMethods);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Languages come from UtilsData rather than RemittanceData, again for an empty WsRequest.
     */
    @WebMethod(operationName = "getLanguages")
    public WSLanguageListResponse getLanguages(String token) {
        WSLanguageListResponse response = new WSLanguageListResponse();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            UtilsData utilsData = new UtilsData();
            List<Language> languages = new ArrayList<Language>();
            languages = utilsData.getLanguages(request);
            response.setLanguages(languages);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
        	ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Loads the latest history entry for a sale price id given as text. The catches cover only
     * checked exceptions, so unchecked failures, such as a non-numeric id or a null result, leave
     * the method instead of becoming a coded response.
     */
    @WebMethod(operationName = "loadLastSalePriceHistoryBySalePriceId")
    public WSSalePriceHistoryResponse loadLastSalePriceHistoryBySalePriceId(String token, String salePriceId) {
        // Starts null and is assigned only inside the try, so on a caught failure the response
        // never gets an entry.
        SalePriceHistory salePriceHistory = null;
        WSSalePriceHistoryResponse response = new WSSalePriceHistoryResponse();
        SalePriceData salePriceData = new SalePriceData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // The parse sits inside the try, but with no catch-all here, a NumberFormatException
            // from a bad salePriceId propagates out to the web service runtime.
            salePriceHistory = salePriceData.loadLastSalePriceHistoryBySalePriceId(Long.parseLong(salePriceId));
            // Clears the history list of the entry's own sale price before the entry goes into the
            // response, so the response carries the entry and its sale price without that list. A
            // null entry or a null sale price would throw NullPointerException here.
            salePriceHistory.getSalePrice().setSalePriceHistorys(null);
            response.setSalePriceHistoryOne(salePriceHistory);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }

    /**
     * Loads one sale price by an id given as text, passed as the single param of a WsRequest.
     */
    @WebMethod(operationName = "loadSalePrice")
    public WSSalePriceResponse loadSalePrice(String token, String strSalePriceId) {
        WSSalePriceResponse response = new WSSalePriceResponse();
        SalePrice salePrice = null;
        SalePriceData salePriceData = new SalePriceData();
        WsRequest request = new WsRequest();
        // This parse runs before the try and before any token check. A null or non-numeric id
        // therefore throws NumberFormatException out of the method, even for callers who would
        // fail authentication.
        request.setParam(Long.parseLong(strSalePriceId));
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // loadSalePrice reads the id from the request's single param set before the try, not
            // from a params map.
            salePrice = salePriceData.loadSalePrice(request);
            response.setSalePrice(salePrice);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        // Runs after every path. On success it repeats the earlier set; on any caught failure
        // salePrice is still null, so the response carries no sale price.
        response.setSalePrice(salePrice);
        return response;
    }

    /**
     * Creates a sale price linking an enterprise, country, payment method and correspondent, each
     * given only by id. None of the ids is checked here; a null id is simply set on its entity and
     * passed to saveSalePrice.
     */
    @WebMethod(operationName = "saveSalePrice")
    public WSSalePriceResponse saveSalePrice(String token, Long enterpriseId, Long countryId, Long paymentMethodId, Long correspondentId) {
        WSSalePriceResponse response = new WSSalePriceResponse();
        // These objects are built before the gate but filled in only after it passes, so a
        // rejected call saves nothing.
        Country country = new Country();
        SalePriceData salePriceData = new SalePriceData();
        SalePrice salePrice = new SalePrice();
        Enterprise enterprise = new Enterprise();
        PaymentMethod paymentMethod = new PaymentMethod();
        Correspondent correspondent = new Correspondent();

        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // Each related object is a new instance holding only its id; no other field of it is
            // set here.
            enterprise.setId(enterpriseId);
            country.setId(countryId);
            paymentMethod.setId(paymentMethodId);
            correspondent.setId(correspondentId);
            salePrice.setEnterprise(enterprise);
            salePrice.setCountry(country);
            salePrice.setCorrespondent(correspondent);
            salePrice.setPaymentMethod(paymentMethod);
            // The id is cleared before the save. The object returned by saveSalePrice then
            // replaces the local one, so the response carries what the data layer returned.
            salePrice.setId(null);
            salePrice = salePriceData.saveSalePrice(salePrice);
            response.setSalePrice(salePrice);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }

        return response;
    }

    /**
     * Records a new amount for a sale price through SalePriceData, forwarding salePriceId,
     * newAmount, transferType and isBalanceTranference unchanged. It is the only operation that
     * maps balance failures: NegativeBalanceException to "25" and CreditLimitExcededException to
     * "24".
     */
    @WebMethod(operationName = "createSalePriceHistory")
    public WSSalePriceHistoryResponse createSalePriceHistory(String token, Long salePriceId, float newAmount, int transferType, boolean isBalanceTranference) {
        WSSalePriceHistoryResponse response = new WSSalePriceHistoryResponse();
        SalePriceData salePriceData = new SalePriceData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // newAmount arrives as a float, so a decimal amount such as 10.10 is carried as the
            // nearest float value. salePriceId is a Long that may be null and is not checked here.
            SalePriceHistory salePriceHistory = salePriceData.createSalePriceHistory(salePriceId, newAmount, transferType, isBalanceTranference);
            response.setSalePriceHistoryOne(salePriceHistory);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (NegativeBalanceException ex) {
            response.setCode("25");
            response.setMessage(ResponseCodes.codes.get("25"));
        } catch (CreditLimitExcededException ex) {
            response.setCode("24");
            response.setMessage(ResponseCodes.codes.get("24"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        }
        return response;
    }

    /**
     * Returns all sale prices for an empty WsRequest. Like createSalePriceHistory, it folds
     * RegisterNotFoundException and EmptyListException into "28".
     */
    @WebMethod(operationName = "loadSalePriceList")
    public WSSalePriceResponse loadSalePriceList(String token) {
        WSSalePriceResponse response = new WSSalePriceResponse();
        List<SalePrice> salePriceList = null;
        SalePriceData salePriceData = new SalePriceData();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // The request has nothing set on it, and the returned list goes into the response as
            // is.
            salePriceList = salePriceData.loadSalePriceList(request);
            response.setSalePriceList(salePriceList);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }

    /**
     * Reports whether a given day, month and year is a non-working day. The three ints are passed
     * as given; none of their ranges is checked here.
     */
    @WebMethod(operationName = "checkIfNonWorkingDay")
    public WSNoWorkingDaysResponse checkIfNonWorkingDay(String token, int day, int month, int year) {
        WSNoWorkingDaysResponse response = new WSNoWorkingDaysResponse();
        NoWorkingDaysData noWorkingDaysData = new NoWorkingDaysData();
        // This call sits outside the try, so it runs for every request, including ones rejected
        // below, and anything it throws leaves the method without a code. The flag reaches the
        // response only once the gate passes.
        Boolean nonWorkingDay = noWorkingDaysData.checkIfNonWorkingDay(day, month, year);
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
                // Set only on success, so a rejected call returns a response whose flag was never
                // set.
                response.setCheckIfNoWorkingDay(nonWorkingDay);
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }  
        return response;
        
    }

    /**
     * Marks a non-working day for the given date with a Boolean status and a description, all
     * passed unchanged to NoWorkingDaysData, and returns what that call reports.
     */
    @WebMethod(operationName = "setNoWorkingDay")
    public WSNoWorkingDaysResponse setNoWorkingDay(String token, int day, int month, int year, Boolean status, String descr) {
        WSNoWorkingDaysResponse response = new WSNoWorkingDaysResponse();
        NoWorkingDaysData noWorkingDaysData = new NoWorkingDaysData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            response.setNoWorkingDays(noWorkingDaysData.setNoWorkingDay(day, month, year, status, descr));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            // Returns from inside the try on success. The return after the catches serves only the
            // failure paths, where no day is set on the response.
            return response;
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }   
        return response;
    }

    /**
     * Lists the non-working days from NoWorkingDaysData for an empty WsRequest. Not-found and
     * empty results both give "28".
     */
    @WebMethod(operationName = "loadNoWorkingDays")
    public WSNoWorkingDaysResponse loadNoWorkingDays(String token) {
        WSNoWorkingDaysResponse response = new WSNoWorkingDaysResponse();
        List<NoWorkingDays> noWorkingDayList = null;
        NoWorkingDaysData noWorkingDaysData = new NoWorkingDaysData();
        WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            noWorkingDayList = noWorkingDaysData.loadNoWorkingDays(request);
            response.setNoWorkingDaysList(noWorkingDayList);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }

    /**
     * Records a status change for a remittance, given remittance id, status id, user id and a
     * comment. The userId comes from the caller and is passed through as given; it is not taken
     * from the token's consumer.
     */
    @WebMethod(operationName = "updateRemittenceStatus")
    public WSRStatusResponse updateRemittenceStatus(String token, Long remittenceId, Long remittenceStatusId, Long userId, String comment) {
        WSRStatusResponse response = new WSRStatusResponse();
        RemittanceHasRemittenceStatusData remittanceHasRemittenceStatusData = new RemittanceHasRemittenceStatusData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // The returned link between the remittance and its new status is what the response
            // carries. The code is set before it, but both are set only if this call returns.
            RemittanceHasRemittenceStatus remittanceHasRemittenceStatus = remittanceHasRemittenceStatusData.updateRemittenceStatus(remittenceId, remittenceStatusId, userId, comment);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittanceHasRemittenceStatus(remittanceHasRemittenceStatus);
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (EmptyListException | NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
         } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }

    /**
     * Closes a store by id at the current time and returns the resulting close record.
     */
    @WebMethod(operationName = "setStoreClose")
    public WSStoreCloseResponse setStoreClose(String token, Long storeId) {
        WSStoreCloseResponse response = new WSStoreCloseResponse();
        StoreCloseData storeCloseData = new StoreCloseData();
        // The close time is read from the system clock, in milliseconds, when the method starts,
        // before the gate and the data call. A retry therefore produces a later timestamp.
        Timestamp closeDate = new Timestamp((new Date()).getTime());
        StoreClose storeClose = null;
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // storeId is not checked for null here; it goes to setStoreClose together with the
            // timestamp taken at entry.
            storeClose = storeCloseData.setStoreClose(storeId, closeDate);
            response.setStoreClose(storeClose);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            // General, null-parameter and not-found failures are logged at SEVERE with their stack
            // trace through java.util.logging. Token and account rejections are not logged.
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }

    /**
     * Calls StoreBalanceData.setStoreLimit for a store and returns only the credit limit of the
     * resulting balance, not the whole balance object.
     */
    @WebMethod(operationName = "setStoreCreditLimit")
    public WSStoreBalanceResponse setStoreCreditLimit(String token, Long storeId) {
        WSStoreBalanceResponse response = new WSStoreBalanceResponse();
        StoreBalanceData storeBalanceData = new StoreBalanceData();
        Timestamp closeDate = new Timestamp((new Date()).getTime());
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) mc.get(mc.SERVLET_REQUEST);
            String ipRemoteAddress = req.getRemoteAddr();
            AccountData accountData = new AccountData();
            if(!accountData.accountEnabled(tokenId).getEnabled())
                throw new DisabledAccountException("La cuenta esta desabilitada");
            if(accountData.isIpAddresInBlackList(ipRemoteAddress))
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            // No amount comes from the caller, so the limit that results is decided entirely by
            // setStoreLimit for the given storeId.
            StoreBalance storeBalance = storeBalanceData.setStoreLimit(storeId);
            // A null balance from setStoreLimit would throw NullPointerException here. With no
            // catch-all, that leaves the method instead of producing a code.
            response.setStoreBalance(storeBalance.getCreditLimit());
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));           
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        }
        return response;
    }
}
