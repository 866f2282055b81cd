package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSCityListResponse;
import com.lormelor.ws.remittance.response.WSCountryListResponse;
import com.lormelor.ws.remittance.response.WSCountyListResponse;
import com.lormelor.ws.remittance.response.WSDeliveryFormsReponse;
import com.lormelor.ws.remittance.response.WSEntireSalesAmountByStoreResponse;
import com.lormelor.ws.remittance.response.WSExchangeRateResponse;
import com.lormelor.ws.remittance.response.WSLanguageListResponse;
import com.lormelor.ws.remittance.response.WSLoginResponse;
import com.lormelor.ws.remittance.response.WSNoWorkingDaysResponse;
import com.lormelor.ws.remittance.response.WSPaymentMethodListResponse;
import com.lormelor.ws.remittance.response.WSPaymentNetworkService;
import com.lormelor.ws.remittance.response.WSRStatusResponse;
import com.lormelor.ws.remittance.response.WSRatePaymentNetworkResponse;
import com.lormelor.ws.remittance.response.WSReceiverResponse;
import com.lormelor.ws.remittance.response.WSRemittanceResponse;
import com.lormelor.ws.remittance.response.WSRemittenceResponse;
import com.lormelor.ws.remittance.response.WSRemittenceStatusListResponse;
import com.lormelor.ws.remittance.response.WSRemittentResponse;
import com.lormelor.ws.remittance.response.WSSalePriceHistoryResponse;
import com.lormelor.ws.remittance.response.WSSaleTypeListResponse;
import com.lormelor.ws.remittance.response.WSStateListResponse;
import com.lormelor.ws.remittance.response.WSStoreBalanceResponse;
import com.lormelor.ws.remittance.response.WSStoreCloseResponse;
import com.remettence.commons.data.AccountData;
import com.remettence.commons.data.ExchangeRateData;
import com.remettence.commons.data.NoWorkingDaysData;
import com.remettence.commons.data.PaymentNetworkData;
import com.remettence.commons.data.PersonData;
import com.remettence.commons.data.RatePaymentNetworkData;
import com.remettence.commons.data.ReceiverData;
import com.remettence.commons.data.RemittanceData;
import com.remettence.commons.data.RemittanceHasRemittenceStatusData;
import com.remettence.commons.data.SalePriceData;
import com.remettence.commons.data.StoreBalanceData;
import com.remettence.commons.data.StoreCloseData;
import com.remettence.commons.data.StoreData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.DisabledAccountException;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.InvalidAccountException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.RemittentNotFoundException;
import com.remettence.commons.exceptions.StoreNotFoundException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.County;
import com.remettence.commons.models.DeliveryForm;
import com.remettence.commons.models.ExchangeRate;
import com.remettence.commons.models.Language;
import com.remettence.commons.models.LoginResponse;
import com.remettence.commons.models.NoWorkingDays;
import com.remettence.commons.models.PaymentMethod;
import com.remettence.commons.models.PaymentNetwork;
import com.remettence.commons.models.Person;
import com.remettence.commons.models.RatePaymentNetwork;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.Remittance;
import com.remettence.commons.models.RemittanceHasRemittenceStatus;
import com.remettence.commons.models.RemittanceStatus;
import com.remettence.commons.models.Remittent;
import com.remettence.commons.models.RemittentHasReceiver;
import com.remettence.commons.models.SalePrice;
import com.remettence.commons.models.SalePriceHistory;
import com.remettence.commons.models.SaleType;
import com.remettence.commons.models.State;
import com.remettence.commons.models.Store;
import com.remettence.commons.models.StoreBalance;
import com.remettence.commons.models.StoreClose;
import com.remettence.commons.models.StoreHasRemittent;
import com.remettence.commons.utils.AccountReference;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import net.oauth.lormelor.provider.core.LormelorAuthProvider;

@WebService
@Stateless
public class WSRemittence {

    /**
     * Injected by the container. Inside a web method, getMessageContext() returns the context of
     * the call being served. The operations use it only to reach the HttpServletRequest under
     * MessageContext.SERVLET_REQUEST and read the caller's remote address for the blacklist check.
     */
    @Resource
    WebServiceContext context;

