/*
 * Validates, sends and stores remittances, and answers the lists and searches built around them.
 * The store path (executeRemittance) and the web path (charged by card) both begin with
 * checkRemittance. That check compares the amount with a per-remittance limit, and with the sums
 * of earlier remittances that exceeds reads from the database. The store path also runs
 * checkStoreLimits and a balance or credit test. Both paths end in send, which calls the
 * correspondent network first and then writes the remittance, its first status row and any store
 * balance change in one transaction. Every limit comes from LIMITS, which is loaded once when the
 * class is initialised.
 */
package com.remettence.commons.data;

import com.lormelor.remittance.provider.CardPaymentProvider;
import com.lormelor.remittance.provider.RemittanceProvider;
import com.lormelor.remittance.provider.RemittanceProviderResponse;
import com.lormelor.remittance.provider.exception.CountryNotFoundException;
import com.lormelor.remittance.provider.exception.InvalidAddressException;
import com.lormelor.remittance.provider.exception.InvalidAmountException;
import com.lormelor.remittance.provider.exception.InvalidBankException;
import com.remettence.commons.exceptions.CreditLimitExcededException;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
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
import com.remettence.commons.exceptions.PaymentDeclinedException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.exceptions.RemittenceNotAvailableException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.PaymentMethod;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.Remittance;
import com.remettence.commons.models.RemittanceHasRemittenceStatus;
import com.remettence.commons.models.RemittanceStatus;
import com.remettence.commons.models.Remittent;
import com.remettence.commons.models.SaleType;
import com.remettence.commons.models.Store;
import com.remettence.commons.models.User;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

/**
 * Remittances: sending them, finding them, and the lists they are made with.
 */
public class RemittanceData extends AbstractData {

    /**
     * The amount limits of remittances, shipped with the code in remittance-limits.properties.
     */
    private static final Properties LIMITS = new Properties();

