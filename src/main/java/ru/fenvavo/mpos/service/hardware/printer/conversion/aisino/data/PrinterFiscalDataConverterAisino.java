/*
 * Converts fiscal receipt data for the printer library. Goods and transaction data, the cash flag
 * and the transaction type are required arguments of the PrinterFiscalData builder constructor.
 * Phone, email and stub data are set through optional setters.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalGoodsConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalTransactionTypeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;

public class PrinterFiscalDataConverterAisino implements Converter<InternalFiscalData, PrinterFiscalData> {

    @Override
    public PrinterFiscalData convert(InternalFiscalData internalFiscalData) {
        // Null input gives null.
        if (internalFiscalData == null) {
            return null;
        }
        // The transaction type converter returns null for a missing or unmapped type, and that
        // null goes straight into the constructor. Stub data is never null, because its converter
        // builds an empty StubData for null input.
        return new PrinterFiscalData.Builder(new InternalGoodsConverterAisino().convert(internalFiscalData.getProductsAndTransactionData()),
                internalFiscalData.isCash(), new InternalTransactionTypeConverterAisino().convert(internalFiscalData.getPrinterTransactionType()))
                .phone(internalFiscalData.getPhone())
                .email(internalFiscalData.getEmail())
                .stubData(new PrinterStubDataConverterAisino().convert(internalFiscalData.getStubData()))
                .build();
    }
}
