/*
 * Converts an internal slip record into the library's PrinterSlipData, and returns null for null
 * input. The amount, transaction type, transaction slip data and merchant data each pass through
 * their own newly created converter. The new-check flag, cashier name and cash flag are copied
 * directly.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterSlipData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.CurrencyAmountConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalOperationTypeConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.MerchantDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.TransactionSlipDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;

public class PrinterSlipDataConverterAtol implements Converter<InternalSlipData, PrinterSlipData> {
    @Override
    public PrinterSlipData convert(InternalSlipData data) {
        if (data == null) {
            return null;
        }
        // The transaction type goes through InternalOperationTypeConverterAtol, the same converter
        // PrinterFiscalDataConverterAtol uses, so a change to that mapping affects both slips and
        // fiscal receipts.
        return new PrinterSlipData.Builder()
                .currencyAmount(new CurrencyAmountConverterAtol().convert(data.getCurrencyAmount()))
                .transactionType(new InternalOperationTypeConverterAtol().convert(data.getTransactionType()))
                .transactionData(new TransactionSlipDataConverterAtol().convert(data.getTransactionSlipData()))
                .newCheck(data.isNewCheck())
                .merchantData(new MerchantDataConverterAtol().convert(data.getMerchantData()))
                .cashierName(data.getCashierName())
                .cash(data.isCash())
                .build();
    }
}
