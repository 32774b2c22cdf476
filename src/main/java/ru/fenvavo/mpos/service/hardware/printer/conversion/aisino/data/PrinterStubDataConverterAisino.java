/*
 * Converts the application's stub data into the library's StubData. Stub data holds the shift,
 * receipt and fiscal register figures attached to printed documents. Each figure is copied
 * unchanged through the builder, while merchant data, goods and transaction data, and the
 * transaction type pass through their own converters. The correction, fiscal, repeat and reports
 * converters all call it, and unlike most converters here it never returns null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalGoodsConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalTransactionTypeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.MerchantDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalStubData;

public class PrinterStubDataConverterAisino implements Converter<InternalStubData, StubData> {
    @Override
    public StubData convert(InternalStubData internalStubData) {
        // A null source still produces a StubData, built with no fields set. Callers can therefore
        // attach stub data without a null check, and a missing stub never appears as null in the
        // operation objects built from it.
        if (internalStubData == null) {
            return new StubData.Builder().build();
        }
        // Sums, counts and identifiers are passed exactly as the getters return them, with no
        // rounding or format change. Merchant data becomes null when it is missing, and the
        // transaction type becomes null when it is missing or unmapped.
        return new StubData.Builder()
                .shiftNumber(internalStubData.getShiftNumber())
                .registerNumberKKT(internalStubData.getRegisterNumberKKT())
                .refundSum(internalStubData.getRefundSum())
                .receiptsOverallCount(internalStubData.getReceiptsOverallCount())
                .paymentSum(internalStubData.getPaymentSum())
                .paymentReceiptsCount(internalStubData.getPaymentReceiptsCount())
                .overallPaymentSum(internalStubData.getOverallPaymentSum())
                .numberOperation(internalStubData.getNumberOperation())
                .merchantData(new MerchantDataConverterAisino().convert(internalStubData.getMerchantData()))
                .grossPayment(internalStubData.getGrossPayment())
                .formOfTaxation(internalStubData.getFormOfTaxation())
                .fiscalSign(internalStubData.getFiscalSign())
                .fiscalMemoryNumber(internalStubData.getFiscalMemoryNumber())
                .fiscalDocsWithinShift(internalStubData.getFiscalDocsWithinShift())
                .fiscalDocsNotSent(internalStubData.getFiscalDocsNotSent())
                .fiscalDocNumber(internalStubData.getFiscalDocNumber())
                .factoryNumberKKT(internalStubData.getFactoryNumberKKT())
                .reversalSum(internalStubData.getReversalSum())
                .taxesSum(internalStubData.getTaxesSum())
                .currencyCode(internalStubData.getCurrencyCode())
                .productsAndTransactionData(new InternalGoodsConverterAisino().convert(internalStubData.getProductsAndTransactionData()))
                .transactionType(new InternalTransactionTypeConverterAisino().convert(internalStubData.getTransactionType()))
                .phone(internalStubData.getPhone())
                .terminalNumber(internalStubData.getTerminalNumber())
                .build();
    }
}
