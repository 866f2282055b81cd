/*
 * Exposes SOAP operations on a stateless EJB that create a remittance from flat parameters and
 * look one up by its remittance number. The two save operations follow the same path: check
 * required values, turn each id into a model object through the data classes, attach it to one
 * Remittance, mark it STARTED and hand it to RemittanceData for execution. Every checked failure
 * along the way becomes a string code and message in a WSRemittenceResponse, using
 * ResponseCodes.codes for the text. The web variant takes no store id, needs an extra payment-info
 * id and maps a declined payment to its own code. The lookup operation first checks the token,
 * whether the account is enabled and the caller's IP address, then fetches the remittance.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.remittance.provider.RemittanceProviderResponse;
import com.lormelor.remittance.provider.exception.CountryNotFoundException;
import com.lormelor.remittance.provider.exception.InvalidAddressException;
import com.lormelor.remittance.provider.exception.InvalidAmountException;
import com.lormelor.remittance.provider.exception.InvalidBankException;
import com.lormelor.remittance.provider.exception.ReceiverRequiredException;
import com.lormelor.remittance.provider.exception.RemittentRequiredException;
import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSRemittenceResponse;
import com.remettence.commons.data.AccountData;
import com.remettence.commons.data.DeliveryFormData;
import com.remettence.commons.data.ExchangeRateData;
import com.remettence.commons.data.PaymentMethodData;
import com.remettence.commons.data.PaymentNetworkData;
import com.remettence.commons.data.PaymentNetworkPointData;
import com.remettence.commons.data.PersonData;
import com.remettence.commons.data.ReceiverData;
import com.remettence.commons.data.RemittanceData;
import com.remettence.commons.data.RemittentData;
import com.remettence.commons.data.StoreData;
import com.remettence.commons.data.UserData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.AddressReceiverNotFoundException;
import com.remettence.commons.exceptions.AddressRemittentNotFoundException;
import com.remettence.commons.exceptions.BankNotFoundException;
import com.remettence.commons.exceptions.CorrespondentNotFoundException;
import com.remettence.commons.exceptions.CreditLimitExcededException;
import com.remettence.commons.exceptions.DeliveryFormNotFoundException;
import com.remettence.commons.exceptions.DestinyCurrentNotFoundException;
import com.remettence.commons.exceptions.DisabledAccountException;
import com.remettence.commons.exceptions.ExchangeRateNotFoundException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.InvalidAccountException;
import com.remettence.commons.exceptions.MaxAmountAnnualPerReceiverException;
import com.remettence.commons.exceptions.MaxAmountAnnualPerRemittentException;
import com.remettence.commons.exceptions.MaxAmountAnnualPerStoreException;
import com.remettence.commons.exceptions.MaxAmountDailyPerReceiverException;
import com.remettence.commons.exceptions.MaxAmountDailyPerRemittentException;
import com.remettence.commons.exceptions.MaxAmountDailyPerStoreException;
import com.remettence.commons.exceptions.MaxAmountMonthlyPerReceiverException;
import com.remettence.commons.exceptions.MaxAmountMonthlyPerRemittentException;
import com.remettence.commons.exceptions.MaxAmountMonthlyPerStoreException;
import com.remettence.commons.exceptions.MaxAmountPerRemettenceException;
import com.remettence.commons.exceptions.NegativeBalanceException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.OrigenCurrentNotFoundException;
import com.remettence.commons.exceptions.PaymentDeclinedException;
import com.remettence.commons.exceptions.PaymentMethodNotFoundException;
import com.remettence.commons.exceptions.PaymentNetworkNotFoundException;
import com.remettence.commons.exceptions.PaymentNetworkPointNotFoundException;
import com.remettence.commons.exceptions.RatePaymentNetworkNotFoundException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.RemittenceNotAvailableException;
import com.remettence.commons.exceptions.StoreNotFoundException;
import com.remettence.commons.exceptions.TokenException;
import com.remettence.commons.exceptions.UserNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.Bank;
import com.remettence.commons.models.Correspondent;
import com.remettence.commons.models.Currency;
import com.remettence.commons.models.DeliveryForm;
import com.remettence.commons.models.Document;
import com.remettence.commons.models.ExchangeRate;
import com.remettence.commons.models.Language;
import com.remettence.commons.models.PaymentMethod;
import com.remettence.commons.models.PaymentNetwork;
import com.remettence.commons.models.PaymentNetworkPoint;
import com.remettence.commons.models.RatePaymentNetwork;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.Remittance;
import com.remettence.commons.models.RemittanceStatus;
import com.remettence.commons.models.Remittent;
import com.remettence.commons.models.SalePriceHistory;
import com.remettence.commons.models.SaleType;
import com.remettence.commons.models.ServiceType;
import com.remettence.commons.models.Store;
import com.remettence.commons.models.User;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import net.oauth.lormelor.provider.core.LormelorAuthProvider;

import org.apache.log4j.Logger;

@WebService
@Stateless
public class WSRemittenceTest {
	
	/**
	 * Injected by the container; getMessageContext gives the current call's message context, and
	 * only the lookup operation reads it, to reach the servlet request.
	 */
	@Resource
	WebServiceContext context;
	Logger log = null;
		
	public WSRemittenceTest() {
		Logger.getLogger(WSRemittenceTest.class);
	}
	
		
	/**
	 * Builds and executes one remittance for a given store. bankId, paymentServiceId,
	 * serviceTypeId, documentName, documentImage, pointId and deliveryFormId may be null; every
	 * other parameter must be present. Each id string is parsed with Long.parseLong, and a missing
	 * record is turned into a specific exception that a catch below maps to a code. On success the
	 * response carries code "0" and the executed remittance. On a mapped failure it carries only a
	 * code and message, with no remittance.
	 */
	@WebMethod(operationName = "saverRemittence")
    public WSRemittenceResponse saverRemittance(String applicationDate,
							String commentary,
							Float amountOrigin,
							Float totalAmount,
							Boolean sendingOptionSMS,
							Float amountDestiny,
							String bankId,
							String paymentServiceId,
							Float additionalChanges,
							String remittentId,
							String addressRemittentId,
							String receiverId,
							String addressRecieverId,
							String correspondentId,
							String salesTypeId,
							String exchangeRateId,
							String ratePaymentNetworkId,
							String salesPriceHistoryId,
							String languageId,
							String originCurrentId,
							String destinyCurrentId,
							String storeId,
							String paymentMethodId,
							String serviceTypeId,
							String paymentNetworkId,
							String documentName,
							byte[] documentImage,
							String pointId,
							String userId,
							String cashBox,
							String deliveryFormId) throws NullParameterException {
		
		
		// This check runs before the try block, so a missing required value reaches the caller as
		// a thrown NullParameterException, which JAX-WS reports as a fault. It does not produce a
		// response with code 2. Code 2 comes only from a NullParameterException raised inside the
		// try.
		if (applicationDate == null || commentary == null ||amountOrigin == null ||
			totalAmount == null ||	sendingOptionSMS == null || amountDestiny == null || 
			additionalChanges == null || remittentId == null || addressRemittentId == null ||
			receiverId == null || addressRecieverId == null || correspondentId == null ||
			salesTypeId == null || exchangeRateId == null || ratePaymentNetworkId == null || 
			salesPriceHistoryId == null || languageId == null || originCurrentId == null ||
			destinyCurrentId == null || storeId == null || paymentMethodId == null ||
			paymentNetworkId == null || userId == null || cashBox == null )  {
			// The message does not say which parameter was null, and the caller gets no code for
			// it.
			throw new NullParameterException("Parameter cannot be null.");
		}	
		
		// Filled in section by section below; nothing is persisted by this method itself until
		// executeRemittance runs at the end.
		Remittance remittance = new Remittance();
		// Returned on success and on every caught exception; the catch clauses only set code and
		// message on it.
		WSRemittenceResponse remittenceResponse = new WSRemittenceResponse();
		RemittanceProviderResponse remittanceProviderResponse = null;
				
		// Long.parseLong throws the unchecked NumberFormatException on a non-numeric id, and no
		// clause below catches it, so a malformed id escapes this method instead of yielding a
		// code.
		try {
			RemittanceData remittanceData = new RemittanceData();
			StoreData storeData = new StoreData();
			UtilsData utilsData = new UtilsData();
			UserData userData = new UserData();
			PersonData personData = new PersonData();
			// One WsRequest serves all the request-based lookups. Its param is overwritten just
			// before each load that reads it, so every such load must be preceded by its own
			// setParam or it would read the previous id.
			WsRequest request = new WsRequest();
			
			//Se coloca la tienda
			request.setParam(Long.parseLong(storeId));
			
			Store store = null;
			try {
				// loadStore reads the store id set just above; a missing store becomes
				// StoreNotFoundException, code 12.
				store = storeData.loadStore(request);
            } 
			catch (RegisterNotFoundException ex) {				
				throw new StoreNotFoundException("Store Not Found Exception");				
			}	
			remittance.setStore(store);
			
			//Se convierte el paramtero de la fecha de aplicacion de String a Date
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");  
			// The pattern is day, month and four-digit year separated by hyphens. SimpleDateFormat
			// is lenient by default, so an out-of-range day rolls into the next month rather than
			// failing.
			Date date = null;
			try {
				// parse(String) reads only the leading text that matches and ignores anything
				// after it. A ParseException is thrown only when the start cannot be parsed, and
				// the rethrow sends it to the ParseException clause, code 6.
				date = format.parse(applicationDate);
			} catch (ParseException ex) {
				throw ex;
			}
			// With no time in the pattern, the value is midnight of that day in the server's
			// default time zone.
			Timestamp timestamp = new Timestamp(date.getTime());
			remittance.setApplicationDate(timestamp);
			//---------------------------------------------------------------------	
			
			//Se coloca la fecha de creación
			Date now = new Date();
			// Creation date and creation hour both come from the same now instant, so the two
			// fields hold equal times. Each gets its own Timestamp because Timestamp is mutable
			// and must not be shared.
			timestamp = new Timestamp(now.getTime());
			remittance.setCreationDate(timestamp);
			
			// Stored as a full Timestamp; it carries the date as well as the time, exactly like
			// the creation date.
			timestamp = new Timestamp(now.getTime());
			remittance.setCreationHour(timestamp);
			//---------------------------------------------------------------------	
			
			//Se coloca el monto total
			remittance.setTotalAmount(totalAmount);
			//---------------------------------------------------------------------	
			
			//Se coloca el comentario
			remittance.setCommentary(commentary);
			//---------------------------------------------------------------------	
			
			//Se coloca el amountOrigin
			remittance.setAmountOrigin(amountOrigin);
			//---------------------------------------------------------------------	
			
			//Se coloca el monto total
			remittance.setTotalAmount(totalAmount);
			//---------------------------------------------------------------------	
			
			//Se coloca la opcion de SMS
			remittance.setSendingOptionSMS(sendingOptionSMS);
			//---------------------------------------------------------------------	
			
			//Se coloca el el monto de destino
			remittance.setAmountDestiny(amountDestiny);
			//---------------------------------------------------------------------	
			
			//Se coloca el banco
			if (bankId != null) {
				// Only runs when a bank id is given; with no bank id the remittance keeps no bank
				// and request still holds the store id.
				request.setParam(Long.parseLong(bankId));				
				Bank bank  = null;
				try {
					// setBank sits inside the try, so it only runs once loadBank has returned.
					bank = utilsData.loadBank(request);
					remittance.setBank(bank);
	            } 
				catch (RegisterNotFoundException ex) {
					// Surfaces as code 9 in the response.
					throw new BankNotFoundException("Bank Not Found Exception");
				}
			}
			
			//---------------------------------------------------------------------	
			
			//Se coloca el servicio de pago
			remittance.setPaymentServiceId(paymentServiceId);				
			//---------------------------------------------------------------------		
			
			//Se coloca el cambio adicional
			remittance.setAdditionalChanges(additionalChanges);				
			//---------------------------------------------------------------------	
		    
			//Se coloca a cliente remitente
			long remittentIdl = Long.parseLong(remittentId);
			// A placeholder with only the id set. The loaded remittent replaces it, and if loading
			// fails the method leaves via an exception, so the placeholder never reaches the
			// remittance.
			Remittent remittent = new Remittent();
			remittent.setId(remittentIdl);
		    RemittentData remittentData = new RemittentData();
		    // Points request at the remittent id for remittentData.load.
		    request.setParam(remittentIdl);
		    
		    Address addressRemittent = null;
			try {
				// A missing remittent becomes RemittentRequiredException, which the response
				// reports with code 41, the code shared with several other lookups.
				remittent = remittentData.load(request);
            } 
			catch (RegisterNotFoundException ex) {
				// The stack trace goes to standard error before the exception is replaced, so the
				// original cause is printed but not passed on.
				ex.printStackTrace();
				throw new RemittentRequiredException();				
			}
			
			try {
				// The address id is parsed inside this try, but the catch below covers only
				// RegisterNotFoundException; a NumberFormatException from this line passes
				// through.
				request.setParam(Long.parseLong(addressRemittentId));
				addressRemittent = personData.loadAddress(request);
				// An address is accepted when it has a city reference or a non-empty city name.
				// With city null and cityName "" or null it is rejected as code 7. With city null
				// and a non-empty cityName it passes, and with a city set it passes whatever the
				// name is.
				if (addressRemittent.getCity() == null && (addressRemittent.getCityName() == null || addressRemittent.getCityName().isEmpty())) {
					throw new AddressRemittentNotFoundException("City name can not be null");
				}
			}
			catch (RegisterNotFoundException ex) {
				// A missing address record gives the same code 7 as an address without a usable
				// city.
				throw new AddressRemittentNotFoundException("AddressRemittent Not Found Exception");
			}
			
		    // The remittent and its address are attached only after both loads and the city check
		    // have passed.
		    remittance.setAddressRemittent(addressRemittent);
			remittance.setRemittent(remittent);
			//---------------------------------------------------------------------	
			
			//Se coloca a cliente receptor					
			long receiverIdl = Long.parseLong(receiverId);
		    Receiver receiver = new Receiver();
		    
		    // Same placeholder pattern as the remittent: replaced by the loaded receiver or
		    // abandoned when loading throws.
		    receiver.setId(receiverIdl);
		    ReceiverData receiverData = new ReceiverData();
		    request.setParam(receiverIdl);
		    
		    Address addressReciever = null;
			try {
				// A missing receiver becomes ReceiverRequiredException, code 40.
				receiver = receiverData.loadReceiver(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new ReceiverRequiredException();				
			}
			
			try {
				// The receiver address id is parsed here, overwriting the receiver id that request
				// held for loadReceiver.
				request.setParam(Long.parseLong(addressRecieverId));
				addressReciever = personData.loadAddress(request);
				// Same city rule as the remittent address, reported as code 8.
				if (addressReciever.getCity() == null && (addressReciever.getCityName() == null || addressReciever.getCityName().isEmpty())) {
					throw new AddressReceiverNotFoundException("City name can not be null");
				}
			}
			catch (RegisterNotFoundException ex) {
				throw new AddressReceiverNotFoundException("AddressReceiver Not Found Exception");
			}
			
			// Attached only after the receiver, its address and the city check have all succeeded.
			remittance.setAddressReciever(addressReciever);
			remittance.setReceiver(receiver);
			//---------------------------------------------------------------------	

			//Se coloca el correspondiente
			request.setParam(Long.parseLong(correspondentId));
			
			Correspondent correspondent = null;
			try {
				// A missing correspondent becomes CorrespondentNotFoundException, code 10.
				correspondent = utilsData.loadCorrespondent(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new CorrespondentNotFoundException("Correspondent Not Found Exception");				
			}
			
			remittance.setCorrespondent(correspondent);
			//---------------------------------------------------------------------	
			
			//Se coloca el tipo de venta
			SaleType saleType = new SaleType();
			// The sale type is not loaded; only its id is set, so an unknown id is not detected at
			// this point.
			saleType.setId(Long.parseLong(salesTypeId));			
			remittance.setSalesType(saleType);
			//---------------------------------------------------------------------	

			//Se coloca la tasa de cambio
		    ExchangeRate exchangeRate = new ExchangeRate();
		    // One ExchangeRateData instance serves both rate lookups through its class-typed load.
		    ExchangeRateData exchangeRateData = new ExchangeRateData();
		    
		    try {
		    	// This load takes the entity class and the id directly and does not use request. A
		    	// missing rate maps to code 41.
		    	exchangeRate = exchangeRateData.load(ExchangeRate.class, Long.parseLong(exchangeRateId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new ExchangeRateNotFoundException("Exchange Rate Not Found Exception");				
			}
	
			remittance.setExchangeRate(exchangeRate);
			//---------------------------------------------------------------------	
			
			//Se coloca la tasa de cambio de la red de pago
		    RatePaymentNetwork ratePaymentNetwork = new RatePaymentNetwork();
		
		    try {
		    	// The payment-network rate is also fetched through ExchangeRateData, by class; a
		    	// missing one maps to code 41 as well.
		    	ratePaymentNetwork = exchangeRateData.load(RatePaymentNetwork.class, Long.parseLong(ratePaymentNetworkId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new RatePaymentNetworkNotFoundException("RatePaymentNetwork Not Found Exception");				
			}
		    
			remittance.setRatePaymentNetwork(ratePaymentNetwork);
			//---------------------------------------------------------------------	
			
			//Se coloca la tasa del precio de venta
			SalePriceHistory salePriceHistory = new SalePriceHistory();
			// Like the sale type, the price history is referenced by id only and not looked up.
			salePriceHistory.setId(Long.parseLong(salesPriceHistoryId));
			remittance.setSalePriceHistory(salePriceHistory);
			//---------------------------------------------------------------------	
			
			//Se coloca el lenguaje
			request.setParam(Long.parseLong(languageId));
			
			Language language = null;
			try {
				// A missing language is tolerated and leaves the language null. languageId is
				// still required by the null check and must still parse as a number.
				language = utilsData.loadLanguage(request);
            } 
			catch (RegisterNotFoundException ex) {
				//El lenguaje es opcional
			}
		
			remittance.setLanguage(language);
			//---------------------------------------------------------------------
			
			//Se coloca la moneda de origen
			request.setParam(Long.parseLong(originCurrentId));
			
			Currency originCurrent = null;
			try {
				// loadCurrency reads the origin currency id from request; a miss gives code 14.
				originCurrent = utilsData.loadCurrency(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new OrigenCurrentNotFoundException("OrigenCurrent Not Found Exception");				
			}
		
			remittance.setOriginCurrent(originCurrent);
			//---------------------------------------------------------------------
			
			//Se coloca la moneda de destino
			Currency destinyCurrent = null;
			// request is reset to the destiny currency id before the second loadCurrency call,
			// otherwise it would load the origin currency again.
			request.setParam(Long.parseLong(destinyCurrentId));

			try {
				// Same loader as the origin currency; a miss here gives code 15.
				destinyCurrent = utilsData.loadCurrency(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new DestinyCurrentNotFoundException("DestinyCurrent Not Found Exception");				
			}
			remittance.setDestinyCurrent(destinyCurrent);
			//---------------------------------------------------------------------			
			//Se coloca el metodo de pago
		    PaymentMethodData paymentMethodData = new PaymentMethodData();
		    PaymentMethod paymentMethod = new PaymentMethod();
		
		    try {
		    	// Loaded by class and id; a missing payment method gives code 41.
		    	paymentMethod = paymentMethodData.load(PaymentMethod.class, Long.parseLong(paymentMethodId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new PaymentMethodNotFoundException("Payment Method  Not Found Exception");				
			}
		
			remittance.setPaymentMethod(paymentMethod);
			//---------------------------------------------------------------------			
			
			//Se coloca el tipo de servicio
		    if (serviceTypeId != null) {
		    	// Optional and not looked up: with an id, only a reference carrying that id is
		    	// set; without one, no service type is set.
		    	ServiceType serviceType = new ServiceType();
		    	serviceType.setId(Long.parseLong(serviceTypeId));
		    	remittance.setServiceType(serviceType);
		    }
			//---------------------------------------------------------------------	
		    
			//Se coloca la red de pago
		    PaymentNetworkData paymentNetworkData = new PaymentNetworkData();
		    PaymentNetwork paymentNetwork = new PaymentNetwork();
		
		    try {
		    	// A missing payment network gives code 47.
		    	paymentNetwork = paymentNetworkData.load(PaymentNetwork.class, Long.parseLong(paymentNetworkId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new PaymentNetworkNotFoundException("Payment Method  Not Found Exception");				
			}
		
			remittance.setPaymentNetwork(paymentNetwork);
			//---------------------------------------------------------------------		
			
			//Se coloca el documento
		    if (documentName!= null && documentImage != null) {
			    // A document is created only when both name and image are given; if either is null
			    // the remittance gets no document and no error is raised.
			    Document document = new Document();
			    document.setImagen(documentImage);
			    document.setName(documentName);
			    try {
			    	// saveDocument returns the document that is then attached. It runs before the
			    	// point, delivery form and user lookups, and nothing in this method reverses
			    	// it if a later step throws.
			    	document = utilsData.saveDocument(document);
				} catch (NullParameterException ex) {
					// Both rethrows reach the outer clauses: NullParameterException becomes code 2
					// and GeneralException code 999.
					throw ex;
				} catch (GeneralException ex) {
					throw ex;
				}
			    remittance.setDocument(document);
		    }
			//---------------------------------------------------------------------		
		    
			//Se coloca el punto 
		    if (pointId != null) {
			    // Optional; with no point id no point is set.
			    PaymentNetworkPointData paymentNetworkPointData = new PaymentNetworkPointData();
			    PaymentNetworkPoint paymentNetworkPoint = new PaymentNetworkPoint();
			
			    try {
			    	// Loaded by class and id; a missing point gives code 44.
			    	paymentNetworkPoint = paymentNetworkPointData.load(PaymentNetworkPoint.class, Long.parseLong(pointId));
	            } 
				catch (RegisterNotFoundException ex) {
					throw new PaymentNetworkPointNotFoundException("Payment Network Point Not Found Exception");				
				}
		
				remittance.setPaymentNetworkPoint(paymentNetworkPoint);
		    }
			//---------------------------------------------------------------------		
		    
			//Se coloca la forma del delivery
		    if (deliveryFormId != null) {
			    // Optional; with no delivery form id none is set.
			    DeliveryFormData deliveryFormData = new DeliveryFormData();
			    DeliveryForm deliveryForm = new DeliveryForm();
			
			    try {
			    	// A missing delivery form is reported with code 41.
			    	deliveryForm = deliveryFormData.load(DeliveryForm.class, Long.parseLong(deliveryFormId));
	            } 
				catch (RegisterNotFoundException ex) {
					throw new DeliveryFormNotFoundException("Payment Network Point Not Found Exception");				
				}
		
				remittance.setDeliveryForm(deliveryForm);
		    }
			//---------------------------------------------------------------------		    

		    //Se coloca el usuario
		    request.setParam(Long.parseLong(userId));
			
			User user = null;
			try {
				// Must precede setCashier below, which reads the user's names; a missing user
				// gives code 13.
				user = userData.loadUser(request);				
            } 
			catch (RegisterNotFoundException ex) {
				throw new UserNotFoundException("User Not Found Exception");				
			}
			
			remittance.setUser(user);
			//---------------------------------------------------------------------		
			remittance.setCashBox(cashBox);		
			// The first and last names are joined with no separator, so first name "A" and last
			// name "B" give cashier "AB". Java string concatenation writes a null part as "null".
			remittance.setCashier(user.getFirstName() + user.getLastName());
			// Both this field and reserveField1 get fixed values on every call, whatever the
			// inputs.
			remittance.setLocalSales(123L);  //TODO: Aun con dudas de este campo
			remittance.setReserveField1(562L); //TODO: Aun con dudas de este campo
		    
			//Se coloca el estado de la remesa
		    RemittanceStatus status = new RemittanceStatus();
		    // The remittance is handed to execution in the STARTED status.
		    status.setId(RemittanceStatus.STARTED);
			remittance.setStatus(status);
			//---------------------------------------------------------------------
					        
			remittance = remittanceData.executeRemittance(remittance, remittent, receiver, addressReciever, addressRemittent, amountDestiny, amountOrigin, user);
						
			// The response holds the same reference that is changed next, so clearing store and
			// user below also removes them from the returned remittance.
			remittenceResponse.setRemittance(remittance);
			// Applied after execution, so the cleared store and user only affect what is sent back
			// to the caller.
			remittance.setStore(null);
			remittance.setUser(null);
			
			//ok
			remittenceResponse.setCode("0");
			// The message is whatever ResponseCodes.codes holds for "0"; a key with no entry gives
			// a null message.
			remittenceResponse.setMessage(ResponseCodes.codes.get("0"));
			// Sets the same reference again; the returned remittance still has no store and no
			// user.
			remittenceResponse.setRemittance(remittance);
		}
		catch (NullParameterException ex){
			//Parameter cannot be null.
			remittenceResponse.setCode("2");					
			// In this try block only saveDocument can raise this, since the upfront null check is
			// outside the try.
			remittenceResponse.setMessage(ResponseCodes.codes.get("2"));
		}
		catch (ParseException ex){
			//Application date could not be converted from string.
			remittenceResponse.setCode("6");					
			// Reached when the application date does not start with a parsable day-month-year
			// value.
			remittenceResponse.setMessage(ResponseCodes.codes.get("6"));
		}
		catch (BankNotFoundException ex){
			//Bank Not Found Exception.
			remittenceResponse.setCode("9");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("9"));
		}
		catch (StoreNotFoundException ex){
			//Store Not Found Exception.
			remittenceResponse.setCode("12");					
			// Only the store lookup at the top of this method raises this.
			remittenceResponse.setMessage(ResponseCodes.codes.get("12"));
		}
		catch (AddressRemittentNotFoundException ex){
			//AddressRemittent Not Found Exception.
			remittenceResponse.setCode("7");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("7"));
		}
		catch (AddressReceiverNotFoundException ex){
			//AddressReceiver Not Found Exception.
			remittenceResponse.setCode("8");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("8"));
		}
		catch (CorrespondentNotFoundException ex){
			//Correspondent Not Found Exception.
			remittenceResponse.setCode("10");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("10"));
		}
		catch (OrigenCurrentNotFoundException ex){
			//OrigenCurrent Not Found Exception.
			remittenceResponse.setCode("14");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("14"));
		}
		catch (DestinyCurrentNotFoundException ex){
			//DestinyCurrent Not Found Exception.
			remittenceResponse.setCode("15");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("15"));
		}
		catch (UserNotFoundException ex){
			//User Not Found Exception.
			remittenceResponse.setCode("13");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("13"));
		}
		catch (MaxAmountDailyPerReceiverException ex){
			//Maximum allowed amount per beneficiary for the day exceeded.
			remittenceResponse.setCode("16");					
			// None of the limit exceptions from here on is thrown directly in this method; they
			// arrive from the called data classes. Each one is reported with its own code.
			remittenceResponse.setMessage(ResponseCodes.codes.get("16"));
		}
		catch (MaxAmountDailyPerRemittentException ex){
			//Daily maximum allowed amount per customer exceeded remitter.
			remittenceResponse.setCode("19");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("19"));
		}
		catch (MaxAmountMonthlyPerRemittentException ex){
			//Maximum allowed amount per monthly client exceeded sender.
			remittenceResponse.setCode("20");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("20"));
		}
		catch (MaxAmountMonthlyPerReceiverException ex){
			//Maximum amount allowed per month per beneficiary exceeded...
			remittenceResponse.setCode("17");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("17"));
		}
		catch (MaxAmountMonthlyPerStoreException ex){
			//Maximum allowed amount per exceeded monthly store.
			remittenceResponse.setCode("27");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("27"));
		}
		catch (MaxAmountAnnualPerReceiverException ex){
			//Maximum amount allowed per year exceeded beneficiary exceeded.
			remittenceResponse.setCode("18");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("18"));
		}
		catch (MaxAmountAnnualPerRemittentException ex){
			//Annual maximum allowed amount per customer exceeded remitter.
			remittenceResponse.setCode("21");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("21"));
		}
		catch (MaxAmountAnnualPerStoreException ex){
			//Annual maximum allowed amount per store exceeded.
			remittenceResponse.setCode("32");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("32"));
		}
		catch (RemittenceNotAvailableException ex){
			//No remittence available.
			remittenceResponse.setCode("23");					
			// Reported with code 23 and the message held for it in ResponseCodes.codes.
			remittenceResponse.setMessage(ResponseCodes.codes.get("23"));
		}
		catch (MaxAmountPerRemettenceException ex){
			//Amount exceeded for a remittance.
			remittenceResponse.setCode("22");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("22"));
		}
		catch (MaxAmountDailyPerStoreException ex){
			//Daily maximum allowed amount per store exceeded.
			remittenceResponse.setCode("26");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("26"));
		}
		catch (CreditLimitExcededException ex)
		{
			//user's credit limit redeemed
			remittenceResponse.setCode("24");
			// This clause and the negative balance clause below exist only in this store-based
			// operation.
			remittenceResponse.setMessage(ResponseCodes.codes.get("24"));
		}
		catch (NegativeBalanceException ex)
		{
			//user has negative balance
			remittenceResponse.setCode("25");
			remittenceResponse.setMessage(ResponseCodes.codes.get("25"));
		}
		catch (ReceiverRequiredException ex){
			//No Receiver not found.
			ex.printStackTrace();
			remittenceResponse.setCode("40");					
			// Code 40 is used only for a missing receiver.
			remittenceResponse.setMessage(ResponseCodes.codes.get("40"));
		}
		catch (ExchangeRateNotFoundException ex){
			//ExchangeRate not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			// Exchange rate, payment-network rate, payment method, remittent and delivery form
			// failures all share code 41. A caller cannot tell them apart by code alone.
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}	
		catch (RatePaymentNetworkNotFoundException ex){
			//No RatePaymentNetwork not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}	
		catch (PaymentMethodNotFoundException ex){
			//No PaymentMethod not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		catch (PaymentNetworkNotFoundException ex){
			//No Payment Network not found.
			ex.printStackTrace();
			remittenceResponse.setCode("47");					
			// Code 47 is used only for a missing payment network.
			remittenceResponse.setMessage(ResponseCodes.codes.get("47"));
		}
		catch (PaymentNetworkPointNotFoundException ex){
			//No Payment Network Point not found.
			ex.printStackTrace();
			remittenceResponse.setCode("44");					
			// Code 44 is used only for a missing payment network point.
			remittenceResponse.setMessage(ResponseCodes.codes.get("44"));
		}
		catch (RemittentRequiredException ex){
			//Remittent not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		catch (GeneralException ex){
			//General Exception Exception.
			ex.printStackTrace();
			// If any exception caught above extends GeneralException, the compiler requires its
			// clause to come before this one, so the order of these clauses matters when new ones
			// are added.
			remittenceResponse.setCode("999");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("999"));
		}
		catch (RemoteException e) {
			e.printStackTrace();
			remittenceResponse.setCode("990");					
			// RemoteException gets its own code, 990, separate from the 999 used for
			// GeneralException.
			remittenceResponse.setMessage(ResponseCodes.codes.get("990"));
		}
		catch (InvalidAddressException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			// The four code-800 clauses write fixed Spanish messages directly instead of reading
			// ResponseCodes.codes, so only the message text tells invalid address, city, bank and
			// amount apart.
			remittenceResponse.setMessage("Direcci\u00f3n invalida");
		}
		catch (CountryNotFoundException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Ciudad invalida");
		}
		catch (InvalidBankException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Banco desconocido");
		} 
		catch (InvalidAmountException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Monto Invalido");
		} 
		catch (DeliveryFormNotFoundException ex){
			//Payment DeliveryFormNotFound.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		// Any exception not caught above, for example NumberFormatException, never reaches this
		// line and propagates to the container.
		return remittenceResponse;
	}
	
	
	
	/**
	 * Same flow as saverRemittance, with these differences. There is no store id, so no store is
	 * loaded or set before execution. paymentInfoIdRU is required and passed to
	 * executeRemittanceLormelorWeb. PaymentDeclinedException maps to code 31. There are no clauses
	 * for missing store, credit limit or negative balance.
	 */
	@WebMethod(operationName = "saverRemittenceLormelorWeb")
    public WSRemittenceResponse saverRemittenceLormelorWeb(String applicationDate,
    													  String commentary,
    													  Float amountOrigin,
    													  Float totalAmount,
    													  Boolean sendingOptionSMS,
    													  Float amountDestiny,
    													  String bankId,
    													  String paymentServiceId,
    													  Float additionalChanges,
    													  String remittentId,
    													  String addressRemittentId,
    													  String receiverId,
    													  String addressRecieverId,
    													  String correspondentId,
    													  String salesTypeId,
    													  String exchangeRateId,
    													  String ratePaymentNetworkId,
    													  String salesPriceHistoryId,
    													  String languageId,
    													  String originCurrentId,
    													  String destinyCurrentId,
    													  String paymentMethodId,
    													  String serviceTypeId,
    													  String paymentNetworkId,
    													  String documentName,
    													  byte[] documentImage,
    													  String pointId,
    													  String userId,
    													  String cashBox,
    													  String deliveryFormId,
    													  String paymentInfoIdRU) throws NullParameterException {
		// As in the store-based operation, this check runs outside the try and throws to the
		// caller; here paymentInfoIdRU is required and storeId does not exist.
		if (applicationDate == null || commentary == null || amountOrigin == null ||
			totalAmount == null ||	sendingOptionSMS == null || amountDestiny == null || 
			additionalChanges == null || remittentId == null || addressRemittentId == null ||
			receiverId == null || addressRecieverId == null || correspondentId == null ||
			salesTypeId == null || exchangeRateId == null || ratePaymentNetworkId == null || 
			salesPriceHistoryId == null || languageId == null || originCurrentId == null ||
			destinyCurrentId == null || paymentMethodId == null ||
			paymentNetworkId == null || userId == null || cashBox == null || paymentInfoIdRU == null)  {
			throw new NullParameterException("Parameter cannot be null.");
		}	
		
		// Unlike the store-based operation, nothing here sets a store on this remittance.
		Remittance remittance = new Remittance();
		WSRemittenceResponse remittenceResponse = new WSRemittenceResponse();
		RemittanceProviderResponse remittanceProviderResponse = null;
				
		// A NumberFormatException from any id parse escapes this try, as in the store-based
		// operation.
		try {
			RemittanceData remittanceData = new RemittanceData();
			StoreData storeData = new StoreData();
			UtilsData utilsData = new UtilsData();
			UserData userData = new UserData();
			PersonData personData = new PersonData();
			// The shared WsRequest must be given each id just before the load that reads it; its
			// first use here is the optional bank.
			WsRequest request = new WsRequest();
			
			//Se convierte el paramtero de la fecha de aplicacion de String a Date
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");  
			Date date = null;
			try {
				// Same lenient day-month-year parsing, reported as code 6 on failure.
				date = format.parse(applicationDate);
			} catch (ParseException ex) {
				throw ex;
			}
			// Midnight in the server's default time zone, since the pattern carries no time.
			Timestamp timestamp = new Timestamp(date.getTime());
			remittance.setApplicationDate(timestamp);
			//---------------------------------------------------------------------	
			
			//Se coloca la fecha de creación
			Date now = new Date();
			// Creation date and hour share one instant but use separate mutable Timestamp objects.
			timestamp = new Timestamp(now.getTime());
			remittance.setCreationDate(timestamp);
			
			timestamp = new Timestamp(now.getTime());
			remittance.setCreationHour(timestamp);
			//---------------------------------------------------------------------	
			
			//Se coloca el monto total
			remittance.setTotalAmount(totalAmount);
			//---------------------------------------------------------------------	
			
			//Se coloca el comentario
			remittance.setCommentary(commentary);
			//---------------------------------------------------------------------	
			
			//Se coloca el amountOrigin
			remittance.setAmountOrigin(amountOrigin);
			//---------------------------------------------------------------------	
			
			//Se coloca el monto total
			remittance.setTotalAmount(totalAmount);
			//---------------------------------------------------------------------	
			
			//Se coloca la opcion de SMS
			remittance.setSendingOptionSMS(sendingOptionSMS);
			//---------------------------------------------------------------------	
			
			//Se coloca el el monto de destino
			remittance.setAmountDestiny(amountDestiny);
			//---------------------------------------------------------------------	
			
			//Se coloca el banco
			if (bankId != null) {
				// With no bank id this block is skipped and request is first set by the remittent
				// lookup below.
				request.setParam(Long.parseLong(bankId));				
				Bank bank  = null;
				try {
					// setBank runs only if the lookup succeeds; a miss gives code 9.
					bank = utilsData.loadBank(request);
					remittance.setBank(bank);
	            } 
				catch (RegisterNotFoundException ex) {
					throw new BankNotFoundException("Bank Not Found Exception");
				}
			}
			
			//---------------------------------------------------------------------	
			
			//Se coloca el servicio de pago
			remittance.setPaymentServiceId(paymentServiceId);				
			//---------------------------------------------------------------------		
			
			//Se coloca el cambio adicional
			remittance.setAdditionalChanges(additionalChanges);				
			//---------------------------------------------------------------------	
		    
			//Se coloca a cliente remitente
			long remittentIdl = Long.parseLong(remittentId);
			Remittent remittent = new Remittent();
			remittent.setId(remittentIdl);
		    RemittentData remittentData = new RemittentData();
		    request.setParam(remittentIdl);
		    
		    Address addressRemittent = null;
			try {
				// A missing remittent is reported as code 41.
				remittent = remittentData.load(request);
			} 
			catch (RegisterNotFoundException ex) {
				ex.printStackTrace();
				throw new RemittentRequiredException();				
			}
			
			try {
				// The address id is parsed inside the try, but only RegisterNotFoundException is
				// converted here.
				request.setParam(Long.parseLong(addressRemittentId));
				addressRemittent = personData.loadAddress(request);
				// Rejected with code 7 only when there is no city reference and the city name is
				// null or empty.
				if (addressRemittent.getCity() == null && (addressRemittent.getCityName() == null || addressRemittent.getCityName().isEmpty())) {
					throw new AddressRemittentNotFoundException("City name can not be null");
				}
			}
			catch (RegisterNotFoundException ex) {
				throw new AddressRemittentNotFoundException("AddressRemittent Not Found Exception");
			}
			
		    remittance.setAddressRemittent(addressRemittent);
			remittance.setRemittent(remittent);
			//---------------------------------------------------------------------	
			
			//Se coloca a cliente receptor					
			long receiverIdl = Long.parseLong(receiverId);
		    Receiver receiver = new Receiver();
		    
		    // Placeholder id, replaced by the loaded receiver or abandoned if loading throws.
		    receiver.setId(receiverIdl);
		    ReceiverData receiverData = new ReceiverData();
		    request.setParam(receiverIdl);
		    
		    Address addressReciever = null;
			try {
				// A missing receiver gives code 40.
				receiver = receiverData.loadReceiver(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new ReceiverRequiredException();				
			}
			
			try {
				request.setParam(Long.parseLong(addressRecieverId));
				addressReciever = personData.loadAddress(request);
				// Same city rule as the remittent address, reported as code 8.
				if (addressReciever.getCity() == null && (addressReciever.getCityName() == null || addressReciever.getCityName().isEmpty())) {
					throw new AddressReceiverNotFoundException("City name can not be null");
				}
			}
			catch (RegisterNotFoundException ex) {
				throw new AddressReceiverNotFoundException("AddressReceiver Not Found Exception");
			}
			
			remittance.setAddressReciever(addressReciever);
			remittance.setReceiver(receiver);
			//---------------------------------------------------------------------	

			//Se coloca el correspondiente
			request.setParam(Long.parseLong(correspondentId));
			
			Correspondent correspondent = null;
			try {
				// Reads the correspondent id just set on request; a miss gives code 10.
				correspondent = utilsData.loadCorrespondent(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new CorrespondentNotFoundException("Correspondent Not Found Exception");				
			}
			
			remittance.setCorrespondent(correspondent);
			//---------------------------------------------------------------------	
			
			//Se coloca el tipo de venta
			SaleType saleType = new SaleType();
			// Only the id is set; the sale type is not looked up.
			saleType.setId(Long.parseLong(salesTypeId));			
			remittance.setSalesType(saleType);
			//---------------------------------------------------------------------	
			
			//Se coloca la tasa de cambio
		    ExchangeRate exchangeRate = new ExchangeRate();
		    ExchangeRateData exchangeRateData = new ExchangeRateData();
		    
		    try {
		    	// Loaded by class and id without using request; a miss gives code 41.
		    	exchangeRate = exchangeRateData.load(ExchangeRate.class, Long.parseLong(exchangeRateId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new ExchangeRateNotFoundException("Exchange Rate Not Found Exception");				
			}
	
			remittance.setExchangeRate(exchangeRate);
			//---------------------------------------------------------------------	
			
			//Se coloca la tasa de cambio de la red de pago
		    RatePaymentNetwork ratePaymentNetwork = new RatePaymentNetwork();
		
		    try {
		    	// A missing payment-network rate also gives code 41.
		    	ratePaymentNetwork = exchangeRateData.load(RatePaymentNetwork.class, Long.parseLong(ratePaymentNetworkId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new RatePaymentNetworkNotFoundException("RatePaymentNetwork Not Found Exception");				
			}
		    
			remittance.setRatePaymentNetwork(ratePaymentNetwork);
			//---------------------------------------------------------------------	
			
			//Se coloca la tasa del precio de venta
			SalePriceHistory salePriceHistory = new SalePriceHistory();
			// Only the id is set; the price history is not looked up.
			salePriceHistory.setId(Long.parseLong(salesPriceHistoryId));
			remittance.setSalePriceHistory(salePriceHistory);
			//---------------------------------------------------------------------	
			
			//Se coloca el lenguaje
			request.setParam(Long.parseLong(languageId));
			
			Language language = null;
			try {
				// A not-found language is tolerated and left null, though languageId must still be
				// present and numeric.
				language = utilsData.loadLanguage(request);
            } 
			catch (RegisterNotFoundException ex) {
				//El lenguaje es opcional
			}
		
			remittance.setLanguage(language);
			//---------------------------------------------------------------------
			
			//Se coloca la moneda de origen
			request.setParam(Long.parseLong(originCurrentId));
			
			Currency originCurrent = null;
			try {
				// The origin currency lookup; a miss gives code 14.
				originCurrent = utilsData.loadCurrency(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new OrigenCurrentNotFoundException("OrigenCurrent Not Found Exception");				
			}
		
			remittance.setOriginCurrent(originCurrent);
			//---------------------------------------------------------------------
			
			//Se coloca la moneda de destino
			Currency destinyCurrent = null;
			// Must come before the second loadCurrency call so that it reads the destiny id rather
			// than the origin id.
			request.setParam(Long.parseLong(destinyCurrentId));

			try {
				// The destiny currency lookup; a miss gives code 15.
				destinyCurrent = utilsData.loadCurrency(request);
            } 
			catch (RegisterNotFoundException ex) {
				throw new DestinyCurrentNotFoundException("DestinyCurrent Not Found Exception");				
			}
			remittance.setDestinyCurrent(destinyCurrent);
			//---------------------------------------------------------------------			
			//Se coloca el metodo de pago
		    PaymentMethodData paymentMethodData = new PaymentMethodData();
		    PaymentMethod paymentMethod = new PaymentMethod();
		
		    try {
		    	// A missing payment method gives code 41.
		    	paymentMethod = paymentMethodData.load(PaymentMethod.class, Long.parseLong(paymentMethodId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new PaymentMethodNotFoundException("Payment Method  Not Found Exception");				
			}
		
			remittance.setPaymentMethod(paymentMethod);
			//---------------------------------------------------------------------			
			
			//Se coloca el tipo de servicio
		    if (serviceTypeId != null) {
		    	ServiceType serviceType = new ServiceType();
		    	// Only the id is set, and only when a service type id is given.
		    	serviceType.setId(Long.parseLong(serviceTypeId));
		    	remittance.setServiceType(serviceType);
		    }
			//---------------------------------------------------------------------	
		    
			//Se coloca la red de pago
		    PaymentNetworkData paymentNetworkData = new PaymentNetworkData();
		    PaymentNetwork paymentNetwork = new PaymentNetwork();
		
		    try {
		    	// A missing payment network gives code 47.
		    	paymentNetwork = paymentNetworkData.load(PaymentNetwork.class, Long.parseLong(paymentNetworkId));		    	
            } 
			catch (RegisterNotFoundException ex) {
				throw new PaymentNetworkNotFoundException("Payment Method  Not Found Exception");				
			}
		
			remittance.setPaymentNetwork(paymentNetwork);
			//---------------------------------------------------------------------		
			
			//Se coloca el documento
		    if (documentName!= null && documentImage != null) {
			    // The document is built only when both name and image are present.
			    Document document = new Document();
			    document.setImagen(documentImage);
			    document.setName(documentName);
			    try {
			    	// Runs before the remaining lookups and the execution; this method does not
			    	// undo it when a later step fails.
			    	document = utilsData.saveDocument(document);
				} catch (NullParameterException ex) {
					throw ex;
				} catch (GeneralException ex) {
					throw ex;
				}
			    remittance.setDocument(document);
		    }
			//---------------------------------------------------------------------		
		    
			//Se coloca el punto 
		    if (pointId != null) {
			    PaymentNetworkPointData paymentNetworkPointData = new PaymentNetworkPointData();
			    PaymentNetworkPoint paymentNetworkPoint = new PaymentNetworkPoint();
			
			    try {
			    	// Optional point; a miss gives code 44.
			    	paymentNetworkPoint = paymentNetworkPointData.load(PaymentNetworkPoint.class, Long.parseLong(pointId));
	            } 
				catch (RegisterNotFoundException ex) {
					throw new PaymentNetworkPointNotFoundException("Payment Network Point Not Found Exception");				
				}
		
				remittance.setPaymentNetworkPoint(paymentNetworkPoint);
		    }
			//---------------------------------------------------------------------		
		    
			//Se coloca la forma del delivery
		    if (deliveryFormId != null) {
			    DeliveryFormData deliveryFormData = new DeliveryFormData();
			    DeliveryForm deliveryForm = new DeliveryForm();
			
			    try {
			    	// Optional delivery form; a miss gives code 41.
			    	deliveryForm = deliveryFormData.load(DeliveryForm.class, Long.parseLong(deliveryFormId));
	            } 
				catch (RegisterNotFoundException ex) {
					throw new DeliveryFormNotFoundException("Payment Network Point Not Found Exception");				
				}
		
				remittance.setDeliveryForm(deliveryForm);
		    }
			//---------------------------------------------------------------------		    

		    //Se coloca el usuario
		    request.setParam(Long.parseLong(userId));
			
			User user = null;
			try {
				// Must run before the cashier name is built from the user; a miss gives code 13.
				user = userData.loadUser(request);				
            } 
			catch (RegisterNotFoundException ex) {
				throw new UserNotFoundException("User Not Found Exception");				
			}
			
			remittance.setUser(user);
			//---------------------------------------------------------------------		
			remittance.setCashBox(cashBox);		
			// First and last names are joined with no separator, so "A" and "B" give "AB".
			remittance.setCashier(user.getFirstName() + user.getLastName());
			remittance.setLocalSales(123L);  //TODO: Aun con dudas de este campo
			remittance.setReserveField1(562L); //TODO: Aun con dudas de este campo
		    
			//Se coloca el estado de la remesa
		    RemittanceStatus status = new RemittanceStatus();
		    // The remittance is handed to execution in the STARTED status.
		    status.setId(RemittanceStatus.STARTED);
			remittance.setStatus(status);
			//---------------------------------------------------------------------
					        
			remittance = remittanceData.executeRemittanceLormelorWeb(remittance, remittent, receiver, addressReciever, addressRemittent, amountDestiny, amountOrigin, user,paymentInfoIdRU);
						
			// Same shared reference as in the store-based operation, so the store and user cleared
			// next are also absent from the response.
			remittenceResponse.setRemittance(remittance);
			// Whatever store executeRemittanceLormelorWeb may have attached is cleared from the
			// returned object.
			remittance.setStore(null);
			remittance.setUser(null);
			
			//ok
			remittenceResponse.setCode("0");
			remittenceResponse.setMessage(ResponseCodes.codes.get("0"));
			remittenceResponse.setRemittance(remittance);
		}
		catch (NullParameterException ex){
			//Parameter cannot be null.
			remittenceResponse.setCode("2");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("2"));
		}
		catch (ParseException ex){
			//Application date could not be converted from string.
			remittenceResponse.setCode("6");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("6"));
		}
		catch (BankNotFoundException ex){
			//Bank Not Found Exception.
			remittenceResponse.setCode("9");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("9"));
		}
		catch (PaymentDeclinedException ex){
			//Payment Declined.
			remittenceResponse.setCode("31");					
			// This code is produced only by this web variant.
			remittenceResponse.setMessage(ResponseCodes.codes.get("31"));
		}
		catch (AddressRemittentNotFoundException ex){
			//AddressRemittent Not Found Exception.
			remittenceResponse.setCode("7");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("7"));
		}
		catch (AddressReceiverNotFoundException ex){
			//AddressReceiver Not Found Exception.
			remittenceResponse.setCode("8");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("8"));
		}
		catch (CorrespondentNotFoundException ex){
			//Correspondent Not Found Exception.
			remittenceResponse.setCode("10");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("10"));
		}
		catch (OrigenCurrentNotFoundException ex){
			//OrigenCurrent Not Found Exception.
			remittenceResponse.setCode("14");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("14"));
		}
		catch (DestinyCurrentNotFoundException ex){
			//DestinyCurrent Not Found Exception.
			remittenceResponse.setCode("15");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("15"));
		}
		catch (UserNotFoundException ex){
			//User Not Found Exception.
			remittenceResponse.setCode("13");					
			// Raised only by the user lookup above.
			remittenceResponse.setMessage(ResponseCodes.codes.get("13"));
		}
		catch (MaxAmountDailyPerReceiverException ex){
			//Maximum allowed amount per beneficiary for the day exceeded.
			remittenceResponse.setCode("16");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("16"));
		}
		catch (MaxAmountDailyPerRemittentException ex){
			//Daily maximum allowed amount per customer exceeded remitter.
			remittenceResponse.setCode("19");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("19"));
		}
		catch (MaxAmountMonthlyPerRemittentException ex){
			//Maximum allowed amount per monthly client exceeded sender.
			remittenceResponse.setCode("20");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("20"));
		}
		catch (MaxAmountMonthlyPerReceiverException ex){
			//Maximum amount allowed per month per beneficiary exceeded...
			remittenceResponse.setCode("17");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("17"));
		}
		catch (MaxAmountMonthlyPerStoreException ex){
			//Maximum allowed amount per exceeded monthly store.
			remittenceResponse.setCode("27");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("27"));
		}
		catch (MaxAmountAnnualPerReceiverException ex){
			//Maximum amount allowed per year exceeded beneficiary exceeded.
			remittenceResponse.setCode("18");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("18"));
		}
		catch (MaxAmountAnnualPerRemittentException ex){
			//Annual maximum allowed amount per customer exceeded remitter.
			remittenceResponse.setCode("21");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("21"));
		}
		catch (MaxAmountAnnualPerStoreException ex){
			//Annual maximum allowed amount per store exceeded.
			remittenceResponse.setCode("32");					
			// The limit exceptions, including this annual per-store one, arrive from the called
			// data classes, not from this method's own lookups.
			remittenceResponse.setMessage(ResponseCodes.codes.get("32"));
		}
		catch (RemittenceNotAvailableException ex){
			//No remittence available.
			remittenceResponse.setCode("23");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("23"));
		}
		catch (MaxAmountPerRemettenceException ex){
			//Amount exceeded for a remittance.
			remittenceResponse.setCode("22");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("22"));
		}
		catch (MaxAmountDailyPerStoreException ex){
			//Daily maximum allowed amount per store exceeded.
			remittenceResponse.setCode("26");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("26"));
		}
		catch (ReceiverRequiredException ex){
			//No Receiver not found.
			ex.printStackTrace();
			remittenceResponse.setCode("40");					
			// A missing receiver keeps its own code 40 here too.
			remittenceResponse.setMessage(ResponseCodes.codes.get("40"));
		}
		catch (ExchangeRateNotFoundException ex){
			//ExchangeRate not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			// As in the store-based operation, several lookup failures share code 41.
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}	
		catch (RatePaymentNetworkNotFoundException ex){
			//No RatePaymentNetwork not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}	
		catch (PaymentMethodNotFoundException ex){
			//No PaymentMethod not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		catch (PaymentNetworkNotFoundException ex){
			//No Payment Network not found.
			ex.printStackTrace();
			remittenceResponse.setCode("47");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("47"));
		}
		catch (PaymentNetworkPointNotFoundException ex){
			//No Payment Network Point not found.
			ex.printStackTrace();
			remittenceResponse.setCode("44");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("44"));
		}
		catch (RemittentRequiredException ex){
			//Remittent not found.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		catch (GeneralException ex){
			//General Exception Exception.
			ex.printStackTrace();
			remittenceResponse.setCode("999");					
			// The catch-all for the GeneralException hierarchy; any subclass caught earlier keeps
			// its own code.
			remittenceResponse.setMessage(ResponseCodes.codes.get("999"));
		}
		catch (RemoteException e) {
			e.printStackTrace();
			remittenceResponse.setCode("990");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("990"));
		}
		catch (InvalidAddressException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			// Code 800 clauses use literal messages rather than ResponseCodes.codes.
			remittenceResponse.setMessage("Direcci\u00f3n invalida");
		}
		catch (CountryNotFoundException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Ciudad invalida");
		}
		catch (InvalidBankException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Banco desconocido");
		} 
		catch (InvalidAmountException e) {
			e.printStackTrace();
			remittenceResponse.setCode("800");					
			remittenceResponse.setMessage("Monto Invalido");
		} 
		catch (DeliveryFormNotFoundException ex){
			//Payment DeliveryFormNotFound.
			ex.printStackTrace();
			remittenceResponse.setCode("41");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("41"));
		}
		// Unchecked exceptions such as NumberFormatException bypass this return and reach the
		// container.
		return remittenceResponse;
	}
	
	
	/**
	 * Returns the remittance with the given number after the caller passes the token, account and
	 * IP checks, in that order. Each failure becomes a code in the response, and the remittance is
	 * set only on success.
	 */
	@WebMethod(operationName = "getRemittancesByRemittanceNumber")
    public WSRemittenceResponse getRemittancesByRemittanceNumber(String token, String remittanceNumber) {			
		WSRemittenceResponse remittenceResponse = new WSRemittenceResponse();		
		try{
			// Unlike the save operations, this null check is inside the try, so a null number
			// yields a response with code 2 rather than a thrown fault.
			if (remittanceNumber == null){
				throw new NullParameterException("Parameter cannot be null.");
			}		
			// The token is resolved to a consumer id; a null result gives TokenException, code 50,
			// before the account is checked.
			String tokenId = LormelorAuthProvider.retrieveConsumer(token);
			if (tokenId == null) {
				throw new TokenException("Wrong, Token is necesary");
			}
			MessageContext mc = context.getMessageContext();
			// The servlet request exists only while serving an HTTP call, which is why it is read
			// from the live message context.
			HttpServletRequest httpServletRequest = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);
			// getRemoteAddr gives the address of the immediate peer, which may be a proxy rather
			// than the original client.
			String ipRemoteAddress = httpServletRequest.getRemoteAddr();
			AccountData accountData = new AccountData();
			// The enabled check runs first, so a disabled account is reported as code 3 even when
			// its IP address is also blacklisted.
			if (!accountData.accountEnabled(tokenId).getEnabled()) {
				throw new DisabledAccountException("La cuenta esta desabilitada");
			} else if (accountData.isIpAddresInBlackList(ipRemoteAddress)) {
				// Reached only for enabled accounts whose caller address is blacklisted; reported
				// as code 1.
				throw new InvalidAccountException("La ipRemoteAddress no es permitida");
			}
			
			Remittance remittance = null; 
			RemittanceData remittanceData = new RemittanceData();
			// A number with no record raises RegisterNotFoundException, reported as code 28.
			remittance = remittanceData.getRemittancesByRemittanceNumber(remittanceNumber);
			remittenceResponse.setCode("0");
			remittenceResponse.setMessage(ResponseCodes.codes.get("0"));
			remittenceResponse.setRemittance(remittance);
		}
		catch (TokenException ex){
			//Wrong, Token is necesary.
			remittenceResponse.setCode("50");
			remittenceResponse.setMessage(ResponseCodes.codes.get("50"));
		}
		catch (InvalidAccountException ex){
			//Remote address not allowed.
			remittenceResponse.setCode("1");
			remittenceResponse.setMessage(ResponseCodes.codes.get("1"));
		}
		catch (DisabledAccountException ex){
			//Disabled account.
			remittenceResponse.setCode("3");
			remittenceResponse.setMessage(ResponseCodes.codes.get("3"));
		}
		catch (NullParameterException ex){
			//Parameter cannot be null.
			remittenceResponse.setCode("2");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("2"));
		}
		catch (RegisterNotFoundException ex){
			//Remittance Not Found.
			remittenceResponse.setCode("28");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("28"));
		}		
		catch (GeneralException ex){
			//General Exception Exception.
			remittenceResponse.setCode("999");					
			remittenceResponse.setMessage(ResponseCodes.codes.get("999"));
		}		
		
		// Unchecked exceptions, for example from a missing servlet request, are not caught and
		// propagate instead of reaching this return.
		return remittenceResponse;
	}

	
	
}
