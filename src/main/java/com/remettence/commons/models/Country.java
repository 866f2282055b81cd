/*
 * JPA entity for a country: its name, a short name, a code and up to three alternative names, plus
 * a static constant holding the id of one well-known row. The constant is static, so it is not a
 * persisted column.
 */
package com.remettence.commons.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A country.
 */
@Entity
public class Country {

    /**
     * Id of the United States of America.
     */
    public static final Long USA = 1L;

    /**
     * Generated by the identity column; the USA constant is only correct while the row with id 1
     * is that country, which this class does not enforce.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    private String shortName;

    /**
     * Free-text code; its format and uniqueness are not checked here.
     */
    private String code;

    /**
     * Three fixed alternative-name slots rather than a collection; any of them may be null, and a
     * fourth name has no place in this mapping.
     */
    private String alternativeName1;

    private String alternativeName2;

    private String alternativeName3;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAlternativeName1() {
        return alternativeName1;
    }

    public void setAlternativeName1(String alternativeName1) {
        this.alternativeName1 = alternativeName1;
    }

    public String getAlternativeName2() {
        return alternativeName2;
    }

    public void setAlternativeName2(String alternativeName2) {
        this.alternativeName2 = alternativeName2;
    }

    public String getAlternativeName3() {
        return alternativeName3;
    }

    public void setAlternativeName3(String alternativeName3) {
        this.alternativeName3 = alternativeName3;
    }
}