    static {
        // The file is looked up at the classpath root. Any failure while reading it aborts class
        // initialisation, so no method here can run without the limits.
        try (InputStream in = RemittanceData.class.getResourceAsStream("/remittance-limits.properties")) {
            LIMITS.load(in);
        } catch (IOException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    public List<Remittance> loadRemittance(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        return list(Remittance.class, "SELECT r FROM Remittance r ORDER BY r.id");
    }

    public Remittance saveRemittance(Remittance remittance) throws NullParameterException, GeneralException {
        return save(remittance);
    }

    public List<RemittanceStatus> getRemittenceStatus(WsRequest request) throws GeneralException {
        // Unlike the other lists here, this signature declares no EmptyListException, so an empty
        // status table must be handled by the caller.
        return query(RemittanceStatus.class, "SELECT s FROM RemittanceStatus s ORDER BY s.id");
    }

    public List<SaleType> getSaleTypes(WsRequest request) throws EmptyListException, GeneralException {
        // Sale types and payment methods are sorted by name rather than id, so their order follows
        // the stored names.
        return list(SaleType.class, "SELECT s FROM SaleType s ORDER BY s.name");
    }

    public List<PaymentMethod> getPaymentMethods(WsRequest request) throws EmptyListException, GeneralException {
        return list(PaymentMethod.class, "SELECT p FROM PaymentMethod p ORDER BY p.name");
    }

    public Remittance getRemittancesByRemittanceNumber(String remittanceNumber)
            throws RegisterNotFoundException, NullParameterException, GeneralException {
        // The null check runs before any query is built, so a missing number never reaches the
        // database.
        if (remittanceNumber == null) {
            throw new NullParameterException("Parameter remittanceNumber cannot be null.");
        }
        // The remittance number that is matched here is the one send copies from the
        // correspondent's response.
        return first(Remittance.class, "SELECT r FROM Remittance r WHERE r.remittanceNumber = ?1", remittanceNumber);
    }

    /**
     * The remittances of the store in the request's parameter storeId, of the status in
     * remittenceStatus when it is given, created from beginningDate through the whole day of
     * endingDate when they are given.
     */
    public List<Remittance> searchTransaction(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        Map<String, Object> params = request.getParams();
        // Values are appended in the same order as their placeholders, so each filter's number is
        // values.size() right after its value is added. With storeId and endingDate only, the
        // store is ?1 and the ending bound is ?2.
        List<Object> values = new ArrayList<Object>();
        values.add(param(request, "storeId"));
        StringBuilder jpql = new StringBuilder("SELECT r FROM Remittance r WHERE r.store.id = ?1");
        if (params.get("remittenceStatus") != null) {
            values.add(params.get("remittenceStatus"));
            jpql.append(" AND r.status.id = ?").append(values.size());
        }
        if (params.get("beginningDate") != null) {
            // The beginning date is passed unchanged and compared inclusively.
            values.add(params.get("beginningDate"));
            jpql.append(" AND r.creationDate >= ?").append(values.size());
        }
        if (params.get("endingDate") != null) {
            // The bound is the day after endingDate, compared with a strict less-than, so all of
            // endingDate is kept. For an endingDate at midnight of day D, creation dates before
            // midnight of D+1 match. The parameter must be a java.util.Date or the cast fails.
            values.add(plusDays((Date) params.get("endingDate"), 1));
            jpql.append(" AND r.creationDate < ?").append(values.size());
        }
        return list(Remittance.class, jpql.append(" ORDER BY r.creationDate").toString(), values.toArray());
    }

    /**
     * A one-element list: the sum of the total amounts of the store's remittances.
     */
    public List<Float> getEntireSalesAmountByStore(Long storeId) throws NullParameterException, GeneralException {
        if (storeId == null) {
            throw new NullParameterException("Parameter storeId cannot be null.");
        }
        // A JPQL SUM over no rows yields one null row, which the next line maps to 0. Narrowing
        // the double to float can drop precision on large totals.
        Double amount = query(Double.class, "SELECT SUM(r.totalAmount) FROM Remittance r WHERE r.store.id = ?1", storeId).get(0);
        return Collections.singletonList(amount == null ? 0f : amount.floatValue());
    }

    /**
     * Sends a store remittance: it is checked against the amount limits, the payment network and
     * the store's balance or credit, sent to the correspondent network, and stored with its
     * remittance number, its first status and the store's new balance.
     */
    public Remittance executeRemittance(Remittance remittance, Remittent remittent, Receiver receiver, Address addressReciever,
            Address addressRemittent, Float amountDestiny, Float amountOrigin, User user)
            throws MaxAmountPerRemettenceException, MaxAmountDailyPerReceiverException, MaxAmountMonthlyPerReceiverException,
            MaxAmountAnnualPerReceiverException, MaxAmountDailyPerRemittentException, MaxAmountMonthlyPerRemittentException,
            MaxAmountAnnualPerRemittentException, MaxAmountDailyPerStoreException, MaxAmountMonthlyPerStoreException,
            MaxAmountAnnualPerStoreException, RemittenceNotAvailableException, CreditLimitExcededException, NegativeBalanceException,
            RemoteException, InvalidAddressException, CountryNotFoundException, InvalidBankException, InvalidAmountException,
            NullParameterException, GeneralException {
        // The checks run in this order: remittance-wide limits, store limits, then balance. The
        // first failure wins, and nothing is sent or stored before send.
        checkRemittance(remittance, amountOrigin);
        Store store = remittance.getStore();
        checkStoreLimits(store, amountOrigin);
        // For example, a balance of 100 and a total amount of 150 give -50. A prepaid store is
        // refused here.
        float balance = amount(store.getBalance()) - amount(remittance.getTotalAmount());
        if (Boolean.TRUE.equals(store.getIsPrePaid()) && balance < 0) {
            throw new NegativeBalanceException("Store " + store.getId() + " would have a negative balance.");
        }
        // A credit store is refused only below minus its limit. With crediLimit 80, -50 < -80 is
        // false and the store passes. With crediLimit 40, -50 < -40 is true and it is refused.
        if (!Boolean.TRUE.equals(store.getIsPrePaid()) && balance < -amount(store.getCrediLimit())) {
            throw new CreditLimitExcededException("Store " + store.getId() + " would exceed its credit limit.");
        }
        // The balance computed here only gates the send. send reads the store again inside its
        // transaction before lowering the balance.
        return send(remittance, remittent, receiver, addressReciever, addressRemittent, amountDestiny, amountOrigin, user);
    }

    /**
     * Sends a web remittance, which has no store: it is checked against the amount limits and the
     * payment network, the remitter is charged through the card payment, and it is sent and stored
     * as a store remittance is. A declined payment throws PaymentDeclinedException.
     */
    public Remittance executeRemittanceLormelorWeb(Remittance remittance, Remittent remittent, Receiver receiver,
            Address addressReciever, Address addressRemittent, Float amountDestiny, Float amountOrigin, User user,
            String paymentInfoIdRU)
            throws MaxAmountPerRemettenceException, MaxAmountDailyPerReceiverException, MaxAmountMonthlyPerReceiverException,
            MaxAmountAnnualPerReceiverException, MaxAmountDailyPerRemittentException, MaxAmountMonthlyPerRemittentException,
            MaxAmountAnnualPerRemittentException, MaxAmountDailyPerStoreException, MaxAmountMonthlyPerStoreException,
            MaxAmountAnnualPerStoreException, RemittenceNotAvailableException, PaymentDeclinedException, RemoteException,
            InvalidAddressException, CountryNotFoundException, InvalidBankException, InvalidAmountException,
            NullParameterException, GeneralException {
        checkRemittance(remittance, amountOrigin);
        // The card is charged only after every check passes, so a refused amount or a disabled
        // network never charges it. The charge uses the total amount, while the limits use
        // amountOrigin.
        if (!new CardPaymentProvider().charge(paymentInfoIdRU, remittance.getTotalAmount())) {
            throw new PaymentDeclinedException("Payment " + paymentInfoIdRU + " declined.");
        }
        return send(remittance, remittent, receiver, addressReciever, addressRemittent, amountDestiny, amountOrigin, user);
    }

    /**
     * The checks of every remittance: the amount limits per remittance, receiver and remitter, and
     * the payment network being enabled.
     */
    private void checkRemittance(Remittance remittance, Float amountOrigin)
            throws MaxAmountPerRemettenceException, MaxAmountDailyPerReceiverException, MaxAmountMonthlyPerReceiverException,
            MaxAmountAnnualPerReceiverException, MaxAmountDailyPerRemittentException, MaxAmountMonthlyPerRemittentException,
            MaxAmountAnnualPerRemittentException, RemittenceNotAvailableException, NullParameterException, GeneralException {
        // This check must come first, because the comparison below unboxes amountOrigin.
        if (amountOrigin == null) {
            throw new NullParameterException("Parameter amountOrigin cannot be null.");
        }
        // The comparison is strict: an amount equal to the limit passes.
        if (amountOrigin > limit("maxAmountPerRemittance")) {
            throw new MaxAmountPerRemettenceException("Amount " + amountOrigin + " exceeds the limit of a remittance.");
        }
        // The ids come from the remittance's own receiver and remitter, not from the separate
        // arguments. Periods are checked narrowest first, so a daily breach is reported even when
        // the monthly limit is also exceeded.
        Long receiverId = remittance.getReceiver().getId();
        if (exceeds("receiver", receiverId, Calendar.DAY_OF_MONTH, amountOrigin, "maxAmountDailyPerReceiver")) {
            throw new MaxAmountDailyPerReceiverException("Receiver " + receiverId + " exceeds the daily limit.");
        }
        if (exceeds("receiver", receiverId, Calendar.MONTH, amountOrigin, "maxAmountMonthlyPerReceiver")) {
            throw new MaxAmountMonthlyPerReceiverException("Receiver " + receiverId + " exceeds the monthly limit.");
        }
        if (exceeds("receiver", receiverId, Calendar.YEAR, amountOrigin, "maxAmountAnnualPerReceiver")) {
            throw new MaxAmountAnnualPerReceiverException("Receiver " + receiverId + " exceeds the annual limit.");
        }
        Long remittentId = remittance.getRemittent().getId();
        if (exceeds("remittent", remittentId, Calendar.DAY_OF_MONTH, amountOrigin, "maxAmountDailyPerRemittent")) {
            throw new MaxAmountDailyPerRemittentException("Remittent " + remittentId + " exceeds the daily limit.");
        }
        if (exceeds("remittent", remittentId, Calendar.MONTH, amountOrigin, "maxAmountMonthlyPerRemittent")) {
            throw new MaxAmountMonthlyPerRemittentException("Remittent " + remittentId + " exceeds the monthly limit.");
        }
        if (exceeds("remittent", remittentId, Calendar.YEAR, amountOrigin, "maxAmountAnnualPerRemittent")) {
            throw new MaxAmountAnnualPerRemittentException("Remittent " + remittentId + " exceeds the annual limit.");
        }
        // The payment network is tested only after every amount limit has passed.
        if (!remittance.getPaymentNetwork().isEnabled()) {
            throw new RemittenceNotAvailableException("Payment network " + remittance.getPaymentNetwork().getId() + " is disabled.");
        }
    }

    private void checkStoreLimits(Store store, Float amountOrigin)
            throws MaxAmountDailyPerStoreException, MaxAmountMonthlyPerStoreException, MaxAmountAnnualPerStoreException, GeneralException {
        // These use the same windows as the receiver and remitter checks. amountOrigin is already
        // known to be non-null because checkRemittance runs first.
        if (exceeds("store", store.getId(), Calendar.DAY_OF_MONTH, amountOrigin, "maxAmountDailyPerStore")) {
            throw new MaxAmountDailyPerStoreException("Store " + store.getId() + " exceeds the daily limit.");
        }
        if (exceeds("store", store.getId(), Calendar.MONTH, amountOrigin, "maxAmountMonthlyPerStore")) {
            throw new MaxAmountMonthlyPerStoreException("Store " + store.getId() + " exceeds the monthly limit.");
        }
        if (exceeds("store", store.getId(), Calendar.YEAR, amountOrigin, "maxAmountAnnualPerStore")) {
            throw new MaxAmountAnnualPerStoreException("Store " + store.getId() + " exceeds the annual limit.");
        }
    }

    /**
     * Tells if the amounts of origin of the stored remittances of a receiver, remitter or store
     * (the field), created since the start of the current day, month or year, plus the new amount,
     * exceed a limit.
     */
    private boolean exceeds(String field, Long id, int period, Float amountOrigin, String limit) throws GeneralException {
        // The cases fall through, each resetting more fields. At 14:30 on the 15th of a month,
        // DAY_OF_MONTH gives the 15th at 00:00, MONTH gives the 1st at 00:00, and YEAR gives 1
        // January at 00:00, all in the default time zone.
        Calendar since = Calendar.getInstance();
        switch (period) {
            case Calendar.YEAR:
                since.set(Calendar.MONTH, Calendar.JANUARY);
                // falls through
            case Calendar.MONTH:
                since.set(Calendar.DAY_OF_MONTH, 1);
                // falls through
            default:
                since.set(Calendar.HOUR_OF_DAY, 0);
                since.set(Calendar.MINUTE, 0);
                since.set(Calendar.SECOND, 0);
                since.set(Calendar.MILLISECOND, 0);
        }
        // field is spliced into the path as r.receiver.id, r.remittent.id or r.store.id. The
        // callers here pass only those three literals. A SUM over no matching rows is null and is
        // counted as 0.
        Double sent = query(Double.class, "SELECT SUM(r.amountOrigin) FROM Remittance r WHERE r." + field + ".id = ?1"
                + " AND r.creationDate >= ?2", id, since.getTime()).get(0);
        // For example, 700 already sent plus 300 new against a limit of 1000 gives 1000 > 1000,
        // which is false, so the remittance is allowed.
        return (sent == null ? 0 : sent) + amountOrigin > limit(limit);
    }

    private float limit(String name) {
        // The value is parsed on every call. Each key used must be present in the file:
        // getProperty returns null for a missing one, and parseFloat then throws
        // NullPointerException.
        return Float.parseFloat(LIMITS.getProperty(name));
    }

    /**
     * Sends a checked remittance to the correspondent network, then stores it with the network's
     * remittance number, status STARTED and a first status row, and takes its total amount from
     * its store's balance when it has a store.
     */
    private Remittance send(Remittance remittance, Remittent remittent, Receiver receiver, Address addressReciever,
            Address addressRemittent, Float amountDestiny, Float amountOrigin, User user)
            throws RemoteException, InvalidAddressException, CountryNotFoundException, InvalidBankException, InvalidAmountException,
            NullParameterException, GeneralException {
        // The network call happens before any transaction opens, so if it throws, nothing is
        // stored.
        RemittanceProviderResponse providerResponse = new RemittanceProvider().sendRemittance(remittance, remittent, receiver,
                addressReciever, addressRemittent, amountDestiny, amountOrigin);
        EntityManager em = createEntityManager();
        try {
            em.getTransaction().begin();
            // The number is set before merge so that the stored copy carries it.
            remittance.setRemittanceNumber(providerResponse.getRemittanceNumber());
            // merge returns a managed copy. All later changes go to stored, and stored, not the
            // argument, is what gets returned.
            Remittance stored = em.merge(remittance);
            RemittanceHasRemittenceStatus status = new RemittanceHasRemittenceStatus();
            status.setRemittance(stored);
            // A missing STARTED status makes find throw RegisterNotFoundException, which is
            // wrapped in GeneralException below.
            status.setRemittanceStatus(find(em, RemittanceStatus.class, RemittanceStatus.STARTED));
            stored.setStatus(status.getRemittanceStatus());
            status.setUser(user);
            // The first status row begins at the remittance's creation date, not at the time of
            // sending.
            status.setBeginningDate(remittance.getCreationDate());
            em.persist(status);
            if (remittance.getStore() != null) {
                // The store is read again in this transaction, so its lowered balance commits
                // together with the remittance and its status row.
                Store store = find(em, Store.class, remittance.getStore().getId());
                store.setBalance(amount(store.getBalance()) - amount(remittance.getTotalAmount()));
            }
            em.getTransaction().commit();
            // Reloading after commit returns the row as it is now stored.
            return reload(em, stored);
        } catch (RegisterNotFoundException | PersistenceException ex) {
            // RegisterNotFoundException from find and JPA failures both surface as
            // GeneralException, keeping the original as cause.
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            // The entity manager is closed on every path, including after a thrown exception.
            close(em);
        }
    }

    /**
     * The time of day is kept, and Calendar.add carries over month and year ends, so the 31st plus
     * one day becomes the 1st of the next month.
     */
    private Date plusDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
