/*
 * Turns common ApplicationId entries into a reader-specific AID type T. This base version returns
 * null; each reader subclass overrides createApplicationIdList with its own conversion.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationId<T> {

    public List<T> createApplicationIdList(List<ApplicationId> aids, TransactionType typeTransaction,
                                           String cvm, String currencyCode, AppIdType type_aid) {
        return null;
    }

}
