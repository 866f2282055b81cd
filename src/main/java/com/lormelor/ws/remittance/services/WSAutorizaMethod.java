/*
 * Answers a card authorization request over SOAP with a fixed decision picked from the transaction
 * type and subtype. The caller's token is first resolved to an account id, then the account must
 * be enabled and the request's remote IP must not be blacklisted; each failure becomes a numeric
 * code whose message comes from ResponseCodes. Past those checks, null or empty type fields give
 * code 2, three type/subtype pairs give code 0 with a fixed approval, and any other pair gets a
 * not-authorized answer. The stateless bean keeps no data between calls beyond the injected
 * context.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.remettence.commons.data.AccountData;
import com.remettence.commons.exceptions.DisabledAccountException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.InvalidAccountException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.models.Autoriza;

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
public class WSAutorizaMethod {

    /**
     * Injected by the container for each call; used only to reach the HTTP servlet request and its
     * remote address.
     */
    @Resource
    WebServiceContext context;

    @WebMethod(operationName = "autorizar")
    public WSAutorizaResponse autorizar(
            String token,
            String Canal,
            String TipoTransaccion,
            String SubTipoTransaccion,
            String SecuenciaTransaccion,
            String FechaTransaccion,
            String HoraTransaccion,
            String Comercio,
            String Terminal,
            String ModoIngreso,
            String Tarjeta,
            String FechaExpiracion,
            String CódigoSeguridadBanda,
            String CodigoSeguridad,
            String CodigoMoneda,
            String Importe) {

        // Both objects are built before the try so every catch branch can still fill and return
        // them; only the normal path and the NullPointerException branch attach autoriza to the
        // response.
        WSAutorizaResponse response = new WSAutorizaResponse();
        Autoriza autoriza = new Autoriza();

        try {
            // A token that resolves to no consumer is rejected with code 50 before any account
            // lookup.
            String tokenId = LormelorAuthProvider.retrieveConsumer(token);
            if (tokenId == null) {
                throw new TokenException("Wrong, Token is necesary");
            }
            MessageContext mc = context.getMessageContext();
            HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
            String ipRemoteAddress = httpServletRequest.getRemoteAddr();
            AccountData accountData = new AccountData();
            // The blacklist test sits in an else branch, so it runs only for an enabled account; a
            // disabled account returns code 3 and a blocked IP returns code 1.
            if (!accountData.accountEnabled(tokenId).getEnabled()) {
                throw new DisabledAccountException("La cuenta esta desabilitada");
            } else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
                throw new InvalidAccountException("La ipRemoteAddress no es permitida");
            }

            // Null checks come before empty checks, so TipoTransaccion null with
            // SubTipoTransaccion empty reports the TipoTransaccion null message; each of these
            // four cases returns code 2.
            if (TipoTransaccion == null) {

                response.setCode("2");
                response.setMessage(ResponseCodes.codes.get("2"));
                autoriza.setRespuestaAutorizacion("Field TipoTransaccion must not be Null");
                autoriza.setMensajeError("Transaction Error");

            } else if (SubTipoTransaccion == null) {
                response.setCode("2");
                response.setMessage(ResponseCodes.codes.get("2"));
                autoriza.setRespuestaAutorizacion("Field SubTipoTransaccion must not be Null");
                autoriza.setMensajeError("Transaction Error");
            } else if ((TipoTransaccion != null) && (TipoTransaccion.equals(""))) {
                response.setCode("2");
                response.setMessage(ResponseCodes.codes.get("2"));
                autoriza.setRespuestaAutorizacion("Field TipoTransaccion must not be empty");
                autoriza.setMensajeError("Transaction Error");
            } else if ((SubTipoTransaccion != null) && (SubTipoTransaccion.equals(""))) {
                System.out.println("Campos vacio");
                System.out.println("Campos SubTipoTransaccion null");
                System.out.println("null");
                response.setCode("2");
                response.setMessage(ResponseCodes.codes.get("2"));
                autoriza.setRespuestaAutorizacion("Field SubTipoTransaccion must not be empty");
                autoriza.setMensajeError("Transaction Error");
            } else if (("35".equals(TipoTransaccion)) && ("0".equals(SubTipoTransaccion))) {

                System.out.println("se lleva a cabo una carga inicial.");

                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                autoriza.setCodigoAutorizacion("570017");
                autoriza.setRespuestaAutorizacion("OK");
                autoriza.setMensajeRespuesta("OK");
                autoriza.setCodigoRespuesta("-1");
                autoriza.setMensajeError("Transaction OK");
            } else if (("35".equals(TipoTransaccion)) && ("1".equals(SubTipoTransaccion))) {
                System.out.println("Se lleva a cabo una recarga");
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                autoriza.setCodigoAutorizacion("570017");
                autoriza.setRespuestaAutorizacion("OK");
                autoriza.setMensajeRespuesta("OK");
                autoriza.setCodigoRespuesta("-1");
                autoriza.setMensajeError("Transaction OK");
            } else if (("33".equals(TipoTransaccion)) && ("2".equals(SubTipoTransaccion))) {

                System.out.println("Se lleva a cabo una descarga");
                response.setCode("0");
                response.setMessage(ResponseCodes.codes.get("0"));
                autoriza.setCodigoAutorizacion("570017");
                autoriza.setRespuestaAutorizacion("OK");
                autoriza.setMensajeRespuesta("OK");
                autoriza.setCodigoRespuesta("-1");
                autoriza.setMensajeError("Transaction OK");
            } else {
                autoriza.setRespuestaAutorizacion("NOT AUTHORIZED OPERATION");
                autoriza.setMensajeError("Transaction Error");
            }
            response.setAutoriza(autoriza);

        } catch (TokenException e) {
            response.setCode("50");
            response.setMessage(ResponseCodes.codes.get("50"));
        } catch (InvalidAccountException e) {
            response.setCode("1");
            response.setMessage(ResponseCodes.codes.get("1"));
        } catch (DisabledAccountException e) {
            response.setCode("3");
            response.setMessage(ResponseCodes.codes.get("3"));
        } catch (GeneralException e) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        } catch (NullPointerException e) {

            // A NullPointerException raised anywhere in the try is turned into code 2 with a Null
            // Parameter answer attached.
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));
            autoriza.setRespuestaAutorizacion("Null Parameter");
            autoriza.setMensajeError("Parameters null not allowed");
            response.setAutoriza(autoriza);

        } catch (Exception e) {
            // Any other exception is only printed, and the response is returned as far as it was
            // built.
            System.out.println("Error");
        }
        return response;

    }
}
