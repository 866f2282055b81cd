package com.lormelor.remittance.provider;

/**
 * The correspondent network's answer to a sent remittance: the number it knows the remittance by.
 */
public class RemittanceProviderResponse {

    /**
     * Null until the network's answer is set; nothing here checks it.
     */
    private String remittanceNumber;

    public String getRemittanceNumber() {
        return remittanceNumber;
    }

    public void setRemittanceNumber(String remittanceNumber) {
        this.remittanceNumber = remittanceNumber;
    }
}
