/*
 * JPA entity holding a person's street line and zip code, with the place given in two ways: as
 * links to stored Country, State, City and County rows, or as free-text state, city and county
 * names. Nothing in the class ties the two forms together, so either, both or neither may be
 * filled, and each pair has its own getter and setter.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The address of a person: the street line, the zip code, and the place either as stored rows or as plain names.
 */
@Entity
public class Address {

    /**
     * Assigned by the database's identity column on insert, so it stays null on an object that has
     * not been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String address;

    private String zipCode;

    /**
     * Free-text state name, kept apart from the state link below; setting one does not update the
     * other.
     */
    private String stateName;

    /**
     * Free-text city name, independent of the city link, in the same way as the state name.
     */
    private String cityName;

    private String countyName;

    /**
     * Many addresses may share one Country row; the row is referenced by foreign key, not copied
     * into the address.
     */
    @ManyToOne
    private Country country;

    @ManyToOne
    private State state;

    @ManyToOne
    private City city;

    /**
     * Optional under the default many-to-one mapping, like the other place links, so an address
     * may carry only the plain county name.
     */
    @ManyToOne
    private County county;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public County getCounty() {
        return county;
    }

    public void setCounty(County county) {
        this.county = county;
    }
}
