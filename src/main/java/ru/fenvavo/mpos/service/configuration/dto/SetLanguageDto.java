/*
 * Carries one language value for the server; the language is fixed at construction and has no
 * setter, so changing it means building a new object.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The language chosen for the server's texts.
 */
public class SetLanguageDto extends DataTransferObject {

    private final String language;

    public SetLanguageDto(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
