/*
 * Maps this library's contact/contactless reader type to the WangPos library's enum, falling back
 * to contact.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type;

import m4bank.ru.wangposlib.enums.ReaderTypeContact;

/**
 * Factory class for creation {@link ReaderTypeContact}
 */
public class ReaderTypeConverterWangPos extends ReaderTypeConverter<ReaderTypeContact> {

    /**
     * Method for creation ReaderTypeContact from ReaderTypeContact enum type
     */
    @Override
    public ReaderTypeContact create(ru.fenvavo.cardreaderlib.enums.ReaderTypeContact readerType) {
        // Starting value, so null, UNKNOWN and any constant not listed below all yield CONTACT.
        ReaderTypeContact result = ReaderTypeContact.CONTACT;
        if (readerType != null && readerType != ru.fenvavo.cardreaderlib.enums.ReaderTypeContact.UNKNOWN) {
            switch (readerType) {
                case CONTACT:{
                    result=ReaderTypeContact.CONTACT;
                    break;
                }
                // Only CONTACT_LESS changes the result; e.g. CONTACT_LESS in gives CONTACT_LESS
                // out.
                case CONTACT_LESS:{
                    result=ReaderTypeContact.CONTACT_LESS;
                    break;
                }
            }

        }
        return result;
    }
}
