/*
 * Publishes remittance listing and saving as SOAP operations on a stateless bean. Each call
 * creates its own RemittanceData, invokes it, and reports the outcome in a WSRemittanceResponse
 * using the same code keys as the receiver service: "0", "2", "28" and "999", with messages from
 * ResponseCodes.codes.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSRemittanceResponse;
import com.remettence.commons.data.RemittanceData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Remittance;

import java.util.List;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
@Stateless
public class WSRemittanceMethod {

    /**
     * Lists remittances through RemittanceData.loadRemittance. Only EmptyListException,
     * NullParameterException and GeneralException are mapped, to "28", "2" and "999", so unchecked
     * exceptions are not turned into a code.
     */
    @WebMethod(operationName = "loadRemittance")
    public WSRemittanceResponse loadRemittance() {
        WSRemittanceResponse response = new WSRemittanceResponse();
        // Sent without any params, so the query gets no caller-supplied filter.
        WsRequest request = new WsRequest();

        RemittanceData remittanceData = new RemittanceData();
        List<Remittance> remittances = null;

        try {
            remittances = remittanceData.loadRemittance(request);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittance(remittances);

        } catch (EmptyListException ex) {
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

    /**
     * Takes no SOAP parameter. On success the returned remittance goes to setRemittanceOne.
     * NullParameterException maps to "2" and GeneralException to "999", and nothing else is
     * caught.
     */
    @WebMethod(operationName = "saveRemittance")
    public WSRemittanceResponse saveRemittance() {

        // The remittance passed to saveRemittance is always null here, so the outcome depends
        // entirely on how RemittanceData handles a null argument.
        Remittance remittance = null;
        RemittanceData remittanceData = new RemittanceData();
        WSRemittanceResponse response = new WSRemittanceResponse();

        try {
            remittance = remittanceData.saveRemittance(remittance);
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setRemittanceOne(remittance);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }
        return response;
    }
}
