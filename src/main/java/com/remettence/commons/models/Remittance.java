/*
 * Persistent record of one remittance: its amounts, timestamps, and references to the parties,
 * addresses, pricing rows, channel and status in use when it was sent. Every relation is
 * many-to-one with no cascade, so the remitter, receiver, addresses, rates and lookup rows must
 * already be stored before a remittance referencing them is persisted. Pricing is recorded as
 * references to specific exchange rate, payment-network rate and sale price history rows, not as
 * copied values.
 */
package com.remettence.commons.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A remittance: what a remitter sends a receiver through a store or the web, and everything it was sent with.
 */
@Entity
public class Remittance {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Kept separately from the generated id; no uniqueness constraint is declared on it here.
     */
    private String remittanceNumber;

    @Temporal(TemporalType.TIMESTAMP)
    private Date applicationDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    /**
     * Declared as a full timestamp like creationDate, so both fields hold date and time; neither
     * is truncated to a day or an hour here.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationHour;

    /**
     * Like every amount field in this class, a Float wrapper that may be null, so arithmetic needs
     * a null check before unboxing.
     */
    private Float totalAmount;

    private String commentary;

    private Float amountOrigin;

    /**
     * Boolean wrapper, so three states are possible: true, false, or null when never set.
     */
    private Boolean sendingOptionSMS;

    private Float amountDestiny;

    @ManyToOne
    private Bank bank;

    /**
     * A plain string rather than a reference, so no entity checks the value.
     */
    private String paymentServiceId;

    private Float additionalChanges;

    @ManyToOne
    private Remittent remittent;

    /**
     * The remitter's and receiver's addresses are held as their own references, so a remittance
     * can name a different address from the one the party's person currently holds.
     */
    @ManyToOne
    private Address addressRemittent;

    @ManyToOne
    private Receiver receiver;

    @ManyToOne
    private Address addressReciever;

    @ManyToOne
    private Correspondent correspondent;

    @ManyToOne
    private SaleType salesType;

    @ManyToOne
    private ExchangeRate exchangeRate;

    @ManyToOne
    private RatePaymentNetwork ratePaymentNetwork;

    @ManyToOne
    private SalePriceHistory salePriceHistory;

    @ManyToOne
    private Language language;

    /**
     * Origin and destination each get their own currency reference; both may point at the same
     * row.
     */
    @ManyToOne
    private Currency originCurrent;

    @ManyToOne
    private Currency destinyCurrent;

    @ManyToOne
    private PaymentMethod paymentMethod;

    @ManyToOne
    private ServiceType serviceType;

    @ManyToOne
    private PaymentNetwork paymentNetwork;

    @ManyToOne
    private Document document;

    @ManyToOne
    private PaymentNetworkPoint paymentNetworkPoint;

    @ManyToOne
    private DeliveryForm deliveryForm;

    /**
     * The account recorded with the remittance, separate from the free-text cashBox and cashier
     * fields below.
     */
    @ManyToOne
    private User user;

    @ManyToOne
    private Store store;

    /**
     * Free text, not a reference, so no entity validates the cash box or cashier values.
     */
    private String cashBox;

    private String cashier;

    private Long localSales;

    private Long reserveField1;

    /**
     * Holds only the current status; the dated sequence of statuses lives in
     * RemittanceHasRemittenceStatus rows pointing to this remittance and is set separately from
     * this field.
     */
    @ManyToOne
    private RemittanceStatus status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemittanceNumber() {
        return remittanceNumber;
    }

    public void setRemittanceNumber(String remittanceNumber) {
        this.remittanceNumber = remittanceNumber;
    }

    public Date getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(Date applicationDate) {
        this.applicationDate = applicationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationHour() {
        return creationHour;
    }

    public void setCreationHour(Date creationHour) {
        this.creationHour = creationHour;
    }

    public Float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public Float getAmountOrigin() {
        return amountOrigin;
    }

    public void setAmountOrigin(Float amountOrigin) {
        this.amountOrigin = amountOrigin;
    }

    public Boolean getSendingOptionSMS() {
        return sendingOptionSMS;
    }

    public void setSendingOptionSMS(Boolean sendingOptionSMS) {
        this.sendingOptionSMS = sendingOptionSMS;
    }

    public Float getAmountDestiny() {
        return amountDestiny;
    }

    public void setAmountDestiny(Float amountDestiny) {
        this.amountDestiny = amountDestiny;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public String getPaymentServiceId() {
        return paymentServiceId;
    }

    public void setPaymentServiceId(String paymentServiceId) {
        this.paymentServiceId = paymentServiceId;
    }

    public Float getAdditionalChanges() {
        return additionalChanges;
    }

    public void setAdditionalChanges(Float additionalChanges) {
        this.additionalChanges = additionalChanges;
    }

    public Remittent getRemittent() {
        return remittent;
    }

    public void setRemittent(Remittent remittent) {
        this.remittent = remittent;
    }

    public Address getAddressRemittent() {
        return addressRemittent;
    }

    public void setAddressRemittent(Address addressRemittent) {
        this.addressRemittent = addressRemittent;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public Address getAddressReciever() {
        return addressReciever;
    }

    public void setAddressReciever(Address addressReciever) {
        this.addressReciever = addressReciever;
    }

    public Correspondent getCorrespondent() {
        return correspondent;
    }

    public void setCorrespondent(Correspondent correspondent) {
        this.correspondent = correspondent;
    }

    public SaleType getSalesType() {
        return salesType;
    }

    public void setSalesType(SaleType salesType) {
        this.salesType = salesType;
    }

    public ExchangeRate getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(ExchangeRate exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public RatePaymentNetwork getRatePaymentNetwork() {
        return ratePaymentNetwork;
    }

    public void setRatePaymentNetwork(RatePaymentNetwork ratePaymentNetwork) {
        this.ratePaymentNetwork = ratePaymentNetwork;
    }

    public SalePriceHistory getSalePriceHistory() {
        return salePriceHistory;
    }

    public void setSalePriceHistory(SalePriceHistory salePriceHistory) {
        this.salePriceHistory = salePriceHistory;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Currency getOriginCurrent() {
        return originCurrent;
    }

    public void setOriginCurrent(Currency originCurrent) {
        this.originCurrent = originCurrent;
    }

    public Currency getDestinyCurrent() {
        return destinyCurrent;
    }

    public void setDestinyCurrent(Currency destinyCurrent) {
        this.destinyCurrent = destinyCurrent;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public void setPaymentNetwork(PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public PaymentNetworkPoint getPaymentNetworkPoint() {
        return paymentNetworkPoint;
    }

    public void setPaymentNetworkPoint(PaymentNetworkPoint paymentNetworkPoint) {
        this.paymentNetworkPoint = paymentNetworkPoint;
    }

    public DeliveryForm getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(DeliveryForm deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getCashBox() {
        return cashBox;
    }

    public void setCashBox(String cashBox) {
        this.cashBox = cashBox;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public Long getLocalSales() {
        return localSales;
    }

    public void setLocalSales(Long localSales) {
        this.localSales = localSales;
    }

    public Long getReserveField1() {
        return reserveField1;
    }

    public void setReserveField1(Long reserveField1) {
        this.reserveField1 = reserveField1;
    }

    public RemittanceStatus getStatus() {
        return status;
    }

    /**
     * Changes only this reference; it adds no history row and closes none.
     */
    public void setStatus(RemittanceStatus status) {
        this.status = status;
    }
}
