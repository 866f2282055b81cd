/*
 * Extends the generic code-and-message response with a languages list; it has no logic, so the
 * field stays null until setLanguages runs.
 */
package com.lormelor.ws.remittance.response;

import com.remettence.commons.models.Language;

import java.util.List;

/**
 * Returns the list of languages.
 */
public class WSLanguageListResponse extends WSGenericResponse {

    private List<Language> languages;

    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }
}
