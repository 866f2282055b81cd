/*
 * Exposes three SOAP operations over rate records: one stores a new exchange rate for a country,
 * one closes the current rate of a payment network and opens a replacement, and one lists rate
 * records. The first two share a gate: a null token gives code 2, a token with no consumer or that
 * fails validation gives code 50, and a passing token's consumer entry is removed before any data
 * is touched. New records start at the current time with no ending date, which leaves them open.
 * Errors map to numeric codes whose text comes from ResponseCodes.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSExchangeRateResponse;
import com.lormelor.ws.remittance.response.WSRatePaymentNetworkResponse;
import com.remettence.commons.data.RatePaymentNetworkData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.ExchangeRate;
import com.remettence.commons.models.PaymentNetwork;
import com.remettence.commons.models.RatePaymentNetwork;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import net.oauth.lormelor.provider.core.LormelorAuthProvider;

@WebService()

@Stateless
public class WSExchangeRateMethod {

    /**
     * Container-injected per call; used to read the servlet request.
     */
    @Resource
    WebServiceContext context;

    /**
     * The published operation is saveRatePaymentNetwork although the Java method is
     * saveExchangeRate and it stores an ExchangeRate tied to a country.
     */
    @WebMethod(operationName = "saveRatePaymentNetwork")
    public WSExchangeRateResponse saveExchangeRate(
            String token,
            Float amount,
            Long countryId) {

        // exchangeRate receives the stored record, while objExchangeRate is the unsaved one built
        // from the inputs.
        ExchangeRate exchangeRate = null;
        ExchangeRate objExchangeRate = new ExchangeRate();
        Country objCountry = new Country();
        UtilsData utilsData = new UtilsData();
        WSExchangeRateResponse response = new WSExchangeRateResponse();
        try {

            // Checked before the context is used, so a missing token returns code 2 without
            // reaching the auth provider.
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            HttpServletRequest httpRequest = (HttpServletRequest) context.getMessageContext().get(MessageContext.SERVLET_REQUEST);
            httpRequest.getRemoteAddr();
            String userId = LormelorAuthProvider.retrieveConsumer(token);
            if (userId == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            // Runs only after both token checks pass, so a rejected token leaves its consumer
            // entry in place.
            LormelorAuthProvider.removeConsumer(token);

            // The country is referenced by id only; amount and countryId go through unchecked, so
            // nulls reach saveExchangeRate as given.
            objCountry.setId(countryId);
            objExchangeRate.setAmount(amount);
            objExchangeRate.setBeginingDate(new Timestamp((new java.util.Date()).getTime()));
            objExchangeRate.setCountry(objCountry);
            objExchangeRate.setEndingDate(null);
            // The record returned by the save, not the local object, becomes the response payload.
            exchangeRate = utilsData.saveExchangeRate(objExchangeRate);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setExchangeRateOne(exchangeRate);

        } catch (NullParameterException ex) {
            // Only the three declared exceptions are mapped to codes; unchecked exceptions
            // propagate to the container.
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }

        return response;
    }

    /**
     * Closes and replaces the current rate of one payment network, behind the same token gate as
     * saveExchangeRate.
     */
    @WebMethod(operationName = "lastRatePaymentNetwork")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.exchangerate.LastRatePaymentNetwork")
    public WSRatePaymentNetworkResponse lastRatePaymentNetwork(String token, Long paymentNetworkId) {
        // A null id is only printed; processing continues and the id is passed on as is.
        if (paymentNetworkId == null) {
            System.out.println("Valor null");
        }

        RatePaymentNetwork ratePaymentNetwork = null;
        UtilsData utilsData = null;
        RatePaymentNetwork objRatePaymentNetwork = null;
        PaymentNetwork objPaymentNetwork = null;
        WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();

        RatePaymentNetworkData ratePaymentNetworkData = new RatePaymentNetworkData();
        try {
            try {
                if (token == null) {
                    throw new NullParameterException("Parameter login cannot be null.");
                }

                HttpServletRequest httpRequest = (HttpServletRequest) context.getMessageContext().get(MessageContext.SERVLET_REQUEST);
                httpRequest.getRemoteAddr();
                String userId = LormelorAuthProvider.retrieveConsumer(token);
                if (userId == null) {
                    throw new TokenException("Wrong. Token is necesary.");
                }
                if (!LormelorAuthProvider.validateToken(token)) {
                    throw new TokenException("Wrong. Token is necesary.");
                }
                LormelorAuthProvider.removeConsumer(token);

                // Code 0 is set right after the lookup, so a later save error overwrites it
                // through the catch; if the lookup returns null without throwing, the response
                // keeps code 0 with a null record and nothing is saved.
                ratePaymentNetwork = ratePaymentNetworkData.lastRatePaymentNetwork(paymentNetworkId);
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                response.setRatePaymentNetworkOne(ratePaymentNetwork);

                // Example: an open record for network 7 gets the current time as its ending date
                // and is saved, then a new record for network 7 with amount 10.0, begun now and
                // open-ended, is saved; the response ends up holding that new record.
                if (ratePaymentNetwork != null) {

                    utilsData = new UtilsData();
                    //CAMBIANDO DE ESTADO EXCHANGE RATE ANTERIOR
                    ratePaymentNetwork.setEndingDate(new Timestamp((new java.util.Date()).getTime()));
                    ratePaymentNetwork = utilsData.saveRatePaymentNetwork(ratePaymentNetwork);

                    response.setCode("0");
                    response.setMessage(ResponseCodes.codes.get("0"));
                    response.setRatePaymentNetworkOne(ratePaymentNetwork);
                    //VENGO AQUI E INSERTO UNO NUEVO

                    objRatePaymentNetwork = new RatePaymentNetwork();
                    objPaymentNetwork = new PaymentNetwork();
                    objPaymentNetwork.setId(paymentNetworkId);
                    // The amount is a fixed 10.0 in both branches; no amount is taken from the
                    // request.
                    objRatePaymentNetwork.setAmount(10.0f);
                    objRatePaymentNetwork.setBeginingDate(new Timestamp((new java.util.Date()).getTime()));
                    objRatePaymentNetwork.setEndingDate(null);
                    objRatePaymentNetwork.setPaymentNetwork(objPaymentNetwork);
                    ratePaymentNetwork = utilsData.saveRatePaymentNetwork(objRatePaymentNetwork);
                    response.setCode("0");
                    response.setMessage(ResponseCodes.codes.get("0"));
                    response.setRatePaymentNetworkOne(ratePaymentNetwork);
                }

            } catch (RegisterNotFoundException x) {

                // No current record exists for this network, so the same open record with amount
                // 10.0 is inserted directly.
                objRatePaymentNetwork = new RatePaymentNetwork();
                objPaymentNetwork = new PaymentNetwork();
                utilsData = new UtilsData();

                //registro no encontrado
                objPaymentNetwork.setId(paymentNetworkId);
                objRatePaymentNetwork.setAmount(10.0f);
                objRatePaymentNetwork.setBeginingDate(new Timestamp((new java.util.Date()).getTime()));
                objRatePaymentNetwork.setEndingDate(null);
                objRatePaymentNetwork.setPaymentNetwork(objPaymentNetwork);

                // A nested try is needed because an exception thrown inside a catch block is not
                // handled by the sibling catch clauses of the same try.
                try {
                    ratePaymentNetwork = utilsData.saveRatePaymentNetwork(objRatePaymentNetwork);
                    response.setCode("0");
                    response.setMessage(ResponseCodes.codes.get("0"));
                    response.setRatePaymentNetworkOne(ratePaymentNetwork);
                } catch (NullParameterException ex) {
                    response.setCode("2");
                    response.setMessage(ResponseCodes.codes.get("2"));
                } catch (GeneralException ex) {
                    response.setCode("999");
                    response.setMessage(ResponseCodes.codes.get("999"));
                }

            } catch (NullParameterException e) {
                response.setCode("2");
                response.setMessage(ResponseCodes.codes.get("2"));
            } catch (GeneralException e) {
                response.setCode("999");
                response.setMessage(ResponseCodes.codes.get("999"));

            } catch (TokenException e) {
                response.setCode("50");
                response.setMessage(ResponseCodes.codes.get("50"));
            }

        } finally {
        }
        return response;
    }

    /**
     * Takes no token and skips the auth gate; a fresh, empty WsRequest is passed to the data
     * layer.
     */
    @WebMethod(operationName = "loadRatePaymentNetwork")
    @RequestWrapper(className = "com.lormelor.ws.remittance.services.jaxws.exchangerate.LoadRatePaymentNetwork")
    public WSRatePaymentNetworkResponse loadRatePaymentNetwork() {

        WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();
        List<RatePaymentNetwork> ratePaymentNetworks = null;
        RatePaymentNetworkData ratePaymentNetworkData = new RatePaymentNetworkData();
        WsRequest request = new WsRequest();

        try {
            ratePaymentNetworks = ratePaymentNetworkData.loadPaymentNetwork(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));

            response.setRatePaymentNetwork(ratePaymentNetworks);
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (EmptyListException ex) {
            // An empty result is reported as code 28 rather than as code 0 with an empty list.
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        }

        return response;
    }

}
