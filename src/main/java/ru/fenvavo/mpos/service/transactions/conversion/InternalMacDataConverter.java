/*
 * Copies the server's MacData into a MacDataConv. The two per-operation maps are re-keyed from
 * strings to TransactionTypeConv by byTransactionType, which asks transactionType about each key.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * The MAC data the server sent (invoice, external id, fields and the per-operation codes and
 * fields keyed by operation name), for the card reader. Keys are matched to transaction types by
 * their code or name, ignoring case; keys naming no transaction type are dropped.
 */
public class InternalMacDataConverter extends NullableConverter<MacData, MacDataConv> {

    @Override
    protected MacDataConv convertForward(MacData macData) {
        return new MacDataConv.Builder()
                .invoiceNumber(macData.getInvoiceNumber())
                .externalID(macData.getExternalID())
                .fields(macData.getFields())
                .transactionCodes(byTransactionType(macData.getTransactionCodes()))
                .operationFields(byTransactionType(macData.getOperationFields()))
                .build();
    }

    /**
     * Returns null for a null map and a new HashMap otherwise, leaving out entries whose key maps
     * to no type. If two keys name the same type, for example its code and its name, the one
     * iterated later overwrites the earlier, in the input map's own iteration order.
     */
    private static <V> Map<TransactionTypeConv, V> byTransactionType(Map<String, V> map) {
        if (map == null) {
            return null;
        }
        Map<TransactionTypeConv, V> result = new HashMap<>();
        for (Map.Entry<String, V> entry : map.entrySet()) {
            TransactionTypeConv type = transactionType(entry.getKey());
            if (type != null) {
                result.put(type, entry.getValue());
            }
        }
        return result;
    }

    private static TransactionTypeConv transactionType(String key) {
        if (key == null) {
            return null;
        }
        // UNKNOWN is never matched, so a key equal to its code or name counts as unrecognized. The
        // first constant in declaration order that matches wins.
        for (TransactionTypeConv type : TransactionTypeConv.values()) {
            if (type != TransactionTypeConv.UNKNOWN
                    && (key.equalsIgnoreCase(type.getCode()) || key.equalsIgnoreCase(type.name()))) {
                return type;
            }
        }
        return null;
    }
}
