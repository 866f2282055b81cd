/*
 * Plain holder, with no persistence annotations, for the answer to a card authorisation: the
 * authorisation code and response, the response code and message, and an error message. Every
 * field is a String with a plain getter and setter and no checks.
 */
package com.remettence.commons.models;

/**
 * The answer to a card authorisation: its codes and messages. It is not stored.
 */
public class Autoriza {

    /**
     * Any of these fields may be null; nothing here fills defaults or checks that the codes match
     * the messages.
     */
    private String codigoAutorizacion;
    private String respuestaAutorizacion;
    private String mensajeRespuesta;
    private String codigoRespuesta;
    private String mensajeError;

    public String getCodigoAutorizacion() {
        return codigoAutorizacion;
    }

    public void setCodigoAutorizacion(String codigoAutorizacion) {
        this.codigoAutorizacion = codigoAutorizacion;
    }

    public String getRespuestaAutorizacion() {
        return respuestaAutorizacion;
    }

    public void setRespuestaAutorizacion(String respuestaAutorizacion) {
        this.respuestaAutorizacion = respuestaAutorizacion;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }
}
