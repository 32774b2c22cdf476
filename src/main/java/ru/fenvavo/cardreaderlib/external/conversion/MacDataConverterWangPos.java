/*
 * Builds the imported MacData from a MacDataConv. Invoice number and external ID are copied, and
 * the field list becomes a String array. Both per-transaction-type maps are re-keyed from the
 * library TransactionType to the imported TransactionType through ConverterTransactionTypeWangPos,
 * and their values pass through unchanged.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import java.util.List;
import java.util.Map;

import m4bank.ru.wangposlib.mac.MacData;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.converter.SameValueTypeMapConverter;
import ru.fenvavo.cardreaderlib.data.MacDataConv;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransactionTypeWangPos;

public class MacDataConverterWangPos extends NullableConverter<MacDataConv, MacData> {
    @Override
    protected MacData convertForward(MacDataConv data) {
        // The (Map) raw casts let each re-keyed map reach the builder without its generic types
        // being checked.
        return new MacData.Builder()
                .invoiceNumber(data.getInvoiceNumber())
                .externalID(data.getExternalID())
                .fields(convertMacDataFields(data.getFields()))
                .transactionCodes((Map) new SameValueTypeMapConverter<ru.fenvavo.cardreaderlib.enums.TransactionType, m4bank.ru.wangposlib.enums.TransactionType, String>(new ConverterTransactionTypeWangPos()).convert(data.getTransactionCodes()))
                .operationFields((Map) new SameValueTypeMapConverter<ru.fenvavo.cardreaderlib.enums.TransactionType, m4bank.ru.wangposlib.enums.TransactionType, String[]>(new ConverterTransactionTypeWangPos()).convert(data.getOperationFields()))
                .build();
    }

    /**
     * toArray with a zero-length array only fixes the element type: a list [a, b] becomes a new
     * String[2], an empty list gives an empty array, and null stays null.
     */
    private String[] convertMacDataFields(List<String> fields) {
        return fields != null ? fields.toArray(new String[0]) : null;
    }
}
