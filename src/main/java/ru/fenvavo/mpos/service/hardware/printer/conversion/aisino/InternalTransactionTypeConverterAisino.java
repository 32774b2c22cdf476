/*
 * Maps the printer-side transaction type onto the printer library's enum with the same constant
 * names, covering incoming, expense, their refunds and reversal. The fiscal, slip and stub
 * converters all use it.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalTransactionTypeConverterAisino implements
        Converter<TransactionType, ru.fenvavo.aisinoprinterlib.enums.TransactionType> {

    @Override
    public ru.fenvavo.aisinoprinterlib.enums.TransactionType convert(TransactionType transactionType) {
        // A null type stays null, so the caller's builder receives null for the type.
        if (transactionType == null)
            return null;
        switch (transactionType) {
            case INCOMING:
                return ru.fenvavo.aisinoprinterlib.enums.TransactionType.INCOMING;
            case INCOMING_REFUND:
                return ru.fenvavo.aisinoprinterlib.enums.TransactionType.INCOMING_REFUND;
            case EXPENSE:
                return ru.fenvavo.aisinoprinterlib.enums.TransactionType.EXPENSE;
            case EXPENSE_REFUND:
                return ru.fenvavo.aisinoprinterlib.enums.TransactionType.EXPENSE_REFUND;
            case REVERSAL:
                return ru.fenvavo.aisinoprinterlib.enums.TransactionType.REVERSAL;
        }
        // Any constant outside the five listed cases also yields null rather than an exception, so
        // callers get null for both missing and unmapped input.
        return null;
    }
}
