/*
 * SoftPay variant: converts the common AID list into SoftPay ApplicationId objects. All arguments
 * go to InitAidListSoftPay, and its getAidList result for the transaction type, CVM and currency
 * code is returned.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;

public class ConverterApplicationIdSoftPay extends ConverterApplicationId <ApplicationId> {

    @Override
    public List<ApplicationId> createApplicationIdList(List<ru.fenvavo.cardreaderlib.data.ApplicationId> aids,
                                                       TransactionType typeTransaction,
                                                       String cvm,
                                                       String currencyCode,
                                                       AppIdType type_aid){
        // A new instance on each call means no state is shared between conversions.
        InitAidListSoftPay initAidListSoftPay = new InitAidListSoftPay(aids, type_aid);
        return initAidListSoftPay.getAidList(typeTransaction, cvm, currencyCode);
    }

}
