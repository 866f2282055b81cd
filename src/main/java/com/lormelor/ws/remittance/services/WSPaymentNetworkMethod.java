/*
 * Lists payment networks and creates new ones over SOAP, each call behind the same token gate: a
 * null token gives code 2, a token with no consumer or that fails validation gives code 50 and is
 * logged at SEVERE, and a token that passes has its consumer entry removed before the data call.
 * Results and failures map to numeric codes whose text comes from ResponseCodes.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSPaymentNetworkService;
import com.remettence.commons.data.PaymentNetworkData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.models.PaymentNetwork;

import java.util.List;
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

@WebService()

@Stateless
public class WSPaymentNetworkMethod {

    /**
     * Injected by the container; used only to read the servlet request for the caller's address.
     */
    @Resource
    WebServiceContext context;

    @WebMethod(operationName = "loadPaymentNetwork")
    public WSPaymentNetworkService loadPaymentNetwork(String token) {

        List<PaymentNetwork> paymentNetworks = null;
        WSPaymentNetworkService response = new WSPaymentNetworkService();
        PaymentNetworkData paymentNetworkData = new PaymentNetworkData();

        try {

            // Tested before anything else so a missing token never reaches the auth provider.
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }

            HttpServletRequest httpRequest = (HttpServletRequest) context.getMessageContext().get(MessageContext.SERVLET_REQUEST);
            httpRequest.getRemoteAddr();
            String userId = LormelorAuthProvider.retrieveConsumer(token);
            if (userId == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            // Both lookups must succeed, since a token can map to a consumer and still fail
            // validation.
            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            // Removal happens only after both checks, so a rejected token is left registered.
            LormelorAuthProvider.removeConsumer(token);
            // An empty table surfaces as EmptyListException and code 28, not as code 0 with an
            // empty list.
            paymentNetworks = paymentNetworkData.loadPaymentNetwork();
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPaymentNetwork(paymentNetworks);
        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            // Token failures are the only ones logged here; the other codes are returned without
            // logging.
            Logger.getLogger(WSPaymentNetworkMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }

        return response;
    }

    /**
     * The enabled flag is a primitive boolean, so it always has a value, while name can be null.
     */
    @WebMethod(operationName = "savePaymentNetwork")
    public WSPaymentNetworkService savePaymentNetwork(
            String token,
            String name,
            boolean enable) {

        PaymentNetwork paymentNetwork = null;
        PaymentNetwork objPaymentNetwork = new PaymentNetwork();
        UtilsData utilsData = new UtilsData();
        WSPaymentNetworkService response = new WSPaymentNetworkService();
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

            // Name and flag are copied as given with no checks; the response carries the record
            // returned by savePaymentNetwork, not this local object.
            objPaymentNetwork.setName(name);
            objPaymentNetwork.setEnabled(enable);
            paymentNetwork = utilsData.savePaymentNetwork(objPaymentNetwork);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPaymentNetworkOne(paymentNetwork);

        } catch (NullParameterException ex) {
            // Exceptions outside these three types are not mapped to a code and leave the method.
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            Logger.getLogger(WSPaymentNetworkMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }

        return response;
    }

}
