/*
 * Converts the common AID list into Aisino ApplicationId objects. It hands every argument to
 * InitAidListAisino, which picks limits by currency code and builds contact or contactless entries
 * according to type_aid.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdAisino extends ConverterApplicationId<ApplicationId> {

    @Override
    public List<ApplicationId> createApplicationIdList(List<ru.fenvavo.cardreaderlib.data.ApplicationId> aids,
                                                       TransactionType typeTransaction,
                                                       String cvm,
                                                       String currencyCode,
                                                       AppIdType type_aid) {

        // A fresh InitAidListAisino is made on each call, so the converter keeps no state; a null
        // aids list gives a null result, not an empty list.
        InitAidListAisino initAidListAisino = new InitAidListAisino(aids, type_aid);
        return initAidListAisino.getAidList(typeTransaction, cvm, currencyCode);
    }


}
