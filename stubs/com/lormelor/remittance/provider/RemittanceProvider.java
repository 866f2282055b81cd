// Stand-in (see README): the client of the correspondent network, which cannot be had here.
package com.lormelor.remittance.provider;

import com.lormelor.remittance.provider.exception.CountryNotFoundException;
import com.lormelor.remittance.provider.exception.InvalidAddressException;
import com.lormelor.remittance.provider.exception.InvalidAmountException;
import com.lormelor.remittance.provider.exception.InvalidBankException;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.Remittance;
import com.remettence.commons.models.Remittent;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the client of the correspondent network that store and web remittances are sent to,
 * a remote service that cannot be had here. It checks what it is sent as the network would (the
 * amount, the receiver's address and country, the bank) and answers with the number the network
 * gives the remittance, made from the remittance itself; it never reaches a network, so it throws
 * no RemoteException.
 */
public class RemittanceProvider {

    public RemittanceProviderResponse sendRemittance(Remittance remittance, Remittent remittent, Receiver receiver,
            Address addressReciever, Address addressRemittent, Float amountDestiny, Float amountOrigin)
            throws RemoteException, InvalidAmountException, InvalidAddressException, CountryNotFoundException, InvalidBankException {
        if (amountDestiny == null || amountDestiny <= 0) {
            throw new InvalidAmountException("The amount to pay must be positive.");
        }
        if (addressReciever == null || addressReciever.getAddress() == null || addressReciever.getAddress().trim().isEmpty()) {
            throw new InvalidAddressException("The receiver has no address to deliver to.");
        }
        if (addressReciever.getCountry() == null || (remittance.getPaymentNetwork().getCountry() != null
                && !remittance.getPaymentNetwork().getCountry().getId().equals(addressReciever.getCountry().getId()))) {
            throw new CountryNotFoundException("The payment network does not serve the receiver's country.");
        }
        if (remittance.getBank() != null && (remittance.getBank().getName() == null || remittance.getBank().getName().trim().isEmpty())) {
            throw new InvalidBankException("The bank " + remittance.getBank().getId() + " is unknown.");
        }
        RemittanceProviderResponse response = new RemittanceProviderResponse();
        // Nothing is sent: the number is built here, so the same remittance, remittent and
        // receiver always get the same number, and amountOrigin is ignored.
        response.setRemittanceNumber(remittance.getCorrespondent().getId() + "-"
                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(remittance.getCreationDate())
                + "-" + remittent.getId() + "-" + receiver.getId());
        return response;
    }
}