    /*
     * Servicio de logueo de usuario
     */
    @WebMethod(operationName = "loginWS")
    public WSLoginResponse loginWS(String login, String password) {

        // The response is filled in as steps succeed. If anything throws, only the code and
        // message are set, so login, fullName and token stay unset on every failure path.
        WSLoginResponse response = new WSLoginResponse();
        try {
            String token;
            // Both credentials are required. A null login or password becomes code 2 before any
            // account lookup or address check is made.
            if (login == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            } else if (password == null) {
                throw new NullParameterException("Parameter password cannot be null.");
            }
            // The servlet request is pulled from the JAX-WS message context. Its remote address is
            // the value tested against the blacklist after the credentials have been checked.
            MessageContext mc = context.getMessageContext();
            HttpServletRequest request = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            //datos a validar
            String ipRemoteAddress = request.getRemoteAddr();
            AccountData accountData = new AccountData();
            // The credentials are wrapped in an AccountReference, which is the form
            // validateAccount takes.
            AccountReference accountReference = new AccountReference();
            accountReference.setLogin(login);
            accountReference.setPassword(password);

            // Credentials are validated before the address is examined, so any exception from
            // validateAccount ends the call here and the blacklist check runs only for credentials
            // that pass. The returned LoginResponse supplies the login and full name echoed back
            // on success.
            LoginResponse loginResponse = accountData.validateAccount(accountReference);
            //Validate IP Address
            if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                // A blacklisted address is answered with code 1, the same code an
                // InvalidAccountException from the account lookup would produce, so the response
                // does not tell the caller which of the two checks failed.
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            } else {
                //Login Success

                token = LormelorAuthProvider.generateAccessToken(login);
                // The token has just been generated from the login name. Later operations pass it
                // to retrieveConsumer to recover the account id, and logoutWS revokes it. Every
                // success path in this class sets code 0.
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                response.setLogin(loginResponse.getLogin());
                response.setFullName(loginResponse.getFullName());
                response.setToken(token);
            }

        } catch (InvalidAccountException ex) {
            // This code answers the blacklist throw above and any InvalidAccountException raised
            // by another call in the try block.
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            // No explicit enabled check is made in this method, so code 3 can only come from a
            // call the try block makes, such as the account validation.
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            // GeneralException and any other exception both end as code 999. Only the catch-all
            // prints a stack trace, and it also absorbs runtime failures such as a missing servlet
            // request, so a response object is still returned.
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (Exception ex) {
            ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }

    /*
     * Servicio de deslogueo de usuario
     */
    @WebMethod(operationName = "logoutWS")
    public WSLoginResponse logoutWS(String token) {

        WSLoginResponse response = new WSLoginResponse();
        try {
            // A null token is answered with code 2 before the authorization provider is consulted.
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            MessageContext mc = context.getMessageContext();
            // The remote address is read here but takes no part in the logout decision.
            HttpServletRequest request = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            //dato a obtener
            String ipRemoteAddress = request.getRemoteAddr();
            // retrieveConsumer maps the token to the user it was issued for. A null result means
            // the provider does not know this token, and the caller gets code 50.
            String userId = LormelorAuthProvider.retrieveConsumer(token);
            if (userId == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }

            // A known token must also pass validateToken before removeConsumer revokes it. A token
            // that is known but fails validation is reported as code 50, and removeConsumer is not
            // called for it.
            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            } else {
                LormelorAuthProvider.removeConsumer(token);
            }

            // Logout makes no account-enabled or blacklist check, so a disabled account or a
            // blocked address can still release its token.
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (Exception ex) {
            // Any other failure, including one raised inside the provider, becomes code 999
            // without a stack trace.
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }

    /*
     * Servicio para obtener los estados de una transaccion.
     */
    @WebMethod(operationName = "getRemittenceStatus")
    public WSRemittenceStatusListResponse getRemittenceStatus(String token) {
        WSRemittenceStatusListResponse response = new WSRemittenceStatusListResponse();

        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            // The request carries no parameters, so the status lookup gets no value from the
            // caller and is not narrowed by it.
            WsRequest request = new WsRequest();
            // Every operation from here on resolves the token to an account id first; a token the
            // provider does not recognise yields code 50 before any account data is read.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            // The enabled check precedes the blacklist check, so a disabled account calling from a
            // blacklisted address receives code 3, not 1. The same order holds in every operation
            // that makes both checks.
            AccountData accountData = new AccountData();
            // accountEnabled takes the id resolved from the token, not the token itself;
            // getEnabled() on its result decides whether the call may go on.
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            } else {
                RemittanceData remittenceData = new RemittanceData();
                List<RemittanceStatus> remittenceStatus = new ArrayList<RemittanceStatus>();
                remittenceStatus = remittenceData.getRemittenceStatus(request);
                response.setCode("0");
                // The success message here is the literal text set on this line rather than the
                // entry for code 0 in ResponseCodes.codes, which the other operations use.
                response.setMessage("exito");
                response.setRemittanceStatuses(remittenceStatus);
            }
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
            // Both GeneralException and the catch-all print the stack trace and return 999, so
            // they differ only in which exception types reach them.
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

    /*
     * Servicio de obtencion de paises
     */
    @WebMethod(operationName = "getCountries")
    public WSCountryListResponse getCountries(String token) {

        WSCountryListResponse response = new WSCountryListResponse();
        // Built outside the try and marked final, so it exists before the token check runs.
        final WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            UtilsData utilsData = new UtilsData();
            HashMap<String, Long> params = new HashMap<>();
            request.setParam(Country.USA);

            // The country list is loaded without a filter. An EmptyListException raised while
            // loading it is reported as code 28 with no country list set.
            List<Country> countries = utilsData.getCountries();
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCountry(countries);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            // The handler order does not change the chosen code, because each exception type maps
            // to exactly one code in this method.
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

    /*
     * Servicio de obtencion de estados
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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            // The country id travels in the request's params map under the key countryId, which
            // getStateByCountry reads. countryCode must be a decimal number: "7" becomes 7L, while
            // null or "US" makes Long.parseLong throw NumberFormatException, which the catch-all
            // below turns into code 999.
            Map params = new HashMap<String, Long>();
            params.put("countryId", Long.parseLong(countryCode));
            request.setParams(params);

            // If the lookup raises EmptyListException, the caller gets code 28 and no state list.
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
            // This catch-all is the one that turns a non-numeric or null countryCode into 999,
            // since NumberFormatException is unchecked and matches none of the named handlers.
            ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Servicio de obtencion de ciudades por estado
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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            // The state id is passed under the key stateId. As with countries, a null or
            // non-numeric stateCode throws NumberFormatException, which the final handler maps to
            // 999.
            Map params = new HashMap<String, Long>();
            params.put("stateId", Long.parseLong(stateCode));
            request.setParams(params);
            // The cities are fetched for the single state id placed in the params map.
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

    /*
     * Servicio de obtencion de condados por estado
     */
    @WebMethod(operationName = "getCountriesByState")
    public WSCountyListResponse getCountiesByState(String token, String stateCode) {

        // SOAP clients call this under the operation name getCountriesByState, not the Java method
        // name. It loads counties by state id using the same stateId params key as
        // getCitiesByState.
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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            UtilsData utilsData = new UtilsData();
            WsRequest request = new WsRequest();
            Map params = new HashMap<String, Long>();
            params.put("stateId", Long.parseLong(stateCode));
            request.setParams(params);
            // A state with no counties reaches the caller as code 28 if the data layer raises
            // EmptyListException for it.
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
            // A malformed stateCode lands here as NumberFormatException and is reported as code
            // 999 with a printed stack trace.
            ex.printStackTrace();
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Servicio de obtencion de tipos de venta
     */
    @WebMethod(operationName = "getSaleTypes")
    public WSSaleTypeListResponse getSaleTypes(String token) {

        WSSaleTypeListResponse response = new WSSaleTypeListResponse();
        final WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Sale types come from RemittanceData with the parameterless request built before the
            // try. The empty list created below is simply replaced by the returned one.
            RemittanceData remittenceData = new RemittanceData();
            List<SaleType> saleTypes = new ArrayList<SaleType>();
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
            // An empty sale-type result raised as EmptyListException is answered with code 28 and
            // leaves the list unset.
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

    /*
     * Servicio de obtencion de metodos de pago
     */
    @WebMethod(operationName = "getPaymentMethods")
    public WSPaymentMethodListResponse getPaymentMethods(String token) {

        WSPaymentMethodListResponse response = new WSPaymentMethodListResponse();
        final WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Payment methods are read from RemittanceData with the same empty request pattern as
            // sale types.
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
            // Code 28 here follows the same EmptyListException mapping used by the other list
            // operations.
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

    /*
     * Servicio de obtencion de lenguage
     */
    @WebMethod(operationName = "getLanguages")
    public WSLanguageListResponse getLanguages(String token) {

        WSLanguageListResponse response = new WSLanguageListResponse();
        final WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Languages come from UtilsData rather than RemittanceData, again with the
            // parameterless request built before the try.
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
            // An EmptyListException from the language lookup maps to code 28.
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

    /*
     * Servicio de obtencion de SalePrice por ID del pais
     */
    @WebMethod(operationName = "loadSalePriceByCountryId")
    public WSSalePriceHistoryResponse loadSalePriceByCountryId(String token, String salesTypeId, String countryId,
            String correspondentId) {

        SalePriceHistory salePriceHistory = null;
        WSSalePriceHistoryResponse response = new WSSalePriceHistoryResponse();
        // Created before the try, so it exists even when the token checks fail; it is used only
        // once those checks pass.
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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // All three ids must parse as longs. loadSalesPriceByCountry takes country, sale type
            // and correspondent in that order, which differs from this method's parameter order,
            // where salesTypeId comes before countryId. There is no catch-all in this method, so a
            // non-numeric id leaves it as an unchecked NumberFormatException rather than a
            // response code.
            Long salePriceId = null;
            try {
                SalePrice salePrice = salePriceData.loadSalesPriceByCountry(Long.parseLong(countryId), Long.parseLong(salesTypeId), Long.parseLong(correspondentId));
                salePriceId = salePrice.getId();
            } catch (RegisterNotFoundException e) {
                // The not-found case is rethrown with a message naming the country. The outer
                // handler maps it to 28 and logs it.
                throw new RegisterNotFoundException("No se encuentra el precio de venta para el pais indicado");
            }
            // Only the matched sale price's id is needed to fetch its most recent history entry. A
            // RegisterNotFoundException from this second lookup is reported with the same code 28.
            salePriceHistory = salePriceData.loadLastSalePriceHistoryBySalePriceId(salePriceId);
            // Clears the sale price's history collection before the history is attached to the
            // response. The caller then receives this one history entry and its sale price,
            // without the sale price's full list of histories.
            salePriceHistory.getSalePrice().setSalePriceHistorys(null);
            response.setSalePriceHistoryOne(salePriceHistory);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
            // Logged at SEVERE with a null message and the full exception attached, so the stack
            // trace reaches the server log while the caller sees only the code.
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
        } catch (GeneralException ex) {
            // Unlike the earlier operations, GeneralException here is logged rather than printed
            // to standard error.
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        }
        return response;
    }

    /*
     * Servicio de obtencion de consulta no es dia laborable
     */
    @WebMethod(operationName = "checkIfNonWorkingDay")
    public WSNoWorkingDaysResponse checkIfNonWorkingDay(String token, int day, int month, int year) {

        WSNoWorkingDaysResponse response = new WSNoWorkingDaysResponse();
        NoWorkingDaysData noWorkingDaysData = new NoWorkingDaysData();
        // The non-working-day lookup runs before the try block, ahead of the token and account
        // checks, so it is evaluated even for calls that are then rejected. Its result is attached
        // to the response only after those checks pass. Day, month and year are passed through
        // unvalidated.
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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // A Boolean rather than a primitive, so whatever the data layer returned, including
            // null, is copied as-is into the response.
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
            // GeneralException is caught ahead of InvalidAccountException and
            // DisabledAccountException. Because this compiles, neither of those is a subclass of
            // GeneralException, so the order does not change which code is chosen.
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

    /*
     * Servicio de creacion de la fecha no laborable
     */
    @WebMethod(operationName = "setNoWorkingDay")
    public WSNoWorkingDaysResponse setNoWorkingDay(String token, int day, int month, int year, Boolean status,
            String descr) {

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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            // The date, its status flag and its description go to the data layer in one call, and
            // the NoWorkingDays it returns is what the caller sees.
            response.setNoWorkingDays(noWorkingDaysData.setNoWorkingDay(day, month, year, status, descr));

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            // On success the method returns from inside the try, so the final return below is
            // reached only after one of the handled exceptions.
            return response;

        } catch (GeneralException ex) {
            // As in checkIfNonWorkingDay, listing GeneralException first compiles only because the
            // exception types caught after it are not its subclasses.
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

    /*
     * Servicio de carga las fechas no laborable
     */
    @WebMethod(operationName = "loadNoWorkingDays")
    public WSNoWorkingDaysResponse loadNoWorkingDays(String token) {

        WSNoWorkingDaysResponse response = new WSNoWorkingDaysResponse();
        List<NoWorkingDays> noWorkingDayList = null;
        NoWorkingDaysData noWorkingDaysData = new NoWorkingDaysData();
        final WsRequest request = new WsRequest();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            // The non-working days are loaded with a parameterless request. The list is set only
            // when the load succeeds, so a failed call returns no list at all.
            noWorkingDayList = noWorkingDaysData.loadNoWorkingDays(request);
            response.setNoWorkingDaysList(noWorkingDayList);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (RegisterNotFoundException ex) {
            // RegisterNotFoundException and EmptyListException both produce code 28, so the caller
            // cannot tell a missing record from an empty result.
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

    /*
     * Servicio de actualizacion del estado de una remesa
     */
    @WebMethod(operationName = "updateRemittenceStatus")
    public WSRStatusResponse updateRemittenceStatus(String token, Long remittenceId, Long remittenceStatusId,
            Long userId, String comment) {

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
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Records a change of remittance remittenceId to status remittenceStatusId by userId
            // with the given comment, and returns the resulting remittance-status link. The Long
            // ids are not null-checked here, so what happens with null ids depends on the data
            // layer.
            RemittanceHasRemittenceStatus remittanceHasRemittenceStatus = remittanceHasRemittenceStatusData.updateRemittenceStatus(remittenceId, remittenceStatusId, userId, comment);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittanceHasRemittenceStatus(remittanceHasRemittenceStatus);
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (EmptyListException ex) {
            // Here an EmptyListException is reported with code 2, the code used elsewhere for null
            // parameters, not the 28 that the list operations give it.
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (RegisterNotFoundException ex) {
            // A RegisterNotFoundException raised while recording the status maps to code 28.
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

    /*
     * Servicio para el registro del cierre de Tienda
     */
    @WebMethod(operationName = "setStoreClose")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.SetStoreClose")
    public WSStoreCloseResponse setStoreClose(String token, String storeId) {

        WSStoreCloseResponse response = new WSStoreCloseResponse();
        StoreCloseData storeCloseData = new StoreCloseData();
        // The close time is captured when the method starts, before any check runs, so the stored
        // timestamp is the moment the request began processing, not the moment the record is
        // written.
        Timestamp closeDate = new java.sql.Timestamp(new java.util.Date().getTime());
        StoreClose storeClose = null;
        StoreData storeData = new StoreData();
        try {

            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            WsRequest request = new WsRequest();
            Store store = null;
            // Loads the store to confirm it exists. A RegisterNotFoundException becomes
            // StoreNotFoundException, which is answered with code 12. A non-numeric storeId throws
            // NumberFormatException here, and no handler in this method catches it.
            try {
                request.setParam(Long.parseLong(storeId));
                store = storeData.loadStore(request);
            } catch (RegisterNotFoundException ex) {
                throw new StoreNotFoundException("Remittent Not Found");
            }
            // storeId is parsed again for the write, and the close is recorded against that id
            // with the entry-time timestamp.
            storeClose = storeCloseData.setStoreClose(Long.parseLong(storeId), closeDate);
            response.setStoreClose(storeClose);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RegisterNotFoundException ex) {
            // A RegisterNotFoundException that gets this far comes from setStoreClose, because the
            // one from loadStore has already become StoreNotFoundException. So code 12 points at
            // the store lookup and code 28 at the close step.
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (StoreNotFoundException ex) {
            // StoreNotFoundException is logged at SEVERE like the other failures in this method,
            // even though it only reports a missing store.
            response.setCode("12");
            response.setMessage(ResponseCodes.codes.get("12"));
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

    /*
     * Servicio para el seteo del store_balance y store_limit
     */
    @WebMethod(operationName = "setStoreCreditLimit")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.SetStoreCreditLimit")
    public WSStoreBalanceResponse setStoreCreditLimit(String token, String storeId) {

        WSStoreBalanceResponse response = new WSStoreBalanceResponse();
        StoreBalanceData storeBalanceData = new StoreBalanceData();
        Timestamp closeDate = new java.sql.Timestamp(new java.util.Date().getTime());
        StoreData storeData = new StoreData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            WsRequest request = new WsRequest();
            Store store = null;
            try {
                request.setParam(Long.parseLong(storeId));
                // The loaded Store is needed later for its prepaid flag, balance and credit limit,
                // not only to confirm that the store exists.
                store = storeData.loadStore(request);
            } catch (RegisterNotFoundException ex) {
                throw new StoreNotFoundException("Remittent Not Found");
            }
            // Post-paid stores, whose isPrePaid is false, get their limit recomputed through
            // setStoreLimit, and the response's storeBalance field carries the credit limit from
            // the returned StoreBalance. Prepaid stores skip the write and report the balance
            // stored on the Store. In both branches limiteCredito comes from the Store as loaded
            // above.
            if (store.getIsPrePaid() == false) {
                // Example: for a post-paid store with storeId "15", setStoreLimit(15L) runs, its
                // credit limit becomes storeBalance, and isPrepaid is set to false.
                StoreBalance storeBalance = storeBalanceData.setStoreLimit(Long.parseLong(storeId));
                response.setStoreBalance(storeBalance.getCreditLimit());
                response.setLimiteCredito(store.getCrediLimit());
                response.setIsPrepaid(Boolean.FALSE);

            } else {
                // For a prepaid store nothing is written; the reply mirrors the balance and credit
                // limit already on the store record.
                response.setStoreBalance(store.getBalance());
                response.setLimiteCredito(store.getCrediLimit());
                response.setIsPrepaid(Boolean.TRUE);
            }
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (StoreNotFoundException ex) {
            response.setCode("12");
            response.setMessage(ResponseCodes.codes.get("12"));
            Logger.getLogger(WSRemittenceMethod.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RegisterNotFoundException ex) {
            // As in setStoreClose, code 28 can only come from the balance step, because a missing
            // store has already become code 12.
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

    /*
     * Obtencion del ExchangeRate por ID del pais
     */
    @WebMethod(operationName = "loadExchangeRateByCountryId")
    public WSExchangeRateResponse loadExchangeRateByCountryId(String token, String countryId) {

        ExchangeRate exchangeRate = null;
        ExchangeRateData exchangeRateData = new ExchangeRateData();
        WSExchangeRateResponse response = new WSExchangeRateResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            // Only the most recent exchange rate for the country is returned. countryId is not
            // null-checked, and a null or non-numeric value throws NumberFormatException, which
            // none of the handlers here catches.
            exchangeRate = exchangeRateData.lastExchangeRateByCountryId(Long.parseLong(countryId));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setExchangeRateOne(exchangeRate);
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (RegisterNotFoundException ex) {
            // No exchange rate for the country surfaces as RegisterNotFoundException and code 28.
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion de PaymentNetwork por Pais
     */
    @WebMethod(operationName = "loadPaymentNetworkByCountry")
    public WSPaymentNetworkService loadPaymentNetworkByCountry(String token, String countryId) {

        List<PaymentNetwork> paymentNetworks = null;
        WSPaymentNetworkService response = new WSPaymentNetworkService();
        PaymentNetworkData paymentNetworkData = new PaymentNetworkData();
        try {
            // countryId is checked before the token, so a call missing both gets code 2 without
            // the token being examined.
            if (countryId == null) {
                throw new NullParameterException("Parameter countryId cannot be null.");
            }

            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Returns every payment network the data layer associates with the parsed country id.
            // An empty result raised as EmptyListException becomes code 28.
            paymentNetworks = paymentNetworkData.loadPaymentNetworkByCountryId(Long.parseLong(countryId));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPaymentNetwork(paymentNetworks);
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion de DeliveryForms por PaymentNetwork
     */
    @WebMethod(operationName = "loadDeliveryFormByPamentNetwork")
    public WSDeliveryFormsReponse loadDeliveryFormByPamentNetwork(String token, String paymentNetworkId) {

        List<DeliveryForm> deliveryForms = null;
        WSDeliveryFormsReponse response = new WSDeliveryFormsReponse();
        PaymentNetworkData paymentNetworkData = new PaymentNetworkData();
        try {
            // paymentNetworkId is required and is checked ahead of the token, in the same order as
            // loadPaymentNetworkByCountry.
            if (paymentNetworkId == null) {
                throw new NullParameterException("Parameter countryId cannot be null.");
            }

            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Delivery forms are loaded for the parsed network id. An empty result reported as
            // EmptyListException becomes code 28 rather than an empty list.
            deliveryForms = paymentNetworkData.loadDeliveryFormByPaymentNetworkId(Long.parseLong(paymentNetworkId));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setDeliveryForms(deliveryForms);
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion de ultima RatePaymentNetwork por PayemntNetworkId
     */
    @WebMethod(operationName = "lastRatePaymentNetwork")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.LastRatePaymentNetwork")
    public WSRatePaymentNetworkResponse lastRatePaymentNetwork(String token, String paymentNetworkId) {

        WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();
        try {
            // The network id is validated first and the token second, matching the other
            // payment-network operations.
            if (paymentNetworkId == null) {
                throw new NullParameterException("Parameter countryId cannot be null.");
            }

            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            RatePaymentNetwork ratePaymentNetwork = null;
            RatePaymentNetworkData ratePaymentNetworkData = new RatePaymentNetworkData();
            // Fetches the most recent rate record for the network. A network with no rate surfaces
            // as RegisterNotFoundException and code 28.
            ratePaymentNetwork = ratePaymentNetworkData.lastRatePaymentNetwork(Long.parseLong(paymentNetworkId));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRatePaymentNetworkOne(ratePaymentNetwork);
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
        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion de Receiver por email
     */
    @WebMethod(operationName = "loadReceiverByEmail")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.LoadReceiverByEmail")
    public WSReceiverResponse loadReceiverByEmail(String token, String email) {

        Receiver receiver = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData receiverData = new ReceiverData();
        // The request and the params map are created before the try, so they exist even for calls
        // that fail the token check.
        WsRequest request = new WsRequest();
        Map params = new HashMap<String, Long>();
        try {

            // This method has no null check on the token, so a null token goes straight to
            // retrieveConsumer, and only a null consumer id leads to code 50.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // The map is raw, which lets a String value go in despite the Long type argument on
            // the HashMap. The email is passed unvalidated under the key email; a null email is
            // stored as a null value, which HashMap accepts.
            params.put("email", email);
            request.setParams(params);
            // A single Receiver is expected. When none matches, the data layer's
            // RegisterNotFoundException becomes code 28.
            receiver = receiverData.loadReceiverByEmail(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (RegisterNotFoundException e) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException e) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion de Receiver por PhoneNumber
     */
    @WebMethod(operationName = "loadReceiverByPhoneNumber")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.LoadReceiverByPhoneNumber")
    public WSReceiverResponse loadReceiverByPhoneNumber(String token, String phoneNumber) {

        Receiver receiver = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData receiverData = new ReceiverData();
        WsRequest request = new WsRequest();
        Map params = new HashMap<String, Long>();
        try {

            // As in the email lookup, the token is handed to retrieveConsumer without a null
            // check.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // The phone number is passed as given, under the key phoneNumber, with no formatting
            // or validation here.
            params.put("phoneNumber", phoneNumber);
            request.setParams(params);
            // As with the email lookup, no match comes back as RegisterNotFoundException and code
            // 28.
            receiver = receiverData.loadReceiverByPhoneNumber(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (RegisterNotFoundException e) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException e) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Creacion de un Receiver
     */
    @WebMethod(operationName = "saveReceiver")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.remittence.SaveReceiver")
    public WSReceiverResponse saveReceiver(String token, String firstName, String middleName, String lastName,
            String secondName, String phoneNumber, String email, String countryId, String stateId, String cityId,
            String countyId, String address, String zipCode, String remittentId) {

        WSReceiverResponse response = new WSReceiverResponse();
        PersonData personData = new PersonData();
        // The receiver and its person are built locally and persisted together later through
        // saveReceiver.
        Receiver receiver = new Receiver();
        Person objPerson = new Person();
        Remittent remittent = null;
        try {

            // There is no explicit null check on the token; the consumer lookup is the first gate.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            WsRequest request = new WsRequest();
            // The remittent the receiver will be linked to must exist. A RegisterNotFoundException
            // becomes RemittentNotFoundException and code 30, and nothing is saved.
            try {
                request.setParam(Long.parseLong(remittentId));
                remittent = personData.loadRemittent(request);
            } catch (RegisterNotFoundException ex) {
                throw new RemittentNotFoundException("Remittent Not Found");
            }

            // The address is assembled from the raw strings. Street and zip code are copied as
            // given, while the country id must be numeric, because a NumberFormatException from it
            // is not caught anywhere in this method.
            Address newAddress = new Address();
            newAddress.setAddress(address);
            newAddress.setZipCode(zipCode);
            Country country = new Country();
            country.setId(Long.parseLong(countryId));
            newAddress.setCountry(country);
            // A numeric stateId becomes a State reference, for example "12" gives a State with id
            // 12. Any other text, for example "Texas", is kept as the free-text state name with no
            // State set. A null stateId also lands in the fallback, because Long.parseLong(null)
            // throws NumberFormatException, which leaves both the State and the state name null.
            try {
                State state = new State();
                state.setId(Long.parseLong(stateId));
                newAddress.setState(state);
            } catch (NumberFormatException e) {
                newAddress.setState(null);
                newAddress.setStateName(stateId);
            }
            // The city follows the same rule as the state: a numeric id becomes a City reference,
            // and anything else is stored as the city name.
            try {
                City city = new City();
                city.setId(Long.parseLong(cityId));
                newAddress.setCity(city);
            } catch (NumberFormatException e) {
                newAddress.setCity(null);
                newAddress.setCityName(cityId);
            }
            // A non-numeric county is dropped entirely: no County is set and, unlike state and
            // city, the text is not kept anywhere.
            try {
                County county = new County();
                county.setId(Long.parseLong(countyId));
                newAddress.setCounty(county);
            } catch (NumberFormatException e) {
                newAddress.setCounty(null);
            }
            objPerson.setFirstName(firstName);
            objPerson.setMiddleName(middleName);
            objPerson.setLastName(lastName);
            objPerson.setSecondSurname(secondName);
            objPerson.setPhoneNumber(phoneNumber);
            objPerson.setEmail(email);
            // Each new person is stamped with the current time and created enabled.
            objPerson.setCreationDate(new java.sql.Timestamp(new java.util.Date().getTime()));
            objPerson.setEnabled(true);
            objPerson.setAddress(newAddress);
            receiver.setPerson(objPerson);
            request.setParam(Long.parseLong(remittentId));
            // The receiver is tied to the loaded remittent through a single RemittentHasReceiver
            // entry, which is attached to the receiver before the save so the link is persisted
            // with it.
            List<RemittentHasReceiver> remittentHasReceivers = new ArrayList<RemittentHasReceiver>();
            RemittentHasReceiver remittentHasReceiver = new RemittentHasReceiver();
            remittentHasReceiver.setReceiver(receiver);
            remittentHasReceiver.setRemittent(remittent);
            remittentHasReceivers.add(remittentHasReceiver);
            receiver.setRemittentHasReceivers(remittentHasReceivers);
            // The saved receiver returned by the data layer replaces the local one, so the
            // response carries whatever the save produced.
            receiver = personData.saveReceiver(receiver);
            // The link list is removed from the returned receiver, so the response carries the
            // receiver and its person without the remittent association.
            receiver.setRemittentHasReceivers(null);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);
        } catch (TokenException e) {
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
        } catch (RemittentNotFoundException ex) {
            // Code 30 is used only for the missing-remittent case raised during the lookup above.
            response.setCode("30");
            response.setMessage(ResponseCodes.codes.get("30"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Obtencion del Entire Sales Amount
     */
    @WebMethod(operationName = "loadEntireSalesAmountByStore")
    public WSEntireSalesAmountByStoreResponse loadEntireSalesAmountByStore(String token, String storeId) {

        WSEntireSalesAmountByStoreResponse response = new WSEntireSalesAmountByStoreResponse();
        List<Float> amount = new ArrayList<Float>();
        try {
            // This method also reaches the consumer lookup without checking the token for null.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();

            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            RemittanceData remittanceData = new RemittanceData();
            WsRequest request = new WsRequest();
            Map params = new HashMap<String, Long>();
            params.put("storeId", Long.parseLong(storeId));
            request.setParams(params);
            // Returns the store's sales amounts as a list of Float values for the numeric store
            // id. A non-numeric storeId throws NumberFormatException before the data layer is
            // called.
            amount = remittanceData.getEntireSalesAmountByStore(Long.parseLong(storeId));
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setAmounts(amount);
        } catch (TokenException e) {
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
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Servicio para obtener las remesas por el storeId, status, beginningDate,
     * endingDate.
     */
    @WebMethod(operationName = "searchRemittance")
    public WSRemittanceResponse searchRemittance(String token, String storeId, String status, String dtbBeginningDate,
            String dtbEndingDate) {

        // Collects the filters for searchTransaction. Values are Objects because the map mixes
        // Long ids and Timestamp dates.
        Map<String, Object> params = new HashMap<String, Object>();
        List<Remittance> remittances = new ArrayList<Remittance>();
        WSRemittanceResponse response = new WSRemittanceResponse();
        RemittanceStatus remittanceStatus = null;
        RemittanceData remittanceData = new RemittanceData();
        WsRequest request = new WsRequest();
        try {

            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }

            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // storeId is mandatory and must parse as a long. status is optional, and only a
            // non-null status adds the remittenceStatus filter, so status "4" becomes 4L while
            // null searches every status.
            params.put("storeId", Long.parseLong(storeId));
            if (status != null) {
                params.put("remittenceStatus", Long.parseLong(status));
            }
            // Both dates use the yyyy-MM-dd pattern. A successful parse falls at midnight at the
            // start of that day in the JVM's default time zone, so the ending bound is the start
            // of the ending day, not its end.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date = null;
            java.sql.Timestamp timestamp = null;
            // Parsing stops at the first failure. A bad beginning date leaves both date filters
            // out, while a bad ending date leaves only beginningDate in the map. In either case
            // the search still runs without the missing bounds.
            try {
                date = format.parse(dtbBeginningDate);
                timestamp = new java.sql.Timestamp(date.getTime());
                params.put("beginningDate", timestamp);
                date = format.parse(dtbEndingDate);
                timestamp = new java.sql.Timestamp(date.getTime());
                params.put("endingDate", timestamp);
            } catch (ParseException ex) {
                // The parse failure is logged at SEVERE and not reported to the caller, whose
                // response can still carry code 0.
                Logger.getLogger(WSRemittence.class.getName()).log(Level.SEVERE, null, ex);
            }
            request.setParams(params);
            // The search runs with whatever filters were collected. An empty result raised as
            // EmptyListException becomes code 28.
            remittances = remittanceData.searchTransaction(request);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittance(remittances);
        } catch (TokenException e) {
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
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /*
     * Servicio para obtener las remittances por RemittanceNumber
     */
    @WebMethod(operationName = "getRemittancesByRemittanceNumber")
    public WSRemittenceResponse getRemittancesByRemittanceNumber(String token, String remittanceNumber) {

        WSRemittenceResponse remittenceResponse = new WSRemittenceResponse();
        try {
            // The remittance number is required and is checked before the token, so a call without
            // it gets code 2 without the token being examined.
            if (remittanceNumber == null) {
                throw new NullParameterException("Parameter cannot be null.");
            }
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            Remittance remittance = null;
            RemittanceData remittanceData = new RemittanceData();
            // The remittance number is passed as text without parsing, and despite the plural in
            // the method name the data call returns a single Remittance. If no remittance matches,
            // RegisterNotFoundException gives code 28.
            remittance = remittanceData.getRemittancesByRemittanceNumber(remittanceNumber);
            remittenceResponse.setCode("0");
            remittenceResponse.setMessage(ResponseCodes.codes.get("0"));
            remittenceResponse.setRemittance(remittance);
        } catch (TokenException ex) {
            remittenceResponse.setCode("50");
            remittenceResponse.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException ex) {
            remittenceResponse.setCode("1");
            remittenceResponse.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException ex) {
            remittenceResponse.setCode("3");
            remittenceResponse.setMessage(ResponseCodes.codes.get("3"));
        } catch (NullParameterException ex) {
            remittenceResponse.setCode("2");
            remittenceResponse.setMessage(ResponseCodes.codes.get("2"));
        } catch (RegisterNotFoundException ex) {
            remittenceResponse.setCode("28");
            remittenceResponse.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            remittenceResponse.setCode("999");
            remittenceResponse.setMessage(ResponseCodes.codes.get("999"));
        }
        return remittenceResponse;
    }

    /*
     * Creacion de un Remittent
     */
    @WebMethod(operationName = "saveRemittent")
    public WSRemittentResponse saveRemittent(String token, String firstName, String middleName, String lastName,
            String secondName, String phoneNumber, String email, String countryId, String stateId, String cityId,
            String countyId, String address, String zipCode, String storeId) {

        WSRemittentResponse response = new WSRemittentResponse();
        PersonData personData = new PersonData();
        StoreData storeData = new StoreData();
        Remittent remittent = new Remittent();
        Person objPerson = new Person();
        // Filled by the store lookup below; it becomes the store side of the StoreHasRemittent
        // link.
        Store store = null;
        try {
            // As in saveReceiver, the token is checked only through the consumer lookup, not for
            // null.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }
            WsRequest request = new WsRequest();
            // The store that will hold the new remittent must exist. A RegisterNotFoundException
            // becomes StoreNotFoundException and code 12, and the exception's message text has no
            // effect on the code.
            try {
                request.setParam(Long.parseLong(storeId));
                store = storeData.loadStore(request);
            } catch (RegisterNotFoundException ex) {
                throw new StoreNotFoundException("Remittent Not Found");
            }
            // The address rules match saveReceiver: a numeric countryId is required, a non-numeric
            // state or city is kept as a name, and a non-numeric county is dropped.
            Address newAddress = new Address();
            newAddress.setAddress(address);
            newAddress.setZipCode(zipCode);
            Country country = new Country();
            country.setId(Long.parseLong(countryId));
            newAddress.setCountry(country);

            try {
                State state = new State();
                state.setId(Long.parseLong(stateId));
                newAddress.setState(state);
            } catch (NumberFormatException e) {
                newAddress.setState(null);
                newAddress.setStateName(stateId);
            }
            try {
                City city = new City();
                city.setId(Long.parseLong(cityId));
                newAddress.setCity(city);
            } catch (NumberFormatException e) {
                newAddress.setCity(null);
                newAddress.setCityName(cityId);
            }
            try {
                County county = new County();
                county.setId(Long.parseLong(countyId));
                newAddress.setCounty(county);
            } catch (NumberFormatException e) {
                newAddress.setCounty(null);
            }
            objPerson.setFirstName(firstName);
            objPerson.setMiddleName(middleName);
            objPerson.setLastName(lastName);
            objPerson.setSecondSurname(secondName);
            objPerson.setPhoneNumber(phoneNumber);
            objPerson.setEmail(email);
            objPerson.setCreationDate(new java.sql.Timestamp(new java.util.Date().getTime()));
            objPerson.setEnabled(true);
            objPerson.setAddress(newAddress);
            remittent.setPerson(objPerson);
            // One StoreHasRemittent ties the new remittent to the loaded store. It is attached
            // before the save so the association is persisted together with the remittent.
            List<StoreHasRemittent> storeHasRemittents = new ArrayList<StoreHasRemittent>();
            StoreHasRemittent storeHasRemittent = new StoreHasRemittent();
            storeHasRemittent.setRemittent(remittent);
            storeHasRemittent.setStore(store);
            storeHasRemittents.add(storeHasRemittent);
            remittent.setStoreHasRemittents(storeHasRemittents);
            // The persisted remittent returned by the data layer replaces the local one.
            remittent = personData.saveRemittent(remittent);
            // The link list is cleared on the returned remittent, so the response carries the
            // person data without the store association.
            remittent.setStoreHasRemittents(null);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittent(remittent);
        } catch (TokenException e) {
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
        } catch (StoreNotFoundException ex) {
            // Code 12 here can only come from the store lookup, because no other step in this
            // method raises StoreNotFoundException.
            response.setCode("12");
            response.setMessage(ResponseCodes.codes.get("12"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }
}
