/*
 * Builds the library's MacDataConv from the service's class of the same simple name, in one
 * direction only. The library type is written fully qualified to avoid the name clash.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.util.Map;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.SameValueTypeMapConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacDataConv;

public class MacDataConverter extends NullableConverter<MacDataConv, ru.fenvavo.cardreaderlib.data.MacDataConv> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.MacDataConv convertForward(MacDataConv macDataConv) {
        // The invoice number, external ID and fields pass through as they are. The transaction
        // code map and the operation field map are each run through a SameValueTypeMapConverter
        // built around TransactionTypeConverter. The raw Map cast drops their generic types so the
        // result fits the builder's parameters.
        return new ru.fenvavo.cardreaderlib.data.MacDataConv.Builder()
                .invoiceNumber(macDataConv.getInvoiceNumber())
                .externalID(macDataConv.getExternalID())
                .fields(macDataConv.getFields())
                .transactionCodes((Map) new SameValueTypeMapConverter(new TransactionTypeConverter()).convert(macDataConv.getTransactionCodes()))
                .operationFields((Map) new SameValueTypeMapConverter(new TransactionTypeConverter()).convert(macDataConv.getOperationFields()))
                .build();
    }

}
