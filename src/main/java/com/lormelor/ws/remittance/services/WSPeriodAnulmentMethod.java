/*
 * Serves SOAP operations over PeriodAnulment records, and each one runs the same token sequence
 * before it touches data. A null token gives code "2". A token with no consumer, or one that
 * validateToken rejects, gives "50". Only when both checks pass is the consumer removed and the
 * data layer called. loadPeriodAnulment reads all records through PeriodAnulmentData, and
 * savePeriodAnulment stores a new record through UtilsData. lastPeriodAnulment uses both: it
 * closes the latest record and opens a new one with no ending date. Each caught exception becomes
 * a code plus the message looked up for it in ResponseCodes.codes.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSPeriodAnulmentResponse;
import com.remettence.commons.data.PeriodAnulmentData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.PeriodAnulment;

import java.sql.Timestamp;
import java.util.Date;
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

@WebService
@Stateless
public class WSPeriodAnulmentMethod {

    /**
     * The container injects this context, and each operation calls getMessageContext() on it to
     * reach the servlet request of the call in progress.
     */
    @Resource
    WebServiceContext context;

    /**
     * Returns every PeriodAnulment as a list. Code "0" means success, "2" a null token, "50" a
     * wrong token, "28" an empty result and "999" a general failure.
     */
    @WebMethod(operationName = "loadPeriodAnulment")
    public WSPeriodAnulmentResponse loadPeriodAnulment(String token) {

        // Stays null unless the load succeeds, so on any failure the response carries only a code
        // and message, with no list set.
        List<PeriodAnulment> periodAnulments = null;
        WSPeriodAnulmentResponse response = new WSPeriodAnulmentResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            MessageContext message = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) message.get(MessageContext.SERVLET_REQUEST);
            req.getRemoteAddr();

            // The consumer lookup runs before validateToken, so an unknown token and an invalid
            // one both end in TokenException and code "50".
            String remoteConsumer = LormelorAuthProvider.retrieveConsumer(token);
            if (remoteConsumer == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }

            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            // Runs only after both token checks pass, so a token that fails either check is never
            // removed here.
            LormelorAuthProvider.removeConsumer(token);
            PeriodAnulmentData periodAnulmentData = new PeriodAnulmentData();

            // Built fresh here, so it carries nothing from the SOAP call. An EmptyListException
            // from the load is mapped to "28" below.
            WsRequest request = new WsRequest();
            periodAnulments = periodAnulmentData.loadPeriodAnulment(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPeriodAnulment(periodAnulments);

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
            // Only token failures are logged, at SEVERE. The other branches set just the code and
            // message.
            Logger.getLogger(WSPeriodAnulmentMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }
        return response;
    }
    
    /**
     * Stores one new PeriodAnulment after the token checks and returns the saved record in
     * periodAnulmentOne. The record is built from fixed values: corresponds "corresponds", name
     * "Venezuela", period 2, with beginning and ending dates both set to now. The periodAnulment
     * argument is therefore replaced by the result of savePeriodAnulment rather than saved. There
     * is no EmptyListException branch, so the possible codes are "0", "2", "50" and "999".
     */
    @WebMethod(operationName = "savePeriodAnulment")
    public WSPeriodAnulmentResponse savePeriodAnulment(
            String token, PeriodAnulment periodAnulment) {
        WSPeriodAnulmentResponse response = new WSPeriodAnulmentResponse();
        PeriodAnulment objPeriodAnulment = new PeriodAnulment(); 
        UtilsData utilsData = new UtilsData();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            MessageContext message = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) message.get(MessageContext.SERVLET_REQUEST);
            req.getRemoteAddr();

            String remoteConsumer = LormelorAuthProvider.retrieveConsumer(token);
            if (remoteConsumer == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }

            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            LormelorAuthProvider.removeConsumer(token);
            objPeriodAnulment.setCorresponds("corresponds");
            objPeriodAnulment.setName("Venezuela");
            objPeriodAnulment.setPeriod(2);
            // Each date comes from its own Date instance, so the beginning and ending timestamps
            // can differ by a few milliseconds.
            objPeriodAnulment.setBeginningDate(new Timestamp(new java.util.Date().getTime()));
            objPeriodAnulment.setEndinnDate(new Timestamp(new java.util.Date().getTime()));
            periodAnulment = utilsData.savePeriodAnulment(objPeriodAnulment);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPeriodAnulmentOne(periodAnulment);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            Logger.getLogger(WSPeriodAnulmentMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }
        return response;
    }
    
    /**
     * Rolls the period forward. The record that PeriodAnulmentData.lastPeriodAnulment returns for
     * periodAnulmentId gets its ending date set to now and is saved, and then a new record with
     * the fixed values and a null ending date is saved. If the lookup throws EmptyListException,
     * only the new open record is created. If the lookup returns null without throwing, nothing is
     * saved and no code is set on the response.
     */
    @WebMethod(operationName = "lastPeriodAnulment")
    public WSPeriodAnulmentResponse lastPeriodAnulment(String token, Long periodAnulmentId) {
        PeriodAnulment periodAnulment = null;
        WSPeriodAnulmentResponse response = new WSPeriodAnulmentResponse();
        try {
            if (token == null) {
                throw new NullParameterException("Parameter login cannot be null.");
            }
            MessageContext message = context.getMessageContext();
            HttpServletRequest req = (HttpServletRequest) message.get(MessageContext.SERVLET_REQUEST);
            req.getRemoteAddr();

            String remoteConsumer = LormelorAuthProvider.retrieveConsumer(token);
            if (remoteConsumer == null) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            if (!LormelorAuthProvider.validateToken(token)) {
                throw new TokenException("Wrong. Token is necesary.");
            }
            LormelorAuthProvider.removeConsumer(token);
            PeriodAnulmentData periodAnulmentData = new  PeriodAnulmentData();
            periodAnulment = periodAnulmentData.lastPeriodAnulment(periodAnulmentId);
            /* No es vacio, toca actualizar la anterior, la ue tiene null en la fecha final*/
            if (periodAnulment != null) {
                UtilsData utilsData = new UtilsData();
                // The old record is closed before the new one is saved. If the second save throws,
                // the closed record is already stored, and the outer catch overwrites the "0" set
                // just below with "2" or "999".
                periodAnulment.setEndinnDate(new Timestamp(new java.util.Date().getTime()));
                periodAnulment = utilsData.savePeriodAnulment(periodAnulment);
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                response.setPeriodAnulmentOne(periodAnulment);
                
                PeriodAnulment objPeriodAnulment = new PeriodAnulment();
                objPeriodAnulment.setCorresponds("corresponds");
                objPeriodAnulment.setName("Venezuela");
                objPeriodAnulment.setPeriod(2);
                objPeriodAnulment.setBeginningDate(new Timestamp(new java.util.Date().getTime()));
                objPeriodAnulment.setEndinnDate(null);
                periodAnulment = utilsData.savePeriodAnulment(objPeriodAnulment);
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                // This call overwrites the closed record set above, so the caller receives the
                // newly opened record.
                response.setPeriodAnulmentOne(periodAnulment);
                
            }
        } 
         catch (EmptyListException x) {
            // A nested try is needed because an exception thrown inside this catch block would not
            // reach the sibling catch clauses. Without it, a failed save here would leave the
            // method instead of producing "2" or "999".
            try {
                PeriodAnulment objPeriodAnulment = new PeriodAnulment();
                UtilsData utilsData = new UtilsData();
                objPeriodAnulment.setCorresponds("corresponds");
                objPeriodAnulment.setName("Venezuela");
                objPeriodAnulment.setPeriod(2);
                objPeriodAnulment.setBeginningDate(new Timestamp(new java.util.Date().getTime()));
                objPeriodAnulment.setEndinnDate(null);
                periodAnulment = utilsData.savePeriodAnulment(objPeriodAnulment);
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                response.setPeriodAnulmentOne(periodAnulment);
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
        } catch (TokenException ex) {
            Logger.getLogger(WSPeriodAnulmentMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }
        return response;
    }
}
