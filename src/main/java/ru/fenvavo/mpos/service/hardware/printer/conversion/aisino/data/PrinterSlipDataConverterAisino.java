/*
 * Assembles the library's PrinterSlipData for a card payment slip from converted parts and two
 * flags. The amount, transaction type, transaction details and merchant data pass through their
 * converters, while the new-check and cash flags are copied.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.CurrencyAmountConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalTransactionTypeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.MerchantDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.TransactionDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;

public class PrinterSlipDataConverterAisino implements Converter<InternalSlipData, PrinterSlipData> {
    @Override
    public PrinterSlipData convert(InternalSlipData internalSlipData) {
        // Null input yields null.
        if(internalSlipData == null){
            return null;
        }
        // The transaction type comes back null for a missing or unmapped type, and the transaction
        // and merchant data are null when their sources are null. Those nulls are handed to the
        // builder as they are.
        return new PrinterSlipData.Builder()
                .currencyAmount(new CurrencyAmountConverterAisino().convert(internalSlipData.getCurrencyAmount()))
                .transactionType(new InternalTransactionTypeConverterAisino()
                        .convert(internalSlipData.getTransactionType()))
                .transactionData(new TransactionDataConverterAisino()
                        .convert(internalSlipData.getTransactionSlipData()))
                .newCheck(internalSlipData.isNewCheck())
                .merchantData(new MerchantDataConverterAisino().convert(internalSlipData.getMerchantData()))
                .cash(internalSlipData.isCash())
                .build();
    }
}
