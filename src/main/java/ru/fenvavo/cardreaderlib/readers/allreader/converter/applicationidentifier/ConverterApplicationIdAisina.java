package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdAisina extends ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> {
    /**
     * Конвертация списка ApplicationId
     */
    @Override
    public List<ApplicationId> createApplicationIdList(List<ru.fenvavo.cardreaderlib.data.ApplicationId> list, TransactionType type, String cvm, String currencyCode, AppIdType aidType) {
        // Builds the Aisino AID list for the given transaction type, CVM and currency.
        return new InitAidListAisina(list, aidType).getAidList(type, cvm, currencyCode);
    }
}
