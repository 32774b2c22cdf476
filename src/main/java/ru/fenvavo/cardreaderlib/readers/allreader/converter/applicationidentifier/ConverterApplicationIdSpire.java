/*
 * Spire variant: converts the common AID list into Spire ApplicationIdentifier objects. All
 * arguments go to InitAidListSpire, and its getAidList result for the given transaction type, CVM
 * and currency code is returned.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;

public class ConverterApplicationIdSpire extends ConverterApplicationId <ApplicationIdentifier> {

    @Override
    public List<ApplicationIdentifier> createApplicationIdList (List<ApplicationId> aids,
                                                               TransactionType typeTransaction,
                                                               String cvm,
                                                               String currencyCode,
                                                               AppIdType type_aid){
        // A new InitAidListSpire is built on each call, so one conversion carries nothing into the
        // next.
        InitAidListSpire initAidListSpire = new InitAidListSpire(aids, type_aid);
        return initAidListSpire.getAidList(typeTransaction, cvm, currencyCode);
    }

}
