/*
 * Converts an internal payout record into the library's PrinterPayoutData; the currency amount is
 * its only field and is translated by CurrencyAmountConverterAtol.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterPayoutData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.CurrencyAmountConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;

public class PrinterPayoutDataConverterAtol implements Converter<InternalPayoutData, PrinterPayoutData> {
    @Override
    public PrinterPayoutData convert(InternalPayoutData data) {
        // A null record returns null before any conversion runs.
        if (data == null) {
            return null;
        }
        return new PrinterPayoutData.Builder()
                .currencyAmount(new CurrencyAmountConverterAtol().convert(data.getCurrencyAmount()))
                .build();
    }
}
