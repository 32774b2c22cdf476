/*
 * Reduces a transaction status to the library's two outcomes, and only APPROVED counts as
 * approved.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TransactionStatusEnum;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;

public class InternalTransactionStatusConverterAtol implements Converter<TransactionStatus, TransactionStatusEnum> {
    @Override
    public TransactionStatusEnum convert(TransactionStatus source) {

        if (source != null) {

            switch (source) {
                case APPROVED: return TransactionStatusEnum.APPROVED;
                case REFUSED: return TransactionStatusEnum.REFUSED;
            }

        }

        // Null input and any status besides APPROVED and REFUSED both fall through the switch to
        // here and are reported as REFUSED.
        return TransactionStatusEnum.REFUSED;

    }
}
