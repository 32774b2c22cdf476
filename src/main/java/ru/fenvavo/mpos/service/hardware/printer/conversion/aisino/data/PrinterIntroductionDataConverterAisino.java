/*
 * Wraps the currency amount of a cash introduction into the library's PrinterIntroductionData. The
 * amount is the only field set.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterIntroductionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.CurrencyAmountConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;

public class PrinterIntroductionDataConverterAisino implements Converter<InternalIntroductionData,PrinterIntroductionData> {
    @Override
    public PrinterIntroductionData convert(InternalIntroductionData internalIntroductionData) {
        // Null input yields null, so no amount conversion runs.
        if(internalIntroductionData ==null){
            return null;
        }
        // The amount itself is converted by CurrencyAmountConverterAisino, which the payout, slip
        // and correction converters share.
        return new PrinterIntroductionData.Builder()
                .currencyAmount(new CurrencyAmountConverterAisino()
                        .convert(internalIntroductionData.getCurrencyAmount()))
                .build();
    }
}
