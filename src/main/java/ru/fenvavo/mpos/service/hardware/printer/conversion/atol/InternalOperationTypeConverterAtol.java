/*
 * Maps the app's transaction type onto the printer library's enum constant by constant, returning
 * null for a null source or any unlisted constant.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

/**
 * Модуль конвертации типа операции
 */
public class InternalOperationTypeConverterAtol implements Converter<TransactionType, m4bank.ru.fiscalprinterlibrary.enums.TransactionType> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.enums.TransactionType convert(TransactionType src) {

        if (src == null) return null;

        switch(src) {
            case INCOMING: return m4bank.ru.fiscalprinterlibrary.enums.TransactionType.INCOMING;
            case INCOMING_REFUND: return m4bank.ru.fiscalprinterlibrary.enums.TransactionType.INCOMING_REFUND;
            case EXPENSE: return m4bank.ru.fiscalprinterlibrary.enums.TransactionType.EXPENSE;
            case EXPENSE_REFUND: return m4bank.ru.fiscalprinterlibrary.enums.TransactionType.EXPENSE_REFUND;
            // REVERSAL has no same-named target, so it becomes the library's INCOMING_REVERSAL;
            // other transaction types keep their names.
            case REVERSAL: return m4bank.ru.fiscalprinterlibrary.enums.TransactionType.INCOMING_REVERSAL;
            default: return null;
        }
    }
}
