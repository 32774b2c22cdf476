/*
 * Assembles the library's PrinterCorrectionData from the application's correction data. Each enum
 * or nested value is delegated to its matching converter, while the cash flag and the document
 * date, number and description are copied unchanged. The nested converters differ on null: the tax
 * rate becomes null, stub data becomes an empty StubData, and the tax system goes through
 * NullableConverter.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterCorrectionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.AccountingSignConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.CorrectionTypeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.CurrencyAmountConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalTaxRateConverter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.TaxSystemConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;

public class PrinterCorrectionDataConverterAisino implements Converter<InternalCorrectionData, PrinterCorrectionData> {
    @Override
    public PrinterCorrectionData convert(InternalCorrectionData internalCorrectionData) {
        // Null input yields null without running any nested converter.
        if(internalCorrectionData == null){
            return null;
        }
        // Tax system conversion is the last builder step. It throws IllegalArgumentException for a
        // constant without a mapping, so one unmapped tax system aborts the whole correction
        // conversion. An unmapped tax rate, by contrast, quietly becomes Tax_0.
        return new PrinterCorrectionData.Builder()
                .currencyAmount(new CurrencyAmountConverterAisino().convert(internalCorrectionData.getCurrencyAmount()))
                .accuontingSign(new AccountingSignConverterAisino().convert(internalCorrectionData.getAccountingSign()))
                .correctionType(new CorrectionTypeConverterAisino().convert(internalCorrectionData.getCorrectionType()))
                .cash(internalCorrectionData.isCash())
                .docDate(internalCorrectionData.getDocDate())
                .docNumber(internalCorrectionData.getDocNumber())
                .docDescription(internalCorrectionData.getDocDescription())
                .taxRate(new InternalTaxRateConverter().convert(internalCorrectionData.getTaxRate()))
                .stubData(new PrinterStubDataConverterAisino().convert(internalCorrectionData.getStubData()))
                .taxSystem(new TaxSystemConverterAisino().convert(internalCorrectionData.getTaxSystem()))
                .build();
    }
}
