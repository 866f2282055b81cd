/*
 * Reads the reference catalogues and saves the records that callers build themselves, each through
 * one inherited helper. Lists are sorted by name. The filtered lists take their parent id from a
 * named request parameter and use it as ?1. Single records are loaded from the request, and plain
 * saves pass their argument to save unchanged. savePaymentNetwork is the one save that may return
 * a loaded record instead of writing.
 */
package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Bank;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Correspondent;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.County;
import com.remettence.commons.models.Currency;
import com.remettence.commons.models.Document;
import com.remettence.commons.models.ExchangeRate;
import com.remettence.commons.models.Language;
import com.remettence.commons.models.PaymentNetwork;
import com.remettence.commons.models.PeriodAnulment;
import com.remettence.commons.models.RatePaymentNetwork;
import com.remettence.commons.models.State;

import java.util.List;

/**
 * The catalogues (places, languages, banks, correspondents, currencies) and the saves of the
 * records that the endpoints build themselves.
 */
public class UtilsData extends AbstractData {

    public List<Country> getCountries() throws EmptyListException, GeneralException {
        return list(Country.class, "SELECT c FROM Country c ORDER BY c.name");
    }

    /**
     * The states of the country in the request's parameter countryId.
     */
    public List<State> getStateByCountry(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        // The countryId parameter is passed to the query as it is, so it must match the type of
        // the country id.
        return list(State.class, "SELECT s FROM State s WHERE s.country.id = ?1 ORDER BY s.name", param(request, "countryId"));
    }

    /**
     * The cities of the state in the request's parameter stateId.
     */
    public List<City> getCitiesByState(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        // Cities and counties are both filtered by the same stateId parameter, so one request can
        // serve both lists.
        return list(City.class, "SELECT c FROM City c WHERE c.state.id = ?1 ORDER BY c.name", param(request, "stateId"));
    }

    /**
     * The counties of the state in the request's parameter stateId.
     */
    public List<County> getCountiesByState(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        return list(County.class, "SELECT c FROM County c WHERE c.state.id = ?1 ORDER BY c.name", param(request, "stateId"));
    }

    public List<Language> getLanguages(WsRequest request) throws EmptyListException, GeneralException {
        return list(Language.class, "SELECT l FROM Language l ORDER BY l.name");
    }

    /**
     * These loads differ only in the entity class. The id comes from the request, and the
     * exceptions of load reach the caller unchanged.
     */
    public Bank loadBank(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Bank.class, request);
    }

    public Correspondent loadCorrespondent(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Correspondent.class, request);
    }

    public Language loadLanguage(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Language.class, request);
    }

    public Currency loadCurrency(WsRequest request) throws RegisterNotFoundException, NullParameterException, GeneralException {
        return load(Currency.class, request);
    }

    /**
     * These saves add no checks of their own. A null argument and any constraint failure are left
     * to save.
     */
    public Country saveCountry(Country country) throws NullParameterException, GeneralException {
        return save(country);
    }

    public State saveState(State state) throws NullParameterException, GeneralException {
        return save(state);
    }

    public City saveCity(City city) throws NullParameterException, GeneralException {
        return save(city);
    }

    public County saveCounty(County county) throws NullParameterException, GeneralException {
        return save(county);
    }

    public Document saveDocument(Document document) throws NullParameterException, GeneralException {
        return save(document);
    }

    public ExchangeRate saveExchangeRate(ExchangeRate exchangeRate) throws NullParameterException, GeneralException {
        return save(exchangeRate);
    }

    /**
     * Stores a payment network. One given by its id alone is a link to the stored network, which
     * is returned as it is stored and never overwritten.
     */
    public PaymentNetwork savePaymentNetwork(PaymentNetwork paymentNetwork) throws NullParameterException, GeneralException {
        // A network that has an id but no name is treated as a reference. For example, {id 7, no
        // name} returns stored network 7 without writing, while {id 7, a name} is saved. A null
        // argument skips this branch and goes to save.
        if (paymentNetwork != null && paymentNetwork.getId() != null && paymentNetwork.getName() == null) {
            try {
                return load(PaymentNetwork.class, paymentNetwork.getId());
            } catch (RegisterNotFoundException ex) {
                // The signature declares no RegisterNotFoundException, so an unknown id surfaces
                // as GeneralException with the original as cause.
                throw new GeneralException(ex.getMessage(), ex);
            }
        }
        return save(paymentNetwork);
    }

    /**
     * Rates and annulment periods are saved as given. Any linked payment network is not resolved
     * the way savePaymentNetwork resolves it.
     */
    public RatePaymentNetwork saveRatePaymentNetwork(RatePaymentNetwork ratePaymentNetwork) throws NullParameterException, GeneralException {
        return save(ratePaymentNetwork);
    }

    public PeriodAnulment savePeriodAnulment(PeriodAnulment periodAnulment) throws NullParameterException, GeneralException {
        return save(periodAnulment);
    }
}
