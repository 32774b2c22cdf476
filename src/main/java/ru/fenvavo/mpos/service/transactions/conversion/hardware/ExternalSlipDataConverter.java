/*
 * Turns ExternalSlipData into the printer's InternalSlipData. The amount and the transaction type
 * are converted with PrinterDataConversions; the transaction, merchant, new-check, cash and
 * cashier values pass straight through.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

/**
 * A card slip, for the printer: amount, operation, the transaction's slip fields, the merchant,
 * cash flag, cashier and whether a new check is started.
 */
public class ExternalSlipDataConverter extends NullableConverter<ExternalSlipData, InternalSlipData> {

    @Override
    protected InternalSlipData convertForward(ExternalSlipData data) {
        return new InternalSlipData.Builder()
                .currencyAmount(PrinterDataConversions.currencyAmount(data.getCurrencyAmount()))
                .transactionType(PrinterDataConversions.transactionType(data.getTransactionType()))
                .transactionData(data.getTransactionData())
                .merchantData(data.getMerchantData())
                .newCheck(data.isNewCheck())
                .cash(data.isCash())
                .cashierName(data.getCashierName())
                .build();
    }
}
