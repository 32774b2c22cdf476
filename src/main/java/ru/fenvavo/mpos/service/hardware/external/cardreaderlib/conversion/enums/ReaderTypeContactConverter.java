/*
 * Converts the application's ReaderTypeContactConv into the library's ReaderTypeContact in one
 * direction, matching CONTACT and CONTACT_LESS by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;

public class ReaderTypeContactConverter implements Converter<ReaderTypeContactConv, ReaderTypeContact> {
    @Override
    public ReaderTypeContact convert(ReaderTypeContactConv convertingContact) {
        if (convertingContact == null) return null;
        switch (convertingContact) {
            case CONTACT: return ReaderTypeContact.CONTACT;
            case CONTACT_LESS: return ReaderTypeContact.CONTACT_LESS;
            // Anything else, UNKNOWN included, maps to ReaderTypeContact.UNKNOWN, while null stays
            // null.
            default: return ReaderTypeContact.UNKNOWN;
        }
    }
}
