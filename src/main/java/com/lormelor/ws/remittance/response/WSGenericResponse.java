package com.lormelor.ws.remittance.response;

/**
 * The base of every response: the code of the outcome and its message, taken from
 * ResponseCodes.codes.
 */
public class WSGenericResponse {

    /**
     * Both stay null until set; subclasses add only their payload.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
