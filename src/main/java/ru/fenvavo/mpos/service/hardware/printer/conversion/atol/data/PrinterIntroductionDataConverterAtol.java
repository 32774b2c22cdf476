/*
 * Converts an internal introduction record into the library's PrinterIntroductionData, carrying
 * only its currency amount through CurrencyAmountConverterAtol.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterIntroductionData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.CurrencyAmountConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;

public class PrinterIntroductionDataConverterAtol implements Converter<InternalIntroductionData, PrinterIntroductionData> {
    @Override
    public PrinterIntroductionData convert(InternalIntroductionData data) {
        // Null input gives null, so no builder is created and no empty object is returned.
        if (data == null) {
            return null;
        }
        return new PrinterIntroductionData.Builder()
                .currencyAmount(new CurrencyAmountConverterAtol().convert(data.getCurrencyAmount()))
                .build();
    }
}
