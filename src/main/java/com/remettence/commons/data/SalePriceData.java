/*
 * Reads and writes sale prices and keeps the history of their amounts. loadSalesPriceByCountry
 * picks a price by country, sale type and correspondent. loadLastSalePriceHistoryBySalePriceId
 * reads the open history row, and createSalePriceHistory replaces that row in one transaction. Old
 * and new rows share one timestamp, so the history has no gap between them.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.CreditLimitExcededException;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NegativeBalanceException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.SalePrice;
import com.remettence.commons.models.SalePriceHistory;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

/**
 * Sale prices and the history of their amounts. The open history row (no ending date) holds the
 * amount in force.
 */
public class SalePriceData extends AbstractData {

    public SalePrice loadSalePrice(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(SalePrice.class, request);
    }

    public List<SalePrice> loadSalePriceList(WsRequest request)
            throws EmptyListException, RegisterNotFoundException, NullParameterException, GeneralException {
        return list(SalePrice.class, "SELECT s FROM SalePrice s ORDER BY s.id");
    }

    public SalePrice saveSalePrice(SalePrice salePrice) throws NullParameterException, GeneralException {
        return save(salePrice);
    }

    /**
     * The sale price of a country, sale type and correspondent. None throws
     * RegisterNotFoundException.
     */
    public SalePrice loadSalesPriceByCountry(Long countryId, Long saleTypeId, Long correspondentId)
            throws RegisterNotFoundException, NullParameterException, GeneralException {
        // Ordering by id makes the choice repeatable when several prices match the same three ids.
        return first(SalePrice.class, "SELECT s FROM SalePrice s WHERE s.country.id = ?1 AND s.saleType.id = ?2"
                + " AND s.correspondent.id = ?3 ORDER BY s.id", countryId, saleTypeId, correspondentId);
    }

    /**
     * The open history row of a sale price. None throws RegisterNotFoundException.
     */
    public SalePriceHistory loadLastSalePriceHistoryBySalePriceId(Long salePriceId)
            throws RegisterNotFoundException, NullParameterException, GeneralException {
        if (salePriceId == null) {
            throw new NullParameterException("Parameter salePriceId cannot be null.");
        }
        // If more than one row is open, the latest beginning date wins, and ties go to the higher
        // id.
        return first(SalePriceHistory.class, "SELECT h FROM SalePriceHistory h WHERE h.salePrice.id = ?1 AND h.endingDate IS NULL"
                + " ORDER BY h.beginningDate DESC, h.id DESC", salePriceId);
    }

    /**
     * Ends the open history row of a sale price and adds a new one that holds the new amount. A
     * negative amount throws NegativeBalanceException, an unknown sale price
     * RegisterNotFoundException.
     */
    public SalePriceHistory createSalePriceHistory(Long salePriceId, float newAmount, int transferType, boolean isBalanceTranference)
            throws NegativeBalanceException, CreditLimitExcededException, EmptyListException, RegisterNotFoundException,
            NullParameterException, GeneralException {
        // The amount is checked before an entity manager is opened. Zero is accepted; only
        // negative amounts are refused.
        if (newAmount < 0) {
            throw new NegativeBalanceException("The amount of a sale price cannot be negative.");
        }
        EntityManager em = createEntityManager();
        try {
            em.getTransaction().begin();
            // The sale price is looked up before any row is ended, so an unknown id changes
            // nothing.
            SalePrice salePrice = find(em, SalePrice.class, salePriceId);
            Date now = new Date();
            // The updated-row count is ignored, so the first history row of a price is created
            // even when no row was open.
            em.createQuery("UPDATE SalePriceHistory h SET h.endingDate = ?1 WHERE h.salePrice.id = ?2 AND h.endingDate IS NULL")
                    .setParameter(1, now).setParameter(2, salePriceId).executeUpdate();
            SalePriceHistory salePriceHistory = new SalePriceHistory();
            salePriceHistory.setSalePrice(salePrice);
            salePriceHistory.setAmount(newAmount);
            salePriceHistory.setTransferType(transferType);
            salePriceHistory.setBalanceTranference(isBalanceTranference);
            // The new row begins at the same instant the old one ended.
            salePriceHistory.setBeginningDate(now);
            em.persist(salePriceHistory);
            em.getTransaction().commit();
            // Reloading after commit returns the row as stored, with any values assigned on
            // insert.
            return reload(em, salePriceHistory);
        } catch (PersistenceException ex) {
            // JPA failures are rethrown as GeneralException with the original as cause, and the
            // entity manager is closed in every case.
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            close(em);
        }
    }
}
