/*
 * Publishes receiver lookups and the saving of receivers, persons, addresses and their place
 * hierarchy as SOAP operations. Each operation creates its own data-layer helpers (ReceiverData,
 * PersonData or UtilsData) and calls them. It then turns the outcome into a WSReceiverResponse
 * whose code and whose message, fetched from ResponseCodes.codes, use the same key; listReceiver
 * alone returns a bare Receiver instead. The save operations work top-down: country, then state,
 * then city and county, then address, person and receiver, so each record can point at what its
 * parent's save returned. Nothing is kept between calls.
 */
package com.lormelor.ws.remittance.services;

import com.lormelor.ws.remittance.model.ResponseCodes;
import com.lormelor.ws.remittance.response.WSReceiverResponse;
import com.remettence.commons.data.PersonData;
import com.remettence.commons.data.ReceiverData;
import com.remettence.commons.data.UtilsData;
import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.Address;
import com.remettence.commons.models.City;
import com.remettence.commons.models.Country;
import com.remettence.commons.models.County;
import com.remettence.commons.models.Person;
import com.remettence.commons.models.Receiver;
import com.remettence.commons.models.State;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Exposed both as a SOAP endpoint and as a stateless session bean. The class declares no fields
 * and every helper is a local, so any pooled instance can serve any request and concurrent calls
 * share nothing here.
 */
@WebService
@Stateless
public class WSReceiverMethod {

    /**
     * Hands back whatever ReceiverData.selectListReceiver returns, without a response wrapper or
     * code. If anything is thrown, the catch only reads the message and discards it, so the caller
     * receives null and nothing else.
     */
    @WebMethod(operationName = "listReceiver")
    public Receiver listReceiver() {
        Receiver receiver = null;

        try {
            ReceiverData dataReceiver = new ReceiverData();
            receiver = dataReceiver.selectListReceiver();

        } catch (Exception e) {
            e.getMessage();
        }
        return receiver;
    }

