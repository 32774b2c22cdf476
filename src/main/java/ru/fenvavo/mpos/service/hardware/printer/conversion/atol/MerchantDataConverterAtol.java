/*
 * Copies the merchant's name, INN, id and address into the printer library's MerchantData builder;
 * a null source gives null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.data.MerchantData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;

public class MerchantDataConverterAtol implements Converter<FiscalPrinterMerchantData, MerchantData> {

    @Override
    public MerchantData convert(FiscalPrinterMerchantData src) {

        if (src == null) return null;

        return new MerchantData.Builder()
                .merchantName(src.getMerchantName())
                .inn(src.getMerchantInn())
                .merchantId(src.getMerchantId())
                .merchantAddress(src.getMerchantAddress())
                .build();
    }
}
