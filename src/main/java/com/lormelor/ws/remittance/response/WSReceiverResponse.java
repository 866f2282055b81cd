/*
 * One response type serves several receiver operations. Each operation fills only the fields it
 * needs, the rest stay null, and the inherited code and message describe the outcome. The list
 * fields and the single-record fields are set separately, so a client must read the field that
 * matches the call it made.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Address;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.County;
import com.remettence.commons.models.Person;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.State;

import java.util.List;

/**
 * Carries receivers and the people, addresses and places saved or listed with them. The list
 * fields hold list results and the fields ending in One hold a single saved or loaded record.
 */
public class WSReceiverResponse extends WSGenericResponse {

    /**
     * Its type matches the List<Receiver> that ReceiverData.getReceivers and
     * loadReceiverByRemittent return; it is separate from receiverOne.
     */
    private List<Receiver> receiver;
    private Receiver receiverOne;
    /**
     * Set separately from receiverOne; nothing in this class links the person to the receiver.
     */
    private Person personOne;
    private Address addressOne;
    /**
     * The country, state and city lists match the types that ReceiverData.loadCountry,
     * loadStateByCountry and loadCityByState return. Those lookups throw EmptyListException
     * instead of giving an empty list.
     */
    private List<Country> country;
    private Country countryOne;
    private List<State> state;
    private State stateOne;
    private List<City> city;
    private City cityOne;
    /**
     * Counties have only this single-record field; there is no county list here.
     */
    private County countyOne;

    public List<Receiver> getReceiver() {
        return receiver;
    }

    public void setReceiver(List<Receiver> receiver) {
        this.receiver = receiver;
    }

    public Receiver getReceiverOne() {
        return receiverOne;
    }

    public void setReceiverOne(Receiver receiverOne) {
        this.receiverOne = receiverOne;
    }

    public Person getPersonOne() {
        return personOne;
    }

    public void setPersonOne(Person personOne) {
        this.personOne = personOne;
    }

    public Address getAddressOne() {
        return addressOne;
    }

    public void setAddressOne(Address addressOne) {
        this.addressOne = addressOne;
    }

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    public Country getCountryOne() {
        return countryOne;
    }

    public void setCountryOne(Country countryOne) {
        this.countryOne = countryOne;
    }

    public List<State> getState() {
        return state;
    }

    public void setState(List<State> state) {
        this.state = state;
    }

    public State getStateOne() {
        return stateOne;
    }

    public void setStateOne(State stateOne) {
        this.stateOne = stateOne;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public City getCityOne() {
        return cityOne;
    }

    public void setCityOne(City cityOne) {
        this.cityOne = cityOne;
    }

    public County getCountyOne() {
        return countyOne;
    }

    public void setCountyOne(County countyOne) {
        this.countyOne = countyOne;
    }
}
