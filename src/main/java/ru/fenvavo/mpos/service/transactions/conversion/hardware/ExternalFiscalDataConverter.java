/*
 * Turns ExternalFiscalData into the printer's InternalFiscalData. Most fields pass straight
 * through; the transaction type and the stub data are converted with PrinterDataConversions.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;

/**
 * A fiscal check of a transaction, for the printer: the goods and transaction, the printer
 * operation of the transaction type, cash flag, the customer's contacts, the stub data and the
 * print attempt number.
 */
public class ExternalFiscalDataConverter extends NullableConverter<ExternalFiscalData, InternalFiscalData> {

    /**
     * Print attempt number fixed at construction and given to each InternalFiscalData.Builder.
     */
    private final int repeatsNumber;

    public ExternalFiscalDataConverter(int repeatsNumber) {
        this.repeatsNumber = repeatsNumber;
    }

    @Override
    protected InternalFiscalData convertForward(ExternalFiscalData data) {
        return new InternalFiscalData.Builder(repeatsNumber)
                .productsAndTransactionData(data.getProductsAndTransactionData())
                .printerOperationType(PrinterDataConversions.transactionType(data.getTransactionTypeConv()))
                .cash(data.isCash())
                .email(data.getEmail())
                .phone(data.getPhone())
                .stubData(PrinterDataConversions.stubData(data.getExternalStubData()))
                .build();
    }
}
