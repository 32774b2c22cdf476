/*
 * Builds a configuration map for each payment instrument from PIDataTransaction entries. Each
 * entry is resolved to a PIDataType from its name and type. PaymentInstrumentParametersConverter
 * converts its parameters and PaymentInstrumentAccessConverter converts its allowed operations,
 * and the two results are combined into a PaymentInstrumentStructureData.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstrumentStructureData;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class PaymentInstrumentConverter {

    public Map<PIDataType, PaymentInstrumentStructureData> convert(List<PIDataTransaction> piDataTransactionList) {
        // Both a null and an empty list give an empty map, so no instrument is configured.
        if (piDataTransactionList == null) {
            return createEmptyMap();
        }

        if (piDataTransactionList.isEmpty()) {
            return createEmptyMap();
        }

        // The EnumMap keeps one value per PIDataType. If two entries resolve to the same type, the
        // later entry replaces the earlier one.
        EnumMap<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        for (PIDataTransaction pIDataTransaction : piDataTransactionList) {
            // Fresh converter instances are created for every entry. Neither has fields, so each
            // call depends only on its argument.
            map.put(PIDataType.getPIDataType(pIDataTransaction.getNm(), pIDataTransaction.getType()), new PaymentInstrumentStructureData.Builder()
                    .setParameters(new PaymentInstrumentParametersConverter().convert(pIDataTransaction.getParameters()))
                    .setOperations(new PaymentInstrumentAccessConverter().convert(pIDataTransaction.getOperations()))
                    .build());
        }

        return map;
    }

    private EnumMap<PIDataType, PaymentInstrumentStructureData> createFullMap() {
        EnumMap<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        for (PIDataType piDataType : PIDataType.values()) {
            map.put(piDataType, null);
        }
        return map;
    }

    private EnumMap<PIDataType, PaymentInstrumentStructureData> createDefaultMap() {
        EnumMap<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        map.put(PIDataType.CASH, null);
        map.put(PIDataType.CARD_STANDART, null);
        map.put(PIDataType.HOST_CARD_STANDART, null);
        return map;
    }

    private EnumMap<PIDataType, PaymentInstrumentStructureData> createEmptyMap() {
        return new EnumMap<>(PIDataType.class);
    }

}
