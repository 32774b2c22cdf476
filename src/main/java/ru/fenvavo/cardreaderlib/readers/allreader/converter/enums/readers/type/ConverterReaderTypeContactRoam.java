/*
 * Maps the library's reader contact type to the Roam enum: CONTACT and CONTACT_LESS have
 * counterparts, everything else gives UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

public class ConverterReaderTypeContactRoam extends ConverterReaderTypeContact<TypeReaderContactRoam>{

    @Override
    public TypeReaderContactRoam createReaderTypeContact(final ReaderTypeContact typeContact) {
        // Null input is compared with == and so also ends as UNKNOWN without throwing.
        TypeReaderContactRoam type = TypeReaderContactRoam.UNKNOWN;

        if (typeContact == ReaderTypeContact.CONTACT){
            type = TypeReaderContactRoam.CONTACT;
        } else if (typeContact == ReaderTypeContact.CONTACT_LESS){
            type = TypeReaderContactRoam.CONTACTLESS;
        }
        return type;
    }
}
