/*
 * Converts an internal correction record into the fiscal printer library's PrinterCorrectionData,
 * and returns null for null input. The currency amount, accounting sign, correction type and tax
 * system each go through a converter created for this call. The tax rate goes through a static
 * converter. The date, cash flag, description and document number are copied unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterCorrectionData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.AccountingSignConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.CorrectionTypeConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.CurrencyAmountConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.TaxRateEnumConverter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.TaxSystemConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;

public class PrinterCorrectionDataConverterAtol implements Converter<InternalCorrectionData, PrinterCorrectionData> {
    @Override
    public PrinterCorrectionData convert(InternalCorrectionData data) {
        // A null record gives null rather than an empty builder result, so callers must handle a
        // null return.
        if (data == null) {
            return null;
        }
        // The accounting sign is set through calculationSign, the library's name for that field.
        return new PrinterCorrectionData.Builder()
                .currencyAmount(new CurrencyAmountConverterAtol().convert(data.getCurrencyAmount()))
                .calculationSign(new AccountingSignConverterAtol().convert(data.getAccountingSign()))
                .correctionType(new CorrectionTypeConverterAtol().convert(data.getCorrectionType()))
                .taxRate(TaxRateEnumConverter.convert(data.getTaxRate()))
                .docDate(data.getDocDate())
                .cash(data.isCash())
                .docDescription(data.getDocDescription())
                .docNumber(data.getDocNumber())
                .taxSystem(new TaxSystemConverterAtol().convert(data.getTaxSystem()))
                .build();
    }
}
