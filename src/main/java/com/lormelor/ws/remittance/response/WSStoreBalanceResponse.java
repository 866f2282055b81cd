/*
 * Carries a store's credit limit, balance and prepaid flag. The amounts are boxed Float and null
 * until set, while isPrepaid defaults to false.
 */
package com.lormelor.ws.remittance.response;

public class WSStoreBalanceResponse extends WSGenericResponse {

    Float limiteCredito;
    Float storeBalance;
    boolean isPrepaid;

    public Float getStoreBalance() {
        return storeBalance;
    }

    public void setStoreBalance(Float storeBalance) {
        this.storeBalance = storeBalance;
    }

    public Float getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Float limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    /**
     * Under JavaBeans naming, this accessor exposes a property called isPrepaid.
     */
    public boolean isIsPrepaid() {
        return isPrepaid;
    }

    public void setIsPrepaid(boolean isPrepaid) {
        this.isPrepaid = isPrepaid;
    }
}