    /**
     * Looks up the receivers tied to one remittent id. The result list is attached only on
     * success. On failure the response carries just a code and message: EmptyListException gives
     * "28", NullParameterException gives "2", and GeneralException or any other exception gives
     * "999". A null remittentId is passed straight through, so its handling is left to
     * ReceiverData.
     */
    @WebMethod(operationName = "loadReceiverByRemittent")
    public WSReceiverResponse loadReceiverByRemittent(
            Long remittentId) {

        WSReceiverResponse response = new WSReceiverResponse();
        List<Receiver> listaReceiver = null;

        // Created before the try block, so anything thrown while constructing the helper is not
        // turned into a response code.
        ReceiverData dataReceiver = new ReceiverData();
        try {

            listaReceiver = dataReceiver.loadReceiverByRemittent(remittentId);

            // Code "0" is set before the list is attached. Because the message is always looked up
            // with the same key as the code, changing one literal means changing both.
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiver(listaReceiver);

        } catch (EmptyListException ex) {

            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Fetches receivers through ReceiverData.getReceivers. The exception-to-code mapping is the
     * same as in loadReceiverByRemittent, only with the catch blocks in a different order, which
     * makes no difference here.
     */
    @WebMethod(operationName = "getReceivers")
    public WSReceiverResponse getReceivers() {
        List<Receiver> listaReceiver = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData dataReceiver = new ReceiverData();
        // The request goes out without setParams being called, so nothing from the caller narrows
        // the query.
        WsRequest ws = new WsRequest();

        try {
            listaReceiver = dataReceiver.getReceivers(ws);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiver(listaReceiver);

        } catch (NullParameterException ex) {

            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (EmptyListException ex) {

            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (GeneralException ex) {

            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {

            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }

    /**
     * Finds one receiver by email and returns it through setReceiverOne rather than the list
     * setter. Here the not-found case is RegisterNotFoundException, which also gives code "28".
     * NullParameterException gives "2", and everything else gives "999".
     */
    @WebMethod(operationName = "loadReceiverByEmail")
    public WSReceiverResponse loadReceiverByEmail(String email) {
        Receiver receiver = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData dataReceiver = new ReceiverData();
        WsRequest wsRequest = new WsRequest();
        // A raw HashMap, so a null email is stored as a null value under "email" instead of being
        // rejected here. It is then up to ReceiverData whether that becomes code "2" through
        // NullParameterException.
        Map listaParametros = new HashMap();

        try {
            listaParametros.put("email", email);
            wsRequest.setParams(listaParametros);
            receiver = dataReceiver.loadReceiverByEmail(wsRequest);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);

        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Same shape as loadReceiverByEmail, using the map key "phoneNumber". Every exception is
     * caught inside the method, so callers always get a response with a code, whatever the throws
     * clause lists.
     */
    @WebMethod(operationName = "loadReceiverByPhoneNumber")
    public WSReceiverResponse loadReceiverByPhoneNumber(
            String phoneNumber)
            throws RegisterNotFoundException, NullParameterException, GeneralException {
        Receiver receiver = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData dataReceiver = new ReceiverData();
        WsRequest wsRequest = new WsRequest();
        Map listaParametros = new HashMap();

        try {
            // The key string must match what ReceiverData reads from the params map. For example,
            // "phoneNumber" here pairs with loadReceiverByPhoneNumber in the data layer.
            listaParametros.put("phoneNumber", phoneNumber);
            wsRequest.setParams(listaParametros);
            receiver = dataReceiver.loadReceiverByPhoneNumber(wsRequest);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);

        } catch (RegisterNotFoundException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }
        return response;
    }

    /**
     * Builds and saves a full chain from the receiver given: country, state, city, county, address,
     * person and finally receiver. Each save's return value replaces the local object, so later
     * links point at the instance returned by the data layer.
     */
    @WebMethod(operationName = "saveReceiver")
    public WSReceiverResponse saveReceiver(
            Receiver receiver) {

        // Two helpers split the work. UtilsData saves the place records (country, state, city,
        // county), while PersonData saves the address, the person and the receiver.
        WSReceiverResponse response = new WSReceiverResponse();
        PersonData dataPerson = new PersonData();
        UtilsData dataUtils = new UtilsData();
        // The receiver that gets saved is built here from the saved person, whose values and
        // places are taken from the incoming argument.
        Receiver objReceiver = new Receiver();
        Person objPerson = new Person();
        Address objAddress = new Address();
        Country objCountry = new Country();
        State objState = new State();
        City objCity = new City();
        County objCounty = new County();

        try {
            // The receiver, its person, the address and each of the address's country, state, city
            // and county must be non-null. A null anywhere in that chain raises
            // NullPointerException, which lands in the last catch as "999", not as "2".
            Person person = receiver.getPerson();
            Address address = person.getAddress();
            // Only the name, short name, code and three alternative names are copied to the new
            // country. Whatever else the incoming country holds is not passed to saveCountry.
            objCountry.setName(address.getCountry().getName());
            objCountry.setShortName(address.getCountry().getShortName());
            objCountry.setCode(address.getCountry().getCode());
            objCountry.setAlternativeName1(address.getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(address.getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(address.getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(address.getState().getName());
            // Must run after saveCountry, because the state is linked to the country that
            // saveCountry returned. The same holds for city and county, which link to the saved
            // state.
            objState.setCountry(objCountry);
            objState = dataUtils.saveState(objState);

            objCity.setName(address.getCity().getName());
            objCity.setState(objState);
            objCity = dataUtils.saveCity(objCity);

            // The county is attached to the state, not to the city. City and county are siblings
            // under the same saved state, so these two saves could be swapped without changing any
            // link.
            objCounty.setName(address.getCounty().getName());
            objCounty.setShortName(address.getCounty().getShortName());
            objCounty.setState(objState);
            objCounty = dataUtils.saveCounty(objCounty);


            // The address keeps both the free-text state, city and county names from the input and
            // links to the saved place objects. Both are set, and nothing here checks that they
            // agree.
            objAddress.setAddress(address.getAddress());
            objAddress.setZipCode(address.getZipCode());
            objAddress.setStateName(address.getStateName());
            objAddress.setCityName(address.getCityName());
            objAddress.setCountyName(address.getCountyName());
            objAddress.setCountry(objCountry);
            objAddress.setState(objState);
            objAddress.setCity(objCity);
            objAddress.setCounty(objCounty);
            objAddress = dataPerson.saveAddress(objAddress);

            objPerson.setFirstName(person.getFirstName());
            objPerson.setMiddleName(person.getMiddleName());
            objPerson.setLastName(person.getLastName());
            objPerson.setSecondSurname(person.getSecondSurname());
            objPerson.setPhoneNumber(person.getPhoneNumber());
            objPerson.setEmail(person.getEmail());
            // The creation date is always the server's current time and enabled is always true.
            // Any such values sent by the caller are ignored.
            objPerson.setCreationDate(new Timestamp(new Date().getTime()));
            objPerson.setEnabled(true);
            objPerson.setAddress(objAddress);
            objPerson = dataPerson.savePerson(objPerson);

            objReceiver.setPerson(objPerson);

            // The parameter is overwritten with the receiver the data layer returns, and that
            // returned object is what the response carries.
            receiver = dataPerson.saveReceiver(objReceiver);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setReceiverOne(receiver);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception e) {

            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }

    /**
     * Runs the same country-to-address chain as saveReceiver, then saves a person. The saved
     * person is returned in the response, as saveReceiver returns the receiver.
     */
    @WebMethod(operationName = "savePerson")
    public WSReceiverResponse savePerson(
            Person person) {

        WSReceiverResponse response = new WSReceiverResponse();
        PersonData dataPerson = new PersonData();
        UtilsData dataUtils = new UtilsData();
        // Unlike saveReceiver, there is no Receiver object. The chain stops at the person.
        Person objPerson = new Person();
        Address objAddress = new Address();
        Country objCountry = new Country();
        State objState = new State();
        City objCity = new City();
        County objCounty = new County();

        try {

            // Each line walks person.getAddress() again. A null person, address or country throws
            // NullPointerException, which is reported as "999".
            objCountry.setName(person.getAddress().getCountry().getName());
            objCountry.setShortName(person.getAddress().getCountry().getShortName());
            objCountry.setCode(person.getAddress().getCountry().getCode());
            objCountry.setAlternativeName1(person.getAddress().getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(person.getAddress().getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(person.getAddress().getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(person.getAddress().getState().getName());
            objState.setCountry(objCountry);
            objState = dataUtils.saveState(objState);

            objCity.setName(person.getAddress().getCity().getName());
            objCity.setState(objState);
            objCity = dataUtils.saveCity(objCity);

            objCounty.setName(person.getAddress().getCounty().getName());
            objCounty.setShortName(person.getAddress().getCounty().getShortName());
            objCounty.setState(objState);
            objCounty = dataUtils.saveCounty(objCounty);

            objAddress.setAddress(person.getAddress().getAddress());
            objAddress.setZipCode(person.getAddress().getZipCode());
            objAddress.setStateName(person.getAddress().getStateName());
            objAddress.setCityName(person.getAddress().getCityName());
            objAddress.setCountyName(person.getAddress().getCountyName());
            objAddress.setCountry(objCountry);
            objAddress.setState(objState);
            objAddress.setCity(objCity);
            objAddress.setCounty(objCounty);
            objAddress = dataPerson.saveAddress(objAddress);

            objPerson.setFirstName(person.getFirstName());
            objPerson.setMiddleName(person.getMiddleName());
            objPerson.setLastName(person.getLastName());
            objPerson.setSecondSurname(person.getSecondSurname());
            objPerson.setPhoneNumber(person.getPhoneNumber());
            objPerson.setEmail(person.getEmail());
            // The timestamp and enabled flag are forced exactly as in saveReceiver. Values from
            // the incoming person are not used.
            objPerson.setCreationDate(new Timestamp(new Date().getTime()));
            objPerson.setEnabled(true);
            objPerson.setAddress(objAddress);

            // The parameter is replaced by the saved person so the response returns what the data
            // layer produced, not the request object.
            person = dataPerson.savePerson(objPerson);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setPersonOne(person);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }

        return response;
    }

    /**
     * Saves a country, state, city and county, then an address linked to them. As in savePerson,
     * the saved address is returned in the response.
     */
    @WebMethod(operationName = "saveAddress")
    public WSReceiverResponse saveAddress(
            Address address) {

        WSReceiverResponse response = new WSReceiverResponse();
        PersonData dataPerson = new PersonData();
        UtilsData dataUtils = new UtilsData();

        Address objAddress = new Address();
        Country objCountry = new Country();
        State objState = new State();
        City objCity = new City();
        County objCounty = new County();

        try {
            // A null address, or a null country, state, city or county inside it, ends in the
            // final catch with code "999".
            objCountry.setName(address.getCountry().getName());
            objCountry.setShortName(address.getCountry().getShortName());
            objCountry.setCode(address.getCountry().getCode());
            objCountry.setAlternativeName1(address.getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(address.getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(address.getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(address.getState().getName());
            objState.setCountry(objCountry);
            objState = dataUtils.saveState(objState);

            objCity.setName(address.getCity().getName());
            objCity.setState(objState);
            objCity = dataUtils.saveCity(objCity);

            // The county again hangs off the saved state, the same linkage used in saveReceiver
            // and savePerson.
            objCounty.setName(address.getCounty().getName());
            objCounty.setShortName(address.getCounty().getShortName());
            objCounty.setState(objState);
            objCounty = dataUtils.saveCounty(objCounty);

            objAddress.setAddress(address.getAddress());
            objAddress.setZipCode(address.getZipCode());
            objAddress.setStateName(address.getStateName());
            objAddress.setCityName(address.getCityName());
            objAddress.setCountyName(address.getCountyName());
            objAddress.setCountry(objCountry);
            objAddress.setState(objState);
            objAddress.setCity(objCity);
            objAddress.setCounty(objCounty);

            // The caller's address object is not sent to the data layer. Only the copy built
            // above, with its saved links, is persisted and returned.
            address = dataPerson.saveAddress(objAddress);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setAddressOne(address);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }

        return response;
    }

    /**
     * Saves a country and a state before the county, because the county is linked to the saved
     * state. The saved county is returned in the response.
     */
    @WebMethod(operationName = "saveCounty")
    public WSReceiverResponse saveCounty(
            County county) {

        WSReceiverResponse response = new WSReceiverResponse();
        UtilsData dataUtils = new UtilsData();

        Country objCountry = new Country();
        State objState = new State();
        County objCounty = new County();

        try {

            // Reaches the country through county.getState().getCountry(). The county must carry a
            // state, and that state must carry a country, or a NullPointerException yields "999".
            objCountry.setName(county.getState().getCountry().getName());
            objCountry.setShortName(county.getState().getCountry().getShortName());
            objCountry.setCode(county.getState().getCountry().getCode());
            objCountry.setAlternativeName1(county.getState().getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(county.getState().getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(county.getState().getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(county.getState().getName());
            objState.setCountry(objCountry);
            objState = dataUtils.saveState(objState);

            // Only the name and short name come from the input county. Its state link is replaced
            // by the state saved just above.
            objCounty.setName(county.getName());
            objCounty.setShortName(county.getShortName());
            objCounty.setState(objState);

            county = dataUtils.saveCounty(objCounty);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCountyOne(county);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }
        return response;
    }

    /**
     * Saves one country built inside the method from the country given and returns it in the
     * response.
     */
    @WebMethod(operationName = "saveCountry")
    public WSReceiverResponse saveCountry(
            Country country) {

        WSReceiverResponse response = new WSReceiverResponse();
        UtilsData dataUtils = new UtilsData();
        Country objCountry = new Country();

        try {

            // A null country fails on this first getter with NullPointerException and is answered
            // with "999", not "2".
            objCountry.setName(country.getName());
            objCountry.setShortName(country.getShortName());
            objCountry.setCode(country.getCode());
            objCountry.setAlternativeName1(country.getAlternativeName1());
            objCountry.setAlternativeName2(country.getAlternativeName2());
            objCountry.setAlternativeName3(country.getAlternativeName3());
            // Saves a fresh copy rather than the argument, so only the six copied fields reach
            // UtilsData.saveCountry.
            country = dataUtils.saveCountry(objCountry);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCountryOne(country);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }

        return response;
    }

    /**
     * Saves the country and the state of the city given, then the city, and returns the city in
     * the response with code "0".
     */
    @WebMethod(operationName = "saveCity")
    public WSReceiverResponse saveCity(
            City city) {

        WSReceiverResponse response = new WSReceiverResponse();
        UtilsData dataUtils = new UtilsData();
        Country objCountry = new Country();
        State objState = new State();
        City objCity = new City();

        try {
            // The city must carry a state with a country. Each missing link ends as "999" through
            // the generic catch.
            objCountry.setName(city.getState().getCountry().getName());
            objCountry.setShortName(city.getState().getCountry().getShortName());
            objCountry.setCode(city.getState().getCountry().getCode());
            objCountry.setAlternativeName1(city.getState().getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(city.getState().getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(city.getState().getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(city.getState().getName());
            objState.setCountry(objCountry);
            objState = dataUtils.saveState(objState);

            // Only the city name is copied. The city's state link comes from the state saved
            // above, not from the input.
            objCity.setName(city.getName());
            objCity.setState(objState);
            city = dataUtils.saveCity(objCity);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCityOne(city);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }

        return response;
    }

    /**
     * Saves a country and then a state linked to it, and returns the state in the response with
     * code "0".
     */
    @WebMethod(operationName = "saveState")
    public WSReceiverResponse saveState(
            State state) {

        WSReceiverResponse response = new WSReceiverResponse();
        UtilsData dataUtils = new UtilsData();
        Country objCountry = new Country();
        State objState = new State();

        try {

            // The state's country is copied field by field and saved first, because the state must
            // link to the country that save returned.
            objCountry.setName(state.getCountry().getName());
            objCountry.setShortName(state.getCountry().getShortName());
            objCountry.setCode(state.getCountry().getCode());
            objCountry.setAlternativeName1(state.getCountry().getAlternativeName1());
            objCountry.setAlternativeName2(state.getCountry().getAlternativeName2());
            objCountry.setAlternativeName3(state.getCountry().getAlternativeName3());
            objCountry = dataUtils.saveCountry(objCountry);

            objState.setName(state.getName());
            objState.setCountry(objCountry);
            state = dataUtils.saveState(objState);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setStateOne(state);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }

        return response;
    }

    /**
     * Fetches all countries and returns them in the response.
     */
    @WebMethod(operationName = "loadCountry")
    public WSReceiverResponse loadCountry() {

        List<Country> countries = null;
        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData dataReceiver = new ReceiverData();

        try {
            // Takes no filter and lists every country ReceiverData returns. An empty result gives
            // "28" with no list attached.
            countries = dataReceiver.loadCountry();
            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCountry(countries);

        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }
        return response;
    }

    /**
     * Lists states for one country id. A null id is left for ReceiverData to reject. As with
     * loadCountry, the list is returned in the response.
     */
    @WebMethod(operationName = "loadStateByCountry")
    public WSReceiverResponse loadStateByCountry(Long countryId) {

        List<State> states = null;
        ReceiverData dataReceiver = new ReceiverData();
        WSReceiverResponse response = new WSReceiverResponse();

        try {
            // On success the list goes to setState, the list setter, while single saved states use
            // setStateOne.
            states = dataReceiver.loadStateByCountry(countryId);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setState(states);

        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        } catch (Exception ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));

        }
        return response;
    }

    /**
     * Lists cities for a state id with the same codes as the other loaders, but without a catch
     * for Exception. An unchecked exception from ReceiverData therefore leaves the method instead
     * of becoming "999".
     */
    @WebMethod(operationName = "loadCityByState")
    public WSReceiverResponse loadCityByState(Long stateId) {

        WSReceiverResponse response = new WSReceiverResponse();
        ReceiverData dataReceiver = new ReceiverData();
        List<City> citys = null;

        try {
            citys = dataReceiver.loadCityByState(stateId);

            response.setCode("0");
            response.setMessage(ResponseCodes.codes.get("0"));
            response.setCity(citys);

        } catch (NullParameterException ex) {
            response.setCode("2");
            response.setMessage(ResponseCodes.codes.get("2"));

        } catch (EmptyListException ex) {
            response.setCode("28");
            response.setMessage(ResponseCodes.codes.get("28"));

        } catch (GeneralException ex) {
            response.setCode("999");
            response.setMessage(ResponseCodes.codes.get("999"));
        }

        return response;
    }
}
