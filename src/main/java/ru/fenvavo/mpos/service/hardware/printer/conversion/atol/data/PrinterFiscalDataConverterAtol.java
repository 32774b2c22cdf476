/*
 * Converts an internal fiscal record into the library's PrinterFiscalData, and returns null for
 * null input. The products-and-transaction data, the cash flag and the operation type are required
 * builder constructor arguments, and the nested values go through their own converters. Phone and
 * email are optional setters.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterFiscalData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalOperationTypeConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalProductAndTransactionDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;

public class PrinterFiscalDataConverterAtol implements Converter<InternalFiscalData, PrinterFiscalData> {
    @Override
    public PrinterFiscalData convert(InternalFiscalData data) {
        if (data == null) {
            return null;
        }
        // Phone and email are copied without any check, so null values reach the builder as they
        // are.
        return new PrinterFiscalData.Builder(new InternalProductAndTransactionDataConverterAtol().convert(data.getProductsAndTransactionData()),
                data.isCash(),
                new InternalOperationTypeConverterAtol().convert(data.getPrinterTransactionType()))
                .phone(data.getPhone())
                .email(data.getEmail())
                .build();
    }
}
