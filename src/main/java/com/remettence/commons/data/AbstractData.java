package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

/**
 * The base of the data classes. Each data class is created with new by the endpoints and obtains
 * its EntityManager here, from the one EntityManagerFactory of the database that the system
 * property remittance.db.url names (an H2 file database under the working directory when it is
 * not set).
 */
public abstract class AbstractData {

    /**
     * A relative path: the H2 file lands in the server's working directory, so it moves with where
     * the server is started.
     */
    private static final String DEFAULT_URL = "jdbc:h2:./remittance";

    /**
     * One factory per database URL, made on first use and kept while the server runs.
     */
    private static final Map<String, EntityManagerFactory> FACTORIES = new ConcurrentHashMap<String, EntityManagerFactory>();

    /**
     * The factory of the database that remittance.db.url names, made on first use. Making it
     * creates the tables that are missing.
     */
    public static EntityManagerFactory getEntityManagerFactory() {
        // Read on every call, so changing the property later opens and keeps a second factory
        // beside the first.
        String url = System.getProperty("remittance.db.url", DEFAULT_URL);
        // computeIfAbsent on a ConcurrentHashMap builds at most one factory per URL, even under
        // concurrent first calls. If building throws, nothing is stored and the next call tries
        // again.
        return FACTORIES.computeIfAbsent(url, u -> Persistence.createEntityManagerFactory("remittance",
                Collections.singletonMap("javax.persistence.jdbc.url", u)));
    }

    protected EntityManager createEntityManager() throws GeneralException {
        try {
            // A failure to build the factory also surfaces here as a PersistenceException and
            // leaves as GeneralException.
            return getEntityManagerFactory().createEntityManager();
        } catch (PersistenceException ex) {
            throw new GeneralException(ex.getMessage(), ex);
        }
    }

    /**
     * Finds a row by id. No row throws RegisterNotFoundException.
     */
    public <T> T load(Class<T> clazz, Long id) throws RegisterNotFoundException, NullParameterException, GeneralException {
        EntityManager em = createEntityManager();
        try {
            return find(em, clazz, id);
        } catch (PersistenceException ex) {
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            // Closing detaches the returned row.
            em.close();
        }
    }

    /**
     * Finds a row by id with an EntityManager that is open. No row throws RegisterNotFoundException.
     */
    protected <T> T find(EntityManager em, Class<T> clazz, Long id) throws RegisterNotFoundException, NullParameterException {
        // em.find rejects a null id with IllegalArgumentException; checking first reports it as
        // NullParameterException instead.
        if (id == null) {
            throw new NullParameterException("Parameter id cannot be null.");
        }
        T entity = em.find(clazz, id);
        if (entity == null) {
            throw new RegisterNotFoundException(clazz.getSimpleName() + " " + id + " not found.");
        }
        return entity;
    }

    /**
     * Finds a row by the id that the request carries in its parameter.
     */
    protected <T> T load(Class<T> clazz, WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        if (request == null) {
            throw new NullParameterException("Parameter request cannot be null.");
        }
        return load(clazz, request.getParam());
    }

    /**
     * Runs a JPQL query whose parameters are ?1, ?2, ... in the order given.
     */
    protected <T> List<T> query(Class<T> clazz, String jpql, Object... params) throws GeneralException {
        EntityManager em = createEntityManager();
        try {
            // createQuery and setParameter throw IllegalArgumentException for bad JPQL, an unknown
            // position or a wrong value type. All of these leave as GeneralException.
            TypedQuery<T> query = em.createQuery(jpql, clazz);
            for (int i = 0; i < params.length; i++) {
                // JPQL positional parameters start at 1: params[0] binds ?1 and params[1] binds
                // ?2.
                query.setParameter(i + 1, params[i]);
            }
            return query.getResultList();
        } catch (PersistenceException | IllegalArgumentException ex) {
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            em.close();
        }
    }

    /**
     * The rows of a query. No row throws EmptyListException.
     */
    protected <T> List<T> list(Class<T> clazz, String jpql, Object... params) throws EmptyListException, GeneralException {
        List<T> rows = query(clazz, jpql, params);
        // An empty result is an error here; use query where no rows is a normal answer.
        if (rows.isEmpty()) {
            throw new EmptyListException(clazz.getSimpleName() + " list is empty.");
        }
        return rows;
    }

    /**
     * The first row of a query. No row throws RegisterNotFoundException.
     */
    protected <T> T first(Class<T> clazz, String jpql, Object... params) throws RegisterNotFoundException, GeneralException {
        List<T> rows = query(clazz, jpql, params);
        if (rows.isEmpty()) {
            throw new RegisterNotFoundException(clazz.getSimpleName() + " not found.");
        }
        return rows.get(0);
    }

    /**
     * Stores a new or changed row and returns it as stored. The rows it refers to are only linked
     * by their ids, never written.
     */
    protected <T> T save(T entity) throws NullParameterException, GeneralException {
        if (entity == null) {
            throw new NullParameterException("Parameter cannot be null.");
        }
        EntityManager em = createEntityManager();
        try {
            em.getTransaction().begin();
            // merge returns a managed copy. The argument stays detached and does not get the
            // generated id, so callers must keep the returned row.
            T stored = em.merge(entity);
            em.getTransaction().commit();
            // Done after commit, so a generated id is assigned before reload reads it.
            return reload(em, stored);
        } catch (PersistenceException ex) {
            throw new GeneralException(ex.getMessage(), ex);
        } finally {
            // close rather than em.close, so a failure after begin rolls the transaction back
            // first.
            close(em);
        }
    }

    /**
     * Reads a row that was just written anew, so that the rows it refers to are read whole.
     */
    @SuppressWarnings("unchecked")
    protected <T> T reload(EntityManager em, T stored) {
        Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(stored);
        // Without clear, find would return the instance merge produced from the persistence
        // context instead of reading the row again.
        em.clear();
        return (T) em.find(stored.getClass(), id);
    }

    /**
     * Rolls back what a failed call left open, then closes the EntityManager.
     */
    protected void close(EntityManager em) {
        if (em.getTransaction().isActive()) {
            em.getTransaction().rollback();
        }
        em.close();
    }

    /**
     * A named parameter of the request; a missing one throws NullParameterException.
     */
    protected Object param(WsRequest request, String name) throws NullParameterException {
        // A missing key and a key mapped to null both throw.
        if (request == null || request.getParams() == null || request.getParams().get(name) == null) {
            throw new NullParameterException("Parameter " + name + " cannot be null.");
        }
        return request.getParams().get(name);
    }

    /**
     * An amount, where a null amount counts as zero.
     */
    protected float amount(Float amount) {
        // Keeps a null Float from throwing NullPointerException when unboxed.
        return amount == null ? 0f : amount;
    }
}
