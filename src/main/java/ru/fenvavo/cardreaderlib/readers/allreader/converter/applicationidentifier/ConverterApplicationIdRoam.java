/*
 * Roam variant: converts the common AID list into Roam ApplicationIdentifier objects. All
 * arguments go to InitAidListRoam, and its getAidList result for the given transaction type, CVM
 * and currency code is returned.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdRoam extends ConverterApplicationId <ApplicationIdentifier> {

    @Override
    public List<ApplicationIdentifier> createApplicationIdList(List<ApplicationId> aids,
                                                               TransactionType typeTransaction,
                                                               String cvm,
                                                               String currencyCode,
                                                               AppIdType type_aid){
        // A new InitAidListRoam is built on each call, so one conversion carries nothing into the
        // next.
        InitAidListRoam initAidListRoam = new InitAidListRoam(aids, type_aid);
        return initAidListRoam.getAidList(typeTransaction, cvm, currencyCode);
    }

}
