package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.models.Remittance;
import com.remettence.commons.models.RemittanceHasRemittenceStatus;
import com.remettence.commons.models.RemittanceStatus;
import com.remettence.commons.models.User;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

/**
 * The status history of remittances. The open row (no ending date) holds the status in force.
 */
public class RemittanceHasRemittenceStatusData extends AbstractData {

    /**
     * Ends the open status row of a remittance, adds one with the new status, the user and the
     * comment, and sets the remittance's status. A remittance with no open row throws
     * EmptyListException; an unknown remittance, status or user RegisterNotFoundException.
     */
    public RemittanceHasRemittenceStatus updateRemittenceStatus(Long remittanceId, Long remittenceStatusId, Long userId, String comment)
            throws EmptyListException, RegisterNotFoundException, NullParameterException, GeneralException {
        EntityManager em = createEntityManager();
        try {
            em.getTransaction().begin();
            // All three are looked up before any row changes, so an unknown id throws with the
            // history untouched.
            Remittance remittance = find(em, Remittance.class, remittanceId);
            RemittanceStatus status = find(em, RemittanceStatus.class, remittenceStatusId);
            User user = find(em, User.class, userId);
            Date now = new Date();
            // The bulk update ends every open row, normally one, and does not touch entities
            // already loaded in em.
            int ended = em.createQuery("UPDATE RemittanceHasRemittenceStatus r SET r.endingDate = ?1"
                    + " WHERE r.remittance.id = ?2 AND r.endingDate IS NULL")
                    .setParameter(1, now).setParameter(2, remittanceId).executeUpdate();
            // Throwing here skips both the new row and the commit.
            if (ended == 0) {
                throw new EmptyListException("Remittance " + remittanceId + " has no open status.");
            }
            RemittanceHasRemittenceStatus row = new RemittanceHasRemittenceStatus();
            row.setRemittance(remittance);
            row.setRemittanceStatus(status);
            row.setUser(user);
            row.setComment(comment);
            // The same instant ends the old row and begins the new one, so the history has no gap
            // or overlap.
            row.setBeginningDate(now);
            em.persist(row);
            // remittance comes from find, so its status is written at commit.
            remittance.setStatus(status);
            em.getTransaction().commit();
            return reload(em, row);
        } catch (PersistenceException ex) {
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            close(em);
        }
    }
}
