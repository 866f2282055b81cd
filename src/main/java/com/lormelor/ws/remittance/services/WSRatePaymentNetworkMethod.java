/*
 * Serves SOAP operations over the rates of a payment network, and each one passes the same token
 * sequence before it accesses data: null token, consumer lookup, token validation, then removal of
 * the consumer. saveRatePaymentNetwork stores network id 1 and an open rate for it.
 * lastRatePaymentNetwork closes the latest rate of a given network and opens a new one.
 * loadRatePaymentNetwork returns the whole list. Reads go through RatePaymentNetworkData and
 * writes through UtilsData, and failures become a code plus its ResponseCodes.codes message on a
 * WSRatePaymentNetworkResponse.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSRatePaymentNetworkResponse;
import com.remettence.commons.data.RatePaymentNetworkData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.PaymentNetwork;
import com.remettence.commons.models.RatePaymentNetwork;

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

/**
 * Stateless SOAP endpoint for RatePaymentNetwork rates. It uses the same token checks and
 * response-code mapping as the other services: "0" success, "2" null parameter, "28" empty list,
 * "50" wrong token, "999" failure.
 */
@WebService
@Stateless
public class WSRatePaymentNetworkMethod {
    /**
     * The container injects this context, and each operation reads the current servlet request
     * from its message context.
     */
    @Resource
    WebServiceContext context;
    
