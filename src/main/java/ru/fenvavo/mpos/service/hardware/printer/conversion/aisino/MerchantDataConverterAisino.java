/*
 * Copies a merchant's name, INN, ID and address from the printer-side merchant data into the
 * library's MerchantData through its builder. The slip and stub converters use it for their
 * merchant sections.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;

public class MerchantDataConverterAisino implements Converter<FiscalPrinterMerchantData,MerchantData> {
    @Override
    public MerchantData convert(FiscalPrinterMerchantData fiscalPrinterMerchantData) {
        // Null input gives null, which is passed on as the merchant data of the enclosing builder.
        if(fiscalPrinterMerchantData == null){
            return null;
        }
        return new MerchantData.Builder()
                .merchantName(fiscalPrinterMerchantData.getMerchantName())
                .merchantInn(fiscalPrinterMerchantData.getMerchantInn())
                .merchantId(fiscalPrinterMerchantData.getMerchantId())
                .merchantAddress(fiscalPrinterMerchantData.getMerchantAddress())
                .build();
    }
}
