/*
 * Wraps the currency amount of a cash payout into the library's PrinterPayoutData, mirroring the
 * introduction converter with a single field.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterPayoutData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.CurrencyAmountConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;

public class PrinterPayoutDataConverterAisino implements Converter<InternalPayoutData,PrinterPayoutData> {
    @Override
    public PrinterPayoutData convert(InternalPayoutData internalPayoutData) {
        // Null input yields null.
        if(internalPayoutData == null){
            return null;
        }
        // The builder receives only the converted amount; every other field of the library object
        // is left as the builder leaves unset fields.
        return new PrinterPayoutData.Builder()
                .currencyAmount(new CurrencyAmountConverterAisino().convert(internalPayoutData.getCurrencyAmount()))
                .build();
    }
}