    /**
     * Saves PaymentNetwork id 1 through savePaymentNetwork, then saves a rate of 10.0 for that
     * network that begins now and has a null ending date. The saved rate is returned in
     * ratePaymentNetworkOne. Apart from the token, nothing in the request affects what is stored.
     */
    @WebMethod(operationName = "saveRatePaymentNetwork")
    public WSRatePaymentNetworkResponse saveRatePaymentNetwork(String token) {
    
     WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();
     RatePaymentNetwork objRatePaymentNetwork = new RatePaymentNetwork();
     PaymentNetwork objPaymentNetwork = new PaymentNetwork();
     // This initial instance is replaced by the result of saveRatePaymentNetwork before it goes on
     // the response.
     RatePaymentNetwork ratePaymentNetwork = new RatePaymentNetwork();
    UtilsData utilsData = new UtilsData();
     try{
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
          // Runs only after both checks pass, so a rejected token is left in place.
          LormelorAuthProvider.removeConsumer(token);
        
          /*Guardando la Nueva de Tasa (Actual) de la red de cobro de pago*/
          
          objPaymentNetwork.setId(1L);
          // The network is saved before the rate refers to it. Its return value is not kept, so
          // the rate points at the local objPaymentNetwork with id 1.
          utilsData.savePaymentNetwork(objPaymentNetwork);
          objRatePaymentNetwork.setPaymentNetwork(objPaymentNetwork);
          objRatePaymentNetwork.setAmount(10.0f);
          objRatePaymentNetwork.setBeginingDate(new Timestamp(new java.util.Date().getTime()));
          objRatePaymentNetwork.setEndingDate(null);
          ratePaymentNetwork = utilsData.saveRatePaymentNetwork(objRatePaymentNetwork);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRatePaymentNetworkOne(ratePaymentNetwork);
         
     }catch (NullParameterException e) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }catch (Exception e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
     return response;
     
    }
    /**
     * Closes the latest rate found for paymentNetworkId and opens a new open-ended rate of
     * 10.0 on that same network. When RegisterNotFoundException signals that no rate exists, it
     * only creates the open rate.
     */
    @WebMethod(operationName = "lastRatePaymentNetwork")
    public WSRatePaymentNetworkResponse lastRatePaymentNetwork(String token, Long paymentNetworkId) {
         // A null paymentNetworkId only prints a line to standard output. Processing continues,
         // and the null id is passed to the lookup and, on the not-found path, to the new
         // PaymentNetwork.
         if ( paymentNetworkId == null ){
            System.out.println("Valor null");
         }
        RatePaymentNetwork ratePaymentNetwork = null; 
         UtilsData utilsData = null;
         RatePaymentNetwork objRatePaymentNetwork = null;
        PaymentNetwork objPaymentNetwork = null;
        WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();
         RatePaymentNetworkData ratePaymentNetworkData = new RatePaymentNetworkData();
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
             
            // Code "0" is set as soon as the lookup returns, before the null check. A null result
            // without an exception therefore returns "0" with a null rate and saves nothing.
            ratePaymentNetwork = ratePaymentNetworkData.lastRatePaymentNetwork(paymentNetworkId);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRatePaymentNetworkOne(ratePaymentNetwork);
           
            
               // Closing and reopening are two separate saves. If the second one throws, the
               // closed rate stays stored, and the outer catch replaces the "0" set above with "2"
               // or "999".
               if (ratePaymentNetwork != null) {
               utilsData = new UtilsData();
              /* Establecer la fecha final */
               ratePaymentNetwork.setEndingDate(new Timestamp(new java.util.Date().getTime()));
               /*Actualizacion*/
               ratePaymentNetwork = utilsData.saveRatePaymentNetwork(ratePaymentNetwork);
                 response.setCode("0");
                 response.setMessage(ResponseCodes.codes.get("0"));
                 response.setRatePaymentNetworkOne(ratePaymentNetwork);
                 objRatePaymentNetwork = new RatePaymentNetwork();
                 objPaymentNetwork = new PaymentNetwork();
                 
                 // The new rate is attached to the network of the rate just closed.
                 objPaymentNetwork.setId(paymentNetworkId);
                 objRatePaymentNetwork.setAmount(10.0f);
                 objRatePaymentNetwork.setBeginingDate(new Timestamp(new java.util.Date().getTime()));
                 objRatePaymentNetwork.setEndingDate(null);
                 objRatePaymentNetwork.setPaymentNetwork(objPaymentNetwork);
                  // The new rate overwrites the closed one in ratePaymentNetworkOne, so the caller
                  // receives the open rate that was just created.
                  ratePaymentNetwork = utilsData.saveRatePaymentNetwork(objRatePaymentNetwork);
                 response.setCode("0");
                 response.setMessage(ResponseCodes.codes.get("0"));
                 response.setRatePaymentNetworkOne(ratePaymentNetwork);
            }
                
             }
             catch (RegisterNotFoundException x){
                 // This branch runs only when the lookup throws RegisterNotFoundException. Only
                 // the save below gets its own try, because an exception raised inside this catch
                 // block would not reach the sibling catch clauses.
                 objRatePaymentNetwork = new RatePaymentNetwork();
                 objPaymentNetwork = new PaymentNetwork();
                 utilsData = new UtilsData();
                    /* Entra en este catch si registro esta vacio, ya que no hay registro de tasa*/
                    /* Creando un registro en la red de cobro de pago */
                 objPaymentNetwork.setId(paymentNetworkId);
                 objRatePaymentNetwork.setAmount(10.0f);
                 objRatePaymentNetwork.setBeginingDate(new Timestamp(new java.util.Date().getTime()));
                 /* No hay fecha final */
                 objRatePaymentNetwork.setEndingDate(null);
                 objRatePaymentNetwork.setPaymentNetwork(objPaymentNetwork);
              try{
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
        }  catch (NullParameterException e) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (GeneralException e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (TokenException ex) {
            // Only token failures are logged, at SEVERE. Failures of the nested save in the
            // not-found branch set a code without logging.
            Logger.getLogger(WSRatePaymentNetworkMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }
    
    return response;
    }
     
    /**
     * Returns all rates in ratePaymentNetwork after the token checks, using a fresh WsRequest, and
     * an empty result gives "28". GeneralException is caught before EmptyListException, which Java
     * allows only when EmptyListException is not a subclass of GeneralException. Moving the
     * catches therefore does not change which code an empty list gets.
     */
    @WebMethod(operationName = "loadRatePaymentNetwork")
    public WSRatePaymentNetworkResponse loadRatePaymentNetwork(String token) {
        
       
        WSRatePaymentNetworkResponse response = new WSRatePaymentNetworkResponse();
        List<RatePaymentNetwork> ratePaymentNetworks = null;
        RatePaymentNetworkData ratePaymentNetworkData = new RatePaymentNetworkData();
        WsRequest request = new WsRequest();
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
           
            // A code is set only after a successful load. Each failure path below sets its own
            // code.
            ratePaymentNetworks = ratePaymentNetworkData.loadPaymentNetwork(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRatePaymentNetwork(ratePaymentNetworks);
           
        }catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch(EmptyListException ex){
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));
        }catch (NullParameterException e) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
        } catch (TokenException ex) {
            Logger.getLogger(WSRatePaymentNetworkMethod.class.getName()).log(Level.SEVERE, null, ex);
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        }
         return response; 
        
        
    }
    
    
}
