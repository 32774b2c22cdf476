/*
 * Builds a MacData from a MacDataConv. It copies the invoice number and external ID, turns the
 * field list into an array, and sends both code maps through a SameValueTypeMapConverter over
 * ConverterTransactionTypeAisina.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import java.util.List;
import java.util.Map;

import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.cardreaderlib.NullableConverter;
import ru.fenvavo.cardreaderlib.SameValueTypeMapConverter;
import ru.fenvavo.cardreaderlib.data.MacDataConv;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransactionTypeAisina;

public class MacDataConverter extends NullableConverter<MacDataConv, MacData> {

    @Override
    public MacData convertForward(MacDataConv macData) {
        return new MacData.Builder()
                .invoiceNumber(macData.getInvoiceNumber())
                .externalID(macData.getExternalID())
                .fields(convertMacDataFields(macData.getFields()))
                .transactionCodes(
                        (Map) new SameValueTypeMapConverter<>(new ConverterTransactionTypeAisina()).forward(macData.getTransactionCodes()))
                .operationFields(
                        (Map) new SameValueTypeMapConverter<>(new ConverterTransactionTypeAisina()).forward(macData.getOperationFields()))
                .build();
    }

    @Override
    public MacDataConv convertBackward(MacData macData) {
        return null;
    }

    private String[] convertMacDataFields(List<String> macDataFields) {
        String[] result = null;
        if (macDataFields != null) {
            // Passing a zero-length array makes toArray allocate one sized to the list, so an
            // empty list gives an empty array, not null.
            result = macDataFields.toArray(new String[0]);
        }

        return result;
    }

}
