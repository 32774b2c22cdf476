/*
 * WangPos variant: converts the common AID list into ApplicationIdentifierWangPos objects. The
 * list and typeAid go to InitAidListWangPos, and its getAidList result for the transaction type,
 * CVM and currency code is returned.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdWangPos extends ConverterApplicationId<ApplicationIdentifierWangPos> {

    @Override
    public List<ApplicationIdentifierWangPos>createApplicationIdList(List<ApplicationId> aids,
                                                                     TransactionType typeTransaction,
                                                                     String cvm,
                                                                     String currencyCode,
                                                                     AppIdType typeAid) {
        List<ApplicationIdentifierWangPos> idListAisino = new ArrayList<>();

        // The result comes only from this new InitAidListWangPos, built afresh on each call.
        InitAidListWangPos initAidList = new InitAidListWangPos(aids, typeAid);
        return initAidList.getAidList(typeTransaction, cvm, currencyCode);
    }

}
